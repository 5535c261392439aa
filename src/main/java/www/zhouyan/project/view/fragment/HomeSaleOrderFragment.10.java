package www.zhouyan.project.view.fragment;
import android.Manifest;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolClear;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPrintIp;
import www.zhouyan.project.utils.ToolShare;
import www.zhouyan.project.view.modle.CustomerPrice;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.GoodsinfoDao;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.OrderPrint;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.modle.ShareSave;
import www.zhouyan.project.view.modle.Sku;
import www.zhouyan.project.view.modle.SkuDao;
import www.zhouyan.project.view.modle.dao.DaoSession2;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowOrder;
import www.zhouyan.project.wxapi.Constants;

public class HomeSaleOrderFragment extends BaseFragmentV4 implements TextView.OnEditorActionListener,
        HomeExpandableAdapter.OnViewClickListener,
        ExpandableListView.OnGroupExpandListener,
        GoodsSelectGridViewAdapter.OnViewGoodsClickListener,
        CustomerSelectAdapter.OnClickListener {

    public HomeExpandableAdapter adapter;
    private String cguid;
    private InventoryDate inventoryDate;
    private String uname;
    private int getId = 2;
    private int size = 0;
    private String saleorderfile = null;
    private String appStr = null;
    private String type = null;
    private InventoryDateDetail inventoryDateDetail = null;
    private long price = 0L;
    private String sharecustomername = "";
    private boolean isBillOfGoods = false;
    private DialogShow mDialogShow = null;
    private int permissiontype = 0;
    private int isshare = 0;

    private String OrderidShow = null;
    private boolean isprint=false;

    //打印
    private List<PrintersBean> printerDialog = null;
    private String printSurce = null;
    private int ordernum=0;
    private int sizePrint =1;
    private PrintBack printBack = null;
    private PrintConfigList printConfigList;
    private ToolPrintIp toolPrintIp;
    private MyHandler mMyHandler;
    private BluePrint instanceBluePrint;
    private Pos pos;

    /**
     * 商品转换及相关信息
     */
    private void change() {

        // With no order in memory, the saved draft stored under the phone-keyed "XS" entry is
        // reloaded before prices are recomputed.
        if (inventoryDate == null) {
            String saleorderfile = ToolFile.getString(phone + "XS");
            inventoryDate = ToolGson.getInstance().jsonToBean(saleorderfile, InventoryDate.class);
        }else if(inventoryDate.getLguid()==null){
            // A missing lguid is replaced with the all-zero guid, so the price-level lookup below
            // compares against a non-null value.
            inventoryDate.setLguid("00000000-0000-0000-0000-000000000000");
        }
        try {

            DaoSession2 daoSession2 = instance.getDaoSession2();
            ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
            if (details == null) {
                details = new ArrayList<>();
            }
            int size = details.size();
            for (int i = 0; i < size; i++) {
                InventoryDateDetail inventoryDateDetail = details.get(i);
                String type = inventoryDateDetail.getPguid();
                List<Goodsinfo> goodsinfos = daoSession2.getGoodsinfoDao().queryBuilder().where(GoodsinfoDao.Properties.guid.eq(type)).distinct().list();
                // Details whose product guid has no local goods record keep their old pictures,
                // prices and amounts.
                if(goodsinfos.size()==0){continue;}
                Goodsinfo goodsinfoSouce = goodsinfos.get(0);
                inventoryDateDetail.setPicurl(goodsinfoSouce.getPicurl());
                String clevel = goodsinfoSouce.getClevel();
                int clientprice = 0;
                int rate = 100;
                // Skips the JSON parse when the level list is absent, empty text or an empty JSON
                // array.
                if (clevel != null && !clevel.equals("[]") && !clevel.equals("")) {
                    ArrayList<CustomerPrice> customerPriceArrayList = ToolGson.getInstance().jsonToList(clevel, CustomerPrice.class);
                    int len = customerPriceArrayList.size();
                    for (int l = 0; l < len; l++) {
                        CustomerPrice customerPrice = customerPriceArrayList.get(l);

                        // Only the first price level whose guid equals the order's lguid applies.
                        // If none matches, clientprice stays 0 and rate stays 100, leaving the
                        // base price unchanged.
                        if (customerPrice.getGuid().equals(inventoryDate.getLguid())) {
                            clientprice = customerPrice.getTprice();
                            rate = customerPrice.getRate();
                            inventoryDateDetail.setRebate(rate);
                            break;
                        }
                    }
                }
                List<Sku> skuList = daoSession2.getSkuDao().queryBuilder().where(SkuDao.Properties.pguid.eq(type)).distinct().list();

                ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
                // Sum of all line amounts for this detail. It is long so large quantities times
                // prices don't overflow the detail total.
                long amount = 0;
                for (int j = 0; j < colorsizes.size(); j++) {
                    InventoryItemData color = colorsizes.get(j);
                    int skuprice = 0;
                    int skusize = skuList.size();
                    for (int k = 0; k < skusize; k++) {
                        Sku sku = skuList.get(k);
                        // A colour/size line with no matching SKU keeps skuprice 0, so it is
                        // priced from the goods and customer level alone.
                        if (sku.getColorguid().equals(color.getColorguid()) && sku.getSizeguid().equals(color.getSizeguid())) {
                            skuprice = sku.getTprice();
                            break;
                        }
                    }
                    color.setBaseprice(goodsinfoSouce.getTprice());
                    color.setCprice(goodsinfoSouce.getCprice());
                    color.setClientprice(clientprice);
                    color.setSkuprice(skuprice);
                    // Integer math, truncating at each division. Example: base 200 + sku 10 +
                    // client 0 = 210, rate 90 gives 210*90/100 = 189, client rebate 95 gives
                    // 189*95/100 = 179.
                    int price = ((goodsinfoSouce.getTprice() + skuprice + clientprice) * rate) / 100 * (inventoryDate.getClientrebate()) / 100;
                    color.setPrice(price);
                    color.setAmount(price * color.getQuantity());
                    // Overwrites the rebate set from the matching customer price level, so the
                    // detail ends up holding the order's client rebate, not the per-level rate.
                    inventoryDateDetail.setRebate(inventoryDate.getClientrebate());
                    amount += color.getAmount();
                }

                inventoryDateDetail.setAmount(amount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The view refresh only happens once the adapter exists. Before that, only the data is
        // updated.
        if (adapter != null) {
            adapter.updateListView(inventoryDate.getDetails());

            allNum();
            gone();

        }
    }

    /**
     * 销货单
     */
    private void start(int value, String orderid, String imageurl) {

        if (value == 0) {
            // Unlike the other branches, this send has no null check, so the handler must exist
            // when value is 0.
            mMyHandler.sendEmptyMessageDelayed(103, 100);
        } else if (value == 4) {
            if (mMyHandler != null) {
                mMyHandler.sendEmptyMessage(103);
            }
        } else {
        if (!ispay) {
            if (mMyHandler != null) {
                mMyHandler.sendEmptyMessage(103);
            }
            DialogShow mDialogShow = new DialogShow(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000")
                    .setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShow customDialog) {
                            customDialog.dismiss();
                        }
                    });
            mDialogShow.show();
        } else {
            // Kept so a later print or share can refer to the saved order. print2 clears it after
            // a successful print reply.
            OrderidShow = orderid;
            // Marks this as a saved order, so print2 prints by order id instead of sending the
            // in-memory order.
            isBillOfGoods = false;
            if(value==2) {
                if (mMyHandler != null) {
                    mMyHandler.sendEmptyMessage(103);
                }
                DialogShowOrder mDialogShowOrder = new DialogShowOrder(activity);
                mDialogShowOrder.setCanceledOnTouchOutside(false);
                mDialogShowOrder.setTitleText1(imageurl, "打印", "分享")
                        .setConfirmClickListener(new DialogShowOrder.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowOrder customDialog) {

                                // Printers picked in the dialog override the configured list for
                                // this one print. print2 resets the field after use.
                                printerDialog = customDialog.getPrinter();
                                customDialog.dismiss();
                                printnet();
                            }
                        })
                        .setCancerClickListener(new DialogShowOrder.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowOrder customDialog) {
                                customDialog.dismiss();
                                mMyHandler.sendEmptyMessageDelayed(103, 100);
                                sharepermission2();

                            }
                        })
                        .setmCancerImageClickListener(new DialogShowOrder.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowOrder customDialog) {
                                customDialog.dismiss();
                            }
                        });
                mDialogShowOrder.show();
            }else{
                if (mMyHandler != null) {
                    mMyHandler.sendEmptyMessage(103);
                }
                printnet();
            }
        }
    }
}

    /**
     * 分享
     */
    private void shareorder(){
        // Sharing goes through WeChat, so it stops with a notice when the WeChat client is
        // missing.
        if(!Constants.wx_api.isWXAppInstalled()) {
            ToolAlert.showShortToast("您还未安装微信客户端。");
        }else{
            String uname = ToolFile.getString(phone+"uname");
                ShareSave shareSave=new ShareSave();
                shareSave.setSharetype(1);
                shareSave.setHost(api2);
                shareSave.setSharemobile(phone);
                shareSave.setSharename(uname);
                ShareSave.ShareSaveEntity s=new ShareSave.ShareSaveEntity();
                s.setOrderid(OrderidShow);
                s.setOguid(OrderidShow);
                s.setOrdertype(1);
                String cguid = ToolFile.getString(phone+"cguid");
                shareSave.setShareparam(ToolGson.getInstance().toJson(s));
                shareSave.setCguid(cguid);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                .save(shareSave)
                .map(new HttpResultFuncAll<GlobalResponse<String>>()), new ProgressSubscriber<GlobalResponse<String>>(new SubscriberOnNextListener<GlobalResponse<String>>() {
            @Override
            public void onNext(GlobalResponse<String> response) {
                if (response.code==0) {
                    // The share guid returned by the server becomes the query parameter of the
                    // mini-program order detail page.
                    String pages="/pages/orderdetail/orderdetail?shareguid="+response.data;
                    ToolShare.getInstance().showShareDemo(pages,"「"+appStr+"」 "+sharecustomername+"的 销售单","单据号："+OrderidShow);
                }else {
                    String mess=api2+"LoginService/sharesave"+"返回错误："+((GlobalResponse<String>) response).message+"("+((GlobalResponse<String>) response).code+")";
                    ToolDialog.dialogShow(activity, ((GlobalResponse<String>) response).code,((GlobalResponse<String>) response).message,mess,79831);
                }

            }
        }, activity,true,(api2+"LoginService/sharesave")));
        }
    }

    /**
     * 分享权限之 分享
     */
    private void sharepermission2() {

        // These flags record which action to resume once the permission request below returns.
        isshare = 1;
        permissiontype = 2;

        // Sharing goes ahead only when both storage and phone-state permissions are granted.
        // Otherwise they are requested, and sharing waits for that result.
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        if (bWrite && bPhone)//两个权限都已经有了

        {
            shareorder();

        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE});
        }
    }

    /**
     * 打印
     */
    private void printnet(){
        // Without a stored print configuration, a ToolPrintIp is built and the print is retried
        // through delayRunPrint after 500 ms.
        String s = ToolFile.getString(phone + "PrintConfigList", "");
        if(!s.equals("")) {
            print2();
        }else{
           toolPrintIp=new ToolPrintIp(activity,phone);
            mMyHandler.postDelayed(delayRunPrint, 500);
        }


    }

    /**
     * 按打印配置提交单据打印
     */
    private void print2() {
        String s = ToolFile.getString(phone + "PrintConfigList", "");
        printConfigList=ToolGson.getInstance().jsonToBean(s,PrintConfigList.class);
        if(printConfigList==null){
            printConfigList=new PrintConfigList();
        }
        if (isBillOfGoods) {
            InventoryDate clearsource = ToolClear.clearsource(inventoryDate);
            // An order with no detail lines is rejected before any request is made.
            if (clearsource.getDetails()!= null&&clearsource.getDetails().size() != 0) {
                List<String> printers=new ArrayList<>();
                List<PrintersBean> printers1 = printConfigList.getPrinters();
                if(printers1==null){
                    printers1=new ArrayList<>();
                }
                for (PrintersBean printersBean:printers1){
                    printers.add(""+printersBean.getId());
                }
                OrderPrint orderPrint=new OrderPrint();
                orderPrint.setPrintsource("1");
                orderPrint.setPrinters(printers);
                orderPrint.setOrdertype(1);
                orderPrint.setOrderinfo(clearsource);
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2())
                        .OrderTemp(orderPrint)
                        .map(new HttpResultFuncAll<GlobalResponse<PrintBack>>()), new ProgressSubscriber<GlobalResponse<PrintBack>>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
                    @Override
                    public void onNext(GlobalResponse<PrintBack> response) {
                        if (response.code == 0) {
                                printBack = response.data;

                                    DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                                    if (defaultprinter != null) {
                                        Printconfigstring printconfigstring = defaultprinter.getPrinterset();
                                        PrintconnectBean printconnect = defaultprinter.getPrintconnect();

                                        // printconfigstring is read without a null check, so a
                                        // default printer must carry printer settings.
                                        int printercmd = printconfigstring.getPrintercmd();
                                        int printpaper = printconfigstring.getPrintpaper();

                        // Printer command type 1 gets no local printing here. Other types send the
                        // first print entry to the printer.
                        if(printBack!=null && printercmd != 1){

                            if(printBack.getPrintdata().size()==0){
                                return;
                            }

                                printSurce = printBack.getPrintdata().get(0);
                                 printt();
                            }
                        }
                        } else {
                            String mess = "Print_V4/ReserveTemp" + "返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, (api2 + "Print_V4/ReserveTemp")));
            }else {
                ToolDialog.dialogShow(activity,"明细数据不能为空");
            }
        } else {
            mMyHandler.sendEmptyMessageDelayed(103, 100);
            if (OrderidShow != null) {
                List<String> printers = new ArrayList<>();
                if(printerDialog!=null){
                    for (PrintersBean printersBean:printerDialog){
                        printers.add(""+printersBean.getId());
                    }
                    printerDialog=null;
                }else {
                    List<PrintersBean> printers1 = printConfigList.getPrinters();
                    if(printers1==null){
                        printers1=new ArrayList<>();
                    }
                    for (PrintersBean printersBean:printers1){
                        printers.add(""+printersBean.getId());
                    }
                }
                // With no printers from the dialog or from the configuration, no print request is
                // sent.
                if(printers.size()!=0) {
                    OrderPrint orderPrint=new OrderPrint();
                    orderPrint.setOguid(OrderidShow);
                    orderPrint.setPrintsource("1");
                    orderPrint.setPrinters(printers);
                    orderPrint.setOrdertype(1);
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2())
                            .OrderPrint(orderPrint)
                            .map(new HttpResultFuncAll<GlobalResponse<PrintBack>>()), new ProgressSubscriber<GlobalResponse<PrintBack>>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
                        @Override
                        public void onNext(GlobalResponse<PrintBack> response) {
                            if (response.code == 0) {
                                DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                                if (defaultprinter != null) {
                                    Printconfigstring printconfigstring = defaultprinter.getPrinterset();
                                    PrintconnectBean printconnect = defaultprinter.getPrintconnect();

                                    int printercmd = printconfigstring.getPrintercmd();
                                    int printpaper = printconfigstring.getPrintpaper();
                                    printBack = response.data;
                                    if (printBack != null && printBack.getPrintdata().size() != 0) {
                                        // Cleared only when print data actually came back, so a
                                        // failed or empty reply keeps the order id for a retry.
                                        OrderidShow=null;
                            if (printercmd != 1) {
                                ordernum=1;
                                int size = printBack.getPrintdata().size();

                                printSurce = printBack.getPrintdata().get(0);
                                // Command type 5 with paper type 2 counts as one print job for all
                                // entries. Other cases count one job per returned entry.
                                if (printercmd == 5 && printpaper==2) {
                                    sizePrint =1;
                                }else{
                                    sizePrint =size;
                                }
                                printt();
                            }
                                    }
                        }
                    } else {
                        String mess = "Print_V4/OrderPrint" + "返回错误：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, true, (api2 + "Print_V4/OrderPrint")));
        }
        }
        }

    }

    /**
     * 调用启动打印机
     */
    private void printt() {
        if(printBack.getPrintdata().size()!=0) {
            activity.initProgressDialog("连接打印机");
            PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();
            // Connection type 2 with a non-blank device id prints over Bluetooth on a pool thread.
            // Type 1 goes to pos(). Anything else just closes the progress dialog.
            if (printconnect != null && printconnect.getConnecttype() == 2 && printconnect.getDeviceid() != null && !printconnect.getDeviceid().trim().equals("")) {
                instanceBluePrint = BluePrint.getInstance();
                MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        DefaultprinterBean defaultprinterBean = printConfigList.getDefaultprinter();
                        Printconfigstring printconfigstring = defaultprinterBean.getPrinterset();
                        int printercmd = printconfigstring.getPrintercmd();
                        int printpaper = printconfigstring.getPrintpaper();
                        instanceBluePrint.regist(activity,printConfigList.getDefaultprinter().getPrintconnect().getDeviceid(), printercmd);
                        ArrayList<byte[]> printString = new ArrayList<>();
                        ArrayList<String> printdata = printBack.getPrintdata();
                        int size = printdata.size();
                        // For command type 5 with paper type 2, every Base64 entry is decoded and
                        // sent as raw bytes. Otherwise only the first entry, printSurce, is sent
                        // as text.
                        if (printercmd == 5 && printpaper==2 && size >1) {
                                for (int i = 0; i < size; i++) {
                                        String text =  printdata.get(i);
                                    byte[] aa = android.util.Base64.decode(text.getBytes(), android.util.Base64.DEFAULT);
                                    printString.add(aa);
                            }
                            instanceBluePrint.print(printString,mMyHandler);
                        }else{
                            instanceBluePrint.print(printSurce,mMyHandler);
                        }
                            // Set from the worker thread once the Bluetooth print call returns.
                            // onDestroyView resets it.
                            isprint = true;
                                    }
                                });
            } else {
                if (printconnect != null && printconnect.getConnecttype() == 1) {
                    pos();
                } else {
                    if (activity != null) {
                        activity.dismissProgressDialog();
                    }
                }
            }
                    }
        }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(isprint) {
            isprint=false;
        }
        // Unregisters only if registered, so destroying a view that never subscribed does not
        // throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
