/*
 * Binds the fl_layout_invent container of a CustomerSupplierActivity into its fl_layout field and
 * returns a one-shot unbinder that clears that field again. A second unbind call fails because the
 * unbinder nulls its target after the first.
 */
package www.zhouyan.project.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class CustomerSupplierActivity$$ViewBinder<T extends CustomerSupplierActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Binding fails with this description if the layout has no fl_layout_invent view.
    view = finder.findRequiredView(source, R.id.fl_layout_invent, "field 'fl_layout'");
    target.fl_layout = finder.castView(view, R.id.fl_layout_invent, "field 'fl_layout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CustomerSupplierActivity> implements Unbinder {
    private T target;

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
      target.fl_layout = null;
    }
  }
}
