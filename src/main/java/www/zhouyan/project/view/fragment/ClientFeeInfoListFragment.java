/*
 * Shows a paged reconciliation ledger for one customer or one supplier, with period totals, and
 * lets the user print it, share it or open related screens. initView builds a SearchBean from the
 * fragment arguments, and initData turns it into a ClientFeeList request. The response fills the
 * summary labels and the list, and further pages come from onLoadMoreRequested. MyHandler is the
 * hub where date pickers, the popup menu and the printer threads report back. The search state in
 * searchBean and the request object from getClientFeeList are shared by loading, sharing and
 * printing, so print2 relies on initData having run first.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPrintIp;
import www.zhouyan.project.utils.ToolShare;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.InInventoryBuyActivity;
import www.zhouyan.project.view.activity.UserShopActivity;
import www.zhouyan.project.view.activity.client.ClientFeeInfoListSearchActivity;
import www.zhouyan.project.view.activity.client.ClientFeeInfoShowActivity;
import www.zhouyan.project.view.activity.client.PDFConfigActivity;
import www.zhouyan.project.view.activity.client.ShareWebViewActivity;
import www.zhouyan.project.view.activity.client.StatementListActivity;
import www.zhouyan.project.view.activity.client.UnCloseQueryActivity;
import www.zhouyan.project.view.modle.ClientFeeInfoList;
import www.zhouyan.project.view.modle.ClientFeeList;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.FeesBean;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.ShareSave;
import www.zhouyan.project.view.modle.StatementList;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.MyToast;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;
import www.zhouyan.project.wxapi.Constants;

/**
 * Fragment that drives the ledger screen; it implements the adapter's load-more callback so
 * scrolling to the end asks for the next page.
 */
public class ClientFeeInfoListFragment extends BaseFragmentV4 implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_list)
    RecyclerView lv_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_in_amount)
    TextView tvInAmount;
    @BindView(R.id.tv_out_amount)
    TextView tvOutAmount;
    @BindView(R.id.tv_amount2)
    TextView tvAmount2;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    @BindView(R.id.ll_root_add)
    LinearLayout ll_root_add;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_bdate)
    TextView tv_bdate;
    @BindView(R.id.tv_edate)
    TextView tv_edate;
    @BindView(R.id.tv_overstart)
    TextView tv_overstart;
    /**
     * Adapter over the FeesBean rows; replaced on page 1 and appended to on later pages.
     */
    private ClientFeeinfoListAdapter adapter;
    /**
     * Latest successful response; the long-press handlers read its summary, so they rely on at
     * least one load having succeeded.
     */
    private ClientFeeInfoList accountFlow;
    /**
     * Current filter (client, dates, showover, shops, fees), edited by pickers and returned
     * screens before each reload.
     */
    private SearchBean searchBean;
    private boolean customer_share;
    private boolean supply_share;
    /**
     * 1-based page counter; every filter change resets it to 1 so the next response replaces the
     * list instead of appending.
     */
    private int pageNumber = 1;
    /**
     * Read from the "id" argument; 1 selects the customer labels and rules, 2 the supplier ones,
     * and it is sent as the request's clienttype.
     */
    private int clienttype = -1;

    /**
     * Kept so back, clicks and destroy can cancel the in-flight list request through
     * onCancelProgress.
     */
    private ProgressSubscriber<GlobalResponse<ClientFeeInfoList>> progressSubscriber = null;

    private int position = 0;
    /**
     * Set when the server answers with the cross-year query error and cleared by any non-empty
     * page; while true the menu button shows a toast instead of the menu.
     */
    private boolean show = false;
    /**
     * After initData this refers to the same object as clientFeeInfoList, because getClientFeeList
     * returns that field; print2 adds the printer ids to it.
     */
    private ClientFeeList clientFeeList= null;
    /**
     * Request object reused across calls; getClientFeeList creates it once and refills it from
     * searchBean each time.
     */
    private  ClientFeeList clientFeeInfoList= null;
    /**
     * Menu entries built by showOrder; each GvDate id comes back as msg.obj in the handler's menu
     * branch.
     */
    private ArrayList<GvDate> mlist=null;
    /**
     * Tells onRequestPermissionsResult which share flow to resume after a grant: 0 runs
     * sharepermission, 1 runs sharepermission2.
     */
    private int sharetype=0;//0=sharepermission  1=sharepermission2
    /**
     * Print payload from the server; print() and the Bluetooth thread send its first printdata
     * entry.
     */
    private  PrintBack printBack=null;//打印内容
    /**
     * Created in initView and nulled in destory; callers that may run late check it for null
     * first.
     */
    private MyHandler mMyHandler;


    /**
     * Releases list data and references and removes all pending handler work, which also stops the
     * delayRun polling loop and any queued print messages.
     */
    @Override
    public void destory() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        adapter = null;
        searchBean = null;
        accountFlow = null;
        progressSubscriber = null;
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }


    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_clientfeeinfo;
    }

    /**
     * Sets up the toolbar, the default filter and the list; it reads getArguments without a null
     * check, so the fragment must be created with a bundle holding "id".
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "客户对账");
        tvSave.setVisibility(View.GONE);
        tv_right_search.setVisibility(View.VISIBLE);
        tv_right_btn2.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.GONE);
        // A connection object is created up front; print2 only creates one when this is still
        // null.
        pos = Pos.newInstance();

        Bundle bun = getArguments();
        clienttype = bun.getInt("id");
        String clientguid = bun.getString("guid", "00000000-0000-0000-0000-000000000000");
        String name = bun.getString("name", "全部");
        mMyHandler = new MyHandler();
        searchBean = new SearchBean();
        // The start date comes from getdateOlderMonth(-6) and the end date from getdate; both are
        // shown in the date labels below.
        searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));
        searchBean.setEdate(ToolDateTime.getInstance().getdate());
        // showover 0 is the default view; it is the value labelled "未核" in tv_overstart and the
        // only value for which the verify and share menu entries appear.
        searchBean.setShowover(0);

        ArrayList<SearchItemBean> searchItemBeen = new ArrayList<>();
        // A single-entry client list; the verify, statement and share paths read index 0 of it, so
        // it should keep at least one entry.
        SearchItemBean searchItemBean = new SearchItemBean(clientguid, name);
        searchItemBeen.add(searchItemBean);

        searchBean.setClientguids(searchItemBeen);
        searchBean.setShops(null);
        searchBean.setFeeguids(null);
        searchBean.setOrdertype(clienttype);
        // Cancelled (voided) documents are hidden unless the search screen turns them on.
        searchBean.setShowcancel(false);//默认不显示作废单

        tv_edate.setText(searchBean.getEdate());
        tv_bdate.setText(searchBean.getBdate());


        // Only types 1 and 2 set searchBean.type, the labels and the share permission; any other
        // id leaves both share flags false.
        if (clienttype == 1) {
            searchBean.type = 6;
            tvCenter.setText("客户对账");
            tvOutAmount.setText("本期销售\n0.00");
            tvInAmount.setText("本期回款\n0.00");
            customer_share=permisstionsUtils.getPermissions("customer_share");
        } else if (clienttype == 2) {
            searchBean.type = 7;
            tvCenter.setText("供应商对账");
            tvOutAmount.setText("本期采购\n0.00");
            tvInAmount.setText("本期打款\n0.00");
            supply_share=permisstionsUtils.getPermissions("supply_share");
        }

        setListener();

        ArrayList<FeesBean> goodsinfos = new ArrayList<>();
        // The cost-price flag is passed in here, so the adapter keeps the value it had when the
        // view was built.
        adapter = new ClientFeeinfoListAdapter(R.layout.item_clientlist_item_new, goodsinfos,product_costprice);
        adapter.setOnLoadMoreListener(this, lv_list);

        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);

        lv_list.setLayoutManager(linearLayoutManager);
        lv_list.setHasFixedSize(true);
        // Nested scrolling is off and the size is fixed, so the list scrolls itself inside the
        // swipe layout.
        lv_list.setNestedScrollingEnabled(false);
        lv_list.setAdapter(adapter);

    }

    /**
     * Pull-to-refresh stops the spinner after 30 ms and reloads from page 1; the null check covers
     * a view destroyed during that delay.
     */
    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                sw_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        pageNumber = 1;
                        initData(true);
                    }
                }, 30);
            }
        });
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        initData(true);


    }

    /**
     * Single handler shared by the date pickers (what 99 and 100), the popup menu (what 1 with an
     * obj), the print polling (3) and the printer threads (0, 1, 60).
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    // what 1 also reaches dispatchMessage below; here it only closes the progress
                    // dialog, and a non-null obj additionally runs the menu action there.
                    case 1:
                        if (activity != null)
                            activity.dismissProgressDialog();
                        break;
                    case 60:
                        if (activity != null) {
                            activity.dismissProgressDialog();
                        }
                        // msg.obj must be a String; it is shown as a dialog after the progress
                        // dialog closes.
                        ToolDialog.dialogShow(activity, (String) (msg.obj));
                        break;
                    // Sent 200 ms after pos.Open; the live pos.IFOpen flag overrides the boolean
                    // in obj whenever pos exists.
                    case 0:
                        boolean result = (Boolean) msg.obj;
                        if (pos != null) {
                            result = pos.IFOpen;
                        }
                        if (result) {
                            print();
                        } else {
                            if (activity != null)
                                activity.dismissProgressDialog();
                            try {
                                // Failures while closing are swallowed so the connection-failed
                                // dialog still shows.
                                if (pos != null) pos.closeIOAndSocket();
                            } catch (Exception e) {
                            }
                            ToolDialog.dialogShow(activity, "打印机连接失败");
                        }
                        break;
                    // Sent by delayRun once ToolPrintIp finishes, so the saved printer config is
                    // in place before print2 reads it.
                    case 3:
                        print2();
                        break;
                    case 99:
                        // Date pickers return the chosen date under "popvalue"; a missing value
                        // leaves the filter unchanged and does not reload.
                        Bundle bundle = msg.getData();
                        if (bundle.getString("popvalue") != null) {
                            String bdate = bundle.getString("popvalue");
                            searchBean.setBdate(bdate);
                            pageNumber = 1;
                            initData(true);
                        }
                        break;
                    case 100:

                        Bundle bundle2 = msg.getData();
                        if (bundle2.getString("popvalue") != null) {
                            String edate = bundle2.getString("popvalue");
                            searchBean.setEdate(edate);
                            pageNumber = 1;
                            initData(true);
                        }
                        break;



                }
            }
        }

        @Override
        public void dispatchMessage(Message msg) {
            if (msg != null) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case 1://菜单类事件
                        if (msg.obj != null) {
                            int type = (Integer) msg.obj;
                            if (type == 1) {
                                sharetype=0;
                                if (clienttype == 1) {

                                    if (customer_share) {
                                        sharepermission();

                                    } else {
                                        ToolDialog.dialogShow(activity, "没有权限");

                                    }

                                } else if (clienttype == 2) {//供应商

                                    // Supplier sharing needs both the supply_share permission and
                                    // product_costprice; customer sharing needs only
                                    // customer_share.
                                    if (supply_share&&product_costprice) {
                                        sharepermission();

                                    } else {
                                        ToolDialog.dialogShow(activity, "没有权限");
                                    }

                                }

                            } else if (type == 2) {
                                // Printing is refused only for suppliers when product_costprice is
                                // false; customers may always print.
                                if (!(clienttype == 2&&!product_costprice)) {
                                    DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                                    mDialogShow.setCanceledOnTouchOutside(true);
                                    mDialogShow.setTitleText("确定打印?")
                                            .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                                @Override
                                                public void onClick(DialogShowCancle customDialog) {
                                                    customDialog.dismiss();
                                                    // When ispay is false only the fee dialog is shown
                                                    // and nothing is printed.
                                                    if(!ispay){
                                                        DialogShow mDialogShow = new DialogShow(activity);
                                                        mDialogShow.setCanceledOnTouchOutside(true);
                                                        mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000").setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                                                            @Override
                                                            public void onClick(DialogShow customDialog) {
                                                                customDialog.dismiss();

                                                            }
                                                        });
                                                        mDialogShow.show();
                                                    }else {
                                                        // No saved printer config for this phone means
                                                        // ToolPrintIp is started and delayRun polls every
                                                        // 500 ms until it completes; otherwise print2 runs
                                                        // at once.
                                                        String pcl = ToolFile.getString(phone + "PrintConfigList", "");
                                                        if (pcl.equals("")) {
                                                            toolPrintIp = new ToolPrintIp(activity, phone);
                                                            mMyHandler.postDelayed(delayRun, 500);
                                                        } else {
                                                            print2();
                                                        }
                                                    }
                                                }
                                            }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                        @Override
                                        public void onClick(DialogShowCancle customDialog) {
                                            customDialog.dismiss();
                                        }
                                    });
                                    mDialogShow.show();

                                }else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }


                            } else if (type == 5) {//核销查询


                                // Request code 7 makes onActivityResult reload from page 1 when
                                // the verification screen returns OK.
                                UnCloseQueryActivity.start(ClientFeeInfoListFragment.this, searchBean, 7);


                            } else if (type == 13) {
                                StatementList statementList = new StatementList();
                                statementList.setClienttype(clienttype);
                                // Uses the first selected client only, so a multi-client filter
                                // passes just the first name and guid.
                                statementList.setClientname(searchBean.getClientguids().get(0).getName());
                                statementList.setClientguid(searchBean.getClientguids().get(0).getGuid());
                                statementList.setBdate(searchBean.getBdate());
                                statementList.setEdate(searchBean.getEdate());

                                StatementListActivity.start(activity, statementList);

                            }else if(type==8){
                                sharetype=1;
                                sharepermission2();
                            }else if(type==9){
                                PDFConfigActivity.start(getActivity(),clienttype);
                            }
                        }
                        break;


                }

            }
        }
    }
    /**
     * Polls ToolPrintIp every 500 ms; when it completes, the runnable drops any queued copy of
     * itself and sends what 3 so print2 runs on the handler.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (toolPrintIp.isComplete()) {
                if (delayRun != null && mMyHandler != null) {
                    mMyHandler.removeCallbacks(delayRun);
                }
                if (mMyHandler != null) {
                    mMyHandler.sendEmptyMessage(3);
                }
            } else {
                if (mMyHandler != null) {
                    mMyHandler.postDelayed(delayRun, 500);
                }
            }

        }
    };

    /**
     * Long-press on a summary label shows the full figure in a 10-second toast, but only when its
     * absolute value is above 100000. Example: a raw value of 250000000 becomes 250000.0 after
     * dividing by 1000, 250000.0 / 100000 = 2.5 > 1, so the toast shows for customers, or for
     * suppliers when product_costprice is true.
     */
    @OnLongClick({R.id.tv_amount2, R.id.tv_amount, R.id.tv_in_amount, R.id.tv_out_amount})
    public boolean onLongViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.tv_amount:
                int showover = searchBean.getShowover();
                double amount = 0;
                // With showover 0, tv_amount displays the calculated balance, so the long-press
                // reads calcbalanceamount; otherwise it shows the current balance.
                if (showover == 0) {
                    amount = accountFlow.getSummary().getCalcbalanceamount() / 1000.0;
                    if (amount / 100000.0 < -1.0 || amount / 100000.0 > 1.0) {
                        if (product_costprice || clienttype == 1) {
                            MyToast.makeTextAnim(activity, "" + ToolString.getInstance().format(amount), 10000, R.style.anim_view).show();
                        }
                    }
                } else {
                    amount = accountFlow.getSummary().getBalanceamount() / 1000.0;
                    if (amount / 100000.0 < -1.0 || amount / 100000.0 > 1.0) {
                        if (product_costprice || clienttype == 1) {
                            MyToast.makeTextAnim(activity, "" + ToolString.getInstance().format(amount), 10000, R.style.anim_view).show();
                        }
                    }
                }
                break;
            case R.id.tv_amount2:
                amount = accountFlow.getSummary().getInitamount() / 1000.0;
                if (amount / 100000.0 < -1.0 || amount / 100000.0 > 1.0) {
                    if (product_costprice || clienttype == 1) {
                        MyToast.makeTextAnim(activity, "" + ToolString.getInstance().format(amount), 10000, R.style.anim_view).show();
                    }
                }
                break;
            case R.id.tv_in_amount:
                amount = accountFlow.getSummary().getAmount() / 1000.0;
                if (amount / 100000.0 < -1.0 || amount / 100000.0 > 1.0) {
                    if (product_costprice || clienttype == 1) {
                        MyToast.makeTextAnim(activity, "" + ToolString.getInstance().format(amount), 10000, R.style.anim_view).show();
                    }
                }
                break;
            case R.id.tv_out_amount:
                amount = accountFlow.getSummary().getOrderamount() / 1000.0;
                if (amount / 100000.0 < -1.0 || amount / 100000.0 > 1.0) {
                    if (product_costprice || clienttype == 1) {
                        MyToast.makeTextAnim(activity, "" + ToolString.getInstance().format(amount), 10000, R.style.anim_view).show();
                    }
                }
                break;
        }
        // Always returns true, consuming the long-press so no click follows.
        return true;
    }

    /**
     * Loads the page named by pageNumber. Page 1 refreshes the summary labels and total count and
     * replaces the list; later pages append. The subscriber is stored so other handlers can cancel
     * it.
     */
    private void initData(final boolean isShowLoadDialog) {
        final int page = pageNumber;
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ClientFeeInfoList>>() {

            @Override
            public void onNext(GlobalResponse<ClientFeeInfoList> response) {
                if (page != pageNumber) {
                    return;
                }
                if (response.code == 0) {

                    accountFlow = response.data;
                    // A null details list is treated as empty, which ends load-more.
                    List<FeesBean> newsList = accountFlow.getDetails();
                    if (newsList == null) {
                        newsList = new ArrayList<>();
                    }
                    if (pageNumber == 1) {
                        ClientFeeInfoList.SummaryBean summary = accountFlow.getSummary();
                        // A missing summary is replaced by an empty SummaryBean so the labels and
                        // later long-presses read zeros instead of failing.
                        if (summary == null) {
                            summary = new ClientFeeInfoList.SummaryBean();
                            accountFlow.setSummary(summary);
                        }
                        int showover = searchBean.getShowover();

                        position = 0;
                        // totalcount is only refreshed on page 1 and bounds onLoadMoreRequested
                        // for all later pages.
                        totalcount = summary.getTotalcount();

                        if (clienttype == 1) {
                            // Server amounts are in thousandths and are divided by 1000 first.
                            // getCPriceFromPermosstionOwing receives the type and cost-price flag,
                            // and insertComma groups the result by 3 digits.
                            tvOutAmount.setText("本期销售\n" + ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstionOwing(clienttype, product_costprice, summary.getOrderamount() / 1000D), 3));
                            tvInAmount.setText("本期回款\n" + ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstionOwing(clienttype, product_costprice, summary.getAmount() / 1000D), 3));
                        } else if (clienttype == 2) {
                            tvOutAmount.setText("本期采购\n" + ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstionOwing(clienttype, product_costprice, summary.getOrderamount() / 1000D), 3));
                            tvInAmount.setText("本期打款\n" + ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstionOwing(clienttype, product_costprice, summary.getAmount() / 1000D), 3));
                        }

                        if (showover == 0) {
                            tvAmount2.setVisibility(View.VISIBLE);


                            // With no opening amount, the two labels show period balance and
                            // current balance; otherwise they show opening amount and period
                            // balance.
                            if (summary.getInitamount() == 0) {//没待期初金额是本期余额
                                tvAmount2.setText("本期余额\n" + ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstionOwing(clienttype, product_costprice, summary.getCalcbalanceamount() / 1000D), 3));
                                tvAmount.setText("当前余额\n" + ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstionOwing(clienttype, product_costprice, summary.getBalanceamount() / 1000D), 3));
                            } else {
                                tvAmount2.setText("期初金额\n" + ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstionOwing(clienttype, product_costprice, summary.getInitamount() / 1000D), 3));
                                tvAmount.setText("本期余额\n" + ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstionOwing(clienttype, product_costprice, summary.getCalcbalanceamount() / 1000D), 3));
                            }
                        } else {
                            // For the verified or all views only the current balance is shown and
                            // the second label is hidden.
                            tvAmount2.setVisibility(View.GONE);
                            tvAmount.setText("当前余额\n" + ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstionOwing(clienttype, product_costprice, summary.getBalanceamount() / 1000D), 3));
                        }

                    }

                    // 刷新
                    if (newsList == null || newsList.size() == 0) {
                        // An empty first page still clears old rows before load-more is ended.
                        if (pageNumber == 1) {
                            List<FeesBean> newsList1 = new ArrayList<>();
                            adapter.setNewData(newsList1);
                            sw_layout.setRefreshing(false);
                        }
                        adapter.loadMoreEnd();

                    } else {
                        if (pageNumber == 1) {
                            sw_layout.setRefreshing(false);
                            adapter.setNewData(newsList);

                        } else {

                            adapter.addData(newsList);
                            adapter.loadMoreComplete();
                        }
                        show = false;
                    }
                    // 刷新
                } else {
                    if (pageNumber > 1) {
                        pageNumber--;
                        adapter.loadMoreFail();
                    }
                    // This message text alone sets show, which then blocks the menu; every
                    // non-zero code also opens the error dialog.
                    if (response.message.equals("不能跨年查询")) {
                        show = true;
                    }
                    String mess = api2 + "client/ClientFeeInfoList_V5 返回错误信息 ：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);

                }
            }

        }, activity, true, sw_layout, api2 + "client/ClientFeeInfoList_V5");

        // getClientFeeList must run before setPageindex, because it creates clientFeeInfoList on
        // first use; both names then refer to the same request object.
        clientFeeList=getClientFeeList();
        // The over flag is always sent as false; the reconciliation state travels in showover
        // instead.
        clientFeeList.setOver(false);//这里默认false
        clientFeeInfoList.setPageindex(pageNumber);
        // Pages hold 20 rows; the row cursor is set in getClientFeeList from the last loaded item.
        clientFeeInfoList.setPagesize(20);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClientFeeInfoList(clientFeeList)
                .map(new HttpResultFuncAll<>()), progressSubscriber);
    }


    /**
     * Advances the page before loading, so initData appends the response.
     */
    private void loadData() {
        pageNumber++;
        initData(true);
    }

    /**
     * Cancels the pending load and closes the activity with the back animation on back-press;
     * only back is consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Copies the current filter into the reused request object and also refreshes the showover
     * label. The guid lists are turned into strings by getArrayString, and cguid is read from
     * storage keyed by phone.
     */
    private ClientFeeList getClientFeeList() {
        if (clientFeeInfoList == null)
            clientFeeInfoList = new ClientFeeList();

        clientFeeInfoList.setBdate(searchBean.getBdate());
        clientFeeInfoList.setClientguids(ToolString.getInstance().getArrayString(searchBean.getClientguids()));
        clientFeeInfoList.setClienttype(clienttype);
        clientFeeInfoList.setShowcancel(searchBean.isShowcancel());
        clientFeeInfoList.setEdate(searchBean.getEdate());
        clientFeeInfoList.setShopguids(ToolString.getInstance().getArrayString(searchBean.getShops()));
        clientFeeInfoList.setFeeguids(ToolString.getInstance().getArrayString(searchBean.getFeeguids()));
        clientFeeInfoList.setShowover(searchBean.getShowover());
        String    cguid = ToolFile.getString(phone + "cguid");
        clientFeeInfoList.setCguid(cguid);
        int showover = searchBean.getShowover();
        tv_overstart.setText(showover == 0 ? "未核" : showover == 1 ? "已核" : "全部");

        // Page 1 sends id 0; later pages send the id of the last loaded row, e.g. rows whose last
        // id is 4512 make the next request carry id 4512, so the adapter must hold data when
        // pageNumber is above 1.
        if (pageNumber == 1) {
            clientFeeInfoList.setId(0);
        } else {
            List<FeesBean> data = adapter.getData();
            int size = data.size();
            clientFeeInfoList.setId(data.get(size - 1).getId());
        }

        return clientFeeInfoList;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The first denied permission is named in a dialog that points to system settings; if
            // all are granted, the share flow picked by sharetype is retried.
            case PermissionMUtil.REQUEST_CODE://存储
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
                    if (sharetype == 0) {
                        sharepermission();
                    } else {
                        sharepermission2();
                    }
                }
                break;

        }

    }

    /**
     * Detail sharing needs only storage permission; when it is missing the request goes out and
     * the grant callback calls this method again.
     */
    private void sharepermission2(){
        sharetype=1;

        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (bWrite) {
            sharedetail();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }
    /**
     * List sharing needs both storage and phone-state permissions before share runs.
     */
    private void sharepermission(){
        sharetype=0;
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);

        if (bWrite && bPhone) {
            share();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE});
        }
    }

    /**
     * Requires WeChat to be installed. It saves a share record of type 5 whose parameter is the
     * current request as JSON, and on success hands the returned guid to ToolShare inside the page
     * path, titled with the clients and the shop name and covering the selected date range.
     */
    private void share() {

        // 未安装微信
        if (!Constants.wx_api.isWXAppInstalled()) {
            ToolAlert.showShortToast("您还未安装微信客户端。");

        } else {
            String uname = ToolFile.getString(phone + "uname");
            ShareSave shareSave = new ShareSave();
            String    cguid = ToolFile.getString(phone + "cguid");
            shareSave.setCguid(cguid);
            shareSave.setSharetype(5);
            shareSave.setHost(api2);
            shareSave.setSharemobile(phone);
            shareSave.setSharename(uname);
            // getClientFeeList reflects the current pageNumber, so the saved request carries that
            // page's cursor id.
            shareSave.setShareparam(ToolGson.getInstance().toJson(getClientFeeList()));//对账列表
            RetrofitManager.getInstance().toSubscribe(
                    RetrofitManager.getInstance()
                            .getApiService(api2).save(shareSave).map(new HttpResultFuncAll<>())
                    , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                        @Override
                        public void onNext(GlobalResponse<String> response) {
                            if (response.code == 0) {
                                ToolShare.getInstance().showShareDemo("/pages/fee/feelist?shareguid=" + response.data, "「" + setSource(searchBean.getClientguids()) + "」的「" + ToolFile.getString(phone + "cname") + "」对账单", "从 " + searchBean.getBdate() + " 到 " + searchBean.getEdate() + " 的对账单");

                            } else {
                                String mess = api2 + "LoginService/sharesave 返回错误：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }

                        }
                    }, activity, true, api2 + "LoginService/sharesave"));
        }
    }


    /**
     * Joins the names with commas, e.g. A and B give "A,B"; a null or empty list gives "".
     */
    private String setSource(ArrayList<SearchItemBean> shops) {
        String ss = "";
        if (shops != null && shops.size() != 0) {
            for (SearchItemBean s : shops) {
                if (ss.equals("")) {
                    ss += s.getName();
                } else {
                    ss += "," + s.getName();
                }
            }
        }
        return ss;

    }

    /**
     * Every listed click first cancels any in-flight list load; ll_cancle and ll_require have no
     * case below, so for them that is all that happens.
     */
    @OnClick({R.id.tv_overstart, R.id.ll_cancle, R.id.ll_require, R.id.tv_bdate, R.id.tv_edate, R.id.ll_back,
            R.id.tv_right_search, R.id.tv_right_btn2,R.id.tv_amount2})
    public void onViewClicked(View view) {
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }

        int viewid = view.getId();
        switch (viewid) {
            case R.id.tv_amount2:
                // Builds the statement filter from the first client and the current dates, the
                // same way as menu entry 13.
                StatementList statementList=new StatementList();
                statementList.setClienttype(clienttype);
                statementList.setClientname(searchBean.getClientguids().get(0).getName());
                statementList.setClientguid(searchBean.getClientguids().get(0).getGuid());
                statementList.setBdate(searchBean.getBdate());
                statementList.setEdate(searchBean.getEdate());
                StatementListActivity.start(activity,statementList);
                break;
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_right_search: //跳转冲筛选页面
                // Request code 1 makes onActivityResult replace searchBean with the returned one
                // and reload.
                ClientFeeInfoListSearchActivity.start(this, searchBean, 1);
                break;

            case R.id.tv_overstart:
                // The current showover is passed in; the choice returns with request code 25 as an
                // int extra "id".
                UserShopActivity.start(this, 25, "选择对账类型", null, searchBean.getShowover(), null, -1, 25);

                break;

            case R.id.tv_bdate:
                // The picker fills the label and reports through the handler with what 99 (start)
                // or 100 (end), which then reloads.
                TimePickerHelp.showDatePicker(getActivity(), tv_bdate, mMyHandler, 99);
                break;
            case R.id.tv_edate:
                Log.e("------","===="+"100"+"===="+mMyHandler.toString());
                TimePickerHelp.showDatePicker(getActivity(), tv_edate, mMyHandler, 100);
                break;
            case R.id.tv_right_btn2:
                if (!show) {
                    showOrder();
                } else {
                    Toast.makeText(activity, "暂无内容", Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    /**
     * Builds the popup menu. Print is always present, while verify and share appear only with
     * exactly one client and showover 0; the rest are always added. The GvDate ids come back as
     * msg.obj through the handler with what 1.
     */
    private void showOrder() {
        mlist = new ArrayList<>();
        GvDate gvDate = new GvDate(2, "打印", "icon_print");
        mlist.add(gvDate);

        int showover = searchBean.getShowover();
        ArrayList<SearchItemBean> clientguids = searchBean.getClientguids();
        if (clientguids == null) {
            clientguids = new ArrayList<>();
            searchBean.setClientguids(clientguids);
        }
        int size = clientguids.size();
        if (size == 1 && showover == 0) {

            GvDate gvDate1 = new GvDate(5, "核销", "multi_select");
            mlist.add(gvDate1);

            GvDate gvDate3 = new GvDate(1, "分享", "icon_share");
            mlist.add(gvDate3);
        }
        GvDate gvDate1 = new GvDate(13, "核销列表", "icon_paylist");
        mlist.add(gvDate1);

        GvDate gvDate2 = new GvDate(8, "对账详情", "icon_stayorder");
        mlist.add(gvDate2);

        GvDate gvDate3 = new GvDate(9, "对账详情配置", "icon_stayorder");
        mlist.add(gvDate3);

        PopMenuGridView ppMenuView = new PopMenuGridView(activity, mlist, mMyHandler, 1);
        ppMenuView.showAtLocation(ll_root_add, Gravity.CENTER, 0, 0);
    }

    /**
     * Loads another page while fewer rows are shown than the totalcount from page 1; otherwise
     * load-more is turned off. Example: totalcount 45 with 40 rows loaded asks for page 3, and
     * with 45 rows it stops.
     */
    @Override
    public void onLoadMoreRequested() {
        if (totalcount > adapter.getData().size()) {
            loadData();
        } else {
            adapter.setEnableLoadMore(false);
        }
    }

    /**
     * Opens the detail share screen with the whole SearchBean, under the same permission rules as
     * list sharing.
     */
    private void sharedetail(){
        sharetype=1;
        if (clienttype == 1) {
            if (customer_share) {
                Intent intent = new Intent(activity, ShareWebViewActivity.class);
                intent.putExtra("bean", searchBean);
                startActivity(intent);
            } else {
                ToolDialog.dialogShow(activity, "没有权限");
            }
        } else if (clienttype == 2) {
            if (supply_share&&product_costprice) {
                Intent intent = new Intent(activity, ShareWebViewActivity.class);
                intent.putExtra("bean", searchBean);
                startActivity(intent);
            } else {
                ToolDialog.dialogShow(activity, "没有权限");
            }
        }
    }

    //---------------------------------打印
    private ToolPrintIp toolPrintIp=null;
    /**
     * Bluetooth printer singleton, set in print2 before its worker thread runs.
     */
    private BluePrint instanceBluePrint;
    /**
     * Wired-printer connection; opened on a pool thread and checked through IFOpen in the handler.
     */
    private Pos pos;
    /**
     * Parsed from the stored config in print2 and read again by the print threads and print().
     */
    private PrintConfigList printConfigList = null;
    /**
     * Asks the server for print data for the current request and sends it to the default printer.
     * A Bluetooth device id selects BluePrint on a pool thread; an IP address opens pos on port
     * 9100 on a pool thread, and handler message 0 then sends the data. Nothing is sent when there
     * is no default printer, when printercmd is 1 or when the print data is empty.
     */
    private void print2() {
        String ss = ToolFile.getString(phone + "PrintConfigList", "");
        printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);
        // A missing or unparsable config gives an empty one, so no printer ids are sent and no
        // default printer is found.
        if (printConfigList == null) printConfigList = new PrintConfigList();
        List<String> printers = new ArrayList<>();
        List<PrintersBean> printers1 = printConfigList.getPrinters();
        if (printers1 == null) printers1 = new ArrayList<>();
        for (PrintersBean printersBean : printers1) {
            printers.add(printersBean.getId() + "");
        }
        // clientFeeList is set by initData, so this path requires a list load to have run.
        clientFeeList.setPrinters(printers);


        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                        .getApiService(MyApplication.getInstance().getAPI2())
                        .ClientFeeListPrint(clientFeeList).map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
                    @Override
                    public void onNext(GlobalResponse<PrintBack> response) {
                        if (response.code == 0) {
                            printBack = response.data;
                            if (printBack != null) {
                                DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                                if (defaultprinter != null) {
                                    Printconfigstring printerset = defaultprinter.getPrinterset();
                                    PrintconnectBean printconnect = defaultprinter.getPrintconnect();
                                    int printercmd = printerset.getPrintercmd();
                                    printerset.getPrintpaper();

                                    if (printBack != null && printercmd != 1 && printBack.getPrintdata().size() != 0) {
                                        activity.initProgressDialog("连接打印机");
                                        // Connect type 2 with a non-blank device id picks
                                        // Bluetooth; type 1 with a non-blank IP picks the wired
                                        // path; any other case just closes the progress dialog.
                                        if (printconnect != null && printconnect.getConnecttype() == 2 && printconnect.getDeviceid() != null && !printconnect.getDeviceid().trim().equals("")) {//蓝牙
                                            instanceBluePrint = BluePrint.getInstance();
                                            MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Printconfigstring printerset = printConfigList.getDefaultprinter().getPrinterset();
                                                    int printercmd = printerset.getPrintercmd();
                                                    PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();
                                                    instanceBluePrint.regist(activity, printconnect.getDeviceid(), printercmd);
                                                    // Only the first printdata entry is printed, and the
                                                    // handler receives the printer's progress messages.
                                                    instanceBluePrint.print(printBack.getPrintdata().get(0), mMyHandler);
                                                    isprint = true;
                                                }
                                            });

                                        } else if (printconnect != null && printconnect.getConnecttype() == 1 && printconnect.getIpaddress() != null && printconnect.getIpaddress().trim().length() != 0) {//有线
                                            if (pos == null) pos = Pos.newInstance();
                                            MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Open runs off the main thread; the result is
                                                    // checked 200 ms later in handler case 0 through
                                                    // pos.IFOpen.
                                                    pos.Open(printConfigList.getDefaultprinter().getPrintconnect().getIpaddress(), 9100);
                                                    Message message = new Message();
                                                    message.obj = true;
                                                    message.what = 0;
                                                    if (mMyHandler != null) {
                                                        mMyHandler.sendMessageDelayed(message, 200);
                                                    }
                                                }
                                            });

                                        } else {
                                            if (activity != null) activity.dismissProgressDialog();
                                        }

                                    }
                                }
                            }
                        } else {
                            String mess = api2 + "Print_V4/ClientFeeListPrint 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "Print_V4/ClientFeeListPrint"));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isprint) {
            isprint = false;
        }

    }
    private boolean isprint=false;
    /**
     * Sends the first printdata entry over the open wired connection, using the default printer's
     * printercmd; it runs only from handler case 0 after the connection opened.
     */
    public void print() {//有线打印
        if (pos != null) {
            Printconfigstring printerset = printConfigList.getDefaultprinter().getPrinterset();
            int printercmd = printerset.getPrintercmd();
            pos.showPrint2(printercmd, printBack.getPrintdata().get(0), activity, mMyHandler);
        }

    }
    //-------------------打印
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results reload; request code 1 comes from the search screen, 7 from verification
        // and 25 from the showover chooser.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 1:
                    pageNumber = 1;
                    // The returned bean replaces the filter object, so the date and showover
                    // labels are refreshed from it before reloading.
                    searchBean = (SearchBean) data.getSerializableExtra("bean");
                    tv_edate.setText(searchBean.getEdate());
                    tv_bdate.setText(searchBean.getBdate());
                    int showover = searchBean.getShowover();
                    tv_overstart.setText(showover == 0 ? "未核" : showover == 1 ? "已核" : "全部");
                    initData(true);

                    break;

                case 7://核销
                    pageNumber = 1;
                    initData(true);
                    break;

                case 25:
                    // showover 0 is labelled "未核", 1 "已核" and any other value "全部"; a missing
                    // extra defaults to 0.
                    int showover1 = data.getIntExtra("id", 0);
                    searchBean.setShowover(showover1);
                    tv_overstart.setText(showover1 == 0 ? "未核" : showover1 == 1 ? "已核" : "全部");
                    pageNumber = 1;
                    initData(true);
                    break;
            }
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    public static ClientFeeInfoListFragment newInstance() {
        ClientFeeInfoListFragment fragment = new ClientFeeInfoListFragment();

        return fragment;
    }

    /**
     * Opens a tapped row. Sale or purchase entries open the order when the view permission allows,
     * and other entries open the fee detail. sguid is "" only when exactly one shop is selected
     * and null in every other case.
     */
    private void onViewClick(FeesBean feesBean) {//点击事件
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        if (feesBean != null) {

            String sguid = null;
            if (searchBean == null) {
                sguid = null;
            } else {
                if (searchBean.getShops() == null) {
                    sguid = null;
                } else if (searchBean.getShops().size() == 0) {
                    sguid = null;
                } else if (searchBean.getShops().size() == 1) {
                    sguid = "";
                } else {
                    sguid = null;
                }
            }
            String fname = feesBean.getFname();

            if (clienttype == 1) {//客户
                // fname is compared without a null check, so rows are expected to carry a name.
                if (fname.equals("销售出库")) {//货品订单
                    //跳转界面
                    if (permisstionsUtils.getPermissions("sellorder_view")) {
                        InInventoryBuyActivity.start(activity, 1, feesBean.getOguid(), null, 0);
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }

                } else {//收款单
                    ClientFeeInfoShowActivity.start(this, clienttype, sguid, feesBean.getOguid(), feesBean.getFeedate());
                }

            } else if (clienttype == 2) {//供应商
                if (fname.equals("采购入库")) {
                    if (permisstionsUtils.getPermissions("buyorder_view")) {
                        InInventoryBuyActivity.start(activity, 2, feesBean.getOguid(), null, 0);
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }

                } else {//付款单
                    ClientFeeInfoShowActivity.start(this, clienttype, sguid, feesBean.getOguid(), feesBean.getFeedate());
                }
            }
        }
    }

    /**
     * Binds one ledger row. Rows are striped by position, amounts are shown in thousandths divided
     * by 1000, and cancelled documents are coloured red.
     */
    public class ClientFeeinfoListAdapter extends BaseQuickAdapter<FeesBean, BaseViewHolder> {
        private boolean product_costprice;

        public ClientFeeinfoListAdapter(int layoutResId, ArrayList<FeesBean> data, boolean product_costprice) {
            super(layoutResId, data);
            this.product_costprice = product_costprice;
        }

        @Override
        protected void convert(BaseViewHolder helper, final FeesBean item) {

            // The row's layout position is stored on the item and used for the striping below.
            item.setPosition(helper.getLayoutPosition());

            ImageView tv_over = (ImageView) helper.itemView.findViewById(R.id.tv_over);//核
            TextView tv_sname = (TextView) helper.itemView.findViewById(R.id.tv_sname);//店铺名
            TextView tv_actamount = (TextView) helper.itemView.findViewById(R.id.tv_actamount);//实收
            TextView tv_amount = (TextView) helper.itemView.findViewById(R.id.tv_amount);//应收
            TextView tv_orderno = (TextView) helper.itemView.findViewById(R.id.tv_orderno);//货品单号
            TextView tv_amountowing = (TextView) helper.itemView.findViewById(R.id.tv_amountowing);//欠款
            TextView tv_time = (TextView) helper.itemView.findViewById(R.id.tv_time);//日期
            LinearLayout ll_orderno = (LinearLayout) helper.itemView.findViewById(R.id.ll_orderno);//货品单号
            LinearLayout ll_shop = (LinearLayout) helper.itemView.findViewById(R.id.ll_shop);//店铺

            TextView tv_clientname = (TextView) helper.itemView.findViewById(R.id.tv_clientname);//客户名字
            TextView tv_clienttype = (TextView) helper.itemView.findViewById(R.id.tv_clienttype);//单号类型

            RelativeLayout ll_root = (RelativeLayout) helper.itemView.findViewById(R.id.ll_root);//父布局
            // The listener is set again on every bind so it always refers to the item now shown.
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onViewClick(item);
                }
            });
            //----------------------------------------
            if (item.getPosition() % 2 == 0) {
                ll_root.setBackgroundColor(Color.parseColor("#E7F1F5"));
            } else {
                ll_root.setBackgroundColor(Color.WHITE);
            }
            //--------------------------------------

            tv_time.setText("" + ToolString.getInstance().geTime3(item.getFeedate()));//时间

            boolean iscancelorder = item.iscancelorder();//作废
            ll_shop.setVisibility(View.VISIBLE);
            tv_clientname.setVisibility(View.VISIBLE);
            tv_clientname.setText(item.getClientname());

            tv_clienttype.setVisibility(View.VISIBLE);
            tv_clienttype.setText(item.getFname());

            tv_sname.setVisibility(View.VISIBLE);
            tv_sname.setText(item.getSname());//店铺名

            boolean isover = item.isIsover();
            tv_over.setVisibility(isover ? View.VISIBLE : View.GONE);

            // Rows without an order number are plain fee entries and show only their amount; the
            // order number and owing fields are hidden.
            if (item.getOrderno() == null || item.getOrderno().equals("")) {
                ll_orderno.setVisibility(View.GONE);
                tv_amountowing.setVisibility(View.GONE);

                String html = "金额: <font color=#ff734a>" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(1, product_costprice, item.getAmount() / 1000D).toString(), 3) + "</font>";

                tv_amount.setText(Html.fromHtml(html));
            } else {

                ll_orderno.setVisibility(View.VISIBLE);
                tv_amountowing.setVisibility(View.VISIBLE);

                tv_orderno.setText(item.getOrderno());

                // Only "采购入库" selects the payable labels (type 2); every other named row is
                // treated as a sale (type 1).
                int type = 0;
                if (item.getFname().equals("采购入库")) {
                    type = 2;
                } else {//销售出库
                    type = 1;
                }
                // Owing is order amount minus paid amount, e.g. 120000 and 50000 give 120.0 − 50.0
                // = 70.0.
                double d = item.getOrderamount() / 1000D - item.getPayamount() / 1000D;
                // Cancelled rows get plain text so the red colour applied below is not overridden
                // by the highlighted font tag.
                if (iscancelorder) {
                    tv_amount.setText((type == 2 ? "应付: " : "应收: ") + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(type, product_costprice, item.getOrderamount() / 1000D).toString(), 3));
                    tv_actamount.setText((type == 2 ? "实付: " : "实收: ") + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(type, product_costprice, item.getPayamount() / 1000D).toString(), 3));
                    tv_amountowing.setText("欠款: " + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(type, product_costprice, d).toString(), 3));
                } else {
                    tv_amount.setText(Html.fromHtml((type == 2 ? "应付: " : "应收: ") + "<font color=#ff734a>" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(type, product_costprice, item.getOrderamount() / 1000D).toString(), 3) + "</font>"));
                    tv_actamount.setText(Html.fromHtml((type == 2 ? "实付: " : "实收: ") + "<font color=#ff734a>" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(type, product_costprice, item.getPayamount() / 1000D).toString(), 3) + "</font>"));
                    tv_amountowing.setText(Html.fromHtml("欠款: <font color=#ff734a>" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(type, product_costprice, d).toString(), 3) + "</font>"));
                }

            }

            // Every text colour is set in both branches because recycled row views keep the colour
            // of the previous item.
            if (iscancelorder) {
                tv_amountowing.setTextColor(Color.parseColor("#FF0000"));
                tv_clientname.setTextColor(Color.parseColor("#FF0000"));
                tv_time.setTextColor(Color.parseColor("#FF0000"));
                tv_clienttype.setTextColor(Color.parseColor("#FF0000"));
                tv_sname.setTextColor(Color.parseColor("#FF0000"));
                tv_orderno.setTextColor(Color.parseColor("#FF0000"));
                tv_amount.setTextColor(Color.parseColor("#FF0000"));
                tv_actamount.setTextColor(Color.parseColor("#FF0000"));
            } else {
                tv_amountowing.setTextColor(Color.parseColor("#383838"));
                tv_clientname.setTextColor(Color.parseColor("#383838"));
                tv_time.setTextColor(Color.parseColor("#383838"));
                tv_clienttype.setTextColor(Color.parseColor("#383838"));
                tv_sname.setTextColor(Color.parseColor("#383838"));
                tv_orderno.setTextColor(Color.parseColor("#383838"));
                tv_amount.setTextColor(Color.parseColor("#383838"));
                tv_actamount.setTextColor(Color.parseColor("#383838"));
            }
        }
    }


}
