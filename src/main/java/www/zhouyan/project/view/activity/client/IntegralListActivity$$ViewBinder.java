/*
 * Binds the integral list screen's views to the activity's fields and wires two click handlers,
 * returning an unbinder that undoes the work. bind looks up each view by id with findRequiredView
 * and casts it into the matching target field. For the search icon and the back view, it keeps the
 * view in the unbinder and attaches a DebouncingOnClickListener that forwards to onViewClicked.
 * The unbinder holds the target until unbind, which nulls the fields and removes both listeners;
 * calling it again throws.
 */
package www.zhouyan.project.view.activity.client;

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

public class IntegralListActivity$$ViewBinder<T extends IntegralListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that the two clickable views can be stored in
    // it as they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The description string is what the finder reports if this id is missing from the layout, so
    // a missing view fails binding at this call.
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search' and method 'onViewClicked'");
    target.tv_right_search = finder.castView(view, R.id.tv_right_search, "field 'tv_right_search'");
    // The view is kept here because unbind needs it to remove the click listener after the target
    // field has been nulled.
    unbinder.tvRightSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    // ll_back has no field on the activity, only a click handler, so the unbinder's reference is
    // the only way to detach that listener later.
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

  /**
   * This is a protected factory, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends IntegralListActivity> implements Unbinder {
    private T target;

    View tvRightSearchView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This relies on tvRightSearchView and llBackView having been set, which bind always does
     * before it returns the unbinder.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      tvRightSearchView.setOnClickListener(null);
      target.tv_right_search = null;
      target.toolbar = null;
      target.rl_list = null;
      target.sw_layout = null;
      llBackView.setOnClickListener(null);
    }
  }
}
