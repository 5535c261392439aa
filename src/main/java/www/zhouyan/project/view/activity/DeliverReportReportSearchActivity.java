/*
 * Shows a report filter screen. It fills the screen from a SearchBean passed in the launch intent,
 * lets the user change each criterion on a separate picker screen, and returns the edited bean to
 * the caller. start launches it for a result, and initView reads the bean, styles the fields and
 * renders them through dosource. Each tap in onViewClicked opens a picker under its own request
 * code, and onActivityResult writes the returned choice into searchBean and the matching field.
 * searchBean is the single shared state; it is changed in place and sent back under EXTRA_BEAN
 * with RESULT_OK on save. The screen also collapses its bottom bar while a large layout shrink,
 * such as the soft keyboard, is in effect.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class DeliverReportReportSearchActivity extends BaseActivity implements View.OnLayoutChangeListener{
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    //bundle 的key
    public static final String EXTRA_BEAN = "bean";

    //筛选条件开始时间
    @BindView(R.id.tv_start_date)
    ClearEditText tvStartDate;
    //筛选条件结束时间
    @BindView(R.id.tv_end_date)
    ClearEditText tvEndDate;

    //选择分组类型
    @BindView(R.id.tv_select_grouptype)
    ClearEditText tv_select_grouptype;

    //显示分组类型
    @BindView(R.id.ll_grouptype)
    LinearLayout ll_grouptype;

    //筛选商品
    @BindView(R.id.tv_select_pro)
    ClearEditText tv_select_pro;

    //筛选商品布局
    @BindView(R.id.ll_pro)
    LinearLayout llPro;

    //选择类型
    @BindView(R.id.tv_propertys2)
    ClearEditText tv_propertys2;

    //选择颜色
    @BindView(R.id.tv_colors2)
    ClearEditText tv_colors2;

    //颜色布局
    @BindView(R.id.ll_color2)
    LinearLayout llColor2;

    //选择尺码
    @BindView(R.id.tv_sizes2)
    ClearEditText tv_sizes2;

    //尺码布局
    @BindView(R.id.ll_size2)
    LinearLayout llSize2;

    //选择供应商
    @BindView(R.id.tv_select_supplier)
    ClearEditText tv_select_supplier;

    //选择门店
    @BindView(R.id.tv_selelct_shop)
    ClearEditText tv_selelct_shop;

    //选择门店布局
    @BindView(R.id.ll_shops)
    LinearLayout llShops;

    //选择发货状态
    @BindView(R.id.tv_select_deliverstate)
    ClearEditText tv_select_deliverstate;

    //底部重置按钮
    @BindView(R.id.ll_saveadd)
    LinearLayout ll_saveadd;

    //底部保存按钮
    @BindView(R.id.ll_save)
    LinearLayout ll_save;

    //筛选条件对象
    private SearchBean searchBean = null;

    //根布局
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    //底部布局
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Filled in initView from the default display and only used to derive keyHeight.
     */
    private int screenHeight = 0;//屏幕高度
    /**
     * A change in the root's bottom edge larger than this is treated as the keyboard opening or
     * closing.
     */
    private int keyHeight = 0;//软件盘弹起后所占高度阀值
    /**
     * Saved from ll_bottom's original layout params so the bar can be restored after being
     * collapsed to height 0.
     */
    private int width;
    private int height;
    /**
     * Only read once in initView to capture width and height; onLayoutChange builds new params
     * instead of editing this object.
     */
    private LinearLayout.LayoutParams layoutParams;

    /**
     * The result goes back to the fragment under requestcode, with the updated SearchBean stored
     * under EXTRA_BEAN. The transition is set on the host activity right after the launch.
     */
    public static void start(Fragment fragment, SearchBean searchBean, int requestcode){
        // Taken before the launch because overridePendingTransition is an Activity method, not a
        // fragment one.
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity,DeliverReportReportSearchActivity.class);
        intent.putExtra(EXTRA_BEAN,searchBean);
        fragment.startActivityForResult(intent,requestcode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_deliverreport_search;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar,"搜索");
        // The toolbar's save text is hidden because saving goes through the bottom ll_save bar.
        tvSave.setVisibility(View.GONE);
        //获取筛选条件对象
        searchBean = (SearchBean) getIntent().getSerializableExtra(EXTRA_BEAN);

        //修改控键控件样式
        tooedittext();

        //根据筛选条件刷新显示
        dosource();
        // Height in pixels of the default display, read once; later size changes are not picked
        // up.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // Example: a 1920-pixel-high screen gives keyHeight 640, so only a bottom-edge change of
        // more than 640 pixels toggles the bar.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3

       // Read before any collapse, so width and height hold the bar's values from the layout;
       // these may be the MATCH_PARENT or WRAP_CONTENT constants rather than pixels, and they are
       // reused as they are.
       layoutParams = (LinearLayout.LayoutParams)ll_bottom.getLayoutParams();
         width = layoutParams.width;
         height = layoutParams.height;
        // Registered last so the first callback already finds keyHeight, width and height set.
        ll_root.addOnLayoutChangeListener(this);
    }

    /**
     * 修改控键控件样式
     */
    private void tooedittext() {
        // Every selectable field gets the same ToolEditText style; a new picker field needs a line
        // here as well.
        ToolEditText.getInstance().styleBlueSelectgray(tvStartDate);
        ToolEditText.getInstance().styleBlueSelectgray(tvEndDate);
        ToolEditText.getInstance().styleBlueSelectgray(tv_select_pro);
        ToolEditText.getInstance().styleBlueSelectgray(tv_selelct_shop);
        ToolEditText.getInstance().styleBlueSelectgray(tv_propertys2);
        ToolEditText.getInstance().styleBlueSelectgray(tv_colors2);
        ToolEditText.getInstance().styleBlueSelectgray(tv_sizes2);
        ToolEditText.getInstance().styleBlueSelectgray(tv_select_supplier);
        ToolEditText.getInstance().styleBlueSelectgray(tv_select_grouptype);
        ToolEditText.getInstance().styleBlueSelectgray(tv_select_deliverstate);
    }

    //根据筛选条件刷新显示
    private void dosource() {
        // Renders every criterion from searchBean. It runs on start and after a reset, so it has
        // to cover each value that clearSearBean changes.
        tvStartDate.setText(searchBean.getBdate());
        tvEndDate.setText(searchBean.getEdate());
        setSource(tv_propertys2,searchBean.getPropertys());
        setSource(tv_colors2,searchBean.getColors());
        setSource(tv_sizes2,searchBean.getSizes());

        setSource(tv_select_pro,searchBean.getPguids());
        setSource(tv_select_supplier,searchBean.getClientguids());
        // Group type is stored as an int and shown through getStringType.
        tv_select_grouptype.setText(getStringType(searchBean.getGrouptype()));

        setSource(tv_selelct_shop,searchBean.getShops());

        //设置 发货状态
        tv_select_deliverstate.setText(ToolString.getInstance().getDeliverstate(searchBean.getDeliverstate()));
    }

    /**
     * Maps a group type code to its label: 1 gives the customer label, while 2 and every other
     * value, 0 included, give the goods label.
     */
    private String getStringType(int type){
        String s = "";
        switch (type){
            case 1:
                s = "客户";
                break;
            case 2:
                s = "商品";
                break;
            default:
                s = "商品";
                break;
        }
        return s;
    }


    /**
     * 设置 多个文本类型
     */
    private void setSource(ClearEditText tvShops, ArrayList<SearchItemBean> shops) {
        // Every list-valued criterion is shown through this method, both in dosource and after a
        // picker returns, so the text format comes only from ToolString.setSourceBean.
        tvShops.setText(ToolString.getInstance().setSourceBean(shops));
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {


    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero so the first layout pass, which has no earlier size, is
        // ignored. Example with keyHeight 640: a bottom that drops from 1920 to 1100 has shrunk by
        // 820, so the bar gets height 0.
        if (oldBottom != 0 && bottom != 0&&(oldBottom-bottom)>keyHeight){ //监听到软件盘弹起
            // Only the height changes; the saved width is kept.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,0);
            ll_bottom.setLayoutParams(layoutParams);
        }else if (oldBottom != 0 && bottom != 0&&(bottom-oldBottom)>keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }

    //清除筛选条件
    private void clearSearBean() {
        // The lists become null rather than empty; getType and the shop click both treat null as
        // no selection.
        searchBean.setClientguids(null);
        searchBean.setShops(null);
        searchBean.setPguids(null);
        searchBean.setColors(null);
        searchBean.setSizes(null);
        searchBean.setPropertys(null);

        // Group type and delivery state go back to code 1, which getStringType shows as the
        // customer label.
        searchBean.setGrouptype(1);

        searchBean.setDeliverstate(1);

        // Both dates are rewritten from ToolDateTime, so any dates typed or picked in the fields
        // are replaced once dosource re-renders them.
        searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));
        searchBean.setEdate(ToolDateTime.getInstance().getdate());


    }

    /**
     * One handler for every clickable view. An id added to this list also needs a matching binding
     * and listener in the ViewBinder, which calls this method.
     */
    @OnClick({R.id.ll_back, R.id.tv_start_date, R.id.tv_end_date
            , R.id.tv_select_pro, R.id.tv_selelct_shop, R.id.tv_propertys2
            , R.id.tv_colors2, R.id.tv_sizes2, R.id.ll_saveadd
            , R.id.ll_save, R.id.tv_select_supplier,R.id.tv_select_deliverstate
            ,R.id.tv_select_grouptype})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Finishing without setResult gives the caller RESULT_CANCELED and no bean, so
                // changes made here are not returned.
                finish();
                break;
            case R.id.tv_start_date:
                // The picker gets the text field itself, and the chosen date stays in the field
                // until ll_save copies it into searchBean.
                TimePickerHelp.showDatePicker(this, tvStartDate);
                break;
            case R.id.tv_end_date:
                TimePickerHelp.showDatePicker(this, tvEndDate);
                break;
            case R.id.tv_select_grouptype:
                // The chosen group type comes back under request code 30 as the int extra id.
                ReportSelectActivity.start(this,1,searchBean.getGrouptype(),2,30);
                break;
            case R.id.tv_select_pro:
                //选择商品
                SelectCSPActivity.start(this,searchBean.getPguids(),3,18);
                break;
            case R.id.tv_select_supplier:
                //选择供应商
                SelectCSPActivity.start(this,searchBean.getClientguids(),1,15);
                break;
            case R.id.tv_selelct_shop:
                // The shop picker works with UsersBean, so each selected shop's guid is copied
                // into both guid and sguid. Case 7 reads sguid back into the item's guid, which
                // keeps the id through the round trip.
                ArrayList<UsersBean>shops = new ArrayList<>();
                if (searchBean.getShops()!=null){
                    for (SearchItemBean ss:searchBean.getShops()){
                        UsersBean usersBean = new UsersBean();
                        usersBean.setGuid(ss.getGuid());
                        usersBean.setSguid(ss.getGuid());
                        shops.add(usersBean);
                    }
                }
                // The result comes back under request code 7 as the shops extra.
                UserShopActivity.start(this,-1,"选择门店",shops,-1,null,-1,7);
                break;
            case R.id.tv_propertys2:
                //选择类型
                GoodsTypeActivity.start(this, 3, getType(searchBean.getPropertys()), 8, 1);
                break;
            case R.id.tv_colors2:
                //选择颜色
                GoodsTypeActivity.start(this, 1, getType(searchBean.getColors()), 9, 1);
                break;
            case R.id.tv_sizes2:
                //选择尺码
                GoodsTypeActivity.start(this, 2, getType(searchBean.getSizes()), 10, 1);
                break;

            case R.id.tv_select_deliverstate:
                //选择状态
                UserShopActivity.start(this,33,"选择发货状态",null,searchBean.getDeliverstate(),null,-1,27);
                break;
            case R.id.ll_saveadd:

                //清空筛选条件
                clearSearBean();
                //刷新显示
                dosource();

                break;
            case R.id.ll_save:
                //保存筛选条件并返回

                //处理筛选条件开始日期
                String bdate = tvStartDate.getText().toString();
                //筛选条件结束日期
                String edate = tvEndDate.getText().toString();
                searchBean.setBdate(bdate);
                searchBean.setEdate(edate);

                Intent intent = new Intent();
                intent.putExtra(EXTRA_BEAN, searchBean);
                // The whole bean goes back, not only the parts that changed.
                setResult(Activity.RESULT_OK, intent);

                finish();
                // Called after finish so the closing uses the reverse of the transition set in
                // start.
                overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
        }
    }

    //获取添加类型
    private ArrayList<PicDictSave> getType(ArrayList<SearchItemBean> sizes) {
        // Converts selected items into the picker's PicDictSave form. A null list gives an empty
        // list, and each item's guid is passed as both the second and third constructor argument.
        ArrayList<PicDictSave> types = new ArrayList<>();
        if (sizes != null) {
            int size = sizes.size();
            for (int i = 0; i < size; i++) {
                PicDictSave picDictSave = new PicDictSave(sizes.get(i).getName(), sizes.get(i).getGuid(),sizes.get(i).getGuid());
                types.add(picDictSave);
            }
        }
        return types;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code, such as a cancelled picker, leaves searchBean and the fields
        // unchanged.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 7:
                    //门店
                    ArrayList<UsersBean> usersBeens = (ArrayList) data.getSerializableExtra("shops");
                    //筛选项item的Bean对象
                    ArrayList<SearchItemBean> searchItemBeenList = new ArrayList<SearchItemBean>();
                    for (UsersBean usersBean : usersBeens) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getSguid());
                        searchItemBeenList.add(searchItemBean);
                    }
                    setSource(tv_selelct_shop, searchItemBeenList);

                    // The new list replaces the old selection entirely; it is not merged with it.
                    searchBean.setShops(searchItemBeenList);
                    break;

                case 8:
                    //类型
                    ArrayList<PicDictSave> typePro = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    //商品类型item的Bean对象
                    ArrayList<SearchItemBean> searchItemBeenList11 = new ArrayList<SearchItemBean>();
                    for (PicDictSave usersBean : typePro) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBean.setPguid(usersBean.getPguid());
                        searchItemBeenList11.add(searchItemBean);
                    }
                    setSource(tv_propertys2, searchItemBeenList11);

                    searchBean.setPropertys(searchItemBeenList11);
                    break;


                case 9:
                    //颜色
                    ArrayList<PicDictSave> typeColor = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    //商品颜色item的Bean对象
                    ArrayList<SearchItemBean> searchItemBeenList1 = new ArrayList<SearchItemBean>();
                    for (PicDictSave usersBean : typeColor) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBean.setPguid(usersBean.getPguid());
                        searchItemBeenList1.add(searchItemBean);
                    }
                    setSource(tv_colors2, searchItemBeenList1);

                    searchBean.setColors(searchItemBeenList1);
                    break;

                case 10:
                    //尺码
                    ArrayList<PicDictSave> typeSize = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    //商品尺码item的Bean对象
                    ArrayList<SearchItemBean> searchItemBeenList2 = new ArrayList<SearchItemBean>();
                    for (PicDictSave usersBean : typeSize) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBean.setPguid(usersBean.getPguid());
                        searchItemBeenList2.add(searchItemBean);
                    }
                    setSource(tv_sizes2, searchItemBeenList2);

                    searchBean.setSizes(searchItemBeenList2);
                    break;

                case 15:
                    //供应商
                    ArrayList<SearchItemBean> searchItemBeenList4 = (ArrayList<SearchItemBean>) data.getSerializableExtra("clients");
                    // Supplier results are stored as returned, with no conversion.
                    searchBean.setClientguids(searchItemBeenList4);
                    setSource(tv_select_supplier,searchBean.getClientguids());
                    break;

                case 18:
                    //商品
                    ArrayList<SearchItemBean> searchItemBeenList5 = (ArrayList<SearchItemBean>) data.getSerializableExtra("clients");
                    // Uses the same extra key as the supplier case, so only the request code
                    // decides which criterion is set.
                    searchBean.setPguids(searchItemBeenList5);
                    setSource(tv_select_pro,searchBean.getPguids());
                    break;

                case 27:
                    //选择发货状态
                    int returnstate = data.getIntExtra("id", 0);
                    searchBean.setDeliverstate(returnstate);
                    tv_select_deliverstate.setText(ToolString.getInstance().getDeliverstate(searchBean.getDeliverstate()));
                    break;

                case 30:
                    // A missing id extra defaults to 1, which shows as the customer label.
                    int state = data.getIntExtra("id", 1);
                    searchBean.setGrouptype(state);
                    tv_select_grouptype.setText(getStringType(state));
                    break;
            }
        }
    }
}
