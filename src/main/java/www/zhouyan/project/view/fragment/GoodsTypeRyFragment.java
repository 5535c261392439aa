/*
 * Shows a two-level picker of dictionary entries, with parents in the left list and parents with
 * their children in the right list, for the kind given by the "id" argument. The user ticks
 * children into typesSelect, and the selection is returned to the calling activity. initView reads
 * the arguments, seeds types, types2 and typesSelect, and wires both RecyclerViews. doBusiness may
 * first fetch a common group from the server; initdate then loads parents and children from the
 * local DAO, restores tick flags from typesSelect, and gives the same parent list to both
 * adapters. Adapter callbacks change flags and typesSelect. Edits and server additions call sysy,
 * which waits for a ToolSql sync and then reruns doBusiness through MyHandler. Search text is
 * applied after 500 ms by setting the like marks.
 */
package www.zhouyan.project.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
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
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.GoodsTypeRightAdapter;
import www.zhouyan.project.adapter.GoodsTypeRyAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.GoodsType2Activity;
import www.zhouyan.project.view.activity.GoodsTypeSortActivity;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.PicDictSaveDao;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.InputRemarkDialog;

public class GoodsTypeRyFragment extends BaseFragmentV4 implements
        GoodsTypeRyAdapter.IOnItemClickListener, GoodsTypeRightAdapter.IOnItemClickListener, View.OnLayoutChangeListener, TextView.OnEditorActionListener {

    private int screenHeight = 0;//屏幕高度
    /**
     * Set in initView to a third of the screen height. onLayoutChange treats a bottom shift larger
     * than this as the soft keyboard opening or closing.
     */
    private int keyHeight = 0; //软件盘高度
    private LinearLayout.LayoutParams layoutParams;
    /**
     * The width and height of ll_bottom's original layout params, captured in initView and
     * restored when the keyboard closes.
     */
    private int width;
    private int height;
    @BindView(R.id.lv_main)
    RecyclerView lvMain;
    @BindView(R.id.gv_start)
    RecyclerView gvStart;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Right-hand adapter: each parent with its children and their tick flags. initdate gives it
     * and adapterListView the very same list object, so a flag set through one adapter's data is
     * seen by the other.
     */
    private GoodsTypeRightAdapter adapterIsNotStop;
    /**
     * Left-hand adapter listing the parents. Its positions are the parentid values the right
     * adapter reports back.
     */
    private GoodsTypeRyAdapter adapterListView;
    /**
     * Dictionary kind from the "id" argument, 1 if absent. 1 reads the product_color permission
     * and colorname, 2 reads product_size and sizename, and 3 reads the two property permissions.
     */
    int getId = 1;
    /**
     * From the "isshow" argument, 0 if absent. At 0 the sort button, the "+" placeholder,
     * long-press editing and the kind-3 single-choice rule are active. At 1 none of these apply,
     * and requirt returns the selection without the at-least-one check.
     */
    int isshow = 0;
    /**
     * The incoming selection from the "color" argument. Kind 3 rewrites parent data on its entries
     * in initdate.
     */
    private ArrayList<PicDictSave> types;
    /**
     * Constant guid. It is the parent guid of the top-level query, the guid of the "+" placeholder
     * and of the name entries prepended to the common group, and the parent guid for new parents.
     */
    private String pguid = "00000000-0000-0000-0000-000000000000";
    /**
     * Common group returned by ProDictCommon for kinds 1 and 2, and prepended as the first parent.
     * doBusiness nulls it for kind 3.
     */
    private PicDictSave picDictSaveComm = null;
    /**
     * Copy of types, made once. requirt matches its dguid values against selected guids to rebuild
     * those selected entries.
     */
    private ArrayList<PicDictSave> types2;
    /**
     * The live selection. Entries are added and removed as children are ticked, and it is what
     * requirt returns. remove() returns a new list, so this reference changes, and the current
     * list is passed to the right adapter on each setCurrentppos.
     */
    private ArrayList<PicDictSave> typesSelect = new ArrayList<>();
    /**
     * Guards the one-time seeding from types. If initView runs again, for example when the view is
     * recreated, the entries are not added a second time.
     */
    private boolean typesSelectSeeded = false;
    private LinearLayoutManager lright;
    private LinearLayoutManager lLeft;
    /**
     * Index of the current parent in the shared list. initdate resets it to 0 when the list has
     * become shorter than it.
     */
    int positionParent = 0;
    /**
     * Kept so repeated taps on stopped children do not stack several dialogs.
     */
    DialogShow dialognshow = null;
    /**
     * Fetched lazily by sysy. delayRun uses it without a null check, so delayRun is only posted
     * after sysy has set it.
     */
    private ToolSql toolSql = null;

    @Override
    public void destory() {
        layoutParams = null;
        types = null;
        types2 = null;
        if (adapterIsNotStop != null) {
            adapterIsNotStop.setNewData(null);
        }
        if (adapterListView != null) {
            adapterListView.setNewData(null);
        }

        adapterListView = null;
        adapterIsNotStop = null;
    }

    public static GoodsTypeRyFragment newInstance() {
        GoodsTypeRyFragment fragment = new GoodsTypeRyFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_type;
    }

    private String colorname;
    private String sizename;
    private boolean product_property;
    private boolean product_propertygroup;
    private boolean product_color;
    private boolean product_size;
    private MyHandler mMyHandler;

    @Override
    public void initView(View view) {
        // 移除系统自带handler
        mHandler = null;
        // Every delayed runnable (reload polling and search) is posted to this handler. It is
        // created in initView, so it is bound to that thread's looper.
        mMyHandler = new MyHandler();
        tvSave.setText("排序");
        Bundle bun = getArguments();
        // A missing "id" gives 1. A missing "isshow" gives 0, which turns editing on.
        getId = bun.getInt("id", 1);
        isshow = bun.getInt("isshow");
        if (isshow == 1) {
            tvSave.setVisibility(View.GONE);
        } else {
            tvSave.setVisibility(View.VISIBLE);
        }
        // Only the current kind's permission flags are read, and the others stay false.
        // hasGroupPermission and hasEditPermission also test getId, so unread flags are never
        // consulted.
        if (getId == 1) {
            product_color = permisstionsUtils.getPermissions("product_color");
            colorname = ToolString.getInstance().getColorNameShow();
        } else if (getId == 2) {
            product_size = permisstionsUtils.getPermissions("product_size");
            sizename = ToolString.getInstance().getSizeNameShow();
        } else if (getId == 3) {
            product_property = permisstionsUtils.getPermissions("product_property");
            product_propertygroup = permisstionsUtils.getPermissions("product_propertygroup");
        }
        types = (ArrayList<PicDictSave>) bun.getSerializable("color");
        // The fragment handles keyboard search actions itself through onEditorAction, in addition
        // to the text watcher.
        cet_search.setOnEditorActionListener(this);
        if (types == null) {
            types = new ArrayList<>();
        }
        // Built only when null, so a recreated view keeps the copy taken from the first arguments.
        if (types2 == null) {
            types2 = new ArrayList<>();
            types2.addAll(types);
        }
        if (typesSelect == null) {
            typesSelect = new ArrayList<>();
        }
        if (!typesSelectSeeded) {
            typesSelectSeeded = true;
            typesSelect.addAll(types);
        }

        // Both adapters start empty. initdate fills them once the data has loaded.
        ArrayList<PicDictSave> typeMain = new ArrayList<>();
        //主类适配器
        adapterListView = new GoodsTypeRyAdapter(R.layout.item_goods_type_listview, typeMain, this);
        lLeft = new LinearLayoutManager(activity);
        lLeft.setSmoothScrollbarEnabled(true);
        lLeft.setAutoMeasureEnabled(true);
        lvMain.setLayoutManager(lLeft);
        lvMain.setHasFixedSize(true);
        lvMain.setNestedScrollingEnabled(false);
        lvMain.setAdapter(adapterListView);
        // The right adapter also receives typesSelect and isshow, so it can mark selected children
        // and hide edit affordances.
        ArrayList<PicDictSave> picDictSaves = new ArrayList<>();
        //子类适配器
        adapterIsNotStop = new GoodsTypeRightAdapter(R.layout.item_goods_type_listview_right, picDictSaves, this, typesSelect,
                isshow);
        lright = new LinearLayoutManager(activity);
        lright.setSmoothScrollbarEnabled(true);
        lright.setAutoMeasureEnabled(true);
        gvStart.setLayoutManager(lright);
        gvStart.setHasFixedSize(true);
        gvStart.setNestedScrollingEnabled(false);
        gvStart.setAdapter(adapterIsNotStop);
        // The hint is shown only in edit mode. Kind 3 adds a line saying that system-level brand
        // and category allow one choice each.
        String s = (isshow == 0) ? " 长按标签可编辑"
                + (getId == 3 ? "\n系统级品牌,类别只能选择一个" : "") : "";
        tv_show.setText(s);
        screenHeight = this.activity.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3

        // The original size of ll_bottom is saved here so the bar can be collapsed while the
        // keyboard is up and restored afterwards.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        ll_root.addOnLayoutChangeListener(this);

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {//键盘弹起
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {//键盘收起
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }

    /**
     * Kind 3 has no common group and loads straight from the database. Kinds 1 and 2 first fetch
     * ProDictCommon(getId, "1") and call initdate only on code 0. On any other code a dialog is
     * shown and the lists stay as they were.
     */
    @Override
    public void doBusiness() {
        if (getId == 3) {
            picDictSaveComm = null;
            initdate();
        } else {
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                    .ProDictCommon(getId + "", "1").map(new HttpResultFuncAll<>()),
                    (new ProgressSubscriber<GlobalResponse<PicDictSave>>(new
                    SubscriberOnNextListener<GlobalResponse<PicDictSave>>() {
                        @Override
                        public void onNext(GlobalResponse<PicDictSave> response) {
                            if (response.code == 0) {
                                picDictSaveComm = response.data;
                                // initdate reads childs.size() on this group, so a null child list
                                // is replaced with an empty one first.
                                if (picDictSaveComm.getChilds() == null) {
                                    picDictSaveComm.setChilds(new ArrayList<PicDictSave>());
                                }
                                initdate();
                            } else {
                                String mess = api2
                                        + "Product/ProDictCommon"
                                        + " 返回错误信息 ："
                                        + response.message
                                        + "("
                                        + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess,
                                        79831);
                            }
                        }
                    }
                    , activity, true, api2
                    + "Product/ProDictCommon")));

        }
    }

    /**
     * Rebuilds the shared parent list from the local database and hands it to both adapters. Any
     * exception during the rebuild is reported through ToolSql.down.
     */
    private void initdate() {
        // Parents are rows of this dtype whose pguid equals the constant, and children are all
        // rows of this dtype. Both are sorted by isstop, then orderno, and children are attached
        // to parents by guid below.
        try {
            //查询所有父类
            ArrayList<PicDictSave> typesParent = (ArrayList<PicDictSave>)
                    instance.getDaoSession2().getPicDictSaveDao().queryBuilder()
                            .where(PicDictSaveDao.Properties.dtype.eq(getId),
                                   PicDictSaveDao.Properties.pguid.eq("00000000-0000-0000-0000-000000000000"))
                            .orderAsc(PicDictSaveDao.Properties.isstop,
                                      PicDictSaveDao.Properties.orderno).list();
            if (typesParent == null) {
                typesParent = new ArrayList<>();
            }
            // In edit mode a "+" placeholder carrying the constant guid is appended last. Tapping
            // it in onTypeClick adds a parent.
            if (isshow == 0) {
                PicDictSave type = new PicDictSave();
                type.setName("+");
                type.flag = false;
                type.setGuid(pguid);
                typesParent.add(type);
            }

            //查询所有子类
            ArrayList<PicDictSave> allList = (ArrayList<PicDictSave>)
                    instance.getDaoSession2().getPicDictSaveDao().queryBuilder()
                            .where(PicDictSaveDao.Properties.dtype.eq(getId))
                            .orderAsc(PicDictSaveDao.Properties.isstop, PicDictSaveDao.Properties.orderno).list();
            if (allList == null) {
                allList = new ArrayList<>();
            }

            int i, j, size = typesParent.size();
            int allsize = allList.size();
            // "size - 1 + isshow" stops before the last entry when isshow is 0, skipping the
            // placeholder. For example, 3 parents plus "+" gives size 4, and i runs 0 to 2. With
            // isshow 1 every parent is visited. Each parent scans the whole row list.
            for (i = 0; i < size - 1 + isshow; i++) {
                PicDictSave picDictSaveParent = typesParent.get(i);
                ArrayList<PicDictSave> children = new ArrayList<>();
                for (j = 0; j < allsize; j++) {
                    PicDictSave picDictSave = allList.get(j);
                    if (picDictSaveParent.getGuid().equals(picDictSave.getPguid())) {
                        children.add(picDictSave);
                    }

                }
                picDictSaveParent.setChilds(children);
            }
            // For kinds 1 and 2, an entry named colorname or sizename with the constant guid
            // becomes the first child of the common group. The group then becomes parent 0,
            // shifting every database parent up by one.
            if (picDictSaveComm != null) {
                picDictSaveComm.setFlag(false);
                ArrayList<PicDictSave> childs = picDictSaveComm.getChilds();
                int sizechilds = childs.size();
                if (getId == 1) {
                    if (sizechilds == 0) {
                        picDictSaveComm.getChilds().add(new PicDictSave(colorname, pguid));
                    } else {
                        picDictSaveComm.getChilds().add(0, new PicDictSave(colorname, pguid));
                    }
                } else if (getId == 2) {
                    if (sizechilds == 0) {
                        picDictSaveComm.getChilds().add(new PicDictSave(sizename, pguid));
                    } else {
                        picDictSaveComm.getChilds().add(0, new PicDictSave(sizename, pguid));
                    }
                }
                typesParent.add(0, picDictSaveComm);
            }

            Log.e("-----", typesParent.get(0).toString());
            // For kind 3 in edit mode, children of the system parents named 品牌 or 类别 receive the
            // parent's issys and name. Entries in types2 (matched by dguid) and in types and
            // typesSelect (matched by guid) also receive the parent guid. The single-choice rule
            // in onTypeNotStopClick finds the earlier pick through that pguid.
            if (getId == 3 && isshow == 0) {
                int typesParentsize = typesParent.size();
                for (i = 0; i < typesParentsize; i++) {
                    PicDictSave picDictSave = typesParent.get(i);
                    if (picDictSave.issys().equals("True") && (picDictSave.getName().equals("品牌") || picDictSave.getName()
                                                                                                                  .equals("类别"))) {
                        ArrayList<PicDictSave> childs = picDictSave.getChilds();
                        int size1 = childs.size();
                        for (j = 0; j < size1; j++) {
                            PicDictSave picDictSave1 = childs.get(j);
                            picDictSave1.setIssysParent(picDictSave.getIssys());
                            picDictSave1.setNameParent(picDictSave.getName());
                            int size4 = types2.size();
                            int m;
                            for (m = 0; m < size4; m++) {
                                PicDictSave picDictSave2 = types2.get(m);
                                if (picDictSave2.getDguid() != null && picDictSave2.getDguid().equals(picDictSave1.getGuid())) {
                                    picDictSave2.setPguid(picDictSave.getGuid());
                                    picDictSave2.setIssysParent(picDictSave.getIssys());
                                    picDictSave2.setNameParent(picDictSave.getName());
                                }
                            }

                            int size2 = types.size();
                            for (m = 0; m < size2; m++) {
                                PicDictSave picDictSave2 = types.get(m);
                                if (picDictSave2.getGuid() != null && picDictSave2.getGuid().equals(picDictSave1.getGuid())) {
                                    picDictSave2.setPguid(picDictSave.getGuid());
                                    picDictSave2.setIssysParent(picDictSave.getIssys());
                                    picDictSave2.setNameParent(picDictSave.getName());
                                }
                            }
                            int size3 = typesSelect.size();
                            for (m = 0; m < size3; m++) {
                                PicDictSave picDictSave2 = typesSelect.get(m);
                                if (picDictSave2.getGuid() != null && picDictSave2.getGuid().equals(picDictSave1.getGuid())) {
                                    typesSelect.get(m).setPguid(picDictSave.getGuid());
                                    typesSelect.get(m).setIssysParent(picDictSave.getIssys());
                                    typesSelect.get(m).setNameParent(picDictSave.getName());
                                }
                            }

                        }
                    }
                }
            }
            int size1 = typesParent.size();

            // Parent flags are reset to false and each child's flag is set from getFlag, again
            // skipping the placeholder. A parent stays unflagged even when every child is ticked,
            // until data() recomputes it after a tap.
            for (i = 0; i < size1 - 1 + isshow; i++) {
                typesParent.get(i).flag = false;
                ArrayList<PicDictSave> childs = typesParent.get(i).getChilds();
                if (childs == null || childs.size() == 0) {
                    continue;
                }
                int size11 = childs.size();
                for (j = 0; j < size11; j++) {
                    boolean flag = getFlag(childs.get(j).getGuid());
                    childs.get(j).flag = flag;
                }
            }
            // Clamped because the list may have shrunk since the last load, for example after a
            // parent was deleted while it was current.
            if (positionParent > typesParent.size() - 1) {
                positionParent = 0;
            }
            // parentGuid must match the current parent before the adapters show it, because the
            // child-add dialog and the edit checks read it.
            parentGuid = typesParent.get(positionParent).getGuid();
            adapterIsNotStop.setNewData(typesParent);
            adapterListView.setNewData(typesParent);
        } catch (Exception e) {
            ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    private String parentGuid;

    /**
     * Refreshes the right adapter's current parent and selection. After a reload, MyHandler sets
     * searchFlag, so the first call reapplies a pending keyword. Clearing the flag first stops
     * delayRunSearch, which itself calls source, from reposting the search again and again.
     */
    private void source(String parentGuid) {
        adapterIsNotStop.setCurrentppos(positionParent, typesSelect);
        if (keywork != null && searchFlag) {
            searchFlag = false;
            goSearchGoodsInfoByWords(keywork, 1, false);
        }
    }

    /**
     * Linear scan on trimmed guids, so " a1 " matches "a1". Entries with a null guid are skipped.
     * Returns -1 for a null list, a null guid or no match.
     */
    private int existPosition(String guid, ArrayList<PicDictSave> typesSelect) {
        if (typesSelect == null || guid == null) {
            return -1;
        }
        for (int i = 0; i < typesSelect.size(); i++) {
            if (typesSelect.get(i).getGuid() != null && guid.trim().equals(typesSelect.get(i).getGuid().trim())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds the first selected entry whose parent guid matches. Entries with a null pguid are
     * skipped.
     */
    private int existParentPosition(String guid, ArrayList<PicDictSave> typesSelect) {
        if (typesSelect == null || guid == null) {
            return -1;
        }
        if (guid != null) {
            for (int i = 0; i < typesSelect.size(); i++) {
                if (typesSelect.get(i).getPguid() == null) {
                    continue;
                }
                if (guid.trim().equals(typesSelect.get(i).getPguid().trim())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Argument order is reversed from the guid overload, and it compares against dguid instead of
     * guid. Every entry's dguid is dereferenced, so each must be non-null. requirt uses it to
     * check whether a selected guid came from types2.
     */
    private int existPosition(ArrayList<PicDictSave> typesSelect, String guid) {
        if (typesSelect == null || guid == null) {
            return -1;
        }
        for (int i = 0; i < typesSelect.size(); i++) {
            if (guid.trim().equals(typesSelect.get(i).getDguid().trim())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a new list and leaves the input untouched, so callers must assign the result. An
     * entry is kept only when both guids are non-null and differ after trimming. For example, [A,
     * B] without B gives [A], while entries with a null guid are dropped as well. A null type
     * returns the input, or an empty list for a null input.
     */
    private ArrayList<PicDictSave> remove(PicDictSave type, ArrayList<PicDictSave> typesSelect) {
        ArrayList<PicDictSave> types = new ArrayList<>();
        if (typesSelect == null) {
            typesSelect = new ArrayList<>();
        }

        if (type == null) {
            return typesSelect;
        }
        for (int i = 0; i < typesSelect.size(); i++) {
            if (type.getGuid() != null && typesSelect.get(i) != null && typesSelect.get(i)
                                                                                   .getGuid() != null && !type.getGuid()
                                                                                                                   .trim()
                                                                                                                   .equals
                                                                                                                           (typesSelect
                                                                                                                                    .get(i)
                                                                                                                                    .getGuid()
                                                                                                                                    .trim())) {
                types.add(typesSelect.get(i));
            }
        }
        return types;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Cancels pending reload and search callbacks so they do not run after the activity
            // finishes.
            if (delayRun != null) {
                mMyHandler.removeCallbacks(delayRun);
            }
            if (delayRunSearch != null) {
                mMyHandler.removeCallbacks(delayRunSearch);
            }
            activity.finish();
        }
        // Any back key event returns true, including ACTION_UP, so the caller sees back as
        // handled. Only ACTION_DOWN finishes.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.ll_back, R.id.ll_bottom, R.id.tv_save})
    public void onViewClicked(View view) {
        if (delayRun != null) {  // 从缓冲区移除
            mMyHandler.removeCallbacks(delayRun);
        }
        if (delayRunSearch != null) {  // 从缓冲区移除
            mMyHandler.removeCallbacks(delayRunSearch);
        }
        cet_search.clearFocus();
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                break;
            case R.id.ll_bottom:
                requirt();

                break;
            case R.id.tv_save:
                GoodsTypeSortActivity.start(this, getId);
                break;

        }


    }

    /**
     * Prepares typesSelect for return in two passes, then decides whether to return it.
     */
    private void requirt() {
        int exist;
        int i, size = types2.size();
        // Pass one: for each types2 entry whose dguid equals a selected guid, that selected entry
        // is replaced in place. The replacement is a new entry built from the types2 prices,
        // picurl, pguid, dguid and name, with guid set to dguid and parent data copied. List order
        // is kept.
        for (i = 0; i < size; i++) {
            exist = existPosition(types2.get(i).getDguid(), typesSelect);
            if (exist != -1) {
                PicDictSave type = new PicDictSave(types2.get(i).getCprice(), types2
                        .get(i)
                        .getTprice(), types2.get(i).getPicurl(), types2.get(i).getPguid(), types2.get(i)
                                                                                                    .getDguid(),
                                                   types2.get(i).getName());
                type.setGuid(types2.get(i).getDguid());
                type.setIssysParent(types2.get(i).getIssysParent());
                type.setNameParent(types2.get(i).getNameParent());
                typesSelect.remove(exist);
                typesSelect.add(exist, type);
            }
        }
        // Pass two: a selected entry whose guid is not any types2 dguid gets dguid set to its guid
        // and refcount -1, the same refcount a tap gives a new pick.
        size = typesSelect.size();
        for (i = 0; i < size; i++) {
            exist = existPosition(types2, typesSelect.get(i).getGuid());
            if (exist == -1) {
                typesSelect.get(i).setDguid(typesSelect.get(i).getGuid());
                typesSelect.get(i).setRefcount(-1);
            }
        }
        size = typesSelect.size();
        // With isshow 1 the selection is returned as is. Kinds 1 and 2 refuse an empty selection
        // with a "select at least one tag" dialog. Kind 3 may return an empty list.
        if (isshow == 1) {
            intentSource(typesSelect);
        } else if (size == 0 && (getId != 3)) {
            if (size == 0) {
                ToolDialog.dialogShow(activity, "至少选中一个标签");
            } else {
                intentSource(typesSelect);
            }
        } else {
            intentSource(typesSelect);
        }

    }

    /**
     * The list goes into the "type" extra through the Serializable overload, since ArrayList is
     * Serializable.
     */
    private void intentSource(ArrayList<PicDictSave> typesSelect) {
        Intent intent = new Intent();
        intent.putExtra("type", typesSelect);
        /*
         * 调用setResult方法表示我将Intent对象返回给之前的那个Activity，这样就可以在
		 * onActivityResult方法中得到Intent对象
		 */
        activity.setResult(activity.RESULT_OK, intent);
        // The transition is set just after finish so it applies to this exit.
        activity.finish();
        activity.overridePendingTransition(R.anim.layout_pre_in,
                                           R.anim.layout_pre_out);
    }

    /*
   * 1->
   * 长按
   * */
    @Override
    public void onLongTypeClick(View v, PicDictSave type) {
        // Long press on a parent. It is ignored for the "+" placeholder, when isshow is 1, and for
        // the entry whose guid is the constant (the prepended common group). Otherwise the group
        // permission is required before GoodsType2Activity opens for editing.
        List<PicDictSave> typesParent = adapterListView.getData();
        cet_search.clearFocus();
        if (!type.getName().equals("+")) {
            int size = typesParent.size();
            if (isshow != 1 && !type.getGuid().equals(pguid)) {
                if (hasGroupPermission()) {
                    longTurn(type);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
            }
        }

    }

    /**
     * Permission to add or edit parents. Kind 3 uses product_propertygroup here, while
     * hasEditPermission uses product_property for children. Kinds 1 and 2 use one flag for both.
     */
    private boolean hasGroupPermission() {
        return (getId == 1 && product_color) ||
                (getId == 2 && product_size) ||
                (getId == 3 && product_propertygroup);
    }

    private boolean hasEditPermission() {
        return (getId == 1 && product_color) ||
                (getId == 2 && product_size) ||
                (getId == 3 && product_property);
    }

    /**
     * Opens the parent editor. onActivityResult resyncs on result codes 1 and 2.
     */
    private void longTurn(PicDictSave type) {
        GoodsType2Activity.start(this, getId, 1, type, 1);
    }

    /*
    * 0->点击
    * */
    @Override
    public void onTypeClick(View v, PicDictSave item) {
        // getPos is the parent's index in the shared list. A normal parent becomes current, while
        // "+" opens the add-parent dialog if the group permission is present.
        int position = item.getPos();
        cet_search.clearFocus();
        ArrayList<PicDictSave> typeMain2 = (ArrayList<PicDictSave>) adapterListView.getData();
        if (!item.getName().equals("+")) {
            changeparent(typeMain2, position);
        } else {
            if (hasGroupPermission()) {
                addMain();
            } else {
                ToolDialog.dialogShow(activity, "没有权限");
            }
        }

    }

    /**
     * The right list has one row per parent, so scrolling it to the same position brings that
     * parent's block to the top. source then refreshes the selection display.
     */
    private void changeparent(ArrayList<PicDictSave> typeMain2, int position) {
        adapterListView.setCurrentposition(position);
        parentGuid = typeMain2.get(position).getGuid();
        positionParent = position;
        lright.scrollToPositionWithOffset(position, 0);
        source(parentGuid);
    }


    /**
     * Asks for a parent name. A non-blank name is posted through ProDictSave with the constant
     * parent guid, and success calls sysy(2), which syncs the local database and then reloads. A
     * blank name shows an error. The dialog is dismissed before validation in either case.
     */
    private void addMain() {
        final InputRemarkDialog mInputRemarkDialog = new InputRemarkDialog(activity, "");
        mInputRemarkDialog.setCanceledOnTouchOutside(true);
        mInputRemarkDialog.setTitleText("请输入主系");
        mInputRemarkDialog.setOkClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(InputRemarkDialog customDialog) {
                customDialog.dismiss();
                String etRemark = customDialog.getEt_dialog_remark().getText()
                                              .toString().trim();
                if (!etRemark.trim().equals("")) {
                    PicDictSave PicDictSave1 = new PicDictSave(getId, etRemark, pguid);
                    RetrofitManager.getInstance()
                                   .toSubscribe(RetrofitManager.getInstance()
                                                               .getApiService(api2)
                                                               .ProDictSave(PicDictSave1)
                                                               .map(new HttpResultFuncAll<>()),
                                                (new ProgressSubscriber<GlobalResponse<PicDictSave>>
                                                        (new
                                                                 SubscriberOnNextListener<GlobalResponse<PicDictSave>>() {
                                                                     @Override
                                                                     public void onNext(
                                                                             GlobalResponse<PicDictSave>
                                                                                     response) {
                                                                         if (response.code == 0) {
                                                                             sysy(2);
                                                                         } else {
                                                                             String mess = api2
                                                                                     + "Product/ProDictSave"
                                                                                     + " ："
                                                                                     + response.message
                                                                                     + "("
                                                                                     + response.code
                                                                                     + ")";
                                                                             ToolDialog.dialogShow(activity,
                                                                                                   response
                                                                                                           .code,
                                                                                                   response.message, mess,
                                                                                                   79831);
                                                                         }
                                                                     }
                                                                 }, activity, true,
                                                         api2 + "Product/ProDictSave")));
                } else {
                    ToolDialog.dialogShow(activity, "输入主系不能为空");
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

    /*
    * 2->子类长按
    * */
    @Override
    public void onLongTypeNotStopClick(View v, PicDictSave type, int parentid) {
        // The tapped parent becomes current in both lists even when editing is then refused.
        // Editing needs edit mode and a parent guid other than the constant, which excludes the
        // prepended common group, plus the edit permission.
        cet_search.clearFocus();
        positionParent = parentid;
        parentGuid = adapterIsNotStop.getData().get(parentid).getGuid();
        adapterListView.setCurrentposition(parentid);
        adapterIsNotStop.setCurrentppos(positionParent, typesSelect);
        lLeft.scrollToPositionWithOffset(parentid, 0);
        if (isshow != 1 && parentGuid != null && pguid != null && !parentGuid.equals(pguid)) {
            if (hasEditPermission()) {
                onLongTypeNotStop(type);
            } else {
                ToolDialog.dialogShow(activity, "没有权限");
            }
        }
    }

    private void onLongTypeNotStop(PicDictSave type) {
        GoodsType2Activity.start(this, getId, 2, type, 2);
    }

    /*
    * 增加子类
    * */
    private void onTypeNotStopAdd() {
        // Does nothing until a parent has been chosen. The title names the current parent.
        if (parentGuid != null) {
            final InputRemarkDialog mInputRemarkDialog = new InputRemarkDialog(activity, "");
            mInputRemarkDialog.setCanceledOnTouchOutside(true);
            mInputRemarkDialog.setTitleText("请输入主类 " + adapterListView.getData().get(positionParent)
                                                     .getName() + " 的小类");
            mInputRemarkDialog.setOkClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(InputRemarkDialog customDialog) {
                    customDialog.dismiss();
                    String etRemark = customDialog.getEt_dialog_remark().getText()
                                                  .toString().trim();
                    List<PicDictSave> typesParent = adapterListView.getData();
                    int size;
                    if (!etRemark.trim().equals("")) {
                        if (typesParent != null) {
                            int pareni = -1, chidern = -1;
                            size = typesParent.size();
                            // Duplicate check: parents are scanned, excluding the last entry, for
                            // a child whose trimmed name equals the input. On a match the view
                            // jumps to that parent and nothing is posted.
                            for (
                                    int i = 0;
                                    i < size - 1;
                                    i++) {
                                ArrayList<PicDictSave> childs = typesParent.get(i)
                                                                           .getChilds();
                                if (childs == null) {
                                    chidern = -1;
                                    break;
                                }
                                if (childs != null) {
                                    int size1 = childs.size();
                                    for (int j = 0; j < size1; j++) {
                                        PicDictSave picDictSave = childs.get(j);
                                        if (picDictSave.getName().trim().equals(etRemark.trim())) {
                                            pareni = i;
                                            chidern = j;

                                            break;
                                        }
                                    }
                                }

                                if (chidern != -1) {
                                    break;
                                }

                            }
                            if (chidern != -1) {
                                ArrayList<PicDictSave> picDictSaves = (ArrayList<PicDictSave>) adapterListView
                                        .getData();
                                changeparent(picDictSaves, pareni);
                                return;
                            }
                            // The new child is created with the current parent's guid as pguid.
                            // Success calls sysy(1) to resync and reload.
                            PicDictSave Type = new PicDictSave(getId, etRemark, pguid);
                            Type.setPguid(parentGuid);
                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                                                                                     .getApiService(api2)
                                                                                     .ProDictSave(Type)
                                                                                     .map(new HttpResultFuncAll<>()),
                                    (new ProgressSubscriber<GlobalResponse<PicDictSave>>(new
                                            SubscriberOnNextListener<GlobalResponse<PicDictSave>>() {
                                                @Override
                                                public void onNext(
                                                        GlobalResponse<PicDictSave>
                                                                response) {
                                                    if (response.code == 0) {
                                                        sysy(1);

                                                    } else {
                                                        String mess =
                                                                api2
                                                                        + "Product/ProDictSave"
                                                                        + " ："
                                                                        + response.message
                                                                        + "("
                                                                        + response.code
                                                                        + ")";
                                                        ToolDialog.dialogShow(activity,
                                                                              response.code,
                                                                              response.message,
                                                                              mess,
                                                                              79831);
                                                    }
                                                }
                                            }
                                            , activity, true, api2 + "Product/ProDictSave ")));

                        }
                    } else {
                        ToolDialog.dialogShow(activity, "输入小类色系不能为空");
                    }
                }
            }).

                    setCancerClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(
                                InputRemarkDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });
            mInputRemarkDialog.show();
        }
    }

    /*
    * 3->获取标志位
    * */
    private boolean getFlag(String guid) {
        // Exact guid match with no trimming, unlike existPosition. It scans the whole selection
        // for each child, so restoring flags costs children times selection size.
        int size = typesSelect.size();
        if (guid != null) {
            for (int i = 0; i < size; i++) {
                Log.e("-------" + i, "======" + guid + typesSelect.get(i));
                if (typesSelect.get(i).getGuid() == null) {
                    continue;
                }
                if (typesSelect.get(i).getGuid().equals(guid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
     * 子类 0
     * */
    @Override
    public void onTypeNotStopClick(View v, PicDictSave item, int parentid) {
        cet_search.clearFocus();
        Log.e("--------onTypeNotStopClick-", parentid + "=====" + item.toString());
        positionParent = parentid;
        adapterListView.setCurrentposition(parentid);
        lLeft.scrollToPositionWithOffset(parentid, 0);
        int position = item.getPos();
        PicDictSave picDictSave1 = adapterIsNotStop.getData().get(parentid);
        parentGuid = picDictSave1.getGuid();
        int i, size = 0, size1 = 0, exist;
        ArrayList<PicDictSave> typesChildrensIsNotStop2 = picDictSave1.getChilds();
        boolean aTrue, flag;
        size1 = typesChildrensIsNotStop2.size();
        if (position < size1) {
            size = size1;
            // aTrue marks the system parents 品牌 and 类别, where kind 3 in edit mode allows one child
            // only.
            if (picDictSave1.issys().equals("True") && (picDictSave1.getName().equals("品牌") || picDictSave1.getName()
                                                                                                            .equals("类别")))
                   {
                aTrue = true;
            } else {
                aTrue = false;
            }
            flag = typesChildrensIsNotStop2.get(position).flag;
            Log.e("-------", flag + "'===='=====" + aTrue + "==" + isshow);
            typesChildrensIsNotStop2.get(position).flag = !flag;
            // Single choice: with child A of 品牌 already selected, ticking B finds A through its
            // pguid. A is unticked among this parent's children and removed from typesSelect. The
            // first types2 entry with that parent guid is removed too, and B is then added below.
            if (typesChildrensIsNotStop2.get(position).flag && getId == 3 && aTrue && isshow == 0) {
                int existParenP = existParentPosition(parentGuid, typesSelect);
                if (existParenP != -1) {
                    typesChildrensIsNotStop2.get(position).flag = true;
                    Log.e("============" + existParenP, ToolGson.getInstance().toJson(typesSelect.get(existParenP)));
                    String guid = typesSelect.get(existParenP).getGuid();
                    for (i = 0; i < size; i++) {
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
            // Ticking a stopped child (isstop "True") is refused with a dialog and its flag is
            // reset. Any other ticked child is added once, with refcount -1.
            if (typesChildrensIsNotStop2.get(position).flag) {
                if (!typesChildrensIsNotStop2.get(position).getIsstop()
                                             .equals("True")) {
                    exist = existPosition(typesChildrensIsNotStop2.get(position).getGuid(), typesSelect);
                    Log.e("-------exist", exist + "======");
                    if (exist == -1) {
                        typesChildrensIsNotStop2.get(position).setRefcount(-1);
                        typesSelect.add(typesChildrensIsNotStop2.get(position));
                    }
                } else {
                    if (dialognshow == null || !dialognshow.isShowing()) {
                        dialognshow = ToolDialog.dialig(activity, "停用的不能被选中");
                    }
                    typesChildrensIsNotStop2.get(position).flag = false;
                }
            } else {
                exist = existPosition(typesChildrensIsNotStop2.get(position).getGuid(),
                                      typesSelect);
                typesChildrensIsNotStop2.get(position).flag = false;
                if (exist != -1) {
                    typesSelect = remove(typesChildrensIsNotStop2.get(position), typesSelect);
                }
            }
            // data() copies this child's flag to its duplicates and recomputes parent flags before
            // the adapter refresh.
            data(typesChildrensIsNotStop2, position);
            picDictSave1.setChilds(typesChildrensIsNotStop2);
            adapterIsNotStop.getData().set(parentid, picDictSave1);
            adapterIsNotStop.setCurrentppos(positionParent, typesSelect);

        }


    }

    /**
     * Pass one copies the toggled child's flag to every child with the same guid under any parent,
     * so an entry listed under several parents shows the same tick everywhere. Pass two flags a
     * parent only when all its children are ticked. For example, 2 of 3 ticked gives false. Here
     * stopped children count as unticked, and parents with no children keep their flag.
     */
    private void data(ArrayList<PicDictSave> typesChildrensIsNotStop2, int position) {
        int i, j, k, sizecount;
        List<PicDictSave> data = adapterIsNotStop.getData();
        int sizedata = data.size();
        for (j = 0; j < sizedata; j++) {
            ArrayList<PicDictSave> childs = data.get(j).getChilds();
            if (childs == null || childs.size() == 0) {
                continue;
            }
            int childssize = childs.size();
            for (k = 0; k < childssize; k++) {
                if (data.get(j).getChilds().get(k).getGuid() != null && typesChildrensIsNotStop2.get(position)
                                                                                                 .getGuid() != null && data
                                                                                                 .get(j)
                                                                                                 .getChilds().get(k)
                                                                                                 .getGuid()
                                                                                                 .equals(typesChildrensIsNotStop2
                                                                                                                 .get(position).getGuid())) {
                    data.get(j).getChilds().get(k).flag = typesChildrensIsNotStop2.get(position).flag;
                }
            }
        }

        for (j = 0; j < sizedata; j++) {
            ArrayList<PicDictSave> childs = data.get(j).getChilds();
            if (childs == null || childs.size() == 0) {
                continue;
            }
            int childssize = childs.size();
            sizecount = 0;
            for (i = 0; i < childssize; i++) {
                if ((childs.get(i).flag)) {
                    sizecount++;
                }
            }
            if (sizecount == childssize) {
                data.get(j).flag = true;
            } else {
                data.get(j).flag = false;
            }
        }
    }

    /*
    * 子类点击增加 4
    * */
    @Override
    public void onAddClick(View v, PicDictSave picDictSaveParent) {
        // The tapped parent becomes current in both lists before the edit permission is checked.
        positionParent = picDictSaveParent.getPos();
        adapterIsNotStop.setCurrentppos(this.positionParent, this.typesSelect);
        adapterListView.setCurrentposition(positionParent);
        lLeft.scrollToPositionWithOffset(positionParent, 0);
        parentGuid = picDictSaveParent.getGuid();
        if (hasEditPermission()) {
            onTypeNotStopAdd();
        } else {
            ToolDialog.dialogShow(activity, "没有权限");
        }

    }

    /*
    * 子类点击全选 5
    * */
    @Override
    public void onAllClick(View v, PicDictSave picDictSave) {
        // Toggles a whole parent using its own flag. When unflagged, every non-stopped child is
        // ticked and the missing ones are added with refcount -1. When flagged, every child is
        // unticked and removed. data() runs for each child that changed, so duplicates under other
        // parents follow.
        positionParent = picDictSave.getPos();
        ArrayList<PicDictSave> typesChildrensIsNotStop2 = picDictSave.getChilds();
        int size = typesChildrensIsNotStop2.size();
        int i, j;
        int exist;
        PicDictSave type;
        if

        (!picDictSave.flag) {
            for (i = 0, size = typesChildrensIsNotStop2.size(); i < size; i++) {
                // Stopped entries are left out, as a single tap refuses them.
                if (typesChildrensIsNotStop2.get(i).getIsstop().equals("True")) {
                    continue;
                }
                typesChildrensIsNotStop2.get(i).flag = true;
                exist = existPosition(typesChildrensIsNotStop2.get(i).getGuid(), typesSelect);
                if (exist == -1) {
                    typesChildrensIsNotStop2.get(i).setRefcount(-1);
                    PicDictSave e = typesChildrensIsNotStop2.get(i);
                    data(typesChildrensIsNotStop2, i);
                    typesSelect.add(e);
                }
            }
        } else {
            for (int i1 = 0, size1 = typesChildrensIsNotStop2.size(); i1 < size1; i1++) {
                typesChildrensIsNotStop2.get(i1).flag = false;
                exist = existPosition(typesChildrensIsNotStop2.get(i1).getGuid(), typesSelect);
                if (exist != -1) {
                    type = typesChildrensIsNotStop2.get(i1);
                    data(typesChildrensIsNotStop2, i1);
                    typesSelect = remove(type, typesSelect);
                }
            }
        }
        int sizecount = 0;
        {
            for (j = 0, size = typesChildrensIsNotStop2.size(); j < size; j++) {
                if (typesChildrensIsNotStop2.get(j).flag || typesChildrensIsNotStop2.get(j).getIsstop().equals("True")) {
                    sizecount++;
                }
            }
            // An empty child list gives 0 == 0, so the parent counts as fully ticked. Stopped
            // entries count as ticked, so a second tap on select-all clears the group.
            if (sizecount == size) {
                picDictSave.flag = true;
            } else {
                picDictSave.flag = false;
            }
            picDictSave.setChilds(typesChildrensIsNotStop2);
            adapterIsNotStop.getData().set(picDictSave.getPos(), picDictSave);
        }
        Log.e("-----", typesSelect.toString());
        adapterListView.setCurrentposition(positionParent);
        adapterIsNotStop.setCurrentppos(positionParent, typesSelect);
    }

    // 请求返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 1://编辑主色
                    sysy(0);
                    break;
                case 2://编辑或删除颜色
                    String guid;
                    //编辑子色
                    if (data.getIntExtra("id", 1) == 2) {
                        {
                            guid = data.getStringExtra("guid");
                            int exist = existPosition(guid, typesSelect);
                            if (exist != -1) {
                                typesSelect.remove(exist);
                            }
                            int exist2 = existPosition(guid, types2);
                            if (exist2 != -1) {
                                types2.remove(exist2);
                            }


                        }
                    }
                    sysy(0);

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The parameter shadows the getId field. It is only stored in sysyId. Starts a sync if none is
     * running, else once the running one completes, then polls every 500 ms until it completes
     * and reloads.
     */
    private void sysy(int getId) {
        sysyId =  getId;
        if (toolSql == null) {
            toolSql = ToolSql.getInstance();
        }
        if (toolSql.isComplete()) {
            toolSql.sql(1, (BaseActivity) getActivity());
        } else {
            sysyPending = true;
        }
        // Posted even if a sync was already running. The runnable waits for that sync, then starts
        // the pending one.
        mMyHandler.postDelayed(delayRun, 500L);
    }

    /**
     * Stored and never read in the shown code.
     */
    private int sysyId = 0;
    /**
     * Set when sysy finds a sync already running. delayRun starts that deferred sync once the
     * running one completes.
     */
    private boolean sysyPending = false;
    // 等待同步完成后重新加载
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // Trace after sysy is called during a busy sync: at 500 ms it is still running, so the
            // runnable reposts. At 1000 ms it is complete with a pending sync, so that sync starts
            // and polling continues. At 1500 ms it is complete with nothing pending, so message 2
            // triggers the reload.
            if (toolSql.isComplete() && sysyPending) {
                sysyPending = false;
                toolSql.sql(1, (BaseActivity) getActivity());
                mMyHandler.postDelayed(delayRun, 500L);
            } else if (toolSql.isComplete()) {
                // Drops any other queued copies, such as one posted by a second sysy call, so only
                // one reload message is sent.
                if (delayRun != null) {  // 从缓冲区移除
                    mMyHandler.removeCallbacks(delayRun);
                }
                mMyHandler.sendEmptyMessage(2);
            } else {
                mMyHandler.postDelayed(delayRun, 500L);
            }
        }
    };
    /**
     * Current search term, or null when the box is blank. source reapplies it after a reload.
     */
    String keywork = null;
    @BindView(R.id.cet_search)
    ClearEditText cet_search;
    /**
     * Allows source to rerun the search once. It starts true and is set true again by MyHandler
     * after each reload.
     */
    boolean searchFlag = true;

    @OnTextChanged(R.id.cet_search)
    void et_search_goods_infoonTextChanged(CharSequence text) {
        // Every edit schedules a debounced search without hiding the keyboard.
        goSearchGoodsInfoByWords(text.toString(), 0, false);
    }

    // 点击键盘中的搜索
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Send, done, next and search actions, or an Enter key down, run the search with the
        // keyboard hidden. Returning true marks the event as handled.
        boolean flag = false;
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo
                .IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_SEARCH) {
            goSearchGoodsInfoByWords(cet_search.getText().toString(), 1, false);
            flag = true;
        } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            goSearchGoodsInfoByWords(cet_search.getText().toString(), 1, false);
            flag = true;
        }
        return flag;
    }

    // 按关键字标记匹配的子类和主类
    private Runnable delayRunSearch = new Runnable() {
        @Override
        public void run() {
            // Name matching is case-sensitive, while shortspell is compared with the keyword in
            // upper case. With keyword "ab", a child named "xabc" matches, and so does a child
            // named "Xy" with shortspell "AB1". A parent gets like 1 when any of its children
            // match, and every mark is reset first.
            ArrayList<PicDictSave> picDictSaves = (ArrayList<PicDictSave>) adapterListView.getData();
            if (keywork != null) {
                ArrayList<PicDictSave> childs;
                for (PicDictSave picDictSave1 : picDictSaves) {
                    picDictSave1.like = 0;
                    childs = picDictSave1.getChilds();
                    if (childs != null) {
                        for (PicDictSave picDictSavChild : childs) {
                            if (picDictSavChild.getName() == null) {
                                picDictSavChild.like = 0;
                                continue;
                            }
                            if (picDictSavChild.getName().indexOf(keywork) == -1 &&
                                    (picDictSavChild.getShortspell() == null
                                            || picDictSavChild.getShortspell().indexOf(keywork.toUpperCase()) == -1)) {
                                picDictSavChild.like = 0;

                            } else {
                                picDictSavChild.like = 1;
                                picDictSave1.like = 1;

                            }
                        }
                    }
                }
                adapterListView.setNewData(picDictSaves);
                source(parentGuid);

            } else {
                // A null keyword clears every mark, so emptying the box removes all highlighting.
                for (PicDictSave picDictSave1 : picDictSaves) {
                    picDictSave1.like = 0;
                    ArrayList<PicDictSave> childs = picDictSave1.getChilds();
                    if (childs != null) {
                        for (PicDictSave picDictSavChild : childs) {
                            picDictSavChild.like = 0;
                        }
                    }
                }
                adapterListView.setNewData(picDictSaves);
                source(parentGuid);
            }

            // This runs after source, so it also cancels a copy that source may have just posted
            // through goSearchGoodsInfoByWords. The marks are already applied at this point.
            if (delayRunSearch != null &&
                    mMyHandler != null) {  // 从缓冲区移除
                mMyHandler.removeCallbacks(delayRunSearch);
            }
        }
    };

    /**
     * Flag 1 hides the keyboard. Blank or whitespace input clears the keyword. Removing before
     * posting debounces: typing "a", "ab" and "abc" within 500 ms runs one search, for "abc".
     */
    private void goSearchGoodsInfoByWords(String searchWords, int flag, boolean isShowLoadDialog) {
        //键盘收回
        if (flag == 1) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(cet_search.getWindowToken(), 0);
        }
        if (searchWords.trim().equals("")) {
            keywork = null;
        } else {
            keywork = searchWords;
        }
        if (delayRunSearch != null) {  // 从缓冲区移除
            mMyHandler.removeCallbacks(delayRunSearch);
        }
        mMyHandler.postDelayed(delayRunSearch, 500);
    }


    /**
     * Message 2 is sent by delayRun after a sync completes. It re-enables searchFlag so the
     * keyword is reapplied, drops focus from the search box and reloads through doBusiness.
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

                default:
                    break;
            }
        }
    }
}
