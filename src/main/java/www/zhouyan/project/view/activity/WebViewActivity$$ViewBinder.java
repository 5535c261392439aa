/*
 * Wires WebViewActivity's back arrow, title and WebView fields to their views, and routes clicks
 * on the back arrow to onViewClicked. bind fills the fields from source in turn and keeps the back
 * view in the unbinder, which later removes its listener and nulls all three fields. Each binding
 * can be undone once; a second unbind throws.
 */
package www.zhouyan.project.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onViewClicked'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    // Stored apart from the target's field so unbind can still reach the view to detach its
    // listener.
    unbinder.tvBackView = view;
    // The debouncing listener filters rapid repeated clicks before onViewClicked runs, so one
    // quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the WebView only receive fields; neither gets a listener here.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WebViewActivity> implements Unbinder {
    private T target;

    View tvBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first because the anonymous listener captures target; if it were
      // left on the view, the view would keep the activity reachable.
      tvBackView.setOnClickListener(null);
      target.tv_back = null;
      target.tvCenter = null;
      target.webview = null;
    }
  }
}
