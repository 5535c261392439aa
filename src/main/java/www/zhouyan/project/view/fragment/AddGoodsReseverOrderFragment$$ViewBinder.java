/*
 * Connects an AddGoodsReseverOrderFragment to its inflated layout and later disconnects it. bind
 * looks up each view by resource id from the given source, casts it into the matching fragment
 * field, and attaches click listeners that call the fragment's onViewClicked or addNum. bind
 * returns an InnerUnbinder that keeps the fragment and every view that got a listener. Calling
 * unbind on it once clears those listeners and nulls the fragment's view fields. bind must run
 * after the layout exists. unbind must run at most once, and the fragment's view fields must not
 * be used after it.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.gridview.GridViewInListView;
import www.zhouyan.project.widget.listview.ListViewInScrollView;

/**
 * Binder for AddGoodsReseverOrderFragment and its subclasses; the bound type T lets the same
 * lookups fill the fields a subclass inherits.
 */
public class AddGoodsReseverOrderFragment$$ViewBinder<T extends AddGoodsReseverOrderFragment>
        implements ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order and stops at the first id that is missing or of the wrong
   * type. In that case no unbinder is returned, and fields assigned before the failure stay set on
   * the target.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so that each view given a listener below can be stored in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the source. The
    // quoted text names the field in that failure message, so a missing view is reported as, for
    // example, field 'tvCenter'.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    // castView converts the view to the declared type of the target field and reports the same
    // field name if the view is of another type.
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The message names both the field and the handler because this one view fills a field and
    // also receives a click listener.
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2' and method 'onViewClicked'");
    target.tv_right_btn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    // Kept on the unbinder as well as the fragment, so the listener can still be removed later
    // through this reference.
    unbinder.tvRightBtn2View = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // dispatched. A quick double tap therefore reaches onViewClicked only once, and the view
    // passed in lets the handler tell which of its many sources was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_oval, "field 'ivOval' and method 'onViewClicked'");
    target.ivOval = finder.castView(view, R.id.iv_oval, "field 'ivOval'");
    unbinder.ivOvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount' and method 'onViewClicked'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    unbinder.tvAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_amount2, "field 'tvAmount2'");
    target.tvAmount2 = finder.castView(view, R.id.tv_amount2, "field 'tvAmount2'");
    // The layout id gv_pro fills the field named listView, so searching for the field name alone
    // will not find this id.
    view = finder.findRequiredView(source, R.id.gv_pro, "field 'listView'");
    target.listView = finder.castView(view, R.id.gv_pro, "field 'listView'");
    view = finder.findRequiredView(source, R.id.explv_in, "field 'explvIn'");
    target.explvIn = finder.castView(view, R.id.explv_in, "field 'explvIn'");
    view = finder.findRequiredView(source, R.id.tv_num_amout, "field 'tvNumAmout'");
    target.tvNumAmout = finder.castView(view, R.id.tv_num_amout, "field 'tvNumAmout'");
    view = finder.findRequiredView(source, R.id.ll_requst_blue, "field 'llRequstBlue' and method 'onViewClicked'");
    target.llRequstBlue = finder.castView(view, R.id.ll_requst_blue, "field 'llRequstBlue'");
    unbinder.llRequstBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pro_num, "field 'tv_pro_num'");
    target.tv_pro_num = finder.castView(view, R.id.tv_pro_num, "field 'tv_pro_num'");
    view = finder.findRequiredView(source, R.id.tv_sizecolorname, "field 'tv_sizecolorname'");
    target.tv_sizecolorname = finder.castView(view, R.id.tv_sizecolorname, "field 'tv_sizecolorname'");
    view = finder.findRequiredView(source, R.id.tv_page, "field 'tv_page'");
    target.tv_page = finder.castView(view, R.id.tv_page, "field 'tv_page'");
    view = finder.findRequiredView(source, R.id.tv_page2, "field 'tv_page2'");
    target.tv_page2 = finder.castView(view, R.id.tv_page2, "field 'tv_page2'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view = finder.findRequiredView(source, R.id.ll_size2, "field 'll_size2'");
    target.ll_size2 = finder.castView(view, R.id.ll_size2, "field 'll_size2'");
    view = finder.findRequiredView(source, R.id.tv_show_stock, "field 'tv_show_stock'");
    target.tv_show_stock = finder.castView(view, R.id.tv_show_stock, "field 'tv_show_stock'");
    view = finder.findRequiredView(source, R.id.ll_show_tgb, "field 'll_show_tgb'");
    target.ll_show_tgb = finder.castView(view, R.id.ll_show_tgb, "field 'll_show_tgb'");
    view = finder.findRequiredView(source, R.id.tgbtn_add_num, "field 'tgbtn_add_num'");
    target.tgbtn_add_num = finder.castView(view, R.id.tgbtn_add_num, "field 'tgbtn_add_num'");
    // This is the only view whose clicks go to addNum instead of the shared onViewClicked handler.
    view = finder.findRequiredView(source, R.id.iv_add_num, "field 'iv_add_num' and method 'addNum'");
    target.iv_add_num = finder.castView(view, R.id.iv_add_num, "field 'iv_add_num'");
    unbinder.ivAddNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addNum(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_show_tgb2, "field 'll_show_tgb2'");
    target.ll_show_tgb2 = finder.castView(view, R.id.ll_show_tgb2, "field 'll_show_tgb2'");
    view = finder.findRequiredView(source, R.id.iv_price, "field 'iv_price' and method 'onViewClicked'");
    target.iv_price = finder.castView(view, R.id.iv_price, "field 'iv_price'");
    unbinder.ivPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_package, "field 'll_package'");
    target.ll_package = finder.castView(view, R.id.ll_package, "field 'll_package'");
    view = finder.findRequiredView(source, R.id.tv_jian, "field 'tv_jian' and method 'onViewClicked'");
    target.tv_jian = finder.castView(view, R.id.tv_jian, "field 'tv_jian'");
    unbinder.tvJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_packagecount, "field 'tv_packagecount'");
    target.tv_packagecount = finder.castView(view, R.id.tv_packagecount, "field 'tv_packagecount'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.tv_editor, "field 'tv_editor' and method 'onViewClicked'");
    target.tv_editor = finder.castView(view, R.id.tv_editor, "field 'tv_editor'");
    unbinder.tvEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_editor2, "field 'tv_editor2'");
    target.tv_editor2 = finder.castView(view, R.id.tv_editor2, "field 'tv_editor2'");
    // From here on, views are bound only for clicks and have no fragment field. The stored
    // unbinder reference is the only handle this binder keeps for removing their listeners.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_num, "method 'onViewClicked'");
    unbinder.tvAddNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    unbinder.tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recede, "method 'onViewClicked'");
    unbinder.tvRecedeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_num2, "method 'onViewClicked'");
    unbinder.tvAddNum2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add2, "method 'onViewClicked'");
    unbinder.tvAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recede2, "method 'onViewClicked'");
    unbinder.tvRecede2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder to release the bindings; nothing else here holds it.
    return unbinder;
  }

  /**
   * Overridable hook, so a binder for a fragment subclass can return a subclass of InnerUnbinder
   * that also clears the subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment, plus each view that received a listener, until unbind is called.
   */
  protected static class InnerUnbinder<T extends AddGoodsReseverOrderFragment> implements Unbinder {
    private T target;

    /**
     * Each of the fields below is set in bind right before that view's listener is attached, and
     * is read only in unbind(T) to detach it.
     */
    View tvRightBtn2View;

    View ivOvalView;

    View tvAmountView;

    View llRequstBlueView;

    View ivAddNumView;

    View ivPriceView;

    View tvJianView;

    View tvEditorView;

    View llBackView;

    View tvAddNumView;

    View tvAddView;

    View tvRecedeView;

    View tvAddNum2View;

    View tvAdd2View;

    View tvRecede2View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The null check makes a second call fail instead of silently doing nothing. Because target is
     * cleared only after unbind(target) returns, an exception in the clearing step leaves the
     * bindings still marked as active.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each clicked view the listener is cleared before its field is nulled. Views without a
     * fragment field, such as ll_back and tv_add, only lose their listeners at the end. Once this
     * returns, fragment code that reads any of these fields gets null.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      // The stored view is used rather than target.tv_right_btn2, so the listener is removed from
      // the view bind actually found even if the fragment has reassigned its field since.
      tvRightBtn2View.setOnClickListener(null);
      target.tv_right_btn2 = null;
      target.toolbar = null;
      ivOvalView.setOnClickListener(null);
      target.ivOval = null;
      target.tvName = null;
      tvAmountView.setOnClickListener(null);
      target.tvAmount = null;
      target.tvAmount2 = null;
      target.listView = null;
      target.explvIn = null;
      target.tvNumAmout = null;
      llRequstBlueView.setOnClickListener(null);
      target.llRequstBlue = null;
      target.tv_pro_num = null;
      target.tv_sizecolorname = null;
      target.tv_page = null;
      target.tv_page2 = null;
      target.tv_all = null;
      target.ll_size2 = null;
      target.tv_show_stock = null;
      target.ll_show_tgb = null;
      target.tgbtn_add_num = null;
      ivAddNumView.setOnClickListener(null);
      target.iv_add_num = null;
      target.ll_show_tgb2 = null;
      ivPriceView.setOnClickListener(null);
      target.iv_price = null;
      target.ll_package = null;
      tvJianView.setOnClickListener(null);
      target.tv_jian = null;
      target.tv_packagecount = null;
      target.ll_root = null;
      target.ll_bottom = null;
      tvEditorView.setOnClickListener(null);
      target.tv_editor = null;
      target.tv_editor2 = null;
      // These seven views were never stored on the fragment, so clearing the listener is the only
      // cleanup they need.
      llBackView.setOnClickListener(null);
      tvAddNumView.setOnClickListener(null);
      tvAddView.setOnClickListener(null);
      tvRecedeView.setOnClickListener(null);
      tvAddNum2View.setOnClickListener(null);
      tvAdd2View.setOnClickListener(null);
      tvRecede2View.setOnClickListener(null);
    }
  }
}
