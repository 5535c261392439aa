package www.zhouyan.project.view.fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.GlideLoader;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.AddGoodsActivitiy;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.GoodDefaultSave;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;
import www.zhouyan.project.widget.popmenu.DialogAddPic;

public class HomeSaleOrderFragment extends BaseFragmentV4 implements TextView.OnEditorActionListener,
        HomeExpandableAdapter.OnViewClickListener,
        ExpandableListView.OnGroupExpandListener, GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {

    private InputMethodManager immgoods;
    private InputMethodManager immcustomer;
    private int orderId = -1;
    public HomeExpandableAdapter adapter;
    private String pguid = null;
    private InventoryDate inventoryDate;
    private String cguid;
    private String uname;
    private int rebate = 100;
    private String sname;
    private String sguid;
    private View  view;
    private int size = 0;
    private long quantity = 0;
    private String guid = null;
    private int scan = 0;
    private InventoryDateDetail inventoryDateDetail = null;
    private String packageUnit;
    private String productUnit;
    private Bundle bundle;
    private String clientguid;
    @BindView(R.id.lv_show)
    PinnedHeaderExpandableListView lvShow;
    @BindView(R.id.rl_show)
    LinearLayout rl_show;
    @BindView(R.id.tv_customer_show)
    TextView tvCustomerShow;
    @BindView(R.id.cet_add_goods)
    ClearEditTextRed cet_add_goods;
    @BindView(R.id.tv_customer)
    ClearEditTextRed tvCustomer;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.rl_spplier)
    LinearLayout rl_spplier;
    @BindView(R.id.tv_pack)
    TextView tvPack;
    private MyHandler mMyHandler;
    private boolean isOffline;
    private ToolSql toolSql = null;
    private int sqslId = 0;
    private String imageFilePath;

    private int typeback=0;
    /* 预约单查询 */
    private  void ReserveInfoGet(String reserveguid, int type){
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager
                        .getInstance()
                        .getApiService(api2)
                        .ReserveInfo(reserveguid)
                        .map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>())
                , new ProgressSubscriber<GlobalResponse<InventoryDate>>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                    @Override
                    public void onNext(GlobalResponse<InventoryDate> response) {
                        if (response.code == 0) {
                            InventoryDate InventoryDateReserveInfo=response.data;
                            ArrayList<InventoryDateDetail> detailsRes = InventoryDateReserveInfo.getDetails();
                            ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                            int size = details.size();
                            int sizedetail = detailsRes.size();
                            for (int k = 0; k < size; k++) {
                                for (int i = 0; i < sizedetail; i++) {
                                    InventoryDateDetail inventoryDateDetail=detailsRes.get(i);
                                    InventoryDateDetail inventoryDateDetail1=details.get(k);
                                if (inventoryDateDetail.getPguid().equals(
                                        inventoryDateDetail1.getPguid())) {
                                    long finishquantity = detailsRes.get(i).getFinishquantity();
                                    long unfinishquantity = detailsRes.get(i).getUnfinishquantity();
                                    long quantityall = detailsRes.get(i).getQuantity();
                                    long quantity = details.get(k).getQuantity();
                                // With type 0, this order's own quantity is taken back out of the
                                // reservation's finished count, and both lists get the new
                                // figures. Example: reserved 10, finished 6, this order 2 gives
                                // finished 4 and unfinished 10 - 6 + 2 = 6. Any other type copies
                                // the server's finished and unfinished counts unchanged.
                                if (type==0){
                                    detailsRes.get(i).setFinishquantity(finishquantity - quantity);
                                    detailsRes.get(i).setUnfinishquantity(quantityall - finishquantity + quantity);
                                    details.get(k).setFinishquantity(finishquantity - quantity);
                                    details.get(k).setUnfinishquantity(quantityall - finishquantity + quantity);
                                }else {
                                    details.get(k).setFinishquantity(finishquantity);
                                    details.get(k).setUnfinishquantity(unfinishquantity);
                                }

                                /*属性*/
                                ArrayList<InventoryItemData> colorsizes = detailsRes.get(i).getColorsizes();
                                ArrayList<InventoryItemData> colorsizes1 = details.get(k).getColorsizes();
                                int colorsizes1detail = colorsizes1.size();
                                int size2 = colorsizes.size();
                                for (int m = 0; m < colorsizes1detail; m++) {
                                    for (int j = 0; j < size2; j++) {
                                    InventoryItemData inventoryItemData=colorsizes.get(j);
                                        if ((inventoryItemData.getSizeguid()).equals(colorsizes1.get(m).getSizeguid())
                                                && (inventoryItemData.getColorguid()).equals(colorsizes1.get(m).getColorguid())) {
                                            long finishquantity2 = inventoryItemData.getFinishquantity();
                                            long unfinishquantity2 = inventoryItemData.getUnfinishquantity();
                                            long quantityall2 = inventoryItemData.getQuantity();
                                            long quantity2 = colorsizes1.get(m).getQuantity();
                                            // Same rule as for the product line, applied per
                                            // colour/size cell, so cell totals stay consistent
                                            // with their line.
                                            if (type==0){
                                                colorsizes.get(j).setFinishquantity(finishquantity2 - quantity2);
                                                colorsizes.get(j).setUnfinishquantity(quantityall2 - finishquantity2 + quantity2);
                                                colorsizes1.get(m).setFinishquantity(finishquantity2 - quantity2);
                                                colorsizes1.get(m).setUnfinishquantity(quantityall2 - finishquantity2 + quantity2);
                                            }else {
                                                colorsizes1.get(m).setFinishquantity(finishquantity2);
                                                colorsizes1.get(m).setUnfinishquantity(unfinishquantity2);
                                            }
                                        }
                                    }
                                }
                                detailsRes.get(i).setColorsizes(colorsizes);
                                details.get(k).setColorsizes(colorsizes1);
                            }
                            }}
                            // The adjusted reservation is stored under phone + "reserinfo" so it
                            // can be read back later without another request.
                            adapter.updateListView(details);
                            inventoryDate.setDetails(details);
                            InventoryDateReserveInfo.setDetails(detailsRes);
                            ToolFile.putString(phone + "reserinfo", ToolGson.getInstance().toJson(InventoryDateReserveInfo));
                        } else {
                            // The endpoint path is part of the message so the error dialog shows
                            // which call failed.
                            String mess=api2+"order/ReserveInfo 返回错误：" + response.message +
                                    "(" + response.code + ")";
                            ToolDialog.dialogShow(activity,response.code,response.message,mess,79831);
                        }
                    }
                }, activity, true, api2+"order/ReserveInfo")
        );
    }

    /**
     * 用当前订单数据刷新界面并保存
     */
    private void source() {
        inventoryDate.getReserveguid();
        tvCustomerShow.setText(inventoryDate.getClientname());
        clientguid = inventoryDate.getClientguid();
        sguid = inventoryDate.getSguid();
        ArrayList<InventoryDateDetail> details2 = inventoryDate.getDetails();
        // A missing detail list is replaced by an empty one and stored back, so the adapter and
        // later code never see null.
        if (details2 == null) {
            details2 = new ArrayList<>();
            inventoryDate.setDetails(details2);
        }
        adapter.updateListView(details2);
        GoodDefaultSave goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();
        int pak = 0;
        int paktui = 0;
        // size starts as the number of product lines. It drops by one for each colour/size cell
        // that belongs to the default product, so that product is left out of the style count.
        int size = details2.size();
        int pie = 0;
        int pietui = 0;
        for (InventoryDateDetail detail : details2) {
            ArrayList<InventoryItemData> colorsizes = detail.getColorsizes();
            if (null == colorsizes) {
                colorsizes = new ArrayList<>();
            }
            for (InventoryItemData data : colorsizes) {
                if (goodDefaultSave != null && goodDefaultSave.getPguid().equals(data.getPguid())) {
                    pak = pak + 0;
                    size--;
                    continue;
                }

                // Negative group and piece counts are returns and are summed apart from sales, so
                // the summary can show both.
                if (data.getGroupcount() < 0)
                    paktui = paktui + data.getGroupcount();
                else
                    pak = pak + data.getGroupcount();
                if (data.getPiececount() < 0)
                    pietui = (int) (pietui + data.getPiececount());
                else
                    pie = (int) (pie + data.getPiececount());

            }
        }
            // The amount is stored in thousandths. Example: 12345 is shown as 12.345, then grouped
            // with commas.
            String str = size + "款 "
                    + (pak != 0 ? pak + packageUnit : "")
                    + " "
                    + pie + productUnit + "  " + "共：" + inventoryDate.getTotalquantity() + " " + productUnit + " 金额：" + ToolString.getInstance().insertComma(ToolString.getInstance().format(inventoryDate.getTotalamount() / 1000.0).toString(), 3);
            // Once there are returns, the text switches to the sale/return form. Return totals are
            // negative, so 0 - paktui shows them as positive: a group count of -3 shows as 3 plus
            // the package unit.
            if (paktui != 0 || pietui != 0) {
                str = size + "款 销 "
                        + (pak != 0 ? pak + packageUnit : "")
                        + " "
                        + (pie != 0 ? pie + productUnit : "")
                        + "  退 "
                        + (paktui != 0 ? 0 - paktui + packageUnit : "")
                        + " "
                        + (pietui != 0 ? 0 - pietui + productUnit : "")
                        + " 金额：" + ToolString.getInstance().insertComma(ToolString.getInstance().format(inventoryDate.getTotalamount() / 1000.0).toString(), 3);
            }
            tvPack.setText(str);
            // Resetting orderId makes the next edit start from no selected row.
            orderId = -1;
            tvCustomerShow.setText(inventoryDate.getClientname());
        ToolFile.putString(phone + "XS", ToolGson.getInstance().toJson(
                inventoryDate));
        gone();
        // Online, the local database is synced first and scan() follows through syssql(0).
        // Offline, scan() runs at once.
        if (!isOffline)
            syssql(0);
        else
            scan();
        allNum();
    }


    /**
     * getid is kept in sqslId and picks the follow-up step. 0 runs scan() 100 ms after a completed
     * sync. Any other id goes through delayRunSql.
     */
    private void syssql(int getid) {
        sqslId = getid;
        if (toolSql != null) {
            Log.e("----测试-----syssql-" + sqslId, toolSql.isComplete() + "===");
            // A sync still in progress is retried later through delayRunSql instead of starting a
            // second one.
            if (toolSql.isComplete()) {
                toolSql.sql(1, (BaseActivity) getActivity());
                Log.e("----测试2-----syssql-" + sqslId, toolSql.isComplete() + "===");
                if (mMyHandler != null) {
                    if (getid == 0) {
                        mMyHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scan();
                            }
                        }, 100);
                    } else if (getid == -1)
                        mMyHandler.postAtTime(delayRunSql, 500);
                    else
                        mMyHandler.post(delayRunSql);
                }
            } else {
                if (mMyHandler != null)
                    mMyHandler.postAtTime(delayRunSql, 500);
            }
        }
        else {
            if (sqslId == 1) mMyHandler.sendEmptyMessage(3);
            else if (sqslId == 2) mMyHandler.sendEmptyMessage(4);
            else if (sqslId == 4) mMyHandler.sendEmptyMessage(5);
            else if (sqslId == -1) mMyHandler.sendEmptyMessage(6);
            else if (sqslId == 5) mMyHandler.sendEmptyMessage(10);
        }
    }


    /**
     * 订单初始化
     */
    private void initObject() {
        cguid = ToolFile.getString(phone + "cguid");
        uname = ToolFile.getString(phone + "uname");

        inventoryDate = new InventoryDate();
        inventoryDate.setIsauto(false);
        rebate = 100;
        inventoryDate.setOrderid(null);
        inventoryDate.setSalesname(uname);
        inventoryDate.setSalemobile(phone);
        inventoryDate.setRebate(100);
        inventoryDate.setCguid(cguid);
        inventoryDate.setOrdertype(1);

        inventoryDate.setDetails(adapter.getT());
        inventoryDate.setChecktype(0);
        // The shop name and guid are copied into the order only when sguid differs from this fixed
        // value.
        if (!sguid.equals("00000000-0000-0000-0000-000000000000")) {
            inventoryDate.setSname(sname);
            inventoryDate.setSguid(sguid);
        }
    }


    /**
     * Arguments are read once and cached in bundle. Customer fields are copied into the order only
     * when clientguid is already set.
     */
    private void initsource() {

        initObject();
        if (bundle == null) {
            bundle = getArguments();
        }

        String clientName = bundle.getString("name");
        String lguid = bundle.getString("lguid");
        rebate = bundle.getInt("rebate");
        long balance = bundle.getLong("balance");
        typeback = bundle.getInt("type");
        if (clientguid != null) {
            tvCustomerShow.setText(clientName);
            inventoryDate.setHisbalance(balance);
            inventoryDate.setLguid(lguid);
            inventoryDate.setClientrebate(rebate);
            inventoryDate.setClientguid(clientguid);
            inventoryDate.setClientname(clientName);

            gone();
        } else {
            gone();
        }
    }

    private void getDefaultCustomer() {
        // The default customer is used only when getBuddy() returns 1 and one is stored. Otherwise
        // the order keeps no customer.
        if (ToolString.getInstance().getBuddy() == 1) {
            Customer data = ToolString.getInstance().getDefaultCustomer();
            if (data != null) {
                tvCustomerShow.setText(data.getName());
                inventoryDate.setHisbalance(data.getBalance());
                inventoryDate.setLguid(data.getLguid());
                rebate = data.getRebate();
                clientguid = data.getGuid();
                inventoryDate.setClientrebate(data.getRebate());
                inventoryDate.setClientguid(clientguid);
                inventoryDate.setClientname(data.getName());
            }
        }
        gone();
    }

    /**
     * Shows only the customer search row and opens the keyboard for it. immgoods is cleared so
     * closeKeyboard knows which field was active.
     */
    private void forceOpenSoftKeyboardCustomer() {
        rl_spplier.setVisibility(View.VISIBLE);

        ll_detail.setVisibility(View.GONE);
        rl_show.setVisibility(View.GONE);

        tvCustomer.setText("");
        tvCustomer.requestFocus();
        tvCustomer.setFocusable(true);
        immgoods = null;
        immcustomer = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        immcustomer.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 弹出输入法
     */
    private void forceOpenSoftKeyboard() {
        // With no pending product, the goods search field opens. A pending pguid goes straight to
        // the add-goods screen, but only when the order has an sguid.
        if (pguid == null) {
            goodskeyboard("");
        } else {
            if (pguid != null && inventoryDate != null && !ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                size = adapter.getGroupCount();
                guid = pguid;
                startAddGoods();
            }
        }
    }

    /**
     * 跳转到商品界面
     */
    private void startAddGoods() {
        // The order is saved under phone + "order" before the add-goods screen starts, so that
        // screen works on the current data. Groups are collapsed, and pguid is cleared afterwards
        // so the next call opens the search field.
        closeKeyboard();
        if (inventoryDate == null)
            initsource();
        ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            lvShow.collapseGroup(i);
        }
        AddGoodsActivitiy.start(this, pguid);
        pguid = null;
    }

    private void closeKeyboard() {
        // Whichever InputMethodManager field is null marks the other input as inactive, and that
        // input's keyboard is closed. When both are null, both are closed.
        if (immcustomer == null) {
            closemkeyboard(cet_add_goods);
            if (view != null) view.setVisibility(View.GONE);
            immgoods = null;
        }
        if (immgoods == null) {
            closemkeyboard(tvCustomer);
            immcustomer = null;
        }
    }

    /**
     * 弹出输入法
     */
    private void goodskeyboard(String key) {
        // Shows only the goods search row. immcustomer is cleared so the goods field is treated as
        // the active input.
        rl_spplier.setVisibility(View.GONE);
        ll_detail.setVisibility(View.GONE);
        rl_show.setVisibility(View.VISIBLE);

        cet_add_goods.setText("");
        cet_add_goods.requestFocus();
        cet_add_goods.setFocusable(true);
        immcustomer = null;

        immgoods = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        immgoods.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * 关闭输入法
     */
    private void closemkeyboard(EditText cet_search) {
        // Does nothing once the fragment is detached or the field has no window token, because
        // hiding then needs a live window.
        if (cet_search != null && getActivity() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (cet_search.getWindowToken() != null)
                mInputMethodManager.hideSoftInputFromWindow(cet_search.getWindowToken(), 0);
        }
    }

    @Override
    public void onPause() {
        // Focus is cleared only while the detail panel is visible, so the search fields do not
        // keep focus across the pause.
        if (ll_detail.getVisibility() == View.VISIBLE) {
            cet_add_goods.clearFocus();
            tvCustomer.clearFocus();
        }
        super.onPause();
    }

    /**
     * Offers three image sources, each with its own request code: album 144, camera 44,
     * multi-picker 244. Results must be told apart by these codes.
     */
    private void uppic() {

        DialogAddPic mDialogAddPic = new DialogAddPic(getActivity(), true);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic
                .setTitleText("选择要上传的照片")
                .setChooseAlbumClickListener(
                        new DialogAddPic.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogAddPic customDialog) {
                                // 进入相册
                                Intent intent = new Intent(
                                        Intent.ACTION_PICK,

                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, 144);
                                customDialog.dismissWithAnimation();
                            }
                        })
                .setTakePicClickListener(
                        new DialogAddPic.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogAddPic customDialog) {
                                // 拍照获取图片
                                customDialog
                                        .dismissWithAnimation();
                                // The camera writes to this fixed path. It is kept in
                                // imageFilePath so the result handler can find the file. Each
                                // capture overwrites the last one.
                                imageFilePath
                                        = Environment.getExternalStorageDirectory().getAbsolutePath()
                                        + "/"
                                        + "filename"
                                        + ".jpg";
                                File temp = new File(imageFilePath);
                                Intent openCameraIntent = new Intent(
                                        android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                                Uri imageFileUri;
                                // From API 23 a FileProvider content URI is used, with read
                                // permission granted to the camera app. Older versions pass a
                                // plain file URI.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    String authority = activity.getPackageName() + ".fileprovider";
                                    imageFileUri = FileProvider.getUriForFile(getActivity(), authority, temp);
                                    openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } else {
                                    imageFileUri = Uri.fromFile(temp);
                                }
                                Log.e("---------------", imageFileUri + "============" + imageFilePath);
                                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                                // 启动手机里的拍照程序，并且传递存储路径过去
                                startActivityForResult(openCameraIntent, 44);
                            }
                        })
                .setChooseMoreClickListener(
                        new DialogAddPic.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogAddPic customDialog) {
                                customDialog.dismissWithAnimation();

                                // At most 9 items can be picked, and images and videos cannot be
                                // mixed in one pick.
                                ImagePicker.getInstance()
                                        .setTitle("选择图片")//设置标题
                                        .showCamera(true)//设置是否显示拍照按钮
                                        .showImage(true)//设置是否展示图片
                                        .showVideo(true)//设置是否展示视频
                                        .setMaxCount(9)//设置最大选择图片数目
                                        .setSingleType(true)//设置图片视频不能同时选择
                                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                                        .start(HomeSaleOrderFragment.this, 244);

                            }
                        })
                .show();
    }

}
