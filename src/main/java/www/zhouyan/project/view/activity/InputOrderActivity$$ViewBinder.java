/*
 * Links InputOrderActivity's annotated fields and its onViewClicked handler to the views of its
 * layout. bind looks up each required view by id and casts it into the matching field. For
 * clickable views it also installs a debouncing listener that forwards to onViewClicked. Those
 * views are recorded in an InnerUnbinder, whose unbind detaches the listeners and clears the
 * fields. bind must run after the layout is inflated, and unbind may be called only once.
 */
package www.zhouyan.project.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * T is bounded by InputOrderActivity, so this binder can fill that activity's package-visible
 * fields directly.
 */
public class InputOrderActivity$$ViewBinder<T extends InputOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first, so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that includes the description string if the layout has
    // no view with this id, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_modle, "field 'tvModle' and method 'onViewClicked'");
    target.tvModle = finder.castView(view, R.id.tv_modle, "field 'tvModle'");
    unbinder.tvModleView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap on a button
    // reaches onViewClicked only once.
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
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tv_show'");
    target.tv_show = finder.castView(view, R.id.tv_show, "field 'tv_show'");
    view = finder.findRequiredView(source, R.id.tv_tpricetype1, "field 'tvTpricetype1' and method 'onViewClicked'");
    target.tvTpricetype1 = finder.castView(view, R.id.tv_tpricetype1, "field 'tvTpricetype1'");
    unbinder.tvTpricetype1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tpricetype2, "field 'tvTpricetype2' and method 'onViewClicked'");
    target.tvTpricetype2 = finder.castView(view, R.id.tv_tpricetype2, "field 'tvTpricetype2'");
    unbinder.tvTpricetype2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tpricetype3, "field 'tvTpricetype3' and method 'onViewClicked'");
    target.tvTpricetype3 = finder.castView(view, R.id.tv_tpricetype3, "field 'tvTpricetype3'");
    unbinder.tvTpricetype3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tpricetype4, "field 'tvTpricetype4' and method 'onViewClicked'");
    target.tvTpricetype4 = finder.castView(view, R.id.tv_tpricetype4, "field 'tvTpricetype4'");
    unbinder.tvTpricetype4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_valuename, "field 'tvValuename'");
    target.tvValuename = finder.castView(view, R.id.tv_valuename, "field 'tvValuename'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue' and method 'onViewClicked'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
    unbinder.tvValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bai, "field 'tv_bai'");
    target.tv_bai = finder.castView(view, R.id.tv_bai, "field 'tv_bai'");
    view = finder.findRequiredView(source, R.id.ll_tpricevalue, "field 'll_tpricevalue'");
    target.ll_tpricevalue = finder.castView(view, R.id.ll_tpricevalue, "field 'll_tpricevalue'");
    // The back view has no field; it is kept only so unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder and must call unbind to release the views.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view that received a click listener, because unbind needs those
   * views after the target's fields are cleared.
   */
  protected static class InnerUnbinder<T extends InputOrderActivity> implements Unbinder {
    private T target;

    View tvModleView;

    View tvNoErView;

    View tvSaveIvientotyView;

    View tvTpricetype1View;

    View tvTpricetype2View;

    View tvTpricetype3View;

    View tvTpricetype4View;

    View tvValueView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws an exception, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each click listener and sets each bound field to null, so the views no longer call
     * into the activity after unbinding.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      tvModleView.setOnClickListener(null);
      target.tvModle = null;
      target.metinputcode = null;
      tvNoErView.setOnClickListener(null);
      target.tvNoEr = null;
      tvSaveIvientotyView.setOnClickListener(null);
      target.tvSaveIvientoty = null;
      target.tv_show = null;
      tvTpricetype1View.setOnClickListener(null);
      target.tvTpricetype1 = null;
      tvTpricetype2View.setOnClickListener(null);
      target.tvTpricetype2 = null;
      tvTpricetype3View.setOnClickListener(null);
      target.tvTpricetype3 = null;
      tvTpricetype4View.setOnClickListener(null);
      target.tvTpricetype4 = null;
      target.tvValuename = null;
      tvValueView.setOnClickListener(null);
      target.tvValue = null;
      target.tv_bai = null;
      target.ll_tpricevalue = null;
      llBackView.setOnClickListener(null);
    }
  }
}
