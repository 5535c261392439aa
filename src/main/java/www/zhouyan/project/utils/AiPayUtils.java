package www.zhouyan.project.utils;

import com.alipay.sdk.app.PayTask;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.bus.RxList;

/**
 * 支付宝支付: hands the signed order string from UnifiedOrder to the Alipay SDK and posts the
 * outcome on the bus as RxList value 5: errCode 0 when Alipay answers resultStatus 9000 (paid),
 * errCode 2 for anything else (cancelled, failed, pending), which the paying screen only clears.
 * The activity is the screen that started the payment; PayUtils clears it when done.
 */
public class AiPayUtils {
    private static AiPayUtils mInstance;
    private BaseActivity activity;

    private AiPayUtils() {
    }

    public static AiPayUtils getInstance() {
        if (mInstance == null) {
            mInstance = new AiPayUtils();
        }
        return mInstance;
    }

    public BaseActivity getActivty() {
        return activity;
    }

    public void setActivty(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 支付宝支付业务: the SDK call blocks, so it runs on a worker thread. Does nothing when no
     * activity is set.
     */
    public void payV2(final String orderInfo) {
        final BaseActivity payActivity = activity;
        if (payActivity == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(payActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                String resultStatus = result == null ? null : result.get("resultStatus");
                // 9000 支付成功; 6001 用户取消; the rest failed or not yet confirmed.
                final boolean paid = "9000".equals(resultStatus);
                if (!paid) {
                    final String msg = "6001".equals(resultStatus) ? "支付已取消" : "支付失败";
                    payActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToolAlert.showShortToast(msg);
                        }
                    });
                }
                EventBus.getDefault().post(new RxList(true, 5, paid ? 0 : 2));
            }
        }).start();
    }
}
