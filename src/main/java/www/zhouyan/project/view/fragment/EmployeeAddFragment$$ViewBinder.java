/*
 * Connects an EmployeeAddFragment to its inflated layout and later disconnects it. bind looks up
 * each view by id through the Finder, casts it into the matching fragment field, and for the eight
 * clickable ids also records the view on an InnerUnbinder and installs a debounced listener that
 * forwards to the fragment's onViewClicked. The returned InnerUnbinder keeps the target and those
 * eight views so that unbind can null the fields and detach the listeners. An unbinder can clear
 * its bindings only once.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.recycler.RecycleInScrollView;

public class EmployeeAddFragment$$ViewBinder<T extends EmployeeAddFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null, so every id listed here must exist in the
   * layout given as source. The description strings only appear in the Finder's error message when
   * a lookup or cast fails.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_pas, "field 'tvPas'");
    target.tvPas = finder.castView(view, R.id.tv_pas, "field 'tvPas'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.met_user_name, "field 'metUserName'");
    target.metUserName = finder.castView(view, R.id.met_user_name, "field 'metUserName'");
    view = finder.findRequiredView(source, R.id.met_user_pass, "field 'metUserPass'");
    target.metUserPass = finder.castView(view, R.id.met_user_pass, "field 'metUserPass'");
    view = finder.findRequiredView(source, R.id.ll_pwd, "field 'll_pwd'");
    target.ll_pwd = finder.castView(view, R.id.ll_pwd, "field 'll_pwd'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
    target.ll_phone = finder.castView(view, R.id.ll_phone, "field 'll_phone'");
    view = finder.findRequiredView(source, R.id.met_user_mobile, "field 'metUserMobile'");
    target.metUserMobile = finder.castView(view, R.id.met_user_mobile, "field 'metUserMobile'");
    view = finder.findRequiredView(source, R.id.met_user_icode, "field 'met_user_icode'");
    target.met_user_icode = finder.castView(view, R.id.met_user_icode, "field 'met_user_icode'");
    view = finder.findRequiredView(source, R.id.ll_icode, "field 'll_icode'");
    target.ll_icode = finder.castView(view, R.id.ll_icode, "field 'll_icode'");
    view = finder.findRequiredView(source, R.id.met_user_mobile2, "field 'metUserMobile2'");
    target.metUserMobile2 = finder.castView(view, R.id.met_user_mobile2, "field 'metUserMobile2'");
    view = finder.findRequiredView(source, R.id.ll_phone2, "field 'll_phone2'");
    target.ll_phone2 = finder.castView(view, R.id.ll_phone2, "field 'll_phone2'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // A clickable view is stored on the unbinder as a plain View before its listener is set,
    // because unbind clears the listener through that reference rather than through the typed
    // fragment field.
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSaveView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a double tap cannot start the same action twice. Every listener here forwards
    // to the one onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_get, "field 'btnGet' and method 'onViewClicked'");
    target.btnGet = finder.castView(view, R.id.bt_get, "field 'btnGet'");
    unbinder.btnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_shop, "field 'tv_user_shop' and method 'onViewClicked'");
    target.tv_user_shop = finder.castView(view, R.id.tv_user_shop, "field 'tv_user_shop'");
    unbinder.tvUserShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_del, "field 'll_del' and method 'onViewClicked'");
    target.ll_del = finder.castView(view, R.id.ll_del, "field 'll_del'");
    unbinder.llDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gv_shop and the layout containers are bound as fields only, with no listener; only the ids
    // whose description names onViewClicked get one.
    view = finder.findRequiredView(source, R.id.gv_shop, "field 'gv_shop'");
    target.gv_shop = finder.castView(view, R.id.gv_shop, "field 'gv_shop'");
    view = finder.findRequiredView(source, R.id.fl_user, "field 'fl_user' and method 'onViewClicked'");
    target.fl_user = finder.castView(view, R.id.fl_user, "field 'fl_user'");
    unbinder.flUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_role_group, "field 'tv_role_group' and method 'onViewClicked'");
    target.tv_role_group = finder.castView(view, R.id.tv_role_group, "field 'tv_role_group'");
    unbinder.tvRoleGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_time, "field 'll_time'");
    target.ll_time = finder.castView(view, R.id.ll_time, "field 'll_time'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onViewClicked'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    unbinder.tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // ll_back has no fragment field and is looked up only to attach the listener, so the
    // unbinder's llBackView is the only reference kept to it.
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

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass, which can clear
   * further bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind, plus the eight views that received click listeners. The view
   * fields are package-private so that bind can fill them directly after construction.
   */
  protected static class InnerUnbinder<T extends EmployeeAddFragment> implements Unbinder {
    private T target;

    View llSaveView;

    View btnGetView;

    View tvUserShopView;

    View llDelView;

    View flUserView;

    View tvRoleGroupView;

    View tvTimeView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so each unbinder clears its bindings once.
      // unbind(target) must run before target is nulled because it needs the reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field set in bind so the fragment no longer holds views after they are released,
     * then removes each click listener. Those listeners capture the target, so leaving them in
     * place would keep the fragment reachable from the views.
     */
    protected void unbind(T target) {
      target.tvName = null;
      target.tvPas = null;
      target.tvPhone = null;
      target.tvCenter = null;
      target.tvSave = null;
      target.tvRightBtn = null;
      target.toolbar = null;
      target.metUserName = null;
      target.metUserPass = null;
      target.ll_pwd = null;
      target.ll_phone = null;
      target.metUserMobile = null;
      target.met_user_icode = null;
      target.ll_icode = null;
      target.metUserMobile2 = null;
      target.ll_phone2 = null;
      target.llContent = null;
      target.scrollView = null;
      target.llSave = null;
      target.btnGet = null;
      target.tv_user_shop = null;
      target.ll_del = null;
      target.gv_shop = null;
      target.fl_user = null;
      target.tv_role_group = null;
      target.ll_time = null;
      target.tv_time = null;
      target.ll_root = null;
      target.ll_bottom = null;
      llSaveView.setOnClickListener(null);
      btnGetView.setOnClickListener(null);
      tvUserShopView.setOnClickListener(null);
      llDelView.setOnClickListener(null);
      flUserView.setOnClickListener(null);
      tvRoleGroupView.setOnClickListener(null);
      tvTimeView.setOnClickListener(null);
      llBackView.setOnClickListener(null);
    }
  }
}
