/*
 * Binds each required view of a CustomerSearchActivity by resource id into the activity's matching
 * field. Six of those views also get a debouncing click listener that forwards to the activity's
 * single onViewClicked method. bind must run before the activity reads any of these fields. It
 * returns an InnerUnbinder that keeps the six clickable views, so unbind can later detach their
 * listeners and null every field that bind set. The unbinder can be used only once.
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
import www.zhouyan.project.widget.edittext.ClearEditText;

public class CustomerSearchActivity$$ViewBinder<T extends CustomerSearchActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description string when no view has this id, so a
    // layout missing any of these ids breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The view is kept in the unbinder so its listener can still be removed after the activity's
    // own field has been cleared.
    unbinder.llBackView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // dispatched, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, so the activity must tell the source apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description names both the field and the click method, so a missing view reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.tv_client_areacode, "field 'tv_client_areacode' and method 'onViewClicked'");
    target.tv_client_areacode = finder.castView(view, R.id.tv_client_areacode, "field 'tv_client_areacode'");
    unbinder.tvClientAreacodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_client_level, "field 'tv_client_level' and method 'onViewClicked'");
    target.tv_client_level = finder.castView(view, R.id.tv_client_level, "field 'tv_client_level'");
    unbinder.tvClientLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_state_list, "field 'tv_state_list' and method 'onViewClicked'");
    target.tv_state_list = finder.castView(view, R.id.tv_state_list, "field 'tv_state_list'");
    unbinder.tvStateListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_saveadd, "field 'llSaveadd' and method 'onViewClicked'");
    target.llSaveadd = finder.castView(view, R.id.ll_saveadd, "field 'llSaveadd'");
    unbinder.llSaveaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    // The caller must keep this unbinder and call unbind when the views go away, or the listeners
    // and field references stay in place.
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity plus each view that received a listener, which is exactly the set
   * that unbind must detach.
   */
  protected static class InnerUnbinder<T extends CustomerSearchActivity> implements Unbinder {
    private T target;

    View llBackView;

    View tvClientAreacodeView;

    View tvClientLevelView;

    View tvStateListView;

    View llSaveaddView;

    View llSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // views that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, using the view kept at bind time rather
     * than the activity field.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      tvClientAreacodeView.setOnClickListener(null);
      target.tv_client_areacode = null;
      tvClientLevelView.setOnClickListener(null);
      target.tv_client_level = null;
      tvStateListView.setOnClickListener(null);
      target.tv_state_list = null;
      llSaveaddView.setOnClickListener(null);
      target.llSaveadd = null;
      llSaveView.setOnClickListener(null);
      target.llSave = null;
      target.ll_bottom = null;
      target.ll_root = null;
    }
  }
}
