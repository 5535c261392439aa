/*
 * Connects AboutFragment's layout to its fields and tap handlers. bind looks up each view by id,
 * casts it into the matching field and gives each tappable view a listener that calls the
 * fragment's method. Every view that gets a listener is also kept in InnerUnbinder, which later
 * removes those listeners and nulls the fields. bind has to run before the fragment touches any of
 * these fields, and unbind can run only once per bind.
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

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ViewBinder<T>{

  @Override
  public Unbinder bind(final Finder finder, final T target, final Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that includes the given description when the id is
    // missing, so the layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");

    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tv_right_btn'");
    target.tv_right_btn = finder.castView(view, R.id.tv_right_btn, "field 'tv_right_btn'");

    // tv_save is both a field and a tap target, so its view is also kept in the unbinder for
    // listener removal.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewTvSaveClicked'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    unbinder.tvSaveView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap calls the handler
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewTvSaveClicked();
      }
    });

    view = finder.findRequiredView(source, R.id.iv_show, "field 'ivShow'");
    target.ivShow = finder.castView(view, R.id.iv_show, "field 'ivShow'");

    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");

    view = finder.findRequiredView(source, R.id.tv_newversion, "field 'tv_newversion'");
    target.tv_newversion = finder.castView(view, R.id.tv_newversion, "field 'tv_newversion'");

    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onViewTvPhoneClicked'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    unbinder.tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewTvPhoneClicked();
      }
    });

    view = finder.findRequiredView(source, R.id.exit, "field 'exit'");
    target.exit = finder.castView(view, R.id.exit, "field 'exit'");

    // tv_zc is only a tap target and has no field, so the unbinder's reference is the only one
    // kept.
    view = finder.findRequiredView(source, R.id.tv_zc, "method 'tv_zcClicked'");
    unbinder.tvZcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_zcClicked();
      }
    });

    view = finder.findRequiredView(source, R.id.tv_zc2, "method 'tv_zc2Clicked'");
    unbinder.tvZc2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_zc2Clicked();
      }
    });

    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewLlBackClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewLlBackClicked();
      }
    });
    // The returned unbinder is the only handle that can undo this binding.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment and the tappable views whose listeners must be removed on unbind.
   */
  protected static class InnerUnbinder<T extends AboutFragment> implements Unbinder {
    private T target;

    View tvSaveView;

    View tvPhoneView;

    View tvZcView;

    View tvZc2View;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here before touching any
      // view.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields and listeners are cleared while target is still set; only after that is the
      // reference dropped.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCenter = null;

      target.toolbar = null;

      target.tv_right_btn = null;

      // Removing the listener stops the view from keeping the fragment alive through the anonymous
      // listener.
      tvSaveView.setOnClickListener(null);
      target.tv_save = null;

      target.ivShow = null;

      target.tv_version = null;

      target.tv_newversion = null;

      tvPhoneView.setOnClickListener(null);
      target.tv_phone = null;

      target.exit = null;

      // These three views have no fields, so removing their listeners is the only cleanup they
      // need.
      tvZcView.setOnClickListener(null);
      tvZc2View.setOnClickListener(null);
      llBackView.setOnClickListener(null);
    }
  }
}
