/*
 * Lists shops and warehouses in a swipe-refreshable RecyclerView, read either from the local
 * database or from the server depending on the isnet argument, with a search box whose edits
 * trigger a reload after a 500 ms pause. initView reads the fragment arguments and builds the
 * adapter, doBusiness performs the first load, and every load path ends in source. source prepends
 * an optional "全部" row and hands the list to the adapter. When a typeId argument is present, the
 * screen acts as a picker that returns the tapped shop's name and guid to the calling activity;
 * otherwise taps open the edit screen. The shared mHandler, delayRun and progressSubscriber let
 * clicks, new searches and destory cancel pending work.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import www.zhouyan.project.adapter.ShopAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.view.activity.ShopActivity;
import www.zhouyan.project.view.activity.ShopAddActivity;
import www.zhouyan.project.view.modle.Shop;
import www.zhouyan.project.view.modle.ShopDao;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**********
 * 店/仓管理
 */
public class ShopFragment extends BaseFragmentV4 implements ShopAdapter.IOnItemClickListener, TextView.OnEditorActionListener {
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.cet_search)
    ClearEditText etSearchGoods;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.view_show)
    View view_show;
    @BindView(R.id.tv_nosource)
    TextView tv_nosource;
    /**
     * Permission flags read in initView; shop_edit gates the add button.
     */
    private boolean shop_edit;
    private boolean shop_view;
    private ShopDao shopDao;
    /**
     * Holds the typeId argument. A non-null value switches the screen into picker mode in initView
     * and onShopClick.
     */
    private String select = null;
    private ShopAdapter mshopAdapter;
    /**
     * The latest in-flight network request, kept so a newer search, a pending debounce or destory
     * can cancel its progress.
     */
    private ProgressSubscriber<GlobalResponse<ArrayList<Shop>>> progressSubscriber;
    private boolean isall;//false时在列表前加"全部"
    /**
     * The default 2 uses the keyword-filtered shoplist request; any other value fetches the full
     * list without the keyword.
     */
    private int issale = 2;
    private boolean isnet = false;//true需要网络取    false需要本地取
    private String title;

    @Override
    public int bindLayout() {
        return R.layout.activity_shop;
    }

    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "店/仓管理");
        tvRightBtn.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);
        etSearchGoods.setHint("查找店/仓");
        etSearchGoods.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearchGoods.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        etSearchGoods.setOnEditorActionListener(this);
        setListener();
        shop_edit = permisstionsUtils.getPermissions("shop_edit");
        shop_view = permisstionsUtils.getPermissions("shop_view");
        // Arguments are dereferenced directly, so the fragment needs a Bundle before its view is
        // built; newInstance does not attach one. Missing keys fall back to false, 2, null, false
        // and the default title.
        Bundle bun = getArguments();
        isnet = bun.getBoolean("isnet");
        issale = bun.getInt("issale", 2);
        select = bun.getString("typeId");
        isall = bun.getBoolean("isall");
        title = bun.getString("title", "店/仓管理");
        tvCenter.setText(title);
        // In picker mode the add button and view_show are hidden.
        if (select != null) {
            view_show.setVisibility(View.GONE);
            tvRightBtn.setVisibility(View.GONE);
        }
        List<Shop> ss = new ArrayList<>();
        // The adapter starts empty and receives select; rows arrive later through source.
        mshopAdapter = new ShopAdapter(R.layout.item_activtiy_shop, ss, this, select);
        linearLayoutManager = new LinearLayoutManager(activity);
        // 设置动画时间
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        // 设置item 会自适应高度
        linearLayoutManager.setAutoMeasureEnabled(true);

        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(mshopAdapter);
    }

    LinearLayoutManager linearLayoutManager;

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh shows the spinner, then after 30 ms hides it and reloads with getId 0.
                // sw_layout is checked because the views may be unbound by the time the delayed
                // task runs.
                sw_layout.setRefreshing(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        initData(true, keywork, 0);
                    }
                }, 30);
            }
        });

    }

    @Override
    public void doBusiness() {
        initData(true, keywork, 0);
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Returns true only when v is an EditText and the touch point falls outside its window
     * rectangle. The bounds are strict, so a touch exactly on an edge counts as outside. Example:
     * a 300x50 field at (100, 200) contains only 100 < x < 400 and 200 < y < 250. Null or
     * non-EditText views return false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean z = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    /**
     * Returns what the input method manager reports, or false if any exception is thrown, such as
     * for a null view.
     */
    public boolean hideSoftInput(View v) {
        boolean z = false;
        try {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            z = imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        } catch (Exception e) {
        }
        return z;
    }

    /**
     * Current search text. delayRun reads it when it runs, not when it was posted, so later
     * changes to this field win.
     */
    private String keywork = null;
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            initData(true, keywork, 1);
        }
    };

    /**
     * Debounce: each change cancels the pending reload and any running request, then posts a new
     * reload 500 ms out. Typing "a" and then "ab" 200 ms later yields one reload with "ab", about
     * 700 ms after the first key.
     */
    @OnTextChanged({R.id.cet_search})
    void et_search_goods_infoonTextChanged(CharSequence text) {
        keywork = text.toString();
        if (delayRun != null) {
            mHandler.removeCallbacks(delayRun);
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }
        }
        mHandler.postDelayed(delayRun, 500);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean z = false;
        // Any of the search, send, next or done IME actions runs the search and consumes the
        // event. The bitwise | gives the same result as || here, since each operand is a boolean
        // comparison.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) | (actionId == EditorInfo.IME_ACTION_SEND) | (actionId == EditorInfo.IME_ACTION_NEXT) | actionId == EditorInfo.IME_ACTION_DONE) {
            goSearchGoodsInfoByWords(etSearchGoods.getText().toString(), 1, false);
            z = true;
        } else {
            // Otherwise only a hardware Enter key-down searches; the matching key-up and other
            // keys return false.
            if (event != null) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        goSearchGoodsInfoByWords(etSearchGoods.getText().toString(), 1, false);
                        z = true;
                    }
                }
            }
        }
        return z;
    }

    /**
     * flag 1 hides the keyboard; isShowLoadDialog is not used.
     */
    private void goSearchGoodsInfoByWords(String searchWords, int flag, boolean isShowLoadDialog) {
        if (flag == 1) {
            ((InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etSearchGoods.getWindowToken(), 0);
        }
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        // Unlike the text-change path, this loads at once, without the 500 ms delay.
        keywork = searchWords;
        initData(true, keywork, 1);
    }

    private void initData(boolean isShowLoadDialog, String keywork, int getId) {
        tv_nosource.setVisibility(View.GONE);
        // Local path: the DAO is fetched lazily once and every stored shop is listed, with no
        // keyword applied. A database exception is passed to ToolSql along with the host activity.
        if (!isnet) {
            try {
                if (shopDao == null) {
                    shopDao = instance.getDaoSession2().getShopDao();
                }
                ArrayList<Shop> offset = (ArrayList<Shop>) shopDao.queryBuilder().list();
                source(offset);
            } catch (Exception e) {
                ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
            }
        } else {
            // The boolean passed to ProgressSubscriber is true only for getId 0, which initial
            // loads and refreshes use; searches pass 1.
            if (issale == 2) {
                progressSubscriber = new ProgressSubscriber<GlobalResponse<ArrayList<Shop>>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<Shop>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<Shop>> response) {
                        // Code 0 means success, and the data goes to source. Any other code shows
                        // a dialog naming the shoplist endpoint and the server message.
                        if (response.code == 0) {
                            ArrayList<Shop> data = response.data;
                            source(data);
                        } else {
                            String mess = api2 + "shop/shoplist 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, getId == 0 ? true : false, sw_layout, api2 + "shop/shoplist");
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).shoplist(keywork, "" + issale).map(new HttpResultFuncAll<ArrayList<Shop>>()), progressSubscriber);
            } else {
                progressSubscriber = new ProgressSubscriber<GlobalResponse<ArrayList<Shop>>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<Shop>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<Shop>> response) {
                        if (response.code == 0) {
                            ArrayList<Shop> data = response.data;
                            source(data);
                        } else {
                            String mess = api2 + "shop/shoplist 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, getId == 0 ? true : false, sw_layout, api2 + "shop/shoplist");
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ShopListAll().map(new HttpResultFuncAll<ArrayList<Shop>>()), progressSubscriber);
            }
        }
    }

    /**
     * Builds a fresh list rather than changing the adapter's list. Example: isall false with 3
     * shops gives 4 rows, with "全部" first and ll_show visible. isall true with a null list gives 0
     * rows and hides ll_show.
     */
    private void source(ArrayList<Shop> list) {
        ArrayList<Shop> shops = new ArrayList<Shop>();
        if (!isall) {
            Shop aa = new Shop();
            aa.setGuid("00000000-0000-0000-0000-000000000000");
            aa.setName("全部");
            shops.add(aa);
        }
        shops.addAll(list == null ? new ArrayList<Shop>() : list);
        if (shops.size() == 0) {
            shops = new ArrayList<Shop>();
            ll_show.setVisibility(View.GONE);
        } else {
            ll_show.setVisibility(View.VISIBLE);
        }
        mshopAdapter.setNewData(shops);

    }


    /**
     * Cancels everything in flight and drops the handler. delayRun is nulled together with
     * mHandler, which keeps the delayRun != null guards elsewhere from touching the null handler.
     */
    @Override
    public void destory() {
        if (mshopAdapter != null) {
            mshopAdapter.setNewData(null);
        }
        mshopAdapter = null;
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        progressSubscriber = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            delayRun = null;
        }
    }

    /**
     * Returns true for every back-key event, down or up, so both are consumed. Only the down event
     * finishes the activity with the reverse transition.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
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
        // Every click first cancels a pending debounced search, so it cannot reload after the
        // screen starts closing.
        if (delayRun != null) {
            mHandler.removeCallbacks(delayRun);
        }
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_right_btn:
                // Adding requires both the inherited ispay flag and the shop_edit permission; each
                // failing check shows its own dialog.
                if (ispay) {
                    if (shop_edit) {
                        ShopAddActivity.start(this, null);
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else {
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShopActivity activity = (ShopActivity) this.activity;
        // Request 1 with RESULT_OK clears the search. setText("") fires the text watcher, which
        // sets keywork to "" and schedules a reload; keywork is then set to null, so 500 ms later
        // the reload runs with a null keyword.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    etSearchGoods.clearFocus();
                    etSearchGoods.setText("");
                    keywork = null;
                    break;
            }
        }
    }

    @Override
    public void onShopClick(View v, Shop shop) {
        if (delayRun != null) {
            mHandler.removeCallbacks(delayRun);
        }
        // Outside picker mode, the tapped shop's guid opens the edit screen. In picker mode, its
        // name and guid go back to the caller as an OK result and the activity closes.
        if (select == null) {
            ShopAddActivity.start(this, shop.getGuid());
        } else {
            Intent intent = new Intent();
            intent.putExtra("name", shop.getName());
            intent.putExtra("guid", shop.getGuid());
            activity.setResult(activity.RESULT_OK, intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
    }

    public static ShopFragment newInstance() {
        ShopFragment fragment = new ShopFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
