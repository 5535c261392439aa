/*
 * Search screen that a fragment opens for a result. It hosts a BuySearchFragment, which receives
 * the caller's SearchBean and order type as arguments. The result goes back to the calling
 * fragment, because startActivityForResult is invoked on it with the given request code.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.BuySearchFragment;
import www.zhouyan.project.view.modle.SearchBean;

public class BuySearchActivity extends BaseActivity {
	@BindView(R.id.fl_layout_invent)
	FrameLayout fl_layout;

	private BuySearchFragment fragment;
	public static final String EXTRA_BEAN = "bean";

	public static void start(Fragment fragment,SearchBean bean,int ordertype,int requestcode){
		// The fragment must be attached, since its activity supplies both the Intent context and
		// the transition.
		Activity activity = fragment.getActivity();
		Intent intent = new Intent(activity, BuySearchActivity.class);
		intent.putExtra(EXTRA_BEAN,bean);
		// The literal "ordertype" key is shared with initView, which uses 1 when the extra is
		// missing.
		intent.putExtra("ordertype",ordertype);
		fragment.startActivityForResult(intent,requestcode);
		activity.overridePendingTransition(R.anim.layout_next_in,R.anim.layout_next_out);
	}
	@Override
	public int bindLayout() {
		return R.layout.activity_in_invent;
	}
	@Override
	public void initView(View view, Bundle savedInstanceState) {
		SearchBean bean = (SearchBean)getIntent().getSerializableExtra(EXTRA_BEAN);
		// A fragment restored by the manager after recreation is kept, so that a second one is not
		// added.
		if (savedInstanceState != null) {
			fragment = (BuySearchFragment) fm.findFragmentById(R.id.fl_layout_invent);
			if (fragment != null) {
				return;
			}
		}
		fragment = BuySearchFragment.newInstance();
		Bundle bundle = new Bundle();
		bundle.putSerializable(EXTRA_BEAN,bean);
		bundle.putInt("ordertype",getIntent().getIntExtra("ordertype",1));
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

	@Override
	public void destroy() {
		// The reference is cleared before the base teardown.
		fragment = null;
		super.destroy();
	}

	@Override
	public void resume() {
	}
}
