/*
 * Wires the views of a ReserveOrderNewFragment layout to the fragment's fields and listeners using
 * Butter Knife, and undoes that wiring later. bind looks up each required view by resource id in
 * source, casts it to the field's type and assigns it to target. For views with handlers it also
 * attaches a click listener or TextWatcher that forwards to the fragment. Every click handler goes
 * to the single target.onViewClicked(View), so that method must tell views apart itself. Each view
 * that gets a listener is also kept on the InnerUnbinder, whose unbind detaches those listeners
 * and nulls the fields bind set; bind must run first, and unbind only once.
 */
package www.zhouyan.project.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

/**
 * Typed on T so the same binder serves the fragment class and any subclass, with field access
 * checked against ReserveOrderNewFragment.
 */
public class ReserveOrderNewFragment$$ViewBinder<T extends www.zhouyan.project.view.fragment.ReserveOrderNewFragment> implements ViewBinder<T> {
  /**
   * Returns the unbinder holding what is needed to reverse this call. The finder and source decide
   * how views are looked up. The first required view that is missing or has the wrong type makes
   * the call throw, leaving target with only the fields assigned before that point.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each listener-bearing view can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description is used only in the error message when the id is missing or the cast
    // fails; it names the field and, where present, the handler method that needed the view.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // A view that serves both a field and a click handler is looked up once and reused for both.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept so unbind can clear this view's click listener. Views that only fill fields are not
    // recorded, because nulling the fragment field is all they need.
    unbinder.llBackView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // reaches onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2' and method 'onViewClicked'");
    target.tv_right_btn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    unbinder.tvRightBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_pack, "field 'tv_pack'");
    target.tv_pack = finder.castView(view, R.id.tv_pack, "field 'tv_pack'");
    view = finder.findRequiredView(source, R.id.tv_customer_show, "field 'tvCustomerShow' and method 'onViewClicked'");
    target.tvCustomerShow = finder.castView(view, R.id.tv_customer_show, "field 'tvCustomerShow'");
    unbinder.tvCustomerShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods, "field 'tv_goods' and method 'onViewClicked'");
    target.tv_goods = finder.castView(view, R.id.tv_goods, "field 'tv_goods'");
    unbinder.tvGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'");
    target.lvShow = finder.castView(view, R.id.lv_show, "field 'lvShow'");
    view = finder.findRequiredView(source, R.id.tv_save_owing, "field 'tv_save_owing'");
    target.tv_save_owing = finder.castView(view, R.id.tv_save_owing, "field 'tv_save_owing'");
    view = finder.findRequiredView(source, R.id.tv_save_pending, "field 'tv_save_pending' and method 'onViewClicked'");
    target.tv_save_pending = finder.castView(view, R.id.tv_save_pending, "field 'tv_save_pending'");
    unbinder.tvSavePendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save_pay, "field 'tv_save_pay' and method 'onViewClicked'");
    target.tv_save_pay = finder.castView(view, R.id.tv_save_pay, "field 'tv_save_pay'");
    unbinder.tvSavePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'll_detail'");
    target.ll_detail = finder.castView(view, R.id.ll_detail, "field 'll_detail'");
    view = finder.findRequiredView(source, R.id.rl_detail, "field 'rl_detail'");
    // rl_detail receives the looked-up View directly, without castView, so no type check is made
    // for it; view_supplier and view_addgoods below are assigned the same way.
    target.rl_detail = view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // Here the handler named in the description is a text-change method rather than a click
    // method.
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'tv_customeronTextChanged'");
    target.tvCustomer = finder.castView(view, R.id.tv_customer, "field 'tvCustomer'");
    unbinder.tvCustomerView = view;
    // Only onTextChanged forwards, passing the full current text as p0; beforeTextChanged and
    // afterTextChanged do nothing, so the fragment sees each edit once. The watcher is stored
    // because removeTextChangedListener must be given this same instance.
    unbinder.tvCustomerViewTextWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.tv_customeronTextChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.tvCustomerViewTextWatcher);
    view = finder.findRequiredView(source, R.id.ll_select_custemr, "field 'llSelectCustemr'");
    target.llSelectCustemr = finder.castView(view, R.id.ll_select_custemr, "field 'llSelectCustemr'");
    view = finder.findRequiredView(source, R.id.ll_requst_blue, "field 'llRequstBlue' and method 'onViewClicked'");
    target.llRequstBlue = finder.castView(view, R.id.ll_requst_blue, "field 'llRequstBlue'");
    unbinder.llRequstBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_customer_name, "field 'met_customer_name'");
    target.met_customer_name = finder.castView(view, R.id.met_customer_name, "field 'met_customer_name'");
    view = finder.findRequiredView(source, R.id.met_customer_mobile, "field 'met_customer_mobile'");
    target.met_customer_mobile = finder.castView(view, R.id.met_customer_mobile, "field 'met_customer_mobile'");
    view = finder.findRequiredView(source, R.id.tv_addsupplier_more, "field 'tv_addsupplier_more' and method 'onViewClicked'");
    target.tv_addsupplier_more = finder.castView(view, R.id.tv_addsupplier_more, "field 'tv_addsupplier_more'");
    unbinder.tvAddsupplierMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_addsupplier, "field 'llAddsupplier' and method 'onViewClicked'");
    target.llAddsupplier = finder.castView(view, R.id.ll_addsupplier, "field 'llAddsupplier'");
    unbinder.llAddsupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lvis_supplier, "field 'lvis_supplier'");
    target.lvis_supplier = finder.castView(view, R.id.lvis_supplier, "field 'lvis_supplier'");
    view = finder.findRequiredView(source, R.id.sw_layout_inventory_cus, "field 'sw_layout_inventory_cus'");
    target.sw_layout_inventory_cus = finder.castView(view, R.id.sw_layout_inventory_cus, "field 'sw_layout_inventory_cus'");
    view = finder.findRequiredView(source, R.id.view_supplier, "field 'view_supplier'");
    target.view_supplier = view;
    view = finder.findRequiredView(source, R.id.rl_spplier, "field 'rl_spplier'");
    target.rl_spplier = finder.castView(view, R.id.rl_spplier, "field 'rl_spplier'");
    view = finder.findRequiredView(source, R.id.iv_saomiao, "field 'ivSaomiao' and method 'onViewClicked'");
    target.ivSaomiao = finder.castView(view, R.id.iv_saomiao, "field 'ivSaomiao'");
    unbinder.ivSaomiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same watcher pattern as tvCustomer: every change to cet_add_goods calls
    // et_search_goods_infoonTextChanged with the current text. This includes each keystroke and
    // text set from code.
    view = finder.findRequiredView(source, R.id.cet_add_goods, "field 'cet_add_goods' and method 'et_search_goods_infoonTextChanged'");
    target.cet_add_goods = finder.castView(view, R.id.cet_add_goods, "field 'cet_add_goods'");
    unbinder.cetAddGoodsView = view;
    unbinder.cetAddGoodsViewTextWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.et_search_goods_infoonTextChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.cetAddGoodsViewTextWatcher);
    view = finder.findRequiredView(source, R.id.ll_requst_blue2, "field 'llRequstBlue2' and method 'onViewClicked'");
    target.llRequstBlue2 = finder.castView(view, R.id.ll_requst_blue2, "field 'llRequstBlue2'");
    unbinder.llRequstBlue2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.tv_addgoods_more, "field 'tvAddgoodsMore' and method 'onViewClicked'");
    target.tvAddgoodsMore = finder.castView(view, R.id.tv_addgoods_more, "field 'tvAddgoodsMore'");
    unbinder.tvAddgoodsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_addgoods, "field 'llAddgoods' and method 'onViewClicked'");
    target.llAddgoods = finder.castView(view, R.id.ll_addgoods, "field 'llAddgoods'");
    unbinder.llAddgoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // fl_pic and fl_show have only a click handler and no field, so they are looked up but never
    // cast, and only the unbinder holds them.
    view = finder.findRequiredView(source, R.id.fl_pic, "method 'onViewClicked'");
    unbinder.flPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_show, "method 'onViewClicked'");
    unbinder.flShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // By now every field and listener handled in this method is in place; the caller keeps the
    // returned unbinder to release them.
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return an InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Static, so it keeps no reference to the binder; it holds the fragment until unbind and the
   * views whose listeners it must later detach.
   */
  protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.ReserveOrderNewFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null marks the bindings as cleared.
     */
    private T target;

    /**
     * These package-private view fields are written directly by bind and read by unbind(T); bind
     * sets each one before the unbinder is returned.
     */
    View llBackView;

    View tvRightBtn2View;

    View tvCustomerShowView;

    View tvGoodsView;

    View tvSavePendingView;

    View tvSavePayView;

    View tvCustomerView;

    /**
     * The exact watcher instance added in bind, kept so it can be removed.
     */
    TextWatcher tvCustomerViewTextWatcher;

    View llRequstBlueView;

    View tvAddsupplierMoreView;

    View llAddsupplierView;

    View ivSaomiaoView;

    View cetAddGoodsView;

    TextWatcher cetAddGoodsViewTextWatcher;

    View llRequstBlue2View;

    View tvAddgoodsMoreView;

    View llAddgoodsView;

    View flPicView;

    View flShowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the already-cleared check and the nulling of target always run; subclasses override
     * unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call throws instead of running the cleanup again against a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The per-field cleanup runs while target is still set, since it needs the fragment to null
      // its fields.
      unbind(target);
      // Cleared after the cleanup so any later call fails at the check above.
      target = null;
    }

    /**
     * Reverses bind in the same order. For each view it detaches the listener, where there is one,
     * and then nulls the matching fragment field, so the fragment no longer holds those views or
     * receives their callbacks.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      // Removing the listener matters because the listener captures target and would otherwise
      // still call onViewClicked after unbinding.
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      tvRightBtn2View.setOnClickListener(null);
      target.tv_right_btn2 = null;
      target.toolbar = null;
      target.tv_pack = null;
      tvCustomerShowView.setOnClickListener(null);
      target.tvCustomerShow = null;
      tvGoodsView.setOnClickListener(null);
      target.tv_goods = null;
      target.lvShow = null;
      target.tv_save_owing = null;
      tvSavePendingView.setOnClickListener(null);
      target.tv_save_pending = null;
      tvSavePayView.setOnClickListener(null);
      target.tv_save_pay = null;
      target.ll_detail = null;
      target.rl_detail = null;
      target.ll_bottom = null;
      ((TextView) tvCustomerView).removeTextChangedListener(tvCustomerViewTextWatcher);
      // Dropping the watcher reference lets it, and the fragment it captures, be collected even
      // while this unbinder is still reachable.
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
      // These two views have no fragment field, so detaching their listeners is the only cleanup
      // for them.
      flPicView.setOnClickListener(null);
      flShowView.setOnClickListener(null);
    }
  }
}
