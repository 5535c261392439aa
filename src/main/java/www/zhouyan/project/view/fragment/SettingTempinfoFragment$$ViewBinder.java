/*
 * Wires a SettingTempinfoFragment to its layout. bind looks up the four text views, stores them in
 * the fragment's fields and routes each one's clicks to the fragment's single onViewClicked
 * handler. The returned InnerUnbinder remembers the same views so the wiring can be undone once.
 * bind must run after the views exist in source, and unbind must be called at most once.
 */
package www.zhouyan.project.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class SettingTempinfoFragment$$ViewBinder<T extends SettingTempinfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the
    // description string names the field and method in that error; castView then casts the view to
    // the field's type.
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    unbinder.tvSettingView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reaches onViewClicked once.
    // All four buttons share that handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
    unbinder.tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = finder.castView(view, R.id.tv_del, "field 'tvDel'");
    unbinder.tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettingTempinfoFragment> implements Unbinder {
    private T target;

    View tvSettingView;

    View tvCopyView;

    View tvDelView;

    View tvSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so callers must not unbind twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each button's listener is detached before its field is cleared, so a view that outlives the
     * fragment no longer calls back into it.
     */
    protected void unbind(T target) {
      tvSettingView.setOnClickListener(null);
      target.tvSetting = null;
      tvCopyView.setOnClickListener(null);
      target.tvCopy = null;
      tvDelView.setOnClickListener(null);
      target.tvDel = null;
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
    }
  }
}
