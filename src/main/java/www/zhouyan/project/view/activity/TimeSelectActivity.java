/*
 * Lets the user pick an allowed login window as a start time and an end time of day, each set on
 * three NumberPickers for hour, minute and second. The caller passes a DateTimeLogin as JSON.
 * initView decodes it, falls back to the current time for any empty field, and show() positions
 * the pickers. Each picker change rebuilds both "h:m:s" strings and writes them into the shared
 * dateTimeLogin. The confirm click returns that model as JSON, or an empty string when start and
 * end are equal.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.TimeZone;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.DateTimeLogin;

public class TimeSelectActivity extends BaseActivity {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_search)
    ImageView tvRightSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.number_hour_start)
    NumberPicker numberHourStart;
    @BindView(R.id.number_minis_start)
    NumberPicker numberMinisStart;
    @BindView(R.id.number_second_start)
    NumberPicker numberSecondStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.number_hour_end)
    NumberPicker numberHourEnd;
    @BindView(R.id.number_minis_end)
    NumberPicker numberMinisEnd;
    @BindView(R.id.number_second_end)
    NumberPicker numberSecondEnd;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * Decoded from the launch extra. Only picker changes and the clear button update it, and it is
     * serialized back as the result.
     */
    private DateTimeLogin dateTimeLogin;

    /**
     * Zero-padded labels: "00".."23" for hours, and "00".."59" for both minutes and seconds. A
     * picker value v shows element v - 1.
     */
    private String[] hours;
    private String[] minis;
    /**
     * Current text of each part of the start and end times. The value listener joins these back
     * into btime and etime.
     */
    private String hourstart;
    private String minutestart;
    private String seconstart;
    private String hoursend;
    private String minutend;
    private String seconend;
    private String btime = "";
    private String etime = "";
    /**
     * Clock time captured once in initView. Both the empty-field fallback and the clear button
     * reuse it, so clear does not read the clock again.
     */
    private int hour;
    private int minute;
    private int secon;

    /**
     * Launches through the fragment so the result comes back to that fragment's onActivityResult.
     * position becomes the request code, and datas is the JSON carried as "value".
     */
    public static void start(Fragment fragment, String datas, int position) {
        Activity context = fragment.getActivity();
        Intent intent = new Intent(context, TimeSelectActivity.class);
        intent.putExtra("value", datas);
        fragment.startActivityForResult(intent, position);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_time_select;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvSave.setVisibility(View.GONE);
        tvCenter.setText("允许登录时间");
        // Uses a fixed GMT+08:00 zone rather than the device zone, so the fallback time does not
        // depend on the device's time-zone setting.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        secon = calendar.get(Calendar.SECOND);

        hours = new String[24];
        for (int i = 0; i < 24; i++) {
            // Pads single digits: 7 becomes "07", while 15 stays "15".
            if (i < 10) {
                hours[i] = "0" + i;
            } else {
                hours[i] = i + "";
            }
        }
        minis = new String[60];
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minis[i] = "0" + i;
            } else {
                minis[i] = i + "";
            }
        }

        String dataJson = getIntent().getStringExtra("value");
        // The decoded btime and etime must be non-null, because equals is called on them next.
        // Each must be empty or hold three numeric parts joined by ':'.
        dateTimeLogin = ToolGson.getInstance().jsonToBean(dataJson, DateTimeLogin.class);
        btime = dateTimeLogin.getBtime();
        etime = dateTimeLogin.getEtime();

        if (btime.equals("")) {
            // The fallback is unpadded, so 9:05:03 gives "9:5:3". It is stored in the field only,
            // not written into dateTimeLogin.
            btime = hour + ":" + minute + ":" + secon;
        }
        if (etime.equals("")) {
            etime = hour + ":" + minute + ":" + secon;
        }
        show();
    }

    private void show() {
        // Each part is parsed as a picker position, so fewer than three parts or a non-number
        // throws here. The raw parts, padded or not, become the label text.
        String[] times = btime.split(":");
        show(numberHourStart, hours, Integer.parseInt(times[0]), 1, 1);
        show(numberMinisStart, minis, Integer.parseInt(times[1]), 2, 1);
        show(numberSecondStart, minis, Integer.parseInt(times[2]), 3, 1);
        hourstart = times[0];
        minutestart = times[1];
        seconstart = times[2];
        tvStart.setText("开始：" + hourstart + ":" + minutestart + ":" + seconstart);
        times = etime.split(":");
        show(numberHourEnd, hours, Integer.parseInt(times[0]), 1, 2);
        show(numberMinisEnd, minis, Integer.parseInt(times[1]), 2, 2);
        show(numberSecondEnd, minis, Integer.parseInt(times[2]), 3, 2);
        hoursend = times[0];
        minutend = times[1];
        seconend = times[2];
        tvEnd.setText("结束：" + hoursend + ":" + minutend + ":" + seconend);
    }

    // type: 1 hour, 2 minute, 3 second; start: 1 begin time, 2 end time.
    // Picker values are 1-based indices into the displayed values.
    private void show(NumberPicker numberPicker, String[] values, int cosp, int type, int start) {
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change only by scrolling.
        numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setDisplayedValues(values);
        // With range 1..length, value cosp + 1 shows values[cosp]. For example, hour 13 sets value
        // 14, which is labelled "13".
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(values.length);
        numberPicker.setValue(cosp + 1);
        // A picker holds a single value listener, so calling show() again after clear replaces the
        // listener rather than adding another. start chooses which set of three fields changes,
        // and type chooses which one.
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                switch (start) {
                    case 1:
                        switch (type) {
                            case 1:
                                hourstart = hours[newVal - 1];
                                break;
                            case 2:
                                minutestart = minis[newVal - 1];
                                break;
                            case 3:
                                seconstart = minis[newVal - 1];
                                break;
                        }
                        // Both strings are rebuilt and stored on every change, so the model holds
                        // both times even when only one side was moved.
                        btime = hourstart + ":" + minutestart + ":" + seconstart;
                        dateTimeLogin.setBtime(btime);

                        etime = hoursend + ":" + minutend + ":" + seconend;
                        dateTimeLogin.setEtime(etime);

                        tvStart.setText("开始：" + btime);
                        break;
                    case 2:
                        switch (type) {
                            case 1:
                                hoursend = hours[newVal - 1];
                                break;
                            case 2:
                                minutend = minis[newVal - 1];
                                break;
                            case 3:
                                seconend = minis[newVal - 1];
                                break;
                        }
                        btime = hourstart + ":" + minutestart + ":" + seconstart;
                        dateTimeLogin.setBtime(btime);

                        etime = hoursend + ":" + minutend + ":" + seconend;
                        dateTimeLogin.setEtime(etime);

                        tvEnd.setText("结束：" + etime);
                        break;
                }
            }
        });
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

    /**
     * Back finishes with no result, leaving the caller's data as it was.
     */
    @OnClick({R.id.ll_back, R.id.ll_clear, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_clear:
                // Resets both sides to the captured time. Because the two are then equal,
                // confirming right after returns an empty value.
                btime = hour + ":" + minute + ":" + secon;
                etime = hour + ":" + minute + ":" + secon;
                dateTimeLogin.setBtime(btime);
                dateTimeLogin.setEtime(etime);
                show();
                break;
            case R.id.ll_search:
                Intent intent = new Intent();
                // Equal start and end times are returned as an empty string. Otherwise the whole
                // model goes back as JSON under "value".
                boolean sameTime = numberHourStart.getValue() == numberHourEnd.getValue()
                        && numberMinisStart.getValue() == numberMinisEnd.getValue()
                        && numberSecondStart.getValue() == numberSecondEnd.getValue();
                intent.putExtra("value", sameTime ? "" : ToolGson.getInstance().toJson(dateTimeLogin));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
