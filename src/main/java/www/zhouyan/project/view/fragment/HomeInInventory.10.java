package www.zhouyan.project.view.fragment;

import android.widget.ExpandableListView;
import android.widget.TextView;
import java.util.ArrayList;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolCprice;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.InInventoryPayActivity;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.OrderSaveBack;
import www.zhouyan.project.view.modle.Pay;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

public class HomeInInventory extends BaseFragmentV4 implements TextView.OnEditorActionListener,
        HomeExpandableAdapter.OnViewClickListener, ExpandableListView.OnGroupExpandListener,
        GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {
    private int orderType = 2;
    private int orderId = -1;
    private int size = 0;

    private String appStr = null;
    private String sname = null;
    private InventoryDateDetail inventoryDateDetail;
    private String clientguid;
    private String sguid;
    private boolean refresh = false;
    private InventoryDate inventoryDate;
    private MyHandler mMyHandler;

    private void savepay() {
        if (inventoryDate != null) {
            // These locals hide the fields of the same names; the fields are not touched here.
            String sguid = this.inventoryDate.getSguid();
            String clientguid = this.inventoryDate.getClientguid();
            ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
            // Only type 2 falls back to the default supplier when no client is set, copying its
            // balance, lguid, rebate, guid and name into the order. If there is no default
            // supplier the client stays empty and the later check shows the prompt.
            if (orderType == 2) {
                clientguid = inventoryDate.getClientguid();
                if (ToolString.getInstance().isEmpty(clientguid)) {
                    Customer data = ToolString.getInstance().getDefaultSupplier();
                    if (data != null) {
                        clientguid = data.getGuid();
                        inventoryDate.setHisbalance(data.getBalance());
                        inventoryDate.setLguid(data.getLguid());
                        inventoryDate.setClientrebate(data.getRebate());
                        inventoryDate.setClientguid(clientguid);
                        inventoryDate.setClientname(data.getName());
                    }
                }
            }
            if (details != null && details.size() > 0) {
                // Type 3 needs only a store guid, not a client, and stamps the fixed client name
                // shown below.
                if (orderType == 3) {
                    if (!ToolString.getInstance().isEmpty(sguid)) {
                        // A rebate of 0 is taken as unset and becomes 100, so a stored 0 can never
                        // reach the save here.
                        if (inventoryDate.getRebate() == 0) {
                            inventoryDate.setRebate(100);
                        }
                        inventoryDate.setCname(appStr);
                        inventoryDate.setSalesname(null);
                        inventoryDate.setSalemobile(null);
                        inventoryDate.setSmallamount(0L);
                        // Nothing is paid: the actual amount and the amount owed both equal the
                        // total, for example total 5000 gives actamount 5000, payamount 0, owing
                        // 5000.
                        inventoryDate.setActamount(inventoryDate.getTotalamount());
                        inventoryDate.setPayamount(0L);
                        inventoryDate.setOwing(inventoryDate.getTotalamount());
                        inventoryDate.setClientname("部分盘点");
                        // A new order gets a fresh uuid; an existing one keeps its id and its
                        // version goes up by one, for example 3 becomes 4. owing() repeats this
                        // rule.
                        if (ToolString.getInstance().isEmpty(inventoryDate.getOrderid())) {
                            inventoryDate.setOrderid(ToolString.getInstance().uuid());
                        } else {
                            int version = inventoryDate.getVersion();
                            inventoryDate.setVersion(++version);
                        }
                        start();
                    } else {
                        show();
                    }
                } else if (!ToolString.getInstance().isEmpty(clientguid) && !ToolString.getInstance().isEmpty(sguid)) {
                    // 如果是调拨
                    if (inventoryDate.getOrdertype() == 4) {
                        inventoryDate.setCname(appStr);
                        inventoryDate.setSalesname(null);
                        inventoryDate.setSalemobile(null);
                        inventoryDate.setSmallamount(0L);
                        inventoryDate.setActamount(inventoryDate.getTotalamount());
                        inventoryDate.setPayamount(0L);
                        inventoryDate.setOwing(inventoryDate.getTotalamount());
                        if (ToolString.getInstance().isEmpty(inventoryDate.getOrderid())) {
                            inventoryDate.setOrderid(ToolString.getInstance().uuid());
                        } else {
                            int version = inventoryDate.getVersion();
                            inventoryDate.setVersion(++version);
                        }
                        start4();
                    } else {
                        // Without this flag the order is not sent to the pay screen, and only the
                        // prompt asking the user to choose owing is shown.
                        if (product_costprice) {
                            inventoryDate.setPays(null);
                            inventoryDate.setSmallamount(0L);
                            inventoryDate.setRebate(100);
                            inventoryDate.setOrdertype(2);
                            inventoryDate.setConsumptionamount(0L);
                            inventoryDate.setConsumptionintegral(0L);
                            inventoryDate.setActamount(inventoryDate.getTotalamount());
                            // The pay screen is given the order through this stored JSON, keyed by
                            // phone plus "order", so it must be written before the activity
                            // starts.
                            ToolFile.putString(phone + "order",
                                    ToolGson.getInstance().toJson(inventoryDate));
                            InInventoryPayActivity.start(this, 19);
                        } else {
                            ToolDialog.dialogShow(activity, "请选择欠款");
                        }

                    }
                } else {
                    show();
                }
            } else {
                ToolDialog.dialogShow(activity, "请选择商品");
            }
        }
    }

    private void owing() {
        // When the order comes from a reservation, it must have at least one line with a non-zero
        // quantity before the confirm dialog is shown.
        String reserveguid = inventoryDate.getReserveguid();
        if (!ToolString.getInstance().isEmpty(reserveguid)) {
            int size = clearsourceFinish(inventoryDate);
            if (size == 0) {
                ToolDialog.dialig(activity, "请选择商品");
                return;
            }
        }
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定欠款开单?").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                // save() resets the amounts and the payment list before the id and version are set
                // and the order is sent.
                save();
                if (ToolString.getInstance().isEmpty(inventoryDate.getOrderid())) {
                    inventoryDate.setOrderid(ToolString.getInstance().uuid());
                } else {
                    int version = inventoryDate.getVersion();
                    inventoryDate.setVersion(++version);
                }
                inventoryDate.setName(null);
                inventoryDate.setMobile(null);
                ordersavesource();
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
     * This forces a rebate of 100, no small amount and an empty payment list, so the whole total
     * becomes owing.
     */
    private void save() {
        inventoryDate.setRebate(100);
        inventoryDate.setSmallamount(0L);

        inventoryDate.setActamount(inventoryDate.getTotalamount());
        inventoryDate.setPayamount(0L);
        inventoryDate.setOwing(inventoryDate.getTotalamount());
        ArrayList<Pay> pays1 = new ArrayList<Pay>();
        inventoryDate.setPays(pays1);
        inventoryDate.setCname(appStr);
    }

    /**
     * 返回含有非零数量的明细条数
     *
     * @param inventoryDate
     */
    private int clearsourceFinish(InventoryDate inventoryDate) {
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        ArrayList<InventoryDateDetail> detailsSource = new ArrayList<InventoryDateDetail>();
        int size = details.size();
        for (int i = 0; i < size; i++) {
            InventoryDateDetail inventoryDateDetail = details.get(i);
            ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
            int sizechild = colorsizes.size();
            ArrayList<InventoryItemData> colorsizesChid = new ArrayList<>();
            int p = -1;
            for (int j = 0; j < sizechild; j++) {
                InventoryItemData inventoryItemData = colorsizes.get(j);

                if (inventoryItemData.getQuantity() != 0L) {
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
     * This changes the order in place: kept lines hold only their non-zero color/size entries, and
     * unfinished quantities drop by the counted quantity, for example unfinished 10 and counted 4
     * leaves 6. The order's unfinished total is the sum over kept lines. A negative result is not
     * clamped.
     */
    private void clearsource(InventoryDate inventoryDate) {
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        ArrayList<InventoryDateDetail> detailsSource = new ArrayList<InventoryDateDetail>();
        int size = details.size();
        int allun = 0;
        for (int i = 0; i < size; i++) {
            InventoryDateDetail inventoryDateDetail = details.get(i);
            ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
            int sizechild = colorsizes.size();
            ArrayList<InventoryItemData> colorsizesChid = new ArrayList<>();
            int p = -1;
            for (int j = 0; j < sizechild; j++) {
                InventoryItemData inventoryItemData = colorsizes.get(j);

                if (inventoryItemData.getQuantity() != 0L) {
                    long qut = inventoryItemData.getUnfinishquantity() - inventoryItemData.getQuantity();
                    inventoryItemData.setUnfinishquantity(qut);
                    colorsizesChid.add(inventoryItemData);
                    p = 1;
                }
            }
            if (p == 1) {
                inventoryDateDetail.setColorsizes(colorsizesChid);
                inventoryDateDetail.setUnfinishquantity(
                        inventoryDateDetail.getUnfinishquantity() - inventoryDateDetail.getQuantity());
                allun += inventoryDateDetail.getUnfinishquantity();
                // The store info of each kept line is cleared before it is sent.
                inventoryDateDetail.setProStoreInfoV(null);
                detailsSource.add(inventoryDateDetail);
            }
        }
        inventoryDate.setUnfinishquantity(allun);
        inventoryDate.setDetails(detailsSource);
    }

    private void start4() {
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定调拨");
        mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                inventoryDate.setName(null);
                inventoryDate.setMobile(null);
                ordersavesource();
            }
        });
        mDialogShow.show();
    }

    private void start() {
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定盘点?");
        mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                inventoryDate.setName(null);
                inventoryDate.setMobile(null);

                // 询问未盘点的SKU是否补零，再保存
                DialogShowCancle mDialogShowitem = new DialogShowCancle(activity);
                mDialogShowitem.setCanceledOnTouchOutside(true);
                // The answer buttons map the other way round: the cancel listener sets checkzero
                // to true and the confirm listener sets it to false. The mapping depends on how
                // DialogShowCancle places the "是" and "否" labels.
                mDialogShowitem.setTitleText("未盘点的SKU是否补零?", "是", "否");
                mDialogShowitem.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        inventoryDate.setCheckzero(true);
                        ordersavesource();
                    }
                }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        inventoryDate.setCheckzero(false);
                        ordersavesource();
                    }
                });
                mDialogShowitem.show();
            }
        });
        mDialogShow.show();
    }

    private void ordersavesource() {

        inventoryDate.setOrdertype(orderType);
        // The order is written to the key before clearsource mutates it, so a failed save can
        // reload the unmodified snapshot from this key.
        ToolFile.putString(getKey(), ToolGson.getInstance().toJson(inventoryDate));
        String reserveguid = inventoryDate.getReserveguid();
        if (!ToolString.getInstance().isEmpty(reserveguid)) {
            // This runs only when the order has a reserve guid: it subtracts counted quantities
            // from unfinished ones and drops lines with no counted quantity, so it must not run
            // twice on the same object.
            clearsource(inventoryDate);
        }
        // The result replaces the field, so the saved object and later reads use whatever cprice
        // returns.
        inventoryDate = ToolCprice.getInstance().cprice(inventoryDate);
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiServiceLSOrder(api2).OrderSave(inventoryDate)
                        .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(
                        new SubscriberOnNextListener<GlobalResponse<OrderSaveBack>>() {
                            @Override
                            public void onNext(GlobalResponse<OrderSaveBack> response) {
                                if (response.code == 0) {
                                    if (inventoryDate != null) {
                                        if (refresh == false) {
                                            refresh = true;
                                        }
                                        ToolFile.putString(phone + "sguid",
                                                inventoryDate.getSguid());
                                        ToolFile.putString(phone + "sname", inventoryDate.getSname());
                                        sname = inventoryDate.getSname();
                                        sguid = inventoryDate.getSguid();
                                        inventoryDate.setConsumptionamount(0L);
                                        inventoryDate.setConsumptionintegral(0L);
                                        inventoryDate.setUpid(0);
                                        // A purchase order (type 2) is reset for the next entry;
                                        // other types notify the handler with message 2 instead.
                                        if (orderType == 2) {
                                            restartOrder();
                                        } else {
                                            mMyHandler.sendEmptyMessage(2);
                                        }
                                    }
                                } else {
                                    // 保存失败时恢复提交前的单据
                                    String string = ToolFile.getString(getKey(), "");
                                    // This restores the snapshot written before clearsource and
                                    // cprice, so a retry starts from the quantities the user
                                    // entered rather than the reduced ones.
                                    inventoryDate = ToolGson.getInstance().jsonToBean(string, InventoryDate.class);

                                    String mess = api2 + "order/OrderSave_V2  返回错误信息 ：" + response.message + "("
                                            + response.code + ")"
                                            + (orderType == 3 ? "盘点保存错误" : "调拨单据错误");
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess,
                                            71206);
                                }
                            }
                        }, activity, true, api2 + "order/OrderSave_V2  "));
    }

    /**
     * An order being edited, with a non-empty editlguid, is rejected before any request. On
     * success the stored copy under the key is emptied.
     */
    private void ordersave() {
        inventoryDate.setName(null);
        inventoryDate.setMobile(null);
        String editlguid = inventoryDate.getEditlguid();
        if (!ToolString.getInstance().isEmpty(editlguid)) {
            ToolDialog.dialogShow(activity, "修改单据不能挂单");
        } else {
            RetrofitManager.getInstance().toSubscribe(
                    RetrofitManager.getInstance().getApiService(api2).Save(inventoryDate)
                            .map(new HttpResultFuncAll<>()),
                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                        @Override
                        public void onNext(GlobalResponse response) {
                            if (response.code == 0) {
                                ToolFile.putString(getKey(), "");
                                if (refresh == false) {
                                    refresh = true;
                                }
                                // Info is refreshed only when an order id was set; -1 means none.
                                if (orderId != -1) {
                                    upInfo(null);
                                }
                            } else {
                                String mess = api2 + "OrderUp/save_v1 返回错误：" + response.message + "("
                                        + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }
                        }
                    }, activity, true, api2 + "OrderUp/save_v1"));
        }
    }

}
