/*
 * Wires the views of a GoodsAddFragment layout into that fragment's fields and sends their clicks
 * and toggle changes to its handler methods. bind looks up each view by resource id through the
 * Finder, casts it to the field's type and stores it on the target. Views that carry a handler are
 * also recorded in an InnerUnbinder and given a listener that calls back into the target. The
 * returned Unbinder reverses this when unbind is called: it removes every listener and nulls every
 * field. It must be called once, after bind; a second call throws.
 */
package www.zhouyan.project.view.fragment;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

/**
 * The bound T may be GoodsAddFragment or any subclass. The fields are assigned directly from this
 * class, so the fragment must keep them visible to the package rather than private.
 */
public class GoodsAddFragment$$ViewBinder<T extends GoodsAddFragment>
        implements ViewBinder<T> {
  /**
   * Binding follows the order of the layout fields. If a lookup or cast fails, the exception
   * escapes and the unbinder is never returned. Fields assigned before the failure stay set on the
   * target, and the listeners already attached stay attached.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded in it as
    // soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    // One local is reused for every lookup. Each value is copied into the target or the unbinder
    // before the next lookup overwrites it.
    View view;
    // The third argument describes the binding. The library puts it in the exception it throws
    // when the id is absent from source or the cast in the next line does not match.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The description names both the field and the handler, because this view is bound to a field
    // and also wired for clicks.
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2' and method 'onViewClicked'");
    target.tv_right_btn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    // The unbinder keeps its own reference, so it can still remove the listener after the target's
    // field has been nulled.
    unbinder.tvRightBtn2View = view;
    // The library's debouncing listener drops a click that arrives while an earlier click from any
    // debounced listener is still being handled. Two quick taps therefore reach onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every click-wired view in this binder calls the same onViewClicked. The fragment has to
        // tell them apart from p0, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // This view has no handler, so only the target field refers to it. Nothing is recorded in the
    // unbinder for it.
    view = finder.findRequiredView(source, R.id.met_packagecount, "field 'met_packagecount'");
    target.met_packagecount = finder.castView(view, R.id.met_packagecount, "field 'met_packagecount'");
    view = finder.findRequiredView(source, R.id.tv_bunit, "field 'tv_bunit' and method 'onViewClicked'");
    target.tv_bunit = finder.castView(view, R.id.tv_bunit, "field 'tv_bunit'");
    unbinder.tvBunitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sunit, "field 'tv_sunit' and method 'onViewClicked'");
    target.tv_sunit = finder.castView(view, R.id.tv_sunit, "field 'tv_sunit'");
    unbinder.tvSunitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The product number, name and price inputs are plain field bindings with no listeners, cast
    // to whatever type the fragment declares.
    view = finder.findRequiredView(source, R.id.met_product_no, "field 'metProductNo'");
    target.metProductNo = finder.castView(view, R.id.met_product_no, "field 'metProductNo'");
    view = finder.findRequiredView(source, R.id.met_product_name, "field 'metProductName'");
    target.metProductName = finder.castView(view, R.id.met_product_name, "field 'metProductName'");
    view = finder.findRequiredView(source, R.id.met_product_costprice, "field 'metProductCostprice'");
    target.metProductCostprice = finder.castView(view, R.id.met_product_costprice, "field 'metProductCostprice'");
    view = finder.findRequiredView(source, R.id.met_product_retailprice, "field 'metProductRetailprice'");
    target.metProductRetailprice = finder.castView(view, R.id.met_product_retailprice, "field 'metProductRetailprice'");
    view = finder.findRequiredView(source, R.id.met_product_tagprice, "field 'metProductTagprice'");
    target.metProductTagprice = finder.castView(view, R.id.met_product_tagprice, "field 'metProductTagprice'");
    view = finder.findRequiredView(source, R.id.ll_product_add_more, "field 'llProductAddMore'");
    target.llProductAddMore = finder.castView(view, R.id.ll_product_add_more, "field 'llProductAddMore'");
    view = finder.findRequiredView(source, R.id.ll_product_more, "field 'llProductMore'");
    target.llProductMore = finder.castView(view, R.id.ll_product_more, "field 'llProductMore'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The two save buttons share onViewClicked with every other click view, so the fragment sees
    // only which view was tapped.
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_saveadd, "field 'llSaveadd' and method 'onViewClicked'");
    target.llSaveadd = finder.castView(view, R.id.ll_saveadd, "field 'llSaveadd'");
    unbinder.llSaveaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_colors, "field 'gv_colors'");
    target.gv_colors = finder.castView(view, R.id.gv_colors, "field 'gv_colors'");
    view = finder.findRequiredView(source, R.id.gv_sizes, "field 'gv_sizes'");
    target.gv_sizes = finder.castView(view, R.id.gv_sizes, "field 'gv_sizes'");
    view = finder.findRequiredView(source, R.id.gv_pro, "field 'gv_pro'");
    target.gv_pro = finder.castView(view, R.id.gv_pro, "field 'gv_pro'");
    view = finder.findRequiredView(source, R.id.et_product_memo, "field 'etProductMemo'");
    target.etProductMemo = finder.castView(view, R.id.et_product_memo, "field 'etProductMemo'");
    // This toggle reports through a checked-change listener instead of a click listener, so the
    // generic CompoundButton type is needed here.
    view = finder.findRequiredView(source, R.id.tgbtn_goods_update_stopuse, "field 'tgbtnGoodsUpdateStopuse' and method 'tgbtn_goods_update_stopOnCheckedChanged'");
    target.tgbtnGoodsUpdateStopuse = finder.castView(view, R.id.tgbtn_goods_update_stopuse, "field 'tgbtnGoodsUpdateStopuse'");
    unbinder.tgbtnGoodsUpdateStopuseView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // p1 is the new checked state. Unlike the click listeners, this one has no debouncing, so
      // every state change reaches the fragment, including changes made from code.
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.tgbtn_goods_update_stopOnCheckedChanged(p0, p1);
      }
    });
    // The target field is typed as plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_color_size, "field 'v_color_size'");
    target.v_color_size = view;
    view = finder.findRequiredView(source, R.id.fl_color, "field 'fl_color'");
    target.fl_color = finder.castView(view, R.id.fl_color, "field 'fl_color'");
    view = finder.findRequiredView(source, R.id.v_colorsize_show, "field 'v_colorsize_show'");
    target.v_colorsize_show = view;
    view = finder.findRequiredView(source, R.id.ll_sku, "field 'll_sku'");
    target.ll_sku = finder.castView(view, R.id.ll_sku, "field 'll_sku'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.tv_produce_price, "field 'tv_produce_price' and method 'onViewClicked'");
    target.tv_produce_price = finder.castView(view, R.id.tv_produce_price, "field 'tv_produce_price'");
    unbinder.tvProducePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_pro, "field 'fl_pro' and method 'onViewClicked'");
    target.fl_pro = finder.castView(view, R.id.fl_pro, "field 'fl_pro'");
    unbinder.flProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_createtime, "field 'tvCreatetime'");
    target.tvCreatetime = finder.castView(view, R.id.tv_createtime, "field 'tvCreatetime'");
    view = finder.findRequiredView(source, R.id.tv_uptime, "field 'tvUptime'");
    target.tvUptime = finder.castView(view, R.id.tv_uptime, "field 'tvUptime'");
    view = finder.findRequiredView(source, R.id.ll_temaplate, "field 'll_temaplate'");
    target.ll_temaplate = finder.castView(view, R.id.ll_temaplate, "field 'll_temaplate'");
    view = finder.findRequiredView(source, R.id.tv_temaplate, "field 'tv_temaplate' and method 'onViewClicked'");
    target.tv_temaplate = finder.castView(view, R.id.tv_temaplate, "field 'tv_temaplate'");
    unbinder.tvTemaplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_CodeInfoList, "field 'tv_CodeInfoList' and method 'onViewClicked'");
    target.tv_CodeInfoList = finder.castView(view, R.id.tv_CodeInfoList, "field 'tv_CodeInfoList'");
    unbinder.tvCodeInfoListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_show_pic, "field 'll_show_pic'");
    target.ll_show_pic = finder.castView(view, R.id.ll_show_pic, "field 'll_show_pic'");
    // The field name met_gbcod differs from the id met_gbcode. The description uses the field
    // name, so error messages point at the field.
    view = finder.findRequiredView(source, R.id.met_gbcode, "field 'met_gbcod'");
    target.met_gbcod = finder.castView(view, R.id.met_gbcode, "field 'met_gbcod'");
    view = finder.findRequiredView(source, R.id.tv_no_er2, "field 'tv_no_er2' and method 'onViewClicked'");
    target.tv_no_er2 = finder.castView(view, R.id.tv_no_er2, "field 'tv_no_er2'");
    unbinder.tvNoEr2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pic, "field 'rl_pic'");
    target.rl_pic = finder.castView(view, R.id.rl_pic, "field 'rl_pic'");
    // From here on, views are wired only for clicks and have no target field. The unbinder's
    // reference is the only one this binder keeps.
    view = finder.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    unbinder.llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back and the price, icon, video, picture and stock views below all route to
    // onViewClicked, as the earlier click views do.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_er, "method 'onViewClicked'");
    unbinder.tvNoErView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_show, "method 'onViewClicked'");
    unbinder.flShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_produce_price_supplier, "method 'onViewClicked'");
    unbinder.llProducePriceSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_produce_price_set, "method 'onViewClicked'");
    unbinder.llProducePriceSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_produce_price_set, "method 'onViewClicked'");
    unbinder.tvProducePriceSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_produce_price_supplier, "method 'onViewClicked'");
    unbinder.tvProducePriceSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_btn_del, "method 'onViewClicked'");
    unbinder.ivBtnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_icon, "method 'onViewClicked'");
    unbinder.tvSelectIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_icon, "method 'onViewClicked'");
    unbinder.ivSelectIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video, "method 'onViewClicked'");
    unbinder.llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addpic, "method 'onViewClicked'");
    unbinder.tvAddpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_stock, "method 'onViewClicked'");
    unbinder.tvAddStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this Unbinder and call unbind when the views go away. Otherwise the
    // fragment keeps its references to them.
    return unbinder;
  }

  /**
   * bind calls this before any lookup. A subclass binder can override it to return its own
   * InnerUnbinder that clears extra views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and every view that received a listener, so those listeners can be removed
   * when the bindings are cleared.
   */
  protected static class InnerUnbinder<T extends GoodsAddFragment> implements Unbinder {
    /**
     * Set to null once unbinding finishes. A null value marks the bindings as already cleared.
     */
    private T target;

    /**
     * This field and the View fields below are set only by bind, once for each view that was given
     * a listener.
     */
    View tvRightBtn2View;

    View tvBunitView;

    View tvSunitView;

    View llSaveView;

    View llSaveaddView;

    View tgbtnGoodsUpdateStopuseView;

    View tvProducePriceView;

    View flProView;

    View tvTemaplateView;

    View tvCodeInfoListView;

    View tvNoEr2View;

    View llMoreView;

    View llBackView;

    View tvNoErView;

    View flShowView;

    View llProducePriceSupplierView;

    View llProducePriceSetView;

    View tvProducePriceSetView;

    View tvProducePriceSupplierView;

    View ivBtnDelView;

    View tvSelectIconView;

    View ivSelectIconView;

    View llVideoView;

    View tvAddpicView;

    View tvAddStockView;

    /**
     * Binding and clearing both depend on this target, which stays set until the first successful
     * unbind.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance fails here instead of acting on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is cleared only after unbind(target) returns. If that call throws part way
      // through, target is still set and unbind can be called again.
      unbind(target);
      target = null;
    }

    /**
     * Each listener holds the target, so removing the listeners breaks the chain from the views
     * back to the fragment. Nulling the fields lets the fragment release the views. When a view
     * has a listener, the listener is removed just before the matching field is nulled.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.tvCenter = null;
      target.tvSave = null;
      // The listener is removed through the unbinder's own reference, which stays valid even if
      // the fragment has already changed its field.
      tvRightBtn2View.setOnClickListener(null);
      target.tv_right_btn2 = null;
      target.met_packagecount = null;
      tvBunitView.setOnClickListener(null);
      target.tv_bunit = null;
      tvSunitView.setOnClickListener(null);
      target.tv_sunit = null;
      target.metProductNo = null;
      target.metProductName = null;
      target.metProductCostprice = null;
      target.metProductRetailprice = null;
      target.metProductTagprice = null;
      target.llProductAddMore = null;
      target.llProductMore = null;
      target.scrollView = null;
      llSaveView.setOnClickListener(null);
      target.llSave = null;
      llSaveaddView.setOnClickListener(null);
      target.llSaveadd = null;
      target.gv_colors = null;
      target.gv_sizes = null;
      target.gv_pro = null;
      target.etProductMemo = null;
      ((CompoundButton) tgbtnGoodsUpdateStopuseView).setOnCheckedChangeListener(null);
      target.tgbtnGoodsUpdateStopuse = null;
      // These two fields are plain Views with no listeners, so nulling them is enough.
      target.v_color_size = null;
      target.fl_color = null;
      target.v_colorsize_show = null;
      target.ll_sku = null;
      target.ll_root = null;
      target.ll_bottom = null;
      tvProducePriceView.setOnClickListener(null);
      target.tv_produce_price = null;
      flProView.setOnClickListener(null);
      target.fl_pro = null;
      target.tvCreatetime = null;
      target.tvUptime = null;
      target.ll_temaplate = null;
      tvTemaplateView.setOnClickListener(null);
      target.tv_temaplate = null;
      tvCodeInfoListView.setOnClickListener(null);
      target.tv_CodeInfoList = null;
      target.ll_show_pic = null;
      target.met_gbcod = null;
      tvNoEr2View.setOnClickListener(null);
      target.tv_no_er2 = null;
      target.rl_pic = null;
      // These views were never stored on the target, so only their click listeners need removing.
      llMoreView.setOnClickListener(null);
      llBackView.setOnClickListener(null);
      tvNoErView.setOnClickListener(null);
      flShowView.setOnClickListener(null);
      llProducePriceSupplierView.setOnClickListener(null);
      llProducePriceSetView.setOnClickListener(null);
      tvProducePriceSetView.setOnClickListener(null);
      tvProducePriceSupplierView.setOnClickListener(null);
      ivBtnDelView.setOnClickListener(null);
      tvSelectIconView.setOnClickListener(null);
      ivSelectIconView.setOnClickListener(null);
      llVideoView.setOnClickListener(null);
      tvAddpicView.setOnClickListener(null);
      // This is the last listener set in bind. After it returns, no view still holds a listener
      // that points to the target.
      tvAddStockView.setOnClickListener(null);
    }
  }
}
