/*
 * Wires the views of an AddGoodsInInventoryFragment layout into the fragment's fields and click
 * handlers, and later takes that wiring apart. bind looks up each view by resource id through the
 * Finder, casts it into the matching target field, and for tappable views installs a
 * DebouncingOnClickListener that forwards to target.onViewClicked or, for one view, target.addNum.
 * Each view given a listener is also stored on an InnerUnbinder, created before any lookup, so
 * that unbind can detach those listeners later. The Unbinder returned by bind is meant to be
 * called once; a second call throws IllegalStateException.
 */
package www.zhouyan.project.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

/**
 * T may be the fragment or any subclass of it, so one binder serves them all as long as they keep
 * these fields and handlers.
 */
public class AddGoodsInInventoryFragment$$ViewBinder<T extends AddGoodsInInventoryFragment>
    implements ViewBinder<T> {
  /**
   * source is whatever the Finder searches for the ids; findRequiredView fails rather than return
   * null when an id is absent, and the quoted text names the field or method in that failure.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before the first lookup so each listener view can be recorded on it the
    // moment it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One scratch variable is reused for every lookup; after each block it holds the view just
    // found, which is what the listener and unbinder fields capture.
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The description names both a field and a method because this view is stored in a field and
    // also gets a click listener.
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2' and method 'onViewClicked'");
    target.tv_right_btn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    // The unbinder keeps its own reference because unbind nulls the target field, and the listener
    // must still be detachable through this reference.
    unbinder.rightBtn2View = view;
    // The debouncing listener drops repeat taps that arrive before the previous one has been let
    // through, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves many views, so it gets the tapped view as p0 and must tell the views
        // apart by it; target is final so the anonymous class can capture it.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_oval, "field 'ivOval' and method 'onViewClicked'");
    target.ivOval = finder.castView(view, R.id.iv_oval, "field 'ivOval'");
    unbinder.ivOvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount' and method 'onViewClicked'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    unbinder.tvAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_amount2, "field 'tvAmount2'");
    target.tvAmount2 = finder.castView(view, R.id.tv_amount2, "field 'tvAmount2'");
    // Field and id names differ here: listView is filled from gv_pro; castView converts to the
    // field's declared type, so a layout whose view has another type fails at this line.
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
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pro_num, "field 'tv_pro_num'");
    target.tv_pro_num = finder.castView(view, R.id.tv_pro_num, "field 'tv_pro_num'");
    view = finder.findRequiredView(source, R.id.tv_editor, "field 'tv_editor' and method 'onViewClicked'");
    target.tv_editor = finder.castView(view, R.id.tv_editor, "field 'tv_editor'");
    unbinder.tvEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_editor2, "field 'tv_editor2'");
    target.tv_editor2 = finder.castView(view, R.id.tv_editor2, "field 'tv_editor2'");
    view = finder.findRequiredView(source, R.id.ll_amount, "field 'll_amount'");
    target.ll_amount = finder.castView(view, R.id.ll_amount, "field 'll_amount'");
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
    // This is the only view routed to addNum instead of onViewClicked, so renaming or removing
    // addNum affects only this tap.
    view = finder.findRequiredView(source, R.id.iv_add_num, "field 'iv_add_num' and method 'addNum'");
    target.iv_add_num = finder.castView(view, R.id.iv_add_num, "field 'iv_add_num'");
    unbinder.ivAddNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNum(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_packagecount, "field 'tv_packagecount'");
    target.tv_packagecount = finder.castView(view, R.id.tv_packagecount, "field 'tv_packagecount'");
    view = finder.findRequiredView(source, R.id.tv_jian, "field 'tv_jian' and method 'onViewClicked'");
    target.tv_jian = finder.castView(view, R.id.tv_jian, "field 'tv_jian'");
    unbinder.tvJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_package, "field 'll_package'");
    target.ll_package = finder.castView(view, R.id.ll_package, "field 'll_package'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_show_tgb2, "field 'll_show_tgb2'");
    target.ll_show_tgb2 = finder.castView(view, R.id.ll_show_tgb2, "field 'll_show_tgb2'");
    // ll_back has no field on the fragment; the unbinder's reference is the only one kept, used
    // solely to remove its listener.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like ll_back, the remaining views only get a listener, so bind touches no fragment field for
    // them.
    view = finder.findRequiredView(source, R.id.tv_add_num, "method 'onViewClicked'");
    unbinder.tvAddNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    unbinder.tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recede, "method 'onViewClicked'");
    unbinder.tvRecedeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_num2, "method 'onViewClicked'");
    unbinder.tvAddNum2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add2, "method 'onViewClicked'");
    unbinder.tvAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recede2, "method 'onViewClicked'");
    unbinder.tvRecede2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this Unbinder; without it the listeners set above cannot be detached
    // through this class.
    return unbinder;
  }

  /**
   * Subclass binders can override this to return an InnerUnbinder subclass that also clears fields
   * they add.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target plus every view that received a listener; a null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends AddGoodsInInventoryFragment> implements Unbinder {
    private T target;

    /**
     * These view fields are package-private so bind can assign them directly; they are set only
     * for views that got a click listener.
     */
    View rightBtn2View;

    View ivOvalView;

    View tvAmountView;

    View llRequstBlueView;

    View tvEditorView;

    View ivAddNumView;

    View tvJianView;

    View llBackView;

    View tvAddNumView;

    View tvAddView;

    View tvRecedeView;

    View tvAddNum2View;

    View tvAdd2View;

    View tvRecede2View;

    /**
     * The target passed here is the same object bind fills, so unbind clears exactly what bind
     * set.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise pass a null target to the
      // field-clearing method.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing happens before target is nulled, so if clearing throws, target stays set and the
      // state is not marked cleared.
      unbind(target);
      target = null;
    }

    /**
     * Nulls every fragment field bind assigned and detaches every listener bind installed; the
     * view references held on the unbinder itself are left in place.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      // The listener is removed through the unbinder's reference and the matching fragment field
      // is nulled right after, keeping listener and field cleanup side by side.
      rightBtn2View.setOnClickListener(null);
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
      tvEditorView.setOnClickListener(null);
      target.tv_editor = null;
      target.tv_editor2 = null;
      target.ll_amount = null;
      target.tv_sizecolorname = null;
      target.tv_page = null;
      target.tv_page2 = null;
      target.tv_all = null;
      target.ll_size2 = null;
      target.tv_show_stock = null;
      target.ll_show_tgb = null;
      target.tgbtn_add_num = null;
      // This view's listener forwarded to addNum; detaching it works the same way as for the
      // onViewClicked views.
      ivAddNumView.setOnClickListener(null);
      target.iv_add_num = null;
      target.tv_packagecount = null;
      tvJianView.setOnClickListener(null);
      target.tv_jian = null;
      target.ll_package = null;
      target.ll_root = null;
      target.ll_show_tgb2 = null;
      // For the listener-only views there is no fragment field to null, so detaching the listener
      // is all the cleanup they need.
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
