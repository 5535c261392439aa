/*
 * Binds the views of the customer-category fragment's layout into its fields and wires the clicks.
 * bind looks up each required view by id, casts it and assigns it to the target. It attaches
 * filtered click listeners on tv_save and ll_back, and both of them call onViewClicked. It returns
 * an InnerUnbinder that remembers those two clickable views, so that unbind can later detach their
 * listeners and null the target's fields. unbind may run only once for each bind.
 */
package www.zhouyan.project.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class CustomerCategoryFragment$$ViewBinder<T extends CustomerCategoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each view that gets a listener can be recorded
    // on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // The description text names both the field and the method because this one view is used for
    // both; it is the wording reported if the view cannot be found.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The target keeps tvSave, but unbind nulls that field, so the unbinder needs its own
    // reference to remove the listener afterwards.
    unbinder.tvSaveView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding the
    // clicked view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'swLayoutInventorySearch'");
    target.swLayoutInventorySearch = finder.castView(view, R.id.sw_layout, "field 'swLayoutInventorySearch'");
    // ll_back has only a method binding and no field on the target, so the unbinder's reference is
    // the only place this view is held.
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
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment and the two views that carry listeners; target is cleared once
   * unbinding is done.
   */
  protected static class InnerUnbinder<T extends CustomerCategoryFragment> implements Unbinder {
    private T target;

    View tvSaveView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws here instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field set in bind is nulled here, and the listeners are removed through the views the
     * unbinder recorded.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      target.toolbar = null;
      target.lv_list = null;
      target.swLayoutInventorySearch = null;
      llBackView.setOnClickListener(null);
    }
  }
}
