/*
 * Edits a text and/or picture remark for one of several callers, selected by the integer "id"
 * argument. For ids 1 and 2 it edits an OrderRemark locally and hands it back as the activity
 * result. For id 3 it edits the remark of an AllocationRemarkSave and posts it after confirmation.
 * For ids 4 and 5 it builds a new OrderRemark for an order id and posts it to one of two
 * endpoints. Pictures flow through pic (permissions) to uppic (album or camera), then
 * onActivityResult and savePic (upload), which stores the uploaded URL in image. A layout listener
 * on the root collapses the bottom bar while the soft keyboard is up.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ImgUtil;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolUpPic;
import www.zhouyan.project.view.modle.AllocationRemarkSave;
import www.zhouyan.project.view.modle.OrderRemark;
import www.zhouyan.project.view.modle.OrderSaveBack;
import www.zhouyan.project.view.modle.PicturePostBack;
import www.zhouyan.project.view.modle.RemarkBean;
import www.zhouyan.project.widget.popmenu.DialogAddPic;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

/**
 * The fragment registers itself as a layout-change listener on ll_root so it can detect the
 * keyboard opening and closing from jumps in the root's bottom edge.
 */
public class RemarkFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_memo)
    EditText etMemo;
    @BindView(R.id.tv_save_ivientoty)
    TextView tv_save_ivientoty;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * The original LayoutParams of the bottom bar are captured in initView, before any keyboard
     * change, so onLayoutChange can restore that width and height later.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int width;
    private int height;
    @BindView(R.id.iv_btn_del)
    ImageView ivBtnDel;
    @BindView(R.id.tv_select_icon)
    TextView tvSelectIcon;
    @BindView(R.id.iv_select_icon)
    ImageView ivSelectIcon;
    @BindView(R.id.ll_show_pic)
    LinearLayout ll_show_pic;
    /**
     * Local file path of the photo picked or captured most recently. It is only an upload source;
     * what is saved is the uploaded URL in image.
     */
    private String imageFilePath;
    /**
     * 请求来源,决定界面显示内容与保存方式
     */
    private int id = 1;
    /**
     * For id 3 this holds the remark text. initView and startSaveRemark declare locals with the
     * same name, so their changes do not reach this field.
     */
    private String remark;
    private AllocationRemarkSave allocationRemarkSave;

    /**
     * For ids 1 and 2 this is the bean passed in the arguments, edited in place and returned. For
     * ids 4 and 5 it is replaced with a new object on each confirmed save.
     */
    private OrderRemark orderRemarkSave = null;

    private int screenHeight = 0;// 屏幕高度
    private int keyHeight = 0; // 软件盘弹起后所占高度阀值
    private String orderid;
    /**
     * URL of the attached uploaded image, or null when there is none. A non-null value makes a
     * save produce type 2 (image only) or type 3 (text plus image).
     */
    private String image = null;

    /**
     * Releases the id 3 data when the base class tears the fragment down.
     */
    @Override
    public void destory() {
        remark = null;
        allocationRemarkSave = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_remark;
    }

    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "备注");
        tvSave.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when "id" is absent, and 0 matches none of the branches below,
        // so such a caller gets no remark loaded.
        id = bundle.getInt("id");
        mHandler =null;

        // The picture area starts hidden and no image is carried over. Only ids 1, 2, 4 and 5 turn
        // the picture area back on.
        ll_show_pic.setVisibility(View.GONE);
        image = null;
        imageFilePath = null;
        if (id == 1 || id == 2) {
            tv_save_ivientoty.setVisibility(View.VISIBLE);
            ll_show_pic.setVisibility(View.VISIBLE);
            // The OrderRemark's remarktype decides how its remark string is read. Type 0 is plain
            // text, type 2 is an image URL, and type 3 is JSON of a RemarkBean with text and image
            // parts.
            orderRemarkSave = (OrderRemark) bundle.getSerializable("bean");

            int remarktype = orderRemarkSave.getRemarktype();//0文本,2图片,3图文
            String remark = orderRemarkSave.getRemark();

            switch (remarktype) {
                case 0:
                    if (remark != null && remark.trim().length() != 0) {

                        etMemo.setText(remark);
                        // Puts the cursor after the loaded text, so typing continues at the end.
                        etMemo.setSelection(etMemo.getText().toString().length());
                    }
                    break;
                case 2:

                    if (remark != null && remark.trim().length() != 0) {
                        ivSelectIcon.setVisibility(View.VISIBLE);
                        tvSelectIcon.setVisibility(View.GONE);
                        this.image = remark;
                        // The preview is requested with a width=200 query parameter appended to
                        // the stored URL; image keeps the bare URL for saving.
                        GlideManager.getInstance().setNormalImage(remark + "?width=200", ivSelectIcon);

                    }
                    break;
                case 3:

                    // The local remark is reassigned from the JSON string to its text part, so the
                    // check further down tests the text and not the raw JSON.
                    RemarkBean re = ToolGson.getInstance().jsonToBean(remark, RemarkBean.class);
                    remark = re.getText();
                    String url = re.getImage();

                    if (url != null && url.trim().length() != 0) {
                        ivSelectIcon.setVisibility(View.VISIBLE);
                        tvSelectIcon.setVisibility(View.GONE);
                        this.image = url;
                        GlideManager.getInstance().setNormalImage(image + "?width=200", ivSelectIcon);

                    }

                    if (remark != null && remark.trim().length() != 0) {
                        etMemo.setText(remark);
                        etMemo.setSelection(etMemo.getText().toString().length());
                    }
                    break;

            }
        } else if (id == 3) {
            // For id 3 the starting text comes from the "inventoryDate" argument and the bean from
            // "AllocationRemarkSave"; the picture area stays hidden.
            remark = bundle.getString("inventoryDate");
            tv_save_ivientoty.setVisibility(View.VISIBLE);
            allocationRemarkSave = (AllocationRemarkSave) bundle.getSerializable("AllocationRemarkSave");
            if (remark != null && remark.trim().length() != 0) {
                etMemo.setText(remark);
                etMemo.setSelection(etMemo.getText().toString().length());
            }
        } else if (id == 4 || id == 5) {
            ll_show_pic.setVisibility(View.VISIBLE);
            // Ids 4 and 5 start with an empty editor and no image. Only orderid is read, and it is
            // later required for saving.
            orderid = bundle.getString("orderid");
            tv_save_ivientoty.setVisibility(View.VISIBLE);

        }

        // Focuses the editor and asks for the keyboard as soon as the screen opens.
        showSoftInputFromWindow(activity, etMemo);

        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // Example: on a 1920 px tall screen keyHeight is 640, so the root's bottom must move by
        // more than 640 px for onLayoutChange to treat it as the keyboard.
        keyHeight = screenHeight / 3;//阀值设置为屏幕高度的1/3


        // The cast requires ll_bottom's parent to be a LinearLayout. The size is read before the
        // listener is added, so a keyboard-driven layout cannot be captured as the original size.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        ll_root.addOnLayoutChangeListener(this);

    }

    /**
     * Requests focus and sets SOFT_INPUT_STATE_ALWAYS_VISIBLE on the whole activity window, so the
     * keyboard is shown whenever that window takes focus, not just once.
     */
    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }


    /**
     * 实例化
     */
    public static RemarkFragment newInstance() {
        // No arguments are attached here. The caller has to set the Bundle with "id" and the
        // id-specific keys before initView reads getArguments().
        RemarkFragment fragment = new RemarkFragment();
        return fragment;
    }


    //按返回按钮时触发此方法
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Leaving runs only on ACTION_DOWN. The method still returns true for every back key
        // event, so the up event is consumed too.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * For id 3 the current allocationRemarkSave is returned with RESULT_OK even when the user
     * leaves without saving. All other ids finish without setting a result.
     */
    private void back() {
        if (id == 3) {
            Intent intent = new Intent();
            intent.putExtra("allocationRemarkSave", allocationRemarkSave);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in,
                    R.anim.layout_pre_out);
        } else {
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in,
                    R.anim.layout_pre_out);
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_save_ivientoty, R.id.iv_btn_del, R.id.tv_select_icon, R.id.iv_select_icon})
    public void onViewClicked(View view) {
        // Hides the keyboard before any button action, so it does not stay over the confirmation
        // dialog or the next screen.
        closemkeyboard(etMemo);

        switch (view.getId()) {
            case R.id.ll_back:
                back();

                break;
            case R.id.tv_save_ivientoty:
                // With ids 4 and 5 a null orderid makes the save button do nothing. Otherwise
                // either some text or an image is required before the confirmation dialog opens.
                if (id == 4 || id == 5) {
                    if (orderid != null) {
                        if (!TextUtils.isEmpty(etMemo.getText().toString()) || image != null) {

                            startSaveRemark();

                        } else {
                            ToolDialog.dialogShow(activity, "输入备注信息不能为空");
                        }

                    }
                } else if (id == 3) {
                    // The trimmed text is written into the bean right away, before confirmation.
                    // So even a cancelled save leaves the new text in the bean that back()
                    // returns.
                    remark = etMemo.getText().toString().trim();
                    allocationRemarkSave.setRemark(etMemo.getText().toString().trim());
                    startSave();

                } else {
                    // This path covers ids 1 and 2 and any other id. It makes no network call and
                    // only builds the result. Example: text "abc" with an image gives type 3 and a
                    // remark of JSON holding both.
                    remark = etMemo.getText().toString().trim();
                    if (orderRemarkSave == null) {
                        orderRemarkSave = new OrderRemark();
                    }
                    // If the text is empty and there is no image, the returned OrderRemark is
                    // cleared to an empty text remark.
                    if (remark.equals("") && image != null) {
                        orderRemarkSave.setRemark(image);//图片
                        orderRemarkSave.setRemarktype(2);
                    } else if (!remark.equals("") && image != null) {
                        orderRemarkSave.setRemarktype(3);//图文
                        RemarkBean re = new RemarkBean();
                        re.setImage(image);
                        re.setText(remark);
                        orderRemarkSave.setRemark(ToolGson.getInstance().toJson(re));
                    } else if (!remark.equals("")) {
                        orderRemarkSave.setRemark(remark);//文本
                        orderRemarkSave.setRemarktype(0);
                    } else {
                        orderRemarkSave.setRemark("");
                        orderRemarkSave.setRemarktype(0);
                    }

                    Intent intent = new Intent();
                    intent.putExtra("orderRemarkSave", orderRemarkSave);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.layout_pre_in,
                            R.anim.layout_pre_out);

                }

                break;
            case R.id.tv_select_icon:
            case R.id.iv_select_icon:
                // Both the placeholder text and an existing preview open the picker, so tapping a
                // shown image replaces it with a new upload.
                pic();

                break;
            case R.id.iv_btn_del:
                // Deleting only drops the image reference in memory and restores the placeholder.
                // The text and any bean already returned are untouched.
                tvSelectIcon.setVisibility(View.VISIBLE);
                ivSelectIcon.setVisibility(View.GONE);
                image = null;
                break;
        }
    }

    /**
     * Shows a confirmation dialog. Confirming builds a fresh OrderRemark tagged with orderid and
     * posts it. The text is not trimmed here, and the earlier isEmpty check passes whitespace, so
     * whitespace-only text is saved as text. The if chain has no empty case, because onViewClicked
     * only calls this method when text or an image is present.
     */
    public void startSaveRemark() {
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定保存备注?");
        mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        })
                .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();


                        orderRemarkSave = new OrderRemark();
                        orderRemarkSave.setOguid(orderid);
                        String remark = etMemo.getText().toString();
                        if (remark.equals("") && image != null) {
                            orderRemarkSave.setRemark(image);//图片
                            orderRemarkSave.setRemarktype(2);
                        } else if (!remark.equals("") && image != null) {
                            orderRemarkSave.setRemarktype(3);//图文
                            RemarkBean re = new RemarkBean();
                            re.setImage(image);
                            re.setText(remark);
                            orderRemarkSave.setRemark(ToolGson.getInstance().toJson(re));
                        } else if (!remark.equals("")) {
                            orderRemarkSave.setRemark(remark);//文本
                            orderRemarkSave.setRemarktype(0);
                        }
                        // Id 4 posts to RemarkSave; any other id, which in practice is only 5,
                        // posts to deliverremarksave. Both paths send the same bean.
                        if (id == 4) {
                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).RemarkSave(orderRemarkSave)
                                            .map(new HttpResultFuncAll<String>())
                                    , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                        @Override
                                        public void onNext(GlobalResponse response) {
                                            // Code 0 finishes with RESULT_OK and an empty intent,
                                            // so the caller must reload the remark itself. Any
                                            // other code shows an error dialog and keeps the
                                            // screen open for a retry.
                                            if (response.code == 0) {
                                                //返回
                                                Intent intent = new Intent();
                                                activity.setResult(Activity.RESULT_OK, intent);
                                                activity.finish();
                                                activity.overridePendingTransition(R.anim.layout_pre_in,
                                                        R.anim.layout_pre_out);
                                            } else {//请求失败
                                                // The error text joins the endpoint, the server
                                                // message and the code, for example
                                                // "…order/RemarkSave 返回错误：msg(5)".
                                                String mess = api2 + "order/RemarkSave 返回错误：" + response.message + "(" + response.code + ")";
                                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);

                                            }
                                        }
                                    }, activity, true, api2 + "order/RemarkSave"));
                        } else {

                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).deliverremarksave(orderRemarkSave)
                                            .map(new HttpResultFuncAll<String>())
                                    , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                        @Override
                                        public void onNext(GlobalResponse response) {
                                            if (response.code == 0) {
                                                //返回
                                                Intent intent = new Intent();
                                                activity.setResult(Activity.RESULT_OK, intent);
                                                activity.finish();
                                                activity.overridePendingTransition(R.anim.layout_pre_in,
                                                        R.anim.layout_pre_out);
                                            } else {//请求失败
                                                String mess = api2 + "order/deliverremarksave 返回错误：" + response.message + "(" + response.code + ")";
                                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);

                                            }
                                        }
                                    }, activity, true, api2 + "order/deliverremarksave"));
                        }


                    }
                });
        mDialogShow.show();
    }


    /**
     * Confirms the save, then posts allocationRemarkSave, which onViewClicked has already updated
     * with the trimmed text. On code 0 the same bean is returned to the caller with RESULT_OK.
     */
    public void startSave() {
        final DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定保存调入备注?");
        mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();


                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).AllocationRemarkSave(allocationRemarkSave)
                                .map(new HttpResultFuncAll<OrderSaveBack>()),
                        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<OrderSaveBack>>() {
                            @Override
                            public void onNext(GlobalResponse<OrderSaveBack> response) {
                                if (response.code == 0) {

                                    //返回
                                    Intent intent = new Intent();
                                    intent.putExtra("allocationRemarkSave", allocationRemarkSave);
                                    activity.setResult(Activity.RESULT_OK, intent);
                                    activity.finish();
                                    activity.overridePendingTransition(R.anim.layout_pre_in,
                                            R.anim.layout_pre_out);
                                } else {//请求失败
                                    String mess = api2 + "bussiness/AllocationRemarkSave 返回错误：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);

                                }
                            }
                        }, activity, true, api2 + "bussiness/AllocationRemarkSave "));

            }
        });


        mDialogShow.show();


    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Both bottoms must be non-zero, which skips the first layout pass where the old bounds
        // are 0. Example with keyHeight 640: a bottom moving from 1800 to 1000 shrinks by 800, so
        // the bar is collapsed.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            // 键盘弹起,隐藏底部栏
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);


        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            // 键盘收起,恢复底部栏
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }


    /**
     * Offers album or camera. The album choice starts request 144 and the camera choice starts
     * request 44; onActivityResult handles both codes.
     */
    private void uppic() {

        DialogAddPic mDialogAddPic = new DialogAddPic(activity);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic.setTitleText("选择要上传的照片")
                .setChooseAlbumClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 144);// 启动相册
                        customDialog.dismissWithAnimation();
                    }

                }).setTakePicClickListener(new DialogAddPic.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogAddPic customDialog) {
                customDialog.dismissWithAnimation();

                // A single fixed file on external storage is used, so each capture overwrites the
                // previous photo.
                imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/filename.jpg";
                File temp = new File(imageFilePath);
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri imageFileUri;
                // On API 23 and later the file is exposed as a FileProvider content URI with
                // authority package name plus ".fileprovider", with read permission granted. Older
                // versions pass a file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String authority = activity.getPackageName() + ".fileprovider";
                    imageFileUri = FileProvider.getUriForFile(activity, authority, temp);
                    openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    imageFileUri = Uri.fromFile(temp);
                }
                Log.e("---------------", imageFileUri + "============" + imageFilePath);
                // With EXTRA_OUTPUT the camera writes the full image into that file, which is why
                // the camera result is read from the path and not from the returned intent.
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                startActivityForResult(openCameraIntent, 44);

            }
        }).show();

    }

    private void closemkeyboard(EditText cet_search) {
        // Nothing is done once the fragment has no activity or the editor has no window token,
        // i.e. is not attached.
        if (cet_search != null && getActivity() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (cet_search.getWindowToken() != null) {
                mInputMethodManager.hideSoftInputFromWindow(cet_search.getWindowToken(), 0);
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseActivity activity = this.activity;
        // Cancelled or failed pick and capture results are ignored, so the current image stays as
        // it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The camera writes to the same fixed file used in uppic, so the path is set
                // again here in case the fragment was recreated and initView reset it.
                case 44: //拍照
                    imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/filename.jpg";

                    ArrayList<String> pic = new ArrayList<String>();
                    pic.add(imageFilePath);
                    savePic(pic);


                    break;
                case 144: //从相册选择
                    // From KitKat on, the picked content URI is resolved to a file path by
                    // ImgUtil's KitKat handler; earlier versions use the other handler.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // 4.4及以上系统使用这个方法处理照片
                        imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(activity, data);
                    } else {
                        // 4.4以下系统使用这个方法处理照片
                        imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(activity, data);
                    }

                    pic = new ArrayList<String>();
                    pic.add(imageFilePath);
                    savePic(pic);


                    break;


                default:
                    break;
            }
        }
    }

    /**
     * Uploads the given paths through ToolUpPic. The callback dismisses the progress dialog 300 ms
     * later via tvCenter. A null result shows a failure toast. Otherwise only the first entry's
     * file URL becomes image and is shown as a circular preview.
     */
    private void savePic(List<String> imageFilePath) {

        ToolUpPic.getInstance().savePic(imageFilePath, (BaseActivity) getActivity(), new ToolUpPic.PicUpBack() {
            @Override
            public void picBack(ArrayList<PicturePostBack> picturePostBack) {

                // tvCenter is null after unbinding, so the delayed dismiss is skipped when the
                // views are gone.
                if (tvCenter != null) {
                    tvCenter.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //改变UI
                            ((BaseActivity) getActivity()).dismissProgressDialog();
                        }
                    }, 300);
                }

                if (picturePostBack == null) {
                    Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                } else {

                    String url = picturePostBack.get(0).getFileurl();
                    ivSelectIcon.setVisibility(View.VISIBLE);
                    tvSelectIcon.setVisibility(View.GONE);
                    image = url;
                    GlideManager.getInstance().setNormalImageCircle(url + "?width=200", ivSelectIcon);
                }

            }
        });
    }

    /**
     * Opens the picker only when storage write, phone state and camera permissions are all
     * granted. Otherwise it requests all three, and onRequestPermissionsResult calls this method
     * again.
     */
    private void pic() {

        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);

        if (bWrite && bPhone && bCamera) {
            uppic();
        } else {
            //申请相机、读取文件、
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // Only the request code PermissionMUtil uses is handled; any other code is ignored.
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            // num becomes the index of the first denied permission, and stays -1 when every result
            // is granted.
            int num = -1;

            //判断是否获得权限
            for (int i = 0; i < permissions.length; i++) {

                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    num = i;
                    break;
                }
            }
            if (num != -1) {
                String permission = permissions[num];

                // Only the first denied permission is named, and the user is sent to system
                // settings; the picker does not open.
                ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
                return;
            } else {
                // Re-runs the permission check, which now passes and opens the album/camera
                // dialog.
                pic();
            }
        }
    }
}
