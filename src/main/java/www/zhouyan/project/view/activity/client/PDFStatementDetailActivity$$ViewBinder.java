/*
 * Binds the statement PDF screen's views by resource id onto its fields and routes clicks on the
 * back and share views to onViewClicked through debounced listeners. bind runs first and returns
 * an InnerUnbinder that keeps the two clickable views. Its unbind later clears those listeners and
 * nulls every bound field. unbind may be called only once; a second call throws.
 */
package www.zhouyan.project.view.activity.client;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.barteksc.pdfviewer.PDFView;

import www.zhouyan.project.R;

public class PDFStatementDetailActivity$$ViewBinder<T extends PDFStatementDetailActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent from the layout, and the quoted text
   * names the field or method in that failure message; castView then casts the view to the field's
   * type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The view is also kept in the unbinder, since unbind nulls target.llBack before it can reach
    // the view to clear its listener.
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_share, "field 'tvRightShare'");
    target.tvRightShare = finder.castView(view, R.id.tv_right_share, "field 'tvRightShare'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pdfview_share, "field 'pdfView'");
    target.pdfView = finder.castView(view, R.id.pdfview_share, "field 'pdfView'");
    view = finder.findRequiredView(source, R.id.text_show, "field 'text_show'");
    target.text_show = finder.castView(view, R.id.text_show, "field 'text_show'");
    view = finder.findRequiredView(source, R.id.tv_print, "field 'tv_print'");
    target.tv_print = finder.castView(view, R.id.tv_print, "field 'tv_print'");
    // tv_share has no field on the activity, only a click handler, so shareView is the only
    // reference to it kept anywhere.
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PDFStatementDetailActivity> implements Unbinder {
    private T target;

    View llBackView;

    View shareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks the bindings as cleared, so a repeated call fails instead of running the
     * field clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the two listeners drops the anonymous classes that hold target, in addition to
     * nulling each bound field.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvRightShare = null;
      target.toolbar = null;
      target.pdfView = null;
      target.text_show = null;
      target.tv_print = null;
      shareView.setOnClickListener(null);
    }
  }
}
