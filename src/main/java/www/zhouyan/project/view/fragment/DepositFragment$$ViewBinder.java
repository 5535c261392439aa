/*
 * Binds a DepositFragment's view fields and click handling to a layout. bind looks up each
 * required view by id in the source and casts it into the matching field on the target. For seven
 * of those ids it also installs a debouncing click listener that forwards to target.onViewClicked.
 * The views that carry listeners are kept on the InnerUnbinder that bind returns, so unbind can
 * later detach those listeners and null every bound field. bind must run before unbind, and unbind
 * succeeds only once.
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

// Generated code from Butter Knife. Do not modify!
public class DepositFragment$$ViewBinder<T extends DepositFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, so the layout must contain every
   * id used here. The quoted string names the field or method, and it appears in that failure
   * message to point at the missing binding.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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
    // The view is stored on the unbinder as well as on the target, so unbind can still reach it to
    // remove its listener after it nulls the target field.
    unbinder.tvCustmerView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before forwarding them. One tap
    // therefore reaches onViewClicked once, even if the user double-taps a picker or the save row.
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
    view = finder.findRequiredView(source, R.id.tv_name_deposit, "field 'tv_name_deposit'");
    target.tv_name_deposit = finder.castView(view, R.id.tv_name_deposit, "field 'tv_name_deposit'");
    view = finder.findRequiredView(source, R.id.ll_deposit, "field 'll_deposit'");
    target.ll_deposit = finder.castView(view, R.id.ll_deposit, "field 'll_deposit'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // ll_back has no field on the target, only a click binding. The unbinder reference is
    // therefore the only handle that lets unbind clear its listener.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * bind gets its unbinder through this method, so a subclass can return an InnerUnbinder subclass
   * that does extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target and the seven listener-carrying views until unbind releases them.
   */
  protected static class InnerUnbinder<T extends DepositFragment> implements Unbinder {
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

    /**
     * target is nulled after the fields are cleared, so a second call throws IllegalStateException
     * instead of clearing an already released fragment again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled. The stored view references were all set
     * in bind, so none is null here unless bind failed partway. ll_back is handled last and has no
     * target field to clear.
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
      target.tv_name_deposit = null;
      target.ll_deposit = null;
      target.scrollView = null;
      llBackView.setOnClickListener(null);
    }
  }
}
