/*
 * Lets the user pick a customer level or a supplier level from a server list and hands the choice
 * back to the calling activity. initView reads the arguments and permissions and installs an empty
 * adapter. doBusiness calls LevelList for the chosen type, flags the level whose guid was passed
 * in, and fills the list. Tapping a row returns that Level as the activity result. The manage
 * button opens the editor, and a successful edit reloads the list. The shared progressSubscriber
 * is cancelled before any navigation.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.activity.client.CustomerCategoryEditorActivity;
import www.zhouyan.project.view.modle.Level;

/**
 * 客户分类
 */
public class CustomerCategoryFragment extends BaseFragmentV4 {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout swLayoutInventorySearch;
    @BindView(R.id.lv_list)
    ListView lv_list;

    /**
     * Created in initView and nulled in destory; doBusiness and onViewClicked read its current
     * list.
     */
    private CategoryAdapter categoryAdapter;
    /**
     * Handle to the latest LevelList request, kept so that back, item taps, button clicks and
     * destory can cancel its progress.
     */
    private ProgressSubscriber<GlobalResponse<ArrayList<Level>>> progressSubscriber;
    /**
     * Guid of the level that should appear checked, taken from the "level" argument; it may be
     * null.
     */
    private String level;

    /**
     * Selects the list type: 1 for customer levels, 2 for supplier levels, sent as a string to
     * LevelList. initView overwrites the default from the "id" argument. If that key is missing,
     * Bundle returns 0 and the manage button does nothing.
     */
    private int id = 1;
    /**
     * Permission flags read once in initView; each gates the manage button for its own list type.
     */
    private boolean customer_level;
    private boolean supply_level;

    public static CustomerCategoryFragment newInstance() {
        CustomerCategoryFragment fragment = new CustomerCategoryFragment();
        return fragment;
    }

    /**
     * Cancels any request still showing progress and empties the list, then drops both references.
     */
    @Override
    public void destory() {
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        if (categoryAdapter != null) {
            categoryAdapter.updateListView(null);
        }
        categoryAdapter = null;
        progressSubscriber = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activtiy_customercategory;
    }

    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "选择客户等级");
        tvSave.setText("  管理  ");
        mHandler = null;
        // The fragment relies on its arguments: initView reads "id" and "level" from this bundle
        // with no null check on the bundle.
        Bundle bundle = getArguments();
        customer_level = permisstionsUtils.getPermissions("customer_level");
        supply_level = permisstionsUtils.getPermissions("supply_level");
        id = bundle.getInt("id");
        // The toolbar title set above is the customer wording; for supplier lists the centre text
        // is replaced.
        if (id == 2) {
            tvCenter.setText("选择供应商等级");
        }
        level = bundle.getString("level");

        // The ListView gets an empty adapter at once, and doBusiness later swaps the data in
        // through updateListView.
        ArrayList<Level> levels = new ArrayList<>();
        categoryAdapter = new CategoryAdapter(activity, levels);
        lv_list.setAdapter(categoryAdapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Any pending load is cancelled before the row choice is handled, even if the tap
                // turns out to be ignored.
                if (progressSubscriber != null) {
                    progressSubscriber.onCancelProgress();
                }
                // Positions at or past the adapter's count, or a tap after destory has nulled the
                // adapter, are ignored.
                if (categoryAdapter == null || position >= categoryAdapter.getCount()) {

                } else {
                    Level level = (Level) categoryAdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("level", level);
                    // The result must be set before finish so that the calling activity receives
                    // the chosen Level under the key "level" with RESULT_OK.
                    activity.setResult(BaseActivity.RESULT_OK,
                            intent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.layout_pre_in,
                            R.anim.layout_pre_out);
                }

            }
        });
    }

    @Override
    public void doBusiness() {
        progressSubscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<GlobalResponse<ArrayList<Level>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<Level>> response) {

                        // A code of 0 means success; any other code shows an error dialog built
                        // from the endpoint, message and code.
                        if (response.code == 0) {
                            ArrayList<Level> levels2 = response.data;
                            // Flags each level whose guid equals the passed guid. For example,
                            // with level "g2" and a list of guids g1, g2, g3, only the second
                            // entry is flagged, and getView shows the check icon on it. A null
                            // level matches nothing.
                            for (int i = 0; i < levels2.size(); i++) {
                                if (levels2.get(i).getGuid().equals(level)) {
                                    levels2.get(i).setFlag(true);
                                }

                            }
                            categoryAdapter.updateListView(levels2);
                        } else {
                            String mess = api2 + "Client/LevelList返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }

                }, activity, true, api2 + "Client/LevelList");
        // Builds the service for api2, passes the type as text ("1" or "2"), maps the response
        // through HttpResultFuncAll and delivers it to the listener above.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                .LevelList("" + id).map(new HttpResultFuncAll<GlobalResponse<ArrayList<Level>>>()), progressSubscriber);

    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * On the key-down of back it cancels progress and closes the activity. It returns true for
     * every back event, down or up, so both are consumed; other keys return false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in,
                    R.anim.layout_pre_out);

        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Both toolbar controls share this handler, and any click first cancels the pending level
     * request.
     */
    @OnClick({R.id.tv_save, R.id.ll_back})
    public void onViewClicked(View view) {
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in,
                        R.anim.layout_pre_out);
                break;
            case R.id.tv_save:
                // The manage action needs the permission for the current list type. It passes the
                // adapter's live list, not a copy, to the editor, started from this fragment so
                // the result arrives in onActivityResult.
                if (id == 1) {//客户
                    if (customer_level) {
                        CustomerCategoryEditorActivity.start(this,
                                1,
                                categoryAdapter.getmList(),
                                1);
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else if (id == 2) {
                    if (supply_level) {
                        CustomerCategoryEditorActivity.start(this,
                                2,
                                categoryAdapter.getmList(),
                                1);
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with request code 1, from the editor, triggers a fresh LevelList call
        // so that edits show up.
        if (activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    this.doBusiness();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * ListView adapter over Level objects. The constructor and updateListView replace a null list
     * with an empty one so that getCount has a list to measure.
     */
    class CategoryAdapter extends BaseAdapter {
        private ArrayList<Level> mList;
        private Context mContext;

        public CategoryAdapter(Activity mContext, ArrayList<Level> list) {
            this.mContext = mContext;
            if (list == null) {
                mList = new ArrayList<>();
            } else {
                mList = list;
            }
        }

        /**
         * Replaces the whole list rather than merging, then refreshes the ListView.
         */
        public void updateListView(ArrayList<Level> list) {
            if (list == null) {
                mList = new ArrayList<>();
            } else {
                mList = list;
            }
            notifyDataSetChanged();
        }

        public ArrayList<Level> getmList() {
            return mList;
        }

        public void setmList(ArrayList<Level> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        /**
         * Inflates a row only when there is no recycled view and stores a ViewHolder in its tag; a
         * recycled row reuses the holder. Visibility is set in both branches because a recycled
         * row may still show the previous item's check. A null entry leaves the recycled row's
         * contents as they were.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (null == convertView) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_customercategory, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Level level = mList.get(position);
            if (level != null) {
                if (level.isFlag()) {
                    viewHolder.iv_check.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_check.setVisibility(View.GONE);
                }
                viewHolder.tv_name.setText(level.getName());
            }
            return convertView;
        }

        /**
         * Caches the name text and check icon so findViewById runs once per inflated row.
         */
        class ViewHolder {
            private TextView tv_name;
            private ImageView iv_check;

            ViewHolder(View v) {
                tv_name = (TextView) v.findViewById(R.id.tv_show);
                iv_check = (ImageView) v.findViewById(R.id.iv_check);
            }
        }
    }
}
