/*
 * Wires a FinancesAccountInitFragment to its layout. bind looks up each required view by resource
 * id through the Finder, casts it into the fragment's matching field, and puts debounced click
 * listeners on the back and save rows, both of which call onViewClicked. The returned
 * InnerUnbinder keeps the target and those two views so that unbind can later null the fields and
 * detach the listeners. bind must run before the fragment touches any bound field, and each
 * unbinder can be unbound only once.
 */
package www.zhouyan.project.view.fragment;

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

public class FinancesAccountInitFragment$$ViewBinder<T extends FinancesAccountInitFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, with the quoted description in its message, when the id is absent
    // from source; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.met_initamount, "field 'metInitamount'");
    target.metInitamount = finder.castView(view, R.id.met_initamount, "field 'metInitamount'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // Both click targets call the same onViewClicked, which tells them apart by view id. The
    // debouncing listener drops clicks that come in quick succession.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    // Kept only so unbind can detach this listener, since the fragment has no field for the row.
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "method 'onViewClicked'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can return its own unbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FinancesAccountInitFragment> implements Unbinder {
    /** Reference to the target view holder. */
    private T target;

    /**
     * The views that carry click listeners, held only for detaching them in unbind.
     */
    View llBackView;
    View llSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.toolbar = null;
      target.tvName = null;
      target.metInitamount = null;
      target.tvAmount = null;
      target.etMemo = null;
      target.ll_root = null;
      target.ll_bottom = null;

      // The anonymous listeners capture target, so removing them drops the views' hold on the
      // fragment.
      llBackView.setOnClickListener(null);
      llSaveView.setOnClickListener(null);
    }
  }
}
