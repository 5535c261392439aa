/*
 * Connects CaozuoFragment's eleven clickable views, ten ImageViews and one TextView, to its layout
 * with Butter Knife. bind finds each required view by id in source, casts it into the matching
 * fragment field, and gives it a click listener that forwards to the fragment's onViewClicked.
 * Each of these views is also recorded in the returned InnerUnbinder. Its unbind removes the
 * listeners and nulls the fields, and it can run only once, after bind has completed.
 */
package www.zhouyan.project.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

/**
 * Every view here is bound the same way. A single click method serves all of them, so that method
 * must distinguish them by view id.
 */
public class CaozuoFragment$$ViewBinder<T extends CaozuoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the first lookup so that each clickable view can be recorded as soon as its
    // listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If this id is missing, findRequiredView throws with this description, and the views after it
    // stay unbound.
    view = finder.findRequiredView(source, R.id.iv_label_top, "field 'ivLabelTop' and method 'onViewClicked'");
    target.ivLabelTop = finder.castView(view, R.id.iv_label_top, "field 'ivLabelTop'");
    unbinder.ivLabelTopView = view;
    // The debouncing listener collapses rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_label_down, "field 'ivLabelDown' and method 'onViewClicked'");
    target.ivLabelDown = finder.castView(view, R.id.iv_label_down, "field 'ivLabelDown'");
    unbinder.ivLabelDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_label_left, "field 'ivLabelLeft' and method 'onViewClicked'");
    target.ivLabelLeft = finder.castView(view, R.id.iv_label_left, "field 'ivLabelLeft'");
    unbinder.ivLabelLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_label_right, "field 'ivLabelRight' and method 'onViewClicked'");
    target.ivLabelRight = finder.castView(view, R.id.iv_label_right, "field 'ivLabelRight'");
    unbinder.ivLabelRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_aligent, "field 'ivTopAligent' and method 'onViewClicked'");
    target.ivTopAligent = finder.castView(view, R.id.iv_top_aligent, "field 'ivTopAligent'");
    unbinder.ivTopAligentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_aligent, "field 'ivLeftAligent' and method 'onViewClicked'");
    target.ivLeftAligent = finder.castView(view, R.id.iv_left_aligent, "field 'ivLeftAligent'");
    unbinder.ivLeftAligentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bottom_aligent, "field 'ivBottomAligent' and method 'onViewClicked'");
    target.ivBottomAligent = finder.castView(view, R.id.iv_bottom_aligent, "field 'ivBottomAligent'");
    unbinder.ivBottomAligentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_aligent, "field 'ivRightAligent' and method 'onViewClicked'");
    target.ivRightAligent = finder.castView(view, R.id.iv_right_aligent, "field 'ivRightAligent'");
    unbinder.ivRightAligentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_label_h, "field 'ivLabelH' and method 'onViewClicked'");
    target.ivLabelH = finder.castView(view, R.id.iv_label_h, "field 'ivLabelH'");
    unbinder.ivLabelHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_label_v, "field 'ivLabelV' and method 'onViewClicked'");
    target.ivLabelV = finder.castView(view, R.id.iv_label_v, "field 'ivLabelV'");
    unbinder.ivLabelVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_select is the only TextView here. Its clicks go through the same onViewClicked, which
    // also rewrites its text.
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'onViewClicked'");
    target.tv_select = finder.castView(view, R.id.tv_select, "field 'tv_select'");
    unbinder.tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook for a subclass binder to return its own unbinder type. By default it just wraps target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and each view that received a listener, so unbind can still reach the views
   * after the fragment's fields are nulled.
   */
  protected static class InnerUnbinder<T extends CaozuoFragment> implements Unbinder {
    /**
     * Set until unbind runs. Null means the bindings were already cleared.
     */
    private T target;

    View ivLabelTopView;

    View ivLabelDownView;

    View ivLabelLeftView;

    View ivLabelRightView;

    View ivTopAligentView;

    View ivLeftAligentView;

    View ivBottomAligentView;

    View ivRightAligentView;

    View ivLabelHView;

    View ivLabelVView;

    View tvSelectView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Guarded so that a second call throws IllegalStateException. It clears the bindings while
     * target is still set, then nulls target.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each click listener before nulling the matching fragment field, pairing the two
     * steps view by view. It needs every stored view to be non-null, which holds only after bind
     * finished.
     */
    protected void unbind(T target) {
      ivLabelTopView.setOnClickListener(null);
      target.ivLabelTop = null;
      ivLabelDownView.setOnClickListener(null);
      target.ivLabelDown = null;
      ivLabelLeftView.setOnClickListener(null);
      target.ivLabelLeft = null;
      ivLabelRightView.setOnClickListener(null);
      target.ivLabelRight = null;
      ivTopAligentView.setOnClickListener(null);
      target.ivTopAligent = null;
      ivLeftAligentView.setOnClickListener(null);
      target.ivLeftAligent = null;
      ivBottomAligentView.setOnClickListener(null);
      target.ivBottomAligent = null;
      ivRightAligentView.setOnClickListener(null);
      target.ivRightAligent = null;
      ivLabelHView.setOnClickListener(null);
      target.ivLabelH = null;
      ivLabelVView.setOnClickListener(null);
      target.ivLabelV = null;
      tvSelectView.setOnClickListener(null);
      target.tv_select = null;
    }
  }
}
