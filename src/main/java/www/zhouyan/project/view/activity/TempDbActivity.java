/*
 * Shows a list of names fetched from the server for a given type id and hands the tapped name,
 * wrapped in braces, back to the calling fragment. start launches the screen for a result, and
 * initView reads the type id, installs an empty MainAdapter and wires the listeners. doBusiness
 * and each swipe-refresh call initData, which splits the response on commas and pushes the pieces
 * into the adapter. The item-click handler reads from that same adapter list, and the back control
 * finishes without setting a result.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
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
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.modle.TempDbInfo;

/**
 * 变量标签-变量名称列表
 */
public class TempDbActivity extends BaseActivity {
    @BindView(R.id.tv_center)
    TextView    tvCenter;
    @BindView(R.id.tv_right_btn)
    ImageView     tvRightBtn;
    @BindView(R.id.tv_save)
    TextView    tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout   sw_layout;
    private boolean isLastItem = false;
    private boolean isLoading = false;
    private boolean isComp = false;

    MainAdapter adapter = null;
    /**
     * Starts at 1. initView replaces it with the launching intent's extra, falling back to 1 when
     * that extra is absent, and initData sends it to the server.
     */
    int typeid=1;
    /**
     * Launching from a fragment makes the chosen value arrive in that fragment's onActivityResult
     * under the given request code; the slide animation is applied right after the launch.
     */
    public static void start(Fragment fragment, int typeid,int code) {
        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent(activity, TempDbActivity.class);
        mIntent.putExtra("typeid",typeid);
        fragment.startActivityForResult(mIntent,code);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_temp_db;
    }
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        typeid=getIntent().getIntExtra("typeid",1);
        // The save button is hidden; the only way to return a result is tapping a row.
        tvSave.setVisibility(View.GONE);
        ToolBarManager.setToolBarCenterTitle(toolbar,"选择变量");
        // The adapter starts empty and is filled only when initData's response arrives.
        adapter = new MainAdapter(new ArrayList<String>(),this);
        lv_list.setAdapter(adapter);
        setListener();
    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                // After a 30 ms delay the spinner is hidden and the list reloaded. The null check
                // covers a delayed run that lands after the unbinder has cleared sw_layout.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        initData();
                    }
                }, 30);
            }
        });

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight to the adapter's list. For example, tapping position 2 of
                // [a, b, c] returns "{c}" under the extra key "no" with RESULT_OK, then closes the
                // screen.
                String name=adapter.getMains().get(position);
                String no="{"+name+"}";
                Intent intent = new Intent();
                intent.putExtra("no", no);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Created while the activity is constructed, so it posts to the main thread's looper.
     */
    Handler handler=new Handler();
    /**
     * Copies the split pieces, in order, into a new ArrayList that becomes the adapter's backing
     * list.
     */
    private ArrayList<String> source( String[] str) {
        ArrayList<String>  source=new ArrayList<>();
        for (String st:str) {
            source.add(st);
        }
        return source;
    }
    private void initData( ) {
        // Requests the data for typeid through the shared Retrofit client; the mapped response is
        // delivered to the onNext callback below.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Info(typeid)
                .map(new HttpResultFuncAll<TempDbInfo>()),
                new ProgressSubscriber<GlobalResponse<TempDbInfo>>(new SubscriberOnNextListener<GlobalResponse<TempDbInfo>>() {
                    @Override
                    public void onNext(GlobalResponse<TempDbInfo> tempDb) {
                        // Code 0 means success. varjson is trimmed and split on commas, so " a,b,c
                        // " becomes three rows a, b and c, while a null varjson gives an empty
                        // list.
                        if (tempDb.code==0){
                            String info=tempDb.data.getVarjson();
                            if (info!=null){
                                info=info.trim();
                            }
                            String [] str=info==null?new String[0]:info.split(",");
                            adapter.updateListView(source(str));
                        }else {
                            String mess=api2 + "LoginService/LBTemplateInfo 返回错误：" + tempDb.message+ "("+tempDb.code+")";
                            ToolDialog.dialogShow(TempDbActivity.this,tempDb.code, tempDb.message, mess, 79831);
                        }
                    }
                },this,true,api2 + "LoginService/LBTemplateInfo"));
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    /**
     * Loads the list once the screen is set up; pull-to-refresh reuses the same call.
     */
    @Override
    public void doBusiness() {
        initData();
    }

    @Override
    public void resume() {
    }

    @Override
    public int setMenuResId() {
        return 0;
    }
    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Caches a row's root view and its text view, so recycled rows skip findViewById.
     */
    public class Viewholder {
        private View view;
        private TextView tv_main_name;

        public Viewholder(View view) {
            this.view = view;
            tv_main_name=(TextView) view.findViewById(R.id.tv_main_name);
        }
    }
    /**
     * Backs the list with a plain string list that updateListView replaces wholesale. A null
     * replacement becomes an empty list, so getCount and the click handler never see null.
     */
    private class MainAdapter extends BaseAdapter {
        private ArrayList<String> mains;
        private Context context;

        public MainAdapter( ArrayList<String> mains,Context context) {
            this.mains = mains;
            this.context=context;
        }

        public void updateListView(ArrayList<String> mains) {
            if (mains==null){
                this.mains=new ArrayList<>();
            }else {
                this.mains=mains;
            }
            this.notifyDataSetChanged();
        }

        public ArrayList<String> getMains() {
            return mains;
        }

        @Override
        public int getCount() {
            return mains.size();
        }

        @Override
        public Object getItem(int position) {
            return mains.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Viewholder viewHolder;
            // A recycled row carries its Viewholder as its tag; a new row is inflated and tagged
            // once.
            if (convertView != null) {
                viewHolder = (Viewholder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_main_temppic, parent, false);
                viewHolder = new Viewholder(convertView);
                convertView.setTag(viewHolder);
            }
            // Backgrounds alternate by position, with even rows tinted and odd rows white. They
            // are set on every call because a recycled row may come from a row of the other
            // parity.
            if (position % 2 == 0) {
                viewHolder.view.setBackgroundColor(Color.parseColor("#E7F1F5"));
            } else {
                viewHolder.view.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            String   mainInfo= mains.get(position);
            if (mainInfo!=null){
                viewHolder.tv_main_name.setText(mainInfo);
            }
            return convertView;
        }
    }
}
