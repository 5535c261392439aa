/*
 * Binds the deposit-to-receive screen's views and click handlers into a DepositToReceiveActivity
 * with ButterKnife. bind looks up each required view by id, casts it into the matching target
 * field, and gives the date field, save button and back area click listeners that all call
 * target.onViewClicked. Those three views are kept in an InnerUnbinder. Its unbind clears the
 * target's fields and detaches the listeners, and it may run only once.
 */
package www.zhouyan.project.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class DepositToReceiveActivity$$ViewBinder<T extends www.zhouyan.project.view.activity.DepositToReceiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as it is bound;
    // createUnbinder is protected so a subclass can supply its own.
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
    view = finder.findRequiredView(source, R.id.tv_res_amount, "field 'tv_res_amount'");
    target.tv_res_amount = finder.castView(view, R.id.tv_res_amount, "field 'tv_res_amount'");
    // tv_bdate is both a field and a click target, so one lookup feeds the cast, the stored
    // reference and the listener.
    view = finder.findRequiredView(source, R.id.tv_bdate, "field 'tvBdate' and method 'onViewClicked'");
    target.tvBdate = finder.castView(view, R.id.tv_bdate, "field 'tvBdate'");
    unbinder.tvBdateView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not open two pickers or send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
    view = finder.findRequiredView(source, R.id.ll_add_money, "field 'll_add_money'");
    target.ll_add_money = finder.castView(view, R.id.ll_add_money, "field 'll_add_money'");
    // Save and back have no field on the activity, so the view is kept only in the unbinder so its
    // listener can be removed later.
    view = finder.findRequiredView(source, R.id.tv_save_ivientoty, "method 'onViewClicked'");
    unbinder.saveIvientotyView = view;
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends www.zhouyan.project.view.activity.DepositToReceiveActivity> implements Unbinder {
    private T target;

    View tvBdateView;

    View saveIvientotyView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call fails here instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.toolbar = null;
      target.tv_des_amount = null;
      target.tv_res_amount = null;
      // The anonymous listeners capture target, so they are detached to stop the views from
      // reaching the activity.
      tvBdateView.setOnClickListener(null);
      target.tvBdate = null;
      target.etMemo = null;
      target.ll_add_money = null;
      saveIvientotyView.setOnClickListener(null);
      llBackView.setOnClickListener(null);
    }
  }
}
