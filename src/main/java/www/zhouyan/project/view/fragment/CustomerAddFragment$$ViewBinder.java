/*
 * Connects CustomerAddFragment's annotated fields to views in the inflated layout. bind() looks up
 * each required view by id, casts it into the matching field, and for the clickable ones attaches
 * a listener that forwards to onViewClicked. Each view that gets a listener is also kept in the
 * returned InnerUnbinder, so unbind() can detach exactly those listeners and null every field.
 * bind must run before the fragment touches any bound field, and unbind may run only once.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class CustomerAddFragment$$ViewBinder<T extends CustomerAddFragment> implements ViewBinder<T> {
  /**
   * Returns the unbinder that undoes all of this. Each findRequiredView call fails when the id is
   * absent from the layout, and the description string (for example "field 'tvCenter'") names what
   * was expected.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Plain fields are only found and cast, with no listener attached.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // A description that mentions "method 'onViewClicked'" marks a view that also gets a click
    // listener, so it is recorded in the unbinder as well.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    // Kept so unbind can remove this listener later, after the target field has been nulled.
    unbinder.view2131297516 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one has been
    // handled, so one tap cannot start two saves or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.met_customer_name, "field 'metCustomerName'");
    target.metCustomerName = finder.castView(view, R.id.met_customer_name, "field 'metCustomerName'");
    view = finder.findRequiredView(source, R.id.met_customer_phone, "field 'metCustomerPhone'");
    target.metCustomerPhone = finder.castView(view, R.id.met_customer_phone, "field 'metCustomerPhone'");
    view = finder.findRequiredView(source, R.id.tv_customer_type, "field 'tvCustomerType' and method 'onViewClicked'");
    target.tvCustomerType = finder.castView(view, R.id.tv_customer_type, "field 'tvCustomerType'");
    unbinder.view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_customer_rebate, "field 'metCustomerRebate'");
    target.metCustomerRebate = finder.castView(view, R.id.met_customer_rebate, "field 'metCustomerRebate'");
    view = finder.findRequiredView(source, R.id.met_customer_linkman, "field 'metCustomerLinkman'");
    target.metCustomerLinkman = finder.castView(view, R.id.met_customer_linkman, "field 'metCustomerLinkman'");
    view = finder.findRequiredView(source, R.id.met_customer_linkmanmobile, "field 'met_customer_linkmanmobile'");
    target.met_customer_linkmanmobile = finder.castView(view, R.id.met_customer_linkmanmobile, "field 'met_customer_linkmanmobile'");
    view = finder.findRequiredView(source, R.id.met_customer_tel, "field 'metCustomerTel'");
    target.metCustomerTel = finder.castView(view, R.id.met_customer_tel, "field 'metCustomerTel'");
    view = finder.findRequiredView(source, R.id.tv_customer_province, "field 'tvCustomerProvince' and method 'onViewClicked'");
    target.tvCustomerProvince = finder.castView(view, R.id.tv_customer_province, "field 'tvCustomerProvince'");
    unbinder.view2131297296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_customer_row, "field 'metCustomerRow'");
    target.metCustomerRow = finder.castView(view, R.id.met_customer_row, "field 'metCustomerRow'");
    view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
    view = finder.findRequiredView(source, R.id.ll_customer_add_more, "field 'llCustomerAddMore'");
    target.llCustomerAddMore = finder.castView(view, R.id.ll_customer_add_more, "field 'llCustomerAddMore'");
    view = finder.findRequiredView(source, R.id.ll_customer_more, "field 'llCustomerMore'");
    target.llCustomerMore = finder.castView(view, R.id.ll_customer_more, "field 'llCustomerMore'");
    view = finder.findRequiredView(source, R.id.ll_balance, "field 'll_balance'");
    target.ll_balance = finder.castView(view, R.id.ll_balance, "field 'll_balance'");
    view = finder.findRequiredView(source, R.id.met_balance, "field 'met_balance' and method 'onViewClicked'");
    target.met_balance = finder.castView(view, R.id.met_balance, "field 'met_balance'");
    unbinder.view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_integral, "field 'met_integral' and method 'onViewClicked'");
    target.met_integral = finder.castView(view, R.id.met_integral, "field 'met_integral'");
    unbinder.view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_integral, "field 'll_integral'");
    target.ll_integral = finder.castView(view, R.id.ll_integral, "field 'll_integral'");
    view = finder.findRequiredView(source, R.id.met_balance_init, "field 'met_balance_init' and method 'onViewClicked'");
    target.met_balance_init = finder.castView(view, R.id.met_balance_init, "field 'met_balance_init'");
    unbinder.view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_saveadd, "field 'll_saveadd' and method 'onViewClicked'");
    target.ll_saveadd = finder.castView(view, R.id.ll_saveadd, "field 'll_saveadd'");
    unbinder.view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save2, "field 'll_save2' and method 'onViewClicked'");
    target.ll_save2 = finder.castView(view, R.id.ll_save2, "field 'll_save2'");
    unbinder.view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "field 'll_save' and method 'onViewClicked'");
    target.ll_save = finder.castView(view, R.id.ll_save, "field 'll_save'");
    unbinder.view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layout containers and display-only views need no click handling, so they are just assigned.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.tv_uptime, "field 'tvUptime'");
    target.tvUptime = finder.castView(view, R.id.tv_uptime, "field 'tvUptime'");
    view = finder.findRequiredView(source, R.id.ll_uptime, "field 'llUptime'");
    target.llUptime = finder.castView(view, R.id.ll_uptime, "field 'llUptime'");
    view = finder.findRequiredView(source, R.id.ll_supplier_no, "field 'll_supplier_no'");
    target.ll_supplier_no = finder.castView(view, R.id.ll_supplier_no, "field 'll_supplier_no'");
    view = finder.findRequiredView(source, R.id.ll_robate, "field 'll_robate'");
    target.ll_robate = finder.castView(view, R.id.ll_robate, "field 'll_robate'");
    view = finder.findRequiredView(source, R.id.ll_birthday, "field 'll_birthday'");
    target.ll_birthday = finder.castView(view, R.id.ll_birthday, "field 'll_birthday'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onViewClicked'");
    target.tv_birthday = finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
    unbinder.view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and "more" have no field in the fragment; they are bound only for their click handler,
    // and the unbinder still keeps their views.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    unbinder.view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Separate hook so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and every view that received a click listener, so the whole binding can be
   * reversed.
   */
  protected static class InnerUnbinder<T extends CustomerAddFragment> implements Unbinder {
    private T target;

    /**
     * One field per view that received a listener in bind(), named as bind() assigns it.
     */
    View view2131297516;

    View view2131297298;

    View view2131297296;

    View view2131296853;

    View view2131296887;

    View view2131296854;

    View view2131296759;

    View view2131296757;

    View view2131296756;

    View view2131297234;

    View view2131296620;

    View view2131296687;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException, because the first call nulls target.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each stored listener, so the views no longer call back into the fragment, and nulls
     * the matching fragment field. Fields of views without listeners are only nulled.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      view2131297516.setOnClickListener(null);
      target.tv_save = null;
      target.toolbar = null;
      target.metCustomerName = null;
      target.metCustomerPhone = null;
      view2131297298.setOnClickListener(null);
      target.tvCustomerType = null;
      target.metCustomerRebate = null;
      target.metCustomerLinkman = null;
      target.met_customer_linkmanmobile = null;
      target.metCustomerTel = null;
      view2131297296.setOnClickListener(null);
      target.tvCustomerProvince = null;
      target.metCustomerRow = null;
      target.etMemo = null;
      target.llCustomerAddMore = null;
      target.llCustomerMore = null;
      target.ll_balance = null;
      view2131296853.setOnClickListener(null);
      target.met_balance = null;
      view2131296887.setOnClickListener(null);
      target.met_integral = null;
      target.ll_integral = null;
      view2131296854.setOnClickListener(null);
      target.met_balance_init = null;
      view2131296759.setOnClickListener(null);
      target.ll_saveadd = null;
      view2131296757.setOnClickListener(null);
      target.ll_save2 = null;
      view2131296756.setOnClickListener(null);
      target.ll_save = null;
      target.llContent = null;
      target.scrollView = null;
      target.ll_root = null;
      target.ll_bottom = null;
      target.tvUptime = null;
      target.llUptime = null;
      target.ll_supplier_no = null;
      target.ll_robate = null;
      target.ll_birthday = null;
      view2131297234.setOnClickListener(null);
      target.tv_birthday = null;
      view2131296620.setOnClickListener(null);
      view2131296687.setOnClickListener(null);
    }
  }
}
