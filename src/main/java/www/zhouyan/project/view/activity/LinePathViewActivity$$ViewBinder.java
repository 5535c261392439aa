/*
 * Connects LinePathViewActivity's fields to its layout views and routes clicks on the back, clear
 * and save-signature views to onViewClicked. The clicked view is passed on, so the activity can
 * switch on its id. bind fills each field from a required view. The InnerUnbinder keeps the three
 * clickable views so unbind can detach their listeners before nulling every field, and it refuses
 * a second unbind.
 */
package www.zhouyan.project.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.Canvas.LinePathView;

public class LinePathViewActivity$$ViewBinder<T extends LinePathViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // Back, clear and save share one handler; p0 is the clicked view, and onViewClicked switches
    // on its id.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    unbinder.llBackView = view;
    // Debouncing listeners drop a repeat click that arrives before the previous one has been
    // handled, which keeps a quick double tap on save from starting two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    unbinder.tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineview is bound as a field only; no click handler is wired for it.
    view = finder.findRequiredView(source, R.id.lineview, "field 'lineview'");
    target.lineview = finder.castView(view, R.id.lineview, "field 'lineview'");
    view = finder.findRequiredView(source, R.id.tv_saveline, "field 'tvSaveline' and method 'onViewClicked'");
    target.tvSaveline = finder.castView(view, R.id.tv_saveline, "field 'tvSaveline'");
    unbinder.tvSavelineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_canvase, "field 'rl_canvase'");
    target.rl_canvase = finder.castView(view, R.id.rl_canvase, "field 'rl_canvase'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LinePathViewActivity> implements Unbinder {
    private T target;

    /**
     * These three views are the ones given listeners in bind, and bind must have set each of them
     * before unbind runs.
     */
    View llBackView;

    View tvClearView;

    View tvSavelineView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first call clears the bindings, because target is nulled afterwards; later calls
      // throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed from its stored view, and the matching field on the activity is
     * cleared.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      tvClearView.setOnClickListener(null);
      target.tvClear = null;
      target.lineview = null;
      tvSavelineView.setOnClickListener(null);
      target.tvSaveline = null;
      target.rl_canvase = null;
    }
  }
}
