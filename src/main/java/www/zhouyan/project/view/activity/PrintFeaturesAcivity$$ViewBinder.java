/*
 * Binds the view fields of PrintFeaturesAcivity from a layout source and wires its click handlers,
 * returning an unbinder that later clears them. bind looks up each required view by id, casts it
 * into the matching field of the target, and gives the back and clear-order views a debouncing
 * listener that passes the clicked view to onViewClicked. The unbinder keeps those two views so it
 * can detach their listeners before it nulls the fields. It can run only once per bind.
 */
package www.zhouyan.project.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class PrintFeaturesAcivity$$ViewBinder<T extends PrintFeaturesAcivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept here because unbind must detach this listener, and the target's field is nulled in the
    // same pass.
    unbinder.llBackView = view;
    // Both clickable views send their clicks to the one onViewClicked, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_clearorder, "field 'tvClearorder' and method 'onViewClicked'");
    target.tvClearorder = finder.castView(view, R.id.tv_clearorder, "field 'tvClearorder'");
    unbinder.tvClearorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PrintFeaturesAcivity> implements Unbinder {
    private T target;

    View llBackView;

    View tvClearorderView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCenter = null;
      // Listeners are detached first so a late click cannot reach the activity after its fields
      // are nulled.
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      tvClearorderView.setOnClickListener(null);
      target.tvClearorder = null;
    }
  }
}
