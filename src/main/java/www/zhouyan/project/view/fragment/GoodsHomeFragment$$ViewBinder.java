/*
 * Wires the views of a GoodsHomeFragment layout into that fragment and tears the wiring down
 * again. bind finds each view by resource ID in source, casts it into the matching target field,
 * and hooks click, long-click or text-change callbacks to target's handlers. An InnerUnbinder
 * records every view that got a callback and is handed back to the caller. Its first unbind call
 * clears those callbacks and nulls the fields; calling it again throws.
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

public class GoodsHomeFragment$$ViewBinder<T extends GoodsHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
     // Built first so each view with a listener can be stored on it during the lookups; unbind
     // relies on these stored views rather than searching source again.
     InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The description string is what the required lookup reports when the ID is missing or the
    // view cannot be cast, and binding stops at that view.
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onViewClicked'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    viewBinding.tvRightBtnView = view;
    // Clicks pass through the debouncing listener, which ignores rapid repeats; onViewClicked
    // handles all clickable views here and must branch on the View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_include, "field 'tv_include' and method 'onViewClicked'");
    target.tv_include = finder.castView(view, R.id.tv_include, "field 'tv_include'");
    viewBinding.tvIncludeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search' and method 'onViewClicked'");
    target.tv_right_search = finder.castView(view, R.id.tv_right_search, "field 'tv_right_search'");
    viewBinding.tvRightSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only to a field, such as tvCenter and toolbar, are not kept on the unbinder;
    // unbind just nulls the fields.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
    viewBinding.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sticky_layout, "field 'stickyLayout'");
    target.stickyLayout = finder.castView(view, R.id.sticky_layout, "field 'stickyLayout'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    view = finder.findRequiredView(source, R.id.cet_search, "field 'cetSearch' and method 'et_search_goods_infoonTextChanged'");
    target.cetSearch = finder.castView(view, R.id.cet_search, "field 'cetSearch'");
    viewBinding.cetSearchView = view;
    // The watcher is stored because removing it later requires the same instance that was
    // registered.
    viewBinding.cetSearchViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Each text change forwards the full current text; positions and counts are discarded, and
        // the before and after callbacks stay empty.
        target.et_search_goods_infoonTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewBinding.cetSearchViewTextWatcher);
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'onViewClicked'");
    target.tv_sort = finder.castView(view, R.id.tv_sort, "field 'tv_sort'");
    viewBinding.tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_totalquantity, "field 'tv_totalquantity'");
    target.tv_totalquantity = finder.castView(view, R.id.tv_totalquantity, "field 'tv_totalquantity'");
    view = finder.findRequiredView(source, R.id.tv_totalamount, "field 'tv_totalamount' and method 'onLongViewClicked'");
    target.tv_totalamount = finder.castView(view, R.id.tv_totalamount, "field 'tv_totalamount'");
    viewBinding.tvTotalamountView = view;
    // Unlike the click bindings, the long press is not debounced; whatever onLongViewClicked
    // returns decides whether the long press counts as consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_total, "field 'll_total'");
    target.ll_total = finder.castView(view, R.id.ll_total, "field 'll_total'");
    // These last three IDs bind a handler only, with no target field, so the unbinder holds their
    // sole reference for cleanup.
    view = finder.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    viewBinding.llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_saomiao, "method 'onViewClicked'");
    viewBinding.llSaomiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_saomiao, "method 'onViewClicked'");
    viewBinding.ivSaomiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return viewBinding;
    }

    /**
     * A protected factory step, so a subclass of this binder can supply an InnerUnbinder subclass
     * that does more cleanup.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
     return new InnerUnbinder<>(target);
    }

    /**
     * Keeps only the views given listeners and the text watcher, letting unbind detach them
     * directly.
     */
    protected static class InnerUnbinder<T extends GoodsHomeFragment> implements Unbinder {
      View tvRightBtnView;
      View tvIncludeView;
      View tvRightSearchView;
      View llBackView;
      View cetSearchView;
      TextWatcher cetSearchViewTextWatcher;
      View tvSortView;
      View tvTotalamountView;
      View llAddView;
      View llSaomiaoView;
      View ivSaomiaoView;
      /**
       * Set by the constructor and cleared by unbind; a null value means the bindings are already
       * gone.
       */
      private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a repeated unbind, which would otherwise run the cleanup twice.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
     unbind(this.target);
      // Releasing the target lets the fragment go and makes any later call hit the guard above.
      this.target = null;
    }

    /**
     * Listeners are removed first, then the matching field is nulled. The stored views are used
     * without null checks, so the bind that produced this unbinder must have finished.
     */
    protected void unbind(T target) {
        tvRightBtnView.setOnClickListener(null);
        target.tvRightBtn = null;
        tvIncludeView.setOnClickListener(null);
        target.tv_include = null;
        tvRightSearchView.setOnClickListener(null);
        target.tv_right_search = null;
        target.tvCenter = null;
        target.toolbar = null;
        llBackView.setOnClickListener(null);
        target.ll_back = null;
        target.stickyLayout = null;
        target.rvList = null;
        target.sw_layout = null;
        ((TextView) cetSearchView).removeTextChangedListener(cetSearchViewTextWatcher);
        // Nulled only after the removal above, which needs this reference.
        cetSearchViewTextWatcher = null;
        target.cetSearch = null;
        target.ll_root = null;
        target.ll_bottom = null;
        tvSortView.setOnClickListener(null);
        target.tv_sort = null;
        target.tv_totalquantity = null;
        tvTotalamountView.setOnLongClickListener(null);
        target.tv_totalamount = null;
        target.ll_total = null;
        llAddView.setOnClickListener(null);
        llSaomiaoView.setOnClickListener(null);
        ivSaomiaoView.setOnClickListener(null);
    }
  }
}
