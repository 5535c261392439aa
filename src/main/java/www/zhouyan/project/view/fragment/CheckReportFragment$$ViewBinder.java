/*
 * Connects CheckReportFragment's annotated fields and click handler to views found in the inflated
 * layout, and later undoes that link. bind looks up each required id through the Finder, casts it
 * to the field's type and stores it on the target. Five of those views also get a debouncing click
 * listener that forwards to target.onViewClicked, and they are kept on the returned InnerUnbinder.
 * That unbinder must be unbound exactly once, which nulls the fragment's view fields and removes
 * those listeners.
 */
package www.zhouyan.project.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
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
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;

public class CheckReportFragment$$ViewBinder<T extends CheckReportFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from source, so every listed view must
   * exist in the layout; the description string only labels that failure.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    target.tv_right_btn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search' and method 'onViewClicked'");
    target.tv_right_search = finder.castView(view, R.id.tv_right_search, "field 'tv_right_search'");
    // The clickable view is also kept on the unbinder because unbind must clear its listener after
    // the target field itself has been nulled.
    unbinder.viewTvRightSearch = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so quick double taps
    // don't reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    view = finder.findRequiredView(source, R.id.tv_totalcount, "field 'tvTotalcount' and method 'onViewClicked'");
    target.tvTotalcount = finder.castView(view, R.id.tv_totalcount, "field 'tvTotalcount'");
    unbinder.viewTvTotalcount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_totalquantity, "field 'tvTotalquantity' and method 'onViewClicked'");
    target.tvTotalquantity = finder.castView(view, R.id.tv_totalquantity, "field 'tvTotalquantity'");
    unbinder.viewTvTotalquantity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_totalamount, "field 'tvTotalamount' and method 'onViewClicked'");
    target.tvTotalamount = finder.castView(view, R.id.tv_totalamount, "field 'tvTotalamount'");
    unbinder.viewTvTotalamount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_root_add, "field 'll_root_add'");
    target.ll_root_add = finder.castView(view, R.id.ll_root_add, "field 'll_root_add'");
    // ll_back has no field on the fragment; it is looked up only to attach the click handler, so
    // the unbinder is the only place that holds it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate hook so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that got a listener; target is nulled after the first unbind
   * so a second call can be detected.
   */
  protected static class InnerUnbinder<T extends CheckReportFragment> implements Unbinder {
    private T target;

    /**
     * Each of these click-bound views is set during bind and read by unbind to detach its
     * listener.
     */
    View viewTvRightSearch;

    View viewTvTotalcount;

    View viewTvTotalquantity;

    View viewTvTotalamount;

    View viewLlBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Calling unbind twice throws rather than dereferencing an already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same fields bind set and detaches each stored listener so the fragment no longer
     * holds its views; the view references themselves stay on this object.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.tv_right_btn2 = null;
      viewTvRightSearch.setOnClickListener(null);
      target.tv_right_search = null;
      target.toolbar = null;
      target.lv_list = null;
      target.sw_layout = null;
      viewTvTotalcount.setOnClickListener(null);
      target.tvTotalcount = null;
      viewTvTotalquantity.setOnClickListener(null);
      target.tvTotalquantity = null;
      viewTvTotalamount.setOnClickListener(null);
      target.tvTotalamount = null;
      target.ll_root_add = null;
      viewLlBack.setOnClickListener(null);
    }
  }
}
