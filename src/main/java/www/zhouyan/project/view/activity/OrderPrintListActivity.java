/*
 * Shows the print history of one order. start passes an order id as the "oguid" extra, initView
 * reads it and sets up an empty list, and doBusiness calls initdata, which requests the records
 * from the server and replaces the adapter's data. Pulling down the SwipeRefreshLayout runs the
 * same request again after a short delay posted on handler. Each row shows who printed, their
 * mobile number and the formatted print time, with backgrounds alternating by position. destroy
 * removes pending handler callbacks before the base class tears down.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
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
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.PrintOrder;

public class OrderPrintListActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Order id read from the launching intent in initView and sent with each initdata request.
     */
    String oguid;

    private OrderPrintListAdapter adapter;

    public static void start(Fragment fragment, String oguid) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, OrderPrintListActivity.class);
        intent.putExtra("oguid", oguid);
        fragment.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_stay_recycler;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "打印记录");
        // This screen has no save action, so the toolbar's save view is hidden.
        tvSave.setVisibility(View.GONE);

        oguid = getIntent().getStringExtra("oguid");

        setListener();

        ArrayList<PrintOrder> arrayList = new ArrayList<>();
        // The adapter starts with an empty list, and initdata later swaps in the server result
        // with setNewData.
        adapter = new OrderPrintListAdapter(R.layout.item_printorder, arrayList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
    }

    @Override
    public void doBusiness() {
        initdata();
    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    /**
     * Used only to delay the reload after a pull-down; destroy clears its queue and then nulls it.
     */
    private Handler handler = new Handler();

    @Override public void destroy() {
        if (handler != null) {
            // Passing null removes every pending callback and message, so a delayed reload queued
            // by a pull-down cannot run after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        super.destroy();
    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is shown as soon as the pull starts, and the posted runnable hides
                // it 30 ms later before starting the reload.
                sw_layout.setRefreshing(true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The check skips the spinner call if the view field has been cleared by
                        // unbinding before the delayed runnable runs.
                        if (sw_layout != null)
                            sw_layout.setRefreshing(false);
                        initdata();
                    }
                }, 30);
            }
        });
    }

    private void initdata() {
        // The response is mapped by HttpResultFuncAll and delivered to onNext through a
        // ProgressSubscriber tied to this activity, which also receives the endpoint path string.
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2)
                        .orderprintlist(oguid)
                        .map(new HttpResultFuncAll<ArrayList<PrintOrder>>()),
                new ProgressSubscriber<GlobalResponse<ArrayList<PrintOrder>>>(
                        new SubscriberOnNextListener<GlobalResponse<ArrayList<PrintOrder>>>() {
                            @Override
                            public void onNext(GlobalResponse<ArrayList<PrintOrder>> resultEntryGlobalResponse) {
                                // Code 0 counts as success. Any other code shows a dialog with the
                                // server message, the code and the endpoint text and leaves the
                                // list alone, so the previous rows stay on screen.
                                if (resultEntryGlobalResponse.code == 0) {
                                    ArrayList<PrintOrder> data = resultEntryGlobalResponse.data;
                                    // A null payload becomes an empty list, so a successful reply
                                    // with no data clears the rows instead of passing null to
                                    // setNewData.
                                    if (data == null)
                                        data = new ArrayList<>();
                                    adapter.setNewData(data);
                                } else {
                                    String mess = api2 + "order/orderprintlist 返回错误：" + resultEntryGlobalResponse.message + "(" + resultEntryGlobalResponse.code + ")";
                                    ToolDialog.dialogShow(OrderPrintListActivity.this, resultEntryGlobalResponse.code, resultEntryGlobalResponse.message, mess, 79831);
                                }
                            }
                        }, this, true, api2 + "/order/orderprintlist"));

    }


    /**
     * Reached through the binder's debounced click listener on ll_back, and it only closes the
     * screen.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    private class OrderPrintListAdapter extends BaseQuickAdapter<PrintOrder, BaseViewHolder> {

        public OrderPrintListAdapter(int layoutResId, @Nullable List<PrintOrder> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PrintOrder item) {
            // A null item or holder leaves the row view as it was.
            if (item != null && helper != null) {
                // The layout position is stored on the item and read back for the stripe choice.
                // For example, rows 0 and 2 get the #E7F1F5 background and rows 1 and 3 get white.
                item.setPos(helper.getLayoutPosition());
                // The text joins the name, the mobile number in parentheses and the print time
                // formatted by ToolString.geTime, then a fixed trailing phrase.
                helper.setText(R.id.tv_print_name, item.getName() + " (" + item.getMobile() + ") 于 " + ToolString.getInstance().geTime(item.getPrinttime()) + " 进行了打印操作 ");

                View rl_item = helper.getView(R.id.rl_item);
                if (item.getPos() % 2 == 0) {
                    rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
                } else {
                    rl_item.setBackgroundColor(Color.WHITE);
                }
            }
        }
    }
}
