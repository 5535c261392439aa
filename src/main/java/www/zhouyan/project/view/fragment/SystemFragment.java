/*
 * Builds a settings screen from a list of CompanyConfigs records and saves each edit to the
 * server. initData takes the list from the local database when ToolSql reports it exists,
 * otherwise from the CompanyConfigList_V4 request. addview then adds one row per record, skipping
 * ids listed in configids, and chooses the row type from the record's type and, for type 4, its
 * configid. Each edit writes the new value into the record in dataSource and calls save, and a
 * successful save rebuilds every row. currentPostion ties a tapped row to the result that arrives
 * later in onActivityResult or MyHandler.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.SysytemSelectActivity;
import www.zhouyan.project.view.activity.TimeSelectActivity;
import www.zhouyan.project.view.modle.CompanyConfigs;
import www.zhouyan.project.view.modle.CustomerDefaultSave;
import www.zhouyan.project.view.modle.DateTimeLogin;
import www.zhouyan.project.view.modle.GoodDefaultSave;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.widget.popmenu.InputRemarkDialog;

public class SystemFragment extends BaseFragmentV4 {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;

    int getId=0;

    /**
     * Receives the date picked for the configid 34 row. It is created in initView and emptied in
     * destory.
     */
    private MyHandler mMyHandler;
    /**
     * Records whose configid is in this array get no row at all, whatever their type.
     */
    private int[] configids = {2, 4, 5, 6, 7, 8,18};

    /**
     * Index into dataSource of the row whose edit is still pending, or -1 when there is none. It
     * is set on tap, read when the result arrives, and reset to -1 after a successful save.
     */
    private int currentPostion=-1;
    private ToolSql toolSql;
    @Override
    public int bindLayout() {
        return R.layout.fragment_sysytem;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Loads the settings each time the base class runs the business step.
     */
    @Override
    public void doBusiness() {
        super.doBusiness();
        initData(true);
    }

    private ArrayList<CompanyConfigs> dataSource;

    public static SystemFragment newInstance() {
        SystemFragment fragment = new SystemFragment();
        return fragment;
    }

    /**
     * Removes queued handler messages before dropping the handler, so a date-picker result queued
     * earlier cannot run after dataSource has been set to null.
     */
    @Override
    public void destory() {
        dataSource = null;
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }
    }

    /**
     * The handler is created here, before addview can add the configid 34 row that posts to it.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "系统设置");
        toolSql = ToolSql.getInstance();
        tvRightBtn.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        mMyHandler = new MyHandler();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
               back();
                break;
        }
    }
    /**
     * Back closes the hosting activity. If ToolSql reports completion, sql(1, activity) runs
     * first, before finish and the exit animation.
     */
    private void  back(){
        if(toolSql.isComplete()) {
            toolSql.sql(1, activity);
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.layout_pre_in,
                R.anim.layout_pre_out);
    }
    /**
     * The local database takes priority. The server is asked only when ToolSql reports that no
     * database exists.
     */
    private void initData(boolean isShowLoadDialog) {
        MyApplication myApplication=MyApplication.getInstance();
        boolean isDBExist=ToolSql.getInstance().isDBExist();
        if (isDBExist) {
            List<CompanyConfigs> list=myApplication.getDaoSession2().getCompanyConfigsDao().queryBuilder().list();
            // The cast holds only if the DAO result really is an ArrayList. Any other List type
            // throws ClassCastException at this line.
            dataSource= (ArrayList<CompanyConfigs>) list;
            addview();
        }else{
            network();
        }

    }

    /**
     * Requests the settings list. A code of 0 replaces dataSource and rebuilds the rows. Any other
     * code leaves the screen unchanged and shows an error dialog.
     */
    private void network() {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2).CompanyConfigList_V4()
                        .map(new HttpResultFuncAll<ArrayList<CompanyConfigs>>()), new ProgressSubscriber(
                        new SubscriberOnNextListener<GlobalResponse<ArrayList<CompanyConfigs>>>() {
                            @Override
                            public void onNext(
                                    GlobalResponse<ArrayList<CompanyConfigs>> response) {
                                if (response.code == 0) {
                                    dataSource = response.data;
                                    addview();
                                } else {
                                    // The error text joins the endpoint, the server message and
                                    // the code. For example, message "x" with code 5 ends in
                                    // "返回错误：x(5)".
                                    String mess = api2+"company/CompanyConfigList_V4 返回错误：" + response.message + "(" + response.code
                                            + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message,mess, 79831);
                                }
                            }
                        },
                        activity, true, api2+"company/CompanyConfigList_V4"));
    }
    /**
     * Linear scan of configids. For example, 18 matches the last entry and returns true, while 3
     * matches nothing and returns false.
     */
    private boolean in(int configid){
        int size=configids.length;
        for(int i=0;i<size;i++){
            if(configids[i]==configid)
                return true;
        }
        return false;
    }

    /**
     * Clears the container first, because save calls this again after every successful save and
     * old rows would otherwise stay and be duplicated. The tags set below hold the record's index
     * in dataSource, not the row's place on screen, because skipped records leave gaps between
     * rows.
     */
    private void addview() {
        ll_add.removeAllViews();
        if (dataSource != null) {
            // Logs the whole list as JSON on every rebuild.
            Log.e("-------", ToolGson.getInstance().toJson(dataSource));
            int size = dataSource.size();
            for (int i = 0; i < size; i++) {
                CompanyConfigs companyConfigs = dataSource.get(i);
                int type = companyConfigs.getType();
                int configid = companyConfigs.getConfigid();
                if (in(configid)) {
                    continue;
                }
                switch (type) {
                    // Type 1 is a free-text value edited in a dialog.
                    case 1: {
                        View view = LayoutInflater.from(activity).inflate(R.layout.item_system3, null);
                        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                        TextView cet_add_money = (TextView) view.findViewById(R.id.tv_value);
                        cet_add_money.setText(companyConfigs.getValue());
                        tvName.setText(companyConfigs.getName());
                        cet_add_money.setTag(i);
                        cet_add_money.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener reads the record again through the tag index
                                // instead of using the record captured in the loop.
                                currentPostion = (int) v.getTag();
                                CompanyConfigs companyConfigs = dataSource.get(currentPostion);
                                int configid=companyConfigs.getConfigid();
                                InputRemarkDialog mInputRemarkDialog = new InputRemarkDialog(activity, companyConfigs.getValue(),
                                        configid==17||configid==27||configid==35 ? 1 : 0);
                                mInputRemarkDialog.setCanceledOnTouchOutside(true);
                                mInputRemarkDialog.setTitleText("请输入数据");
                                mInputRemarkDialog.setOkClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {
                                    @Override
                                    public void onClick(InputRemarkDialog customDialog) {
                                        customDialog.dismiss();
                                        // The text is not trimmed for plain values. The numeric
                                        // branch trims it before parsing, so " 12 " is saved as
                                        // "12".
                                        String etRemark = customDialog.getEt_dialog_remark().getText().toString();
                                        CompanyConfigs companyConfigs = dataSource.get(currentPostion);
                                        int configid=companyConfigs.getConfigid();
                                        if (configid==17||configid==27||configid==35) {
                                            // Non-numeric or empty input is ignored and nothing
                                            // is saved. Leading zeros are
                                            // dropped, so "007" is stored as "7".
                                            int value;
                                            try {
                                                value = Integer.parseInt(etRemark.trim());
                                            } catch (NumberFormatException e) {
                                                return;
                                            }
                                            companyConfigs.setValue("" + value);
                                            cet_add_money.setText("" + value);
                                        } else {
                                            cet_add_money.setText(etRemark);
                                            companyConfigs.setValue(etRemark);
                                        }
                                        // Saves the record at currentPostion, which the tap above
                                        // just set.
                                        save(dataSource.get(currentPostion));
                                    }
                                });
                                mInputRemarkDialog.show();
                            }
                        });
                        ll_add.addView(view);
                    }
                    break;
                    // Type 2 lets the user pick one of the comma-separated options held in
                    // configvalue.
                    case 2: {
                        // When configvalue is null, no row is added for the record.
                        if (companyConfigs.getConfigvalue() != null) {
                            // "a,b,c" becomes the options [a, b, c], which are passed to
                            // SysytemSelectActivity together with the configid and the current
                            // value.
                            String[] split = companyConfigs.getConfigvalue().split(",");
                            final ArrayList<String> aa = new ArrayList<>();
                            for (String name : split) {
                                aa.add(name);
                            }
                            View view = LayoutInflater.from(activity).inflate(R.layout.item_system3, null);
                            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                            TextView cet_add_money = (TextView) view.findViewById(R.id.tv_value);
                            cet_add_money.setText(companyConfigs.getValue());
                            tvName.setText(companyConfigs.getName());
                            cet_add_money.setTag(i);
                            cet_add_money.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    currentPostion = (int) v.getTag();
                                    SysytemSelectActivity.start(SystemFragment.this, dataSource.get(currentPostion).getConfigid(), dataSource.get(currentPostion).getValue(), aa);
                                }
                            });
                            ll_add.addView(view);
                        }
                    }
                        break;
                    // Type 3 is an on/off switch stored as "1" or "0".
                    case 3: {
                        View view = LayoutInflater.from(activity).inflate(R.layout.item_system, null);
                        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                        ToggleButton toggleButton = (ToggleButton) view.findViewById(R.id.tgbtn_goods_update_stopuse);
                        tvName.setText(companyConfigs.getName());
                        // The value is trimmed before the comparison, so " 1" also shows as
                        // checked.
                        if (companyConfigs.getValue().trim().equals("1")) {
                            toggleButton.setChecked(true);
                        } else {
                            toggleButton.setChecked(false);
                        }
                        // The index is captured in the loop variable instead of currentPostion, so
                        // a toggle never depends on an earlier tap.
                        final int finali = i;
                        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                                if (check) {
                                    dataSource.get(finali).setValue("1");
                                } else {
                                    dataSource.get(finali).setValue("0");
                                }
                                // Every change is saved at once. A successful save rebuilds all
                                // rows, this switch included.
                                save(dataSource.get(finali));
                            }
                        });
                        ll_add.addView(view);
                    }
                    break;
                    // Type 4 rows are laid out by configid. Type 4 records with ids other than 4,
                    // 5, 15, 16, 20 and 34 get no row.
                    case 4: {
                        switch (configid) {
                            case 4:
                            case 5: {
                                View view = LayoutInflater.from(activity).inflate(R.layout.item_system3, null);
                                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                                final TextView cet_add_money = (TextView) view.findViewById(R.id.tv_value);
                                String value = companyConfigs.getValue();
                                ImageView iv_right = (ImageView) view.findViewById(R.id.iv_right);
                                iv_right.setVisibility(View.GONE);
                                final ArrayList<SearchItemBean> ss = new ArrayList<>();
                                // A null value, an empty value or "清空" shows blank. Any other
                                // value is read as CustomerDefaultSave JSON, and its client name
                                // is shown.
                                if (value == null || value.equals("") || value.equals("清空")) {
                                    cet_add_money.setText("");
                                } else {
                                    CustomerDefaultSave customerDefaultSave = ToolGson.getInstance().jsonToBean(value, CustomerDefaultSave.class);
                                    String clientname = customerDefaultSave.getClientname();
                                    cet_add_money.setText(customerDefaultSave != null ? (clientname == null ? "" : clientname) : "");
                                    // Only a non-empty client name is turned into a SearchItemBean
                                    // with its name and guid.
                                    if (clientname != null && !clientname.equals("")) {
                                        SearchItemBean searchItemBean1 = new SearchItemBean();
                                        searchItemBean1.setName(customerDefaultSave.getClientname());
                                        searchItemBean1.setGuid(customerDefaultSave.getClientguid());
                                        ss.add(searchItemBean1);
                                    }
                                }
                                tvName.setText(companyConfigs.getName() != null ? companyConfigs.getName() : "");
                                ll_add.addView(view);
                            }
                            break;
                            case 16: {
                                View view = LayoutInflater.from(activity).inflate(R.layout.item_system3, null);
                                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                                ImageView iv_right = (ImageView) view.findViewById(R.id.iv_right);
                                final TextView cet_add_money = (TextView) view.findViewById(R.id.tv_value);
                                iv_right.setVisibility(View.GONE);
                                String value = companyConfigs.getValue();
                                if (value == null || value.equals("") || value.equals("清空")) {
                                    cet_add_money.setText("");
                                } else {
                                    // A non-blank value is read as GoodDefaultSave JSON, and its
                                    // name is shown, or blank when the name is null.
                                    GoodDefaultSave customerDefaultSave = ToolGson.getInstance().jsonToBean(value, GoodDefaultSave.class);
                                    cet_add_money.setText(customerDefaultSave != null ? (customerDefaultSave.getName() == null ? "" : customerDefaultSave.getName()) : "");
                                }
                                tvName.setText(companyConfigs.getName() != null ? companyConfigs.getName() : "");
                                ll_add.addView(view);
                            }
                            break;
                            case 15: {
                                View view = LayoutInflater.from(activity).inflate(R.layout.item_system3, null);
                                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                                TextView cet_add_money = (TextView) view.findViewById(R.id.tv_value);
                                // Shows the stored number with the 天 suffix, so "7" appears as
                                // "7天".
                                cet_add_money.setText(companyConfigs.getValue()+"天");
                                tvName.setText(companyConfigs.getName());
                                cet_add_money.setTag(i);
                                cet_add_money.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View view) {
                                        currentPostion = (int) view.getTag();
                                        // The dialog opens with flag 1 and the current value. The
                                        // trimmed input is stored as typed, with no integer check.
                                        InputRemarkDialog mInputRemarkDialog = new InputRemarkDialog(activity, dataSource.get(currentPostion).getValue(), 1);
                                        mInputRemarkDialog.setCanceledOnTouchOutside(true);
                                        mInputRemarkDialog.setTitleText("请输入数据");
                                        mInputRemarkDialog.setOkClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {
                                            @Override
                                            public void onClick(InputRemarkDialog customDialog) {
                                                customDialog.dismiss();
                                                String etRemark = customDialog.getEt_dialog_remark().getText().toString().trim();
                                                ((TextView) view).setText(etRemark);
                                                dataSource.get(currentPostion).setValue(etRemark);
                                                save(dataSource.get(currentPostion));
                                            }
                                        });
                                        mInputRemarkDialog.show();
                                    }
                                });
                                ll_add.addView(view);
                            }
                            break;
                            case 20: {
                                View view = LayoutInflater.from(activity).inflate(R.layout.item_system3, null);
                                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                                final TextView cet_add_money = (TextView) view.findViewById(R.id.tv_value);
                                String value = companyConfigs.getValue();
                                final DateTimeLogin dateTimeLogin;
                                // A null value, an empty value or "{}" is replaced by the JSON of
                                // a new DateTimeLogin, and the row shows blank. Otherwise the row
                                // shows the parsed begin and end joined by "~", so "a" and "b"
                                // appear as "a~b".
                                if (value == null || value.equals("") || value.equals("{}")) {
                                    dateTimeLogin = new DateTimeLogin();
                                    value = ToolGson.getInstance().toJson(dateTimeLogin);
                                    cet_add_money.setText("");
                                } else {
                                    dateTimeLogin = ToolGson.getInstance().jsonToBean(value, DateTimeLogin.class);
                                    cet_add_money.setText(dateTimeLogin.getBtime() + "~" + dateTimeLogin.getEtime());
                                }
                                tvName.setText(companyConfigs.getName() != null ? companyConfigs.getName() : "");
                                // Copied to a final local so the click listener can capture the
                                // value as it was when the row was built.
                                final String valuefinal = value;
                                cet_add_money.setTag(i);
                                cet_add_money.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        currentPostion = (int) v.getTag();
                                        // Request code 20 matches the case in onActivityResult
                                        // that reads the "value" extra.
                                        TimeSelectActivity.start(SystemFragment.this, valuefinal, 20);
                                    }
                                });
                                ll_add.addView(view);
                            }
                            break;
                            case 34: {
                                View view = LayoutInflater.from(activity).inflate(R.layout.item_system3, null);
                                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                                TextView cet_add_money = (TextView) view.findViewById(R.id.tv_value);
                                String value = companyConfigs.getValue();
                                // A null value is shown as empty text.
                                if (value == null) {
                                    value = "";
                                }
                                cet_add_money.setText(value);
                                tvName.setText(companyConfigs.getName() != null ? companyConfigs.getName() : "");
                                cet_add_money.setTag(i);
                                cet_add_money.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View view) {
                                        currentPostion = (int) view.getTag();
                                        // The picker writes into the tapped TextView and posts its
                                        // result to mMyHandler with HANDLER_MONEY_DA_RU. The
                                        // handler then stores the date and saves it.
                                        TimePickerHelp.showDatePicker(getActivity(), (TextView) view, mMyHandler, MyHandler.HANDLER_MONEY_DA_RU);
                                    }
                                });
                                ll_add.addView(view);
                            }
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }
    /**
     * Only RESULT_OK results are handled. Each case also needs currentPostion to have been set by
     * an earlier tap, or the result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode,resultCode,data);
        if (activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // The "name" extra becomes the record's value.
                case 2:
                    if(currentPostion!=-1){
                        String name=data.getStringExtra("name");
                        CompanyConfigs companyConfigList=dataSource.get(currentPostion);
                        companyConfigList.setValue(name);
                        save(companyConfigList);
                    }
                    break;
                case 3:
                    if(currentPostion!=-1){
                        String name=data.getStringExtra("name");
                        String guid=data.getStringExtra("guid");
                        CompanyConfigs companyConfigList=dataSource.get(currentPostion);
                        // Configid 4 clears the shared customer in ToolString, and any other id
                        // clears the shared supplier.
                        if(companyConfigList.getConfigid()==4){
                            ToolString.getInstance().customer=null;
                        }else{
                            ToolString.getInstance().supplier=null;
                        }
                        CustomerDefaultSave customerDefaultSave=new CustomerDefaultSave();
                        customerDefaultSave.setClientguid(guid);
                        // When guid equals that fixed string, the value is saved as empty. Any
                        // other guid is saved as JSON holding the guid and the name.
                        if (!guid.equals("00000000-0000-0000-0000-000000000000")) {
                            customerDefaultSave.setClientname(name);
                            companyConfigList.setValue(ToolGson.getInstance().toJson(customerDefaultSave));
                        }else{
                            companyConfigList.setValue("");
                        }
                        save(companyConfigList);
                    }
                    break;
                case 20:
                    // The "value" extra is stored as it is.
                    if(currentPostion!=-1){
                        String value=data.getStringExtra("value");
                        CompanyConfigs companyConfigList=dataSource.get(currentPostion);
                        companyConfigList.setValue(value);
                        save(companyConfigList);
                    }
                    break;
            }
        }
    }

    /**
     * 监听物理返回键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back runs only on the key-down event. Both the down and the up back events return true,
        // and every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Posts one record to CompanyConfigSave. On code 0 it clears currentPostion, rebuilds the rows
     * from dataSource, which already holds the new value, and shows a success dialog. On any other
     * code the record keeps the edited value in memory and an error dialog names the endpoint and
     * the code.
     */
    private void save(CompanyConfigs companyConfigList) {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2).CompanyConfigSave(companyConfigList)
                        .map(new HttpResultFuncAll()), new ProgressSubscriber(
                        new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(
                                    GlobalResponse response) {
                                if (response.code == 0) {
                                    currentPostion=-1;
                                    addview();
                                    ToolDialog.dialogShow(activity, "设置成功");
                                } else {
                                    String mess = api2+"company/CompanyConfigSave 返回错误：" + response.message + "(" + response.code +
                                            ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message,mess , 79831);
                                }
                            }
                        },
                        activity, true, api2+"company/CompanyConfigSave"));
    }

    /**
     * An inner class, so it can read dataSource and currentPostion and call save on the fragment.
     */
    class MyHandler extends Handler {
        public static final int HANDLER_MONEY_DA_RU = 99;

        @Override
        public void dispatchMessage(Message msg) {
            // The default dispatch runs first, and then the message is handled by its what value.
            if (msg != null) {
                super.dispatchMessage(msg);
                int what = msg.what;
                Bundle bundle = msg.getData();
                switch (what) {
                    case HANDLER_MONEY_DA_RU:
                        // Messages without a "popvalue" string are ignored.
                        if (bundle.getString("popvalue") != null) {
                            String feedate = bundle.getString("popvalue");
                            int timeDay = ToolDateTime.getInstance().getTimeDay(feedate);
                            // When ToolDateTime.getTimeDay returns a positive number for the
                            // picked date, the date is replaced with ToolDateTime.getdate() before
                            // it is saved.
                            if (timeDay > 0) {
                                feedate = ToolDateTime.getInstance().getdate();
                            }
                            // Uses the index stored when the configid 34 row was tapped.
                            CompanyConfigs companyConfigList=dataSource.get(currentPostion);
                            companyConfigList.setValue(feedate);
                            save(companyConfigList);
                        }
                        break;
                }
            }
        }
    }

}
