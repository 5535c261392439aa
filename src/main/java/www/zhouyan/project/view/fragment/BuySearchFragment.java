/*
 * Builds the filter for an order list search: date range, order number, products, properties,
 * colors, sizes, customers, suppliers, shops, staff and several status codes. It keeps all of this
 * in one SearchBean and hands it back to the host activity as the "bean" result. initView reads an
 * existing bean and order type from the fragment arguments, shows or hides rows by order type and
 * copies the bean into the fields through dosource. Each picker field starts a selection activity
 * with its own request code. onActivityResult writes the returned choice into searchBean and
 * redraws only that field, so searchBean stays the one place that save reads from. A layout
 * listener on the root view collapses the bottom bar while the soft keyboard is up.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.GoodsTypeActivity;
import www.zhouyan.project.view.activity.SelectCSPActivity;
import www.zhouyan.project.view.activity.ShopUserActivity;
import www.zhouyan.project.view.activity.UserShopActivity;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * Registers itself on its own root view as a layout change listener to detect the keyboard by
 * height change.
 */
public class BuySearchFragment extends  BaseFragmentV4 implements View.OnLayoutChangeListener{
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.met_orderno)
    ClearEditText metOrderno;
    @BindView(R.id.ll_orderno)
    LinearLayout llOrderno;
    @BindView(R.id.tv_select_pro)
    ClearEditText tvSelectPro;
    @BindView(R.id.ll_pro)
    LinearLayout llPro;
    @BindView(R.id.tv_propertys)
    ClearEditText tvPropertys;
    @BindView(R.id.tv_colors)
    ClearEditText tvColors;
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    @BindView(R.id.tv_sizes)
    ClearEditText tvSizes;
    @BindView(R.id.ll_size)
    LinearLayout llSize;
    @BindView(R.id.ll_show_pro)
    LinearLayout llShowPro;
    @BindView(R.id.tv_suname)
    TextView tv_suname;
    @BindView(R.id.tv_select_supplier)
    ClearEditText tvSelectSupplier;
    @BindView(R.id.ll_pam)
    LinearLayout llPam;
    @BindView(R.id.tv_selelct_shop)
    ClearEditText tvSelelctShop;
    @BindView(R.id.ll_shops)
    LinearLayout llShops;
    @BindView(R.id.tv_selelct_peo)
    ClearEditText tvSelelctPeo;
    @BindView(R.id.ll_peo)
    LinearLayout llPeo;
    @BindView(R.id.tv_selelct_sale)
    ClearEditText tvSelelctSale;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.tv_start_date)
    ClearEditText tvStartDate;
    @BindView(R.id.tv_end_date)
    ClearEditText tvEndDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_select_ordertype)//订单类型
            ClearEditText tvSelectOrdertype;
    @BindView(R.id.ll_ordertype)
    LinearLayout llOrdertype;
    @BindView(R.id.tv_stateorder) //单据状态
            ClearEditText tvStateorder;
    @BindView(R.id.ll_stateorder)
    LinearLayout llStateorder;
    @BindView(R.id.tv_state_list)//退货状态
            ClearEditText tvStateList;
    @BindView(R.id.ll_state_list)
    LinearLayout llStateList;
    @BindView(R.id.tv_state)//结账状态
            ClearEditText tvState;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    /**
     * Filter state shared by every handler. It is null until initView reads one from the
     * arguments, or until the first click builds a default through bean().
     */
    private SearchBean searchBean;
    /**
     * Order type taken from the arguments; it only reaches the bean when bean() builds a default.
     */
    private int ordertype;
    @BindView(R.id.ll_saveadd)
    LinearLayout llSaveadd;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0;//软件盘弹起后所占高度阀值
    /**
     * ll_bottom's declared layout width and height, captured once in initView so the bar can be
     * restored after the keyboard closes. These may be the MATCH_PARENT or WRAP_CONTENT constants
     * rather than pixel sizes, and are passed back unchanged.
     */
    private int width;
    private int height;
    /**
     * Read only in initView; onLayoutChange builds new params objects instead of changing this
     * one.
     */
    private LinearLayout.LayoutParams layoutParams;
    @BindView(R.id.ll_supplier)
    LinearLayout ll_supplier;
    @BindView(R.id.tv_select_supplier2)
    ClearEditText tv_select_supplier2;
    @BindView(R.id.ll_deliverstate)
    LinearLayout ll_deliverstate;
    @BindView(R.id.tv_deliverstate)
    ClearEditText tv_deliverstate;
    @BindView(R.id.ll_printstate)
    LinearLayout ll_printstate;
    @BindView(R.id.tv_printstate)
    ClearEditText tv_printstate;
    /**
     * The base fragment inflates this layout, and every id bound by the view binder must exist in
     * it.
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_buy_searh;
    }
    /**
     * Expects arguments to have been set, because the bundle is read without a null check.
     * "ordertype" falls back to the field's current value, which is 0 on a new fragment. The
     * pickers are styled before any text is filled in.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        Bundle bundle=getArguments();
        searchBean=(SearchBean) bundle.getSerializable("bean");
        ordertype=bundle.getInt("ordertype",ordertype);
        mHandler=null;
        toedittext();
        if(searchBean!=null) {

            // Rows are chosen by ordertype modulo 5: 2 gives the purchase layout, 1 the sales
            // layout and 3 the stocktake layout. Any other result leaves the layout defaults,
            // apart from the hidden ll_supplier. For example, ordertype 7 gives 7 % 5 = 2, the
            // purchase layout.
            int type =searchBean.getOrdertype()%5;
            // Hidden first so that only the sales branch shows the second supplier row.
            ll_supplier.setVisibility(View.GONE);
            if(type==2){//采购单
                tv_suname.setText("供应商");
                // Purchase and sales both show the print status row; only sales also shows the
                // delivery status row.
                ll_printstate.setVisibility(View.VISIBLE);
            }else if(type==1){//销售单
                ll_deliverstate.setVisibility(View.VISIBLE);
                ll_printstate.setVisibility(View.VISIBLE);
                 tv_suname.setText("客户");
                ll_supplier.setVisibility(View.VISIBLE);
            }else if (type==3){//盘点单
                tv_suname.setText("盘点类型");
                // Stocktake hides llPam together with the order state, checkout state and return
                // state rows.
                llPam.setVisibility(View.GONE);
                llStateorder.setVisibility(View.GONE);
                llState.setVisibility(View.GONE);
                llStateList.setVisibility(View.GONE);
            }
            // Only a bean passed in the arguments is drawn here. Without one, the fields keep
            // their layout text, because the default bean built on the first click is not drawn.
            dosource();

        }
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // Integer division: a 1920-pixel screen gives a threshold of 640, and 1000 gives 333.
        keyHeight = screenHeight/3;//弹起高度为屏幕高度的1/3
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width=layoutParams.width;
        height=layoutParams.height;
        // Added last, so the first layout callback already sees keyHeight, width and height set.
        ll_root.addOnLayoutChangeListener(this);
    }
    /**
     * Gives each selector field the same picker style; the order number input is left unstyled.
     */
    private void toedittext() {
        ToolEditText.getInstance().styleBlueSelectgray(tv_printstate);
        ToolEditText.getInstance().styleBlueSelectgray(tv_deliverstate);
        ToolEditText.getInstance().styleBlueSelectgray(tv_select_supplier2);
        ToolEditText.getInstance().styleBlueSelectgray(tvSelectSupplier);
        ToolEditText.getInstance().styleBlueSelectgray(tvSelelctShop);
        ToolEditText.getInstance().styleBlueSelectgray(tvStartDate);
        ToolEditText.getInstance().styleBlueSelectgray(tvEndDate);
        ToolEditText.getInstance().styleBlueSelectgray(tvSelectPro);
        ToolEditText.getInstance().styleBlueSelectgray(tvSelelctSale);
        ToolEditText.getInstance().styleBlueSelectgray(tvSelelctPeo);
        ToolEditText.getInstance().styleBlueSelectgray(tvSelelctShop);
        ToolEditText.getInstance().styleBlueSelectgray(tvPropertys);
        ToolEditText.getInstance().styleBlueSelectgray(tvColors);
        ToolEditText.getInstance().styleBlueSelectgray(tvSizes);
        ToolEditText.getInstance().styleBlueSelectgray(tvState);
        ToolEditText.getInstance().styleBlueSelectgray(tvStateList);
        ToolEditText.getInstance().styleBlueSelectgray(tvSelectOrdertype);
        ToolEditText.getInstance().styleBlueSelectgray(tvStateorder);
    }
    /**
     * Clears the filter state; a click after this builds a new default bean through bean().
     */
    @Override
    public void destory() {
    searchBean=null;
    }
    /**
     * Turns the selected items into the PicDictSave list that GoodsTypeActivity receives, passing
     * each item's guid as both the second and third constructor arguments. A null list gives an
     * empty list, never null.
     */
    private ArrayList<PicDictSave> getType(ArrayList<SearchItemBean> sizes) {
        ArrayList<PicDictSave> types=new ArrayList<>();
        if(sizes!=null){
            int size=sizes.size();
             for(int i=0;i<size;i++){
                 PicDictSave type=new PicDictSave(sizes.get(i).getName(),sizes.get(i).getGuid(),sizes.get(i).getGuid());
                types.add(type);
             }
        }
        return types;
    }

    /**
     * Default filter used when a click arrives with no bean. It has type 1, no client, shop,
     * staff, product, color, size or property filter, paystate and deliverstate 0, the order type
     * from the arguments, and dates from ToolDateTime. The order type name is set to the fixed
     * sales label.
     */
    public void bean(){
        searchBean=new SearchBean();
        searchBean.type=1;
        searchBean.setClientguids(null);
        searchBean.setShops(null);
        searchBean.setMobiles(null);
        searchBean.setSalemobiles(null);
        searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));
        searchBean.setEdate(ToolDateTime.getInstance().getdate());
        searchBean.setOrdertype(ordertype);
        searchBean.setPaystate(0);
        searchBean.setColors(null);
        searchBean.setPropertys(null);
        searchBean.setPguids(null);
        searchBean.setSizes(null);
        searchBean.setDeliverstate(0);
        searchBean.setOrdertypename("销售单");
    }
    @OnClick({R.id.ll_back, R.id.ll_save, R.id.tv_start_date, R.id.tv_end_date, R.id.tv_select_pro, R.id.tv_select_supplier, R.id.tv_colors,R.id.tv_select_ordertype,
              R.id.tv_propertys, R.id.tv_sizes, R.id.ll_saveadd, R.id.tv_stateorder,R.id.tv_selelct_shop,R.id.tv_selelct_peo,R.id.tv_selelct_sale,R.id.tv_state,R.id.tv_state_list,R.id.tv_select_supplier2,R.id.tv_deliverstate,R.id.tv_printstate})
    public void onViewClicked(View view) {
        // Built lazily so that every branch below can dereference searchBean without its own null
        // check.
        if(searchBean==null){
         bean();
         }
        switch (view.getId()) {
            case R.id.ll_back:
                // Leaves without calling setResult, so the caller gets the default cancelled
                // result and keeps its previous filter.
                if(getActivity()!=null){
                    getActivity().finish();
                }
                break;
            case R.id.ll_save:
                // Only the dates and order number are read from the fields here. Every other
                // criterion was already written into searchBean when its picker returned.
                String bdate= tvStartDate.getText().toString();
                String edate= tvEndDate.getText().toString();
                searchBean.setBdate(bdate);
                searchBean.setEdate(edate);
                searchBean.setOrderno(metOrderno.getText().toString());
                Intent intent=new Intent();
                intent.putExtra("bean",searchBean);
                activity.setResult(Activity.RESULT_OK,intent);
                activity. finish();
                // A custom transition is applied right after finish so the screen leaves with
                // these animations.
                activity.overridePendingTransition(R.anim.layout_pre_in,R.anim.layout_pre_out);
                break;
            case R.id.ll_saveadd:
                // Resets every criterion except the order type and redraws all fields, without
                // leaving the screen.
                clearSearBean();
                dosource();
                break;
            case R.id.tv_colors:
                // Each picker below receives the current selection so it can be preselected, plus
                // a request code that onActivityResult uses to route the reply. Colors use 9,
                // properties 8 and sizes 10, all through getType.
                GoodsTypeActivity.start(this,1,getType(searchBean.getColors()),9,1);
                break;
            case R.id.tv_deliverstate:
                // Status pickers get the current code and answer under their own request code:
                // delivery 26, print 27, order type 6, checkout 25, return 103, order state 102.
                UserShopActivity.start(this, 31, "选择发货状态", null, searchBean.getDeliverstate(), null,-1,26);
                break;
            case R.id.tv_end_date:
                TimePickerHelp.showDatePicker(activity,tvEndDate);
                break;
            case R.id.tv_printstate:
                UserShopActivity.start(this, 35, "选择打印状态", null, searchBean.getPrintstate(), null,-1,27);
                break;
            case R.id.tv_propertys:
                GoodsTypeActivity.start(this,3, getType(searchBean.getPropertys()),8,1);
                break;
            case R.id.tv_select_ordertype:
                //选择单据类型
                UserShopActivity.start(this, 12, "选择单据类型", null, searchBean.getOrdertype(), null,-1,6);
                break;
            case R.id.tv_select_pro:
                SelectCSPActivity.start(this,searchBean.getPguids(),3,18);
                break;
            case R.id.tv_select_supplier:
                // Converts the order type into the kind that SelectCSPActivity expects. 7 becomes
                // 2 and 6 becomes 1; anything else is reduced modulo 10, so 12 becomes 2 and 1
                // stays 1. The reply comes back under request code 15.
                int type=searchBean.getOrdertype();
                if(type==7){
                    type=2;
                } else if(type==6){
                    type=1;
                }else
                type=type%10;
                SelectCSPActivity.start(this,searchBean.getClientguids(),type,15);
                break;
            case R.id.tv_select_supplier2:
                // Always opens as kind 2 with the supplier selection; the reply comes back under
                // 16.
                SelectCSPActivity.start(this,searchBean.getSupplierguids(),2,16);
                break;
            case R.id.tv_selelct_peo:
                // Staff are stored as SearchItemBean with the mobile number in guid. Here they are
                // turned back into UsersBean with that value as mobile so the picker can mark
                // them. Case 13 in onActivityResult reverses the mapping.
                ArrayList<UsersBean> users=new ArrayList<>();
                if(searchBean.getMobiles()!=null&&searchBean.getMobiles().size()!=0){
                    int size=searchBean.getMobiles().size();
                    for(int i=0;i<size;i++){
                        UsersBean usersBean=new UsersBean();
                        usersBean.setMobile(searchBean.getMobiles().get(i).getGuid());
                        users.add(usersBean);
                    }
                }
                ShopUserActivity.start(this,-1,"选择开单员",null,users,13);
                break;
            case R.id.tv_selelct_sale:
                 // Same mapping for the salesperson list, with the reply routed through request
                 // code 5.
                 users=new ArrayList<>();
                if(searchBean.getSalemobiles()!=null&&searchBean.getSalemobiles().size()!=0){
                    int size=searchBean.getSalemobiles().size();
                    for(int i=0;i<size;i++){
                        UsersBean usersBean=new UsersBean();
                        usersBean.setMobile(searchBean.getSalemobiles().get(i).getGuid());
                        users.add(usersBean);
                    }
                }
                ShopUserActivity.start(this,-1,"选择业务员",null,users,5);
                break;
            case R.id.tv_selelct_shop:
                 // A shop's guid is copied into both guid and sguid of UsersBean. Case 7 reads
                 // sguid back, so the round trip keeps the same value.
                 users=new ArrayList<>();
                if(searchBean.getShops()!=null){
                    for(SearchItemBean ss: searchBean.getShops()){
                        UsersBean usersBean=new UsersBean();
                        usersBean.setGuid(ss.getGuid());;
                        usersBean.setSguid(ss.getGuid());
                        users.add(usersBean);
                    }
                }
                UserShopActivity.start(this,-1,"选择门店",users,-1, null,-1,7);
                break;
            case R.id.tv_sizes:
                GoodsTypeActivity.start(this,2,getType(searchBean.getSizes()),10,1);
                break;
            case R.id.tv_start_date:
                TimePickerHelp.showDatePicker(activity,tvStartDate);
                break;
            case R.id.tv_state:
                UserShopActivity.start(this, 25, "选择结账类型", null, searchBean.getOverstate(), null,-1,25);
                break;
            case R.id.tv_state_list:
                UserShopActivity.start(this, 27, "选择退货状态", null, searchBean.getReturnstate(), null,-1,103);
                break;
            case R.id.tv_stateorder:
                UserShopActivity.start(this, 30, "选择单据状态", null, searchBean.getPaystate(), null,-1,102);
                break;
        }
    }

    private void dosource() {
        // Writes every criterion of searchBean into its field. List criteria go through
        // ToolString.setSource, and status codes go through ToolString's label lookups. Requires
        // searchBean to be non-null.
        tvStartDate.setText(searchBean.getBdate());
        tvEndDate.setText(searchBean.getEdate());
        ToolString.getInstance().setSource( tv_select_supplier2, searchBean.getSupplierguids());
        ToolString.getInstance().setSource( tvPropertys, searchBean.getPropertys());
        ToolString.getInstance().setSource(tvColors, searchBean.getColors());
        ToolString.getInstance().setSource(tvSizes, searchBean.getSizes());
        ToolString.getInstance().setSource(tvSelectPro, searchBean.getPguids());
        // A null or empty order type name shows the literal "全部" label instead.
        tvSelectOrdertype.setText(searchBean.getOrdertypename()!=null&&!searchBean.getOrdertypename().equals("")?searchBean.getOrdertypename():"全部");
        tvStateorder.setText(ToolString.getInstance().getPaystate(searchBean.getPaystate()));
        tvStateList.setText(ToolString.getInstance().getReturnstate(searchBean.getReturnstate()));
        tvState.setText(ToolString.getInstance().getOverState(searchBean.getOverstate()));
        tv_deliverstate.setText(ToolString.getInstance().getDeliverstate(searchBean.getDeliverstate()));
        tv_printstate.setText(ToolString.getInstance().getPrintstate(searchBean.getPrintstate()));
        ToolString.getInstance().setSource(tvSelectSupplier, searchBean.getClientguids());
        ToolString.getInstance().setSource(tvSelelctPeo, searchBean.getMobiles());
        ToolString.getInstance().setSource(tvSelelctSale, searchBean.getSalemobiles());
        metOrderno.setText(searchBean.getOrderno());
        metOrderno.clearFocus();
        ToolString.getInstance().setSource(tvSelelctShop, searchBean.getShops());
    }

    private void clearSearBean() {
        // Keeps only ordertype modulo 10, so 12 becomes 2, and starts a new bean with that type,
        // the default dates and, for 1, 2 or 3, the matching name. Every other criterion is
        // dropped. For any other type no name is set, so dosource shows the "全部" label.
        int type=searchBean.getOrdertype()%10;
        searchBean=new SearchBean();
        searchBean.type=1;
        searchBean.setOrdertype(type);
        if(type==1)
            searchBean.setOrdertypename("销售单");
        else    if(type==2)
            searchBean.setOrdertypename("采购单");
        else    if(type==3)
            searchBean.setOrdertypename("盘点单");
        searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));
        searchBean.setEdate(ToolDateTime.getInstance().getdate());
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled, so a cancelled picker leaves the bean unchanged.
        // Each case stores the reply in searchBean and redraws only its own field.
        if(resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case 5:
                    //选择业务员
                    ArrayList<UsersBean>  usersBeens= (ArrayList<UsersBean>) data.getSerializableExtra("users");
                    ArrayList<SearchItemBean> searchItemBeenList=new ArrayList<>();
                    // A missing or empty reply stores an empty list, which clears the salesperson
                    // filter rather than keeping the old one.
                    if(usersBeens!=null&&usersBeens.size()!=0){
                        int size=usersBeens.size();
                        for(int i=0;i<size;i++){
                            SearchItemBean usersBean=new SearchItemBean();
                            usersBean.setGuid(usersBeens.get(i).getMobile());
                            usersBean.setName(usersBeens.get(i).getName());
                            searchItemBeenList.add(usersBean);
                        }
                    }
                    searchBean.setSalemobiles(searchItemBeenList);
                    ToolString.getInstance().setSource( tvSelelctSale, searchBean.getSalemobiles());
                    break;
                case 6:
                    String name=data.getStringExtra("name");
                     // id defaults to 1 when the extra is absent. Types 11 and 12 also force
                     // overstate to 1 and write that state's label into tvState directly.
                     int  id=data.getIntExtra("id",1);
                     searchBean.setOrdertypename(name);
                     searchBean.setOrdertype(id);
                     tvSelectOrdertype.setText(name);
                    if(id==11||id==12){
                        searchBean.setOverstate(1);
                        tvState.setText("已核");
                    }
                    break;
                case 7:
                    //选择门店
                    ArrayList<UsersBean>  shops=( ArrayList<UsersBean>) data.getSerializableExtra("shops");
                    // The shop guid comes back in sguid and is stored as guid, which matches how
                    // tv_selelct_shop sends it out.
                    ArrayList<SearchItemBean>  bsList=new ArrayList<>();
                    for(UsersBean usersBean:shops){
                        SearchItemBean searchItemBean=new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getSguid());
                        bsList.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tvSelelctShop,bsList);
                    searchBean.setShops(bsList);
                    break;
                case 8:
                    //选择属性
                    ArrayList<PicDictSave>  typePro=( ArrayList<PicDictSave>) data.getSerializableExtra("type");
                      // Properties, colors and sizes share this conversion, which keeps name, guid
                      // and pguid and replaces the whole previous selection.
                      bsList=new ArrayList<>();
                    for(PicDictSave usersBean:typePro){
                        SearchItemBean searchItemBean=new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBean.setPguid(usersBean.getPguid());
                        bsList.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tvPropertys,bsList);
                    searchBean.setPropertys(bsList);
                    break;
                case 9:
                    //选择颜色
                    ArrayList<PicDictSave>  typePro2=( ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    bsList=new ArrayList<>();
                    for(PicDictSave usersBean:typePro2){
                        SearchItemBean searchItemBean=new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBean.setPguid(usersBean.getPguid());
                        bsList.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tvColors,bsList);
                    searchBean.setColors(bsList);
                    break;
                case 10:
                    //选择尺码
                    ArrayList<PicDictSave>  typePro3=( ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    bsList=new ArrayList<>();
                    for(PicDictSave usersBean:typePro3){
                        SearchItemBean searchItemBean=new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBean.setPguid(usersBean.getPguid());
                        bsList.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tvSizes,bsList);
                    searchBean.setSizes(bsList);
                    break;
                case 13:
                    //选择开单员
                    ArrayList<UsersBean>  usersBeens2= (ArrayList<UsersBean>) data.getSerializableExtra("users");
                    ArrayList<SearchItemBean> searchItemBeenList2=new ArrayList<>();
                    // Same empty-list rule as the salesperson case: no selection clears the
                    // filter.
                    if(usersBeens2!=null&&usersBeens2.size()!=0){
                        int size=usersBeens2.size();
                        for(int i=0;i<size;i++){
                            SearchItemBean usersBean=new SearchItemBean();
                            usersBean.setGuid(usersBeens2.get(i).getMobile());
                            usersBean.setName(usersBeens2.get(i).getName());
                            searchItemBeenList2.add(usersBean);
                        }
                    }
                    searchBean.setMobiles(searchItemBeenList2);
                    ToolString.getInstance().setSource( tvSelelctPeo, searchBean.getMobiles());
                    break;
                case 15:

                    //选择客户
                   ArrayList<SearchItemBean> searchItemBeenList4= (ArrayList<SearchItemBean>) data.getSerializableExtra("clients");
                    // Stored exactly as returned, with no conversion. The "clients" extra key is
                    // shared by requests 15, 16 and 18.
                    searchBean. setClientguids(searchItemBeenList4);
                    ToolString.getInstance().setSource(tvSelectSupplier, searchBean.getClientguids());
                    break;
                case 16:

                    //选择供应商
                    ArrayList<SearchItemBean> searchItemBeenList6= (ArrayList<SearchItemBean>) data.getSerializableExtra("clients");
                    searchBean. setSupplierguids(searchItemBeenList6);
                    ToolString.getInstance().setSource( tv_select_supplier2, searchBean.getSupplierguids());
                    break;
                case 18:
                    //选择商品
                    ArrayList<SearchItemBean> searchItemBeenList5= (ArrayList<SearchItemBean>) data.getSerializableExtra("clients");
                    searchBean.setPguids(searchItemBeenList5);
                    ToolString.getInstance().setSource( tvSelectPro, searchBean.getPguids());
                    break;
                case 25:
                    // Each status picker returns a single int under "id", with 0 when absent. It
                    // is stored and then turned back into a display label through ToolString.
                    int     showover=data.getIntExtra("id",0);
                    searchBean.setOverstate(showover);
                    tvState.setText(ToolString.getInstance().getOverState(searchBean.getOverstate()));
                    break;
                case 26:
                    int     showover2=data.getIntExtra("id",0);
                    searchBean.setDeliverstate(showover2);
                    tv_deliverstate.setText(ToolString.getInstance().getDeliverstate(searchBean.getDeliverstate()));
                    break;
                case 27:
                    int     showover3=data.getIntExtra("id",0);
                    searchBean.setPrintstate(showover3);
                    tv_printstate.setText(ToolString.getInstance().getPrintstate(searchBean.getPrintstate()));
                    break;
                case 102:
                    //单据状态
                    int     showover4=data.getIntExtra("id",0);
                    searchBean.setPaystate(showover4);
                    tvStateorder.setText(ToolString.getInstance().getPaystate(searchBean.getPaystate()));
                    break;
                case 103:
                    //退货状态
                     showover4=data.getIntExtra("id",0);
                    searchBean.setReturnstate(showover4);
                    tvStateList.setText(ToolString.getInstance().getReturnstate(searchBean.getReturnstate()));
                    break;

            }
        }
    }
    @Override
    public boolean isActionBusiness() {
        return false;
    }
    /**
     * Sets no arguments, so the caller must attach a bundle with "bean" and "ordertype" before
     * initView runs.
     */
    public static BuySearchFragment newInstance(){
        BuySearchFragment fragment = new BuySearchFragment();

        return fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width,0);
            ll_bottom.setLayoutParams(layoutParams);
        }else if (oldBottom != 0 && bottom != 0 &&(bottom - oldBottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width,height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }
}
