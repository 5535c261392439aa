/*
 * Shows one client's birthday entries in a swipeable list, loaded from the server with the client
 * guid passed in the intent. initView reads the guid, configures the toolbar, and sets up the
 * adapter and the RecyclerView. doBusiness makes the first request through initData.
 * Pull-to-refresh, a successful delete, and a request-code-1 result with RESULT_OK each call
 * initData again, which replaces all of the adapter's data. Each row wires its delete holder to
 * deleteitem and its body to BirthdayAddActivity. destroy empties the adapter and clears the guid.
 */
package www.zhouyan.project.view.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.BirthdaySave;
import www.zhouyan.project.widget.recycler.SwipeItemLayout;

public class BirthdayListActivity extends BaseActivity {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout swLayout;
    @BindView(R.id.tv_right_btn)
    ImageView tv_right_btn;


    /**
     * Created in initView with an empty list, and filled only by setNewData when a list request
     * succeeds.
     */
    private BirthdayListAdapter adapter;
    /**
     * Taken from the intent and sent with every list request. It is also passed to
     * BirthdayAddActivity from the toolbar button and from each row.
     */
    private String clientguid;


    /**
     * The guid is stored under "clientguid", the same key initView reads back; the transition is
     * applied on the host activity right after the fragment starts this one.
     */
    public static void start(Fragment context, String guid) {
        Activity activity = context.getActivity();
        Intent intent = new Intent(activity, BirthdayListActivity.class);
        intent.putExtra("clientguid", guid);
        context.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_birthday;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Empties the list before the reference is dropped, so the RecyclerView no longer shows
        // the old rows.
        if (adapter != null) {
            adapter.setNewData(null);
        }
        adapter = null;
        clientguid = null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        clientguid = getIntent().getStringExtra("clientguid");
        // The save text is hidden and the right image button is shown; a click on that button
        // opens BirthdayAddActivity with the guid only.
        tvSave.setVisibility(View.GONE);
        tv_right_btn.setVisibility(View.VISIBLE);
        tvCenter.setText("生日列表");
        setListener();
        // The list starts empty, and rows appear only after the first initData response arrives.
        ArrayList<BirthdaySave> goodsinfos = new ArrayList<>();
        adapter = new BirthdayListAdapter(R.layout.item_birthday, goodsinfos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rlList.setLayoutManager(linearLayoutManager);
        rlList.setHasFixedSize(true);
        // The SwipeItemLayout touch listener is attached so the rows, whose roots are
        // SwipeItemLayout views, respond to swipe gestures.
        rlList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        rlList.setNestedScrollingEnabled(false);
        rlList.setAdapter(adapter);

    }

    private void setListener() {
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned on, then after 30 ms it is stopped and the list reloads.
                // The null check matters because the unbinder sets swLayout to null if the
                // activity is torn down within that delay.
                swLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swLayout != null)
                            swLayout.setRefreshing(false);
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
     * Requests BirthdayList for clientguid from api2 and maps the response through
     * HttpResultFuncAll. ProgressSubscriber, given this activity, true and the endpoint URL, then
     * hands the result to onNext.
     */
    private void initData(boolean isShowLoadDialog) {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).BirthdayList(clientguid)
                .map(new HttpResultFuncAll<GlobalResponse<ArrayList<BirthdaySave>>>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<BirthdaySave>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<BirthdaySave>> result) {
                        // On code 0 the spinner stops and the adapter gets the new list. A null
                        // data field becomes an empty list, so the screen clears instead of
                        // keeping stale rows.
                        if (result.code == 0) {
                            swLayout.setRefreshing(false);
                            ArrayList<BirthdaySave> birthdaySaveArrayList = result.data;
                            if (birthdaySaveArrayList == null)
                                birthdaySaveArrayList = new ArrayList<>();
                            adapter.setNewData(birthdaySaveArrayList);
                        } else {
                            // The dialog text joins the endpoint URL, the server message and the
                            // code; for example, code 5 ends the text with "(5)".
                            String mess = api2 + "client/BirthdayList" + "返回错误信息 ：" + result.message +
                                    "(" + result.code + ")";
                            ToolDialog.dialogShow(BirthdayListActivity.this, result.code, result.message, mess, 79831);
                        }
                    }
                }, this, true, api2+"client/BirthdayList"));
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
     * The back view finishes the activity. The right button opens BirthdayAddActivity with only
     * the guid, unlike a row tap, which also passes the item.
     */
    @OnClick({R.id.ll_back, R.id.tv_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();

                break;

            case R.id.tv_right_btn:
                BirthdayAddActivity.start(this, clientguid);
                break;
        }
    }

    /**
     * Sends the row's id string to BirhtdayDelete. On code 0 the whole list is fetched again
     * instead of removing the row locally, so positions and the stripe colours are recomputed.
     */
    private void deleteitem(String idString) {

        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).BirhtdayDelete(idString)
                .map(new HttpResultFuncAll<GlobalResponse>()),
                new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse globalResponse) {
                        if (globalResponse.code == 0) {
                            initData(true);
                        } else {
                            String mess = api2 + "client/BirhtdayDelete " + "：" + globalResponse.message +
                                    "(" + globalResponse.code + ")";
                            ToolDialog.dialogShow(BirthdayListActivity.this, globalResponse.code, globalResponse.message, mess, 79831);
                        }
                    }

                }, this, true, api2+"client/BirhtdayDelete"));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with RESULT_OK reloads the list; any other result leaves it
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            initData(true);
        }
    }

    public class BirthdayListAdapter extends BaseQuickAdapter<BirthdaySave, BaseViewHolder> {
        public BirthdayListAdapter(int layoutResId, ArrayList<BirthdaySave> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final BirthdaySave item) {
            // The current layout position is stored on the item, and the stripe choice below reads
            // it back.
            item.setPosition(helper.getLayoutPosition());
            final TextView tv_name = (TextView) helper.itemView.findViewById(R.id.tv_name);
            final TextView tv_birthday = (TextView) helper.itemView.findViewById(R.id.tv_birthday);
            ViewGroup deleteHolder = (ViewGroup) helper.itemView.findViewById(R.id.holder);
            final SwipeItemLayout ll_root = (SwipeItemLayout) helper.itemView.findViewById(R.id.ll_root);
            RelativeLayout ll_root2= (RelativeLayout) helper.itemView.findViewById(R.id.ll_root2);

            final int id = item.getId();
            // The int id becomes a string, so 42 becomes "42", and the delete listener captures
            // it.
            final String idString=id+"";
             deleteHolder.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     deleteitem(idString);
                 }
             });
            // Even positions get the tinted colour and odd ones white, so rows 0, 1 and 2 are
            // tinted, white, tinted. Both branches set a colour, so a recycled row never keeps its
            // previous background.
            if (item.getPosition() % 2 == 0) {
                ll_root.setBackgroundColor(Color.parseColor("#E7F1F5"));
            } else {
                ll_root.setBackgroundColor(Color.WHITE);
            }
            ll_root2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The tapped item and the guid are both passed, so the add screen receives the
                   // existing entry.
                   BirthdayAddActivity.start(BirthdayListActivity.this, clientguid,item);
                }
            });
            tv_name.setText("客户："+item.getName());
            tv_birthday.setText("生日："+ToolString.getInstance().geTime3(item.getBirthday()));
        }
    }
}
