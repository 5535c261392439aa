/*
 * Edit screen for a single PicDictSave category record passed in the fragment arguments, handled
 * either as first level (typeid 1) or as a lower level that can have its parent changed. initView
 * reads the arguments and sets up the form, doBusiness loads the list of possible parents from the
 * local DAO, and onViewClicked handles back, delete or enable, and save through Retrofit requests.
 * onItemClick is called by DialogGoodsType when a parent is picked and stores that parent's guid
 * in parentPosition, which save then applies to the record. Each successful request sets RESULT_OK
 * with an "id" extra of 1 or 2 and finishes the host activity.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolSoft;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.PicDictSaveDao;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogGoodsType;

/**
 * 分类,编辑。
 */
public class GoodsType2Fragment extends BaseFragmentV4 implements DialogGoodsType.OnCustomDialogClickListener {


    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.met_type_name)
    ClearEditText met_type_name;

    /**
     * Both default to 1 when missing from the arguments; getId is used as the dtype filter of the
     * parent query, and typeId == 1 hides the parent row, skips the query and changes what delete
     * does.
     */
    private int getId, typeId;     //指向第几级

    @BindView(R.id.tv_type2)
    ClearEditText tvType2;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_del)
    TextView tv_del;

    /**
     * Parallel lists: index i of typesMain2 is the name of typesMain.get(i), which lets
     * onItemClick turn a dialog position back into a record. Both are filled only when typeId is
     * not 1.
     */
    private ArrayList<PicDictSave> typesMain;
    private ArrayList<String> typesMain2;

    /**
     * The record being edited; save writes the new name and parent straight into this object
     * before sending it.
     */
    private PicDictSave type;
    /**
     * Guid of the parent picked in the dialog; stays null until a pick is made, and save leaves
     * pguid alone while it is null.
     */
    String parentPosition;

    /**
     * Drops the record and both lists when the fragment is torn down.
     */
    @Override
    public void destory() {
        type = null;
        typesMain = null;
        typesMain2 = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_goods_type2;
    }

    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "编辑");
        Bundle bun = this.getArguments();
        getId = bun.getInt("id", 1);
        typeId = bun.getInt("typeid", 1);
        mHandler = null;

        // The "type" argument must be present, because initView and every click branch read it
        // without a null check.
        type = (PicDictSave) bun.getSerializable("type");
        // For lower levels, a record whose isstop is the string "True" has the delete button
        // relabelled, matching the tv_del branch that enables it instead of deleting it.
        if (typeId == 1) {
            llType.setVisibility(View.GONE);
        } else {
            llType.setVisibility(View.VISIBLE);
            if (type.getIsstop().equals("True")) {
                tv_del.setText("启用");
            }
        }
        met_type_name.setText(type.getName());
        tvSave.setText("确定");
        // The toolbar save button is hidden, so saving goes through tv_save_pro, which shares the
        // tv_save branch.
        tvSave.setVisibility(View.GONE);
        // issys and isstop are compared as the string "True", not parsed as booleans.
        if (type.issys().equals("True")) {
            ToolEditText.getInstance().styleBlueSelect(met_type_name);
        }
    }


    @Override
    public void doBusiness() {
        if (typeId != 1) {
            try {
                PicDictSaveDao picDictSaveDao = instance.getDaoSession2().getPicDictSaveDao();
                // Selects records with dtype equal to getId and pguid equal to the fixed GUID
                // literal, sorted by isstop and then orderno.
                typesMain = (ArrayList<PicDictSave>) picDictSaveDao.queryBuilder()
                        .where(PicDictSaveDao.Properties.dtype.eq(getId),
                                PicDictSaveDao.Properties.pguid.eq("00000000-0000-0000-0000-000000000000"))
                        .orderAsc(PicDictSaveDao.Properties.isstop, PicDictSaveDao.Properties.orderno)
                        .list();
                int size = typesMain.size();
                typesMain2 = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // The record whose guid equals the edited record's pguid is shown as the
                    // current parent. Example: if the query returns [A, B] and type.pguid equals
                    // B's guid, tvType2 shows B's name and typesMain2 becomes [A's name, B's
                    // name].
                    if (type.getPguid().equals(typesMain.get(i).getGuid())) {
                        tvType2.setText(typesMain.get(i).getName());
                    }
                    typesMain2.add(typesMain.get(i).getName());
                }
            } catch (Exception e) {
                // Any failure in the query or the loop is passed to ToolSql.down with the host
                // activity instead of being thrown.
                ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
            }
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }


    @OnClick({R.id.ll_back, R.id.met_type_name, R.id.tv_type2, R.id.tv_del,
            R.id.tv_save, R.id.tv_save_pro})
    public void onViewClicked(View view) {
        // Each click first clears focus from the name field and hides the keyboard, whichever view
        // was tapped.
        met_type_name.clearFocus();
        ToolSoft.getInstance().hideKeyboard(activity);   //关闭键盘
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in,
                        R.anim.layout_pre_out);
                break;
            case R.id.met_type_name:
                tvType2.clearFocus();
                // Tapping the name field only shows this message dialog.
                ToolDialog.dialogShow(activity, "被使用过不能修改");
                break;
            //删除
            case R.id.tv_del:
                //验证_限制删除
                if (type.issys().equals("True")) {
                    // System-defined records are rejected here, before any level check or request.
                    ToolDialog.dialogShow(activity, "系统定义不能删除");
                    break;
                }
                // A first-level record is deleted only when its refcount is -1; any other value
                // shows a message instead of sending a request.
                if (typeId == 1) {
                    //删除1级
                    if (type.getRefcount() == -1) {    //没有子级
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                                .ProDictDelete(type.getGuid())
                                .map(new HttpResultFuncAll<GlobalResponse>())
                                , new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                // On code 0 the caller receives "id" = 2; on any other code the
                                // dialog shows the endpoint path together with the server message
                                // and code.
                                if (response.code == 0) {
                                    Intent intent = new Intent();
                                    intent.putExtra("id", 2);  //动作
                                    activity.setResult(activity.RESULT_OK, intent);
                                    activity.finish();
                                    activity.overridePendingTransition(R.anim.layout_pre_in,
                                            R.anim.layout_pre_out);
                                } else {
                                    String mess = api2 + "Product/ProDictDelete 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 0x137D7);
                                }
                            }
                        }, activity, true, api2 + "Product/ProDictDelete"));
                    } else {
                        ToolDialog.dialogShow(activity, "子系已经使用过不能删除");
                    }
                } else {
                    //删除2级，已停用时启用
                    if (type.getIsstop().equals("True")) {
                        // A stopped lower-level record is enabled through ProdictStart instead of
                        // being deleted, and success returns "id" = 1.
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProdictStart(type.getGuid())
                                .map(new HttpResultFuncAll<GlobalResponse>())
                                , new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                if (response.code == 0) {
                                    Intent intent = new Intent();
                                    intent.putExtra("id", 1);  //动作
                                    activity.setResult(activity.RESULT_OK, intent);
                                    activity.finish();
                                    activity.overridePendingTransition(R.anim.layout_pre_in,
                                            R.anim.layout_pre_out);
                                } else {
                                    String mess = api2 + "Product/ProdictStart 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 0x137D7);
                                }
                            }
                        }, activity, true, api2 + "Product/ProdictStart"));
                    } else {
                        // A lower-level record that is not stopped is deleted through
                        // ProDictDelete, typed here to carry a PicDictSave in the response data.
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                                .ProDictDelete(type.getGuid())
                                .map(new HttpResultFuncAll<GlobalResponse<PicDictSave>>())
                                , new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse<PicDictSave>>() {
                            @Override
                            public void onNext(GlobalResponse<PicDictSave> response) {
                                if (response.code == 0) {
                                    Intent intent = new Intent();
                                    // The result depends on the response body: data == null gives
                                    // "id" = 2 and a non-null record gives "id" = 1, and "guid" is
                                    // added so the caller knows which record was affected.
                                    intent.putExtra("id", response.data == null ? 2 : 1);  //动作
                                    intent.putExtra("guid", type.getGuid());
                                    activity.setResult(activity.RESULT_OK, intent);
                                    activity.finish();
                                    activity.overridePendingTransition(R.anim.layout_pre_in,
                                            R.anim.layout_pre_out);
                                } else {
                                    String mess = api2 + "Product/ProDictDelete 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 0x137D7);
                                }
                            }
                        }, activity, true, api2 + "Product/ProDictDelete"));
                    }
                }
                break;

            case R.id.tv_save_pro:
            case R.id.tv_save:
                // An empty name is rejected with a dialog before any change or request is made.
                if (!TextUtils.isEmpty(met_type_name.getText().toString())) {
                    type.setName(met_type_name.getText().toString());
                    // The picked parent is applied only when a pick was made and it differs from
                    // getDguid(). Example: pick guid X with dguid Y sets pguid to X; a pick equal
                    // to dguid leaves pguid unchanged.
                    if (parentPosition != null) {
                        if (!parentPosition.equals(type.getDguid())) {
                            type.setPguid(parentPosition);
                        }
                    }
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProDictSave(type)
                            .map(new HttpResultFuncAll<GlobalResponse<PicDictSave>>())
                            , new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse<PicDictSave>>() {
                        @Override
                        public void onNext(GlobalResponse<PicDictSave> response) {
                            // Success returns "id" = 1 whatever data the response carries, unlike
                            // the lower-level delete above.
                            if (response.code == 0) {
                                Intent intent = new Intent();
                                intent.putExtra("id", 1);  //动作
                                activity.setResult(activity.RESULT_OK, intent);
                                activity.finish();
                                activity.overridePendingTransition(R.anim.layout_pre_in,
                                        R.anim.layout_pre_out);
                            } else {
                                String mess = api2 + "Product/ProDictSave 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 0x137D7);
                            }
                        }
                    }, activity, true, api2 + "Product/ProDictSave"));
                } else {
                    ToolDialog.dialogShow(activity, "输入名称不能为空");
                }
                break;
            case R.id.tv_type2:
                DialogGoodsType mInputRemarkDialog = new DialogGoodsType(activity);
                mInputRemarkDialog.setCanceledOnTouchOutside(true);
                // Passes this fragment as the listener, so a pick in the dialog calls onItemClick
                // with an index into typesMain2.
                mInputRemarkDialog.setShow(this, activity, typesMain2);
                mInputRemarkDialog.show();
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The local type hides the field of the same name; only tvType2 and parentPosition change
        // here, and the record is not updated until save.
        PicDictSave type = typesMain.get(position);
        tvType2.setText(type.getName());
        parentPosition = type.getGuid();
    }

    /**
     * Creates the fragment without arguments; the caller must set a Bundle with "type" (and
     * usually "id" and "typeid") before the view is created, since initView reads it.
     */
    public static GoodsType2Fragment newInstance() {
        GoodsType2Fragment fragment = new GoodsType2Fragment();
        return fragment;
    }
}
