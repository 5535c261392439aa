/*
 * Connects the stock detail screen's fields to the views in its layout and later undoes that link.
 * bind looks up each view by id in the source, casts it to the field's type and assigns it to the
 * activity. The back and save views also get a click listener that forwards to onViewClicked, and
 * both views are kept on the unbinder. The returned unbinder is the handle for undoing the
 * binding: its unbind clears every field and both listeners, and it may be called once.
 */
package www.zhouyan.project.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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

public class StockDetailActivity$$ViewBinder<T extends StockDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is made first so the clickable views can be recorded on it as they are
        // found.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // the layout, so a missing view stops binding here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
        // Kept so unbind can remove the listener through the view itself, since the activity field
        // is nulled in the same pass.
        unbinder.llBackView = view;
        // Debouncing drops a click that follows another too quickly. Both clickable views share
        // onViewClicked, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right_btn2, "field 'tv_right_btn2'");
        target.tv_right_btn2 = finder.castView(view, R.id.tv_right_btn2, "field 'tv_right_btn2'");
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
        view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
        target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
        view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
        target.sw_layout = finder.castView(view, R.id.sw_layout, "field 'sw_layout'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
        target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends StockDetailActivity> implements Unbinder {
        private T target;

        View llBackView;

        View tvSaveView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call throws here instead of
            // running again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tvCenter = null;
            // Listeners are removed through the saved views because each anonymous listener holds
            // the activity as its target.
            llBackView.setOnClickListener(null);
            target.llBack = null;
            target.tv_right_btn2 = null;
            tvSaveView.setOnClickListener(null);
            target.tvSave = null;
            target.toolbar = null;
            target.rl_list = null;
            target.sw_layout = null;
            target.llRoot = null;
        }
    }
}
