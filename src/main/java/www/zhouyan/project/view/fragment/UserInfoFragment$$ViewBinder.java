/*
 * Connects the fragment's layout views to its fields and routes clicks to its single click
 * handler, with a matching way to undo all of it. bind looks up each required view in source,
 * stores it on the target and, for clickable views, installs a listener that forwards to
 * onViewClicked. Each view that gets a listener is also kept in an InnerUnbinder, because the
 * teardown must reach those views even after the target's fields are cleared. bind must run before
 * unbind, and unbind may run only once per bind.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class UserInfoFragment$$ViewBinder<T extends UserInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each listener view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent; the description string only names the field or
    // method in that failure's message.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The view is kept here, not just on the target, so unbind can detach its listener after
    // target.tvSave has been set to null.
    unbinder.tvSaveView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap leads to at most one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tv_right_btn'");
    target.tv_right_btn = finder.castView(view, R.id.tv_right_btn, "field 'tv_right_btn'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.met_user_name, "field 'met_user_name'");
    target.met_user_name = finder.castView(view, R.id.met_user_name, "field 'met_user_name'");
    view = finder.findRequiredView(source, R.id.met_user_phone, "field 'met_user_phone'");
    target.met_user_phone = finder.castView(view, R.id.met_user_phone, "field 'met_user_phone'");
    view = finder.findRequiredView(source, R.id.met_user_wx, "field 'met_user_wx' and method 'onViewClicked'");
    target.met_user_wx = finder.castView(view, R.id.met_user_wx, "field 'met_user_wx'");
    unbinder.metUserWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ect_change_pwd, "field 'ect_change_pwd' and method 'onViewClicked'");
    target.ect_change_pwd = finder.castView(view, R.id.ect_change_pwd, "field 'ect_change_pwd'");
    unbinder.ectChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ect_date, "field 'ect_date' and method 'onViewClicked'");
    target.ect_date = finder.castView(view, R.id.ect_date, "field 'ect_date'");
    unbinder.ectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_keyboard, "field 'iv_keyboard' and method 'onViewClicked'");
    target.iv_keyboard = finder.castView(view, R.id.iv_keyboard, "field 'iv_keyboard'");
    unbinder.ivKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onViewClicked'");
    target.iv_scan = finder.castView(view, R.id.iv_scan, "field 'iv_scan'");
    unbinder.ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_productname, "field 'iv_productname' and method 'onViewClicked'");
    target.iv_productname = finder.castView(view, R.id.iv_productname, "field 'iv_productname'");
    unbinder.ivProductnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_font, "field 'iv_font' and method 'onViewClicked'");
    target.iv_font = finder.castView(view, R.id.iv_font, "field 'iv_font'");
    unbinder.ivFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_netport, "field 'tv_user_netport' and method 'onViewClicked'");
    target.tv_user_netport = finder.castView(view, R.id.tv_user_netport, "field 'tv_user_netport'");
    unbinder.tvUserNetportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // exit and ll_back have no field on the fragment; only their listener is installed, so the
    // unbinder is the only holder of these views.
    view = finder.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    unbinder.exitView = view;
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
    // The returned unbinder is the only handle that can later clear these fields and listeners.
    return unbinder;
  }

  /**
   * Overridable factory, so a binder for a subclass can supply its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a click listener, so one unbind call can reverse
   * bind.
   */
  protected static class InnerUnbinder<T extends UserInfoFragment> implements Unbinder {
    private T target;

    /**
     * Each of these views is set in bind only when its listener is installed, and it is used in
     * unbind to remove that listener.
     */
    View tvSaveView;

    View metUserWxView;

    View ectChangePwdView;

    View ectDateView;

    View ivKeyboardView;

    View ivScanView;

    View ivProductnameView;

    View ivFontView;

    View tvUserNetportView;

    View exitView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance throws here instead of running the teardown twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target is what makes the guard above work, and it drops this object's reference
      // to the fragment.
      target = null;
    }

    /**
     * For each clickable view the listener is removed through the stored view, then the fragment's
     * field is nulled; plain fields are only nulled.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      target.tv_right_btn = null;
      target.toolbar = null;
      target.met_user_name = null;
      target.met_user_phone = null;
      metUserWxView.setOnClickListener(null);
      target.met_user_wx = null;
      ectChangePwdView.setOnClickListener(null);
      target.ect_change_pwd = null;
      ectDateView.setOnClickListener(null);
      target.ect_date = null;
      ivKeyboardView.setOnClickListener(null);
      target.iv_keyboard = null;
      ivScanView.setOnClickListener(null);
      target.iv_scan = null;
      ivProductnameView.setOnClickListener(null);
      target.iv_productname = null;
      ivFontView.setOnClickListener(null);
      target.iv_font = null;
      tvUserNetportView.setOnClickListener(null);
      target.tv_user_netport = null;
      exitView.setOnClickListener(null);
      llBackView.setOnClickListener(null);
    }
  }
}
