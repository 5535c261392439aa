/*
 * Binds the allocation list fragment's views from a layout source and sends taps on its clickable
 * views to the fragment's single onViewClicked handler. bind looks up each view by id, casts it
 * where the field has a narrower type, and stores it on the target. Each view that gets a listener
 * is also kept in an InnerUnbinder. unbind uses those kept views to remove the listeners and then
 * clears the target's fields, so the fragment must call bind before unbind, and may call unbind
 * only once.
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

public class AllocationListFragment$$ViewBinder<T extends AllocationListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found.
    AllocationListFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description is
    // used only to name the field in that error text.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The description names both the field and the click method because this one view serves as a
    // field and as a click source; the text has no effect on binding.
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onViewClicked'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    // The view is kept on the unbinder as well as on the target, so unbind can still reach the
    // view through this reference to remove its listener.
    unbinder.tvRightBtnView = view;
    // DebouncingOnClickListener is the ButterKnife listener that swallows rapid repeat clicks, so
    // a double tap fires onViewClicked only once; every clickable view here forwards to the same
    // method, which tells them apart by view id.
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
    view = finder.findRequiredView(source, R.id.tv_purchase_out, "field 'tv_purchase_out' and method 'onViewClicked'");
    target.tv_purchase_out = finder.castView(view, R.id.tv_purchase_out, "field 'tv_purchase_out'");
    unbinder.tvPurchaseOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_purchase_in, "field 'tv_purchase_in' and method 'onViewClicked'");
    target.tv_purchase_in = finder.castView(view, R.id.tv_purchase_in, "field 'tv_purchase_in'");
    unbinder.tvPurchaseInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_purchase_out, "field 'v_purchase_out'");
    // The v_ divider fields are typed as plain View, so they are assigned directly with no
    // castView step.
    target.v_purchase_out = view;
    view = finder.findRequiredView(source, R.id.v_purchase_in, "field 'v_purchase_in'");
    target.v_purchase_in = view;
    view = finder.findRequiredView(source, R.id.tv_purchase_order, "field 'tvPurchaseOrder'");
    target.tvPurchaseOrder = finder.castView(view, R.id.tv_purchase_order, "field 'tvPurchaseOrder'");
    view = finder.findRequiredView(source, R.id.v_purchase_order, "field 'vPurchaseOrder'");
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
    view = finder.findRequiredView(source, R.id.tv_purchase_cancle, "field 'tvPurchaseCancle'");
    target.tvPurchaseCancle = finder.castView(view, R.id.tv_purchase_cancle, "field 'tvPurchaseCancle'");
    view = finder.findRequiredView(source, R.id.v_purchase_cancle, "field 'vPurchaseCancle'");
    target.vPurchaseCancle = view;
    view = finder.findRequiredView(source, R.id.ll_purchase_cancle, "field 'llPurchaseCancle' and method 'onViewClicked'");
    target.llPurchaseCancle = finder.castView(view, R.id.ll_purchase_cancle, "field 'llPurchaseCancle'");
    unbinder.llPurchaseCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back has no field on the fragment; it is looked up only to attach the click listener, so
    // the unbinder holds the only reference to it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The returned unbinder is the only handle that can later detach the listeners set above.
    return unbinder;
  }

  /**
   * This is a protected hook, so a binder for a subclass can return its own unbinder that clears
   * extra fields.
   */
  protected AllocationListFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new AllocationListFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target and each clickable view until unbind, and the target reference doubles
   * as a flag that records whether unbinding has happened.
   */
  protected static class InnerUnbinder<T extends AllocationListFragment> implements Unbinder {
    private T target;

    /**
     * This and the following View fields are set only by bind, one for each view that got a click
     * listener, and unbind reads them to clear those listeners.
     */
    View tvRightBtnView;

    View tvRightSearchView;

    View tvPurchaseOutView;

    View tvPurchaseInView;

    View llPurchaseOrderView;

    View llPurchaseDistributionView;

    View llPurchaseCancleView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of failing partway
      // through.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after the field reset succeeds, which marks this unbinder as
      // used.
      target = null;
    }

    /**
     * For each clickable view the listener is removed through the saved reference, and then the
     * fragment field is set to null; ll_back only has its listener removed because it has no
     * field.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      tvRightBtnView.setOnClickListener(null);
      target.tvRightBtn = null;
      tvRightSearchView.setOnClickListener(null);
      target.tv_right_search = null;
      target.toolbar = null;
      target.rl_list = null;
      target.sw_layout = null;
      tvPurchaseOutView.setOnClickListener(null);
      target.tv_purchase_out = null;
      tvPurchaseInView.setOnClickListener(null);
      target.tv_purchase_in = null;
      target.v_purchase_out = null;
      target.v_purchase_in = null;
      target.tvPurchaseOrder = null;
      target.vPurchaseOrder = null;
      llPurchaseOrderView.setOnClickListener(null);
      target.llPurchaseOrder = null;
      target.tvPurchaseDistribution = null;
      target.vPurchaseDistribution = null;
      llPurchaseDistributionView.setOnClickListener(null);
      target.llPurchaseDistribution = null;
      target.tvPurchaseCancle = null;
      target.vPurchaseCancle = null;
      llPurchaseCancleView.setOnClickListener(null);
      target.llPurchaseCancle = null;
      llBackView.setOnClickListener(null);
    }
  }
}
