/*
 * Connects HomeActivity's layout views to its fields and its export button to onViewClicked. bind
 * finds each required view by id, casts it into the matching field, and attaches a debounced click
 * listener to btn_export. InnerUnbinder keeps that button so unbinding can detach the listener.
 * unbind nulls the fields; a second call throws because target has already been cleared.
 */
package www.zhouyan.project.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
    view = finder.findRequiredView(source, R.id.rb_home, "field 'rbHome'");
    target.rbHome = finder.castView(view, R.id.rb_home, "field 'rbHome'");
    view = finder.findRequiredView(source, R.id.rb_file, "field 'rbFile'");
    target.rbFile = finder.castView(view, R.id.rb_file, "field 'rbFile'");
    view = finder.findRequiredView(source, R.id.rb_export, "field 'rbExport'");
    target.rbExport = finder.castView(view, R.id.rb_export, "field 'rbExport'");
    view = finder.findRequiredView(source, R.id.rb_work, "field 'rbWork'");
    target.rbWork = finder.castView(view, R.id.rb_work, "field 'rbWork'");
    view = finder.findRequiredView(source, R.id.rb_set, "field 'rbSet'");
    target.rbSet = finder.castView(view, R.id.rb_set, "field 'rbSet'");
    view = finder.findRequiredView(source, R.id.rg_bottom, "field 'rgBottom'");
    target.rgBottom = finder.castView(view, R.id.rg_bottom, "field 'rgBottom'");
    // The button is not stored on the activity, only in the unbinder, so that unbind can remove
    // its listener.
    view = finder.findRequiredView(source, R.id.btn_export, "method 'onViewClicked'");
    unbinder.btnExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeActivity> implements Unbinder {
    private T target;

    View btnExportView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes any repeat call fail here, rather than
      // nulling the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.view_pager = null;
      target.rbHome = null;
      target.rbFile = null;
      target.rbExport = null;
      target.rbWork = null;
      target.rbSet = null;
      target.rgBottom = null;

      btnExportView.setOnClickListener(null);
    }
  }
}
