package www.zhouyan.project.view.fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.project.ls.IScanInterface;
import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ImgUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.ExpressInfo;
import www.zhouyan.project.view.modle.GoodDefaultSave;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.OrderRemark;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;

public class HomeSaleOrderFragment extends BaseFragmentV4 implements TextView.OnEditorActionListener, HomeExpandableAdapter.OnViewClickListener, ExpandableListView.OnGroupExpandListener, GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {

    public HomeExpandableAdapter adapter;
    @BindView(R.id.cet_add_goods)
    ClearEditTextRed cet_add_goods;
    private ArrayList<PicDictSave> colors;
    private ArrayList<PicDictSave> sizes;
    @BindView(R.id.view_addgoods)
    View view_addgoods;
    @BindView(R.id.met_product_no)
    ClearEditText metProductNo;
    @BindView(R.id.met_product_name)
    ClearEditText metProductName;
    @BindView(R.id.met_product_costprice)
    ClearEditText metProductCostprice;
    @BindView(R.id.met_product_retailprice)
    ClearEditText metProductRetailprice;
    @BindView(R.id.met_customer_name)
    ClearEditText met_customer_name;
    @BindView(R.id.met_customer_mobile)
    ClearEditText met_customer_mobile;
    @BindView(R.id.tv_customer_show)
    TextView tvCustomerShow;
    private Customer newcustomer;
    @BindView(R.id.iv_pic_show)
    ImageView ivPicShow;
    @BindView(R.id.tv_show_pic)
    TextView tv_show_pic;
    @BindView(R.id.rl_show)
    LinearLayout rl_show;
    @BindView(R.id.tv_pack)
    TextView tvPack;

    private int orderid = -1;
    private int value;
    private PrintConfigList printConfigList;


    private String pguid = null;
    private String guid = null;
    private int size = 0;
    private InventoryDate inventoryDate;
    private String sguid;
    private boolean refresh = false;
    private Goodsinfo goodsinfo;
    private InventoryDateDetail inventoryDateDetail = null;
    private String packageUnit;
    private String sharecustomername = "";
    private boolean saomiao = false;
    private PrintBack printBack = null;
    private String productUnit;
    private boolean isBillOfGoods = false;
    private MyHandler mMyHandler;
    private String printSurce = null;
    private boolean issaomiao = false;
    private Pos pos;
    private IScanInterface scanInterface;
    private String imageFilePath;

    private boolean isOffline;


    /**
     * The socket is opened on the worker pool so the UI thread does not block on the network. Port
     * 9100 is the raw socket printing port.
     */
    private void pos() {
        if (pos == null)
            pos = Pos.newInstance();
        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                pos.Open(printConfigList.getDefaultprinter().getPrintconnect().getIpaddress(), 9100);
                Message message = new Message();
                message.obj = true;
                message.what = 0;

                // The open result is posted with a short delay, and only if the handler still
                // exists, so a message is never sent after the handler has been released.
                if (mMyHandler != null)
                    mMyHandler.sendMessageDelayed(message, 200);

            }
        });
    }

    /**
     * Does nothing until pos() has created the connection object.
     */
    private void print() {
        if (pos != null) {
            Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
            int printercmd = printconfigstring.getPrintercmd();
            int printpaper = printconfigstring.getPrintpaper();
            // Only command set 0x05 combined with paper 0x02 prints from the server's print array.
            // Every other setting prints the text in printSurce.
            if (printercmd == 0x05 && printpaper == 0x02) {
                pos.showPrintArray(printercmd, printBack.getPrintdata(), activity, mMyHandler);
            } else
                pos.showPrint2(printercmd, printSurce, activity, mMyHandler);
            // Cleared after each print, so the next print is not treated the same way unless the
            // flag is set again.
            isBillOfGoods = false;
        }
    }

    /**
     * Recomputes every line amount, the per-detail totals and the order totals, saves the draft,
     * and then rebuilds the summary label. It does nothing while no order is loaded.
     */
    private void allNum() {
        if (inventoryDate != null) {
            tvPack.setText("");
            long num = 0, amount = 0;
            ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
            int pak = 0;//包装件数
            int paktui = 0;//退货件数
            int pie = 0;  //件数
            int pietui = 0;  //退货件数
            int type = 0;  //货品种数
            GoodDefaultSave goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();
            if (details != null) {
                type = details.size();
                for (int i = 0; i < type; i++) {
                    InventoryDateDetail inventoryDateDetail = details.get(i);
                    ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
                    int length = colorsizes.size();
                    long amountdetail = 0;
                    long quantitydetail = 0;
                    for (int y = 0; y < length; y++) {
                        InventoryItemData iid = colorsizes.get(y);
                        iid.setPrice(iid.getPrice());
                        // Each line amount is quantity times unit price, and the total below is
                        // divided by 1000 for display, so prices are held in thousandths. A
                        // quantity of 3 at price 12500 gives 37500, shown as 37.5.
                        long iidamount = iid.getQuantity() * iid.getPrice();
                        colorsizes.get(y).setAmount(iidamount);
                        amount += iidamount;
                        amountdetail += iidamount;
                        quantitydetail += iid.getQuantity();
                    }
                    inventoryDateDetail.setQuantity(quantitydetail);
                    inventoryDateDetail.setAmount(amountdetail);
                    // the default goods are left out of the total quantity
                    if (goodDefaultSave != null && goodDefaultSave.getPguid().equals(inventoryDateDetail.getPguid())) {
                        num += 0;
                    } else {
                        num += inventoryDateDetail.getQuantity();
                    }


                }
            }
            inventoryDate.setTotalquantity(num);
            inventoryDate.setTotalamount(amount);
            inventoryDate.setActamount(amount);
            // A null detail list is replaced with an empty one so the loop below can run, and the
            // saved draft is cleared instead of keeping an order with no lines.
            if (details == null) {
                details = new ArrayList<>();
                inventoryDate.setDetails(details);
                ToolFile.putString(phone + "XS", "");
            } else {
                // The whole order is saved as JSON under the phone-keyed key on every recount, so
                // a reopened screen can restore the draft.
                ToolFile.putString(phone + "XS", ToolGson.getInstance().toJson(inventoryDate));
            }

            if (tvPack != null) {
                for (InventoryDateDetail ii :
                        details) {

                    for (InventoryItemData iii : ii.getColorsizes()) {
                        if (goodDefaultSave != null && goodDefaultSave.getPguid().equals(iii.getPguid())) {
                            pak += 0;
                            // Each colour/size row of the default goods lowers the style count
                            // once. A default detail with two rows therefore takes 2 off the
                            // count, not 1.
                            type--;
                            continue;
                        }
                        // Negative group and piece counts are return rows. They are summed apart
                        // from sales so the label can show sold and returned counts separately.
                        if (iii.getGroupcount() < 0) {
                            paktui += iii.getGroupcount();
                        } else {
                            pak += iii.getGroupcount();
                        }

                        if (iii.getPiececount() < 0) {
                            pietui += iii.getPiececount();
                        } else {
                            pie += iii.getPiececount();
                        }
                    }
                }
                // The amount is turned from thousandths into units, formatted, and then grouped
                // with commas every 3 digits.
                String s = type + "\u6b3e " + (pak != 0 ? pak + packageUnit : "") + " " + pie + productUnit + "  \u5171\uff1a" + inventoryDate.getTotalquantity() + " " + productUnit + " \u91d1\u989d\uff1a" + ToolString.getInstance().insertComma(ToolString.getInstance().format(inventoryDate.getTotalamount() / (double) 1000).toString(), 3);

                // This longer label replaces the plain one whenever any return row exists. The
                // returned sums are negated so they show as positive numbers.
                if (paktui != 0 || pietui != 0)
                    s = type + "\u6b3e \u9500 " + (pak != 0 ? pak + packageUnit : "") + " " + (pie != 0 ? pie + productUnit : "") + "  \u9000 " + (paktui != 0 ? (0 - paktui) + packageUnit : "") + " " + (pietui != 0 ? (0 - pietui) + productUnit : "") + " \u91d1\u989d\uff1a" + ToolString.getInstance().insertComma(ToolString.getInstance().format(inventoryDate.getTotalamount() / (double) 1000).toString(), 3);


                tvPack.setText(s);
            }

        }


    }


    /**
     * Every key is consumed because this always returns true, so no key reaches the default
     * handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This key code is passed to the scan interface when one is bound. Any error thrown by
        // that call is ignored, so scanning cannot crash the screen.
        if (event.getKeyCode() == 52) {
            try {
                if (scanInterface != null)
                    scanInterface.sendKeyEvent(event);
            } catch (Exception e) {
            }

        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is handled only on key down, so a single press does not run back() twice.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                closeKeyboard();
                closedelayRun();
                back();
            }
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        closedelayRun();
        // The camera capture (request 44) can return no intent. In that case the path stored in
        // imageFilePath before the capture is used.
        if (data == null) {
            if (activity.RESULT_OK == resultCode && requestCode == 44) {
                ArrayList<String> pic = new ArrayList<>();
                pic.add(imageFilePath);
                savePic(pic);

            }

        } else if (activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 70:
                    // The order editor hands the order back through the file store. The key is
                    // cleared right after reading, so a stale order is never loaded twice.
                    inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
                    ToolFile.putString(phone + "order", "");
                    resume2();
                    break;

                case 60:
                    // A missing colour or size list becomes an empty list, so the goods always
                    // receive a list instead of null.
                    colors = (ArrayList<PicDictSave>) data.getSerializableExtra("color");
                    if (colors == null) {
                        colors = new ArrayList<PicDictSave>();
                    }

                    if (goodsinfo != null)
                        goodsinfo.setColors(getTypeSource(colors));

                    sizes = (ArrayList<PicDictSave>) data.getSerializableExtra("size");
                    if (sizes == null) {
                        sizes = new ArrayList<PicDictSave>();
                    }

                    if (goodsinfo != null)
                        goodsinfo.setSizes(getTypeSource(sizes));

                    break;

                case 1000:
                    String imagestring = data.getStringExtra("imagestring");
                    if (goodsinfo != null)
                        goodsinfo.setImagestring(imagestring);
                    break;

                case 11:

                    pguid = data.getStringExtra("goods");

                    syssql(2);
                    break;

                // Picking goods resets the whole add-goods form and image before syncing. The
                // current group count is kept so newly added rows can be found later.
                case 102:
                    guid = data.getStringExtra("goods");
                    pguid = guid;
                    metProductNo.setText("");
                    metProductCostprice.setText(ToolString.getInstance().doudefalt());
                    metProductRetailprice.setText(ToolString.getInstance().doudefalt());
                    metProductName.setText("");
                    goodsinfo.setColors(null);
                    goodsinfo.setSizes(null);
                    goodsinfo.setPicurl(null);
                    goodsinfo.setImagestring("[]");
                    ivPicShow.setVisibility(View.GONE);
                    GlideManager.getInstance().setNormalImage(0, ivPicShow);
                    view_addgoods.setVisibility(View.GONE);
                    ivPicShow.setVisibility(View.GONE);
                    tv_show_pic.setVisibility(View.VISIBLE);
                    colors = null;
                    sizes = null;
                    rl_show.setVisibility(View.GONE);
                    // size marks how many groups existed before the add.
                    size = adapter.getGroupCount();
                    goodskeyboard("");
                    syssql(1);
                    break;

                case 2:
                    sguid = data.getStringExtra("guid");
                    String name = data.getStringExtra("name");
                    inventoryDate.setSguid(sguid);
                    inventoryDate.setSname(name);
                    // Goods are added straight away only when goods were already chosen and the
                    // order now has a store. If no goods were chosen, the goods keyboard reopens
                    // after a short delay so the view has finished laying out.
                    if (pguid != null && !ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                        size = adapter.getGroupCount();
                        this.guid = pguid;
                        startAddGoods();
                    } else if (pguid == null && rl_show != null) {
                        rl_show.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goodskeyboard("");
                            }
                        }, 100);
                    }
                    break;
                case 99:
                    if (inventoryDate != null) {
                        UsersBean user = (UsersBean) data.getSerializableExtra("user");
                        inventoryDate.setSalesname(user.getName());
                        inventoryDate.setSalemobile(user.getMobile());
                    }

                    break;

                case 27:
                    inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
                    ToolFile.putString(phone + "order", "");
                    // Same reload as request 70, but it also marks that the order came back from
                    // scanning.
                    saomiao = true;
                    resume2();
                    break;
                case 10:
                    issaomiao = true;
                    String no = data.getStringExtra("no");
                    cet_add_goods.setText(no);
                    // The cursor is put after the scanned number before the search runs on it.
                    cet_add_goods.setSelection(no.length());
                    goSearchGoodsInfoByWords(no, 0, false);
                    break;

                case 14:
                    ExpressInfo express = (ExpressInfo) data.getSerializableExtra("info");
                    inventoryDate.setExpress(express);
                    break;

                case 100:
                    newcustomer = (Customer) data.getSerializableExtra("customer");
                    met_customer_name.setText(newcustomer.getName());
                    met_customer_mobile.setText(newcustomer.getMobile());
                    tvCustomerShow.setText(newcustomer.getName());

                    syssql(4);
                    break;

                case 15:
                    value = data.getIntExtra("value", 0);
                    String orderid = data.getStringExtra("orderid");

                    if (!refresh)
                        refresh = true;

                    // A value of 3 reloads the returned order and sets size to -1. Any other value
                    // builds the share image for the given order id. In offline mode the value is
                    // forced to 4.
                    if (value == 3) {
                        size = -1;
                        inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
                        ToolFile.putString(phone + "order", "");
                        resume2();
                    } else {
                        if (isOffline) {
                            value = 4;
                        }
                        sharecustomername = tvCustomerShow.getText().toString();
                        imageUrl(orderid);
                    }

                    break;
                case 244:
                    List<String> pathList = data.getStringArrayListExtra("selectItems");
                    if (pathList == null) {
                        pathList = new ArrayList<>();
                    }
                    // An empty selection does nothing, because a missing list is treated the same
                    // as an empty one.
                    if (pathList.size() != 0) {
                        savePic(pathList);
                    }
                    break;
                //    xiangce
                case 144:

                    // The gallery result is turned into a file path. API 19 and higher use the
                    // KitKat-specific handler.
                    if (Build.VERSION.SDK_INT >= 19) {
                        imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(activity, data);
                    } else {
                        imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(activity, data);
                    }
                    ArrayList<String> pic = new ArrayList<>();
                    pic.add(imageFilePath);
                    savePic(pic);
                    break;
                case 44:
                    ArrayList<String> pic44 = new ArrayList<>();
                    pic44.add(imageFilePath);
                    savePic(pic44);
                    break;

                case 20:
                    this.orderid = data.getIntExtra("orderid", -1);
                    // The order is saved to the server only when it has lines, a valid order id
                    // and a store. Offline mode writes to the local table instead.
                    if (inventoryDate != null && inventoryDate.getDetails() != null && inventoryDate.getDetails().size() != 0 && this.orderid != -1
                            && !ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                        if (isOffline) {
                            upsavetable(1, data);
                        } else {
                            inventoryDate.setName(null);
                            inventoryDate.setMobile(null);
                            String editlguid = inventoryDate.getEditlguid();
                            // An order that is being edited, shown by a non-empty edit guid,
                            // cannot be put on hold. A dialog is shown and nothing is saved.
                            if (!ToolString.getInstance().isEmpty(editlguid)) {
                                ToolDialog.dialogShow(activity, "\u4fee\u6539\u5355\u636e\u4e0d\u80fd\u6302\u5355");
                                return;
                            }
                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Save(inventoryDate)
                                    .map(new HttpResultFuncAll<GlobalResponse>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                                @Override
                                public void onNext(GlobalResponse globalResponse) {
                                    // Code 0 means the save succeeded. The local draft is then
                                    // cleared so it is not restored again.
                                    if (globalResponse.code == 0) {
                                        if (!refresh)
                                            refresh = true;
                                        ToolFile.putString(phone + "XS", "");
                                        if (HomeSaleOrderFragment.this.orderid != -1)
                                            upInfo(HomeSaleOrderFragment.this.orderid, data);
                                    } else {

                                        // Failures show the endpoint, the message and the code in
                                        // the dialog.
                                        String mess = api2 + "OrderUp/save_v1" + " \u8fd4\u56de\u9519\u8bef\uff1a" + globalResponse.message + "(" + globalResponse.code + ")";
                                        ToolDialog.dialogShow(activity, globalResponse.code, globalResponse.message, mess, 79831);
                                    }
                                }
                            }, activity, true, api2 + "OrderUp/save_v1"));
                        }
                    } else {
                        if (inventoryDate != null && inventoryDate.getDetails() == null || inventoryDate.getDetails().size() == 0) {
                            if (this.orderid != -1)
                                upInfo(this.orderid, data);
                        }

                    }

                    break;


                case 21:
                    // Any remark list already on the order is replaced with a list holding only
                    // this remark.
                    ArrayList<OrderRemark> remarks = new ArrayList<>();
                    OrderRemark orderRemarkSave = (OrderRemark) data.getSerializableExtra("orderRemarkSave");
                    remarks.add(orderRemarkSave);
                    inventoryDate.setRemarks(remarks);
                    break;

            }
        } else if (resultCode == 2) {
            ToolDialog.dialogShow(activity, "\u8be5\u5546\u54c1\u5df2\u88ab\u5220\u9664/\u505c\u7528");
        } else if (resultCode == 1) {

            // Result code 1 from the order editor refreshes the list from the file-store order and
            // reopens the goods keyboard if the add panel is showing.
            switch (requestCode) {
                case 70:
                    inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
                    ToolFile.putString(phone + "order", "");
                    ArrayList<InventoryDateDetail> details = new ArrayList<>();
                    if (inventoryDate != null) {
                        details = inventoryDate.getDetails();
                    }
                    if (adapter != null)
                        adapter.updateListView(details);

                    if (rl_show.getVisibility() == View.VISIBLE && rl_show != null) {
                        rl_show.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goodskey();
                            }
                        }, 100);
                    }

                    break;
            }
        }

    }


}
