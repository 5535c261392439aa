/*
 * Binds GoodsPicMaxActivity's views by ID and wires its back control, then undoes that work. bind
 * looks up each required view, casts it into the matching field of the target, and attaches a
 * debounced click listener to ll_back that calls onViewClicked. It returns an InnerUnbinder that
 * keeps the ll_back view. Calling unbind on that result nulls every bound field and detaches the
 * listener, so it must come after bind and may run only once.
 */
package www.zhouyan.project.view.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class GoodsPicMaxActivity$$ViewBinder<T extends GoodsPicMaxActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // This description names both the llBack field and the onViewClicked method, because this one
    // view feeds both; it is the text reported if the view is absent from the layout.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept on the unbinder so unbind can clear the listener on this exact view, separately from
    // the target's field.
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'main_viewpager'");
    target.main_viewpager = finder.castView(view, R.id.main_viewpager, "field 'main_viewpager'");
    view = finder.findRequiredView(source, R.id.main_linear, "field 'main_linear'");
    target.main_linear = finder.castView(view, R.id.main_linear, "field 'main_linear'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsPicMaxActivity> implements Unbinder {
    private T target;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeat call finds target already null and throws, because the first call sets it to null
      // after clearing the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      target.main_viewpager = null;
      target.main_linear = null;
    }
  }
}
