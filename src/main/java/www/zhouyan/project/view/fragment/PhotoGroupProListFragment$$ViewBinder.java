/*
 * Binds the fragment's views and listeners from a layout source. bind looks up each view by id,
 * casts it and assigns it to the matching fragment field. For the five clickable views it adds
 * click listeners that forward to onViewClicked, and for the search box a text watcher that
 * forwards to the text-change handler. The views that got listeners, and the watcher, are kept in
 * an InnerUnbinder that bind returns. The caller must call unbind on it later to detach those
 * listeners and null every bound field, and a second unbind throws.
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

public class PhotoGroupProListFragment$$ViewBinder<T extends PhotoGroupProListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded on it as
    // soon as that view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field, and the method if any, for the error ButterKnife
    // raises when the id is not found in the source.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    unbinder.llBackView = view;
    // The debouncing base class drops rapid repeat clicks and calls doClick only for the accepted
    // ones, so onViewClicked sees one call per tap.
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
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = finder.castView(view, R.id.tv_check, "field 'tvCheck'");
    unbinder.tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cet_search, "field 'cetSearch' and method 'et_search_goods_infoonTextChanged'");
    target.cetSearch = finder.castView(view, R.id.cet_search, "field 'cetSearch'");
    unbinder.cetSearchView = view;
    // The watcher is stored on the unbinder because removeTextChangedListener needs this exact
    // instance. Only onTextChanged forwards, and it passes just the new text.
    unbinder.cetSearchViewTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.et_search_goods_infoonTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.cetSearchViewTextWatcher);
    view = finder.findRequiredView(source, R.id.tv_uncheck, "field 'tvUncheck' and method 'onViewClicked'");
    target.tvUncheck = finder.castView(view, R.id.tv_uncheck, "field 'tvUncheck'");
    unbinder.tvUncheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vCheck and vUncheck are declared as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.v_check, "field 'vCheck'");
    target.vCheck = view;
    view = finder.findRequiredView(source, R.id.v_uncheck, "field 'vUncheck'");
    target.vUncheck = view;
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'swLayout'");
    target.swLayout = finder.castView(view, R.id.sw_layout, "field 'swLayout'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.tv_add_pil, "field 'tv_add_pil' and method 'onViewClicked'");
    target.tv_add_pil = finder.castView(view, R.id.tv_add_pil, "field 'tv_add_pil'");
    unbinder.tvAddPilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PhotoGroupProListFragment> implements Unbinder {
    private T target;

    /**
     * These view references let unbind detach listeners without relying on the fragment fields,
     * which it nulls as it goes.
     */
    View llBackView;

    View tvRightSearchView;

    View tvCheckView;

    View cetSearchView;

    TextWatcher cetSearchViewTextWatcher;

    View tvUncheckView;

    View tvAddPilView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final guard: target is nulled after the first unbind, so any later call throws instead of
     * touching released views.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed from its stored view before the matching fragment field is cleared.
     * Every field set in bind is nulled here.
     */
    protected void unbind(T target) {
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvCenter = null;
      target.tvSave = null;
      tvRightSearchView.setOnClickListener(null);
      target.tv_right_search = null;
      target.toolbar = null;
      tvCheckView.setOnClickListener(null);
      target.tvCheck = null;
      ((TextView) cetSearchView).removeTextChangedListener(cetSearchViewTextWatcher);
      cetSearchViewTextWatcher = null;
      target.cetSearch = null;
      tvUncheckView.setOnClickListener(null);
      target.tvUncheck = null;
      target.vCheck = null;
      target.vUncheck = null;
      target.rl_list = null;
      target.swLayout = null;
      target.ll_root = null;
      tvAddPilView.setOnClickListener(null);
      target.tv_add_pil = null;
      target.ll_bottom = null;
    }
  }
}
