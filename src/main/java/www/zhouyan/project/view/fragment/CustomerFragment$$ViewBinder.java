/*
 * Connects CustomerFragment's fields to the views in its layout by id, and wires its event methods
 * to those views. The three header buttons forward clicks through DebouncingOnClickListener to
 * onViewClicked. The search box forwards every text change to the debounced search method. bind
 * returns an InnerUnbinder that remembers the views carrying listeners. Its unbind detaches those
 * listeners, nulls every bound field, and can run only once. Fields and methods must keep the
 * names used here and stay non-private.
 */
package www.zhouyan.project.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.listview.SideBar;

public class CustomerFragment$$ViewBinder<T extends www.zhouyan.project.view.fragment.CustomerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder keeps the target and is given each view that gets a listener, so that unbind
    // can detach it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names the field and method in the error findRequiredView reports when the id
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onViewClicked'");
    target.tvRightBtn = (ImageView) finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    unbinder.tvRightBtnView = view;
    // All three clickable views share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search' and method 'onViewClicked'");
    target.tv_right_search = (ImageView) finder.castView(view, R.id.tv_right_search, "field 'tv_right_search'");
    unbinder.tvRightSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = (TextView) finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
    target.ll_back = (TextView) finder.castView(view, R.id.ll_back, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.ll_show, "field 'll_show'");
    target.ll_show = (LinearLayout) finder.castView(view, R.id.ll_show, "field 'll_show'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = (RecyclerView) finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = (SwipeRefreshLayout) finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    view = finder.findRequiredView(source, R.id.cet_search, "field 'etSearchGoods' and method 'et_search_goods_infoonTextChanged'");
    target.etSearchGoods = (ClearEditText) finder.castView(view, R.id.cet_search, "field 'etSearchGoods'");
    unbinder.etSearchGoodsView = view;
    unbinder.etSearchGoodsViewTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(unbinder.etSearchGoodsViewTextWatcher);
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
    target.sidebar = (SideBar) finder.castView(view, R.id.sidebar, "field 'sidebar'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'onViewClicked'");
    target.tv_sort = (TextView) finder.castView(view, R.id.tv_sort, "field 'tv_sort'");
    unbinder.tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind; the stored views are exactly those that got listeners in bind.
   */
  protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.CustomerFragment> implements Unbinder {
    private T target;

    View tvRightBtnView;

    View tvRightSearchView;

    View etSearchGoodsView;

    TextWatcher etSearchGoodsViewTextWatcher;

    View tvSortView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the click listeners on the three buttons and nulls every bound field, so fragment
     * code that runs afterwards sees null views and must check them, as the refresh runnable does
     * with sw_layout.
     */
    protected void unbind(T target) {
      tvRightBtnView.setOnClickListener(null);
      target.tvRightBtn = null;
      tvRightSearchView.setOnClickListener(null);
      target.tv_right_search = null;
      target.toolbar = null;
      target.tvCenter = null;
      target.tvSave = null;
      target.ll_back = null;
      target.ll_show = null;
      target.rl_list = null;
      target.sw_layout = null;
      ((TextView) etSearchGoodsView).removeTextChangedListener(etSearchGoodsViewTextWatcher);
      etSearchGoodsViewTextWatcher = null;
      target.etSearchGoods = null;
      target.ll_root = null;
      target.sidebar = null;
      tvSortView.setOnClickListener(null);
      target.tv_sort = null;
    }
  }
}
