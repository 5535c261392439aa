/*
 * Connects the views of a HomeInInventory screen to the fields of that target, and routes their
 * clicks and text edits to the target's handler methods. The bind method looks up each view by
 * resource id in the given source and assigns it to a target field. For each view that gets a
 * listener, it also records the view, and any TextWatcher, in an InnerUnbinder. That unbinder is
 * returned so the caller can later detach the listeners and null the fields. Call bind once per
 * target, then unbind exactly once; a second unbind throws.
 */
package www.zhouyan.project.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import www.zhouyan.project.R;

/**
 * Typed on HomeInInventory or a subclass, so every field and handler it touches must be reachable
 * on T from this package.
 */
public class HomeInInventory$$ViewBinder<T extends www.zhouyan.project.view.fragment.HomeInInventory> implements butterknife.internal.ViewBinder<T> {
  /**
   * Works through the views in a fixed sequence. Each view goes through findRequiredView and then,
   * for most typed fields, castView. If any id is absent from the source, binding stops at that
   * view, and the fields assigned before it stay set. The quoted description is the text used in
   * that failure message.
   */
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each listener-bearing view can be stored
    // in it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView only locates the view. The following castView converts it to the declared
    // field type, so a layout whose view has a different type fails here rather than later.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The view is kept in the unbinder, not read back from the target, because unbind nulls the
    // target field. Keeping it here lets the listener still be removed.
    unbinder.llBackView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been re-enabled, so quick double taps on bound views reach the handler once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views in this binder forward to the same onViewClicked, so that method
        // must tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The description and target field keep the snake_case name tv_right_btn2, while the unbinder
    // field uses tvRightBtn2View. Both names must stay in step with the target's field.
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
    view = finder.findRequiredView(source, R.id.tv_pack, "field 'tv_pack'");
    target.tv_pack = finder.castView(view, R.id.tv_pack, "field 'tv_pack'");
    // tvCustomerShow is both a field and a click source. Its view is stored in the unbinder in the
    // next lines, like every other clickable view.
    view = finder.findRequiredView(source, R.id.tv_customer_show, "field 'tvCustomerShow' and method 'onViewClicked'");
    target.tvCustomerShow = finder.castView(view, R.id.tv_customer_show, "field 'tvCustomerShow'");
    unbinder.tvCustomerShowView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods, "field 'tv_goods' and method 'onViewClicked'");
    target.tv_goods = finder.castView(view, R.id.tv_goods, "field 'tv_goods'");
    unbinder.tvGoodsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'");
    target.lvShow = finder.castView(view, R.id.lv_show, "field 'lvShow'");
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
    // rl_detail is assigned the found view without castView, so the target field is treated as a
    // plain View and no type check runs.
    target.rl_detail = view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // The description names both the field and a text-change method. This view gets a TextWatcher
    // instead of a click listener.
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'tv_customeronTextChanged'");
    target.tvCustomer = finder.castView(view, R.id.tv_customer, "field 'tvCustomer'");
    unbinder.tvCustomerView = view;
    // The watcher instance is stored so removeTextChangedListener can be given the same object
    // later. After creation it is attached with a TextView cast, so this view must be a TextView
    // or a subclass.
    unbinder.tvCustomerViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the new text reaches the handler. The start, before and count arguments are
        // dropped, so the handler cannot tell which range changed.
        target.tv_customeronTextChanged(p0);
      }

      // beforeTextChanged and afterTextChanged are left empty because only onTextChanged is bound
      // to a target method.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.tvCustomerViewTextWatcher);
    view = finder.findRequiredView(source, R.id.ll_select_custemr, "field 'llSelectCustemr'");
    target.llSelectCustemr = finder.castView(view, R.id.ll_select_custemr, "field 'llSelectCustemr'");
    view = finder.findRequiredView(source, R.id.ll_requst_blue, "field 'llRequstBlue' and method 'onViewClicked'");
    target.llRequstBlue = finder.castView(view, R.id.ll_requst_blue, "field 'llRequstBlue'");
    unbinder.llRequstBlueView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.lvis_supplier, "field 'lvis_supplier'");
    target.lvis_supplier = finder.castView(view, R.id.lvis_supplier, "field 'lvis_supplier'");
    view = finder.findRequiredView(source, R.id.sw_layout_inventory_cus, "field 'sw_layout_inventory_cus'");
    target.sw_layout_inventory_cus = finder.castView(view, R.id.sw_layout_inventory_cus, "field 'sw_layout_inventory_cus'");
    view = finder.findRequiredView(source, R.id.view_supplier, "field 'view_supplier'");
    // view_supplier, like rl_detail, takes the raw view with no cast.
    target.view_supplier = view;
    view = finder.findRequiredView(source, R.id.rl_spplier, "field 'rl_spplier'");
    target.rl_spplier = finder.castView(view, R.id.rl_spplier, "field 'rl_spplier'");
    view = finder.findRequiredView(source, R.id.iv_saomiao, "field 'ivSaomiao' and method 'onViewClicked'");
    target.ivSaomiao = finder.castView(view, R.id.iv_saomiao, "field 'ivSaomiao'");
    unbinder.ivSaomiaoView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A second text watcher, on cet_add_goods, forwards to et_search_goods_infoonTextChanged. It
    // follows the same pattern as tvCustomer and also casts the view to TextView when attaching.
    view = finder.findRequiredView(source, R.id.cet_add_goods, "field 'cet_add_goods' and method 'et_search_goods_infoonTextChanged'");
    target.cet_add_goods = finder.castView(view, R.id.cet_add_goods, "field 'cet_add_goods'");
    unbinder.cetAddGoodsView = view;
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
    // llRequstBlue2 routes to the same onViewClicked as llRequstBlue, so the handler must check
    // the view's id to separate the two.
    view = finder.findRequiredView(source, R.id.ll_requst_blue2, "field 'llRequstBlue2' and method 'onViewClicked'");
    target.llRequstBlue2 = finder.castView(view, R.id.ll_requst_blue2, "field 'llRequstBlue2'");
    unbinder.llRequstBlue2View = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.lvis_goods, "field 'lvis_goods'");
    target.lvis_goods = finder.castView(view, R.id.lvis_goods, "field 'lvis_goods'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    view = finder.findRequiredView(source, R.id.view_addgoods, "field 'view_addgoods'");
    // view_addgoods is another uncast plain-View field.
    target.view_addgoods = view;
    view = finder.findRequiredView(source, R.id.rl_goods, "field 'rl_goods'");
    target.rl_goods = finder.castView(view, R.id.rl_goods, "field 'rl_goods'");
    view = finder.findRequiredView(source, R.id.rl_show, "field 'rl_show'");
    target.rl_show = finder.castView(view, R.id.rl_show, "field 'rl_show'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    // fl_pic has only a click binding and no target field. It is still required, so a layout
    // without it fails here, and the view is reachable only through the unbinder.
    view = finder.findRequiredView(source, R.id.fl_pic, "method 'onViewClicked'");
    unbinder.flPicView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_show is bound the same way as fl_pic: a click listener only, with no target field.
    view = finder.findRequiredView(source, R.id.fl_show, "method 'onViewClicked'");
    unbinder.flShowView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Returning the InnerUnbinder gives the caller the one handle that can undo this binding.
    return unbinder;
  }

  /**
   * This protected hook lets a subclass binder return its own InnerUnbinder subtype. bind uses
   * that result to store the views and watchers.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus each view that received a listener. This is needed because some of these
   * views have no target field, and the target fields are nulled during unbind.
   */
  protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.HomeInInventory> implements Unbinder {
    /**
     * A non-null target means the bindings are live. Setting it to null marks them cleared and
     * makes unbind refuse a second call.
     */
    private T target;

    /**
     * Each View field below is filled by bind for one clickable or watched view. unbind reads it
     * to detach that view's listener.
     */
    View llBackView;

    View tvRightBtn2View;

    View tvCustomerShowView;

    View tvGoodsView;

    View tvSaveOwingView;

    View tvSavePendingView;

    View tvSavePayView;

    /**
     * tvCustomerView is stored as a plain View and cast to TextView again in unbind, to match the
     * cast used when the watcher was attached.
     */
    View tvCustomerView;

    /**
     * This must be the same instance that was added to tvCustomerView. A new TextWatcher would not
     * be found by removeTextChangedListener.
     */
    TextWatcher tvCustomerViewTextWatcher;

    View llRequstBlueView;

    View tvAddsupplierMoreView;

    View llAddsupplierView;

    View ivSaomiaoView;

    View cetAddGoodsView;

    /**
     * Counterpart of tvCustomerViewTextWatcher for cet_add_goods. It is removed and nulled in
     * unbind in the same way.
     */
    TextWatcher cetAddGoodsViewTextWatcher;

    View llRequstBlue2View;

    View tvAddgoodsMoreView;

    View llAddgoodsView;

    View flPicView;

    View flShowView;

    /**
     * Only keeps the target. The view and watcher fields stay null until bind fills them.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final, so the already-cleared check cannot be bypassed. Subclasses change cleanup
     * only through the protected unbind(T).
     */
    @Override
    public final void unbind() {
      // A repeated call, for example from two teardown paths, throws IllegalStateException instead
      // of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Cleanup runs while target is still set. target is nulled only after unbind(target)
      // returns, so if cleanup throws, target stays set and unbind can be called again.
      unbind(target);
      target = null;
    }

    /**
     * Each listener is detached through the stored view just before the matching target field is
     * nulled, following the order in which bind attached them. This releases the handler
     * references that point back to the target.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      // Passing null removes the debouncing listener, so a late click after unbind no longer calls
      // onViewClicked on a torn-down target.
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
      // The stored watcher is nulled after removal so this unbinder no longer holds an inner class
      // that references the target.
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
      // fl_pic and fl_show have no target fields, so clearing their click listeners is the only
      // cleanup for them.
      flPicView.setOnClickListener(null);
      flShowView.setOnClickListener(null);
    }
  }
}
