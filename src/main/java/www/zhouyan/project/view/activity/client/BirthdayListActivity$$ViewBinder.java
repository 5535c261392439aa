/*
 * Attaches the activity's views to its fields by resource id and sends clicks on the back view and
 * the right-hand button to the activity's onViewClicked. It returns an unbinder that later clears
 * those fields and listeners. findRequiredView throws when an id is absent from the source, and
 * castView converts each view to its field's type. The unbinder keeps its own references to the
 * two clickable views so it can detach their listeners. It can be used only once.
 */
package www.zhouyan.project.view.activity.client;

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

public class BirthdayListActivity$$ViewBinder<T extends BirthdayListActivity> implements ViewBinder<T> {
  /**
   * Each field follows the same two steps, lookup then cast. The two clickable views are also
   * stored on the unbinder before their listeners are attached, because unbind later reads those
   * references.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    unbinder.llBackView = view;
    // The library's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tv_right_btn' and method 'onViewClicked'");
    target.tv_right_btn = finder.castView(view, R.id.tv_right_btn, "field 'tv_right_btn'");
    unbinder.tvRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rlList'");
    target.rlList = finder.castView(view, R.id.rl_list, "field 'rlList'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'swLayout'");
    target.swLayout = finder.castView(view, R.id.sw_layout, "field 'swLayout'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own unbinder that tracks
   * extra views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BirthdayListActivity> implements Unbinder {
    private T target;

    View llBackView;

    View tvRightBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // After the first call target is null, so a second unbind throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCenter = null;
      // Removing the listener drops the closure that holds the target, so the view no longer
      // references the activity.
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      tvRightBtnView.setOnClickListener(null);
      target.tv_right_btn = null;
      target.toolbar = null;
      target.rlList = null;
      target.swLayout = null;
    }
  }
}
