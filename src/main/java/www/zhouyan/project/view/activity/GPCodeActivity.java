/*
 * Shows a server-loaded list of GBList entries and lets the user add, edit, mark as default or
 * delete them. initView sets up the toolbar and an adapter that starts empty. doBusiness and
 * pull-to-refresh both call initData, which fetches the list and replaces the adapter's data. The
 * add button and row taps open GPCodeAddActivity with request code 1, and onActivityResult reloads
 * the list when that screen returns OK. check and delete each send one request, then reload the
 * whole list on a zero response code or show an error dialog otherwise.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.modle.GBList;
import www.zhouyan.project.widget.recycler.SwipeItemLayout;

/**
 * Describe:
 * 国标码列表
 **/
public class GPCodeActivity extends BaseActivity {
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_list)
    RecyclerView lv_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    private Adapter adapter;

    /**
     * This launches with a plain startActivity from the fragment, so no result comes back to the
     * caller; the transition is applied on the fragment's host activity.
     */
    public static void start(Fragment fragment) {
        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent();
        mIntent.setClass(activity, GPCodeActivity.class);
        fragment.startActivity(mIntent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_gpcode;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "国标码列表");
        tvSave.setVisibility(View.GONE);
        tvRightBtn.setVisibility(View.VISIBLE);
        setListener();
        // Rows appear only after initData delivers the server list into this adapter.
        ArrayList<GBList> goodsinfos = new ArrayList<>();
        adapter = new Adapter(R.layout.item_gpcode, goodsinfos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        lv_list.setLayoutManager(linearLayoutManager);
        lv_list.setHasFixedSize(true);
        lv_list.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        lv_list.setNestedScrollingEnabled(false);
        lv_list.setAdapter(adapter);
    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is shown, then hidden 30 ms later just before the reload starts; the
                // null check covers a delayed run after unbinding has cleared sw_layout.
                sw_layout.setRefreshing(true);
                sw_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) sw_layout.setRefreshing(false);
                        initData(true);
                    }
                }, 30);
            }
        });
    }

    /**
     * Fetches the full list and replaces the adapter's contents with it, so every reload redraws
     * all rows from fresh server objects.
     */
    private void initData(boolean is) {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance()
                        .getApiService(api2).GBList()
                        .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<GBList>>>() {
                     @Override
                     public void onNext(GlobalResponse<ArrayList<GBList>> response) {
                         ArrayList<GBList> data = response.data;
                         // Null data becomes an empty list, so the list is cleared instead of
                         // keeping stale rows.
                         if (data == null) data = new ArrayList<>();
                         adapter.setNewData(data);
                     }
                 }, this, true, api2 + "Product/GBList")
        );
    }

    @Override
    public void doBusiness() {
        initData(true);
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
    public void onViewBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_right_btn)
    public void onViewClicked() {
        // A new empty GBList is sent as the entry to edit; request code 1 matches the reload
        // branch in onActivityResult.
        GBList gbList = new GBList();
        GPCodeAddActivity.start(this, gbList, 1);
    }

    private void check(GBList gbList) {
        // The flag is set on the row's own object before the request and cleared again if the
        // server returns an error code.
        gbList.setIsdefault(true);
        // On success the list is reloaded from the server instead of the edited object being
        // redrawn in place.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).GBSave(gbList).map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Integer>>() {
                    @Override
                    public void onNext(GlobalResponse<Integer> response) {
                        if (response.code == 0) {
                            initData(true);
                        } else {
                            gbList.setIsdefault(false);
                            // The error text ends with the message and the code in parentheses,
                            // e.g. message "fail" with code 3 gives "...fail(3)".
                            String mess = api2 + "Product/GBSave 返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(GPCodeActivity.this, response.code, response.message, mess, 79831);
                        }
                    }
                }, this, true, api2 + "Product/GBSave"));
    }

    private void delete(GBList gbList) {
        // The row id is sent as a string. Code 0 reloads the list, and any other code shows the
        // same kind of error dialog as check.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).GBDelete(gbList.getId() + "").map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code == 0) {
                            initData(true);
                        } else {
                            String mess = api2 + "Product/GBDelete 返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(GPCodeActivity.this, response.code, response.message, mess, 79831);
                        }
                    }
                }, this, true, api2 + "Product/GBDelete"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent does not trigger a reload.
        if (data != null && resultCode == RESULT_OK) {
            // Only request code 1 is handled, the code that both the add button and row taps use
            // to open GPCodeAddActivity.
            switch (requestCode) {
                case 1:
                    //添加或编辑之后 直接刷新列表
                    initData(true);
                    break;
                default:
            }
        }
    }

    /**
     * 国标码列表adapter
     */
    public class Adapter extends BaseQuickAdapter<GBList, BaseViewHolder> {
        public Adapter(int layoutResId, ArrayList<GBList> data) {
            super(layoutResId, data);
        }

        /**
         * Binds one row. It shows the code text and the default checkmark, stores the item as the
         * tag of the three clickable views so each listener reads the row's item from the clicked
         * view, and gives alternate rows different colours.
         */
        @Override
        protected void convert(BaseViewHolder helper, GBList item) {
            // The layout position is stored on the item and used below to pick the stripe colour.
            item.setPosition(helper.getLayoutPosition());
            TextView tv_precode = helper.itemView.findViewById(R.id.tv_precode);
            ViewGroup deleteHolder = helper.itemView.findViewById(R.id.holder);
            SwipeItemLayout ll_root = helper.itemView.findViewById(R.id.ll_root);
            LinearLayout ll_root2 = helper.itemView.findViewById(R.id.ll_root2);
            ImageView iv_check = helper.itemView.findViewById(R.id.iv_check);
            iv_check.setImageResource(item.isIsdefault() ? R.drawable.icon_checked : R.drawable.icon_check_notyet);
            tv_precode.setText(item.getPrecode());
            ll_root2.setTag(item);
            iv_check.setTag(item);
            deleteHolder.setTag(item);
            ll_root2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GBList gbList = (GBList) v.getTag();
                    GPCodeAddActivity.start(GPCodeActivity.this, gbList, 1);
                }
            });
            iv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GBList gbList = (GBList) v.getTag();
                    // Tapping a row that is already the default does nothing; only an unchecked
                    // row triggers a save.
                    if (!gbList.isIsdefault()) {
                        check(gbList);
                    }
                }
            });
            deleteHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GBList gbList = (GBList) v.getTag();
                    delete(gbList);
                }
            });
            // Even positions get the tinted colour and odd ones white, e.g. positions 0 and 2
            // tinted and 1 white.
            if (item.getPosition() % 2 == 0)
                ll_root.setBackgroundColor(Color.parseColor("#E7F1F5"));
            else
                ll_root.setBackgroundColor(Color.WHITE);
        }
    }
}
