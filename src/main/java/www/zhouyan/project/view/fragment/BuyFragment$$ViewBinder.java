/*
 * Binds BuyFragment's views by id and later unbinds them. bind looks up each required view in
 * source and casts it into the matching target field. For the six clickable views it also stores
 * the view in the unbinder and attaches a debouncing listener that forwards to
 * target.onViewClicked. The returned InnerUnbinder keeps the target and those six views, so unbind
 * can detach the listeners and null every bound field; a second unbind on the same binding throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

/**
 * Binds the same target type as its parameter, so any BuyFragment subclass reuses these bindings
 * through the inherited fields.
 */
public class BuyFragment$$ViewBinder<T extends BuyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found; createUnbinder is the hook a subclass can override to supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field and method in that error, so every id used here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
    // The view is kept in the unbinder so its listener can still be removed after target.ll_back
    // has been nulled.
    unbinder.view2131296620 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onViewClicked'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    unbinder.view2131297507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search' and method 'onViewClicked'");
    target.tv_right_search = finder.castView(view, R.id.tv_right_search, "field 'tv_right_search'");
    unbinder.view2131297510 = view;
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
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    view = finder.findRequiredView(source, R.id.tv_purchase_order, "field 'tvPurchaseOrder'");
    target.tvPurchaseOrder = finder.castView(view, R.id.tv_purchase_order, "field 'tvPurchaseOrder'");
    view = finder.findRequiredView(source, R.id.v_purchase_order, "field 'vPurchaseOrder'");
    // vPurchaseOrder is declared as a plain View, so the found view is assigned without a cast.
    target.vPurchaseOrder = view;
    view = finder.findRequiredView(source, R.id.ll_purchase_order, "field 'llPurchaseOrder' and method 'onViewClicked'");
    target.llPurchaseOrder = finder.castView(view, R.id.ll_purchase_order, "field 'llPurchaseOrder'");
    unbinder.view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_purchase_distribution, "field 'tvPurchaseDistribution'");
    target.tvPurchaseDistribution = finder.castView(view, R.id.tv_purchase_distribution, "field 'tvPurchaseDistribution'");
    view = finder.findRequiredView(source, R.id.v_purchase_distribution, "field 'vPurchaseDistribution'");
    target.vPurchaseDistribution = view;
    view = finder.findRequiredView(source, R.id.ll_purchase_distribution, "field 'llPurchaseDistribution' and method 'onViewClicked'");
    target.llPurchaseDistribution = finder.castView(view, R.id.ll_purchase_distribution, "field 'llPurchaseDistribution'");
    unbinder.view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
    target.ll_all = finder.castView(view, R.id.ll_all, "field 'll_all'");
    view = finder.findRequiredView(source, R.id.ll_save, "field 'll_save' and method 'onViewClicked'");
    target.ll_save = finder.castView(view, R.id.ll_save, "field 'll_save'");
    unbinder.view2131296756 = view;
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
   * Holds the target until unbind and one field per clickable view, because those views need their
   * listeners cleared.
   */
  protected static class InnerUnbinder<T extends BuyFragment> implements Unbinder {
    private T target;

    View view2131296620;

    View view2131297507;

    View view2131297510;

    View view2131296723;

    View view2131296722;

    View view2131296756;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the binding as already cleared, so a second call throws instead of
      // touching fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each listener before nulling the matching field; unbind() calls this with the
     * target it still holds, and a subclass can override it to clear more.
     */
    protected void unbind(T target) {
      view2131296620.setOnClickListener(null);
      target.ll_back = null;
      target.tvCenter = null;
      target.tvSave = null;
      view2131297507.setOnClickListener(null);
      target.tvRightBtn = null;
      view2131297510.setOnClickListener(null);
      target.tv_right_search = null;
      target.toolbar = null;
      target.rl_list = null;
      target.sw_layout = null;
      target.tvPurchaseOrder = null;
      target.vPurchaseOrder = null;
      view2131296723.setOnClickListener(null);
      target.llPurchaseOrder = null;
      target.tvPurchaseDistribution = null;
      target.vPurchaseDistribution = null;
      view2131296722.setOnClickListener(null);
      target.llPurchaseDistribution = null;
      target.ll_all = null;
      view2131296756.setOnClickListener(null);
      target.ll_save = null;
    }
  }
}
