/*
 * Shows a paged list of statement records for one client, queried with the StatementList filter
 * passed in the launching intent. initView reads that filter, fixes the page size at 20 and builds
 * the adapter and list; doBusiness then requests page 1. Later pages load as the list scrolls,
 * until the number of rows shown reaches the server's total. Pull-to-refresh, picking a new begin
 * or end date, and an OK result for request code 1 each reset pageNumber to 1 and reload. Tapping
 * a row opens the detail screen for that record, and MyHandler receives the picked dates back from
 * the date picker.
 */
package www.zhouyan.project.view.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolPermisstionsUtils;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.StatementList;
import www.zhouyan.project.view.modle.StatementListBack;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

public class StatementListActivity  extends BaseActivity {

    /**
     * Intent extra key under which start stores the StatementList filter that initView reads back.
     */
    public final static String EXTRA_NAME = "StatementList";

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
    @BindView(R.id.tv_bdate)
    TextView tv_bdate;
    @BindView(R.id.tv_edate)
    TextView tv_edate;

    private StatementListAdapter adapter;
    private StatementList statementList;
    private BaseActivity activity;
    /**
     * 1-based index of the page most recently requested; initdata sends it, and each reply is
     * compared with it to discard stale responses.
     */
    private int pageNumber = 1;
    private MyHandler mMyHandler;
    /**
     * Whether the user holds the product_costprice permission; the adapter passes it to ToolString
     * when formatting every amount.
     */
    boolean product_costprice;


    /**
     * Opens the list with the given filter, which travels as a Serializable extra; the slide
     * transition is applied right after startActivity.
     */
    public static void start(Activity activity, StatementList statementList) {
        Intent intent = new Intent(activity, StatementListActivity.class);
        intent.putExtra(EXTRA_NAME, statementList);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_statementlist;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }


    /**
     * Pending date-picker messages are dropped before the handler is nulled, so a late message
     * cannot update views of a destroyed screen; the adapter's data is then emptied.
     */
    public void destroy() {
        super.destroy();
        if (null != mMyHandler) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }

        if (null != adapter) {
            adapter.setNewData(null);
        }
        adapter = null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        activity = this;

        tvSave.setVisibility(View.GONE);
        ToolPermisstionsUtils permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();
        if (permisstionsUtils == null) permisstionsUtils = ToolPermisstionsUtils.getInstance();
        product_costprice =permisstionsUtils.getPermissions("product_costprice");
        // The launching intent must carry this extra; without it the next line throws.
        statementList = (StatementList) getIntent().getSerializableExtra(EXTRA_NAME);
        // Fixed page size: with 20 rows per page, a totalcount of 45 is loaded as pages 1, 2 and
        // 3.
        statementList.setPagesize(20);
        setListener();
        tvCenter.setText(statementList.getClientname() +" 核销列表" );
        mMyHandler = new MyHandler();
        tv_edate.setText(statementList.getEdate());
        tv_bdate.setText(statementList.getBdate());
        ArrayList<StatementListBack> goodsinfos = new ArrayList<>();
        // The adapter constructor reads statementList's client type, so statementList has to be
        // assigned before this line.
        adapter = new StatementListAdapter(R.layout.item_client_statement, goodsinfos);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // totalcount is set from page 1's reply. For example, with totalcount 45 and 40
                // rows shown, page 3 is requested; once all 45 rows are shown, load-more is
                // switched off.
                if (totalcount > adapter.getData().size()) {
                    pageNumber++;
                    initdata();
                } else {
                    adapter.setEnableLoadMore(false);
                }
            }
        }, lvList);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        lvList.setLayoutManager(linearLayoutManager);
        lvList.setHasFixedSize(true);
        lvList.setNestedScrollingEnabled(false);
        lvList.setAdapter(adapter);

    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned on at once, and 30 ms later it is stopped and page 1 is
                // requested. The null check covers the field having been cleared by unbinding
                // before the runnable runs.
                sw_layout.setRefreshing(true);
                sw_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (sw_layout != null) sw_layout.setRefreshing(false);
                        pageNumber = 1;
                        initdata();
                    }
                }, 30);
            }
        });
    }

    @Override
    public void doBusiness() {
        initdata();

    }

    private void initdata() {
        // Captures the page this request is for, so onNext can compare it with pageNumber when the
        // reply arrives.
        final int page = pageNumber;

        statementList.setPageindex(pageNumber);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                        .getApiService(this.api2).StatementList(statementList)
                        .map(new HttpResultFuncAll<GlobalResponse<ArrayList<StatementListBack>>>())
                ,
                new ProgressSubscriber<GlobalResponse<ArrayList<StatementListBack>>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<StatementListBack>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<StatementListBack>> result) {
                        // Replies for a page other than the current one are dropped. If page 2 is
                        // in flight when a refresh resets pageNumber to 1, the page-2 reply is
                        // ignored and is not appended to the fresh list.
                        if (page != pageNumber) {
                            return;
                        }
                        if (result.code == 0) {
                            List<StatementListBack> newsList = result.data;
                            if (null == newsList) newsList = new ArrayList<>();
                            // Only page 1 updates totalcount, which the load-more listener
                            // compares with the number of rows already shown.
                            if (pageNumber == 1) totalcount = result.totalcount;

                            if (null != newsList && newsList.size() != 0) {
                                // Page 1 replaces the whole list and stops the refresh spinner;
                                // later pages append and mark the load-more request as finished.
                                if (pageNumber == 1) {
                                    sw_layout.setRefreshing(false);
                                    adapter.setNewData(newsList);
                                } else {
                                    adapter.addData(newsList);
                                    adapter.loadMoreComplete();
                                }

                            } else { //没有获取到更多数据
                                // An empty first page clears rows left from an earlier query; for
                                // any page, an empty reply ends load-more.
                                if (pageNumber == 1) {
                                    List<StatementListBack> newsList1 = new ArrayList<>();
                                    adapter.setNewData(newsList1);
                                    sw_layout.setRefreshing(false);
                                }
                                adapter.loadMoreEnd();

                            }
                        } else { //错误代码判断
                            // When a page N greater than 1 fails, pageNumber steps back so the
                            // next load-more asks for the same page. Failing page 3 leaves
                            // pageNumber at 2, and the retry increments it to 3 again.
                            if (pageNumber > 1) {
                                pageNumber--;
                                adapter.loadMoreFail();
                            }

                            // Builds a detailed message naming the endpoint, server message and
                            // code, handed to ToolDialog together with the short message.
                            String mess = api2 + "client/StatementList 返回错误：" + result.message + "(" + result.code + ")";
                            ToolDialog.dialogShow(activity, result.code, result.message, mess, 0x137d7);
                        }
                    }
                }, activity, true, api2 + "client/StatementList"));
    }


    @OnClick({R.id.ll_back, R.id.tv_bdate,  R.id.tv_edate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_bdate:
                // The request codes 0x63 and 0x64 tell MyHandler which date field the picked value
                // belongs to.
                TimePickerHelp.showDatePicker(activity, tv_bdate, mMyHandler, 0x63);
                break;
            case R.id.tv_edate:
                TimePickerHelp.showDatePicker(activity, tv_edate, mMyHandler, 0x64);
                break;


        }
    }

    public class StatementListAdapter extends BaseQuickAdapter<StatementListBack, BaseViewHolder> {
        /**
         * Client type copied from the filter; 2 selects the alternate wording for count and amount
         * labels, and any other value selects the default wording.
         */
        int id = 1;

        public StatementListAdapter(int layoutResId, @Nullable List<StatementListBack> data) {
            super(layoutResId, data);
            this.id = statementList.getClienttype();
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        protected void convert(BaseViewHolder helper, final StatementListBack item) {
            if (null == item || helper == null) return;
            // Stores the layout position on the item, and the row shading below is chosen from it:
            // position 0 gets the tinted background and position 1 gets white.
            item.setPosition(helper.getLayoutPosition());
            View ll_root = helper.getView(R.id.ll_root);
            TextView tv_remark = helper.itemView.findViewById(R.id.tv_remark);
            String remark = item.getRemark();

            // Hides the remark line when the remark is null or only whitespace.
            if (null == remark || remark.trim().equals("")) {
                tv_remark.setVisibility(View.GONE);
            } else {
                tv_remark.setVisibility(View.VISIBLE);
                tv_remark.setText("备注：" + remark);
            }
            ImageView tv_over = helper.itemView.findViewById(R.id.tv_over);
           boolean isover=item.isIsover();
           tv_over.setVisibility(isover? View.VISIBLE:View.GONE);
            if (item.getPosition() % 2 == 0) {
                ll_root.setBackgroundColor(Color.parseColor("#E7F1F5"));
            } else {
                ll_root.setBackgroundColor(Color.WHITE);
            }
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(item);
                }
            });
            helper.setText(R.id.tv_orderno, item.getOrderno());
            // Each amount is divided by 1000.0 before display, so a balanceamount of 12500 becomes
            // 12.5. ToolString then formats it using the client type and permission flag, and the
            // result is wrapped in an HTML font color.
            helper.setText(R.id.tv_balance, Html.fromHtml("期末余额： <font color=#ff734a>" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(id,product_costprice,item.getBalanceamount() / 1000.0).toString(), 3) + "</font>"));
            helper.setText(R.id.tv_initcount, "期初单数：" + item.getInitcount());
            helper.setText(R.id.tv_initamount, Html.fromHtml("期初金额： <font color=#ff734a>" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(id,product_costprice,item.getInitamount() / 1000.0).toString(), 3) + "</font>"));
            helper.setText(R.id.tv_ordercount, (id == 2 ? "采购单数: " : "销售单数: ") + item.getOrdercount());
            helper.setText(R.id.tv_orderamount, Html.fromHtml((id == 2 ? "采购金额: " : "销售金额: ")+"<font color=#ff734a>" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(id,product_costprice,item.getOrderamount() / 1000.0).toString(), 3)+ "</font>"));
            helper.setText(R.id.tv_paycount, (id == 2 ? "打款单数: " : "回款单数: ") + item.getPaycount());
            helper.setText(R.id.tv_payamount, Html.fromHtml((id == 2 ? "打款金额: " : "回款金额: ")+"<font color=#ff734a>" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(id,product_costprice,item.getPayamount() / 1000.0).toString(), 3)+ "</font>"));
            helper.setText(R.id.tv_time, ToolString.getInstance().geTime(item.getStime()));


        }


    }

    @Override
    public void resume() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-key press finishes the activity, and the event is still passed on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Receives the values TimePickerHelp posts for the two date fields; it is bound to the looper
     * of the thread that creates it in initView.
     */
    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            // Default dispatch runs first, and then the picked value is applied.
            super.dispatchMessage(msg);
            int what = msg.what;
            Bundle bundle = msg.getData();

            switch (what) {
                case 0x63:
                    // A message without a popvalue string is ignored. Otherwise the picked date
                    // updates both the label and the filter, pageNumber returns to 1, and page 1
                    // is reloaded.
                    if (null != bundle.getString("popvalue")) {
                        String bdate = bundle.getString("popvalue");
                        tv_bdate.setText(bdate);
                        pageNumber = 1;
                        statementList.setBdate(bdate);
                        initdata();
                    }
                    break;
                case 0x64:
                    if (null != bundle.getString("popvalue")) {
                        String edate = bundle.getString("popvalue");
                        tv_edate.setText(edate);
                        pageNumber = 1;
                        statementList.setEdate(edate);
                        initdata();
                    }
                    break;

            }

        }

    }

    /**
     * Builds a fresh filter for the detail screen from this row's guid and order number plus the
     * client name, type and guid of the current filter.
     */
    private void click(StatementListBack item) {
        StatementList statementListDetal=new StatementList();
        statementListDetal.setGuid(item.getGuid());
        statementListDetal.setClientname(statementList.getClientname());
        statementListDetal.setClienttype(statementList.getClienttype());
        statementListDetal.setClientguid(statementList.getClientguid());
        statementListDetal.setOrderno(item.getOrderno());

        StatementDetailActivity.start(this,statementListDetal);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 returning RESULT_OK triggers a reload from page 1, so changes made
        // on the called screen show up.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                pageNumber=1;
                initdata();
            }
        }
    }

}
