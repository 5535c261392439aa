package www.zhouyan.project.view.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.GoodsAddActivity;
import www.zhouyan.project.view.activity.client.CustomerAddActivity;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

public class HomeSaleOrderFragment extends BaseFragmentV4 implements TextView.OnEditorActionListener, HomeExpandableAdapter.OnViewClickListener, ExpandableListView.OnGroupExpandListener, GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener{
    @BindView(R.id.cet_add_goods)
    ClearEditTextRed cet_add_goods;
    @BindView(R.id.rl_show)
    LinearLayout rl_show;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.view_addgoods)
    View view_addgoods;
    @BindView(R.id.rl_goods)
    RelativeLayout rl_goods;
    @BindView(R.id.met_product_no)
    ClearEditText metProductNo;
    @BindView(R.id.met_product_name)
    ClearEditText metProductName;
    @BindView(R.id.iv_pic_show)
    ImageView ivPicShow;
    @BindView(R.id.tv_show_pic)
    TextView tv_show_pic;
    @BindView(R.id.met_product_costprice)
    ClearEditText metProductCostprice;
    @BindView(R.id.met_product_retailprice)
    ClearEditText metProductRetailprice;
    @BindView(R.id.tv_customer)
    ClearEditTextRed tvCustomer;
    @BindView(R.id.met_customer_name)
    ClearEditText met_customer_name;
    @BindView(R.id.met_customer_mobile)
    ClearEditText met_customer_mobile;
    //客户
    @BindView(R.id.tv_customer_show)
    TextView tvCustomerShow;

    @BindView(R.id.rl_spplier)
    LinearLayout rl_spplier;
    @BindView(R.id.lv_show)
    PinnedHeaderExpandableListView lvShow;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;

    public HomeExpandableAdapter adapter;
    private ArrayList<PicDictSave> colors;//保存的颜色
    private ArrayList<PicDictSave> sizes;//保存的尺码
    private int rebate=100;//折扣
    private int size=0;
    private long quantity=0;
    private String  clientguid;
    private String  sguid;
    private String  pguid=null;
    private String  cguid;
    private String  uname;
    private Goodsinfo goodsinfo;
    private GoodsSelectGridViewAdapter adapterGoods;
    private InventoryDate inventoryDate;
    private Customer customer=null;
    private String guid=null;
    private boolean isLastItem = false;
    private boolean isLoading = false;
    private boolean isComp = false;
    private int pageNumber = 1;
    private boolean issaomiao = false;
    private InputMethodManager immgoods,immcustomer;
    private boolean isOffline;
    private  DialogShow mDialogShow=null;
    private CustomerSelectAdapter adapterSupplier;
    private String keyword = "";
    private String keywordcustomer = "";
    private MyHandler mMyHandler;
    /**
     * Fills the goods search result list for the current keyword and page. On page 1 with no hits,
     * while online and with a non-empty keyword, the list is replaced by the new-goods form
     * prefilled from the keyword; otherwise the page is appended to the list already shown.
     */
    private void sourceProduct(ArrayList<Goodsinfo> goodsinfos, String keywork) {
        if (goodsinfos == null) {
            goodsinfos = new ArrayList<>();
        }
        // Only a first page can show the add form. A later empty page still goes through the
        // append branch, so earlier results stay visible.
        if (pageNumber == 1 && goodsinfos.size() == 0 && !isOffline && !keywork.equals("")) {
            view_addgoods.setVisibility(View.VISIBLE);
            goodsinfo = new Goodsinfo();
            sw_layout.setVisibility(View.GONE);
            // The keyword goes into the item-number field only when isItemNo accepts it. The name
            // field always takes the raw keyword.
            if (ToolPhoneEmail.getInstance().isItemNo(keywork)) {
                metProductNo.setText(keywork);
            } else {
                metProductNo.setText("");
            }
            metProductName.setText(keywork);
            // Colors and sizes are cleared so the new product does not inherit picks from an
            // earlier one.
            colors = null;
            sizes = null;
            ivPicShow.setVisibility(View.GONE);
            tv_show_pic.setVisibility(View.VISIBLE);
            metProductCostprice.setText(ToolString.getInstance().doudefalt());
            metProductRetailprice.setText(ToolString.getInstance().doudefalt());
            adapterGoods.clear();
            adapterGoods.notifyDataSetChanged();
        } else {
            ArrayList<Goodsinfo> goodsinfos1 = new ArrayList<>();
            // For page 2 and later, new rows are added to the adapter's current list, so results
            // accumulate across pages.
            if (pageNumber != 1) {
                goodsinfos1 = adapterGoods.getT();
            } else {
                // On page 1 with fewer than 5 hits, a placeholder row flagged isnosource is
                // appended. Tapping it in onClickView opens the new-goods screen instead of adding
                // an existing item.
                if (!isOffline && goodsinfos.size() < 5 && !keywork.equals("")) {
                    Goodsinfo goodsinfo = new Goodsinfo();
                    goodsinfo.setIsnosource(true);
                    goodsinfos.add(goodsinfo);
                }
            }
            goodsinfos1.addAll(goodsinfos);
            adapterGoods.updateListView(goodsinfos1,keywork);
            view_addgoods.setVisibility(View.GONE);
            sw_layout.setVisibility(View.VISIBLE);
        }
        // An empty first page with no keyword and a total of zero shows the detail panel instead
        // of the goods picker.
        if (pageNumber == 1 && totalcount == 0 && keywork.equals("")) {
            ll_detail.setVisibility(View.VISIBLE);
            rl_goods.setVisibility(View.GONE);
        }
        // Paging ends once the adapter holds totalcount rows. The placeholder row counts toward
        // getCount, so with one is shown the counts can differ and isComp stays false.
        if (adapterGoods.getCount() == totalcount) {
            isComp = true;
            isLastItem = false;
        } else {
            isComp = false;
        }
        isLoading = false;
        // After a scan, a single match is added straight to the order. goodsinfos.get(0) relies on
        // the page holding that match; the placeholder, if added, is at the end.
        if (totalcount == 1 && issaomiao) {//只有一个结果的时候，就完成
            issaomiao = false;
            pguid = goodsinfos.get(0).getGuid();
            startAddGoods();
        }
    }
    /**
     * Resets pguid on every entry to the all-zero guid, changing the passed list in place and
     * returning that same list. A null list throws.
     */
    private ArrayList<PicDictSave> getTypeSource(ArrayList<PicDictSave> colors){
        int size=colors.size();
        for (int i=0;i<size;i++){
            colors.get(i).setPguid("00000000-0000-0000-0000-000000000000");
        }
        return colors;

    }
    /**
     * Posted through mMyHandler to run the customer search for keywordcustomer. closedelayRun
     * removes it again.
     */
    private Runnable delayRunCustomer = new Runnable()
    {
        @Override
        public void run()
        {
            initDataCustomer(true, keywordcustomer);
        }
    };
    /**
     * Cancels any pending goods or customer search before a list action, so a delayed search
     * cannot refresh lists while a dialog or selection is in progress.
     */
    private void closedelayRun(){
        if(delayRun!=null){
            mMyHandler.removeCallbacks(delayRun);
        }
        if(delayRunCustomer!=null){
            mMyHandler.removeCallbacks(delayRunCustomer);
        }
    }
    @Override
    public void onClickView(int groupPosition) {//点击商品
        // Guards the index, since the tapped position can be past the end of the goods list after
        // it is refreshed.
        if (adapterGoods == null || adapterGoods.getCount() == 0 || adapterGoods.getCount() <= groupPosition) {
            return;
        }
        size=adapter.getGroupCount();
        Goodsinfo goodsinfo2 = adapterGoods.getT().get(groupPosition);
        // The placeholder row: the form is prefilled from the search keyword, then the add-goods
        // screen opens with the all-zero guid and request code 102.
        if (goodsinfo2.isIsnosource()) {
            if (ToolPhoneEmail.getInstance().isItemNo(keyword)) {
                metProductNo.setText(keyword);
            } else {
                metProductNo.setText("");
            }
            metProductName.setText(keyword);
            addPro();
            GoodsAddActivity.start(this, "00000000-0000-0000-0000-000000000000", goodsinfo, 1, 102, 1);//不存在商品，就进行新增商品
        }else{
            guid=goodsinfo2.getGuid();
            // Adding an existing item needs a store (sguid) on the order. A null sguid shows a
            // prompt. An sguid that is non-null but empty does nothing at all.
            if (inventoryDate != null) {
                String sguid = inventoryDate.getSguid();
                if(!ToolString.getInstance().isEmpty(sguid)){
                    pguid = guid;
                    startAddGoods();
                }else{
                    if(inventoryDate.getSguid()==null){
                        ToolDialog.dialogShow(activity, "请先选择门店");
                    }
                }
            }
        }
    }

    @Override
    public void onDelClick(final int groupPosition) {
        closedelayRun();
        // Deletes a whole order line after confirming. The adapter list is changed in place and
        // then written back to inventoryDate before totals are recalculated.
        if (adapter == null || adapter.getGroupCount() <= groupPosition) {
            return;
        }
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定删除["+adapter.getT().get(groupPosition).getName()+"/"+adapter.getT().get(groupPosition).getItemno()+"]?")
                .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        ArrayList<InventoryDateDetail> details=adapter.getT();
                        // groupPosition is captured when the dialog opens. If the list changes
                        // before confirm, a different line may be removed.
                        details.remove(groupPosition);
                        inventoryDate.setDetails(details);
                        allNum();
                        adapter.updateListView(details);
                    }
                }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        });
        mDialogShow.show();
    }

    @Override
    public void onViewChidenClick(final int groupPosition, final int childPosition) {
        closedelayRun();
        // Guards both indexes and a null color/size list before reading names for the dialog
        // title.
        if (adapter == null || adapter.getGroupCount() <= groupPosition || adapter.getT().get(groupPosition).getColorsizes() == null || childPosition >= adapter.getT().get(groupPosition).getColorsizes().size()) {
            return;
        }
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定删除["+adapter.getT().get(groupPosition).getName()+"/"+adapter.getT().get(groupPosition).getItemno()+"/"+adapter.getT().get(groupPosition).getColorsizes().get(childPosition).getColorname()+"/"+adapter.getT().get(groupPosition).getColorsizes().get(childPosition).getSizename()+"]?")
                .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        ArrayList<InventoryDateDetail> details=adapter.getT();
                        // The line's amount and quantity are reduced by the removed color/size
                        // entry first, so the line totals still equal the sum of its remaining
                        // entries.
                        details.get(groupPosition).setAmount(details.get(groupPosition).getAmount()-details.get(groupPosition).getColorsizes().get(childPosition).getAmount());
                        details.get(groupPosition).setQuantity(details.get(groupPosition).getQuantity()-details.get(groupPosition).getColorsizes().get(childPosition).getQuantity());
                        details.get(groupPosition).getColorsizes().remove(childPosition);
                        // A line with no color/size entries left is removed entirely.
                        if(details.get(groupPosition).getColorsizes()==null || details.get(groupPosition).getColorsizes().size()==0){
                            details.remove(groupPosition);
                        }
                        inventoryDate.setDetails(details);
                        allNum();
                        adapter.updateListView(details);
                    }
                }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        });
        mDialogShow.show();
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        closedelayRun();
        if (adapter == null || groupPosition >= adapter.getGroupCount()) {
            return;
        }
        // The count comes from the list view's adapter while t comes from adapter; both are
        // assumed to be the same list.
        int count = lvShow.getExpandableListAdapter().getGroupCount();
        ArrayList<InventoryDateDetail> t=adapter.getT();
        for (int j = 0; j < count; j++) {
            if (j != groupPosition) {
                lvShow.collapseGroup(j);
                t.get(j).flag=false;
            }
        }
        adapter.updateListView2(t);
    }

    @Override
    public void onViewClick(int groupPosition) {//点击已选商品
        closeKeyboard();
        closedelayRun();
        if (adapter == null || groupPosition >= adapter.getGroupCount()) {
            return;
        }
        ArrayList<InventoryDateDetail> details=adapter.getT();
        size=adapter.getGroupCount();
        adapter.getT().get(groupPosition).setFlag(false);
        adapter.setCurrentposition(groupPosition);
        guid=details.get(groupPosition).getPguid();
        quantity=details.get(groupPosition).getQuantity();
        // Reopens the chosen line for editing only when the order has a store. The quantity is
        // kept so it can be edited.
        if(!ToolString.getInstance().isEmpty(inventoryDate.getSguid())){
            pguid=details.get(groupPosition).getPguid();
            startAddGoods();
        }else if(ToolString.getInstance().isEmpty(inventoryDate.getSguid())){
            ToolDialog.dialogShow(activity, "请先选择门店");
        }
    }

    @Override
    public void onClickCustomer(View v, int groupPosition) {//点击客户
        closeKeyboard();
        closedelayRun();
        // The first customer tap with no order yet creates a default one: rebate 100, order type
        // 1, check type 0, and details taken from the current adapter list.
        if(inventoryDate==null){
            inventoryDate=new InventoryDate();
            rebate=100;
            inventoryDate.setOrderid(null);
            inventoryDate.setSalesname(uname);
            inventoryDate.setSalemobile(phone);
            inventoryDate.setRebate(100);
            inventoryDate.setCguid(cguid);
            inventoryDate.setOrdertype(1);
            inventoryDate.setDetails(adapter.getT());
            inventoryDate.setChecktype(0);
            inventoryDate.setDetails(adapter.getT());
        }
        // The list check comes after order creation, so an out-of-range tap still leaves an
        // initialized inventoryDate.
        if(adapterSupplier==null || adapterSupplier.getCount()==0 || adapterSupplier.getCount()<=groupPosition){
            return;
        }
        Customer data=adapterSupplier.getT().get(groupPosition);
        // The placeholder customer row: the keyword goes into the mobile field only when it passes
        // as a mobile number, then the add-customer screen opens with request code 100.
        if(data.isIsnosource() ){
            if (ToolPhoneEmail.getInstance().isMobileNO(keywordcustomer.trim())) {
                met_customer_mobile.setText(keywordcustomer);
            } else {
                met_customer_mobile.setText("");
            }
            met_customer_name.setText(keywordcustomer);
            addCustomer();
            CustomerAddActivity.start(HomeSaleOrderFragment.this, customer.getGuid(), 1, customer, 100);//添加客户
        }else{
            String name=data.getName();
            String lguid=data.getLguid();
            clientguid=inventoryDate.getClientguid();
            // The customer's rebate and balance are copied onto the order before the name and guid
            // are set.
            rebate=data.getRebate();
            inventoryDate.setClientrebate(rebate);
            long balance=data.getBalance();
            inventoryDate.setHisbalance(balance);
            inventoryDate.setLguid(lguid);
            tvCustomerShow.setText(name);
            closemkeyboard(tvCustomer);
            inventoryDate.setClientname(name);
            inventoryDate.setClientguid(data.getGuid());
            clientguid=data.getGuid();
            ArrayList<InventoryDateDetail> details=inventoryDate.getDetails();
            // With no lines yet, the goods search opens with an empty keyword. With existing
            // lines, the user is asked whether to reprice them for the new customer.
            if(details==null || details.size()==0){
                keyword="";
                goodskey();
            }else{
                changesource();
            }
        }
    }

    private void goodskey() {
        // rl_spplier is checked as a proxy for the views being bound; goodskey is skipped if they
        // are not.
        if(rl_spplier!=null) {
            rl_spplier.setVisibility(View.GONE);
            ll_detail.setVisibility(View.GONE);
            rl_show.setVisibility(View.VISIBLE);
            cet_add_goods.requestFocus();
            cet_add_goods.setFocusable(true);
            immcustomer = null;
            immgoods = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            immgoods.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            goSearchGoodsInfoByWords(keyword, 0, false);//默认值
        }
    }
    public void gone(){
        closeKeyboard();
        rl_spplier.setVisibility(View.GONE);
        ll_detail.setVisibility(View.VISIBLE);
        rl_show.setVisibility(View.GONE);
        if(mMyHandler!=null){
            // Message 200 is posted 50 ms later, after the visibility changes above are applied.
            mMyHandler.sendEmptyMessageDelayed(200,50);
        }
    }

    private void changesource(){
        DialogShowCancle mDialogShow= new DialogShowCancle(activity);
        mDialogShow.setTitleText("价格更新?","更新","维持原单价格");
        // The cancel button ("维持原单价格") keeps the existing prices and only refreshes the list and
        // totals.
        mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                if (adapter != null) {
                    adapter.updateListView(inventoryDate.getDetails());
                    allNum();
                    gone();
                }
            }
        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                // Offline orders are repriced locally by change(); online orders go through the
                // server via change2().
                if(isOffline) {
                    change();
                }else{
                    change2();
                }
            }
        });
        mDialogShow.show();
    }
//更新明细
    private void change2() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).OrderPriceUpDate(inventoryDate).map(new HttpResultFuncAll<InventoryDate>()),
                new ProgressSubscriber<GlobalResponse<InventoryDate>>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                    @Override
                    public void onNext(GlobalResponse<InventoryDate> inventoryDate2) {
                        if (inventoryDate2.code == 0) {
                            // The server's order replaces the local one entirely. A null result
                            // returns early, leaving inventoryDate null.
                            inventoryDate = inventoryDate2.data;
                            if (inventoryDate == null || HomeSaleOrderFragment.this.adapter == null){
                                return;
                            }
                            adapter.updateListView(inventoryDate.getDetails());
                            allNum();
                            gone();
                        } else {
                            String mess = api2 + "order/OrderPriceUpDate 返回错误：" + inventoryDate2.message + "(" + inventoryDate2.code + ")";
                            ToolDialog.dialogShow(activity, inventoryDate2.code, inventoryDate2.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "order/OrderPriceUpDate"));
    }
}
