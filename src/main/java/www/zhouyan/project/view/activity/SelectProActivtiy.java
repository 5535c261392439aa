/*
 * Lets the user pick a province, then a city, then a district from area codes read through the
 * application's AreaCodeDao, shown in three RecyclerViews, and returns the choice to the caller.
 * Province rows are codes ending in "0000". source() loads the cities that share a province's
 * first two characters, and sourceCity() loads the districts that share a city's first four
 * characters. Each level keeps its list, the index of its flagged row and its chosen code. area
 * and areaFullName track the latest selection and become the result when ll_save is clicked.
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

@SuppressWarnings("all")
public class SelectProActivtiy extends BaseActivity {
    /**
     * Key for the incoming area code and for the full area name in the result; the code itself
     * goes back under "areacode".
     */
    public static final String EXTRA_AREA = "area";
    String areaFullName;
    /**
     * Code of the latest level picked. source() and sourceCity() compare list codes against it to
     * decide which row to flag.
     */
    String area;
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
    /**
     * 当前默认位置
     **/
    int proId = 10;
    /**
     * Row indices into the city and district lists. -1 means no row is flagged, and the click
     * handlers check for it before clearing an old flag.
     */
    int cityId = 0;
    int countryId = -1;

    String areaPro;
    String areaCity;
    String areaCountry;

    private AreaCodeRecyclerAdapter areaCodeAdapterCountry;
    private AreaCodeRecyclerAdapter areaCodeAdapterPro;
    private AreaCodeRecyclerAdapter areaCodeAdapterCity;
    /**
     * Query results that are replaced on each reload and passed to the adapters through
     * setNewData.
     */
    ArrayList<AreaCode> areaCodesPro;
    ArrayList<AreaCode> areaCodesCity = null;
    ArrayList<AreaCode> areaCodesCountry = null;

    public static void start(Fragment context, String areacode, int requestcode) {
        Activity activity = context.getActivity();
        Intent starter = new Intent(activity, SelectProActivtiy.class);
        starter.putExtra(EXTRA_AREA, areacode);
        context.startActivityForResult(starter, requestcode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_selectpro;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "选择地区");
        tvSave.setVisibility(View.GONE);
        area = getIntent().getStringExtra(EXTRA_AREA);
        //适配器
        adapter();
        //数据获取
        AreaCodeDao areaCodeDao = MyApplication.getInstance().getDaoSession().getAreaCodeDao();
        // like("%0000") selects every code ending in four zeros, and these fill the province list.
        areaCodesPro = (ArrayList<AreaCode>) areaCodeDao.queryBuilder().where(AreaCodeDao.Properties.AreaCode.like("%" + "0000")).list();

        int size = areaCodesPro.size();
        // Position mirrors the list index, so the click handlers can map a clicked item back into
        // the adapter's data.
        for (int i = 0; i < size; i++) {
            AreaCode a = areaCodesPro.get(i);
            a.setIsflag(false);
            a.setPosition(i);
        }

        // With an incoming code, the chosen province is the one whose code equals the code's first
        // two characters plus "0000", so area needs at least two characters. If none matches,
        // proId keeps its default of 10.
        if (area != null && !area.equals("") && area.trim().length() != 0) {
            if (size != 0) {
                cityId = -1;
            }
            for (int i = 0; i < size; i++) {
                AreaCode a = areaCodesPro.get(i);
                if (a.getAreaCode().equals(area.substring(0, 2) + "0000")) {

                    proId = i;
                }
            }

        } else {
            // Without a code, the fixed index 10 and the literal code "330100" are used, and
            // source() and sourceCity() flag rows by that code.
            areaPro = areaCodesPro.get(proId).getAreaCode();
            area = "330100";
            proId = 10;
            cityId = 0;
        }
        // proId must be a valid index here; with the default that needs at least eleven provinces.
        areaPro = areaCodesPro.get(proId).getAreaCode();
        areaCodesPro.get(proId).setIsflag(true);
        areaFullName = areaCodesPro.get(proId).getareanamefull();
        areaCodeAdapterPro.setNewData(areaCodesPro);
        // source() in turn calls sourceCity(), so this one call refreshes both lower lists.
        source();

    }

    /**
     * 为列表添加适配器
     */
    private void adapter() {
        // The adapter starts on an empty local list; initView later supplies the province data
        // through setNewData.
        ArrayList<AreaCode> areaCodesPro = new ArrayList<>();

        areaCodeAdapterPro = new AreaCodeRecyclerAdapter(R.layout.item_areacode, areaCodesPro, new AreaCodeRecyclerAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View v, AreaCode item) {
                // item.getPosition() indexes the adapter's current data, which is why positions
                // are reassigned after every query.
                ArrayList<AreaCode> t = (ArrayList<AreaCode>) areaCodeAdapterPro.getData();
                AreaCode areaCode = t.get(item.getPosition());

                if (proId != -1) {
                    t.get(proId).setIsflag(false);
                }

                areaCode.setIsflag(true);
                areaPro = areaCode.getAreaCode();
                area = areaCode.getAreaCode();
                areaFullName = areaCode.getareanamefull();
                proId = item.getPosition();
                areaCodeAdapterPro.setNewData(t);

                // area now holds the province code, so source() finds no matching city. For a code
                // XY0000, the city lookup compares against XY00 plus 00, which is the province
                // itself, and the city query excludes it. cityId therefore stays -1, and no city
                // or district row gets flagged.
                cityId = -1;
                source();

            }

            @Override
            public void onViewCheckClick(View v, AreaCode item) {

            }
        }, 0);

        // Each list gets its own LinearLayoutManager, because one layout manager can serve only
        // one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 自动测量rv的itemView大小的功能。防止多次刷新数据造成数据重叠等问题(多次刷新只会来回追加数据)
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        lvProvince.setLayoutManager(linearLayoutManager);
        // 该属性设置为True,可以让recycler更好的测量大小。但是当内容改变时不应该设置
        lvProvince.setHasFixedSize(true);
        // 不让 RecyclerView 滑动
        lvProvince.setNestedScrollingEnabled(false);
        // 设置adapter
        lvProvince.setAdapter(areaCodeAdapterPro);

        //市
        ArrayList<AreaCode> areaCodesCity = new ArrayList<>();

        areaCodeAdapterCity = new AreaCodeRecyclerAdapter(R.layout.item_areacode, areaCodesCity,
                new AreaCodeRecyclerAdapter.IOnItemClickListener() {
                    @Override
                    public void onItemClick(View v, AreaCode item) {
                        ArrayList<AreaCode> t = (ArrayList<AreaCode>) areaCodeAdapterCity.getData();
                        AreaCode areaCode = t.get(item.getPosition());

                        // The old row is cleared before the new one is flagged, so clicking the
                        // selected row again leaves it flagged.
                        if (cityId != -1) {
                            t.get(cityId).setIsflag(false);
                        }
                        areaCode.setIsflag(true);
                        areaCity = areaCode.getAreaCode();

                        area = areaCode.getAreaCode();
                        areaFullName = areaCode.getareanamefull();
                        cityId = item.getPosition();
                        areaCodeAdapterCity.setNewData(t);

                        // area now holds the city code, which the district query excludes.
                        // sourceCity() therefore flags no district and sets areaCountry to the
                        // first district without flagging it.
                        countryId = -1;
                        sourceCity();
                    }

                    @Override
                    public void onViewCheckClick(View v, AreaCode item) {

                    }
                }, 0);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        // 自动测量rv的itemView大小的功能。防止多次刷新数据造成数据重叠等问题(多次刷新只会来回追加数据)
        linearLayoutManager2.setSmoothScrollbarEnabled(true);
        linearLayoutManager2.setAutoMeasureEnabled(true);
        lvCity.setLayoutManager(linearLayoutManager2);
        // 该属性设置为True,可以让recycler更好的测量大小。但是当内容改变时不应该设置
        lvCity.setHasFixedSize(true);
        // 不让 RecyclerView 滑动
        lvCity.setNestedScrollingEnabled(false);
        // 设置adapter
        lvCity.setAdapter(areaCodeAdapterCity);

        //区
        ArrayList<AreaCode> areaCodesCountry = new ArrayList<>();

        areaCodeAdapterCountry = new AreaCodeRecyclerAdapter(R.layout.item_areacode, areaCodesCountry,
                new AreaCodeRecyclerAdapter.IOnItemClickListener() {
                    @Override
                    public void onItemClick(View v, AreaCode item) {
                        List<AreaCode> t = areaCodeAdapterCountry.getData();
                        AreaCode areaCode = t.get(item.getPosition());

                        if (countryId != -1) {
                            t.get(countryId).setIsflag(false);
                        }

                        areaCode.setIsflag(true);

                        // Picking a district while no city is flagged falls back to the first city
                        // in the list, if there is one.
                        if (cityId == -1 && areaCodeAdapterCity.getData().size() != 0) {
                            List<AreaCode> tCity = areaCodeAdapterCity.getData();
                            tCity.get(0).setIsflag(true);
                            areaCity = tCity.get(0).getAreaCode();
                            cityId = 0;
                            areaCodeAdapterCity.setNewData(tCity);
                        }

                        // Only the district fields and possibly the city flag change here; neither
                        // the city nor the province list is reloaded.
                        areaCountry = areaCode.getAreaCode();
                        area = areaCode.getAreaCode();
                        areaFullName = areaCode.getareanamefull();
                        countryId = item.getPosition();
                        areaCodeAdapterCountry.setNewData(t);
                    }

                    @Override
                    public void onViewCheckClick(View v, AreaCode item) {

                    }
                }, 0);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        // 自动测量rv的itemView大小的功能。防止多次刷新数据造成数据重叠等问题(多次刷新只会来回追加数据)
        linearLayoutManager3.setSmoothScrollbarEnabled(true);
        linearLayoutManager3.setAutoMeasureEnabled(true);
        lvCountry.setLayoutManager(linearLayoutManager3);
        // 该属性设置为True,可以让recycler更好的测量大小。但是当内容改变时不应该设置
        lvCountry.setHasFixedSize(true);
        // 不让 RecyclerView 滑动
        lvCountry.setNestedScrollingEnabled(false);
        // 设置adapter
        lvCountry.setAdapter(areaCodeAdapterCountry);
    }

    /**
     * 数据获取
     */
    private void source() {
        // Cities are the codes that share the province's first two characters and end in "00",
        // minus the province code itself. For XY0000 the pattern is XY%00.
        areaCodesCity =
                (ArrayList<AreaCode>) MyApplication.getInstance().getDaoSession()
                        .getAreaCodeDao().queryBuilder().where(AreaCodeDao.Properties.AreaCode.like(areaPro.substring(0, 2) + "%" + "00")
                        ).where(AreaCodeDao.Properties.AreaCode.notEq(areaPro)).list();
        for (AreaCode areaCode : areaCodesCity) {
            areaCode.setIsflag(false);
        }
        AreaCode a;
        // Reset before searching, so an index from an earlier list never survives a reload.
        cityId = -1;
        int size = areaCodesCity.size();
        for (int i = 0; i < size; i++) {
            a = areaCodesCity.get(i);
            // A city matches when its code equals area's first four characters followed by "00",
            // so a district code picks out its parent city. area needs at least four characters,
            // and the last match wins.
            if (a.getAreaCode().equals(area.substring(0, 4) + "00")) {
                areaCity = a.getAreaCode();
                cityId = i;
            }
        }
        for (int i = 0; i < size; i++) {
            a = areaCodesCity.get(i);
            a.setPosition(i);
        }

        if (cityId != -1) {
            areaCodesCity.get(cityId).setIsflag(true);
            areaCity = areaCodesCity.get(cityId).getAreaCode();
            sourceCity();
        } else {
            // With no match, no city is flagged. areaCity still takes the first city's code, or
            // the province code when the list is empty, so sourceCity() has a prefix to query.
            if (size != 0) areaCodesCity.get(0).setIsflag(false);
            areaPro = areaCodesPro.get(proId).getAreaCode();
            areaCity = size != 0 ? areaCodesCity.get(0).getAreaCode() : areaPro;
            sourceCity();
        }
        // The city adapter gets its list only after sourceCity() has filled the district adapter,
        // so both lists show the new state together.
        areaCodeAdapterCity.setNewData(areaCodesCity);
    }

    /**
     * 数据获取
     */
    private void sourceCity() {
        // Districts are every code starting with the city's first four characters, except the city
        // itself.
        areaCodesCountry =
                (ArrayList<AreaCode>) MyApplication.getInstance().getDaoSession()
                        .getAreaCodeDao().queryBuilder().where(AreaCodeDao.Properties.AreaCode.like(areaCity.substring(0, 4) + "%")
                        ).where(AreaCodeDao.Properties.AreaCode.notEq(areaCity)).list();
        for (AreaCode areaCode : areaCodesCountry) {
            areaCode.setIsflag(false);
        }
        AreaCode a;
        countryId = -1;
        int size = areaCodesCountry.size();
        for (int i = 0; i < size; i++) {
            a = areaCodesCountry.get(i);
            // Only an exact match with area flags a district, which happens when area already
            // holds a district code.
            if (a.getAreaCode().equals(area)) {
                countryId = i;
            }
        }
        for (int i = 0; i < size; i++) {
            a = areaCodesCountry.get(i);
            a.setPosition(i);
        }

        if (countryId != -1) {

            if (areaCodesCountry != null && areaCodesCountry.size() != 0) {
                areaCodesCountry.get(countryId).setIsflag(true);
                areaCountry = areaCodesCountry.get(countryId).getAreaCode();
            }
        } else {
            // With no match, areaCountry still points at the first district even though no row is
            // flagged.
            if (areaCodesCountry != null && areaCodesCountry.size() != 0) {
                areaCodesCountry.get(0).setIsflag(false);
                areaCountry = areaCodesCountry.get(0).getAreaCode();
                if (cityId == -1) {
                    areaPro = areaCodesPro.get(proId).getAreaCode();
                } else {
                    areaCity = areaCodesCity.get(cityId).getAreaCode();
                }
            }
        }


        areaCodeAdapterCountry.setNewData(areaCodesCountry);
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

    @OnClick({R.id.ll_back, R.id.ll_saveadd, R.id.ll_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Resets to province index 10 with cityId 0. area becomes that province's code, so
            // source() then flags no city, the same as after a province click.
            case R.id.ll_saveadd:
                /**重新查询**/
                areaCodesPro.get(proId).setIsflag(false);
                proId = 10;
                cityId = 0;
                areaCodesPro.get(proId).setIsflag(true);
                areaPro = areaCodesPro.get(proId).getAreaCode();
                area = areaCodesPro.get(proId).getAreaCode();
                areaFullName=areaCodesPro.get(proId).getareanamefull();
                areaCodeAdapterPro.setNewData(areaCodesPro);
                source();
                break;
            // Returns whatever area and areaFullName hold, which is a province, city or district
            // depending on the last selection.
            case R.id.ll_save:
                Intent intent = new Intent();
                intent.putExtra(EXTRA_AREA, areaFullName);
                intent.putExtra("areacode", area);
                setResult(RESULT_OK, intent);
                finish();
                // This reverse slide pairs with the layout_next animations used in start().
                overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
        }
    }

}
