/*
 * Binds BirthdayAddActivity's six view fields to their layout ids. It also attaches a debounced
 * click listener to the date field, the back button and the save container, and each listener
 * forwards to target.onViewClicked. The returned unbinder keeps those three views so unbind can
 * detach their listeners and then null the fields. unbind works once and throws on a second call.
 */
package www.zhouyan.project.view.activity.client;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class BirthdayAddActivity$$ViewBinder<T extends BirthdayAddActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.met_name, "field 'met_name'");
    target.met_name = finder.castView(view, R.id.met_name, "field 'met_name'");
    view = finder.findRequiredView(source, R.id.cet_date, "field 'cet_date' and method 'onViewClicked'");
    target.cet_date = finder.castView(view, R.id.cet_date, "field 'cet_date'");
    // The view is kept on the unbinder so its listener can be removed later without reading the
    // target's fields.
    unbinder.cetDateView = view;
    // DebouncingOnClickListener ignores further clicks until the current one's frame has passed,
    // which damps double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // ll_save has no field on the activity, so only the unbinder keeps a reference to it.
    view = finder.findRequiredView(source, R.id.ll_save, "method 'onViewClicked'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BirthdayAddActivity> implements Unbinder {
    private T target;

    View cetDateView;

    View llBackView;

    View llSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so this guard makes any repeated call fail
      // loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.met_name = null;
      // Listeners are removed before the fields are nulled, since the listener closures capture
      // the activity.
      cetDateView.setOnClickListener(null);
      target.cet_date = null;
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      llSaveView.setOnClickListener(null);
    }
  }
}
