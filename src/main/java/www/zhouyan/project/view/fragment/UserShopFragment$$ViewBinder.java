/*
 * Binds UserShopFragment's views once its layout exists. bind looks up each required view by
 * resource id and casts it into the matching field on the target. It also routes clicks on the
 * save and back views to the fragment's onViewClicked through debouncing listeners. The returned
 * InnerUnbinder keeps those two clickable views so that unbind can detach their listeners and null
 * the fields, and a second unbind is rejected.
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

public class UserShopFragment$$ViewBinder<T extends UserShopFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // Kept on the unbinder because unbind nulls target.tvSave but must still reach this view to
    // clear its click listener.
    unbinder.tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = finder.findRequiredView(source, R.id.ll_showcheck, "field 'll_showcheck'");
    target.ll_showcheck = finder.castView(view, R.id.ll_showcheck, "field 'll_showcheck'");
    // ll_back has no field on the fragment, so the unbinder's reference is the only one available
    // for removing its listener later.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserShopFragment> implements Unbinder {
    /**
     * Set to null once unbind has run; the public unbind uses this as its already-cleared marker.
     */
    private T target;

    View tvSaveView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind clears target at the end, so any later call lands here and throws instead
      // of touching the fragment's fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the click listeners as well as the fields, so the views no longer call back into the
     * fragment after unbinding.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      target.toolbar = null;
      target.rl_list = null;
      target.ll_showcheck = null;
      llBackView.setOnClickListener(null);
    }
  }
}
