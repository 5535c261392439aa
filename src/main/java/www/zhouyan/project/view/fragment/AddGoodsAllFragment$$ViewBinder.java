/*
 * Binds the views of an AddGoodsAllFragment layout into the fragment's fields and wires their
 * click handlers, then undoes both on request. bind looks up each id under source, casts it into
 * the matching target field, and for clickable ids attaches a debouncing listener that forwards to
 * target.onViewClicked, or to target.addNum for iv_add_num. Every view given a listener is also
 * kept in the returned InnerUnbinder, whose unbind later detaches those listeners and nulls the
 * fragment's fields. Fields are usable only after bind returns, and each returned unbinder may be
 * unbound only once.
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
 * The type bound lets the same binder serve AddGoodsAllFragment and its subclasses, since it only
 * touches fields and methods declared on the fragment.
 */
public class AddGoodsAllFragment$$ViewBinder<T extends AddGoodsAllFragment> implements ViewBinder<T> {
  /**
   * source is the object views are searched in, and finder decides how to search it. Any id absent
   * from the layout makes findRequiredView throw, so bind either fills every listed field or fails
   * partway.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as soon as its listener is
    // attached; createUnbinder is a hook a subclass can override to return its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description only feeds the error message when the lookup or cast fails; it names
    // the field, and any bound method, that needed this id.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    // castView converts the found View to the declared type of tvCenter, so a layout element of
    // another type fails here rather than later in the fragment.
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2' and method 'onViewClicked'");
    target.tv_right_btn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    // The view is kept on the unbinder, not only in the fragment field, so unbind can still reach
    // it to clear its listener after the field is nulled.
    unbinder.tvRightBtn2View = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so a quick double
    // tap on this or another such view reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All clickable ids except iv_add_num share this one handler; the fragment must tell them
        // apart by the id of the View passed in.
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
    // The id gv_pro is stored in the field listView; the id and field names differ, so search by
    // id when tracing this view in the layout.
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
    // This is the only view routed to addNum instead of onViewClicked.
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
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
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
    // From here on the views have no field on the fragment; they are looked up only to attach a
    // listener, so the unbinder field is the sole reference used to detach it.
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
    // The returned unbinder now holds the target and the fifteen views that have listeners.
    return unbinder;
  }

  /**
   * Hands back the base unbinder; a subclass binder can return an InnerUnbinder subclass that also
   * clears fields it binds itself.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds exactly the state bind recorded: the target, plus one View per listener attached,
   * including the seven listener-only views that have no fragment field.
   */
  protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.AddGoodsAllFragment> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a second call is detected.
     */
    private T target;

    /**
     * Package-private so the enclosing binder can assign it directly during bind; stays null until
     * bind reaches the matching id.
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

    /**
     * Protected so only the binder or a subclass creates it, always paired with the target it will
     * clear.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the single-use check and the clearing of target cannot be bypassed by a subclass;
     * extra clean-up belongs in unbind(T).
     */
    @Override
    public final void unbind() {
      // Guards double unbind: the first call nulls target, so any second call throws instead of
      // running the clearing steps on a stale fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Runs the per-field clearing before target is dropped, since unbind(T) needs the fragment
      // reference to null its fields.
      unbind(target);
      target = null;
    }

    /**
     * Reverses bind field by field: listeners are removed from stored views and every fragment
     * field bind assigned is set back to null. Because bind either finishes or throws, a completed
     * bind leaves every stored view non-null here.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      // Removing the listener drops the anonymous class's reference to target, so a view that
      // outlives this unbind no longer keeps the fragment reachable.
      tvRightBtn2View.setOnClickListener(null);
      target.tv_right_btn2 = null;
      target.toolbar = null;
      ivOvalView.setOnClickListener(null);
      target.ivOval = null;
      target.tvName = null;
      tvAmountView.setOnClickListener(null);
      target.tvAmount = null;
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
      target.ll_content = null;
      target.ll_bottom = null;
      tvEditorView.setOnClickListener(null);
      target.tv_editor = null;
      // The views from here down have no fragment field to clear; only their listeners are
      // removed.
      llBackView.setOnClickListener(null);
      tvAddNumView.setOnClickListener(null);
      tvAddView.setOnClickListener(null);
      tvRecedeView.setOnClickListener(null);
      tvAddNum2View.setOnClickListener(null);
      tvAdd2View.setOnClickListener(null);
      // After this line the fragment holds no view from this binding; binding again needs a fresh
      // call to bind.
      tvRecede2View.setOnClickListener(null);
    }
  }
}
