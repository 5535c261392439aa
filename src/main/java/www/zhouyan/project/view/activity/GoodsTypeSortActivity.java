/*
 * Hosts a GoodsTypeSortFragment in the fl_layout_invent container. start puts a type under "id"
 * and opens this screen from a fragment for a result. initView passes that type to the fragment as
 * an argument and adds the fragment only when recreation has not restored one.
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
import www.zhouyan.project.view.fragment.GoodsTypeSortFragment;

public class GoodsTypeSortActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private GoodsTypeSortFragment fragment;


    /**
     * The request code is always 1, so the caller's onActivityResult sees requestCode 1.
     */
    public static void start(Fragment context, int type) {
        Activity activity = context.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, GoodsTypeSortActivity.class);
        intent.putExtra("id", type);
        context.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

   @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // An intent without "id" gives type 1.
        int type = getIntent().getIntExtra("id", 1);
        Bundle bundle = new Bundle();
        bundle.putInt("id", type);
        if (savedInstanceState != null) {
            fragment = (GoodsTypeSortFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = GoodsTypeSortFragment.newInstance();
        fragment.setArguments(bundle);
        // On recreation the restored fragment is reused instead of adding another.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public void resume() {
    }

    @Override
    public void doBusiness() {

    }

    /**
     * Clears the fragment field, then lets the base class finish the teardown.
     */
    @Override
    public void destroy() {
        fragment=null;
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
