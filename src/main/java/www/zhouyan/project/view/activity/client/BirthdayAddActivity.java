/*
 * Screen for adding a client birthday or editing an existing one, then saving it through the
 * server's client/BirthdaySave endpoint. start with only a client guid opens add mode (id 0), and
 * the overload with a BirthdaySave opens edit mode (id 1) with that record. initView fills the
 * name and date fields from the record or from defaults. onViewClicked handles back, date picking
 * and save, and a successful save returns RESULT_OK to the caller.
 */
package www.zhouyan.project.view.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolSoft;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.BirthdaySave;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class BirthdayAddActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.met_name)
    ClearEditText met_name;
    @BindView(R.id.cet_date)
    ClearEditText cet_date;

    private String clientguid;
    /**
     * This is the record sent on save; it is built in initView and updated from the form before
     * each request.
     */
    private BirthdaySave birthdaySave;

    public static void start(Activity activity, String clientguid) {
        Intent intent = new Intent(activity, BirthdayAddActivity.class);
        intent.putExtra("clientguid", clientguid);
        intent.putExtra("id", 0);
        // Both overloads use request code 1, so the caller sees the same code after an add or an
        // edit.
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    public static void start(Activity activity, String clientguid, BirthdaySave birthdaySave) {
        Intent intent = new Intent(activity, BirthdayAddActivity.class);
        intent.putExtra("clientguid", clientguid);
        intent.putExtra("birthdaySave", birthdaySave);
        intent.putExtra("id", 1);
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_birthday_add;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        clientguid = getIntent().getStringExtra("clientguid");
        int id = getIntent().getIntExtra("id",0);

        // The tv_save label is hidden; saving is triggered by the ll_save click instead.
        tvSave.setVisibility(View.GONE);
        ToolEditText.getInstance().stylegray(cet_date);

        // Edit mode shows the stored birthday reformatted by geTime3. Add mode starts from a new
        // record stamped with the logged-in user's cguid and the client guid, with a default date
        // of 2000-01-01.
        if(id==1){
            birthdaySave = (BirthdaySave) getIntent().getSerializableExtra("birthdaySave");
            tvCenter.setText("修改生日");
            met_name.setText(birthdaySave.getName());
            cet_date.setText(ToolString.getInstance().geTime3(birthdaySave.getBirthday()));
        }else{
            birthdaySave = new BirthdaySave();
            tvCenter.setText("新增生日");
            // The cguid is stored per user under the key made of the user name followed by
            // "cguid"; for example, a stored name of admin reads the key admincguid.
            String name = ToolFile.getString("sp_user_name");
            String cguid = ToolFile.getString(name+"cguid");
            birthdaySave.setCguid(cguid);
            birthdaySave.setClientguid(clientguid);
            birthdaySave.setBirthday("2000-01-01");
            cet_date.setText("2000-01-01");
        }

    }

    @Override
    public void doBusiness() {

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

    @Override
    public void destroy() {
        super.destroy();
        clientguid = null;birthdaySave = null;
    }

    @OnClick({R.id.ll_back, R.id.cet_date, R.id.ll_save})
    public void onViewClicked(View view) {
        // The soft keyboard is hidden before any branch, so it is closed for the picker, the
        // dialogs and leaving.
        ToolSoft.getInstance().hideKeyboard(this);
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.cet_date:
                TimePickerHelp.showDatePicker(this, cet_date);
                break;
            case R.id.ll_save:
                String name = met_name.getText().toString();
                // Whitespace-only names are rejected, but the untrimmed text is what gets saved.
                if (name.trim().length() == 0) {
                    ToolDialog.dialogShow(this, "你输入名称不能为空");
                    break;
                }
                String date = cet_date.getText().toString();
                if (date.equals("")) {
                    ToolDialog.dialogShow(this, "你输入生日不能为空");
                    break;
                }

                // The form date overwrites the record's birthday, so in edit mode the value sent
                // is the displayed geTime3 form, not the record's original string.
                birthdaySave.setBirthday(cet_date.getText().toString());
                birthdaySave.setName(name);


                // The call is mapped with HttpResultFuncAll and run through a ProgressSubscriber
                // tagged with the endpoint URL; onNext decides success by response.code.
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).BirthdaySave(
                        birthdaySave).map(new HttpResultFuncAll<Boolean>()), new ProgressSubscriber(new
                        SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        // Code 0 means saved. Any other code shows a dialog whose detail line
                        // joins the URL, the message and the code; for example, code 5 with
                        // message X ends in "client/BirthdaySave ：X(5)".
                        if (response.code == 0) {
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                            overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                        } else {
                            String mess = api2 + "client/BirthdaySave ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(BirthdayAddActivity.this, response.code, response.message, mess, 79831);
                        }
                    }
                }, this, true, api2 + "client/BirthdaySave"));
                break;
        }
    }
}
