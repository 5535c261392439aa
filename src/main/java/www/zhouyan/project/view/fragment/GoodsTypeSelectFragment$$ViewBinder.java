/*
 * Connects GoodsTypeSelectFragment to its layout. bind finds each required view in the source,
 * casts it and assigns it to the matching fragment field. It also routes the toggle's checked
 * changes and clicks on the back and ll_saomiao views to the fragment's handlers. Those three
 * views are kept in the unbinder so unbind can detach their listeners and null the fields.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.recycler.RecycleInScrollView;

// Generated code from Butter Knife. Do not modify!
public class GoodsTypeSelectFragment$$ViewBinder<T extends GoodsTypeSelectFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView fails if the id is missing from the layout; the description string names
   * the field or method in that error.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = (TextView) finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.gv_colors, "field 'gv_colors'");
    target.gv_colors = (RecycleInScrollView) finder.castView(view, R.id.gv_colors, "field 'gv_colors'");
    view = finder.findRequiredView(source, R.id.gv_sizes, "field 'gv_sizes'");
    target.gv_sizes = (RecycleInScrollView) finder.castView(view, R.id.gv_sizes, "field 'gv_sizes'");
    // The toggle is both stored and given a listener, so its view is also kept in the unbinder.
    view = finder.findRequiredView(source, R.id.tgbtn_select, "field 'toggleButton' and method 'tgbtn_goods_update_stopOnCheckedChanged'");
    target.toggleButton = (ToggleButton) finder.castView(view, R.id.tgbtn_select, "field 'toggleButton'");
    unbinder.toggleButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.tgbtn_goods_update_stopOnCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_size, "field 'll_size'");
    target.ll_size = (LinearLayout) finder.castView(view, R.id.ll_size, "field 'll_size'");
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.backView = view;
    // Both click views call the same handler through DebouncingOnClickListener, which drops rapid
    // repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_saomiao, "method 'onViewClicked'");
    unbinder.saomiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the listener-bearing views until unbind; the back and ll_saomiao views
   * have no fragment fields, so they are kept only here.
   */
  protected static class InnerUnbinder<T extends GoodsTypeSelectFragment> implements Unbinder {
    private T target;

    View toggleButtonView;

    View backView;

    View saomiaoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws IllegalStateException, because the target is set to null after the
      // first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes all three listeners, so no callback reaches the fragment
     * after its view is gone.
     */
    protected void unbind(T target) {
      target.tvSave = null;
      target.tvCenter = null;
      target.toolbar = null;
      target.scrollView = null;
      target.gv_colors = null;
      target.gv_sizes = null;
      ((CompoundButton) toggleButtonView).setOnCheckedChangeListener(null);
      target.toggleButton = null;
      target.ll_size = null;
      backView.setOnClickListener(null);
      saomiaoView.setOnClickListener(null);
    }
  }
}
