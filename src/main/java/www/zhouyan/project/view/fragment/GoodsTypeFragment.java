/*
 * Lets the user pick dictionary entries for a product and hands the picks back to the calling
 * activity; the "id" argument selects colors, sizes or properties. lvMain lists parent entries,
 * and gvStart shows the highlighted parent's children in a three-column grid, led by a "全选" entry
 * and, for colors and sizes, a shared entry. doBusiness optionally fetches a common entry from the
 * server; initdate then loads parents and children from the local database, and source builds the
 * grid, marking what typesSelect already holds. Taps update typesSelect, and ll_bottom runs
 * requirt, which merges stock and price data from types2 and returns the list. Adding or editing
 * entries saves them on the server; sysy then starts a local database sync, and delayRun polls
 * until it finishes and triggers a reload.
 */
package www.zhouyan.project.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.GoodsTypeGridviewIsNotStopAdapter;
import www.zhouyan.project.adapter.GoodsTypeListviewAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.GoodsType2Activity;
import www.zhouyan.project.view.activity.GoodsTypeSortActivity;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.PicDictSaveDao;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.InputRemarkDialog;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

public class GoodsTypeFragment extends BaseFragmentV4 implements GoodsTypeListviewAdapter.IOnItemClickListener, GoodsTypeGridviewIsNotStopAdapter.IOnItemClickListener, View.OnLayoutChangeListener, TextView.OnEditorActionListener {
    @BindView(R.id.cet_search)
    ClearEditText cet_search;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_main)
    RecyclerView lvMain;
    @BindView(R.id.gv_start)
    RecyclerView gvStart;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    private GoodsTypeListviewAdapter adapterListView;
    private GoodsTypeGridviewIsNotStopAdapter adapterIsNotStop;
    /**
     * Holds the placeholder grid built in initView. Every later grid comes from a fresh list built
     * in source.
     */
    private ArrayList<PicDictSave> typesChildrensIsNotStop;
    /**
     * Entries passed in under the "color" argument. When a child is newly selected, its refcount
     * is looked up here by guid.
     */
    private ArrayList<PicDictSave> types;
    /**
     * Created in initView with the no-argument Handler constructor, so it runs delayRun,
     * delayRunSearch and the reload message on the looper of the thread that created it.
     */
    private MyHandler mMyHandler;
    /**
     * Guid of the parent highlighted in lvMain. source picks the children whose pguid equals it.
     */
    private String parentGuid;

    private int screenHeight = 0;//屏幕高度
    /**
     * Set in initView to a third of the screen height. onLayoutChange compares each change in
     * ll_root's bottom edge against it.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    private LinearLayout.LayoutParams layoutParams;
    private String colorname;
    private String sizename;
    /**
     * 获取id
     * 1颜色 2尺码 3属性
     */
    int getId = 1;
    /**
     * 1--不能添加
     * 0--都能添加
     */
    int isshow = 0;

    /**
     * Filled once, while still null, from types. requirt reads prices, pictures and parent tags
     * from it by dguid. onActivityResult and the brand/category rule remove entries from it
     * alongside typesSelect.
     */
    private ArrayList<PicDictSave> types2;
    /**
     * The working selection, returned in the "type" extra. initView seeds it with every entry of
     * types, and the grid handlers add, replace or remove entries by guid.
     */
    private ArrayList<PicDictSave> typesSelect = new ArrayList<>();

    /**
     * No arguments are attached here. initView calls getArguments().getInt, so the caller must set
     * a Bundle before the view is created or initView fails on null.
     */
    @SuppressWarnings("unchecked")
    public static GoodsTypeFragment newInstance() {
        GoodsTypeFragment fragment = new GoodsTypeFragment();
        return fragment;
    }

    /**
     * Empties both adapters before dropping them, so the lists stop showing released data. The
     * null checks let this run even when initView never ran.
     */
    @Override
    public void destory() {
        layoutParams = null;
        types = null;
        types2 = null;
        typesChildrensIsNotStop = null;
        if (adapterIsNotStop != null) adapterIsNotStop.setNewData(null);
        if (adapterListView != null) adapterListView.setNewData(null);
        adapterListView = null;
        adapterIsNotStop = null;
    }

    /**
     * Handles only message 2, which delayRun sends once a sync has completed. It sets searchFlag
     * so that the next source call reapplies the current keyword, takes focus off the search
     * field, and reloads through doBusiness.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    searchFlag = true;
                    cet_search.clearFocus();
                    doBusiness();
                    break;
            }
        }
    }

    /**
     * Polls every 500 ms. If the sync is idle and another was requested, it starts that one and
     * keeps polling. If it is idle with nothing pending, it stops polling and sends message 2. If
     * a sync is still running, it polls again. Example: sysy is called while a sync runs, so
     * sysyPending is set; the first idle poll starts the second sync, and the next idle poll
     * triggers the reload.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (toolSql.isComplete() && sysyPending) {
                sysyPending = false;
                toolSql.sql(1, (BaseActivity) getActivity());
                mMyHandler.postDelayed(delayRun, 500);
            } else if (toolSql.isComplete()) {
                if (delayRun != null) mMyHandler.removeCallbacks(delayRun);
                mMyHandler.sendEmptyMessage(2);
            } else
                mMyHandler.postDelayed(delayRun, 500);
        }
    };


    @Override
    public int bindLayout() {
        return R.layout.activity_type;
    }

    /**
     * Read in initView only for the current id; the flags of the other ids stay false. per2 checks
     * these flags for parent-level actions and per for child-level ones.
     */
    private boolean product_property;
    private boolean product_size;
    private boolean product_color;
    private boolean product_propertygroup;

    @Override
    public void initView(View view) {
        mHandler = null;
        mMyHandler = new MyHandler();
        tvSave.setText("排序");
        //先取意图再确定值
        Bundle bun = this.getArguments();
        // The default id is 1 when absent, and isshow defaults to 0. isshow 1 hides the sort
        // button here; later it suppresses every "+" entry and all editing.
        getId = bun.getInt("id", 1);
        isshow = bun.getInt("isshow");
        if (isshow == 1) {
            tvSave.setVisibility(View.GONE);
        } else {
            tvSave.setVisibility(View.VISIBLE);
        }
        if (getId == 1) {//颜色
            product_color = permisstionsUtils.getPermissions("product_color");
            colorname = ToolString.getInstance().getColorNameShow();
        } else if (getId == 2) {//尺码
            product_size = permisstionsUtils.getPermissions("product_size");
            sizename = ToolString.getInstance().getSizeNameShow();
        } else if (getId == 3) {//属性
            product_property = permisstionsUtils.getPermissions("product_property");
            product_propertygroup = permisstionsUtils.getPermissions("product_propertygroup");
        }
        // A missing "color" list becomes empty, so types2 and typesSelect can always be seeded
        // from it.
        types = (ArrayList<PicDictSave>) bun.getSerializable("color");
        cet_search.setOnEditorActionListener(this);
        if (types == null) types = new ArrayList<>();

        if (types2 == null) {
            types2 = new ArrayList<>();
            types2.addAll(types);
        }

        if (typesSelect == null) typesSelect = new ArrayList<>();
        typesSelect.addAll(types);
        // lvMain starts empty; initdate supplies the parents once data is loaded.
        ArrayList<PicDictSave> typeMain = new ArrayList<>();
        adapterListView = new GoodsTypeListviewAdapter(R.layout.item_goods_type_listview, typeMain, this);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        lvMain.setLayoutManager(linearLayoutManager);
        lvMain.setHasFixedSize(true);
        lvMain.setNestedScrollingEnabled(false);
        lvMain.setAdapter(adapterListView);

        // A placeholder grid so gvStart shows "全选", the shared entry and "+" before loading ends.
        // source replaces it.
        typesChildrensIsNotStop = new ArrayList<>();
        PicDictSave type = new PicDictSave("全选");
        typesChildrensIsNotStop.add(type);
        if (getId == 1) {
            PicDictSave typeAll = new PicDictSave(colorname, pguid);
            typesChildrensIsNotStop.add(typeAll);
        } else if (getId == 2) {
            PicDictSave typeAll = new PicDictSave(sizename, pguid);
            typesChildrensIsNotStop.add(typeAll);
        }
        if (isshow == 0) {
            PicDictSave typeAdd = new PicDictSave("+");
            typesChildrensIsNotStop.add(typeAdd);
        }
        adapterIsNotStop = new GoodsTypeGridviewIsNotStopAdapter(R.layout.item_goods_notstop_colors, typesChildrensIsNotStop, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gvStart.setLayoutManager(gridLayoutManager);
        gvStart.setHasFixedSize(true);
        gvStart.setNestedScrollingEnabled(false);
        gvStart.setAdapter(adapterIsNotStop);
        // The hint appears only when adding is allowed. For properties it adds a line saying that
        // system brand and category allow a single choice.
        String s = isshow == 0 ? " 长按标签可编辑" + (getId == 3 ? "\n系统级品牌,类别只能选择一个" : "") : "";
        tv_show.setText(s);


        screenHeight = this.activity.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        // Example: a 1920 px screen gives keyHeight 640, so the layout must shrink by more than
        // 640 px to count as the keyboard opening.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        // ll_bottom's original width and height are saved so onLayoutChange can restore them after
        // collapsing it.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        ll_root.addOnLayoutChangeListener(this);
    }

    private int width;
    private int height;

    //监听键盘弹起
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // When ll_root's bottom edge rises by more than keyHeight, ll_bottom collapses to height
        // 0. When it falls back by more than keyHeight, ll_bottom regains its saved size. Zero
        // bottoms are skipped so the first layout pass is not mistaken for a change. Example:
        // bottom goes from 1800 to 1000 with keyHeight 640; the change of 800 exceeds 640, so
        // ll_bottom collapses.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }

    /**
     * Index into typesParent of the highlighted parent. It is kept across reloads so initdate
     * re-highlights the same row, and it falls back to 0 when the list has shrunk below it.
     */
    int positionParent = 0;

    /**
     * Common entry returned by the server for colors and sizes; it is placed ahead of the stored
     * parents. It stays null for properties.
     */
    private PicDictSave picDictSaveComm = null;

    @Override
    public void doBusiness() {
        // Colors and sizes ask ProDictCommon for their common entry before loading. On an error
        // code a dialog is shown and the lists are not rebuilt. Properties go straight to initdate
        // with no common entry.
        if (getId != 3) {
            RetrofitManager.getInstance()
                    .toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                            .ProDictCommon(getId + "", 1 + "")
                            .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PicDictSave>>() {
                        @Override
                        public void onNext(GlobalResponse<PicDictSave> response) {
                            if (response.code == 0) {
                                picDictSaveComm = response.data;
                                initdate();
                            } else {
                                String mess = GoodsTypeFragment.this.api2 + "Product/ProDictCommon 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }
                        }
                    }, activity, true, api2 + "Product/ProDictCommon"));
        } else {
            picDictSaveComm = null;
            initdate();
        }
    }

    /**
     * initdate's parent query uses the same literal, so the stored parents carry this value as
     * their pguid. source and the click handlers compare parentGuid and entry guids against it.
     */
    private String pguid = "00000000-0000-0000-0000-000000000000";

    private void initdate() {
        try {
            // Parents are the rows of this dtype whose pguid equals that literal, ordered by
            // isstop and then orderno.
            ArrayList<PicDictSave> list = (ArrayList<PicDictSave>) instance.getDaoSession2().getPicDictSaveDao().queryBuilder().where(PicDictSaveDao.Properties.dtype.eq(getId), PicDictSaveDao.Properties.pguid.eq("00000000-0000-0000-0000-000000000000")).orderAsc(PicDictSaveDao.Properties.isstop, PicDictSaveDao.Properties.orderno).list();
            if (list == null) list = new ArrayList<>();

            // In add mode a "+" entry is appended, so it is always the last parent. Its guid is
            // the same literal, and comparisons against pguid treat it like the shared parent.
            if (isshow == 0) {
                PicDictSave type = new PicDictSave();
                type.setName("+");
                type.flag = false;
                type.setGuid("00000000-0000-0000-0000-000000000000");
                list.add(type);
            }
            // Every row of this dtype, scanned to find each parent's children.
            ArrayList<PicDictSave> allList = (ArrayList<PicDictSave>) instance.getDaoSession2().getPicDictSaveDao().queryBuilder().where(PicDictSaveDao.Properties.dtype.eq(getId)).orderAsc(PicDictSaveDao.Properties.isstop, PicDictSaveDao.Properties.orderno).list();
            if (allList == null) allList = new ArrayList<>();
            int size = list.size();
            int allsize = allList.size();

            // The bound size - 1 + isshow skips the trailing "+" in add mode and covers every row
            // when isshow is 1, where no "+" exists. Example: 4 stored parents plus "+" give size
            // 5, and children are gathered for indices 0 to 3. A child belongs to a parent when
            // its pguid equals the parent's guid.
            for (int i = 0; i < size - 1 + isshow; i++) {
                PicDictSave picDictSaveParent = list.get(i);
                ArrayList<PicDictSave> children = new ArrayList<>();
                for (int j = 0; j < allsize; j++) {
                    PicDictSave picDictSave = allList.get(j);
                    if (picDictSaveParent.getGuid().equals(picDictSave.getPguid())) {
                        children.add(picDictSave);
                    }
                }
                picDictSaveParent.setChilds(children);
            }

            // The common entry goes to index 0, unhighlighted, which shifts every stored parent
            // down by one.
            if (picDictSaveComm != null) {
                picDictSaveComm.setFlag(false);
                list.add(0, picDictSaveComm);
            }

            size = list.size();
            // Highlights are cleared on everything except a trailing "+", and then exactly one row
            // at positionParent is highlighted.
            for (int i = 0; i < size - 1 + isshow; i++) {
                list.get(i).flag = false;
            }
            if (positionParent > list.size() - 1) positionParent = 0;

            list.get(positionParent).flag = true;
            // The highlighted row's guid drives source. If that row is "+", parentGuid becomes the
            // literal set on it above.
            parentGuid = list.get(positionParent).getGuid();

            typesParent = list;
            // For properties in add mode, every child of a system parent named 品牌 or 类别 is tagged
            // with that parent's issys and name. So is each matching entry in types2 (matched by
            // dguid), types and typesSelect (matched by guid). requirt later copies these tags
            // from types2 into the returned list.
            if (getId == 3 && isshow == 0) {
                int size2 = typesParent.size();
                for (int i = 0; i < size2; i++) {
                    PicDictSave picDictSave = typesParent.get(i);
                    if (picDictSave.issys().equals("True") && (picDictSave.getName().equals("品牌") || picDictSave.getName().equals("类别"))) {
                        ArrayList<PicDictSave> childs = picDictSave.getChilds();
                        int size1 = childs.size();
                        for (int j = 0; j < size1; j++) {
                            PicDictSave picDictSave1 = childs.get(j);
                            picDictSave1.setIssysParent(picDictSave.getIssys());
                            picDictSave1.setNameParent(picDictSave.getName());

                            int size4 = types2.size();
                            for (int m = 0; m < size4; m++) {
                                PicDictSave picDictSave2 = types2.get(m);
                                if (picDictSave2.getDguid() != null && picDictSave2.getDguid().equals(picDictSave1.getGuid())) {
                                    picDictSave2.setIssysParent(picDictSave.getIssys());
                                    picDictSave2.setNameParent(picDictSave.getName());
                                }
                            }

                            int size2s = types.size();
                            for (int m = 0; m < size2s; m++) {
                                PicDictSave picDictSave2 = types.get(m);
                                if (picDictSave2.getGuid() != null && picDictSave2.getGuid().equals(picDictSave1.getGuid())) {
                                    picDictSave2.setIssysParent(picDictSave.getIssys());
                                    picDictSave2.setNameParent(picDictSave.getName());
                                }
                            }

                            int size3 = typesSelect.size();
                            for (int m = 0; m < size3; m++) {
                                PicDictSave picDictSave2 = typesSelect.get(m);
                                if (picDictSave2.getGuid() != null && picDictSave2.getGuid().equals(picDictSave1.getGuid())) {
                                    picDictSave2.setIssysParent(picDictSave.getIssys());
                                    picDictSave2.setNameParent(picDictSave.getName());
                                }
                            }
                        }

                    }
                }
            }
            // Each row stores its index so click callbacks can recover their position through
            // getPos.
            int alls = typesParent.size();
            for (int i = 0; i < alls; i++) {
                typesParent.get(i).setPos(i);
            }
            adapterListView.setNewData(typesParent);

            // parentGuid is null only when the highlighted row has no guid; the grid is then
            // emptied.
            if (parentGuid != null) {
                source(parentGuid);
            } else {
                ArrayList<PicDictSave> typesChildrensIsNotStop2 = new ArrayList<>();
                int sizeall2 = typesChildrensIsNotStop2.size();
                for (int i = 0; i < sizeall2; i++) {
                    typesChildrensIsNotStop2.get(i).setPos(i);
                }
                adapterIsNotStop.setNewData(typesChildrensIsNotStop2);
            }
        } catch (Exception e) {
            // Any exception here leaves both lists as they were before this call and is passed to
            // ToolSql.
            ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
        }
    }


    @Override
    public boolean isActionBusiness() {
        return true;
    }

    private ArrayList<PicDictSave> typesParent;

    private void source(String parentGuid) {
        ArrayList<PicDictSave> typesChildrensIsNotStop2 = new ArrayList<>();
        // The grid built here has this layout: index 0 is "全选" (left out for system property
        // parents), index 1 is the shared entry for colors and sizes, then the children, then "+"
        // in add mode. The synthetic entries start with refcount -1.
        if (getId != 3) {
            PicDictSave typeall = new PicDictSave("全选");
            //库存 默认是-1 没有库存 0表示有库存，1表示选中
            typeall.setRefcount(-1);
            typesChildrensIsNotStop2.add(typeall);
        } else {
            if (!typesParent.get(positionParent).issys().equals("True")) {
                PicDictSave typeall = new PicDictSave("全选");
                //库存 默认是-1 没有库存 0表示有库存，1表示选中
                typeall.setRefcount(-1);
                typesChildrensIsNotStop2.add(typeall);
            }
        }

        if (getId == 1) {
            PicDictSave type = new PicDictSave(colorname, pguid);
            //库存 默认是-1 没有库存 0表示有库存，1表示选中
            type.setRefcount(-1);
            typesChildrensIsNotStop2.add(type);
        } else if (getId == 2) {
            PicDictSave type = new PicDictSave(sizename, pguid);
            //库存 默认是-1 没有库存 0表示有库存，1表示选中
            type.setRefcount(-1);
            typesChildrensIsNotStop2.add(type);
        }

        // The children of the parent whose guid equals parentGuid are appended with refcount reset
        // to -1. A missing dguid is filled from guid so that requirt's dguid lookups can match
        // them.
        int size = typesParent.size();
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                if (parentGuid != null && typesParent.get(i).getGuid() != null && typesParent.get(i).getGuid().equals(parentGuid)) {
                    ArrayList<PicDictSave> typesChildrens = typesParent.get(i).getChilds();
                    if (typesChildrens != null && typesChildrens.size() != 0) {
                        for (int j = 0; j < typesChildrens.size(); j++) {
                            typesChildrens.get(j).setRefcount(-1);
                            if (typesChildrens.get(j).getDguid() == null) {
                                typesChildrens.get(j).setDguid(typesChildrens.get(j).getGuid());
                            }
                            typesChildrensIsNotStop2.add(typesChildrens.get(j));
                        }
                    }
                }
            }
        }


        // No "+" is added while the shared parent is highlighted.
        if (isshow == 0) {
            PicDictSave type = new PicDictSave("+");
            //库存 默认是-1 没有库存 0表示有库存，1表示选中
            type.setRefcount(-1);
            //都能添加，的时候，公共部分不能加入，只能是属性的时候
            if (parentGuid != null && pguid != null && !parentGuid.equals(pguid)) typesChildrensIsNotStop2.add(type);
        }

        int sizetypes = typesSelect.size();

        // sizeNotStop2 bounds the matching loop below. It leaves out a trailing "+" in add mode
        // and covers the whole list under the shared parent, where no "+" was added. Example:
        // "全选", the shared entry, 3 children and "+" give size 6 and a bound of 5.
        int sizeNotStop2 = typesChildrensIsNotStop2.size();
        //都能添加，的时候，公共部分不能加入，只能是属性的时候
        if (isshow == 0) {
            sizeNotStop2 = typesChildrensIsNotStop2.size() - 1;
        }
        //都能添加，的时候，公共部分能加入，
        if (parentGuid != null && pguid != null && parentGuid.equals(pguid)) {
            sizeNotStop2 = typesChildrensIsNotStop2.size();
        }

        if (typesSelect != null && sizetypes != 0) {
            for (int i = 0; i < sizetypes; i++) {
                PicDictSave type = typesSelect.get(i);
                Log.e("---------------", type.toString());
                // A selection carrying the literal guid maps to index 1, the shared entry. That
                // entry takes the selection's stock, prices, picture, dguid and stop state, and
                // the selection takes the entry's display name.
                if (type.getGuid() != null && type.getGuid().equals("00000000-0000-0000-0000-000000000000")) {
                    typesChildrensIsNotStop2.get(1).flag = true;
                    typesChildrensIsNotStop2.get(1).setRefcount(type.getRefcount());
                    typesChildrensIsNotStop2.get(1).setTprice(type.getTprice());
                    typesChildrensIsNotStop2.get(1).setCprice(type.getCprice());
                    typesChildrensIsNotStop2.get(1).setPicurl(type.getPicurl());
                    typesChildrensIsNotStop2.get(1).setDguid(type.getDguid());
                    type.setName(typesChildrensIsNotStop2.get(1).getName());
                    String isstop = type.getIsstop();
                    typesChildrensIsNotStop2.get(1).setIsstop2(isstop);
                    type.setIsstop2(isstop);
                }
                // start skips the synthetic leading entries: 2 for colors and sizes ("全选" and
                // shared), 1 for non-system properties ("全选"), and 0 for system properties, which
                // have neither.
                int start = 0;
                if (getId == 1 || getId == 2) {
                    start = 2;
                } else if (getId == 3) {
                    //不是系统级别
                    if (!typesParent.get(positionParent).issys().equals("True")) {
                        start = 1;
                    }
                }
                //真实数据
                if (positionParent != -1) {
                    // The first grid entry with the same guid takes the selection's values and is
                    // flagged. Under a system property parent the selection also takes the child's
                    // pguid, which lets existParentPosition find the previous pick under that
                    // parent.
                    for (int j = start; j < sizeNotStop2; j++) {
                        if (type.getGuid() != null && typesChildrensIsNotStop2.get(j).getGuid() != null && type.getGuid().equals(typesChildrensIsNotStop2.get(j).getGuid())) {
                            //选中
                            if (getId == 3 && start == 0) {
                                type.setPguid(typesChildrensIsNotStop2.get(j).getPguid());
                            }
                            typesChildrensIsNotStop2.get(j).flag = true;
                            typesChildrensIsNotStop2.get(j).setRefcount(type.getRefcount());
                            typesChildrensIsNotStop2.get(j).setTprice(type.getTprice());
                            typesChildrensIsNotStop2.get(j).setCprice(type.getCprice());
                            typesChildrensIsNotStop2.get(j).setPicurl(type.getPicurl());
                            typesChildrensIsNotStop2.get(j).setName(type.getName());
                            typesChildrensIsNotStop2.get(j).setDguid(type.getDguid());
                            String isstop = type.getIsstop();
                            typesChildrensIsNotStop2.get(j).setIsstop2(isstop);
                            type.setIsstop2(isstop);
                            break;
                        }
                    }
                }
            }
        }


        //不是系统级别才有全选
        if (getId == 3 && typesParent.get(positionParent).issys().equals("True")) {
        } else {
            // "全选" is flagged when every entry from index 1 up to, but not including, a trailing
            // "+" is flagged. Example: "全选", shared, 3 children and "+" with isshow 0 give size2
            // 5, so indices 1 to 4 are checked; if all 4 are flagged, size1 equals size2 - 1.
            // Under the shared parent there is no "+", so size2 grows by one.
            int size1 = 0;
            int size2 = typesChildrensIsNotStop2.size() - 1 + isshow;
            if (parentGuid != null && pguid != null && parentGuid.equals(pguid) && isshow == 0) {
                size2 = size2 + 1;
            }
            for (int i = 1; i < size2; i++) {
                if (typesChildrensIsNotStop2.get(i).flag) size1++;
            }
            if (size1 == size2 - 1) {
                typesChildrensIsNotStop2.get(0).flag = true;
            } else {
                typesChildrensIsNotStop2.get(0).flag = false;
            }
        }

        int sizeall2 = typesChildrensIsNotStop2.size();
        for (int i = 0; i < sizeall2; i++) {
            typesChildrensIsNotStop2.get(i).setPos(i);
        }
        adapterIsNotStop.setNewData(typesChildrensIsNotStop2);
        // After a reload triggered through MyHandler, searchFlag is still true, so an active
        // keyword is reapplied. Clearing the flag first stops the search's own call back into
        // source from running it again.
        if (keywork != null && searchFlag) {
            searchFlag = false;
            goSearchGoodsInfoByWords(keywork, 0, false);
        }

    }

    /**
     * Returns the index of the first entry whose guid, trimmed, equals the trimmed guid. It
     * returns -1 for a null list, a null guid or no match, and entries with a null guid are
     * skipped.
     */
    private int existPosition(String guid, ArrayList<PicDictSave> typesSelect) {
        int i = -1;
        if (typesSelect != null && guid != null) {
            for (int j = 0; j < typesSelect.size(); j++) {
                if (typesSelect.get(j).getGuid() != null && guid.trim().equals(typesSelect.get(j).getGuid().trim())) {
                    i = j;
                    break;
                }
            }
        }

        return i;
    }

    /**
     * Returns the index of the first entry whose pguid equals guid. Entries with a null pguid are
     * skipped.
     */
    private int existParentPosition(String guid, ArrayList<PicDictSave> typesSelect) {
        int i = -1;
        if (typesSelect != null && guid != null) {
            if (guid != null) {
                for (int j = 0; j < typesSelect.size(); j++) {
                    if (typesSelect.get(j).getPguid() == null) continue;
                    if (guid.trim().equals(typesSelect.get(j).getPguid().trim())) {
                        i = j;
                        break;
                    }
                }
            }
        }

        return i;
    }

    /**
     * Same matching as the guid overload, but against each entry's dguid; only the argument order
     * tells the two apart. Every entry must have a non-null dguid.
     */
    private int existPosition(ArrayList<PicDictSave> typesSelect, String guid) {
        int i = -1;
        if (typesSelect != null && guid != null) {
            for (int j = 0; j < typesSelect.size(); j++) {
                if (guid.trim().equals(typesSelect.get(j).getDguid().trim())) {
                    i = j;
                    break;
                }
            }
        }
        return i;
    }

    /**
     * Returns a new list without the entries whose guid matches type's. Null entries and entries
     * with a null guid are dropped too, and a type with a null guid yields an empty list. A null
     * type returns the list unchanged, so callers must use the returned list.
     */
    private ArrayList<PicDictSave> remove(PicDictSave type, ArrayList<PicDictSave> typesSelect) {
        ArrayList<PicDictSave> types = new ArrayList<>();
        if (typesSelect == null) typesSelect = new ArrayList<>();
        if (type != null) {
            for (int i = 0; i < typesSelect.size(); i++) {
                if (type.getGuid() != null && typesSelect.get(i) != null && typesSelect.get(i).getGuid() != null && !type.getGuid().trim().equals(typesSelect.get(i).getGuid().trim())) {
                    types.add(typesSelect.get(i));
                }
            }
            typesSelect = types;
        }
        return typesSelect;
    }


    /**
     * Consumes Back only. Back cancels the pending runnables and then closes the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (delayRun != null) mMyHandler.removeCallbacks(delayRun);
            if (delayRunSearch != null) mMyHandler.removeCallbacks(delayRunSearch);
            activity.finish();
        }
        // Back is reported as consumed on both key down and key up, but only key down finishes the
        // activity.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * The sync poller and the pending search are both cancelled before any action, so neither runs
     * after the screen closes or while the sort screen is open.
     */
    @OnClick({
            R.id.ll_back,
            R.id.tv_save,
            R.id.ll_bottom
    })
    public void onViewClicked(View view) {
        if (delayRun != null) mMyHandler.removeCallbacks(delayRun);
        if (delayRunSearch != null) mMyHandler.removeCallbacks(delayRunSearch);
        cet_search.clearFocus();
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back://返回
                activity.finish();
                break;
            case R.id.ll_bottom://完成
                requirt();
                break;
            case R.id.tv_save://排序
                GoodsTypeSortActivity.start(this, getId);
                break;
            default:
                break;
        }
    }

    private void requirt() {
        // Each selection whose guid matches a types2 entry's dguid is replaced in place by a new
        // object built from that entry's prices, picture, pguid, dguid, name, refcount and parent
        // tags. The new object keeps the selection's isstop2 as its isstop and uses the dguid as
        // its guid.
        int size = types2.size();
        for (int i = 0; i < size; i++) {
            int exist = existPosition(types2.get(i).getDguid(), typesSelect);
            if (exist != -1) {
                PicDictSave type = new PicDictSave(types2.get(i).getCprice(), types2.get(i).getTprice(), types2.get(i).getPicurl(), types2.get(i).getPguid(), types2.get(i).getDguid(), types2.get(i).getName());
                type.setIsstop(typesSelect.get(exist).getIsstop2());
                type.setRefcount(types2.get(i).getRefcount());
                type.setGuid(types2.get(i).getDguid());
                type.setIssysParent(types2.get(i).getIssysParent());
                type.setNameParent(types2.get(i).getNameParent());
                typesSelect.remove(exist);
                typesSelect.add(exist, type);
            }
        }
        size = typesSelect.size();
        // Selections with no match by dguid in types2 are new picks; each gets its guid as its
        // dguid and refcount -1.
        for (int i = 0; i < size; i++) {
            if (existPosition(types2, typesSelect.get(i).getGuid()) == -1) {
                typesSelect.get(i).setDguid(typesSelect.get(i).getGuid());
                typesSelect.get(i).setRefcount(-1);
            }
        }

        // With isshow 1, or for properties, an empty selection may be returned. In add mode,
        // colors and sizes need at least one pick.
        size = typesSelect.size();
        if (isshow == 1) {
            intentSource(typesSelect);
        } else {
            if (size == 0 && getId != 3) {
                if (size == 0) {
                    ToolDialog.dialogShow(activity, "至少选中一个标签");
                } else {
                    intentSource(typesSelect);
                }
            } else {
                intentSource(typesSelect);
            }
        }

    }

    private void intentSource(ArrayList<PicDictSave> typesSelect) {
        Intent intent = new Intent();
        // The list travels as a Serializable extra under "type", so each PicDictSave is serialized
        // into the result.
        intent.putExtra("type", typesSelect);
        activity.setResult(BaseActivity.RESULT_OK, intent);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    //第一界面的
    @Override
    public void onLongTypeClick(View v, PicDictSave type) {
        cet_search.clearFocus();
        if (!type.getName().equals("+")) {
            // Before the editor opens, type's refcount is set to 0 when any child of the parent
            // whose guid equals parentGuid has a refcount other than -1, and to -1 otherwise.
            int size = typesParent.size();
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    if (typesParent.get(i).getGuid() != null && parentGuid != null && typesParent.get(i).getGuid().equals(parentGuid)) {
                        ArrayList<PicDictSave> typesChildrens = typesParent.get(i).getChilds();
                        type.setRefcount(-1);
                        if (typesChildrens != null && typesChildrens.size() != 0) {
                            int size2 = typesChildrens.size();
                            // The plain child list has no grid slots, so every child is checked.
                            for (int j = 0; j < size2; j++) {
                                int RefCount2 = typesChildrens.get(j).getRefcount();
                                if (RefCount2 != -1) {
                                    type.setRefcount(0);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            //都能添加，编辑状态下不能编辑，
            if (isshow == 1) {
            } else {
                //都能添加，不能编辑公共部分
                if (!type.getGuid().equals(pguid)) {
                    // Parents can be edited only in add mode, never the entry whose guid equals
                    // pguid, and only with per2.
                    if (per2()) {
                        longTurn(type);
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                }
            }
        }
    }

    /**
     * per2 guards parent-level actions: property groups need product_propertygroup, while colors
     * and sizes use their single flag. per guards child-level actions and checks product_property
     * instead.
     */
    private boolean per2() {
        return (getId == 1 && product_color) || (getId == 2 && product_size) || (getId == 3 && product_propertygroup);
    }

    private boolean per() {
        return (getId == 1 && product_color) || (getId == 2 && product_size) || (getId == 3 && product_property);
    }

    private void longTurn(PicDictSave type) {
        GoodsType2Activity.start(this, getId, 1, type, 1);
    }

    //第一界面的
    @Override
    public void onTypeClick(View v, PicDictSave item) {
        // getPos returns the index written by initdate or changeparent, so it matches the
        // adapter's current list.
        int position = item.getPos();
        cet_search.clearFocus();
        ArrayList<PicDictSave> typeMain2 = (ArrayList<PicDictSave>) adapterListView.getData();
        if (!item.getName().equals("+")) {
            changeparent(typeMain2, position);
        } else {
            if (per2()) {
                addMain();
            } else {
                ToolDialog.dialogShow(activity, "没有权限");
            }
        }
    }

    /**
     * Highlights only the row at position, records it in parentGuid and positionParent, and
     * rebuilds the grid for it. position must be a valid index of typeMain2.
     */
    private void changeparent(ArrayList<PicDictSave> typeMain2, int position) {
        for (int i = 0; i < typeMain2.size(); i++) {
            typeMain2.get(i).flag = false;
            typeMain2.get(i).setPos(i);
        }
        typeMain2.get(position).flag = true;
        adapterListView.setNewData(typeMain2);
        parentGuid = typeMain2.get(position).getGuid();
        positionParent = position;
        source(parentGuid);
    }

    //添加主系
    private void addMain() {
        // Input that is blank after trimming is rejected. A new parent is saved under the current
        // id with pguid as its parent guid, and on success sysy starts the sync whose completion
        // reloads both lists.
        final InputRemarkDialog mInputRemarkDialog = new InputRemarkDialog(activity, "");
        mInputRemarkDialog.setCanceledOnTouchOutside(true);
        mInputRemarkDialog.setTitleText("请输入主系");
        mInputRemarkDialog
                .setOkClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(InputRemarkDialog customDialog) {
                        customDialog.dismiss();
                        final String etRemark = customDialog.getEt_dialog_remark()
                                .getText().toString().trim();
                        if (!etRemark.trim().equals("")) {

                            PicDictSave PicDictSave = new PicDictSave(getId, etRemark, pguid);
                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                                    .ProDictSave(PicDictSave).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PicDictSave>>() {
                                @Override
                                public void onNext(GlobalResponse<PicDictSave> response) {
                                    if (response.code == 0) {
                                        sysy(2);
                                    } else {
                                        String mess = GoodsTypeFragment.this.api2 + "Product/ProDictSave ：" + response.message + "(" + response.code + ")";
                                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                    }
                                }
                            }, activity, true, api2 + "Product/ProDictSave"));
                        } else {
                            ToolDialog.dialogShow(activity, "输入主系不能为空");
                        }
                    }
                })
                .setCancerClickListener(
                        new InputRemarkDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(InputRemarkDialog customDialog) {
                                customDialog.dismiss();
                            }
                        });
        mInputRemarkDialog.show();
    }

    //第二界面
    @Override
    public void onLongTypeNotStopClick(View v, PicDictSave type) {
        // A long press opens the child editor only when the entry is not "全选", "+" or the shared
        // entry; only in add mode; not while the shared parent is highlighted; and only with per.
        cet_search.clearFocus();
        //都能添加，长按不能编辑全选部分
        if (type.getName().equals("全选")) {
        } else {//都能添加，长按不能编辑+
            if (type.getName().equals("+")) {
            } else {
                //都能添加，长按不能编辑公共部分
                if (type.getGuid().equals("00000000-0000-0000-0000-000000000000")) {
                } else {
                    //都能添加，编辑状态下不能编辑，
                    if (isshow == 1) {
                    } else {
                        //都能添加，不能编辑公共部分
                        if (parentGuid != null && pguid != null && !parentGuid.equals(pguid)) {
                            if (per()) {
                                onLongTypeNotStop(type);
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                        }
                    }
                }
            }
        }
    }

    private void onLongTypeNotStop(PicDictSave type) {
        GoodsType2Activity.start(this, getId, 2, type, 2);
    }

    private void onTypeNotStopAdd() {
        if (parentGuid != null) {
            final InputRemarkDialog mInputRemarkDialog = new InputRemarkDialog(activity, "");
            mInputRemarkDialog.setCanceledOnTouchOutside(true);
            mInputRemarkDialog.setTitleText("请输入主类 " + adapterListView.getData().get(positionParent).getName() + " 的小类");
            mInputRemarkDialog.setOkClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(InputRemarkDialog customDialog) {
                    customDialog.dismiss();
                    final String etRemark = customDialog.getEt_dialog_remark().getText().toString().trim();
                    if (!etRemark.trim().equals("")) {

                        if (typesParent != null) {
                            int size = typesParent.size();
                            boolean insert = true;
                            int pareni = -1;
                            int chidern = -1;
                            // The duplicate check scans every parent except the last, which in add
                            // mode is "+", for a child whose trimmed name matches. A parent with
                            // no child list ends the scan without a match, so the save still goes
                            // ahead.
                            for (int i = 0; i < size - 1; i++) {
                                ArrayList<PicDictSave> childs = typesParent.get(i).getChilds();
                                if (childs == null) {
                                    insert = false;
                                    break;
                                }

                                if (childs != null) {
                                    int size1 = childs.size();
                                    for (int j = 0; j < size1; j++) {
                                        PicDictSave picDictSave = childs.get(j);
                                        if (picDictSave.getName().trim().equals(etRemark.trim())) {
                                            insert = false;
                                            pareni = i;
                                            chidern = j;
                                            break;
                                        }
                                    }
                                }
                                if (!insert) break;
                            }
                            // An existing name is not saved again; the highlight moves to the
                            // parent that already holds it.
                            if (!insert && chidern != -1) {
                                ArrayList<PicDictSave> picDictSaves = (ArrayList<PicDictSave>) adapterListView.getData();
                                changeparent(picDictSaves, pareni);
                                return;
                            }


                            PicDictSave Type = new PicDictSave(getId, etRemark, "00000000-0000-0000-0000-000000000000");
                            // setPguid attaches the new child to the highlighted parent. On
                            // success sysy starts the sync whose completion reloads both lists.
                            Type.setPguid(parentGuid);
                            RetrofitManager
                                    .getInstance()
                                    .toSubscribe(RetrofitManager.getInstance()
                                            .getApiService(api2).ProDictSave(Type)
                                            .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PicDictSave>>() {
                                        @Override
                                        public void onNext(GlobalResponse<PicDictSave> response) {
                                            if (response.code == 0) {
                                                sysy(1);
                                            } else {
                                                String mess = GoodsTypeFragment.this.api2 + "Product/ProDictSave ：" + response.message + "(" + response.code + ")";
                                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                            }
                                        }
                                    }, activity, true, api2 + "Product/ProDictSave "));
                        }
                    } else {
                        ToolDialog.dialogShow(activity, "输入小类色系不能为空");
                    }
                }
            }).setCancerClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(InputRemarkDialog customDialog) {
                    customDialog.dismiss();
                }
            });
            mInputRemarkDialog.show();
        }
    }

    //第二界面
    @Override
    public void onTypeNotStopClick(View v, PicDictSave item) {
        cet_search.clearFocus();
        int position = item.getPos();
        ArrayList<PicDictSave> typesChildrensIsNotStop2 = (ArrayList<PicDictSave>) adapterIsNotStop.getData();
        if (position < typesChildrensIsNotStop2.size()) {
            // size is the end of the selectable range. It leaves out the trailing "+" in add mode,
            // and is one larger under the common parent.
            int size = typesChildrensIsNotStop2.size() - 1 + isshow;
            // With no parents loaded yet the tap is ignored.
            if (typesParent == null) return;
            if (positionParent > typesParent.size() || positionParent == -1) position = 0;
            PicDictSave picDictSave1 = typesParent.get(positionParent);
            if (picDictSave1 == null || picDictSave1.getName() == null) {
                picDictSave1 = new PicDictSave("");
            }
            boolean aTrue = false;

            // aTrue marks a system brand or category parent, under which only one child may stay
            // selected.
            if (picDictSave1.issys().equals("True") && (picDictSave1.getName().equals("品牌") || picDictSave1.getName().equals("类别"))) {
                aTrue = true;
            }

            if (getId == 3) {
                // Property groups have no common entry, so the range stays as it is.
            } else {
                if (parentGuid != null && pguid != null && parentGuid.equals(pguid) && isshow == 0) {
                    //都能添加，的时候，公共部分能加入，
                    ++size;
                }
            }
            //点击全选
            if (typesChildrensIsNotStop2.get(position).getName().equals("全选")) {
                // Unchecking "全选": if every entry in range has refcount -1, all of them are
                // unflagged and removed from typesSelect. Otherwise entries with stock stay
                // flagged, with isstop2 set to "true" and their selection replaced, while the rest
                // are unflagged and removed. So a selected entry with stock is never dropped here,
                // only marked stopped.
                if (typesChildrensIsNotStop2.get(position).flag) {
                    int num = -1;
                    for (int i1 = 1; i1 < size; i1++) {
                        if (typesChildrensIsNotStop2.get(i1).getRefcount() != -1) {
                            num = 1;
                            break;
                        }
                    }
                    if (num == -1) {
                        for (int i = 1; i < size; i++) {
                            typesChildrensIsNotStop2.get(i).flag = false;
                            if (typesChildrensIsNotStop2.get(i).getGuid() != null) {
                                int exist = existPosition(typesChildrensIsNotStop2.get(i).getGuid(), typesSelect);
                                if (exist != -1) {
                                    typesSelect = remove(typesChildrensIsNotStop2.get(i), typesSelect);
                                }
                            }
                        }
                    } else {
                        for (int i = 1; i < size; i++) {
                            if (typesChildrensIsNotStop2.get(i).getRefcount() != -1) {
                                typesChildrensIsNotStop2.get(i).setIsstop2("true");
                                typesChildrensIsNotStop2.get(i).flag = true;
                                int exist = existPosition(typesChildrensIsNotStop2.get(i).getGuid(), typesSelect);
                                if (exist != -1) {
                                    typesSelect.set(exist, typesChildrensIsNotStop2.get(i));
                                }
                            } else {
                                typesChildrensIsNotStop2.get(i).flag = false;
                                int exist = existPosition(typesChildrensIsNotStop2.get(i).getGuid(), typesSelect);
                                if (exist != -1) {
                                    typesSelect = remove(typesChildrensIsNotStop2.get(i), typesSelect);
                                }
                            }
                        }
                    }

                } else {
                    // Checking "全選": m counts the stopped entries that are not yet selected. With
                    // none, every entry from index 1 is flagged with isstop2 "false" and added to
                    // typesSelect if missing, taking its refcount from types or -1. Otherwise a
                    // warning is shown and only the entries that are not stopped are selected and
                    // added, while stopped entries keep their current flag.
                    int m = 0;
                    // Starts after "全选", and for color and size also after the shared entry at
                    // index 1.
                    for (int i = (getId == 3 ? 1 : 2); i < size; i++) {
                        if (typesChildrensIsNotStop2.get(i).getIsstop().equals("True") && !typesChildrensIsNotStop2.get(i).flag) {
                            m++;
                        }
                    }
                    if (m == 0) {
                        for (int i = 1; i < size; i++) {
                            typesChildrensIsNotStop2.get(i).setIsstop2("false");
                            typesChildrensIsNotStop2.get(i).flag = true;
                            int exist = existPosition(typesChildrensIsNotStop2.get(i).getGuid(), typesSelect);
                            if (exist == -1) {
                                int exist2 = existPosition(typesChildrensIsNotStop2.get(i).getGuid(), types);
                                if (exist2 == -1) {
                                    typesChildrensIsNotStop2.get(i).setRefcount(-1);
                                } else {
                                    typesChildrensIsNotStop2.get(i).setRefcount(types.get(exist2).getRefcount());
                                }
                                typesSelect.add(typesChildrensIsNotStop2.get(i));
                            }
                        }
                    } else {
                        // The same dialog is reused while it is visible, so repeated taps do not
                        // stack warnings.
                        if (dialognshow == null || !dialognshow.isShowing()) {
                            dialognshow = ToolDialog.dialig(activity, "停用的不能被选中");
                        }
                        for (int i = 1; i < size; i++) {
                            if (!typesChildrensIsNotStop2.get(i).getIsstop().equals("True")) {
                                typesChildrensIsNotStop2.get(i).flag = true;
                                typesChildrensIsNotStop2.get(i).setIsstop2("false");
                                int exist = existPosition(typesChildrensIsNotStop2.get(i).getGuid(), typesSelect);
                                if (exist == -1) {
                                    int exist2 = existPosition(typesChildrensIsNotStop2.get(i).getGuid(), types);
                                    if (exist2 == -1) {
                                        typesChildrensIsNotStop2.get(i).setRefcount(-1);
                                    } else {
                                        typesChildrensIsNotStop2.get(i).setRefcount(types.get(exist2).getRefcount());
                                    }
                                    typesSelect.add(typesChildrensIsNotStop2.get(i));
                                }
                            } else {
                                if (typesChildrensIsNotStop2.get(i).flag) {
                                    typesChildrensIsNotStop2.get(i).setIsstop2("false");
                                    typesChildrensIsNotStop2.get(i).flag = true;
                                } else {
                                    typesChildrensIsNotStop2.get(i).flag = false;
                                }
                            }
                        }

                    }
                }
                // "全选" is recomputed: it stays flagged only when every entry in range after index
                // 0 is flagged.
                int sizecount = 0;
                for (int i = 1; i < size; i++) {
                    if (typesChildrensIsNotStop2.get(i).flag) sizecount++;
                }
                if (sizecount == size - 1) {
                    typesChildrensIsNotStop2.get(0).flag = true;
                } else {
                    typesChildrensIsNotStop2.get(0).flag = false;
                }

                int sizeall2 = typesChildrensIsNotStop2.size();
                for (int i = 0; i < sizeall2; i++) {
                    typesChildrensIsNotStop2.get(i).setPos(i);
                }
                adapterIsNotStop.setNewData(typesChildrensIsNotStop2);
            } else {//点击其它的标签
                if (typesChildrensIsNotStop2 == null || typesChildrensIsNotStop2.get(position).getName() == null) {
                } else {
                    if (!typesChildrensIsNotStop2.get(position).getName().equals("+")) {
                        boolean flag = typesChildrensIsNotStop2.get(position).flag;
                        // The flag is toggled first; the branches below may revert it.
                        typesChildrensIsNotStop2.get(position).flag = !flag;
                        //修改是先去掉，在加入
                        //这只针对品牌类别的修改操作
                        if (typesChildrensIsNotStop2.get(position).flag && getId == 3 && aTrue && isshow == 0) {
                            int existParenP = existParentPosition(parentGuid, typesSelect);


                            if (existParenP != -1) {
                                typesChildrensIsNotStop2.get(position).flag = true;
                                //选择另外一个的时候，将之前的选择去掉
                                String guid = typesSelect.get(existParenP).getGuid();
                                for (int i = 0; i < size; i++) {
                                    PicDictSave picDictSave = typesChildrensIsNotStop2.get(i);
                                    if (picDictSave.getGuid() != null && picDictSave.getGuid().equals(guid)) {
                                        picDictSave.setFlag(false);
                                    }
                                }
                                typesSelect.remove(existParenP);
                                int type2 = existParentPosition(parentGuid, types2);
                                if (type2 != -1) {
                                    types2.remove(type2);
                                }
                            }

                        }
                        // A newly flagged stopped entry is refused and unflagged. Otherwise it is
                        // added to typesSelect once, with its refcount taken from types or -1.
                        if (typesChildrensIsNotStop2.get(position).flag) {//停用不能使用，与不能选中
                            if (typesChildrensIsNotStop2.get(position).getIsstop().equals("True")) {
                                if (dialognshow == null || !dialognshow.isShowing()) {
                                    dialognshow = ToolDialog.dialig(activity, "停用的不能被选中");
                                }
                                typesChildrensIsNotStop2.get(position).flag = false;
                            } else {
                                int exist = existPosition(typesChildrensIsNotStop2.get(position).getGuid(), typesSelect);
                                if (exist == -1) {
                                    int exist2 = existPosition(typesChildrensIsNotStop2.get(position).getGuid(), types);
                                    if (exist2 == -1) {
                                        typesChildrensIsNotStop2.get(position).setRefcount(-1);
                                    } else {
                                        typesChildrensIsNotStop2.get(position).setRefcount(types.get(exist2).getRefcount());
                                    }
                                    typesSelect.add(typesChildrensIsNotStop2.get(position));
                                }
                            }
                        } else {
                            // Unflagging removes an entry without stock from typesSelect. An entry
                            // with stock stays flagged, and each tap toggles its isstop2 between
                            // "true" and "false". Example: refcount 5 and isstop2 "false" become
                            // flag true and isstop2 "true" after the tap, and the selection is
                            // replaced with the entry.
                            int exist = existPosition(typesChildrensIsNotStop2.get(position).getGuid(), typesSelect);
                            if (typesChildrensIsNotStop2.get(position).getRefcount() == -1) {
                                typesChildrensIsNotStop2.get(position).flag = false;
                                if (exist != -1) {
                                    typesSelect = remove(typesChildrensIsNotStop2.get(position), typesSelect);
                                }
                            } else {
                                if (typesChildrensIsNotStop2.get(position).getIsstop2().toLowerCase().equals("true")) {
                                    typesChildrensIsNotStop2.get(position).setIsstop2("false");
                                } else {
                                    typesChildrensIsNotStop2.get(position).setIsstop2("true");
                                }
                                typesChildrensIsNotStop2.get(position).flag = true;
                                if (exist != -1) {
                                    typesSelect.set(exist, typesChildrensIsNotStop2.get(position));
                                }
                            }
                        }

                        // Properties leave "全选" untouched here.
                        if (getId != 3) {
                            int sizecount = 0;
                            for (int i1 = 1; i1 < size; i1++) {
                                if (typesChildrensIsNotStop2.get(i1).flag) sizecount++;
                            }
                            if (sizecount == size - 1) {
                                typesChildrensIsNotStop2.get(0).flag = true;
                            } else {
                                typesChildrensIsNotStop2.get(0).flag = false;
                            }
                        }
                        int sizeall = typesChildrensIsNotStop2.size();
                        for (int i = 0; i < sizeall; i++) {
                            typesChildrensIsNotStop2.get(i).setPos(i);
                        }
                        int sizeall2 = typesChildrensIsNotStop2.size();
                        for (int i = 0; i < sizeall2; i++) {
                            typesChildrensIsNotStop2.get(i).setPos(i);
                        }
                        int sizeall3 = typesChildrensIsNotStop2.size();
                        for (int i1 = 0; i1 < sizeall3; i1++) {
                            typesChildrensIsNotStop2.get(i1).setPos(i1);
                        }
                        adapterIsNotStop.setNewData(typesChildrensIsNotStop2);
                    } else {//点击+
                        if (typesChildrensIsNotStop2 == null || typesChildrensIsNotStop2.get(position).getName() == null) {
                        } else {
                            // "+" opens the dialog for a new child of the highlighted parent,
                            // guarded by per.
                            if (typesChildrensIsNotStop2.get(position).getName().equals("+")) {
                                if (per()) {
                                    onTypeNotStopAdd();
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes start a sync whose completion reloads the lists. For code 2 the
        // intent must be present; when its "id" is 2, the returned guid is removed from
        // typesSelect and types2 by guid first, so the deleted entry does not come back selected.
        if (resultCode == BaseActivity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    sysy(0);
                    break;
                case 2:
                    int id = data.getIntExtra("id", 1);
                    if (id == 2) {
                        String guid = data.getStringExtra("guid");
                        int exist = existPosition(guid, typesSelect);
                        if (exist != -1) {
                            typesSelect.remove(exist);
                        }
                        int exist2 = existPosition(guid, types2);
                        if (exist2 != -1) {
                            types2.remove(exist2);
                        }
                    }
                    sysy(0);
                    break;
            }
        }
    }

    /**
     * Shared "停用的不能被选中" warning, kept so a visible one is not shown twice.
     */
    DialogShow dialognshow = null;
    /**
     * Obtained lazily in sysy. delayRun uses it, so delayRun may only run after sysy has been
     * called.
     */
    private ToolSql toolSql = null;
    private int sysyId = 0;
    /**
     * Set when a sync is requested while another is running; delayRun starts the requested sync
     * once the running one completes.
     */
    private boolean sysyPending = false;

    /**
     * Starts a database sync when none is running, else once the running one completes, and polls
     * for completion through delayRun. The argument is stored in sysyId, which no shown code reads.
     */
    private void sysy(int getId) {
        sysyId = getId;
        if (toolSql == null) toolSql = ToolSql.getInstance();
        if (toolSql.isComplete()) toolSql.sql(1, (BaseActivity) getActivity());
        else sysyPending = true;
        mMyHandler.postDelayed(delayRun, 500);
    }

    @OnTextChanged(R.id.cet_search)
    void et_search_goods_infoonTextChanged(CharSequence text) {
        goSearchGoodsInfoByWords(text + "", 0, false);
    }

    //自定义输入方式后返回点击次回调
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search, send, next and done actions, or Enter on key down, run the search and hide
        // the keyboard. Only these return true; for any other action, including Enter on key up,
        // false is returned and the field's default handling applies.
        boolean handle = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            goSearchGoodsInfoByWords(cet_search.getText() + "", 1, false);
            handle = true;
        } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                goSearchGoodsInfoByWords(cet_search.getText() + "", 1, false);
                handle = true;
            }
        }
        return handle;
    }

    /**
     * Current search keyword. It is null when the field is empty or blank, which clears every
     * highlight.
     */
    String keywork = null;
    /**
     * True initially and after each reload sent through MyHandler; source clears it when it
     * reapplies the keyword.
     */
    boolean searchFlag = true;

    private void goSearchGoodsInfoByWords(String searchWords,
                                          int flag, boolean isShowLoadDialog) {

        // flag 1 comes from an editor action and also hides the soft keyboard.
        if (flag == 1) {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(cet_search.getWindowToken(), 0);

        }
        keywork = searchWords;
        if (searchWords.trim().equals("")) keywork = null;
        // Each call cancels the queued search and posts a new one 500 ms ahead, so typing "abc"
        // quickly runs a single search 500 ms after the last letter.
        if (delayRunSearch != null) mMyHandler.removeCallbacks(delayRunSearch);
        mMyHandler.postDelayed(delayRunSearch, 500);

    }

    /**
     * Marks like = 1 on children whose name contains the keyword, or whose shortspell contains its
     * upper-case form, and on their parents. Other children are cleared.
     * The lists are then redrawn.
     */
    private Runnable delayRunSearch = new Runnable() {
        @Override
        public void run() {
            ArrayList<PicDictSave> picDictSaves = (ArrayList<PicDictSave>) adapterListView.getData();
            if (keywork != null) {
                for (PicDictSave picDictSave : picDictSaves) {
                    picDictSave.like = 0;
                    ArrayList<PicDictSave> childPicDictSave = picDictSave.getChilds();
                    if (childPicDictSave != null) {
                        for (PicDictSave picDictSaveChild : childPicDictSave) {
                            // The name test is case-sensitive against the raw keyword, and
                            // shortspell is tested against its upper-case form. Example: keyword
                            // "ab" matches shortspell "XABY".
                            if ((picDictSaveChild.getName() != null && picDictSaveChild.getName().indexOf(keywork) != -1)
                                    || (picDictSaveChild.getShortspell() != null && picDictSaveChild.getShortspell().indexOf(keywork.toUpperCase()) != -1)) {
                                picDictSaveChild.like = 1;
                                picDictSave.like = 1;
                            } else
                                picDictSaveChild.like = 0;
                        }
                    }
                }
                int alls = picDictSaves.size();
                for (int i = 0; i < alls; i++) {
                    picDictSaves.get(i).setPos(i);
                }
                adapterListView.setNewData(picDictSaves);
                // source rebuilds the grid for the highlighted parent so the grid reflects the new
                // like marks.
                source(parentGuid);
            } else {
                for (PicDictSave picDictSave : picDictSaves) {
                    picDictSave.like = 0;
                    ArrayList<PicDictSave> childPicDictSave = picDictSave.getChilds();
                    if (childPicDictSave != null) {
                        for (PicDictSave picDictSaveChild : childPicDictSave) {
                            picDictSaveChild.like = 0;
                        }
                    }
                }
                int alls = picDictSaves.size();
                for (int i = 0; i < alls; i++) {
                    picDictSaves.get(i).setPos(i);
                }
                adapterListView.setNewData(picDictSaves);
                source(parentGuid);
            }
            // Removes any copy of this runnable posted while it was running.
            if (delayRunSearch != null && mMyHandler != null)
                mMyHandler.removeCallbacks(delayRunSearch);
        }
    };

}
