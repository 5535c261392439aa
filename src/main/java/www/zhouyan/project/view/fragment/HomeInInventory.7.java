package www.zhouyan.project.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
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
import www.zhouyan.project.utils.BeanCloneUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.OrderRemark;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;
import www.zhouyan.project.widget.popmenu.MyToast;

public class HomeInInventory extends BaseFragmentV4 implements
        TextView.OnEditorActionListener,
        HomeExpandableAdapter.OnViewClickListener,
        ExpandableListView.OnGroupExpandListener,
        GoodsSelectGridViewAdapter.OnViewGoodsClickListener,
        CustomerSelectAdapter.OnClickListener {
    public  HomeExpandableAdapter adapter;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.rl_spplier)
    LinearLayout rl_spplier;
    @BindView(R.id.tv_customer)
    ClearEditTextRed tvCustomer;
    @BindView(R.id.rl_show)
    LinearLayout rl_show;
    @BindView(R.id.tv_customer_show)
    TextView tvCustomerShow;

    private Bundle bundle;
    private MyHandler mMyHandler;
    private InputMethodManager immcustomer;
    private InputMethodManager immgoods;

    private String cguid;
    private String clientguid;
    private String savefile;
    private String sguid;
    private InventoryDate inventoryDate;
    private String uname;
    private InventoryDateDetail inventoryDateDetail;
    private ArrayList<InventoryItemData> inventoryItemDatas2all;

    private int getId = 2;
    private int orderType = 2;
    private int ordertype2 = 1;

    private String pguid = null;//商品
    private int rebate = 100;//返点

    private int size = 0;
    private long quantity = 0l;
    private String guid = null;
    private String sname = null;
    private ToolSql toolSql = null;
    int scan = 0;
    private String type = "";
    private int position = -1;
    private boolean ishistoryprice = true;
    private Toast toast=null;
    private int sqslId = 0;

    /**
     * 加载数据
     */
    private void showsource(){
        if(toast!=null){
            toast.cancel();
        }
        String str = addItmenumPie(1);
        toast = MyToast.makeTextAnim(getActivity(), str, 200, R.style.anim_view);
        toast.show();
        inventoryDateDetail.setColorsizes(inventoryItemDatas2all);
        inventoryDateDetail.setIshistoryprice(ishistoryprice);

        // type is compared against each detail's pguid. If a row with that product already exists,
        // it is removed here so the edited detail can be re-inserted at the top without leaving a
        // duplicate row.
        position = getPosition();
        if(position!=-1){
            inventoryDate.getDetails().remove(position);
        }
        // getDetails can be null at this point only if it was null before. In that case the remove
        // above was skipped, because getPosition returns -1 when the list is null.
        if(inventoryDate.getDetails()==null){
            ArrayList<InventoryDateDetail> details = new ArrayList<>();
            details.add(inventoryDateDetail);
            inventoryDate.setDetails(details);
        }else {
            inventoryDate.getDetails().add(0,inventoryDateDetail);
        }

        // Totals are recalculated before saving, so the file written below always carries the
        // updated sums.
        allNum();
        //加入本地文件
        ToolFile.putString(phone+"order", ToolGson.getInstance().toJson(inventoryDate));
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        Log.e("-------------",inventoryDate.toString());
        // clear runs before updateListView so the adapter shows only the current details.
        adapter.clear();
        adapter.updateListView(details);
    }

    /**
     * 返回商品一在商品列表中的位置，如果没有返回-1
     */
    private int getPosition(){
        // Returns -1 for a null or empty list. Rows whose pguid is null never match.
        if(inventoryDate.getDetails()==null|| inventoryDate.getDetails().size()==0){
            return  -1;
        }else {
            for (int i = 0; i< inventoryDate.getDetails().size();i++){
                    if(inventoryDate.getDetails().get(i).getPguid()!=null&&type!=null&&inventoryDate.getDetails().get(i).getPguid().equals(type)){
                        return  i;
                    }
                }
            return  -1;
        }
    }

    /**
     * 初始化订单并启动扫描
     */
    private void initoff() {
        ToolString.getInstance().init();
        Log.e("-------------savefile",savefile);
        // A blank savefile means no autosaved order exists, so a fresh one is built. Otherwise the
        // saved JSON is restored. An order tied to a reservation switches the adapter into reserve
        // mode, which is setGetId(1).
        if (savefile.trim().equals("")) {//有无自动保存的订单
            initsource();
        } else {
            inventoryDate = ToolGson.getInstance().jsonToBean(savefile, InventoryDate.class);
            String reserveguid = inventoryDate.getReserveguid();
            if (!ToolString.getInstance().isEmpty(reserveguid)&&adapter!=null) {
                adapter.setGetId(1);
            }
            source(inventoryDate);
        }
        // Scanning starts on both paths, after the order has been set up.
        scan();
    }

    /**
     * 预定单信息
     */
    private void ReserveInfo(int orderid) {
        // Reading the key and then clearing it makes the handed-over order a one-shot value. A
        // second call finds an empty string.
        inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone+"order"), InventoryDate.class);
        ToolFile.putString(phone+"order", "");
        // An untouched clone is stored under reserinfo before the fields below are reset. It keeps
        // the reserve order's original quantities for later comparison.
        InventoryDate inventoryDateReserveInfo = BeanCloneUtil.getInstance().cloneTo(inventoryDate);
        ToolFile.putString(phone+"reserinfo", ToolGson.getInstance().toJson(inventoryDateReserveInfo));
        if (inventoryDate != null) {
            inventoryDate.setExpress(null);//发货
            // The new order points back to the reserve order through reserveguid. This has to be
            // read before setOrderid(null) further down wipes the id.
            inventoryDate.setReserveguid(inventoryDate.getOrderid());//预定单ID
            inventoryDate.setOrderdate(null);//日期
            inventoryDate.setRemark("");
            String remark = "";
            //备注
            ArrayList<OrderRemark> remarks = inventoryDate.getRemarks();
            // All remark entries are joined into one string, each followed by four spaces.
            if (remarks != null) {
                for (OrderRemark orderRemark : remarks) {
                    remark += orderRemark.getRemark() + "    ";
                }
            }
            inventoryDate.setUpid(0);//升舱订单ID
            inventoryDate.setRemark(remark);
            inventoryDate.setConsumptionamount(0l);//消费实付金额
            inventoryDate.setConsumptionintegral(0l);//消费实付积分
            inventoryDate.setOrderno(null);//编号
            inventoryDate.setOrderid(null);//标识
            inventoryDate.setId(0);//服务器流水号
            inventoryDate.setOwing(0l);//挂账
            inventoryDate.setPayamount(0l);//实付金额
            inventoryDate.setPays(null);//支付方式
            inventoryDate.setSmallamount(0l);//抹零
            inventoryDate.setSalesname(null);//销售员
            inventoryDate.setSalemobile(null);//销售员手机号
            inventoryDate.setRemarks(null);//备注
            orderType = 2;//订单类型
            inventoryDate.setOrdertype(2);
            inventoryDate.setActamount(0l);//合计金额 没折扣
            inventoryDate.setTotalamount(0l);//合计金额
            inventoryDate.setTotalquantity(0l);//合计数量
            // Every quantity, piece count, group count and amount is zeroed, for each detail and
            // each colour and size cell. This starts the new order empty while keeping the reserve
            // order's product layout.
            int size = inventoryDate.getDetails().size();
            for (int i = 0; i < size; i++) {
                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                InventoryDateDetail inventoryDateDetail = details.get(i);
                inventoryDateDetail.setQuantity(0l);
                inventoryDateDetail.setPiececount(0);
                inventoryDateDetail.setGroupcount(0);
                inventoryDateDetail.setAmount(0l);

                ArrayList<InventoryItemData> colorsizes = details.get(i).getColorsizes();
                int size2 = 0;
                // A null or empty colour and size list leaves size2 at 0, so those details are
                // skipped safely.
                if (colorsizes != null && colorsizes.size() != 0) {
                    size2 = colorsizes.size();
                }
                for (int j = 0; j < size2; j++) {
                    InventoryItemData inventoryItemData = colorsizes.get(j);
                    inventoryItemData.setQuantity(0l);
                    inventoryItemData.setPiececount(0l);
                    inventoryItemData.setGroupcount(0);
                    inventoryItemData.setAmount(0l);
                }
            }
            source(inventoryDate);
        }
    }

    private void syssql(int getId){
        sqslId = getId;
        // Sync runs only when the previous one has completed. getId selects the follow-up step: 0
        // rescans after 100 ms, -1 posts delayRunSql with postAtTime, and any other value posts it
        // immediately.
        if(toolSql.isComplete()){
            toolSql.sql(1, (BaseActivity) getActivity());

            if (getId == 0) {
                mMyHandler.postDelayed(new Runnable() {
                    public void run() {
                        scan();
                    }
                },100);
            } else if (getId == -1) {
                // postAtTime takes an absolute uptime, not a delay, so 500 here is not the same as
                // 500 ms from now.
                mMyHandler.postAtTime(delayRunSql, 500);
            } else {
                mMyHandler.post(delayRunSql);
            }
        }
    }
    /**
     * 强制启动自动弹出软键盘
     */
    private void forceOpenSoftKeyboardCustomer() {
            rl_spplier.setVisibility(View.VISIBLE);
            ll_detail.setVisibility(View.GONE);
            rl_show.setVisibility(View.GONE);
            tvCustomer.setText("");
            tvCustomer.requestFocus();
            tvCustomer.setFocusable(true);
            // Only one input manager reference is kept at a time. Opening the customer keyboard
            // drops the goods one.
            immgoods = null;
            immcustomer = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            immcustomer.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 强制启动自动弹出软键盘
     */
    private void forceOpenSoftKeyboard() {
             // With no preselected product the goods keyboard opens. A preset pguid is added
             // straight away, but only when the order already has an sguid.
             if(pguid==null){
                 goodskeyboard("");
             }else if(pguid!=null&&inventoryDate!=null&&!ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                 size = adapter.getGroupCount();
                 guid = pguid;
                 startAddGoods();
             }
    }



    /**
     * 新增一个订单准备
     */
    private void initObject() {
        // An orderType of 0 is treated as 2.
        if (orderType == 0) {
            orderType = 2;
        }
        inventoryDate = new InventoryDate();
        inventoryDate.setSalesname(uname);//加入销售员信息
        inventoryDate.setSalemobile(phone);//销售员手机号

        inventoryDate.setOrderid(null);//设置订单ID
        inventoryDate.setRebate(100);
        inventoryDate.setCguid(cguid);
        inventoryDate.setOrdertype(orderType);
        // The details list is taken from the adapter, so the new order and the list on screen
        // start from the same items.
        inventoryDate.setDetails(adapter.getT());//明细

        // Order type 3 marks a partial check. It gets checktype 2 and a fixed client name. Every
        // other type gets checktype 0.
        if (orderType == 3) {//部分盘点
            inventoryDate.setChecktype(2);
            inventoryDate.setClientname("部分盘点");
        } else {
            inventoryDate.setChecktype(0);

        }
        // The all-zero guid means no store is set, so sname and sguid are only copied for a real
        // store guid.
        if (!sguid.equals("00000000-0000-0000-0000-000000000000")) {
            inventoryDate.setSname(sname);
            inventoryDate.setSguid(sguid);
        }
    }

    /**
     * 从选择客户页面:初始化数据
     */
    private void initsource() {
        initObject();
       // The arguments are read only once. A bundle set earlier is reused.
       if(bundle==null){
           bundle = getArguments();
       }
        String clientName = bundle.getString("name");
        String lguid = bundle.getString("lguid");
        rebate = bundle.getInt("rebate");
        long balance = bundle.getLong("balance");
        // Client details from the bundle are applied only when a client guid is present or the
        // order type is not 2. gone() runs on both paths.
        if(clientguid==null&&orderType==2){
         gone();
        }else {
            pguid = null;
            tvCustomer.setText(clientName);//customer.name
            inventoryDate.setHisbalance(balance);
            inventoryDate.setLguid(lguid);
            inventoryDate.setClientrebate(rebate);
            inventoryDate.setClientguid(clientguid);
            inventoryDate.setClientname(clientName);
            gone();
        }

         // For a partial check, a pguid passed in the arguments is added immediately as the first
         // product.
         if(orderType == 3){//部分盘点
             pguid = bundle.getString("pguid");
             if(pguid!=null&&!pguid.equals("")){
                     startAddGoods();
             }
         }
    }

    /**
     * 获取默认供货商信息
     */
    private void getDefaultSupplier() {

        // The default supplier is applied only when getBuddy returns 1 and a supplier exists.
        // gone() runs either way.
        if (ToolString.getInstance().getBuddy() == 1) {
            Customer data = ToolString.getInstance().getDefaultSupplier();
            if (data != null) {
                tvCustomerShow.setText(data.getName());//customer.name
                inventoryDate.setHisbalance(data.getBalance());
                inventoryDate.setLguid(data.getLguid());
                rebate =data.getRebate();
                clientguid = data.getGuid();
                inventoryDate.setClientrebate(data.getRebate());
                inventoryDate.setClientguid(clientguid);
                inventoryDate.setClientname(data.getName());
                Log.e("-------------pguid",(pguid==null)+"");
            }
        }
        gone();
    }

    private void orderInfo(int orderid) {
        inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone+"order"), InventoryDate.class);
        ToolFile.putString(phone+"order", "");
        if (inventoryDate != null) {
            inventoryDate.setExpress(null);
             inventoryDate.setChecktype(0);
            // getId 9 copies a document and getId 16 edits one. Any other value simply drops the
            // reserve link.
            if(getId==9){//单据复制
                inventoryDate.setReserveguid(null);//预定单guid
                ordertype2 = inventoryDate.getOrdertype();
                inventoryDate.setRemark("");//备注
                inventoryDate.setEditlguid(null);
                // Only ordertype2 % 5 matters here. A value of 1 collapses ordertype2 to 1 so
                // prices are cleared below. A value of 2 clears the date instead.
                if(ordertype2 % 5 == 1){
                       ordertype2= 1;
                }else if(ordertype2 % 5 == 2){
                    inventoryDate.setOrderdate(null);//日期
                }
            }else if(getId==16){//编辑
                orderType = 2;
                inventoryDate.setOrdertype(2);//订单类型
                inventoryDate.setRemark("");//备注
                // When editing, the old order id is kept in editlguid. This must happen before
                // setOrderid(null) below erases it.
                inventoryDate.setEditlguid(inventoryDate.getOrderid());
            }else {
                inventoryDate.setReserveguid(null);//预定单guid
            }
            inventoryDate.setUpid(0);//升舱订单ID
            inventoryDate.setConsumptionamount(0l);//消费实付金额
            inventoryDate.setConsumptionintegral(0l);//消费实付积分
            inventoryDate.setDepositinfo(null);
            inventoryDate.setRemarks(null);//备注
            inventoryDate.setDelivers(null);//发货
            inventoryDate.setOrderno(null);
            inventoryDate.setOrderid(null);//订单ID
            inventoryDate.setId(0);//服务器流水号
            inventoryDate.setOwing(0l);//挂账
            inventoryDate.setPayamount(0l);//实付金额
            inventoryDate.setPays(null);//支付方式
            inventoryDate.setSmallamount(0l);//抹零
            inventoryDate.setSalesname(null);//销售员
            inventoryDate.setSalemobile(null);//销售员手机号

            // The rewritten order type is applied after getId 16 has set orderType to 2. Copies
            // and other cases use the current orderType field.
            inventoryDate.setOrdertype(orderType);
          if(getId==9){//单据复制
              // Copying detaches the order from its client by using the all-zero guid. Rebates go
              // back to 100, and actamount keeps the old total.
              inventoryDate.setClientguid("00000000-0000-0000-0000-000000000000");
              inventoryDate.setLguid("00000000-0000-0000-0000-000000000000");
              inventoryDate.setHisbalance(0l);
              clientguid = null;
              inventoryDate.setClientname("");
              inventoryDate.setClientrebate(100);//客户折扣
              inventoryDate.setRebate(100);//返点
              inventoryDate.setActamount(inventoryDate.getTotalamount());//合计金额 没折扣
              // For copies where ordertype2 is 1, every price and amount is zeroed, down to each
              // colour and size cell.
              if(ordertype2 == 1){
                  inventoryDate.setTotalamount(0l);//合计金额
                  int size = inventoryDate.getDetails().size();
                  for(int i = 0;i<size;i++){
                      inventoryDate.getDetails().get(i).setAmount(0l);
                      inventoryDate.getDetails().get(i).setRebate(100);
                      inventoryDate.getDetails().get(i).setClientguid("00000000-0000-0000-0000-000000000000");
                      inventoryDate.getDetails().get(i).setLguid("00000000-0000-0000-0000-000000000000");
                      int size2 = inventoryDate.getDetails().get(i).getColorsizes().size();
                      for(int j = 0;j<size2;j++){
                          inventoryDate.getDetails().get(i).getColorsizes().get(j).setPrice(0l);
                          inventoryDate.getDetails().get(i).getColorsizes().get(j).setAmount(0l);
                      }
                  }
              }
              int size = inventoryDate.getDetails().size();
              for(int i = 0;i<size;i++){
                  inventoryDate.getDetails().get(i).setSpecialinfo("");
              }
              source(inventoryDate);
          }else {
              String reserveguid = inventoryDate.getReserveguid();
              if (!ToolString.getInstance().isEmpty(reserveguid)) {
                  adapter.setGetId(1);
                  // A reserve-based order refetches the reserve with type 0, so this order's own
                  // quantity is taken back out of the finished counts.
                  ReserveInfoGet(reserveguid,0);
              }
              source(inventoryDate);
          }
        }
    }

        /**
         * 修改订单
         **/
        private void upInfo (Intent data){
            inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone+"order"), InventoryDate.class);
            ToolFile.putString(phone+"order", "");
            if (inventoryDate != null) {
                check();
                source(inventoryDate);
            }
        }

        /**
         * 重新检查预定单情况
         */
        private void check () {
            String reserveguid = inventoryDate.getReserveguid();
            // The reserve counts are refreshed only for order type 2 with a reserve guid, using
            // type 1, which copies the server values as they are.
            if (orderType == 2 && !ToolString.getInstance().isEmpty(reserveguid)) {
                adapter.setGetId(1);
                ReserveInfoGet(reserveguid, 1);
            }
        }

        /**
         * 预定单信息
         */
        private void ReserveInfoGet (String reserveguid,int type){
            // Fetches the reserve order by its guid and reconciles its finished and unfinished
            // counts with the current order's details. Matching is by product guid, and then by
            // size guid plus colour guid within each product. A type of 0 is used when an order is
            // copied. It takes this order's own quantity back out of the finished count: finish
            // 10, quantity 3, total 20 gives finished 7 and unfinished 13. Any other type copies
            // the server's finished and unfinished values unchanged.
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ReserveInfo(reserveguid).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                @Override
                public void onNext(GlobalResponse<InventoryDate> response) {
                    if (response.code == 0) {
                        InventoryDate inventoryDateReserveInfo = response.data;
                        ArrayList<InventoryDateDetail> detailsRes = inventoryDateReserveInfo.getDetails();
                        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                        int size = details.size();
                        int sizedetail = detailsRes.size();

                        for (int k = 0; k < size; k++) {
                            for (int i = 0; i < sizedetail; i++) {
                                InventoryDateDetail inventoryDateDetail = detailsRes.get(i);
                                InventoryDateDetail inventoryDateDetail1 = details.get(k);
                                // getPguid is called without a null check here. A reserve detail
                                // with a null pguid throws a NullPointerException inside onNext.
                                if (inventoryDateDetail.getPguid().equals(inventoryDateDetail1.getPguid())) {
                                    long finishquantity = detailsRes.get(i).getFinishquantity();
                                    long unfinishquantity = detailsRes.get(i).getUnfinishquantity();

                                    long quantityall = detailsRes.get(i).getQuantity();
                                    long quantity = details.get(k).getQuantity();
                                    if (type == 0) {
                                        // Both the reserve copy and the current detail get the
                                        // same adjusted numbers, so the copy saved under reserinfo
                                        // agrees with the list on screen.
                                        detailsRes.get(i).setFinishquantity(finishquantity - quantity);
                                        detailsRes.get(i).setUnfinishquantity(quantityall - finishquantity + quantity);
                                        details.get(k).setFinishquantity(finishquantity - quantity);
                                        details.get(k).setUnfinishquantity(quantityall - finishquantity + quantity);

                                    } else {
                                        details.get(k).setFinishquantity(finishquantity);
                                        details.get(k).setUnfinishquantity(unfinishquantity);
                                    }
                                    ArrayList<InventoryItemData> colorsizes = detailsRes.get(i).getColorsizes();
                                    ArrayList<InventoryItemData> colorsizes1 = details.get(k).getColorsizes();
                                    // getColorsizes is dereferenced directly. A matched detail
                                    // with no colour and size list fails at this point.
                                    int colorsizes1detail = colorsizes1.size();
                                    int size2 = colorsizes.size();
                                    for (int m = 0; m < colorsizes1detail; m++) {
                                        for (int j = 0; j < size2; j++) {
                                            InventoryItemData inventoryItemData = colorsizes.get(j);
                                            if (inventoryItemData.getSizeguid().equals(colorsizes1.get(m).getSizeguid()) && inventoryItemData.getColorguid().equals(colorsizes1.get(m).getColorguid())) {
                                                long finishquantity2 = inventoryItemData.getFinishquantity();
                                                long unfinishquantity2 = inventoryItemData.getUnfinishquantity();
                                                long quantityall2 = inventoryItemData.getQuantity();
                                                long quantity2 = colorsizes1.get(m).getQuantity();

                                                if (type == 0) {
                                                    colorsizes.get(j).setFinishquantity(finishquantity2 - quantity2);
                                                    colorsizes.get(j).setUnfinishquantity(quantityall2 - finishquantity2 + quantity2);
                                                    colorsizes1.get(m).setFinishquantity(finishquantity2 - quantity2);
                                                    colorsizes1.get(m).setUnfinishquantity(quantityall2 - finishquantity2 + quantity2);

                                                } else {
                                                    colorsizes1.get(m).setFinishquantity(finishquantity2);
                                                    colorsizes1.get(m).setUnfinishquantity(unfinishquantity2);
                                                }
                                            }
                                        }
                                    }
                                    detailsRes.get(i).setColorsizes(colorsizes);
                                    details.get(k).setColorsizes(colorsizes1);
                                }
                            }
                        }
                        adapter.updateListView(details);
                        inventoryDate.setDetails(details);
                        inventoryDateReserveInfo.setDetails(detailsRes);
                        // The adjusted reserve order replaces whatever was saved under reserinfo.
                        // The reserve order is kept on disk separately from the order itself.
                        ToolFile.putString(phone+"reserinfo", ToolGson.getInstance().toJson(inventoryDateReserveInfo));
                    } else {
                        String mess = api2 + "order/ReserveInfo 返回错误：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, true, api2 + "order/ReserveInfo"));
        }

}
