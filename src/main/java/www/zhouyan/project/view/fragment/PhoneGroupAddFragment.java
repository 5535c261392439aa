/*
 * Creates or edits a photo folder held in photoGroupInfo. initView reads the arguments: an id of 0
 * builds a new PhotoGroupInfo with the stored cguid and a fixed groupguid; any other id uses the
 * serialized "item". The name and both toggles are filled from that object. On save they are
 * copied back into it and sent to GroupSave on api2. A response code of 0 returns RESULT_OK to the
 * hosting activity and finishes it; any other code shows an error dialog and keeps the screen
 * open. The back view and the back key finish without saving.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.PhotoGroupInfo;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * 类描述：    文件夹新增
 */
public class PhoneGroupAddFragment extends BaseFragmentV4 {


    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.met_name)
    ClearEditText metName;
    @BindView(R.id.tgbtn_isdefault)
    ToggleButton tgbtnIsdefault;
    @BindView(R.id.tgbtn_notshowprice)
    ToggleButton tgbtn_notshowprice;
    @BindView(R.id.ll_save)
    TextView llSave;

    /**
     * Shared between initView, which creates or receives it, and the save click, which updates and
     * sends it.
     */
    private PhotoGroupInfo photoGroupInfo;


    public static PhoneGroupAddFragment newInstance() {
        PhoneGroupAddFragment fragment = new PhoneGroupAddFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_photogroupadd;
    }

    @Override
    public void initView(View view) {
        super.initView(view);


        tvCenter.setText("新增文件夹");
        tvRightBtn.setVisibility(View.GONE);

        // Arguments must be set before the view is created; newInstance itself sets none, and this
        // line reads them without a null check.
        Bundle bundle = getArguments();
        // A missing "id" defaults to 0, so it is treated as a new folder.
        int groupid = bundle.getInt("id", 0);
        if (groupid == 0) {
            photoGroupInfo = new PhotoGroupInfo();
            String cguid = ToolFile.getString(phone + "cguid");
            photoGroupInfo.setCguid(cguid);
            photoGroupInfo.setGroupguid("00000000-0000-0000-0000-000000000000");
        } else {
            // With a non-zero id, "item" must hold a PhotoGroupInfo, because the lines below read
            // from it.
            photoGroupInfo = (PhotoGroupInfo) bundle.getSerializable("item");
        }

        // For a new folder these show whatever defaults a fresh PhotoGroupInfo has.
        metName.setText(photoGroupInfo.getGroupname());
        tgbtnIsdefault.setChecked(photoGroupInfo.isIsdefault());
        tgbtn_notshowprice.setChecked(photoGroupInfo.isNotshowprice());
    }


    @Override
    public boolean isActionBusiness() {
        return false;
    }

    @Override
    public void destory() {

    }

    private void closemkeyboard() {

        // Skipped when the view is unbound or the fragment is detached.
        if (metName != null && getActivity() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            // The window token is null while the field is not attached to a window, and then there
            // is no keyboard to hide.
            if (metName.getWindowToken() != null) {
                mInputMethodManager.hideSoftInputFromWindow(metName.getWindowToken(), 0);
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_save, R.id.ll_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                getActivity().finish();
                break;
            case R.id.ll_close:
                closemkeyboard();
                break;
            case R.id.ll_save:
                // The name is trimmed first, so "  Shoes " is saved as "Shoes" and an input of
                // only spaces counts as empty.
                String groupname = metName.getText().toString().trim();
                if(groupname.length() ==0){
                    ToolDialog.dialogShow(activity,"标签名称不能是空");
                    return;
                }

                // The shared object is changed before the request, so after a failed save it keeps
                // these edits and a retry sends them again.
                photoGroupInfo.setGroupname(groupname);
                photoGroupInfo.setIsdefault(tgbtnIsdefault.isChecked());
                photoGroupInfo.setNotshowprice(tgbtn_notshowprice.isChecked());


                // HttpResultFuncAll maps the raw response before ProgressSubscriber passes it to
                // onNext; the last argument labels the call with the endpoint URL.
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).GroupSave(photoGroupInfo).map(new HttpResultFuncAll<GlobalResponse>())
                        , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse responese) {
                                // Only code 0 counts as success; the empty Intent just carries
                                // RESULT_OK back to the activity that opened this screen.
                                if (responese.code == 0) {

                                    Intent intent = new Intent();
                                    getActivity().setResult(activity.RESULT_OK, intent);
                                    getActivity().finish();

                                } else {
                                    // The detail text joins the URL, the server message and the
                                    // code, for example message "x" with code 5 ends in "：x(5)".
                                    String mess = api2 + "photo/GroupSave 返回错误信息 ：" + responese.message + "(" + responese.code + ")";
                                    ToolDialog.dialogShow(activity, responese.code, responese.message, mess, 79831);
                                }
                            }
                        }, getActivity(), true, api2 + "photo/GroupSave"));


                break;


        }
    }


    /**
     * 返回按钮监听
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN finishes the activity, and nothing is saved. The method returns true
        // for every back-key event and false for other keys.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            getActivity().finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
