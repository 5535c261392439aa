/*
 * Lists one client's open documents that are awaiting write-off ("核销"), keeps every row's
 * selection in the row objects, and shows running totals of opening, order and payment rows
 * together with the balance derived from them. Rows come from the UnCloseQuery call for the first
 * client in the SearchBean passed as the "bean" argument, and all of them start out selected.
 * Tapping a row toggles it and adjusts the totals incrementally through click(); the all/none
 * button either recomputes the totals through show(List) or zeroes them through showno. Confirming
 * collects the selected rows with getDetails, wraps them in the shared StatementSave, and posts it
 * after a remark dialog. Sharing sends the same data as a WeChat mini-program link or opens a PDF
 * screen. A layout listener on ll_root collapses the bottom bar while the soft keyboard shrinks
 * the window.
 */
package www.zhouyan.project.view.fragment.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPermisstionsUtils;
import www.zhouyan.project.utils.ToolShare;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.InInventoryBuyActivity;
import www.zhouyan.project.view.activity.client.ClientFeeInfoShowActivity;
import www.zhouyan.project.view.activity.client.PDFStatementDetailActivity;
import www.zhouyan.project.view.activity.client.StatementDetailActivity;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.ShareSave;
import www.zhouyan.project.view.modle.StatementList;
import www.zhouyan.project.view.modle.StatementSave;
import www.zhouyan.project.view.modle.UnCloseQuerryBack;
import www.zhouyan.project.view.modle.UnCloseQuery;
import www.zhouyan.project.widget.popmenu.DialogList;
import www.zhouyan.project.widget.popmenu.EditTextDialog;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;
import www.zhouyan.project.wxapi.Constants;

/**
 * Implementing OnLayoutChangeListener lets ll_root's size changes drive the height of the bottom
 * bar.
 */
public class UnCloseQueryFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.lv_list)
    RecyclerView lvList;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.ll_require)
    TextView llRequire;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_initcount)
    TextView tvInitcount;
    @BindView(R.id.tv_initamount)
    TextView tvInitamount;
    @BindView(R.id.tv_ordercount)
    TextView tvOrdercount;
    @BindView(R.id.tv_orderamount)
    TextView tvOrderamount;
    @BindView(R.id.tv_paycount)
    TextView tvPaycount;
    @BindView(R.id.tv_payamount)
    TextView tvPayamount;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_all)
    TextView tv_all;
    /**
     * Created in initView and set to null in destory; show, showno, click and getDetails all read
     * it.
     */
    private UnCloseQueryAdapter adapter;
    /**
     * Supplies the date range, client, order type and shops for every request and label; it must
     * hold at least one client because index 0 is read throughout.
     */
    private SearchBean searchBean;
    /**
     * One instance is reused for confirm, share and PDF; getStatementSave refreshes its client
     * fields and details, but fields set elsewhere, such as remark and cguid, persist.
     */
    private StatementSave statementSave;
    /**
     * Rebuilt from the selected rows by getDetails; each path that reads it calls getDetails
     * first.
     */
    private List<StatementSave.DetailsBean> details;
    private UnCloseQuerryBack data;
    //期初金额
    private long initamout;
    //销售/采购金额
    private long orderamout;
    //回款金额
    private long payamount;
    //期末金额 回款金额-销售/采购金额+期初金额
    private long balance;
    //期初单数
    private int initcount;
    //销售/采购单数
    private int ordercount;
    //回款单数
    private int paycount;

    /**
     * Read once in initView and passed to every amount-formatting call, both in the summary and in
     * the rows.
     */
    private boolean product_costprice;// 成本价权限
    /**
     * Also used by detail() to check the order-view permissions before opening an order.
     */
    ToolPermisstionsUtils permisstionsUtils;//权限

    /**
     * Set once in initView from the default display; only keyHeight is derived from it.
     */
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    /**
     * Width and height are copied from ll_bottom's original params so the bar can be restored
     * after the keyboard closes.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int width;
    private int height;
    private BaseActivity activity;
    /**
     * Stays 0 until a statement save succeeds, then becomes 1; both back paths attach RESULT_OK
     * only when it is nonzero.
     */
    private int back = 0;


    /**
     * No arguments are set here, but initView reads a SearchBean under "bean", so the caller must
     * add arguments before the fragment is shown.
     */
    public static UnCloseQueryFragment newInstance() {
        UnCloseQueryFragment fragment = new UnCloseQueryFragment();
        return fragment;
    }

    /**
     * After this the adapter is null, so no reload, toggle or row click may run on this instance.
     */
    @Override
    public void destory() {
        searchBean = null;
        details = null;
        if (adapter != null) {
            adapter.setNewData(null);
        }
        adapter = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_client_unclose;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        activity = (BaseActivity) getActivity();
        // Throws if the arguments are missing; the title and every request use only the first
        // entry of getClientguids().
        searchBean = (SearchBean) getArguments().getSerializable("bean");
        tvSave.setVisibility(View.GONE);
        tvCenter.setText("核销（" + searchBean.getClientguids().get(0).getName() + "）");
        permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();
        // Falls back to the shared permission instance when the application has none, so the
        // permission reads that follow always have an object to call.
        if (permisstionsUtils == null) {
            permisstionsUtils = ToolPermisstionsUtils.getInstance();
        }
        product_costprice = permisstionsUtils.getPermissions("product_costprice");


        setListener();

        // The adapter starts empty and is filled when doBusiness runs the first query.
        ArrayList<UnCloseQuerryBack> rows = new ArrayList<>();
        adapter = new UnCloseQueryAdapter(R.layout.item_client_unclose, rows);

        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        lvList.setLayoutManager(linearLayoutManager);
        // Disabling nested scrolling lets the enclosing scroll container scroll the list together
        // with the summary.
        lvList.setHasFixedSize(true);
        lvList.setNestedScrollingEnabled(false);
        lvList.setAdapter(adapter);


        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // Any drop of more than a third of the screen counts as the keyboard opening; for example,
        // a 1920-pixel screen gives keyHeight 640.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3

        // The cast requires ll_bottom's parent to be a LinearLayout, and a different parent would
        // throw here.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        //添加layout大小发生改变监听器
        ll_root.addOnLayoutChangeListener(this);
    }

    /**
     * Compares ll_root's old and new bottom edges against keyHeight. With keyHeight 640, a bottom
     * going from 1800 to 1000 (a change of 800) collapses the bar, and a change from 1000 back to
     * 1800 restores it; smaller changes leave it alone.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Log.e("---------onLayoutChange", oldBottom + "====" + bottom + "=====" + keyHeight);
        // Both edges must be nonzero so that the first layout pass, where the old values are 0, is
        // not mistaken for the keyboard closing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            //软键盘弹开
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            // A fresh params object with height 0 collapses the bar while keeping the width
            // captured in initView.
            ll_bottom.setLayoutParams(layoutParams);
            Log.e("------", "监听到软键盘弹起...");
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            //软键盘关闭
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            // Restores the height captured in initView, so a bar whose original height was
            // wrap/match keeps that mode.
            ll_bottom.setLayoutParams(layoutParams);
            Log.e("------", "监听到软键盘关闭...");
        }
    }

    private void setListener() {
        // A pull-to-refresh reloads the whole list, which reselects every row and recomputes all
        // totals from scratch.
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);

                // After 30 ms the spinner is turned off before the reload starts; the null check
                // guards against the view being gone by then.
                sw_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        initData(true);
                    }
                }, 30);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void doBusiness() {

        // The first load happens here, not in initView, so the adapter and listeners already exist
        // when data arrives.
        initData(true);
    }

    /**
     * Builds the query from searchBean: date range, the first client's guid, the order type sent
     * as the client type, and the shops joined by getArrayString.
     */
    private void initData(boolean isShowLoadDialog) {
        UnCloseQuery unCloseQuery = new UnCloseQuery();
        unCloseQuery.setBdate(searchBean.getBdate());
        unCloseQuery.setEdate(searchBean.getEdate());
        unCloseQuery.setClientguid(searchBean.getClientguids().get(0).getGuid());
        unCloseQuery.setClienttype(searchBean.getOrdertype());
        unCloseQuery.setSguids(ToolString.getInstance().getArrayString(searchBean.getShops()));

        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                        .UnCloseQuery(unCloseQuery).map(new HttpResultFuncAll<GlobalResponse<ArrayList<UnCloseQuerryBack>>>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<UnCloseQuerryBack>>>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(GlobalResponse<ArrayList<UnCloseQuerryBack>> response) {
                        // A code of 0 means success; show(List) marks every row selected, so the
                        // toggle label is set to "全不选" (select none) to match.
                        if (response.code == 0) {
                            List<UnCloseQuerryBack> details = response.data;
                            show(details);
                            tv_all.setText("全不选");
                        } else {
                            // Other codes show a dialog whose message carries the endpoint, the
                            // server message and the code.
                            String mess = api2 + "client/UnCloseQuery 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "client/UnCloseQuery"));

    }

    /**
     * 界面显示数据
     */
    private void show(List<UnCloseQuerryBack> details) {
        // Totals are reset because this recomputes them from the rows; it runs both after a load
        // and when "select all" is chosen.
        balance = 0L;
        initamout = 0L;
        orderamout = 0L;
        payamount = 0L;
        initcount = 0;
        ordercount = 0;
        paycount = 0;
        // A null response is treated as an empty list, which clears the adapter and shows zero
        // totals.
        if (details == null) {
            details = new ArrayList<>();
        }
        int size = details.size();
        for (int i = 0; i < size; i++) {
            // Marks every row selected, so after this call the totals cover every row.
            details.get(i).setSelect(true);
            UnCloseQuerryBack unCloseQuerryBack = details.get(i);
            int source = unCloseQuerryBack.getSource();
            String fname = unCloseQuerryBack.getFname();
            String orderno = unCloseQuerryBack.getOrderno();
            long amount = unCloseQuerryBack.getPayamount();

            // Rows with source 2 count as opening items by initamount. For example, A (source 2,
            // initamount 5000), B (fname "期初设置", payamount 2000), C (orderno "S1", orderamount
            // 20000, payamount 8000) and D (orderno "", payamount 3000) give opening 2/7000,
            // orders 1/20000 and payments 2/11000.
            if (source == 2) {
                initcount++;
                initamout += unCloseQuerryBack.getInitamount();
            } else {
                // For rows whose source is not 2, both fname and orderno must be non-null, because
                // equals is called on them directly.
                if (fname.equals("期初设置")) {
                    initcount++;
                    initamout += unCloseQuerryBack.getPayamount();
                } else {
                    if (!orderno.equals("")) {
                        // An order row with a zero payment counts only as an order; a nonzero
                        // payment also counts it as a payment.
                        if (amount != 0) {
                            paycount++;
                            payamount += amount;
                        }
                        ordercount++;
                        orderamout += unCloseQuerryBack.getOrderamount();
                    } else {
                        paycount++;
                        payamount += amount;
                    }
                }
            }
        }
        // When this is called from the toggle, details is the adapter's own list, so the same list
        // is handed back and redrawn.
        adapter.setNewData(details);
        show();
    }

    /**
     * 界面显示数据
     */
    private void show() {
        // With the example totals, balance is 11000 - 20000 + 7000 = -2000; amounts are held in
        // thousandths, so it is displayed as -2.0 before the permission-aware formatting and comma
        // insertion.
        balance = payamount - orderamout + initamout;
        // An order type of 2 selects the purchase and remittance labels below, and any other value
        // selects the sales and receipt labels.
        int id = searchBean.getOrdertype();
        // 部分权限处理
        tvBalance.setText(Html.fromHtml("期末金额： <font color=#ff734a>" + ToolString.getInstance().insertComma(ToolString.getInstance().
                getCPriceFromPermosstionOwingShow(id, product_costprice, balance / 1000.0).toString(), 3) + "</font>"));
        tvInitcount.setText("期初单数：" + initcount);
        tvInitamount.setText(Html.fromHtml("期初金额： <font color=#ff734a>" + ToolString.getInstance().insertComma(ToolString.getInstance().
                getCPriceFromPermosstionOwingShow(id, product_costprice, initamout / 1000.0).toString(), 3) + "</font>"));
        tvOrdercount.setText((id == 2 ? "采购单数: " : "销售单数: ") + ordercount);
        tvOrderamount.setText(Html.fromHtml((id == 2 ? "采购金额: " : "销售金额: ") + "<font color=#ff734a>" + ToolString.getInstance().insertComma(ToolString.getInstance().
                getCPriceFromPermosstionOwingShow(id, product_costprice, orderamout / 1000.0).toString(), 3) + "</font>"));
        tvPaycount.setText((id == 2 ? "打款单数: " : "回款单数: ") + paycount);
        tvPayamount.setText(Html.fromHtml((id == 2 ? "打款金额: " : "回款金额: ") + "<font color=#ff734a>" + ToolString.getInstance().insertComma(ToolString.getInstance().
                getCPriceFromPermosstionOwingShow(id, product_costprice, payamount / 1000.0).toString(), 3) + "</font>"));
    }

    /**
     * Consumes back only. The result is set only when back is nonzero.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (back == 0) {
                activity.finish();
            } else {
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
        // Returns true for the back key whatever its action, so a back ACTION_UP is consumed too,
        // though only ACTION_DOWN finishes the activity.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * A non-static inner class, so each bind reads the fragment's searchBean and product_costprice
     * directly.
     */
    public class UnCloseQueryAdapter extends BaseQuickAdapter<UnCloseQuerryBack, BaseViewHolder> {

        public UnCloseQueryAdapter(int layoutResId, @Nullable List<UnCloseQuerryBack> data) {
            super(layoutResId, data);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        protected void convert(BaseViewHolder helper, final UnCloseQuerryBack item) {
            if (item == null || helper == null) {
                return;
            }
            // Stores the layout position on the row; click() writes back and refreshes through
            // this value, so it stays accurate only while the list is not reordered after binding.
            item.setPosition(helper.getLayoutPosition());
            TextView tv_sname = helper.itemView.findViewById(R.id.tv_sname);
            TextView tv_actamount = helper.itemView.findViewById(R.id.tv_actamount);
            TextView tv_amount = helper.itemView.findViewById(R.id.tv_amount);
            TextView tv_orderno = helper.itemView.findViewById(R.id.tv_orderno);
            TextView tv_amountowing = helper.itemView.findViewById(R.id.tv_amountowing);
            TextView tv_time = helper.itemView.findViewById(R.id.tv_time);
            LinearLayout ll_orderno = helper.itemView.findViewById(R.id.ll_orderno);//返回的订单号
            LinearLayout ll_shop = helper.itemView.findViewById(R.id.ll_shop);
            TextView tv_clienttype = helper.itemView.findViewById(R.id.tv_clienttype);
            // This ll_root is the row's own layout, which shadows the fragment's ll_root field
            // inside this method.
            RelativeLayout ll_root = helper.itemView.findViewById(R.id.ll_root);
            // Even positions get a tinted background and odd positions white, which gives
            // alternate stripes.
            if (item.getPosition() % 2 == 0) {
                ll_root.setBackgroundColor(Color.parseColor("#E7F1F5"));
            } else {
                ll_root.setBackgroundColor(Color.WHITE);
            }
            LinearLayout ll_detail = helper.itemView.findViewById(R.id.ll_detail);
            // Tapping the detail area opens the document, while tapping anywhere else on the row
            // toggles its selection.
            ll_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detail(item);
                }
            });
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(item);
                }
            });
            ImageView iv_check = helper.getView(R.id.iv_check);
            if (item.isSelect()) {
                iv_check.setImageResource(R.drawable.icon_checked);
            } else {
                iv_check.setImageResource(R.drawable.icon_check_notyet);
            }
            tv_time.setText(ToolString.getInstance().geTime3(item.getFeedate()) + "");
            ll_shop.setVisibility(View.VISIBLE);
            tv_clienttype.setVisibility(View.VISIBLE);
            tv_clienttype.setText(item.getFname());
            tv_sname.setVisibility(View.VISIBLE);
            tv_sname.setText(item.getSname());
            int id = searchBean.getOrdertype();
            // 部分权限处理
            if (item.getSource() == 2) {
                ll_orderno.setVisibility(View.GONE);
                tv_sname.setText(item.getOrderno());
                tv_amountowing.setVisibility(View.GONE);
                String html = "金额: <font color=#ff734a>"
                        + ToolString.getInstance().insertComma(ToolString.getInstance().
                        getCPriceFromPermosstionOwingShow(1, product_costprice, item.getInitamount() / 1000.0).toString(), 3) + "</font>";
                tv_amount.setText(Html.fromHtml(html));
            } else if (item.getOrderno() == null || item.getOrderno().equals("")) {
                ll_orderno.setVisibility(View.GONE);
                tv_amountowing.setVisibility(View.GONE);
                String html = "金额: <font color=#ff734a>"
                        + ToolString.getInstance().insertComma(ToolString.getInstance().
                        getCPriceFromPermosstionOwingShow(1, product_costprice, item.getPayamount() / 1000.0).toString(), 3) + "</font>";
                tv_amount.setText(Html.fromHtml(html));
            } else {
                ll_orderno.setVisibility(View.VISIBLE);
                tv_amountowing.setVisibility(View.VISIBLE);
                tv_orderno.setText(item.getOrderno());
                // Owing is the order amount minus the payment, in units; orderamount 20000 and
                // payamount 8000 give 20.0 - 8.0 = 12.0.
                double owing = item.getOrderamount() / 1000.0 - item.getPayamount() / 1000.0;
                // 部分权限处理
                tv_amount.setText(Html.fromHtml((id == 2 ? "应付: " : "应收: ") + "<font color=#ff734a>"
                        + ToolString.getInstance().insertComma(ToolString.getInstance()
                        .getCPriceFromPermosstionOwingShow(id, product_costprice, item.getOrderamount() / 1000.0).toString(), 3) + "</font>"));
                // 部分权限处理
                tv_actamount.setText(Html.fromHtml((id == 2 ? "实付: " : "实收: ") + "<font color=#ff734a>"
                        + ToolString.getInstance().insertComma(ToolString.getInstance()
                        .getCPriceFromPermosstionOwingShow(id, product_costprice, item.getPayamount() / 1000.0).toString(), 3) + "</font>"));
                // 部分权限处理
                tv_amountowing.setText(Html.fromHtml("欠款: <font color=#ff734a>" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(id, product_costprice, owing).toString(), 3) + "</font>"));
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_require, R.id.ll_share, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // The same exit rule as onKeyDown: RESULT_OK is attached only after a successful
                // save has set back to 1.
                if (back == 0) {
                    activity.finish();

                } else {
                    Intent intent = new Intent();
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                break;
            case R.id.ll_require:
                // getDetails must run first because both the emptiness check and getStatementSave
                // read the details field it fills.
                getDetails();
                if (details.size() == 0) {
                    Toast.makeText(activity, "请选择核销的数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The statement is built before the dialog opens; the remark is added only when OK
                // is pressed, so rows toggled while the dialog is open are not included.
                statementSave = getStatementSave();
                final EditTextDialog mInputRemarkDialog = new EditTextDialog(activity, "", false);
                mInputRemarkDialog.setCanceledOnTouchOutside(true);
                mInputRemarkDialog.setTitleText("是否确定核销?");
                mInputRemarkDialog.setOkClickListener(new EditTextDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(EditTextDialog customDialog) {
                        customDialog.dismiss();
                        //获取对话框中的备注
                        String remark = customDialog.getEt_dialog_remark().getText().toString().trim();
                        // setRemark writes to the shared statementSave, so if the save fails the
                        // remark stays on it for later share or PDF use.
                        statementSave.setRemark(remark);
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                                        .StatementSave(statementSave).map(new HttpResultFuncAll<GlobalResponse>()),
                                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                    @SuppressWarnings("unchecked")
                                    @Override
                                    public void onNext(GlobalResponse response) {
                                        // On success the remark is cleared, back is set to 1, and
                                        // the activity finishes with RESULT_OK; on failure the
                                        // fragment stays open.
                                        if (response.code == 0) {
                                            statementSave.setRemark("");
                                            back = 1;
                                            Intent intent = new Intent();
                                            activity.setResult(Activity.RESULT_OK, intent);
                                            activity.finish();
                                        } else {
                                            String mess = api2 + "client/statementSave 返回错误：" + response.message + "(" + response.code + ")";
                                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                        }
                                    }
                                }, activity, true, api2 + "client/statementSave"));
                    }
                });
                mInputRemarkDialog.show();
                break;
            case R.id.ll_share:
                // Uses the same selection check as confirm and then requires WeChat to be
                // installed before the menu is offered.
                getDetails();
                if (details.size() == 0) {
                    Toast.makeText(activity, "请选择分享核销的数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Constants.wx_api.isWXAppInstalled()) {
                    ToolAlert.showShortToast("您还未安装微信客户端。");
                    return;
                }
                ArrayList<String> mlist = new ArrayList<>();
                mlist.add("小程序分享");
                mlist.add("分享PDF文件");
                DialogList ppMenuView = new DialogList(activity);
                ppMenuView.setCanceledOnTouchOutside(true);
                ppMenuView.setShow(new DialogList.OnDialogListClickListener() {
                    @Override
                    public void onItemClick(String itemText) {
                        // The compared texts must match the strings added to mlist above; changing
                        // one without the other disables that option.
                        if (itemText.trim().equals("小程序分享")) {
                            share();
                        } else if (itemText.trim().equals("分享PDF文件")) {
                            // The PDF option passes the current statement with the details just
                            // collected; no new remark is set on this path.
                            PDFStatementDetailActivity.start(activity, getStatementSave());
                        }

                    }
                }, activity, mlist);
                ppMenuView.show();
                break;
            case R.id.tv_all:
                // The label itself records the state: "全不选" means every row is selected, so a tap
                // deselects all of them, and any other label reselects all rows and recomputes.
                List<UnCloseQuerryBack> details = adapter.getData();
                if (tv_all.getText().toString().trim().equals("全不选")) {
                    tv_all.setText("全选");
                    showno(details);
                } else {
                    tv_all.setText("全不选");
                    show(details);
                }
                break;
        }
    }

    /**
     * Zeroes the totals directly instead of walking the rows, because no row is selected
     * afterwards; every row is marked unselected.
     */
    private void showno(List<UnCloseQuerryBack> details) {
        balance = 0L;
        initamout = 0L;
        orderamout = 0L;
        payamount = 0L;
        initcount = 0;
        ordercount = 0;
        paycount = 0;
        int size = details.size();
        for (int i = 0; i < size; i++) {
            details.get(i).setSelect(false);
        }
        adapter.setNewData(details);
        show();
    }

    /**
     * Each call builds a new list holding only each selected row's detailguid and source, so lists
     * already passed to a StatementSave are not modified.
     */
    private void getDetails() {
        //核销数据
        details = new ArrayList<>();

        List<UnCloseQuerryBack> data = adapter.getData();
        for (UnCloseQuerryBack row : data) {
            if (row.isSelect()) {
                StatementSave.DetailsBean detailsBean = new StatementSave.DetailsBean();
                detailsBean.setDetailguid(row.getDetailguid());
                detailsBean.setSource(row.getSource());
                details.add(detailsBean);
            }
        }
    }

    /**
     * Repeats the WeChat check because this method runs from the menu callback.
     */
    private void share() {
        if (!Constants.wx_api.isWXAppInstalled()) {
            ToolAlert.showShortToast("您还未安装微信客户端。");
            return;
        }
        // Reads the stored phone, then reads the company name, user name and cguid stored under
        // keys prefixed with that phone.
        String phone = ToolFile.getString("sp_user_name");
        final String appStr = ToolFile.getString(phone + "cname");
        String uname = ToolFile.getString(phone + "uname");

        ShareSave shareSave = new ShareSave();
        shareSave.setSharetype(8);
        shareSave.setHost(api2);
        shareSave.setSharemobile(phone);
        shareSave.setSharename(uname);
        String cguid = ToolFile.getString(phone + "cguid");
        // statementSave is refreshed from the current details and gets cguid added before it is
        // serialized as JSON into shareparam.
        statementSave = getStatementSave();
        statementSave.setCguid(cguid);
        shareSave.setShareparam(ToolGson.getInstance().toJson(statementSave));
        shareSave.setCguid(cguid);

        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                        .save(shareSave).map(new HttpResultFuncAll<GlobalResponse<String>>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(GlobalResponse<String> response) {
                        // On success, response.data becomes the shareguid in the mini-program
                        // path, and the title combines the stored company name with the first
                        // client's name.
                        if (response.code == 0) {
                            ToolShare.getInstance().showShareDemo("/pages/Statement/statement?shareguid=" + response.data,
                                    "「" + appStr + "」 " + searchBean.getClientguids().get(0).getName() + "的待核销单", "待核销单据");
                        } else {
                            String mess = api2 + "LoginService/sharesave返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "LoginService/sharesave"));

    }

    /**
     * Creates the shared instance on first use, then overwrites the client guid, name, type and
     * details on every call, leaving any earlier remark or cguid in place.
     */
    private StatementSave getStatementSave() {
        if (statementSave == null) {
            statementSave = new StatementSave();
        }
        statementSave.setClientguid(searchBean.getClientguids().get(0).getGuid());
        statementSave.setName(searchBean.getClientguids().get(0).getName());
        statementSave.setClienttype(searchBean.getOrdertype());
        statementSave.setDetails(details);
        return statementSave;
    }

    /**
     * Routes a row to its detail screen by source, the order type and fname; a non-source-2 row
     * with an order type other than 1 or 2 does nothing.
     */
    private void detail(UnCloseQuerryBack bean) {
        int source = bean.getSource();
        String fname = bean.getFname();

        // Rows with source 2 open the statement detail screen, built from the row's guid and order
        // number plus the first client's guid, name and type.
        if (source == 2) {
            StatementList statementListDetal = new StatementList();
            statementListDetal.setGuid(bean.getDetailguid());
            statementListDetal.setClientguid(searchBean.getClientguids().get(0).getGuid());
            statementListDetal.setClientname(searchBean.getClientguids().get(0).getName());
            statementListDetal.setClienttype(searchBean.getOrdertype());
            statementListDetal.setOrderno(bean.getOrderno());

            StatementDetailActivity.start(activity, statementListDetal, true);
        } else {
            int clienttype = searchBean.getOrdertype();
            if (clienttype == 1) {
                // For order type 1, only rows named "销售出库" open the order screen, and only with
                // the sellorder_view permission; every other fname opens the fee-info screen.
                if (!fname.equals("销售出库")) {//其他销售出库
                    ClientFeeInfoShowActivity.start(activity, clienttype, null, bean.getDetailguid(), bean.getFeedate(), 1);
                } else {
                    if (permisstionsUtils != null && permisstionsUtils.getPermissions("sellorder_view")) {
                        InInventoryBuyActivity.start(activity, 1, bean.getDetailguid(), null, 0, 2);
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                }
            } else if (clienttype == 2) {
                // For order type 2, the same pattern applies, with "采购入库" and the buyorder_view
                // permission.
                if (!fname.equals("采购入库")) {//其他采购入库
                    ClientFeeInfoShowActivity.start(activity, clienttype, null, bean.getDetailguid(), bean.getFeedate(), 1);
                } else {
                    if (permisstionsUtils != null && permisstionsUtils.getPermissions("buyorder_view")) {
                        InInventoryBuyActivity.start(activity, 2, bean.getDetailguid(), null, 0, 2);
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                }
            }
        }
    }

    /**
     * Toggles one row and applies the same classification as show(List) as an increment or
     * decrement, so the two must stay in step or the totals will drift from the selection.
     * Deselecting example row C takes orders to 0/0 and payments to 1/3000, and the balance moves
     * from -2000 to 3000 - 0 + 7000 = 10000.
     */
    private void click(UnCloseQuerryBack unCloseQuerryBack) {
        unCloseQuerryBack.setSelect(!unCloseQuerryBack.isSelect());
        // Writes the same object back at the position recorded in convert and redraws only that
        // row to update its check icon.
        adapter.getData().set(unCloseQuerryBack.getPosition(), unCloseQuerryBack);
        adapter.notifyItemChanged(unCloseQuerryBack.getPosition());
        boolean select = unCloseQuerryBack.isSelect();
        if (select) {
            int source = unCloseQuerryBack.getSource();
            String fname = unCloseQuerryBack.getFname();
            String orderno = unCloseQuerryBack.getOrderno();
            long amount = unCloseQuerryBack.getPayamount();
            if (source == 2) {
                initcount++;
                initamout += unCloseQuerryBack.getInitamount();
            } else {
                if (fname.equals("期初设置")) {
                    initcount++;
                    initamout += unCloseQuerryBack.getPayamount();
                } else {
                    if (!orderno.equals("")) {
                        if (amount != 0) {
                            paycount++;
                            payamount += amount;
                        }
                        ordercount++;
                        orderamout += unCloseQuerryBack.getOrderamount();
                    } else {
                        paycount++;
                        payamount += amount;
                    }
                }
            }
        } else {
            int source = unCloseQuerryBack.getSource();
            String fname = unCloseQuerryBack.getFname();
            String orderno = unCloseQuerryBack.getOrderno();
            long amount = unCloseQuerryBack.getPayamount();
            if (source == 2) {
                initcount--;
                initamout -= unCloseQuerryBack.getInitamount();
            } else {
                if (fname.equals("期初设置")) {
                    initcount--;
                    initamout -= unCloseQuerryBack.getPayamount();
                } else {
                    if (!orderno.equals("")) {
                        if (amount != 0) {
                            paycount--;
                            payamount -= amount;
                        }
                        ordercount--;
                        orderamout -= unCloseQuerryBack.getOrderamount();
                    } else {
                        paycount--;
                        payamount -= amount;
                    }
                }
            }
        }
        // Recomputes the balance from the adjusted totals and refreshes every summary label.
        show();
    }
}
