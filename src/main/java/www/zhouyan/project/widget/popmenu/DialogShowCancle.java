/*
 * Builds a confirm dialog in code: a centred message, confirm and cancel buttons, and a close
 * image that is hidden unless setshow(true) is called. onCreate places a vertical content layout
 * inside a rounded white FrameLayout. It passes both layouts, a grey colour and this dialog to
 * DialogButtons, and keeps the three views that helper supplies. The texts and the close image's
 * visibility are stored in fields, so setters called before show are applied in onCreate, and
 * setters called afterwards update the views directly. onClick tells the three views apart by
 * identity and hands the click to the matching listener. When that listener is missing, it
 * dismisses.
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
import android.widget.TextView;

import www.zhouyan.project.R;

/**
 * 确认弹框：一段提示文字，确定、取消两个按钮，右上角一个关闭图标（setshow(true) 时显示）。
 * 按钮有监听时交给监听处理（由监听决定是否关闭），没有监听时直接关闭。
 */
public class DialogShowCancle extends Dialog implements View.OnClickListener {

    private TextView tv_title;
    private TextView btn_sure;
    private TextView btn_cancle;
    private ImageView iv_cancer;

    //标题文本
    private String mTitleText;
    /**
     * These default labels are what onCreate shows when no setTitleText call has been made.
     */
    private String mConfirmText = "确定";
    private String mCancelText = "取消";
    /**
     * Read by onCreate, so a setshow call made before the views exist still takes effect.
     */
    private boolean isShow = false;

    //点击事件
    private OnCustomDialogClickListener mConfirmClickListener;
    private OnCustomDialogClickListener mCancerClickListener;
    private OnCustomDialogClickListener mCancerImageClickListener;

    public DialogShowCancle(Context context) {
        super(context, R.style.custom_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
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
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setPadding(pad * 2, pad * 2, pad * 2, pad * 2);
        tv_title.setMinHeight((int) (90 * density));
        content.addView(tv_title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        DialogButtons bottom = new DialogButtons(context, root, content, Color.parseColor("#6e6e6e"), this);
        btn_sure = bottom.sure;
        btn_cancle = bottom.cancel;
        iv_cancer = bottom.close;
        // This applies the stored setshow choice, because iv_cancer was null when setshow ran
        // earlier.
        iv_cancer.setVisibility(isShow ? View.VISIBLE : View.GONE);

        // As in the one-button dialog, this is 80% of the screen width, for example 864px on a
        // 1080px screen.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The texts may have been set before the views existed.
        setTitleText(mTitleText, mConfirmText, mCancelText);
    }


    public DialogShowCancle setTitleText(String text) {
        // This form always resets both button labels to 确定 and 取消, overwriting custom labels set
        // by an earlier three-argument call.
        return setTitleText(text, "确定", "取消");
    }

    /**
     * @param text        提示文字
     * @param confirmText 确定按钮文字
     * @param cancelText  取消按钮文字
     */
    public DialogShowCancle setTitleText(String text, String confirmText, String cancelText) {
        mTitleText = text;
        mConfirmText = confirmText;
        mCancelText = cancelText;
        // tv_title stands for all three text views, since btn_sure and btn_cancle are assigned in
        // the same onCreate. Unlike the message, a null button label is still passed to setText,
        // which shows an empty label.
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
     * 是否显示右上角关闭图标
     */
    public DialogShowCancle setshow(boolean show) {
        this.isShow = show;
        // Before onCreate, only the flag is kept.
        if (iv_cancer != null) {
            iv_cancer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public DialogShowCancle setConfirmClickListener(OnCustomDialogClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public DialogShowCancle setCancerClickListener(OnCustomDialogClickListener listener) {
        mCancerClickListener = listener;
        return this;
    }

    public DialogShowCancle setmCancerImageClickListener(OnCustomDialogClickListener listener) {
        mCancerImageClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        OnCustomDialogClickListener listener;
        // Any view that is neither button, meaning the close image, falls through to
        // mCancerImageClickListener.
        if (v == btn_sure) {
            listener = mConfirmClickListener;
        } else if (v == btn_cancle) {
            listener = mCancerClickListener;
        } else {
            listener = mCancerImageClickListener;
        }
        // A click whose view has no listener closes the dialog. With a listener, the dialog stays
        // open unless the listener dismisses it.
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    public interface OnCustomDialogClickListener {
        void onClick(DialogShowCancle customDialog);
    }
}
