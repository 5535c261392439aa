/*
 * Binds the views of a RemarkFragment to its fields and click handlers. bind looks up each
 * required view by id in the source and casts it into the matching fragment field. For five ids it
 * also attaches a debouncing click listener that forwards to onViewClicked. Those five views are
 * kept in the InnerUnbinder, so unbind can later detach the listeners and null the fragment
 * fields. An unbinder may be used once; a second unbind call throws IllegalStateException.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

/**
 * The type bound T must be RemarkFragment or a subclass, because the fields and onViewClicked it
 * writes to are declared there.
 */
public class RemarkFragment$$ViewBinder<T extends RemarkFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as that view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error, so a layout without any one of these ids stops binding at that
    // view.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
    view = finder.findRequiredView(source, R.id.tv_save_ivientoty, "field 'tv_save_ivientoty' and method 'onViewClicked'");
    target.tv_save_ivientoty = finder.castView(view, R.id.tv_save_ivientoty, "field 'tv_save_ivientoty'");
    // The view is kept in the unbinder so its listener can be removed at unbind time, even after
    // the fragment field has been set to null.
    unbinder.tvSaveIvientotyView = view;
    // The debouncing listener drops a click that arrives while a previous click is still pending,
    // so one tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.iv_btn_del, "field 'ivBtnDel' and method 'onViewClicked'");
    target.ivBtnDel = finder.castView(view, R.id.iv_btn_del, "field 'ivBtnDel'");
    unbinder.ivBtnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_icon, "field 'tvSelectIcon' and method 'onViewClicked'");
    target.tvSelectIcon = finder.castView(view, R.id.tv_select_icon, "field 'tvSelectIcon'");
    unbinder.tvSelectIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_icon, "field 'ivSelectIcon' and method 'onViewClicked'");
    target.ivSelectIcon = finder.castView(view, R.id.iv_select_icon, "field 'ivSelectIcon'");
    unbinder.ivSelectIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_show_pic, "field 'll_show_pic'");
    target.ll_show_pic = finder.castView(view, R.id.ll_show_pic, "field 'll_show_pic'");
    // ll_back has no field in the fragment; it is bound only for its click, so the unbinder is the
    // only place that holds this view.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a protected hook so a subclass binder can return its own InnerUnbinder subclass with
   * extra views to release.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RemarkFragment> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared; unbind() sets it to null after its
     * first run.
     */
    private T target;

    View tvSaveIvientotyView;

    View ivBtnDelView;

    View tvSelectIconView;

    View ivSelectIconView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind would dereference the cleared target, so it is rejected here instead.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each click listener is removed before its field is cleared. This lets the released views
     * stop calling into the fragment. ll_back only needs its listener removed, since it has no
     * field.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.toolbar = null;
      target.etMemo = null;
      tvSaveIvientotyView.setOnClickListener(null);
      target.tv_save_ivientoty = null;
      target.ll_bottom = null;
      target.ll_root = null;
      ivBtnDelView.setOnClickListener(null);
      target.ivBtnDel = null;
      tvSelectIconView.setOnClickListener(null);
      target.tvSelectIcon = null;
      ivSelectIconView.setOnClickListener(null);
      target.ivSelectIcon = null;
      target.ll_show_pic = null;
      llBackView.setOnClickListener(null);
    }
  }
}
