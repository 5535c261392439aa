/*
 * Binds HomeFragment's annotated view fields to views in its layout and clears them again. bind
 * finds each required view by id, casts it to the field's type and assigns it, then returns an
 * unbinder that holds the fragment and sets the same twelve fields back to null.
 */
package www.zhouyan.project.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.recycler.BannerLayout;

/**
 * One binder per target type; T lets subclasses of HomeFragment reuse the same bindings.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any view is looked up, so it keeps a reference to the target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted field name appears
    // in that error message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tv_right_btn'");
    target.tv_right_btn = finder.castView(view, R.id.tv_right_btn, "field 'tv_right_btn'");
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tv_setting'");
    target.tv_setting = finder.castView(view, R.id.tv_setting, "field 'tv_setting'");
    view = finder.findRequiredView(source, R.id.rl_pic, "field 'recyclerBanner'");
    target.recyclerBanner = finder.castView(view, R.id.rl_pic, "field 'recyclerBanner'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = finder.findRequiredView(source, R.id.ll_supplierfinances, "field 'll_supplierfinances'");
    target.ll_supplierfinances = finder.castView(view, R.id.ll_supplierfinances, "field 'll_supplierfinances'");
    view = finder.findRequiredView(source, R.id.ll_customerfinances, "field 'll_customerfinances'");
    target.ll_customerfinances = finder.castView(view, R.id.ll_customerfinances, "field 'll_customerfinances'");
    view = finder.findRequiredView(source, R.id.ll_show, "field 'll_show'");
    target.ll_show = finder.castView(view, R.id.ll_show, "field 'll_show'");
    view = finder.findRequiredView(source, R.id.tv_customerowing, "field 'tvCustomerowing'");
    target.tvCustomerowing = finder.castView(view, R.id.tv_customerowing, "field 'tvCustomerowing'");
    view = finder.findRequiredView(source, R.id.tv_supplierowing, "field 'tv_supplierowing'");
    target.tv_supplierowing = finder.castView(view, R.id.tv_supplierowing, "field 'tv_supplierowing'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    // The caller keeps this unbinder and calls unbind when the views go away.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind; target becomes null after the first unbind.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing an already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets back to null every field that bind assigned.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.tvCenter = null;
      target.tv_right_btn = null;
      target.tv_setting = null;
      target.recyclerBanner = null;
      target.rl_list = null;
      target.ll_supplierfinances = null;
      target.ll_customerfinances = null;
      target.ll_show = null;
      target.tvCustomerowing = null;
      target.tv_supplierowing = null;
      target.sw_layout = null;
    }
  }
}
