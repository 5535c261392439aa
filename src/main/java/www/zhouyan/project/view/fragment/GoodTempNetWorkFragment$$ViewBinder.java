/*
 * Connects each view in the GoodTempNetWorkFragment layout to its field and to the fragment's
 * handlers. bind looks every view up by id through the Finder and casts it into its field. Nine
 * views get a debounced click listener that forwards to target.onViewClicked, and the
 * tgbtn_add_num toggle gets a checked-change listener that forwards to target.tgbtn_add_num. Every
 * view given a listener is also stored on the InnerUnbinder, whose unbind must run once to detach
 * those listeners and null the bound fields.
 */
package www.zhouyan.project.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.gridview.GridViewInListView;
import www.zhouyan.project.widget.listview.ListViewInScrollView;

public class GoodTempNetWorkFragment$$ViewBinder<T extends www.zhouyan.project.view.fragment.GoodTempNetWorkFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created before any lookup so each listener-bearing view can be recorded on it as it is
        // bound; unbind dereferences all ten of those references.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails, using the description string, when the id is absent, so every id
        // below must exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
        unbinder.llBackView = view;
        // All debounced click listeners call the one onViewClicked, which must tell the views
        // apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        unbinder.tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.iv_oval, "field 'ivOval' and method 'onViewClicked'");
        target.ivOval = finder.castView(view, R.id.iv_oval, "field 'ivOval'");
        unbinder.ivOvalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        // The toggle is the one view not given a click listener; its state changes go to a
        // separate method.
        view = finder.findRequiredView(source, R.id.tgbtn_add_num, "field 'tgbtnAddNum' and method 'tgbtn_add_num'");
        target.tgbtnAddNum = finder.castView(view, R.id.tgbtn_add_num, "field 'tgbtnAddNum'");
        unbinder.tgbtnAddNumView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Receives the toggle itself and its new checked state.
                target.tgbtn_add_num(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sizecolorname, "field 'tvSizecolorname'");
        target.tvSizecolorname = finder.castView(view, R.id.tv_sizecolorname, "field 'tvSizecolorname'");
        view = finder.findRequiredView(source, R.id.tv_recede, "field 'tvRecede' and method 'onViewClicked'");
        target.tvRecede = finder.castView(view, R.id.tv_recede, "field 'tvRecede'");
        unbinder.tvRecedeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add_num, "field 'tvAddNum' and method 'onViewClicked'");
        target.tvAddNum = finder.castView(view, R.id.tv_add_num, "field 'tvAddNum'");
        unbinder.tvAddNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
        unbinder.tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_size, "field 'llSize'");
        target.llSize = finder.castView(view, R.id.ll_size, "field 'llSize'");
        // The layout id gv_pro fills the field named listView; the field name and the id differ.
        view = finder.findRequiredView(source, R.id.gv_pro, "field 'listView'");
        target.listView = finder.castView(view, R.id.gv_pro, "field 'listView'");
        view = finder.findRequiredView(source, R.id.explv_in, "field 'explvIn'");
        target.explvIn = finder.castView(view, R.id.explv_in, "field 'explvIn'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
        target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
        view = finder.findRequiredView(source, R.id.tv_template, "field 'tv_template' and method 'onViewClicked'");
        target.tv_template = finder.castView(view, R.id.tv_template, "field 'tv_template'");
        unbinder.tvTemplateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_requst_blue and ll_requst_yl have no field on the fragment, so the unbinder's
        // reference is the only handle kept on them.
        view = finder.findRequiredView(source, R.id.ll_requst_blue, "method 'onViewClicked'");
        unbinder.llRequstBlueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_requst_yl, "method 'onViewClicked'");
        unbinder.llRequstYlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same unbinder must be kept by the caller, since it alone can detach these listeners.
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own unbinder type while reusing bind.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Stores the target plus the ten views that received listeners; display-only views such as
     * tvName need no reference because nulling their fields is enough.
     */
    protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.GoodTempNetWorkFragment> implements Unbinder {
        private T target;

        View llBackView;

        View tvSaveView;

        View ivOvalView;

        View tgbtnAddNumView;

        View tvRecedeView;

        View tvAddNumView;

        View tvAddView;

        View tvTemplateView;

        /**
         * Views bound only for a click, with no matching field on the fragment.
         */
        View llRequstBlueView;

        View llRequstYlView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws instead of touching views that were already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Clearing the target is what makes the guard above trip on any repeat call.
            target = null;
        }

        /**
         * Each listener is removed through the unbinder's own reference, so a released view cannot
         * call back into the fragment; fields are set to null for views the fragment holds.
         */
        protected void unbind(T target) {
            target.tvCenter = null;
            llBackView.setOnClickListener(null);
            target.llBack = null;
            tvSaveView.setOnClickListener(null);
            target.tvSave = null;
            target.toolbar = null;
            ivOvalView.setOnClickListener(null);
            target.ivOval = null;
            target.tvName = null;
            ((CompoundButton) tgbtnAddNumView).setOnCheckedChangeListener(null);
            target.tgbtnAddNum = null;
            target.tvSizecolorname = null;
            tvRecedeView.setOnClickListener(null);
            target.tvRecede = null;
            tvAddNumView.setOnClickListener(null);
            target.tvAddNum = null;
            tvAddView.setOnClickListener(null);
            target.tvAdd = null;
            target.llSize = null;
            target.listView = null;
            target.explvIn = null;
            target.ll_bottom = null;
            target.ll_root = null;
            tvTemplateView.setOnClickListener(null);
            target.tv_template = null;
            // These two views have no fragment field to clear, so detaching their listeners is all
            // that is needed.
            llRequstBlueView.setOnClickListener(null);
            llRequstYlView.setOnClickListener(null);
        }
    }
}
