/*
 * Filter screen that edits an ImportProList's supplier and check state and hands the bean back to
 * the calling activity. initView takes the bean from the fragment arguments, shows it through
 * dosource and records the bottom bar's original size. onViewClicked then finishes, returns the
 * bean, resets it, or opens a picker; onActivityResult writes each picked value into both the bean
 * and its text field, so the two stay in step. onLayoutChange collapses the bottom bar while the
 * root shrinks sharply, as when the soft keyboard opens, and restores it afterwards.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.SelectCSPActivity;
import www.zhouyan.project.view.activity.UserShopActivity;
import www.zhouyan.project.view.modle.ImportProList;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * Registers itself on its own root view in initView, so onLayoutChange sees every resize of the
 * whole screen.
 */
public class GoodIncludeSearchFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_select_supplier)
    ClearEditText tvSelectSupplier;
    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;
    @BindView(R.id.tv_checkstate)
    ClearEditText tvCheckstate;
    @BindView(R.id.ll_saveadd)
    LinearLayout llSaveadd;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Holds the filter being edited; the text fields only mirror it, and this same object is what
     * ll_save returns.
     */
    private ImportProList searchBean;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度
    /**
     * Original size of ll_bottom, captured once in initView and used by onLayoutChange to restore
     * the bar after collapsing it.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int width;
    private int height;

    @Override
    public int bindLayout() {
        return R.layout.fragment_goodinclude_search;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "搜索");
        tvSave.setVisibility(View.GONE);
        // Read under argument key "bean"; a missing bean becomes an empty ImportProList, so later
        // code never sees a null searchBean.
        searchBean = (ImportProList) getArguments().getSerializable("bean");
        if (searchBean == null) searchBean = new ImportProList();
        tooedittext();
        dosource();
        // For example, a 1920 px display gives keyHeight 640, the shrink a layout change must
        // exceed to count as the keyboard appearing.
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        // Added last, after width and height are captured, so the first callback already has a
        // size to restore.
        ll_root.addOnLayoutChangeListener(this);
    }

    private void tooedittext() {
        ToolEditText.getInstance().styleBlueSelectgray(tvSelectSupplier);
        ToolEditText.getInstance().styleBlueSelectgray(tvCheckstate);
    }

    private void dosource() {
        // A null supplier name shows as empty text.
        tvSelectSupplier.setText(searchBean.getSuppliername() == null ? "" : searchBean.getSuppliername());
        int state = searchBean.getCheckstate();
        // State 0 and 1 each get their own label and every other value shows the third one;
        // onActivityResult repeats this mapping.
        tvCheckstate.setText(state == 0 ? "未审核" : (state == 1 ? "审核" : "全部"));
    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }

    @Override
    public void destory() {

    }

    public static GoodIncludeSearchFragment newInstance() {
        GoodIncludeSearchFragment fragment = new GoodIncludeSearchFragment();
        return fragment;
    }

    /**
     * Only back is consumed; back finishes the activity on ACTION_DOWN only, so the matching
     * ACTION_UP does nothing.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:    //keycode为4 /KeyEvent.KEYCODE_BACK  = 4
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        getActivity().finish();
                        break;

                }
                return true;//return true;拦截事件传递,从而屏蔽back键。
        }
        return false;
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // With keyHeight 640, a root bottom moving from 1800 to 1000 (a drop of 800) sets the
        // bar's height to 0 at the saved width, and moving back to 1800 restores the saved height.
        // The zero checks skip passes where either bottom is 0, such as the first layout, and
        // shifts of 640 or less change nothing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            //软件盘弹起后所占高度
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_select_supplier, R.id.tv_checkstate, R.id.ll_saveadd, R.id.ll_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                getActivity().finish();
                break;
            case R.id.ll_save:
                // The caller reads the edited bean from the result intent under extra "bean".
                Intent intent = new Intent();
                intent.putExtra("bean", searchBean);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case R.id.ll_saveadd:
                // Clears the supplier and sets state 0, then re-renders so the fields match the
                // reset bean; the screen stays open.
                searchBean.setClientguid(null);
                searchBean.setSuppliername(null);
                searchBean.setCheckstate(0);
                dosource();
                break;
            case R.id.tv_select_supplier:
                // Passes the current supplier as a one-item preselection only when a guid is set;
                // with no guid the picker gets an empty list.
                ArrayList<SearchItemBean> suppliers = new ArrayList<>();
                if (!ToolString.getInstance().isEmpty(searchBean.getClientguid())) {
                    SearchItemBean searchItemBean = new SearchItemBean();
                    searchItemBean.setName(searchBean.getSuppliername());
                    searchItemBean.setGuid(searchBean.getClientguid());
                    suppliers.add(searchItemBean);
                }
                SelectCSPActivity.start(this, suppliers, 2, 1, 1);
                break;
            case R.id.tv_checkstate:
                // Passes the current check state so the picker can start from it.
                UserShopActivity.start(this, 32, "选择状态", null, searchBean.getCheckstate(), null, -1, 26);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseActivity activity;
        // Cancelled or failed results are ignored, leaving the bean as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String guid = data.getStringExtra("guid");
                    String name = data.getStringExtra("name");
                    if (!guid.equals("00000000-0000-0000-0000-000000000000")) {
                        searchBean.setClientguid(guid);
                        searchBean.setSuppliername(name);
                        // The field is set with the same name the bean holds, so ll_save returns
                        // what the user sees.
                        tvSelectSupplier.setText(name);
                    }
                    break;
                case 26:
                    // A missing "id" extra reads as 0, the same state a reset produces.
                    int state = data.getIntExtra("id", 0);
                    searchBean.setCheckstate(state);
                    tvCheckstate.setText(state == 0 ? "未审核" : (state == 1 ? "审核" : "全部"));
                    break;
            }
        }

    }

}
