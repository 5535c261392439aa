/*
 * Binds the customer-balance screen's views to fields of the target activity and sets click
 * listeners on three of them (the date field, the save text and the back layout), each calling the
 * target's onViewClicked. Every lookup uses findRequiredView, so a missing id fails at bind time
 * and does not leave a null field. The returned InnerUnbinder keeps those three clickable views so
 * that unbind can detach their listeners and null the bound fields. An unbinder may be used once;
 * a second unbind call throws.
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

public class CustomerBalanceActivity$$ViewBinder<T extends www.zhouyan.project.view.activity.client.CustomerBalanceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Protected so that a subclass can supply its own unbinder. It is created first so that each
    // clickable view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view1;
    // The description string appears only in the error raised when the id is absent from the
    // layout. It names the field and the click method that both depend on this view.
    view1 = finder.findRequiredView(source, R.id.tv_bdate, "field 'tvBdate' and method 'onViewClicked'");
    target.tvBdate = finder.castView(view1, R.id.tv_bdate, "field 'tvBdate'");
    // Only views that receive a listener are kept, because unbind must clear their listeners. The
    // local variable view1 is reused for every lookup after this.
    unbinder.view1 = view1;
    // The debouncing listener passes a click on to doClick and ignores further clicks that arrive
    // in quick succession, so one tap cannot trigger the handler twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = finder.castView(view1, R.id.et_memo, "field 'etMemo'");
    view1 = finder.findRequiredView(source, R.id.ll_show, "field 'llShow'");
    target.llShow = finder.castView(view1, R.id.ll_show, "field 'llShow'");
    view1 = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view1, R.id.tv_center, "field 'tvCenter'");
    view1 = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view1, R.id.tv_save, "field 'tvSave'");
    unbinder.view2 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view1, R.id.toolbar, "field 'toolbar'");
    view1 = finder.findRequiredView(source, R.id.ll_add_money, "field 'll_add_money'");
    target.ll_add_money = finder.castView(view1, R.id.ll_add_money, "field 'll_add_money'");
    // The back layout gets no field, only a click binding. It is therefore stored for listener
    // removal and is never nulled on the target.
    view1 = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.view3 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends www.zhouyan.project.view.activity.client.CustomerBalanceActivity> implements Unbinder {
    private T target;

    View view1;

    View view2;

    View view3;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind(){
      // Guards against a second unbind. The target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each stored view's listener and nulls the bound fields, so the unbinder holds no
     * references that call back into the activity.
     */
    protected void unbind(T target){
      view1.setOnClickListener(null);
      target.tvBdate = null;
      target.etMemo = null;
      target.llShow = null;
      target.tvCenter = null;
      view2.setOnClickListener(null);
      target.tvSave = null;
      target.toolbar = null;
      target.ll_add_money = null;
      view3.setOnClickListener(null);
    }
  }
}
