package www.zhouyan.project.view.fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.flowview.FloatService;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.utils.ToolDateTime;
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
import www.zhouyan.project.view.modle.PicturePostBack;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

public class HomeSaleOrderFragment extends BaseFragmentV4 implements TextView.OnEditorActionListener,
        HomeExpandableAdapter.OnViewClickListener, ExpandableListView.OnGroupExpandListener,
        GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {
    private String pguid = null;
    private String cguid;
    private int rebate = 100;
    private int size = 0;

    private String guid = null;
    private InventoryDate inventoryDate;
    private boolean refresh = false;
    private int scan = 0;
    private FloatService floatService = null;
    private int productsearch = 0;
    private Bundle bundle;
    private DialogShow mDialogShow = null;
    private String keyword = "";
    @BindView(R.id.cet_add_goods)
    ClearEditTextRed cet_add_goods;
    @BindView(R.id.met_customer_mobile)
    ClearEditText met_customer_mobile;
    @BindView(R.id.met_customer_name)
    ClearEditText met_customer_name;
    @BindView(R.id.iv_pic_show)
    ImageView ivPicShow;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_customer_show)
    TextView tvCustomerShow;
    @BindView(R.id.rl_show)
    LinearLayout rl_show;
    private MyHandler mMyHandler;
    private Pos pos;
    private Goodsinfo goodsinfo;
    public HomeExpandableAdapter adapter;
    private String imageFilePath;
    private GoodsSelectGridViewAdapter adapterGoods;
    private Customer newcustomer;
    private TextView tv_no;
    private String printSurce = null;
    private int ordernum = 0;
    private String uname;
    private int sizePrint = 1;
    private PrintBack printBack = null;
    /**
     * Uploads the given local files; a null list does nothing. On success the returned files are
     * appended to the JSON image list of the current goodsinfo and the first image is shown.
     */
    private void savePic(List<String> imageFilePath) {
        if (imageFilePath != null) {
            ToolUpPic.getInstance().savePic(imageFilePath, (BaseActivity) getActivity(), new ToolUpPic.PicUpBack() {
                @Override
                public void picBack(ArrayList<PicturePostBack> picturePostBack) {
                    if (tvCenter != null) {
                        // The progress dialog is closed 300 ms later on the view's thread; nothing
                        // is closed if the view is already gone.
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
                            for (PicturePostBack p : picturePostBack) {
                                ImagePic imagePic = new ImagePic(p.getFileurl(),
                                        p.getMinetype().equals("image/jpg") ? "图片" : "视频",
                                        p.getMinetype(), "");
                                imagePics.add(imagePic);
                            }
                        }
                        String imagestring = goodsinfo.getImagestring();
                        // An empty or missing list is treated as "[]", so parsing always yields a
                        // list that can be added to.
                        if (imagestring == null || imagestring.equals("")) {
                            imagestring = "[]";
                        }
                        ArrayList<ImagePic> imagePicsold = ToolGson.getInstance().jsonToList(imagestring, ImagePic.class);
                        imagePicsold.addAll(imagePics);
                        goodsinfo.setImagestring(ToolGson.getInstance().toJson(imagePicsold));
                        ivPicShow.setVisibility(View.VISIBLE);
                        GlideManager.getInstance().setNormalImage(
                                imagePicsold.get(0).getPicurl() + "?width=50", ivPicShow
                        );

                    }
                }
            });
        }

    }

    /**
     * @description 清空商品选择列表，并更新明细列表
     **/
    private void resume2() {
        // Clears the goods choices and redraws the order lines, falling back to an empty list when
        // there is no order or its details are null.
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

        // Totals are recalculated after the list update so they match the lines shown.
        allNum();
        int visibility = rl_show.getVisibility();
        if (visibility == View.VISIBLE) {
            if (rl_show != null) {
                // The keyboard is opened 100 ms later, after the layout has settled, and only
                // while the input row is visible.
                rl_show.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        forceOpenSoftKeyboard();
                    }
                }, 100);

            }
        }

    }

    /**
     * Runs screen and print steps from message codes so work done elsewhere can return to this
     * thread.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // what 0 must carry a Boolean in obj, or the cast throws; a live pos overrides
                    // it with pos.IFOpen.
                    boolean open = (boolean) msg.obj;
                    if (pos != null) {
                        open = pos.IFOpen;
                    }
                    if (open) {
                        print();
                    } else {
                        if (activity != null) {
                            if (activity != null) {
                                activity.dismissProgressDialog();
                            }
                        }
                        try {
                            if (pos != null) {
                                pos.closeIOAndSocket();
                            }
                        } catch (Exception e) {
                        }
                        ToolDialog.dialogShow(activity, "打印机连接失败");
                    }
                    break;
                case 1:
                    if (activity != null) {
                        activity.dismissProgressDialog();
                    }
                    if (mDialogShow != null) {
                        mDialogShow.dismiss();
                    }
                    if (printBack != null) {
                        // ordernum counts copies already printed; with sizePrint 3 the first
                        // result makes it 1 and asks for copy 1, reading printdata index 0.
                        ordernum++;
                        if (sizePrint > 1) {
                            if (!activity.isFinishing()) {
                                // Once ordernum passes sizePrint no further copy is offered, so
                                // printing stops without a prompt.
                                if (ordernum <= sizePrint) {
                                    // This local dialog hides the field mDialogShow, so the field
                                    // still points at the dialog closed above.
                                    DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                                    mDialogShow.setCanceledOnTouchOutside(true);
                                    mDialogShow.setTitleText("是否打印第" + ordernum + "份？", "确定", "取消")
                                            .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                                @Override
                                                public void onClick(DialogShowCancle customDialog) {
                                                    customDialog.dismiss();
                                                    // ordernum is read when the button is pressed, not
                                                    // when the dialog is built, so the copy index
                                                    // follows later changes to ordernum.
                                                    printSurce = printBack.getPrintdata().get(ordernum - 1);
                                                    printt();
                                                }
                                            }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                        @Override
                                        public void onClick(DialogShowCancle customDialog) {
                                            customDialog.dismiss();
                                        }
                                    });
                                    mDialogShow.show();

                                }

                            }

                        }

                    }

                    break;
                case 2:
                    if (inventoryDate != null) {
                        int upid = inventoryDate.getUpid();
                        String editlguid = inventoryDate.getEditlguid();
                        // A nonzero upid takes priority; the edit lock is only released by
                        // ordereditunlock when upid is 0 and editlguid is set.
                        if (upid != 0) {
                            EditCancel(1, upid);
                        } else if (!ToolString.getInstance().isEmpty(editlguid)) {
                            ordereditunlock();
                        }
                    }
                    if (refresh) {
                        RxList rxList = new RxList(1, refresh, 1);
                        EventBus.getDefault().post(rxList);
                    }
                    if (scan == 1 && floatService != null) {
                        floatService.onDestroy();
                    }
                    // These three saved values are cleared before finish, so leaving this way does
                    // not restore the draft keyed by the phone.
                    ToolFile.putString(phone + "XS", "");
                    ToolFile.putString(phone + "order2", "");
                    ToolFile.putString(phone + "reserinfo", "");
                    // The transition must be set before finish so the closing animation applies to
                    // this exit.
                    activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                    activity.finish();
                    break;
                case 3:
                    startAddGoods();
                    break;
                case 4:
                    if (pguid != null) {
                        // inventoryDate is not null-checked here; what 4 must only be sent once an
                        // order exists.
                        if (!ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                            // size records how many groups existed before the add, so code after
                            // the add can tell which rows are new.
                            size = adapter.getGroupCount();
                            guid = pguid;
                            startAddGoods();
                        }
                    }
                    break;
                case 5:
                    met_customer_name.setText("");
                    met_customer_mobile.setText("");
                    if (inventoryDate == null) {
                        // A blank order is made on first customer pick: rebate 100, order type 1,
                        // check type 0, and details shared with the adapter list.
                        inventoryDate = new InventoryDate();
                        rebate = 100;
                        inventoryDate.setOrderid(null);
                        inventoryDate.setSalesname(uname);
                        inventoryDate.setSalemobile(phone);
                        inventoryDate.setRebate(100);
                        inventoryDate.setCguid(cguid);
                        inventoryDate.setOrdertype(1);
                        inventoryDate.setDetails(adapter.getT());
                        inventoryDate.setChecktype(0);
                    }
                    if (newcustomer != null) {
                        if (inventoryDate != null) {
                            tvCustomerShow.setText(newcustomer.getName());
                            inventoryDate.setClientname(newcustomer.getName());
                            inventoryDate.setClientguid(newcustomer.getGuid());
                            // The customer's rebate replaces the default 100 and is also written
                            // to the order as clientrebate.
                            rebate = newcustomer.getRebate();
                            inventoryDate.setClientrebate(rebate);
                            inventoryDate.setHisbalance(newcustomer.getBalance());
                            inventoryDate.setLguid(newcustomer.getLguid());
                            // With no details yet, goods are fetched again with an empty keyword;
                            // otherwise the existing lines are repriced through changesource.
                            if (inventoryDate.getDetails() == null || inventoryDate.getDetails().size() == 0) {
                                keyword = "";
                                goodskey();
                            } else {
                                changesource();
                            }
                        }
                    }
                    break;
                case 6:
                    initoff();
                    break;
                case 13://打印

                    print2();

                    break;
                case 60:
                    if (activity != null) {
                        activity.dismissProgressDialog();
                    }
                    String obj = (String) msg.obj;
                    mDialogShow = ToolDialog.dialogShow(activity, obj);
                    if (mMyHandler != null) {
                        // The 500 ms delay lets the result dialog appear before what 1 closes it
                        // and moves to the next copy.
                        mMyHandler.sendEmptyMessageDelayed(1, 500);
                    }

                    break;
                case 100:
                    showOrder();
                    break;
                case 103:
                    restartOrder();
                    break;
            }
        }


        @Override
        public void dispatchMessage(Message msg) {
            if (msg != null) {
                super.dispatchMessage(msg);
                int what = msg.what;
                switch (what) {

                    case 70:
                        if (msg.obj != null) {
                            // obj must be an Integer for what 70, or the cast throws.
                            int str = (int) msg.obj;
                            code(str);
                        }
                        break;
                    case 99:
                        // getData never returns null, so only the popvalue string needs checking.
                        Bundle bundle = msg.getData();
                        if (bundle.getString("popvalue") != null) {
                            String orderDate2 = bundle.getString("popvalue");
                            if (inventoryDate != null) {
                                int timeDay = ToolDateTime.getInstance().getTimeDay(orderDate2);
                                Log.e("-------", orderDate2 + "");
                                // A positive day count from getTimeDay replaces the chosen date
                                // with the current one; zero or negative keeps the chosen date.
                                if (timeDay > 0) {
                                    if (inventoryDate != null) {
                                        inventoryDate.setOrderdate(ToolDateTime.getInstance().getdate());
                                    }
                                } else {
                                    if (inventoryDate != null) {
                                        inventoryDate.setOrderdate(orderDate2);
                                    }
                                }
                            }
                        }
                        break;
                    case 109://更改检索类型
                        String tvnostr = (String) msg.obj;
                        // productsearch maps 0 to item number, 1 to product name and anything else
                        // to price; it is stored per phone.
                        productsearch = index(tvnostr);
                        if (tv_no != null) {
                            tv_no.setText(productsearch == 0 ? "货号" : (productsearch == 1 ? "品名" : "价格"));
                        }
                        ToolFile.putInt(phone + "productsearch", productsearch);
                        // Setting the text again re-runs the search with the new type, and the
                        // caret goes to the end.
                        cet_add_goods.setText(keyword);
                        cet_add_goods.setSelection(keyword.length());
                        break;
                }
            }
        }
    }
}
