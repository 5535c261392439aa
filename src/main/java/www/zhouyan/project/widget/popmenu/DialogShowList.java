/*
 * Builds a confirmation dialog entirely in code: a centred title, a scrolling column of text rows
 * from the list given to setArrayList, and a bottom bar whose confirm, cancel and close views come
 * from DialogButtons. Setters called before show only store values in fields. onCreate then builds
 * the views and pushes the stored title, button texts and close-icon visibility onto them, while
 * setter calls made afterwards update the views directly. A click on confirm or cancel goes to its
 * listener, which then decides whether the dialog closes; with no listener the dialog dismisses
 * itself.
 */
package www.zhouyan.project.widget.popmenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.R;

/**
 * 带列表的确认弹框：标题，下面逐行列出提示内容（setArrayList），确定、取消两个按钮。
 * setshow 决定右上角关闭图标是否显示。按钮有监听时交给监听处理（由监听决定是否关闭），没有监听时直接关闭。
 */
public class DialogShowList extends Dialog implements View.OnClickListener {

    /**
     * These view references stay null until onCreate runs, and the setters test them to tell
     * whether the dialog has been built yet.
     */
    private TextView tv_title;
    private LinearLayout ll_list;
    private TextView btn_sure;
    private TextView btn_cancle;
    private ImageView iv_cancer;

    private String mTitleText;
    private String mConfirmText = "确定";
    private String mCancelText = "取消";
    /**
     * Read only in onCreate, so rows exist only for a list set before the dialog is first created.
     */
    private ArrayList<String> mlist;
    private boolean isShow = false;

    private OnCustomDialogClickListener mConfirmClickListener;
    private OnCustomDialogClickListener mCancerClickListener;

    public DialogShowList(Context context) {
        super(context, R.style.custom_dialog);
        // The back key cancels the dialog, but a tap outside the panel does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Converts dp to pixels; pad is 16dp, e.g. 32 px at density 2.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        FrameLayout root = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tv_title = new TextView(context);
        tv_title.setTextColor(Color.parseColor("#383838"));
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv_title.setGravity(Gravity.CENTER);
        content.addView(tv_title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        ScrollView scrollView = new ScrollView(context);
        ll_list = new LinearLayout(context);
        ll_list.setOrientation(LinearLayout.VERTICAL);
        ll_list.setPadding(pad, 0, pad, pad);
        scrollView.addView(ll_list);
        // The list area is as tall as its rows need, 30dp each plus the bottom padding, but never
        // more than half the screen; beyond that the ScrollView scrolls. Example at density 2 on a
        // 1920-pixel-high screen: 5 rows give 5*30*2+32 = 332 px, while 40 rows give 2432 px and
        // are capped at 960.
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        int rows = mlist == null ? 0 : mlist.size();
        content.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.min(maxHeight, (int) (rows * 30 * density) + pad)));
        // A null list leaves the area at just its padding height, with no rows.
        if (mlist != null) {
            for (String str : mlist) {
                TextView tv = new TextView(context);
                tv.setTextColor(Color.parseColor("#6e6e6e"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setText(str);
                tv.setMinHeight((int) (30 * density));
                tv.setGravity(Gravity.CENTER_VERTICAL);
                ll_list.addView(tv);
            }
        }

        // This dialog is passed to DialogButtons, and onClick below compares the clicked view
        // against the sure and cancel references taken from it.
        DialogButtons bottom = new DialogButtons(context, root, content, Color.parseColor("#6e6e6e"), this);
        btn_sure = bottom.sure;
        btn_cancle = bottom.cancel;
        iv_cancer = bottom.close;
        // Applies a setshow call made before the dialog was built.
        iv_cancer.setVisibility(isShow ? View.VISIBLE : View.GONE);

        // The panel is 85% of the screen width, e.g. 918 px on a 1080-pixel screen; the
        // transparent window background lets the rounded white corners show.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Pushes the texts stored before show onto the new views. It must run after btn_sure and
        // btn_cancle are assigned, because setTitleText writes to them once tv_title is set.
        setTitleText(mTitleText, mConfirmText, mCancelText);
    }


    /**
     * Stores the texts and, once the views exist, shows them. A null title leaves the current
     * title text alone, while both button texts are written exactly as given.
     */
    public DialogShowList setTitleText(String text, String confirmText, String cancelText) {
        mTitleText = text;
        mConfirmText = confirmText;
        mCancelText = cancelText;
        // tv_title, btn_sure and btn_cancle are all assigned in onCreate before this is called
        // from there, so testing tv_title covers all three.
        if (tv_title != null) {
            if (mTitleText != null) {
                tv_title.setText(mTitleText);
            }
            btn_sure.setText(mConfirmText);
            btn_cancle.setText(mCancelText);
        }
        return this;
    }

    /**
     * 列表内容，在 show 之前调用
     */
    public DialogShowList setArrayList(ArrayList<String> mlist) {
        this.mlist = mlist;
        return this;
    }

    /**
     * 是否显示右上角关闭图标
     */
    public DialogShowList setshow(boolean show) {
        this.isShow = show;
        // Before onCreate the value is only stored, and onCreate applies it.
        if (iv_cancer != null) {
            iv_cancer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public DialogShowList setConfirmClickListener(OnCustomDialogClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public DialogShowList setCancerClickListener(OnCustomDialogClickListener listener) {
        mCancerClickListener = listener;
        return this;
    }

    /**
     * Any view other than confirm and cancel gets no listener, so it just dismisses. A listener
     * that is set replaces the automatic dismiss, so it must call dismiss itself to close the
     * dialog.
     */
    @Override
    public void onClick(View v) {
        OnCustomDialogClickListener listener = null;
        if (v == btn_sure) {
            listener = mConfirmClickListener;
        } else if (v == btn_cancle) {
            listener = mCancerClickListener;
        }
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    public interface OnCustomDialogClickListener {
        void onClick(DialogShowList customDialog);
    }
}
