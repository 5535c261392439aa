/*
 * Connects the views of a GoodsFragment layout to the fragment's fields and handlers, and later
 * takes that wiring apart. bind finds each view by resource ID inside source and casts it into the
 * matching field of target. It then attaches click, long-click or text-change listeners that call
 * back into target. Each view that gets a listener is also recorded on an InnerUnbinder, which
 * bind returns. The first call to that unbinder's unbind removes those listeners and nulls the
 * target's fields; a second call throws.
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

public class GoodsFragment$$ViewBinder<T extends GoodsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
     // The unbinder is created before any lookup so that each view given a listener can be
     // recorded on it as binding proceeds; those records are what unbind later uses to detach the
     // listeners.
     InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the ID is absent from source, so a
    // layout missing any of these views stops binding here instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onViewClicked'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    viewBinding.tvRightBtnView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked; one
    // handler serves every clickable view in this binder, so it must tell them apart by the View
    // it receives.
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
    // tvCenter and toolbar get only a field and no listener, so they are not stored on the
    // unbinder; unbind simply nulls their fields.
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
    // The watcher is kept on the unbinder because removeTextChangedListener needs the exact
    // instance that was added.
    viewBinding.cetSearchViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only this callback forwards, handing over the whole current text; the start, before and
        // count arguments are dropped, and the other two callbacks do nothing.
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
    // This long-click listener is not debounced, and the boolean from onLongViewClicked is passed
    // straight back, so true marks the long press as consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_total, "field 'll_total'");
    target.ll_total = finder.castView(view, R.id.ll_total, "field 'll_total'");
    // ll_add, ll_saomiao and iv_saomiao bind only a method and have no field on the target, so the
    // unbinder's reference is the only way unbind can reach these views.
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
     * Creating the unbinder in a separate protected step lets a subclass of this binder return its
     * own InnerUnbinder subclass with extra cleanup.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
     return new InnerUnbinder<>(target);
    }

    /**
     * Holds just the views that received a listener, plus the text watcher, so unbind can detach
     * them without looking anything up again.
     */
    protected static class InnerUnbinder<T extends GoodsFragment> implements Unbinder {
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
       * Non-null from construction until unbind runs; a null value marks the bindings as already
       * cleared.
       */
      private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated call throws here instead of running the cleanup a second time.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
     unbind(this.target);
      // Dropping the target releases the unbinder's hold on the fragment and arms the guard above
      // for any later call.
      this.target = null;
    }

    /**
     * Each listener is detached before its field is nulled. Every stored view is dereferenced, so
     * this needs an unbinder returned from a bind that ran to the end.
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
        // The watcher reference is cleared only after the removal above, which needs it.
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
