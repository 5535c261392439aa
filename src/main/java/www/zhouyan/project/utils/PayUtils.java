/*
 * Runs a paid-plan purchase. It fetches the plan for a pstype from the server, shows the price in
 * a dialog where the user picks a payment method, places a unified order, and passes the result to
 * the Alipay or WeChat Pay helper. One shared instance keeps the host activity and the fetched
 * plan between these asynchronous steps, so setActivty must be called before pstypeinfo. The
 * success methods show a confirmation, and closing it clears the activity held here and in both
 * payment helpers.
 */
package www.zhouyan.project.utils;

import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.view.modle.PstypeInfo;
import www.zhouyan.project.view.modle.UnifiedOrder;
import www.zhouyan.project.view.modle.UnifiedOrderBack;
import www.zhouyan.project.widget.popmenu.DialogSelectPay;
import www.zhouyan.project.widget.popmenu.DialogShow;

public class PayUtils {
    /**
     * Host for every dialog and progress indicator. Each dialog step checks it for null and does
     * nothing without it, and closing a success dialog resets it to null.
     */
    private  BaseActivity activity;
    private static PayUtils mInstance;

    private PayUtils() {
    }

    /**
     * Creates the shared instance on the first call and returns the same object afterwards, so
     * every caller shares the activity and plan info stored on it.
     */
    public   static PayUtils getInstance() {
        if (mInstance == null) {
            mInstance = new PayUtils();
        }
        return mInstance;
    }

    public BaseActivity getActivty() {
        return activity;
    }

    public void setActivty(BaseActivity activty) {
        this.activity = activty;
    }

    /**
     * Set by a successful pstypeinfo response and read by UnifiedOrder's dialog and its confirm
     * handler; it stays null until then.
     */
    private PstypeInfo pstypeInfo = null;
    /**
     * Payment method chosen in the selector dialog: 6 sends the order result to Alipay and any
     * other value to WeChat Pay. Each confirm overwrites it, so the starting 10 matters only if it
     * is read before a choice is made.
     */
    private int paysource = 10;//支付宝6，其余为微信
    public void pstypeinfo(String pstype){
        // The customer id is stored under a key built from the saved user name plus "cguid", so
        // both lookups are needed.
        String phone = ToolFile.getString("sp_user_name");
        String cguid = ToolFile.getString(phone + "cguid");
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService().pstypeinfo(cguid, pstype).map(new HttpResultFuncAll<GlobalResponse<PstypeInfo>>()), new ProgressSubscriber<GlobalResponse<PstypeInfo>>(new SubscriberOnNextListener<GlobalResponse<PstypeInfo>>() {
            @Override
            public void onNext(GlobalResponse<PstypeInfo> response) {
                // Code 0 means success, and only then is the plan kept and the payment dialog
                // opened. Otherwise an error dialog shows the endpoint, the message and the code.
                if (response.code == 0) {
                    pstypeInfo = response.data;
                    UnifiedOrder();
                } else {
                    String mess =MyApplication.getInstance().getApi()+"pay/pstypeinfo 返回错误信息 ："+  response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess,79831);
                }
            }
        },activity ,true, MyApplication.getInstance().getApi()+"pay/pstypeinfo"));
    }
    /**
     * Acts only while an activity is held. Closing the dialog clears the activity in WXpayUtils,
     * AiPayUtils and here, so none of them keeps the screen afterwards.
     */
    public  void paySuccess(){
        if(null != activity) {
            activity. dismissProgressDialog();
            DialogShow mDialogShow = new DialogShow(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("支付成功");
            mDialogShow.setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShow customDialog) {
                    customDialog.dismiss();
                    WXpayUtils.setActivty(null);
                    AiPayUtils.getInstance().setActivty(null);
                    PayUtils.this.setActivty(null);
                }
            });
            mDialogShow.show();
        }
    }
    /**
     * Performs the same steps as paySuccess.
     */
    public  void payAliSuccess(){
        if(null != activity) {
            activity. dismissProgressDialog();
            DialogShow mDialogShow = new DialogShow(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("支付成功");
            mDialogShow.setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShow customDialog) {
                    customDialog.dismiss();
                    WXpayUtils.setActivty(null);
                    AiPayUtils.getInstance().setActivty(null);
                    PayUtils.this.setActivty(null);
                }
            });
            mDialogShow.show();
        }
    }
    /**
     * Runs only after pstypeInfo has been set. If the activity has been cleared in the meantime,
     * no dialog is shown and no order is placed.
     */
    private   void UnifiedOrder() {

    if(null != activity) {
        DialogSelectPay mDialogShow = new DialogSelectPay(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        // The price is divided by 100.0 for display, so a price of 1990 shows as "19.9".
        mDialogShow.setTitleText(pstypeInfo.getPrice() / 100.0 + "");
        mDialogShow.setConfirmClickListener(new DialogSelectPay.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogSelectPay customDialog, int type) {
                customDialog.dismiss();
                // The type chosen in the dialog becomes the payment source sent to the server and
                // also decides the branch taken after the response.
                paysource = type;
                UnifiedOrder unifiedOrder = new UnifiedOrder();
                unifiedOrder.setLoginhost(MyApplication.getInstance().getApi());
                String phone = ToolFile.getString("sp_user_name");
                String cguid = ToolFile.getString(phone + "cguid");
                unifiedOrder.setCguid(cguid);
                // The pstype is sent as a string built from the plan info the server returned, not
                // from the argument passed to pstypeinfo.
                unifiedOrder.setPstype(pstypeInfo.getPstype() + "");
                unifiedOrder.setPaysource(paysource);
                RetrofitManager.getInstance().toSubscribe(
                        RetrofitManager.getInstance().getApiServiceWxpay().UnifiedOrder(
                                unifiedOrder
                        ).map(new HttpResultFuncAll<GlobalResponse<String>>()), new ProgressSubscriber<GlobalResponse<String>>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                    @Override
                    public void onNext(GlobalResponse<String> response) {
                        if (response.code == 0) {
                            // For Alipay the response data goes straight to payV2. For WeChat it
                            // is first parsed from JSON into UnifiedOrderBack. In both cases the
                            // activity is handed to the chosen helper before the call.
                            if(paysource == 6){//支付宝
                                AiPayUtils.getInstance().setActivty(activity);
                                AiPayUtils.getInstance().payV2(response.data);
                            }else {//微信
                                UnifiedOrderBack unifiedOrderBack= ToolGson.getInstance().jsonToBean(response.data, UnifiedOrderBack.class);
                                WXpayUtils.setActivty(activity);
                                WXpayUtils.Pay(unifiedOrderBack);
                            }
                        } else {
                            String mess = "https://api.weixin.qq.com/sns/WXPay/YearFeeOrder 返回错误信息 ："+ response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess,79831);
                        }
                    }
                }, activity, true, "https://api.weixin.qq.com/sns/WXPay/YearFeeOrder"));
            }
        }).show();
    }

    }

}
