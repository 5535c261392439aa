/*
 * Lets the user set a per-level price for one product, relative to a base sale or cost price from
 * the arguments: for customers when id is 1, for suppliers otherwise. initView reads the arguments
 * and prepares the list and sounds, then doBusiness fetches the levels and merges the earlier
 * prices from clevel into one row per level. Row handlers copy the adapter data, change one row's
 * offset (tprice, in thousandths, so 1000 is one unit) or its rate, and push the list back. back
 * returns the rows to the host activity, and a layout listener collapses the bottom bar while the
 * keyboard is up.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.GoodsLevelAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.client.CustomerCategoryEditorActivity;
import www.zhouyan.project.view.modle.CustomerPrice;
import www.zhouyan.project.view.modle.Level;
import www.zhouyan.project.widget.popmenu.KeyboardViewDialog;
import www.zhouyan.project.widget.recycler.RecycleInScrollView;

/**
 * Description: 产品等级 - 客户定价类型
 */
public class GoodsLeverFragment extends BaseFragmentV4 implements GoodsLevelAdapter.IOnItemClickListener, View.OnLayoutChangeListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.lv_color)
    RecycleInScrollView lvColor;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * Both are set in initView. keyHeight is a third of screenHeight, and it is the minimum move
     * of the root's bottom edge that onLayoutChange treats as the keyboard showing or hiding.
     */
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Original size of ll_bottom, saved in initView so onLayoutChange can restore the height after
     * collapsing the bar to zero.
     */
    private LinearLayout.LayoutParams layoutParams;

    private int width;
    private int height;

    private int id = 1;//1 客户   2 供应商
    /**
     * Prices handed in through the arguments. doBusiness looks them up by guid to fill each
     * fetched level, on the first load and again on every reload.
     */
    private ArrayList<CustomerPrice> clevel;
    /**
     * True only when printAddRecede() returns 1. It gates the plus and recede sounds.
     */
    private boolean isplay = false;
    private MediaPlayer mediaPlayerRecede = null;
    private MediaPlayer mediaPlayerplus = null;
    private GoodsLevelAdapter adapter;
    /**
     * Kept so each user action can call onCancelProgress on the level request before changing the
     * list.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<Level>>>> progressSubscriber = null;

    /**
     * Index of the row being edited. It equals the row's index in adapter data because doBusiness
     * assigns positions by list index, and the dialog callbacks read it when OK is pressed.
     */
    int groupPosition = -1;
    int groupPosition2 = -1;
    /**
     * The number dialog currently open. It is set back to null when the dialog is confirmed or
     * cancelled.
     */
    private KeyboardViewDialog customDialogShowNumber = null;
    private boolean customer_level;
    private boolean supply_level;

    private Handler mMyHandler = new Handler();

    @Override
    public void destory() {
        // Empties the adapter and releases both MediaPlayers. release frees the native player,
        // which dropping the reference alone does not do.
        if (adapter != null)//释放适配器
            adapter.setNewData(null);
        adapter = null;
        clevel = null;
        progressSubscriber = null;
        customer_level = false;
        supply_level = false;
        if (mediaPlayerRecede != null)
            mediaPlayerRecede.release();
        mediaPlayerRecede = null;
        if (mediaPlayerplus != null)
            mediaPlayerplus.release();
        mediaPlayerplus = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_goods_level;
    }

    @Override
    public void initView(final View view) {

        ToolBarManager.setToolBarCenterTitle(toolbar, "客户价格设置");

        tvSave.setText("等级管理");

        mHandler = null;

        // Reads "id", "price" and "clevel" from the arguments bundle.
        Bundle bundle = getArguments();
        id = bundle.getInt("id");
        String price = bundle.getString("price");
        customer_level = permisstionsUtils.getPermissions("customer_level");
        supply_level = permisstionsUtils.getPermissions("supply_level");

        // A missing or empty price falls back to ToolString's default before it is parsed and
        // formatted below.
        if (price == null || price.equals(""))
            price = ToolString.getInstance().doudefalt();

        // With a 1920-pixel screen, keyHeight is 640. The root's bottom edge must then move by
        // more than 640 pixels in one layout pass to count as a keyboard change.
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;

        // Layout changes of the root drive onLayoutChange, which hides and restores ll_bottom.
        ll_root.addOnLayoutChangeListener(this);


        if (id == 1) {
            tvCenter.setText("客户价格设置");
            tvPrice.setText("销售价: " + ToolString.getInstance().format(Double.parseDouble(price)));
        } else {
            tvPrice.setText("成本价: " + ToolString.getInstance().format(Double.parseDouble(price)));
            tvCenter.setText("供应商价格设置");
        }

        clevel = (ArrayList<CustomerPrice>) bundle.getSerializable("clevel");
        // The adapter starts with an empty list. Rows arrive only when doBusiness gets a
        // successful response.
        ArrayList<CustomerPrice> clevel2 = new ArrayList<>();

        // The handlers use adapter.getPrice() as this base price when converting between offsets
        // and final prices.
        adapter = new GoodsLevelAdapter(ToolPhoneEmail.getInstance().number(price),
                R.layout.item_good_level, clevel2, this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        lvColor.setLayoutManager(linearLayoutManager);
        lvColor.setHasFixedSize(true);
        lvColor.setNestedScrollingEnabled(false);
        lvColor.setAdapter(adapter);

        int number = ToolString.getInstance().printAddRecede();
        if (number == 1)
            isplay = true;
        else
            isplay = false;
        // Both players are created once here and reused for every click; destory releases them.
        mediaPlayerRecede = MediaPlayer.create(activity, R.raw.recede);
        mediaPlayerplus = MediaPlayer.create(activity, R.raw.plus);

    }

    @Override
    public void doBusiness() {
        // Fetches the level list for id and rebuilds every row from it, so the order and number of
        // rows come from the server, not from clevel.
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<Level>>>() {

            @Override
            public void onNext(GlobalResponse<ArrayList<Level>> response) {
                if (response.code == 0) {
                    ArrayList<Level> levels2 = response.data;
                    ArrayList<CustomerPrice> customerPrices = new ArrayList<CustomerPrice>();

                    int size = levels2.size();
                    // Each level becomes a row whose position is its index. The first clevel entry
                    // with the same trimmed guid supplies its offset and rate, and a level with no
                    // match keeps the values set at construction. clevel entries for levels the
                    // server no longer returns are dropped.
                    for (int i = 0; i < size; i++) {
                        CustomerPrice customerPrice = new CustomerPrice(levels2.get(i).getGuid(), levels2.get(i).getName(),
                                0);
                        customerPrice.setPosition(i);

                        int size2 = clevel.size();
                        for (int j = 0; j < size2; j++) {
                            if (clevel.get(j).getGuid().trim().equals(customerPrice.getGuid().trim())) {
                                customerPrice.setTprice(clevel.get(j).getTprice());
                                customerPrice.setRate(clevel.get(j).getRate());
                                break;
                            }
                        }
                        customerPrices.add(customerPrice);
                    }
                    adapter.setNewData(customerPrices);
                } else {
                    // A non-zero code leaves the current rows untouched and shows the server
                    // message along with the request path.
                    String mess = api2 + "Client/LevelList 返回错误信息 ：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "Client/LevelList");
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).LevelList("" + id)
                .map(new HttpResultFuncAll<>()), progressSubscriber);
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Description:    列表中 + 声音
     */
    @Override
    public void onAddClick(View v, CustomerPrice customerPrice) {
        // Adds one unit (1000 thousandths) to the row's offset, with no upper bound. For example,
        // an offset of 2500 becomes 3500, which is a final price of base plus 3.5. The sound plays
        // before the change.
        if (progressSubscriber != null) progressSubscriber.onCancelProgress();
        if (adapter == null) return;
        groupPosition = customerPrice.getPosition();

        if (isplay) {//判断是否产生语音
            mediaPlayerplus.start();
        }
        // The copy is a new list holding the same row objects. The row is therefore changed in
        // place, and setNewData receives a fresh list reference.
        ArrayList<CustomerPrice> arrayList = new ArrayList<>();
        arrayList.addAll(adapter.getData());

        arrayList.get(groupPosition).setTprice(arrayList.get(groupPosition).getTprice() + 1000);
        adapter.setNewData(arrayList);
    }

    /**
     * Description:   列表中设置调整金额
     */
    @Override
    public void onlevleClick(View v, CustomerPrice customerPrice) {
        if (progressSubscriber != null) progressSubscriber.onCancelProgress();
        if (adapter == null) return;
        groupPosition = customerPrice.getPosition();
        ArrayList<CustomerPrice> arrayList = new ArrayList<>();
        arrayList.addAll(adapter.getData());

        // The dialog opens at tprice / 1000.0, so an offset of 3500 starts as 3.5 before
        // formatting.
        customDialogShowNumber = new KeyboardViewDialog(activity, "" + ToolString.getInstance().format(arrayList.get(groupPosition).getTprice() / 1000.0),
                "输入调整金额");
        customDialogShowNumber.setCanceledOnTouchOutside(true);
        customDialogShowNumber.setTitleText("请输入合作分类 " + arrayList.get(groupPosition).getName() + "价格");
        customDialogShowNumber.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {

            @Override
            public void onClick(KeyboardViewDialog customDialog) {
                customDialog.dismiss();
                String str = customDialog.getText();
                if (!TextUtils.isEmpty(str)) {
                    boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(str);
                    if (isrealNumer) {
                        // The input is an offset, not a final price. If it would push the final
                        // price below zero, it is raised to minus the base. With base 10, input
                        // -15 becomes -10, stored as -10000, for a final price of 0; input 2.5 is
                        // stored as 2500.
                        double num = ToolPhoneEmail.getInstance().number(str);
                        double price = adapter.getPrice();
                        if (num + price < 0)
                            num = -price;
                        // Rounded to the nearest thousandth.
                        arrayList.get(groupPosition).setTprice((int) Math.round(num * 1000));
                    } else
                        ToolDialog.dialogShow(activity, "输入合作分类 " + arrayList.get(groupPosition).getName() + "价格错误");
                    // This runs for valid and invalid numbers alike, so after an error the list
                    // copied when the dialog opened is set back unchanged. An empty entry only
                    // shows a message.
                    adapter.setNewData(arrayList);
                } else
                    ToolDialog.dialogShow(activity, "输入合作分类 " + arrayList.get(groupPosition).getName() + " 价格不能为空");
                customDialogShowNumber = null;
            }

        }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {

            @Override
            public void onClick(KeyboardViewDialog customDialog) {
                customDialog.dismiss();
                customDialogShowNumber = null;
            }

        }).setTop(false, false, 1, false);
        customDialogShowNumber.show();
    }

    /**
     * Description:   列表中调整后价格
     */
    @Override
    public void onPriceClick(View v, CustomerPrice customerPrice) {
        if (progressSubscriber != null) progressSubscriber.onCancelProgress();
        if (adapter == null) return;
        groupPosition = customerPrice.getPosition();
        ArrayList<CustomerPrice> arrayList = new ArrayList<>();
        arrayList.addAll(adapter.getData());

        // This dialog works with the final price, base plus tprice / 1000. With base 25.5 and
        // offset 3000, it opens at 28.5.
        customDialogShowNumber = new KeyboardViewDialog(activity, "" + ToolString.getInstance().format(adapter.getPrice() + arrayList.get(groupPosition).getTprice() / 1000.0),
                "输入调整后金额");
        customDialogShowNumber.setCanceledOnTouchOutside(true);
        customDialogShowNumber.setTitleText("请输入合作分类 " + arrayList.get(groupPosition).getName() + "价格");
        customDialogShowNumber.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {

            @Override
            public void onClick(KeyboardViewDialog customDialog) {
                customDialog.dismiss();
                String str = customDialog.getText();
                if (!TextUtils.isEmpty(str)) {
                    boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(str);
                    if (isrealNumer) {
                        double num = ToolPhoneEmail.getInstance().number(str);
                        // The entered final price is turned back into an offset: input 30 with
                        // base 25.5 gives round(4.5 * 1000) = 4500. No floor at zero is applied
                        // here, so input 20 gives -5500.
                        int tprice = (int) Math.round((num - adapter.getPrice()) * 1000);
                        arrayList.get(groupPosition).setTprice(tprice);
                    } else
                        ToolDialog.dialogShow(activity, "输入合作分类 " + arrayList.get(groupPosition).getName() + "价格错误");
                    adapter.setNewData(arrayList);
                } else
                    ToolDialog.dialogShow(activity, "输入合作分类 " + arrayList.get(groupPosition).getName() + " 价格不能为空");
                customDialogShowNumber = null;
            }

        }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {

            @Override
            public void onClick(KeyboardViewDialog customDialog) {
                customDialog.dismiss();
                customDialogShowNumber = null;
            }

        }).setTop(false, false, 4, false);
        customDialogShowNumber.show();
    }

    /**
     * Description:   列表中点击减
     */
    @Override
    public void onRecedeClick(View v, CustomerPrice customerPrice) {
        if (progressSubscriber != null) progressSubscriber.onCancelProgress();
        if (adapter == null) return;
        groupPosition = customerPrice.getPosition();
        ArrayList<CustomerPrice> arrayList = new ArrayList<>();
        arrayList.addAll(adapter.getData());

        // Subtracts one unit. If the final price would go below zero, the offset is set to the
        // floor, and no sound plays.
        int num3 = arrayList.get(groupPosition).getTprice() - 1000;
        // The comparison is done in thousandths. With base 0.5 and offset 0, num3 is -1000, and
        // -1000 + 500 < 0, so the offset becomes -500 and the final price is 0.
        if (num3 + adapter.getPrice() * 1000 < 0)
            arrayList.get(groupPosition).setTprice((int) Math.round(-adapter.getPrice() * 1000));
        else {
            if (isplay) {
                mediaPlayerRecede.start();
            }
            arrayList.get(groupPosition).setTprice(num3);
        }
        adapter.setNewData(arrayList);
    }

    /**
     * Edits one row's rate through a dialog that opens at the row's current rate.
     */
    @Override
    public void onlevleRateClick(View v, CustomerPrice customerPrice) {
        groupPosition = customerPrice.getPosition();
        int rebate = customerPrice.getRate();
        groupPosition2 = groupPosition;

        customDialogShowNumber = new KeyboardViewDialog(activity, "" + rebate, "请输入折扣(1-100)");
        customDialogShowNumber.setCanceledOnTouchOutside(true);
        customDialogShowNumber.setTitleText("请输入折扣(1-100)");
        customDialogShowNumber.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {

            @Override
            public void onClick(KeyboardViewDialog customDialog) {
                customDialog.dismiss();
                String etRemark = customDialog.getText();
                // An empty entry becomes 0 and is then raised to 1, and anything at or above 100
                // is stored as 100. So "150" gives 100 and "" gives 1.
                int quantity = 0;
                if (etRemark == null || etRemark.equals(""))
                    quantity = 0;
                else
                    quantity = Integer.parseInt(etRemark);
                if (quantity >= 100)
                    quantity = 100;
                else if (quantity < 1)
                    quantity = 1;
                // Unlike the price dialogs, the list is copied when OK is pressed, not when the
                // dialog opens, so it reflects the adapter at confirm time.
                ArrayList<CustomerPrice> arrayList = new ArrayList<>();
                arrayList.addAll(adapter.getData());
                arrayList.get(groupPosition).setRate(quantity);
                adapter.setNewData(arrayList);
                customDialogShowNumber = null;
            }

        }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {

            @Override
            public void onClick(KeyboardViewDialog customDialog) {
                customDialog.dismiss();
                customDialogShowNumber = null;
            }

        }).setTop(false, false, 3, false);
        customDialogShowNumber.show();
    }

    /**
     * Back and save both end in back(), so leaving either way returns the edits. tv_save opens
     * level management only if the permission read in initView for the current id is set; an id
     * other than 1 or 2 does nothing.
     */
    @OnClick({R.id.ll_back, R.id.ll_save, R.id.tv_save})
    public void onViewClicked(View view) {
        if (progressSubscriber != null) progressSubscriber.onCancelProgress();
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back://保存退出
            case R.id.ll_save://保存退出
                back();
                break;
            case R.id.tv_save://等级管理

                if (id == 1) {
                    if (customer_level){
                        CustomerCategoryEditorActivity.start(this, 1, null, 1);
                    }else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else if (id == 2) {
                    if (supply_level){
                        CustomerCategoryEditorActivity.start(this, 2, null, 1);
                    }else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with request code 1 reloads. doBusiness then rebuilds the rows from the
        // new level list and merges them against clevel from the arguments.
        if (resultCode == BaseActivity.RESULT_OK)
            switch (requestCode) {
                case 1: // 等级管理返回
                    doBusiness();
                    break;
            }

    }

    /**
     * Description: 退出价格设置
     */
    private void back() {
        // The copy holds the same row objects, so blanking names here also blanks them in the
        // adapter. The rows go back as a Serializable list under "level" with RESULT_OK before the
        // activity finishes.
        ArrayList<CustomerPrice> color = new ArrayList<>(adapter.getData());
        for (CustomerPrice priceColor : color) {
            priceColor.setName("");
        }
        Intent intent = new Intent();
        intent.putExtra("level", color);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    //返回键点击处理方法
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the key-down half of a back press but returns true for both halves. The
        // key-up is therefore consumed without a second back(). Other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (progressSubscriber != null) progressSubscriber.onCancelProgress();
            back();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * No arguments are attached here. The caller must set the bundle initView reads, or
     * getArguments() returns null there.
     */
    public static GoodsLeverFragment newInstance() {
        GoodsLeverFragment fragment = new GoodsLeverFragment();
        return fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Requiring both the old and new bottom to be nonzero skips the first layout pass. A drop
        // of the root's bottom by more than keyHeight collapses ll_bottom to height 0, and a rise
        // by more than keyHeight restores the saved height. For example, with keyHeight 640, a
        // bottom moving from 1800 to 1000 hides the bar.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // The fresh LayoutParams carry only width and height; weight and margins from the
            // original params are not kept.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }
}
