/*
 * Butter Knife binder for BuyReportDetailActivity. bind finds the required FrameLayout with id
 * fl_layout_invent in the source and assigns it to fl_layout. The returned unbinder clears that
 * field again.
 */
package www.zhouyan.project.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class BuyReportDetailActivity$$ViewBinder<T extends BuyReportDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the quoted field, if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.fl_layout_invent, "field 'fl_layout'");
    target.fl_layout = finder.castView(view, R.id.fl_layout_invent, "field 'fl_layout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BuyReportDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here rather than touching
      // the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.fl_layout = null;
    }
  }
}
