/*
 * Wires the views of PrintConfigurationActivity and releases them again: bind looks up each
 * required view by id in source, stores it in the matching field of the activity, and for the nine
 * clickable ones attaches a click listener that forwards to target.onViewClicked. The same pass
 * records those nine views in an InnerUnbinder, which bind returns. Calling unbind on that object
 * detaches the listeners through the recorded views and nulls every bound field, so bind must run
 * before unbind and unbind may run only once.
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

public class PrintConfigurationActivity$$ViewBinder<T extends PrintConfigurationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, so
    // every id bound here must exist in the inflated layout; castView then checks that the view
    // fits the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Keeping the view on the unbinder lets unbind() detach its listener even after the activity
    // field has been nulled.
    unbinder.llBackView = view;
    // All nine listeners call the same target.onViewClicked, which tells the views apart by id;
    // the debouncing listener filters out rapid repeat clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // toolbar, like tvCenter and llRoot, gets no listener and no unbinder field, so unbind only
    // clears the activity field for it.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_printmode1, "field 'tvPrintmode1' and method 'onViewClicked'");
    target.tvPrintmode1 = finder.castView(view, R.id.tv_printmode1, "field 'tvPrintmode1'");
    unbinder.tvPrintmode1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_saleorder, "field 'tv_saleorder' and method 'onViewClicked'");
    target.tv_saleorder = finder.castView(view, R.id.tv_saleorder, "field 'tv_saleorder'");
    unbinder.tvSaleorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_custfee, "field 'tv_custfee' and method 'onViewClicked'");
    target.tv_custfee = finder.castView(view, R.id.tv_custfee, "field 'tv_custfee'");
    unbinder.tvCustfeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_suppfee, "field 'tv_suppfee' and method 'onViewClicked'");
    target.tv_suppfee = finder.castView(view, R.id.tv_suppfee, "field 'tv_suppfee'");
    unbinder.tvSuppfeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reserveorder, "field 'tv_reserveorder' and method 'onViewClicked'");
    target.tv_reserveorder = finder.castView(view, R.id.tv_reserveorder, "field 'tv_reserveorder'");
    unbinder.tvReserveorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_datesettle, "field 'tv_datesettle' and method 'onViewClicked'");
    target.tv_datesettle = finder.castView(view, R.id.tv_datesettle, "field 'tv_datesettle'");
    unbinder.tvDatesettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_deliverorder, "field 'tv_deliverorder' and method 'onViewClicked'");
    target.tv_deliverorder = finder.castView(view, R.id.tv_deliverorder, "field 'tv_deliverorder'");
    unbinder.tvDeliverorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    // The returned unbinder still holds target, so it is what the caller uses to release these
    // bindings later.
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder subclass with extra fields
   * to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PrintConfigurationActivity> implements Unbinder {
    /**
     * Set to null by the first unbind() and used as the marker that the bindings are already
     * cleared.
     */
    private T target;

    /**
     * Set by bind for each view that received a click listener; these stay null until bind has
     * run.
     */
    View llBackView;

    View tvSaveView;

    View tvPrintmode1View;

    View tvSaleorderView;

    View tvCustfeeView;

    View tvSuppfeeView;

    View tvReserveorderView;

    View tvDatesettleView;

    View tvDeliverorderView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws rather than clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is detached through the recorded view before its field is nulled, so the views
     * no longer hold callbacks into the activity.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      target.toolbar = null;
      tvPrintmode1View.setOnClickListener(null);
      target.tvPrintmode1 = null;
      tvSaleorderView.setOnClickListener(null);
      target.tv_saleorder = null;
      tvCustfeeView.setOnClickListener(null);
      target.tv_custfee = null;
      tvSuppfeeView.setOnClickListener(null);
      target.tv_suppfee = null;
      tvReserveorderView.setOnClickListener(null);
      target.tv_reserveorder = null;
      tvDatesettleView.setOnClickListener(null);
      target.tv_datesettle = null;
      tvDeliverorderView.setOnClickListener(null);
      target.tv_deliverorder = null;
      target.llRoot = null;
    }
  }
}
