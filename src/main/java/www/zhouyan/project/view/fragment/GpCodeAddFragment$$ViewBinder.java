/*
 * Binds GpCodeAddFragment's toolbar, inputs, containers, and its back and save views from the
 * layout by id. Clicks on the back and save views go to onViewClicked, which tells them apart by
 * view id. The returned InnerUnbinder holds both clickable views; its unbind removes their
 * listeners, nulls each bound field, and may run only once.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class GpCodeAddFragment$$ViewBinder<T extends GpCodeAddFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // Each required view must be present; a missing id raises an error naming the field given in
    // the description string.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Stored on the unbinder because the local view variable is reused for the next lookup.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.met_precode, "field 'metPrecode'");
    target.metPrecode = finder.castView(view, R.id.met_precode, "field 'metPrecode'");
    view = finder.findRequiredView(source, R.id.met_currorder, "field 'metCurrorder'");
    target.metCurrorder = finder.castView(view, R.id.met_currorder, "field 'metCurrorder'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    // Stored for the same reason as backView: unbind needs the save view to clear its listener.
    unbinder.saveView = view;
    // The save view shares onViewClicked with the back view, and the fragment's switch on the id
    // picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GpCodeAddFragment> implements Unbinder {
    private T target;

    View backView;

    /**
     * Set during bind and dereferenced by unbind, so unbind must follow a completed bind.
     */
    View saveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a second call throws instead of repeating the
      // clears.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared just before its field is nulled, in the same order in which bind
     * attached them.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      backView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      target.metPrecode = null;
      target.metCurrorder = null;
      target.llContent = null;
      target.scrollView = null;
      saveView.setOnClickListener(null);
      target.llSave = null;
      target.ll_root = null;
    }
  }
}
