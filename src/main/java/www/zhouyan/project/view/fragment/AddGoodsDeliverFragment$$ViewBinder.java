/*
 * Binds the fragment's layout views into its fields by id and sends clicks from ten of them to its
 * single onViewClicked method. bind walks the ids in a fixed sequence, casting each view to its
 * field's type. As it goes, it records every view that gets a click listener in an InnerUnbinder,
 * which it returns. Calling unbind on that object detaches each recorded listener and nulls the
 * fragment's fields, and it may be called only once.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
 * T is bounded by the fragment so this code can write its package-private view fields and call
 * onViewClicked directly.
 */
public class AddGoodsDeliverFragment$$ViewBinder<T extends AddGoodsDeliverFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be stored in it the moment its listener
    // is attached.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not of the field's type; the quoted description names the member in either error.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept on the unbinder because unbind nulls target.llBack but still needs the view itself to
    // remove this listener.
    unbinder.llBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick; every
    // clickable view here shares the one onViewClicked method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_oval, "field 'ivOval' and method 'onViewClicked'");
    target.ivOval = finder.castView(view, R.id.iv_oval, "field 'ivOval'");
    unbinder.ivOvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_packagecount, "field 'tv_packagecount'");
    target.tv_packagecount = finder.castView(view, R.id.tv_packagecount, "field 'tv_packagecount'");
    view = finder.findRequiredView(source, R.id.tgbtn_package, "field 'tgbtnPackage'");
    target.tgbtnPackage = finder.castView(view, R.id.tgbtn_package, "field 'tgbtnPackage'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    // The id gv_pro is bound to the field named listView.
    view = finder.findRequiredView(source, R.id.gv_pro, "field 'listView'");
    target.listView = finder.castView(view, R.id.gv_pro, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_sizecolorname, "field 'tv_sizecolorname'");
    target.tv_sizecolorname = finder.castView(view, R.id.tv_sizecolorname, "field 'tv_sizecolorname'");
    view = finder.findRequiredView(source, R.id.tv_show_stock, "field 'tvShowStock'");
    target.tvShowStock = finder.castView(view, R.id.tv_show_stock, "field 'tvShowStock'");
    view = finder.findRequiredView(source, R.id.tv_editor, "field 'tvEditor'");
    target.tvEditor = finder.castView(view, R.id.tv_editor, "field 'tvEditor'");
    view = finder.findRequiredView(source, R.id.tv_recede, "field 'tvRecede' and method 'onViewClicked'");
    target.tvRecede = finder.castView(view, R.id.tv_recede, "field 'tvRecede'");
    unbinder.tvRecedeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_num, "field 'tvAddNum' and method 'onViewClicked'");
    target.tvAddNum = finder.castView(view, R.id.tv_add_num, "field 'tvAddNum'");
    unbinder.tvAddNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    unbinder.tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_page, "field 'tv_page'");
    target.tv_page = finder.castView(view, R.id.tv_page, "field 'tv_page'");
    view = finder.findRequiredView(source, R.id.ll_size, "field 'llSize'");
    target.llSize = finder.castView(view, R.id.ll_size, "field 'llSize'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_recede2, "field 'tvRecede2' and method 'onViewClicked'");
    target.tvRecede2 = finder.castView(view, R.id.tv_recede2, "field 'tvRecede2'");
    unbinder.tvRecede2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_num2, "field 'tvAddNum2' and method 'onViewClicked'");
    target.tvAddNum2 = finder.castView(view, R.id.tv_add_num2, "field 'tvAddNum2'");
    unbinder.tvAddNum2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add2, "field 'tv_add2' and method 'onViewClicked'");
    target.tv_add2 = finder.castView(view, R.id.tv_add2, "field 'tv_add2'");
    unbinder.tvAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_page2, "field 'tv_page2'");
    target.tv_page2 = finder.castView(view, R.id.tv_page2, "field 'tv_page2'");
    view = finder.findRequiredView(source, R.id.ll_size2, "field 'll_size2'");
    target.ll_size2 = finder.castView(view, R.id.ll_size2, "field 'll_size2'");
    view = finder.findRequiredView(source, R.id.explv_in, "field 'explvIn'");
    target.explvIn = finder.castView(view, R.id.explv_in, "field 'explvIn'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    // bottom is typed as a plain View, so it is assigned without castView.
    target.bottom = view;
    view = finder.findRequiredView(source, R.id.tv_pro_num, "field 'tv_pro_num'");
    target.tv_pro_num = finder.castView(view, R.id.tv_pro_num, "field 'tv_pro_num'");
    view = finder.findRequiredView(source, R.id.tv_num_amout, "field 'tv_num_amout'");
    target.tv_num_amout = finder.castView(view, R.id.tv_num_amout, "field 'tv_num_amout'");
    view = finder.findRequiredView(source, R.id.ll_requst_blue, "field 'llRequstBlue' and method 'onViewClicked'");
    target.llRequstBlue = finder.castView(view, R.id.ll_requst_blue, "field 'llRequstBlue'");
    unbinder.llRequstBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    // tv_jian has a click handler but no field, so the unbinder's tvJianView is the only reference
    // kept to it.
    view = finder.findRequiredView(source, R.id.tv_jian, "method 'onViewClicked'");
    unbinder.tvJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Nothing bound here is released until unbind runs on this returned object.
    return unbinder;
  }

  /**
   * Overridable hook: a subclass of this binder can return its own InnerUnbinder subclass, whose
   * protected unbind(T) may clear extra state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus each view that received a click listener; the final unbind() guards
   * against a second call, while the protected unbind(T) does the clearing.
   */
  protected static class InnerUnbinder<T extends AddGoodsDeliverFragment> implements Unbinder {
    /**
     * Set to null once unbound, which is how a repeated unbind is detected.
     */
    private T target;

    /**
     * Each View field below mirrors a clickable view found in bind, so its listener can still be
     * removed after the fragment's own field is cleared.
     */
    View llBackView;

    View ivOvalView;

    View tvRecedeView;

    View tvAddNumView;

    View tvAddView;

    View tvRecede2View;

    View tvAddNum2View;

    View tvAdd2View;

    View llRequstBlueView;

    View tvJianView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws IllegalStateException instead of touching already-nulled fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Follows the bind sequence; for each clickable view the listener is removed from the saved
     * view, then the fragment field is nulled.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvSave = null;
      target.toolbar = null;
      ivOvalView.setOnClickListener(null);
      target.ivOval = null;
      target.tvName = null;
      target.tv_packagecount = null;
      target.tgbtnPackage = null;
      target.llContent = null;
      target.listView = null;
      target.tv_sizecolorname = null;
      target.tvShowStock = null;
      target.tvEditor = null;
      tvRecedeView.setOnClickListener(null);
      target.tvRecede = null;
      tvAddNumView.setOnClickListener(null);
      target.tvAddNum = null;
      tvAddView.setOnClickListener(null);
      target.tvAdd = null;
      target.tv_page = null;
      target.llSize = null;
      target.tvAll = null;
      tvRecede2View.setOnClickListener(null);
      target.tvRecede2 = null;
      tvAddNum2View.setOnClickListener(null);
      target.tvAddNum2 = null;
      tvAdd2View.setOnClickListener(null);
      target.tv_add2 = null;
      target.tv_page2 = null;
      target.ll_size2 = null;
      target.explvIn = null;
      target.scrollView = null;
      target.bottom = null;
      target.tv_pro_num = null;
      target.tv_num_amout = null;
      llRequstBlueView.setOnClickListener(null);
      target.llRequstBlue = null;
      target.llBottom = null;
      target.ll_root = null;
      // tv_jian only needs its listener removed, having no field on the target.
      tvJianView.setOnClickListener(null);
    }
  }
}
