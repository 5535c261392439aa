/*
 * Binds the fragment's views and listeners from its layout. `bind` looks up each required view by
 * id through the `Finder`, casts it into the matching fragment field, and attaches debounced click
 * listeners that forward to `onViewClicked`, plus a text watcher on the search box that forwards
 * each text change. The views that got listeners, and the watcher itself, are kept on an
 * `InnerUnbinder`, so that `unbind` can detach them and null every field set here. `unbind` may be
 * called once per `bind`; a second call throws.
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

public class PhotoGroupCustomerFragment$$ViewBinder<T extends PhotoGroupCustomerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each view that gets a listener can be
    // recorded on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is what `findRequiredView` reports when the id is missing from the
    // source. `ll_back` both fills a field and routes its clicks.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    unbinder.llBackView = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one. Every click
    // it accepts goes to the shared `onViewClicked`, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The search icon, `tv_check`, `tv_uncheck` and `tv_add_pil` below repeat the same pattern:
    // bind the field, remember the view on the unbinder, then route clicks to `onViewClicked`.
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search' and method 'onViewClicked'");
    target.tv_right_search = finder.castView(view, R.id.tv_right_search, "field 'tv_right_search'");
    unbinder.tvRightSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = finder.castView(view, R.id.tv_check, "field 'tvCheck'");
    unbinder.tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search box gets a watcher instead of a click listener. Only `onTextChanged` forwards,
    // and it passes just the text; the start, before and count values are dropped.
    view = finder.findRequiredView(source, R.id.cet_search, "field 'cetSearch' and method 'et_search_goods_infoonTextChanged'");
    target.cetSearch = finder.castView(view, R.id.cet_search, "field 'cetSearch'");
    unbinder.cetSearchView = view;
    // The watcher is stored on the unbinder because `removeTextChangedListener` needs this same
    // instance to detach it later.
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
    view = finder.findRequiredView(source, R.id.tv_uncheck, "field 'tvUncheck' and method 'onViewClicked'");
    target.tvUncheck = finder.castView(view, R.id.tv_uncheck, "field 'tvUncheck'");
    unbinder.tvUncheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // `v_check` and `v_uncheck` are plain `View` fields, so the found view is assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.v_check, "field 'vCheck'");
    target.vCheck = view;
    view = finder.findRequiredView(source, R.id.v_uncheck, "field 'vUncheck'");
    target.vUncheck = view;
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'swLayout'");
    target.swLayout = finder.castView(view, R.id.sw_layout, "field 'swLayout'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.tv_add_pil, "field 'tv_add_pil' and method 'onViewClicked'");
    target.tv_add_pil = finder.castView(view, R.id.tv_add_pil, "field 'tv_add_pil'");
    unbinder.tvAddPilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is an overridable hook that supplies the unbinder instance returned by `bind`.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus every view that received a listener, so that `unbind` can reach those
   * views even after the target's fields are nulled.
   */
  protected static class InnerUnbinder<T extends PhotoGroupCustomerFragment> implements Unbinder {
    private T target;

    View llBackView;

    View tvRightSearchView;

    View tvCheckView;

    View cetSearchView;

    TextWatcher cetSearchViewTextWatcher;

    View tvUncheckView;

    View tvAddPilView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so a second `unbind` throws instead of
      // touching nulled fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after cleanup means the unbinder no longer references the fragment.
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are cleared through the views stored on the unbinder, and each field is nulled
      // right after its own view's listener is removed.
      llBackView.setOnClickListener(null);
      target.llBack = null;

      target.tvCenter = null;
      target.tvSave = null;
      tvRightSearchView.setOnClickListener(null);
      target.tv_right_search = null;
      target.toolbar = null;
      tvCheckView.setOnClickListener(null);
      target.tvCheck = null;
      ((TextView) cetSearchView).removeTextChangedListener(cetSearchViewTextWatcher);
      // After the watcher has been removed from the search view, the unbinder's reference to it is
      // dropped as well.
      cetSearchViewTextWatcher = null;
      target.cetSearch = null;
      tvUncheckView.setOnClickListener(null);
      target.tvUncheck = null;
      target.vCheck = null;
      target.vUncheck = null;
      target.rl_list = null;
      target.swLayout = null;
      target.ll_root = null;
      target.ll_bottom = null;
      tvAddPilView.setOnClickListener(null);
      target.tv_add_pil = null;

    }
  }
}
