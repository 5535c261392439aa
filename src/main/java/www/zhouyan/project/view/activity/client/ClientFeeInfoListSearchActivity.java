/*
 * Edits a SearchBean of filters for the client fee list: client, shop, fee type, settlement state,
 * a date range and a show-cancelled toggle. start launches this screen from a fragment for a
 * result. initView reads the bean from the intent, fills the fields through dosource and wires up
 * the toggle. Picker clicks open other screens with fixed request codes, and onActivityResult
 * stores each returned selection in the bean and redraws its field. Save returns the edited bean
 * with RESULT_OK, reset swaps in a fresh bean, and a layout listener collapses the bottom panel
 * while the soft keyboard is up.
 */
package www.zhouyan.project.view.activity.client;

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
import www.zhouyan.project.view.activity.SelectCSPActivity;
import www.zhouyan.project.view.activity.UserShopActivity;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class ClientFeeInfoListSearchActivity extends BaseActivity implements   View.OnLayoutChangeListener {
    /**
     * The key under which the SearchBean travels both into this screen and back out in the result.
     */
    public static final String EXTRA_BEAN="bean";

    @BindView(R.id.tgbtn_cancle)
    ToggleButton tgbtn_cancle;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_select_supplier)
    ClearEditText tvSelectSupplier;
    @BindView(R.id.tv_selelct_shop)
    ClearEditText tvSelelctShop;
    @BindView(R.id.tv_selelct_ftype)
    ClearEditText tv_selelct_ftype;
    @BindView(R.id.tv_selectshowover)
    ClearEditText tv_selectshowover;

    @BindView(R.id.tv_start_date)
    ClearEditText tvBdate;
    @BindView(R.id.tv_end_date)
    ClearEditText tvEdate;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;//总的下面的父布局
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;//里面所有控件的底部布局

    /**
     * The bean being edited. It is replaced as a whole on reset and nulled in onDestroy, so every
     * handler reads it through this field at the time it runs.
     */
    private SearchBean searchBean;

    private LinearLayout.LayoutParams layoutParams;
    /**
     * width and height hold ll_bottom's original layout sizes so they can be restored. keyHeight
     * is the shrink threshold that counts as a keyboard opening.
     */
    private int width, height, screenHeight = 0, keyHeight = 0;

    public static void start(Fragment fragment, SearchBean searchBean, int requestcode) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, ClientFeeInfoListSearchActivity.class);
        intent.putExtra(EXTRA_BEAN,searchBean);
        // The result is requested through the fragment, so the fragment's onActivityResult
        // receives the saved bean under the given request code.
        fragment.startActivityForResult(intent,requestcode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search_clientfeeindo;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar,"搜索");
        // Only the centered title is used. Saving goes through the ll_save view instead of this
        // toolbar button.
        tvSave.setVisibility(View.GONE);

        // start must have put the bean into the intent, because the rest of this screen
        // dereferences it without a null check.
        searchBean= (SearchBean) getIntent().getSerializableExtra(EXTRA_BEAN);

        ToolEditText.getInstance().styleBlueSelectgray(tvSelectSupplier);
        ToolEditText.getInstance().styleBlueSelectgray(tvSelelctShop);
        ToolEditText.getInstance().styleBlueSelectgray(tv_selelct_ftype);
        ToolEditText.getInstance().styleBlueSelectgray(tv_selectshowover);
        ToolEditText.getInstance().styleBlueSelectgray(tvBdate);
        ToolEditText.getInstance().styleBlueSelectgray(tvEdate);

        //手龙输入法 ------------------------------------------
        //获取屏幕高度
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        // These sizes come from the layout params, so they may be the MATCH_PARENT or WRAP_CONTENT
        // constants rather than pixels. onLayoutChange reuses them as they are.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        // Listening on ll_root, the outer layout, lets a keyboard opening or closing show up as a
        // move of its bottom edge.
        ll_root.addOnLayoutChangeListener(this);

        // dosource runs before the toggle listener is attached, so setting the toggle's first
        // state does not write back into the bean.
        dosource();

        tgbtn_cancle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener reads the searchBean field on each change, so after a reset it
                // updates the new bean.
                searchBean.setShowcancel(isChecked);
            }
        });
    }

    /**
     * Copies every filter from the current bean into its field. It runs both at start and after a
     * reset, so it has to cover every field that a reset changes.
     */
    private void dosource(){
        tvBdate.setText(searchBean.getBdate());
        tvEdate.setText(searchBean.getEdate());

        int showover=searchBean.getShowover();
        searchBean.setShowover(showover);
        // Settlement states 0 and 1 each have their own label, and any other value shows the third
        // label. onActivityResult uses the same mapping for request 25.
        tv_selectshowover.setText(showover == 0 ? "未核" : (showover == 1 ? "已核" : "全部"));

        ToolString.getInstance().setSource(tvSelectSupplier, searchBean.getClientguids());
        ToolString.getInstance().setSource(tvSelelctShop, searchBean.getShops());
        ToolString.getInstance().setSource(tv_selelct_ftype, searchBean.getFeeguids());
        // After a reset the toggle listener is already attached, so a change of checked state here
        // also writes that same value back into the new bean.
        tgbtn_cancle.setChecked(searchBean.isShowcancel());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bean along with the screen. Any handler that runs after this point would find
        // no bean.
        searchBean=null;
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

    //手拉输入法 --------------
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Example: on a 1920-pixel screen keyHeight is 640. If ll_root's bottom moves from 1800 to
        // 1000, the 800-pixel drop exceeds 640 and ll_bottom collapses to height 0. A later rise
        // of more than 640 restores the saved size. Moves of 640 or less change nothing, and any
        // pass where either bottom is 0, such as the first layout, is skipped.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled only on the down action and closes the screen without setting a result,
        // so the caller gets RESULT_CANCELED and no bean.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            //覆盖返回键
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_saveadd, R.id.ll_save, R.id.tv_select_supplier, R.id.tv_selectshowover, R.id.tv_selelct_ftype, R.id.tv_selelct_shop, R.id.tv_start_date, R.id.tv_end_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_save:
                // The dates are read from the text fields at save time, because the date clicks
                // pass only the fields to the picker. The other filters were written into the bean
                // as their pickers returned.
                String s_bdate = tvBdate.getText().toString();
                String s_edate = tvEdate.getText().toString();

                searchBean.setBdate(s_bdate);
                searchBean.setEdate(s_edate);

                Intent intent = new Intent();
                intent.putExtra(EXTRA_BEAN, searchBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_saveadd:
                int type=searchBean.getOrdertype();
                // Reset keeps only the order type. The new bean's range runs from six months back
                // to today, other filters take the bean's defaults, and nothing is sent back until
                // save is pressed.
                searchBean=new SearchBean();
                searchBean.setOrdertype(type);
                searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));//6个月前
                searchBean.setEdate(ToolDateTime.getInstance().getdate());

                dosource();
                break;
            case R.id.tv_start_date:
                TimePickerHelp.showDatePicker(this, tvBdate);
                break;
            case R.id.tv_end_date:
                TimePickerHelp.showDatePicker(this, tvEdate);
                break;
            case R.id.tv_select_supplier:
                // Request code 15 pairs with the client case in onActivityResult. The current
                // client list and order type are passed along with it.
                SelectCSPActivity.start(this, searchBean.getClientguids(),
                        searchBean.getOrdertype(), 0, 15);
                break;
            case R.id.tv_selelct_shop://选择门店
                // Stored shops are turned into UsersBean objects with the guid set as both guid
                // and sguid. A null shop list sends an empty list.
                ArrayList<UsersBean> shops = new ArrayList<UsersBean>();
                if (searchBean.getShops()!=null) {
                    for (SearchItemBean ss : searchBean.getShops()) {
                        UsersBean usersBean = new UsersBean();
                        usersBean.setGuid(ss.getGuid());
                        usersBean.setSguid(ss.getGuid());
                        shops.add(usersBean);
                    }
                }
                // Request code 7 pairs with the shop case in onActivityResult.
                UserShopActivity.start(this, -1, "选择门店", shops, -1, null, -1, 7);
                break;
            case R.id.tv_selectshowover:
                // Request code 25 sends the current settlement state. The "id" extra of the result
                // replaces it.
                UserShopActivity.start(this, 25, "选择结账类型", null, searchBean.getShowover(), null, -1, 25);
                break;
            case R.id.tv_selelct_ftype://选择费用类型
                ArrayList<UsersBean> feeTypes = new ArrayList<UsersBean>();
                ArrayList<SearchItemBean> feeguids = searchBean.getFeeguids();
                // A null fee list and an empty one both send an empty list.
                if(feeguids!=null &&feeguids.size()!=0){
                    int size=feeguids.size();
                    for (int i = 0; i < size; i++) {
                        SearchItemBean ss = feeguids.get(i);
                        UsersBean usersBean = new UsersBean();
                        usersBean.setGuid(ss.getGuid());
                        usersBean.setSguid(ss.getGuid());
                        feeTypes.add(usersBean);
                    }
                }
                // Request code 23 pairs with the fee-type case. Unlike the shop picker, this call
                // also passes the order type.
                UserShopActivity.start(this, 5, "选择账目类型", feeTypes, -1, null, searchBean.getOrdertype(), 23);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any picker that did not return RESULT_OK leaves the bean and the fields untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 15://客户选择返回数据
                // Clients come back as SearchItemBean objects under "clients" and are stored
                // without conversion.
                ArrayList<SearchItemBean> searchItemBeenList = (ArrayList<SearchItemBean>) data.getSerializableExtra("clients");
                searchBean.setClientguids(searchItemBeenList);
                ToolString.getInstance().setSource(tvSelectSupplier, searchBean.getClientguids());
                break;
            case 7://门店返回的数据
                ArrayList<UsersBean> usersBeens = (ArrayList<UsersBean>) data.getSerializableExtra("shops");
                ArrayList<SearchItemBean> searchItemBeenList2 = new ArrayList<SearchItemBean>();
                // Each returned UsersBean becomes a SearchItemBean whose guid is taken from sguid,
                // the reverse of how the shop list was sent.
                for (UsersBean usersBean : usersBeens) {
                    SearchItemBean searchItemBean = new SearchItemBean();
                    searchItemBean.setName(usersBean.getName());
                    searchItemBean.setGuid(usersBean.getSguid());
                    searchItemBeenList2.add(searchItemBean);
                }
                ToolString.getInstance().setSource(tvSelelctShop, searchItemBeenList2);
                searchBean.setShops(searchItemBeenList2);
                break;
            case 25://结账类型返回的数据
                // A missing "id" reads as 0, which shows the first label.
                int id= data.getIntExtra("id",0);//选择的结账类型
                searchBean.setShowover(id);
                tv_selectshowover.setText(id == 0 ? "未核" : (id == 1 ? "已核" : "全部"));
                break;
            case 23://费用类型返回的数据
                // Fee types come back under the same "shops" key as shops, but here the guid is
                // kept rather than the sguid.
                ArrayList<UsersBean> usersBeens2 = (ArrayList<UsersBean>) data.getSerializableExtra("shops");
                ArrayList<SearchItemBean> searchItemBeenList3 = new ArrayList<SearchItemBean>();
                for (UsersBean usersBean : usersBeens2) {
                    SearchItemBean searchItemBean = new SearchItemBean();
                    searchItemBean.setName(usersBean.getName());
                    searchItemBean.setGuid(usersBean.getGuid());
                    searchItemBeenList3.add(searchItemBean);
                }
                ToolString.getInstance().setSource(tv_selelct_ftype, searchItemBeenList3);
                searchBean.setFeeguids(searchItemBeenList3);
                break;
        }
    }

}
