/*
 * Wires SearchStayListActivty's header, toggle, date fields and action rows to their views, and
 * routes taps on five of them to the activity's onViewClicked. bind resolves each id through the
 * Finder and casts it into the matching field. For each clickable view it also keeps the raw view
 * in the InnerUnbinder and attaches a DebouncingOnClickListener. unbind reverses this: it removes
 * each stored listener, nulls every bound field, then drops the target so a second unbind throws.
 */
package www.zhouyan.project.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class SearchStayListActivty$$ViewBinder<T extends SearchStayListActivty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // findRequiredView fails at bind time if ll_back is missing from the layout. The description
    // names both the field and the click method so the failure message points at either use.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The view is kept in the unbinder so its listener can still be removed in unbind after the
    // activity field has been nulled.
    unbinder.llBackView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled.
    // One burst of taps therefore produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tgbtn_stay, "field 'tgbtnStay'");
    target.tgbtnStay = finder.castView(view, R.id.tgbtn_stay, "field 'tgbtnStay'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    unbinder.tvStartDateView = view;
    // Same pattern as ll_back: all five clickable views share onViewClicked, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
    unbinder.tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cancle, "field 'llCancle' and method 'onViewClicked'");
    target.llCancle = finder.castView(view, R.id.ll_cancle, "field 'llCancle'");
    unbinder.llCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    unbinder.llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // ll_tgb gets no click handler; it is bound only so the activity can hide or show the toggle
    // row.
    view = finder.findRequiredView(source, R.id.ll_tgb, "field 'll_tgb'");
    target.ll_tgb = finder.castView(view, R.id.ll_tgb, "field 'll_tgb'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SearchStayListActivty> implements Unbinder {
    private T target;

    /**
     * Holds the ll_back view solely so unbind can detach its listener; the other four View fields
     * below serve the same purpose for their views.
     */
    View llBackView;

    View tvStartDateView;

    View tvEndDateView;

    View llCancleView;

    View llSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCenter = null;
      // Each listener is cleared on the stored view, since the target field for that view is
      // nulled in the same pass and could not be used for it afterwards.
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.tgbtnStay = null;
      tvStartDateView.setOnClickListener(null);
      target.tvStartDate = null;
      tvEndDateView.setOnClickListener(null);
      target.tvEndDate = null;
      llCancleView.setOnClickListener(null);
      target.llCancle = null;
      llSearchView.setOnClickListener(null);
      target.llSearch = null;
      target.ll_tgb = null;
    }
  }
}
