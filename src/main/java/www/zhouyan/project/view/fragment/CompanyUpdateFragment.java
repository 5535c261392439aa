/*
 * Loads the company profile, lets the user edit it and posts it back to the server. doBusiness
 * requests company/CompanyInfo, stores the result in companyInfo, and date() copies it into the
 * fields. Pickers for area, registrant user and logo write straight into companyInfo. ll_save runs
 * save() to copy the fields back, validates them, posts companyInfo to company/CompanySave and
 * finishes with RESULT_OK on success. companyInfo is null until the load succeeds; save and the
 * area, registrant and logo pickers do nothing until then. An 11-digit mobile schedules delayRun
 * on mHandler to pre-fill area code fields, and a layout listener on ll_root collapses ll_bottom
 * while the soft keyboard is up.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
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
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolSoft;
import www.zhouyan.project.utils.ToolUpPic;
import www.zhouyan.project.view.activity.SelectProActivtiy;
import www.zhouyan.project.view.activity.ShopUserActivity;
import www.zhouyan.project.view.modle.Company;
import www.zhouyan.project.view.modle.CompanySave;
import www.zhouyan.project.view.modle.MobileAddress;
import www.zhouyan.project.view.modle.PicturePostBack;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.view.modle.daoarea.AreaCode;
import www.zhouyan.project.view.modle.daoarea.AreaCodeDao;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogAddPic;

/**
 * <p>
 * 公司资料编辑
 */
public class CompanyUpdateFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener{

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.met_company_name)
    ClearEditText metCompanyName;
    @BindView(R.id.met_company_phone)
    ClearEditText metCompanyPhone;
    @BindView(R.id.met_company_linkman)
    ClearEditText metCompanyLinkman;
    @BindView(R.id.met_company_linkmanmobile)
    ClearEditText met_company_linkmanmobile;
    @BindView(R.id.met_company_tel)
    ClearEditText metCompanyTel;
    @BindView(R.id.met_company_mail)
    ClearEditText metCompanyMail;
    @BindView(R.id.met_company_fax)
    ClearEditText metCompanyFax;
    @BindView(R.id.tv_company_province)
    ClearEditText tvCompanyProvince;
    @BindView(R.id.met_company_row)
    ClearEditText metCompanyRow;
    @BindView(R.id.et_memo)
    ClearEditText etMemo;
    @BindView(R.id.iv_update_change)
    ImageView iv_update_change;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Set to the area code from the mobile lookup.
     * save() leaves fax and tel at their previous companyInfo values when the typed text equals
     * it, so an autofilled prefix alone is not stored. While it is null, any non-empty fax or tel
     * is copied.
     */
    private String zoneCode=null;
    /**
     * Holds the camera output path chosen in uppic before the capture starts, because request 44
     * reads it back rather than using the result intent. Request 144 overwrites it with the
     * resolved gallery path.
     */
    private String imageFilePath;
    /**
     * Shared record for loading, editing and saving. It is null until CompanyInfo returns code 0
     * and is set to null again in destory.
     */
    private CompanySave companyInfo;

    /*屏幕高度*/
    private int screenHeight = 0;
    /**
     * One third of the screen height; onLayoutChange treats a bottom shift larger than this as the
     * keyboard opening or closing. For example, a 1920 px screen gives 640.
     */
    private int keyHeight = 0;
    /**
     * The original width and height of ll_bottom, captured once in initView so they can be
     * restored when the keyboard hides. They may hold the MATCH_PARENT or WRAP_CONTENT constants
     * rather than pixels.
     */
    private int width,height;
    private LinearLayout.LayoutParams layoutParams;
    @Override
    public int bindLayout() {
        return R.layout.fragment_company_info;
    }
    @Override
    public void destory() {
        // Removes every pending callback, including a scheduled delayRun, so a mobile lookup
        // cannot start after teardown and touch a null companyInfo or released views.
        layoutParams=null;
        companyInfo=null;
        if (mHandler!=null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler=null;
            delayRun=null;
        }

    }
    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "");
        tv_save.setVisibility(View.GONE);
        tvCenter.setText("编辑公司");
        // Every edit cancels any pending lookup first. delayRun is posted only when the text is
        // exactly 11 characters and passes isMobileNO, so typing within one second of the last
        // change yields a single lookup. date() calling setText also fires this watcher, so
        // loading a record with a valid mobile schedules a lookup as well.
        metCompanyPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                if (delayRun != null) {
                    mHandler.removeCallbacks(delayRun);
                }

                if (s1.length() == 11) {
                    if (ToolPhoneEmail.getInstance().isMobileNO(metCompanyPhone.getText()
                            .toString())) {

                        mHandler.postDelayed(delayRun, 1000);
                    } else {
                        ToolDialog.dialogShow(activity, "手机号不正确");
                    }
                }
            }
        });
        //获取屏幕高度
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight/3;
        // The cast requires ll_bottom to sit inside a LinearLayout. These params are read only
        // here; onLayoutChange builds new ones from width and height.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width=layoutParams.width;
        height=layoutParams.height;
        ll_root.addOnLayoutChangeListener(this);

        ToolEditText.getInstance().stylegray(tvCompanyProvince);
        ToolEditText.getInstance().stylegray(metCompanyPhone);
    }
    /**
     * Mobile is normalised to "" first, so the field and later getMobile() callers such as
     * ShopUserActivity.start see a non-null value. Other optional fields are only set when
     * non-null, leaving the layout's existing text otherwise. A non-empty logo URL is loaded with
     * "?width=200" appended; otherwise the bundled ls_logo drawable is shown.
     */
    private void date() {
        if(companyInfo.getMobile()==null){
            companyInfo.setMobile("");
        }
        metCompanyPhone.setText(companyInfo.getMobile());
        metCompanyName.setText(companyInfo.getName() == null ? "" : companyInfo.getName());
        if (companyInfo.getContract() != null) {
            metCompanyLinkman.setText(companyInfo.getContract());
        }
        if (companyInfo.getContractmob() != null) {
            met_company_linkmanmobile.setText(companyInfo.getContractmob());
        }

        if (companyInfo.getTel() != null) {
            metCompanyTel.setText(companyInfo.getTel());
        }
        if (companyInfo.getFax() != null) {
            metCompanyFax.setText(companyInfo.getFax());
        }

        if (companyInfo.getEmail() != null) {
            metCompanyMail.setText(companyInfo.getEmail());
        }

        if (companyInfo.getAddress() != null) {
            metCompanyRow.setText(companyInfo.getAddress());
        }
        if (companyInfo.getRemark() != null) {
            etMemo.setText(companyInfo.getRemark());
        }

        if (companyInfo.getLogo() != null && !companyInfo.getLogo().equals("")) {
            GlideManager.getInstance().loadRoundImage(activity, companyInfo.getLogo() + "?width=200", iv_update_change);
        } else {
            GlideManager.getInstance().setNormalImage(R.drawable.ls_logo, iv_update_change);
        }
        if (!TextUtils.isEmpty(companyInfo.getAreanamefull())){
            tvCompanyProvince.setText(companyInfo.getAreanamefull());
        }
    }
    @Override
    public void doBusiness() {
        /*显示提交数据*/
        ProgressSubscriber<GlobalResponse<GlobalResponse<CompanySave>>> progressSubscriberSave = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<CompanySave>>() {
            @Override
            public void onNext(GlobalResponse<CompanySave> companyRegistGlobalResponse) {
                // Only code 0 replaces companyInfo. On any other code the fields stay empty and
                // companyInfo stays null, so later handlers that read it cannot proceed normally.
                if(companyRegistGlobalResponse.code==0){
                    companyInfo = companyRegistGlobalResponse.data;
                    date();
                }else{
                    //编辑公司，获得接口，数据更新失败，接口返回错误信息
                    String mess = MyApplication.getInstance().getApi() + "company/CompanyInfo 返回错误信息 ："+companyRegistGlobalResponse.message+"("+companyRegistGlobalResponse.code+")";
                    // The dialog gets the server code and message plus a longer text naming the
                    // endpoint, built from MyApplication's API base.
                    ToolDialog.dialogShow(activity, companyRegistGlobalResponse.code, companyRegistGlobalResponse.message, mess, 79831);
                }
            }
        }, activity, true,api2+"company/CompanyInfo");
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).CompanyInfo().map(new HttpResultFuncAll<GlobalResponse<CompanySave>>()), progressSubscriberSave);
    }

    /**
     * 取消editText的焦点
     */
    private void clearfouce(){
        metCompanyName.clearFocus();
        metCompanyPhone.clearFocus();
        met_company_linkmanmobile.clearFocus();
        metCompanyLinkman.clearFocus();
        metCompanyTel.clearFocus();
        metCompanyFax.clearFocus();
        metCompanyMail.clearFocus();
        metCompanyRow.clearFocus();
        etMemo.clearFocus();
    }
    /**
     * All six ids route here through the view binder. tv_right_btn2 does nothing, and the province
     * picker opens only when the stored flag "issaveDB" equals "1"; otherwise the click is
     * ignored.
     */
    @OnClick({R.id.ll_back, R.id.tv_right_btn2,R.id.tv_company_province,R.id.ll_save,R.id.ll_up_img,R.id.met_company_phone})
    public void onViewClicked(View view) {
        clearfouce();
        ToolSoft.getInstance().hideKeyboard(activity);
        switch (view.getId()) {
            case R.id.ll_up_img:
                /*公司 头像 更换*/
                if (companyInfo == null) {
                    return;
                }
                pic();
                break;

            case R.id.tv_right_btn2:

                break;
            case R.id.tv_company_province:
                if(companyInfo!=null && ToolFile.getString("issaveDB","0").equals("1")){
                    selectorPro();
                }
                break;
            case R.id.met_company_phone:
                if (companyInfo == null) {
                    return;
                }
                // Opens the user picker seeded with the current mobile; case 2 of onActivityResult
                // handles the chosen user.
                ShopUserActivity.start(this,1,"选择注册人",companyInfo.getMobile(),null,2);
                break;
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_out, R.anim.layout_pre_out);
                break;
            case R.id.ll_save:

                /*获取页面 修改的内容 进行保存 公司提交 */
                if (companyInfo == null) {
                    return;
                }
                save();
                if(!TextUtils.isEmpty(met_company_linkmanmobile.getText().toString())){//联系人电话
                    if(!ToolPhoneEmail.getInstance().isMobileNO(met_company_linkmanmobile.getText().toString().trim())){
                        ToolDialog.dialogShow(activity, "你输入的联系人电话号码格式不正确");
                        return;
                    }

                }
                if(!TextUtils.isEmpty(metCompanyMail.getText().toString())){//邮件
                    if(!ToolPhoneEmail.getInstance().isEmail(metCompanyMail.getText().toString())){
                        ToolDialog.dialogShow(activity, "邮箱输入错误");
                        return;
                    }
                }

                if (TextUtils.isEmpty(metCompanyName.getText().toString())) {
                    ToolDialog.dialogShow(activity, "你输入数据公司名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(metCompanyPhone.getText().toString())) {
                    ToolDialog.dialogShow(activity, "你输入数据手机号不能为空");
                    return;
                }
                if (!ToolPhoneEmail.getInstance().isMobileNO(metCompanyPhone.getText().toString().trim())) {
                    ToolDialog.dialogShow(activity, "你输入的电话号码格式不正确");
                    return;
                }

                // The whole companyInfo is posted, including any logo URL set by savePic. On code
                // 0 the caller receives RESULT_OK with an empty intent, so it learns only that the
                // save succeeded, not the saved data.
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                        .getApiService(api2).CompanySave(companyInfo)
                        .map(new HttpResultFuncAll<GlobalResponse<Company>>()), new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse<Company>>() {
                    @Override
                    public void onNext(GlobalResponse<Company> response) {
                        if (response.code==0){
                            Intent in=new Intent();
                            activity.setResult(Activity.RESULT_OK,in);
                            activity.finish();
                            activity.overridePendingTransition(R.anim.layout_pre_out, R.anim.layout_pre_out);
                        }else{
                            //编辑公司，获得接口，数据保存失败，接口返回错误信息
                            String mess = api2 + "company/CompanySave 返回错误信息 ："+response.message+"("+response.code+")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }

                    }
                }, activity, true,api2+"company/CompanySave"));
                break;
        }
    }
    /**
     * Treats request 123 as the permission reply. It finds the first denied entry and names it in
     * a dialog that sends the user to system settings; if none was denied, pic() runs again and
     * now opens the picker. For example, results [0, -1, 0] for write, phone and camera give num
     * 1, so READ_PHONE_STATE is named.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionMUtil.REQUEST_CODE: {
                // 允许还是不允许都会进来，再次判断是否有了权限
                // 筛选出没有允许 的 权限
                //判断权限是否允许，没允许的权限索引放在这里了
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
                    pic();
                }
                break;
            }
        }
    }

    //添加权限管理
    private void pic() {
        // All three permissions must be held before the picker dialog opens; if any is missing,
        // all three are requested together and the reply arrives in onRequestPermissionsResult.
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bWrite && bPhone && bCamera) {
            uppic();
        } else {
            // 没有权限
            // 去获取权限
            PermissionMUtil.requestMPermission(getActivity(), new
                    String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA});
        }
    }
    /**
     * The album choice starts ACTION_PICK on external images with request 144. The camera choice
     * writes to the fixed file filename.jpg in the external storage root, overwriting any earlier
     * capture, with request 44.
     */
    private void uppic() {
        DialogAddPic mDialogAddPic = new DialogAddPic(activity);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic.setTitleText("选择要上传的照片")
                .setChooseAlbumClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        //打开相册
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 144);
                        customDialog.dismissWithAnimation();
                    }
                })
                .setTakePicClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        customDialog.dismissWithAnimation();
                        imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/filename.jpg";
                        File temp = new File(imageFilePath);
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        Uri imageFileUri;
                        // From API 23 the camera receives a content URI from this app's
                        // FileProvider authority, package name plus ".fileprovider", with read
                        // permission granted; older versions get a plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String authority = activity.getPackageName() + ".fileprovider";
                            imageFileUri = FileProvider.getUriForFile(activity, authority, temp);
                            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            imageFileUri = Uri.fromFile(temp);
                        }
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                        startActivityForResult(openCameraIntent, 44);
                    }
                })
                .show();
    }
    /**
     * 选择地址
     */
    private void selectorPro() {
        SelectProActivtiy.start(this,companyInfo.getAreacode(), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result of any request is ignored, so companyInfo and the fields
        // stay unchanged.
        if (activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 1://选择完了地址
                String areaCodename = data.getStringExtra("area");
                String areacode = data.getStringExtra("areacode");

                // "area" holds the full name separated by spaces, and its last token becomes
                // areaname. For example, "A B C" stores areaname "C" and areanamefull "A B C"; an
                // empty string splits to one empty token, giving areaname "".
                String[] split = areaCodename.split(" ");
                if (split != null && split.length != 0) {
                    companyInfo.setAreaname(split[split.length - 1]);
                }
                companyInfo.setAreanamefull(areaCodename);
                companyInfo.setAreacode(areacode);
                tvCompanyProvince.setText(areaCodename);
                break;

            case 2://选择用户
                final UsersBean user = (UsersBean) data.getSerializableExtra("user");
                // Changing the registrant is sent to the server at once through ChangeMobile,
                // separately from CompanySave. Only on code 0 do companyInfo and the field take
                // the new mobile; setting the field text also fires the phone watcher.
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                        .getApiService(api2).ChangeMobile(user.getMobile())
                        .map(new HttpResultFuncAll<GlobalResponse>()), new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse registCompanyUserGlobalResponse) {
                        if(registCompanyUserGlobalResponse.code==0){
                            companyInfo.setMobile(user.getMobile());
                            metCompanyPhone.setText(user.getMobile());
                        }else{
                            //更换注册人手机号失败，接口返回错误信息
                            String mess = api2 + "company/CompanySave 返回错误信息 ："+registCompanyUserGlobalResponse.message+"("+registCompanyUserGlobalResponse.code+")";
                            ToolDialog.dialogShow(activity, registCompanyUserGlobalResponse.code, registCompanyUserGlobalResponse.message, mess, 79831);
                        }
                    }
                }, activity, true,api2+"company/CompanySave"));
                break;

            case 144:
                // The helper used to turn the picked URI into a file path is chosen by API level,
                // at 19 or above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(activity, data);
                } else {
                    imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(activity, data);
                }
                //拿到图片路径后直接上传
                List<String> ss = new ArrayList<>();
                ss.add(imageFilePath);
                savePic(ss);
                break;
            case 44:
                //拿到图片路径后直接上传
                List<String> pas = new ArrayList<>();
                pas.add(imageFilePath);
                savePic(pas);

                break;
        }
    }
    /**
     * Uploads the listed paths through ToolUpPic. The callback dismisses the progress dialog 300
     * ms later only while tvCenter is still bound. A null result shows a failure toast. Otherwise
     * the first returned URL is shown and stored as the logo, which reaches the server only on the
     * next ll_save.
     */
    private void savePic(final List<String> imageFilePath) {
        if (imageFilePath != null) {
            ToolUpPic.getInstance().savePic(imageFilePath, (BaseActivity) getActivity(),new ToolUpPic.PicUpBack() {
                @Override
                public void picBack(ArrayList<PicturePostBack> pbc) {
                    if(tvCenter!=null) {
                        tvCenter.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((BaseActivity) getActivity()).dismissProgressDialog();
                            }
                        }, 300);
                    }
                    if (pbc == null) {
                        Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();

                    } else {
                        String url = pbc.get(0).getFileurl();
                        GlideManager.getInstance().loadRoundImage(activity, url + "?width=200", iv_update_change);

                        companyInfo.setLogo(url);

                    }
                }
            });
        }
    }

    /**
     * 把页面内容写入公司数据
     */
    private void save() {

        companyInfo.setName(metCompanyName.getText().toString());
        companyInfo.setMobile(metCompanyPhone.getText().toString());
        if (!TextUtils.isEmpty(metCompanyLinkman.getText().toString())) {
            companyInfo.setContract(metCompanyLinkman.getText().toString());
        } else {
            companyInfo.setContract("");
        }
        if (!TextUtils.isEmpty(met_company_linkmanmobile.getText().toString())) {
            companyInfo.setContractmob(met_company_linkmanmobile.getText().toString());
        } else {
            companyInfo.setContractmob("");
        }
        if (!TextUtils.isEmpty(metCompanyFax.getText().toString())) {
            if(!metCompanyFax.getText().toString().equals(zoneCode)){
                companyInfo.setFax(metCompanyFax.getText().toString());
            }
        } else {
            companyInfo.setFax("");
        }
        if (!TextUtils.isEmpty(metCompanyTel.getText().toString())) {
            if(!metCompanyTel.getText().toString().equals(zoneCode)){
                companyInfo.setTel(metCompanyTel.getText().toString());
            }

        } else {
            companyInfo.setTel("");
        }
        if (!TextUtils.isEmpty(metCompanyMail.getText().toString())) {
            companyInfo.setEmail(metCompanyMail.getText().toString());
        } else {
            companyInfo.setEmail("");
        }
        if (!TextUtils.isEmpty(metCompanyRow.getText().toString())) {
            companyInfo.setAddress(metCompanyRow.getText().toString());
        } else {
            companyInfo.setAddress("");
        }
        if (!TextUtils.isEmpty(etMemo.getText().toString())) {
            companyInfo.setRemark(etMemo.getText().toString());
        } else {
            companyInfo.setRemark("");
        }
        companyInfo.setPostcode("");
    }
    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * The lookup runs only while companyInfo has a null tel, mobile or areanamefull as loaded;
     * save() sets tel to "", never null. Only a successful response with result code "200" and a
     * non-null result is used. The view null checks cover a callback that arrives after unbinding.
     * Fax and tel receive the area code only when empty, and the area only when the province text
     * is empty. Failures are ignored silently.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (companyInfo!=null) {
                if (companyInfo.getTel() == null || companyInfo.getMobile() == null || companyInfo.getTel() == null || companyInfo.getAreanamefull() == null) {

                    RetrofitManager.getInstance().getApiServiceMobile().GetMobileAddress(metCompanyPhone.getText().toString(), "YOUR_APP_KEY").enqueue(new Callback<MobileAddress>() {
                        @Override
                        public void onResponse(Call<MobileAddress> call, Response<MobileAddress> response) {
                            if (response.isSuccessful()) {
                                MobileAddress body = response.body();
                                if (body.getResultcode().trim().equals("200")) {
                                    MobileAddress.ResultBean resultBean = body.getResult();

                                    if(resultBean!=null){
                                        if(metCompanyFax!=null){
                                            if(metCompanyTel!=null){
                                                if(tvCompanyProvince!=null){
                                                    zoneCode=resultBean.getAreacode();
                                                    if(TextUtils.isEmpty(metCompanyFax.getText().toString())){
                                                        metCompanyFax.setText(resultBean.getAreacode());
                                                    }
                                                    if(TextUtils.isEmpty(metCompanyTel.getText().toString())){
                                                        metCompanyTel.setText(resultBean.getAreacode());
                                                    }
                                                    if(TextUtils.isEmpty(tvCompanyProvince.getText().toString())){
                                                        try {
                                                            AreaCodeDao areaCodeDao = instance.getDaoSession().getAreaCodeDao();
                                                            // Looks in the local area table for rows whose zone
                                                            // code equals the returned area code, whose area
                                                            // code ends in "00" and whose name contains the
                                                            // returned city. If none match, the fallback matches
                                                            // on the city name alone; if that is also empty,
                                                            // get(0) throws and the catch leaves the area fields
                                                            // unchanged.
                                                            ArrayList<AreaCode> areaCodesPro = (ArrayList<AreaCode>) areaCodeDao.queryBuilder().where(AreaCodeDao.Properties.ZoneCode.eq(resultBean.getAreacode())).where(AreaCodeDao.Properties.AreaCode.like("%00")).where(AreaCodeDao.Properties.AreaName.like("%" + resultBean.getCity() + "%")).list();
                                                            if (areaCodesPro != null && areaCodesPro.size() != 0) {
                                                                companyInfo.setAreacode(areaCodesPro.get(0).getAreaCode());
                                                                companyInfo.setAreaname(areaCodesPro.get(0).getAreaName());
                                                                companyInfo.setAreanamefull(areaCodesPro.get(0).getareanamefull());
                                                                tvCompanyProvince.setText(companyInfo.getAreanamefull());
                                                            } else {
                                                                ArrayList<AreaCode> areaCodesPro2 = (ArrayList<AreaCode>) areaCodeDao.queryBuilder().where(AreaCodeDao.Properties.AreaName.like("%" + resultBean.getCity() + "%")).list();
                                                                companyInfo.setAreacode(areaCodesPro2.get(0).getAreaCode());
                                                                companyInfo.setAreaname(areaCodesPro2.get(0).getAreaName());
                                                                companyInfo.setAreanamefull(areaCodesPro2.get(0).getareanamefull());
                                                                tvCompanyProvince.setText(companyInfo.getAreanamefull());
                                                            }
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }


                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<MobileAddress> call, Throwable t) {

                        }
                    });


                }
            }


        }

    };
    /**
     * Takes no arguments; all data comes from the CompanyInfo request in doBusiness.
     */
    public static CompanyUpdateFragment newInstance() {
        CompanyUpdateFragment fragment = new CompanyUpdateFragment();
        return fragment;
    }
    /**
     * activity返回监听，退出activity
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Compares the root's bottom before and after each layout; zero bottoms, as on the first
     * layout, are skipped. Example with keyHeight 640: a bottom going from 1800 to 1000 (800 up)
     * collapses ll_bottom to height 0, going from 1000 back to 1800 restores the saved width and
     * height, and a change from 1800 to 1500 does nothing.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight)) {
            //获取新的宽高
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }
}
