/*
 * Runs a parcel tracking lookup screen with two inputs, a tracking number and a carrier name.
 * Typing in the carrier field is debounced for 500 ms and then filters the local Express table by
 * name or short spelling. Tapping a suggestion stores its code in shipperCode and hides the list.
 * The search button sends the tracking number and shipperCode to the ExpressSearch endpoint. The
 * scan button checks the camera permission, opens GoodsAddSufaceViewActivity with request code 2,
 * and writes the returned "no" extra into the tracking number field; ExpressSourceAdapter draws
 * trace entries as a vertical timeline.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.ArrayList;

import org.greenrobot.greendao.query.QueryBuilder;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.ExpressAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.modle.EbusinessOrderHandle;
import www.zhouyan.project.view.modle.Express;
import www.zhouyan.project.view.modle.ExpressDao;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * Implements the suggestion-row callback, so taps in lvWlList arrive at onExpressClick with the
 * row position.
 */
public class TextKDNActivity extends BaseActivity implements ExpressAdapter.OnClickExpressListener{

    @BindView(R.id.met_no)
    ClearEditText met_no;

    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.tv_center)
    TextView tv_center;

    @BindView(R.id.ll_back)
    TextView ll_back;

    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_get)
    TextView tv_get;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.met_com)
    ClearEditText metCom;
    @BindView(R.id.lv_wl_list)
    ListView lvWlList;
    /**
     * Carrier suggestions from the local table, shown in lvWlList and refilled by initData.
     */
    private ExpressAdapter adapter;

    /**
     * Trace entries shown in lv_wl_show as a timeline.
     */
    private ExpressSourceAdapter expressSourceAdapter;

    @BindView(R.id.lv_wl_show)
    ListView lv_wl_show;

    private String userId = "YOUR_USER_ID"; //商户ID
    private String appId = "YOUR_APP_KEY";//密钥
    /**
     * Carrier code sent with every search; only onExpressClick replaces it, so a search before any
     * suggestion is picked sends this initial value.
     */
    private String shipperCode = " ";

    /**
     * The same Runnable instance is removed and reposted on each edit, so only the last edit
     * within the delay reaches initData.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            initData();
        }
    };
    private Handler mHandler = new Handler();
    /**
     * Current carrier filter text; null means no filter, and initData then clears and hides the
     * suggestion list.
     */
    String keywork = null;
    ProgressSubscriber<EbusinessOrderHandle> progressSubscriber;

    /**
     * The transition is applied right after the new screen is started.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TextKDNActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.a_kdn_text;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tv_save.setVisibility(View.GONE);
        ToolBarManager.setToolBarCenterTitle(toolbar, "快递单号查询");
        ArrayList<Express> offset = new ArrayList<Express>();
        adapter = new ExpressAdapter(this, offset, this);
        lvWlList.setAdapter(adapter);

        ArrayList<EbusinessOrderHandle.TracesBean> traces = new ArrayList<>();
        expressSourceAdapter = new ExpressSourceAdapter(traces, this);
        lv_wl_show.setAdapter(expressSourceAdapter);
        // Puts the cursor at the end of any existing text; both arms of the condition yield the
        // text length, e.g. empty text gives 0.
        met_no.setSelection(met_no.getText().toString().length() > 0 ? met_no.getText().toString().length() : 0);
        metCom.setSelection(metCom.getText().toString().length() > 0 ? metCom.getText().toString().length() : 0);
    }

    /**
     * Debounces carrier input: typing "s" then "f" within 500 ms cancels the first post, so
     * initData runs once with "sf".
     */
    @OnTextChanged(R.id.met_com)
    void et_search_goods_infoonTextChanged(CharSequence text) {
        keywork = text.toString();
        if (delayRun != null) {//每次editText有变化的时候，则移除上次发出的延迟线程
            mHandler.removeCallbacks(delayRun);
        }
        // Clearing the field maps to null so the delayed run takes the hide branch instead of
        // querying with an empty pattern.
        if (keywork.equals("")) {
            keywork = null;
        }
        mHandler.postDelayed(delayRun, 500);//延迟0.5S 执行
    }

    /**
     * Runs on the main thread through mHandler and queries the DAO synchronously each time.
     */
    private void initData() {
        ExpressDao expressDao = MyApplication.getInstance().getDaoSession2().getExpressDao();
        QueryBuilder<Express> expressQueryBuilder;
        if (keywork != null) {
            // Wraps the upper-cased text in wildcards, e.g. "sf" becomes "%SF%", and whereOr
            // accepts a match in either the name or the shortspell column.
            String key = "%" + keywork.toUpperCase() + "%";
            expressQueryBuilder = expressDao.queryBuilder().whereOr(ExpressDao.Properties.name.like(key), ExpressDao.Properties.shortspell.like(key));
            ArrayList<Express> offset = (ArrayList<Express>) expressQueryBuilder.list();
            adapter.updateListView(offset);
            lvWlList.setVisibility(View.VISIBLE);
        } else {
            // Empties and redraws the suggestions before hiding them, so stale rows do not
            // reappear when the list is shown again.
            adapter.clear();
            adapter.notifyDataSetChanged();
            lvWlList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onExpressClick(View v, int groupPosition) {
        ArrayList<Express> expresses = adapter.getmList();
        Express express = expresses.get(groupPosition);
        shipperCode = express.getCode();
        metCom.setText(express.getName());
        metCom.setSelection(metCom.getText().toString().length() > 0 ? metCom.getText().toString().length() : 0);
        keywork = null;
        lvWlList.setVisibility(View.GONE);
    }

    @Override
    public void doBusiness() {

    }

    /**
     * Sends the trimmed tracking number and shipperCode to ExpressSearch, maps the reply through
     * HttpResultFuncAll and hands it to a ProgressSubscriber; onNext shows any non-zero response
     * code in a dialog and returns, else lists the reply's traces.
     */
    private void getSource() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2()).ExpressSearch(met_no.getText().toString().trim(), "" + shipperCode)
                .map(new HttpResultFuncAll<EbusinessOrderHandle>()), new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse<EbusinessOrderHandle>>() {
            @Override
            public void onNext(GlobalResponse<EbusinessOrderHandle> beans) {
                if (beans.code != 0) {
                    String m1 = (api2 + "addservice/ExpressSearch 返回错误：" + beans.message + "(" + beans.code + ")");
                    ToolDialog.dialogShow(TextKDNActivity.this, beans.code, beans.message, m1, 79831);
                    return;
                }
                expressSourceAdapter.updateListView(beans.data.getTraces());
            }
        }, this, true, api2 + "addservice/ExpressSearch"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 123, camera() checks the permission again: if it is granted the scanner
        // opens, otherwise the permission is requested again.
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            camera();
        }
    }

    /**
     * Request code 2 passed to the scanner is the one onActivityResult handles.
     */
    private void camera() {
        boolean bCamera = PermissionMUtil.checkMPermission(this, android.Manifest.permission.CAMERA);
        if (bCamera) {
            GoodsAddSufaceViewActivity.start(this, 2);
        } else {
            PermissionMUtil.requestMPermission(this, new String[]{android.Manifest.permission.CAMERA});
        }

    }

    @Override
    public void resume() {

    }

    /**
     * One handler serves three views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.ll_back, R.id.tv_search, R.id.met_no2})
    public void onViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_search:
                try {
                    // Searches only when the tracking number has non-blank text; any exception is
                    // printed so the click does not crash the screen.
                    if (!TextUtils.isEmpty(met_no.getText().toString().trim())) {
                        getSource();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.met_no2:
                camera();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and results without data before reading extras.
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        String no;
        switch (requestCode) {
            case 2:
                // The scanned number arrives in the "no" extra and goes into met_no; writing
                // met_no does not trigger the carrier watcher, which listens only on met_com.
                no = data.getStringExtra("no");
                keywork = no;
                met_no.setText(keywork);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    /**
     * Adapter over trace entries; the row at index 0 is drawn as the current point of the
     * timeline.
     */
    class ExpressSourceAdapter extends BaseAdapter {
        private ArrayList<EbusinessOrderHandle.TracesBean> mList;
        private Activity mContext;

        public ExpressSourceAdapter(ArrayList<EbusinessOrderHandle.TracesBean> mList, Activity mContext) {
            this.mList = mList;
            this.mContext = mContext;
        }

        /**
         * Replaces the list without notifying, so the caller must call notifyDataSetChanged for
         * the view to update.
         */
        public void clear() {
            mList = new ArrayList<>();
        }

        public void updateListView(ArrayList<EbusinessOrderHandle.TracesBean> list) {
            // A null argument becomes an empty list, so getCount and getItem never see null.
            if (list == null) {
                mList = new ArrayList<>();
            } else {
                mList = list;
            }
            notifyDataSetChanged();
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
            return position;
        }

        /**
         * Reuses recycled rows through the ViewHolder stored in the view tag, so every visible
         * property is reset on each bind.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            EbusinessOrderHandle.TracesBean mExpress = mList.get(position);
            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_express_source, parent, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // The first row gets the blue circle and all others gray; this is set on every bind
            // because a recycled row may carry the other icon.
            if (position == 0) {
                GlideManager.getInstance().setNormalImage(R.drawable.icon_blue_circle, viewHolder.iv_show, R.drawable.icon_blue_circle);
            }else{
                GlideManager.getInstance().setNormalImage(R.drawable.icon_gray_circle, viewHolder.iv_show, R.drawable.icon_gray_circle);
            }
            if (mExpress != null) {
                // Concatenating with an empty string turns the values into text; a null value
                // shows as the word null.
                viewHolder.tv_name.setText("" + mExpress.getAcceptStation());
                viewHolder.tv_time.setText("" + mExpress.getAcceptTime());
                // Connector lines join the circles: the first row hides its top line and the last
                // hides its bottom line. A one-item list takes the first branch, so its bottom
                // line stays visible.
                if (position == 0) {
                    viewHolder.view_top.setVisibility(View.INVISIBLE);
                    viewHolder.view_bottom.setVisibility(View.VISIBLE);
                    GlideManager.getInstance().setNormalImage(R.drawable.icon_blue_circle, viewHolder.iv_show, R.drawable.icon_blue_circle);
                } else if (position == getCount() - 1) {
                    viewHolder.view_top.setVisibility(View.VISIBLE);
                    viewHolder.view_bottom.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.view_top.setVisibility(View.VISIBLE);
                    viewHolder.view_bottom.setVisibility(View.VISIBLE);
                }
            }
            return view;
        }

        /**
         * Caches the row's child views so findViewById runs only when a row is first inflated.
         */
        private class ViewHolder {
            private View view, view_top, view_bottom;
            private ImageView iv_show;
            private TextView tv_name, tv_time;

            public ViewHolder(View view) {
                this.view = view;
                view_top = view.findViewById(R.id.view_top);
                view_bottom = view.findViewById(R.id.view_bottom);
                iv_show = (ImageView) view.findViewById(R.id.iv_show);
                tv_name = (TextView) view.findViewById(R.id.tv_name);
                tv_time = (TextView) view.findViewById(R.id.tv_time);
            }
        }

    }

}
