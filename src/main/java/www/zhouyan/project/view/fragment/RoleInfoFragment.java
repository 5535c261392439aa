/*
 * Shows the permission groups of a role or of a user in two lists: groups on the left and the
 * rights of the selected group on the right. The user can toggle them and save. initView reads the
 * arguments to pick a mode: with an id it edits or creates a role, otherwise it edits the
 * permissions of the user given by mobile. doBusiness loads a RoleGroupInfoSave from the server,
 * and dosource derives each group's tri-state check (0 none, 1 some, 2 all rights on) and fills
 * both adapters. The tap callbacks then change that same object in place before the bottom button
 * sends it off. Rights whose group-and-right key is listed in productPrice are tied to
 * product_costprice: turning one on turns cost price on, and turning cost price off turns them all
 * off.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.RoleInfoLeftAdapter;
import www.zhouyan.project.adapter.RoleInfoRightAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.view.activity.RoleListActivity;
import www.zhouyan.project.view.modle.RoleGroupCopy;
import www.zhouyan.project.view.modle.RoleGroupInfoSave;
import www.zhouyan.project.view.modle.SaveRoleBack;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogList;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.InputRemarkDialog;
import www.zhouyan.project.widget.recycler.RecycleInScrollView;

/**
 * Acts as its own listener for root layout changes and for taps in both adapters; the postion
 * field is the shared cursor that ties the left selection to what right() shows.
 */
public class RoleInfoFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener, RoleInfoLeftAdapter.IOnItemClickListener, RoleInfoRightAdapter.IOnItemClickListener {
    /**
     * Role id from the "id" argument: 0 creates a new role, and -1 means no id was given and the
     * fragment works on a user. After a role is picked from the role list, it holds that role's
     * id.
     */
    private int getId = 0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.met_role_name)
    ClearEditText met_role_name;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    @BindView(R.id.lv_left)
    RecycleInScrollView lvLeft;
    @BindView(R.id.lv_right)
    RecycleInScrollView lvRight;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    private RoleInfoLeftAdapter adapter;
    private RoleInfoRightAdapter adapterRight;
    private RoleGroupInfoSave roleGroupInfoSave;
    private ArrayList<RoleGroupInfoSave.GroupsBean> groups;
    private ArrayList<RoleGroupInfoSave.GroupsBean.RightsBean> rights;

    private int screenHeight = 0;// 屏幕高度
    private int keyHeight = 0; // 软件盘弹起后所占高度阀值
    /**
     * Index of the group selected in the left list; right(), the tap handlers, getCheck and
     * soureForEmployee all read the group at this index.
     */
    private int postion = 0;
    /**
     * Null in role mode; otherwise the "mobile" argument, where "-1" marks a user not yet saved
     * and is also the default when the argument is absent.
     */
    private String mobile = null;
    /**
     * Menu entries for the toolbar button, built only on the first showOrder call and reused after
     * that.
     */
    private ArrayList<String> mlist = null;
    DialogList ppMenuView = null;

    @Override
    public void destory() {
        roleGroupInfoSave = null;
        if (adapter != null) adapter.setNewData(null);
        adapter = null;
        groups = null;
        if (adapterRight != null) adapterRight.setNewData(null);
        adapterRight = null;
        layoutParams = null;
        rights = null;
        mlist = null;
        ppMenuView = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_role_info;
    }

    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "编辑角色");
        // getArguments() must not be null here, so whoever creates the fragment has to set
        // arguments; newInstance sets none.
        Bundle arguments = getArguments();
        mHandler = null;
        // An "id" argument other than -1 wins and forces role mode by clearing mobile. For
        // example, id 7 edits role 7 with the menu button shown, and id 0 creates a role with it
        // hidden. With no id and mobile "-1", it creates user permissions and offers tvSave for
        // picking a role.
        mobile = arguments.getString("mobile", "-1");
        getId = arguments.getInt("id", -1);
        if (getId != -1) {
            mobile = null;
        }

        if (mobile == null) {
            tvSave.setVisibility(View.GONE);
            ll_name.setVisibility(View.VISIBLE);
            if (getId == 0) {
                tvCenter.setText("新增角色");
                tv_right_btn2.setVisibility(View.GONE);
            } else {
                tvCenter.setText("编辑角色");
                tv_right_btn2.setVisibility(View.VISIBLE);
            }
        } else {
            tvSave.setText("选择角色");
            tv_right_btn2.setVisibility(View.GONE);
            ll_name.setVisibility(View.GONE);
            tvSave.setVisibility(View.VISIBLE);
            tvCenter.setText("编辑用户权限");
            if (mobile.equals("-1")) {
                tvCenter.setText("新增用户权限");
            }
        }

        // Both adapters start on empty local lists and get their real data only from dosource
        // after a request returns.
        ArrayList<RoleGroupInfoSave.GroupsBean> groups = new ArrayList<>();
        adapter = new RoleInfoLeftAdapter(R.layout.item_role_left_info, groups, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        lvLeft.setLayoutManager(linearLayoutManager);
        lvLeft.setHasFixedSize(true);
        // Nested scrolling is turned off for both lists so their scrolling is left to the
        // enclosing layout.
        lvLeft.setNestedScrollingEnabled(false);
        lvLeft.setAdapter(adapter);

        ArrayList<RoleGroupInfoSave.GroupsBean.RightsBean> rights = new ArrayList<>();
        adapterRight = new RoleInfoRightAdapter(R.layout.item_role_left_info, rights, this);
        LinearLayoutManager linearLayoutManagerRight = new LinearLayoutManager(getActivity());
        linearLayoutManagerRight.setSmoothScrollbarEnabled(true);
        linearLayoutManagerRight.setAutoMeasureEnabled(true);
        lvRight.setLayoutManager(linearLayoutManagerRight);
        lvRight.setHasFixedSize(true);
        lvRight.setNestedScrollingEnabled(false);
        lvRight.setAdapter(adapterRight);
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight(); // 获取屏幕高度
        // Example: on a display 1920 pixels tall, keyHeight is 640, so only a move of the root's
        // bottom edge by more than 640 pixels counts as the keyboard opening or closing.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        //记录底部布局原始尺寸
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        // These saved values are what onLayoutChange puts back when the keyboard closes; a width
        // of 0 is never used for the bottom bar.
        width = layoutParams.width;
        height = layoutParams.height;
        ll_root.addOnLayoutChangeListener(this);
    }

    private int width;
    private int height;
    private LinearLayout.LayoutParams layoutParams;

    @Override

    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {

        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            // Example: the root bottom moving from 1800 to 1000 is a drop of 800, more than 640,
            // so the bottom bar's height becomes 0. Moving back from 1000 to 1800 restores the
            // saved height. The zero checks skip passes where either edge is still 0, such as the
            // first layout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            //软键盘收起，恢复底部布局
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }


    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public void doBusiness() {
        // Role mode loads the role by id, and user mode loads the user's current permissions.
        if (mobile == null) {
            initData(true);
        } else {
            initDate();
        }
    }

    private void initDate() {
        // For a user not yet saved, an empty string is sent in place of the "-1" marker.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).UserRoleInfo(mobile.equals("-1") ? "" : mobile).map(new HttpResultFuncAll<GlobalResponse<RoleGroupInfoSave>>()), new ProgressSubscriber<GlobalResponse<RoleGroupInfoSave>>(new SubscriberOnNextListener<GlobalResponse<RoleGroupInfoSave>>() {
            @Override
            public void onNext(GlobalResponse<RoleGroupInfoSave> response) {
                // Only code 0 is taken as success; any other code shows the server message in a
                // dialog and leaves the current data and lists as they were.
                if (response.code == 0) {
                    roleGroupInfoSave = response.data;
                    if (!mobile.equals("-1"))
                        tvCenter.setText("编辑用户" + roleGroupInfoSave.getName() + "权限");
                    dosource();
                } else {
                    String mess = api2 + "company/UserRoleInfo 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "company/UserRoleInfo"));
    }


    private void initData(boolean isShowLoadDialog) {

        // getId is sent as a string, so a new role requests "0".
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).RoleGroupInfo("" + getId).map(new HttpResultFuncAll<GlobalResponse<RoleGroupInfoSave>>()), new ProgressSubscriber<GlobalResponse<RoleGroupInfoSave>>(new SubscriberOnNextListener<GlobalResponse<RoleGroupInfoSave>>() {
            @Override
            public void onNext(GlobalResponse<RoleGroupInfoSave> response) {
                if (response.code == 0) {
                    // The same request serves two callers. In role mode, the response replaces the
                    // whole object and gets the local id stamped on it. In user mode, reached
                    // after a role is picked in the role list, only its groups are copied onto the
                    // user's object.
                    if (mobile == null) {
                        roleGroupInfoSave = response.data;
                        roleGroupInfoSave.setId(getId);
                        // For a system role (issys), the name field is passed through
                        // ToolEditText's style.
                        if (roleGroupInfoSave.issys)
                            ToolEditText.getInstance().style(met_role_name);
                        dosource();
                    } else {
                        RoleGroupInfoSave roleGroupInfoSaveGet = response.data;
                        soureForEmployee(roleGroupInfoSaveGet);
                    }
                } else {
                    String mess = api2 + "company/RoleGroupInfo 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    return;
                }
            }
        }, activity, true, api2 + "company/RoleGroupInfo"));

    }

    /**
     * Resets the selection to the first group, recomputes every group's tri-state and fills both
     * lists. groups.get(0) means the loaded object must hold at least one group; with an empty
     * list it throws IndexOutOfBoundsException.
     */
    private void dosource() {
        postion = 0;
        if (mobile == null && getId != 0) {
            // Only an existing role fills in its name, with the cursor placed after the last
            // character.
            met_role_name.setText(roleGroupInfoSave.getName());
            met_role_name.setSelection(met_role_name.getText().toString().length());
            source();
        } else {
            source();
        }
        groups = roleGroupInfoSave.getGroups();
        groups.get(0).setSelect(true);
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            // Each group's position is its list index, which the tap callbacks read back into
            // postion.
            groups.get(i).setPosition(i);
        }
        adapter.setNewData(groups);
        right();
    }

    /**
     * For each group, counts the rights that are on and stores 2 when all are on, 0 when none are,
     * and 1 otherwise. Example: 5 rights with 2 on gives 1. A group with no rights counts 0 of 0
     * and so gets 2.
     */
    public void source() /// 一些权限的选中情况
    {

        int sizeGroup = roleGroupInfoSave.getGroups().size();
        for (int m = 0; m < sizeGroup; m++) {
            ArrayList<RoleGroupInfoSave.GroupsBean.RightsBean> rightsBeen = roleGroupInfoSave.getGroups().get(m).getRights();
            int j = 0;
            int size = rightsBeen.size();
            for (int i = 0; i < size; i++) {
                boolean check1 = rightsBeen.get(i).isRight();
                if (check1)
                    j++;
            }

            int i;
            if (j == size)
                i = 2;
            else if (j == 0)
                i = 0;
            else i = 1;
            roleGroupInfoSave.getGroups().get(m).setCheck(i);
        }


    }

    private void right() {
        // Also assigns the rights field, which OnViewCheckRightClick uses for its count.
        rights = roleGroupInfoSave.getGroups().get(postion).getRights();
        int size = rights.size();
        for (int i = 0; i < size; i++) {
            // Each right's position is its index so that a tap on the right list can find it again
            // through getCheck.
            rights.get(i).setPosition(i);
        }
        adapterRight.setNewData(rights);
    }

    /**
     * Returns a fragment with no arguments; initView reads getArguments(), so they have to be
     * supplied before the view is created.
     */
    public static RoleInfoFragment newInstance() {
        RoleInfoFragment fragment = new RoleInfoFragment();
        return fragment;
    }

    @OnClick({R.id.ll_back, R.id.tv_save, R.id.ll_bottom, R.id.tv_right_btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right_btn2:
                showOrder();
                break;
            case R.id.ll_back: {
                Intent intent = new Intent();
                // Back reports RESULT_OK with an empty intent, the same result that a successful
                // role save gives.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            }

            case R.id.tv_save:
                // Request code 1 comes back to onActivityResult, which loads the picked role.
                RoleListActivity.start(this, 1);
                break;
            case R.id.ll_bottom:
                if (mobile == null) {
                    // Role mode saves the whole edited object, groups and rights included, under
                    // the typed name. An empty name stops with a dialog before any request.
                    if (TextUtils.isEmpty(met_role_name.getText().toString())) {
                        ToolDialog.dialogShow(activity, "请输入角色名称");
                        return;
                    }
                    roleGroupInfoSave.setName(met_role_name.getText().toString());
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).RoleGroupSaveRole(roleGroupInfoSave).map(new HttpResultFuncAll<GlobalResponse<RoleGroupInfoSave>>()), new ProgressSubscriber<GlobalResponse<RoleGroupInfoSave>>(new SubscriberOnNextListener<GlobalResponse<RoleGroupInfoSave>>() {
                        @Override
                        public void onNext(GlobalResponse<RoleGroupInfoSave> response) {
                            if (response.code == 0) {
                                ToolAlert.showShortToast("角色" + roleGroupInfoSave.getName() + "保存成功。");
                                Intent intent = new Intent();
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                            } else {
                                String mess = api2 + "company/RoleGroupSaveRole 返回错误：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }
                        }
                    }, activity, true, api2 + "company/RoleGroupSaveRole"));
                } else {
                    // A user not yet saved is handed back to the caller in the result intent under
                    // "roleGroupInfoSave" with no request. An existing user is sent through
                    // UserRoleSave.
                    if (mobile.equals("-1")) {
                        Intent intent = new Intent();
                        intent.putExtra("roleGroupInfoSave", roleGroupInfoSave);
                        activity.setResult(activity.RESULT_OK, intent);
                        activity.finish();
                    } else
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).UserRoleSave(roleGroupInfoSave).map(new HttpResultFuncAll<GlobalResponse<SaveRoleBack>>()), new ProgressSubscriber<GlobalResponse<SaveRoleBack>>(new SubscriberOnNextListener<GlobalResponse<SaveRoleBack>>() {
                            @Override
                            public void onNext(GlobalResponse<SaveRoleBack> response) {
                                if (response.code == 0) {
                                    ToolAlert.showShortToast("用户" + roleGroupInfoSave.getName() + "权限设置成功。");
                                    activity.finish();
                                } else {
                                    String mess = api2 + "company/UserRoleSave 返回错误：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                }
                            }
                        }, activity, true, api2 + "company/UserRoleSave "));
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is ignored even when the result is RESULT_OK.
        if (data == null) return;
        switch (requestCode) {
            case 1:
                if (resultCode == activity.RESULT_OK) {
                    // A missing "id" extra gives 0, so initData then requests role 0. In user
                    // mode, mobile is set, so the response goes through soureForEmployee.
                    int id = data.getIntExtra("id", 0);
                    getId = id;
                    initData(true);
                }
                break;

            default:

                break;
        }
    }

    /**
     * Keeps the user's own object and swaps in only the picked role's groups. postion still holds
     * the previous selection and is applied to the new list, so it must be within its size.
     * dosource then reselects group 0 and recomputes the tri-states.
     */
    private void soureForEmployee(RoleGroupInfoSave roleGroupInfoSaveGet) {
        roleGroupInfoSave.setGroups(roleGroupInfoSaveGet.getGroups());
        roleGroupInfoSave.getGroups().get(postion).setSelect(false);
        dosource();

    }


    /**
     * Opens a list menu with a copy entry (复制) and a delete entry (删除); the chosen string is
     * compared after trimming.
     */
    private void showOrder() {
        if (mlist == null) {
            mlist = new ArrayList<>();
            mlist.add("复制");
            mlist.add("删除");
        }
        ppMenuView = new DialogList(activity);
        ppMenuView.setCanceledOnTouchOutside(true);
        ppMenuView.setShow(new DialogList.OnDialogListClickListener() {
            @Override
            public void onItemClick(String str) {
                if (str.trim().equals("复制")) {
                    final InputRemarkDialog mInputRemarkDialog = new InputRemarkDialog(activity, "");
                    mInputRemarkDialog.setCanceledOnTouchOutside(true);
                    mInputRemarkDialog.setTitleText("请输入复制角色的名称");
                    mInputRemarkDialog.setOkClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(final InputRemarkDialog customDialog) {
                            customDialog.dismiss();
                            // The typed name is trimmed, and an empty result shows a dialog
                            // instead of sending a request.
                            String etRemark = customDialog.getEt_dialog_remark().getText().toString().trim();
                            if (!etRemark.trim().equals("")) {
                                RoleGroupCopy po = new RoleGroupCopy();
                                po.setDestname(etRemark);
                                // The copy's source is the loaded role's id, which initData set
                                // from getId.
                                po.setSourceid(roleGroupInfoSave.getId() + "");
                                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).RoleGroupCopy(po).map(new HttpResultFuncAll<GlobalResponse<RoleGroupInfoSave>>()), new ProgressSubscriber<GlobalResponse<RoleGroupInfoSave>>(new SubscriberOnNextListener<GlobalResponse<RoleGroupInfoSave>>() {
                                    @Override
                                    public void onNext(GlobalResponse<RoleGroupInfoSave> response) {
                                        if (response.code == 0) {
                                            ToolAlert.showShortToast("角色" + response.data.getName() + "复制成功。");
                                            Intent intent = new Intent();
                                            activity.setResult(activity.RESULT_OK, intent);
                                            activity.finish();
                                            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                        } else {
                                            String mess = api2 + "company/RoleGroupCopy 返回错误：" + response.message + "(" + response.code + ")";
                                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                        }
                                    }
                                }, activity, true, api2 + "company/RoleGroupCopy"));
                            } else {
                                ToolDialog.dialogShow(activity, "输入复制角色名称不能为空");
                            }
                        }
                    }).setCancerClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(InputRemarkDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });
                    mInputRemarkDialog.show();
                } else if (str.trim().equals("删除")) {
                    // System roles are refused before any dialog. Other roles need confirmation,
                    // after which RoleGroupDelete is sent with getId.
                    if (!roleGroupInfoSave.issys) {
                        final DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                        mDialogShow.setCanceledOnTouchOutside(true);
                        mDialogShow.setTitleText("确定删除角色" + " " + roleGroupInfoSave.getName() + "?");
                        mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowCancle customDialog) {
                                customDialog.dismiss();
                            }
                        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(final DialogShowCancle customDialog) {
                                customDialog.dismiss();
                                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).RoleGroupDelete(getId + "").map(new HttpResultFuncAll<GlobalResponse>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                                    @Override
                                    public void onNext(GlobalResponse response) {
                                        if (response.code == 0) {
                                            ToolAlert.showShortToast("角色" + roleGroupInfoSave.getName() + "删除成功。");
                                            Intent intent = new Intent();
                                            activity.setResult(activity.RESULT_OK, intent);
                                            activity.finish();
                                            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                        } else {
                                            String mess = api2 + "company/RoleGroupDelete 返回错误：" + response.message + "(" + response.code + ")";
                                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                        }
                                    }
                                }, activity, true, api2 + "company/RoleGroupDelete"));
                            }
                        });
                        mDialogShow.show();
                    } else {
                        ToolDialog.dialogShow(activity, "系统角色不能被删除");
                    }
                }
            }
        }, activity, mlist);
        ppMenuView.show();
    }

    /**
     * Only the back key is consumed. Only the back-key press finishes the activity, with
     * RESULT_OK.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            Intent intent = new Intent();
            activity.setResult(activity.RESULT_OK, intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        // The result is true for both the down and the up event of the back key, so the up event
        // is reported as handled too, although only the down event finishes the activity.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onViewCheckClick(View v, RoleGroupInfoSave.GroupsBean item) {
        if (item != null) {
            postion = item.getPosition();
            ArrayList<RoleGroupInfoSave.GroupsBean> groupsBeen = roleGroupInfoSave.getGroups();
            int check = groupsBeen.get(postion).getCheck();
            groupsBeen.get(postion).setCheck(check == 2 ? 0 : 2);
            check = groupsBeen.get(postion).getCheck();
            // Clears the selection flag of every group, relying on the adapter holding as many
            // items as the group list.
            int size = adapter.getData().size();
            for (int i = 0; i < size; i++) {
                groupsBeen.get(i).setSelect(false);
            }

            groupsBeen.get(postion).setSelect(true);
            // Turning on a group that holds a right listed in productPrice() also switches on
            // product_costprice. The loop below then sets every right in the tapped group to
            // match, so in the product group itself the cost price right follows the new group
            // state.
            if (check != 0 && hasProductPriceRight(groupsBeen.get(postion))) {
                checkPoductPrice();
            }
            int size1 = groupsBeen.get(postion).getRights().size();
            for (int j = 0; j < size1; j++) {
                groupsBeen.get(postion).getRights().get(j).setRight(check != 0 ? true : false);
            }
            // Renumbering keeps each position equal to its index before the list goes back to the
            // adapter, and right() then reloads the tapped group's rights.
            groupsBeen = roleGroupInfoSave.getGroups();
            int sizebean = groupsBeen.size();
            for (int i = 0; i < sizebean; i++) {
                groupsBeen.get(i).setPosition(i);
            }
            adapter.setNewData(groupsBeen);
            right();
        }
    }

    @Override
    public void onViewSelctClick(View v, RoleGroupInfoSave.GroupsBean item) {
        // Only moves the selection to the tapped group and shows its rights, without changing any
        // permission; positions are renumbered in the same loop.
        if (item != null) {
            postion = item.getPosition();
            ArrayList<RoleGroupInfoSave.GroupsBean> groupsBeen = roleGroupInfoSave.getGroups();

            int size = adapter.getData().size();
            for (int i = 0; i < size; i++) {
                groupsBeen.get(i).setSelect(false);
                groupsBeen.get(i).setPosition(i);
            }

            groupsBeen.get(postion).setSelect(true);
            adapter.setNewData(groupsBeen);
            right();
        }
    }


    /**
     * Builds the key groupValue_rightValue for every right of the group, whether on or off, and
     * returns true at the first key that productPrice accepts. Example: group value buyorder with
     * right value print gives buyorder_print, which matches.
     */
    private boolean hasProductPriceRight(RoleGroupInfoSave.GroupsBean group) {
        for (RoleGroupInfoSave.GroupsBean.RightsBean r : group.getRights()) {
            if (productPrice(group.getValue() + "_" + r.getValue()))
                return true;
        }
        return false;
    }

    /**
     * The six keys whose rights depend on product_costprice. checkPoductPrice2 lists the same six
     * keys in its own branches, so the two lists have to be kept in step.
     */
    public boolean productPrice(String value) {
        return (value.equals("buyorder_return") || value.equals("buyorder_print") ||
                value.equals("buyorder_printtemp") || value.equals("buyorder_share") || value.equals("product_sku") || value.equals("product_supplierpriceset"));
    }


    @Override
    public void OnViewCheckRightClick(View v, RoleGroupInfoSave.GroupsBean.RightsBean item) {
        if (adapterRight != null && item != null) {
            ArrayList<RoleGroupInfoSave.GroupsBean> groups = roleGroupInfoSave.getGroups();
            ArrayList<RoleGroupInfoSave.GroupsBean.RightsBean> rights = groups.get(postion).getRights();
            int groupPosition = item.getPosition();
            boolean check = getCheck(groupPosition, rights);
            groups = roleGroupInfoSave.getGroups();
            rights.get(groupPosition).setRight(check);
            rights.get(groupPosition).setRight(check);
            int j = 0;
            // this.rights is the list right() last loaded, the rights of the group at postion, so
            // its size matches the local rights.
            int size = this.rights.size();
            for (int i = 0; i < size; i++) {
                boolean check1 = rights.get(i).isRight();
                if (check1)
                    j++;
            }
            // Same rule as source: with 4 rights, all 4 on gives 2, none gives 0, and 1 to 3 give
            // 1.
            int i;
            if (j == size)
                i = 2;
            else if (j == 0)
                i = 0;
            else i = 1;
            if (i != groups.get(postion).getCheck())
                groups.get(postion).setCheck(i);
            groups.get(postion).setRights(rights);
            int sizegroups = groups.size();
            for (int j1 = 0; j1 < sizegroups; j1++) {
                groups.get(j1).setPosition(j1);
            }
            adapter.setNewData(groups);
            roleGroupInfoSave.setGroups(groups);
            int righrsize = rights.size();
            for (int j1 = 0; j1 < righrsize; j1++) {
                rights.get(j1).setPosition(j1);
            }
            adapterRight.setNewData(rights);
        }
    }

    /**
     * Returns the opposite of the tapped right's current state and applies the cost-price
     * dependency before the caller stores it. Example: tapping an off buyorder_print right
     * switches product_costprice on through checkPoductPrice and returns true. Tapping an on
     * product_costprice right shows a toast, turns every dependent right off through
     * checkPoductPrice2, and returns false.
     */
    private boolean getCheck(int groupPosition, ArrayList<RoleGroupInfoSave.GroupsBean.RightsBean> rightsBeen) {

        boolean check = rightsBeen.get(groupPosition).isRight();//刚刚点击的权限原状态
        RoleGroupInfoSave.GroupsBean groupsBean = roleGroupInfoSave.getGroups().get(postion);
        String value = groupsBean.getValue() + "_" + rightsBeen.get(groupPosition).getValue();
        if (productPrice(value) && !check)//如果这个权限是和成本价相关的单据权限
        {
            checkPoductPrice();//检测成本价权限
        } else if (value.equals("product_costprice") && check)//如果取消成本价权限
        {
            ToolAlert.showShortToast("与成本价相关联权限已取消。");
            checkPoductPrice2();//检测所有相关联权限
        }
        return !check;
    }

    /**
     * Walks every right of every group and switches off each right among the six dependent keys
     * that is on, recounting that right's group through check after each change. Rights already
     * off are left alone.
     */
    public void checkPoductPrice2() {
        //取消所有与成本价相关联的权限
        ArrayList<RoleGroupInfoSave.GroupsBean> groups = roleGroupInfoSave.getGroups();
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            ArrayList<RoleGroupInfoSave.GroupsBean.RightsBean> rights = groups.get(i).getRights();
            int size2 = rights.size();
            for (int j = 0; j < size2; j++) {
                String value = groups.get(i).getValue() + "_" + rights.get(j).getValue();
                if (rights.get(j).isRight()) {
                    if (value.equals("buyorder_return")) {
                        rights.get(j).setRight(false);
                        check(i, size2, rights);
                    } else if (value.equals("buyorder_print")) {
                        rights.get(j).setRight(false);
                        check(i, size2, rights);
                    } else if (value.equals("buyorder_printtemp")) {
                        rights.get(j).setRight(false);
                        check(i, size2, rights);
                    } else if (value.equals("buyorder_share")) {
                        rights.get(j).setRight(false);
                        check(i, size2, rights);
                    } else if (value.equals("product_sku")) {
                        rights.get(j).setRight(false);
                        check(i, size2, rights);
                    } else if (value.equals("product_supplierpriceset")) {
                        rights.get(j).setRight(false);
                        check(i, size2, rights);
                    }
                }
            }
        }
    }

    /**
     * Recounts the tri-state of group i: all size2 rights on gives 2, none gives 0, otherwise 1.
     * size2 has to be the size of rights, and setCheck runs only when the value changes.
     */
    private void check(int i, int size2, ArrayList<RoleGroupInfoSave.GroupsBean.RightsBean> rights) {
        int m = 0;
        ArrayList<RoleGroupInfoSave.GroupsBean> groups = roleGroupInfoSave.getGroups();
        for (int j1 = 0; j1 < size2; j1++) {
            boolean check1 = rights.get(j1).isRight();
            if (check1)
                m++;
        }
        int i1;
        if (m == size2)
            i1 = 2;
        else if (m == 0)
            i1 = 0;
        else i1 = 1;
        if (i1 != groups.get(i).getCheck())
            groups.get(i).setCheck(i1);

        groups.get(i).setRights(rights);
        roleGroupInfoSave.setGroups(groups);

    }

    /**
     * Finds the first right whose key is product_costprice and, if it is off, switches it on with
     * a toast and a recount of its group. It returns at that first match whether or not anything
     * changed, and it does nothing if no group holds that key.
     */
    public void checkPoductPrice() /// 选择成本价 依赖 关系
    {
        ArrayList<RoleGroupInfoSave.GroupsBean> groups = roleGroupInfoSave.getGroups();
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            ArrayList<RoleGroupInfoSave.GroupsBean.RightsBean> rights = groups.get(i).getRights();
            int size2 = rights.size();
            for (int j = 0; j < size2; j++) {
                String value = groups.get(i).getValue() + "_" + rights.get(j).getValue();

                if (value.equals("product_costprice")) {
                    if (!rights.get(j).isRight()) {
                        ToolAlert.showShortToast("成本价权限被选中。");
                        rights.get(j).setRight(true);
                        int m = 0;
                        for (int j1 = 0; j1 < size2; j1++) {
                            boolean check1 = rights.get(j1).isRight();
                            if (check1)
                                m++;
                        }
                        // i1 starts at 1, the partial state, and is replaced only when all or none
                        // are on. Because the cost-price right was just set on, m is at least 1
                        // and 0 cannot come out here.
                        int i1 = 1;
                        if (m == size2)
                            i1 = 2;
                        else if (m == 0)
                            i1 = 0;
                        if (i1 != groups.get(i).getCheck())
                            groups.get(i).setCheck(i1);
                    }
                    groups.get(i).setRights(rights);
                    roleGroupInfoSave.setGroups(groups);
                    return;
                }
            }
        }
    }
}
