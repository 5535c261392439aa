/*
 * Fragment counterpart of IBaseActivity: layout id, view setup, business step, teardown through
 * destory, and the isActionBusiness query.
 */
package www.zhouyan.project.base;

import android.view.View;

public interface IBaseFragment {
    /**
     * 绑定布局ID
     *
     * @return
     */
    int bindLayout();

    /**
     * 初始化View控件
     */
    void initView(final View view);

    /**
     * 业务操作
     */
    void doBusiness();

    void destory();

    boolean isActionBusiness();


}
