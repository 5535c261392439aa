/*
 * Connects each view in the GoodIncludeSearchFragment layout to its field and to the fragment's
 * click handler. bind looks every view up by id through the Finder and casts it into the matching
 * field. For the five clickable views it also keeps a reference in an InnerUnbinder and installs a
 * listener that forwards to target.onViewClicked, which tells the views apart by id. The returned
 * unbinder must be called once, when the fragment's view goes away; it detaches those listeners
 * and nulls every bound field.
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

public class GoodIncludeSearchFragment$$ViewBinder<T extends www.zhouyan.project.view.fragment.GoodIncludeSearchFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created before any lookup so each clickable view can be recorded on it as soon as it is
        // bound; unbind later dereferences all five of those references.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails, using the description string, when the id is absent, so every id
        // bound here must exist in the fragment's layout.
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
        unbinder.llBackView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
        // onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // Shares the single handler with back; the switch in onViewClicked chooses the action from
        // the view id.
        view = finder.findRequiredView(source, R.id.tv_select_supplier, "field 'tvSelectSupplier' and method 'onViewClicked'");
        target.tvSelectSupplier = finder.castView(view, R.id.tv_select_supplier, "field 'tvSelectSupplier'");
        unbinder.tvSelectSupplierView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_customer, "field 'llCustomer'");
        target.llCustomer = finder.castView(view, R.id.ll_customer, "field 'llCustomer'");
        view = finder.findRequiredView(source, R.id.tv_checkstate, "field 'tvCheckstate' and method 'onViewClicked'");
        target.tvCheckstate = finder.castView(view, R.id.tv_checkstate, "field 'tvCheckstate'");
        unbinder.tvCheckstateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_saveadd, "field 'llSaveadd' and method 'onViewClicked'");
        target.llSaveadd = finder.castView(view, R.id.ll_saveadd, "field 'llSaveadd'");
        unbinder.llSaveaddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
        target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
        unbinder.llSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
        target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own unbinder type while reusing bind.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target plus only the views that received listeners; display-only views need no
     * reference because nulling their fields is enough.
     */
    protected static class InnerUnbinder<T extends www.zhouyan.project.view.fragment.GoodIncludeSearchFragment> implements Unbinder {
        private T target;

        View llBackView;

        View tvSelectSupplierView;

        View tvCheckstateView;

        View llSaveaddView;

        View llSaveView;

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

        protected void unbind(T target) {
            target.tvCenter = null;
            // Listeners are removed through the unbinder's own view references, so a released view
            // can no longer call back into the fragment.
            llBackView.setOnClickListener(null);
            target.llBack = null;
            target.tvSave = null;
            target.toolbar = null;
            tvSelectSupplierView.setOnClickListener(null);
            target.tvSelectSupplier = null;
            target.llCustomer = null;
            tvCheckstateView.setOnClickListener(null);
            target.tvCheckstate = null;
            llSaveaddView.setOnClickListener(null);
            target.llSaveadd = null;
            llSaveView.setOnClickListener(null);
            target.llSave = null;
            target.ll_bottom = null;
            target.ll_root = null;
        }
    }
}
