/*
 * Binds FinancesAccountChangeFragment's views and click handlers for ButterKnife, and hands back
 * an Unbinder that undoes the binding. bind looks up each view by resource id in source, casts it
 * into the matching target field, and attaches a click listener where the fragment handles clicks.
 * Every click listener calls the single onViewClicked method, which then switches on the view id.
 * The views that got listeners are recorded in InnerUnbinder, so unbind can detach those listeners
 * even for views with no field, such as ll_back and ll_save.
 */
package www.zhouyan.project.view.fragment;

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
 * Works for any subclass of the fragment, because bind and unbind touch only fields and the
 * onViewClicked method declared on it.
 */
public class FinancesAccountChangeFragment$$ViewBinder<T extends www.zhouyan.project.view.fragment.FinancesAccountChangeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the field when the id is missing from the
    // layout, so a layout change that drops any of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // tv_out is both a field and a click target, so the description names both, and the view is
    // kept on the unbinder as well as in the field.
    view = finder.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onViewClicked'");
    target.tvOut = finder.castView(view, R.id.tv_out, "field 'tvOut'");
    unbinder.tvOutView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // posting, which stops double taps from opening two pickers or sending two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_in, "field 'tvIn' and method 'onViewClicked'");
    target.tvIn = finder.castView(view, R.id.tv_in, "field 'tvIn'");
    unbinder.tvInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.met_amount, "field 'metAmount'");
    target.metAmount = finder.castView(view, R.id.met_amount, "field 'metAmount'");
    view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
    view = finder.findRequiredView(source, R.id.tv_bdate, "field 'tv_bdate' and method 'onViewClicked'");
    target.tv_bdate = finder.castView(view, R.id.tv_bdate, "field 'tv_bdate'");
    unbinder.tvBdateView = view;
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
    // ll_back and ll_save have no field on the fragment, so the unbinder's reference is the only
    // way to clear their listeners later.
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
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears their own extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and every view that was given a listener; it is needed because unbind must
   * reach views after the fragment's fields are cleared.
   */
  protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.FinancesAccountChangeFragment> implements Unbinder {
    private T target;

    View tvOutView;

    View tvInView;

    View tvBdateView;

    View llBackView;

    View llSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here, because target was set to null by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached on the stored views rather than the target fields, because ll_back
     * and ll_save have no fields and the other fields are being nulled in the same pass.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.toolbar = null;
      tvOutView.setOnClickListener(null);
      target.tvOut = null;
      tvInView.setOnClickListener(null);
      target.tvIn = null;
      target.tvAmount = null;
      target.metAmount = null;
      target.etMemo = null;
      tvBdateView.setOnClickListener(null);
      target.tv_bdate = null;
      target.ll_root = null;
      target.ll_bottom = null;
      llBackView.setOnClickListener(null);
      llSaveView.setOnClickListener(null);
    }
  }
}
