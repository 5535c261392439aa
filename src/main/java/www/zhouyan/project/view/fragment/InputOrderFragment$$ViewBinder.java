/*
 * Wires the fragment's views by id and routes the five clickable views to onViewClicked through
 * debounced listeners. It returns an unbinder that later removes those listeners and clears every
 * bound field. bind runs once per view tree, and unbind may run only once after it.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * One bind call sets every field the fragment marks with BindView; the generic bound lets
 * subclasses reuse it.
 */
public class InputOrderFragment$$ViewBinder<T extends InputOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is found, for listener
    // removal later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so a missing
    // view stops binding at once.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    unbinder.llBackView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap reaches
    // onViewClicked once.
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
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom' and method 'onViewClicked'");
    target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
    unbinder.tvFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tgbtn_pic, "field 'tgbtnPic'");
    target.tgbtnPic = finder.castView(view, R.id.tgbtn_pic, "field 'tgbtnPic'");
    view = finder.findRequiredView(source, R.id.tv_modle, "field 'tvModle' and method 'onViewClicked'");
    target.tvModle = finder.castView(view, R.id.tv_modle, "field 'tvModle'");
    unbinder.tvModleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_input_order, "field 'metinputcode'");
    target.metinputcode = finder.castView(view, R.id.met_input_order, "field 'metinputcode'");
    view = finder.findRequiredView(source, R.id.tv_no_er, "field 'tvNoEr' and method 'onViewClicked'");
    target.tvNoEr = finder.castView(view, R.id.tv_no_er, "field 'tvNoEr'");
    unbinder.tvNoErView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save_ivientoty, "field 'tvSaveIvientoty' and method 'onViewClicked'");
    target.tvSaveIvientoty = finder.castView(view, R.id.tv_save_ivientoty, "field 'tvSaveIvientoty'");
    unbinder.tvSaveIvientotyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    return unbinder;
  }

  /**
   * Kept separate so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target plus the views that got listeners, since those listeners must be removed on
   * unbind.
   */
  protected static class InnerUnbinder<T extends InputOrderFragment> implements Unbinder {
    private T target;

    View llBackView;

    View tvFromView;

    View tvModleView;

    View tvNoErView;

    View tvSaveIvientotyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws; target is nulled afterwards to mark the bindings cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the fields are nulled, so a late click can no longer call into
     * the fragment.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      tvFromView.setOnClickListener(null);
      target.tvFrom = null;
      target.tgbtnPic = null;
      tvModleView.setOnClickListener(null);
      target.tvModle = null;
      target.metinputcode = null;
      tvNoErView.setOnClickListener(null);
      target.tvNoEr = null;
      tvSaveIvientotyView.setOnClickListener(null);
      target.tvSaveIvientoty = null;
      target.llBottom = null;
      target.llRoot = null;
      target.webview = null;
    }
  }
}
