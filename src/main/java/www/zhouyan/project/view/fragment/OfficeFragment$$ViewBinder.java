/*
 * Wires the offline-mode fragment's layout to its code. bind looks up each required view in
 * source, stores the home image in the fragment's iv_home field, and puts debounced click
 * listeners on four views that all call the fragment's onViewClicked. The returned InnerUnbinder
 * keeps those four views so that unbind can later detach their listeners and clear the field.
 * Unbinding is allowed once; a second call throws.
 */
package www.zhouyan.project.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class OfficeFragment$$ViewBinder<T extends OfficeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The quoted description is only used to name this binding in Finder's error when the view is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_home, "field 'iv_home'");
    target.iv_home = finder.castView(view, R.id.iv_home, "field 'iv_home'");
    // ll_order, like the next three ids, binds only a click method, so the view is kept in the
    // unbinder instead of a fragment field.
    view = finder.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    unbinder.llOrder = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_stay, "method 'onViewClicked'");
    unbinder.llStay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_com, "method 'onViewClicked'");
    unbinder.llCom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    unbinder.tvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OfficeFragment> implements Unbinder {
    private T target;

    View llOrder;

    View llStay;

    View llCom;

    View tvBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so a repeated unbind fails loudly
      // instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener was created capturing target, so clearing the listeners, together with the
     * field, releases every reference these views hold to the fragment.
     */
    protected void unbind(T target) {
      target.iv_home = null;

      llOrder.setOnClickListener(null);
      llStay.setOnClickListener(null);
      llCom.setOnClickListener(null);
      tvBack.setOnClickListener(null);
    }
  }
}
