/*
 * Binds TemplateInfoFragment's nine view fields to views found in the source, and makes the back
 * view call the fragment's onViewClicked. The back view has no field, so the InnerUnbinder keeps
 * it to clear its listener. unbind nulls every field and works once.
 */
package www.zhouyan.project.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class TemplateInfoFragment$$ViewBinder<T extends TemplateInfoFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required: if an id is missing from the layout, binding stops with an error
    // naming the quoted field.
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
    view = finder.findRequiredView(source, R.id.ll_show_pic, "field 'll_show_pic'");
    target.ll_show_pic = finder.castView(view, R.id.ll_show_pic, "field 'll_show_pic'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.points, "field 'points'");
    target.points = finder.castView(view, R.id.points, "field 'points'");
    // ll_back is bound only for its click, so its view is stored only on the unbinder.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    // The debouncing listener ignores a repeat click until it re-enables, so a fast double tap on
    // back runs onViewClicked once.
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

  protected static class InnerUnbinder<T extends TemplateInfoFragment> implements Unbinder {
    /**
     * The constructor sets this and unbind clears it, so null means the bindings are already
     * released.
     */
    private T target;

    View llBackView;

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
     * Nulls each view field and removes the back listener, so after unbind the fragment holds no
     * bound views and the back view no longer calls into it.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.tvRightBtn = null;
      target.toolbar = null;
      target.mCanvasView = null;
      target.ll_canvas = null;
      target.ll_show_pic = null;
      target.viewPager = null;
      target.points = null;
      llBackView.setOnClickListener(null);
    }
  }
}
