/*
 * Builds a one-button notice dialog entirely in code. onCreate stacks a centred message, a
 * one-pixel divider and a 48dp button in a white, rounded, vertical layout that is 80% of the
 * screen width. The message can be set before or after the dialog is shown: setTitleText stores
 * it, and onCreate applies the stored value once the views exist. A click on the button goes to
 * the listener when one is set, and that listener then decides whether to dismiss. Otherwise the
 * dialog just closes.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import www.zhouyan.project.R;

/**
 * 提示弹框：一段提示文字和一个确定按钮。
 * 按钮有监听时交给监听处理（由监听决定是否关闭），没有监听时直接关闭。
 */
public class DialogShow extends Dialog implements View.OnClickListener {

    private TextView tv_title;
    private TextView btn_sure;
    //标题文本
    private String mTitleText;
    //点击事件
    private OnCustomDialogClickListener mCancerClickListener;

    /**
     * The back key cancels the dialog, but a touch outside its window does not.
     */
    public DialogShow(Context context) {
        super(context, R.style.custom_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Padding scales with screen density: at density 2.0, pad is 32px and the message's
        // padding (pad * 2) is 64px on each side.
        int pad = (int) (16 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        content.setBackground(bg);

        tv_title = new TextView(context);
        tv_title.setTextColor(Color.parseColor("#383838"));
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setPadding(pad * 2, pad * 2, pad * 2, pad * 2);
        tv_title.setMinHeight((int) (90 * density));
        content.addView(tv_title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e1e1e1"));
        content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        btn_sure = new TextView(context);
        btn_sure.setGravity(Gravity.CENTER);
        btn_sure.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btn_sure.setTextColor(Color.parseColor("#1670b8"));
        btn_sure.setText("确定");
        content.addView(btn_sure, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        btn_sure.setOnClickListener(this);

        // The width is fixed to 80% of the screen, so a 1080px-wide screen gives an 864px dialog.
        // The height follows the content.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        setContentView(content, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The window itself is made transparent so that only the rounded white drawable of the
        // content shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The text may have been set before the views existed.
        setTitleText(mTitleText);
    }

    public DialogShow setTitleText(String text) {
        mTitleText = text;
        // Before onCreate, tv_title is null, so only the field is kept. A null text leaves
        // whatever the view already shows.
        if (tv_title != null && mTitleText != null) {
            tv_title.setText(mTitleText);
        }
        return this;
    }

    public DialogShow setCancerClickListener(OnCustomDialogClickListener listener) {
        mCancerClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // When a listener is set, the dialog stays open unless the listener dismisses it.
        if (mCancerClickListener != null) {
            mCancerClickListener.onClick(this);
        } else {
            dismiss();
        }
    }

    public interface OnCustomDialogClickListener {
        void onClick(DialogShow customDialog);
    }
}
