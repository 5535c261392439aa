/*
 * Connects CustomerFinanceInfoListFragment to its views. bind looks up each required view by id
 * and casts it into the matching target field. It also attaches listeners that forward clicks on
 * tv_right_search and ll_back to onViewClicked, and text changes on cet_search to
 * et_search_goods_infoonTextChanged. The returned InnerUnbinder keeps the views that carry
 * listeners, so unbind can detach them and null every field. bind must run before the fragment
 * touches any bound field, and unbind may run only once.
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

public class CustomerFinanceInfoListFragment$$ViewBinder<T extends CustomerFinanceInfoListFragment>
    implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each view that carries a listener can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails, naming the quoted field or method, when the id is not in the view
    // tree. Every id bound here must therefore exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search' and method 'onViewClicked'");
    target.tv_right_search = finder.castView(view, R.id.tv_right_search, "field 'tv_right_search'");
    unbinder.tvRightSearchView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not open
    // two amount dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    view = finder.findRequiredView(source, R.id.tv_totalquantity, "field 'tvTotalquantity'");
    target.tvTotalquantity = finder.castView(view, R.id.tv_totalquantity, "field 'tvTotalquantity'");
    view = finder.findRequiredView(source, R.id.tv_totalamount, "field 'tvTotalamount'");
    target.tvTotalamount = finder.castView(view, R.id.tv_totalamount, "field 'tvTotalamount'");
    view = finder.findRequiredView(source, R.id.ll_num_amount, "field 'llNumAmount'");
    target.llNumAmount = finder.castView(view, R.id.ll_num_amount, "field 'llNumAmount'");
    view = finder.findRequiredView(source, R.id.cet_search, "field 'cet_search' and method 'et_search_goods_infoonTextChanged'");
    target.cet_search = finder.castView(view, R.id.cet_search, "field 'cet_search'");
    // The view is kept so unbind can reach it. Only onTextChanged forwards, handing the fragment
    // the full current text after each edit.
    unbinder.cetSearchView = view;
    unbinder.cetSearchViewTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(unbinder.cetSearchViewTextWatcher);
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    // ll_back has no field; it is held only on the unbinder so its click listener can be removed.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /** Creates the unbinder that holds Butter Knife's bindings for {@code target}. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Kept separate so a subclass can return its own InnerUnbinder.
    return new InnerUnbinder<T>(target);
  }

  @SuppressWarnings("unchecked")
  protected static class InnerUnbinder<T extends CustomerFinanceInfoListFragment> implements Unbinder {
    private T target;

    View tvRightSearchView;
    View cetSearchView;
    TextWatcher cetSearchViewTextWatcher;
    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the click listeners from the stored views and nulls every bound field. The fragment
     * must not touch these fields after unbinding.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      tvRightSearchView.setOnClickListener(null);
      target.tv_right_search = null;
      target.tvRightBtn = null;
      target.toolbar = null;
      target.rl_list = null;
      target.sw_layout = null;
      target.tvTotalquantity = null;
      target.tvTotalamount = null;
      target.llNumAmount = null;
      ((TextView) cetSearchView).removeTextChangedListener(cetSearchViewTextWatcher);
      cetSearchViewTextWatcher = null;
      target.cet_search = null;
      target.ll_root = null;
      llBackView.setOnClickListener(null);

    }
  }
}
