/*
 * Connects GoodsTempPicActivity to its layout. bind looks up six views by id in the given source
 * and casts each one into the matching target field. It also attaches debounced click listeners to
 * the back and tv_save views, and both listeners call the target's onViewClicked. The returned
 * InnerUnbinder keeps those two clickable views, so unbinding can detach their listeners before it
 * nulls every bound field.
 */
package www.zhouyan.project.view.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class GoodsTempPicActivity$$ViewBinder<T extends GoodsTempPicActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws instead of returning null when the id is missing, and the quoted
        // text names the field in that error message.
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
        // Kept on the unbinder because unbind needs the view itself to clear its listener, while
        // target.llBack is nulled at the same time.
        unbinder.llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        unbinder.tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.main_viewpager, "field 'main_viewpager'");
        target.main_viewpager = finder.castView(view, R.id.main_viewpager, "field 'main_viewpager'");
        view = finder.findRequiredView(source, R.id.main_linear, "field 'main_linear'");
        target.main_linear = finder.castView(view, R.id.main_linear, "field 'main_linear'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends GoodsTempPicActivity> implements Unbinder {
        private T target;

        View llBackView;

        View tvSaveView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * target is set to null after the first unbind, so a second call throws and each unbinder
         * clears its bindings only once.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed through the stored views, not the target fields, so this relies on
         * bind having set llBackView and tvSaveView.
         */
        protected void unbind(T target) {
            target.tvCenter = null;
            llBackView.setOnClickListener(null);
            target.llBack = null;
            tvSaveView.setOnClickListener(null);
            target.tvSave = null;
            target.toolbar = null;
            target.main_viewpager = null;
            target.main_linear = null;
        }
    }
}
