/*
 * Connects the views of BuyReportSearchActivity's layout to its fields and click handlers, and
 * later disconnects them. bind looks up each required view by id inside source, casts it to the
 * field's type and stores it on the target. Views that also have a handler get a listener that
 * forwards to onViewClicked, or to tgbtn_tgbtn_showexpress for the toggle. Each view that gets a
 * listener is also kept in the InnerUnbinder that bind returns, so unbind can remove those
 * listeners and then null the target's fields. bind must run before unbind, and unbind may run
 * only once.
 */
package www.zhouyan.project.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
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
 * T is bounded by BuyReportSearchActivity, so a subclass of the activity can still be bound. The
 * fields it writes have no access modifier in the activity, so this class must stay in the same
 * package.
 */
public class BuyReportSearchActivity$$ViewBinder<T extends BuyReportSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each listener-bearing view can be recorded on it as
    // soon as it is found. createUnbinder is protected, so a subclass binder can supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup, so each view must be cast and stored before the next
    // findRequiredView overwrites it.
    View view;
    // findRequiredView throws, quoting the description string, when the id is absent from source.
    // Any layout used with this activity must therefore contain every id listed here.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    // castView checks the view against the field's declared type, e.g. tv_start_date must be a
    // ClearEditText. A mismatch throws with the same description text.
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The view itself is kept in the unbinder, so unbind can remove its listener without depending
    // on what the activity's field holds at that moment.
    unbinder.llBackView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still pending,
    // so a rapid double tap does not open a picker twice. Every click-bound view here shares
    // onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    unbinder.tvStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
    unbinder.tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_grouptype, "field 'tv_select_grouptype' and method 'onViewClicked'");
    target.tv_select_grouptype = finder.castView(view, R.id.tv_select_grouptype, "field 'tv_select_grouptype'");
    unbinder.tvSelectGrouptypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container rows such as ll_grouptype get no listener and so have no unbinder field. Only
    // their target reference is cleared on unbind.
    view = finder.findRequiredView(source, R.id.ll_grouptype, "field 'll_grouptype'");
    target.ll_grouptype = finder.castView(view, R.id.ll_grouptype, "field 'll_grouptype'");
    view = finder.findRequiredView(source, R.id.tv_select_ordertype, "field 'tv_select_ordertype' and method 'onViewClicked'");
    target.tv_select_ordertype = finder.castView(view, R.id.tv_select_ordertype, "field 'tv_select_ordertype'");
    unbinder.tvSelectOrdertypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ordertype, "field 'llOrdertype'");
    target.llOrdertype = finder.castView(view, R.id.ll_ordertype, "field 'llOrdertype'");
    view = finder.findRequiredView(source, R.id.tv_select_pro, "field 'tv_select_pro' and method 'onViewClicked'");
    target.tv_select_pro = finder.castView(view, R.id.tv_select_pro, "field 'tv_select_pro'");
    unbinder.tvSelectProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pro, "field 'llPro'");
    target.llPro = finder.castView(view, R.id.ll_pro, "field 'llPro'");
    view = finder.findRequiredView(source, R.id.tv_propertys2, "field 'tv_propertys2' and method 'onViewClicked'");
    target.tv_propertys2 = finder.castView(view, R.id.tv_propertys2, "field 'tv_propertys2'");
    unbinder.tvPropertys2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_colors2, "field 'tv_colors2' and method 'onViewClicked'");
    target.tv_colors2 = finder.castView(view, R.id.tv_colors2, "field 'tv_colors2'");
    unbinder.tvColors2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color2, "field 'llColor2'");
    target.llColor2 = finder.castView(view, R.id.ll_color2, "field 'llColor2'");
    view = finder.findRequiredView(source, R.id.tv_sizes2, "field 'tv_sizes2' and method 'onViewClicked'");
    target.tv_sizes2 = finder.castView(view, R.id.tv_sizes2, "field 'tv_sizes2'");
    unbinder.tvSizes2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_size2, "field 'llSize2'");
    target.llSize2 = finder.castView(view, R.id.ll_size2, "field 'llSize2'");
    view = finder.findRequiredView(source, R.id.ll_show_pro, "field 'llShowPro'");
    target.llShowPro = finder.castView(view, R.id.ll_show_pro, "field 'llShowPro'");
    view = finder.findRequiredView(source, R.id.tv_suname, "field 'tv_suname'");
    target.tv_suname = finder.castView(view, R.id.tv_suname, "field 'tv_suname'");
    view = finder.findRequiredView(source, R.id.tv_select_supplier, "field 'tv_select_supplier' and method 'onViewClicked'");
    target.tv_select_supplier = finder.castView(view, R.id.tv_select_supplier, "field 'tv_select_supplier'");
    unbinder.tvSelectSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pam, "field 'llPam'");
    target.llPam = finder.castView(view, R.id.ll_pam, "field 'llPam'");
    view = finder.findRequiredView(source, R.id.tv_selelct_shop, "field 'tv_selelct_shop' and method 'onViewClicked'");
    target.tv_selelct_shop = finder.castView(view, R.id.tv_selelct_shop, "field 'tv_selelct_shop'");
    unbinder.tvSelelctShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shops, "field 'llShops'");
    target.llShops = finder.castView(view, R.id.ll_shops, "field 'llShops'");
    view = finder.findRequiredView(source, R.id.tv_selelct_peo, "field 'tv_selelct_peo' and method 'onViewClicked'");
    target.tv_selelct_peo = finder.castView(view, R.id.tv_selelct_peo, "field 'tv_selelct_peo'");
    unbinder.tvSelelctPeoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_peo, "field 'llPeo'");
    target.llPeo = finder.castView(view, R.id.ll_peo, "field 'llPeo'");
    view = finder.findRequiredView(source, R.id.tv_selelct_sale, "field 'tv_selelct_sale' and method 'onViewClicked'");
    target.tv_selelct_sale = finder.castView(view, R.id.tv_selelct_sale, "field 'tv_selelct_sale'");
    unbinder.tvSelelctSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sale, "field 'llSale'");
    target.llSale = finder.castView(view, R.id.ll_sale, "field 'llSale'");
    view = finder.findRequiredView(source, R.id.tv_select_returnstate, "field 'tv_select_returnstate' and method 'onViewClicked'");
    target.tv_select_returnstate = finder.castView(view, R.id.tv_select_returnstate, "field 'tv_select_returnstate'");
    unbinder.tvSelectReturnstateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_saveadd, "field 'll_saveadd' and method 'onViewClicked'");
    target.ll_saveadd = finder.castView(view, R.id.ll_saveadd, "field 'll_saveadd'");
    unbinder.llSaveAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "field 'll_save' and method 'onViewClicked'");
    target.ll_save = finder.castView(view, R.id.ll_save, "field 'll_save'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    // The toggle is bound to a checked-change listener rather than a click listener. Its
    // description names tgbtn_tgbtn_showexpress, the method that receives both the button and its
    // new state.
    view = finder.findRequiredView(source, R.id.tgbtn_showexpress, "field 'tgbtn_showexpress' and method 'tgbtn_tgbtn_showexpress'");
    target.tgbtn_showexpress = finder.castView(view, R.id.tgbtn_showexpress, "field 'tgbtn_showexpress'");
    unbinder.tgbtnShowexpressView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards both arguments unchanged. The activity's handler stores only the boolean, in
        // its search bean.
        target.tgbtn_tgbtn_showexpress(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_supplier, "field 'll_supplier'");
    target.ll_supplier = finder.castView(view, R.id.ll_supplier, "field 'll_supplier'");
    view = finder.findRequiredView(source, R.id.tv_select_supplier2, "field 'tv_select_supplier2' and method 'onViewClicked'");
    target.tv_select_supplier2 = finder.castView(view, R.id.tv_select_supplier2, "field 'tv_select_supplier2'");
    unbinder.tvSelectSupplier2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    unbinder.tvStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_state, "field 'llState'");
    target.llState = finder.castView(view, R.id.ll_state, "field 'llState'");
    // The returned unbinder holds the only references this binder keeps to the listener-bearing
    // views.
    return unbinder;
  }

  /**
   * Called once per bind. A subclass can override it to return its own unbinder for this target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus each view that was given a listener. It is static, so it keeps no
   * reference to the binder instance that created it.
   */
  protected static class InnerUnbinder<T extends BuyReportSearchActivity> implements Unbinder {
    /**
     * Set at construction and nulled by unbind. A null value marks the bindings as cleared.
     */
    private T target;

    /**
     * Each View field below mirrors one listener-bearing view found in bind; for example,
     * llBackView is the same view as target.llBack. These fields are set in bind and read in
     * unbind(T).
     */
    View llBackView;

    View tvStartDateView;

    View tvEndDateView;

    View tvSelectGrouptypeView;

    View tvSelectOrdertypeView;

    View tvSelectProView;

    View tvPropertys2View;

    View tvColors2View;

    View tvSizes2View;

    View tvSelectSupplierView;

    View tvSelelctShopView;

    View tvSelelctPeoView;

    View tvSelelctSaleView;

    View tvSelectReturnstateView;

    View llSaveAddView;

    View llSaveView;

    View tgbtnShowexpressView;

    View tvSelectSupplier2View;

    View tvStateView;

    /**
     * A null target would make the first unbind report the bindings as already cleared.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds the target already nulled and throws, so callers must unbind exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target after cleanup drops this unbinder's reference to the activity and arms
      // the guard above.
      target = null;
    }

    /**
     * Follows the same order as bind. For each view it first removes the listener through the
     * saved View field, then nulls the activity field; container views are only nulled. A new
     * handler added to bind needs a matching line here, or its listener stays attached.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      tvStartDateView.setOnClickListener(null);
      target.tvStartDate = null;
      tvEndDateView.setOnClickListener(null);
      target.tvEndDate = null;
      tvSelectGrouptypeView.setOnClickListener(null);
      target.tv_select_grouptype = null;
      target.ll_grouptype = null;
      tvSelectOrdertypeView.setOnClickListener(null);
      target.tv_select_ordertype = null;
      target.llOrdertype = null;
      tvSelectProView.setOnClickListener(null);
      target.tv_select_pro = null;
      target.llPro = null;
      tvPropertys2View.setOnClickListener(null);
      target.tv_propertys2 = null;
      tvColors2View.setOnClickListener(null);
      target.tv_colors2 = null;
      target.llColor2 = null;
      tvSizes2View.setOnClickListener(null);
      target.tv_sizes2 = null;
      target.llSize2 = null;
      target.llShowPro = null;
      target.tv_suname = null;
      tvSelectSupplierView.setOnClickListener(null);
      target.tv_select_supplier = null;
      target.llPam = null;
      tvSelelctShopView.setOnClickListener(null);
      target.tv_selelct_shop = null;
      target.llShops = null;
      tvSelelctPeoView.setOnClickListener(null);
      target.tv_selelct_peo = null;
      target.llPeo = null;
      tvSelelctSaleView.setOnClickListener(null);
      target.tv_selelct_sale = null;
      target.llSale = null;
      tvSelectReturnstateView.setOnClickListener(null);
      target.tv_select_returnstate = null;
      llSaveAddView.setOnClickListener(null);
      target.ll_saveadd = null;
      llSaveView.setOnClickListener(null);
      target.ll_save = null;
      target.ll_bottom = null;
      target.ll_root = null;
      ((CompoundButton) tgbtnShowexpressView).setOnCheckedChangeListener(null);
      // Nulled only after the toggle's listener has been removed just above, as with the
      // click-bound views.
      target.tgbtn_showexpress = null;
      target.ll_supplier = null;
      tvSelectSupplier2View.setOnClickListener(null);
      target.tv_select_supplier2 = null;
      tvStateView.setOnClickListener(null);
      target.tvState = null;
      target.llState = null;
    }
  }
}
