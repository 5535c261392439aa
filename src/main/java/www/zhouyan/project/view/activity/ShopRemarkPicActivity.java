/*
 * Host of ShopRemarkPicFragment: add or edit one QR-code image of the receipt footer. Started for
 * result with request code 15; the fragment returns the edited ShopRemarkImg under "shopRemarkImg".
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.ShopRemarkPicFragment;
import www.zhouyan.project.view.modle.ShopRemarkImg;

public class ShopRemarkPicActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    /**
     * Restored or created in initView and nulled in destroy; it is used here only to pass on
     * permission results.
     */
    private ShopRemarkPicFragment fragment;

    /**
     * The image is stored as a Serializable extra, so a null argument just leaves the fragment's
     * "shopRemarkImg" argument null.
     */
    public static void start(Fragment fragment, ShopRemarkImg shopRemarkImg) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, ShopRemarkPicActivity.class);
        intent.putExtra("shopRemarkImg", shopRemarkImg);
        // Request code 15 identifies this screen's result in the launching fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, 15);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Reuses the fragment the fragment manager put back after re-creation, which already holds
        // its arguments; adding another would stack two copies.
        if (savedInstanceState != null) {
            fragment = (ShopRemarkPicFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = ShopRemarkPicFragment.newInstance();
        Bundle bundle = new Bundle();
        // The extra is read back as Serializable and put into the arguments under the same key, so
        // the fragment still finds it after re-creation.
        bundle.putSerializable("shopRemarkImg", getIntent().getSerializableExtra("shopRemarkImg"));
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
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    /*权限申请结果转交给fragment*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded only when a fragment exists. No key handling is overridden here, so keys
        // follow the activity's default path.
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void destroy() {
        // Drops the reference before the base class destroy continues.
        fragment = null;
        super.destroy();
    }
}
