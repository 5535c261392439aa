/*
 * Shows a full-screen popup with a dimmed backdrop and a centred three-column grid of text cells
 * from a string list, highlighting the cell that equals the current value. The adapter styles each
 * cell on every bind. Tapping a cell closes the popup and sends the Handler a message with the
 * given what and the cell text as obj. Tapping the backdrop only closes the popup.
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
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 文字格子选择弹窗：铺满屏幕的半透明遮罩，中间一组文字格子，当前值（select）高亮。
 * 点击某格后关闭弹窗，并向 handler 发送 what 消息，obj 为该格文字。点击遮罩关闭弹窗。
 */
public class PopMenuGridViewString extends PopupWindow {

    private Context context;
    private ArrayList<String> mlist;
    private Handler mHandler;
    /**
     * The current value to highlight; null highlights nothing.
     */
    private String select;
    private int what;

    public PopMenuGridViewString(Context context, ArrayList<String> mlist, Handler handler, String select, int what) {
        super(context);
        this.context = context;
        this.mlist = mlist;
        this.mHandler = handler;
        this.select = select;
        this.what = what;
        float density = context.getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(context);
        // Black at half alpha dims the screen behind the grid.
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        GridView gridView = new GridView(context);
        // There are always three columns; for example, 7 strings fill three rows and the last row
        // holds one cell.
        gridView.setNumColumns(3);
        int space = (int) (10 * density);
        gridView.setVerticalSpacing(space);
        gridView.setHorizontalSpacing(space);
        int pad = (int) (16 * density);
        gridView.setPadding(pad, pad, pad, pad);
        // The transparent selector leaves the cell backgrounds drawn below as the only highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        gridView.setBackground(bg);
        gridView.setAdapter(new StringAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes first, then queues the message; with a null Handler the tap only closes
                // the popup.
                dismiss();
                if (mHandler != null) {
                    mHandler.obtainMessage(PopMenuGridViewString.this.what, PopMenuGridViewString.this.mlist.get(position))
                            .sendToTarget();
                }
            }
        });
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        root.addView(gridView, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setContentView(root);
        // Full-screen size lets the dimmed root catch taps anywhere outside the grid.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private class StringAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            float density = context.getResources().getDisplayMetrics().density;
            TextView tv;
            // New cells get their fixed layout settings once. Colours and background are set below
            // on every bind, because a recycled cell may have been the highlighted one.
            if (convertView == null) {
                tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setMinHeight((int) (40 * density));
            } else {
                tv = (TextView) convertView;
            }
            String str = mlist.get(position);
            // Both sides are trimmed, so a select of " 32 " matches the cell "32". With duplicate
            // strings, every equal cell is highlighted.
            boolean selected = select != null && select.trim().equals(str.trim());
            // A new drawable on each bind keeps a recycled cell from holding on to the blue fill,
            // or lacking the border, from its previous use.
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(4 * density);
            if (selected) {
                bg.setColor(Color.parseColor("#1670b8"));
                tv.setTextColor(Color.WHITE);
            } else {
                bg.setColor(Color.WHITE);
                // The border width is one dp truncated to pixels, e.g. 2 px at density 2.75.
                bg.setStroke((int) density, Color.parseColor("#e1e1e1"));
                tv.setTextColor(Color.parseColor("#383838"));
            }
            tv.setBackground(bg);
            tv.setText(str);
            return tv;
        }
    }
}
