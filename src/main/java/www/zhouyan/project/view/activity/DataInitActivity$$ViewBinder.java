/*
 * Connects DataInitActivity's fields to the views of its inflated layout and routes clicks to its
 * onViewClicked method. bind looks up each id as a required view, casts it to the field's type and
 * assigns it. For the ten clickable views it also stores the view in the unbinder and attaches a
 * listener that passes the clicked view on. The unbinder later removes those listeners through the
 * stored references and nulls every bound field, and it can be used only once.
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

import www.zhouyan.project.R;

public class DataInitActivity$$ViewBinder<T extends DataInitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = (TextView) finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // The description names both the field and the method, so a missing view reports every binding
    // that needed it.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = (TextView) finder.castView(view, R.id.ll_back, "field 'llBack'");
    unbinder.llBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the main thread
    // has processed the previous one, so a quick double tap reaches onViewClicked once. The target
    // is final so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSave and the toolbar are bound without a listener, so they need no entry in the unbinder.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_clearshop, "field 'ivClearshop' and method 'onViewClicked'");
    target.ivClearshop = (ImageView) finder.castView(view, R.id.iv_clearshop, "field 'ivClearshop'");
    unbinder.ivClearshopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clearuser, "field 'ivClearuser' and method 'onViewClicked'");
    target.ivClearuser = (ImageView) finder.castView(view, R.id.iv_clearuser, "field 'ivClearuser'");
    unbinder.ivClearuserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clearcustomer, "field 'ivClearcustomer' and method 'onViewClicked'");
    target.ivClearcustomer = (ImageView) finder.castView(view, R.id.iv_clearcustomer, "field 'ivClearcustomer'");
    unbinder.ivClearcustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clearsupplier, "field 'ivClearsupplier' and method 'onViewClicked'");
    target.ivClearsupplier = (ImageView) finder.castView(view, R.id.iv_clearsupplier, "field 'ivClearsupplier'");
    unbinder.ivClearsupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clearproduct, "field 'ivClearproduct' and method 'onViewClicked'");
    target.ivClearproduct = (ImageView) finder.castView(view, R.id.iv_clearproduct, "field 'ivClearproduct'");
    unbinder.ivClearproductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clearfee, "field 'ivClearfee' and method 'onViewClicked'");
    target.ivClearfee = (ImageView) finder.castView(view, R.id.iv_clearfee, "field 'ivClearfee'");
    unbinder.ivClearfeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cleardict, "field 'ivClearDict' and method 'onViewClicked'");
    target.ivClearDict = (ImageView) finder.castView(view, R.id.iv_cleardict, "field 'ivClearDict'");
    unbinder.ivClearDictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llSave is bound as a TextView; in the activity, its click is the one that starts the
    // verification-code request.
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = (TextView) finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_date, "field 'tv_select_date' and method 'onViewClicked'");
    target.tv_select_date = (TextView) finder.castView(view, R.id.tv_select_date, "field 'tv_select_date'");
    unbinder.tvSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind and keeps its own reference to each clickable view, so listeners
   * can be removed whatever the target's fields hold at that time.
   */
  protected static class InnerUnbinder<T extends DataInitActivity> implements Unbinder {
    private T target;

    View llBackView;

    View ivClearshopView;

    View ivClearuserView;

    View ivClearcustomerView;

    View ivClearsupplierView;

    View ivClearproductView;

    View ivClearfeeView;

    View ivClearDictView;

    View llSaveView;

    View tvSelectDateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so unbinding happens exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means this unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled. The listeners capture the target, so
     * leaving them attached would keep the activity reachable from the views.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      ivClearshopView.setOnClickListener(null);
      target.ivClearshop = null;
      ivClearuserView.setOnClickListener(null);
      target.ivClearuser = null;
      ivClearcustomerView.setOnClickListener(null);
      target.ivClearcustomer = null;
      ivClearsupplierView.setOnClickListener(null);
      target.ivClearsupplier = null;
      ivClearproductView.setOnClickListener(null);
      target.ivClearproduct = null;
      ivClearfeeView.setOnClickListener(null);
      target.ivClearfee = null;
      ivClearDictView.setOnClickListener(null);
      target.ivClearDict = null;
      llSaveView.setOnClickListener(null);
      target.llSave = null;
      tvSelectDateView.setOnClickListener(null);
      target.tv_select_date = null;
    }
  }
}
