/*
 * Connects PrintSettingFragment's view fields to the views with matching ids in the source layout.
 * It sends clicks on the save button, the first print-mode label and the back area to the
 * fragment's one onViewClicked handler. bind finds and casts each required view through the Finder
 * and keeps the three clickable views in an InnerUnbinder. Calling unbind on that returned object
 * later removes those listeners and nulls the fields, and calling it a second time throws.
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
import www.zhouyan.project.widget.recycler.RecycleInScrollView;

public class PrintSettingFragment$$ViewBinder<T extends PrintSettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Being protected and non-static, this can be overridden so a subclass supplies its own
    // InnerUnbinder subtype that clears extra bindings.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description only feeds the failure message raised when the id is missing from the
    // layout, so it names both the field and the click method where a view serves both.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tvRightBtn2'");
    target.tvRightBtn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tvRightBtn2'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The view is kept on the unbinder, not only in the target field, because unbind nulls fields
    // and still needs a reference to detach the listener.
    unbinder.tvSaveView = view;
    // The debouncing listener drops rapid repeat clicks. All three clickable views share
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.tv_ip, "field 'tv_ip'");
    target.tv_ip = finder.castView(view, R.id.tv_ip, "field 'tv_ip'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    view = finder.findRequiredView(source, R.id.ry_print, "field 'ry_print'");
    target.ry_print = finder.castView(view, R.id.ry_print, "field 'ry_print'");
    view = finder.findRequiredView(source, R.id.tv_printmode1, "field 'tvPrintmode1' and method 'onViewClicked'");
    target.tvPrintmode1 = finder.castView(view, R.id.tv_printmode1, "field 'tvPrintmode1'");
    unbinder.tvPrintmode1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_printmode2, "field 'tvPrintmode2'");
    target.tvPrintmode2 = finder.castView(view, R.id.tv_printmode2, "field 'tvPrintmode2'");
    // The back area has no field on the fragment, so the unbinder's reference is the only way its
    // listener can be removed later.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until the first unbind, plus the three views whose click listeners must be
   * cleared.
   */
  protected static class InnerUnbinder<T extends PrintSettingFragment> implements Unbinder {
    private T target;

    View llBackView;

    View tvSaveView;

    View tvPrintmode1View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first successful unbind, so any repeated call fails here
      // instead of touching a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears listeners through the stored views and nulls every bound field. The back area only
     * loses its listener because it was never assigned to a field.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvRightBtn2 = null;
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      target.toolbar = null;
      target.ll_root = null;
      target.tv_ip = null;
      target.rl_list = null;
      target.sw_layout = null;
      target.ry_print = null;
      tvPrintmode1View.setOnClickListener(null);
      target.tvPrintmode1 = null;
      target.tvPrintmode2 = null;
      llBackView.setOnClickListener(null);
    }
  }
}
