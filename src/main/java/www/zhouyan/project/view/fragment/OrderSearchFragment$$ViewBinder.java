/*
 * Binds the views of an OrderSearchFragment layout to its fields through ButterKnife's Finder,
 * routes clicks on the clickable ones to the fragment's single onViewClicked handler, and returns
 * an unbinder that undoes both. bind looks up each id with findRequiredView and casts the result
 * with castView to the field's type. For each view that takes clicks, bind stores the view in the
 * unbinder and attaches a DebouncingOnClickListener. InnerUnbinder holds the target and those view
 * references so unbind can detach the listeners and null the fields. unbind may run once per bind:
 * the target is cleared afterwards, so a second call throws.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * Binder for OrderSearchFragment or a subclass of it; the bound type only needs the
 * package-visible fields and the onViewClicked method used below.
 */
public class OrderSearchFragment$$ViewBinder<T extends OrderSearchFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {

        // The unbinder is created before any lookup so each click-bound view can be recorded in it
        // at the moment it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        // One local is reused for every lookup; each value is stored on the target or the unbinder
        // before the next lookup overwrites it.
        View view;
        // findRequiredView fails when the id is absent from source; the quoted description names
        // the field in that error message.
        view = (View) finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        // castView checks the view against the field's declared type and reports the same
        // description if they differ.
        target.tvCenter = (TextView) finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = (View) finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = (TextView) finder.castView(view, R.id.ll_back, "field 'llBack'");
        // The unbinder keeps its own reference because unbind removes the listener through it, not
        // through the target's field.
        unbinder.llBackView = view;
        // The debouncing listener drops rapid repeat clicks. Every listener in this method
        // forwards the clicked view to onViewClicked, which chooses its action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.tv_suname, "field 'tv_suname'");
        target.tv_suname = (TextView) finder.castView(view, R.id.tv_suname, "field 'tv_suname'");
        // The description names both the field and the method because this view fills a field and
        // also gets a click listener; views that only fill a field name just the field.
        view = (View) finder.findRequiredView(source, R.id.tv_select_supplier, "field 'tvSelectSupplier' and method 'onViewClicked'");
        target.tvSelectSupplier = (ClearEditText) finder.castView(view, R.id.tv_select_supplier, "field 'tvSelectSupplier'");
        unbinder.tvSelectSupplierView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_select_pro, "field 'tv_select_pro' and method 'onViewClicked'");
        target.tv_select_pro = (ClearEditText) finder.castView(view, R.id.tv_select_pro, "field 'tv_select_pro'");
        unbinder.tvSelectProView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_start_date, "field 'tvBdate' and method 'onViewClicked'");
        target.tvBdate = (ClearEditText) finder.castView(view, R.id.tv_start_date, "field 'tvBdate'");
        unbinder.tvBdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEdate' and method 'onViewClicked'");
        target.tvEdate = (ClearEditText) finder.castView(view, R.id.tv_end_date, "field 'tvEdate'");
        unbinder.tvEdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'onViewClicked'");
        target.tv_state = (ClearEditText) finder.castView(view, R.id.tv_state, "field 'tv_state'");
        unbinder.tvStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_select_grouptype, "field 'tv_select_grouptype' and method 'onViewClicked'");
        target.tv_select_grouptype = (ClearEditText) finder.castView(view, R.id.tv_select_grouptype, "field 'tv_select_grouptype'");
        unbinder.tvSelectGrouptypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Layout containers such as this row are only assigned to the target; they get no
        // listener, so the unbinder keeps no reference to them.
        view = (View) finder.findRequiredView(source, R.id.ll_grouptype, "field 'llGrouptype'");
        target.llGrouptype = (LinearLayout) finder.castView(view, R.id.ll_grouptype, "field 'llGrouptype'");
        view = (View) finder.findRequiredView(source, R.id.tv_selelct_shop, "field 'tvSelelctShop' and method 'onViewClicked'");
        target.tvSelelctShop = (ClearEditText) finder.castView(view, R.id.tv_selelct_shop, "field 'tvSelelctShop'");
        unbinder.tvSelelctShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_shops, "field 'llShops'");
        target.llShops = (LinearLayout) finder.castView(view, R.id.ll_shops, "field 'llShops'");
        view = (View) finder.findRequiredView(source, R.id.met_orderno, "field 'met_orderno'");
        target.met_orderno = (ClearEditText) finder.castView(view, R.id.met_orderno, "field 'met_orderno'");
        view = (View) finder.findRequiredView(source, R.id.ll_orderno, "field 'llOrderno'");
        target.llOrderno = (LinearLayout) finder.castView(view, R.id.ll_orderno, "field 'llOrderno'");
        view = (View) finder.findRequiredView(source, R.id.tv_selelct_peo, "field 'tv_selelct_peo' and method 'onViewClicked'");
        target.tv_selelct_peo = (ClearEditText) finder.castView(view, R.id.tv_selelct_peo, "field 'tv_selelct_peo'");
        unbinder.tvSelelctPeoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_peo, "field 'llPeo'");
        target.llPeo = (LinearLayout) finder.castView(view, R.id.ll_peo, "field 'llPeo'");
        view = (View) finder.findRequiredView(source, R.id.tv_selelct_sale, "field 'tv_selelct_sale' and method 'onViewClicked'");
        target.tv_selelct_sale = (ClearEditText) finder.castView(view, R.id.tv_selelct_sale, "field 'tv_selelct_sale'");
        unbinder.tvSelelctSaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_sale, "field 'llSale'");
        target.llSale = (LinearLayout) finder.castView(view, R.id.ll_sale, "field 'llSale'");
        view = (View) finder.findRequiredView(source, R.id.tv_propertys2, "field 'tvPropertys2' and method 'onViewClicked'");
        target.tvPropertys2 = (ClearEditText) finder.castView(view, R.id.tv_propertys2, "field 'tvPropertys2'");
        unbinder.tvPropertys2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_colors2, "field 'tvColors2' and method 'onViewClicked'");
        target.tvColors2 = (ClearEditText) finder.castView(view, R.id.tv_colors2, "field 'tvColors2'");
        unbinder.tvColors2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_sizes2, "field 'tvSizes2' and method 'onViewClicked'");
        target.tvSizes2 = (ClearEditText) finder.castView(view, R.id.tv_sizes2, "field 'tvSizes2'");
        unbinder.tvSizes2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        target.ll_bottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
        view = (View) finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
        target.ll_root = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'll_root'");
        // ll_saveadd and ll_save have no field on the fragment; the unbinder's reference is the
        // only one kept, and it exists only so their listeners can be removed later.
        view = (View) finder.findRequiredView(source, R.id.ll_saveadd, "method 'onViewClicked'");
        unbinder.llSaveaddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_save, "method 'onViewClicked'");
        unbinder.llSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The returned unbinder is what callers keep to release these bindings when the view is
        // destroyed.
        return unbinder;
    }

    /**
     * Overridable factory, so a binder for a subclass can return its own InnerUnbinder subclass
     * that also clears extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and every view that received a click listener, so bindings can be released
     * without another lookup.
     */
    protected static class InnerUnbinder<T extends OrderSearchFragment> implements Unbinder {
        /**
         * Non-null from construction until the first unbind; null afterwards marks the bindings as
         * already released.
         */
        private T target;

        /**
         * Each reference below is set in bind right before its listener is attached, and is read
         * only in unbind(T).
         */
        View llBackView;
        View tvSelectSupplierView;
        View tvSelectProView;
        View tvBdateView;
        View tvEdateView;
        View tvStateView;
        View tvSelectGrouptypeView;
        View tvSelelctShopView;
        View tvSelelctPeoView;
        View tvSelelctSaleView;
        View tvPropertys2View;
        View tvColors2View;
        View tvSizes2View;
        View llSaveaddView;
        View llSaveView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds the target already null and fails instead of releasing the
            // bindings twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared only after unbind(target) returns, so overrides of unbind(T) still receive a
            // live target.
            target = null;
        }

        /**
         * Follows the order of bind: for each click-bound view the listener is removed through the
         * saved reference, then the target's field is nulled. Removing the listeners means the
         * discarded views no longer call back into the fragment.
         */
        protected void unbind(T target) {
            target.tvCenter = null;
            llBackView.setOnClickListener(null);
            target.llBack = null;
            target.tvSave = null;
            target.toolbar = null;
            target.tv_suname = null;
            tvSelectSupplierView.setOnClickListener(null);
            target.tvSelectSupplier = null;
            tvSelectProView.setOnClickListener(null);
            target.tv_select_pro = null;
            tvBdateView.setOnClickListener(null);
            target.tvBdate = null;
            tvEdateView.setOnClickListener(null);
            target.tvEdate = null;
            tvStateView.setOnClickListener(null);
            target.tv_state = null;
            tvSelectGrouptypeView.setOnClickListener(null);
            target.tv_select_grouptype = null;
            target.llGrouptype = null;
            tvSelelctShopView.setOnClickListener(null);
            target.tvSelelctShop = null;
            target.llShops = null;
            target.met_orderno = null;
            target.llOrderno = null;
            tvSelelctPeoView.setOnClickListener(null);
            target.tv_selelct_peo = null;
            target.llPeo = null;
            tvSelelctSaleView.setOnClickListener(null);
            target.tv_selelct_sale = null;
            target.llSale = null;
            tvPropertys2View.setOnClickListener(null);
            target.tvPropertys2 = null;
            tvColors2View.setOnClickListener(null);
            target.tvColors2 = null;
            tvSizes2View.setOnClickListener(null);
            target.tvSizes2 = null;
            target.ll_bottom = null;
            target.ll_root = null;
            // These two views have no target field, so removing the listener is the only cleanup
            // they need.
            llSaveaddView.setOnClickListener(null);
            llSaveView.setOnClickListener(null);
        }
    }
}
