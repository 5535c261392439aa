/*
 * Connects a BuySearchFragment to the views of its inflated layout through Butter Knife's Finder.
 * bind looks up each required view by resource id and casts it into the matching fragment field.
 * For clickable views it also installs a debouncing listener that forwards to the fragment's
 * single onViewClicked handler. Every view that gets a listener is recorded on an InnerUnbinder,
 * which bind returns. Calling unbind on that object detaches those listeners and nulls every bound
 * field, and it may be called only once per bind.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * The type parameter lets any subclass of BuySearchFragment reuse these bindings, because every
 * field and handler is reached through the BuySearchFragment type.
 */
public class BuySearchFragment$$ViewBinder<T extends BuySearchFragment> implements ViewBinder<T> {
  /**
   * Binds in layout order and reuses one local view variable for each lookup. findRequiredView
   * throws when an id is not found in source, so a layout missing any of these ids fails here
   * rather than later with a null field. The quoted description strings only feed that error
   * message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be stored on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept so unbind can later remove this view's listener; views bound without a listener are
    // never stored on the unbinder.
    unbinder.llBackView = view;
    // Every clickable view shares one handler, and the fragment tells them apart by view id.
    // Butter Knife's debouncing wrapper ignores further debounced clicks until the current one has
    // been posted through, so a quick double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Toolbar, order number input and the row containers are bound without listeners, so unbind
    // only has to null their fields.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.met_orderno, "field 'metOrderno'");
    target.metOrderno = finder.castView(view, R.id.met_orderno, "field 'metOrderno'");
    view = finder.findRequiredView(source, R.id.ll_orderno, "field 'llOrderno'");
    target.llOrderno = finder.castView(view, R.id.ll_orderno, "field 'llOrderno'");
    view = finder.findRequiredView(source, R.id.tv_select_pro, "field 'tvSelectPro' and method 'onViewClicked'");
    target.tvSelectPro = finder.castView(view, R.id.tv_select_pro, "field 'tvSelectPro'");
    unbinder.tvSelectProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pro, "field 'llPro'");
    target.llPro = finder.castView(view, R.id.ll_pro, "field 'llPro'");
    view = finder.findRequiredView(source, R.id.tv_propertys, "field 'tvPropertys' and method 'onViewClicked'");
    target.tvPropertys = finder.castView(view, R.id.tv_propertys, "field 'tvPropertys'");
    unbinder.tvPropertysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_colors, "field 'tvColors' and method 'onViewClicked'");
    target.tvColors = finder.castView(view, R.id.tv_colors, "field 'tvColors'");
    unbinder.tvColorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color, "field 'llColor'");
    target.llColor = finder.castView(view, R.id.ll_color, "field 'llColor'");
    view = finder.findRequiredView(source, R.id.tv_sizes, "field 'tvSizes' and method 'onViewClicked'");
    target.tvSizes = finder.castView(view, R.id.tv_sizes, "field 'tvSizes'");
    unbinder.tvSizesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_size, "field 'llSize'");
    target.llSize = finder.castView(view, R.id.ll_size, "field 'llSize'");
    view = finder.findRequiredView(source, R.id.ll_show_pro, "field 'llShowPro'");
    target.llShowPro = finder.castView(view, R.id.ll_show_pro, "field 'llShowPro'");
    // tv_suname is a plain label whose text the fragment rewrites for each order type, so it needs
    // no click handling.
    view = finder.findRequiredView(source, R.id.tv_suname, "field 'tv_suname'");
    target.tv_suname = finder.castView(view, R.id.tv_suname, "field 'tv_suname'");
    view = finder.findRequiredView(source, R.id.tv_select_supplier, "field 'tvSelectSupplier' and method 'onViewClicked'");
    target.tvSelectSupplier = finder.castView(view, R.id.tv_select_supplier, "field 'tvSelectSupplier'");
    unbinder.tvSelectSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pam, "field 'llPam'");
    target.llPam = finder.castView(view, R.id.ll_pam, "field 'llPam'");
    view = finder.findRequiredView(source, R.id.tv_selelct_shop, "field 'tvSelelctShop' and method 'onViewClicked'");
    target.tvSelelctShop = finder.castView(view, R.id.tv_selelct_shop, "field 'tvSelelctShop'");
    unbinder.tvSelelctShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shops, "field 'llShops'");
    target.llShops = finder.castView(view, R.id.ll_shops, "field 'llShops'");
    view = finder.findRequiredView(source, R.id.tv_selelct_peo, "field 'tvSelelctPeo' and method 'onViewClicked'");
    target.tvSelelctPeo = finder.castView(view, R.id.tv_selelct_peo, "field 'tvSelelctPeo'");
    unbinder.tvSelelctPeoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_peo, "field 'llPeo'");
    target.llPeo = finder.castView(view, R.id.ll_peo, "field 'llPeo'");
    view = finder.findRequiredView(source, R.id.tv_selelct_sale, "field 'tvSelelctSale' and method 'onViewClicked'");
    target.tvSelelctSale = finder.castView(view, R.id.tv_selelct_sale, "field 'tvSelelctSale'");
    unbinder.tvSelelctSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sale, "field 'llSale'");
    target.llSale = finder.castView(view, R.id.ll_sale, "field 'llSale'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    unbinder.tvStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
    unbinder.tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_date, "field 'llDate'");
    target.llDate = finder.castView(view, R.id.ll_date, "field 'llDate'");
    view = finder.findRequiredView(source, R.id.tv_select_ordertype, "field 'tvSelectOrdertype' and method 'onViewClicked'");
    target.tvSelectOrdertype = finder.castView(view, R.id.tv_select_ordertype, "field 'tvSelectOrdertype'");
    unbinder.tvSelectOrdertypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ordertype, "field 'llOrdertype'");
    target.llOrdertype = finder.castView(view, R.id.ll_ordertype, "field 'llOrdertype'");
    view = finder.findRequiredView(source, R.id.tv_stateorder, "field 'tvStateorder' and method 'onViewClicked'");
    target.tvStateorder = finder.castView(view, R.id.tv_stateorder, "field 'tvStateorder'");
    unbinder.tvStateorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_stateorder, "field 'llStateorder'");
    target.llStateorder = finder.castView(view, R.id.ll_stateorder, "field 'llStateorder'");
    view = finder.findRequiredView(source, R.id.tv_state_list, "field 'tvStateList' and method 'onViewClicked'");
    target.tvStateList = finder.castView(view, R.id.tv_state_list, "field 'tvStateList'");
    unbinder.tvStateListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_state_list, "field 'llStateList'");
    target.llStateList = finder.castView(view, R.id.ll_state_list, "field 'llStateList'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    unbinder.tvStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_state, "field 'llState'");
    target.llState = finder.castView(view, R.id.ll_state, "field 'llState'");
    view = finder.findRequiredView(source, R.id.ll_saveadd, "field 'llSaveadd' and method 'onViewClicked'");
    target.llSaveadd = finder.castView(view, R.id.ll_saveadd, "field 'llSaveadd'");
    unbinder.llSaveaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_bottom and ll_root carry no click handlers; the fragment uses them for its soft keyboard
    // height logic.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_supplier, "field 'll_supplier'");
    target.ll_supplier = finder.castView(view, R.id.ll_supplier, "field 'll_supplier'");
    // The unbinder field for this view uses a camel-case name, while the fragment field keeps its
    // underscore name; the two refer to the same view object.
    view = finder.findRequiredView(source, R.id.tv_select_supplier2, "field 'tv_select_supplier2' and method 'onViewClicked'");
    target.tv_select_supplier2 = finder.castView(view, R.id.tv_select_supplier2, "field 'tv_select_supplier2'");
    unbinder.tvSelectSupplier2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_deliverstate, "field 'll_deliverstate'");
    target.ll_deliverstate = finder.castView(view, R.id.ll_deliverstate, "field 'll_deliverstate'");
    view = finder.findRequiredView(source, R.id.tv_deliverstate, "field 'tv_deliverstate' and method 'onViewClicked'");
    target.tv_deliverstate = finder.castView(view, R.id.tv_deliverstate, "field 'tv_deliverstate'");
    unbinder.tvDeliverstateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_printstate, "field 'll_printstate'");
    target.ll_printstate = finder.castView(view, R.id.ll_printstate, "field 'll_printstate'");
    view = finder.findRequiredView(source, R.id.tv_printstate, "field 'tv_printstate' and method 'onViewClicked'");
    target.tv_printstate = finder.castView(view, R.id.tv_printstate, "field 'tv_printstate'");
    unbinder.tvPrintstateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The returned unbinder is the only handle for tearing down these bindings and listeners.
    return unbinder;
  }

  /**
   * Overridable factory, so a binder subclass can return its own InnerUnbinder subclass with extra
   * views to release.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment and each listener-bearing view from a single bind call.
   */
  protected static class InnerUnbinder<T extends BuySearchFragment> implements Unbinder {
    /**
     * Set to null by the first unbind; that null is what makes a second call throw.
     */
    private T target;

    /**
     * Each View field here is the same object assigned to the matching fragment field. It is kept
     * separately so its listener can still be removed even though the fragment field is nulled in
     * the same pass.
     */
    View llBackView;

    View tvSelectProView;

    View tvPropertysView;

    View tvColorsView;

    View tvSizesView;

    View tvSelectSupplierView;

    View tvSelelctShopView;

    View tvSelelctPeoView;

    View tvSelelctSaleView;

    View tvStartDateView;

    View tvEndDateView;

    View tvSelectOrdertypeView;

    View tvStateorderView;

    View tvStateListView;

    View tvStateView;

    View llSaveaddView;

    View llSaveView;

    View tvSelectSupplier2View;

    View tvDeliverstateView;

    View tvPrintstateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of silently working on an already cleared fragment. The
      // overridable unbind(T) runs before the target reference is dropped.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each clickable view, the stored reference is used to remove its listener before the
     * matching fragment field is nulled. This stops the views from calling back into a fragment
     * whose fields are gone. Each field that bind assigned is nulled here, including the ones that
     * never had a listener.
     */
    protected void unbind(T target) {
      this.llBackView.setOnClickListener(null);
      target.llBack = null;
      target.toolbar = null;
      target.metOrderno = null;
      target.llOrderno = null;
      this.tvSelectProView.setOnClickListener(null);
      target.tvSelectPro = null;
      target.llPro = null;
      this.tvPropertysView.setOnClickListener(null);
      target.tvPropertys = null;
      this.tvColorsView.setOnClickListener(null);
      target.tvColors = null;
      target.llColor = null;
      this.tvSizesView.setOnClickListener(null);
      target.tvSizes = null;
      target.llSize = null;
      target.llShowPro = null;
      target.tv_suname = null;
      this.tvSelectSupplierView.setOnClickListener(null);
      target.tvSelectSupplier = null;
      target.llPam = null;
      this.tvSelelctShopView.setOnClickListener(null);
      target.tvSelelctShop = null;
      target.llShops = null;
      this.tvSelelctPeoView.setOnClickListener(null);
      target.tvSelelctPeo = null;
      target.llPeo = null;
      this.tvSelelctSaleView.setOnClickListener(null);
      target.tvSelelctSale = null;
      target.llSale = null;
      this.tvStartDateView.setOnClickListener(null);
      target.tvStartDate = null;
      this.tvEndDateView.setOnClickListener(null);
      target.tvEndDate = null;
      target.llDate = null;
      this.tvSelectOrdertypeView.setOnClickListener(null);
      target.tvSelectOrdertype = null;
      target.llOrdertype = null;
      this.tvStateorderView.setOnClickListener(null);
      target.tvStateorder = null;
      target.llStateorder = null;
      this.tvStateListView.setOnClickListener(null);
      target.tvStateList = null;
      target.llStateList = null;
      this.tvStateView.setOnClickListener(null);
      target.tvState = null;
      target.llState = null;
      this.llSaveaddView.setOnClickListener(null);
      target.llSaveadd = null;
      this.llSaveView.setOnClickListener(null);
      target.llSave = null;
      target.ll_bottom = null;
      target.ll_root = null;
      target.ll_supplier = null;
      this.tvSelectSupplier2View.setOnClickListener(null);
      target.tv_select_supplier2 = null;
      target.ll_deliverstate = null;
      this.tvDeliverstateView.setOnClickListener(null);
      target.tv_deliverstate = null;
      target.ll_printstate = null;
      this.tvPrintstateView.setOnClickListener(null);
      target.tv_printstate = null;
    }
  }
}
