/*
 * Binds the views of a ShopBalanceActivity to its fields and routes clicks on the back view to
 * onViewClicked. bind looks up each required view by id through the Finder, casts it into the
 * matching target field, and records the back view on the returned unbinder. Calling unbind later
 * removes that click listener and nulls every bound field. It works only once, because the target
 * reference is cleared after the first call.
 */
package www.zhouyan.project.view.activity.client;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class ShopBalanceActivity$$ViewBinder<T extends www.zhouyan.project.view.activity.client.ShopBalanceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the back view can be stored on it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    unbinder.llBackView = view;
    // Clicks pass through Butter Knife's DebouncingOnClickListener, which drops rapid repeat
    // clicks, and then call onViewClicked without the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rlList'");
    target.rlList = finder.castView(view, R.id.rl_list, "field 'rlList'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'swLayoutInventorySearch'");
    target.swLayoutInventorySearch = finder.castView(view, R.id.sw_layout, "field 'swLayoutInventorySearch'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends www.zhouyan.project.view.activity.client.ShopBalanceActivity> implements Unbinder {
    private T target;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and fails instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Removing the listener stops the back view from holding the activity through the anonymous
      // click handler.
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvCenter = null;
      target.tvSave = null;
      target.toolbar = null;
      target.rlList = null;
      target.swLayoutInventorySearch = null;
    }
  }
}
