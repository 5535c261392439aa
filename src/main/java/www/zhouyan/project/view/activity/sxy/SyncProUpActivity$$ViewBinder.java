/*
 * Wires the views of SyncProUpActivity's layout into its fields through Butter Knife and sends
 * clicks from twelve of those views to the activity's single onClick method. bind looks up each
 * view by resource id, casts it to the field's declared type and assigns it. Each clickable view
 * is also kept in an InnerUnbinder so that its listener can be removed later. The returned
 * InnerUnbinder undoes all of this in one unbind call, which is allowed only once per bind;
 * afterwards the activity's bound fields are null again.
 */
package www.zhouyan.project.view.activity.sxy;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

/**
 * Binder for SyncProUpActivity or a subclass; the type parameter T lets the same code fill fields
 * on any subtype.
 */
public class SyncProUpActivity$$ViewBinder<T extends SyncProUpActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded in it as it is
        // bound. createUnbinder is the hook a subclass can override to supply its own
        // InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the given description if tv_center is absent from source, so
        // binding stops at a missing id instead of leaving a null field. castView then checks the
        // view against the field's type.
        View view = (View) finder.findRequiredView(source, R.id.tv_center, "field \'tvCenter\'");
        target.tvCenter = (TextView) finder.castView(view, R.id.tv_center, "field \'tvCenter\'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field \'tvName\'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field \'tvName\'");
        view = (View) finder.findRequiredView(source, R.id.met_phone, "field \'metPhone\'");
        target.metPhone = (EditText) finder.castView(view, R.id.met_phone, "field \'metPhone\'");
        // Views bound to both a field and onClick get a description naming both, so a failed
        // lookup reports every use that needed the id.
        view = (View) finder.findRequiredView(source, R.id.tv_no_er, "field \'tvNoEr\' and method \'onClick\'");
        target.tvNoEr = (TextView) finder.castView(view, R.id.tv_no_er, "field \'tvNoEr\'");
        // Kept so that unbind can detach this listener after the activity field has been nulled.
        unbinder.tvNoErView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one burst of
        // taps on a button reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards the clicked view itself, so onClick tells the buttons
                // apart by view id.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_cpricetype1, "field \'tvCpricetype1\' and method \'onClick\'");
        target.tvCpricetype1 = (TextView) finder.castView(view, R.id.tv_cpricetype1, "field \'tvCpricetype1\'");
        unbinder.tvCpricetype1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_cpricetype2, "field \'tvCpricetype2\' and method \'onClick\'");
        target.tvCpricetype2 = (TextView) finder.castView(view, R.id.tv_cpricetype2, "field \'tvCpricetype2\'");
        unbinder.tvCpricetype2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_cpricetype3, "field \'tvCpricetype3\' and method \'onClick\'");
        target.tvCpricetype3 = (TextView) finder.castView(view, R.id.tv_cpricetype3, "field \'tvCpricetype3\'");
        unbinder.tvCpricetype3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_tpricetype1, "field \'tvTpricetype1\' and method \'onClick\'");
        target.tvTpricetype1 = (TextView) finder.castView(view, R.id.tv_tpricetype1, "field \'tvTpricetype1\'");
        unbinder.tvTpricetype1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_tpricetype2, "field \'tvTpricetype2\' and method \'onClick\'");
        target.tvTpricetype2 = (TextView) finder.castView(view, R.id.tv_tpricetype2, "field \'tvTpricetype2\'");
        unbinder.tvTpricetype2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_tpricetype3, "field \'tvTpricetype3\' and method \'onClick\'");
        target.tvTpricetype3 = (TextView) finder.castView(view, R.id.tv_tpricetype3, "field \'tvTpricetype3\'");
        unbinder.tvTpricetype3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_tpricetype4, "field \'tvTpricetype4\' and method \'onClick\'");
        target.tvTpricetype4 = (TextView) finder.castView(view, R.id.tv_tpricetype4, "field \'tvTpricetype4\'");
        unbinder.tvTpricetype4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_valuename is only a label and gets no listener, while tv_value below opens the number
        // keyboard when tapped.
        view = (View) finder.findRequiredView(source, R.id.tv_valuename, "field \'tvValuename\'");
        target.tvValuename = (TextView) finder.castView(view, R.id.tv_valuename, "field \'tvValuename\'");
        view = (View) finder.findRequiredView(source, R.id.tv_value, "field \'tvValue\' and method \'onClick\'");
        target.tvValue = (TextView) finder.castView(view, R.id.tv_value, "field \'tvValue\'");
        unbinder.tvValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The fields bound from here through llSync are display-only, so they need no unbinder
        // entry.
        view = (View) finder.findRequiredView(source, R.id.tv_bai, "field \'tv_bai\'");
        target.tv_bai = (TextView) finder.castView(view, R.id.tv_bai, "field \'tv_bai\'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field \'tv_phone\'");
        target.tv_phone = (TextView) finder.castView(view, R.id.tv_phone, "field \'tv_phone\'");
        view = (View) finder.findRequiredView(source, R.id.ll_tpricevalue, "field \'ll_tpricevalue\'");
        target.ll_tpricevalue = (LinearLayout) finder.castView(view, R.id.ll_tpricevalue, "field \'ll_tpricevalue\'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field \'tv_time\'");
        target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field \'tv_time\'");
        view = (View) finder.findRequiredView(source, R.id.ll_time, "field \'ll_time\'");
        target.ll_time = (LinearLayout) finder.castView(view, R.id.ll_time, "field \'ll_time\'");
        view = (View) finder.findRequiredView(source, R.id.ll_sync, "field \'llSync\'");
        target.llSync = (LinearLayout) finder.castView(view, R.id.ll_sync, "field \'llSync\'");
        // ll_del and ll_save are cast to TextView, so the layout must declare them as TextView or
        // castView fails.
        view = (View) finder.findRequiredView(source, R.id.ll_del, "field \'llDel\' and method \'onClick\'");
        target.llDel = (TextView) finder.castView(view, R.id.ll_del, "field \'llDel\'");
        unbinder.llDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_save, "field \'llSave\' and method \'onClick\'");
        target.llSave = (TextView) finder.castView(view, R.id.ll_save, "field \'llSave\'");
        unbinder.llSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field \'llBottom\'");
        target.llBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field \'llBottom\'");
        // ll_back has no field in the activity; only its view is kept, so that its click listener
        // can be removed.
        view = (View) finder.findRequiredView(source, R.id.ll_back, "method \'onClick\'");
        unbinder.llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The caller holds this unbinder and must call unbind once when the views are no longer
        // used.
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the clickable views and the target between bind and unbind; a null target means the
     * bindings are already cleared.
     */
    protected static class InnerUnbinder<T extends SyncProUpActivity> implements Unbinder {
        View llBackView;
        View llDelView;
        View llSaveView;
        View tvCpricetype1View;
        View tvCpricetype2View;
        View tvCpricetype3View;
        View tvNoErView;
        View tvTpricetype1View;
        View tvTpricetype2View;
        View tvTpricetype3View;
        View tvTpricetype4View;
        View tvValueView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // The overridable per-field cleanup runs before target is nulled, because it needs the
            // target to reach the fields.
            this.unbind(this.target);
            this.target = null;
        }

        /**
         * Nulls every view field set in bind and removes each stored listener, so the views no
         * longer call back into the activity. Where a view has both, the listener is cleared
         * before the field.
         */
        protected void unbind(T target) {
            target.tvCenter = null;
            target.tvName = null;
            target.metPhone = null;
            tvNoErView.setOnClickListener(null);
            target.tvNoEr = null;
            tvCpricetype1View.setOnClickListener(null);
            target.tvCpricetype1 = null;
            tvCpricetype2View.setOnClickListener(null);
            target.tvCpricetype2 = null;
            tvCpricetype3View.setOnClickListener(null);
            target.tvCpricetype3 = null;
            tvTpricetype1View.setOnClickListener(null);
            target.tvTpricetype1 = null;
            tvTpricetype2View.setOnClickListener(null);
            target.tvTpricetype2 = null;
            tvTpricetype3View.setOnClickListener(null);
            target.tvTpricetype3 = null;
            tvTpricetype4View.setOnClickListener(null);
            target.tvTpricetype4 = null;
            target.tvValuename = null;
            tvValueView.setOnClickListener(null);
            target.tvValue = null;
            target.tv_bai = null;
            target.tv_phone = null;
            target.ll_tpricevalue = null;
            target.tv_time = null;
            target.ll_time = null;
            target.llSync = null;
            llDelView.setOnClickListener(null);
            target.llDel = null;
            llSaveView.setOnClickListener(null);
            target.llSave = null;
            target.llBottom = null;
            // The back view has no field to null, so removing its listener is its only cleanup.
            llBackView.setOnClickListener(null);
        }
    }

}
