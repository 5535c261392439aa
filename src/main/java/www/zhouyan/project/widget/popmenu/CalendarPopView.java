/*
 * Shows a screen-wide popup holding a month calendar and sends the picked date to a caller's
 * Handler. The constructor inflates the layout, wraps it in a ViewFlipper, builds a
 * CalendarManager opened on the given date in month view, registers the date and title listeners
 * and passes the manager to the calendar through init. showAtLocation dims the host activity
 * window and starts flipping. Any dismissal, including the one after a date is picked, brings the
 * window back to full opacity through the dismiss listener.
 */
package www.zhouyan.project.widget.popmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import java.text.SimpleDateFormat;

import org.joda.time.LocalDate;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.calendar.CalendarManager;
import www.zhouyan.project.widget.calendar.CollapseCalendarView;

/**
 * 作用: 弹出选择日期
 */
public class CalendarPopView extends PopupWindow {

    /**
     * Receives the chosen date, and mHandlerKey becomes the message's what, so the receiver can
     * tell this popup apart from other senders.
     */
    private Handler mHandler;// 主Handler
    private int mHandlerKey;// 主Handler回调接收的key值
    private Activity mcContext;

    private View mMenuView;
    private ViewFlipper viewfipper;// 定义一个ViewFlipper

    private CollapseCalendarView date_calendar;
    private CalendarManager mManager;
    private SimpleDateFormat sdf;// 日期格式化

    public CalendarPopView(final Activity context, Handler handler,
                           int handlerKey, LocalDate localDate) {
        super(context);

        this.mHandler = handler;
        this.mHandlerKey = handlerKey;
        this.mcContext = context;
        sdf = new SimpleDateFormat("yyyy-MM-dd");

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popmenuview_calendar, null);
        viewfipper = new ViewFlipper(context);
        viewfipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        date_calendar = (CollapseCalendarView) mMenuView.findViewById(R.id.date_calendar);

        // Both bounds come from today: the lower one keeps today's month and day but sets the year
        // to 100, and the upper one is today plus 100 years.
        mManager = new CalendarManager(localDate, CalendarManager.State.MONTH, LocalDate.now().withYear(100),
                LocalDate.now().plusYears(100));
        date_calendar.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                // LocalDate.toString gives the ISO yyyy-MM-dd form, which the receiver reads under
                // the key popvalue.
                String strdate = date.toString();
                Message msg = new Message();
                msg.what = mHandlerKey;
                Bundle bundle = new Bundle();
                bundle.putString("popvalue", strdate);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
                // Dismissing here runs the dismiss listener below, so every selection also undoes
                // the dimming.
                dismiss();
            }
        });
        // Each title listener implements both callbacks but acts in only one: this one logs year
        // taps, and the next one logs month taps.
        date_calendar.setTitleYearClickListener(new CollapseCalendarView.OnTitleClickListener() {
            @Override
            public void onTitleYearClick(int in) {
                Log.e("----------", "年份点击" + in);
            }

            @Override
            public void onTitleMountClick(int in) {

            }
        });
        date_calendar.setTitleMountClickListener(new CollapseCalendarView.OnTitleClickListener() {
            @Override
            public void onTitleYearClick(int in) {

            }

            @Override
            public void onTitleMountClick(int in) {
                Log.e("----------", "月份点击" + in);
            }
        });
        date_calendar.init(mManager);

        viewfipper.addView(mMenuView);
        // The interval is in milliseconds, so 6,000,000 means 100 minutes between automatic flips
        // once showAtLocation starts them.
        viewfipper.setFlipInterval(6000000);
        setContentView(viewfipper);
        // 获取窗口管理器
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // 获取宽度
        int w = wm.getDefaultDisplay().getWidth();
        // 设置弹出窗体的宽
        setWidth(w);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // 点击外部关闭
        setOutsideTouchable(true);
        update();
        // 关闭事件
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackgroud(mcContext, 1.0f);
            }
        });

    }

    /**
     * 设置窗口背景透明度
     *
     * @param context
     * @param bgcolor
     */
    private void darkenBackgroud(Activity context, Float bgcolor) {
        // Changes the alpha of the host activity's window, not the popup's: 0.4 while shown, 1.0
        // after dismissal, and FLAG_DIM_BEHIND is added on each call.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgcolor;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming and flipping happen only on this show path, after super has shown the popup,
        // because showAsDropDown is not overridden.
        darkenBackgroud(mcContext, 0.4f);
        /***
         * 设置viewfipper自动切换
         */
        viewfipper.startFlipping();
    }

}
