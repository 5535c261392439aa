/*
 * Connects an AddGoodsActivitiy to its layout. bind looks up the view with id fl_layout_invent in
 * source, casts it to the field's type and stores it in fl_layout, then returns an InnerUnbinder
 * that later sets that field back to null.
 */
package www.zhouyan.project.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class AddGoodsActivitiy$$ViewBinder<T extends AddGoodsActivitiy> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given field description if the layout has no view with this
    // id, so a missing container shows up at bind time.
    view = finder.findRequiredView(source, R.id.fl_layout_invent, "field 'fl_layout'");
    target.fl_layout = finder.castView(view, R.id.fl_layout_invent, "field 'fl_layout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddGoodsActivitiy> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first unbind clears target after nulling the field, so a second call ends here with an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.fl_layout = null;
    }
  }
}
