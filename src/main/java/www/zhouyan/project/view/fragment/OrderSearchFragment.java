/*
 * Lets the user edit a SearchBean of order-search filters, read from the fragment arguments under
 * "bean", and hands the edited bean back to the hosting activity as its result. initView reads the
 * bean, labels the partner row from the order type, and hides rows by type: type 1 hides the group
 * row, while any other type hides the order-number, creator and salesperson rows. dosource then
 * copies the bean into the fields. Each clickable field starts a picker with a request code, and
 * onActivityResult matches that code to write the chosen items into searchBean and refresh the
 * field's text. Saving copies the typed values into the bean and finishes with RESULT_OK. The
 * reset button rebuilds default filters. A layout listener collapses the bottom bar while the soft
 * keyboard is up.
 */
package www.zhouyan.project.view.fragment;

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
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolSoft;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.GoodsTypeActivity;
import www.zhouyan.project.view.activity.ReportSelectActivity;
import www.zhouyan.project.view.activity.SelectCSPActivity;
import www.zhouyan.project.view.activity.ShopUserActivity;
import www.zhouyan.project.view.activity.UserShopActivity;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * 订单搜索的界面(带日期选择控件)
 */
public class OrderSearchFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener {


    @BindView(R.id.ll_shops)
    LinearLayout llShops;
    @BindView(R.id.tv_selelct_shop)
    ClearEditText tvSelelctShop;
    @BindView(R.id.tv_select_pro)
    ClearEditText tv_select_pro;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_end_date)
    ClearEditText tvEdate;
    @BindView(R.id.tv_select_supplier)
    ClearEditText tvSelectSupplier;
    @BindView(R.id.tv_start_date)
    ClearEditText tvBdate;
    @BindView(R.id.tv_state)
    ClearEditText tv_state;
    @BindView(R.id.ll_grouptype)
    LinearLayout llGrouptype;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_select_grouptype)
    ClearEditText tv_select_grouptype;

    @BindView(R.id.tv_suname)
    TextView tv_suname;

    @BindView(R.id.ll_orderno)
    LinearLayout llOrderno;
    @BindView(R.id.ll_peo)
    LinearLayout llPeo;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.met_orderno)
    ClearEditText met_orderno;
    @BindView(R.id.tv_selelct_peo)
    ClearEditText tv_selelct_peo;
    @BindView(R.id.tv_selelct_sale)
    ClearEditText tv_selelct_sale;
    @BindView(R.id.tv_propertys2)
    ClearEditText tvPropertys2;

    @BindView(R.id.tv_colors2)
    ClearEditText tvColors2;

    @BindView(R.id.tv_sizes2)
    ClearEditText tvSizes2;

    /**
     * Working copy of the filters. It is replaced by clearSearBean, read by nearly every handler
     * and nulled in destory, so the handlers assume initView has already run.
     */
    private SearchBean searchBean;
    /**
     * Original layout params of ll_bottom; width and height keep their values so onLayoutChange
     * can restore the bar after the keyboard closes.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int width, height;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Copied from searchBean.type in initView and kept across resets; it decides which rows are
     * shown and which bean fields dosource and save touch.
     */
    int type = 1;



    @Override
    public void destory() {

        searchBean = null;
    }

    /**
     * No arguments are attached here; the caller must supply a Bundle holding a Serializable
     * SearchBean under "bean" before the view is created, because initView reads it directly.
     */
    public static OrderSearchFragment newInstance() {
        OrderSearchFragment fragment = new OrderSearchFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_order_searh;
    }

    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar,"搜索");
        tvSave.setVisibility(View.GONE);
        // The same key "bean" is used when the edited bean is sent back in the result Intent on
        // save.
        searchBean = (SearchBean) getArguments().getSerializable("bean");
        mHandler=null;
        tooedittext();

        // type must be set before dosource runs, because dosource branches on it.
        type = searchBean.type;
        // Only the remainder of the order type modulo 5 selects the label. For example, 7 gives 2
        // and shows "供应商", and 6 gives 1 and shows "客户"; any other remainder keeps the label from
        // the layout.
        int ordertype = searchBean.getOrdertype() % 5;
        if (ordertype==2){
            tv_suname.setText("供应商");
        }else if (ordertype==1){
            tv_suname.setText("客户");
        }
        if (type == 1) {
            llGrouptype.setVisibility(View.GONE);
        } else {
            llPeo.setVisibility(View.GONE);
            llSale.setVisibility(View.GONE);
            llOrderno.setVisibility(View.GONE);
        }



        // The fields are filled only after the row visibility is fixed; dosource does not change
        // visibility.
        dosource();
        //软键盘显示问题
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight(); // 屏幕高度
        keyHeight = screenHeight / 3; // 弹起高度为屏幕高度的1/3
        // The cast requires ll_bottom to sit inside a LinearLayout; its original width and height
        // are saved here, before any keyboard change can replace the params.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        // The listener is registered last, so the threshold and the saved size are ready before
        // the first callback.
        ll_root.addOnLayoutChangeListener(this);
    }
    /**
     * Applies one style to every picker field; met_orderno is left out because the user types into
     * it directly instead of picking.
     */
    private void tooedittext (){

        ToolEditText.getInstance().styleBlueSelectgray(tvSelectSupplier);
        ToolEditText.getInstance().styleBlueSelectgray(tv_select_pro);
        ToolEditText.getInstance().styleBlueSelectgray(tvBdate);
        ToolEditText.getInstance().styleBlueSelectgray(tvEdate);
        ToolEditText.getInstance().styleBlueSelectgray(tv_state);
        ToolEditText.getInstance().styleBlueSelectgray(tv_select_grouptype);
        ToolEditText.getInstance().styleBlueSelectgray(tvSelelctShop);
        ToolEditText.getInstance().styleBlueSelectgray(tv_selelct_peo);
        ToolEditText.getInstance().styleBlueSelectgray(tv_selelct_sale);

        ToolEditText.getInstance().styleBlueSelectgray(tvPropertys2);
        ToolEditText.getInstance().styleBlueSelectgray(tvColors2);
        ToolEditText.getInstance().styleBlueSelectgray(tvSizes2);


    }
    /**
     * Pushes the whole bean into the views. It runs once from initView and again after a reset.
     * The order number and user lists are filled only for type 1, the group label only for other
     * types, and the dates and state for every type.
     */
    private void dosource () {
        ToolString.getInstance().setSource(tvSelelctShop, searchBean.getShops());
        ToolString.getInstance().setSource(tvSelectSupplier, searchBean.getClientguids());
        ToolString.getInstance().setSource(tv_select_pro, searchBean.getPguids());
        ToolString.getInstance().setSource(tvPropertys2, searchBean.getPropertys());
        ToolString.getInstance().setSource(tvColors2, searchBean.getColors());
        ToolString.getInstance().setSource(tvSizes2, searchBean.getSizes());
        tvBdate.setText(searchBean.getBdate());
        tvEdate.setText(searchBean.getEdate());
        if (type == 1) {
            met_orderno.setText(searchBean.getOrderno());
            // Clearing focus after setting the text keeps the order-number field from holding
            // focus once it has been filled.
            met_orderno.clearFocus();
            ToolString.getInstance().setSource(tv_selelct_peo, searchBean.getMobiles());
            ToolString.getInstance().setSource(tv_selelct_sale, searchBean.getSalemobiles());
        } else {
            tv_select_grouptype.setText(getStringType(searchBean.getGrouptype()));
        }
        int state = searchBean.getState();
        tv_state.setText(ToolString.getInstance().getState(state));
    }

    /**
     * Maps a group code to its label. Code 3 depends on the order type modulo 5, for example 12
     * gives 2 and "供应商". Code 8 and any unlisted code fall to the default "产品", the same label as
     * code 1.
     */
    private String getStringType(int group) {
        String s = "";
        switch (group) {
            case 1:
                s = "产品";
                break;
            case 2:
                s = "日期";
                break;
            case 3:
                int ordertype = searchBean.getOrdertype() % 5;
                s = ordertype == 2 ? "供应商" : (ordertype == 1 ? "客户" : "合作伙伴");
                break;
            case 4:
                s = "门店";
                break;
            case 5:
                s = "开单员";
                break;
            case 6:
                s = "业务员";
                break;
            case 7:
                s = "明细";
                break;
            case 9:
                s = "供应商";
                break;
            case 10:
                s = "明细扩展";
                break;

            default:
                s = "产品";
                break;
        }
        return s;
    }

    /**
     * Replaces the bean with defaults instead of clearing fields one by one. It keeps type and the
     * order type modulo 10, so an order type of 17 becomes 7. State 3 is set only for type 1, the
     * group resets to 1, and both dates are reset through ToolDateTime.
     */
    private void clearSearBean() {

        // Read before the replacement, because the new SearchBean starts without it.
        int ordertype = searchBean.getOrdertype();

        searchBean = new SearchBean();
        searchBean.type = type;

        if (type == 1) {
            searchBean.setState(3);
        }

        searchBean.setGrouptype(1);
        searchBean.setOrdertype(ordertype % 10);
        searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));
        searchBean.setEdate(ToolDateTime.getInstance().getdate());


    }

    /**
     * Converts saved selections into the PicDictSave form the goods-type picker takes as its
     * preselection, passing each guid as both the second and third constructor arguments. A null
     * list gives an empty one.
     */
    private ArrayList<PicDictSave> getType(ArrayList<SearchItemBean> sizes) {
        ArrayList<PicDictSave> types = new ArrayList<>();
        if (sizes != null) {
            int size = sizes.size();
            for (int i = 0; i < size; i++) {
                PicDictSave type = new PicDictSave(sizes.get(i).getName(), sizes.get(i).getGuid(), sizes.get(i).getGuid());
                types.add(type);
            }
        }

        return types;
    }

    /**
     * Only Back is reported as handled; only Back on key-down closes the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down hides the keyboard (for type 1) and finishes without setting a result;
        // a Back key-up does nothing here but is still reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (searchBean.type == 1) {
                ToolSoft.getInstance().hideKeyboard(activity);
                met_orderno.clearFocus();
            }
            activity.finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out of a picker, leaves the
        // bean and fields unchanged. Each case below matches the request code passed to the picker
        // started in onViewClicked.
        if (activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // The whole "clients" list replaces the previous selection rather than being
                // merged with it.
                case 15:
                    //供应商
                    ArrayList<SearchItemBean> searchItemBeenList = (ArrayList<SearchItemBean>) data.getSerializableExtra("clients");
                    searchBean.setClientguids(searchItemBeenList);
                    ToolString.getInstance().setSource(tvSelectSupplier, searchBean.getClientguids());
                    break;

                case 18:
                    searchItemBeenList = (ArrayList<SearchItemBean>) data.getSerializableExtra("clients");
                    searchBean.setPguids(searchItemBeenList);
                    ToolString.getInstance().setSource(tv_select_pro, searchBean.getPguids());
                    break;
                // Picked users become SearchItemBeans whose guid holds the mobile number. The
                // tv_selelct_peo click reverses this by putting the guid back into
                // UsersBean.mobile. A null or empty list stores an empty selection, which clears
                // the filter.
                case 13:
                    //开单员
                    ArrayList<UsersBean> usersBeens = (ArrayList<UsersBean>) data.getSerializableExtra("users");
                    searchItemBeenList = new ArrayList<>();
                    if (usersBeens != null && usersBeens.size() != 0)
                        for (int i = 0, size = usersBeens.size(); i < size; i++) {
                            SearchItemBean usersBean = new SearchItemBean();
                            usersBean.setGuid(usersBeens.get(i).getMobile());
                            usersBean.setName(usersBeens.get(i).getName());
                            searchItemBeenList.add(usersBean);
                        }
                    searchBean.setMobiles(searchItemBeenList);
                    ToolString.getInstance().setSource(tv_selelct_peo, searchBean.getMobiles());
                    break;
                case 5:
                    //业务员
                    usersBeens = (ArrayList<UsersBean>) data.getSerializableExtra("users");
                    searchItemBeenList = new ArrayList<>();
                    if (usersBeens != null && usersBeens.size() != 0)
                        for (int i = 0, size = usersBeens.size(); i < size; i++) {
                            SearchItemBean usersBean = new SearchItemBean();
                            usersBean.setGuid(usersBeens.get(i).getMobile());
                            usersBean.setName(usersBeens.get(i).getName());
                            searchItemBeenList.add(usersBean);
                        }
                    searchBean.setSalemobiles(searchItemBeenList);
                    ToolString.getInstance().setSource(tv_selelct_sale, searchBean.getSalemobiles());
                    break;
                // Codes 8, 9 and 10 share one conversion, which also copies pguid; they differ
                // only in which field and bean list receive the result.
                case 8:
                    //属性
                    ArrayList<PicDictSave> usersBeenlist = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    searchItemBeenList = new ArrayList<>();
                    for (PicDictSave usersBean : usersBeenlist) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBean.setPguid(usersBean.getPguid());
                        searchItemBeenList.add(searchItemBean);
                    }

                    ToolString.getInstance().setSource(tvPropertys2, searchItemBeenList);
                    searchBean.setPropertys(searchItemBeenList);
                    break;
                case 9:
                    usersBeenlist = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    searchItemBeenList = new ArrayList<>();
                    for (PicDictSave usersBean : usersBeenlist) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBean.setPguid(usersBean.getPguid());
                        searchItemBeenList.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tvColors2, searchItemBeenList);
                    searchBean.setColors(searchItemBeenList);
                    break;
                case 10:
                    usersBeenlist = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    searchItemBeenList = new ArrayList<>();
                    for (PicDictSave usersBean : usersBeenlist) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBean.setPguid(usersBean.getPguid());
                        searchItemBeenList.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tvSizes2, searchItemBeenList);
                    searchBean.setSizes(searchItemBeenList);
                    break;
                // When the picker sends no "id" extra, the state falls back to 3.
                case 102:
                    int id = data.getIntExtra("id", 3);

                    searchBean.setState(id);
                    tv_state.setText(ToolString.getInstance().getState(id));
                    break;
                case 30:
                    //分组
                    id = data.getIntExtra("id", 1);
                    searchBean.setGrouptype(id);
                    tv_select_grouptype.setText(getStringType(id));
                    break;
                // Each shop's sguid becomes the item guid; the shop click converts back by putting
                // that guid into both guid and sguid.
                case 7:
                    usersBeens = (ArrayList<UsersBean>) data.getSerializableExtra("shops");
                    searchItemBeenList = new ArrayList<>();
                    for (UsersBean usersBean : usersBeens) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getSguid());
                        searchItemBeenList.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tvSelelctShop, searchItemBeenList);
                    searchBean.setShops(searchItemBeenList);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_start_date, R.id.tv_end_date, R.id.tv_select_supplier,
            R.id.ll_saveadd, R.id.tv_select_grouptype, R.id.tv_selelct_peo, R.id.tv_selelct_sale,
            R.id.tv_propertys2, R.id.tv_colors2, R.id.tv_sizes2, R.id.tv_state, R.id.tv_select_pro,
            R.id.ll_save, R.id.tv_selelct_shop})
    public void onViewClicked(View view) {
        // Every click first drops the keyboard and order-number focus when type is 1.
        // searchBean.type equals the type field here because both initView and clearSearBean copy
        // it.
        if (searchBean.type == 1) {
            ToolSoft.getInstance().hideKeyboard(activity);
            met_orderno.clearFocus();
        }
        switch (view.getId()) {

            // Dates are read back from the text fields, because the date picker writes into the
            // views and not into the bean; the order number is saved only where its row is
            // visible.
            case R.id.ll_save:
                if (type == 1) {
                    searchBean.setOrderno(met_orderno.getText().toString());
                }
                String bdate = tvBdate.getText().toString();
                String edate = tvEdate.getText().toString();
                searchBean.setBdate(bdate);
                searchBean.setEdate(edate);
                Intent intent = new Intent();
                intent.putExtra("bean", searchBean);
                // The edited bean goes back under the same "bean" key it was read from.
                activity.setResult(activity.RESULT_OK, intent);
                activity.finish();
                break;
            // Finishing without setResult returns the default cancelled result, so the caller
            // keeps its old filters.
            case R.id.ll_back:
                //返回键
                getActivity().finish();

                break;
            case R.id.tv_start_date:
                //开始时间
                TimePickerHelp.showDatePicker(getActivity(), tvBdate);
                break;
            case R.id.tv_end_date:
                //结束时间
                TimePickerHelp.showDatePicker(getActivity(), tvEdate);
                break;
            case R.id.tv_select_supplier:
                //选择供应商
                int ordertype = searchBean.getOrdertype();
                int owing = ordertype == 7 ? 2 : (ordertype == 6 ? 1 : ordertype % 10);
                SelectCSPActivity.start(this,
                        searchBean.getClientguids(),
                        owing,
                        15);
                break;

            // The reset keeps type, so the row visibility chosen in initView still matches the
            // refreshed fields.
            case R.id.ll_saveadd:
                clearSearBean();
                dosource();

                break;

            case R.id.tv_select_pro:
                //选择产品
                SelectCSPActivity.start(this, searchBean.getPguids(), 3,
                        18);
                break;
            // The preselection carries only mobile numbers, the stored guids; names are not passed
            // back to the picker.
            case R.id.tv_selelct_peo:
                //开单员

                ArrayList<UsersBean> users = new ArrayList<>();
                if (searchBean.getMobiles() != null && searchBean.getMobiles().size() != 0) {
                    for (int i = 0, size = searchBean.getMobiles().size(); i < size; i++) {
                        UsersBean usersBean = new UsersBean();
                        usersBean.setMobile(searchBean.getMobiles().get(i).getGuid());
                        users.add(usersBean);
                    }
                }

                ShopUserActivity.start(this, -1, "选择开单员", null, users, 13);
                break;

            case R.id.tv_selelct_sale:
                //选择业务员
                users = new ArrayList<>();
                if (searchBean.getSalemobiles() != null && searchBean.getSalemobiles().size() != 0) {
                    for (int i = 0, size = searchBean.getSalemobiles().size(); i < size; i++) {
                        UsersBean usersBean = new UsersBean();
                        usersBean.setMobile(searchBean.getSalemobiles().get(i).getGuid());
                        users.add(usersBean);
                    }
                }

                ShopUserActivity.start(this, -1, "选择业务员", null, users, 5);
                break;

            case R.id.tv_propertys2:
                //选择属性
                GoodsTypeActivity.start(this, 3, getType(searchBean.getPropertys()),
                        8, 1);
                break;

            case R.id.tv_colors2:
                //选择颜色
                GoodsTypeActivity.start(this, 1, getType(searchBean.getColors()),
                        9, 1);
                break;

            case R.id.tv_sizes2:
                //选择尺码
                GoodsTypeActivity.start(this, 2, getType(searchBean.getSizes()),
                        10, 1);
                break;

            // The current state is passed as the preselection, and the result comes back as
            // request code 102 with the chosen value in "id".
            case R.id.tv_state:
                //选择状态
                UserShopActivity.start(this,
                        22,
                        "选择订单状态",
                        null,
                        searchBean.getState(),
                        null,
                        type == 2 ? 1 : -1,
                        102);
                break;

            // The order type is passed together with the current group so the picker can offer
            // options for this kind of order; the answer returns as request code 30.
            case R.id.tv_select_grouptype:
                //选择分组
                ReportSelectActivity.start(this,
                        searchBean.getOrdertype(),
                        searchBean.getGrouptype(),
                        30);
                break;

            // A null shop list gives an empty preselection.
            case R.id.tv_selelct_shop:
                //选择门店
                users = new ArrayList<>();
                if (searchBean.getShops() != null)
                    for (SearchItemBean ss : searchBean.getShops()) {
                        UsersBean usersBean = new UsersBean();
                        usersBean.setGuid(ss.getGuid());
                        usersBean.setSguid(ss.getGuid());
                        users.add(usersBean);
                    }

                UserShopActivity.start(this,
                        -1,
                        "选择门店",
                        users,
                        -1,
                        null,
                        -1,
                        7);
                break;
        }
    }


    @Override
    public boolean isActionBusiness() {
        return false;
    }

    /**
     * 获取屏幕高度，及可见区域的高度
     */
    private int screenHeight = 0;
    /**
     * Keyboard threshold in pixels, set in initView to one third of the screen height.
     */
    private int keyHeight = 0;


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                               int oldTop, int oldRight, int oldBottom) {
        //软键盘显示问题
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // A height of 0 hides the bottom bar while the keyboard is up, and the saved width is
            // kept.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {

            // The size saved in initView is restored once the layout grows back by more than the
            // threshold.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }
}
