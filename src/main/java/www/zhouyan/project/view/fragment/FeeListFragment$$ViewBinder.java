/*
 * Connects a FeeListFragment to its inflated layout: bind looks up every view by id, assigns it to
 * the matching field on the target, and routes clicks on six of the views to the target's single
 * onViewClicked method. The views that get listeners are also kept on the returned InnerUnbinder,
 * so that unbind can detach those listeners after the target's fields have been set to null. bind
 * must run before unbind, and unbind may run only once per bind.
 */
package www.zhouyan.project.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import www.zhouyan.project.R;

public class FeeListFragment$$ViewBinder<T extends FeeListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found; createUnbinder is protected so a subclass can supply its own
    // unbinder.
    InnerUnbinder<
      T
    > unbinder = createUnbinder(
      target
    );

    // A single variable is reused for every lookup; findRequiredView fails when the id is missing,
    // and the description string names the field or method in that error.
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = (TextView) finder.castView(view,R.id.tv_center,"field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = (TextView) finder.castView(view,R.id.tv_save,"field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onViewClicked'");
    target.tvRightBtn = (ImageView) finder.castView(view,R.id.tv_right_btn,"field 'tvRightBtn'");
    // The unbinder keeps its own reference because unbind sets target.tvRightBtn to null but still
    // needs the view to remove its listener.
    unbinder.tvRightBtnView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked, which tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view,R.id.toolbar,"field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = (RecyclerView) finder.castView(view,R.id.rl_list,"field 'rl_list'");
    view = finder.findRequiredView(source, R.id.sw_layout, "field 'sw_layout'");
    target.sw_layout = (SwipeRefreshLayout) finder.castView(view,R.id.sw_layout,"field 'sw_layout'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) finder.castView(view,R.id.tv_amount,"field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_in_amount, "field 'tvInAmount'");
    target.tvInAmount = (TextView) finder.castView(view,R.id.tv_in_amount,"field 'tvInAmount'");
    view = finder.findRequiredView(source, R.id.tv_out_amount, "field 'tvOutAmount'");
    target.tvOutAmount = (TextView) finder.castView(view,R.id.tv_out_amount,"field 'tvOutAmount'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = (TextView) finder.castView(view,R.id.tv_account,"field 'tvAccount'");
    unbinder.tvAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = (TextView) finder.castView(view,R.id.tv_type,"field 'tvType'");
    unbinder.tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bdate, "field 'tvBdate' and method 'onViewClicked'");
    target.tvBdate = (TextView) finder.castView(view,R.id.tv_bdate,"field 'tvBdate'");
    unbinder.tvBdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edate, "field 'tvEdate' and method 'onViewClicked'");
    target.tvEdate = (TextView) finder.castView(view,R.id.tv_edate,"field 'tvEdate'");
    unbinder.tvEdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back is bound only for its click, so the unbinder holds the only reference to it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    unbinder.llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus each view that got a click listener; a null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends FeeListFragment> implements Unbinder {
    private T target;

    View tvRightBtnView;

    View tvAccountView;

    View tvTypeView;

    View tvBdateView;

    View tvEdateView;

    View llBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of failing later on views that have already been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear more bindings; each stored view has its listener set to
     * null, which stops a click from reaching a fragment whose fields are already null.
     */
    protected void unbind(final T target) {
      target.tvCenter = null;
      target.tvSave = null;
      tvRightBtnView.setOnClickListener(null);
      target.tvRightBtn = null;
      target.toolbar = null;
      target.rl_list = null;
      target.sw_layout = null;
      target.tvAmount = null;
      target.tvInAmount = null;
      target.tvOutAmount = null;
      tvAccountView.setOnClickListener(null);
      target.tvAccount = null;
      tvTypeView.setOnClickListener(null);
      target.tvType = null;
      tvBdateView.setOnClickListener(null);
      target.tvBdate = null;
      tvEdateView.setOnClickListener(null);
      target.tvEdate = null;
      llBackView.setOnClickListener(null);
    }
  }
}
