/*
 * Shows and edits the filter criteria for a goods search, held in a SearchBean passed in the
 * arguments under "bean". initView loads the bean, styles the fields and copies the bean's values
 * into the views through dosource. Toggles write straight back into the bean, while list fields
 * are picked in other activities started with request codes that onActivityResult matches,
 * updating both the bean and the view. Saving reads the free-text fields back, converts prices to
 * thousandths and returns the bean as the activity result; clearing resets the bean and redisplays
 * it. A layout listener on ll_root collapses the bottom bar while the soft keyboard takes up the
 * screen.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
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

public class GoodSearchFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener {
    /**
     * These fields must be bound before initView runs, since initView reads them directly.
     */
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_select_supplier2)
    ClearEditText tv_select_supplier2;
    @BindView(R.id.tv_propertys)
    ClearEditText tv_propertys;
    @BindView(R.id.tv_colors)
    ClearEditText tv_colors;
    @BindView(R.id.tv_sizes)
    ClearEditText tv_sizes;
    @BindView(R.id.tv_state_list)
    ClearEditText tv_state_list;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.cet_maxprice)
    ClearEditText cet_maxprice;
    @BindView(R.id.cet_minprice)
    ClearEditText cet_minprice;
    @BindView(R.id.tgbtn_goods_nopic)
    ToggleButton tgbtn_goods_nopic;
    @BindView(R.id.tgbtn_goods_isdetailstore)
    ToggleButton  tgbtn_goods_isdetailstore;
    @BindView(R.id.tgbtn_type)
    ToggleButton  tgbtn_type;
    @BindView(R.id.tgbtn_goods_date)
    ToggleButton  tgbtn_goods_date;
    @BindView(R.id.tv_start_date)
    ClearEditText tvStartDate;
    @BindView(R.id.tv_end_date)
    ClearEditText tvEndDate;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.met_quantity)
    ClearEditText metQuantity;
    @BindView(R.id.tv_comparesymbol)
    TextView tvComparesymbol;
    @BindView(R.id.ll_withquantity)
    LinearLayout llWithquantity;
    @BindView(R.id.tgbtn_withquantity)
    ToggleButton  tgbtn_withquantity;
    @BindView(R.id.tv_shops)
    ClearEditText tvShops;
    /**
     * The single working copy of the criteria: read from the arguments, changed by every handler,
     * and sent back whole on save.
     */
    private SearchBean searchBean;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    /**
     * Used only to read the initial size of ll_bottom in initView.
     */
    private LinearLayout.LayoutParams layoutParams;
    /**
     * The original width of ll_bottom (height is stored just below), captured once so that
     * onLayoutChange can restore the bar after hiding it.
     */
    private int width;

    private int height;
    /**
     * Option labels for the price-type dialog, built on first use; index 0 corresponds to
     * priceType 0.
     */
    private ArrayList<String> mlist;
    /**
     * Comparison operators for the quantity filter dialog, built on first use and then reused.
     */
    private ArrayList<String> mlist2;

    /**
     * Sets no arguments. The caller must attach a Bundle with a SearchBean under "bean" before the
     * view is created, because initView reads it without a null check.
     */
    public static GoodSearchFragment newInstance() {
        GoodSearchFragment fragment = new GoodSearchFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search_good;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "商品搜索");
        tvSave.setVisibility(View.GONE);
        // Throws if the arguments are missing or "bean" does not hold a SearchBean; it must come
        // before dosource, which reads every field of the bean.
        searchBean = (SearchBean) getArguments().getSerializable("bean");
        tooedittext();
        dosource();
        //获取屏幕高度
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        // Records the declared size of ll_bottom before any resizing, so the restore in
        // onLayoutChange returns the bar to its original values.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        // Registered last, after width, height and keyHeight are set, because the listener needs
        // all three.
        ll_root.addOnLayoutChangeListener(this);
    }

    /**
     * Gives the same ToolEditText style to the eight fields that open pickers or dialogs on tap
     * rather than taking free text.
     */
    private void tooedittext() {
        ToolEditText.getInstance().styleBlueSelectgray(tv_colors);
        ToolEditText.getInstance().styleBlueSelectgray(tvShops);
        ToolEditText.getInstance().styleBlueSelectgray(tv_sizes);
        ToolEditText.getInstance().styleBlueSelectgray(tv_propertys);
        ToolEditText.getInstance().styleBlueSelectgray(tv_select_supplier2);
        ToolEditText.getInstance().styleBlueSelectgray(tv_state_list);
        ToolEditText.getInstance().styleBlueSelectgray(tvStartDate);
        ToolEditText.getInstance().styleBlueSelectgray(tvEndDate);
    }

    /**
     * Copies every displayed criterion from searchBean into the views. It is called at start-up
     * and again after the clear action, so it must set each view itself, including showing or
     * hiding the optional rows.
     */
    private void dosource() {
        //0启用，1停用，2全部
        ToolString.getInstance().setSource(tv_propertys, searchBean.getPropertys());
        ToolString.getInstance().setSource(tv_colors, searchBean.getColors());
        ToolString.getInstance().setSource(tv_sizes, searchBean.getSizes());
        ToolString.getInstance().setSource(tvShops, searchBean.getShops());
        // When the toggle listeners are attached and a setChecked call changes the state, the
        // matching handler runs and writes the same value back into searchBean.
        tgbtn_goods_nopic.setChecked(searchBean.isWithoutpic());
        int state = searchBean.getState();
        tgbtn_goods_date.setChecked(searchBean.getQuerytype() == 1);
        tvStartDate.setText(searchBean.getBdate());
        tvEndDate.setText(searchBean.getEdate());
        // The date range row is shown only for querytype 1, the same rule that
        // tgbtn_goods_dateOnCheckedChanged applies.
        ll_date.setVisibility(searchBean.getQuerytype() == 1 ? View.VISIBLE : View.GONE);
        tgbtn_type.setChecked(searchBean.getType() == 1);
        tgbtn_goods_isdetailstore.setChecked(searchBean.isIsdetailstore());
        // priceType 0 shows the first label and any other value shows the second, matching the
        // index rule used by the price dialog in onViewClicked.
        tv_price.setText(searchBean.getPriceType() == 0 ? "成本价" : "销售价");

        // setChecked runs before the quantity text is filled in. If it fires the handler while
        // comparesymbol is empty, the handler stores ">" first, so the text set below already
        // shows that default.
        boolean existsowing = searchBean.isExistsowing();
        tgbtn_withquantity.setChecked(existsowing);
        if (existsowing) {
            llWithquantity.setVisibility(View.VISIBLE);
            metQuantity.setText("" + searchBean.getQuantity());
            tvComparesymbol.setText("" + searchBean.getComparesymbol());
        } else {
            // INVISIBLE rather than GONE keeps the row's space in the layout.
            llWithquantity.setVisibility(View.INVISIBLE);
        }


        // States 0 and 1 have their own labels; any other value, not only 2, shows the third
        // label.
        tv_state_list.setText(state == 0 ? "启用" : state == 1 ? "停用" : "全部");
        ToolString.getInstance().setSource(tv_select_supplier2, searchBean.getSupplierguids());
        // Prices are stored as whole thousandths in strings, so "12500" becomes 12.5 before
        // formatting, and an empty string leaves the field blank. The value must be non-null, and
        // otherwise either empty or parsable by Long.parseLong.
        cet_minprice.setText(searchBean.getMinprice().equals("") ? "" : ToolString.getInstance().format(Long.parseLong(searchBean.getMinprice()) / 1000.0).toString());
        cet_maxprice.setText(searchBean.getMaxprice().equals("") ? "" : ToolString.getInstance().format(Long.parseLong(searchBean.getMaxprice()) / 1000.0).toString());
    }

    /**
     * Only a back key-down closes the activity; only back is reported as consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
            getActivity().finish();
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Turning the filter on sets ">" as the default operator when none is chosen; turning it off
     * clears the operator. The quantity itself is read back from metQuantity only on save.
     */
    @OnCheckedChanged(R.id.tgbtn_withquantity)
    void tgbtn_withquantityOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        searchBean.setExistsowing(isChecked);
        if (isChecked) {
            llWithquantity.setVisibility(View.VISIBLE);
            if (searchBean.getComparesymbol().equals(""))
                searchBean.setComparesymbol(">");
            searchBean.setComparesymbol(searchBean.getComparesymbol());
        } else {
            llWithquantity.setVisibility(View.INVISIBLE);
            searchBean.setComparesymbol("");
        }
    }

    //图片
    @OnCheckedChanged(R.id.tgbtn_goods_nopic)
    void tgbtn_goods_nopicOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Does nothing while searchBean is still null.
        if (searchBean != null)
            searchBean.setWithoutpic(isChecked);
    }


    //加工
    @OnCheckedChanged(R.id.tgbtn_type)
    void tgbtn_typeOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stored as 1 when checked and 0 otherwise; dosource reads it back with the same rule.
        searchBean.setType(isChecked ? 1 : 0);
    }


    @OnCheckedChanged(R.id.tgbtn_goods_isdetailstore)
    void tgbtn_goods_isdetailstoreOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        searchBean.setIsdetailstore(isChecked);
    }

    @OnCheckedChanged(R.id.tgbtn_goods_date)
    void tgbtn_goods_dateOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        searchBean.setQuerytype(isChecked ? 1 : 0);
        ll_date.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // Turning date filtering off also clears both dates in the bean and in the text fields, so
        // a later save copies empty dates.
        if (!isChecked) {
            searchBean.setBdate("");
            searchBean.setEdate("");
            tvStartDate.setText(searchBean.getBdate());
            tvEndDate.setText(searchBean.getEdate());
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs on each layout of ll_root, skipping passes where either bottom is 0. For example,
        // with keyHeight 640, a bottom moving from 1800 to 1000 (a drop of 800) collapses
        // ll_bottom to height 0, and the reverse change of +800 restores the saved height. Shifts
        // of 640 or less change nothing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }

    /**
     * Converts the picked items into PicDictSave entries, passing each guid as both the second and
     * the third constructor argument; a null list gives an empty result.
     */
    private ArrayList<PicDictSave> getType(ArrayList<SearchItemBean> sizes) {
        ArrayList<PicDictSave> picDictSaves = new ArrayList<>();
        if (sizes != null) {
            int size = sizes.size();
            for (int i = 0; i < size; i++) {
                PicDictSave dictSave = new PicDictSave(sizes.get(i).getName(), sizes.get(i).getGuid(), sizes.get(i).getGuid());
                picDictSaves.add(dictSave);
            }
        }
        return picDictSaves;
    }

    /**
     * Dispatches every bound tap by view id. List pickers are started with request codes 7, 8, 9,
     * 10, 15 and 26, which onActivityResult matches one to one.
     */
    @OnClick({R.id.ll_back, R.id.tv_propertys, R.id.tv_colors, R.id.tv_sizes, R.id.tv_state_list, R.id.ll_save, R.id.ll_saveadd, R.id.tv_select_supplier2, R.id.tv_start_date, R.id.tv_end_date, R.id.tv_price, R.id.tv_comparesymbol, R.id.tv_shops})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                getActivity().finish();
                break;
            case R.id.ll_save:
                //保存
                boolean existsowing = searchBean.isExistsowing();
                // Quantity is read only when the quantity filter is on. An empty field keeps the
                // previous value; otherwise the field must hold an integer, since Integer.parseInt
                // is applied to it.
                if (existsowing) {
                    String s = metQuantity.getText().toString();
                    if (!s.equals(""))
                        searchBean.setQuantity(Integer.parseInt(s));
                }
                String minprice = cet_minprice.getText().toString();
                if (minprice.equals("")) {
                    searchBean.setMinprice("");
                } else {
                    // Converts the entered price back to thousandths, rounded. For example, 12.5
                    // becomes "12500".
                    double aDouble = ToolString.getInstance().format("" + minprice).doubleValue();
                    searchBean.setMinprice("" + Math.round(aDouble * 1000));
                }
                // The variable minprice is reused for the maximum price, and the same thousandths
                // conversion applies.
                minprice = cet_maxprice.getText().toString();
                if (minprice.equals("")) {
                    searchBean.setMaxprice("");
                } else {
                    double aDouble = ToolString.getInstance().format("" + minprice).doubleValue();
                    searchBean.setMaxprice("" + Math.round(aDouble * 1000));
                }
                // Dates are taken from the text fields exactly as shown, without parsing.
                String bdate = tvStartDate.getText().toString();
                String edate = tvEndDate.getText().toString();
                searchBean.setBdate(bdate);
                searchBean.setEdate(edate);
                // Returns the whole bean under the same "bean" key it arrived with, then closes
                // the activity.
                Intent intent = new Intent();
                intent.putExtra("bean", searchBean);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case R.id.ll_saveadd:
                //清空
                searchBean.type = 0;
                searchBean.setKey(null);
                searchBean.setState(0);
                searchBean.setSupplierguids(null);
                searchBean.setQuerytype(0);
                searchBean.setSupplierguids(null);

                searchBean.setComparesymbol("");
                searchBean.setShops(null);
                searchBean.setColors(null);
                searchBean.setSizes(null);
                searchBean.setPropertys(null);
                searchBean.setPguids(null);
                searchBean.setExistsowing(false);
                searchBean.setMaxprice("");
                searchBean.setMinprice("");
                searchBean.setPriceType(1);
                searchBean.setBdate("");
                searchBean.setEdate("");
                dosource();
                break;
            case R.id.tv_colors://颜色
                // Passes the current colors as PicDictSave items; the result comes back under
                // request code 9.
                GoodsTypeActivity.start(this, 1, getType(searchBean.getColors()), 9, 1);
                break;
            case R.id.tv_shops://门店
                // Current shops are sent as UsersBean entries with the shop guid in both guid and
                // sguid. Result case 7 reads sguid back as the guid, so the round trip keeps the
                // same id.
                ArrayList<UsersBean> shops = new ArrayList<>();
                if (searchBean.getShops() != null) {
                    for (SearchItemBean shop : searchBean.getShops()) {
                        UsersBean usersBean = new UsersBean();
                        usersBean.setGuid(shop.getGuid());
                        usersBean.setSguid(shop.getGuid());
                        shops.add(usersBean);
                    }
                }
                UserShopActivity.start(this, -1, "选择门店", shops, -1, null, -1, 7);
                break;
            case R.id.tv_sizes://尺码
                GoodsTypeActivity.start(this, 2, getType(searchBean.getSizes()), 10, 1);
                break;
            case R.id.tv_propertys://属性
                GoodsTypeActivity.start(this, 3, getType(searchBean.getPropertys()), 8, 1);
                break;
            case R.id.tv_select_supplier2:
                //选择供应商或客户
                SelectCSPActivity.start(this, searchBean.getSupplierguids(), 2, 15);
                break;
            case R.id.tv_state_list:
                // Passes the current state; the chosen value comes back as the int extra "id"
                // under request code 26.
                UserShopActivity.start(this, 0x1a, "选择状态", null, searchBean.getState(), null, -1, 26);
                break;
            case R.id.tv_end_date:
                // Only the text field is passed to the picker; searchBean receives the dates only
                // when save copies the field text.
                TimePickerHelp.showDatePicker(activity, tvEndDate);
                break;
            case R.id.tv_start_date:
                TimePickerHelp.showDatePicker(activity, tvStartDate);
                break;
            case R.id.tv_price:
                //价格
                if (mlist == null) {
                    mlist = new ArrayList<>();
                    mlist.add("成本价");
                    mlist.add("销售价");
                }
                DialogList dialogList = new DialogList(activity);
                dialogList.setCanceledOnTouchOutside(true);
                dialogList.setShow(new DialogList.OnDialogListClickListener() {
                    @Override
                    public void onItemClick(String str) {
                        if (str.equals(mlist.get(0)))
                            searchBean.setPriceType(0);
                        else searchBean.setPriceType(1);
                        tv_price.setText(str);
                    }
                }, activity, mlist);
                dialogList.show();
                break;
            case R.id.tv_comparesymbol:
                //操作数
                if (mlist2 == null) {
                    mlist2 = new ArrayList<>();
                    mlist2.add(">");
                    mlist2.add("=");
                    mlist2.add("<");
                    mlist2.add("<>");
                }
                DialogList ppMenuView = new DialogList(activity);
                ppMenuView.setCanceledOnTouchOutside(true);
                ppMenuView.setShow(new DialogList.OnDialogListClickListener() {
                    @Override
                    public void onItemClick(String str) {
                        // Unlike the quantity, the operator is written to the bean as soon as it
                        // is picked, as well as being shown.
                        tvComparesymbol.setText(str);
                        tvComparesymbol.clearFocus();
                        searchBean.setComparesymbol(str);
                    }
                }, activity, mlist2);
                ppMenuView.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled picker leaves both the bean and the views unchanged. Each case replaces the
        // whole list rather than merging it with the old one.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<SearchItemBean> searchItemBeenList;
            switch (requestCode) {
                case 7:
                    // Shops arrive as UsersBean entries; each becomes a SearchItemBean whose guid
                    // is the shop's sguid, matching how tv_shops sent them out.
                    ArrayList<UsersBean> shops = (ArrayList<UsersBean>) data.getSerializableExtra("shops");
                    searchItemBeenList = new ArrayList<>();
                    for (UsersBean usersBean : shops) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getSguid());
                        searchItemBeenList.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tvShops, searchItemBeenList);
                    searchBean.setShops(searchItemBeenList);
                    break;
                case 8:
                    // Properties, colors and sizes all arrive as PicDictSave lists under "type"
                    // and are copied over with name, guid and pguid.
                    ArrayList<PicDictSave> typePro = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    searchItemBeenList = new ArrayList<>();
                    for (PicDictSave usersBean : typePro) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBean.setPguid(usersBean.getPguid());
                        searchItemBeenList.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tv_propertys, searchItemBeenList);
                    searchBean.setPropertys(searchItemBeenList);
                    break;
                case 9:
                    ArrayList<PicDictSave> colors = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    searchItemBeenList = new ArrayList<>();
                    for (PicDictSave usersBean : colors) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBean.setPguid(usersBean.getPguid());
                        searchItemBeenList.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tv_colors, searchItemBeenList);
                    searchBean.setColors(searchItemBeenList);
                    break;
                case 10:
                    ArrayList<PicDictSave> sizes = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    searchItemBeenList = new ArrayList<>();
                    for (PicDictSave usersBean : sizes) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBean.setPguid(usersBean.getPguid());
                        searchItemBeenList.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tv_sizes, searchItemBeenList);
                    searchBean.setSizes(searchItemBeenList);
                    break;
                case 15:
                    // The list from the extra is stored as it is, and the view is then refreshed
                    // from the bean.
                    searchItemBeenList = (ArrayList<SearchItemBean>) data.getSerializableExtra("clients");
                    searchBean.setSupplierguids(searchItemBeenList);
                    ToolString.getInstance().setSource(tv_select_supplier2, searchBean.getSupplierguids());
                    break;
                case 26:
                    // A missing "id" extra counts as state 0; the label rule is the same as in
                    // dosource.
                    int state = data.getIntExtra("id", 0);
                    searchBean.setState(state);
                    tv_state_list.setText(state == 0 ? "启用" : state == 1 ? "停用" : "全部");
                    break;

            }
        }
    }

    @Override
    public void destory() {

    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }

}
