/*
 * Connects ClientAreaCodeActivity's view fields to its layout and sends clicks on six of those
 * views to the activity's onViewClicked. bind looks up each view by id in the source and casts it
 * into the matching field. For each clickable view it also keeps the view in an InnerUnbinder and
 * attaches a debouncing listener. The returned InnerUnbinder undoes this later: unbind must follow
 * bind and may run only once, and it detaches listeners before clearing fields.
 */
package www.zhouyan.project.view.activity.client;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class ClientAreaCodeActivity$$ViewBinder<T extends ClientAreaCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for whichever view is being bound at the moment.
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The view is also stored in the unbinder because unbind clears target.llBack and still needs
    // this reference to remove the listener.
    unbinder.llBackView = view;
    // DebouncingOnClickListener filters out quick repeated clicks; every clickable view here
    // forwards to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_province, "field 'lvProvince'");
    target.lvProvince = finder.castView(view, R.id.lv_province, "field 'lvProvince'");
    view = finder.findRequiredView(source, R.id.tv_all_city, "field 'tvAllCity' and method 'onViewClicked'");
    target.tvAllCity = finder.castView(view, R.id.tv_all_city, "field 'tvAllCity'");
    unbinder.tvAllCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_city_country, "field 'tvAllCityCountry' and method 'onViewClicked'");
    target.tvAllCityCountry = finder.castView(view, R.id.tv_all_city_country, "field 'tvAllCityCountry'");
    unbinder.tvAllCityCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_city, "field 'lvCity'");
    target.lvCity = finder.castView(view, R.id.lv_city, "field 'lvCity'");
    view = finder.findRequiredView(source, R.id.tv_all_country, "field 'tvAllCountry' and method 'onViewClicked'");
    target.tvAllCountry = finder.castView(view, R.id.tv_all_country, "field 'tvAllCountry'");
    unbinder.tvAllCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_country, "field 'lvCountry'");
    target.lvCountry = finder.castView(view, R.id.lv_country, "field 'lvCountry'");
    view = finder.findRequiredView(source, R.id.ll_saveadd, "field 'llSaveadd' and method 'onViewClicked'");
    target.llSaveadd = finder.castView(view, R.id.ll_saveadd, "field 'llSaveadd'");
    unbinder.llSaveaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Returning the unbinder lets the caller release every binding later with a single unbind
    // call.
    return unbinder;
  }

  /**
   * Kept as a separate protected method so that a subclass binder can supply an InnerUnbinder
   * subclass that clears further bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the six clickable views so that all bindings can be released in one step.
   */
  protected static class InnerUnbinder<T extends ClientAreaCodeActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is how a repeated call is detected.
     */
    private T target;

    View llBackView;

    View tvAllCityView;

    View tvAllCityCountryView;

    View tvAllCountryView;

    View llSaveaddView;

    View llSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws rather than touching the fields of an
      // activity that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener through the stored view before nulling the matching field, so no view
     * keeps a reference to the activity through its click handler; fields without a listener are
     * simply nulled.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      target.lvProvince = null;
      tvAllCityView.setOnClickListener(null);
      target.tvAllCity = null;
      tvAllCityCountryView.setOnClickListener(null);
      target.tvAllCityCountry = null;
      target.lvCity = null;
      tvAllCountryView.setOnClickListener(null);
      target.tvAllCountry = null;
      target.lvCountry = null;
      llSaveaddView.setOnClickListener(null);
      target.llSaveadd = null;
      llSaveView.setOnClickListener(null);
      target.llSave = null;
    }
  }
}
