/*
 * Static helpers that open a wheel picker dialog for a date or date-time at the bottom of the
 * screen, seed its wheels from a view's current text and write the chosen value back as text. Each
 * public show method parses the view's text with a SimpleDateFormat pattern, configures a
 * TimePickerBuilder and passes the built view to dialogShow, which moves the dialog to the bottom
 * and shows it. The wheels start at the current time when isEmpty rejects the text or parsing
 * fails. On confirm the Date is formatted with the same pattern, so the text goes through the
 * picker and back unchanged in form. The variants differ in columns, range, styling and whether
 * they also notify a listener or post a Handler message.
 */
package www.zhouyan.project.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class TimePickerHelp {


     /**
      * Callback for showTimePicker, called after the text view (if there is one) has been updated,
      * with the Date taken from the wheels.
      */
     public interface TimePicketListener {
        void selectPicketTiem(Date date);
    }


    /**
     * Shows a year-to-minute picker whose range runs from startCalendar to the end of 2048. The
     * wheels start from textView's text in yyyy-MM-dd HH:mm form, or from startCalendar itself
     * when textView is null. A null textView or listener is skipped in the callback, but
     * startCalendar must not be null because it is read straight away.
     */
    public static void showTimePicker(Context mContext,
                                      final TextView textView, Calendar startCalendar,
                                      final TimePicketListener listener) {
        startCalendar.set(startCalendar.get(Calendar.YEAR),
                startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DATE),
                startCalendar.get(Calendar.HOUR_OF_DAY),
                startCalendar.get(Calendar.MINUTE));
        // Calendar months count from zero, so month 11 is December and the range ends at 23:59 on
        // its last day. Seconds and milliseconds keep the values getInstance() gave them.
        final Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2048, 11, 31, 23, 59);
        Calendar selectedDate = Calendar.getInstance();

        if (textView != null) {
            // If the view has text that isEmpty rejects (such as "null" or "0001-01-01"), or
            // parsing throws, selectedDate stays at the current time rather than startCalendar.
            if (!isEmpty(textView.getText().toString())) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    String time = textView.getText().toString();
                    Date newDate = sdf.parse(time);
                    selectedDate.setTime(newDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else {
            // The same Calendar object is then both the initial date and the start of the range.
            selectedDate = startCalendar;
        }

        // The text is written before the listener runs, so a listener that reads textView sees the
        // new value.
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                String time = sdf.format(date);
                if (textView != null) {
                    textView.setText(time);
                }
                if(listener != null){
                    listener.selectPicketTiem(date);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(18)
                .setTitleSize(16)
                .setTitleText("请选择时间")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(MyApplication.getResource().getColor(R.color.black_383838))
                .setSubmitColor(MyApplication.getResource().getColor(R.color.blue_3e93d7))
                .setCancelColor(MyApplication.getResource().getColor(R.color.blue_3e93d7))
                .setTitleBgColor(MyApplication.getResource().getColor(R.color.white))
                .setBgColor(MyApplication.getResource().getColor(R.color.white))
                .setDividerColor(MyApplication.getResource().getColor(R.color.black_6e6e6e))
                .setLineSpacingMultiplier(1.9F)
                .setDate(selectedDate)
                .setRangDate(startCalendar, endCalendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(true)
                .build();
        // dialogShow places the dialog at the bottom before it becomes visible.
        dialogShow(pvTime);
    }

    /**
     * Date-only picker for a ClearEditText: year, month and day columns and no range limits. A tap
     * outside dismisses it, and the wheels stop at their ends instead of wrapping.
     */
    public static void showDatePicker(Context context, final ClearEditText textView) {
        Calendar selectedDate = Calendar.getInstance();

        if (textView != null) {
            if (!isEmpty(textView.getText().toString())) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    String time = textView.getText().toString();
                    // DateFormat.parse(String) stops once the pattern is matched and ignores the
                    // rest, so text holding a full date-time still seeds the date. Lenient
                    // parsing, the default, rolls an out-of-range field into the next unit, for
                    // example month 13 into January of the following year.
                    Date newDate = sdf.parse(time);
                    selectedDate.setTime(newDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String time = sdf.format(date);
                if (textView != null) {
                    textView.setText(time);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(18)
                .setTitleSize(18)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(MyApplication.getResource().getColor(R.color.black_383838))
                .setSubmitColor(MyApplication.getResource().getColor(R.color.blue_1670b8))
                .setCancelColor(MyApplication.getResource().getColor(R.color.blue_1670b8))
                .setTitleBgColor(MyApplication.getResource().getColor(R.color.bg_f3))
                .setBgColor(MyApplication.getResource().getColor(R.color.white))
                .setDividerColor(MyApplication.getResource().getColor(R.color.blue_1670b8))
                .setTextColorCenter(MyApplication.getResource().getColor(R.color.blue_1670b8))
                .setLineSpacingMultiplier(1.9F)
                .setDate(selectedDate)
                .setLabel("", "", "", "", "", "")
                .isDialog(true)
                .build();
        dialogShow(pvTime);
    }

    /**
     * Same date-only picker, but a confirmed choice is also posted to handler as a Message. Its
     * what is mHandlerKey and its data Bundle holds the formatted date under "popvalue". handler
     * must not be null, because the callback logs and sends through it without a check.
     */
    public static void showDatePicker(Context context, final TextView textView, final Handler handler, final int mHandlerKey) {
        Calendar selectedDate = Calendar.getInstance();

        if (textView != null) {
            String str=textView.getText().toString();
            Log.e("-------",str);
            if (!isEmpty(str)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    String time = textView.getText().toString();
                    Date newDate = sdf.parse(time);
                    selectedDate.setTime(newDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{

                // Blank text seeds the wheels from the string returned by ToolDateTime's
                // getdateregular7, read with the same yyyy-MM-dd pattern. If that throws, the
                // current date remains.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {

                    Date newDate = sdf.parse(ToolDateTime.getInstance().getdateregular7());
                    selectedDate.setTime(newDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
        Log.e("------------selectedDate-",selectedDate.toString());

        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String time = sdf.format(date);

                if (textView != null) {
                    textView.setText(time);
                }
                Log.e("------", time+"===="+mHandlerKey+"===="+handler.toString());
                // Receivers switch on what to tell callers apart and read
                // getData().getString("popvalue") for the yyyy-MM-dd text. The message is sent
                // after the view has been updated.
                Message msg = new Message();
                msg.what = mHandlerKey;
                Bundle bundle = new Bundle();
                bundle.putString("popvalue", time);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true) // 是否显示为对话框样式
                .setCancelText("取消")
                .setSubmitText("确认")

                .setContentTextSize(18)
                .setTitleSize(18)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(MyApplication.getResource().getColor(R.color.black_383838))
                .setSubmitColor(MyApplication.getResource().getColor(R.color.blue_1670b8))
                .setCancelColor(MyApplication.getResource().getColor(R.color.blue_1670b8))
                .setTitleBgColor(MyApplication.getResource().getColor(R.color.white))
                .setBgColor(MyApplication.getResource().getColor(R.color.white))
                .setDividerColor(MyApplication.getResource().getColor(R.color.blue_1670b8))
                .setTextColorCenter(MyApplication.getResource().getColor(R.color.blue_1670b8))
                .setLineSpacingMultiplier(1.9F)
                .setDate(selectedDate)
                .setLabel("", "", "", "", "", "")
                .isDialog(true)
                .build();
        dialogShow(pvTime);
    }

    /**
     * Date-only picker for a plain TextView. Unlike the ClearEditText overload, a tap outside does
     * not dismiss it and its wheels wrap around.
     */
    public static void showDatePicker(Context context, final TextView textView) {
        Calendar selectedDate = Calendar.getInstance();

        if (textView != null) {
            if (!isEmpty(textView.getText().toString())) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    String time = textView.getText().toString();
                    Date newDate = sdf.parse(time);
                    selectedDate.setTime(newDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String time = sdf.format(date);
                if (textView != null) {
                    textView.setText(time);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(18)
                .setTitleSize(18)
                .setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(MyApplication.getResource().getColor(R.color.black_383838))
                .setSubmitColor(MyApplication.getResource().getColor(R.color.blue_3e93d7))
                .setCancelColor(MyApplication.getResource().getColor(R.color.blue_3e93d7))
                .setTitleBgColor(MyApplication.getResource().getColor(R.color.white))
                .setBgColor(MyApplication.getResource().getColor(R.color.white))
                .setDividerColor(MyApplication.getResource().getColor(R.color.black_6e6e6e))
                .setLineSpacingMultiplier(1.9F)
                .setDate(selectedDate)
                .setLabel("", "", "", "", "", "")
                .isDialog(true)
                .build();
        dialogShow(pvTime);
    }

    /**
     * Turns the picker's dialog into a bottom sheet: the container spans the full width at its own
     * height, the window slides in with picker_view_slide_anim and sits at the bottom, and then
     * show() displays it. A picker with no dialog skips the layout steps and goes straight to
     * show().
     */
    private static void dialogShow(TimePickerView pickerView) {
        if (pickerView != null) {
            Dialog mDialog = pickerView.getDialog();
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                // Zero side margins let the sheet reach both edges of the screen.
                params.leftMargin = 0;
                params.rightMargin = 0;
                // The container keeps its own height and is pinned to the bottom of the dialog's
                // frame.
                pickerView.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                }
            }
        }
        pickerView.show();
    }

    /**
     * Picker whose format the caller chooses. type both parses the initial text and formats the
     * result, so the view's text must already follow that pattern for the wheels to start from it.
     */
    public static void showTime(Context mContext,
                                final TextView textView, final String type) {
        Calendar selectedDate = Calendar.getInstance();

        // The initial value is parsed with the type pattern. Text that does not match it
        // therefore falls back to the current time.
        if (textView != null) {
            if (!isEmpty(textView.getText().toString())) {
                try {
                    // The formatter is built inside the try, so a type that is not a valid pattern
                    // throws IllegalArgumentException here, is caught, and leaves the current
                    // time.
                    SimpleDateFormat sdf = new SimpleDateFormat(type);
                    String time = textView.getText().toString();
                    Date newDate = sdf.parse(time);
                    selectedDate.setTime(newDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        TimePickerBuilder builder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat(type, Locale.getDefault());
                String time = sdf.format(date);
                if (textView != null) {
                    textView.setText(time);
                }
            }
        })

                .isDialog(true)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(18)
                .setTitleSize(18)
                .setTitleText("请选择时间")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(MyApplication.getResource().getColor(R.color.black_383838))
                .setSubmitColor(MyApplication.getResource().getColor(R.color.blue_3e93d7))
                .setCancelColor(MyApplication.getResource().getColor(R.color.blue_3e93d7))
                .setTitleBgColor(MyApplication.getResource().getColor(R.color.white))
                .setBgColor(MyApplication.getResource().getColor(R.color.white))
                .setDividerColor(MyApplication.getResource().getColor(R.color.black_6e6e6e))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.9F);
        // Only these two exact patterns set the columns: the date-time form shows down to minutes,
        // the date form down to days. Any other pattern, such as HH:mm, keeps the builder's
        // default columns but still parses and formats with that pattern.
        if ("yyyy-MM-dd HH:mm".equals(type)) {
            builder.setType(new boolean[]{true, true, true, true, true, false});
        } else if ("yyyy-MM-dd".equals(type)) {
            builder.setType(new boolean[]{true, true, true, false, false, false});
        }
        builder.isDialog(true);
        TimePickerView pvTime = builder.build();
        dialogShow(pvTime);

    }

    /**
     * Returns true for null, zero length, "null" in any letter case and the placeholder
     * "0001-01-01". "0", a single space or any other text counts as present and goes on to
     * parsing.
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0 || str.equalsIgnoreCase("null") || str.equals("") || str.equals("0001-01-01")) {
            return true;
        } else {
            return false;
        }
    }

}
