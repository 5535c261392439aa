/*
 * Shows the details of one account flow entry. initView reads an id from the fragment's arguments,
 * and doBusiness, which runs after it, requests Finance/FeeInfo for that id through
 * RetrofitManager. A ProgressSubscriber receives the reply: code 0 fills the text views in
 * dosource, and any other code opens an error dialog. The subscriber is kept in a field so that
 * destory, the back key and the back row can cancel its progress. The back key and the back row
 * then finish the hosting activity with a reverse transition.
 */
package www.zhouyan.project.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.FeeInfo;

/**
 * 流水的详情
 */

public class FinancesAccountFlowShowFragment extends BaseFragmentV4 {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_aname)
    TextView tvAname;
    @BindView(R.id.tv_fname)
    TextView tvFname;

    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_balanceamount)
    TextView tvBalanceamount;
    @BindView(R.id.tv_curramount)
    TextView tv_curramount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_clientname1)
    TextView tvClientname1;
    @BindView(R.id.tv_clientname)
    TextView tvClientname;
    @BindView(R.id.ll_clientname)
    LinearLayout llClientname;
    @BindView(R.id.v_clientname)
    View vClientname;

    @BindView(R.id.tv_uname)
    TextView tv_uname;

    /**
     * Arguments bundle read in initView; the caller must supply it with an int under "id".
     */
    Bundle bun;
    private int getId;

    /**
     * 绑定布局
     */
    @Override
    public int bindLayout() {
        return R.layout.fragment_financesaccount_flow_show;
    }
	
     @Override
    public void destory() {
        // The pending request's progress is cancelled before the reference is dropped.
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        progressSubscriber =null;
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "流水详情");
        tvSave.setVisibility(View.GONE);
        bun = getArguments();
        // Bundle.getInt returns 0 when the "id" key is absent.
        getId = bun.getInt("id");
        mHandler = null;
    }

    /**
     * 初始化业务逻辑
     */
    @Override
    public void doBusiness() {
        super.doBusiness();
        // With an id of -1 no request is sent, and the views keep what the layout gives them.
        if (getId != -1) {
            progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<FeeInfo>>() {
                @Override
                public void onNext(GlobalResponse<FeeInfo> globalResponse) {
                    if (globalResponse.code == 0) {
                        dosource(globalResponse.data);
                    } else {
                        // Combines endpoint, server message and code; code 5 with message "fail"
                        // gives the endpoint path followed by "返回错误：fail(5)".
                        String mess = api2 + "Finance/FeeInfo 返回错误：" + globalResponse.message + "(" + globalResponse.code + ")";
                        ToolDialog.dialogShow(activity, globalResponse.code, globalResponse.message, mess, 79831);
                    }
                }
            }, activity, true, api2 + "Finance/FeeInfo");
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).FeeInfo(getId + "").map(new HttpResultFuncAll<>()),
                    progressSubscriber);
        }
    }

    private void dosource(FeeInfo data) {
        tvAname.setText(data.getAname());
        tvFname.setText(data.getFname());
        tvShop.setText(data.getSname());
        tvAccountType.setText(ToolString.getInstance().getTypeName2(data.getFeetype()));
        tvRemark.setText(data.getRemark());
/**
 * 操作人、余额、日期、备注、操作时间
 */
        tv_uname.setText(data.getUname());
        // Each amount is divided by 1000.0 before formatting, so 1234500 becomes 1234.5, which is
        // formatted by ToolString and passed to insertComma with 3; the two lines below do the
        // same.
        tvAmount.setText(ToolString.getInstance().insertComma(ToolString.getInstance().format(data.getAmount() / 1000.0) + "", 3));
	    tvBalanceamount.setText(ToolString.getInstance().insertComma(ToolString.getInstance().format(data.getBalanceamount() / 1000.0) + "", 3));

      tv_curramount.setText(ToolString.getInstance().insertComma(ToolString.getInstance().format(data.getCurramount() / 1000.0) + "", 3));

		// Concatenating with "" makes the result a String, so a null from geTime2 shows as "null".
		tvTime.setText(ToolString.getInstance().geTime2(data.getOpttime()) + "");
        // The client row and its divider show only when a client name came back; the label reads
        // 客户 when fname is 客户回款 and 供应商 for any other fname.
        if(data.getClientname()!=null){
            llClientname.setVisibility(View.VISIBLE);
            vClientname.setVisibility(View.VISIBLE);
            tvClientname.setText(data.getClientname());
            tvClientname1.setText(data.getFname().equals("客户回款")?"客户":"供应商");
        }else {
            llClientname.setVisibility(View.GONE);
            vClientname.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * No arguments are set here, so the caller must call setArguments with an "id" int before the
     * fragment is shown, or initView fails on a null bundle.
     */
    public static FinancesAccountFlowShowFragment newInstance() {
        FinancesAccountFlowShowFragment fragment = new FinancesAccountFlowShowFragment();
        return fragment;
    }
     /**
     * 关闭这个fragment
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event finishes the activity, but true is returned for every back key
        // event, so the up event is consumed too.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(progressSubscriber != null){
				progressSubscriber.onCancelProgress();
			}
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            // ll_back is the only view bound to this method, so this case is the only one that
            // occurs.
            case R.id.ll_back:
                if(progressSubscriber != null){
				progressSubscriber.onCancelProgress();
			}
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
        }
    }
    /**
     * Shared by doBusiness, destory, onKeyDown and onViewClicked; it is null until the first
     * request and set back to null in destory.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<FeeInfo>>> progressSubscriber;
}
