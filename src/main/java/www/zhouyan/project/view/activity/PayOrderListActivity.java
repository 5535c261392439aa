/*
 * Shows a paged list of paid orders between a begin and an end date, loaded 20 per page from a
 * remote PayOrderList call with the user's cguid. initView fills both date labels, sets up the
 * list and requests page 1. Pull-to-refresh and a date picked in the picker, which arrives at
 * MyHandler as message 99 or 100, also restart at page 1. Reaching the list end advances
 * pageNumber until the adapter holds totalcount items. Every path shares pageNumber, and a reply
 * is applied only if it matches the page that was current when it was sent.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.PayOrderInfo;

/**
 * 描述：订单列表
 */
public class PayOrderListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_bdate)
    TextView tvBdate;
    @BindView(R.id.tv_edate)
    TextView tvEdate;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    /**
     * Receives date-picker results and runs the delayed refresh; its pending work is cleared in
     * onDestroy.
     */
    private MyHandler mMyHandler;
    private PayOrderListAdapter adapter;
    /**
     * Opens this screen with the slide-in transition; no extras are passed.
     */
    public static void start(Activity activity) {
        Intent mIntent = new Intent(activity, PayOrderListActivity.class);
        activity.startActivity(mIntent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activtiy_payorderlist;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvSave.setVisibility(View.GONE);
        ToolBarManager.setToolBarCenterTitle(toolbar, "订单查询");
        // cguid is read from preferences under a key made of the stored user name followed by
        // "cguid", and it is sent with every list request.
        String phone = ToolFile.getString("sp_user_name");
        cguid = ToolFile.getString(phone + "cguid");
        // Default range: getdateOlderMonth2 for the begin label and getdate for the end label;
        // requests send whatever text these labels hold.
        String bdate = ToolDateTime.getInstance().getdateOlderMonth2();
        tvBdate.setText(bdate);
        String edate = ToolDateTime.getInstance().getdate();
        tvEdate.setText(edate);

        mMyHandler = new MyHandler();
        setListener();
        final ArrayList<PayOrderInfo> goodsinfos = new ArrayList<PayOrderInfo>();
        adapter = new PayOrderListAdapter(R.layout.item_payorder_list, goodsinfos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Registers this activity as the load-more listener for rl_list, so reaching the end of
        // the list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rl_list);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
        // The first request is made only after the adapter is attached, because onNext writes into
        // it.
        pageNumber = 1;
        initData(true);
    }

    /**
     * 描述：设置监听
     */
    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is shown, and the reload runs 30 ms later on mMyHandler, so
                // onDestroy's removeCallbacksAndMessages drops it if the screen closes first.
                sw_layout.setRefreshing(true);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber = 1;
                        initData(true);
                    }
                }, 30);

            }
        });
    }

    /**
     * 1-based page index sent to the server; refresh, load-more, the picker handler and the error
     * path in onNext all read and write it.
     */
    private int pageNumber = 1;
    private boolean isRefresh = true;

    private void initData(boolean show) {
        // page keeps the value at send time. If page 2 is sent and the user then pulls to refresh
        // (pageNumber becomes 1), the page 2 reply fails the check in onNext and leaves the list
        // untouched.
        final int page = pageNumber;
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiServiceWxpay()
                        .PayOrderList(pageNumber + "", "20", tvBdate.getText().toString(),tvEdate.getText().toString(), cguid)
                        .map(new HttpResultFuncAll<GlobalResponse<ArrayList<PayOrderInfo>>>()),
                new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse<ArrayList<PayOrderInfo>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<PayOrderInfo>> response) {
                        if (page != pageNumber) {
                            return;
                        }
                        if (response.code == 0) {
                            ArrayList<PayOrderInfo> newsList = response.data;
                            // Only a page 1 reply sets totalcount, which onLoadMoreRequested
                            // compares with the adapter size, and stops the refresh spinner.
                            if (page == 1) {
                                totalcount = response.totalcount;
                                sw_layout.setRefreshing(false);
                            }
                            // Page 1 data replaces the list and later pages are appended. A null
                            // or empty page empties the list when it is page 1, and for any page
                            // it tells the adapter that no more data follows.
                            if (newsList != null && newsList.size() != 0) {
                                if (page == 1) {
                                    adapter.setNewData(newsList);
                                } else {
                                    adapter.addData(newsList);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                if (page == 1) {
                                    ArrayList<PayOrderInfo> newsList1 = new ArrayList<PayOrderInfo>();
                                    adapter.setNewData(newsList1);
                                }
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // A non-zero code shows a dialog with the server message and code; the
                            // refresh is stopped, or the load-more is marked failed and the page stepped back.
                            if (page == 1) {
                                sw_layout.setRefreshing(false);
                            } else {
                                // For example, if page 3 fails, pageNumber returns to 2, so the
                                // next load-more asks for page 3 again.
                                pageNumber = page - 1;
                                adapter.loadMoreFail();
                            }
                            String mess = "https://api.weixin.qq.com/sns/pay/PayOrderList" + " 返回错误信息 ：" + response.message
                                    + "(" + response.code + ")";
                            ToolDialog.dialogShow(PayOrderListActivity.this, response.code, response.message, mess, 79831);
                        }
                    }
                }, PayOrderListActivity.this, true, "https://api.weixin.qq.com/sns/pay/PayOrderList"));
    }

    /**
     * Identifies the user in each order-list request; set in initView and nulled in onDestroy.
     */
    private String cguid;
    @OnClick({R.id.ll_back, R.id.tv_bdate,R.id.tv_edate})
    public void onViewClicked(View view) {
        // Each date label opens a picker that is given the label and mMyHandler, and the result
        // comes back with what 99 for the begin date or 100 for the end date.
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_bdate:
                TimePickerHelp.showDatePicker(PayOrderListActivity.this, tvBdate, mMyHandler, 99);
                break;
            case R.id.tv_edate:
                TimePickerHelp.showDatePicker(PayOrderListActivity.this, tvEdate, mMyHandler, 100);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // More is fetched only while the adapter holds fewer than totalcount items. With
        // totalcount 45 and 40 loaded, page 3 is requested; once 45 are loaded, load-more is
        // switched off.
        if (totalcount > adapter.getData().size()) {
            loadData();
        } else {
            adapter.setEnableLoadMore(false);
        }
    }

    private void loadData() {
        // The page is advanced before the request. If the server returns an error code it is stepped back.
        pageNumber = pageNumber + 1;
        initData(true);
    }
    @Override
    public void doBusiness() {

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending delayed refreshes and picker messages so none of them runs after the
        // activity is destroyed.
        if (null != mMyHandler) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
            mMyHandler = null;
        }
        if (null != adapter) {
            // Clears the adapter's data before the reference is dropped.
            adapter.setNewData(null);
            adapter = null;
        }
        cguid = null;
    }

    /**
     * Binds each order row: the product name, the formatted order time, the amount and a status
     * line.
     */
    private class PayOrderListAdapter extends BaseQuickAdapter<PayOrderInfo, BaseViewHolder> {

        public PayOrderListAdapter(int layoutResId, @Nullable List<PayOrderInfo> data) {
            super(layoutResId, data);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the item id, so an id follows the row slot and not the order
            // shown in it.
            return position;
        }
        @Override
        protected void convert(BaseViewHolder helper, PayOrderInfo item) {
            if (null == item || null == helper) {
                return;
            }
            View rl_item = helper.getView(R.id.rl_item);
            // Even layout positions get the tinted background and odd ones white, which stripes
            // the list.
            if (helper.getLayoutPosition() % 2 == 0) {
                rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
            } else {
                rl_item.setBackgroundColor(Color.WHITE);
            }
            // The amount is divided by 100.0, so a stored 1234 shows as 12.34. The status text is
            // the same fixed value on every row.
            helper.setText(R.id.tv_ordername, item.getPsname())//商品名
                    .setText(R.id.tv_time, ToolString.getInstance().geTime(item.getOrdertime()))//下单时间
                    .setText(R.id.tv_amount, "￥：" + (item.getAmount()/100.0))
                    .setText(R.id.tv_state, "状态：支付成功");
        }
    }
    /**
     * super.dispatchMessage runs first, so posted Runnables such as the refresh in setListener
     * still execute. Then what 99 sets the begin label and 100 the end label from the "popvalue"
     * string and reloads from page 1. A null popvalue changes nothing.
     */
    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            int what = msg.what;
            Bundle bundle = msg.getData();
            switch (what) {
                case 99:
                    if (null != bundle.getString("popvalue")) {
                        String bdate3 = bundle.getString("popvalue");
                        tvBdate.setText(bdate3);
                        pageNumber = 1;
                        initData(true);
                    }
                    break;
                case 100:
                    if (null != bundle.getString("popvalue")) {
                        String edate3 = bundle.getString("popvalue");
                        tvEdate.setText(edate3);
                        pageNumber = 1;
                        initData(true);
                    }
                    break;
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down finishes the activity, and the event is still passed on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
