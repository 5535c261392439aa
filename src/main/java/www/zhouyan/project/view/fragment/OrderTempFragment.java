/*
 * Shows a checklist of goods loaded once from local storage, and lets the user preview label
 * images or print labels for the checked items. Preview (lbPrint3) and print (print2) both walk
 * inventoryDateDetailsPrint one server request at a time, using the shared index positon and
 * calling themselves again from each response. Preview saves the collected base64 images and opens
 * a picture screen. Print gathers the returned print data and sends it over Bluetooth or a network
 * socket, with MyHandler bringing results back to the UI thread. A layout listener hides the
 * bottom bar while the soft keyboard is up.
 */
package www.zhouyan.project.view.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.OrderTempRecycleAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseFragmentV4;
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
import www.zhouyan.project.view.activity.GoodsPicMaxActivity;
import www.zhouyan.project.view.activity.GoodsTempPicActivity;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.LBPrintBack;
import www.zhouyan.project.view.modle.LBPrintPost;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

public class OrderTempFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener,OrderTempRecycleAdapter.IOnItemClickListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_include)
    TextView tvInclude;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_show)
    RecyclerView rl_show;
    @BindView(R.id.ll_requst_yl)
    TextView llRequstYl;
    @BindView(R.id.ll_requst_blue)
    TextView llRequstBlue;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Created in initView and nulled in destory, which is why every post and send through it is
     * null-checked.
     */
    private MyHandler mMyHandler = null;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0;//软件盘弹起后所占高度阀值
    private InventoryDate inventoryDate;
    private OrderTempRecycleAdapter adapter;
    @Override
    public void initView(View view) {
        super.initView(view);
        tvCenter.setText("标签打印");
        tvSave.setText("全选");
        mMyHandler = new MyHandler();
        // The inherited mHandler is set to null here; this screen's messages go through
        // mMyHandler.
        mHandler = null;
        // The saved order is read, and then its key is overwritten with an empty string. The data
        // is therefore used once, and a later open only sees an order saved after this one.
        String s = ToolFile.getString(phone + "order");
        inventoryDate = ToolGson.getInstance().jsonToBean(s, InventoryDate.class);
        ToolFile.putString(phone + "order","");
        ArrayList<InventoryDateDetail> inventoryDateDetails = new ArrayList<>();
        // The adapter starts with an empty list and is filled below only when the stored JSON
        // parsed into an object.
        adapter = new OrderTempRecycleAdapter(R.layout.item_ordertemp, inventoryDateDetails,this);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_show.setLayoutManager(linearLayoutManager);
        rl_show.setHasFixedSize(true);
        rl_show.setNestedScrollingEnabled(false);
        rl_show.setAdapter(adapter);
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // Example: with a 1920 px display keyHeight is 640, so the root's bottom edge must move by
        // more than 640 px to count as the keyboard opening or closing.
        keyHeight = screenHeight / 3;//阀值设置为屏幕高度的1/3
        // The bottom bar's original layout size is captured so that onLayoutChange can restore it
        // after the keyboard closes.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        ll_root.addOnLayoutChangeListener(this);
        if (inventoryDate!=null) {
            adapter.setNewData(inventoryDate.getDetails());
        }
    }
    @Override
    public int bindLayout() {
        return R.layout.fragment_ordertemp;
    }
    public static OrderTempFragment newInstance() {
        return new OrderTempFragment();
    }
    /**
     * Only back is reported as handled; a back press going down leaves the screen.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }

    /**
     * Runs on the thread that created it in initView. What 0 is sent by printt after opening the
     * socket, and 13 by delayRunPrint once the printer config is ready. 1 and 60 may come from the
     * printer helpers that are handed this handler; they close the progress dialog, and 60 also
     * shows its string.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) return;
            Log.e("--------------", msg.what + "=========");
            switch (msg.what) {
                case 0:
                    // printt always sends true, but when pos exists its IFOpen flag replaces that
                    // value, so the socket's real state decides between printing and the failure
                    // dialog.
                    boolean IFOpen = (boolean) msg.obj;
                    if (pos != null)
                        IFOpen = pos.IFOpen;
                    if (IFOpen) {//如果连接成功
                        print();
                    } else {
                        if (activity != null)
                            activity.dismissProgressDialog();
                        // Exceptions from closing the socket are swallowed, so the failure dialog
                        // is still shown.
                        try {
                            if (pos != null)
                                pos.closeIOAndSocket();
                        } catch (Exception e) {
                        }
                        ToolDialog.dialogShow(activity,  "打印机连接失败");
                    }
                    break;
                case 1:
                    if (activity != null)
                        activity.dismissProgressDialog();
                    break;
                case 13:
                    print2();
                    break;
                case 60:
                    String mess = (String) msg.obj;
                    if (activity != null)
                        activity.dismissProgressDialog();
                    ToolDialog.dialogShow(activity, mess);
                    break;
            }
        }
    }

    /**
     * 返回了打印内容
     */
    private PrintBack printBack;
    private ArrayList<String> printBackArrayList;
    private BluePrint instanceBluePrint;
    private int height, width;
    private PrintConfigList printConfigList;
    /**
     * 打印
     */
    private void print() {
        // Reached only on the network path after a successful open. The default printer's
        // printercmd is passed to pos together with the collected print data and the handler.
        if (pos != null) {
            Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
            int printercmd = printconfigstring.getPrintercmd();
            pos.showPrintArray(printercmd, printBackArrayList, activity, mMyHandler);
        }
    }
    @Override
    public void destory() {
        if (mMyHandler != null) {
            // Drops pending delayRunPrint posts and messages so none of them run after teardown.
            // The later null checks on mMyHandler then stop any further posts.
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }
    }

    private Pos pos;

    /**
     * Clears pos, then finishes the hosting activity with the back transition animation.
     */
    private void back() {
        if (pos != null) {
            pos = null;
        }
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    @OnClick({R.id.ll_back, R.id.tv_save, R.id.ll_requst_yl, R.id.ll_requst_blue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                back();
                break;
            // Preview collects the checked rows, resets positon and pics, and starts the lbPrint3
            // chain under a progress dialog. With nothing checked it only shows a toast.
            case R.id.ll_requst_yl:
                pics = new ArrayList<>();
                List<InventoryDateDetail> data = adapter.getData();
                int size = data.size();
                inventoryDateDetailsPrint = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    if (data.get(i).isIscheck()) {
                        inventoryDateDetailsPrint.add(data.get(i));
                    }
                }
                int size1 = inventoryDateDetailsPrint.size();
                if (size1!=0){
                    positon=0;
                    pics = new ArrayList<>();
                    activity.initProgressDialog("数据加载中");
                    lbPrint3();
                }else {
                    ToolAlert.showShortToast("暂无数量,无法预览标签");
                }
                break;
            case R.id.tv_save:
                String s = tvSave.getText().toString();
                List<InventoryDateDetail> data1 = adapter.getData();
                int size2 = data1.size();
                // Sets every row to the state the button text offers, then swaps the text so the
                // next tap does the reverse. For example, a tap while it reads "全选" checks all
                // rows and changes it to "全不选".
                if (s.equals("全选")){
                    tvSave.setText("全不选");
                    for (int j=0 ;j<size2;j++){
                        data1.get(j).setIscheck(true);
                    }
                }else {
                    tvSave.setText("全选");
                    for (int j=0 ;j<size2;j++){
                        data1.get(j).setIscheck(false);
                    }
                }
                // Passing the same list back to setNewData redraws the rows with their new check
                // state.
                adapter.setNewData(data1);
                break;
            // Print selects the checked rows the same way, but goes through printtemp, which
            // checks ispay and the stored printer config before print2 runs.
            case R.id.ll_requst_blue:
                List<InventoryDateDetail> data2 = adapter.getData();
                int size3 = data2.size();
                inventoryDateDetailsPrint = new ArrayList<>();
                for (int k = 0; k < size3; k++) {
                    if (data2.get(k).isIscheck()) {
                        inventoryDateDetailsPrint.add(data2.get(k));
                    }
                }
                int size4 = inventoryDateDetailsPrint.size();
                if (size4!=0){
                    positon=0;
                    printtemp();
                }else {
                    ToolAlert.showShortToast("暂无选择商品,无法打印标签");
                }
                break;
        }
    }
    /**
     * When ispay is false only a notice is shown and nothing prints. printBackArrayList is created
     * once and cleared at the start of each run.
     */
    private void printtemp() {
        if (!ispay) {
            DialogShow mDialogShow = new DialogShow(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000").setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShow customDialog) {
                    customDialog.dismiss();
                }
            });
            mDialogShow.show();
        } else {
            activity.initProgressDialog("数据加载中...");
            if (printBackArrayList == null) {
                printBackArrayList = new ArrayList<>();
            } else {
                printBackArrayList.clear();
            }
            // With no stored printer config, a ToolPrintIp is created and delayRunPrint polls it
            // every 500 ms until it is complete, after which message 13 starts print2. When a
            // config is already stored, print2 runs at once.
            if (ToolFile.getString(phone + "PrintConfigList", "").equals("")) {
                toolPrintIp = new ToolPrintIp(activity, phone);
                if (mMyHandler != null) {
                    mMyHandler.postDelayed(delayRunPrint, 500);
                }
            } else {
                print2();
            }
        }
    }

    /**
     * Each call handles inventoryDateDetailsPrint at positon, and the success callback increments
     * positon and calls lbPrint3 again. Once positon reaches the list size, the images are saved
     * and the picture screen opens. Example: with two checked items, requests go out for 0 and
     * then 1, and the call with positon 2 finishes. A non-zero response code ends the chain with
     * an error dialog. The printer config is reloaded from storage on every call, falling back to
     * an empty one.
     */
    private void lbPrint3() {
        String s = ToolFile.getString(phone + "PrintConfigList", "");
        printConfigList = ToolGson.getInstance().jsonToBean(s, PrintConfigList.class);
        if (printConfigList == null)
            printConfigList = new PrintConfigList();
        int size1 = inventoryDateDetailsPrint.size();
        if (positon < size1) {
            InventoryDateDetail inventoryDateDetail = inventoryDateDetailsPrint.get(positon);
            String pguid = inventoryDateDetail.getPguid();
            int typeid = ToolFile.getInt(phone + "typeid", 1);
            LBPrintPost lbPrintPost = new LBPrintPost();
            lbPrintPost.setPguid(pguid);
            lbPrintPost.setPrintsource(3);
            lbPrintPost.setTypeid( typeid);
            ArrayList<LBPrintPost.ColorSize> colorsizes = new ArrayList<>();
            ArrayList<InventoryItemData> colorsizes1 = inventoryDateDetail.getColorsizes();
            int colorsizessize = colorsizes1.size();
            // Each color/size pair of the item goes into the request with a count of 1.
            for (int i = 0; i < colorsizessize; i++) {
                InventoryItemData inventoryItemDataTemp = colorsizes1.get(i);
                long quantity = inventoryItemDataTemp.getQuantity();
                LBPrintPost.ColorSize colorSize = new LBPrintPost.ColorSize(inventoryItemDataTemp.getSizename(), inventoryItemDataTemp.getColorname(), 1);
                colorsizes.add(colorSize);
            }
            lbPrintPost.setColorsizes( colorsizes);
            List<String> printers = new ArrayList<>();
            List<PrintersBean> printers1 = printConfigList.getPrinters();
            if (printers1 == null)
                printers1 = new ArrayList<>();
            // Printer ids are sent as strings. With no printers list in the config, an empty list
            // is sent.
            for (PrintersBean printersBean : printers1) {
                printers.add(printersBean.getId() + "");
            }
            lbPrintPost.setPrinters( printers);
            RetrofitManager.getInstance().toSubscribe(
                    (RetrofitManager.getInstance()
                            .getApiService(api2)
                            .LBPrint3(lbPrintPost))
                            .map(new HttpResultFuncAll<GlobalResponse<String>>()),
                    new ProgressSubscriber<GlobalResponse<String>>(
                            new SubscriberOnNextListener<GlobalResponse<String>>() {
                                @Override
                                public void onNext(GlobalResponse<String> response) {
                                    if (response.code == 0) {
                                        String data = response.data;
                                        if (data != null) {
                                            LBPrintBack lbPrintBack = ToolGson.getInstance().jsonToBean(data, LBPrintBack.class);
                                            ArrayList<LBPrintBack.Printinfo> printinfos = lbPrintBack.getPrintinfos();
                                            if (printinfos == null)
                                                printinfos = new ArrayList<>();
                                            int size = printinfos.size();
                                            // Each image is added count times, so a count of 3
                                            // adds the same base64 string three times and a count
                                            // of 0 adds none.
                                            for (int i = 0; i < size; i++) {
                                                LBPrintBack.Printinfo printinfo = printinfos.get(i);
                                                int count = printinfo.getCount();
                                                for (int j = 0; j < count; j++) {
                                                    pics.add(printinfo.getBmpbase64());
                                                }
                                            }
                                            positon++;
                                            lbPrint3();
                                        } else {
                                            // A null data field still advances to the next item,
                                            // so an empty result does not stop the chain.
                                            positon++;
                                            lbPrint3();
                                        }
                                    } else {
                                        if (activity != null && activity != null)
                                            activity.dismissProgressDialog();
                                        String mess = (api2 + "Print_V3/LBPrint" + " 返回错误：" + response.message + "(" + response.code + ")");
                                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                    }
                                }
                            }, null, false, api2 + "Print_V3/LBPrint"));
        } else {
            if (activity != null && activity != null)
                activity.dismissProgressDialog();
            // The images are stored as JSON under the key "pics" before the picture screen opens.
            ToolFile.putString("pics",ToolGson.getInstance().toJson(pics));
            GoodsTempPicActivity.start(getActivity(),null, 1);
        }
    }

    /**
     * The connection is chosen from the default printer's printconnect. connecttype 2 with a
     * non-blank deviceid uses Bluetooth, and connecttype 1 with a non-blank ipaddress opens a
     * socket. Any other case only closes the progress dialog. Both printer paths do their work on
     * the app's cached thread pool.
     */
    private void printt() {
        PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();
        if (printconnect != null && printconnect.getConnecttype() == 2 && printconnect.getDeviceid() != null && !printconnect.getDeviceid().trim().equals("")) {//连接蓝牙打印机
            instanceBluePrint = BluePrint.getInstance();
            MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {//耗时操作，使用线程池维护
                @Override
                public void run() {
                    Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
                    int printercmd = printconfigstring.getPrintercmd();
                    PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();
                    // On the pool thread the Bluetooth device is registered, and each base64
                    // string is decoded with flag 0 (Base64.DEFAULT) into bytes, in list order.
                    // The list is then sent with mMyHandler. isprint becomes true only after print
                    // returns.
                    instanceBluePrint.regist(activity, printconnect.getDeviceid(), printercmd);
                    ArrayList<byte[]> printString = new ArrayList<>();
                    int size = printBackArrayList.size();
                    for (int i = 0; i < size; i++) {
                        String text = printBackArrayList.get(i);
                        byte[] decoded = Base64.decode(text.getBytes(), 0);
                        printString.add(decoded);
                    }
                    instanceBluePrint.print(printString, mMyHandler);
                    isprint = true;
                }
            });
        } else if (printconnect != null && printconnect.getConnecttype() == 1 && printconnect.getIpaddress() != null && printconnect.getIpaddress().trim().length() != 0) {//连接网络打印机
            // pos is created lazily and reused across later prints.
            if (pos == null)
                pos = Pos.newInstance();
            MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {//耗时操作，使用线程池维护
                @Override
                public void run() {
                    // After Open returns, a what-0 message carrying true is posted 200 ms later.
                    // The handler then reads pos.IFOpen to choose between printing and the failure
                    // dialog.
                    pos.Open(printConfigList.getDefaultprinter().getPrintconnect().getIpaddress(), 9100);
                    Message message = new Message();
                    message.obj = true;
                    message.what = 0;
                    if (mMyHandler != null)
                        mMyHandler.sendMessageDelayed(message, 200);
                }
            });
        }else {
            if (activity != null)
                activity.dismissProgressDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isprint, set by the Bluetooth thread, is reset to false when the view is destroyed.
        if (isprint) {
            isprint=false;
        }
    }

    /**
     * Same item-by-item chain as lbPrint3, but it collects print data and then starts the printer.
     * When the stored config has no default printer, only the progress dialog is closed.
     */
    private void print2() {
        String s = ToolFile.getString(phone + "PrintConfigList", "");
        printConfigList = ToolGson.getInstance().jsonToBean(s, PrintConfigList.class);
        if (printConfigList == null)
            printConfigList = new PrintConfigList();
        DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
        if (defaultprinter != null) {
            int size1 = inventoryDateDetailsPrint.size();
            if (positon < size1) {
                InventoryDateDetail inventoryDateDetail = inventoryDateDetailsPrint.get(positon);
                String pguid = inventoryDateDetail.getPguid();
                int typeid = ToolFile.getInt(phone + "typeid", 1);
                LBPrintPost lbPrintPost = new LBPrintPost();
                lbPrintPost.setPguid(pguid);
                lbPrintPost.setPrintsource(1);
                lbPrintPost.setTypeid( typeid);
                ArrayList<LBPrintPost.ColorSize> colorsizes = new ArrayList<>();
                int size = inventoryDateDetailsPrint.get(positon).getColorsizes().size();
                for (int i = 0; i < size; i++) {
                    InventoryItemData inventoryItemDataTemp = inventoryDateDetailsPrint.get(positon).getColorsizes().get(i);
                    long quantity = inventoryItemDataTemp.getQuantity();
                    String sizename = inventoryItemDataTemp.getSizename();
                    String colorname = inventoryItemDataTemp.getColorname();
                    // Negative quantities are sent as their absolute value: -2 becomes 2, and 0
                    // stays 0.
                    if (quantity < 0) {
                        quantity = 0 - quantity;
                    }
                    LBPrintPost.ColorSize colorSize = new LBPrintPost.ColorSize(sizename, colorname, quantity);
                    colorsizes.add(colorSize);
                }
                lbPrintPost.setColorsizes( colorsizes);
                List<String> printers = new ArrayList<>();
                List<PrintersBean> printers1 = printConfigList.getPrinters();
                if (printers1 == null)
                    printers1 = new ArrayList<>();
                for (PrintersBean printersBean : printers1) {
                    printers.add(printersBean.getId() + "");
                }
                lbPrintPost.setPrinters( printers);
                RetrofitManager.getInstance().toSubscribe(
                        (RetrofitManager.getInstance()
                                .getApiService(api2)
                                .LBPrint1(lbPrintPost))
                                .map(new HttpResultFuncAll<GlobalResponse<PrintBack>>()),
                        new ProgressSubscriber<GlobalResponse<PrintBack>>(
                                new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
                                    @Override
                                    public void onNext(GlobalResponse<PrintBack> response) {
                                        if (response.code == 0) {
                                            printBack = response.data;
                                            if (printBack == null) {
                                                positon++;
                                                print2();
                                            } else {
                                                // Only the first printdata entry is kept for each
                                                // item. A null result or an empty printdata list
                                                // advances without adding anything.
                                                if (printBack.getPrintdata().size() == 0) {
                                                    positon++;
                                                    print2();
                                                } else {
                                                    printBackArrayList.add(printBack.getPrintdata().get(0));
                                                    positon++;
                                                    print2();
                                                }
                                            }
                                        } else {
                                            if (activity != null)
                                                activity.dismissProgressDialog();
                                            String mess = (api2 + "Print_V3/LBPrint" + " 返回错误：" + response.message + "(" + response.code + ")");
                                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                        }
                                    }
                                }, null, false, api2 + "Print_V3/LBPrint"));
            } else {
                // After the last item, if nothing was collected or printercmd is 1, only the
                // progress dialog is closed. Any other printercmd goes on to printt.
                if (printBackArrayList.size() == 0) {
                    if (activity != null)
                        activity.dismissProgressDialog();
                } else {
                    int printercmd = defaultprinter.getPrinterset().getPrintercmd();
                    if (printercmd != 1) {
                        printt();
                    } else {
                        if (activity != null)
                            activity.dismissProgressDialog();
                    }
                }
            }
        } else {
            if (activity != null)
                activity.dismissProgressDialog();
        }
    }

    /**
     * Polls toolPrintIp every 500 ms on mMyHandler. Once it is complete, any pending copy is
     * removed before message 13 is sent, so print2 starts once. Polling stops silently when
     * mMyHandler has been nulled.
     */
    private Runnable delayRunPrint = new Runnable() {
        @Override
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
    private ToolPrintIp toolPrintIp;
    /**
     * Index into inventoryDateDetailsPrint shared by the lbPrint3 and print2 chains. Each click
     * resets it to 0 before its chain starts.
     */
    private int positon = 0;
    boolean isprint = false;
    private ArrayList<String> pics = null;
    private ArrayList<InventoryDateDetail> inventoryDateDetailsPrint = null;
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Example: with keyHeight 640, a bottom that drops from 1800 to 1000 (800 px) collapses
        // the bar to height 0, and a rise of 800 px restores the saved width and height. Layouts
        // with a zero old or new bottom, as on the first pass, are ignored.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {//软件盘弹起
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }
    /**
     * item.getPosition is used as the index into the adapter's list. That row's check is flipped
     * and the list is redrawn.
     */
    @Override
    public void onNewsItemClick(View v, InventoryDateDetail item) {
        List<InventoryDateDetail> data = adapter.getData();
        InventoryDateDetail details = data.get(item.getPosition());
        details.setIscheck(!details.isIscheck());
        adapter.setNewData(data);
    }

    /**
     * The full-size picture opens only when picurl is non-null and non-empty.
     */
    @Override
    public void onViewPicClick(View v, InventoryDateDetail item) {
        String url = item.getPicurl();
        if (url != null && url.length() != 0) {
            GoodsPicMaxActivity.start(activity, url, null);
        }
    }
}
