/*
 * Shows a paged, searchable list of customers or suppliers that owe money, with a summary bar, and
 * lets the user act on one entry through a popup grid menu. The "id" argument read in initView
 * picks the party type (typeId) and the title. initData then requests pages of 20 from
 * client/duelist, filtered by the minimum balance and the search key, and source merges each page
 * into the adapter. Search typing, the minimum-amount dialog, pull-to-refresh and load-more all
 * lead to initData, after first resetting or advancing pageNumber. Menu picks arrive as messages
 * on MyHandler, which checks the cached permission flags before calling the server or opening
 * another screen.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.wxop.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerRecyclerAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.BuyActivity;
import www.zhouyan.project.view.activity.BuyReportActivity;
import www.zhouyan.project.view.activity.FeeForCustomerActivity;
import www.zhouyan.project.view.activity.InInventoryActivity;
import www.zhouyan.project.view.activity.SaleOrderActivity;
import www.zhouyan.project.view.activity.client.ClientFeeInfoListActivity;
import www.zhouyan.project.view.activity.client.StatementListActivity;
import www.zhouyan.project.view.modle.BatchDelete;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Duelist;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.StatementList;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.KeyboardViewDialog;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

/**
 * Acts as the adapter's load-more listener and item-click listener. Both are registered in
 * initView, so initView must run before any list interaction.
 */
public class CustomerFinanceInfoListFragment extends BaseFragmentV4 implements
        BaseQuickAdapter.RequestLoadMoreListener,
        CustomerRecyclerAdapter.IOnItemClickListener
{
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.tv_totalquantity)
    TextView tvTotalquantity;
    @BindView(R.id.tv_totalamount)
    TextView tvTotalamount;
    @BindView(R.id.ll_num_amount)
    LinearLayout llNumAmount;
    @BindView(R.id.cet_search)
    ClearEditText cet_search;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    private CustomerRecyclerAdapter adapter;
    /**
     * 1-based page sent to the server. Page 1 replaces the list and refreshes the summary; higher
     * pages are appended.
     */
    private int pageNumber = 1;
    /**
     * Current search text, sent unchanged with every list request; it stays an empty string until
     * something is typed.
     */
    private String key = "";
    private boolean isRefresh = true;// 是否是刷新
    /**
     * getId comes from the "id" argument. typeId is what the server and the menu see: 1 for
     * customers (getId 1 or 2) and 2 for suppliers (getId 3).
     */
    private int getId = 1, typeId = 1;
    /**
     * Minimum-amount filter held in thousandths of the displayed unit. Entering 12.5 stores 12500,
     * and the dialog shows 12500 / 1000.0 = "12.5" back. 0 means no filter.
     */
    private long balance = 0;
    private KeyboardViewDialog customDialogShowDouble = null;
    /**
     * Subscriber of the latest list request, kept so that back navigation, new typing and item
     * clicks can cancel it. Every initData call replaces it.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<Duelist>>> progressSubscriber = null;
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<Customer>>>> subscriber = null;
    private int size = -1;
    private ArrayList<GvDate> types = null;
    /**
     * Adapter position of the last tapped entry, captured at click time. The delete callback
     * removes the row at this position.
     */
    private int pos = -1;
    private PopMenuGridView ppMenuView2 = null;
    private MyHandler mMyHandler = null;
    private Customer customer;
    /**
     * Permission flags read once in initView. Every menu action in MyHandler checks the flag
     * matching the current typeId and shows a "no permission" dialog when it is false.
     */
    private boolean sellorder_save, buyorder_view, sellorder_view,
            customer_stop, supply_stop, customer_fee, supply_fee,
            supply_account, customer_account,
            report_buy, report_sell, buyorder_save;

    /**
     * Clears the list data and every held reference, then removes all pending posts on mMyHandler,
     * including a queued delayRun and the refresh runnable. This stops a delayed search or refresh
     * from running after teardown.
     */
    @Override
    public void destory() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        customer = null;
        adapter = null;
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        progressSubscriber = null;
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
        subscriber = null;
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
            delayRun = null;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_customerfinanceinfo;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Calls the base implementation, then requests the first page. pageNumber starts at 1, so the
     * response replaces the list and fills the summary.
     */
    @Override
    public void doBusiness() {
        super.doBusiness();
        initData(true);
    }

    public static CustomerFinanceInfoListFragment newInstance() {
        CustomerFinanceInfoListFragment fragment = new CustomerFinanceInfoListFragment();
        return fragment;
    }

    /**
     * Reads the permissions and the "id" argument, sets the title and the summary bar, then wires
     * the search field, refresh listener, adapter and layout manager. doBusiness loads data only
     * after this has run.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "");
        tvSave.setVisibility(View.GONE);
        tv_right_search.setVisibility(View.VISIBLE);

        // Permissions are read only here, so a change while the fragment is alive is not seen
        // until it is recreated.
        buyorder_view = permisstionsUtils.getPermissions("buyorder_view");
        sellorder_view = permisstionsUtils.getPermissions("sellorder_view");
        report_buy = permisstionsUtils.getPermissions("report_buy");
        report_sell = permisstionsUtils.getPermissions("report_sell");
        sellorder_save = permisstionsUtils.getPermissions("sellorder_save");
        buyorder_save = permisstionsUtils.getPermissions("buyorder_save");
        supply_stop = permisstionsUtils.getPermissions("supply_stop");
        customer_stop = permisstionsUtils.getPermissions("customer_stop");
        customer_fee = permisstionsUtils.getPermissions("customer_fee");
        supply_fee = permisstionsUtils.getPermissions("supply_fee");
        supply_account = permisstionsUtils.getPermissions("supply_account");
        customer_account = permisstionsUtils.getPermissions("customer_account");

        // mMyHandler carries both the debounce posts and the popup-menu messages. The inherited
        // mHandler is set to null here.
        mMyHandler = new MyHandler();
        mHandler = null;
        // Bundle.getInt returns 0 when "id" is absent. 0 matches none of the branches below, which
        // leaves typeId at 1 and the title unchanged.
        getId = getArguments().getInt("id");
        // Example: id 3 gives typeId 2, the supplier-debt title and a visible summary bar. Id 2
        // gives the customers-not-repurchased-in-30-days title with the summary hidden, because
        // initData makes no request for that id.
        if (getId == 3) {
            typeId = 2;
            tvCenter.setText("欠款供应商列表");
            llNumAmount.setVisibility(View.VISIBLE);
        } else if (getId == 1) {
            typeId = 1;
            tvCenter.setText("欠款客户列表");
            llNumAmount.setVisibility(View.VISIBLE);
        } else if (getId == 2) {
            typeId = 1;
            tvCenter.setText("30天未回购客户");
            llNumAmount.setVisibility(View.GONE);
        }

        // The text type is set first and only the raw type is then switched to number. The
        // keyboard asked for is numeric, while the text-class handling from the first call stays.
        cet_search.setInputType(InputType.TYPE_CLASS_TEXT);
        cet_search.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        setListener();
        ArrayList<Customer> goodsinfos = new ArrayList<>();
        // The adapter starts empty and gets this fragment as its item-click listener.
        // setOnLoadMoreListener ties load-more to scrolling rl_list.
        adapter = new CustomerRecyclerAdapter(R.layout.item_activtiy_morepeople, goodsinfos, this);
        adapter.setOnLoadMoreListener(this, rl_list);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setFocusable(false);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);//recyclerView尺寸固定，不会因为adapter内容的更改而更改
        rl_list.setNestedScrollingEnabled(false);//禁止嵌套滑动
        rl_list.setAdapter(adapter);
    }

    /*** 如果是false则代表事件没有被处理掉，返回true为处理了*/
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels the list request, the other subscriber and any pending debounced search,
        // then closes the activity with the reverse slide animation. Only back counts as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }

            if (subscriber != null) {
                subscriber.onCancelProgress();
            }
            if (delayRun != null) {
                mMyHandler.removeCallbacks(delayRun);
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Each edit also cancels the list request in flight before the search is scheduled again.
     * Typing "123" quickly therefore gives a single request for "123", about 500 ms after the last
     * key.
     */
    @OnTextChanged(R.id.cet_search)
    void et_search_goods_infoonTextChanged(CharSequence text) {
        key = text.toString();

        if (delayRun != null) {
            //每次editText有变化的时候，则移除上次发出的延迟线程
            mMyHandler.removeCallbacks(delayRun);
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }
        }
        //延迟500ms，如果不再输入字符，则执行该线程
        mMyHandler.postDelayed(delayRun, 500);

    }

    /**
     * Resets to page 1 before loading, so a new search replaces the list instead of appending to
     * it.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            pageNumber = 1;
            initData(true);
        }
    };

    /**
     * ll_back does the same cleanup as the back key and also dismisses an open amount dialog.
     * tv_right_search opens a numeric keypad dialog. Its first OK listener passes the typed text
     * to showBalance; the second OK listener and cancel only close the dialog. Every path clears
     * customDialogShowDouble once the dialog closes.
     */
    @OnClick({R.id.ll_back,
            R.id.tv_right_search})
    public void onViewClicked(View view) {
        final int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                if (progressSubscriber != null) {
                    progressSubscriber.onCancelProgress();
                }

                if (subscriber != null) {
                    subscriber.onCancelProgress();
                }
                if (delayRun != null) {
                    mMyHandler.removeCallbacks(delayRun);
                }
                if (customDialogShowDouble != null) {
                    customDialogShowDouble.dismiss();
                }
                customDialogShowDouble = null;
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_right_search: {
                // The prefill turns balance back into the displayed unit: 12500 shows "12.5", and
                // 0 shows "0" rather than "0.0".
                customDialogShowDouble = new KeyboardViewDialog(activity,
                        balance == 0 ? "0" : balance / 1000.0 + "", "请输入显示最低金额");
                customDialogShowDouble.setCanceledOnTouchOutside(true);
                customDialogShowDouble.setTitleText("请输入显示最低金额");
                customDialogShowDouble.setShow("取消");
                customDialogShowDouble
                        .setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {


                            @Override
                            public void onClick(KeyboardViewDialog customDialog) {
                                customDialog.dismiss();
                                String etRemark = customDialog.getText();
                                showBalance(etRemark);
                                customDialogShowDouble = null;
                            }
                        }).setOkClickListener2(new KeyboardViewDialog.OnCustomDialogClickListener() {


                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        customDialog.dismiss();
                        customDialogShowDouble = null;
                    }
                }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        customDialog.dismiss();
                        customDialogShowDouble = null;
                    }
                }).setTop(true, true, 4, false);
                customDialogShowDouble.show();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Turns the entered text into the balance filter and reloads from page 1. Empty, null or
     * non-numeric text leaves quantity at 0, which clears the filter. The value is scaled by 1000
     * and then rounded: "12.5" becomes 12500, and "0.0004" becomes 0.4, then 0.
     */
    private void showBalance(String etRemark) {
        double quantity = 0;
        if (!(etRemark == null || etRemark.equals(""))) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(etRemark);
            if (isrealNumer) {
                quantity = ToolPhoneEmail.getInstance().number(etRemark);
            }
        }
        balance = Math.round(quantity * 1000);
        pageNumber = 1;
        initData(true);
    }

    /*加载更多*/
    private void loadData() {
        // Moves to the next page before requesting it, so source appends the result. pageNumber
        // only goes back to 1 through refresh, search or the amount filter.
        pageNumber++;
        initData(true);
    }

    private void setListener() {
        // Shows the spinner, then after 30 ms on mMyHandler stops it and reloads page 1. The null
        // check covers a post that runs after the view has been unbound.
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //重置状态和数据，并刷新界面
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        pageNumber = 1;
                        isRefresh = true;
                        initData(true);
                    }
                }, 30);

            }
        });
    }

    /**
     * 获取欠款列表
     */
    private void initData(boolean isShowLoadDialog) {
        final int page = pageNumber;
        // Only getId values other than 2 send a request; for 2 the list stays as it is. Each call
        // creates a new subscriber in progressSubscriber, so the cancel paths always reach the
        // latest request. The request carries the page, the page size 20, typeId, balance in
        // thousandths and the search key.
        if (getId != 2) {
            progressSubscriber = new ProgressSubscriber<>(
                    new SubscriberOnNextListener<GlobalResponse<Duelist>>() {
                        @Override
                        public void onNext(GlobalResponse<Duelist> response) {
                            if (page != pageNumber) {
                                return;
                            }
                            if (response.code == 0) {
                                Duelist data = response.data;
                                // The summary is refreshed only on page 1. The amount is divided
                                // by 1000 before formatting and comma grouping: 1234500 becomes
                                // 1234.5. totalcount (0 when there is no summary) is the value
                                // onLoadMoreRequested compares against.
                                if (pageNumber == 1) {
                                    if (data.getSummary() != null) {
                                        tvTotalamount.setText("欠款总金额：" + ToolString.getInstance().insertComma(ToolString.getInstance().formatString(data.getSummary().getAmount() / 1000.0), 3));

                                    } else {
                                        tvTotalamount.setText("欠款总金额：" + ToolString.getInstance().insertComma(ToolString.getInstance().formatString(0.0).toString(), 3));

                                    }
                                    if (data.getSummary() == null) {
                                        totalcount = 0;
                                    } else {
                                        totalcount = data.getSummary().getTotalcount();
                                    }
                                    tvTotalquantity.setText("数量：" + totalcount);
                                }
                                source(data.getDetails());
                            } else {
                                if (pageNumber > 1) {
                                    pageNumber--;
                                    adapter.loadMoreFail();
                                }
                                // A non-zero code shows an error dialog with the endpoint and the
                                // server message. The list and summary stay unchanged, and
                                // pageNumber keeps any increment loadData already made.
                                String mess = api2 + "client/duelist 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code,
                                        response.message, mess, 79831);
                            }
                        }
                    }, activity, false, api2 + "client/duelist"
            );
            RetrofitManager
                    .getInstance()
                    .toSubscribe(RetrofitManager.getInstance()
                                    .getApiService(api2)
                                    .duelist(pageNumber + "", "20", typeId + "",
                                            balance + "", key)
                                    .map(new HttpResultFuncAll<>()),
                            progressSubscriber
                    );
        }
    }

    /**
     * Merges one page into the adapter according to pageNumber. For an empty or null page, page 1
     * clears the list and stops the spinner, and in every case load-more is marked as ended. A
     * non-empty page 1 replaces the list. Later pages are appended and load-more is marked
     * complete, so another page can be requested.
     */
    private void source(ArrayList<Customer> data) {

        if (data == null || data.size() == 0) {
            if (pageNumber == 1) {
                ArrayList<Customer> data1 = new ArrayList<>();
                adapter.setNewData(data1);
                sw_layout.setRefreshing(false);
            }
            adapter.loadMoreEnd();
        } else {
            if (pageNumber == 1) {
                sw_layout.setRefreshing(false);//刷新数据完成，结束动画
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
                adapter.loadMoreComplete();
            }

        }
    }

    /**
     * Stores the tapped entry and its position for the menu handlers and cancels the running list
     * request, then builds the grid. Each GvDate's first number is the action id that MyHandler
     * switches on. A stopped entry offers only enable (1) and delete (8). An active entry offers
     * payment (4), new order (3), order list (12), account (5), report (6) and stop (2). Call
     * buttons 10 and 11 are added only when the matching phone number is non-empty.
     */
    @Override
    public void onNewsItemClick(Customer item) {//点击事件
        customer = item;
        pos = customer.getPosition();
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }

        types = new ArrayList<GvDate>();
        if (customer.isstop()) {
            GvDate gvDate = new GvDate(1, "启用", "icon_state");
            types.add(gvDate);
            GvDate gvDate1 = new GvDate(8, "删除", "del_icon_red");
            types.add(gvDate1);
        } else {
            GvDate gvDate = new GvDate(4, typeId == 1 ? "回款" : "打款", "icon_paycus");
            types.add(gvDate);
            GvDate gvDate1 = new GvDate(3, typeId == 1 ? "开销售单" : "开采购单", typeId == 1 ? "icon_sellorder2" : "icon_buyorder");
            types.add(gvDate1);
            GvDate gvDate2 = new GvDate(12, "单据列表", "icon_sellorder_2");
            types.add(gvDate2);
            GvDate gvDate5 = new GvDate(5, "对账单", "icon_paylist");
            types.add(gvDate5);
            GvDate gvDate6 = new GvDate(6, "报表", "icon_stayorder");
            types.add(gvDate6);
            GvDate gvDate3 = new GvDate(2, "停用", "icon_state");
            types.add(gvDate3);
            if (customer.getContractmobile() != null && customer.getContractmobile().length() != 0) {
                GvDate gvDate8 = new GvDate(10, "拨打联系人电话", "icon_phone");
                types.add(gvDate8);
            }
            if (customer.getMobile() != null && customer.getMobile().length() != 0) {
                GvDate gvDate8 = new GvDate(11, typeId == 1 ? "拨打客户电话" : "拨打供应商电话", "icon_phone");
                types.add(gvDate8);
            }
        }

        // The grid gets mMyHandler and 2, which matches the msg.what value MyHandler handles.
        ppMenuView2 = new PopMenuGridView(activity, types, mMyHandler,
                2);
        ppMenuView2.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }

    /**
     * Loads the next page while totalcount from the last page-1 summary is larger than the number
     * of rows held. Example: totalcount 45 with 40 rows requests page 3, while 45 rows turns
     * load-more off.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        if (totalcount > adapter.getData().size()) {
            loadData();
        } else {
            adapter.setEnableLoadMore(false);
        }
    }

    /**
     * Only request code 123 is handled. The loop stops at the first permission not granted and
     * shows a dialog asking the user to enable it in system settings. When all permissions are
     * granted, permissiontype picks the retry: 2 dials the contact mobile and 3 dials the entry's
     * own mobile.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionMUtil.REQUEST_CODE: {
                //询问请求结果
                int num = -1;
                for (int i = 0; i < permissions.length; i++) {
                    int grantResult = grantResults[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) { //权限没有被授权
                        num = i;
                        break;
                    }
                }
                if (num != -1) {
                    String permission = permissions[num];
                    ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
                } else {
                    switch (permissiontype) {
                        case 2: {
                            call();
                            break;
                        }
                        case 3: {
                            call2();
                            break;
                        }
                    }
                }
            }
            break;
        }

    }

    /**
     * Set by menu cases 10 and 11 just before dialing, so a permission grant can resume the same
     * call. 0 means no call is pending, and nothing is retried.
     */
    private int permissiontype = 0;

    /**
     * Dials customer.getMobile() when CALL_PHONE is already granted; otherwise it requests the
     * permission and the result handler retries through permissiontype 3. It uses the entry stored
     * by the last item click.
     */
    private void call2() {
        //拨打电话，注意请求权限
        boolean bCall = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CALL_PHONE);
        if (bCall) {
            ToolString.getInstance().call2(activity, customer.getMobile());
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.CALL_PHONE});
        }
    }

    /**
     * Works like call2 but dials the contact mobile, and the retry goes through permissiontype 2.
     */
    private void call() {
        //拨打电话，注意请求权限
        boolean bCall = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CALL_PHONE);
        if (bCall) {
            ToolString.getInstance().call2(activity, customer.getContractmobile());
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.CALL_PHONE});
        }
    }

    /**
     * Receives posted runnables and popup-menu messages on the main thread. A message with what 2
     * carries the chosen action id in obj as a boxed int. Every branch acts on customer, the entry
     * from the last click, and uses typeId to choose between the customer and supplier variant.
     */
    private class MyHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            // Posted runnables run through super and arrive with what 0, so they match no case
            // below. Menu messages carry no callback and reach the switch.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 2: {
                    switch ((int) msg.obj) {
                        case 1:
                        // Ids 1 (enable) and 2 (stop) share one path, and the call made depends on
                        // customer.isstop(), not on the id. Customers need customer_stop and
                        // suppliers need supply_stop. On success the local flag is flipped and the
                        // row at the entry's position is redrawn. A failure shows the endpoint
                        // error dialog and leaves the row unchanged.
                        case 2: {
                            if (typeId == 1) {
                                if (customer_stop) {
                                    if (customer.isstop()) {
                                        //启用
                                        RetrofitManager
                                                .getInstance()
                                                .toSubscribe(RetrofitManager.getInstance()
                                                                .getApiService(api2)
                                                                .clientStart(customer.getGuid(), typeId + "")
                                                                .map(new HttpResultFuncAll<>()),
                                                        new ProgressSubscriber<>(
                                                                new SubscriberOnNextListener<GlobalResponse>() {
                                                                    @Override
                                                                    public void onNext(GlobalResponse response) {
                                                                        if (response.code == 0) {
                                                                            customer.setIsstop(false);
                                                                            adapter.setData(customer.getPosition(), customer);
                                                                        } else {
                                                                            String mess = api2 + "client/Start_V1 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                                                            ToolDialog.dialogShow(activity, response.code,
                                                                                    response.message, mess, 79831);
                                                                        }
                                                                    }
                                                                },
                                                                activity, true, api2 + "client/Start_V1 "
                                                        )
                                                );
                                    } else {
                                        //停用
                                        RetrofitManager
                                                .getInstance()
                                                .toSubscribe(RetrofitManager.getInstance()
                                                                .getApiService(api2)
                                                                .clientStop(customer.getGuid(), typeId + "")
                                                                .map(new HttpResultFuncAll<>()),
                                                        new ProgressSubscriber<>(
                                                                new SubscriberOnNextListener<GlobalResponse>() {
                                                                    @Override
                                                                    public void onNext(GlobalResponse response) {
                                                                        if (response.code == 0) {
                                                                            customer.setIsstop(true);
                                                                            adapter.setData(customer.getPosition(), customer);
                                                                        } else {
                                                                            String mess = api2 + "client/Stop_V1 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                                                            ToolDialog.dialogShow(activity, response.code,
                                                                                    response.message, mess, 79831);
                                                                        }
                                                                    }
                                                                },
                                                                activity, true, api2 + "client/Stop_V1"
                                                        )
                                                );
                                    }
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }

                            } else if (typeId == 2) {
                                if (supply_stop) {
                                    if (customer.isstop()) {
                                        //启用
                                        RetrofitManager
                                                .getInstance()
                                                .toSubscribe(RetrofitManager.getInstance()
                                                                .getApiService(api2)
                                                                .clientStart(customer.getGuid(), typeId + "")
                                                                .map(new HttpResultFuncAll<>()),
                                                        new ProgressSubscriber<>(
                                                                new SubscriberOnNextListener<GlobalResponse>() {
                                                                    @Override
                                                                    public void onNext(GlobalResponse response) {
                                                                        if (response.code == 0) {
                                                                            customer.setIsstop(false);
                                                                            adapter.setData(customer.getPosition(), customer);
                                                                        } else {
                                                                            String mess = api2 + "client/Start_V1 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                                                            ToolDialog.dialogShow(activity, response.code,
                                                                                    response.message, mess, 79831);
                                                                        }
                                                                    }
                                                                },
                                                                activity, true, api2 + "client/Start_V1 "
                                                        )
                                                );
                                    } else {
                                        //停用
                                        RetrofitManager
                                                .getInstance()
                                                .toSubscribe(RetrofitManager.getInstance()
                                                                .getApiService(api2)
                                                                .clientStop(customer.getGuid(), typeId + "")
                                                                .map(new HttpResultFuncAll<>()),
                                                        new ProgressSubscriber<>(
                                                                new SubscriberOnNextListener<GlobalResponse>() {
                                                                    @Override
                                                                    public void onNext(GlobalResponse response) {
                                                                        if (response.code == 0) {
                                                                            customer.setIsstop(true);
                                                                            adapter.setData(customer.getPosition(), customer);
                                                                        } else {
                                                                            String mess = api2 + "client/Stop_V1 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                                                            ToolDialog.dialogShow(activity, response.code,
                                                                                    response.message, mess, 79831);
                                                                        }
                                                                    }
                                                                },
                                                                activity, true, api2 + "client/Stop_V1 "
                                                        )
                                                );
                                    }
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            }
                            break;
                        }
                        // Clears the stored string keyed by phone plus "XS" or "RK", then opens
                        // the sales-order screen for customers or the stock-in screen for
                        // suppliers. Each is behind its own save permission.
                        case 3: {
                            if (typeId == 1) {
                                if (sellorder_save) {
                                    ToolFile.putString(phone + "XS", "");
                                    SaleOrderActivity.start(CustomerFinanceInfoListFragment.this, 2, customer);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            } else if (typeId == 2) {
                                if (buyorder_save) {
                                    ToolFile.putString(phone + "RK", "");
                                    InInventoryActivity.start(CustomerFinanceInfoListFragment.this, 1, customer);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            }
                            break;

                        }
                        // Opens the payment screen in mode 1 for customers or 2 for suppliers,
                        // passing the entry's guid, name and balance. It is gated by customer_fee
                        // or supply_fee.
                        case 4: {
                            //回款/打款
                            if (typeId == 1) {
                                if (customer_fee) {
                                    FeeForCustomerActivity.start(CustomerFinanceInfoListFragment.this, 1, customer.getGuid(), customer.getName(), customer.getBalance());
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            } else if (typeId == 2) {
                                if (supply_fee) {
                                    FeeForCustomerActivity.start(CustomerFinanceInfoListFragment.this, 2, customer.getGuid(), customer.getName(), customer.getBalance());
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            }
                            break;
                        }
                        // Opens the fee-detail list for the entry with client type 1 or 2, gated
                        // by the matching account permission.
                        case 5: {
                            if (typeId == 1) {
                                if (customer_account) {
                                    ClientFeeInfoListActivity.start(activity, customer.getName(), customer.getGuid(), 1);

                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            } else if (typeId == 2) {
                                if (supply_account) {
                                    ClientFeeInfoListActivity.start(activity, customer.getName(), customer.getGuid(), 2);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            }
                            break;
                        }
                        // Opens the report screen for the entry. Customer reports also record a
                        // statistics event whose name depends on getId.
                        case 6: {
                            if (typeId == 1) {//销售报表
                                if (report_sell) {
                                    StatService.trackCustomEvent(activity, getId == 1 ? "OrderReport_Advance_7" : "OrderReport_Advance_8", "true");
                                    BuyReportActivity.start(activity, customer.getName(), customer.getGuid(), 1);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            } else if (typeId == 2) {//采购报表
                                if (report_buy) {
                                    BuyReportActivity.start(activity, customer.getName(), customer.getGuid(), 2);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            }
                            break;
                        }
                        // Deletes this one entry through the batch endpoint. On success the row at
                        // pos is removed from the adapter's list, and totalcount drops by one so
                        // load-more's comparison stays in step. The summary text is not updated.
                        case 8: {
                            BatchDelete batchDelete = new BatchDelete();
                            List<String> clients = new ArrayList<>();
                            clients.add(customer.getGuid());
                            batchDelete.setClienttype(typeId);
                            batchDelete.setClients(clients);
                            RetrofitManager
                                    .getInstance()
                                    .toSubscribe(RetrofitManager.getInstance()
                                                    .getApiService(api2)
                                                    .BatchDelete_V1(batchDelete)
                                                    .map(new HttpResultFuncAll<>()),
                                            new ProgressSubscriber<>(
                                                    new SubscriberOnNextListener<GlobalResponse>() {
                                                        @Override
                                                        public void onNext(GlobalResponse response) {
                                                            if (response.code == 0) {
                                                                List<Customer> data = adapter.getData();
                                                                data.remove(pos);
                                                                adapter.setNewData(data);
                                                                totalcount = totalcount - 1;
                                                            } else {
                                                                String mess = api2 + "Client/BatchDelete_V1 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                                                ToolDialog.dialogShow(activity, response.code,
                                                                        response.message, mess, 79831);
                                                            }
                                                        }
                                                    },
                                                    activity, true, api2 + "Client/BatchDelete_V1 "
                                            )
                                    );
                            break;
                        }
                        // Cases 10 and 11 set permissiontype before dialing, so a permission
                        // request can resume the same number. An empty number does nothing.
                        case 10: {
                            if (!TextUtils.isEmpty(customer.getContractmobile())) {
                                permissiontype = 2;
                                call();
                            }
                            break;
                        }
                        case 11: {
                            if (!TextUtils.isEmpty(customer.getMobile())) {
                                permissiontype = 3;
                                call2();
                            }
                            break;
                        }
                        // Opens the order list for the entry with type 1 or 2, gated by
                        // sellorder_view or buyorder_view.
                        case 12: {//单据明细列表
                            if (typeId == 1) {
                                if (sellorder_view) {
                                    BuyActivity.start(activity, customer.getName(), customer.getGuid(), 1);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            } else if (typeId == 2) {
                                if (buyorder_view) {
                                    BuyActivity.start(activity, customer.getName(), customer.getGuid(), 2);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            }
                            break;
                        }
                        // Opens the statement list with the client type, name and guid. No
                        // permission flag is checked here.
                        case 13: {//对账单
                            StatementList statementList = new StatementList();
                            statementList.setClienttype(typeId);
                            statementList.setClientname(customer.getName());
                            statementList.setClientguid(customer.getGuid());
                            StatementListActivity.start(activity, statementList);
                            break;
                        }
                        default: {

                            break;
                        }
                    }
                    break;
                }

            }

        }
    }
}
