/*
 * Edits the list of customer levels, or supplier levels when the argument id is 2. It loads them
 * from LevelList, then lets the user reorder by drag, rename, add, pick a default and delete, all
 * against the list shown by CategoryEditorAdapter. Deleted levels that already existed are
 * gathered in levelsDel and sent with the remaining list in one LevelSave call, after which the
 * activity finishes with RESULT_OK. The drag, click, key and adapter callbacks each first cancel
 * the load's progress through progressSubscriber. A layout listener on ll_root collapses the
 * bottom bar when the root shrinks by more than a third of the screen height, and restores its
 * saved size when it grows back.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CategoryEditorAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.Level;
import www.zhouyan.project.widget.listview.DragListView;
import www.zhouyan.project.widget.popmenu.InputRemarkDialog;

/**
 * Describe:客户分类编辑
 */

public class CustomerCategoryEditorFragment extends BaseFragmentV4 implements CategoryEditorAdapter.OnClickListenerDel, View.OnLayoutChangeListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_list)
    DragListView lv_list;
    private CategoryEditorAdapter categoryAdapter;
    private String cguid;//用户云标识
    /**
     * Read from the arguments in initView; 2 switches the title to suppliers, and the value is
     * also sent to LevelList and set as clienttype on new levels.
     */
    private int id;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * layoutParams, width and height are captured once in initView so that onLayoutChange can give
     * ll_bottom back its original size after collapsing it.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int width;
    private int height;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Filled only by onClickDel and appended after the remaining levels in the LevelSave request,
     * each with deleteflag set.
     */
    private ArrayList<Level> levelsDel = null;//保存所有删除的数据
    private int screenHeight = 0;
    /**
     * A third of screenHeight, used as the shrink or grow threshold in onLayoutChange; for
     * example, a 1920 pixel screen gives 640.
     */
    private int keyHeight = 0;
    /**
     * level and arrayList are fields because the LevelCanDelete callback reads them after
     * onClickDel has returned; a second delete started before the response arrives overwrites
     * them.
     */
    Level level;
    ArrayList<Level> arrayList;//保存之前的数据

    /**
     * Empties the adapter's list before dropping the references held by this fragment.
     */
    @Override
    public void destory() {
        if (categoryAdapter != null) categoryAdapter.updateListView(null);
        layoutParams = null;
        categoryAdapter = null;
        levelsDel = null;
        progressSubscriber = null;
    }

    /**
     * Holds the subscriber of the LevelList request; the other handlers use it only to call
     * onCancelProgress.
     */
    private ProgressSubscriber<GlobalResponse<ArrayList<Level>>> progressSubscriber = null;

    /**
     * No arguments are attached here, while initView reads getArguments().getInt("id"), so the
     * caller must set a Bundle containing id before the fragment is shown.
     */
    public static CustomerCategoryEditorFragment newInstance() {
        CustomerCategoryEditorFragment fragment = new CustomerCategoryEditorFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.activtiy_customercategory_editor;
    }

    @Override
    public void initView(View view) {
        tvSave.setVisibility(View.GONE);
        //参数：adjustResize 表示内容需要重新布局
        // 参数：adjustPan 表示内容不需要重新布局
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //设置mHandler
        this.mHandler = null;
        // The stored value under the key phone + "cguid" is stamped on every level added through
        // the new-level dialog.
        cguid = ToolFile.getString(phone + "cguid");
        levelsDel = new ArrayList<>();
        ToolBarManager.setToolBarCenterTitle(toolbar, "管理客户等级");
        tvSave.setText("  保存  ");
        id = getArguments().getInt("id");
        if (id == 2) {
            tvCenter.setText("管理供应商等级");
        }
        // The adapter starts with an empty list; doBusiness fills it once LevelList answers.
        ArrayList<Level> levels = new ArrayList<>();
        categoryAdapter = new CategoryEditorAdapter(activity, levels, this);
        lv_list.setAdapter(categoryAdapter);
        lv_list.setOnChangeListener(new DragListView.OnChanageListener() {
            @Override
            public void onChange(int from, int to) {
                if (progressSubscriber != null) progressSubscriber.onCancelProgress();
                // Clamps the drag indexes; for example, with 5 items, a from of 7 becomes 4 and a
                // to of -1 becomes 0. An index equal to the count passes the clamp but fails the
                // bounds check below, so nothing moves.
                if (from > categoryAdapter.getCount()) from = categoryAdapter.getCount() - 1;
                if (to > categoryAdapter.getCount()) to = categoryAdapter.getCount() - 1;
                if (to < 0) to = 0;
                if (from < 0) from = 0;
                if (from < categoryAdapter.getCount() && to < categoryAdapter.getCount()) {
                    ArrayList<Level> arrayList = categoryAdapter.getmList();
                    // Successive adjacent swaps carry the dragged item to its target while the
                    // items between shift by one; for example, [A,B,C,D] moved from 1 to 3 swaps
                    // (1,2), then (2,3), giving [A,C,D,B], and moved from 3 to 1 gives [A,D,B,C].
                    if (from < to) {
                        for (int i = from; i < to; i++) {
                            swap(arrayList, i, i + 1);
                        }
                    } else if (from > to) {
                        for (int i = from; i > to; i--) {
                            swap(arrayList, i, i - 1);
                        }
                    }
                    categoryAdapter.updateListView(arrayList);
                }
            }
        });
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;//偏移量
        // The cast requires ll_bottom's layout params to be LinearLayout.LayoutParams; they are
        // read here, before any keyboard change, so the saved size is the original one.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        ll_root.addOnLayoutChangeListener(this);
    }

    /**
     * Exchanges two entries in place; both indexes must be valid for the list, or get throws.
     */
    public void swap(List<Level> dataSourceList, int from, int to) {
        Level temp = dataSourceList.get(from);
        Level level = dataSourceList.get(to);
        dataSourceList.set(from, level);
        dataSourceList.set(to, temp);
    }

    /**
     * Requests the levels for client type id; on code 0 each level's flag is cleared before the
     * list replaces the adapter's data, and any other code shows a dialog with the URL, the
     * message and the code.
     */
    @Override
    public void doBusiness() {
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<Level>>>() {
            @Override
            public void onNext(GlobalResponse<ArrayList<Level>> response) {
                if (response.code == 0) {
                    ArrayList<Level> levels = response.data;
                    for (int i = 0; i < levels.size(); i++) {
                        //默认关闭编辑
                        levels.get(i).setFlag(false);
                    }
                    categoryAdapter.updateListView(levels);
                } else {
                    String mess = api2 + "Client/ClientInitAmountSet 返回错误信息 ：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "Client/ClientInitAmountSet");
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).LevelList("" + id).map(new HttpResultFuncAll<>()), progressSubscriber);
    }


    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * 按键触发
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key cancels progress and finishes the activity, but
        // true is returned for every back key event, so the up action is consumed too.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.ll_back, R.id.ll_save, R.id.tv_save_editor})
    public void onViewClicked(View view) {
        if (progressSubscriber != null) progressSubscriber.onCancelProgress();
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.ll_save:
                // The displayed order is the order sent, followed by the deleted levels, so a
                // reordering by drag is saved as it appears.
                ArrayList<Level> arrayList = new ArrayList<>();
                arrayList.addAll(categoryAdapter.getmList());
                //添加删除的元素
                arrayList.addAll(levelsDel);
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).LevelSave(arrayList).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        // Only code 0 sets RESULT_OK with an empty intent and closes the screen;
                        // otherwise the screen stays open with the error dialog and the edits
                        // kept.
                        if (response.code == 0) {
                            Intent intent = new Intent();
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                        } else {
                            String mess = api2 + "Client/LevelSave 返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "Client/LevelSave"));
                break;
            case R.id.tv_save_editor:
                InputRemarkDialog mInputRemarkDialog = new InputRemarkDialog(activity, "");
                mInputRemarkDialog.setCanceledOnTouchOutside(true);
                mInputRemarkDialog.setTitleText("请输入新增类别名称 ");
                mInputRemarkDialog.setOkClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(InputRemarkDialog customDialog) {
                        customDialog.dismiss();
                        String str = customDialog.getEt_dialog_remark().getText().toString().trim();
                        // An empty or blank name only shows a message; the dialog is already
                        // dismissed, so the user must tap add again.
                        if (!TextUtils.isEmpty(str)) {
                            ArrayList<Level> arrayList = new ArrayList<>();
                            arrayList.addAll(categoryAdapter.getmList());
                            Level level = new Level();
                            level.setCguid(cguid);
                            level.setClienttype(id);
                            // Every new level gets this same constant guid and id 0; onClickDel
                            // compares against the same guid to decide whether a deletion must be
                            // sent to the server.
                            level.setGuid("00000000-0000-0000-0000-000000000000");
                            level.setId(0);
                            level.setIsdefault(false);
                            level.setName(str);
                            // The first level added to an empty list becomes the default, so the
                            // list always has a default once it has any level.
                            if (arrayList.size() == 0) {
                                level.setIsdefault(true);
                            }
                            arrayList.add(level);
                            categoryAdapter.clear();
                            categoryAdapter.updateListView(arrayList);
                        } else {
                            ToolDialog.dialogShow(activity, "输入客户类别名称不能为空");
                        }

                    }

                });
                mInputRemarkDialog.show();
                break;
        }

    }

    @Override
    public void onClickDel(View v, final int groupPosition) {
        if (progressSubscriber != null) progressSubscriber.onCancelProgress();
        if (categoryAdapter != null && groupPosition < categoryAdapter.getCount()) {
            if (categoryAdapter.getmList().size() == 1) {
                ToolDialog.dialogShow(activity, "至少保留一个客户等级");
            } else {
                arrayList = new ArrayList<>();
                arrayList.addAll(categoryAdapter.getmList());
                level = arrayList.get(groupPosition);
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).LevelCanDelete(level.getGuid()).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code == 0) {
                            // Removes by the position captured at tap time from the copy taken
                            // then, and that copy replaces the adapter's list.
                            arrayList.remove(groupPosition);
                            //判断是否是默认数据 00000000-0000-0000-0000-000000000000
                            if (!level.getGuid().equals("00000000-0000-0000-0000-000000000000")) {
                                //表示是删除的数据
                                // 添加执行保存
                                level.setDeleteflag(true);
                                levelsDel.add(level);
                            }
                            // When the removed level was the default, the first remaining level
                            // takes over; the list is not empty here, because deletion proceeds
                            // only when at least two levels existed.
                            if (level.isIsdefault()) {//默认状态则默认第一个
                                //判断是否是删除的默认状态
                                arrayList.get(0).setIsdefault(true);
                            }
                            categoryAdapter.clear();
                            categoryAdapter.updateListView(arrayList);
                        } else {
                            String mess = api2 + "client/LevelCanDelete 返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "client/LevelCanDelete"));
            }

        }
    }

    @Override
    public void onClickCheck(View v, final int groupPosition) {
        if (progressSubscriber != null) progressSubscriber.onCancelProgress();
        if (categoryAdapter != null && groupPosition < categoryAdapter.getCount()) {
            ArrayList<Level> arrayList = new ArrayList<>();
            arrayList.addAll(categoryAdapter.getmList());
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                arrayList.get(i).setIsdefault(false);
                if (i == groupPosition) {
                    arrayList.get(i).setIsdefault(true);
                }
            }
            categoryAdapter.clear();
            categoryAdapter.updateListView(arrayList);
        }
    }

    @Override
    public void onClickChange(View v, final int groupPosition) {
        if (progressSubscriber != null) progressSubscriber.onCancelProgress();
        if (categoryAdapter != null && groupPosition < categoryAdapter.getCount()) {
            // Final so that the OK listener can reach the list; addAll copies references, so
            // setName changes the same Level objects the adapter holds.
            final ArrayList<Level> arrayList = new ArrayList<>();
            arrayList.addAll(categoryAdapter.getmList());
            InputRemarkDialog mInputRemarkDialog = new InputRemarkDialog(activity, "" + arrayList.get(groupPosition).getName());
            mInputRemarkDialog.setCanceledOnTouchOutside(true);
            mInputRemarkDialog.setTitleText("请输入类别名称 " + arrayList.get(groupPosition).getName());
            mInputRemarkDialog.setOkClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(InputRemarkDialog customDialog) {
                    customDialog.dismiss();
                    String str = customDialog.getEt_dialog_remark().getText().toString().trim();
                    if (!TextUtils.isEmpty(str)) {
                        arrayList.get(groupPosition).setName(str);
                        categoryAdapter.updateListView(arrayList);
                    } else {
                        ToolDialog.dialogShow(activity, "输入客户类别名称不能为空");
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

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {

        // oldBottom and bottom of 0 mean no previous or current layout and are ignored. For
        // example, with keyHeight 640, bottom dropping from 1800 to 1000 (a shrink of 800)
        // collapses ll_bottom to height 0, and a rise back from 1000 to 1800 restores the saved
        // height; changes of 640 or less do nothing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // New params are built from the saved width rather than the current ones, so any other
            // layout settings on ll_bottom are replaced by the defaults.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }
}
