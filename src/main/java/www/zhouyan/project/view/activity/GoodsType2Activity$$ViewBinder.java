/*
 * Binds GoodsType2Activity's fl_layout field to the view with id fl_layout_invent in the given
 * source, and binding throws if that view is missing. The returned InnerUnbinder nulls the field
 * once and throws if unbind is called again.
 */
package www.zhouyan.project.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class GoodsType2Activity$$ViewBinder<T extends GoodsType2Activity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.fl_layout_invent, "field 'fl_layout'");
        target.fl_layout = finder.castView(view, R.id.fl_layout_invent, "field 'fl_layout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends GoodsType2Activity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * target is set to null after the first call, which is how a repeated unbind is detected.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.fl_layout = null;
        }
    }
}
