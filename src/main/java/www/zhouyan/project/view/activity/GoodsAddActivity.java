/*
 * Hosts a GoodsAddFragment in the fl_layout_invent frame and copies the launch extras id, guid,
 * sql and goods into the fragment's arguments. Several start overloads build the intent. The
 * Activity form and the full Fragment form return a result under code. The shorter Fragment forms
 * pass a null goods with sql 0 or the given sql. The guid-only form starts without expecting a
 * result. Key events and permission results are forwarded to the held fragment.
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

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.GoodsAddFragment;
import www.zhouyan.project.view.modle.Goodsinfo;

public class GoodsAddActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private GoodsAddFragment fragment;

    /**
     * The result is delivered to the calling fragment rather than to its activity, and the
     * transition is applied to the host activity.
     */
    public static void start(Fragment fragment, String type, Goodsinfo goodsinfo, int id, int code, int sql) {
        Activity mActivity = fragment.getActivity();
        Intent mIntent = new Intent();
        mIntent.setClass(mActivity, GoodsAddActivity.class);
        mIntent.putExtra("id", id);
        mIntent.putExtra("goods", goodsinfo);
        mIntent.putExtra("guid", type);
        mIntent.putExtra("sql", sql);
        fragment.startActivityForResult(mIntent, code);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

/**
 * Sets the same extras as the fragment form, but the result goes to the activity itself.
 */
public static void start(Activity mActivity, String type, Goodsinfo goodsinfo, int id, int code, int sql) {
    Intent mIntent = new Intent();
    mIntent.setClass(mActivity, GoodsAddActivity.class);
    mIntent.putExtra("id", id);
    mIntent.putExtra("goods", goodsinfo);
    mIntent.putExtra("guid", type);
    mIntent.putExtra("sql", sql);
    mActivity.startActivityForResult(mIntent, code);
    mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
}

    /**
     * Delegates with a null goods and sql 0, so the new screen receives no goods object.
     */
    public static void start(Fragment fragment, String type, int id, int code) {
        start(fragment, type, null, id, code,0);
    }

    public static void start(Fragment fragment, String type, int id, int code, int sql) {
        start(fragment, type, null, id, code,sql);
    }

    /**
     * Only guid is set, so initView reads id as -1, sql as 0 and goods as null, and no result code
     * is registered.
     */
    public static void start(Fragment fragment, String guid) {
        Activity mActivity = fragment.getActivity();
        Intent mIntent = new Intent(mActivity, GoodsAddActivity.class);
        mIntent.putExtra("guid", guid);
        fragment.startActivity(mIntent);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        String guid = intent.getStringExtra("guid");
        // Missing extras fall back to id -1 and sql 0. A missing goods extra gives null, which is
        // still put into the bundle.
        int getId = intent.getIntExtra("id", -1);
        int sql = intent.getIntExtra("sql", 0);
        Goodsinfo goods = (Goodsinfo) intent.getSerializableExtra("goods");
        // On recreation the frame may already hold the restored fragment; if so, it is reused and
        // nothing is added.
        if (savedInstanceState != null) {
            fragment = (GoodsAddFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = GoodsAddFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getId);
        bundle.putString("guid", guid);
        bundle.putInt("sql",sql);
        bundle.putSerializable("goods",goods);
        fragment.setArguments(bundle);
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }


    @Override
    public void doBusiness() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fragment instanceof GoodsAddFragment) {
            if (fragment == null) fragment = GoodsAddFragment.newInstance();
            return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);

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
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,             @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded only while a fragment is held, after the default handling.
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }
}
