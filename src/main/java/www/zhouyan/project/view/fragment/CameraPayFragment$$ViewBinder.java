/*
 * Connects CameraPayFragment's annotated fields and its click handler to the views of the inflated
 * layout, and later releases them. bind looks up each id through the Finder, casts the view to the
 * field's type and assigns it on the target. Six views also get a debounced listener that forwards
 * to onViewClicked, and each of those views is kept in the returned InnerUnbinder. unbind uses
 * them to detach the listeners, then sets every bound field to null.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * Binder usable for any T that extends CameraPayFragment, since the type bound lets one binder
 * serve subclasses too.
 */
public class CameraPayFragment$$ViewBinder<T extends CameraPayFragment> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, and the description string names the field or method so a
   * missing id can be reported against it.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The clickable view is kept on the unbinder because unbind must remove this listener, and
    // ll_owingbalance has no field to reach it through.
    unbinder.view2131296620 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back or save
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_owing_balance, "field 'tv_owing_balance'");
    target.tv_owing_balance = finder.castView(view, R.id.tv_owing_balance, "field 'tv_owing_balance'");
    view = finder.findRequiredView(source, R.id.cet_actamount, "field 'cet_actamount'");
    target.cet_actamount = finder.castView(view, R.id.cet_actamount, "field 'cet_actamount'");
    view = finder.findRequiredView(source, R.id.ll_add_money, "field 'll_add_money'");
    target.ll_add_money = finder.castView(view, R.id.ll_add_money, "field 'll_add_money'");
    view = finder.findRequiredView(source, R.id.tv_amount2, "field 'tv_amount2'");
    target.tv_amount2 = finder.castView(view, R.id.tv_amount2, "field 'tv_amount2'");
    view = finder.findRequiredView(source, R.id.tv_owing2, "field 'tv_owing2'");
    target.tv_owing2 = finder.castView(view, R.id.tv_owing2, "field 'tv_owing2'");
    view = finder.findRequiredView(source, R.id.tv_owing, "field 'tv_owing'");
    target.tv_owing = finder.castView(view, R.id.tv_owing, "field 'tv_owing'");
    view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
    view = finder.findRequiredView(source, R.id.sv_view, "field 'svView'");
    target.svView = finder.castView(view, R.id.sv_view, "field 'svView'");
    view = finder.findRequiredView(source, R.id.tv_save_pay, "field 'tvSavePay' and method 'onViewClicked'");
    target.tvSavePay = finder.castView(view, R.id.tv_save_pay, "field 'tvSavePay'");
    unbinder.view2131297521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.iv_btn_del, "field 'ivBtnDel' and method 'onViewClicked'");
    target.ivBtnDel = finder.castView(view, R.id.iv_btn_del, "field 'ivBtnDel'");
    unbinder.view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_icon, "field 'tvSelectIcon' and method 'onViewClicked'");
    target.tvSelectIcon = finder.castView(view, R.id.tv_select_icon, "field 'tvSelectIcon'");
    unbinder.view2131297533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_icon, "field 'ivSelectIcon' and method 'onViewClicked'");
    target.ivSelectIcon = finder.castView(view, R.id.iv_select_icon, "field 'ivSelectIcon'");
    unbinder.view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_owingbalance is bound only for its click, so its only reference lives in the unbinder.
    view = finder.findRequiredView(source, R.id.ll_owingbalance, "method 'onViewClicked'");
    unbinder.view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view that received a click listener, one field per listener.
   */
  protected static class InnerUnbinder<T extends CameraPayFragment> implements Unbinder {
    private T target;

    View view2131296620;

    View view2131297521;

    View view2131296517;

    View view2131297533;

    View view2131296587;

    View view2131296701;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so the fragment must unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the six listeners and sets every bound field to null, which is why the fragment's
     * callbacks check views such as cet_actamount and tvCenter for null before use.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      view2131296620.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      target.tv_owing_balance = null;
      target.cet_actamount = null;
      target.ll_add_money = null;
      target.tv_amount2 = null;
      target.tv_owing2 = null;
      target.tv_owing = null;
      target.etMemo = null;
      target.svView = null;
      view2131297521.setOnClickListener(null);
      target.tvSavePay = null;
      target.ll_bottom = null;
      target.ll_root = null;
      view2131296517.setOnClickListener(null);
      target.ivBtnDel = null;
      view2131297533.setOnClickListener(null);
      target.tvSelectIcon = null;
      view2131296587.setOnClickListener(null);
      target.ivSelectIcon = null;
      view2131296701.setOnClickListener(null);
    }
  }
}
