/*
 * Binds each annotated field of a FinancesAccountFeeFragment to the view with the matching id
 * inside source, casting it to the field's type. Eight clickable views get a debounced listener
 * that forwards to target.onViewClicked. The returned InnerUnbinder keeps those clickable views so
 * unbind can detach their listeners and null the fragment's fields. Call bind once per view
 * hierarchy and unbind at most once; a second unbind throws.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * 类描述：收支记账页面的视图绑定
 */
public class FinancesAccountFeeFragment$$ViewBinder<T extends FinancesAccountFeeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as it
    // is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception carrying the given description when the id is
    // absent from the layout, so every id listed here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    // Kept on the unbinder rather than read back from target, because unbind nulls the target
    // fields and still needs this view to remove its listener.
    unbinder.tvAccountView = view;
    // ButterKnife's debouncing listener ignores further clicks, on this or any other debouncing
    // listener, until the main thread re-enables them, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    unbinder.tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_amount, "field 'metAmount'");
    target.metAmount = finder.castView(view, R.id.met_amount, "field 'metAmount'");
    view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_saveadd, "field 'llSaveadd' and method 'onViewClicked'");
    target.llSaveadd = finder.castView(view, R.id.ll_saveadd, "field 'llSaveadd'");
    unbinder.llSaveaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_purchase_order, "field 'tvPurchaseOrder'");
    target.tvPurchaseOrder = finder.castView(view, R.id.tv_purchase_order, "field 'tvPurchaseOrder'");
    view = finder.findRequiredView(source, R.id.v_purchase_order, "field 'vPurchaseOrder'");
    // The field is declared as a plain View, so no cast is needed.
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
    view = finder.findRequiredView(source, R.id.tv_bdate, "field 'tv_bdate' and method 'onViewClicked'");
    target.tv_bdate = finder.castView(view, R.id.tv_bdate, "field 'tv_bdate'");
    unbinder.tvBdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_showamount, "field 'tv_showamount'");
    target.tv_showamount = finder.castView(view, R.id.tv_showamount, "field 'tv_showamount'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // ll_back has no field on the fragment; this unbinder is the only holder of the view, kept
    // solely to clear its listener.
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
   * Overridable hook so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment plus each view that received a click listener; target becoming null marks
   * the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends FinancesAccountFeeFragment> implements Unbinder {
    private T target;

    View tvAccountView;

    View tvTypeView;

    View llSaveView;

    View llSaveaddView;

    View llPurchaseOrderView;

    View llPurchaseDistributionView;

    View tvBdateView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise run on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulled after the per-field clearing so the guard above trips on any later call.
      target = null;
    }

    /**
     * For clickable views the listener is removed from the stored view before the matching field
     * is nulled; the other fields are simply nulled.
     */
    protected void unbind(final T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.toolbar = null;
      tvAccountView.setOnClickListener(null);
      target.tvAccount = null;
      target.tvAmount = null;
      tvTypeView.setOnClickListener(null);
      target.tvType = null;
      target.metAmount = null;
      target.etMemo = null;
      target.llContent = null;
      target.scrollView = null;
      llSaveView.setOnClickListener(null);
      target.llSave = null;
      llSaveaddView.setOnClickListener(null);
      target.llSaveadd = null;
      target.tvPurchaseOrder = null;
      target.vPurchaseOrder = null;
      llPurchaseOrderView.setOnClickListener(null);
      target.llPurchaseOrder = null;
      target.tvPurchaseDistribution = null;
      target.vPurchaseDistribution = null;
      llPurchaseDistributionView.setOnClickListener(null);
      target.llPurchaseDistribution = null;
      tvBdateView.setOnClickListener(null);
      target.tv_bdate = null;
      target.tv_showamount = null;
      target.ll_root = null;
      target.ll_bottom = null;
      // ll_back has no field to null, so only its listener is cleared.
      llBackView.setOnClickListener(null);
    }
  }
}
