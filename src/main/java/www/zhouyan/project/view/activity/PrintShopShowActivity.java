/*
 * Hosts PrintShopShowFragment, passes it the image list and sguid it was started with, and routes
 * permission results and key presses to it. start puts both values into the intent and starts this
 * activity for a result with request code 15. initView copies both values into the fragment's
 * arguments under the same keys. It skips this when a fragment was already restored into the
 * container after recreation.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.PrintShopShowFragment;
import www.zhouyan.project.view.modle.ShopRemarkImg;

public class PrintShopShowActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private PrintShopShowFragment fragment;
    /**
     * Intent key for the image list. initView reads the same key as a literal string, so the two
     * must stay equal.
     */
    public static final  String EXTRA_SHOPIMG = "shopRemarkImgArrayList";

    public static void start(Fragment fragment, ArrayList<ShopRemarkImg> shopRemarkImgArrayList,
                             String sguid) {
        Activity fragmentActivity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(fragmentActivity, PrintShopShowActivity.class);
        intent.putExtra("sguid", sguid);
        // The list is put as a Serializable extra, so its ShopRemarkImg items must be serializable
        // for the intent to carry them.
        intent.putExtra(EXTRA_SHOPIMG, shopRemarkImgArrayList);
        fragment.startActivityForResult(intent, 15);
        // This is called after startActivityForResult.
        fragmentActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // On recreation the restored fragment keeps its own arguments, so the extras are not read
        // again.
        if (savedInstanceState != null) {
            fragment = (PrintShopShowFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        ArrayList<ShopRemarkImg> shopRemarkImgArrayList = (ArrayList<ShopRemarkImg>) getIntent().getSerializableExtra("shopRemarkImgArrayList");
        String sguid = getIntent().getStringExtra("sguid");
        fragment = PrintShopShowFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopRemarkImgArrayList", shopRemarkImgArrayList);
        bundle.putString("sguid", sguid);
        fragment.setArguments(bundle);
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public void resume() {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void destroy() {
        fragment = null;
        super.destroy();
    }

    /*权限申请结果转交给fragment*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded only while a fragment is held. The superclass call runs first either way.
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The instanceof check is false only when the field is null. While a fragment is held, its
        // onKeyDown decides whether any key, Back included, is consumed. With no fragment, the
        // default handling runs.
        return fragment instanceof PrintShopShowFragment ? fragment.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }
}
