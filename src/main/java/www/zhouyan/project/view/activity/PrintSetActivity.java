/*
 * Host of PrintSetFragment: add (id -1) or edit (id of the print configuration) one printer.
 * PrintSettingFragment refetches its printer list in onResume, so no result is needed.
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
import www.zhouyan.project.view.fragment.PrintSetFragment;

public class PrintSetActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    /**
     * Kept so onKeyDown and onRequestPermissionsResult can reach the fragment; it is restored or
     * created in initView and cleared in destroy.
     */
    private PrintSetFragment fragment;

    /**
     * The id travels as an int extra under "id". The screen is opened with plain startActivity, so
     * the caller gets no result back.
     */
    public static void start(Fragment fragment, int id) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, PrintSetActivity.class);
        intent.putExtra("id", id);
        fragment.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // On re-creation the fragment manager restores the earlier fragment along with its
        // arguments, so reusing it keeps the original id; a new fragment is added only when none
        // is found.
        if (savedInstanceState != null) {
            fragment = (PrintSetFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = PrintSetFragment.newInstance();
        Bundle bundle = new Bundle();
        // Copies the extra into the fragment's arguments, which outlive re-creation; a missing
        // extra becomes -1. Example: start(f, 7) gives the fragment id 7, and an intent without
        // "id" gives -1.
        bundle.putInt("id", getIntent().getIntExtra("id", -1));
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Forwards keys to the fragment whenever one exists and returns its answer, so super runs
        // only when the field is null.
        return fragment instanceof PrintSetFragment ? fragment.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }

    /*权限申请结果转交给fragment*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Skipped when the field is null, before initView or after destroy.
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void destroy() {
        // Clears the activity's reference before the base class teardown runs.
        fragment = null;
        super.destroy();
    }
}
