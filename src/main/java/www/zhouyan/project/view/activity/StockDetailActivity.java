/*
 * Shows the stock rows of one product store by store, and lets the user switch to a list merged
 * across stores. start passes the product guid and a title. initView reads them, wires
 * pull-to-refresh and attaches an empty adapter, and then doBusiness fetches the rows from the
 * server into data. showadapter rebuilds dataSource from data in one of two modes, and the save
 * button steps type to alternate between them. A refresh fetches the rows again, while the toggle
 * only regroups the rows already held in data.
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
import android.widget.ImageView;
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
import www.zhouyan.project.view.modle.ProductList;
import www.zhouyan.project.view.modle.StockDetail;
import www.zhouyan.project.view.modle.StockDetailBean;

/**
 * 库存单明细
 */
public class StockDetailActivity extends BaseActivity {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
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
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    /**
     * Counts save-button taps. Its parity picks the list mode: 0 for per-store rows, 1 for rows
     * merged across stores.
     */
    private int type = 0;
    private StockDetailAdapter adapter;
    private String guid;
    private Handler handler = new Handler();
    /**
     * The last rows from the server. It stays null until the first successful response, and the
     * save handler checks for that.
     */
    ArrayList<StockDetailBean> data = null;
    List<StockDetail> dataSource = null;
    /**
     * Color/size keys already emitted in merged mode. It is recreated on each merged pass and
     * searched by index.
     */
    ArrayList<String> stringlist = null;

    /**
     * Expects the guid that the detail request filters by and the name shown as the toolbar title.
     * getActivity must be non-null, because the transition is set on that activity.
     */
    public static void start(Fragment fragment, String guid, String name) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, StockDetailActivity.class);
        intent.putExtra("guid", guid);
        intent.putExtra("name", name);
        // The transition is set on the host activity right after the fragment starts this screen.
        fragment.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_stay_recycler;
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, getIntent().getStringExtra("name"));
        guid = getIntent().getStringExtra("guid");
        setListener();
        // The button is labelled with the merged mode that the first tap switches to.
        tvSave.setText("合并门店");
        ArrayList<StockDetail> stocks = new ArrayList<>();
        // Starts empty. Rows arrive only when the request in initdata answers.
        adapter = new StockDetailAdapter(R.layout.item_stock_detail_show, stocks);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(layoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public void doBusiness() {
        initdata();
    }

    @Override
    public void destroy() {
        if (handler != null) {
            // Drops any pending delayed reload so it does not run after the screen is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.destroy();
    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                // After 30 ms the spinner is stopped and the rows are fetched again. The null
                // check covers the field being cleared by unbind before the runnable runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null)
                            sw_layout.setRefreshing(false);
                        initdata();
                    }
                }, 30);
            }
        });
    }

    private void initdata() {
        ProductList searchBeandetail = new ProductList();
        // The request body carries only the product guid, wrapped in a ProductList.
        searchBeandetail.setPguid(guid);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProStore_AdvanceDetail_V5(searchBeandetail).map(new HttpResultFuncAll<ArrayList<StockDetailBean>>()),
                new ProgressSubscriber<GlobalResponse<ArrayList<StockDetailBean>>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<StockDetailBean>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<StockDetailBean>> data) {
                        // Code 0 means success. Any other code shows an error dialog built from
                        // the endpoint path, the server message and the code, and leaves the
                        // current list unchanged.
                        if (data.code == 0) {
                            StockDetailActivity.this.data = data.data;
                            // A null payload is replaced by an empty list so showadapter can take
                            // its size and the save toggle stays usable.
                            if (StockDetailActivity.this.data == null) {
                                StockDetailActivity.this.data = new ArrayList<>();
                            }
                            showadapter(type);
                        } else {
                            String mess = api2 + "Product/ProStore_AdvanceDetail_V5" + " 返回错误：" + data.message + "(" + data.code + ")";
                            ToolDialog.dialogShow(StockDetailActivity.this, data.code, data.message, mess, 79831);
                        }
                    }
                }, this, true, api2 + "Product/ProStore_AdvanceDetail_V5"));
    }

    /**
     * Rebuilds dataSource from data and hands it to the adapter. Flag 0 lists every row as
     * store:color/size with its own quantity. Flag 1 emits one row per distinct color/size, with
     * quantities summed across stores. Example: rows A Red/M 2, B Red/M 3 and A Blue/L 1 give
     * three rows at pos 0 to 2 in mode 0. In mode 1 they give Red/M with 5 at pos 0 and Blue/L
     * with 1 at pos 1.
     */
    private void showadapter(int flag) {
        dataSource = new ArrayList<>();
        int size = data.size();
        switch (flag) {
            case 0:
                for (int i = 0; i < size; i++) {
                    StockDetailBean bean = data.get(i);
                    StockDetail stock = new StockDetail();
                    String sizname = bean.getSname() + ":" + bean.getColorname() + "/" + bean.getSizename();
                    stock.setName(sizname);
                    stock.setQuntity(bean.getQuantity());
                    // pos is the row index, which the adapter uses for the alternating background.
                    stock.setPos(i);
                    dataSource.add(stock);
                }
                adapter.setNewData(dataSource);
                break;
            case 1:
                String colorsize="";
                int index=0,indexnum,colorsizesum=0;
                stringlist = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    StockDetailBean bean = data.get(i);
                    String colorsizename = bean.getColorname() + "/" + bean.getSizename();
                    // -1 means the key has not been emitted yet. The test against colorsize, the
                    // last emitted key, also skips a key that repeats straight after itself.
                    indexnum = index(colorsizename);
                    if (!colorsize.equals(colorsizename)&&indexnum==-1) {
                        stringlist.add(colorsizename);
                        StockDetail stock = new StockDetail();
                        stock.setName("所有门店："+colorsizename);
                        stock.setPos(index);
                        // The inner pass adds up the quantity of every row sharing this
                        // color/size, whatever its store.
                        for (int j = 0; j < size; j++) {
                            StockDetailBean beanshow = data.get(j);
                            String colorsizenameshow = beanshow.getColorname() + "/" + beanshow.getSizename();
                            if(colorsizenameshow.equals(colorsizename)){
                                colorsizesum +=beanshow.getQuantity();
                            }
                        }
                        stock.setQuntity(colorsizesum);
                        // Reset so the next key's total starts at zero.
                        colorsizesum=0;
                        // Type 0 makes the adapter fill the top block's name and quantity views.
                        stock.setType(0);
                        colorsize=colorsizename;
                        dataSource.add(stock);
                        // index counts only emitted keys, so pos has no gaps and the background
                        // alternation stays regular.
                        index++;
                    }
                }
                adapter.setNewData(dataSource);
                break;
        }
    }

    /**
     * Returns 0 when the key is already in stringlist and -1 otherwise, so the 0 marks a match,
     * not a position. A null or empty list counts as no match.
     */
    private int index(String colorsizename) {
        if (stringlist!=null){
            int size = stringlist.size();
            if (size!=0){
                for(int i=0;i<size;i++){
                    if(colorsizename.equals(stringlist.get(i))){
                        return 0;
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public void resume() {
    }

    @OnClick({R.id.ll_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                // Before the first response data is still null, so the tap is ignored.
                if (data == null) {
                    break;
                }
                type++;
                // An odd count shows the merged list and relabels the button with the per-store
                // mode that the next tap returns to. An even count restores the per-store list.
                if (type % 2 == 1) {
                    tvSave.setText("分门店");
                } else {
                    tvSave.setText("合并门店");
                }
                showadapter(type % 2);
                break;
        }
    }

    private class StockDetailAdapter extends BaseQuickAdapter<StockDetail, BaseViewHolder> {

        public StockDetailAdapter(int layoutResId, @Nullable List<StockDetail> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StockDetail item) {
            // Null rows or null holders are skipped.
            if (item == null || helper == null) return;
            View ll_shop = helper.itemView.findViewById(R.id.ll_shop);
            View ll_shop_top = helper.itemView.findViewById(R.id.ll_shop_top);
            // This local type is the item's row kind, not the activity's mode counter. 0 fills the
            // top block and any other value fills the per-store block. The unused block is hidden
            // in each branch because row views are recycled.
            int type = item.getType();
            if (type == 0) {
                ll_shop.setVisibility(View.GONE);
                ll_shop_top.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_shopname, item.getName());
                helper.setText(R.id.tv_shopquantity, item.getQuntity() + "");
            } else {
                ll_shop.setVisibility(View.VISIBLE);
                ll_shop_top.setVisibility(View.GONE);
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_quantity, item.getQuntity() + "");
            }
            View rl_item = helper.getView(R.id.rl_item);
            // Even pos rows get the tinted background and odd rows get white. Both branches set a
            // color, so a recycled view never keeps a stale one.
            if (item.getPos() % 2 == 0) {
                rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
            } else {
                rl_item.setBackgroundColor(Color.WHITE);
            }
        }

    }
}
