/*
 * Binds the fl_layout_invent FrameLayout of an AddGoodsInInventoryActivitiy into fl_layout and
 * gives back an InnerUnbinder for releasing it. The unbinder keeps the activity only until unbind.
 * unbind nulls the view field and then the stored target, which allows one release per bind.
 */
package www.zhouyan.project.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class AddGoodsInInventoryActivitiy$$ViewBinder<T extends AddGoodsInInventoryActivitiy>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the layout lacks this id, findRequiredView fails and names the field in its message, so
    // bind never leaves fl_layout silently unset.
    view = finder.findRequiredView(source, R.id.fl_layout_invent, "field 'fl_layout'");
    target.fl_layout = finder.castView(view, R.id.fl_layout_invent, "field 'fl_layout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddGoodsInInventoryActivitiy>
      implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A repeated unbind finds target already cleared and throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.fl_layout = null;
    }
  }
}
