/*
 * Lets the user choose a set of region codes from a three-level province, city and county list
 * read from the app's AreaCode table, then returns them to the caller. start opens the screen with
 * a title and any codes chosen earlier. initView loads the provinces and focuses one of them.
 * source then loads that province's cities, and sourceCity loads the focused city's counties, so
 * each lower list is rebuilt whenever a higher focus changes. checkAreacode is the shared
 * selection: isexist keeps it in step with every check toggle, and sorce re-marks newly loaded
 * rows from it. Save returns it under EXTRA_AREA with RESULT_OK.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.AreaCodeRecyclerAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.view.modle.daoarea.AreaCode;
import www.zhouyan.project.view.modle.daoarea.AreaCodeDao;

public class ClientAreaCodeActivity extends BaseActivity {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_province)
    RecyclerView lvProvince;
    @BindView(R.id.lv_city)
    RecyclerView lvCity;
    @BindView(R.id.lv_country)
    RecyclerView lvCountry;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.ll_saveadd)
    LinearLayout llSaveadd;
    @BindView(R.id.tv_all_city)
    TextView tvAllCity;
    @BindView(R.id.tv_all_city_country)
    TextView tvAllCityCountry;
    @BindView(R.id.tv_all_country)
    TextView tvAllCountry;

    /**
     * The same key names are used for the extras passed by start and for the result.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_AREA = "areacodes";

    AreaCodeDao areaCodeDao;
    ArrayList<AreaCode> areaCodesPro;
    ArrayList<AreaCode> areaCodesCity;
    ArrayList<AreaCode> areaCodesCountry;
    /**
     * Matching is done on the code string, so the list can hold entries that are different objects
     * from the rows currently shown.
     */
    ArrayList<AreaCode> checkAreacode; //选中的编码值
    /**
     * These hold the codes of the focused province and city, and their leading digits drive the
     * lower-level queries.
     */
    String areaPro;
    String areaCity;


    private AreaCodeRecyclerAdapter areaCodeAdapterPro;
    private AreaCodeRecyclerAdapter areaCodeAdapterCity;
    private AreaCodeRecyclerAdapter areaCodeAdapterCountry;

    /**
     * Index of the focused province row. The same value 10 is used again when the selection is
     * reset, so the province query must return at least eleven rows.
     */
    int proId = 10;
    /**
     * A value of -1 means no city has been tapped in the current province, and every index use
     * treats it as 0.
     */
    int cityId = -1;

    /**
     * Parity counters for the three select-all buttons: an odd value means the next press checks
     * every row, and an even value means it unchecks them. source and sourceCity reset them to 1
     * when their lists reload.
     */
    int city = 1;
    int citycountry = 1;
    int country = 1;


    /**
     * Opens the screen from a fragment with request code 11. The result therefore reaches the
     * fragment, not its host activity.
     */
    public static void start(Fragment fragment, String title, ArrayList<AreaCode> areaCodes) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, ClientAreaCodeActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_AREA, areaCodes);
        fragment.startActivityForResult(intent, 11);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    public static void start(Activity activity, String title, ArrayList<AreaCode> areaCodes) {
        Intent intent = new Intent();
        intent.setClass(activity, ClientAreaCodeActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_AREA, areaCodes);
        activity.startActivityForResult(intent, 11);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_client_areacode;
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        ToolBarManager.setToolBarCenterTitle(toolbar,"地区选择");
        tvSave.setVisibility(View.GONE);
        /*地区选择*/
        Intent intent = getIntent();
        // The extra may be absent, so a null value is replaced below by an empty selection.
        checkAreacode = (ArrayList<AreaCode>) intent.getSerializableExtra(EXTRA_AREA);
        String title = intent.getStringExtra(EXTRA_TITLE);
        tvCenter.setText(title);
        if (checkAreacode == null) {
            checkAreacode = new ArrayList<>();
        }
        // The DAO and the adapters set up by adapter() must both exist before the first query
        // fills the lists.
        areaCodeDao = MyApplication.getInstance().getDaoSession().getAreaCodeDao();
        adapter();
        // Codes ending in four zeros are the province rows. For example, 120000 matches this
        // pattern but 120100 does not.
        areaCodesPro = (ArrayList<AreaCode>) areaCodeDao.queryBuilder()
                .where(AreaCodeDao.Properties.AreaCode.like("%0000"))
                .list();
        int count = areaCodesPro.size();
        // Each row stores its index so that click callbacks can find the row in the adapter's list
        // from the tagged item.
        for (int i = 0; i < count; i++) {
            AreaCode areaCode = areaCodesPro.get(i);
            areaCode.setPosition(i);
        }
        areaPro = areaCodesPro.get(proId).getAreaCode();
        areaCodesPro.get(proId).setIsflag(true);
        // Checks are restored from the incoming selection before the list is shown.
        sorce(areaCodesPro);
        areaCodeAdapterPro.setNewData(areaCodesPro);
        source();


    }


    /**
     * Reloads the city list for areaPro, focuses the row at cityId (the first row when cityId is
     * -1), then reloads the counties. The province must have at least one city, or the get call
     * fails.
     */
    private void source() {
        city = 1;
        citycountry = 1;
        tvAllCity.setText("全选");
        tvAllCityCountry.setText("市县全选");
        // Matches codes that share the province's first two digits and end in 00, excluding the
        // province itself. For example, 120000 gives the pattern 12%00, which matches 120100.
        areaCodesCity = (ArrayList<AreaCode>) areaCodeDao.queryBuilder()
                .where(AreaCodeDao.Properties.AreaCode.like(areaPro.substring(0, 2) + "%00"))
                .where(AreaCodeDao.Properties.AreaCode.notEq(areaPro))
                .list();

        areaCodesCity.get(cityId == -1 ? 0 : cityId).setIsflag(true);
        int count = areaCodesCity.size();
        for (int i = 0; i < count; i++) {
            AreaCode areaCode = areaCodesCity.get(i);
            areaCode.setPosition(i);
        }
        sorce(areaCodesCity);
        areaCity = areaCodesCity.get(cityId == -1 ? 0 : cityId).getAreaCode();
        areaCodeAdapterCity.setNewData(areaCodesCity);

        sourceCity();


    }


    /**
     * Reloads the counties of areaCity and resets only the county select-all toggle.
     */
    private void sourceCity() {
        country = 1;
        tvAllCountry.setText("全选");
        // Matches codes that share the city's first four digits, excluding the city itself. For
        // example, 120100 gives the pattern 1201%, which matches 120101.
        areaCodesCountry = (ArrayList<AreaCode>) areaCodeDao.queryBuilder()
                .where(AreaCodeDao.Properties.AreaCode.like(areaCity.substring(0, 4) + "%"))
                .where(AreaCodeDao.Properties.AreaCode.notEq(areaCity))
                .list();
        int count = areaCodesCountry.size();
        for (int i = 0; i < count; i++) {
            AreaCode areaCode = areaCodesCountry.get(i);
            areaCode.setPosition(i);
        }
        sorce(areaCodesCountry);
        areaCodeAdapterCountry.setNewData(areaCodesCountry);
    }

    /**
     * 按选中状态在 checkAreacode 中添加或移除该地区
     */
    private void isexist(AreaCode areaTemp) {
        // Linear search by code string, so each code appears at most once. A row is added only if
        // it is checked and absent, and removed only if it is unchecked and present.
        int areaid = -1;
        int count = checkAreacode.size();
        for (int i = 0; i < count; i++) {
            AreaCode ac = checkAreacode.get(i);
            if (ac.getAreaCode().equals(areaTemp.getAreaCode())) {
                areaid = i;
                break;
            }
        }
        if (areaTemp.ischeck()) {
            if (areaid == -1) {
                checkAreacode.add(areaTemp);
            }
        } else {
            if (areaid != -1) {
                checkAreacode.remove(areaid);
            }
        }
    }

    /**
     * Builds the three adapters over empty lists. On the province and city levels, tapping the
     * check toggles the row's selection and also moves the focus. Tapping the row itself only
     * moves the focus.
     */
    private void adapter() {
        ArrayList<AreaCode> datas = new ArrayList<>();
        areaCodeAdapterPro = new AreaCodeRecyclerAdapter(R.layout.item_areacode, datas, new AreaCodeRecyclerAdapter.IOnItemClickListener() {
            @Override
            public void onViewCheckClick(View view, AreaCode areaCodeTag) {
                ArrayList<AreaCode> areaCodes = (ArrayList<AreaCode>) areaCodeAdapterPro.getData();
                // The row is looked up by its stored position, so the change lands on the
                // adapter's own list item.
                AreaCode areaCode = areaCodes.get(areaCodeTag.getPosition());
                // The previously focused row is unflagged before proId moves on, so only one
                // province stays highlighted.
                areaCodes.get(proId).setIsflag(false);
                areaCode.setIsflag(true);
                if (!areaCode.ischeck()) {
                    areaCode.setIscheck(true);
                } else {
                    areaCode.setIscheck(false);

                }

                // The selection is synced before source runs sorce, so the reloaded lists reflect
                // this toggle.
                isexist(areaCode);

                areaPro = areaCode.getAreaCode();
                proId = areaCodeTag.getPosition();
                areaCodeAdapterPro.setNewData(areaCodes);
                // Resetting cityId makes the first city of the new province the focused one.
                cityId = -1;
                source();
            }

            @Override
            public void onItemClick(View view, AreaCode areaCodeTag) {
                ArrayList<AreaCode> areaCodes = (ArrayList<AreaCode>) areaCodeAdapterPro.getData();
                AreaCode areaCode = areaCodes.get(areaCodeTag.getPosition());
                areaCodes.get(proId).setIsflag(false);
                areaCode.setIsflag(true);
                areaPro = areaCode.getAreaCode();
                proId = areaCodeTag.getPosition();
                areaCodeAdapterPro.setNewData(areaCodes);
                cityId = -1;
                source();
            }
        },1);


        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one view at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        lvProvince.setLayoutManager(linearLayoutManager);
        lvProvince.setHasFixedSize(true);
        lvProvince.setNestedScrollingEnabled(false);
        lvProvince.setAdapter(areaCodeAdapterPro);


        ArrayList<AreaCode> datasCity = new ArrayList<>();
        areaCodeAdapterCity = new AreaCodeRecyclerAdapter(R.layout.item_areacode, datasCity, new AreaCodeRecyclerAdapter.IOnItemClickListener() {
            @Override
            public void onViewCheckClick(View view, AreaCode areaCodeTag) {
                ArrayList<AreaCode> areaCodes = (ArrayList<AreaCode>) areaCodeAdapterCity.getData();
                AreaCode areaCode = areaCodes.get(areaCodeTag.getPosition());
                // The index mirrors the default in source, so the first city is unflagged while no
                // city has been tapped yet.
                areaCodes.get(cityId == -1 ? 0 : cityId).setIsflag(false);
                areaCode.setIsflag(true);
                if (!areaCode.ischeck()) {
                    areaCode.setIscheck(true);
                } else {
                    areaCode.setIscheck(false);
                }
                isexist(areaCode);
                areaCity = areaCode.getAreaCode();
                cityId = areaCodeTag.getPosition();
                areaCodeAdapterCity.setNewData(areaCodes);
                // Only the county list is rebuilt here; the province and city lists keep their
                // state.
                sourceCity();
            }

            @Override
            public void onItemClick(View view, AreaCode areaCodeTag) {
                ArrayList<AreaCode> areaCodes = (ArrayList<AreaCode>) areaCodeAdapterCity.getData();
                AreaCode areaCode = areaCodes.get(areaCodeTag.getPosition());
                areaCodes.get(cityId == -1 ? 0 : cityId).setIsflag(false);
                areaCode.setIsflag(true);
                areaCity = areaCode.getAreaCode();
                cityId = areaCodeTag.getPosition();
                areaCodeAdapterCity.setNewData(areaCodes);
                sourceCity();
            }
        },1);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setSmoothScrollbarEnabled(true);
        linearLayoutManager2.setAutoMeasureEnabled(true);
        lvCity.setLayoutManager(linearLayoutManager2);
        lvCity.setHasFixedSize(true);
        lvCity.setNestedScrollingEnabled(false);
        lvCity.setAdapter(areaCodeAdapterCity);

        ArrayList<AreaCode> datasCountry = new ArrayList<>();
        areaCodeAdapterCountry = new AreaCodeRecyclerAdapter(R.layout.item_areacode, datasCountry, new AreaCodeRecyclerAdapter.IOnItemClickListener() {
            @Override
            public void onViewCheckClick(View view, AreaCode areaCodeTag) {
                // Counties have no lower level, so a check toggle changes only the selection and
                // not the focus.
                List<AreaCode> areaCodes = areaCodeAdapterCountry.getData();
                AreaCode areaCode = areaCodes.get(areaCodeTag.getPosition());

                if (!areaCode.ischeck()) {
                    areaCode.setIscheck(true);
                } else {
                    areaCode.setIscheck(false);
                }
                isexist(areaCode);

                areaCodeAdapterCountry.setNewData(areaCodes);
            }

            // Tapping a county row is intentionally ignored.
            @Override
            public void onItemClick(View view, AreaCode areaCodeTag) {

            }
        },1);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setSmoothScrollbarEnabled(true);
        linearLayoutManager3.setAutoMeasureEnabled(true);
        lvCountry.setLayoutManager(linearLayoutManager3);
        lvCountry.setHasFixedSize(true);
        lvCountry.setNestedScrollingEnabled(false);
        lvCountry.setAdapter(areaCodeAdapterCountry);


    }

    @Override
    public void resume() {

    }

    @Override
    public void doBusiness() {

    }

    /**
     * 设置选中记录
     */
    private void sorce(ArrayList<AreaCode> areapro) {
        for (AreaCode a : areapro) {
            a.setIscheck(false);
        }

        //修改选中状态
        for (AreaCode a : checkAreacode) {
            for (AreaCode b : areapro) {
                if (a.getAreaCode().equals(b.getAreaCode())) {
                    b.setIscheck(true);
                }
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_save, R.id.tv_all_city, R.id.tv_all_city_country, R.id.tv_all_country, R.id.ll_saveadd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The whole selection goes back to the caller, including codes from provinces that are
            // not currently shown.
            case R.id.ll_save:
                Intent intent = new Intent();
                intent.putExtra(EXTRA_AREA, checkAreacode);
                ClientAreaCodeActivity.this.setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.ll_saveadd:
                // Clears the selection and restores the initial focus: province 10 and its first
                // city.
                checkAreacode = new ArrayList<>();

                // The old province is unflagged before proId is overwritten, because afterwards
                // its index is lost.
                areaCodesPro.get(proId).setIsflag(false);
                proId = 10;
                areaCodesPro.get(proId).setIsflag(true);
                areaPro = areaCodesPro.get(proId).getAreaCode();
                cityId = -1;
                // With the selection now empty, this clears every province check.
                sorce(areaCodesPro);
                areaCodeAdapterPro.setNewData(areaCodesPro);
                source();
                break;
            case R.id.tv_all_city://所有市地区选择
                List<AreaCode> areaCodesChange = areaCodeAdapterCity.getData();
                for (AreaCode a : areaCodesChange) {
                    // With city at 1, every city is checked and synced, then city becomes 2 and
                    // the label switches to 全不选. The next press therefore unchecks every city.
                    a.setIscheck(city % 2 == 1 ? true : false);
                    isexist(a);
                }
                areaCodeAdapterCity.setNewData(areaCodesChange);
                city++;
                if (city % 2 == 0) {
                    tvAllCity.setText("全不选");
                } else {
                    tvAllCity.setText("全选");
                }
                break;
            case R.id.tv_all_city_country://所有市下属县地区选择
                // Applies one toggle to all cities and to the counties currently loaded, which are
                // those of the focused city only.
                List<AreaCode> areaCityChange = areaCodeAdapterCity.getData();
                for (AreaCode a : areaCityChange) {
                    a.setIscheck(citycountry % 2 == 1 ? true : false);
                    isexist(a);
                }
                areaCodeAdapterCity.setNewData(areaCityChange);
                areaCityChange = areaCodeAdapterCountry.getData();
                for (AreaCode a : areaCityChange) {
                    a.setIscheck(citycountry % 2 == 1 ? true : false);
                   isexist(a);
                }
                areaCodeAdapterCountry.setNewData(areaCityChange);
                citycountry++;
                if (citycountry % 2 == 0) {
                    tvAllCityCountry.setText("市县全不选");
                } else {
                    tvAllCityCountry.setText("市县全选");
                }
                break;
            case R.id.tv_all_country://所有县地区选择
                // Applies only to the counties of the focused city.
                List<AreaCode> areaCountryChange = areaCodeAdapterCountry.getData();
                for (AreaCode a : areaCountryChange) {
                    a.setIscheck(country % 2 == 1 ? true : false);
                    isexist(a);
                }
                areaCodeAdapterCountry.setNewData(areaCountryChange);
                country++;
                if (country % 2 == 0) {
                    tvAllCountry.setText("全不选");
                } else {
                    tvAllCountry.setText("全选");
                }
                break;
        }
    }

    /**
     * 设置是否刷新广播接收者
     */
    @Override
    public boolean isNeedRefreshBroadcast() {
        // This screen does not take part in the refresh broadcast.
        return false;
    }
}
