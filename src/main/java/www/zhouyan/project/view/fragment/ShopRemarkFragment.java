/*
 * Shows and edits one shop's print configuration for two order types, loading it from the server
 * and saving it back. initView reads the shop guid and title from the fragment arguments, creates
 * a default ShowPrintRemarkInfo and, through click(), attaches listeners that copy every toggle
 * change into that object. doBusiness then loads the order-type-1 configuration through initdate,
 * which replaces the object with the server's data and pushes it into the views via setSource.
 * onViewClicked switches tabs (reloading), opens picker screens whose answers arrive in
 * onActivityResult, and saves the object after copying in the memo and copy count. onLayoutChange
 * hides the bottom save bar while the root layout shrinks by more than a third of the screen
 * height.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.activity.PrintShopShowActivity;
import www.zhouyan.project.view.activity.UserShopActivity;
import www.zhouyan.project.view.modle.ShopRemarkImg;
import www.zhouyan.project.view.modle.ShowPrintRemarkInfo;
import www.zhouyan.project.view.modle.UserPrintModeSet;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * @Title: ShopRemarkFragment
 * @Description: 客户自定义打印内容
 */
public class ShopRemarkFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;//中间标题
    @BindView(R.id.tv_save)
    TextView tvSave;//右上角保存
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_memo)
    EditText etMemo;//备注
    @BindView(R.id.tv_purchase_order)
    TextView tvPurchaseOrder;
    @BindView(R.id.v_purchase_order)
    View vPurchaseOrder;
    @BindView(R.id.ll_purchase_order)
    LinearLayout llPurchaseOrder;//订购单
    @BindView(R.id.tv_purchase_distribution)
    TextView tvPurchaseDistribution;
    @BindView(R.id.v_purchase_distribution)
    View vPurchaseDistribution;
    @BindView(R.id.ll_purchase_distribution)
    LinearLayout llPurchaseDistribution;//配货单
    @BindView(R.id.tv_printmode)
    TextView tvPrintmode;//尺码级、打印模式
    @BindView(R.id.tgbtn_client)
    ToggleButton tgbtnClient;//打印往来单位
    @BindView(R.id.tgbtn_boldclient)
    ToggleButton tgbtn_boldclient;//加粗打印往来单位
    @BindView(R.id.tgbtn_shopremark)
    ToggleButton tgbtnShopremark;//打印商品单位备注
    @BindView(R.id.tgbtn_order)
    ToggleButton tgbtnOrder;//打印订单单据备注
    @BindView(R.id.tgbtn_owing)
    ToggleButton tgbtn_owing;//打印拖欠余款
    @BindView(R.id.tgbtn_repeatshopinfo)
    ToggleButton tgbtn_repeatshopinfo;//是否在备注中显示打印多次信息信息
    @BindView(R.id.tgbtn_twodimension)
    ToggleButton tgbtn_twodimension;//是否在备注中显示二维码信息信息
    @BindView(R.id.ll_save)
    TextView llSave;//保存
    @BindView(R.id.tgbtn_orderusername)
    ToggleButton tgbtn_orderusername;//是否在备注中显示订货人信息
    @BindView(R.id.tgbtn_sellusername)
    ToggleButton tgbtn_sellusername;//是否在备注中显示销货人信息
    @BindView(R.id.tgbtn_originprice)
    ToggleButton tgbtn_originprice;//是否显示原价
    @BindView(R.id.tgbtn_rebate)
    ToggleButton tgbtn_rebate;//是否显示折扣
    @BindView(R.id.tgbtn_price)
    ToggleButton tgbtn_price;//是否显示单价
    @BindView(R.id.tgbtn_amount)
    ToggleButton tgbtn_amount;//是否显示合计
    @BindView(R.id.tgbtn_balance)
    ToggleButton tgbtn_balance;//是否显示结余
    @BindView(R.id.tgbtn_boldbalance)
    ToggleButton tgbtn_boldbalance;//是否加粗结余
    @BindView(R.id.tgbtn_integral)
    ToggleButton tgbtn_integral;//是否显示客户积分
    @BindView(R.id.tgbtn_unit)
    ToggleButton tgbtn_unit;//是否显示商品单位
    @BindView(R.id.tgbtn_notdetailno)
    ToggleButton tgbtn_notdetailno;//是否不显示颜色码尺寸
    @BindView(R.id.tgbtn_wxqrcode)
    ToggleButton tgbtn_wxqrcode;//是否显示微信公众号二维码
    @BindView(R.id.tgbtn_notsellqty)
    ToggleButton tgbtn_notsellqty;//是否不显示销货总量
    @BindView(R.id.tgbtn_notunqty)
    ToggleButton tgbtn_notunqty;//是否不显示欠货减量
    @BindView(R.id.tgbtn_notpname)
    ToggleButton tgbtn_notpname;//是否不显示商品名称
    @BindView(R.id.tgbtn_notitemno)
    ToggleButton tgbtn_notitemno;//是否不显示货号
    @BindView(R.id.tgbtn_notprintshopname)
    ToggleButton tgbtn_notprintshopname;
    @BindView(R.id.tgbtn_notprintpackage)
    ToggleButton tgbtn_notprintpackage;
    @BindView(R.id.tgbtn_tdzerofill)
    ToggleButton tgbtn_tdzerofill;
    @BindView(R.id.tgbtn_needleprinttableline)
    ToggleButton tgbtn_needleprinttableline;
    @BindView(R.id.tgbtn_printfeedetail)
    ToggleButton tgbtn_printfeedetail;//是否打印费用明细

    @BindView(R.id.cet_num)
    ClearEditText cet_num;//打印份数
    @BindView(R.id.tv_ordersort)
    TextView tv_ordersort;//打印排序方式
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_pic)
    TextView ll_pic;//店铺备注图片
    @BindView(R.id.ll_save2)
    LinearLayout ll_bottom;
    /**
     * The toggle listeners read this field each time they fire, so after initdate replaces the
     * object they write into the newly loaded one.
     */
    private ShowPrintRemarkInfo showPrintRemarkInfo;//这个界面的全部数据
    /**
     * Read from the "guid" argument in initView; sent with every load and passed to the image
     * screen.
     */
    private String sguid;//店铺或供应商guid
    /**
     * 1 for the order tab and 2 for the distribution tab; sent to the server as a string order
     * type.
     */
    private int typeId = 1;
    private int screenHeight = 0;//屏幕高度
    /**
     * Set to screenHeight / 3 in initView; onLayoutChange ignores height changes that are not
     * larger than this.
     */
    private int keyHeight = 0; // 判断软键盘弹起/收起的高度阈值
    /**
     * Maximum number of remark images; the add placeholder is appended only while fewer than this
     * many are stored.
     */
    private static final int PICNUM = 3;
    /**
     * Copy count sent on save, kept between 1 and 9 by the cet_num watcher and also set from the
     * loaded configuration.
     */
    private int number = 1;
    /**
     * Captured from ll_bottom in initView so its original width and height can be restored after
     * the keyboard closes.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int width2;
    private int height;
    /**
     * Remark images shown by the image screen, possibly ending with the add placeholder built in
     * setSource; replaced when that screen returns.
     */
    ArrayList<ShopRemarkImg> shopRemarkImgArrayList = null;

    /**
     * Releases the saved layout params and configuration object; views and listeners are left
     * untouched.
     */
    @Override
    public void destory() {
        layoutParams = null;
        showPrintRemarkInfo = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * 此方法用于返回当前Fragment对应的布局文件id
     *
     * @return
     */
    @Override
    public int bindLayout() {
        return R.layout.fragment_shopremark;
    }

    @Override
    public void initView(final View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "");
        tvSave.setVisibility(View.GONE);
        // The fragment must be created with arguments that hold "guid" and "name"; without an
        // arguments bundle this is null and the next line throws.
        Bundle bundle = getArguments();
        //接收店铺guid和名称
        sguid = bundle.getString("guid");
        tvCenter.setText(bundle.getString("name"));
        typeId = 1;
        mHandler = null;
        // Placeholder configuration used until the server answers: it already carries the shop
        // guid, print mode 3 (matching the label set two lines below) and an empty image list.
        showPrintRemarkInfo = new ShowPrintRemarkInfo();
        showPrintRemarkInfo.setSguid(sguid);
        showPrintRemarkInfo.setPrintmode(3);
        showPrintRemarkInfo.setImages("[]");
        tvPrintmode.setText("尺码级");
        // Listeners are attached before any data loads, so later setChecked calls from setSource
        // also pass through them.
        click();

        //1、获取主屏幕的高度
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        //2、由于不同的设备的屏幕高度也不同，因此设置一个固定值进行判断，此处为1/3屏幕高度
        keyHeight = screenHeight / 3;


        //3、记录底部保存栏的LayoutParams
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        // Both values are copied out because onLayoutChange builds new LayoutParams from them
        // instead of changing the saved object.
        width2 = layoutParams.width;
        height = layoutParams.height;

        // The root layout is watched rather than the window, so resizes of ll_root drive hiding
        // and showing of the bottom bar.
        ll_root.addOnLayoutChangeListener(this);

        // While a finger is down on the memo, its parent is asked not to intercept the touch, so
        // an enclosing view does not take over the gesture.
        etMemo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (v.getId()) {
                    case R.id.et_memo: {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // The mask removes the pointer-index bits, so ACTION_UP is recognised
                        // whichever pointer is involved.
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                // When the finger lifts, interception is allowed again so the
                                // parent responds to later gestures normally.
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch itself (cursor, focus,
                // typing).
                return false;
            }
        });
    }

    /**
     * Attaches listeners that write each toggle's new state straight into showPrintRemarkInfo,
     * plus the copy-count watcher. Apart from the memo and copy count, the object therefore
     * already holds the on-screen state when save is pressed.
     */
    private void click() {
        // These listeners fire only when a toggle's state actually changes, including changes made
        // by setSource, which then write back the value just loaded.
        tgbtn_printfeedetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setPrintfeedetail(isChecked);
            }
        });
        tgbtn_needleprinttableline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setNeedleprinttableline(isChecked);
            }
        });
        tgbtn_notprintshopname.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setNotprintshopname(isChecked);
            }
        });
        tgbtn_notprintpackage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setNotprintpackage(isChecked);
            }
        });
        tgbtn_tdzerofill.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setTdzerofill(isChecked);
            }
        });
        //打印订单单据备注
        tgbtnOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                showPrintRemarkInfo.setPrintorderremark(check);
            }
        });
        //打印往来单位
        tgbtnClient.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                showPrintRemarkInfo.setPrintclient(check);
            }
        });
        //加粗打印往来单位
        tgbtn_boldclient.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setBoldclient(isChecked);
            }
        });
        //打印商品单位备注
        tgbtnShopremark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                showPrintRemarkInfo.setPrintshop(check);
            }
        });
        //是否在备注中显示二维码
        tgbtn_twodimension.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                showPrintRemarkInfo.setTwodimension(check);
            }
        });
        //是否打印拖欠余款
        tgbtn_owing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setIsduename(isChecked);
            }
        });
        //是否显示多次打印信息
        tgbtn_repeatshopinfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setRepeatshopinfo(isChecked);
            }
        });
        //是否打印订货人
        tgbtn_orderusername.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setOrderusername(isChecked);
            }
        });
        //是否打印销货人
        tgbtn_sellusername.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setSellusername(isChecked);
            }
        });
        //是否显示原价
        tgbtn_originprice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setOriginprice(isChecked);
            }
        });
        //是否显示折扣
        tgbtn_rebate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setRebate(isChecked);
            }
        });
        //是否显示单价
        tgbtn_price.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setPrice(isChecked);
            }
        });
        //是否显示合计
        tgbtn_amount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setAmount(isChecked);
            }
        });
        //是否显示结余
        tgbtn_balance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setBalance(isChecked);
            }
        });
        //是否加粗结余
        tgbtn_boldbalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setBoldbalance(isChecked);
            }
        });
        //是否显示客户积分
        tgbtn_integral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setIntegral(isChecked);
            }
        });
        //是否显示商品单位
        tgbtn_unit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setUnit(isChecked);
            }
        });
        //是否不显示颜色码尺码
        tgbtn_notdetailno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setNotdetailno(isChecked);
            }
        });
        //是否显示微信公众号二维码
        tgbtn_wxqrcode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setWxqrcode(isChecked);
            }
        });
        //是否不显示销货总量
        tgbtn_notsellqty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setNotsellqty(isChecked);
            }
        });
        //是否不显示欠货减量
        tgbtn_notunqty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setNotunqty(isChecked);
            }
        });
        //是否不显示商品名称
        tgbtn_notpname.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setNotpname(isChecked);
            }
        });
        //是否不显示货号
        tgbtn_notitemno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPrintRemarkInfo.setNotitemno(isChecked);
            }
        });
        /**
         * 光标序号到末尾
         */
        cet_num.setSelection(cet_num.getText().toString().length());
        /**
         * 对编辑框中的内容进行监听
         */
        cet_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ToolEditText.getInstance().edittextset(editable, cet_num);
                // An empty or blank box counts as 1 copy. Example: typing "12" gives number 12,
                // which is over 9, so number becomes 9 and the text is rewritten to "9". That
                // rewrite fires this watcher again with "9", which needs no further change, so the
                // loop stops.
                number = editable == null || editable.toString().trim().equals("") ? 1 : Integer.parseInt(editable.toString());
                if (number > 9) {
                    //限制打印份数范围
                    number = 9;
                    cet_num.setText(number + "");
                    //将光标移至结尾
                    cet_num.setSelection(cet_num.getText().toString().length());
                } else if (number <= 1) {
                    number = 1;
                }
            }
        });
    }

    /**
     * 开始业务逻辑：加载当前单据类型的打印配置
     */
    @Override
    public void doBusiness() {
        super.doBusiness();
        initdate(sguid, "" + typeId);
    }

    /**
     * 访问数据加载数据
     */
    private void initdate(String sguid, final String ordertype) {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                .ShopPrintConfigInfo(sguid, ordertype).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ShowPrintRemarkInfo>>() {
            @Override
            public void onNext(GlobalResponse<ShowPrintRemarkInfo> response) {
                if (response.code == 0) {
                    showPrintRemarkInfo = response.data;
                    //1设置后台数据
                    setSource();
                } else {
                    String mess = api2 + "shop/ShopPrintConfigInfo 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "shop/ShopPrintConfigInfo"));
    }


    /**
     * 设置后台数据
     */
    private void setSource() {
        // A null remark clears the memo text, so the previous tab's memo does not stay on screen.
        etMemo.setText(showPrintRemarkInfo.getShopremark() != null ? showPrintRemarkInfo.getShopremark() : "");
        // Each setChecked that changes a toggle fires its click() listener, which writes the same
        // value back into showPrintRemarkInfo.
        tgbtn_tdzerofill.setChecked(showPrintRemarkInfo.isTdzerofill());
        tgbtnClient.setChecked(showPrintRemarkInfo.isPrintclient());
        tgbtn_boldclient.setChecked(showPrintRemarkInfo.isBoldclient());
        tgbtnOrder.setChecked(showPrintRemarkInfo.isPrintorderremark());
        tgbtn_owing.setChecked(showPrintRemarkInfo.isIsduename());
        tgbtn_repeatshopinfo.setChecked(showPrintRemarkInfo.isRepeatshopinfo());
        tgbtnShopremark.setChecked(showPrintRemarkInfo.isPrintshop());
        tgbtn_twodimension.setChecked(showPrintRemarkInfo.isTwodimension());
        tgbtn_orderusername.setChecked(showPrintRemarkInfo.isOrderusername());
        tgbtn_sellusername.setChecked(showPrintRemarkInfo.isSellusername());
        tgbtn_originprice.setChecked(showPrintRemarkInfo.isOriginprice());
        tgbtn_rebate.setChecked(showPrintRemarkInfo.isRebate());
        tgbtn_price.setChecked(showPrintRemarkInfo.isPrice());
        tgbtn_amount.setChecked(showPrintRemarkInfo.isAmount());
        tgbtn_balance.setChecked(showPrintRemarkInfo.isBalance());
        tgbtn_boldbalance.setChecked(showPrintRemarkInfo.isBoldbalance());
        tgbtn_integral.setChecked(showPrintRemarkInfo.isIntegral());
        tgbtn_unit.setChecked(showPrintRemarkInfo.isUnit());
        tgbtn_notdetailno.setChecked(showPrintRemarkInfo.isNotdetailno());
        tgbtn_wxqrcode.setChecked(showPrintRemarkInfo.isWxqrcode());
        tgbtn_notsellqty.setChecked(showPrintRemarkInfo.isNotsellqty());
        tgbtn_notunqty.setChecked(showPrintRemarkInfo.isNotunqty());
        tgbtn_notpname.setChecked(showPrintRemarkInfo.isNotpname());
        tgbtn_notitemno.setChecked(showPrintRemarkInfo.isNotitemno());

        tgbtn_notprintshopname.setChecked(showPrintRemarkInfo.isNotprintshopname());
        tgbtn_needleprinttableline.setChecked(showPrintRemarkInfo.isNeedleprinttableline());
        tgbtn_notprintpackage.setChecked(showPrintRemarkInfo.isNotprintpackage());
        tgbtn_printfeedetail.setChecked(showPrintRemarkInfo.isPrintfeedetail());

        // Codes 1 and 2 get their own labels; every other value, including 3, falls back to the
        // size-level label that initView also shows.
        int printmode = showPrintRemarkInfo.getPrintmode();
        tvPrintmode.setText(printmode == 1 ? "货号级" : (printmode == 2 ? "颜色级" : "尺码级"));

        int ordersort = showPrintRemarkInfo.getOrdersort();
        // See getOrderSort for the mapping; values outside 0 to 3 display the same label as 0.
        tv_ordersort.setText(getOrderSort(ordersort));//0开单顺序，1开单倒序,2品名顺序,3货号顺序
        // A stored count of 0 becomes 1, so the screen shows and later saves at least one copy.
        if (showPrintRemarkInfo.getPrintcount() == 0) {
            showPrintRemarkInfo.setPrintcount(1);
        }
        // Setting the text runs the cet_num watcher, which also updates number before the next
        // line sets it explicitly.
        cet_num.setText(showPrintRemarkInfo.getPrintcount() + "");
        number = showPrintRemarkInfo.getPrintcount();

        // Placeholder entry with no image data; it sits at the end of the list as the slot for
        // adding a picture.
        ShopRemarkImg shopRemarkImg = new ShopRemarkImg("添加", null);
        // A null, blank or "[]" images string all mean no stored images, leaving a list that holds
        // only the placeholder.
        if (showPrintRemarkInfo.getImages() == null || showPrintRemarkInfo.getImages().trim().equals("") || showPrintRemarkInfo.getImages().equals("[]")) {
            shopRemarkImgArrayList = new ArrayList<>();
            shopRemarkImgArrayList.add(shopRemarkImg);
        } else {
            // Stored images are parsed from JSON. Example: 2 stored images plus the placeholder
            // give 3 entries, while 3 stored images give no placeholder because 3 is not below
            // PICNUM.
            shopRemarkImgArrayList = ToolGson.getInstance().jsonToList(showPrintRemarkInfo.getImages(), ShopRemarkImg.class);
            if (shopRemarkImgArrayList.size() < PICNUM) {
                shopRemarkImgArrayList.add(shopRemarkImg);
            }
        }
    }

    /**
     * Turns a sort code into its label: 0 to 3 each have one, and any other code gets the label
     * for 0.
     */
    private String getOrderSort(int ordersort) {
        String s = "";
        switch (ordersort) {
            case 0:
                s = "开单顺序";
                break;
            case 1:
                s = "开单倒序";
                break;
            case 2:
                s = "品名顺序";
                break;
            case 3:
                s = "货号顺序";
                break;
            default:
                s = "开单顺序";
                break;
        }
        return s;
    }

    /**
     * Creates the fragment without arguments; the caller must add "guid" and "name" before it is
     * shown, because initView reads them.
     */
    public static ShopRemarkFragment newInstance() {
        ShopRemarkFragment fragment = new ShopRemarkFragment();
        return fragment;
    }

    @OnClick({R.id.ll_back, R.id.ll_save, R.id.ll_purchase_order, R.id.ll_purchase_distribution, R.id.tv_printmode, R.id.ll_pic, R.id.tv_ordersort})
    public void onViewClicked(View view) {
        // Both inputs lose focus before any action below runs.
        cet_num.clearFocus();
        etMemo.clearFocus();
        switch (view.getId()) {
            case R.id.ll_back:
                // Closes the host activity and applies the project's back transition.
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in,R.anim.layout_pre_out);
                break;
            case R.id.ll_pic:
                PrintShopShowActivity.start(this, shopRemarkImgArrayList, sguid);
                break;
            case R.id.ll_purchase_order://订购单
                // Switching tabs reloads from the server, and initdate replaces the whole object.
                // Unsaved changes made on the previous tab are therefore dropped. The picture row
                // is shown only on the order tab.
                typeId = 1;
                ll_pic.setVisibility(View.VISIBLE);
                tvPurchaseOrder.setTextColor(getResources().getColor(R.color.blue_color));
                tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.black_383838));
                vPurchaseOrder.setBackgroundResource(R.color.blue_color);
                vPurchaseDistribution.setBackgroundResource(R.color.gray_e1e1e1);
                initdate(sguid, "" + typeId);
                break;
            case R.id.ll_purchase_distribution://配货单
                typeId = 2;
                ll_pic.setVisibility(View.GONE);
                tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.blue_color));
                tvPurchaseOrder.setTextColor(getResources().getColor(R.color.black_383838));
                vPurchaseDistribution.setBackgroundResource(R.color.blue_color);
                vPurchaseOrder.setBackgroundResource(R.color.gray_e1e1e1);
                initdate(sguid, "" + typeId);
                break;
            case R.id.tv_printmode://打印模式
                // onActivityResult handles request code 1 as this print-mode answer.
                UserShopActivity.start(this, 11, "选择打印模式", null, showPrintRemarkInfo.getPrintmode(), null, -1, 1);
                break;
            case R.id.tv_ordersort://打印排序
                // onActivityResult handles request code 10 as this sort-order answer.
                UserShopActivity.start(this, 45, "选择打印排序方式", null, showPrintRemarkInfo.getOrdersort(), null, -1, 10);
                break;
            case R.id.ll_save://1、不论用户有没有点击过，以客户当前显示的为准保存数据
                // The memo and copy count have no listener writing into the object, so they are
                // copied in here just before sending; toggles were already copied as they changed.
                String remark = etMemo.getText().toString();
                showPrintRemarkInfo.setShopremark(remark);
                showPrintRemarkInfo.setPrintcount(number);
                // Sends the whole configuration object. Code 0 shows a success dialog; any other
                // code shows the server error along with the endpoint.
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                        .PrintConfigSave_v3(showPrintRemarkInfo).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code == 0) {
                            ToolDialog.dialig(activity, "保存成功");
                        } else {
                            String mess = api2 + "shop/PrintConfigSave_v3 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "shop/PrintConfigSave_v3"));
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseActivity activity = this.activity;
        // Only RESULT_OK results are handled; cancelled pickers leave the configuration and labels
        // unchanged.
        if (resultCode == BaseActivity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //选择打印模式 返回
                    String name = data.getStringExtra("name");
                    // Falls back to mode 1 if the picker returned no id.
                    int checkType = data.getIntExtra("id", 1);
                    // The chosen mode updates the object and label, and is also sent on its own
                    // right away. That request uses the order type of the currently loaded
                    // configuration.
                    showPrintRemarkInfo.setPrintmode(checkType);
                    tvPrintmode.setText(name);
                    //打印模式保存，成功时不提示
                    UserPrintModeSet userPrintModeSet = new UserPrintModeSet();
                    userPrintModeSet.setPrintmode(checkType);
                    userPrintModeSet.setOrdertype(showPrintRemarkInfo.getOrdertype());
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                            .UserPrintModeSet(userPrintModeSet).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                        @Override
                        public void onNext(GlobalResponse response) {
                            // Success of the mode request is silent; only a non-zero code shows an
                            // error dialog.
                            if (response.code != 0) {
                                String mess = api2 + "company/UserPrintModeSet 返回错误：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(ShopRemarkFragment.this.activity, response.code, response.message, mess, 79831);
                            }
                        }
                    }, null, false, api2 + "company/UserPrintModeSet "));
                    break;
                case 10://选择打印排序方式
                    String name1 = data.getStringExtra("name");
                    int checkType1 = data.getIntExtra("id", 1);
                    // The sort choice is stored only in the object and reaches the server with the
                    // next save.
                    showPrintRemarkInfo.setOrdersort(checkType1);
                    tv_ordersort.setText(name1);
                    break;
                case 15://店铺备注图片设置返回
                    if (data != null) {
                        // Replaces the image list with the one the image screen sent back, so the
                        // next opening of that screen starts from it.
                        shopRemarkImgArrayList = (ArrayList<ShopRemarkImg>) data.getSerializableExtra("shopRemarkImg");
                        ToolDialog.dialogShow(activity, "设置成功");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped, which ignores the first layout pass. Example with keyHeight
        // 640: if the bottom moves from 1920 to 1120, the 800-pixel shrink hides the save bar by
        // giving it zero height.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            //软键盘弹起，隐藏底部保存栏
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width2, 0);
            ll_bottom.setLayoutParams(layoutParams2);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            //软键盘收起，恢复底部保存栏
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width2, height);
            ll_bottom.setLayoutParams(layoutParams2);
        }
    }
}
