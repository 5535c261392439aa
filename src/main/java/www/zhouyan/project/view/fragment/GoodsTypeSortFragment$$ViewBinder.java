/*
 * Connects the sort fragment's annotated fields to views in its layout and routes clicks on the
 * back and bottom views to its onViewClicked method. bind looks up each view by id in the given
 * source, casts it into the matching field of the target, and records the two clickable views in
 * an InnerUnbinder, which it returns. Calling unbind on that object later nulls the view fields
 * and removes both click listeners, and it may be called only once per bind.
 */
package www.zhouyan.project.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class GoodsTypeSortFragment$$ViewBinder<T extends www.zhouyan.project.view.fragment.GoodsTypeSortFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A required lookup fails at bind time if the layout lacks the id, and the string names
        // the field in that error message.
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'");
        target.lvMain = finder.castView(view, R.id.lv_main, "field 'lvMain'");
        view = finder.findRequiredView(source, R.id.gv_start, "field 'gvStart'");
        target.gvStart = finder.castView(view, R.id.gv_start, "field 'gvStart'");
        // The back and bottom views share one handler, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        // Kept here so unbind can detach the listener, since the target has no field for this
        // view.
        unbinder.llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_bottom, "method 'onViewClicked'");
        unbinder.llBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.GoodsTypeSortFragment> implements Unbinder {
        private T target;

        View llBackView;

        View llBottomView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Clearing target below makes a second unbind call fail here instead of touching the
            // fragment again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tvCenter = null;
            target.tvSave = null;
            target.toolbar = null;
            target.lvMain = null;
            target.gvStart = null;
            llBackView.setOnClickListener(null);
            llBottomView.setOnClickListener(null);
        }
    }
}
