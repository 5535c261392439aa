/*
 * Binds the fragment's view fields to views found by id in the inflated layout, and routes clicks
 * on four of those views to onViewClicked. bind looks up each required view, casts it into the
 * target's field and, for clickable views, keeps the view in the unbinder and attaches a
 * debouncing listener. The returned unbinder undoes all of this, and it works once only: it clears
 * the listeners on the saved views and nulls every bound field, and a second call throws.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class OrderTempFragment$$ViewBinder<T extends OrderTempFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView fails when the id is absent from source. The description string names
   * the field, and the click method where there is one, for that failure message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept on the unbinder so that unbind removes the listener through its own reference rather
    // than through the target's field.
    unbinder.llBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being dispatched, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_include, "field 'tvInclude'");
    target.tvInclude = finder.castView(view, R.id.tv_include, "field 'tvInclude'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_show, "field 'rl_show'");
    target.rl_show = finder.castView(view, R.id.rl_show, "field 'rl_show'");
    view = finder.findRequiredView(source, R.id.ll_requst_yl, "field 'llRequstYl' and method 'onViewClicked'");
    target.llRequstYl = finder.castView(view, R.id.ll_requst_yl, "field 'llRequstYl'");
    unbinder.llRequstYlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_requst_blue, "field 'llRequstBlue' and method 'onViewClicked'");
    target.llRequstBlue = finder.castView(view, R.id.ll_requst_blue, "field 'llRequstBlue'");
    unbinder.llRequstBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four views that got click listeners. The target reference is nulled
   * after the first unbind, which is how a repeated call is detected.
   */
  protected static class InnerUnbinder<T extends OrderTempFragment> implements Unbinder {
    private T target;

    View llBackView;

    View tvSaveView;

    View llRequstYlView;

    View llRequstBlueView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the one-shot guard cannot be skipped. Subclasses override unbind(T) instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each clickable view the listener is removed from the saved view before the field is
     * nulled. Views without listeners only have their fields cleared.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvInclude = null;
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      target.toolbar = null;
      target.rl_show = null;
      llRequstYlView.setOnClickListener(null);
      target.llRequstYl = null;
      llRequstBlueView.setOnClickListener(null);
      target.llRequstBlue = null;
      target.ll_bottom = null;
      target.ll_root = null;
    }
  }
}
