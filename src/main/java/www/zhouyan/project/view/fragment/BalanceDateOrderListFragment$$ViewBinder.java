/*
 * Binds the balance date order list fragment's views from its layout and wires three clickable
 * areas to its onViewClicked handler. bind looks up each view by resource id, casts it to the
 * field's declared type and assigns it on the fragment. For each clickable view it records the
 * view in an InnerUnbinder, and the unbinder later nulls the fields and detaches those click
 * listeners. bind must run before the fragment touches any of these fields, and unbind may be
 * called only once per bind.
 */
package www.zhouyan.project.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class BalanceDateOrderListFragment$$ViewBinder<T extends BalanceDateOrderListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted description
    // names the field in that error, so a layout missing any of these ids fails here rather than
    // later with a null field.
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
    view = finder.findRequiredView(source, R.id.tv_purchase_order, "field 'tvPurchaseOrder'");
    target.tvPurchaseOrder = finder.castView(view, R.id.tv_purchase_order, "field 'tvPurchaseOrder'");
    view = finder.findRequiredView(source, R.id.v_purchase_order, "field 'vPurchaseOrder'");
    // The field is declared as a plain View, so the found view is assigned without a castView
    // step; the same applies to vPurchaseDistribution.
    target.vPurchaseOrder = view;
    // This view serves as both a field and a click source, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.ll_purchase_order, "field 'llPurchaseOrder' and method 'onViewClicked'");
    target.llPurchaseOrder = finder.castView(view, R.id.ll_purchase_order, "field 'llPurchaseOrder'");
    // The view is kept in the unbinder because unbind must reach it to remove the listener after
    // the fragment field has been cleared.
    unbinder.llPurchaseOrderView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, and all three
    // listeners forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_purchase_distribution, "field 'tvPurchaseDistribution'");
    target.tvPurchaseDistribution = finder.castView(view, R.id.tv_purchase_distribution, "field 'tvPurchaseDistribution'");
    view = finder.findRequiredView(source, R.id.v_purchase_distribution, "field 'vPurchaseDistribution'");
    target.vPurchaseDistribution = view;
    view = finder.findRequiredView(source, R.id.ll_purchase_distribution, "field 'llPurchaseDistribution' and method 'onViewClicked'");
    target.llPurchaseDistribution = finder.castView(view, R.id.ll_purchase_distribution, "field 'llPurchaseDistribution'");
    unbinder.llPurchaseDistributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_totalamount, "field 'tv_totalamount'");
    target.tv_totalamount = finder.castView(view, R.id.tv_totalamount, "field 'tv_totalamount'");
    view = finder.findRequiredView(source, R.id.tv_actamount, "field 'tv_actamount'");
    target.tv_actamount = finder.castView(view, R.id.tv_actamount, "field 'tv_actamount'");
    view = finder.findRequiredView(source, R.id.tv_owing, "field 'tv_owing'");
    target.tv_owing = finder.castView(view, R.id.tv_owing, "field 'tv_owing'");
    view = finder.findRequiredView(source, R.id.ll_show_top, "field 'll_show_top'");
    target.ll_show_top = finder.castView(view, R.id.ll_show_top, "field 'll_show_top'");
    // ll_back has no matching field, so the unbinder's reference is the only handle kept for
    // clearing its listener.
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

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder subtype and clear additional
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment and the three clicked views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends BalanceDateOrderListFragment> implements Unbinder {
    private T target;

    View llPurchaseOrderView;

    View llPurchaseDistributionView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second call fails instead of
      // dereferencing released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing lets the fragment be collected and arms the
      // double-unbind check above.
      target = null;
    }

    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.tvRightBtn = null;
      target.tv_right_search = null;
      target.toolbar = null;
      target.rl_list = null;
      target.sw_layout = null;
      target.tvPurchaseOrder = null;
      target.vPurchaseOrder = null;
      // The listener is removed through the stored view, because target.llPurchaseOrder is nulled
      // on the next line.
      llPurchaseOrderView.setOnClickListener(null);
      target.llPurchaseOrder = null;
      target.tvPurchaseDistribution = null;
      target.vPurchaseDistribution = null;
      llPurchaseDistributionView.setOnClickListener(null);
      target.llPurchaseDistribution = null;
      target.tv_count = null;
      target.tv_totalamount = null;
      target.tv_actamount = null;
      target.tv_owing = null;
      target.ll_show_top = null;
      // ll_back is cleared only by its listener, since it has no fragment field to null.
      llBackView.setOnClickListener(null);
    }
  }
}
