/*
 * Shows a list of strings in a popup window, either below an anchor view or above it, and reports
 * the tapped row through a Handler message. The constructor styles a ListView, attaches its
 * adapter and click listener, and sets the list as the popup content at wrap-content size. Each
 * show method calls measure first, so the popup's width and height are fixed from the anchor and
 * the screen before the window is placed. A click dismisses the popup, then posts a message built
 * from what, the row index and that row's string.
 */
package www.zhouyan.project.widget.popmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 下拉文字菜单：在控件下方（showAsDropDown）或上方（showUp、showUp2）弹出一列文字。
 * 点击一行后关闭菜单，并向 handler 发送 what 消息：arg1 为行号，obj 为该行文字。
 * The callers' third and sixth arguments (11/22/25/30 and 1/3) are style codes whose meaning the
 * callers do not show; they are kept in type and style and do not change the menu.
 */
public class PopMenuView extends PopupWindow {

    private Context context;
    private ArrayList<String> mlist;
    private Handler mHandler;
    private int what;
    private int type;
    private int style;
    private int up;
    private ListView listView;

    public PopMenuView(Context context, ArrayList<String> mlist, int type, Handler handler, int what, int style, int up) {
        super(context);
        this.context = context;
        this.mlist = mlist;
        this.type = type;
        this.mHandler = handler;
        this.what = what;
        this.style = style;
        this.up = up;
        // Pixels per dp. At density 3, for example, the 4dp corner is 12px and the 40dp minimum
        // row height is 120px.
        final float density = context.getResources().getDisplayMetrics().density;

        listView = new ListView(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // The stroke is one dp truncated to an int, so at density 1.5 it is 1px.
        bg.setStroke((int) density, Color.parseColor("#e1e1e1"));
        bg.setCornerRadius(4 * density);
        listView.setBackground(bg);
        listView.setDivider(new ColorDrawable(Color.parseColor("#e1e1e1")));
        listView.setDividerHeight(1);
        // The adapter is given mlist itself, so mlist.get(position) in the click listener returns
        // the string that row shows.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, mlist) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows may be recycled through convertView, so the style is applied again on every
                // call to keep each row looking the same.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setTextColor(Color.parseColor("#383838"));
                tv.setMinHeight((int) (40 * density));
                tv.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
                return tv;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (mHandler != null) {
                    // The message has what = this.what, arg1 = row index, arg2 = 0 and obj = row
                    // text, and is handled on the Handler's thread; with a null handler a click
                    // only closes the menu.
                    mHandler.obtainMessage(PopMenuView.this.what, position, 0, PopMenuView.this.mlist.get(position))
                            .sendToTarget();
                }
            }
        });

        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and a non-null transparent background together let an
        // outside touch close the popup, while the list's own rounded background stays visible.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * At least as wide as the anchor, and no taller than half the screen.
     */
    private void measure(View anchor) {
        int screenH = context.getResources().getDisplayMetrics().heightPixels;
        // The width is unbounded so the widest row sets it. The height is capped at half the
        // screen: on a 1920px screen the cap is 960px, and twelve 120px rows still give 960.
        listView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(screenH / 2, View.MeasureSpec.AT_MOST));
        // If the anchor is 300px wide and the rows need 240px, the popup is 300px wide.
        int width = Math.max(listView.getMeasuredWidth(), anchor.getWidth());
        int height = Math.min(listView.getMeasuredHeight(), screenH / 2);
        setWidth(width);
        setHeight(height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        measure(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        measure(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * 在控件上方弹出，左边与控件对齐
     */
    public void showUp(View anchor) {
        // Measuring must come first: before it, getHeight returns the WRAP_CONTENT value set in
        // the constructor rather than a pixel size.
        measure(anchor);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // With NO_GRAVITY the coordinates are screen positions. An anchor at y=800 and a 400px
        // popup give a top of 400, so the popup's bottom touches the anchor's top.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - getHeight());
    }

    /**
     * 在控件上方弹出，右边与控件对齐
     */
    public void showUp2(View anchor) {
        measure(anchor);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // This lines up the right edges. With anchor left 100, anchor width 300 and popup width
        // 250, x is 150 and both right edges are at 400.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() - getWidth(),
                location[1] - getHeight());
    }
}
