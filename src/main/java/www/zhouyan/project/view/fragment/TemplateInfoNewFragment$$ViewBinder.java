/*
 * Binds TemplateInfoNewFragment's views found in the source to its fields and makes ten views
 * forward clicks to one onViewClicked method, which must tell them apart by view id. Four clicked
 * views (tv_insert, tv_caozuo, tv_setting, iv_downup) also have fields. Six others (ll_back,
 * iv_edit, iv_del, iv_big, iv_small, iv_rote) are bound only for clicks. The InnerUnbinder keeps
 * all ten clicked views so unbind can remove each listener before nulling the fields. bind must
 * run before unbind, and unbind works once.
 */
package www.zhouyan.project.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class TemplateInfoNewFragment$$ViewBinder<T extends TemplateInfoNewFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so the layout must contain every id used here, or binding fails
    // with the quoted field or method name.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ac_canvasView, "field 'mCanvasView'");
    target.mCanvasView = finder.castView(view, R.id.ac_canvasView, "field 'mCanvasView'");
    view = finder.findRequiredView(source, R.id.ll_canvas, "field 'll_canvas'");
    target.ll_canvas = finder.castView(view, R.id.ll_canvas, "field 'll_canvas'");
    // tv_insert is both a field and a click target; the unbinder also stores its view so unbind
    // can detach the listener.
    view = finder.findRequiredView(source, R.id.tv_insert, "field 'tvInsert' and method 'onViewClicked'");
    target.tvInsert = finder.castView(view, R.id.tv_insert, "field 'tvInsert'");
    unbinder.tvInsertView = view;
    // Each debouncing listener drops a click that arrives before it re-enables, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_caozuo, "field 'tvCaozuo' and method 'onViewClicked'");
    target.tvCaozuo = finder.castView(view, R.id.tv_caozuo, "field 'tvCaozuo'");
    unbinder.tvCaozuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    unbinder.tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sc, "field 'sc'");
    target.sc = finder.castView(view, R.id.sc, "field 'sc'");
    view = finder.findRequiredView(source, R.id.scv, "field 'scv'");
    target.scv = finder.castView(view, R.id.scv, "field 'scv'");
    view = finder.findRequiredView(source, R.id.ll_show, "field 'll_show'");
    target.ll_show = finder.castView(view, R.id.ll_show, "field 'll_show'");
    view = finder.findRequiredView(source, R.id.iv_downup, "field 'iv_downup' and method 'onViewClicked'");
    target.iv_downup = finder.castView(view, R.id.iv_downup, "field 'iv_downup'");
    unbinder.ivDownupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id is viewpager while the field is view_pager; the id decides which view is
    // found.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.viewpager, "field 'view_pager'");
    // From here on the views are click-only, and the unbinder field is the only handle unbind has
    // to each one.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    unbinder.ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    unbinder.ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_big, "method 'onViewClicked'");
    unbinder.ivBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_small, "method 'onViewClicked'");
    unbinder.ivSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_rote, "method 'onViewClicked'");
    unbinder.ivRoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
	return  new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TemplateInfoNewFragment> implements Unbinder {
    /**
     * Set to null by the first unbind, which makes a second call throw.
     */
    private T target;

    /**
     * There is one field per clicked view, and bind must set all ten before unbind runs, because
     * unbind calls setOnClickListener on each of them.
     */
    View tvInsertView;
    View tvCaozuoView;
    View tvSettingView;
    View ivDownupView;
    View llBackView;
    View ivEditView;
    View ivDelView;
    View ivBigView;
    View ivSmallView;
    View ivRoteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listener from each clicked view and nulls each fragment field; click-only views
     * have no fragment field, so only their listener is cleared.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.tvRightBtn = null;
      target.toolbar = null;
      target.mCanvasView = null;
      target.ll_canvas = null;
      tvInsertView.setOnClickListener(null);
      target.tvInsert = null;
      tvCaozuoView.setOnClickListener(null);
      target.tvCaozuo = null;
      tvSettingView.setOnClickListener(null);
      target.tvSetting = null;
      target.sc = null;
      target.scv = null;
      target.ll_show = null;
      ivDownupView.setOnClickListener(null);
      target.iv_downup = null;
      target.view_pager = null;
      llBackView.setOnClickListener(null);
      ivEditView.setOnClickListener(null);
      ivDelView.setOnClickListener(null);
      ivBigView.setOnClickListener(null);
      ivSmallView.setOnClickListener(null);
      ivRoteView.setOnClickListener(null);
    }
  }
}
