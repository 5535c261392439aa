/*
 * Shows the server's user list as a picker and returns the choice to the calling activity. The
 * arguments select the mode. Without an "id" it is a multi-select seeded from the "user" list, and
 * the confirm button returns every flagged user under "users". With an id it is a single choice:
 * the user whose mobile matches "mobile" is marked, and tapping any row returns that user under
 * "user" at once. initView builds an empty adapter and doBusiness fills it from the UserList call;
 * onItemClick and back read and change that same adapter data, where a flag of "1" means selected
 * and null means not.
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
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.modle.User;
import www.zhouyan.project.view.modle.UsersBean;

public class ShopUserFragment extends BaseFragmentV4 implements ShopUserAdapter.IOnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    private ShopUserAdapter adapter;
    // -1: several users can be picked, otherwise a single one
    private int getId=-1;
    /**
     * Mobile of the preselected user in single-choice mode; when it is null, no row is marked.
     */
    private String mobile;
    /**
     * Users already chosen when the picker opened in multi-select mode. Only their mobiles are
     * compared, and a missing list is replaced by an empty one.
     */
    private ArrayList<UsersBean> shop;

    @Override
    public int bindLayout() {
        return R.layout.activity_inventory;
    }

    @Override
    public void destory() {
        if(adapter!=null){
            adapter.setNewData(null);
        }
        adapter=null;
        shop=null;
    }

    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "选择");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("确定");
        mHandler = null;
        Bundle bun = getArguments();
        getId = bun.getInt("id",-1);
        String title = bun.getString("title", "选择");
        tvCenter.setText(title);
        // Multi-select keeps the confirm button visible. Single choice hides it, because a row tap
        // returns immediately.
        if(getId==-1){
            shop = (ArrayList<UsersBean>) bun.getSerializable("user");
            if(shop==null){
                shop=new ArrayList<>();
            }
        }
        else {
            mobile = bun.getString("mobile");
            tvSave.setVisibility(View.GONE);
        }
        // The adapter starts empty and gets its rows only when the UserList response arrives.
        ArrayList<UsersBean> usersBeen = new ArrayList<>();
        adapter = new ShopUserAdapter(R.layout.item_shopuser, usersBeen, this,getId);
        LinearLayoutManager linearLayoutManagerRight =new LinearLayoutManager(getActivity());
        linearLayoutManagerRight.setSmoothScrollbarEnabled(true);
        linearLayoutManagerRight.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManagerRight);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
    }

    @Override
    public void doBusiness() {
        RetrofitManager.getInstance()
                .toSubscribe(RetrofitManager.getInstance().getApiService(api2).UserList("")
                                .map(new HttpResultFuncAll<>()),
                        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<User>>>() {
                                                                    @Override
                                                                    public void onNext(GlobalResponse<ArrayList<User>> response) {
                                                                        // Code 0 is the success path. Each returned User is
                                                                        // copied into a UsersBean whose pos is its index in
                                                                        // the list, and onItemClick later uses that index to
                                                                        // find the row in the adapter data.
                                                                        if (response.code == 0) {
                                                                            ArrayList<User> data = response.data;
                                                                            ArrayList<UsersBean> shops = new ArrayList<>();
                                                                            if (data != null) {
                                                                                int size = data.size();
                                                                                for (int i = 0; i < size; i++) {
                                                                                    UsersBean user = new UsersBean();
                                                                                    user.setMobile(data.get(i).getMobile());
                                                                                    user.setName(data.get(i).getName());
                                                                                    user.setPos(i);
                                                                                    user.setFlag(null);
                                                                                    // In multi-select a row is flagged if its mobile
                                                                                    // appears in shop; in single choice, if it equals
                                                                                    // mobile. Example: shop holds mobile A and the
                                                                                    // server returns A, B. A gets pos 0 and flag "1",
                                                                                    // and B gets pos 1 and flag null.
                                                                                    if(getId==-1){
                                                                                        for (UsersBean us : shop) {
                                                                                            if (us.getMobile().equals(data.get(i).getMobile())) {
                                                                                                user.setFlag("1");
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    else {
                                                                                        if (mobile!=null&&mobile.equals(data.get(i).getMobile())) {
                                                                                            user.setFlag("1");
                                                                                        }

                                                                                    }

                                                                                    shops.add(user);
                                                                                }
                                                                            }
                                                                            // Replaces all rows in one call; when data is null
                                                                            // the empty list still clears the adapter.
                                                                            adapter.setNewData(shops);
                                                                        } else {
                                                                            // On any other code a dialog shows the message, with
                                                                            // the endpoint, message and code in the detail text.
                                                                            String mess = api2 + "shop/UserList 返回错误：" + response.message + "(" + response.code + ")";
                                                                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                                                        }
                                                                    }
                                                                },
                                        activity, true, api2 + "shop/UserList "));
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    public static ShopUserFragment newInstance() {
        ShopUserFragment fragment = new ShopUserFragment();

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
                // save
                back();
                break;
        }
    }

    /**
     * Collects every flagged row and resets each flag to null before adding it to the result, so
     * the caller gets plain users. With nothing flagged, an empty list is still returned with
     * RESULT_OK.
     */
    private void back() {
        ArrayList<UsersBean> us = (ArrayList<UsersBean>) adapter.getData();
        ArrayList<UsersBean> back = new ArrayList<>();
        for (UsersBean usersBean : us) {
            if (usersBean.isFlag()!=null) {
             usersBean.setFlag(null);
                back.add(usersBean);
            }
        }
        Intent intent=new Intent();
        intent.putExtra("users",back);
        activity.setResult(activity.RESULT_OK,intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }


    @Override
    public void onItemClick(View v, UsersBean user) {
        if(adapter != null){
            ArrayList<UsersBean> us = (ArrayList<UsersBean>) adapter.getData();
            // pos was set to the row index when the list was built, so it indexes the adapter data
            // directly. This holds only while that list is not reordered or filtered.
            int groupPosition = user.getPos();
            if(getId==-1){
                // Toggles the selection. In the example, tapping B sets its flag to "1" and
                // tapping it again sets it back to null; the whole list is then resubmitted so the
                // rows redraw.
                us.get(groupPosition).setFlag(user.isFlag()==null?"1":null);
                adapter.setNewData(us);
            }
            else {
                // Single choice returns the tapped user at once, without the confirm button.
                Intent intent=new Intent();
                intent.putExtra("user",user);
                activity.setResult(activity.RESULT_OK,intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
            }

        }
    }
}
