/*
 * Binds GoodsTypeRyFragment's views and listeners. bind looks up each required view by id in the
 * source, casts it into the matching field of the target, puts a text watcher on the search box,
 * and puts debounced click listeners on three views that all forward to onViewClicked. The
 * returned InnerUnbinder keeps every view that carries a listener, so unbind can detach those
 * listeners and null the target's fields. unbind can run only once.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class GoodsTypeRyFragment$$ViewBinder<T extends GoodsTypeRyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each view can be stored on it as soon as its listener is
    // attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the inflated layout. The description
    // string names the field and method that needed it, and goes into that failure's message.
    view = finder.findRequiredView(source, R.id.cet_search, "field 'cet_search' and method 'et_search_goods_infoonTextChanged'");
    target.cet_search = finder.castView(view, R.id.cet_search, "field 'cet_search'");
    // The view and the watcher are both kept because removeTextChangedListener needs the exact
    // watcher instance that was added.
    unbinder.cetSearchView = view;
    // Only onTextChanged forwards anything, and it passes just the new text. The start, before and
    // count arguments are dropped, and the other two callbacks do nothing.
    unbinder.cetSearchViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.et_search_goods_infoonTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.cetSearchViewTextWatcher);
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.tvSaveView = view;
    // DebouncingOnClickListener merges taps that arrive in quick succession into one, so
    // onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'");
    target.lvMain = finder.castView(view, R.id.lv_main, "field 'lvMain'");
    view = finder.findRequiredView(source, R.id.gv_start, "field 'gvStart'");
    target.gvStart = finder.castView(view, R.id.gv_start, "field 'gvStart'");
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tv_show'");
    target.tv_show = finder.castView(view, R.id.tv_show, "field 'tv_show'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom' and method 'onViewClicked'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    unbinder.llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back has no field on the target, only a click listener, so the unbinder is the only
    // holder of this view.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the listener-carrying views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends GoodsTypeRyFragment> implements Unbinder {
    private T target;

    View cetSearchView;

    TextWatcher cetSearchViewTextWatcher;

    View tvSaveView;

    View llBottomView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the stored views before the target fields are nulled. ll_back
     * only has its listener cleared, because it has no field.
     */
    protected void unbind(T target) {
      ((TextView) cetSearchView).removeTextChangedListener(cetSearchViewTextWatcher);
      cetSearchViewTextWatcher = null;
      target.cet_search = null;

      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      target.toolbar = null;
      target.lvMain = null;
      target.gvStart = null;
      target.tv_show = null;
      target.ll_root = null;

      llBottomView.setOnClickListener(null);
      target.ll_bottom = null;

      llBackView.setOnClickListener(null);
    }
  }
}
