/*
 * Page 2 of HomeActivity's pager. The bottom bar's centre slot there is the "开单" button
 * (btn_export), which opens SaleOrderActivity instead of switching pages, so no tab ever selects
 * this page: it only keeps the pager's indexes in step with the tabs (0 home, 1 goods, 3
 * customers, 4 documents) and shows an empty page.
 */
package www.zhouyan.project.view.fragment;

import android.view.View;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseFragmentV4;

public class NewFragment extends BaseFragmentV4 {

    public static NewFragment newInstance() {
        NewFragment fragment = new NewFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.screens_frag_new;
    }

    @Override
    public void initView(View view) {
        // Nothing posts to the inherited handler on this page.
        mHandler = null;
    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }

    @Override
    public void destory() {

    }
}
