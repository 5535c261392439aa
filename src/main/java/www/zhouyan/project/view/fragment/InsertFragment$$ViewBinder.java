/*
 * Connects InsertFragment's nine image buttons to its fields and to its single click handler, and
 * later undoes that link. bind looks up each view by id in source, stores it in the fragment field
 * and in the matching InnerUnbinder field, and attaches a listener that forwards taps to
 * onViewClicked. The returned unbinder keeps those view references so unbind can detach the
 * listeners after the fragment's fields are gone, and it can run only once per bind.
 */
package www.zhouyan.project.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class InsertFragment$$ViewBinder<T extends www.zhouyan.project.view.fragment.InsertFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each found view can be recorded on it as it is
    // bound; a subclass can supply its own through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the field and method from the description string, if the
    // layout lacks iv_text, so a renamed or removed id breaks binding at once instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.iv_text, "field 'ivText' and method 'onViewClicked'");
    // castView checks the view against the ImageView field type; a layout using another widget for
    // this id fails here with the same description.
    target.ivText = finder.castView(view, R.id.iv_text, "field 'ivText'");
    unbinder.ivTextView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap reaches
    // onViewClicked once; all nine buttons share that handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_barcode, "field 'ivBarcode' and method 'onViewClicked'");
    target.ivBarcode = finder.castView(view, R.id.iv_barcode, "field 'ivBarcode'");
    unbinder.ivBarcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked'");
    target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
    unbinder.ivQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_line, "field 'ivLine' and method 'onViewClicked'");
    target.ivLine = finder.castView(view, R.id.iv_line, "field 'ivLine'");
    unbinder.ivLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_rectangular, "field 'ivRectangular' and method 'onViewClicked'");
    target.ivRectangular = finder.castView(view, R.id.iv_rectangular, "field 'ivRectangular'");
    unbinder.ivRectangularView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_round, "field 'ivRound' and method 'onViewClicked'");
    target.ivRound = finder.castView(view, R.id.iv_round, "field 'ivRound'");
    unbinder.ivRoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'ivFlag' and method 'onViewClicked'");
    target.ivFlag = finder.castView(view, R.id.iv_flag, "field 'ivFlag'");
    unbinder.ivFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    unbinder.ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = finder.castView(view, R.id.iv_scan, "field 'ivScan'");
    unbinder.ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook that lets a subclass return a wider InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus each clickable view, because once unbind nulls the fragment's fields the
   * views are reachable only from here.
   */
  protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.InsertFragment> implements Unbinder {
    private T target;

    View ivTextView;

    View ivBarcodeView;

    View ivQrcodeView;

    View ivLineView;

    View ivRectangularView;

    View ivRoundView;

    View ivFlagView;

    View ivImgView;

    View ivScanView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws rather than touching the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping target releases the fragment and marks the bindings as cleared for the check
      // above.
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed because the anonymous listeners capture the fragment, and the views
      // would otherwise keep it reachable.
      ivTextView.setOnClickListener(null);
      target.ivText = null;
      ivBarcodeView.setOnClickListener(null);
      target.ivBarcode = null;
      ivQrcodeView.setOnClickListener(null);
      target.ivQrcode = null;
      ivLineView.setOnClickListener(null);
      target.ivLine = null;
      ivRectangularView.setOnClickListener(null);
      target.ivRectangular = null;
      ivRoundView.setOnClickListener(null);
      target.ivRound = null;
      ivFlagView.setOnClickListener(null);
      target.ivFlag = null;
      ivImgView.setOnClickListener(null);
      target.ivImg = null;
      ivScanView.setOnClickListener(null);
      target.ivScan = null;
    }
  }
}
