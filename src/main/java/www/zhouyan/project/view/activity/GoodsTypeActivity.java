/*
 * Hosts a GoodsTypeRyFragment in the fl_layout_invent container and passes it the launch extras.
 * The start methods put a PicDictSave list under "color", a type under "id" and an image flag
 * under "isshow", then open this screen for a result with a slide transition. initView copies
 * those extras into the fragment's arguments. It adds the fragment unless a restored one already
 * sits in the container, and key presses then go to that fragment.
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
import www.zhouyan.project.view.fragment.GoodsTypeRyFragment;
import www.zhouyan.project.view.modle.PicDictSave;

public class GoodsTypeActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private GoodsTypeRyFragment fragment;


    /**
     * Launching through the fragment sends the result back to that fragment's onActivityResult.
     * The fragment must be attached, because its activity supplies both the context and the
     * transition.
     */
    public static void start(Fragment fragment, int type, ArrayList<PicDictSave> typeList, int requestCode, int isshowImg) {
        Activity context = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(context, GoodsTypeActivity.class);
        intent.putExtra("color", typeList);
        intent.putExtra("id", type);
        intent.putExtra("isshow", isshowImg);
        // Called on the launching activity right after the start.
        fragment.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * Sets the same extras as the fragment variant, but the result returns to the given activity.
     */
    public static void start(Activity context, int type, ArrayList<PicDictSave> typeList, int requestCode, int isshowImg) {

        Intent intent = new Intent();
        intent.setClass(context, GoodsTypeActivity.class);
        intent.putExtra("color", typeList);
        intent.putExtra("id", type);
        intent.putExtra("isshow", isshowImg);
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * Passes 0 as the image flag, which is also the value initView assumes when "isshow" is
     * missing.
     */
    public static void start(Fragment fragment, int type, ArrayList<PicDictSave> typeList, int requestCode) {
        start(fragment, type, typeList, requestCode, 0);
    }

   @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Missing extras fall back to type 1 and flag 0, and a missing "color" list arrives as
        // null.
        int type = getIntent().getIntExtra("id", 1);
        int isshow = getIntent().getIntExtra("isshow", 0);
        ArrayList<PicDictSave> typeList = (ArrayList<PicDictSave>) getIntent().getSerializableExtra("color");
        Bundle bundle = new Bundle();
        bundle.putInt("isshow", isshow);
        bundle.putInt("id", type);
        bundle.putSerializable("color", typeList);
        // After recreation the fragment manager has already restored the fragment, so it is only
        // looked up and kept in the field.
        if (savedInstanceState != null) {
            fragment = (GoodsTypeRyFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = GoodsTypeRyFragment.newInstance();
        fragment.setArguments(bundle);
        // Added only when no restored fragment is already in the container.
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null field fails the instanceof test, so keys then go to the default handling.
        return fragment instanceof GoodsTypeRyFragment ?fragment.onKeyDown(keyCode,event):super.onKeyDown(keyCode, event);
    }
}
