/*
 * Lets the user edit the filter conditions held in a SearchBean (area codes, levels, a state and,
 * for type 9, a push flag) and hands the edited bean back to the launching fragment. start sends
 * the bean and a title; initView reads them back, renders the bean through dosource and records
 * the bottom bar's size. Each field click opens a picker seeded with the current selection,
 * onActivityResult writes the picked values into searchBean and refreshes that field's text, and
 * ll_save returns the bean with RESULT_OK. While editing, onLayoutChange collapses the bottom bar
 * when the root shrinks by more than a third of the screen and restores it when the root grows
 * back.
 */
package www.zhouyan.project.view.activity.client;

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
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.UserShopActivity;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.view.modle.daoarea.AreaCode;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class CustomerSearchActivity extends BaseActivity implements View.OnLayoutChangeListener {

    /**
     * Intent keys shared by start and the ll_save result; initView reads the same keys by their
     * literal values.
     */
    public static final String EXTRA_BEAN = "bean";
    public static final String EXTRA_NAME = "name";

    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_client_areacode)
    ClearEditText tv_client_areacode;
    @BindView(R.id.tv_client_level)
    ClearEditText tv_client_level;

    @BindView(R.id.ll_saveadd)
    LinearLayout llSaveadd;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_state_list)
    ClearEditText tv_state_list;
    @BindView(R.id.ll_ispush)
    LinearLayout ll_ispush;
    @BindView(R.id.tv_ispush)
    ClearEditText tv_ispush;

    private int screenHeight = 0;
    private int keyHeight = 0;
    /**
     * The bean being edited and returned; most click and result handlers dereference it, so they
     * assume the activity was started with a bean.
     */
    private SearchBean searchBean;
    /**
     * Copied from the bean at start and reused by ll_saveadd, so a fresh bean keeps the same type.
     */
    private int type;
    /**
     * Original size of ll_bottom, captured in initView before the layout listener is added and
     * used to restore the bar.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int width;
    private int height;

    /**
     * Uses fragment.startActivityForResult, so the ll_save result arrives in the fragment's
     * onActivityResult under requestcode; the transition override is applied to the host activity.
     */
    public static void start(Fragment fragment, SearchBean bean, int requestcode, String title) {
        Activity fragmentActivity = fragment.getActivity();
        Intent intent = new Intent(fragmentActivity, CustomerSearchActivity.class);
        intent.putExtra(EXTRA_BEAN, bean);
        intent.putExtra(EXTRA_NAME, title);
        fragment.startActivityForResult(intent, requestcode);
        fragmentActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_search_customer;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "搜索");
        tvSave.setVisibility(View.GONE);
        // Null when no bean was sent, in which case type stays 0 and dosource is skipped.
        searchBean = (SearchBean) getIntent().getSerializableExtra("bean");
        String name = getIntent().getStringExtra("name");
        tvCenter.setText(name);

        ToolEditText.getInstance().styleBlueSelectgray(tv_client_areacode);
        ToolEditText.getInstance().styleBlueSelectgray(tv_client_level);
        ToolEditText.getInstance().styleBlueSelectgray(tv_state_list);
        ToolEditText.getInstance().styleBlueSelectgray(tv_ispush);

        if (searchBean != null) {
            type = searchBean.type;
            dosource();
        }
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        // The cast requires ll_bottom to sit in a LinearLayout; width and height may be
        // MATCH_PARENT or WRAP_CONTENT constants rather than pixels, and the LayoutParams built in
        // onLayoutChange accept either.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        // Registered last so keyHeight and the saved size exist before the first callback.
        ll_root.addOnLayoutChangeListener(this);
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
        // Back finishes without calling setResult, so the launching fragment receives
        // RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * The last argument given to UserShopActivity.start matches the onActivityResult case that
     * reads the picker's result: 12 for levels, 26 for state, 13 for push.
     */
    @OnClick({R.id.ll_back, R.id.ll_save, R.id.ll_saveadd, R.id.tv_client_areacode, R.id.tv_client_level, R.id.tv_state_list, R.id.tv_ispush})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_save:
                Intent intent = new Intent();
                intent.putExtra(EXTRA_BEAN, searchBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_saveadd:
                // Replaces the bean with a new one of the same type and re-renders, so the
                // on-screen fields show the new bean's values.
                searchBean = new SearchBean();
                searchBean.type = type;
                dosource();
                break;
            case R.id.tv_client_areacode:
                // The area picker opens only when the stored issaveDB flag is "1"; otherwise the
                // click does nothing.
                if (ToolFile.getString("issaveDB", "0").equals("1")) {
                    ClientAreaCodeActivity.start(this, "选择地区", searchBean.getAreacodes());
                }
                break;
            case R.id.tv_ispush:
                UserShopActivity.start(this, 39, "", null, searchBean.getIspush(), null, 0, 13);
                break;
            case R.id.tv_client_level:
                // Converts the current levels into UsersBean preselections, putting the item guid
                // in both guid and sguid; case 12 reads sguid back into each item's guid, so the
                // id survives the round trip.
                ArrayList<UsersBean> users = new ArrayList<>();
                if (searchBean.getLevels() != null) {
                    for (SearchItemBean itemBean : searchBean.getLevels()) {
                        UsersBean usersBean = new UsersBean();
                        usersBean.setGuid(itemBean.getGuid());
                        usersBean.setSguid(itemBean.getGuid());
                        users.add(usersBean);
                    }
                }
                // type - 8 drives both the title and an argument: type 9 gives 1 and the
                // customer-level title, and any other type gives the supplier-level title.
                UserShopActivity.start(this, 20, type - 8 == 1 ? "选择客户等级" : "选择供应商等级", users, -1, null, type - 8, 12);
                break;
            case R.id.tv_state_list:
                UserShopActivity.start(this, 26, "选择状态", null, searchBean.getState(), null, -1, 26);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code other than RESULT_OK leaves searchBean and the field text untouched in
        // every case.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 12:
                if (resultCode == RESULT_OK) {
                    // The whole level list is replaced with the picked one, each item taking the
                    // picked name and sguid.
                    ArrayList<UsersBean> usersBeens = (ArrayList<UsersBean>) data.getSerializableExtra("shops");
                    ArrayList<SearchItemBean> searchItemBeenList = new ArrayList();
                    for (UsersBean bean : usersBeens) {
                        SearchItemBean itemBean = new SearchItemBean();
                        itemBean.setName(bean.getName());
                        itemBean.setGuid(bean.getSguid());
                        searchItemBeenList.add(itemBean);
                    }
                    setSource(tv_client_level, searchItemBeenList);
                    searchBean.setLevels(searchItemBeenList);
                }
                break;
            case 26:
                if (resultCode == RESULT_OK) {
                    // A missing id defaults to 0, which shows the first state text; the 0, 1 and
                    // other mapping is the same as in dosource.
                    int state = data.getIntExtra("id", 0);
                    searchBean.setState(state);
                    tv_state_list.setText(state == 0 ? "启用" : state == 1 ? "停用" : "全部");
                }
                break;
            case 11:
                if (resultCode == RESULT_OK) {
                    // Uses the same text rule as dosource, and the list is stored as received,
                    // including null.
                    ArrayList<AreaCode> areacodes = (ArrayList<AreaCode>) data.getSerializableExtra("areacodes");
                    if (areacodes == null || areacodes.size() == 0) {
                        tv_client_areacode.setText("");
                    } else {
                        if (areacodes.size() == 1) {
                            tv_client_areacode.setText(areacodes.get(0).getAreaName());
                        } else {
                            tv_client_areacode.setText(areacodes.get(0).getAreaName() + "  等");
                        }
                    }
                    searchBean.setAreacodes(areacodes);
                }
                break;
            case 13:
                // Push codes: 0 means all, 1 means push, and any other value means no push.
                if (resultCode == RESULT_OK) {
                    int id = data.getIntExtra("id", 0);
                    searchBean.setIspush(id);
                    tv_ispush.setText(id == 0 ? "全部" : id == 1 ? "推送" : "不推送");
                }
                break;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are ignored, so the first layout pass, where oldBottom is 0, cannot trigger
        // either branch. Example: screenHeight 1920 gives keyHeight 640; a bottom moving from 1800
        // to 1000 drops by 800, so ll_bottom collapses to height 0, and moving back to 1800
        // restores the saved height.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            /**改变高度**/
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }

    }

    /**
     * 界面显示
     **/
    private void dosource() {
        // Renders every field from searchBean; ll_ispush is shown only when the bean's type is 9.
        ll_ispush.setVisibility(searchBean.type == 9 ? View.VISIBLE : View.GONE);
        setSource(tv_client_level, searchBean.getLevels());
        int state = searchBean.getState();
        tv_state_list.setText(state == 0 ? "启用" : state == 1 ? "停用" : "全部");
        int ispush = searchBean.getIspush();
        tv_ispush.setText(ispush == 0 ? "全部" : ispush == 1 ? "推送" : "不推送");
        // No area codes give empty text, one gives its name, and two or more give the first name
        // plus "  等", so three areas show only the first area's name with that suffix.
        if (searchBean.getAreacodes() == null || searchBean.getAreacodes().size() == 0) {
            tv_client_areacode.setText("");
        } else {
            if (searchBean.getAreacodes().size() == 1) {
                tv_client_areacode.setText(searchBean.getAreacodes().get(0).getAreaName());
            } else {
                tv_client_areacode.setText(searchBean.getAreacodes().get(0).getAreaName() + "  等");
            }
        }
    }


    /**
     * 切换显示
     **/
    private void setSource(ClearEditText tvShops, ArrayList<SearchItemBean> shops) {
        // How the list is turned into text, including a null list, is left to
        // ToolString.setSourceBean.
        tvShops.setText(ToolString.getInstance().setSourceBean(shops));
    }


}
