/*
 * Drives a stock search-filter screen inside a host activity. It reads a SearchBean from its
 * arguments under the key "bean", shows the bean's shop, product, supplier, property, colour and
 * size selections, its price range, quantity condition and dates, and lets the user change them.
 * initView reads the bean and fills the views through dosource. onViewClicked opens picker
 * activities, each with its own request code, and onActivityResult matches those codes to write
 * the picked items back into both the bean and the matching field. The toggles and dialogs write
 * into the bean at once, while quantity text, prices and dates are copied back only on save, which
 * returns the bean with RESULT_OK.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.GoodsTypeActivity;
import www.zhouyan.project.view.activity.SelectCSPActivity;
import www.zhouyan.project.view.activity.UserShopActivity;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogList;

/**
 * 查询
 */
public class SearchSocketFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener{
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_shops)
    ClearEditText tvShops;
    @BindView(R.id.ll_stock_shops)
    LinearLayout llStockShops;
    @BindView(R.id.tv_select_pro)
    ClearEditText tv_select_pro;
    @BindView(R.id.ll_pro)
    LinearLayout llPro;
    @BindView(R.id.tv_propertys2)
    ClearEditText tvPropertys2;
    @BindView(R.id.tv_colors2)
    ClearEditText tvColors2;
    @BindView(R.id.ll_color2)
    LinearLayout llColor2;
    @BindView(R.id.tv_sizes2)
    ClearEditText tvSizes2;
    @BindView(R.id.ll_size2)
    LinearLayout llSize2;
    @BindView(R.id.ll_show_pro)
    LinearLayout llShowPro;
    @BindView(R.id.tv_owing)
    TextView tvOwing;
    @BindView(R.id.tgbtn_withquantity)
    ToggleButton tgbtn_withquantity;
    @BindView(R.id.tgbtn_type)
    ToggleButton tgbtn_type;
    @BindView(R.id.tv_comparesymbol)
    TextView tvComparesymbol;
    @BindView(R.id.met_quantity)
    ClearEditText metQuantity;
    @BindView(R.id.ll_withquantity)
    LinearLayout llWithquantity;
    @BindView(R.id.ll_saveadd)
    LinearLayout llSaveadd;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.cet_maxprice)
    ClearEditText cet_maxprice;
    @BindView(R.id.cet_minprice)
    ClearEditText cet_minprice;
    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_select_supplier2)
    ClearEditText tv_select_supplier2;
    @BindView(R.id.tv_start_date)
    ClearEditText tvStartDate;
    @BindView(R.id.tv_end_date)
    ClearEditText tvEndDate;

    /**
     * Comparison operators for the quantity condition, built on first use by the tv_comparesymbol
     * branch and reused by later dialogs.
     */
    private ArrayList<String> mlist2;
    /**
     * The filter state. It is read from the arguments in initView, changed in place by every
     * handler and sent back on save, so any code running after destory will find it null.
     */
    private SearchBean searchBean;
    /**
     * Price-type labels for the price dialog. Index 0 maps to priceType 0 and the other entry maps
     * to 1, so the order must match the labels used in dosource.
     */
    private ArrayList<String> mlist;

    /**
     * The framework recreates fragments through this no-argument constructor, so it has to stay
     * public and empty.
     */
    public SearchSocketFragment() {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search_stock;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * initView reads a SearchBean from the arguments under "bean", so the caller must set
     * arguments holding that key before the fragment's view is created.
     */
    public static SearchSocketFragment newInstance() {
        SearchSocketFragment fragment = new SearchSocketFragment();
        return fragment;
    }

    /**
     * Drops the bean, the saved bottom-bar params and the operator list when the fragment is torn
     * down.
     */
    @Override
    public void destory() {
        searchBean = null;
        layoutParams = null;
        mlist2 = null;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar,"搜索");
        // The toolbar's save text is hidden because saving goes through ll_save and ll_saveadd in
        // the layout.
        tvSave.setVisibility(View.GONE);
        // The bean must be read before dosource runs, because dosource and every handler
        // dereference searchBean.
        searchBean= (SearchBean) getArguments()
                .getSerializable("bean");
        // The styling is applied before dosource fills the fields, so text set from the bean
        // already appears with the shared style.
        tooedittext();
        dosource();

        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // This is the keyboard threshold used by onLayoutChange. For example, a 1920 px screen
        // gives 640, so only a root shrink of more than 640 px counts as the keyboard opening.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3

        // The bottom bar's original width and height are saved here so onLayoutChange can restore
        // them after collapsing the bar.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        // The listener is added only after width, height and keyHeight are set, because
        // onLayoutChange reads all three.
        ll_root.addOnLayoutChangeListener(this);
    }

    /**
     * This also runs when dosource calls setChecked and the state flips. existsowing is written to
     * the bean at once, and INVISIBLE keeps the row's space so the layout does not jump.
     */
    @OnCheckedChanged(R.id.tgbtn_withquantity)
    void tgbtn_withquantityOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        searchBean.setExistsowing(isChecked);
        if (isChecked) {
            llWithquantity.setVisibility(View.VISIBLE);
        } else {
            llWithquantity.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Checked maps to type 1 and unchecked to 0. dosource checks the toggle only when type is 1,
     * so the value survives a round trip through the view.
     */
    @OnCheckedChanged(R.id.tgbtn_type)
    void tgbtn_typeOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        searchBean.setType(isChecked?1:0);
    }

    /**
     * Gives the same look to the eight fields that open a picker or dialog instead of being typed
     * into.
     */
    private void tooedittext()
    {
        ToolEditText.getInstance().styleBlueSelectgray(tvPropertys2);
        ToolEditText.getInstance().styleBlueSelectgray(tvColors2);
        ToolEditText.getInstance().styleBlueSelectgray(tvSizes2);
        ToolEditText.getInstance().styleBlueSelectgray(tvShops);
        ToolEditText.getInstance().styleBlueSelectgray(tv_select_pro);
        ToolEditText.getInstance().styleBlueSelectgray(tv_select_supplier2);
        ToolEditText.getInstance().styleBlueSelectgray(tvStartDate);
        ToolEditText.getInstance().styleBlueSelectgray(tvEndDate);
    }


    /**
     * Pushes every value in searchBean into the views. It runs once from initView and again after
     * ll_saveadd resets the bean, so it has to handle the reset values such as null lists and
     * empty price strings.
     */
    private void dosource(){

        ToolString.getInstance().setSource(tv_select_supplier2,searchBean.getSupplierguids());
        // priceType 0 shows the label that the price dialog maps back to 0. Any other value shows
        // the second label.
        tv_price.setText(searchBean.getPriceType() == 0?"成本价":"销售价");
        ToolString.getInstance().setSource(tvPropertys2,searchBean.getPropertys());
        ToolString.getInstance().setSource(tvColors2,searchBean.getColors());
        ToolString.getInstance().setSource(tvSizes2,searchBean.getSizes());
        ToolString.getInstance().setSource(tvShops,searchBean.getShops());
        ToolString.getInstance().setSource(tv_select_pro,searchBean.getPguids());

        // setChecked runs the check-change handler only when the state changes, and that handler
        // writes the same value back into the bean.
        tgbtn_type.setChecked(searchBean.getType() == 1);
        boolean existsowing=searchBean.isExistsowing();
        tgbtn_withquantity.setChecked(existsowing);
        // The visibility is set here as well as in the handler, because the handler does not run
        // when the toggle is already in the requested state.
        if (existsowing) {
            llWithquantity.setVisibility(View.VISIBLE);
            // The quantity and operator text are refreshed only while the condition is on.
            // Otherwise the row is hidden and keeps whatever text it had.
            metQuantity.setText("" + searchBean.getQuantity());
            tvComparesymbol.setText("" + searchBean.getComparesymbol());
        } else {
            llWithquantity.setVisibility(View.INVISIBLE);
        }

        // Prices are stored as strings holding integer thousandths. "12500" is shown as 12500 /
        // 1000.0 = 12.5, formatted, and an empty string shows as empty. A null value would fail on
        // equals, and a non-numeric value makes Long.parseLong throw.
        cet_minprice.setText(searchBean.getMinprice().equals("")?"":ToolString.getInstance().format(Long.parseLong(searchBean.getMinprice()) / 1000.0).toString());
        cet_maxprice.setText(searchBean.getMaxprice().equals("")?"":ToolString.getInstance().format(Long.parseLong(searchBean.getMaxprice()) / 1000.0).toString());

        // Dates are shown exactly as stored. They come back from these fields unchanged on save.
        tvStartDate.setText(searchBean.getBdate());
        tvEndDate.setText(searchBean.getEdate());
    }

    @OnClick({R.id.ll_back, R.id.tv_select_supplier2,R.id.ll_save, R.id.ll_saveadd, R.id.tv_shops, R.id.tv_select_pro,
            R.id.tv_propertys2, R.id.tv_colors2, R.id.tv_sizes2, R.id.tv_comparesymbol,
            R.id.tv_end_date,R.id.tv_start_date,R.id.tv_price})
    public void onViewClicked(View view) {
        Intent intent = null;
        ArrayList<UsersBean> aa = null;
        switch (view.getId()) {

            case R.id.tv_select_supplier2:
                SelectCSPActivity.start(this,  searchBean.getSupplierguids(),2,15);
                break;
            case R.id.ll_back:
                // The activity finishes without setResult, so edits that were not saved are not
                // returned to the caller.
                activity.finish();
                break;
            case R.id.ll_save:

                // Quantity is read only while the condition is on. Empty text keeps the previous
                // quantity, and text that is not an integer makes parseInt throw.
                if (searchBean.isExistsowing()) {
                    String s = metQuantity.getText().toString();
                    if (!s.equals("")) {
                        searchBean.setQuantity(Integer.parseInt(s));
                    }
                }

                // The reverse of the scaling in dosource. The value is multiplied by 1000 and
                // rounded, so input 12.5 is saved as "12500". Input 1.0004 is saved as "1000"
                // because anything past three decimals is rounded.
                String minprice=cet_minprice.getText().toString();
                if(minprice.equals("")){
                    searchBean.setMinprice("");
                }else{
                    double param= ToolString.getInstance().format(""+minprice).doubleValue();
                    searchBean.setMinprice(""+Math.round(param*1000));
                }
                // The minprice variable is reused here to hold the max price text. It goes through
                // the same thousandths scaling.
                minprice=cet_maxprice.getText().toString();
                if(minprice.equals("")){
                    searchBean.setMaxprice("");
                }else{
                    double param= ToolString.getInstance().format(""+minprice).doubleValue();
                    searchBean.setMaxprice(""+Math.round(param*1000));
                }
                // Dates are copied as the fields show them, whether typed or set by the date
                // picker.
                String bdate=tvStartDate.getText().toString();
                String edate=tvEndDate.getText().toString();
                searchBean.setBdate(bdate);
                searchBean.setEdate(edate);
                intent=new Intent();
                // The bean goes back under the same "bean" key the fragment reads from its
                // arguments, so the caller can feed it into the next search screen unchanged.
                intent.putExtra("bean",searchBean);
                // setResult has to come before finish, or the caller receives no result.
                activity.setResult(activity.RESULT_OK,intent);
                activity.finish();
                break;
            case R.id.ll_saveadd:
                // The bean is reset first and then redisplayed. Type, quantity and operator keep
                // their values, but turning existsowing off hides the quantity row.
                clearSearBean();
                dosource();
                break;
            case R.id.tv_shops:
                // The current shops are turned into UsersBean entries, with guid and sguid both
                // taken from the item's guid, so the shop picker can mark them as selected. With
                // no shops an empty list is sent.
                aa = new ArrayList<>();
                if(searchBean.getShops()!=null){
                    for (SearchItemBean ss : searchBean.getShops()) {
                        UsersBean usersBean = new UsersBean();
                        usersBean.setGuid(ss.getGuid());
                        usersBean.setSguid(ss.getGuid());
                        aa.add(usersBean);
                    }
                }
                // 7 is the request code that onActivityResult handles for shops. Case 7 maps each
                // UsersBean's sguid back into the item guid.
                UserShopActivity.start(this, -1, "选择门店", aa, -1, null, -1, 7);
                break;
            case R.id.tv_select_pro:
                SelectCSPActivity.start(this,  searchBean.getPguids(),3,18);
                break;
            case R.id.tv_propertys2:
                // getType turns the current selection into picker entries. The fourth argument (8,
                // 9 or 10 in these three calls) is the request code onActivityResult uses to tell
                // property, colour and size apart.
                GoodsTypeActivity.start(this,3,getType(searchBean.getPropertys()),8,1);
                break;
            case R.id.tv_colors2:
                GoodsTypeActivity.start(this,1,getType(searchBean.getColors()),9, 1);
                break;
            case R.id.tv_sizes2:
                GoodsTypeActivity.start(this,2, getType(searchBean.getSizes()),10,1);
                break;
            case R.id.tv_comparesymbol:
                if (mlist2 == null) {
                    mlist2 = new ArrayList<>();
                    mlist2.add(">");
                    mlist2.add("=");
                    mlist2.add("<");
                    mlist2.add("<>");
                }
                // A new dialog is built on every tap, but the operator list is built only once.
                DialogList ppMenuView2 = new DialogList(activity);
                ppMenuView2.setCanceledOnTouchOutside(true);
                ppMenuView2.setShow(new DialogList.OnDialogListClickListener() {
                    @Override
                    public void onItemClick(String str) {
                        // The chosen operator goes to both the field and the bean at once, so it
                        // needs no reading back on save.
                        tvComparesymbol.setText(str);
                        tvComparesymbol.clearFocus();
                        searchBean.setComparesymbol(str);
                    }
                },activity,mlist2);
                ppMenuView2.show();
                break;
            case R.id.tv_price:

                if(mlist == null){
                    mlist = new ArrayList<>();
                    mlist.add("成本价");
                    mlist.add("销售价");
                }

                DialogList dialogList=new DialogList(activity);
                dialogList.setCanceledOnTouchOutside(true);
                dialogList.setShow(new DialogList.OnDialogListClickListener() {
                    @Override
                    public void onItemClick(String str) {
                        // The choice is compared with the first label, so picking it sets
                        // priceType 0 and anything else sets 1.
                        if(str.equals(mlist.get(0))){
                            searchBean.setPriceType(0);
                        }else{
                            searchBean.setPriceType(1);
                        }
                        tv_price.setText(str);
                    }
                },activity,mlist);
                dialogList.show();
                break;
            case R.id.tv_start_date:
                // The picker writes the chosen date into the field. The bean only gets the date
                // when ll_save copies it.
                TimePickerHelp.showDatePicker(activity,tvStartDate);
                break;
            case R.id.tv_end_date:
                TimePickerHelp.showDatePicker(activity,tvEndDate);
                break;
        }
    }

    /**
     * Lists are set to null, but prices are set to "" and not null, because dosource calls equals
     * on them and would fail on null.
     */
    private void clearSearBean(){
        searchBean.setSupplierguids(null);
        searchBean.setShops(null);
        searchBean.setColors(null);
        searchBean.setSizes(null);
        searchBean.setPropertys(null);
        searchBean.setPguids(null);
        searchBean.setExistsowing(false);
        searchBean.setMaxprice("");
        searchBean.setMinprice("");
        searchBean.setPriceType(0);
        searchBean.setBdate("");
        searchBean.setEdate("");
    }

    /**
     * Builds picker entries from search items in the same order, passing each item's guid in both
     * id positions. A null input gives an empty list, so callers need no null check. For example,
     * two items give two entries.
     */
    private ArrayList<PicDictSave> getType(ArrayList<SearchItemBean> sizes) {
        ArrayList<PicDictSave> types=new ArrayList<>();
        if (sizes != null) {
            int size = sizes.size();
            for (int i = 0; i < size; i++) {
                PicDictSave type2=new PicDictSave(sizes.get(i).getName(),sizes.get(i).getGuid(),sizes.get(i).getGuid());
                types.add(type2);
            }
        }
        return types;
    }

    /**
     * Only RESULT_OK results are used. For each known request code, the returned list replaces the
     * bean's list and is shown in the matching field. Other codes and cancelled pickers leave the
     * bean unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ArrayList<PicDictSave> typePro = null;
        ArrayList<SearchItemBean> searchItemBeenList = null;
        if(resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 15: {
                    ArrayList<SearchItemBean> searchItemBeens=null;
                    // Suppliers come back under "clients" as search items and are stored as they
                    // are, with no conversion.
                    searchItemBeens= (ArrayList<SearchItemBean>) data.getSerializableExtra("clients");
                    searchBean.setSupplierguids(searchItemBeens);
                    ToolString.getInstance().setSource(tv_select_supplier2,searchBean.getSupplierguids());
                }
                break;
                case 7:
                    // Shops come back as UsersBean. Each sguid becomes the item's guid, the same
                    // field the shop branch of onViewClicked filled from guid, so a selection
                    // survives a round trip.
                    ArrayList<UsersBean> usersBeens = (ArrayList<UsersBean>) data.getSerializableExtra("shops");
                    searchItemBeenList = new ArrayList<>();
                    for (UsersBean usersBean : usersBeens) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getSguid());
                        searchItemBeenList.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tvShops, searchItemBeenList);
                    searchBean.setShops(searchItemBeenList);
                    break;
                case 8:
                    // Properties, colours and sizes come back under "type". Cases 8, 9 and 10 copy
                    // name, guid and pguid into new search items and differ only in which field
                    // and bean list they update.
                    typePro = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    searchItemBeenList = new ArrayList<>();
                    for (PicDictSave usersBean : typePro) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBean.setPguid(usersBean.getPguid());
                        searchItemBeenList.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tvPropertys2, searchItemBeenList);
                    searchBean.setPropertys(searchItemBeenList);
                    break;
                case 9:
                    typePro = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    searchItemBeenList = new ArrayList<>();
                    for (PicDictSave usersBean : typePro) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBean.setPguid(usersBean.getPguid());
                        searchItemBeenList.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tvColors2, searchItemBeenList);
                    searchBean.setColors(searchItemBeenList);
                    break;
                case 10:
                    typePro = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    searchItemBeenList = new ArrayList<>();
                    for (PicDictSave usersBean : typePro) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBean.setPguid(usersBean.getPguid());
                        searchItemBeenList.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tvSizes2, searchItemBeenList);
                    searchBean.setSizes(searchItemBeenList);
                    break;
                case 18: {
                    ArrayList<SearchItemBean> searchItemBeens=null;
                    // Products also come back under "clients", like suppliers, but are stored as
                    // pguids and shown in tv_select_pro.
                    searchItemBeens= (ArrayList<SearchItemBean>) data.getSerializableExtra("clients");
                    searchBean.setPguids(searchItemBeens);
                    ToolString.getInstance().setSource(tv_select_pro,searchBean.getPguids());
                }
                break;
            }
        }
    }

    /**
     * Screen height in pixels, read once in initView.
     */
    private int screenHeight = 0;//屏幕高度
    /**
     * One third of screenHeight. A root height change must be larger than this to count as the
     * keyboard opening or closing.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    /**
     * The root's bottom edge rising by more than keyHeight means the keyboard opened, so the
     * bottom bar collapses to zero height. A drop of the same size means it closed, so the saved
     * size comes back. Zero values, as on a first layout, are ignored. For example, with keyHeight
     * 640, oldBottom 1800 and bottom 1000 give a change of 800, which collapses the bar, while a
     * 300 px change does nothing.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值

        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {

            // Only the height is set to zero. The saved width is kept so the bar's horizontal
            // layout does not change while it is hidden.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // Restores the width and height read in initView. These may be MATCH_PARENT or
            // WRAP_CONTENT values and not pixel sizes.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);

        }
    }

    /**
     * The bottom bar's original layout params from initView. Only their width and height are used,
     * and destory nulls the field.
     */
    private LinearLayout.LayoutParams layoutParams;

    /**
     * Copied from layoutParams in initView before the layout listener is added, and used by
     * onLayoutChange to rebuild the bar's params.
     */
    private int width, height;
}
