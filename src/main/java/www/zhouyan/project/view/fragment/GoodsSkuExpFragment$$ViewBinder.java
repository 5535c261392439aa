/*
 * Connects a GoodsSkuExpFragment to its layout: bind looks up each required view in the source by
 * id, casts it into the matching fragment field, and hooks the toggle and four clickable rows to
 * the fragment's tgbtn_sku and onViewClicked handlers. The returned InnerUnbinder keeps the views
 * that carry listeners, so its unbind can detach those listeners and null the fragment's fields
 * once; a second unbind throws.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;

public class GoodsSkuExpFragment$$ViewBinder<T extends GoodsSkuExpFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception naming the quoted description when the id
   * is absent from source, so a layout missing any of these ids stops binding at that point.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // One lookup serves both the field and the checked-change handler, and the view is kept in the
    // unbinder so the listener can be removed later.
    view = finder.findRequiredView(source, R.id.tgbtn_sku, "field 'tgbtn_sku' and method 'tgbtn_sku'");
    target.tgbtn_sku = finder.castView(view, R.id.tgbtn_sku, "field 'tgbtn_sku'");
    unbinder.tgbtnSkuView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.tgbtn_sku(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_purchase_order, "field 'tvPurchaseOrder'");
    target.tvPurchaseOrder = finder.castView(view, R.id.tv_purchase_order, "field 'tvPurchaseOrder'");
    view = finder.findRequiredView(source, R.id.v_purchase_order, "field 'vPurchaseOrder'");
    // The divider views are stored as plain View, so no cast is needed.
    target.vPurchaseOrder = view;
    view = finder.findRequiredView(source, R.id.ll_purchase_order, "field 'llPurchaseOrder' and method 'onViewClicked'");
    target.llPurchaseOrder = finder.castView(view, R.id.ll_purchase_order, "field 'llPurchaseOrder'");
    unbinder.llPurchaseOrderView = view;
    // The debouncing listener ignores further clicks until the main thread runs a re-enable step
    // posted by the first click, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_purchase_distribution, "field 'tvPurchaseDistribution'");
    target.tvPurchaseDistribution = finder.castView(view, R.id.tv_purchase_distribution, "field 'tvPurchaseDistribution'");
    view = finder.findRequiredView(source, R.id.v_purchase_distribution, "field 'vPurchaseDistribution'");
    target.vPurchaseDistribution = view;
    view = finder.findRequiredView(source, R.id.ll_purchase_distribution, "field 'llPurchaseDistribution' and method 'onViewClicked'");
    target.llPurchaseDistribution = finder.castView(view, R.id.ll_purchase_distribution, "field 'llPurchaseDistribution'");
    unbinder.llPurchaseDistributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list with id lv_list fills the lvColor field.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvColor'");
    target.lvColor = finder.castView(view, R.id.lv_list, "field 'lvColor'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // Back and save rows have no field in the fragment, so the unbinder reference is the only
    // handle used to clear their listeners.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "method 'onViewClicked'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return a subclass of InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GoodsSkuExpFragment> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as already cleared.
     */
    private T target;

    /**
     * These five views are the ones given listeners in bind; they are held here because ll_back
     * and ll_save are not stored on the fragment.
     */
    View tgbtnSkuView;

    View llPurchaseOrderView;

    View llPurchaseDistributionView;

    View llBackView;

    View llSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Runs at most once per bind: the first call clears everything and nulls target, and any later
     * call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each listener before nulling the matching field, so no callback can reach the
     * fragment after its views are gone.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.toolbar = null;
      target.tvPrice = null;
      ((CompoundButton) tgbtnSkuView).setOnCheckedChangeListener(null);
      target.tgbtn_sku = null;
      target.tvPurchaseOrder = null;
      target.vPurchaseOrder = null;
      llPurchaseOrderView.setOnClickListener(null);
      target.llPurchaseOrder = null;
      target.tvPurchaseDistribution = null;
      target.vPurchaseDistribution = null;
      llPurchaseDistributionView.setOnClickListener(null);
      target.llPurchaseDistribution = null;
      target.lvColor = null;
      target.ll_root = null;
      target.ll_bottom = null;
      llBackView.setOnClickListener(null);
      llSaveView.setOnClickListener(null);
    }
  }
}
