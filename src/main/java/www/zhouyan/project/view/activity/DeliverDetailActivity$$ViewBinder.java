/*
 * Binds the delivery-detail screen's views from its layout into the activity's fields by resource
 * id. It also attaches debounced click handlers to the back area and the right toolbar button, and
 * both handlers call onViewClicked. bind returns an InnerUnbinder that keeps the two clickable
 * views, so that unbind can detach their listeners and null every bound field; a second unbind
 * fails.
 */
package www.zhouyan.project.view.activity;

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
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;

public class DeliverDetailActivity$$ViewBinder<T extends www.zhouyan.project.view.activity.DeliverDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView call throws if the id is absent from the layout, and its message
    // quotes the description string, so a renamed layout id fails at bind time rather than later
    // as a null field.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2' and method 'onViewClicked'");
    target.tv_right_btn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
    // This view is kept on the unbinder so that unbind can remove its click listener. The activity
    // field is cleared separately.
    unbinder.tvRightBtn2View = view;
    // Because the listener is debounced, quick repeated taps collapse into one doClick call, which
    // forwards the tapped view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_pack, "field 'tv_pack'");
    target.tv_pack = finder.castView(view, R.id.tv_pack, "field 'tv_pack'");
    view = finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'");
    target.lvShow = finder.castView(view, R.id.lv_show, "field 'lvShow'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root_add'");
    target.ll_root_add = finder.castView(view, R.id.ll_root, "field 'll_root_add'");
    // The back area has no field on the activity, so the unbinder holds the only reference needed
    // to detach its listener.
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
   * This method is protected, so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends www.zhouyan.project.view.activity.DeliverDetailActivity> implements Unbinder {
    private T target;

    View tvRightBtn2View;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      tvRightBtn2View.setOnClickListener(null);
      target.tv_right_btn2 = null;
      target.toolbar = null;
      target.tv_pack = null;
      target.lvShow = null;
      target.ll_root_add = null;
      llBackView.setOnClickListener(null);
    }
  }
}
