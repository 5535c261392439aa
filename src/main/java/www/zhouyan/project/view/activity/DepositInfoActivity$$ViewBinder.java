/*
 * Binds DepositInfoActivity's views for ButterKnife. bind looks up each view by id in the given
 * source and casts it into the matching activity field. It also hooks four containers to the
 * activity's single onViewClicked handler. The returned InnerUnbinder keeps the clickable views
 * and the target, so unbind can later detach the listeners and clear the fields; calling unbind a
 * second time throws.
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

public class DepositInfoActivity$$ViewBinder<T extends DepositInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_des_amount, "field 'tv_des_amount'");
    target.tv_des_amount = finder.castView(view, R.id.tv_des_amount, "field 'tv_des_amount'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_res_amount, "field 'tv_res_amount'");
    target.tv_res_amount = finder.castView(view, R.id.tv_res_amount, "field 'tv_res_amount'");
    view = finder.findRequiredView(source, R.id.tv_bdate, "field 'tv_bdate'");
    target.tv_bdate = finder.castView(view, R.id.tv_bdate, "field 'tv_bdate'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tv_change'");
    target.tv_change = finder.castView(view, R.id.tv_change, "field 'tv_change'");
    // The four click targets share one handler, which tells them apart by view id. Each is kept in
    // the unbinder because only the view, not an activity field, holds the listener.
    view = finder.findRequiredView(source, R.id.ll_chenge, "method 'onViewClicked'");
    unbinder.llChengeView = view;
    // DebouncingOnClickListener lets one click through and ignores repeats until the next
    // main-loop pass, so a fast double tap triggers one action rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_del, "method 'onViewClicked'");
    unbinder.llDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mod, "method 'onViewClicked'");
    unbinder.rlModView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until unbind. Clearing it afterwards is what makes a repeated unbind
   * fail fast instead of touching a released activity.
   */
  protected static class InnerUnbinder<T extends DepositInfoActivity> implements Unbinder {
    private T target;

    View llChengeView;

    View llDelView;

    View llBackView;

    View rlModView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls every bound field and removes the four listeners, so the views no longer reference the
     * activity. Subclasses can override createUnbinder and this method to clear more.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.toolbar = null;
      target.tv_des_amount = null;
      target.tv_name = null;
      target.tv_res_amount = null;
      target.tv_bdate = null;
      target.tv_remark = null;
      target.tv_change = null;
      llChengeView.setOnClickListener(null);
      llDelView.setOnClickListener(null);
      llBackView.setOnClickListener(null);
      rlModView.setOnClickListener(null);
    }
  }
}
