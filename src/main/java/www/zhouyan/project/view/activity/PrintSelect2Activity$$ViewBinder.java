/*
 * Binds the view fields of PrintSelect2Activity from a layout source and returns an unbinder that
 * clears them. bind looks up each required view by id and casts it into the matching field of the
 * target. Only the back view gets a debouncing click listener, and it calls the no-argument
 * onViewClicked. The unbinder keeps that one view so it can remove its listener before it nulls
 * every bound field. It can run only once.
 */
package www.zhouyan.project.view.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class PrintSelect2Activity$$ViewBinder<T extends PrintSelect2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so the back view can be stored on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails binding if the id is absent from the layout, so every view listed
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    unbinder.llBackView = view;
    // The listener ignores the clicked view because the target method takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rlList'");
    target.rlList = finder.castView(view, R.id.rl_list, "field 'rlList'");
    view = finder.findRequiredView(source, R.id.tgbtn_isbigfont, "field 'tgbtnIsbigfont'");
    target.tgbtnIsbigfont = finder.castView(view, R.id.tgbtn_isbigfont, "field 'tgbtnIsbigfont'");
    view = finder.findRequiredView(source, R.id.ll_isbigfont, "field 'llIsbigfont'");
    target.llIsbigfont = finder.castView(view, R.id.ll_isbigfont, "field 'llIsbigfont'");
    view = finder.findRequiredView(source, R.id.tgbtn_iscloud, "field 'tgbtnIscloud'");
    target.tgbtnIscloud = finder.castView(view, R.id.tgbtn_iscloud, "field 'tgbtnIscloud'");
    view = finder.findRequiredView(source, R.id.ll_iscloud, "field 'llIscloud'");
    target.llIscloud = finder.castView(view, R.id.ll_iscloud, "field 'llIscloud'");
    view = finder.findRequiredView(source, R.id.tgbtn_isdszcloud, "field 'tgbtnIsdszcloud'");
    target.tgbtnIsdszcloud = finder.castView(view, R.id.tgbtn_isdszcloud, "field 'tgbtnIsdszcloud'");
    // The field keeps its underscore name, which must match the target's field name exactly for
    // this assignment to compile.
    view = finder.findRequiredView(source, R.id.ll_isdszcloud, "field 'll_isdszcloud'");
    target.ll_isdszcloud = finder.castView(view, R.id.ll_isdszcloud, "field 'll_isdszcloud'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PrintSelect2Activity> implements Unbinder {
    private T target;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind after target was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed before the fields are nulled so a late click cannot reach a
      // torn-down activity.
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvCenter = null;
      target.toolbar = null;
      target.rlList = null;
      target.tgbtnIsbigfont = null;
      target.llIsbigfont = null;
      target.tgbtnIscloud = null;
      target.llIscloud = null;
      target.tgbtnIsdszcloud = null;
      target.ll_isdszcloud = null;
    }
  }
}
