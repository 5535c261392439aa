/*
 * Binds the reset-password fragment's views and click handlers, and returns an unbinder that
 * clears them later. bind finds each required view by id on the source and casts it into the
 * matching fragment field. It sends the get-code, confirm and back views to the fragment's single
 * onViewClicked, which tells them apart by view id. The unbinder keeps only the views that got
 * listeners, so unbind can detach those listeners before it nulls the fields. unbind works once
 * for each bind.
 */
package www.zhouyan.project.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class ResetPasswordFragment$$ViewBinder<T extends ResetPasswordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bt_get, "field 'btGet' and method 'onViewClicked'");
    target.btGet = finder.castView(view, R.id.bt_get, "field 'btGet'");
    unbinder.btGetView = view;
    // Clicks pass through a debouncing listener, so a quick repeat tap may be dropped before it
    // reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    unbinder.btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_reset_phone, "field 'metResetPhone'");
    target.metResetPhone = finder.castView(view, R.id.met_reset_phone, "field 'metResetPhone'");
    view = finder.findRequiredView(source, R.id.met_reset_password, "field 'metResetPassword'");
    target.metResetPassword = finder.castView(view, R.id.met_reset_password, "field 'metResetPassword'");
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cb_check'");
    target.cb_check = finder.castView(view, R.id.cb_check, "field 'cb_check'");
    view = finder.findRequiredView(source, R.id.met_phone_no, "field 'metPhoneNo'");
    target.metPhoneNo = finder.castView(view, R.id.met_phone_no, "field 'metPhoneNo'");
    // The back view has no field on the fragment, so it is kept only in the unbinder to let its
    // listener be removed.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    unbinder.tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this to supply a different unbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ResetPasswordFragment> implements Unbinder {
    private T target;

    View btGetView;

    View btConfirmView;

    View tvBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first call, so a second unbind throws here instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the three views with click listeners have them detached; the other bound fields are
     * just set to null.
     */
    protected void unbind(T target) {
      btGetView.setOnClickListener(null);
      target.btGet = null;
      btConfirmView.setOnClickListener(null);
      target.btConfirm = null;
      target.metResetPhone = null;
      target.metResetPassword = null;
      target.cb_check = null;
      target.metPhoneNo = null;
      tvBackView.setOnClickListener(null);
    }
  }
}
