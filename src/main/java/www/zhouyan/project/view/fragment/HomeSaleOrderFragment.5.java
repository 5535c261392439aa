package www.zhouyan.project.view.fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.tencent.wxop.stat.StatService;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.DisplayUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.GoodsAddActivity;
import www.zhouyan.project.view.activity.GoodsTypeSelectActivity;
import www.zhouyan.project.view.activity.InInventoryPayActivity;
import www.zhouyan.project.view.activity.client.CustomerAddActivity;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.Pay;
import www.zhouyan.project.view.modle.PayDao;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;

public class HomeSaleOrderFragment extends BaseFragmentV4 implements TextView.OnEditorActionListener, HomeExpandableAdapter.OnViewClickListener, ExpandableListView.OnGroupExpandListener, GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {
    public HomeExpandableAdapter adapter;
    @BindView(R.id.tv_save_pending)
    TextView tv_save_pending;
    @BindView(R.id.tv_save_pay)
    TextView tv_save_pay;
    @BindView(R.id.tv_save_owing)
    TextView tv_save_owing;
    @BindView(R.id.tv_customer_show)
    TextView tvCustomerShow;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.cet_add_goods)
    ClearEditTextRed cet_add_goods;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    private int screenWidth = 0;

    /**
     * 添加商品
     */
    @BindView(R.id.met_product_name)
    ClearEditText metProductName;
    @BindView(R.id.met_product_no)
    ClearEditText metProductNo;
    @BindView(R.id.met_product_costprice)
    ClearEditText metProductCostprice;
    @BindView(R.id.met_product_retailprice)
    ClearEditText metProductRetailprice;

    /**
     * 图片相关
     */
    @BindView(R.id.iv_pic_show)
    ImageView ivPicShow;
    @BindView(R.id.tv_show_pic)
    TextView tv_show_pic;

    private boolean productEdit;

    private boolean customerEditor;

    /**
     * 商品编辑
     */
    private ArrayList<PicDictSave> colors;
    private ArrayList<PicDictSave> sizes;

    private int size = 0;

    private String guid = null;
    private String pguid = null;
    private Goodsinfo goodsinfo;

    /**
     * 新增客户
     */
    @BindView(R.id.met_customer_name)
    ClearEditText met_customer_name;
    @BindView(R.id.met_customer_mobile)
    ClearEditText met_customer_mobile;


    @BindView(R.id.tv_addsupplier_more)
    TextView tv_addsupplier_more;

    private Customer customer = null;
    private Customer newcustomer;

    private String clientguid;
    private String sguid;
    private InventoryDate inventoryDate;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;

    @BindView(R.id.view_addgoods)
    View view_addgoods;

    private String cguid;

    private int getId = 2;

    private void addPro() {
        goodsinfo.setGuid("00000000-0000-0000-0000-000000000000");
        goodsinfo.setRefcount(-1);
        goodsinfo.setCguid(cguid);
        goodsinfo.setIsstop(false);
        goodsinfo.setClevel("[]");
        goodsinfo.setSlevel("[]");
        goodsinfo.setPackagecount(ToolString.getInstance().getPackcount());

        goodsinfo.setGuid("00000000-0000-0000-0000-000000000000");
        goodsinfo.setItemno(metProductNo.getText().toString().trim());//编号
        goodsinfo.setName(metProductName.getText().toString());//名称


        if (!TextUtils.isEmpty(metProductCostprice.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(metProductCostprice.getText().toString());
            if (isrealNumer) {
                //成本价
                double num = ToolPhoneEmail.getInstance().number(metProductCostprice.getText().toString());
                //乘以1000后取整
                goodsinfo.setCprice((int) (num * 1000));
            } else {
                goodsinfo.setCprice(0);
            }
        } else
            goodsinfo.setCprice(0);
        if (!TextUtils.isEmpty(metProductRetailprice.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(metProductRetailprice.getText().toString());
            if (isrealNumer) {
                //零售价
                double num = ToolPhoneEmail.getInstance().number(metProductRetailprice.getText().toString());
                //乘以1000后取整
                goodsinfo.setTprice((int) (num * 1000));
            } else {
                goodsinfo.setTprice(0);
            }
        } else
            goodsinfo.setTprice(0);

    }

    private void addCustomer() {
        customer = new Customer();
        customer.setRebate(100);
        customer.setBalance(0L);
        customer.setCguid(cguid);
        customer.setGuid("00000000-0000-0000-0000-000000000000");
        customer.setLguid("00000000-0000-0000-0000-000000000000");
        customer.setClienttype(1);
        customer.setName(met_customer_name.getText().toString());
        customer.setMobile(met_customer_mobile.getText().toString());
    }

    @OnClick({R.id.tv_right_btn2, R.id.iv_saomiao, R.id.ll_back, R.id.ll_requst_blue,R.id.ll_requst_blue2, R.id.ll_addsupplier, R.id.tv_addsupplier_more, R.id.tv_customer_show, R.id.ll_addgoods, R.id.tv_addgoods_more, R.id.tv_goods, R.id.fl_pic, R.id.fl_show,
            R.id.tv_save_pending, R.id.tv_save_pay, R.id.tv_save_owing})
    public void onViewClicked(View view) {
        closeKeyboard();
        switch (view.getId()) {
            case R.id.tv_right_btn2:
                Log.e("-------....", ToolFile.getString(phone + "XS"));
                gone();
                //先隐藏，延时后再处理
                mMyHandler.sendEmptyMessageDelayed(100,200);
                break;
            case R.id.ll_requst_blue:
            case R.id.ll_requst_blue2:
                gone();
                if (ll_bottom!=null) {
                    ll_bottom.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, DisplayUtil.dip2px(getActivity(), 44));
                            if (ll_bottom != null)
                                ll_bottom.setLayoutParams(layoutParams);
                        }
                    }, 500);
                }

                break;
            case R.id.iv_saomiao:
                if (inventoryDate != null) {
                    String sguid = inventoryDate.getSguid();
                    if (ToolString.getInstance().isEmpty(sguid)) {
                        show();
                        break;
                    }
                    camera();
                }
                break;
            case R.id.tv_save_owing:
                if (inventoryDate != null) {
                    String sguid = inventoryDate.getSguid();
                    String clientguid = inventoryDate.getClientguid();
                    if (ToolString.getInstance().isEmpty(clientguid)) {
                        Customer data = ToolString.getInstance().getDefaultCustomer();
                        if (data != null) {
                            clientguid = data.getGuid();
                            inventoryDate.setHisbalance(data.getBalance());
                            inventoryDate.setLguid(data.getLguid());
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
                    owing();
                }
                break;
            case R.id.tv_save_pending:
                if (inventoryDate != null) {
                    String sguid = inventoryDate.getSguid();
                    ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                    if (ToolString.getInstance().isEmpty(sguid) || details == null || details.size() == 0) {
                        show();
                        break;
                    }
                    inventoryDate.setIsauto(false);
                    orderUpSave(0);
                }

                break;
            case R.id.tv_save_pay:
                savepay();
                break;
            case R.id.ll_back:
                back();
                break;
            case R.id.tv_customer_show:
                if (inventoryDate == null)
                    initObject();
                String reserveguid = inventoryDate.getReserveguid();
                if (ToolString.getInstance().isEmpty(reserveguid)) {
                    cet_add_goods.setText("");
                    forceOpenSoftKeyboardCustomer();
                }

                break;
            case R.id.ll_addsupplier:
                if (customerEditor) {
                    /**
                     * 添加新客户
                     */
                    addCustomer();
                    String name = met_customer_name.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToolDialog.dialogShow(activity, "你输入名称不能为空");
                        break;
                    }
                    boolean oknum = ToolPhoneEmail.getInstance().isNumber(name);
                    if (oknum && name.length() < 11) {
                        ToolDialog.dialogShow(activity, "名称不允许全数字");
                        break;
                    }
                    StatService.trackCustomEvent(activity, "ClientSave_3", "true");
                    //常常电话重置
                    customer.setMobile(met_customer_mobile.getText().toString());
                    if (customer.getRebate() == 0) {
                        customer.setRebate(100);
                    }
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClientSave(customer).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Customer>>() {
                        @Override
                        public void onNext(GlobalResponse<Customer> response) {
                            if (response.code == 0) {

                                newcustomer = response.data;
                                tvCustomerShow.setText(newcustomer.getName());
                                syssql(4);
                                RxList event = new RxList(true, 3);
                                event.setClienttype(1);
                                EventBus.getDefault().post(event);
                            } else {
                                String mess = api2 + "client/ClientSave " + "返回错误：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }

                        }
                    }, activity, true, api2 + "client/ClientSave "));
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.tv_addsupplier_more:
                if (customerEditor) {
                    addCustomer();
                    CustomerAddActivity.start(this, customer.getGuid(), 1, customer, 100);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.ll_addgoods:
                /**
                 * 添加新商品
                 */
                if (productEdit) {
                    addPro();
                    String proname = metProductName.getText().toString().trim();
                    if (TextUtils.isEmpty(proname)) {
                        ToolDialog.dialogShow(activity, "你输入名称不能为空");
                        break;
                    }
                    if (proname.length() > 100) {
                        ToolDialog.dialogShow(activity, "商品名称最大长度100");
                        break;
                    }
                    StatService.trackCustomEvent(activity, "product_save_4", "true");
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProductSave(goodsinfo).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                        @Override
                        public void onNext(GlobalResponse<String> response) {
                            if (response.code == 0) {
                                //服务器如果成功就会把编号返回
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
                                size = adapter.getGroupCount();
                                ivPicShow.setVisibility(View.GONE);
                                tv_show_pic.setVisibility(View.VISIBLE);
                                guid = response.data;
                                pguid = response.data;
                                syssql(1);
                            } else {
                                String mess = api2 + "Product/productsave_v2 " + "返回错误：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }

                        }
                    }, activity, true, api2 + "Product/productsave_v2"));
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }

                break;
            case R.id.tv_addgoods_more:
                if (productEdit) {
                    addPro();
                    String proname1 = metProductName.getText().toString().trim();
                    if (TextUtils.isEmpty(proname1)) {
                        ToolDialog.dialogShow(activity, "你输入名称不能为空");
                        break;
                    }
                    GoodsAddActivity.start(this, "00000000-0000-0000-0000-000000000000", goodsinfo, 1, 102, 1);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.tv_goods:
                goodskeyboard("");
                break;
            case R.id.fl_pic:
                add();
                break;
            case R.id.fl_show:
                if (colors == null)
                    colors = new ArrayList<>();
                if (sizes == null)
                    sizes = new ArrayList<>();
                GoodsTypeSelectActivity.start(this, colors, sizes, 60);
                break;
            default:
                break;
        }
    }


    private MyHandler mMyHandler;

    private void savepay() {
        if (inventoryDate != null) {
            String sguid = inventoryDate.getSguid();
            String clientguid = inventoryDate.getClientguid();
            if (ToolString.getInstance().isEmpty(clientguid)) {
                Customer data = ToolString.getInstance().getDefaultCustomer();
                if (data != null) {
                    clientguid = data.getGuid();
                    inventoryDate.setHisbalance(data.getBalance());
                    inventoryDate.setLguid(data.getLguid());
                    inventoryDate.setClientrebate(data.getRebate());
                    inventoryDate.setClientguid(clientguid);
                    inventoryDate.setClientname(data.getName());
                }
            }

            ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
            if (ToolString.getInstance().isEmpty(sguid) || details == null || details.size() == 0) {
                show();
                return;
            }

            inventoryDate.setPays(null);
            inventoryDate.setSmallamount(0L);
            inventoryDate.setRebate(100);
            inventoryDate.setOrdertype(1);
            inventoryDate.setConsumptionamount(0L);
            inventoryDate.setConsumptionintegral(0L);
            //修改数据
            ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
            allNum();
            try {
                if (MyApplication.getInstance().getDaoSession2() != null) {

                    PayDao payDao = MyApplication.getInstance().getDaoSession2().getPayDao();
                    QueryBuilder<Pay> where = payDao.queryBuilder().where(PayDao.Properties.sguid.eq(inventoryDate.getSguid()));
                    ArrayList<Pay> pays = (ArrayList<Pay>) where.distinct().list();
                    if (pays == null)
                        pays = new ArrayList<>();
                    if (pays.size() == 1) {
                        /**
                         * 只有一种支付方式，直接提交
                         */
                        inventoryDate.setSmallamount(0L);
                        inventoryDate.setOwing(0L);
                        inventoryDate.setActamount(inventoryDate.getTotalamount());
                        pays.get(0).setAmount(inventoryDate.getTotalamount());
                        int is = 0;
                        if (pays.get(is).getName() != null && !pays.get(is).getName().equals(""))
                            pays.get(is).setAccountname(pays.get(is).getName());
                        if (pays.get(is).getGuid() != null && !pays.get(is).getGuid().equals(""))
                            pays.get(is).setAguid(pays.get(is).getGuid());
                        inventoryDate.setPayamount(inventoryDate.getTotalamount());
                        inventoryDate.setPays(pays);
                        owingsaveall();
                    } else {
                        inventoryDate.setOwing(0L);
                        InInventoryPayActivity.start(this, 15);
                    }
                }
            } catch (Exception e) {
                ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
                inventoryDate.setOwing(0L);
                InInventoryPayActivity.start(this, 15);
            }
        }
    }

}
