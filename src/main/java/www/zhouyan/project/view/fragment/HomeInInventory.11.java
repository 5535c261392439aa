package www.zhouyan.project.view.fragment;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.utils.ImgUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.utils.ToolUpPic;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.ImagePic;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.OrderRemark;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.PicturePostBack;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;

public class HomeInInventory extends BaseFragmentV4 implements TextView.OnEditorActionListener,
        HomeExpandableAdapter.OnViewClickListener, ExpandableListView.OnGroupExpandListener,
        GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {

    @BindView(R.id.view_addgoods)
    View view_addgoods;
    private InventoryDate inventoryDate;
    public HomeExpandableAdapter adapter;
    private int getId = 2;
    private String sguid;
    private String toguid;
    private int orderinputid = -1;
    private GoodsSelectGridViewAdapter adapterGoods;
    private int orderType = 2;
    private int orderId = -1;
    private String pguid = null;
    private int size = 0;
    private String guid = null;
    private boolean issaomiao = false;
    private boolean refresh = false;
    private Customer customer = null;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_customer_show)
    TextView tvCustomerShow;
    @BindView(R.id.iv_pic_show)
    ImageView ivPicShow;
    @BindView(R.id.rl_show)
    LinearLayout rl_show;
    @BindView(R.id.cet_add_goods)
    ClearEditTextRed cet_add_goods;
    private Goodsinfo goodsinfo;
    private String imageFilePath;
    @BindView(R.id.met_product_no)
    ClearEditText metProductNo;
    @BindView(R.id.met_product_costprice)
    ClearEditText metProductCostprice;
    @BindView(R.id.met_product_retailprice)
    ClearEditText metProductRetailprice;
    @BindView(R.id.met_product_name)
    ClearEditText metProductName;

    @BindView(R.id.met_customer_name)
    ClearEditText met_customer_name;
    private Customer newcustomer;
    @BindView(R.id.met_customer_mobile)
    ClearEditText met_customer_mobile;
    private String clientguid;
    private ArrayList<PicDictSave> colors;
    private ArrayList<PicDictSave> sizes;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result first cancels any pending delayed task via closedelayRun(), so a queued
        // keyboard or search step cannot fire after the screen has moved on.
        closedelayRun();
        // A camera capture (request 44) returns no Intent; the photo was already written to
        // imageFilePath before the camera opened, so that path is uploaded here. Any other result
        // without data is ignored.
        if (data == null) {
            if (resultCode == Activity.RESULT_OK && requestCode == 44) {
                ArrayList<String> pic = new ArrayList<>();
                pic.add(imageFilePath);
                savePic(pic);
                return;
            }
            return;
        }

        // Result code 2 from a goods screen means the item can no longer be used; the order is
        // left unchanged and only a message is shown.
        if (resultCode == 2) {
            ToolDialog.dialogShow(activity, "该商品已被删除/停用");

        } else if (resultCode == 1) {
            switch (requestCode) {
                case 70:
                    // The other screen hands the edited order back through a file keyed by phone +
                    // "order", not through the Intent. The key is cleared right after reading so
                    // the same order is not loaded twice.
                    inventoryDate = ToolGson.getInstance().jsonToBean(
                            ToolFile.getString(phone + "order"), InventoryDate.class);
                    if (inventoryDate != null) {
                        ToolFile.putString(phone + "order", "");
                        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                        if (adapter != null) {
                            adapter.updateListView(details);
                        }
                        // getVisibility() runs before the null check below, so rl_show must
                        // already be bound here; the check inside does not protect this call.
                        int visibility = rl_show.getVisibility();
                        if (visibility == View.VISIBLE) {
                            if (rl_show != null) {
                                // The 100 ms delay lets the list refresh finish before goodskey()
                                // takes focus and opens the goods keyboard.
                                rl_show.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        goodskey();
                                    }
                                }, 100);
                            }
                        }
                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_OK) {
            String name;
            switch (requestCode) {
                case 2:
                    String selectedGuid = data.getStringExtra("guid");
                    name = data.getStringExtra("name");
                    // For getId 10 and 11, the picked store is the destination (toguid) rather
                    // than the source (sguid). Both ends of a transfer may not be the same store,
                    // so a matching pick clears the destination and stops.
                    if (getId == 10 || getId == 11) {
                        toguid = selectedGuid;
                        if (sguid != null && toguid != null && sguid.equals(toguid)) {
                            ToolDialog.dialogShow(activity, "调出门店调入门店不能相同");
                            toguid = null;
                            inventoryDate.setSguid(null);
                            inventoryDate.setSname(null);
                            break;
                        }
                        inventoryDate.setSguid(toguid);
                        inventoryDate.setSname(name);

                        // When a goods guid is already waiting (pguid), the add-goods flow resumes
                        // as soon as the required fields are set. Order type 3 needs only a store;
                        // other types also need a client. If anything is still missing, show()
                        // asks for it.
                        if (pguid != null) {
                            if (orderType == 3) {
                                if (!ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                                    guid = pguid;
                                    // size records the group count before goods are added, so
                                    // later code can tell which rows are new.
                                    size = adapter.getGroupCount();
                                    startAddGoods();
                                    break;
                                }
                                show();
                            } else {
                                if (!ToolString.getInstance().isEmpty(inventoryDate.getClientguid())
                                        && !ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                                    guid = pguid;
                                    size = adapter.getGroupCount();
                                    startAddGoods();
                                } else {
                                    show();
                                }
                            }
                        } else if (pguid == null) {
                        }

                    } else {
                        sguid = selectedGuid;
                        inventoryDate.setSguid(sguid);
                        inventoryDate.setSname(name);
                        if (pguid != null) {
                            if (orderType == 3) {
                                if (!ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                                    guid = pguid;
                                    size = adapter.getGroupCount();
                                    startAddGoods();
                                    break;
                                }
                                show();
                            } else {
                                if (!ToolString.getInstance().isEmpty(inventoryDate.getClientguid())
                                        && !ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                                    guid = pguid;
                                    size = adapter.getGroupCount();
                                    startAddGoods();
                                } else {
                                    show();
                                }
                            }
                        } else if (pguid == null) {
                        }
                    }
                    break;

                case 10:
                    // Marks that the code came from the scanner. The search only runs once a store
                    // is chosen, because results depend on the store in sguid.
                    issaomiao = true;
                    String no = data.getStringExtra("no");
                    cet_add_goods.setText(no);
                    // setSelection puts the cursor after the scanned text. This assumes the "no"
                    // extra is present; a missing extra would throw on length().
                    cet_add_goods.setSelection(no.length());
                    if (inventoryDate != null
                            && !ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                        goSearchGoodsInfoByWords(no, 0, false);
                    }
                    break;

                case 11:
                    pguid = data.getStringExtra("goods");
                    syssql(2);
                    break;
                case 19:
                    int value = data.getIntExtra("value", 1);
                    data.getStringExtra("Orderid");
                    if (!refresh) {
                        refresh = true;
                    }
                    if (value == 3) {
                        // Value 3 means the order was edited elsewhere. size = -1 marks that the
                        // row count must be rebuilt, and the order is reloaded from the file
                        // store. Any other value starts a fresh order.
                        size = -1;
                        inventoryDate = ToolGson.getInstance().jsonToBean(
                                ToolFile.getString(phone + "order"), InventoryDate.class);
                        ToolFile.putString(phone + "order", "");
                        resume2();
                    } else {
                        restartOrder();
                    }

                    break;

                case 20:
                    orderId = data.getIntExtra("orderid", -1);
                    if (inventoryDate != null) {
                        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                        String clientguid = inventoryDate.getClientguid();
                        // For order type 2 with a client already set, the client fields are
                        // replaced with the default supplier before saving. The data check is
                        // always true here, because data was null-checked at the top.
                        if (orderType == 2 && !ToolString.getInstance().isEmpty(clientguid)) {
                            Customer customer = ToolString.getInstance().getDefaultSupplier();
                            if (data != null) {
                                clientguid = customer.getGuid();
                                inventoryDate.setHisbalance(customer.getBalance());
                                inventoryDate.setLguid(customer.getLguid());
                                inventoryDate.setClientrebate(customer.getRebate());
                                inventoryDate.setClientguid(clientguid);
                                inventoryDate.setClientname(customer.getName());
                            }
                        }
                        sguid = inventoryDate.getSguid();

                        // Saving only happens when there are detail rows and the required
                        // store/client are set. With no rows but a known orderId, only the order
                        // header is updated through upInfo.
                        if (details != null && details.size() > 0) {
                            if (orderType == 3) {
                                if (!ToolString.getInstance().isEmpty(sguid)) {
                                    ordersave();
                                } else {
                                    show();
                                }
                            } else {
                                if (!ToolString.getInstance().isEmpty(clientguid)
                                        && !ToolString.getInstance().isEmpty(sguid)) {
                                    ordersave();
                                } else {
                                    show();
                                }
                            }
                        } else {
                            if (orderId != -1) {
                                upInfo(data);
                            }
                        }
                    }

                    break;

                case 18:
                    sguid = data.getStringExtra("guid");
                    if (sguid != null) {
                        name = data.getStringExtra("name");
                        // Request 18 picks the other end of a transfer and stores it in sguid and
                        // clientguid. If it equals the destination, both are cleared again.
                        if (sguid.equals(toguid)) {
                            sguid = null;
                            inventoryDate.setClientguid(null);
                            inventoryDate.setClientname(null);
                            ToolDialog.dialogShow(activity, "调入门店调出门店不能相同");
                            break;
                        }
                        tvCustomerShow.setText(name);
                        inventoryDate.setClientguid(sguid);
                        inventoryDate.setClientname(name);
                        if (pguid != null && !ToolString.getInstance().isEmpty(inventoryDate.getClientguid())
                                && !ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                            guid = pguid;
                            startAddGoods();
                            break;
                        }
                        // With no pending goods, the goods keyboard opens after a short delay so
                        // the view is laid out first.
                        if (pguid == null && rl_show != null) {
                            rl_show.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    goodskeyboard("");
                                }
                            }, 100);
                        }
                    }
                    break;

                case 99:
                    if (inventoryDate != null) {
                        // Assumes the "user" extra is present; a missing extra would throw on
                        // getName().
                        UsersBean user = (UsersBean) data.getSerializableExtra("user");
                        inventoryDate.setSalesname(user.getName());
                        inventoryDate.setSalemobile(user.getMobile());
                    }
                    break;
                case 21:
                    // Replaces all remarks with the single remark that was returned, rather than
                    // adding to the existing list.
                    ArrayList<OrderRemark> remarks = new ArrayList<>();
                    OrderRemark orderRemarkSave = (OrderRemark) data.getSerializableExtra("orderRemarkSave");
                    remarks.add(orderRemarkSave);
                    inventoryDate.setRemarks(remarks);
                    break;
                case 100:
                    //查询系统中人员
                    newcustomer = (Customer) data.getSerializableExtra("customer");
                    met_customer_name.setText(newcustomer.getName());
                    met_customer_mobile.setText(newcustomer.getMobile());
                    tvCustomerShow.setText(newcustomer.getName());
                    syssql(4);
                    break;
                case 102:
                    // A newly created goods item is selected. The quick-add form is reset to empty
                    // values, and the images are reset to an empty JSON array "[]". syssql(1) then
                    // loads the item. goodsinfo must be non-null here.
                    guid = data.getStringExtra("goods");
                    pguid = guid;

                    metProductName.setText("");
                    metProductCostprice.setText(ToolString.getInstance().doudefalt());
                    metProductRetailprice.setText(ToolString.getInstance().doudefalt());
                    metProductNo.setText("");
                    goodsinfo.setColors(null);
                    goodsinfo.setSizes(null);
                    goodsinfo.setImagestring("[]");
                    ivPicShow.setVisibility(View.GONE);
                    GlideManager.getInstance().setNormalImage(0, ivPicShow);

                    view_addgoods.setVisibility(View.GONE);
                    colors = null;
                    sizes = null;
                    rl_show.setVisibility(View.GONE);
                    cet_add_goods.setText("");
                    cet_add_goods.setFocusable(true);
                    // size is taken before syssql(1) so the new rows can be found after the
                    // reload.
                    size = adapter.getGroupCount();
                    syssql(1);
                    break;

                case 60:
                    // Colours and sizes are kept in fields as well as on goodsinfo, so the picker
                    // can be reopened with the current choices.
                    colors = (ArrayList<PicDictSave>) data.getSerializableExtra("color");
                    if (goodsinfo != null) {
                        goodsinfo.setColors(getTypeSource(colors));
                    }
                    sizes = (ArrayList<PicDictSave>) data.getSerializableExtra("size");
                    if (goodsinfo != null) {
                        goodsinfo.setSizes(getTypeSource(sizes));
                    }
                    break;

                case 70:
                    inventoryDate = ToolGson.getInstance().jsonToBean(
                            ToolFile.getString(phone + "order"), InventoryDate.class);
                    ToolFile.putString(phone + "order", "");
                    resume2();
                    break;

                case 1000:
                    String imagestring = data.getStringExtra("imagestring");
                    if (goodsinfo != null) {
                        goodsinfo.setImagestring(imagestring);
                    }
                    break;

                case 144://选择图片
                    // API level 19 (Android 4.4) changed what the picker's content URIs look like,
                    // so a different method resolves the file path on newer systems.
                    if (Build.VERSION.SDK_INT >= 19) {
                        // 4.4及以上系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(activity, data);
                    } else {
                        // 4.4以下系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(activity, data);
                    }

                    ArrayList<String> pic = new ArrayList<>();
                    pic.add(imageFilePath);
                    savePic(pic);
                    break;
                case 44:
                    ArrayList<String> picc = new ArrayList<>();
                    picc.add(imageFilePath);
                    savePic(picc);
                    break;
                case 244:
                    List<String> pathList = data.getStringArrayListExtra("selectItems");
                    if (pathList == null) {
                        pathList = new ArrayList<>();
                    }
                    // An empty or missing selection returns without uploading anything.
                    if (pathList.size() == 0) {
                        return;
                    }
                    savePic(pathList);
                    break;
                case 25:
                    orderinputid = data.getIntExtra("orderinputid", -1);
                    // -1 is the fallback for a missing extra and means no order to load.
                    if (orderinputid != -1) {
                        syssql(10);
                    }
                    break;
            }
        }
    }

    private void savePic(List<String> imageFilePath) {
        if (imageFilePath != null) {
            // savePic uploads the files and returns through picBack. A null result means the
            // upload failed. The progress dialog is closed after 300 ms either way, as long as the
            // view still exists.
            ToolUpPic.getInstance().savePic(imageFilePath, (BaseActivity) getActivity(), new ToolUpPic.PicUpBack() {
                @Override
                public void picBack(ArrayList<PicturePostBack> picturePostBack) {
                    if (tvCenter != null) {
                        tvCenter.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((BaseActivity) getActivity()).dismissProgressDialog();
                            }
                        }, 300);
                    }

                    if (picturePostBack == null) {
                        Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                    } else {
                        ArrayList<ImagePic> imagePics = new ArrayList<>();
                        if (picturePostBack != null) {
                            ImagePic imagePic;
                            for (PicturePostBack p :
                                    picturePostBack) {
                                // The type label is "图片" (picture) only for the exact MIME type
                                // "image/jpg". Any other type, including "image/jpeg", is labelled
                                // "视频" (video). A null MIME type would throw.
                                imagePic = new ImagePic(p.getFileurl(), p.getMinetype().equals("image/jpg") ? "图片" : "视频", p.getMinetype(), "");
                                imagePics.add(imagePic);
                            }
                        }
                        String imagestring = goodsinfo.getImagestring();
                        // Null or empty image JSON is treated as "[]" so parsing yields an empty
                        // list to append to. For example, one old image plus two uploads gives
                        // three entries.
                        if (imagestring == null || imagestring.equals("")) {
                            imagestring = "[]";
                        }
                        ArrayList<ImagePic> imagePicsold = ToolGson.getInstance().jsonToList(imagestring, ImagePic.class);

                        imagePicsold.addAll(imagePics);

                        goodsinfo.setImagestring(ToolGson.getInstance().toJson(imagePicsold));
                        ivPicShow.setVisibility(View.VISIBLE);
                        // The thumbnail always shows the first stored image, not the newest one,
                        // with a "?width=50" suffix for a small version.
                        GlideManager.getInstance().setNormalImage(imagePicsold.get(0).getPicurl() + "?width=50", ivPicShow);

                    }

                }
            });
        }
    }

    void resume2() {

        // Clears the goods grid, then rebuilds the detail list from inventoryDate. A null order or
        // null details shows an empty list.
        adapterGoods.clear();
        adapterGoods.notifyDataSetChanged();

        ArrayList<InventoryDateDetail> details = new ArrayList<>();
        if (inventoryDate != null && inventoryDate.getDetails() != null) {
            details = inventoryDate.getDetails();
            if (details == null) {
                details = new ArrayList<>();
            }
        }
        if (adapter != null) {
            adapter.updateListView(details);
        }

        // Totals are recalculated after the list change, then the soft keyboard reopens if the
        // goods panel is visible. As in onActivityResult, rl_show is read before its null check.
        allNum();
        int visibility = rl_show.getVisibility();
        if (visibility == View.VISIBLE) {

            if (rl_show != null) {
                rl_show.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        forceOpenSoftKeyboard();
                    }
                }, 100);
            }
        }
    }

}
