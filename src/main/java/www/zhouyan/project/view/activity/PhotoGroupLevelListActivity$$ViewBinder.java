/*
 * Binds the activity's views and click handlers for its layout. bind looks up each required view
 * in source by resource id, casts it to the field's type and stores it on the target. For the four
 * clickable views it also attaches a debouncing listener that forwards to the target's
 * onViewClicked. The returned InnerUnbinder keeps those four views so that unbind can detach their
 * listeners and null every bound field; unbinding works only once.
 */
package www.zhouyan.project.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class PhotoGroupLevelListActivity$$ViewBinder<T extends www.zhouyan.project.view.activity.PhotoGroupLevelListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // This reference is kept on the unbinder only so that unbind can remove the click listener
    // later.
    unbinder.llBackView = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so rapid repeated taps do not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached here, so the unbinder keeps no reference to this view or to the
    // other plain views.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.tvSaveView = view;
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
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'swLayout'");
    target.swLayout = finder.castView(view, R.id.sw_layout, "field 'swLayout'");
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = finder.castView(view, R.id.tv_check, "field 'tvCheck'");
    unbinder.tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends www.zhouyan.project.view.activity.PhotoGroupLevelListActivity> implements Unbinder {
    private T target;

    View llBackView;

    View tvSaveView;

    View tvCheckView;

    View tvUncheckView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, which makes a second call throw instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the listeners from the four stored views and nulls all ten fields that bind
     * assigned.
     */
    protected void unbind(T target) {
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvCenter = null;
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      target.toolbar = null;
      target.rl_list = null;
      target.swLayout = null;
      tvCheckView.setOnClickListener(null);
      target.tvCheck = null;
      tvUncheckView.setOnClickListener(null);
      target.tvUncheck = null;
      target.vCheck = null;
      target.vUncheck = null;
    }
  }
}
