/*
 * Binds RegistFragement's views for Butter Knife: bind finds each required view in source by id,
 * casts it into the fragment's field and, for the four clickable ids, sets a debouncing listener
 * that forwards the click to onViewClicked. The views that got listeners are kept on an
 * InnerUnbinder. Its unbind removes those listeners and nulls the fragment's fields, then clears
 * target, so a second unbind throws instead of running twice.
 */
package www.zhouyan.project.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class RegistFragement$$ViewBinder<T extends RegistFragement> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time when the layout has no such id; the quoted text only
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.bt_get, "field 'btGet' and method 'onViewClicked'");
    target.btGet = finder.castView(view, R.id.bt_get, "field 'btGet'");
    unbinder.btGetView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a fast
    // double tap sends onViewClicked once.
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
    view = finder.findRequiredView(source, R.id.met_regist_phone, "field 'metRegistPhone'");
    target.metRegistPhone = finder.castView(view, R.id.met_regist_phone, "field 'metRegistPhone'");
    view = finder.findRequiredView(source, R.id.met_phone_no, "field 'metPhoneNo'");
    target.metPhoneNo = finder.castView(view, R.id.met_phone_no, "field 'metPhoneNo'");
    view = finder.findRequiredView(source, R.id.met_regist_name, "field 'metRegistName'");
    target.metRegistName = finder.castView(view, R.id.met_regist_name, "field 'metRegistName'");
    view = finder.findRequiredView(source, R.id.met_regist_password, "field 'metRegistPassword'");
    target.metRegistPassword = finder.castView(view, R.id.met_regist_password, "field 'metRegistPassword'");
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cb_check'");
    target.cb_check = finder.castView(view, R.id.cb_check, "field 'cb_check'");
    // tv_back and tv_phone have no field on the fragment, so the unbinder's reference is the only
    // handle for removing their listeners later.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    unbinder.tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "method 'onViewClicked'");
    unbinder.tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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

  /**
   * Keeps the four views that got click listeners, because unbind must reach the two that exist
   * nowhere else and cannot rely on the target's fields.
   */
  protected static class InnerUnbinder<T extends RegistFragement> implements Unbinder {
    private T target;

    View btGetView;

    View btConfirmView;

    View tvBackView;

    View tvPhoneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      btGetView.setOnClickListener(null);
      target.btGet = null;
      btConfirmView.setOnClickListener(null);
      target.btConfirm = null;
      target.metRegistPhone = null;
      target.metPhoneNo = null;
      target.metRegistName = null;
      target.metRegistPassword = null;
      target.cb_check = null;
      tvBackView.setOnClickListener(null);
      tvPhoneView.setOnClickListener(null);
    }
  }
}
