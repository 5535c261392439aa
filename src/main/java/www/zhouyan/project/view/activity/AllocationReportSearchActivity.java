/*
 * A search-filter screen for the allocation report. It receives a SearchBean through the intent,
 * shows its fields as read-only rows, and opens a picker activity when a row is tapped. Each
 * picker's result is written both into searchBean and into its row. On save, the two dates are
 * read back from their rows and the bean is returned with RESULT_OK. searchBean is the single
 * shared state: dosource repaints every row from it, and each request code sent in onViewClicked
 * has a matching case in onActivityResult.
 */
package www.zhouyan.project.view.activity;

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
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * 描述:调拨单报表搜索页面
 */
public class AllocationReportSearchActivity extends BaseActivity {

    /**
     * The key under which the edited bean is returned. start and initView use the literal "bean"
     * instead of this constant, so its value must stay equal to that literal.
     */
    public static final String EXTRA_BEAN = "bean";
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_shop_out)
    ClearEditText tvShopOut;
    @BindView(R.id.tv_shop_in)
    ClearEditText tvShopIn;
    @BindView(R.id.tv_start_dateallo)
    ClearEditText tvStartDateallo;
    @BindView(R.id.tv_end_dateallo)
    ClearEditText tvEndDateallo;
    @BindView(R.id.tv_select_ordertype)
    ClearEditText tvSelectOrdertype;
    @BindView(R.id.ll_ordertype)
    LinearLayout llOrdertype;
    @BindView(R.id.tv_select_grouptype)
    ClearEditText tvSelectGrouptype;
    @BindView(R.id.ll_grouptype)
    LinearLayout llGrouptype;
    @BindView(R.id.tv_select_pro)
    ClearEditText tvSelectPro;
    @BindView(R.id.ll_pro)
    LinearLayout llPro;
    @BindView(R.id.ll_saveadd)
    TextView llSaveadd;
    @BindView(R.id.ll_save)
    TextView llSave;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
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
    /**
     * Read from the intent in initView, changed by every picker result and by save, and replaced
     * outright by the reset button. dosource reads it without a null check, so callers must pass a
     * non-null bean.
     */
    private SearchBean searchBean;

    /**
     * Launches this screen for a result under the caller's request code. The caller then reads the
     * edited bean back from the result intent under EXTRA_BEAN.
     */
    public static void start(Activity activity, final SearchBean searchBean, final int code) {
        Intent intent = new Intent(activity, AllocationReportSearchActivity.class);
        intent.putExtra("bean", searchBean);
        activity.startActivityForResult(intent, code);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_alllocation_report_search;
    }

    @Override
    public void initView(final View view, final Bundle savedInstanceState) {
        // The bean must be in place before dosource runs, since every row's text comes from it.
        searchBean = (SearchBean) getIntent().getSerializableExtra("bean");
        // Styling is applied before the rows are filled, so the text set by dosource shows in the
        // styled fields.
        tooedittext();
        dosource();
    }

    private void tooedittext() {
        ToolEditText.getInstance().styleBlueSelectgray(tvSelectGrouptype);
        ToolEditText.getInstance().styleBlueSelectgray(tvSelectOrdertype);
        ToolEditText.getInstance().styleBlueSelectgray(tvEndDateallo);
        ToolEditText.getInstance().styleBlueSelectgray(tvStartDateallo);
        ToolEditText.getInstance().styleBlueSelectgray(tvShopIn);
        ToolEditText.getInstance().styleBlueSelectgray(tvShopOut);
        ToolEditText.getInstance().styleBlueSelectgray(tvSelectPro);
        ToolEditText.getInstance().styleBlueSelectgray(tvPropertys2);
        ToolEditText.getInstance().styleBlueSelectgray(tvColors2);
        ToolEditText.getInstance().styleBlueSelectgray(tvSizes2);
    }

    /**
     * Repaints every row from the current searchBean. It runs once at start and again after a
     * reset. Any new field must be added here, or a reset will leave stale text on screen.
     */
    private void dosource() {
        tvStartDateallo.setText(searchBean.getBdate());
        tvEndDateallo.setText(searchBean.getEdate());
        setSource(tvShopIn, searchBean.getTosguids());
        setSource(tvShopOut, searchBean.getFromsguids());
        setSource(tvPropertys2, searchBean.getPropertys());
        setSource(tvColors2, searchBean.getColors());
        setSource(tvSizes2, searchBean.getSizes());
        setSource(tvSelectPro, searchBean.getPguids());
        tvSelectOrdertype.setText(searchBean.getOrdername());
        // Only the group type's number is stored in the bean. The row shows the label that
        // getStringType derives from it.
        tvSelectGrouptype.setText(getStringType(searchBean.getGrouptype()));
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


    /**
     * Turns search items into picker entries, passing the item's guid as both the second and third
     * constructor arguments. For example, one item with name "A" and guid "g1" gives
     * PicDictSave("A", "g1", "g1"). A null list gives an empty list.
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

    @OnClick({R.id.ll_back, R.id.tv_end_dateallo, R.id.tv_start_dateallo, R.id.tv_select_ordertype, R.id.tv_select_grouptype,
            R.id.tv_select_pro, R.id.tv_shop_in, R.id.tv_shop_out, R.id.ll_save, R.id.ll_saveadd, R.id.tv_propertys2, R.id.tv_colors2, R.id.tv_sizes2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_end_dateallo:
                TimePickerHelp.showDatePicker(this, tvEndDateallo);
                break;
            case R.id.tv_start_dateallo:
                TimePickerHelp.showDatePicker(this, tvStartDateallo);
                break;
            case R.id.tv_select_ordertype:
                // The current order type is passed so the picker can show it. The chosen name and
                // id come back under request code 6.
                UserShopActivity.start(this, 28, "选择单据类型", null, searchBean.getOrdertype(), null, -1, 6);
                break;
            case R.id.tv_select_grouptype:
                // The chosen group type comes back under request code 30 as the "id" extra.
                ReportSelectActivity.start(this, 0, searchBean.getGrouptype(), 1, 30);
                break;
            case R.id.tv_select_pro:
                // The current product list is passed in. The new selection returns under request
                // code 18 as the "clients" extra.
                SelectCSPActivity.start(this, searchBean.getPguids(), 3, 18);
                break;
            case R.id.tv_shop_in:
                // The selected inbound shops are rebuilt as UsersBean with both guid and sguid set
                // to the item guid, so the picker receives the current choice. A null list gives
                // an empty selection. The result comes back under code 14.
                ArrayList<UsersBean> inShops = new ArrayList<>();
                if (searchBean.getTosguids() != null)
                    for (SearchItemBean ss : searchBean.getTosguids()) {
                        UsersBean usersBean = new UsersBean();
                        usersBean.setGuid(ss.getGuid());
                        usersBean.setSguid(ss.getGuid());
                        inShops.add(usersBean);
                    }
                UserShopActivity.start(this, -1, "选择调入门店", inShops, -1, null, -1, 14);
                break;
            case R.id.tv_shop_out:
                // The same conversion is done for outbound shops, with the result returning under
                // request code 21.
                ArrayList<UsersBean> outShops = new ArrayList<>();
                if (searchBean.getFromsguids() != null)
                    for (SearchItemBean ss : searchBean.getFromsguids()) {
                        UsersBean usersBean = new UsersBean();
                        usersBean.setGuid(ss.getGuid());
                        usersBean.setSguid(ss.getGuid());
                        outShops.add(usersBean);
                    }
                UserShopActivity.start(this, -1, "选择调出门店", outShops, -1, null, -1, 21);
                break;
            case R.id.ll_save:
                // The dates are read from the rows at save time because the date picker writes
                // straight into the text fields, not into the bean. All other fields were already
                // copied into the bean when their picker returned.
                String bdate = tvStartDateallo.getText().toString();
                String edate = tvEndDateallo.getText().toString();
                searchBean.setBdate(bdate);
                searchBean.setEdate(edate);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_BEAN, searchBean);
                setResult(Activity.RESULT_OK, intent);
                // Applies the exit animation for this finish. It is set right after finish() and only
                // on the save path; back exits without it.
                finish();
                // Applies the exit animation for this finish. It is set right after finish() and
                // only on the save path, so leaving with back exits without it.
                overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.ll_saveadd:
                // A reset replaces the bean with a new instance holding fixed defaults: group type
                // 1, order type 4 with its label, and dates from ToolDateTime. orderkind and
                // orderby are also set even though no row shows them. dosource then repaints all
                // the rows.
                searchBean = new SearchBean();
                searchBean.setGrouptype(1);
                searchBean.setOrderkind(2);
                searchBean.setOrderby(1);
                searchBean.setOrdertype(4);
                searchBean.setOrdername("调拨单调出");
                searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-3));
                searchBean.setEdate(ToolDateTime.getInstance().getdate());
                searchBean.setPguids(null);
                searchBean.setFromsguids(null);
                searchBean.setTosguids(null);
                dosource();
                break;
            case R.id.tv_propertys2:
                // Property, color and size pickers share one activity, selected by its second
                // argument, and return under codes 8, 9 and 10 respectively.
                GoodsTypeActivity.start(this, 3, getType(searchBean.getPropertys()), 8, 1);
                break;
            case R.id.tv_colors2:
                GoodsTypeActivity.start(this, 1, getType(searchBean.getColors()), 9, 1);
                break;
            case R.id.tv_sizes2:
                GoodsTypeActivity.start(this, 2, getType(searchBean.getSizes()), 10, 1);
                break;
            default:
                break;
        }
    }

    /**
     * The list is formatted into the row's text by ToolString. The same helper is used at start,
     * after a reset and after each picker result, so every row is displayed the same way.
     */
    private void setSource(ClearEditText tvShops, ArrayList<SearchItemBean> shops) {
        tvShops.setText(ToolString.getInstance().setSourceBean(shops));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns early, which leaves both the bean and the rows unchanged. For
        // OK results, data is read without a null check.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 6:
                String name = data.getStringExtra("name");
                // If the picker sends no "id" extra, order type 1 is stored.
                int checkType = data.getIntExtra("id", 1);
                searchBean.setOrdername(name);
                searchBean.setOrdertype(checkType);
                tvSelectOrdertype.setText(name);
                break;
            case 9:
                // Each chosen PicDictSave is copied into a SearchItemBean with name, guid and
                // pguid. The row is repainted from the new list, and then the list replaces the
                // bean's colors. The loop requires a non-null "type" list.
                ArrayList<PicDictSave> typePro = (ArrayList) data.getSerializableExtra("type");
                ArrayList<SearchItemBean> searchItemBeenList = new ArrayList<>();
                for (PicDictSave usersBean : typePro) {
                    SearchItemBean searchItemBean = new SearchItemBean();
                    searchItemBean.setName(usersBean.getName());
                    searchItemBean.setGuid(usersBean.getGuid());
                    searchItemBean.setPguid(usersBean.getPguid());
                    searchItemBeenList.add(searchItemBean);
                }
                setSource(tvColors2, searchItemBeenList);
                searchBean.setColors(searchItemBeenList);
                break;
            case 10:
                ArrayList<PicDictSave> typePro1 = (ArrayList) data.getSerializableExtra("type");
                ArrayList<SearchItemBean> searchItemBeenList1 = new ArrayList<>();
                for (PicDictSave usersBean : typePro1) {
                    SearchItemBean searchItemBean = new SearchItemBean();
                    searchItemBean.setName(usersBean.getName());
                    searchItemBean.setGuid(usersBean.getGuid());
                    searchItemBean.setPguid(usersBean.getPguid());
                    searchItemBeenList1.add(searchItemBean);
                }
                setSource(tvSizes2, searchItemBeenList1);
                searchBean.setSizes(searchItemBeenList1);
                break;
            case 8:
                ArrayList<PicDictSave> typePro2 = (ArrayList) data.getSerializableExtra("type");
                ArrayList<SearchItemBean> searchItemBeenList2 = new ArrayList<>();
                for (PicDictSave usersBean : typePro2) {
                    SearchItemBean searchItemBean = new SearchItemBean();
                    searchItemBean.setName(usersBean.getName());
                    searchItemBean.setGuid(usersBean.getGuid());
                    searchItemBean.setPguid(usersBean.getPguid());
                    searchItemBeenList2.add(searchItemBean);
                }
                setSource(tvPropertys2, searchItemBeenList2);
                searchBean.setPropertys(searchItemBeenList2);
                break;
            case 14:
                // For shops, the item guid is taken from sguid. This mirrors how the tv_shop_in
                // and tv_shop_out handlers put each guid into sguid when starting the picker.
                ArrayList<UsersBean> usersBeens = (ArrayList<UsersBean>) data.getSerializableExtra("shops");
                ArrayList<SearchItemBean> searchItemBeenList3 = new ArrayList<>();
                for (UsersBean usersBean : usersBeens) {
                    SearchItemBean searchItemBean = new SearchItemBean();
                    searchItemBean.setName(usersBean.getName());
                    searchItemBean.setGuid(usersBean.getSguid());
                    searchItemBeenList3.add(searchItemBean);
                }
                setSource(tvShopIn, searchItemBeenList3);
                searchBean.setTosguids(searchItemBeenList3);
                break;
            case 18:
                // The product list is stored as received, without conversion, and the row is
                // repainted from the bean.
                ArrayList<SearchItemBean> searchItemBeenList4 = (ArrayList<SearchItemBean>) data.getSerializableExtra("clients");
                searchBean.setPguids(searchItemBeenList4);
                setSource(tvSelectPro, searchBean.getPguids());
                break;
            case 21:
                ArrayList<UsersBean> usersBeens1 = (ArrayList<UsersBean>) data.getSerializableExtra("shops");
                ArrayList<SearchItemBean> searchItemBeenList5 = new ArrayList<>();
                for (UsersBean usersBean : usersBeens1) {
                    SearchItemBean searchItemBean = new SearchItemBean();
                    searchItemBean.setName(usersBean.getName());
                    searchItemBean.setGuid(usersBean.getSguid());
                    searchItemBeenList5.add(searchItemBean);
                }
                setSource(tvShopOut, searchItemBeenList5);
                searchBean.setFromsguids(searchItemBeenList5);
                break;
            case 30:
                // If no "id" is sent, the group type falls back to 1. Its label is shown through
                // getStringType.
                int state = data.getIntExtra("id", 1);
                searchBean.setGrouptype(state);
                tvSelectGrouptype.setText(getStringType(state));
                break;
            default:
                break;
        }
    }

    /**
     * Maps a group type number to its row label for values 1 to 4. Any other value keeps the
     * initial label, the same one as type 1. For example, 5 shows as "产品".
     */
    private String getStringType(int type) {
        String s = "产品";
        switch (type) {
            case 1:
                s = "产品";
                break;
            case 2:
                s = "日期";
                break;
            case 3:
                s = "调出门店";
                break;
            case 4:
                s = "调入门店";
                break;
        }
        return s;
    }

}
