/*
 * Binds the views of a PhotoGroupListActivity into its annotated fields and connects the back and
 * right buttons to its onViewClicked. bind looks up each id in source, casts the view into the
 * matching target field, and returns an InnerUnbinder. For the two clickable views, bind also
 * keeps the raw View on that unbinder, so unbind can detach their listeners before it nulls every
 * bound field. The unbinder works once: a second unbind throws.
 */
package www.zhouyan.project.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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

public class PhotoGroupListActivity$$ViewBinder<T extends www.zhouyan.project.view.activity.PhotoGroupListActivity> implements ViewBinder<T> {


    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names both the field and the method. findRequiredView uses it in
        // its error when the id is missing from source.
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
        // The view is stored on the unbinder as well as in the target field, so unbind can still
        // reach it to remove the click listener.
        unbinder.llBackView = view;
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
        target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
        view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tv_right_btn' and method 'onViewClicked'");
        target.tv_right_btn = finder.castView(view, R.id.tv_right_btn, "field 'tv_right_btn'");
        unbinder.tvRightBtnView = view;
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.cet_search, "field 'cetSearch'");
        target.cetSearch = finder.castView(view, R.id.cet_search, "field 'cetSearch'");
        view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
        target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
        view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
        target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
        target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
        return unbinder;
    }

    /**
     * This is a protected factory, so a subclass binder can supply its own InnerUnbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends www.zhouyan.project.view.activity.PhotoGroupListActivity> implements Unbinder {
        private T target;

        View llBackView;

        View tvRightBtnView;


        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target also acts as the bound flag. It is set to null after the first unbind, so a
            // repeated call fails at once instead of touching cleared views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            // The listeners are detached from the two views saved during bind, and then each field
            // that bind set on the target is cleared.
            llBackView.setOnClickListener(null);
            target.llBack = null;
            target.tvCenter = null;
            target.tv_save = null;
            tvRightBtnView.setOnClickListener(null);
            target.tv_right_btn = null;
            target.toolbar = null;
            target.cetSearch = null;
            target.rl_list = null;
            target.sw_layout = null;
            target.ll_root = null;
        }
    }
}
