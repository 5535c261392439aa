/*
 * Binds the views of UnCloseQueryFragment's layout into its fields and wires its four clickable
 * views to the fragment's onViewClicked. bind looks up each view by id in source, casts it to the
 * field's type and assigns it to target. Each clickable view is also stored in an InnerUnbinder,
 * so the listener can be detached later even though ll_share has no field on the fragment. Calling
 * unbind on the returned unbinder removes those listeners and nulls every bound field. It can be
 * called only once.
 */
package www.zhouyan.project.view.fragment.client;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class UnCloseQueryFragment$$ViewBinder<T extends UnCloseQueryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error when the id is absent from source, and the description
    // string names the field and method in that error; a layout without any of these ids cannot be
    // bound.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    unbinder.llBackView = view;
    // The debouncing listener drops rapid repeated clicks, and every clickable view shares the
    // single handler onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onViewClicked'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    unbinder.tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    view = finder.findRequiredView(source, R.id.ll_require, "field 'llRequire' and method 'onViewClicked'");
    target.llRequire = finder.castView(view, R.id.ll_require, "field 'llRequire'");
    unbinder.llRequireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_initcount, "field 'tvInitcount'");
    target.tvInitcount = finder.castView(view, R.id.tv_initcount, "field 'tvInitcount'");
    view = finder.findRequiredView(source, R.id.tv_initamount, "field 'tvInitamount'");
    target.tvInitamount = finder.castView(view, R.id.tv_initamount, "field 'tvInitamount'");
    view = finder.findRequiredView(source, R.id.tv_ordercount, "field 'tvOrdercount'");
    target.tvOrdercount = finder.castView(view, R.id.tv_ordercount, "field 'tvOrdercount'");
    view = finder.findRequiredView(source, R.id.tv_orderamount, "field 'tvOrderamount'");
    target.tvOrderamount = finder.castView(view, R.id.tv_orderamount, "field 'tvOrderamount'");
    view = finder.findRequiredView(source, R.id.tv_paycount, "field 'tvPaycount'");
    target.tvPaycount = finder.castView(view, R.id.tv_paycount, "field 'tvPaycount'");
    view = finder.findRequiredView(source, R.id.tv_payamount, "field 'tvPayamount'");
    target.tvPayamount = finder.castView(view, R.id.tv_payamount, "field 'tvPayamount'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // ll_share gets only a click handler and no field on the fragment, so the unbinder's reference
    // is the only way to detach its listener.
    view = finder.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    unbinder.llShareView = view;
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
   * Holds the target plus the four views that carry listeners; target doubles as the "still bound"
   * flag.
   */
  protected static class InnerUnbinder<T extends UnCloseQueryFragment> implements Unbinder {
    private T target;

    View llBackView;

    View tvAllView;

    View llRequireView;

    View llShareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so the bindings can be cleared
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is cleared only after the per-field cleanup, so an exception inside unbind(T)
      // leaves the unbinder still able to retry.
      target = null;
    }

    /**
     * The anonymous listeners capture target, so clearing them drops each view's reference back to
     * the fragment; fields are then nulled so the fragment stops holding the views.
     */
    protected void unbind(T target) {
      llBackView.setOnClickListener(null);
      target.llBack = null;

      target.tvCenter = null;
      target.tvSave = null;
      tvAllView.setOnClickListener(null);
      target.tv_all = null;
      target.lvList = null;
      target.sw_layout = null;
      llRequireView.setOnClickListener(null);
      target.llRequire = null;
      target.tvBalance = null;
      target.tvInitcount = null;
      target.tvInitamount = null;
      target.tvOrdercount = null;
      target.tvOrderamount = null;
      target.tvPaycount = null;
      target.tvPayamount = null;
      target.ll_root = null;
      target.ll_bottom = null;
      // ll_share has no field on the fragment to null, so only its listener is removed.
      llShareView.setOnClickListener(null);
    }
  }
}
