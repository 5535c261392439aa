/*
 * Connects the search activity's views to its fields and routes clicks on nine views to its single
 * onViewClicked handler. bind looks up each view by id and stores it in the target field. For
 * clickable views it also keeps the view in the returned unbinder. unbind later nulls every field
 * and removes those click listeners through the kept views, which also covers the two save rows
 * that have no field on the activity.
 */
package www.zhouyan.project.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * T is bound to the concrete activity type so bind can write its package-visible fields directly.
 */
public class ClientFeeInfoListSearchActivity$$ViewBinder<T extends ClientFeeInfoListSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails if the layout lacks the id, and castView fails if the view is
    // not of the field's type; the quoted text names the member in those errors.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept so unbind can detach the listener from this exact view.
    unbinder.llBackView = view;
    // The debouncing listener filters rapid repeat clicks before passing the view to
    // onViewClicked, which tells the nine views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_select_supplier, "field 'tvSelectSupplier' and method 'onViewClicked'");
    target.tvSelectSupplier = finder.castView(view, R.id.tv_select_supplier, "field 'tvSelectSupplier'");
    unbinder.tvSelectSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_selelct_shop, "field 'tvSelelctShop' and method 'onViewClicked'");
    target.tvSelelctShop = finder.castView(view, R.id.tv_selelct_shop, "field 'tvSelelctShop'");
    unbinder.tvSelelctShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_selelct_ftype, "field 'tv_selelct_ftype' and method 'onViewClicked'");
    target.tv_selelct_ftype = finder.castView(view, R.id.tv_selelct_ftype, "field 'tv_selelct_ftype'");
    unbinder.tvSelelctFtypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_selectshowover, "field 'tv_selectshowover' and method 'onViewClicked'");
    target.tv_selectshowover = finder.castView(view, R.id.tv_selectshowover, "field 'tv_selectshowover'");
    unbinder.tvSelectshowoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_start_date and tv_end_date bind to tvBdate and tvEdate, whose names differ from their
    // ids.
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvBdate' and method 'onViewClicked'");
    target.tvBdate = finder.castView(view, R.id.tv_start_date, "field 'tvBdate'");
    unbinder.tvStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEdate' and method 'onViewClicked'");
    target.tvEdate = finder.castView(view, R.id.tv_end_date, "field 'tvEdate'");
    unbinder.tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toggle, bottom bar and root layout get fields but no click binding, so the unbinder
    // keeps no view for them.
    view = finder.findRequiredView(source, R.id.tgbtn_cancle, "field 'tgbtn_cancle'");
    target.tgbtn_cancle = finder.castView(view, R.id.tgbtn_cancle, "field 'tgbtn_cancle'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    // ll_saveadd and ll_save are bound for clicks only: no target field is set, so the unbinder's
    // copy is the only reference used to clear their listeners.
    view = finder.findRequiredView(source, R.id.ll_saveadd, "method 'onViewClicked'");
    unbinder.llSaveaddView = view;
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus one view for each of the nine click bindings.
   */
  protected static class InnerUnbinder<T extends ClientFeeInfoListSearchActivity> implements Unbinder {
    private T target;

    View llBackView;

    View tvSelectSupplierView;

    View tvSelelctShopView;

    View tvSelelctFtypeView;

    View tvSelectshowoverView;

    View tvStartDateView;

    View tvEndDateView;

    View llSaveaddView;

    View llSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws rather than touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its matching field is nulled, and for the two save rows only
     * the listener is removed since they have no field.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.ivClose = null;
      target.tvSave = null;
      target.toolbar = null;
      tvSelectSupplierView.setOnClickListener(null);
      target.tvSelectSupplier = null;
      tvSelelctShopView.setOnClickListener(null);
      target.tvSelelctShop = null;
      tvSelelctFtypeView.setOnClickListener(null);
      target.tv_selelct_ftype = null;
      tvSelectshowoverView.setOnClickListener(null);
      target.tv_selectshowover = null;
      tvStartDateView.setOnClickListener(null);
      target.tvBdate = null;
      tvEndDateView.setOnClickListener(null);
      target.tvEdate = null;
      target.tgbtn_cancle = null;
      target.ll_bottom = null;
      target.ll_root = null;
      llSaveaddView.setOnClickListener(null);
      llSaveView.setOnClickListener(null);
    }
  }
}
