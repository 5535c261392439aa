/*
 * Lets the user edit the filters of a report search held in a SearchBean, then hands the edited
 * bean back to the caller. start passes the bean in under EXTRA_BEAN, and initView reads it,
 * styles the fields and fills them through dosource. A tap in onViewClicked does one of three
 * things. It may open a picker with a request code, whose answer onActivityResult writes into
 * searchBean before refreshing the matching field. It may reset the bean (ll_saveadd), or return
 * it with RESULT_OK (ll_save). searchBean is the state all these methods share; it is null before
 * initView and after destroy. A layout listener collapses the bottom bar while the soft keyboard
 * pushes the layout up.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.widget.edittext.ClearEditText;

//采购订单搜索
public class BuyReportSearchActivity extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * Key for the SearchBean in both the incoming intent and the result intent built by the
     * ll_save branch, so the caller reads the edited bean back under the same key.
     */
    public static final String EXTRA_BEAN = "bean";
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_start_date)
    ClearEditText tvStartDate;
    @BindView(R.id.tv_end_date)
    ClearEditText tvEndDate;
    @BindView(R.id.tv_select_grouptype)
    ClearEditText tv_select_grouptype;
    @BindView(R.id.ll_grouptype)
    LinearLayout ll_grouptype;
    @BindView(R.id.tv_select_ordertype)
    ClearEditText tv_select_ordertype;
    @BindView(R.id.ll_ordertype)
    LinearLayout llOrdertype;
    @BindView(R.id.tv_select_pro)
    ClearEditText tv_select_pro;
    @BindView(R.id.ll_pro)
    LinearLayout llPro;
    @BindView(R.id.tv_propertys2)
    ClearEditText tv_propertys2;
    @BindView(R.id.tv_colors2)
    ClearEditText tv_colors2;
    @BindView(R.id.ll_color2)
    LinearLayout llColor2;
    @BindView(R.id.tv_sizes2)
    ClearEditText tv_sizes2;
    @BindView(R.id.ll_size2)
    LinearLayout llSize2;
    @BindView(R.id.ll_show_pro)
    LinearLayout llShowPro;
    @BindView(R.id.tv_suname)
    TextView tv_suname;
    @BindView(R.id.tv_select_supplier)
    ClearEditText tv_select_supplier;
    @BindView(R.id.ll_pam)
    LinearLayout llPam;
    @BindView(R.id.tv_selelct_shop)
    ClearEditText tv_selelct_shop;
    @BindView(R.id.ll_shops)
    LinearLayout llShops;
    @BindView(R.id.tv_selelct_peo)
    ClearEditText tv_selelct_peo;
    @BindView(R.id.ll_peo)
    LinearLayout llPeo;
    @BindView(R.id.tv_selelct_sale)
    ClearEditText tv_selelct_sale;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.tv_select_returnstate)
    ClearEditText tv_select_returnstate;
    @BindView(R.id.ll_saveadd)
    LinearLayout ll_saveadd;
    @BindView(R.id.ll_save)
    LinearLayout ll_save;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tgbtn_showexpress)
    ToggleButton tgbtn_showexpress;
    @BindView(R.id.ll_supplier)
    LinearLayout ll_supplier;
    @BindView(R.id.tv_select_supplier2)
    ClearEditText tv_select_supplier2;
    @BindView(R.id.tv_state)
    ClearEditText tvState;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    /**
     * Filters read from the intent in initView. Every picker result and every reset writes into
     * this object, and ll_save returns it whole.
     */
    private SearchBean searchBean = null;
    private int screenHeight = 0;// 屏幕高度
    private int keyHeight = 0; // 软件盘弹起后所占高度
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Original height of ll_bottom, restored when the keyboard closes. width keeps its original
     * value in both states.
     */
    private int height;
    private int width;

    /**
     * Keeps the bean's existsowing flag in step with the toggle. initView calls setChecked only
     * after searchBean is assigned, so a change event fired then writes into a non-null bean.
     */
    @OnCheckedChanged(R.id.tgbtn_showexpress)
    void tgbtn_tgbtn_showexpress(CompoundButton buttonView, boolean isChecked) {
        searchBean.setExistsowing(isChecked);
    }

    public static void start(Fragment fragment, SearchBean searchBean, int requestcode) {
        // The fragment must be attached, because act builds the intent and also receives the
        // transition call. The result goes to the fragment's onActivityResult under requestcode.
        Activity act = fragment.getActivity();
        Intent intent = new Intent(act, BuyReportSearchActivity.class);
        intent.putExtra(EXTRA_BEAN, searchBean);
        // Sets the slide-in animation pair for this transition. It is called on the host activity,
        // just after the start call.
        fragment.startActivityForResult(intent, requestcode);
        act.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_report_search;
    }

    @Override
    public void destroy() {
        // Releases the bean after the base class's own cleanup.
        super.destroy();
        searchBean = null;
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
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "搜索");
        tvSave.setVisibility(View.GONE);
        // Must come before setChecked below, whose listener writes into the bean, and before
        // dosource, which reads every filter from it.
        searchBean = (SearchBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        tooedittext();
        boolean showo = searchBean.isExistsowing();
        tgbtn_showexpress.setChecked(showo);

        //按单据类型显示供应商或客户
        int type = searchBean.getOrdertype() % 10;
        // Only the last digit of the order type chooses the layout. Ordertype 12 gives 2, which
        // hides the second supplier row and labels the first 供应商. Ordertype 11 gives 1, which
        // shows the second row and uses 客户. Other remainders leave the layout as inflated.
        if (type == 2) {
            ll_supplier.setVisibility(View.GONE);
            tv_suname.setText("供应商");
        } else if (type == 1) {
            ll_supplier.setVisibility(View.VISIBLE);
            tv_suname.setText("客户");
        }
        dosource();
        // keyHeight is a third of the display height; for example, 1920 gives 640 pixels.
        // onLayoutChange treats a change in the root's bottom larger than this as the keyboard
        // opening or closing.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        // The cast requires ll_bottom's parent to be a LinearLayout. Its original width and height
        // are saved so the bar can be restored after it has been collapsed.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        // Registered last, after keyHeight and the saved size exist, since onLayoutChange reads
        // them.
        ll_root.addOnLayoutChangeListener(this);
    }

    /**
     * Writes every filter in searchBean into its field, so it serves both the first display and
     * the redraw after a reset. List filters go to ToolString's setSource together with their
     * field. Integer codes become text through getStringType or ToolString's getters.
     */
    private void dosource() {
        tvStartDate.setText(searchBean.getBdate());
        tvEndDate.setText(searchBean.getEdate());
        ToolString.getInstance().setSource(tv_propertys2, searchBean.getPropertys());
        ToolString.getInstance().setSource(tv_colors2, searchBean.getColors());
        ToolString.getInstance().setSource(tv_sizes2, searchBean.getSizes());
        ToolString.getInstance().setSource(tv_select_pro, searchBean.getPguids());
        ToolString.getInstance().setSource(tv_select_supplier, searchBean.getClientguids());
        ToolString.getInstance().setSource(tv_select_supplier2, searchBean.getSupplierguids());
        // A null or empty order type name shows 全部 instead of a blank field.
        tv_select_ordertype.setText(searchBean.getOrdertypename() == null ||
                searchBean.getOrdertypename().equals("") ? "全部" : searchBean.getOrdertypename());
        tv_select_grouptype.setText(getStringType(searchBean.getGrouptype()));
        ToolString.getInstance().setSource(tv_selelct_peo, searchBean.getMobiles());
        ToolString.getInstance().setSource(tv_selelct_sale, searchBean.getSalemobiles());
        ToolString.getInstance().setSource(tv_selelct_shop, searchBean.getShops());
        tv_select_returnstate.setText(ToolString.getInstance().getReturnstate(searchBean.getReturnstate()));
        tvState.setText(ToolString.getInstance().getOverState(searchBean.getOverstate()));
    }

    /**
     * Maps a group type code to its label. Code 3 depends on the full order type: 1 or 11 gives
     * 客户, and anything else, such as 2 or 12, gives 供应商. Any code not listed keeps the initial 产品,
     * the same label as code 1.
     */
    private String getStringType(int type) {
        String string = "产品";
        switch (type) {
            case 1:
                string = "产品";
                break;
            case 2:
                string = "日期";
                break;
            case 3:
                int order = searchBean.getOrdertype();
                string = order == 1 || order == 11 ? "客户" : "供应商";
                break;
            case 4:
                string = "门店";
                break;
            case 5:
                string = "开单员";
                break;
            case 6:
                string = "业务员";
                break;
            case 7:
                string = "明细";
                break;
            case 9:
                string = "产品供应商";
                break;
            case 10:
                string = "明细扩展";
                break;
            case 11:
                string = "颜色";
                break;
            case 12:
                string = "尺码";
                break;
            case 13:
                string = "颜色尺码";
                break;
        }
        return string;
    }

    /**
     * Returns the bean to its default filters but leaves existsowing alone, so the toggle keeps
     * its state. The order type is cut to its last digit and renamed from it: 12 becomes 2 with
     * 采购单, and 11 becomes 1 with 销售单. A remainder other than 1, 2 or 3 keeps the previous name.
     * Group type goes back to 1, so the grouping field shows 产品 again. Nothing here updates the
     * views, so callers must follow it with dosource.
     */
    private void clearSearBean() {
        searchBean.setSupplierguids(null);
        searchBean.setClientguids(null);
        searchBean.setShops(null);
        searchBean.setMobiles(null);
        searchBean.setSalemobiles(null);
        searchBean.setColors(null);
        searchBean.setSizes(null);
        searchBean.setPropertys(null);
        searchBean.setPguids(null);
        searchBean.setReturnstate(0);
        searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));
        searchBean.setEdate(ToolDateTime.getInstance().getdate());
        searchBean.setPaystate(0);
        searchBean.setState(0);
        searchBean.setOverstate(2);
        int owing = searchBean.getOrdertype() % 10;
        searchBean.setOrdertype(owing);
        if (owing ==1){
            searchBean.setOrdertypename("销售单");
        }else if (owing ==2){
            searchBean.setOrdertypename("采购单");
        }else if (owing ==3){
            searchBean.setOrdertypename("盘点单");
        }
        searchBean.setOrderkind(2);
        searchBean.setOrderby(0);
        searchBean.setSupplierguids(null);
        searchBean.setGrouptype(1);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    /**
     * The binder attaches this method to every id listed here, and the switch dispatches by id.
     * Picker branches pass a request code that onActivityResult matches: 6 order type, 18
     * products, 8, 9 and 10 properties, colors and sizes, 15 and 16 the two party lists, 7 shops,
     * 13 and 5 the two staff lists, 27 return state, 30 group type, 25 settlement state.
     */
    @OnClick({R.id.ll_back, R.id.tv_start_date,
            R.id.tv_end_date, R.id.tv_select_grouptype,
            R.id.tv_select_ordertype, R.id.tv_select_pro,
            R.id.tv_propertys2, R.id.tv_colors2,
            R.id.tv_sizes2, R.id.tv_select_supplier,
            R.id.tv_selelct_shop, R.id.tv_selelct_peo,
            R.id.tv_selelct_sale, R.id.tv_select_returnstate,
            R.id.ll_saveadd, R.id.ll_save, R.id.tv_state,R.id.tv_select_supplier2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Leaves without calling setResult, so the caller receives RESULT_CANCELED and no
                // bean comes back.
                finish();
                break;
            case R.id.ll_saveadd:
                // Resets the bean, then redraws every field from it; the screen stays open.
                clearSearBean();
                dosource();
                break;
            case R.id.ll_save:
                // The date pickers are given only the text fields, so the bean's dates are taken
                // from the fields' text here. Every other filter was already written into the bean
                // by onActivityResult.
                String  bdate = tvStartDate.getText().toString();
                String  edate = tvEndDate.getText().toString();
                searchBean.setBdate(bdate);
                searchBean.setEdate(edate);
                Intent idd = new Intent();
                idd.putExtra(EXTRA_BEAN, searchBean);
                setResult(RESULT_OK, idd);
                finish();
                // Uses the reverse slide pair to the one set in start.
                overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_start_date://开始时间
                TimePickerHelp.showDatePicker(this, tvStartDate);
                break;
            case R.id.tv_end_date://结束时间
                TimePickerHelp.showDatePicker(this, tvEndDate);
                break;
            case R.id.tv_select_ordertype://选择单据类型
                UserShopActivity.start(this, 12, "选择单据类型", null
                        , searchBean.getOrdertype(), null, -1, 6);
                break;
            case R.id.tv_select_pro://选择产品
                SelectCSPActivity.start(this, searchBean.getPguids()
                        , 3, 18);
                break;
            case R.id.tv_propertys2://选择产品属性
                // The current selection is converted with getType so the picker receives it. Its
                // answer returns under the same request code, 8, 9 or 10.
                ArrayList<PicDictSave> types = getType(searchBean.getPropertys());
                GoodsTypeActivity.start(this, 3, types, 8, 1);
                break;
            case R.id.tv_colors2://选择颜色
                ArrayList<PicDictSave> types2 = getType(searchBean.getColors());
                GoodsTypeActivity.start(this, 1, types2, 9, 1);
                break;
            case R.id.tv_sizes2://选择尺码
                ArrayList<PicDictSave> types3 = getType(searchBean.getSizes());
                GoodsTypeActivity.start(this, 2, types3, 10, 1);
                break;
            case R.id.tv_select_supplier://选择客户或者供应商
                // The party list kind comes from the order type. 7 maps to 2 and 6 maps to 1;
                // otherwise the last digit is used, so 12 gives 2 and 11 gives 1.
                int type = searchBean.getOrdertype();
                if (type == 7) {
                    type = 2;
                } else if (type == 6) {
                    type = 1;
                } else {
                    type = type % 10;
                }
                SelectCSPActivity.start(this, searchBean.getClientguids(), type, 15);
                break;
            case R.id.tv_select_supplier2://选择供应商
                SelectCSPActivity.start(this, searchBean.getSupplierguids(), 2, 16);
                break;
            case R.id.tv_selelct_shop://门店
                // Each selected shop's guid is copied into both guid and sguid of a UsersBean. The
                // result branch for code 7 reads sguid back into the item's guid, so the id
                // survives the round trip.
                ArrayList<UsersBean> shops = new ArrayList<>();
                UsersBean usersBean;
                if (searchBean.getShops() != null) {
                    for (SearchItemBean ss : searchBean.getShops()) {
                        usersBean = new UsersBean();
                        usersBean.setGuid(ss.getGuid());
                        usersBean.setSguid(ss.getGuid());
                        shops.add(usersBean);
                    }
                }
                UserShopActivity.start(this, -1, "选择门店", shops, -1, null, -1, 7);
                break;
            case R.id.tv_selelct_peo://开单人员
                UsersBean users;
                ArrayList<UsersBean> u = new ArrayList<>();
                // The bean stores staff with their mobile in the guid slot. Here it goes back into
                // UsersBean.mobile, and result codes 13 and 5 move mobile into guid again.
                if (searchBean.getMobiles() != null && searchBean.getMobiles().size() != 0) {
                    int size = searchBean.getMobiles().size();
                    for (int i = 0; i < size; i++) {
                        users = new UsersBean();
                        users.setMobile(searchBean.getMobiles().get(i).getGuid());
                        u.add(users);
                    }
                }
                ShopUserActivity.start(this, -1, "选择开单员", null, u, 13);
                break;
            case R.id.tv_selelct_sale://业务员
                UsersBean users2;
                ArrayList<UsersBean> sa = new ArrayList<>();
                // Same round trip as the staff list above, for the second list under request code
                // 5.
                if (searchBean.getSalemobiles() != null && searchBean.getSalemobiles().size() != 0) {
                    int size = searchBean.getSalemobiles().size();
                    for (int i = 0; i < size; i++) {
                        users2 = new UsersBean();
                        users2.setMobile(searchBean.getSalemobiles().get(i).getGuid());
                        sa.add(users2);
                    }
                }
                ShopUserActivity.start(this, -1, "选择业务员", null, sa, 5);
                break;
            case R.id.tv_select_returnstate://选择退货状态
                UserShopActivity.start(this, 27, "范围", null
                        , searchBean.getReturnstate(), null, -1, 27);
                break;
            case R.id.tv_select_grouptype://选择报表呈现类型
                // Passes only the last digit of the order type; for example, 12 becomes 2.
                ReportSelectActivity.start(this, searchBean.getOrdertype() % 10, searchBean.getGrouptype(), 30);
                break;
            case R.id.tv_state:
                UserShopActivity.start(this, 25, "选择结账类型", null
                        , searchBean.getOverstate(), null, -1, 25);
                break;
        }
    }

    /**
     * Turns bean items into PicDictSave entries, using each item's guid for both of the last two
     * constructor arguments. A null list gives an empty list, so the pickers receive a non-null
     * list from this method.
     */
    private ArrayList<PicDictSave> getType(ArrayList<SearchItemBean> sizes) {
        ArrayList<PicDictSave> types = new ArrayList<>();
        if (sizes != null) {
            PicDictSave type;
            int size = sizes.size();
            for (int i = 0; i < size; i++) {
                type = new PicDictSave(sizes.get(i).getName(), sizes.get(i).getGuid(), sizes.get(i).getGuid());
                types.add(type);
            }
        }
        return types;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves searchBean and the fields
        // unchanged. Each branch writes its answer into searchBean and refreshes only that field,
        // which keeps the two in step without calling dosource.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 27://退货状态
                    // A missing id extra falls back to 0.
                    int returnstate = data.getIntExtra("id", 0);
                    searchBean.setReturnstate(returnstate);
                    tv_select_returnstate.setText(ToolString.getInstance().getReturnstate(searchBean.getReturnstate()));
                    break;
                case 5://选择业务员
                    ArrayList<UsersBean> usersBeens = (ArrayList<UsersBean>) data.getSerializableExtra("users");
                    SearchItemBean users;
                    ArrayList<SearchItemBean> searchItemBeenList = new ArrayList<>();
                    // A null or empty answer still replaces the list with an empty one, which
                    // clears this filter.
                    if (usersBeens != null && usersBeens.size() != 0) {
                        int size = usersBeens.size();
                        for (int i = 0; i < size; i++) {
                            users = new SearchItemBean();
                            users.setGuid(usersBeens.get(i).getMobile());
                            users.setName(usersBeens.get(i).getName());
                            searchItemBeenList.add(users);
                        }
                    }
                    searchBean.setSalemobiles(searchItemBeenList);
                    ToolString.getInstance().setSource(tv_selelct_sale, searchBean.getSalemobiles());
                    break;
                case 13://选择开单员
                    ArrayList<UsersBean> usersBeens2 = (ArrayList<UsersBean>) data.getSerializableExtra("users");
                    SearchItemBean user;
                    ArrayList<SearchItemBean> itemBeenList = new ArrayList<>();
                    if (usersBeens2 != null && usersBeens2.size() != 0) {
                        int size = usersBeens2.size();
                        for (int i = 0; i < size; i++) {
                            user = new SearchItemBean();
                            user.setGuid(usersBeens2.get(i).getMobile());
                            user.setName(usersBeens2.get(i).getName());
                            itemBeenList.add(user);
                        }
                    }
                    searchBean.setMobiles(itemBeenList);
                    ToolString.getInstance().setSource(tv_selelct_peo, searchBean.getMobiles());
                    break;
                case 15://客户
                    ArrayList<SearchItemBean> searchItemBeenList2 = (ArrayList<SearchItemBean>) data.getSerializableExtra("clients");
                    // The picker's list is stored as is, null included, and the field is redrawn
                    // from the bean.
                    searchBean.setClientguids(searchItemBeenList2);
                    ToolString.getInstance().setSource(tv_select_supplier, searchBean.getClientguids());
                    break;
                case 16://供应商
                    ArrayList<SearchItemBean> searchItemBeenList3 = (ArrayList<SearchItemBean>) data.getSerializableExtra("clients");
                    searchBean.setSupplierguids(searchItemBeenList3);
                    ToolString.getInstance().setSource(tv_select_supplier2, searchBean.getSupplierguids());
                    break;
                case 7:
                    ArrayList<UsersBean> usersBeens3 = (ArrayList<UsersBean>) data.getSerializableExtra("shops");
                    ArrayList<SearchItemBean> searchItemBeenList4 = new ArrayList<>();
                    SearchItemBean searchItemBean;
                    // Each shop's name and sguid become a bean item, matching the guid and sguid
                    // copy made before the picker was opened.
                    for (UsersBean userBean : usersBeens3) {
                        searchItemBean = new SearchItemBean();
                        searchItemBean.setName(userBean.getName());
                        searchItemBean.setGuid(userBean.getSguid());
                        searchItemBeenList4.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tv_selelct_shop, searchItemBeenList4);
                    searchBean.setShops(searchItemBeenList4);
                    break;
                case 8://产品属性
                    ArrayList<PicDictSave> typeProperty = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    ArrayList<SearchItemBean> searchItemBeenList5 = new ArrayList<>();
                    SearchItemBean searchItemBeanp;
                    // Properties, colors and sizes are converted the same way: name, guid and
                    // pguid are copied from each PicDictSave into a new SearchItemBean, and the
                    // new list replaces the bean's list.
                    for (PicDictSave picDictSave : typeProperty) {
                        searchItemBeanp = new SearchItemBean();
                        searchItemBeanp.setName(picDictSave.getName());
                        searchItemBeanp.setGuid(picDictSave.getGuid());
                        searchItemBeanp.setPguid(picDictSave.getPguid());
                        searchItemBeenList5.add(searchItemBeanp);
                    }
                    ToolString.getInstance().setSource(tv_propertys2, searchItemBeenList5);
                    searchBean.setPropertys(searchItemBeenList5);
                    break;
                case 9://颜色
                    ArrayList<PicDictSave> typeColor = (ArrayList<PicDictSave>) data.getSerializableExtra("type");

                    ArrayList<SearchItemBean> searchItemBeenList6 = new ArrayList<>();
                    SearchItemBean searchItemBeanc;
                    for (PicDictSave picDictSavec : typeColor) {
                        searchItemBeanc = new SearchItemBean();
                        searchItemBeanc.setName(picDictSavec.getName());
                        searchItemBeanc.setGuid(picDictSavec.getGuid());
                        searchItemBeanc.setPguid(picDictSavec.getPguid());
                        searchItemBeenList6.add(searchItemBeanc);
                    }
                    ToolString.getInstance().setSource(tv_colors2, searchItemBeenList6);
                    searchBean.setColors(searchItemBeenList6);
                    break;
                case 10://尺码
                    ArrayList<PicDictSave> typeSize = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    ArrayList<SearchItemBean> searchItemBeenList7 = new ArrayList<>();
                    SearchItemBean searchItemBeann;
                    for (PicDictSave picDictSaveN : typeSize) {
                        searchItemBeann = new SearchItemBean();
                        searchItemBeann.setName(picDictSaveN.getName());
                        searchItemBeann.setGuid(picDictSaveN.getGuid());
                        searchItemBeann.setPguid(picDictSaveN.getPguid());
                        searchItemBeenList7.add(searchItemBeann);
                    }
                    ToolString.getInstance().setSource(tv_sizes2, searchItemBeenList7);
                    searchBean.setSizes(searchItemBeenList7);
                    break;
                case 18://产品
                    ArrayList<SearchItemBean> searchItemBeenList8 = (ArrayList<SearchItemBean>) data.getSerializableExtra("clients");
                    searchBean.setPguids(searchItemBeenList8);
                    ToolString.getInstance().setSource(tv_select_pro, searchBean.getPguids());
                    break;
                case 6://类型
                    String names = data.getStringExtra("name");
                    // A missing id defaults to 1. The name and the id are stored together, so
                    // ordertypename matches ordertype after this branch.
                    int checkType = data.getIntExtra("id", 1);
                    searchBean.setOrdertypename(names);
                    searchBean.setOrdertype(checkType);
                    tv_select_ordertype.setText(names);
                    break;
                case 30:
                    // A missing id defaults to 1, which getStringType shows as 产品.
                    int id = data.getIntExtra("id", 1);
                    searchBean.setGrouptype(id);
                    tv_select_grouptype.setText(getStringType(id));
                    break;
                case 25://结账状态
                    // A missing id defaults to 0.
                    int showover = data.getIntExtra("id", 0);
                    searchBean.setOverstate(showover);
                    tvState.setText(ToolString.getInstance().getOverState(searchBean.getOverstate()));
                    break;
            }
        }
    }

    /**
     * Applies the same ToolEditText style to each ClearEditText on this screen, so a new
     * ClearEditText field needs a matching line here.
     */
    private void tooedittext() {
        ToolEditText.getInstance().styleBlueSelectgray(tv_select_supplier2);
        ToolEditText.getInstance().styleBlueSelectgray(tvStartDate);
        ToolEditText.getInstance().styleBlueSelectgray(tvEndDate);
        ToolEditText.getInstance().styleBlueSelectgray(tv_select_pro);
        ToolEditText.getInstance().styleBlueSelectgray(tv_select_ordertype);
        ToolEditText.getInstance().styleBlueSelectgray(tv_selelct_peo);
        ToolEditText.getInstance().styleBlueSelectgray(tv_selelct_shop);
        ToolEditText.getInstance().styleBlueSelectgray(tv_propertys2);
        ToolEditText.getInstance().styleBlueSelectgray(tv_colors2);
        ToolEditText.getInstance().styleBlueSelectgray(tv_sizes2);
        ToolEditText.getInstance().styleBlueSelectgray(tv_selelct_sale);
        ToolEditText.getInstance().styleBlueSelectgray(tv_select_supplier);
        ToolEditText.getInstance().styleBlueSelectgray(tv_select_grouptype);
        ToolEditText.getInstance().styleBlueSelectgray(tvState);
        ToolEditText.getInstance().styleBlueSelectgray(tv_select_returnstate);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            // New params are built on each change, keeping the saved width, so only the height
            // switches between 0 and its original value.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }
}
