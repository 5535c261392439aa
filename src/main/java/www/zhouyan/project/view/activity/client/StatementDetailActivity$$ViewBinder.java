/*
 * Binds StatementDetailActivity's fields and clicks to its layout. bind looks up each required
 * view by id in the source and casts it into the matching field on the target. The back, delete
 * and share views also get a debounced click listener that forwards to target.onViewClicked. Those
 * three views are recorded on an InnerUnbinder, which is created before any lookup, so that unbind
 * can later remove their listeners and null every bound field. unbind may run only once; a second
 * call throws because the target reference has by then been cleared.
 */
package www.zhouyan.project.view.activity.client;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

/**
 * The suppression covers the raw InnerUnbinder built in createUnbinder and the generic results of
 * castView.
 */
@SuppressWarnings("unchecked")// 不检查泛型的类型转换
public class StatementDetailActivity$$ViewBinder<T extends StatementDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder exists before any lookup so each clickable view can be stored on it as soon
        // as it is bound.
        InnerUnbinder unbinder = createUnbinder(target);
        //view = （view类型）(finder.findRequiredView(source, ID, "") 代表要给那个view找到后设置给哪个类型view
        //target.view = finder.castView(view,ID,"");强转一下，如果不成功会抛异常
        View view;
        // findRequiredView throws when the id is absent from the source; the description names the
        // field and method for that error message.
        view = (View) finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");//返回
        // castView converts to the declared field type, a TextView here, and fails with the given
        // description if the view is of another type.
        target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
        unbinder.llBackView = view;
        // The debouncing listener drops rapid repeat taps, so one tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {//返回
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCenter = finder.castView((View) finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'"), R.id.tv_center, "field 'tvCenter'");//标题
        target.tvSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");//保存
        target.lvList = finder.castView((View) finder.findRequiredView(source, R.id.lv_list, "field 'lvList'"), R.id.lv_list, "field 'lvList'");//列表
        target.sw_layout = finder.castView((View) finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'"), R.id.sw_layout, "field 'sw_layout'");//刷新
        view = (View) finder.findRequiredView(source, R.id.tv_require, "field 'tv_require' and method 'onViewClicked'");
        target.tv_require = finder.castView(view, R.id.tv_require, "field 'tv_require'");//删除
        // tv_require is both a field and a click target, so its view is kept for listener removal
        // just like the back view.
        unbinder.tvRequireView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {//删除
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_remark = finder.castView((View) finder.findRequiredView(source, R.id.ll_remark, "field 'll_remark'"), R.id.ll_remark, "field 'll_remark'");//备注
        target.tv_remark = finder.castView((View) finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'"), R.id.tv_remark, "field 'tv_remark'");//备注

        // tv_share has no field on the activity; only its click is bound, so the unbinder is the
        // only holder of this view.
        view = (View) finder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        unbinder.tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass of this binder can return its own unbinder subtype.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Holds the target plus the three views that carry listeners; tv_share cannot be reached
     * through an activity field.
     */
    protected static class InnerUnbinder<T extends StatementDetailActivity> implements Unbinder {
        private T target;
        View llBackView;
        View tvRequireView;
        View tvShareView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: null means unbind has already run.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Clearing target after the hook makes any later unbind call fail fast.
            target = null;
        }

        /**
         * Reverses bind: listeners are removed from the stored views and each injected field is
         * set to null so the activity no longer refers to the views.
         */
        protected void unbind(T target) {
            llBackView.setOnClickListener(null);
            target.llBack = null;

            target.tvCenter = null;
            target.tvSave = null;
            target.lvList = null;
            target.sw_layout = null;
            tvRequireView.setOnClickListener(null);
            target.tv_require = null;
            target.ll_remark = null;
            target.tv_remark = null;
            tvShareView.setOnClickListener(null);
        }
    }
}
