/*
 * Shows a dialog with two title labels and three numeric-style entry fields: width, height and
 * line. The keyboard is brought up as the dialog opens. Titles and the height-hiding flag can be
 * set before show(); they are cached in fields and re-applied in onCreate once the views exist.
 * The two buttons call their own listeners, or fade the dialog out when none is set. cancel() and
 * dismissWithAnimation() only start the fade-out; when it ends, the keyboard is hidden and the
 * window is closed.
 */
package www.zhouyan.project.widget.popmenu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.OptAnimationLoader;

public class InputDialogShape extends Dialog implements View.OnClickListener {
    public static final int NORMAL_TYPE = 0;
    /**
     * Content view that is faded out. It stays null until onCreate, so cancel() or
     * dismissWithAnimation() on a dialog that was never shown has no view to animate.
     */
    private View mDialogView;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    /**
     * Chooses between the superclass cancel and dismiss once the fade-out ends.
     */
    private boolean mCloseFromCancel;
    private Button btn_remark_dialog_sure;
    private Button btn_remark;
    private TextView tv_remark_title;
    private TextView tv_remark_title2;
    private EditText et_dialog_width;
    private EditText et_dialog_height;
    private EditText et_dialog_line;
    //点击事件
    private OnCustomDialogClickListener mOkClickListener;
    private OnCustomDialogClickListener mCancerClickListener;

    public InputDialogShape(Context context, int alertType) {
        super(context, R.style.custom_dialog);
        // 设置点击屏幕Dialog不消失
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mModalInAnim = (AnimationSet) OptAnimationLoader.getInstance()
                .loadAnimation(getContext(), R.anim.dialogfade_in_center);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.getInstance()
                .loadAnimation(getContext(), R.anim.dialogfade_out_center);
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The keyboard is hidden here, while the view is still attached and has a window
                // token, because the deferred close calls the superclass methods and skips this
                // class's dismiss override.
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mDialogView.getWindowToken(), 0);
                mDialogView.setVisibility(View.GONE);
                // Posting delays the close until this animation callback has returned. Calling the
                // superclass cancel or dismiss keeps the fade from restarting through the
                // overridden cancel().
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCloseFromCancel) {
                            InputDialogShape.super.cancel();
                        } else {
                            InputDialogShape.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public InputDialogShape(Context context) {
        // Field initializers have run inside the delegated constructor, so the stored context is
        // kept; text and title2 stay null and the height field stays visible until setTitleText
        // changes them.
        this(context, InputDialogShape.NORMAL_TYPE);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_shape);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        btn_remark_dialog_sure = (Button) findViewById(R.id.btn_remark_dialog_sure);
        btn_remark = (Button) findViewById(R.id.btn_remark);
        et_dialog_width = (EditText) findViewById(R.id.et_dialog_width);
        et_dialog_height = (EditText) findViewById(R.id.et_dialog_height);
        et_dialog_line = (EditText) findViewById(R.id.et_dialog_line);
        tv_remark_title = (TextView) findViewById(R.id.tv_remark_title);
        tv_remark_title2 = (TextView) findViewById(R.id.tv_remark_title2);
        btn_remark_dialog_sure.setOnClickListener(this);
        btn_remark.setOnClickListener(this);
        // Re-applies values cached by a setTitleText call made before the views existed.
        setTitleText(text, title2, isheightshow);

        // 切换软键盘显示状态
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flips the keyboard's shown or hidden state so it appears as the dialog opens. The
        // soft-input mode below keeps it visible on focus and pans the window so the fields stay
        // above it.
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);


        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reverses the GONE set by the previous fade-out, so a dismissed instance shows its
        // content when shown again.
        mDialogView.setVisibility(View.VISIBLE);
    }


    public EditText getEt_dialog_width() {
        return et_dialog_width;
    }

    /**
     * Replaces only the reference returned by the getter; the layout's view is untouched, and
     * onCreate rebinds the field when it runs.
     */
    public void setEt_dialog_width(EditText et_dialog_width) {
        this.et_dialog_width = et_dialog_width;
    }

    public EditText getEt_dialog_height() {
        return et_dialog_height;
    }

    public void setEt_dialog_height(EditText et_dialog_height) {
        this.et_dialog_height = et_dialog_height;
    }

    public EditText getEt_dialog_line() {
        return et_dialog_line;
    }

    public void setEt_dialog_line(EditText et_dialog_line) {
        this.et_dialog_line = et_dialog_line;
    }

    /**
     * Cache for setTitleText, so values given before onCreate can still reach the views.
     */
    String text;
    String title2;
    boolean isheightshow = false;

    /**
     * Null titles leave the layout's text in place. Passing true hides the height field, or hides
     * it in onCreate if called earlier. Passing false later does not show it again, so the field
     * stays hidden for the life of the view.
     */
    public InputDialogShape setTitleText(String text, String title2, boolean isheightshow) {
        this.text = text;
        this.isheightshow = isheightshow;
        this.title2 = title2;
        if (tv_remark_title != null && text != null) {//标题
            tv_remark_title.setText(text);
        }
        if (tv_remark_title2 != null && title2 != null) {//标题
            tv_remark_title2.setText(title2);
        }
        if (isheightshow) {
            if (et_dialog_height != null) {

                et_dialog_height.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public InputDialogShape setOkClickListener(OnCustomDialogClickListener listener) {
        this.mOkClickListener = listener;
        return this;
    }

    public InputDialogShape setCancerClickListener(OnCustomDialogClickListener listener) {
        this.mCancerClickListener = listener;
        return this;
    }


    @Override
    public void cancel() {
        // Back-press cancellation is routed through the fade-out and ends in the superclass
        // cancel.
        dismissWithAnimation(true);
    }

    /**
     * Custom dismiss animation, called directly
     */
    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }


    /**
     * 点击其他地方，关闭键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Closes the keyboard when a touch reaches the dialog itself rather than one of its child
        // views.
        if (this.getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    private void dismissWithAnimation(boolean fromCancel) {
        mCloseFromCancel = fromCancel;
        mDialogView.startAnimation(mModalOutAnim);
    }

    @Override
    public void onClick(View v) {
        // The first button maps to the OK listener and btn_remark to mCancerClickListener. A
        // listener that is set must close the dialog itself. Without one, the button fades the
        // dialog out as a dismiss.
        switch (v.getId()) {
            case R.id.btn_remark_dialog_sure:
                if (mOkClickListener != null) {
                    mOkClickListener.onClick(InputDialogShape.this);
                } else {
                    dismissWithAnimation();
                }

                break;
            case R.id.btn_remark:
                if (mCancerClickListener != null) {
                    mCancerClickListener.onClick(InputDialogShape.this);
                } else {
                    dismissWithAnimation();
                }
                break;

        }
    }

    Context context;

    @Override
    public void dismiss() {
        View view = InputDialogShape.this.getCurrentFocus();

        // Hides the keyboard when a text view, EditText included, holds focus, then closes through
        // Dialog's own dismiss.
        if (view instanceof TextView) {

            InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }

        super.dismiss();

    }

    public interface OnCustomDialogClickListener {
        void onClick(InputDialogShape dialog);
    }
}
