/*
 * Wires the fragment's views to its fields and click handler, and undoes that wiring later. `bind`
 * finds each required view in `source` through the `Finder`, casts it into the matching
 * `ClientFeeInfoShowFragment` field, and attaches debounced click listeners to `tv_right_btn2` and
 * `ll_back`. It returns an `InnerUnbinder` that holds those two clickable views. Calling its
 * `unbind` detaches both listeners and nulls every bound field. A second `unbind` call throws.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

/**
 * The type bound lets the same binder serve `ClientFeeInfoShowFragment` and any subclass of it,
 * since only fields and `onViewClicked` declared there are touched.
 */
public class ClientFeeInfoShowFragment$$ViewBinder<T extends ClientFeeInfoShowFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // `findRequiredView` fails the whole bind when the id is absent from `source`; the quoted text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2' and method 'onViewClicked'");
    target.tv_right_btn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    // The view is kept here as well as in the field, so `unbind` can still remove its listener.
    unbinder.rightBtn2View = view;
    // Both listeners forward to the same `onViewClicked`, which tells the views apart by id; the
    // debouncing listener suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_fname, "field 'tv_fname'");
    target.tv_fname = finder.castView(view, R.id.tv_fname, "field 'tv_fname'");
    view = finder.findRequiredView(source, R.id.tv_uname, "field 'tv_uname'");
    target.tv_uname = finder.castView(view, R.id.tv_uname, "field 'tv_uname'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_balanceamount, "field 'tv_balanceamount'");
    target.tv_balanceamount = finder.castView(view, R.id.tv_balanceamount, "field 'tv_balanceamount'");
    view = finder.findRequiredView(source, R.id.tv_curramount, "field 'tv_curramount'");
    target.tv_curramount = finder.castView(view, R.id.tv_curramount, "field 'tv_curramount'");
    view = finder.findRequiredView(source, R.id.tv_balanceamount2, "field 'tv_balanceamount2'");
    target.tv_balanceamount2 = finder.castView(view, R.id.tv_balanceamount2, "field 'tv_balanceamount2'");
    view = finder.findRequiredView(source, R.id.tv_curramount2, "field 'tv_curramount2'");
    target.tv_curramount2 = finder.castView(view, R.id.tv_curramount2, "field 'tv_curramount2'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tv_shop'");
    target.tv_shop = finder.castView(view, R.id.tv_shop, "field 'tv_shop'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.tv_clientname1, "field 'tvClientname1'");
    target.tvClientname1 = finder.castView(view, R.id.tv_clientname1, "field 'tvClientname1'");
    view = finder.findRequiredView(source, R.id.tv_clientname, "field 'tvClientname'");
    target.tvClientname = finder.castView(view, R.id.tv_clientname, "field 'tvClientname'");
    view = finder.findRequiredView(source, R.id.tv_aname, "field 'tv_aname'");
    target.tv_aname = finder.castView(view, R.id.tv_aname, "field 'tv_aname'");
    // `ll_back` has no field on the fragment, only a method binding, so the unbinder's `backView`
    // is its only stored reference.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder; it is the only way to release the views and listeners
    // bound above.
    return unbinder;
  }

  /**
   * Kept protected and overridable so a subclass binder can return its own `InnerUnbinder`
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Owns the release step for one bound fragment instance.
   */
  protected static class InnerUnbinder<T extends ClientFeeInfoShowFragment> implements Unbinder {
    /**
     * Set during `bind` only when the view exists; `unbind` calls `setOnClickListener` on it
     * without a null check.
     */
    View rightBtn2View;
    View backView;
    /**
     * A non-null value means bindings are live; `unbind` sets it to null to mark them cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated call lands here because `target` was nulled on the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the field-level unbind succeeds, so a failure inside it leaves the
      // unbinder callable again.
      target = null;
    }

    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      // The listener is detached through the saved view because the field holding it is nulled on
      // the next line.
      rightBtn2View.setOnClickListener(null);
      target.tv_right_btn2 = null;
      target.toolbar = null;
      target.tv_fname = null;
      target.tv_uname = null;
      target.tv_phone = null;
      target.tvAmount = null;
      target.tv_balanceamount = null;
      target.tv_curramount = null;
      target.tv_balanceamount2 = null;
      target.tv_curramount2 = null;
      target.tvTime = null;
      target.tvRemark = null;
      target.tv_shop = null;
      target.ll_root = null;
      target.tvClientname1 = null;
      target.tvClientname = null;
      target.tv_aname = null;
      backView.setOnClickListener(null);
    }
  }
}
