/*
 * Shows the workbench features as groups loaded from the asset file workbench_v1.json and lets the
 * user pick which ones are selected. The saved choice is stored as JSON under phone + "workbench".
 * The group list in workBench is shared state: initView parses it, updateSource marks the saved
 * entries, onNewsItemClick flips entries while edit mode is on, and back() writes the selected
 * ones out before finishing the activity with RESULT_OK. Outside edit mode, tapping a feature
 * opens its screen by name, after a permission check and, for some features, the ispay flag. The
 * camera entry first asks for storage and camera permissions and resumes once they are granted.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.tencent.wxop.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.MoreAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolAssets;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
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
import www.zhouyan.project.view.activity.InInventoryActivity;
import www.zhouyan.project.view.activity.InvoicingReportActivity;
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
import www.zhouyan.project.view.activity.client.CustomerSupplierActivity;
import www.zhouyan.project.view.modle.WorkBench;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

/*
* 更多
* */
public class MoreGvDateFragment extends BaseFragmentV4 implements MoreAdapter.IOnItemClickListener {

    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    /**
     * Built in initView and set to null again in destory, which first empties its data.
     */
    private MoreAdapter gvAdapter;
    @BindView(R.id.tv_save)
    TextView tvSave;


    /**
     * Toggled between 0 and 1 by tv_save through onViewClicked and passed to the adapter;
     * onNewsItemClick reads it to choose between flipping a feature's selection and opening its
     * screen.
     */
    private int type = 0; //0 不是编辑状态  1.编辑状态  修改首页的item项

    /**
     * The same list instance is handed to the adapter, so after a selection is flipped here,
     * calling setNewData(workBench) redraws the new states.
     */
    private List<WorkBench> workBench = null;

    @BindView(R.id.tgbtn_ye)
    ToggleButton tgbtn_ye;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Writes 1 when checked and 0 when not under phone + "showtop"; initView reads the same key,
     * so the choice is kept per phone value across visits.
     */
    @OnCheckedChanged(R.id.tgbtn_ye)
    void tgbtn_goods_update_stopOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ToolFile.putInt(phone + "showtop", 1);
        } else {
            ToolFile.putInt(phone + "showtop", 0);
        }
    }


    @Override
    public int bindLayout() {
        return R.layout.fragment_more;
    }


    @Override
    public void destory() {
        if (gvAdapter != null)
            gvAdapter.setNewData(null);
        gvAdapter = null;
    }

    @Override
    public void initView(View view) {

        ToolBarManager.setToolBarCenterTitle(toolbar, "业务列表");
        tvSave.setText("编辑");

        mHandler = null;

        // The default of 1 means a phone value with no stored flag starts with the toggle checked.
        int showtop = ToolFile.getInt(phone + "showtop", 1);
        if (showtop == 1) {
            tgbtn_ye.setChecked(true);
        } else {
            tgbtn_ye.setChecked(false);
        }

        // The asset must be parsed into the field before updateSource, because updateSource's
        // restore branch walks workBench and marks its entries.
        String text = ToolAssets.getInstance().readJsonTxt(activity, "workbench_v1.json");

        workBench = ToolGson.getInstance().jsonToList(text, WorkBench.class);

        updateSource();


        /*
        设置Adapter
        */
        ArrayList<WorkBench> arrayList = new ArrayList<>();
        // The adapter starts with an empty list; the real groups arrive at the end through
        // setNewData once the layout manager is attached.
        gvAdapter = new MoreAdapter(activity, R.layout.gv_morefragment, arrayList, this);

        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setFocusable(false);            //焦点
        rl_list.setAdapter(gvAdapter);
        // Passes the field itself rather than a copy, which is what lets the in-place state flips
        // in onNewsItemClick show after a redraw.
        gvAdapter.setNewData(workBench);

    }

    /**
     * Restores the saved selection onto the parsed groups. The stored string is the JSON array of
     * functions that back() wrote. When it is blank, the asset is read again and its state-true
     * functions are gathered into a local list, and the field keeps the states exactly as parsed
     * from the asset. When it is present, every function in every group whose name equals a stored
     * name gets state true. Stored names that no group contains are ignored, and functions with no
     * match get state false. Example: if the stored JSON holds only a function named 店铺,
     * the 店铺 entry in whichever group has it becomes selected.
     */
    private void updateSource() {

        String workbench = ToolFile.getString(phone + "workbench", "");
        ArrayList<WorkBench.Function> arrayList = new ArrayList<>();
        if (workbench.trim().length() == 0) {
            String text = ToolAssets.getInstance().readJsonTxt(activity, "workbench_v1.json");
            ArrayList<WorkBench> workBench = ToolGson.getInstance().jsonToList(text, WorkBench.class);
            int size = workBench.size();
            for (int i = 0; i < size; i++) {
                ArrayList<WorkBench.Function> functions = workBench.get(i).getFunctions();
                int sizefunction = functions.size();
                for (int j = 0; j < sizefunction; j++) {
                    WorkBench.Function function = functions.get(j);
                    if (function.isState()) {
                        arrayList.add(function);
                    }
                }
            }
        } else {
            // Matching is by name only, so the other fields of the stored functions play no part
            // in the restore.
            arrayList = ToolGson.getInstance().jsonToList(workbench, WorkBench.Function.class);

            int size = workBench.size();
            for (int i = 0; i < size; i++) {
                ArrayList<WorkBench.Function> functions = workBench.get(i).getFunctions();
                int sizefunction = functions.size();
                for (int j = 0; j < sizefunction; j++) {
                    WorkBench.Function function = functions.get(j);
                    function.setState(false);
                    int arraysize = arrayList.size() ;
                    for(int m= 0;m<arraysize;m++){
                        // One match is enough to select the function, so the scan of stored
                        // entries stops at the first equal name.
                        if(function.getName().equals(arrayList.get(m).getName())){
                            workBench.get(i).getFunctions().get(j).setState(true);
                            break;
                        }
                    }

                }
            }

        }

    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    public static MoreGvDateFragment newInstance() {
        MoreGvDateFragment fragment = new MoreGvDateFragment();
        return fragment;
    }

    /**
     * Only back is reported as consumed; a back key-down leaves the screen, through back().
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    /**
     * Persists the selection and closes the screen. If workBench is null, it falls back to the
     * adapter's data. Selected functions are collected group by group in list order and stored as
     * JSON under phone + "workbench", the key updateSource reads. Example: groups A = [f1
     * selected, f2 not] and B = [f3 selected] are stored as [f1, f3]. The activity then gets
     * RESULT_OK with an empty intent, a transition animation and finish().
     */
    private void back() {
        if(workBench== null)
            workBench = gvAdapter.getData();
        int size = workBench.size();
        ArrayList<WorkBench.Function> workfunctions = new ArrayList<>();
        for(int i = 0 ;i<size;i++){
            WorkBench workBench2 = workBench.get(i);
            ArrayList<WorkBench.Function> functions = workBench2.getFunctions();
            int siezfun = functions.size();
            for(int j= 0 ;j<siezfun;j++){
                WorkBench.Function function = functions.get(j);
                if(function.isState()){
                    workfunctions.add(function);
                }
            }
        }
        // Unselected functions are left out, so an empty selection stores "[]", which is not
        // blank; on the next visit the restore branch runs and nothing is selected.
        ToolFile.putString(phone + "workbench",ToolGson.getInstance().toJson(workfunctions));
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    /**
     * The back arrow follows the same path as the hardware back key, so the selection is saved
     * either way.
     */
    @OnClick({R.id.ll_back, R.id.tv_save})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ll_back:
                back();
                break;
            case R.id.tv_save:
                // Pre-increment then modulo alternates the mode: 0 becomes 1 (label 完成, edit on),
                // and 1 becomes 2 % 2 = 0 (label 编辑, edit off). The adapter is given the new value
                // each time so it can redraw for the mode.
                type = ++type % 2;
                if(type == 1){
                    tvSave.setText("完成");
                    gvAdapter.setType(type);
                }else{
                    tvSave.setText("编辑");
                    gvAdapter.setType(type);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles a tap on a feature. In edit mode it searches the groups in order for the first
     * function whose name equals the tapped one, flips its state, and stops after that group. If
     * two groups hold the same name, only the first one changes. If no name matches, nothing
     * changes but the list is still redrawn. Edit mode then returns without opening any screen.
     * Outside edit mode the name picks a screen in the switch below.
     */
    @Override
    public void onNewsItemClick(WorkBench.Function item) {
        if(type == 1){
            String name = item.getName();
            int size = workBench.size();
            for(int i=0;i<size;i++){
                ArrayList<WorkBench.Function> functions = workBench.get(i).getFunctions();
                int siezfun =  functions.size();
                int index = -1;
                for(int j=0;j<siezfun;j++){
                    WorkBench.Function function = functions.get(j);
                    if(function.getName().equals(name)){
                        index = j;
                        break;
                    }
                }
                if(index!= -1){
                    WorkBench.Function function = workBench.get(i).getFunctions().get(index);
                    workBench.get(i).getFunctions().get(index).setState(!function.isState());
                    break;
                }
            }
            // The flip changed the shared list in place, so the whole list is handed back to the
            // adapter to show the new state.
            gvAdapter.setNewData(workBench);
            return;
        }


        String name = item.getName();

        // Each case checks its permission key through permisstionsUtils.getPermissions and shows
        // the 没有权限 dialog when it is missing. Cases wrapped in ispay show the dialogShowPer
        // message instead when the flag is false, before any permission check. Names that no case
        // lists fall to the default and also get the 没有权限 dialog.
        switch (name) {
            case "店铺":
                if (permisstionsUtils.getPermissions("shop_view"))
                    ShopActivity.start(activity);
                else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "员工":
                if (permisstionsUtils.getPermissions("user_view"))
                    UserActivity.start(activity);
                else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "角色管理":
                if (permisstionsUtils.getPermissions("sys_role"))
                    RoleListActivity.start(MoreGvDateFragment.this);
                else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "新增客户":
                if (permisstionsUtils.getPermissions("customer_edit")) {
                    // A StatService custom event with value "true" is recorded only when
                    // permission is granted, just before the screen opens; the other tracked cases
                    // below do the same.
                    StatService.trackCustomEvent(activity, "ClientSave_2", "true");
                    CustomerAddActivity.start(MoreGvDateFragment.this, null, 1);
                } else
                    ToolDialog.dialogShow(activity, "没有权限");

                break;
            case "客户":
                if (permisstionsUtils.getPermissions("customer_view")) {
                    CustomerSupplierActivity.start(MoreGvDateFragment.this, 2, 1);
                } else
                    ToolDialog.dialogShow(activity, "没有权限");


                break;
            case "生日":
                // Opens with no permission or ispay check, like 商品资料, 库存查询, 进销存报表, 调拨报表 and 云相册.
                BirthdayPersonActivity.start(getActivity());
                break;
            case "新增供应商":
                if (permisstionsUtils.getPermissions("supply_edit")) {
                    StatService.trackCustomEvent(activity, "ClientSave_6", "true");
                    CustomerAddActivity.start(MoreGvDateFragment.this, null, 2);
                } else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "供应商":
                if (permisstionsUtils.getPermissions("supply_view")) {
                    CustomerSupplierActivity.start(MoreGvDateFragment.this, 2, 2);
                } else
                    ToolDialog.dialogShow(activity, "没有权限");

                break;
            case "新款建档":
                if (permisstionsUtils.getPermissions("product_edit")) {
                    StatService.trackCustomEvent(activity, "product_save_2", "true");
                    GoodsAddActivity.start(MoreGvDateFragment.this, null);
                } else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "商品资料":
                // The same GoodsActivity serves both this entry and 库存查询 and is told apart only by
                // the title string passed in.
                GoodsActivity.start(activity, "商品目录");
                break;
            case "开采购单":
                if (permisstionsUtils.getPermissions("buyorder_save")) {
                    // InInventoryActivity is started with 1 here, 10 for 开调拨单 and 5 for 开盘点单; only
                    // the number passed differs between these order kinds.
                    InInventoryActivity.start(MoreGvDateFragment.this, null, 1);
                } else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "采购进货":
                if (permisstionsUtils.getPermissions("buyorder_view"))
                    BuyActivity.start(activity, 2);
                else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "采购报表":
                if (permisstionsUtils.getPermissions("report_buy"))
                    BuyReportActivity.start(activity, null, null, 2);
                else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "开销售单":
                if (permisstionsUtils.getPermissions("sellorder_save"))
                    SaleOrderActivity.start(MoreGvDateFragment.this);
                else
                    ToolDialog.dialogShow(activity, "没有权限");

                break;
            case "销售出库":
                if (permisstionsUtils.getPermissions("sellorder_view")) {
                    StatService.trackCustomEvent(activity, "OrderList_Advance_1", "true");
                    BuyActivity.start(activity, 1);
                } else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "销售报表":
                if (permisstionsUtils.getPermissions("report_sell")) {
                    StatService.trackCustomEvent(activity, "OrderReport_Advance_10", "true");
                    BuyReportActivity.start(activity, null, null, 1);
                } else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "发货报表":
                // Guarded by the same report_sell key as 销售报表.
                if (permisstionsUtils.getPermissions("report_sell"))
                    DeliverReportActivity.start(activity);
                else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "开采购订单":
                if (permisstionsUtils.getPermissions("buyorder_save")) {
                    // The purchase-order screens (this one, 采购订单, 采购订单报表) all pass 7, and the
                    // sales-order screens pass 6.
                    ReserveOrderActivity.start(activity, 1, 7);
                } else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "采购订单":
                if (ispay)
                    if (permisstionsUtils.getPermissions("buyorder_view")) {
                        ReserveActivity.start(activity, 7);
                    } else
                        ToolDialog.dialogShow(activity, "没有权限");
                else
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
                break;
            case "采购订单报表":
                if (ispay)
                    if (permisstionsUtils.getPermissions("buyorder_view")) {
                        ReserveReportActivity.start(activity, 7);
                    } else
                        ToolDialog.dialogShow(activity, "没有权限");
                else
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
                break;
            case "开销售订单":
                if (permisstionsUtils.getPermissions("sellorder_save")) {
                    ReserveOrderActivity.start(activity, 1, 6);
                } else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "销售订单":
                if (ispay)
                    if (permisstionsUtils.getPermissions("sellorder_view")) {
                        ReserveActivity.start(activity, 6);
                    } else
                        ToolDialog.dialogShow(activity, "没有权限");
                else
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
                break;

            case "销售订单报表":
                if (ispay)
                    if (permisstionsUtils.getPermissions("sellorder_view")) {
                        ReserveReportActivity.start(activity, 6);
                    } else
                        ToolDialog.dialogShow(activity, "没有权限");
                else
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
                break;
            case "开调拨单":
                if (permisstionsUtils.getPermissions("allocationorder_save")) {
                    InInventoryActivity.start(MoreGvDateFragment.this, null, 10);
                } else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "货品调拨":
                if (ispay)
                    if (permisstionsUtils.getPermissions("allocationorder_view")) {
                        AllocationListActivity.start(activity);
                    } else
                        ToolDialog.dialogShow(activity, "没有权限");
                else
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
                break;
            case "开盘点单":
                if (permisstionsUtils.getPermissions("checkorder_view")) {
                    InInventoryActivity.start(MoreGvDateFragment.this, null, 5);
                } else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "门店盘点":
                if (ispay)
                    if (permisstionsUtils.getPermissions("checkorder_view"))
                        BuyActivity.start(activity, 3);
                    else
                        ToolDialog.dialogShow(activity, "没有权限");
                else
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
                break;
            case "盘点报表":
                if (ispay)
                    if (permisstionsUtils.getPermissions("checkorder_view"))
                        CheckReportActivity.start(activity);
                    else
                        ToolDialog.dialogShow(activity, "没有权限");
                else
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
                break;
            case "库存查询":
                GoodsActivity.start(activity, "库存查询");
                break;
            case "拍照开单":
                // Goes through cameraorder so the runtime permissions are checked before the
                // camera opens.
                cameraorder();
                break;
            case "结算账户":
                if (permisstionsUtils.getPermissions("shop_account"))
                    FinancesAccountListActivity.start(MoreGvDateFragment.this, "结算账户");
                else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "账目类型":
                if (ispay)
                    if (permisstionsUtils.getPermissions("finance_typeedit"))
                        FinancesListActivity.start(MoreGvDateFragment.this, "账目类型");
                    else
                        ToolDialog.dialogShow(activity, "没有权限");
                else
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
                break;
            case "供应商打款":
                if (permisstionsUtils.getPermissions("supply_fee"))
                    FeeForCustomerActivity.start(MoreGvDateFragment.this, 2, null, null, 0);
                else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "供应商对账":
                if (permisstionsUtils.getPermissions("supply_fee"))
                    ClientFeeInfoListActivity.start(activity, "全部", "00000000-0000-0000-0000-000000000000", 2);
                else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "客户对账":
                if (permisstionsUtils.getPermissions("customer_account"))
                    ClientFeeInfoListActivity.start(activity, "全部", "00000000-0000-0000-0000-000000000000", 1);
                else
                    ToolDialog.dialogShow(activity, "没有权限");
                break;
            case "客户回款":
                if (permisstionsUtils != null && permisstionsUtils.getPermissions("customer_fee")) {
                    FeeForCustomerActivity.start(MoreGvDateFragment.this, 1, null, null, 0);
                } else
                    ToolDialog.dialogShow(activity, "没有权限");

                break;
            case "门店结算":
                if (ispay)
                    if (permisstionsUtils.getPermissions("finance_datesettleoption"))
                        BalanceActivity.start(activity, null, null);
                    else
                        ToolDialog.dialogShow(activity, "没有权限");
                else
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
                break;
            case "结算记录":
                if (ispay)
                    if (permisstionsUtils.getPermissions("finance_datesettleview"))
                        BalanceListActivity.start(activity);
                    else
                        ToolDialog.dialogShow(activity, "没有权限");
                else
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
                break;
            case "记一笔":
                if (ispay)
                    if (permisstionsUtils.getPermissions("finance_feeedit"))
                        FinancesAccountFeeActivity.start(activity, -1);

                    else
                        ToolDialog.dialogShow(activity, "没有权限");
                else
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
                break;
            case "记一笔列表":
                if (ispay)
                    if (permisstionsUtils.getPermissions("finance_feeedit"))
                        FeeListActivity.start(activity);
                    else
                        ToolDialog.dialogShow(activity, "没有权限");
                else
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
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
            default:
                ToolDialog.dialogShow(activity, "没有权限");
        }

    }


    /**
     * Handles only request code 123; other codes do nothing here. The index of the first
     * permission not granted goes into num, and index stays -1 as the "none denied" marker.
     * Example: permissions [WRITE_EXTERNAL_STORAGE, CAMERA] with results [GRANTED, DENIED] give
     * num = 1, so the dialog names the camera permission. When every result is granted, or the
     * arrays are empty, cameraorder runs again, re-checks both permissions and opens the camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                int num = -1;
                int index = -1;
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        num = i;
                        break;
                    }
                }
                if (num != index) {
                    String permission = permissions[num];
                    ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");

                } else {
                    cameraorder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The camera screen needs both storage-write and camera permissions. If either is missing,
     * both are requested together, and the outcome comes back through onRequestPermissionsResult
     * when it is delivered to this fragment under code 123.
     */
    private void cameraorder() {
        boolean hasWritePermission = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean hasCameraPermission = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (hasWritePermission && hasCameraPermission) {
            CameraActivity.start(getActivity());
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
        }
    }

}
