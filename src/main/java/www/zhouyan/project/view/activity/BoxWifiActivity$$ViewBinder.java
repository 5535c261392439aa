/*
 * Binds the wifi setting screen's views: the back and setting text views, title, toolbar, wifi
 * name and password fields, ip and mac labels, and the bottom and root layouts. The back and
 * setting views also get a debouncing click listener that passes the clicked view to the
 * activity's onViewClicked. Those two views are kept in the unbinder so that unbind can detach
 * their listeners before it nulls every bound field.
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

// Generated code from Butter Knife. Do not modify!
public class BoxWifiActivity$$ViewBinder<T extends BoxWifiActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method, so a missing view is reported
    // against both.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    unbinder.llBackView = view;
    // Butter Knife's debouncing listener lets a fast double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.met_wifi_name, "field 'metWifiName'");
    target.metWifiName = finder.castView(view, R.id.met_wifi_name, "field 'metWifiName'");
    view = finder.findRequiredView(source, R.id.met_wifi_pwd, "field 'metWifiPwd'");
    target.metWifiPwd = finder.castView(view, R.id.met_wifi_pwd, "field 'metWifiPwd'");
    view = finder.findRequiredView(source, R.id.tv_ip, "field 'tvIp'");
    target.tvIp = finder.castView(view, R.id.tv_ip, "field 'tvIp'");
    view = finder.findRequiredView(source, R.id.tv_mac, "field 'tvMac'");
    target.tvMac = finder.castView(view, R.id.tv_mac, "field 'tvMac'");
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = finder.castView(view, R.id.ll_setting, "field 'llSetting'");
    unbinder.llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BoxWifiActivity> implements Unbinder {
    private T target;

    /**
     * The unbinder holds these views itself so it can remove their listeners even after the
     * activity's fields are cleared.
     */
    View llBackView;

    View llSettingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached before the fields are nulled. llBackView and llSettingView are set
     * only in bind, so this assumes bind has run.
     */
    protected void unbind(T target) {
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvCenter = null;
      target.toolbar = null;
      target.metWifiName = null;
      target.metWifiPwd = null;
      target.tvIp = null;
      target.tvMac = null;
      llSettingView.setOnClickListener(null);
      target.llSetting = null;
      target.ll_bottom = null;
      target.ll_root = null;
    }
  }
}
