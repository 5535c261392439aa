/*
 * Shows a two-level reorder screen: a draggable list of parent entries and a draggable grid with
 * the children of the selected parent, loaded from a local DAO and saved to the server. doBusiness
 * reads the entries for the type in getId, attaches each parent's children, selects the first
 * parent and fills the grid through source. onTypeClick changes the selected parent. The drag
 * listeners reorder the adapters' lists and set change, and the grid listener also writes the new
 * order back into the parent via sourceChange. Pressing the bottom view sends every parent's child
 * order when change is set, then finishes the activity with RESULT_OK.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.GoodsTypeSortGridviewAdapter;
import www.zhouyan.project.adapter.GoodsTypeSortListviewAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.PicDictSaveDao;
import www.zhouyan.project.view.modle.ProDictOrderSave;
import www.zhouyan.project.widget.gridview.DragGridView;
import www.zhouyan.project.widget.listview.DragListView;

public class GoodsTypeSortFragment extends BaseFragmentV4 implements GoodsTypeSortListviewAdapter.OnClickListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_main)
    DragListView lvMain;
    @BindView(R.id.gv_start)
    DragGridView gvStart;
    /**
     * Read from the "id" argument in initView and used as the dtype filter for both queries in
     * doBusiness, defaulting to 1 when the argument is absent.
     */
    private int getId = 1;
    private GoodsTypeSortGridviewAdapter adapterIsNotStop;
    private GoodsTypeSortListviewAdapter adapterListView;
    /**
     * Guid of the parent currently selected in the list; source and sourceChange use it to find
     * which parent's children the grid holds.
     */
    private String parentGuid;
    /**
     * Parent entries from the last load, each carrying its children via setChilds; the save
     * request is built from this list.
     */
    private ArrayList<PicDictSave> typesParent;
    /**
     * Set by any drag in either view; while still false the bottom view just finishes the activity
     * without a request.
     */
    private boolean change=false;//是否改变过
    private int positionParent = 0;
    @Override
    public void destory() {
        if (adapterIsNotStop != null) {
            adapterIsNotStop.updateListView(null);
        }
        adapterIsNotStop = null;
        if (adapterListView != null) {
            adapterListView.updateListView(null);
        }
        adapterListView = null;
        parentGuid = null;
        typesParent=null;
    }

    public static GoodsTypeSortFragment newInstance() {
        GoodsTypeSortFragment fragment = new GoodsTypeSortFragment();
        return fragment;
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_type_sort;
    }

    @Override
    public void initView(final View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "排序");
        tvSave.setText("");
        mHandler=null;
        // Expects an arguments bundle to be present; the type id defaults to 1.
        getId = getArguments().getInt("id", 1);
        ArrayList<PicDictSave> typeMain = new ArrayList<>();
        // Starts empty; doBusiness fills it once the entries are loaded.
        adapterListView = new GoodsTypeSortListviewAdapter(activity, typeMain, this);
        lvMain.setAdapter(adapterListView);
        lvMain.setOnChangeListener(new DragListView.OnChanageListener() {
            @Override
            public void onChange(int from, int to) {
                change=true;
                ArrayList<PicDictSave> types = adapterListView.getmList();
                // Drag positions are pulled into range: a value above the size becomes the last
                // index, and a value below zero becomes 0.
                if (from > types.size()) {
                    from = types.size() - 1;
                }
                if (to > types.size()) {
                    to = types.size() - 1;
                }
                if (to < 0) {
                    to = 0;
                }
                if (from < 0) {
                    from = 0;
                }
                PicDictSave temp = types.get(from);
                // Moves the dragged item by swapping it one step at a time. For [A,B,C,D] with
                // from 0 and to 2, the swaps give [B,A,C,D] then [B,C,A,D], and the set below puts
                // A at index 2, so the items in between shift one place toward from.
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        swap(types, i, i + 1);
                    }
                } else if (from > to) {
                    for (int i = from; i > to; i--) {
                        swap(types, i, i - 1);
                    }
                }
                types.set(to, temp);
                adapterListView.updateListView(types);
            }
        });
        ArrayList<PicDictSave> typesChildrensIsNotStop = new ArrayList<>();
        adapterIsNotStop = new GoodsTypeSortGridviewAdapter(activity, typesChildrensIsNotStop);
        gvStart.setAdapter(adapterIsNotStop);
        gvStart.setOnChangeListener(new DragGridView.OnChanageListener() {
            @Override
            public void onChange(int from, int to) {
                change=true;
                ArrayList<PicDictSave> types = adapterIsNotStop.getmList();
                if (from > types.size()) {
                    from = types.size() - 1;
                }
                if (to > types.size()) {
                    to = types.size() - 1;
                }
                if (to < 0) {
                    to = 0;
                }
                if (from < 0) {
                    from = 0;
                }
                PicDictSave temp = types.get(from);
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        swap(types, i, i + 1);
                    }
                } else if (from > to) {
                    for (int i = from; i > to; i--) {
                        swap(types, i, i - 1);
                    }
                }
                types.set(to, temp);
                // Copies the reordered grid list into the selected parent before refreshing, so
                // the new child order stays with that parent when another one is selected and is
                // included in the save.
                sourceChange();
                adapterIsNotStop.updateListView(types);
            }
        });

    }

    /**
     * Exchanges the items at two indices of the given list in place; both drag listeners use it
     * for their adjacent steps.
     */
    public void swap(ArrayList<PicDictSave> dataSourceList, int from, int to) {
        PicDictSave temp = dataSourceList.get(from);
        dataSourceList.set(from, dataSourceList.get(to));
        dataSourceList.set(to, temp);
        dataSourceList.set(to, temp);
    }

    @Override
    public void doBusiness() {

        // Loads the parents for type getId, ordered by isstop and then orderno, marks only the
        // first as selected and shows them; an empty result leaves the list and parentGuid
        // unchanged.
        try {
            PicDictSaveDao picDictSaveDao = instance.getDaoSession2().getPicDictSaveDao();
            ArrayList<PicDictSave> list = (ArrayList) picDictSaveDao.queryBuilder().where(PicDictSaveDao.Properties.dtype.eq(getId),
                    PicDictSaveDao.Properties.pguid.eq("00000000-0000-0000-0000-000000000000")).orderAsc(PicDictSaveDao.Properties.isstop, PicDictSaveDao.Properties.orderno).list();
            if (list != null && list.size() != 0) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    list.get(i).flag = false;
                }
                list.get(0).flag = true;
                adapterListView.updateListView(list);
                parentGuid = list.get(0).getGuid();
            }

            // Every entry of the type is scanned once per parent, and entries whose pguid equals
            // that parent's guid become its children, kept in the same isstop and orderno order.
            ArrayList<PicDictSave> allList = (ArrayList<PicDictSave>) picDictSaveDao.queryBuilder().where(PicDictSaveDao.Properties.dtype.eq(getId)).orderAsc(PicDictSaveDao.Properties.isstop, PicDictSaveDao.Properties.orderno).list();
            int size = list.size();
            int allsize = allList.size();
            for (int i = 0; i < size; i++) {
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
            typesParent = list;
            // With no parent selected, the grid is cleared instead of filled.
            if (parentGuid != null) {
                source();
            } else {
                ArrayList<PicDictSave> typesChildrensIsNotStop = new ArrayList<>();
                adapterIsNotStop.updateListView(typesChildrensIsNotStop);
            }
        } catch (Exception e) {
            // Any failure during loading is handed to ToolSql together with the hosting activity.
            ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
        }
    }
    /**
     * Writes the grid's current list into the children of the parent whose guid matches
     * parentGuid; nothing happens if none matches.
     */
    private void sourceChange(){
        int size = typesParent.size();
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                if (typesParent.get(i).getGuid().equals(parentGuid)) {
                    typesParent.get(i).setChilds(adapterIsNotStop.getmList());
                }
            }
        }

    }
    /**
     * Fills the grid with the children of the selected parent; when no parent guid matches, the
     * grid gets an empty list.
     */
    private void source() {
        ArrayList<PicDictSave> typesChildrens = new ArrayList<>();
        int size = typesParent.size();
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                if (typesParent.get(i).getGuid().equals(parentGuid)) {
                    typesChildrens = typesParent.get(i).getChilds();
                }
            }
        }
        adapterIsNotStop.updateListView(typesChildrens);
    }


    @Override
    public boolean isActionBusiness() {
        return true;
    }
    @OnClick({R.id.ll_back, R.id.ll_bottom})
    public void onViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                // Back leaves with RESULT_OK without sending any reorder.
                Intent intent = new Intent();
                activity.setResult(activity.RESULT_OK, intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.ll_bottom:
                if(!change){
                    Intent intent2 = new Intent();
                    activity.setResult(activity.RESULT_OK, intent2);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                    break;
                }
                // Builds one record per parent in typesParent order: guidgroup is the parent's
                // guid, and dictguid lists its children's guids in their current order. A parent
                // with null children is sent without dictguid.
                ArrayList<ProDictOrderSave> proDictOrderSaves = new ArrayList<>();
                int size = typesParent.size();
                for (int i = 0; i < size; i++) {
                    ProDictOrderSave proDictOrderSave = new ProDictOrderSave();
                    PicDictSave type = typesParent.get(i);
                    proDictOrderSave.setGuidgroup(type.getGuid());
                    ArrayList<PicDictSave> childs = type.getChilds();
                    if (childs != null) {
                        ArrayList<String> dic = new ArrayList<>();
                        for (PicDictSave ch : childs) {
                            dic.add(ch.getGuid());
                        }
                        proDictOrderSave.setDictguid(dic);
                    }
                    proDictOrderSaves.add(proDictOrderSave);
                }
                // Posts the records to Product/ProDictOrderSave on api2 behind a progress
                // subscriber. The screen closes only when the response code is 0; otherwise a
                // dialog shows the server message and code.
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                                .ProDictOrderSave(proDictOrderSaves).map(new HttpResultFuncAll<GlobalResponse>()),
                        new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                if (response.code == 0) {
                                    Intent intent = new Intent();
                                    activity.setResult(activity.RESULT_OK, intent);
                                    activity.finish();
                                    activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                } else {
                                    String mess = api2 + "Product/ProDictOrderSave 返回错误：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                }
                            }
                        }, activity, true, api2 + "Product/ProDictOrderSave "));

                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers a reload, which rebuilds both lists from the
        // database and reselects the first parent when entries exist.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    doBusiness();
                    break;
            }
        }
    }
    @Override
    public void onTypeClick(View v, int position) {
        ArrayList<PicDictSave> typeMain = adapterListView.getmList();
        for (int i = 0; i < typeMain.size(); i++) {
            typeMain.get(i).flag = false;
        }
        typeMain.get(position).flag = true;
        adapterListView.updateListView(typeMain);
        parentGuid = typeMain.get(position).getGuid();
        positionParent = position;
        source();
    }

}
