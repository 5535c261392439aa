/*
 * Connects ReserveReportFragment's annotated fields and click method to the views of its inflated
 * layout, and hands back an Unbinder that reverses the wiring. bind resolves each id through the
 * Finder and casts the view into the matching target field. On the eight clickable ids it also
 * installs a debouncing listener that forwards to target.onViewClicked. Those eight views are
 * stored in InnerUnbinder, because the target's fields are nulled during unbind and ll_back has no
 * field at all. bind must come before unbind, and each returned Unbinder can be unbound only once.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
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

public class ReserveReportFragment$$ViewBinder<T extends ReserveReportFragment> implements ViewBinder<T> {
  /**
   * Binds in a fixed order and returns the unbinder that recorded every clickable view. The quoted
   * description passed with each id is the text ButterKnife puts in its error when a required view
   * is absent or has the wrong type, so it names both the field and the click method tied to that
   * id.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each listener view can be stored on it as soon
    // as it is bound. createUnbinder is protected, so a subclass can return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each unbinder field must be assigned right after its
    // own findRequiredView, before the next lookup overwrites view.
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search' and method 'onViewClicked'");
    target.tv_right_search = finder.castView(view, R.id.tv_right_search, "field 'tv_right_search'");
    // The unbinder keeps its own reference because unbind nulls target.tv_right_search but still
    // has to detach this view's listener.
    unbinder.rightSearchView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method, and onViewClicked tells them apart by view id,
        // so a new clickable id needs a matching case there.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rb_nowadays_show, "field 'rbNowadaysShow' and method 'onViewClicked'");
    target.rbNowadaysShow = finder.castView(view, R.id.rb_nowadays_show, "field 'rbNowadaysShow'");
    unbinder.nowadaysShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_yesterday_show, "field 'rbYesterdayShow' and method 'onViewClicked'");
    target.rbYesterdayShow = finder.castView(view, R.id.rb_yesterday_show, "field 'rbYesterdayShow'");
    unbinder.yesterdayShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_seven_show, "field 'rbSevenShow' and method 'onViewClicked'");
    target.rbSevenShow = finder.castView(view, R.id.rb_seven_show, "field 'rbSevenShow'");
    unbinder.sevenShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_mounth_show, "field 'rbMounthShow' and method 'onViewClicked'");
    target.rbMounthShow = finder.castView(view, R.id.rb_mounth_show, "field 'rbMounthShow'");
    unbinder.mounthShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_totalcount, "field 'tvTotalcount'");
    target.tvTotalcount = finder.castView(view, R.id.tv_totalcount, "field 'tvTotalcount'");
    view = finder.findRequiredView(source, R.id.tv_totalquantity1, "field 'tvTotalquantity1' and method 'onViewClicked'");
    target.tvTotalquantity1 = finder.castView(view, R.id.tv_totalquantity1, "field 'tvTotalquantity1'");
    unbinder.totalquantity1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_totalamount1, "field 'tvTotalamount1' and method 'onViewClicked'");
    target.tvTotalamount1 = finder.castView(view, R.id.tv_totalamount1, "field 'tvTotalamount1'");
    unbinder.totalamount1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gainamount, "field 'll_gainamount'");
    target.ll_gainamount = finder.castView(view, R.id.ll_gainamount, "field 'll_gainamount'");
    view = finder.findRequiredView(source, R.id.tv_totalquantity, "field 'tvTotalquantity'");
    target.tvTotalquantity = finder.castView(view, R.id.tv_totalquantity, "field 'tvTotalquantity'");
    view = finder.findRequiredView(source, R.id.tv_totalamount, "field 'tvTotalamount'");
    target.tvTotalamount = finder.castView(view, R.id.tv_totalamount, "field 'tvTotalamount'");
    view = finder.findRequiredView(source, R.id.tv_table_title_left, "field 'tvTableTitleLeft'");
    target.tvTableTitleLeft = finder.castView(view, R.id.tv_table_title_left, "field 'tvTableTitleLeft'");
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
    // ll_back is looked up for its click method only: there is no castView or field, and backView
    // on the unbinder is the only reference kept.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Factory hook used by bind; it gives the unbinder the target it will later clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the eight views that got click listeners, so the bindings can be undone
   * after the target's own fields are gone.
   */
  protected static class InnerUnbinder<T extends ReserveReportFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null marks the bindings as cleared.
     */
    private T target;

    View rightSearchView;

    View nowadaysShowView;

    View yesterdayShowView;

    View sevenShowView;

    View mounthShowView;

    View totalquantity1View;

    View totalamount1View;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance throws instead of clearing an already cleared target
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields and listeners are cleared first, and only then is the reference dropped, so the
      // guard above trips on any later call.
      unbind(target);
      this.target = null;
    }

    /**
     * Detaches each stored view's click listener next to nulling the field bound to the same id;
     * backView has no field, so only its listener is cleared, last. Afterwards any code reading
     * these target fields gets null.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      rightSearchView.setOnClickListener(null);
      target.tv_right_search = null;
      target.toolbar = null;
      nowadaysShowView.setOnClickListener(null);
      target.rbNowadaysShow = null;
      yesterdayShowView.setOnClickListener(null);
      target.rbYesterdayShow = null;
      sevenShowView.setOnClickListener(null);
      target.rbSevenShow = null;
      mounthShowView.setOnClickListener(null);
      target.rbMounthShow = null;
      target.tvTotalcount = null;
      totalquantity1View.setOnClickListener(null);
      target.tvTotalquantity1 = null;
      totalamount1View.setOnClickListener(null);
      target.tvTotalamount1 = null;
      target.ll_gainamount = null;
      target.tvTotalquantity = null;
      target.tvTotalamount = null;
      target.tvTableTitleLeft = null;
      target.right_title_container = null;
      target.titleHorsv = null;
      target.leftListView = null;
      target.rightListView = null;
      target.contentHorsv = null;
      target.pullRefreshScroll = null;
      target.pulltorefreshview = null;
      target.ll_root_add = null;
      backView.setOnClickListener(null);
    }
  }
}
