/*
 * Binds the layout views of the deposit-to-receive screen into the activity's fields and sends
 * clicks on the date field, the save button and the back area to its onViewClicked method. bind
 * looks up each required view by id, casts it to the field's type, and stores the three clickable
 * views in an unbinder. unbind clears the fields and removes those listeners, and it may run only
 * once.
 */
package www.zhouyan.project.view.activity.client;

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

public class DepositToReceiveActivity$$ViewBinder<T extends DepositToReceiveActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the given description when the id is not in the inflated
    // layout, so every view listed here must exist in it.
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
    view = finder.findRequiredView(source, R.id.tv_bdate, "field 'tvBdate' and method 'onViewClicked'");
    target.tvBdate = finder.castView(view, R.id.tv_bdate, "field 'tvBdate'");
    // Stored so unbind can remove the listener after the target's tvBdate field has been set to
    // null.
    unbinder.bdateView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
    view = finder.findRequiredView(source, R.id.ll_add_money, "field 'll_add_money'");
    target.ll_add_money = finder.castView(view, R.id.ll_add_money, "field 'll_add_money'");
    // The save and back views are bound only for clicks, so no target field is set for them.
    view = finder.findRequiredView(source, R.id.tv_save_ivientoty, "method 'onViewClicked'");
    unbinder.saveIvientotyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder, for example one that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three clickable views until unbind runs.
   */
  protected static class InnerUnbinder<T extends DepositToReceiveActivity> implements Unbinder {
    private T target;

    View bdateView;

    View saveIvientotyView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is set to null after the first call, so a second unbind throws instead of
      // touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views because tvBdate is cleared on the target, and
     * the save and back views have no target field at all.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.toolbar = null;
      target.tv_des_amount = null;
      target.tv_res_amount = null;
      bdateView.setOnClickListener(null);
      target.tvBdate = null;
      target.etMemo = null;
      target.ll_add_money = null;
      saveIvientotyView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
