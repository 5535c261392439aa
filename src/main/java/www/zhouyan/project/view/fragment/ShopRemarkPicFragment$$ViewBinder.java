/*
 * Connects ShopRemarkPicFragment's annotated fields and click handler to views under a given root,
 * and undoes this later. bind finds each view by id, casts it into the matching field, and gives
 * each of the five clickable ids a debouncing listener that forwards to onViewClicked. Those
 * clickable views are kept in the returned InnerUnbinder. unbind detaches the listeners and nulls
 * the fields; it works once, and a second call throws because target is already cleared.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class ShopRemarkPicFragment$$ViewBinder<T extends ShopRemarkPicFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so every id listed
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The view is kept on the unbinder so that its click listener can still be removed after the
    // target field has been nulled.
    unbinder.tvSaveView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap finishes
    // the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    unbinder.ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    unbinder.tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cet_name, "field 'cetName'");
    target.cetName = finder.castView(view, R.id.cet_name, "field 'cetName'");
    view = finder.findRequiredView(source, R.id.cet_num, "field 'cet_num'");
    target.cet_num = finder.castView(view, R.id.cet_num, "field 'cet_num'");
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back has no field in the fragment; it is looked up only to attach the click handler, so
    // the unbinder holds the only reference to it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A separate factory method lets a subclass binder supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShopRemarkPicFragment> implements Unbinder {
    private T target;

    View tvSaveView;

    View ivAddView;

    View tvAddView;

    View llSaveView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice, since target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the stored views, not through the target fields. This also
     * covers ll_back, which has no field.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.tvCenter = null;
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      ivAddView.setOnClickListener(null);
      target.ivAdd = null;
      tvAddView.setOnClickListener(null);
      target.tvAdd = null;
      target.cetName = null;
      target.cet_num = null;
      llSaveView.setOnClickListener(null);
      target.llSave = null;
      llBackView.setOnClickListener(null);
    }
  }
}
