/*
 * Hosts a GoodsTypeSelectFragment in the fl_layout_invent container and feeds it two PicDictSave
 * lists, "color" and "size". start puts both lists in the intent and opens this screen from a
 * fragment for a result. initView moves the lists into the fragment's arguments and adds the
 * fragment unless recreation already restored one. Key presses and permission results are passed
 * on to the held fragment.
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
import www.zhouyan.project.view.fragment.GoodsTypeSelectFragment;
import www.zhouyan.project.view.modle.PicDictSave;

public class GoodsTypeSelectActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private GoodsTypeSelectFragment fragment;

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = new Bundle();
        // Either list is null when its extra was not sent, and that null is passed to the fragment
        // unchanged.
        ArrayList<PicDictSave> color = (ArrayList<PicDictSave>) getIntent().getSerializableExtra("color");
        ArrayList<PicDictSave> size = (ArrayList<PicDictSave>) getIntent().getSerializableExtra("size");
        bundle.putSerializable("color", color);
        bundle.putSerializable("size", size);
        // On recreation the restored fragment is reused, so a second copy is not added to the
        // container.
        if (savedInstanceState != null) {
            fragment = (GoodsTypeSelectFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = GoodsTypeSelectFragment.newInstance();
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


    /**
     * The result is delivered to the calling fragment. That fragment's activity must be attached,
     * since it provides the context and the slide transition.
     */
    public static void start(Fragment fragment, ArrayList<PicDictSave> color, ArrayList<PicDictSave> size, int requestCode) {
        Activity context = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(context, GoodsTypeSelectActivity.class);
        intent.putExtra("color", color);
        intent.putExtra("size", size);
        fragment.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a fragment is held it decides what the key does; otherwise the default handling
        // runs.
        if (fragment instanceof GoodsTypeSelectFragment){
            if (fragment==null)fragment=GoodsTypeSelectFragment.newInstance();
        return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base class handles the result first, and then the held fragment receives the same
        // arrays.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fragment!=null)fragment.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

}
