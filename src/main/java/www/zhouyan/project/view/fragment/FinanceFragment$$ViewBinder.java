/*
 * Binds FinanceFragment's view fields from a layout source by id and clears them again later. bind
 * looks up each required view through the Finder, casts it to the field's type and assigns it,
 * then returns an InnerUnbinder that holds the target. Calling unbind on that object nulls every
 * field and works only once.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

/**
 * Each lookup uses findRequiredView, so a layout missing one of these ids fails the whole bind
 * instead of leaving a null field; castView fails the same way when a view has an unexpected type.
 */
public class FinanceFragment$$ViewBinder<T extends www.zhouyan.project.view.fragment.FinanceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the target field and is used in the error message when the view
    // is missing or has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = (TextView) finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view = (View) finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
    target.ll_back = (TextView) finder.castView(view, R.id.ll_back, "field 'll_back'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_cname, "field 'tvCname'");
    target.tvCname = (TextView) finder.castView(view, R.id.tv_cname, "field 'tvCname'");
    view = (View) finder.findRequiredView(source, R.id.iv_show, "field 'ivShow'");
    target.ivShow = (ImageView) finder.castView(view, R.id.iv_show, "field 'ivShow'");
    view = (View) finder.findRequiredView(source, R.id.tv_isOffline, "field 'tv_isOffline'");
    target.tv_isOffline = (TextView) finder.castView(view, R.id.tv_isOffline, "field 'tv_isOffline'");
    view = (View) finder.findRequiredView(source, R.id.ll_setting, "field 'll_setting'");
    target.ll_setting = (TextView) finder.castView(view, R.id.ll_setting, "field 'll_setting'");
    view = (View) finder.findRequiredView(source, R.id.ll_print, "field 'll_print'");
    target.ll_print = (TextView) finder.castView(view, R.id.ll_print, "field 'll_print'");
    view = (View) finder.findRequiredView(source, R.id.ll_show3, "field 'll_show3'");
    target.ll_show3 = (TextView) finder.castView(view, R.id.ll_show3, "field 'll_show3'");
    view = (View) finder.findRequiredView(source, R.id.ll_exit, "field 'll_exit'");
    target.ll_exit = (TextView) finder.castView(view, R.id.ll_exit, "field 'll_exit'");
    view = (View) finder.findRequiredView(source, R.id.ll_ys, "field 'll_ys'");
    target.ll_ys = (TextView) finder.castView(view, R.id.ll_ys, "field 'll_ys'");
    view = (View) finder.findRequiredView(source, R.id.ll_sxy, "field 'll_sxy'");
    target.ll_sxy = (TextView) finder.castView(view, R.id.ll_sxy, "field 'll_sxy'");
    view = (View) finder.findRequiredView(source, R.id.ll_show, "field 'll_show'");
    target.ll_show = (RelativeLayout) finder.castView(view, R.id.ll_show, "field 'll_show'");
    view = (View) finder.findRequiredView(source, R.id.tv_synchronous_data, "field 'tv_synchronous_data'");
    target.tv_synchronous_data = (TextView) finder.castView(view, R.id.tv_synchronous_data, "field 'tv_synchronous_data'");
    view = (View) finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
    target.tv_day = (TextView) finder.castView(view, R.id.tv_day, "field 'tv_day'");
    view = (View) finder.findRequiredView(source, R.id.tv_proser, "field 'tv_proser'");
    target.tv_proser = (TextView) finder.castView(view, R.id.tv_proser, "field 'tv_proser'");
    view = (View) finder.findRequiredView(source, R.id.ll_next, "field 'll_next'");
    target.ll_next = (TextView) finder.castView(view, R.id.ll_next, "field 'll_next'");
    view = (View) finder.findRequiredView(source, R.id.tv_db, "field 'tv_db'");
    target.tv_db = (TextView) finder.castView(view, R.id.tv_db, "field 'tv_db'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return an unbinder that also clears fields of its
   * own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound fragment only until unbind, so the fragment's views are not reachable through
   * this object afterwards.
   */
  protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.FinanceFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target was set to null by the first one; this makes
      // unbinding single use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same nineteen fields that bind assigned, so null checks in the fragment, such as
     * those in show() and onActivityResult, see the views as gone.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.tv_save = null;
      target.ll_back = null;
      target.tvName = null;
      target.tvCname = null;
      target.ivShow = null;
      target.tv_isOffline = null;
      target.ll_setting = null;
      target.ll_print = null;
      target.ll_show3 = null;
      target.ll_exit = null;
      target.ll_ys = null;
      target.ll_sxy = null;
      target.ll_show = null;
      target.tv_synchronous_data = null;
      target.tv_day = null;
      target.tv_proser = null;
      target.ll_next = null;
      target.tv_db = null;
    }
  }
}
