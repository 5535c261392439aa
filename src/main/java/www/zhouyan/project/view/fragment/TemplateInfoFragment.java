/*
 * Edits and prints a label template: it loads a template by id or starts a blank one, draws its
 * elements on a CanvasView, and offers a paged tool grid to add, arrange, save, preview and print
 * them. printModelModels is the model and mCanvasView.mDrawableList mirrors it on screen. The two
 * lists are matched by element tag, and most edits change both or rebuild the view through
 * drawCancle2. Printing turns a snapshot of the canvas into printer command bytes and sends them
 * over Bluetooth or a socket from pool threads, which report back through the handler. initView
 * must run before doBusiness, which loads and draws the template.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.MyGridViewAdpter;
import www.zhouyan.project.adapter.MyViewPagerAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.PictureAddNetwork;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.CanvasBitmap;
import www.zhouyan.project.utils.ImgUtil;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPicture;
import www.zhouyan.project.utils.ToolPrintIp;
import www.zhouyan.project.view.activity.GoodsAddSufaceViewActivity;
import www.zhouyan.project.view.activity.TempDbActivity;
import www.zhouyan.project.view.activity.TempPicActivity;
import www.zhouyan.project.view.activity.TemplatePreviewActivity;
import www.zhouyan.project.view.activity.TemplateSetActivity;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.PrintModelModel;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.Template;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.Canvas.CanvasView;
import www.zhouyan.project.widget.Canvas.LabelCommand;
import www.zhouyan.project.widget.Canvas.LabelCommandZPL;
import www.zhouyan.project.widget.Canvas.LabelUtils;
import www.zhouyan.project.widget.Canvas.LabelUtilsZPL;
import www.zhouyan.project.widget.Canvas.view.CDrawable;
import www.zhouyan.project.widget.popmenu.DialogList;
import www.zhouyan.project.widget.popmenu.InputDialogQrcode;
import www.zhouyan.project.widget.popmenu.InputDialogShape;
import www.zhouyan.project.widget.popmenu.InputTempTextDialog;

/**
 * Holds the editor state across callbacks: the element list, the index of the highlighted element
 * (indexpostion), the open tool panel (llshow), the picks made in select mode (indexArray) and the
 * printer connection objects. Every dialog and activity result writes back into these fields and
 * then redraws, so they must stay consistent with what the canvas shows.
 */
public class TemplateInfoFragment extends BaseFragmentV4 {
    /**
     * Shared drawing helper from CanvasBitmap.getInstance(); it draws single text elements onto
     * the canvas without a full rebuild, and renders picture elements when they are scaled.
     */
    CanvasBitmap canvasBitmap;
    @BindView(R.id.ac_canvasView)
    CanvasView mCanvasView;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    //数据源
    private List<GvDate> listDatas;
    @BindView(R.id.points)
    LinearLayout points;
    @BindView(R.id.ll_show_pic)
    LinearLayout ll_show_pic;
    @BindView(R.id.ll_canvas)
    LinearLayout ll_canvas;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Code kinds offered by showOrder; built lazily on first use and then reused for every later
     * dialog.
     */
    private ArrayList<String> mlist;
    private PrintConfigList printConfigList;
    /**
     * Printer payloads built by getprinttype, one byte array per label image; printtype reads its
     * size and the Bluetooth and socket paths send its contents.
     */
    private ArrayList<byte[]> printString;
    private PrintconnectBean printconnect;
    /**
     * Template id from the fragment arguments; 0 means a new template, which also keeps the
     * delete-template tile out of the grid and decides whether doBusiness loads from the server.
     */
    private int getId = 0;
    /**
     * Next tag handed out by init(). drawCancle2 sets it to the element count or one above the
     * largest tag in use, and clearing
     * the canvas sets it to 1000; tags are what tie a model entry to its drawable in every lookup
     * loop.
     */
    private int tag = 1000;
    /**
     * Printer kind read from the stored value under phone + "id"; LabelCommandString2 builds ZPL
     * commands when it is 6 and enlarges the bitmap 1.5 times when it is 13.
     */
    private int printype = 0;
    /**
     * Network printer connection; replaced with a fresh instance when message 2 is handled and
     * created lazily on the socket thread if it is null.
     */
    private Pos pos = null;
    private BluePrint instanceBluePrint;
    private Printconfigstring printconfigstring;
    private ArrayList<PrintModelModel> printModelModels = null;
    private Template template;
    private InputTempTextDialog mInputRemarkDialog = null;
    private InputDialogQrcode inputDialogQrcode = null;
    /**
     * Remembers which action asked for a permission (1 gallery pick, 2 camera scan) so
     * onRequestPermissionsResult can resume that action once every permission is granted.
     */
    private int permissiontype = 0;
    /**
     * Code kind passed to InputDialogQrcode and image(): 1 or 2 from the code panel tile, -1 once
     * a code has been applied or when an existing code is edited.
     */
    private int codetype = 0;
    /**
     * Which panel fills ll_show_pic: -1 none, 2 code kinds, 3 shapes, 9 multi-select alignment, 11
     * scale. Most tools call initSource first when it is 9, so select mode is left before any
     * other action runs.
     */
    private int llshow = -1;
    /**
     * Index into mCanvasView.mDrawableList of the single highlighted element, or -1. Delete,
     * rotate and scale act on it; rotate and scale also use it as the index for writing back into
     * printModelModels.
     */
    private int indexpostion = -1;
    /**
     * Elements picked in select mode; sortleft and sorttop reorder it in place, and the min and
     * max helpers read it in whatever order the last sort left.
     */
    private ArrayList<PrintModelModel> indexArray = null;
    private ToolPrintIp toolPrintIp;
    /**
     * Font names from the server, handed to every text dialog; it stays empty until the font
     * request succeeds.
     */
    private ArrayList<String> templateFontList;

    /**
     * Polls every 500 ms until toolPrintIp reports completion, then cancels itself and sends
     * message 13 so print() runs on the handler's thread.
     */
    private Runnable delayRunPrint = new Runnable() {
        @Override
        public void run() {
            if (toolPrintIp.isComplete()) {
                if (delayRunPrint != null && handler != null) {
                    handler.removeCallbacks(delayRunPrint);
                }
                if (handler != null) handler.sendEmptyMessage(13);
            } else {
                if (handler != null) handler.postDelayed(delayRunPrint, 500);
            }
        }
    };
    /**
     * Receives results from the pool threads. 60 shows a text dialog, 100 fills the code dialog's
     * kind, 13 prints, 1 hides progress, 0 reports a socket connection attempt, and 2 resets the
     * socket. The callback returns true for every message.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 60:
                    if (activity != null)
                        activity.dismissProgressDialog();
                    String content = (String) msg.obj;
                    ToolDialog.dialogShow(activity, content);
                    break;
                case 100:

                    // Message 100 expects inputDialogQrcode to exist, so it must only be sent
                    // while a code dialog has been created.
                    String qrcodeValuestring = (String) msg.obj;
                    inputDialogQrcode.setContentQrcodeValue(qrcodeValuestring);
                    break;
                case 13:
                    print();
                    break;
                case 1:
                    if (activity != null)
                        activity.dismissProgressDialog();
                    break;
                case 0:

                    // The flag carried by the message is replaced by pos.IFOpen whenever pos
                    // exists, so the true sent after Open is checked against the real socket
                    // state.
                    boolean flag = (boolean) msg.obj;
                    if (pos != null) flag = pos.IFOpen;
                    if (flag) {
                        // 连接成功 开始打印
                        print();
                    } else {
                        if (activity != null)
                            activity.dismissProgressDialog();
                        // Close errors are swallowed because the failure dialog below is shown
                        // either way.
                        try {
                            if (pos != null) pos.closeIOAndSocket();
                        } catch (Exception e) {
                        }
                        ToolDialog.dialogShow(activity, "打印机连接失败");
                    }
                    break;

                // Sent by printtype when the printer command setting is 1: it hides progress,
                // closes any open socket and replaces pos, and sends no print data.
                case 2:
                    if (activity != null)
                        activity.dismissProgressDialog();
                    if (pos != null) {
                        try {
                            pos.closeIOAndSocket();
                        } catch (Exception e) {
                        }
                    }
                    pos = Pos.newInstance();
                    break;

            }
            return true;
        }
    });
    /**
     * Retry hook for print(): print() reposts it every 500 ms while the socket is not open and
     * removes it once data has been handed to pos.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            print();
        }
    };
    /**
     * Set on the Bluetooth path after print data is handed over; onDestroyView clears it.
     */
    boolean isprint = false;
    /**
     * Last code size and kind chosen in the code dialog (barcodetype 0 for CODE128, 1 for any
     * other kind). A scan starts from 100 by 100 and kind 0, and the scan result reuses these
     * values.
     */
    private int qrwidth = 100;
    private int qrheight = 100;
    private int barcodetype = 0;
    /**
     * Index of the page dot currently enabled, so the page listener can disable it before enabling
     * the new one.
     */
    private int num = 0;

    /**
     * Drops the tool entries; a later tap would then find no list to read in show().
     */
    @Override
    public void destory() {
        listDatas = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_templateinfo;
    }
    /**
     * Sets no arguments, yet initView reads getArguments(), so the caller must attach a Bundle
     * (with "id" for an existing template) before the fragment is shown.
     */
    public static TemplateInfoFragment newInstance() {

        TemplateInfoFragment fragment = new TemplateInfoFragment();


        return fragment;
    }
    /**
     * Order matters: pos and getId are set before initData, because initData adds the
     * delete-template tile only when getId is non-zero.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        tvSave.setText("回到原点");
        tvSave.setVisibility(View.GONE);
        ToolBarManager.setToolBarCenterTitle(toolbar, "标签编辑");
        pos = Pos.newInstance();
        getId = getArguments().getInt("id", 0);
        if (getId == 0) {
            tvCenter.setText("新增标签");
        }
        // An empty stored value gives printer kind 0; any other value must be a decimal integer or
        // parseInt throws.
        String check = ToolFile.getString(phone + "id", "0");
        if (check == null || check.equals(""))
            printype = 0;
        else
            printype = Integer.parseInt(check);
        mCanvasView.setBackgroundMode(0);
        mCanvasView.setBackgroundColor(Color.WHITE);
        canvasBitmap = CanvasBitmap.getInstance();
        initData();
        // Starts as an empty list so a text dialog opened before the request answers gets an empty
        // font list instead of null.
        templateFontList = new ArrayList<>();
        TemplateFontList();
    }
    /**
     * Requests the font list; on code 0 the response list replaces templateFontList, otherwise an
     * error dialog shows the endpoint, message and code.
     */
    private void TemplateFontList() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().
                        getApiService(api2).TemplateFontList()
                        .map(new HttpResultFuncAll<ArrayList<String>>()),
                new ProgressSubscriber<ArrayList<String>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<String>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<String>> response) {
                        if ((response.code) == 0) {

                            templateFontList = response.data;

                        } else {
                            String mess = api2 + "LBLabel/TemplateFontList 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);

                        }
                    }
                }, activity, true, api2 + "LBLabel/TemplateFontList"));
    }
    /**
     * With a non-zero id the template and its element list come from the server and are drawn when
     * the response arrives. Otherwise a new Template and an empty list are drawn at the Template's
     * own default size.
     */
    @Override
    public void doBusiness() {
        super.doBusiness();
        if (getId != 0) {
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().
                            getApiService(api2).TemplateInfo_V1(getId)
                            .map(new HttpResultFuncAll<Template>()),
                    new ProgressSubscriber<Template>(new SubscriberOnNextListener<GlobalResponse<Template>>() {
                        @Override
                        public void onNext(GlobalResponse<Template> response) {
                            if ((response.code) == 0) {


                                template = response.data;


                                // The response template supplies both the element list and the
                                // label size that drawCancle2 uses to choose the on-screen zoom.
                                printModelModels = template.getContentjsonModel();
                                drawCancle2(printModelModels, template.getWidth(), template.getHeight());

                            } else {
                                String mess = api2 + "LBLabel/TemplateInfo_V1 返回错误：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);

                            }
                        }
                    }, activity, true, api2 + "LBLabel/TemplateInfo_V1"));


        } else {
            template = new Template();
            printModelModels = new ArrayList<>();
            drawCancle2(printModelModels, template.getWidth(), template.getHeight());
        }

    }
    /**
     * Rebuilds the whole canvas from the model list: it empties the container and drawable list,
     * lets CanvasBitmap produce the view, zooms by label size, adds it back and rewires listeners.
     * Every edit that changes size, angle or content goes through here.
     */
    private void drawCancle2(ArrayList<PrintModelModel> printModelModels, int width, int height) {
        ll_canvas.removeAllViews();
        mCanvasView.mDrawableList = new ArrayList<>();
        int len;
        if (printModelModels == null) {
            len = 0;
        } else {
            len = printModelModels.size();
        }
        // The next new element gets a tag equal to the element count, or one above the largest
        // tag in use if that is higher; with 3 elements tagged 0 to 2 the next init() hands out
        // tag 3.
        tag = len;
        for (int i = 0; i < len; i++) {
            if (printModelModels.get(i).getTag() >= tag) tag = printModelModels.get(i).getTag() + 1;
        }

        // The returned view replaces the field, and the listeners are attached afterwards, so
        // callers must not keep an older CanvasView reference.
        mCanvasView = CanvasBitmap.getInstance().drawCancle(mCanvasView, printModelModels, width, height, activity);
        // Zoom is picked from the label size: 40 by 60 or smaller gets 3x, up to 60 by 90 gets 2x,
        // up to 120 by 180 gets 1x, anything larger 0.5x. For 50 by 80 the first test fails and
        // the second gives 2x.
        if (width <= 40 && height <= 60) {
            mCanvasView.setScaleX(3);
            mCanvasView.setScaleY(3);
        } else if (width <= 60 && height <= 90) {
            mCanvasView.setScaleX(2);
            mCanvasView.setScaleY(2);
        } else if (width <= 120 && height <= 180) {

            mCanvasView.setScaleX(1);
            mCanvasView.setScaleY(1);
        } else {
            mCanvasView.setScaleX(0.5f);
            mCanvasView.setScaleY(0.5f);
        }
        mCanvasView.resetView();
        ll_canvas.addView(mCanvasView);
        // Listeners go onto whichever instance drawCancle2 just received, so touches on the
        // rebuilt view reach this fragment.
        initEvent();
    }
    @Override
    public boolean isActionBusiness() {
        return true;
    }
    /**
     * Back button: finishes the host activity with the reverse slide animation.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
        }

    }
    /**
     * Back on key-down finishes the activity; only back is reported as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            activity.finish();

        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
    /**
     * Opens the text editor. draw 0 adds the dialog's element as a new highlighted text and draws
     * just that text; any other value replaces the element with the same tag and rebuilds the
     * canvas. Text whose trimmed content is empty is refused with a dialog.
     */
    private void textDialog(PrintModelModel printModelModel, final int draw) {

        mInputRemarkDialog = new InputTempTextDialog(activity, printModelModel, templateFontList);
        mInputRemarkDialog.setCanceledOnTouchOutside(true);
        mInputRemarkDialog.setOkClickListener(new InputTempTextDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(InputTempTextDialog customDialog) {
                customDialog.dismiss();
                PrintModelModel mo = customDialog.getMo();

                if (!mo.getContentvalue().trim().equals("")) {
                    if (draw == 0) {
                        if (printModelModels == null)
                            printModelModels = new ArrayList<>();

                        // Every element is cleared first and then the new one is marked again,
                        // because the clearing loop also visits the element just appended.
                        mo.isline = true;
                        printModelModels.add(mo);
                        indexpostion = printModelModels.size() - 1;
                        int len = printModelModels.size();
                        for (int index = 0; index < len; index++) {
                            printModelModels.get(index).isline = false;
                        }
                        mo.isline = true;

                        // Adding draws only the new text on the existing view instead of calling
                        // drawCancle2, so the other drawables keep their state.
                        canvasBitmap.drawtext(mo, mCanvasView);
                    } else {
                        // This local tag shadows the counter field; it is the edited element's own
                        // tag used to find its slot.
                        int tag = mo.getTag();
                        if (printModelModels != null && printModelModels.size() != 0) {
                            int len = printModelModels.size();
                            for (int i = 0; i < len; i++) {
                                PrintModelModel mo2 = printModelModels.get(i);
                                if (mo2.getTag() == tag) {
                                    printModelModels.set(i, mo);
                                    printModelModels.get(i).isline = true;

                                    break;
                                }
                            }
                        }
                        // Editing rebuilds the whole canvas because the font or content change can
                        // alter the element's size.
                        drawCancle2(printModelModels, template.getWidth(), template.getHeight());
                    }
                } else {
                    ToolDialog.dialogShow(activity, "内容不能为空");
                }
            }
        }).setDBClickListener(new InputTempTextDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(InputTempTextDialog customDialog) {
                // The data-source picker returns with request code 5, and onActivityResult puts
                // its value into this dialog's text.
                TempDbActivity.start(TemplateInfoFragment.this, template.getTypeid(), 5);
            }
        }).show();
    }
    /**
     * Opens the code editor; a null model means a new code using the current codetype. On OK,
     * content, width and height must all be non-empty; the width and height are parsed as integers
     * and passed to image().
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
                if (!contentvalue.equals("") && !width.equals("") && !height.equals("")) {
                    PrintModelModel printModelModelchange = customDialog.getPrintModelModel();
                    qrheight = Integer.parseInt(height);
                    qrwidth = Integer.parseInt(width);
                    barcodetype = trim.equals("CODE128") ? 0 : 1;
                    image(codetype, contentvalue, qrheight, qrwidth, barcodetype, printModelModelchange);
                    // Reset so that a later dialog that does not come from a code tile starts from
                    // -1.
                    codetype = -1;
                } else {
                    ToolDialog.dialogShow(activity, "代码不能为空");
                }
            }
        }).setDBClickListener(new InputDialogQrcode.OnCustomDialogClickListener() {
            @Override
            public void onClick(InputDialogQrcode customDialog) {

                String width = customDialog.getEt_dialog_width().getText().toString().trim();
                String height = customDialog.getEt_dialog_height().getText().toString().trim();
                String trim = customDialog.getTv_qrcodetype().getText().toString().trim();
                if (!width.equals("") && !height.equals("")) {
                    qrheight = Integer.parseInt(height);
                    qrwidth = Integer.parseInt(width);
                }
                barcodetype = trim.equals("CODE128") ? 0 : 1;
                TempDbActivity.start(TemplateInfoFragment.this, template.getTypeid(), 3);
            }
        }).setQRCodeClickListener(new InputDialogQrcode.OnCustomDialogClickListener() {
            @Override
            public void onClick(InputDialogQrcode customDialog) {

                showOrder(customDialog.getTv_qrcodetype());
            }
        });

        inputDialogQrcode.show();;

    }
    /**
     * Shows the code kind choices; the picked string goes into the dialog's kind field, and OK
     * later maps "CODE128" to 0 and any other kind to 1.
     */
    private void showOrder(View view) {
        if (mlist == null) {
            mlist = new ArrayList<>();

            mlist.add("CODE128");
            mlist.add("EN13");

        }
        DialogList ppMenuView = new DialogList(activity);
        ppMenuView.setCanceledOnTouchOutside(true);

        ppMenuView.setShow(new DialogList.OnDialogListClickListener() {
            @Override
            public void onItemClick(String str) {
                inputDialogQrcode.setContentQrcodeValue(str);
            }
        }, activity, mlist);
        ppMenuView.show();
    }
    /**
     * Opens the size dialog for a shape: 0 line, 1 rectangle, 2 circle or ellipse. A line needs
     * length and thickness; the other shapes also need height. All values are parsed as integers
     * and passed to pic().
     */
    public void sharedialog(final int shape) {
        InputDialogShape mInputRemarkDialog = new InputDialogShape(activity);
        mInputRemarkDialog.setCanceledOnTouchOutside(true);

        // Title and hint are chosen from shape in the same 0, 1, 2 order, and the last argument is
        // true just for the line.
        mInputRemarkDialog.setTitleText(shape == 0 ? "线" : shape == 1 ? "矩形" : "圆/椭圆", shape == 0 ? "请依次输入线的长度和宽度,单位为像素" : shape == 1 ? "请依次输入矩形的长、宽、线宽，单位为像素" : "请依次输入圆/椭圆的长、宽、线宽，单位为像素", shape == 0);
        mInputRemarkDialog.setOkClickListener(new InputDialogShape.OnCustomDialogClickListener() {
            @Override
            public void onClick(InputDialogShape customDialog) {

                customDialog.dismiss();
                String width = customDialog.getEt_dialog_width().getText().toString().trim();
                String height = customDialog.getEt_dialog_height().getText().toString().trim();
                String lineheight = customDialog.getEt_dialog_line().getText().toString().trim();
                if (shape == 0) {

                    if (!width.equals("") && !lineheight.equals("")) {
                        pic(Integer.parseInt(width), 0, Integer.parseInt(lineheight), shape);
                    } else {
                        ToolDialog.dialogShow(activity, "线的长度和宽度不能为空");
                    }
                } else {
                    if (!width.equals("") && !lineheight.equals("") && !height.equals("")) {
                        pic(Integer.parseInt(width), Integer.parseInt(height), Integer.parseInt(lineheight), shape);
                    } else {
                        ToolDialog.dialogShow(activity, shape == 1 ? "矩形长、宽、线宽不能为空" : "圆/椭圆长、宽、线宽不能为空");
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
     * Stores the current element list in the template and posts it; on code 0 the returned id
     * replaces the template's id and getId, so later saves and the delete tile send that id. The
     * copy tool sets the id to 0 before calling this.
     */
    private void save() {

        template.setContentjsonModel(printModelModels);

        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().
                        getApiService(api2).TemplateSave_V1(template)
                        .map(new HttpResultFuncAll<Integer>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Integer>>() {
                    @Override
                    public void onNext(GlobalResponse<Integer> response) {

                        if ((response.code) == 0) {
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
     * Handles request code 123: the first denied permission, in request order, is named in a
     * dialog pointing to system settings; when all are granted, the action saved in permissiontype
     * is retried.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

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
                return;
            }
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
    /**
     * With camera permission the scanner starts with request code 2; without it, permission is
     * requested and the scan resumes from onRequestPermissionsResult.
     */
    private void camera() {
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);

        if (bCamera) {
            GoodsAddSufaceViewActivity.start(this, 2);
        } else {
            PermissionMUtil.requestMPermission(getActivity(),
                    new String[]{Manifest.permission.CAMERA});
        }

    }
    /**
     * Needs both storage permissions before opening the gallery picker with request code 144;
     * otherwise both are requested together.
     */
    private void pic() {
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bRead = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (bWrite && bRead) {

            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 144);
        } else {
            PermissionMUtil.requestMPermission(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        }

    }
    /**
     * Runs the action for a grid entry, chosen by the entry's number, because the delete-template
     * tile exists only for saved templates and shifts positions after it. Nearly every branch
     * first leaves select mode through initSource when llshow is 9.
     */
    private void show(int positon) {

        switch (listDatas.get(positon).getNum()) {
            case 1:
                if (llshow == 9) {
                    initSource();

                }
                PrintModelModel printModelModel = init(1, 0, "");
                textDialog(printModelModel, 0);
                break;
            case 2:
                if (llshow == 9) {
                    initSource();

                }
                int visibility1 = ll_show_pic.getVisibility();

                mCanvasView.setIsselect(false);
                ll_show_pic.removeAllViews();
                // Toggle rule: the code panel opens if another panel is showing or it is hidden;
                // tapping code while its own panel is visible hides it and sets llshow to -1.
                if (llshow == -1 || llshow != 2 || (llshow == 2 && visibility1 == View.GONE)) {
                    llshow = 2;
                    ll_show_pic.setVisibility(View.VISIBLE);
                    // Icons are square, 20 px smaller than the panel height, with 10 px padding on
                    // each side.
                    int height = ll_show_pic.getLayoutParams().height;
                    for (int i = 0; i < 2; i++) {
                        ImageView imageView = new ImageView(activity);
                        imageView.setTag(i);

                        imageView.setLayoutParams(new LinearLayout.LayoutParams(height - 20, height - 20));
                        imageView.setPadding(10, 10, 10, 10);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        // Tile 0 shows the barcode image and tile 1 the qrcode image; a tap sets
                        // codetype to the tile index plus one and opens a new code dialog.
                        int drawId = R.drawable.qrcode;
                        if (i == 0) {
                            drawId = R.drawable.barcode;
                        }
                        imageView.setImageResource(drawId);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Object tag = v.getTag();
                                int tagshow = (int) tag;
                                codetype = tagshow + 1;
                                picdialog(null);
                            }
                        });
                        ll_show_pic.addView(imageView);
                    }
                } else {
                    llshow = -1;
                    ll_show_pic.setVisibility(View.GONE);
                }
                break;
            case 3:

                if (llshow == 9) {
                    initSource();

                }
                int visibility = ll_show_pic.getVisibility();

                ll_show_pic.removeAllViews();
                mCanvasView.setIsselect(false);

                if (llshow == -1 || llshow != 3 || (llshow == 3 && visibility == View.GONE)) {
                    llshow = 3;
                    ll_show_pic.setVisibility(View.VISIBLE);
                    int height = ll_show_pic.getLayoutParams().height;
                    // Four shape tiles: 0 line, 1 rectangle, 2 circle, 3 picture. The first three
                    // pass their index to sharedialog as the shape; the picture tile opens the
                    // picture picker with request code 8.
                    for (int i = 0; i < 4; i++) {
                        ImageView imageView = new ImageView(activity);
                        imageView.setTag(i);

                        imageView.setLayoutParams(new LinearLayout.LayoutParams(height - 20, height - 20));
                        imageView.setPadding(10, 10, 10, 10);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        int drawId = R.drawable.line;
                        if (i == 1) {
                            drawId = R.drawable.rectangle;
                        } else if (i == 2) {
                            drawId = R.drawable.circular;
                        } else if (i == 3) {
                            drawId = R.drawable.image;
                        }
                        imageView.setImageResource(drawId);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Object tag = v.getTag();
                                int tagshow = (int) tag;
                                if (tagshow == 3) {
                                    TempPicActivity.start(TemplateInfoFragment.this, 8);
                                    return;
                                }
                                sharedialog(tagshow);
                            }
                        });
                        ll_show_pic.addView(imageView);
                    }
                } else {
                    llshow = -1;
                    ll_show_pic.setVisibility(View.GONE);
                }
                break;
            case 4:
                // A scan always starts from a 100 by 100 code of kind 0, since the scan result
                // reuses these fields.
                qrwidth = 100;
                qrheight = 100;
                barcodetype = 0;
                permissiontype = 2;
                camera();

                break;
            case 5:
                permissiontype = 1;
                pic();
                break;
            // Delete: takes the highlighted drawable, finds the model entry with the same tag, and
            // removes both. It repaints without a rebuild and clears indexpostion, so nothing
            // stays highlighted.
            case 6:
                if (llshow == 9) {
                    initSource();

                }
                if (indexpostion != -1) {
                    CDrawable cDrawable = mCanvasView.mDrawableList.get(indexpostion);
                    PrintModelModel printModelModel5 = cDrawable.getPrintModelModel();
                    int tag = printModelModel5.getTag();
                    if (printModelModels != null && printModelModels.size() != 0) {
                        int len = printModelModels.size();
                        for (int i = 0; i < len; i++) {
                            PrintModelModel mo = printModelModels.get(i);
                            if (mo.getTag() == tag) {
                                if (indexpostion != -1) {
                                    printModelModels.remove(mo);
                                    mCanvasView.mDrawableList.remove(indexpostion);
                                    mCanvasView.invalidate();
                                    indexpostion = -1;
                                }
                                break;
                            }
                        }
                    }
                }
                break;
            case 7:

                if (llshow == 9) {
                    initSource();

                }
                // Save is refused while the template name is null or blank.
                if (template.getName() == null || template.getName().trim().equals("")) {
                    ToolDialog.dialig(activity, "名称不能为空");
                } else {
                    save();
                }
                break;
            case 8:
                // Opens template settings with request code 1; the edited template returns through
                // onActivityResult and the canvas is redrawn at its size.
                TemplateSetActivity.start(this, template, 1);
                break;
            case 9:


                int visibility8 = ll_show_pic.getVisibility();

                ll_show_pic.removeAllViews();
                // Opening select mode starts a fresh pick list, lets the canvas pick several
                // elements, and turns off the single highlight. The four tiles are left align, top
                // align, vertical spacing and centring.
                if (llshow == -1 || llshow != 9 || (llshow == 9 && visibility8 == View.GONE)) {
                    llshow = 9;
                    indexArray = new ArrayList<>();
                    mCanvasView.setIsselect(true);
                    if (indexpostion != -1) {
                        mCanvasView.mDrawableList.get(indexpostion).getPrintModelModel().isline = false;
                        mCanvasView.invalidate();
                        indexpostion = -1;
                    }
                    ll_show_pic.setVisibility(View.VISIBLE);
                    int height = ll_show_pic.getLayoutParams().height;
                    for (int i = 0; i < 4; i++) {
                        ImageView imageView = new ImageView(activity);
                        imageView.setTag(i);

                        imageView.setLayoutParams(new LinearLayout.LayoutParams(height - 20, height - 20));
                        imageView.setPadding(10, 10, 10, 10);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        int drawId = R.drawable.print_leftalign;
                        if (i == 1) {
                            drawId = R.drawable.print_topalign;
                        } else if (i == 2) {
                            drawId = R.drawable.print_centeralign;
                        } else if (i == 3) {
                            drawId = R.drawable.print_allcenter;
                        }
                        imageView.setImageResource(drawId);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Object tag = v.getTag();
                                int tagshow = (int) tag;
                                ArrayList<CDrawable> mDrawableList = mCanvasView.mDrawableList;
                                // Nothing happens without picks; otherwise the single selection is
                                // dropped because alignment works only on the picks.
                                if (indexArray == null || indexArray.size() == 0) return;
                                indexpostion = -1;
                                switch (tagshow) {
                                    case 0:
                                        // Left align: sort picks by left so the first holds the
                                        // smallest left, then copy that value to each pick's
                                        // drawable and model entry. Picks at lefts 30, 12, 50 all
                                        // end at 12.
                                        sortleft();
                                        int minleft = minleft();

                                        int len1 = indexArray.size();
                                        for (int index = 0; index < len1; index++) {
                                            PrintModelModel printModelModel1 = indexArray.get(index);

                                            int size2 = mDrawableList.size();
                                            for (int j = 0; j < size2; j++) {
                                                CDrawable cDrawable = mDrawableList.get(j);
                                                PrintModelModel printModelModel2 = cDrawable.getPrintModelModel();
                                                if (printModelModel1.getTag() == printModelModel2.getTag()) {
                                                    cDrawable.getPrintModelModel().setLeft(minleft);

                                                    cDrawable.setXcoords(minleft);
                                                    break;
                                                }
                                            }
                                            int printLen = printModelModels.size();
                                            for (int j = 0; j < printLen; j++) {
                                                PrintModelModel printModelModel2 = printModelModels.get(j);
                                                if (printModelModel1.getTag() == printModelModel2.getTag()) {
                                                    printModelModel2.setLeft(minleft);
                                                    break;
                                                }
                                            }

                                        }
                                        mCanvasView.invalidate();
                                        break;
                                    case 1:
                                        // Top align works the same way on top: after sorttop the
                                        // first pick holds the smallest top, and every pick moves
                                        // to it.
                                        sorttop();
                                        int mintop = minTop();

                                        int len2 = indexArray.size();
                                        for (int index = 0; index < len2; index++) {
                                            PrintModelModel printModelModel1 = indexArray.get(index);

                                            int size2 = mDrawableList.size();
                                            for (int j = 0; j < size2; j++) {
                                                CDrawable cDrawable = mDrawableList.get(j);
                                                PrintModelModel printModelModel2 = cDrawable.getPrintModelModel();
                                                if (printModelModel1.getTag() == printModelModel2.getTag()) {
                                                    cDrawable.getPrintModelModel().setTop(mintop);
                                                    cDrawable.setYcoords(mintop);
                                                    break;
                                                }
                                            }
                                            int printLen = printModelModels.size();
                                            for (int j = 0; j < printLen; j++) {
                                                PrintModelModel printModelModel2 = printModelModels.get(j);
                                                if (printModelModel1.getTag() == printModelModel2.getTag()) {
                                                    printModelModel2.setTop(mintop);
                                                    break;
                                                }
                                            }

                                        }
                                        mCanvasView.invalidate();
                                        break;
                                    case 2:
                                        int len3 = indexArray.size();
                                        // Vertical spacing needs at least three picks. exci()
                                        // sorts picks by top and returns the gap, and each later
                                        // pick is placed below the previous one at its scaled
                                        // height plus that gap.
                                        if (len3 > 2) {
                                            int y = exci();

                                            for (int index = 0; index < len3; index++) {
                                                PrintModelModel printModelModel1 = indexArray.get(index);
                                                // Uses the previous pick's already updated top. Tops
                                                // 0, 50, 200 with height 20 and scale 1 give gap
                                                // (220 - 0 - 60) / 2 = 80, so the new tops are 0,
                                                // 100, 200.
                                                int topindex = index == 0 ? indexArray.get(0).getTop() : (int) (indexArray.get(index - 1).getTop() + indexArray.get(index - 1).getHeight() * indexArray.get(index - 1).getScale());

                                                topindex += y;
                                                // The first pick keeps its top; the gap is added
                                                // only from the second pick on.
                                                if (index == 0) {
                                                    topindex = indexArray.get(0).getTop();
                                                }

                                                printModelModel1.setTop(topindex);
                                                int size2 = mDrawableList.size();
                                                for (int j = 0; j < size2; j++) {
                                                    CDrawable cDrawable = mDrawableList.get(j);
                                                    PrintModelModel printModelModel2 = cDrawable.getPrintModelModel();
                                                    if (printModelModel1.getTag() == printModelModel2.getTag()) {
                                                        printModelModel2.setTop(printModelModel1.getTop());
                                                        cDrawable.setYcoords(printModelModel1.getTop());
                                                        break;
                                                    }
                                                }

                                                int printLen = printModelModels.size();
                                                for (int j = 0; j < printLen; j++) {
                                                    PrintModelModel printModelModel2 = printModelModels.get(j);
                                                    if (printModelModel1.getTag() == printModelModel2.getTag()) {
                                                        printModelModel2.setTop(printModelModel1.getTop());
                                                        break;
                                                    }
                                                }

                                            }
                                            mCanvasView.invalidate();
                                        }
                                        break;

                                    case 3:
                                        int size3 = indexArray.size();
                                        // Centring also needs at least three picks. It measures
                                        // the picks' bounding box and shifts every pick by one
                                        // offset so the box sits in the middle of a label of width
                                        // times 8 by height times 8.
                                        if (size3 > 2) {
                                            // Order matters: minleft is valid only straight after
                                            // sortleft, and minTop only after sorttop, so each
                                            // pair is read before the next sort runs.
                                            sortleft();
                                            int leftmin = minleft();
                                            int leftmax = maxleft();
                                            sorttop();
                                            int topmin = minTop();
                                            int topax = maxTop();

                                            int topexci = topax - topmin;

                                            int topcenter = (template.getHeight() * 8 - topexci) / 2 - topmin;

                                            int xl = leftmax - leftmin;
                                            // For a 40-wide label (320 units), picks spanning
                                            // lefts 10 to 110 give (320 - 100) / 2 - 10 = 100, so
                                            // a pick at left 10 moves to 110.
                                            int lefecntenr = (template.getWidth() * 8 - xl) / 2 - leftmin;
                                            int len4 = indexArray.size();
                                            for (int index = 0; index < len4; index++) {
                                                PrintModelModel printModelModel1 = indexArray.get(index);
                                                printModelModel1.setLeft(printModelModel1.getLeft() + lefecntenr);
                                                printModelModel1.setTop(printModelModel1.getTop() + topcenter);

                                                size3 = mDrawableList.size();
                                                for (int j = 0; j < size3; j++) {
                                                    CDrawable cDrawable = mDrawableList.get(j);
                                                    PrintModelModel printModelModel2 = cDrawable.getPrintModelModel();
                                                    if (printModelModel1.getTag() == printModelModel2.getTag()) {
                                                        printModelModel2.setLeft(printModelModel1.getLeft());
                                                        printModelModel2.setTop(printModelModel1.getTop());
                                                        cDrawable.setXcoords(printModelModel1.getLeft());
                                                        cDrawable.setYcoords(printModelModel1.getTop());
                                                        break;
                                                    }
                                                }

                                                int printLen = printModelModels.size();
                                                for (int j = 0; j < printLen; j++) {
                                                    PrintModelModel printModelModel2 = printModelModels.get(j);
                                                    if (printModelModel1.getTag() == printModelModel2.getTag()) {
                                                        printModelModel2.setLeft(printModelModel1.getLeft());
                                                        printModelModel2.setTop(printModelModel1.getTop());
                                                        break;
                                                    }
                                                }

                                            }
                                            mCanvasView.invalidate();
                                        }
                                        break;
                                }
                            }
                        });
                        ll_show_pic.addView(imageView);
                    }
                } else {
                    llshow = -1;
                    ll_show_pic.setVisibility(View.GONE);
                    // Tapping select while its panel is showing ends select mode; initSource then
                    // keeps one pick as the highlight or clears every highlight.
                    initSource();

                }
                break;
            case 10:
                if (llshow == 9) {
                    initSource();

                }
                // Rotate turns the highlighted element a quarter step: angle 0 or 2.0 goes to 0.5,
                // then 1.0, 1.5 and 2.0; any other angle is left unchanged. Left and top shift by
                // half the width-height difference so the rotated box keeps its centre.
                if (indexpostion != -1) {
                    CDrawable cDrawable = mCanvasView.mDrawableList.get(indexpostion);
                    PrintModelModel printModelModel10 = cDrawable.getPrintModelModel();
                    double scale = printModelModel10.getScale();
                    double angle = printModelModel10.getAngle();
                    int type = printModelModel10.getType();
                    if (type == 1) {

                        printModelModel10.isline = true;
                        if (angle == 0.0 || angle == 2.0) {
                            printModelModel10.setAngle(0.5);
                            printModelModel10.setLeft(printModelModel10.getLeft() + printModelModel10.getWidth() / 2 - printModelModel10.getHeight() / 2);
                            printModelModel10.setTop(printModelModel10.getTop() - printModelModel10.getWidth() / 2 + printModelModel10.getHeight() / 2);
                        } else if (angle == 0.5) {
                            printModelModel10.setAngle(1.0);
                            printModelModel10.setLeft(printModelModel10.getLeft() - printModelModel10.getWidth() / 2 + printModelModel10.getHeight() / 2);
                            printModelModel10.setTop(printModelModel10.getTop() + printModelModel10.getWidth() / 2 - printModelModel10.getHeight() / 2);
                        } else if (angle == 1.0) {
                            printModelModel10.setAngle(1.5);
                            printModelModel10.setLeft(printModelModel10.getLeft() + printModelModel10.getWidth() / 2 - printModelModel10.getHeight() / 2);
                            printModelModel10.setTop(printModelModel10.getTop() - printModelModel10.getWidth() / 2 + printModelModel10.getHeight() / 2);
                        } else if (angle == 1.5) {
                            printModelModel10.setAngle(2.0);
                            printModelModel10.setLeft(printModelModel10.getLeft() - printModelModel10.getWidth() / 2 + printModelModel10.getHeight() / 2);
                            printModelModel10.setTop(printModelModel10.getTop() + printModelModel10.getWidth() / 2 - printModelModel10.getHeight() / 2);
                        }
                        printModelModels.set(indexpostion, printModelModel10);
                        drawCancle2(printModelModels, template.getWidth(), template.getHeight());


                    } else {
                        // Other elements use their scaled size, truncated to int: width 100,
                        // height 40, scale 1 at the origin becomes left 30, top -30 after one
                        // step.
                        if (angle == 0.0 || angle == 2.0) {
                            printModelModel10.setAngle(0.5);
                            printModelModel10.setLeft((int) (printModelModel10.getLeft() + printModelModel10.getWidth() * scale / 2 - printModelModel10.getHeight() * scale / 2));
                            printModelModel10.setTop((int) (printModelModel10.getTop() + printModelModel10.getHeight() * scale / 2 - printModelModel10.getWidth() * scale / 2));
                        } else if (angle == 0.5) {
                            printModelModel10.setAngle(1.0);
                            printModelModel10.setLeft((int) (printModelModel10.getLeft() - printModelModel10.getWidth() * scale / 2 + printModelModel10.getHeight() * scale / 2));
                            printModelModel10.setTop((int) (printModelModel10.getTop() - printModelModel10.getHeight() * scale / 2 + printModelModel10.getWidth() * scale / 2));
                        } else if (angle == 1.0) {
                            printModelModel10.setAngle(1.5);
                            printModelModel10.setLeft((int) (printModelModel10.getLeft() + printModelModel10.getWidth() * scale / 2 - printModelModel10.getHeight() * scale / 2));
                            printModelModel10.setTop((int) (printModelModel10.getTop() + printModelModel10.getHeight() * scale / 2 - printModelModel10.getWidth() * scale / 2));
                        } else if (angle == 1.5) {
                            printModelModel10.setAngle(2.0);
                            printModelModel10.setLeft((int) (printModelModel10.getLeft() - printModelModel10.getWidth() * scale / 2 + printModelModel10.getHeight() * scale / 2));
                            printModelModel10.setTop((int) (printModelModel10.getTop() - printModelModel10.getHeight() * scale / 2 + printModelModel10.getWidth() * scale / 2));
                        }


                        printModelModel10.isline = true;
                        printModelModels.set(indexpostion, printModelModel10);
                        drawCancle2(printModelModels, template.getWidth(), template.getHeight());
                    }
                }
                break;
            // Scale panel: tile 0 enlarges and tile 1 shrinks the highlighted element. Tapping
            // scale while its panel shows hides it, the same toggle as the code panel.
            case 11:
                int visibility11 = ll_show_pic.getVisibility();

                mCanvasView.setIsselect(false);
                ll_show_pic.removeAllViews();
                if (llshow == 9) {
                    initSource();

                }
                if (llshow == -1 || llshow != 11 || (llshow == 11 && visibility11 == View.GONE)) {
                    llshow = 11;
                    ll_show_pic.setVisibility(View.VISIBLE);
                    int height = ll_show_pic.getLayoutParams().height;
                    for (int i = 0; i < 2; i++) {
                        ImageView imageView = new ImageView(activity);
                        imageView.setTag(i);

                        imageView.setLayoutParams(new LinearLayout.LayoutParams(height, height));

                        imageView.setScaleType(ImageView.ScaleType.CENTER);

                        int drawId = R.drawable.btn_add4;
                        if (i == 1) {
                            drawId = R.drawable.btn_recede;
                        }
                        imageView.setImageResource(drawId);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Object tag1 = v.getTag();
                                int tagshow = (int) tag1;
                                if (indexpostion != -1) {

                                    switch (tagshow) {
                                        case 0:
                                            PrintModelModel printModelModel13 = mCanvasView.mDrawableList.get(indexpostion).getPrintModelModel();
                                            int type = printModelModel13.getType();
                                            // Text grows by one font size step instead of by a
                                            // factor, and is written back to the entry with the
                                            // same tag before the rebuild.
                                            if (type == 1) {
                                                int fontsize = printModelModel13.getFontsize();
                                                int newsize = fontsize + 1;

                                                printModelModel13.setFontsize(newsize);
                                                int tag = printModelModel13.getTag();
                                                if (printModelModels != null && printModelModels.size() != 0) {
                                                    int len = printModelModels.size();
                                                    for (int i = 0; i < len; i++) {
                                                        PrintModelModel mo2 = printModelModels.get(i);
                                                        if (mo2.getTag() == tag) {
                                                            printModelModels.set(i, printModelModel13);
                                                            printModelModels.get(i).isline = true;

                                                            break;
                                                        }
                                                    }
                                                }
                                                drawCancle2(printModelModels, template.getWidth(), template.getHeight());
                                            } else {
                                                double scale = printModelModel13.getScale();
                                                double angle = printModelModel13.getAngle();
                                                double left = printModelModel13.getLeft();
                                                double top = printModelModel13.getTop();
                                                // Codes grow by 10 percent and move up and left by 5
                                                // percent of their old scaled size to stay near
                                                // their centre: width 100 at scale 1 becomes scale
                                                // 1.1 and moves left by 5.
                                                if (type == 2) {
                                                    printModelModel13.setScale(scale * 1.1);

                                                    int width = printModelModel13.getWidth();
                                                    int height = printModelModel13.getHeight();


                                                    double widthmax = width * scale * 0.05;
                                                    double heightmoax = height * scale * 0.05;
                                                    left = left - widthmax;
                                                    top = top - heightmoax;
                                                    printModelModel13.setLeft((int) left);
                                                    printModelModel13.setTop((int) top);
                                                    printModelModel13.isline = true;
                                                    printModelModels.set(indexpostion, printModelModel13);
                                                    drawCancle2(printModelModels, template.getWidth(), template.getHeight());
                                                } else if (type == 3) {
                                                    printModelModel13.setScale(scale * 1.1);
                                                    // Pictures are resized only if CanvasBitmap can
                                                    // render them at the new scale; with a null bitmap
                                                    // the scale is raised but the position is not
                                                    // updated and the canvas is not rebuilt.
                                                    Bitmap mBmpOneCode = canvasBitmap.drawpic(printModelModel13, 0);
                                                    if (mBmpOneCode != null) {
                                                        Paint mPaint = new Paint();
                                                        mPaint.setColor(Color.BLACK);

                                                        int width = printModelModel13.getWidth();
                                                        int height = printModelModel13.getHeight();


                                                        double widthmax = width * scale * 0.05;
                                                        double heightmoax = height * scale * 0.05;
                                                        left = left - widthmax;
                                                        top = top - heightmoax;
                                                        printModelModel13.setLeft((int) left);
                                                        printModelModel13.setTop((int) top);
                                                        printModelModel13.isline = true;
                                                        printModelModels.set(indexpostion, printModelModel13);
                                                        drawCancle2(printModelModels, template.getWidth(), template.getHeight());

                                                    }
                                                }
                                            }


                                            break;
                                        case 1:
                                            PrintModelModel printModelModel123 = mCanvasView.mDrawableList.get(indexpostion).getPrintModelModel();
                                            type = printModelModel123.getType();
                                            // Text shrinks by one font size step; nothing here
                                            // stops the size from reaching zero or below.
                                            if (type == 1) {
                                                int fontsize = printModelModel123.getFontsize();
                                                int newsize = fontsize - 1;

                                                printModelModel123.setFontsize(newsize);
                                                int tag = printModelModel123.getTag();
                                                if (printModelModels != null && printModelModels.size() != 0) {
                                                    int len = printModelModels.size();
                                                    for (int i = 0; i < len; i++) {
                                                        PrintModelModel mo2 = printModelModels.get(i);
                                                        if (mo2.getTag() == tag) {
                                                            printModelModels.set(i, printModelModel123);
                                                            printModelModels.get(i).isline = true;

                                                            break;
                                                        }
                                                    }
                                                }
                                                drawCancle2(printModelModels, template.getWidth(), template.getHeight());
                                            } else {
                                                double scale = printModelModel123.getScale();
                                                double left = printModelModel123.getLeft();
                                                double top = printModelModel123.getTop();
                                                if (type == 2) {
                                                    printModelModel123.setScale(scale / 1.1);
                                                    Paint mPaint = new Paint();
                                                    mPaint.setColor(Color.BLACK);
                                                    // Shrinking divides the scale by 1.1 and moves the
                                                    // element by half the size lost: width 100 at scale
                                                    // 1 loses about 9.09, so left moves right by 4 after
                                                    // truncation.
                                                    double widthmax = (printModelModel123.getWidth() * scale - printModelModel123.getWidth() * scale / 1.1) / 2;
                                                    double heightmoax = (printModelModel123.getHeight() * scale - printModelModel123.getHeight() * scale / 1.1) / 2;
                                                    left = left + widthmax;
                                                    top = top + heightmoax;
                                                    printModelModel123.setLeft((int) left);
                                                    printModelModel123.setTop((int) top);
                                                    printModelModel123.isline = true;
                                                    printModelModels.set(indexpostion, printModelModel123);

                                                    drawCancle2(printModelModels, template.getWidth(), template.getHeight());
                                                } else if (type == 3) {
                                                    printModelModel123.setScale(scale / 1.1);
                                                    Bitmap mBmpOneCode = canvasBitmap.drawpic(printModelModel123, 0);

                                                    double widthmax = (printModelModel123.getWidth() * scale - printModelModel123.getWidth() * scale / 1.1) / 2;
                                                    double heightmoax = (printModelModel123.getHeight() * scale - printModelModel123.getHeight() * scale / 1.1) / 2;
                                                    left = left + widthmax;
                                                    top = top + heightmoax;
                                                    printModelModel123.setLeft((int) left);
                                                    printModelModel123.setTop((int) top);
                                                    printModelModel123.isline = true;
                                                    printModelModels.set(indexpostion, printModelModel123);
                                                    drawCancle2(printModelModels, template.getWidth(), template.getHeight());

                                                }
                                            }


                                            break;

                                    }
                                }
                            }
                        });
                        ll_show_pic.addView(imageView);
                    }
                } else {

                    llshow = -1;
                    ll_show_pic.setVisibility(View.GONE);
                }
                break;

            case 12:
                if (llshow == 9) {
                    initSource();

                }
                // Clear empties both lists and restarts tags at 1000 without a rebuild; the
                // template keeps its old element list until the next save or preview copies the
                // empty list in.
                tag = 1000;
                indexpostion = -1;
                mCanvasView.mDrawableList = new ArrayList<>();
                printModelModels = new ArrayList<>();
                mCanvasView.invalidate();
                break;
            case 13:
                if (llshow == 9) {
                    initSource();

                }
                // Deletes the template with getId. On code 0 the activity finishes with RESULT_OK;
                // this request passes false where the other requests pass true.
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().
                                getApiService(api2).TemplateDelete(getId)
                                .map(new HttpResultFuncAll<>()),
                        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                if ((response.code) == 0) {

                                    Intent intent = new Intent();
                                    activity.setResult(BaseActivity.RESULT_OK, intent);

                                    activity.finish();
                                } else {
                                    String mess = api2 + "LBLabel/TemplateDelete 返回错误：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);

                                }
                            }
                        }, activity, false, api2 + "LBLabel/TemplateDelete"));


                break;
            case 14:
                if (llshow == 9) {
                    initSource();

                }
                // Preview receives the template with the current element list copied in.
                template.setContentjsonModel(printModelModels);
                TemplatePreviewActivity.start(activity, template);
                break;

            case 15:
                if (llshow == 9) {
                    initSource();

                }
                this.getprinttype();
                break;
            case 16:
                if (llshow == 9) {
                    initSource();

                }
                if (template.getName() == null || template.getName().trim().equals("")) {
                    ToolDialog.dialig(activity, "名称不能为空");
                } else {
                    // Copy: with the id set to 0, the save posts the template as new, and the
                    // returned id replaces it.
                    template.setId(0);
                    save();
                }
                break;
        }
    }

    /**
     * Leaves select mode. With exactly one pick that element becomes the single highlight, by its
     * drawable index (the last drawable with a matching tag wins). With zero or several picks
     * every highlight is cleared and the canvas repainted.
     */
    private void initSource() {

        mCanvasView.setIsselect(false);
        ll_show_pic.removeAllViews();
        int len;
        if (indexArray == null) {
            len = 0;
        } else {
            len = indexArray.size();
        }
        if (len != 1) {
            ArrayList<CDrawable> mDrawableList = mCanvasView.mDrawableList;

            for (int j = 0; j < mDrawableList.size(); j++) {
                CDrawable cDrawable = mDrawableList.get(j);
                PrintModelModel printModelModel2 = cDrawable.getPrintModelModel();
                printModelModel2.isline = false;


            }
            mCanvasView.invalidate();
        } else {

            ArrayList<CDrawable> mDrawableList = mCanvasView.mDrawableList;
            for (int j = 0; j < mDrawableList.size(); j++) {
                if (indexArray.get(0).getTag() == mDrawableList.get(j).getPrintModelModel().getTag()) {

                    indexpostion = j;
                }
            }
        }


    }
    /**
     * Returns the first pick's left, which is the smallest only right after sortleft; an empty
     * pick list throws.
     */
    private int minleft() {
        return indexArray.get(0).getLeft();
    }
    /**
     * Rightmost edge of the picks: each pick adds its width times scale. Lefts 0 and 50 with width
     * 40 and scale 1 give 90; with no picks the result is
     * 0.
     */
    private int maxleft() {
        int maxleft = 0;
        int len;
        if (indexArray == null) {
            len = 0;
        } else {
            len = indexArray.size();
        }
        if (len > 0) {
            PrintModelModel printModelModel1 = indexArray.get(0);
            maxleft = (int) (printModelModel1.getLeft() + printModelModel1.getWidth() * printModelModel1.getScale());
            for (int index = 1; index < len; index++) {
                PrintModelModel printModelModel = indexArray.get(index);
                int newtop = (int) (printModelModel.getLeft() + printModelModel.getWidth() * printModelModel.getScale());
                if (newtop > maxleft) {
                    maxleft = newtop;
                }
            }
        }

        return maxleft;
    }
    /**
     * Gap for even vertical spacing: the picks' top-to-bottom extent minus their total scaled
     * height, divided by the number of gaps. The integer division truncates and the result is
     * negative when picks overlap. It also sorts picks by top, which the spacing loop relies on.
     */
    private int exci() {
        int len;
        if (indexArray == null) {
            len = 0;
        } else {
            len = indexArray.size();
        }
        int y = 0;
        if (len > 2) {
            sorttop();
            int mintop = minTop();
            int toax = maxTop();

            int allexci = toax - mintop;
            int heightall = allheight();
            int yi = allexci - heightall;

            y = yi / (len - 1);
        }
        return y;
    }
    /**
     * Bubble sort of the picks by top, ascending. Equal tops are never swapped, so ties keep their
     * order; lists of size 0 or 1 return at once.
     */
    private void sorttop() {
        if (indexArray == null || indexArray.size() <= 1) {
            return;
        }
        int len = indexArray.size();
        for (int i = 0; i < len - 1; i++) { // n 个数 n-1 趟排序
            for (int j = 0; j < len - 1 - i; j++) { // 每一趟排序需要比较的次数 n-i（第一趟j++，需要比较）
                if (indexArray.get(j).getTop() > indexArray.get(j + 1).getTop()) { // 如果前面的数大于后面的数
                    PrintModelModel temp = indexArray.get(j); // 从小到大排序
                    indexArray.set(j, indexArray.get(j + 1));
                    indexArray.set(j + 1, temp);
                }
            }
        }

    }
    /**
     * Same bubble sort as sorttop, keyed on left.
     */
    private void sortleft() {
        if (indexArray == null || indexArray.size() == 0 || indexArray.size() <= 1) {
            return;
        }
        int len = indexArray.size();
        for (int i = 0; i < len - 1; i++) { // n 个数 n-1 趟排序
            for (int j = 0; j < len - 1 - i; j++) { // 每一趟排序需要比较的次数 n-i（第一趟j++，需要比较）
                if (indexArray.get(j).getLeft() > indexArray.get(j + 1).getLeft()) { // 如果前面的数大于后面的数
                    PrintModelModel temp = indexArray.get(j); // 从小到大排序
                    indexArray.set(j, indexArray.get(j + 1));
                    indexArray.set(j + 1, temp);
                }
            }
        }

    }
    /**
     * Sum of every pick's height times its scale, truncated once at the end: heights 20 and 15 at
     * scale 1.5 give 52.
     */
    private int allheight() {
        int len;
        if (indexArray == null) {
            len = 0;
        } else {
            len = indexArray.size();
        }
        double heightall = 0;
        for (int i = 0; i < len; i++) {
            PrintModelModel printModelModel = indexArray.get(i);

            heightall += printModelModel.getHeight() * printModelModel.getScale();

        }
        return (int) heightall;
    }
    /**
     * Returns the first pick's top, which is the smallest only right after sorttop; an empty pick
     * list throws.
     */
    private int minTop() {

        int maxtop = indexArray.get(0).getTop();


        return maxtop;
    }
    /**
     * Lowest bottom edge of the picks: each pick adds its height times scale. Tops 0 and 200 with
     * height 20 give 220; with no picks the result is 0.
     */
    private int maxTop() {
        int maxtop = 0;
        int len;
        if (indexArray == null) {
            len = 0;
        } else {
            len = indexArray.size();
        }
        if (len > 0) {
            PrintModelModel printModelModel1 = indexArray.get(0);
            maxtop = (int) (printModelModel1.getTop() + printModelModel1.getHeight() * printModelModel1.getScale());
            for (int index = 1; index < len; index++) {
                PrintModelModel printModelModel = indexArray.get(index);
                int newtop = (int) (printModelModel.getTop() + printModelModel.getHeight() * printModelModel.getScale());
                if (newtop > maxtop) {
                    maxtop = newtop;
                }
            }
        }

        return maxtop;
    }
    private void initEvent() {
        // Dragging moves the highlight to the dragged element without repainting here. Index -1
        // means no element was hit and is ignored.
        mCanvasView.setOnWidgetMoveListener(new CanvasView.onWidgetMoveListener() {
            @Override
            public void onWidgetMove(int index, int x, int y) {
                Log.e("--------------Move", "控件为：" + index + "拖动的X坐标为：" + x + "拖动的X坐标为：" + y);
                if (index != -1) {

                    if (index != indexpostion) {

                        if (indexpostion != -1)
                            mCanvasView.mDrawableList.get(indexpostion).getPrintModelModel().isline = false;
                        mCanvasView.mDrawableList.get(index).getPrintModelModel().isline = true;


                    }

                    indexpostion = index;
                }

            }


        });
        mCanvasView.setOnWidgetClickListener(new CanvasView.onWidgetClickListener() {
            // In select mode a tap adds the element to the picks or removes it if it is already
            // picked, matched by tag, and toggles its highlight. Otherwise the tapped element
            // becomes the single highlight.
            @Override
            public void onWidgetClick(int index, int x, int y) {

                Log.e("--------------onClick" + indexpostion, "控件为：" + index + "拖动的X坐标为：" + x + "拖动的X坐标为：" + y);
                if (index == -1) return;
                if (llshow == 9) {
                    CDrawable cDrawable = mCanvasView.mDrawableList.get(index);
                    PrintModelModel printModelModel2 = cDrawable.getPrintModelModel();
                    int tag = printModelModel2.getTag();
                    // This local pos shadows the printer field inside this listener; it is the
                    // element's index in the pick list, or -1.
                    int pos = pos(tag);
                    if (pos != -1) {
                        indexArray.remove(pos);
                        mCanvasView.mDrawableList.get(index).getPrintModelModel().isline = false;

                    } else {
                        indexArray.add(printModelModel2);
                        mCanvasView.mDrawableList.get(index).getPrintModelModel().isline = true;
                    }

                    mCanvasView.invalidate();
                } else {
                    if (index != indexpostion) {
                        if (indexpostion != -1) {
                            PrintModelModel printModelModel4 = mCanvasView.mDrawableList.get(indexpostion).getPrintModelModel();
                            printModelModel4.isline = false;
                        }
                        PrintModelModel printModelModel = mCanvasView.mDrawableList.get(index).getPrintModelModel();
                        printModelModel.isline = true;
                        mCanvasView.invalidate();
                    }
                    indexpostion = index;

                }

            }

        });
        mCanvasView.setOnWidgetUpListener(new CanvasView.onWidgetUpListener() {
            // On release the final x and y go into the matching model entry and the drawable's
            // model, so later saves, alignment and printing see the dropped position.
            @Override
            public void onWidgetUp(int index, int x, int y) {
                Log.e("--------etUp", "控件为：" + index + "拖动的X坐标为：" + x + "拖动的X坐标为：" + y);
                if (index != -1) {
                    CDrawable cDrawable = mCanvasView.mDrawableList.get(index);
                    PrintModelModel printModelModel = cDrawable.getPrintModelModel();
                    int tag = printModelModel.getTag();
                    if (printModelModels != null && printModelModels.size() != 0) {
                        int len = printModelModels.size();
                        for (int i = 0; i < len; i++) {
                            PrintModelModel mo = printModelModels.get(i);
                            if (mo.getTag() == tag) {
                                mo.setLeft(x);
                                mo.setTop(y);
                                printModelModel.setLeft(x);
                                printModelModel.setTop(y);

                                cDrawable.setPrintModelModel(mo);
                                mCanvasView.mDrawableList.set(index, cDrawable);

                                break;
                            }
                        }
                    }

                }
            }

        });
        mCanvasView.setOnTwoClickListener(new CanvasView.onTwoClickListener() {
            // Double tap highlights the element and opens its editor: code elements (type 2) open
            // the code dialog in edit mode with codetype -1, text (type 1) opens the text dialog
            // in edit mode, and other types open nothing.
            @Override
            public void onTwoClick(int index, int x, int y) {

                if (index != -1) {
                    if (index != indexpostion) {
                        if (indexpostion != -1)
                            mCanvasView.mDrawableList.get(indexpostion).getPrintModelModel().isline = false;
                        mCanvasView.mDrawableList.get(index).getPrintModelModel().isline = true;

                        mCanvasView.invalidate();
                    }
                    indexpostion = index;
                    PrintModelModel printModelModel = mCanvasView.mDrawableList.get(index).getPrintModelModel();
                    int type = printModelModel.getType();

                    if (type == 2) {
                        codetype = -1;
                        picdialog(printModelModel);
                    } else if (type == 1) {
                        textDialog(printModelModel, 1);
                    }

                }

            }


        });
    }

    /**
     * Finds the pick whose tag equals the argument, searching from the end, and returns its index,
     * or -1 when nothing matches or no pick list exists.
     */
    private int pos(int postion) {
        int len;
        if (indexArray == null) {
            len = 0;
        } else {
            len = indexArray.size();
        }
        for (int i = len - 1; i >= 0; i--) {
            PrintModelModel printModelModel2 = indexArray.get(i);
            if (printModelModel2.getTag() == postion) {
                return i;
            }
        }

        return -1;

    }

    /**
     * Builds the print payload. A snapshot of the canvas is used as is for one column; for several
     * columns, copies are drawn side by side. Width 40, space 2 and 3 columns give 124, so a
     * 992-unit bitmap with copies at x 0, 336 and 672.
     */
    private void getprinttype() {
        // setScaleX and setScaleY are view transforms applied by the parent, so drawing the view
        // with draw() keeps its unscaled size.
        Bitmap canvasBitmap2 = shot(mCanvasView);
        byte[] datas = null;
        int colcount = template.getColcount();
        if (colcount == 1) {
            datas = LabelCommandString2(canvasBitmap2);
        } else {
            int width = template.getWidth() * colcount + (colcount - 1) * template.getSpace();
            Bitmap bmpshow = Bitmap.createBitmap(width * 8, template.getHeight() * 8, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bmpshow);
            canvas.drawColor(Color.WHITE);
            Paint mPaint = new Paint();
            mPaint.setColor(Color.BLACK);
            for (int i = 0; i < colcount; i++) {
                int ww = (template.getWidth() + template.getSpace()) * i * 8;
                canvas.drawBitmap(canvasBitmap2, ww, 0, mPaint);
            }
            datas = LabelCommandString2(bmpshow);
        }
        printString = new ArrayList<>();
        printString.add(datas);
        this.getPrint();
    }
    /**
     * The printer config is read from the JSON stored under phone + "PrintConfigList". When there
     * is none it is fetched, stored, and printtype runs from the response; otherwise printtype
     * runs at once.
     */
    private void getPrint() {

        printConfigList = null;
        String ss = ToolFile.getString(phone + "PrintConfigList", "");
        if (ss.equals("")) {

            printConfigList = null;
        } else {
            printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);
        }
        if (printConfigList == null) {
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().
                            getApiService(api2).PrintConfigList()
                            .map(new HttpResultFuncAll<PrintConfigList>()),
                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrintConfigList>>() {
                        @Override
                        public void onNext(GlobalResponse<PrintConfigList> response) {
                            if ((response.code) == 0) {
                                ToolFile.putString(phone + "PrintConfigList", ToolGson.getInstance().toJson(response.data));
                                printConfigList = response.data;


                                printtype();

                            } else {
                                String mess = api2 + "company/PrintConfigList 返回错误：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);

                            }
                        }
                    }, activity, false, api2 + "company/PrintConfigList"));
        } else {
            printtype();
        }
    }
    /**
     * Sends the payload to the default printer. Command setting 1 triggers message 2. With
     * connection type 2 and a device id the data goes over Bluetooth; type 1 with an IP address
     * opens a socket; otherwise progress is hidden. An empty payload list does nothing.
     */
    private void printtype() {
        if (printString.size() != 0) {

            printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
            int printmodel = printconfigstring.getPrintercmd();
            int printpaper = printconfigstring.getPrintpaper();
            printconnect = printConfigList.getDefaultprinter().getPrintconnect();
            if (printmodel == 1) {
                if (handler != null) handler.sendEmptyMessage(2);

            } else {

                if (printconnect != null && printconnect.getDeviceid() != null && printconnect.getConnecttype() == 2 && !printconnect.getDeviceid().trim().equals("")) {
                    //  蓝牙连接
                    instanceBluePrint = BluePrint.getInstance();
                    // Registration and sending run on the shared pool thread. For command mode 5
                    // with paper 2, progress is hidden after 8 seconds.
                    MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                        public void run() {
                            int printmode = printconfigstring.getPrintercmd();
                            int printpaper = printconfigstring.getPrintpaper();
                            instanceBluePrint.regist(activity, printconnect.getDeviceid(), printmode);
                            instanceBluePrint.print(printString, handler);

                            isprint = true;
                            if (printmode == 5 && printpaper == 2) {
                                handler.sendEmptyMessageDelayed(1, 8000);
                            }
                        }
                    });

                } else if (printconnect != null && printconnect.getConnecttype() == 1 && printconnect.getIpaddress() != null && printconnect.getIpaddress().trim().length() != 0) {
                    MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                        public void run() {
                            if (pos == null) pos = Pos.newInstance();
                            if (pos != null) {
                                // After opening port 9100, message 0 is sent 200 ms later; the
                                // handler then reads pos.IFOpen and either prints or reports the
                                // failure.
                                pos.Open(printconnect.getIpaddress(), 9100);


                                Message message = new Message();
                                message.obj = true;
                                message.what = 0;
                                if (handler != null) handler.sendMessageDelayed(message, 200);
                            }
                        }
                    });

                } else {
                    if (activity != null)
                        activity.dismissProgressDialog();
                }
            }
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isprint) {
            isprint = false;
        }
    }
    /**
     * Copies the view's current pixels into a new RGB_565 bitmap, which has no alpha. The view
     * must already be laid out, because createBitmap throws for a zero width or height.
     */
    private Bitmap shot(CanvasView mCanvasView) {
        Bitmap bitmap = Bitmap.createBitmap(mCanvasView.getWidth(), mCanvasView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap); //创建画布并关联到bitmap
        mCanvasView.draw(canvas); //将视图绘制到画布上
        return bitmap;
    }
    /**
     * Sends the payload with the configured printer command once the socket is open and cancels
     * the pending retry. While the socket is closed it tries again every 500 ms. Errors are only
     * logged.
     */
    private void print() {
        try {
            if (pos != null && pos.IFOpen) {
                int printercmd = printconfigstring.getPrintercmd();

                pos.showPrintTemp(printercmd, printString, activity, handler);


                handler.removeCallbacks(runnable);
            } else {
                handler.postDelayed(runnable, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes the bitmap as a PNG at full quality into DCIM/Camera under a fixed name, deleting any
     * older file first; write errors are only logged.
     */
    public void saveBitmap(Bitmap bm) {
        File f = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera", "标签.png");
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            try {
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns a 1.5 times larger filtered copy: 320 by 240 becomes 480 by 360.
     */
    private Bitmap big(Bitmap bitmap) {
        // 缩放图片的尺寸
        Matrix matrix = new Matrix();
        matrix.postScale(1.5f, 1.5f);
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap
                .getHeight(), matrix, true);
        return resizeBmp;
    }
    /**
     * Turns the label bitmap into printer bytes, using the same total width as getprinttype.
     * Printer kind 6 uses the ZPL builder with size, thickness and one print. Other kinds use a
     * builder that also sets gap, direction, origin, shift, offset and density before one print of
     * one copy.
     */
    private byte[] LabelCommandString2(Bitmap bmpshow) {

        boolean scacle = printype == 13 ? true : false;
        int width = template.getWidth();
        int space = template.getSpace();
        int count = template.getColcount();
        int height = template.getHeight();
        // For printer kind 13 the bitmap is enlarged before encoding, so its pixel width no longer
        // matches the 8-per-unit layout used elsewhere.
        if (scacle) bmpshow = big(bmpshow);
        Log.e("-------------" + scacle, bmpshow.getWidth() + "====" + width + "=========" + height);
        int widthpic = width * count + (count - 1) * space;
        byte[] bytes;

        if (printype == 6) {
            LabelCommandZPL tsc = new LabelCommandZPL();
            tsc.addSize(widthpic, height, template.getThickness());
            tsc.addBitmap(bmpshow.getWidth(), bmpshow);
            tsc.addPrint(1);
            Vector<Byte> datas = tsc.getCommand();
            bytes = LabelUtilsZPL.ByteTo_byte(datas);
            tsc.clrCommand();
        } else {
            LabelCommand tsc = new LabelCommand();
            tsc.addSize(widthpic, height);
            tsc.addGap(space);
            tsc.addDirection(template.isDirection() ? 1 : 0);
            tsc.addReference(0, 0);
            tsc.addShif(0);
            tsc.addOffset(0);
            // 设置打印机打印的浓度
            tsc.addDensity(template.getThickness());
            tsc.addCls();
            tsc.addBitmap(0, 0, LabelCommand.BITMAP_MODE.OVERWRITE, bmpshow.getWidth(), bmpshow);
            tsc.addPrint(1, 1);
            Vector<Byte> datas = tsc.getCommand();
            bytes = LabelUtils.ByteTo_byte(datas);
            tsc.clrCommand();
        }

        return bytes;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only with RESULT_OK. The request codes match the launches above: 1
        // settings, 2 scan, 3 and 5 data source for the code and text dialogs, 8 picture picker,
        // 144 gallery.
        if (resultCode == BaseActivity.RESULT_OK) {
            String no;
            Bitmap mBmpOneCode;
            PrintModelModel mo;
            switch (requestCode) {

                case 1:
                    template = (Template) data.getSerializableExtra("template");

                    mCanvasView.mDrawableList = new ArrayList<>();
                    // The template from settings replaces the old one, and the current element
                    // list is redrawn at its new size.
                    drawCancle2(printModelModels, template.getWidth(), template.getHeight());
                    break;
                case 2:


                    no = data.getStringExtra("no");
                    // A scanned value becomes a new code element with codetype 2 and the stored
                    // size and kind.
                    image(2, no, qrwidth, qrheight, barcodetype, null);
                    break;
                case 3:

                    no = data.getStringExtra("no");
                    // Returns the data-source value into the code dialog that launched the picker;
                    // the dialog must still exist.
                    inputDialogQrcode.setContentValue(no);
                    break;

                case 5:


                    no = data.getStringExtra("no");
                    mInputRemarkDialog.setText(no);
                    break;

                case 8:
                    byte[] ss = data.getByteArrayExtra("result");
                    // The picture picker returns encoded image bytes, which become a new picture
                    // element (type 3).
                    mBmpOneCode = BitmapFactory.decodeByteArray(ss, 0, ss.length);
                    mo = init(3, 0, "");
                    savePic(mBmpOneCode, mo);
                    break;
                case 144:


                    String imageFilePath;
                    //判断手机系统版本号
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        //4.4及以上系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(activity, data);
                    } else {
                        //4.4以下系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(activity, data);
                    }

                    // The gallery path is first resolved with the helper matching the platform
                    // version, then loaded and compressed by PictureAddNetwork.
                    mBmpOneCode = PictureAddNetwork.compressImageBitmap(imageFilePath, imageFilePath, 50, 150);
                    mo = init(3, 0, "");
                    mo.isline = true;
                    savePic(mBmpOneCode, mo);

                    break;
            }
        }
    }
    /**
     * Stores the bitmap as single-line Base64 image data on the element, appends it as the
     * highlighted element and rebuilds the canvas.
     */
    private void savePic(Bitmap mBmpOneCode, PrintModelModel mo) {

        String base64Str = Base64.encodeToString(ToolPicture.getInstance().toBtyeArray(mBmpOneCode), Base64.NO_WRAP);
        mo.setImgDataBase(base64Str);
        if (printModelModels == null) {
            printModelModels = new ArrayList<>();
        }
        mo.isline = true;
        printModelModels.add(mo);
        indexpostion = printModelModels.size() - 1;
        drawCancle2(printModelModels, template.getWidth(), template.getHeight());
    }
    /**
     * Both helpers ignore their arguments and only rebuild the canvas from printModelModels.
     */
    private void drawchange(Bitmap mBmpOneCode, Paint mPaint, PrintModelModel mo, int pos) {

        drawCancle2(printModelModels, template.getWidth(), template.getHeight());
    }
    private void drawadd(Bitmap mBmpOneCode, Paint mPaint, PrintModelModel mo) {


        drawCancle2(printModelModels, template.getWidth(), template.getHeight());
    }
    /**
     * Draws a shape into a bitmap and adds it as a new picture element. A line of length 200 and
     * thickness 4 gives a 210 by 24 bitmap with the stroke from (5, 10) to (205, 14). Rectangles
     * and ovals get a 10-unit border, a black outline, then a white stroke 2 units inside it.
     */
    private void pic(int width, int height, int lineheight, int shape) {
        PrintModelModel mo = init(3, 0, "");
        Bitmap mBmpOneCode = null;
        Paint mPaint = new Paint(); //画笔
        mPaint.setStrokeWidth(lineheight);//笔的宽度
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);// 空心
        mPaint.setAntiAlias(true);// 防锯齿
        Paint mPaintWhite = new Paint(); //画笔
        mPaintWhite.setStrokeWidth(lineheight);//笔的宽度
        mPaintWhite.setColor(Color.WHITE);
        mPaintWhite.setAntiAlias(true);// 防锯齿
        switch (shape) {
            case 0:

                mBmpOneCode = Bitmap.createBitmap(width + 10, lineheight + 20, Bitmap.Config.RGB_565);
                mo.setWidth(width + 10);
                Canvas canvas1 = new Canvas(mBmpOneCode);
                canvas1.drawColor(Color.WHITE);
                canvas1.drawLine(5, 10, width + 5, lineheight + 10, mPaint);
                break;
            case 1:


                mBmpOneCode = Bitmap.createBitmap(width + 20, height + 20, Bitmap.Config.RGB_565);

                Canvas canvas3 = new Canvas(mBmpOneCode);
                canvas3.drawColor(Color.WHITE);
                canvas3.drawRect(10, 10, width + 10, height + 10, mPaint);

                canvas3.drawRect(12, 12, width + 8, height + 8, mPaintWhite);
                break;
            case 2:
                mBmpOneCode = Bitmap.createBitmap(width + 20, height + 20, Bitmap.Config.RGB_565);

                Canvas canvas4 = new Canvas(mBmpOneCode);
                canvas4.drawColor(Color.WHITE);
                RectF oval2 = new RectF(10, 10, width + 10, height + 10);
                RectF ovalWhite = new RectF(12, 12, width + 8, height + 8);

                canvas4.drawOval(oval2, mPaint);
                canvas4.drawOval(ovalWhite, mPaintWhite);

                break;
        }
        // The shape is stored as Base64 image data like any picture, then appended, highlighted
        // and drawn.
        byte[] result = ToolPicture.getInstance().toBtyeArray(mBmpOneCode);
        String base64Str = Base64.encodeToString(result, Base64.NO_WRAP);
        mo.setImgDataBase(base64Str);
        if (printModelModels == null) {
            printModelModels = new ArrayList<>();
        }
        mo.isline = true;
        printModelModels.add(mo);
        indexpostion = printModelModels.size() - 1;
        drawCancle2(printModelModels, template.getWidth(), template.getHeight());


    }
    /**
     * Creates or updates a code element. A null model creates a new one; otherwise the given model
     * gets the new content and its old image data cleared. Both get the kind and size, every
     * highlight is cleared, and the result is highlighted and drawn.
     */
    private void image(int codetype, String no, int height, int width, int barcodetype, PrintModelModel printModelModelchange) {
        PrintModelModel mo;
        if (printModelModelchange == null) {
            mo = init(2, codetype, no);

            mo.isline = true;
        } else {
            mo = printModelModelchange;
            mo.setContentvalue(no);
            mo.setImgDataBase(null);
        }

        mo.setBarcodetype(barcodetype);
        mo.setWidth(width);
        mo.setHeight(height);
        if (printModelModels != null && printModelModels.size() != 0) {
            int len = printModelModels.size();
            for (int i = 0; i < len; i++) {
                printModelModels.get(i).isline = false;
            }
        }
        // Editing replaces the entry with the same tag and leaves indexpostion as it is; adding
        // appends and selects the new last entry.
        if (printModelModelchange != null) {
            int tag = mo.getTag();
            if (printModelModels != null && printModelModels.size() != 0) {
                int len = printModelModels.size();
                for (int i = 0; i < len; i++) {
                    PrintModelModel mo2 = printModelModels.get(i);
                    if (mo2.getTag() == tag) {
                        mo.isline = true;
                        printModelModels.set(i, mo);
                        break;
                    }
                }
            }
            drawCancle2(printModelModels, template.getWidth(), template.getHeight());

        } else {
            if (printModelModels == null)
                printModelModels = new ArrayList<>();
            mo.isline = true;
            printModelModels.add(mo);
            indexpostion = printModelModels.size() - 1;
            drawCancle2(printModelModels, template.getWidth(), template.getHeight());
        }
    }
    /**
     * Creates a new element with the next tag after clearing all highlights. Defaults are font
     * size 17, position (10, 10), scale 1.0, angle 0, no inversion, no image data, and the given
     * content.
     */
    private PrintModelModel init(int type, int codetype, String no) {

        if (printModelModels != null && printModelModels.size() != 0) {
            int len = printModelModels.size();
            for (int i = 0; i < len; i++) {
                PrintModelModel mo2 = printModelModels.get(i);
                mo2.isline = false;
            }
        }

        PrintModelModel mo = new PrintModelModel();

        mo.setTag(tag);
        tag = tag + 1;
        mo.setType(type);
        mo.setCodetype(codetype);
        mo.setFontsize(17);
        mo.setInverse(false);
        mo.setLeft(10);
        mo.setTop(10);
        mo.setLeft(10);
        mo.setScale(1.0);
        mo.setAngle(0);
        mo.setContentvalue(no);
        mo.setImgDataBase(null);
        return mo;
    }

    /**
     * Fills the tool list with entries 1 to 16, where 13 (delete template) is present only for a
     * saved template, then builds one grid page per 8 entries and a row of page dots.
     */
    private void initData() {
        listDatas = new ArrayList<>();
        // 添加数据源
        GvDate gvDate = new GvDate(1, "文字", "print_label");
        listDatas.add(gvDate);
        GvDate gvDate1 = new GvDate(2, "码", "print_qr");
        listDatas.add(gvDate1);
        GvDate gvDate2 = new GvDate(3, "图形", "print_graph");
        listDatas.add(gvDate2);
        GvDate gvDate3 = new GvDate(4, "扫描", "print_scan");
        listDatas.add(gvDate3);
        GvDate gvDate4 = new GvDate(5, "图片", "print_image");
        listDatas.add(gvDate4);
        GvDate gvDate5 = new GvDate(6, "删除", "print_delete");
        listDatas.add(gvDate5);
        GvDate gvDate6 = new GvDate(7, "保存", "print_save");
        listDatas.add(gvDate6);
        GvDate gvDate7 = new GvDate(8, "设置", "print_set");
        listDatas.add(gvDate7);
        GvDate gvDate8 = new GvDate(9, "选择", "print_select");
        listDatas.add(gvDate8);
        GvDate gvDate9 = new GvDate(10, "旋转", "print_rotate");
        listDatas.add(gvDate9);
        GvDate gvDate10 = new GvDate(11, "缩放", "print_scale");
        listDatas.add(gvDate10);
        GvDate gvDate11 = new GvDate(12, "清屏", "print_clear");
        listDatas.add(gvDate11);
        if (getId != 0) {
            GvDate gvDate12 = new GvDate(13, "删除模板", "print_deletemodel");
            listDatas.add(gvDate12);
        }
        GvDate gvDate12 = new GvDate(14, "预览", "print_show");
        listDatas.add(gvDate12);
        GvDate gvDate13 = new GvDate(15, "打印", "icon_print");
        listDatas.add(gvDate13);
        GvDate gvDate14 = new GvDate(16, "复制", "print_copy");
        listDatas.add(gvDate14);


        // 先算出有多少页
        List<View> viewPagerList = new ArrayList<>();

        // 2.根据数据源及总页数，有多少页就传入多少GridView
        int totalPage = (int) Math.ceil(listDatas.size() * 1.0 / 8);
        for (int i = 0; i < totalPage; i++) {
            // 3. 创建每一个GridView, 加载布局
            View view = View.inflate(activity, R.layout.item_pop_vi2, null);
            final GridView gridView = (GridView) view.findViewById(R.id.gv_show);
            gridView.setAdapter(new MyGridViewAdpter(activity, listDatas, i, 8));
            gridView.setTag(i);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    // 得到当前页码
                    int i = viewPager.getCurrentItem();
                    // 点击了哪个页码里面的第几个选项
                    // 页码：一直自增 页码里面第几个位置：一直是0-7

                    int pos = i * 8 + position;
                    show(pos);


                }
            });

            viewPagerList.add(view);
        }

        // 4. 设置viewpager适配器
        viewPager.setAdapter(new MyViewPagerAdapter(viewPagerList));

        for (int i = 0; i < totalPage; i++) {
            View view = new View(activity);
            // 为view设置背景
            view.setBackgroundResource(R.drawable.icon_background);
            view.setEnabled(false);
            // Only the first dot starts enabled; the page listener moves the enabled state as
            // pages change.
            if (i == 0) {
                // 默认选中第一个
                view.setEnabled(true);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.leftMargin = 30;


            points.addView(view, params);

        }

        // 7. viewpager监听更改背景颜色
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Turning a page disables the previous dot, enables the new one and empties any
                // open tool panel, while llshow keeps its value.
                points.getChildAt(num).setEnabled(false);
                points.getChildAt(position).setEnabled(true);
                ll_show_pic.removeAllViews();
                num = position;
            }
        });
    }
}
