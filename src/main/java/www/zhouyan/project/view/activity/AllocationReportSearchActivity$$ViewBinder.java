/*
 * Connects an AllocationReportSearchActivity instance to its layout. bind looks up each required
 * view in source by resource id, casts it into the matching field of the target, and gives the 13
 * clickable views a debouncing click listener that forwards to target.onViewClicked. Each
 * clickable view is also stored in the returned InnerUnbinder, so unbind can later detach those
 * listeners and null every field that bind set. bind must run after the layout exists in source.
 * unbind may run only once.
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

public class AllocationReportSearchActivity$$ViewBinder<T extends AllocationReportSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found. The views needed for cleanup are therefore collected in one place.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source. The description string names the
    // field, and the method where there is one, so the failure points at the binding that broke.
    // Every view here is required, so a layout missing any id stops the whole bind.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // The unbinder keeps its own reference to this view because unbind nulls target.llBack.
    // Without that reference it could not reach the view afterwards to clear its click listener.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    viewBinding.llBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled. A fast double tap therefore does not open a picker or finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 13 listeners call the same target method. onViewClicked tells them apart only by the
        // clicked view's id, so p0 must be passed through unchanged.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_shop_out, "field 'tvShopOut' and method 'onViewClicked'");
    target.tvShopOut = finder.castView(view, R.id.tv_shop_out, "field 'tvShopOut'");
    viewBinding.tvShopOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_in, "field 'tvShopIn' and method 'onViewClicked'");
    target.tvShopIn = finder.castView(view, R.id.tv_shop_in, "field 'tvShopIn'");
    viewBinding.tvShopInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_dateallo, "field 'tvStartDateallo' and method 'onViewClicked'");
    target.tvStartDateallo = finder.castView(view, R.id.tv_start_dateallo, "field 'tvStartDateallo'");
    viewBinding.tvStartDatealloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_dateallo, "field 'tvEndDateallo' and method 'onViewClicked'");
    target.tvEndDateallo = finder.castView(view, R.id.tv_end_dateallo, "field 'tvEndDateallo'");
    viewBinding.tvEndDatealloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_ordertype, "field 'tvSelectOrdertype' and method 'onViewClicked'");
    target.tvSelectOrdertype = finder.castView(view, R.id.tv_select_ordertype, "field 'tvSelectOrdertype'");
    viewBinding.tvSelectOrdertypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This container is bound only as a field and gets no listener. For that reason the unbinder
    // stores no view for it and only nulls the field.
    view = finder.findRequiredView(source, R.id.ll_ordertype, "field 'llOrdertype'");
    target.llOrdertype = finder.castView(view, R.id.ll_ordertype, "field 'llOrdertype'");
    view = finder.findRequiredView(source, R.id.tv_select_grouptype, "field 'tvSelectGrouptype' and method 'onViewClicked'");
    target.tvSelectGrouptype = finder.castView(view, R.id.tv_select_grouptype, "field 'tvSelectGrouptype'");
    viewBinding.tvSelectGrouptypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_grouptype, "field 'llGrouptype'");
    target.llGrouptype = finder.castView(view, R.id.ll_grouptype, "field 'llGrouptype'");
    view = finder.findRequiredView(source, R.id.tv_select_pro, "field 'tvSelectPro' and method 'onViewClicked'");
    target.tvSelectPro = finder.castView(view, R.id.tv_select_pro, "field 'tvSelectPro'");
    viewBinding.tvSelectProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pro, "field 'llPro'");
    target.llPro = finder.castView(view, R.id.ll_pro, "field 'llPro'");
    view = finder.findRequiredView(source, R.id.ll_saveadd, "field 'llSaveadd' and method 'onViewClicked'");
    target.llSaveadd = finder.castView(view, R.id.ll_saveadd, "field 'llSaveadd'");
    viewBinding.llSaveaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    viewBinding.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.tv_propertys2, "field 'tvPropertys2' and method 'onViewClicked'");
    target.tvPropertys2 = finder.castView(view, R.id.tv_propertys2, "field 'tvPropertys2'");
    viewBinding.tvPropertys2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_colors2, "field 'tvColors2' and method 'onViewClicked'");
    target.tvColors2 = finder.castView(view, R.id.tv_colors2, "field 'tvColors2'");
    viewBinding.tvColors2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color2, "field 'llColor2'");
    target.llColor2 = finder.castView(view, R.id.ll_color2, "field 'llColor2'");
    view = finder.findRequiredView(source, R.id.tv_sizes2, "field 'tvSizes2' and method 'onViewClicked'");
    target.tvSizes2 = finder.castView(view, R.id.tv_sizes2, "field 'tvSizes2'");
    viewBinding.tvSizes2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_size2, "field 'llSize2'");
    target.llSize2 = finder.castView(view, R.id.ll_size2, "field 'llSize2'");
    // Returning the unbinder hands ownership of the cleanup to the caller. The caller must keep it
    // and call unbind when the views go away.
    return viewBinding;
  }

  /**
   * A protected hook that returns the unbinder bind fills. A subclass binder can override it to
   * supply an InnerUnbinder subclass that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus one view per clicked binding. The fields set in bind and cleared in
   * unbind must stay in matching pairs, or a listener is left attached.
   */
  protected static class InnerUnbinder<T extends AllocationReportSearchActivity> implements Unbinder {
    /**
     * Non-null while bindings are live. unbind sets it to null, which is what marks the bindings
     * as already cleared.
     */
    private T target;

    View llBackView;

    View tvShopOutView;

    View tvShopInView;

    View tvStartDatealloView;

    View tvEndDatealloView;

    View tvSelectOrdertypeView;

    View tvSelectGrouptypeView;

    View tvSelectProView;

    View llSaveaddView;

    View llSaveView;

    View tvPropertys2View;

    View tvColors2View;

    View tvSizes2View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws. The clearing in unbind(T) therefore runs at
      // most once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped only after clearing succeeds, so the unbinder no longer holds the
      // activity.
      target = null;
    }

    /**
     * For each clickable view the listener is removed through the stored view, and then the
     * target's field is nulled. The stored view is still needed because the target field is about
     * to be cleared. Plain fields are only nulled.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.toolbar = null;
      tvShopOutView.setOnClickListener(null);
      target.tvShopOut = null;
      tvShopInView.setOnClickListener(null);
      target.tvShopIn = null;
      tvStartDatealloView.setOnClickListener(null);
      target.tvStartDateallo = null;
      tvEndDatealloView.setOnClickListener(null);
      target.tvEndDateallo = null;
      tvSelectOrdertypeView.setOnClickListener(null);
      target.tvSelectOrdertype = null;
      target.llOrdertype = null;
      tvSelectGrouptypeView.setOnClickListener(null);
      target.tvSelectGrouptype = null;
      target.llGrouptype = null;
      tvSelectProView.setOnClickListener(null);
      target.tvSelectPro = null;
      target.llPro = null;
      llSaveaddView.setOnClickListener(null);
      target.llSaveadd = null;
      llSaveView.setOnClickListener(null);
      target.llSave = null;
      target.llBottom = null;
      target.llRoot = null;
      tvPropertys2View.setOnClickListener(null);
      target.tvPropertys2 = null;
      tvColors2View.setOnClickListener(null);
      target.tvColors2 = null;
      target.llColor2 = null;
      tvSizes2View.setOnClickListener(null);
      target.tvSizes2 = null;
      target.llSize2 = null;
    }
  }
}
