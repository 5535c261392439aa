package www.zhouyan.project.widget.popmenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.R;

/**
 * 底部列表弹框：一行一个选项，最后一行“取消”。点击一行后关闭弹框，并把该行文字交给监听。
 */
public class DialogList extends Dialog {

    private OnDialogListClickListener mListener;
    private ArrayList<String> mlist;

    public DialogList(Context context) {
        super(context, R.style.custom_dialog);
        setCancelable(true);
    }

    /**
     * 设置选项和点击监听，在 show 之前调用
     */
    public DialogList setShow(OnDialogListClickListener listener, Context context, ArrayList<String> mlist) {
        this.mListener = listener;
        this.mlist = mlist;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#f3f3f3"));

        ScrollView scrollView = new ScrollView(context);
        LinearLayout items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(items);
        root.addView(scrollView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mlist != null) {
            for (String str : mlist) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
                lp.bottomMargin = 1;
                items.addView(item(context, str, Color.parseColor("#383838")), lp);
            }
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        lp.topMargin = (int) (8 * density);
        root.addView(item(context, "取消", Color.parseColor("#1670b8")), lp);

        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView item(Context context, final String str, int color) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(str);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onItemClick(str);
                }
            }
        });
        return tv;
    }

    public interface OnDialogListClickListener {
        void onItemClick(String str);
    }
}
