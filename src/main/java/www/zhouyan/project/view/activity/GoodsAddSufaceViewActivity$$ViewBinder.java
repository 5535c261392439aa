/*
 * Connects the activity's @BindView fields and its @OnClick handler to the inflated layout, and
 * undoes this on unbind. bind looks up each view by id and casts it into the matching field. For
 * the six clickable ids, it installs a listener that forwards to onViewClicked. The returned
 * InnerUnbinder keeps those clickable views so their listeners can be removed later, and unbind
 * works only once per bind.
 */
package www.zhouyan.project.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zxing.view.ViewfinderView;

import www.zhouyan.project.R;

public class GoodsAddSufaceViewActivity$$ViewBinder<T extends GoodsAddSufaceViewActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the layout, so every listed id must exist.
   * The description strings only appear in that error.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.tvSaveView = view;
    // DebouncingOnClickListener filters rapid repeat clicks across all bound views, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.scancode_preview, "field 'scancode_preview'");
    target.scancode_preview = finder.castView(view, R.id.scancode_preview, "field 'scancode_preview'");
    view = finder.findRequiredView(source, R.id.scancode_viewfinder, "field 'scancode_viewfinder'");
    target.scancode_viewfinder = finder.castView(view, R.id.scancode_viewfinder, "field 'scancode_viewfinder'");
    view = finder.findRequiredView(source, R.id.tv_saomiao, "field 'tv_saomiao' and method 'onViewClicked'");
    target.tv_saomiao = finder.castView(view, R.id.tv_saomiao, "field 'tv_saomiao'");
    unbinder.tvSaomiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_saomiao, "field 'llSaomiao'");
    target.llSaomiao = finder.castView(view, R.id.ll_saomiao, "field 'llSaomiao'");
    view = finder.findRequiredView(source, R.id.ll_saomiaoqiang, "field 'llSaomiaoqiang'");
    target.llSaomiaoqiang = finder.castView(view, R.id.ll_saomiaoqiang, "field 'llSaomiaoqiang'");
    view = finder.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'onViewClicked'");
    target.iv_light = finder.castView(view, R.id.iv_light, "field 'iv_light'");
    unbinder.ivLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_inputtext, "field 'tv_inputtext' and method 'onViewClicked'");
    target.tv_inputtext = finder.castView(view, R.id.tv_inputtext, "field 'tv_inputtext'");
    unbinder.tvInputtextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_inputtext2, "field 'tv_inputtext2' and method 'onViewClicked'");
    target.tv_inputtext2 = finder.castView(view, R.id.tv_inputtext2, "field 'tv_inputtext2'");
    unbinder.tvInputtext2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back has no field, only a listener, so the unbinder is the only holder of its view.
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
   * Overridable factory, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the clickable views until unbind. bind fills the view fields before
   * returning the unbinder.
   */
  @SuppressWarnings("unchecked") protected static class InnerUnbinder<T extends GoodsAddSufaceViewActivity> implements Unbinder {
    private T target;

    View tvSaveView;

    View tvSaomiaoView;

    View ivLightView;

    View tvInputtextView;

    View tvInputtext2View;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field and detaches each listener so the views no longer reach the
     * activity.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      target.tvRightBtn = null;
      target.toolbar = null;
      target.scancode_preview = null;
      target.scancode_viewfinder = null;
      tvSaomiaoView.setOnClickListener(null);
      target.tv_saomiao = null;
      target.llSaomiao = null;
      target.llSaomiaoqiang = null;
      ivLightView.setOnClickListener(null);
      target.iv_light = null;
      tvInputtextView.setOnClickListener(null);
      target.tv_inputtext = null;
      tvInputtext2View.setOnClickListener(null);
      target.tv_inputtext2 = null;
      llBackView.setOnClickListener(null);
    }
  }
}
