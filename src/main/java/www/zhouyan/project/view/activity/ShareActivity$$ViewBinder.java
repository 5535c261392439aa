/*
 * Binds the views of ShareActivity's layout to its fields, wires its clicks, and returns an
 * unbinder that undoes both. bind looks up each required view by id through the Finder and casts
 * it into the matching field. For the back and share views it also installs a debouncing listener
 * that forwards to onViewClicked, and it stores those two views on the unbinder so their listeners
 * can be removed later. The unbinder works once: after the first unbind its target is null, so a
 * second call throws.
 */
package www.zhouyan.project.view.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // The description names both the field and the click method, so a missing view is reported
    // with both in the Finder's error.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept on the unbinder so unbind can detach this view's listener.
    unbinder.llBackView = view;
    // The debouncing listener ignores a further click until the first has been handled, so rapid
    // taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_show, "field 'etShow'");
    target.etShow = finder.castView(view, R.id.et_show, "field 'etShow'");
    view = finder.findRequiredView(source, R.id.rl_view, "field 'rl_view'");
    target.rl_view = finder.castView(view, R.id.rl_view, "field 'rl_view'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    unbinder.llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show, "field 'iv_show'");
    target.iv_show = finder.castView(view, R.id.iv_show, "field 'iv_show'");
    view = finder.findRequiredView(source, R.id.iv_show2, "field 'iv_show2'");
    target.iv_show2 = finder.castView(view, R.id.iv_show2, "field 'iv_show2'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs; the two View fields are the click-wired views whose
   * listeners must be cleared.
   */
  protected static class InnerUnbinder<T extends ShareActivity> implements Unbinder {
    private T target;

    View llBackView;

    View llShareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, and a repeat call is treated as an error rather
      // than a no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCenter = null;
      // Removing the listener drops the view's reference back to the activity through the
      // anonymous listener.
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.toolbar = null;
      target.etShow = null;
      target.rl_view = null;
      llShareView.setOnClickListener(null);
      target.llShare = null;
      target.iv_show = null;
      target.iv_show2 = null;
    }
  }
}
