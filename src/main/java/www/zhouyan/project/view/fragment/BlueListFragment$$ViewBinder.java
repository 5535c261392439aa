/*
 * Binds the fragment's five annotated views from the given source into its fields and gives the
 * back view a click handler that calls onViewClicked. The returned unbinder keeps that back view
 * so that unbind can remove its listener and null every field.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

/**
 * Each lookup passes a description naming the field, so a missing or wrongly typed view can be
 * reported by field name.
 */
public class BlueListFragment$$ViewBinder<T extends BlueListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept on the unbinder because unbind needs this exact view to remove its click listener.
    unbinder.llBackView = view;
    // Butter Knife's debouncing listener collapses a rapid burst of taps, so onViewClicked runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_show, "field 'lv_show'");
    target.lv_show = finder.castView(view, R.id.lv_show, "field 'lv_show'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass of this binder supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BlueListFragment> implements Unbinder {
    View llBackView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is nulled after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCenter = null;
      // Removing the listener drops the anonymous listener's reference to target.
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.toolbar = null;
      target.lv_show = null;
      target.llRoot = null;
    }
  }
}
