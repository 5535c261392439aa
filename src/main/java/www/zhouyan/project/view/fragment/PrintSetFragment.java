/*
 * Lets the user create or edit one printer configuration, held in defaultprinterBean, and then
 * save, test or delete it through the server API. initView either builds a default configuration
 * or loads one by the "id" argument. Clicks open pickers whose results come back through
 * onActivityResult; they are written into the bean and show() redraws the connection label. Saving
 * and test printing run as mMyHandler messages plus Retrofit calls, and a test print opens a
 * Bluetooth or TCP link on a pool thread. For network printers, a UDP broadcast exchange on
 * Conts.LISENT_PORT finds a device and sends it address settings; stopUDPSocket must run before
 * leaving so the receive thread ends.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ConstantManager;
import www.zhouyan.project.manager.Conts;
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
import www.zhouyan.project.view.activity.BoxWifiActivity;
import www.zhouyan.project.view.activity.GoodsAddSufaceViewActivity;
import www.zhouyan.project.view.activity.PrintSelectActivity;
import www.zhouyan.project.view.activity.UserShopActivity;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.OrderPrint;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.PrinterInf;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.InputRemarkDialog;
import www.zhouyan.project.widget.popmenu.PrintListNewDialog;

/**
 * Screen state lives in plain fields shared by the main thread, pool threads and the UDP receive
 * thread; results return to the UI through mMyHandler.
 */
public class PrintSetFragment extends BaseFragmentV4 {


    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_printpaper)
    TextView tvPrintpaper;
    /**
     * Index into ConstantManager.PAPERS for the chosen paper; it mirrors printerset's paper after
     * a load or a picker result.
     */
    private int printpaper;
    /**
     * Index into ConstantManager.CMDS; in a picker result, value 1 selects connection type 4, and
     * in a test it skips any local connection.
     */
    private int printercmd;
    private DefaultprinterBean defaultprinterBean;
    @BindView(R.id.tv_printercmd)
    TextView tv_printercmd;
    @BindView(R.id.tv_printtpe)
    TextView tvPrinttpe;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_del)
    TextView tv_del;

    /**
     * Locally cached list read in initView; it falls back to an empty instance when nothing is
     * stored or parsing yields null.
     */
    private PrintConfigList printConfigList = null;
    /**
     * Server id of the configuration being edited; -1 means a new one.
     */
    private int id = 0;
    @BindView(R.id.tv_printmode)
    TextView tv_printmode;
    @BindView(R.id.tv_ip)
    TextView tv_ip;

    /**
     * Connection dialog opened by onNewsItemClick. Request results 1 and 2 write into its bean
     * rather than defaultprinterBean, so they take effect only when its save listener copies the
     * bean back.
     */
    private PrintListNewDialog printListDialog = null;
    /**
     * Bluetooth helper, set only when a test prints over Bluetooth.
     */
    private BluePrint instanceBluePrint;


    @Override
    public int bindLayout() {
        return R.layout.fragment_print_set;
    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }

    public static PrintSetFragment newInstance() {
        PrintSetFragment fragment = new PrintSetFragment();
        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // The cache key is the phone field followed by "PrintConfigList"; an empty string means
        // nothing was stored.
        String ss = ToolFile.getString(phone + "PrintConfigList", "");
        if (ss.equals("")) {
            printConfigList = null;
        } else {
            printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);
        }
        if (printConfigList == null) {
            printConfigList = new PrintConfigList();
        }


        // A missing argument defaults to -1, which selects a fresh default configuration instead
        // of a server fetch.
        id = getArguments().getInt("id", -1);
        if (id != -1) {
            PrintConfigInfo();
        } else {
            initdata();
        }
        // Shows this device's own address; searchNet also falls back to it when the stored printer
        // address does not split into four numbers.
        String ipAddress = IpUtils.getInstance().getIPAddress(getActivity());
        tv_ip.setText("" + ipAddress);
    }


    /**
     * Builds a new configuration of type 3 named "other printer", with empty settings and
     * connection. It then copies the paper and command indexes out of the empty settings so the
     * fields match the bean. onViewClicked calls it again whenever the bean is still null, e.g.
     * before the server fetch returns.
     */
    private void initdata() {
        defaultprinterBean = new DefaultprinterBean();
        defaultprinterBean.setPrintconfigtype(3);
        DefaultprinterBean.PrinterinfoBean printerinfoBean = new DefaultprinterBean.PrinterinfoBean();

        printerinfoBean.setPrintername("其他打印机");

        defaultprinterBean.setPrinterinfo(printerinfoBean);
        defaultprinterBean.setPrinterset(new Printconfigstring());
        defaultprinterBean.setPrintconnect(new PrintconnectBean());
        printpaper = defaultprinterBean.getPrinterset().getPrintpaper();
        printercmd = defaultprinterBean.getPrinterset().getPrintercmd();
    }


    @Override
    public void doBusiness() {
        super.doBusiness();
    }


    /**
     * Loads the configuration with this id from the server. On code 0 it replaces the bean,
     * refreshes the paper, command, mode, name and connection labels, and shows the delete button
     * only for configuration type 3. Other codes open an error dialog carrying the endpoint,
     * message and code.
     */
    private void PrintConfigInfo() {
        RetrofitManager.getInstance().toSubscribe(
                ((RetrofitManager.getInstance().getApiService(api2).PrintConfigInfo(id))
                        .map(new HttpResultFuncAll<GlobalResponse<DefaultprinterBean>>()))
                , new ProgressSubscriber<GlobalResponse<DefaultprinterBean>>(new SubscriberOnNextListener<GlobalResponse<DefaultprinterBean>>() {
                    @Override
                    public void onNext(GlobalResponse<DefaultprinterBean> response) {
                        if (response.code == 0) {

                            defaultprinterBean = response.data;
                            printpaper = defaultprinterBean.getPrinterset().getPrintpaper();
                            printercmd = defaultprinterBean.getPrinterset().getPrintercmd();


                            PrintconnectBean printconnectBean = defaultprinterBean.getPrintconnect();
                            show(printconnectBean);


                            tv_name.setText(defaultprinterBean.getPrinterinfo().getPrintername());

                            int printmode1 = defaultprinterBean.getPrinterinfo().getPrintmode();

                            // Print mode 1 shows item number, 2 shows colour, and any other value
                            // shows size.
                            tv_printmode.setText(printmode1 == 1 ? "货号" : (printmode1 == 2 ? "颜色" : "尺码"));

                            // printpaper and printercmd must be valid indexes into PAPERS and
                            // CMDS.
                            tvPrintpaper.setText(ConstantManager.PAPERS[printpaper]);
                            tv_printercmd.setText(ConstantManager.CMDS[printercmd]);


                            if (defaultprinterBean.getPrintconfigtype() == 3) {
                                tv_del.setVisibility(View.VISIBLE);
                            } else {
                                tv_del.setVisibility(View.GONE);
                            }


                        } else {
                            String mess = api2 + "company/PrintConfigInfo 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, false, api2 + "company/PrintConfigInfo"));
    }

    /**
     * Writes the connection summary by type: 2 is Bluetooth with the Android printer name, 1 is
     * network with the IP, 3 is cloud with the device address, 4 is remote printing, and 5 is
     * cloud box with the device address. Null texts become empty. Any other type, or a null
     * connection, leaves the label unchanged.
     */
    private void show(PrintconnectBean printconnectBean) {
        if (printconnectBean != null) {
            int connecttype = printconnectBean.getConnecttype();
            Log.e("-------", connecttype + "===");
            if (connecttype == 2) {
                tvPrinttpe.setText("蓝牙-" + (printconnectBean.getAndroidprintername() == null ? "" : printconnectBean.getAndroidprintername()));
            } else if (connecttype == 1) {
                tvPrinttpe.setText("网络-" + (printconnectBean.getIpaddress() == null ? "" : printconnectBean.getIpaddress()));
            } else if (connecttype == 3) {
                tvPrinttpe.setText("云-" + (printconnectBean.getDeviceaddress() == null ? "" : printconnectBean.getDeviceaddress()));
            } else if (connecttype == 4) {

                tvPrinttpe.setText("远程打印");
            }else if(connecttype==5){

                tvPrinttpe.setText("云盒子-" + (printconnectBean.getDeviceaddress() == null ? "" : printconnectBean.getDeviceaddress()));
            }
        }
    }

    @Override
    public void destory() {

    }

    //按下键盘上返回按钮
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getActivity() != null) {
                getActivity().finish();
            }

        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Deletes this configuration id on the server and finishes the activity on code 0; otherwise
     * it shows the error dialog.
     */
    private void del() {
        RetrofitManager.getInstance().toSubscribe(
                ((RetrofitManager.getInstance().getApiService(api2).PrintConfigDelete(id))
                        .map(new HttpResultFuncAll<GlobalResponse>()))
                , new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code == 0) {
                            getActivity().finish();

                        } else {
                            String mess = api2 + "company/PrintConfigDelete 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, false, api2 + "company/PrintConfigDelete"));
    }


    @OnClick({R.id.ll_back, R.id.tv_del, R.id.tv_name, R.id.tv_save, R.id.tv_printpaper, R.id.tv_printercmd, R.id.tv_printtpe, R.id.tv_printmode, R.id.tv_settig, R.id.tv_save_test})
    public void onViewClicked(View view) {


        if (defaultprinterBean == null) {
            initdata();
        }

        switch (view.getId()) {
            case R.id.ll_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_del:
                del();
                break;
            case R.id.tv_name:
                InputRemarkDialog mInputRemarkDialog = new InputRemarkDialog(activity, tv_name.getText().toString());
                mInputRemarkDialog.setCanceledOnTouchOutside(true);
                mInputRemarkDialog.setTitleText("请输入名称 ");
                mInputRemarkDialog.setOkClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(InputRemarkDialog customDialog) {
                                customDialog.dismiss();
                                String str = customDialog.getEt_dialog_remark().getText().toString().trim();

                                if (TextUtils.isEmpty(str)) {
                                    ToolDialog.dialogShow(activity, "输入客户类别名称不能为空");
                                } else {
                                    DefaultprinterBean.PrinterinfoBean printerinfoBean = defaultprinterBean.getPrinterinfo();
                                    printerinfoBean.setPrintername(str);
                                    defaultprinterBean.setPrinterinfo(printerinfoBean);

                                    tv_name.setText(str);

                                }
                            }
                        }).setCancerClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(InputRemarkDialog customDialog) {
                        customDialog.dismiss();

                    }
                });
                mInputRemarkDialog.show();

                break;
            case R.id.tv_save:

                // Saving goes through message 2, which stops UDP discovery before posting the
                // bean.
                if (mMyHandler != null) {
                    mMyHandler.sendEmptyMessage(2);
                }
                break;
            case R.id.tv_save_test:
                // searchNetTest saves the bean first and then asks the server for test print data
                // with the returned id.
                activity.initProgressDialog("连接打印机");
                int connecttype = defaultprinterBean.getPrintconnect().getConnecttype();


                searchNetTest();

                break;
            case R.id.tv_settig:
                if (defaultprinterBean == null) {
                    initdata();
                }
                PrintconnectBean printconnectBean = defaultprinterBean.getPrintconnect();
                int connecttype1 = printconnectBean.getConnecttype();
                // Only a network connection with paper index 2 and command index 5 starts UDP
                // discovery; type 5 opens the cloud box Wi-Fi screen instead.
                if (connecttype1 == 1) {
                    Log.e("--------1-net", net + "");

                    Printconfigstring printerset = defaultprinterBean.getPrinterset();
                    int printercmd = printerset.getPrintercmd();
                    int printpaper = printerset.getPrintpaper();
                    if (printpaper == 2) {
                        if (printercmd == 5) {


                            activity.initProgressDialog("连接打印机");
                            searchNet();


                        }
                    }

                } else if (connecttype1 == 5) {
                    // Recorded so onRequestPermissionsResult reruns box() once location access is
                    // granted.
                    permissionrtpe=3;
                    box();
                }
                break;
            case R.id.tv_printmode:

                if (defaultprinterBean == null) {
                    initdata();
                }

                // The chosen mode returns through onActivityResult request 25 as a name and an id.
                UserShopActivity.start(this, 11, "选择打印模式", null, defaultprinterBean.getPrinterinfo().getPrintmode(), null, -1, 25);
                break;
            case R.id.tv_printpaper:

                // Paper and command open the same selector; its result, request 20, carries paper,
                // command, big font and cloud flags together.
                PrintSelectActivity.start(this, -1, defaultprinterBean.getPrintconfigtype(), 20);


                break;
            case R.id.tv_printercmd:
                PrintSelectActivity.start(this, -1, defaultprinterBean.getPrintconfigtype(), 20);
                break;
            case R.id.tv_printtpe:
                onNewsItemClick();
                break;

        }
    }
    /**
     * 盒子
     */
    private void box() {
        // Opens the box Wi-Fi screen with the stored device address (empty when null) if location
        // permission is held; otherwise it only requests that permission.
        boolean bLocation = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (bLocation) {
            PrintconnectBean printconnectBean1 = defaultprinterBean.getPrintconnect();
            BoxWifiActivity.start(this,printconnectBean1.getDeviceaddress()==null?"":printconnectBean1.getDeviceaddress());
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case 1:
                        if (printListDialog != null) {
                            String name = data.getStringExtra("name");
                            String id = data.getStringExtra("deviceid");
                            DefaultprinterBean defaultprinterBean = printListDialog.getDefaultprinterBean();
                            defaultprinterBean.getPrintconnect().setAndroidprintername(name);
                            defaultprinterBean.getPrintconnect().setDeviceid(id);
                            defaultprinterBean.getPrintconnect().setConnecttype(2);
                            printListDialog.setDefaultprinterBean(defaultprinterBean);
                        }
                        break;
                    case 2: {
                        String no = data.getStringExtra("no");
                        DefaultprinterBean defaultprinterBean = printListDialog.getDefaultprinterBean();
                        defaultprinterBean.getPrintconnect().setDeviceaddress(no);
                        printListDialog.setDefaultprinterBean(defaultprinterBean);
                        break;
                    }
                    case 20:
                        printpaper = data.getIntExtra("printpaper", 0);
                        printercmd = data.getIntExtra("printercmd", 0);
                        // Missing flags default to -1 and so read as false below.
                        int bigfonts = data.getIntExtra("bigfonts", -1);
                        int clouds = data.getIntExtra("clouds", -1);
                        int isdszcloud = data.getIntExtra("isdszcloud", 0);

                        tvPrintpaper.setText(ConstantManager.PAPERS[printpaper]);
                        tv_printercmd.setText(ConstantManager.CMDS[printercmd]);


                        Printconfigstring printerset = defaultprinterBean.getPrinterset();

                        printerset.setPrintercmd(printercmd);

                        printerset.setPrintpaper(printpaper);

                        printerset.setIscloud(clouds == 1);
                        printerset.setIsbigfont(bigfonts == 1);

                        // Connection type precedence: the cloud box flag gives 5, else the cloud
                        // flag gives 3, else command 1 gives 4, else 1. For example, clouds 0,
                        // isdszcloud 0 and printercmd 1 end as type 4, shown as remote printing.
                        if (isdszcloud == 1) {
                            defaultprinterBean.getPrintconnect().setConnecttype(5);
                        } else {
                            if (clouds == 1) {
                                defaultprinterBean.getPrintconnect().setConnecttype(3);
                            } else {

                                if (printercmd == 1) {
                                    defaultprinterBean.getPrintconnect().setConnecttype(4);
                                } else {
                                    defaultprinterBean.getPrintconnect().setConnecttype(1);

                                }

                            }

                        }


                        PrintconnectBean printconnectBean1 = defaultprinterBean.getPrintconnect();
                        show(printconnectBean1);

                        defaultprinterBean.setPrinterset(printerset);


                        break;

                    case 25:
                        String name = data.getStringExtra("name");
                        int checkType = data.getIntExtra("id", 1);

                        defaultprinterBean.getPrinterinfo().setPrintmode(checkType);
                        tv_printmode.setText(name);


                        break;


                }

            }


        }
    }


    /**
     * Which action a granted permission reruns: 1 camera, 2 Bluetooth search, 3 box.
     */
    private int permissionrtpe=0;
    /**
     * Runs a test print of the saved configuration id. When ispay is false it shows the
     * expired-fee dialog, and its cancel button finishes through message 1. Otherwise it requests
     * print data for that printer id with print source "1", then prints over Bluetooth or the
     * network depending on the connection type.
     */
    private void test(int id) {

        defaultprinterBean.setId(id);

        if (!ispay) {
            if (activity != null) {
                activity.dismissProgressDialog();
            }
            final DialogShow mDialogShow = new DialogShow(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000").setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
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


            String phone = ToolFile.getString("sp_user_name");
            String ss = ToolFile.getString(phone + "PrintConfigList", "");
            PrintConfigList printConfigLists = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);
            if (printConfigLists == null) {
                printConfigLists = new PrintConfigList();
            }

            List<String> printers = new ArrayList<>();
            printers.add(id + "");

            OrderPrint orderPrint = new OrderPrint();
            orderPrint.setPrintsource("1");
            orderPrint.setPrinters(printers);

            RetrofitManager.getInstance().toSubscribe(
                    ((RetrofitManager.getInstance().getApiService(api2).Test(orderPrint))
                            .map(new HttpResultFuncAll<GlobalResponse<PrintBack>>()))
                    , new ProgressSubscriber<GlobalResponse<PrintBack>>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
                        @Override
                        public void onNext(GlobalResponse<PrintBack> response) {
                            if (response.code == 0) {

                                printBack = response.data;
                                if (printBack == null) {
                                    if (mMyHandler != null) {
                                        mMyHandler.sendEmptyMessage(1);
                                    }
                                } else {
                                    // An empty print data list is treated like a null response and
                                    // ends the screen.
                                    if (printBack.getPrintdata().size() == 0) {
                                        if (mMyHandler != null) {
                                            mMyHandler.sendEmptyMessage(1);
                                        }
                                    } else {


                                        Printconfigstring printconfigstring = defaultprinterBean.getPrinterset();
                                        int printercmd = printconfigstring.getPrintercmd();
                                        int printpaper = printconfigstring.getPrintpaper();

                                        // Command 1 prints nothing locally: the progress dialog
                                        // closes and the screen finishes.
                                        if (printercmd != 1) {
                                            activity.initProgressDialog("连接打印机");
                                            PrintconnectBean printconnectBean = defaultprinterBean.getPrintconnect();
                                            int connecttype = printconnectBean.getConnecttype();
                                            if (printconnectBean != null) {
                                                if (connecttype == 2) {
                                                    // Bluetooth needs a non-blank device id;
                                                    // registration and printing run on a pool thread.
                                                    if (printconnectBean.getDeviceid() != null && !printconnectBean.getDeviceid().trim().equals("")) {
                                                        instanceBluePrint = BluePrint.getInstance();
                                                        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                                                            public void run() {
                                                                instanceBluePrint.regist(activity, defaultprinterBean.getPrintconnect().getDeviceid(), defaultprinterBean.getPrinterset().getPrintercmd());
                                                                instanceBluePrint.print(printBack.getPrintdata().get(0), mMyHandler);
                                                                isprint = true;
                                                                // Closes the screen 8 seconds after the print call
                                                                // returns, whatever it reported.
                                                                mMyHandler.sendEmptyMessageDelayed(1, 8000);

                                                            }
                                                        });
                                                    }

                                                } else if (connecttype == 1) {

                                                    if (printconnectBean.getIpaddress() != null && printconnectBean.getIpaddress().trim().length() != 0) {

                                                        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                                                            public void run() {

                                                                if (pos != null) {
                                                                    // Opens port 9100 on a pool thread. The handler then
                                                                    // reads pos.IFOpen to judge the connection, so obj
                                                                    // true is only a default used when pos is null.
                                                                    pos.Open(defaultprinterBean.getPrintconnect().getIpaddress(), 9100);
                                                                    Message message = new Message();
                                                                    message.obj = true;
                                                                    message.what = 0;
                                                                    if (mMyHandler != null) {
                                                                        mMyHandler.sendMessageDelayed(message, 200);
                                                                    }
                                                                }


                                                            }
                                                        });

                                                    }

                                                }

                                            }
                                        } else {
                                            if (activity != null) {
                                                activity.dismissProgressDialog();
                                            }
                                            if (mMyHandler != null) {
                                                mMyHandler.sendEmptyMessage(1);
                                            }
                                        }


                                    }
                                }
                            } else {
                                if (activity != null) {
                                    activity.dismissProgressDialog();
                                }
                                String mess = api2 + "print_v4/Test 返回错误：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }
                        }
                    }, activity, true, api2 + "print_v4/Test"));


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isprint) {
            isprint = false;
        }
        // Closing the UDP socket here ends the receive thread when the view goes away.
        stopUDPSocket();

    }


    /**
     * Network printing connection, created lazily by searchNetTest and used by test and print().
     */
    private Pos pos;

    /**
     * Sends the first print data block through pos using the current command index, with progress
     * reported to mMyHandler; exceptions are only logged.
     */
    private void print() {
        try {
            if (pos != null) {
                int printercmd = defaultprinterBean.getPrinterset().getPrintercmd();
                pos.showPrint2(printercmd, printBack.getPrintdata().get(0), activity, mMyHandler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set once a Bluetooth test has been handed to BluePrint; cleared in onDestroyView.
     */
    boolean isprint = false;
    /**
     * Print data from the last successful test request; print() and the Bluetooth runnable read
     * its first entry.
     */
    PrintBack printBack = null;
    /**
     * Runs the screen's async steps on the main thread. Message 0 checks the connection and
     * prints, 1 closes progress and finishes, and 2 stops UDP and saves the bean. Message 20
     * finishes after a successful save, and 60 shows a printer message and then saves.
     */
    private Handler mMyHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            Log.e("-----mMyHandler-", msg.what + "===============");
            switch (msg.what) {
                case 0:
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

                        // A failed open also closes the socket so the next test starts clean;
                        // close errors are ignored.
                        try {
                            if (pos != null) {
                                pos.closeIOAndSocket();
                            }
                        } catch (Exception e) {

                        }

                        ToolDialog.dialogShow(activity, "打印机连接失败");

                    }

                    break;
                case 20:
//success
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
                case 60:
                    if (activity != null) {
                        activity.dismissProgressDialog();
                    }
                    String show = (String) msg.obj;
                    ToolDialog.dialogShow(activity, show);
                    if (mMyHandler != null) {
                        // Only the "print interrupted" text skips the save; after any other
                        // printer message the configuration is still saved.
                        if (!show.equals("打印中断")) {
                            mMyHandler.sendEmptyMessage(2);

                        }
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

                     stopUDPSocket();
                     RetrofitManager.getInstance().toSubscribe(
                      ((RetrofitManager.getInstance().getApiService(api2).Printconfigsave(defaultprinterBean))
                              .map(new HttpResultFuncAll<GlobalResponse<Integer>>()))
                      , new ProgressSubscriber<GlobalResponse<Integer>>(new SubscriberOnNextListener<GlobalResponse<Integer>>() {
                          @Override
                          public void onNext(GlobalResponse<Integer> response) {
                              if (response.code == 0) {
                                  // The save response data is the server id, kept on the bean
                                  // before finishing 200 ms later.
                                  defaultprinterBean.setId(response.data);
                                 mMyHandler.sendEmptyMessageDelayed(20,200);

                              } else {
                                  String mess = api2 + "company/Printconfigsave 返回错误信息 ："+response.message + "(" + response.code + ")";
                                  ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                              }
                          }
                      }, activity, true, api2 + "company/Printconfigsave"));
                      break;
            }
            return true;
        }
    });
    /**
     * Device details parsed from the first 34-byte discovery reply; getConfigData reads its MAC.
     */
    private PrinterInf printerInf = null;

    /**
     * Opens the connection dialog on the current bean. Save copies the dialog's bean back and
     * redraws the label. The IP listener copies the bean and opens the camera scanner, and search
     * opens the Bluetooth list; each records permissionrtpe so a granted permission reruns that
     * step.
     */
    public void onNewsItemClick() {
        printListDialog = new PrintListNewDialog(getActivity(), defaultprinterBean);
        printListDialog.setCanceledOnTouchOutside(true);
        printListDialog.setSaveClickRemarkListener(new PrintListNewDialog.OnPrintListDialogClickListener() {
            @Override
            public void onClick(PrintListNewDialog customDialog) {


                defaultprinterBean = customDialog.getDefaultprinterBean();
                customDialog.dismiss();

                PrintconnectBean printconnectBean = defaultprinterBean.getPrintconnect();

                show(printconnectBean);


            }
        }).setmIPListener(new PrintListNewDialog.OnPrintListDialogClickListener() {
            @Override
            public void onClick(PrintListNewDialog customDialog) {
                defaultprinterBean = customDialog.getDefaultprinterBean();
                permissionrtpe=1;
                camera();
            }
        }).setSearchClickRemarkListener(new PrintListNewDialog.OnPrintListDialogClickListener() {
            @Override
            public void onClick(PrintListNewDialog customDialog) {

                permissionrtpe=2;
                bluetoothsearch();


            }
        }).show();

    }

    /**
     * Creates pos if missing, then saves the current bean. On code 0 it stores the returned id and
     * runs test with it; on failure it closes the progress dialog and shows the error.
     */
    private void searchNetTest() {

        Log.e("---------net", net + "");

        if (pos == null) {
            pos = Pos.newInstance();
        }

        if (pos != null) {


            RetrofitManager.getInstance().toSubscribe(
                    ((RetrofitManager.getInstance().getApiService(api2).Printconfigsave(defaultprinterBean))
                            .map(new HttpResultFuncAll<GlobalResponse<Integer>>()))
                    , new ProgressSubscriber<GlobalResponse<Integer>>(new SubscriberOnNextListener<GlobalResponse<Integer>>() {
                        @Override
                        public void onNext(GlobalResponse<Integer> response) {
                            if (response.code == 0) {


                                defaultprinterBean.setId(response.data);
                                test(response.data);

                            } else {
                                if (activity != null) {
                                    activity.dismissProgressDialog();
                                }
                                String mess = api2 + "company/Printconfigsave 返回错误信息 ："+response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }
                        }
                    }, activity, true, api2 + "company/Printconfigsave"));


        } else {
            if (activity != null) {
                activity.dismissProgressDialog();
            }
            ToolDialog.dialogShow(activity, "请选择一个打印机");
        }


    }

    private void searchNet() {

        net = 0;
        String ipaddress = defaultprinterBean.getPrintconnect().getIpaddress();


        if (ipaddress != null && !ipaddress.equals("")) {
            IpData = ipaddress.replace(".", "\\").split("[^\\d]+");
        }

        // A missing address, or one that does not give four parts, is replaced by this device's
        // address; if that yields three parts, 200 is used as the fourth.
        if (IpData.length != 4 || IpData[0] == null) {
            ipAddress = IpUtils.getInstance(). getIPAddress(getActivity());

            ipAddress = ipAddress.replace(".", "\\");

            IpData = ipAddress.split("[^\\d]+");
            if (IpData.length == 3) {

                IpData = new String[]{IpData[0], IpData[1], IpData[2], "200"};
            }
        }
        Log.e("------", ipAddress + "===" + ToolGson.getInstance().toJson(IpData));


        if (IpData != null && IpData.length == 4) {

            try {
                if (client == null) {
                    // The socket listens on the same port it broadcasts to; the receive loop skips
                    // "XP0001FIND", the text it broadcasts itself.
                    // The port is shared with a printer on this same machine, where the search address may point.
                    client = new DatagramSocket(null);
                    client.setReuseAddress(true);
                    client.bind(new InetSocketAddress(Conts.LISENT_PORT));
                }

                if (receivePacket == null) {
                    // 35-byte buffer, one more than the largest reply handled (34 bytes).
                    receivePacket = new DatagramPacket(receiveByte, 35);
                }

                startSocketThread();
            } catch (SocketException e) {
                e.printStackTrace();
                stopUDPSocket();
            }
        }
        // net stays 0 when no 34- or 33-byte reply arrived within 4 seconds.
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
     * Waits 4 seconds, then runs searchNetTest on the UI thread; used after a 33-byte reply.
     */
    private void testprint() {
        mMyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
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
     * Backing buffer of receivePacket; replies are parsed straight from it.
     */
    private byte[] receiveByte = new byte[35];
    /**
     * Four address parts read by getIpByte and getMaskByte.
     */
    private String[] IpData = new String[4];
    private String ipAddress;

    private DatagramPacket receivePacket;

    private DatagramSocket client;

    private Thread clientThread;
    /**
     * Loop flag for the receive thread; cleared by stopUDPSocket.
     */
    private boolean isThreadRunning = false;

    /**
     * Clears the loop flag, interrupts the thread and closes the socket, which makes a blocked
     * receive throw so the loop exits. It also resets isfirst so a later search handles its first
     * reply again, and drops the packet so searchNet builds a new one. It is safe to call
     * repeatedly.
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
     * Makes only the first 34-byte reply of a search send configuration.
     */
    private boolean isfirst = false;
    /**
     * 0 means no reply yet, 1 means a 34-byte reply was handled, and 2 means a 33-byte reply was
     * handled.
     */
    private int net = 0;


    /**
     * Starts the receive loop before send() broadcasts "XP0001FIND" 100 ms later, so replies find
     * the loop already running.
     */
    private void startSocketThread() {
        isThreadRunning = true;
        clientThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isThreadRunning) {
                    DatagramSocket socket = client;
                    DatagramPacket packet = receivePacket;
                    if (socket != null && packet != null) {
                        try {

                            socket.receive(packet);
                        } catch (IOException e) {
                            stopUDPSocket();
                            e.printStackTrace();
                            break;
                        }
                    }
                    if (receivePacket != null) {
                        // Only received bytes count, since receive sets the packet length to the
                        // datagram size.
                        String result = new String(receivePacket.getData(), receivePacket.getOffset(), receivePacket.getLength());
                        Log.e("-------", result + "=====" + receivePacket.getLength() + "======");
                        if (!result.equals("XP0001FIND")) {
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
                            // Restores the full 35-byte length; otherwise the next receive would
                            // be capped at the previous reply's size.
                            receivePacket.setLength(35);
                        }
                    }
                }
            }
        });
        clientThread.start();

        send();
    }

    private byte[] getConfigData() {

        //XP0001SAVE 
        byte[] result = ByteUtil.byteMerger("XP0001SAVE".getBytes(), printerInf.getMacByte());
        byte[] version = {0x22, 0x00};
        result = ByteUtil.byteMerger(result, version);

        byte[] bs = getIpByte();
        byte[] bs1 = getYmByte();
        byte[] bs2 = getMaskByte();


        result = ByteUtil.byteMerger(result, bs);
        result = ByteUtil.byteMerger(result, bs1);
        result = ByteUtil.byteMerger(result, bs2);

        // The port is stored under phone plus "netport"; missing or empty means 9100, and
        // non-numeric text makes parseInt throw.
        String netport = ToolFile.getString(phone + "netport", "9100");

        if (netport.equals("")) {
            netport = "9100";
        }

        byte[] bytes = new byte[]{ByteUtil.intToByte(Integer.parseInt(netport))};

        result = ByteUtil.byteMerger(result, bytes);

        result = ByteUtil.byteMerger(result, getDhcpByte(false));
        return result;
    }

    /**
     * 是否自动获取ip
     */
    private byte[] getDhcpByte(boolean isAuto) {
        // Two bytes: 23, then 1 when isAuto or 0 otherwise; getConfigData always passes false.
        byte[] bytes = new byte[2];
        if (isAuto) {
            bytes[0] = ByteUtil.intToByte(23);
            bytes[1] = ByteUtil.intToByte(1);
        } else {
            bytes[0] = ByteUtil.intToByte(23);
            bytes[1] = ByteUtil.intToByte(0);
        }

        return bytes;
    }

    /**
     * The first three address parts followed by 1.
     */
    private byte[] getMaskByte() {
        return new byte[]{ByteUtil.getbyte("" + IpData[0]), ByteUtil.getbyte("" + IpData[1]), ByteUtil.getbyte("" + IpData[2]), ByteUtil.getbyte("" + "1")};
    }


    /**
     * All four address parts; IpData must hold four numeric strings here.
     */
    private byte[] getIpByte() {
        return new byte[]{ByteUtil.getbyte("" + IpData[0]), ByteUtil.getbyte("" + IpData[1]), ByteUtil.getbyte("" + IpData[2]), ByteUtil.getbyte("" + IpData[3])};
    }

    /**
     * Fixed bytes 255, 255, 255, 0.
     */
    private byte[] getYmByte() {
        return new byte[]{ByteUtil.getbyte("255"), ByteUtil.getbyte("255"), ByteUtil.getbyte("255"), ByteUtil.getbyte("" + "0")};
    }

    private InetAddress ip;

    private void sendData() {

        try {
            ip = InetAddress.getByName(MyApplication.getInstance().getString(R.string.printer_search_host));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("sendData", "ip error");
        }


        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                byte[] data = getConfigData();

                DatagramPacket packet = new DatagramPacket(data, data.length, ip, Conts.LISENT_PORT);
                try {
                    client.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Delays the discovery broadcast 100 ms on llBack's message queue; nothing is sent when the
     * view is unbound.
     */
    private void send() {

        if (llBack != null) {
            llBack.postDelayed(new Runnable() {
                @Override
                public void run() {

                    String message = "XP0001FIND";

                    sendMessage(message);
                }
            }, 100);

        }
    }


    public void sendMessage(final String message) {
        if (client != null) {
            MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    InetAddress targetAddress = null;
                    try {
                        targetAddress = InetAddress.getByName(MyApplication.getInstance().getString(R.string.printer_search_host));
                        DatagramPacket packet = new DatagramPacket(message.getBytes(), message.length(), targetAddress, Conts.LISENT_PORT);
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
     * Reads fixed offsets from a 34-byte reply. The MAC is at 11 (6 bytes, also kept as hex text);
     * IP, Ym and mask are at 19, 23 and 27 (4 bytes each); DHCP is at 33.
     */
    private PrinterInf convetData(byte[] receiveByteData) {
        PrinterInf p = new PrinterInf();
        byte[] macByte = ByteUtil.subBytes(receiveByteData, 11, 6);
        String mac = ByteUtil.toHexString(macByte);
        p.setMacStr(mac);
        p.setMacByte(ByteUtil.subBytes(receiveByteData, 11, 6));
        p.setIpByte(ByteUtil.subBytes(receiveByteData, 19, 4));
        p.setYmByte(ByteUtil.subBytes(receiveByteData, 23, 4));
        p.setMaskByte(ByteUtil.subBytes(receiveByteData, 27, 4));
        p.setDHCPByet(ByteUtil.subBytes(receiveByteData, 33, 1));
        return p;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            String permission = "";
            int num = -1;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    num = i;
                    break;
                }

            }
            if (num != -1) {

                permission = permissions[num];
                ToolDialog.dialogShow(activity, "' " + PermissionMUtil.permisstionName(permission) + " '  权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
            } else {

                switch (permissionrtpe){

                    case 1:
                        camera();
                        break;
                    case 2:

                        bluetoothsearch();
                        break;

                    case 3:

                        box();
                        break;

                }

            }


        }
    }

    /**
     * The Bluetooth list opens only when storage, phone state and location are all held; otherwise
     * all three are requested together.
     */
    private void bluetoothsearch() {

        boolean bLocation = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        if (bWrite && bPhone && bLocation) {

            BlueListActivity.start(this);

        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION});
        }
    }

    /**
     * With camera permission, opens the scanner with request code 2, whose "no" result fills the
     * device address.
     */
    private void camera() {
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bCamera) {
            GoodsAddSufaceViewActivity.start(this, 2);
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.CAMERA});
        }
    }
}
