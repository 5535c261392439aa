/*
 * Hosts the SKU screen as a GoodsSkuExpFragment placed in fl_layout_invent. start is called from a
 * fragment: it packs prices, SKUs, colours and sizes into the intent and launches for a result.
 * initView moves those extras into the fragment's arguments and adds the fragment, unless one
 * survived recreation. Key presses are forwarded to that fragment.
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

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.GoodsSkuExpFragment;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.Sku;

/**
 * sku属性界面
 */
public class GoodsSkuActivity extends BaseActivity {
    private GoodsSkuExpFragment fragment;//父fragment


    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    /*************************************************************************************/
    //对外提供 可以外部调用的方法
    public static void start(Fragment context, ArrayList<PicDictSave> color, ArrayList<PicDictSave> size, ArrayList<Sku> skus, String price, String price2) {
        Activity activity = context.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, GoodsSkuActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("price2", price2);
        intent.putExtra("skus", skus);//所有sku 信息
        intent.putExtra("color", color);//所有颜色 信息
        intent.putExtra("size", size);//所有尺寸 信息
        context.startActivityForResult(intent, 5);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        String price = getIntent().getStringExtra("price");
        String price2 = getIntent().getStringExtra("price2");

        // Unchecked casts: these extras must be the ArrayList types that start put in.
        ArrayList<PicDictSave> color = (ArrayList<PicDictSave>) getIntent().getSerializableExtra("color");
        ArrayList<PicDictSave> size = (ArrayList<PicDictSave>) getIntent().getSerializableExtra("size");
        ArrayList<Sku> skus = (ArrayList<Sku>) getIntent().getSerializableExtra("skus");

        Bundle bundle = new Bundle();
        bundle.putSerializable("color", color);
        bundle.putSerializable("size", size);
        bundle.putSerializable("skus", skus);
        bundle.putString("price", price);
        bundle.putString("price2", price2);

        // After recreation the fragment already in the container is kept, so a second one is not
        // added on top.
        if (savedInstanceState != null) {
            fragment = (GoodsSkuExpFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }

        fragment = GoodsSkuExpFragment.newInstance();
        fragment.setArguments(bundle);

        // The arguments bundle is set before the fragment is added.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public void doBusiness() {

    }


    @Override
    public void resume() {

    }

    /**
     * Drops the fragment reference before the base class teardown.
     */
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;

        // While a fragment is held, every key event goes to it and its return value decides
        // whether the event counts as consumed; otherwise the superclass handles it.
        if (fragment instanceof GoodsSkuExpFragment) {
            if (fragment == null) {
                fragment = GoodsSkuExpFragment.newInstance();
            }
            ret = fragment.onKeyDown(keyCode, event);
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

}
