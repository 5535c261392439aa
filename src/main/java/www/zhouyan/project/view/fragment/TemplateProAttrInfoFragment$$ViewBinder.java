/*
 * Binds the fragment's views to its fields and sends their clicks to one click handler, then
 * undoes both on unbind. bind finds each required view in the source by resource id and casts it
 * into the target's matching field. For each clickable view it also sets a debouncing listener
 * that calls onViewClicked with the clicked view, and records that view in the unbinder. The
 * unbinder that bind returns is the only holder of those recorded views. Calling its unbind nulls
 * the target's fields and removes each listener that bind set; calling unbind a second time
 * throws.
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

/**
 * The generic bound lets this binder, and the unbinder it creates, fill the package-private fields
 * of this fragment or of any subclass of it.
 */
public class TemplateProAttrInfoFragment$$ViewBinder<T extends TemplateProAttrInfoFragment> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids makes bind
   * fail instead of leaving a field null. The quoted description names the field or method in that
   * failure message.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // that view is found. A subclass can override createUnbinder to return its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // This one local is reassigned for every lookup. Each unbinder assignment must therefore run
    // before the next findRequiredView overwrites it.
    View view;
    // tvCenter is only a field with no click handler, so nothing is recorded for it in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    // The description names both the field and the method because this view is stored on the
    // target and also forwards its clicks.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The unbinder keeps its own reference because unbind nulls target.llBack before it removes
    // the listener, and still needs the view for that step.
    unbinder.llBackView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener calls the same onViewClicked with the clicked view, and the fragment
        // tells the views apart by switching on the view's id.
        target.onViewClicked(p0);
      }
    });
    // tvSave is bound only as a field; the fragment hides it in initView, and saving is done
    // through ll_save.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // castView casts to the field's declared type, here ImageView. If the layout holds a different
    // view class under this id, bind fails at this point and the message names the field.
    view = finder.findRequiredView(source, R.id.tv_right_search, "field 'tvRightSearch'");
    target.tvRightSearch = finder.castView(view, R.id.tv_right_search, "field 'tvRightSearch'");
    // The fragment sets the toolbar's centered title right after binding.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // A click on this hint row shows the same comma-separator dialog as ll_size_red.
    view = finder.findRequiredView(source, R.id.ll_color_red, "field 'llColorRed' and method 'onViewClicked'");
    target.llColorRed = finder.castView(view, R.id.ll_color_red, "field 'llColorRed'");
    unbinder.llColorRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // metColor receives text from the saved attributes, from the local color names through
    // ll_color_left, or from a popup choice.
    view = finder.findRequiredView(source, R.id.met_color, "field 'metColor'");
    target.metColor = finder.castView(view, R.id.met_color, "field 'metColor'");
    // A click on ll_color fetches earlier color values for a drop-down below metColor.
    view = finder.findRequiredView(source, R.id.ll_color, "field 'llColor' and method 'onViewClicked'");
    target.llColor = finder.castView(view, R.id.ll_color, "field 'llColor'");
    unbinder.llColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_size_red is a second hint row and shares its case in the fragment's switch with
    // ll_color_red.
    view = finder.findRequiredView(source, R.id.ll_size_red, "field 'llSizeRed' and method 'onViewClicked'");
    target.llSizeRed = finder.castView(view, R.id.ll_size_red, "field 'llSizeRed'");
    unbinder.llSizeRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comma-separated text in metSize decides which size rows the fill-cotton screen gets.
    view = finder.findRequiredView(source, R.id.met_size, "field 'metSize'");
    target.metSize = finder.castView(view, R.id.met_size, "field 'metSize'");
    view = finder.findRequiredView(source, R.id.ll_size, "field 'llSize' and method 'onViewClicked'");
    target.llSize = finder.castView(view, R.id.ll_size, "field 'llSize'");
    unbinder.llSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on each attribute follows the same pattern: its edit field comes first, then its
    // row, whose click fetches choices for that field.
    view = finder.findRequiredView(source, R.id.met_sizecode, "field 'metSizecode'");
    target.metSizecode = finder.castView(view, R.id.met_sizecode, "field 'metSizecode'");
    view = finder.findRequiredView(source, R.id.ll_sizecode, "field 'llSizecode' and method 'onViewClicked'");
    target.llSizecode = finder.castView(view, R.id.ll_sizecode, "field 'llSizecode'");
    unbinder.llSizecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fabric and the attributes bound after it up to filler use the drop-down popup below the
    // field.
    view = finder.findRequiredView(source, R.id.met_fabric, "field 'metFabric'");
    target.metFabric = finder.castView(view, R.id.met_fabric, "field 'metFabric'");
    view = finder.findRequiredView(source, R.id.ll_fabric, "field 'llFabric' and method 'onViewClicked'");
    target.llFabric = finder.castView(view, R.id.ll_fabric, "field 'llFabric'");
    unbinder.llFabricView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_inside, "field 'metInside'");
    target.metInside = finder.castView(view, R.id.met_inside, "field 'metInside'");
    view = finder.findRequiredView(source, R.id.ll_inside, "field 'llInside' and method 'onViewClicked'");
    target.llInside = finder.castView(view, R.id.ll_inside, "field 'llInside'");
    unbinder.llInsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_ingredients, "field 'metIngredients'");
    target.metIngredients = finder.castView(view, R.id.met_ingredients, "field 'metIngredients'");
    view = finder.findRequiredView(source, R.id.ll_ingredients, "field 'llIngredients' and method 'onViewClicked'");
    target.llIngredients = finder.castView(view, R.id.ll_ingredients, "field 'llIngredients'");
    unbinder.llIngredientsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // filler is the last attribute that passes 0 to the fragment's value lookup.
    view = finder.findRequiredView(source, R.id.met_filler, "field 'metFiller'");
    target.metFiller = finder.castView(view, R.id.met_filler, "field 'metFiller'");
    view = finder.findRequiredView(source, R.id.ll_filler, "field 'llFiller' and method 'onViewClicked'");
    target.llFiller = finder.castView(view, R.id.ll_filler, "field 'llFiller'");
    unbinder.llFillerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvFillcotton has no edit field paired with it. Its click opens the per-size fill-cotton
    // screen.
    view = finder.findRequiredView(source, R.id.tv_fillcotton, "field 'tvFillcotton' and method 'onViewClicked'");
    target.tvFillcotton = finder.castView(view, R.id.tv_fillcotton, "field 'tvFillcotton'");
    unbinder.tvFillcottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From execstandard onward, the fragment passes 1, so the choice popup opens above its field.
    view = finder.findRequiredView(source, R.id.met_execstandard, "field 'metExecstandard'");
    target.metExecstandard = finder.castView(view, R.id.met_execstandard, "field 'metExecstandard'");
    view = finder.findRequiredView(source, R.id.ll_execstandard, "field 'llExecstandard' and method 'onViewClicked'");
    target.llExecstandard = finder.castView(view, R.id.ll_execstandard, "field 'llExecstandard'");
    unbinder.llExecstandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_safecode, "field 'metSafecode'");
    target.metSafecode = finder.castView(view, R.id.met_safecode, "field 'metSafecode'");
    view = finder.findRequiredView(source, R.id.ll_safecode, "field 'llSafecode' and method 'onViewClicked'");
    target.llSafecode = finder.castView(view, R.id.ll_safecode, "field 'llSafecode'");
    unbinder.llSafecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_safecategory, "field 'metSafecategory'");
    target.metSafecategory = finder.castView(view, R.id.met_safecategory, "field 'metSafecategory'");
    view = finder.findRequiredView(source, R.id.ll_safecategory, "field 'llSafecategory' and method 'onViewClicked'");
    target.llSafecategory = finder.castView(view, R.id.ll_safecategory, "field 'llSafecategory'");
    unbinder.llSafecategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // qualitygrade is the last named attribute; the nine reserve pairs that follow are bound in
    // the same way.
    view = finder.findRequiredView(source, R.id.met_qualitygrade, "field 'metQualitygrade'");
    target.metQualitygrade = finder.castView(view, R.id.met_qualitygrade, "field 'metQualitygrade'");
    view = finder.findRequiredView(source, R.id.ll_qualitygrade, "field 'llQualitygrade' and method 'onViewClicked'");
    target.llQualitygrade = finder.castView(view, R.id.ll_qualitygrade, "field 'llQualitygrade'");
    unbinder.llQualitygradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // reserve1 to reserve9 are nine identical field-and-row pairs that differ only in their ids.
    view = finder.findRequiredView(source, R.id.met_reserve1, "field 'metReserve1'");
    target.metReserve1 = finder.castView(view, R.id.met_reserve1, "field 'metReserve1'");
    view = finder.findRequiredView(source, R.id.ll_reserve1, "field 'llReserve1' and method 'onViewClicked'");
    target.llReserve1 = finder.castView(view, R.id.ll_reserve1, "field 'llReserve1'");
    unbinder.llReserve1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_reserve2, "field 'metReserve2'");
    target.metReserve2 = finder.castView(view, R.id.met_reserve2, "field 'metReserve2'");
    view = finder.findRequiredView(source, R.id.ll_reserve2, "field 'llReserve2' and method 'onViewClicked'");
    target.llReserve2 = finder.castView(view, R.id.ll_reserve2, "field 'llReserve2'");
    unbinder.llReserve2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_reserve3, "field 'metReserve3'");
    target.metReserve3 = finder.castView(view, R.id.met_reserve3, "field 'metReserve3'");
    view = finder.findRequiredView(source, R.id.ll_reserve3, "field 'llReserve3' and method 'onViewClicked'");
    target.llReserve3 = finder.castView(view, R.id.ll_reserve3, "field 'llReserve3'");
    unbinder.llReserve3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_reserve4, "field 'metReserve4'");
    target.metReserve4 = finder.castView(view, R.id.met_reserve4, "field 'metReserve4'");
    view = finder.findRequiredView(source, R.id.ll_reserve4, "field 'llReserve4' and method 'onViewClicked'");
    target.llReserve4 = finder.castView(view, R.id.ll_reserve4, "field 'llReserve4'");
    unbinder.llReserve4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_reserve5, "field 'metReserve5'");
    target.metReserve5 = finder.castView(view, R.id.met_reserve5, "field 'metReserve5'");
    view = finder.findRequiredView(source, R.id.ll_reserve5, "field 'llReserve5' and method 'onViewClicked'");
    target.llReserve5 = finder.castView(view, R.id.ll_reserve5, "field 'llReserve5'");
    unbinder.llReserve5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_reserve6, "field 'metReserve6'");
    target.metReserve6 = finder.castView(view, R.id.met_reserve6, "field 'metReserve6'");
    view = finder.findRequiredView(source, R.id.ll_reserve6, "field 'llReserve6' and method 'onViewClicked'");
    target.llReserve6 = finder.castView(view, R.id.ll_reserve6, "field 'llReserve6'");
    unbinder.llReserve6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_reserve7, "field 'metReserve7'");
    target.metReserve7 = finder.castView(view, R.id.met_reserve7, "field 'metReserve7'");
    view = finder.findRequiredView(source, R.id.ll_reserve7, "field 'llReserve7' and method 'onViewClicked'");
    target.llReserve7 = finder.castView(view, R.id.ll_reserve7, "field 'llReserve7'");
    unbinder.llReserve7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_reserve8, "field 'metReserve8'");
    target.metReserve8 = finder.castView(view, R.id.met_reserve8, "field 'metReserve8'");
    view = finder.findRequiredView(source, R.id.ll_reserve8, "field 'llReserve8' and method 'onViewClicked'");
    target.llReserve8 = finder.castView(view, R.id.ll_reserve8, "field 'llReserve8'");
    unbinder.llReserve8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_reserve9, "field 'metReserve9'");
    target.metReserve9 = finder.castView(view, R.id.met_reserve9, "field 'metReserve9'");
    view = finder.findRequiredView(source, R.id.ll_reserve9, "field 'llReserve9' and method 'onViewClicked'");
    target.llReserve9 = finder.castView(view, R.id.ll_reserve9, "field 'llReserve9'");
    unbinder.llReserve9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llSave is declared as a TextView in the fragment. Its click builds and posts the save
    // request.
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment reads the layout params of ll_bottom in initView and replaces them while the
    // soft keyboard is up.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // The fragment registers itself as a layout-change listener on ll_root.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    // ll_color_left has no field on the target, so the view is held only by the unbinder, and the
    // description names just the method.
    view = finder.findRequiredView(source, R.id.ll_color_left, "method 'onViewClicked'");
    unbinder.llColorLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_size_left is also listener-only; its click copies the local size names into metSize.
    view = finder.findRequiredView(source, R.id.ll_size_left, "method 'onViewClicked'");
    unbinder.llSizeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder to release the bindings later; the target holds no
    // reference to it.
    return unbinder;
  }

  /**
   * A hook for subclasses; by default it makes an unbinder tied to this target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and one View for each click-bound id, so that listeners can be removed after
   * the target's fields are already null.
   */
  protected static class InnerUnbinder<T extends TemplateProAttrInfoFragment> implements Unbinder {
    /**
     * Set to null after the first unbind, and the null doubles as the flag that the bindings were
     * already cleared.
     */
    private T target;

    /**
     * The recorded views are package-private so that bind can assign them directly.
     */
    View llBackView;

    View llColorRedView;

    View llColorView;

    View llSizeRedView;

    View llSizeView;

    View llSizecodeView;

    View llFabricView;

    View llInsideView;

    View llIngredientsView;

    View llFillerView;

    View tvFillcottonView;

    View llExecstandardView;

    View llSafecodeView;

    View llSafecategoryView;

    View llQualitygradeView;

    View llReserve1View;

    View llReserve2View;

    View llReserve3View;

    View llReserve4View;

    View llReserve5View;

    View llReserve6View;

    View llReserve7View;

    View llReserve8View;

    View llReserve9View;

    View llSaveView;

    /**
     * This field and llSizeLeftView are the only references to those two views, because the target
     * has no fields for them.
     */
    View llColorLeftView;

    View llSizeLeftView;

    /**
     * Only the target is stored here; bind fills in the view fields as it finds them.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * final, so the guard and the clearing of target always run around any subclass override of
     * unbind(T).
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Runs before target is nulled, because the overload needs the target to clear its fields.
      unbind(target);
      target = null;
    }

    /**
     * Clears fields in the order they were bound. Each anonymous listener holds the target, so
     * removing the listeners stops the views from keeping the fragment reachable.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.llBack = null;
      // The recorded view is used here because target.llBack was set to null on the line before.
      llBackView.setOnClickListener(null);
      target.tvSave = null;
      target.tvRightSearch = null;
      target.toolbar = null;
      target.llColorRed = null;
      llColorRedView.setOnClickListener(null);
      target.metColor = null;
      target.llColor = null;
      llColorView.setOnClickListener(null);
      target.llSizeRed = null;
      llSizeRedView.setOnClickListener(null);
      target.metSize = null;
      target.llSize = null;
      llSizeView.setOnClickListener(null);
      target.metSizecode = null;
      target.llSizecode = null;
      llSizecodeView.setOnClickListener(null);
      target.metFabric = null;
      target.llFabric = null;
      llFabricView.setOnClickListener(null);
      target.metInside = null;
      target.llInside = null;
      llInsideView.setOnClickListener(null);
      target.metIngredients = null;
      target.llIngredients = null;
      llIngredientsView.setOnClickListener(null);
      target.metFiller = null;
      target.llFiller = null;
      llFillerView.setOnClickListener(null);
      target.tvFillcotton = null;
      tvFillcottonView.setOnClickListener(null);
      target.metExecstandard = null;
      target.llExecstandard = null;
      llExecstandardView.setOnClickListener(null);
      target.metSafecode = null;
      target.llSafecode = null;
      llSafecodeView.setOnClickListener(null);
      target.metSafecategory = null;
      target.llSafecategory = null;
      llSafecategoryView.setOnClickListener(null);
      target.metQualitygrade = null;
      target.llQualitygrade = null;
      llQualitygradeView.setOnClickListener(null);
      target.metReserve1 = null;
      target.llReserve1 = null;
      llReserve1View.setOnClickListener(null);
      target.metReserve2 = null;
      target.llReserve2 = null;
      llReserve2View.setOnClickListener(null);
      target.metReserve3 = null;
      target.llReserve3 = null;
      llReserve3View.setOnClickListener(null);
      target.metReserve4 = null;
      target.llReserve4 = null;
      llReserve4View.setOnClickListener(null);
      target.metReserve5 = null;
      target.llReserve5 = null;
      llReserve5View.setOnClickListener(null);
      target.metReserve6 = null;
      target.llReserve6 = null;
      llReserve6View.setOnClickListener(null);
      target.metReserve7 = null;
      target.llReserve7 = null;
      llReserve7View.setOnClickListener(null);
      target.metReserve8 = null;
      target.llReserve8 = null;
      llReserve8View.setOnClickListener(null);
      target.metReserve9 = null;
      target.llReserve9 = null;
      llReserve9View.setOnClickListener(null);
      target.llSave = null;
      llSaveView.setOnClickListener(null);
      target.ll_bottom = null;
      target.ll_root = null;
      // These two views had listeners only, so there is no target field to clear for them.
      llColorLeftView.setOnClickListener(null);
      llSizeLeftView.setOnClickListener(null);
    }
  }
}
