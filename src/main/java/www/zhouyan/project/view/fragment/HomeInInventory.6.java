package www.zhouyan.project.view.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.flowview.FloatService;
import www.zhouyan.project.flowview.ScanInter;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.ScanCodeOrder;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;

public class HomeInInventory  extends BaseFragmentV4 implements TextView.OnEditorActionListener, HomeExpandableAdapter.OnViewClickListener
        , ExpandableListView.OnGroupExpandListener, GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {
    private int getId = 2; //入口ID
    private int orderType = 2;
    private int orderId = -1;
    private Bundle bundle ;

    @BindView(R.id.ll_root)
    RelativeLayout ll_root;

    private int rebate = 100;
    private int size = 0;
    private boolean isLoading = false;
    private boolean isComp = false;
    private int pageNumber = 1;
    private MyHandler mMyHandler;
    private ToolSql toolSql = null;
    private ArrayList<GvDate> mlist = null;
    private Pos pos;
    private BluePrint instanceBluePrint;
    private boolean isBillOfGoods = false;
    private String keyword = "";
    boolean isprint = false;
    private PrintConfigList printConfigList;
    private String printSurce = null;
    private PrintBack printBack = null;
    int scan = 0;
    private boolean isplay ;
    private FloatService floatService;
    private MediaPlayer mediaPlayerFaile;
    private ScanCodeOrder scanCodeOrder = null;
    private String type = "";
    private InventoryDateDetail inventoryDateDetail;
    private InventoryDate inventoryDate;
    private ArrayList<InventoryItemData> inventoryItemDatas2all;
    private int position = -1;
    private boolean ishistoryprice = true;
    private int price = 0;
    private String specialinfo = "";
    private int packagecount = 1;








    private void printt() {
                // Nothing happens when there is no print data. The progress dialog is shown only
                // when some exists.
                if (printBack.getPrintdata().size() != 0) {
                    activity.initProgressDialog("连接打印机");
                    //设备类型 1 网络打印机`2 蓝牙打印机
                    PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();
                    // A Bluetooth printer (type 2) also needs a non-blank device id. A network
                    // printer (type 1) is opened on port 9100. Any other setup just closes the
                    // progress dialog.
                    if (printconnect != null && printconnect.getConnecttype() == 2 && printconnect.getDeviceid() != null && !printconnect.getDeviceid().trim().equals("")) {
                        instanceBluePrint = BluePrint.getInstance();
                        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
                                int printercmd = printconfigstring.getPrintercmd();
                                instanceBluePrint.regist(activity, printConfigList.getDefaultprinter().getPrintconnect().getDeviceid(), printercmd);
                                // The Bluetooth register and print calls run on the pool thread,
                                // off the UI thread. isprint is set only after print returns.
                                instanceBluePrint.print(printSurce, mMyHandler);
                                isprint = true;
                            }
                        });

                    } else if (printconnect != null && printconnect.getConnecttype() == 1) {
                        if (pos == null) {
                            pos = Pos.newInstance();
                        }
                        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Opening the socket blocks, so it runs on the pool. The handler
                                // gets message 0 after 200 ms to continue printing.
                                pos.Open(printConfigList.getDefaultprinter().getPrintconnect().getIpaddress(), 9100);
                                Message message = new Message();
                                message.obj = true;
                                message.what = 0;
                                // The handler may be gone by the time the pool thread gets here.
                                if (mMyHandler != null) {
                                    mMyHandler.sendMessageDelayed(message, 200);
                                }
                            }
                        });
                    } else {
                        if (activity != null) {
                            activity.dismissProgressDialog();
                        }
                    }
                }
    }
    /**
     * 打印
     */
    private void print() {
        // Printing only works after printt has created pos for a network printer.
        if (pos != null) {
            Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
            int printercmd = printconfigstring.getPrintercmd();
            pos.showPrint2(printercmd, printSurce, activity, mMyHandler);
            isBillOfGoods = false;

        }
    }



    private void showOrder() {
        mlist = new ArrayList<GvDate>();
        GvDate gvDate = new GvDate(1, "挂单列表", "icon_stayorder");
        mlist.add(gvDate);
        // Order type 3 leaves out re-opening the order and the order-date item. Types 2 and 3 each
        // add their own extra items below.
        if (orderType != 3) {
            GvDate gvDate1 = new GvDate(2, "重新开单", "icon_replaceorder");
            mlist.add(gvDate1);
        }
        // Falls back to the default salesman label when there is no order or the order has no
        // sales name.
        GvDate gvDate1 = new GvDate(4, inventoryDate != null ?
                inventoryDate.getSalesname() != null ? inventoryDate.getSalesname() : "业务员" : "业务员", "salesman");
        mlist.add(gvDate1);
        String name = "门店";
        if (inventoryDate != null) {
            if (inventoryDate.getSname() != null) {
                name = inventoryDate.getSname();
            }
        }
        GvDate gvDate2 = new GvDate(20, name, "icon_shop2");
        mlist.add(gvDate2);
        if (orderType != 3) {
            GvDate gvDate3 = new GvDate(5, inventoryDate != null ? ToolDateTime.getInstance().amountAndDay(inventoryDate.getOrderdate()) : "单据日期", "order_date");
            mlist.add(gvDate3);
        }
        GvDate gvDate3 = new GvDate(6, "临时打印", "icon_print");
        mlist.add(gvDate3);

        if (orderType == 2) {

            GvDate gvDate4 = new GvDate(25, "单据导入", "icon_stayorder");
            mlist.add(gvDate4);

            GvDate gvDate5 = new GvDate(3, "备注", "icon_remark");
            mlist.add(gvDate5);
            GvDate gvDate6 = new GvDate(7, "临时分享", "icon_share");
            mlist.add(gvDate6);

            GvDate gvDate7 = new GvDate(23, "价格刷新", "icon_storeclear");
            mlist.add(gvDate7);

        } else if (orderType == 3) {
            GvDate gvDate4 = new GvDate(3, "备注", "icon_remark");
            mlist.add(gvDate4);
            GvDate gvDate5 = new GvDate(21, "库存清零", "icon_storeclear");
            mlist.add(gvDate5);
        }
        PopMenuGridView ppMenuView = new PopMenuGridView(activity, mlist, mMyHandler, 70);
        //为popupWindow指定父布局，居中显示
        ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }
    private void loadMoreData() {
        // Paging stops once isComp is set. Each load moves on one page and keeps the current
        // keyword.
        if (!isComp) {
            isLoading = true;
            loadData();
        }
    }
    private void loadData() {
            pageNumber++;
            initData2(true, keyword);

    }


    @Override
    public void doBusiness() {
        toolSql = ToolSql.getInstance();
        init();
    }

    private void init() {
        // Loading runs only when the current order has no detail lines, so lines already entered
        // are not reloaded.
        if (inventoryDate==null||inventoryDate.getDetails()==null||inventoryDate.getDetails().size()==0) {
            if (orderId != -1) {
                // Entry ids 4, 5 and 11 load via upInfo with the fragment arguments. Ids 9, 16, 18
                // and 22 fetch by order id, and 18 uses the reserve lookup.
                if (getId == 4 || getId == 5 || getId == 11) {
                    if (bundle == null) {
                        bundle = getArguments();
                    }
                    upInfo(null);
                } else if (getId == 9 || getId == 16 || getId == 18 || getId == 22) {
                    if (getId == 18) {
                        ReserveInfo(orderId);
                    } else {
                        orderInfo(orderId);
                    }

                }

            }   else if (orderId == -1) {
                initoff();
                syssql(-1);
            }
        }
    }
    private void scan() {
        // The scan mode is stored per phone key. Only value 1 starts the floating scanner, whose
        // callback feeds each scanned string into barcodeAll.
        scan = ToolFile.getInt(phone + "scan", 0);
        isplay = ToolString.getInstance().printAddRecede() == 1 ? true : false;
        if (isplay) {
            mediaPlayerFaile = MediaPlayer.create(getActivity(), R.raw.fail);
        }
        //扫码枪使用
        if (scan == 1 ) {
            floatService = FloatService.getInstance(getActivity());
            floatService.initLocation(800, 600, new ScanInter() {
                @Override
                public void scanback(String str) {
                    barcodeAll(str);
                }
            });
        }
    }


    /**
     * 扫商品标签码请求
     */

    private void barcodeAll(String etcode) {
        // This exact scanned text triggers the payment save instead of a label lookup.
        if (etcode.equals("http://weixin.qq.com/r/oUQRCT7EXGMjrXpq9xGz")) {
            savepay();
        } else {
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ScanCodeOrder(etcode,
                    inventoryDate.getClientguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getClientguid(),
                    inventoryDate.getLguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getLguid(), orderType + ""
                    , inventoryDate.getSguid(), orderType == 2 ? true : false)
                    .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ScanCodeOrder>>() {
                @Override
                public void onNext(GlobalResponse<ScanCodeOrder> globalResponse) {
                    // The scan-gun overlay is cleared on every response, whether it succeeded or
                    // failed.
                    if (floatService != null) {
                        floatService.clear();
                    }
                    if (globalResponse.code == 0) {
                        scanCodeOrder = globalResponse.data;
                        if (scanCodeOrder == null) {
                            ToolDialog.dialogShow((BaseActivity) getActivity(), "系统中没有该标签码");

                        } else {
                            scanCodeOrder.setCode(etcode);
                            sourceScan();
                        }
                    } else {
                        //播放声音
                        if (isplay) {
                            // The player is created lazily here as well, in case scan() skipped
                            // creating it.
                            if (mediaPlayerFaile == null) {
                                mediaPlayerFaile = MediaPlayer.create(getActivity(), R.raw.fail);
                            }
                            mediaPlayerFaile.start();
                        }
                        String mess = api2 + "LBLabel/ScanCodeOrder 返回错误信息 ：" + globalResponse.message
                                + "(" + globalResponse.code + ")";
                        ToolDialog.dialogShow((BaseActivity) getActivity(), globalResponse.code, globalResponse.message, mess, 79831);

                    }
                }
            }, (BaseActivity) getActivity(), false, api2 + "LBLabel/ScanCodeOrder "));
        }
    }

    private void sourceScan() {
        type = scanCodeOrder.getPguid();
        // A scan result without a product guid is ignored.
        if (type != null) {
            // getPosition gives -1 when the product is not yet on the order. A new detail and an
            // empty color/size list are then built.
            position = getPosition();
            //是否启用历史价格
            ishistoryprice = ToolString.getInstance().printPrice() == 1 ? true : false;
            // A product already on the order keeps its own history-price flag instead of the
            // global setting.
            if (position != -1) {
                ishistoryprice = inventoryDate.getDetails().get(position).ishistoryprice();
            }
            if (position == -1) {
                inventoryDateDetail = new InventoryDateDetail();
                inventoryItemDatas2all = new ArrayList<>();
            } else {
                inventoryDateDetail = inventoryDate.getDetails().get(position);
                inventoryItemDatas2all = inventoryDate.getDetails().get(position).getColorsizes();
            }

            soucreChange();

        }
    }

    private void soucreChange() {
        if (scanCodeOrder != null) {

            InventoryItemData inventoryItemData = new InventoryItemData();
            inventoryItemData.setCguid(inventoryDate.getCguid());
            inventoryItemData.setSguid(inventoryDate.getSguid());
            inventoryItemData.setOguid(inventoryDate.getOrderid());
            inventoryItemData.setPicurl(scanCodeOrder.getPicurl());
            inventoryItemData.setPguid(scanCodeOrder.getPguid());
            inventoryItemData.setPackagecount(scanCodeOrder.getPackagecount());
            inventoryItemData.setSizename(scanCodeOrder.getSizename());
            inventoryItemData.setSizeguid(scanCodeOrder.getSizeguid());
            inventoryItemData.setColorguid(scanCodeOrder.getColorguid());
            inventoryItemData.setColorname(scanCodeOrder.getColorname());
            inventoryItemData.setOriginstore(scanCodeOrder.getQuantity());

            inventoryItemData.setClientprice(scanCodeOrder.getClientprice());
            inventoryItemData.setBaseprice(orderType == 4 ? scanCodeOrder.getTprice() : scanCodeOrder.getCprice());
            inventoryItemData.setSkuprice(orderType == 4 ? scanCodeOrder.getSkutprice() : scanCodeOrder.getSkucprice());
            inventoryItemData.setCprice(scanCodeOrder.getCprice() + scanCodeOrder.getSkucprice());
            // The summed price uses the order-type-dependent base and SKU prices, but setCprice
            // above always uses the c prices. For type 4 the two can differ.
            price = inventoryItemData.getBaseprice() + inventoryItemData.getClientprice() + inventoryItemData.getSkuprice();

            if (scanCodeOrder.getProductrate() == 0) {
                scanCodeOrder.setProductrate(100);
            }
            // A productrate of 0 was reset to 100 just above, so a missing rate means full price.
            // Example: price 2000 at rate 80 gives priceAll 1600.0.
            double priceAll = price * scanCodeOrder.getProductrate() / 100.0;
            double price2 = ToolString.getInstance().formatYuan(priceAll).doubleValue();
            inventoryItemData.setPrice((long) price2);
            if (rebate != 100) {
                // The rebate applies to the rate-adjusted priceAll, not to the raw price. Example:
                // priceAll 1600.0 with rebate 90 gives 1440.0, and that replaces the price set
                // just before.
                double pricerebate = rebate * priceAll / 100.0;
                double price3 = ToolString.getInstance().formatYuan(pricerebate).doubleValue();
                inventoryItemData.setPrice((long) price3);
            }
            // inventoryItemData got both guids from scanCodeOrder above, so this holds unless a
            // guid is null, and a null colorguid throws here.
            if (inventoryItemData.getColorguid().equals(scanCodeOrder.getColorguid()) && inventoryItemData.getSizeguid().equals(scanCodeOrder.getSizeguid())) {
                inventoryItemData.setCode(scanCodeOrder.getCode());
            }
            inventoryItemData.setAmount(0);
            inventoryItemData.setQuantity(0);
            inventoryItemData.setGroupcount(0);
            inventoryItemData.setPiececount(0);
            inventoryItemData.setId(0);
            if (orderType == 3) {
                // Quantity was set to 0 just above, so the break quantity starts as the negative
                // of the original stock.
                inventoryItemData.setBreakqty(inventoryItemData.getQuantity() - inventoryItemData.getOriginstore());
                inventoryItemData.setIszero(false);
            }
            packagecount = scanCodeOrder.getPackagecount();
            if (position != -1) {
                inventoryDateDetail = inventoryDate.getDetails().get(position);

                inventoryItemDatas2all = inventoryDate.getDetails().get(position).getColorsizes();
                int pos = -1;
                int size = inventoryItemDatas2all.size() ;

                // The loop stops at the first entry matching both color and size. A new item is
                // appended only when no entry matches, so a rescan never duplicates a color and
                // size.
                for (int i = 0; i < size; i++) {
                    InventoryItemData inventoryItemDataitem = (InventoryItemData)inventoryItemDatas2all.get(i);
                    //查找相同颜色尺码
                    if (inventoryItemDataitem.getColorguid().equals(scanCodeOrder.getColorguid()) && inventoryItemDataitem.getSizeguid().equals(scanCodeOrder.getSizeguid())) {
                        pos = i;
                    }
                    if (pos != -1) {
                        break;
                    }
                }
                //没有找到填充
                if (pos == -1) {
                    inventoryItemDatas2all.add(inventoryItemData);
                }
                inventoryDateDetail.setColorsizes(inventoryItemDatas2all);
            }   else {
                inventoryDateDetail.setPackagecount(packagecount);
                inventoryDateDetail.setCguid(inventoryDate.getCguid());
                inventoryDateDetail.setSguid(inventoryDate.getSguid());
                inventoryDateDetail.setOguid(inventoryDate.getOrderid());
                inventoryDateDetail.setLguid(inventoryDate.getLguid());
                inventoryDateDetail.setPguid(scanCodeOrder.getPguid());
                inventoryDateDetail.setClientguid(inventoryDate.getClientguid());
                inventoryDateDetail.setItemno(scanCodeOrder.getItemno());
                inventoryDateDetail.setName(scanCodeOrder.getName());
                inventoryDateDetail.setPackagecount(scanCodeOrder.getPackagecount());
                inventoryDateDetail.setSunit(scanCodeOrder.getSunit());
                inventoryDateDetail.setBunit(scanCodeOrder.getBunit());
                inventoryDateDetail.setQuantity(0);
                inventoryDateDetail.setAmount(0);
                inventoryDateDetail.setGroupcount(0);
                inventoryDateDetail.setPiececount(0);
                inventoryDateDetail.setId(0);
                inventoryDateDetail.setPicurl(scanCodeOrder.getPicurl());
                inventoryDateDetail.setRebate(rebate);
                inventoryDateDetail.setPrice(orderType == 4 ? (long) scanCodeOrder.getTprice() : scanCodeOrder.getCprice());
                ArrayList<InventoryItemData> colorSizes2 = new ArrayList<>();
                colorSizes2.add(inventoryItemData);
                inventoryDateDetail.setColorsizes(colorSizes2);
            }
            // Runs on both branches, so an existing detail's price is also overwritten with the
            // scanned product's price for this order type.
            inventoryDateDetail.setPrice(orderType == 4 ? (long) scanCodeOrder.getTprice() : scanCodeOrder.getCprice());
            // The placeholder text "空" is stored as an empty string.
            if (specialinfo.equals("空")) {
                specialinfo = "";
            }
            inventoryDateDetail.setSpecialinfo(specialinfo);
            inventoryItemDatas2all = inventoryDateDetail.getColorsizes();
            showsource();
        }
    }

    private String addItmenumPie(int num) {
        int pos = -1;
        int size = inventoryItemDatas2all.size();
        // Reads inventoryItemDatas2all before the null check below, so a null list fails here
        // first.
        for (int i = 0; i < size; i++) {
            InventoryItemData inventoryItemDataitem = inventoryItemDatas2all.get(i);
            //查找相同颜色尺码
            if (inventoryItemDataitem.getColorguid().equals(scanCodeOrder.getColorguid()) && inventoryItemDataitem.getSizeguid().equals(scanCodeOrder.getSizeguid())) {
                pos = i;
            }
            if (pos != -1) {
                break;
            }
        }
        String str = "";

        if (inventoryItemDatas2all != null) {
            // packagecount is taken from the last scanned product in soucreChange. When it is
            // anything but 1, each scan adds a whole group; otherwise it adds one piece.
            if (packagecount != 1) {
                // pos stays -1 if no entry matches the scanned color and size, and get(-1) then
                // throws. soucreChange appends a matching entry first, so this relies on being
                // called after it.
                int quan = inventoryItemDatas2all.get(pos).getGroupcount() + 1;
                inventoryItemDatas2all.get(pos).setGroupcount(quan);
            } else {
                long quan = inventoryItemDatas2all.get(pos).getPiececount() + 1;
                inventoryItemDatas2all.get(pos).setPiececount(quan);
            }
            // Quantity is derived, not counted: groups times packagecount plus loose pieces.
            // Example: 3 groups, packagecount 12 and 2 pieces gives 38.
            inventoryItemDatas2all.get(pos).setQuantity(inventoryItemDatas2all.get(pos).getGroupcount() * packagecount + inventoryItemDatas2all.get(pos).getPiececount());
            if (orderType == 3) {
                inventoryItemDatas2all.get(pos).setBreakqty(inventoryItemDatas2all.get(pos).getQuantity() - inventoryItemDatas2all.get(pos).getOriginstore());
            }
            //名称/货号/颜色/尺码/数量
            str =
                    inventoryDateDetail.getName() +
                            "/" + inventoryDateDetail.getItemno() +
                            "/" + inventoryItemDatas2all.get(pos).getColorname() +
                            "/" + inventoryItemDatas2all.get(pos).getSizename() +
                            "/" + inventoryItemDatas2all.get(pos).getQuantity();
        }
        return str;
    }

}
