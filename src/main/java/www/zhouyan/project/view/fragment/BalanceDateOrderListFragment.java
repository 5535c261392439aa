/*
 * Displays one paged list of a store's daily settlement orders, selected by the "id" and "guid"
 * fragment arguments. An id of 3 queries the DateClientOwing endpoint, and any other id queries
 * DateOrderList_V1 with the id as the type code. Two tabs switch typeId, which changes that type
 * code, and each switch reloads from page one. initView must build the adapter and read the
 * arguments before doBusiness triggers the first initData. After that, pull-to-refresh, tab taps
 * and load-more all funnel through initData and show, and they share pageNumber, typeId and the
 * page-one summary.
 */
package www.zhouyan.project.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.BalanceDateOrderAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolPermisstionsUtils;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.InInventoryBuyActivity;
import www.zhouyan.project.view.modle.DateOrderList;
import www.zhouyan.project.view.modle.OrderList;
import www.zhouyan.project.widget.popmenu.MyToast;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

public class BalanceDateOrderListFragment extends BaseFragmentV4 implements BalanceDateOrderAdapter.IOnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    private BalanceDateOrderAdapter adapter;

    private boolean isRefresh = true;
    /**
     * This is the 1-based page most recently requested, in pages of 20. Load-more increments it, a
     * failed page above 1 decrements it back, and refresh or a tab switch resets it to 1.
     */
    private int pageNumber = 1;

    @BindView(R.id.ll_purchase_order)
    LinearLayout llPurchaseOrder;
    @BindView(R.id.tv_purchase_order)
    TextView tvPurchaseOrder;
    @BindView(R.id.v_purchase_order)
    View vPurchaseOrder;
    @BindView(R.id.ll_purchase_distribution)
    LinearLayout llPurchaseDistribution;
    @BindView(R.id.tv_purchase_distribution)
    TextView tvPurchaseDistribution;
    @BindView(R.id.v_purchase_distribution)
    View vPurchaseDistribution;

    //1 门店日结销售列表 2 门店日结入库列表 3门店日结客户欠款列表
    private int ordertype = 2;
    /**
     * Selects the active tab: 1 is the purchase order tab and 2 is the purchase distribution tab.
     * Value 2 changes the type code sent in initData.
     */
    private int typeId = 1;

    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_totalamount)
    TextView tv_totalamount;
    @BindView(R.id.tv_actamount)
    TextView tv_actamount;
    @BindView(R.id.tv_owing)
    TextView tv_owing;
    @BindView(R.id.ll_show_top)
    LinearLayout ll_show_top;
    /**
     * Taken only from a page-one response and replaced with a zero-filled bean when the server
     * sends none.
     */
    private DateOrderList.SummaryinfoBean summaryinfoBean;
    private String guid;

    /**
     * progressSubscriber serves the ordertype 3 request and progressSubscriber2 every other type.
     * Both are kept in fields so back, tab taps and refresh can cancel a request still in flight.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<DateOrderList>>> progressSubscriber = null;
    private ProgressSubscriber<GlobalResponse<GlobalResponse<DateOrderList>>> progressSubscriber2 = null;

    @Override
    public int bindLayout() {
        return R.layout.fragment_balance_dateorderlist;
    }

    @Override
    public void destory() {
        // Clearing the adapter's data before dropping the reference releases the loaded rows held
        // by the list.
        if (adapter != null) {
            adapter.setNewData(null);
        }
        adapter = null;
        progressSubscriber = null;
        progressSubscriber2 = null;
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        initData(true);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar,"");

        tvRightBtn.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        tv_right_search.setVisibility(View.GONE);

        Bundle bundle = getArguments();
        // getArguments is dereferenced directly, so the fragment must be created with a bundle. A
        // missing "id" reads as 0, which keeps the sales title and sends "0" as the type code.
        ordertype = bundle.getInt("id");
        guid = bundle.getString("guid");
        // The sales title is the fallback for any id other than 1, 2 or 3.
        tvCenter.setText("门店日结销售列表");
        if (ordertype == 2) {
            tvCenter.setText("门店日结入库列表");
        } else if (ordertype == 1) {
            tvCenter.setText("门店日结销售列表");
        } else if (ordertype == 3) {
            tvCenter.setText("门店日结客户欠款列表");
        }
        pageNumber = 1;
        setListener();
        ArrayList<OrderList> orderlists = new ArrayList<>();
        adapter = new BalanceDateOrderAdapter(R.layout.item_buy_list, orderlists, this);
        // The adapter is put into its alternate display mode only for the customer-owing list.
        adapter.setShow(ordertype == 3);
        // Registering the listener against rl_list makes the adapter call onLoadMoreRequested when
        // the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, rl_list);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        //设置智能测量
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);

        tv_owing.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // summaryinfoBean is only set once a page-one response arrives, so a long press
                // before that shows nothing; the toast amounts are divided by 1000 like the
                // header and stay up for 10000 ms.
                if (summaryinfoBean == null) {
                    return false;
                }
                MyToast.makeTextAnim(getActivity(),
                        "单据欠款"+ToolString.getInstance().format(summaryinfoBean.getReturnamount()/1000d)+"\n付款超出："+ToolString.getInstance().format(summaryinfoBean.getDueamount()/1000d), 10000, R.style.anim_view).show();
                return false;
            }
        });
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The activity finishes only on the key-down event, yet the method returns true for every
        // back event. This consumes the key-up as well, so the back press is not handled a second
        // time.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(progressSubscriber!=null){
                progressSubscriber.onCancelProgress();
            }
            if(progressSubscriber2!=null){
                progressSubscriber2.onCancelProgress();
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.ll_back, R.id.ll_purchase_distribution, R.id.ll_purchase_order})
    public void onViewClicked(View view) {
        // Any pending request is cancelled before acting on any of the three ids, even when the
        // tap changes nothing.
        if(progressSubscriber!=null){
            progressSubscriber.onCancelProgress();
        }
        if(progressSubscriber2!=null){
            progressSubscriber2.onCancelProgress();
        }
        int vId = view.getId();
        switch (vId) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.ll_purchase_distribution:
                // A reload happens only when the tab actually changes. Tapping the already active
                // tab just cancels the pending request.
                if (typeId != 2) {
                    typeId = 2;
                    tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.blue_color));
                    vPurchaseDistribution.setBackgroundResource(R.color.blue_color);
                    tvPurchaseOrder.setTextColor(getResources().getColor(R.color.black_383838));
                    vPurchaseOrder.setBackgroundResource(R.color.gray_e1e1e1);
                    pageNumber = 1;
                    initData(true);
                }
                break;
            case R.id.ll_purchase_order:
                if (typeId != 1) {
                    typeId = 1;
                    tvPurchaseOrder.setTextColor(getResources().getColor(R.color.blue_color));
                    vPurchaseOrder.setBackgroundResource(R.color.blue_color);
                    tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.black_383838));
                    vPurchaseDistribution.setBackgroundResource(R.color.gray_e1e1e1);
                    pageNumber = 1;
                    initData(true);
                }


                break;
            default:
                break;
        }
    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                // The reload is posted 30 ms later. By then the view may have been unbound, hence
                // the null check on sw_layout.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        if(progressSubscriber!=null){
                            progressSubscriber.onCancelProgress();
                        }
                        if(progressSubscriber2!=null){
                            progressSubscriber2.onCancelProgress();
                        }
                        pageNumber = 1;
                        initData(true);
                    }
                }, 30);
            }
        });
    }

    private void initData(boolean isShowLoadDialog) {
        // The page is captured at request time so a late response can be matched against the
        // current pageNumber.
        final int page = pageNumber;
        if (ordertype == 3) {
            progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<DateOrderList>>() {
                @Override
                public void onNext(GlobalResponse<DateOrderList> response) {
                    // Example: page 3 is in flight and the user switches tab, resetting pageNumber
                    // to 1. The page 3 response then arrives with page 3 ≠ 1 and is dropped, so it
                    // never lands in the new tab's list.
                    if (page != pageNumber) {
                        return;
                    }
                    if (response.code == 0) {
                        show(response);
                    } else {
                        // On a failed load-more, pageNumber steps back so the next scroll requests
                        // the same page again. A failed page one only shows the dialog.
                        if (pageNumber > 1) {
                            pageNumber--;
                            adapter.loadMoreFail();
                        }
                        String mess=api2 + "DateSettle/DateClientOwing" + " 返回错误信息 ：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity,response.code,response.message,mess,79831);
                    }
                }
            }, activity, true,sw_layout,api2 + "DateSettle/DateClientOwing");
            RetrofitManager.getInstance().toSubscribe(
                    RetrofitManager.getInstance().getApiService(api2).DateClientOwing(guid,
                            typeId == 2 ? "11" : "1", pageNumber + "", "20").map(new HttpResultFuncAll<GlobalResponse<DateOrderList>>()), progressSubscriber);
        } else {
            progressSubscriber2 = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<DateOrderList>>() {
                @Override
                public void onNext(GlobalResponse<DateOrderList> response) {
                    if (page != pageNumber) {
                        return;
                    }
                    if (response.code == 0) {
                        show(response);
                    } else {
                        if (pageNumber > 1) {
                            pageNumber--;
                            adapter.loadMoreFail();
                        }
                        String mess=api2 + "DateSettle/DateOrderList_V1" + " 返回错误信息 ：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity,response.code,response.message,mess,79831);
                    }
                }
            }, activity, true,sw_layout,api2 + "DateSettle/DateOrderList_V1");
            RetrofitManager.getInstance().toSubscribe(
                    RetrofitManager.getInstance().getApiService(api2).DateOrderList_V1(guid,
                            typeId == 2 ? (ordertype + 10) + "" : ordertype + "", "" + pageNumber, "" + 20)
                            .map(new HttpResultFuncAll<GlobalResponse<DateOrderList>>()), progressSubscriber2);
        }


    }

    private void show(GlobalResponse<DateOrderList> response) {
        DateOrderList dateOrderList = response.data;
        if (null != dateOrderList) {
            // The header and totalcount are set only from page one, so load-more pages never
            // change the summary.
            if (pageNumber == 1) {
                summaryinfoBean = dateOrderList.getSummaryinfo();
                if (summaryinfoBean == null) {
                    summaryinfoBean = new DateOrderList.SummaryinfoBean();
                    summaryinfoBean.setOwing(0L);
                    summaryinfoBean.setActamount(0L);
                    summaryinfoBean.setTotalamount(0L);
                    summaryinfoBean.setCount(0);
                }
                totalcount = summaryinfoBean.getCount();
                tv_count.setText("总单数" + "\n" + totalcount);
                // Amounts arrive in thousandths. A totalamount of 1234500 becomes 1234.5 before
                // formatString and insertComma format it for display.
                tv_totalamount.setText("总金额" + "\n" + ToolString.getInstance().insertComma(
                        ToolString.getInstance().formatString(summaryinfoBean.getTotalamount() / 1000d), 3));
                tv_actamount.setText("总收入金额"+"\n" + ToolString.getInstance().insertComma(
                        ToolString.getInstance().formatString(summaryinfoBean.getActamount() / 1000d), 3));
                tv_owing.setText("客户欠款"+"\n" + ToolString.getInstance().insertComma(
                        ToolString.getInstance().formatString(summaryinfoBean.getOwing() / 1000d), 3));
            }
            ArrayList<OrderList> orderlists = dateOrderList.getOrderlists();
            if (null == orderlists) {
                orderlists = new ArrayList<>();
            }
            // An empty page one clears the list and stops the refresh spinner. Any empty page then
            // marks load-more as ended.
            if (null == orderlists || orderlists.size() == 0) {
                if (pageNumber == 1) {
                    ArrayList list = new ArrayList();
                    adapter.setNewData(list);
                    sw_layout.setRefreshing(false);
                }
                adapter.loadMoreEnd();
            } else {
                // Page one replaces the list contents, while later pages are appended and end the
                // load-more spinner.
                if (pageNumber == 1) {
                    sw_layout.setRefreshing(false);
                    adapter.setNewData(orderlists);
                } else {
                    adapter.addData(orderlists);
                    adapter.loadMoreComplete();
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isActionBusiness() {
        return true;

    }

    public static BalanceDateOrderListFragment newInstance() {
        BalanceDateOrderListFragment fragment = new BalanceDateOrderListFragment();
        return fragment;
    }

    @Override
    public void onNewsItemClick(View v, OrderList item) {
        // The application-held permission helper is preferred, and the singleton is used when the
        // application holds none.
        ToolPermisstionsUtils permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();
        if (permisstionsUtils == null) {
            permisstionsUtils = ToolPermisstionsUtils.getInstance();
        }
        // A row opens the order screen only when the "sellorder_view" permission is granted,
        // whatever the list type; otherwise a dialog is shown.
        if (permisstionsUtils.getPermissions("sellorder_view")) {
            InInventoryBuyActivity.start(activity, 1, item.getOrderid(), null, 0);
        } else {
            ToolDialog.dialogShow(activity,"没有权限");
        }
    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // The page-one count decides whether more remain. For example, with totalcount 45 and 40
        // rows loaded, page 3 is requested; once 45 rows are loaded, load-more is switched off.
        if (totalcount > adapter.getData().size()) {
            loadData();
        } else {
            adapter.setEnableLoadMore(false);
        }
    }

    private void loadData() {
        // The page number is incremented before the request so initData sends the next page and
        // its stale-response guard captures it.
        pageNumber++;
        initData(true);
    }

}
