/*
 * Shows the product units stored locally as a three-column grid with a trailing "+" tile, and lets
 * the user pick, add or delete a unit. Tapping a unit returns its name to the calling activity and
 * finishes it. Tapping "+" asks for a new name and posts it to the unit-add service, while a long
 * press asks for confirmation and posts a delete. Either successful call starts a local ToolSql
 * sync through sysy, and the delayRun runnable polls every 500 ms until the sync is complete, then
 * reloads the grid via initdate. Back navigation removes any pending poll before finishing.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.GoodsUnitAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.PicDictSaveDao;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.InputRemarkDialog;

/**
 * 商品所有单位列表
 */

public class GoodsUnitFragment extends BaseFragmentV4 implements GoodsUnitAdapter.IOnItemClickListener {

    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.gv_start)
    RecyclerView gvStart;
    @BindView(R.id.tv_show)
    TextView tvShow;

    /**
     * The adapter and its backing list: initView creates both, initdate replaces the data, and
     * destory clears them.
     */
    private GoodsUnitAdapter adapterIsNotStop;
    private ArrayList<PicDictSave> typesChildrensIsNotStop;
    /**
     * getId is the dtype value used to select unit rows from the local table. When isshow is 0, a
     * "+" tile is appended and is skipped when marking units.
     */
    int getId = 4;
    int isshow = 0;
    /**
     * Name of the currently chosen unit, read from the "unit" argument; in initdate, the row with
     * the same name gets its flag set to true.
     */
    private String unit;

    @Override
    public void destory() {
        typesChildrensIsNotStop = null;
        if (adapterIsNotStop != null) {
            adapterIsNotStop.setNewData(null);
        }
        adapterIsNotStop = null;
    }

    public static GoodsUnitFragment newInstance() {
        GoodsUnitFragment fragment = new GoodsUnitFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_unit;
    }

    @Override
    public void initView(View viev) {
        tvSave.setVisibility(View.GONE);
        tvCenter.setText("单位选择");
        // getArguments must be non-null here. A missing "unit" key only leaves unit null, which
        // initdate tolerates.
        unit = getArguments().getString("unit");
        tvSave.setVisibility(View.GONE);
        typesChildrensIsNotStop = new ArrayList<>();
        // Until initdate loads the rows, the grid holds only the "+" tile.
        if (isshow == 0) {
            PicDictSave type = new PicDictSave("+");
            typesChildrensIsNotStop.add(type);
        }
        adapterIsNotStop = new GoodsUnitAdapter(R.layout.item_goods_notstop_colors, typesChildrensIsNotStop, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gvStart.setLayoutManager(gridLayoutManager);
        gvStart.setHasFixedSize(true);
        gvStart.setNestedScrollingEnabled(false);
        gvStart.setAdapter(adapterIsNotStop);
        String str = " 长按标签可删除";
        tvShow.setText(str);
    }

    @Override
    public void doBusiness() {
        initdate();
    }

    private void initdate() {
        try {
            //查询本地单位数据显示
            ArrayList<PicDictSave> list = (ArrayList) instance.getDaoSession2().getPicDictSaveDao().queryBuilder().where(PicDictSaveDao.Properties.dtype.eq(getId)).orderAsc(PicDictSaveDao.Properties.isstop, PicDictSaveDao.Properties.orderno).list();
            Log.e("-----", list.toString());
            if (list == null) {
                list = new ArrayList<>();
            }
            // The "+" tile is appended after the sorted rows, so it sits last in the grid.
            if (isshow == 0) {
                PicDictSave type = new PicDictSave();
                type.setName("+");
                type.flag = false;
                type.setGuid("00000000-0000-0000-0000-000000000000");
                list.add(type);
            }
            int size = list.size();
            // When isshow is 0 the bound is size - 1, so the trailing "+" gets no position or
            // flag. For example, with 3 units plus "+", size is 4 and i runs from 0 to 2. When
            // isshow is 1, every row is visited.
            for (int i = 0; i < size - 1 + isshow; i++) {//-1是因为末尾有+
                if (unit != null && unit.equals(list.get(i).getName())) {
                    list.get(i).flag = true;
                }
                list.get(i).setPos(i);
            }
            adapterIsNotStop.setNewData(list);
        } catch (Exception e) {
            // Any failure while querying or binding is passed to ToolSql's down handler instead of
            // propagating.
            ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Consumes every back-key event, both down and up, but finishes the activity only on the down
     * action. It cancels the sync poll first so the poll cannot reload a closing screen.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (delayRun != null) {
                mHandler.removeCallbacks(delayRun);
            }
            activity.finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        // A pending poll is removed first so that initdate does not run after the activity has
        // finished.
        if (delayRun != null) {
            mHandler.removeCallbacks(delayRun);
        }
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                activity.finish();
                break;

        }
    }

    /**
     * Returns the chosen unit name under the "name" extra with RESULT_OK, then finishes with the
     * custom exit animation.
     */
    private void intentSource(String name) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    @Override
    public void onLongTypeNotStopClick(View v, final PicDictSave type) {
        // The "+" tile and unnamed entries are ignored, so only real units can be deleted.
        if (type != null && type.getName() != null && !type.getName().equals("+")) {
            DialogShowCancle mDialogShow = new DialogShowCancle(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("确定删除[" + type.getName() + "]?").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).DictUnitDelete(type.getGuid()).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                        @Override
                        public void onNext(GlobalResponse response) {
                            // On code 0 the local table is resynced and the grid reloaded through
                            // sysy. Any other code shows the service message in an error dialog.
                            if (response.code == 0) {
                                // 调用同步方法
                                sysy(1);
                            } else {
                                String mess = api2 + "Product/DictUnitDelete ：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }
                        }
                    }, activity, true, api2 + "Product/DictUnitDelete "));
                }
            }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                }
            });
            mDialogShow.show();
        }
    }

    private void onTypeNotStopAdd() {
        InputRemarkDialog mInputRemarkDialog = new InputRemarkDialog(activity, "");
        mInputRemarkDialog.setCanceledOnTouchOutside(true);
        mInputRemarkDialog.setTitleText("请输入单位");
        mInputRemarkDialog.setOkClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {

            @Override
            public void onClick(InputRemarkDialog customDialog) {
                customDialog.dismiss();
                String etRemark = customDialog.getEt_dialog_remark().getText().toString().trim();
                // Blank or whitespace-only input never reaches the service; a prompt is shown
                // instead.
                if (!etRemark.trim().equals("")) {
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).dictunitadd(etRemark).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                        @Override
                        public void onNext(GlobalResponse response) {
                            // As with delete, success triggers a resync, so the new unit appears
                            // once the poll sees the sync complete.
                            if (response.code == 0) {
                                // 调用同步方法
                                sysy(1);
                            } else {
                                String mess = api2 + "Product/dictunitadd ：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }
                        }
                    }, activity, true, api2 + "Product/dictunitadd "));
                } else {
                    ToolDialog.dialogShow(activity, "请输入单位不能为空");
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

    @Override
    public void onTypeNotStopClick(View v, PicDictSave type) {
        // A real unit is returned to the caller, and the "+" tile opens the add dialog. A null
        // type or name does nothing.
        if (type != null && type.getName() != null && !type.getName().equals("+")) {
            intentSource(type.getName());
        } else if (type != null && type.getName() != null && type.getName().equals("+")) {
            onTypeNotStopAdd();// 添加
        }
    }

    /**
     * sysyId records the argument of the latest sysy call. toolSql is created lazily in sysy and
     * must be set before delayRun runs, which holds because only sysy and delayRun itself post the
     * runnable.
     */
    private int sysyId = 0;
    private ToolSql toolSql = null;
    /**
     * True when a sync was requested while ToolSql was still busy; delayRun starts that sync once
     * the running one completes.
     */
    private boolean sysyPending = false;

    /**
     * A new sync starts only when ToolSql reports the previous one complete; otherwise it starts
     * once the running one completes. Either way, polling
     * starts 500 ms later, so the list reloads once the sync finishes.
     */
    private void sysy(int getId) {
        sysyId = getId;
        if (toolSql == null) {
            toolSql = ToolSql.getInstance();
        }
        if (toolSql.isComplete()) {
            toolSql.sql(1, (BaseActivity) getActivity());
        } else {
            sysyPending = true;
        }
        mHandler.postDelayed(delayRun, 500);
    }

    // 轮询同步是否完成，完成后刷新列表
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            // A queued sync starts only after the running one reports complete. Polling continues
            // so that the reload also waits for the queued sync.
            if (toolSql.isComplete() && sysyPending) {
                sysyPending = false;
                toolSql.sql(1, (BaseActivity) getActivity());
                mHandler.postDelayed(delayRun, 500);
            } else if (toolSql.isComplete()) {
                if (delayRun != null) {
                    mHandler.removeCallbacks(delayRun);
                }
                initdate();
            } else {
                // Still syncing, so check again in 500 ms.
                mHandler.postDelayed(delayRun, 500);
            }
        }
    };

}
