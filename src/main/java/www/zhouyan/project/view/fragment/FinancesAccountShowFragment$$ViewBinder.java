/*
 * Binds the account fragment's views by resource id into its fields and gives six clickable views
 * a debouncing listener that forwards to the fragment's onViewClicked. bind must run before the
 * fragment touches any bound field. It returns an InnerUnbinder that keeps the target and the six
 * clickable views. That unbinder must be unbound exactly once, after which the fields are null and
 * the listeners are gone.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class FinancesAccountShowFragment$$ViewBinder<T extends FinancesAccountShowFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found, ready for unbind to detach its listener.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the quoted description names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // tv_save is both a field and a click target, so the view is stored twice: once in the
    // fragment and once in the unbinder.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.tvSaveView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_start_amount, "field 'tvStartAmount'");
    target.tvStartAmount = finder.castView(view, R.id.tv_start_amount, "field 'tvStartAmount'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    view = finder.findRequiredView(source, R.id.tv_account_type, "field 'tvAccountType'");
    target.tvAccountType = finder.castView(view, R.id.tv_account_type, "field 'tvAccountType'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onViewClicked'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    unbinder.llContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_chenge, "field 'tv_chenge' and method 'onViewClicked'");
    target.tv_chenge = finder.castView(view, R.id.tv_chenge, "field 'tv_chenge'");
    unbinder.tvChengeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_acccountinit, "field 'tv_acccountinit' and method 'onViewClicked'");
    target.tv_acccountinit = finder.castView(view, R.id.tv_acccountinit, "field 'tv_acccountinit'");
    unbinder.tvAcccountinitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back has no matching field and is bound only for its click, so the unbinder is the only
    // place that keeps it; tv_flow below works the same way.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_flow, "method 'onViewClicked'");
    unbinder.tvFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All twelve fields are set and all six listeners are attached before the unbinder is
    // returned.
    return unbinder;
  }

  /**
   * Protected hook that lets a subclass supply its own InnerUnbinder, for example one that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target until unbind, plus the six views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends FinancesAccountShowFragment> implements Unbinder {
    private T target;

    View tvSaveView;

    View llContentView;

    View tvChengeView;

    View tvAcccountinitView;

    View llBackView;

    View tvFlowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails fast because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the per-field work so that a repeated call is detected by the check above.
      target = null;
    }

    /**
     * Nulls all twelve fragment fields and removes the listener from all six clickable views.
     * ll_back and tv_flow have only a listener to clear.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      target.toolbar = null;
      target.tvName = null;
      target.tvAmount = null;
      target.tvStartAmount = null;
      target.tvShop = null;
      target.tvAccountType = null;
      llContentView.setOnClickListener(null);
      target.llContent = null;
      target.scrollView = null;
      tvChengeView.setOnClickListener(null);
      target.tv_chenge = null;
      tvAcccountinitView.setOnClickListener(null);
      target.tv_acccountinit = null;
      llBackView.setOnClickListener(null);
      tvFlowView.setOnClickListener(null);
    }
  }
}
