/*
 * Connects ShareWebViewActivity's view fields to the views in its layout, and sends clicks on the
 * back and share views to the activity's onViewClicked. bind looks up each required view by id and
 * casts it into the matching field. It returns an InnerUnbinder that keeps the two clickable
 * views. Calling unbind on that object removes both click listeners and nulls every bound field,
 * and it may be called only once.
 */
package www.zhouyan.project.view.activity;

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
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is not found in the source, so
    // every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept on the unbinder so unbind can still reach this view to remove its listener after the
    // activity field has been nulled.
    unbinder.llBackView = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one has been
    // handled. It then passes the view to onViewClicked, which tells back and share apart by id.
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ShareWebViewActivity> implements Unbinder {
    private T target;

    View llBackView;

    View tvRightShareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null once the first call has cleared the
      // bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCenter = null;

      llBackView.setOnClickListener(null);
      target.llBack = null;

      tvRightShareView.setOnClickListener(null);
      target.tvRightShare = null;

      target.toolbar = null;
      target.pdfView = null;
      target.text_show = null;
    }
  }
}
