/*
 * Connects a FinancesAccountFlowShowFragment to its inflated layout. bind looks up each required
 * view by resource id, casts it to the field's type and stores it on the fragment. It then
 * attaches a debounced click handler to the back row that forwards to onViewClicked. The returned
 * InnerUnbinder keeps the fragment and the back row view, so a later unbind call can null every
 * bound field and detach that listener. bind must run before the fields are read, and unbind may
 * run only once per bind.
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

public class FinancesAccountFlowShowFragment$$ViewBinder<T extends FinancesAccountFlowShowFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the back row view can be stored on it when it is found
    // further down.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from
    // source, so every id below must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_aname, "field 'tvAname'");
    target.tvAname = finder.castView(view, R.id.tv_aname, "field 'tvAname'");
    view = finder.findRequiredView(source, R.id.tv_fname, "field 'tvFname'");
    target.tvFname = finder.castView(view, R.id.tv_fname, "field 'tvFname'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    view = finder.findRequiredView(source, R.id.tv_account_type, "field 'tvAccountType'");
    target.tvAccountType = finder.castView(view, R.id.tv_account_type, "field 'tvAccountType'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_balanceamount, "field 'tvBalanceamount'");
    target.tvBalanceamount = finder.castView(view, R.id.tv_balanceamount, "field 'tvBalanceamount'");
    view = finder.findRequiredView(source, R.id.tv_curramount, "field 'tv_curramount'");
    target.tv_curramount = finder.castView(view, R.id.tv_curramount, "field 'tv_curramount'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_clientname1, "field 'tvClientname1'");
    target.tvClientname1 = finder.castView(view, R.id.tv_clientname1, "field 'tvClientname1'");
    view = finder.findRequiredView(source, R.id.tv_clientname, "field 'tvClientname'");
    target.tvClientname = finder.castView(view, R.id.tv_clientname, "field 'tvClientname'");
    view = finder.findRequiredView(source, R.id.ll_clientname, "field 'llClientname'");
    target.llClientname = finder.castView(view, R.id.ll_clientname, "field 'llClientname'");
    // vClientname is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_clientname, "field 'vClientname'");
    target.vClientname = view;
    view = finder.findRequiredView(source, R.id.tv_uname, "field 'tv_uname'");
    target.tv_uname = finder.castView(view, R.id.tv_uname, "field 'tv_uname'");
    // The description names the method rather than a field, because this view is only looked up to
    // receive the click handler and is never stored on the fragment.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass of this binder can supply its own InnerUnbinder that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FinancesAccountFlowShowFragment> implements Unbinder {
    private T target;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target marks this unbinder as spent, so a second unbind call throws instead of
      // touching a fragment whose views are gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null each field that bind sets; a field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.toolbar = null;
      target.tvAname = null;
      target.tvFname = null;
      target.tvShop = null;
      target.tvAccountType = null;
      target.tvAmount = null;
      target.tvBalanceamount = null;
      target.tv_curramount = null;
      target.tvTime = null;
      target.tvRemark = null;
      target.tvClientname1 = null;
      target.tvClientname = null;
      target.llClientname = null;
      target.vClientname = null;
      target.tv_uname = null;

      // Removing the listener detaches the anonymous handler, which holds the fragment, from the
      // back row view.
      llBackView.setOnClickListener(null);
    }
  }
}
