/*
 * Shows the products that belong to one document and opens a product's detail screen when a row is
 * tapped. The document is identified by a guid passed in the launching intent. initView reads the
 * guid, sets up the RecyclerView with an empty adapter and attaches the pull-to-refresh listener.
 * doBusiness, resume, a swipe refresh and an OK result for request code 1 all call initData, which
 * fetches the rows from the promodifyinfo endpoint and replaces the adapter's data. Every fetch
 * uses the guid field, so it must be set in initView before any fetch runs.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.PromodifyInfoAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.modle.PromodifyInfo;

public class PromodifyInfoActivity extends BaseActivity implements PromodifyInfoAdapter.IOnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    private PromodifyInfoAdapter adapter;

    private String guid = "";

    /**
     * Launches from a fragment and passes the document guid under the "guid" extra, which initView
     * reads back. The transition override is applied on the host activity right after the
     * fragment starts the new screen.
     */
    public static void start(Fragment fragment, String guid) {
        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent();
        mIntent.putExtra("guid", guid);
        mIntent.setClass(activity, PromodifyInfoActivity.class);
        fragment.startActivity(mIntent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_promodifyinfo;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Sets a fixed toolbar title and hides the right button and the save text, so only back
        // navigation and row taps act on this screen.
        ToolBarManager.setToolBarCenterTitle(toolbar, "单据产品");
        tvRightBtn.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        // The guid read here is reused by every later fetch, including refreshes and reloads after
        // returning from the detail screen.
        guid = getIntent().getStringExtra("guid");
        // The adapter starts empty, and rows arrive only through setNewData in initData.
        ArrayList<PromodifyInfo> goodsinfos = new ArrayList<>();
        adapter = new PromodifyInfoAdapter(R.layout.item_promodifyinfo, goodsinfos, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells the RecyclerView that changes to its items do not change its own
        // size.
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
        setListener();
    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is shown, then turned off after 30 ms and a reload is started. The
                // fetch shows its own progress through ProgressSubscriber, which also receives
                // sw_layout.
                sw_layout.setRefreshing(true);
                sw_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view binder sets sw_layout to null when bindings are cleared, so
                        // this delayed task can run after the view is gone. The check avoids a
                        // NullPointerException in that case, but initData still runs.
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        initData(true);
                    }
                }, 30);
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_right_btn})
    public void onViewClicked(View view) {
        // Only ll_back acts: it finishes the screen with the reverse slide animation. tv_right_btn
        // is hidden and falls through to the default branch.
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            default:
                break;
        }
    }

    @Override
    public void doBusiness() {
        initData(true);
    }

    @Override
    public void resume() {
        // Runs the same fetch as doBusiness, so the list reloads whenever the base class calls
        // resume.
        initData(true);
    }

    private void initData(boolean isShowLoadDialog) {
        // Requests the rows for guid from api2 and maps them through HttpResultFuncAll. The result
        // goes to a ProgressSubscriber that shows progress, is tied to sw_layout and labels errors
        // with the endpoint path.
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2)
                        .promodifyinfo(guid)
                        .map(new HttpResultFuncAll<ArrayList<PromodifyInfo>>()),
                new ProgressSubscriber<GlobalResponse<ArrayList<PromodifyInfo>>>(
                        new SubscriberOnNextListener<GlobalResponse<ArrayList<PromodifyInfo>>>() {
                            @Override
                            public void onNext(GlobalResponse<ArrayList<PromodifyInfo>> response) {
                                // Code 0 means success. A null data list is replaced by an empty
                                // one, so setNewData clears the list instead of receiving null.
                                if (response.code == 0) {
                                    ArrayList<PromodifyInfo> data = response.data;
                                    if (data == null) {
                                        data = new ArrayList<>();
                                    }
                                    adapter.setNewData(data);
                                } else {
                                    // Any other code builds a text from the endpoint path, the
                                    // server message and the code, and shows it in a dialog. For
                                    // example, message "x" with code 3 ends in "x(3)".
                                    String mess = api2 + "Product/promodifyinfo 返回错误信息 ："
                                            + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(PromodifyInfoActivity.this, response.code, response.message,
                                            mess, 79831);
                                }
                            }
                        }, this, true, sw_layout, api2 + "Product/promodifyinfo"));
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
    public void onItemClick(View v, PromodifyInfo item) {
        // Opens the detail screen for the row's pguid. This list reloads afterwards only if
        // onActivityResult sees request code 1 with an OK result.
        GoodsAddActivity.start(this, item.getPguid(), null, -1, 1,0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes leave the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    initData(true);
                    break;
                default:
                    break;
            }
        }
    }
}
