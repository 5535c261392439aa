/*
 * Connects the fragment's fields and click handlers to its views for ButterKnife. Each view is
 * looked up by id and cast, and a missing one fails with a message naming the field. Clicks on
 * ll_save, ll_back and ll_print go through debounced listeners to onViewClicked. The returned
 * unbinder keeps those three views so it can detach their listeners and clear the fields.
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
import www.zhouyan.project.widget.gridview.GridViewInListView;

public class PrintShopShowFragment$$ViewBinder<T extends PrintShopShowFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be stored on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The view for ll_save is both stored as llSave and given a click listener, so it is also kept
    // for unbinding.
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_show, "field 'gv_show'");
    target.gv_show = finder.castView(view, R.id.gv_show, "field 'gv_show'");
    view = finder.findRequiredView(source, R.id.ll_save2, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_save2, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_print, "method 'onViewClicked'");
    unbinder.llPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three clickable views until unbind; unbind clears the target, so a
   * second call throws IllegalStateException.
   */
  protected static class InnerUnbinder<T extends PrintShopShowFragment> implements Unbinder {
    private T target;

    View llSaveView;

    View llBackView;

    View llPrintView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the click listeners as well as the view references, so the views no longer call back
     * into the fragment.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.toolbar = null;
      llSaveView.setOnClickListener(null);
      target.llSave = null;
      target.gv_show = null;
      target.ll_bottom = null;
      target.ll_root = null;
      llBackView.setOnClickListener(null);
      llPrintView.setOnClickListener(null);
    }
  }
}
