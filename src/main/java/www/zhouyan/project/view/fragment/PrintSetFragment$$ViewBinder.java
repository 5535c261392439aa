/*
 * Wires PrintSetFragment's views. bind finds each required view and stores it in the matching
 * fragment field. For clickable views it also sets a DebouncingOnClickListener that forwards to
 * onViewClicked. The InnerUnbinder it returns keeps those clickable views so unbind can clear
 * their listeners and null the fragment fields; unbind may run only once.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

/**
 * Field names and view ids here must match the annotations in PrintSetFragment, because bind
 * assigns the fields directly.
 */
public class PrintSetFragment$$ViewBinder<T extends www.zhouyan.project.view.fragment.PrintSetFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    www.zhouyan.project.view.fragment.PrintSetFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the given description when the id is missing from the layout,
    // so every listed id must exist.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Kept on the unbinder so its click listener can be removed later.
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_printpaper, "field 'tvPrintpaper' and method 'onViewClicked'");
    target.tvPrintpaper = finder.castView(view, R.id.tv_printpaper, "field 'tvPrintpaper'");
    unbinder.tvPrintpaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_printercmd, "field 'tv_printercmd' and method 'onViewClicked'");
    target.tv_printercmd = finder.castView(view, R.id.tv_printercmd, "field 'tv_printercmd'");
    unbinder.tvPrintercmdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_printtpe, "field 'tvPrinttpe' and method 'onViewClicked'");
    target.tvPrinttpe = finder.castView(view, R.id.tv_printtpe, "field 'tvPrinttpe'");
    unbinder.tvPrinttpeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onViewClicked'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    unbinder.tvNameView = view;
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
    view = finder.findRequiredView(source, R.id.tv_printmode, "field 'tv_printmode' and method 'onViewClicked'");
    target.tv_printmode = finder.castView(view, R.id.tv_printmode, "field 'tv_printmode'");
    unbinder.tvPrintmodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ip, "field 'tv_ip'");
    target.tv_ip = finder.castView(view, R.id.tv_ip, "field 'tv_ip'");
    // tv_settig, tv_save_test and tv_save have no field; only their views are kept, for unbinding.
    view = finder.findRequiredView(source, R.id.tv_settig, "method 'onViewClicked'");
    unbinder.tvSettigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save_test, "method 'onViewClicked'");
    unbinder.tvSaveTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    unbinder.tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus every view that got a click listener.
   */
  protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.PrintSetFragment> implements Unbinder {
    private T target;

    View llBackView;

    View tvPrintpaperView;

    View tvPrintercmdView;

    View tvPrinttpeView;

    View tvNameView;

    View tvDelView;

    View tvPrintmodeView;

    View tvSettigView;

    View tvSaveTestView;

    View tvSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener so the views no longer reference the fragment, then nulls the fields;
     * tvCenter, toolbar and tv_ip had no listener and are only nulled.
     */
    protected void unbind(T target) {
      llBackView.setOnClickListener(null);
      target.llBack = null;
      target.tvCenter = null;
      target.toolbar = null;
      tvPrintpaperView.setOnClickListener(null);
      target.tvPrintpaper = null;
      tvPrintercmdView.setOnClickListener(null);
      target.tv_printercmd = null;
      tvPrinttpeView.setOnClickListener(null);
      target.tvPrinttpe = null;
      tvNameView.setOnClickListener(null);
      target.tv_name = null;
      tvDelView.setOnClickListener(null);
      target.tv_del = null;
      tvPrintmodeView.setOnClickListener(null);
      target.tv_printmode = null;
      target.tv_ip = null;
      tvSettigView.setOnClickListener(null);
      tvSaveTestView.setOnClickListener(null);
      tvSaveView.setOnClickListener(null);
    }
  }
}
