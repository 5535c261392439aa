/*
 * Connects the activity's annotated fields to the views in its layout, and routes clicks on its
 * pickers and buttons to the activity's single onViewClicked handler. bind looks up each view by
 * id and casts it into the matching target field. For each clickable view it also stores the view
 * on an InnerUnbinder and attaches a debouncing click listener. The returned unbinder owns those
 * stored views. Calling its unbind detaches every listener and nulls the target's fields, and it
 * can be called only once.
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

/**
 * Typed on T so a subclass of the activity can be bound by the same code. Every binding writes
 * straight into the activity's package-visible fields.
 */
public class DeliverReportReportSearchActivity$$ViewBinder<T extends DeliverReportReportSearchActivity> implements ViewBinder<T> {
  /**
   * source is the object that views are searched in, and target receives them. Each lookup is
   * required, so a layout without one of these ids, or with a view of an unexpected type, makes
   * bind fail at that step with an exception from the Finder.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every lookup, so each listener below attaches to the view found just before it.
    View view;
    // The quoted text is only used to describe this binding in the error message when the lookup
    // fails.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Stored so unbind can remove this listener without going through target.llBack, which is
    // nulled in the same pass.
    unbinder.llBackView = view;
    // Every listener forwards to the same onViewClicked, which tells views apart by id. The
    // debouncing base class suppresses rapid repeat clicks, so a double tap does not open the same
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only assigned, and nothing is stored on the unbinder for
    // them.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    unbinder.tvStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
    unbinder.tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Activity fields keep their underscore names while the unbinder fields use camel case, so a
    // rename has to touch the id, the field name and the message strings here together.
    view = finder.findRequiredView(source, R.id.tv_select_grouptype, "field 'tv_select_grouptype' and method 'onViewClicked'");
    target.tv_select_grouptype = finder.castView(view, R.id.tv_select_grouptype, "field 'tv_select_grouptype'");
    unbinder.tvSelectGrouptypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_grouptype, "field 'll_grouptype'");
    target.ll_grouptype = finder.castView(view, R.id.ll_grouptype, "field 'll_grouptype'");
    view = finder.findRequiredView(source, R.id.tv_select_pro, "field 'tv_select_pro' and method 'onViewClicked'");
    target.tv_select_pro = finder.castView(view, R.id.tv_select_pro, "field 'tv_select_pro'");
    unbinder.tvSelectProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pro, "field 'llPro'");
    target.llPro = finder.castView(view, R.id.ll_pro, "field 'llPro'");
    view = finder.findRequiredView(source, R.id.tv_propertys2, "field 'tv_propertys2' and method 'onViewClicked'");
    target.tv_propertys2 = finder.castView(view, R.id.tv_propertys2, "field 'tv_propertys2'");
    unbinder.tvPropertys2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_colors2, "field 'tv_colors2' and method 'onViewClicked'");
    target.tv_colors2 = finder.castView(view, R.id.tv_colors2, "field 'tv_colors2'");
    unbinder.tvColors2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color2, "field 'llColor2'");
    target.llColor2 = finder.castView(view, R.id.ll_color2, "field 'llColor2'");
    view = finder.findRequiredView(source, R.id.tv_sizes2, "field 'tv_sizes2' and method 'onViewClicked'");
    target.tv_sizes2 = finder.castView(view, R.id.tv_sizes2, "field 'tv_sizes2'");
    unbinder.tvSizes2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_size2, "field 'llSize2'");
    target.llSize2 = finder.castView(view, R.id.ll_size2, "field 'llSize2'");
    view = finder.findRequiredView(source, R.id.tv_select_supplier, "field 'tv_select_supplier' and method 'onViewClicked'");
    target.tv_select_supplier = finder.castView(view, R.id.tv_select_supplier, "field 'tv_select_supplier'");
    unbinder.tvSelectSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id and target field are spelled tv_selelct_shop, but the unbinder field is
    // tvSelectShopView.
    view = finder.findRequiredView(source, R.id.tv_selelct_shop, "field 'tv_selelct_shop' and method 'onViewClicked'");
    target.tv_selelct_shop = finder.castView(view, R.id.tv_selelct_shop, "field 'tv_selelct_shop'");
    unbinder.tvSelectShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shops, "field 'llShops'");
    target.llShops = finder.castView(view, R.id.ll_shops, "field 'llShops'");
    view = finder.findRequiredView(source, R.id.tv_select_deliverstate, "field 'tv_select_deliverstate' and method 'onViewClicked'");
    target.tv_select_deliverstate = finder.castView(view, R.id.tv_select_deliverstate, "field 'tv_select_deliverstate'");
    unbinder.tvSelectDeliverstateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reset and save bars are clickable layouts and go through the same shared handler as the
    // text fields.
    view = finder.findRequiredView(source, R.id.ll_saveadd, "field 'll_saveadd' and method 'onViewClicked'");
    target.ll_saveadd = finder.castView(view, R.id.ll_saveadd, "field 'll_saveadd'");
    unbinder.llSaveaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "field 'll_save' and method 'onViewClicked'");
    target.ll_save = finder.castView(view, R.id.ll_save, "field 'll_save'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // ll_bottom and ll_root carry no listener here; the activity uses them to collapse and restore
    // the bottom bar when the keyboard opens and closes.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    return unbinder;
  }

  /**
   * Kept as a separate step so a subclass binder can return its own InnerUnbinder with extra
   * teardown.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus each view that received a click listener. Plain fields are cleared
   * through target, but the listeners need the stored views, because the target's fields are
   * nulled during the same pass.
   */
  protected static class InnerUnbinder<T extends DeliverReportReportSearchActivity> implements Unbinder {
    private T target;

    /**
     * Package-visible so bind can fill these directly; each is set once bind returns normally.
     */
    View llBackView;

    View tvStartDateView;

    View tvEndDateView;

    View tvSelectGrouptypeView;

    View tvSelectProView;

    View tvPropertys2View;

    View tvColors2View;

    View tvSizes2View;

    View tvSelectSupplierView;

    View tvSelectShopView;

    View tvSelectDeliverstateView;

    View llSaveaddView;

    View llSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the still-bound flag, so a second call finds null and throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing runs before target is dropped so the overload still receives the instance; a
      // subclass can override it to clear more.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCenter = null;
      // Listener removal goes through the stored view, so it does not depend on target.llBack
      // still pointing at the same view.
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      tvStartDateView.setOnClickListener(null);
      target.tvStartDate = null;
      tvEndDateView.setOnClickListener(null);
      target.tvEndDate = null;
      tvSelectGrouptypeView.setOnClickListener(null);
      target.tv_select_grouptype = null;
      target.ll_grouptype = null;
      tvSelectProView.setOnClickListener(null);
      target.tv_select_pro = null;
      target.llPro = null;
      tvPropertys2View.setOnClickListener(null);
      target.tv_propertys2 = null;
      tvColors2View.setOnClickListener(null);
      target.tv_colors2 = null;
      target.llColor2 = null;
      tvSizes2View.setOnClickListener(null);
      target.tv_sizes2 = null;
      target.llSize2 = null;
      tvSelectSupplierView.setOnClickListener(null);
      target.tv_select_supplier = null;
      tvSelectShopView.setOnClickListener(null);
      target.tv_selelct_shop = null;
      target.llShops = null;
      tvSelectDeliverstateView.setOnClickListener(null);
      target.tv_select_deliverstate = null;
      llSaveaddView.setOnClickListener(null);
      target.ll_saveadd = null;
      llSaveView.setOnClickListener(null);
      target.ll_save = null;
      target.ll_bottom = null;
      target.ll_root = null;
    }
  }
}
