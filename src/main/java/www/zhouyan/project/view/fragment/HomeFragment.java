/*
 * Builds the home workbench screen. The screen has a picture banner, a four-column grid of
 * function tiles and an optional summary of customer and supplier balances. initView wires the
 * listeners, creates the grid adapter, loads the banner from a locally cached JSON copy or from
 * the BannerList call, and fills the grid through updateSource. updateSource is the one reload
 * path, reused by pull-to-refresh and by an OK result for request code 5, and it also decides
 * whether the balance summary is fetched. Tile taps are dispatched by tile name in
 * onNewsItemClick, each gated by a permission key and, for some tiles, by the ispay flag.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.wxop.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.GvRecyclerAdapter;
import www.zhouyan.project.adapter.WebBannerAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolAssets;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPermisstionsUtils;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.AllocationListActivity;
import www.zhouyan.project.view.activity.AllocationReportActivity;
import www.zhouyan.project.view.activity.BalanceActivity;
import www.zhouyan.project.view.activity.BalanceListActivity;
import www.zhouyan.project.view.activity.BuyActivity;
import www.zhouyan.project.view.activity.BuyReportActivity;
import www.zhouyan.project.view.activity.CameraActivity;
import www.zhouyan.project.view.activity.CheckReportActivity;
import www.zhouyan.project.view.activity.DeliverReportActivity;
import www.zhouyan.project.view.activity.FeeForCustomerActivity;
import www.zhouyan.project.view.activity.FeeListActivity;
import www.zhouyan.project.view.activity.FinancesAccountFeeActivity;
import www.zhouyan.project.view.activity.FinancesAccountListActivity;
import www.zhouyan.project.view.activity.FinancesListActivity;
import www.zhouyan.project.view.activity.GoodsActivity;
import www.zhouyan.project.view.activity.GoodsAddActivity;
import www.zhouyan.project.view.activity.HomeActivity;
import www.zhouyan.project.view.activity.InInventoryActivity;
import www.zhouyan.project.view.activity.InvoicingReportActivity;
import www.zhouyan.project.view.activity.MineActivity;
import www.zhouyan.project.view.activity.MoreGvDateActivity;
import www.zhouyan.project.view.activity.PhotoGroupListActivity;
import www.zhouyan.project.view.activity.ReserveActivity;
import www.zhouyan.project.view.activity.ReserveOrderActivity;
import www.zhouyan.project.view.activity.ReserveReportActivity;
import www.zhouyan.project.view.activity.RoleListActivity;
import www.zhouyan.project.view.activity.SaleOrderActivity;
import www.zhouyan.project.view.activity.ShopActivity;
import www.zhouyan.project.view.activity.UserActivity;
import www.zhouyan.project.view.activity.client.BirthdayPersonActivity;
import www.zhouyan.project.view.activity.client.ClientFeeInfoListActivity;
import www.zhouyan.project.view.activity.client.CustomerAddActivity;
import www.zhouyan.project.view.activity.client.CustomerFinanceInfoListActivity;
import www.zhouyan.project.view.activity.client.CustomerSupplierActivity;
import www.zhouyan.project.view.modle.BannerInfo;
import www.zhouyan.project.view.modle.FinanceTotalInfo;
import www.zhouyan.project.view.modle.WorkBench;
import www.zhouyan.project.widget.recycler.BannerLayout;

/**
 * Acts as the grid adapter's click listener, so every tile tap arrives in onNewsItemClick with the
 * tapped WorkBench.Function.
 */
public class HomeFragment  extends BaseFragmentV4 implements GvRecyclerAdapter.IOnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right_btn)
    ImageView tv_right_btn;
    @BindView(R.id.tv_setting)
    TextView tv_setting;
    @BindView(R.id.rl_pic)
    BannerLayout recyclerBanner;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.ll_customerfinances)
    LinearLayout ll_customerfinances;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;


    /**
     * Created in initdate and released in destory; updateSource calls setNewData on it without a
     * null check, so it must exist whenever updateSource runs.
     */
    GvRecyclerAdapter gvAdapter;
    /**
     * Read once per initView from the local store under the key phone + "cid" and sent as the only
     * argument of the BannerList request.
     */
    private String cid;
    @BindView(R.id.tv_customerowing)
    TextView tvCustomerowing;
    @BindView(R.id.tv_supplierowing)
    TextView tv_supplierowing;
    @BindView(R.id.ll_supplierfinances)
    LinearLayout ll_supplierfinances;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;

    /**
     * Empties the grid adapter and drops the reference. After this, any later updateSource call,
     * such as a delayed refresh or a code 5 result, would dereference a null adapter.
     */
    @Override
    public void destory() {
        if(gvAdapter!=null){
            gvAdapter.setNewData(null);
        }
        gvAdapter = null;
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }

    /**
     * Sets the toolbar title, shows the settings entry and hides the right button before any data
     * is loaded.
     */
    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "工作台");
        tv_setting.setVisibility(View.VISIBLE);
        tv_right_btn.setVisibility(View.GONE);

        // Listeners are registered first so that the refresh gesture and the balance rows respond
        // as soon as the view is shown.
        setListener();
        cid = ToolFile.getString(phone + "cid");
        // Must run before updateSource below, because it creates the adapter that updateSource
        // fills.
        initdate();

        // The banner list starts as null and initDate2 replaces it straight away, so the banner is
        // loaded only on the first initView of this fragment instance.
        if(mBannerinfosBeanList==null){
            initDate2();
        }

        // Fills the grid and, when the showtop flag allows it, requests the balance summary.
        updateSource();

    }
    /**
     * Requests the company debt totals and shows them in the summary row, but only when the user
     * holds the "report_summary" permission; without it the whole row is hidden and no request is
     * made.
     */
    private void financeTotalInfo() {
        if(permisstionsUtils.getPermissions("report_summary")){
            ll_show.setVisibility(View.VISIBLE);
        RetrofitManager.getInstance()
                .toSubscribe(RetrofitManager.getInstance()
                        .getApiService(api2).debtinfo()
                        .map(new HttpResultFuncAll<GlobalResponse<FinanceTotalInfo>>()), new ProgressSubscriber<GlobalResponse<FinanceTotalInfo>>(
                        new SubscriberOnNextListener<GlobalResponse<FinanceTotalInfo>>() {
                            @Override
                            public void onNext(GlobalResponse<FinanceTotalInfo> re) {
                                // A code of 0 means success; any other code is shown to the user
                                // through ToolDialog together with the request path and the
                                // returned message.
                                if(re.code==0) {
                                    FinanceTotalInfo data = re.data;
                                    // Amounts are divided by 1000.0 before display, so a returned
                                    // client amount of 2500 becomes 2.5 before formatString, and
                                    // insertComma then groups the digits in threes.
                                    tvCustomerowing.setText(ToolString.getInstance().insertComma(""
                                            + ToolString.getInstance().formatString(data
                                            .getClientamount() / 1000.0), 3));
                                    tv_supplierowing.setText(ToolString.getInstance().insertComma(""
                                            + ToolString.getInstance().formatString(data
                                            .getSupplieramount() / 1000.0), 3));
                                    // The supplier balance row is shown only to users who also
                                    // hold "product_costprice"; the customer row is never hidden
                                    // here.
                                    ll_supplierfinances.setVisibility(permisstionsUtils.getPermissions("product_costprice")?View.VISIBLE:View.GONE);
                                }else{
                                    String mess = api2 + "LoginService/BannerList 返回错误：" + re.message + "(" + re.code + ")";
                                    ToolDialog.dialogShow(activity, re.code, re.message, mess, 79831);
                                }

                            }
                        }, null, false, api2+" company/DebtInfo_V1 "));
        }else{
            ll_show.setVisibility(View.GONE);
        }
    }


    /**
     * Re-reads the permission helper from instance and toggles the summary row without fetching
     * any data. The null check lets it be called while the view is not bound.
     */
    public void showper() {
      if(ll_show!=null)  {
            permisstionsUtils = instance.getPermisstionsUtils();
            if (permisstionsUtils.getPermissions("report_summary")) {
                ll_show.setVisibility(View.VISIBLE);

            } else {
                ll_show.setVisibility(View.GONE);

            }
        }
    }
    /**
     * Null marks that no banner load has happened yet for this instance; initDate2 sets it to a
     * list before any other step, which blocks a second load.
     */
    private ArrayList<BannerInfo> mBannerinfosBeanList =null;

    /**
     * Loads the banner either from the local cache or from the network. The stored "bannertime" is
     * compared with "bannertimenet"; when they match, the cached JSON under "banner" is used,
     * otherwise BannerList is called.
     */
    private void initDate2() {
        mBannerinfosBeanList = new ArrayList<>();
        String bannertime = ToolFile.getString("bannertime");
        final String bannertimenet = ToolFile.getString("bannertimenet");
        // Example: if both keys hold the same value, the cached list is parsed and no request is
        // sent. If "bannertimenet" holds a different value, or "bannertime" is absent, the network
        // path runs.
        if (bannertime != null && bannertime.equals(bannertimenet)) {
            String banner = ToolFile.getString("banner");
            // An empty cached string, written by showbinner when a load gave no pictures, yields
            // an empty list, so showbinner shows the placeholder image.
            if(banner.equals("")){
                mBannerinfosBeanList = new ArrayList<>();
            }else{
                mBannerinfosBeanList= ToolGson.getInstance().jsonToList(banner,BannerInfo.class);
            }


            showbinner();
        } else {
            // This request passes the activity and true to ProgressSubscriber, while the debt
            // request passes null and false.
            RetrofitManager.getInstance()
                    .toSubscribe(RetrofitManager.getInstance()
                            .getApiService(api2).BannerList(cid)
                            .map(new HttpResultFuncAll<GlobalResponse<ArrayList<BannerInfo>>>()), new ProgressSubscriber<GlobalResponse<ArrayList<BannerInfo>>>(
                            new SubscriberOnNextListener<GlobalResponse<ArrayList<BannerInfo>>>() {


                                @Override
                                public void onNext(GlobalResponse<ArrayList<BannerInfo>> re) {
                                    if (re.code == 0) {
                                        mBannerinfosBeanList = re.data;
                                        // After a successful fetch, the current "bannertimenet" is
                                        // copied into "bannertime" and the JSON is cached, so the
                                        // next load takes the cache path until "bannertimenet"
                                        // changes.
                                        ToolFile.putString("bannertime", ToolFile.getString("bannertimenet"));
                                        ToolFile.putString("banner", ToolGson.getInstance().toJson(mBannerinfosBeanList));
                                        showbinner();
                                    }else{
                                        String mess = api2 + "LoginService/BannerList 返回错误：" + re.message + "(" + re.code + ")";
                                        ToolDialog.dialogShow(activity, re.code, re.message, mess, 79831);
                                    }
                                }
                            }, activity, true, api2+"LoginService/BannerList"));
        }
    }
    /**
     * Turns the banner list into picture URLs and configures the auto-playing banner. An empty or
     * null list clears the cached JSON and shows the drawable placeholder instead.
     */
    private void showbinner() {
        if (mBannerinfosBeanList != null && mBannerinfosBeanList.size() != 0) {
            List<String> list = new ArrayList<>();
            for (BannerInfo item : mBannerinfosBeanList) {
                list.add(item.getPicurl());
            }
            // The placeholder background is removed only once there is at least one URL to show.
            if (list.size() > 0) {
                recyclerBanner.setBackground(null);
            }
            WebBannerAdapter webBannerAdapter = new WebBannerAdapter(getActivity(), list);



            webBannerAdapter.setLayoutId(R.layout.recycler_item_pic);
            webBannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                }
            });
            recyclerBanner.setAdapter(webBannerAdapter);

            recyclerBanner.setPlayingTest(true);
            recyclerBanner.setItemSpace(0);
            recyclerBanner.setMoveSpeed(1f);
            recyclerBanner.setCenterScale(1f);
            // Each picture stays 5000 ms before the banner moves on; the indicator is refreshed
            // and shown after the adapter is set.
            recyclerBanner.setAutoPlayDuration(5000);
            recyclerBanner.setRefreshIndicator();
            recyclerBanner.setShowIndicator(true);
        } else {
            // Storing an empty string means the next cache read produces an empty list instead of
            // the stale pictures.
            ToolFile.putString("banner", "");
            recyclerBanner.setBackgroundResource(R.drawable.img_index_top);
        }
    }
    /**
     * Rebuilds the tile list and applies the summary-row setting. A saved per-user tile list under
     * phone + "workbench" takes priority; without one, the default layout is read from the asset
     * file workbench_v1.json.
     */
    private void updateSource() {
        String workbench = ToolFile.getString(phone+"workbench", "");

        ArrayList<WorkBench.Function> arrayList=new ArrayList<>();
        // An absent or blank saved value (the default is "") selects the asset defaults.
        if(workbench.trim().length()==0){
            String text = ToolAssets.getInstance().readJsonTxt(activity, "workbench_v1.json");
            ArrayList<WorkBench> workBench = ToolGson.getInstance().jsonToList(text, WorkBench.class);
            int size = workBench.size();
            for(int i=0;i<size;i++){
                ArrayList<WorkBench.Function> functions = workBench.get(i).getFunctions();
                int sizefunction=functions.size();
                for(int j=0;j<sizefunction;j++){
                    WorkBench.Function function = functions.get(j);
                    // Only functions whose state flag is true are kept from every group. For
                    // example, groups with 3 and 2 functions, of which 4 are enabled, give 4 tiles
                    // before the extra tile is appended.
                    if(function.isState()){
                        arrayList.add(function);
                    }
                }
            }

            // Both branches append the "更多" tile; onNewsItemClick maps that name to
            // MoreGvDateActivity, so the grid always ends with that entry.
            WorkBench.Function functionmore = new  WorkBench.Function();
            functionmore.setName("更多");
            functionmore.setImg("btn_filter");
            arrayList.add(functionmore);
        }else{
            // The saved list holds Function objects directly, not groups, so no state filtering is
            // applied to it.
            arrayList = ToolGson.getInstance().jsonToList(workbench, WorkBench.Function.class);

            WorkBench.Function functionmore = new  WorkBench.Function();
            functionmore.setName("更多");
            functionmore.setImg("btn_filter");
            arrayList.add(functionmore);
        }

        // Replaces the whole adapter list, so repeated refreshes do not add duplicate tiles.
        gvAdapter.setNewData(arrayList);

        // The per-user "showtop" flag defaults to 1, so the summary is shown and fetched unless 1
        // has been replaced by another value. financeTotalInfo can still hide the row when
        // "report_summary" is missing.
        if(ToolFile.getInt(phone+"showtop", 1)==1){
            ll_show.setVisibility(View.VISIBLE);
            financeTotalInfo();

        }else{
            ll_show.setVisibility(View.GONE);
        }


    }

    /**
     * Wires pull-to-refresh, the settings entry and the two balance rows. The supplier row opens
     * the finance list with type 3 and the customer row with type 1.
     */
    private void setListener() {

        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {


            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                // The reload runs 30 ms later through mHandler, after which the spinner is stopped
                // and updateSource rebuilds tiles and summary.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been unbound by the time the delayed task runs,
                        // leaving this field null.
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        updateSource();
                    }
                }, 30);
            }
        });
        tv_setting.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                MineActivity.start(activity);
            }
        });
        ll_supplierfinances.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                CustomerFinanceInfoListActivity.start(activity, 3);
            }
        });

        ll_customerfinances.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                CustomerFinanceInfoListActivity.start(activity, 1);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Dispatches a tapped tile by its display name. Most cases check a permission key and show a
     * no-permission dialog when it is missing; cases that also check ispay show a contact dialog
     * instead when ispay is false.
     */
    @Override
    public void onNewsItemClick(View view, WorkBench.Function news) {
        String name = news.getName();
        // Falls back to the ToolPermisstionsUtils singleton when the application holds no helper,
        // so the later checks have an instance to ask.
        ToolPermisstionsUtils permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();
        if(permisstionsUtils==null){
            permisstionsUtils = ToolPermisstionsUtils.getInstance();
        }
        // Matching is on the exact name string, so a tile whose name is not listed below falls to
        // the default no-permission dialog.
        switch (name){
            case "店铺":
                if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("shop_view")){
                    ShopActivity.start(activity);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case "员工":
                if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("user_view")){
                    UserActivity.start(activity);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case "角色管理":
                if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("sys_role")){
                    RoleListActivity.start(HomeFragment.this );
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case "新增客户":
                if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("customer_edit")){
                    StatService.trackCustomEvent(activity, "ClientSave_2", "true");
                    CustomerAddActivity.start(this,null,1);

                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
            break;
            case "客户":
                if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("customer_view")){
                  CustomerSupplierActivity.start(this,2,1);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;

            case "生日":

                BirthdayPersonActivity.start(getActivity());
                break;
            case "新增供应商":
                if(permisstionsUtils.getPermissions("supply_edit")){
                    StatService.trackCustomEvent(activity, "ClientSave_6", "true");
                    CustomerAddActivity.start(this,null,2);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case "供应商":
                if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("supply_view")){
                    CustomerSupplierActivity.start(this,2,2);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case "新款建档":
                if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("product_edit")){
                    StatService.trackCustomEvent(activity, "product_save_2", "true");
                    GoodsAddActivity.start(HomeFragment.this,null);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case "商品资料":
                    GoodsActivity.start(activity,  "商品目录");

                break;
            case "开采购单":
                if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("buyorder_save")){
                  InInventoryActivity.start(HomeFragment.this, null, 1);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case "采购进货":
                if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("buyorder_view")){
                BuyActivity.start(activity, 2);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case "采购报表":
                if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("report_buy")){
                BuyReportActivity.start(activity, null, null, 2);//采购报表
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case "开销售单":
                if(permisstionsUtils.getPermissions("sellorder_save")){
                    SaleOrderActivity.start(this);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case "销售出库":
                if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("sellorder_view")){
                    StatService.trackCustomEvent(activity, "OrderList_Advance_1", "true");
                    BuyActivity.start(activity, 1);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case "销售报表":

                if(permisstionsUtils!=null&&permisstionsUtils!=null&&permisstionsUtils.getPermissions("report_sell")){
                    StatService.trackCustomEvent(activity, "OrderReport_Advance_10", "true");
                    BuyReportActivity.start(activity, null, null, 1);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case "发货报表":
                if(permisstionsUtils.getPermissions("report_sell")){
                    DeliverReportActivity.start(activity);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;



            case "开采购订单":
                if(permisstionsUtils.getPermissions("buyorder_save")){
                    ReserveOrderActivity.start(activity, 1, 7);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case "采购订单":
                // ispay is checked before the permission, so when it is false the contact dialog
                // appears even for users holding "buyorder_view".
                if(ispay) {
                    if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("buyorder_view")){
                       ReserveActivity.start(activity, 7);
                    }else{
                        ToolDialog.dialogShow(activity,"没有权限");
                    }


                }else{
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
                }


                break;
            case "采购订单报表":
                if(ispay) {
                    if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("buyorder_view")){
                        ReserveReportActivity.start(activity, 7);
                    }else{
                        ToolDialog.dialogShow(activity,"没有权限");
                    }


                }else{
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
                }
                break;
            case "开销售订单":
                if(permisstionsUtils.getPermissions("sellorder_save")){
                    ReserveOrderActivity.start(activity, 1, 6);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }


                break;
            case "销售订单":
                if(ispay){
                    if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("sellorder_view")){
                        ReserveActivity.start(activity, 6);
                    }else{
                        ToolDialog.dialogShow(activity,"没有权限");
                    }
                }else{
                     ToolDialog.dialogShowPer(activity,"请联系400-000-0000，开通相关的功能");
                }


                break;
            case "销售订单报表":

                if(ispay)  {
                if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("sellorder_view")){
                    ReserveReportActivity.start(activity, 6);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                }else{
                ToolDialog.dialogShowPer(activity,"请联系400-000-0000，开通相关的功能");
                 }
                 break;

            case "开调拨单":
                if(permisstionsUtils.getPermissions("allocationorder_save")){
                InInventoryActivity.start(HomeFragment.this, null, 10);//门店间调拨
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case "货品调拨":
                if(ispay){
                if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("allocationorder_view")){
                    AllocationListActivity.start(activity);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                }else{
                    ToolDialog.dialogShowPer(activity,"请联系400-000-0000，开通相关的功能");
                }
                break;
            case "门店盘点":
                if(ispay){
                    if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("checkorder_view")){
                        BuyActivity.start(activity, 3);
                    }else{
                        ToolDialog.dialogShow(activity,"没有权限");
                    }
                }else{
                    ToolDialog.dialogShowPer(activity,"请联系400-000-0000，开通相关的功能");
                }
                break;
            case "开盘点单":
                if(permisstionsUtils.getPermissions("checkorder_view")){
                    InInventoryActivity.start(HomeFragment.this,   null, 5);//门店盘点
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case "盘点报表":
                if(ispay){
                    if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("checkorder_view")){
                        CheckReportActivity.start(activity);
                    }else{
                        ToolDialog.dialogShow(activity,"没有权限");
                    }
                }else{
                    ToolDialog.dialogShowPer(activity,"请联系400-000-0000，开通相关的功能");
                }
                break;
            case "库存查询":
                GoodsActivity.start(activity,"库存查询");
                break;
            case "拍照开单":
                // Records that a camera order is pending, so that onRequestPermissionsResult
                // retries cameraorder once the permissions are granted.
                permissiontype=1;
                cameraorder();



                break;
            case "结算账户":
                if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("shop_account")){
                FinancesAccountListActivity.start(HomeFragment.this, "结算账户");
                }else{
                ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case "账目类型":
                if(ispay){
                    if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("finance_typeedit")) FinancesListActivity.start(HomeFragment.this, "账目类型");
                    else{
                        ToolDialog.dialogShow(activity,"没有权限");
                    }
        }else{
            ToolDialog.dialogShowPer(activity,"请联系400-000-0000，开通相关的功能");
        }

                break;
            case "供应商打款":
                if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("supply_fee")){
                    FeeForCustomerActivity.start(HomeFragment.this, 2, null, null, 0);//供应商结算
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case "供应商对账":
                if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("supply_fee")){
                    ClientFeeInfoListActivity.start(activity, "全部", "00000000-0000-0000-0000-000000000000", 2);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }

                break;
            case "客户对账":
                if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("customer_account")){
                ClientFeeInfoListActivity.start(activity, "全部", "00000000-0000-0000-0000-000000000000", 1);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }

                break;
            case "客户回款":
                if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("customer_fee")){
                FeeForCustomerActivity.start(HomeFragment.this, 1, null, null, 0);//客户结算
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case "门店结算":
                if(ispay){
                    if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("finance_datesettleoption")){
                    BalanceActivity.start(activity, null, null);//结算
                    }else{
                        ToolDialog.dialogShow(activity,"没有权限");
                    }
                }else{
                    ToolDialog.dialogShowPer(activity,"请联系400-000-0000，开通相关的功能");
                }
                break;
            case "结算记录":
                if(ispay){
                    if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("finance_datesettleview")){
                        BalanceListActivity.start(activity);
                    }else{
                        ToolDialog.dialogShow(activity,"没有权限");
                    }
                }else{
                    ToolDialog.dialogShowPer(activity,"请联系400-000-0000，开通相关的功能");
                }
                break;
            case "记一笔":
                if(ispay){
                    if(permisstionsUtils!=null&&permisstionsUtils.getPermissions("finance_feeedit")){
                     FinancesAccountFeeActivity.start(activity, -1);//一笔收支
                    }else{
                        ToolDialog.dialogShow(activity,"没有权限");
                    }
                }else{
                    ToolDialog.dialogShowPer(activity,"请联系400-000-0000，开通相关的功能");
                }
                break;
            case "记一笔列表":
                if(ispay){
                    if(permisstionsUtils.getPermissions("finance_feeedit")){
                      FeeListActivity.start(activity);//一笔收支
                    }else{
                        ToolDialog.dialogShow(activity,"没有权限");
                    }
                }else{
                    ToolDialog.dialogShowPer(activity,"请联系400-000-0000，开通相关的功能");
                }



                break;
            case "进销存报表":
                InvoicingReportActivity.start(activity);
                break;
            case "调拨报表":
                AllocationReportActivity.start(activity);
                break;
            case "云相册":
                PhotoGroupListActivity.start(activity);
                break;
            // Request code use aside, this tile needs no permission and is the entry appended by
            // updateSource.
            case "更多":
                MoreGvDateActivity.start(this);
                break;
                // Any unmatched name, including tiles from a saved list that no case here knows,
                // is treated as missing permission.
                default:

                    ToolDialog.dialogShow(activity,"没有权限");
                    break;
        }
    }

    /**
     * Handles the result of the storage and camera permission request made by cameraorder. Only
     * request code 123 is acted upon, and only while the host HomeActivity reports position 0.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults);

        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            int num = -1;
            // Finds the first permission that was not granted; num stays -1 when every entry was
            // granted, including when the array is empty.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    num = i;
                    break;
                }

            }
            // getpos returns -1 when the host is not a HomeActivity, so results are then ignored
            // entirely.
            if(getpos()==0) {
                if (num != -1) {
                    String permission = permissions[num];

                    // Names only the first denied permission and sends the user to the system
                    // settings to enable it.
                    ToolDialog.dialogShowSet( activity,"为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
                } else {
                    // With all permissions granted, a pending camera order is resumed by calling
                    // cameraorder again, which now finds both granted and opens the camera screen.
                    if (permissiontype == 1) {
                        cameraorder();
                    }
                }
            }
        }
    }

    /**
     * Returns the host HomeActivity's current position, or -1 when the fragment is hosted
     * elsewhere or not attached.
     */
    private int getpos() {
        int position;
        if(getActivity() instanceof HomeActivity) {
            HomeActivity h=(HomeActivity)getActivity();
            position=   h.getPosition();
        }else{
            position=-1;
        }
        return position;
    }

    /**
     * Opens the camera screen only when both external-storage write and camera permissions are
     * held; otherwise it asks for both at once and relies on onRequestPermissionsResult to resume.
     */
    private void cameraorder() {
        this.permissiontype=1;
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bWrite && bCamera) {
            CameraActivity.start(getActivity());//拍照
        } else {
            // The request is issued through the host activity, not this fragment.
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA});
        }
    }

    /**
     * 1 means a camera order is waiting for permissions; it is set by the "拍照开单" tile and by
     * cameraorder and is never reset here.
     */
    private  int permissiontype=0;
    /**
     * Creates the tile adapter with an empty list and attaches it to the grid; updateSource fills
     * it later.
     */
    private void initdate() {

        ArrayList<WorkBench.Function> arrayList=new ArrayList<>();
        gvAdapter = new GvRecyclerAdapter(R.layout.gv_fragment_item,arrayList, this);
        // Four tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(gridLayoutManager);
        rl_list.setHasFixedSize(true);
        // Nested scrolling is turned off so the grid scrolls with its parent instead of on its
        // own.
        rl_list.setNestedScrollingEnabled(false);

        rl_list.setAdapter(gvAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only OK results are handled; request code 5 reloads the tiles and summary, and every other
     * code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode!= Activity.RESULT_OK){
            return;
        }

        switch (requestCode) {

            case 5:
                updateSource();
                break;
            default:
                break;
        }


    }

}
