/*
 * Lets the user edit up to three shop QR-code images, save them to the server and write the
 * returned printer data to the default printer. Tapping a grid cell checks camera permission,
 * opens ShopRemarkPicActivity, and onActivityResult puts the result back into the adapter's list.
 * Save sends the images, then on success requests the write data (QRCodeWrite), and both that and
 * the print button end in pritNV. pritNV sends the data over Bluetooth, or goes through pos() and
 * print2() to open a socket on a worker thread. MyHandler carries every result back to the UI
 * thread, and printConfigList and wirtedata are the state shared between these steps.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.GvShopRemarkImgAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPrintIp;
import www.zhouyan.project.utils.ToolView;
import www.zhouyan.project.view.activity.ShopRemarkPicActivity;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.modle.QRCodeConfigSave;
import www.zhouyan.project.view.modle.ShopRemarkImg;
import www.zhouyan.project.view.modle.WriteNVImage;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.gridview.GridViewInListView;
import www.zhouyan.project.widget.popmenu.DialogShow;

public class PrintShopShowFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener, AdapterView.OnItemClickListener {

    /**
     * Upper limit on images in the grid; the add tile is appended only while the list is shorter
     * than this.
     */
    private static final int PICNUM = 3;
    /**
     * The adapter holds the working image list; saving, picking and returning a result all read it
     * through getShopRemarkImgArrayList().
     */
    private GvShopRemarkImgAdapter adapter;
    @BindView(R.id.gv_show)
    GridViewInListView gv_show;
    /**
     * Original size of the bottom bar, captured in initView so onLayoutChange can restore it after
     * hiding the bar.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int width2;
    private int height;
    /**
     * 用来存储所有的图片的集合
     */
    private ArrayList<ShopRemarkImg> shopRemarkImgs;
    @BindView(R.id.ll_save2)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_save)
    TextView llSave;
    /**
     * Printer connection for the network path; created in initView and recreated in print2 if
     * null, and its IFOpen flag decides message 0.
     */
    private Pos pos;
    /**
     * Built in initView with the default Handler constructor, so it runs on that thread's looper;
     * worker threads and printer classes post their results through it.
     */
    private MyHandler mMyHandler;
    /**
     * Parsed from the JSON stored under phone + "PrintConfigList"; replaced with an empty object
     * when parsing gives null, and re-read in print2.
     */
    private PrintConfigList printConfigList;
    private String printData;

    @Override
    public void destory() {
        adapter.updateListView(null);
        layoutParams = null;
        adapter = null;
        shopRemarkImgs = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_printshow;
    }

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Requires arguments holding "shopRemarkImgArrayList" and "sguid"; a fragment built by
     * newInstance without setArguments has no bundle to read.
     */
    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "设置二维码图片");
        tvSave.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        shopRemarkImgs = (ArrayList<ShopRemarkImg>) bundle.getSerializable("shopRemarkImgArrayList");
        sguid = bundle.getString("sguid");
        mHandler = null;
        mMyHandler = new MyHandler();
        pos = Pos.newInstance();
        String ss = ToolFile.getString(phone + "PrintConfigList", "");
        printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);
        if (printConfigList == null) printConfigList = new PrintConfigList();
        // Each image cell gets a third of the display width, e.g. a 1080 px wide display gives 360
        // px cells.
        int width = ToolView.getDIsplayWidth(activity);
        width /= 3;
        adapter = new GvShopRemarkImgAdapter(activity, shopRemarkImgs, width);
        gv_show.setAdapter(adapter);
        gv_show.setOnItemClickListener(this);
        // Any shrink of the root layout greater than a third of the screen height is treated as
        // the soft keyboard opening, e.g. 1920 px gives a 640 px threshold.
        this.screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        this.keyHeight = screenHeight / 3;
        // Must run after view binding, because it reads ll_bottom's current params.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width2 = layoutParams.width;
        height = layoutParams.height;
        ll_root.addOnLayoutChangeListener(this);
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    public static PrintShopShowFragment newInstance() {
        return new PrintShopShowFragment();
    }

    /**
     * Keeps only entries whose url is set, dropping the add tile and empty slots, e.g. [A(url),
     * add(null url)] becomes [A].
     */
    private ArrayList<ShopRemarkImg> getImages2(ArrayList<ShopRemarkImg> shopRemarkImgArrayList) {
        ArrayList<ShopRemarkImg> images = new ArrayList<>();
        int size = shopRemarkImgArrayList.size();
        for (int i = 0; i < size; i++) {
            if (shopRemarkImgArrayList.get(i).getUrl() != null) {
                images.add(shopRemarkImgArrayList.get(i));
            }
        }
        return images;
    }

    @OnClick({R.id.ll_back, R.id.ll_save, R.id.ll_print})
    public void onViewClicked(View view) {
        int viewid = view.getId();
        // Back closes the screen without a result; print and save each start a server request that
        // ends in pritNV.
        switch (viewid) {
            case R.id.ll_back:
                activity.finish();
                break;
            case R.id.ll_print:
                print();
                break;
            case R.id.ll_save:
                // The progress dialog opened here is closed on an error reply, or in QRCodeWrite's
                // success branch before pritNV runs.
                activity.initProgressDialog("数据加载中");
                QRCodeConfigSave qrCodeConfigSave = new QRCodeConfigSave();
                qrCodeConfigSave.setSguid(sguid);
                qrCodeConfigSave.setImages(getImages2(adapter.getShopRemarkImgArrayList()));
                RetrofitManager.getInstance().toSubscribe(
                        RetrofitManager.getInstance().getApiService(api2)
                                .QRCodeConfigSave(qrCodeConfigSave)
                                .map(new HttpResultFuncAll<>()),
                        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                // Code 0 is success, and only then is the printer write data
                                // requested.
                                if (response.code == 0) {
                                    QRCodeWrite();
                                } else {
                                    String mess = api2 + "shop/QRCodeConfigSave" + " 返回错误：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                    if (activity != null) activity.dismissProgressDialog();
                                }
                            }
                        }, activity, false, api2 + "shop/QRCodeConfigSave"));
                break;
        }
    }

    /**
     * Fetches ready-made print data with no request body; a successful reply goes through the same
     * pritNV path as a save.
     */
    private void print() {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2)
                        .QRCodePrint()
                        .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
                    @Override
                    public void onNext(GlobalResponse<PrintBack> response) {
                        if (response.code == 0) {
                            PrintBack data = response.data;
                            pritNV(data);
                        } else {
                            String mess = api2 + "Print_V4/QRCodeWrite" + "返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            if (activity != null) activity.dismissProgressDialog();
                        }
                    }
                }, activity, false, api2 + "Print_V4/QRCodeWrite"));
    }

    /**
     * Chooses the output path. When ispay is false, it shows the expiry dialog and leaves through
     * back(). A null printdata list clears wirtedata. Otherwise the first entry is sent: connect
     * type 2 with a device id goes to Bluetooth, and type 1 with an IP or type 5 with a device
     * address goes through pos().
     */
    private void pritNV(PrintBack data) {
        if (data != null) {
            if (!ispay) {
                final DialogShow mDialogShow = new DialogShow(activity);
                mDialogShow.setCanceledOnTouchOutside(true);
                mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000")
                        .setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShow customDialog) {
                                customDialog.dismiss();
                                back();
                            }
                        });
                mDialogShow.show();
            } else if (data.getPrintdata() == null) {
                // Leaves nothing to write, so a later pos() call only dismisses the progress
                // dialog.
                wirtedata = null;
            } else if (data.getPrintdata().size() != 0) {
                DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                if (defaultprinter != null) {
                    // Only the first entry of printdata is ever printed; any others are ignored.
                    wirtedata = data.getPrintdata().get(0);
                    PrintconnectBean printconnect = null;
                    if (wirtedata != null && wirtedata.trim().length() != 0) {
                        defaultprinter.getPrinterset();
                        printconnect = defaultprinter.getPrintconnect();
                        activity.initProgressDialog("链接打印机");
                        //蓝牙
                        if (printconnect != null && printconnect.getConnecttype() == 2 && printconnect.getDeviceid() != null && !printconnect.getDeviceid().trim().equals("")) {
                            // Bluetooth registration and printing run on the shared thread pool to
                            // keep the UI thread free. After 5000 ms message 1 follows, and it
                            // schedules message 5 for 2000 ms later, so the screen closes about 7
                            // s after print returns.
                            instanceBluePrint = BluePrint.getInstance();
                            MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                                @Override
                                public void run() {
                                    Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
                                    int printercmd = printconfigstring.getPrintercmd();
                                    instanceBluePrint.regist(activity, printConfigList.getDefaultprinter().getPrintconnect().getDeviceid(), printercmd);
                                    instanceBluePrint.print(wirtedata, mMyHandler);
                                    isprint = true;
                                    mMyHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mMyHandler.sendEmptyMessage(1);
                                        }
                                    }, 5000);
                                }
                            });
                        } else if (printconnect != null && printconnect.getConnecttype() == 1 && printconnect.getIpaddress() != null && !printconnect.getIpaddress().trim().equals("")) {
                            pos();
                        } else if (printconnect != null && printconnect.getConnecttype() == 5 && printconnect.getDeviceaddress() != null && !printconnect.getDeviceaddress().trim().equals("")) {
                            pos();
                        } else {
                            if (activity != null) activity.dismissProgressDialog();
                        }
                    }
                }
            }
        }
    }

    /**
     * Polls every 500 ms until toolPrintIp reports complete, then sends message 13 so print2 runs
     * with the printer settings it fetched; it keeps rescheduling itself for as long as the fetch
     * is incomplete.
     */
    private Runnable delayRunPrint = new Runnable() {
        @Override
        public void run() {
            if (toolPrintIp.isComplete()) {
                if (delayRunPrint != null && mMyHandler != null)
                    mMyHandler.removeCallbacks(delayRunPrint);
                if (mMyHandler != null) mMyHandler.sendEmptyMessage(13);
            } else {
                if (mMyHandler != null) mMyHandler.postDelayed(delayRunPrint, 500);
            }
        }
    };

    /**
     * Sends sguid and the ids of every configured printer as strings, e.g. ids 3 and 7 become
     * ["3", "7"]; with no printers configured the list is empty.
     */
    private void QRCodeWrite() {
        type = 1;
        WriteNVImage writeNVImage = new WriteNVImage();
        writeNVImage.setSguid(sguid);
        List<String> printers = new ArrayList<>();
        List<PrintersBean> printers1 = printConfigList.getPrinters();
        if (printers1 == null) printers1 = new ArrayList<>();
        for (PrintersBean printersBean : printers1) {
            printers.add("" + printersBean.getId());
        }
        writeNVImage.setPrinters(printers);
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2)
                        .QRCodeWrite(writeNVImage)
                        .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
                    @Override
                    public void onNext(GlobalResponse<PrintBack> response) {
                        if (response.code == 0) {
                            // Dismissed before pritNV, which opens its own "链接打印机" dialog when it
                            // starts a connection.
                            if (activity != null) activity.dismissProgressDialog();
                            PrintBack data = response.data;
                            pritNV(data);
                        } else {
                            String mess = api2 + "Print_V4/QRCodeWrite" + "返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            if (activity != null) activity.dismissProgressDialog();
                        }
                    }
                }, activity, false, api2 + "Print_V4/QRCodeWrite"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isprint) {
            isprint = false;
        }
    }

    /**
     * Shop id from the arguments, sent with both the save and the write request.
     */
    String sguid = null;
    private ToolPrintIp toolPrintIp;
    /**
     * Payload chosen by pritNV; read later on a worker thread by the Bluetooth print and on the UI
     * thread by WriteNVImage.
     */
    private String wirtedata = null;

    /**
     * Message codes: 0 is the result of opening the socket, 13 means the network settings are
     * ready, 60 means printing finished, 1 means the Bluetooth data was sent, and 5 closes the
     * screen.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case 0:
                        boolean open = (Boolean) msg.obj;
                        // Whenever pos exists its IFOpen flag replaces msg.obj; print2 always
                        // sends true, so the real connection state comes from Pos.
                        if (pos != null) open = pos.IFOpen;
                        if (open) {
                            WriteNVImage();
                        } else {
                            if (activity != null) activity.dismissProgressDialog();
                            // Errors from closing are ignored so the failure dialog is always
                            // shown.
                            try {
                                if (pos != null) pos.closeIOAndSocket();
                            } catch (Exception e) {

                            }
                            if (activity != null) activity.dismissProgressDialog();
                            ToolDialog.dialogShow(activity, "打印机连接失败");
                        }
                        break;
                    case 13:
                        //局域网连接打印
                        type = 1;
                        print2();
                        break;
                    case 60:
                        //打印完成
                        if (activity != null) activity.dismissProgressDialog();
                        break;
                    case 1:
                        // Marks Bluetooth mode, then waits 2000 ms before message 5 closes the
                        // screen and returns the image list.
                        type = 2;
                        //蓝牙打印
                        mMyHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mMyHandler.sendEmptyMessage(5);
                            }
                        }, 2000);
                        break;
                    case 5:
                        if (activity != null) activity.dismissProgressDialog();
                        back();
                        break;

                }

            }
        }
    }

    /**
     * With no payload it only dismisses the dialog. With no stored printer config it builds
     * ToolPrintIp and polls it through delayRunPrint. Otherwise it prints at once through print2.
     */
    private void pos() {
        String ss = ToolFile.getString(phone + "PrintConfigList", "");
        if (wirtedata == null || wirtedata.equals("")) {
            if (activity != null) activity.dismissProgressDialog();
        } else if (ss.equals("")) {
            toolPrintIp = new ToolPrintIp(activity, phone);
            mMyHandler.postDelayed(delayRunPrint, 500);
//          和toolPrintIp联动，它获取完后得打印机信息之后，再去打印
        } else {
            print2();
        }
    }

    /**
     * Re-reads the stored config so settings fetched by ToolPrintIp are used. It acts only when
     * printercmd is 5 and printpaper is non-zero, and opens port 9100 on the IP for connect type 1
     * and on the device address otherwise.
     */
    private void print2() {
        String ss = ToolFile.getString(phone + "PrintConfigList", "");
        printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);
        if (printConfigList == null) printConfigList = new PrintConfigList();
        if (pos == null) pos = Pos.newInstance();
        Printconfigstring printers = printConfigList.getDefaultprinter().getPrinterset();
        int printercmd = printers.getPrintercmd();
        int printpaper = printers.getPrintpaper();
        if ((printercmd != 5 || printpaper == 0) && activity != null) activity.dismissProgressDialog();
        if (printercmd==5) {
            if (printpaper != 0) {
                MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();

                        String ipaddress = printconnect.getIpaddress();
                        String deviceaddress = printconnect.getDeviceaddress();
                        int connecttype = printconnect.getConnecttype();

                        // The blocking socket open runs on the thread pool, and its outcome is
                        // reported to the UI thread as message 0 after 200 ms.
                        pos.Open(connecttype == 1 ? ipaddress : deviceaddress, 9100);
                        Message message = new Message();
                        message.obj = true;
                        message.what = 0;
                        if (mMyHandler != null) {
                            mMyHandler.sendMessageDelayed(message, 200);
                        }
                    }
                });
            }
        }
    }

    private void PrintNVImage() {
        if (pos != null) {
            Printconfigstring printers = printConfigList.getDefaultprinter().getPrinterset();
            int printercmd = printers.getPrintercmd();
            int printpaper = printers.getPrintpaper();
            if (printercmd==5){
                if (printpaper != 0) {
                    pos.PrintNVImage(printercmd, printData, activity, mMyHandler);
                }
            }
        }
    }

    /**
     * Unlike print2 it checks only printpaper before writing wirtedata, and the progress dialog is
     * dismissed whether or not anything was written.
     */
    private void WriteNVImage() {
        if (pos != null) {
            Printconfigstring printers = printConfigList.getDefaultprinter().getPrinterset();
            int printercmd = printers.getPrintercmd();
            int printpaper = printers.getPrintpaper();
            if (printpaper != 0) {
                pos.WriteNVImage(printercmd, wirtedata, activity, mMyHandler);
            }
        }
        if (activity != null) activity.dismissProgressDialog();
    }

    /**
     * A back key press finishes the host activity directly instead of popping the fragment.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.finish();
            // 重写完要记得有 return true
            return true;
        }
        return false;
    }


    /**
     * Returns the adapter's current list, or an empty list, under "shopRemarkImg" with RESULT_OK,
     * so the caller gets the images on every path that ends here.
     */
    private void back() {
        if (activity != null) activity.dismissProgressDialog();
        Intent intent = new Intent();
        if (adapter != null && adapter.getShopRemarkImgArrayList() != null) {
            intent.putExtra("shopRemarkImg", adapter.getShopRemarkImgArrayList());
        } else {
            ArrayList<ShopRemarkImg> arrayList = new ArrayList<>();
            intent.putExtra("shopRemarkImg", arrayList);
        }
        activity.setResult(activity.RESULT_OK, intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }




    /**
     * Only request code 15 is handled; the result replaces, removes or keeps the image at
     * selectposition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 15:
                if (resultCode == activity.RESULT_OK) {
                    if (data != null) {
                        // A position of -1 is treated as the first cell.
                        if (selectposition == -1) selectposition = 0;
                        ShopRemarkImg shopRemarkImg = (ShopRemarkImg) data.getSerializableExtra("shopRemarkImg");
                        ArrayList<ShopRemarkImg> shopRemarkImgArrayList = adapter.getShopRemarkImgArrayList();
                        ShopRemarkImg shopRemarkImg2 = new ShopRemarkImg("添加",null);

                        // Example: [A, add] with position 1 and a returned image B gives [A, B],
                        // which is still below 3 with a non-null last url, so it becomes [A, B,
                        // add]. A returned item with neither url nor name at position 0 of [A,
                        // add] removes A and leaves [add], whose null url stops a second add tile.
                        if (shopRemarkImgArrayList != null && selectposition < shopRemarkImgArrayList.size()) {
                            //选择图片
                            if (shopRemarkImg.getUrl() == null && shopRemarkImg.getImgname() == null) {
                                //没选择图片
                                shopRemarkImgArrayList.remove(selectposition);
                            } else {
                                shopRemarkImgArrayList.set(selectposition, shopRemarkImg);
                            }
                            if (shopRemarkImgArrayList.size() < PICNUM && (shopRemarkImgArrayList.isEmpty() || shopRemarkImgArrayList.get(shopRemarkImgArrayList.size() - 1).getUrl() != null)) {
                                //小于最大数量才允许有添加按钮
                                shopRemarkImgArrayList.add(shopRemarkImg2);
                            }
                            adapter.updateListView(shopRemarkImgArrayList);
                        }
                    }
                }
                break;
        }
    }


    int selectposition = 0;

    @Override
    public void onItemClick(AdapterView<?> adapterView, final View view, final int postion, long l) {
        // Remembers the tapped cell so onActivityResult knows which entry to replace.
        selectposition = postion;
        camera();
    }


    /**
     * Handles only request code 123. The first denied permission is named in a dialog pointing to
     * system settings, and if all are granted the picker opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //权限响应
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            int num = -1;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    num = i;
                    break;
                }
            }
            if (num != -1) {
                String permission = permissions[num];
                ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
            } else {
                camera();
            }
        }
    }


    /**
     * Opens the picker for the entry at selectposition when camera permission is held; otherwise
     * it asks for the permission, and onRequestPermissionsResult calls this again.
     */
    private void camera() {
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bCamera) {
            ShopRemarkImg shopRemarkImg = adapter.getShopRemarkImgArrayList().get(selectposition);
            Log.e("=========", ToolGson.getInstance().toJson(shopRemarkImg));
            ShopRemarkPicActivity.start(this, shopRemarkImg);
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.CAMERA});
        }
    }

    private BluePrint instanceBluePrint;
    private boolean isprint;
    /**
     * Set to 1 before network printing and to 2 once Bluetooth data has been sent.
     */
    int type = 1;//0 无 1 局域网 2 蓝牙


    /**
     * A bottom edge that rises by more than keyHeight collapses the bottom bar to zero height, and
     * one that drops by more restores the saved size. For example, with a 640 threshold, a move
     * from 1800 to 1000 hides the bar and a move back shows it. The non-zero checks skip the first
     * layout pass.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width2, 0);
            ll_bottom.setLayoutParams(layoutParams1);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width2, height);
            ll_bottom.setLayoutParams(layoutParams1);
        }
    }
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
}
