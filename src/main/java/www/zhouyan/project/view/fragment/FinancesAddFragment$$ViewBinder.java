/*
 * Binds a FinancesAddFragment to its inflated layout. bind looks up each required view by id from
 * the source, casts it into the matching fragment field, and attaches listeners that forward
 * toggle changes and debounced clicks to the fragment's handlers. The returned InnerUnbinder
 * records every view that got a listener, so that unbind can detach those listeners and null the
 * fields. unbind may be called only once for each bind.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class FinancesAddFragment$$ViewBinder<T extends FinancesAddFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookups so each view that receives a listener can be
    // recorded on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source; the quoted description names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.met_name, "field 'metName'");
    target.metName = finder.castView(view, R.id.met_name, "field 'metName'");
    view = finder.findRequiredView(source, R.id.met_no, "field 'met_no'");
    target.met_no = finder.castView(view, R.id.met_no, "field 'met_no'");
    view = finder.findRequiredView(source, R.id.tgbtn_goods_update_stopuse, "field 'tgbtnGoodsUpdateStopuse' and method 'tgbtn_goods_update_stopOnCheckedChanged'");
    target.tgbtnGoodsUpdateStopuse = finder.castView(view, R.id.tgbtn_goods_update_stopuse, "field 'tgbtnGoodsUpdateStopuse'");
    // The view is kept on the unbinder because unbind must remove this checked-change listener,
    // not just null the field.
    unbinder.tgbtnGoodsUpdateStopuseView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          // Forwards the new checked state to the fragment, which writes it straight into the
          // record being edited.
          target.tgbtn_goods_update_stopOnCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.et_memo, "field 'metremark'");
    target.metremark = finder.castView(view, R.id.et_memo, "field 'metremark'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSaveView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so one tap on save cannot start two
    // confirmation flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save, delete and back all share onViewClicked; the handler tells them apart by the clicked
    // view's id.
    view = finder.findRequiredView(source, R.id.ll_del, "field 'll_del' and method 'onViewClicked'");
    target.ll_del = finder.castView(view, R.id.ll_del, "field 'll_del'");
    unbinder.llDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_stop, "field 'll_stop'");
    target.ll_stop = finder.castView(view, R.id.ll_stop, "field 'll_stop'");
    // Back has no fragment field, only a click listener, so the unbinder's reference is the only
    // one that can clear it later.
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
   * Protected so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind and the views whose listeners must be removed. A null
   * target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends FinancesAddFragment> implements Unbinder {
    private T target;

    View tgbtnGoodsUpdateStopuseView;

    View llSaveView;

    View llDelView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing, because target was set to null
      // by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is detached through the stored view before the matching field is nulled. The
     * back view has no field, so only its listener is cleared.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.toolbar = null;
      target.metName = null;
      target.met_no = null;
      ((CompoundButton) tgbtnGoodsUpdateStopuseView).setOnCheckedChangeListener(null);
      target.tgbtnGoodsUpdateStopuse = null;
      target.metremark = null;
      target.scrollView = null;
      llSaveView.setOnClickListener(null);
      target.llSave = null;
      llDelView.setOnClickListener(null);
      target.ll_del = null;
      target.ll_root = null;
      target.ll_bottom = null;
      target.ll_stop = null;
      llBackView.setOnClickListener(null);
    }
  }
}
