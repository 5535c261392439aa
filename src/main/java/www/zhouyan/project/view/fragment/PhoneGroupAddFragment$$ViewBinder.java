/*
 * Connects PhoneGroupAddFragment's layout to its fields. bind finds each required view in source
 * and casts it into the matching field. For ll_back, ll_save and ll_close it also attaches a
 * debounced click listener that forwards to onViewClicked. ll_close has a listener but no field,
 * so only the unbinder keeps a reference to it. InnerUnbinder holds the three clickable views, and
 * its one-time unbind removes their listeners and nulls every bound field.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class PhoneGroupAddFragment$$ViewBinder<T extends PhoneGroupAddFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, so Finder's error for a missing view
    // says which binding needed it.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView converts the view to the field's declared type, TextView here, with the same
    // description used for its error.
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The view is also kept in the unbinder, because the fragment field is nulled during unbind
    // and can't be used to remove the listener.
    unbinder.llBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.met_name, "field 'metName'");
    target.metName = finder.castView(view, R.id.met_name, "field 'metName'");
    view = finder.findRequiredView(source, R.id.tgbtn_isdefault, "field 'tgbtnIsdefault'");
    target.tgbtnIsdefault = finder.castView(view, R.id.tgbtn_isdefault, "field 'tgbtnIsdefault'");
    view = finder.findRequiredView(source, R.id.tgbtn_notshowprice, "field 'tgbtn_notshowprice'");
    target.tgbtn_notshowprice = finder.castView(view, R.id.tgbtn_notshowprice, "field 'tgbtn_notshowprice'");
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_close binds only a click method, so it gets no fragment field.
    view = finder.findRequiredView(source, R.id.ll_close, "method 'onViewClicked'");
    unbinder.llClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PhoneGroupAddFragment> implements Unbinder {
    private T target;

    View llBack;

    View llSave;

    View llClose;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; a second call throws instead of touching the views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the unbinder's own view references, since the target fields,
     * such as llBack and llSave, are nulled in the same pass.
     */
    protected void unbind(T target) {
      llBack.setOnClickListener(null);
      target.llBack = null;
      target.tvCenter = null;
      target.tvRightBtn = null;
      target.toolbar = null;
      target.metName = null;
      target.tgbtnIsdefault = null;
      target.tgbtn_notshowprice = null;

      llSave.setOnClickListener(null);
      target.llSave = null;
      llClose.setOnClickListener(null);
    }
  }
}
