/*
 * Binds the fragment's views from its layout into its fields and wires their events. Text changes
 * on the search box go to et_search_goods_infoonTextChanged, and clicks on four views go to
 * onViewClicked. InnerUnbinder keeps the views that got listeners so unbind can detach them and
 * null the fragment's view fields. It can be used only once.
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

public class CustomerSupplierFragment$$ViewBinder<T extends CustomerSupplierFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description when the id is missing from the layout. The
    // text names the field and method for that message.
    view = finder.findRequiredView(source, R.id.cet_search, "field 'etSearchGoods' and method 'et_search_goods_infoonTextChanged'");
    target.etSearchGoods = finder.castView(view, R.id.cet_search, "field 'etSearchGoods'");
    unbinder.etSearchGoodsView = view;
    unbinder.etSearchGoodsViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.et_search_goods_infoonTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.etSearchGoodsViewTextWatcher);
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onViewClicked'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    unbinder.tvRightBtnView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search' and method 'onViewClicked'");
    target.tv_right_search = finder.castView(view, R.id.tv_right_search, "field 'tv_right_search'");
    unbinder.tvRightSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'onViewClicked'");
    target.tv_sort = finder.castView(view, R.id.tv_sort, "field 'tv_sort'");
    unbinder.tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
    target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
    // ll_back has no field. Only its view is kept, so the unbinder can remove its listener.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view that received a listener, so unbind can detach those listeners
   * and clear the fields.
   */
  protected static class InnerUnbinder<T extends CustomerSupplierFragment> implements Unbinder {
    private T target;

    View etSearchGoodsView;

    TextWatcher etSearchGoodsViewTextWatcher;

    View tvRightBtnView;

    View tvRightSearchView;

    View tvSortView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind is rejected. target is nulled after the first call to enforce this.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ((TextView) etSearchGoodsView).removeTextChangedListener(etSearchGoodsViewTextWatcher);
      etSearchGoodsViewTextWatcher = null;
      target.etSearchGoods = null;

      tvRightBtnView.setOnClickListener(null);
      target.tvRightBtn = null;

      tvRightSearchView.setOnClickListener(null);
      target.tv_right_search = null;

      target.toolbar = null;
      target.tvCenter = null;
      target.tvSave = null;
      target.rl_list = null;
      target.sw_layout = null;
      tvSortView.setOnClickListener(null);
      target.tv_sort = null;

      target.ll_root = null;
      target.sidebar = null;

      llBackView.setOnClickListener(null);
    }
  }
}
