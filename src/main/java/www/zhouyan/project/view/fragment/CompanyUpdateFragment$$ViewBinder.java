/*
 * Connects CompanyUpdateFragment's annotated fields and click handlers to its layout. bind finds
 * each required view in source and assigns it to the matching field, and for the six clickable ids
 * it attaches a listener that forwards to onViewClicked. InnerUnbinder records those clickable
 * views so unbind can detach their listeners and then null every field. The fragment's fields are
 * null before bind and again after unbind.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class CompanyUpdateFragment$$ViewBinder<T extends CompanyUpdateFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from source; the quoted text names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2' and method 'onViewClicked'");
    target.tv_right_btn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    unbinder.tvRightBtn2View = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks on any bound view until the
    // main thread runs its re-enable step, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.met_company_name, "field 'metCompanyName'");
    target.metCompanyName = finder.castView(view, R.id.met_company_name, "field 'metCompanyName'");
    view = finder.findRequiredView(source, R.id.met_company_phone, "field 'metCompanyPhone' and method 'onViewClicked'");
    target.metCompanyPhone = finder.castView(view, R.id.met_company_phone, "field 'metCompanyPhone'");
    unbinder.metCompanyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_company_linkman, "field 'metCompanyLinkman'");
    target.metCompanyLinkman = finder.castView(view, R.id.met_company_linkman, "field 'metCompanyLinkman'");
    view = finder.findRequiredView(source, R.id.met_company_linkmanmobile, "field 'met_company_linkmanmobile'");
    target.met_company_linkmanmobile = finder.castView(view, R.id.met_company_linkmanmobile, "field 'met_company_linkmanmobile'");
    view = finder.findRequiredView(source, R.id.met_company_tel, "field 'metCompanyTel'");
    target.metCompanyTel = finder.castView(view, R.id.met_company_tel, "field 'metCompanyTel'");
    view = finder.findRequiredView(source, R.id.met_company_mail, "field 'metCompanyMail'");
    target.metCompanyMail = finder.castView(view, R.id.met_company_mail, "field 'metCompanyMail'");
    view = finder.findRequiredView(source, R.id.met_company_fax, "field 'metCompanyFax'");
    target.metCompanyFax = finder.castView(view, R.id.met_company_fax, "field 'metCompanyFax'");
    view = finder.findRequiredView(source, R.id.tv_company_province, "field 'tvCompanyProvince' and method 'onViewClicked'");
    target.tvCompanyProvince = finder.castView(view, R.id.tv_company_province, "field 'tvCompanyProvince'");
    unbinder.tvCompanyProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_company_row, "field 'metCompanyRow'");
    target.metCompanyRow = finder.castView(view, R.id.met_company_row, "field 'metCompanyRow'");
    view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
    view = finder.findRequiredView(source, R.id.iv_update_change, "field 'iv_update_change'");
    target.iv_update_change = finder.castView(view, R.id.iv_update_change, "field 'iv_update_change'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // ll_back, ll_save and ll_up_img have only a method binding, so no fragment field is set; the
    // view is kept only in the unbinder for detaching later.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "method 'onViewClicked'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_up_img, "method 'onViewClicked'");
    unbinder.llUpImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * The factory is protected so a binder for a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the six views that received click listeners, and is the only place those
   * listeners are removed.
   */
  protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.CompanyUpdateFragment> implements Unbinder {
    private T target;

    View tvRightBtn2View;

    View metCompanyPhoneView;

    View tvCompanyProvinceView;

    View llBackView;

    View llSaveView;

    View llUpImgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first run of
      // unbind(target).
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached from the recorded views and each field is set to null. Fragment code
     * running afterwards, such as the tvCenter check in savePic or the view checks in delayRun's
     * callback, then sees null.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tv_save = null;
      tvRightBtn2View.setOnClickListener(null);
      target.tv_right_btn2 = null;
      target.toolbar = null;
      target.metCompanyName = null;
      metCompanyPhoneView.setOnClickListener(null);
      target.metCompanyPhone = null;
      target.metCompanyLinkman = null;
      target.met_company_linkmanmobile = null;
      target.metCompanyTel = null;
      target.metCompanyMail = null;
      target.metCompanyFax = null;
      tvCompanyProvinceView.setOnClickListener(null);
      target.tvCompanyProvince = null;
      target.metCompanyRow = null;
      target.etMemo = null;
      target.iv_update_change = null;
      target.ll_root = null;
      target.ll_bottom = null;
      llBackView.setOnClickListener(null);
      llSaveView.setOnClickListener(null);
      llUpImgView.setOnClickListener(null);
    }
  }
}
