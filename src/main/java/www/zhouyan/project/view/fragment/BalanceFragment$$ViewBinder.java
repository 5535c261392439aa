/*
 * Binds BalanceFragment's view fields and click handling. bind looks up each required view by id
 * in the source and casts it into the matching field on the target. For clickable ids it also
 * installs a listener that forwards the click to target.onViewClicked, and it records that view on
 * an InnerUnbinder obtained from createUnbinder. unbind later uses those recorded views to detach
 * the listeners, then nulls every field bind assigned. A binding is undone at most once, and only
 * after bind has returned its unbinder.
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
 * The type bound lets this binder serve BalanceFragment or any subclass, because it only touches
 * fields and the click method declared on BalanceFragment.
 */
public class BalanceFragment$$ViewBinder<T extends BalanceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored on it as
    // soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error findRequiredView raises when the id is
    // missing from the source, so a layout without this id fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // One lookup serves both a field and a click binding, which is why the description mentions
    // both the field and onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    // The view is kept on the unbinder as well as on the fragment, so unbind can still reach it to
    // remove the listener.
    unbinder.tvShopView = view;
    // DebouncingOnClickListener lets only one click through while an earlier one is still being
    // dispatched, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, and onViewClicked tells them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_inamount, "field 'tvInamount' and method 'onViewClicked'");
    target.tvInamount = finder.castView(view, R.id.tv_inamount, "field 'tvInamount'");
    unbinder.tvInamountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_customerowing, "field 'tvCustomerowing' and method 'onViewClicked'");
    target.tvCustomerowing = finder.castView(view, R.id.tv_customerowing, "field 'tvCustomerowing'");
    unbinder.tvCustomerowingView = view;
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
    view = finder.findRequiredView(source, R.id.tv_inother, "field 'tv_inother' and method 'onViewClicked'");
    target.tv_inother = finder.castView(view, R.id.tv_inother, "field 'tv_inother'");
    unbinder.tvInotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_inall is bound as a field only and gets no listener, unlike the income tiles next to it.
    view = finder.findRequiredView(source, R.id.tv_inall, "field 'tv_inall'");
    target.tv_inall = finder.castView(view, R.id.tv_inall, "field 'tv_inall'");
    view = finder.findRequiredView(source, R.id.tv_outamount, "field 'tvOutamount' and method 'onViewClicked'");
    target.tvOutamount = finder.castView(view, R.id.tv_outamount, "field 'tvOutamount'");
    unbinder.tvOutamountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_supplierowing, "field 'tvSupplierowing' and method 'onViewClicked'");
    target.tvSupplierowing = finder.castView(view, R.id.tv_supplierowing, "field 'tvSupplierowing'");
    unbinder.tvSupplierowingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvOut is likewise field-only, so tapping the total expense does nothing.
    view = finder.findRequiredView(source, R.id.tv_out, "field 'tvOut'");
    target.tvOut = finder.castView(view, R.id.tv_out, "field 'tvOut'");
    view = finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'");
    target.lvShow = finder.castView(view, R.id.lv_show, "field 'lvShow'");
    view = finder.findRequiredView(source, R.id.met_pettyamount, "field 'metPettyamount'");
    target.metPettyamount = finder.castView(view, R.id.met_pettyamount, "field 'metPettyamount'");
    view = finder.findRequiredView(source, R.id.met_diffamount, "field 'metDiffamount'");
    target.metDiffamount = finder.castView(view, R.id.met_diffamount, "field 'metDiffamount'");
    view = finder.findRequiredView(source, R.id.et_memo, "field 'et_memo'");
    target.et_memo = finder.castView(view, R.id.et_memo, "field 'et_memo'");
    view = finder.findRequiredView(source, R.id.tv_save2, "field 'tv_save2'");
    target.tv_save2 = finder.castView(view, R.id.tv_save2, "field 'tv_save2'");
    view = finder.findRequiredView(source, R.id.ll_save, "field 'll_save' and method 'onViewClicked'");
    target.ll_save = finder.castView(view, R.id.ll_save, "field 'll_save'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_shop, "field 'll_shop'");
    target.ll_shop = finder.castView(view, R.id.ll_shop, "field 'll_shop'");
    view = finder.findRequiredView(source, R.id.ll_smallmoney, "field 'll_smallmoney'");
    target.ll_smallmoney = finder.castView(view, R.id.ll_smallmoney, "field 'll_smallmoney'");
    view = finder.findRequiredView(source, R.id.v_smallmoney, "field 'v_smallmoney'");
    // v_smallmoney is used as a plain View, so no cast is performed.
    target.v_smallmoney = view;
    // ll_back has no field on the fragment; only its click binding exists, and the unbinder is the
    // only holder of the view.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an InnerUnbinder that also clears its own
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and every view that received a listener; a null target marks the bindings as
   * already released.
   */
  protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.BalanceFragment> implements Unbinder {
    private T target;

    View tvShopView;

    View tvInamountView;

    View tvCustomerowingView;

    View tvInView;

    View tvInotherView;

    View tvOutamountView;

    View tvSupplierowingView;

    View llSaveView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder is rejected here instead of running the field resets
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the resets, so the next call hits the check above.
      target = null;
    }

    /**
     * Each listener is removed alongside nulling its field, so the listeners, which capture the
     * target, no longer keep the fragment reachable from the views.
     */
    protected void unbind(T target) {
      target.tv_save = null;
      target.tvCenter = null;
      target.toolbar = null;
      tvShopView.setOnClickListener(null);
      target.tvShop = null;
      tvInamountView.setOnClickListener(null);
      target.tvInamount = null;
      tvCustomerowingView.setOnClickListener(null);
      target.tvCustomerowing = null;
      tvInView.setOnClickListener(null);
      target.tvIn = null;
      tvInotherView.setOnClickListener(null);
      target.tv_inother = null;
      target.tv_inall = null;
      tvOutamountView.setOnClickListener(null);
      target.tvOutamount = null;
      tvSupplierowingView.setOnClickListener(null);
      target.tvSupplierowing = null;
      target.tvOut = null;
      target.lvShow = null;
      target.metPettyamount = null;
      target.metDiffamount = null;
      target.et_memo = null;
      target.tv_save2 = null;
      llSaveView.setOnClickListener(null);
      target.ll_save = null;
      target.ll_root = null;
      target.ll_shop = null;
      target.ll_smallmoney = null;
      target.v_smallmoney = null;
      // ll_back never had a field, so only its listener needs clearing.
      llBackView.setOnClickListener(null);
    }
  }
}
