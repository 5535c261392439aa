/*
 * Shows one delivery record. doBusiness loads the record by the guid extra; source then fills the
 * list footer (date, shop, salesperson, style and piece totals), and remark rebuilds the remark
 * rows, while the pinned-header expandable list shows the detail lines. The toolbar menu button
 * opens a grid menu whose taps arrive at MyHandler as message 70, and code routes them to print,
 * cancel, remark or edit; none of these run before the record has loaded. Printing fetches print
 * data from the server and sends it to the stored default printer, either over Bluetooth on a pool
 * thread or over a socket on port 9100, with MyHandler messages sequencing the connection, each
 * finished copy and the prompts for further copies. Results from the edit and remark screens
 * return through onActivityResult.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.InExpandableDeliverAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPrintIp;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.OrderPrint;
import www.zhouyan.project.view.modle.OrderRemark;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.modle.RemarkBean;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.listview.LinearLayoutInScrollView;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;

/**
 * 单据详情
 */
public class DeliverDetailActivity extends BaseActivity implements InExpandableDeliverAdapter.OnViewClickListener {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_pack)
    TextView tv_pack;
    @BindView(R.id.lv_show)
    PinnedHeaderExpandableListView lvShow;
    @BindView(R.id.ll_root)
    LinearLayout ll_root_add;


    /**
     * These footer views are found in adapterView and stay null until it runs. source and remark
     * write into them after each successful load.
     */
    private TextView tv_date;

    private TextView tv_remark;
    private LinearLayoutInScrollView ll_remark;
    private TextView tv_name;
    private TextView tv_shop;


    private InExpandableDeliverAdapter adapter;
    /**
     * Pins the header to the first visible row. The list's flat position is turned into a packed
     * group/child position, and configureHeaderView uses that pair to decide what the header
     * shows.
     */
    private AbsListView.OnScrollListener OnScrollListenerOne = new AbsListView.OnScrollListener() {
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        //当滚动的时候，系统会调用
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            //获取第一个item的打包的组和子的位置
            final long flatPos = lvShow.getExpandableListPosition(firstVisibleItem);
            final int groupPosition = ExpandableListView.getPackedPositionGroup(flatPos);
            // getPackedPositionChild returns -1 when the first visible row is a group header
            // rather than a child row.
            final int childPosition = ExpandableListView.getPackedPositionChild(flatPos);
            //我们最终的head_view需要随着其中一个item的添加和移出而变化显示内容
            lvShow.configureHeaderView(groupPosition, childPosition);
        }
    };

    /**
     * Created in initView on the main thread, so every message it handles runs on the UI thread.
     * Pool-thread code null-checks it before posting.
     */
    private MyHandler mMyHandler;
    /**
     * This is the stored user name. It prefixes every per-user preference key read here, such as
     * phone + "ispay", phone + "PrintConfigList" and phone + "orderhost".
     */
    private String phone;

    /**
     * Stays null until orderInfo succeeds. showOrder and code check it, so the menu does nothing
     * before the record arrives.
     */
    private InventoryDate inventoryDate;

    private String guid;
    //菜单
    private ArrayList<GvDate> mlist = null;
    private PopMenuGridView ppMenuView = null;


    /**
     * Parsed from preferences in print2. printt, pos and print then read the default printer from
     * it, so they must run after print2 has set it.
     */
    private PrintConfigList printConfigList;
    private BluePrint instanceBluePrint;
    /**
     * Polls every 500 ms until the printer config loader reports it is complete, then posts
     * message 13, which runs print2 on the main thread. It stops once loading is complete or the
     * screen is destroyed.
     */
    private Runnable delayRunPrint = new Runnable() {
        public void run() {
            if (toolPrintIp.isComplete()) {
                if (delayRunPrint != null && mMyHandler != null)
                    mMyHandler.removeCallbacks(delayRunPrint);
                if (mMyHandler != null)
                    mMyHandler.sendEmptyMessage(13);
            } else {
                if (mMyHandler != null)
                    mMyHandler.postDelayed(delayRunPrint, 500);
            }
        }
    };
    /**
     * Created only when no printer config is stored yet; delayRunPrint polls it until loading is
     * complete.
     */
    private ToolPrintIp toolPrintIp;
    private Pos pos;
    /**
     * Holds the print data for the copy currently being sent. For single-item printing it is one
     * entry of printBack's print data.
     */
    private String printSurce = null;
    /**
     * This is the 1-based number of the copy last sent. print2 sets it to 1, and each finished
     * copy (message 1) increments it before it is compared with sizePrint.
     */
    private int ordernum = 0;
    /**
     * The number of copies the user is offered one by one. It is 1 when the whole array goes out
     * in one job.
     */
    private int sizePrint = 1;
    private boolean isprint = false;
    private PrintBack printBack = null;
    private DialogShow mDialogShow = null;


    /**
     * Opens this screen for a result with request code 3, passing the record guid and a checktype.
     * A checktype of 4 hides the menu button.
     */
    public static void start(Activity mActivity, String guid, int checktype) {
        Intent mIntent = new Intent();
        mIntent.putExtra("guid", guid);
        mIntent.putExtra("checktype", checktype);
        mIntent.setClass(mActivity, DeliverDetailActivity.class);
        mActivity.startActivityForResult(mIntent, 3);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_deliverdetail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "发货记录");

        tv_right_btn2.setVisibility(View.VISIBLE);

        tvSave.setVisibility(View.GONE);
        // Read before any network call, because every preference key below is built from it.
        phone = ToolFile.getString("sp_user_name");
        guid = getIntent().getStringExtra("guid");
        int checktype = getIntent().getIntExtra("checktype", 0);
        // This line overrides the unconditional VISIBLE above. A missing extra defaults to 0, so
        // the button shows.
        tv_right_btn2.setVisibility(checktype != 4 ? View.VISIBLE : View.GONE);
        mMyHandler = new MyHandler();
        adapterView();
    }

    private void adapterView() {
        //刷新适配器
        View ll_root = LayoutInflater.from(this).inflate(R.layout.ll_root_delivier, null);
        tv_date = (TextView) ll_root.findViewById(R.id.tv_date);

        tv_remark = (TextView) ll_root.findViewById(R.id.tv_remark);
        tv_name = (TextView) ll_root.findViewById(R.id.tv_name);

        ll_remark = (LinearLayoutInScrollView) ll_root.findViewById(R.id.ll_remark);

        tv_shop = (TextView) ll_root.findViewById(R.id.tv_shop);


        // Added before setAdapter, which older ListView versions require for footers.
        lvShow.addFooterView(ll_root);

        final ArrayList<InventoryDateDetail> details = new ArrayList<>();

        View header = getLayoutInflater().inflate(R.layout.item_activty_delivierdetail, lvShow, false);
        lvShow.setHeaderView(header);
        // The adapter starts with an empty list, and source later replaces its data. This activity
        // is passed as the picture-click listener, so taps reach onViewPicClick.
        adapter = new InExpandableDeliverAdapter(details, this, lvShow, this);
        lvShow.setAdapter(adapter);
        lvShow.setGroupIndicator(null);
    }

    @OnClick({R.id.ll_back, R.id.tv_right_btn2})
    public void onViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {

            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;

            case R.id.tv_right_btn2:
                showOrder();
                break;
            default:
                break;
        }
    }

    /**
     * The menu items are built only once the order has loaded. A tap before that shows nothing,
     * so the list and popup are cached only once they hold the items.
     */
    private void showOrder() {
        // The item ids 1, 3, 6 and 30 (print, cancel, remark, edit) are the values that code
        // switches on when a menu tap arrives as message 70.
        if (mlist == null && inventoryDate != null) {
            mlist = new ArrayList<GvDate>();

            GvDate gvDate = new GvDate(1, "打印", "icon_print");
            mlist.add(gvDate);
            GvDate gvDate1 = new GvDate(3, "撤销", "icon_cancel");
            mlist.add(gvDate1);
            GvDate gvDate2 = new GvDate(6, "备注", "icon_remark");
            mlist.add(gvDate2);
            GvDate gvDate3 = new GvDate(30, "修改", "order_edit");
            mlist.add(gvDate3);
        }
        if (mlist == null) {
            return;
        }
        if (ppMenuView == null) {
            // The popup is built once and reused. It is given the handler and the message code 70,
            // which dispatchMessage routes to code.
            ppMenuView = new PopMenuGridView(this, mlist, mMyHandler, 70);
        }
        ppMenuView.showAtLocation(ll_root_add,
                Gravity.CENTER, 0, 0);

    }

    /**
     * num is the menu item id carried in message 70. Nothing happens until inventoryDate is
     * loaded, and ids other than 1, 3, 6 and 30 are ignored.
     */
    private void code(int num) {
        if (inventoryDate != null) {
            MyApplication.getInstance().getPermisstionsUtils();

            if (num == 1) {
                start();
            } else if (num == 3) {//撤销
                orderCancel("确定撤销该单据?");
            } else if (num == 30) {//修改
                copychange();
            } else if (num == 6) {//备注
                // onActivityResult reloads the record and redraws only the remarks when a result
                // arrives with request code 4.
                RemarkActivity.start(DeliverDetailActivity.this, "", 5, guid, 4);
            }
        }
    }

    /**
     * Confirms, then checks the stored paid flag before printing. When no printer config is
     * stored, it creates a loader and polls through delayRunPrint; otherwise it goes straight to
     * print2.
     */
    private void start() {
        DialogShowCancle mDialogShow = new DialogShowCancle(this);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定打印该单据?")
                .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();

                        // The flag defaults to false, so a user with no stored value sees the
                        // renewal notice and nothing is printed.
                        boolean ispay = ToolFile.getBoolean(phone + "ispay", false);
                        if (!ispay) {
                            final DialogShow mDialogShow = new DialogShow(DeliverDetailActivity.this);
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
                            String configJson = ToolFile.getString(phone + "PrintConfigList", "");
                            if (configJson.equals("")) {
                                toolPrintIp = new ToolPrintIp(DeliverDetailActivity.this, phone);

                                // The first poll runs after 500 ms. When loading completes,
                                // message 13 makes the handler call print2 on the main thread.
                                mMyHandler.postDelayed(delayRunPrint, 500);
                            } else {
                                print2();
                            }
                        }

                    }
                }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        });
        mDialogShow.show();
    }

    /**
     * Requests print data for this record from the server, then chooses between printing and
     * giving up. It gives up with a delayed message 103 when the response is empty, when there is
     * no default printer, or when the printer's command type is 1; otherwise it prepares the copy
     * counters and calls printt.
     */
    private void print2() {
        String configJson = ToolFile.getString(phone + "PrintConfigList", "");
        // A missing or unparsable config becomes an empty PrintConfigList. The printer id list
        // sent is then empty, and the default-printer check below fails.
        printConfigList = ToolGson.getInstance().jsonToBean(configJson, PrintConfigList.class);
        if (printConfigList == null)
            printConfigList = new PrintConfigList();
        List<String> printers = new ArrayList<>();
        List<PrintersBean> printerBeans = printConfigList.getPrinters();
        if (printerBeans == null) {
            printerBeans = new ArrayList<>();
        }
        for (PrintersBean printersBean : printerBeans) {
            // Printer ids go to the server as strings.
            printers.add(printersBean.getId() + "");
        }

        OrderPrint orderPrint = new OrderPrint();
        orderPrint.setOguid(inventoryDate.getOrderid());
        orderPrint.setPrintsource("1");
        orderPrint.setPrinters(printers);

        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2()).DeliverPrint(orderPrint).
                        map(new HttpResultFuncAll<GlobalResponse<PrintBack>>()),
                new ProgressSubscriber<GlobalResponse<PrintBack>>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
                    @Override
                    public void onNext(GlobalResponse<PrintBack> response) {
                        if (response.code == 0) {
                            printBack = response.data;
                            if (printBack == null) {
                                mMyHandler.sendEmptyMessageDelayed(103, 500);
                            } else if (printBack.getPrintdata().size() == 0) {
                                mMyHandler.sendEmptyMessageDelayed(103, 500);
                            } else
                                //首先找到默认打印机
                            {
                                DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                                if (defaultprinter == null)
                                    mMyHandler.sendEmptyMessageDelayed(103, 500);
                                else {
                                    Printconfigstring printconfigstring = defaultprinter.getPrinterset();
                                    PrintconnectBean printconnect = defaultprinter.getPrintconnect();
                                    int printercmd = printconfigstring.getPrintercmd();
                                    int printpaper = printconfigstring.getPrintpaper();
                                    if (printercmd == 1)
                                        mMyHandler.sendEmptyMessageDelayed(103, 500);
                                    else {
                                        ordernum = 1;
                                        // Example: three entries on a printer with command type 5
                                        // and paper 2 give sizePrint 1, because printt sends all
                                        // three in one job. Any other setting gives sizePrint 3,
                                        // and the copies are offered one at a time after the
                                        // first.
                                        int size = printBack.getPrintdata().size();
                                        printSurce = printBack.getPrintdata().get(0);
                                        if (printercmd == 5 && printpaper == 2) {
                                            sizePrint = 1;
                                        } else {
                                            sizePrint = size;
                                        }
                                        printt();
                                    }
                                }
                            }
                        } else {
                            String mess = "Print_V3/DeliverPrint" + " 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(DeliverDetailActivity.this, response.code, response.message, mess, 79831);
                            // On a server error, 103 is posted after 100 ms instead of the 500 ms
                            // used elsewhere.
                            mMyHandler.sendEmptyMessageDelayed(103, 100);
                        }
                    }
                }, this, true, api2 + "Print_V3/DeliverPrint")
        );
    }

    /**
     * Requires print2 to have set printBack and printConfigList with a default printer, because
     * the default printer is dereferenced without a null check. A progress dialog stays up until
     * the handler dismisses it or neither connection type applies.
     */
    private void printt() {
        if (printBack.getPrintdata().size() == 0)
            return;
        initProgressDialog("连接打印机");
        //首先找到默认打印机
        PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();
        // Bluetooth is used only when connecttype is 2 and the device id is non-blank; connecttype
        // 1 selects the network printer, and any other case just closes the progress dialog.
        if (printconnect != null && printconnect.getConnecttype() == 2 && printconnect.getDeviceid() != null && !printconnect.getDeviceid().trim().equals("")) {
            instanceBluePrint = BluePrint.getInstance();
            MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                public void run() {
                    Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
                    final int printercmd = printconfigstring.getPrintercmd();
                    final int printpaper = printconfigstring.getPrintpaper();
                    instanceBluePrint.regist(DeliverDetailActivity.this, printConfigList.getDefaultprinter().getPrintconnect().getDeviceid(), printercmd);
                    ArrayList<byte[]> printString = new ArrayList<>();
                    ArrayList<String> printdata = printBack.getPrintdata();
                    int size = printdata.size();
                    // With command type 5, paper 2 and more than one entry, every Base64 entry is
                    // decoded and the array is sent in one job. Otherwise only the current
                    // printSurce string is sent, which is the path the copy prompts in message 1
                    // rely on.
                    if (printercmd == 5 && printpaper == 2 && size > 1) {
                        for (int i = 0; i < size; i++) {
                            String text = printdata.get(i);
                            byte[] bytes = Base64.decode(text.getBytes(), Base64.DEFAULT);
                            printString.add(bytes);
                        }
                        instanceBluePrint.print(printString, mMyHandler);
                    } else {
                        instanceBluePrint.print(printSurce, mMyHandler);
                    }
                    isprint = true;
                }
            });
        } else if (printconnect != null && printconnect.getConnecttype() == 1) {
            pos();//连接网络打印机
        } else
            dismissProgressDialog();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Removes every pending callback and message, which also stops delayRunPrint polling and
        // any delayed prompts after the screen is gone.
        if (mMyHandler != null)
            mMyHandler.removeCallbacksAndMessages(null);
        if (pos != null) {
            try {
                // Close failures are swallowed, so teardown continues.
                pos.closeIOAndSocket();
            } catch (Exception e) {
            }
        }
        if (isprint) {
            isprint = false;
        }
    }

    /**
     * Reuses one Pos instance per screen. The blocking Open runs on the pool thread, and the
     * result is reported to the handler as message 0 after 200 ms.
     */
    private void pos() {
        if (pos == null)
            pos = Pos.newInstance();
        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
            public void run() {
                pos.Open(printConfigList.getDefaultprinter().getPrintconnect().getIpaddress(), 9100);
                Message message = new Message();
                // This true value is only a default: case 0 replaces it with pos.IFOpen whenever
                // pos exists.
                message.obj = true;
                message.what = 0;
                if (mMyHandler != null)
                    mMyHandler.sendMessageDelayed(message, 200);
            }
        });
    }

    /**
     * Runs on the main thread from message 0 once the socket is open. With command type 5 and
     * paper 2 the whole print-data array is sent; otherwise only the current copy is sent.
     */
    private void print() {
        if (pos != null) {
            Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
            int printercmd = printconfigstring.getPrintercmd();
            int printpaper = printconfigstring.getPrintpaper();
            if (printercmd == 5 && printpaper == 2) {
                pos.showPrintArray(printercmd, printBack.getPrintdata(), this, mMyHandler);
            } else
                pos.showPrint2(printercmd, printSurce, this, mMyHandler);
        }
    }

    /**
     * Fetches the order that this delivery came from, by originguid. It stores the fetched order
     * under phone + "order" and the current delivery under phone + "orderold", then opens the edit
     * screen in mode 1. A successful edit returns here with request code 3.
     */
    private void copychange() {

        final String originguid = inventoryDate.getOriginguid();
        ProgressSubscriber<GlobalResponse<GlobalResponse<InventoryDate>>> subscriber = new ProgressSubscriber<>
                (new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                    @Override
                    public void onNext(GlobalResponse<InventoryDate> response) {
                        if (response.code == 0) {
                            InventoryDate inventoryDateback = response.data;
                            ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDateback));
                            ToolFile.putString(phone + "orderold", ToolGson.getInstance().toJson(inventoryDate));
                            DeliverOrderActivity.start(DeliverDetailActivity.this, 1, guid);
                        } else {
                            String mess = ToolFile.getString(phone + "orderhost") + "LSOrder/orderCguid" + " 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(DeliverDetailActivity.this, response.code, response.message, mess, 79831);
                        }
                    }
                }, this, true, ToolFile.getString(phone + "orderhost") + "LSOrder/orderCguid");
        String cguid = ToolFile.getString(phone + "cguid");
        String g1 = "g1api";
        String g2 = "g2api";
        String url = "https://api3.example/";
        int mN;
        // mN is 1 when the url contains "g1api", 2 when it contains "g2api", and 3 otherwise. The
        // fixed url here contains neither, so mN is 3.
        if (url.indexOf(g1) == -1) {

            if (url.indexOf(g2) == -1) {

                mN = 3;
            } else {
                mN = 2;
            }
        } else {
            mN = 1;
        }

        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiServiceOrderInfo(ToolFile.getString(phone + "orderhost"))
                        .orderCguid(originguid, false, mN, cguid)
                        .map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>()),
                subscriber);


    }

    /**
     * Asks for confirmation, then cancels the delivery by guid. On success it returns RESULT_OK
     * with an empty intent and closes; on failure it shows the server message and stays open.
     */
    private void orderCancel(String title) {
        DialogShowCancle mDialogShow = new DialogShowCancle(this);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText(title)
                .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        RetrofitManager.getInstance().toSubscribe(
                                RetrofitManager.getInstance().getApiService(api2)
                                        .delivercancel(guid).
                                        map(new HttpResultFuncAll<GlobalResponse>()),
                                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                    @Override
                                    public void onNext(GlobalResponse response) {
                                        if (response.code == 0) {
                                            ToolAlert.showShortToast("撤销成功。");
                                            Intent intent = new Intent();
                                            setResult(RESULT_OK, intent);
                                            finish();
                                            overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                        } else {
                                            String mess = api2 + "order/delivercancel" + " 返回错误：" + response.message + "(" + response.code + ")";
                                            ToolDialog.dialogShow(DeliverDetailActivity.this, response.code, response.message, mess, 79831);
                                        }
                                    }
                                }, DeliverDetailActivity.this, true, api2 + "order/delivercancel"));
                    }
                }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        }).setmCancerImageClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        }).setshow(true);
        mDialogShow.show();
    }

    @Override
    public void resume() {
    }

    @Override
    public void doBusiness() {
        // The first load uses id 0, so the whole footer is filled, not only the remarks.
        orderInfo(0);
    }

    /**
     * id 2 redraws only the remarks from the new record; any other id runs source, which fills the
     * whole footer and then calls remark. In both cases the reply replaces inventoryDate.
     */
    private void orderInfo(final int id) {
        ProgressSubscriber<GlobalResponse<GlobalResponse<InventoryDate>>> progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
            @Override
            public void onNext(GlobalResponse<InventoryDate> response) {
                if (response.code == 0) {
                    inventoryDate = response.data;
                    if (id == 2) {
                        remark();
                    } else {
                        source();
                    }
                } else {
                    String mess = api2 + "order/deliverinfo" + " 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(DeliverDetailActivity.this, response.code, response.message, mess, 79831);
                }
            }
        }, this, true, api2 + "order/deliverinfo");

        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2)
                        .deliverinfo(guid)
                        .map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>()), progressSubscriber);
    }

    private void source() {

        // ordertime is preferred, and orderdate is used only when ordertime is null.
        if (inventoryDate.getOrdertime() == null)
            tv_date.setText(ToolString.getInstance().geTime3(inventoryDate.getOrderdate()));
        else
            tv_date.setText(ToolString.getInstance().geTime3(inventoryDate.getOrdertime()));

        ArrayList<InventoryDateDetail> details2 = inventoryDate.getDetails();
        lvShow.setVisibility(View.VISIBLE);
        adapter.updateListView(details2);
        // The footer shows the number of detail lines as the style count and the record's total
        // quantity as pieces. For example, 2 lines totalling 15 pieces read 共：2款 15件.
        int size = details2.size();
        tv_pack.setText("  共：" + size + "款" + "  " + inventoryDate.getTotalquantity() + "件" + "   ");


        tv_shop.setText(inventoryDate.getSname());

        String uname = ToolFile.getString(phone + "uname");
        // Falls back to the stored user name when the record has no salesperson.
        if (inventoryDate.getSalesname() != null) {
            tv_name.setText(inventoryDate.getSalesname());
        } else {
            tv_name.setText(uname);
        }
        remark();
    }

    /**
     * Clears and rebuilds every remark row, so repeated calls replace the rows instead of
     * appending. A null or empty remark list leaves the section empty.
     */
    private void remark() {
        List<OrderRemark> remarks = inventoryDate.getRemarks();
        ll_remark.removeAllViews();
        if (remarks != null && remarks.size() != 0) {
            for (OrderRemark orderRemark : remarks) {
                View view_item = LayoutInflater.from(this).inflate(R.layout.ll_root_remark_item, null);
                TextView tv_name = (TextView) view_item.findViewById(R.id.tv_name);
                TextView tv_time = (TextView) view_item.findViewById(R.id.tv_time);
                TextView tv_remark = (TextView) view_item.findViewById(R.id.tv_remark);
                ImageView iv_show = (ImageView) view_item.findViewById(R.id.iv_show);
                LinearLayout ll_iv = (LinearLayout) view_item.findViewById(R.id.ll_iv);

                tv_name.setText(orderRemark.getName());
                tv_time.setText(ToolString.getInstance().geTime2(orderRemark.getTime()));
                int remarktype = orderRemark.getRemarktype();
                String html = orderRemark.getRemark();
                // Type 0 is plain text shown in dark grey with the image row hidden. Types 1 and 2
                // hold an image URL, loaded at width 200 with no text. Type 3 holds JSON carrying
                // both text and an image. Any other type shows the raw remark as HTML and leaves
                // the image row as the layout defines it.
                switch (remarktype) {
                    case 0:
                        ll_iv.setVisibility(View.GONE);
                        html = "<font color=#383838 >" + orderRemark.getRemark() + "</font>";
                        break;
                    case 1:
                        ll_iv.setVisibility(View.VISIBLE);
                        html = "";
                        GlideManager.getInstance().setNormalImage(orderRemark.getRemark() + "?width=200", iv_show);
                        break;
                    case 2:
                        ll_iv.setVisibility(View.VISIBLE);
                        html = "";
                        GlideManager.getInstance().setNormalImage(orderRemark.getRemark() + "?width=200", iv_show);
                        break;
                    case 3:
                        ll_iv.setVisibility(View.VISIBLE);
                        String remark = orderRemark.getRemark();
                        RemarkBean re = ToolGson.getInstance().jsonToBean(remark, RemarkBean.class);
                        html = "" + re.getText();
                        GlideManager.getInstance().setNormalImage(re.getImage() + "?width=200", iv_show);

                        break;
                    default:
                        break;
                }
                tv_remark.setText(Html.fromHtml(html));


                ll_remark.addView(view_item);
                // The remark is stored on the view, so the shared listener reads it back from v
                // rather than from the loop variable.
                iv_show.setTag(orderRemark);
                iv_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderRemark orderRemark = (OrderRemark) v.getTag();
                        Log.e("------iv_show", ToolGson.getInstance().toJson(orderRemark));
                        int remarktype = orderRemark.getRemarktype();
                        // Type 3 opens the image from its JSON, and types other than 0 open the
                        // remark itself as the image URL.
                        if (remarktype == 3) {
                            String remark = orderRemark.getRemark();
                            RemarkBean re = ToolGson.getInstance().jsonToBean(remark, RemarkBean.class);
                            GoodsPicMaxActivity.start(DeliverDetailActivity.this, re.getImage(), "00000000-0000-0000-0000-000000000000");

                        } else if (remarktype != 0) {
                            GoodsPicMaxActivity.start(DeliverDetailActivity.this, orderRemark.getRemark(), "00000000-0000-0000-0000-000000000000");
                        }
                    }
                });
                view_item.setTag(orderRemark);
                // A long press copies the raw remark string (the URL or the JSON for image types)
                // and consumes the event.
                view_item.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View v) {
                        OrderRemark remark = (OrderRemark) v.getTag();
                        if (remark != null) {
                            ToolString.getInstance().CopyToClipboard(DeliverDetailActivity.this, remark.getRemark());
                            ToolAlert.showShortToast("备注信息复制成功");
                            return true;
                        }
                        return false;
                    }
                });


            }
        }
    }


    /**
     * Sequences printing on the main thread. Message 0 is the socket result, 60 shows a printer
     * message and schedules 1, 1 ends a copy and may prompt for the next, 13 ends config polling,
     * and 100 reopens the menu.
     */
    private class MyHandler extends Handler {
        public void handleMessage(Message msg) {
            if (msg != null) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case 60:
                        dismissProgressDialog();
                        final String text = (String) msg.obj;
                        // The printer's text is shown, and message 1 follows 500 ms later to close
                        // the dialog and continue the copy sequence.
                        mDialogShow = ToolDialog.dialogShow(DeliverDetailActivity.this, text);
                        if (mMyHandler != null)
                            mMyHandler.sendEmptyMessageDelayed(1, 500);
                        break;
                    case 0:
                        boolean open;
                        open = (boolean) msg.obj;
                        if (pos != null) {
                            // The live socket state decides whether to print, and the flag in the
                            // message is used only when pos is null.
                            open = pos.IFOpen;
                        }
                        if (open)
                            print();
                        else {
                            dismissProgressDialog();
                            try {
                                if (pos != null)
                                    pos.closeIOAndSocket();
                            } catch (Exception e) {
                            }
                            ToolDialog.dialogShow(DeliverDetailActivity.this, "打印机连接失败");
                        }
                        break;
                    // Example with sizePrint 3: after copy 1, ordernum becomes 2 and the prompt
                    // offers copy 2 from entry 1. The same happens for copy 3 from entry 2. After
                    // that, ordernum becomes 4, exceeds 3, and 103 is posted. If the user declines
                    // a prompt, the sequence simply stops.
                    case 1:
                        dismissProgressDialog();
                        if (mDialogShow != null) {
                            mDialogShow.dismiss();
                        }
                        if (printBack != null) {
                            ordernum++;
                            if (sizePrint > 1 && !isFinishing() && ordernum <= sizePrint) {
                                DialogShowCancle mDialogShow = new DialogShowCancle(DeliverDetailActivity.this);
                                mDialogShow.setCanceledOnTouchOutside(true);
                                mDialogShow.setTitleText("是否打印第" + ordernum + "份？", "确定", "取消")
                                        .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                            @Override
                                            public void onClick(DialogShowCancle customDialog) {
                                                customDialog.dismiss();
                                                // ordernum is 1-based, so the copy it names is entry
                                                // ordernum - 1.
                                                printSurce = printBack.getPrintdata().get(ordernum - 1);
                                                printt();
                                            }
                                        })
                                        .setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                            @Override
                                            public void onClick(DialogShowCancle customDialog) {
                                                customDialog.dismiss();
                                            }
                                        });
                                mDialogShow.show();
                            } else {
                                mMyHandler.sendEmptyMessageDelayed(103, 500);
                            }
                        } else {
                            mMyHandler.sendEmptyMessageDelayed(103, 500);
                        }

                        break;
                    case 13:
                        print2();

                        break;
                    case 100:
                        showOrder();
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void dispatchMessage(Message msg) {
            if (msg != null) {
                super.dispatchMessage(msg);
                int what = msg.what;
                Log.e("-------------------", msg.what + "============" + msg.obj);
                switch (what) {
                    //菜单点击
                    case 70:
                        if (msg.obj != null) {
                            int num = (int) msg.obj;
                            code(num);
                        }
                        break;
                    default:
                        break;
                }

            }
        }

    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public int setMenuResId() {
        return 0;
    }


    @Override
    public void onViewPicClick(ImageView v, int groupPosition) {
        // Guards against taps on a group index past the adapter's current data. Items with an
        // empty or null picture URL are ignored.
        if (groupPosition < adapter.getT().size()) {
            InventoryDateDetail stockDetail = (InventoryDateDetail) adapter.getT().get(groupPosition);
            String url = stockDetail.getPicurl();
            if (url != null && url.length() != 0)
                GoodsPicMaxActivity.start(this, url, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A successful edit passes the new oguid back to this screen's caller with
                // RESULT_OK and closes this screen, since the record shown here is stale.
                case 3:
                    ToolAlert.showShortToast("单据修改成功。");
                    String oguid = data.getStringExtra("oguid");

                    Intent intent = new Intent();
                    intent.putExtra("oguid", oguid);
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                    break;
                case 4://备注回传
                    // Reloads the record after a remark is added, and redraws only the remark
                    // rows.
                    orderInfo(2);
                    break;

            }

        }
    }
}
