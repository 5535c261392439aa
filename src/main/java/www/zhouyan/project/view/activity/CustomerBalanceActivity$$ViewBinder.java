/*
 * Binds the title, save button, toolbar and amount-list container of CustomerBalanceActivity, and
 * routes clicks on tv_save and ll_back to onViewClicked through debouncing listeners. The unbinder
 * keeps those two clickable views so that unbind can detach their listeners while it nulls the
 * fields. ll_back is bound only for clicks and gets no field on the activity.
 */
package www.zhouyan.project.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class CustomerBalanceActivity$$ViewBinder<T extends CustomerBalanceActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.tvSaveView = view;
    // The debouncing listener filters rapid repeated clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_add_money, "field 'll_add_money'");
    target.ll_add_money = finder.castView(view, R.id.ll_add_money, "field 'll_add_money'");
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

  protected static class InnerUnbinder<T extends CustomerBalanceActivity> implements Unbinder {
    private T target;

    /**
     * Holds the save view apart from target.tvSave, so its listener can still be cleared during
     * unbind.
     */
    View tvSaveView;

    /**
     * Kept only for unbind, since ll_back has no matching field on the activity.
     */
    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCenter = null;
      // Listeners are removed so these views no longer call back into the released activity.
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      target.toolbar = null;
      target.ll_add_money = null;
      llBackView.setOnClickListener(null);
    }
  }
}
