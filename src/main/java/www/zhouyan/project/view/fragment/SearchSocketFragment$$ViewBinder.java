/*
 * Connects each view in a SearchSocketFragment's layout to its field and sends clicks and toggle
 * changes to the fragment's handlers, then undoes all of it on unbind. bind finds every view by id
 * through the Finder, casts it to the field's type and stores it on the target. For views that
 * have a handler, bind also records the view in the returned InnerUnbinder and attaches a listener
 * that calls back into the target. InnerUnbinder keeps those recorded views so unbind can detach
 * the same listeners and null every bound field. bind needs the fragment's view tree to exist, and
 * unbind may run only once per bind.
 */
package www.zhouyan.project.view.fragment;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

/**
 * Binder for one fragment type. Its bind method must list every field annotated with BindView in
 * the fragment, and every id named in the fragment's OnClick and OnCheckedChanged annotations.
 */
public class SearchSocketFragment$$ViewBinder<T extends www.zhouyan.project.view.fragment.SearchSocketFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each view given a listener can be recorded
    // on it as binding goes on.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error if the id is not in the layout. The quoted description
    // names the field and method in that error message, so a missing view fails at bind time and
    // not later as a null field.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    // castView converts the found View to the field's declared type. A layout view of a different
    // class makes binding fail with the same description.
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The view is kept on the unbinder so its listener can still be removed after the target's
    // field has been nulled.
    unbinder.viewLlBack = view;
    // The debouncing listener drops further clicks until its reset has been posted, so a quick
    // double tap reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All click listeners forward to the one onViewClicked method, which picks its branch from
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_shops, "field 'tvShops' and method 'onViewClicked'");
    target.tvShops = finder.castView(view, R.id.tv_shops, "field 'tvShops'");
    unbinder.viewTvShops = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_stock_shops, "field 'llStockShops'");
    target.llStockShops = finder.castView(view, R.id.ll_stock_shops, "field 'llStockShops'");
    view = finder.findRequiredView(source, R.id.tv_select_pro, "field 'tv_select_pro' and method 'onViewClicked'");
    target.tv_select_pro = finder.castView(view, R.id.tv_select_pro, "field 'tv_select_pro'");
    unbinder.viewTvSelectPro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pro, "field 'llPro'");
    target.llPro = finder.castView(view, R.id.ll_pro, "field 'llPro'");
    view = finder.findRequiredView(source, R.id.tv_propertys2, "field 'tvPropertys2' and method 'onViewClicked'");
    target.tvPropertys2 = finder.castView(view, R.id.tv_propertys2, "field 'tvPropertys2'");
    unbinder.viewTvPropertys2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_colors2, "field 'tvColors2' and method 'onViewClicked'");
    target.tvColors2 = finder.castView(view, R.id.tv_colors2, "field 'tvColors2'");
    unbinder.viewTvColors2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color2, "field 'llColor2'");
    target.llColor2 = finder.castView(view, R.id.ll_color2, "field 'llColor2'");
    view = finder.findRequiredView(source, R.id.tv_sizes2, "field 'tvSizes2' and method 'onViewClicked'");
    target.tvSizes2 = finder.castView(view, R.id.tv_sizes2, "field 'tvSizes2'");
    unbinder.viewTvSizes2 = view;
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
    view = finder.findRequiredView(source, R.id.tv_owing, "field 'tvOwing'");
    target.tvOwing = finder.castView(view, R.id.tv_owing, "field 'tvOwing'");
    // This toggle gets a check-change listener and not a click listener. It therefore also fires
    // when code calls setChecked and the state changes, as the fragment's dosource does when it
    // redisplays the bean.
    view = finder.findRequiredView(source, R.id.tgbtn_withquantity, "field 'tgbtn_withquantity' and method 'tgbtn_withquantityOnCheckedChanged'");
    target.tgbtn_withquantity = finder.castView(view, R.id.tgbtn_withquantity, "field 'tgbtn_withquantity'");
    // findRequiredView returns a plain View, so the next statement casts it to CompoundButton to
    // reach setOnCheckedChangeListener.
    unbinder.viewTgbtnWithquantity = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.tgbtn_withquantityOnCheckedChanged(p0, p1);
      }
    });
    // The same check-change wiring as the quantity toggle. Calling setChecked from code also
    // reaches tgbtn_typeOnCheckedChanged whenever the state actually flips.
    view = finder.findRequiredView(source, R.id.tgbtn_type, "field 'tgbtn_type' and method 'tgbtn_typeOnCheckedChanged'");
    target.tgbtn_type = finder.castView(view, R.id.tgbtn_type, "field 'tgbtn_type'");
    unbinder.viewTgbtnType = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.tgbtn_typeOnCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comparesymbol, "field 'tvComparesymbol' and method 'onViewClicked'");
    target.tvComparesymbol = finder.castView(view, R.id.tv_comparesymbol, "field 'tvComparesymbol'");
    unbinder.viewTvComparesymbol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_quantity, "field 'metQuantity'");
    target.metQuantity = finder.castView(view, R.id.met_quantity, "field 'metQuantity'");
    view = finder.findRequiredView(source, R.id.ll_withquantity, "field 'llWithquantity'");
    target.llWithquantity = finder.castView(view, R.id.ll_withquantity, "field 'llWithquantity'");
    view = finder.findRequiredView(source, R.id.ll_saveadd, "field 'llSaveadd' and method 'onViewClicked'");
    target.llSaveadd = finder.castView(view, R.id.ll_saveadd, "field 'llSaveadd'");
    unbinder.viewLlSaveadd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.viewLlSave = view;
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
    view = finder.findRequiredView(source, R.id.cet_maxprice, "field 'cet_maxprice'");
    target.cet_maxprice = finder.castView(view, R.id.cet_maxprice, "field 'cet_maxprice'");
    view = finder.findRequiredView(source, R.id.cet_minprice, "field 'cet_minprice'");
    target.cet_minprice = finder.castView(view, R.id.cet_minprice, "field 'cet_minprice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price' and method 'onViewClicked'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    unbinder.viewTvPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_supplier2, "field 'tv_select_supplier2' and method 'onViewClicked'");
    target.tv_select_supplier2 = finder.castView(view, R.id.tv_select_supplier2, "field 'tv_select_supplier2'");
    unbinder.viewTvSelectSupplier2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    unbinder.viewTvStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
    unbinder.viewTvEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this Unbinder and calls unbind when the fragment's views are torn down, so
    // the fragment stops holding views past their lifetime.
    return unbinder;
  }

  /**
   * Kept as a separate protected hook so a subclass binder can return its own InnerUnbinder
   * subclass that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target and each view that received a listener during bind. Those listener
   * views are needed because the target's fields are nulled during unbind.
   */
  protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.SearchSocketFragment> implements Unbinder {
    private T target;
    /**
     * These fields are package-private because bind assigns them directly. The set of fields must
     * match the views that bind attaches listeners to.
     */
    View viewLlBack;
    View viewTvShops;
    View viewTvSelectPro;
    View viewTvPropertys2;
    View viewTvColors2;
    View viewTvSizes2;
    View viewTgbtnWithquantity;
    View viewTgbtnType;
    View viewTvComparesymbol;
    View viewLlSaveadd;
    View viewLlSave;
    View viewTvPrice;
    View viewTvSelectSupplier2;
    View viewTvStartDate;
    View viewTvEndDate;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails with a clear message
      // instead of a null-pointer error deep inside.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after the field-level unbind is what makes the check above catch repeated
      // calls.
      target = null;
    }

    /**
     * For each view that has a handler, the listener is removed through the recorded view before
     * the matching target field is nulled. Views without handlers only have their field cleared.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      viewLlBack.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      viewTvShops.setOnClickListener(null);
      target.tvShops = null;
      target.llStockShops = null;
      viewTvSelectPro.setOnClickListener(null);
      target.tv_select_pro = null;
      target.llPro = null;
      viewTvPropertys2.setOnClickListener(null);
      target.tvPropertys2 = null;
      viewTvColors2.setOnClickListener(null);
      target.tvColors2 = null;
      target.llColor2 = null;
      viewTvSizes2.setOnClickListener(null);
      target.tvSizes2 = null;
      target.llSize2 = null;
      target.llShowPro = null;
      target.tvOwing = null;
      ((CompoundButton) viewTgbtnWithquantity).setOnCheckedChangeListener(null);
      // The toggle listeners are removed with setOnCheckedChangeListener(null) and not
      // setOnClickListener, matching how they were attached in bind.
      target.tgbtn_withquantity = null;
      ((CompoundButton) viewTgbtnType).setOnCheckedChangeListener(null);
      target.tgbtn_type = null;
      viewTvComparesymbol.setOnClickListener(null);
      target.tvComparesymbol = null;
      target.metQuantity = null;
      target.llWithquantity = null;
      viewLlSaveadd.setOnClickListener(null);
      target.llSaveadd = null;
      viewLlSave.setOnClickListener(null);
      target.llSave = null;
      target.ll_bottom = null;
      target.ll_root = null;
      target.cet_maxprice = null;
      target.cet_minprice = null;
      viewTvPrice.setOnClickListener(null);
      target.tv_price = null;
      viewTvSelectSupplier2.setOnClickListener(null);
      target.tv_select_supplier2 = null;
      viewTvStartDate.setOnClickListener(null);
      target.tvStartDate = null;
      viewTvEndDate.setOnClickListener(null);
      target.tvEndDate = null;
    }
  }
}
