/*
 * Screen with a function list whose one action asks the server to clear print orders for the
 * printers saved for the current user. initView sets the title and hides the save button.
 * onViewClicked closes the screen for the back view. For the clear view it reads the user name,
 * loads that user's stored printer config JSON, collects the printer ids and posts them in an
 * OrderPrint request. A nonzero response code shows an error dialog, and a success shows nothing
 * further.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.OrderPrint;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.PrintersBean;

public class PrintFeaturesAcivity extends BaseActivity {


    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_clearorder)
    TextView tvClearorder;

    /**
     * Uses the fragment's host activity as the Intent context, but starts the screen through the
     * fragment.
     */
    public static void start(Fragment fragment ) {
        Activity context = fragment.getActivity() ;
        Intent starter = new Intent(context, PrintFeaturesAcivity.class);
        fragment.startActivity(starter);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_print_features;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        tvCenter.setText("功能列表");
        tvSave.setVisibility(View.GONE);
    }

    @Override
    public void doBusiness() {

    }


    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public void resume() {

    }

    @OnClick({R.id.ll_back, R.id.tv_clearorder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_clearorder:
               // The stored config key is the saved user name followed by "PrintConfigList", so
               // each user has their own printer list.
               String phone=  ToolFile.getString("sp_user_name");
                String jjj=  ToolFile.getString(phone+"PrintConfigList","");
                PrintConfigList list=ToolGson.getInstance().jsonToBean(jjj, PrintConfigList.class);
                // A null parse result becomes an empty config, so the loop below adds nothing and
                // the request is sent with an empty printer list.
                if(list==null){list=new PrintConfigList();}
                List<String> clearday_list=new ArrayList<>();
                List<PrintersBean> printers_List= list.getPrinters();
                // Guards configs that parsed but have no printers array.
                if(printers_List==null){printers_List=new ArrayList<>();}
                for (PrintersBean pb:printers_List) {
                    // Ids are sent as strings, for example id 12 becomes "12".
                    clearday_list.add(pb.getId()+"");
                }

                OrderPrint print=new OrderPrint();
                print.setPrintsource("1");
                print.setPrinters(clearday_list);
               // The response is mapped through HttpResultFuncAll and delivered to the listener
               // through a ProgressSubscriber tagged with the endpoint path.
               RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).clearorder(print).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse resust) {
                        // Only code 0 counts as success. Any other code shows a dialog with the
                        // server message, the code and the endpoint.
                        if (resust.code != 0) {
                            //错误信息
                            String str = api2 + "Print_V4/" + "clearorder" + "返回错误信息 ：" + resust.message + "(" + resust.code + ")";
                            ToolDialog.dialogShow(PrintFeaturesAcivity.this, resust.code, resust.message, str, 79831);
                        }
                    }
                },PrintFeaturesAcivity.this, true, api2 + "Print_V4/clearorder"));



                break;
        }
    }
}
