/*
 * Connects the views of ClientFeeInfoListSearchActivity's layout to its fields and routes the
 * clicks of nine views to its single onViewClicked method. Each view is found by id and cast to
 * its field's type. Each clickable view is also kept on the unbinder, because two of them,
 * ll_saveadd and ll_save, have no field on the activity. unbind later removes every listener
 * through those kept references, then nulls the activity's fields, and it may run only once.
 */
package www.zhouyan.project.view.activity.client;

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

public class ClientFeeInfoListSearchActivity$$ViewBinder<T extends www.zhouyan.project.view.activity.client.ClientFeeInfoListSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Creating the unbinder first lets each clickable view be recorded on it as soon as that view
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout lacks the id. The quoted text, naming the field and
    // any click method, appears in that failure.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The view itself is kept so unbind can still remove the listener after the activity's field
    // has been cleared.
    unbinder.llBackView = view;
    // Every listener here forwards to the same onViewClicked, which tells the views apart by id.
    // The debouncing base class filters repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The client picker view is bound under the field name tvSelectSupplier, which differs from
    // its id.
    view = finder.findRequiredView(source, R.id.tv_select_supplier, "field 'tvSelectSupplier' and method 'onViewClicked'");
    target.tvSelectSupplier = finder.castView(view, R.id.tv_select_supplier, "field 'tvSelectSupplier'");
    unbinder.tvSelectSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_selelct_shop, "field 'tvSelelctShop' and method 'onViewClicked'");
    target.tvSelelctShop = finder.castView(view, R.id.tv_selelct_shop, "field 'tvSelelctShop'");
    unbinder.tvSelelctShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_selelct_ftype, "field 'tv_selelct_ftype' and method 'onViewClicked'");
    target.tv_selelct_ftype = finder.castView(view, R.id.tv_selelct_ftype, "field 'tv_selelct_ftype'");
    unbinder.tvSelelctFtypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_selectshowover, "field 'tv_selectshowover' and method 'onViewClicked'");
    target.tv_selectshowover = finder.castView(view, R.id.tv_selectshowover, "field 'tv_selectshowover'");
    unbinder.tvSelectshowoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The start and end date fields are bound under tvBdate and tvEdate, names that differ from
    // their ids.
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvBdate' and method 'onViewClicked'");
    target.tvBdate = finder.castView(view, R.id.tv_start_date, "field 'tvBdate'");
    unbinder.tvStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEdate' and method 'onViewClicked'");
    target.tvEdate = finder.castView(view, R.id.tv_end_date, "field 'tvEdate'");
    unbinder.tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // These three views get no click listener here. The activity itself attaches a checked-change
    // listener to the toggle and a layout-change listener to ll_root, and it resizes ll_bottom.
    view = finder.findRequiredView(source, R.id.tgbtn_cancle, "field 'tgbtn_cancle'");
    target.tgbtn_cancle = finder.castView(view, R.id.tgbtn_cancle, "field 'tgbtn_cancle'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    // ll_saveadd and ll_save are looked up only for their clicks. No activity field receives them,
    // so the unbinder keeps the only reference.
    view = finder.findRequiredView(source, R.id.ll_saveadd, "method 'onViewClicked'");
    unbinder.llSaveaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "method 'onViewClicked'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends www.zhouyan.project.view.activity.client.ClientFeeInfoListSearchActivity> implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind call is detected and rejected.
     */
    private T target;

    /**
     * One field for each clicked view, filled in during bind. unbind dereferences each one, so it
     * relies on bind having completed.
     */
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
      // Nulling the target after the first call makes any later call throw rather than touch views
      // that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCenter = null;
      // The anonymous listeners capture target, so removing them stops the views from calling back
      // into, or holding on to, the finished activity.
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
      // These two views have no activity field, so removing their listener is the only cleanup.
      llSaveaddView.setOnClickListener(null);
      llSaveView.setOnClickListener(null);
    }
  }
}
