/*
 * Shows a refreshable list of held orders and lets the user open or delete one. In offline mode
 * the rows come from local table rows with state 0. Otherwise they come from the server: the
 * allocation list when ordertype is 4, else OrderUp/List. Every source is mapped into OrderUpList
 * items and passed through source() to the adapter. Tapping an item fetches or rebuilds the full
 * order, writes it as JSON under keys prefixed by phone, and then either returns its id to the
 * calling activity or opens SaleOrderActivity. The list reloads in doBusiness, onResume, on
 * pull-to-refresh and after a successful delete. The order whose id equals upid cannot be opened
 * or deleted.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.StayRecyclerAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.view.activity.SaleOrderActivity;
import www.zhouyan.project.view.modle.AllocationList;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.OrderListTable;
import www.zhouyan.project.view.modle.OrderListTableDao;
import www.zhouyan.project.view.modle.OrderUpList;
import www.zhouyan.project.view.modle.dao.DaoSession2;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

/**
 * Implements the adapter's listener so row taps arrive in onItemClick and delete taps in
 * onDelClick.
 */
public class StayListFragment extends BaseFragmentV4 implements StayRecyclerAdapter.IOnItemClickListener {

    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created in initView with an empty list and refilled by source(); destory empties it and
     * drops the reference.
     */
    private StayRecyclerAdapter stayListAdapter;
    /**
     * Read from the "id" argument, defaulting to 0; a value of 1 makes a tapped order get returned
     * to the caller instead of opened for checkout.
     */
    int getId = 0;
    /**
     * Defaults to 1 when the argument is absent. Value 4 switches loading to the allocation list,
     * and 6 or 7 make a tap fetch through ReserveUpInfo. Any other value is sent to OrderUp/List
     * as text.
     */
    int ordertype = 0;
    /**
     * Id of the order currently being edited, 0 if not passed; a row with this id only shows a
     * warning on tap or delete.
     */
    int upid = 0;

    /**
     * Read once in initView; it gates the right button, opening an order for checkout, and
     * deletion.
     */
    boolean sellorder_save;
    /**
     * Cached from instance in initView and used to choose between the local table and the server
     * for loading, opening and deleting.
     */
    private boolean isOffline = false;//是否离线版


    @Override
    public void destory() {
        // Emptying the adapter before dropping it releases the rows it still holds.
        if (stayListAdapter != null) stayListAdapter.setNewData(null);
        stayListAdapter = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_stay_recycler;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        // One load here; onResume starts another each time the fragment resumes.
        initData(true);

    }

    /**
     * Sets no arguments, yet initView calls getInt on getArguments() without a null check, so the
     * caller must attach a Bundle before the view is created.
     */
    public static StayListFragment newInstance() {
        StayListFragment fragment = new StayListFragment();
        return fragment;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "挂单列表");
        // Both right-side actions are hidden on creation, so the tv_right_btn branch of
        // onViewClicked runs only if something shows the button again.
        tvRightBtn.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);

        isOffline = instance.isOffline();

        Bundle bundle = getArguments();
        getId = bundle.getInt("id");
        // Missing keys give ordertype 1 and 0 for id and upid, because getInt falls back to 0
        // without an explicit default.
        ordertype = bundle.getInt("ordertype", 1);
        upid = bundle.getInt("upid");
        setListener();
        //保存
        sellorder_save = permisstionsUtils.getPermissions("sellorder_save");
        // The adapter starts empty; rows arrive only through source().
        ArrayList<OrderUpList> goodsinfos = new ArrayList<>();
        stayListAdapter = new StayRecyclerAdapter(R.layout.item_stay_list, goodsinfos, this);
        // The adapter receives ordertype, not the getId field, despite the setter's name.
        stayListAdapter.setGetId(ordertype);
        stayListAdapter.setProduct_costprice(product_costprice);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(stayListAdapter);

    }


    @OnClick({R.id.ll_back, R.id.tv_right_btn})
    public void onViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                activity.finish();
                // Called after finish so the closing activity uses these enter and exit
                // animations.
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_right_btn:
                // The permission is checked at click time; without it only a dialog is shown.
                if (sellorder_save) {
                    SaleOrderActivity.start(this, null, 2);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }

                break;
        }
    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is shown, then a runnable posted 30 ms later hides it and reloads.
                sw_layout.setRefreshing(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Null check because the unbinder nulls sw_layout when the view is torn
                        // down, and the posted runnable can still run after that.
                        if (sw_layout != null) sw_layout.setRefreshing(false);
                        initData(true);
                    }
                }, 30);
            }
        });
    }

    /**
     * Picks one of three sources: local rows when offline, the allocation list when ordertype is
     * 4, otherwise OrderUp/List filtered by ordertype. Each ends in source().
     */
    private void initData(boolean isShowLoadDialog) {
        //离线
        if (isOffline) {
            try {
                DaoSession2 daoSession2 = instance.getDaoSession2();
                // Only rows whose state is 0 are listed, with duplicate rows removed by
                // distinct().
                List<OrderListTable> list = daoSession2.getOrderListTableDao().queryBuilder().where(OrderListTableDao.Properties.state.eq(0)).distinct().list();
                ArrayList<OrderUpList> data = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (OrderListTable orderListTable : list) {
                        OrderUpList orderUpList = new OrderUpList();
                        orderUpList.setActamount(orderListTable.getActamount());
                        orderUpList.setTotalquantity(orderListTable.getTotalquantity());
                        orderUpList.setUptime(orderListTable.getOrdertime());
                        orderUpList.setClientname(orderListTable.getClientname());
                        // Both name fields take clientname, since the local row has a single
                        // client name.
                        orderUpList.setCustomername(orderListTable.getClientname());
                        // The full order JSON is kept on the list item so an offline tap can
                        // rebuild the order without another query.
                        orderUpList.setOrder(orderListTable.getOrderjson());
                        Long id = orderListTable.getId();
                        // The Long id is turned into int through its text, e.g. 15L becomes "15",
                        // then 15. An id beyond int range, or a null id giving "null", throws
                        // NumberFormatException, which the catch below reports.
                        orderUpList.setId(Integer.parseInt(String.valueOf(id)));
                        data.add(orderUpList);
                    }
                }
                source(data);
            } catch (Exception e) {
                // Any failure in the query or mapping is reported here; getActivity() must be a
                // BaseActivity or the cast throws.
                ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
            }

        } else {
            if (ordertype == 4) {
                //获取调拨列表
                stayListAdapter.setGetId(4);
                RetrofitManager.getInstance().toSubscribe(
                        RetrofitManager.getInstance().getApiService(api2).AllocationList_Up()
                                .map(new HttpResultFuncAll<GlobalResponse<AllocationList>>()),
                        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<AllocationList>>() {
                                                     @Override
                                                     public void onNext(GlobalResponse<AllocationList> response) {
                                                         ArrayList<AllocationList.AllocationinfosBean> goodsinfos = response.data.getAllocationinfos();
                                                         ArrayList<OrderUpList> data = new ArrayList<>();
                                                         if (goodsinfos != null && goodsinfos.size() > 0) {
                                                             for (AllocationList.AllocationinfosBean orderListTable : goodsinfos) {
                                                                 OrderUpList orderUpList = new OrderUpList();
                                                                 // Allocation rows carry no amount, so 0 is shown.
                                                                 orderUpList.setActamount(0L);
                                                                 orderUpList.setTotalquantity(orderListTable.getTotalquantity());
                                                                 orderUpList.setUptime(orderListTable.getOrderdate());
                                                                 // The destination name is prefixed with a fixed
                                                                 // label, e.g. toname "A" gives "调入： A".
                                                                 orderUpList.setClientname("调入： " + orderListTable.getToname());
                                                                 orderUpList.setCustomername("调入： " + orderListTable.getToname());
                                                                 orderUpList.setId(orderListTable.getId());
                                                                 data.add(orderUpList);
                                                             }
                                                         }
                                                         source(data);
                                                     }
                                                 }, activity, true, sw_layout,
                                api2 + "Order/AllocationList_Up"));
            } else {
                ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<OrderUpList>>>> orderUpProsubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<OrderUpList>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<OrderUpList>> response) {
                        // Code 0 means success. Any other code shows a dialog with the server
                        // message and a text naming the endpoint, e.g. message "x" with code 5
                        // reads api2 + "OrderUp/List 返回错误：x(5)".
                        if (response.code == 0) {
                            ArrayList<OrderUpList> data = response.data;
                            source(data);

                        } else {
                            String mess = api2 + "OrderUp/List 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, sw_layout, api2 + "OrderUp/List");
                // ordertype is sent as text, e.g. 1 becomes "1", and the result passes through
                // HttpResultFuncAll before reaching the subscriber above.
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).List(ordertype + "", true).map(new HttpResultFuncAll<GlobalResponse<ArrayList<OrderUpList>>>()), orderUpProsubscriber);

            }
        }
    }

    private void source(ArrayList<OrderUpList> data) {
        // A null list from the server becomes empty, so the adapter is cleared instead of keeping
        // stale rows.
        if (data == null) data = new ArrayList<>();
        stayListAdapter.setNewData(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes the list current again after returning from an opened or
        // saved order.
        initData(true);
    }

    private void showDialog() {
        ToolDialog.dialogShow(activity, "您正在编辑本单据");
    }

    /**
     * Hands the chosen id back under "orderid" with RESULT_OK, then closes using the same
     * animation as the back button.
     */
    private void upsource(int orderUpListId) {
        Intent intent = new Intent();
        intent.putExtra("orderid", orderUpListId);
        this.activity.setResult(this.activity.RESULT_OK, intent);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    @Override
    public void onItemClick(View v, final OrderUpList orderUpList) {
        final int orderUpListId = orderUpList.getId();
        if (upid == orderUpListId) {
            showDialog();
        } else {

            if (getId == 1) {
                if (!isOffline) {
                    // Order types 6 and 7 load through ReserveUpInfo and write only the "order"
                    // key. Others use OrderUp/Info and write both "order" and "order2".
                    if (ordertype == 6 || ordertype == 7) {
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ReserveUpInfo(
                                orderUpListId + "")
                                .map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>()),
                                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                                    @Override
                                    public void onNext(GlobalResponse<InventoryDate> response) {
                                        if (response.code == 0) {
                                            ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(response.data));
                                            // The result is returned only after the order JSON is
                                            // stored, so the caller can read it under phone +
                                            // "order".
                                            upsource(orderUpListId);
                                        } else {
                                            String mess = api2 + "order/ReserveUpInfo 返回错误：" + response.message + "(" + response.code + ")";
                                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                        }
                                    }
                                }, activity, true, api2 + "order/ReserveUpInfo"));
                    } else {

                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Info(orderUpListId + "", true).map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>()),
                                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                                    @Override
                                    public void onNext(GlobalResponse<InventoryDate> response) {
                                        if (response.code == 0) {
                                            String json = ToolGson.getInstance().toJson(response.data);
                                            ToolFile.putString(phone + "order", json);
                                            // The same JSON is kept under a second key as well as
                                            // the first.
                                            ToolFile.putString(phone + "order2", json);
                                            upsource(orderUpListId);
                                        } else {
                                            String mess = api2 + "OrderUp/Info 返回错误：" + response.message + "(" + response.code + ")";
                                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                        }
                                    }
                                }, activity, true, api2 + "OrderUp/Info"));
                    }
                } else {
                    String order = orderUpList.getOrder();
                    // The row's JSON is parsed back and stamped with the row id as upid before
                    // being stored, so the saved order carries the id it came from.
                    InventoryDate inventoryDate = ToolGson.getInstance().jsonToBean(order, InventoryDate.class);
                    inventoryDate.setUpid(orderUpListId);
                    ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                    upsource(orderUpListId);
                }

            } else {
                // The online checkout path checks sellorder_save; the offline path below opens the
                // order without that check.
                if (!isOffline) {
                    //收银
                    if (sellorder_save) {
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Info(orderUpListId + "", true).map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>()),
                                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                                    @Override
                                    public void onNext(GlobalResponse<InventoryDate> response) {
                                        if (response.code == 0) {
                                            String json = ToolGson.getInstance().toJson(response.data);
                                            ToolFile.putString(phone + "order", json);
                                            // The "XS" key is reset to an empty string before
                                            // opening checkout, in both the online and offline
                                            // paths.
                                            ToolFile.putString(phone + "XS", "");
                                            ToolFile.putString(phone + "order2", json);
                                            //跳转收银
                                            SaleOrderActivity.start(StayListFragment.this, 3, orderUpListId);
                                        } else {
                                            String mess = api2 + "OrderUp/Info 返回错误：" + response.message + "(" + response.code + ")";
                                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                        }
                                    }
                                }, activity, true, api2 + "OrderUp/Info"));

                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }


                } else {
                    String order = orderUpList.getOrder();
                    InventoryDate inventoryDate = ToolGson.getInstance().jsonToBean(order, InventoryDate.class);
                    inventoryDate.setUpid(orderUpListId);
                    ToolFile.putString(phone + "XS", "");
                    ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                    SaleOrderActivity.start(StayListFragment.this, 3, orderUpListId);

                }

            }
        }
    }

    @Override
    public void onDelClick(View v, OrderUpList orderUpList) {
        // Same guard as onItemClick: the row being edited is never deleted. Deletion also needs
        // sellorder_save and a confirm in a dialog.
        final int orderUpListId = orderUpList.getId();
        if (upid == orderUpListId) {
            showDialog();
        } else {
            if (sellorder_save) {
                DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                mDialogShow.setCanceledOnTouchOutside(true);
                mDialogShow.setTitleText("是否删除?")
                        .setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowCancle customDialog) {
                                customDialog.dismiss();
                            }
                        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        // Offline deletion queries by id and deletes the first match. If none is
                        // found nothing is deleted, but the list still reloads.
                        if (isOffline) {
                            try {

                                OrderListTableDao orderListTableDao = instance.getDaoSession2().getOrderListTableDao();
                                List<OrderListTable> list = orderListTableDao.queryBuilder().where(OrderListTableDao.Properties.id.eq(orderUpListId)).list();
                                if (list != null && list.size() > 0) {
                                    OrderListTable orderListTable = list.get(0);
                                    orderListTableDao.delete(orderListTable);
                                }
                                // Reload sits inside the try so a failure while reloading is
                                // reported the same way as a failed delete.
                                initData(true);

                            } catch (Exception e) {
                                ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
                            }
                        } else {
                            RetrofitManager.getInstance().toSubscribe(
                                    RetrofitManager.getInstance().getApiService(api2).Delete(orderUpListId + "").map(new HttpResultFuncAll<GlobalResponse>()),
                                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                        @Override
                                        public void onNext(GlobalResponse response) {
                                            if (response.code == 0) {
                                                // The list reloads only when the server reports code
                                                // 0; otherwise it stays as shown and an error dialog
                                                // appears.
                                                initData(true);
                                            } else {
                                                String mess = api2 + "orderup/delete 返回错误：" + response.message + "(" + response.code + ")";
                                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                            }
                                        }
                                    }, activity, true, api2 + "orderup/delete"));

                        }


                    }
                });

                // Nothing is deleted until the confirm listener runs; cancel or a touch outside
                // just dismisses.
                mDialogShow.show();
            } else {
                ToolDialog.dialogShow(activity, "没有权限");
            }


        }
    }


    /**
     * Only Back is reported as handled, and Back on key-down closes the whole activity, not only
     * this fragment.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event finishes the activity; the matching up event skips this and still
        // returns true.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.activity.finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
