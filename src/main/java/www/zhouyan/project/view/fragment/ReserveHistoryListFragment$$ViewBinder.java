/*
 * Wires the fragment's views from a layout source. bind looks up each required view by resource
 * id, casts it into the matching field of the target, and attaches a debounced click listener on
 * the back row that calls onViewClicked. The returned unbinder remembers the target and that row,
 * so unbind can later null the fields and detach the listener.
 */
package www.zhouyan.project.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class ReserveHistoryListFragment$$ViewBinder<T extends ReserveHistoryListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so each click-bound view can be recorded on it while
        // binding proceeds.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is missing from the source, and the description
        // string names the field in that failure message.
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
        target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
        target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
        view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
        target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
        view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        // The row is kept on the unbinder rather than on the target, so unbind can remove this
        // listener.
        unbinder.llBack = view;
        // The debouncing listener suppresses repeat clicks arriving in quick succession, so a
        // double tap does not call onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }

    /**
     * This protected factory lets a subclass binder return its own InnerUnbinder subclass with
     * extra cleanup.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the bound target and the click-bound view so the bindings can be cleared later.
     */
    protected static class InnerUnbinder<T extends ReserveHistoryListFragment> implements Unbinder {
        private T target;

        View llBack;
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a repeat call throws here instead of
            // touching cleared fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * This runs while target is still set, and subclass unbinders can extend it to clear more
         * state.
         */
        protected void unbind(T target) {
            target.tvSave = null;
            target.tv_center = null;
            target.toolbar = null;
            target.lv_list = null;
            target.sw_layout = null;

            // llBack is assigned during bind, so this step relies on bind having completed before
            // unbind is called.
            llBack.setOnClickListener(null);
        }
    }
}
