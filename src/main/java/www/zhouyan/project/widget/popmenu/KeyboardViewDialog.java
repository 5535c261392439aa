/*
 * A bottom-anchored numeric keypad dialog that edits one of two text fields through its own keys,
 * with the system soft keyboard held back. Callers set options and listeners through chained
 * setters, then call show(), which picks the top or inline input field, greys out the minus or
 * decimal keys, and preloads the starting text. Each key press is routed through onClick to
 * source() or back(), which keep the field a well-formed signed decimal unless free-text mode is
 * on. getText() reads the active field and pads the value into a fixed decimal form. Closing
 * always plays a slide-out animation before the window is really dismissed or cancelled.
 */
package www.zhouyan.project.widget.popmenu;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.OptAnimationLoader;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * 描述：自定义键盘弹框
 */

public class KeyboardViewDialog extends AlertDialog implements View.OnClickListener {

    public static final int NORMAL_TYPE = 0;

    private View mDialogView;

    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;

    private OnCustomDialogClickListener mOkClickListener;
    private OnCustomDialogClickListener mOkClickListener2;
    private OnCustomDialogClickListener mCancerClickListener;

    private String mTitleText;
    private String mLeftText = "确定";
    private String mRightText = "取消";
    /**
     * Set by dismissWithAnimation and read when the slide-out ends, to choose between
     * Dialog.cancel and Dialog.dismiss and to decide whether the cancel listener fires.
     */
    private boolean mCloseFromCancel;
    private Button btn_remark_dialog_sure;
    private Button btn_remark_2;
    private ImageView iv_remark_dialog_cancer;
    public ClearEditText mEditText;
    private ClearEditText mEditText2;
    private TextView tv_remark_dialog_title;
    private TextView tv_remark_dialog_title2;
    private LinearLayout ll_top;
    private LinearLayout ll_show;
    private TextView tv_num1;
    private TextView tv_num2;
    private TextView tv_num3;
    private TextView tv_num4;
    private TextView tv_num5;
    private TextView tv_num6;
    private TextView tv_num7;
    private TextView tv_num8;
    private TextView tv_num9;
    private TextView tv_num10;
    private TextView tv_num11;
    private TextView tv_num12;
    private TextView tv_numcom;
    private TextView btnCan;
    private TextView btnOk;
    /**
     * True selects the ll_top layout with mEditText2 and its second action button; false selects
     * ll_show with mEditText. onClick, show and getText all branch on it.
     */
    private boolean isTop = true;
    /**
     * Keypad mode applied in show(): 1 leaves all keys active, 2 disables the "." key, 3 disables
     * both "." and "-", 4 disables "-". getText appends ".00" only in mode 1.
     */
    private int isdecimal = 1;
    private ImageView iv_numdel;
    private Context mContext;
    /**
     * True until the first key press after show(): that press replaces the preloaded text instead
     * of appending, and a first delete clears the whole field.
     */
    private boolean isflag = true;
    /**
     * Text preloaded into both fields on every show().
     */
    String str = "0";    //显示字符串
    String hint = null;
    /**
     * Maximum number of digits allowed after the decimal point; 0 also disables the "." key in
     * show() and stops getText from appending ".00".
     */
    int xsindex = 2;
    /**
     * Controls whether the close icon is shown.
     */
    boolean isshow = false;

    public boolean isTop() {
        return isTop;
    }

    boolean isshowtitle = false;

    /**
     * Applies the custom dialog style and loads the slide-in and slide-out animations; views are
     * not built until onCreate. Back press cancels (through the overridden cancel), touching
     * outside does nothing.
     */
    public KeyboardViewDialog(Context context, int alertType) {
        super(context, R.style.custom_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mContext = context;

        // Read once here, so the decimal limit is fixed for this dialog's lifetime.
        xsindex = ToolString.getInstance().newScale();


        mModalInAnim = (AnimationSet) OptAnimationLoader.getInstance().
                loadAnimation(getContext(), R.anim.dialogslide_in_bottom);

        mModalOutAnim = (AnimationSet) OptAnimationLoader.getInstance().
                loadAnimation(getContext(), R.anim.dialogslide_out_bottom);


        // Listening on the slide-out lets every close path wait for the animation before the
        // window goes away.
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e("-------","dialog 消失");
                // This runs at the end of every animated close, so the cancel listener is only
                // called here for closes started by cancel().
                if (mCloseFromCancel && mCancerClickListener != null) {
                    mCancerClickListener.onClick(KeyboardViewDialog.this);
                }
                // Hidden so the content does not flash back after the animation resets; show()
                // makes it visible again.
                mDialogView.setVisibility(View.GONE);
                // Posting runs the real close after this callback returns.
                // KeyboardViewDialog.super calls the base methods directly, so this class's
                // cancel() and dismiss() overrides are not re-entered.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCloseFromCancel) {
                            KeyboardViewDialog.super.cancel();
                        } else {
                            KeyboardViewDialog.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Numeric mode: istext is forced false, so key presses go through the number-shaping rules in
     * source().
     */
    public KeyboardViewDialog(Context context, String str, String hint) {
        this(context, 0);
        mContext = context;
        this.str = str;
        this.hint = hint;
        istext = false;
    }

    /**
     * Passing istext true makes key presses insert characters at the cursor with no number
     * validation.
     */
    public KeyboardViewDialog(Context context, String str, String hint, boolean istext) {
        this(context, 0);
        mContext = context;
        this.str = str;
        this.hint = hint;
        this.istext = istext;
    }

    /**
     * When true, source() only inserts the key's character; the delete key's first-press clear
     * still applies.
     */
    boolean istext;

    /**
     * 显示dialog
     */
    public void show() {
        // Must run first: on the first show the base class calls onCreate, which creates every
        // view used below.
        super.show();
        // The slide-out leaves the content GONE, so it is restored here before reuse.
        mDialogView.setVisibility(View.VISIBLE);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        //隐藏x号
        if (iv_remark_dialog_cancer != null) {
            if (isshow) {
                iv_remark_dialog_cancer.setVisibility(View.VISIBLE);
            } else {
                iv_remark_dialog_cancer.setVisibility(View.GONE);
            }
        }
//        动态输入框或固定输入框
        if (isTop) {
            ll_top.setVisibility(View.VISIBLE);
            ll_show.setVisibility(View.GONE);
            // The name from setShow relabels the second action button; with no name the layout's
            // label stays.
            if(name!=null){
                btn_remark_2.setText(name);
            }
            if(isshowtitle){
                tv_remark_dialog_title2.setVisibility(View.VISIBLE);
            }else{
                tv_remark_dialog_title2.setVisibility(View.GONE);
            }
            // Only the visible field has the soft keyboard suppressed, and only that field
            // receives the hint.
            disableShowSoftInput(mEditText2);
            mEditText2.setHint(hint);
        } else {
            ll_top.setVisibility(View.GONE);
            ll_show.setVisibility(View.VISIBLE);
            mEditText.setHint(hint);
            disableShowSoftInput(mEditText);
        }
//控制小数点显示
        switch (isdecimal) {
            case 1:

                break;
            // tv_num12 is the "." key and tv_num11 the "-" key (see onClick); greying the text and
            // removing the listener makes a key inert.
            case 2:
                tv_num12.setTextColor(Color.parseColor("#b3b3b3"));
                tv_num12.setOnClickListener(null);
                break;
            case 3:
                tv_num12.setTextColor(Color.parseColor("#b3b3b3"));
                tv_num12.setOnClickListener(null);
                tv_num11.setTextColor(Color.parseColor("#b3b3b3"));
                tv_num11.setOnClickListener(null);
                break;
            case 4:
                tv_num11.setTextColor(Color.parseColor("#b3b3b3"));
                tv_num11.setOnClickListener(null);
                break;

        }
        if (xsindex == 0) {
            tv_num12.setTextColor(Color.parseColor("#b3b3b3"));
            tv_num12.setOnClickListener(null);
        }
        // Rearms first-press replacement so the first key typed overwrites the preloaded value.
        isflag = true;
        mEditText.setText(str);
        mEditText2.setText(str);
        // Places the cursor at the end of the text so key presses append.
        mEditText.setSelection(mEditText.getText().length() > 0 ? mEditText.getText().length() : 0);
        mEditText2.setSelection(mEditText2.getText().length() > 0 ? mEditText2.getText().length() : 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_keyboard2);
        // The content frame is the view that the slide animations move and that is hidden after
        // closing.
        mDialogView = getWindow().getDecorView()
                .findViewById(android.R.id.content);
        btn_remark_dialog_sure = (Button) findViewById(R.id.btn_remark_dialog_sure);
        btn_remark_2 = (Button) findViewById(R.id.btn_remark_2);
        iv_remark_dialog_cancer = (ImageView) findViewById(R.id.iv_remark_dialog_cancer);
        mEditText = (ClearEditText) findViewById(R.id.et_dialog_remark);
        mEditText2 = (ClearEditText) findViewById(R.id.et_dialog_remark2);
        tv_remark_dialog_title2 = (TextView) findViewById(R.id.tv_remark_dialog_title2);
        tv_remark_dialog_title = (TextView) findViewById(R.id.tv_remark_dialog_title);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);      //动态输入框
        ll_show = (LinearLayout) findViewById(R.id.ll_show);
        btn_remark_dialog_sure.setOnClickListener(this);
        btn_remark_2.setOnClickListener(this);
        iv_remark_dialog_cancer.setOnClickListener(this);
        btnCan = (TextView) findViewById(R.id.btn_cancle);
        btnOk = (TextView) findViewById(R.id.btn_require);
        btnOk.setOnClickListener(this);
        btnCan.setOnClickListener(this);

        tv_num1 = (TextView) findViewById(R.id.tv_num1);
        tv_num2 = (TextView) findViewById(R.id.tv_num2);
        tv_num3 = (TextView) findViewById(R.id.tv_num3);
        tv_num4 = (TextView) findViewById(R.id.tv_num4);
        tv_num5 = (TextView) findViewById(R.id.tv_num5);
        tv_num6 = (TextView) findViewById(R.id.tv_num6);
        tv_num7 = (TextView) findViewById(R.id.tv_num7);
        tv_num8 = (TextView) findViewById(R.id.tv_num8);
        tv_num9 = (TextView) findViewById(R.id.tv_num9);
        tv_num10 = (TextView) findViewById(R.id.tv_num10);

        tv_num11 = (TextView) findViewById(R.id.tv_num11);
        tv_num12 = (TextView) findViewById(R.id.tv_num12);
        tv_numcom = (TextView) findViewById(R.id.tv_numcom);
        iv_numdel = (ImageView) findViewById(R.id.iv_numdel); //删除

        tv_num1.setOnClickListener(this);
        tv_num2.setOnClickListener(this);
        tv_num3.setOnClickListener(this);
        tv_num4.setOnClickListener(this);
        tv_num5.setOnClickListener(this);
        tv_num6.setOnClickListener(this);
        tv_num7.setOnClickListener(this);
        tv_num8.setOnClickListener(this);
        tv_num9.setOnClickListener(this);
        tv_num10.setOnClickListener(this);
        tv_num11.setOnClickListener(this);
        tv_num12.setOnClickListener(this);
        tv_numcom.setOnClickListener(this);
        iv_numdel.setOnClickListener(this);

        // Applies any title set before the views existed; earlier calls to setTitleText only
        // stored the values.
        setTitleText(mTitleText, mLeftText, mRightText);
    }

    /**
     * Keeps the field focusable with a visible cursor while preventing the system keyboard from
     * opening, so this dialog's keypad is the only input. Old platform versions get a null input
     * type instead.
     */
    public void disableShowSoftInput(EditText tvInputNumber) {

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            tvInputNumber.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                // Looked up by reflection; if the method does not exist, the exception is
                // swallowed and the next name is tried.
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(tvInputNumber, false);
            } catch (Exception e) {
            }

            try {
                method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(tvInputNumber, false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Must be called before show(), which is where these options take effect; returns this for
     * chaining.
     */
    public KeyboardViewDialog setTop(boolean top, boolean isshow, int isdecimal, boolean isshowtitle) {

        this.isTop = top;
        this.isdecimal = isdecimal;
        this.isshow = isshow;
        this.isshowtitle = isshowtitle;
        return this;
    }

    /**
     * Stores the values and updates the title views only if onCreate has already built them;
     * title2 is applied only when non-null.
     */
    public KeyboardViewDialog setTitleText(String titleText, String leftText, String rightText) {
        this.mTitleText = titleText;
        this.mLeftText = leftText;
        this.mRightText = rightText;
        if (tv_remark_dialog_title != null && mTitleText != null) {
            tv_remark_dialog_title.setText(mTitleText);

        }
        if (tv_remark_dialog_title2 != null && title2 != null) {
            tv_remark_dialog_title2.setText(title2);
        }
        return this;
    }

    /**
     * Stores a label for the second action button, applied on the next show() in top mode.
     */
    public void setShow(String name) {
        this.name = name;
    }

    private String name = null;

    public KeyboardViewDialog setTitleText(String titleText) {
        return setTitleText(titleText, "确定", "取消");
    }

    String title2 = "";

    /**
     * Stores title2 first so the delegated call can apply it to the second title view.
     */
    public KeyboardViewDialog setTitleText(String titleText, String title2) {
        this.title2 = title2;
        return setTitleText(titleText, "确定", "取消");
    }

    public String getTitleText() {
        return mTitleText;
    }

    public KeyboardViewDialog setOkClickListener(OnCustomDialogClickListener okClickListener) {
        mOkClickListener = okClickListener;
        return this;

    }

    public KeyboardViewDialog setOkClickListener2(OnCustomDialogClickListener okClickListener2) {
        mOkClickListener2 = okClickListener2;
        return this;

    }

    public KeyboardViewDialog setCancerClickListener(OnCustomDialogClickListener cancerClickListener) {
        mCancerClickListener = cancerClickListener;
        return this;

    }

    /**
     * Routes back-press and programmatic cancel through the slide-out animation; the real cancel
     * happens when it ends.
     */
    @Override
    public void cancel() {
        dismissWithAnimation(true);
    }

    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    /**
     * Starting the animation is the only step here; both the listener call and the window close
     * wait for onAnimationEnd.
     */
    private void dismissWithAnimation(boolean fromCancel) {
        mCloseFromCancel = fromCancel;
        mDialogView.startAnimation(mModalOutAnim);
    }

    @Override
    public void onClick(View v) {
        // Action buttons: with a listener set, the listener decides whether to close; with none,
        // the dialog closes animated without the cancel listener being called.
        switch (v.getId()) {
            case R.id.btn_remark_dialog_sure:
            case R.id.btn_require:
            case R.id.tv_numcom:
                if (mOkClickListener != null) {
                    mOkClickListener.onClick(this);
                } else {
                    dismissWithAnimation();
                }
                break;
            case R.id.btn_remark_2:
                if (mOkClickListener2 != null) {
                    mOkClickListener2.onClick(this);
                } else {
                    dismissWithAnimation();
                }
                break;
            case R.id.iv_remark_dialog_cancer:
            case R.id.btn_cancle:
                if (mCancerClickListener != null) {
                    mCancerClickListener.onClick(this);
                } else {
                    dismissWithAnimation();
                }
                break;
            default:
                break;
        }
        /**
         * 获取当前输入框的内容和光标位置
         */
        Editable str = mEditText.getText();
        // The cursor start is where the next key's character is inserted or the previous one
        // deleted.
        int index = mEditText.getSelectionStart();
        // When isTop is true, key presses edit mEditText2. getText reads the same field, so the
        // two must stay in step.
        if (isTop) {
            str = mEditText2.getText();
            index = mEditText2.getSelectionStart();
        }

        // Only keypad IDs match here, so action-button clicks fall through this switch untouched.
        switch (v.getId()) {
            case R.id.tv_num1:
                source(str, index, "1");
                break;
            case R.id.tv_num2:
                source(str, index, "2");
                break;
            case R.id.tv_num3:
                source(str, index, "3");
                break;
            case R.id.tv_num4:
                source(str, index, "4");
                break;
            case R.id.tv_num5:
                source(str, index, "5");
                break;
            case R.id.tv_num6:
                source(str, index, "6");
                break;
            case R.id.tv_num7:
                source(str, index, "7");
                break;
            case R.id.tv_num8:
                source(str, index, "8");
                break;
            case R.id.tv_num9:
                source(str, index, "9");
                break;
            case R.id.tv_num10:
                source(str, index, "0");
                break;
            case R.id.tv_num11:
                source(str, index, "-");
                break;
            case R.id.tv_num12:
                source(str, index, ".");
                break;

            case R.id.iv_numdel:
                // The first delete after show() wipes the preloaded value in one press; later
                // presses delete one character.
                if (isflag) {
                    str.clear();
                    isflag = false;
                } else {
                    back(str, index);
                }
                break;
        }
    }


    /**
     * Shapes numeric input as a key is pressed. A key already rejected or rewritten returns early;
     * otherwise the character is inserted at index. For example, with xsindex 2 and "1.5" showing,
     * "5" gives "1.55" and any further key is ignored.
     */
    private void source(Editable edittext, int index, String str) {
        if (istext) {
            edittext.insert(index, str);
        } else {
            // First press after show(): the old value is dropped and the cursor reset, so string
            // below reads as empty.
            if (isflag) {
                edittext.clear();
                isflag = false;
                index = 0;
            }
            // string is a snapshot taken before any clearing below, so later checks still see the
            // pre-key content.
            String string = edittext.toString().trim();
            if (!string.equals("")) {
                // A minus is accepted only into an empty field or one holding "0"; for "0" the
                // field is cleared so the minus replaces it, e.g. "0" then "-" gives "-".
                if (str.equals("-")) {
                    if (!string.equals("0")) {
                        return;
                    } else {
                        edittext.clear();
                        index = 0;
                    }
                }

                // Right after a lone minus, "." becomes "-0." and "0" is appended to give "-0";
                // other digits fall through to the normal insert.
                if (string.equals("-")) {
                    if (str.equals(".")) {
                        str = "-0.";
                        edittext.clear();
                        index = 0;
                        edittext.insert(index, str);
                        return;
                    } else if (str.equals("0")) {
                        edittext.insert(index, str);
                        return;
                    }
                }
                // The substring from the dot includes the dot itself, so "1.55" gives length 3;
                // with xsindex 2 that exceeds the limit and every key is refused, whatever the
                // cursor position.
                int indexs = string.indexOf(".");

                if (indexs != -1) {
                    int length = string.substring(indexs).length();
                    if (length > xsindex) {
                        return;
                    }
                }

                // "-0" only accepts "." next; any other key replaces the zero, so "-0" then "7"
                // becomes "-7".
                if (string.equals("-0")) {
                    if (str.equals(".")) {
                        edittext.insert(index, ".");
                        return;
                    } else {
                        edittext.clear();
                        edittext.insert(0, "-" + str);
                        return;
                    }
                }
            }
            // A leading "." is written as "0.", and a second dot is turned into an empty insert,
            // leaving the text unchanged.
            if (str.equals(".")) {
                if (string.equals("")) {
                    str = "0.";
                } else if (string.indexOf(".") != -1) {
                    str = "";
                }
            } else if (string.equals("0") && !str.equals(".")) {
                // A lone "0" is replaced by the next digit, so "0" then "5" gives "5", not "05".
                edittext.clear();
                index = 0;
            }
            edittext.insert(index, str);
        }
    }

    //获取输入的字符串
    public String getText() {


        // Reads whichever field show() made visible, matching the one onClick edits.
        String str = mEditText.getText().toString().trim();
        if (isTop) {
            str = mEditText2.getText().toString().trim();
        }

        // Incomplete entries such as empty, a bare minus, "-0." or "0." all normalise to "0".
        if (str.equals("")) {
            str = "0";
        } else if (str.equals("-")) {
            str = "0";
        } else if (str.equals(".-") || str.equals("-.") || str.equals("-0.")) {
            str = "0";
        } else if (str.equals("0.")) {
            str = "0";
        } else if (str.substring(str.length() - 1, str.length()).equals(".")) {
            // A trailing dot is padded with two zeros, e.g. "12." becomes "12.00".
            str += "00";
        } else if (str.length() > 2 && str.substring(str.length() - 2, str.length() - 1).equals(".")) {
            // A single decimal digit gets one trailing zero, e.g. "3.5" becomes "3.50"; the length
            // check keeps the substring in range.
            str += "0";
        }
        // Whole numbers get ".00" only in mode 1 with a non-zero decimal limit, e.g. "12" becomes
        // "12.00" and "0" becomes "0.00".
        if (str.indexOf(".") == -1 && isdecimal == 1 && xsindex != 0) {
            str += ".00";
        }
        return str;
    }


    /**
     * Callback for the action buttons and the cancel path; receives the dialog so the handler can
     * call getText() or dismissWithAnimation().
     */
    public static interface OnCustomDialogClickListener {
        void onClick(KeyboardViewDialog dialog);
    }


    public void dismiss() {
        /**
         * 当dialog被销毁时隐藏软键盘
         */
        View view = getCurrentFocus();
        // Hides any soft keyboard held by the focused field before the window closes; EditText is
        // a TextView, so both input fields qualify.
        if (view instanceof TextView) {
            Context mContext = getContext();
            InputMethodManager mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    /**
     * 点击退格键
     */
    private void back(Editable inputBuf, int pos
    ) {
        if (inputBuf != null && inputBuf.length() > 0) {
            // With the cursor after at least one character, only the character before it is
            // removed, e.g. "123" with the cursor at 2 becomes "13".
            if (pos > 0) {
                inputBuf.delete(pos - 1, pos);
            } else {
                // With the cursor at the start, the whole field is cleared rather than nothing
                // being deleted.
                inputBuf.clear();
            }
        }
    }


}
