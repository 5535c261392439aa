package www.zhouyan.project.utils;

import com.tencent.mm.opensdk.modelpay.PayReq;

import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.modle.UnifiedOrderBack;
import www.zhouyan.project.wxapi.Constants;

/**
 * 微信支付: sends the prepay order from UnifiedOrder to the WeChat client as a PayReq. WeChat
 * answers in the app's wxapi.WXPayEntryActivity, which posts the outcome on the bus as RxList
 * value 4. The activity is the screen that started the payment; PayUtils clears it when done.
 */
public class WXpayUtils {
    private static BaseActivity activity;

    private WXpayUtils() {
    }

    public static BaseActivity getActivty() {
        return activity;
    }

    public static void setActivty(BaseActivity activty) {
        activity = activty;
    }

    /**
     * 调起微信支付, after checking that the WeChat client is installed.
     */
    public static void Pay(UnifiedOrderBack unifiedOrderBack) {
        if (!Constants.wx_api.isWXAppInstalled()) {
            ToolAlert.showShortToast("您还未安装微信客户端。");
            return;
        }
        PayReq req = new PayReq();
        req.appId = unifiedOrderBack.getAppid();
        req.partnerId = unifiedOrderBack.getPartnerid();
        req.prepayId = unifiedOrderBack.getPrepayid();
        req.packageValue = unifiedOrderBack.getPackageX();
        req.nonceStr = unifiedOrderBack.getNoncestr();
        req.timeStamp = unifiedOrderBack.getTimestamp();
        req.sign = unifiedOrderBack.getSign();
        Constants.wx_api.sendReq(req);
    }
}
