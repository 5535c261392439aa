/*
 * Connects the report-detail fragment to its inflated layout. bind looks up each required view by
 * id through the Finder and casts it into the matching fragment field. It also attaches debounced
 * click listeners to the header button and the back control, and both forward to onViewClicked.
 * The returned InnerUnbinder keeps those two clickable views so that unbind can detach their
 * listeners and null the fragment fields. Unbinding works only once; a second call throws
 * IllegalStateException.
 */
package www.zhouyan.project.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class InvoicingReportDetailFragment$$ViewBinder<T extends InvoicingReportDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored on it
    // while binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // The description names both the field and the click method, so a missing view is reported
    // with both of its uses.
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2' and method 'onViewClicked'");
    target.tv_right_btn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    unbinder.rightBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search'");
    target.tv_right_search = finder.castView(view, R.id.tv_right_search, "field 'tv_right_search'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The layout id is lv_list but the field is rl_list; the description string carries the field
    // name for error messages.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'rl_list'");
    target.rl_list = finder.castView(view, R.id.lv_list, "field 'rl_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    // ll_back has no field, so this view is kept only on the unbinder, where its listener can be
    // cleared later.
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
   * This is an overridable factory: a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InvoicingReportDetailFragment> implements Unbinder {
    private T target;

    View rightBtn2View;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, a repeated call fails here instead of
      // touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the stored views rather than the fragment fields, because
     * ll_back has no field and tv_right_btn2 is nulled in this same pass.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      rightBtn2View.setOnClickListener(null);
      target.tv_right_btn2 = null;
      target.tvSave = null;
      target.tv_right_search = null;
      target.toolbar = null;
      target.tv_title = null;
      target.rl_list = null;
      target.sw_layout = null;
      backView.setOnClickListener(null);
    }
  }
}
