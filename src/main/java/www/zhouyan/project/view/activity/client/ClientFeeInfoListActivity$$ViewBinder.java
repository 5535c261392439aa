/*
 * Binds the one FrameLayout container of ClientFeeInfoListActivity to its fl_layout field and
 * returns an unbinder that later clears it. bind must run before the activity touches fl_layout,
 * and the unbinder's unbind may run only once, because a second call throws.
 */
package www.zhouyan.project.view.activity.client;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class ClientFeeInfoListActivity$$ViewBinder<T extends www.zhouyan.project.view.activity.client.ClientFeeInfoListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so it holds the target whose field it clears later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout has no view with this id, and the quoted text names
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.fl_layout_invent, "field 'fl_layout'");
    target.fl_layout = finder.castView(view, R.id.fl_layout_invent, "field 'fl_layout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends www.zhouyan.project.view.activity.client.ClientFeeInfoListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran. The target is cleared afterward so that a repeat
      // call throws instead of acting again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.fl_layout = null;
    }
  }
}
