/*
 * Builds a sales order from photos: each picture taken or picked is uploaded and appended as a
 * goods line, a client is found in the local customer table or created, and the order is then
 * passed to payment, printed or shared. All edits gather in one InventoryDate field, mirrored as
 * JSON under phone + "XSC" so an unfinished order survives leaving the screen. MyHandler is the
 * hub: database-sync polling, printer-config polling, printer callbacks, popup-menu picks and date
 * picks arrive as message codes that start the next step. initView must run before doBusiness,
 * whose sync ends in message 6, which restores the draft.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tencent.wxop.stat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CameraOrderAdapter;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.BeanCloneUtil;
import www.zhouyan.project.utils.DisplayUtil;
import www.zhouyan.project.utils.ImgUtil;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolClear;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPermisstionsUtils;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolPrintIp;
import www.zhouyan.project.utils.ToolShare;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.utils.ToolUpPic;
import www.zhouyan.project.view.activity.CameraPayActivity;
import www.zhouyan.project.view.activity.GoodsPicMaxActivity;
import www.zhouyan.project.view.activity.RemarkActivity;
import www.zhouyan.project.view.activity.ShopActivity;
import www.zhouyan.project.view.activity.ShopUserActivity;
import www.zhouyan.project.view.activity.client.CustomerAddActivity;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.CustomerDao;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.OrderPrint;
import www.zhouyan.project.view.modle.OrderRemark;
import www.zhouyan.project.view.modle.PicturePostBack;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.modle.ShareSave;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;
import www.zhouyan.project.widget.gridview.FooterGridView;
import www.zhouyan.project.widget.popmenu.DialogAddPic;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;
import www.zhouyan.project.wxapi.Constants;

/**
 * Serves as the row listener for the goods list and the customer grid, and as the IME action
 * listener for the search box, so several callbacks near the end of the class are entered from the
 * adapters and the keyboard rather than from code in this class.
 */
public class CameraFragment extends BaseFragmentV4 implements CameraOrderAdapter.IOnItemClickListener, TextView.OnEditorActionListener, CustomerSelectAdapter
        .OnClickListener {
    /**
     * Set only by forceOpenSoftKeyboardCustomer, and closeKeyboard does nothing while it is null,
     * so that method hides the keyboard only after the customer panel has been opened at least
     * once.
     */
    private InputMethodManager immcustomer;
    @BindView(R.id.tv_customer)
    ClearEditTextRed tvCustomer;
    @BindView(R.id.rl_spplier)
    LinearLayout rlSpplier;
    /**
     * Starts empty; initDataCustomer fills it through sourcecustomer after each debounced search,
     * and resume2 and destory empty it again.
     */
    private CustomerSelectAdapter adapterSupplier;
    @BindView(R.id.view_supplier)
    View view_supplier;
    @BindView(R.id.met_customer_name)
    ClearEditText met_customer_name;
    @BindView(R.id.met_customer_mobile)
    ClearEditText met_customer_mobile;
    @BindView(R.id.ll_addsupplier)
    TextView llAddsupplier;
    @BindView(R.id.tv_addsupplier_more)
    TextView tvAddsupplierMore;
    @BindView(R.id.lvis_supplier)
    FooterGridView lvis_supplier;
    @BindView(R.id.sw_layout_inventory_cus)
    SwipeRefreshLayout sw_layout_inventory_cus;
    /**
     * Store guid last read from ToolFile or returned by the store picker (request code 2);
     * initObject copies the saved value into every new order.
     */
    private String sguid;
    /**
     * Value stored under "sp_user_name"; it prefixes every other ToolFile key in this class, so
     * drafts, print settings and profile values are kept per login, and it is also written into
     * each order as the salesman's mobile.
     */
    private String phone;
    private String cguid;
    private String uname;
    /**
     * Created lazily by pos() and reused for every socket print; handler message 0 reads its
     * IFOpen flag to learn whether the connection opened.
     */
    private Pos pos;
    private BluePrint instanceBluePrint;
    /**
     * The single handler that all delayed runnables and message codes go through; destory sets it
     * to null, after which the paths that check for null skip their posts.
     */
    private MyHandler mMyHandler;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;//根布局ll_root
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_select_custemr)
    LinearLayout llSelectCustemr;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.tv_customer_show)
    TextView tvCustomerShow;//客户名称
    @BindView(R.id.tv_camera)
    TextView tvCamera;//拍照按钮
    @BindView(R.id.ll_requst_blue)
    TextView llRequstBlue;
    @BindView(R.id.rycv_show)
    RecyclerView rycvShow;
    /**
     * Parsed in print2 from the phone + "PrintConfigList" entry; printt, pos and print read the
     * default printer from it, so print2 has to run before any of them.
     */
    private PrintConfigList printConfigList;
    /**
     * Company name read from phone + "cname"; written into the order as cname before a temporary
     * print and used in both share titles.
     */
    private String appStr;
    /**
     * Dialog opened by handler message 60 and closed again by message 1.
     */
    private DialogShow mDialogShow;
    private String sname;
    /**
     * Draft JSON read once in initView; initoff uses it to choose between a fresh order and a
     * restored one, and later saves do not update this field.
     */
    private String saleorderfile;
    /**
     * Its list is the real store of goods lines: savePic and onViewDelClick change only the
     * adapter, and the order's details are copied back from adapter.getT() before saving, paying
     * or leaving.
     */
    private CameraOrderAdapter adapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;//标题
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    /**
     * Local database sync helper; destory nulls it, after which syssql sends its follow-up message
     * immediately instead of waiting for a sync.
     */
    private ToolSql toolSql;
    /**
     * Created for each print when no printer config is cached; delayRunPrint polls its isComplete
     * flag.
     */
    private ToolPrintIp toolPrintIp;
    /**
     * Shared permission checker; the keys customer_edit, sellorder_printtemp and sellorder_share
     * gate creating customers, temporary printing and sharing.
     */
    private ToolPermisstionsUtils permisstionsUtils;
    /**
     * Full display height, used for the one-third threshold in the keyboard watcher set up in
     * initView.
     */
    private int screenHeight = 0;
    private int screenWidth = 0;
    private int height = 0;
    /**
     * 图片路径临时变量
     */
    private String imageFilePath;


    public static CameraFragment newInstance() {
        CameraFragment fragment = new CameraFragment();
        return fragment;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_camera_order;
    }

    /**
     * Reads the per-user values, wires the goods list and the customer search grid, and installs
     * the keyboard watcher; doBusiness runs afterwards and depends on adapter and mMyHandler
     * created here.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "拍照开单");
        tvSave.setVisibility(View.GONE);
        tv_right_btn2.setVisibility(View.VISIBLE);
        mMyHandler = new MyHandler();
        permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();
        // phone has to be read first because every following key is built from it.
        phone = ToolFile.getString("sp_user_name");
        cguid = ToolFile.getString(phone + "cguid");
        uname = ToolFile.getString(phone + "uname");
        appStr = ToolFile.getString(phone + "cname");
        sname = ToolFile.getString(phone + "sname");
        sguid = ToolFile.getString(phone + "sguid");
        // The saved draft is captured here once; initoff decides from it whether to restore or
        // start a new order.
        saleorderfile = ToolFile.getString(phone + "XSC");
        toolSql = ToolSql.getInstance();
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        height = layoutParams.height;
        ll_root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {// ll_root主要是对键盘进行监听
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A bottom edge that shrinks by more than a third of the screen is taken as the
                // keyboard opening. Example: a 1920 px screen gives a 640 px threshold; a change
                // from 1800 to 1000 (800) collapses ll_bottom to zero height, and a growth of the
                // same size back restores it to 44 dp. Zero bottoms, as on the first layout pass,
                // are ignored.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > (screenHeight / 3)) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, 0);//控制主界面中的ll_bottom高度，来保持它在软键盘上方。
                    ll_bottom.setLayoutParams(layoutParams);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > (screenHeight / 3))) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth,
                            DisplayUtil.dip2px(activity, 44));//还原：控制主界面中的ll_bottom高度，来保持它在软键盘上方。重新布局，
                    ll_bottom.setLayoutParams(layoutParams);
                }
            }
        });
        // Starts empty; lines are added by savePic and replaced wholesale through setNewData
        // whenever an order is reset or restored.
        ArrayList<InventoryDateDetail> goodsinfos = new ArrayList<>();
        adapter = new CameraOrderAdapter(R.layout.item_camera_order, goodsinfos, this);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);

        rycvShow.setLayoutManager(linearLayoutManager);
        rycvShow.setHasFixedSize(true);
        rycvShow.setNestedScrollingEnabled(false);
        rycvShow.setAdapter(adapter);
        lvis_supplier.setOnScrollListener(OnScrollListenerOne3);

        tvCustomer.setOnEditorActionListener(this);
        ArrayList<Customer> customers = new ArrayList<>();
        adapterSupplier = new CustomerSelectAdapter(activity, customers, this, 1);
        lvis_supplier.setAdapter(adapterSupplier);
    }

    /**
     * Starts the local sync with id -1; when it reports completion, delayRunSql sends message 6
     * and initoff restores the draft or begins a new order.
     */
    @Override
    public void doBusiness() {
        syssql(-1);
    }

    /**
     * Hides the keyboard as soon as the user starts dragging the customer grid (scroll state 1 is
     * a touch scroll), and enables the pull-to-refresh container only while the first row is at
     * the top, so scrolling the grid back up is not taken as a refresh.
     */
    private AbsListView.OnScrollListener OnScrollListenerOne3 = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == 1) {
                closeKeyboard();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (firstVisibleItem == 0) {
                sw_layout_inventory_cus.setEnabled(true);
            } else {
                sw_layout_inventory_cus.setEnabled(false);
            }
        }
    };

    //供应商输入框强制 弹出软键盘
    private void forceOpenSoftKeyboardCustomer() {
        // Swaps the order detail for the customer panel. Clearing the text fires
        // tv_customeronTextChanged with an empty string, which searches with the pattern "%" and
        // so lists up to 40 customers of clienttype 1.
        rlSpplier.setVisibility(View.VISIBLE);
        llDetail.setVisibility(View.GONE);
        tvCustomer.setText("");
        tvCustomer.requestFocus();
        tvCustomer.setFocusable(true);
        immcustomer = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's visibility rather than forcing it open; the manager
        // is kept in immcustomer so closeKeyboard can act later.
        immcustomer.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Hides the keyboard through the search box's window token; when the view is detached the
     * token is null and nothing is done.
     */
    private void closeKeyboard() {//关闭软键盘
        if (immcustomer != null && tvCustomer != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            if (tvCustomer.getWindowToken() != null) {
                mInputMethodManager.hideSoftInputFromWindow(tvCustomer.getWindowToken(), 0);
            }
        }
    }

    /**
     * Saves the draft and leaves on a back press. Only back is reported as consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A draft is written only when an order exists and has at least one line; otherwise
            // the key is emptied so initoff starts a new order next time.
            if (inventoryDate != null && adapter.getT().size() != 0) {
                inventoryDate.setDetails(adapter.getT());
                ToolFile.putString(phone + "XSC", ToolGson.getInstance().toJson(inventoryDate));
            } else {
                ToolFile.putString(phone + "XSC", "");
            }
            closeKeyboard();
            // Cancels a debounced customer search that has not run yet, so it cannot fire after
            // the screen is finishing.
            closedelayRun();
            getActivity().finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * The order being built. It is null until initoff, initObject or one of the inline creators
     * runs, and most actions check for null and then do nothing.
     */
    private InventoryDate inventoryDate;
    private ArrayList<GvDate> mlist = null;

    /**
     * Each GvDate carries the action id later passed to code(): 2 restart, 4 salesman, 20 store, 5
     * date, 3 remark. The salesman, store and date labels show the order's current values and fall
     * back to fixed captions when there is no order or the value is null.
     */
    private void showOrder() {
        mlist = new ArrayList<>();
        GvDate gvDate = new GvDate(2, "重新开单", "icon_replaceorder");
        mlist.add(gvDate);
        GvDate gvDate1 = new GvDate(4, inventoryDate != null ? inventoryDate.getSalesname() != null ?
                inventoryDate.getSalesname() : "业务员" : "业务员", "salesman");
        mlist.add(gvDate1);
        GvDate gvDate2 = new GvDate(20, inventoryDate != null ? inventoryDate.getSname
                () != null ? inventoryDate.getSname() : "门店" : "门店", "icon_shop2");
        mlist.add(gvDate2);
        GvDate gvDate3 = new GvDate(5, inventoryDate != null ? ToolDateTime
                .getInstance().amountAndDay(inventoryDate.getOrderdate()) : "单据日期", "order_date");
        mlist.add(gvDate3);
        GvDate gvDate4 = new GvDate(3, "备注", "icon_remark");
        mlist.add(gvDate4);
        // 70 is the message code the menu posts to mMyHandler; dispatchMessage unpacks msg.obj as
        // the chosen action id.
        PopMenuGridView ppMenuView = new PopMenuGridView(activity, mlist, mMyHandler, 70);
        ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }

    /**
     * Offers album or camera. Both launch for a result, 144 for an album pick and 44 for the
     * camera, and onActivityResult turns either into a file path and uploads it through savePic.
     */
    private void uppic() {
        final DialogAddPic mDialogAddPic = new DialogAddPic(
                activity);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic.setTitleText("选择要上传的照片").setChooseAlbumClickListener(new DialogAddPic
                .OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogAddPic customDialog) {
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media
                        .EXTERNAL_CONTENT_URI);
                // ACTION_PICK on external images returns a content URI in the result Intent, which
                // request code 144 resolves to a file path.
                startActivityForResult(intent, 144);
                customDialog.dismissWithAnimation();
            }
        }).setTakePicClickListener(new DialogAddPic.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogAddPic customDialog) {
                customDialog.dismissWithAnimation();
                //拍照保存照片路径为SD卡根目录下
                imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/filename.jpg";
                File temp = new File(imageFilePath);//你拍照时候的照片
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri imageFileUri;
                // From API 23 up the file is exposed through a FileProvider content URI whose
                // authority is the package name plus ".fileprovider", with read permission granted
                // to the camera app; below that a plain file URI is passed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String authority = activity.getPackageName() + ".fileprovider";
                    imageFileUri = FileProvider.getUriForFile(activity, authority,
                            temp);
                    openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    imageFileUri = Uri.fromFile(temp);
                }
                // With EXTRA_OUTPUT the full image goes to the file and the result Intent is often
                // null, which is why onActivityResult handles request 44 in its null-data branch
                // as well.
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                startActivityForResult(openCameraIntent, 44);
            }
        }).show();
    }

    /**
     * Handles request code 123 only. The first denied permission in the result array is named in a
     * dialog that sends the user to system settings; when everything is granted, the action
     * recorded in permissionrtpe is retried: 1 re-runs camera(), 2 re-runs the share check chosen
     * by isshare. The retry checks permissions again before acting.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            // num stays -1 when every entry was granted, so an empty result array also counts as
            // all granted.
            int num = -1;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    num = i;
                    break;
                }
            }
            if (num != -1) {
                String permission = permissions[num];
                ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil
                        .permisstionName(permission) + "   权限");
            } else {
                switch (permissionrtpe) {
                    //拍照
                    case 1:
                        camera();
                        break;
                    //share
                    case 2:
                        if (isshare == 0) {
                            sharepermission();
                        } else if (isshare == 1) {
                            sharepermission2();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    //分享权限
    private void sharepermission() {
        // Records the pending action as a temporary share (permissionrtpe 2, isshare 0) before
        // checking, so onRequestPermissionsResult resumes the right path; with storage and
        // phone-state already granted it shares at once.
        permissionrtpe = 2;
        isshare = 0;
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        if (bWrite && bPhone) {
            share();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE});
        }
    }

    //打开摄像头权限
    private void camera() {
        // Needs storage, phone-state and camera; if any is missing, all three are requested and
        // onRequestPermissionsResult calls back into this method once they are granted.
        permissionrtpe = 1;
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bWrite && bPhone && bCamera) {
            uppic();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA});
        }
    }

    /**
     * Action to resume after a permission request: 1 camera, 2 share, 0 none.
     */
    private int permissionrtpe = 0;
    /**
     * Which share to resume: 0 shares the unsaved order through share(), 1 shares the saved order
     * through shareorder().
     */
    private int isshare = 0;

    @OnClick({R.id.ll_back, R.id.ll_addsupplier, R.id.tv_customer, R.id.tv_customer_show, R.id.tv_camera, R.id.tv_pay, R.id
            .tv_addsupplier_more, R.id.ll_requst_blue, R.id.tv_right_btn2})
    public void onViewClicked(View view) {
        // Every click hides the keyboard first, then dispatches on the view id.
        closeKeyboard();
        switch (view.getId()) {
            // Right toolbar button: returns to the detail panel, then opens the order menu.
            case R.id.tv_right_btn2:
                gone();
                showOrder();
                break;
            // Same draft rule as onKeyDown, but the pending search is not cancelled here.
            case R.id.ll_back://返回
                if (inventoryDate != null && adapter.getT().size() != 0) {
                    inventoryDate.setDetails(adapter.getT());
                    ToolFile.putString(phone + "XSC", ToolGson.getInstance().toJson(inventoryDate));
                } else {
                    ToolFile.putString(phone + "XSC", "");
                }
                getActivity().finish();
                break;
            // Closes the customer panel without choosing anyone.
            case R.id.ll_requst_blue:
                closeKeyboard();
                rlSpplier.setVisibility(View.GONE);
                llDetail.setVisibility(View.VISIBLE);
                break;


            case R.id.tv_customer_show://点击 选择供应商
                forceOpenSoftKeyboardCustomer();
                break;
            case R.id.ll_addsupplier://添加供应商
                // Quick create, gated by customer_edit. addCustomer builds the customer from the
                // name and mobile fields before validation, so the checks below read the same name
                // the request sends.
                if (permisstionsUtils.getPermissions("customer_edit")) {
                    addCustomer();
                    String name = met_customer_name.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToolDialog.dialogShow(activity, "你输入名称不能为空");
                        break;
                    } else if (ToolPhoneEmail.getInstance().isNumber(name) && name.length() < 11) {
                        ToolDialog.dialogShow(activity, "名称不允许全数字");
                        break;
                    }
                    StatService.trackCustomEvent(activity, "ClientSave_3", "true");// 客户名称统计
                    customer.setMobile(met_customer_mobile.getText().toString());
                    if (customer.getRebate() == 0) {
                        customer.setRebate(100);
                    }

                    // On success the saved customer becomes newcustomer and syssql(4) runs; when
                    // the sync completes, message 5 copies its guid, name, rebate, balance and
                    // level into the order. An RxList event (3, clienttype 1) is posted on
                    // EventBus for any subscriber.
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService
                            (api2).ClientSave(customer).map(new HttpResultFuncAll<Customer>()), new
                            ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Customer>>() {
                                public void onNext
                                        (GlobalResponse<Customer> response) {
                                    if (response.code == 0) {
                                        newcustomer = response.data;
                                        tvCustomerShow.setText(newcustomer.getName());
                                        syssql(4);
                                        RxList event = new RxList(true, 3);
                                        event.setClienttype(1);//查询供应商
                                        EventBus.getDefault().post(event);
                                    } else {
                                        String mess = api2 + "client/ClientSave 返回错误：" + response.message + "" +
                                                "(" + response.code + ")";
                                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                    }
                                }
                            }, activity, true, api2 + "client/ClientSave "));


                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.tv_addsupplier_more://添加供应商更多
                // Full-form create: opens CustomerAddActivity filled from the fields with request
                // code 100, and the result is bound under case 100 of onActivityResult.
                if (permisstionsUtils.getPermissions("customer_edit")) {
                    addCustomer();
                    CustomerAddActivity.start(this, customer.getGuid(), 1, customer, 100);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.tv_camera://拍照按钮
                permissionrtpe = 1;
                camera();
                break;
            case R.id.tv_pay://结算按钮
                // Checkout. The adapter's lines are copied into the order first, since photo adds
                // and deletes change only the adapter. With no client, ToolString's default
                // customer is applied; a missing store or an empty line list shows a prompt
                // through show() instead of continuing.
                if (inventoryDate != null) {
                    inventoryDate.setDetails(adapter.getT());
                    String sguid = inventoryDate.getSguid();
                    String clientguid = inventoryDate.getClientguid();
                    if (ToolString.getInstance().isEmpty(clientguid)) {
                        Customer data = ToolString.getInstance().getDefaultCustomer();
                        if (data != null) {
                            clientguid = data.getGuid();
                            inventoryDate.setHisbalance(data.getBalance());//记录欠款
                            inventoryDate.setLguid(data.getLguid());//记录等级
                            inventoryDate.setClientrebate(data.getRebate());
                            inventoryDate.setClientguid(clientguid);
                            inventoryDate.setClientname(data.getName());
                        }

                    }
                    ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                    if (ToolString.getInstance().isEmpty(sguid) || details == null || details.size() == 0) {
                        show();
                        break;
                    }
                    // Payment fields are reset before the hand-over: no payments, zero
                    // small-change and consumption values, rebate 100 and order type 1; the order
                    // is then written to the draft key and CameraPayActivity opens with request
                    // code 25.
                    inventoryDate.setPays(null);
                    inventoryDate.setSmallamount(0);
                    inventoryDate.setRebate(100);
                    inventoryDate.setOrdertype(1);
                    inventoryDate.setConsumptionamount(0);
                    inventoryDate.setConsumptionintegral(0);
                    ToolFile.putString(phone + "XSC", ToolGson.getInstance().toJson(inventoryDate));
                    CameraPayActivity.start(this, 25);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Says "select a store" when the order has no store guid and "select goods" otherwise; callers
     * reach it only after the combined store-and-lines check failed, so the else case means the
     * line list was empty.
     */
    private void show() {
        if (inventoryDate != null) {
            String sguid = inventoryDate.getSguid();
            String clientguid = inventoryDate.getClientguid();
            if (ToolString.getInstance().isEmpty(sguid)) {
                ToolDialog.dialogShow(activity, "请选择门店");

            } else {
                ToolDialog.dialogShow(activity, "请选择商品");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        closedelayRun();
        if (data == null) {
            if (resultCode == Activity.RESULT_OK && requestCode == 44) {
                ArrayList<String> pic = new ArrayList<>();
                pic.add(imageFilePath);
                savePic(pic);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                // Store picker result from menu action 20: replaces the order's store guid and
                // name and the cached sguid.
                case 2:
                    if (inventoryDate != null) {
                        sguid = data.getStringExtra("guid");
                        String name = data.getStringExtra("name");
                        inventoryDate.setSguid(sguid);
                        inventoryDate.setSname(name);
                    }
                    break;
                // Remark editor result: the remarks list is replaced by a one-element list, so an
                // order edited here carries at most one remark.
                case 21://备注
                    if (inventoryDate != null) {
                        ArrayList<OrderRemark> remarks = new ArrayList<>();
                        OrderRemark orderRemarkSave = (OrderRemark) data.getSerializableExtra("orderRemarkSave");
                        remarks.add(orderRemarkSave);
                        inventoryDate.setRemarks(remarks);
                    }
                    break;
                // Payment screen result, carrying an int value and the saved order's id.
                case 25:
                    int value = data.getIntExtra("value", 0);
                    String orderId = data.getStringExtra("Orderid");
                    // value 3 resets the screen, takes the order stored under phone + "order",
                    // clears that key so it is read only once, shows that order and returns
                    // without printing or sharing.
                    if (value == 3) {
                        resume2();
                        InventoryDate storedOrder = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"),
                                InventoryDate.class);
                        ToolFile.putString(phone + "order", "");
                        if (storedOrder != null) {
                            inventoryDate = storedOrder;
                            source();
                        }
                        break;
                    }
                    // The client name is captured before resume2 clears the label, because the
                    // saved-order share title built in shareorder uses it later.
                    sharecustomername = tvCustomerShow.getText().toString();
                    resume2();
                    // start() decides from value: 0 only resets, 2 asks whether to print or share,
                    // and any other non-zero value prints straight away.
                    start(value, orderId);
                    break;
                // Camera result that did come back with an Intent; the image is still read from
                // imageFilePath, not from the Intent.
                case 44:
                    ArrayList<String> pic44 = new ArrayList<>();
                    pic44.add(imageFilePath);
                    savePic(pic44);
                    break;
                // Salesman picked in ShopUserActivity; only the name and mobile are copied into
                // the order.
                case 99://业务员选择
                    if (inventoryDate != null) {
                        UsersBean user = (UsersBean) data.getSerializableExtra("user");
                        inventoryDate.setSalesname(user.getName());
                        inventoryDate.setSalemobile(user.getMobile());
                    }
                    break;
                // Customer saved in CustomerAddActivity: the form fields and the label are filled
                // from it, and syssql(4) ends in message 5, which binds it to the order.
                case 100://客户或接收客户回传
                    newcustomer = (Customer) data.getSerializableExtra("customer");
                    met_customer_name.setText(newcustomer.getName());
                    met_customer_mobile.setText(newcustomer.getMobile());
                    tvCustomerShow.setText(newcustomer.getName());
                    syssql(4);
                    break;
                case 144:
                    //判断手机系统版本号
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // 4.4及以上系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(activity, data);
                    } else {
                        // 4.4以下系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(activity, data);
                    }
                    // The path resolved from the album pick has replaced imageFilePath and is
                    // uploaded as a one-element list, the same as a camera shot.
                    ArrayList<String> pic = new ArrayList<>();
                    pic.add(imageFilePath);
                    savePic(pic);
                    break;
            }
        }
    }

    /**
     * Runs after payment. value 0 only schedules message 103 to reset the screen after 100 ms. For
     * other values, when ispay is false an expiry dialog appears instead and closing it sends
     * message 2, which clears the draft and finishes; otherwise the saved order id goes into
     * OrderidShow and isBillOfGoods is cleared so print2 takes the saved-order branch.
     */
    private void start(int value, String Orderid) {
        if (value != 0) {
            if (!ispay) {
                DialogShow mDialogShow = new DialogShow(activity);
                mDialogShow.setCanceledOnTouchOutside(true);
                mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000").setCancerClickListener(new DialogShow
                        .OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShow customDialog) {
                        customDialog.dismiss();
                        if (mMyHandler != null) {
                            mMyHandler.sendEmptyMessage(2);
                        }
                    }
                });
                mDialogShow.show();
            } else {
                OrderidShow = Orderid;
                isBillOfGoods = false;
                // value 2 offers a choice: print calls printnet, while share schedules the reset
                // and starts the saved-order share, which reads OrderidShow and sharecustomername
                // rather than the order the reset replaces.
                if (value == 2) {
                    DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                    mDialogShow.setCanceledOnTouchOutside(true);
                    mDialogShow.setTitleText("是否打印销售单信息？", "打印", "分享").setConfirmClickListener(new DialogShowCancle
                            .OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();
                            printnet();
                        }
                    }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();
                            mMyHandler.sendEmptyMessageDelayed(103, 100);
                            sharepermission2();
                        }
                    });
                    mDialogShow.show();
                } else {
                    printnet();
                }
            }

        } else {
            mMyHandler.sendEmptyMessageDelayed(103, 100);
        }
    }

    //分享权限
    private void sharepermission2() {
        // Same check as sharepermission, but it records isshare 1 so a later grant resumes
        // shareorder.
        permissionrtpe = 2;
        isshare = 1;
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        if (bWrite && bPhone) {
            shareorder();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                    .permission.READ_PHONE_STATE});
        }
    }

    //微信分享前将单子格式传递，再得到 guid
    private void shareorder() {
        // Registers a share of the saved order: only its id goes into shareparam (as orderid and
        // oguid, order type 1, share type 1). The guid the server returns becomes the shareguid
        // query of the page path handed to ToolShare, titled with the company name and the
        // captured client name.
        if (!Constants.wx_api.isWXAppInstalled()) {
            ToolAlert.showShortToast("您还未安装微信客户端。");
        } else {
            // User name and company guid are read fresh from ToolFile into locals that shadow the
            // fields of the same names.
            String uname = ToolFile.getString(phone + "uname");
            ShareSave shareSave = new ShareSave();
            shareSave.setSharetype(1);
            shareSave.setHost(api2);
            shareSave.setSharemobile(phone);
            shareSave.setSharename(uname);
            ShareSave.ShareSaveEntity s = new ShareSave.ShareSaveEntity();
            s.setOrderid(OrderidShow);
            s.setOguid(OrderidShow);
            s.setOrdertype(1);
            String cguid = ToolFile.getString(phone + "cguid");

            shareSave.setShareparam(ToolGson.getInstance().toJson(s));
            shareSave.setCguid(cguid);
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).save(shareSave)
                    .map(new HttpResultFuncAll<String>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                public void onNext(GlobalResponse<String> response) {
                    if (response.code == 0) {
                        ToolShare.getInstance().showShareDemo("/pages/orderdetail/orderdetail?shareguid=" + response
                                .data, "「" + appStr + "」 " + sharecustomername + "的 销售单", "单据号：" + OrderidShow);
                    } else {
                        String mess = api2 + "LoginService/sharesave返回错误：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, true, api2 + "LoginService/sharesave"));
        }
    }

    /**
     * Id of the saved order awaiting print or share; set in start() and cleared in print2 once the
     * server returns print data.
     */
    private String OrderidShow = null;// 需要打印的销售单guid
    /**
     * Client name captured just before the post-payment reset, used only in the saved-order share
     * title.
     */
    private String sharecustomername = "";

    private void printnet() {
        // Printing needs the config cached under phone + "PrintConfigList". When that entry is
        // absent, ToolPrintIp is created to load it and delayRunPrint polls every 500 ms;
        // completion sends message 13, which calls print2.
        if (ToolFile.getString(phone + "PrintConfigList", "").equals("")) {
            toolPrintIp = new ToolPrintIp(activity, phone);
            mMyHandler.postDelayed(delayRunPrint, 500);
        } else {
            print2();
        }
    }

    /**
     * Resets the screen for a new order: empties the customer results, replaces inventoryDate with
     * a fresh order from initObject, shows its empty line list and clears the client label. The
     * draft key is not written here; the next save rewrites it.
     */
    private void resume2() {
        adapterSupplier.clear();
        adapterSupplier.notifyDataSetChanged();
        initObject();
        if (adapter != null) {
            adapter.setNewData(inventoryDate.getDetails());
        }
        tvCustomerShow.setText("");
        gone();
    }

    /**
     * Polls toolPrintIp, re-posting itself every 500 ms until loading is complete, then sends
     * message 13; every post checks the handler for null, so the loop ends once destory has run.
     */
    private Runnable delayRunPrint = new Runnable() {
        @Override
        public void run() {
            // 等待打印配置加载完成
            if (toolPrintIp.isComplete()) {
                if (delayRunPrint != null && mMyHandler != null) {
                    mMyHandler.removeCallbacks(delayRunPrint);
                }
                if (mMyHandler != null) {
                    mMyHandler.sendEmptyMessage(13);
                }
            } else {
                if (mMyHandler != null) {
                    mMyHandler.postDelayed(delayRunPrint, 500);
                }
            }
        }
    };
    /**
     * Asks the server to render the order into printer data, in one of two modes chosen by
     * isBillOfGoods. A missing or unparsable config becomes an empty PrintConfigList, which has no
     * printers and no default printer.
     */
    private void print2() {
        String ss = ToolFile.getString(phone + "PrintConfigList", "");
        printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);
        if (printConfigList == null) {
            printConfigList = new PrintConfigList();
        }
        // Temporary print of the unsaved order (menu action 6): the order passed through
        // ToolClear.clearsource is sent whole as orderinfo to OrderTemp, with every configured
        // printer id as a string, print source "1" and order type 1.
        if (isBillOfGoods) {
            InventoryDate clearsource = ToolClear.clearsource(inventoryDate);
            if (clearsource.getDetails() == null || clearsource.getDetails().size() == 0) {
                ToolDialog.dialogShow(activity, "明细数据不能为空");
            } else {
                List<String> printers = new ArrayList<>();
                List<PrintersBean> printers1 = printConfigList.getPrinters();
                if (printers1 == null) {
                    printers1 = new ArrayList<>();
                }
                for (PrintersBean printersBean : printers1) {
                    printers.add(printersBean.getId() + "");
                }
                OrderPrint orderPrint = new OrderPrint();
                orderPrint.setPrintsource("1");
                orderPrint.setPrinters(printers);
                orderPrint.setOrdertype(1);
                orderPrint.setOrderinfo(clearsource);
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService
                        (MyApplication.getInstance().getAPI2()).OrderTemp(orderPrint).map(new HttpResultFuncAll<PrintBack>()),
                        new ProgressSubscriber<>
                        (new SubscriberOnNextListener<GlobalResponse<PrintBack>>
                                () {
                            @Override
                            public void onNext(GlobalResponse<PrintBack> response) {
                                if (response.code == 0) {
                                    printBack = response.data;// 获得打印数据
                                    DefaultprinterBean defaultprinter = printConfigList
                                            .getDefaultprinter();
                                    // Only the first page is passed to printt; printercmd 1, a
                                    // missing default printer or an empty page list skip printing
                                    // altogether.
                                    if (defaultprinter != null) {
                                        Printconfigstring printconfigstring = defaultprinter
                                                .getPrinterset();
                                        PrintconnectBean printconnect = defaultprinter
                                                .getPrintconnect();
                                        int printercmd = printconfigstring.getPrintercmd();
                                        int printpaper = printconfigstring.getPrintpaper();
                                        if (printBack != null && printercmd != 1 && printBack
                                                .getPrintdata().size() != 0) {
                                            ordernum = 1;
                                            sizePrint = 1;
                                            printSurce = printBack.getPrintdata().get(0);
                                            printt();
                                        }
                                    }
                                } else {
                                    String mess = "Print_V4/ReserveTemp 返回错误：" + response
                                            .message +
                                            "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response
                                            .message, mess, 79831);
                                }
                            }
                        }, activity, true, api2 + "Print_V4/ReserveTemp"));
            }
        } else {
            // Saved-order print, run only when an order id is pending and the immediate-print
            // setting for sale orders is 1; the server renders the order by its oguid through
            // OrderPrint.
            if (OrderidShow != null && printConfigList.getImmeconfig().getSaleorder() == 1) {
                List<String> printers = new ArrayList<>();
                List<PrintersBean> printers1 = printConfigList.getPrinters();
                if (printers1 == null) {
                    printers1 = new ArrayList<>();
                }
                for (PrintersBean printersBean : printers1) {
                    printers.add(printersBean.getId() + "");
                }
                OrderPrint orderPrint = new OrderPrint();
                orderPrint.setOguid(OrderidShow);
                orderPrint.setPrintsource("1");
                orderPrint.setPrinters(printers);
                orderPrint.setOrdertype(1);
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService
                        (MyApplication.getInstance().getAPI2()).OrderPrint(orderPrint).map(new HttpResultFuncAll<PrintBack>()),
                        new ProgressSubscriber<>
                        (new SubscriberOnNextListener<GlobalResponse<PrintBack>>
                                () {
                            @Override
                            public void onNext(GlobalResponse<PrintBack> response) {
                                if (response.code == 0) {
                                    printBack = response.data;// 获得打印数据
                                    if (printBack != null) {
                                        // An empty page list returns before the reset message, so
                                        // OrderidShow stays set.
                                        if (printBack.getPrintdata().size() == 0) {
                                            return;
                                        }

                                        // Clearing the id as soon as data arrives means a later
                                        // print2 call without a new start() skips this branch.
                                        OrderidShow = null;
                                        DefaultprinterBean defaultprinter = printConfigList
                                                .getDefaultprinter();
                                        if (defaultprinter == null) {
                                            return;
                                        }
                                        Printconfigstring printconfigstring = defaultprinter
                                                .getPrinterset();
                                        PrintconnectBean printconnect = defaultprinter
                                                .getPrintconnect();
                                        int printercmd = printconfigstring.getPrintercmd();
                                        int printpaper = printconfigstring.getPrintpaper();
                                        if (printBack != null && printercmd != 1) {
                                            ordernum = 1;
                                            int size1 = printBack.getPrintdata().size();
                                            printSurce = printBack.getPrintdata().get(0);
                                            // sizePrint is how many copies are offered one by one.
                                            // Example: three pages with printercmd 3 give
                                            // sizePrint 3; the first prints now and pages 2 and 3
                                            // are offered through message 1. With printercmd 5 and
                                            // paper 2 all pages go out together in printt or
                                            // print, so sizePrint is 1 and no prompt follows.
                                            if (printercmd != 5 || printpaper != 2) {
                                                sizePrint = size1;
                                            } else {
                                                sizePrint = 1;
                                            }
                                            printt();
                                        }
                                    }
                                    // The screen resets 100 ms later whatever the print outcome,
                                    // since the order has already been saved.
                                    mMyHandler.sendEmptyMessageDelayed(103, 100);
                                } else {
                                    String mess = "Print_V4/ReserveTemp 返回错误：" + response
                                            .message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message,
                                            mess, 79831);
                                    mMyHandler.sendEmptyMessageDelayed(103, 100);
                                }
                            }
                        }, activity, true, api2 + "Print_V4/ReserveTemp"));
            }
        }
    }

    /**
     * Number of copies printed so far; message 1 increments it and, on confirmation, prints page
     * ordernum - 1.
     */
    private int ordernum = 0;
    private int sizePrint = 1;//默认打印一份
    /**
     * Server print response; its page list holds Base64 strings, which the Bluetooth array path
     * decodes before sending.
     */
    private PrintBack printBack;
    private boolean isprint = false;
    /**
     * Page currently being printed, as sent by the single-page paths.
     */
    private String printSurce = null;

    private void printt() {//按连接方式选择蓝牙打印或网络打印
        PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();
        // The progress dialog opens before the connection type is checked; when neither a
        // Bluetooth device id nor an IP address is configured, the last branch closes it again.
        activity.initProgressDialog("连接打印机");
        // Connect type 2 with a non-blank device id prints over Bluetooth on the shared cached
        // thread pool, keeping registration and sending off the main thread; mMyHandler is passed
        // along for results.
        if (printconnect != null && printconnect.getConnecttype() == 2 && printconnect.getDeviceid() != null && !printconnect
                .getDeviceid().trim().equals("")) {
            instanceBluePrint = BluePrint.getInstance();
            MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                public void run() {
                    Printconfigstring printconfigstring = printConfigList.getDefaultprinter()
                            .getPrinterset();
                    int printercmd = printconfigstring.getPrintercmd();
                    int printpaper = printconfigstring.getPrintpaper();
                    PrintconnectBean printconnect = printConfigList.getDefaultprinter()
                            .getPrintconnect();
                    instanceBluePrint.regist(activity, printconnect.getDeviceid(),
                            printercmd);
                    ArrayList<byte[]> printString = new ArrayList<>();
                    ArrayList<String> printdata = printBack.getPrintdata();
                    int size = printdata.size();
                    // Array mode: printercmd 5 with paper 2 and more than one page decodes every
                    // page from Base64 and sends them as one list; otherwise only printSurce, the
                    // current page, is sent.
                    if (printercmd == 5 && printpaper == 2 && size > 1) {
                        for (int i = 0; i < size; i++) {
                            String text = printdata.get(i);
                            byte[] aa = Base64.decode(text.getBytes(),
                                    Base64.DEFAULT);
                            printString.add(aa);
                        }
                        instanceBluePrint.print(printString, mMyHandler);
                    } else {
                        instanceBluePrint.print(printSurce, mMyHandler);
                    }
                    isprint = true;
                }
            });
        } else if (printconnect != null && printconnect.getConnecttype() == 1 && printconnect
                .getIpaddress() != null && printconnect.getIpaddress().trim().length() != 0) {
            pos();
        } else if (this.activity != null) {
            this.activity.dismissProgressDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isprint) {
            isprint = false;
        }
    }

    /**
     * Opens a socket to the configured IP on port 9100 on a worker thread, then posts message 0
     * with obj true 200 ms later; the handler swaps that value for pos.IFOpen whenever pos exists,
     * so the real connection state decides whether to print.
     */
    private void pos() {
        if (pos == null) {
            pos = Pos.newInstance();
        }
        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
            public void run() {
                pos.Open(printConfigList.getDefaultprinter().getPrintconnect
                                ().getIpaddress(),
                        9100);
                Message message = new Message();
                message.obj = true;
                message.what = 0;
                if (mMyHandler != null) {
                    mMyHandler.sendMessageDelayed(message, 200);
                }
            }
        });
    }

    private void print() {//通过POS实例使用Socket连接打印机
        if (pos != null) {
            Printconfigstring printconfigstring = printConfigList.getDefaultprinter()
                    .getPrinterset();
            int printercmd = printconfigstring.getPrintercmd();
            int printpaper = printconfigstring.getPrintpaper();
            // Same array-mode rule as printt: printercmd 5 with paper 2 prints the whole page
            // list, anything else prints the current page. isBillOfGoods is cleared afterwards, so
            // the next print defaults to the saved-order path.
            if (printercmd == 5 && printpaper == 2) {
                pos.showPrintArray(printercmd, printBack.getPrintdata(),
                        activity, mMyHandler);
            } else {
                pos.showPrint2(printercmd, printSurce, activity, mMyHandler);
            }
            isBillOfGoods = false;
        }
    }

    /**
     * True while the pending print is a temporary print of the unsaved order; set by menu action 6
     * and cleared by start() and print().
     */
    private boolean isBillOfGoods = false;

    /**
     * Uploads the given paths through ToolUpPic; the callback hides the progress dialog 300 ms
     * later and, on success, turns the first returned URL into a goods line. Only get(0) is read,
     * so each call adds at most one line even when several paths were passed.
     */
    private void savePic(final List<String> pic) {
        if (pic != null) {
            // 上传图片
            ToolUpPic.getInstance().savePic(pic, activity, new ToolUpPic
                    .PicUpBack() {
                @Override
                public void picBack(ArrayList<PicturePostBack> picturePostBack) {
                    if (tvCenter != null) {
                        tvCenter.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((BaseActivity) getActivity()).dismissProgressDialog();
                            }
                        }, 300);
                    }
                    // A null result list means the upload failed, and no line is added.
                    if (picturePostBack == null) {
                        Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                    } else {
                        String url = picturePostBack.get(0).getFileurl();
                        // Each photo becomes a generic line: fixed guid constants for product,
                        // colour and size, amount 0, quantity and piece count 1, a fixed name and
                        // item number, and a single colour/size entry with uniform labels. The
                        // picture URL is the only thing that tells lines apart.
                        InventoryDateDetail inventoryDateDetail = new InventoryDateDetail();
                        inventoryDateDetail.setPguid("00000000-0000-0000-0000-000000000000");
                        inventoryDateDetail.setAmount(0);
                        inventoryDateDetail.setPiececount(1);
                        inventoryDateDetail.setQuantity(1);
                        inventoryDateDetail.setPicurl(url);
                        inventoryDateDetail.setName("拍照产品");
                        inventoryDateDetail.setItemno("pzcp");
                        ArrayList<InventoryItemData> colorsizes = new ArrayList<>();
                        InventoryItemData inventoryItemData = new InventoryItemData();
                        inventoryItemData.setPguid("00000000-0000-0000-0000-000000000000");
                        inventoryItemData.setColorguid("00000000-0000-0000-0000-000000000000");
                        inventoryItemData.setSizeguid("00000000-0000-0000-0000-000000000000");
                        inventoryItemData.setSizename("均码");
                        inventoryItemData.setColorname("均色");
                        inventoryItemData.setQuantity(1);
                        inventoryItemData.setPiececount(1);
                        colorsizes.add(inventoryItemData);
                        inventoryDateDetail.setColorsizes(colorsizes);
                        // The line is appended to the adapter's list rather than to the order's
                        // details; those are copied back from the adapter at checkout and when the
                        // draft is saved.
                        List<InventoryDateDetail> data = adapter.getData();
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        data.add(inventoryDateDetail);
                        if(inventoryDate==null){
                            initObject();
                        }
                        // totalquantity is set to the line count, which equals the total quantity
                        // because every photo line has quantity 1; a third photo makes it 3.
                        inventoryDate.setTotalquantity(data.size());
                        adapter.setNewData(data);
                    }
                }
            });
        }
    }


    /**
     * Polls toolSql every 500 ms until its sync is complete, then maps the requested sqslId to a
     * handler message: -1 to 6 (restore or start the order), 4 to 5 (bind the new customer), and
     * 1, 2 and 5 to 3, 4 and 10.
     */
    private Runnable delayRunSql = new Runnable() {
        @Override
        public void run() {
            // 等待数据库同步完成
            Log.e("----测试3------" + sqslId, toolSql.isComplete() + "===");
            if (toolSql == null) {
                return;
            }
            if (toolSql.isComplete()) {
                if (delayRunSql != null && mMyHandler != null) {
                    mMyHandler.removeCallbacks(delayRunSql);
                }
                if (mMyHandler != null) {
                    if (sqslId == 1) {
                        mMyHandler.sendEmptyMessage(3);
                    } else if (sqslId == 2) {
                        mMyHandler.sendEmptyMessage(4);
                    } else if (sqslId == 4) {
                        mMyHandler.sendEmptyMessage(5);
                    } else if (sqslId == -1) {
                        mMyHandler.sendEmptyMessage(6);
                    } else if (sqslId == 5) {
                        mMyHandler.sendEmptyMessage(10);
                    }

                }
            } else {
                mMyHandler.postDelayed(delayRunSql, 500);
            }
        }
    };
    /**
     * Follow-up to run when the sync finishes; written by syssql and read by delayRunSql.
     */
    private int sqslId = 0;

    //同步临时数据库
    private void syssql(int getId) {
        // Records the follow-up first. When toolSql exists and reports complete, sync type 1
        // starts and delayRunSql is scheduled to wait for it; when toolSql exists but is not
        // complete, only sqslId changes. Without toolSql the follow-up message 5 or 6 is sent at
        // once.
        sqslId = getId;
        if (toolSql != null) {
            Log.e("----测试-----syssql-" + sqslId, toolSql.isComplete() + "===");
            if (toolSql.isComplete()) {
                toolSql.sql(1, activity);
                Log.e("----测试2-----syssql-" + sqslId, toolSql.isComplete() + "===");
                if (mMyHandler != null) {
                    mMyHandler.postAtTime(delayRunSql, 500);
                } else {
                    mMyHandler.post(delayRunSql);
                }
            }
        } else {
            if (sqslId == 4) {//创建
                mMyHandler.sendEmptyMessage(5);
            } else if (sqslId == -1) {
                mMyHandler.sendEmptyMessage(6);
            }
        }
    }

    private void initObject() {
        // Builds a fresh order from the latest ToolFile values: the current user as salesman, the
        // company guid, rebate 100, order type 1, check type 0, the saved store and an empty line
        // list. Callers have to refresh the adapter themselves.
        cguid = ToolFile.getString(phone + "cguid");
        uname = ToolFile.getString(phone + "uname");
        sname = ToolFile.getString(phone + "sname");
        sguid = ToolFile.getString(phone + "sguid");
        inventoryDate = new InventoryDate();
        inventoryDate.setIsauto(false);
        inventoryDate.setOrderid(null);
        inventoryDate.setSalesname(uname);
        inventoryDate.setSalemobile(phone);
        inventoryDate.setRebate(100);
        inventoryDate.setCguid(cguid);
        inventoryDate.setOrdertype(1);
        inventoryDate.setDetails(new ArrayList<InventoryDateDetail>());
        inventoryDate.setChecktype(0);
        inventoryDate.setSname(sname);
        inventoryDate.setSguid(sguid);
    }

    /**
     * Created on the main thread in initView, so every case runs on the UI thread even when posted
     * from the worker threads in printt and pos.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    // Shows the text carried in msg.obj after closing the progress dialog, then
                    // sends message 1 after 500 ms so the copy-prompt logic runs.
                    case 60:
                        if (CameraFragment.this.activity != null) {
                            CameraFragment.this.activity.dismissProgressDialog();
                        }
                        String obj = (String) msg.obj;
                        mDialogShow = ToolDialog.dialogShow(CameraFragment.this.activity, obj);
                        if (CameraFragment.this.mMyHandler != null) {
                            mMyHandler.sendEmptyMessageDelayed(1, 500);
                        }
                        break;
                    case 6://离线查询
                        initoff();
                        break;
                    // Reset to a new order, used after restart, payment and printing.
                    case 103:
                        resume2();
                        break;
                    // Printer config finished loading, so printing can proceed.
                    case 13:
                        print2();
                        break;
                    case 100:
                        showOrder();
                        break;
                    case 0://pos实例打印机回调函数
                        // obj carries true from pos(), but when pos exists its IFOpen flag
                        // overrides it; on failure the socket is closed, ignoring any exception,
                        // and a connection-failed dialog is shown.
                        boolean open = (boolean) msg.obj;
                        if (CameraFragment.this.pos != null) {
                            open = CameraFragment.this.pos.IFOpen;
                        }
                        if (open) {
                            CameraFragment.this.print();
                        } else {
                            if (CameraFragment.this.activity != null) {
                                CameraFragment.this.activity.dismissProgressDialog();//关闭进度
                            }
                            try {
                                if (CameraFragment.this.pos != null) {
                                    CameraFragment.this.pos.closeIOAndSocket();
                                }
                            } catch (Exception e) {
                            }
                            ToolDialog.dialogShow(CameraFragment.this.activity, "打印机连接失败");
                        }
                        break;
                    // Closes the progress dialog and any message dialog, then, when print data
                    // exists, counts the copy just printed and offers the next one. Example with
                    // sizePrint 3: ordernum goes from 1 to 2 and confirming prints page index 1;
                    // the next message makes it 3 and prints index 2; at 4 the prompt stops.
                    // Cancelling still leaves ordernum advanced.
                    case 1:
                        if (CameraFragment.this.activity != null) {
                            CameraFragment.this.activity.dismissProgressDialog();
                        }
                        if (CameraFragment.this.mDialogShow != null) {
                            CameraFragment.this.mDialogShow.dismiss();
                        }
                        if (printBack != null) {
                            ordernum++;
                            if (sizePrint > 1 && !activity.isFinishing() && ordernum <= sizePrint) {
                                DialogShowCancle mDialogShow = new DialogShowCancle(CameraFragment.this.activity);
                                mDialogShow.setCanceledOnTouchOutside(true);
                                mDialogShow.setTitleText("是否打印第" + ordernum + "份？", "确定", "取消").setConfirmClickListener
                                        (new DialogShowCancle.OnCustomDialogClickListener() {
                                            @Override
                                            public void onClick(DialogShowCancle customDialog) {
                                                customDialog.dismiss();
                                                printSurce = printBack.getPrintdata().get(ordernum - 1);
                                                printt();
                                            }
                                        }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                    @Override
                                    public void onClick(DialogShowCancle customDialog) {
                                        customDialog.dismiss();
                                    }
                                });
                                mDialogShow.show();
                            }
                        }
                        break;
                    // Follow-up of syssql(4): clears the quick-create fields, creates an order
                    // holding the adapter's lines when none exists, and copies newcustomer's name,
                    // guid, rebate, balance and level into it before closing the panel.
                    case 5://新增
                        met_customer_name.setText("");
                        met_customer_mobile.setText("");
                        if (inventoryDate == null) {
                            inventoryDate = new InventoryDate();
                            inventoryDate.setOrderid(null);
                            inventoryDate.setSalesname(uname);
                            inventoryDate.setSalemobile(phone);
                            inventoryDate.setRebate(100);
                            inventoryDate.setCguid(cguid);
                            inventoryDate.setOrdertype(1);
                            inventoryDate.setDetails(adapter.getT());
                            inventoryDate.setChecktype(0);
                        }
                        if (newcustomer != null && inventoryDate != null) {
                            tvCustomerShow.setText(newcustomer.getName());
                            inventoryDate.setClientname(newcustomer.getName());
                            inventoryDate.setClientguid(newcustomer.getGuid());
                            inventoryDate.setClientrebate(newcustomer.getRebate());
                            inventoryDate.setHisbalance(newcustomer.getBalance());
                            inventoryDate.setLguid(newcustomer.getLguid());
                            gone();
                        }
                        break;
                    //清空单据并关闭页面
                    case 2:
                        // Emptying the draft key before finishing means the next visit starts with
                        // a new order.
                        ToolFile.putString(phone + "XSC", "");
                        CameraFragment.this.activity.finish();
                        CameraFragment.this.activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                        break;
                }
            }
        }

        @Override
        public void dispatchMessage(Message msg) {
            if (msg != null) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case 70://弹出菜单回调
                        if (msg.obj != null) {
                            // msg.obj carries the GvDate action id chosen in the popup menu.
                            int action = (int) msg.obj;
                            code(action);
                        }
                        break;
                    // Date picker result under the bundle key "popvalue": when getTimeDay returns
                    // a positive value for the picked date, the order date is set to getdate()
                    // instead of the pick; otherwise the picked string is stored as is.
                    case 99://日期
                        Bundle bundle = msg.getData();
                        if (bundle.getString("popvalue") != null) {
                            String orderDate2 = bundle.getString("popvalue");
                            if (inventoryDate != null) {
                                int timeDay = ToolDateTime.getInstance().getTimeDay(orderDate2);
                                if (timeDay > 0) {
                                    if (inventoryDate != null) {
                                        inventoryDate.setOrderdate(ToolDateTime.getInstance().getdate());
                                    }
                                } else {
                                    if (inventoryDate != null) {
                                        inventoryDate.setOrderdate(orderDate2);
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        }
    }

    //处理弹出菜单的选项
    private void code(int action) {
        // Action 2, restart: after confirmation the reset runs through message 103 100 ms later;
        // the draft key keeps its old value until the next save.
        if (action == 2) {
            DialogShowCancle mDialogShow = new DialogShowCancle(CameraFragment.this.activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("确定重新开单?").setConfirmClickListener(new DialogShowCancle
                    .OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                    StatService.trackCustomEvent(activity, "neworder4", "true");//销售开单一键清空
                    mMyHandler.sendEmptyMessageDelayed(103, 100);
                }
            }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                }
            });
            mDialogShow.show();
        } else if (action == 3) {//备注
            // Remark: the first existing remark, or a new empty one, is edited in RemarkActivity
            // with request code 21.
            if (inventoryDate != null) {
                ArrayList<OrderRemark> remarks = inventoryDate.getRemarks();
                OrderRemark orderRemark = new OrderRemark();
                if (remarks != null && remarks.size() != 0) {
                    orderRemark = remarks.get(0);
                }
                RemarkActivity.start(this, orderRemark, 1, null, 21);
            }
        } else if (action == 5) {//日期
            // A throwaway TextView carries the order's date, formatted by geTime3, into the picker
            // as its starting value; the pick returns as message 99.
            TextView textView = new TextView(getActivity());
            textView.setText(inventoryDate != null && inventoryDate.getOrderdate() != null && !inventoryDate
                    .getOrderdate().equals("") ? ToolString.getInstance().geTime3
                    (inventoryDate.getOrderdate()) : "");
            TimePickerHelp.showDatePicker(getActivity(), textView, mMyHandler, 99);
        } else if (action == 4) {//业务员
            // Salesman: opens ShopUserActivity with the current salesman's mobile; the choice
            // returns under request code 99.
            if (inventoryDate != null) {
                ShopUserActivity.start(this, 1, "选择业务员", inventoryDate != null ? inventoryDate
                        .getSalemobile() : null, null, 99);
            }
        } else if (action == 6) {//打单
            // Temporary print of the unsaved order, with the same default-customer and validation
            // rule as checkout, except that an empty line list gets its own message.
            if (inventoryDate != null) {
                String sguid = inventoryDate.getSguid();
                String clientguid = inventoryDate.getClientguid();
                if (ToolString.getInstance().isEmpty(clientguid)) {
                    Customer data = ToolString.getInstance().getDefaultCustomer();
                    if (data != null) {
                        clientguid = data.getGuid();
                        inventoryDate.setHisbalance(data.getBalance());//记录欠款
                        inventoryDate.setLguid(data.getLguid());//记录等级
                        inventoryDate.setClientrebate(data.getRebate());
                        inventoryDate.setClientguid(clientguid);
                        inventoryDate.setClientname(data.getName());
                    }

                }
                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                if (ToolString.getInstance().isEmpty(sguid) || details == null || details.size() == 0) {
                    if (details != null && details.size() != 0) {
                        show();
                    } else {
                        ToolDialog.dialogShow(activity, "未添加商品不能临时打印");
                    }
                    return;
                }
                // Marked before the permission and fee checks, so print2 takes the OrderTemp path
                // when it runs.
                isBillOfGoods = true;
                inventoryDate.setCname(appStr);
                // Order balance is the prior balance minus what this order leaves owing:
                // hisbalance 500 and owing 200 give 300; the shop balance is derived the same way.
                inventoryDate.setOrderbalance(inventoryDate.getHisbalance() - inventoryDate.getOwing());
                inventoryDate.setOrderbalanceshop(inventoryDate.getHisbalanceshop() - inventoryDate.getOwing());
                if (!permisstionsUtils.getPermissions("sellorder_printtemp")) {
                    ToolDialog.dialogShow(activity, "没有权限");
                    return;
                }
                // When ispay is false the print is refused with the expiry dialog, whose close
                // button sends message 2 to clear the draft and finish the screen.
                if (!ispay) {//年费管控
                    DialogShow mDialogShow = new DialogShow(CameraFragment.this.activity);
                    mDialogShow.setCanceledOnTouchOutside(true);
                    mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000").setCancerClickListener(new DialogShow
                            .OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShow customDialog) {
                            customDialog.dismiss();
                            if (mMyHandler != null) {
                                mMyHandler.sendEmptyMessage(2);
                            }
                        }
                    });
                    mDialogShow.show();
                    return;
                }
                // Same config lookup as printnet: load and poll when nothing is cached, otherwise
                // print at once.
                String ss = ToolFile.getString(phone + "PrintConfigList", "");
                if (ss.equals("")) {
                    toolPrintIp = new ToolPrintIp(activity, phone);
                    mMyHandler.postDelayed(delayRunPrint, 500);
                } else {
                    print2();
                }
            }
        } else if (action == 7) {//分享
            // Temporary share of the unsaved order: same validation, then the sellorder_share
            // permission and the storage/phone-state check before share().
            if (inventoryDate != null) {
                String sguid = inventoryDate.getSguid();
                String clientguid = inventoryDate.getClientguid();
                if (ToolString.getInstance().isEmpty(clientguid)) {
                    Customer data = ToolString.getInstance().getDefaultCustomer();
                    if (data != null) {
                        clientguid = data.getGuid();
                        inventoryDate.setHisbalance(data.getBalance());//记录欠款
                        inventoryDate.setLguid(data.getLguid());//记录等级
                        inventoryDate.setClientrebate(data.getRebate());
                        inventoryDate.setClientguid(clientguid);
                        inventoryDate.setClientname(data.getName());
                    }

                }
                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                if (ToolString.getInstance().isEmpty(sguid) || details == null || details.size() == 0) {
                    if (details != null && details.size() != 0) {
                        show();
                    } else {
                        ToolDialog.dialogShow(activity, "未添加商品不能临时分享");
                    }
                    return;
                }
                if (!permisstionsUtils.getPermissions("sellorder_share")) {
                    ToolDialog.dialogShow(activity, "没有权限");
                    return;
                }
                permissionrtpe = 2;
                sharepermission();
            }
        } else if (action == 20) {//门店
            // The store can be changed only while the order has no reserveguid; the picker returns
            // under request code 2.
            if (inventoryDate != null) {
                String guid = inventoryDate.getReserveguid();
                if (ToolString.getInstance().isEmpty(guid)) {
                    ShopActivity.start(this, true, 1, "选择门店", "1", 2);
                }
            }
        }
    }

    private void initoff() {
        // Reached through message 6 after the initial sync. ToolString.init runs first; then an
        // empty draft string starts a new order and a non-empty one is parsed back into
        // inventoryDate.
        ToolString.getInstance().init();
        if (saleorderfile.trim().equals("")) {
            initsource();
        } else {
            inventoryDate = ToolGson.getInstance().jsonToBean(saleorderfile, InventoryDate.class);
            source();
        }

    }

    private void source() {
        // Shows a restored order: the client label, the lines in the adapter (a null list becomes
        // empty) and totalquantity recomputed from the line count, then writes the draft back with
        // that total.
        tvCustomerShow.setText(inventoryDate.getClientname());
        ArrayList<InventoryDateDetail> details2 = inventoryDate.getDetails();
        if (details2 == null) {
            details2 = new ArrayList<>();
        }
        adapter.setNewData(details2);
        inventoryDate.setTotalquantity(details2.size());
        ToolFile.putString(phone + "XSC", ToolGson.getInstance().toJson(inventoryDate));
        gone();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {// 销毁时保存单据
        super.onSaveInstanceState(outState);
        if (inventoryDate != null && adapter.getT().size() != 0) {
            inventoryDate.setDetails(adapter.getT());
            ToolFile.putString(phone + "XSC", ToolGson.getInstance().toJson(inventoryDate));
        } else {
            ToolFile.putString(phone + "XSC", "");
        }
    }

    private void initsource() {
        // New order with the detail panel shown.
        initObject();
        gone();
    }

    private void gone() {
        // Hides the keyboard and the customer panel and shows the order detail; called after every
        // client choice and reset.
        closeKeyboard();
        rlSpplier.setVisibility(View.GONE);
        llDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewPicClick(View v, InventoryDateDetail item) {
        // Opens the full-size picture of the tapped line, passing its URL and product guid.
        GoodsPicMaxActivity.start(activity, item.getPicurl(), item.getPguid());
    }

    @Override
    public void onViewDelClick(View v, InventoryDateDetail item) {
        // Removes the tapped line from the adapter's list and recounts totalquantity; deleting one
        // of three lines leaves 2.
        List<InventoryDateDetail> data = adapter.getData();
        data.remove(item);
        if (data == null) {
            data = new ArrayList<>();
        }
        inventoryDate.setTotalquantity(data.size());
        adapter.setNewData(data);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Search, send, next and done IME actions, and a hardware Enter key-down, all run the
        // search with flag 1, which also toggles the keyboard; returning true consumes the event.
        if (view.getId() == R.id.tv_customer) {
            if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_NEXT || actionId ==
                    EditorInfo.IME_ACTION_DONE)) {//对软键盘的监听
                goSearchGoodsInfoByWordsCustomer(tvCustomer.getText().toString(), 1, false);
                return true;
            }
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event
                    .getAction() == KeyEvent.ACTION_DOWN) {
                goSearchGoodsInfoByWordsCustomer(tvCustomer.getText().toString(), 1, false);
                return true;
            }
        }
        return false;
    }

    /**
     * 客户查询
     */
    private void goSearchGoodsInfoByWordsCustomer(String searchWords, int flag, boolean
            isShowLoadDialog) {//去搜索
        // Debounce: any pending search is removed and a new one is posted 100 ms later, so fast
        // typing runs only the last query. flag 1 (editor action) toggles the keyboard, while text
        // changes pass 0. A null keyword becomes empty.
        if (flag == 1) {
            InputMethodManager m = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        keywordcustomer = searchWords;
        if (keywordcustomer == null) {
            keywordcustomer = "";
        }
        if (delayRunCustomer != null) {
            mMyHandler.removeCallbacks(delayRunCustomer);
        }
        mMyHandler.postDelayed(delayRunCustomer, 100);
    }

    /**
     * Reads keywordcustomer when it runs, not when it is posted, so it always searches the latest
     * text.
     */
    private Runnable delayRunCustomer = new Runnable() {//搜索
        @Override
        public void run() {
            initDataCustomer(true, keywordcustomer);
        }
    };
    /**
     * Latest search text; also used to fill the name and mobile when the add-new row is chosen.
     */
    private String keywordcustomer = "";

    /**
     * 搜索信息
     */
    private void initDataCustomer(boolean isShowLoadDialog, String keywork) {
        // Searches only the local database. The keyword is wrapped for LIKE, so "li" becomes
        // "%li%" and blank becomes "%"; rows must have clienttype 1 and match on mobile, name or
        // short spelling, sorted by short spelling, at most 40. Any exception is passed to
        // ToolSql.down instead of propagating.
        try {//从本地数据库查询
            String key;
            if (keywork != null && !keywork.trim().equals("")) {
                key = "%" + keywork + "%";
            } else {
                key = "%";
            }
            CustomerDao customerDao = MyApplication.getInstance().getDaoSession2().getCustomerDao();
            QueryBuilder<Customer> limit = customerDao.queryBuilder().where(CustomerDao.Properties
                    .clienttype.eq(1)).whereOr(CustomerDao.Properties.mobile.like(key),
                    CustomerDao.Properties.name.like(key), CustomerDao.Properties.shortspell.like(key))
                    .orderAsc(CustomerDao.Properties.shortspell).limit(40);
            ArrayList<Customer> offset;
            if (limit != null) {
                offset = (ArrayList<Customer>) limit.distinct().list();
                sourcecustomer(offset, keywork);
            }
        } catch (Exception e) {
            ToolSql.getInstance().down(0, activity, e);
        }

    }

    private void sourcecustomer(ArrayList<Customer> customers, String keywork) {
        // No match switches to the inline add form, filling the name with the keyword, and the
        // mobile too when the keyword is a mobile number. Otherwise the list is shown, and fewer
        // than 6 results get an extra row flagged isnosource that onClickCustomer treats as
        // add-new: 3 matches show 4 rows, while 6 or more get no extra row.
        if (customers.size() == 0) {
            view_supplier.setVisibility(View.VISIBLE);
            sw_layout_inventory_cus.setVisibility(View.GONE);
            met_customer_name.setText(keywork);
            adapterSupplier.clear();
            adapterSupplier.notifyDataSetChanged();
            if (ToolPhoneEmail.getInstance().isMobileNO(keywork.trim())) {
                met_customer_mobile.setText(keywork);
            } else {
                met_customer_mobile.setText("");
            }
        } else {
            view_supplier.setVisibility(View.GONE);
            sw_layout_inventory_cus.setVisibility(View.VISIBLE);
            if (customers.size() < 6) {
                Customer customer = new Customer();
                customer.setIsnosource(true);
                customers.add(customer);
            }
            adapterSupplier.updateListView(customers, keywork);
        }
    }

    @OnTextChanged(value = R.id.tv_customer, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void tv_customeronTextChanged(CharSequence text) {
        String input_num = text.toString();
        goSearchGoodsInfoByWordsCustomer(input_num, 0, false);
    }

    private void closedelayRun() {
        // Drops a debounced search that has not run yet.
        if (delayRunCustomer != null) {
            mMyHandler.removeCallbacks(delayRunCustomer);
        }
    }

    /**
     * Unsaved customer built by addCustomer from the form, then sent to ClientSave or handed to
     * CustomerAddActivity.
     */
    private Customer customer = null;
    /**
     * Customer returned by the server or by CustomerAddActivity; message 5 binds it to the order.
     */
    private Customer newcustomer = null;

    @Override
    public void onClickCustomer(View v, int groupPosition) {
        // Picking a row creates the order if needed, holding the adapter's lines, and then ignores
        // positions outside the current list.
        closeKeyboard();
        closedelayRun();
        if (inventoryDate == null) {
            inventoryDate = new InventoryDate();
            inventoryDate.setOrderid(null);
            inventoryDate.setSalesname(uname);
            inventoryDate.setSalemobile(phone);
            inventoryDate.setRebate(100);
            inventoryDate.setCguid(cguid);
            inventoryDate.setOrdertype(1);
            inventoryDate.setDetails(adapter.getT());
            inventoryDate.setChecktype(0);
        }
        if (adapterSupplier == null || adapterSupplier.getCount() == 0 || adapterSupplier
                .getCount() <= groupPosition) {
            return;
        }
        Customer data = (Customer) adapterSupplier.getT().get(groupPosition);
        // The extra row opens the full add form filled from the search text, with request code
        // 100. A real customer is bound at once: rebate, balance, level, name and guid go into the
        // order and the panel closes.
        if (data.isIsnosource()) {
            if (ToolPhoneEmail.getInstance().isMobileNO(keywordcustomer.trim())) {
                met_customer_mobile.setText(keywordcustomer);
            } else {
                met_customer_mobile.setText("");
            }
            met_customer_name.setText(keywordcustomer);
            addCustomer();
            CustomerAddActivity.start(this, customer.getGuid(), 1, customer, 100);
        } else {
            String name = data.getName();
            String lguid = data.getLguid();
            inventoryDate.setClientrebate(data.getRebate());
            long balance = data.getBalance();
            inventoryDate.setHisbalance(balance);
            inventoryDate.setLguid(lguid);
            tvCustomerShow.setText(name);
            closemkeyboard(tvCustomer);
            inventoryDate.setClientname(name);
            inventoryDate.setClientguid(data.getGuid());
            gone();
        }
    }

    private void closemkeyboard(EditText cet_search) {//关闭键盘
        // Hides the keyboard for the given field; a detached field has no window token and is
        // skipped.
        if (cet_search != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            if (cet_search.getWindowToken() != null) {
                mInputMethodManager.hideSoftInputFromWindow(cet_search.getWindowToken(), 0);
            }
        }
    }

    private void share() {
        // Temporary share of the unsaved order: the whole order is serialised into shareparam with
        // share type 2. Missing or minimum dates ("0001-01-01T00:00:00") become today and a
        // missing name becomes the user name, applied to the object from BeanCloneUtil.cloneTo
        // rather than set on inventoryDate directly. The returned guid goes into the share path,
        // titled with the company and client names.
        if (!Constants.wx_api.isWXAppInstalled()) {
            ToolAlert.showShortToast("您还未安装微信客户端。");
        } else {
            ShareSave shareSave = new ShareSave();
            shareSave.setCguid(cguid);
            shareSave.setSharetype(2);
            shareSave.setHost(api2);
            shareSave.setSharemobile(phone);
            shareSave.setSharename(uname);
            InventoryDate inventoryDateShow = BeanCloneUtil.getInstance().cloneTo(inventoryDate);
            String orderdate = inventoryDateShow.getOrderdate();
            if (orderdate == null || orderdate.trim().equals("") || orderdate.equals("0001-01-01T00:00:00")) {
                inventoryDateShow.setOrderdate(ToolDateTime.getInstance().getdate());
            }
            String ordertime = inventoryDateShow.getOrdertime();
            if (ordertime == null || ordertime.trim().equals("") || ordertime.equals("0001-01-01T00:00:00")) {
                inventoryDateShow.setOrdertime(ToolDateTime.getInstance().getdate());
            }
            if (inventoryDateShow.getName() == null) {
                inventoryDateShow.setName(uname);
            }

            shareSave.setShareparam(ToolGson.getInstance().toJson(inventoryDateShow));//把销售单传进去分享

            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).save
                    (shareSave).map(new HttpResultFuncAll<String>()), new ProgressSubscriber<>(new
                    SubscriberOnNextListener<GlobalResponse<String>>() {

                public void onNext(GlobalResponse<String> response) {
                    if (response.code == 0) {
                        ToolShare.getInstance().showShareDemo("/pages/orderdetail/orderdetail?shareguid=" +
                                response.data, "「" + appStr + "」的  " + inventoryDate
                                .getClientname() + "销售单", "临时分享");
                    } else {
                        String mess = api2 + "LoginService/sharesave 返回错误：" + response.message + "" +
                                "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }


            }, activity, true, api2 + "LoginService/sharesave"));
        }
    }


    private void addCustomer() {
        // Builds a new customer from the form on every call: rebate 100, zero balance, fixed guid
        // constants for guid and level, clienttype 1 and the current company guid.
        customer = new Customer();
        customer.setRebate(100);
        customer.setBalance(0);
        customer.setCguid(cguid);
        customer.setGuid("00000000-0000-0000-0000-000000000000");
        customer.setLguid("00000000-0000-0000-0000-000000000000");
        customer.setClienttype(1);
        customer.setName(met_customer_name.getText().toString());
        customer.setMobile(met_customer_mobile.getText().toString());


    }

    @Override
    public void destory() {
        // Teardown: pending messages and runnables are removed and the handler and runnables
        // nulled, so late callbacks that check for null skip their work; the adapters and the
        // order are emptied. The keyboard close runs last and still needs immcustomer and
        // tvCustomer to be set.
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
            delayRunCustomer = null;
            delayRunSql = null;
        }
        toolSql = null;
        inventoryDate = null;
        if (adapter != null) {
            adapter.setNewData(null);
        }
        adapter = null;
        if (adapterSupplier != null) {
            adapterSupplier.clear();
            adapterSupplier.notifyDataSetChanged();
        }
        adapterSupplier = null;
        customer = null;
        newcustomer = null;
        closeKeyboard();
    }
}
