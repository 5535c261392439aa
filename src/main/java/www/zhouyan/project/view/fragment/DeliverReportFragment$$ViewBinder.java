/*
 * Connects DeliverReportFragment's fields and click handling to the inflated layout, and undoes
 * that connection later. bind looks up each required view by id in source through the Finder,
 * casts it to the field's type and stores it on the target. For six of the views it also adds a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and keeps those views on the
 * InnerUnbinder. unbind removes those listeners and nulls every bound field, and it may run only
 * once per bind.
 */
package www.zhouyan.project.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class DeliverReportFragment$$ViewBinder<T extends DeliverReportFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass binder can return its own InnerUnbinder; the
    // object it returns keeps the target until unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field (and method) for the error Butter Knife raises when
    // the id is missing from the layout, so a missing view fails here rather than later as a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The view is kept on the unbinder as well as in the target field so that unbind can still
    // reach it to remove the listener, which holds a reference to the target.
    unbinder.llBackView = view;
    // All six listeners call the same target.onViewClicked, which picks the action by view id; the
    // debouncing base drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tvRightSearch' and method 'onViewClicked'");
    target.tvRightSearch = finder.castView(view, R.id.tv_right_search, "field 'tvRightSearch'");
    unbinder.tvRightSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rb_nowadays_show, "field 'rbNowadaysShow' and method 'onViewClicked'");
    target.rbNowadaysShow = finder.castView(view, R.id.rb_nowadays_show, "field 'rbNowadaysShow'");
    unbinder.rbNowadaysShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_yesterday_show, "field 'rbYesterdayShow' and method 'onViewClicked'");
    target.rbYesterdayShow = finder.castView(view, R.id.rb_yesterday_show, "field 'rbYesterdayShow'");
    unbinder.rbYesterdayShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_seven_show, "field 'rbSevenShow' and method 'onViewClicked'");
    target.rbSevenShow = finder.castView(view, R.id.rb_seven_show, "field 'rbSevenShow'");
    unbinder.rbSevenShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_mounth_show, "field 'rbMounthShow' and method 'onViewClicked'");
    target.rbMounthShow = finder.castView(view, R.id.rb_mounth_show, "field 'rbMounthShow'");
    unbinder.rbMounthShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_list and sw_layout get no listener here; the fragment's initView sets up their adapter
    // and refresh listener itself.
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the six clickable views between bind and unbind; a null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends DeliverReportFragment> implements Unbinder {
    private T target;

    /**
     * Package-private fields filled in by bind right after they are found, so they are non-null by
     * the time unbind runs.
     */
    View llBackView;

    View tvRightSearchView;

    View rbNowadaysShowView;

    View rbYesterdayShowView;

    View rbSevenShowView;

    View rbMounthShowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails loudly instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target reference lets the fragment be collected even if this unbinder is
      // still held somewhere.
      target = null;
    }

    /**
     * Each listener is detached before its field is nulled, but unbind works from the stored
     * views, so this order does not depend on the target fields still being set.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.ivClose = null;
      target.tvSave = null;
      tvRightSearchView.setOnClickListener(null);
      target.tvRightSearch = null;
      target.toolbar = null;
      rbNowadaysShowView.setOnClickListener(null);
      target.rbNowadaysShow = null;
      rbYesterdayShowView.setOnClickListener(null);
      target.rbYesterdayShow = null;
      rbSevenShowView.setOnClickListener(null);
      target.rbSevenShow = null;
      rbMounthShowView.setOnClickListener(null);
      target.rbMounthShow = null;
      target.rl_list = null;
      target.sw_layout = null;
    }
  }
}
