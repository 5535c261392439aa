/*
 * Hosts a GoodsType2Fragment in the fl_layout_invent container and forwards the launch extras to
 * it. start packs an id, a typeid and a PicDictSave into the intent, and initView copies them into
 * the fragment's argument bundle. Because start launches through the calling fragment's
 * startActivityForResult, the result for the given request code is delivered back to that
 * fragment. On recreation, a fragment already hosted in the container is reused instead of a
 * second one being added.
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
import www.zhouyan.project.view.fragment.GoodsType2Fragment;
import www.zhouyan.project.view.modle.PicDictSave;

public class GoodsType2Activity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private GoodsType2Fragment fragment;

    /**
     * The transition is overridden on the fragment's host activity right after launch, so the host
     * must be attached when start is called.
     */
    public static void start(Fragment fragment, int getId, int typeid, PicDictSave type, int code) {
        Activity activity = fragment.getActivity();
        Intent mintent = new Intent();
        mintent.setClass(activity, GoodsType2Activity.class);
        mintent.putExtra("id", getId);
        mintent.putExtra("typeid", typeid);
        mintent.putExtra("type", type);
        fragment.startActivityForResult(mintent, code);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Both ints default to 1 when their extra is absent, and type is null if no PicDictSave
        // was passed.
        int getId = getIntent().getIntExtra("id", 1);
        int typeId = getIntent().getIntExtra("typeid", 1);
        PicDictSave type = (PicDictSave) getIntent().getSerializableExtra("type");
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putInt("id", getId);
        bundle.putInt("typeid", typeId);
        if (savedInstanceState != null) {
            // With saved state, the fragment manager has already restored the earlier fragment in
            // the container, so returning here skips building a new one and its arguments.
            fragment = (GoodsType2Fragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = GoodsType2Fragment.newInstance();
        fragment.setArguments(bundle);
        // The fragment is added only when none is hosted yet, so a restored one is reused after
        // recreation.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy(){
        // Drops the reference to the fragment before the base class teardown runs.
        fragment =null;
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
