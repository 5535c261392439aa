/*
 * Lets the user edit a SearchBean filter of area codes, customer or supplier levels and status,
 * and hands it back to the caller. start passes the bean and a title; initView reads them, styles
 * the three picker fields and shows the current filter through dosource. Tapping a field opens a
 * picker, whose result returns to onActivityResult under request code 11, 12 or 26 and updates
 * both searchBean and the visible text. ll_save returns the edited bean with RESULT_OK, and
 * ll_saveadd resets it to a blank bean of the same type. A layout-change listener hides the bottom
 * bar while the root shrinks by more than a third of the screen.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.view.modle.daoarea.AreaCode;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class CustomerSearchActivity extends BaseActivity implements View.OnLayoutChangeListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_client_areacode)
    ClearEditText tv_client_areacode;   //地区选择
    @BindView(R.id.tv_client_level)
    ClearEditText tv_client_level;      //客户或供应商类别
    @BindView(R.id.tv_state_list)
    ClearEditText tv_state_list;        //状态列表
    @BindView(R.id.ll_saveadd)
    LinearLayout llSaveadd;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Copied from the incoming bean so that the reset done by ll_saveadd keeps the same search
     * type.
     */
    private int type;

    private int screenHeight = 0;
    /**
     * Threshold for the layout listener: a change in the root's bottom edge larger than this
     * counts as the keyboard opening or closing.
     */
    private int keyHeight = 0;
    /**
     * Original width and height of ll_bottom, restored when the keyboard closes.
     */
    private int width;
    private int height;
    private LinearLayout.LayoutParams layoutParams;

    //固定启动常量
    public static final String EXTRA_BEAN = "bean";
    public static final String EXTRA_NAME = "name";
    private SearchBean searchBean;

    /**
     * The fragment must be attached, since getActivity supplies the context and the transition
     * target. The result is delivered to the fragment under requestcode.
     */
    public static void start(Fragment fragment, SearchBean searchBean, int requestcode, String name) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, CustomerSearchActivity.class);
        intent.putExtra(EXTRA_BEAN, searchBean);
        intent.putExtra(EXTRA_NAME, name);

        // The transition is set on the host activity right after the launch, so it applies to this
        // start.
        fragment.startActivityForResult(intent, requestcode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_search_customer;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "搜索");
        tvSave.setVisibility(View.GONE);

        Intent intent = getIntent();
        // When no bean was passed, searchBean stays null, type stays 0 and dosource is skipped, so
        // every field keeps its layout text.
        searchBean = (SearchBean) intent.getSerializableExtra(EXTRA_BEAN);
        String name = intent.getStringExtra(EXTRA_NAME);

        tvCenter.setText(name);


        ToolEditText.getInstance().styleBlueSelectgray(tv_client_areacode);
        ToolEditText.getInstance().styleBlueSelectgray(tv_client_level);
        ToolEditText.getInstance().styleBlueSelectgray(tv_state_list);


        if (searchBean != null) {
            type = searchBean.type;
            dosource();
        }

        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // For example, a 1920 px tall screen gives keyHeight 640.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        // These may be the MATCH_PARENT or WRAP_CONTENT constants rather than pixels. They are
        // reapplied unchanged when the bar is restored.
        layoutParams = ((LinearLayout.LayoutParams) ll_bottom.getLayoutParams());
        width = layoutParams.width;
        height = layoutParams.height;
        ll_root.addOnLayoutChangeListener(this);//添加view视图树变化监听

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
        // Finishing here sets no result, so the caller receives RESULT_CANCELED and its filter is
        // unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();  //机器底部返回按钮
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_save, R.id.ll_saveadd, R.id.tv_state_list, R.id.tv_client_level, R.id.tv_client_areacode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_save:
                Intent intent = new Intent();
                // The bean edited in place by the pickers is what goes back to the caller.
                intent.putExtra(EXTRA_BEAN, searchBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_saveadd:
                // Discards every selection but keeps the type, then dosource redraws the fields
                // from the new bean.
                searchBean = new SearchBean();
                searchBean.type = type;
                dosource();
                break;
            //显示地区选择
            case R.id.tv_client_areacode:
                // onActivityResult reads the chosen list from the "areacodes" extra under request
                // code 11.
                ClientAreaCodeActivity.start(this, "选择地区", searchBean.getAreacodes());
                break;
            //显示 客户或者 供货类别
            case R.id.tv_client_level:
                // Each existing level guid is copied into both guid and sguid of a UsersBean
                // before the list is passed to the picker.
                ArrayList<UsersBean> users = new ArrayList<>();

                if (searchBean.getLevels() != null) {
                    for (SearchItemBean a : searchBean.getLevels()) {
                        UsersBean usersBean = new UsersBean();
                        usersBean.setGuid(a.getGuid());
                        usersBean.setSguid(a.getGuid());
                        users.add(usersBean);
                    }
                }

                // For example, type 9 gives 9 - 8 = 1 and the customer-level title; any other type
                // gives the supplier title. The last argument, 12, matches the level case in
                // onActivityResult.
                UserShopActivity.start(this,20, (type - 8 == 1) ? "选择客户等级" : "选择供应商等级",
                        users, -1, null, (type - 8), 12);
                break;
            //显示状态
            case R.id.tv_state_list:
                // The current state is passed to the picker, and 26 is used both as the first
                // argument and as the request code handled below.
                UserShopActivity.start(this, 26, "选择状态", null, searchBean.getState(), null,-1, 26);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves both the bean and the displayed text as they were.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case 11: //地区
                ArrayList<AreaCode> areacodes = (ArrayList<AreaCode>) data.getSerializableExtra("areacodes");

                // For example, areas [A, B] show "A  等", [A] shows "A", and a null or empty list
                // clears the field; dosource applies the same rule.
                if (areacodes == null || areacodes.size() == 0) {
                    tv_client_areacode.setText("");
                } else {
                    if (areacodes.size() == 1) {
                        tv_client_areacode.setText(areacodes.get(0).getAreaName());
                    } else {
                        tv_client_areacode.setText(areacodes.get(0).getAreaName() + "  等");
                    }
                }
                // The list is stored even when it is null or empty, which clears the area filter.
                searchBean.setAreacodes(areacodes);

                break;
            case 12: //客户或者供应商级别
                ArrayList<UsersBean> usersBeens = (ArrayList<UsersBean>) data.getSerializableExtra("shops");
                ArrayList<SearchItemBean> searchItemBeenList = new ArrayList<>();
                // This reverses the mapping used when opening the picker: each UsersBean's sguid
                // becomes the level guid, and its name becomes the level name.
                for (UsersBean v : usersBeens) {
                    SearchItemBean searchItemBean = new SearchItemBean();
                    searchItemBean.setName(v.getName());
                    searchItemBean.setGuid(v.getSguid());
                    searchItemBeenList.add(searchItemBean);
                }

                setSource(tv_client_level, searchItemBeenList);

                searchBean.setLevels(searchItemBeenList);


                break;
            case 26: //状态信息
                // A missing extra reads as 0. The value 0 shows 启用, 1 shows 停用, and any other
                // value shows 全部.
                int id = data.getIntExtra("id", 0);
                searchBean.setState(id);
                tv_state_list.setText(id == 0 ? "启用" : (id == 1 ? "停用" : "全部"));
                break;
        }
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped so the first layout pass is never mistaken for the keyboard.
        // For example, with keyHeight 640, a bottom edge moving from 1800 to 1000 drops by 800, so
        // the bar's height is set to 0. Growing back by more than 640 restores the saved width and
        // height.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width,0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width,height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }


    /**
     * 显示具体搜索字段
     */
    private void dosource() {
        // dosource relies on searchBean being non-null. initView calls it only in that case, and
        // ll_saveadd creates a fresh bean first.
        setSource(tv_client_level,searchBean.getLevels());
        int id = searchBean.getState();
        tv_state_list.setText(id == 0 ? "启用" : (id == 1 ? "停用" : "全部"));
        if (searchBean.getAreacodes() == null || searchBean.getAreacodes().size() == 0) {
            tv_client_areacode.setText("");
        } else {
            if (searchBean.getAreacodes().size() == 1) {
                tv_client_areacode.setText(((AreaCode) searchBean.getAreacodes().get(0)).getAreaName());
            } else {
                tv_client_areacode.setText(((AreaCode) searchBean.getAreacodes().get(0)).getAreaName() + "  等");
            }

        }
    }

    /**
     * Joins the names with commas, so [VIP, 普通] becomes "VIP,普通". A null or empty list clears the
     * field.
     */
    private void setSource(ClearEditText tvShops, ArrayList<SearchItemBean> shops) {
        if (shops != null && shops.size() != 0) {
            String names = "";
            for (SearchItemBean v : shops) {
                if (names.equals("")) {
                    names += v.getName();
                } else {
                    names += "," + v.getName();
                }
            }
            tvShops.setText(names);
        } else {
            tvShops.setText("");
        }
    }

}
