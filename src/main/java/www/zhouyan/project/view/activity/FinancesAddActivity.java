/*
 * Hosts one FinancesAddFragment in the fl_layout_invent container of the activity_in_invent
 * layout. start, called from a fragment, puts a FeeDictList in the intent under "FeeDictList" and
 * launches for a result with request code 1. initView reads that object back as a serializable
 * extra and passes it on under the same key in the fragment's arguments. After recreation, the
 * fragment already in the container is kept instead. Key presses go to the held fragment.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.FinancesAddFragment;
import www.zhouyan.project.view.modle.FeeDictList;

public class FinancesAddActivity extends BaseActivity {


    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;


    public static void start(Fragment fragment, FeeDictList feeDictList) {

        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, FinancesAddActivity.class);
        // initView reads this value back with getSerializableExtra under the same key, so both
        // sides must use this exact name.
        intent.putExtra("FeeDictList", feeDictList);

        // The result returns to the launching fragment's onActivityResult with request code 1.
        fragment.startActivityForResult(intent, 1);
        activity.overridePendingTransition(
                R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    private FinancesAddFragment fragment;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Null when the extra is missing, and that null is then stored in the fragment's bundle
        // unchanged.
        FeeDictList feeDictList = (FeeDictList) getIntent().getSerializableExtra("FeeDictList");
        if (savedInstanceState != null) {
            // A restored fragment keeps its original arguments, so the object read above is not
            // reapplied.
            fragment = (FinancesAddFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = FinancesAddFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("FeeDictList", feeDictList);
        fragment.setArguments(bundle);
        // Added only on first creation; a restored instance is reused above.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null field fails instanceof, so keys then go to the base class.
        if (fragment instanceof FinancesAddFragment) {
            return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Clears the fragment reference before the base destroy runs.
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
