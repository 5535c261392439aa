/*
 * Connects PrintListFragment to its layout: each required view is found by id, cast and stored
 * into the fragment's fields, and the back and more buttons get debounced click listeners that
 * call onViewClicked and OnViewMoreClicked. The returned unbinder remembers those two views so
 * unbind can later detach their listeners and null every bound field.
 */
package www.zhouyan.project.view.fragment;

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

public class PrintListFragment$$ViewBinder<T extends PrintListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it while binding
    // proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with a message naming the field when the id is missing from the
    // layout.
    view = (View) finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = (TextView) finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = (View) finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = (TextView) finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept so unbind can remove this click listener later.
    unbinder.llBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = (RecyclerView) finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = (View) finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2' and method 'OnViewMoreClicked'");
    target.tv_right_btn2 = (ImageView) finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    unbinder.tvRightBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewMoreClicked();
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PrintListFragment> implements Unbinder {
    private T target;

    View llBackView;

    View tvRightBtn2View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches both listeners so the views no longer reach the
     * fragment.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      target.rl_list = null;
      tvRightBtn2View.setOnClickListener(null);
      target.tv_right_btn2 = null;
    }
  }
}
