/*
 * Connects a TemplateSetFragment to its inflated layout: bind looks up every required view by id,
 * casts each one into the fragment's field, and routes clicks on the save button, the category
 * label and the back row to the single onViewClicked handler, which tells them apart by view id.
 * The InnerUnbinder it returns keeps those three clickable views so that unbind can drop their
 * listeners as well as every field reference.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class TemplateSetFragment$$ViewBinder<T extends TemplateSetFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing, so the layout
    // must hold all of these views.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.met_temp_name, "field 'metTempName'");
    target.metTempName = finder.castView(view, R.id.met_temp_name, "field 'metTempName'");
    view = finder.findRequiredView(source, R.id.met_temp_thickness, "field 'metTempThickness'");
    target.metTempThickness = finder.castView(view, R.id.met_temp_thickness, "field 'metTempThickness'");
    view = finder.findRequiredView(source, R.id.met_temp_colcount, "field 'metTempColcount'");
    target.metTempColcount = finder.castView(view, R.id.met_temp_colcount, "field 'metTempColcount'");
    view = finder.findRequiredView(source, R.id.met_temp_width, "field 'metTempWidth'");
    target.metTempWidth = finder.castView(view, R.id.met_temp_width, "field 'metTempWidth'");
    view = finder.findRequiredView(source, R.id.met_temp_height, "field 'metTempHeight'");
    target.metTempHeight = finder.castView(view, R.id.met_temp_height, "field 'metTempHeight'");
    view = finder.findRequiredView(source, R.id.met_temp_space, "field 'metTempSpace'");
    target.metTempSpace = finder.castView(view, R.id.met_temp_space, "field 'metTempSpace'");
    view = finder.findRequiredView(source, R.id.met_temp_direction, "field 'metTempDirection'");
    target.metTempDirection = finder.castView(view, R.id.met_temp_direction, "field 'metTempDirection'");
    // llSave is both a field and a click target, so the view is cast for the field and also kept
    // in the unbinder for later listener removal.
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The category label follows the same pattern; the fragment turns its click into the category
    // picker.
    view = finder.findRequiredView(source, R.id.tv_cateid, "field 'tv_cateid' and method 'onViewClicked'");
    target.tv_cateid = finder.castView(view, R.id.tv_cateid, "field 'tv_cateid'");
    unbinder.tvCateidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back row is only a click target, so no field is assigned.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, along with the three views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends TemplateSetFragment> implements Unbinder {
    private T target;

    View llSaveView;
    View tvCateidView;
    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Guards against double unbinding: target becomes null after the first call, so a second call
     * throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.tvRightBtn = null;
      target.toolbar = null;
      target.metTempName = null;
      target.metTempThickness = null;
      target.metTempColcount = null;
      target.metTempWidth = null;
      target.metTempHeight = null;
      target.metTempSpace = null;
      target.metTempDirection = null;

      // Removing the listener stops later clicks from calling onViewClicked on a fragment whose
      // fields are already null.
      llSaveView.setOnClickListener(null);
      target.llSave = null;

      tvCateidView.setOnClickListener(null);
      target.tv_cateid = null;

      // llBackView has no field to clear, only its listener.
      llBackView.setOnClickListener(null);

    }
  }
}
