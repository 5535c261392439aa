/*
 * Runs the main screen: a ViewPager of five fragments switched by the bottom RadioGroup, plus
 * startup work. initView sets the status bar, loads the stored user name into mobile, asks for
 * storage permission, builds the cache directory on a pool thread, wires the tabs and pager, then
 * fetches print settings, reopens an unfinished cached document through source() and syncs the
 * push client id. onResume clears cached documents an hour after login and logs in again after a
 * day, with runnable polling toolLogin until it reports success. The current page index in
 * position is shared by the tab listener, the permission callback and getOrderPostion.
 */
package www.zhouyan.project.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ConstantManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.StatusBarUtil;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolLogin;
import www.zhouyan.project.utils.ToolPermisstionsUtils;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolWriteDb;
import www.zhouyan.project.view.fragment.BuyHomeFragment;
import www.zhouyan.project.view.fragment.CustomerFragment;
import www.zhouyan.project.view.fragment.GoodsHomeFragment;
import www.zhouyan.project.view.fragment.HomeFragment;
import www.zhouyan.project.view.fragment.NewFragment;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.LoginPost;
import www.zhouyan.project.view.modle.PrintConfigList;

public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_file)
    RadioButton rbFile;
    @BindView(R.id.rb_export)
    RadioButton rbExport;
    @BindView(R.id.rb_work)
    RadioButton rbWork;
    @BindView(R.id.rb_set)
    RadioButton rbSet;
    @BindView(R.id.rg_bottom)
    RadioGroup rgBottom;
    public ArrayList<Fragment> fragments;
    private String mobile;
    private String api2;
    private String clientid;
    private ToolLogin toolLogin = null;
    /**
     * Reposts itself every 500 ms until toolLogin reports islogin. It then stops and clears
     * islogin so a later onResume may start another re-login. If login never succeeds, it keeps
     * polling until onDestroy removes the callbacks.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (toolLogin == null || !toolLogin.islogin) {
                if (handler != null) {
                    handler.postDelayed(runnable, 500);
                }

            } else {
                if (runnable != null && handler != null) {
                    handler.removeCallbacks(runnable);
                }
                islogin = false;
            }
        }
    };
    protected static final String FRAGMENT_TAG = "android:switcher:2131297702:";
    public static void start(Activity context) {
        Intent i = new Intent(context, HomeActivity.class);
        context.startActivity(i);
        context.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_home;
    }

    /**
     * Set by onResume while a re-login is in progress, so repeated resumes do not start a second
     * login. Cleared only by runnable.
     */
    boolean islogin = false;
    private Handler handler = new Handler();

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        //设置状态栏模式
        int type = StatusBarUtil.getInstance().StatusBarLightMode(this);
        StatusBarUtil.getInstance().StatusBarDarkMode(this, type);

        // Prefix for every per-user key used below: cached documents, PrintConfigList, clientid
        // and logintime.
        mobile = ToolFile.getString("sp_user_name");
        api2 = MyApplication.getInstance().getAPI2();
        PermissionMUtil.checkMPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Runs on the application's pool thread, so directory setup does not block the UI thread.
        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                ToolWriteDb.getInstance().initCacheDirectory(HomeActivity.this);
            }
        });

        request();
        view_pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        // Stops the pager's parent from intercepting touch events, so the parent does not take the
        // pager's gestures.
        view_pager.getParent().requestDisallowInterceptTouchEvent(true);
        setRadioGroups();

        // setFragments must run before setViewPager, because the adapter reads the fragments list.
        setFragments();
        setViewPager();
        rbHome.setText("工作台");

        // onResume calls toolLogin.jump in its 24-hour branch, so this must be set before that
        // branch can run.
        toolLogin = new ToolLogin(HomeActivity.this, 1);
        UserPrinterGet();
        source();

        checkClientId();
    }

    @Override
    public void doBusiness() {

    }

    /**
     * Index of the visible page, matching the order in setFragments. The tab listener only sets 0,
     * 1, 3 or 4.
     */
    private int position = 0;

    @Override
    public void destroy() {

    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    void request() {
        ToolSql toolSql = ToolSql.getInstance();
        toolSql.sql(1, HomeActivity.this);
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    /**
     * Handles request code 123 only. If the first permission is storage and it was granted, the
     * bundled database is copied. The result is then forwarded to the fragment on the current page
     * for positions 0, 1 and 3. Other positions ignore it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            if (permissions.length > 0 && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0]))
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    writeDb();
                }
            switch (position) {
                case 0:
                    HomeFragment fragment = (HomeFragment) fragments.get(position);
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
                case 1:
                    GoodsHomeFragment fragment1 = (GoodsHomeFragment) fragments.get(position);
                    fragment1.onRequestPermissionsResult(requestCode, permissions, grantResults);

                    break;
                case 3:
                    CustomerFragment f = (CustomerFragment) fragments.get(position);
                    f.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
                case 4:
                case 5:
                    break;
            }
        }
    }

    /**
     * Copies assets/sykj.db to files/ls/sykj.db in 1024-byte chunks, overwriting any earlier copy.
     * For example, a 2500-byte file is read as 1024, 1024 and 452 bytes, then -1 ends the loop.
     * The issaveDB flag is written only after both streams close. Any exception skips the flag and
     * is only printed.
     */
    private void writeDb() {
        //sykj.db拷贝到/data/data/项目包名/files/ls
        //file是data用来存储数据的专用文件，资源文件肯定不是存在这

        String save = getFilesDir().getAbsolutePath() + "/ls";//这就是路径
        try {
            //加载资源文件
            InputStream is = getResources().getAssets().open("sykj.db");//获取assets下的资源
            //读取写出到内部存储中
            File file = new File(save);
            if (!file.exists()) {
                file.mkdirs();//创建文件夹
            }
            FileOutputStream out = new FileOutputStream(file.getAbsoluteFile() + "/sykj.db");
            byte[] bytes = new byte[1024];

            int len = 0;
            while ((len = is.read(bytes)) != -1) {
                out.write(bytes, 0, len);
            }
            out.close();
            is.close();
            ToolFile.putString("issaveDB", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks for a cached unfinished document for this user in the order XS, RK, PD, DC, XD, RD,
     * XSC. Only the first non-blank entry is examined, so an XS entry with no details stops the
     * chain without checking RK or the later ones. A document with details reopens its editor.
     */
    private void source() {
        String saleorderXSfile = ToolFile.getString(mobile + "XS", "");
        String saleorderRKfile = ToolFile.getString(mobile + "RK", "");
        String saleorderPDfile = ToolFile.getString(mobile + "PD", "");
        String saleorderDCfile = ToolFile.getString(mobile + "DC", "");
        String saleorderXDfile = ToolFile.getString(mobile + "XD", "");
        String saleorderRDfile = ToolFile.getString(mobile + "RD", "");
        String saleorderXSCfile = ToolFile.getString(mobile + "XSC", "");


        Log.e("-------首页数据", saleorderXSfile);
        //提醒缓存单据
        if (!saleorderXSfile.trim().equals("")) {
            InventoryDate inventoryDatetemp = ToolGson.getInstance().jsonToBean(saleorderXSfile, InventoryDate.class);
            ArrayList<InventoryDateDetail> glist = inventoryDatetemp.getDetails();
            if (glist == null || glist.size() == 0) {
            } else {
                SaleOrderActivity.start(HomeActivity.this, 0);

            }
        } else if (!saleorderRKfile.trim().equals("")) {
            InventoryDate inventoryDatetemp = ToolGson.getInstance().jsonToBean(saleorderRKfile, InventoryDate.class);
            ArrayList<InventoryDateDetail> glist = inventoryDatetemp.getDetails();
            if (glist == null || glist.size() == 0) {

            } else {

                // InInventoryActivity's third argument is 1 for RK, 5 for PD and 10 for DC, as
                // paired in this chain. XD and RD use ReserveOrderActivity with 6 and 7.
                InInventoryActivity.start(HomeActivity.this, null, 1);
            }

        } else if (!saleorderPDfile.trim().equals("")) {
            InventoryDate inventoryDatetemp = ToolGson.getInstance().jsonToBean(saleorderPDfile, InventoryDate.class);
            ArrayList<InventoryDateDetail> glist = inventoryDatetemp.getDetails();
            if (glist == null || glist.size() == 0) {

            } else {

                InInventoryActivity.start(HomeActivity.this, null, 5);
            }

        } else if (!saleorderDCfile.trim().equals("")) {
            InventoryDate inventoryDatetemp = ToolGson.getInstance().jsonToBean(saleorderDCfile, InventoryDate.class);
            ArrayList<InventoryDateDetail> glist = inventoryDatetemp.getDetails();
            if (glist == null || glist.size() == 0) {

            } else {

                InInventoryActivity.start(HomeActivity.this, null, 10);
            }

        } else if (!saleorderXDfile.trim().equals("")) {
            InventoryDate inventoryDatetemp = ToolGson.getInstance().jsonToBean(saleorderXDfile, InventoryDate.class);
            ArrayList<InventoryDateDetail> glist = inventoryDatetemp.getDetails();
            if (glist == null || glist.size() == 0) {

            } else {

                ReserveOrderActivity.start(HomeActivity.this, 1, 6);
            }

        } else if (!saleorderRDfile.trim().equals("")) {
            InventoryDate inventoryDatetemp = ToolGson.getInstance().jsonToBean(saleorderRDfile, InventoryDate.class);
            ArrayList<InventoryDateDetail> glist = inventoryDatetemp.getDetails();
            if (glist == null || glist.size() == 0) {

            } else {

                ReserveOrderActivity.start(HomeActivity.this, 1, 7);
            }

        } else if (!saleorderXSCfile.trim().equals("")) {
            InventoryDate inventoryDatetemp = ToolGson.getInstance().jsonToBean(saleorderXSCfile, InventoryDate.class);
            ArrayList<InventoryDateDetail> glist = inventoryDatetemp.getDetails();
            if (glist == null || glist.size() == 0) {

            } else {

                CameraActivity.start(HomeActivity.this);
            }

        }
    }

    /**
     * Fetches the print configuration list. On code 0 it stores the data as JSON under mobile +
     * "PrintConfigList". A nonzero code is ignored, so the old stored value stays.
     */
    private void UserPrinterGet() {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2)
                        .PrintConfigList().map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrintConfigList>>() {
                    @Override
                    public void onNext(GlobalResponse<PrintConfigList> glist) {
                        if (glist.code != 0) {

                        } else {
                            ToolFile.putString(mobile + "PrintConfigList", ToolGson.getInstance().toJson(glist.data));
                        }
                    }
                }, null, false, "company/PrintConfigList"));
    }

    /**
     * Uploads the device's push client id when it differs from the one last uploaded for this
     * user. Only a successful reply records it per user, so later starts skip the call. For
     * example, stored "" and current "abc" leads to an upload; after success both are "abc" and no
     * call follows. Nothing happens if mobile or the current id is empty.
     */
    private void checkClientId() {
        if (!mobile.equals("")) {
            String ids = ToolFile.getString(mobile + "clientid");
            clientid = ToolFile.getString("clientid");
            Log.e("---------------", clientid + "============" + ids);
            if (!ids.trim().equals(clientid.trim()) && !clientid.equals("")) {

                RetrofitManager.getInstance().toSubscribe(
                        RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2())
                                .UpDateGTClientID(mobile, clientid).map(new HttpResultFuncAll<>()),
                        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse g) {
                                if (g.code != 0) {
                                    String mess = api2 + "LoginService/UpDateGTClientID 返回错误：" + g.message + "(" + g.code + ")";
                                    // On an error code the server message and code are shown in a
                                    // dialog. The per-user id is left unchanged, so the upload is
                                    // retried on the next start.
                                    ToolDialog.dialogShow(HomeActivity.this, g.code, g.message, mess, 79831);

                                } else {
                                    ToolFile.putString(mobile + "clientid", clientid);
                                }
                            }
                        }, null, false, api2 + "LoginService/UpDateGTClientID"));
            }
        }
    }

    /**
     * hours is ToolDateTime's difference between the stored login time and now. The two checks are
     * independent. At 30 hours both run: cached documents and the cache directory are cleared,
     * then a re-login starts. At 2 hours only the clearing runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String getdate = ToolDateTime.getInstance().getdateTime();
        String logintime = ToolFile.getString(mobile + "logintime").trim();

        int hours = ToolDateTime.getInstance().getTimeDifference(logintime, getdate);

        Log.e("---------hours", "=hours=======" + hours);

        if (hours >= 1) {//清空存储的数据
            Log.e("---------", "登录大于1小时清空数据");
            ToolFile.putString(mobile + "XS", "");
            ToolFile.putString(mobile + "RK", "");
            ToolFile.putString(mobile + "PD", "");
            ToolFile.putString(mobile + "DC", "");
            ToolFile.putString(mobile + "XD", "");
            ToolFile.putString(mobile + "RD", "");
            ToolFile.putString(mobile + "XSC", "");
            File file = new File(ConstantManager.cachePath);
            ToolFile.deleteFileOrDir(file);
        }
        if (hours >= 24) {
            if (!islogin) {
                islogin = true;
                LoginPost post = new LoginPost(mobile, ToolFile.getString("sp_user_psw"));
                toolLogin.jump(post, 0);
                // After starting the login, runnable polls until toolLogin reports islogin, which
                // resets islogin here.
                if (handler != null) {
                    handler.postDelayed(runnable, 500);
                }
                // Checks the size before casting index 4, so the list must still hold all five
                // fragments.
                if (fragments != null && fragments.size() == 5) {
                    BuyHomeFragment fragment = (BuyHomeFragment) fragments.get(4);
                    if (fragment != null) {
                        fragment.setDate(1);
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Any tab change clears isexport. Each case moves the pager without animation and refreshes
     * its fragment. No case selects index 2, so checking rb_export changes neither position nor
     * the page.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        isexport = false;
        switch (i) {
            case R.id.rb_home:
                position = 0;
                view_pager.setCurrentItem(0, false);
                if (fragments != null) {
                    HomeFragment fragment = (HomeFragment) fragments.get(position);
                }
                break;
            case R.id.rb_file:
                position = 1;
                view_pager.setCurrentItem(1, false);
                if (fragments != null) {
                    GoodsHomeFragment fragment = (GoodsHomeFragment) fragments.get(position);
                    if (fragment != null) {
                        fragment.showper();
                        fragment.initBean();
                    }
                }
                break;
            case R.id.rb_work:
                position = 3;
                view_pager.setCurrentItem(3, false);

                if (fragments != null) {
                    CustomerFragment fragment = (CustomerFragment) fragments.get(position);
                    if (fragment != null) {

                        fragment.initBean();
                    }
                }
                break;
            case R.id.rb_set:
                position = 4;
                view_pager.setCurrentItem(4, false);
                if (fragments != null) {
                    BuyHomeFragment fragment = (BuyHomeFragment) fragments.get(position);
                    if (fragment != null) {
                        fragment.setBTime();
                    }
                }
                break;
        }
    }

    /**
     * Returns the BuyHomeFragment's own position only while page 4 is showing and the export
     * button was not used since the last tab change. Otherwise it returns -1.
     */
    public int getOrderPostion() {
        int orderPostion = -1;
        if (position == 4 && !isexport) {
            if (fragments != null) {
                BuyHomeFragment fragment = (BuyHomeFragment) fragments.get(position);
                if (fragment != null) {
                    orderPostion = fragment.getPosition();
                }
            }
        }
        return orderPostion;
    }

    public int getPosition() {
        return position;
    }

    private void setRadioGroups() {
        rgBottom.setOnCheckedChangeListener(this);//设置监听
    }

    /**
     * The list order fixes the meaning of position and of the casts by index in
     * onRequestPermissionsResult, onCheckedChanged, onResume and getOrderPostion.
     */
    private void setFragments() {//5个fragment
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(GoodsHomeFragment.newInstance());
        NewFragment newFragment = NewFragment.newInstance();
        fragments.add(newFragment);
        fragments.add(CustomerFragment.newInstance());
        fragments.add(BuyHomeFragment.newInstance());
    }

    public void setBTime() {

    }

    /**
     * The adapter serves the shared list. An offscreen limit of 5 covers all four pages besides
     * the visible one, so none is destroyed when tabs switch.
     */
    private void setViewPager() {
        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        view_pager.setOffscreenPageLimit(5);//设置viewpager里面fragment加载个数
    }

    /**
     * Builds a new adapter over the same fragments list on each call, with the same behaviour as
     * the one set in setViewPager.
     */
    protected FragmentPagerAdapter getFragmentPagerAdapter() {

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        };
        return fragmentPagerAdapter;
    }

    /**
     * Back presses that reach this method do nothing. onKeyDown calls super.onBackPressed directly
     * to exit, bypassing this override.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Window in milliseconds in which a second back press exits.
     */
    private long waitTime = 2000;
    private long touchTime = 0;

    /**
     * Exit needs two back presses. Because touchTime starts at 0, the first press always shows the
     * toast. For example, a press at 10000 ms shows the toast; a press at 11500 is 1500 ms later
     * and exits; a press at 12500 instead would show the toast again. Exit calls removeAll on the
     * application before the superclass back handling. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ret = true;
            long currentTime = System.currentTimeMillis();
            if ((currentTime - touchTime) >= waitTime) {
                ToolAlert.showShortToast("再按一次, 退出程序。");
                touchTime = currentTime;
            } else {
                ((MyApplication) getApplicationContext()).removeAll();
                super.onBackPressed();
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Set by the export button and cleared by any tab change. getOrderPostion reads it.
     */
    boolean isexport = false;

    /**
     * Uses the application's permission helper, falling back to the singleton. Without
     * "sellorder_save" it shows a dialog and stops. Otherwise it marks export mode and opens
     * SaleOrderActivity with 1.
     */
    @OnClick(R.id.btn_export)
    public void onViewClicked() {
        ToolPermisstionsUtils p = MyApplication.getInstance().getPermisstionsUtils();
        if (p == null) {
            p = ToolPermisstionsUtils.getInstance();
        }
        if (p == null || !p.getPermissions("sellorder_save")) {
            ToolDialog.dialogShow(HomeActivity.this, "没有权限");
            return;
        } else {
            isexport = true;
            SaleOrderActivity.start(HomeActivity.this, 1);
        }
    }

    /**
     * Releases toolLogin, drops all pending posts, then nulls handler and runnable. The null
     * checks in runnable and onResume rely on this, so a late call posts nothing.
     */
    @Override
    protected void onDestroy() {
        if (toolLogin != null) {
            toolLogin.destory();
            toolLogin = null;
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
        runnable = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
