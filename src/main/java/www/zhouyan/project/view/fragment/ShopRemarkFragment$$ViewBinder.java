/*
 * Binds a ShopRemarkFragment's view fields to views found in a layout source, and sends clicks on
 * seven of those views to the fragment's onViewClicked. bind looks up each id as a required view,
 * casts it to the field's type and stores it on the target. For each clickable view it also keeps
 * the view on an InnerUnbinder and attaches a debouncing click listener. The InnerUnbinder that
 * bind returns must have unbind called once when the views go away. That call nulls the target's
 * fields and detaches the listeners through the saved views. A second call throws
 * IllegalStateException.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * T is bounded by ShopRemarkFragment, so the same binder can also fill a subclass of the fragment.
 */
public class ShopRemarkFragment$$ViewBinder<T extends ShopRemarkFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each view is stored on the target or the unbinder
    // before the next lookup overwrites it.
    View view;
    // findRequiredView fails when the id is absent instead of returning null, and the description
    // string names what was being bound so the failure identifies the field.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    // castView checks the found view against the field's declared type and reports a mismatch
    // using the same description, so the layout must put a TextView (or subclass) at tv_center.
    target.tvCenter = (TextView) finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = (EditText) finder.castView(view, R.id.et_memo, "field 'etMemo'");
    view = finder.findRequiredView(source, R.id.tv_purchase_order, "field 'tvPurchaseOrder'");
    target.tvPurchaseOrder = (TextView) finder.castView(view, R.id.tv_purchase_order, "field 'tvPurchaseOrder'");
    view = finder.findRequiredView(source, R.id.v_purchase_order, "field 'vPurchaseOrder'");
    // vPurchaseOrder is declared as a plain View on the fragment, so the found view is stored
    // without a cast.
    target.vPurchaseOrder = view;
    // The description mentions both a field and a method because this one view is stored on the
    // target and also receives the click listener.
    view = finder.findRequiredView(source, R.id.ll_purchase_order, "field 'llPurchaseOrder' and method 'onViewClicked'");
    target.llPurchaseOrder = (LinearLayout) finder.castView(view, R.id.ll_purchase_order, "field 'llPurchaseOrder'");
    // The view is kept on the unbinder as well as on the target so that unbind can remove the
    // listener through its own reference, whatever has happened to the target's field by then.
    unbinder.llPurchaseOrderView = view;
    // The debouncing listener filters out rapid repeated clicks before doClick runs. Every click
    // listener in this method calls the same onViewClicked with the clicked view, and that method
    // tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_purchase_distribution, "field 'tvPurchaseDistribution'");
    target.tvPurchaseDistribution = (TextView) finder.castView(view, R.id.tv_purchase_distribution, "field 'tvPurchaseDistribution'");
    view = finder.findRequiredView(source, R.id.v_purchase_distribution, "field 'vPurchaseDistribution'");
    target.vPurchaseDistribution = view;
    view = finder.findRequiredView(source, R.id.ll_purchase_distribution, "field 'llPurchaseDistribution' and method 'onViewClicked'");
    target.llPurchaseDistribution = (LinearLayout) finder.castView(view, R.id.ll_purchase_distribution, "field 'llPurchaseDistribution'");
    unbinder.llPurchaseDistributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_printmode is a TextView that acts as both a display field and a click target, so it
    // follows the same store, save and listen sequence as the layouts above.
    view = finder.findRequiredView(source, R.id.tv_printmode, "field 'tvPrintmode' and method 'onViewClicked'");
    target.tvPrintmode = (TextView) finder.castView(view, R.id.tv_printmode, "field 'tvPrintmode'");
    unbinder.tvPrintmodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toggle buttons are bound as fields only; their checked-change listeners are attached by
    // the fragment itself, not here.
    view = finder.findRequiredView(source, R.id.tgbtn_client, "field 'tgbtnClient'");
    target.tgbtnClient = (ToggleButton) finder.castView(view, R.id.tgbtn_client, "field 'tgbtnClient'");
    view = finder.findRequiredView(source, R.id.tgbtn_boldclient, "field 'tgbtn_boldclient'");
    target.tgbtn_boldclient = (ToggleButton) finder.castView(view, R.id.tgbtn_boldclient, "field 'tgbtn_boldclient'");
    view = finder.findRequiredView(source, R.id.tgbtn_shopremark, "field 'tgbtnShopremark'");
    target.tgbtnShopremark = (ToggleButton) finder.castView(view, R.id.tgbtn_shopremark, "field 'tgbtnShopremark'");
    view = finder.findRequiredView(source, R.id.tgbtn_order, "field 'tgbtnOrder'");
    target.tgbtnOrder = (ToggleButton) finder.castView(view, R.id.tgbtn_order, "field 'tgbtnOrder'");
    view = finder.findRequiredView(source, R.id.tgbtn_owing, "field 'tgbtn_owing'");
    target.tgbtn_owing = (ToggleButton) finder.castView(view, R.id.tgbtn_owing, "field 'tgbtn_owing'");
    view = finder.findRequiredView(source, R.id.tgbtn_repeatshopinfo, "field 'tgbtn_repeatshopinfo'");
    target.tgbtn_repeatshopinfo = (ToggleButton) finder.castView(view, R.id.tgbtn_repeatshopinfo, "field 'tgbtn_repeatshopinfo'");
    view = finder.findRequiredView(source, R.id.tgbtn_twodimension, "field 'tgbtn_twodimension'");
    target.tgbtn_twodimension = (ToggleButton) finder.castView(view, R.id.tgbtn_twodimension, "field 'tgbtn_twodimension'");
    // Although its id and field name start with ll, this view is cast to TextView, so the layout
    // must declare a TextView or subclass for ll_save.
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = (TextView) finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tgbtn_orderusername, "field 'tgbtn_orderusername'");
    target.tgbtn_orderusername = (ToggleButton) finder.castView(view, R.id.tgbtn_orderusername, "field 'tgbtn_orderusername'");
    view = finder.findRequiredView(source, R.id.tgbtn_sellusername, "field 'tgbtn_sellusername'");
    target.tgbtn_sellusername = (ToggleButton) finder.castView(view, R.id.tgbtn_sellusername, "field 'tgbtn_sellusername'");
    view = finder.findRequiredView(source, R.id.tgbtn_originprice, "field 'tgbtn_originprice'");
    target.tgbtn_originprice = (ToggleButton) finder.castView(view, R.id.tgbtn_originprice, "field 'tgbtn_originprice'");
    view = finder.findRequiredView(source, R.id.tgbtn_rebate, "field 'tgbtn_rebate'");
    target.tgbtn_rebate = (ToggleButton) finder.castView(view, R.id.tgbtn_rebate, "field 'tgbtn_rebate'");
    view = finder.findRequiredView(source, R.id.tgbtn_price, "field 'tgbtn_price'");
    target.tgbtn_price = (ToggleButton) finder.castView(view, R.id.tgbtn_price, "field 'tgbtn_price'");
    view = finder.findRequiredView(source, R.id.tgbtn_amount, "field 'tgbtn_amount'");
    target.tgbtn_amount = (ToggleButton) finder.castView(view, R.id.tgbtn_amount, "field 'tgbtn_amount'");
    view = finder.findRequiredView(source, R.id.tgbtn_balance, "field 'tgbtn_balance'");
    target.tgbtn_balance = (ToggleButton) finder.castView(view, R.id.tgbtn_balance, "field 'tgbtn_balance'");
    view = finder.findRequiredView(source, R.id.tgbtn_boldbalance, "field 'tgbtn_boldbalance'");
    target.tgbtn_boldbalance = (ToggleButton) finder.castView(view, R.id.tgbtn_boldbalance, "field 'tgbtn_boldbalance'");
    view = finder.findRequiredView(source, R.id.tgbtn_integral, "field 'tgbtn_integral'");
    target.tgbtn_integral = (ToggleButton) finder.castView(view, R.id.tgbtn_integral, "field 'tgbtn_integral'");
    view = finder.findRequiredView(source, R.id.tgbtn_unit, "field 'tgbtn_unit'");
    target.tgbtn_unit = (ToggleButton) finder.castView(view, R.id.tgbtn_unit, "field 'tgbtn_unit'");
    view = finder.findRequiredView(source, R.id.tgbtn_notdetailno, "field 'tgbtn_notdetailno'");
    target.tgbtn_notdetailno = (ToggleButton) finder.castView(view, R.id.tgbtn_notdetailno, "field 'tgbtn_notdetailno'");
    view = finder.findRequiredView(source, R.id.tgbtn_wxqrcode, "field 'tgbtn_wxqrcode'");
    target.tgbtn_wxqrcode = (ToggleButton) finder.castView(view, R.id.tgbtn_wxqrcode, "field 'tgbtn_wxqrcode'");
    view = finder.findRequiredView(source, R.id.tgbtn_notsellqty, "field 'tgbtn_notsellqty'");
    target.tgbtn_notsellqty = (ToggleButton) finder.castView(view, R.id.tgbtn_notsellqty, "field 'tgbtn_notsellqty'");
    view = finder.findRequiredView(source, R.id.tgbtn_notunqty, "field 'tgbtn_notunqty'");
    target.tgbtn_notunqty = (ToggleButton) finder.castView(view, R.id.tgbtn_notunqty, "field 'tgbtn_notunqty'");
    view = finder.findRequiredView(source, R.id.tgbtn_notpname, "field 'tgbtn_notpname'");
    target.tgbtn_notpname = (ToggleButton) finder.castView(view, R.id.tgbtn_notpname, "field 'tgbtn_notpname'");
    view = finder.findRequiredView(source, R.id.tgbtn_notitemno, "field 'tgbtn_notitemno'");
    target.tgbtn_notitemno = (ToggleButton) finder.castView(view, R.id.tgbtn_notitemno, "field 'tgbtn_notitemno'");
    view = finder.findRequiredView(source, R.id.tgbtn_notprintshopname, "field 'tgbtn_notprintshopname'");
    target.tgbtn_notprintshopname = (ToggleButton) finder.castView(view, R.id.tgbtn_notprintshopname, "field 'tgbtn_notprintshopname'");
    view = finder.findRequiredView(source, R.id.tgbtn_notprintpackage, "field 'tgbtn_notprintpackage'");
    target.tgbtn_notprintpackage = (ToggleButton) finder.castView(view, R.id.tgbtn_notprintpackage, "field 'tgbtn_notprintpackage'");
    view = finder.findRequiredView(source, R.id.tgbtn_tdzerofill, "field 'tgbtn_tdzerofill'");
    target.tgbtn_tdzerofill = (ToggleButton) finder.castView(view, R.id.tgbtn_tdzerofill, "field 'tgbtn_tdzerofill'");
    view = finder.findRequiredView(source, R.id.tgbtn_needleprinttableline, "field 'tgbtn_needleprinttableline'");
    target.tgbtn_needleprinttableline = (ToggleButton) finder.castView(view, R.id.tgbtn_needleprinttableline, "field 'tgbtn_needleprinttableline'");
    view = finder.findRequiredView(source, R.id.tgbtn_printfeedetail, "field 'tgbtn_printfeedetail'");
    target.tgbtn_printfeedetail = (ToggleButton) finder.castView(view, R.id.tgbtn_printfeedetail, "field 'tgbtn_printfeedetail'");
    // cet_num must be the project's ClearEditText type, not just any EditText, or the cast check
    // fails.
    view = finder.findRequiredView(source, R.id.cet_num, "field 'cet_num'");
    target.cet_num = (ClearEditText) finder.castView(view, R.id.cet_num, "field 'cet_num'");
    view = finder.findRequiredView(source, R.id.tv_ordersort, "field 'tv_ordersort' and method 'onViewClicked'");
    target.tv_ordersort = (TextView) finder.castView(view, R.id.tv_ordersort, "field 'tv_ordersort'");
    unbinder.tvOrdersortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'll_root'");
    // ll_pic is likewise cast to TextView and is also a click target.
    view = finder.findRequiredView(source, R.id.ll_pic, "field 'll_pic' and method 'onViewClicked'");
    target.ll_pic = (TextView) finder.castView(view, R.id.ll_pic, "field 'll_pic'");
    unbinder.llPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id ll_save2 is bound to a field named ll_bottom; the fragment later resizes this bar
    // through that field.
    view = finder.findRequiredView(source, R.id.ll_save2, "field 'll_bottom'");
    target.ll_bottom = (LinearLayout) finder.castView(view, R.id.ll_save2, "field 'll_bottom'");
    // ll_back is bound only for its click method, so no fragment field receives it and the
    // unbinder's saved reference is the only handle kept.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder and call unbind on it; nothing else can detach the click
    // listeners added above.
    return unbinder;
  }

  /**
   * Overridable factory, so a binder for a subclass can return an unbinder that also clears the
   * subclass's own bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment plus the seven views that got click listeners, which are exactly the
   * views whose listeners unbind removes.
   */
  protected static class InnerUnbinder<T extends ShopRemarkFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    /**
     * Like the other View fields below, set in bind right before its listener is attached and read
     * only in unbind(T).
     */
    View llPurchaseOrderView;

    View llPurchaseDistributionView;

    View tvPrintmodeView;

    View llSaveView;

    View tvOrdersortView;

    View llPicView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the guard and the clearing of target cannot be skipped by a subclass, which can
     * only extend unbind(T).
     */
    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing the fields of an already-released fragment
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared first and target is dropped afterwards, so unbind(T) still receives the
      // live fragment.
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field set in bind, in the same order, and detaches each click listener through
     * the unbinder's saved view rather than through the target's field.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.toolbar = null;
      target.etMemo = null;
      target.tvPurchaseOrder = null;
      target.vPurchaseOrder = null;
      // The listener is removed from the saved view before the target field is nulled; both
      // references point to the same view.
      llPurchaseOrderView.setOnClickListener(null);
      target.llPurchaseOrder = null;
      target.tvPurchaseDistribution = null;
      target.vPurchaseDistribution = null;
      llPurchaseDistributionView.setOnClickListener(null);
      target.llPurchaseDistribution = null;
      tvPrintmodeView.setOnClickListener(null);
      target.tvPrintmode = null;
      target.tgbtnClient = null;
      target.tgbtn_boldclient = null;
      target.tgbtnShopremark = null;
      target.tgbtnOrder = null;
      target.tgbtn_owing = null;
      target.tgbtn_repeatshopinfo = null;
      target.tgbtn_twodimension = null;
      llSaveView.setOnClickListener(null);
      target.llSave = null;
      target.tgbtn_orderusername = null;
      target.tgbtn_sellusername = null;
      target.tgbtn_originprice = null;
      target.tgbtn_rebate = null;
      target.tgbtn_price = null;
      target.tgbtn_amount = null;
      target.tgbtn_balance = null;
      target.tgbtn_boldbalance = null;
      target.tgbtn_integral = null;
      target.tgbtn_unit = null;
      target.tgbtn_notdetailno = null;
      target.tgbtn_wxqrcode = null;
      target.tgbtn_notsellqty = null;
      target.tgbtn_notunqty = null;
      target.tgbtn_notpname = null;
      target.tgbtn_notitemno = null;
      target.tgbtn_notprintshopname = null;
      target.tgbtn_notprintpackage = null;
      target.tgbtn_tdzerofill = null;
      target.tgbtn_needleprinttableline = null;
      target.tgbtn_printfeedetail = null;
      target.cet_num = null;
      tvOrdersortView.setOnClickListener(null);
      target.tv_ordersort = null;
      target.ll_root = null;
      llPicView.setOnClickListener(null);
      target.ll_pic = null;
      target.ll_bottom = null;
      // ll_back has no target field, so clearing its listener is the only step for it.
      llBackView.setOnClickListener(null);
    }
  }
}
