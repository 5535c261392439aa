/*
 * Shows a list of photo groups fetched from the server and lets the user tick groups. The chosen
 * group guids are kept in groupinfos, and that list goes back to the caller as the activity result
 * when save is pressed. start passes in the caller's current selection and a guid, and initView
 * reads them, builds the adapter and the swipe-refresh listener. doBusiness then loads the first
 * page. initData picks one of two server calls by guid, merges groups the server marks as default
 * or selected into groupinfos, and fills the adapter. Row taps go through onViewClick, which flips
 * the row and adds or removes its guid through add.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import www.zhouyan.project.adapter.PhotoGroupListAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.PhotoGroupInfo;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class PhotoGroupListSelectActivity extends BaseActivity implements PhotoGroupListAdapter.IOnItemClickListener{
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_right_btn)
    ImageView tv_right_btn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cet_search)
    ClearEditText cetSearch;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Built empty in adapter() and filled only by initData responses; its data list is indexed by
     * each item's pos in onViewClick.
     */
    private PhotoGroupListAdapter adapter;
    /**
     * The page last requested. loadData raises it before fetching, a refresh or doBusiness resets
     * it to 1, and a failed page above 1 lowers it again.
     */
    private int pageNumber = 1;
    int getpos;
    /**
     * The selected group guids returned on save. initData and add only append a guid that is not
     * already present.
     */
    ArrayList<String> groupinfos;
    private String guid;
    @Override
    public void destroy() {
        super.destroy();
        // Clearing the adapter's data before dropping the adapter releases the loaded groups
        // together with the activity.
        if (adapter != null)adapter.setNewData(null);
        adapter = null;
    }

    /**
     * The caller gets the result in onActivityResult with request code 5. The groupinfos extra
     * comes back with RESULT_OK only when save is pressed; finishing any other way sets no result,
     * so the caller sees a cancelled result.
     */
    public static void start(Activity activity, ArrayList<String> groupinfos, String guid) {
        Intent intent = new Intent(activity, PhotoGroupListSelectActivity.class);
        intent.putExtra("groupinfos", groupinfos);
        intent.putExtra("guid", guid);
        activity.startActivityForResult(intent, 5);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_photogrouplistselect;
    }

    @Override
    public void initView(final View view, final Bundle savedInstanceState) {
        groupinfos =this.getIntent().getStringArrayListExtra("groupinfos");
        guid =this.getIntent().getStringExtra("guid");
        // A caller that passes no list gets an empty one, so later contains and add calls always
        // have a list to work on.
        if (groupinfos == null)groupinfos = new ArrayList<String>();
        tv_right_btn.setVisibility(View.GONE);
        tv_save.setVisibility(View.GONE);
        tvCenter.setText("相册标签选择");
        adapter();
        setListener();
    }

    private void adapter() {
        ArrayList<PhotoGroupInfo> goodsinfos = new ArrayList<PhotoGroupInfo>();
        adapter = new PhotoGroupListAdapter(R.layout.item_photogrouplist_select, goodsinfos, this,1);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Leaving isRefresh false here marks this fetch as a page append rather than a
                // pull-to-refresh.
                isRefresh = false;
                // More rows are fetched only while the server's total exceeds the rows already
                // shown. For example, with totalcount 250 and 100 rows per page, the third request
                // loads rows 201 to 250. The next call then disables load-more, because 250 is not
                // above 250.
                if (totalcount > adapter.getData().size()) {
                    loadData();
                } else {
                    adapter.setEnableLoadMore(false);
                }
            }
        }, rl_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
    }

    private void loadData() {
        pageNumber++;
        initData(keywork, 0);
    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 30 ms later on the view's queue. sw_layout is checked for null
                // there because the delayed task can run after the field has been cleared.
                sw_layout.setRefreshing(true);
                sw_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        // Resetting to page 1 makes the response replace the list instead of
                        // appending to it.
                        pageNumber = 1;
                        isRefresh = true;
                        initData(keywork, 0);
                    }
                }, 30);
            }
        });
    }



    @Override
    public void doBusiness() {
        pageNumber = 1;
        initData(keywork, 0);
    }

    private boolean isRefresh = false;
    private String keywork = "";

    private void initData(String keywork, final int getId) {
        // page captures the page number at request time, so onNext can drop a response that no
        // longer matches. For example, a swipe refresh sets pageNumber to 1 while page 3 is
        // loading; the late page-3 response is then ignored instead of being appended.
        final int page = pageNumber;
        // One constant guid selects the paged GroupList call with 100 rows per page; any other
        // guid fetches ProGroupList for that guid.
        if(guid.equals("00000000-0000-0000-0000-000000000000")){
            RetrofitManager.getInstance().toSubscribe(
                    RetrofitManager.getInstance().
                            getApiService(api2).GroupList("",pageNumber,100)
                            .map(new HttpResultFuncAll<GlobalResponse<ArrayList<PhotoGroupInfo>>>()),
                    new ProgressSubscriber<GlobalResponse<ArrayList<PhotoGroupInfo>>>(
                            new SubscriberOnNextListener<GlobalResponse<ArrayList<PhotoGroupInfo>>>() {
                                @Override
                                public void onNext(GlobalResponse<ArrayList<PhotoGroupInfo>> response) {
                                    if (page != pageNumber) {
                                        return;
                                    }
                                    if (response.code == 0) {
                                        // totalcount is taken only from the first page;
                                        // onLoadMoreRequested compares it with the number of rows
                                        // loaded so far.
                                        if (pageNumber == 1) {
                                            totalcount = response.totalcount;
                                        }
                                        ArrayList<PhotoGroupInfo> newsList = response.data;
                                        if (newsList != null && newsList.size() != 0) {
                                            int sizel = newsList.size();
                                            for (int i=0;i<sizel;i++){
                                                // Default groups are shown as selected and their
                                                // guids are added to the selection; a guid already
                                                // in the list is not added again.
                                                if (newsList.get(i).isIsdefault()){
                                                    newsList.get(i).setIsselect(true);
                                                    String groupguid =  newsList.get(i).getGroupguid();
                                                    if (!groupinfos.contains(groupguid))groupinfos.add(groupguid);
                                                }
                                            }
                                            // Page 1 replaces the adapter's data and stops the
                                            // refresh spinner, while later pages are appended and
                                            // the load-more step is marked complete.
                                            if (pageNumber == 1) {
                                                sw_layout.setRefreshing(false);
                                                adapter.setNewData(newsList);
                                            } else {
                                                adapter.addData(newsList);
                                                adapter.loadMoreComplete();
                                            }
                                        } else {
                                            // An empty first page still resets the list to empty;
                                            // in every empty case loadMoreEnd tells the adapter no
                                            // further page follows.
                                            if (pageNumber == 1) {
                                                newsList = new ArrayList<PhotoGroupInfo>();
                                                sw_layout.setRefreshing(false);
                                                adapter.setNewData(newsList);
                                            }
                                            adapter.loadMoreEnd();
                                        }
                                    } else {
                                        // A failed later page rolls pageNumber back so the next
                                        // load-more asks for the same page again. For example,
                                        // page 3 fails, pageNumber returns to 2, and the next
                                        // request raises it to 3. The error is then shown in a
                                        // dialog with the endpoint, message and code.
                                        if (pageNumber > 1) {
                                            pageNumber--;
                                            adapter.loadMoreFail();
                                        }
                                        String mess = api2 + "photo/GroupList" + " 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                        ToolDialog.dialogShow(PhotoGroupListSelectActivity.this,
                                                response.code, response.message, mess, 79831);
                                    }
                                }
                            }, this, getId == 0, api2 + "photo/GroupList"
                    )
            );
        }else {
            // This branch takes the rows the server already marks as selected into groupinfos and
            // leaves their flags as sent. The other branch instead forces default rows to
            // selected.
            RetrofitManager.getInstance().toSubscribe(
                    RetrofitManager.getInstance().
                            getApiService(api2).ProGroupList(guid,2)
                            .map(new HttpResultFuncAll<GlobalResponse<ArrayList<PhotoGroupInfo>>>()),
                    new ProgressSubscriber<GlobalResponse<ArrayList<PhotoGroupInfo>>>(
                            new SubscriberOnNextListener<GlobalResponse<ArrayList<PhotoGroupInfo>>>() {
                                @Override
                                public void onNext(GlobalResponse<ArrayList<PhotoGroupInfo>> response) {
                                    if (page != pageNumber) {
                                        return;
                                    }
                                    if (response.code == 0) {
                                        if (pageNumber == 1) {
                                            totalcount = response.totalcount;
                                        }
                                        ArrayList<PhotoGroupInfo> newsList = response.data;
                                        if (newsList != null && newsList.size() != 0) {
                                            int sizel = newsList.size();
                                            for (int i=0;i<sizel;i++){
                                                if (newsList.get(i).isIsselect()){
                                                    String groupguid =  newsList.get(i).getGroupguid();
                                                    if (!groupinfos.contains(groupguid))groupinfos.add(groupguid);
                                                }
                                            }
                                            if (pageNumber == 1) {
                                                sw_layout.setRefreshing(false);
                                                adapter.setNewData(newsList);
                                            } else {
                                                adapter.addData(newsList);
                                                adapter.loadMoreComplete();
                                            }
                                        } else {
                                            if (pageNumber == 1) {
                                                newsList = new ArrayList<PhotoGroupInfo>();
                                                sw_layout.setRefreshing(false);
                                                adapter.setNewData(newsList);
                                            }
                                            adapter.loadMoreEnd();
                                        }
                                    } else {
                                        if (pageNumber > 1) {
                                            pageNumber--;
                                            adapter.loadMoreFail();
                                        }
                                        String mess = api2 + "photo/GroupList" + " 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                        ToolDialog.dialogShow(PhotoGroupListSelectActivity.this,
                                                response.code, response.message, mess, 79831);
                                    }
                                }
                            }, this, getId == 0, api2 + "photo/GroupList"
                    )
            );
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ishandle = false;
        // Back is consumed on key down and closes the activity without calling setResult, so the
        // caller gets no selection. All other keys go to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            ishandle = true;
            finish();
        } else {
            ishandle = super.onKeyDown(keyCode, event);
        }
        return ishandle;
    }

    @OnClick({R.id.ll_back,R.id.ll_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Save returns the whole groupinfos list: guids passed in by the caller, guids picked
            // up from server data, and guids changed by taps.
            case R.id.ll_save:
                Intent intent = new Intent();
                intent.putExtra("groupinfos",groupinfos);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public void onItemCheckClick(View v, PhotoGroupInfo item) {

    }

    /**
     * Adds the guid, once, when isdefault is true. Otherwise removes its first match and returns
     * before logging, so a guid that is not in the list changes nothing.
     */
    private void add(String groupguid,boolean isdefault){
        if (!isdefault){
            int size = groupinfos.size();
            for (int i=0;i<size;i++){
                if(groupinfos.get(i).equals(groupguid)){
                    groupinfos.remove(i);
                    return;
                }
            }
        }else {
            if (!groupinfos.contains(groupguid))groupinfos.add(groupguid);
        }
        Log.e("-------", ToolGson.getInstance().toJson(groupinfos));
    }
    @Override
    public void onViewClick(View v, PhotoGroupInfo item) {
        // The row is flipped in place and written back at item.getPos(), so that position must
        // equal the row's index in the adapter's data. add then keeps groupinfos in step with the
        // new state, adding the guid on select and removing it on deselect.
        item.setIsselect(!item.isIsselect());
        getpos = item.getPos();
        adapter.getData().set(getpos, item);
        adapter.notifyItemChanged(getpos);
        String groupguid = item.getGroupguid();
        add(groupguid,item.isIsselect());
    }

}
