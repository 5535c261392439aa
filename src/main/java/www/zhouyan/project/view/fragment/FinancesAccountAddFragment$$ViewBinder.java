/*
 * Connects FinancesAccountAddFragment's annotated fields and handlers to its layout through
 * ButterKnife's ViewBinder contract. bind looks up each view id in source through the Finder,
 * casts it into the matching target field and, for the toggles and clickable views, attaches
 * listeners that forward straight to the fragment's methods. Each view that gets a listener is
 * also kept in the returned InnerUnbinder, because unbind detaches those listeners through the
 * stored views after nulling the fragment's fields. bind must run before any bound field is read,
 * and the unbinder it returns can be used only once.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class FinancesAccountAddFragment$$ViewBinder<T extends www.zhouyan.project.view.fragment.FinancesAccountAddFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView call throws, with the description string in its message, when the id is
   * absent from source, so a layout lacking any of these ids cannot be bound part way.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each listener view can be stored on it as the bindings are made.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    // One local is reused for every lookup; each block finds a view, then casts it with the id and
    // description used in the error if the view has another type.
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.<TextView>castView(view, R.id.tv_center, "field 'tvCenter'");

    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.<TextView>castView(view, R.id.tv_save, "field 'tvSave'");

    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");

    view = finder.findRequiredView(source, R.id.met_name, "field 'metName'");
    target.metName = finder.<ClearEditText>castView(view, R.id.met_name, "field 'metName'");

    view = finder.findRequiredView(source, R.id.met_no, "field 'met_no'");
    target.met_no = finder.<ClearEditText>castView(view, R.id.met_no, "field 'met_no'");

    view = finder.findRequiredView(source, R.id.tgbtn_goods_update_stopuse, "field 'tgbtnGoodsUpdateStopuse' and method 'tgbtn_goods_update_stopOnCheckedChanged'");
    target.tgbtnGoodsUpdateStopuse = finder.<ToggleButton>castView(view, R.id.tgbtn_goods_update_stopuse, "field 'tgbtnGoodsUpdateStopuse'");
    // Stored here because unbind clears listeners through these saved views rather than through
    // the fragment's fields, which it nulls.
    unbinder.stopuseView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.tgbtn_goods_update_stopOnCheckedChanged(p0, p1);
      }
    });

    // Same pattern as the stop-use toggle, but the checked state goes to the fragment's
    // tgbtn_goods_update_print method.
    view = finder.findRequiredView(source, R.id.tgbtn_goods_update_print, "field 'tgbtn_goods_update_print' and method 'tgbtn_goods_update_print'");
    target.tgbtn_goods_update_print = finder.<ToggleButton>castView(view, R.id.tgbtn_goods_update_print, "field 'tgbtn_goods_update_print'");
    unbinder.printView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.tgbtn_goods_update_print(p0, p1);
      }
    });

    view = finder.findRequiredView(source, R.id.et_memo, "field 'metremark'");
    target.metremark = finder.<ClearEditText>castView(view, R.id.et_memo, "field 'metremark'");

    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.<ScrollView>castView(view, R.id.scrollView, "field 'scrollView'");

    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = finder.<LinearLayout>castView(view, R.id.ll_save, "field 'llSave'");
    unbinder.llSaveView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, which limits double taps on save or delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // ll_save, ll_del, tv_shop, tv_account_type and ll_back all route to the single onViewClicked,
    // which branches on the view id.
    view = finder.findRequiredView(source, R.id.ll_del, "field 'll_del' and method 'onViewClicked'");
    target.ll_del = finder.<LinearLayout>castView(view, R.id.ll_del, "field 'll_del'");
    unbinder.llDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.met_account, "field 'metAccount'");
    target.metAccount = finder.<ClearEditText>castView(view, R.id.met_account, "field 'metAccount'");

    view = finder.findRequiredView(source, R.id.met_person, "field 'metPerson'");
    target.metPerson = finder.<ClearEditText>castView(view, R.id.met_person, "field 'metPerson'");

    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    // tv_shop and tv_account_type are cast to ClearEditText although they act as click targets;
    // the fragment styles them and opens pickers on click.
    target.tvShop = finder.<ClearEditText>castView(view, R.id.tv_shop, "field 'tvShop'");
    unbinder.tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_account_type, "field 'tvAccountType' and method 'onViewClicked'");
    target.tvAccountType = finder.<ClearEditText>castView(view, R.id.tv_account_type, "field 'tvAccountType'");
    unbinder.tvAccountTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.<LinearLayout>castView(view, R.id.ll_root, "field 'll_root'");

    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.<LinearLayout>castView(view, R.id.ll_bottom, "field 'll_bottom'");

    // ll_back has no field on the fragment; only its click listener is bound, so the view is
    // reachable only through backView.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook; bind obtains its unbinder here before doing any lookup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbinding, plus the views that carry listeners, since the target's own
   * fields are nulled during unbind.
   */
  protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.FinancesAccountAddFragment> implements Unbinder {
    private T target;

    View stopuseView;

    View printView;

    View llSaveView;

    View llDelView;

    View tvShopView;

    View tvAccountTypeView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call throws here instead of
      // touching released fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes each listener attached in bind, so the views no longer
     * call back into the fragment.
     */
    protected void unbind(T target) {
      target.tvCenter = null;
      target.tvSave = null;
      target.toolbar = null;
      target.metName = null;
      target.met_no = null;
      ((CompoundButton) stopuseView).setOnCheckedChangeListener(null);
      target.tgbtnGoodsUpdateStopuse = null;
      ((CompoundButton) printView).setOnCheckedChangeListener(null);
      target.tgbtn_goods_update_print = null;
      target.metremark = null;
      target.scrollView = null;
      llSaveView.setOnClickListener(null);
      target.llSave = null;
      llDelView.setOnClickListener(null);
      target.ll_del = null;
      target.metAccount = null;
      target.metPerson = null;
      tvShopView.setOnClickListener(null);
      target.tvShop = null;
      tvAccountTypeView.setOnClickListener(null);
      target.tvAccountType = null;
      target.ll_root = null;
      target.ll_bottom = null;
      backView.setOnClickListener(null);
    }
  }
}
