/*
 * Binds InvoicingReportSearchFragment's view fields to its layout with Butter Knife and routes the
 * clickable views to the fragment's single onViewClicked handler. bind looks up every field by
 * resource id and casts it to the field's declared type. For the ten clickable views it also
 * records the view on an InnerUnbinder and attaches a debouncing click listener. The returned
 * unbinder later detaches those listeners and nulls every field. It works once, so bind must come
 * before unbind and a second unbind fails.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class InvoicingReportSearchFragment$$ViewBinder<T extends InvoicingReportSearchFragment> implements ViewBinder<T> {
  /**
   * The lookups run in a fixed order. The description strings passed to the finder name the field
   * and any click method, and appear only in the error Butter Knife raises when a required view is
   * missing or has the wrong type.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found; a
    // subclass binder can supply its own through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every lookup, so each clickable view is copied into the unbinder before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // A required lookup, so ll_back must exist in the layout; its description mentions the click
    // method because this view also gets a listener below.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // The cast targets the field's declared type, a TextView here, whatever the id's prefix
    // suggests.
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept on the unbinder so unbind can remove this listener through its own reference.
    unbinder.llBackView = view;
    // After a click is delivered, Butter Knife's debouncing listeners drop further clicks until
    // the next frame, so a double tap does not start a picker twice or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same method, which tells the clicks apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tvRightBtn2'");
    target.tvRightBtn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tvRightBtn2'");
    view = finder.findRequiredView(source, R.id.tv_right_share, "field 'tvRightShare'");
    target.tvRightShare = finder.castView(view, R.id.tv_right_share, "field 'tvRightShare'");
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tvRightSearch'");
    target.tvRightSearch = finder.castView(view, R.id.tv_right_search, "field 'tvRightSearch'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The remaining clickable views follow the same steps: look up, cast, remember on the
    // unbinder, attach a forwarding listener.
    view = finder.findRequiredView(source, R.id.tv_select_pro, "field 'tvSelectPro' and method 'onViewClicked'");
    target.tvSelectPro = finder.castView(view, R.id.tv_select_pro, "field 'tvSelectPro'");
    unbinder.tvSelectProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pro, "field 'llPro'");
    target.llPro = finder.castView(view, R.id.ll_pro, "field 'llPro'");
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
    view = finder.findRequiredView(source, R.id.ll_date, "field 'llDate'");
    target.llDate = finder.castView(view, R.id.ll_date, "field 'llDate'");
    view = finder.findRequiredView(source, R.id.tv_selelct_shop, "field 'tvSelelctShop' and method 'onViewClicked'");
    target.tvSelelctShop = finder.castView(view, R.id.tv_selelct_shop, "field 'tvSelelctShop'");
    unbinder.tvSelelctShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shops, "field 'llShops'");
    target.llShops = finder.castView(view, R.id.ll_shops, "field 'llShops'");
    view = finder.findRequiredView(source, R.id.tv_propertys, "field 'tvPropertys' and method 'onViewClicked'");
    target.tvPropertys = finder.castView(view, R.id.tv_propertys, "field 'tvPropertys'");
    unbinder.tvPropertysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_colors, "field 'tvColors' and method 'onViewClicked'");
    target.tvColors = finder.castView(view, R.id.tv_colors, "field 'tvColors'");
    unbinder.tvColorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color, "field 'llColor'");
    target.llColor = finder.castView(view, R.id.ll_color, "field 'llColor'");
    view = finder.findRequiredView(source, R.id.tv_sizes, "field 'tvSizes' and method 'onViewClicked'");
    target.tvSizes = finder.castView(view, R.id.tv_sizes, "field 'tvSizes'");
    unbinder.tvSizesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_size, "field 'llSize'");
    target.llSize = finder.castView(view, R.id.ll_size, "field 'llSize'");
    view = finder.findRequiredView(source, R.id.ll_show_pro, "field 'llShowPro'");
    target.llShowPro = finder.castView(view, R.id.ll_show_pro, "field 'llShowPro'");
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
    // The caller must keep this to release the bindings later.
    return unbinder;
  }

  /**
   * Overriding this hook lets a subclass binder return an InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the ten clickable views so their listeners can be removed later.
   */
  protected static class InnerUnbinder<T extends InvoicingReportSearchFragment> implements Unbinder {
    /**
     * Becomes null after the first unbind, which is how a repeated unbind is detected.
     */
    private T target;

    View llBackView;

    View tvSelectProView;

    View tvStartDateView;

    View tvEndDateView;

    View tvSelelctShopView;

    View tvPropertysView;

    View tvColorsView;

    View tvSizesView;

    View llSaveaddView;

    View llSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields, so the unbinder no longer references the fragment.
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, and every field that bind sets is
     * nulled here. A field added to bind needs a matching line here, and a new clickable view also
     * needs its listener removed.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      // Removing the listener drops the anonymous class's hold on the fragment from a view that
      // may outlive it.
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.ivClose = null;
      target.tvSave = null;
      target.tvRightBtn = null;
      target.tvRightBtn2 = null;
      target.tvRightShare = null;
      target.tvRightSearch = null;
      target.toolbar = null;
      tvSelectProView.setOnClickListener(null);
      target.tvSelectPro = null;
      target.llPro = null;
      tvStartDateView.setOnClickListener(null);
      target.tvStartDate = null;
      tvEndDateView.setOnClickListener(null);
      target.tvEndDate = null;
      target.llDate = null;
      tvSelelctShopView.setOnClickListener(null);
      target.tvSelelctShop = null;
      target.llShops = null;
      tvPropertysView.setOnClickListener(null);
      target.tvPropertys = null;
      tvColorsView.setOnClickListener(null);
      target.tvColors = null;
      target.llColor = null;
      tvSizesView.setOnClickListener(null);
      target.tvSizes = null;
      target.llSize = null;
      target.llShowPro = null;
      llSaveaddView.setOnClickListener(null);
      target.llSaveadd = null;
      llSaveView.setOnClickListener(null);
      target.llSave = null;
      target.ll_bottom = null;
      target.ll_root = null;
    }
  }
}
