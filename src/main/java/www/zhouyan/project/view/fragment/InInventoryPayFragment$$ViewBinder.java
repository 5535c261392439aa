/*
 * Binds the views of an InInventoryPayFragment layout to the fragment's fields with Butter Knife
 * and wires the clickable ones to the fragment's handlers. bind walks a fixed list of resource ids
 * in source and casts each view it finds to its field type. Nine views send debounced clicks to
 * onViewClicked, and one toggle sends check changes to tgbtn_addpayOnCheckedChanged. Each view
 * that gets a listener is also stored on an InnerUnbinder. That unbinder is returned, so the
 * fragment can later detach those listeners and clear its fields with one unbind call.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * T is bounded by InInventoryPayFragment, so bind can assign its view fields and call its handlers
 * directly on target.
 */
public class InInventoryPayFragment$$ViewBinder<T extends InInventoryPayFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so each view that gets a listener can be recorded
    // on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required. A missing id throws, with the quoted description in the message,
    // and castView throws the same way if the view's class does not fit the field. The layout must
    // therefore hold all of these views with matching types.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    // The view with id tv_right_btn is stored in the field iv_right_btn. The field name, not the
    // id, decides which member of the fragment is set.
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'iv_right_btn'");
    target.iv_right_btn = finder.castView(view, R.id.tv_right_btn, "field 'iv_right_btn'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer'");
    target.tvCustomer = finder.castView(view, R.id.tv_customer, "field 'tvCustomer'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    // The description names both a field and a method, because this view is assigned and also
    // given a click listener. The unbinder keeps the view so that listener can be cleared.
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2' and method 'onViewClicked'");
    target.tv_right_btn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    unbinder.tvRightBtn2View = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until a runnable
    // it posts re-enables it. It then passes the clicked view to onViewClicked, which is the only
    // thing the fragment receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pack, "field 'tv_pack'");
    target.tv_pack = finder.castView(view, R.id.tv_pack, "field 'tv_pack'");
    view = finder.findRequiredView(source, R.id.tv_owing, "field 'tv_owing'");
    target.tv_owing = finder.castView(view, R.id.tv_owing, "field 'tv_owing'");
    view = finder.findRequiredView(source, R.id.tv_owing_shop, "field 'tv_owing_shop'");
    target.tv_owing_shop = finder.castView(view, R.id.tv_owing_shop, "field 'tv_owing_shop'");
    view = finder.findRequiredView(source, R.id.tv_owing2, "field 'tv_owing2'");
    target.tv_owing2 = finder.castView(view, R.id.tv_owing2, "field 'tv_owing2'");
    view = finder.findRequiredView(source, R.id.ll_add_money, "field 'll_add_money'");
    target.ll_add_money = finder.castView(view, R.id.ll_add_money, "field 'll_add_money'");
    view = finder.findRequiredView(source, R.id.tv_save_pay, "field 'tv_save_pay'");
    target.tv_save_pay = finder.castView(view, R.id.tv_save_pay, "field 'tv_save_pay'");
    view = finder.findRequiredView(source, R.id.tv_amount2, "field 'tv_amount2'");
    target.tv_amount2 = finder.castView(view, R.id.tv_amount2, "field 'tv_amount2'");
    view = finder.findRequiredView(source, R.id.tv_owing_balance, "field 'tv_owing_balance'");
    target.tv_owing_balance = finder.castView(view, R.id.tv_owing_balance, "field 'tv_owing_balance'");
    view = finder.findRequiredView(source, R.id.tv_owing_balance_shop, "field 'tv_owing_balance_shop'");
    target.tv_owing_balance_shop = finder.castView(view, R.id.tv_owing_balance_shop, "field 'tv_owing_balance_shop'");
    // Of the save-related views, only llSave gets a listener here. tv_save_pay, ll_save_pending
    // and tv_save_pending are bound as plain fields, and this binder gives them no listener.
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save_pending, "field 'll_save_pending'");
    target.ll_save_pending = finder.castView(view, R.id.ll_save_pending, "field 'll_save_pending'");
    view = finder.findRequiredView(source, R.id.tv_name_amountall, "field 'tv_name_amountall'");
    target.tv_name_amountall = finder.castView(view, R.id.tv_name_amountall, "field 'tv_name_amountall'");
    view = finder.findRequiredView(source, R.id.ll_custoemr, "field 'll_custoemr'");
    target.ll_custoemr = finder.castView(view, R.id.ll_custoemr, "field 'll_custoemr'");
    view = finder.findRequiredView(source, R.id.tv_rabate, "field 'tvRabate'");
    target.tvRabate = finder.castView(view, R.id.tv_rabate, "field 'tvRabate'");
    view = finder.findRequiredView(source, R.id.tv_rabate_amount, "field 'tvRabateAmount'");
    target.tvRabateAmount = finder.castView(view, R.id.tv_rabate_amount, "field 'tvRabateAmount'");
    view = finder.findRequiredView(source, R.id.ll_moling, "field 'll_moling'");
    target.ll_moling = finder.castView(view, R.id.ll_moling, "field 'll_moling'");
    view = finder.findRequiredView(source, R.id.tv_smallamount, "field 'tvSmallamount'");
    target.tvSmallamount = finder.castView(view, R.id.tv_smallamount, "field 'tvSmallamount'");
    view = finder.findRequiredView(source, R.id.ll_act, "field 'll_act'");
    target.ll_act = finder.castView(view, R.id.ll_act, "field 'll_act'");
    view = finder.findRequiredView(source, R.id.tv_shouamount, "field 'tv_shouamount'");
    target.tv_shouamount = finder.castView(view, R.id.tv_shouamount, "field 'tv_shouamount'");
    view = finder.findRequiredView(source, R.id.tv_actamount, "field 'tvActamount'");
    target.tvActamount = finder.castView(view, R.id.tv_actamount, "field 'tvActamount'");
    view = finder.findRequiredView(source, R.id.ll_act2, "field 'll_act2'");
    target.ll_act2 = finder.castView(view, R.id.ll_act2, "field 'll_act2'");
    view = finder.findRequiredView(source, R.id.tv_shouamount2, "field 'tv_shouamount2'");
    target.tv_shouamount2 = finder.castView(view, R.id.tv_shouamount2, "field 'tv_shouamount2'");
    view = finder.findRequiredView(source, R.id.tv_actamount2, "field 'tvActamount2'");
    target.tvActamount2 = finder.castView(view, R.id.tv_actamount2, "field 'tvActamount2'");
    view = finder.findRequiredView(source, R.id.tv_save_pending, "field 'tv_save_pending'");
    target.tv_save_pending = finder.castView(view, R.id.tv_save_pending, "field 'tv_save_pending'");
    view = finder.findRequiredView(source, R.id.et_memo, "field 'et_memo'");
    target.et_memo = finder.castView(view, R.id.et_memo, "field 'et_memo'");
    // Here id ll_root fills a field also named ll_root, while the buy binder stores the same id in
    // ll_root_add. Each binder touches only its own fragment's fields.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.tv_allintegral, "field 'tv_allintegral'");
    target.tv_allintegral = finder.castView(view, R.id.tv_allintegral, "field 'tv_allintegral'");
    view = finder.findRequiredView(source, R.id.cet_consumptionintegral, "field 'cet_consumptionintegral'");
    target.cet_consumptionintegral = finder.castView(view, R.id.cet_consumptionintegral, "field 'cet_consumptionintegral'");
    view = finder.findRequiredView(source, R.id.tv_allintegralamount, "field 'tv_allintegralamount'");
    target.tv_allintegralamount = finder.castView(view, R.id.tv_allintegralamount, "field 'tv_allintegralamount'");
    view = finder.findRequiredView(source, R.id.tv_owingintegral, "field 'tv_owingintegral'");
    target.tv_owingintegral = finder.castView(view, R.id.tv_owingintegral, "field 'tv_owingintegral'");
    view = finder.findRequiredView(source, R.id.ll_integral, "field 'llIntegral'");
    target.llIntegral = finder.castView(view, R.id.ll_integral, "field 'llIntegral'");
    view = finder.findRequiredView(source, R.id.tv_smallamount2, "field 'tv_smallamount2'");
    target.tv_smallamount2 = finder.castView(view, R.id.tv_smallamount2, "field 'tv_smallamount2'");
    view = finder.findRequiredView(source, R.id.sv_view, "field 'sv_view'");
    target.sv_view = finder.castView(view, R.id.sv_view, "field 'sv_view'");
    view = finder.findRequiredView(source, R.id.ll_addpay, "field 'll_addpay'");
    target.ll_addpay = finder.castView(view, R.id.ll_addpay, "field 'll_addpay'");
    // The toggle is cast to CompoundButton because setOnCheckedChangeListener is not on View. This
    // listener is not debounced, so tgbtn_addpayOnCheckedChanged runs on every change of checked
    // state, including changes made by calling setChecked in code.
    view = finder.findRequiredView(source, R.id.tgbtn_addpay, "field 'tgbtn_addpay' and method 'tgbtn_addpayOnCheckedChanged'");
    target.tgbtn_addpay = finder.castView(view, R.id.tgbtn_addpay, "field 'tgbtn_addpay'");
    unbinder.tgbtnAddpayView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state reported by the toggle.
        target.tgbtn_addpayOnCheckedChanged(p0, p1);
      }
    });
    // ivBtnDel, tvSelectIcon and ivSelectIcon share onViewClicked with the toolbar and save views.
    // The handler gets only the View and must tell the sources apart from it.
    view = finder.findRequiredView(source, R.id.iv_btn_del, "field 'ivBtnDel' and method 'onViewClicked'");
    target.ivBtnDel = finder.castView(view, R.id.iv_btn_del, "field 'ivBtnDel'");
    unbinder.ivBtnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_icon, "field 'tvSelectIcon' and method 'onViewClicked'");
    target.tvSelectIcon = finder.castView(view, R.id.tv_select_icon, "field 'tvSelectIcon'");
    unbinder.tvSelectIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_icon, "field 'ivSelectIcon' and method 'onViewClicked'");
    target.ivSelectIcon = finder.castView(view, R.id.iv_select_icon, "field 'ivSelectIcon'");
    unbinder.ivSelectIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next four views get only a click listener and no fragment field. The unbinder's
    // reference is the only one this binder keeps, and unbind uses it to detach them.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_smallamount_onclick, "method 'onViewClicked'");
    unbinder.tvSmallamountOnclickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rabate_onclick, "method 'onViewClicked'");
    unbinder.tvRabateOnclickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_owingbalance, "method 'onViewClicked'");
    unbinder.llOwingbalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The returned unbinder holds target until unbind is called, so the fragment stays reachable
    // through it until then.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment and the ten views that received listeners. These fields are typed View, so
   * unbind must cast the toggle back to CompoundButton.
   */
  protected static class InnerUnbinder<T extends InInventoryPayFragment> implements Unbinder {
    private T target;

    View tvRightBtn2View;

    View llSaveView;

    View tgbtnAddpayView;

    View ivBtnDelView;

    View tvSelectIconView;

    View ivSelectIconView;

    View llBackView;

    View tvSmallamountOnclickView;

    View tvRabateOnclickView;

    View llOwingbalanceView;

    /**
     * Only target is set here. The ten view fields are filled by bind as it goes, so unbind(T)
     * depends on bind having finished.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of running unbind(T) on a null target, because target is
      // cleared right after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are cleared in the order bind set them. For each view with a listener, the listener
     * is detached first through the unbinder's own reference, so a later click or toggle cannot
     * reach the fragment once its fields are gone.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tv_save = null;
      target.iv_right_btn = null;
      target.toolbar = null;
      target.tvCustomer = null;
      target.tvShop = null;
      tvRightBtn2View.setOnClickListener(null);
      target.tv_right_btn2 = null;
      target.tv_pack = null;
      target.tv_owing = null;
      target.tv_owing_shop = null;
      target.tv_owing2 = null;
      target.ll_add_money = null;
      target.tv_save_pay = null;
      target.tv_amount2 = null;
      target.tv_owing_balance = null;
      target.tv_owing_balance_shop = null;
      llSaveView.setOnClickListener(null);
      target.llSave = null;
      target.ll_save_pending = null;
      target.tv_name_amountall = null;
      target.ll_custoemr = null;
      target.tvRabate = null;
      target.tvRabateAmount = null;
      target.ll_moling = null;
      target.tvSmallamount = null;
      target.ll_act = null;
      target.tv_shouamount = null;
      target.tvActamount = null;
      target.ll_act2 = null;
      target.tv_shouamount2 = null;
      target.tvActamount2 = null;
      target.tv_save_pending = null;
      target.et_memo = null;
      target.ll_root = null;
      target.ll_bottom = null;
      target.tv_allintegral = null;
      target.cet_consumptionintegral = null;
      target.tv_allintegralamount = null;
      target.tv_owingintegral = null;
      target.llIntegral = null;
      target.tv_smallamount2 = null;
      target.sv_view = null;
      target.ll_addpay = null;
      ((CompoundButton) tgbtnAddpayView).setOnCheckedChangeListener(null);
      target.tgbtn_addpay = null;
      ivBtnDelView.setOnClickListener(null);
      target.ivBtnDel = null;
      tvSelectIconView.setOnClickListener(null);
      target.tvSelectIcon = null;
      ivSelectIconView.setOnClickListener(null);
      target.ivSelectIcon = null;
      // These four views have no fragment field, so only their listeners are cleared.
      llBackView.setOnClickListener(null);
      tvSmallamountOnclickView.setOnClickListener(null);
      tvRabateOnclickView.setOnClickListener(null);
      llOwingbalanceView.setOnClickListener(null);
    }
  }
}
