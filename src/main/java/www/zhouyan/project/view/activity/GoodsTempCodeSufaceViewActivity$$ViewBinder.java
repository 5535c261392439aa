/*
 * Binds the scan screen's views to the activity's fields and sends taps on eight of them to the
 * one onViewClicked handler, which tells them apart by view ID. bind looks up each view by
 * resource ID and casts it into its field. Each clickable view is also stored in an InnerUnbinder
 * so its listener can be removed later. unbind reverses the work and can run only once per bind.
 */
package www.zhouyan.project.view.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zxing.view.ViewfinderView;

import www.zhouyan.project.R;

/**
 * The generic bound lets a subclass of the activity reuse this binder, because every field it
 * writes is declared on GoodsTempCodeSufaceViewActivity.
 */
public class GoodsTempCodeSufaceViewActivity$$ViewBinder<T extends GoodsTempCodeSufaceViewActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be recorded on
        // it as soon as its listener is attached.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if the layout has no view with this ID, and the description
        // string names the field in that error. The same string is passed to castView for a failed
        // cast.
        view = finder.findRequiredView(source, R.id.scancode_preview, "field 'scancode_preview'");
        target.scancode_preview = finder.castView(view, R.id.scancode_preview, "field 'scancode_preview'");
        view = finder.findRequiredView(source, R.id.scancode_viewfinder, "field 'scancode_viewfinder'");
        target.scancode_viewfinder = finder.castView(view, R.id.scancode_viewfinder, "field 'scancode_viewfinder'");
        view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
        target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
        unbinder.llBackView = view;
        // Butter Knife's debouncing listener drops a second click that arrives before the first
        // has been handled. It then passes the tapped view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
        target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
        view = finder.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'onViewClicked'");
        target.iv_light = finder.castView(view, R.id.iv_light, "field 'iv_light'");
        unbinder.ivLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_inputtext, "field 'tv_inputtext' and method 'onViewClicked'");
        target.tv_inputtext = finder.castView(view, R.id.tv_inputtext, "field 'tv_inputtext'");
        unbinder.tvInputtextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_recede, "field 'tv_recede' and method 'onViewClicked'");
        target.tv_recede = finder.castView(view, R.id.tv_recede, "field 'tv_recede'");
        unbinder.tvRecedeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num' and method 'onViewClicked'");
        target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
        unbinder.tvNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClicked'");
        target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
        unbinder.tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_lock, "field 'tv_lock' and method 'onViewClicked'");
        target.tv_lock = finder.castView(view, R.id.tv_lock, "field 'tv_lock'");
        unbinder.tvLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_show, "field 'rl_show'");
        target.rl_show = finder.castView(view, R.id.rl_show, "field 'rl_show'");
        // tv_sure has no field on the activity. Only its click method is bound, so the view is
        // kept solely on the unbinder so its listener can be cleared.
        view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        unbinder.tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The caller keeps this Unbinder and calls unbind when the views are no longer in use.
        return unbinder;
    }

    /**
     * Protected factory, so a subclass binder can supply its own InnerUnbinder, for example one
     * that clears extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target plus every view that received a click listener. Those views are still
     * reachable after the target's fields have been nulled.
     */
    protected static class InnerUnbinder<T extends GoodsTempCodeSufaceViewActivity> implements Unbinder {
        private T target;

        View llBackView;

        View ivLightView;

        View tvInputtextView;

        View tvRecedeView;

        View tvNumView;

        View tvAddView;

        View tvLockView;

        View tvSureView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind fails fast, because the first call set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference means the unbinder no longer keeps the activity alive.
            target = null;
        }

        /**
         * Each listener is removed through the stored view rather than through the target field,
         * so the order of clearing fields and listeners does not matter here.
         */
        protected void unbind(T target) {
            target.scancode_preview = null;
            target.scancode_viewfinder = null;
            llBackView.setOnClickListener(null);
            target.ll_back = null;
            target.tv_center = null;
            ivLightView.setOnClickListener(null);
            target.iv_light = null;
            target.toolbar = null;
            tvInputtextView.setOnClickListener(null);
            target.tv_inputtext = null;
            tvRecedeView.setOnClickListener(null);
            target.tv_recede = null;
            tvNumView.setOnClickListener(null);
            target.tv_num = null;
            tvAddView.setOnClickListener(null);
            target.tv_add = null;
            tvLockView.setOnClickListener(null);
            target.tv_lock = null;
            target.rl_show = null;
            tvSureView.setOnClickListener(null);
        }
    }
}
