/*
 * Runs one screen that either creates a new employee account or shows and edits an existing one.
 * The mode depends on whether the "guid" argument is present, and that value is kept in mobile as
 * the employee's identifier for later requests. initView sets up the mode, the permissions, the
 * shop grid and the keyboard handling; doBusiness then loads local shops and, in edit mode,
 * fetches the employee from the server into addUser and user. Child screens for shops, role group
 * and work time report back through onActivityResult, which updates the same addUser and user
 * objects that onViewClicked validates and sends on save. A countdown timer throttles requests for
 * a verification code.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.ShopUserAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.AppUtil;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolSoft;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.view.activity.RoleInfoActivity;
import www.zhouyan.project.view.activity.TimeSelectActivity;
import www.zhouyan.project.view.activity.UserShopActivity;
import www.zhouyan.project.view.modle.DateTimeLogin;
import www.zhouyan.project.view.modle.RoleGroupInfoSave;
import www.zhouyan.project.view.modle.SaveRoleBack;
import www.zhouyan.project.view.modle.Shop;
import www.zhouyan.project.view.modle.ShopDao;
import www.zhouyan.project.view.modle.User;
import www.zhouyan.project.view.modle.UserInfo;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.view.modle.WorkTime;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.recycler.RecycleInScrollView;

/**编辑账号  注册  修改账号信息
 *
 */
public class EmployeeAddFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pas)
    TextView tvPas;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_save)
    TextView llSave;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.met_user_name)
    ClearEditText metUserName;
    @BindView(R.id.met_user_pass)
    ClearEditText metUserPass;
    @BindView(R.id.ll_pwd)
    LinearLayout ll_pwd;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.met_user_mobile)
    ClearEditText metUserMobile;
    @BindView(R.id.met_user_icode)
    ClearEditText met_user_icode;
    @BindView(R.id.ll_icode)
    LinearLayout ll_icode;
    @BindView(R.id.bt_get)
    TextView btnGet;
    @BindView(R.id.met_user_mobile2)
    TextView metUserMobile2;
    @BindView(R.id.ll_phone2)
    LinearLayout ll_phone2;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.scrollView) //所有内容的入口
    ScrollView scrollView;
    @BindView(R.id.tv_user_shop)
    ClearEditText tv_user_shop;
    @BindView(R.id.ll_del)
    TextView ll_del;
    @BindView(R.id.gv_shop)
    RecycleInScrollView gv_shop;
    @BindView(R.id.fl_user)
    FrameLayout fl_user;
    /**
     * Holds the "guid" argument. Null selects add mode; otherwise it is the value sent to
     * UserInfo, DeleteUser and SetWorkTime, and it is compared with phone before a delete.
     */
    private String mobile;
    /**
     * Request body for adduser and UserUpDate. In add mode it is built in initView; in edit mode
     * date replaces it with the UserInfo from the server.
     */
    private UserInfo addUser;
    /**
     * Filled with the names of the locally stored shops in doBusiness.
     */
    private ArrayList<String> typesMain2;
    /**
     * Permission flags read once in initView. user_edit decides the read-only layout and gates
     * both shop pickers; user_right gates the role group picker.
     */
    boolean user_edit;
    private boolean user_right;
    private ShopUserAdapter adapter;
    private ArrayList<Shop> data;
    @BindView(R.id.tv_role_group)
    TextView tv_role_group;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    private LinearLayout.LayoutParams layoutParams;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0;//软键盘高度
    /**
     * The original width and height of ll_bottom's layout params. They are captured in initView so
     * the bar can be restored after onLayoutChange has collapsed it to zero height.
     */
    private int width;
    private int height;
    private String cguid;
    /**
     * Created lazily in doBusiness from the application's second DAO session and reused
     * afterwards.
     */
    private ShopDao shopDao;

    @Override
    public int bindLayout() {
        return R.layout.activity_add_employee;
    }

    /**
     * Reads and configures the bound view fields, so it must run after binding. It reads
     * getArguments, so the fragment needs an arguments bundle even in add mode, where "guid" is
     * simply absent.
     */
    @Override
    public void initView(View view) {
        // The toolbar title is left empty and its save text hidden. tvCenter carries the screen
        // title and ll_save acts as the save control.
        ToolBarManager.setToolBarCenterTitle(toolbar, "");
        tvSave.setVisibility(View.GONE);
        timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
        user_right= permisstionsUtils.getPermissions("user_right");
        mobile = getArguments().getString("guid");
        user_edit = permisstionsUtils.getPermissions("user_edit");
        // cguid is read from local storage under a key prefixed with phone and is copied onto the
        // new user in add mode.
        cguid= ToolFile.getString(phone+"cguid");
        // Add mode: the labels are changed, and a fresh User is seeded with the stored company id
        // and default shop. The new account's shop list starts from that shop, and the delete
        // button and read-only phone row are hidden.
        if (mobile == null) {
            tvCenter.setText("新增员工");
            addUser = new UserInfo();
            tv_role_group.setVisibility(View.VISIBLE);
            String sname=ToolFile.getString(phone+"sname");
            String sguid=ToolFile.getString(phone+"sguid");
            tvName.setText("员工姓名");
            tvPhone.setText("员工手机号");
            tvPas.setText("员工初始密码");
            user=new User();
            user.setCguid(cguid);
            user.setSguid(sguid);
            user.setSname(sname);
            addUser.setUser(user);
            // Resets any earlier role group, so only a role group picked afterwards triggers the
            // role save that follows a successful adduser.
            roleGroupInfoSave=null;
            ArrayList<UsersBean> shops=new ArrayList<>();
            if(!sguid.equals("00000000-0000-0000-0000-000000000000")) {
                UsersBean usersBean2=new UsersBean();
                usersBean2.setName(sname);
                usersBean2.setSguid(sguid);
                shops.add(usersBean2);
            }
            addUser.setShops(shops);
            ll_del.setVisibility(View.GONE);
            ll_phone2.setVisibility(View.GONE);
        } else {
            ll_phone2.setVisibility(View.VISIBLE);
            ll_phone.setVisibility(View.GONE);
            ll_icode.setVisibility(View.GONE);
            ll_pwd.setVisibility(View.GONE);
            tvCenter.setText("编辑员工");
            ll_del.setVisibility(View.VISIBLE);
            // Without the user_edit permission the screen is read-only: the name field is greyed
            // out and the bottom save bar and the delete button are hidden.
            if(!user_edit){
                tvCenter.setText("查看员工");
                ToolEditText.getInstance().stylegray(metUserName);
                ll_bottom.setVisibility(View.GONE);
                ll_del.setVisibility(View.GONE);
            }
        }
        // The default-shop field is styled grey in both modes; its value is set through the picker
        // that its click opens.
        ToolEditText.getInstance().stylegray(tv_user_shop);
        ArrayList<UsersBean> usersBeen=new ArrayList<>();
        // The adapter starts with an empty list and is filled later by date or by the shop picker
        // results.
        adapter = new ShopUserAdapter(R.layout.item_shopuser, usersBeen,null);
        adapter.setFlag(2);
        // Four shops per row. Auto-measure and disabled nested scrolling let the grid take its
        // full height inside the ScrollView instead of scrolling by itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gv_shop.setLayoutManager(gridLayoutManager);
        gv_shop.setHasFixedSize(true);
        gv_shop.setNestedScrollingEnabled(false);
        gv_shop.setAdapter(adapter);
        //获取屏幕高度
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight/3;
        // The bar's size is read here, before anything can collapse it, so width and height are
        // the values that are restored later.
        layoutParams=(LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width=layoutParams.width;
        height=layoutParams.height;
        // Registering on ll_root lets onLayoutChange see each resize of the form. For example,
        // with screenHeight 1920, keyHeight is 640, and only a bottom change above 640 pixels
        // moves the bar.
        ll_root.addOnLayoutChangeListener(this);
        // Touching or dragging the form hides the keyboard and, 500 ms later, resets ll_bottom to
        // its saved size. Returning false lets the ScrollView still handle the gesture. The null
        // checks skip the work once the view fields have been cleared by unbinding, including
        // during the delay.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        AppUtil.hideSoftKeyboard(getActivity());
                        if(ll_bottom!=null){
                            ll_bottom.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(
                                            width, height);
                                    if(ll_bottom!=null) {
                                        ll_bottom.setLayoutParams(layoutParams);
                                    }
                                }
                            },500);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        metUserMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // When the trimmed phone number is exactly 11 characters long, its last four
            // characters become the initial password. For example, 13812345678 gives substring(7)
            // = 5678. Any other length leaves the password untouched, and the metUserMobile check
            // skips the callback once the fields have been unbound.
            @Override
            public void afterTextChanged(Editable s) {
                if(metUserMobile!=null) {
                    if (s != null) {
                        if (s.toString().trim().length() == 11) {
                            String value = s.toString().trim();
                            String value7 = value.substring(7);
                            metUserPass.setText(value7);
                        }
                    }
                }
            }
        });
    }

    /**
     * Applies a UserInfo from the server. Its shop list feeds the grid, and addUser and user are
     * replaced, so later edits and saves start from the server's copy. The contact row is only
     * overwritten when the server sends a non-empty mobile.
     */
    private void date(UserInfo userinfo) {
        ArrayList<UsersBean> user2=userinfo.getShops();
        adapter.setNewData(user2);
        addUser=userinfo;
        user=userinfo.getUser();
        tv_user_shop.setText( userinfo.getUser().getSname());
        metUserName.setText(userinfo.getUser().getName());
        if(!TextUtils.isEmpty(userinfo.getUser().getMobile())){
            metUserMobile2.setText(userinfo.getUser().getMobile());
        }
        String value=user.getWorktime();
        showTime(value);
    }

    /**
     * Null, empty and "{}" all count as no work time and clear the text. Otherwise the JSON is
     * parsed as DateTimeLogin and shown as btime~etime.
     */
    private void showTime(String value) {
        if(value==null||value.equals("")||value.equals("{}")){
            DateTimeLogin dateTimeLogin2 = new DateTimeLogin();
            tv_time.setText("");
        }else{
            DateTimeLogin dateTimeLogin2 = ToolGson.getInstance().jsonToBean(value, DateTimeLogin.class);
            tv_time.setText(dateTimeLogin2.getBtime()+"~"+dateTimeLogin2.getEtime());
        }
    }


    /**
     * Loads the local shops into typesMain2 and passes any database failure to ToolSql instead of
     * letting it end the method. The server request for the employee runs only in edit mode. Only
     * response code 0 reaches date; any other code shows the message and code in a dialog.
     */
    @Override
    public void doBusiness() {
        try {
            if (shopDao == null) {
                shopDao = MyApplication.getInstance().getDaoSession2().getShopDao();
            }
            ArrayList<Shop> data = (ArrayList<Shop>)shopDao.queryBuilder().list();
            typesMain2=new ArrayList<>();
            if (data != null) {
                for(Shop sh:data ){
                    typesMain2.add(sh.getName());
                }
            }
        } catch (Exception e) {
            ToolSql.getInstance().down(0,(BaseActivity) getActivity(),e);
        }
        if(mobile!=null){
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).UserInfo(mobile).map(new HttpResultFuncAll<>()),
                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<UserInfo>>() {
                        @Override
                        public void onNext(GlobalResponse<UserInfo> response) {
                            if (response.code == 0) {
                                date(response.data);
                            } else {
                                String mess=api2 +"sshop/UserInfo"+ "返回错误信息 ："+response.message+"("+response.code+")";
                                ToolDialog.dialogShow(activity,response.code,response.message,mess,
                                        79831);
                            }
                        }
                    }, activity, false,api2 + "sshop/UserInfo"));
        }
    }

    /**
     * user is the User inside addUser that the form edits. roleGroupInfoSave is set by result 3
     * and used only after adduser succeeds.
     */
    private User user;
    private RoleGroupInfoSave roleGroupInfoSave=null;
    /**
     * Only RESULT_OK results that carry an intent are handled, so a cancelled child screen, or one
     * that returned no data, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    // Replaces the whole shop list with the picker's selection, both in the grid
                    // and in addUser.
                    case 1:
                        ArrayList<UsersBean> mList = (ArrayList<UsersBean>) intent.getSerializableExtra("shops");
                        if(addUser!=null) {
                            addUser.setShops(mList);
                        }
                        adapter.setNewData(mList);
                        break;
                    // A newly chosen default shop must also be in the shop list. An empty list
                    // becomes a one-item list; otherwise the shop is appended unless an entry with
                    // the same sguid already exists, so choosing the same shop twice adds it once.
                    case 2:
                        UsersBean shop = (UsersBean) intent.getSerializableExtra("user");
                        tv_user_shop.setText(shop.getName());
                        if(user!=null) {
                            user.setSguid(shop.getSguid());
                            user.setSname(shop.getName());
                        }
                        if(adapter.getData().size()==0){
                            ArrayList<UsersBean> usersBeans2=new ArrayList<>();
                            UsersBean usersBean2=new UsersBean();
                            usersBean2.setName(shop.getName());
                            usersBean2.setSguid(shop.getSguid());
                            usersBeans2.add(usersBean2);
                            adapter.setNewData(usersBeans2);
                            addUser.setShops(usersBeans2);

                        }else{
                            boolean bb=false;
                            for(UsersBean b: adapter.getData()){
                                if(shop.getSguid().equals(b.getSguid())){
                                    bb=true;
                                }
                            }
                            if(!bb){
                                // The adapter's current list is extended, then set again on both
                                // the adapter and addUser.
                                ArrayList<UsersBean> usersBeans2= (ArrayList<UsersBean>) adapter.getData();
                                UsersBean usersBean2=new UsersBean();
                                usersBean2.setName(shop.getName());
                                usersBean2.setSguid(shop.getSguid());
                                usersBeans2.add(usersBean2);
                                adapter.setNewData(usersBeans2);
                                addUser.setShops(usersBeans2);
                            }
                        }
                        break;
                    case 3:
                        roleGroupInfoSave= (RoleGroupInfoSave) intent.getSerializableExtra("roleGroupInfoSave");
                        break;
                    // The chosen work time is stored on user and shown. In edit mode it is also
                    // saved at once through SetWorkTime, for a list holding just this one mobile;
                    // in add mode it is only sent later with the adduser request.
                    case 20:
                       String value= intent.getStringExtra("value");
                        user.setWorktime(value);
                        showTime(value);
                        if(mobile!=null){
                            WorkTime workTime = new WorkTime();
                            workTime.setWorktime(value);
                            ArrayList<String> mobiles = new ArrayList<>();
                            mobiles.add(mobile);
                            workTime.setMobiles(mobiles);
                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).SetWorkTime(workTime).map(new HttpResultFuncAll<>()),
                                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                        @Override
                                        public void onNext(GlobalResponse response) {
                                            if (response.code == 0) {
                                                ToolAlert.showShortToast("操作成功。");
                                            } else {
                                                String mess=api2 +"shop/SetWorkTime"+ "返回错误信息 ："+response.message+"("+response.code+")";
                                                ToolDialog.dialogShow(activity,response.code,response.message,mess,
                                                        79831);
                                            }
                                        }
                                    }, activity, false,api2 + "shop/SetWorkTime"));
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Every click first hides the keyboard and clears focus from the four input fields, then
     * branches on the view id. The permission checks here repeat the visibility choices from
     * initView for views that remain visible.
     */
    @OnClick({R.id.ll_back, R.id.ll_save, R.id.bt_get, R.id.tv_user_shop, R.id.fl_user,R.id.ll_del, R.id.tv_role_group, R.id.tv_time})
    public void onViewClicked(View view) {
        ToolSoft.getInstance().hideKeyboard(activity);
        metUserName.clearFocus();
        metUserPass.clearFocus();
        metUserMobile.clearFocus();
        met_user_icode.clearFocus();
        switch (view.getId()) {
            case R.id.tv_user_shop:
                if(user_edit) {
                    if(user!=null) {
                        // Opens the default-shop picker preselected with the current sguid;
                        // nothing opens while user is still null.
                        UserShopActivity.start(EmployeeAddFragment.this, 1, "选择默认门店", null, -1, user.getSguid(), -1, 2);
                    }
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case R.id.tv_time:
                // When no work time is stored, an empty DateTimeLogin is serialized, so the time
                // picker receives JSON in both branches. It is started with 20, the same code that
                // onActivityResult handles for the returned value.
                if(user!=null){
                String value=user.getWorktime();
                if(value==null||value.equals("")||value.equals("{}")){
                    DateTimeLogin dateTimeLogin2 = new DateTimeLogin();
                    value = ToolGson.getInstance().toJson(dateTimeLogin2);
                    tv_time.setText("");
                }else{
                    DateTimeLogin dateTimeLogin2 = ToolGson.getInstance().jsonToBean(value, DateTimeLogin.class);
                    tv_time.setText(dateTimeLogin2.getBtime()+"~"+dateTimeLogin2.getEtime());
                }
                    TimeSelectActivity.start(EmployeeAddFragment.this, value, 20);
                }
                break;
            case R.id.tv_role_group:
                // In add mode the role picker is started with 3, the code under which
                // onActivityResult stores roleGroupInfoSave. In edit mode it receives the
                // employee's mobile instead.
                if(user_right) {
                    if (mobile == null) {
                        RoleInfoActivity.start(EmployeeAddFragment.this, -1, 3);
                    } else {
                        RoleInfoActivity.start(EmployeeAddFragment.this, -1, user == null ? "" : user.getMobile());
                    }
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case R.id.fl_user:
                if(user_edit) {
                    UserShopActivity.start(EmployeeAddFragment.this, -1, "选择所属门店", (ArrayList<UsersBean>) adapter.getData(), -1, null, -1, 1);
                }else{
                    ToolDialog.dialogShow(activity,"没有权限");
                }
                break;
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.ll_del:
                // An account whose mobile equals phone cannot be deleted from here. Otherwise a
                // confirm dialog appears, and only its confirm button sends DeleteUser; a response
                // code of 0 finishes the activity with RESULT_OK.
                if (!mobile.equals(phone)){
                    final DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                    mDialogShow.setCanceledOnTouchOutside(true);
                    mDialogShow.setTitleText("确定删除员工"+(user == null ? "" : user.getName())+"("+mobile+")?");
                    mDialogShow.setCancerClickListener(
                            new DialogShowCancle.OnCustomDialogClickListener() {
                                @Override
                                public void onClick(DialogShowCancle customDialog) {
                                    customDialog.dismiss();
                                }
                            })
                            .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                @Override
                                public void onClick(DialogShowCancle customDialog) {
                                    customDialog.dismiss();
                                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).DeleteUser(mobile).map(new HttpResultFuncAll<>()),
                                            new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                                @Override
                                                public void onNext(GlobalResponse response) {
                                                    if (response.code == 0) {
                                                        Intent intent = new Intent();
                                                        activity.setResult(Activity.RESULT_OK, intent);
                                                        activity.finish();
                                                        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                                    } else {
                                                        String mess=MyApplication.getInstance().getApi() + " LoginService/DeleteUser"+ " 返回错误信息 ："+response.message+"("+response.code+")";
                                                        ToolDialog.dialogShow(activity,response.code,response.message,mess,
                                                                79831);
                                                    }
                                                }
                                            }, activity, true, MyApplication.getInstance().getApi() + " LoginService/DeleteUser"));
                                }
                            });
                    mDialogShow.show();
                }else{
                    ToolDialog.dialogShow(activity,"员工不能删除自己");
                }
                break;
            case R.id.ll_save:
                // An edit-mode save checks, in order: the name, that a contact number is present,
                // that user has a default shop, and the number's format. The first failure shows
                // its dialog and nothing is sent. If all pass, the edited name and mobile go into
                // user and UserUpDate sends addUser.
                if (mobile != null) {//修改账号
                    if (TextUtils.isEmpty(metUserName.getText().toString())) {
                        ToolDialog.dialogShow(activity,"你输入的数据不能为空");
                    }else if(TextUtils.isEmpty(metUserMobile2.getText().toString().trim())) {
                        ToolDialog.dialogShow(activity,"你输入联系人电话号码不能为空");
                    } else if (user==null||(user.getSguid()==null||user.getSguid().equals("00000000-0000-0000-0000-000000000000"))) {
                        ToolDialog.dialogShow(activity,"你选择默认门店不能为空");
                    }else if ((!TextUtils.isEmpty(metUserMobile2.getText().toString().trim()) &&!ToolPhoneEmail.getInstance().isMobileNO(metUserMobile2.getText().toString().trim()))){
                        ToolDialog.dialogShow(activity,"你输入的联系人电话号码格式不正确");
                    } else {
                        user.setName(metUserName.getText().toString());
                        user.setMobile(metUserMobile2.getText().toString());
                        addUser.setUser(user);
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).UserUpDate(addUser).map(new HttpResultFuncAll<>()),
                                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                    @Override
                                    public void onNext(GlobalResponse response) {
                                        if (response.code == 0) {
                                            Intent intent = new Intent();
                                            activity.setResult(Activity.RESULT_OK, intent);
                                            activity.finish();
                                            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                        } else {
                                            String mess=api2 +" shop/UserUpDate"+ " 返回错误信息 ："+response.message+"("+response.code+")";
                                            ToolDialog.dialogShow(activity,response.code,response.message,mess,
                                                    79831);
                                        }
                                    }
                                }, activity, true, api2 + " shop/UserUpDate"));
                    }
                } else {
                        // An add-mode save requires password, code, name and phone all to be
                        // filled, then a default shop and a valid number. Only then are the four
                        // values copied into user and adduser sent.
                        if (TextUtils.isEmpty(metUserPass.getText().toString()) ||
                                TextUtils.isEmpty(met_user_icode.getText().toString()) ||
                                TextUtils.isEmpty(metUserName.getText().toString()) ||
                                TextUtils.isEmpty(metUserMobile.getText().toString().trim())) {
                            ToolDialog.dialogShow(activity,"你输入的数据不能为空");
                        } else if(TextUtils.isEmpty(metUserMobile.getText().toString().trim())) {
                            ToolDialog.dialogShow(activity,"你输入联系人电话号码不能为空");
                        } else if (user==null||(user.getSguid()==null||user.getSguid().equals("00000000-0000-0000-0000-000000000000"))) {
                            ToolDialog.dialogShow(activity,"你选择默认门店不能为空");
                        }else if ((!TextUtils.isEmpty(metUserMobile.getText().toString().trim()) &&!ToolPhoneEmail.getInstance().isMobileNO(metUserMobile.getText().toString().trim()))){
                            ToolDialog.dialogShow(activity,"你输入的联系人电话号码格式不正确");
                        } else if (TextUtils.isEmpty(met_user_icode.getText().toString().trim())){
                            ToolDialog.dialogShow(activity,"你输入验证码不能为空");
                        } else {
                            user.setPwd(metUserPass.getText().toString());
                            user.setName(metUserName.getText().toString());
                            user.setIcode(met_user_icode.getText().toString());
                            user.setMobile(metUserMobile.getText().toString());
                            addUser.setUser(user);
                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).adduser(addUser).map(new HttpResultFuncAll<>()),
                                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                        @Override
                                        public void onNext(GlobalResponse response) {
                                            if (response.code == 0) {
                                                // When a role group was chosen, the role save
                                                // depends on the new mobile and name. Its callback
                                                // finishes the activity; without a role group it
                                                // is finished here directly.
                                                if(roleGroupInfoSave!=null){
                                                    roleGroupInfoSave.setMobile(metUserMobile.getText().toString());
                                                    roleGroupInfoSave.setName(metUserName.getText().toString());
                                                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).UserRoleSave(roleGroupInfoSave).map(new HttpResultFuncAll<>()),
                                                            new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<SaveRoleBack>>() {
                                                                @Override
                                                                public void onNext(GlobalResponse<SaveRoleBack> response) {
                                                                    if (response.code == 0) {
                                                                        Intent intent = new Intent();
                                                                        activity.setResult(Activity.RESULT_OK, intent);
                                                                        activity.finish();
                                                                        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                                                    } else {
                                                                        String mess=api2 +" LoginService/adduser"+ " 返回错误信息 ："+response.message+"("+response.code+")";
                                                                        ToolDialog.dialogShow(activity,response.code,response.message,mess,
                                                                                79831);
                                                                    }
                                                                }
                                                            }, activity, true, api2 + " LoginService/adduser"));
                                                } else {
                                                    Intent intent = new Intent();
                                                    activity.setResult(Activity.RESULT_OK, intent);
                                                    activity.finish();
                                                    activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                                }
                                            } else {
                                                String mess=MyApplication.getInstance().getApi() + " app/adduser"+ " 返回错误信息 ："+response.message+"("+response.code+")";
                                                ToolDialog.dialogShow(activity,response.code,response.message,mess,
                                                        79831);
                                            }
                                        }
                                    }, activity, true, MyApplication.getInstance().getApi() + " app/adduser "));
                        }
                    }

                break;
            case R.id.bt_get:
                // A code is requested only for a non-empty, valid number, and this request uses
                // the default API service rather than api2. The countdown starts only after the
                // server answers with code 0, so a failed request leaves the button usable.
                if (TextUtils.isEmpty(metUserMobile.getText().toString())) {
                    ToolDialog.dialogShow(activity,"请输入手机号码");
                } else {
                    if (ToolPhoneEmail.getInstance().isMobileNO(metUserMobile.getText().toString().trim())) {
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService().GetIdentityCode(metUserMobile.getText().toString()).map(new HttpResultFuncAll<>()),
                                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                    @Override
                                    public void onNext(GlobalResponse response) {
                                        if (response.code == 0) {
                                            timeCount.start();
                                        } else {
                                            String mess=MyApplication.getInstance().getApi() + "app/GetIdentityCode"+ " 返回错误信息 ："+response.message+"("+response.code+")";
                                            ToolDialog.dialogShow(activity,response.code,response.message,mess,
                                                    79831);
                                        }
                                    }
                                }, activity, true,MyApplication.getInstance().getApi() + "app/GetIdentityCode"));
                    } else {
                        ToolDialog.dialogShow(activity,"你输入的电话号码格式不正确");
                    }
                }
                break;
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Returns a fragment without an arguments bundle. initView reads getArguments, so the caller
     * must set a bundle before the fragment is shown.
     */
    public static EmployeeAddFragment newInstance() {
        EmployeeAddFragment fragment = new EmployeeAddFragment();
        return fragment;
    }

    /**
     * Counts down 60 seconds in one-second ticks while the code button is disabled. Both callbacks
     * skip the UI update once the activity is finishing.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(!activity.isFinishing()) {
                btnGet.setBackgroundResource(R.drawable.bg_login_shape_b2b2b2);
                btnGet.setClickable(false);
                // Whole seconds are shown, truncated by integer division; for example, 45300 ms
                // remaining displays (45).
                btnGet.setText("(" + millisUntilFinished / 1000 + ") 秒后重发");

            }
        }

        @Override
        public void onFinish() {
            // Restores the button's text, background and clickability so that another code can be
            // requested.
            if(!activity.isFinishing()) {
                btnGet.setText("获取验证码");
                btnGet.setClickable(true);
                btnGet.setBackgroundResource(R.drawable.bg_login_shape);
            }
        }
    }

    private TimeCount timeCount;

    /**
     * Drops the data references when the screen is torn down. timeCount is created in initView, so
     * this method relies on initView having run.
     */
    @Override
    public void destory() {
        if(adapter!=null){
            adapter.setNewData(null);
        }
        adapter=null;
        addUser=null;
        user=null;
        layoutParams=null;
        data=null;
        roleGroupInfoSave=null;
        // The timer is cancelled so no more ticks arrive, and onFinish resets the button.
        timeCount.cancel();
        timeCount.onFinish();
        timeCount=null;
    }

    /**
     * Compares the root's new bottom with its old one. A shrink of more than keyHeight collapses
     * ll_bottom to zero height, and a growth of more than keyHeight restores its saved size. With
     * keyHeight 640, a bottom moving from 1800 to 1000 (800 pixels) collapses the bar, and moving
     * back restores it. Changes of 640 or less, and layouts where either bottom is 0, are ignored.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if ((oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > keyHeight))) {
            LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(
                    width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 &&(bottom - oldBottom > keyHeight)){
            LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(
                    width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }
}
