/*
 * Connects ShopAddFragment to its inflated layout and later undoes that connection. bind looks up
 * each required view by id in the source, casts it to the type of the matching fragment field and
 * assigns it. Nine of those views also get a debounced click listener that forwards to
 * target.onViewClicked, and each of those nine views is recorded in an InnerUnbinder. unbind later
 * detaches those listeners and nulls every field that bind assigned, so bind must run before
 * unbind, and unbind may run only once per bind.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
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
import www.zhouyan.project.widget.recycler.RecycleInScrollView;

/**
 * Works for ShopAddFragment and any subclass of it; the field names used below must match the
 * fragment's package-visible fields, because they are assigned directly.
 */
public class ShopAddFragment$$ViewBinder<T extends ShopAddFragment> implements ViewBinder<T> {

  /**
   * findRequiredView fails with the quoted description when an id is absent from source, so a
   * layout lacking one of these ids stops binding at that view, with earlier fields set and later
   * ones still null. castView fails the same way when the view's class does not fit the field
   * type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each listener-bearing view can be recorded
    // on it as binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.met_shop_name, "field 'metShopName'");
    target.metShopName = finder.castView(view, R.id.met_shop_name, "field 'metShopName'");
    view = finder.findRequiredView(source, R.id.met_shop_phone, "field 'metShopPhone'");
    target.metShopPhone = finder.castView(view, R.id.met_shop_phone, "field 'metShopPhone'");
    view = finder.findRequiredView(source, R.id.tv_shop_managename, "field 'tv_shop_managename' and method 'onViewClicked'");
    target.tv_shop_managename = finder.castView(view, R.id.tv_shop_managename, "field 'tv_shop_managename'");
    // Keeping the view here is what lets unbind remove the listener, because the fragment field
    // itself is nulled in the same pass.
    unbinder.tvShopManagenameView = view;
    // Every click listener in this method calls the same target method, and onViewClicked tells
    // them apart by view id; DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.met_shop_linkmanmobile, "field 'metShopLinkmanmobile'");
    target.metShopLinkmanmobile = finder.castView(view, R.id.met_shop_linkmanmobile, "field 'metShopLinkmanmobile'");
    view = finder.findRequiredView(source, R.id.tv_shop_province, "field 'tvShopProvince' and method 'onViewClicked'");
    target.tvShopProvince = finder.castView(view, R.id.tv_shop_province, "field 'tvShopProvince'");
    unbinder.tvShopProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.met_shop_row, "field 'metShopRow'");
    target.metShopRow = finder.castView(view, R.id.met_shop_row, "field 'metShopRow'");
    view = finder.findRequiredView(source, R.id.iv_goods_update_stopuse, "field 'iv_goods_update_stopuse' and method 'onViewClicked'");
    target.iv_goods_update_stopuse = finder.castView(view, R.id.iv_goods_update_stopuse, "field 'iv_goods_update_stopuse'");
    unbinder.ivGoodsUpdateStopuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_stop, "field 'llStop'");
    target.llStop = finder.castView(view, R.id.ll_stop, "field 'llStop'");
    view = finder.findRequiredView(source, R.id.ll_shop_add_more, "field 'llShopAddMore'");
    target.llShopAddMore = finder.castView(view, R.id.ll_shop_add_more, "field 'llShopAddMore'");
    view = finder.findRequiredView(source, R.id.ll_shop_more, "field 'llShopMore'");
    target.llShopMore = finder.castView(view, R.id.ll_shop_more, "field 'llShopMore'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_user, "field 'fl_user' and method 'onViewClicked'");
    target.fl_user = finder.castView(view, R.id.fl_user, "field 'fl_user'");
    unbinder.flUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.v_user, "field 'v_user'");
    // No cast is needed here because the field is declared as plain View.
    target.v_user = view;
    view = finder.findRequiredView(source, R.id.gv_user, "field 'gv_user'");
    target.gv_user = finder.castView(view, R.id.gv_user, "field 'gv_user'");
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2' and method 'onViewClicked'");
    target.tv_right_btn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    unbinder.tvRightBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_print, "field 'tv_print' and method 'onViewClicked'");
    target.tv_print = finder.castView(view, R.id.tv_print, "field 'tv_print'");
    unbinder.tvPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_print, "field 'll_print'");
    target.ll_print = finder.castView(view, R.id.ll_print, "field 'll_print'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    // ll_back and ll_more have no fragment field; they are looked up only to attach a listener,
    // and afterwards they are reachable only through the unbinder.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    unbinder.llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The returned unbinder is the only handle for undoing these bindings.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply an InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the nine views that carry click listeners.
   */
  protected static class InnerUnbinder<T extends ShopAddFragment> implements Unbinder {
    /**
     * Becomes null after the first unbind and so serves as the already-unbound marker.
     */
    private T target;

    View tvShopManagenameView;

    View tvShopProvinceView;

    View ivGoodsUpdateStopuseView;

    View llSaveView;

    View flUserView;

    View tvRightBtn2View;

    View tvPrintView;

    View llBackView;

    View llMoreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so that the null check and the clearing of target always surround the
     * overridable hook; a second call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through its saved view, and then the matching field is nulled;
     * views without listeners only have their fields nulled.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.toolbar = null;
      target.metShopName = null;
      target.metShopPhone = null;
      tvShopManagenameView.setOnClickListener(null);
      target.tv_shop_managename = null;
      target.metShopLinkmanmobile = null;
      tvShopProvinceView.setOnClickListener(null);
      target.tvShopProvince = null;
      target.metShopRow = null;
      ivGoodsUpdateStopuseView.setOnClickListener(null);
      target.iv_goods_update_stopuse = null;
      target.llStop = null;
      target.llShopAddMore = null;
      target.llShopMore = null;
      target.llContent = null;
      target.scrollView = null;
      llSaveView.setOnClickListener(null);
      target.llSave = null;
      flUserView.setOnClickListener(null);
      target.fl_user = null;
      target.v_user = null;
      target.gv_user = null;
      tvRightBtn2View.setOnClickListener(null);
      target.tv_right_btn2 = null;
      tvPrintView.setOnClickListener(null);
      target.tv_print = null;
      target.ll_print = null;
      target.ll_root = null;
      llBackView.setOnClickListener(null);
      llMoreView.setOnClickListener(null);
    }
  }
}
