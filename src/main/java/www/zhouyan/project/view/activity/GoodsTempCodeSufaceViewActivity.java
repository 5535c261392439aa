/*
 * Runs a label-scanning screen that adds scanned products to an order saved as JSON in local
 * storage, and lists each scan at the top of a RecyclerView. Codes arrive through handleDecode
 * from the camera decoder, through handleQrCode, or, on SUNMI devices, from the scanner broadcast.
 * All of them reach barcodeAll, which ignores a repeat of the last code within one second and
 * otherwise asks the server for the product. The reply goes through source, initDate and
 * soucreChange to build a color/size line, then showsource updates counts, amounts, the list and
 * storage. The issao flag and restartcode work together so decoding resumes once per handled scan.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemProperties;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.project.ls.IScanInterface;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.GoodsAddSufaceViewActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.TempCodeSufaceAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ImgUtil;
import www.zhouyan.project.utils.QRCodeParseUtils;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.ScanCodeOrder;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.KeyboardViewDialog;
import www.zhouyan.project.widget.popmenu.KeyboardViewDialog2;
import www.zhouyan.project.widget.popmenu.MyToast;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

/**
 * 商品列表
 */
public class GoodsTempCodeSufaceViewActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Launch from an activity: the intent gets id 0 and no "key" extra, so initView reads key as
     * null in this path.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("id", 0);
        intent.setClass(activity, GoodsTempCodeSufaceViewActivity.class);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    public static void start(Fragment fragment, int requestCode) {
        start(fragment, 0, "", requestCode);
    }

    /**
     * The intent carries the id and the storage key under which showsource also saves the edited
     * order.
     */
    public static void start(Fragment fragment, int id, String key, int requestCode) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("key", key);
        intent.setClass(activity, GoodsTempCodeSufaceViewActivity.class);
        fragment.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * Values read from the launching intent in initView.
     */
    private int id = 0;
    /**
     * The stored user name, used as a prefix for per-user storage keys such as phone+"order",
     * phone+"lock" and phone+"time".
     */
    private String phone = "";
    private String key = "";
    private MyApplication instance = null;
    private boolean isQiang = false;
    private boolean isConn = false;
    /**
     * The last code the server answered for. Together with the stored phone+"time", it suppresses
     * repeat scans in barcodeAll.
     */
    String olders = null;
    /**
     * Decoder arming flag. result clears it, and restartcode flips it and restarts decoding only
     * when the flip leaves it true.
     */
    boolean issao = false;
    /**
     * Set once a preview surface has been created or an image was picked. onResume and destroy use
     * it to decide whether to start or stop the camera.
     */
    private boolean isOpenCamera = false;
    /**
     * Tap counter for the torch: odd values mean on and even values mean off.
     */
    private int ifOpenLight = 0;
    private String api2 = null;

    private String type = null;
    /**
     * Order type copied from the stored order. It decides which price fields and which edit screen
     * are used, and how the server call behaves.
     */
    private int ordertype = 1;
    /**
     * Client rebate as a percentage. 100 means no discount, and a stored 0 is treated as 100.
     */
    private int rebate = 100;
    private boolean ishistoryprice = true;
    private boolean isOffline = true;
    /**
     * The working state for the current scan: the whole order, the product's detail line, and that
     * line's color/size rows. These are rebuilt by initDate and soucreChange and consumed by
     * showsource.
     */
    private InventoryDate inventoryDate;
    private InventoryDateDetail inventoryDateDetail;
    private ArrayList<InventoryItemData> inventoryItemDatas2all;
    private int price = 0;
    private String specialinfo = "";
    /**
     * Index of the current product in the order details, or -1 when the order has no line for it
     * yet.
     */
    private int position = -1;
    private int packagecount = 1;
    private ScanCodeOrder scanCodeOrder;

    private Toast toast = null;
    private MediaPlayer mediaPlayer;
    private MediaPlayer mediaPlayerFaile;
    private boolean playBeep;
    private boolean vibrate;
    public static final String BITMAP = "bitmap";

    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;

    private InactivityTimer inactivityTimer;

    private boolean hasSurface;

    private String characterSet;
    private GoodsTempCodeSufaceViewActivity mContext;
    private IScanInterface scanInterface;
    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    private BroadcastReceiver receiver;
    private ServiceConnection conn;

    @BindView(R.id.scancode_preview)
    SurfaceView scancode_preview;
    @BindView(R.id.scancode_viewfinder)
    ViewfinderView scancode_viewfinder;
    @BindView(R.id.ll_back)
    TextView ll_back;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.iv_light)
    ImageView iv_light;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_inputtext)
    TextView tv_inputtext;
    @BindView(R.id.tv_recede)
    ImageView tv_recede;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_add)
    ImageView tv_add;
    @BindView(R.id.tv_lock)
    ImageView tv_lock;
    @BindView(R.id.rl_show)
    RecyclerView rl_show;//商品列表

    /**
     * The manual code-entry dialog. It is kept so that a server reply can call setSource on it,
     * and it is nulled when cancelled.
     */
    private KeyboardViewDialog2 customDialogShowNumber;


    private TempCodeSufaceAdapter adapter;

    @Override
    public void resume() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_goods_sufaceview_code;
    }

    DialogShow dialogShow;

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        id = getIntent().getIntExtra("id", 0);
        key = getIntent().getStringExtra("key");
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        mContext = GoodsTempCodeSufaceViewActivity.this;


        phone = ToolFile.getString("sp_user_name");

        GlideManager.getInstance().setNormalImage(R.drawable.icon_light_off, iv_light);
        issao = true;
        // The lock state is stored per user as 1 or 0, and the icon follows it.
        lock = ToolFile.getInt(phone + "lock", lock ? 1 : 0) == 1;
        tv_lock.setImageResource(lock ? R.drawable.icon_lock : R.drawable.icon_unlock);
        num = 1;

        ArrayList<ScanCodeOrder> data = new ArrayList<>();
        adapter = new TempCodeSufaceAdapter(R.layout.item_temcodesuface, data, new TempCodeSufaceAdapter.IOnItemClickListener() {
            @Override
            public void onViewItemClick(View v, int position) {
                // Before opening an edit screen, the current order is saved under phone+"order".
                // The edit screen is chosen by order type: 1, then 6 or 7, and anything else.
                scanCodeOrder = adapter.getData().get(position);
                type = scanCodeOrder.getPguid();
                ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                switch (inventoryDate.getOrdertype()) {
                    case 1:
                        AddGoodsActivitiy.start(mContext, type);
                        break;
                    case 6:
                    case 7:
                        AddGoodsReserveOrderActivitiy.start(mContext, type);
                        break;
                    default:
                        AddGoodsInInventoryActivitiy.start(mContext, type);
                        break;
                }
            }

            @Override
            public void onDelItemClick(View v, int item) {
                scanCodeOrder = adapter.getData().get(item);
                type = scanCodeOrder.getPguid();
                position = getPosition();
                if (position == -1) {
                    adapter.getData().remove(scanCodeOrder);
                    adapter.notifyDataSetChanged();
                    return;
                }
                inventoryDateDetail = inventoryDate.getDetails().get(position);
                inventoryItemDatas2all = inventoryDate.getDetails().get(position).getColorsizes();
                packagecount = scanCodeOrder.getPackagecount();
                // If the product is no longer in the order details, only the list row is removed
                // above.
                showsource(0 - scanCodeOrder.getScannum(), 0);

            }
        });

        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_show.setLayoutManager(linearLayoutManager);
        rl_show.setHasFixedSize(true);
        rl_show.setNestedScrollingEnabled(false);
        rl_show.setAdapter(adapter);

        // A printAddRecede setting of 1 enables the failure sound that is played on a server
        // error.
        isplay = ToolString.getInstance().printAddRecede() == 1;
        mediaPlayerFaile = MediaPlayer.create(this, R.raw.fail);
        instance = (MyApplication) MyApplication.getInstance();
        // The order must already be stored under phone+"order" before this screen opens, because
        // its fields are read right away.
        inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
        ordertype = inventoryDate.getOrdertype();
        rebate = inventoryDate.getClientrebate();
        if (rebate == 0) {
            rebate = 100;
            inventoryDate.setClientrebate(rebate);
        }

        api2 = instance.getAPI2();

        String get = SystemProperties.get("ro.product.brand");
        SystemProperties.get("ro.product.model");
        // Only on SUNMI-branded devices is the hardware scanner service bound and its code
        // broadcast listened for.
        if (get.equals("SUNMI")) {
            bindScannerService();
            registerReceiver();
        }


    }

    public void bindScannerService() {
        // isConn and scanInterface follow the service connection state, and both are cleared on
        // disconnect.
        conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                scanInterface = IScanInterface.Stub.asInterface(service);
                isConn = true;
                Log.i("setting", "Scanner Service Connected!");
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.e("setting", "Scanner Service Disconnected!");
                isConn = false;
                scanInterface = null;
            }
        };

        Intent intent = new Intent();
        intent.setPackage("com.sunmi.scanner");
        intent.setAction("com.sunmi.scanner.IScanInterface");
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    private void registerReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts with a missing or empty code are ignored, and the rest go to
                // saomiaocode.
                String code = intent.getStringExtra(DATA);
                String source = intent.getStringExtra(SOURCE);
                if (context instanceof GoodsTempCodeSufaceViewActivity
                        && code != null && !code.isEmpty()) {
                    Log.e("-------", intent.toString());
                    Log.e("-------code", code);
                    saomiaocode(code);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DATA_CODE_RECEIVED);
        registerReceiver(receiver, filter);
    }

    private static final String DATA = "data";
    private static final String SOURCE = "source_byte";

    private void saomiaocode(String etcode) {
        // The code is processed only when the configured scan mode, trimmed, is 标签码. Any other
        // value drops the code.
        String saomiao = ToolString.getInstance().valueSaomiao();
        switch (saomiao.trim()) {
            case "标签码":
                barcodeAll(etcode);
                break;

        }
    }


    public static final String RESULT = "result";

    /**
     * Stops the inactivity timer, and releases the camera if it was opened.
     */
    @Override
    public void destroy() {
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        Log.e("----------onPause", "hah" + isOpenCamera);
        if (isOpenCamera) {
            closeScanCode();
        }
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through back(), so the result intent is set the same way as
        // for the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver and the service connection exist only on SUNMI devices, so both are
        // null-checked. The beep players are released and nulled.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (conn != null) {
            unbindService(conn);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaPlayerFaile != null) {
            mediaPlayerFaile.release();
            mediaPlayerFaile = null;
        }
    }

    private void back() {
        if (toast != null) {
            toast.cancel();
        }
        // The torch is switched off before leaving unless isQiang is set.
        if (!isQiang && CameraManager.get() != null) {
            CameraManager.get().closeLight();
        }
        Intent topIntent = new Intent();
        // The caller receives RESULT_OK with saomiao=1 on every exit through back().
        topIntent.putExtra("saomiao", 1);
        setResult(RESULT_OK, topIntent);
        finish();
        overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Request 70 reloads the order that the edit screen saved, then clears the stored
                // copy.
                case 70://刷新
                    inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);

                    ToolFile.putString(phone + "order", "");
                    break;
                // Request 144 carries a picked image. Its file path is resolved differently from
                // KitKat on, and the image is then parsed for a code.
                case 144:
                    isOpenCamera = true;
                    String imageFilePath;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(this, data);
                    } else {
                        imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(this, data);
                    }
                    QRCodeParseUtils.newInstance().parsePhoto(this, imageFilePath);
                    break;


            }
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_num, R.id.tv_sure, R.id.tv_inputtext, R.id.tv_recede, R.id.tv_add, R.id.tv_lock, R.id.iv_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.tv_sure:
                back();
                break;

            case R.id.tv_inputtext:
                dialog();
                break;
            case R.id.tv_recede:
                // Zero is skipped in both directions. For example, 1 minus one gives 0, which
                // becomes -1, and -1 plus one gives 0, which becomes 1.
                num--;
                if (num == 0) {
                    num = -1;
                }
                tv_num.setText(num + "");
                break;
            case R.id.tv_add:
                num++;
                if (num == 0) {
                    num = 1;
                }
                tv_num.setText(num + "");
                break;
            case R.id.tv_num:
                KeyboardViewDialog customDialogShowNumber = new KeyboardViewDialog(GoodsTempCodeSufaceViewActivity.this, tv_num.getText().toString(), "请输入数量");
                customDialogShowNumber.setCanceledOnTouchOutside(true);
                customDialogShowNumber.setTitleText("请输入数量");

                customDialogShowNumber.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        customDialog.dismiss();
                        String etRemark = customDialog.getText();
                        // An empty entry or any value below 1 becomes "1", so a manually entered
                        // count is always at least 1.
                        if (etRemark == null || etRemark.equals("")) {
                            etRemark = "1";
                        } else {
                            if (Integer.parseInt(etRemark) < 1)
                                etRemark = "1";
                        }
                        tv_num.setText(etRemark);
                    }
                }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        customDialog.dismiss();
                    }
                }).setTop(false, false, 3, false);
                customDialogShowNumber.show();
                break;
            case R.id.tv_lock://锁定
                // The new lock state is shown and saved per user. While locked, each scan uses the
                // tv_num count instead of 1.
                lock = !lock;
                tv_lock.setImageResource(lock ? R.drawable.icon_lock : R.drawable.icon_unlock);
                ToolFile.putInt(phone + "lock", lock ? 1 : 0);//1是锁定
                break;
            case R.id.iv_light:
                IfOpenLight();
                break;
        }

    }

    private void dialog() {
        customDialogShowNumber = new KeyboardViewDialog2(this, 0);
        customDialogShowNumber.setCanceledOnTouchOutside(true);
        customDialogShowNumber.setOkClickListener(new KeyboardViewDialog2.OnCustomDialogClickListener() {
            @Override
            public void onClick(KeyboardViewDialog2 customDialog) {
                // The typed code goes through the same result path as a camera decode. The dialog
                // stays open for further entries.
                String etRemark = customDialog.getText();
                result(etRemark);
            }
        }).setCancerClickListener(new KeyboardViewDialog2.OnCustomDialogClickListener() {
            @Override
            public void onClick(KeyboardViewDialog2 customDialog) {
                customDialog.dismiss();
                customDialogShowNumber = null;
            }
        });
        customDialogShowNumber.show();
    }

    @Override
    public void handleQrCode(String result) {
        // A null result shows a failure toast and re-arms the decoder instead of calling the
        // server.
        if (result == null) {
            if (toast != null) {
                toast.cancel();
            }
            toast = ToolAlert.showShortToast("扫描失败!");
            restartcode();
        } else {
            result(result);
        }
    }


    private void cameraInit() {
        // CameraManager must be initialised before goScanCode opens the driver. The viewfinder
        // height comes from a dimension resource and overwrites the display height read in
        // initView.
        CameraManager.init(getApplication());
        height = (int) getResources().getDimension(R.dimen.dimen_215);
        CameraManager.get().setmViewfinderViewHeight(height);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    private int width, height;

    @Override
    @SuppressWarnings("deprecation")
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("------------", "开始是创建 surfaceCreated====" + holder.toString());
        cameraInit();
        isOpenCamera = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.e("------------", "开始是创建 surfaceChanged====" + holder.toString());
        // The camera is opened on surfaceChanged, which always follows surfaceCreated, so
        // cameraInit has already run.
        goScanCode();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e("------------", "开始是创建 surfaceDestroyed====" + holder.toString());
        // Tearing the camera down here matches the surface's lifetime: the handler stops and the
        // driver closes.
        hasSurface = false;
        closeScanCode();
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return scancode_viewfinder;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("----------onResume", "hah" + isOpenCamera);
        // On return to the screen, scanning restarts only if a surface was created earlier.
        if (isOpenCamera) {
            goScanCode();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity registers as the surface callback on each start, which drives cameraInit,
        // goScanCode and closeScanCode.
        scancode_preview.getHolder().addCallback(this);
    }

    private void goScanCode() {
        scancode_preview.setVisibility(View.VISIBLE);
        SurfaceHolder surfaceHolder = scancode_preview.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // 摄像头预览功能，必须要传递一个SurfaceHolder参数，以便于在上面绘制图象
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            initCamera(surfaceHolder);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep is played only in normal ringer mode. Vibration is enabled regardless.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    private void closeScanCode() {
        if (handler != null) {
            // quitSynchronously stops the decode handler before the driver closes. The handler is
            // nulled so initCamera creates a fresh one next time.
            handler.quitSynchronously();
            handler = null;
        }
        if (CameraManager.get() != null) {
            CameraManager.get().closeDriver();
        }
        scancode_preview.setVisibility(View.GONE);
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // If the driver fails to open, the method returns with no handler, so no decoding
            // takes place until a later successful call.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // The handler is created once per open camera. Decoding starts right away only while issao
        // is set.
        if (handler == null) {
            handler = new GoodsAddSufaceViewActivityHandler(mContext, decodeFormats, characterSet);
            if (issao) {
                handler.restartPreviewAndDecode();
            }
        }
    }

    private GoodsAddSufaceViewActivityHandler handler;
    private Vector<BarcodeFormat> decodeFormats;

    /**
     * Handler scan result
     *
     * @param result
     * @param barcode
     */
    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        // Each decode resets the inactivity timer. An empty text is treated like a failed scan.
        inactivityTimer.onActivity();
        String resultString = result.getText();
        if (resultString.equals("")) {
            if (toast != null) {
                toast.cancel();
            }
            toast = ToolAlert.showShortToast("扫描失败!");
            restartcode();
        } else {
            result(resultString);
        }

    }

    private void result(String resultString) {
        // Clearing issao here pairs with the restartcode call at the end of every path in
        // barcodeAll, which flips it back to true and restarts decoding.
        issao = false;
        barcodeAll(resultString);

    }

    private void barcodeAll(String etcode) {

        long saomiaoTime = System.currentTimeMillis();
        // If no time is stored, the current time is used as the default. The olders check still
        // lets a first scan through.
        long salong = ToolFile.getLong(phone + "time", saomiaoTime);
        Log.e("----------barcodeAll-", saomiaoTime + "=====" + salong);
        // A repeat of the last answered code within 1000 ms is ignored. For example, with time
        // 5000 stored and the same code scanned at 5600, the gap of 600 is within the limit.
        if (olders != null && etcode.equals(olders) && (saomiaoTime - salong) <= 1000) {
            restartcode();
        } else {
            playBeepSoundAndVibrate();
            // Missing client and location guids are sent as the all-zero guid. The last argument
            // is false for order types 3 and 4 and true otherwise.
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                    .ScanCodeOrder(etcode, inventoryDate.getClientguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getClientguid(),
                            inventoryDate.getLguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getLguid(),
                            ordertype + "", inventoryDate.getSguid(), ordertype == 3 || ordertype == 4 ? false : true
                    ).map(new HttpResultFuncAll<GlobalResponse<ScanCodeOrder>>()), new ProgressSubscriber<GlobalResponse<ScanCodeOrder>>(new SubscriberOnNextListener<GlobalResponse<ScanCodeOrder>>() {
                @Override
                public void onNext(GlobalResponse<ScanCodeOrder> Response) {
                    // The time and code are recorded for any reply, success or error, so the
                    // repeat window starts from this reply.
                    ToolFile.putLong(phone + "time", System.currentTimeMillis());
                    olders = etcode;
                    if (customDialogShowNumber != null) {
                        customDialogShowNumber.setSource();
                    }
                    if (Response.code == 0) {
                        scanCodeOrder = Response.data;

                        // Code 0 with no data means the label is unknown. This restarts decoding
                        // and returns.
                        if (scanCodeOrder == null) {
                            ToolDialog.dialogShow(GoodsTempCodeSufaceViewActivity.this, "系统中没有该标签码");
                            restartcode();
                            return;
                        }
                        scanCodeOrder.setCode(etcode);
                        // When locked, the count typed in tv_num is used, with empty or 0 becoming
                        // 1. When unlocked, every scan counts as 1.
                        if (lock) {
                            String etRemark = tv_num.getText().toString().trim();
                            if (etRemark == null || etRemark.equals("")) {
                                num = 0;
                            } else {
                                num = Integer.parseInt(etRemark);
                            }
                            if (num == 0) {
                                num = 1;
                            }
                            tv_num.setText(num + "");

                        } else {
                            num = 1;
                        }
                        scanCodeOrder.setScannum(num);
                        source();
                    } else {
                        // On a non-zero reply code, the failure sound plays if it is enabled, and
                        // is recreated if it was released. The server message is then shown.
                        if (isplay) {
                            if (mediaPlayerFaile == null) {
                                mediaPlayerFaile = MediaPlayer.create(GoodsTempCodeSufaceViewActivity.this, R.raw.fail);

                            }
                            mediaPlayerFaile.start();
                        }
                        String s = api2 + "LBLabel/ScanCodeOrder 返回错误信息 ：" + Response.message + "(" + Response.code + ")";
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = ToolAlert.showShortToast(Response.message);
                        restartcode();
                    }
                }
            }, this, false, api2 + "LBLabel/ScanCodeOrder "));
        }

    }

    private void source() {
        // A reply without a product guid stops here, so nothing is added.
        type = scanCodeOrder.getPguid();
        if (type != null) {
            position = getPosition();
            // The default for using the history price comes from the printPrice setting. A product
            // already in the order keeps its own flag instead.
            ishistoryprice = ToolString.getInstance().printPrice() == 1;
            if (position != -1) {
                ishistoryprice = inventoryDate.getDetails().get(position).ishistoryprice();
            }
            initDate();

        }
    }

    /**
     * 设置数据
     */

    private void initDate() {
        // A product not yet in the order starts with a new detail and an empty row list. Otherwise
        // the existing line and its rows are edited in place.
        position = getPosition();
        if (position == -1) {
            inventoryDateDetail = new InventoryDateDetail();
            inventoryItemDatas2all = new ArrayList<>();
        } else {
            inventoryDateDetail = inventoryDate.getDetails().get(position);
            inventoryItemDatas2all = inventoryDate.getDetails().get(position).getColorsizes();
        }
        soucreChange();
    }

    int num = 1;
    boolean lock = false;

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
            inventoryItemData.setOriginstore(scanCodeOrder.getQuantity());//原始库存
            inventoryItemData.setClientprice(scanCodeOrder.getClientprice());//商品在此客户下价格调整金额(加价)
            // Order types 1, 6 and 4 price from the tprice fields, and all other types from the
            // cprice fields.
            inventoryItemData.setBaseprice(ordertype == 1 || ordertype == 6 || ordertype == 4 ? scanCodeOrder.getTprice() : scanCodeOrder.getCprice());// 商品在此客户下的基础价格（来源于商品基础价格或者特卖价格）
            inventoryItemData.setSkuprice(ordertype == 1 || ordertype == 6 || ordertype == 4 ? scanCodeOrder.getSkutprice() : scanCodeOrder.getSkucprice()); //变形SKU调整加价
            inventoryItemData.setCprice(scanCodeOrder.getCprice() + scanCodeOrder.getSkucprice());// 商品在此客户下的基础价格+SKU调整加价金额( 批发价/调拨价)
            // The price parts are added. The product rate and client
            // rebate then scale it as percentages; for example, 1000 × 90 / 100 = 900, then × 80 /
            // 100 = 720.
            price = inventoryItemData.getBaseprice() + inventoryItemData.getClientprice() + inventoryItemData.getSkuprice();
            // A product rate of 0 is treated as 100 percent, meaning no change.
            if (scanCodeOrder.getProductrate() == 0) {
                scanCodeOrder.setProductrate(100);
            }
            double ts= price * (double) scanCodeOrder.getProductrate() / (double) 100;
            double tsd = ToolString.getInstance().formatYuan(ts).doubleValue();
            inventoryItemData.setPrice((long) tsd);
            //客户折扣处理
            if (rebate != 100) {
                // The rebate scales the rounded-from value ts, not the already rounded tsd. The
                // stored price is truncated to long.
                ts= ts * (double) rebate / (double) 100;
                tsd = ToolString.getInstance().formatYuan(ts).doubleValue();
                inventoryItemData.setPrice((long) tsd);
            }
            // For order types 6 and 1, a non-zero history price replaces the computed price when
            // ishistoryprice is set.
            if (ordertype == 6 || ordertype == 1) {
                if (scanCodeOrder.getHistoryprice() != 0) {
                    if (ishistoryprice)
                        inventoryItemData.setPrice(scanCodeOrder.getHistoryprice());
                }
            }


            // Both guids were copied from scanCodeOrder just above, so for non-null guids this
            // always holds and the row takes the scanned code.
            if (inventoryItemData.getColorguid().equals(scanCodeOrder.getColorguid())
                    && inventoryItemData.getSizeguid().equals(scanCodeOrder.getSizeguid())) {
                inventoryItemData.setCode(scanCodeOrder.getCode());
            }
            // The new row starts empty. addItmenumPie then adds the scanned count to it.
            inventoryItemData.setAmount(0);
            inventoryItemData.setQuantity(0);
            inventoryItemData.setGroupcount(0);
            inventoryItemData.setPiececount(0);
            inventoryItemData.setId(0);

            if (ordertype == 3) {
                // For type 3, breakqty is counted minus original stock, so a new row starts at the
                // negative of its stock.
                inventoryItemData.setBreakqty(inventoryItemData.getQuantity() - inventoryItemData.getOriginstore());
                inventoryItemData.setIszero(false);
            }
            packagecount = scanCodeOrder.getPackagecount();
            if (position != -1) {
                inventoryDateDetail = inventoryDate.getDetails().get(position);
                inventoryItemDatas2all = inventoryDate.getDetails().get(position).getColorsizes();
                int size = inventoryItemDatas2all.size();
                int groupPosition = -1;
                // The loop stops at the first row matching the scanned color and size. The new row
                // is appended only when no row matches, so a color/size pair appears at most once.
                for (int i = 0; i < size; i++) {
                    InventoryItemData inventoryItemDataitem = inventoryItemDatas2all.get(i);
                    if (inventoryItemDataitem.getColorguid().equals(scanCodeOrder.getColorguid())
                            && inventoryItemDataitem.getSizeguid().equals(scanCodeOrder.getSizeguid())) {
                        groupPosition = i;
                    }
                    if (groupPosition != -1) {
                        break;
                    }
                }
                if (groupPosition == -1) {
                    inventoryItemDatas2all.add(inventoryItemData);
                }

                inventoryDateDetail.setColorsizes(inventoryItemDatas2all);
            } else {

                // A new detail line is filled from the order header and the scan reply, with the
                // new row as its only color/size entry.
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
                inventoryDateDetail.setPrice(ordertype == 1 || ordertype == 6 || ordertype == 4 ? scanCodeOrder.getTprice() : scanCodeOrder.getCprice());
                ArrayList<InventoryItemData> colorSizes2 = new ArrayList<>();
                colorSizes2.add(inventoryItemData);
                inventoryDateDetail.setColorsizes(colorSizes2);
                Log.e("-----inventoryItemData", ToolGson.getInstance().toJson(inventoryItemData));


            }
            // The detail price is reset on both paths with the same order-type rule that was used
            // for the row's base price.
            inventoryDateDetail.setPrice(ordertype == 1 || ordertype == 6 || ordertype == 4 ? scanCodeOrder.getTprice() : scanCodeOrder.getCprice());
            if (specialinfo.equals("空"))
                specialinfo = "";
            inventoryDateDetail.setSpecialinfo(specialinfo);
            inventoryItemDatas2all = inventoryDateDetail.getColorsizes();
            Log.e("-----inventoryItemDatas2all", ToolGson.getInstance().toJson(inventoryItemDatas2all));

            // The scan count is added to the matching row, and mode 1 puts this scan at the top of
            // the list.
            showsource(scanCodeOrder.getScannum(), 1);
        }
    }


    /**
     * Returns the index of the first detail whose product guid equals type. It returns -1 when the
     * details are null or empty, or when nothing matches.
     */
    private int getPosition() {
        if (inventoryDate.getDetails() == null || inventoryDate.getDetails().size() == 0) {
            return -1;
        } else {
            for (int i = 0; i < inventoryDate.getDetails().size(); i++) {
                if (inventoryDate.getDetails().get(i).getPguid() != null) {
                    if (type != null) {
                        if (inventoryDate.getDetails().get(i).getPguid().equals(type)) {
                            return i;
                        }
                    }
                }

            }
        }
        return -1;
    }


    /**
     * num is the signed change in pieces. sun 1 adds the scan to the top of the list, and any
     * other value removes it.
     */
    private void showsource(int num, int sun) {
        if (toast != null)
            toast.cancel();
        String pie = addItmenumPie(num);
        if (!pie.equals("")) {
            toast = MyToast.makeTextAnim(this, pie, 300, R.style.anim_view);
            toast.show();
        }
        if (scanCodeOrder != null) {
            if (sun == 1) {
                adapter.getData().add(0, scanCodeOrder);
                adapter.notifyDataSetChanged();
            } else {
                adapter.getData().remove(scanCodeOrder);
                adapter.notifyDataSetChanged();
            }


        }

        // Totals are recomputed, then the line is moved: it is removed from its old index and,
        // unless its quantity is now 0, reinserted at index 0. A line emptied by deletes therefore
        // leaves the order.
        inventoryDateDetail.setColorsizes(inventoryItemDatas2all);
        inventoryDateDetail.setIshistoryprice(ishistoryprice);
        position = getPosition();
        allNum();
        if (inventoryDateDetail.getQuantity() == 0) {
            if (position != -1) {
                inventoryDate.getDetails().remove(position);
            }
        } else {

            if (position != -1) {
                inventoryDate.getDetails().remove(position);
            }
            if (inventoryDate.getDetails() == null) {
                ArrayList<InventoryDateDetail> details = new ArrayList<>();
                details.add(inventoryDateDetail);
                inventoryDate.setDetails(details);

            } else {
                inventoryDate.getDetails().add(0, inventoryDateDetail);

            }
        }
        // The order is saved both under the per-user key and under the key from the launching
        // intent.
        ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
        ToolFile.putString(key, ToolGson.getInstance().toJson(inventoryDate));


        restartcode();
    }

    private void restartcode() {
        // issao is flipped rather than set. Decoding restarts only when the flip leaves it true
        // and a handler exists.
        issao = !issao;
        if (issao) {
            if (handler != null) {
                handler.restartPreviewAndDecode();
            }
        }
    }

    /**
     * 添加商品数量列表
     *
     * @param num
     */
    private String addItmenumPie(int num) {
        String s = "";
        int size = inventoryItemDatas2all.size();
        Log.e("-----", ToolGson.getInstance().toJson(scanCodeOrder));
        int groupPosition = -1;
        for (int i = 0; i < size; i++) {
            InventoryItemData inventoryItemData = inventoryItemDatas2all.get(i);
            if (inventoryItemData.getColorguid().equals(scanCodeOrder.getColorguid())
                    && inventoryItemData.getSizeguid().equals(scanCodeOrder.getSizeguid())
                    ) {
                groupPosition = i;
            }
            if (groupPosition != -1) {
                break;
            }
        }
        // If no row matches the scanned color and size, nothing changes and the empty string means
        // no toast is shown.
        if (groupPosition == -1) {
            return s;

        } else {
            if (inventoryItemDatas2all != null) {
                long quan;
                // The amount added to pieces depends on the mode. When locked, the signed count is
                // used as is. When unlocked, a positive scan of a multi-piece package adds
                // packagecount, and any other case adds num.
                if (lock) {
                    quan = inventoryItemDatas2all.get(groupPosition).getPiececount() + num;
                    inventoryItemDatas2all.get(groupPosition).setPiececount(quan);
                    scanCodeOrder.setScannum(num);
                } else {
                    if (packagecount != 1 && num > 0) {
                        quan = inventoryItemDatas2all.get(groupPosition).getPiececount() + packagecount;
                        inventoryItemDatas2all.get(groupPosition).setPiececount(quan);
                        scanCodeOrder.setScannum(packagecount);
                    } else {
                        quan = inventoryItemDatas2all.get(groupPosition).getPiececount() + num;
                        inventoryItemDatas2all.get(groupPosition).setPiececount(quan);
                        scanCodeOrder.setScannum(num);
                    }
                }
                // Quantity is groups times pack size plus loose pieces. For example, 2 groups of 6
                // plus 3 pieces gives 15. New rows have 0 groups, so their quantity equals their
                // piece count.
                long l = inventoryItemDatas2all.get(groupPosition).getGroupcount() * packagecount;
                inventoryItemDatas2all.get(groupPosition).setQuantity(l + inventoryItemDatas2all.get(groupPosition).getPiececount());

                if (ordertype == 3) {
                    inventoryItemDatas2all.get(groupPosition).setBreakqty(inventoryItemDatas2all.get(groupPosition).getQuantity() - inventoryItemDatas2all.get(groupPosition).getOriginstore());
                }

                // Returns "name/itemno/color/size/quantity" for the toast.
                s = inventoryDateDetail.getName() + "/" + inventoryDateDetail.getItemno() + "/" + inventoryItemDatas2all.get(groupPosition).getColorname() + "/" + inventoryItemDatas2all.get(groupPosition).getSizename() + "/" + inventoryItemDatas2all.get(groupPosition).getQuantity();


            }
        }


        return s;


    }

    /**
     * Each row's amount is set to quantity times price. The detail's quantity and amount become
     * the sums over all rows. For example, rows of 3×700 and 2×500 give 5 and 3100.
     */
    private void allNum() {
        long allAmount = 0;
        int num = 0;
        ToolString.getInstance().getGoodDefaultSave();
        if (inventoryItemDatas2all != null) {
            for (int i = 0; i < inventoryItemDatas2all.size(); i++) {
                num += inventoryItemDatas2all.get(i).getQuantity();
                inventoryItemDatas2all.get(i).setAmount(inventoryItemDatas2all.get(i).getQuantity() * inventoryItemDatas2all.get(i).getPrice());
                allAmount += inventoryItemDatas2all.get(i).getAmount();
            }
        }
        inventoryDateDetail.setAmount(allAmount);
        inventoryDateDetail.setQuantity(num);


    }

    public void IfOpenLight() {
        ifOpenLight++;
        // The first tap makes the counter 1, which is odd, so the torch turns on. The next tap
        // makes it even and turns it off. The icon changes only when CameraManager exists.
        switch (ifOpenLight % 2) {
            case 0:
                if (CameraManager.get() != null) {
                    CameraManager.get().closeLight();
                    GlideManager.getInstance().setNormalImage(R.drawable.icon_light_off, iv_light);
                }
                break;
            case 1:
                if (CameraManager.get() != null) {
                    CameraManager.get().openLight();
                    GlideManager.getInstance().setNormalImage(R.drawable.icon_light_on, iv_light);
                }
                break;
        }
    }

    @Override
    public void drawViewfinder() {
        scancode_viewfinder.drawViewfinder();

    }

    private boolean isplay;

    private void initBeepSound() {
        // The player is built only once and reused while it exists. If preparation fails it stays
        // null, and playBeepSoundAndVibrate then skips the sound.
        if (playBeep && mediaPlayer == null) {
            // The volume on STREAM_SYSTEM is not adjustable, and users found it
            // too loud,
            // so we now play on the music stream.
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding lets the same prepared player play again for the next scan.
            mediaPlayer.seekTo(0);
        }
    };

    private void playBeepSoundAndVibrate() {
        // The beep needs both the ringer check from goScanCode and a prepared player. Vibration
        // lasts VIBRATE_DURATION ms.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }
}
