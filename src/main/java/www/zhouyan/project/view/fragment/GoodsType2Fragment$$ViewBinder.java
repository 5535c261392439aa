/*
 * Binds GoodsType2Fragment's views to its fields and sends clicks from six views to its one
 * onViewClicked handler, then undoes that binding on request. bind looks up each required view by
 * id in the source, casts it into the target's field, and for each clickable view also keeps the
 * view in an InnerUnbinder so its listener can be removed later. The returned InnerUnbinder holds
 * the target until unbind is called; a second call throws. createUnbinder is the point where a
 * subclass can supply its own unbinder.
 */
package www.zhouyan.project.view.fragment;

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

public class GoodsType2Fragment$$ViewBinder<T extends www.zhouyan.project.view.fragment.GoodsType2Fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error if the id is not found in the source; the description
    // string only names the binding in that error.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.tvSaveView = view;
    // Every clickable view gets its own debounced listener, but all of them forward to the same
    // onViewClicked, which then picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.met_type_name, "field 'met_type_name' and method 'onViewClicked'");
    target.met_type_name = finder.castView(view, R.id.met_type_name, "field 'met_type_name'");
    unbinder.metTypeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type2, "field 'tvType2' and method 'onViewClicked'");
    target.tvType2 = finder.castView(view, R.id.tv_type2, "field 'tvType2'");
    unbinder.tvType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onViewClicked'");
    target.tv_del = finder.castView(view, R.id.tv_del, "field 'tv_del'");
    unbinder.tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = finder.castView(view, R.id.ll_type, "field 'llType'");
    // ll_back and tv_save_pro have no field on the fragment and are bound only for clicks, so the
    // unbinder's fields are the only references kept to them.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save_pro, "method 'onViewClicked'");
    unbinder.tvSaveProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an InnerUnbinder subclass that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the clickable views because unbind must detach their listeners, and two of them are
   * never stored on the target.
   */
  protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.GoodsType2Fragment> implements Unbinder {
    private T target;

    View tvSaveView;

    View metTypeNameView;

    View tvType2View;

    View tvDelView;

    View backView;

    View tvSaveProView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so this check turns a repeated unbind into
      // an exception instead of a second clearing pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field and click listener set in bind, so the fragment stops holding views
     * and the views stop calling back into the fragment.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      target.toolbar = null;
      metTypeNameView.setOnClickListener(null);
      target.met_type_name = null;
      tvType2View.setOnClickListener(null);
      target.tvType2 = null;
      tvDelView.setOnClickListener(null);
      target.tv_del = null;
      target.llType = null;
      backView.setOnClickListener(null);
      tvSaveProView.setOnClickListener(null);
    }
  }
}
