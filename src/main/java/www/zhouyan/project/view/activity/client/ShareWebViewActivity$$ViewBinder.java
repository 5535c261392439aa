/*
 * Binds the views of ShareWebViewActivity by resource id and routes their clicks to its
 * onViewClicked. bind finds each required view through the Finder and casts it into the activity
 * field. For the four clickable views it installs a debouncing listener and records the view in an
 * InnerUnbinder. That unbinder later nulls the fields and removes those listeners. The tv_share
 * and tv_print views get no activity field, so only the unbinder keeps a reference to them.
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

public class ShareWebViewActivity$$ViewBinder<T extends ShareWebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so each clickable view can be stored in it as it is bound;
    // createUnbinder is the protected hook a subclass binder can override.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not in the source; the description string only names
    // the field or method in that failure.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    unbinder.llBackView = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier one is still being
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_share, "field 'tvRightShare' and method 'onViewClicked'");
    target.tvRightShare = finder.castView(view, R.id.tv_right_share, "field 'tvRightShare'");
    unbinder.tvRightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pdfview_share, "field 'pdfView'");
    target.pdfView = finder.castView(view, R.id.pdfview_share, "field 'pdfView'");
    view = finder.findRequiredView(source, R.id.text_show, "field 'text_show'");
    target.text_show = finder.castView(view, R.id.text_show, "field 'text_show'");
    // Only the click is bound here, so the description names just the method.
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    unbinder.tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_print, "method 'onViewClicked'");
    unbinder.tvPrintView = view;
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
   * Holds the target and the four views that got listeners, so unbinding can clear exactly what
   * bind set.
   */
  protected static class InnerUnbinder<T extends ShareWebViewActivity> implements Unbinder {
    private T target;

    View llBackView;

    View tvRightShareView;

    View tvShareView;

    View tvPrintView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed because it refers to the activity; removing it lets the views stop
     * pointing back to it.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      tvRightShareView.setOnClickListener(null);
      target.tvRightShare = null;
      target.toolbar = null;
      target.pdfView = null;
      target.text_show = null;
      tvShareView.setOnClickListener(null);
      tvPrintView.setOnClickListener(null);
    }
  }
}
