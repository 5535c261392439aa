/*
 * Binds the views of CustomerCategoryEditorFragment's layout into its fields with ButterKnife's
 * Finder, and wires three clickable views to the fragment's onViewClicked. Each view is looked up
 * by id as required and cast to its field's type. bind returns an InnerUnbinder that keeps the
 * clickable views, so that unbind can later null the fields and detach the listeners. unbind works
 * only once, because a second call throws.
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
import www.zhouyan.project.widget.listview.DragListView;

public class CustomerCategoryEditorFragment$$ViewBinder<T extends CustomerCategoryEditorFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be stored in
        // it as soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted description when source lacks the id, so a layout
        // missing any of these ids stops binding rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
        target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
        target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
        view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        unbinder.llBackView = view;
        // DebouncingOnClickListener sends clicks through doClick, which passes the view on so that
        // onViewClicked can switch on its id; all three listeners share that one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_save, "method 'onViewClicked'");
        unbinder.llSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save_editor, "method 'onViewClicked'");
        unbinder.tvSaveEditorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can supply its own InnerUnbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends CustomerCategoryEditorFragment> implements Unbinder {
        private T target;

        View llBackView;

        View llSaveView;

        View tvSaveEditorView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: it is nulled after the first unbind, so a repeated
            // call fails at once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * The clickable views were never stored on the target, so their listeners are removed
         * through the references kept in this unbinder; the six bound fields are nulled on the
         * target itself.
         */
        protected void unbind(T target) {
            target.tvCenter = null;
            target.tvSave = null;
            target.toolbar = null;
            target.lv_list = null;
            target.ll_bottom = null;
            target.ll_root = null;
            llBackView.setOnClickListener(null);
            llSaveView.setOnClickListener(null);
            tvSaveEditorView.setOnClickListener(null);
        }
    }
}
