package www.zhouyan.project.view.modle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信支付下单返回: the data string of the WeChat UnifiedOrder answer (PayUtils parses it with
 * ToolGson) holding the parameters of the WeChat pay request (PayReq).
 */
public class UnifiedOrderBack implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * JSON name "package" (a Java keyword), fixed value "Sign=WXPay".
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
