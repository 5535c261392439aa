/*
 * Reads every phone entry from the device contacts provider, shows the entries as a checkable list
 * with a letter side bar, and uploads the checked ones to the server in one batch. initView builds
 * the adapter and the request object, which carries the client type passed to start, then calls
 * data; data loads contacts only once the permission check passes, and both swipe-to-refresh and a
 * granted permission result route back through data. Each loaded row stores its own list index,
 * which onNewsItemClick uses to flip its check flag. The save click gathers the checked rows into
 * postClientImportBatch, and a successful upload returns RESULT_OK to the launching fragment.
 */
package www.zhouyan.project.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.BulkImportRecyclerAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.FirstLetterUtil;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.modle.BulkImport;
import www.zhouyan.project.view.modle.PostClientImportBatch;
import www.zhouyan.project.widget.listview.SideBar;
import www.zhouyan.project.widget.popmenu.DialogShow;

public class BulkImportActvitiy extends BaseActivity implements
		BulkImportRecyclerAdapter.IOnItemClickListener {


	@BindView(R.id.sw_layout)
	SwipeRefreshLayout sw_layout;

	@BindView(R.id.tv_center)
	TextView tvCenter;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.rl_list)
	RecyclerView rl_list;
	@BindView(R.id.tv_save)
	TextView tvSave;
	@BindView(R.id.sidebar)
	SideBar sidebar;
	private BulkImportRecyclerAdapter adapter;
	/**
	 * Client type sent with the batch; initView overwrites it from the launch extra, which also
	 * falls back to 1.
	 */
	private int typeId = 1;

	/**
	 * Started through the fragment with request code 1, so the fragment receives the RESULT_OK set
	 * after a successful import; the transition is applied on the host activity right after launching.
	 */
	public static void start(Fragment fragment, int id) {
		Activity context = fragment.getActivity();
		Intent intent = new Intent(context, BulkImportActvitiy.class);
		intent.putExtra(EXTRA_ID, id);
		fragment.startActivityForResult(intent, 1);
		context.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
	}

	/**
	 * bindLayout.
	 *
	 * @return layout resource id.
	 */
	@Override
	public int bindLayout() {
		return R.layout.activity_bulk_inport;
	}

	@Override
	public int setMenuResId() {
		return 0;
	}

	/**
	 * init views and add events.
	 */
	@Override
	public void initView(View view, Bundle savedInstanceState) {
		typeId = getIntent().getIntExtra(EXTRA_ID, 1);
		ToolBarManager.setToolBarCenterTitle(toolbar, "导入联系人");
		tvSave.setText("确定");
		setListener();
		// The adapter starts empty; initdate later swaps in the loaded contacts with setNewData.
		ArrayList<BulkImport> arrayList = new ArrayList<>();
		adapter = new BulkImportRecyclerAdapter(R.layout.item_bulkimport, arrayList, this);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setSmoothScrollbarEnabled(true);
		linearLayoutManager.setAutoMeasureEnabled(true);
		rl_list.setLayoutManager(linearLayoutManager);

		rl_list.setHasFixedSize(true);
		rl_list.setNestedScrollingEnabled(false);
		rl_list.setAdapter(adapter);

		// Created once here and reused by every save click, so each click overwrites its client
		// list; destroy sets it to null.
		postClientImportBatch = new PostClientImportBatch();
		postClientImportBatch.setClienttype(typeId);
		data();
	}


	@Override
	public void doBusiness() {

	}

	private void data() {
		// If the permission is already held, contacts load at once; otherwise the request is made
		// and the load happens later from onRequestPermissionsResult.
		boolean granted = PermissionMUtil.checkMPermission(this, Manifest.permission.READ_CONTACTS);
		if (granted) {
			initdate();
		} else {

			String[] strings2 = new String[]{Manifest.permission.READ_CONTACTS};
			PermissionMUtil.requestMPermission(this, strings2);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 123 is handled. num becomes the index of the first denied permission
		// and stays -1 when all were granted; for permissions [P] with grantResults [DENIED], num
		// is 0 and the dialog names P instead of reloading.
		if (requestCode == PermissionMUtil.REQUEST_CODE) {
			int num = -1;
			//判断返回权限是否通过
			for (int i = 0; i < permissions.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					num = i;
					break;
				}
			}
			if (num != -1) {
				String permission = permissions[num];

				ToolDialog.dialogShowSet(this, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
			} else {
				data();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * 监听器
	 */
	private void setListener() {
		sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
//				启动刷新
				sw_layout.setRefreshing(true);

				// The spinner is shown, then hidden 30 ms later before reloading; sw_layout is
				// checked because unbinding sets that field to null and the delayed runnable can
				// still run afterwards.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// 取消刷新
						if (sw_layout != null) {
							sw_layout.setRefreshing(false);

						}
						data();
					}
				}, 30);
			}
		});

	}

	@OnClick({R.id.ll_back, R.id.tv_save})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_back:
				finish();
				overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
				break;
			case R.id.tv_save:
				// Only rows whose check flag is true go into the request; with none checked, a
				// dialog is shown and no request is sent.
				ArrayList<BulkImport> gvDateArrayList = (ArrayList<BulkImport>) adapter.getData();
				final ArrayList<BulkImport> select = new ArrayList<>();
				for (BulkImport bs : gvDateArrayList) {
					if (bs.isCheck()) {
						select.add(bs);
					}
				}
				postClientImportBatch.setClients(select);
				if (select.size() != 0) {
					// One batch call to the ClientImportBatch endpoint; the ProgressSubscriber
					// also receives sw_layout and the endpoint path.
					RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClientImportBatch(postClientImportBatch).map(new HttpResultFuncAll<ArrayList<BulkImport>>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<BulkImport>>>() {


						@Override
						public void onNext(GlobalResponse<ArrayList<BulkImport>> response) {
							if (response.code == 0) {
								// The counts are derived from the returned list: with 10 rows
								// selected and 2 entries in response.data, the text reads 8
								// succeeded and 2 failed.
								String str = "成功导入 " + (select.size() - response.data.size()) + " 条," + "失败导入 " + response.data.size() + " 条";
								DialogShow mDialogShow = new DialogShow(BulkImportActvitiy.this);
								mDialogShow.setCanceledOnTouchOutside(true);
								mDialogShow.setTitleText(str + "。");
								mDialogShow.setCancerClickListener(
										new DialogShow.OnCustomDialogClickListener() {

											@Override
											public void onClick(DialogShow customDialog) {

												customDialog.dismiss();
												Intent intent = new Intent();
												// Closing this dialog is the only path that sets
												// RESULT_OK, with an empty intent.
												setResult(Activity.RESULT_OK, intent);
												finish();
												overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
											}
										});
								mDialogShow.show();

							} else {
								// A non-zero code shows the endpoint, server message and code in
								// an error dialog and leaves the activity open.
								String mess = api2 + "client/ClientImportBatch" + " 返回错误信息 ：" + response.message + "(" + response.code + ")";
								ToolDialog.dialogShow(BulkImportActvitiy.this, response.code, response.message, mess, 79831);
							}

						}
					}, this, true, sw_layout, api2 + "client/ClientImportBatch"));
				} else {
					ToolDialog.dialogShow(this, "未选择联系人");
				}
				break;
		}

	}

	/**
	 * Queries phone rows ordered by "sort_key", building one BulkImport per phone row, so a
	 * contact with two numbers yields two rows. position always equals the row's index in sources,
	 * which onNewsItemClick depends on. Any exception is swallowed, and the current list and side
	 * bar stay as they were.
	 */
	private void initdate() {
		try {


			ArrayList<String> slideSource = new ArrayList<>();
			ArrayList<BulkImport> sources = new ArrayList<>();
			// 获取所有联系人
			Cursor cs = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "sort_key");
			int position = 0;

			if (cs != null) {
				try {
				while (cs.moveToNext()) {
					BulkImport bulkImport = new BulkImport();
					// 获取联系人姓名
					String displayName = cs.getString(cs.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
					bulkImport.setClientname(displayName);
					String firstletter = getSortKey(displayName); // 获取汉语拼音首字母
					// A letter is appended only when it differs from the last one added, so the
					// names Ann, Amy, Bob, Al give side bar letters A, B, A.
					int len = slideSource.size();
					if (len == 0) {
						slideSource.add(firstletter);
					} else {
						String s = slideSource.get(len - 1);
						if (!s.equals(firstletter)) {
							slideSource.add(firstletter);
						}
					}
					bulkImport.setFirstletter(firstletter);

					// 获取联系人号码
					String number = cs.getString(cs.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					// Spaces and hyphens are removed, so "138 1234-5678" is stored as
					// "13812345678".
					number = number.replaceAll(" ", "").replace("-", "");
					bulkImport.setMobile(number);
					bulkImport.setCheck(false);
					bulkImport.setPosition(position);
					position++;
					sources.add(bulkImport);
				}
				} finally {
					cs.close();
				}
			}
			// The side bar letters are set before the list data, both from the same pass over the
			// cursor.
			slide(slideSource);
			adapter.setNewData(sources);
		} catch (Exception e) {

		}

	}

	/**
	 * Copies the letters into the array SideBar takes and wires touches to scroll the list.
	 */
	private void slide(ArrayList<String> slideSource) {

		int len = slideSource.size();
		String[] sourceSideBar = new String[len];
		for (int i = 0; i < len; i++) {
			sourceSideBar[i] = slideSource.get(i);
		}
		sidebar.setSource(sourceSideBar);
		sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					smoothMoveToPosition(rl_list, position);
				}
			}
		});
	}

	/**
	 * 对RecyclerView指定位置移动
	 *
	 * @param mRecyclerView
	 * @param position
	 */
	private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
		// Targets above the first visible row or below the last use smoothScrollToPosition; a
		// target already on screen is scrolled by its child's top offset so it lines up with the
		// top. Example: with rows 5 to 12 visible and target 8, child index 3 is used and the list
		// scrolls by that child's top.
		int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
		int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
		if (position < firstItem) {
			mRecyclerView.smoothScrollToPosition(position);
		} else if (position <= lastItem) {
			int movePosition = position - firstItem;
			if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
				int top = mRecyclerView.getChildAt(movePosition).getTop();
				mRecyclerView.smoothScrollBy(0, top);
			}
		} else {
			mRecyclerView.smoothScrollToPosition(position);
		}
	}

	// 拼音工具获取汉语拼音首字母
	private static String getSortKey(String sortKeyString) {
		// Only the first character is looked up, after upper-casing; any result that is not a
		// single A to Z letter is grouped under "#".
		String firstChar = sortKeyString.substring(0, 1).toUpperCase();
		String key = FirstLetterUtil.getFirstLetter(firstChar);
		if (key.matches("[A-Z]")) {
			return key;
		}
		return "#";
	}

	@Override
	public void onNewsItemClick(View v, BulkImport item) {
		// The row is found by its stored position, not by identity, and the same list is passed
		// back to setNewData so the check mark redraws.
		ArrayList<BulkImport> gvDateArrayList = (ArrayList<BulkImport>) adapter.getData();
		int pos = item.getPosition();
		gvDateArrayList.get(pos).setCheck(gvDateArrayList.get(pos).isCheck() ? false : true);
		adapter.setNewData(gvDateArrayList);

	}

	@Override
	public void resume() {

	}

	@Override
	public boolean isNeedRefreshBroadcast() {
		return false;
	}

	/**
	 * After the base teardown the adapter's data is cleared and the adapter and request object are
	 * dropped.
	 */
	@Override
	public void destroy() {
		super.destroy();
		if (adapter != null) {
			adapter.setNewData(null);
		}

		adapter = null;
		postClientImportBatch = null;

	}
	/**
	 * Intent extra key shared by start and initView.
	 */
	public static final String EXTRA_ID = "id";
	private PostClientImportBatch postClientImportBatch;
}
