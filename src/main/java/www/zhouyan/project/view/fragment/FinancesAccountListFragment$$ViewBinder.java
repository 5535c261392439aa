/*
 * Binds the account-list fragment's layout views to its fields, wires two click handlers, and
 * returns an unbinder that undoes this. bind looks up each required view in source by id and casts
 * it into the matching field of target. For tv_right_btn and ll_back it also installs a debouncing
 * listener that forwards to target.onViewClicked. The unbinder keeps those two views so that
 * unbind can clear their listeners as well as null the fields; each unbinder can be unbound only
 * once.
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

public class FinancesAccountListFragment$$ViewBinder < T extends FinancesAccountListFragment > implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created before the lookups so that each clickable view can be stored on it as soon as it
        // is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        
        View view;
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        // The description string feeds the error raised when the id is missing from source; this
        // view serves both as a field and as a click target.
        view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onViewClicked'");
        target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
        // Kept on the unbinder so that unbind can detach the listener after the field itself has
        // been nulled.
        unbinder.tvRightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(
              View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
        target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
        view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
        target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
        // ll_back has no field on the fragment, so the unbinder's reference is the only handle
        // kept to it.
        view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        unbinder.llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(
              View p0) {
            target.onViewClicked(p0);
          }
        });
        return unbinder;
      }

    protected InnerUnbinder<T> createUnbinder( T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends FinancesAccountListFragment> implements Unbinder {
          private T target;

          View tvRightBtnView;

          View llBackView;

          protected InnerUnbinder(T target) {
            this.target = target;
          }

          @Override
          public final void unbind() {
            // A second unbind finds target already null and throws instead of clearing the views
            // twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
          }

          /**
           * The listeners are removed through the stored views, because ll_back is held by no
           * field and tvRightBtn is nulled on the line that follows.
           */
          protected void unbind(T target) {
            target.tvCenter = null;
            target.tvSave = null;
            tvRightBtnView.setOnClickListener(null);
            target.tvRightBtn = null;
            target.toolbar = null;
            target.rl_list = null;
            target.sw_layout = null;
            llBackView.setOnClickListener(null);
          }
        }
}
