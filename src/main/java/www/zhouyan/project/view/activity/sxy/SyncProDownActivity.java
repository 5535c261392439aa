package www.zhouyan.project.view.activity.sxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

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
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.sxy.modle.ProSync;
import www.zhouyan.project.view.activity.sxy.modle.SyncProInfo;

/**
 * 查看合作方同步的商品，显示同步项
 */
public class SyncProDownActivity extends BaseActivity {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_synctimetype1)
    TextView tvSynctimetype1;
    @BindView(R.id.tv_synctimetype2)
    TextView tvSynctimetype2;
    @BindView(R.id.ll_synctimetype)
    LinearLayout ll_synctimetype;

    @BindView(R.id.tgbtn_color)
    ToggleButton tgbtnColor;
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    @BindView(R.id.tgbtn_size)
    ToggleButton tgbtnSize;
    @BindView(R.id.ll_size)
    LinearLayout llSize;
    @BindView(R.id.tgbtn_property)
    ToggleButton tgbtnProperty;
    @BindView(R.id.ll_property)
    LinearLayout llProperty;
    @BindView(R.id.tgbtn_cprice)
    ToggleButton tgbtnCprice;
    @BindView(R.id.ll_cprice)
    LinearLayout llCprice;
    @BindView(R.id.tgbtn_tprice)
    ToggleButton tgbtnTprice;
    @BindView(R.id.ll_tprice)
    LinearLayout llTprice;
    @BindView(R.id.tgbtn_code)
    ToggleButton tgbtnCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tgbtn_image)
    ToggleButton tgbtnImage;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.ll_sync)
    LinearLayout llSync;
    @BindView(R.id.ll_del)
    TextView llDel;
    @BindView(R.id.ll_save)
    TextView llSave;
    @BindView(R.id.ll_check)
    TextView ll_check;

    private ProSync proSync;
    private String otherguid;
    private int id;//获取同步id
    private SyncProDownActivity activity;
    private int synctype=1;
    private int applystate =1;//申请状态

    public static void start(SyncProListActivity activity, int id){
        Intent intent = new Intent(activity, SyncProDownActivity.class);
        intent.putExtra("id",id);
        activity.startActivityForResult(intent,1);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_syncproupdown;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        activity = this;
        id = getIntent().getIntExtra("id", 0);

        synctype=1;
        tvCenter.setText("修改产品设置");
        tgbtnSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                proSync.setSize(isChecked);
            }
        });
        tgbtnColor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                proSync.setColor(isChecked);
            }
        });
        tgbtnProperty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                proSync.setProperty(isChecked);
            }
        });
        tgbtnCprice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                proSync.setCprice(isChecked);
            }
        });
        tgbtnTprice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                proSync.setTprice(isChecked);
            }
        });
        tgbtnCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                proSync.setCode(isChecked);
            }
        });
        tgbtnImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                proSync.setImage(isChecked);
            }
        });
    }
    private void showtpricetype() {
        ToolString.getInstance().unselect(tvSynctimetype1);
        ToolString.getInstance().unselect(tvSynctimetype2);

        int synctimetype = proSync.getSynctimetype();
        switch (synctimetype) {
            case 1:
                ToolString.getInstance().select(tvSynctimetype1);
                break;
            case 2:
                ToolString.getInstance().select(tvSynctimetype2);
                break;
        }
    }

    private void info() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).SyncProInfo(id)
                .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<  GlobalResponse<SyncProInfo>>() {
                    @Override
                    public void onNext(GlobalResponse<SyncProInfo> response) {
                        if (response.code == 0) {
                            SyncProInfo data = response.data;
                            applystate=data.getApplystate();
                            Log.e("-------applystate", applystate+"");
                            otherguid=data.getOtherguid();
                            tv_phone.setText(data.getOthermobile());
                            tvName.setText(data.getOthername());
                            tv_time.setText(ToolString.getInstance().geTime(data.getSynctime()));//同步时间

                            String extendinfo = data.getExtendinfo();
                            proSync = ToolGson.getInstance().jsonToBean(extendinfo, ProSync.class);

                            proSync.setId(data.getId());//同步id
                            proSync.setOtherguid(data.getOtherguid());//合作方guid


                            showtpricetype();
                            showtype();
                        } else {
                            String mess = api2 + " company/SyncProInfo 返回错误信息 ："
                                    + response.message + "(" + response.code
                                    + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + " company/SyncProInfo"));
    }
    private void showtype() {
        tgbtnSize .setChecked( proSync.isSize());
        tgbtnColor .setChecked( proSync.isColor());
        tgbtnProperty .setChecked( proSync.isProperty());
        tgbtnCprice.setChecked( proSync.isCprice());
        tgbtnTprice .setChecked( proSync.isTprice());
        tgbtnCode .setChecked( proSync.isCode());
        tgbtnImage .setChecked( proSync.isImage());
        if(applystate==1){
            ll_check.setText("通过");
            llSave.setText("拒绝");
            ll_synctimetype.setVisibility(View.VISIBLE);
        }else if(applystate==2){
            llSave.setVisibility(View.GONE);
            ll_synctimetype.setVisibility(View.GONE);
            ll_check.setVisibility(View.GONE);
        }else {
            ll_synctimetype.setVisibility(View.GONE);
            ll_check.setVisibility(View.GONE);
        }

    }
    @Override
    public void doBusiness() {
        info();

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

    @OnClick({R.id.ll_back, R.id.ll_tprice, R.id.ll_cprice, R.id.ll_property, R.id.ll_size, R.id.ll_color, R.id.ll_image
            , R.id.ll_code, R.id.ll_save, R.id.ll_del, R.id.ll_check, R.id.tv_synctimetype1, R.id.tv_synctimetype2})
    public void onClick(View view) {
        boolean isCheck;
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_color:
                isCheck = proSync.isColor() ? false : true;
                tgbtnColor .setChecked(isCheck);
                break;
            case R.id.ll_property:
                isCheck = proSync.isProperty() ? false : true;
                tgbtnProperty .setChecked(isCheck);
                break;
            case R.id.ll_size:
                isCheck = proSync.isSize() ? false : true;
                tgbtnSize .setChecked(isCheck);
                break;
            case R.id.ll_cprice:
                isCheck = proSync.isCprice() ? false : true;
                tgbtnCprice .setChecked(isCheck);
                break;
            case R.id.ll_tprice:
                isCheck = proSync.isTprice() ? false : true;
                tgbtnTprice .setChecked(isCheck);
                break;
            case R.id.ll_code:
                isCheck = proSync.isCode() ? false : true;
                tgbtnCode .setChecked(isCheck);
                break;
            case R.id.ll_image:
                isCheck = proSync.isImage() ? false : true;
                tgbtnImage .setChecked(isCheck);
                break;
            case R.id.ll_check:
                if(applystate==3){
                    SyncProRefuse();
                }else{
                    proSync.setOtherguid(otherguid);
                    SyncProPass();
                }

                break;
            case R.id.ll_save:
                if(applystate==1){
                    SyncProRefuse();
                }else{
                    SyncProSet();
                }

                break;
            case R.id.ll_del:
                del();
                break;
            case R.id.tv_synctimetype1:
                Log.e("-------applystate1", applystate+"");
                if (applystate==1){
                    proSync.setSynctimetype(1);
                    showtpricetype();
                }
                break;
            case R.id.tv_synctimetype2:
                Log.e("-------applystate2", applystate+"");
                if (applystate==1){
                    proSync.setSynctimetype(2);
                    showtpricetype();
                }
                break;
        }
    }

    private void del() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).SyncProDelete(otherguid,synctype)
                .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code == 0) {
                            Intent intent = new Intent();
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                        } else {
                            String mess = api2 + "company/SyncProDelete 返回错误："
                                    + response.message
                                    + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true,  api2 + "company/SyncProDelete"));
    }
    private void SyncProSet() {

        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).SyncProSet(proSync)
                .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code != 0) {
                            String mess = api2 + "company/syncProApply 返回错误："
                                    + response.message
                                    + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true,  api2 + "company/syncProApply"));

    }
    private void SyncProPass() {

        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).SyncProPass(proSync)
                .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code != 0) {
                            String mess = api2 + "company/SyncProPass 返回错误："
                                    + response.message
                                    + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true,  api2 + "company/SyncProPass"));

    }
    private void SyncProRefuse() {

        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).SyncProRefuse(otherguid)
                .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code == 0) {
                            Intent intent = new Intent();
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                        } else {
                            String mess = api2 + "company/SyncProRefuse 返回错误："
                                    + response.message
                                    + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true,  api2 + "company/SyncProRefuse"));

    }
}
