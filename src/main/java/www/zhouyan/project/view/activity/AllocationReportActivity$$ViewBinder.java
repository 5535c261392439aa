/*
 * Binds the views of an AllocationReportActivity layout to that activity's fields by id, and wires
 * the click and long-click listeners that forward to its onViewClicked and onLongViewClicked. bind
 * looks up each id through the Finder, casts the view and assigns it. Every view that gets a
 * listener is also recorded in an InnerUnbinder, which bind returns. Calling unbind on that object
 * nulls the same fields and detaches those listeners; a second call throws. Every lookup uses
 * findRequiredView, so each of these ids must exist under the source root.
 */
package www.zhouyan.project.view.activity;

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
import www.zhouyan.project.widget.SyncHorizontalScrollView;
import www.zhouyan.project.widget.listview.ListViewInScrollView;
import www.zhouyan.project.widget.pullrefresh.AbPullToRefreshView;

/**
 * T is bounded by AllocationReportActivity, so the same binder can serve that activity or a
 * subclass of it. The fields it writes must stay non-private in the activity.
 */
public class AllocationReportActivity$$ViewBinder<T extends AllocationReportActivity> implements ViewBinder<T> {
  /**
   * source is the root the Finder searches for ids. The returned Unbinder is the only handle that
   * can later clear these bindings.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Creation goes through a protected factory, so a subclass binder can return its own
    // InnerUnbinder subtype without rewriting bind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // The description string names both the field and the method. ButterKnife puts it in the
    // exception message when the id is missing, which points to which binding failed.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The view is kept in the unbinder as well as the activity field. unbind can then detach the
    // listener from its own reference, whatever the activity has done with the field.
    unbinder.llBackView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat taps that arrive before its re-enable
    // step has run on the main thread. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The four date-range buttons, the sort headers, close, back and search all forward to the
    // same onViewClicked. That method tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rb_nowadays_show, "field 'rbNowadaysShow' and method 'onViewClicked'");
    target.rbNowadaysShow = finder.castView(view, R.id.rb_nowadays_show, "field 'rbNowadaysShow'");
    unbinder.rbNowadaysShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_yesterday_show, "field 'rbYesterdayShow' and method 'onViewClicked'");
    target.rbYesterdayShow = finder.castView(view, R.id.rb_yesterday_show, "field 'rbYesterdayShow'");
    unbinder.rbYesterdayShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_seven_show, "field 'rbSevenShow' and method 'onViewClicked'");
    target.rbSevenShow = finder.castView(view, R.id.rb_seven_show, "field 'rbSevenShow'");
    unbinder.rbSevenShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_mounth_show, "field 'rbMounthShow' and method 'onViewClicked'");
    target.rbMounthShow = finder.castView(view, R.id.rb_mounth_show, "field 'rbMounthShow'");
    unbinder.rbMounthShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_totalcount, "field 'tvTotalcount'");
    target.tvTotalcount = finder.castView(view, R.id.tv_totalcount, "field 'tvTotalcount'");
    view = finder.findRequiredView(source, R.id.tv_totalquantity, "field 'tvTotalquantity'");
    target.tvTotalquantity = finder.castView(view, R.id.tv_totalquantity, "field 'tvTotalquantity'");
    view = finder.findRequiredView(source, R.id.tv_totalquantity1, "field 'tvTotalquantity1' and method 'onViewClicked'");
    target.tvTotalquantity1 = finder.castView(view, R.id.tv_totalquantity1, "field 'tvTotalquantity1'");
    unbinder.tvTotalquantity1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_totalamount1, "field 'tvTotalamount1' and method 'onViewClicked'");
    target.tvTotalamount1 = finder.castView(view, R.id.tv_totalamount1, "field 'tvTotalamount1'");
    unbinder.tvTotalamount1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The long press uses a plain OnLongClickListener, not a debounced one. The boolean from
    // onLongViewClicked decides whether the long press is consumed.
    view = finder.findRequiredView(source, R.id.tv_totalamount, "field 'tvTotalamount' and method 'onLongViewClicked'");
    target.tvTotalamount = finder.castView(view, R.id.tv_totalamount, "field 'tvTotalamount'");
    unbinder.tvTotalamountView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onLongViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_camount, "field 'tv_camount'");
    target.tv_camount = finder.castView(view, R.id.tv_camount, "field 'tv_camount'");
    view = finder.findRequiredView(source, R.id.tv_camount1, "field 'tv_camount1' and method 'onViewClicked'");
    target.tv_camount1 = finder.castView(view, R.id.tv_camount1, "field 'tv_camount1'");
    unbinder.tvCamount1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_table_title_left, "field 'tv_table_title_left'");
    target.tv_table_title_left = finder.castView(view, R.id.tv_table_title_left, "field 'tv_table_title_left'");
    view = finder.findRequiredView(source, R.id.right_title_container, "field 'right_title_container'");
    target.right_title_container = finder.castView(view, R.id.right_title_container, "field 'right_title_container'");
    view = finder.findRequiredView(source, R.id.title_horsv, "field 'titleHorsv'");
    target.titleHorsv = finder.castView(view, R.id.title_horsv, "field 'titleHorsv'");
    view = finder.findRequiredView(source, R.id.left_container_listview, "field 'leftListView'");
    target.leftListView = finder.castView(view, R.id.left_container_listview, "field 'leftListView'");
    view = finder.findRequiredView(source, R.id.right_container_listview, "field 'rightListView'");
    target.rightListView = finder.castView(view, R.id.right_container_listview, "field 'rightListView'");
    view = finder.findRequiredView(source, R.id.content_horsv, "field 'contentHorsv'");
    target.contentHorsv = finder.castView(view, R.id.content_horsv, "field 'contentHorsv'");
    view = finder.findRequiredView(source, R.id.pull_refresh_scroll, "field 'pullRefreshScroll'");
    target.pullRefreshScroll = finder.castView(view, R.id.pull_refresh_scroll, "field 'pullRefreshScroll'");
    view = finder.findRequiredView(source, R.id.pulltorefreshview, "field 'pulltorefreshview'");
    target.pulltorefreshview = finder.castView(view, R.id.pulltorefreshview, "field 'pulltorefreshview'");
    view = finder.findRequiredView(source, R.id.ll_root_add, "field 'll_root_add'");
    target.ll_root_add = finder.castView(view, R.id.ll_root_add, "field 'll_root_add'");
    // iv_close and tv_right_search have no activity field, only a handler. The unbinder's
    // reference is therefore the only way to reach them when detaching listeners.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    unbinder.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_search, "method 'onViewClicked'");
    unbinder.tvRightSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder if it wants to release the views and listeners later.
    return unbinder;
  }

  /**
   * Subclasses can override this to return a different InnerUnbinder holding extra view
   * references.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus every view that received a listener, so unbind can undo both the field
   * assignments and the listener wiring.
   */
  protected static class InnerUnbinder<T extends AllocationReportActivity> implements Unbinder {
    /**
     * A null target marks these bindings as already cleared.
     */
    private T target;

    View llBackView;

    View rbNowadaysShowView;

    View rbYesterdayShowView;

    View rbSevenShowView;

    View rbMounthShowView;

    View tvTotalquantity1View;

    View tvTotalamount1View;

    View tvTotalamountView;

    View tvCamount1View;

    View ivCloseView;

    View tvRightSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * final, so the one-shot guard cannot be bypassed. It runs the per-field clearing once and
     * then drops the target, so any later call hits the IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the stored view rather than the activity field. The field
     * is then set to null, so the activity no longer references any bound view.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.toolbar = null;
      rbNowadaysShowView.setOnClickListener(null);
      target.rbNowadaysShow = null;
      rbYesterdayShowView.setOnClickListener(null);
      target.rbYesterdayShow = null;
      rbSevenShowView.setOnClickListener(null);
      target.rbSevenShow = null;
      rbMounthShowView.setOnClickListener(null);
      target.rbMounthShow = null;
      target.tvTotalcount = null;
      target.tvTotalquantity = null;
      tvTotalquantity1View.setOnClickListener(null);
      target.tvTotalquantity1 = null;
      tvTotalamount1View.setOnClickListener(null);
      target.tvTotalamount1 = null;
      tvTotalamountView.setOnLongClickListener(null);
      target.tvTotalamount = null;
      target.tv_camount = null;
      tvCamount1View.setOnClickListener(null);
      target.tv_camount1 = null;
      target.tv_table_title_left = null;
      target.right_title_container = null;
      target.titleHorsv = null;
      target.leftListView = null;
      target.rightListView = null;
      target.contentHorsv = null;
      target.pullRefreshScroll = null;
      target.pulltorefreshview = null;
      target.ll_root_add = null;
      ivCloseView.setOnClickListener(null);
      tvRightSearchView.setOnClickListener(null);
    }
  }
}
