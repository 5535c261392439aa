package www.zhouyan.project.view.fragment;

import android.util.Log;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolCprice;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.OrderListTable;
import www.zhouyan.project.view.modle.OrderListTableDao;
import www.zhouyan.project.view.modle.OrderSaveBack;
import www.zhouyan.project.view.modle.Pay;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

public class HomeSaleOrderFragment extends BaseFragmentV4 implements TextView.OnEditorActionListener
        , HomeExpandableAdapter.OnViewClickListener, ExpandableListView.OnGroupExpandListener,
        GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {

    private MyHandler mMyHandler;
    public HomeExpandableAdapter adapter;
    private int size = 0;
    @BindView(R.id.tv_customer_show)
    TextView tvCustomerShow;
    private String sguid;
    private String sname = null;
    private boolean isOffline;
    private boolean refresh = false;
    private int value;
    private InventoryDate inventoryDate;
    private InventoryDateDetail inventoryDateDetail = null;
    private String sharecustomername = "";
    private DialogShow mDialogShow = null;


    /**
     * 欠款发货
     */
    private void owing() {
        // Only online orders made from a reservation (reserveguid set) are checked here. They need
        // at least one detail with a nonzero quantity before an owing sale.
        if (!isOffline) {
            String reserveguid = inventoryDate.getReserveguid();
            if (!ToolString.getInstance().isEmpty(reserveguid)) {
                int size = clearsourceFinish(inventoryDate);
                if (size == 0) {
                    ToolDialog.dialig(activity, "请选择商品");
                    return;
                }
            }
        }

        Customer defaultCustomer = ToolString.getInstance().getDefaultCustomer();
        if (defaultCustomer != null) {
            String guid2 = defaultCustomer.getGuid();
            if (!ToolString.getInstance().isEmpty(guid2)) {
                String clientguid = inventoryDate.getClientguid();
                if (!ToolString.getInstance().isEmpty(clientguid)) {
                    // The default customer may not carry a debt, so owing is refused when the
                    // order's client is that customer.
                    if (clientguid.equals(guid2)) {
                        ToolDialog.dialig(activity, "默认客户不能欠款发货");
                        return;
                    }
                }
            }
        }


        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定欠款开单?").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                // Owing sale: the whole total is owed and nothing is paid. For a total of 5000,
                // actamount and owing both become 5000 and payamount 0, at full rate with no
                // discount.
                inventoryDate.setRebate(100);
                inventoryDate.setSmallamount(0L);
                inventoryDate.setActamount(inventoryDate.getTotalamount());
                inventoryDate.setPayamount(0L);
                inventoryDate.setOwing(inventoryDate.getTotalamount());
                inventoryDate.setConsumptionamount(0L);
                inventoryDate.setConsumptionintegral(0L);
                // Pays are emptied so no earlier payment lines are sent with an order marked fully
                // owed.
                ArrayList<Pay> pays1 = new ArrayList<>();
                inventoryDate.setPays(pays1);
                owingsaveall();
            }
        }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        });
        mDialogShow.show();

    }

    /**
     * 欠款保存
     */
    private void owingsaveall() {
        // Snapshot the order before clearsource trims its details, so the failure branch of
        // owingsave can restore the untouched order from this key.
        ToolFile.putString(phone + "XS", ToolGson.getInstance().toJson(inventoryDate));
        String reserveguid = inventoryDate.getReserveguid();
        if (!ToolString.getInstance().isEmpty(reserveguid)) {
            clearsource(inventoryDate);
        }
        inventoryDate.setName(null);
        inventoryDate.setMobile(null);

        // An order gets its id only once. A later save of the same order keeps the id and raises
        // version by one, e.g. 3 becomes 4.
        if (ToolString.getInstance().isEmpty(inventoryDate.getOrderid())) {
            orderNo();
        } else {
            int version = inventoryDate.getVersion();
            inventoryDate.setVersion(version + 1);
        }


        if (isOffline) {
            try {
                OrderListTableDao orderListTableDao = instance.getDaoSession2().getOrderListTableDao();
                // A nonzero upid points to an offline row that already holds this order. That row
                // is deleted before the new one is inserted, so the order is stored once.
                if (inventoryDate.getUpid() != 0) {
                    List<OrderListTable> list = orderListTableDao.queryBuilder().where
                            (OrderListTableDao.Properties.id.eq(inventoryDate.getUpid())).distinct().list();
                    if (list != null && list.size() > 0) {
                        orderListTableDao.delete(list.get(0));
                    }
                }
                OrderListTable orderListTable = new OrderListTable();
                orderListTable.setSname(inventoryDate.getSname());
                // Keep an existing order date; only an order without one gets the current date.
                inventoryDate.setOrderdate(inventoryDate.getOrderdate() == null ? ToolDateTime.getInstance().getdate() : inventoryDate.getOrderdate());
                orderListTable.setOrdertime(ToolDateTime.getInstance().getdate());
                orderListTable.setOrderno(inventoryDate.getOrderno());
                // upid and the consumption fields are reset before the order is serialized, so the
                // stored JSON never carries the old row id.
                inventoryDate.setUpid(0);
                inventoryDate.setConsumptionamount(0L);
                inventoryDate.setConsumptionintegral(0L);
                orderListTable.setOrderjson(ToolGson.getInstance().toJson(inventoryDate));
                orderListTable.setClientname(inventoryDate.getClientname());
                orderListTable.setActamount(inventoryDate.getActamount());
                orderListTable.setTotalquantity(inventoryDate.getTotalquantity());
                orderListTable.setState(1);

                // The offline save is done, so the snapshot is cleared. The chosen store is kept
                // in fields and files for the next order.
                ToolFile.putString(phone + "XS", "");
                sguid = inventoryDate.getSguid();
                sname = inventoryDate.getSname();
                ToolFile.putString(phone + "sguid", inventoryDate.getSguid());
                ToolFile.putString(phone + "sname", inventoryDate.getSname());
                orderListTableDao.insert(orderListTable);
            } catch (Exception e) {
                // Database failures are passed to ToolSql. The steps after this block still run
                // after a failure.
                ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
            }
            start(4, null, null);
            mMyHandler.sendEmptyMessageDelayed(103, 100);
        } else {
            owingsave();
        }
    }

    /**
     * 统计有数量的商品条数
     */
    private int clearsourceFinish(InventoryDate inventoryDate) {

        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        ArrayList<InventoryDateDetail> detailsSource = new ArrayList<>();
        int size = details.size();
        for (int i = 0; i < size; i++) {
            InventoryDateDetail inventoryDateDetail = details.get(i);
            ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
            int sizechild = colorsizes.size();
            ArrayList<InventoryItemData> colorsizesChid = new ArrayList<>();
            int p = -1;
            for (int j = 0; j < sizechild; j++) {
                InventoryItemData inventoryItemData = colorsizes.get(j);
                if (inventoryItemData.getQuantity() != 0) {
                    colorsizesChid.add(inventoryItemData);
                    p = 1;
                }
            }
            if (p == 1) {
                detailsSource.add(inventoryDateDetail);
            }
        }
        return detailsSource.size();
    }


    /**
     * 清除没有完成预订的数据
     */
    private void clearsource(InventoryDate inventoryDate) {

        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        ArrayList<InventoryDateDetail> detailsSource = new ArrayList<>();
        int size = details.size();
        // Adds up the remaining unfinished quantity of the kept details and stores it as the order
        // total.
        int allun = 0;  //未完成数量统计
        for (int i = 0; i < size; i++) {
            InventoryDateDetail inventoryDateDetail = details.get(i);
            ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
            int sizechild = colorsizes.size();
            ArrayList<InventoryItemData> colorsizesChid = new ArrayList<>();
            int p = -1;
            for (int j = 0; j < sizechild; j++) {
                InventoryItemData inventoryItemData = colorsizes.get(j);
                if (inventoryItemData.getQuantity() != 0) {
                    long qut = inventoryItemData.getUnfinishquantity() - inventoryItemData.getQuantity();
                    inventoryItemData.setUnfinishquantity(qut);
                    colorsizesChid.add(inventoryItemData);
                    p = 1;
                }
            }
            if (p == 1) {
                inventoryDateDetail.setColorsizes(colorsizesChid);
                inventoryDateDetail.setUnfinishquantity(inventoryDateDetail.getUnfinishquantity() - inventoryDateDetail.getQuantity());
                allun += inventoryDateDetail.getUnfinishquantity();
                // The store info of each kept detail is cleared before the order is saved.
                inventoryDateDetail.setProStoreInfoV(null);
                detailsSource.add(inventoryDateDetail);
            }
        }
        inventoryDate.setUnfinishquantity(allun);
        inventoryDate.setDetails(detailsSource);
    }


    /**
     * 获取订单号
     */
    private void orderNo() {
        inventoryDate.setOrderid(ToolString.getInstance().uuid());
    }

    private void owingsave() {
        // The print choice is read before the request. If it is -1 when the save succeeds, it is
        // read again.
        value = ToolString.getInstance().printorder();
        inventoryDate.setOrdertype(1);
        // inventoryDate is replaced by the result of cprice, so the callbacks below work on that
        // object.
        inventoryDate = ToolCprice.getInstance().cprice(inventoryDate);
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiServiceLSOrder(api2).OrderSave(inventoryDate).map(new HttpResultFuncAll<>())
                , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<OrderSaveBack>>() {
                    @Override
                    public void onNext(GlobalResponse<OrderSaveBack> response) {
                        // On success the customer name shown on screen is kept, and the snapshot
                        // is cleared. The store is remembered for the next order.
                        if (response.code == 0) {
                            sharecustomername = tvCustomerShow.getText().toString();
                            if (value == -1) {
                                value = ToolString.getInstance().printorder();
                            }
                            if (!refresh) {
                                refresh = true;
                            }
                            ToolFile.putString(phone + "XS", "");
                            ToolFile.putString(phone + "sguid", inventoryDate.getSguid());
                            ToolFile.putString(phone + "sname", inventoryDate.getSname());
                            sguid = inventoryDate.getSguid();
                            sname = inventoryDate.getSname();
                            if (isOffline) {
                                value = 4;
                            }
                            imageUrl(response.data.getOrderid());
                        } else {
                            // On failure the order is rebuilt from the snapshot taken in
                            // owingsaveall, which undoes the detail trimming done before the
                            // request.
                            String string = ToolFile.getString(phone + "XS", "");
                            inventoryDate = ToolGson.getInstance().jsonToBean(string, InventoryDate.class);
                            String mess = api2 + "order/OrderSave_V2  返回错误信息 ：" + response.message + "(" + response.code + ")" + "客户id" + inventoryDate.getClientguid();
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 71206);
                        }
                    }
                }, activity, true, api2 + "order/OrderSave_V2 "));
    }

    private void imageUrl(String orderid) {
        Log.e("-------", value + "=====" + orderid);
        // Only print choice 2 fetches a QR code URL first. If that request fails, start still
        // runs, with a null URL, before the error dialog.
        if (value == 2) {
            RetrofitManager.getInstance().toSubscribe(
                    RetrofitManager.getInstance().getApiService(api2).GetWXQRCodeURL(orderid).map(new HttpResultFuncAll<>())
                    , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                        @Override
                        public void onNext(GlobalResponse<String> response) {
                            if (response.code == 0) {
                                start(value, orderid, response.data);
                            } else {
                                start(value, orderid, null);
                                String mess = api2 + "order/GetWXQRCodeURL  返回错误信息 ：" + response.message + "(" + response.code + ")" + "客户id" + inventoryDate.getClientguid();
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 71206);
                            }
                        }
                    }, activity, true, api2 + "order/GetWXQRCodeURL "));


        } else {
            start(value, orderid, null);
        }
    }

    /**
     * 返回
     */
    public void back() {
        // With no order or no detail lines there is nothing to lose, so the screen is left at
        // once.
        if (inventoryDate == null) {
            mMyHandler.sendEmptyMessage(2);
            return;
        }
        if (inventoryDate.getDetails() == null) {
            mMyHandler.sendEmptyMessage(2);
            return;
        }
        if (inventoryDate.getDetails().size() <= 0) {
            mMyHandler.sendEmptyMessage(2);
            return;
        }

        String sguid = inventoryDate.getSguid();
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        // Without a store the user is only prompted and stays on the screen.
        if (ToolString.getInstance().isEmpty(sguid)) {
            show();
        } else {
            if (details == null || details.size() == 0) {
                mMyHandler.sendEmptyMessage(2);
            } else {
                DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                //允许点击空白处消失
                mDialogShow.setCanceledOnTouchOutside(true);
                mDialogShow.setTitleText("单据尚未保存，是否退出?", " 挂单", "退出");
                mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowCancle customDialog) {
                                customDialog.dismiss();
                                String order2 = ToolFile.getString(phone + "order2");
                                // An order equal to the copy stored under "order2" has no changes,
                                // so leaving does not save it.
                                if (order2.equals(ToolGson.getInstance().toJson(inventoryDate))) {
                                    mMyHandler.sendEmptyMessage(2);
                                } else {
                                    String editlguid = inventoryDate.getEditlguid();
                                    // An order being edited (editlguid set) is never saved as a
                                    // pending order on exit.
                                    if (!ToolString.getInstance().isEmpty(editlguid)) {
                                        mMyHandler.sendEmptyMessage(2);
                                    } else {
                                        // Only an order with no offline row (upid 0) is auto-saved
                                        // as pending on exit. isauto marks it as saved without
                                        // being asked.
                                        if (inventoryDate.getUpid() == 0) {
                                            inventoryDate.setIsauto(true);
                                            orderUpSave(1);
                                        } else {
                                            mMyHandler.sendEmptyMessage(2);
                                        }
                                    }
                                }
                            }
                        })
                        .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowCancle customDialog) {
                                customDialog.dismiss();
                                // The pending-order button saves with isauto false, whether or not
                                // the order changed.
                                inventoryDate.setIsauto(false);
                                orderUpSave(1);
                            }
                        }).setmCancerImageClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                    }
                }).setshow(true);
                mDialogShow.show();
            }

        }
    }

    private void show() {
        if (inventoryDate != null) {
            String sguid = inventoryDate.getSguid();
            inventoryDate.getClientguid();
            if (ToolString.getInstance().isEmpty(sguid)) {
                ToolDialog.dialogShow(activity, "请选择门店");
            } else {
                ToolDialog.dialogShow(activity, "请选择商品");
            }
        }
    }

    /**
     * @param action 1：挂单后返回
     */
    private void orderUpSave(int action) {
        // Details are taken from the adapter, because the list shown there is what gets saved.
        inventoryDate.setDetails(adapter.getT());
        inventoryDate.setName(null);
        inventoryDate.setMobile(null);
        // A pending order carries no debt, so owing is reset to 0.
        inventoryDate.setOwing(0L);
        if (isOffline) {
            // Offline, the handler message is sent right after the table write, without waiting
            // for a result.
            upsavetable(0, null);
            if (action == 1) {
                mMyHandler.sendEmptyMessage(2);
            } else {
                mMyHandler.sendEmptyMessageDelayed(103, 100);
            }
        } else {
            String editlguid = inventoryDate.getEditlguid();
            if (!ToolString.getInstance().isEmpty(editlguid)) {
                // Online, an order being edited cannot be saved as pending. The dialog is shown
                // and no request is sent.
                ToolDialog.dialogShow(activity, "修改单据不能挂单");
            } else {
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Save(inventoryDate).map(new HttpResultFuncAll<>())
                        , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                if (response.code == 0) {
                                    if (!refresh) {
                                        refresh = true;
                                    }

                                    // Action 1 leaves the screen after the save. Any other action
                                    // sends message 103 after a 100 ms delay instead.
                                    if (action == 1) {
                                        mMyHandler.sendEmptyMessage(2);
                                    } else {
                                        mMyHandler.sendEmptyMessageDelayed(103, 100);
                                    }
                                } else {
                                    String mess = api2 + "OrderUp/save_v1 返回错误：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                }
                            }
                        }, activity, true, api2 + "OrderUp/save_v1"));
            }

        }
    }

}
