/*
 * Edits a search filter, a SearchBean, for a calling fragment and hands it back. The bean arrives
 * in an intent extra, and dosource paints its dates, clients, shops, fee types, settled state and
 * cancelled toggle into the fields. Each field's click opens a date picker or a selection
 * activity, whose results come back by request code (7 shops, 15 clients, 23 fee types, 25 settled
 * state) and are written into searchBean and the matching field. Saving reads the dates and
 * returns the bean with RESULT_OK, and a layout listener on the root hides the bottom bar while
 * the soft keyboard is up.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class ClientFeeInfoListSearchActivity extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * One key carries the bean both into this screen and back out in the result.
     */
    public static final String EXTRA_BEAN = "bean";
    /**
     * The single filter state every handler reads and writes; the reset click replaces it with a
     * new object.
     */
    private SearchBean searchBean;
    @BindView(R.id.tv_start_date)
    ClearEditText tvBdate;
    @BindView(R.id.tv_end_date)
    ClearEditText tvEdate;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_back)
    TextView llBack;

    @BindView(R.id.tv_select_supplier)
    ClearEditText tvSelectSupplier;
    @BindView(R.id.tv_selelct_shop)
    ClearEditText tvSelelctShop;
    @BindView(R.id.tv_selelct_ftype)
    ClearEditText tv_selelct_ftype;
    @BindView(R.id.tv_selectshowover)
    ClearEditText tv_selectshowover;

    @BindView(R.id.tgbtn_cancle)
    ToggleButton tgbtn_cancle;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * startActivityForResult is called on the fragment so the result is delivered to that
     * fragment, while the transition must be set on its host activity.
     */
    public static void start(Fragment mActivity, SearchBean searchBean, int requestcode) {
        Activity mAct = mActivity.getActivity();
        Intent intent = new Intent(mAct, ClientFeeInfoListSearchActivity.class);
        intent.putExtra(EXTRA_BEAN, searchBean);
        mActivity.startActivityForResult(intent, requestcode);
        mAct.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }


    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search_clientfeeindo;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "搜索");
        tvSave.setVisibility(View.GONE);
        // Callers must pass a bean: dosource below reads it at once and would throw on null.
        searchBean = (SearchBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        ToolEditText.getInstance().styleBlueSelectgray(tvSelectSupplier);
        ToolEditText.getInstance().styleBlueSelectgray(tvSelelctShop);
        ToolEditText.getInstance().styleBlueSelectgray(tv_selelct_ftype);
        ToolEditText.getInstance().styleBlueSelectgray(tv_selectshowover);

        ToolEditText.getInstance().styleBlueSelectgray(tvBdate);
        ToolEditText.getInstance().styleBlueSelectgray(tvEdate);


        //获取屏幕的高度
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        // The bottom bar's layout width and height are saved here, before any keyboard change, so
        // onLayoutChange can restore them.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;

        //监听Activity最外层布局的变化
        ll_root.addOnLayoutChangeListener(this);
        // dosource runs before the toggle listener is attached, so setting the toggle from the
        // bean at start does not write back into it; on reset the listener is attached and writes
        // back the same value.
        dosource();

        tgbtn_cancle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The toggle is the only field written straight into the bean as it changes.
                searchBean.setShowcancel(isChecked);
            }
        });
    }

    /**
     * Saved layout size of the bottom bar, reused when the keyboard hides.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int width;
    private int height;

    /**
     * Repaints every filter field from searchBean; called on load and after reset.
     */
    private void dosource() {
        tvBdate.setText(searchBean.getBdate());
        tvEdate.setText(searchBean.getEdate());

        int showover = searchBean.getShowover();
        searchBean.setShowover(showover);
        // 0 and 1 get their own labels and any other value shows the third label, so an unknown
        // code is displayed as the catch-all choice.
        tv_selectshowover.setText(showover == 0 ? "未平" : showover == 1 ? "已平" : "全部");

        ToolString.getInstance().setSource(tvSelectSupplier, searchBean.getClientguids());
        ToolString.getInstance().setSource(tvSelelctShop, searchBean.getShops());
        ToolString.getInstance().setSource(tv_selelct_ftype, searchBean.getFeeguids());
        tgbtn_cancle.setChecked(searchBean.isShowcancel());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        searchBean = null;
    }

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要高度变化大于1/3屏幕高度，我们就认为软件盘被呼起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // Example: with a 1920-pixel screen keyHeight is 640; if the root's bottom falls from
            // 1800 to 1000, the drop of 800 exceeds 640 and the bar gets height 0 while keeping
            // its saved width. The zero checks skip layout passes where either bottom is 0.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // A rise by more than the threshold means the keyboard closed, so the saved size is
            // put back; changes under the threshold leave the bar as it is.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // Back on key-down finishes without setResult, so the caller receives RESULT_CANCELED and
        // the edits are dropped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @OnClick({R.id.tv_select_supplier, R.id.tv_selelct_shop, R.id.tv_selelct_ftype, R.id.tv_selectshowover, R.id.tv_start_date, R.id.tv_end_date, R.id.ll_back, R.id.ll_save, R.id.ll_saveadd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Same as the back key: no result is set.
                finish();
                break;
            case R.id.ll_saveadd:
                // Reset keeps only the order type, gives the new bean fresh default dates from
                // ToolDateTime, and repaints; nothing is returned until save is pressed.
                int type = searchBean.getOrdertype();
                searchBean = new SearchBean();
                searchBean.setOrdertype(type);
                searchBean.setBdate(ToolDateTime.getdateOlderMonth(-6));
                searchBean.setEdate(ToolDateTime.getdate());
                dosource();
                break;
            case R.id.ll_save:
                // The date pickers write into the text fields only, so the dates enter the bean
                // here, at save time, not when picked.
                String bdate = tvBdate.getText().toString();
                String edate = tvEdate.getText().toString();
                searchBean.setBdate(bdate);
                searchBean.setEdate(edate);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_BEAN, searchBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_select_supplier:
                // Request code 15 is matched by the clients case in onActivityResult.
                SelectCSPActivity.start(ClientFeeInfoListSearchActivity.this, searchBean.getClientguids(), searchBean.getOrdertype(), 0, 15);
                break;
            case R.id.tv_selectshowover:
                // Request code 25; the current settled state is passed along to the picker.
                UserShopActivity.start(this, 25, "选择平账类型", null, searchBean.getShowover(), null, -1, 25);
                break;
            case R.id.tv_selelct_shop:
                // Each chosen shop becomes a UsersBean with the same guid in both guid and sguid;
                // the reply under code 7 is turned back into items using sguid.
                ArrayList<UsersBean> aa = new ArrayList<>();
                if (searchBean.getShops() != null) {
                    for (SearchItemBean ss : searchBean.getShops()) {
                        UsersBean usersBean = new UsersBean();
                        usersBean.setGuid(ss.getGuid());
                        usersBean.setSguid(ss.getGuid());
                        aa.add(usersBean);
                    }
                }
                UserShopActivity.start(this, -1, "选择门店", aa, -1, null, -1, 7);
                break;
            case R.id.tv_selelct_ftype:
                // Fee types are converted the same way, but the reply under code 23 takes the guid
                // from getGuid, and the order type is passed along.
                ArrayList<UsersBean> aas = new ArrayList<>();
                ArrayList<SearchItemBean> feeguids = searchBean.getFeeguids();
                if (feeguids != null && feeguids.size() != 0) {
                    for (int i = 0, size = feeguids.size(); i < size; i++) {
                        SearchItemBean ss = feeguids.get(i);
                        UsersBean usersBean = new UsersBean();
                        usersBean.setGuid(ss.getGuid());
                        usersBean.setSguid(ss.getGuid());
                        aas.add(usersBean);
                    }
                }
                UserShopActivity.start(this, 5, "选择账目类型", aas, -1, null, searchBean.getOrdertype(), 23);
                break;
            case R.id.tv_start_date:
                TimePickerHelp.showDatePicker(ClientFeeInfoListSearchActivity.this, tvBdate);
                break;
            case R.id.tv_end_date:
                TimePickerHelp.showDatePicker(ClientFeeInfoListSearchActivity.this, tvEdate);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a picker closed with back, leaves the bean and fields
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 7:
                    // The picker must return a list under "shops"; iterating a missing list would
                    // throw.
                    ArrayList<UsersBean> usersBeens = (ArrayList<UsersBean>) data.getSerializableExtra("shops");
                    ArrayList<SearchItemBean> searchItemBeenList = new ArrayList<>();
                    for (UsersBean usersBean : usersBeens) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getSguid());
                        searchItemBeenList.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tvSelelctShop, searchItemBeenList);
                    searchBean.setShops(searchItemBeenList);
                    break;
                case 15:
                    // Client items come back already as SearchItemBean and replace the list as is.
                    searchItemBeenList = (ArrayList<SearchItemBean>) data.getSerializableExtra("clients");
                    searchBean.setClientguids(searchItemBeenList);
                    ToolString.getInstance().setSource(tvSelectSupplier, searchBean.getClientguids());
                    break;
                case 23:
                    usersBeens = (ArrayList<UsersBean>) data.getSerializableExtra("shops");
                    searchItemBeenList = new ArrayList<>();
                    for (UsersBean usersBean : usersBeens) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBeenList.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tv_selelct_ftype, searchItemBeenList);
                    searchBean.setFeeguids(searchItemBeenList);
                    break;
                case 25:
                    // A missing id reads as 0, which shows the 0 label.
                    int showover = data.getIntExtra("id", 0);
                    searchBean.setShowover(showover);
                    tv_selectshowover.setText(showover == 0 ? "未平" : showover == 1 ? "已平" : "全部");
                    break;
                default:
                    break;
            }
        }
    }
}
