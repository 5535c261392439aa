/*
 * Connects a GoodIncludeFragment to its inflated layout. bind looks up each view by resource id
 * through the Finder, casts it to the field's type and stores it on the target, and attaches the
 * click and text-change listeners that forward to the fragment. The views that carry listeners,
 * and the TextWatcher, are also kept on the InnerUnbinder returned to the caller, so unbind can
 * detach those listeners after the fragment's own fields have been cleared. bind must run before
 * the fragment reads any of these fields, and unbind may run only once after it.
 */
package www.zhouyan.project.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class GoodIncludeFragment$$ViewBinder<T extends GoodIncludeFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView and castView call gets a description naming the field, and the method if
   * one is bound, so a missing id or a view of the wrong type fails with an error that names what
   * was expected.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn'");
    target.tvRightBtn = (ImageView) finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    view = (View) finder.findRequiredView(source, R.id.tv_include, "field 'tv_include'");
    target.tv_include = (TextView) finder.castView(view, R.id.tv_include, "field 'tv_include'");
    view = (View) finder.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search' and method 'onViewClicked'");
    target.tv_right_search = (ImageView) finder.castView(view, R.id.tv_right_search, "field 'tv_right_search'");
    // The view is kept separately because unbind nulls target.tv_right_search but still needs this
    // view to clear its click listener.
    unbinder.rightSearchView = view;
    // The back view and the search icon both forward to the same onViewClicked, which tells them
    // apart by view id; the debouncing listener filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = (TextView) finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
    target.ll_back = (TextView) finder.castView(view, R.id.ll_back, "field 'll_back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = (RecyclerView) finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = (View) finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = (SwipeRefreshLayout) finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    view = (View) finder.findRequiredView(source, R.id.iv_saomiao, "field 'iv_saomiao'");
    target.iv_saomiao = (ImageView) finder.castView(view, R.id.iv_saomiao, "field 'iv_saomiao'");
    view = (View) finder.findRequiredView(source, R.id.cet_search, "field 'cetSearch' and method 'et_search_goods_infoonTextChanged'");
    target.cetSearch = (ClearEditText) finder.castView(view, R.id.cet_search, "field 'cetSearch'");
    unbinder.searchView = view;
    // Only onTextChanged forwards to the fragment, passing just the new text. The watcher instance
    // is stored so unbind can remove exactly this listener from the search view.
    unbinder.searchViewTextWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.et_search_goods_infoonTextChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.searchViewTextWatcher);
    view = (View) finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'll_root'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return their own unbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind, plus the views and watcher whose listeners must be
   * detached.
   */
  protected static class InnerUnbinder<T extends GoodIncludeFragment> implements Unbinder {
    private T target;

    View rightSearchView;

    View backView;

    View searchView;

    TextWatcher searchViewTextWatcher;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching the
      // fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listener removal goes through the views stored on this unbinder, not the target's fields, so
     * it still works while those fields are being nulled in the same pass.
     */
    protected void unbind(T target) {
      target.tvRightBtn = null;
      target.tv_include = null;
      rightSearchView.setOnClickListener(null);
      target.tv_right_search = null;
      target.tvCenter = null;
      target.tvSave = null;
      target.toolbar = null;
      backView.setOnClickListener(null);
      target.ll_back = null;
      target.rl_list = null;
      target.sw_layout = null;
      target.iv_saomiao = null;
      ((TextView) searchView).removeTextChangedListener(searchViewTextWatcher);
      searchViewTextWatcher = null;
      target.cetSearch = null;
      target.ll_root = null;
    }
  }
}
