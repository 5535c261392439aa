/*
 * Connects a StockFragment to its inflated layout. bind looks up each required view by id, casts
 * it, and stores it in the fragment's fields. It then attaches debounced click, long-click and
 * text-change listeners that forward to the fragment's handlers. Views that carry listeners are
 * also recorded on an InnerUnbinder, which bind returns. Calling unbind once clears the fragment's
 * view fields and detaches those listeners; a second call throws IllegalStateException.
 */
package www.zhouyan.project.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.recycler.groupedadapter.widget.StickyHeaderLayout;

public class StockFragment$$ViewBinder<T extends StockFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view with a listener can be recorded on it as
    // binding proceeds. createUnbinder is the hook a subclass can override to supply its own
    // unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
      view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
      view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
      // findRequiredView fails instead of returning null when the id is absent, so every view
      // bound here must exist in fragment_stock. The description string names the field and method
      // for that failure message.
      view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search' and method 'onViewClicked'");
    target.tv_right_search = finder.castView(view, R.id.tv_right_search, "field 'tv_right_search'");
    unbinder.tvRightSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All click handlers route to the single onViewClicked, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
      view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
      view = finder.findRequiredView(source, R.id.sticky_layout, "field 'stickyLayout'");
    target.stickyLayout = finder.castView(view, R.id.sticky_layout, "field 'stickyLayout'");
      view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
      view = finder.findRequiredView(source, R.id.sw_layout_inventory_search, "field 'sw_layout_inventory_search'");
    target.sw_layout_inventory_search = finder.castView(view, R.id.sw_layout_inventory_search, "field 'sw_layout_inventory_search'");
      view = finder.findRequiredView(source, R.id.cet_search, "field 'cetSearch' and method 'et_search_goods_infoonTextChanged'");
    target.cetSearch = finder.castView(view, R.id.cet_search, "field 'cetSearch'");
    unbinder.cetSearchView = view;
    // The watcher is kept on the unbinder because removeTextChangedListener needs this same
    // instance. Only onTextChanged forwards anything, and it passes the new text.
    unbinder.cetSearchViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.et_search_goods_infoonTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.cetSearchViewTextWatcher);
      view = finder.findRequiredView(source, R.id.tv_totalquantity, "field 'tv_totalquantity' and method 'onViewClicked'");
    target.tv_totalquantity = finder.castView(view, R.id.tv_totalquantity, "field 'tv_totalquantity'");
    unbinder.tvTotalquantityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
      view = finder.findRequiredView(source, R.id.tv_totalamount, "field 'tv_totalamount', method 'onViewClicked', and method 'onLongViewClicked'");
    target.tv_totalamount = finder.castView(view, R.id.tv_totalamount, "field 'tv_totalamount'");
    unbinder.tvTotalamountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment's boolean result is returned unchanged. onLongViewClicked returns false, which
    // leaves the long press unconsumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongViewClicked(p0);
      }
    });
      // ll_back has no fragment field. It is bound only for its click listener, so only the
      // unbinder keeps a reference to it.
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

  protected static class InnerUnbinder<T extends StockFragment> implements Unbinder {
    private T target;

    View tvRightSearchView;

    View cetSearchView;

    TextWatcher cetSearchViewTextWatcher;

    View tvTotalquantityView;

    View tvTotalamountView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first unbind is what makes a repeated call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached through the views held on the unbinder rather than through the
     * fragment fields. ll_back's listener is removed even though the fragment has no field for it.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      tvRightSearchView.setOnClickListener(null);
      target.tv_right_search = null;
      target.toolbar = null;
      target.stickyLayout = null;
      target.rvList = null;
      target.sw_layout_inventory_search = null;
      ((TextView) cetSearchView).removeTextChangedListener(cetSearchViewTextWatcher);
      cetSearchViewTextWatcher = null;
      target.cetSearch = null;
      tvTotalquantityView.setOnClickListener(null);
      target.tv_totalquantity = null;
      tvTotalamountView.setOnClickListener(null);
      tvTotalamountView.setOnLongClickListener(null);
      target.tv_totalamount = null;
      llBackView.setOnClickListener(null);
    }
  }
}
