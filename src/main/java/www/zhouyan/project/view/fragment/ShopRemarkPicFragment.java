/*
 * Edits one QR-code picture entry and returns it to the calling activity as a result. The entry
 * arrives as a serialized ShopRemarkImg under the "shopRemarkImg" argument. initView picks edit or
 * add mode from whether the entry already has a url. Tapping the image area runs camera(), which
 * either opens the scanner with request code 2 or asks for the camera permission and carries on in
 * onRequestPermissionsResult. The scan comes back in onActivityResult, where savePic stores an
 * image url and the raw qrcode on the shared shopRemarkImg; the save or delete button then puts
 * that same object into the result Intent and finishes the activity.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.GoodsAddSufaceViewActivity;
import www.zhouyan.project.view.modle.ShopRemarkImg;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class ShopRemarkPicFragment extends BaseFragmentV4 {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.cet_name)
    ClearEditText cetName;
    @BindView(R.id.cet_num)
    ClearEditText cet_num;
    @BindView(R.id.ll_save)
    TextView llSave;
    /**
     * The one entry being edited. initView reads it from the arguments, savePic and the button
     * handlers change it, and it is sent back whole, so every step works on this same instance.
     */
    private ShopRemarkImg shopRemarkImg;

    @Override
    public int bindLayout() {
        return R.layout.fragment_shopremarkpic;
    }

    @Override
    public void destory() {
        // Drops the entry reference; any later handler call would need initView to run first.
        shopRemarkImg = null;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "二维码新增");
        tvSave.setText("删除");
        shopRemarkImg = (ShopRemarkImg) getArguments().getSerializable("shopRemarkImg");
        // Clears the base class's mHandler field; nothing in this fragment posts to it.
        mHandler = null;
        String url = shopRemarkImg.getUrl();
        // A url that is null or blank after trimming selects add mode; any other value selects
        // edit mode, which shows the delete button and the stored picture.
        if(url!=null&&!url.trim().equals("")&&url.trim().length()!=0){
            tvSave.setVisibility(View.VISIBLE);
            tvCenter.setText("二维码编辑");
            cetName.setText(shopRemarkImg.getImgname()==null?"":shopRemarkImg.getImgname());
            cetName.clearFocus();
            // Size is shown as text, so a stored 0 appears as "0" rather than as an empty field.
            cet_num.setText("" + shopRemarkImg.getSize());
            cet_num.clearFocus();
            GlideManager.getInstance().setNormalImage(url, ivAdd);
            GlideManager.getInstance().setNormalImage(url, ivAdd);
            tvAdd.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
        }
        else {
            tvCenter.setText("二维码新增");
            tvSave.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
            cetName.setText("");
            cetName.clearFocus();
        }
    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }

    public static ShopRemarkPicFragment newInstance() {
        ShopRemarkPicFragment fragment = new ShopRemarkPicFragment();

        return fragment;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 123 is handled. The loop finds the first permission whose result is
        // not granted (PERMISSION_GRANTED is 0), so one refusal among several is enough.
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            int num = -1;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != 0) {
                    num = i;
                    break;
                }
            }
            // A refusal opens a dialog naming that permission and pointing to system settings.
            // When everything was granted, camera() is tried again and now passes its check.
            if (num != (-1)) {
                String permission = permissions[num];
                ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
            } else {
                camera();
            }
            return;
        }

    }

    private void camera() {
        // With the camera permission the scanner opens with request code 2, which onActivityResult
        // matches. Without it a request is made, and nothing opens until the user answers.
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), android.Manifest.permission.CAMERA);
        if (bCamera) {
            GoodsAddSufaceViewActivity.start(this, 2);
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{android.Manifest.permission.CAMERA});
        }
    }
    @OnClick({R.id.ll_back, R.id.tv_save, R.id.iv_add, R.id.tv_add, R.id.ll_save})
    public void onViewClicked(View view) {
        cetName.clearFocus();
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.iv_add:
            case R.id.tv_add:
                camera();
                break;
            case R.id.tv_save:
                // Delete keeps the object but nulls its name and url, then returns it with
                // RESULT_OK. The caller receives the same entry in an emptied state, with size and
                // qrcode left as they were.
                shopRemarkImg.setImgname(null);
                shopRemarkImg.setUrl(null);
                Intent intent=new Intent();
                intent.putExtra("shopRemarkImg",shopRemarkImg);
                activity.setResult(activity.RESULT_OK,intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.ll_save:
                String name=cetName.getText().toString();
                shopRemarkImg.setImgname(name);
                // Blank text gives 0, text that isNumber accepts goes through Integer.parseInt,
                // and anything else gives 0. For example "12" gives 12, "" gives 0 and "abc" gives
                // 0.
                String s =  cet_num.getText().toString().trim();
                if(s.equals("")){
                    shopRemarkImg.setSize(0);
                }
                else {
                    boolean number = ToolPhoneEmail.getInstance().isNumber(s);
                    if(number){
                        shopRemarkImg.setSize(Integer.parseInt(s));
                    }
                    else {
                        shopRemarkImg.setSize(0);
                    }
                }
                // Save returns RESULT_OK even if nothing was scanned; the url then stays as it
                // came in.
                Intent intent1=new Intent();
                intent1.putExtra("shopRemarkImg",shopRemarkImg);
                activity.setResult(activity.RESULT_OK,intent1);
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 2 is handled, and the scanned text is read
        // from the "no" extra.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    String qrcode = data.getStringExtra("no");
                    Log.e("---------扫描网址",qrcode);
                    savePic(qrcode);
                    break;
            }
        }
    }

    private void savePic(String qrcode) {
        // The scanned text is encoded with getUTF8XMLString and appended as the url parameter of
        // an image-service address. The stored url therefore points to a rendered image, while
        // qrcode keeps the raw text.
        String url = "https://qr.example/QRCode/GetBCImage.ashx?width=8&url=" + ToolString.getInstance().getUTF8XMLString(qrcode);
        // Shows the image and hides the add prompt, the same as edit mode.
        ivAdd.setVisibility(View.VISIBLE);
        tvAdd.setVisibility(View.GONE);
        GlideManager.getInstance().setNormalImage(url,ivAdd);
        shopRemarkImg.setUrl(url);
        shopRemarkImg.setQrcode(qrcode);
    }
}
