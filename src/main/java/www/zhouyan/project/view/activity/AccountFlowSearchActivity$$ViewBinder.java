/*
 * Wires AccountFlowSearchActivity to its layout. bind looks up each required view in source, casts
 * it into the matching field of the activity, and attaches a debouncing click listener to eight
 * views that all forward to the one onViewClicked method, which tells them apart by view id. The
 * InnerUnbinder keeps its own references to those eight clickable views so unbind can detach their
 * listeners, including ll_saveadd and ll_save, which have no field on the activity. unbind may run
 * only once per bind.
 */
package www.zhouyan.project.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class AccountFlowSearchActivity$$ViewBinder<T extends AccountFlowSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the quoted description when the id is
    // missing, and castView does the same when the view's type does not match the field, so a
    // mismatch between layout and fields shows up as soon as bind runs.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept on the unbinder so the listener can be removed in unbind without going through the
    // activity field, which unbind clears.
    unbinder.llBackView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until its posted re-enable
    // runs on the main thread, so a quick double tap, for example on ll_save, does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_selelct_aguid, "field 'tv_selelct_aguid' and method 'onViewClicked'");
    target.tv_selelct_aguid = finder.castView(view, R.id.tv_selelct_aguid, "field 'tv_selelct_aguid'");
    unbinder.tvSelelctAguidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_selelct_ftype2, "field 'tv_selelct_ftype2' and method 'onViewClicked'");
    target.tv_selelct_ftype2 = finder.castView(view, R.id.tv_selelct_ftype2, "field 'tv_selelct_ftype2'");
    unbinder.tvSelelctFtype2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_suname, "field 'tv_select_suname' and method 'onViewClicked'");
    target.tv_select_suname = finder.castView(view, R.id.tv_select_suname, "field 'tv_select_suname'");
    unbinder.tvSelectSunameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id tv_start_date is bound to the field tvBdate, and tv_end_date to tvEdate; the names in
    // the descriptions follow the activity's fields, not the ids.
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
    view = finder.findRequiredView(source, R.id.tgbtn_cancle, "field 'tgbtn_cancle'");
    target.tgbtn_cancle = finder.castView(view, R.id.tgbtn_cancle, "field 'tgbtn_cancle'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    // ll_saveadd and ll_save are bound only for clicks; the activity has no field for them, so the
    // view reference lives solely in the unbinder.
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

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subtype that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AccountFlowSearchActivity> implements Unbinder {
    private T target;

    View llBackView;

    View tvSelelctAguidView;

    View tvSelelctFtype2View;

    View tvSelectSunameView;

    View tvStartDateView;

    View tvEndDateView;

    View llSaveaddView;

    View llSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each anonymous listener captures the activity, so clearing them alongside the fields leaves
     * the views holding no path back to it.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      tvSelelctAguidView.setOnClickListener(null);
      target.tv_selelct_aguid = null;
      tvSelelctFtype2View.setOnClickListener(null);
      target.tv_selelct_ftype2 = null;
      tvSelectSunameView.setOnClickListener(null);
      target.tv_select_suname = null;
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
