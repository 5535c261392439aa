package www.zhouyan.project.view.fragment;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import com.tencent.wxop.stat.StatService;
import java.util.ArrayList;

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
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.InputOrderActivity;
import www.zhouyan.project.view.activity.RemarkActivity;
import www.zhouyan.project.view.activity.ShopActivity;
import www.zhouyan.project.view.activity.ShopUserActivity;
import www.zhouyan.project.view.activity.StayListActivity;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.GoodDefaultSave;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.OrderRemark;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

public class HomeInInventory extends BaseFragmentV4 implements TextView.OnEditorActionListener, HomeExpandableAdapter.OnViewClickListener, ExpandableListView.OnGroupExpandListener, GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {

    private GoodsSelectGridViewAdapter adapterGoods;
    public HomeExpandableAdapter adapter;
    private InventoryDate inventoryDate;
    private InventoryDateDetail inventoryDateDetail;
    @BindView(R.id.tv_customer)
    ClearEditTextRed tvCustomer;
    @BindView(R.id.tv_customer_show)
    TextView tvCustomerShow;
    @BindView(R.id.tv_pack)
    TextView tv_pack;
    private boolean buyorder_printtemp;
    private boolean checkorder_printtemp;

    private boolean allocationorder_printtemp;
    private boolean share;
    private String clientguid;
    private String cguid;
    private String sguid;
    private MyHandler mMyHandler;
    private int getId = 2;
    private int orderType = 2;
    private int size = 0;


    /**
     * Sends the whole current order to OrderPriceUpDate and, on success, replaces inventoryDate
     * with the server's copy, so any local edits made while the request runs are overwritten.
     */
    private void change2() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).OrderPriceUpDate(inventoryDate).map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>()), new ProgressSubscriber<GlobalResponse<InventoryDate>>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
            @Override
            public void onNext(GlobalResponse<InventoryDate> response) {
                if (response.code == 0) {
                    // A null data on a success code leaves the field null; the list and totals are
                    // then not refreshed, and later calls such as allNum() return early.
                    inventoryDate = response.data;
                    if (inventoryDate != null && adapter != null) {
                        adapter.updateListView(inventoryDate.getDetails());
                        // Totals are recomputed and cached from the new copy before the panel is
                        // hidden.
                        allNum();
                        gone();
                    }

                } else {
                    String mess = api2 + "order/OrderPriceUpDate 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "order/OrderPriceUpDate"));
    }

    /**
     * 实时展示购物车中的数据
     */
    private void allNum() {
        if (inventoryDate == null) {
            return;
        }
        if (tv_pack != null) {
            tv_pack.setText("");
        }
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        // Amounts are kept in thousandths of the currency unit; the summary divides by 1000.0
        // before showing them.
        long detailtotalamount = 0;
        long detailtotalquantity = 0;
        GoodDefaultSave goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();
        // With no detail list, the order is reset to a blank state: no order id, rebate 100, the
        // current cguid and orderType, and the field copies of clientguid and sguid cleared.
        if (details == null) {
            details = new ArrayList<>();
            clientguid = null;
            sguid = null;
            inventoryDate.setOrderid(null);
            inventoryDate.setRebate(100);
            inventoryDate.setCguid(cguid);
            inventoryDate.setOrdertype(orderType);
        } else if (details != null) {
            int size = details.size();
            for (int positiongroup = 0; positiongroup < size; positiongroup++) {
                InventoryDateDetail inventoryDateDetail = details.get(positiongroup);
                ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
                int sizetemp = colorsizes.size();
                long totalamount = 0;
                long totaldetailquantity = 0;
                for (int positionchild = 0; positionchild < sizetemp; positionchild++) {
                    InventoryItemData inventoryItemData = colorsizes.get(positionchild);
                    // Row amount is quantity times price, e.g. quantity 3 at price 12500 gives
                    // 37500, shown as 37.5.
                    inventoryItemData.setPrice(inventoryItemData.getPrice());
                    long amount = inventoryItemData.getQuantity() * inventoryItemData.getPrice();
                    // Each row's amount is written back, so the stored and cached order always
                    // carries amounts that match its quantities and prices.
                    colorsizes.get(positionchild).setAmount(amount);
                    detailtotalamount += amount;
                    totalamount += amount;
                    totaldetailquantity += inventoryItemData.getQuantity();
                }

                inventoryDateDetail.setQuantity(totaldetailquantity);
                inventoryDateDetail.setAmount(totalamount);
                // Rows for the product held in GoodDefaultSave still add to the money total but
                // not to the order's total quantity. getPguid() is called without a null check, so
                // a saved default must carry a pguid.
                if (goodDefaultSave != null && goodDefaultSave.getPguid().equals(inventoryDateDetail.getPguid())) {
                    detailtotalquantity += 0;
                } else {
                    detailtotalquantity += inventoryDateDetail.getQuantity();
                }
            }
        }
        // The actual amount is set equal to the total, so any change made to it earlier is
        // replaced on every recount.
        inventoryDate.setTotalquantity(detailtotalquantity);
        inventoryDate.setTotalamount(detailtotalamount);
        inventoryDate.setActamount(detailtotalamount);
        // An order without details is cached as an empty string rather than as JSON; otherwise the
        // full order is serialised so it can be restored later.
        if (details == null) {
            details = new ArrayList<>();
            inventoryDate.setDetails(details);
            ToolFile.putString(getKey(), "");
        } else {
            ToolFile.putString(getKey(), ToolGson.getInstance().toJson(inventoryDate));
        }

        if (tv_pack != null) {
            int pak = 0;
            int pie = 0;
            // Style count starts at the number of detail groups and drops by one for every
            // colour/size row of the default product; e.g. 3 groups whose default product has 2
            // rows shows 1.
            int size = details.size();
            for (InventoryDateDetail item : details) {
                ArrayList<InventoryItemData> colorsizes = item.getColorsizes();
                for (InventoryItemData pttem : colorsizes) {
                    if (goodDefaultSave != null && goodDefaultSave.getPguid().equals(pttem.getPguid())) {
                        pak += 0;
                        size--;
                    } else {
                        // Piece and pack counts skip the default product; the pack part is left
                        // out of the text when it is 0.
                        pie += pttem.getPiececount();
                        pak += pttem.getGroupcount();
                    }
                }
            }
            String text = size + "款  " + (pak == 0 ? "" : (pak + packageUnit)) + "  " + pie + productUnit + " 共：" + inventoryDate.getTotalquantity() + productUnit + " 金额：" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstion2Show(orderType, product_costprice, inventoryDate.getTotalamount() / 1000.0), 3);
            tv_pack.setText(text);
        }
    }

    /**
     * 底部按钮的各个操作
     *
     * @param code
     */
    private void code(int code) {
        if (code == 1) {//取单
            if (inventoryDate == null) {
                return;
            }
            String clientguid = inventoryDate.getClientguid();
            ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
            String sguid = inventoryDate.getSguid();
            // For orderType 2 with no client yet, the default supplier, if any, is copied onto the
            // order (balance, lguid, rebate, guid, name) before leaving the screen.
            if (orderType == 2 && ToolString.getInstance().isEmpty(clientguid)) {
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
            // An order that already has goods cannot be parked without a store; an empty order may
            // be.
            if (details != null && details.size() > 0 && ToolString.getInstance().isEmpty(sguid)) {
                ToolDialog.dialogShow(activity, "请选择门店");
            } else {
                // Focus is cleared first so the customer field does not keep editing state while
                // the list screen is open.
                tvCustomer.clearFocus();
                StayListActivity.start(this, 1, inventoryDate.getUpid(), orderType, 20);
            }
        } else if (code == 2) {//新开单
            DialogShowCancle mDialogShow = new DialogShowCancle(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("确定重新开单?").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                    closeKeyboard();
                    // Before discarding, the server side is released: an order being edited (upid
                    // not 0) is cancelled, otherwise a pending edit lock named by editlguid is
                    // released. Only one of the two is sent.
                    int upid = inventoryDate.getUpid();
                    String editlguid = inventoryDate.getEditlguid();
                    if (upid != 0) {
                        EditCancel(0, upid);
                    } else if (!ToolString.getInstance().isEmpty(editlguid)) {
                        ordereditunlock();
                    }
                    StatService.trackCustomEvent(activity, "neworder2", "true");
                    // The cache is cleared before restartOrder(), which clears it again and builds
                    // the new empty order.
                    ToolFile.putString(getKey(), "");
                    restartOrder();
                }
            }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                }
            });
            mDialogShow.show();

        } else if (code == 3) {//备注
            // Only the first remark is edited; an order without remarks gets a new empty
            // OrderRemark. inventoryDate is read without a null check here.
            ArrayList<OrderRemark> remarks = inventoryDate.getRemarks();
            OrderRemark orderRemark = new OrderRemark();
            if (remarks != null && remarks.size() != 0) {
                orderRemark = remarks.get(0);
            }
            RemarkActivity.start(this, orderRemark, 2, null, 21);
        } else if (code == 5) {//日期
            // The TextView is never shown; it only carries the current date into the picker, and
            // the chosen date comes back through mMyHandler.
            TextView textView = new TextView(getActivity());
            if (inventoryDate != null) {
                String orderdate = inventoryDate.getOrderdate();
                // Only a non-empty date is reformatted; null or "" is passed to the picker as it
                // is.
                if (orderdate != null && !orderdate.equals("")) {
                    orderdate = ToolString.getInstance().geTime3(inventoryDate.getOrderdate());
                }
                textView.setText(orderdate);
            }
            TimePickerHelp.showDatePicker(getActivity(), textView, mMyHandler, 99);
        } else if (code == 4) {//业务员
            if (inventoryDate != null) {
                ShopUserActivity.start(this, 1, "选择业务员", inventoryDate != null ? inventoryDate.getSalemobile() : null, null, 99);
            }
        } else if (code == 6) {//打印
            if (inventoryDate != null) {
                String sguid = inventoryDate.getSguid();
                String clientguid = inventoryDate.getClientguid();
                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                // Printing needs at least one item and a store. Type 3 checks the check-order
                // permission, type 2 the purchase permission, and every other type also needs a
                // client and checks the allocation permission. A missing store or client calls
                // show().
                if (details != null && details.size() > 0) {
                    if (orderType == 3) {
                        if (!ToolString.getInstance().isEmpty(sguid)) {
                            if (checkorder_printtemp) {
                                printOrder();
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                        } else {
                            show();
                        }
                    } else if (orderType == 2) {
                        if (!ToolString.getInstance().isEmpty(sguid)) {
                            if (buyorder_printtemp) {
                                printOrder();
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                        } else {
                            show();
                        }
                    } else {
                        if (ToolString.getInstance().isEmpty(clientguid) || ToolString.getInstance().isEmpty(sguid)) {
                            show();
                        } else {
                            if (allocationorder_printtemp) {
                                printOrder();
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                        }
                    }
                } else {
                    ToolDialog.dialogShow(activity, "未添加商品不能临时打印");
                }
            }
        } else if (code == 7) {//转发
            if (inventoryDate != null) {
                String sguid = inventoryDate.getSguid();
                String clientguid = inventoryDate.getClientguid();
                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                // Unlike taking an order, sharing fills in the default supplier for any orderType
                // when no client is set.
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
                // Sharing needs goods, a store and the share permission, in that order of checks.
                if (details != null && details.size() > 0) {
                    if (ToolString.getInstance().isEmpty(sguid)) {
                        show();
                    } else {
                        if (share) {
                            sharepermission();
                        } else {
                            ToolDialog.dialogShow(activity, "没有权限");
                        }
                    }
                } else {
                    ToolDialog.dialogShow(activity, "未添加商品不能临时分享");
                }
            }
        } else if (code == 20) {//门店
            if (inventoryDate != null) {

                // For getId 10 or 11 the store can always be changed and is picked as the outgoing
                // store.
                if (getId == 10 || getId == 11) {
                    ShopActivity.start(this, true, 1, "选择调出门店", "1", 2);
                } else {
                    if (orderType == 2) {
                        String reserveguid = inventoryDate.getReserveguid();
                        // For orderType 2 the store is locked once a reserveguid is set; for other
                        // types it is locked once the order has any detail. In both cases tapping
                        // does nothing while locked.
                        if (ToolString.getInstance().isEmpty(reserveguid)) {
                            ShopActivity.start(this, true, 1, "选择门店", "1", 2);
                        }
                    } else {
                        if (inventoryDate.getDetails() == null || inventoryDate.getDetails().size() == 0) {
                            ShopActivity.start(this, true, 1, "选择门店", "1", 2);
                        }
                    }
                }
            }
        } else if (code == 21) {//清空库存
            // Only a null sguid is refused here; the confirm dialog then guards the server-side
            // clear.
            if (inventoryDate.getSguid() == null) {
                ToolDialog.dialogShow(activity, "请选择门店");
            } else {
                DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                mDialogShow.setCanceledOnTouchOutside(true);
                mDialogShow.setTitleText("确定是清空该店库存吗?").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        clearStore();
                    }
                }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                    }
                });
                mDialogShow.show();
            }
        } else if (code == 25) {
            // When ispay is false only the dialog is shown and the input screen is not opened.
            if (!ispay) {
                DialogShow mDialogShow = new DialogShow(activity);
                mDialogShow.setCanceledOnTouchOutside(true);
                mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000").setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShow customDialog) {
                        customDialog.dismiss();
                    }
                });
                mDialogShow.show();
            } else {
                InputOrderActivity.start((BaseActivity) getActivity());
            }
        } else if (code == 23) {
            change2();
        }
    }

    /**
     * Asks the server to clear the stock of the order's store; the store guid is sent as a string,
     * so null becomes "null".
     */
    private void clearStore() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Stocktaking("" + inventoryDate.getSguid()).map(new HttpResultFuncAll<GlobalResponse>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
            @Override
            public void onNext(GlobalResponse response) {
                if (response.code == 0) {
                    ToolDialog.dialogShow(activity, "清除完成");
                } else {
                    String mess = api2 + "order/Stocktaking 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "order/Stocktaking "));
    }

    private String sname = null;
    private String packageUnit;
    private String productUnit;
    private String uname;
    /**
     * Builds a fresh empty order for the current type, keeps the logged-in salesperson, and
     * restores the last used store from the saved settings.
     */
    private void restartOrder() {
        // Type 4 also keeps a second cache keyed by phone, which must be cleared too or the old
        // order would come back.
        if (orderType == 4) {
            ToolFile.putString(phone + "order2", "");
        }
        ToolFile.putString(getKey(), "");
        // Every field is set explicitly so nothing from the previous order carries over; details
        // end up as an empty list, not null.
        inventoryDate = new InventoryDate();
        inventoryDate.setOrdertype(orderType);
        inventoryDate.setUpid(0);
        inventoryDate.setConsumptionamount(0);
        inventoryDate.setConsumptionintegral(0);
        inventoryDate.setRebate(100);
        inventoryDate.setChecktype(0);
        inventoryDate.setOrderno(null);
        inventoryDate.setClientname(null);
        inventoryDate.setClientguid(null);
        inventoryDate.setSguid(null);
        inventoryDate.setSname(null);
        inventoryDate.setDetails(null);
        inventoryDate.setSmallamount(0);
        inventoryDate.setOrderdate(null);
        inventoryDate.setSalesname(uname);
        inventoryDate.setSalemobile(phone);
        inventoryDate.setRemark("");
        inventoryDate.setPays(null);
        ArrayList<InventoryDateDetail> inventoryDateDetail = new ArrayList<>();
        inventoryDate.setDetails(inventoryDateDetail);
        inventoryDate.setEditlguid(null);
        // Both adapters are emptied so the list and the goods grid stop showing rows from the
        // discarded order.
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        if (adapterGoods != null) {
            adapterGoods.clear();
            adapterGoods.notifyDataSetChanged();
        }
        sname = ToolFile.getString(phone + "sname");
        // ToolFile.getString must not return null here, because sguid.equals is called on it next.
        sguid = ToolFile.getString(phone + "sguid");
        tvCustomer.setText("");
        clientguid = null;
        if (!sguid.equals("00000000-0000-0000-0000-000000000000")) {
            inventoryDate.setSname(sname);
            inventoryDate.setSguid(sguid);
        } else {
            inventoryDate.setSname(null);
            inventoryDate.setSguid(null);

        }

        // Units fall back to 件 and 手 when none are configured; allNum() uses the same fields for
        // its summary text.
        packageUnit = ToolString.getInstance().getPackageUnit();
        productUnit = ToolString.getInstance().getProductUnit();
        if (productUnit == null) {
            productUnit = "件";
        }
        if (packageUnit == null) {
            packageUnit = "手";
        }
        // The zero-state summary is written directly, since allNum() is not called for the new
        // order.
        String text = " 0款 0" + packageUnit + " 0 " + productUnit + " 共：0 " + productUnit + " 金额：" + ToolString.getInstance().doudefalt();
        tv_pack.setText(text);
        if (orderType == 2) {

        }
        tvCustomerShow.setText("选择供应商");
        gone();
    }

    /**
     * Releases the server edit lock held under editlguid for this order type; a success needs no
     * further action, and only failures are reported.
     */
    private void ordereditunlock() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ordereditunlock("" + inventoryDate.getEditlguid(), orderType).map(new HttpResultFuncAll<GlobalResponse>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
            @Override
            public void onNext(GlobalResponse response) {
                if (response.code == 0) {

                } else {
                    String mess = api2 + "Order/ordereditunlock 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "Order/ordereditunlock"));
    }

}
