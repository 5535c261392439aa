package www.zhouyan.project.view.fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.lcw.library.imagepicker.ImagePicker;
import com.tencent.wxop.stat.StatService;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.DisplayUtil;
import www.zhouyan.project.utils.GlideLoader;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.GoodsAddActivity;
import www.zhouyan.project.view.activity.GoodsTypeSelectActivity;
import www.zhouyan.project.view.activity.ShopActivity;
import www.zhouyan.project.view.activity.client.CustomerAddActivity;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;
import www.zhouyan.project.widget.popmenu.DialogAddPic;

public class HomeInInventory extends BaseFragmentV4 implements TextView.OnEditorActionListener, HomeExpandableAdapter.OnViewClickListener,
        ExpandableListView.OnGroupExpandListener, GoodsSelectGridViewAdapter.OnViewGoodsClickListener,
        CustomerSelectAdapter.OnClickListener {

    @BindView(R.id.cet_add_goods)
    ClearEditTextRed cet_add_goods;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.iv_pic_show)
    ImageView ivPicShow;

    @BindView(R.id.met_product_costprice)
    ClearEditText metProductCostprice;
    @BindView(R.id.met_product_retailprice)
    ClearEditText metProductRetailprice;
    @BindView(R.id.met_product_no)
    ClearEditText metProductNo;
    @BindView(R.id.met_product_name)
    ClearEditText metProductName;


    @BindView(R.id.met_customer_name)
    ClearEditText met_customer_name;
    @BindView(R.id.met_customer_mobile)
    ClearEditText met_customer_mobile;

    @BindView(R.id.view_addgoods)
    View view_addgoods;

    @BindView(R.id.rl_show)
    LinearLayout rl_show;
    @BindView(R.id.tv_save_owing)
    TextView tv_save_owing;
    @BindView(R.id.tv_save_pay)
    TextView tv_save_pay;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.tv_customer_show)
    TextView tvCustomerShow;
    @BindView(R.id.tv_save_pending)
    TextView tv_save_pending;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.rl_spplier)
    LinearLayout rl_spplier;
    @BindView(R.id.tv_addsupplier_more)
    TextView tv_addsupplier_more;

    @BindView(R.id.tv_show_pic)
    TextView tv_show_pic;

    private MyHandler mMyHandler;
    public HomeExpandableAdapter adapter;
    private int getId = 2;
    private int orderType = 2;
    private String clientguid;
    private String pguid = null; //保存商品之后返回的guid 商品保存
    private String cguid;
    private String sguid;

    private int size = 0;
    private String guid = null; //保存商品之后返回的guid
    private Goodsinfo goodsinfo;
    private String imageFilePath;
    private boolean productEdit;
    private int screenWidth = 0;
    private boolean customerEditor;
    private Customer newcustomer;
    private InventoryDate inventoryDate;
    private Customer customer=null;
    private ArrayList<PicDictSave> colors;
    private ArrayList<PicDictSave> sizes;

    private void uppic() {
        DialogAddPic mDialogAddPic = new DialogAddPic(activity, true);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic.setTitleText("选择要上传的照片").
                setChooseAlbumClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // The request codes tell onActivityResult which source returned: 144 is
                        // the album, 44 is the camera and 244 is the multi-picker.
                        startActivityForResult(intent, 144);
                        customDialog.dismissWithAnimation();
                    }
                })
                .setTakePicClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        customDialog.dismissWithAnimation();
                        // The camera writes to a fixed path, so each capture overwrites the
                        // previous one. imageFilePath is kept in a field so the result for request
                        // 44 can find the file.
                        imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/filename.jpg";
                        File file = new File(imageFilePath);
                        Uri fileUri;
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // From API 23 the file is shared through a FileProvider content URI with
                        // read permission granted. The authority must match
                        // "<package>.fileprovider" declared in the manifest. Older versions use a
                        // plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String authority = activity.getPackageName() + ".fileprovider";
                            fileUri = FileProvider.getUriForFile(activity, authority, file);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            fileUri = Uri.fromFile(file);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        startActivityForResult(intent, 44);
                    }
                })
                .setChooseMoreClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        customDialog.dismissWithAnimation();
                        ImagePicker
                                .getInstance()
                                .setTitle("选择图片")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImageLoader(new GlideLoader())
                                .start(HomeInInventory.this, 244);
                    }
                })
                .show();
    }


    /**
     * Copies the quick-add form fields into the shared goodsinfo object. goodsinfo must already be
     * non-null, because this method never creates it. The method does not check the name; each
     * caller checks it after calling.
     */
    private void addPro() {
        // The all-zero guid marks a product the server has not saved yet. The real guid arrives in
        // response.data after ProductSave succeeds.
        this.goodsinfo.setGuid("00000000-0000-0000-0000-000000000000");
        this.goodsinfo.setRefcount(-1);
        this.goodsinfo.setCguid(cguid);
        this.goodsinfo.setIsstop(false);
        this.goodsinfo.setClevel("[]");
        this.goodsinfo.setSlevel("[]");
        this.goodsinfo.setPackagecount(ToolString.getInstance().getPackcount());
        this.goodsinfo.setGuid("00000000-0000-0000-0000-000000000000");
        this.goodsinfo.setItemno(metProductNo.getText().toString().trim());
        this.goodsinfo.setName(metProductName.getText().toString());
        if (!TextUtils.isEmpty(metProductCostprice.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance()
                    .isrealNumber(metProductCostprice.getText().toString());
            if (isrealNumer) {
                double num = ToolPhoneEmail.getInstance()
                        .number(metProductCostprice.getText().toString());
                // Cost price is stored as an integer in thousandths: typing 12.5 stores 12500. The
                // cast truncates toward zero, so 0.0009 stores 0, and input that is not a real
                // number also stores 0.
                this.goodsinfo.setCprice((int) (num * 1000.0));
            } else {
                this.goodsinfo.setCprice(0);
            }
        } else {
            this.goodsinfo.setCprice(0);
        }
        if (!TextUtils.isEmpty(metProductRetailprice.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance()
                    .isrealNumber(metProductRetailprice.getText().toString());
            if (isrealNumer) {
                double num = ToolPhoneEmail.getInstance()
                        .number(metProductRetailprice.getText().toString());
                // Retail price uses the same thousandths scale as the cost price: 3.25 stores
                // 3250. Invalid or blank input stores 0.
                this.goodsinfo.setTprice((int) (num * 1000.0));
            } else {
                this.goodsinfo.setTprice(0);
            }
        } else {
            this.goodsinfo.setTprice(0);
        }
    }


    /**
     * Replaces customer with a new record built from the quick-add supplier fields. The guid and
     * lguid are all-zero, so the record is treated as unsaved. The client type is 2, the same type
     * posted with the RxList event after a save.
     */
    private void addCustomer() {
        this.customer = new Customer();
        // The rebate starts at 100. The later check in the supplier-save branch restores 100 if it
        // was somehow 0.
        customer.setRebate(100);
        customer.setBalance(0L);
        customer.setCguid(cguid);
        customer.setGuid("00000000-0000-0000-0000-000000000000");
        customer.setLguid("00000000-0000-0000-0000-000000000000");
        customer.setClienttype(2);
        customer.setName(met_customer_name.getText().toString());
        customer.setMobile(met_customer_mobile.getText().toString());
    }

    @OnClick({R.id.fl_pic, R.id.fl_show, R.id.tv_right_btn2, R.id.ll_back, R.id.tv_customer_show,
            R.id.iv_saomiao, R.id.ll_requst_blue2, R.id.ll_requst_blue, R.id.ll_addgoods, R.id.ll_addsupplier, R.id.tv_save_owing, R.id.tv_save_pay,
            R.id.tv_goods, R.id.tv_save_pending, R.id.tv_addgoods_more, R.id.tv_addsupplier_more})
    public void onViewClicked(View view) {
        // The keyboard is closed before any branch runs, so dialogs and new screens do not open
        // over it.
        closeKeyboard();
        switch (view.getId()) {
            case R.id.fl_pic:
                add();
                break;
            case R.id.fl_show:
                if (colors == null) {
                    colors = new ArrayList<>();
                }
                if (sizes == null) {
                    sizes = new ArrayList<>();
                }
                // Empty lists are passed instead of null, so the selection screen always receives
                // lists. The reply comes back with request code 60.
                GoodsTypeSelectActivity.start(this, colors, sizes, 60);
                break;
            case R.id.iv_saomiao:
                if (inventoryDate != null) {
                    String sguid = inventoryDate.getSguid();
                    String clientguid = inventoryDate.getClientguid();
                    // Order types 2 and 3 need only a store (sguid). Every other type also needs a
                    // client (clientguid). Scanning opens the camera only when the required ids
                    // are present; otherwise show() runs.
                    if (orderType != 3 && orderType != 2) {
                        if (ToolString.getInstance().isEmpty(clientguid)) {
                            show();
                        } else {
                            // A null sguid and an empty sguid both lead to show().
                            if (sguid != null) {
                                if (ToolString.getInstance().isEmpty(sguid)) {
                                    show();
                                } else {
                                    camera();
                                }
                            } else {
                                show();
                            }
                        }

                    } else {
                        if (ToolString.getInstance().isEmpty(sguid)) {
                            show();
                        } else {
                            camera();
                        }
                    }
                }
                break;
            case R.id.tv_right_btn2:
                rl_spplier.setVisibility(View.GONE);
                ll_detail.setVisibility(View.VISIBLE);
                rl_show.setVisibility(View.GONE);
                // Message 100 is sent after 200 ms, which lets the visibility changes above settle
                // before the handler acts.
                mMyHandler.sendEmptyMessageDelayed(100, 200);
                break;
            case R.id.ll_back:
                back();
                break;
            case R.id.tv_customer_show:
                // initObject() is expected to create inventoryDate. If it does not, the else
                // branch below dereferences inventoryDate while it is still null.
                if (inventoryDate == null) {
                    initObject();
                }
                if (orderType != 3) {
                    // With getId 10, or getId 11 with an order loaded, the user picks the client
                    // from ShopActivity (request 18). Otherwise the keyboard opens for typing a
                    // client, but only when the order is not tied to a reservation.
                    if (getId == 10 || (getId == 11 && inventoryDate != null)) {
                        ShopActivity.start(this, 18);
                    } else {
                        String reserveguid = inventoryDate.getReserveguid();
                        if (ToolString.getInstance().isEmpty(reserveguid)) {
                            cet_add_goods.setText("");
                            forceOpenSoftKeyboardCustomer();
                        }
                    }
                }
                break;
            case R.id.tv_goods:
                goodskeyboard("");
                break;
            case R.id.tv_save_pending:
                if (inventoryDate != null) {
                    String sguid = inventoryDate.getSguid();
                    String clientguid = inventoryDate.getClientguid();
                    ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                    // Saving as pending needs at least one detail line. isauto is cleared before
                    // orderUpSave(0), so this save counts as a manual one.
                    if (details != null && details.size() > 0) {
                        if (orderType != 3 && orderType != 2) {
                            if (ToolString.getInstance().isEmpty(clientguid) || ToolString.getInstance().isEmpty(sguid)) {
                                show();
                            } else {
                                inventoryDate.setIsauto(false);
                                orderUpSave(0);
                            }
                        } else {
                            if (ToolString.getInstance().isEmpty(sguid)) {
                                show();
                            } else {
                                inventoryDate.setIsauto(false);
                                orderUpSave(0);
                            }
                        }
                    } else {
                        ToolDialog.dialogShow(activity, "请选择商品");
                    }
                }
                break;
            case R.id.tv_save_pay:
                savepay();
                break;
            case R.id.tv_save_owing:
                if (inventoryDate != null) {
                    String sguid = inventoryDate.getSguid();
                    String clientguid = inventoryDate.getClientguid();
                    ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                    // For order type 2 with no client chosen, the default supplier fills in the
                    // client fields before validation. The local clientguid is updated as well, so
                    // the check below sees the new value. If there is no default supplier, the
                    // order is saved without a client, because types 2 and 3 require only sguid.
                    if (orderType == 2 && ToolString.getInstance().isEmpty(clientguid)) {
                        Customer defaultSupplier = ToolString.getInstance().getDefaultSupplier();
                        if (defaultSupplier != null) {
                            clientguid = defaultSupplier.getGuid();
                            inventoryDate.setHisbalance(defaultSupplier.getBalance());
                            inventoryDate.setLguid(defaultSupplier.getLguid());
                            inventoryDate.setClientrebate(defaultSupplier.getRebate());
                            inventoryDate.setClientguid(defaultSupplier.getGuid());
                            inventoryDate.setClientname(defaultSupplier.getName());
                        }
                    }
                    // details was read before the supplier fallback above. The fallback never
                    // changes details, so the check still applies.
                    if (details != null && details.size() > 0) {
                        if (orderType != 3 && orderType != 2) {
                            if (ToolString.getInstance().isEmpty(clientguid) || ToolString.getInstance().isEmpty(sguid)) {
                                show();
                            } else {
                                owing();
                            }
                        } else {
                            if (ToolString.getInstance().isEmpty(sguid)) {
                                show();
                            } else {
                                owing();
                            }
                        }
                    } else {
                        ToolDialog.dialogShow(activity, "请选择商品");
                    }
                }
                break;
            case R.id.ll_addgoods:
                // productEdit gates both the quick save here and the full-form path under
                // tv_addgoods_more.
                if (productEdit) {
                    addPro();
                    String proname = metProductName.getText().toString().trim();
                    if (!TextUtils.isEmpty(proname)) {
                        // Names longer than 100 characters are rejected before any request is
                        // sent.
                        if (proname.length() > 100) {
                            ToolDialog.dialogShow(activity, "商品名称最大长度100");
                        } else {
                            StatService.trackCustomEvent(activity,
                                    "product_save_4", "true");
                            RetrofitManager.getInstance().toSubscribe(
                                    RetrofitManager.getInstance().getApiService(api2).ProductSave(goodsinfo).map(new HttpResultFuncAll<String>()),
                                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                                        @Override
                                        public void onNext(GlobalResponse<String> response) {
                                            if (response.code == 0) {
                                                // After a successful save the form is reset: the
                                                // price fields go back to their default text and the
                                                // colors, sizes and picture are cleared. This keeps
                                                // the next quick-add from carrying over the previous
                                                // product's variants or image.
                                                metProductName.setText("");
                                                metProductCostprice.setText(ToolString.getInstance().doudefalt());
                                                metProductRetailprice.setText(ToolString.getInstance().doudefalt());
                                                metProductNo.setText("");
                                                goodsinfo.setColors(null);
                                                goodsinfo.setSizes(null);
                                                goodsinfo.setPicurl(null);
                                                goodsinfo.setImagestring("[]");
                                                ivPicShow.setVisibility(View.GONE);
                                                GlideManager.getInstance().setNormalImage(0, ivPicShow);
                                                view_addgoods.setVisibility(View.GONE);
                                                colors = null;
                                                sizes = null;
                                                // size records the group count before syssql(1)
                                                // runs, presumably so the newly synced product can
                                                // be found relative to the existing groups.
                                                size = adapter.getGroupCount();
                                                ivPicShow.setVisibility(View.GONE);
                                                tv_show_pic.setVisibility(View.VISIBLE);
                                                // guid and pguid both receive the new product's
                                                // server guid.
                                                guid = response.data;
                                                pguid = response.data;
                                                syssql(1);
                                            } else {
                                                String mess = api2 + "Product/productsave_v2 返回错误：" + response.message + "(" + response.code + ")";
                                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                            }
                                        }
                                    }, activity, true, api2 + "Product/productsave_v2"));
                        }
                    } else {
                        ToolDialog.dialogShow(activity, "你输入名称不能为空");
                    }
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.ll_addsupplier:
                if (customerEditor) {
                    addCustomer();
                    String name = met_customer_name.getText().toString().trim();
                    if (!TextUtils.isEmpty(name)) {
                        // A name is rejected only when it is all digits and shorter than 11
                        // characters. An all-digit name of 11 or more characters, such as a phone
                        // number, is accepted.
                        if (!(ToolPhoneEmail.getInstance()
                                .isNumber(name) && name.length() < 11)) {
                            StatService.trackCustomEvent(activity,
                                    "ClientSave_3", "true");
                            // Reads the mobile field again, so the request carries the field's
                            // current text.
                            customer.setMobile(met_customer_mobile.getText().toString());
                            if (customer.getRebate() == 0) {
                                customer.setRebate(100);
                            }
                            RetrofitManager.getInstance().toSubscribe(
                                    RetrofitManager.getInstance()
                                            .getApiService(api2)
                                            .ClientSave(customer)
                                            .map(new HttpResultFuncAll<Customer>()),
                                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Customer>>() {
                                        @Override
                                        public void onNext(GlobalResponse<Customer> response) {
                                            if (response.code == 0) {
                                                newcustomer = response.data;
                                                tvCustomerShow.setText(newcustomer.getName());
                                                syssql(4);
                                                // After a supplier is saved, an RxList event with
                                                // client type 2 is posted, so other screens can
                                                // refresh their supplier lists.
                                                RxList event = new RxList(true, 3);
                                                event.setClienttype(2);
                                                EventBus.getDefault().post(event);
                                            } else {
                                                String mess = api2 + "client/ClientSave 返回错误：" + response.message + "(" + response.code + ")";
                                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                            }
                                        }
                                    }, activity, true, api2 + "client/ClientSave "));
                        } else {
                            ToolDialog.dialogShow(activity, "名称不允许全数字");
                        }
                    } else {
                        ToolDialog.dialogShow(activity, "你输入名称不能为空");
                    }
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.ll_requst_blue2:
            case R.id.ll_requst_blue:
                gone();
                if (ll_bottom != null) {
                    ll_bottom.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The bottom bar is resized 500 ms later, once gone() and the keyboard
                            // have finished changing the layout. The view is checked again inside
                            // the Runnable because the fragment's views may already be unbound by
                            // then.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth,
                                    DisplayUtil.dip2px(getActivity(), 44.0F));
                            if (ll_bottom != null) {
                                ll_bottom.setLayoutParams(layoutParams);
                            }
                        }
                    }, 500);
                }
                break;
            case R.id.tv_addgoods_more:
                if (productEdit) {
                    addPro();
                    String proname = metProductName.getText().toString().trim();
                    if (!TextUtils.isEmpty(proname)) {
                        // Opens the full product form with the partly filled goodsinfo under the
                        // unsaved all-zero guid. The reply comes back with request code 102.
                        GoodsAddActivity.start(this,
                                "00000000-0000-0000-0000-000000000000",
                                goodsinfo, 1,
                                102,
                                1);
                    } else {
                        ToolDialog.dialogShow(activity, "你输入名称不能为空");
                    }
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.tv_addsupplier_more:
                if (customerEditor) {
                    addCustomer();
                    // customer.getGuid() is always the all-zero guid here, because addCustomer()
                    // has just set it. The supplier form therefore opens in create mode with
                    // request code 100.
                    CustomerAddActivity.start(HomeInInventory.this,
                            customer.getGuid(), 2,
                            customer,
                            100);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            default:
                break;
        }
    }

}
