/*
 * Runs a camera barcode scanner screen that works in two modes, chosen by the "id" extra. With id
 * 0, the first decoded text, or text typed into the keypad dialog, is returned to the caller under
 * "no" and the screen closes. With any other id, each code is looked up on the server, and the
 * matching product row is added to or incremented in an order kept as JSON in ToolFile under the
 * user name plus "order". The camera opens and closes with the SurfaceHolder callbacks, onResume
 * and destroy, using CameraManager as the shared camera and handler as the decode loop. After
 * storage, phone-state and camera permissions are granted, a gallery image can be picked and
 * handed to QRCodeParseUtils.
 */
package www.zhouyan.project.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.GoodsAddSufaceViewActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ImgUtil;
import www.zhouyan.project.utils.PermissionMUtil;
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
import www.zhouyan.project.widget.popmenu.KeyboardViewDialog2;
import www.zhouyan.project.widget.popmenu.MyToast;

public class GoodsAddSufaceViewActivity extends BaseActivity implements SurfaceHolder.Callback {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scancode_preview)
    SurfaceView scancode_preview;
    @BindView(R.id.scancode_viewfinder)
    ViewfinderView scancode_viewfinder;
    @BindView(R.id.tv_saomiao)
    TextView tv_saomiao;
    @BindView(R.id.ll_saomiao)
    RelativeLayout llSaomiao;
    @BindView(R.id.ll_saomiaoqiang)
    RelativeLayout llSaomiaoqiang;
    @BindView(R.id.iv_light)
    ImageView iv_light;


    @BindView(R.id.tv_inputtext)
    TextView tv_inputtext;
    @BindView(R.id.tv_inputtext2)
    TextView tv_inputtext2;



    private int height;

    private boolean hasSurface;
    private boolean playBeep;
    private boolean vibrate;
    private InactivityTimer inactivityTimer;
    /**
     * Decode loop for the open camera. It is null whenever scanning is closed, and initCamera only
     * creates a new one when it is null.
     */
    private GoodsAddSufaceViewActivityHandler handler;
    /**
     * Mode flag from the intent. 0 returns the first code to the caller; any other value adds
     * scanned goods to the stored order. back() additionally treats 1 specially.
     */
    private int id = 0;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Color/size rows of the order detail currently being edited, filled by initDate and
     * soucreChange and counted by addItmenumPie and allNum.
     */
    private ArrayList<InventoryItemData> inventoryItemDatas2all;
    private MediaPlayer mediaPlayer;
    private String phone = "";
    private MyApplication instance = null;
    private boolean isQiang = false;
    /**
     * When true, a newly created handler starts decoding at once. Single-code mode starts with it
     * true; order mode starts with it false until tv_saomiao is tapped.
     */
    boolean issao = false;
    private static final long VIBRATE_DURATION = 200L;
    private boolean isplay;
    /**
     * Set once the surface or the gallery flow has used the camera, so onResume reopens it and
     * destroy closes it.
     */
    private boolean isOpenCamera = false;
    /**
     * Tap counter for the torch; its parity picks on or off in IfOpenLight.
     */
    private int ifOpenLight = 0;
    public static final String BITMAP = "bitmap";
    public static final String RESULT = "result";
    private ScanCodeOrder scanCodeOrder;
    private String api2 = null;
    private InventoryDate inventoryDate;
    private InventoryDateDetail inventoryDateDetail;
    private String type = null;
    /**
     * Order kind from the stored order. Types 1, 4 and 6 price from the tprice fields and the
     * others from the cprice fields. Type 3 also tracks a difference quantity, and types 3 and 4
     * send false as the last ScanCodeOrder argument.
     */
    private int ordertype = 1;
    /**
     * Order-level discount in percent. 100 means no discount, and a 0 read from the order is
     * treated as 100.
     */
    private int rebate = 100;
    private boolean ishistoryprice = true;
    private boolean isOffline = true;
    private int price = 0;
    private String specialinfo = "";
    /**
     * Index in inventoryDate.getDetails() of the detail holding the scanned product guid, or -1.
     * It is recomputed by getPosition before each use because showsource reorders the list.
     */
    private int position = -1;
    /**
     * Pieces per package of the scanned product. A value of 1 makes each scan count a single
     * piece; any other value makes it count a package.
     */
    private int packagecount = 1;
    private MediaPlayer mediaPlayerFaile;
    private GoodsAddSufaceViewActivity mContext;
    private Toast toast=null;
    private KeyboardViewDialog2 customDialogShowNumber;

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * 作为 startForResult 跳转到此页面
     *
     * @param activity
     * @param code
     */
    public static void start(Activity activity, int code) {
        Intent intent = new Intent();
        intent.putExtra("id", 0);
        intent.setClass(activity, GoodsAddSufaceViewActivity.class);
        activity.startActivityForResult(intent, code);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    public static void start(Fragment fragment, int code) {
        start(fragment, 0, code);
    }

    /**
     * The id chooses the mode described on the id field. The result goes to the fragment's
     * onActivityResult because the fragment starts the activity.
     */
    public static void start(Fragment fragment, int id, int code) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setClass(activity, GoodsAddSufaceViewActivity.class);
        fragment.startActivityForResult(intent, code);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_goods_sufaceview;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        id = getIntent().getIntExtra("id", 0);

        height = wm.getDefaultDisplay().getHeight();
        ToolBarManager.setToolBarCenterTitle(toolbar, "扫描");
        tvSave.setText("相册");
        tvSave.setVisibility(View.VISIBLE);

        mContext = GoodsAddSufaceViewActivity.this;
        scancode_preview.getHolder().addCallback(this);
        phone = ToolFile.getString("sp_user_name");
        GlideManager.getInstance().setNormalImage(R.drawable.icon_light_off, iv_light);
        // isplay only controls the failure sound played when the server rejects a code.
        isplay = ToolString.getInstance().printAddRecede() == 1 ? true : false;
        mediaPlayerFaile = MediaPlayer.create(this, R.raw.fail);
        // Single-code mode needs no order: decoding starts on its own and the scan toggle is
        // hidden.
        if (id == 0) {
            issao = true;
            tv_saomiao.setVisibility(View.GONE);
        } else {
            instance = MyApplication.getInstance();
            // Order mode loads the same stored order that showsource writes back after every scan.
            inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
            ordertype = inventoryDate.getOrdertype();
            rebate = inventoryDate.getClientrebate();
            // A rebate of 0 is changed to 100 both here and in the stored object, so later price
            // math multiplies by 100 percent instead of zeroing prices.
            if (rebate == 0) {
                rebate = 100;
                inventoryDate.setClientrebate(rebate);
            }
            api2 = instance.getAPI2();
            issao = false;
            tv_saomiao.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void resume() {
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    /**
     * 监听返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBackReturn = true;
        // The back key is always consumed here, so back() alone decides whether a result is set.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            isBackReturn = true;
        } else {
            isBackReturn = super.onKeyDown(keyCode, event);
        }
        return isBackReturn;
    }

    /**
     * Turns the torch off unless isQiang. With id 1 it finishes with RESULT_OK and no "no" extra;
     * with any other id it finishes without calling setResult.
     */
    private void back() {
        if (toast != null)
            toast.cancel();
        if (!isQiang) {
            if (CameraManager.get() != null) {
                CameraManager.get().closeLight();
            }
        }
        if (id == 1) {
            barcode(null);
        } else {
            finish();
            overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 144 is the request code selectpic uses for the gallery picker. isOpenCamera is
                // set so onResume reopens the camera that was closed before the picker opened.
                case 144:
                    isOpenCamera = true;
                    String imageFilePath;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // 4.4及以上系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(GoodsAddSufaceViewActivity.this, data);
                    } else {
                        // 4.4以下系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(GoodsAddSufaceViewActivity.this, data);
                    }
                    // The resolved file path is handed to QRCodeParseUtils for decoding.
                    QRCodeParseUtils.newInstance().parsePhoto(GoodsAddSufaceViewActivity.this, imageFilePath);
                    break;
            }
        }
    }

    @Override
    public void handleQrCode(String content) {
        if (content == null) {
            Toast.makeText(GoodsAddSufaceViewActivity.this, "识别失败", Toast.LENGTH_SHORT).show();
        } else {
            barcode(content);
        }
    }

    /**
     * 权限申请结果回调
     *
     * @param requestCode  123 请求码
     * @param permissions  1或者多个权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                //遍历权限，显示缺了哪些权限
                int posetion = -1;
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        posetion = i;
                        break;
                    }
                }
                if (posetion != -1) {
                    String permision = permissions[posetion];
                    ToolDialog.dialogShowSet(this, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permision) + "   权限");
                } else {
                    //权限已全部授予
                    selectpic();
                }

                break;
        }
    }

    /**
     * 只有全部权限都已获取，才去相册选择，否则申请权限
     */
    private void selectpic() {
        /**
         * 校验是否已经获取到对应的权限
         */
        boolean isWritePermission = PermissionMUtil.checkMPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean isLocationPermission = PermissionMUtil.checkMPermission(this, Manifest.permission.READ_PHONE_STATE);
        boolean isPhonePermission = PermissionMUtil.checkMPermission(this, Manifest.permission.CAMERA);
        if (isWritePermission && isLocationPermission && isPhonePermission) {
            // Scanning is stopped before leaving for the gallery so the camera is released. issao
            // is cleared too, so the next handler does not start decoding until the toggle is
            // tapped.
            issao = false;
            isOpenCamera = true;
            hasSurface = false;
            closeScanCode();
            //有权限执行的操作
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);//调用android的图库
            startActivityForResult(intent, 144);
        } else {
            //申请权限
            PermissionMUtil.requestMPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA});
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_saomiao, R.id.tv_save, R.id.iv_light,R.id.tv_inputtext,R.id.tv_inputtext2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                back();
                break;
            case R.id.iv_light:
                IfOpenLight();
                break;
            case R.id.tv_saomiao:
                    // Turning the toggle off stops nothing here; it only affects whether the next
                    // handler created in initCamera starts decoding. Turning it on restarts
                    // decoding on the current handler.
                    issao = !issao;
                    if (issao && handler != null) {
                        handler.restartPreviewAndDecode();
                    }
                break;
            case R.id.tv_save:
                selectpic();
                break;

            case R.id.tv_inputtext:
            case R.id.tv_inputtext2:
                dialog();
                break;
        }
    }

    /**
     * Opens a numeric keypad for typing a code by hand. OK feeds the text to result() just like a
     * scan but leaves the dialog open and referenced; barcodeAll calls setSource on it when a
     * reply arrives. Cancel dismisses it and clears the field, so later replies no longer touch
     * it.
     */
    private void dialog() {
        customDialogShowNumber = new KeyboardViewDialog2(this, 0);
        customDialogShowNumber.setCanceledOnTouchOutside(true);
        customDialogShowNumber.setOkClickListener(new KeyboardViewDialog2.OnCustomDialogClickListener() {
            @Override
            public void onClick(KeyboardViewDialog2 customDialog) {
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

    /**
     * 初始化相机相关
     */
    private void cameraInit() {
        // 初始化 CameraManager
        CameraManager.init(getApplication());
        CameraManager.get().setmViewfinderViewTop((int)getResources().getDimension(R.dimen.dimen_44));
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        cameraInit();
        isOpenCamera = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        goScanCode();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Losing the surface stops decoding and releases the camera driver.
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
        Log.e("----------onResume","hah"+isOpenCamera+"");
        // Reopens the camera after returning from the gallery or the background. It is skipped
        // before the first surfaceCreated, when CameraManager has not been initialized yet.
        if (isOpenCamera) {
            goScanCode();
        }

    }


    @Override
    public void destroy() {
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        Log.e("----------onPause","hah"+isOpenCamera+"");
        if (isOpenCamera) {
            closeScanCode();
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

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Shows the preview and opens the camera and handler through initCamera, then prepares
     * feedback: the beep is enabled only in normal ringer mode, and vibration is always enabled.
     */
    private void goScanCode() {
        scancode_preview.setVisibility(View.VISIBLE);
        SurfaceHolder surfaceHolder = scancode_preview.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            initCamera(surfaceHolder);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    /**
     * The handler is stopped before the driver is closed, then nulled so the next initCamera
     * builds a fresh one. Hiding the preview lets its surface be destroyed.
     */
    private void closeScanCode() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (CameraManager.get() != null) {
            CameraManager.get().closeDriver();
        }
        scancode_preview.setVisibility(View.GONE);
    }


    private void initCamera(SurfaceHolder surfaceHolder) {
        // Any failure to open the camera returns silently with no handler, so nothing is decoded
        // until a later goScanCode succeeds.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // An existing handler is kept, so only the first successful open after closeScanCode
        // creates one. It starts decoding only when issao is set.
        if (handler == null) {
            handler = new GoodsAddSufaceViewActivityHandler(mContext, decodeFormats, characterSet);
            if (issao) {
                handler.restartPreviewAndDecode();
            }
        }
    }

    /**
     * 扫描结果
     *
     * @param rawResult
     */
    @Override
    public void handleDecode(Result rawResult, Bitmap barcode) {
        // Every decoded frame beeps and vibrates first, even when the text is empty and only a
        // failure toast follows.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        String resultString = rawResult.getText();
        if (resultString.equals("")) {
            ToolAlert.showShortToast("扫描失败!");
        } else {
            result(resultString);
        }

    }

    /**
     * Shared by camera scans and keypad input. Single-code mode (id 0) shows a short toast and
     * returns the code. Order mode clears issao and looks the code up on the server.
     */
    private void result(String resultString) {
        boolean justOne = false;
        if (id == 0) {
            justOne=true;
        }
        if (justOne) {
            toast= MyToast.makeTextAnim(this,"扫描成功。",500, R.style.anim_view);
            toast.show();
            barcode(resultString);
        } else {
            issao = false;
            barcodeAll(resultString);
        }
    }

    /**
     * A null code sends RESULT_OK without a "no" extra, which back() relies on when id is 1, so
     * callers must check that the extra exists.
     */
    private void barcode(String etcode) {
        Intent intent = new Intent();
        if (etcode != null)
            intent.putExtra("no", etcode);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    private void barcodeAll(String etcode) {
        // Posts the code with the order's client, location, type and sguid to
        // LBLabel/ScanCodeOrder under api2. A null client or location guid is sent as a fixed
        // placeholder guid. The last argument is false for order types 3 and 4 and true otherwise.
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2).ScanCodeOrder(etcode,
                        inventoryDate.getClientguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getClientguid(),
                        inventoryDate.getLguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getLguid(),
                        "" + ordertype,
                        inventoryDate.getSguid(),
                        (ordertype != 3 && ordertype != 4)
                )
                        .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ScanCodeOrder>>() {
                    @Override
                    public void onNext(GlobalResponse<ScanCodeOrder> response) {
                        if (customDialogShowNumber != null) {
                            customDialogShowNumber.setSource();
                        }
                        // Code 0 with no data means the label is unknown. With data, the scanned
                        // code is stored on the label and source() merges the product into the
                        // order.
                        if (response.code == 0) {
                            scanCodeOrder = response.data;
                            if (scanCodeOrder == null) {
                                ToolDialog.dialogShow(GoodsAddSufaceViewActivity.this, "系统中没有该标签码");
                            } else {
                                scanCodeOrder.setCode(etcode);
                                source();
                            }
                        } else {
                            // Any nonzero code plays the failure sound if isplay is set,
                            // recreating the player when it is null, then shows the server message
                            // together with its code.
                            if (isplay) {
                                if (null==mediaPlayerFaile) {
                                    mediaPlayerFaile = MediaPlayer.create(GoodsAddSufaceViewActivity.this, R.raw.fail);
                                }
                                mediaPlayerFaile.start();
                            }
                            String mess = api2 + "LBLabel/ScanCodeOrder 返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(GoodsAddSufaceViewActivity.this,
                                    response.code,
                                    response.message,
                                    mess,
                                    79831
                            );
                        }
                    }
                }, this, false, api2 + "LBLabel/ScanCodeOrder ")
        );

    }

    /**
     * A label without a product guid is ignored. The history-price flag starts from the global
     * printPrice setting and is replaced by the flag already saved on the product's detail when
     * the product is in the order.
     */
    private void source() {
        type = scanCodeOrder.getPguid();
        if (type != null) {
            position = getPosition();
            ishistoryprice = ToolString.getInstance().printPrice() == 1 ? true : false;
            if (position != -1) {
                ishistoryprice = inventoryDate.getDetails().get(position).ishistoryprice();
            }
            initDate();
        }
    }

    /**
     * Picks the detail to edit: a fresh one when the product is new, otherwise the existing detail
     * and its color/size rows.
     */
    private void initDate() {

        position = getPosition();
        if (position == -1) {
            inventoryDateDetail = new InventoryDateDetail();
            inventoryItemDatas2all = new ArrayList<InventoryItemData>();
        } else {
            inventoryDateDetail = inventoryDate.getDetails().get(position);
            inventoryItemDatas2all = inventoryDate.getDetails().get(position).getColorsizes();
        }
        soucreChange();
    }

    /**
     * Builds a zero-quantity row for the scanned color and size, prices it and merges it into the
     * detail. showsource then adds the single scanned unit.
     */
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
            inventoryItemData.setClientprice(scanCodeOrder.getClientprice());
            // Order types 1, 4 and 6 take tprice and skutprice as reference prices; every other
            // type takes cprice and skucprice. Cost is always cprice plus skucprice.
            inventoryItemData.setBaseprice(ordertype != 1 && ordertype != 6 && ordertype != 4 ? scanCodeOrder.getCprice() :
                    scanCodeOrder.getTprice());//参考价格
            inventoryItemData.setSkuprice(ordertype != 1 && ordertype != 6 && ordertype != 4 ? scanCodeOrder.getSkucprice() :
                    scanCodeOrder.getSkutprice());//sku参考价格
            inventoryItemData.setCprice(scanCodeOrder.getCprice() + scanCodeOrder.getSkucprice());//后台成本=货品成本+规格成本
            // Unit price is base + client + sku, scaled by productrate percent and then by the
            // order rebate when it is not 100. The rebate applies to the unrounded priceAll.
            // Example: base 1000, client 0 and sku 200 give 1200; productrate 80 gives 960.0;
            // rebate 90 gives 864.0. Each result passes through formatYuan and is truncated to
            // long.
            price = inventoryItemData.getBaseprice() + inventoryItemData.getClientprice() + inventoryItemData.getSkuprice();
            if (scanCodeOrder.getProductrate() == 0) {
                scanCodeOrder.setProductrate(100);
            }
            // price * productrate is int arithmetic, and only the division by 100.00 is done in
            // double.
            double priceAll = price * scanCodeOrder.getProductrate() / 100.00;//扫描出货品录入页的折扣
            double price2 = ToolString.getInstance().formatYuan(priceAll).doubleValue();
            inventoryItemData.setPrice((long) (price2));
            if (rebate != 100) {
                double pricerebate = rebate * priceAll / 100.00;//单据表单上折扣
                double price3 = ToolString.getInstance().formatYuan(pricerebate).doubleValue();
                inventoryItemData.setPrice((long) (price3));
            }
            // For types 1 and 6, a nonzero history price replaces the computed price when
            // ishistoryprice is set. A history price of 0 means there is no history.
            if ((ordertype == 6 || ordertype == 1) && scanCodeOrder.getHistoryprice() != 0) {//历史成交价，只有当历史成交价不为0的时候才使用历史成交价。
                if (ishistoryprice) {
                    inventoryItemData.setPrice(scanCodeOrder.getHistoryprice());
                }
            }

            if (inventoryItemData.getColorguid().equals(scanCodeOrder.getColorguid()) && inventoryItemData.getSizeguid().equals(scanCodeOrder.getSizeguid())) {
                inventoryItemData.setCode(scanCodeOrder.getCode());
            }
            inventoryItemData.setAmount(0);
            inventoryItemData.setQuantity(0);
            inventoryItemData.setGroupcount(0);
            inventoryItemData.setPiececount(0);
            inventoryItemData.setId(0);
            //差异数量
            if (ordertype == 3) {
                inventoryItemData.setBreakqty(inventoryItemData.getQuantity() - inventoryItemData.getOriginstore());
                inventoryItemData.setIszero(false);//扫描的时候不清0
            }

            packagecount = scanCodeOrder.getPackagecount();

            // For an existing product, the rows are searched for the same color and size, and the
            // new row is appended only when none matches. A matching row keeps its counts and
            // price.
            if (position != -1) {
                inventoryDateDetail = inventoryDate.getDetails().get(position);
                inventoryItemDatas2all = inventoryDate.getDetails().get(position).getColorsizes();
                int size = inventoryItemDatas2all.size();
                int grouppositon = -1;
                for (int i = 0; i < size; i++) {
                    InventoryItemData inventoryItemDataitem = inventoryItemDatas2all.get(i);
                    if (inventoryItemDataitem.getColorguid().equals(scanCodeOrder.getColorguid()) && inventoryItemDataitem.getSizeguid().equals(scanCodeOrder.getSizeguid())) {
                        grouppositon = i;
                    }
                    if (grouppositon != -1) {
                        break;
                    }
                }
                if (grouppositon == -1) {
                    inventoryItemDatas2all.add(inventoryItemData);
                }
                inventoryDateDetail.setColorsizes(inventoryItemDatas2all);

            } else {
                // For a new product, the detail is filled from the order header and the label,
                // with zero totals and the new row as its only color/size.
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
                inventoryDateDetail.setPrice(ordertype != 1 && ordertype != 6 && ordertype != 4 ? scanCodeOrder.getCprice() :
                        scanCodeOrder.getTprice());
                ArrayList<InventoryItemData> colorSizes = new ArrayList<>();
                colorSizes.add(inventoryItemData);
                inventoryDateDetail.setColorsizes(colorSizes);
            }


            // The detail price is set again for both branches, so an existing detail also takes
            // the latest label price.
            inventoryDateDetail.setPrice(ordertype != 1 && ordertype != 6 && ordertype != 4 ? scanCodeOrder.getCprice() :
                    scanCodeOrder.getTprice());
            // A literal placeholder value is stored as an empty string instead.
            if (specialinfo.equals("空")) {
                specialinfo = "";
            }
            inventoryDateDetail.setSpecialinfo(specialinfo);
            inventoryItemDatas2all = inventoryDateDetail.getColorsizes();

            showsource();

        }
    }

    /**
     * Returns the index of the first detail whose product guid equals type. Returns -1 when
     * details are null or empty, type is null, or no guid matches.
     */
    private int getPosition() {
        int position = -1;
        if (inventoryDate.getDetails() != null && inventoryDate.getDetails().size() != 0) {
            for (int i = 0; i < inventoryDate.getDetails().size(); i++) {
                if (inventoryDate.getDetails().get(i).getPguid() != null && type != null && inventoryDate.getDetails().get(i).getPguid().equals(type)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Adds one unit to the row and shows it in a short toast. It then moves the detail to the
     * front of the order's details, recomputes totals and writes the whole order back to ToolFile
     * under the key initView reads.
     */
    private void showsource() {
        if (toast!=null)
            toast.cancel();
        String itemInfo = addItmenumPie(1);
        toast = MyToast.makeTextAnim(this,itemInfo,300,R.style.anim_view);
        toast.show();
        inventoryDateDetail.setColorsizes(inventoryItemDatas2all);
        inventoryDateDetail.setIshistoryprice(ishistoryprice);
        // The detail may already be in the list. Removing its old entry before inserting at index
        // 0 keeps one detail per product, with the latest scan first.
        position = getPosition();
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
        allNum();

        ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
    }


    /**
     * Adds num to the row matching the scanned color and size: to groupcount when packagecount is
     * not 1, otherwise to piececount. Quantity is groupcount × packagecount + piececount; with
     * packagecount 6, groupcount 2 and piececount 1 that is 13. Returns
     * name/itemno/color/size/quantity for the toast. soucreChange always leaves a matching row.
     */
    private String addItmenumPie(int num) {
        String itemInfo = "";
        int size = inventoryItemDatas2all.size();
        int grouppositon = -1;
        for (int i = 0; i < size; i++) {
            InventoryItemData inventoryItemDataitem = inventoryItemDatas2all.get(i);
            if (inventoryItemDataitem.getColorguid().equals(scanCodeOrder.getColorguid()) && inventoryItemDataitem.getSizeguid().equals(scanCodeOrder.getSizeguid())) {
                grouppositon = i;
            }
            if (grouppositon != -1) {
                break;
            }
        }
        if (inventoryItemDatas2all != null) {
            if (packagecount != 1) {
                int grouppiece = inventoryItemDatas2all.get(grouppositon).getGroupcount();
                grouppiece += num;
                inventoryItemDatas2all.get(grouppositon).setGroupcount(grouppiece);
            } else {
                long grouppiece = inventoryItemDatas2all.get(grouppositon).getPiececount();
                grouppiece += num;
                inventoryItemDatas2all.get(grouppositon).setPiececount(grouppiece);
            }
            inventoryItemDatas2all.get(grouppositon).setQuantity(inventoryItemDatas2all.get(grouppositon).getGroupcount() * packagecount + inventoryItemDatas2all.get(grouppositon).getPiececount());
            if (ordertype == 3) {
                inventoryItemDatas2all.get(grouppositon).setBreakqty(inventoryItemDatas2all.get(grouppositon).getQuantity() - inventoryItemDatas2all.get(grouppositon).getOriginstore());
            }
            itemInfo = inventoryDateDetail.getName() + "/" + inventoryDateDetail.getItemno() + "/"
                    + inventoryItemDatas2all.get(grouppositon).getColorname() + "/" + inventoryItemDatas2all.get(grouppositon).getSizename() + "/"
                    + inventoryItemDatas2all.get(grouppositon).getQuantity();
        }
        return itemInfo;
    }

    /**
     * Recomputes each row amount as price × quantity and writes the summed amount and quantity to
     * the detail. Example: rows of 864 × 2 and 1000 × 1 give amount 2728 and quantity 3.
     */
    private void allNum() {
        long quantity, amount = 0;
        int allnum = 0;
        ToolString.getInstance().getGoodDefaultSave();
        if (inventoryItemDatas2all != null) {
            for (int i = 0; i < inventoryItemDatas2all.size(); i++) {
                allnum += inventoryItemDatas2all.get(i).getQuantity();
                quantity = inventoryItemDatas2all.get(i).getQuantity();
                inventoryItemDatas2all.get(i).setAmount(inventoryItemDatas2all.get(i).getPrice() * quantity);
                amount += inventoryItemDatas2all.get(i).getAmount();
            }
        }

        inventoryDateDetail.setAmount(amount);
        inventoryDateDetail.setQuantity(allnum);
    }

    /**
     * Odd tap counts turn the torch on and even counts turn it off; the first tap makes the
     * counter 1 and opens it. Before CameraManager exists nothing changes, icon included, but the
     * counter still advances.
     */
    public void IfOpenLight() {
        ifOpenLight++;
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

    /**
     * 扫码声音
     */
    private void initBeepSound() {
        // Builds the beep player only once, on the music stream, which the volume keys then
        // control. An IOException leaves it null, so playBeepSoundAndVibrate plays no sound.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Scale applied to both channels on MediaPlayer's 0 to 1 volume range.
     */
    private static final float BEEP_VOLUME = 0.10f;

    /**
     * 扫码成功声音
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }


}
