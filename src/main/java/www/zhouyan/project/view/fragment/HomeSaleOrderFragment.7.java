package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.tencent.wxop.stat.StatService;
import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPrintIp;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.ExpressActivity;
import www.zhouyan.project.view.activity.GoodsAddSufaceViewActivity;
import www.zhouyan.project.view.activity.GoodsTempCodeSufaceViewActivity;
import www.zhouyan.project.view.activity.RemarkActivity;
import www.zhouyan.project.view.activity.ShopActivity;
import www.zhouyan.project.view.activity.ShopUserActivity;
import www.zhouyan.project.view.activity.StayListActivity;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.ExpressInfo;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.OrderListTable;
import www.zhouyan.project.view.modle.OrderListTableDao;
import www.zhouyan.project.view.modle.OrderRemark;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;

public class HomeSaleOrderFragment extends BaseFragmentV4 implements TextView.OnEditorActionListener
        , HomeExpandableAdapter.OnViewClickListener, ExpandableListView.OnGroupExpandListener
        , GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {




    public HomeExpandableAdapter adapter;
    private GoodsSelectGridViewAdapter adapterGoods;
    @BindView(R.id.tv_customer_show)
    TextView tvCustomerShow;
    private String clientguid;
    @BindView(R.id.tv_pack)
    TextView tvPack;



    private InventoryDate inventoryDate;
    private String pguid=null;
    private int size=0;
    private String appStr =null;
    private String productUnit,packageUnit;
    private String sname=null;
    private String sguid;
    private String cguid;
    private String uname;
    @BindView(R.id.ll_root)
    RelativeLayout ll_root;
    private ArrayList<GvDate> mlist=null;
    private int orderid=-1;
    private boolean isOffline;
    private MyHandler mMyHandler;


    private boolean isBillOfGoods=false;
    private boolean printTemp;
    private DialogShow mDialogShow=null;
    private int permissiontype =0;
    private int isshare=0;
    private boolean saomiao=false;
    private boolean share;
    private ToolPrintIp toolPrintIp;








    /**
     * Resets the fragment to a blank sale order: it clears the saved drafts, rebuilds
     * inventoryDate with order type 1 and rebate 100, and reloads the default shop and units.
     */
    private void restartOrder() {
        ToolFile.putString(phone+"order2","");
        ToolFile.putString(phone+"XS","");
        inventoryDate =new InventoryDate();
        inventoryDate.setOrdertype(1);
        inventoryDate.setUpid(0);
        inventoryDate.setConsumptionamount(0);
        inventoryDate.setConsumptionintegral(0L);
        inventoryDate.setChecktype(0);
        inventoryDate.setRebate(100);
        inventoryDate.setClientname(null);
        inventoryDate.setClientguid(null);
        inventoryDate.setSguid(null);
        inventoryDate.setSname(null);
        inventoryDate.setDetails(null);
        inventoryDate.setSmallamount(0L);
        inventoryDate.setPays(null);
        inventoryDate.setOrderno(null);
        inventoryDate.setOrderdate(null);
        inventoryDate.setSalesname(uname);
        inventoryDate.setSalemobile(phone);
        inventoryDate.setEditlguid(null);
        inventoryDate.setRemark("");
        // Details end as an empty list, not null, so later size checks see zero items rather than
        // a missing list.
        inventoryDate.setDetails(new ArrayList<InventoryDateDetail>());

        adapter.clear();
        adapter.notifyDataSetChanged();

        adapterGoods.clear();
        adapterGoods.notifyDataSetChanged();
        sname= ToolFile.getString(phone+"sname");
        sguid= ToolFile.getString(phone+"sguid");
        clientguid=null;
        pguid=null;
        // an all-zero guid means no default shop is stored
        if(!sguid.equals("00000000-0000-0000-0000-000000000000")) {
            inventoryDate.setSname(sname);
            inventoryDate.setSguid(sguid);

        }else{
            inventoryDate.setSname(null);
            inventoryDate.setSguid(null);
        }



        packageUnit=ToolString.getInstance().getPackageUnit();
        productUnit=ToolString.getInstance().getProductUnit();
        // The fixed unit names are used when no configured unit exists, so the summary below never
        // contains "null".
        if(productUnit==null){
            productUnit="件";
        }
        if(packageUnit==null){
            packageUnit="手";
        }

        // The summary is rebuilt with every count at zero, which matches the cleared adapters.
        String summary=" "+0+"款 "+0+packageUnit+" "+0+" "+productUnit+" 共："+0+" "+productUnit+" 金额："+ ToolString.getInstance().doudefalt();
        tvPack.setText(summary);
        tvCustomerShow.setText("选择客户");
        gone();
    }

    private void upsavetable(int time, Intent data) {
        try {
            OrderListTableDao orderListTableDao = instance.getDaoSession2().getOrderListTableDao();
            // A non-zero upid means this order was restored from a saved row, so that row is
            // deleted first and the order is not stored twice.
            if(inventoryDate.getUpid()!=0){
                List<OrderListTable> list = orderListTableDao.queryBuilder().where(OrderListTableDao.Properties.id.eq(inventoryDate.getUpid())).distinct().list();
                if(list!=null&&list.size()>0){
                    orderListTableDao.delete(list.get(0));
                }
            }
            OrderListTable orderListTable=new OrderListTable();
            orderListTable.setOrderno(inventoryDate.getOrderno());
            orderListTable.setSname(inventoryDate.getSname());
            orderListTable.setOrdertime(ToolDateTime.getInstance().getdate());
            // upid and the consumption fields are cleared before serializing, so the stored JSON
            // holds a fresh order. This also changes the live inventoryDate, not only the copy
            // being saved.
            inventoryDate.setUpid(0);
            inventoryDate.setConsumptionamount(0);
            inventoryDate.setConsumptionintegral(0L);
            orderListTable.setOrderjson(ToolGson.getInstance().toJson(inventoryDate));
            orderListTable.setClientname(inventoryDate.getClientname());
            orderListTable.setActamount(inventoryDate.getActamount());
            orderListTable.setTotalquantity(inventoryDate.getTotalquantity());
            orderListTable.setState(0);
            orderListTableDao.insert(orderListTable);
            // Only when time is 1 is the "XS" draft cleared and, when orderid is set, the upload
            // continued; any other value just saves the row.
            if(time==1){
                ToolFile.putString(phone + "XS", "");
                if(orderid != -1){
                    upInfo(orderid,data);
                }
            }

        }catch (Exception e){
            ToolSql.getInstance().down(0,(BaseActivity)getActivity(),e);
        }
    }







    private void ordereditunlock() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ordereditunlock(inventoryDate.getEditlguid(), 1)
                .map(new HttpResultFuncAll<GlobalResponse>())
                , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
            @Override
            public void onNext(GlobalResponse response) {
                // The handler acts only on a non-zero code by showing the error dialog; success
                // has no follow-up.
                if (response.code != 0) {
                    String mess = api2+"Order/ordereditunlock 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    return;
                }
            }
        }, activity, true, api2+"Order/ordereditunlock"));
    }



    /**
     * The cancle argument has no effect on the request; only upid is sent, and offline nothing is
     * sent.
     */
    private void EditCancel(int cancle,int upid) {
        if (!isOffline) {
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Cancel(upid + "")
                    .map(new HttpResultFuncAll<GlobalResponse>())
                    , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                @Override
                public void onNext(GlobalResponse response) {
                    if (response.code != 0) {
                        String mess = api2+"OrderUP/Cancel 返回错误：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        return;
                    }
                }
            }, activity, true, api2+"OrderUP/Cancel"));
        }
    }

    /**
     * Builds the action menu. Each GvDate id is the type that code(int) dispatches on, so ids and
     * handled types must stay in step. Print, share and logistics appear only online.
     */
    private void showOrder() {

        mlist=new ArrayList<>();
        GvDate gvDate=new GvDate(1,"挂单列表","icon_stayorder");
        mlist.add(gvDate);

        GvDate gvDate2=new GvDate(2,"重新开单","icon_replaceorder");
        mlist.add(gvDate2);

        // The salesman and shop entries show the current names and fall back to fixed labels while
        // no order exists or the names are null.
        GvDate gvDate3=new GvDate(4,inventoryDate!=null?inventoryDate.getSalesname()!=null?inventoryDate.getSalesname():"业务员":"业务员","salesman");
        mlist.add(gvDate3);

        GvDate gvDate20=new GvDate(20,inventoryDate!=null?inventoryDate.getSname()!=null?inventoryDate.getSname():"门店":"门店","icon_shop2");
        mlist.add(gvDate20);

        GvDate gvDate4=new GvDate(5,(inventoryDate!=null)?ToolDateTime.getInstance().amountAndDay(inventoryDate.getOrderdate()):"单据日期","order_date");
        mlist.add(gvDate4);

        if(!isOffline){
            GvDate gvDate5=new GvDate(6,"临时打印","icon_print");
            mlist.add(gvDate5);

            GvDate gvDate6=new GvDate(7,"临时分享","icon_share");
            mlist.add(gvDate6);

        }

        GvDate gvDate7=new GvDate(3,"备注","icon_remark");
        mlist.add(gvDate7);

        if(!isOffline) {
            GvDate gd = new GvDate(21, "物流", "icon_logistics");
            mlist.add(gd);
        }

        GvDate cd = new GvDate(23, "价格刷新", "icon_logistics");
        mlist.add(cd);

        final PopMenuGridView ppMenuView = new PopMenuGridView(activity,mlist,mMyHandler,70);
        ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }
    private void code(int type) {
        if(type==1){
            // Type 1 opens the held-order list, first filling in the default customer when none is
            // chosen; the guard sits inside the null check, so a null order does nothing.
            if(inventoryDate!=null) {
                String sguid = inventoryDate.getSguid();
                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                String clientguid = inventoryDate.getClientguid();
                if(ToolString.getInstance().isEmpty(clientguid)){
                    Customer data = ToolString.getInstance().getDefaultCustomer();;
                    if(data!=null){
                        clientguid=data.getGuid();
                        inventoryDate.setHisbalance(data.getBalance());
                        inventoryDate.setLguid(data.getLguid());
                        inventoryDate.setClientrebate(data.getRebate());
                        inventoryDate.setClientguid(clientguid);
                        inventoryDate.setClientname(data.getName());
                    }
                }
                // A shop is only required once the order has goods, so an empty order can still
                // open the held list without one.
                if ((details != null) && (details.size() > 0)) {
                    if (ToolString.getInstance().isEmpty(sguid)) {
                        ToolDialog.dialogShow(activity,"请选择门店");
                        return;
                    }
                }
                StatService.trackCustomEvent(activity, "OrderUpInfo_2", "true");
                StayListActivity.start(HomeSaleOrderFragment.this,1, inventoryDate.getUpid(),1,20);
            }
        }else if(type==2){
            DialogShowCancle mDialogShow=new DialogShowCancle(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("确定重新开单?").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                    // Online, an order being edited is released on the server before the reset: a
                    // non-zero upid cancels the upload, otherwise a held edit lock is released.
                    // Offline, neither call is made.
                    if(!isOffline){
                        int upid = inventoryDate.getUpid();
                        String editlguid = inventoryDate.getEditlguid();
                        if(upid!=0){
                            EditCancel(0,upid);
                        }else if(!ToolString.getInstance().isEmpty(editlguid)){
                            ordereditunlock();
                        }
                        StatService.trackCustomEvent(activity, "neworder1", "true");
                        Log.e("-------","数据埋点ok");
                    }
                    // The local reset is sent through the handler with a 100 ms delay rather than
                    // run directly, so it always happens after the dialog is dismissed whether or
                    // not a server call was started.
                    mMyHandler.sendEmptyMessageDelayed(103, 100);

                }
            }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                }
            });
            mDialogShow.show();
        }else if(type==3){
            // The first stored remark is edited when one exists; otherwise a new empty remark is
            // passed.
            ArrayList<OrderRemark> remarks = inventoryDate.getRemarks();
            OrderRemark orderRemark=new OrderRemark();
            if(remarks!=null&&remarks.size()!=0){
                orderRemark = remarks.get(0);
            }
            RemarkActivity.start(HomeSaleOrderFragment.this,orderRemark,1,null,21);
        }else if(type==5){
            TextView textView=new TextView(getActivity()) ;
            // The picker starts from the order's current date, or from empty when none is set.
            textView.setText((inventoryDate!=null&&inventoryDate.getOrderdate()!=null&&!inventoryDate.getOrderdate().equals(""))?ToolString.getInstance().geTime3(inventoryDate.getOrderdate()):"");
            TimePickerHelp.showDatePicker(getActivity(),textView, mMyHandler,99);
        }else if(type==4){
            if(inventoryDate!=null){
                if(!isOffline) {
                    ShopUserActivity.start(HomeSaleOrderFragment.this,1,"选择业务员",(inventoryDate!=null)?inventoryDate.getSalemobile():null,null,99);
                }
            }

        }else if(type==6){
            if(inventoryDate!=null) {
                String sguid = inventoryDate.getSguid();
                String clientguid = inventoryDate.getClientguid();
                if(ToolString.getInstance().isEmpty(clientguid)){
                    Customer data = ToolString.getInstance().getDefaultCustomer();;
                    if(data!=null){
                        clientguid=data.getGuid();
                        inventoryDate.setHisbalance(data.getBalance());
                        inventoryDate.setLguid(data.getLguid());
                        inventoryDate.setClientrebate(data.getRebate());
                        inventoryDate.setClientguid(clientguid);
                        inventoryDate.setClientname(data.getName());
                    }
                }
                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                // A missing shop or an empty goods list stops the print; an empty list is reported
                // first, and only with goods present does the shop prompt from show() appear.
                if (ToolString.getInstance().isEmpty(sguid) || details == null || details.size() == 0) {
                    if (details == null || details.size() == 0) {
                        ToolDialog.dialogShow(activity,"未添加商品不能临时打印");
                    }else{
                        show();
                    }
                    return;
                }else{
                    isBillOfGoods=true;
                    inventoryDate.setCname(appStr);
                    // Order balance is derived from the prior balance minus what is still owed,
                    // e.g. a balance of 500 with 120 owing prints 380; the shop balance is derived
                    // the same way.
                    inventoryDate.setOrderbalance(inventoryDate.getHisbalance()-inventoryDate.getOwing());
                    inventoryDate.setOrderbalanceshop(inventoryDate.getHisbalanceshop()-inventoryDate.getOwing());
                    if(printTemp) {
                        // When ispay is false, printing ends after this dialog and nothing prints;
                        // the handler gets message 2 only if it still exists.
                        if (!ispay) {
                            DialogShow mDialogShow=new DialogShow(activity);
                            mDialogShow.setCanceledOnTouchOutside(true);
                            mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000").setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                                @Override
                                public void onClick(DialogShow customDialog) {
                                    customDialog.dismiss();
                                    if(mMyHandler!=null) {
                                        mMyHandler.sendEmptyMessage(2);
                                    }

                                }
                            });
                            mDialogShow.show();
                            return;
                        }
                        String ss = ToolFile.getString(phone + "PrintConfigList", "");
                        // With no stored print configuration, a printer helper is built and
                        // printing runs through delayRunPrint 500 ms later; with a configuration,
                        // print2() runs at once.
                        if (ss.equals("")) {
                            toolPrintIp = new ToolPrintIp(activity,phone);
                            mMyHandler.postDelayed(delayRunPrint, 500L);
                        } else {
                            print2();
                        }
                    }else{
                        ToolDialog.dialogShow(activity,"没有权限");
                    }
                }
            }
        }else if(type==7){
            if(inventoryDate!=null) {
                String sguid = inventoryDate.getSguid();
                String clientguid = inventoryDate.getClientguid();
                if(ToolString.getInstance().isEmpty(clientguid)){
                    Customer data = ToolString.getInstance().getDefaultCustomer();;
                    if(data!=null){
                        clientguid=data.getGuid();
                        inventoryDate.setHisbalance(data.getBalance());
                        inventoryDate.setLguid(data.getLguid());
                        inventoryDate.setClientrebate(data.getRebate());
                        inventoryDate.setClientguid(clientguid);
                        inventoryDate.setClientname(data.getName());
                    }
                }

                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();

                // The share path applies the same rule as temporary print: goods must be present
                // before the missing-shop prompt is shown.
                if (ToolString.getInstance().isEmpty(sguid) || details == null || details.size() == 0) {
                    if (details == null || details.size() == 0) {
                        ToolDialog.dialogShow(activity, "未添加商品不能临时分享");
                    }else{
                        show();
                    }
                    return;
                }else{
                    if(share) {
                        sharepermission();
                    }else{
                        ToolDialog.dialogShow(activity,"没有权限");
                    }

                }
            }
        }else if(type==20){
            if(inventoryDate!=null) {
                String reserveguid = inventoryDate.getReserveguid();
                // The shop can only be changed while the order has no reserveguid.
                if(ToolString.getInstance().isEmpty(reserveguid)){
                    ShopActivity.start(HomeSaleOrderFragment.this, true, 1,"选择门店","1", 2);
                }
            }
        }else if(type==21){
            ExpressInfo express = inventoryDate.getExpress();
            // When no express info exists, a blank record is created with an empty code list and
            // the current cguid.
            if(express==null){
                express=new ExpressInfo();
                List<ExpressInfo.CodelistBean> codelist = new ArrayList<>();
                express.setCodelist(codelist);
                express.setCguid(cguid);
            }
            ExpressActivity.start(HomeSaleOrderFragment.this,14,express);

        }else if(type==23){
            change2();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request 123 reports the first denied permission and stops. When all are granted it
        // re-runs the action recorded in permissiontype.
        if (requestCode == 123) {
            int num=-1;
            // Assumes grantResults has one entry for each permission; an empty array counts as
            // granted.
            for(int i=0;i<permissions.length;i++) {
                if(grantResults[i]!= PackageManager.PERMISSION_GRANTED) {
                    num=i;
                    break;
                }
            }
            if(num!=-1){
                String permission=permissions[num];
                ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 "+PermissionMUtil.permisstionName(permission)+"   权限");
                return;
            }else{
                // resume the action that asked for the permission
                switch (permissiontype){
                    case 1:
                        pic();
                        break;
                    case 2:
                        // isshare selects which share step to resume; any other value resumes
                        // nothing.
                        if(isshare==0){
                            sharepermission();
                        }else if(isshare==1){
                            sharepermission2();
                        }
                        break;
                    case 3:
                        camera();
                        break;
                }
            }
        }
    }

    private void camera() {
        // permissiontype is set before the check so that a granted request comes back to camera().
        permissiontype =3;
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if(bCamera){
            String saomiao = ToolString.getInstance().valueSaomiao();
            // The scan mode chooses the scanner screen. For label-code scanning the current order
            // is saved under phone+"order" first. Any other mode does nothing.
            if(saomiao.trim().equals("货号")){
                GoodsAddSufaceViewActivity.start(this,0,10);
            }else if(saomiao.trim().equals("标签码")){
                ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                GoodsTempCodeSufaceViewActivity.start(this,1,phone + "XS",27);
            }

        }else{
            PermissionMUtil.requestMPermission(getActivity(),new String[]{Manifest.permission.CAMERA});
        }
    }


}
