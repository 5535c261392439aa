/*
 * Runs the print settings screen, which lists the shops stored in the local database, the printers
 * returned by the server and the phone's current IP. initView builds both lists and their
 * adapters, and the later loaders dereference those adapters. doBusiness loads printers from
 * company/PrintConfigList and shops from the ShopDao, and every onResume reloads printers again.
 * The add button and each printer row open PrintSetActivity, with -1 or the printer's id. The
 * print-mode label opens PrintConfigurationActivity, whose result updates the label and sends the
 * chosen mode to the server. Permission flags read in initView decide whether shop and template
 * screens may open.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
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
import www.zhouyan.project.adapter.ShopAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.IpUtils;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.PrintConfigurationActivity;
import www.zhouyan.project.view.activity.PrintSetActivity;
import www.zhouyan.project.view.activity.ShopRemarkActivity;
import www.zhouyan.project.view.activity.TemplateListActivity;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.modle.Shop;
import www.zhouyan.project.view.modle.ShopDao;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;
import www.zhouyan.project.widget.recycler.RecycleInScrollView;

/**
 * Acts as the shop adapter's row-click listener and as the pull-to-refresh listener for sw_layout.
 */
public class PrintSettingFragment extends BaseFragmentV4 implements ShopAdapter.IOnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right_btn2)
    ImageView tvRightBtn2;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_ip)
    TextView tv_ip;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.ry_print)
    RecycleInScrollView ry_print;
    @BindView(R.id.tv_printmode1)
    TextView tvPrintmode1;
    @BindView(R.id.tv_printmode2)
    TextView tvPrintmode2;
    private ShopAdapter adapter;
    /**
     * Fetched lazily on the first initData call and reused after that.
     */
    private ShopDao shopDao;
    private int defaultid = 0;

    @Override
    public int bindLayout() {
        return R.layout.fragment_print_setting;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    public static PrintSettingFragment newInstance() {
        PrintSettingFragment fragment = new PrintSettingFragment();
        return fragment;
    }


    /**
     * Clears queued messages and nulls the handler, which turns later onRefresh calls into no-ops.
     * Both adapters are emptied before being released.
     */
    @Override
    public void destory() {
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }
        if (adapter != null) {
            adapter.setNewData(null);
        }
        adapter = null;
        if (printersAdapter != null) {
            printersAdapter.setNewData(null);
        }
        printersAdapter = null;
    }

    /**
     * Both flags stay false until initView reads them, so shop and template access are denied
     * before then.
     */
    private boolean shop_print = false;
    private boolean product_labelprint = false;

    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "打印设置");
        tvSave.setText("添加");
        tvRightBtn2.setVisibility(View.GONE);
        mHandler = null;
        // The permissions are read once per view creation, so a change made while the screen is
        // open is not seen until initView runs again.
        shop_print = permisstionsUtils.getPermissions("shop_print");
        product_labelprint = permisstionsUtils.getPermissions("product_labelprint");
        sw_layout.setOnRefreshListener(this);

        //区域管理
        List<Shop> shops = new ArrayList<>();
        adapter = new ShopAdapter(R.layout.item_activtiy_shop, shops, this);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        // Nested scrolling is disabled on both lists so the surrounding scroll container scrolls
        // them as one page.
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
        //打印机
        String s_ip = IpUtils.getInstance().getIPAddress(getActivity());
        tv_ip.setText("手机当前IP: " + s_ip);
        List<PrintersBean> printersBeans = new ArrayList<>();
        printersAdapter = new PrintersAdapter(R.layout.item_activtiy_printer, printersBeans);
        MyLinearLayoutManager linearLayoutManager2 = new MyLinearLayoutManager(activity);
        linearLayoutManager2.setSmoothScrollbarEnabled(true);
        linearLayoutManager2.setAutoMeasureEnabled(true);
        ry_print.setLayoutManager(linearLayoutManager2);
        ry_print.setHasFixedSize(true);
        ry_print.setNestedScrollingEnabled(false);
        ry_print.setAdapter(printersAdapter);
    }

    @Override
    public void doBusiness() {
        // The printer list loads here and again in every onResume, so it is refetched when
        // returning from PrintSetActivity or PrintConfigurationActivity.
        initPrint();
        initData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        initPrint();
    }

    private void initPrint() {
        String ss = "company/PrintConfigList";
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).PrintConfigList()
                .map(new HttpResultFuncAll<>())
                , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrintConfigList>>() {
            @Override
            public void onNext(GlobalResponse<PrintConfigList> response) {
                // A code of 0 means success. Only then is the printer list cached and shown, and
                // any other code leaves the current list unchanged.
                if (response.code == 0) {
                    PrintConfigList printConfigList = response.data;
                    //打印机缓存
                    ToolFile.putString(PrintSettingFragment.this.phone + "PrintConfigList", ToolGson.getInstance().toJson(response.data));
                    List<PrintersBean> printersBeans = printConfigList.getPrinters();
                    ToolString.getInstance().print();
                    printersAdapter.setNewData(printersBeans);
                } else {
                    // For example, code 5 with message "x" yields api2 + "company/PrintConfigList
                    // 返回错误：x(5)" as the detail text of the dialog.
                    String mess = api2+ss + " 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, false, api2 + ss));

    }

    /**
     * Reads every shop row, not a filtered query, and a null result becomes an empty list so the
     * adapter is always given a list.
     */
    private void initData(boolean flag) {
        if (shopDao == null) {
            shopDao = MyApplication.getInstance().getDaoSession2().getShopDao();
        }
        ArrayList<Shop> shops = (ArrayList<Shop>) shopDao.queryBuilder().list();
        if (shops == null) {
            shops = new ArrayList<>();
        }
        int size = shops.size();
        // Each shop's position is set to its index in the list, so three shops get positions 0, 1
        // and 2, matching their adapter rows.
        for (int i = 0; i < size; i++) {
            shops.get(i).setPos(i);
        }
        adapter.setNewData(shops);
    }

    /**
     * Returns true for the back key on both down and up, so the key is always consumed. The
     * activity finishes only on the down event, after pending handler messages are cleared.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mMyHandler != null)
                mMyHandler.removeCallbacksAndMessages(null);
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.ll_back, R.id.tv_save,R.id.tv_printmode1})
    public void onViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_save:
                // An id of -1 opens PrintSetActivity for a new printer, while printer rows pass
                // their own id to edit that printer.
                itemNext(-1);
                break;
            case R.id.tv_printmode1:
                PrintConfigurationActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onShopClick(View v, Shop shop) {
        // After destory the adapter is null, so shop clicks do nothing. Otherwise shop_print
        // decides between the remark screen and a no-permission dialog.
        if (adapter != null) {
            if (shop_print) {
                ShopRemarkActivity.start(activity, shop.getGuid(), shop.getName());
            } else
                ToolDialog.dialogShow(activity, "没有权限");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and request code 1 is treated as a print-mode
        // choice. A missing "id" extra falls back to mode 1.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String name = data.getStringExtra("name");
                    int printmode1=data.getIntExtra("id",1);
                    tvPrintmode1.setText(name);
                    // The label changes before the server call, so it shows the new mode even if
                    // the server rejects it.
                    printModeSet(1,printmode1);
                    break;
                default:
                    break;
            }
        }
    }

    private void printModeSet(final int printype, int printmode) {
        String ss = "company/UserPrintModeSet ";
        // The mode goes to the server as text, so mode 2 is sent as "2". Only a non-zero response
        // code is reported, and success is silent.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).UserPrintModeSet(printmode+"")
                .map(new HttpResultFuncAll<>())
                , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
            @Override
            public void onNext(GlobalResponse response) {
                if (response.code != 0) {
                    String mess =api2+ss + " 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, null, false, api2 + ss));
    }

    @Override
    public void onRefresh() {
        // After 30 ms the spinner stops and only shops are reloaded, because printers refresh only
        // through initPrint. Once destory has nulled the handler, the refresh gesture changes
        // nothing.
        if (mMyHandler != null) {
            mMyHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (sw_layout != null)
                        sw_layout.setRefreshing(false);
                    initData(true);
                }
            }, 30L);
        }
    }

    void itemNext(int id) {
        PrintSetActivity.start(this, id);
    }

    /**
     * Inner class, so row clicks can call the fragment's itemNext directly with the bound
     * printer's id.
     */
    class PrintersAdapter extends BaseQuickAdapter<PrintersBean, BaseViewHolder> {

        public PrintersAdapter(int layoutResId, @Nullable List<PrintersBean> data) {
            super(layoutResId, data);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        protected void convert(BaseViewHolder helper, final PrintersBean item) {
            if (item == null || helper == null)
                return;
            helper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemNext(item.getId());
                }
            });
            helper.setBackgroundColor(R.id.rl_item, Color.WHITE);
            // Appending "" turns a null printer name into the text "null" instead of passing null
            // to setText.
            helper.setText(R.id.tv_name, item.getPrintername() + "");
        }

    }

    private PrintersAdapter printersAdapter;

    /**
     * Acts only when both what and the Integer in obj equal 70. It then opens the template list if
     * product_labelprint is granted and otherwise shows a no-permission dialog, and every message
     * counts as handled.
     */
    private Handler mMyHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 70:
                    int num = (int) msg.obj;
                    switch (num) {
                        case 70:
                            if (product_labelprint) {
                                TemplateListActivity.start(activity);
                            } else
                                ToolDialog.dialig(activity, "没有权限");
                            break;
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });


}
