/*
 * Shows a single-choice list of grouping options for a report and returns the chosen option's
 * numeric id and label to the caller. The caller passes ordertype, grouptype and type in the
 * intent. initView reads them and attaches an empty adapter, and doBusiness then fills it. type
 * picks the option set: two options for 2, the full report set for 0, and four transfer options
 * otherwise. ordertype changes labels and which options appear, and grouptype marks the current
 * choice with flag "1". Tapping an item returns RESULT_OK with the parsed id and name; the back
 * view finishes without a result.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.ShopUserAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.view.modle.UsersBean;

public class ReportSelectActivity extends BaseActivity implements ShopUserAdapter.IOnItemClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    /**
     * Created empty in initView and filled in doBusiness, so doBusiness depends on initView having
     * run first.
     */
    ShopUserAdapter adapter;
    /**
     * The option whose guid equals this number gets flag "1". If no listed option matches, for
     * example 9 with ordertype 2, no item is flagged.
     */
    private int grouptype=1;//显示状态
    /**
     * In the type 0 list this changes the guid 3 label and whether the guid 9, 5 and 6 options
     * appear.
     */
    private  int ordertype=1;
    /**
     * Picks which of the three option lists doBusiness builds.
     */
    private  int type=0;

    /**
     * 从界面跳转
     */
    public static void start(Activity mActivity, int ordertype,int grouptype, int REQUSTCODE_FOR_RESULT) {
        // Delegates with type 0, so the full report option list is shown.
        start(mActivity,ordertype,grouptype,0, REQUSTCODE_FOR_RESULT);
    }
    public static void start(Activity mActivity, int ordertype,int grouptype,int type, int REQUSTCODE_FOR_RESULT) {
        Intent mIntent = new Intent();
        mIntent.setClass(mActivity, ReportSelectActivity.class);
        mIntent.putExtra("ordertype",ordertype);
        mIntent.putExtra("grouptype",grouptype);
        mIntent.putExtra("type",type);
        mActivity.startActivityForResult(mIntent, REQUSTCODE_FOR_RESULT);
        mActivity.overridePendingTransition
                (R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * This overload puts no "type" extra, so initView's default of 0 applies; the result goes to
     * the fragment.
     */
    public static void start(Fragment mFragment,int ordertype,int grouptype, int REQUSTCODE_FOR_RESULT) {
        Activity mActivity=mFragment.getActivity();
        Intent mIntent = new Intent();
        mIntent.setClass(mActivity, ReportSelectActivity.class);
        mIntent.putExtra("ordertype",ordertype);
        mIntent.putExtra("grouptype",grouptype);
        mFragment.startActivityForResult(mIntent, REQUSTCODE_FOR_RESULT);
        mActivity.overridePendingTransition
                (R.anim.layout_next_in, R.anim.layout_next_out);
    }
    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_stay_recycler;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "选择展现方式");
        // The defaults match the field initializers, so a missing extra leaves the same values as
        // an unset field.
        ordertype=getIntent().getIntExtra("ordertype",1);
        grouptype=getIntent().getIntExtra("grouptype",1);
        type=getIntent().getIntExtra("type",0);
        // The save view is hidden because a tap on an item returns the choice at once.
        tvSave.setVisibility(View.GONE);
        List<UsersBean> initList = new ArrayList<>();
        // Starts empty with this activity as the item click listener; doBusiness replaces the
        // data.
        adapter = new ShopUserAdapter(R.layout.item_shopuser, initList,this);
        LinearLayoutManager linearLayoutManagerRight = new LinearLayoutManager(this);
        linearLayoutManagerRight.setSmoothScrollbarEnabled(true);
        linearLayoutManagerRight.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManagerRight);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
    }

    @Override
    public void doBusiness() {
        List<UsersBean> shops = new ArrayList<>();
        UsersBean user;
        // Two options with guids 1 and 2; grouptype 1 or 2 marks one of them.
        if (type==2){//1客户2商品
                    user = new UsersBean();
                    user.setGuid("1");
                    user.setName("客户");
                    user.setFlag(grouptype == 1 ? "1" : null);
                    shops.add(user);
                    user = new UsersBean();
                    user.setGuid("2");
                    user.setName("商品");
                    user.setFlag(grouptype == 2 ? "1" : null);
                    shops.add(user);
                    adapter.setNewData(shops);
        }else if (type==0){
            //1产品2日期3客户/供应商4门店5开单员6业务员7明细9产品供应商,10明细扩展,11颜色,12尺码,13颜色尺码
            user = new UsersBean();
            // Options are added in display order, not guid order; onItemClick returns the guid,
            // not the position.
            user.setGuid("7");
            user.setName("明细");
            user.setFlag(grouptype == 7 ? "1" : null);
            shops.add(user);

            user = new UsersBean();
            user.setGuid("3");
            // guid 3 keeps the same id but shows the customer label for ordertype 1 or 6 and the
            // supplier label for any other ordertype.
            user.setName(ordertype==1||ordertype==6?"客户":"供应商");
            user.setFlag(grouptype == 3 ? "1" : null);
            shops.add(user);

            user = new UsersBean();
            user.setGuid("4");
            user.setName("门店");
            user.setFlag(grouptype == 4 ? "1" : null);
            shops.add(user);
            // The guid 9 option appears only for ordertype 1.
            if (ordertype==1){
                user = new UsersBean();
                user.setGuid("9");
                user.setName("产品供应商");
                user.setFlag(grouptype == 9 ? "1" : null);
                shops.add(user);
            }

            // ordertype 6 and 7 drop guids 5 and 6. The list then has 9 entries; ordertype 1 has
            // 12, and any other ordertype has 11.
            if (ordertype!=6&&ordertype!=7){
                user = new UsersBean();
                user.setGuid("5");
                user.setName("开单员");
                user.setFlag(grouptype == 5 ? "1" : null);
                shops.add(user);
            }

            user = new UsersBean();
            user.setGuid("1");
            user.setName("产品");
            user.setFlag(grouptype == 1 ? "1" : null);
            shops.add(user);

            if (ordertype!=6&&ordertype!=7){
                user = new UsersBean();
                user.setGuid("6");
                user.setName("业务员");
                user.setFlag(grouptype == 6 ? "1" : null);
                shops.add(user);
            }

            user = new UsersBean();
            user.setGuid("2");
            user.setName("日期");
            user.setFlag(grouptype == 2 ? "1" : null);
            shops.add(user);

            user = new UsersBean();
            user.setGuid("10");
            user.setName("明细扩展");
            user.setFlag(grouptype == 10 ? "1" : null);
            shops.add(user);

            user = new UsersBean();
            user.setGuid("11");
            user.setName("颜色");
            user.setFlag(grouptype == 11 ? "1" : null);
            shops.add(user);

            user = new UsersBean();
            user.setGuid("12");
            user.setName("尺码");
            user.setFlag(grouptype == 12 ? "1" : null);
            shops.add(user);

            user = new UsersBean();
            user.setGuid("13");
            user.setName("颜色尺码");
            user.setFlag(grouptype == 13 ? "1" : null);
            shops.add(user);

            adapter.setNewData(shops);
        }else {
            user = new UsersBean();
            user.setGuid("1");
            user.setName("商品");
            user.setFlag(grouptype == 1 ? "1" : null);
            shops.add(user);
            user = new UsersBean();
            user.setGuid("2");
            user.setName("日期");
            user.setFlag(grouptype == 2 ? "1" : null);
            shops.add(user);
            user = new UsersBean();
            user.setGuid("3");
            user.setName("调出门店");
            user.setFlag(grouptype == 3 ? "1" : null);
            shops.add(user);
            user = new UsersBean();
            user.setGuid("4");
            user.setName("调入门店");
            user.setFlag(grouptype == 4 ? "1" : null);
            shops.add(user);
            adapter.setNewData(shops);
        }

    }

    @Override
    public void resume() {

    }


    @Override
    public void onItemClick(View v, UsersBean user) {
        Intent intent=new Intent();
        // Every guid set in doBusiness is a decimal string, so the parse succeeds; tapping the
        // guid "10" option returns id 10.
        int id= Integer.parseInt(user.getGuid());
        intent.putExtra("id",id);
        intent.putExtra("name",user.getName());
        // The caller reads "id" and "name" from the result intent.
        setResult(RESULT_OK,intent);
        finish();
    }
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        // Finishing without setResult makes the caller receive RESULT_CANCELED.
        finish();
    }
}
