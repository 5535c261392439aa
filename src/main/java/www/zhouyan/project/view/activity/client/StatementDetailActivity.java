/*
 * Shows the lines of one reconciliation statement, passed in as a StatementList extra, loading
 * them page by page from client/StatementDetail into a RecyclerView with pull-to-refresh and
 * load-more. pageNumber is the shared cursor: first load, refresh, a line cancellation and a
 * returning child activity reset it to 1 and call initdata, load-more raises it, and a response
 * for any page other than the current one is dropped. The toolbar can delete the whole statement
 * after confirmation, or share it as a mini program link through a saved share record or as a PDF
 * screen. Tapping a row opens a nested statement, an order or a fee record, depending on its
 * source and the client type. The change extra hides deletion and the row swipe actions.
 */
package www.zhouyan.project.view.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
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
import www.zhouyan.project.view.modle.ShareSave;
import www.zhouyan.project.view.modle.StateDetail;
import www.zhouyan.project.view.modle.StatementList;
import www.zhouyan.project.view.modle.UnCloseQuerryBack;
import www.zhouyan.project.widget.popmenu.DialogList;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;
import www.zhouyan.project.widget.recycler.SwipeItemLayout;
import www.zhouyan.project.wxapi.Constants;

/**
 * 采购入库/销售出库/收付款单据明细
 * 列表
 */
public class StatementDetailActivity extends BaseActivity {
    /**
     * Intent extra keys shared by start and initView: EXTRA_NAME carries the Serializable
     * StatementList and CHANGE carries a boolean.
     */
    public static final String EXTRA_NAME = "StatementList";
    public static final String CHANGE = "change";
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.lv_list)
    RecyclerView lvList;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.tv_require)
    TextView tv_require;//删除
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    /**
     * Same object as this, kept as a BaseActivity for use inside the anonymous callbacks.
     */
    private BaseActivity activity;
    /**
     * Request object for the detail API. Its page index and size are changed in place before each
     * request, and its guid, client type, name and order number also feed delete, share and row
     * navigation.
     */
    private StatementList statementList;
    private DetailAdapter adapter;
    /**
     * 1-based page that is shown or being requested; rolled back on a failed later page.
     */
    private int pageNumber = 1;
    /**
     * Cost-price permission, read once in initView and passed to the price formatting in every
     * row.
     */
    boolean product_costprice;
    private ToolPermisstionsUtils permisstionsUtils;

    public static void start(Activity activity, StatementList statementList) {
        start(activity, statementList, false);
    }

    /**
     * Launches for a result with request code 1. onActivityResult reloads on RESULT_OK with that
     * code, so a nested statement opened from a row and then deleted refreshes this list.
     */
    public static void start(Activity activity, StatementList statementList, boolean ischange) {
        Intent intent = new Intent(activity, StatementDetailActivity.class);
        intent.putExtra(EXTRA_NAME, statementList);
        intent.putExtra(CHANGE, ischange);
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The adapter's data is emptied before the reference is dropped, releasing the held row
        // items.
        if (adapter != null) adapter.setNewData(null);
        adapter = null;
    }

    /**
     * True when launched with CHANGE set; it hides the delete button, the swipe handler and each
     * row's holder view.
     */
    boolean ischange = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_statementdetail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        activity = this;
        // The extra is required, since it is dereferenced right below.
        statementList = (StatementList) getIntent().getSerializableExtra(EXTRA_NAME);
        ischange = getIntent().getBooleanExtra(CHANGE, false);
        // Page size is fixed at 20 per request; pageindex is set again in initdata before each
        // call.
        statementList.setPageindex(pageNumber);
        statementList.setPagesize(20);
        tv_require.setVisibility(ischange ? View.GONE : View.VISIBLE);
        tvSave.setVisibility(View.GONE);
        tvCenter.setText(statementList.getClientname() + "核销详情");
        // Falls back to the shared ToolPermisstionsUtils instance when the application holds none.
        permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();//公共的数据
        if (permisstionsUtils == null) {
            permisstionsUtils = ToolPermisstionsUtils.getInstance();
        }
        product_costprice   = permisstionsUtils.getPermissions("product_costprice");
        setListener();

        ArrayList<UnCloseQuerryBack> goodsinfos = new ArrayList<>();
        // The adapter starts empty; the first page is requested from doBusiness.
        adapter = new DetailAdapter(R.layout.item_client_statementdetail, goodsinfos);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // More pages are fetched only while the server total exceeds the rows held. For
                // example, a total of 45 with 40 loaded requests page 3, while 45 loaded turns
                // load-more off.
                if (totalcount > adapter.getData().size()) {
                    pageNumber++;
                    initdata();
                } else adapter.setEnableLoadMore(false);
            }
        }, lvList);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        //设置控制滚动的元素:设置为true时，根据滚动的速度来调整滚动元素的大小
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        //设置是否进行自测量:设置为true时，线性布局根据其子元素的内容和测量规范调整其边界
        linearLayoutManager.setAutoMeasureEnabled(true);
        lvList.setLayoutManager(linearLayoutManager);
        lvList.setHasFixedSize(true);
        //添加滑动监听
        if (!ischange) {
            // Swipe-to-reveal row actions are attached only outside change mode.
            lvList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        }
        // With nested scrolling off, the list does not hand its scroll over to a parent view.
        lvList.setNestedScrollingEnabled(false);

        lvList.setAdapter(adapter);
    }

    private void initdata() {
        // Captures the page this request is for, so the response can be matched against pageNumber
        // when it arrives.
        final int page = pageNumber;
        statementList.setPageindex(pageNumber);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).StatementDetail(statementList)//
                .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<StateDetail>>() {
            @Override
            public void onNext(GlobalResponse<StateDetail> response) {
                // Drops stale responses: if a refresh resets pageNumber to 1 while page 3 is in
                // flight, page 3's result is ignored.
                if (page != pageNumber) {
                    return;
                }
                if (response.code == 0) {
                    StateDetail stateDetail = response.data;
                    List<UnCloseQuerryBack> newsList = stateDetail.getDetails();
                    // A null detail list is treated as empty, so the branches below always have a
                    // list.
                    if (newsList == null) newsList = new ArrayList<UnCloseQuerryBack>();

                        // The summary is read only for page 1. It sets totalcount for load-more
                        // and fills the remark row, hiding that row when the remark is empty; a
                        // missing summary becomes a default SummaryBean.
                        if (pageNumber == 1) {
                            StateDetail.SummaryBean summary = stateDetail.getSummary();
                            if (summary == null) summary = new StateDetail.SummaryBean();
                            totalcount = summary.getTotalcount();
                            String remark = summary.getRemark();
                            if (remark == null) remark = "";
                            tv_remark.setText(remark);
                            ll_remark.setVisibility(remark == null || remark.equals("") ? View.GONE : View.VISIBLE);
                        }

                    // On page 1 the rows replace the list and the spinner stops; later pages
                    // append and report load-more as complete.
                    if (newsList != null && newsList.size() != 0) {
                        if (pageNumber == 1) {
                            sw_layout.setRefreshing(false);
                            adapter.setNewData(newsList);
                        } else {
                            adapter.addData(newsList);
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // An empty page ends load-more; on page 1 the list is also replaced with
                        // an empty one, so no earlier rows remain.
                        if (pageNumber == 1) {
                            List<UnCloseQuerryBack> newsList2 = new ArrayList<UnCloseQuerryBack>();
                            adapter.setNewData(newsList2);
                            sw_layout.setRefreshing(false);
                        }
                        adapter.loadMoreEnd();
                    }
                } else {
                    // On an error code, a failed later page rolls pageNumber back so the next
                    // load-more retries the same page; page 1 stays at 1.
                    if (pageNumber > 1) {
                        pageNumber--;
                        adapter.loadMoreFail();
                    }
                    // The dialog detail carries the host, the endpoint path, the server message
                    // and the code.
                    String mess = api2 +"client/StatementDetail 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "client/StatementDetail"));
    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the spinner, then after 30 ms hides it and reloads from page 1.
                sw_layout.setRefreshing(true);
                sw_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The binder's unbind nulls this field, so the delayed task checks it
                        // before use.
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        pageNumber = 1;
                        initdata();
                    }
                }, 30);
            }
        });
    }

    @Override
    public void doBusiness() {
        // Initial load of the first page.
        pageNumber = 1;
        initdata();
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

    /**监听返回键*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes on key-down, and the event is still passed on to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //分享小程序
    private void share() {
        // The stored user name prefixes the per-user keys read below: name plus cname, uname and
        // cguid.
        final String phone = ToolFile.getString("sp_user_name");
        final String appStr = ToolFile.getString(phone + "cname");
        final String uname = ToolFile.getString(phone + "uname");
        final ShareSave shareSave = new ShareSave();
        shareSave.setSharetype(7);
        shareSave.setHost(api2);//服务器地址
        shareSave.setSharemobile(phone);//手机号码
        shareSave.setSharename(uname);//昵称
        // The share parameters are turned into JSON with ToolGson and placed in shareparam; the
        // company guid goes both inside that JSON and on the outer record.
        ShareSave.ShareSaveEntity s = new ShareSave.ShareSaveEntity();//分享参数
        s.setGuid(statementList.getGuid());//guid
        s.setClienttype(statementList.getClienttype());//类型(1:客户，2:供货商)
        s.setOrdertype(7);
        String cguid = ToolFile.getString(phone + "cguid");
        s.setCguid(cguid);//企业guid
        shareSave.setShareparam(ToolGson.getInstance().toJson(s));
        shareSave.setCguid(cguid);//企业guid
        // Saves the share record first. On code 0, response.data is appended as shareguid to the
        // mini program page path, with the company name and client name as the title and the order
        // number as the description.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).save(shareSave)//
                        .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                    @Override
                    public void onNext(GlobalResponse<String> response) {
                        if (response.code == 0) {
                            //分享小程序
                            ToolShare.getInstance().showShareDemo("/pages/Statement/statement?shareguid=" + response.data, "「" + appStr + "」 " + statementList.getClientname() + "的核销单",
                                    "单据号：" + statementList.getOrderno());
                        } else {
                            String mess = api2 +"LoginService/sharesave返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "LoginService/sharesave"));
    }

    /**
     * One handler for the three ids, each bound with a debounced listener.
     */
    @OnClick({R.id.ll_back, R.id.tv_require, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_require:
                // Deletion asks for confirmation. Only the confirm button calls del; cancel and a
                // tap outside just dismiss.
                final DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                mDialogShow.setCanceledOnTouchOutside(true);
                mDialogShow.setTitleText("是否删除?").setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                    }
                }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        del();
                    }
                });
                mDialogShow.show();
                break;
            case R.id.tv_share:
                // Sharing needs the app behind Constants.wx_api; without it a short toast is shown
                // and no menu opens.
                if (!Constants.wx_api.isWXAppInstalled()) {
                    ToolAlert.showShortToast("您还未安装微信客户端。");
                    return;
                }
                ArrayList<String> mlist = new ArrayList<String>();
                mlist.add("小程序分享");
                mlist.add("分享PDF文件");
                DialogList ppMenuView = new DialogList(activity);
                ppMenuView.setCanceledOnTouchOutside(true);
                ppMenuView.setShow(new DialogList.OnDialogListClickListener() {
                    @Override
                    public void onItemClick(String itemText) {
                        // Menu items are matched by their trimmed text, so these labels must equal
                        // the ones added to mlist.
                        if (itemText.trim().equals("小程序分享")) {
                            share();
                        } else if (itemText.trim().equals("分享PDF文件")) {
                            PDFStatementDetailActivity.start(activity, statementList);
                        }
                    }
                }, activity, mlist);
                ppMenuView.show();
                break;
        }
    }

    /**
     * Deletes the whole statement by client type and guid. On success it returns RESULT_OK to the
     * caller and closes, which makes a parent StatementDetailActivity reload.
     */
    private void del() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).StatementDelete(statementList.getClienttype(),statementList.getGuid())//
                        .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code == 0) {
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            String mess = api2 + "client/StatementDelete 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "client/StatementDelete"));
    }

    /**
     * Cancels one line by its detail guid, turned into a String by concatenation. On success the
     * list reloads from page 1, since both rows and totals change.
     */
    private void cancle(final UnCloseQuerryBack item) {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).StatementDetailCancel(statementList.getClienttype(),item.getDetailguid()+"")//
                        .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code == 0) {
                            pageNumber = 1;
                            initdata();
                        } else {
                            String mess = api2 + "client/StatementDetailCancel 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "client/StatementDetailCancel"));
    }

    /**
     * Routes a row tap. Source 2 rows are nested statements and reopen this screen with a
     * StatementList built from the row plus the parent's client fields. Other rows open an order
     * screen when fname names a sales-out for client type 1 or a purchase-in for type 2 and the
     * matching view permission is held; otherwise they open a fee record. Client types other than
     * 1 and 2 do nothing.
     */
    private void click(UnCloseQuerryBack item) {
        int source = item.getSource();
        String fname = item.getFname();
        if(source==2){
            StatementList statementListDetal=new StatementList();
            statementListDetal.setGuid(item.getDetailguid());
            statementListDetal.setClientname(statementList.getClientname());
            statementListDetal.setClienttype(statementList.getClienttype());
            statementListDetal.setClientguid(statementList.getClientguid());
            statementListDetal.setOrderno(item.getOrderno());
            // start uses request code 1, so deleting the nested statement triggers a reload here
            // through onActivityResult.
            start(this,statementListDetal);
        }else{
            int clienttype = statementList.getClienttype();
            if (clienttype == 1) {
                if (fname.equals("销售出库")) {
                    // InInventoryBuyActivity receives 1 for a sales order here and 2 for a
                    // purchase order below, the same as the client type.
                    if (permisstionsUtils != null && permisstionsUtils.getPermissions("sellorder_view")) { InInventoryBuyActivity.start(activity, 1, item.getDetailguid(), null, 0);
                    } else ToolDialog.dialogShow(activity, "没有权限");
                } else ClientFeeInfoShowActivity.start(this, clienttype, null, item.getDetailguid(),item.getFeedate());
            } else if (clienttype == 2) {
                if (fname.equals("采购入库")) {
                    if (permisstionsUtils != null && permisstionsUtils.getPermissions("buyorder_view")) {InInventoryBuyActivity.start(activity, 2, item.getDetailguid(), null, 0);
                    } else ToolDialog.dialogShow(activity, "没有权限");
                } else ClientFeeInfoShowActivity.start(this, clienttype, null, item.getDetailguid(),item.getFeedate());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads, and it restarts at page 1.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                pageNumber = 1;
                initdata();
            }
        }
    }

    /**
     * Binds UnCloseQuerryBack rows; as an inner class it reads ischange, product_costprice and
     * statementList from the activity.
     */
    public class DetailAdapter extends BaseQuickAdapter<UnCloseQuerryBack, BaseViewHolder> {
        public DetailAdapter(int layoutResId, List<UnCloseQuerryBack> data) {
            super(layoutResId, data);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are plain adapter positions.
            return position;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final UnCloseQuerryBack item) {
            if (item == null || helper == null) return;
            // The layout position is stored on the item and drives the striping: even positions
            // get the tinted background, odd ones white.
            item.setPosition(helper.getLayoutPosition());
            TextView tv_sname = helper.itemView.findViewById(R.id.tv_sname);
            TextView tv_actamount = helper.itemView.findViewById(R.id.tv_actamount);
            TextView tv_amount = helper.itemView.findViewById(R.id.tv_amount);
            TextView tv_orderno = helper.itemView.findViewById(R.id.tv_orderno);
            TextView tv_amountowing = helper.itemView.findViewById(R.id.tv_amountowing);
            TextView tv_time = helper.itemView.findViewById(R.id.tv_time);
            LinearLayout ll_orderno = helper.itemView.findViewById(R.id.ll_orderno);
            LinearLayout ll_shop = helper.itemView.findViewById(R.id.ll_shop);
            TextView tv_clienttype = helper.itemView.findViewById(R.id.tv_clienttype);
            RelativeLayout ll_root = helper.itemView.findViewById(R.id.ll_root);
            LinearLayout holder = helper.itemView.findViewById(R.id.holder);
            holder.setVisibility(ischange?View.GONE:View.VISIBLE);
            if (item.getPosition() % 2 == 0) ll_root.setBackgroundColor(Color.parseColor("#E7F1F5"));
            else ll_root.setBackgroundColor(Color.WHITE);
            TextView tv_cancle = helper.itemView.findViewById(R.id.tv_cancle);
            // Cancel is offered only for rows whose source is not 2; nested statements are opened,
            // not cancelled.
            tv_cancle.setVisibility(item.getSource() == 2 ? View.GONE : View.VISIBLE);
            // Listeners are set again on every bind, so a recycled view acts on its current item.
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancle(item);
                }
            });

            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(item);
                }
            });
            int clienttype;
            // The fee date goes through ToolString.geTime3 for display.
            tv_time.setText("" + ToolString.getInstance().geTime3(item.getFeedate()));
            ll_shop.setVisibility(View.VISIBLE);
            tv_clienttype.setVisibility(View.VISIBLE);
            tv_clienttype.setText(item.getFname());
            tv_sname.setVisibility(View.VISIBLE);
            tv_sname.setText(item.getSname());
            clienttype = statementList.getClienttype();
            // Three layouts: source 2 shows the order number in the name slot and initamount as
            // the amount; rows with an order number show the due, paid and owing amounts; the rest
            // show only payamount.
            if (item.getSource() == 2) {
                ll_orderno.setVisibility(View.GONE);
                tv_sname.setText(item.getOrderno());
                tv_amountowing.setVisibility(View.GONE);
                // Amounts arrive multiplied by 1000. An initamount of 12345000 becomes 12345.0, is
                // passed through getCPriceFromPermosstionOwingShow with the cost-price flag, and
                // is then given to insertComma with a group size of 3.
                String html="金额: <font color=#ff734a>" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(1, product_costprice, (item.getInitamount() / 1000.000)).toString(), 3) + "</font>";
                tv_amount.setText(Html.fromHtml(html));
            } else if (item.getOrderno() != null && !item.getOrderno().equals("")) {
                ll_orderno.setVisibility(View.VISIBLE);
                tv_amountowing.setVisibility(View.VISIBLE);
                tv_orderno.setText(item.getOrderno());
                // Owing is the order amount minus the paid amount after scaling. For example,
                // 50000 and 20000 give 50.0 − 20.0 = 30.0.
                double owing = item.getOrderamount() / 1000.000 - item.getPayamount() / 1000.000;
                // Labels switch on the client type: 2 uses the payable and paid wording, and any
                // other type uses receivable and received.
                tv_amount.setText(Html.fromHtml((clienttype == 2 ? "应付: " : "应收: ") + "<font color=#ff734a>" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(clienttype, product_costprice, item.getOrderamount() / 1000.000).toString(), 3) + "</font>"));
                tv_actamount.setText(Html.fromHtml((clienttype == 2 ? "实付: " : "实收: ") + "<font color=#ff734a>" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(clienttype, product_costprice, item.getPayamount() / 1000.000).toString(), 3) + "</font>"));
                tv_amountowing.setText(Html.fromHtml("欠款: <font color=#ff734a>" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(clienttype, product_costprice, owing).toString(), 3) + "</font>"));
            } else {
                ll_orderno.setVisibility(View.GONE);
                tv_amountowing.setVisibility(View.GONE);
                // Rows without an order number, and not from source 2, show payamount alone,
                // formatted with a fixed type of 1 like the source 2 branch.
                String html="金额: <font color=#ff734a>" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(1, product_costprice, (item.getPayamount() / 1000.000)).toString(), 3) + "</font>";
                tv_amount.setText(Html.fromHtml(html));
            }
        }
    }
}
