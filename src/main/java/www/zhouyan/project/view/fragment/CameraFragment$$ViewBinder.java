/*
 * Connects CameraFragment's view fields and handlers to its layout through Butter Knife. bind
 * looks up each required view by id in source, casts it to the field's type and stores it on the
 * fragment. It also attaches click and text listeners that call back into the fragment. Views that
 * carry listeners are recorded in an InnerUnbinder, which bind returns and which later detaches
 * those listeners and clears the fragment's fields. bind must finish before the fragment uses
 * these fields, and the returned unbinder can be unbound only once.
 */
package www.zhouyan.project.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

/**
 * If any id is absent from source, findRequiredView throws with the quoted description, leaving
 * the fields bound before it set and the rest unset.
 */
public class CameraFragment$$ViewBinder<T extends CameraFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it at the
    // moment its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // The description names both the field and the method, so an error for a missing view reports
    // everything that depended on this id.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept so that unbind can still reach this view to clear its listener after target.llBack has
    // been nulled.
    unbinder.llBackView = view;
    // DebouncingOnClickListener swallows rapid repeat taps and then passes the tapped view to
    // onViewClicked. All the buttons share that one method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2' and method 'onViewClicked'");
    target.tv_right_btn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    unbinder.tvRightBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // tv_customer gets two bindings, a click handler and a text watcher, so its description lists
    // both methods.
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer', method 'onViewClicked', and method 'tv_customeronTextChanged'");
    target.tvCustomer = finder.castView(view, R.id.tv_customer, "field 'tvCustomer'");
    unbinder.tvCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only onTextChanged forwards anything; it passes the new text to tv_customeronTextChanged.
    // The watcher is stored on the unbinder because removeTextChangedListener needs this exact
    // instance.
    unbinder.tvCustomerViewTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.tv_customeronTextChanged(p0);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.tvCustomerViewTextWatcher);
    view = finder.findRequiredView(source, R.id.ll_select_custemr, "field 'llSelectCustemr'");
    target.llSelectCustemr = finder.castView(view, R.id.ll_select_custemr, "field 'llSelectCustemr'");
    view = finder.findRequiredView(source, R.id.ll_requst_blue, "field 'llRequstBlue' and method 'onViewClicked'");
    target.llRequstBlue = finder.castView(view, R.id.ll_requst_blue, "field 'llRequstBlue'");
    unbinder.llRequstBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_customer_name, "field 'met_customer_name'");
    target.met_customer_name = finder.castView(view, R.id.met_customer_name, "field 'met_customer_name'");
    view = finder.findRequiredView(source, R.id.met_customer_mobile, "field 'met_customer_mobile'");
    target.met_customer_mobile = finder.castView(view, R.id.met_customer_mobile, "field 'met_customer_mobile'");
    view = finder.findRequiredView(source, R.id.tv_addsupplier_more, "field 'tvAddsupplierMore' and method 'onViewClicked'");
    target.tvAddsupplierMore = finder.castView(view, R.id.tv_addsupplier_more, "field 'tvAddsupplierMore'");
    unbinder.tvAddsupplierMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_addsupplier, "field 'llAddsupplier' and method 'onViewClicked'");
    target.llAddsupplier = finder.castView(view, R.id.ll_addsupplier, "field 'llAddsupplier'");
    unbinder.llAddsupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lvis_supplier, "field 'lvis_supplier'");
    target.lvis_supplier = finder.castView(view, R.id.lvis_supplier, "field 'lvis_supplier'");
    view = finder.findRequiredView(source, R.id.sw_layout_inventory_cus, "field 'sw_layout_inventory_cus'");
    target.sw_layout_inventory_cus = finder.castView(view, R.id.sw_layout_inventory_cus, "field 'sw_layout_inventory_cus'");
    view = finder.findRequiredView(source, R.id.view_supplier, "field 'view_supplier'");
    // view_supplier is assigned as a plain View with no cast, so any view type with this id is
    // accepted.
    target.view_supplier = view;
    view = finder.findRequiredView(source, R.id.rl_spplier, "field 'rlSpplier'");
    target.rlSpplier = finder.castView(view, R.id.rl_spplier, "field 'rlSpplier'");
    view = finder.findRequiredView(source, R.id.tv_customer_show, "field 'tvCustomerShow' and method 'onViewClicked'");
    target.tvCustomerShow = finder.castView(view, R.id.tv_customer_show, "field 'tvCustomerShow'");
    unbinder.tvCustomerShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onViewClicked'");
    target.tvCamera = finder.castView(view, R.id.tv_camera, "field 'tvCamera'");
    unbinder.tvCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.rycv_show, "field 'rycvShow'");
    target.rycvShow = finder.castView(view, R.id.rycv_show, "field 'rycvShow'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'");
    target.llDetail = finder.castView(view, R.id.ll_detail, "field 'llDetail'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    // tv_pay is bound only for its click method and has no fragment field. The unbinder is the
    // only place that keeps hold of it.
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    unbinder.tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Wraps target in a new unbinder. It is protected so that a subclass binder can return its own
   * unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus each view that received a listener in bind. It needs these because the
   * fragment's own fields are nulled during unbind.
   */
  protected static class InnerUnbinder<T extends CameraFragment> implements Unbinder {
    /**
     * Non-null until unbind runs. Null marks the bindings as already cleared.
     */
    private T target;

    View llBackView;

    View tvRightBtn2View;

    View tvCustomerView;

    TextWatcher tvCustomerViewTextWatcher;

    View llRequstBlueView;

    View tvAddsupplierMoreView;

    View llAddsupplierView;

    View tvCustomerShowView;

    View tvCameraView;

    /**
     * The only reference to the tv_pay view, since the fragment has no field for it.
     */
    View tvPayView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException. The clearing step runs while target is still
     * set, and target is nulled only afterwards.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches all nine click listeners and the tv_customer watcher, and nulls each field that
     * bind set. Every stored view must be non-null, which holds only if bind completed.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      tvRightBtn2View.setOnClickListener(null);
      target.tv_right_btn2 = null;
      target.toolbar = null;
      tvCustomerView.setOnClickListener(null);
      ((TextView) tvCustomerView).removeTextChangedListener(tvCustomerViewTextWatcher);
      // Dropped after removal, so the unbinder no longer holds the watcher or, through it, the
      // fragment.
      tvCustomerViewTextWatcher = null;
      target.tvCustomer = null;
      target.llSelectCustemr = null;
      llRequstBlueView.setOnClickListener(null);
      target.llRequstBlue = null;
      target.met_customer_name = null;
      target.met_customer_mobile = null;
      tvAddsupplierMoreView.setOnClickListener(null);
      target.tvAddsupplierMore = null;
      llAddsupplierView.setOnClickListener(null);
      target.llAddsupplier = null;
      target.lvis_supplier = null;
      target.sw_layout_inventory_cus = null;
      target.view_supplier = null;
      target.rlSpplier = null;
      tvCustomerShowView.setOnClickListener(null);
      target.tvCustomerShow = null;
      tvCameraView.setOnClickListener(null);
      target.tvCamera = null;
      target.llTop = null;
      target.rycvShow = null;
      target.ll_bottom = null;
      target.llDetail = null;
      target.ll_root = null;
      // tv_pay's listener is removed last. There is no fragment field to clear for it.
      tvPayView.setOnClickListener(null);
    }
  }
}
