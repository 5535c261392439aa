/*
 * Lets the user view and set the wifi name and password of a device identified by a mac address.
 * start passes the mac in the intent. initView shows the mac, sets a keyboard threshold of one
 * third of the screen height, and watches the root layout so the bottom bar collapses while the
 * soft keyboard is up and returns to its layout size when it hides. doBusiness loads the device's
 * current settings into the fields. When the server returns no data, it seeds a new record with
 * the mac and the phone's current network name. The setting click copies the fields into that
 * shared record and sends it to the server.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.modle.BoxWifi;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class BoxWifiActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.met_wifi_name)
    ClearEditText metWifiName;
    @BindView(R.id.met_wifi_pwd)
    ClearEditText metWifiPwd;
    @BindView(R.id.tv_ip)
    TextView tvIp;
    @BindView(R.id.tv_mac)
    TextView tvMac;
    @BindView(R.id.ll_setting)
    TextView llSetting;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Record shared by the load and the save; it stays null until the load returns data or the
     * save creates one.
     */
    private BoxWifi data;
    private String mac;
    private int screenHeight = 0;//屏幕高度
    /**
     * A layout shrink or growth larger than this is taken as the soft keyboard opening or closing.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    /**
     * Size of ll_bottom taken from its layout params, which may be the MATCH_PARENT or
     * WRAP_CONTENT constants rather than pixels; it is passed back unchanged when the keyboard
     * hides.
     */
    private int width;
    private int height;
    private LinearLayout.LayoutParams layoutParams;

    /**
     * 启动页面
     */
    public static void start(Fragment fragment, String mac) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, BoxWifiActivity.class);
        // The mac extra is read back by initView under this same key.
        intent.putExtra("mac", mac);
        fragment.startActivity(intent);
    }

    /**
     * 得到布局文件ID
     *
     * @return 布局文件ID
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_boxwifi;
    }

    /**
     * 初始化控件
     *
     * @param bundle 保存状态
     */
    @Override
    public void initView(View view, Bundle bundle) {
        mac = getIntent().getStringExtra("mac");

        tvMac.setText(mac);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // Example: a 1920-pixel screen gives a threshold of 640.
        keyHeight = screenHeight / 3; //弹起高度为屏幕高度的1/3

        //获取布局文件的宽 高
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        ll_root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // With a 640 threshold, a root bottom moving from 1800 to 1000 shrinks by 800, so
                // the bar height becomes 0. Zero values are skipped because the first layout pass
                // reports oldBottom as 0.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    // New params replace the existing ones, so only width and height are carried
                    // over, not margins or weight.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
                    ll_bottom.setLayoutParams(layoutParams);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {

                    // Growth beyond the threshold means the keyboard has closed, so the saved
                    // width and height come back. A change within the threshold leaves the bar
                    // untouched.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                    ll_bottom.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        // Requests the stored settings for this mac. The response passes through HttpResultFuncAll
        // and then reaches the listener below through a ProgressSubscriber tied to this activity.
        RetrofitManager
                .getInstance()
                .toSubscribe(
                        RetrofitManager
                                .getInstance()
                                .getApiServiceWxpay()
                                .getinfo(mac)
                                .map(new HttpResultFuncAll<GlobalResponse<BoxWifi>>()),

                        new ProgressSubscriber<>(
                                new SubscriberOnNextListener<GlobalResponse<BoxWifi>>() {
                                    @Override
                                    public void onNext(GlobalResponse<BoxWifi> response) {
                                        // Code 0 counts as success. Any other code shows an error
                                        // dialog with the server message and code.
                                        if (response.code == 0) {
                                            data = response.data;
                                            // A success with no payload means the device has no
                                            // saved settings. The else branch builds a new record
                                            // so a later save still carries the mac.
                                            if (data != null) {
                                                tvIp.setText(data.getIpaddress());
                                                metWifiName.setText(data.getWifiname());
                                                metWifiName.clearFocus();
                                                metWifiPwd.setText(data.getWifipwd());
                                                metWifiPwd.clearFocus();
                                                tvMac.setText(data.getMac());

                                            } else {
                                                data = new BoxWifi();
                                                data.setMac(mac);
                                                //根据系统设置获取相关信息
                                                try {
                                                    // getSSID wraps the name in double quotes when it is
                                                    // valid UTF-8, so the quotes are stripped; for
                                                    // example "Office" with quotes becomes Office. Any
                                                    // exception is only printed, leaving the name field
                                                    // as it was.
                                                    WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                                                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                                                    Log.d("wifiInfo", wifiInfo.toString());
                                                    Log.d("SSID", wifiInfo.getSSID());
                                                    metWifiName.setText(wifiInfo.getSSID().replace("\"", ""));
                                                    metWifiName.clearFocus();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            // For example, server message busy with code 2 ends
                                            // the text with busy(2).
                                            String mess = "https://pay.example/WXPay/getinfo 返回错误信息 ："
                                                    + response.message + "(" + response.code + ")";
                                            ToolDialog.dialogShow(BoxWifiActivity.this, response.code, response.message, mess, 79831);
                                        }
                                    }
                                },
                                this,
                                true,
                                "https://pay.example/WXPay/getinfo"));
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



    @OnClick({R.id.ll_back, R.id.ll_setting})
    public void onViewClicked(View view) {
        // Both ids route here through the debouncing listeners set up at bind time.
        switch (view.getId()) {
            case R.id.ll_back:   //返回
                finish();
                break;
            case R.id.ll_setting://设置wifi
                // If the load failed or has not finished, a new record keyed by the mac is built
                // so the save always names a device.
                if (data == null) {
                    data = new BoxWifi();
                    data.setMac(mac);
                }
                // The current field text overwrites the record's name and password, including
                // empty strings, before the record is sent.
                data.setWifiname(metWifiName.getText().toString());
                data.setWifipwd(metWifiPwd.getText().toString());
                RetrofitManager
                        .getInstance()
                        .toSubscribe(
                                RetrofitManager
                                        .getInstance()
                                        .getApiServiceWxpay()
                                        .setwifi(data)
                                        .map(new HttpResultFuncAll<GlobalResponse>()),
                                new ProgressSubscriber<>(
                                        new SubscriberOnNextListener<GlobalResponse>() {
                                            @Override
                                            public void onNext(GlobalResponse response) {
                                                // Code 0 shows a success dialog. Any other code
                                                // shows the same error dialog used by the load, with
                                                // this request's address in the detail text.
                                                if (response.code == 0) {
                                                    ToolDialog.dialogShow(BoxWifiActivity.this, "设置成功");

                                                } else {
                                                    String mess = "https://pay.example/WXPay/setwifi 返回错误信息 ："
                                                            + response.message + "(" + response.code + ")";
                                                    ToolDialog.dialogShow(BoxWifiActivity.this, response.code, response.message, mess, 79831);
                                                }
                                            }
                                        },
                                        this,
                                        true,
                                        "https://pay.example/WXPay/setwifi"));
                break;
            default:
                break;
        }
    }
}
