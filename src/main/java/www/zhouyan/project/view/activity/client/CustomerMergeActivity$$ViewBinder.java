/*
 * Binds the merge screen's views and click handlers to a CustomerMergeActivity, the way
 * ButterKnife binders do. bind looks up each required view by id, stores it in the matching field
 * of the target, and gives the four clickable views debounced listeners that all call the same
 * onViewClicked. InnerUnbinder keeps those four clickable views so unbind can detach their
 * listeners and null the target's fields. unbind works once per bind, because the target is
 * cleared after the first call.
 */
package www.zhouyan.project.view.activity.client;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class CustomerMergeActivity$$ViewBinder<T extends CustomerMergeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Goes through an overridable factory so a subclass can supply its own unbinder with extra
    // views to release.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error when the id is absent from the layout, and the
    // description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept on the unbinder because the listener set below must be removed in unbind.
    unbinder.view15 = view;
    // Debouncing drops a second click that arrives before the first is handled, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.view16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views from here on get a field but no listener, so the unbinder keeps no
    // reference to them.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_name_source, "field 'tvNameSource'");
    target.tvNameSource = finder.castView(view, R.id.tv_name_source, "field 'tvNameSource'");
    view = finder.findRequiredView(source, R.id.tv_phone_source, "field 'tvPhoneSource'");
    target.tvPhoneSource = finder.castView(view, R.id.tv_phone_source, "field 'tvPhoneSource'");
    view = finder.findRequiredView(source, R.id.tv_balance_source, "field 'tvBalanceSource'");
    target.tvBalanceSource = finder.castView(view, R.id.tv_balance_source, "field 'tvBalanceSource'");
    view = finder.findRequiredView(source, R.id.tv_address_source, "field 'tvAddressSource'");
    target.tvAddressSource = finder.castView(view, R.id.tv_address_source, "field 'tvAddressSource'");
    view = finder.findRequiredView(source, R.id.tv_name_dest, "field 'tvNameDest'");
    target.tvNameDest = finder.castView(view, R.id.tv_name_dest, "field 'tvNameDest'");
    view = finder.findRequiredView(source, R.id.tv_phone_dest, "field 'tvPhoneDest'");
    target.tvPhoneDest = finder.castView(view, R.id.tv_phone_dest, "field 'tvPhoneDest'");
    view = finder.findRequiredView(source, R.id.tv_balance_dest, "field 'tvBalanceDest'");
    target.tvBalanceDest = finder.castView(view, R.id.tv_balance_dest, "field 'tvBalanceDest'");
    view = finder.findRequiredView(source, R.id.tv_address_dest, "field 'tvAddressDest'");
    target.tvAddressDest = finder.castView(view, R.id.tv_address_dest, "field 'tvAddressDest'");
    // ll_dest and ll_source have no field on the activity, so the unbinder is the only holder of
    // these views.
    view = finder.findRequiredView(source, R.id.ll_dest, "method 'onViewClicked'");
    unbinder.view17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_source, "method 'onViewClicked'");
    unbinder.view18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends CustomerMergeActivity> implements Unbinder {
    private T target;

    View view15;

    View view16;

    View view17;

    View view18;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of touching the cleared
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target is what marks the bindings as released for the check above.
      target = null;
    }

    /**
     * Each clickable view loses its listener before its field is nulled. The last two views have
     * no field, so only their listeners are removed.
     */
    protected void unbind(T target) {
      view15.setOnClickListener(null);
      target.llBack = null;

      view16.setOnClickListener(null);
      target.tvSave = null;

      target.toolbar = null;
      target.tvNameSource = null;
      target.tvPhoneSource = null;
      target.tvBalanceSource = null;
      target.tvAddressSource = null;
      target.tvNameDest = null;
      target.tvPhoneDest = null;
      target.tvBalanceDest = null;
      target.tvAddressDest = null;

      view17.setOnClickListener(null);

      view18.setOnClickListener(null);

    }
  }
}
