/*
 * Wires a FinancesAccountFlowFragment to its inflated layout. bind looks up each view by id in the
 * source, casts it into the matching fragment field and attaches click listeners, then returns an
 * InnerUnbinder that undoes all of it. The search icon and the back area both pass taps through a
 * DebouncingOnClickListener to the fragment's single onViewClicked, which tells them apart by view
 * id. bind must run before the fragment uses its view fields, and unbind may run only once.
 */
package www.zhouyan.project.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class FinancesAccountFlowFragment$$ViewBinder<T extends FinancesAccountFlowFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from the source, and the quoted text names
        // the field or method in that failure message, so it should match the fragment member
        // being filled.
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search' and method 'onViewClicked'");
        target.tv_right_search = finder.castView(view, R.id.tv_right_search, "field 'tv_right_search'");
        // The view is also kept on the unbinder, because unbind must detach this click listener
        // after the fragment field has been nulled.
        unbinder.rightSearchView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
        target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
        view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
        target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tv_init_amount, "field 'tv_init_amount'");
        target.tv_init_amount = finder.castView(view, R.id.tv_init_amount, "field 'tv_init_amount'");
        view = finder.findRequiredView(source, R.id.tv_in_amount, "field 'tvInAmount'");
        target.tvInAmount = finder.castView(view, R.id.tv_in_amount, "field 'tvInAmount'");
        view = finder.findRequiredView(source, R.id.tv_out_amount, "field 'tvOutAmount'");
        target.tvOutAmount = finder.castView(view, R.id.tv_out_amount, "field 'tvOutAmount'");
        // The back area has no fragment field, so the unbinder's backView is the only handle used
        // to remove its listener later.
        view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        unbinder.backView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        return unbinder;
    }

    /**
     * Subclasses can override this to return an unbinder that clears additional bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind, plus the two views that carry click listeners.
     */
    protected static class InnerUnbinder<T extends FinancesAccountFlowFragment> implements Unbinder {
        private T target;

        View backView;
        View rightSearchView;
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings were already cleared, so a second call throws
            // instead of touching nulled fields.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        /**
         * Nulls every bound field and removes both click listeners, so the views no longer call
         * back into the fragment after teardown.
         */
        protected void unbind(T target) {
            target.tvCenter = null;
            target.tvSave = null;
            rightSearchView.setOnClickListener(null);
            rightSearchView = null;
            target.tv_right_search = null;
            target.toolbar = null;
            target.rl_list = null;
            target.sw_layout = null;
            target.tvAmount = null;
            target.tv_init_amount = null;
            target.tvInAmount = null;
            target.tvOutAmount = null;
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
