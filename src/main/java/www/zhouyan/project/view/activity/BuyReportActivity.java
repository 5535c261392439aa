/*
 * Opens a report screen with a single BuyReportNewFragment in the fl_layout_invent container.
 * Callers either pass a prepared SearchBean or use the convenience starters, which build one from
 * a name, a guid, an optional goods item and an order type. The bean travels as the "bean" Intent
 * extra and is copied into the fragment's arguments under the same key. When the activity is
 * recreated, the fragment the manager already restored is reused. Key events go to that fragment.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.fragment.BuyReportNewFragment;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;

public class BuyReportActivity extends BaseActivity {
	@BindView(R.id.fl_layout_invent)
	FrameLayout fl_layout;

	private BuyReportNewFragment fragment;
	public static final String EXTRA_BEAN = "bean";

	/**
	 * This client-only entry passes no goods item, so a non-null guid is the only list filter set.
	 */
	public static void start(Activity activity,String name,String guid,int id){
		start(activity,name,guid,null,id);
	}

	/**
	 * Grouptype is set three times, and the last assignment wins: first the stored per-user value,
	 * then 1 if a client guid is given, then 3 if goods is given. With both a guid and goods, the
	 * report uses grouptype 3.
	 */
	public static void start(Activity activity,String name,String guid,SearchItemBean goods,int ordertype){
		SearchItemBean dto = null;
		if(guid!= null){
			dto = new SearchItemBean();
			dto.setGuid(guid);
			dto.setName(name);
		}
		SearchBean bean = new SearchBean();
		bean.type = 2;
		String userName = ToolFile.getString("sp_user_name");
		// The preference key joins the user name, "ordertype" and the number; user "a" with
		// ordertype 2 reads "aordertype2". A missing or empty value becomes "1", but any
		// non-numeric text makes parseInt throw NumberFormatException.
		String ordertypestr = ToolFile.getString(userName+"ordertype"+ordertype,"1");
		if(ordertypestr == null || ordertypestr.equals("")){
			ordertypestr = "1";
		}
		int grouptype = Integer.parseInt(ordertypestr);
		bean.setGrouptype(grouptype);
		bean.setOrdertype(ordertype);
		// Only order types 1 and 2 get a display name; any other value leaves it unset.
		if(ordertype == 1){
			bean.setOrdertypename("销售单");
		}else if(ordertype == 2){
			bean.setOrdertypename("采购单");
		}

		bean.setOrderkind(3);
		bean.setOrderby(0);
		bean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));
		bean.setEdate(ToolDateTime.getInstance().getdate());
		bean.setOverstate(2);
		// Every list filter starts as null. Only the client list and the goods list below are
		// filled, and each holds a single item.
		bean.setClientguids(null);
		if(dto != null){
			ArrayList<SearchItemBean> clientlist = new ArrayList<>();
			clientlist.add(dto);
			bean.setClientguids(clientlist);
			bean.setGrouptype(1);
		}
		bean.setPguids(null);
		if(goods != null) {
			ArrayList<SearchItemBean> pguids = new ArrayList<>();
			pguids.add(goods);
			bean.setPguids(pguids);
			bean.setGrouptype(3);
		}
		bean.setSupplierguids(null);
		bean.setShops(null);
		bean.setColors(null);
		bean.setPropertys(null);
		bean.setSizes(null);
		bean.setMobiles(null);
		bean.setSalemobiles(null);

		start(activity,bean  );
	}


	/**
	 * The transition is overridden after startActivity, against the calling activity.
	 */
	public static void start(Activity activity,SearchBean bean){
		Intent intent = new Intent(activity, BuyReportActivity.class);
		intent.putExtra(EXTRA_BEAN,bean);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.layout_next_in,R.anim.layout_next_out);
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_in_invent;
	}
	@Override
	public void initView(View view, Bundle savedInstanceState) {
		// The bean is read before the restore check, and it is null when the Intent carries no
		// "bean" extra.
		SearchBean bean = (SearchBean)getIntent().getSerializableExtra(EXTRA_BEAN);
		// After recreation the fragment manager has already put the old fragment back in the
		// container, and adding a new one would stack two.
		if(savedInstanceState != null){
			fragment = (BuyReportNewFragment)fm.findFragmentById(R.id.fl_layout_invent);
			if(fragment != null){
				return;
			}
		}
		fragment = BuyReportNewFragment.newInstance();
		Bundle bundle = new Bundle();
		bundle.putSerializable(EXTRA_BEAN,bean);
		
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
		// instanceof is false for null, so once destroy has cleared the field, keys fall back to
		// the base handling.
		if(fragment instanceof BuyReportNewFragment){
			return fragment.onKeyDown(keyCode,event);
		}else{
			return super.onKeyDown(keyCode,event);
		}
	}
	@Override
	public void destroy() {
		// The reference is dropped before the base teardown runs.
		fragment = null;
		super.destroy();
	}

	@Override
	public void resume() {
	}
}
