/*
 * Binds GPCodeActivity's views to its fields and click handlers, and later undoes that binding.
 * bind looks up each required view by id in source, casts it into the matching field on target,
 * and attaches debounced click listeners to the right button and the back view. Those two views
 * are kept on the returned InnerUnbinder so unbind can detach their listeners. unbind may run only
 * once for each bind.
 */
package www.zhouyan.project.view.activity;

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

public class GPCodeActivity$$ViewBinder<T extends GPCodeActivity> implements ViewBinder<T> {
  @SuppressWarnings("unchecked")
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded on it as
    // soon as it is found.
    InnerUnbinder viewBinding = createUnbinder(target);
    View view;
    // The description string names the field and method in the error ButterKnife raises when
    // tv_right_btn is not in the layout.
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onViewClicked'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    viewBinding.rightBtnView = view;
    // A debounced listener ignores a repeated tap that arrives before the debounce resets, so one
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onViewClicked();
            }
          });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewBackClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    viewBinding.backView = view;
    view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onViewBackClicked();
            }
          });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GPCodeActivity> implements Unbinder {
    private T target;

    View rightBtnView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so the bindings are cleared exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The views stored on the unbinder are used to detach the listeners, so removal does not
      // depend on the target's fields, which are nulled here.
      rightBtnView.setOnClickListener(null);
      target.tvRightBtn = null;
      target.tvCenter = null;
      backView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      target.lv_list = null;
      target.sw_layout = null;
    }
  }
}
