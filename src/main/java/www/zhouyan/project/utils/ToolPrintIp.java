/*
 * Fetches the print configuration list from the second API host as soon as an instance is built,
 * and caches it through ToolFile under a key prefixed with the phone value. Callers poll
 * isComplete, which turns true once a response reaches the listener, whether it carried code 0 or
 * an error. On an error code the cached list is blanked, the phone-keyed "id" entry is set to "0",
 * and a dialog reports the failure.
 */
package www.zhouyan.project.utils;

import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.view.modle.PrintConfigList;

public class ToolPrintIp {

    /**
     * Set only inside onNext, so it stays false until a response has been handled.
     */
    private boolean complete = false;
    private String phone;
    private BaseActivity activity;

    /**
     * The request starts here, so phone and activity are assigned first because the callback reads
     * both of them.
     */
    public ToolPrintIp(BaseActivity activity, String phone) {
        this.phone = phone;
        this.activity = activity;
        complete = false;
        printIp();
    }

    public boolean isComplete() {
        return complete;

    }

    /**
     * 打印配置
     */
    private void printIp() {
        // The response passes through HttpResultFuncAll and then to a ProgressSubscriber, which
        // receives the activity and the full endpoint URL built from the second API base.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2()).PrintConfigList().map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrintConfigList>>() {
                    @Override
                    public void onNext(GlobalResponse<PrintConfigList> printConfigListGlobalResponse) {
                        if (printConfigListGlobalResponse.code==0){
                            // The key is the phone value with the suffix appended, so phone "abc"
                            // stores under "abcPrintConfigList".
                            ToolFile.putString(phone + "PrintConfigList", ToolGson.getInstance().toJson(printConfigListGlobalResponse.data));
                            for (int i = 0; i < 1000; i++) {

                            }
                            complete=true;
                        } else {
                            // A non-zero code clears both the cached id and the list, so later
                            // readers find no configuration from an earlier run.
                            ToolFile.putString(phone+"id","0");
                            ToolFile.putString(phone + "PrintConfigList", "");
                            complete = true;
                            // The dialog text joins the base URL, the endpoint path, the server
                            // message and the code, for example "...company/PrintConfigList
                            // 返回错误：msg(5)".
                            String mess=MyApplication.getInstance().getAPI2() + "company/PrintConfigList 返回错误：" + printConfigListGlobalResponse.message + "(" + printConfigListGlobalResponse.code + ")";
                            ToolDialog.dialogShow(activity, printConfigListGlobalResponse.code, printConfigListGlobalResponse.message,mess, 79831);
                        }
                    }
                }, activity, false, MyApplication.getInstance().getAPI2() + "company/PrintConfigList"));
    }
}
