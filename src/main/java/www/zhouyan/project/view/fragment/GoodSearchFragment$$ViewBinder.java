/*
 * Connects a GoodSearchFragment to the views of its inflated layout, and later disconnects it.
 * bind looks up each view by id through the Finder and casts it into the matching fragment field.
 * For interactive views it also installs a listener that forwards to the fragment: taps go through
 * a DebouncingOnClickListener to onViewClicked, and toggle changes go to that toggle's own
 * handler. Each view that received a listener is also kept in an InnerUnbinder, whose unbind
 * removes those listeners and nulls the fragment fields. bind must run before fragment code
 * touches these fields, and unbind may be called only once per bind.
 */
package www.zhouyan.project.view.fragment;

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
 * Generic in T, so a subclass of GoodSearchFragment can be bound with the same code; T fixes the
 * field types the binder writes into.
 */
public class GoodSearchFragment$$ViewBinder<T extends www.zhouyan.project.view.fragment.GoodSearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each listener-bearing view can be recorded in it as
    // soon as it is wired; createUnbinder is the hook a subclass can override to supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every lookup, and each findRequiredView call overwrites it, so a view must be
    // stored in the unbinder before the next lookup replaces it.
    View view;
    // findRequiredView fails when the id is not found in source, and the description string is
    // used only in that failure message. Every lookup in this method is required, so the layout
    // must contain all of these ids.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    // castView checks that the found view has the type of the target field, here TextView, and
    // reports a failure with the same description otherwise.
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // The description names both the field and the method because this view is bound for both; it
    // appears only if the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept so that unbind can still detach the click listener after target.llBack has been nulled.
    unbinder.llBackView = view;
    // The debouncing wrapper suppresses repeated clicks that arrive in quick succession, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, and the fragment tells them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // Apart from the type check, the Toolbar field receives the view unchanged; the fragment sets
    // its title later.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Bound both as a field and as a click target, so it gets the cast and a listener, and is
    // recorded in the unbinder.
    view = finder.findRequiredView(source, R.id.tv_select_supplier2, "field 'tv_select_supplier2' and method 'onViewClicked'");
    target.tv_select_supplier2 = finder.castView(view, R.id.tv_select_supplier2, "field 'tv_select_supplier2'");
    unbinder.tvSelectSupplier2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_propertys, "field 'tv_propertys' and method 'onViewClicked'");
    target.tv_propertys = finder.castView(view, R.id.tv_propertys, "field 'tv_propertys'");
    unbinder.tvPropertysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_colors, "field 'tv_colors' and method 'onViewClicked'");
    target.tv_colors = finder.castView(view, R.id.tv_colors, "field 'tv_colors'");
    unbinder.tvColorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sizes, "field 'tv_sizes' and method 'onViewClicked'");
    target.tv_sizes = finder.castView(view, R.id.tv_sizes, "field 'tv_sizes'");
    unbinder.tvSizesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_state_list, "field 'tv_state_list' and method 'onViewClicked'");
    target.tv_state_list = finder.castView(view, R.id.tv_state_list, "field 'tv_state_list'");
    unbinder.tvStateListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_bottom and ll_root carry no listeners here; the fragment resizes ll_bottom itself and
    // listens to ll_root's layout changes.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.cet_maxprice, "field 'cet_maxprice'");
    target.cet_maxprice = finder.castView(view, R.id.cet_maxprice, "field 'cet_maxprice'");
    view = finder.findRequiredView(source, R.id.cet_minprice, "field 'cet_minprice'");
    target.cet_minprice = finder.castView(view, R.id.cet_minprice, "field 'cet_minprice'");
    // Toggles get an OnCheckedChangeListener rather than a click listener, so their handlers also
    // run when setChecked changes the state from code, not only on taps.
    view = finder.findRequiredView(source, R.id.tgbtn_goods_nopic, "field 'tgbtn_goods_nopic' and method 'tgbtn_goods_nopicOnCheckedChanged'");
    target.tgbtn_goods_nopic = finder.castView(view, R.id.tgbtn_goods_nopic, "field 'tgbtn_goods_nopic'");
    unbinder.tgbtnGoodsNopicView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state and is passed through unchanged.
        target.tgbtn_goods_nopicOnCheckedChanged(p0, p1);
      }
    });
    // Each toggle forwards to its own handler, whereas all the clicks share onViewClicked.
    view = finder.findRequiredView(source, R.id.tgbtn_goods_isdetailstore, "field 'tgbtn_goods_isdetailstore' and method 'tgbtn_goods_isdetailstoreOnCheckedChanged'");
    target.tgbtn_goods_isdetailstore = finder.castView(view, R.id.tgbtn_goods_isdetailstore, "field 'tgbtn_goods_isdetailstore'");
    unbinder.tgbtnGoodsIsdetailstoreView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.tgbtn_goods_isdetailstoreOnCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tgbtn_type, "field 'tgbtn_type' and method 'tgbtn_typeOnCheckedChanged'");
    target.tgbtn_type = finder.castView(view, R.id.tgbtn_type, "field 'tgbtn_type'");
    unbinder.tgbtnTypeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.tgbtn_typeOnCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tgbtn_goods_date, "field 'tgbtn_goods_date' and method 'tgbtn_goods_dateOnCheckedChanged'");
    target.tgbtn_goods_date = finder.castView(view, R.id.tgbtn_goods_date, "field 'tgbtn_goods_date'");
    unbinder.tgbtnGoodsDateView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.tgbtn_goods_dateOnCheckedChanged(p0, p1);
      }
    });
    // The date fields are ClearEditText views but are wired for clicks; the fragment opens a date
    // picker for them on tap.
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
    view = finder.findRequiredView(source, R.id.ll_date, "field 'll_date'");
    target.ll_date = finder.castView(view, R.id.ll_date, "field 'll_date'");
    // tv_price and tvComparesymbol are plain TextViews whose taps open selection dialogs in the
    // fragment.
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price' and method 'onViewClicked'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    unbinder.tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comparesymbol, "field 'tvComparesymbol' and method 'onViewClicked'");
    target.tvComparesymbol = finder.castView(view, R.id.tv_comparesymbol, "field 'tvComparesymbol'");
    unbinder.tvComparesymbolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // metQuantity and llWithquantity are bound as fields only: they have no listener, so nothing
    // is stored in the unbinder for them.
    view = finder.findRequiredView(source, R.id.met_quantity, "field 'metQuantity'");
    target.metQuantity = finder.castView(view, R.id.met_quantity, "field 'metQuantity'");
    view = finder.findRequiredView(source, R.id.ll_withquantity, "field 'llWithquantity'");
    target.llWithquantity = finder.castView(view, R.id.ll_withquantity, "field 'llWithquantity'");
    view = finder.findRequiredView(source, R.id.tgbtn_withquantity, "field 'tgbtn_withquantity' and method 'tgbtn_withquantityOnCheckedChanged'");
    target.tgbtn_withquantity = finder.castView(view, R.id.tgbtn_withquantity, "field 'tgbtn_withquantity'");
    unbinder.tgbtnWithquantityView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.tgbtn_withquantityOnCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shops, "field 'tvShops' and method 'onViewClicked'");
    target.tvShops = finder.castView(view, R.id.tv_shops, "field 'tvShops'");
    unbinder.tvShopsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_saveadd and ll_save are bound for clicks only. The fragment has no field for them, so
    // afterwards these views are reachable only through the unbinder.
    view = finder.findRequiredView(source, R.id.ll_saveadd, "method 'onViewClicked'");
    unbinder.llSaveaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "method 'onViewClicked'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this object so that it can call unbind when the view hierarchy goes
    // away.
    return unbinder;
  }

  /**
   * Overridable factory; the default returns a fresh InnerUnbinder holding target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a listener in bind; bind writes the
   * package-private View fields directly.
   */
  protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.GoodSearchFragment> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private T target;

    /**
     * One field for each listener-bearing view, filled by bind in the same order in which the
     * views are wired.
     */
    View llBackView;

    View tvSelectSupplier2View;

    View tvPropertysView;

    View tvColorsView;

    View tvSizesView;

    View tvStateListView;

    View tgbtnGoodsNopicView;

    View tgbtnGoodsIsdetailstoreView;

    View tgbtnTypeView;

    View tgbtnGoodsDateView;

    View tvStartDateView;

    View tvEndDateView;

    View tvPriceView;

    View tvComparesymbolView;

    View tgbtnWithquantityView;

    View tvShopsView;

    View llSaveaddView;

    View llSaveView;

    /**
     * Captures only the target; bind fills the View fields afterwards.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of silently doing nothing, so a double unbind is caught.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Runs the overridable per-target step before dropping the reference.
      unbind(target);
      target = null;
    }

    /**
     * Detaches each listener and then nulls the matching fragment field, so no listener keeps the
     * fragment reachable through its views. Views bound only as fields, such as tvCenter, just
     * have their field nulled.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      tvSelectSupplier2View.setOnClickListener(null);
      target.tv_select_supplier2 = null;
      tvPropertysView.setOnClickListener(null);
      target.tv_propertys = null;
      tvColorsView.setOnClickListener(null);
      target.tv_colors = null;
      tvSizesView.setOnClickListener(null);
      target.tv_sizes = null;
      tvStateListView.setOnClickListener(null);
      target.tv_state_list = null;
      target.ll_bottom = null;
      target.ll_root = null;
      target.cet_maxprice = null;
      target.cet_minprice = null;
      ((CompoundButton) tgbtnGoodsNopicView).setOnCheckedChangeListener(null);
      // The preceding cast back to CompoundButton is needed because the unbinder stores plain View
      // references.
      target.tgbtn_goods_nopic = null;
      ((CompoundButton) tgbtnGoodsIsdetailstoreView).setOnCheckedChangeListener(null);
      target.tgbtn_goods_isdetailstore = null;
      ((CompoundButton) tgbtnTypeView).setOnCheckedChangeListener(null);
      target.tgbtn_type = null;
      ((CompoundButton) tgbtnGoodsDateView).setOnCheckedChangeListener(null);
      target.tgbtn_goods_date = null;
      tvStartDateView.setOnClickListener(null);
      target.tvStartDate = null;
      tvEndDateView.setOnClickListener(null);
      target.tvEndDate = null;
      target.ll_date = null;
      tvPriceView.setOnClickListener(null);
      target.tv_price = null;
      tvComparesymbolView.setOnClickListener(null);
      target.tvComparesymbol = null;
      target.metQuantity = null;
      target.llWithquantity = null;
      ((CompoundButton) tgbtnWithquantityView).setOnCheckedChangeListener(null);
      target.tgbtn_withquantity = null;
      tvShopsView.setOnClickListener(null);
      target.tvShops = null;
      // These two views have no fragment field, so only their listeners are removed.
      llSaveaddView.setOnClickListener(null);
      llSaveView.setOnClickListener(null);
    }
  }
}
