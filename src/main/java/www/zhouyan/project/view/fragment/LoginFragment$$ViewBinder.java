/*
 * Binds LoginFragment's phone and password inputs, password-visibility check box, login button and
 * register and forgot-password links to their views. Clicks on the button and both links go to one
 * onViewClicked method, which tells them apart by view id. Each clickable view is also stored in
 * the unbinder so that its listener can be removed later. unbind clears every listener and field,
 * and only once; a second call throws.
 */
package www.zhouyan.project.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so a layout missing any of these ids fails the bind at that view
    // and leaves the fields after it unset.
    view = finder.findRequiredView(source, R.id.met_login_phone, "field 'metLoginPhone'");
    target.metLoginPhone = finder.castView(view, R.id.met_login_phone, "field 'metLoginPhone'");
    view = finder.findRequiredView(source, R.id.met_login_password, "field 'metLoginPassword'");
    target.metLoginPassword = finder.castView(view, R.id.met_login_password, "field 'metLoginPassword'");
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cb_check'");
    target.cb_check = finder.castView(view, R.id.cb_check, "field 'cb_check'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    unbinder.btLoginView = view;
    // Each of the three clickable views gets its own debouncing listener, but all of them call the
    // same onViewClicked with the tapped view; rapid repeated taps are filtered out before they
    // reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = finder.castView(view, R.id.tv_regist, "field 'tvRegist'");
    unbinder.tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
    unbinder.tvForgetView = view;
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

  protected static class InnerUnbinder<T extends LoginFragment> implements Unbinder {
    private T target;

    /**
     * The three clickable views are held here because unbind must detach their listeners, and it
     * nulls the target's matching fields as it goes.
     */
    View btLoginView;

    View tvRegistView;

    View tvForgetView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this guard makes a second call fail loudly
      // instead of touching a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.metLoginPhone = null;
      target.metLoginPassword = null;
      target.cb_check = null;
      // Each listener is removed before its field is nulled; the anonymous listeners capture
      // target, so leaving them set would keep the fragment reachable from its views.
      btLoginView.setOnClickListener(null);
      target.btLogin = null;
      tvRegistView.setOnClickListener(null);
      target.tvRegist = null;
      tvForgetView.setOnClickListener(null);
      target.tvForget = null;
    }
  }
}
