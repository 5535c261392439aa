/*
 * Wires a BalanceDateClientFeeListFragment to its inflated layout. bind looks up each required
 * view in source, casts it to the type of its field and stores it on the target. It also attaches
 * a debounced click listener on ll_back that forwards the click to onViewClicked. The returned
 * InnerUnbinder keeps the target and the back view, so these bindings can be undone exactly once.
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

public class BalanceDateClientFeeListFragment$$ViewBinder<T extends BalanceDateClientFeeListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the ll_back view can be recorded on it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search'");
    target.tv_right_search = finder.castView(view, R.id.tv_right_search, "field 'tv_right_search'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    // ll_back is bound only for its click and not to a field. The view is kept on the unbinder
    // because unbind needs it to remove the listener.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BalanceDateClientFeeListFragment> implements Unbinder {
    private T target;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is cleared at the end of the first call. The
      // unbind(T) hook therefore runs at most once per binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields is why code in the fragment that runs late, such as a delayed refresh,
     * must check sw_layout for null.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.tvRightBtn = null;
      target.tv_right_search = null;
      target.toolbar = null;
      target.rl_list = null;
      target.sw_layout = null;

      llBackView.setOnClickListener(null);
    }
  }
}
