/*
 * Connects ExpressActivity to its layout through ButterKnife. bind looks up each required view by
 * id, casts it and assigns it to the matching field. Back, Add and Save each get a debouncing
 * click listener that forwards to onViewClicked. Those three views are kept in the returned
 * unbinder, and unbind later clears their listeners and nulls every field.
 */
package www.zhouyan.project.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class ExpressActivity$$ViewBinder<T extends ExpressActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
        unbinder.llBackView = view;
        // The debouncing listener forwards the tap to onViewClicked, which switches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.met_express_num, "field 'metExpressNum'");
        target.metExpressNum = finder.castView(view, R.id.met_express_num, "field 'metExpressNum'");
        view = finder.findRequiredView(source, R.id.ll_express, "field 'llExpress'");
        target.llExpress = finder.castView(view, R.id.ll_express, "field 'llExpress'");
        view = finder.findRequiredView(source, R.id.ll_add_express, "field 'llAddExpress' and method 'onViewClicked'");
        target.llAddExpress = finder.castView(view, R.id.ll_add_express, "field 'llAddExpress'");
        unbinder.llAddExpressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
        target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
        unbinder.llSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
        target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");

        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");

        return unbinder;
    }

    /**
     * Overridable factory, so a subclass binder can return its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps the target and the clickable views so their listeners can be removed later.
     */
    protected static class InnerUnbinder<T extends ExpressActivity> implements Unbinder {
        private T target;
        View llBackView;
        View llAddExpressView;
        View llSaveView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * May run only once. A second call throws because the target has already been cleared.
         */
        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Clears the listeners on the three views and nulls every bound field, so the views and
         * the activity no longer hold each other.
         */
        protected void unbind(T target) {
            target.tvCenter = null;
            llBackView.setOnClickListener(null);
            target.llBack = null;
            target.ivClose = null;
            target.tvSave = null;
            target.toolbar = null;
            target.metExpressNum = null;
            target.llExpress = null;

            llAddExpressView.setOnClickListener(null);
            target.llAddExpress = null;
            llSaveView.setOnClickListener(null);
            target.llSave = null;

            target.ll_root = null;

            target.ll_bottom = null;

        }
    }
}
