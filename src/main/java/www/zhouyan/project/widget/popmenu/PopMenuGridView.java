/*
 * Shows a full-screen popup with a dimmed backdrop and a centred grid of icon-and-name tiles built
 * from a list of GvDate. The adapter draws each tile and resolves its picture from a drawable
 * name. Tapping a tile closes the popup and sends the given Handler a message with the given what
 * and the tile's getNum() as obj. Tapping the backdrop only closes the popup.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.view.modle.GvDate;

/**
 * 九宫格菜单弹窗：铺满屏幕的半透明遮罩，中间一个格子菜单，每格一个图标（GvDate.img 为图片名）和名称。
 * 点击某格后关闭弹窗，并向 handler 发送 what 消息，obj 为该格的 num（Integer）。点击遮罩关闭弹窗。
 */
public class PopMenuGridView extends PopupWindow {

    private Context context;
    private ArrayList<GvDate> mlist;
    private Handler mHandler;
    /**
     * The message code for every tile message, so one Handler can tell this menu's results from
     * others.
     */
    private int what;

    public PopMenuGridView(Context context, ArrayList<GvDate> mlist, Handler handler, int what) {
        super(context);
        this.context = context;
        this.mlist = mlist;
        this.mHandler = handler;
        this.what = what;
        float density = context.getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(context);
        // 0x80000000 is black at half alpha, dimming whatever lies beneath the full-screen popup.
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        GridView gridView = new GridView(context);
        // Fewer than three tiles get one column each, so the row has no empty slots; otherwise
        // there are three columns. For example, 2 tiles give 2 columns, 7 give 3 columns over 3
        // rows, and an empty list is held at 1 column.
        gridView.setNumColumns(mlist.size() < 3 ? Math.max(mlist.size(), 1) : 3);
        gridView.setVerticalSpacing((int) (8 * density));
        int pad = (int) (12 * density);
        gridView.setPadding(pad, pad, pad, pad);
        // The transparent selector hides the default highlight behind pressed tiles.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        gridView.setBackground(bg);
        gridView.setAdapter(new GvAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes first, then queues the message, which the Handler receives later from its
                // own queue. With a null Handler the tap only closes the popup.
                dismiss();
                if (mHandler != null) {
                    mHandler.obtainMessage(PopMenuGridView.this.what, PopMenuGridView.this.mlist.get(position).getNum())
                            .sendToTarget();
                }
            }
        });
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        // The grid is 80% of the screen width and centred; its height follows its rows.
        root.addView(gridView, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setContentView(root);
        // Full-screen size makes the dimmed root cover the whole screen, so taps on the backdrop
        // reach its click listener.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup receive the back key.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private class GvAdapter extends BaseAdapter {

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

        /**
         * Builds a tile on first use and reuses recycled ones. A recycled tile is read back by
         * child index, 0 for the image and 1 for the name, so the build order above must match.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout item;
            ImageView iv;
            TextView tv;
            if (convertView == null) {
                item = new LinearLayout(context);
                item.setOrientation(LinearLayout.VERTICAL);
                item.setGravity(Gravity.CENTER);
                int pad = (int) (6 * density);
                item.setPadding(pad, pad, pad, pad);
                iv = new ImageView(context);
                item.addView(iv, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
                tv = new TextView(context);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setTextColor(Color.parseColor("#383838"));
                tv.setGravity(Gravity.CENTER);
                item.addView(tv, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                item = (LinearLayout) convertView;
                iv = (ImageView) item.getChildAt(0);
                tv = (TextView) item.getChildAt(1);
            }
            GvDate gvDate = mlist.get(position);
            // The tile names its picture by drawable name; a name with no drawable shows no picture.
            int res = gvDate.getImg() == null ? 0 : context.getResources()
                    .getIdentifier(gvDate.getImg(), "drawable", context.getPackageName());
            // getIdentifier returns 0 when no drawable has that name, and a null name skips the
            // lookup. In either case the image is cleared and hidden, so a recycled tile does not
            // keep an old picture.
            if (res != 0) {
                iv.setImageResource(res);
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setImageDrawable(null);
                iv.setVisibility(View.GONE);
            }
            tv.setText(gvDate.getName());
            return item;
        }
    }
}
