/*
 * Shows one deposit record and offers to convert, edit or delete it. The record arrives as a
 * serializable extra from start, and source fills the text views from it. Converting or editing
 * launches another screen with request code 20; the record that screen returns replaces the
 * current one and is redrawn. A successful delete, or any returned record, sets refresh, and
 * finishback then reports RESULT_OK with the reverse transition. Otherwise the screen just
 * finishes.
 */
package www.zhouyan.project.view.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.DepositList;

public class DepositInfoActivity extends BaseActivity  {

	
	/**
	 * Uses the fragment's startActivityForResult, so the result goes back to that fragment under
	 * code. The transition is then applied on its activity.
	 */
	public static void start(Fragment fragment, DepositList ordersaleproductSave, int code){
        Activity aty = fragment.getActivity();
        Intent starter = new Intent(aty, DepositInfoActivity.class);
        starter.putExtra("depositSave", ordersaleproductSave);
        fragment.startActivityForResult(starter,code);
        aty.overridePendingTransition(R.anim.layout_next_in,R.anim.layout_next_out);
	}
	
	@BindView(R.id.tv_center)
	TextView tvCenter;
	
	@BindView(R.id.tv_save)
	TextView tvSave;
	
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	
	@BindView(R.id.tv_des_amount)
	TextView tv_des_amount;
	
	@BindView(R.id.tv_name)
	TextView tv_name;
	
	@BindView(R.id.tv_res_amount)
	TextView tv_res_amount;
	
	@BindView(R.id.tv_bdate)
	TextView tv_bdate;
	
	@BindView(R.id.tv_remark)
	TextView tv_remark;
	
	@BindView(R.id.tv_change)
	TextView tv_change;
	
	
    /**
     * The record being shown; it is replaced whenever a child screen returns an edited one.
     */
    DepositList depositSave = null;
    /**
     * Base address, used both for the delete request and for building its error text.
     */
    String api2;
    
    @Override
    public int bindLayout() {
        return R.layout.activity_depositinfo;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    	
    	ToolBarManager.setToolBarCenterTitle(toolbar,"定金详情");
		tvSave.setVisibility(View.GONE);
    	
    	// The record must be present in the intent, because the lines after this read from it
    	// without a check.
    	depositSave = (DepositList)getIntent().getSerializableExtra("depositSave");
        api2 = MyApplication.getInstance().getAPI2();

        tv_change.setText(depositSave.getTitle());
    	
		source();
    }

    private void source(){

        tv_name.setText(depositSave.getName());
    	tv_remark.setText(depositSave.getRemark()==null ? "": depositSave.getRemark());
    	tv_bdate.setText(ToolString.getInstance().geTime3(depositSave.getDepositdate()));

    	// Amounts are stored scaled by 1000 and divided as doubles before formatting, so a stored
    	// 12500 becomes 12.5. The empty-string prefix turns the formatted value into text.
    	tv_des_amount.setText(""+ ToolString.getInstance().format((double)depositSave.getDepositamount()/1000));
    	tv_res_amount.setText(""+ ToolString.getInstance().format((double)depositSave.getReceiveamount()/1000));
    	
    }    
    
    //作为返回键的标记
    int refresh = 0;
    // 重写返回键操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action closes the screen; other keys get the default handling.
        if ( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishback();
            return true;
        }
    	return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_chenge,  R.id.ll_del, R.id.ll_back, R.id.rl_mod})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
            	finishback();
                break;
            case R.id.ll_chenge:
            	// Convert and edit both use request code 20, so onActivityResult handles their
            	// results in a single branch.
            	DepositToReceiveActivity.start(this, depositSave, 20);
                break;
            case R.id.ll_del:
            	del();
                break;
            case R.id.rl_mod:
            	DepositSaveActivity.start(this, depositSave, 20);
                break;
        }
    }

    private void del() {

	    RetrofitManager.getInstance().toSubscribe(
        RetrofitManager.getInstance().getApiService(api2).DepositDelete(
        ""+depositSave.getId()).map(new HttpResultFuncAll<>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {

            @Override
            public void onNext(GlobalResponse body) {

                // Code 0 counts as success. refresh is set before finishback so that the caller
                // receives RESULT_OK for the deleted deposit.
                if (body.code == 0) {

                    refresh = 1;
                    finishback();

                } else {
                    // On failure, the dialog text combines the request address with the server's
                    // message and code.
                    String mess = api2 + "order/DepositDelete 返回错误信息 ：" + body.message+"("+ body.code+")";
                    ToolDialog.dialogShow(DepositInfoActivity.this, body.code, body.message, mess, 79831);
                }
            }
        }, this, true, api2 + "order/DepositDelete"));
	    
	}

	private void finishback(){

        // When nothing has changed, the screen finishes without setting a result, so the caller
        // gets RESULT_CANCELED and the default transition.
        if(refresh==0){
            finish();
        }else {
            Intent intent = new Intent();
            // An empty intent is enough, because only the result code carries meaning.
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.layout_pre_in,R.anim.layout_pre_out);
        }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);		
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 20: 
				// The returned record replaces the current one, and refresh makes the later back
				// action report the change.
				depositSave = (DepositList)data.getSerializableExtra("depositSave");
				refresh = 1;
				source();
				break;
				
			}
		}
	}

    @Override
    public void doBusiness() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        super.destroy();
        depositSave = null;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

}
