/*
 * Connects the ledger fragment to its layout: each view id is looked up, cast and stored in the
 * matching field, and click or long-press listeners forwarding to onViewClicked or
 * onLongViewClicked are attached. bind returns an InnerUnbinder that holds every view with a
 * listener, so unbind can detach the listeners and clear the fields. A required view that the
 * layout lacks makes the lookup fail instead of leaving a null field.
 */
package www.zhouyan.project.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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
 * Binder for ClientFeeInfoListFragment or a subclass; bind must finish before the fragment uses
 * any of its view fields.
 */
public class ClientFeeInfoListFragment$$ViewBinder<T extends ClientFeeInfoListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded on it as
    // binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = (TextView) finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search' and method 'onViewClicked'");
    target.tv_right_search = (ImageView) finder.castView(view, R.id.tv_right_search, "field 'tv_right_search'");
    unbinder.rightSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to
    // onViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2' and method 'onViewClicked'");
    target.tv_right_btn2 = (ImageView) finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    unbinder.rightBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = (RecyclerView) finder.castView(view, R.id.lv_list, "field 'lv_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = (SwipeRefreshLayout) finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount' and method 'onLongViewClicked'");
    target.tvAmount = (TextView) finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    unbinder.amountView = view;
    // Long-presses return whatever onLongViewClicked returns; that method always returns true, so
    // the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_in_amount, "field 'tvInAmount' and method 'onLongViewClicked'");
    target.tvInAmount = (TextView) finder.castView(view, R.id.tv_in_amount, "field 'tvInAmount'");
    unbinder.inAmountView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_out_amount, "field 'tvOutAmount' and method 'onLongViewClicked'");
    target.tvOutAmount = (TextView) finder.castView(view, R.id.tv_out_amount, "field 'tvOutAmount'");
    unbinder.outAmountView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongViewClicked(p0);
      }
    });
    // tv_amount2 is the only view bound to both click and long-press: a tap opens the statement
    // list and a long-press shows the full amount.
    view = finder.findRequiredView(source, R.id.tv_amount2, "field 'tvAmount2', method 'onViewClicked', and method 'onLongViewClicked'");
    target.tvAmount2 = (TextView) finder.castView(view, R.id.tv_amount2, "field 'tvAmount2'");
    unbinder.amount2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_root_add, "field 'll_root_add'");
    target.ll_root_add = (LinearLayout) finder.castView(view, R.id.ll_root_add, "field 'll_root_add'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.tv_bdate, "field 'tv_bdate' and method 'onViewClicked'");
    target.tv_bdate = (TextView) finder.castView(view, R.id.tv_bdate, "field 'tv_bdate'");
    unbinder.bdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edate, "field 'tv_edate' and method 'onViewClicked'");
    target.tv_edate = (TextView) finder.castView(view, R.id.tv_edate, "field 'tv_edate'");
    unbinder.edateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_overstart, "field 'tv_overstart' and method 'onViewClicked'");
    target.tv_overstart = (TextView) finder.castView(view, R.id.tv_overstart, "field 'tv_overstart'");
    unbinder.overstartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back, ll_cancle and ll_require are bound only for clicks and have no field, so the
    // unbinder keeps them in order to remove their listeners later.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cancle, "method 'onViewClicked'");
    unbinder.cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_require, "method 'onViewClicked'");
    unbinder.requireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a listener, so those listeners can be removed
   * when the fragment's views go away.
   */
  protected static class InnerUnbinder<T extends ClientFeeInfoListFragment> implements Unbinder {
    private T target;

    View backView;

    View cancleView;

    View requireView;

    View bdateView;

    View edateView;

    View overstartView;

    View rightSearchView;

    View rightBtn2View;

    View amountView;

    View inAmountView;

    View outAmountView;

    View amount2View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws because target is cleared after the first, so bindings are released
     * exactly once.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener before nulling the related field, so no callback can reach the
     * fragment through a detached view.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      rightSearchView.setOnClickListener(null);
      target.tv_right_search = null;
      rightBtn2View.setOnClickListener(null);
      target.tv_right_btn2 = null;
      target.toolbar = null;
      target.lv_list = null;
      target.sw_layout = null;
      amountView.setOnLongClickListener(null);
      target.tvAmount = null;
      inAmountView.setOnLongClickListener(null);
      target.tvInAmount = null;
      outAmountView.setOnLongClickListener(null);
      target.tvOutAmount = null;
      amount2View.setOnClickListener(null);
      amount2View.setOnLongClickListener(null);
      target.tvAmount2 = null;
      target.ll_root_add = null;
      target.ll_bottom = null;
      bdateView.setOnClickListener(null);
      target.tv_bdate = null;
      edateView.setOnClickListener(null);
      target.tv_edate = null;
      overstartView.setOnClickListener(null);
      target.tv_overstart = null;
      backView.setOnClickListener(null);
      cancleView.setOnClickListener(null);
      requireView.setOnClickListener(null);
    }
  }
}
