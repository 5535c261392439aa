/*
 * Puts the FrameLayout with id fl_layout_invent into TemplatePreviewActivity's fl_layout field,
 * and later takes it out again. bind stores the view it finds and returns an InnerUnbinder that
 * holds the target until unbind clears the field.
 */
package www.zhouyan.project.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class TemplatePreviewActivity$$ViewBinder<T extends www.zhouyan.project.view.activity.TemplatePreviewActivity> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        // findRequiredView fails with the given description if the layout has no fl_layout_invent
        // view, so the field is not left null.
        View view = finder.findRequiredView(source, R.id.fl_layout_invent, "field 'fl_layout'");
        target.fl_layout = (FrameLayout) finder.castView(view, R.id.fl_layout_invent, "field 'fl_layout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends TemplatePreviewActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // The subclass hook runs before target is dropped, so a second unbind hits the check
            // above and throws.
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.fl_layout = null;
        }
    }
}
