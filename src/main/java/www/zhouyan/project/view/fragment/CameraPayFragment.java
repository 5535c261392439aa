/*
 * Lets the user set an order's actual amount, split its payment over stored payment accounts, add
 * a memo and an image, and submit the order. initView restores a draft InventoryDate stored as
 * JSON under phone + "XSC". doBusiness loads the client's balances, then pay() reads the accounts
 * and creatview() builds one input row per account. The long[] amount array is the shared state:
 * slot 0 is the order amount and slot i + 1 the amount for pays.get(i), all scaled by 1000, and
 * show() recomputes every total from it. The save button runs save(), an owing check and
 * owingsave(), which posts the order.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ImgUtil;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.utils.ToolUpPic;
import www.zhouyan.project.view.activity.client.ClientFeeInfoListActivity;
import www.zhouyan.project.view.modle.ClientShopList;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.OrderRemark;
import www.zhouyan.project.view.modle.OrderSaveBack;
import www.zhouyan.project.view.modle.Pay;
import www.zhouyan.project.view.modle.PayDao;
import www.zhouyan.project.view.modle.PicturePostBack;
import www.zhouyan.project.view.modle.RemarkBean;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogAddPic;

/**
 * Payment step screen whose views are bound by CameraPayFragment$$ViewBinder and set to null on
 * unbind, so listeners that can fire late check them for null before use.
 */
public class CameraPayFragment extends BaseFragmentV4 {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_owing_balance)
    TextView tv_owing_balance;
    @BindView(R.id.cet_actamount)
    ClearEditText cet_actamount;
    @BindView(R.id.ll_add_money)
    LinearLayout ll_add_money;
    @BindView(R.id.tv_amount2)
    TextView tv_amount2;
    @BindView(R.id.tv_owing2)
    TextView tv_owing2;
    @BindView(R.id.tv_owing)
    TextView tv_owing;
    @BindView(R.id.et_memo)
    ClearEditText etMemo;
    @BindView(R.id.sv_view)
    ScrollView svView;
    @BindView(R.id.tv_save_pay)
    TextView tvSavePay;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.iv_btn_del)
    ImageView ivBtnDel;
    @BindView(R.id.iv_select_icon)
    ImageView ivSelectIcon;
    /**
     * Draft order parsed in initView and used without a null check, so the stored draft must
     * exist; every amount and balance this screen computes is written back into it and posted as
     * is by owingsave.
     */
    private InventoryDate inventoryDate;
    /**
     * Slot 0 is the order amount and slots 1..size are the per-account payments, all scaled by
     * 1000, so 12.50 is stored as 12500; it is allocated once in pay() with size + 1 slots and is
     * null until doBusiness succeeds.
     */
    private long[] amount = null;
    /**
     * Payment accounts for the draft's sguid, read from the local DAO; index i matches amount[i +
     * 1] and the i-th row inside ll_add_money.
     */
    private ArrayList<Pay> pays = null;
    private LinearLayout.LayoutParams layoutParams;
    private int screenHeight = 0;//屏幕高度
    /**
     * A change in the root layout's height larger than this is taken as the keyboard opening or
     * closing.
     */
    private int keyHeight = 0;//软件盘高度
    /**
     * Count of pays when the rows were built; creatview and the row click handler loop up to it.
     */
    int size = 0;
    /**
     * Original ll_bottom size, kept so the bar can be restored after the keyboard closes.
     */
    private int width;
    private int height;
    /**
     * Last payment-row input that gained focus, so a row tap can also close that input's keyboard.
     */
    private ClearEditText cet_add_moneyFocus = null;
    @BindView(R.id.tv_select_icon)
    TextView tvSelectIcon;
    /**
     * URL of the remark image, or null when there is none; remark() picks the remark type from it.
     */
    private String image=null;
    @Override
    public int bindLayout() {
        return R.layout.fragment_camerapay;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // phone is inherited; the draft JSON is read from the stored value under phone + "XSC".
        String invendata = ToolFile.getString(phone + "XSC");
        inventoryDate = ToolGson.getInstance().jsonToBean(invendata, InventoryDate.class);
        tvSave.setVisibility(View.GONE);
        ToolEditText.getInstance().styleBlue(cet_actamount);
        ArrayList<OrderRemark> remarks = inventoryDate.getRemarks();
        // When the draft has no remarks, a new OrderRemark is used, so the switch sees its default
        // type and restores nothing.
        OrderRemark orderRemarkSave = new OrderRemark();
        if (remarks != null && remarks.size() != 0) {
            orderRemarkSave = remarks.get(0);
        }
        int remarktype = orderRemarkSave.getRemarktype();
        String remark = orderRemarkSave.getRemark();
        // Type 0 is plain text, 2 is an image URL, 3 is JSON holding both text and image, and 1
        // restores nothing; remark() writes the same codes back.
        switch (remarktype){
            case 0:
                if (remark != null && remark.trim().length() != 0) {
                    etMemo.setText(remark);
                    etMemo.setSelection(etMemo.getText().toString().length());
                }
                break;
            case 1:
                break;
            case 2:
                if (remark != null && remark.trim().length() != 0){
                    ivSelectIcon.setVisibility(View.VISIBLE);
                    tvSelectIcon.setVisibility(View.GONE);
                    this.image = remark;
                    GlideManager.getInstance().setNormalImage(remark+ "?width=200",ivSelectIcon);

                }
                break;
            case 3:
                // Type 3 holds a RemarkBean as JSON: its text goes to the memo and its image to
                // the thumbnail.
                RemarkBean re = ToolGson.getInstance().jsonToBean(remark,RemarkBean.class);
                remark = re.getText();
                String url = re.getImage();
                if (url != null && url.trim().length() != 0){
                    ivSelectIcon.setVisibility(View.VISIBLE);
                    tvSelectIcon.setVisibility(View.GONE);
                    this.image = url;
                    GlideManager.getInstance().setNormalImage(image+ "?width=200",ivSelectIcon);
                }
                if (remark != null && remark.trim().length() != 0) {
                    etMemo.setText(remark);
                    etMemo.setSelection(etMemo.getText().toString().length());
                }
                break;
        }

        cet_actamount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (cet_actamount != null) {
                    ToolEditText.getInstance().edittextset(editable, cet_actamount);
                    if (inventoryDate != null && amount != null) {
                        double quantity = 0;
                        if (cet_actamount != null && !cet_actamount.getText().toString().equals("") && !cet_actamount.getText().toString().equals("-") && !cet_actamount.getText().toString().equals("-.") && !cet_actamount.getText().toString().equals("0.00")
                                && !cet_actamount.getText().toString().equals("0.") && !cet_actamount.getText().toString().equals("-0.")) {
                            quantity = Double.parseDouble(cet_actamount.getText().toString());
                        }
                        // Writing amount[0] depends on amount having been allocated in pay(),
                        // which runs only after doBusiness succeeds.
                        amount[0] = Math.round(quantity * 1000);
                        show();
                    }
                }
            }
        });


        cet_actamount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (cet_actamount != null) {
                    // Repeats the same computation when the field loses focus, so amount[0] and
                    // the totals match the final text.
                    if (!b && amount != null) {
                        double quantity = 0;
                        if (cet_actamount != null && !cet_actamount.getText().toString().equals("") && !cet_actamount.getText().toString().equals("-") && !cet_actamount.getText().toString().equals("-.") && !cet_actamount.getText().toString().equals("0.00")
                                && !cet_actamount.getText().toString().equals("0.") && !cet_actamount.getText().toString().equals("-0.")) {
                            quantity = Double.parseDouble(cet_actamount.getText().toString());
                        }
                        amount[0] = Math.round(quantity * 1000);
                        show();
                    }
                }
            }
        });


        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // Example: on a screen 1920 pixels high keyHeight is 640, so only layout changes larger
        // than 640 pixels count as the keyboard.
        keyHeight = screenHeight / 3; //弹起高度为屏幕高度的1/3

        // The original width and height are saved first, because the listener below replaces
        // ll_bottom's params.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        ll_root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // The root's bottom rising by more than keyHeight means the keyboard opened, so
                // ll_bottom collapses to height 0, and falling by as much restores the saved
                // height. Example: a bottom going from 1800 to 1000 is a drop of 800, above 640,
                // so the bar hides. Zero values are skipped because a first layout has no previous
                // size.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
                    ll_bottom.setLayoutParams(layoutParams);

                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                    ll_bottom.setLayoutParams(layoutParams);

                }
            }
        });


    }


    @Override
    public void doBusiness() {
        super.doBusiness();
        // Fetches the client's total and per-shop balances for this order. On code 0 both are
        // stored in the draft and shown, and only then do pay() and show() run, since show reads
        // the amount array that pay() allocates. Any other code shows an error dialog with the
        // endpoint and message, and no account rows are built.
        RetrofitManager.getInstance()
                .toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClientShopInfo_V1(inventoryDate.getClientguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getClientguid(), inventoryDate.getSguid(), inventoryDate.getOrdertype() + "").map(new HttpResultFuncAll<>()), new ProgressSubscriber<GlobalResponse<ClientShopList>>(new SubscriberOnNextListener<GlobalResponse<ClientShopList>>() {
                    @Override
                    public void onNext(GlobalResponse<ClientShopList> response) {
                        if (response.code == 0) {
                            ClientShopList clientShopList = response.data;
                            inventoryDate.setHisbalanceshop(clientShopList.getShopbalance());
                            inventoryDate.setHisbalance(clientShopList.getBalance());
                            tv_owing_balance.setText("" + ToolString.getInstance().format(inventoryDate.getHisbalance() / 1000.0));
                            tv_owing.setText("" + ToolString.getInstance().format(inventoryDate.getHisbalance() / 1000.0));
                            // Owing after payments starts at 0 until show() recomputes it.
                            tv_owing2.setText("" + ToolString.getInstance().format( 0.0));
                            pay();
                            show();

                        } else {
                            String mess = api2 + "client/ClientShopInfo_V1 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);

                        }
                    }


                }, activity, false, api2 + "client/ClientShopInfo_V1"));


    }


    /**
     * 数据查询
     */

    private void pay() {
        // Reads the distinct payment accounts whose sguid matches the order and sizes amount with
        // one extra slot for the order amount. amount is created only when null, so a later call
        // keeps the old array and its length. Slot 0 is then set from formatLong(0) before
        // creatview() builds the rows; any exception is passed to ToolSql.down.
        try {
            if (MyApplication.getInstance().getDaoSession2() != null) {
                PayDao payDao = MyApplication.getInstance().getDaoSession2().getPayDao();
                QueryBuilder<Pay> where = payDao.queryBuilder().where(PayDao.Properties.sguid.eq(inventoryDate.getSguid()));
                pays = (ArrayList<Pay>) where.distinct().list();
                if (pays == null) {
                    pays = new ArrayList<>();
                }
                size = pays.size();
                if (amount == null) {
                    amount = new long[size + 1];
                }
                long amounts = 0;
                amount[0] = ToolString.getInstance().formatLong(amounts);
                creatview();
            } else {
                pays = new ArrayList<>();
            }
        } catch (Exception e) {
            ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
        }

    }

    /**
     * 数据请求成功，创建收款按钮并加载
     */
    private void creatview() {
        // All rows are removed first because the row click handler calls creatview again to redraw
        // every amount.
        ll_add_money.removeAllViews();
        for (int index = 0; index < size; index++) {
            // Non-empty name and guid are copied into accountname and aguid, so each Pay carries
            // them when save() puts pays into the order.
            if (pays.get(index).getName() != null && !pays.get(index).getName().equals("")) {
                pays.get(index).setAccountname(pays.get(index).getName());
            }
            if (pays.get(index).getGuid() != null && !pays.get(index).getGuid().equals("")) {
                pays.get(index).setAguid(pays.get(index).getGuid());
            }
            View view = LayoutInflater.from(activity).inflate(R.layout.item_add_pay, null);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            TextView tvName = (TextView) view.findViewById(R.id.tv_add_money);
            LinearLayout ll_show = (LinearLayout) view.findViewById(R.id.ll_show);
            final ClearEditText cet_add_money = (ClearEditText) view.findViewById(R.id.cet_add_money);
            tvName.setText(pays.get(index).getAccountname());
            int accounttype = pays.get(index).getAccounttype();
            // accounttype values 1 to 4 select the cash, card, Alipay and WeChat icons; any other
            // value gets the generic icon.
            iv_icon.setImageResource((accounttype == 1) ? R.drawable.account_crashpay : (accounttype == 2) ? R.drawable.account_cardpay : (accounttype == 3) ? R.drawable.account_alipay : (accounttype == 4) ? R.drawable.acount_wechatpay : R.drawable.account_other);
            // finalIndex ties this row's listeners to pays.get(index) and to amount[index + 1].
            final int finalIndex = index;
            cet_add_money.setText("" + ToolString.getInstance().format(pays.get(index).getAmount() / 1000.0));
            cet_add_money.setSelection(cet_add_money.getText().toString().length());
            cet_add_money.selectAll();
            ToolEditText.getInstance().styleBlue(cet_add_money);
            cet_add_money.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (cet_add_money != null) {
                        ToolEditText.getInstance().edittextset(editable, cet_add_money);
                        if (amount != null) {
                            // showNum writes slot finalIndex + 1, refreshes the totals and returns
                            // the scaled value. That value is mirrored into the Pay so save() can
                            // later copy it back. The local amount shadows the field.
                            long amount = showNum(cet_add_money.getText().toString().trim(), finalIndex + 1);
                            if (pays != null) {
                                pays.get(finalIndex).setAmount(amount);
                            }
                        }
                    }

                }
            });
            cet_add_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b && cet_add_money != null) {
                        // Remembered so a later row tap can close this input's keyboard.
                        cet_add_moneyFocus =cet_add_money ;
                    }
                    if (cet_add_money != null) {
                        ToolEditText.getInstance().fources(b, cet_add_money);
                    }
                }
            });
            // Seeds the slot from the stored Pay so the totals are right before any edit.
            amount[index + 1] = pays.get(index).getAmount();
            ll_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row moves the whole order amount onto that account: every slot and
                    // Pay is zeroed, then this row gets amount[0]. Example: with amount[0] at
                    // 30000, 10000 on cash and 20000 on card, tapping card leaves 0 and 30000.
                    // Keyboards are closed and the rows are rebuilt to show the new values.
                    for (int i = 0; i < size; i++) {
                        amount[i + 1] = 0;
                        pays.get(i).setAmount(0);
                    }
                    if (cet_actamount.isFocusable()) {
                        closemkeyboard(cet_actamount);
                    }
                    if (cet_add_moneyFocus != null) {
                        if (cet_add_moneyFocus.isFocusable()) {
                            closemkeyboard(cet_add_moneyFocus);
                        }
                    }
                    Log.e("-------", ToolGson.getInstance().toJson(amount));
                    amount[finalIndex + 1] = amount[0];
                    pays.get(finalIndex).setAmount(amount[0]);
                    creatview();
                    show();

                }
            });
            ll_add_money.addView(view);
        }

    }


    /**
     * 金额修改转换
     *
     * @param s     输入的金额文本
     * @param index amount 数组下标
     * @return 转换后的金额（乘以1000）
     */
    private long showNum(String s, int index) {
        // Example: "12." gets a trailing "0" to become "12.0", which is parsed as 12.0 and stored
        // as 12000. Text that isrealNumber rejects stores 0, as does empty or "-" input. show()
        // runs either way, so the totals follow each keystroke.
        if (s != null && s.toString().trim().length() != 0 && !s.toString().trim().equals("-") && !s.toString().trim().equals("")) {
            String ss = s.substring((s.length() - 1), s.length());
            if (ss.trim().equals(".")) {
                s = s + "0";
            }
            if (!TextUtils.isEmpty(s)) {
                boolean realNumber = ToolPhoneEmail.getInstance().isrealNumber(s.toString());
                double num = 0;
                if (realNumber) {
                    num = ToolString.getInstance().format(ToolPhoneEmail.getInstance().number(s.toString())).doubleValue();
                }
                amount[index] = Math.round(num * 1000);
            }
        } else {
            amount[index] = 0;
        }
        show();
        return amount[index];
    }


    /**
     * 点击收款外面关闭键盘
     *
     * @param cet_search 要收起键盘的输入框
     */
    private void closemkeyboard(EditText cet_search) {
        if (cet_search != null && getActivity() != null) {
            // Clearing focus first also fires the focus listeners, so cet_actamount's recompute or
            // a row's fources handling runs before the keyboard hides.
            cet_search.clearFocus();
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(cet_search.getWindowToken(), 0);
        }
    }

    /**
     * 计算欠款并展示
     */
    private void show() {
        // Sums slots 1 onward into am, the paid total, then owing = amount[0] - am and the new
        // balance = hisbalance - amount[0] + am. Example: hisbalance 50000, amount[0] 30000 and am
        // 20000 give owing 10000, shown as 10.00 in red, and a balance of 40000. The same figures
        // are written into inventoryDate for owingsave to post. Nothing runs once the views are
        // unbound.
        if (amount == null) {
            return;
        }
        long am = 0;
        for (int j = 1; j < amount.length; j++) {
            am += amount[j];
        }
        if (cet_actamount != null) {
            inventoryDate.setActamount(amount[0]);
            tv_amount2.setText("" + ToolString.getInstance().format(am / 1000.0));
            long owing = amount[0] - am;
            tv_owing2.setText("" + ToolString.getInstance().format(owing / 1000.0));
            tv_owing.setText("" + ToolString.getInstance().format((inventoryDate.getHisbalance() - amount[0] + am) / 1000.0));
            // Any difference turns red, overpayment included, since only owing != 0 is tested.
            tv_owing2.setTextColor(owing != 0 ? Color.RED : Color.parseColor("#383838"));
            inventoryDate.setPayamount(am);
            inventoryDate.setOwing(amount[0] - am);
            inventoryDate.setOrderbalance(inventoryDate.getHisbalance() - amount[0] + am);
            inventoryDate.setOrderbalanceshop(inventoryDate.getHisbalanceshop() - amount[0] + am);
        }

    }


    @Override
    public void destory() {

    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }


    /**
     * Takes no arguments; the order comes from the stored draft read in initView.
     */
    public static CameraPayFragment newInstance() {
        CameraPayFragment fragment = new CameraPayFragment();
        return fragment;
    }

    /**
     * Camera output path, set before the capture intent starts and read when request 44 returns;
     * after a gallery pick it holds the resolved file path instead.
     */
    private String imageFilePath;

    private void uppic() {
        // The album choice starts a picker with request 144. The camera choice writes to
        // filename.jpg in external storage with request 44, shared through this app's
        // ".fileprovider" authority with read permission from API 23 and as a plain file URI below
        // that.
        DialogAddPic mDialogAddPic = new DialogAddPic(activity);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic
                .setTitleText("选择要上传的照片")
                .setChooseAlbumClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 144);
                        customDialog.dismissWithAnimation();

                    }
                })
                .setTakePicClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        customDialog.dismissWithAnimation();
                        imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/filename.jpg";//拍照路径
                        File temp = new File(imageFilePath);
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        Uri imageFileUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String authority = activity.getPackageName() + ".fileprovider";
                            imageFileUri = FileProvider.getUriForFile(activity, authority, temp);
                            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            imageFileUri = Uri.fromFile(temp);
                        }
                        Log.e("---------------", imageFileUri + ("============" + imageFilePath));
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                        startActivityForResult(openCameraIntent, 44);

                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current image stays.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 44 is the camera request from uppic, and the photo was written to imageFilePath.
                case 44:
                    ArrayList<String> pic = new ArrayList<>();
                    pic.add(imageFilePath);
                    savePic(pic);
                    break;
                case 144:
                    // 判断手机系统版本号
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // 4.4及以上系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(activity, data);
                    } else {
                        // 4.4以下系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(activity, data);
                    }
                    // Both cases upload a one-path list through savePic.
                    ArrayList<String> picked = new ArrayList<>();
                    picked.add(imageFilePath);
                    savePic(picked);
                    break;
                default:
                    break;
            }
        }


    }

    private void savePic(List<String> imageFilePath) {

        // ToolUpPic uploads the paths. The callback hides the progress dialog after 300 ms, but
        // only while tvCenter is still bound. A null result shows a failure toast and keeps the
        // old image; otherwise the first returned URL becomes image and is shown as a circular
        // thumbnail.
        ToolUpPic.getInstance().savePic(imageFilePath, (BaseActivity) getActivity(), new ToolUpPic.PicUpBack() {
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
                if (picturePostBack == null) {
                    Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                } else {
                    String url = picturePostBack.get(0).getFileurl();
                    ivSelectIcon.setVisibility(View.VISIBLE);
                    tvSelectIcon.setVisibility(View.GONE);
                    image=url;
                    GlideManager.getInstance().setNormalImageCircle(url+"?width=200",ivSelectIcon);
                }
            }
        });
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down closes the activity without saving; other keys are not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            getActivity().finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 123, a grantResults entry of 0 means granted, so the first non-zero entry
        // names the permission the user is sent to settings for. When all are granted, pic()
        // checks again and opens the picker dialog.
        switch (requestCode) {
            case PermissionMUtil.REQUEST_CODE:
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
                    pic();
                }
                break;
        }
    }

    private void pic() {
        // All three permissions are needed before the picker dialog opens; otherwise they are
        // requested together and the answer arrives in onRequestPermissionsResult.
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bWrite && bPhone && bCamera) {
            uppic();
        } else {
            PermissionMUtil.requestMPermission(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA});
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_owingbalance, R.id.tv_save_pay, R.id.iv_btn_del,R.id.tv_select_icon, R.id.iv_select_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_icon:
            case R.id.tv_select_icon:
                closemkeyboard(etMemo);
                pic();
                break;
            case R.id.iv_btn_del:
                closemkeyboard(etMemo);

                tvSelectIcon.setVisibility(View.VISIBLE);
                ivSelectIcon.setVisibility(View.GONE);
                // Clearing image here changes what remark() saves on the next submit.
                this.image = null;
                break;
            case R.id.ll_back:
                getActivity().finish();
                break;
            case R.id.ll_owingbalance:
                // Opening the client's fee list needs a client guid and the customer_account
                // permission.
                if (inventoryDate != null && inventoryDate.getClientguid() != null) {
                    if (permisstionsUtils.getPermissions("customer_account")) {
                        ClientFeeInfoListActivity.start(
                                activity,
                                inventoryDate.getClientname(),
                                inventoryDate.getClientguid(),
                                1);
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                }
                break;
            case R.id.tv_save_pay:
                // An order without details is rejected before anything in the draft changes.
                if (inventoryDate.getDetails() == null || inventoryDate.getDetails().size() == 0) {
                    ToolDialog.dialig(activity, "请选择商品");
                } else if (amount == null) {
                    // The balance load failed, so no payment rows and amounts exist to save.
                    ToolDialog.dialig(activity, "请核对收款金额");
                } else {
                    // save() writes remarks, pays and totals into inventoryDate first, so they
                    // stay set even if the owing check below returns early.
                    save();

                    int len = amount.length;
                    int i = 1;
                    long amountpay = 0;
                    while (i < len) {
                        amountpay += amount[i];
                        i++;
                    }
                    // Total and actual amount both take the order amount from slot 0.
                    inventoryDate.setTotalamount(amount[0]);
                    inventoryDate.setActamount(amount[0]);
                    String clientguid = inventoryDate.getClientguid();
                    Customer defaultCustomer = ToolString.getInstance().getDefaultCustomer();
                    // With no client chosen, the default customer's guid, balance, lguid, rebate
                    // and name fill the order.
                    if ((ToolString.getInstance().isEmpty(clientguid)) && defaultCustomer != null) {
                        clientguid = defaultCustomer.getGuid();
                        inventoryDate.setHisbalance(defaultCustomer.getBalance());
                        inventoryDate.setLguid(defaultCustomer.getLguid());
                        inventoryDate.setClientrebate(defaultCustomer.getRebate());
                        inventoryDate.setClientguid(clientguid);
                        inventoryDate.setClientname(defaultCustomer.getName());
                        show();
                    }
                    // For the default customer the payments must match the order exactly: any
                    // non-zero owing stops the save with a prompt.
                    boolean ispay = false;
                    if (defaultCustomer != null && defaultCustomer.getGuid() != null) {
                        if (clientguid != null && clientguid.equals(defaultCustomer.getGuid())) {
                            ispay = true;
                        }
                    }
                    if (ispay) {
                        if (inventoryDate.getOwing() != 0) {
                            ToolDialog.dialig(activity, "请核对收款金额");
                            return;
                        }
                    }

                    // A new order gets a fresh uuid; an existing one has its version raised by one
                    // on every attempt that gets this far.
                    if (ToolString.getInstance().isEmpty(inventoryDate.getOrderid())) {
                        inventoryDate.setOrderid(ToolString.getInstance().uuid());
                    } else {
                        int version = inventoryDate.getVersion();
                        inventoryDate.setVersion(version + 1);
                    }

                    owingsave();


                }
                break;
        }

    }


    /**
     * 数据提交服务器
     */

    private void owingsave() {
        // Name and mobile are cleared and ordertype is forced to 1 before the whole draft is
        // posted. On success the draft key is emptied, sguid and sname are kept for the next
        // order, and the caller gets RESULT_OK with value from printorder() and the server's
        // Orderid. A failure shows the message along with the full draft JSON.
        inventoryDate.setName(null);
        inventoryDate.setMobile(null);
        inventoryDate.setOrdertype(1);
        RetrofitManager.getInstance()
                .toSubscribe(RetrofitManager.getInstance().getApiService(api2).OrderSave_Pic(inventoryDate).map(new HttpResultFuncAll<>()), new ProgressSubscriber<GlobalResponse<OrderSaveBack>>(new SubscriberOnNextListener<GlobalResponse<OrderSaveBack>>() {
                    @Override
                    public void onNext(GlobalResponse<OrderSaveBack> response) {
                        if (response.code == 0) {
                            ToolFile.putString(phone + "XSC", "");
                            int value = ToolString.getInstance().printorder();
                            ToolFile.putString(phone + "sguid", inventoryDate.getSguid());
                            ToolFile.putString(phone + "sname", inventoryDate.getSname());
                            Intent intent = new Intent();
                            intent.putExtra("value", value);
                            intent.putExtra("Orderid", response.data.getOrderid());
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);

                        } else {
                            String mess = api2 + "order/OrderSave_Pic  返回错误信息 ：" + response.message + "(" + response.code + ")" + "客户id" + inventoryDate.getClientguid() + " 登录人" + phone + "公司" + inventoryDate.getCname() + "==" + ToolGson.getInstance().toJson(inventoryDate);
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 71206);
                        }
                    }


                }, activity, true, api2 + "order/OrderSave_Pic "));


    }


    private void remark(){
        // Text alone gives type 0, an image alone type 2 with the URL as the remark, and both give
        // type 3 as RemarkBean JSON. The first existing remark is reused and the list is replaced
        // by it alone; with neither text nor image the draft's remarks are left as they were.
        String remark = etMemo.getText().toString();
        ArrayList<OrderRemark> remarks = inventoryDate.getRemarks();
        OrderRemark orderRemarkSave = new OrderRemark();
        if (remarks != null && remarks.size() != 0) {
            orderRemarkSave = remarks.get(0);
        }
        if (orderRemarkSave == null) {
            orderRemarkSave = new OrderRemark();
        }
        if (remark.equals("") && image != null){
            orderRemarkSave.setRemark(image);
            orderRemarkSave.setRemarktype(2);
        }else if (!remark.equals("") && image != null){
            orderRemarkSave.setRemarktype(3);
            RemarkBean re = new RemarkBean();
            re.setImage(image);
            re.setText(remark);
            orderRemarkSave.setRemark(ToolGson.getInstance().toJson(re));
        }else if (!remark.equals("")) {
            orderRemarkSave.setRemark(remark);
            orderRemarkSave.setRemarktype(0);
        }
        if (!remark.equals("") || image != null) {
            ArrayList<OrderRemark> remarks2 = new ArrayList<>();
            remarks2.add(orderRemarkSave);
            inventoryDate.setRemarks(remarks2);
        }
    }

    /**
     * 整理备注与收款数据
     */
    private void save() {
        // Each Pay's amount is copied back into amount[i + 1] so the posted totals follow what the
        // rows hold, then show() recomputes them. Rebate is set to 100 and cname comes from the
        // stored value under phone + "cname".
        remark();
        if (pays == null) {
            pays = new ArrayList<>();
        }
        // This local size shadows the field, so the copy covers every current Pay.
        int size = pays.size();
        for (int index = 0; index < size; index++) {
            amount[index + 1] = pays.get(index).getAmount();
        }
        show();
        inventoryDate.setPays(pays);
        inventoryDate.setRebate(100);
        inventoryDate.setCname(ToolFile.getString(phone + "cname"));
    }


}
