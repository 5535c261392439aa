/*
 * Binds the views of the delivery-report detail fragment's layout into its fields and wires the
 * back control. bind looks up each required view, casts it and assigns it to the target. Only
 * ll_back receives a click listener, which forwards to onViewClicked; tv_save is bound as a field
 * only. The returned InnerUnbinder keeps the ll_back view so unbind can detach its listener and
 * null every field. unbind may run only once for each bind.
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

public class DeliverReportColorSizeFragment$$ViewBinder<T extends DeliverReportColorSizeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the ll_back view can be stored on it when its listener is
    // attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    target.tv_right_btn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search'");
    target.tv_right_search = finder.castView(view, R.id.tv_right_search, "field 'tv_right_search'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    // ll_back is bound only to the click method, not to a target field, so the unbinder's
    // reference is the only place the view is kept.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling the
    // fragment's handler.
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

  /**
   * Holds the bound fragment and the one view with a listener; target is cleared once unbinding is
   * done.
   */
  protected static class InnerUnbinder<T extends DeliverReportColorSizeFragment> implements Unbinder {
    private T target;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call meets a null target and throws here instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field set in bind and removes the back listener through the view the unbinder
     * recorded.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.tv_right_btn2 = null;
      target.tv_right_search = null;
      target.toolbar = null;
      target.rl_list = null;
      target.sw_layout = null;
      llBackView.setOnClickListener(null);
    }
  }
}
