/*
 * Connects the views of UserFragment's layout to the fragment's fields and event methods, and
 * returns an unbinder that undoes this. bind finds each required view by id in source, casts it
 * into the matching target field, and attaches a text watcher or a debounced click listener where
 * a handler exists. Each view that gets a listener is also stored in the unbinder, so unbind can
 * detach the same listener objects later. unbind may run only once; a second call throws.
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

public class UserFragment$$ViewBinder<T extends UserFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that bind can store each view with a listener in it as it
    // goes. Subclasses can override createUnbinder to supply their own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the given description if the id is missing from the layout, so
    // a layout without cet_search makes bind fail here.
    view = finder.findRequiredView(source, R.id.cet_search, "field 'etSearchGoods' and method 'et_search_goods_infoonTextChanged'");
    target.etSearchGoods = finder.castView(view, R.id.cet_search, "field 'etSearchGoods'");
    unbinder.searchView = view;
    // Only onTextChanged forwards, passing the whole current text. The watcher is kept in a field
    // because removeTextChangedListener needs this same instance.
    unbinder.searchViewTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(unbinder.searchViewTextWatcher);
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onViewClicked'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    unbinder.rightBtnView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the previous one has
    // been handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Toolbar clicks go to the same onViewClicked as the right button and the back view, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    unbinder.toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here down are only assigned and get no listeners, so the unbinder keeps no
    // reference to them.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.ll_show, "field 'll_show'");
    target.ll_show = finder.castView(view, R.id.ll_show, "field 'll_show'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
    view = finder.findRequiredView(source, R.id.tv_nosource, "field 'tv_nosource'");
    target.tv_nosource = finder.castView(view, R.id.tv_nosource, "field 'tv_nosource'");
    // ll_back has no field in the fragment. Only its click listener is attached, so the view is
    // held only by the unbinder.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and each view that received a listener, so listeners can still be detached
   * after the fragment's fields are cleared.
   */
  protected static class InnerUnbinder<T extends UserFragment> implements Unbinder {
    private T target;

    View searchView;

    TextWatcher searchViewTextWatcher;

    View rightBtnView;

    View toolbarView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first unbind, any second call ends up here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views, the search watcher by its saved instance,
     * and the fragment's view fields are cleared.
     */
    protected void unbind(T target) {
      ((TextView)searchView).removeTextChangedListener(searchViewTextWatcher);
      searchViewTextWatcher = null;
      target.etSearchGoods = null;
      rightBtnView.setOnClickListener(null);
      target.tvRightBtn = null;
      toolbarView.setOnClickListener(null);
      target.toolbar = null;
      target.tvCenter = null;
      target.tvSave = null;
      target.ll_show = null;
      target.rl_list = null;
      target.sw_layout = null;
      target.tv_nosource = null;
      backView.setOnClickListener(null);
    }
  }
}
