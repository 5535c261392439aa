/*
 * Hooks that BaseActivity calls: bindLayout before the content view is set, then initView,
 * setMenuResId and doBusiness from onCreate, resume from onResume and destroy from onDestroy.
 */
package www.zhouyan.project.base;

import android.os.Bundle;
import android.view.View;

public interface IBaseActivity {

    /**
     * 绑定布局ID
     *
     * @return
     */
    int bindLayout();

    /**
     * 初始化View控件
     */
    void initView(final View view, final Bundle savedInstanceState);

    /**
     * 业务操作
     */
    void doBusiness();

    /**
     * 销毁
     */
    void destroy();

    /**
     * OnReusme
     */
    void resume();

    /**
     * 是否重新获取数据
     *
     * @return
     */
    boolean isNeedRefreshBroadcast();

    /**
     * 创建menu
     *
     * @return 返回menu对应的xml布局
     */
    int setMenuResId();

}
