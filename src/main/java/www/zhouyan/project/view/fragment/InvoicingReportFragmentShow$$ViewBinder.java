/*
 * Binds the report fragment's view fields and click handling, and undoes both on unbind. bind
 * looks up each required view by id in source, casts it to the field's type and stores it on
 * target. For the ten clickable ids it also keeps the view in the unbinder and installs a listener
 * that forwards to target.onViewClicked. InnerUnbinder holds those views so unbind can remove the
 * listeners and null every bound field. It can be used once: a second unbind throws
 * IllegalStateException.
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

public class InvoicingReportFragmentShow$$ViewBinder<T extends InvoicingReportFragmentShow> implements ViewBinder<T> {
  /**
   * With ButterKnife, findRequiredView throws when the id is absent from source, so a layout
   * missing any of these ids fails here, at bind time. The quoted description goes into that error
   * message.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A single temporary reused for every lookup; it is overwritten before each cast, so every
    // assignment reads the view found just above it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The description names both the field and the click method, so a failure for this id reports
    // both bindings.
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search' and method 'onViewClicked'");
    target.tv_right_search = finder.castView(view, R.id.tv_right_search, "field 'tv_right_search'");
    // The view is kept in the unbinder so unbind can clear its listener through this reference
    // rather than through the target's field.
    unbinder.rightSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // does not start two requests or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id; every clickable
        // view here shares that one handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_table_title_left, "field 'tvTableTitleLeft' and method 'onViewClicked'");
    target.tvTableTitleLeft = finder.castView(view, R.id.tv_table_title_left, "field 'tvTableTitleLeft'");
    unbinder.tableTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.tv_table_title_0, "field 'tvTableTitle0' and method 'onViewClicked'");
    target.tvTableTitle0 = finder.castView(view, R.id.tv_table_title_0, "field 'tvTableTitle0'");
    unbinder.tableTitle0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_table_title_1, "field 'tvTableTitle1' and method 'onViewClicked'");
    target.tvTableTitle1 = finder.castView(view, R.id.tv_table_title_1, "field 'tvTableTitle1'");
    unbinder.tableTitle1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_table_title_2, "field 'tvTableTitle2' and method 'onViewClicked'");
    target.tvTableTitle2 = finder.castView(view, R.id.tv_table_title_2, "field 'tvTableTitle2'");
    unbinder.tableTitle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_table_title_3, "field 'tvTableTitle3' and method 'onViewClicked'");
    target.tvTableTitle3 = finder.castView(view, R.id.tv_table_title_3, "field 'tvTableTitle3'");
    unbinder.tableTitle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_table_title_4, "field 'tvTableTitle4' and method 'onViewClicked'");
    target.tvTableTitle4 = finder.castView(view, R.id.tv_table_title_4, "field 'tvTableTitle4'");
    unbinder.tableTitle4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_table_title_5, "field 'tvTableTitle5' and method 'onViewClicked'");
    target.tvTableTitle5 = finder.castView(view, R.id.tv_table_title_5, "field 'tvTableTitle5'");
    unbinder.tableTitle5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_table_title_6, "field 'tvTableTitle6' and method 'onViewClicked'");
    target.tvTableTitle6 = finder.castView(view, R.id.tv_table_title_6, "field 'tvTableTitle6'");
    unbinder.tableTitle6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrow images are bound from 6 down to 0. Each lookup is independent, so the order has no
    // effect.
    view = finder.findRequiredView(source, R.id.iv_down6, "field 'iv_down6'");
    target.iv_down6 = finder.castView(view, R.id.iv_down6, "field 'iv_down6'");
    view = finder.findRequiredView(source, R.id.iv_down5, "field 'iv_down5'");
    target.iv_down5 = finder.castView(view, R.id.iv_down5, "field 'iv_down5'");
    view = finder.findRequiredView(source, R.id.iv_down4, "field 'iv_down4'");
    target.iv_down4 = finder.castView(view, R.id.iv_down4, "field 'iv_down4'");
    view = finder.findRequiredView(source, R.id.iv_down3, "field 'iv_down3'");
    target.iv_down3 = finder.castView(view, R.id.iv_down3, "field 'iv_down3'");
    view = finder.findRequiredView(source, R.id.iv_down2, "field 'iv_down2'");
    target.iv_down2 = finder.castView(view, R.id.iv_down2, "field 'iv_down2'");
    view = finder.findRequiredView(source, R.id.iv_down1, "field 'iv_down1'");
    target.iv_down1 = finder.castView(view, R.id.iv_down1, "field 'iv_down1'");
    view = finder.findRequiredView(source, R.id.iv_down0, "field 'iv_down0'");
    target.iv_down0 = finder.castView(view, R.id.iv_down0, "field 'iv_down0'");
    // ll_back has no field on the target, only a click method, so the view is recorded in the
    // unbinder alone.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this object and call unbind once to release the views and listeners.
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * It holds the target and the clicked views needed to reverse bind.
   */
  protected static class InnerUnbinder<T extends InvoicingReportFragmentShow> implements Unbinder {
    /**
     * This is non-null from construction until the first unbind. null marks the bindings as
     * cleared.
     */
    private T target;

    /**
     * This and the following view fields are set by bind and read only by unbind(T).
     */
    View rightSearchView;

    View tableTitleLeftView;

    View tableTitle0View;

    View tableTitle1View;

    View tableTitle2View;

    View tableTitle3View;

    View tableTitle4View;

    View tableTitle5View;

    View tableTitle6View;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This is final so the double-unbind guard and the clearing of target always run, whatever a
     * subclass overrides.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // It is cleared after unbind(T) so the guard above trips on any later call.
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, and every field set in bind is nulled
     * here.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      rightSearchView.setOnClickListener(null);
      target.tv_right_search = null;
      target.toolbar = null;
      tableTitleLeftView.setOnClickListener(null);
      target.tvTableTitleLeft = null;
      target.right_title_container = null;
      target.titleHorsv = null;
      target.leftListView = null;
      target.rightListView = null;
      target.contentHorsv = null;
      target.pullRefreshScroll = null;
      target.pulltorefreshview = null;
      tableTitle0View.setOnClickListener(null);
      target.tvTableTitle0 = null;
      tableTitle1View.setOnClickListener(null);
      target.tvTableTitle1 = null;
      tableTitle2View.setOnClickListener(null);
      target.tvTableTitle2 = null;
      tableTitle3View.setOnClickListener(null);
      target.tvTableTitle3 = null;
      tableTitle4View.setOnClickListener(null);
      target.tvTableTitle4 = null;
      tableTitle5View.setOnClickListener(null);
      target.tvTableTitle5 = null;
      tableTitle6View.setOnClickListener(null);
      target.tvTableTitle6 = null;
      target.iv_down6 = null;
      target.iv_down5 = null;
      target.iv_down4 = null;
      target.iv_down3 = null;
      target.iv_down2 = null;
      target.iv_down1 = null;
      target.iv_down0 = null;
      // ll_back has only a listener and no target field, so nothing else is cleared for it.
      backView.setOnClickListener(null);
    }
  }
}
