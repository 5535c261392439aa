/*
 * Binds the views of a HomeSaleOrderFragment's layout into the fragment's fields and wires their
 * click and text events back to it, then tears all of that down again on request. bind asks a
 * ButterKnife Finder for each view by resource id, casts it into the matching target field, and
 * attaches a debouncing click listener or a TextWatcher where a handler is declared. Each view
 * that receives a listener, and both watchers, is also recorded in an InnerUnbinder, which bind
 * returns. A single unbind call on that object detaches every listener and nulls the target
 * fields; a second call throws IllegalStateException.
 */
package www.zhouyan.project.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import www.zhouyan.project.R;

/**
 * The type bound on T lets this binder serve HomeSaleOrderFragment or any subclass of it, since
 * every field and handler it touches is reached through target.
 */
public class HomeSaleOrderFragment$$ViewBinder<T extends www.zhouyan.project.view.fragment.HomeSaleOrderFragment> implements butterknife.internal.ViewBinder<T> {
  /**
   * Runs top to bottom in a fixed order; the source object is handed unchanged to each finder
   * call, and a view absent from it makes findRequiredView fail with the quoted description, so a
   * layout missing any of these ids cannot be bound at all.
   */
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each listener-bearing view can be stored in it
    // the moment it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup, so a view that needs a listener must be copied into
    // the unbinder before the next findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // The description names both the field and the handler because this one view is used for both,
    // so a missing-view error reports both uses.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Keeping this reference lets unbind clear the listener even after target.llBack has been
    // nulled.
    unbinder.llBackView = view;
    // The debouncing listener suppresses further clicks that arrive before its reset runs, so a
    // quick double tap reaches onViewClicked once rather than twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binder forwards to the same onViewClicked, so the fragment
        // has to tell the sources apart from p0, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // tvSave is bound as a field only, so no listener is set and nothing is recorded in the
    // unbinder for it.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2' and method 'onViewClicked'");
    target.tv_right_btn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    unbinder.tvRightBtn2View = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_pack, "field 'tvPack'");
    target.tvPack = finder.castView(view, R.id.tv_pack, "field 'tvPack'");
    view = finder.findRequiredView(source, R.id.tv_customer_show, "field 'tvCustomerShow' and method 'onViewClicked'");
    target.tvCustomerShow = finder.castView(view, R.id.tv_customer_show, "field 'tvCustomerShow'");
    unbinder.tvCustomerShowView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_goods gets both a field and the shared click handler, like tvCustomerShow above.
    view = finder.findRequiredView(source, R.id.tv_goods, "field 'tv_goods' and method 'onViewClicked'");
    target.tv_goods = finder.castView(view, R.id.tv_goods, "field 'tv_goods'");
    unbinder.tvGoodsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lvShow is a plain field binding with no event, so unbind only nulls it.
    view = finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'");
    target.lvShow = finder.castView(view, R.id.lv_show, "field 'lvShow'");
    // The three save buttons (owing, pending, pay) all land in onViewClicked; which save path runs
    // is decided inside the fragment from the clicked view.
    view = finder.findRequiredView(source, R.id.tv_save_owing, "field 'tv_save_owing' and method 'onViewClicked'");
    target.tv_save_owing = finder.castView(view, R.id.tv_save_owing, "field 'tv_save_owing'");
    unbinder.tvSaveOwingView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save_pending, "field 'tv_save_pending' and method 'onViewClicked'");
    target.tv_save_pending = finder.castView(view, R.id.tv_save_pending, "field 'tv_save_pending'");
    unbinder.tvSavePendingView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save_pay, "field 'tv_save_pay' and method 'onViewClicked'");
    target.tv_save_pay = finder.castView(view, R.id.tv_save_pay, "field 'tv_save_pay'");
    unbinder.tvSavePayView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'll_detail'");
    target.ll_detail = finder.castView(view, R.id.ll_detail, "field 'll_detail'");
    view = finder.findRequiredView(source, R.id.rl_detail, "field 'rl_detail'");
    // Assigned without castView, which means the target field accepts a plain View; the same holds
    // for view_supplier and view_addgoods below.
    target.rl_detail = view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // This view drives a text handler rather than a click handler, so it gets a TextWatcher stored
    // in two unbinder fields.
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'tv_customeronTextChanged'");
    target.tvCustomer = finder.castView(view, R.id.tv_customer, "field 'tvCustomer'");
    unbinder.tvCustomerView = view;
    // The watcher instance is kept because removeTextChangedListener needs the very same object;
    // creating a fresh one in unbind would remove nothing.
    unbinder.tvCustomerViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the new text is forwarded; start, before and count are dropped, so the handler sees
        // the whole current text on every keystroke, e.g. typing a third character passes a
        // three-character sequence.
        target.tv_customeronTextChanged(p0);
      }

      // Left empty because the fragment declares no handler for this phase.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Also empty for the same reason; only onTextChanged reaches the fragment.
      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.tvCustomerViewTextWatcher);
    view = finder.findRequiredView(source, R.id.ll_select_custemr, "field 'llSelectCustemr'");
    target.llSelectCustemr = finder.castView(view, R.id.ll_select_custemr, "field 'llSelectCustemr'");
    // llRequstBlue and llRequstBlue2 further down are separate views that share the one click
    // handler.
    view = finder.findRequiredView(source, R.id.ll_requst_blue, "field 'llRequstBlue' and method 'onViewClicked'");
    target.llRequstBlue = finder.castView(view, R.id.ll_requst_blue, "field 'llRequstBlue'");
    unbinder.llRequstBlueView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The customer name and mobile fields are bound as plain fields with no listeners.
    view = finder.findRequiredView(source, R.id.met_customer_name, "field 'met_customer_name'");
    target.met_customer_name = finder.castView(view, R.id.met_customer_name, "field 'met_customer_name'");
    view = finder.findRequiredView(source, R.id.met_customer_mobile, "field 'met_customer_mobile'");
    target.met_customer_mobile = finder.castView(view, R.id.met_customer_mobile, "field 'met_customer_mobile'");
    // tv_addsupplier_more and llAddsupplier both route to onViewClicked and both need listener
    // removal on unbind.
    view = finder.findRequiredView(source, R.id.tv_addsupplier_more, "field 'tv_addsupplier_more' and method 'onViewClicked'");
    target.tv_addsupplier_more = finder.castView(view, R.id.tv_addsupplier_more, "field 'tv_addsupplier_more'");
    unbinder.tvAddsupplierMoreView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_addsupplier, "field 'llAddsupplier' and method 'onViewClicked'");
    target.llAddsupplier = finder.castView(view, R.id.ll_addsupplier, "field 'llAddsupplier'");
    unbinder.llAddsupplierView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The supplier list, its swipe layout, view_supplier and rl_spplier are field-only bindings.
    view = finder.findRequiredView(source, R.id.lvis_supplier, "field 'lvis_supplier'");
    target.lvis_supplier = finder.castView(view, R.id.lvis_supplier, "field 'lvis_supplier'");
    view = finder.findRequiredView(source, R.id.sw_layout_inventory_cus, "field 'sw_layout_inventory_cus'");
    target.sw_layout_inventory_cus = finder.castView(view, R.id.sw_layout_inventory_cus, "field 'sw_layout_inventory_cus'");
    view = finder.findRequiredView(source, R.id.view_supplier, "field 'view_supplier'");
    target.view_supplier = view;
    view = finder.findRequiredView(source, R.id.rl_spplier, "field 'rl_spplier'");
    target.rl_spplier = finder.castView(view, R.id.rl_spplier, "field 'rl_spplier'");
    // ivSaomiao is clickable, so its view is recorded for listener removal like the other click
    // targets.
    view = finder.findRequiredView(source, R.id.iv_saomiao, "field 'ivSaomiao' and method 'onViewClicked'");
    target.ivSaomiao = finder.castView(view, R.id.iv_saomiao, "field 'ivSaomiao'");
    unbinder.ivSaomiaoView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second text-driven view forwards its changes to et_search_goods_infoonTextChanged, a
    // different handler from the customer one.
    view = finder.findRequiredView(source, R.id.cet_add_goods, "field 'cet_add_goods' and method 'et_search_goods_infoonTextChanged'");
    target.cet_add_goods = finder.castView(view, R.id.cet_add_goods, "field 'cet_add_goods'");
    unbinder.cetAddGoodsView = view;
    // Kept in the unbinder for the same reason as the customer watcher: removal must use this
    // exact instance.
    unbinder.cetAddGoodsViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.et_search_goods_infoonTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.cetAddGoodsViewTextWatcher);
    view = finder.findRequiredView(source, R.id.ll_requst_blue2, "field 'llRequstBlue2' and method 'onViewClicked'");
    target.llRequstBlue2 = finder.castView(view, R.id.ll_requst_blue2, "field 'llRequstBlue2'");
    unbinder.llRequstBlue2View = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four product fields are bound with no listeners, so unbind only nulls them.
    view = finder.findRequiredView(source, R.id.met_product_name, "field 'metProductName'");
    target.metProductName = finder.castView(view, R.id.met_product_name, "field 'metProductName'");
    view = finder.findRequiredView(source, R.id.met_product_costprice, "field 'metProductCostprice'");
    target.metProductCostprice = finder.castView(view, R.id.met_product_costprice, "field 'metProductCostprice'");
    view = finder.findRequiredView(source, R.id.met_product_no, "field 'metProductNo'");
    target.metProductNo = finder.castView(view, R.id.met_product_no, "field 'metProductNo'");
    view = finder.findRequiredView(source, R.id.met_product_retailprice, "field 'metProductRetailprice'");
    target.metProductRetailprice = finder.castView(view, R.id.met_product_retailprice, "field 'metProductRetailprice'");
    view = finder.findRequiredView(source, R.id.tv_show_pic, "field 'tv_show_pic'");
    target.tv_show_pic = finder.castView(view, R.id.tv_show_pic, "field 'tv_show_pic'");
    view = finder.findRequiredView(source, R.id.iv_pic_show, "field 'ivPicShow'");
    target.ivPicShow = finder.castView(view, R.id.iv_pic_show, "field 'ivPicShow'");
    // tvAddgoodsMore and llAddgoods mirror the supplier pair above: both are recorded and both
    // forward clicks.
    view = finder.findRequiredView(source, R.id.tv_addgoods_more, "field 'tvAddgoodsMore' and method 'onViewClicked'");
    target.tvAddgoodsMore = finder.castView(view, R.id.tv_addgoods_more, "field 'tvAddgoodsMore'");
    unbinder.tvAddgoodsMoreView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_addgoods, "field 'llAddgoods' and method 'onViewClicked'");
    target.llAddgoods = finder.castView(view, R.id.ll_addgoods, "field 'llAddgoods'");
    unbinder.llAddgoodsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The goods list, its swipe layout and the surrounding containers through ll_root are
    // field-only bindings.
    view = finder.findRequiredView(source, R.id.lvis_goods, "field 'lvis_goods'");
    target.lvis_goods = finder.castView(view, R.id.lvis_goods, "field 'lvis_goods'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    view = finder.findRequiredView(source, R.id.view_addgoods, "field 'view_addgoods'");
    target.view_addgoods = view;
    view = finder.findRequiredView(source, R.id.rl_goods, "field 'rl_goods'");
    target.rl_goods = finder.castView(view, R.id.rl_goods, "field 'rl_goods'");
    view = finder.findRequiredView(source, R.id.rl_show, "field 'rl_show'");
    target.rl_show = finder.castView(view, R.id.rl_show, "field 'rl_show'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    // fl_pic has a handler but no target field, so it is kept only in the unbinder and unbind
    // clears just its listener.
    view = finder.findRequiredView(source, R.id.fl_pic, "method 'onViewClicked'");
    unbinder.flPicView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_show is bound the same way as fl_pic: handler only, no field.
    view = finder.findRequiredView(source, R.id.fl_show, "method 'onViewClicked'");
    unbinder.flShowView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder and call unbind when the views go away, otherwise the
    // listeners and the target's view fields stay in place.
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass can return its own InnerUnbinder subtype that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds every reference needed to undo bind: the target plus each view whose listener or watcher
   * must be detached.
   */
  protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.HomeSaleOrderFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null is the marker that bindings are
     * already cleared.
     */
    private T target;

    /**
     * The view fields are package-visible so bind can fill them directly; each stays null until
     * bind reaches the matching lookup.
     */
    View llBackView;

    View tvRightBtn2View;

    View tvCustomerShowView;

    View tvGoodsView;

    View tvSaveOwingView;

    View tvSavePendingView;

    View tvSavePayView;

    View tvCustomerView;

    /**
     * Stored alongside tvCustomerView because the watcher is needed again, as the same instance,
     * to remove it.
     */
    TextWatcher tvCustomerViewTextWatcher;

    View llRequstBlueView;

    View tvAddsupplierMoreView;

    View llAddsupplierView;

    View ivSaomiaoView;

    View cetAddGoodsView;

    /**
     * Paired with cetAddGoodsView for the same removal reason as the customer watcher.
     */
    TextWatcher cetAddGoodsViewTextWatcher;

    View llRequstBlue2View;

    View tvAddgoodsMoreView;

    View llAddgoodsView;

    View flPicView;

    View flShowView;

    /**
     * Only records the target; the view fields are filled in afterwards by bind.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so subclasses cannot skip the guard or the clearing of target; they extend the
     * unbind(T) overload instead.
     */
    @Override
    public final void unbind() {
      // Makes a repeated unbind fail fast rather than touch views and fields that were already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) finishes, so an exception thrown part way leaves target
      // set and the guard does not trip on a retry.
      target = null;
    }

    /**
     * Walks the bindings in the same order as bind, removing each listener before nulling the
     * field that held that view.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      // Goes through the stored view rather than target.llBack because the field is nulled on the
      // next line.
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      tvRightBtn2View.setOnClickListener(null);
      target.tv_right_btn2 = null;
      target.toolbar = null;
      target.tvPack = null;
      tvCustomerShowView.setOnClickListener(null);
      target.tvCustomerShow = null;
      tvGoodsView.setOnClickListener(null);
      target.tv_goods = null;
      target.lvShow = null;
      tvSaveOwingView.setOnClickListener(null);
      target.tv_save_owing = null;
      tvSavePendingView.setOnClickListener(null);
      target.tv_save_pending = null;
      tvSavePayView.setOnClickListener(null);
      target.tv_save_pay = null;
      target.ll_detail = null;
      target.rl_detail = null;
      target.ll_bottom = null;
      ((TextView) tvCustomerView).removeTextChangedListener(tvCustomerViewTextWatcher);
      // Dropping the watcher releases its captured reference to the target fragment.
      tvCustomerViewTextWatcher = null;
      target.tvCustomer = null;
      target.llSelectCustemr = null;
      llRequstBlueView.setOnClickListener(null);
      target.llRequstBlue = null;
      target.met_customer_name = null;
      target.met_customer_mobile = null;
      tvAddsupplierMoreView.setOnClickListener(null);
      target.tv_addsupplier_more = null;
      llAddsupplierView.setOnClickListener(null);
      target.llAddsupplier = null;
      target.lvis_supplier = null;
      target.sw_layout_inventory_cus = null;
      target.view_supplier = null;
      target.rl_spplier = null;
      ivSaomiaoView.setOnClickListener(null);
      target.ivSaomiao = null;
      ((TextView) cetAddGoodsView).removeTextChangedListener(cetAddGoodsViewTextWatcher);
      // Same release as for the customer watcher, after it has been removed from the view.
      cetAddGoodsViewTextWatcher = null;
      target.cet_add_goods = null;
      llRequstBlue2View.setOnClickListener(null);
      target.llRequstBlue2 = null;
      target.metProductName = null;
      target.metProductCostprice = null;
      target.metProductNo = null;
      target.metProductRetailprice = null;
      target.tv_show_pic = null;
      target.ivPicShow = null;
      tvAddgoodsMoreView.setOnClickListener(null);
      target.tvAddgoodsMore = null;
      llAddgoodsView.setOnClickListener(null);
      target.llAddgoods = null;
      target.lvis_goods = null;
      target.sw_layout = null;
      target.view_addgoods = null;
      target.rl_goods = null;
      target.rl_show = null;
      target.ll_root = null;
      // fl_pic and fl_show have no target fields, so clearing their listeners is the only cleanup
      // they need.
      flPicView.setOnClickListener(null);
      flShowView.setOnClickListener(null);
    }
  }
}
