/*
 * Binds TemplateProAttrInfoActivity's fl_layout field to the fl_layout_invent FrameLayout and
 * returns an InnerUnbinder that can set it back to null once.
 */
package www.zhouyan.project.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class TemplateProAttrInfoActivity$$ViewBinder<T extends TemplateProAttrInfoActivity> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        // The description string names the field in the failure message if the layout has no such
        // view.
        View view = finder.findRequiredView(source, R.id.fl_layout_invent, "field 'fl_layout'");
        target.fl_layout = (FrameLayout) finder.castView(view, R.id.fl_layout_invent, "field 'fl_layout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Holds the bound activity only until unbind, after which the reference is dropped.
     */
    protected static class InnerUnbinder<T extends TemplateProAttrInfoActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            // Clearing target makes the unbinder single-use: calling unbind again throws
            // IllegalStateException.
            this.target = null;
        }

        protected void unbind(T target) {
            target.fl_layout = null;
        }
    }
}
