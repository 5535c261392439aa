/*
 * Shows a paged list of customer and supplier balances for the guid passed in the start intent,
 * requesting 20 rows per call through RetrofitManager. initView reads the guid and wires
 * swipe-to-refresh, load-more and row clicks. doBusiness and refresh load page 1, and load-more
 * loads the next page while totalcount exceeds the rows held. All of these paths share pageNumber.
 * initData requests the current page, and show either replaces the list for page 1 or appends
 * later pages. Tapping a row opens FeeForCustomerActivity with that row's client type, guid, name
 * and balance.
 */
package www.zhouyan.project.view.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.FeeForCustomerActivity;
import www.zhouyan.project.view.modle.ShopBalance;

/**
 * 客户、供应商余额
 */
public class ShopBalanceActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout swLayoutInventorySearch;

    /**
     * The 1-based page last requested. It is reset to 1 on refresh, incremented by load-more, and
     * stepped back when a later page fails.
     */
    private int pageNumber = 1;
    boolean isRefresh = false;
    private Adapter adapter;
    private String guid;

    /**
     * The guid travels as the "guid" extra and is read back in initView. If the caller passes
     * null, that null is what gets sent in the request.
     */
    public static void start(Activity context, String guid) {
        Intent intent = new Intent();
        intent.setClass(context, ShopBalanceActivity.class);
        intent.putExtra("guid", guid);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_shopbalance;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvCenter.setText("余额列表");
        tvSave.setVisibility(View.GONE);
        guid = getIntent().getStringExtra("guid");
        adapter();
    }

    private void adapter() {
        swLayoutInventorySearch.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner shows briefly, and after 30 ms it is hidden and page 1 reloads. The
                // null check covers the unbinder having cleared the field before the delayed
                // runnable runs.
                swLayoutInventorySearch.setRefreshing(true);
                swLayoutInventorySearch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swLayoutInventorySearch != null) {
                            swLayoutInventorySearch.setRefreshing(false);
                        }
                        pageNumber = 1;
                        initData();
                    }
                }, 30);
            }
        });
        List<ShopBalance> orderLists = new ArrayList<>();
        adapter = new Adapter(R.layout.item_shopbalance, orderLists);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                // totalcount comes from the page-1 response. For example, with totalcount 45 and
                // 40 rows loaded, page 3 is requested. Once 45 rows are held, load-more is
                // switched off instead.
                if (totalcount > adapter.getData().size()) {
                    pageNumber++;
                    initData();
                } else {
                    adapter.setEnableLoadMore(false);
                }
            }
        }, rlList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopBalance> shopBalances = adapter.getData();
                // The position is checked against the data size so that a click index beyond the
                // loaded rows opens nothing.
                if (position < shopBalances.size()) {
                    ShopBalance shopBalance = shopBalances.get(position);
                    FeeForCustomerActivity.start(ShopBalanceActivity.this, shopBalance.getClienttype()
                            ,shopBalance.getClientguid(),shopBalance.getName(),shopBalance.getBalance());
                }
            }
        });
        rlList.setLayoutManager(linearLayoutManager);
        rlList.setHasFixedSize(true);
        rlList.setNestedScrollingEnabled(false);
        rlList.setAdapter(adapter);
    }

    @Override
    public void doBusiness() {
        pageNumber = 1;
        initData();
    }


    private void initData() {
        // The page is captured at request time so onNext can drop stale responses. For example, if
        // page 3 is pending when a refresh resets pageNumber to 1, the page-3 result fails the
        // check and is ignored.
        final int page = pageNumber;
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2)
                        .shopbalance(guid,pageNumber,20)
                        .map(new HttpResultFuncAll<ArrayList<ShopBalance>>()),
                new ProgressSubscriber<GlobalResponse<ArrayList<ShopBalance>>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<ShopBalance>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<ShopBalance>> response) {
                        if (page != pageNumber) {
                            return;
                        }
                        // Code 0 is treated as success. Any other code shows an error dialog built
                        // from the endpoint, message and code.
                        if (response.code == 0) {
                            show(response);
                        } else {
                            // Rolling pageNumber back lets the next load-more retry the same page.
                            // A page-1 failure only shows the dialog.
                            if (pageNumber > 1) {
                                pageNumber--;
                                adapter.loadMoreFail();
                            }
                            String mess = api2 + "client/shopbalance" + "返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(ShopBalanceActivity.this, response.code, response.message, mess, 79831);
                        }
                    }
                }, this, true, api2 + "client/shopbalance"));
    }

    private void show(GlobalResponse<ArrayList<ShopBalance>> response) {
        // totalcount is taken only from the first page, so later pages cannot change the load-more
        // limit.
        if (pageNumber == 1) {
            totalcount = response.totalcount;
        }

        List<ShopBalance> newsList = response.data;
        // A null or empty page ends loading. On page 1 it also clears the list, so an old result
        // does not stay on screen after a refresh.
        if (newsList == null || newsList.size() == 0) {
            if (pageNumber == 1) {
                newsList = new ArrayList<>();
                swLayoutInventorySearch.setRefreshing(false);
                adapter.setNewData(newsList);
            }
            adapter.loadMoreEnd();
        } else {
            if (pageNumber == 1) {

                swLayoutInventorySearch.setRefreshing(false);
                // Page 1 replaces all rows, which discards any pages appended before a refresh.
                adapter.setNewData(newsList);
            } else {
                // Later pages are appended, and the load-more footer is reset so another page can
                // be requested.
                adapter.addData(newsList);
                adapter.loadMoreComplete();
            }
        }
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

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes on key-down only; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private class Adapter extends BaseQuickAdapter<ShopBalance, BaseViewHolder> {

        public Adapter(int layoutResId, @Nullable List<ShopBalance> data) {
            super(layoutResId, data);
        }

        @Override
        public long getItemId(int position) {
            // Item ids equal adapter positions, so an id names a slot rather than a particular
            // balance.
            return position;
        }

        @Override
        protected void convert(BaseViewHolder helper, final ShopBalance item) {
            // Null rows or holders are skipped and leave the row's views unchanged.
            if (item == null || helper == null) {
                return;
            }
            TextView tv_clientname = helper.getView(R.id.tv_name);
            // Client type 1 is labelled as a customer, and every other value as a supplier.
            String name = (item.getClienttype()==1)?"客户：":"供应商：";
            name+=item.getName();
            tv_clientname.setText(name);

            TextView tv_balance = helper.getView(R.id.tv_balance);
            long balance = item.getBalance();
            // The balance is a long scaled by 1000, divided as a double before formatting. For
            // example, 12345 becomes 12.345.
            String ss = "余额：" + ToolString.getInstance().formatString((double)(balance)/1000);
            tv_balance.setText(ss);
        }
    }

}
