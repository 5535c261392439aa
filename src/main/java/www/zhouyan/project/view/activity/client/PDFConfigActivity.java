/*
 * Screen for editing the stored PDFConfig settings, which are a summary mode plus fourteen on/off
 * fields, and saving them back to the server. initView reads the type extra to label the
 * client-name row, then requests the stored config. On success, source copies pdfConfig into the
 * summary label and the fourteen toggles, and CheckedChange then attaches listeners that write
 * each toggle change back into the same object. The summary mode is picked in UserShopActivity and
 * returns through onActivityResult. Save sends pdfConfig and closes the screen only when the
 * server answers with code 0.
 */
package www.zhouyan.project.view.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.activity.UserShopActivity;
import www.zhouyan.project.view.modle.PDFConfig;

public class PDFConfigActivity extends BaseActivity {
    /**
     * Overwritten in initView from the "type" extra; it only selects the label of the client-name
     * row.
     */
    int clienttype = 1;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_sumtype)
    TextView tvSumtype;
    @BindView(R.id.tgbtn_remark)
    ToggleButton tgbtnRemark;
    @BindView(R.id.tgbtn_orderdate)
    ToggleButton tgbtnOrderdate;
    @BindView(R.id.tgbtn_orderno)
    ToggleButton tgbtnOrderno;
    @BindView(R.id.tgbtn_itemno)
    ToggleButton tgbtnItemno;
    @BindView(R.id.tgbtn_productname)
    ToggleButton tgbtnProductname;
    @BindView(R.id.tgbtn_originprice)
    ToggleButton tgbtnOriginprice;
    @BindView(R.id.tgbtn_rebate)
    ToggleButton tgbtnRebate;
    @BindView(R.id.tgbtn_price)
    ToggleButton tgbtnPrice;
    @BindView(R.id.tgbtn_quantity)
    ToggleButton tgbtnQuantity;
    @BindView(R.id.tgbtn_amount)
    ToggleButton tgbtnAmount;
    @BindView(R.id.tgbtn_ordername)
    ToggleButton tgbtnOrdername;
    @BindView(R.id.tgbtn_sellname)
    ToggleButton tgbtnSellname;
    @BindView(R.id.tgbtn_shop)
    ToggleButton tgbtnShop;
    @BindView(R.id.tv_clientname)
    TextView tvClientname;
    @BindView(R.id.tgbtn_clientname)
    ToggleButton tgbtnClientname;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_save)
    TextView llSave;

    /**
     * Null until the fetch succeeds. The toggle listeners, the picker result and save all read or
     * write this single object, and the save and summary-type clicks are ignored while it is null.
     */
    private PDFConfig pdfConfig;

    /**
     * The type goes under the "type" extra that initView reads; for example, type 2 gives the
     * supplier label.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, PDFConfigActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_pdfconfig;
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public void initView(View view, final Bundle savedInstanceState) {
        clienttype = getIntent().getIntExtra("type", 1);
        // Only 1 selects the customer label; any other value, such as 2, selects the supplier
        // label. A missing extra defaults to 1.
        tvClientname.setText(clienttype == 1 ? "输出客户" : "输出供应商");
        // The request runs asynchronously; the toggle listeners are attached only once the
        // response has filled pdfConfig.
        GetPDFConfig();
    }

    /**
     * A response with code 0 updates the screen; a null payload (nothing saved yet) gives blank
     * settings, every toggle off as in the layout. A non-zero code shows an error dialog.
     */
    private void GetPDFConfig() {
        // RetrofitManager subscribes to the GetPDFConfig call mapped through HttpResultFuncAll,
        // and ProgressSubscriber hands the resulting GlobalResponse to onNext below.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                        .getApiService(api2).GetPDFConfig()
                        .map(new HttpResultFuncAll<GlobalResponse<PDFConfig>>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PDFConfig>>() {
                    @Override
                    public void onNext(GlobalResponse<PDFConfig> response) {
                        if (response.code == 0) {
                            pdfConfig = response.data;
                            if(pdfConfig==null){
                                pdfConfig = new PDFConfig();
                            }
                            // The toggle listeners are attached after the views are filled,
                            // so these setChecked calls do not write back into pdfConfig.
                            source();
                            CheckedChange();
                        } else {
                            // The dialog text joins the endpoint path, the server message and the
                            // code, so code 3 ends the text with "(3)".
                            String mess = api2 + "Print_V4/GetPDFConfig  返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.crash(PDFConfigActivity.this, response.code, mess, 79831);
                        }
                    }
                }, null, false, "client/GetPDFConfig"));
    }

    private void source() {
        // 0 shows "no summary", 1 shows "summarize by document", and any other value, such as 2,
        // shows "returns summarized separately".
        int sumtype=pdfConfig.getSumtype();
        tvSumtype.setText(sumtype==0?"不汇总":(sumtype==1?"按单据汇总":"退货单独汇总"));
        tgbtnRemark.setChecked(pdfConfig.isRemark());
        tgbtnOrderdate.setChecked(pdfConfig.isOrderdate());
        tgbtnOrderno.setChecked(pdfConfig.isOrderno());
        tgbtnItemno.setChecked(pdfConfig.isItemno());
        tgbtnProductname.setChecked(pdfConfig.isProductname());
        tgbtnOriginprice.setChecked(pdfConfig.isOriginprice());
        tgbtnRebate.setChecked(pdfConfig.isRebate());
        tgbtnPrice.setChecked(pdfConfig.isPrice());
        tgbtnQuantity.setChecked(pdfConfig.isQuantity());
        tgbtnAmount.setChecked(pdfConfig.isAmount());
        tgbtnOrdername.setChecked(pdfConfig.isOrdername());
        tgbtnSellname.setChecked(pdfConfig.isSellname());
        tgbtnShop.setChecked(pdfConfig.isShop());
        tgbtnClientname.setChecked(pdfConfig.isClientname());
    }

    /**
     * Each listener writes its toggle's state straight into pdfConfig, so the object follows the
     * screen and save sends it unchanged. Nothing is sent until save, so closing the screen
     * another way leaves the server copy as it was.
     */
    private void CheckedChange() {
        tgbtnRemark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pdfConfig.setRemark(isChecked);
            }
        });
        tgbtnOrderdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pdfConfig.setOrderdate(isChecked);
            }
        });
        tgbtnOrderno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pdfConfig.setOrderno(isChecked);
            }
        });
        tgbtnItemno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pdfConfig.setItemno(isChecked);
            }
        });
        tgbtnProductname.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pdfConfig.setProductname(isChecked);
            }
        });
        tgbtnOriginprice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pdfConfig.setOriginprice(isChecked);
            }
        });
        tgbtnRebate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pdfConfig.setRebate(isChecked);
            }
        });
        tgbtnPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pdfConfig.setPrice(isChecked);
            }
        });
        tgbtnQuantity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pdfConfig.setQuantity(isChecked);
            }
        });
        tgbtnAmount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pdfConfig.setAmount(isChecked);
            }
        });
        tgbtnOrdername.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pdfConfig.setOrdername(isChecked);
            }
        });
        tgbtnSellname.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pdfConfig.setSellname(isChecked);
            }
        });
        tgbtnShop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pdfConfig.setShop(isChecked);
            }
        });
        tgbtnClientname.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pdfConfig.setClientname(isChecked);
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen without saving and consumes the event; every other key, and a
        // back key-up, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    /**
     * These are the same three ids the binder wires to this method, and the switch dispatches on
     * the clicked view's id.
     */
    @OnClick({R.id.ll_back, R.id.ll_save, R.id.tv_sumtype})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_save:
                // Before the fetch has filled pdfConfig there is nothing to send, so the click is
                // ignored.
                if(pdfConfig==null) break;
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                                .getApiService(api2).SetPDFConfig(pdfConfig)
                                .map(new HttpResultFuncAll<GlobalResponse>()),
                        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                if (response.code == 0) {
                                    // The screen closes only on code 0. On an error it stays open
                                    // with the edits still held in pdfConfig, so save can be
                                    // tapped again.
                                    finish();
                                } else {
                                    String mess = api2 + "Print_V4/SetPDFConfig  返回错误：" + response.message + "(" + response.code + ")";
                                    ToolDialog.crash(PDFConfigActivity.this, response.code, mess, 79831);
                                }
                            }
                        }, null, false, "client/SetPDFConfig"));
                break;
            case R.id.tv_sumtype:
                // The picker is opened with the current sumtype, so it cannot open until pdfConfig
                // exists.
                if(pdfConfig==null) break;
                // The 6 passed last is the same value onActivityResult tests as requestCode.
                UserShopActivity.start(this, 42, "选择汇总方式", null, pdfConfig.getSumtype(), null, -1, 6);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick for request code 6 changes the mode; a cancel leaves both the
        // label and pdfConfig unchanged.
        if(resultCode == Activity.RESULT_OK && requestCode==6){
            String name=data.getStringExtra("name");
            // If the "id" extra is missing, the mode becomes 1. The label takes the returned name
            // directly instead of the mapping in source.
            int checkType=data.getIntExtra("id", 1);
            // pdfConfig is non-null here because the picker is opened only after the null check in
            // onViewClicked.
            pdfConfig.setSumtype(checkType);
            tvSumtype.setText(name);
        }
    }
}
