/*
 * Binds the views of PDFConfigActivity's layout to its fields, wires three clickable views to its
 * onViewClicked, and returns an unbinder that undoes both. bind looks up each view by id in source
 * through the Finder and casts it to the field's type. For the back, summary-type and save views
 * it also records the view in the unbinder and attaches a debouncing click listener. The unbinder
 * keeps those three views so it can remove their listeners later, and it nulls every bound field
 * on the target. unbind may run once; a second call throws.
 */
package www.zhouyan.project.view.activity.client;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class PDFConfigActivity$$ViewBinder<T extends PDFConfigActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found; unbind later uses those stored references to detach the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not present in source, and the description string
    // names the field and method for that error, so a layout without this id cannot bind.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    unbinder.llBackView = view;
    // A debouncing listener drops a click that follows too closely on an earlier one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler receives all three clickable views and tells them apart by the id of
        // p0.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sumtype, "field 'tvSumtype' and method 'onViewClicked'");
    target.tvSumtype = finder.castView(view, R.id.tv_sumtype, "field 'tvSumtype'");
    unbinder.tvSumtypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the toggles, labels and containers are bound to fields only, with no listener and
    // no reference kept in the unbinder, so unbind just nulls their fields.
    view = finder.findRequiredView(source, R.id.tgbtn_remark, "field 'tgbtnRemark'");
    target.tgbtnRemark = finder.castView(view, R.id.tgbtn_remark, "field 'tgbtnRemark'");
    view = finder.findRequiredView(source, R.id.tgbtn_orderdate, "field 'tgbtnOrderdate'");
    target.tgbtnOrderdate = finder.castView(view, R.id.tgbtn_orderdate, "field 'tgbtnOrderdate'");
    view = finder.findRequiredView(source, R.id.tgbtn_orderno, "field 'tgbtnOrderno'");
    target.tgbtnOrderno = finder.castView(view, R.id.tgbtn_orderno, "field 'tgbtnOrderno'");
    view = finder.findRequiredView(source, R.id.tgbtn_itemno, "field 'tgbtnItemno'");
    target.tgbtnItemno = finder.castView(view, R.id.tgbtn_itemno, "field 'tgbtnItemno'");
    view = finder.findRequiredView(source, R.id.tgbtn_productname, "field 'tgbtnProductname'");
    target.tgbtnProductname = finder.castView(view, R.id.tgbtn_productname, "field 'tgbtnProductname'");
    view = finder.findRequiredView(source, R.id.tgbtn_originprice, "field 'tgbtnOriginprice'");
    target.tgbtnOriginprice = finder.castView(view, R.id.tgbtn_originprice, "field 'tgbtnOriginprice'");
    view = finder.findRequiredView(source, R.id.tgbtn_rebate, "field 'tgbtnRebate'");
    target.tgbtnRebate = finder.castView(view, R.id.tgbtn_rebate, "field 'tgbtnRebate'");
    view = finder.findRequiredView(source, R.id.tgbtn_price, "field 'tgbtnPrice'");
    target.tgbtnPrice = finder.castView(view, R.id.tgbtn_price, "field 'tgbtnPrice'");
    view = finder.findRequiredView(source, R.id.tgbtn_quantity, "field 'tgbtnQuantity'");
    target.tgbtnQuantity = finder.castView(view, R.id.tgbtn_quantity, "field 'tgbtnQuantity'");
    view = finder.findRequiredView(source, R.id.tgbtn_amount, "field 'tgbtnAmount'");
    target.tgbtnAmount = finder.castView(view, R.id.tgbtn_amount, "field 'tgbtnAmount'");
    view = finder.findRequiredView(source, R.id.tgbtn_ordername, "field 'tgbtnOrdername'");
    target.tgbtnOrdername = finder.castView(view, R.id.tgbtn_ordername, "field 'tgbtnOrdername'");
    view = finder.findRequiredView(source, R.id.tgbtn_sellname, "field 'tgbtnSellname'");
    target.tgbtnSellname = finder.castView(view, R.id.tgbtn_sellname, "field 'tgbtnSellname'");
    view = finder.findRequiredView(source, R.id.tgbtn_shop, "field 'tgbtnShop'");
    target.tgbtnShop = finder.castView(view, R.id.tgbtn_shop, "field 'tgbtnShop'");
    view = finder.findRequiredView(source, R.id.tv_clientname, "field 'tvClientname'");
    target.tvClientname = finder.castView(view, R.id.tv_clientname, "field 'tvClientname'");
    view = finder.findRequiredView(source, R.id.tgbtn_clientname, "field 'tgbtnClientname'");
    target.tgbtnClientname = finder.castView(view, R.id.tgbtn_clientname, "field 'tgbtnClientname'");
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
    // The caller must keep this object to call unbind when the activity's views go away.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder; bind works with whatever this
   * returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PDFConfigActivity> implements Unbinder {
    /**
     * Becomes null after the first unbind, and that null is the only flag marking the bindings as
     * cleared.
     */
    private T target;

    View llBackView;

    View tvSumtypeView;

    View llSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws instead of running the null-outs again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the view saved during bind rather than through the target
     * field, and the field is then set to null so the activity no longer holds any bound view.
     */
    protected void unbind(T target) {
      llBackView.setOnClickListener(null);
      target.llBack = null;
      tvSumtypeView.setOnClickListener(null);
      target.tvSumtype = null;
      target.tgbtnRemark = null;
      target.tgbtnOrderdate = null;
      target.tgbtnOrderno = null;
      target.tgbtnItemno = null;
      target.tgbtnProductname = null;
      target.tgbtnOriginprice = null;
      target.tgbtnRebate = null;
      target.tgbtnPrice = null;
      target.tgbtnQuantity = null;
      target.tgbtnAmount = null;
      target.tgbtnOrdername = null;
      target.tgbtnSellname = null;
      target.tgbtnShop = null;
      target.tvClientname = null;
      target.tgbtnClientname = null;
      target.llContent = null;
      target.scrollView = null;
      llSaveView.setOnClickListener(null);
      target.llSave = null;
    }
  }
}
