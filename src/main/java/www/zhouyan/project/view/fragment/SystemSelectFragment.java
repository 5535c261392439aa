/*
 * Shows a list of option strings passed in the arguments, marks the one equal to a given name, and
 * returns the chosen option's index and text to the host activity as an OK result. initView reads
 * the arguments and sets up an empty list, then doBusiness builds the rows from sourceNames and
 * name. For ids other than 3 and 12, tapping a row returns at once. For 3 and 12, a tap only moves
 * the mark and records it in postion, and the save view asks for confirmation before returning it.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.ShopUserAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

public class SystemSelectFragment extends BaseFragmentV4 implements ShopUserAdapter.IOnItemClickListener {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;

    /**
     * postion is the index of the marked row and stays -1 while none matches; back does nothing in
     * that state.
     */
    private int id = 0, postion = -1;
    private String name;
    private ArrayList<String> sourceNames;
    private ShopUserAdapter adapter;

    /**
     * Empties the adapter and drops the list references when the fragment is torn down.
     */
    @Override
    public void destory() {
        if (adapter != null)
            adapter.setNewData(null);
        sourceNames = null;
        adapter = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_systemselect;
    }

    @Override
    public void initView(final View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "选择");
        Bundle bundle = getArguments();
        id = bundle.getInt("id");
        mHandler = null;
        name = bundle.getString("name");
        sourceNames = (ArrayList) bundle.getSerializable("source");
        // Only ids 3 and 12 show the save view, because only those modes select first and confirm
        // afterwards.
        if (id != 3 && id != 12) {
            tvSave.setVisibility(View.GONE);
        } else {
            tvSave.setVisibility(View.VISIBLE);
            tvSave.setText("确定");
        }
        // The list starts empty; doBusiness supplies the rows.
        ArrayList<UsersBean> usersBeen = new ArrayList<>();
         adapter = new ShopUserAdapter(R.layout.item_shopuser, usersBeen, this);

        LinearLayoutManager linearLayoutManagerRight = new LinearLayoutManager(getActivity());
        linearLayoutManagerRight.setSmoothScrollbarEnabled(true);
        linearLayoutManagerRight.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManagerRight);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
    }

    @Override
    public void doBusiness() {
        ArrayList<UsersBean> shops = new ArrayList<>();
        // Each row's pos and sguid are its index, so the third string gets pos 2 and sguid "2";
        // the result id is later parsed back from sguid.
        for (int i = 0; i < sourceNames.size(); i++) {
            UsersBean user = new UsersBean();
            user.setPos(i);
            user.setSguid(i + "");
            user.setName(sourceNames.get(i));
            // Both sides are trimmed, so " A" matches "A". If several strings match, each is
            // flagged and postion ends on the last one.
            if (sourceNames.get(i).trim().equals(name.trim())) {
                user.setFlag("1");
                postion = i;
            } else
                user.setFlag(null);
            shops.add(user);
        }
        adapter.setNewData(shops);
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    public static SystemSelectFragment newInstance() {
        SystemSelectFragment fragment = new SystemSelectFragment();
        return fragment;
    }

    @OnClick({R.id.ll_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_save:
                //提交保存并返回
                back();
                break;
        }
    }

    private void back() {
        // With no row marked, a save tap is ignored and no dialog appears.
        if (postion != -1) {
            final DialogShowCancle mDialogShow = new DialogShowCancle(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            // The dialog title depends on id, with one text for 3 and another for 12.
            mDialogShow.setTitleText(id == 3 ? "确定更换商品维护级别?" : "确定更换金额设置?")
                    .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();
                            // For any id other than 3, the shared scale on ToolString is set to
                            // null before the result is sent.
                            if (id != 3)
                                ToolString.getInstance().scale = null;
                            // postion can index the data directly because rows were built in index
                            // order, so position and pos agree.
                            UsersBean user = (UsersBean) adapter.getData().get(postion);
                            Intent intent = new Intent();
                            // This local id hides the field; it holds the row index, not the mode.
                            int id = Integer.parseInt(user.getSguid());
                            intent.putExtra("id", id);
                            intent.putExtra("name", user.getName());
                            activity.setResult(activity.RESULT_OK, intent);
                            activity.finish();
                            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                        }
                    })
                    .setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle mDialogShow) {
                            mDialogShow.dismiss();
                        }
                    });
            mDialogShow.show();
        }
    }

    @Override
    public void onItemClick(View v, UsersBean user) {
        if (adapter != null) {
            // pos equals the row's index in the adapter data, so it is used as a list index below.
            int groupPosition = user.getPos();
            if (id != 3 && id != 12) {
                Intent intent = new Intent();
                int id = Integer.parseInt(user.getSguid());
                intent.putExtra("id", id);
                intent.putExtra("name", user.getName());
                activity.setResult(activity.RESULT_OK, intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
            } else {
                // Clearing every flag and then setting the tapped one leaves exactly one row
                // marked; passing the same list back to setNewData redraws the flags.
                ArrayList<UsersBean> us = (ArrayList<UsersBean>) adapter.getData();
                postion = groupPosition;
                for (UsersBean bean : us) {
                    bean.setFlag(null);
                }
                us.get(groupPosition).setFlag("1");
                adapter.setNewData(us);
            }
        }
    }
}
