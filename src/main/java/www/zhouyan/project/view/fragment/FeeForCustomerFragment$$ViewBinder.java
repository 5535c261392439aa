/*
 * Binds the fee fragment's layout views into its fields and attaches click handlers, then hands
 * back an unbinder that undoes both. The bind method looks up each required view by id, casts it
 * into the matching target field and, for clickable views, attaches a DebouncingOnClickListener
 * that forwards to onViewClicked. Every view that receives a listener is also stored on the
 * InnerUnbinder, so unbinding can detach the listener even after the fragment's own field is
 * nulled. Binding must run once the view hierarchy exists, and the returned unbinder can be used
 * only once.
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
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * The type parameter lets subclasses of the fragment reuse this binder, since it only touches
 * fields and the click method declared on FeeForCustomerFragment.
 */
public class FeeForCustomerFragment$$ViewBinder<T extends FeeForCustomerFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout, and
    // the quoted description names the field or method in that error.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_custmer_name, "field 'tvCustmerName'");
    target.tvCustmerName = finder.castView(view, R.id.tv_custmer_name, "field 'tvCustmerName'");
    view = finder.findRequiredView(source, R.id.tv_custmer, "field 'tvCustmer' and method 'onViewClicked'");
    target.tvCustmer = finder.castView(view, R.id.tv_custmer, "field 'tvCustmer'");
    // The view is kept on the unbinder as well as the target so unbind can clear its listener
    // independently of the target field.
    unbinder.tvCustmerView = view;
    // Butter Knife's debouncing listener drops further clicks until the next frame, so a double
    // tap cannot run onViewClicked twice in a row for these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    unbinder.tvAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_amount, "field 'metAmount' and method 'onViewClicked'");
    target.metAmount = finder.castView(view, R.id.met_amount, "field 'metAmount'");
    unbinder.metAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_smallamount, "field 'met_smallamount' and method 'onViewClicked'");
    target.met_smallamount = finder.castView(view, R.id.met_smallamount, "field 'met_smallamount'");
    unbinder.metSmallamountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bdate, "field 'tv_bdate' and method 'onViewClicked'");
    target.tv_bdate = finder.castView(view, R.id.tv_bdate, "field 'tv_bdate'");
    unbinder.tvBdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The back view has a click handler but no field on the fragment, so the unbinder is the only
    // holder of this reference.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder and call unbind when the view is destroyed, or the
    // fragment keeps referencing the old views.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder subclass with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus each view that got a listener; the target is nulled after the first
   * unbind to mark the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends FeeForCustomerFragment> implements Unbinder {
    private T target;

    View tvCustmerView;

    View tvAccountView;

    View metAmountView;

    View metSmallamountView;

    View llSaveView;

    View tvBdateView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws rather than silently repeating the cleanup, because the target
      // reference is already gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field and removes each listener that bind attached, so the fragment no
     * longer references views from a destroyed layout.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.toolbar = null;
      target.tvCustmerName = null;
      tvCustmerView.setOnClickListener(null);
      target.tvCustmer = null;
      tvAccountView.setOnClickListener(null);
      target.tvAccount = null;
      metAmountView.setOnClickListener(null);
      target.metAmount = null;
      metSmallamountView.setOnClickListener(null);
      target.met_smallamount = null;
      target.etMemo = null;
      llSaveView.setOnClickListener(null);
      target.llSave = null;
      tvBdateView.setOnClickListener(null);
      target.tv_bdate = null;
      target.tv_balance = null;
      target.ll_root = null;
      target.ll_bottom = null;
      target.scrollView = null;
      llBackView.setOnClickListener(null);
    }
  }
}
