/*
 * Binds GoodTempFragment's view fields to the views in its layout and sends clicks and the
 * toggle's checked changes to the fragment's handlers, then undoes all of it on unbind. bind looks
 * up each id in source, casts it into the matching target field, and records every view that gets
 * a listener in an InnerUnbinder. Every click listener calls the single onViewClicked, which tells
 * views apart by id, while the toggle calls tgbtn_add_num. The returned InnerUnbinder keeps the
 * target until unbind is called, and it can be called only once.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.gridview.GridViewInListView;
import www.zhouyan.project.widget.listview.ListViewInScrollView;

public class GoodTempFragment$$ViewBinder<T extends GoodTempFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each view given a listener can be recorded
    // in it as binding goes on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the description text when the id is absent from source, so the
    // layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    unbinder.llBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // with the previous one, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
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
    // The toggle gets a checked-change listener rather than a click listener, so tgbtn_add_num
    // also runs when the checked state is changed from code.
    view = finder.findRequiredView(source, R.id.tgbtn_add_num, "field 'tgbtnAddNum' and method 'tgbtn_add_num'");
    target.tgbtnAddNum = finder.castView(view, R.id.tgbtn_add_num, "field 'tgbtnAddNum'");
    unbinder.tgbtnAddNumView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.tgbtn_add_num(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sizecolorname, "field 'tvSizecolorname'");
    target.tvSizecolorname = finder.castView(view, R.id.tv_sizecolorname, "field 'tvSizecolorname'");
    view = finder.findRequiredView(source, R.id.tv_recede, "field 'tvRecede' and method 'onViewClicked'");
    target.tvRecede = finder.castView(view, R.id.tv_recede, "field 'tvRecede'");
    unbinder.tvRecedeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_num, "field 'tvAddNum' and method 'onViewClicked'");
    target.tvAddNum = finder.castView(view, R.id.tv_add_num, "field 'tvAddNum'");
    unbinder.tvAddNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    unbinder.tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_size, "field 'llSize'");
    target.llSize = finder.castView(view, R.id.ll_size, "field 'llSize'");
    // The gv_pro view goes into the field named listView, so the field name and the id differ.
    view = finder.findRequiredView(source, R.id.gv_pro, "field 'listView'");
    target.listView = finder.castView(view, R.id.gv_pro, "field 'listView'");
    view = finder.findRequiredView(source, R.id.explv_in, "field 'explvIn'");
    target.explvIn = finder.castView(view, R.id.explv_in, "field 'explvIn'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    // tv_template, ll_requst_blue and ll_requst_yl have no field on the fragment; they are looked
    // up only to attach the click handler and are kept in the unbinder so it can be removed.
    view = finder.findRequiredView(source, R.id.tv_template, "method 'onViewClicked'");
    unbinder.tvTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_requst_blue, "method 'onViewClicked'");
    unbinder.llRequstBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_requst_yl, "method 'onViewClicked'");
    unbinder.llRequstYlView = view;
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
   * Holds the target and each view that carries a listener, so unbind can detach the listeners and
   * clear the fragment's view fields without looking anything up again.
   */
  protected static class InnerUnbinder<T extends GoodTempFragment> implements Unbinder {
    private T target;

    View llBackView;

    View tvSaveView;

    View ivOvalView;

    View tgbtnAddNumView;

    View tvRecedeView;

    View tvAddNumView;

    View tvAddView;

    View tvTemplateView;

    View llRequstBlueView;

    View llRequstYlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved views rather than through target fields, because the
     * three views bound only for clicks have no field to reach them by; every field set in bind is
     * nulled so the fragment holds no view after unbinding.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      target.toolbar = null;
      ivOvalView.setOnClickListener(null);
      target.ivOval = null;
      target.tvName = null;
      ((CompoundButton) tgbtnAddNumView).setOnCheckedChangeListener(null);
      target.tgbtnAddNum = null;
      target.tvSizecolorname = null;
      tvRecedeView.setOnClickListener(null);
      target.tvRecede = null;
      tvAddNumView.setOnClickListener(null);
      target.tvAddNum = null;
      tvAddView.setOnClickListener(null);
      target.tvAdd = null;
      target.llSize = null;
      target.listView = null;
      target.explvIn = null;
      target.ll_bottom = null;
      target.ll_root = null;
      tvTemplateView.setOnClickListener(null);
      llRequstBlueView.setOnClickListener(null);
      llRequstYlView.setOnClickListener(null);
    }
  }
}
