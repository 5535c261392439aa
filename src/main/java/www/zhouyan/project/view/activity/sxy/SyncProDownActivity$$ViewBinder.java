/*
 * Connects a SyncProDownActivity's view fields and click handling to the views in its layout, and
 * later undoes those links. bind looks up each view by resource id through the Finder, casts it
 * into the matching activity field, and gives clickable views a DebouncingOnClickListener that
 * forwards to the activity's single onClick method. Each clickable view is also recorded on an
 * InnerUnbinder, which bind returns. Calling unbind on that object nulls the activity's fields and
 * removes the listeners, and it can be called only once.
 */
package www.zhouyan.project.view.activity.sxy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

/**
 * Type parameter T lets the same binder serve SyncProDownActivity or a subclass, with target
 * fields assigned directly, so those fields cannot be private.
 */
public class SyncProDownActivity$$ViewBinder<T extends SyncProDownActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be stored on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Scratch holder reused for every lookup in turn.
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    // The description names both the field and the method because this one view serves as a field
    // and as a click source, so a failure message covers both uses.
    view = finder.findRequiredView(source, R.id.tv_synctimetype1, "field 'tvSynctimetype1' and method 'onClick'");
    target.tvSynctimetype1 = finder.castView(view, R.id.tv_synctimetype1, "field 'tvSynctimetype1'");
    // The unbinder keeps its own reference so it can still remove the listener after the
    // activity's field has been set to null.
    unbinder.tvSynctimetype1View = view;
    // The library's debouncing listener drops a second click that arrives before the main thread
    // re-enables clicks, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views route to this one method, so the activity must tell them apart by
        // the id of p0.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_synctimetype2, "field 'tvSynctimetype2' and method 'onClick'");
    target.tvSynctimetype2 = finder.castView(view, R.id.tv_synctimetype2, "field 'tvSynctimetype2'");
    unbinder.tvSynctimetype2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_synctimetype, "field 'll_synctimetype'");
    target.ll_synctimetype = finder.castView(view, R.id.ll_synctimetype, "field 'll_synctimetype'");
    // The toggle button gets no listener here; only its row, ll_color, forwards clicks, and the
    // same pairing holds for the size, property, cprice, tprice, code and image toggles below.
    view = finder.findRequiredView(source, R.id.tgbtn_color, "field 'tgbtnColor'");
    target.tgbtnColor = finder.castView(view, R.id.tgbtn_color, "field 'tgbtnColor'");
    view = finder.findRequiredView(source, R.id.ll_color, "field 'llColor' and method 'onClick'");
    target.llColor = finder.castView(view, R.id.ll_color, "field 'llColor'");
    unbinder.llColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tgbtn_size, "field 'tgbtnSize'");
    target.tgbtnSize = finder.castView(view, R.id.tgbtn_size, "field 'tgbtnSize'");
    view = finder.findRequiredView(source, R.id.ll_size, "field 'llSize' and method 'onClick'");
    target.llSize = finder.castView(view, R.id.ll_size, "field 'llSize'");
    unbinder.llSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tgbtn_property, "field 'tgbtnProperty'");
    target.tgbtnProperty = finder.castView(view, R.id.tgbtn_property, "field 'tgbtnProperty'");
    view = finder.findRequiredView(source, R.id.ll_property, "field 'llProperty' and method 'onClick'");
    target.llProperty = finder.castView(view, R.id.ll_property, "field 'llProperty'");
    unbinder.llPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tgbtn_cprice, "field 'tgbtnCprice'");
    target.tgbtnCprice = finder.castView(view, R.id.tgbtn_cprice, "field 'tgbtnCprice'");
    view = finder.findRequiredView(source, R.id.ll_cprice, "field 'llCprice' and method 'onClick'");
    target.llCprice = finder.castView(view, R.id.ll_cprice, "field 'llCprice'");
    unbinder.llCpriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tgbtn_tprice, "field 'tgbtnTprice'");
    target.tgbtnTprice = finder.castView(view, R.id.tgbtn_tprice, "field 'tgbtnTprice'");
    view = finder.findRequiredView(source, R.id.ll_tprice, "field 'llTprice' and method 'onClick'");
    target.llTprice = finder.castView(view, R.id.ll_tprice, "field 'llTprice'");
    unbinder.llTpriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tgbtn_code, "field 'tgbtnCode'");
    target.tgbtnCode = finder.castView(view, R.id.tgbtn_code, "field 'tgbtnCode'");
    view = finder.findRequiredView(source, R.id.ll_code, "field 'llCode' and method 'onClick'");
    target.llCode = finder.castView(view, R.id.ll_code, "field 'llCode'");
    unbinder.llCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tgbtn_image, "field 'tgbtnImage'");
    target.tgbtnImage = finder.castView(view, R.id.tgbtn_image, "field 'tgbtnImage'");
    view = finder.findRequiredView(source, R.id.ll_image, "field 'llImage' and method 'onClick'");
    target.llImage = finder.castView(view, R.id.ll_image, "field 'llImage'");
    unbinder.llImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only, with no click handler, unlike the delete, save and check rows after
    // it.
    view = finder.findRequiredView(source, R.id.ll_sync, "field 'llSync'");
    target.llSync = finder.castView(view, R.id.ll_sync, "field 'llSync'");
    view = finder.findRequiredView(source, R.id.ll_del, "field 'llDel' and method 'onClick'");
    target.llDel = finder.castView(view, R.id.ll_del, "field 'llDel'");
    unbinder.llDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onClick'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_check, "field 'll_check' and method 'onClick'");
    target.ll_check = finder.castView(view, R.id.ll_check, "field 'll_check'");
    unbinder.llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click: the activity has no field for it, so the unbinder's reference is
    // the only one kept.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The returned object is the caller's only handle for undoing these bindings and must be kept
    // until teardown.
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return an InnerUnbinder subclass that holds extra
   * references.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity plus every view that received a listener, which are exactly the views
   * unbind must detach.
   */
  protected static class InnerUnbinder<T extends SyncProDownActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null marks the bindings as already
     * cleared.
     */
    private T target;

    View tvSynctimetype1View;

    View tvSynctimetype2View;

    View llColorView;

    View llSizeView;

    View llPropertyView;

    View llCpriceView;

    View llTpriceView;

    View llCodeView;

    View llImageView;

    View llDelView;

    View llSaveView;

    View llCheckView;

    View llBackView;

    /**
     * Only the target is set here; the view fields are filled in by bind as each clickable view is
     * found.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Makes unbinding one-shot: a second call fails rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Delegates to the overridable step first, so a subclass override still receives a non-null
      // target.
      unbind(target);
      // Cleared last, which both arms the guard above and drops this object's hold on the
      // activity.
      target = null;
    }

    /**
     * Assumes bind filled every view field, which is true whenever bind returned this unbinder;
     * for each clickable view the listener is removed before the matching activity field is
     * nulled.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tv_phone = null;
      target.tvName = null;
      target.tv_time = null;
      target.llTime = null;
      tvSynctimetype1View.setOnClickListener(null);
      target.tvSynctimetype1 = null;
      tvSynctimetype2View.setOnClickListener(null);
      target.tvSynctimetype2 = null;
      target.ll_synctimetype = null;
      target.tgbtnColor = null;
      llColorView.setOnClickListener(null);
      target.llColor = null;
      target.tgbtnSize = null;
      llSizeView.setOnClickListener(null);
      target.llSize = null;
      target.tgbtnProperty = null;
      llPropertyView.setOnClickListener(null);
      target.llProperty = null;
      target.tgbtnCprice = null;
      llCpriceView.setOnClickListener(null);
      target.llCprice = null;
      target.tgbtnTprice = null;
      llTpriceView.setOnClickListener(null);
      target.llTprice = null;
      target.tgbtnCode = null;
      llCodeView.setOnClickListener(null);
      target.llCode = null;
      target.tgbtnImage = null;
      llImageView.setOnClickListener(null);
      target.llImage = null;
      target.llSync = null;
      llDelView.setOnClickListener(null);
      target.llDel = null;
      llSaveView.setOnClickListener(null);
      target.llSave = null;
      llCheckView.setOnClickListener(null);
      target.ll_check = null;
      // The back row has no activity field, so only its listener is removed and nothing is nulled
      // on the target.
      llBackView.setOnClickListener(null);
    }
  }
}
