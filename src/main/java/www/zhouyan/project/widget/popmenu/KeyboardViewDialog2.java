/*
 * Builds a barcode-entry dialog in code, with a title, a single-line input field, and confirm and
 * cancel buttons, and opens the soft keyboard on show. Confirm, whether tapped or sent by the
 * keyboard's done action, goes to the OK listener. That listener reads getText and later calls
 * setSource to clear the field for the next code. The dialog closes only when no listener is set
 * or a listener calls dismiss. setCheck chooses numeric or free-text input and works before or
 * after show, and dismiss is overridden to hide the keyboard first.
 */
package www.zhouyan.project.widget.popmenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import www.zhouyan.project.R;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * 手动输入条码的弹框（扫码界面用）：一个输入框，确定、取消两个按钮。
 * 确定时弹框不关闭，调用方用 getText 取输入内容去查询，查询返回后调用 setSource 清空输入，可继续输入下一个。
 * setCheck(true)（默认）只允许输入数字，setCheck(false) 允许字母等任意字符。
 */
public class KeyboardViewDialog2 extends Dialog implements View.OnClickListener {

    private TextView tv_title;
    private ClearEditText et_code;
    private TextView btn_sure;
    private TextView btn_cancle;
    private int type;
    /**
     * Numeric input is the default. The flag is kept so that a setCheck call made before show is
     * applied once the field exists.
     */
    private boolean isCheck = true;

    private OnCustomDialogClickListener mOkClickListener;
    private OnCustomDialogClickListener mCancerClickListener;

    public KeyboardViewDialog2(Context context, int type) {
        super(context, R.style.custom_dialog);
        this.type = type;
        // The back key cancels; outside taps do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        tv_title = new TextView(context);
        tv_title.setText("请输入条码");
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_title.setTextColor(Color.parseColor("#383838"));
        root.addView(tv_title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        et_code = new ClearEditText(context);
        et_code.setSingleLine(true);
        et_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        et_code.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The keyboard's done key acts like tapping confirm, so entering a code and pressing done
        // reaches the OK listener. Returning true consumes that action; other actions return false
        // and keep their default handling.
        et_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onClick(btn_sure);
                    return true;
                }
                return false;
            }
        });
        LinearLayout.LayoutParams etLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        etLp.setMargins(pad, 0, pad, pad);
        root.addView(et_code, etLp);
        // Applies the input type stored before show, now that et_code exists.
        setCheck(isCheck);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e1e1e1"));
        // A one-pixel divider, whatever the screen density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        btn_sure = button(context, "确定", Color.parseColor("#1670b8"));
        // Zero width with weight 1 makes confirm and cancel split the row equally around the 1px
        // vertical line.
        buttons.addView(btn_sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        View vline = new View(context);
        vline.setBackgroundColor(Color.parseColor("#e1e1e1"));
        buttons.addView(vline, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        btn_cancle = button(context, "取消", Color.parseColor("#6e6e6e"));
        buttons.addView(btn_cancle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // Both buttons route to onClick, which tells them apart by reference.
        btn_sure.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);

        // The panel is 80% of the screen width, e.g. 864 px on a 1080-pixel screen.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // STATE_VISIBLE asks for the keyboard when the window gets focus, and ADJUST_PAN shifts
        // the window so the field stays visible above it. requestFocus puts the cursor in the
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        et_code.requestFocus();
    }

    private TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(color);
        tv.setText(text);
        return tv;
    }

    /**
     * true 只允许数字，false 允许任意字符
     */
    public KeyboardViewDialog2 setCheck(boolean check) {
        this.isCheck = check;
        if (et_code != null) {
            // TYPE_CLASS_NUMBER brings up a numeric keyboard; TYPE_CLASS_TEXT allows letters and
            // other characters.
            et_code.setInputType(check ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        }
        return this;
    }

    /**
     * 清空输入，准备输入下一个
     */
    public void setSource() {
        // Does nothing before onCreate. Focus is requested again so the next code can be typed
        // straight away.
        if (et_code != null) {
            et_code.setText("");
            et_code.requestFocus();
        }
    }

    /**
     * 输入的内容（去掉首尾空白）
     */
    public String getText() {
        // Returns an empty string before the field exists; for example, " 123 " is returned as
        // "123".
        return et_code == null ? "" : et_code.getText().toString().trim();
    }

    public KeyboardViewDialog2 setOkClickListener(OnCustomDialogClickListener listener) {
        mOkClickListener = listener;
        return this;
    }

    public KeyboardViewDialog2 setCancerClickListener(OnCustomDialogClickListener listener) {
        mCancerClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view that is not confirm counts as cancel. A set listener replaces the automatic
        // dismiss, which lets the OK listener keep the dialog open for more input.
        OnCustomDialogClickListener listener = v == btn_sure ? mOkClickListener : mCancerClickListener;
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    /**
     * 关闭时收起软键盘
     */
    @Override
    public void dismiss() {
        // Hiding the keyboard needs the focused view's window token, so this runs before
        // super.dismiss removes the window. With no TextView in focus, the keyboard is left as it
        // is.
        View view = getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    public interface OnCustomDialogClickListener {
        void onClick(KeyboardViewDialog2 customDialog);
    }
}
