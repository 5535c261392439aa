/*
 * Shows and edits the package count and the list of tracking codes and shippers for one order. It
 * runs in one of two modes, chosen by the "oguid" extra. When the extra is "1", the caller passes
 * an ExpressInfo, and saving hands it back as the activity result. Any other value loads the
 * record from the server by that id, and saving posts it back. Each row's edits write straight
 * into the shared codelist, and createview rebuilds the rows from it. The shipper popup, the
 * camera scan and the keyboard listener all feed changes back into the same list or layout.
 */
package www.zhouyan.project.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.ExpressInfo;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.PopMenuView;

/**
 * 物流信息
 */

public class ExpressActivity extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * Holds the order id or the marker "1". Whenever it equals "1", the data travels through
     * intents instead of the server.
     */
    private String oguid = "1";
    /**
     * The record being edited. It is filled in initView, initdata or expreinit, and Save always
     * sends it.
     */
    private ExpressInfo express;
    /**
     * Receives the shipper chosen in the popup and writes it into met_cet.
     */
    private MyHandler mMyHandler;
    private PopMenuView ppMenuView;
    /**
     * The same list object that express holds, so row edits change the record directly. Add and
     * Save both rely on it being non-null.
     */
    private List<ExpressInfo.CodelistBean> codelist;
    /**
     * The shipper field whose popup is open. The handler writes the selection into it.
     */
    private ClearEditText met_cet;

    @Override
    public void doBusiness() {

    }

    /**
     * Opens the activity in server mode. The record is fetched later using oguid.
     */
    public static void start(Activity mActivity, String oguid) {
        Intent intent = new Intent(mActivity, ExpressActivity.class);
        intent.putExtra("oguid", oguid);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * Opens the activity in local mode, with "1" as the oguid, passing info to edit. The result
     * comes back through the fragment's onActivityResult with the given request code, and the
     * edited record is in the "info" extra.
     */
    public static void start(Fragment fragment, int code, ExpressInfo info) {
        Activity mActivity = fragment.getActivity();
        Intent intent = new Intent(mActivity, ExpressActivity.class);
        intent.putExtra("oguid", "1");
        intent.putExtra("express", info);
        fragment.startActivityForResult(intent, code);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public void resume() {

    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.met_express_num)
    ClearEditText metExpressNum;
    @BindView(R.id.ll_express)
    LinearLayout llExpress;
    @BindView(R.id.ll_add_express)
    TextView llAddExpress;
    @BindView(R.id.ll_save)
    TextView llSave;

    @Override
    public int bindLayout() {
        return R.layout.activity_express;
    }

    /**
     * The row count taken at the last createview. The shipper click listeners use it to pick the
     * popup direction.
     */
    int size;


    /**
     * Picks the data source from oguid: the intent's ExpressInfo when it is "1", otherwise a
     * server fetch. It then records the keyboard threshold and the bottom bar's original size for
     * onLayoutChange. A missing "oguid" extra would leave oguid null and fail at equals.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "物流信息");
        tvSave.setVisibility(View.GONE);
        Intent intent = getIntent();
        oguid = intent.getStringExtra("oguid");
        if (oguid.equals("1")) {
            express = (ExpressInfo) intent.getSerializableExtra("express");
            codelist = express.getCodelist();
            metExpressNum.setText(express.getPackagequantity() + "");
            createview();
        } else {
            initdata();
        }
        // The threshold is a third of the screen height. For example, a 1920 px screen gives
        // keyHeight 640.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3

        // The original width and height are kept so the bar can be restored after the keyboard
        // hides.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        ll_root.addOnLayoutChangeListener(this);

        mMyHandler = new MyHandler();
        // The key is the stored user name followed by "cguid". ProAttrValue sends this value.
        cguid = ToolFile.getString(ToolFile.getString("sp_user_name") + "cguid");

    }

    /**
     * Fetches the record for oguid. With code 0 and no data, it starts an empty record through
     * expreinit. With data, it fills the count field and builds the rows. Any other code shows an
     * error dialog built from the endpoint, the message and the code.
     */
    private void initdata() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                        .getApiService(MyApplication.getInstance().getAPI2())
                        .ExpressInfo(oguid)
                        .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ExpressInfo>>() {
                    @Override
                    public void onNext(GlobalResponse<ExpressInfo> result) {
                        if (result.code == 0) {
                            if (result.data == null) {
                                expreinit();
                            } else {
                                express = result.data;
                                codelist = express.getCodelist();
                                metExpressNum.setText(express.getPackagequantity() + "");
                                createview();
                            }
                        } else {
                            String mess = MyApplication.getInstance().getAPI2() + "order/expressInfo" + "返回错误信息 ：" + result.message + "(" + result.code + ")";
                            ToolDialog.dialogShow(ExpressActivity.this, result.code, result.message, mess, 79831);
                        }

                    }
                }, ExpressActivity.this, true, MyApplication.getInstance().getAPI2() + "order/expressInfo"));
    }

    private String cguid = "";

    /**
     * Asks the server for stored values of attribute attr and shows them in a popup anchored to
     * met. When up is 0, the popup drops down below the field; otherwise it opens above. An empty
     * or null list shows nothing. The selected value arrives later through mMyHandler.
     */
    private void ProAttrValue(ClearEditText met, String attr, int up) {

        // Stored before the request so the handler knows which field to fill once a value is
        // picked.
        met_cet = met;
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                        .getApiService(api2)
                        .ProAttrValue(cguid, attr)
                        .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<String>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<String>> result) {
                        if (result.code == 0) {
                            ArrayList<String> strings = result.data;

                            if (strings != null && strings.size() != 0) {
                                ppMenuView = new PopMenuView(ExpressActivity.this, strings, 11, mMyHandler, 1, 3, up);

                                if (up == 0) {
                                    ppMenuView.showAsDropDown(met_cet, 0, 0);
                                } else {
                                    ppMenuView.showUp(met_cet);
                                }

                            }
                        } else {
                            String mess = MyApplication.getInstance().getApi() + "LBTemplate/ProAttrValue" + " 返回错误：" + result.message + "(" + result.code + ")";
                            ToolDialog.dialogShow(ExpressActivity.this, result.code, result.message, mess, 79831);
                        }

                    }
                }, ExpressActivity.this, true, api2 + "LBTemplate/ProAttrValue"));
    }

    /**
     * Handles only request code 123. It finds the first permission that was not granted and points
     * the user to system settings for it. If every permission was granted, it retries the camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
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
                ToolDialog.dialogShowSet(ExpressActivity.this, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
            } else {
                CameraShow();
            }
        }
    }

    /**
     * Opens the scanner with request code 2 when the camera is allowed, otherwise requests the
     * permission. The result returns through onActivityResult or onRequestPermissionsResult.
     */
    private void CameraShow() {
        boolean hasPermission = PermissionMUtil.checkMPermission(this, Manifest.permission.CAMERA);
        if (hasPermission) {
            GoodsAddSufaceViewActivity.start(this, 2);
        } else {

            PermissionMUtil.requestMPermission(this, new String[]{Manifest.permission.CAMERA});
        }
    }

    /**
     * Index of the row last touched by a scan tap or an edit. onActivityResult writes the scanned
     * code into this row, so tapping a scan icon must set it first.
     */
    int pos = 0;

    /**
     * Discards all rows and inflates one per codelist entry. Each row gets a scan icon, a shipper
     * popup trigger and two watchers that copy edits back into its entry. An empty list leaves the
     * container empty.
     */
    private void createview() {
        llExpress.removeAllViews();
        size = codelist.size();

        for (int i = 0; i < size; i++) {
            final ExpressInfo.CodelistBean info = codelist.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_expressiinfo, null);
            ClearEditText metExpressId = view.findViewById(R.id.met_express_id);
            ImageView ivSaomiao = view.findViewById(R.id.iv_saomiao);

            LinearLayout ll_up = view.findViewById(R.id.ll_up);
            final ClearEditText metExpressShippername = view.findViewById(R.id.met_express_shippername);
            // The text is set before the watchers are attached, so filling the fields does not
            // write back into codelist.
            metExpressId.setText(info.getCode() == null ? "" : info.getCode());
            metExpressShippername.setText(info.getShippername() == null ? "" : info.getShippername());

            final int finalId = i;
            ivSaomiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = finalId;
                    CameraShow();

                }
            });

            ll_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finalId is always below size, so the modulo returns finalId itself. Rows 0
                    // to 3 open the popup downward, and row 4 onward opens it upward.
                    ProAttrValue(metExpressShippername, "shipper", finalId % size <= 3 ? 0 : 1);
                }
            });


            metExpressId.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Saves the trimmed text as the entry's code. Blank or whitespace-only input
                    // is stored as an empty string.
                    if (metExpressId != null) {
                        pos = finalId;
                        String text = "";
                        if (s != null && !s.toString().trim().equals("")) {
                            if (s.toString().trim().length() != 0) {
                                text = s.toString().trim();
                            }
                        }

                        codelist.get(pos).setCode(text);


                    }
                }
            });


            metExpressShippername.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same as the code watcher, but it stores the trimmed shipper name.
                    if (metExpressShippername != null) {
                        pos = finalId;
                        String text = "";
                        if (s != null && !s.toString().trim().equals("")) {
                            if (s.toString().trim().length() != 0) {
                                text = s.toString().trim();
                            }
                        }
                        codelist.get(pos).setShippername(text);
                    }
                }
            });

            llExpress.addView(view);

        }

    }

    /**
     * Only a successful scan, request code 2, is handled. The "no" extra becomes the code of row
     * pos, if that row still exists, and the rows are then rebuilt so the field shows it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                String no = data.getStringExtra("no");
                int size1 = codelist.size();
                if (pos < size1) {
                    codelist.get(pos).setCode(no);
                }
                createview();
            }
        }
    }

    /**
     * Starts a blank record when the server has none. It has an empty code list and the stored
     * cguid. oguid is never "1" when this is reached from initdata, so the order id is always
     * attached there.
     */
    private void expreinit() {
        express = new ExpressInfo();
        codelist = new ArrayList<>();
        express.setCodelist(codelist);
        String sp_user_name = ToolFile.getString("sp_user_name");
        String cguid = ToolFile.getString(sp_user_name + "cguid");
        express.setCguid(cguid);
        if (!oguid.equals("1")) {
            express.setOguid(oguid);
        }

    }

    /**
     * Back closes without saving. Add appends an empty entry and rebuilds the rows.
     */
    @OnClick({R.id.ll_back, R.id.ll_add_express, R.id.ll_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_add_express:
                ExpressInfo.CodelistBean bean = new ExpressInfo.CodelistBean();
                codelist.add(bean);
                createview();
                break;
            // Save sets the package count from the field, or 1 when it is empty. Local mode
            // returns the record as "info" with RESULT_OK. Server mode posts it and closes only on
            // code 0; otherwise it shows an error dialog.
            case R.id.ll_save:
                int quantity = 1;
                String numtext = metExpressNum.getText().toString();
                if (numtext != null && !numtext.equals("")) {
                    quantity = Integer.parseInt(numtext);
                }
                express.setCodelist(codelist);
                express.setPackagequantity(quantity);
                if (oguid.equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("info", express);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                                    .getApiService(MyApplication.getInstance().getAPI2())
                                    .Expresssave(express)
                                    .map(new HttpResultFuncAll<>()),
                            new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {


                                @Override
                                public void onNext(GlobalResponse result) {
                                    if (result.code == 0) {
                                        finish();
                                    } else {
                                        String mess = MyApplication.getInstance().getAPI2() + "order/expresssave" + " ：" + result.message + "(" + result.code + ")";
                                        ToolDialog.dialogShow(ExpressActivity.this, result.code, result.message, mess, 79831);
                                    }

                                }
                            }, ExpressActivity.this, true, MyApplication.getInstance().getAPI2() + "order/expresssave"));
                }


                break;

        }
    }

    /**
     * Handles only what 1. Its obj is cast to String, each full-width comma is replaced with an
     * ASCII comma, and the result is put into the field recorded by ProAttrValue.
     */
    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1:
                    String popstring = (String) msg.obj;
                    popstring = popstring.replace("，", ",");
                    met_cet.setText(popstring);
                    break;
            }

        }


    }

    private LinearLayout.LayoutParams layoutParams;
    private int width;
    private int height;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //判定软键盘弹起/关闭的高度变化阈值
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Treats a drop in the root's bottom edge larger than keyHeight as the keyboard opening, and
     * hides the bottom bar by setting its height to 0. A rise of the same size restores the saved
     * size. For example, with keyHeight 640, a change from 1800 to 1000 is a drop of 800, so the
     * bar collapses. A change of 200 is ignored. The zero checks skip the first layout pass.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
            Log.e("-------------------", "监听到软键盘弹起...");
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
            Log.e("-------------------", "监听到软件盘关闭...");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes pending popup messages so none reaches met_cet after the activity is gone.
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }
        ppMenuView = null;

    }


}
