/*
 * Binds a DepositSaveActivity's view fields to views found by id and sends clicks on three views
 * to its onViewClicked. It returns an unbinder that later undoes both. bind looks up each required
 * view in source and casts it into the target's field. For each clickable view it also keeps the
 * view in an InnerUnbinder, so that the listener can be removed later. Unbinding works once; a
 * second call throws.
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

public class DepositSaveActivity$$ViewBinder<T extends DepositSaveActivity>
    implements ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is absent, so every listed id
   * must exist in the layout.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.met_amount, "field 'met_amount'");
    target.met_amount = finder.castView(view, R.id.met_amount, "field 'met_amount'");
    // tv_bdate is both a bound field and a click source, so it is also stored in the unbinder for
    // listener removal.
    view = finder.findRequiredView(source, R.id.tv_bdate, "field 'tvBdate' and method 'onViewClicked'");
    target.tvBdate = finder.castView(view, R.id.tv_bdate, "field 'tvBdate'");
    unbinder.tvBdateView = view;
    // DebouncingOnClickListener from Butter Knife debounces clicks before forwarding them to the
    // activity's single click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
    // This view is only a click target and no activity field holds it, so the unbinder keeps the
    // only reference needed to detach its listener.
    view = finder.findRequiredView(source, R.id.tv_save_ivientoty, "method 'onViewClicked'");
    unbinder.saveIvientotyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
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

  /**
   * The target reference doubles as the bound flag: it is non-null while bound and null once
   * unbind has run.
   */
  protected static class InnerUnbinder<T extends DepositSaveActivity> implements Unbinder {
    private T target;

    View tvBdateView;

    View saveIvientotyView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is nulled after unbinding, so a repeat call hits the null check and throws
     * instead of clearing the views twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes the three click listeners, so the views no longer call
     * back into the activity.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.toolbar = null;
      target.met_amount = null;
      tvBdateView.setOnClickListener(null);
      target.tvBdate = null;
      target.etMemo = null;
      saveIvientotyView.setOnClickListener(null);
      llBackView.setOnClickListener(null);
    }
  }
}
