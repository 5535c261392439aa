/*
 * Edits a printable label template: it either loads a template by id from the LBLabel API or
 * starts a blank one, then lays its items out on a CanvasView and keeps them in printModelModels,
 * the list that is sent back on save. Three child pages in a ViewPager report button presses
 * through one shared IClickListener. Those presses insert text, code, shape and picture items,
 * nudge, align and spread selected items, and save, copy or delete the template. Each item is
 * reached both through printModelModels and through the model held by its canvas drawable, and
 * edits write to both, matched by the item's tag. Most edits end in drawCancle2, which rebuilds
 * the canvas from the list; a single selection lives in indexpostion and a multi-selection in
 * indexArray.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.PictureAddNetwork;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.CanvasBitmap;
import www.zhouyan.project.utils.DisplayUtil;
import www.zhouyan.project.utils.ImgUtil;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPicture;
import www.zhouyan.project.view.IClickListener;
import www.zhouyan.project.view.activity.GoodsAddSufaceViewActivity;
import www.zhouyan.project.view.activity.TempDbActivity;
import www.zhouyan.project.view.activity.TempPicActivity;
import www.zhouyan.project.view.activity.TemplateSetActivity;
import www.zhouyan.project.view.modle.PrintModelModel;
import www.zhouyan.project.view.modle.Template;
import www.zhouyan.project.widget.Canvas.CanvasView;
import www.zhouyan.project.widget.Canvas.view.CDrawable;
import www.zhouyan.project.widget.Canvas.view.ScaleView;
import www.zhouyan.project.widget.Canvas.view.ScaleViewVertical;
import www.zhouyan.project.widget.popmenu.DialogList;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.InputDialogQrcode;
import www.zhouyan.project.widget.popmenu.InputDialogShape;
import www.zhouyan.project.widget.popmenu.InputTempTextDialog;

/**
 * All editor state is held in plain fields that are shared by the canvas touch listeners, the page
 * click listener, the dialog callbacks and the activity-result handler, so a change made by one of
 * them is seen by the others without being passed along.
 */
public class TemplateInfoNewFragment extends BaseFragmentV4 {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ac_canvasView)
    CanvasView mCanvasView;
    @BindView(R.id.ll_canvas)
    LinearLayout ll_canvas;
    @BindView(R.id.sc)
    ScaleView sc;
    @BindView(R.id.scv)
    ScaleViewVertical scv;
    @BindView(R.id.iv_downup)
    ImageView iv_downup;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;

    @BindView(R.id.ll_show)
    LinearLayout ll_show;

    @BindView(R.id.viewpager)
    ViewPager view_pager;

    @BindView(R.id.tv_insert)
    TextView tvInsert;
    @BindView(R.id.tv_caozuo)
    TextView tvCaozuo;
    @BindView(R.id.tv_setting)
    TextView tvSetting;

    /**
     * Template id read from the fragment arguments and replaced by the id each save returns. The
     * value 0 in the arguments makes doBusiness build a new
     * template locally instead of fetching one, and this same field is the id sent to
     * TemplateDelete.
     */
    private int getId = 0;
    /**
     * Category id from the arguments. An empty value is replaced in initView, tv_copy writes it
     * into the template, and the settings result replaces it with the template's own cateid.
     */
    private String cateid = "";
    /**
     * The item last handed to textDialog; the text dialog is constructed from this model.
     */
    private PrintModelModel printModelModel;
    /**
     * Counter that init() hands out as the tag of each new item and then increments. drawCancle2
     * resets it on every rebuild to at least the list size and past the largest tag, so with 4
     * items tagged 0 to 3 the next init() gives tag 4 and leaves the counter at 5.
     */
    private int tag = 1000;
    /**
     * Master list of the template's items, written into the template before saving or opening
     * settings. It stays null until doBusiness builds it or the server answer arrives, and most
     * handlers assume it is set.
     */
    private ArrayList<PrintModelModel> printModelModels = null;
    /**
     * Screen width in pixels, read once in initView; allwidth minus 60 is the width that the
     * canvas scale and the rulers are fitted to. The method allwidth() below is a different thing,
     * the summed width of the selected items.
     */
    int allwidth;
    /**
     * Screen height in pixels; canvas heights are derived from it by subtracting 60 and the dp
     * height of the bottom panel.
     */
    int allHeight;
    /**
     * The three child pages in pager order; a page's index here is the pos value it passes to
     * iClickListener.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Single-item actions (delete, edit, rotate, resize, double tap) only act when this is not 9;
     * tv_selecttrue sets it to 9 and tv_selectfalse sets it back to -1.
     */
    private int llshow = -1;//判断是那个label显示，如果是-1就全不显示，如果是9就是多选
    /**
     * Position in mCanvasView.mDrawableList of the single selected item, or -1 when nothing is
     * selected. Several handlers also use it directly as a position in printModelModels.
     */
    private int indexpostion = -1;
    /**
     * Models picked in multi-select mode, null until first needed. The align and distribute
     * helpers sort it in place, so its order changes whenever they run.
     */
    private ArrayList<PrintModelModel> indexArray = null;

    private int codetype = 0;//判断是否选中条码和二维码，如果其他的变为-1,如果是条码codetype=1，二维码是2.
    private Template template;
    /**
     * Kept in a field so that result code 5 in onActivityResult can write the chosen text into the
     * dialog that is still open.
     */
    private InputTempTextDialog mInputRemarkDialog = null;
    /**
     * Kept in a field so that result code 3 and the type picker in showOrder can write into the
     * code dialog that opened them; both assume it has been created.
     */
    private InputDialogQrcode inputDialogQrcode = null;
    /**
     * The shared CanvasBitmap instance; drawCancle2 fetches the same singleton again through
     * getInstance rather than through this field.
     */
    private CanvasBitmap canvasBitmap;
    /**
     * Width and height last entered in the code dialog. iv_scan resets both to 100, so a code
     * created from a scan gets 100 by 100.
     */
    private int qrwidth = 100;
    private int qrheight = 100;
    private int barcodetype = 0;//条形码的分类，0是CODE128，1是EN13

    /**
     * Starts at 0, the first pager page; onViewClicked reads it to know which tab label to
     * unselect and updates it after every tab switch.
     */
    int oldpos = 0;//0代表插入，1代表操作，2代表设置
    /**
     * Font names from the server, filled asynchronously; it stays null until the response arrives,
     * and textDialog passes whatever it holds at that moment.
     */
    private ArrayList<String> templateFontList;
    /**
     * Mode for the text dialog: 0 adds a new item, 1 replaces the item with the same tag. It is a
     * field so the OK listener reads the value set by the most recent textDialog call.
     */
    private int draw;

    @Override
    public void destory() {


    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_templateinfonew;
    }


    /**
     * Adds no arguments, so the caller must set a bundle with "id" and "cateid" before the
     * fragment starts; initView reads getArguments() without a null check.
     */
    public static TemplateInfoNewFragment newInstance() {
        TemplateInfoNewFragment fragment = new TemplateInfoNewFragment();
        return fragment;
    }


    @Override
    public void initView(View view) {

        super.initView(view);
        // The save button keeps its text but is hidden; saving runs from the settings page through
        // iClickListener instead.
        tvSave.setText("回到原点");
        tvSave.setVisibility(View.GONE);
        ToolBarManager.setToolBarCenterTitle(toolbar, "标签编辑");

        // Screen size is read once here; every later canvas, ruler and scale calculation uses
        // these two fields.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        allwidth = wm.getDefaultDisplay().getWidth();
        allHeight = wm.getDefaultDisplay().getHeight();

        // Missing keys fall back to 0 for the id and "" for the category, so an absent id is
        // treated as a new template.
        Bundle bundle = getArguments();
        getId = bundle.getInt("id", 0);
        cateid = bundle.getString("cateid", "");
        // An empty category is replaced with a fixed id string so that a new or copied template
        // always carries a non-empty cateid.
        if (cateid.equals("")) {
            cateid = "00000000-0000-0000-0000-000000000000";
        }

        // Only a new template gets this title; for an existing one the title view is left as the
        // layout sets it.
        if (getId == 0) {
            tvCenter.setText("新增标签");
        }

        // The canvas background is set to plain white before any items are drawn on it.
        mCanvasView.setBackgroundMode(0);
        mCanvasView.setBackgroundColor(Color.WHITE);
        canvasBitmap = CanvasBitmap.getInstance();
        // The font request starts here so the list is usually ready before the user opens a text
        // dialog; the pages and canvas listeners are set up right after it without waiting for the
        // answer.
        TemplateFontList();
        setViewPager();//设置viewpager切换
        initEvent();
        mCanvasView.setScrollView(scv);
    }

    private void TemplateFontList() {
        // Fetches the font names for the text dialog. On code 0 the list is stored; any other code
        // shows an error dialog built from the endpoint, the server message and the code, and
        // templateFontList stays null.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                        .getApiService(api2)
                        .TemplateFontList()
                        .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<String>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<String>> response) {
                        if (response.code == 0) {
                            templateFontList = response.data;
                        } else {
                            String mess = api2 + "LBLabel/TemplateFontList 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "LBLabel/TemplateFontList"));

    }

    private void setViewPager() {
        // Builds the three pages once and gives each the same listener, so every page press lands
        // in iClickListener with its own page index as pos.
        fragments = new ArrayList<>();
        InsertFragment insertFragment = InsertFragment.newInstance();
        insertFragment.setiClickListener(iClickListener);
        fragments.add(insertFragment);
        CaozuoFragment caozuoFragment = CaozuoFragment.newInstance();
        caozuoFragment.setiClickListener(iClickListener);
        fragments.add(caozuoFragment);
        SettingTempinfoFragment settingFragment = SettingTempinfoFragment.newInstance();
        settingFragment.setiClickListener(iClickListener);
        fragments.add(settingFragment);

        // getItem returns the stored instances instead of new ones, so the listener attached above
        // stays on the fragment the pager actually shows.
        view_pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // A limit of 3 covers both neighbours of any of the three pages, so no page is destroyed
        // and rebuilt while switching tabs.
        view_pager.setOffscreenPageLimit(3);
    }


    @Override
    public void doBusiness() {
        super.doBusiness();
        // A non-zero id fetches the stored template; otherwise a blank Template with the current
        // category is built and drawn straight away.
        if (getId != 0) {
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                            .getApiService(api2)
                            .TemplateInfo_V1(getId)
                            .map(new HttpResultFuncAll<>()),
                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Template>>() {
                        @Override
                        public void onNext(GlobalResponse<Template> response) {
                            if (response.code == 0) {
                                // The whole template is logged as JSON before its items are taken
                                // out.
                                template = response.data;
                                Log.e("-------", ToolGson.getInstance().toJson(template));
                                printModelModels = template.getContentjsonModel();
                                // A template with no content becomes an empty list, so later
                                // size(), add() and set() calls do not need null checks.
                                if (printModelModels == null) {
                                    printModelModels = new ArrayList<>();
                                }
                                // Pixels per template unit: with a 1080-pixel screen and a
                                // template 50 units wide, dy = (1080 - 60) / 50 = 20.4. The canvas
                                // height subtracts 250 dp when the bottom panel is visible and 100
                                // dp when it is hidden, the same values iv_downup uses.
                                float dy = (allwidth - 60) * 1F / template.getWidth();
                                Log.e("---------dy", "====" + dy);
                                sc.setDy(dy, template.getWidth());
                                scv.setDy(dy, template.getHeight());
                                int visibility = ll_show.getVisibility();
                                mCanvasView.setDy(dy, allHeight - 60 - DisplayUtil.dip2px(activity, visibility == View.VISIBLE ? 250 : 100));
                                // The canvas is rebuilt only after the scale and height are set,
                                // so the items are laid out with the new values.
                                drawCancle2(template.getWidth(), template.getHeight());
                            } else {
                                String mess = api2 + "LBLabel/TemplateInfo_V1 返回错误：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }

                        }
                    }, activity, true, api2 + "LBLabel/TemplateInfo_V1"));

        } else {
            template = new Template();
            template.setCateid(cateid);
            printModelModels = new ArrayList<>();
            // Same scale and height setup as the fetched case, using the blank template's own
            // width and height.
            float dy = (allwidth - 60) * 1F / template.getWidth();
            int visibility = ll_show.getVisibility();
            mCanvasView.setDy(dy, allHeight - 60 - DisplayUtil.dip2px(activity, visibility == View.VISIBLE ? 250 : 100));
            sc.setDy(dy, template.getWidth());
            scv.setDy(dy, template.getHeight());
            drawCancle2(template.getWidth(), template.getHeight());
        }

    }

    /**
     * Rebuilds the whole canvas from printModelModels; after this the drawable list holds only
     * items that are in the model list, in their current state.
     */
    private void drawCancle2(int width, int height) {
        // The old canvas is detached first because adding a view that still has a parent throws
        // IllegalStateException, and mCanvasView is added back below.
        ll_canvas.removeAllViews();
        // A null list counts as 0 items and is replaced by an empty list before it is handed to
        // CanvasBitmap.
        int i = printModelModels == null ? 0 : printModelModels.size();
        if (printModelModels == null) {
            printModelModels = new ArrayList<>();
        }
        // Clearing the drawable list first means the rebuild starts from the models alone, so
        // deleted items and old highlight states do not linger.
        mCanvasView.mDrawableList = new ArrayList<>();
        // The tag counter is set past the largest tag in the list, so the next init() gives a tag
        // that no current item uses.
        tag = i;
        for (PrintModelModel m : printModelModels) {
            if (m.getTag() >= tag) {
                tag = m.getTag() + 1;
            }
        }
        // The field takes the view that drawCancle returns, so the object added to ll_canvas below
        // is the one this call produced.
        mCanvasView = CanvasBitmap.getInstance().drawCancle(mCanvasView, printModelModels, width, height, activity);
        // Both axes get the same factor, which keeps the label's aspect ratio. With a 1080-pixel
        // screen and a template 50 wide: (1020 / 8.0) / 50 = 2.55.
        scalex = (float) (((allwidth - 60) / 8.0) / (double) width);
        mCanvasView.setScaleX(scalex);
        mCanvasView.setScaleY(scalex);
        mCanvasView.resetView();
        ll_canvas.addView(mCanvasView);
    }


    /**
     * Scale factor last applied to the canvas by drawCancle2.
     */
    float scalex;

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Finishes the host activity when the back key goes down. Only back is reported as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    private void initEvent() {

        // Drag handler. index is a position in mDrawableList and -1 is ignored; the highlight
        // moves from the previous item to the dragged one, and indexpostion follows only in
        // single-select mode, so dragging during multi-select does not create a single selection.
        mCanvasView.setOnWidgetMoveListener(new CanvasView.onWidgetMoveListener() {
            @Override
            public void onWidgetMove(int index, int x, int y) {

                if (index != -1) {
                    if (index != indexpostion) {
                        if (indexpostion != -1) {
                            mCanvasView.mDrawableList.get(indexpostion).getPrintModelModel().isline = false;
                        }
                        mCanvasView.mDrawableList.get(index).getPrintModelModel().isline = true;
                    }

                    if (llshow == -1) {
                        indexpostion = index;
                    }
                }

            }
        });
        // Tap handler. In multi-select mode a tap toggles the item in indexArray; otherwise it
        // moves the single highlight to the tapped item. Either way the changed model is written
        // back to printModelModels at the position whose tag matches.
        mCanvasView.setOnWidgetClickListener(new CanvasView.onWidgetClickListener() {
            @Override
            public void onWidgetClick(int index, int x, int y) {

                if (index != -1) {
                    //多选
                    if (llshow == 9) {
                        CDrawable cDrawable = mCanvasView.mDrawableList.get(index);
                        PrintModelModel printModelModel = cDrawable.getPrintModelModel();
                        int tag = printModelModel.getTag();
                        // pos() finds the item in indexArray by tag: a hit means it was already
                        // chosen, so it is removed and unhighlighted; a miss adds it and
                        // highlights it, so the highlight always mirrors membership.
                        int pos = pos(tag);
                        if (pos != -1) {
                            indexArray.remove(pos);//之前有就删掉
                            mCanvasView.mDrawableList.get(index).getPrintModelModel().isline = false;
                            int pos1 = getPos(printModelModel.getTag());
                            printModelModels.set(pos1, printModelModel);

                        } else {
                            indexArray.add(printModelModel);
                            mCanvasView.mDrawableList.get(index).getPrintModelModel().isline = true;
                            int pos1 = getPos(printModelModel.getTag());
                            printModelModels.set(pos1, printModelModel);
                        }
                        mCanvasView.invalidate();
                    } else {
                        // Tapping the item that is already selected changes nothing; only a
                        // different item moves the highlight and triggers a redraw.
                        if (index != indexpostion) {
                            if (indexpostion != -1) {
                                PrintModelModel printModelModel = mCanvasView.mDrawableList.get(indexpostion).getPrintModelModel();
                                printModelModel.isline = false;
                                int pos1 = getPos(printModelModel.getTag());
                                printModelModels.set(pos1, printModelModel);
                            }
                            PrintModelModel printModelModel = mCanvasView.mDrawableList.get(index).getPrintModelModel();
                            printModelModel.isline = true;
                            int pos1 = getPos(printModelModel.getTag());
                            printModelModels.set(pos1, printModelModel);
                            mCanvasView.invalidate();
                        }
                        if (llshow == -1) {
                            indexpostion = index;
                        }
                    }
                }

            }
        });
        // Release handler: the drop point x,y becomes the item's left and top, both in
        // printModelModels and in the drawable's model. The loop stops at the first model whose
        // tag matches, and an item whose tag is not in the list is left unchanged.
        mCanvasView.setOnWidgetUpListener(new CanvasView.onWidgetUpListener() {
            @Override
            public void onWidgetUp(int index, int x, int y) {
                if (index != -1) {
                    CDrawable cDrawable = mCanvasView.mDrawableList.get(index);
                    PrintModelModel printModelModel = cDrawable.getPrintModelModel();
                    int tag = printModelModel.getTag();
                    int len = printModelModels.size();
                    if (len != 0) {
                        for (int i = 0; i < len; i++) {
                            if (printModelModels.get(i).getTag() == tag) {
                                printModelModels.get(i).setLeft(x);
                                printModelModels.get(i).setTop(y);
                                printModelModel.setLeft(x);
                                printModelModel.setTop(y);
                                cDrawable.setPrintModelModel(printModelModels.get(i));
                                mCanvasView.mDrawableList.set(index, cDrawable);
                                printModelModels.set(i, printModelModel);
                                return;
                            }
                        }
                    }
                }
            }
        });
        // Double-tap handler, ignored in multi-select mode. It first makes the tapped item the
        // single selection, then opens the editor for its type: type 2 opens the code dialog with
        // codetype -1, type 1 opens the text dialog in replace mode, and any other type is only
        // selected.
        mCanvasView.setOnTwoClickListener(new CanvasView.onTwoClickListener() {
            @Override
            public void onTwoClick(int index, int x, int y) {

                if (llshow != 9) {
                    PrintModelModel printModelModel = null;
                    if (index != -1) {
                        if (index != indexpostion) {
                            if (indexpostion != -1) {
                                PrintModelModel printModelModelind = mCanvasView.mDrawableList.get(indexpostion).getPrintModelModel();
                                printModelModelind.isline = false;
                                int pos1 = getPos(printModelModelind.getTag());
                                printModelModels.set(pos1, printModelModelind);
                            }
                            mCanvasView.mDrawableList.get(index).getPrintModelModel().isline = true;
                        }
                        indexpostion = index;
                        printModelModel = mCanvasView.mDrawableList.get(index).getPrintModelModel();
                        int type = printModelModel.getType();
                        if (type == 2) {
                            codetype = -1;
                            picdialog(printModelModel);
                        } else if (type == 1) {
                            textDialog(printModelModel, 1);
                        }
                    }
                }

            }
        });
    }

    /**
     * Linear search of printModelModels by tag. It returns the first matching position, or -1 when
     * the list is empty or holds no such tag.
     */
    private int getPos(int tag) {

        int len = printModelModels.size();
        if (len != 0) {
            for (int i = 0; i < len; i++) {
                if (printModelModels.get(i).getTag() == tag) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Receives every press from the three pages: pos is the page index (0, 1 or 2) and str is the
     * name of the pressed control on that page.
     */
    private IClickListener iClickListener = new IClickListener() {
        @Override
        public void onClick(int pos, String str) {
            Log.e("---------" + TemplateInfoNewFragment.this, pos + "=====" + str);
            switch (pos) {
                case 0://insert
                    switch (str) {
                        // codetype is set before the dialog opens because InputDialogQrcode
                        // receives it when it is constructed, and the OK handler passes it on to
                        // image(); 2 is used for a QR code and 1 for a barcode.
                        case "iv_qrcode"://二维码
                            codetype = 2;
                            picdialog(null);
                            break;
                        case "iv_barcode"://条形码
                            codetype = 1;
                            picdialog(null);
                            break;
                        case "iv_text": {//文本
                            // init() already gives the new text item its tag and default position;
                            // in mode 0 the item is only added to the list if the dialog's OK is
                            // pressed.
                            PrintModelModel printModelModel = init(1, 0, "");
                            textDialog(printModelModel, 0);
                            break;
                        }
                        case "iv_rectangular"://矩形
                            // The shape code passed here (0 line, 1 rectangle, 2 oval) picks both
                            // the dialog's wording and the drawing branch in pic(int, int, int,
                            // int).
                            sharedialog(1);
                            break;
                        case "iv_round"://椭圆
                            sharedialog(2);
                            break;
                        case "iv_line"://线
                            sharedialog(0);
                            break;
                        case "iv_img"://图片
                            // permissiontype is set before the call so that, if storage access
                            // must first be requested, the grant callback reruns this same action.
                            permissiontype = 1;
                            pic();
                            break;
                        case "iv_flag"://logo
                            // Opens the picture picker with request code 8; its bitmap comes back
                            // in onActivityResult and becomes a new type 3 item.
                            TempPicActivity.start(TemplateInfoNewFragment.this, 8);
                            break;
                        case "iv_scan"://扫描
                            // A scan always starts from a 100 by 100 code of barcode type 0, since
                            // onActivityResult case 2 builds the item from these fields.
                            qrwidth = 100;
                            qrheight = 100;
                            barcodetype = 0;
                            permissiontype = 2;
                            camera();

                            break;
                    }
                    break;
                case 1://caozuo
                    switch (str) {
                        // Moves items up one unit. With a multi-selection every chosen item's top
                        // drops by 1 (a top of 12 becomes 11) in its drawable model, drawable y
                        // and list model, and the single selection is cleared; with no
                        // multi-selection only the single selected item moves.
                        case "iv_label_top":
                            if (indexArray != null && indexArray.size() != 0) {
                                indexpostion = -1;
                                PrintModelModel printModelModel;
                                PrintModelModel printModelModel1;
                                int len = indexArray.size();
                                ArrayList<CDrawable> mDrawableList = mCanvasView.mDrawableList;
                                for (int i = 0; i < len; i++) {
                                    printModelModel = indexArray.get(i);
                                    int size = mDrawableList.size();
                                    for (int j = 0; j < size; j++) {
                                        CDrawable cDrawable = mDrawableList.get(j);
                                        printModelModel1 = cDrawable.getPrintModelModel();
                                        if (printModelModel.getTag() == printModelModel1.getTag()) {
                                            int top = printModelModel1.getTop();
                                            top = top - 1;
                                            cDrawable.getPrintModelModel().setTop(top);
                                            cDrawable.setYcoords(top);
                                            printModelModel.setTop(top);
                                            break;
                                        }
                                    }
                                    int len3 = printModelModels.size();
                                    for (int j = 0; j < len3; j++) {
                                        PrintModelModel printModelModel2 = printModelModels.get(j);
                                        if (printModelModel.getTag() == printModelModel2.getTag()) {
                                            printModelModel2.setTop(printModelModel.getTop());
                                            break;
                                        }
                                    }
                                }
                                mCanvasView.invalidate();
                            } else if (indexpostion != -1) {
                                PrintModelModel printModelModel1;
                                ArrayList<CDrawable> mDrawableList = mCanvasView.mDrawableList;
                                int size = mDrawableList.size();
                                for (int j = 0; j < size; j++) {
                                    CDrawable cDrawable = mDrawableList.get(j);
                                    printModelModel1 = cDrawable.getPrintModelModel();
                                    // The single selected item is found by taking the tag at
                                    // position indexpostion in printModelModels and searching the
                                    // drawables for that tag.
                                    if (printModelModels.get(indexpostion).getTag() == printModelModel1.getTag()) {
                                        int top = printModelModel1.getTop();
                                        top = top - 1;
                                        cDrawable.getPrintModelModel().setTop(top);
                                        cDrawable.setYcoords(top);
                                        printModelModels.get(indexpostion).setTop(top);
                                        break;
                                    }
                                }
                                mCanvasView.invalidate();
                            }
                            break;
                        // Same as iv_label_top but the top grows by 1, moving items down; a top of
                        // 12 becomes 13.
                        case "iv_label_down":
                            if (indexArray != null && indexArray.size() != 0) {
                                indexpostion = -1;
                                PrintModelModel printModelModel;
                                PrintModelModel printModelModel1;
                                int len = indexArray.size();
                                ArrayList<CDrawable> mDrawableList = mCanvasView.mDrawableList;
                                for (int i = 0; i < len; i++) {
                                    printModelModel = indexArray.get(i);
                                    int size = mDrawableList.size();
                                    for (int j = 0; j < size; j++) {
                                        CDrawable cDrawable = mDrawableList.get(j);
                                        printModelModel1 = cDrawable.getPrintModelModel();
                                        if (printModelModel.getTag() == printModelModel1.getTag()) {
                                            int top = printModelModel1.getTop();
                                            top = top + 1;
                                            cDrawable.getPrintModelModel().setTop(top);
                                            cDrawable.setYcoords(top);
                                            printModelModel.setTop(top);
                                            break;
                                        }
                                    }
                                    int len3 = printModelModels.size();
                                    for (int j = 0; j < len3; j++) {
                                        PrintModelModel printModelModel2 = printModelModels.get(j);
                                        if (printModelModel.getTag() == printModelModel2.getTag()) {
                                            printModelModel2.setTop(printModelModel.getTop());
                                            break;
                                        }
                                    }
                                }
                                mCanvasView.invalidate();
                            } else if (indexpostion != -1) {
                                PrintModelModel printModelModel1;
                                ArrayList<CDrawable> mDrawableList = mCanvasView.mDrawableList;
                                int size = mDrawableList.size();
                                for (int j = 0; j < size; j++) {
                                    CDrawable cDrawable = mDrawableList.get(j);
                                    printModelModel1 = cDrawable.getPrintModelModel();
                                    if (printModelModels.get(indexpostion).getTag() == printModelModel1.getTag()) {
                                        int top = printModelModel1.getTop();
                                        top = top + 1;
                                        cDrawable.getPrintModelModel().setTop(top);
                                        cDrawable.setYcoords(top);
                                        printModelModels.get(indexpostion).setTop(top);
                                        break;
                                    }
                                }
                                mCanvasView.invalidate();
                            }
                            break;
                        // Same pattern on the horizontal axis: left shrinks by 1 and the
                        // drawable's x is updated instead of y.
                        case "iv_label_left":
                            if (indexArray != null && indexArray.size() != 0) {
                                indexpostion = -1;
                                PrintModelModel printModelModel;
                                PrintModelModel printModelModel1;
                                int len = indexArray.size();
                                ArrayList<CDrawable> mDrawableList = mCanvasView.mDrawableList;
                                for (int i = 0; i < len; i++) {
                                    printModelModel = indexArray.get(i);
                                    int size = mDrawableList.size();
                                    for (int j = 0; j < size; j++) {
                                        CDrawable cDrawable = mDrawableList.get(j);
                                        printModelModel1 = cDrawable.getPrintModelModel();
                                        if (printModelModel.getTag() == printModelModel1.getTag()) {
                                            int left = printModelModel1.getLeft();
                                            left = left - 1;
                                            cDrawable.getPrintModelModel().setLeft(left);
                                            cDrawable.setXcoords(left);
                                            printModelModel.setLeft(left);
                                            break;
                                        }
                                    }
                                    int len3 = printModelModels.size();
                                    for (int j = 0; j < len3; j++) {
                                        PrintModelModel printModelModel2 = printModelModels.get(j);
                                        if (printModelModel.getTag() == printModelModel2.getTag()) {
                                            printModelModel2.setLeft(printModelModel.getLeft());
                                            break;
                                        }
                                    }
                                }
                                mCanvasView.invalidate();
                            } else if (indexpostion != -1) {
                                PrintModelModel printModelModel1;
                                ArrayList<CDrawable> mDrawableList = mCanvasView.mDrawableList;
                                int size = mDrawableList.size();
                                for (int j = 0; j < size; j++) {
                                    CDrawable cDrawable = mDrawableList.get(j);
                                    printModelModel1 = cDrawable.getPrintModelModel();
                                    if (printModelModels.get(indexpostion).getTag() == printModelModel1.getTag()) {
                                        int left = printModelModel1.getLeft();
                                        left = left - 1;
                                        cDrawable.getPrintModelModel().setLeft(left);
                                        cDrawable.setXcoords(left);
                                        printModelModels.get(indexpostion).setLeft(left);
                                        break;
                                    }
                                }
                                mCanvasView.invalidate();
                            }
                            break;
                        // Same pattern as iv_label_left but left grows by 1, moving items right.
                        case "iv_label_right":
                            if (indexArray != null && indexArray.size() != 0) {
                                indexpostion = -1;
                                PrintModelModel printModelModel;
                                PrintModelModel printModelModel1;
                                int len = indexArray.size();
                                ArrayList<CDrawable> mDrawableList = mCanvasView.mDrawableList;
                                for (int i = 0; i < len; i++) {
                                    printModelModel = indexArray.get(i);
                                    int size = mDrawableList.size();
                                    for (int j = 0; j < size; j++) {
                                        CDrawable cDrawable = mDrawableList.get(j);
                                        printModelModel1 = cDrawable.getPrintModelModel();
                                        if (printModelModel.getTag() == printModelModel1.getTag()) {
                                            int left = printModelModel1.getLeft();
                                            left = left + 1;
                                            cDrawable.getPrintModelModel().setLeft(left);
                                            cDrawable.setXcoords(left);
                                            printModelModel.setLeft(left);
                                            break;
                                        }
                                    }
                                    int len3 = printModelModels.size();
                                    for (int j = 0; j < len3; j++) {
                                        PrintModelModel printModelModel2 = printModelModels.get(j);
                                        if (printModelModel.getTag() == printModelModel2.getTag()) {
                                            printModelModel2.setLeft(printModelModel.getLeft());
                                            break;
                                        }
                                    }
                                }
                                mCanvasView.invalidate();
                            } else if (indexpostion != -1) {
                                PrintModelModel printModelModel1;
                                ArrayList<CDrawable> mDrawableList = mCanvasView.mDrawableList;
                                int size = mDrawableList.size();
                                for (int j = 0; j < size; j++) {
                                    CDrawable cDrawable = mDrawableList.get(j);
                                    printModelModel1 = cDrawable.getPrintModelModel();
                                    if (printModelModels.get(indexpostion).getTag() == printModelModel1.getTag()) {
                                        int left = printModelModel1.getLeft();
                                        left = left + 1;
                                        cDrawable.getPrintModelModel().setLeft(left);
                                        cDrawable.setXcoords(left);
                                        printModelModels.get(indexpostion).setLeft(left);
                                        break;
                                    }
                                }
                                mCanvasView.invalidate();
                            }
                            break;
                        // Enters multi-select mode with an empty selection: every highlight flag
                        // is cleared in both the model list and the drawable list, and
                        // indexpostion becomes -1 so single-item buttons do nothing until this
                        // mode ends.
                        case "tv_selecttrue": {
                            llshow = 9;
                            indexArray = new ArrayList<>();
                            int len = printModelModels.size();
                            if (len != 0) {
                                for (int i = 0; i < len; i++) {
                                    printModelModels.get(i).isline = false;
                                }
                            }
                            ArrayList<CDrawable> mDrawableList1 = mCanvasView.mDrawableList;
                            len = mDrawableList1.size();
                            if (len != 0) {
                                for (int i = 0; i < len; i++) {
                                    mDrawableList1.get(i).getPrintModelModel().isline = false;
                                }
                            }
                            mCanvasView.invalidate();
                            indexpostion = -1;
                            break;
                        }
                        case "tv_selectfalse":
                            // initSource clears the highlights and selection before llshow returns
                            // to -1, leaving the editor in single-select mode with nothing chosen.
                            initSource();
                            llshow = -1;
                            break;
                        // Aligns the chosen items to the smallest top. sorttop() must run first
                        // because minTop() just reads the first entry; tops of 30, 12 and 45 all
                        // become 12.
                        case "iv_top_aligent":
                            if (indexArray != null && indexArray.size() != 0) {
                                indexpostion = -1;
                                PrintModelModel printModelModel;
                                PrintModelModel printModelModel1;
                                sorttop();
                                int mintop = minTop();
                                int len = indexArray.size();
                                ArrayList<CDrawable> mDrawableList = mCanvasView.mDrawableList;
                                for (int i = 0; i < len; i++) {
                                    printModelModel = indexArray.get(i);
                                    int size = mDrawableList.size();
                                    for (int j = 0; j < size; j++) {
                                        CDrawable cDrawable = mDrawableList.get(j);
                                        printModelModel1 = cDrawable.getPrintModelModel();
                                        if (printModelModel.getTag() == printModelModel1.getTag()) {
                                            cDrawable.getPrintModelModel().setTop(mintop);
                                            cDrawable.setYcoords(mintop);
                                            printModelModel.setTop(mintop);
                                            break;
                                        }
                                    }
                                    int len3 = printModelModels.size();
                                    for (int j = 0; j < len3; j++) {
                                        PrintModelModel printModelModel2 = printModelModels.get(j);
                                        if (printModelModel.getTag() == printModelModel2.getTag()) {
                                            printModelModel2.setTop(printModelModel.getTop());
                                            break;
                                        }
                                    }
                                }
                                mCanvasView.invalidate();
                            }
                            break;
                        // Aligns the chosen items to the smallest left; sortleft() puts the
                        // leftmost item first, since minleft() reads the first entry.
                        case "iv_left_aligent":
                            if (indexArray != null && indexArray.size() != 0) {
                                indexpostion = -1;
                                PrintModelModel printModelModel;
                                sortleft();
                                int minleft = minleft();
                                PrintModelModel printModelModel1;
                                int len = indexArray.size();
                                ArrayList<CDrawable> mDrawableList = mCanvasView.mDrawableList;
                                for (int i = 0; i < len; i++) {
                                    printModelModel = indexArray.get(i);
                                    int size = mDrawableList.size();
                                    for (int j = 0; j < size; j++) {
                                        CDrawable cDrawable = mDrawableList.get(j);
                                        printModelModel1 = cDrawable.getPrintModelModel();
                                        if (printModelModel.getTag() == printModelModel1.getTag()) {
                                            cDrawable.getPrintModelModel().setLeft(minleft);
                                            cDrawable.setXcoords(minleft);
                                            printModelModel.setLeft(minleft);
                                            break;
                                        }
                                    }
                                    int len2 = printModelModels.size();
                                    for (int j = 0; j < len2; j++) {
                                        PrintModelModel printModelModel2 = printModelModels.get(j);
                                        if (printModelModel.getTag() == printModelModel2.getTag()) {
                                            printModelModel2.setLeft(printModelModel.getLeft());
                                            break;
                                        }
                                    }
                                }
                                mCanvasView.invalidate();
                            }
                            break;
                        // Aligns bottoms: maxTop() returns the largest top + height, and each
                        // item's top becomes that value minus its own height. Items at top 10
                        // height 20 and top 50 height 10 give a bottom of 60, so their tops become
                        // 40 and 50.
                        case "iv_bottom_aligent":
                            if (indexArray != null && indexArray.size() != 0) {
                                indexpostion = -1;
                                PrintModelModel printModelModel;
                                PrintModelModel printModelModel1;
                                int maxbottom = maxTop();
                                int len = indexArray.size();
                                ArrayList<CDrawable> mDrawableList = mCanvasView.mDrawableList;
                                for (int i = 0; i < len; i++) {
                                    printModelModel = indexArray.get(i);
                                    int size = mDrawableList.size();
                                    for (int j = 0; j < size; j++) {
                                        CDrawable cDrawable = mDrawableList.get(j);
                                        printModelModel1 = cDrawable.getPrintModelModel();
                                        if (printModelModel.getTag() == printModelModel1.getTag()) {
                                            int height = printModelModel1.getHeight();
                                            int mintop = maxbottom - height;
                                            cDrawable.getPrintModelModel().setTop(mintop);
                                            cDrawable.setYcoords(mintop);
                                            printModelModel.setTop(mintop);
                                            break;
                                        }
                                    }
                                    int len3 = printModelModels.size();
                                    for (int j = 0; j < len3; j++) {
                                        PrintModelModel printModelModel2 = printModelModels.get(j);
                                        if (printModelModel.getTag() == printModelModel2.getTag()) {
                                            int height = printModelModel2.getHeight();
                                            int mintop = maxbottom - height;
                                            printModelModel2.setTop(mintop);
                                            break;
                                        }
                                    }
                                }
                                mCanvasView.invalidate();
                            }
                            break;
                        // Aligns right edges: maxleft() returns the largest left + width, and each
                        // item's left becomes that value minus its own width. Items at left 10
                        // width 40 and left 70 width 20 share a right edge of 90, so their lefts
                        // become 50 and 70.
                        case "iv_right_aligent":
                            if (indexArray != null && indexArray.size() != 0) {
                                indexpostion = -1;
                                PrintModelModel printModelModel;
                                PrintModelModel printModelModel1;
                                int maxright = maxleft();
                                int len = indexArray.size();
                                ArrayList<CDrawable> mDrawableList = mCanvasView.mDrawableList;
                                for (int i = 0; i < len; i++) {
                                    printModelModel = indexArray.get(i);
                                    int size = mDrawableList.size();
                                    for (int j = 0; j < size; j++) {
                                        CDrawable cDrawable = mDrawableList.get(j);
                                        printModelModel1 = cDrawable.getPrintModelModel();
                                        if (printModelModel.getTag() == printModelModel1.getTag()) {
                                            int width = printModelModel1.getWidth();
                                            int minleft = maxright - width;
                                            cDrawable.getPrintModelModel().setLeft(minleft);
                                            cDrawable.setXcoords(minleft);
                                            break;
                                        }
                                    }
                                    int len2 = printModelModels.size();
                                    for (int j = 0; j < len2; j++) {
                                        PrintModelModel printModelModel2 = printModelModels.get(j);
                                        if (printModelModel.getTag() == printModelModel2.getTag()) {
                                            int width = printModelModel2.getWidth();
                                            int minleft = maxright - width;
                                            printModelModel2.setLeft(minleft);
                                            break;
                                        }
                                    }
                                }
                                mCanvasView.invalidate();
                            }
                            break;
                        // Spreads the chosen items vertically with equal gaps, and only when more
                        // than two are chosen. exci() sorts them by top and returns the gap; the
                        // first item stays put and each later top becomes the previous item's top
                        // + height + gap, so the last item keeps its bottom up to integer
                        // rounding.
                        case "iv_label_h":
                            if (indexArray != null && indexArray.size() != 0) {
                                indexpostion = -1;
                                PrintModelModel printModelModel;
                                PrintModelModel printModelModel1;
                                ArrayList<CDrawable> mDrawableList = mCanvasView.mDrawableList;
                                int len = indexArray.size();
                                if (len > 2) {
                                    int exci = exci();
                                    for (int i = 0; i < len; i++) {
                                        int top = 0;
                                        printModelModel = indexArray.get(i);
                                        if (i == 0) {
                                            top = minTop();
                                        } else {
                                            printModelModel1 = indexArray.get(i - 1);
                                            top = printModelModel1.getTop() + printModelModel1.getHeight();
                                        }
                                        // Worked case: tops 0, 30, 100 with heights 10, 10, 20
                                        // give a gap of 40, so the tops become 0, 50 and 100.
                                        top = top + exci;
                                        if (i != 0) {
                                            printModelModel.setTop(top);
                                        }
                                        int size = mDrawableList.size();
                                        for (int j = 0; j < size; j++) {
                                            CDrawable cDrawable = mDrawableList.get(j);
                                            printModelModel1 = cDrawable.getPrintModelModel();
                                            if (printModelModel.getTag() == printModelModel1.getTag()) {
                                                printModelModel1.setTop(printModelModel.getTop());
                                                cDrawable.setYcoords(printModelModel.getTop());
                                                break;
                                            }
                                        }
                                        int len3 = printModelModels.size();
                                        for (int j = 0; j < len3; j++) {
                                            PrintModelModel printModelModel2 = printModelModels.get(j);
                                            if (printModelModel.getTag() == printModelModel2.getTag()) {
                                                printModelModel2.setTop(printModelModel.getTop());
                                                break;
                                            }
                                        }
                                    }
                                    mCanvasView.invalidate();
                                }
                            }

                            break;
                        // Spreads the chosen items horizontally the same way, with excileft(),
                        // lefts and widths. Lefts 0, 50, 200 with widths 20, 20, 40 give a gap of
                        // 80, so the lefts become 0, 100 and 200.
                        case "iv_label_v":
                            if (indexArray != null && indexArray.size() != 0) {
                                indexpostion = -1;
                                PrintModelModel printModelModel;
                                PrintModelModel printModelModel1;
                                ArrayList<CDrawable> mDrawableList = mCanvasView.mDrawableList;
                                int len = indexArray.size();
                                if (len > 2) {
                                    int exci = excileft();
                                    for (int i = 0; i < len; i++) {
                                        int left = 0;
                                        printModelModel = indexArray.get(i);
                                        if (i == 0) {
                                            left = minleft();
                                        } else {
                                            printModelModel1 = indexArray.get(i - 1);
                                            left = printModelModel1.getLeft() + printModelModel1.getWidth();
                                        }
                                        left = left + exci;
                                        if (i != 0) {
                                            printModelModel.setLeft(left);
                                        }
                                        int size = mDrawableList.size();
                                        for (int j = 0; j < size; j++) {
                                            CDrawable cDrawable = mDrawableList.get(j);
                                            printModelModel1 = cDrawable.getPrintModelModel();
                                            if (printModelModel.getTag() == printModelModel1.getTag()) {
                                                printModelModel1.setLeft(printModelModel.getLeft());
                                                cDrawable.setXcoords(printModelModel.getLeft());
                                                break;
                                            }
                                        }
                                        int len3 = printModelModels.size();
                                        for (int j = 0; j < len3; j++) {
                                            PrintModelModel printModelModel2 = printModelModels.get(j);
                                            if (printModelModel.getTag() == printModelModel2.getTag()) {
                                                printModelModel2.setLeft(printModelModel.getLeft());
                                                break;
                                            }
                                        }
                                    }
                                    mCanvasView.invalidate();
                                }
                            }
                            break;
                    }
                    break;
                case 2://setting
                    switch (str) {
                        case "tv_setting":
                            // The current items are copied into the template before it is handed
                            // to TemplateSetActivity with request code 1, and case 1 in
                            // onActivityResult replaces the template with the one that comes back.
                            template.setContentjsonModel(printModelModels);
                            TemplateSetActivity.start(TemplateInfoNewFragment.this, template, 1);
                            break;
                        case "tv_save":
                            // A null or blank name stops the save with a message; nothing is sent.
                            if (template.getName() == null || template.getName().trim().equals("")) {
                                ToolDialog.dialig(activity, "名称不能为空");
                            } else {
                                save();
                            }
                            break;
                        case "tv_copy":
                            if (template.getName() == null || template.getName().trim().equals("")) {
                                ToolDialog.dialig(activity, "名称不能为空");
                            } else {
                                // A copy is saved with id 0, the value this fragment uses for a
                                // template that is not yet stored, and with the current category;
                                // save() then stores the id the server returns in the template.
                                template.setId(0);
                                template.setCateid(cateid);
                                save();
                            }
                            break;
                        case "tv_del":
                            // Delete asks for confirmation first. It sends getId, the id from the
                            // arguments or from the last save; on code 0 the host activity returns RESULT_OK and
                            // finishes, otherwise an error dialog is shown and the editor stays
                            // open.
                            DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                            mDialogShow.setCanceledOnTouchOutside(true);
                            mDialogShow.setTitleText("确定删除 ?")
                                    .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                        @Override
                                        public void onClick(DialogShowCancle customDialog) {
                                            customDialog.dismiss();

                                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                                                            .getApiService(api2)
                                                            .TemplateDelete(getId)
                                                            .map(new HttpResultFuncAll<>()),
                                                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                                        @Override
                                                        public void onNext(GlobalResponse response) {

                                                            if (response.code == 0) {
                                                                Intent intent = new Intent();
                                                                activity.setResult(Activity.RESULT_OK, intent);
                                                                activity.finish();
                                                            } else {
                                                                String mess = api2 + "LBLabel/TemplateDelete 返回错误：" + response.message + "(" + response.code + ")";
                                                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                                            }
                                                        }
                                                    }, activity, false, api2 + "LBLabel/TemplateDelete"));
                                        }
                                    })
                                    .setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                        @Override
                                        public void onClick(DialogShowCancle customDialog) {
                                            customDialog.dismiss();
                                        }
                                    });
                            mDialogShow.show();
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Ends a multi-selection. The canvas select flag is always switched off, but highlights are
     * cleared and indexArray replaced only when something was chosen; a null or empty indexArray
     * is left as it is.
     */
    private void initSource() {
        mCanvasView.setIsselect(false);
        PrintModelModel printModelModel;
        int size = indexArray == null ? 0 : indexArray.size();
        if (size != 0) {
            indexArray = new ArrayList<>();
            int len = printModelModels.size();
            if (len != 0) {
                for (int i = 0; i < len; i++) {
                    printModelModel = printModelModels.get(i);
                    printModelModel.isline = false;
                }
            }
            ArrayList<CDrawable> mDrawableList1 = mCanvasView.mDrawableList;
            int len1 = mDrawableList1.size();
            if (len1 != 0) {
                for (int i = 0; i < len1; i++) {
                    mDrawableList1.get(i).getPrintModelModel().isline = false;
                }
            }
            mCanvasView.invalidate();
        }
    }


    /**
     * Left of the first selected item. It is the smallest left only after sortleft(), and it needs
     * a non-empty indexArray.
     */
    private int minleft() {
        return indexArray.get(0).getLeft();
    }

    /**
     * Smallest right edge (left + width) among the selected items, or 0 when none are selected.
     */
    private int minright() {
        int left = 0;
        PrintModelModel printModelModel;
        int len = indexArray == null ? 0 : indexArray.size();
        if (len > 0) {
            left = indexArray.get(0).getLeft() + indexArray.get(0).getWidth();
            for (int i = 1; i < len; i++) {
                printModelModel = indexArray.get(i);
                int left1 = printModelModel.getLeft() + printModelModel.getWidth();
                if (left1 < left) {
                    left = left1;
                }
            }
        }
        return left;
    }

    /**
     * Equal gap for vertical spreading: (largest bottom - smallest top - summed heights) / (count
     * - 1), or 0 for three items or fewer. Integer division drops the remainder; a total of 81
     * across 2 gaps gives 40, so the spread ends 1 unit above the original bottom. Items that
     * overlap make the gap negative.
     */
    private int exci() {
        int mintop;
        int maxtop;
        int allexci;
        int i;
        int exci = 0;
        i = indexArray == null ? 0 : indexArray.size();
        if (i > 2) {
            sorttop();
            mintop = minTop();
            maxtop = maxTop();
            allexci = maxtop - mintop - allheight();
            exci = allexci / (i - 1);
        }
        return exci;
    }

    /**
     * Largest right edge (left + width) among the selected items, or 0 when none are selected.
     */
    private int maxleft() {
        int left = 0;
        PrintModelModel printModelModel;
        int len = indexArray == null ? 0 : indexArray.size();
        if (len > 0) {
            left = indexArray.get(0).getLeft() + indexArray.get(0).getWidth();
            for (int i = 1; i < len; i++) {
                printModelModel = indexArray.get(i);
                int left1 = printModelModel.getLeft() + printModelModel.getWidth();
                if (left1 > left) {
                    left = left1;
                }
            }
        }
        return left;
    }

    /**
     * Equal gap for horizontal spreading: (largest right edge - smallest left - summed widths) /
     * (count - 1), or 0 for three items or fewer; it sorts indexArray by left as a side effect.
     */
    private int excileft() {
        int mintop;
        int maxtop;
        int allexci;
        int i;
        int exci = 0;
        i = indexArray == null ? 0 : indexArray.size();
        if (i > 2) {
            sortleft();
            mintop = minleft();
            maxtop = maxleft();
            allexci = maxtop - mintop - allwidth();
            exci = allexci / (i - 1);
        }
        return exci;
    }

    /**
     * 冒泡排序
     */
    private void sorttop() {
        // Sorts indexArray in place by top, smallest first. A swap only happens on a strictly
        // larger top, so items with equal tops keep their order; minTop() and the vertical
        // spreading rely on this order.
        if (indexArray != null && indexArray.size() > 1) {
            int len = indexArray.size();
            for (int i = 0; i < len - 1; i++) {
                for (int j = 0; j < len - 1 - i; j++) {
                    if (indexArray.get(j).getTop() > indexArray.get(j + 1).getTop()) {
                        PrintModelModel temp = indexArray.get(j);
                        indexArray.set(j, indexArray.get(j + 1));
                        indexArray.set(j + 1, temp);
                    }
                }
            }
        }
    }

    /**
     * 冒泡排序
     */
    private void sortleft() {
        // Sorts indexArray in place by left, smallest first, keeping the order of equal lefts;
        // minleft() and the horizontal spreading rely on it.
        if (indexArray != null && indexArray.size() > 1) {
            int len = indexArray.size();
            for (int i = 0; i < len - 1; i++) {
                for (int j = 0; j < len - 1 - i; j++) {
                    if (indexArray.get(j).getLeft() > indexArray.get(j + 1).getLeft()) {
                        PrintModelModel temp = indexArray.get(j);
                        indexArray.set(j, indexArray.get(j + 1));
                        indexArray.set(j + 1, temp);
                    }
                }
            }
        }
    }

    /**
     * Sum of the selected items' widths, or 0 when none are selected; it is used by excileft().
     */
    private int allwidth() {
        PrintModelModel printModelModel;
        double widthall = 0;
        int len = indexArray == null ? 0 : indexArray.size();
        for (int i = 0; i < len; i++) {
            printModelModel = indexArray.get(i);
            widthall += printModelModel.getWidth();
        }
        return (int) widthall;
    }

    /**
     * Sum of the selected items' heights, or 0 when none are selected; it is used by exci().
     */
    private int allheight() {
        PrintModelModel printModelModel;
        double heightall = 0;
        int len = indexArray == null ? 0 : indexArray.size();
        for (int i = 0; i < len; i++) {
            printModelModel = indexArray.get(i);
            heightall += printModelModel.getHeight();
        }
        return (int) heightall;
    }

    /**
     * Top of the first selected item. It is the smallest top only after sorttop(), and it needs a
     * non-empty indexArray.
     */
    private int minTop() {
        return indexArray.get(0).getTop();
    }

    /**
     * Largest bottom edge (top + height) among the selected items, or 0 when none are selected.
     */
    private int maxTop() {
        int left = 0;
        PrintModelModel printModelModel;
        int len = indexArray == null ? 0 : indexArray.size();
        if (len > 0) {
            left = indexArray.get(0).getTop() + indexArray.get(0).getHeight();
            for (int i = 1; i < len; i++) {
                printModelModel = indexArray.get(i);
                int left1 = printModelModel.getTop() + printModelModel.getHeight();
                if (left1 > left) {
                    left = left1;
                }
            }
        }
        return left;
    }


    /**
     * Opens the text editor for an item, in mode 0 (add) or 1 (replace). The dialog gets the
     * current font list, which is still null if the font request has not answered yet.
     */
    private void textDialog(PrintModelModel printModelModeltext, final int drawtext) {
        printModelModel = printModelModeltext;
        draw = drawtext;
        Log.e("---------", draw + "===" + ToolGson.getInstance().toJson(printModelModel));
        mInputRemarkDialog = new InputTempTextDialog(activity, printModelModel, templateFontList);
        mInputRemarkDialog.setCanceledOnTouchOutside(true);
        mInputRemarkDialog.setOkClickListener(new InputTempTextDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(InputTempTextDialog customDialog) {
                customDialog.dismiss();
                PrintModelModel mo = customDialog.getMo();
                Log.e("---------textDialog", draw + "");
                // Content that is blank after trimming is refused with a message, and neither list
                // changes.
                if (!mo.getContentvalue().trim().equals("")) {
                    // Add mode: the new item is highlighted and keeps the tag init() gave it
                    // before it is appended. In single-select
                    // mode it becomes the only selection; in multi-select mode it joins
                    // indexArray. The canvas is then rebuilt.
                    if (draw == 0) {
                        mo.isline = true;
                        printModelModels.add(mo);
                        if (llshow == -1) {
                            indexpostion = printModelModels.size() - 1;
                            if (indexpostion != 0) {
                                PrintModelModel temp = null;
                                for (int i = 0; i < indexpostion; i++) {
                                    temp = printModelModels.get(i);
                                    temp.isline = false;
                                }
                            }
                        } else {
                            if (indexArray == null) {
                                indexArray = new ArrayList<>();
                            }
                            indexArray.add(mo);
                        }
                        drawCancle2(template.getWidth(), template.getHeight());
                    } else {
                        // Replace mode: every highlight is cleared, and each item whose tag
                        // matches the edited one is replaced by the dialog's model, which is
                        // highlighted; the loop runs through the whole list.
                        int tag = mo.getTag();
                        PrintModelModel mo2 = null;
                        int len = printModelModels.size();
                        if (len != 0) {
                            for (int i = 0; i < len; i++) {
                                mo2 = printModelModels.get(i);
                                printModelModels.get(i).isline = false;
                                if (mo2.getTag() == tag) {
                                    mo.isline = true;
                                    printModelModels.set(i, mo);
                                }
                            }
                        }
                        drawCancle2(template.getWidth(), template.getHeight());
                    }
                } else {
                    ToolDialog.dialogShow(activity, "内容不能为空");
                }
            }
        }).setDBClickListener(new InputTempTextDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(InputTempTextDialog customDialog) {
                // Opens TempDbActivity for the template's type with request code 5; the chosen
                // value comes back through onActivityResult into this dialog's text.
                TempDbActivity.start(TemplateInfoNewFragment.this, template.getTypeid(), 5);
            }
        }).show();
    }


    /**
     * Creates or updates a code item; note the parameter order is height before width. A null
     * printModelModelchange creates a new type 2 item; otherwise the given item gets the new
     * content and its stored image data is set to null.
     */
    private void image(int codetype, String text, int height, int width, int barcodetype, PrintModelModel printModelModelchange) {
        PrintModelModel mo;
        if (printModelModelchange == null) {
            mo = init(2, codetype, text);
        } else {
            printModelModelchange.setContentvalue(text);
            printModelModelchange.setImgDataBase(null);
            mo = printModelModelchange;
        }
        mo.setBarcodetype(barcodetype);
        mo.setWidth(width);
        mo.setHeight(height);

        // An edited item replaces the list entry with the same tag, is highlighted, and becomes
        // indexpostion even in multi-select mode.
        if (printModelModelchange != null) {
            int tag = mo.getTag();
            PrintModelModel mo2 = null;
            int len = printModelModels.size();
            if (len != 0) {
                for (int i = 0; i < len; i++) {
                    mo2 = printModelModels.get(i);
                    if (mo2.getTag() == tag) {
                        mo.isline = true;
                        printModelModels.set(i, mo);
                        indexpostion = i;
                        break;
                    }
                }
            }
            drawCancle2(template.getWidth(), template.getHeight());
        } else {
            // A new item follows the usual add rule: it becomes the single selection, or joins
            // indexArray during multi-select.
            mo.isline = true;
            printModelModels.add(mo);
            if (llshow == -1) {
                indexpostion = printModelModels.size() - 1;
                if (indexpostion != 0) {
                    for (int i = 0; i < indexpostion; i++) {
                        printModelModels.get(i).isline = false;
                    }
                }
            } else {
                if (indexArray == null) {
                    indexArray = new ArrayList<>();
                }
                indexArray.add(mo);
            }
            drawCancle2(template.getWidth(), template.getHeight());
        }

    }

    /**
     * Builds a new item with defaults. The type codes used here are 1 for text, 2 for codes and 3
     * for shapes and pictures; the tag comes from the counter, the font size is 17, the left is
     * 10, the scale is 1 and the angle is 0. The top is 10 below the canvas's getTopy() value, or
     * plain 10 when there is no canvas.
     */
    private PrintModelModel init(int type, int codetype, String no) {
        PrintModelModel mo = new PrintModelModel();
        mo.setTag(tag);
        tag++;
        mo.setType(type);
        mo.setCodetype(codetype);
        mo.setFontsize(17);
        mo.setInverse(false);
        mo.setLeft(10);
        mo.setTop(mCanvasView != null ? mCanvasView.getTopy() + 10 : 10);
        mo.setLeft(10);
        mo.setScale(1.0D);
        mo.setAngle(0D);
        mo.setContentvalue(no);
        mo.setImgDataBase(null);
        return mo;
    }


    /**
     * Opens the code dialog: a null model means a new code of the current codetype, and a non-null
     * model is edited in place.
     */
    public void picdialog(PrintModelModel printModelModel) {
        inputDialogQrcode = new InputDialogQrcode(activity, printModelModel, codetype);
        inputDialogQrcode.setCanceledOnTouchOutside(true);
        inputDialogQrcode.setOkClickListener(new InputDialogQrcode.OnCustomDialogClickListener() {
            @Override
            public void onClick(InputDialogQrcode customDialog) {
                customDialog.dismiss();
                String contentvalue = customDialog.getEt_dialog_content().getText().toString().trim();
                String width = customDialog.getEt_dialog_width().getText().toString().trim();
                String height = customDialog.getEt_dialog_height().getText().toString().trim();
                String trim = customDialog.getTv_qrcodetype().getText().toString().trim();
                // Content, width and height are all required; otherwise a message is shown and
                // nothing changes.
                if (!contentvalue.equals("") && !width.equals("") && !height.equals("")) {
                    PrintModelModel printModelModelchange = customDialog.getPrintModelModel();
                    qrheight = Integer.parseInt(height);
                    qrwidth = Integer.parseInt(width);
                    // Only the exact label "CODE128" maps to 0; any other label maps to 1.
                    barcodetype = trim.equals("CODE128") ? 0 : 1;
                    image(codetype, contentvalue, qrheight, qrwidth, barcodetype, printModelModelchange);
                    // codetype is reset after use, so the next dialog opened without an insert
                    // press does not inherit it.
                    codetype = -1;
                } else {
                    ToolDialog.dialogShow(activity, "代码不能为空");
                }

            }
        }).setDBClickListener(new InputDialogQrcode.OnCustomDialogClickListener() {
            @Override
            public void onClick(InputDialogQrcode customDialog) {
                // Stores the sizes that were typed and the barcode type in the fields, then opens
                // TempDbActivity with request code 3, whose result is written into this same dialog's
                // content.
                String width = customDialog.getEt_dialog_width().getText().toString().trim();
                String height = customDialog.getEt_dialog_height().getText().toString().trim();
                String trim = customDialog.getTv_qrcodetype().getText().toString().trim();
                if (!height.equals("")) {
                    qrheight = Integer.parseInt(height);
                }
                if (!width.equals("")) {
                    qrwidth = Integer.parseInt(width);
                }
                barcodetype = trim.equals("CODE128") ? 0 : 1;

                TempDbActivity.start(TemplateInfoNewFragment.this, template.getTypeid(), 3);
            }
        }).setQRCodeClickListener(new InputDialogQrcode.OnCustomDialogClickListener() {
            @Override
            public void onClick(InputDialogQrcode customDialog) {
                // Opens the barcode type list; the picked label is written into this dialog.
                showOrder(customDialog.getTv_qrcodetype());
            }

        });
        inputDialogQrcode.show();

    }

    /**
     * Asks for a shape's size. The line prompt has no height field in use, and the third argument
     * is true only for the line.
     */
    public void sharedialog(final int shape) {
        InputDialogShape mInputRemarkDialog = new InputDialogShape(activity);
        mInputRemarkDialog.setCanceledOnTouchOutside(true);
        mInputRemarkDialog.setTitleText(shape == 0 ? "线" : shape == 1 ? "矩形" : "圆/椭圆",
                shape == 0 ? "请依次输入线的长度和宽度,单位为像素" :
                        shape == 1 ? "请依次输入矩形的长、宽、线宽，单位为像素" : "请依次输入圆/椭圆的长、宽、线宽，单位为像素",
                shape == 0);
        mInputRemarkDialog.setOkClickListener(new InputDialogShape.OnCustomDialogClickListener() {
            @Override
            public void onClick(InputDialogShape customDialog) {
                customDialog.dismiss();
                String width = customDialog.getEt_dialog_width().getText().toString().trim();
                String height = customDialog.getEt_dialog_height().getText().toString().trim();
                String lineheight = customDialog.getEt_dialog_line().getText().toString().trim();
                // A line needs a length and a line width and is drawn with height 0; a rectangle
                // or oval also needs a height. Missing values show a message, and no item is
                // created.
                if (shape == 0) {
                    if (width.equals("") || lineheight.equals("")) {
                        ToolDialog.dialogShow(activity, "线的长度和宽度不能为空");
                    } else {
                        pic(Integer.parseInt(width), 0, Integer.parseInt(lineheight), shape);
                    }
                } else {
                    if (width.equals("") || lineheight.equals("") || height.equals("")) {
                        ToolDialog.dialogShow(activity, shape == 1 ? "矩形长、宽、线宽不能为空" : "圆/椭圆长、宽、线宽不能为空");
                    } else {
                        pic(Integer.parseInt(width), Integer.parseInt(height), Integer.parseInt(lineheight), shape);
                    }
                }
            }
        }).setCancerClickListener(new InputDialogShape.OnCustomDialogClickListener() {
            @Override
            public void onClick(InputDialogShape customDialog) {
                customDialog.dismiss();
            }
        });
        mInputRemarkDialog.show();
    }


    /**
     * Draws a line, rectangle or oval into a white bitmap, stores it as Base64 image data on a new
     * type 3 item, and adds that item with the usual selection rule.
     */
    @SuppressLint("NewApi")
    private void pic(int width, int height, int lineheight, int shape) {
        Log.e("-------pic", width + "=====" + height + "=====" + lineheight + "==" + shape);
        PrintModelModel mo = init(3, 0, "");
        Bitmap mBmpOneCode = null;
        Paint mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is the line width the user typed, and the STROKE style draws only
        // outlines.
        mPaint.setStrokeWidth(lineheight);

        switch (shape) {
            case 0:
                //直线
                mBmpOneCode = Bitmap.createBitmap(width + 10, height + 20, Bitmap.Config.RGB_565);
                mo.setWidth(width + 10);
                mo.setHeight(height + 20);
                Canvas canvas = new Canvas(mBmpOneCode);
                canvas.drawColor(Color.WHITE);
                canvas.drawLine(5, height + 10, width + 5, height + 10, mPaint);
                break;
            case 1:
                //矩形
                mBmpOneCode = Bitmap.createBitmap(width + 20, height + 20, Bitmap.Config.RGB_565);
                canvas = new Canvas(mBmpOneCode);
                mo.setWidth(width + 20);
                mo.setHeight(height + 20);
                canvas.drawColor(Color.WHITE);
                canvas.drawRect(10, 10, width + 10, height + 10, mPaint);
                break;
            case 2:
                //椭圆
                mBmpOneCode = Bitmap.createBitmap(width + 20, height + 20, Bitmap.Config.RGB_565);
                canvas = new Canvas(mBmpOneCode);
                mo.setWidth(width + 20);
                mo.setHeight(height + 20);
                canvas.drawColor(Color.WHITE);
                canvas.drawOval(10, 10, width + 10, height + 10, mPaint);
                break;
        }

        // NO_WRAP keeps the Base64 text on one line with no line breaks.
        String base64Str = android.util.Base64.encodeToString(ToolPicture.getInstance().toBtyeArray(mBmpOneCode), android.util.Base64.NO_WRAP);//转换为String
        mo.setImgDataBase(base64Str);
        // A null list is replaced before the add, so a shape can be added even if no list exists
        // yet.
        if (printModelModels == null) {
            printModelModels = new ArrayList<>();
        }
        // Same add rule as the other inserts: the new item becomes the single selection, or joins
        // indexArray in multi-select mode, and then the canvas is rebuilt.
        mo.isline = true;
        printModelModels.add(mo);
        if (llshow == -1) {
            indexpostion = printModelModels.size() - 1;
            if (indexpostion != 0) {
                for (int i = 0; i < indexpostion; i++) {
                    printModelModels.get(i).isline = false;
                }
            }
        } else {
            if (indexArray == null) {
                indexArray = new ArrayList<>();
            }
            indexArray.add(mo);
        }
        drawCancle2(template.getWidth(), template.getHeight());
    }


    /**
     * Options for the barcode type picker, built on first use and reused afterwards.
     */
    private ArrayList<String> mlist;

    /**
     * Shows the barcode type list; the chosen label is written into the open code dialog, which
     * reads it back when OK is pressed.
     */
    private void showOrder(View view) {
        if (mlist == null) {
            mlist = new ArrayList<>();
            mlist.add("CODE128");
            mlist.add("EN13");

        }

        DialogList ppMenuView = new DialogList(activity);

        ppMenuView.setCanceledOnTouchOutside(true);//点击屏幕消失
        ppMenuView.setShow(new DialogList.OnDialogListClickListener() {
            @Override
            public void onItemClick(String str) {
                inputDialogQrcode.setContentQrcodeValue(str);
            }
        }, activity, mlist);
        ppMenuView.show();

    }

    /**
     * Searches indexArray backwards for the tag and returns its position, or -1 when indexArray is
     * null, empty or has no match.
     */
    private int pos(int tag) {
        int size = indexArray == null ? 0 : indexArray.size();
        for (int i = size - 1; i >= 0; i--) {
            if (indexArray.get(i).getTag() == tag) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Handles the toolbar, the tab labels and the single-item buttons. Delete, edit, rotate,
     * enlarge and shrink act only with a single selection outside multi-select mode.
     */
    @OnClick({R.id.ll_back, R.id.tv_setting, R.id.tv_caozuo, R.id.tv_insert, R.id.iv_big, R.id.iv_small,
            R.id.iv_rote, R.id.iv_downup, R.id.iv_edit, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // The back transition is set right after finishing so the activity closes with these
                // animations.
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_setting:
                // Switching tabs highlights the new label, unhighlights the label oldpos points
                // to, and jumps the pager without animation; pressing the current tab does
                // nothing.
                if (oldpos != 2) {
                    select(tvSetting, true);
                    select(oldpos == 0 ? tvInsert : tvCaozuo, false);
                    view_pager.setCurrentItem(2, false);
                    oldpos = 2;

                }
                break;
            case R.id.tv_caozuo:
                if (oldpos != 1) {
                    select(tvCaozuo, true);
                    select(oldpos == 0 ? tvInsert : tvSetting, false);
                    view_pager.setCurrentItem(1, false);
                    oldpos = 1;

                }
                break;
            case R.id.tv_insert:
                if (oldpos != 0) {
                    select(tvInsert, true);
                    select(oldpos == 1 ? tvCaozuo : tvSetting, false);
                    view_pager.setCurrentItem(0, false);
                    oldpos = 0;

                }
                break;
            case R.id.iv_del:
                // Removes the list model whose tag matches the selected drawable, removes the
                // drawable at indexpostion, and clears the selection; the canvas is only redrawn,
                // not rebuilt.
                if (llshow != 9 && indexpostion != -1) {
                    CDrawable cDrawable = mCanvasView.mDrawableList.get(indexpostion);
                    int tag = cDrawable.getPrintModelModel().getTag();
                    int len = printModelModels.size();
                    if (len != 0) {
                        for (int i = 0; i < len; i++) {
                            PrintModelModel mo = printModelModels.get(i);
                            if (mo.getTag() == tag && indexpostion != -1) {
                                printModelModels.remove(mo);
                                mCanvasView.mDrawableList.remove(indexpostion);
                                mCanvasView.invalidate();
                                indexpostion = -1;
                                break;
                            }
                        }
                    }
                }

                break;

            case R.id.iv_edit:
                // Opens the same editors as a double tap, chosen by item type; type 3 items have
                // no editor.
                if (llshow != 9 && indexpostion != -1) {
                    PrintModelModel printModelModel = mCanvasView.mDrawableList.get(indexpostion).getPrintModelModel();
                    int type = printModelModel.getType();
                    if (type == 2) {
                        codetype = -1;
                        picdialog(printModelModel);
                    } else if (type == 1) {
                        textDialog(printModelModel, 1);
                    }
                }
                break;
            case R.id.iv_rote:
                // Rotates the selected item a step at a time: the angle goes 0 to 0.5 to 1 to 1.5
                // to 2, and 2 is treated like 0. Each step shifts left and top by half the gap
                // between width and height, so the box turns about its centre. A text item 100
                // wide and 20 high at (0,0) becomes angle 0.5 at left 40, top -40.
                if (llshow != 9 && indexpostion != -1) {
                    CDrawable cDrawable = mCanvasView.mDrawableList.get(indexpostion);
                    PrintModelModel printModelModel = cDrawable.getPrintModelModel();
                    double angle = printModelModel.getAngle();
                    int type = printModelModel.getType();
                    // Text items use integer halves and other items use doubles cast back to int;
                    // for width 25 and height 10 both give a left shift of 7.
                    if (type == 1) {
                        printModelModel.isline = true;
                        if (angle == 0 || angle == 2) {
                            printModelModel.setAngle(0.50);
                            printModelModel.setLeft(printModelModel.getLeft() + printModelModel.getWidth() / 2 - printModelModel.getHeight() / 2);
                            printModelModel.setTop(printModelModel.getTop() - printModelModel.getWidth() / 2 + printModelModel.getHeight() / 2);
                        } else if (angle == 0.5) {
                            printModelModel.setAngle(1);
                            printModelModel.setLeft(printModelModel.getLeft() - printModelModel.getWidth() / 2 + printModelModel.getHeight() / 2);
                            printModelModel.setTop(printModelModel.getTop() - printModelModel.getHeight() / 2 + printModelModel.getWidth() / 2);
                        } else if (angle == 1) {
                            printModelModel.setAngle(1.50);
                            printModelModel.setLeft(printModelModel.getLeft() + printModelModel.getWidth() / 2 - printModelModel.getHeight() / 2);
                            printModelModel.setTop(printModelModel.getTop() + printModelModel.getHeight() / 2 - printModelModel.getWidth() / 2);
                        } else if (angle == 1.50) {
                            printModelModel.setAngle(2);
                            printModelModel.setLeft(printModelModel.getLeft() - printModelModel.getWidth() / 2 + printModelModel.getHeight() / 2);
                            printModelModel.setTop(printModelModel.getTop() - printModelModel.getHeight() / 2 + printModelModel.getWidth() / 2);
                        }
                        // The rotated model is written back at position indexpostion, and the
                        // canvas is rebuilt.
                        printModelModels.set(indexpostion, printModelModel);
                        drawCancle2(template.getWidth(), template.getHeight());
                    } else {
                        double scale = 1;
                        if (angle == 0 || angle == 2) {
                            printModelModel.setAngle(0.5);
                            printModelModel.setLeft((int) (printModelModel.getLeft() + printModelModel.getWidth() * scale / 2 - printModelModel.getHeight() * scale / 2));
                            printModelModel.setTop((int) (printModelModel.getTop() + printModelModel.getHeight() * scale / 2 - printModelModel.getWidth() * scale / 2));
                        } else if (angle == 0.5) {
                            printModelModel.setAngle(1);
                            printModelModel.setLeft((int) (printModelModel.getLeft() - printModelModel.getWidth() * scale / 2 + printModelModel.getHeight() * scale / 2));
                            printModelModel.setTop((int) (printModelModel.getTop() - printModelModel.getHeight() * scale / 2 + printModelModel.getWidth()*scale / 2));

                        } else if (angle == 1) {
                            printModelModel.setAngle(1.50);
                            printModelModel.setLeft((int) (printModelModel.getLeft() + printModelModel.getWidth() * scale / 2 - printModelModel.getHeight() * scale / 2));
                            printModelModel.setTop((int) (printModelModel.getTop() + printModelModel.getHeight()*scale / 2 - printModelModel.getWidth() *scale/ 2));
                        } else if (angle == 1.50) {
                            printModelModel.setAngle(2);
                            printModelModel.setLeft((int) (printModelModel.getLeft() - printModelModel.getWidth() * scale / 2 + printModelModel.getHeight() * scale / 2));
                            printModelModel.setTop((int) (printModelModel.getTop() - printModelModel.getHeight() * scale / 2 +printModelModel.getWidth() *scale/ 2));
                        }
                        printModelModel.isline = true;
                        printModelModels.set(indexpostion, printModelModel);
                        drawCancle2(template.getWidth(), template.getHeight());
                    }
                }
                break;
            case R.id.iv_downup:
                // Shows or hides the bottom panel and resizes the canvas to match: the screen
                // height minus 60 minus 100 dp when the panel is hidden, or minus 250 dp when it
                // is shown.
                int visibility = ll_show.getVisibility();
                if (visibility == View.VISIBLE) {
                    ll_show.setVisibility(View.GONE);
                    iv_downup.setImageResource(R.drawable.icon_upblack);
                    mCanvasView.setmHeight(allHeight - 60 - DisplayUtil.dip2px(activity, 100));
                } else {
                    ll_show.setVisibility(View.VISIBLE);
                    mCanvasView.setmHeight(allHeight - 60 - DisplayUtil.dip2px(activity, 250));
                    iv_downup.setImageResource(R.drawable.icon_downblack);
                }
                break;
            case R.id.iv_big:
                // Enlarges the selected item: text grows by one font size and is written back by
                // tag; type 2 sizes are multiplied by 1.1 and truncated; type 3 sizes are
                // multiplied by 11/10 in integers. A size of 15 becomes 16 either way.
                if (llshow != 9 && indexpostion != -1) {
                    PrintModelModel printModelModel = mCanvasView.mDrawableList.get(indexpostion).getPrintModelModel();
                    int type = printModelModel.getType();
                    if (type == 1) {
                        int fontsize = printModelModel.getFontsize();
                        fontsize++;
                        printModelModel.setFontsize(fontsize);
                        int tag = printModelModel.getTag();
                        int len = printModelModels.size();
                        if (len != 0) {
                            for (int i = 0; i < len; i++) {
                                PrintModelModel mo2 = printModelModels.get(i);
                                if (mo2.getTag() == tag) {
                                    printModelModels.set(i, printModelModel);
                                    printModelModels.get(i).isline = true;
                                    break;
                                }
                            }
                        }
                        drawCancle2(template.getWidth(), template.getHeight());

                    } else {
                        double scale = printModelModel.getScale();
                        double angle = printModelModel.getAngle();
                        double d = printModelModel.getLeft();
                        double d1 = printModelModel.getTop();
                        if (type == 2) {
                            int width = printModelModel.getWidth();
                            int height = printModelModel.getHeight();
                            printModelModel.setWidth((int) (width * 1.1));
                            printModelModel.setHeight((int) (height * 1.1));
                            printModelModel.isline = true;
                            printModelModels.set(indexpostion, printModelModel);
                            drawCancle2(template.getWidth(), template.getHeight());
                        } else if (type == 3) {
                            Paint mPaint = new Paint();
                            mPaint.setColor(Color.BLACK);
                            int width = printModelModel.getWidth();
                            int height = printModelModel.getHeight();
                            printModelModel.setWidth(width * 11 / 10);
                            printModelModel.setHeight(height * 11 / 10);
                            printModelModel.isline = true;
                            printModelModels.set(indexpostion, printModelModel);
                            drawCancle2(template.getWidth(), template.getHeight());
                        }
                    }
                }

                break;
            case R.id.iv_small:
                // Shrinks the selected item: text loses one font size; other types are multiplied
                // by 10/11 in integers, so 110 becomes 100. Enlarge and shrink are not exact
                // inverses: 15 becomes 16 and then 14.
                if (llshow != 9 && indexpostion != -1) {
                    PrintModelModel printModelModel = mCanvasView.mDrawableList.get(indexpostion).getPrintModelModel();
                    int type = printModelModel.getType();
                    if (type == 1) {
                        int fontsize = printModelModel.getFontsize();
                        fontsize--;
                        printModelModel.setFontsize(fontsize);
                        int tag = printModelModel.getTag();
                        int len = printModelModels.size();
                        if (len != 0) {
                            for (int i = 0; i < len; i++) {
                                PrintModelModel mo2 = printModelModels.get(i);
                                if (mo2.getTag() == tag) {
                                    printModelModels.set(i, printModelModel);
                                    printModelModels.get(i).isline = true;
                                    break;
                                }
                            }
                        }
                        drawCancle2(template.getWidth(), template.getHeight());
                    } else {
                        double scale = printModelModel.getScale();
                        double d = printModelModel.getLeft();
                        double d1 = printModelModel.getTop();
                        if (type == 2) {
                            Paint mPaint = new Paint();
                            mPaint.setColor(Color.BLACK);

                            int width = printModelModel.getWidth();
                            int height = printModelModel.getHeight();
                            printModelModel.setWidth(width * 10 / 11);
                            printModelModel.setHeight(height * 10 / 11);
                            printModelModel.isline = true;
                            printModelModels.set(indexpostion, printModelModel);
                            drawCancle2(template.getWidth(), template.getHeight());
                        } else if (type == 3) {
                            int width = printModelModel.getWidth();
                            int height = printModelModel.getHeight();
                            printModelModel.setWidth(width * 10 / 11);
                            printModelModel.setHeight(height * 10 / 11);
                            printModelModel.isline = true;
                            printModelModels.set(indexpostion, printModelModel);
                            drawCancle2(template.getWidth(), template.getHeight());
                        }
                    }
                }

                break;
        }
    }

    /**
     * Writes the current items into the template and sends it. On code 0 the id the server returns
     * is stored in the template and in getId.
     */
    private void save() {
        template.setContentjsonModel(printModelModels);
        Log.e("-------", template.toString());
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                        .getApiService(api2)
                        .TemplateSave_V1(template)
                        .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Integer>>() {
                    @Override
                    public void onNext(GlobalResponse<Integer> response) {
                        if (response.code == 0) {
                            template.setId(response.data);
                            getId = response.data;
                        } else {
                            String mess = api2 + "LBLabel/TemplateSave_V1 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "LBLabel/TemplateSave_V1"));

    }

    /**
     * Colours a tab label as selected or unselected.
     */
    private void select(TextView textView, boolean select) {
        if (select) {
            textView.setTextColor(Color.parseColor("#1E82D2"));
            textView.setBackgroundColor(Color.parseColor("#f3f3f3"));
        } else {
            textView.setTextColor(Color.parseColor("#383838"));
            textView.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled or failed activity leaves the editor
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Settings result: the returned template replaces the current one, and it must
                    // carry non-null content. Each item's position and size is multiplied by v,
                    // the template width over one eighth of the canvas width; for a width of 60
                    // and a canvas 960 wide, v = 60 / 120 = 0.5, so left 40 becomes 20.
                    template = (Template) data.getSerializableExtra("template");
                    cateid = template.getCateid();
                    printModelModels = template.getContentjsonModel();
                    int size = printModelModels.size();
                    float v = template.getWidth() * 1.0F / (mCanvasView.width / 8);
                    for (int i = 0; i < size; i++) {
                        PrintModelModel printModelModel = printModelModels.get(i);
                        Log.e("-------", i + "=====olde=" + printModelModel.getContentvalue() + "====" + printModelModel.getWidth() + "====" + printModelModel.getHeight());
                        printModelModel.setLeft((int) (printModelModel.getLeft() * v));
                        printModelModel.setTop((int) (printModelModel.getTop() * v));
                        printModelModel.setWidth((int) (printModelModel.getWidth() * v));
                        printModelModel.setHeight((int) (printModelModel.getHeight() * v));
                        printModelModels.set(i, printModelModel);
                    }
                    mCanvasView.mDrawableList = new ArrayList<>();
                    // The scale and height are recomputed as in doBusiness because the settings
                    // may have changed the template size.
                    float dy = (allwidth - 60) * 1F / template.getWidth();
                    sc.setDy(dy, template.getWidth());
                    scv.setDy(dy, template.getHeight());
                    int visibility = ll_show.getVisibility();
                    mCanvasView.setDy(dy, allHeight - 60 - DisplayUtil.dip2px(TemplateInfoNewFragment.this.activity, visibility == View.VISIBLE ? 250 : 100));
                    drawCancle2(template.getWidth(), template.getHeight());
                    break;
                case 2:

                    // Scan result: a new code item is made with codetype 2 from the scanned value,
                    // sized from qrwidth and qrheight, which iv_scan reset to 100.
                    String no = data.getStringExtra("no");
                    image(2, no, qrwidth, qrheight, barcodetype, null);
                    break;

                case 144:
                    String imageFilePath;
                    // The gallery result is turned into a file path by one of two ImgUtil
                    // routines, chosen by API level 19.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(this.activity, data);
                    } else {
                        imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(this.activity, data);
                    }
                    Bitmap mBmpOneCode = PictureAddNetwork.compressImageBitmap(imageFilePath, imageFilePath, 50, 150);   //压缩图片像素
                    // The picked picture becomes a new type 3 item through savePic, which
                    // highlights it and adds it to the list.
                    PrintModelModel mo = init(3, 0, "");
                    mo.isline = false;
                    savePic(mBmpOneCode, mo);
                    break;
                case 3:
                    // Value chosen in TempDbActivity for the code dialog; it fills that dialog's
                    // content field.
                    no = data.getStringExtra("no");
                    inputDialogQrcode.setContentValue(no);
                    break;
                case 5:
                    // Value chosen in TempDbActivity for the text dialog; it fills that dialog's
                    // text.
                    no = data.getStringExtra("no");
                    mInputRemarkDialog.setText(no);
                    break;
                case 8:
                    // Logo result: the returned bytes are decoded into a bitmap and stored as a
                    // new type 3 item.
                    byte[] resultBytes = data.getByteArrayExtra("result");
                    mBmpOneCode = BitmapFactory.decodeByteArray(resultBytes, 0, resultBytes.length);
                    mo = init(3, 0, "");
                    savePic(mBmpOneCode, mo);
                    break;
            }
        }
    }

    /**
     * Stores a bitmap as a picture item: the image bytes are encoded as single-line Base64, and
     * the item's width and height are the bitmap's pixel size. The item is then added with the
     * usual selection rule, and the canvas is rebuilt.
     */
    private void savePic(Bitmap mBmpOneCode, PrintModelModel mo) {
        String base64Str = android.util.Base64.encodeToString(ToolPicture.getInstance().toBtyeArray(mBmpOneCode), android.util.Base64.NO_WRAP);//转换为String
        mo.setImgDataBase(base64Str);
        mo.setWidth(mBmpOneCode.getWidth());
        mo.setHeight(mBmpOneCode.getHeight());
        mo.isline = true;
        printModelModels.add(mo);
        if (llshow == -1) {
            indexpostion = printModelModels.size() - 1;
            if (indexpostion != 0) {
                for (int i = 0; i < indexpostion; i++) {
                    printModelModels.get(i).isline = false;
                }
            }
        } else {
            if (indexArray == null) {
                indexArray = new ArrayList<>();
            }
            indexArray.add(mo);
        }
        drawCancle2(template.getWidth(), template.getHeight());
    }

    /**
     * Which action to rerun after the user grants a permission: 1 opens the gallery, 2 opens the
     * camera.
     */
    private int permissiontype = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 123 is handled here. If any permission is denied, the first one is
        // named in a dialog and nothing is retried; if all are granted, the action stored in
        // permissiontype runs again.
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            int num = -1;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    num = i;
                    break;
                }
            }
            if (num != -1) {
                String permission = permissions[num];
                ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");

            } else {
                switch (permissiontype) {
                    case 1:
                        pic();
                        break;
                    case 2:
                        camera();
                        break;
                }
            }
        }

    }

    /**
     * If camera access is granted, the scanner opens with request code 2; otherwise access is
     * requested, and the grant callback reruns this method.
     */
    private void camera() {
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bCamera) {
            GoodsAddSufaceViewActivity.start(TemplateInfoNewFragment.this, 2);
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.CAMERA});
        }
    }

    /**
     * Both storage read and write must be granted before the gallery picker opens with request
     * code 144; otherwise both are requested.
     */
    private void pic() {
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bRead = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (bWrite && bRead) {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 144);
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        }

    }

}
