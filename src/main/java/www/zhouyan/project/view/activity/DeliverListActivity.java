/*
 * Shows the delivery records of one order in a pull-to-refresh list and lets the user open a
 * record or start a new delivery. A fragment opens it through start with the order guid, the
 * order's total quantity and a check type. initView reads these and sets up the list with an empty
 * adapter; doBusiness, resume and pull-to-refresh all call initData, which fetches the records and
 * replaces the adapter data. The add button fetches order data, stores it and opens
 * DeliverOrderActivity. When that screen returns OK, the flag and oguid kept here are handed back
 * to the caller by back.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.DeliverListAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.DeliverList;
import www.zhouyan.project.view.modle.InventoryDate;

public class DeliverListActivity extends BaseActivity  implements DeliverListAdapter.IOnItemClickListener{

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;

    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;

    private DeliverListAdapter adapter;
    /**
     * The order guid sent with both the list request and the order request.
     */
    private String guid = "";
    /**
     * Value 4 hides the add button in both initView and initData.
     */
    private int checktype;
    /**
     * Compared against the summed quantities of the loaded records to decide whether the add
     * button shows.
     */
    private long totalquantity = 0;

    /**
     * The request code 10 result is delivered to the calling fragment, not to its activity.
     */
    public static void start(Fragment fragment, String guid,long totalquantity, int checktype) {
        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent();
        mIntent.putExtra("totalquantity",totalquantity);
        mIntent.putExtra("guid", guid);
        mIntent.putExtra("checktype", checktype);
        mIntent.setClass(activity, DeliverListActivity.class);

        // Applied right after starting so the custom slide animation replaces the default transition.
        fragment.startActivityForResult(mIntent, 10);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);

    }



    @Override
    public int bindLayout() {
        return R.layout.activity_deliverlist;
    }

    @Override
    public void initView(View view, final Bundle savedInstanceState) {

        ToolBarManager.setToolBarCenterTitle(this.toolbar, "发货记录");

        tvSave.setVisibility(View.GONE);

        checktype = getIntent().getIntExtra("checktype",0);

        // getStringExtra returns null when the extra is absent, so this can replace the empty
        // default with null.
        guid = getIntent().getStringExtra("guid");

        totalquantity = getIntent().getLongExtra("totalquantity",0);

        Log.e("-------",checktype+"========="+(checktype != 4));
        // Type 4 never shows the add-delivery button; initData keeps it hidden once the list
        // loads.
        tvRightBtn.setVisibility(checktype == 4?View.GONE:View.VISIBLE);

        // The list starts empty; initData fills it through setNewData once the response arrives.
        ArrayList<DeliverList> goodsinfos = new ArrayList<>();
        adapter = new DeliverListAdapter(R.layout.item_deliverlist, goodsinfos, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);


        setListener();
    }

    /**
     * A pull shows the spinner, then 30 ms later hides it and reloads. sw_layout is null-checked
     * because unbind sets it to null, and the delayed task can run after that.
     */
    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);//显示刷新
                //做刷新操作
                sw_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);//关闭刷新
                        }
                        initData(true);
                    }
                }, 30);//延时30毫秒
            }
        });
    }

    /**
     * Both the back area and the right button are wired to this method, so the branch is chosen by
     * the clicked view's id.
     */
    @OnClick({R.id.ll_back, R.id.tv_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                back();
                break;

            case R.id.tv_right_btn:
                // The stored user name is the prefix for the per-user keys read and written below:
                // orderhost, cguid and order.
                final String phone = ToolFile.getString("sp_user_name");
                ProgressSubscriber<GlobalResponse<GlobalResponse<InventoryDate>>> s =
                        new ProgressSubscriber<GlobalResponse<GlobalResponse<InventoryDate>>>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                            @Override
                            public void onNext(GlobalResponse<InventoryDate> response) {
                                if (response.code == 0) {
                                    // Set before the order screen opens, so back returns RESULT_OK
                                    // to the caller even if that screen never reports a result;
                                    // oguid is then whatever was last stored.
                                    isrefresh = true;
                                    InventoryDate inventoryDateback = response.data;

                                    // The fetched order data is kept as JSON under the user's
                                    // order key for the next screen to use.
                                    ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDateback));

                                    // The Activity variant of start uses request code 3, which is
                                    // the only code onActivityResult handles.
                                    DeliverOrderActivity.start(DeliverListActivity.this, 0, "");
                                } else {
                                    // The error text joins the request URL with the server's
                                    // message and code, e.g. a code of 5 with message "x" ends in
                                    // "x(5)".
                                    String mess = ToolFile.getString(phone + "orderhost") + "LSOrder/orderCguid 返回错误：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(DeliverListActivity.this, response.code, response.message, mess, 79831);
                                }
                            }
                        }, this, true, ToolFile.getString(phone + "orderhost") + "LSOrder/orderCguid");

                String cguid = ToolFile.getString(phone + "cguid");

                // The third argument is 1 when the URL literal contains "g1api", 2 when it
                // contains "g2api", and 3 otherwise. Neither substring occurs in this literal, so
                // 3 is sent.
                RetrofitManager.getInstance().toSubscribe(
                        RetrofitManager.getInstance().getApiServiceOrderInfo(ToolFile.getString(phone + "orderhost")).orderCguid(guid,false,"https://api.example/".indexOf("g1api") != -1 ?1:("https://api.example/".indexOf("g2api")!=-1 ?2:3),cguid)
                                .map(new HttpResultFuncAll<GlobalResponse<GlobalResponse<InventoryDate>>>())
                        , s);

                break;
        }
    }

    /**
     * First load of the list once the screen is set up.
     */
    @Override
    public void doBusiness() {
        initData(true);
    }

    /**
     * Reloads the list so records added on other screens show when this one is resumed.
     */
    @Override
    public void resume() {
        initData(true);
    }

    /**
     * Requests the records for guid from api2 and sums each record's totalquantity. For example,
     * with an order total of 100, records of 40 and 60 sum to 100 and the add button hides, while
     * 40 and 50 sum to 90 and it stays visible. The isShowLoadDialog argument is not read here.
     * sw_layout is given to the subscriber along with the request URL.
     */
    private void initData(boolean isShowLoadDialog) {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).deliverlist(guid,false)
                .map(new HttpResultFuncAll<GlobalResponse<ArrayList<DeliverList>>>())
                , new ProgressSubscriber<GlobalResponse<ArrayList<DeliverList>>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<DeliverList>>>() {
            @Override
            public void onNext(GlobalResponse<ArrayList<DeliverList>> response) {
                if (response.code == 0) {
                    ArrayList<DeliverList> data = response.data;
                    // A null list becomes empty, so the sum is 0 and the button hides when the
                    // order total is also 0.
                    data = data==null?new ArrayList<DeliverList>():data;
                    int size = data.size();
                    long allquantity = 0;
                    for (int i=0;i<size;i++){
                        allquantity += data.get(i).getTotalquantity();
                    }
                    // Hidden for type 4 or when delivered quantity exactly equals the order total;
                    // otherwise any surplus or shortfall keeps the button visible.
                    tvRightBtn.setVisibility(checktype == 4 || allquantity == totalquantity?View.GONE:View.VISIBLE);
                    adapter.setNewData(data);

                } else {
                    String mess = api2 + "order/deliverlist 返回错误信息 ："+ response.message +"("+ response.code +")";
                    ToolDialog.dialogShow(DeliverListActivity.this,response.code,response.message,mess,79831);
                }
            }
        }, this, true,sw_layout, api2 + "order/deliverlist"));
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
     * Opens the record's detail screen with its order id and this screen's check type.
     */
    @Override
    public void onItemClick(View v, DeliverList item) {
        DeliverDetailActivity.start(this,item.getOrderid(),checktype);
    }


    /**
     * Once true, back returns RESULT_OK with oguid instead of only closing.
     */
    boolean isrefresh = false;
    String oguid;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; request code 3 comes from DeliverOrderActivity
        // started by this activity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    isrefresh = true;
                    initData(true);
                    // The returned oguid is kept so back can pass it on to the caller.
                    oguid = data.getStringExtra("oguid");
                    break;
            }
        }
    }

    /**
     * With a result to return, the screen finishes without the slide-back animation; otherwise it
     * plays layout_pre_in and layout_pre_out.
     */
    private void back() {
        if (isrefresh) {
            Intent intent = new Intent();
            intent.putExtra("oguid", oguid);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
            overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
    }


    /**
     * The hardware back key goes through back so the result is set the same way as the on-screen
     * back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
