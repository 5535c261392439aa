/*
 * Shows one of three order-related lists in a single ListView, chosen by the integer "id"
 * argument: 0 for a modification history, 1 for orders linked to this order, and 3 for entries
 * filtered by a second guid. initView reads the arguments, sets the titles and installs only the
 * adapter for that mode. doBusiness and pull-to-refresh both call initData, whose response
 * callback pushes the fetched list into that same adapter. Item clicks open InInventoryBuyActivity
 * with a view-mode number and an id or guid, and modes 1 and 3 first check a view permission.
 * initView, the click listener and initData all branch on getId, so the adapter built at init must
 * match the request sent later.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.BaseAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.InInventoryBuyActivity;
import www.zhouyan.project.view.modle.ReserveHistoryList;
import www.zhouyan.project.view.modle.ReserveOrderDetailFromList;
import www.zhouyan.project.view.modle.ReserveOrderFromList;

public class ReserveHistoryListFragment extends BaseFragmentV4 {


    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    /**
     * oguid is sent with every request, while pguid is sent only in mode 3.
     */
    String oguid, pguid;
    String name;
    /**
     * getId is read from the "id" argument. Only 0, 1 and 3 get an adapter and a request, so any
     * other value leaves the list without data and makes clicks do nothing.
     */
    int getId = 0;
    /**
     * On item clicks, 6 opens view mode 1 under sellorder_view and 7 opens view mode 2 under
     * buyorder_view. initView overwrites this default with Bundle.getInt, which yields 0 when the
     * key is absent.
     */
    int ordertype = 6;
    /**
     * initView sets at most one of these three adapters, according to getId.
     */
    ReserveHistoryListAdapter adapter = null;
    ReserveOrderFromListAdapter adapterFromlist = null;
    ReserveOrderDetailFromListAdapter adapterDetailFromList = null;

    @Override
    public void destory() {
        // The null checks are needed because initView creates only the adapter for the current
        // mode, so the other two adapters stay null.
        if (adapter != null) {
            adapter.updateListView(null);
        }
        if (adapterDetailFromList != null) {
            adapterDetailFromList.updateListView(null);
        }
        if (adapterFromlist != null) {
            adapterFromlist.updateListView(null);
        }
        this.oguid = null;
        this.adapter = null;
        this.adapterFromlist = null;
        this.adapterDetailFromList = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_depositlist;
    }

    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "订单修改的历史纪录");
        tvSave.setVisibility(View.GONE);
        // Arguments must be attached before this runs, because every value below is read from
        // them.
        Bundle arguments = getArguments();
        oguid = arguments.getString("oguid");
        pguid = arguments.getString("guid");
        name = arguments.getString("name");
        getId = arguments.getInt("id");
        ordertype = arguments.getInt("ordertype");
        // For example, getId 2 with name "X" shows X followed by the third label, although mode 2
        // gets no adapter below.
        tv_center.setText(getId == 0 ? "订单修改纪录" : (getId == 1 ? "订单到货记录" : (name + "发货记录")));
        // The listeners read the adapter fields only when a click or refresh happens, so attaching
        // them before the adapters are built works.
        setListener();
        // Each mode starts with an empty list, and rows arrive later through initData.
        if (getId == 0) {
            ArrayList<ReserveHistoryList> goodsinfos = new ArrayList<>();
            adapter = new ReserveHistoryListAdapter(activity, goodsinfos);
            lv_list.setAdapter(adapter);
        } else if (getId == 1) {
            ArrayList<ReserveOrderFromList> goodsinfos = new ArrayList<>();
            adapterFromlist = new ReserveOrderFromListAdapter(activity, goodsinfos);
            lv_list.setAdapter(adapterFromlist);
        } else if (getId == 3) {
            ArrayList<ReserveOrderDetailFromList> goodsinfos = new ArrayList<>();
            adapterDetailFromList = new ReserveOrderDetailFromListAdapter(activity, goodsinfos);
            lv_list.setAdapter(adapterDetailFromList);
        }

    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is shown explicitly. After a 30 ms post it is hidden and a reload
                // starts, and the null check covers the view having been cleared by unbind in the
                // meantime.
                sw_layout.setRefreshing(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        initData(true);
                    }
                }, 30);
            }
        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getId == 0) {
                    // A position at or past the adapter count is ignored, so a click outside the
                    // data rows cannot index past the list.
                    if (position < adapter.getCount()) {
                        ReserveHistoryList reserveHistoryList = adapter.getT().get(position);
                        // Mode 0 opens view mode 18 with the history entry's numeric id and no
                        // order guid.
                        InInventoryBuyActivity.start(activity, 18, null, null, reserveHistoryList.getId());
                    }
                } else if (getId == 1) {
                    if (position < adapterFromlist.getCount()) {
                        ReserveOrderFromList reserveOrderFromList = adapterFromlist.getT().get(position);
                        // ordertype picks the permission and view mode. Any value other than 6 or
                        // 7 matches no case, and nothing opens.
                        switch (ordertype) {
                            case 6://销售订单
                                if (permisstionsUtils.getPermissions("sellorder_view")) {
                                    InInventoryBuyActivity.start(activity, 1, reserveOrderFromList.getOrderid(), null,0);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                                break;
                            case 7://采购订单
                                if (permisstionsUtils.getPermissions("buyorder_view")) {
                                    InInventoryBuyActivity.start(activity, 2, reserveOrderFromList.getOrderid(), null,0);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                                break;
                        }
                    }
                } else if (getId == 3) {
                    if (position < adapterDetailFromList.getCount()) {
                        ReserveOrderDetailFromList reserveOrderDetailFromList = adapterDetailFromList.getT().get(position);
                        switch (ordertype) {
                            case 6://销售订单
                                if (permisstionsUtils.getPermissions("sellorder_view")) {
                                    // Mode 3 passes the detail entry's getOguid, whereas mode 1
                                    // passes getOrderid.
                                    InInventoryBuyActivity.start(activity, 1, reserveOrderDetailFromList.getOguid(), null,0);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                                break;
                            case 7://采购订单
                                if (permisstionsUtils.getPermissions("buyorder_view")) {
                                    InInventoryBuyActivity.start(activity, 2, reserveOrderDetailFromList.getOguid(), null,0);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                                break;
                        }
                    }
                }
            }
        });
    }

    private void initData(boolean isShowLoadDialog) {
        if (getId == 0) {
            // Each branch maps the service call through HttpResultFuncAll and subscribes with
            // ProgressSubscriber, which delivers a GlobalResponse. Code 0 passes the data to the
            // matching fill method; any other code shows an error dialog carrying the endpoint
            // path, the message and the code.
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ReserveHistoryList(oguid).map(new HttpResultFuncAll<ArrayList<ReserveHistoryList>>()), new ProgressSubscriber<ArrayList<ReserveHistoryList>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<ReserveHistoryList>>>() {
                @Override
                public void onNext(GlobalResponse<ArrayList<ReserveHistoryList>> response) {
                    if (response.code == 0) {
                        ArrayList<ReserveHistoryList> data = response.data;
                        source(data);
                    } else {
                        // For example, message "bad" with code 5 gives api2, the endpoint path and
                        // the error label followed by "bad(5)".
                        String mess = api2 + "order/ReserveHistoryList 返回错误：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, true, sw_layout, api2 + "order/ReserveHistoryList"));
        } else if (getId == 1) {
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ReserveOrderFromList(oguid).map(new HttpResultFuncAll<ArrayList<ReserveOrderFromList>>()), new ProgressSubscriber<ArrayList<ReserveOrderFromList>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<ReserveOrderFromList>>>() {
                @Override
                public void onNext(GlobalResponse<ArrayList<ReserveOrderFromList>> response) {
                    if (response.code == 0) {
                        ArrayList<ReserveOrderFromList> data = response.data;
                        sourcefromlist(data);
                    } else {
                        String mess = api2 + "order/ReserveOrderFromList 返回错误：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, true, sw_layout, api2 + "order/ReserveOrderFromList"));
        } else if (getId == 3) {
            // This is the only endpoint that takes pguid as a second argument.
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ReserveOrderDetailFromList(oguid, pguid).map(new HttpResultFuncAll<ArrayList<ReserveOrderDetailFromList>>()), new ProgressSubscriber<ArrayList<ReserveOrderDetailFromList>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<ReserveOrderDetailFromList>>>() {
                @Override
                public void onNext(GlobalResponse<ArrayList<ReserveOrderDetailFromList>> response) {
                    if (response.code == 0) {
                        ArrayList<ReserveOrderDetailFromList> data = response.data;
                        sourceReserveOrderDetailFromList(data);
                    } else {
                        String mess = api2 + "order/ReserveOrderDetailFromList 返回错误：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, true, sw_layout, api2 + "order/ReserveOrderDetailFromList"));
        }

    }

    /**
     * Null data is replaced by an empty list so the adapter always receives a list. This is
     * reached only from the getId 3 branch, which is the mode where adapterDetailFromList is
     * created.
     */
    private void sourceReserveOrderDetailFromList(ArrayList<ReserveOrderDetailFromList> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        adapterDetailFromList.updateListView(data);
    }

    /**
     * This is reached only from the getId 0 branch, where adapter is set, and it swaps null for an
     * empty list the same way.
     */
    private void source(ArrayList<ReserveHistoryList> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        adapter.updateListView(data);
    }

    /**
     * This is reached only from the getId 1 branch, where adapterFromlist is set, and it swaps
     * null for an empty list the same way.
     */
    private void sourcefromlist(ArrayList<ReserveOrderFromList> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        adapterFromlist.updateListView(data);
    }


    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public void doBusiness() {
        // This is the first load of the list, and pull-to-refresh repeats the same request.
        initData(true);
    }

    /**
     * Only BACK is consumed here. Only BACK on ACTION_DOWN closes the activity, which prevents a
     * second finish() on key-up.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.finish();
        }
        // It returns true for BACK on both down and up, so the key-up is consumed too. Other keys
        // return false.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        // The ll_back row gives the same exit as the BACK key.
        activity.finish();
    }

    /**
     * Mode 0 rows share the item_detailformlist layout and ViewHolderFromListDe with the mode 3
     * adapter. The entry name goes into tv_res_quantity and the order time is formatted with
     * geTime2.
     */
    private class ReserveHistoryListAdapter extends BaseAdapter<ReserveHistoryList> {
        private Activity mContext;

        public ReserveHistoryListAdapter(Activity mContext, ArrayList<ReserveHistoryList> list) {
            super(list);
            this.mContext = mContext;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderFromListDe viewHolder;
            // A recycled row reuses the holder stored as its tag, so findViewById runs once per
            // inflated row.
            if (null == convertView) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_detailformlist, parent, false);
                viewHolder = new ViewHolderFromListDe(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderFromListDe) convertView.getTag();
            }
            // The background is set on every bind, not only on inflation, because a recycled row
            // may have had the other parity. For example, position 4 gets the parsed color and
            // position 5 gets white.
            if (position % 2 == 0) {//偶数
                viewHolder.view.setBackgroundColor(Color.parseColor("#E7F1F5"));
            } else {//奇数
                viewHolder.view.setBackgroundColor(Color.WHITE);
            }
            ReserveHistoryList ReserveHistoryList = T.get(position);
            viewHolder.tv_res_quantity.setText(ReserveHistoryList.getName());
            viewHolder.tv_res_date.setText(ToolString.getInstance().geTime2(ReserveHistoryList.getOrdertime()));
            return convertView;
        }
    }

    /**
     * The holder caches the row root and two text views for the mode 0 and mode 3 adapters; the
     * root is kept so the background color can be changed.
     */
    public class ViewHolderFromListDe {

        private View view;
        private TextView tv_res_quantity;
        private TextView tv_res_date;

        public ViewHolderFromListDe(View view) {
            this.view = view;
            this.tv_res_quantity = view.findViewById(R.id.tv_res_quantity);
            this.tv_res_date = view.findViewById(R.id.tv_res_date);
        }
    }

    /**
     * Mode 1 rows show the order number with the getType suffix, the date, the salesperson, the
     * total quantity and the total amount.
     */
    private class ReserveOrderFromListAdapter extends BaseAdapter<ReserveOrderFromList> {
        private Activity mContext;

        public ReserveOrderFromListAdapter(Activity mContext, ArrayList<ReserveOrderFromList> list) {
            super(list);
            this.mContext = mContext;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderFromList viewHolder;
            if (null == convertView) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reser_form_list, parent, false);
                viewHolder = new ViewHolderFromList(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderFromList) convertView.getTag();
            }
            // The same alternating background is applied on every bind here, for the same
            // recycling reason.
            if (position % 2 == 0) {//偶数
                viewHolder.view.setBackgroundColor(Color.parseColor("#E7F1F5"));
            } else {//奇数
                viewHolder.view.setBackgroundColor(Color.WHITE);
            }
            ReserveOrderFromList order = T.get(position);
            // getType adds a suffix only for order types 11 and 12. For example, orderno "A1" with
            // type 1 shows just "A1".
            viewHolder.tv_res_orderno.setText(order.getOrderno() + getType(order.getOrdertype()));
            viewHolder.tv_res_date.setText(ToolString.getInstance().geTime3(order.getOrderdate()));
            viewHolder.tv_res_salename.setText(order.getSalesname());
            viewHolder.tv_res_qun.setText("合计：" + order.getTotalquantity());
            // The amount is divided by 1000.0 before formatting, so a totalamount of 12500 is
            // passed to format as 12.5.
            viewHolder.tv_res_amount.setText("" + ToolString.getInstance().format(order.getTotalamount() / 1000.0));
            return convertView;
        }
    }

    /**
     * Mode 3 rows use the same layout as mode 0 but fill the date with geTime3 and the label field
     * with this entry's quantity.
     */
    private class ReserveOrderDetailFromListAdapter extends BaseAdapter<ReserveOrderDetailFromList> {
        private Activity mContext;

        public ReserveOrderDetailFromListAdapter(Activity mContext, ArrayList<ReserveOrderDetailFromList> list) {
            super(list);
            this.mContext = mContext;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderFromListDe viewHolder;
            if (null == convertView) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_detailformlist, parent, false);
                viewHolder = new ViewHolderFromListDe(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderFromListDe) convertView.getTag();
            }
            // The background alternates by position on every bind, as in the other adapters.
            if (position % 2 == 0) {//偶数
                viewHolder.view.setBackgroundColor(Color.parseColor("#E7F1F5"));
            } else {//奇数
                viewHolder.view.setBackgroundColor(Color.WHITE);
            }
            ReserveOrderDetailFromList reserveOrderFromList = T.get(position);
            viewHolder.tv_res_date.setText(ToolString.getInstance().geTime3(reserveOrderFromList.getOrderdate()));
            viewHolder.tv_res_quantity.setText("本次数量：" + reserveOrderFromList.getQuantity());
            return convertView;
        }
    }

    /**
     * The holder keeps the row root and the five text views of item_reser_form_list, looked up
     * once per inflated row.
     */
    public class ViewHolderFromList {
        private View view;
        private TextView tv_res_salename;
        private TextView tv_res_qun;
        private TextView tv_res_amount;
        private TextView tv_res_date;
        private TextView tv_res_orderno;

        public ViewHolderFromList(View view) {
            this.view = view;
            this.tv_res_salename = view.findViewById(R.id.tv_res_salename);
            this.tv_res_qun = view.findViewById(R.id.tv_res_qun);
            this.tv_res_amount = view.findViewById(R.id.tv_res_amount);
            this.tv_res_date = view.findViewById(R.id.tv_res_date);
            this.tv_res_orderno = view.findViewById(R.id.tv_res_orderno);
        }
    }

    /**
     * No arguments are set here. A caller must attach a Bundle with oguid, guid, name, id and
     * ordertype before initView reads them.
     */
    public static ReserveHistoryListFragment newInstance() {
        ReserveHistoryListFragment fragment = new ReserveHistoryListFragment();
        return fragment;
    }

    /**
     * Order types 11 and 12 give the bracketed label. Every other value, including 1 and 2, gives
     * an empty string.
     */
    public String getType(int status) {
        switch (status) {
            case 11:
            case 12:
                return "(撤销)";
            case 1:

                return "";
            case 2:
                ;
            default:
                return "";
        }
    }

}
