/*
 * Binds the views of an InInventoryBuyFragment layout to the fragment's fields with Butter Knife
 * and sends clicks from four views to the fragment's onViewClicked. bind looks up each view by
 * resource id in source, casts it to the field's type and stores it on target. For each clickable
 * view it also keeps the view on an InnerUnbinder so the listener can be detached later. The
 * returned unbinder's unbind clears the same fields and listeners, and it may run only once.
 */
package www.zhouyan.project.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;

/**
 * The bound T lets a subclass of InInventoryBuyFragment use this binder, because every field and
 * handler is reached through target.
 */
public class InInventoryBuyFragment$$ViewBinder<T extends InInventoryBuyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, with the quoted description in its message, if the id is not in
    // source, so every view here must exist in the inflated layout. castView fails the same way
    // when the view's class does not fit the field.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2' and method 'onViewClicked'");
    target.tv_right_btn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    // The view is kept on the unbinder because unbind must remove this listener. Clicks are
    // debounced, so a second tap that arrives before the listener re-enables itself is dropped.
    unbinder.tvRightBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer'");
    target.tvCustomer = finder.castView(view, R.id.tv_customer, "field 'tvCustomer'");
    view = finder.findRequiredView(source, R.id.ll_fa, "field 'll_fa' and method 'onViewClicked'");
    target.ll_fa = finder.castView(view, R.id.ll_fa, "field 'll_fa'");
    unbinder.llFaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fa, "field 'tv_fa'");
    target.tv_fa = finder.castView(view, R.id.tv_fa, "field 'tv_fa'");
    view = finder.findRequiredView(source, R.id.tv_fa2, "field 'tv_fa2'");
    target.tv_fa2 = finder.castView(view, R.id.tv_fa2, "field 'tv_fa2'");
    view = finder.findRequiredView(source, R.id.tv_pack, "field 'tv_pack'");
    target.tv_pack = finder.castView(view, R.id.tv_pack, "field 'tv_pack'");
    view = finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'");
    target.lvShow = finder.castView(view, R.id.lv_show, "field 'lvShow'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    // The field and id names differ here: id ll_root fills the field ll_root_add.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root_add'");
    target.ll_root_add = finder.castView(view, R.id.ll_root, "field 'll_root_add'");
    view = finder.findRequiredView(source, R.id.tv_save_ivientoty, "field 'tv_save_ivientoty' and method 'onViewClicked'");
    target.tv_save_ivientoty = finder.castView(view, R.id.tv_save_ivientoty, "field 'tv_save_ivientoty'");
    unbinder.tvSaveIvientotyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back has no field on the fragment, so llBackView on the unbinder is its only reference,
    // and unbind uses it to detach the listener.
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

  protected static class InnerUnbinder<T extends InInventoryBuyFragment> implements Unbinder {
    private T target;

    View tvRightBtn2View;

    View llFaView;

    View tvSaveIvientotyView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null below after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each stored listener is detached before its field is set to null, so these views can no
     * longer call back into the fragment. The four View fields read here are set only in bind, so
     * bind must have run first.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.tvRightBtn = null;
      tvRightBtn2View.setOnClickListener(null);
      target.tv_right_btn2 = null;
      target.toolbar = null;
      target.tvCustomer = null;
      llFaView.setOnClickListener(null);
      target.ll_fa = null;
      target.tv_fa = null;
      target.tv_fa2 = null;
      target.tv_pack = null;
      target.lvShow = null;
      target.sw_layout = null;
      target.ll_root_add = null;
      tvSaveIvientotyView.setOnClickListener(null);
      target.tv_save_ivientoty = null;
      llBackView.setOnClickListener(null);
    }
  }
}
