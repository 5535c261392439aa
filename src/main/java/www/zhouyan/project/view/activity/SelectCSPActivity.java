/*
 * Hosts one SelectCspFragment in the fl_layout_invent container and hands it the search items,
 * type and "only" value it was started with. Callers open it for a result through one of the start
 * overloads, from an activity or a support fragment, and the slide-in animation runs right after.
 * initView builds the fragment on a fresh start and reuses the restored one after recreation. Key
 * presses go to that fragment while the activity still holds a reference to it.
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
import www.zhouyan.project.view.fragment.SelectCspFragment;
import www.zhouyan.project.view.modle.SearchItemBean;

@SuppressWarnings("all")
public class SelectCSPActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private SelectCspFragment fragment;
    /**
     * The same keys name the values in the launching Intent and in the fragment's argument Bundle
     * built in initView.
     */
    public static final String EXTRA_SEARCH = "search";
    public static final String EXTRA_TYPE = "type";

    public static void start(Activity context, ArrayList<SearchItemBean> searchBean, int type, int requestcode) {
        Intent starter = new Intent(context, SelectCSPActivity.class);
        starter.putExtra(EXTRA_SEARCH, searchBean);
        starter.putExtra(EXTRA_TYPE, type);
        context.startActivityForResult(starter, requestcode);
        context.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * Starting through the fragment sends the result back to that fragment, while the animation
     * still has to be set on its host activity.
     */
    public static void start(Fragment context, ArrayList<SearchItemBean> searchBean, int type, int requestcode) {
        Activity activity = context.getActivity();
        Intent starter = new Intent(activity, SelectCSPActivity.class);
        starter.putExtra(EXTRA_SEARCH, searchBean);
        starter.putExtra(EXTRA_TYPE, type);
        context.startActivityForResult(starter, requestcode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * Same as the variants without "only", but also sends "only", which initView reads as 0 when
     * it is absent.
     */
    public static void start(Fragment context, ArrayList<SearchItemBean> searchBean, int type, int only, int requestcode) {
        Activity activity = context.getActivity();
        Intent starter = new Intent(activity, SelectCSPActivity.class);
        starter.putExtra(EXTRA_SEARCH, searchBean);
        starter.putExtra(EXTRA_TYPE, type);
        starter.putExtra("only", only);
        context.startActivityForResult(starter, requestcode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    public static void start(Activity context, ArrayList<SearchItemBean> searchBean, int type, int only, int requestcode) {
        Intent starter = new Intent(context, SelectCSPActivity.class);
        starter.putExtra(EXTRA_SEARCH, searchBean);
        starter.putExtra(EXTRA_TYPE, type);
        starter.putExtra("only", only);
        context.startActivityForResult(starter, requestcode);
        context.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Defaults when extras are missing: type 2 and only 0. search stays null if no list was
        // put in.
        int type = intent.getIntExtra(EXTRA_TYPE, 2);
        ArrayList<SearchItemBean> search = (ArrayList<SearchItemBean>) intent.getSerializableExtra(EXTRA_SEARCH);
        int only = intent.getIntExtra("only", 0);
        // If saved state exists but no fragment is found in the container, execution falls through
        // and a new fragment is built. A restored fragment keeps the arguments it was first given.
        if (savedInstanceState != null) {
            fragment = (SelectCspFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = SelectCspFragment.newInstance();

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE,type);
        bundle.putSerializable(EXTRA_SEARCH,search);
        bundle.putInt("only",only);
        fragment.setArguments(bundle);
        // A restored fragment is reused above, so only a fresh start adds an instance to the
        // container.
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
        // Drops the fragment reference before the base teardown, so onKeyDown uses the default
        // handling from then on.
        fragment=null;
        super.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //当前Fragment存在且是 SelectCspFragment 类型时,按键事件交给它处理
        if (fragment instanceof SelectCspFragment) {
            // super.onKeyDown is not called in this branch, so default key handling depends
            // entirely on what the fragment does and returns.
            return fragment.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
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
