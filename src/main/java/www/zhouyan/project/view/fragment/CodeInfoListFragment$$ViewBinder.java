/*
 * Connects the fragment's fields to its layout: each required view is found by id in `source`,
 * cast and assigned to the target. iv_oval, ll_back and tv_requst_blue get debounced click
 * listeners that all call onViewClicked, so one switch handles every click. The returned unbinder
 * keeps those three views so it can later remove their listeners and clear the fields.
 */
package www.zhouyan.project.view.fragment;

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
import www.zhouyan.project.widget.gridview.GridViewInListView;

public class CodeInfoListFragment$$ViewBinder<T extends CodeInfoListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // This view is both a field and a click target, so it is assigned and also kept on the
    // unbinder.
    view = finder.findRequiredView(source, R.id.iv_oval, "field 'ivOval' and method 'onViewClicked'");
    target.ivOval = finder.castView(view, R.id.iv_oval, "field 'ivOval'");
    unbinder.ivOvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.gv_pro, "field 'gv_pro'");
    target.gv_pro = finder.castView(view, R.id.gv_pro, "field 'gv_pro'");
    view = finder.findRequiredView(source, R.id.ll_source, "field 'll_source'");
    target.ll_source = finder.castView(view, R.id.ll_source, "field 'll_source'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    // ll_back has no field on the fragment; the unbinder's reference is the only way to detach its
    // listener later.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_requst_blue, "method 'onViewClicked'");
    unbinder.tvRequstBlueView = view;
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

  protected static class InnerUnbinder<T extends CodeInfoListFragment> implements Unbinder {
    private T target;

    View ivOvalView;

    View llBackView;

    View tvRequstBlueView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is allowed once; a second call finds the target already cleared and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the three click listeners through the views kept on the unbinder and sets every
     * bound field to null.
     */
    protected void unbind(T target) {
      target.tvSave = null;
      target.toolbar = null;
      ivOvalView.setOnClickListener(null);
      target.ivOval = null;
      target.tvName = null;
      target.gv_pro = null;
      target.ll_source = null;
      target.ll_bottom = null;
      target.ll_root = null;
      llBackView.setOnClickListener(null);
      tvRequstBlueView.setOnClickListener(null);
    }
  }
}
