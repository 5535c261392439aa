/*
 * Connects TimeSelectActivity's annotated fields and click handler to its views, and undoes that
 * wiring later. bind() looks up each id in source, casts the view to the field's type and assigns
 * it into the target. For ll_back, ll_clear and ll_search it also stores the view in the returned
 * InnerUnbinder and attaches a debouncing click listener that calls onViewClicked.
 * InnerUnbinder.unbind() then nulls every field and detaches those three listeners. It may run
 * only once per bind.
 */
package www.zhouyan.project.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class TimeSelectActivity$$ViewBinder<T extends TimeSelectActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, with the given description in its error, when the id is not found.
    // Every one of these views must therefore exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The view is kept on the unbinder because unbind must still reach it after the target's field
    // has been set to null.
    unbinder.backView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on back or confirm
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tvRightSearch'");
    target.tvRightSearch = finder.castView(view, R.id.tv_right_search, "field 'tvRightSearch'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
    target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.number_hour_start, "field 'numberHourStart'");
    target.numberHourStart = finder.castView(view, R.id.number_hour_start, "field 'numberHourStart'");
    view = finder.findRequiredView(source, R.id.number_minis_start, "field 'numberMinisStart'");
    target.numberMinisStart = finder.castView(view, R.id.number_minis_start, "field 'numberMinisStart'");
    view = finder.findRequiredView(source, R.id.number_second_start, "field 'numberSecondStart'");
    target.numberSecondStart = finder.castView(view, R.id.number_second_start, "field 'numberSecondStart'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
    target.tvEnd = finder.castView(view, R.id.tv_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.number_hour_end, "field 'numberHourEnd'");
    target.numberHourEnd = finder.castView(view, R.id.number_hour_end, "field 'numberHourEnd'");
    view = finder.findRequiredView(source, R.id.number_minis_end, "field 'numberMinisEnd'");
    target.numberMinisEnd = finder.castView(view, R.id.number_minis_end, "field 'numberMinisEnd'");
    view = finder.findRequiredView(source, R.id.number_second_end, "field 'numberSecondEnd'");
    target.numberSecondEnd = finder.castView(view, R.id.number_second_end, "field 'numberSecondEnd'");
    view = finder.findRequiredView(source, R.id.ll_clear, "field 'llClear' and method 'onViewClicked'");
    target.llClear = finder.castView(view, R.id.ll_clear, "field 'llClear'");
    unbinder.clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three clickable views, so unbind can clear both the fields and the
   * listeners.
   */
  protected static class InnerUnbinder<T extends TimeSelectActivity> implements Unbinder {
    private T target;

    View backView;

    View clearView;

    View searchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared. A second call therefore throws
      // instead of touching views that are already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Setting the target to null after unbinding releases the reference to the activity.
      target = null;
    }

    /**
     * The click listeners capture target, so they are removed here; otherwise the views would keep
     * the activity reachable.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.llBack = null;
      backView.setOnClickListener(null);
      target.tvSave = null;
      target.tvRightSearch = null;
      target.toolbar = null;
      target.tvStart = null;
      target.numberHourStart = null;
      target.numberMinisStart = null;
      target.numberSecondStart = null;
      target.tvEnd = null;
      target.numberHourEnd = null;
      target.numberMinisEnd = null;
      target.numberSecondEnd = null;
      target.llClear = null;
      clearView.setOnClickListener(null);
      target.llSearch = null;
      searchView.setOnClickListener(null);
    }
  }
}
