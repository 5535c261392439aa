/*
 * Edits a product's attribute texts and saves them to the server: colors, sizes, size code,
 * fabric, inside, ingredients, filler, per-size fill-cotton, execution standard, safety code and
 * category, quality grade, and nine reserve fields. When business starts, it reads the product's
 * color and size names from the local database into comma-joined defaults. It then fetches the
 * saved attributes into the edit fields, and only after that fetches the per-size rows. Row clicks
 * copy a default, fetch earlier values for a popup whose choice MyHandler writes into the last
 * clicked field, or open the fill-cotton screen. Save copies every field, plus the size rows as
 * JSON, into the attribute object and posts it. A layout listener on the root collapses the bottom
 * bar while the soft keyboard is up.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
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
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.view.activity.TempFillcottonActivity;
import www.zhouyan.project.view.modle.ProAttrInfo;
import www.zhouyan.project.view.modle.ProColors;
import www.zhouyan.project.view.modle.ProSizeInfo;
import www.zhouyan.project.view.modle.ProSizes;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.PopMenuView;

/**
 * Implements OnLayoutChangeListener so that initView can register the fragment itself on ll_root.
 */
public class TemplateProAttrInfoFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener {
    /**
     * These fields are filled by the generated view binder from the layout that bindLayout
     * returns, and they are null again after unbind.
     */
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_search)
    ImageView tvRightSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_color_red)
    LinearLayout llColorRed;
    @BindView(R.id.met_color)
    ClearEditText metColor;
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    @BindView(R.id.ll_size_red)
    LinearLayout llSizeRed;
    @BindView(R.id.met_size)
    ClearEditText metSize;
    @BindView(R.id.ll_size)
    LinearLayout llSize;
    @BindView(R.id.met_sizecode)
    ClearEditText metSizecode;
    @BindView(R.id.ll_sizecode)
    LinearLayout llSizecode;
    @BindView(R.id.met_fabric)
    ClearEditText metFabric;
    @BindView(R.id.ll_fabric)
    LinearLayout llFabric;
    @BindView(R.id.met_inside)
    ClearEditText metInside;
    @BindView(R.id.ll_inside)
    LinearLayout llInside;
    @BindView(R.id.met_ingredients)
    ClearEditText metIngredients;
    @BindView(R.id.ll_ingredients)
    LinearLayout llIngredients;
    @BindView(R.id.met_filler)
    ClearEditText metFiller;
    @BindView(R.id.ll_filler)
    LinearLayout llFiller;
    @BindView(R.id.tv_fillcotton)
    TextView tvFillcotton;
    @BindView(R.id.met_execstandard)
    ClearEditText metExecstandard;
    @BindView(R.id.ll_execstandard)
    LinearLayout llExecstandard;
    @BindView(R.id.met_safecode)
    ClearEditText metSafecode;
    @BindView(R.id.ll_safecode)
    LinearLayout llSafecode;
    @BindView(R.id.met_safecategory)
    ClearEditText metSafecategory;
    @BindView(R.id.ll_safecategory)
    LinearLayout llSafecategory;
    @BindView(R.id.met_qualitygrade)
    ClearEditText metQualitygrade;
    @BindView(R.id.ll_qualitygrade)
    LinearLayout llQualitygrade;
    @BindView(R.id.met_reserve1)
    ClearEditText metReserve1;
    @BindView(R.id.ll_reserve1)
    LinearLayout llReserve1;
    @BindView(R.id.met_reserve2)
    ClearEditText metReserve2;
    @BindView(R.id.ll_reserve2)
    LinearLayout llReserve2;
    @BindView(R.id.met_reserve3)
    ClearEditText metReserve3;
    @BindView(R.id.ll_reserve3)
    LinearLayout llReserve3;
    @BindView(R.id.met_reserve4)
    ClearEditText metReserve4;
    @BindView(R.id.ll_reserve4)
    LinearLayout llReserve4;
    @BindView(R.id.met_reserve5)
    ClearEditText metReserve5;
    @BindView(R.id.ll_reserve5)
    LinearLayout llReserve5;
    @BindView(R.id.met_reserve6)
    ClearEditText metReserve6;
    @BindView(R.id.ll_reserve6)
    LinearLayout llReserve6;
    @BindView(R.id.met_reserve7)
    ClearEditText metReserve7;
    @BindView(R.id.ll_reserve7)
    LinearLayout llReserve7;
    @BindView(R.id.met_reserve8)
    ClearEditText metReserve8;
    @BindView(R.id.ll_reserve8)
    LinearLayout llReserve8;
    @BindView(R.id.met_reserve9)
    ClearEditText metReserve9;
    @BindView(R.id.ll_reserve9)
    LinearLayout llReserve9;
    /**
     * Declared as a TextView; the binder's castView makes the layout's view match this type.
     */
    @BindView(R.id.ll_save)
    TextView llSave;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * 屏幕高度
     */
    private int screenHeight = 0;
    /**
     * 判断软键盘弹起的高度阈值
     */
    private int keyHeight = 0;
    /**
     * The product id from the fragment arguments. It is used in both local queries, in the
     * attribute and size requests, and in the saved object.
     */
    private String pguid = null;
    /**
     * Read in initView from ToolFile under phone plus "cguid". The value lookups use it, and save
     * copies it into the saved object.
     */
    private String cguid = "";
    /**
     * Null until the first attribute request returns code 0, after which it is never null. The
     * fill-cotton and save clicks also create an empty one when it is still missing.
     */
    private ProAttrInfo proAttrInfo = null;
    /**
     * The rows handed to the fill-cotton screen. They are replaced by size(), by the fill-cotton
     * click and by a RESULT_OK return, and save serializes them.
     */
    private ArrayList<ProSizeInfo> proSizeInfos = null;
    /**
     * Created in initView and cleared in destory. Popups post the chosen value to it.
     */
    private MyHandler mMyHandler = null;
    private PopMenuView ppMenuView = null;
    /**
     * The field whose row was clicked most recently. A choice that arrives later always goes to
     * whichever row was clicked last.
     */
    private ClearEditText met_cet;//保存ClearEditText
    /**
     * The local color names joined with commas. It stays null when the product has no colors.
     */
    private String colorname;
    private String sizename;
    private ArrayList<ProColors> proColorses;//临时保存颜色
    private ArrayList<ProSizes> proSizes;//临时保存尺寸
    /**
     * The original layout params of ll_bottom, read once in initView.
     */
    private LinearLayout.LayoutParams layoutParams;
    /**
     * The original width and height of ll_bottom. The keyboard-hidden branch of onLayoutChange
     * restores them.
     */
    private int width, height;

    /**
     * Removing the pending messages keeps a late popup choice from reaching met_cet after
     * teardown.
     */
    @Override
    public void destory() {
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }
            ppMenuView=null;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_temp_pro;
    }

    /**
     * Returns true unconditionally.
     */
    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * No arguments are set here, but initView reads "pguid" from getArguments(), so the caller
     * must attach arguments holding it before the fragment's view is created.
     */
    public static TemplateProAttrInfoFragment newInstance() {
        final TemplateProAttrInfoFragment fragment = new TemplateProAttrInfoFragment();
        return fragment;
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        // initData depends on pguid, which initView has already read.
        initData();
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        // The toolbar's own save text is hidden; saving goes through ll_save.
        tvSave.setVisibility(View.GONE);
        ToolBarManager.setToolBarCenterTitle(toolbar, "标签打印设置");
        pguid = getArguments().getString("pguid");
        // The handler must exist before any popup is built, because each popup is given
        // mMyHandler.
        mMyHandler = new MyHandler();
        mHandler = null;
        //获取屏幕高度
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // For example, a 1920-pixel screen gives 640, so the layout must shrink by more than 640
        // pixels to count as the keyboard opening.
        keyHeight = screenHeight / 3;
        // The cast assumes that ll_bottom sits inside a LinearLayout.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        // These are captured before any keyboard change, so restoring always returns to the first
        // size.
        width = layoutParams.width;
        height = layoutParams.height;
        //注册布局变化监听
        ll_root.addOnLayoutChangeListener(this);
        cguid = ToolFile.getString(phone + "cguid");
    }

    /**
     * Runs the local color and size queries first, because the server replies may fall back on
     * colorname and sizename.
     */
    private void initData() {
        try {
            // The left outer join keeps colors that have no ProDicts row, and SQLite sorts their
            // null orderno first. Only the name column is read.
            Cursor c = instance.getDb2().rawQuery("select ProColors.dguid,ProColors.name,ProColors.picurl from ProColors left outer join ProDicts  on ProColors.dguid = ProDicts.guid where ProColors.pguid = ? order by ProDicts.orderno", new String[]{String.valueOf(pguid)});
            proColorses = new ArrayList<>();
            if (c != null) {
                // On an empty cursor, isAfterLast is already true after moveToFirst, so the loop
                // is skipped and the list stays empty.
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    ProColors proColor = new ProColors();
                    String name = c.getString(c.getColumnIndex("name"));
                    proColor.setName(name);
                    proColorses.add(proColor);
                    c.moveToNext();
                }
                c.close();
            }
            //ProSizes
            c = instance.getDb2().rawQuery("select ProSizes.dguid,ProSizes.name from ProSizes left outer join ProDicts  on ProSizes.dguid = ProDicts.guid where ProSizes.pguid = ? order by ProDicts.orderno", new String[]{String.valueOf(pguid)});
            proSizes = new ArrayList<>();
            if (c != null) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    ProSizes proColor = new ProSizes();
                    String name = c.getString(c.getColumnIndex("name"));
                    proColor.setName(name);
                    proSizes.add(proColor);
                    c.moveToNext();
                }
                c.close();
            }
            int sizecolors = proColorses.size();
            // For example, the names Red and Blue give "Red,Blue". With no colors, neither the
            // assignment nor the loop runs.
            if (sizecolors != 0) colorname = proColorses.get(0).getName();
            for (int i = 1; i < sizecolors; i++)
                colorname += ("," + proColorses.get(i).getName());
            int sizesize = proSizes.size();
            // Sizes are joined in the same way; with no sizes, sizename stays null.
            if (sizesize != 0) sizename = proSizes.get(0).getName();
            for (int i = 1; i < sizesize; i++)
                sizename += ("," + proSizes.get(i).getName());
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProAttrInfo(pguid, "")
                            .map(new HttpResultFuncAll<ProAttrInfo>()),
                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ProAttrInfo>>() {
                        @Override
                        public void onNext(GlobalResponse<ProAttrInfo> data) {
                            if (data.code == 0) {
                                proAttrInfo = data.data;
                                // A null payload with code 0 leaves the fields as they were.
                                if (proAttrInfo != null) {
                                    metColor.setText(proAttrInfo.getColors());
                                    metSize.setText(proAttrInfo.getSizes());
                                    metSizecode.setText(proAttrInfo.getSizecode());
                                    metExecstandard.setText(proAttrInfo.getExecstandard());
                                    metFabric.setText(proAttrInfo.getFabric());
                                    metFiller.setText(proAttrInfo.getFiller());
                                    metIngredients.setText(proAttrInfo.getIngredients());
                                    metSafecode.setText(proAttrInfo.getSafecode());
                                    metSafecategory.setText(proAttrInfo.getSafecategory());
                                    metInside.setText(proAttrInfo.getInside());
                                    metQualitygrade.setText(proAttrInfo.getQualitygrade());
                                    metReserve1.setText(proAttrInfo.getReserve1());
                                    metReserve2.setText(proAttrInfo.getReserve2());
                                    metReserve3.setText(proAttrInfo.getReserve3());
                                    metReserve4.setText(proAttrInfo.getReserve4());
                                    metReserve5.setText(proAttrInfo.getReserve5());
                                    metReserve6.setText(proAttrInfo.getReserve6());
                                    metReserve7.setText(proAttrInfo.getReserve7());
                                    metReserve8.setText(proAttrInfo.getReserve8());
                                    metReserve9.setText(proAttrInfo.getReserve9());
                                } else proAttrInfo = new ProAttrInfo();
                                // size() is chained after a successful reply, so proAttrInfo is
                                // set by the time the size reply reads its fill-cotton.
                                size();
                            } else {
                                String mess = MyApplication.getInstance().getApi() + "LBTemplate/ProAttrInfo 返回错误：" + data.message + "(" + data.code + ")";
                                ToolDialog.dialogShow(activity, data.code, data.message, mess, 79831);
                            }
                        }
                    }, activity, true, api2 + "LBTemplate/ProAttrInfo"));
        }catch (Exception e ){
            // Any exception from the database or from setting up the request is passed to ToolSql
            // together with the host activity.
            ToolSql.getInstance().down(0,((BaseActivity)getActivity()),e);
        }
    }

    /**
     * Fills proSizeInfos from a second request, but prefers the saved fill-cotton JSON whenever
     * that is not blank.
     */
    private void size() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProSizeInfo(pguid)
                        .map(new HttpResultFuncAll<ArrayList<ProSizeInfo>>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<ProSizeInfo>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<ProSizeInfo>> data) {
                        if (data.code == 0) {
                            String fillcotton = proAttrInfo.getFillcotton();
                            // A blank or missing saved value means nothing has been edited yet, so
                            // the server rows are used as they came back.
                            if (fillcotton == null || fillcotton.trim().equals("")) {
                                proSizeInfos = data.data;
                            } else
                                proSizeInfos = ToolGson.getInstance().jsonToList(fillcotton, ProSizeInfo.class);
                        } else {
                            String mess = MyApplication.getInstance().getApi() + "LBTemplate/ProAttrValue 返回错误：" + data.message + "(" + data.code + ")";
                            ToolDialog.dialogShow(activity, data.code, data.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "LBTemplate/ProAttrValue"));
    }

    @OnClick({R.id.ll_back, R.id.ll_color_red, R.id.ll_color, R.id.ll_size_red, R.id.ll_size, R.id.ll_sizecode,
            R.id.ll_fabric, R.id.ll_inside, R.id.ll_ingredients, R.id.ll_filler, R.id.tv_fillcotton, R.id.ll_execstandard, R.id.ll_safecode, R.id.ll_safecategory,
            R.id.ll_qualitygrade, R.id.ll_reserve1, R.id.ll_reserve2, R.id.ll_reserve3, R.id.ll_reserve4, R.id.ll_reserve5, R.id.ll_reserve6,
            R.id.ll_reserve7, R.id.ll_reserve8, R.id.ll_reserve9, R.id.ll_save, R.id.ll_color_left, R.id.ll_size_left})
    public void onViewClicked(View view) {
        // One handler covers all the bound click ids and dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                break;
            case R.id.ll_color_left:
                // Copies the local color names, overwriting anything typed.
                metColor.setText(colorname);
                break;
            case R.id.ll_color:
                // 0 shows the popup as a drop-down below the field.
                ProAttrValue(metColor, "colors", 0);
                break;
            case R.id.ll_size_left:
                metSize.setText(sizename);
                break;
            case R.id.ll_size:
                ProAttrValue(metSize, "sizes", 0);
                break;
            case R.id.ll_sizecode:
                ProAttrValue(metSizecode, "sizecode", 0);
                break;
            case R.id.ll_fabric:
                ProAttrValue(metFabric, "fabric", 0);
                break;
            case R.id.ll_inside:
                ProAttrValue(metInside, "inside", 0);
                break;
            case R.id.ll_ingredients:
                ProAttrValue(metIngredients, "ingredients", 0);
                break;
            case R.id.ll_filler:
                ProAttrValue(metFiller, "filler", 0);
                break;
            case R.id.ll_execstandard:
                // 1 makes ProAttrValue call showUp2 instead of a drop-down.
                ProAttrValue(metExecstandard, "execstandard", 1);
                break;
            case R.id.ll_safecode:
                ProAttrValue(metSafecode, "safecode", 1);
                break;
            case R.id.ll_safecategory:
                ProAttrValue(metSafecategory, "safecategory", 1);
                break;
            case R.id.ll_qualitygrade:
                ProAttrValue(metQualitygrade, "qualitygrade", 1);
                break;
            case R.id.ll_reserve1:
                ProAttrValue(metReserve1, "reserve1", 1);
                break;
            case R.id.ll_reserve2:
                ProAttrValue(metReserve2, "reserve2", 1);
                break;
            case R.id.ll_reserve3:
                ProAttrValue(metReserve3, "reserve3", 1);
                break;
            case R.id.ll_reserve4:
                ProAttrValue(metReserve4, "reserve4", 1);
                break;
            case R.id.ll_reserve5:
                ProAttrValue(metReserve5, "reserve5", 1);
                break;
            case R.id.ll_reserve6:
                ProAttrValue(metReserve6, "reserve6", 1);
                break;
            case R.id.ll_reserve7:
                ProAttrValue(metReserve7, "reserve7", 1);
                break;
            case R.id.ll_reserve8:
                ProAttrValue(metReserve8, "reserve8", 1);
                break;
            case R.id.ll_reserve9:
                ProAttrValue(metReserve9, "reserve9", 1);
                break;
            case R.id.tv_fillcotton:
                // A null check is needed because this click can come before the attribute request
                // has returned.
                if (proAttrInfo == null) proAttrInfo = new ProAttrInfo();
                String fillcotton = proAttrInfo.getFillcotton();
                // The current size text decides which rows the screen opens with, whatever the
                // rows held before.
                String size = metSize.getText().toString().trim();
                if (fillcotton == null || fillcotton.trim().equals("")) {
                    // With an empty size field, every row's size is set from its name. Nothing
                    // opens while proSizeInfos is still null because the size request has not returned.
                    if (size == null || size.equals("")) {
                        if (proSizeInfos == null) break;
                        for (ProSizeInfo ss : proSizeInfos) {
                            ss.setSize(ss.getName());
                        }
                    } else {
                        // For example, "S, M,L" gives three rows built from S, M and L, each
                        // trimmed.
                        String[] split = size.split(",");
                        int length = split.length;
                        ArrayList<ProSizeInfo> proSizeInfoshow = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            ProSizeInfo proSizeInfo = new ProSizeInfo(split[i].trim(), "");
                            proSizeInfoshow.add(proSizeInfo);
                        }
                        // These rows replace any server rows that size() loaded.
                        proSizeInfos = proSizeInfoshow;
                    }
                } else {
                    // With no size text, the saved rows are used as they are.
                    if (size == null || size.equals(""))
                        proSizeInfos = ToolGson.getInstance().jsonToList(fillcotton, ProSizeInfo.class);
                    else {
                        // Saved rows are matched to the current size text so that values carry
                        // over by size.
                        ArrayList<ProSizeInfo> proSizeInfos1 = ToolGson.getInstance().jsonToList(fillcotton, ProSizeInfo.class);
                        String[] split = size.split(",");
                        int length = split.length;
                        ArrayList<ProSizeInfo> proSizeInfoshow = new ArrayList<>();
                        // For example, with saved rows S and M and the text "M,L", the new M row
                        // takes M's value and the L row keeps its constructed value; S is dropped.
                        for (int i = 0; i < length; i++) {
                            ProSizeInfo proSizeInfo = new ProSizeInfo(split[i].trim(), "");
                            for (ProSizeInfo s : proSizeInfos1) {
                                if (proSizeInfo.getSize().equals(s.getSize())) {
                                    // A null saved value becomes an empty string, and only the
                                    // first match counts.
                                    proSizeInfo.setFillcotton(s.getFillcotton() == null ? "" : s.getFillcotton());
                                    break;
                                }
                            }
                            proSizeInfoshow.add(proSizeInfo);
                        }
                        proSizeInfos = proSizeInfoshow;
                    }
                }
                // Request code 1 must match the check in onActivityResult.
                TempFillcottonActivity.start(this, proSizeInfos, 1);
                break;
            case R.id.ll_save:
                // save() copies the fields into proAttrInfo before the request is built. If the
                // initial load failed and no fill-cotton click ever created the object, an empty
                // one is made first.
                if (proAttrInfo == null) proAttrInfo = new ProAttrInfo();
                save();
                // pguid and cguid are set after save(), since save() does not touch them.
                proAttrInfo.setPguid(pguid);
                proAttrInfo.setCguid(cguid);
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProAttrSave(proAttrInfo)
                                .map(new HttpResultFuncAll<>()),
                        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse data) {
                                if (data.code == 0) {
                                    // The activity closes only when the save succeeds; on failure
                                    // it stays open and shows the dialog.
                                    activity.finish();
                                } else {
                                    String mess = MyApplication.getInstance().getApi() + "LBTemplate/ProAttrSave 返回错误：" + data.message + "(" + data.code + ")";
                                    ToolDialog.dialogShow(activity, data.code, data.message, mess, 79831);
                                }
                            }
                        }, activity, false, api2 + "LBTemplate/ProAttrSave"));
                break;
            case R.id.ll_color_red:
            case R.id.ll_size_red:
                // Both hint rows show the same dialog about separating values with commas.
                ToolDialog.dialig(activity, "提示：请以\",\"为分隔");
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return leaves proSizeInfos as it was before the screen opened.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                proSizeInfos = (ArrayList<ProSizeInfo>) data.getSerializableExtra("proSizeInfos");
            }
        }
    }

    /**
     * value is the attribute key sent to the server, and up chooses where the popup opens.
     */
    private void ProAttrValue(final ClearEditText met, String value, final int up) {
        // Set before the request so that MyHandler knows which field a later choice belongs to.
        this.met_cet = met;
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProAttrValue(cguid, value)
                        .map(new HttpResultFuncAll<ArrayList<String>>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<String>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<String>> data) {
                        if (data.code == 0) {
                            ArrayList<String> datas = data.data;
                            // An empty reply fills colors or sizes from the local defaults, but
                            // only when the loaded attributes have none. Any other key does
                            // nothing.
                            if (datas == null || datas.size() == 0) {
                                if (value.equals("colors")) {
                                    if (proAttrInfo == null || proAttrInfo.getColors() == null || proAttrInfo.getColors().length() == 0)
                                        metColor.setText(colorname);
                                } else if (value.equals("sizes")) {
                                    if (proAttrInfo == null || proAttrInfo.getSizes() == null || proAttrInfo.getSizes().length() == 0)
                                        metSize.setText(sizename);
                                }
                            } else {
                                // mMyHandler is passed so that the chosen value comes back as
                                // message 1.
                                ppMenuView = new PopMenuView(activity, datas, 11, mMyHandler, 1, 3, up);
                                if (up == 0) ppMenuView.showAsDropDown(met_cet, 0, 0);
                                else ppMenuView.showUp2(met_cet);
                            }
                        } else {
                            String mess = MyApplication.getInstance().getApi() + "LBTemplate/ProAttrValue 返回错误：" + data.message + "(" + data.code + ")";
                            ToolDialog.dialogShow(activity, data.code, data.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "LBTemplate/ProAttrValue"));
    }

    /**
     * Requires proAttrInfo to be non-null; the save click makes sure of this before calling.
     */
    private void save() {
        proAttrInfo.setColors(metColor.getText().toString().trim());
        proAttrInfo.setSizes(metSize.getText().toString().trim());
        proAttrInfo.setSizecode(metSizecode.getText().toString().trim());
        proAttrInfo.setExecstandard(metExecstandard.getText().toString().trim());
        proAttrInfo.setFabric(metFabric.getText().toString().trim());
        proAttrInfo.setFiller(metFiller.getText().toString().trim());
        // The rows are stored as a JSON string, or as "" when none were loaded, which size() later
        // treats as blank.
        proAttrInfo.setFillcotton(proSizeInfos == null ? "" : ToolGson.getInstance().toJson(proSizeInfos));
        proAttrInfo.setIngredients(metIngredients.getText().toString().trim());
        proAttrInfo.setSafecode(metSafecode.getText().toString().trim());
        proAttrInfo.setSafecategory(metSafecategory.getText().toString().trim());
        proAttrInfo.setInside(metInside.getText().toString().trim());
        proAttrInfo.setQualitygrade(metQualitygrade.getText().toString().trim());
        proAttrInfo.setReserve1(metReserve1.getText().toString().trim());
        proAttrInfo.setReserve2(metReserve2.getText().toString().trim());
        proAttrInfo.setReserve3(metReserve3.getText().toString().trim());
        proAttrInfo.setReserve4(metReserve4.getText().toString().trim());
        proAttrInfo.setReserve5(metReserve5.getText().toString().trim());
        proAttrInfo.setReserve6(metReserve6.getText().toString().trim());
        proAttrInfo.setReserve7(metReserve7.getText().toString().trim());
        proAttrInfo.setReserve8(metReserve8.getText().toString().trim());
        proAttrInfo.setReserve9(metReserve9.getText().toString().trim());
    }

    /**
     * Back reports RESULT_OK with an empty intent and leaves with the pre-transition animation.
     * Returning true for the back key tells the caller it was handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * 布局发生变化回调：左上右下
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // For example, with keyHeight 640, a bottom that moves from 1920 to 1100 shrinks by
            // 820, so ll_bottom's height is set to 0 and the bar hides. The zero checks skip the
            // first layout pass.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // When the layout grows back by more than keyHeight, the original width and height are
            // restored.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }

    /**
     * Created without a Looper argument in initView, it handles messages on the thread where
     * initView ran.
     */
    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            // The default dispatch runs first; the switch below then acts on the message.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    // Full-width commas become ASCII commas, so the fill-cotton click can split
                    // the text on ",".
                    str = str.replace("，", ",");
                    // Writes the choice into the field that was clicked last, replacing its text.
                    met_cet.setText(str);
                    break;
                default:
                    break;
            }
        }
    }
}
