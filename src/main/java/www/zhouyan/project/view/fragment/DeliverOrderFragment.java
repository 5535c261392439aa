/*
 * Builds and submits a delivery against an existing order. It reads an InventoryDate draft from a
 * per-phone file cache and either zeroes its per-size quantities or restores an earlier delivery's
 * quantities. The user then fills in quantities through an expandable list, and the document is
 * posted to the deliversave API. After a successful save it may print over Bluetooth or a TCP
 * socket on port 9100, then returns the saved order id to the calling activity. Most steps after
 * the network call are sequenced through MyHandler message codes, and inventoryDate is the shared
 * document that every list callback, total and save reads and mutates.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.HomeDeliverExpandableAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.DisplayUtil;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPrintIp;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.AddGoodsDeliverActivitiy;
import www.zhouyan.project.view.activity.ShopUserActivity;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.OrderPrint;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;

/**
 * Serves as the adapter's callback for group-row and check-box clicks, and as the list's expand
 * listener that keeps a single group open.
 */
public class DeliverOrderFragment extends BaseFragmentV4 implements HomeDeliverExpandableAdapter.OnViewClickListener, ExpandableListView.OnGroupExpandListener {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView  tvSave;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_pack)
    TextView   tvPack;
    @BindView(R.id.lv_show)
    PinnedHeaderExpandableListView lvShow;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * Filled in by llroot. Compared against layout changes to decide whether a change is large
     * enough to be the soft keyboard opening or closing.
     */
    private int screenHeight = 0;
    private int screenWidth  = 0;
    /**
     * Mode taken from the "id" argument. A value of 0 starts a new delivery from the order's
     * unfinished lines. Any other value reloads an earlier delivery's quantities through
     * setsource.
     */
    private int getid = 0;
    /**
     * Read only by setsource, which writes it into the document as deliverguid.
     */
    private String    orderId        = "";
    /**
     * The working document. It is loaded from the cache or built by initObject, mutated in place
     * by every quantity change, and sent as-is by deliversave.
     */
    private InventoryDate     inventoryDate;
    private HomeDeliverExpandableAdapter adapter;
    private MyHandler mMyHandler;


    @Override
    public int bindLayout() {
        return R.layout.fragment_deliverorder;
    }

    /**
     * Order matters here. The bound views are configured first, then the draft is loaded and the
     * adapter is built. Finally the details are prepared for the chosen mode and handed to the
     * adapter.
     */
    @Override
    public void initView(View view) {
        super.initView(view);


        tvSave.setVisibility(View.GONE);
        tv_right_btn2.setVisibility(View.VISIBLE);
        ToolBarManager.setToolBarCenterTitle(toolbar,"发货");


        // Must come after binding because it reads ll_bottom and ll_root.
        llroot();

        // Created before any asynchronous work, because the save, print and dialog callbacks all
        // post to it.
        mMyHandler = new MyHandler();


        Bundle bundle = getArguments();
        // The id argument defaults to 0 when it is absent, which selects the new-delivery path
        // below.
        getid = bundle.getInt("id", 0);
        orderId = bundle.getString("orderId");
        // The draft is read from the phone + "order" key and then emptied, so it is consumed only
        // once. Anything that needs it again has to write it back first, as startAddGoods does.
        inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
        ToolFile.putString(phone + "order", "");

        // When the cache yields no document, an empty one is built so the steps below have an
        // object to work on.
        if (inventoryDate == null) {
            initObject();
        }


        lvShow.setOnScrollListener(OnScrollListenerOne);
        // Starts the adapter empty; updateListView fills it once the details have been prepared.
        final ArrayList<InventoryDateDetail> details = new ArrayList<>();

        // Inflated against lvShow without attaching it, then given to lvShow as its header view.
        // OnScrollListenerOne keeps that header updated.
        View inflate = activity.getLayoutInflater().inflate(R.layout.item_activty_deliver, lvShow, false);
        lvShow.setHeaderView(inflate);


        adapter = new HomeDeliverExpandableAdapter(activity, details, this, lvShow);
        lvShow.setAdapter(adapter);
        // A null group indicator removes the default expand arrow from group rows.
        lvShow.setGroupIndicator(null);
        lvShow.setOnGroupExpandListener(this);


        // The source order's id is moved into originguid and orderid is cleared. deliversave
        // therefore treats the document as new and assigns it a fresh uuid.
        String orderid = inventoryDate.getOrderid();

        inventoryDate.setOrderno("");
        inventoryDate.setOriginguid(orderid);
        inventoryDate.setOrderid(null);

        // New delivery: clearnum(0) zeroes all counts and drops lines with nothing left to
        // deliver. The header shows the remaining style count with zero pieces.
        if (getid == 0) {
            clearnum(0);
            tvPack.setText(" 共 " + inventoryDate.getDetails().size() + " 款 0 件  ");

            adapter.updateListView(inventoryDate.getDetails());

        } else {

            // Editing an earlier delivery: clearnum(1) zeroes counts but keeps every line,
            // setsource copies the old quantities back in, and allNum recomputes the totals and
            // the header.
            clearnum(1);
            setsource();
            allNum();

            adapter.updateListView(inventoryDate.getDetails());

        }
    }

    /**
     * Defaults for a blank delivery: rebate 100, order type 1, check type 0, the current phone as
     * the sales contact and an empty details list.
     */
    private void initObject() {
        inventoryDate = new InventoryDate();
        inventoryDate.setIsauto(false);
        inventoryDate.setOrderid(null);
        inventoryDate.setSalemobile(phone);
        inventoryDate.setRebate(100);
        inventoryDate.setOrdertype(1);
        if (adapter != null) {
            inventoryDate.setDetails(adapter.getT());
        }
        inventoryDate.setChecktype(0);
        inventoryDate.setDetails(new ArrayList<InventoryDateDetail>());
    }

    /**
     * Restores the earlier delivery cached under phone + "orderold". Details are matched by pguid,
     * and color-size cells by both colorguid and sizeguid. For each match it copies the piece,
     * group and quantity counts and adds the old quantity to the unfinished count, so the amount
     * being re-edited counts as open again.
     */
    private void setsource() {
        InventoryDate inventoryDateOld = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "orderold"), InventoryDate.class);
        ArrayList<InventoryDateDetail> detailsold = inventoryDateOld.getDetails();
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        int size = details.size();
        int sizeold = detailsold.size();
        InventoryItemData inventoryItemDataold;
        InventoryItemData inventoryItemData;
        InventoryDateDetail inventoryDateDetailold;
        InventoryDateDetail inventoryDateDetail;
        // Every current detail is compared with every old one, so the work grows with the product
        // of the two list sizes.
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < sizeold; j++) {
                inventoryDateDetailold = detailsold.get(j);
                inventoryDateDetail = details.get(i);
                if (inventoryDateDetail.getPguid().equals(inventoryDateDetailold.getPguid())) {
                    ArrayList<InventoryItemData> colorsizesold = inventoryDateDetailold.getColorsizes();
                    ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
                    int colorsize = colorsizes.size();
                    int colosizeold = colorsizesold.size();
                    for (int m = 0; m < colorsize; m++) {
                        inventoryItemData = colorsizes.get(m);
                        for (int n = 0; n < colosizeold; n++) {
                            inventoryItemDataold = colorsizesold.get(n);
                            if (inventoryItemData.getColorguid().equals(inventoryItemDataold.getColorguid()) &&
                                    inventoryItemData.getSizeguid().equals(inventoryItemDataold.getSizeguid())) {
                                inventoryItemData.setPiececount(inventoryItemDataold.getPiececount());
                                inventoryItemData.setGroupcount(inventoryItemDataold.getGroupcount());
                                inventoryItemData.setQuantity(inventoryItemDataold.getQuantity());
                                // Example: a cell with 4 still open and 2 in the old delivery ends
                                // with quantity 2 and 4 + 2 = 6 unfinished.
                                inventoryItemData.setUnfinishquantity(inventoryItemData.getUnfinishquantity() + inventoryItemDataold.getQuantity());
                                colorsizes.set(m, inventoryItemData);
                            }
                        }
                    }
                    // The same add-back is applied at detail level, using the old detail's total
                    // quantity.
                    inventoryDateDetail.setUnfinishquantity(inventoryDateDetail.getUnfinishquantity() + inventoryDateDetailold.getQuantity());
                    inventoryDateDetail.setQuantity(inventoryDateDetailold.getQuantity());
                }
            }
        }
        // At document level the old total quantity is added to the open amount, and deliverguid is
        // set from the orderId argument.
        inventoryDate.setUnfinishquantity(inventoryDate.getUnfinishquantity() + inventoryDateOld.getTotalquantity());
        inventoryDate.setOriginguid(inventoryDateOld.getOriginguid());
        inventoryDate.setDeliverguid(orderId);
        inventoryDate.setOrderid(null);
    }

    /**
     * Resets the document for new entry. It fills in the operator name and phone from the cache,
     * clears payments, remarks and delivery fields, and zeroes every cell's piece, group and
     * quantity counts. With num 0 it keeps only details whose unfinished quantity is non-zero, and
     * within those only cells that are still open. Any other num keeps every detail. Totals end at
     * 0.
     */
    private void clearnum(int num) {
        String uname = ToolFile.getString(phone + "uname");
        inventoryDate.setSalesname(uname);
        inventoryDate.setSalemobile(phone);
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        inventoryDate.setPays(null);
        inventoryDate.setPayamount(0);
        inventoryDate.setRemarks(null);
        inventoryDate.setDelivers(null);
        inventoryDate.setExpress(null);
        ArrayList<InventoryDateDetail> detailsnew = new ArrayList<>();
        // A null details list leaves an empty list in the document instead of failing.
        if (details != null) {
            int size = details.size();
            for (int i = 0; i < size; i++) {
                ArrayList<InventoryItemData> colorsizes = details.get(i).getColorsizes();
                int size2 = colorsizes.size();
                for (int j = 0; j < size2; j++) {
                    colorsizes.get(j).setPiececount(0);
                    colorsizes.get(j).setGroupcount(0);
                    colorsizes.get(j).setQuantity(0);
                    // The detail's packagecount is overwritten on each pass, so it ends up holding
                    // the last cell's value.
                    details.get(i).setPackagecount(colorsizes.get(j).getPackagecount());
                }
                details.get(i).setQuantity(0);
                if (num == 0) {
                    if (details.get(i).getUnfinishquantity() != 0) {
                        InventoryDateDetail inventoryDateDetail = details.get(i);
                        ArrayList<InventoryItemData> colorsizes1 = inventoryDateDetail.getColorsizes();
                        ArrayList<InventoryItemData> colorsizesnew = new ArrayList<>();
                        for (InventoryItemData item : colorsizes1) {
                            if (item.getUnfinishquantity() != 0) {
                                colorsizesnew.add(item);
                            }
                        }
                        inventoryDateDetail.setColorsizes(colorsizesnew);
                        detailsnew.add(inventoryDateDetail);
                    }
                } else {
                    detailsnew.add(details.get(i));
                }
            }
        }
        inventoryDate.setDetails(detailsnew);
        inventoryDate.setTotalquantity(0);
        inventoryDate.setTotalamount(0);
    }

    /**
     * Recomputes everything from the cells. Each cell's quantity is groupcount × packagecount +
     * piececount, and its amount is quantity × price. Details sum their cells, and the document
     * sums its details. Example: groupcount 2, packagecount 6, piececount 1 at price 50 give 13
     * pieces and an amount of 650.
     */
    private void allNum() {
        long total = 0;
        long smuAmount = 0;
        if (null != inventoryDate) {
            ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
            if (details != null) {
                int size = details.size();
                for (int i = 0; i < size; i++) {
                    long quantityDetail = 0;
                    long amountdetail = 0;
                    InventoryDateDetail inventoryDateDetail = details.get(i);
                    ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
                    int size2 = colorsizes.size();
                    for (int j = 0; j < size2; j++) {
                        InventoryItemData inventoryItemData = colorsizes.get(j);
                        long price = inventoryItemData.getPrice();
                        inventoryItemData.setPrice(price);
                        long quan = (inventoryItemData.getGroupcount() * inventoryItemData.getPackagecount()) + inventoryItemData.getPiececount();
                        inventoryDateDetail.setQuantity(quan);
                        long amount0 = quan * inventoryItemData.getPrice();
                        colorsizes.get(j).setAmount(amount0);
                        smuAmount += amount0;
                        amountdetail += amount0;
                        quantityDetail += quan;
                    }
                    inventoryDateDetail.setQuantity(quantityDetail);
                    inventoryDateDetail.setAmount(amountdetail);
                    long unfinishquantity = inventoryDateDetail.getUnfinishquantity();
                    long quantity = inventoryDateDetail.getQuantity();
                    // A detail counts as checked only when its summed quantity equals its
                    // unfinished quantity. This is how the check box reflects a fully delivered
                    // line.
                    if (unfinishquantity == quantity) {
                        inventoryDateDetail.setIscheck((true));
                    } else {
                        inventoryDateDetail.setIscheck((false));
                    }
                    total += inventoryDateDetail.getQuantity();
                }
            }

            inventoryDate.setTotalquantity(total);
            inventoryDate.setTotalamount(smuAmount);
            // actamount is set equal to the total amount; no rebate is applied here.
            inventoryDate.setActamount(smuAmount);
            // tvPack becomes null once the bindings are released, so the header is refreshed only
            // while the view is bound.
            if(tvPack!=null){
                int size = details.size();
                String str="共 "+size+" 款"+inventoryDate.getTotalquantity()+"件";
                tvPack.setText(str);
            }



        }
    }

    /**
     * Reads the screen size once, then watches ll_root's layout. A drop of its bottom edge by more
     * than a third of the screen height is treated as the keyboard opening, and ll_bottom
     * collapses to height 0. A rise by the same margin restores ll_bottom to 44 dp. Example: on a
     * 1920-pixel-high screen the threshold is 640 pixels.
     */
    private void llroot() {
        //获取屏幕宽高
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();

        ll_root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Both bottoms must be non-zero, so the first layout pass, where the old values
                // are 0, is ignored.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > (screenHeight / 3)) {
                    // 显示软键盘时，减掉
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, 0);
                    ll_bottom.setLayoutParams(layoutParams);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > (screenHeight / 3)) {
                    // 隐藏软键盘时，显示
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, DisplayUtil.dip2px(getActivity(), 44));
                    ll_bottom.setLayoutParams(layoutParams);
                }
            }
        });


    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }


    /**
     * The caller must set the "id" and "orderId" arguments before the fragment is shown, because
     * initView reads them.
     */
    public static DeliverOrderFragment newInstance() {
        DeliverOrderFragment fragment = new DeliverOrderFragment();
        return fragment;
    }

    /**
     * Back clears the cached drafts and closes the activity; other keys are not consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void destory() {


    }

    /**
     * Empties both cached drafts so a later visit does not pick up this half-finished delivery,
     * then closes without setting a result.
     */
    private void back() {
        ToolFile.putString(phone + "order", "");
        ToolFile.putString(phone + "orderold", "");
        getActivity().finish();
    }

    /**
     * The ViewBinder routes clicks on all four of these ids here.
     */
    @OnClick({R.id.ll_back, R.id.tv_right_btn2, R.id.tv_all, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                back();
                break;
            case R.id.tv_right_btn2:
                showOrder();
                break;
            // Fill-all: every cell's piece count and quantity are set to its unfinished amount
            // with no groups. Totals are then recomputed through resume2 and the document is saved
            // immediately.
            case R.id.tv_all:

                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                if (details != null) {
                    int size = details.size();
                    for (int i = 0; i < size; i++) {
                        ArrayList<InventoryItemData> colorsizes = details.get(i).getColorsizes();
                        int size2 = colorsizes.size();
                        Log.e("---------", details.get(i).getPguid() + "====" + details.get(i).getPackagecount());
                        for (int j = 0; j < size2; j++) {
                            colorsizes.get(j).setPiececount(colorsizes.get(j).getUnfinishquantity());
                            colorsizes.get(j).setGroupcount(0);
                            // Cells take the detail's package count. Because groupcount is 0, this
                            // does not change the quantity that allNum computes.
                            colorsizes.get(j).setPackagecount(details.get(i).getPackagecount());
                            colorsizes.get(j).setQuantity(colorsizes.get(j).getUnfinishquantity());
                        }
                        details.get(i).setQuantity(details.get(i).getUnfinishquantity());
                    }

                }
                resume2();
                deliversave();
                break;
            case R.id.tv_send:
                deliversave();
                break;
        }
    }
    /**
     * A document with no order id gets a new uuid. One that already has an id gets its version
     * incremented, so saving the same document again sends the next version, for example 3 then 4.
     */
    private void deliversave() {
        if (ToolString.getInstance().isEmpty(inventoryDate.getOrderid())) {
            inventoryDate.setOrderid(ToolString.getInstance().uuid());
        } else {
            int version = inventoryDate.getVersion();
            inventoryDate.setVersion(version + 1);
        }
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().
                getApiService(api2).deliversave(inventoryDate).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
            @Override
            public void onNext(GlobalResponse<String> response) {
                // Code 0 means success, and the configured print setting then decides whether to
                // print before closing. Any other code shows the server's message along with the
                // request context and the client id.
                if (response.code == 0) {
                    int value   = ToolString.getInstance().printdeliverorder();
                    start(value, response.data);

                } else {
                    String mess = api2 + "order/deliversave  返回错误信息 ：" + response.message + "("
                            + response.code + ")客户id" + inventoryDate.getClientguid();
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 71206);
                }
            }
        }, activity, true, api2 + "order/deliversave "));
    }

    /**
     * A value of 1 means print after saving; any other value closes through message 103 after 100
     * ms. In the print branch, a false ispay shows a notice and stops. Otherwise the printer
     * configuration is either fetched first or, when already cached, used directly by print2.
     */
    private void start(int value, String orderid) {

        if (value == 1) {


            if (!ispay) {


                final DialogShow mDialogShow = new DialogShow(activity);
                mDialogShow.setCanceledOnTouchOutside(true);
                mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000")
                        .setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShow customDialog) {
                                customDialog.dismiss();

                                if (mMyHandler != null) {
                                    mMyHandler.sendEmptyMessage(2);
                                }


                            }
                        });
                mDialogShow.show();
                return;
            } else {
                // Stored only as a non-null marker for print2, which prints by inventoryDate's
                // order id and clears this marker once print data arrives.
                this.OrderidShow=orderid;
                // An empty cached PrintConfigList means the printer setup has to be fetched first.
                // delayRunPrint polls toolPrintIp every 500 ms and posts message 13 (print2) once
                // setup is complete.
                if (ToolFile.getString(phone + "PrintConfigList", "").equals("")) {

                    toolPrintIp = new ToolPrintIp(activity, phone);
                    mMyHandler.postDelayed(delayRunPrint, 500);


                } else {


                    print2();
                }
            }
        } else {
            mMyHandler.sendEmptyMessageDelayed(103, 100);
        }
    }

    /** 发货保存成功后清除缓存并返回结果 */
    private void saveback() {
        ToolFile.putString(phone + "order", "");
        ToolFile.putString(phone + "orderold", "");
        Intent intent = new Intent();
        intent.putExtra("oguid", inventoryDate.getOrderid());
        activity.setResult(BaseActivity.RESULT_OK, intent);
        activity.finish();
    }

    private ToolPrintIp toolPrintIp;
    /**
     * Reschedules itself every 500 ms and keeps polling until toolPrintIp reports completion.
     */
    private Runnable delayRunPrint = new Runnable() {
        @Override
        public void run() {

            if (toolPrintIp.isComplete()) {
                if (delayRunPrint != null && mMyHandler != null) {
                    // Removes any pending copy of this runnable before handing over to print2
                    // through message 13.
                    mMyHandler.removeCallbacks(delayRunPrint);
                }
                if (mMyHandler != null) {
                    mMyHandler.sendEmptyMessage(13);
                }
            } else {

                if (mMyHandler != null) {

                    mMyHandler.postDelayed(delayRunPrint, 500);

                }

            }

        }
    };

    /**
     * Reads the printer configuration cached under phone + "PrintConfigList", or uses an empty one
     * if none parses. It sends the order id and every configured printer id to DeliverPrint. An
     * empty reply, a missing default printer or printercmd 1 each close the screen through message
     * 103. Otherwise it prints the first data item, and further copies may follow through message
     * 1.
     */
    private void print2() {

        String ss = ToolFile.getString(phone + "PrintConfigList", "");
        printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);

        if (printConfigList == null) {
            printConfigList = new PrintConfigList();
        }
        if(OrderidShow!=null){
            //打印
            List<String> printers = new ArrayList<>();
            List<PrintersBean> printers1 = printConfigList.getPrinters();
            if (printers1 == null) {
                printers1 = new ArrayList<>();
            }
            for (PrintersBean printersBean : printers1) {
                // Each numeric printer id is turned into a string by concatenating it with an
                // empty string.
                printers.add(printersBean.getId() + "");
            }
            /**打印参数*/
            OrderPrint orderPrint = new OrderPrint();
            orderPrint.setOguid(inventoryDate.getOrderid());
            orderPrint.setPrintsource("1");
            orderPrint.setPrinters(printers);

            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2()).DeliverPrint(orderPrint).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
                @Override
                public void onNext(GlobalResponse<PrintBack> response) {
                    if (response.code == 0) {
                        printBack = response.data;
                        if (printBack == null) {
                            mMyHandler.sendEmptyMessageDelayed(103, 500);
                        } else if (printBack.getPrintdata().size() == 0) {
                            mMyHandler.sendEmptyMessageDelayed(103, 500);
                        } else {
                            OrderidShow=null;
                            DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                            if(defaultprinter==null){
                                mMyHandler.sendEmptyMessageDelayed(103, 500);
                            }else {
                                Printconfigstring printconfigstring = defaultprinter.getPrinterset();
                                PrintconnectBean printconnect = defaultprinter.getPrintconnect();
                                int printercmd = printconfigstring.getPrintercmd();
                                int printpaper = printconfigstring.getPrintpaper();
                                // printercmd 1 is not printed from here; the screen closes
                                // instead.
                                if (printercmd != 1) {
                                    ordernum = 1;
                                    int size = printBack.getPrintdata().size();
                                    printSurce = printBack.getPrintdata().get(0);
                                    // With printercmd 5 and paper 2 the whole data list goes out
                                    // as one batch, so only one round is counted and no copy
                                    // prompt follows.
                                    if (printercmd == 5 && printpaper == 2) {
                                        sizePrint = 1;// 标签打印仅打印一次
                                    } else {
                                        // Example: three data items give sizePrint 3. After the
                                        // first print, message 1 offers copies 2 and 3 in turn.
                                        sizePrint = size;// 其他打印可多次打印，所以能获取打印的次数
                                    }

                                    printt();

                                } else {
                                    mMyHandler.sendEmptyMessageDelayed(103, 500);
                                }
                            }

                        }
                    } else {
                        String mess = "Print_V3/DeliverPrint 返回错误：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        // The error path still closes the screen, because print2 is reached only
                        // after deliversave has already succeeded.
                        mMyHandler.sendEmptyMessageDelayed(103, 100);
                    }
                }
            }, activity, true, api2 + "Print_V3/DeliverPrint"));
        }

    }

    /**
     * Sends printSurce to the default printer. Connect type 2 uses Bluetooth with a deviceid.
     * Connect type 1 uses TCP with an IP address. Anything else closes the progress dialog and
     * finishes through message 103.
     */
    private void printt() {
        // printSurce is taken from this list, so an empty list leaves nothing to send.
        if (this.printBack.getPrintdata().size() == 0) {
            return;
        }
        // This progress dialog is dismissed by message 1 after printing, by message 0 when the
        // socket fails, or by the fallback branch below.
        activity.initProgressDialog("连接打印机");
        PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();


         if (printconnect != null && printconnect.getConnecttype() == 2 && printconnect.getDeviceid() != null && !printconnect.getDeviceid().trim().equals("")) {
            // Bluetooth work runs on the shared thread pool so connecting does not block the main
            // thread. The BluePrint instance is handed mMyHandler for its results.
            this.instanceBluePrint = BluePrint.getInstance();
            MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {

                    Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
                    int printercmd = printconfigstring.getPrintercmd();
                    int printpaper = printconfigstring.getPrintpaper();

                    PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();
                    instanceBluePrint.regist(activity, printconnect.getDeviceid(), printercmd);

                    ArrayList<byte[]> printString =new ArrayList<>();
                    ArrayList<String> printdata = printBack.getPrintdata();
                    int size1 = printdata.size();

                    // In label mode with several items, every item is Base64-decoded with the
                    // default flag and the decoded items are sent as one list. Otherwise only the
                    // current printSurce is sent.
                    if(printercmd == 5 && printpaper == 2 && size1>1){
                        for(int i=0;i<size1;i++){
                            String s = printdata.get(i);
                            byte[] bytes = Base64.decode(s.getBytes(), 0) ;
                            printString.add(bytes);
                        }
                        instanceBluePrint.print(printString,mMyHandler);
                    }else {
                        instanceBluePrint.print(printSurce, mMyHandler);
                    }

                    // Marks that a Bluetooth print was started; onDestroyView resets the flag.
                    isprint = true;

                }
            });
        } else if (printconnect != null && printconnect.getConnecttype() == 1 && printconnect.getIpaddress() != null && !printconnect.getIpaddress().trim().equals("")) {


            // TCP path: pos opens the socket on a background thread and reports the outcome
            // through message 0.
            pos();


        } else {
            if (activity != null) {
                activity.dismissProgressDialog();
            }
            if (mMyHandler != null) {
                mMyHandler.sendEmptyMessageDelayed(103, 100);
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isprint) {

            isprint = false;
        }
    }


    /**
     * Reuses a single Pos instance and opens it to the default printer's IP on port 9100 in the
     * background. After 200 ms it posts message 0 with obj true, and the handler then reads
     * pos.IFOpen to learn whether the connection actually succeeded.
     */
    private void pos() {

        if (pos == null) {
            pos = Pos.newInstance();
        }
        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                pos.Open(printConfigList.getDefaultprinter().getPrintconnect().getIpaddress(), 9100);
                Message message = new Message();
                message.obj = true;
                message.what = 0;

                if (mMyHandler != null) {
                    mMyHandler.sendMessageDelayed(message, 200);
                }


            }
        });


    }

    /**
     * Called only from message 0 once the socket is open. Label mode (cmd 5, paper 2) sends the
     * whole data list; other modes send the current printSurce.
     */
    private void print() {
        if (pos != null) {

            Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
            int printercmd = printconfigstring.getPrintercmd();
            int printpaper = printconfigstring.getPrintpaper();
            if (printercmd == 5 && printpaper == 2) {
                pos.showPrintArray(printercmd, printBack.getPrintdata(), activity, mMyHandler);
            } else {

                pos.showPrint2(printercmd, printSurce, activity, mMyHandler);

            }
        }
    }

    /**
     * Offers two editable header fields in a grid popup: code 4 for the operator and code 5 for
     * the order date. The popup is given mMyHandler and 70, and dispatchMessage turns a 70 message
     * into a call to code(date).
     */
    private void showOrder() {
        mlist = new ArrayList<GvDate>();

        GvDate gvDate;

        // Falls back to a placeholder label when there is no document or no sales name.
        gvDate = new GvDate(4, inventoryDate != null ? (inventoryDate.getSalesname() != null ? (inventoryDate.getSalesname()) : "操作员") : "操作员", "salesman");
        mlist.add(gvDate);
        gvDate = new GvDate(5, inventoryDate != null ? ToolDateTime.getInstance().amountAndDay(inventoryDate.getOrderdate()) : "单据日期", "order_date");
        mlist.add(gvDate);

        PopMenuGridView ppMenuView = new PopMenuGridView(activity, mlist, mMyHandler, 70);
        ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);


    }

    /**
     * Code 5 opens a date picker seeded with the current order date and given mMyHandler and 99.
     * Code 4 opens the operator picker with request code 99, whose result onActivityResult
     * handles.
     */
    private void code(int date) {
        if (date == 5) {
            TextView textView = new TextView(getActivity());

            textView.setText(inventoryDate != null && inventoryDate.getOrderdate() != null && !inventoryDate.getOrderdate().equals("") ? ToolString.getInstance().geTime3(inventoryDate.getOrderdate()) : "");
            TimePickerHelp.showDatePicker(getActivity(), textView, mMyHandler, 99);
        } else if (date == 4) {
            if (inventoryDate != null)
                ShopUserActivity.start(this,1, "选择操作员", inventoryDate != null ? inventoryDate.getSalemobile() : null,null, 99);
        }

    }

    /**
     * Runs the post-save flow on the thread that created it, the main thread in initView.
     * handleMessage covers these codes: 1 for a finished print (offer the next copy or close), 60
     * to show a printer message and continue with 1, 0 for the socket-open result, 13 for print2,
     * 100 for showOrder and 103 for saveback. dispatchMessage additionally handles 99 (a chosen
     * date) and 70 (a popup item).
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case 1:

                        if (activity != null) {
                            activity.dismissProgressDialog();
                        }
                        if (mDialogShow != null) {
                            mDialogShow.dismiss();
                        }


                        if (printBack != null) {

                            // ordernum holds the number of the copy just printed. print2 sets it
                            // to 1, so the first increment asks about copy 2.
                            ordernum++;

                            // Example: with sizePrint 3 the user is asked about copy 2, then copy
                            // 3. After copy 3, ordernum becomes 4 and the screen closes through
                            // 103. Choosing cancel only dismisses the prompt.
                            if (sizePrint > 1 && !activity.isFinishing() && ordernum <= sizePrint) {
                                final DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                                mDialogShow.setCanceledOnTouchOutside(true);
                                mDialogShow.setTitleText("是否打印第" + ordernum + "份？", "确定", "取消")
                                        .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                            @Override
                                            public void onClick(DialogShowCancle customDialog) {
                                                customDialog.dismiss();
                                                // Copy n is item n − 1 of the print data.
                                                printSurce = printBack.getPrintdata().get(ordernum - 1);


                                                printt();
                                            }
                                        }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                    @Override
                                    public void onClick(DialogShowCancle customDialog) {


                                        customDialog.dismiss();


                                    }
                                });
                                mDialogShow.show();
                            } else {

                                mMyHandler.sendEmptyMessageDelayed(103, 500);
                            }
                        } else {
                            mMyHandler.sendEmptyMessageDelayed(103, 500);
                        }

                        break;
                    // Shows the text carried in obj and keeps that dialog in the mDialogShow field
                    // so message 1 can dismiss it, then continues with message 1 after 500 ms.
                    case 60:
                        if (activity != null) {
                            activity.dismissProgressDialog();
                        }

                        String ss = (String) msg.obj;

                        mDialogShow = ToolDialog.dialogShow(activity, ss);
                        if (mMyHandler != null) {
                            mMyHandler.sendEmptyMessageDelayed(1, 500);
                        }

                        break;
                    case 0:
                        // obj true is only a default; when pos exists, its IFOpen flag decides the
                        // outcome.
                        boolean bbb = (boolean) msg.obj;
                        if (pos != null) {
                            bbb = pos.IFOpen;
                        }
                        if (bbb) {
                            print();

                        } else {

                            if (activity != null) {
                                activity.dismissProgressDialog();
                            }
                            // Any error from closing the socket is ignored, and the flow continues
                            // to the failure dialog.
                            try {
                                if (pos != null) {

                                    pos.closeIOAndSocket();

                                }
                            } catch (Exception e) {

                            }
                            // The screen saves and closes once the failure dialog is dismissed.
                            ToolDialog.dialogShow(activity, "打印机连接失败", new Runnable() {
                                @Override
                                public void run() {
                                    if (mMyHandler != null) {
                                        mMyHandler.sendEmptyMessageDelayed(103, 100);
                                    }
                                }
                            });

                        }
                        break;


                    case 13:

                        print2();


                        break;

                    case 100:

                        showOrder();

                        break;


                    case 103:


                        saveback();

                        break;
                    default:
                        break;
                }

            }
        }

        @Override
        public void dispatchMessage(Message msg) {
            if (msg != null) {
                super.dispatchMessage(msg);
                int ss = msg.what;

                switch (ss) {

                    // These cases run in dispatchMessage after the normal dispatch, so they take
                    // effect even though handleMessage has no case for 99 or 70.
                    case 99:
                        Bundle data = msg.getData();

                        // Only a result bundle that carries popvalue changes the order date.
                        if (data.getString("popvalue") != null) {
                            String suStr = data.getString("popvalue");
                            if (inventoryDate != null) {


                                // A picked date for which getTimeDay returns more than 0 is
                                // replaced by ToolDateTime's getdate(); otherwise the picked
                                // string is stored as-is.
                                if (ToolDateTime.getInstance().getTimeDay(suStr) > 0) {
                                    if (inventoryDate != null) {
                                        inventoryDate.setOrderdate(ToolDateTime.getInstance().getdate());
                                    }
                                } else {
                                    inventoryDate.setOrderdate(suStr);

                                }


                            }

                        }

                        break;
                    case 70:
                        if (msg.obj != null) {
                            // obj is the int code passed on to code(), which acts on 4 and 5.
                            int date = (int) msg.obj;
                            code(date);
                        }
                        break;
                }
            }
        }
    }

    private ArrayList<GvDate> mlist = null;
    private PrintConfigList printConfigList;
    private BluePrint instanceBluePrint;
    private Pos pos;
    /**
     * Number of the copy printed most recently; print2 sets it to 1 before the first print.
     */
    private int ordernum = 0;
    /**
     * Number of copies that may be offered; a value of 1 means no further prompt.
     */
    private int sizePrint = 1;
    private boolean isprint = false;

    /**
     * Opening a group row clears the adapter's flag for that row and records it as the current
     * position. It then saves the document to the cache, collapses every group and starts the
     * add-goods screen for that product. Positions outside the adapter's group count are ignored.
     */
    @Override
    public void onViewItemClick(int position) {

        if (adapter != null) {

            if (position < adapter.getGroupCount()) {
                ((InventoryDateDetail) adapter.getT().get(position)).setFlag(false);
            } else {
                return;
            }
            adapter.setCurrentposition(position);
            startAddGoods(((InventoryDateDetail) adapter.getT().get(position)).getPguid());


        }
    }

    private void startAddGoods(String pguid) {

        // This cache key is the hand-off: case 70 of onActivityResult reads the document back from
        // the same key.
        ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));

        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            lvShow.collapseGroup(i);
        }
        AddGoodsDeliverActivitiy.start(this, pguid);
    }

    /**
     * Toggles a whole detail. Unchecking zeroes every cell's counts and amounts. Checking fills
     * each cell's piece count and quantity with its unfinished amount, computes each amount as
     * quantity × price, and sets the detail's quantity to its unfinished total. resume2 then
     * recomputes and redraws. Example: two cells with 3 and 2 open at price 40 give amounts 120
     * and 80, a detail amount of 200 and a quantity of 5.
     */
    @Override
    public void oncheckClick(int position) {
        Log.e("---------", "oncjeckclcke==" + position);

        if (adapter != null) {
            if (position < adapter.getGroupCount()) {
                ArrayList<InventoryDateDetail> t = inventoryDate.getDetails();

                InventoryDateDetail inventoryDateDetail = t.get(position);
                if (inventoryDateDetail.isIscheck()) {
                    inventoryDateDetail.setIscheck(false);
                    ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
                    int size2 = colorsizes.size();
                    for (int j = 0; j < size2; j++) {
                        colorsizes.get(j).setPiececount(0);
                        colorsizes.get(j).setGroupcount(0);
                        colorsizes.get(j).setQuantity(0);
                        colorsizes.get(j).setAmount(0);
                    }
                    inventoryDateDetail.setQuantity(0);
                    inventoryDateDetail.setAmount(0);
                    inventoryDateDetail.setColorsizes(colorsizes);
                } else {
                    long amountdetail = 0;
                    inventoryDateDetail.setIscheck(true);
                    ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
                    int size2 = colorsizes.size();
                    for (int j = 0; j < size2; j++) {

                        colorsizes.get(j).setPiececount(colorsizes.get(j).getUnfinishquantity());

                        colorsizes.get(j).setGroupcount(0);
                        colorsizes.get(j).setQuantity(colorsizes.get(j).getUnfinishquantity());

                        long amount0 = colorsizes.get(j).getQuantity() * colorsizes.get(j).getPrice();
                        colorsizes.get(j).setAmount(amount0);

                        amountdetail += amount0;
                    }
                    inventoryDateDetail.setAmount(amountdetail);
                    inventoryDateDetail.setQuantity((inventoryDateDetail.getUnfinishquantity()));
                    inventoryDateDetail.setColorsizes(colorsizes);
                }
                inventoryDate.setDetails(t);
                resume2();
            }


        }
    }

    /**
     * Only RESULT_OK is processed. Request 70 reloads the edited document from the cache and
     * empties the key. Request 99 copies the picked user's name and mobile in as the operator.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 70:
                    // resume2 and allNum both check for a null inventoryDate, in case the cache
                    // yields no document.
                    inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
                    ToolFile.putString(phone + "order", "");
                    resume2();
                    break;
                case 99:
                    if (inventoryDate != null) {
                        UsersBean user = (UsersBean) data.getSerializableExtra("user");
                        inventoryDate.setSalesname(user.getName());
                        inventoryDate.setSalemobile(user.getMobile());
                    }
                    break;
            }
        }
    }

    /**
     * Recomputes totals with allNum, then pushes the current details to the adapter, or an empty
     * list when there are none.
     */
    private void resume2() {
        allNum();
        ArrayList<InventoryDateDetail> details = new ArrayList<>();
        if (inventoryDate != null && inventoryDate.getDetails() != null) {
            details = inventoryDate.getDetails();
            if (details == null) {
                details = new ArrayList<>();
            }
        }
        if (adapter != null) {
            adapter.updateListView(details);
        }
    }

    /**
     * Keeps the header view in step with scrolling. The first visible flat position is converted
     * into group and child positions, which are passed to configureHeaderView.
     */
    private AbsListView.OnScrollListener OnScrollListenerOne = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            if (lvShow != null) {
                long flatPos = lvShow.getExpandableListPosition(firstVisibleItem);
                int groupPosition = ExpandableListView.getPackedPositionGroup(flatPos);
                int childPosition = ExpandableListView.getPackedPositionChild(flatPos);
                lvShow.configureHeaderView(groupPosition, childPosition);
            }

        }
    };

    /**
     * Set by start's print branch and cleared once print data arrives; print2 does nothing while
     * it is null.
     */
    private String OrderidShow = null;
    /**
     * Keeps at most one group open: every other group is collapsed and its flag cleared, then the
     * adapter receives the list through updateListView2.
     */
    @Override
    public void onGroupExpand(int groupPosition) {

        if (adapter != null) {
            if (groupPosition < adapter.getGroupCount()) {
                // Counts groups through the list's own adapter, which is the adapter set in
                // initView.
                int count = lvShow.getExpandableListAdapter().getGroupCount();
                ArrayList<InventoryDateDetail> t = adapter.getT();
                for (int j = 0; j < count; j++) {
                    if (j != groupPosition) {
                        lvShow.collapseGroup(j);
                        t.get(j).flag = false;
                    }
                }
                adapter.updateListView2(t);
            }
        }
    }


    /**
     * The DeliverPrint reply; message 1 uses it to choose further copies.
     */
    private PrintBack printBack       = null;
    /**
     * The data item for the copy currently being printed, taken from printBack's data list.
     */
    private String    printSurce      = null;
    /**
     * Dialog created by message 60 and dismissed by message 1.
     */
    private DialogShow
            mDialogShow =null;
}
