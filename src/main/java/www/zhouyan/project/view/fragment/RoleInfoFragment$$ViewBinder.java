/*
 * Looks up each required view of the fragment's layout in the given source and casts it into the
 * matching field of the target fragment. It also wires tv_save, tv_right_btn2, ll_bottom and
 * ll_back to the fragment's single onViewClicked through debouncing click listeners. Those four
 * views are kept in the InnerUnbinder that bind returns. Calling its unbind later nulls the
 * fragment's view fields and removes the listeners, and a second unbind call throws.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.recycler.RecycleInScrollView;

public class RoleInfoFragment$$ViewBinder<T extends RoleInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that each view given a click listener can be
    // recorded in it as soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView gets a description naming the field, so a missing view can be reported by
    // name; the same view object is then cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.view2131297516 = view;
    // All four listeners forward to the same onViewClicked, which tells the views apart by their
    // id; the debouncing base class decides which clicks reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2' and method 'onViewClicked'");
    target.tv_right_btn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    unbinder.view2131297508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.met_role_name, "field 'met_role_name'");
    target.met_role_name = finder.castView(view, R.id.met_role_name, "field 'met_role_name'");
    view = finder.findRequiredView(source, R.id.lv_left, "field 'lvLeft'");
    target.lvLeft = finder.castView(view, R.id.lv_left, "field 'lvLeft'");
    view = finder.findRequiredView(source, R.id.lv_right, "field 'lvRight'");
    target.lvRight = finder.castView(view, R.id.lv_right, "field 'lvRight'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom' and method 'onViewClicked'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    unbinder.view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_name, "field 'll_name'");
    target.ll_name = finder.castView(view, R.id.ll_name, "field 'll_name'");
    // ll_back has no field in the fragment, so it is only looked up and kept in the unbinder for
    // its click listener.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RoleInfoFragment> implements Unbinder {
    /**
     * Set once in the constructor and cleared by the first unbind; a null value marks the bindings
     * as already released.
     */
    private T target;

    View view2131297508;

    View view2131297516;

    View view2131296625;

    View view2131296620;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes a repeated call fail with
      // IllegalStateException instead of touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having finished, since each of the four stored view fields is dereferenced to
     * drop its listener.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      view2131297516.setOnClickListener(null);
      target.tvSave = null;
      view2131297508.setOnClickListener(null);
      target.tv_right_btn2 = null;
      target.toolbar = null;
      target.met_role_name = null;
      target.lvLeft = null;
      target.lvRight = null;
      target.ll_root = null;
      view2131296625.setOnClickListener(null);
      target.ll_bottom = null;
      target.ll_name = null;
      view2131296620.setOnClickListener(null);
    }
  }
}
