/*
 * Hosts a SearchSocketFragment in the fl_layout_invent container and passes it the SearchBean the
 * caller supplied. start launches it for a result with the caller's request code. initView reuses
 * a restored fragment or creates one carrying the bean under "bean", and destroy clears the
 * fragment reference before the base teardown.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.SearchSocketFragment;
import www.zhouyan.project.view.modle.SearchBean;

public class SearchStockActivity extends  BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private SearchSocketFragment fragment;

    public static final String EXTRA_BEAN = "bean";


    /**
     * The bean is read back in initView with getSerializableExtra under the same EXTRA_BEAN key,
     * so both sides must agree on that key.
     */
    public static void start(Fragment fragment, SearchBean bean,int requestCode) {
        Activity activity = fragment.getActivity();
        Intent i = new Intent(activity, SearchStockActivity.class);
        i.putExtra(EXTRA_BEAN, bean);
        fragment.startActivityForResult(i,requestCode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The intent is read only after this check, so a restored fragment keeps the bean from its
        // original arguments.
        if (savedInstanceState != null) {
            fragment = (SearchSocketFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        Intent intent = getIntent();
        // If the caller gave no bean, this is null and the fragment receives a null "bean"
        // argument.
        SearchBean searchBean = (SearchBean) intent.getSerializableExtra(EXTRA_BEAN);
        fragment = SearchSocketFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", searchBean);

        fragment.setArguments(bundle);
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }


    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        fragment = null;
        super.destroy();
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }
}
