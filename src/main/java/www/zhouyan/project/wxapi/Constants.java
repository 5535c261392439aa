package www.zhouyan.project.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import www.zhouyan.project.app.MyApplication;

/**
 * 微信开放平台常量
 * APP_ID: the real WeChat app id of this app is not known; this is a placeholder value, so
 * sharing and payment through WeChat cannot reach a real account.
 * wx_api: the WeChat API object every share/pay screen uses; it is made and registered with
 * APP_ID the first time this class is used (after the application has started).
 */
public class Constants {
    public static final String APP_ID = "wx0000000000000000";

    public static IWXAPI wx_api;

    static {
        wx_api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), APP_ID, true);
        wx_api.registerApp(APP_ID);
    }
}
