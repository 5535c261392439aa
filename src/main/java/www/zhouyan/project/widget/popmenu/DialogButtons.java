package www.zhouyan.project.widget.popmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bottom of the confirm dialogs built in code (DialogShowCancle, DialogShowList, DialogShowOrder):
 * a divider, the confirm and cancel buttons side by side, and the close icon in the top right corner.
 */
final class DialogButtons {
    final TextView sure;
    final TextView cancel;
    final ImageView close;

    DialogButtons(Context context, FrameLayout root, LinearLayout content, int cancelColor, View.OnClickListener listener) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e1e1e1"));
        content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        sure = button(context, Color.parseColor("#1670b8"));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        View vline = new View(context);
        vline.setBackgroundColor(Color.parseColor("#e1e1e1"));
        buttons.addView(vline, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        cancel = button(context, cancelColor);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        root.addView(close, new FrameLayout.LayoutParams((int) (36 * density), (int) (36 * density),
                Gravity.TOP | Gravity.RIGHT));

        sure.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        close.setOnClickListener(listener);
    }

    private static TextView button(Context context, int color) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(color);
        return tv;
    }
}
