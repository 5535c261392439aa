/*
 * Binds the allocation search screen's views to the activity's fields and sends clicks on seven of
 * them to its single onViewClicked handler. bind looks up each view by id, casts it into the
 * matching field, and records every view that gets a listener in an InnerUnbinder. The returned
 * unbinder later nulls the fields and removes those listeners. The unbinder works only once: a
 * second unbind throws.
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

/**
 * T is bounded by the activity type so that a subclass of the activity can reuse these bindings
 * and still reach the package-visible fields.
 */
public class AllocationListSearchActivity$$ViewBinder<T extends AllocationListSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Goes through an overridable factory, so a subclass binder can supply its own InnerUnbinder
    // that clears extra bindings.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error if the id is missing from source; the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept so unbind can detach this listener later, since the activity field alone is not cleared
    // of its listener.
    unbinder.llBackView = view;
    // The listener is debounced so near-simultaneous taps fire once; onViewClicked tells the views
    // apart by id.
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
    view = finder.findRequiredView(source, R.id.tv_shop_out, "field 'tv_shop_out' and method 'onViewClicked'");
    target.tv_shop_out = finder.castView(view, R.id.tv_shop_out, "field 'tv_shop_out'");
    unbinder.tvShopOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_in, "field 'tv_shop_in' and method 'onViewClicked'");
    target.tv_shop_in = finder.castView(view, R.id.tv_shop_in, "field 'tv_shop_in'");
    unbinder.tvShopInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvBdate' and method 'onViewClicked'");
    target.tvBdate = finder.castView(view, R.id.tv_start_date, "field 'tvBdate'");
    unbinder.tvBdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEdate' and method 'onViewClicked'");
    target.tvEdate = finder.castView(view, R.id.tv_end_date, "field 'tvEdate'");
    unbinder.tvEdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    // ll_saveadd and ll_save are click targets only and have no activity field, so only the
    // unbinder keeps a reference to them.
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
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus one reference for each view that received a click
   * listener.
   */
  protected static class InnerUnbinder<T extends AllocationListSearchActivity> implements Unbinder {
    private T target;

    View llBackView;

    View tvShopOutView;

    View tvShopInView;

    View tvBdateView;

    View tvEdateView;

    View llSaveaddView;

    View llSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "already unbound" flag, so unbinding twice fails fast instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field, then removes all seven listeners so the views no longer call back
     * into the activity.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      target.tv_shop_out = null;
      target.tv_shop_in = null;
      target.tvBdate = null;
      target.tvEdate = null;
      target.ll_bottom = null;
      target.ll_root = null;
      llBackView.setOnClickListener(null);
      tvShopOutView.setOnClickListener(null);
      tvShopInView.setOnClickListener(null);
      tvBdateView.setOnClickListener(null);
      tvEdateView.setOnClickListener(null);
      llSaveaddView.setOnClickListener(null);
      llSaveView.setOnClickListener(null);
    }
  }
}
