/*
 * Binds GoodsPicVideoActivity's video view and its close control. bind casts videoView into the
 * target's field. For tv_show it stores no field on the activity and only attaches a debounced
 * click listener that calls onViewClicked. The returned InnerUnbinder keeps tv_show so unbind can
 * detach that listener. unbind nulls videoView and may run only once.
 */
package www.zhouyan.project.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.video.CustomVideoView;

public class GoodsPicVideoActivity$$ViewBinder<T extends GoodsPicVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.<CustomVideoView>castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.tv_show, "method 'onViewClicked'");
    unbinder.showView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsPicVideoActivity> implements Unbinder {
    private T target;

    /**
     * The only reference to tv_show, since no activity field holds it.
     */
    View showView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeat call because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.videoView = null;
      showView.setOnClickListener(null);
    }
  }
}
