/*
 * Wires the views of BuyHomeFragment's layout into its fields and connects six of them to its
 * onViewClicked handler through debouncing click listeners. bind looks up each id with
 * findRequiredView, casts the view to the field's type and stores it. For each clickable id it
 * also keeps the raw view in an InnerUnbinder, so the listener can be removed later. unbind
 * reverses this by clearing those listeners and nulling all sixteen bound fields, and it may run
 * only once per binding.
 */
package www.zhouyan.project.view.fragment;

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

/**
 * The type bound is BuyHomeFragment, so the binder writes straight into its package-private fields
 * and needs no reflection.
 */
public class BuyHomeFragment$$ViewBinder<T extends www.zhouyan.project.view.fragment.BuyHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as that view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source. The description text names both
    // the field and the click method, so that failure message says what the binding needed.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
    unbinder.llBackView = view;
    // The debouncing listener drops a second tap that arrives before the previous click has been
    // handled. Every clickable view forwards to the same onViewClicked, which tells them apart by
    // view id.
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
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onViewClicked'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    unbinder.tvRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search' and method 'onViewClicked'");
    target.tv_right_search = finder.castView(view, R.id.tv_right_search, "field 'tv_right_search'");
    unbinder.tvRightSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    view = finder.findRequiredView(source, R.id.tv_purchase_order, "field 'tvPurchaseOrder'");
    target.tvPurchaseOrder = finder.castView(view, R.id.tv_purchase_order, "field 'tvPurchaseOrder'");
    view = finder.findRequiredView(source, R.id.v_purchase_order, "field 'vPurchaseOrder'");
    // vPurchaseOrder is declared as a plain View, so the found view is stored without castView.
    target.vPurchaseOrder = view;
    view = finder.findRequiredView(source, R.id.ll_purchase_order, "field 'llPurchaseOrder' and method 'onViewClicked'");
    target.llPurchaseOrder = finder.castView(view, R.id.ll_purchase_order, "field 'llPurchaseOrder'");
    unbinder.llPurchaseOrderView = view;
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
    view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
    target.ll_all = finder.castView(view, R.id.ll_all, "field 'll_all'");
    view = finder.findRequiredView(source, R.id.ll_save, "field 'll_save' and method 'onViewClicked'");
    target.ll_save = finder.castView(view, R.id.ll_save, "field 'll_save'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder. It is the only holder of the six clickable views needed to
    // detach their listeners later.
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can return its own InnerUnbinder that
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the fragment until unbind, plus the raw view of each of the six ids that received a
   * click listener.
   */
  protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.BuyHomeFragment> implements Unbinder {
    private T target;

    View llBackView;

    View tvRightBtnView;

    View tvRightSearchView;

    View llPurchaseOrderView;

    View llPurchaseDistributionView;

    View llSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of touching views
      // that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The per-field work is delegated to the overridable unbind(T) before the reference is
      // dropped.
      unbind(target);
      // Clearing target is what makes the guard above fire on any later call.
      target = null;
    }

    /**
     * Each clickable view has its listener removed just before its field is nulled. This drops the
     * listener's reference to the fragment along with the field.
     */
    protected void unbind(T target) {
      llBackView.setOnClickListener(null);
      target.ll_back = null;
      target.tvCenter = null;
      target.tvSave = null;
      tvRightBtnView.setOnClickListener(null);
      target.tvRightBtn = null;
      tvRightSearchView.setOnClickListener(null);
      target.tv_right_search = null;
      target.toolbar = null;
      target.rl_list = null;
      target.sw_layout = null;
      target.tvPurchaseOrder = null;
      target.vPurchaseOrder = null;
      llPurchaseOrderView.setOnClickListener(null);
      target.llPurchaseOrder = null;
      target.tvPurchaseDistribution = null;
      target.vPurchaseDistribution = null;
      llPurchaseDistributionView.setOnClickListener(null);
      target.llPurchaseDistribution = null;
      target.ll_all = null;
      llSaveView.setOnClickListener(null);
      target.ll_save = null;
    }
  }
}
