/*
 * Connects TemplateSetActivity's fl_layout field to the FrameLayout with id fl_layout_invent; the
 * returned InnerUnbinder later sets that field back to null.
 */
package www.zhouyan.project.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class TemplateSetActivity$$ViewBinder<T extends TemplateSetActivity> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before the lookup and holds the same target whose field is
        // written.
        Unbinder unbinder = createUnbinder(target);
        View view = finder.findRequiredView(source, R.id.fl_layout_invent, "field 'fl_layout'");
        target.fl_layout = (FrameLayout) finder.castView(view, R.id.fl_layout_invent, "field 'fl_layout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends TemplateSetActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Declared final so the one-shot guard always wraps the overridable unbind(T); a repeat
         * call throws IllegalStateException.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.fl_layout = null;
        }
    }
}
