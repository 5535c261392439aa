/*
 * Hosts a BuyReportDetailFragment in fl_layout_invent. It passes along the SearchBean, name and
 * integer id that were given to start. The three Intent extras are copied into the fragment's
 * arguments under the same EXTRA_BEAN, EXTRA_NAME and EXTRA_ID keys. A fragment restored after
 * recreation is reused, and key events are delegated to it.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.BuyReportDetailFragment;
import www.zhouyan.project.view.modle.SearchBean;

public class BuyReportDetailActivity extends BaseActivity {
	@BindView(R.id.fl_layout_invent)
	FrameLayout fl_layout;

	private BuyReportDetailFragment fragment;
	public static final String EXTRA_BEAN = "bean";
	public static final String EXTRA_NAME = "name";
	public static final String EXTRA_ID = "id";


	public static void start(Activity activity,int id,String name,SearchBean bean  ){
		Intent intent = new Intent(activity, BuyReportDetailActivity.class);
		intent.putExtra(EXTRA_BEAN,bean);
		intent.putExtra(EXTRA_NAME,name);
		intent.putExtra(EXTRA_ID,id);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.layout_next_in,R.anim.layout_next_out);
	}


	@Override
	public int bindLayout() {
		return R.layout.activity_in_invent;
	}
	@Override
	public void initView(View view, Bundle savedInstanceState) {
		Intent intent = getIntent();
		// When the Intent has no "id" extra, the fragment receives 2.
		int id = intent.getIntExtra(EXTRA_ID,2);
		SearchBean bean = (SearchBean)intent.getSerializableExtra(EXTRA_BEAN);
		String gname = intent.getStringExtra(EXTRA_NAME);
		// On recreation the manager has already restored the fragment, so adding another would
		// place two in the container.
		if (savedInstanceState != null) {
			fragment = (BuyReportDetailFragment) fm.findFragmentById(R.id.fl_layout_invent);
			if (fragment != null) {
				return;
			}
		}
		fragment = BuyReportDetailFragment.newInstance();
		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_ID,id);
		bundle.putSerializable(EXTRA_BEAN,bean);
		bundle.putString(EXTRA_NAME,gname);
		
		fragment.setArguments(bundle);
		fm.beginTransaction().add(R.id.fl_layout_invent,fragment).commit();
	}

	@Override
	public boolean isNeedRefreshBroadcast() {
		return false;
	}

	@Override
	public int setMenuResId() {
		return 0;
	}

	@Override
	public void doBusiness() {

	}
	/**
	 *返回键监听
	 * @param keyCode 键值
	 * @param event 事件
	 * @return 是否已处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the fragment field is null, for example after destroy, the instanceof test fails
		// and the base class handles the key.
		if(fragment instanceof BuyReportDetailFragment){
			return fragment.onKeyDown(keyCode,event);
		}else{
			return super.onKeyDown(keyCode,event);
		}
	}
	@Override
	public void destroy() {
		fragment = null;
		super.destroy();
	}

	@Override
	public void resume() {
	}
}
