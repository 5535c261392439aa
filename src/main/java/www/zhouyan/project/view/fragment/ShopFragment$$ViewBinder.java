/*
 * Wires a ShopFragment to its layout. bind looks up every annotated view and stores each in the
 * fragment, then attaches a text watcher to the search box and debouncing click listeners to the
 * add button, toolbar and back area, all routed to the fragment's handlers. The InnerUnbinder
 * keeps exactly the views and the watcher that carry listeners, so unbind can detach them and
 * clear the fields; views without listeners are only nulled. A missing or mistyped view makes bind
 * throw, so the layout must contain every id used here.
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

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cet_search, "field 'etSearchGoods' and method 'et_search_goods_infoonTextChanged'");
    target.etSearchGoods = finder.castView(view, R.id.cet_search, "field 'etSearchGoods'");
    unbinder.cetSearchView = view;
    // Only onTextChanged forwards to the fragment, so each edit, including a programmatic setText,
    // triggers its debounced search. The watcher object is stored so unbind can remove this exact
    // instance.
    unbinder.cetSearchViewTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(unbinder.cetSearchViewTextWatcher);
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onViewClicked'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    unbinder.tvRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar shares onViewClicked with the buttons, but that handler has no case for its id,
    // so a toolbar tap only cancels a pending search.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    unbinder.toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.ll_show, "field 'll_show'");
    target.ll_show = finder.castView(view, R.id.ll_show, "field 'll_show'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    // view_show is typed as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_show, "field 'view_show'");
    target.view_show = view;
    view = finder.findRequiredView(source, R.id.tv_nosource, "field 'tv_nosource'");
    target.tv_nosource = finder.castView(view, R.id.tv_nosource, "field 'tv_nosource'");
    // ll_back has a click binding but no field, so only the unbinder holds its view, in order to
    // detach the listener later.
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShopFragment> implements Unbinder {
    private T target;

    View cetSearchView;

    TextWatcher cetSearchViewTextWatcher;

    View tvRightBtnView;

    View toolbarView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The watcher is removed before its reference is dropped, otherwise the search box would keep
     * calling into a released fragment. Listeners come off before fields are nulled, and ll_back
     * only loses its listener.
     */
    protected void unbind(T target) {
      ((TextView) cetSearchView).removeTextChangedListener(cetSearchViewTextWatcher);
      cetSearchViewTextWatcher = null;
      target.etSearchGoods = null;
      tvRightBtnView.setOnClickListener(null);
      target.tvRightBtn = null;
      toolbarView.setOnClickListener(null);
      target.toolbar = null;
      target.tvCenter = null;
      target.tvSave = null;
      target.ll_show = null;
      target.rl_list = null;
      target.sw_layout = null;
      target.view_show = null;
      target.tv_nosource = null;
      llBackView.setOnClickListener(null);
    }
  }
}
