package www.zhouyan.project.view.fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.flowview.FloatService;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;

public class HomeInInventory extends BaseFragmentV4 implements TextView.OnEditorActionListener, HomeExpandableAdapter.OnViewClickListener, ExpandableListView.OnGroupExpandListener,
        GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {
    public HomeExpandableAdapter adapter;

    @BindView(R.id.cet_add_goods)
    ClearEditTextRed cet_add_goods;
    @BindView(R.id.met_customer_name)
    ClearEditText met_customer_name;
    @BindView(R.id.met_customer_mobile)
    ClearEditText met_customer_mobile;
    @BindView(R.id.tv_customer)
    ClearEditTextRed tvCustomer;
    private int orderType = 2;
    private String pguid = null;
    /**
     * The default of 100 is used until a customer sets its own rebate.
     */
    private int rebate = 100;

    private int size = 0;
    private Bundle bundle;
    private String guid = null;
    private boolean refresh = false;
    private String keyword = "";
    private Customer newcustomer;
    private InventoryDate inventoryDate;
    private FloatService floatService;
    private Pos pos;
    /**
     * A value of 1 means the float service was started for scanning and must be destroyed when the
     * screen closes.
     */
    int scan = 0;
    /**
     * Main-thread handler for this fragment; each msg.what code selects one UI step, and msg.obj
     * must have the type the matching case casts it to.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                Log.e("------", msg.what + "============" + msg.obj);
                switch (msg.what) {
                    case 10:
                        restartOrder();
                        break;
                    case 5:
                        // The quick-entry name and mobile fields are cleared even when newcustomer
                        // is null.
                        met_customer_name.setText("");
                        met_customer_mobile.setText("");
                        if (newcustomer != null) {
                            tvCustomer.setText(newcustomer.getName());
                            inventoryDate.setClientname(newcustomer.getName());
                            inventoryDate.setClientguid(newcustomer.getGuid());
                            // The rebate is kept in the field as well as on inventoryDate, so
                            // later pricing can read it without the order.
                            rebate = newcustomer.getRebate();
                            inventoryDate.setClientrebate(rebate);
                            inventoryDate.setHisbalance(newcustomer.getBalance());
                            inventoryDate.setLguid(newcustomer.getLguid());
                            // Existing lines are recalculated for the new customer; an empty order
                            // only refreshes the goods list with a blank keyword.
                            if (inventoryDate.getDetails() != null && inventoryDate.getDetails().size() != 0) {
                                changesource();
                            } else {
                                keyword = "";
                                goodskey();
                            }
                        }
                        break;
                    case 103:
                        restartOrder();
                        break;
                    case 3://添加商品
                        startAddGoods();
                        break;

                    case 4://编辑条件满足
                        /**
                         * 打开单据修改
                         */
                        if (inventoryDate != null) {
                            // pguid is set only when an existing order was passed in; without it
                            // the keyboard opens for a new entry.
                            if (pguid != null) {//传来参数
                                if (orderType == 3) {
                                    if (!ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                                        guid = pguid;
                                        // The current group count is saved before adding goods, so
                                        // later code can tell the existing lines from the added
                                        // ones.
                                        size = adapter.getGroupCount();
                                        startAddGoods();
                                    } else {
                                        show();
                                    }

                                } else {
                                    if (!ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                                        guid = pguid;
                                        size = adapter.getGroupCount();
                                        startAddGoods();
                                    } else {
                                        show();
                                    }
                                }

                            } else {
                                forceOpenSoftKeyboard();
                            }
                        }
                        break;

                    case 2://解锁
                        /**
                         * 修单或者电话单
                         */
                        if (inventoryDate != null) {
                            int upid = inventoryDate.getUpid();
                            String editlguid = inventoryDate.getEditlguid();
                            // A nonzero upid takes priority; editlguid is unlocked only when upid
                            // is 0.
                            if (upid != 0) {
                                EditCancel(1, upid);
                            } else if (!ToolString.getInstance().isEmpty(editlguid)) {
                                ordereditunlock();
                            }
                        }
                        // The refresh event is posted before the activity finishes, so listeners
                        // get it while this screen still exists.
                        if (refresh) {
                            EventBus.getDefault().post(new RxList(orderType, refresh, 1));
                        }
                        if (scan == 1 && floatService!=null) {
                            floatService.onDestroy();
                        }
                        // Stored draft keys are cleared before finish, so reopening the screen
                        // starts empty.
                        ToolFile.putString(getKey(), "");
                        cet_add_goods.setText("");
                        ToolFile.putString(phone + "order2", "");
                        ToolFile.putString(phone + "reserinfo", "");
                        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                        activity.finish();
                        break;
                    case 0://打印
                        // obj must be a Boolean; when pos exists, its IFOpen flag overrides the
                        // value that was sent.
                        boolean aiBoolean = (boolean) msg.obj;
                        if(pos!=null){
                                aiBoolean=pos.IFOpen;
                        }
                        if (aiBoolean) {
                            print();
                        } else {
                            if (activity != null) {
                                activity.dismissProgressDialog();
                            }
                            // Closing the socket is best effort; its exceptions are ignored so the
                            // failure dialog is still shown.
                            try {
                                if (pos != null) {
                                    pos.closeIOAndSocket();
                                }
                            } catch (Exception e) {
                            }
                            ToolDialog.dialogShow(activity, "打印机连接失败");
                        }
                        break;
                    case 1:
                        if (activity != null) {
                            activity.dismissProgressDialog();
                        }
                        break;
                    case 100://单据
                        showOrder();
                        break;
                    case 60://失败信息
                        if (activity != null) {
                            activity.dismissProgressDialog();
                        }
                        // obj must be the error text as a String.
                        ToolDialog.dialogShow(activity, (String) msg.obj);
                        break;
                    case 13:
                        print2();
                        break;
                    case 101:
                        inputorder();
                        break;
                }
            }
        }

        @Override
        public void dispatchMessage(Message msg) {
            if (msg != null) {
                super.dispatchMessage(msg);
                int what = msg.what;
                switch (what) {
                    case 99:
                        Bundle bundle = msg.getData();
                        if (bundle.getString("popvalue") != null) {
                            String orderDate2 = bundle.getString("popvalue");
                            if (inventoryDate != null) {
                                // A positive day count for the picked date replaces it with
                                // getdate(); otherwise the picked date is kept as the order date.
                                int timeDay = ToolDateTime.getInstance().getTimeDay(orderDate2);
                                if (timeDay > 0) {
                                    if (inventoryDate != null) {
                                        inventoryDate.setOrderdate(ToolDateTime.getInstance().getdate());
                                    }
                                } else {
                                    inventoryDate.setOrderdate(orderDate2);
                                }
                            }
                        }
                        break;
                    case 70:
                        if (msg.obj != null) {
                            // obj must be an Integer here; any other type throws on the cast.
                            int codeValue = (int) msg.obj;
                            code(codeValue);
                        }
                        break;
                }
            }
        }
    }
}
