/*
 * Lets the user choose a start date, an end date and, when shown, an on/off toggle, then returns
 * those choices as the activity result. Both start methods launch for a result. The fragment
 * variant passes the toggle state as "isauto"; the activity variant passes an int "type", where 1
 * hides the toggle row. initView seeds the fields from the intent. onViewClicked handles back,
 * reset, search and the date pickers, and search returns isauto, bdate and edate with RESULT_OK.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class SearchStayListActivty extends BaseActivity {
    @BindView(R.id.ll_back)
    TextView llBack;//返回
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_tgb)
    LinearLayout ll_tgb;
    @BindView(R.id.tgbtn_stay)
    ToggleButton tgbtnStay;
    @BindView(R.id.tv_start_date)
    ClearEditText tvStartDate;
    @BindView(R.id.tv_end_date)
    ClearEditText tvEndDate;
    @BindView(R.id.ll_cancle)
    LinearLayout llCancle;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;//搜索
    @BindView(R.id.tv_center)
    TextView tvCenter;
    private boolean isauto = false;
    /**
     * These initial values apply only until initView, which overwrites bdate and edate with the
     * intent extras; those are null if the caller did not supply them.
     */
    private String bdate = ToolDateTime.getInstance().getdateOlderMonth(-6);
    private String edate = ToolDateTime.getInstance().getdate();

    public static void start(Fragment fragment, boolean isauto, String bdate, String edate, int requestcode) {
        Activity activity = fragment.getActivity();
        Intent data = new Intent(activity, SearchStayListActivty.class);
        data.putExtra("isauto", isauto);
        data.putExtra("bdate", bdate);
        data.putExtra("edate", edate);
        fragment.startActivityForResult(data, requestcode);
    }

    /**
     * This overload sends no "isauto" extra, so when type is not 1 the toggle starts unchecked.
     */
    public static void start(Activity activity, int isauto, String bdate, String edate, int requestcode) {
        Intent data = new Intent(activity, SearchStayListActivty.class);
        data.putExtra("type", isauto);
        data.putExtra("bdate", bdate);
        data.putExtra("edate", edate);
        activity.startActivityForResult(data, requestcode);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_search_stay;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvSave.setVisibility(View.GONE);
        tvCenter.setText("搜索");
        Intent data = getIntent();
        isauto = data.getBooleanExtra("isauto", false);
        bdate = data.getStringExtra("bdate");
        edate = data.getStringExtra("edate");
        int type = data.getIntExtra("type", 0);
        // type stays 0 for the fragment overload, so only the activity overload with 1 hides the
        // row. In that case isauto stays false and is returned unchanged.
        if (type == 1) {
            ll_tgb.setVisibility(View.GONE);
        } else {
            ll_tgb.setVisibility(View.VISIBLE);
            tgbtnStay.setChecked(isauto);
            // Apart from the reset branch, this listener is the only thing that changes isauto
            // between launch and search.
            tgbtnStay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isauto = isChecked;
                }
            });
        }
        ToolEditText.getInstance().styleBlueSelectgray(tvStartDate);
        ToolEditText.getInstance().styleBlueSelectgray(tvEndDate);
        tvStartDate.setText(bdate);
        tvEndDate.setText(edate);

    }

    @Override
    public void doBusiness() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isauto = false;
        bdate = null;
        edate = null;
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


    @OnClick({R.id.ll_back, R.id.ll_cancle, R.id.ll_search, R.id.tv_end_date, R.id.tv_start_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Reset turns the toggle off and restores both dates to the same defaults as the field
            // initialisers, showing them in the fields. The screen stays open and no result is
            // set.
            case R.id.ll_cancle:
                isauto = false;
                tgbtnStay.setChecked(isauto);
                bdate = ToolDateTime.getInstance().getdateOlderMonth(-6);
                edate = ToolDateTime.getInstance().getdate();
                tvStartDate.setText(bdate);
                tvEndDate.setText(edate);
                break;
            case R.id.ll_search:
                // The returned dates are read from the edit fields, not from bdate/edate as
                // loaded, so text picked or typed after launch is what the caller gets; an emptied
                // field yields an empty string.
                bdate = tvStartDate.getText().toString();
                edate = tvEndDate.getText().toString();

                Intent intent = new Intent();
                intent.putExtra("isauto", isauto);
                intent.putExtra("bdate", bdate);
                intent.putExtra("edate", edate);
                // The result uses the same keys the caller sent, so it can read them back
                // directly. Back only calls finish without a result, which reaches the caller as
                // RESULT_CANCELED.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_end_date:
                TimePickerHelp.showDatePicker(this, tvEndDate);
                break;
            case R.id.tv_start_date:
                TimePickerHelp.showDatePicker(this, tvStartDate);
                break;
        }
    }
}
