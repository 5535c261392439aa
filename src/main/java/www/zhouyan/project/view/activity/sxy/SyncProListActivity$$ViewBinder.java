/*
 * Connects SyncProListActivity's annotated fields and handlers to views in its layout. bind looks
 * up each required view by id, casts it into the activity field, and attaches listeners that call
 * onViewClicked or the search text handler. Views that carry a listener are also stored on the
 * InnerUnbinder it returns, so that unbind can later detach those listeners and null the
 * activity's fields. bind must run once the views exist, and the returned unbinder can be used
 * only once.
 */
package www.zhouyan.project.view.activity.sxy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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
import www.zhouyan.project.widget.edittext.ClearEditTextRed;

public class SyncProListActivity$$ViewBinder<T extends SyncProListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so that each view given a listener can be recorded on it as it is
    // wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails here when the id is absent, before any target field is written for
    // this view; the description string names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onViewClicked'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    unbinder.ivAddView = view;
    // All five clickable views funnel into the same onViewClicked through a
    // DebouncingOnClickListener, and that method branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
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
    // Only onTextChanged forwards the text; the before and after callbacks are left empty. The
    // watcher is kept on the unbinder because removing it later needs the same instance.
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
    view = finder.findRequiredView(source, R.id.tv_uncheck, "field 'tvUncheck' and method 'onViewClicked'");
    target.tvUncheck = finder.castView(view, R.id.tv_uncheck, "field 'tvUncheck'");
    unbinder.tvUncheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_applystate, "field 'tv_applystate' and method 'onViewClicked'");
    target.tv_applystate = finder.castView(view, R.id.tv_applystate, "field 'tv_applystate'");
    unbinder.tvApplystateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_view, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.rl_view, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    // The back area has no field on the activity. It is found only to attach the click handler, so
    // unbind clears its listener but sets no field to null.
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

  /**
   * Holds the target and the views whose listeners must be removed; the protected createUnbinder
   * lets a subclass supply its own unbinder.
   */
  protected static class InnerUnbinder<T extends SyncProListActivity> implements Unbinder {
    private T target;

    View ivAddView;

    View tvCheckView;

    View cetSearchView;

    TextWatcher cetSearchViewTextWatcher;

    View tvUncheckView;

    View tvApplystateView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: the first call clears it, so a second call
      // throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind: each listener is detached from its stored view and each activity field is set
     * to null, so the activity no longer holds the views and their listeners no longer reach the
     * activity.
     */
    protected void unbind(T target) {
      ivAddView.setOnClickListener(null);
      target.iv_add = null;
      target.tvCenter = null;
      tvCheckView.setOnClickListener(null);
      target.tvCheck = null;
      ((TextView) cetSearchView).removeTextChangedListener(cetSearchViewTextWatcher);
      cetSearchViewTextWatcher = null;
      target.cetSearch = null;
      tvUncheckView.setOnClickListener(null);
      target.tvUncheck = null;
      tvApplystateView.setOnClickListener(null);
      target.tv_applystate = null;
      target.lvList = null;
      target.sw_layout = null;
      llBackView.setOnClickListener(null);
    }
  }
}
