/*
 * Connects the views of MoreGvDateFragment's layout to its fields and handlers. Clicks on tv_save
 * and ll_back go to onViewClicked through debouncing listeners, and changes to the tgbtn_ye toggle
 * go to tgbtn_goods_update_stopOnCheckedChanged. The returned unbinder keeps the views that carry
 * listeners so it can detach them later and null the fragment's fields.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

/**
 * findRequiredView fails when the layout lacks one of these ids, so each id must exist in the
 * fragment's layout.
 */
public class MoreGvDateFragment$$ViewBinder<T extends MoreGvDateFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = finder.findRequiredView(source, R.id.tgbtn_ye, "field 'tgbtn_ye' and method 'tgbtn_goods_update_stopOnCheckedChanged'");
    target.tgbtn_ye = finder.castView(view, R.id.tgbtn_ye, "field 'tgbtn_ye'");
    // Kept on the unbinder because the fragment field is nulled at unbind, while the listener
    // still has to be removed from this view.
    unbinder.tgbtnYeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.tgbtn_goods_update_stopOnCheckedChanged(p0, p1);
      }
    });
    // ll_back has a click handler but no field, so only the unbinder holds a reference to it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MoreGvDateFragment> implements Unbinder {
    private T target;

    View tvSaveView;

    View tgbtnYeView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Allowed once: target is nulled after the first call, so a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the three listeners and nulls the bound fields; ll_back has no field to clear.
     */
    protected void unbind(T target) {
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      target.toolbar = null;
      target.rl_list = null;
      ((CompoundButton) tgbtnYeView).setOnCheckedChangeListener(null);
      target.tgbtn_ye = null;
      llBackView.setOnClickListener(null);
    }
  }
}
