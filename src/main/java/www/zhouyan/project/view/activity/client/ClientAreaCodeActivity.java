/*
 * Lets the user pick any number of regions from three linked lists (province, city, county) and
 * hands the picked set back to the caller. Entries come from AreaCodeDao: the top rows are codes
 * ending in 0000, the middle list is filtered by the first two characters of the focused top row,
 * and the bottom list by the first four characters of the focused middle row. initView loads the
 * top list, then source and sourceCity cascade downward. Each check tap updates the shared
 * checkAreacode list through isexist, and sorce repaints the check marks from that list whenever a
 * list is reloaded. ll_save returns checkAreacode as the result.
 */
package www.zhouyan.project.view.activity.client;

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

/**
 * 客户注册地区
 */

public class ClientAreaCodeActivity extends BaseActivity {

    /**
     * Intent keys used by start and by the result built in onViewClicked; EXTRA_AREA carries a
     * serializable ArrayList of AreaCode in both directions.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_AREA = "areacodes";
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_province)
    RecyclerView lvProvince;
    @BindView(R.id.tv_all_city)
    TextView tvAllCity;
    @BindView(R.id.tv_all_city_country)
    TextView tvAllCityCountry;
    @BindView(R.id.lv_city)
    RecyclerView lvCity;
    @BindView(R.id.tv_all_country)
    TextView tvAllCountry;
    @BindView(R.id.lv_country)
    RecyclerView lvCountry;
    @BindView(R.id.ll_saveadd)
    LinearLayout llSaveadd;
    @BindView(R.id.ll_save)
    LinearLayout llSave;


    private AreaCodeDao areaCodeDao;
    private ArrayList<AreaCode> areaCodesPro;
    private ArrayList<AreaCode> areaCodesCity;
    private ArrayList<AreaCode> areaCodesCountry;
    /**
     * Running selection handed back to the caller: seeded from the incoming extra, edited by
     * isexist, and replaced by an empty list on ll_saveadd.
     */
    private ArrayList<AreaCode> checkAreacode;
    /**
     * Codes of the focused top row and the focused middle row; their leading characters build the
     * queries in source and sourceCity.
     */
    private String areaPro;
    private String areaCity;

    private AreaCodeRecyclerAdapter areaCodeAdapterPro;
    private AreaCodeRecyclerAdapter areaCodeAdapterCity;
    private AreaCodeRecyclerAdapter areaCodeAdapterCountry;

    /**
     * Index of the focused top row; it starts at 10, so the top-level query must return at least
     * 11 rows.
     */
    private int proId = 10;
    /**
     * Index of the focused middle row; -1 means none has been picked yet, and every reader maps it
     * to index 0.
     */
    private int cityId = -1;
    /**
     * Toggle counters for the three select-all buttons: an odd value means the next tap checks
     * every row, an even value means it unchecks them.
     */
    private int city = 1;
    private int citycountry = 1;
    private int country = 1;

    /**
     * Opens the picker from a fragment so that the result, under request code 11, goes to that
     * fragment; title becomes the header text and backareacode the pre-checked selection.
     */
    public static void start(Fragment fragment, String title, ArrayList<AreaCode> backareacode) {
        Activity context = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(context, ClientAreaCodeActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_AREA, backareacode);
        fragment.startActivityForResult(intent, 11);
        context.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * Same as the fragment overload, but the result goes to the calling activity.
     */
    public static void start(Activity activity, String title, ArrayList<AreaCode> backareacode) {
        Intent intent = new Intent();
        intent.setClass(activity, ClientAreaCodeActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_AREA, backareacode);
        activity.startActivityForResult(intent, 11);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_client_areacode;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "地区选择");
        tvSave.setVisibility(View.GONE);
        Intent intent = getIntent();
        checkAreacode = (ArrayList<AreaCode>) intent.getSerializableExtra(EXTRA_AREA); //上一界面已选择的地区
        String title = intent.getStringExtra(EXTRA_TITLE);
        tvCenter.setText(title);
        // A missing extra becomes an empty selection, so isexist and sorce can iterate without
        // null checks.
        if (checkAreacode == null) {
            checkAreacode = new ArrayList<>();
        }
        areaCodeDao = MyApplication.getInstance().getDaoSession().getAreaCodeDao();

        adapter();
        // Top rows are codes ending in 0000; each row stores its list index through setPosition so
        // that click callbacks can find the same row in the adapter data.
        areaCodesPro = (ArrayList<AreaCode>) areaCodeDao.queryBuilder().where(AreaCodeDao.Properties.AreaCode.like("%0000")).list();
        int size = areaCodesPro.size();
        for (int i = 0; i < size; i++) {
            AreaCode a = areaCodesPro.get(i);
            a.setPosition(i);
        }
        // Focuses row proId and uses its code to seed the city query, which needs at least proId +
        // 1 top rows.
        areaPro = areaCodesPro.get(proId).getAreaCode();
        areaCodesPro.get(proId).setIsflag(true);
        sorce(areaCodesPro);//为了保证checkbox状态正常
        areaCodeAdapterPro.setNewData(areaCodesPro);
        // Starts the cascade: this loads the middle list for areaPro, and that load in turn loads
        // the bottom list.
        source();

    }

    /**
     * Loads the middle rows for areaPro, meaning codes that start with its first two characters
     * and end in 00, minus areaPro itself. Example: areaPro 110000 gives the pattern 11%00, which
     * matches 110100 but not 110000. The focused row is cityId, or 0 when cityId is -1, so the
     * query must return at least one row.
     */
    private void source() {
        areaCodesCity = (ArrayList<AreaCode>) areaCodeDao.queryBuilder()
                .where(AreaCodeDao.Properties.AreaCode.like(areaPro.substring(0, 2) + "%00"))
                .where(AreaCodeDao.Properties.AreaCode.notEq(areaPro)).list();
        areaCodesCity.get(cityId == -1 ? 0 : cityId).setIsflag(true);
        int size = areaCodesCity.size();
        for (int i = 0; i < size; i++) {
            AreaCode a = areaCodesCity.get(i);
            a.setPosition(i);
        }
        sorce(areaCodesCity);
        // areaCity is set before sourceCity runs, because that query is built from it.
        areaCity = areaCodesCity.get(cityId == -1 ? 0 : cityId).getAreaCode();//默认
        areaCodeAdapterCity.setNewData(areaCodesCity);
        sourceCity();

    }

    /**
     * Loads the bottom rows whose code starts with the first four characters of areaCity, minus
     * areaCity itself; for areaCity 110100 the pattern is 1101%. An empty result just leaves the
     * bottom list empty.
     */
    private void sourceCity() {
        areaCodesCountry = (ArrayList<AreaCode>) areaCodeDao.queryBuilder().where(AreaCodeDao.Properties.AreaCode.like(areaCity.substring(0, 4) + "%"))
                .where(AreaCodeDao.Properties.AreaCode.notEq(areaCity)).list();
        int size = areaCodesCountry.size();
        for (int i = 0; i < size; i++) {
            AreaCode a = areaCodesCountry.get(i);
            a.setPosition(i);
        }
        sorce(areaCodesCountry);
        areaCodeAdapterCountry.setNewData(areaCodesCountry);

    }

    /**
     * Keeps checkAreacode in step with one row's ischeck flag, matching entries by code string
     * rather than by object. A checked row is added only when no entry has the same code, and an
     * unchecked row removes the first matching entry if one exists.
     */
    private void isexist(AreaCode areaCode) { //用来告诉上一界面你点击后选择的地区
        int index = -1;
        int size = checkAreacode.size();
        for (int i = 0; i < size; i++) {
            AreaCode areaCode1 = checkAreacode.get(i);
            if (areaCode1.getAreaCode().equals(areaCode.getAreaCode())) {
                index = i;
                break;
            }
        }
        if (areaCode.ischeck()) {
            if (index == -1) {
                checkAreacode.add(areaCode);
            }
        } else {
            if (index != -1) {
                checkAreacode.remove(index);
            }
        }

    }

    /**
     * Builds the three adapters and attaches each to its RecyclerView with a vertical
     * LinearLayoutManager, starting from empty lists; the listeners below share proId, cityId and
     * checkAreacode with the rest of the activity.
     */
    private void adapter() {
        //省
        ArrayList<AreaCode> areaCodesPro = new ArrayList<>();
        areaCodeAdapterPro = new AreaCodeRecyclerAdapter(R.layout.item_areacode, areaCodesPro, new AreaCodeRecyclerAdapter.IOnItemClickListener() {
            @Override
            public void onViewCheckClick(View v, AreaCode item) {
                // Looks the row up by its stored position so the flag changes land on the object
                // the adapter holds.
                ArrayList<AreaCode> t = (ArrayList<AreaCode>) areaCodeAdapterPro.getData();
                AreaCode areaCode = t.get(item.getPosition());
                // Moves the focus: clears the flag on the previous row, then sets it on the tapped
                // one.
                t.get(proId).setIsflag(false);
                areaCode.setIsflag(true);
                // A check-box tap toggles ischeck and records the change in checkAreacode before
                // the lower lists reload.
                if (!areaCode.ischeck()) {
                    areaCode.setIscheck(true);
                } else {
                    areaCode.setIscheck(false);
                }
                isexist(areaCode);  // 数据处理.
                areaPro = areaCode.getAreaCode();
                proId = item.getPosition();
                areaCodeAdapterPro.setNewData(t);
                // Resetting cityId makes source focus the first middle row of the new top row
                // instead of reusing an index from the old one.
                cityId = -1; //重置
                source();
            }

            @Override
            public void onItemClick(View v, AreaCode item) {
                ArrayList<AreaCode> t = (ArrayList<AreaCode>) areaCodeAdapterPro.getData();
                AreaCode areaCode = t.get(item.getPosition());
                t.get(proId).setIsflag(false);
                areaCode.setIsflag(true);
                areaPro = areaCode.getAreaCode();
                proId = item.getPosition();
                areaCodeAdapterPro.setNewData(t);
                cityId = -1; //重置
                source();
            }
        },1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        lvProvince.setLayoutManager(linearLayoutManager);
        lvProvince.setHasFixedSize(true);
        lvProvince.setNestedScrollingEnabled(false);
        lvProvince.setAdapter(areaCodeAdapterPro);
        //市
        ArrayList<AreaCode> areaCodesCity = new ArrayList<>();
        areaCodeAdapterCity = new AreaCodeRecyclerAdapter(R.layout.item_areacode, areaCodesCity, new AreaCodeRecyclerAdapter.IOnItemClickListener() {
            @Override
            public void onViewCheckClick(View v, AreaCode item) {
                ArrayList<AreaCode> t = (ArrayList<AreaCode>) areaCodeAdapterCity.getData();
                AreaCode areaCode = t.get(item.getPosition());
                // When cityId is -1, row 0 holds the flag set by source, so that is the row whose
                // flag is cleared.
                t.get(cityId == -1 ? 0 : cityId).setIsflag(false);
                areaCode.setIsflag(true);
                if (!areaCode.ischeck()) {
                    areaCode.setIscheck(true);
                } else {
                    areaCode.setIscheck(false);
                }
                isexist(areaCode);// 数据处理.
                areaCity = areaCode.getAreaCode();
                cityId = item.getPosition();
                areaCodeAdapterCity.setNewData(t);
                // Only the bottom list reloads; the top list and proId are left alone.
                sourceCity();
            }

            @Override
            public void onItemClick(View v, AreaCode item) {
                ArrayList<AreaCode> t = (ArrayList<AreaCode>) areaCodeAdapterCity.getData();
                AreaCode areaCode = t.get(item.getPosition());
                t.get(cityId == -1 ? 0 : cityId).setIsflag(false);
                areaCode.setIsflag(true);
                areaCity = areaCode.getAreaCode();
                cityId = item.getPosition();
                areaCodeAdapterCity.setNewData(t);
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
        //县
        ArrayList<AreaCode> areaCodesCountry = new ArrayList<>();
        areaCodeAdapterCountry = new AreaCodeRecyclerAdapter(R.layout.item_areacode, areaCodesCountry, new AreaCodeRecyclerAdapter.IOnItemClickListener() {
            // Bottom rows carry no focus, so a check-box tap only toggles ischeck and updates
            // checkAreacode.
            @Override
            public void onViewCheckClick(View v, AreaCode item) {
                List<AreaCode> t = areaCodeAdapterCountry.getData();
                AreaCode areaCode = t.get(item.getPosition());
                if (!areaCode.ischeck()) {
                    areaCode.setIscheck(true);
                } else {
                    areaCode.setIscheck(false);
                }
                isexist(areaCode);// 数据处理.
                areaCodeAdapterCountry.setNewData(t);
            }

            // Row taps on the bottom list do nothing.
            @Override
            public void onItemClick(View v, AreaCode item) {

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


    /**
     * 重要。用来划去查看上次选择过程的痕迹
     *
     * @param areapro
     */
    private void sorce(ArrayList<AreaCode> areapro) {
        for (AreaCode code : areapro) { //清除上一次痕迹
            code.setIscheck(false);
        }

        for (AreaCode areaCode : checkAreacode) { //画出痕迹
            for (AreaCode a : areapro) {
                if (areaCode.getAreaCode().equals(a.getAreaCode())) {
                    a.setIscheck(true);
                }
            }
        }
    }


    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @OnClick({R.id.ll_back, R.id.ll_save, R.id.ll_saveadd, R.id.tv_all_city, R.id.tv_all_city_country, R.id.tv_all_country})
    public void onViewClicked(View view) {
        List<AreaCode> t ;
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_save:
                // Returns the current selection with RESULT_OK; ll_back finishes without setting a
                // result.
                Intent intent = new Intent();
                intent.putExtra(EXTRA_AREA, checkAreacode);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.ll_saveadd: //再次添加
                // Starts a fresh selection: the list passed in by the caller is dropped, the focus
                // goes back to top row 10 with cityId -1, and all three lists are repainted from
                // the now empty selection.
                checkAreacode = new ArrayList<>();
                areaCodesPro.get(proId).setIsflag(false);
                proId = 10;
                areaCodesPro.get(proId).setIsflag(true);
                areaPro = areaCodesPro.get(proId).getAreaCode();
                cityId = -1; //重置
                sorce(areaCodesPro);
                areaCodeAdapterPro.setNewData(areaCodesPro);
                source();
                break;
            // Checks or unchecks every middle row according to the parity of city, syncing each
            // row through isexist, then advances city and flips the label. Example: with city at 1
            // a tap checks every row, city becomes 2 and the label reads 全不选; the next tap
            // unchecks them all and city becomes 3.
            case R.id.tv_all_city: //全选当前市
                t = areaCodeAdapterCity.getData();
                for (AreaCode areaCode : t) {
                    areaCode.setIscheck(city % 2 == 1);
                    isexist(areaCode); //数据传输
                }
                areaCodeAdapterCity.setNewData(t);
                city++;
                if (city % 2 == 0) {
                    tvAllCity.setText("全不选");
                } else {
                    tvAllCity.setText("全选");
                }
                break;
            // Applies the same parity toggle to both the middle and the bottom list, using its own
            // counter, which is separate from the city and country counters.
            case R.id.tv_all_city_country://全选市和县
                t = areaCodeAdapterCity.getData();
                for (AreaCode areaCode : t) {
                    areaCode.setIscheck(citycountry % 2 == 1);
                    isexist(areaCode);
                }
                areaCodeAdapterCity.setNewData(t);
                t = areaCodeAdapterCountry.getData();
                for (AreaCode areaCode : t) {
                    areaCode.setIscheck(citycountry % 2 == 1);
                    isexist(areaCode);
                }
                areaCodeAdapterCountry.setNewData(t);
                citycountry++;
                if (citycountry % 2 == 0) {
                    tvAllCityCountry.setText("市县全不选");
                } else {
                    tvAllCityCountry.setText("市县全选");
                }
                break;
            // Same toggle as the middle-list button, applied to the bottom list with the country
            // counter.
            case R.id.tv_all_country://全选县
                t = areaCodeAdapterCountry.getData();
                for (AreaCode areaCode : t) {
                    areaCode.setIscheck(country % 2 == 1);
                    isexist(areaCode);
                }
                areaCodeAdapterCountry.setNewData(t);
                country++;
                if (country % 2 == 0) {
                    tvAllCountry.setText("全不选");
                } else {
                    tvAllCountry.setText("全选");
                }
                break;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        areaCodeDao = null;
        areaCodesPro = null;
        areaCodesCity = null;
        areaCodesCountry = null;
        checkAreacode=null;
        areaPro=null;
        areaCity=null;
        areaCodeAdapterPro = null;
        areaCodeAdapterCity = null;
        areaCodeAdapterCountry = null;
        city=0;
        citycountry=0;
        country=0;
        proId=0;
        cityId=0;
    }
}
