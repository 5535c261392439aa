/*
 * Binds the change-password screen's views to ChangePwdActivity fields and routes clicks on the
 * back view and the submit view to its onViewClicked. bind looks up each view by id and casts it
 * into the matching field. It returns an InnerUnbinder that holds the two clickable views, so
 * unbind can detach their listeners before nulling every field.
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
import www.zhouyan.project.widget.edittext.ClearEditText;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that quotes the field description when the id is absent
    // from the inflated layout, so every id bound here must exist in that layout.
    view = finder.findRequiredView(source, R.id.met_username, "field 'met_username'");
    target.met_username = finder.castView(view, R.id.met_username, "field 'met_username'");
    view = finder.findRequiredView(source, R.id.met_oldpwd, "field 'met_oldpwd'");
    target.met_oldpwd = finder.castView(view, R.id.met_oldpwd, "field 'met_oldpwd'");
    view = finder.findRequiredView(source, R.id.met_newpwd, "field 'met_newpwd'");
    target.met_newpwd = finder.castView(view, R.id.met_newpwd, "field 'met_newpwd'");
    view = finder.findRequiredView(source, R.id.met_newpwd2, "field 'met_newpwd2'");
    target.met_newpwd2 = finder.castView(view, R.id.met_newpwd2, "field 'met_newpwd2'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The view is kept on the unbinder so unbind can remove its listener through this reference
    // rather than through the target's field.
    unbinder.llBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_change_pwd, "field 'tvChangePwd' and method 'onViewClicked'");
    target.tvChangePwd = finder.castView(view, R.id.tv_change_pwd, "field 'tvChangePwd'");
    // The submit view is held for the same reason as llBackView: its listener must be detached on
    // unbind.
    unbinder.tvChangePwdView = view;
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

  protected static class InnerUnbinder<T extends ChangePwdActivity> implements Unbinder {
    private T target;

    View llBackView;

    View tvChangePwdView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Calling unbind twice throws. target is set to null only after the fields are cleared,
      // which is what lets the second call be detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.met_username = null;
      target.met_oldpwd = null;
      target.met_newpwd = null;
      target.met_newpwd2 = null;
      target.tvCenter = null;
      // Removing the listener drops the anonymous listener, which captures target, so the view no
      // longer reaches the activity through it.
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      tvChangePwdView.setOnClickListener(null);
      target.tvChangePwd = null;
    }
  }
}
