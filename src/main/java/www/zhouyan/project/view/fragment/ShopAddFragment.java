/*
 * Shows a form for creating, editing or only viewing one store, and sends the result to the
 * server. The "guid" argument picks the mode. initView styles the form and shows or hides controls
 * according to the mode and the shop_edit, shop_stop and shop_print permissions. doBusiness then
 * either builds an empty ShopInfo locally or fetches one from the server. Click handlers, picker
 * results in onActivityResult and save() all write into the shared shopInfo and shopSave before
 * ShopSave posts shopInfo. Stop, start and delete go to the server immediately, and a layout
 * listener collapses the save bar while ll_root is pushed up by the soft keyboard.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.view.activity.SelectProActivtiy;
import www.zhouyan.project.view.activity.ShopRemarkActivity;
import www.zhouyan.project.view.activity.ShopUserActivity;
import www.zhouyan.project.view.activity.client.ShopBalanceActivity;
import www.zhouyan.project.view.modle.Shop;
import www.zhouyan.project.view.modle.ShopInfo;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.view.modle.daoarea.AreaCodeDao;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogList;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.recycler.RecycleInScrollView;

/**
 * Implements OnLayoutChangeListener so that it can watch ll_root's bottom edge.
 */
public class ShopAddFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.met_shop_name)
    ClearEditText metShopName;
    @BindView(R.id.met_shop_phone)
    ClearEditText metShopPhone;
    @BindView(R.id.tv_shop_managename)
    ClearEditText tv_shop_managename;
    @BindView(R.id.met_shop_linkmanmobile)
    ClearEditText metShopLinkmanmobile;
    @BindView(R.id.tv_shop_province)
    ClearEditText tvShopProvince;
    @BindView(R.id.met_shop_row)
    ClearEditText metShopRow;
    @BindView(R.id.iv_goods_update_stopuse)
    ImageView iv_goods_update_stopuse;
    @BindView(R.id.ll_stop)
    LinearLayout llStop;
    @BindView(R.id.ll_shop_add_more)
    LinearLayout llShopAddMore;
    @BindView(R.id.ll_shop_more)
    LinearLayout llShopMore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.fl_user)
    FrameLayout fl_user;
    @BindView(R.id.v_user)
    View v_user;
    @BindView(R.id.gv_user)
    RecycleInScrollView gv_user;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    @BindView(R.id.tv_print)
    ClearEditText tv_print;
    @BindView(R.id.ll_print)
    LinearLayout ll_print;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Menu labels, rebuilt by show() each time the menu opens.
     */
    private ArrayList<String> mlist;
    /**
     * The Shop being edited; after doBusiness or date() it is the same object held as shopInfo's
     * shop.
     */
    private Shop shopSave;
    private ShopInfo shopInfo;
    private ShopUserAdapter adapter;
    /**
     * Guid of the store being edited, where null means a new store; it is also the key sent to
     * ShopStart, ShopStop and shopdelete, and passed to ShopBalanceActivity.
     */
    private String shop = null;
    private String cguid = null;
    /**
     * The save bar's original layout params; width and height keep its size so that onLayoutChange
     * can restore it after collapsing it to zero height.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    private int width, height;
    AreaCodeDao areaCodeDao;


    /**
     * Empties the user grid and releases the store objects, the adapter and the DAO.
     */
    @Override
    public void destory() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        shopInfo = null;
        shop = null;
        adapter = null;
        areaCodeDao = null;
        shopSave = null;
    }

    public static ShopAddFragment newInstance() {
        ShopAddFragment fragment = new ShopAddFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_add_shop;
    }

    /**
     * Uses every bound view field, so binding must already have happened. The user grid starts
     * empty with four columns and has nested scrolling turned off because it sits inside
     * scrollView.
     */
    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "");
        tvSave.setVisibility(View.GONE);
        // A missing "guid" key yields null, which selects new-store mode.
        shop = getArguments().getString("guid");
        // The key is the current phone followed by "cguid", so each phone has its own stored
        // value.
        cguid = ToolFile.getString(phone + "cguid");
        // These flags gate start and stop (shop_stop), the print screen (shop_print) and, through
        // the branch below, the menu button and the editable styling (shop_edit).
        shop_print = permisstionsUtils.getPermissions("shop_print");
        shop_stop = permisstionsUtils.getPermissions("shop_stop");
        shop_edit = permisstionsUtils.getPermissions("shop_edit");
        ArrayList<UsersBean> users = new ArrayList<UsersBean>();
        adapter = new ShopUserAdapter(R.layout.item_shopuser, users, null);
        adapter.setFlag(2);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gv_user.setLayoutManager(gridLayoutManager);
        gv_user.setHasFixedSize(true);
        gv_user.setNestedScrollingEnabled(false);
        gv_user.setAdapter(adapter);

        // New store: the extra section stays hidden behind ll_more, printing is hidden, and the
        // actions menu button is hidden because there is no server record yet to stop or delete.
        if (shop == null) {
            tvCenter.setText("新增门店");
            llShopAddMore.setVisibility(View.GONE);
            llShopMore.setVisibility(View.VISIBLE);
            ll_print.setVisibility(View.GONE);
            click2();
            tv_right_btn2.setVisibility(View.GONE);
        } else {
            tvCenter.setText("编辑门店");
            llShopAddMore.setVisibility(View.VISIBLE);
            ll_print.setVisibility(View.VISIBLE);
            // Without shop_edit the title set just above is replaced, and click() makes the form
            // read-only.
            if (shop_edit) {
                tv_right_btn2.setVisibility(View.VISIBLE);
                click2();
            } else {
                tvCenter.setText("查看门店");
                click();
                tv_right_btn2.setVisibility(View.GONE);
            }
        }

        //获取屏幕高度
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        //键盘收起布局时的LinearLayout的参数
        layoutParams = (LinearLayout.LayoutParams) llSave.getLayoutParams();
        // Size of the save bar before any keyboard appears.
        width = layoutParams.width;
        height = layoutParams.height;
        // From here on, every layout change of ll_root calls onLayoutChange.
        ll_root.addOnLayoutChangeListener(this);
        areaCodeDao = instance.getDaoSession().getAreaCodeDao();

    }

    /**
     * Read-only styling. It hides the save bar and removes the listeners the binder put on
     * fl_user, tv_print and the stop switch, so those views stop reaching onViewClicked, while
     * tv_shop_managename and tvShopProvince keep their listeners.
     */
    public void click() {
        ToolEditText.getInstance().style(metShopName);
        ToolEditText.getInstance().style(metShopLinkmanmobile);
        ToolEditText.getInstance().style(metShopPhone);
        ToolEditText.getInstance().style(tv_shop_managename);
        ToolEditText.getInstance().style(tvShopProvince);
        ToolEditText.getInstance().style(metShopRow);
        llSave.setVisibility(View.GONE);
        fl_user.setOnClickListener(null);
        tv_print.setOnClickListener(null);
        v_user.setBackgroundColor(Color.parseColor("#b3b3b3"));
        iv_goods_update_stopuse.setOnClickListener(null);
    }

    /**
     * Editable mode only changes styling; every bound click listener stays active.
     */
    public void click2() {
        ToolEditText.getInstance().stylegray(tv_shop_managename);
        ToolEditText.getInstance().stylegray(tvShopProvince);
        ToolEditText.getInstance().stylegray(tv_print);
        ToolEditText.getInstance().style(metShopLinkmanmobile);

    }

    /**
     * Fills the form from a loaded ShopInfo. Mobile and manager name are set together only when
     * mobile is non-null; tel, address and the full area name are each skipped when absent, so the
     * field keeps its layout text.
     */
    private void date(ShopInfo shop) {
        ArrayList<UsersBean> user = shop.getUsers();
        adapter.setNewData(user);
        if (shop.getShop().getMobile() != null) {
            metShopLinkmanmobile.setText(shop.getShop().getMobile());
            tv_shop_managename.setText(shop.getShop().getMname());
        }
        // From here on shopSave is the loaded Shop itself, so later edits change shopInfo's shop
        // directly.
        shopSave = shopInfo.getShop();
        metShopName.setText(shop.getShop().getName());
        if (shop.getShop().getTel() != null) {
            metShopPhone.setText(shop.getShop().getTel());
        }
        if (shop.getShop().getAddress() != null) {
            metShopRow.setText(shop.getShop().getAddress());
        }
        Shop shopData = shop.getShop();
        // fistCheck takes the store's stopped flag, and showimage draws the switch from it.
        fistCheck = shopData.isstop();
        showimage();
        if (!TextUtils.isEmpty(shopData.getAreanamefull())) {
            tvShopProvince.setText(shopData.getAreanamefull());
        }

    }

    /**
     * false shows btn_off and true shows btn_on.
     */
    private void showimage() {
        if (!fistCheck) {
            iv_goods_update_stopuse.setBackgroundResource(R.drawable.btn_off);
        } else {
            iv_goods_update_stopuse.setBackgroundResource(R.drawable.btn_on);
        }
    }

    @Override
    public void doBusiness() {
        // New-store mode makes no request: the contact defaults to the stored name for this phone
        // and to the phone itself, copied both into the fields and into shopSave.
        if (shop == null) {
            shopInfo = new ShopInfo();
            shopSave = new Shop();
            ArrayList<UsersBean> users = new ArrayList<UsersBean>();
            shopInfo.setUsers(users);
            shopInfo.setShop(shopSave);
            shopSave.setCguid(cguid);
            shopSave.setGuid("00000000-0000-0000-0000-000000000000");
            String uname = ToolFile.getString(phone + "uname");
            tv_shop_managename.setText(uname);
            metShopLinkmanmobile.setText(phone);
            shopSave.setMobile(phone);
            shopSave.setMname(uname);
        } else {
            // Loads the store by its guid. Only code 0 fills the form; any other code shows an
            // error dialog built from the endpoint, message and code. Until this arrives shopInfo
            // stays null, so the click handlers that check it do nothing.
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                    .shopinfo(shop).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(
                    new SubscriberOnNextListener<GlobalResponse<ShopInfo>>() {
                        @Override
                        public void onNext(GlobalResponse<ShopInfo> response) {
                            if (response.code == 0) {
                                shopInfo = response.data;
                                date(shopInfo);
                            } else {
                                String mess=api2+"shop/Shopinfo 返回错误："+response.message+"("+response.code+")";
                                ToolDialog.dialogShow(activity, response.code, response.message,mess,79831);
                            }
                        }
                    }, activity, false,api2+"shop/Shopinfo "));
        }


    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Builds the actions menu from shopSave's stopped flag: a stopped store offers delete and
     * start, a running one offers stop, and view customers is always last. Nothing opens while
     * shopInfo or shopSave is null.
     */
    private void show() {
        mlist = new ArrayList<>();
        if (shopInfo != null && shopSave != null) {
            if (shopSave.isstop()) {
                mlist.add("删除");
                mlist.add("启用");
            } else {
                mlist.add("停用");
            }
            mlist.add("查看客户");

            DialogList ppMenuView = new DialogList(activity);
            ppMenuView.setCanceledOnTouchOutside(true);
            ppMenuView.setShow(new DialogList.OnDialogListClickListener() {
                @Override
                public void onItemClick(String str) {
                    // Each chosen label is trimmed and compared with the same strings added above,
                    // so any label change must be made in both places.
                    if (str.trim().equals("启用")) {
                        start();
                    } else if (str.trim().equals("停用")) {
                        stop();
                    } else if (str.trim().equals("删除")) {
                        shopdelete();
                    } else if (str.trim().equals("查看客户")) {
                        shopbalance();
                    }
                }
            }, getActivity(), mlist);
            ppMenuView.show();
        }


    }

    /**
     * Opens the customer balance screen for this store's guid.
     */
    private void shopbalance() {
        ShopBalanceActivity.start(getActivity(), shop);
    }

    /**
     * Set from permissions in initView.
     */
    boolean shop_print;
    boolean shop_stop;
    boolean shop_edit;//编辑门店权限
    /**
     * Reopens the store on the server when shop_stop is granted, and otherwise shows a
     * no-permission dialog. On code 0 it runs ToolSql's sql(1, null) if isComplete() is true, then
     * clears the stopped flag on both fistCheck and shopSave and redraws the switch.
     */
    private void start() {
        if (shop_stop) {
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).
                    ShopStart(shop).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(
                    new SubscriberOnNextListener<GlobalResponse>() {
                        @Override
                        public void onNext(GlobalResponse response) {
                            if (response.code == 0) {
                                ToolSql toolSql = ToolSql.getInstance();
                                if (toolSql.isComplete()) {
                                    toolSql.sql(1, null);
                                }
                                fistCheck = false;
                                shopSave.setIsstop(fistCheck);
                                showimage();
                            } else {
                                String mess=api2+"shop/ShopStart 返回错误："+response.message+"("+response.code+")";
                                ToolDialog.dialogShow(activity, response.code, response.message,mess,79831);
                            }
                        }
                    }, activity, false,api2+"shop/ShopStart"));
        } else {
            ToolDialog.dialogShow(activity,"没有权限");
        }

    }

    /**
     * Local copy of the stopped flag. It is set from the loaded shop in date(), flipped by the
     * switch for a new store, and set by the start and stop results.
     */
    boolean fistCheck = false;

    /**
     * Asks for confirmation first, naming the store when shopSave is set, and only the confirm
     * button calls ShopStop. Cancel sets both shopSave's flag and fistCheck to false. Without
     * shop_stop only a no-permission dialog appears.
     */
    private void stop() {
        if (shop_stop) {
            DialogShowCancle mDialogShow = new DialogShowCancle(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText(
                    (shopSave != null ? shopSave.getName() : "") + " 门店停用，该店库存将被清零，是否继续？ ", "继续", "取消")
                    .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();
                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).
                                    ShopStop(shop).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(
                                    new SubscriberOnNextListener<GlobalResponse>() {
                                        @Override
                                        public void onNext(GlobalResponse response) {
                                            if (response.code == 0) {
                                                //同步数据
                                                ToolSql toolSql = ToolSql.getInstance();
                                                if (toolSql.isComplete()) {
                                                    toolSql.sql(1, null);
                                                }
                                                // On code 0 the switch is redrawn as stopped,
                                                // matching the server.
                                                fistCheck = true;
                                                shopSave.setIsstop(fistCheck);
                                                showimage();
                                            } else {
                                                String mess=api2+"shop/ShopStop 返回错误："+response.message+"("+response.code+")";
                                                ToolDialog.dialogShow(activity, response.code, response.message,mess,79831);
                                            }
                                        }
                                    }, activity, false,api2+"shop/ShopStop"));
                        }
                    }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                    shopSave.setIsstop(false);
                    fistCheck = false;
                }
            });
            mDialogShow.show();
        } else {
            ToolDialog.dialogShow(activity,"没有权限");
        }

    }

    /**
     * Deletes with no confirmation step. On code 0 the activity returns RESULT_OK and closes with
     * the back animation; otherwise an error dialog shows.
     */
    private void shopdelete() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).
                shopdelete(shop).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(
                new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code == 0) {
                            Intent intent1 = new Intent();
                            activity.setResult(activity.RESULT_OK, intent1);
                            activity.finish();
                            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                        } else {
                            String mess=api2+"shop/shopdelete 返回错误："+response.message+"("+response.code+")";
                            ToolDialog.dialogShow(activity, response.code, response.message,mess,79831);
                        }
                    }
                }, activity, false,api2+"shop/shopdelete"));
    }


    /**
     * Every bound click lands here. Focus is taken out of the four free-text fields first, before
     * any dialog or screen opens.
     */
    @OnClick({R.id.tv_right_btn2, R.id.tv_print, R.id.ll_back, R.id.ll_save, R.id.fl_user, R.id.tv_shop_managename, R.id.ll_more, R.id.tv_shop_province, R.id.iv_goods_update_stopuse})
    public void onViewClicked(View view) {
        metShopName.clearFocus();
        metShopPhone.clearFocus();
        metShopLinkmanmobile.clearFocus();
        metShopRow.clearFocus();
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.ll_more:
                llShopAddMore.setVisibility(View.VISIBLE);
                llShopMore.setVisibility(View.GONE);
                break;
            case R.id.tv_shop_managename:
                // Nothing happens until shopInfo is loaded. The contact is
                // preselected by the current mobile, and the result arrives as request code 2.
                if (shopInfo != null) {
                    ShopUserActivity.start(this, 1, "选择联系人", shopInfo.getShop().getMobile(),
                            null,
                            2);
                }
                break;
            // Opens the clerk picker with the current users; the choice returns under request code
            // 1.
            case R.id.fl_user:
                if (shopInfo != null) {
                    ShopUserActivity.start(this, -1, "选择店员", null,
                            shopInfo.getUsers(),
                            1);
                }
                break;
            // The picker opens only when the stored "issaveDB" is "1"; any other value, including
            // the default "0", makes the tap do nothing. The chosen area returns under request
            // code 3.
            case R.id.tv_shop_province:
                //查看地区库是否转换完成
                String issaveDB = ToolFile.getString("issaveDB", "0");
                if (issaveDB.equals("1")) {
                    selectorPro();
                }
                break;
            // Nothing happens while shopInfo is null. save() copies the fields into shopSave
            // before the name check, and the request is sent only when the name is non-empty; a
            // success also runs ToolSql and closes with RESULT_OK.
            case R.id.ll_save:
                if (shopInfo != null) {
                    save();
                    if (!TextUtils.isEmpty(metShopName.getText().toString())) {
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).
                                ShopSave(shopInfo).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(
                                new SubscriberOnNextListener<GlobalResponse<ShopInfo>>() {
                                    @Override
                                    public void onNext(GlobalResponse<ShopInfo> response) {
                                        if (response.code == 0) {
                                            ToolSql toolSql = ToolSql.getInstance();
                                            if (toolSql.isComplete()) {
                                                toolSql.sql(1, null);
                                            }
                                            Intent intent1 = new Intent();
                                            activity.setResult(activity.RESULT_OK, intent1);
                                            activity.finish();
                                            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                        } else {
                                            String mess=api2+"shop/ShopSave 返回错误："+response.message+"("+response.code+")";
                                            ToolDialog.dialogShow(activity, response.code, response.message,mess,79831);
                                        }
                                    }

                                }, activity, true,api2+"shop/ShopSave "));
                    }else{
                        ToolDialog.dialogShow(activity,"你输入门店名称不能为空");
                    }
                }
                break;
            // Only a new store toggles here, locally; for an existing store the tap does nothing,
            // and the state changes through start and stop in the menu.
            case R.id.iv_goods_update_stopuse:
                if (shop == null) {
                    fistCheck = !fistCheck;
                    shopSave.setIsstop(fistCheck);
                    showimage();
                }
                break;
            case R.id.tv_right_btn2:
                show();
                break;
            // Opens the print remark screen with the loaded store's guid and name, but only with
            // shop_print.
            case R.id.tv_print:
                if (shop_print) {
                    if (shopInfo != null) {
                        ShopRemarkActivity.start(activity, shopInfo.getShop().getGuid(), shopInfo.getShop().getName());
                    }
                } else {
                    ToolDialog.dialogShow(activity,"没有权限");
                }

                break;

        }
    }

    /**
     * Opens the area picker at shopSave's current area code; the result comes back under request
     * code 3.
     */
    private void selectorPro() {
        if (shopSave != null) {
            SelectProActivtiy.start(this,
                    (shopSave.getAreacode()), 3);
        }

    }

    /**
     * Handles the three picker results (1 clerks, 2 contact, 3 area); results other than RESULT_OK
     * change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The returned list replaces both the grid's data and shopInfo's users.
            case 1:
                if (resultCode == activity.RESULT_OK) {
                    ArrayList<UsersBean> usersBeens = (ArrayList<UsersBean>) data.getSerializableExtra("users");
                    adapter.setNewData(usersBeens);
                    shopInfo.setUsers(usersBeens);
                }
                break;
            case 2:
                // The chosen contact fills the contact fields and shopSave, and is also added to
                // the user list unless a user with the same mobile is already in it.
                if (resultCode == activity.RESULT_OK) {
                    UsersBean user = (UsersBean) data.getSerializableExtra("user");
                    tv_shop_managename.setText(user.getName());
                    metShopLinkmanmobile.setText(user.getMobile());
                    shopSave.setMobile(user.getMobile());
                    shopSave.setMname(user.getName());
                    // Example: an empty grid becomes a one-item list holding the contact; a grid
                    // with mobiles A and B given contact C becomes A, B, C, while contact B leaves
                    // it unchanged.
                    if (adapter.getData().size() == 0) {
                        ArrayList<UsersBean> usersBeans = new ArrayList<UsersBean>();
                        UsersBean usersBean = new UsersBean();
                        usersBean.setName(user.getName());
                        usersBean.setMobile(user.getMobile());
                        usersBeans.add(usersBean);
                        adapter.setNewData(usersBeans);
                        shopInfo.setUsers(usersBeans);
                    } else {

                        // position is only a found marker: it stays -1 until an entry with the
                        // same mobile turns up.
                        int position = -1;
                        for (UsersBean usersBean : adapter.getData()) {
                            if (user.getMobile().equals(usersBean.getMobile())) {
                                position = 1;
                            }
                        }
                        if (position == -1) {
                            // The adapter's own list is appended to and then set back on the
                            // adapter and on shopInfo.
                            ArrayList<UsersBean> usersBeans = (ArrayList<UsersBean>) adapter.getData();
                            UsersBean usersBean = new UsersBean();
                            usersBean.setName(user.getName());
                            usersBean.setMobile(user.getMobile());
                            usersBeans.add(usersBean);
                            adapter.setNewData(usersBeans);
                            shopInfo.setUsers(usersBeans);
                        }
                    }

                }
                break;
            case 3:
                if (resultCode == activity.RESULT_OK) {
                    String areaCodename = data.getStringExtra("area");
                    String areacode = data.getStringExtra("areacode");
                    // The last space-separated part becomes areaname, while the whole string is
                    // kept as areanamefull and shown; for example "P C D" gives areaname "D".
                    String[] split = areaCodename.split(" ");
                    if (split != null && split.length != 0) {
                        shopSave.setAreaname(split[split.length - 1]);
                    }
                    shopSave.setAreanamefull(areaCodename);
                    shopSave.setAreacode(areacode);
                    tvShopProvince.setText(areaCodename);
                }
                break;
        }

    }

    /**
     * Copies name, phone and address from the form into shopSave, storing "" for an empty phone or
     * address. Contact and area are not read here because they are written when picked.
     */
    private void save() {
        shopSave.setName(metShopName.getText().toString());
       if(!TextUtils.isEmpty(metShopPhone.getText().toString())){
           shopSave.setTel(metShopPhone.getText().toString());
       }else{
           shopSave.setTel("");
       }

        if(!TextUtils.isEmpty(metShopRow.getText().toString())){
           shopSave.setAddress(metShopRow.getText().toString());
       }else{
           shopSave.setAddress("");
       }

        shopInfo.setShop(shopSave);
    }


    /**
     * A drop of ll_root's bottom by more than keyHeight collapses llSave to zero height, and a
     * rise by more than keyHeight restores its saved size. Example: a screen height of 1920 gives
     * keyHeight 640. A bottom going from 1800 to 1000 (a drop of 800) hides the bar, going back
     * from 1000 to 1800 restores it, and a 300-pixel change does neither. Changes where either
     * bottom is zero are ignored.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了 1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            llSave.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            llSave.setLayoutParams(layoutParams);
        }
    }
}
