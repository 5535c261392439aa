/*
 * Shows a paged list of client birthdays that fall between two month-day bounds. initView sets up
 * the title, date labels, handler, swipe refresh and a load-more adapter, and doBusiness then
 * fetches page 1. Every fetch goes through initData, which reads the shared pageNumber, bdate and
 * edate fields, then replaces or appends adapter rows from the response. Swiping down, picking a
 * date or scrolling to the end changes those fields before calling it. The date pickers report
 * back through MyHandler with what 99 or 100, and the chosen month and day restart paging at page
 * 1.
 */
package www.zhouyan.project.view.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.BirthdayPersonList;
import www.zhouyan.project.widget.popmenu.CalendarPopView;

/**
 * 客户生日看板页面
 */
public class BirthdayPersonActivity extends BaseActivity {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private BirthdayPersonListAdapter adapter;
    /**
     * This 1-based page index is shared by refresh, load-more and the date handlers. initData
     * sends it, and rolls it back when a later page fails.
     */
    private int pageNumber = 1;
    private MyHandler mMyHandler;
    /**
     * The current year, taken from ToolDateTime's date string. It only gives the date pickers a
     * full date to open on and is never sent to the server.
     */
    private String year;
    private String bdate = "01-01";
    /**
     * The defaults give a range of "01-01" to "12-31", which matches the labels set in initView;
     * each date picker replaces one end.
     */
    private String edate = "12-31";
    @BindView(R.id.tv_bdate)
    TextView tvBdate;
    @BindView(R.id.tv_edate)
    TextView tvEdate;
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout swLayout;

    /**
     * Opens this screen from activity with the slide-in animation pair.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BirthdayPersonActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_birthdayperson;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "客户生日");
        tvSave.setVisibility(View.GONE);
        // The text before the first '-' is taken as the year, so this relies on getdate returning
        // a '-'-separated string that starts with it.
        String[] s = ToolDateTime.getInstance().getdate().split("-");
        year = s[0];
        tvBdate.setText("01月01日");
        tvEdate.setText("12月31日");
        mMyHandler = new MyHandler();
        setListener();
        List<BirthdayPersonList> list = new ArrayList<>();
        adapter = new BirthdayPersonListAdapter(R.layout.item_birthdayperson, list);
        // Fires when the list is scrolled to its end. With totalcount 90, 40 loaded rows fetch
        // page 2, 80 rows fetch page 3, and 90 rows turn load-more off.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (totalcount > adapter.getData().size()) {
                    pageNumber++;
                    initData(true);
                } else {
                    adapter.setEnableLoadMore(false);
                }
            }
        }, rlList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rlList.setLayoutManager(linearLayoutManager);
        rlList.setHasFixedSize(true);
        rlList.setNestedScrollingEnabled(false);
        rlList.setAdapter(adapter);
    }

    private void setListener() {
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {// 刷新监听。
            @Override
            public void onRefresh() {
                // The spinner shows briefly. After 30 ms the posted task hides it and reloads page
                // 1 on mMyHandler's thread.
                swLayout.setRefreshing(true);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swLayout != null) {
                            swLayout.setRefreshing(false);
                        }
                        // A refresh always restarts from page 1, which also makes any in-flight
                        // later-page response stale.
                        pageNumber = 1;
                        initData(true);
                    }
                }, 30);
            }
        });
    }

    @Override
    public void doBusiness() {
        initData(true);
    }

    /**
     * Requests page pageNumber with 40 rows per page for the month-day range bdate to edate, for
     * example "01-01" to "12-31"; the year is not sent.
     */
    private void initData(boolean isShowLoadDialog) {
        // Captures the page this request asks for, so onNext can compare it with pageNumber when
        // the response arrives.
        final int page = pageNumber;
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).BirthdayPerson("" + pageNumber, "40", bdate, edate).map(new HttpResultFuncAll<>()), new
                ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<BirthdayPersonList>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<BirthdayPersonList>> globalresponse) {
                        // Drops a response for a page that is no longer current, for example page
                        // 3 arriving after a refresh has reset pageNumber to 1.
                        if (page != pageNumber) {
                            return;
                        }
                        if (globalresponse.code == 0) {
                            ArrayList<BirthdayPersonList> newsList = globalresponse.data;
                            if (pageNumber == 1) {
                                // Only the first page's totalcount is kept; the load-more listener
                                // compares it with the adapter's row count.
                                totalcount = globalresponse.totalcount;
                            }
                            if (newsList != null && newsList.size() != 0) {
                                // Page 1 replaces all rows, so rows from an earlier date range
                                // vanish. Later pages append and close the load-more spinner.
                                if (pageNumber == 1) {
                                    swLayout.setRefreshing(false);
                                    adapter.setNewData(newsList);
                                } else {
                                    adapter.addData(newsList);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // An empty page 1 clears the list so old rows from a previous
                                // range do not remain. Any empty page then ends load-more.
                                if (pageNumber == 1) {
                                    ArrayList<BirthdayPersonList> list = new ArrayList<>();
                                    adapter.setNewData(list);
                                    swLayout.setRefreshing(false);
                                }
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // Undoes the increment made by load-more, so the next attempt asks for
                            // the same page. A failed page 1 leaves the current rows in place.
                            if (pageNumber > 1) {
                                pageNumber--;
                                adapter.loadMoreFail();
                            }
                            // mess adds the endpoint path to the server's message and code for the
                            // dialog.
                            String mess = api2 + "client/BirthdayList" + "返回错误信息 ：" + globalresponse.message + "(" + globalresponse.code + ")";
                            ToolDialog.dialogShow(BirthdayPersonActivity.this, globalresponse.code, globalresponse.message, mess, 79831);
                        }
                    }
                }, this, true, api2 + "client/BirthdayList"));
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

    /**
     * Fills each item_birthdayperson row from one BirthdayPersonList entry and skips null items.
     */
    public class BirthdayPersonListAdapter extends BaseQuickAdapter<BirthdayPersonList, BaseViewHolder> {
        public BirthdayPersonListAdapter(int layoutResId, @Nullable List<BirthdayPersonList> data) {
            super(layoutResId, data);
        }

        @Override
        public long getItemId(int position) {
            // Uses the adapter position as the item id.
            return position;
        }

        @Override
        protected void convert(BaseViewHolder helper, BirthdayPersonList item) {
            if (item != null && helper != null) {
                // Shows the birthday as formatted by geTime3, and the row's clientname and name
                // joined by " / ".
                helper.setText(R.id.tv_birthday, ToolString.getInstance().geTime3(item.getBirthday()));
                helper.setText(R.id.tv_name, item.getClientname() + " / " + item.getName());
            }
        }
    }

    /**
     * Handles the three views wired by the ViewBinder. Each picker opens on the current year plus
     * the stored month-day and reports back to mMyHandler with what 99 for the start or 100 for
     * the end.
     */
    @OnClick({R.id.ll_back, R.id.tv_bdate, R.id.tv_edate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_bdate:
                // With bdate "01-01" this asks getLocalDate for year + "-01-01", so the picker
                // opens on that day of the current year.
                LocalDate locDate1 = ToolString.getInstance().getLocalDate(year+"-"+ bdate);
                CalendarPopView ppView1 = new CalendarPopView(this, mMyHandler, 99, locDate1);
                ppView1.showAtLocation(tvBdate, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_edate:
                LocalDate locDate2 = ToolString.getInstance().getLocalDate(year+"-"+ edate);
                CalendarPopView ppView2 = new CalendarPopView(this, mMyHandler, 100, locDate2);
                ppView2.showAtLocation(tvEdate, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * Receives both the picker results and the delayed refresh task posted in setListener.
     */
    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {// 99: start date picked; 100: end date picked
            // super runs any posted Runnable, such as the refresh task, before the switch. Such
            // messages carry neither 99 nor 100, so they fall through.
            super.dispatchMessage(msg);
            int type = msg.what;
            Bundle mBundle = msg.getData();
            switch (type) {
                case 99:
                    if (mBundle.getString("popvalue") != null) {
                        // popvalue is split on '-' and parts 1 and 2 are read as month and day. A
                        // value ending "-03-15" sets the label to "03月15日" and bdate to "03-15".
                        String[] strings = mBundle.getString("popvalue").split("-");
                        tvBdate.setText(strings[1]+"月"+strings[2]+"日");
                        // Changing a bound restarts paging, so the response to page 1 replaces the
                        // whole list.
                        pageNumber = 1;
                        bdate = strings[1]+"-"+strings[2];
                        initData(true);
                    }
                    break;
                case 100:
                    if (mBundle.getString("popvalue") != null) {
                        // Same parsing as case 99, but for the upper bound: a value ending
                        // "-12-31" sets edate to "12-31" before page 1 is reloaded.
                        String[] strings = mBundle.getString("popvalue").split("-");
                        tvEdate.setText(strings[1]+"月"+strings[2]+"日");
                        pageNumber = 1;
                        edate = strings[1]+"-"+strings[2];
                        initData(true);
                    }
                    break;
            }
        }
    }
}
