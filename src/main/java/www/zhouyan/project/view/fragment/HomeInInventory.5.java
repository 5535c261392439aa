package www.zhouyan.project.view.fragment;
import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.AiPayUtils;
import www.zhouyan.project.utils.PayUtils;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolClear;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPrintIp;
import www.zhouyan.project.utils.ToolShare;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.utils.WXpayUtils;
import www.zhouyan.project.view.activity.GoodsAddSufaceViewActivity;
import www.zhouyan.project.view.activity.GoodsTempCodeSufaceViewActivity;
import www.zhouyan.project.view.activity.ProServiceListActivity;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.ImagePic;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.LoginResponse;
import www.zhouyan.project.view.modle.OrderPrint;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.modle.ShareSave;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.wxapi.Constants;

public class HomeInInventory extends BaseFragmentV4 implements TextView.OnEditorActionListener,
        HomeExpandableAdapter.OnViewClickListener, ExpandableListView.OnGroupExpandListener,
        GoodsSelectGridViewAdapter.OnViewGoodsClickListener
        , CustomerSelectAdapter.OnClickListener {
    private String cguid;
    private String appStr;
    private String sguid;
    private String clientguid;
    private int size=0;
    private int getId=2;
    private InventoryDate inventoryDate;

    private String uname;
    private ToolPrintIp toolPrintIp;
    private PrintConfigList printConfigList;
    private String key;
    private boolean share=false;

    private boolean isBillOfGoods =false;
    private Goodsinfo goodsinfo;
    private MyHandler mMyHandler;
    private String printSurce = null;
    private PrintBack printBack = null;

    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * 撤销上传的订单
     */
    private void EditCancel(int cancle, int upid){
        // Only upid is sent, as a string; the cancle argument is not used in the request.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                .Cancel("" + upid)
                .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
            @Override
            public void onNext(GlobalResponse response) {
                // A zero code means the cancel succeeded and nothing is shown. Any other code
                // shows the server message with the endpoint for diagnosis.
                if (response.code!=0) {//错误
                    String mess = api2 +"OrderUP/Cancel 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess,79831);
                }
            }
        }, activity, true, api2 +"OrderUP/Cancel "));
    }

    private void show(){
        // With no order loaded, no prompt is shown.
        if (inventoryDate!=null){
            int ordertype = inventoryDate.getOrdertype();
            String sguid = inventoryDate.getSguid();
            String clientguid = inventoryDate.getClientguid();
            // For ordertype 2 and 3, only the store is checked before asking for goods. For other
            // types, both the outgoing store (sguid) and the incoming store (clientguid) are
            // required in that order.
            if (ordertype==2){
                if (ToolString.getInstance().isEmpty(sguid)){
                    ToolDialog.dialogShow(activity,"请选择门店");
                }else {
                    ToolDialog.dialogShow(activity,"请选择商品");
                }
            }else if (ordertype==3){
                if (ToolString.getInstance().isEmpty(sguid)){
                    ToolDialog.dialogShow(activity,"请选择门店");
                }else {
                    ToolDialog.dialogShow(activity,"请选择商品");
                }
                ToolDialog.dialogShow(activity,"请先选择门店");
            }else if (ToolString.getInstance().isEmpty(sguid)){
                ToolDialog.dialogShow(activity,"请选择调出门店");
            }else if (ToolString.getInstance().isEmpty(clientguid)){
                ToolDialog.dialogShow(activity,"请选择调入门店");
            }else {
                ToolDialog.dialogShow(activity,"请选择商品");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 123 is handled here; other codes are ignored.
        if(requestCode == 123){
            int num=-1;
            // Only the first denied permission is reported; the user is sent to system settings
            // for it, and nothing is rerun.
            for(int i=0;i<permissions.length;i++){
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    num=i;
                    break;
                }

            }
            if (num!=-1){
                String permission = permissions[num];
                ToolDialog.dialogShowSet(activity,"为保证你正常使用该功能，请前往系统开启 "+PermissionMUtil.permisstionName(permission)+"   权限");
            }else {//所有权限同意

                // permissiontype is set by pic(), sharepermission() or camera() just before they
                // request permissions. Once every permission is granted, the action that asked is
                // rerun, so each of those methods must set its own type before requesting.
                switch (permissiontype){
                    case 1:
                       pic();
                        break;
                    case 2:
                        sharepermission();
                        break;
                    case 3:
                        camera();
                        break;
                }
            }

        }
    }


    private int permissiontype=0;

    /**
     * 照相
     */
    private void camera(){

        permissiontype=3;
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bCamera) {
            //扫码
            String saomiao = ToolString.getInstance().valueSaomiao();
            // The scan mode chosen in settings picks the scanner. For "标签码" the current order is
            // first saved under the per-phone "order" key so the scanner screen can use it. Any
            // other value does nothing.
            if (saomiao.trim().equals("货号")){
                GoodsAddSufaceViewActivity.start(this, 0,10);
            }else if (saomiao.trim().equals("标签码")){
                ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                GoodsTempCodeSufaceViewActivity.start(this, 1, key,70);
            }
        }else {
            PermissionMUtil.requestMPermission(getActivity(),new String[]{Manifest.permission.CAMERA});
        }
    }

    private void add() {
        if (goodsinfo==null){
            goodsinfo=new Goodsinfo();
            goodsinfo.setImagestring("[]");
        }
        String imagestring = goodsinfo.getImagestring();
        // A null or empty image string is treated as an empty JSON array, so jsonToList always
        // gets parseable input.
        if (imagestring==null || imagestring.equals("")){
            imagestring="[]";
        }
        String s = ToolFile.getString(phone + "services");
        List<LoginResponse.ServiceBean> services = ToolGson.getInstance().jsonToList(s, LoginResponse.ServiceBean.class);
        Log.e("------",ToolGson.getInstance().toJson(services));
        int pstype=103;
        // The saved service list is read from per-phone storage and must parse to a list, because
        // the loop below walks it directly.
        for (LoginResponse.ServiceBean ser:services){
            int pstype1 = ser.getPstype();
            if (pstype1==pstype){
                ispic = ToolDateTime.getInstance().stringTime2Long(ser.getExpiredate());
                Log.e("-----",ser.getExpiredate()+"====="+ispic);
            }
        }
        Log.e("-----",ispic+"========");
        // Above 7 the picture flow opens directly without counting images; otherwise the count of
        // stored images decides between opening it and starting the purchase of service "103".
        if (ispic>7){
            // The expiry date of the service whose pstype is 103 is parsed into ispic; if several
            // services share that type, the last match wins. ispic stays at its previous value,
            // initially -1, when no service matches.
            pic();
        }else {
            ArrayList<ImagePic> imagePics_old = ToolGson.getInstance().jsonToList(imagestring,ImagePic.class);
            int size=imagePics_old.size();
            // Pictures are capped at 9: with 0 to 8 images there is room and pic() runs. At
            // exactly 9, sizeall is 0 and the purchase flow starts, as it does above 9.
            if (size<=9){
                int sizeall=9-size;
                if (sizeall>0){
                    pic();
                }else {//购买
                    PayUtils.getInstance().setActivty((BaseActivity) getActivity());
                    PayUtils.getInstance().pstypeinfo("103");
                }
            }else {
                PayUtils.getInstance().setActivty((BaseActivity) getActivity());
                PayUtils.getInstance().pstypeinfo("103");
            }
        }
    }


    /**
     * Priority 100 makes this subscriber receive RxList events before lower-priority subscribers.
     * ThreadMode.MAIN allows UI calls such as the progress dialog.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RxList event){

        boolean refresh = event.isRefresh();
        if (refresh){
            int value = event.getValue();
            if (value==4 ){//微信
                // The WeChat result is acted on only while the active payment screen is a
                // ProServiceListActivity. errCode 2 clears that screen and stops without
                // confirming payment.
                if (WXpayUtils.getActivty()==null || !(WXpayUtils.getActivty() instanceof ProServiceListActivity)){
                    return;
                }
                if (event.errCode==2){
                    WXpayUtils.setActivty(null);
                    return;
                }
                ((BaseActivity)getActivity()).initProgressDialog("微信支付中...");
                if (tvSave!=null){
                    // Payment success is confirmed 5000 ms later through tvSave's message queue.
                    // When the view is unbound and tvSave is null, no confirmation is scheduled.
                    tvSave.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PayUtils.getInstance().paySuccess();
                        }
                    }, 5000);
                }

            }else if(value==5){//支付宝
                // The Alipay result follows the same screen and errCode 2 rules as WeChat, but
                // confirms at once without a delay.
                if (AiPayUtils.getInstance().getActivty()==null || !(AiPayUtils.getInstance().getActivty() instanceof ProServiceListActivity)){
                    return;
                }
                if (event.errCode==2){
                    AiPayUtils.getInstance().setActivty(null);
                    return;
                }
                PayUtils.getInstance().payAliSuccess();

            }
        }

    }

    private void pic(){
        permissiontype=1;
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bWrite && bPhone && bCamera) {//有权限
            uppic();
        }else {//没有权限

            PermissionMUtil.requestMPermission(getActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,Manifest.permission.CAMERA});
        }
    }

    private void sharepermission(){
        permissiontype=2;
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        if (bWrite && bPhone) {//有权限
            share();
        }else {//没有权限
            PermissionMUtil.requestMPermission(getActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE});
        }
    }


    private void share(){
        // Sharing needs the WeChat client installed; otherwise a toast is shown and no request is
        // sent.
        if (!Constants.wx_api.isWXAppInstalled()) {
            ToolAlert.showShortToast("您还未安装微信客户端。");
            return;
        }
        String uname = ToolFile.getString(phone + "uname");
        ShareSave shareSave=new ShareSave();
        shareSave.setSharetype(2);
        shareSave.setHost(api2);
        shareSave.setSharemobile(phone);
        shareSave.setSharename(uname);
        // The share works on a copy made by ToolClear.clearsource, so the defaults filled in below
        // do not change the order being edited.
        InventoryDate inventoryDate=ToolClear.clearsource(this.inventoryDate);
        String orderdate = inventoryDate.getOrderdate();
        // Empty dates and the default "0001-01-01T00:00:00" count as unset and are replaced with
        // the current date. Order time gets the same treatment below.
        if (orderdate==null || orderdate.trim().equals("") || orderdate.equals("0001-01-01T00:00:00")){
            inventoryDate.setOrderdate(ToolDateTime.getInstance().getdate());
        }
        String ordertime = inventoryDate.getOrdertime();
        if (ordertime==null || ordertime.trim().equals("") || ordertime.equals("0001-01-01T00:00:00")){
            inventoryDate.setOrdertime(ToolDateTime.getInstance().getdate());
        }
        if (inventoryDate.getName()==null){
            inventoryDate.setName(uname);
        }
        shareSave.setShareparam(ToolGson.getInstance().toJson(inventoryDate));
        String cguid = ToolFile.getString(phone + "cguid");
        shareSave.setCguid(cguid);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                .save(shareSave)
                .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
            @Override
            public void onNext(GlobalResponse<String> response) {
                if (response.code==0) {
                    // The title reads the client name from the fragment's order, not from the
                    // cleaned copy. response.data is the share guid embedded in the mini-program
                    // path.
                    ToolShare.getInstance().showShareDemo("/pages/orderdetail/orderdetail?shareguid=" +response.data,"「" +appStr+"」"+ HomeInInventory.this.inventoryDate.getClientname() + "的 采购单", "临时分享");
                } else {//错误
                    String mess = api2 +"LoginService/sharesave返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess,79831);
                }
            }
        }, activity, true, api2 +"LoginService/sharesave"));
    }


    private void printOrder() {

        isBillOfGoods=true;
        inventoryDate.setCname(appStr);
        // Order balances are the historical balance minus the amount owing, computed before the
        // details check, so they are set even when printing is refused. For example, hisbalance
        // 500 and owing 120 give 380.
        inventoryDate.setOrderbalance(inventoryDate.getHisbalance()-inventoryDate.getOwing());
        inventoryDate.setOrderbalanceshop(inventoryDate.getHisbalanceshop()-inventoryDate.getOwing());
        if (inventoryDate!=null && inventoryDate.getDetails()!=null && inventoryDate.getDetails().size()!=0) {

            String s = ToolFile.getString(phone + "PrintConfigList", "");
            // With no cached printer config, a ToolPrintIp is created for this phone and
            // delayRunPrint is posted after 500 ms, provided a handler exists. With a cached
            // config, printing goes straight to print2().
            if (s.equals("")){//去请求打印列表
                toolPrintIp=new ToolPrintIp(activity,phone);
                if (mMyHandler!=null){
                    mMyHandler.postDelayed(delayRunPrint, 500);
                }

            }else {
                print2();
            }
        }else {
            ToolDialog.dialogShow(activity,"未添加商品不能临时打印");
        }

    }

    long ispic=-1;
    boolean isprint=false;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The print flag is reset when the view is destroyed, so a rebuilt view starts with it
        // false.
        if (isprint){
            isprint=false;
        }
    }

    private void print2() {
        String ss = ToolFile.getString(phone + "PrintConfigList", "");
        // A config that fails to parse is replaced by an empty PrintConfigList, so the printer
        // list below becomes empty rather than null.
        printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);
        if (printConfigList==null){
            printConfigList=new PrintConfigList();
        }

        InventoryDate clearsource = ToolClear.clearsource(inventoryDate);
        // Emptiness is checked on the cleaned copy, since clearsource may drop detail rows that
        // the original still has.
        if (clearsource.getDetails()==null || clearsource.getDetails().size()==0){
            ToolDialog.dialogShow(activity,"明细数据不能为空");
            return;
        }

        // When ispay is false, the annual-fee dialog is shown and nothing is sent to the print
        // service.
        if (!ispay){
            DialogShow mDialogShow = new DialogShow(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000").setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShow customDialog) {
                    customDialog.dismiss();
                }
            });
            mDialogShow.show();
            return;
        }

        List<String> printers=new ArrayList<>();
        List<PrintersBean> list = printConfigList.getPrinters();
        if (list==null){
            list=new ArrayList<>();
        }
        for (PrintersBean printersBean:list){
            printers.add(""+printersBean.getId());
        }

        OrderPrint orderPrint=new OrderPrint();
        // Every configured printer id is sent as a string, along with print source "1" and the
        // cleaned order.
        orderPrint.setPrintsource("1");
        orderPrint.setPrinters(printers);
        orderPrint.setOrdertype(inventoryDate.getOrdertype());
        orderPrint.setOrderinfo(clearsource);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2())
                .OrderTemp(orderPrint)
                .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
            @Override
            public void onNext(GlobalResponse<PrintBack> response) {
                if (response.code==0) {
                    printBack=response.data;

                    DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                    if (defaultprinter!=null){
                        Printconfigstring printerset = defaultprinter.getPrinterset();
                        defaultprinter.getPrintconnect();
                        // Template data is printed locally only when printercmd is not 1. With no
                        // default printer, nothing further happens after a successful response.
                        int printercmd = printerset.getPrintercmd();
                        printerset.getPrintpaper();

                        if (printBack!=null){
                            if (printercmd!=1){
                                // Only the first template string is used. An empty printdata list
                                // ends the callback without printing.
                                if (printBack.getPrintdata().size()==0){
                                    return;
                                }
                                /**
                                 * 后台返回当前要打印的模版数据串
                                 */
                                printSurce = printBack.getPrintdata().get(0);
                                    printt();
                            }
                        }
                    }

                } else {//错误
                    String mess = "Print_V4/ReserveTemp 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess,79831);
                }
            }
        }, activity, true, api2 +"Print_V4/ReserveTemp"));
    }



}
