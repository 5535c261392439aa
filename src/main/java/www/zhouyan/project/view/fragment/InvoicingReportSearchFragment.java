/*
 * Shows a filter form for a report search and hands the edited filter back to the calling
 * activity. The filter arrives as a SearchBean in the fragment arguments, is copied into the text
 * fields, and is then changed in place. Each field opens a picker activity whose result, matched
 * by request code, becomes a SearchItemBean list that is stored in the bean and shown in the
 * field. Save copies the two dates from their fields, returns the bean under "bean" with RESULT_OK
 * and finishes, while back discards it. A layout listener on the root collapses the bottom buttons
 * while the soft keyboard is open.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDateTime;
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

/**
 * 搜索界面
 */

public class InvoicingReportSearchFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener {


    /**
     * Filled by the companion view binder from R.layout.framgnt_invoreport and usable only between
     * binding and unbinding.
     */
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.tv_right_btn2)
    ImageView tvRightBtn2;
    @BindView(R.id.tv_right_share)
    ImageView tvRightShare;
    @BindView(R.id.tv_right_search)
    ImageView tvRightSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_select_pro)
    ClearEditText tvSelectPro;
    @BindView(R.id.ll_pro)
    LinearLayout llPro;
    @BindView(R.id.tv_start_date)
    ClearEditText tvStartDate;
    @BindView(R.id.tv_end_date)
    ClearEditText tvEndDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_selelct_shop)
    ClearEditText tvSelelctShop;
    @BindView(R.id.ll_shops)
    LinearLayout llShops;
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
    @BindView(R.id.ll_saveadd)
    LinearLayout llSaveadd;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * The working filter: replaced on reset, updated by each picker result and returned as the
     * activity result on save.
     */
    private SearchBean searchBean;


    public static InvoicingReportSearchFragment newInstance() {
        InvoicingReportSearchFragment fragment = new InvoicingReportSearchFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.framgnt_invoreport;
    }

    /**
     * Expects arguments holding a SearchBean under "bean" and a title under "name"; the bean must
     * be read before dosource fills the fields from it. The keyboard threshold is a third of the
     * display height (1920 px gives 640 px), and ll_bottom's original width and height are saved
     * so onLayoutChange can restore them.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "搜索");
        tvSave.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        searchBean = (SearchBean) arguments.getSerializable("bean");
        String name = arguments.getString("name");
        tvCenter.setText(name);
        mHandler = null;
        tooedittext();
        dosource();
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();

        keyHeight = screenHeight/3;

        layoutParams =
                (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();

        width = layoutParams.width;
        height = layoutParams.height;

        // Registered last, after keyHeight and the saved size are set, because onLayoutChange
        // reads them.
        ll_root.addOnLayoutChangeListener(this);

    }

    /**
     * Gives every picker-backed field the same styling through ToolEditText.
     */
    private  void tooedittext(){
        ToolEditText.getInstance().styleBlueSelectgray(tvSelelctShop);
        ToolEditText.getInstance().styleBlueSelectgray(tvStartDate);
        ToolEditText.getInstance().styleBlueSelectgray(tvEndDate);
        ToolEditText.getInstance().styleBlueSelectgray(tvColors);
        ToolEditText.getInstance().styleBlueSelectgray(tvPropertys);
        ToolEditText.getInstance().styleBlueSelectgray(tvSizes);
        ToolEditText.getInstance().styleBlueSelectgray(tvSelectPro);

    }


    /**
     * Copies the bean into the fields, and runs again after reset so the fields show the new bean.
     * Each list is handed to ToolString.setSource together with its field.
     */
    private  void  dosource(){
        tvStartDate.setText(searchBean.getBdate());
        tvEndDate.setText(searchBean.getEdate());
        ToolString.getInstance().setSource(tvPropertys,searchBean.getPropertys());
        ToolString.getInstance().setSource(tvColors,searchBean.getColors());
        ToolString.getInstance().setSource(tvSizes,searchBean.getSizes());
        ToolString.getInstance().setSource(tvSelectPro,searchBean.getPguids());
        ToolString.getInstance().setSource(tvSelelctShop,searchBean.getShops());
    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }

    @Override
    public void destory() {
        searchBean = null;
    }

    /**
     * Back finishes the activity without a result, dropping any edits. Only back is consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()== KeyEvent.ACTION_DOWN){
            activity.finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    /**
     * One handler serves all ten click bindings and chooses by view id. The request codes passed
     * to the start calls must match the cases in onActivityResult: 18 for style numbers, 7 for
     * shops, and 8, 9 and 10 for categories, colors and sizes.
     */
    @OnClick({R.id.ll_back, R.id.tv_select_pro, R.id.tv_start_date, R.id.tv_end_date, R.id.tv_selelct_shop, R.id.tv_propertys, R.id.tv_colors, R.id.tv_sizes, R.id.ll_saveadd, R.id.ll_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                this.activity.finish();
                break;
            case R.id.tv_select_pro://款号


                // Passes the current selection so the picker starts from it; the result comes back
                // as request 18.
                SelectCSPActivity.start(this,searchBean.getPguids(),3,18);
                break;
            case R.id.tv_start_date://日期

                // The picker is given the text field itself; apart from reset, dates reach the
                // bean only on save.
                TimePickerHelp.showDatePicker(getActivity(), tvStartDate);
                break;
            case    R.id.tv_end_date://日期
                TimePickerHelp.showDatePicker(getActivity(), tvEndDate);

                break;
            case    R.id.tv_selelct_shop:  //选择门店

                // The shop picker takes UsersBean items, so each selected shop's guid goes into
                // both guid and sguid. When no shops are set, an empty list is passed.
                ArrayList <UsersBean>  users=new ArrayList<>();
                if(searchBean.getShops()!=null){
                    for(SearchItemBean ss:searchBean.getShops()){
                     UsersBean    usersBean = new  UsersBean();
                        usersBean.setGuid(ss.getGuid());
                        usersBean.setSguid(ss.getGuid());
                        users.add(usersBean);
                    }
                }
                // The result arrives as request 7, with the chosen shops under "shops".
                UserShopActivity.start(this, -1, "选择门店", users, -1, null, -1, 7);


                break;
            case   R.id.tv_propertys://分类
                // getType converts the current selection into the picker's PicDictSave list. The
                // second argument differs per list (3 here, 1 for colors, 2 for sizes) and the
                // fourth is the request code.
                GoodsTypeActivity.start(this, 3, getType(searchBean.getPropertys()), 8, 1);

                break;
            case   R.id.tv_colors://颜色
                GoodsTypeActivity.start(this, 1, getType(searchBean.getColors()), 9, 1);
                break;
            case R.id.tv_sizes://尺码
                GoodsTypeActivity.start(this, 2, getType(searchBean.getSizes()), 10, 1);
                break;
            case R.id.ll_saveadd://重置
                // Reset keeps only the bean's type. Everything else starts empty except the two
                // dates, which ToolDateTime fills, and then dosource redraws the fields.
                int  type=searchBean.type;
                searchBean=new SearchBean();
                searchBean.type=type;
                searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));
                searchBean.setEdate(ToolDateTime.getInstance().getdate());
                dosource();
                break;
            case R.id.ll_save://保存
                // Dates are taken from the fields at this point, while the list filters were
                // already stored in the bean as each picker returned.
                String s = tvStartDate.getText().toString();
                String s1 = tvEndDate.getText().toString();


                searchBean.setBdate(s);
                searchBean.setEdate(s1);

                Intent intent = new Intent();
                intent.putExtra("bean", searchBean);
                // The caller receives the edited bean under "bean"; back and ll_back finish
                // without setting any result.
                activity.setResult(activity.RESULT_OK,intent);
                this.activity.finish();
                this.activity.overridePendingTransition(R.anim.layout_pre_in,
                        R.anim.layout_pre_out);
                break;
        }
    }


    /**
     * Any result other than RESULT_OK leaves the filter unchanged. Each handled case replaces the
     * whole list in the bean and refreshes its field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==activity.RESULT_OK){
            switch (requestCode){
                case 18://款号

                    ArrayList<SearchItemBean> clients = (ArrayList<SearchItemBean>) data.getSerializableExtra("clients");
                    searchBean.setPguids(clients);
                    ToolString.getInstance().setSource(tvSelectPro,searchBean.getPguids());
                    break;
                case    7://门店
                    // Shops come back as UsersBean; name and sguid become the SearchItemBean name
                    // and guid, mirroring the guid-to-sguid mapping used when the picker was
                    // opened.
                    ArrayList<UsersBean> usersBeens =(ArrayList<UsersBean>) data.getSerializableExtra("shops");
                    ArrayList<SearchItemBean> searchItemBeenList = new ArrayList<>();
                    for (UsersBean usersBean : usersBeens) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getSguid());
                        searchItemBeenList.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tvSelelctShop, searchItemBeenList);

                    searchBean.setShops(searchItemBeenList);
                    break;
                case    8://分类

                    // Categories, colors and sizes share one conversion that also keeps the parent
                    // guid; cases 9 and 10 reuse these variables.
                    ArrayList<PicDictSave> typePro = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    ArrayList<SearchItemBean> searchItemBeenList18 = new ArrayList<>();
                    for (PicDictSave usersBean : typePro) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBean.setPguid(usersBean.getPguid());
                        searchItemBeenList18.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tvPropertys, searchItemBeenList18);
                    searchBean.setPropertys(searchItemBeenList18);
                    break;
                case    9://颜色
                     typePro = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                     searchItemBeenList18 = new ArrayList<>();
                    for (PicDictSave usersBean : typePro) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBean.setPguid(usersBean.getPguid());
                        searchItemBeenList18.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tvColors, searchItemBeenList18);
                    searchBean.setColors(searchItemBeenList18);
                    break;
                case    10://尺码

                     typePro = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                     searchItemBeenList18 = new ArrayList<>();
                    for (PicDictSave usersBean : typePro) {
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setName(usersBean.getName());
                        searchItemBean.setGuid(usersBean.getGuid());
                        searchItemBean.setPguid(usersBean.getPguid());
                        searchItemBeenList18.add(searchItemBean);
                    }
                    ToolString.getInstance().setSource(tvSizes, searchItemBeenList18);
                    searchBean.setSizes(searchItemBeenList18);
                    break;
            }
        }
    }

    /**
     * Turns stored items back into PicDictSave for the pickers, passing each guid as both the
     * second and third constructor argument. Null yields an empty list, so a filter with nothing
     * selected opens its picker empty.
     */
    private ArrayList<PicDictSave> getType(ArrayList<SearchItemBean> sizes) {
        ArrayList<PicDictSave> types = new ArrayList<>();
        if (sizes != null) {
            int size = sizes.size();
            for (int i = 0; i < size; i++) {
                PicDictSave type = new PicDictSave(sizes.get(i).getName(), sizes.get(i).getGuid(), sizes.get(i).getGuid());
                types.add(type);
            }
        }

        return types;
    }

    /**
     * Set once in initView and read by onLayoutChange: ll_bottom's saved size and the shrink or
     * growth, in pixels, that counts as the keyboard opening or closing.
     */
    private LinearLayout.LayoutParams layoutParams;
    private  int keyHeight = 0;
    private  int  width, height;
    private int screenHeight = 0;


    /**
     * Compares the root's bottom edge before and after a layout. With keyHeight 640, a bottom
     * moving from 1800 to 1000 (a drop of 800) collapses ll_bottom to height 0, and a later rise
     * of more than 640 restores the saved height. A layout whose old or new bottom is 0, such as
     * the first pass, changes nothing, and so do smaller shifts.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //软键盘弹出，隐藏底部
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            // Width is kept and only the height drops to zero, which hides the buttons without
            // removing them.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        }
        //软键盘收起，恢复底部
        else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }

    }

}
