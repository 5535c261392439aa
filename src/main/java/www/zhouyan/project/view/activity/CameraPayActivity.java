/*
 * Hosts a CameraPayFragment in fl_layout_invent. It is always started for a result, either from a
 * fragment or from an activity, so the caller receives the outcome under its request code. No
 * extras are passed. Permission results and key events are forwarded to the hosted fragment.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.CameraPayFragment;

/**
 * 扫码支付
 */

public class CameraPayActivity extends BaseActivity {

	/**
	 * This is the target for forwarded permission results and key events. destroy sets it to null.
	 */
	private CameraPayFragment fragment;

	/**
	 * The fragment must be attached, since its activity builds the Intent and runs the transition.
	 * The result returns to the fragment itself.
	 */
	public static void start(Fragment fragment,int requestCode) {
		Activity activity = fragment.getActivity();
		Intent intent = new Intent(activity, CameraPayActivity.class);
		fragment.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
	}
	public static void start(Activity activity,int requestCode) {
		Intent intent = new Intent(activity, CameraPayActivity.class);
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
	}
	@Override
	public int bindLayout() {
		return R.layout.activity_in_invent;
	}
	@Override
	public void initView(View view, Bundle savedInstanceState) {
		// After recreation the restored fragment is reused rather than adding a duplicate.
		if (savedInstanceState != null) {
			fragment = (CameraPayFragment) fm.findFragmentById(R.id.fl_layout_invent);
			if (fragment != null) {
				return;
			}
		}
		fragment = CameraPayFragment.newInstance();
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
	 *Fragment权限回调方法
	 * @param requestCode 请求码
	 * @param permissions 权限
	 * @param grantResults 结果
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode,permissions,grantResults);
		// The fragment also receives the result directly, but only while the field is set; after
		// destroy this call is skipped.
		if(fragment != null){
			fragment.onRequestPermissionsResult( requestCode,  permissions,  grantResults);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A null field fails the instanceof test, so keys then reach the base handler.
		if(fragment instanceof CameraPayFragment){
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
