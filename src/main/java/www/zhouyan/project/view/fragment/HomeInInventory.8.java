package www.zhouyan.project.view.fragment;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.project.ls.IScanInterface;
import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.AddGoodsInInventoryActivitiy;
import www.zhouyan.project.view.modle.GoodDefaultSave;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

/**
 * 库存相关
 * 入库、盘点、调库
 */
public class HomeInInventory extends BaseFragmentV4 implements
        TextView.OnEditorActionListener
        , HomeExpandableAdapter.OnViewClickListener, ExpandableListView.OnGroupExpandListener
        , GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {

    private int getId = 2;
    private int orderType = 2;//进货订单
    private int orderId = -1;

    @BindView(R.id.rl_show)
    LinearLayout rl_show;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.rl_spplier)
    LinearLayout rl_spplier;
    @BindView(R.id.tv_pack)
    TextView tv_pack;
    @BindView(R.id.tv_save_owing)
    TextView tv_save_owing;

    @BindView(R.id.tv_customer_show)
    TextView tvCustomerShow;
    @BindView(R.id.tv_customer)
    ClearEditTextRed tvCustomer;
    @BindView(R.id.cet_add_goods)
    ClearEditTextRed cet_add_goods;

    @BindView(R.id.lv_show)
    PinnedHeaderExpandableListView lvShow;

    public HomeExpandableAdapter adapter;

    private MyHandler mMyHandler;
    private InputMethodManager immcustomer;
    private InputMethodManager immgoods;
    private IScanInterface scanInterface;


    private String pguid = null;
    private int size = 0;
    private long quantity = 0;
    private String guid = null;
    private boolean refresh = false;

    /**
     * 客户、供货商guid
     */
    private String clientguid;//客户、供货商guid
    private String sguid;
    private String productUnit;
    private String packageUnit;
    private int orderinputid = -1;
    private String toguid;//调库供货商

    private InventoryDate inventoryDate;

    private String key;

    private void source(InventoryDate order) {
        tv_pack.setText(order.getClientname());
        clientguid = order.getClientguid();
        sguid = order.getSguid();
        // Stocktake orders carry no client. They are forced to partial check type 2 with a fixed
        // client name, and the title written above is replaced further down anyway.
        if (order.getOrdertype() == 3) {
            clientguid = null;
            order.setChecktype(2);
            order.setClientname("部分盘点");
        } else if (order.getOrdertype() == 4) {
            // Transfer orders keep the counterpart guid in toguid and clear clientguid, so later
            // code must read toguid for the target.
            toguid = clientguid;
            clientguid = null;
            tvCustomerShow.setText(order.getClientname());
        } else {
            tvCustomerShow.setText(order.getClientname());
        }

        ArrayList<InventoryDateDetail> list = order.getDetails();
        adapter.updateListView(list);
        int pagesize = 0;
        int pagesize2 = 0;
        // Starts at the number of detail groups and drops by one for each color/size line of the
        // default product. Example: 3 groups, one of them default, with counts (2,5) and (1,4) on
        // the others gives "2款 3<pack> 9<unit>".
        int size = list.size();
        GoodDefaultSave good = ToolString.getInstance().getGoodDefaultSave();
        for (InventoryDateDetail detail : list) {
            ArrayList<InventoryItemData> li = detail.getColorsizes();
            for (InventoryItemData data : li) {
                // good can be null when no default product is saved. The null check must stay
                // before equals, and a detail with null colorsizes would fail the inner loop.
                if (good != null && good.getPguid().equals(data.getPguid())) {
                    //过滤默认商品
                    pagesize += 0;
                    size--;
                } else {
                    pagesize += data.getGroupcount();
                    pagesize2 += data.getPiececount();
                }
            }
        }
        String title = size + "款 " + pagesize + packageUnit + " " + pagesize2 + productUnit +
                " 共：" + order.getTotalquantity() + productUnit + "金额：" +
                ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstion2Show(orderType, product_costprice, (double) order.getTotalamount() / 1000), 3);
        tv_pack.setText(title);
        orderId = -1;
        gone();
        // orderinputid works as a one-shot flag. Any value other than -1 skips syssql(0) for this
        // load and is reset, so the next load syncs again.
        if (orderinputid == -1) {
            syssql(0);
        } else {
            orderinputid = -1;
        }
        allNum();
        // getKey() runs here and may change orderType and the owing view before the order is
        // stored as JSON under that per-user, per-business key.
        ToolFile.putString(getKey(), ToolGson.getInstance().toJson(order));
    }

    /**
     * 获取对应业务的默认key
     *
     * @return
     */
    private String getKey() {
        // Maps the page id to the business type as a side effect: 1, 4, 7, 9, 16 and 18 are
        // inbound (orderType 2, suffix "RK"), 5 is stocktake (3, "PD"), 10 and 11 are transfer (4,
        // "DC"). Any other id leaves orderType and key at their previous values.
        if (getId == 1 || getId == 4 || getId == 7 || getId == 9 || getId == 16 || getId == 18) {
            //入库
            orderType = 2;
            key = phone + "RK";
        } else {
            // Every non-inbound id hides the owing-save view, even one that matches none of the
            // branches below, so callers of getKey() change the UI too.
            tv_save_owing.setVisibility(View.GONE);
            if (getId == 5) {
                //盘点
                orderType = 3;
                key = phone + "PD";
            } else if (getId == 10 || getId == 11) {
                //调库--调入或者调出
                orderType = 4;
                key = phone + "DC";
            }
        }
        return key;
    }


    /**
     * Hides the keyboard, ensures an order exists, saves it under phone + "order" for the
     * add-goods screen, and collapses every group first so no stale expanded state stays when
     * returning.
     */
    private void startAddGoods() {
        closeKeyboard();
        if (inventoryDate == null) {
            initsource();
        }
        ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));//保存起来
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            lvShow.collapseGroup(i);
        }
        AddGoodsInInventoryActivitiy.start(this, pguid);
        // pguid is used only for this one launch. Clearing it makes the next plain add start
        // without a preselected product.
        pguid = null;
    }

    /**
     * Which field is hidden depends on which manager goodskeyboard() last left null. After
     * goodskeyboard(), only cet_add_goods is hidden here.
     */
    private void closeKeyboard() {
        if (immcustomer == null) {
            closemkeyboard(cet_add_goods);
        }
        if (immgoods == null) {
            closemkeyboard(tvCustomer);
        }

    }

    private void goodskeyboard(String view) {
        rl_spplier.setVisibility(View.GONE);
        ll_detail.setVisibility(View.GONE);
        rl_show.setVisibility(View.VISIBLE);
        cet_add_goods.setText("");
        cet_add_goods.requestFocus();
        cet_add_goods.setFocusable(true);
        immcustomer = null;
        // Switches to the goods search panel. immcustomer is nulled so closeKeyboard() targets the
        // goods field.
        immgoods = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        immgoods.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void closemkeyboard(EditText cet_search) {
        if (cet_search == null || getActivity() == null) {
            return;
        }
        FragmentActivity fragmentActivity = getActivity();
        InputMethodManager mInputMethodManager = (InputMethodManager) fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token is null while the view is not attached to a window, and hiding then would have
        // no window to act on.
        if (cet_search.getWindowToken() != null) {
            mInputMethodManager.hideSoftInputFromWindow(cet_search.getWindowToken(), 0);
        }
    }

    @Override
    public void onDelClick(final int position) {
        closeKeyboard();
        closedelayRun();
        // position comes from the adapter callback. Bounds are checked here, but the confirm runs
        // later against whatever list the adapter holds then.
        if (adapter != null && adapter.getGroupCount() > position) {
            DialogShowCancle mDialogShow = new DialogShowCancle(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("确定删除[" + adapter.getT().get(position).getName() + "/" + adapter.getT().get(position).getItemno() + "]?").
                    setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();
                            ArrayList<InventoryDateDetail> list = adapter.getT();
                            // The group's unfinished quantity must be subtracted before the
                            // remove, because afterwards position would point to another group.
                            inventoryDate.setUnfinishquantity(inventoryDate.getUnfinishquantity() - list.get(position).getUnfinishquantity());
                            list.remove(position);
                            inventoryDate.setDetails(list);
                            allNum();
                            adapter.updateListView(list);
                        }
                    })
                    .setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();
                        }
                    });
            mDialogShow.show();
        }
    }

    @Override
    public void onViewChidenClick(final int position, final int child) {
        closeKeyboard();
        closedelayRun();
        if (adapter != null && adapter.getGroupCount() > position && adapter.getT().get(position).getColorsizes() != null
                && child < adapter.getT().get(position).getColorsizes().size()) {
            DialogShowCancle mDialogShow = new DialogShowCancle(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            String info = "确定删除[" + adapter.getT().get(position).getName() + "/" + adapter.getT().get(position).getItemno() + "/" +
                    adapter.getT().get(position).getColorsizes().get(child).getColorname() + "/" +
                    adapter.getT().get(position).getColorsizes().get(child).getSizename() + "]?";
            mDialogShow.setTitleText(info).
                    setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();
                            ArrayList<InventoryDateDetail> list = adapter.getT();
                            // Amount and quantity of the child are taken off the group before the
                            // child is removed, since its values can no longer be read after that.
                            list.get(position).setAmount(list.get(position).getAmount() - list.get(position).getColorsizes().get(child).getAmount());
                            list.get(position).setQuantity(list.get(position).getQuantity() - list.get(position).getColorsizes().get(child).getQuantity());
                            list.get(position).getColorsizes().remove(child);
                            // A group left with no color/size lines is dropped entirely, so no
                            // empty header remains.
                            if (list.get(position).getColorsizes() == null || list.get(position).getColorsizes().size() == 0) {
                                list.remove(position);
                            }
                            inventoryDate.setDetails(list);
                            allNum();
                            adapter.updateListView(list);
                        }
                    })
                    .setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();
                        }
                    });
            mDialogShow.show();
        }
    }


    @Override
    public void onGroupExpand(int groupPosition) {
        if (adapter != null && adapter.getGroupCount() > groupPosition) {
            int count = lvShow.getExpandableListAdapter().getGroupCount();
            closeKeyboard();
            closedelayRun();
            ArrayList<InventoryDateDetail> lists = adapter.getT();
            // Keeps only one group open: every other group is collapsed and its flag cleared
            // before the adapter is refreshed without a full reload.
            for (int j = 0; j < count; j++) {
                if (j != groupPosition) {
                    lvShow.collapseGroup(j);
                    lists.get(j).flag = false;
                }
            }
            adapter.updateListView2(lists);
        }
    }

    @Override
    public void onViewClick(int position) {
        closeKeyboard();
        closedelayRun();
        if (adapter != null && adapter.getGroupCount() > position) {
            final ArrayList<InventoryDateDetail> lists = adapter.getT();
            guid = lists.get(position).getPguid();
            lists.get(position).setFlag(false);
            adapter.setCurrentposition(position);
            quantity = lists.get(position).getQuantity();
            size = adapter.getGroupCount();
            // Without a saved sguid the selection is not opened yet and show() is called instead.
            // With one, the tapped product is preselected for the add-goods screen.
            if (inventoryDate == null || ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                show();
            } else {
                pguid = guid;
                startAddGoods();
            }
        }
    }

    /**
     * 保存提示
     */
    public void back() {
        // An order with no lines exits at once through handler message 2 and is never saved.
        if (inventoryDate == null || inventoryDate.getDetails() == null || inventoryDate.getDetails().size() <= 0) {
            mMyHandler.sendEmptyMessage(2);
            return;
        }
        String sguids = inventoryDate.getSguid();
        inventoryDate.getClientguid();
        ArrayList<InventoryDateDetail> list = inventoryDate.getDetails();
        if (orderType == 3) {
            if (!ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                if (list == null || list.size() == 0) {
                    mMyHandler.sendEmptyMessage(2);
                    return;
                }
                DialogShowCancle mDialogShow1 = new DialogShowCancle(activity);
                mDialogShow1.setCanceledOnTouchOutside(true);
                // "挂单" is the confirm button and saves with isauto false. "退出" is the cancel
                // button and may still auto-save a changed order.
                mDialogShow1.setTitleText("单据尚未保存，是否退出?", "挂单", " 退出");
                mDialogShow1.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        String orderjson = ToolFile.getString(phone + "order2");
                        // The order is compared to the snapshot under phone + "order2" as JSON. An
                        // identical string means nothing changed, so the page just exits.
                        if (orderjson.equals(ToolGson.getInstance().toJson(inventoryDate))) {
                            //单据未更改
                            mMyHandler.sendEmptyMessage(2);
                        } else {
                            // Only an order with upid 0 is auto-saved on exit. Any other upid
                            // exits without saving.
                            if (inventoryDate.getUpid() == 0) {
                                inventoryDate.setIsauto(true);
                                orderUpSave(1);
                            } else {
                                mMyHandler.sendEmptyMessage(2);
                            }
                        }
                    }
                })
                        .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowCancle customDialog) {
                                customDialog.dismiss();
                                inventoryDate.setIsauto(false);
                                orderUpSave(1);
                            }
                        }).setmCancerImageClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                    }
                })
                        .setshow(true);
                mDialogShow1.show();
            } else {
                show();
            }
        } else {
            if (!ToolString.getInstance().isEmpty(sguids)) {
                if (list == null || list.size() == 0) {
                    mMyHandler.sendEmptyMessage(2);
                    return;
                }

                DialogShowCancle mDialogShow1 = new DialogShowCancle(activity);
                mDialogShow1.setCanceledOnTouchOutside(true);
                mDialogShow1.setTitleText("单据尚未保存，是否退出?", "挂单", " 退出");
                mDialogShow1.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        // On exit, transfer orders are never auto-saved. Only the explicit 挂单
                        // button saves them.
                        if (orderType != 4) {
                            String orderjson = ToolFile.getString(phone + "order2");
                            if (orderjson.equals(ToolGson.getInstance().toJson(inventoryDate))) {
                                //单据未更改
                                mMyHandler.sendEmptyMessage(2);
                            } else {
                                String editlguid = inventoryDate.getEditlguid();
                                // An inbound order opened for editing (editlguid set) exits
                                // without auto-save, because orderUpSave would refuse it anyway.
                                if (!ToolString.getInstance().isEmpty(editlguid) && orderType == 2) {
                                    mMyHandler.sendEmptyMessage(2);
                                } else {
                                    if (inventoryDate.getUpid() == 0) {
                                        inventoryDate.setIsauto(true);
                                        orderUpSave(1);
                                    } else {
                                        mMyHandler.sendEmptyMessage(2);
                                    }
                                }
                            }

                        } else {
                            mMyHandler.sendEmptyMessage(2);
                        }
                    }
                })
                        .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowCancle customDialog) {
                                customDialog.dismiss();
                                inventoryDate.setIsauto(false);
                                orderUpSave(1);
                            }
                        }).setmCancerImageClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                    }
                })
                        .setshow(true);
                mDialogShow1.show();
            } else {
                show();
            }
        }
    }

    /**
     * flag is 1 from every exit path in this file. A successful save then resets the order's
     * consumption and upid and closes the page instead of restarting it.
     */
    private void orderUpSave(final int flag) {
        // For stocktake the client name shown becomes the store name before upload, and the name
        // and mobile fields are always sent null.
        if (inventoryDate.getOrdertype() == 3) {
            inventoryDate.setClientname(inventoryDate.getSname());
        }
        inventoryDate.setName(null);
        inventoryDate.setMobile(null);

        String editlguid = inventoryDate.getEditlguid();
        // Edits of existing inbound orders cannot be put on hold. The user is told why, and no
        // request is made.
        if (orderType == 2 && !ToolString.getInstance().isEmpty(editlguid)) {
            ToolDialog.dialogShow(activity, "修改单据不能挂单");
            return;
        }
        RetrofitManager.getInstance().toSubscribe
                (RetrofitManager.getInstance().getApiService(api2)
                                .Save(inventoryDate)
                                .map(new HttpResultFuncAll<GlobalResponse>())
                        , new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {

                            @Override
                            public void onNext(GlobalResponse entity) {
                                if (entity.code == 0) {
                                    // Once set, refresh stays true for the fragment's lifetime to
                                    // mark that a save has happened.
                                    if (!refresh) {
                                        refresh = true;
                                    }
                                    if (orderType == 2 && flag != 1) {
                                        restartOrder();
                                    } else {
                                        inventoryDate.setConsumptionamount(0L);
                                        inventoryDate.setConsumptionintegral(0L);
                                        inventoryDate.setUpid(0);
                                        mMyHandler.sendEmptyMessage(2);
                                    }

                                } else {
                                    String mess = api2 + "OrderUp/save_v1 " + "返回错误：" + entity.message + "(" + entity.code + ")";
                                    ToolDialog.dialogShow(activity, entity.code, entity.message, mess, 79831);
                                }
                            }
                        }, activity, true, api2 + "OrderUp/save_v1 "));
    }

    public void gone() {
        closeKeyboard();
        rl_spplier.setVisibility(View.GONE);
        ll_detail.setVisibility(View.VISIBLE);
        rl_show.setVisibility(View.GONE);
        if (mMyHandler != null) {
            // Message 200 is posted 50 ms later so the layout change above is applied first. It is
            // skipped before the handler exists.
            mMyHandler.sendEmptyMessageDelayed(200, 50);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 52 goes to the scanner service. A failure there is swallowed, so a missing or
        // faulty scanner does not stop key handling.
        if (event.getKeyCode() == 52) {
            try {
                if (scanInterface != null) {
                    scanInterface.sendKeyEvent(event);
                }
            } catch (Exception e) {

            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeKeyboard();
            closedelayRun();
            back();
        }
        // Every key is reported as handled, including back, so the host activity never applies its
        // own default for them.
        return true;
    }
}
