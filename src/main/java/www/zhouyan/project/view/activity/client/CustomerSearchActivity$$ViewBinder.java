/*
 * Connects CustomerSearchActivity's view fields and click handling to its inflated layout through
 * Butterknife, and later undoes that wiring. bind looks up each required view by id in source,
 * casts it to the field's type and stores it on the target. For the seven clickable views it also
 * keeps the view in the InnerUnbinder and attaches a debouncing listener that forwards to
 * target.onViewClicked. The returned unbinder owns those view references, so unbind can still
 * detach listeners after it has nulled the target's fields. bind must run before any bound field
 * is read, and unbind may be called only once.
 */
package www.zhouyan.project.view.activity.client;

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
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as that
    // view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted text names
    // the field, and any method, in that failure; castView then converts the view to the declared
    // field type.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept on the unbinder because unbind clears target.llBack and still needs this view to remove
    // its listener.
    unbinder.llBackView = view;
    // Butterknife's debouncing listener suppresses a second click that arrives before the first
    // has been handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onViewClicked, which branches on the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_client_areacode, "field 'tv_client_areacode' and method 'onViewClicked'");
    target.tv_client_areacode = finder.castView(view, R.id.tv_client_areacode, "field 'tv_client_areacode'");
    unbinder.areaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_client_level, "field 'tv_client_level' and method 'onViewClicked'");
    target.tv_client_level = finder.castView(view, R.id.tv_client_level, "field 'tv_client_level'");
    unbinder.levelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_state_list, "field 'tv_state_list' and method 'onViewClicked'");
    target.tv_state_list = finder.castView(view, R.id.tv_state_list, "field 'tv_state_list'");
    unbinder.stateListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_saveadd, "field 'llSaveadd' and method 'onViewClicked'");
    target.llSaveadd = finder.castView(view, R.id.ll_saveadd, "field 'llSaveadd'");
    unbinder.saveAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_bottom, ll_root and ll_ispush are bound as fields only, with no click listener.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_ispush, "field 'll_ispush'");
    target.ll_ispush = finder.castView(view, R.id.ll_ispush, "field 'll_ispush'");
    view = finder.findRequiredView(source, R.id.tv_ispush, "field 'tv_ispush' and method 'onViewClicked'");
    target.tv_ispush = finder.castView(view, R.id.tv_ispush, "field 'tv_ispush'");
    unbinder.ispushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder to release the bindings later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; target becoming null marks
   * the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends CustomerSearchActivity> implements Unbinder {
    private T target;

    View llBackView;

    View areaCodeView;

    View levelView;

    View stateListView;

    View saveAddView;

    View saveView;

    View ispushView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of clearing fields on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener through its saved view reference and nulls each of the thirteen bound
     * fields, so the activity stops referencing these views.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      areaCodeView.setOnClickListener(null);
      target.tv_client_areacode = null;
      levelView.setOnClickListener(null);
      target.tv_client_level = null;
      stateListView.setOnClickListener(null);
      target.tv_state_list = null;
      saveAddView.setOnClickListener(null);
      target.llSaveadd = null;
      saveView.setOnClickListener(null);
      target.llSave = null;
      target.ll_bottom = null;
      target.ll_root = null;
      target.ll_ispush = null;
      ispushView.setOnClickListener(null);
      target.tv_ispush = null;
    }
  }
}
