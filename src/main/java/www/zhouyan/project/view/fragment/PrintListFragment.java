/*
 * Shows a fixed two-column grid of printer types, lets the user configure the tapped one, uploads
 * the resulting UserPrinterGet through UserPrinterSet and then closes the screen. Tapping an item
 * opens either a code entry dialog (command 1) or a PrintListDialog whose save, test and Bluetooth
 * buttons edit userPrinterGetSave; camera scans and Bluetooth picks come back through
 * onActivityResult after a permission check. For paper type 2, the test path first runs a UDP
 * broadcast discovery on Conts.LISENT_PORT: a background thread reads replies, records the printer
 * kind in net and may broadcast a configuration packet, and a check 4 seconds later uploads and
 * tests anyway if no reply arrived. All UI steps funnel through mMyHandler by message code (0
 * connection result, 60 print message, 1 and 20 finish, 2 upload), and destory clears it so late
 * callbacks and delayed steps are dropped.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.PrintListAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.Conts;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ByteUtil;
import www.zhouyan.project.utils.IpUtils;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.activity.BlueListActivity;
import www.zhouyan.project.view.activity.GoodsAddSufaceViewActivity;
import www.zhouyan.project.view.activity.PrintFeaturesAcivity;
import www.zhouyan.project.view.modle.OrderPrint;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrinterInf;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.modle.UserPrintIPGet;
import www.zhouyan.project.view.modle.UserPrinterGet;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.KeyboardViewDialog;
import www.zhouyan.project.widget.popmenu.PrintListDialog;
import www.zhouyan.project.widget.recycler.SpaceItemDecoration;

/**
 * The adapter reports taps through onNewsItemClick with the tapped catalog entry; one
 * UserPrinterGet is shared across the dialogs, the handler and every network call.
 */
public class PrintListFragment extends BaseFragmentV4 implements PrintListAdapter.IOnItemClickListener {
    private PrintListAdapter adapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;

    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    /**
     * Kept while open so onActivityResult can write a Bluetooth pick (request code 1) into its
     * settings; it stays null for command 1 items.
     */
    private PrintListDialog printListDialog = null;
    /**
     * Settings being edited: seeded from the "type" argument in initView, replaced by the dialog's
     * object on save or test, and uploaded unchanged by message 2 and searchNetTest.
     */
    private UserPrinterGet userPrinterGetSave = null;
    boolean isprint = false;
    /**
     * Result of the Test call; print() reads the first print data entry from it, so test() must
     * succeed before message 0 leads to printing.
     */
    PrintBack printBack = null;
    /**
     * Central dispatcher: Pos printing, dialog buttons and the delayed search steps report here by
     * message code, so every step that touches views runs in one place.
     */
    private Handler mMyHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.e("-----mMyHandler-", msg.what + "===============");
            switch (msg.what) {
                case 0:
                    // msg.obj must hold a Boolean, since it is unboxed before pos is checked;
                    // whenever pos exists, its IFOpen flag overrides the message value.
                    boolean open = (boolean) msg.obj;
                    if (pos != null) {
                        open = pos.IFOpen;
                    }
                    if (open) {
                        print();
                    } else {
                        if (activity != null) {
                            activity.dismissProgressDialog();
                        }
                        // Closing is best effort; any failure is ignored so the failure dialog
                        // still shows.
                        try {
                            if (pos != null) {
                                pos.closeIOAndSocket();
                            }
                        } catch (Exception e) {
                        }
                        ToolDialog.dialogShow(activity, "打印机连接失败");
                    }
                    break;
                case 60:
                    if (activity != null) {
                        activity.dismissProgressDialog();
                    }
                    String show = (String) msg.obj;
                    ToolDialog.dialogShow(activity, show);
                    // Any other message text goes on to save the binding through message 2; only
                    // the exact text "打印中断" stops there and leaves the screen open.
                    if (mMyHandler != null && !show.equals("打印中断")) {
                        mMyHandler.sendEmptyMessage(2);
                    }
                    break;
                case 1:
                    if (activity != null) {
                        activity.dismissProgressDialog();
                    }
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
                case 2:
                    // Discovery stops first, so the receive thread cannot start sendData or
                    // testprint while the upload runs.
                    stopUDPSocket();
                    /***设备绑定PrinterIp*/
                    RetrofitManager.getInstance().toSubscribe(
                            RetrofitManager.getInstance().getApiService(api2)
                                    .UserPrinterSet(userPrinterGetSave)
                                    .map(new HttpResultFuncAll<GlobalResponse>()),
                            new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                                @Override
                                public void onNext(GlobalResponse response) {
                                    if (response.code == 0) {
                                        // The cache under phone + "UserPrinterGet" is refreshed
                                        // only if it already held a parsable value: an empty entry
                                        // is written back empty, while a parsed one is replaced by
                                        // userPrinterGetSave.
                                        String ss = ToolFile.getString(phone + "UserPrinterGet", "");
                                        UserPrinterGet userPrinterGet = null;
                                        if (ss.equals("")) {
                                            userPrinterGet = null;
                                        } else {
                                            userPrinterGet = ToolGson.getInstance().jsonToBean(ss, UserPrinterGet.class);
                                        }
                                        if (userPrinterGet != null) {
                                            ToolFile.putString(phone + "UserPrinterGet", ToolGson.getInstance().toJson(userPrinterGetSave));
                                        } else {
                                            ToolFile.putString(phone + "UserPrinterGet", "");
                                        }
                                        // Finishing goes through the handler, so destory removing
                                        // pending messages cancels it if the fragment is torn down
                                        // first.
                                        mMyHandler.sendEmptyMessageDelayed(20, 200);
                                    } else {
                                        // On a nonzero code the screen stays open and the server
                                        // message, code and endpoint are shown; 79831 is passed to
                                        // ToolDialog unchanged.
                                        String edetail = api2 + "company/UserPrintSet_V1 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                        ToolDialog.dialogShow(activity, response.code, response.message, edetail, 79831);
                                    }
                                }
                            }, activity, true, api2 + "company/UserPrintSet_V1"));

                    break;
                case 20:
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * Removes every pending message and posted runnable, including the 4-second search checks and
     * the delayed finish, before nulling the handler; callbacks that check mMyHandler for null
     * then skip their step.
     */
    @Override
    public void destory() {
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }
        if (adapter != null) {
            adapter.setNewData(null);
        }
        adapter = null;
    }

    /**
     * Callers must attach arguments themselves, because initView reads the "type" entry from
     * getArguments().
     */
    public static PrintListFragment newInstance() {
        PrintListFragment fragment = new PrintListFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_printlist;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Creates Pos up front so the handler and print() can use it before any search runs.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "打印机列表");
        tvSave.setVisibility(View.GONE);
        pos = Pos.newInstance();
        tv_right_btn2.setVisibility(View.VISIBLE);
        userPrinterGetSave = (UserPrinterGet) getArguments().getSerializable("type");
        // A missing "type" argument yields an empty UserPrinterGet, so the dialogs and setters
        // below always receive an object.
        if (userPrinterGetSave == null) {
            userPrinterGetSave = new UserPrinterGet();
        }
        // The list starts empty; doBusiness fills it with the fixed catalog.
        ArrayList<UserPrintIPGet> arrayList = new ArrayList<>();
        adapter = new PrintListAdapter(R.layout.gv_printlist_item, arrayList, this);
        // Two columns; auto-measure and disabled nested scrolling let the list size itself and
        // scroll with its parent instead of on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(gridLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
        SpaceItemDecoration decor = new SpaceItemDecoration(4, 4);
        rl_list.addItemDecoration(decor);

    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        // Fixed printer catalog: each entry has a type, display name, size label and a
        // printconfigstring whose printercmd and printpaper steer onNewsItemClick (command 1 opens
        // code entry, paper 2 runs UDP discovery during a test).
        String str = "[{\"printertype\":\"0\",\"printertypename\":\"远程打印\",\"size\":\"\",\"printconfigstring\":{\"printercmd\":1,\"printpaper\":0,\"paperwidth\":0,\"iscloud\":false,\"isbigfont\":false}},{\"printertype\":\"1\",\"printertypename\":\"热敏票单\",\"size\":\"(80mm)\",\"printconfigstring\":{\"printercmd\":5,\"printpaper\":2,\"paperwidth\":0,\"iscloud\":false,\"isbigfont\":false}},{\"printertype\":\"2\",\"printertypename\":\"三联单\",\"size\":\"(针式打印机)\",\"printconfigstring\":{\"printercmd\":6,\"printpaper\":4,\"paperwidth\":980,\"iscloud\":false,\"isbigfont\":false}},{\"printertype\":\"5\",\"printertypename\":\"便携式(带电池)\",\"size\":\"(110mm)\",\"printconfigstring\":{\"printercmd\":4,\"printpaper\":3,\"paperwidth\":832,\"iscloud\":false,\"isbigfont\":false}},{\"printertype\":\"6\",\"printertypename\":\"热敏两用(A款)\",\"size\":\"(110mm)\",\"printconfigstring\":{\"printercmd\":7,\"printpaper\":3,\"paperwidth\":820,\"iscloud\":false,\"isbigfont\":true}},{\"printertype\":\"7\",\"printertypename\":\"热敏两用(B款)\",\"size\":\"(57mm)\",\"printconfigstring\":{\"printercmd\":3,\"printpaper\":1,\"paperwidth\":54,\"iscloud\":false,\"isbigfont\":false}},{\"printertype\":\"8\",\"printertypename\":\"热敏两用(C款)\",\"size\":\"(80mm)\",\"printconfigstring\":{\"printercmd\":3,\"printpaper\":2,\"paperwidth\":80,\"iscloud\":false,\"isbigfont\":false}},{\"printertype\":\"9\",\"printertypename\":\"热敏两用(E款)\",\"size\":\"(110mm)\",\"printconfigstring\":{\"printercmd\":3,\"printpaper\":3,\"paperwidth\":100,\"iscloud\":false,\"isbigfont\":false}},{\"printertype\":\"10\",\"printertypename\":\"热敏两用(F款云)\",\"size\":\"(110mm)\",\"printconfigstring\":{\"printercmd\":7,\"printpaper\":3,\"paperwidth\":820,\"iscloud\":true,\"isbigfont\":true}},{\"printertype\":\"14\",\"printertypename\":\"热敏两用小字体(F款云)\",\"size\":\"(110mm)\",\"printconfigstring\":{\"printercmd\":7,\"printpaper\":3,\"paperwidth\":820,\"iscloud\":true,\"isbigfont\":false}},{\"printertype\":\"13\",\"printertypename\":\"热转印(G款)\",\"size\":\"(110mm)\",\"printconfigstring\":{\"printercmd\":2,\"printpaper\":3,\"paperwidth\":844,\"iscloud\":false,\"isbigfont\":false}},{\"printertype\":\"4\",\"printertypename\":\"吊牌、洗水唛\",\"size\":\"(110mm)\",\"printconfigstring\":{\"printercmd\":2,\"printpaper\":3,\"paperwidth\":844,\"iscloud\":false,\"isbigfont\":true}},{\"printertype\":\"11\",\"printertypename\":\"热敏票单A\",\"size\":\"(110mm)\",\"printconfigstring\":{\"printercmd\":5,\"printpaper\":3,\"paperwidth\":0,\"iscloud\":false,\"isbigfont\":false}},{\"printertype\":\"15\",\"printertypename\":\"三联单小\",\"size\":\"(针式打印机)\",\"printconfigstring\":{\"printercmd\":6,\"printpaper\":5,\"paperwidth\":490,\"iscloud\":false,\"isbigfont\":false}},{\"printertype\":\"16\",\"printertypename\":\"三联单小(190)\",\"size\":\"(针式打印机)\",\"printconfigstring\":{\"printercmd\":6,\"printpaper\":6,\"paperwidth\":665,\"iscloud\":false,\"isbigfont\":false}},{\"printertype\":\"17\",\"printertypename\":\"便携式(带电池)\",\"size\":\"(80mm)\",\"printconfigstring\":{\"printercmd\":4,\"printpaper\":2,\"paperwidth\":844,\"iscloud\":false,\"isbigfont\":false}},{\"printertype\":\"18\",\"printertypename\":\"三联单(三等分)\",\"size\":\"(针式打印机)\",\"printconfigstring\":{\"printercmd\":6,\"printpaper\":7,\"paperwidth\":665,\"iscloud\":false,\"isbigfont\":false}},{\"printertype\":\"19\",\"printertypename\":\"热敏打印机\",\"size\":\"(57mm)\",\"printconfigstring\":{\"printercmd\":5,\"printpaper\":1,\"paperwidth\":0,\"iscloud\":false,\"isbigfont\":false}}]";
        // The JSON order is the display order; for example type 14 sits before type 13, so
        // reordering the string reorders the grid.
        ArrayList<UserPrintIPGet> data = ToolGson.getInstance().jsonToList(str, UserPrintIPGet.class);
        adapter.setNewData(data);
    }

    /**
     * Filled from the first 34-byte discovery reply; getConfigData reads its MAC, so it must be
     * set before sendData runs.
     */
    private PrinterInf printerInf = null;

    /**
     * Asks the server to run a test print for every printer id in the cached PrintConfigList, then
     * either closes the screen or waits for a connection.
     */
    private void test() {
        // When ispay is false, only an expiry dialog is shown, and dismissing it closes the screen
        // through message 1.
        if (!ispay) {
            final DialogShow mDialogShow = new DialogShow(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000")
                    .setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShow customDialog) {
                            customDialog.dismiss();
                            if (mMyHandler != null) {
                                mMyHandler.sendEmptyMessage(1);
                            }

                        }
                    });
            mDialogShow.show();
        } else {
            // Builds the key from the stored sp_user_name value, held in a local that hides the
            // phone used by the upload callbacks.
            String phone = ToolFile.getString("sp_user_name");
            String ss = ToolFile.getString(phone + "PrintConfigList", "");
            PrintConfigList printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);
            // A missing or unparsable cache yields an empty config, so the request goes out with
            // an empty printer list.
            if (printConfigList == null) {
                printConfigList = new PrintConfigList();
            }
            List<String> printers = new ArrayList<>();
            List<PrintersBean> printersBeen = printConfigList.getPrinters();
            if (printersBeen == null) {
                printersBeen = new ArrayList<>();
            }
            for (PrintersBean printersBean : printersBeen
                    ) {
                // Ids are sent as strings; for example ids 3 and 7 become ["3", "7"].
                printers.add((printersBean.getId()) + "");
            }
            OrderPrint orderPrint = new OrderPrint();
            orderPrint.setPrintsource("1");
            orderPrint.setPrinters(printers);
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                    .Test(orderPrint)
                    .map(new HttpResultFuncAll<GlobalResponse<PrintBack>>()), new ProgressSubscriber<GlobalResponse<PrintBack>>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
                @Override
                public void onNext(GlobalResponse<PrintBack> response) {
                    if (response.code == 0) {
                        PrintBack printBack = response.data;
                        PrintListFragment.this.printBack = printBack;
                        // A successful response with no data closes the screen through message 1.
                        if (PrintListFragment.this.printBack == null) {
                            if (mMyHandler != null) {
                                mMyHandler.sendEmptyMessage(1);
                            }
                        } else {
                            Log.e("------", ToolGson.getInstance().toJson(userPrinterGetSave));
                            Printconfigstring printconfigstring = userPrinterGetSave.getPrintconfig();
                            int printercmd = printconfigstring.getPrintercmd();
                            printconfigstring.getPrintpaper();
                            // For command 1 nothing is printed locally and the screen closes; any
                            // other command shows a progress dialog and connects: a network printer
                            // opens pos and reports through message 0, a Bluetooth printer prints
                            // the first entry and the screen closes 8 seconds later through message 1.
                            if (printercmd != 1) {
                                activity.initProgressDialog("连接打印机");
                                if (userPrinterGetSave.getDszconnecttype() == 0) {
                                    MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                                        public void run() {
                                            pos.Open(userPrinterGetSave.getIpaddress(), 9100);
                                            Message message = new Message();
                                            message.obj = true;
                                            message.what = 0;
                                            if (mMyHandler != null) {
                                                mMyHandler.sendMessageDelayed(message, 200);
                                            }
                                        }
                                    });
                                } else if (userPrinterGetSave.getDeviceid() != null && !userPrinterGetSave.getDeviceid().trim().equals("")) {
                                    instanceBluePrint = BluePrint.getInstance();
                                    MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                                        public void run() {
                                            instanceBluePrint.regist(activity, userPrinterGetSave.getDeviceid(), printercmd);
                                            instanceBluePrint.print(printBack.getPrintdata().get(0), mMyHandler);
                                            isprint = true;
                                            if (mMyHandler != null) {
                                                mMyHandler.sendEmptyMessageDelayed(1, 8000);
                                            }
                                        }
                                    });
                                }
                            } else {
                                if (mMyHandler != null) {
                                    mMyHandler.sendEmptyMessage(1);
                                }
                            }
                        }
                    } else {
                        String edetail = api2 + "print_v4/Test 返回错误：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, edetail, 79831);
                    }
                }
            }, activity, true, api2 + "print_v4/Test"));
        }
    }


    /**
     * Stops discovery so the receive thread and socket do not outlive the view; stopUDPSocket also
     * resets isfirst for the next search.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isprint) {
            isprint = false;
        }
        stopUDPSocket();
    }

    /**
     * Sends the first print data entry of the Test result to Pos with the saved command and hands
     * it mMyHandler for status; any exception, such as from a null printBack or an empty list, is
     * only logged.
     */
    private void print() {
        try {
            if (pos != null) {
                Printconfigstring printconfigstring = userPrinterGetSave.getPrintconfig();
                int printercmd = printconfigstring.getPrintercmd();
                pos.showPrint2(printercmd, printBack.getPrintdata().get(0), activity, mMyHandler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_right_btn2)
    public void OnViewMoreClicked() {
        // Opens the printer features screen; the view binder wires this to tv_right_btn2.
        PrintFeaturesAcivity.start(this);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        activity.finish();
    }

    /**
     * Routes by the tapped entry: command 1 asks for a code, type 0 uploads at once, and
     * everything else opens PrintListDialog with save, test and search actions.
     */
    @Override
    public void onNewsItemClick(View v, UserPrintIPGet userPrintIPGet) {
        if (userPrinterGetSave == null) {
            userPrinterGetSave = new UserPrinterGet();
        }
        Printconfigstring printconfigstring = userPrintIPGet.getPrintconfigstring();
        int printercmd = printconfigstring.getPrintercmd();
        printconfigstring.getPrintpaper();
        if (printercmd == 1) {
            // Pre-fills the current ipaddress, or an empty string when none is set.
            keyboardViewDialog = new KeyboardViewDialog(activity,
                    userPrinterGetSave.getIpaddress() == null ? "" : userPrinterGetSave.getIpaddress(),
                    "输入打印机底部二维码下方数字");
            keyboardViewDialog.setCanceledOnTouchOutside(true);
            keyboardViewDialog.setTitleText("扫码/输入");
            keyboardViewDialog.setShow("扫码");
            keyboardViewDialog.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(KeyboardViewDialog customDialog) {
                    // The entered code becomes ipaddress and is uploaded immediately through
                    // message 2; the dialog field is then dropped.
                    customDialog.dismiss();
                    String etRemark = customDialog.getText();
                    userPrinterGetSave.setIpaddress(etRemark);
                    if (mMyHandler != null) {
                        mMyHandler.sendEmptyMessage(2);
                    }
                    keyboardViewDialog = null;
                }
            }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(KeyboardViewDialog customDialog) {
                    customDialog.dismiss();
                    keyboardViewDialog = null;
                }
            }).setOkClickListener2(new KeyboardViewDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(KeyboardViewDialog customDialog) {
                    customDialog.dismiss();
                    // permissionrtpe records the pending action so onRequestPermissionsResult can
                    // call camera() again once access is granted.
                    permissionrtpe = 1;
                    camera();
                    keyboardViewDialog = null;
                }
            }).setTop(true, true, 3, false);
            keyboardViewDialog.show();
        } else if (userPrintIPGet.getPrintertype() == 0) {
                if (mMyHandler != null) {
                    mMyHandler.sendEmptyMessage(2);
                }
        } else {
            // The dialog receives userPrinterGetSave, and its callbacks take back
            // getUserPrinterGet(), so the edited settings replace the fragment's copy.
            printListDialog = new PrintListDialog(getActivity(), userPrinterGetSave);
            printListDialog.setCanceledOnTouchOutside(true);
            printListDialog.setSaveClickRemarkListener(new PrintListDialog.OnPrintListDialogClickListener() {

                @Override
                public void onClick(PrintListDialog customDialog) {
                    userPrinterGetSave = customDialog.getUserPrinterGet();
                    customDialog.dismiss();
                    // Connection type 0 keeps only the IP address, while any other type keeps only
                    // the Bluetooth name and device id, so an uploaded record never carries both.
                    if (userPrinterGetSave.getDszconnecttype() == 0) {
                        userPrinterGetSave.setPrintername("");
                        userPrinterGetSave.setDeviceid("");
                    } else {
                        userPrinterGetSave.setIpaddress("");
                    }
                    if (mMyHandler != null) {
                        mMyHandler.sendEmptyMessage(2);
                    }
                }
            }).
                    setTestClickRemarkListener(new PrintListDialog.OnPrintListDialogClickListener() {
                        @Override
                        public void onClick(PrintListDialog customDialog) {
                            userPrinterGetSave = customDialog.getUserPrinterGet();
                            customDialog.dismiss();
                            if (userPrinterGetSave.getDszconnecttype() == 0) {
                                userPrinterGetSave.setPrintername("");
                                userPrinterGetSave.setDeviceid("");
                                Log.e("--------1-net", net + "");
                                // Only paper type 2 runs UDP discovery first; every other paper
                                // uploads and tests directly.
                                if (userPrintIPGet.getPrintconfigstring().getPrintpaper() == 2) {
                                    searchNet();
                                } else {
                                    searchNetTest();
                                }
                            } else {
                                userPrinterGetSave.setIpaddress("");
                                searchNetTest();
                            }
                        }
                    }).
                    setSearchClickRemarkListener(new PrintListDialog.OnPrintListDialogClickListener() {
                        @Override
                        public void onClick(PrintListDialog customDialog) {
                            // Marks Bluetooth as the pending action so a granted permission
                            // request resumes the search.
                            permissionrtpe = 2;
                            bluetoothsearch();
                        }
                    }).show();
        }
    }

    /**
     * Uploads the current settings, refreshes the cached copy the same way message 2 does, and
     * then calls test() instead of closing the screen.
     */
    private void searchNetTest() {
        Log.e("---------net", net + "");
        // Recreates Pos when absent so a later print() has an instance to use.
        if (pos == null) {
            pos = Pos.newInstance();
        }
        if (pos != null) {

            if (userPrinterGetSave != null) {
            /***设备绑定PrinterIp*/
                RetrofitManager.getInstance().toSubscribe(
                        RetrofitManager.getInstance().getApiService(api2)
                                .UserPrinterSet(userPrinterGetSave)
                                .map(new HttpResultFuncAll<GlobalResponse>()),
                        new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                if (response.code == 0) {
                                    String ss = ToolFile.getString(phone + "UserPrinterGet", "");
                                    UserPrinterGet userPrinterGet = null;
                                    if (ss.equals("")) {
                                        userPrinterGet = null;
                                    } else {
                                        userPrinterGet = ToolGson.getInstance().jsonToBean(ss, UserPrinterGet.class);
                                    }
                                    if (userPrinterGet != null) {
                                        ToolFile.putString(phone + "UserPrinterGet", ToolGson.getInstance().toJson(userPrinterGetSave));
                                    } else {
                                        ToolFile.putString(phone + "UserPrinterGet", "");
                                    }

                                    test();
                                } else {
                                    String edetail = api2 + "company/UserPrintSet_V1 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, edetail, 79831);
                                }
                            }
                        }, activity, true, api2 + "company/UserPrintSet_V1"));

            } else {
                // Reached only when no settings object exists; nothing is uploaded.
                ToolDialog.dialogShow(activity, "请选择一个打印机");
            }
        }
    }

    private String ipAddress;
    /**
     * Octet strings of this device's own IP, filled by searchNet and read by getIpByte and
     * getMaskByte; they must be set before getConfigData runs.
     */
    private String[] IpData = new String[4];

    /**
     * Starts UDP discovery: splits the device IP into octets, opens the shared socket, starts the
     * receive thread and broadcasts the FIND text, then schedules the 4-second fallback.
     */
    private void searchNet() {
        net = 0;
        ipAddress = IpUtils.getInstance().getIPAddress(getActivity());
        ipAddress = ipAddress.replace(".", "\\");
        IpData = ipAddress.split("[^\\d]+");
        Log.e("------", ipAddress + "===" + ToolGson.getInstance().toJson(IpData));
        // Discovery starts only when exactly four octets were found; otherwise only the delayed
        // fallback below runs.
        if (IpData != null && IpData.length == 4) {
            try {
                String netport = ToolFile.getString(phone + "netport", "9100");
                if (netport.equals("")) {
                    netport = "9100";
                }
                Integer.parseInt(netport);
                // The socket and packet persist across calls and are recreated only after
                // stopUDPSocket has cleared them; if binding fails with SocketException, discovery
                // is shut down.
                if (client == null) {
                    // The port is shared with a printer on this same machine, where the search address may point.
                    client = new DatagramSocket(null);
                    client.setReuseAddress(true);
                    client.bind(new InetSocketAddress(Conts.LISENT_PORT));
                }
                if (receivePacket == null) {
                    receivePacket = new DatagramPacket(receiveByte, receiveByte.length);
                }
                startSocketThread();
            } catch (SocketException e) {
                e.printStackTrace();
                stopUDPSocket();
            }
        }
        //查找是WIFI打印机还是网络打印机
        mMyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("--------2-net", net + "");
                if (net == 0) {
                    searchNetTest();
                }
            }
        }, 4000);
    }

    /**
     * Called from the receive thread after a 33-byte reply; posting through mMyHandler and then
     * runOnUiThread puts searchNetTest on the UI thread 4 seconds later.
     */
    private void testprint() {
        mMyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("--------3-net", net + "");
                        searchNetTest();
                    }
                });

            }
        }, 4000);
    }

    /**
     * Bound to Conts.LISENT_PORT and used both to broadcast and to receive replies; only
     * stopUDPSocket closes it.
     */
    private DatagramSocket client;
    /**
     * 35 bytes, enough for the 33- and 34-byte replies the loop tells apart; a longer datagram is
     * truncated to this size.
     */
    private byte[] receiveByte = new byte[35];
    private DatagramPacket receivePacket;
    private Thread clientThread;
    private InetAddress ip;
    /**
     * Loop flag of the receive thread; set by startSocketThread and cleared by stopUDPSocket.
     */
    private boolean isThreadRunning = false;
    private Pos pos;
    private BluePrint instanceBluePrint;
    private KeyboardViewDialog keyboardViewDialog;

    /**
     * Closing the socket makes a blocked receive throw, so the thread runs its cleanup and returns
     * even when it is waiting for data; it is safe to call repeatedly because every step checks or
     * resets its own state.
     */
    public void stopUDPSocket() {
        Log.e("============", "stopUDPSocket ");
        isThreadRunning = false;
        if (clientThread != null) {
            clientThread.interrupt();
        }
        if (client != null) {
            client.close();
            client = null;
        }
        isfirst = false;
        receivePacket = null;
    }

    /**
     * Ensures the configuration packet is sent only once per discovery run.
     */
    private boolean isfirst = false;
    //0代表无返回网络异常，1：WIFI打印机  2：网络打印机
    private int net = 0;

    /**
     * 启动接受数据的线程，开启之后不停的监听是否有设备发送数据过来
     */
    private void startSocketThread() {
        // Set before the thread starts so the loop does not exit immediately.
        isThreadRunning = true;
        clientThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isThreadRunning) {
                    DatagramSocket socket = client;
                    DatagramPacket packet = receivePacket;
                    if (socket != null && packet != null) {
                        try {
                            // Blocks until a datagram arrives; an IOException, including the one
                            // from closing the socket, stops discovery and ends the thread.
                            socket.receive(packet);
                        } catch (IOException e) {
                            stopUDPSocket();
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Rechecked because the 33-byte branch or a concurrent stop may null
                    // receivePacket during this pass.
                    if (receivePacket != null) {
                        String result = new String(receivePacket.getData(), receivePacket.getOffset(),
                                receivePacket.getLength());
                        Log.e("-------", receivePacket.getLength() + "======");
                        // The socket listens on the same port it broadcasts to, so its own FIND
                        // text can come back and is skipped.
                        if (!result.equals("XP0001FIND")) {
                            // A 34-byte reply means net 1: only the first is parsed and answered
                            // with a configuration packet; a 33-byte reply means net 2, which
                            // stops discovery and schedules testprint; other lengths are ignored.
                            if (receivePacket.getLength() == 34) {
                                if (!isfirst) {
                                    isfirst = true;
                                    net = 1;
                                    printerInf = convetData(receivePacket.getData());
                                    sendData();
                                }
                            } else if (receivePacket.getLength() == 33) {
                                net = 2;
                                stopUDPSocket();
                                testprint();
                            }

                        }
                        if (receivePacket != null) {
                            // receive() shrinks the packet length to the last datagram, so it is
                            // reset to the full buffer or a later, longer reply would be cut
                            // short.
                            receivePacket.setLength(receiveByte.length);
                        }
                    }
                }
            }
        });
        clientThread.start();
        // Broadcast goes out after the thread starts, so the listener is already running when
        // replies arrive.
        send();
    }

    private byte[] getConfigData() {
        byte[] sendData = ByteUtil.byteMerger(("XP0001SAVE".getBytes()), printerInf.getMacByte());
        sendData = ByteUtil.byteMerger(sendData, new byte[]{0x22, 0x00});
        sendData = ByteUtil.byteMerger(sendData, getIpByte());
        sendData = ByteUtil.byteMerger(sendData, getYmByte());
        sendData = ByteUtil.byteMerger(sendData, getMaskByte());
        // The port is the netport setting, missing or empty meaning 9100, as searchNet reads it.
        String netport = ToolFile.getString(phone + "netport", "9100");
        if (netport.equals("")) {
            netport = "9100";
        }
        byte[] byte2 = new byte[]{ByteUtil.intToByte(Integer.parseInt(netport))};
        sendData = ByteUtil.byteMerger(sendData, byte2);
        return ByteUtil.byteMerger(sendData, getDhcpByte(false)); //静态ip
    }

    /**
     * Returns 23 followed by 1 when check is true, or by 0 when false; getConfigData always passes
     * false.
     */
    private byte[] getDhcpByte(boolean check) {
        byte[] dhcpByte = new byte[2];
        if (check) {
            dhcpByte[0] = ByteUtil.intToByte(23);
            dhcpByte[1] = ByteUtil.intToByte(1);
        } else {
            dhcpByte[0] = ByteUtil.intToByte(23);
            dhcpByte[1] = ByteUtil.intToByte(0);
        }
        return dhcpByte;
    }

    /**
     * 本机网段的 .1 地址
     */
    private byte[] getMaskByte() {
        // Takes the first three octets from IpData and 1 as the last; for example octets
        // "10","0","0","5" give the bytes for 10, 0, 0, 1.
        byte[] maskByte = new byte[]{ByteUtil.getbyte("" + IpData[0]),
                ByteUtil.getbyte("" + IpData[1]),
                ByteUtil.getbyte("" + IpData[2]),
                ByteUtil.getbyte("1")
        };
        return maskByte;
    }

    /**
     * 由Ip 字符串转换成2位的hex
     */
    private byte[] getIpByte() {
        // Copies all four octets of this device's IP, each decimal string becoming one byte
        // through ByteUtil.getbyte.
        byte[] ipNew = new byte[]{ByteUtil.getbyte("" + IpData[0]),
                ByteUtil.getbyte("" + IpData[1]),
                ByteUtil.getbyte("" + IpData[2]),
                ByteUtil.getbyte("" + IpData[3])
        };
        return ipNew;
    }

    /**
     * FFFFFF00
     */
    private byte[] getYmByte() {
        // Fixed bytes for 255, 255, 255 and 0, independent of the device's own network.
        byte[] ymByte = new byte[]{ByteUtil.getbyte("255"),
                ByteUtil.getbyte("255"),
                ByteUtil.getbyte("255"),
                ByteUtil.getbyte("0")
        };
        return ymByte;
    }

    /**
     * 发送数据包
     */
    private void sendData() {
        try {
            // The search address is a setting (printer_search_host); a failure is only logged,
            // and ip keeps its previous value.
            ip = InetAddress.getByName(MyApplication.getInstance().getString(R.string.printer_search_host));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("sendData", "ip error");
        }
        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                byte[] data = getConfigData();
                DatagramPacket packet = new DatagramPacket(data,
                        data.length, ip, Conts.LISENT_PORT);
                try {
                    client.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 广播查找设备
     */
    private void send() {
        // Delayed 100 ms on llBack's view so the receive loop is already waiting; if llBack has
        // been unbound, no broadcast is sent.
        if (llBack != null) {
            llBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendMessage("XP0001FIND");
                }
            }, 100);
        }
    }

    /**
     * Uses message.length() as the byte count, so only single-byte characters, such as the ASCII
     * "XP0001FIND", are sent whole; it does nothing when the socket is closed.
     */
    public void sendMessage(final String message) {
        // 单开线程发送数据
        if (client != null) {
            MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        InetAddress targetAddress = InetAddress
                                .getByName(MyApplication.getInstance().getString(R.string.printer_search_host));
                        DatagramPacket packet = new DatagramPacket(
                                message.getBytes(), message.length(),
                                targetAddress, Conts.LISENT_PORT);
                        if (client != null) {
                            client.send(packet);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Slices fields from a 34-byte reply by fixed offset: MAC at 11 (6 bytes), then 4-byte groups
     * at 19, 23 and 27, and one byte at 33, the last byte of such a reply.
     */
    private PrinterInf convetData(byte[] data) {
        PrinterInf p = new PrinterInf();
        String mac = ByteUtil.toHexString(ByteUtil.subBytes(data, 11, 6));
        p.setMacStr(mac);
        p.setMacByte(ByteUtil.subBytes(data, 11, 6));
        p.setIpByte(ByteUtil.subBytes(data, 19, 4));
        p.setYmByte(ByteUtil.subBytes(data, 23, 4));
        p.setMaskByte(ByteUtil.subBytes(data, 27, 4));
        p.setDHCPByet(ByteUtil.subBytes(data, 33, 1));
        return p;
    }

    /**
     * Pending action for a permission grant: 1 resumes camera(), 2 resumes bluetoothsearch(), and
     * 0 does nothing.
     */
    private int permissionrtpe = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 123 are handled.
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            int num = -1;
            // Finds the first denied entry; for example CAMERA denied gives num 0 and a dialog
            // naming that permission.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    num = i;
                    break;
                }
            }
            if (num != -1) {
                String permission = permissions[num];
                ToolDialog.dialogShow(activity, "' " + PermissionMUtil.permisstionName(permission) + " '  权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                return;
            }
            // Reached when everything was granted, or when the result arrays are empty; the
            // resumed action checks its permissions again.
            switch (permissionrtpe) {
                case 1:
                    camera();
                    break;
                case 2:
                    bluetoothsearch();
                    break;
            }
        }
    }

    private void bluetoothsearch() {
        // All three permissions are required; missing any one makes it request all three together.
        boolean bLocation = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        if (bWrite && bPhone && bLocation) {
            BlueListActivity.start(this);
        } else {
            PermissionMUtil.requestMPermission(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION});
        }
    }

    private void camera() {
        // Opens the scanner only with camera access, passing 2 to its start method; otherwise it
        // requests CAMERA, and a grant returns through onRequestPermissionsResult.
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bCamera) {
            GoodsAddSufaceViewActivity.start(this, 2);
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data or without RESULT_OK are ignored.
        if (data != null) {
            if (resultCode == BaseActivity.RESULT_OK) {
                switch (requestCode) {
                    case 1:
                        // Request code 1 carries a Bluetooth name and deviceid, which are written
                        // into the open dialog's settings and shown there, not uploaded yet.
                        if (printListDialog != null) {
                            String name = data.getStringExtra("name");
                            String deviceid = data.getStringExtra("deviceid");
                            UserPrinterGet userPrinterGet = printListDialog.getUserPrinterGet();
                            userPrinterGet.setPrintername(name);
                            userPrinterGet.setDeviceid(deviceid);
                            printListDialog.setUserPrinterGet(userPrinterGet);
                        }
                        break;
                    case 2:
                        // Request code 2 carries a scanned "no", which becomes ipaddress and is
                        // uploaded immediately through message 2.
                        String no = data.getStringExtra("no");
                        userPrinterGetSave.setIpaddress(no);
                        if (mMyHandler != null) {
                            mMyHandler.sendEmptyMessage(2);
                        }
                        break;
                }
            }
        }
    }
}
