/*
 * Shows a searchable, pull-to-refresh list of employees fetched from the shop/UserList endpoint
 * and filtered by a keyword. Typing in the search box stores the text in keywork and restarts a
 * 500 ms delayed search through mHandler. An editor action or Enter searches at once. These paths
 * and pull-to-refresh all end in initData, which creates a new ProgressSubscriber and subscribes
 * it to the Retrofit call. Results replace the adapter's data and toggle ll_show, and a non-zero
 * response code shows an error dialog. The right button opens EmployeeAddActivity only when
 * user_edit is granted, while list item taps open it without a check.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.UserAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.activity.EmployeeAddActivity;
import www.zhouyan.project.view.activity.UserActivity;
import www.zhouyan.project.view.modle.User;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class UserFragment extends BaseFragmentV4 implements TextView.OnEditorActionListener, UserAdapter.IOnItemClickListener {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.cet_search)//搜索框
            ClearEditText etSearchGoods;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.rl_list)
        RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.tv_nosource)
    TextView tv_nosource;
    /**
     * Holds the subscriber of the most recent request, so that a new search can call
     * onCancelProgress on it before initData replaces it.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<User>>>> progressSubscriber2;
    /**
     * The current search keyword, null until the user types. It is sent as-is to UserList and
     * reset to null after request 1 returns OK.
     */
    private String keywork = null;
    private UserAdapter userAdapter;
    LinearLayoutManager linearLayoutManagerUser;
    private  boolean isall;
    private String select = null;
    private int issale = 2;
    /**
     * Read from permisstionsUtils once in initView. user_edit decides whether the right button may
     * open EmployeeAddActivity.
     */
    private boolean user_edit;
    private boolean user_view;



    //输入停止后延迟搜索
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
          // Searches with whatever keywork holds when the delay expires. It passes getId 1, so the
          // ProgressSubscriber receives false, whereas the first load and pull-to-refresh pass
          // true.
          initData(true,keywork,1);
        }
    };
    @Override
    public void destory() {
        // Clearing the adapter's data releases the list. Removing every handler callback stops a
        // pending delayed search or refresh from firing after teardown. delayRun is nulled only
        // when mHandler was non-null.
        if (userAdapter != null)userAdapter.setNewData(null);
        userAdapter = null;
        progressSubscriber2 = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            delayRun=null;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_shop;
    }

    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "店/仓管理");
        tvCenter.setText("员工管理");
        etSearchGoods.setHint("查找员工手机");
        tvRightBtn.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);
        etSearchGoods.setInputType(InputType.TYPE_CLASS_TEXT);
        // setRawInputType changes the keyboard to numeric without replacing the text
        // transformation that setInputType chose, which suits the phone-number hint.
        etSearchGoods.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        etSearchGoods.setOnEditorActionListener(this);
        setListener();

        user_edit=permisstionsUtils.getPermissions("user_edit");
        user_view=permisstionsUtils.getPermissions("user_view");

        List<User> data = new ArrayList<>();
        // The adapter starts with an empty list and gets this fragment as its item listener, so
        // item taps arrive in onUserClick.
        userAdapter = new UserAdapter(R.layout.item_activitiy_user, data,this);
        linearLayoutManagerUser = new LinearLayoutManager(activity);
        linearLayoutManagerUser.setSmoothScrollbarEnabled(true);
        linearLayoutManagerUser.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManagerUser);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(userAdapter);



    }
    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                // The spinner is shown first, then hidden 30 ms later when the list reloads with
                // getId 0. The null check covers sw_layout having been cleared by unbind in the
                // meantime.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null)
                            sw_layout.setRefreshing(false);

                        initData(true,keywork,0);
                    }
                }, 30);
            }
        });
    }

    @Override
    public void doBusiness() {
        // The first load uses getId 0, like pull-to-refresh, with keywork still null.
        initData(true,keywork,0);

    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its on-window rectangle.
     * For a 200x50 field at (10,100), a touch at y=160 returns true and one at (50,120) returns
     * false. Points exactly on the border count as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
    /**
     * Any exception, such as one from a null view, is swallowed and reported as false.
     */
    public boolean hideSoftInput(View v) {
        try {
            InputMethodManager imm=(InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
        }catch (Exception ignored){

        }
        return false;
    }
    @OnTextChanged(R.id.cet_search)
    void et_search_goods_infoonTextChanged(CharSequence text) {
        // keywork is updated at once, but the request fires only 500 ms after the last change.
        // Each change first removes the queued delayRun and cancels the progress of the request in
        // flight.
        keywork = text.toString();
        if (delayRun != null) {
            //每次editText有变化的时候，则移除上次发出的延迟线程
            mHandler.removeCallbacks(delayRun);
            if (progressSubscriber2!=null)progressSubscriber2.onCancelProgress();
        }
        mHandler.postDelayed(delayRun, 500);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Search, Send, Done and Next all trigger an immediate search. For a raw Enter key, the
        // ACTION_DOWN check makes the search run once per press.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT) {
            goSearchGoodsInfoByWords(etSearchGoods.getText().toString(),1,false);
            handled = true;
        } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            //这个是监测enterkey的方式
            goSearchGoodsInfoByWords(etSearchGoods.getText().toString(), 1, false);
            handled = true;
        }
        return handled;
    }

    /**
     * flag 1 hides the soft keyboard. isShowLoadDialog is not used here, because initData always
     * receives true.
     */
    private void goSearchGoodsInfoByWords(String searchWords, int flag, boolean isShowLoadDialog) {
        if (flag == 1) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearchGoods.getWindowToken(), 0);
        }
        // The earlier request's progress is cancelled before initData replaces progressSubscriber2
        // with a new subscriber.
        if (progressSubscriber2 != null) {
            progressSubscriber2.onCancelProgress();

        }
        keywork = searchWords;
        initData(true,keywork,1);
    }


    /**
     * getId 0 reaches ProgressSubscriber as true (first load and pull-to-refresh) and any other
     * value as false (typed or submitted searches). The keywork parameter shadows the field, so
     * the request uses the value the caller passed.
     */
    private void initData(final boolean isShowLoadDialog, final String keywork, final int getId) {
        // The empty-state text is hidden before each request.
        tv_nosource.setVisibility(View.GONE);

        progressSubscriber2=new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<User>>>() {
            @Override
            public void onNext(GlobalResponse<ArrayList<User>> data) {
                // Code 0 means success. A null list is treated as empty, which hides ll_show,
                // while any entries show it. Either way the adapter gets a fresh copy of the list.
                if (data.code == 0){
                    ArrayList<User> data1=data.data;
                    ArrayList<User> users= new ArrayList<>();
                    users.addAll(data1==null?new ArrayList<User>():data1);
                    if (users.size()==0){
                        users=new ArrayList<>();
                        ll_show.setVisibility(View.GONE);

                    } else {
                        ll_show.setVisibility(View.VISIBLE);
                    }
                    userAdapter.setNewData(users);
                }else{
                    // Non-zero codes show a dialog with the server message, the code and the
                    // endpoint path. The adapter keeps its previous rows.
                    String mess=api2 + "shop/UserList 返回错误："
                            + data.message + "(" + data.code + ")";

                    ToolDialog.dialogShow(activity, data.code, data.message, mess, 0x137d7);

                }

            }
        },activity,getId==0,sw_layout,api2 + "shop/UserList");
        // UserList is called on the api2 service with the keyword. HttpResultFuncAll maps the
        // response before progressSubscriber2 receives it in onNext.
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2)
                        .UserList(keywork)
                        .map(new HttpResultFuncAll<ArrayList<User>>()),
                progressSubscriber2
        );


    }

    //按返回键时处罚
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of Back closes the activity, after removing a pending search. The
        // return value reports every Back event, down or up, as handled, and any other key as not
        // handled.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (delayRun != null) {
                mHandler.removeCallbacks(delayRun);
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }

        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    @OnClick({R.id.ll_back, R.id.tv_right_btn, R.id.toolbar})
    public void onViewClicked(View view) {
        // A pending delayed search is dropped before any of these clicks, so it cannot fire after
        // the screen closes or another activity opens.
        if (delayRun != null) {
            mHandler.removeCallbacks(delayRun);
        }
        // Toolbar clicks match no case, so for them the only effect is cancelling the pending
        // search.
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_right_btn:
                if (user_edit) {
                    // Opens EmployeeAddActivity with no mobile number, unlike onUserClick, which
                    // passes the tapped user's number.
                    EmployeeAddActivity.start(this, null);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UserActivity activity= (UserActivity) this.activity;
        // For request 1 returning OK, setText("") fires the text watcher. The watcher sets keywork
        // to "" and queues a 500 ms search. keywork is then set to null, so that queued search
        // runs with null.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    etSearchGoods.clearFocus();
                    etSearchGoods.setText("");
                    keywork=null;
                    break;
            }
        }
    }

    @Override
    public void onUserClick(View v, User user) {
        if (delayRun != null) {
            mHandler.removeCallbacks(delayRun);
        }
            // Item taps open EmployeeAddActivity with the tapped user's mobile number and no
            // permission check, after any pending search is removed.
            EmployeeAddActivity.start(this, user.getMobile());

    }
    public static UserFragment newInstance() {
        UserFragment fragment = new UserFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
