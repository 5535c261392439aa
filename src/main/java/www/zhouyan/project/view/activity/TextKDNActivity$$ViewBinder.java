/*
 * Connects TextKDNActivity to its layout. bind looks up each required view by id, stores it in the
 * matching activity field, and routes clicks on tv_search, ll_back and met_no2 to onViewClicked
 * and text changes in met_com to et_search_goods_infoonTextChanged. The views that get listeners
 * are kept in an InnerUnbinder, which later detaches the listeners and nulls the fields.
 */
package www.zhouyan.project.view.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * The type bound lets the same binder serve TextKDNActivity or a subclass.
 */
public class TextKDNActivity$$ViewBinder<T extends TextKDNActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each view given a listener can be recorded on it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used in the error ButterKnife raises when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.met_no, "field 'met_no'");
    target.met_no = finder.castView(view, R.id.met_no, "field 'met_no'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onViewClicked'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    unbinder.tvSearchView = view;
    // ButterKnife's debouncing listener ignores further clicks posted before the first one is
    // handled, so rapid taps do not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view = finder.findRequiredView(source, R.id.tv_get, "field 'tv_get'");
    target.tv_get = finder.castView(view, R.id.tv_get, "field 'tv_get'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.met_com, "field 'metCom' and method 'et_search_goods_infoonTextChanged'");
    target.metCom = finder.castView(view, R.id.met_com, "field 'metCom'");
    unbinder.metComView = view;
    unbinder.metComViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.et_search_goods_infoonTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.metComViewTextWatcher);
    view = finder.findRequiredView(source, R.id.lv_wl_list, "field 'lvWlList'");
    target.lvWlList = finder.castView(view, R.id.lv_wl_list, "field 'lvWlList'");
    view = finder.findRequiredView(source, R.id.lv_wl_show, "field 'lv_wl_show'");
    target.lv_wl_show = finder.castView(view, R.id.lv_wl_show, "field 'lv_wl_show'");
    // met_no2 has no field in the activity, so it is looked up only to attach its click listener
    // and is kept solely on the unbinder.
    view = finder.findRequiredView(source, R.id.met_no2, "method 'onViewClicked'");
    unbinder.metNo2View = view;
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
   * Holds the target and the views that received listeners, so unbind can reach them after the
   * activity fields have been cleared.
   */
  protected static class InnerUnbinder<T extends TextKDNActivity> implements Unbinder {
    private T target;

    View tvSearchView;

    View llBackView;

    View metComView;

    TextWatcher metComViewTextWatcher;

    View metNo2View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each stored view's click listener before nulling the activity fields, so views
     * outliving the activity no longer call into it.
     */
    protected void unbind(T target) {
      target.met_no = null;
      tvSearchView.setOnClickListener(null);
      target.tv_search = null;
      target.tv_center = null;
      llBackView.setOnClickListener(null);
      target.ll_back = null;
      target.tv_save = null;
      target.tv_get = null;
      target.toolbar = null;
      ((TextView) metComView).removeTextChangedListener(metComViewTextWatcher);
      metComViewTextWatcher = null;
      target.metCom = null;
      target.lvWlList = null;
      target.lv_wl_show = null;
      metNo2View.setOnClickListener(null);
    }
  }
}
