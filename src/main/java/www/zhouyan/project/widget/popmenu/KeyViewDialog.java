/*
 * A bottom-anchored numeric keypad dialog with three linked fields: original value, change and
 * result. Key presses from the custom keypad edit whichever field pos marks. source() and back()
 * keep the text a valid signed decimal, and setsource() then recomputes the dependent field with
 * BigDecimal so that the result stays original plus change. Callers set options and listeners
 * before show(), which runs onCreate on first use and then resets all three fields from str.
 * Closing plays a slide-out animation whose end callback fires the cancel listener when needed and
 * only then dismisses or cancels the window.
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.math.BigDecimal;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.OptAnimationLoader;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * 数字键盘对话框：原值、变化量、结果三栏联动计算
 */
public class KeyViewDialog extends AlertDialog implements View.OnClickListener{

    private Context mContext;
    private View mDialogView;
    private OnCustomDialogClickListener mOkClickListener;// 点击确认按钮的Listener
    private OnCustomDialogClickListener mCancerClickListener;// 点击取消按钮的Listener
    /**
     * Set by dismissWithAnimation; tells the out-animation's end callback whether to notify the
     * cancel listener and call cancel() instead of dismiss().
     */
    private boolean mCloseFromCancel;

    //显示小数点
    private int isdecimal = 1;
    public static final int NORMAL_TYPE = 0;
    /**
     * tv_num1 to tv_num9 type the digits 1 to 9, tv_num10 types 0, tv_num11 a minus sign and
     * tv_num12 a decimal point.
     */
    private TextView tv_num1,tv_num2,tv_num3,tv_num4,tv_num5,tv_num6,tv_num7,tv_num8,tv_num9,tv_num10,tv_num11,tv_num12;
    private TextView tv_numcom;
    private ImageView iv_numdel;
    /**
     * Keypad edits keep et_end equal to et_older plus et_change.
     */
    public ClearEditText et_older,et_change,et_end;
    /**
     * Set by show() and by any field gaining focus, and cleared by the first key press, so the
     * first digit replaces the whole field.
     */
    private boolean isflag = true;//true表示将要进行覆盖输入
    /**
     * Starting value written into both the original and result fields on every show(); it must be
     * non-null because show() reads its length.
     */
    String str = "0";

    private AnimationSet mModalInAnim;
    /**
     * Its end callback performs the real close, so the window stays up until the slide-out
     * finishes.
     */
    private AnimationSet mModalOutAnim;

    /**
     * Uses the default keypad setup and replaces the starting value that show() writes into the
     * fields.
     */
    public KeyViewDialog(Context context, String str) {
        this(context, NORMAL_TYPE);
        mContext = context;
        this.str = str;
    }

    /**
     * Sets the window style and loads both slide animations; the views are not looked up until
     * onCreate, which the first show() triggers.
     */
    public KeyViewDialog(Context context, int alertType) {
        super(context,R.style.custom_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mContext = context;
        // Number of digits allowed after the decimal point, read once per dialog.
        xsindex = ToolString.getInstance().newScale();
        // dialog进出动画
        mModalInAnim = (AnimationSet) OptAnimationLoader.getInstance()
                .loadAnimation(getContext(), R.anim.dialogslide_in_bottom);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.getInstance()
                .loadAnimation(getContext(), R.anim.dialogslide_out_bottom);
        // dialog退出动画监听，在监听里去隐藏对话框
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e("-------","dialog 消失");
                // The cancel listener receives an empty string and fires only after cancel(), not
                // after dismissWithAnimation().
                if (mCloseFromCancel && mCancerClickListener != null) {
                    mCancerClickListener.onClick(KeyViewDialog.this, "");
                }
                // Hidden here and made visible again in show(), so a reused dialog reappears.
                mDialogView.setVisibility(View.GONE);
                // The close is posted to run after this callback returns. It calls the parent
                // implementations directly, so the overridden cancel() does not start the
                // animation again, and the dismiss branch skips the keyboard hiding in the
                // overridden dismiss().
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCloseFromCancel) {
                            KeyViewDialog.super.cancel();
                        } else {
                            KeyViewDialog.super.dismiss();
                        }
                    }
                });
            }
        });

    }

    /**显示dialog**/
    @Override
    public void show() {
        // super.show() must come first because it runs onCreate on the first call; the keypad
        // views used below are null before that.
        super.show();
        // The last close left the content GONE.
        mDialogView.setVisibility(View.VISIBLE);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); // 显示在底部
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        window.setAttributes(lp);

        // isdecimal 2 greys out and disconnects the point key, 3 does this to both the point and
        // minus keys, and 4 only to the minus key; 1 or any other value leaves both active.
        // Nothing here reconnects a key, so a disabled key stays off for later shows of the same
        // dialog.
        switch (isdecimal) {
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

        // When no decimals are allowed, the point key is disabled whatever isdecimal holds.
        if(xsindex == 0 ) {
            tv_num12.setTextColor(Color.parseColor("#b3b3b3"));
            tv_num12.setOnClickListener(null);
        }

        // The original and result fields get str and the change field is emptied, so the three
        // fields start consistent: str plus nothing equals str.
        et_end.setText(str);
        // The first key after showing overwrites the preset result instead of appending to it.
        isflag = true;
        et_end.setFocusable(true);
        et_end.setSelection(str.length()>0 ? str.length() : 0);
        et_older.setText(str);
        et_change.setText("");
        // Starts on the result field, so the highlight and the field being edited agree before any
        // focus change.
        pos = 2;
        showbak();
        // If focus actually moves, the focus listener fires and sets pos to 2 again.
        et_end.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_keyview);

        // The content view is the one both slide animations run on and the one hidden after
        // closing.
        mDialogView = getWindow().getDecorView()
                .findViewById(android.R.id.content);

        et_older = (ClearEditText)findViewById(R.id.et_older);
        et_change = (ClearEditText)findViewById(R.id.et_change);
        et_end = (ClearEditText)findViewById(R.id.et_end);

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
        iv_numdel = (ImageView) findViewById(R.id.iv_numdel);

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

        // Focus changes, not key presses, decide which field the keypad edits.
        et_older.setOnFocusChangeListener(onFocusChangeListener);
        et_change.setOnFocusChangeListener(onFocusChangeListener);
        et_end.setOnFocusChangeListener(onFocusChangeListener);
    }

    /**
     * Maximum digits after the point, taken from ToolString.newScale(); 0 disables the point key
     * and the '.00' suffix in getText().
     */
    int xsindex;
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Log.e("-------",v.getId()+"====="+hasFocus+"=====" + R.id.et_change + "===="+R.id.et_change+"===="+R.id.et_end);
            // Only gaining focus matters; any id other than the first two counts as the result
            // field.
            if(hasFocus){
                // Turns overwrite mode back on, so the first key in a newly focused field replaces
                // its content.
                isflag = true;
                if(v.getId() == R.id.et_older){
                    pos = 0;
                }else if(v.getId() == R.id.et_change){
                    pos = 1;
                }else{
                    pos = 2;
                }
                showbak();
            }
        }
    };

    /**
     * 0 is original, 1 is change and 2 is result; it picks the field that keys edit, the
     * highlighted border and the formula setsource() applies.
     */
    int pos = 2;
    /**
     * Gives exactly one field, chosen by pos, the highlighted background and gives the other two
     * the plain background.
     */
    private void showbak(){
        if(pos == 0){
            et_older.setBackgroundResource(R.drawable.shap_stock_1e82d2);
        }else{
            et_older.setBackgroundResource(R.drawable.shap_6e_white);
        }

        if(pos == 1){
            et_change.setBackgroundResource(R.drawable.shap_stock_1e82d2);
        }else{
            et_change.setBackgroundResource(R.drawable.shap_6e_white);
        }

        if(pos == 2){
            et_end.setBackgroundResource(R.drawable.shap_stock_1e82d2);
        }else{
            et_end.setBackgroundResource(R.drawable.shap_6e_white);
        }
    }

    /**
     * Stops the system soft keyboard from opening on focus. On API 10 and below it sets input type
     * null; otherwise reflection tries both method names, and a missing method is swallowed, so
     * whichever name exists takes effect.
     */
    public void disableShowSoftInput(EditText tvInputNumber) {
        if ( Build.VERSION.SDK_INT  <= Build.VERSION_CODES.GINGERBREAD_MR1 ) {
            tvInputNumber.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(tvInputNumber, false);
            } catch (Exception e) {
            }

            try {
                setShowSoftInputOnFocus = cls.getMethod("setSoftInputShownOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(tvInputNumber, false);
            } catch (Exception e) {
            }

        }
    }

    /**
     * 1, the default, keeps both keys active and pads a whole result with '.00'; 2, 3 and 4
     * disable keys as laid out in show(). The value must be set before show() for the key
     * disabling to apply.
     */
    public KeyViewDialog setIsdecimal(int isdecimal){
        this.isdecimal = isdecimal;
        return this;
    }

    /**
     * 设置取消按钮的Listener
     *
     * @param cancerClickListener
     * @return KeyViewDialog
     */
    public KeyViewDialog setCancerClickListener(
            OnCustomDialogClickListener cancerClickListener) {
        this.mCancerClickListener = cancerClickListener;
        return this;
    }

    /**
     * 设置确认按钮的Listener
     *
     * @param okClickListener
     * @return KeyViewDialog
     */
    public KeyViewDialog setmOkClickListener(
            OnCustomDialogClickListener okClickListener) {
        this.mOkClickListener = okClickListener;
        return this;
    }

    /**
     * A back press or cancel() animates out first; the cancel listener and the real cancel follow
     * when the animation ends.
     */
    @Override
    public void cancel() {
        dismissWithAnimation(true);
    }

    /**
     * Closes with the animation but without notifying the cancel listener.
     */
    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    private void dismissWithAnimation(boolean fromCancel) {
        this.mCloseFromCancel = fromCancel;
        mDialogView.startAnimation(mModalOutAnim);
    }

    /**
     * Receives the dialog and a string: the normalized result on confirm, or an empty string on
     * cancel.
     */
    public interface OnCustomDialogClickListener {
        void onClick(KeyViewDialog dialog, String et_older);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Editable editable;
        int start;
        switch (id){
            // When an OK listener is set, confirm does not close the dialog; closing is left to
            // the listener.
            case R.id.tv_numcom:
                if (mOkClickListener != null) {
                    mOkClickListener.onClick(KeyViewDialog.this, getText(et_end));
                }else{
                    dismissWithAnimation();
                }
                break;
        }

        // Every click, the confirm key included, picks a field and caret by pos; only the keys in
        // the next switch change the field.
        if(pos == 0){
            editable = et_older.getText();
            start = et_older.getSelectionStart();
        }else if(pos == 1){
            editable = et_change.getText();
            start = et_change.getSelectionStart();
        }else {
            editable = et_end.getText();
            start = et_end.getSelectionStart();
        }
        switch (id){
            case R.id.tv_num1:
                source(editable,start,"1");
                break;
            case R.id.tv_num2:
                source(editable,start,"2");
                break;
            case R.id.tv_num3:
                source(editable,start,"3");
             break;
            case R.id.tv_num4:
                source(editable,start,"4");
                break;
            case R.id.tv_num5:
                source(editable,start,"5");
                break;
            case R.id.tv_num6:
                source(editable,start,"6");
                break;
            case R.id.tv_num7:
                source(editable,start,"7");
                break;
            case R.id.tv_num8:
                source(editable,start,"8");
                break;
            case R.id.tv_num9:
                source(editable,start,"9");
                break;
            case R.id.tv_num10:
                source(editable,start,"0");
                break;
            case R.id.tv_num11:
                source(editable,start,"-");
                break;
            case R.id.tv_num12:
                source(editable,start,".");
                break;
            case R.id.iv_numdel:
                // A delete right after showing or after a focus change wipes the whole field and
                // ends overwrite mode; later deletes remove one character each.
                if(isflag){
                    editable.clear();
                    setsource(editable);
                    isflag = false;
                }else{
                    back(editable,start);
                    setsource(editable);
                }
                break;
        }
    }

    /**
     * Inserts key t at the caret under rules that keep the text a valid signed decimal, then
     * recomputes the linked field through setsource().
     */
    private void source(Editable editable,int start,String t){
        // In overwrite mode the field is emptied and the key goes to position 0.
        if(isflag){
            editable.clear();
            isflag = false;
            start = 0;
        }
        String tt = editable.toString().trim();
        if(!tt.equals("")){
            // A minus is accepted only on an empty field or on one holding exactly '0', which it
            // replaces; for example, '0' then '-' gives '-'.
            if(t.equals("-")) {
                if(!tt.equals("0")){
                    return;
                }
                editable.clear();
                start = 0;
            }
            // After a lone '-', the point key gives '-0.' and the 0 key gives '-0'. Both return
            // without recomputing, which is consistent because '-' already reads as 0.
            if(tt.equals("-")){
                if(t.equals(".")){
                    editable.clear();
                    start = 0;
                    t = "-0.";
                    editable.insert(start,t);
                    return;
                }
                if(t.equals("0")){
                    editable.insert(start,t);
                    return;
                }
            }
            // The fraction length check counts the point itself. With xsindex 2, '1.2' gives '.2'
            // (length 2, allowed) and '1.23' gives '.23' (length 3, rejected), so at most xsindex
            // digits follow the point. Once the fraction is full, every key is rejected wherever
            // the caret sits.
            int indexdecimal = tt.indexOf(".");
            if(indexdecimal != -1){
                String tdecimal = tt.substring(indexdecimal);
                if(tdecimal.length() > xsindex){
                    return;
                }
            }
            // '-0' followed by a digit becomes minus that digit, so '-0' then '5' gives '-5'; the
            // point key turns it into '-0.'.
            if(tt.equals("-0")){
                if(t.equals(".")){
                    editable.insert(start,".");
                    return;
                }
                editable.clear();
                t = "-"+t;
                editable.insert(0,t);
                setsource(editable);
                return;
            }
        }
        // A point on an empty field becomes '0.'; a second point inserts nothing but still
        // triggers a recompute.
        if(t.equals(".")){
            if(tt.equals("")){
                t = "0.";
            }else{
                int st = tt.indexOf(".");
                if(st != -1){
                    t = "";
                }
            }
        }else{
            // A digit typed onto a lone '0' replaces it, so '0' then '7' gives '7', never '07'.
            if(tt.equals("0") && !t.equals(".")){
                editable.clear();
                start = 0;
            }
        }
        editable.insert(start,t);
        setsource(editable);
    }

    /**
     * "" and "-" read as 0; any other text is read as a decimal of any length.
     */
    private BigDecimal get(String t){
        if(t.equals("") || t.equals("-")){
            return BigDecimal.ZERO;
        }
        return new BigDecimal(t);
    }

    /**
     * Recomputes from the field being edited. When the original or the change is edited, the
     * result becomes their sum; when the result is edited, the change becomes result minus
     * original. For example, original 10 with change typed '-3' gives result 7, and result typed
     * 15 gives change 5. toPlainString keeps values out of exponent notation, and setText on
     * another field does not move focus, so pos stays the same.
     */
    private void setsource(Editable editable){
        if(pos == 0){
            BigDecimal typed = get(editable.toString());
            BigDecimal other = get(et_change.getText().toString());
            BigDecimal result = typed.add(other);
            et_end.setText(result.toPlainString());
        }else if(pos == 1){
            BigDecimal typed = get(editable.toString());
            BigDecimal other = get(et_older.getText().toString());
            BigDecimal result = typed.add(other);
            et_end.setText(result.toPlainString());
        }else{
            BigDecimal typed = get(editable.toString());
            BigDecimal other = get(et_older.getText().toString());
            BigDecimal result = typed.subtract(other);
            et_change.setText(result.toPlainString());
        }
    }

    /**
     * Normalizes a field for the OK listener. Empty or partial entries ('', '-', '-.', '.-',
     * '-0.', '0.') become '0', a trailing point gets '00' ('5.' gives '5.00'), and one fraction
     * digit gets a '0' ('1.5' gives '1.50'). Then, with isdecimal 1 and xsindex not 0, a value
     * without a point gets '.00', so '0' and '12' come out as '0.00' and '12.00'.
     */
    public String getText(EditText editText) {
        String text = "";
        text = editText.getText().toString().trim();
        if(text.equals("")){
            text = "0";
        }else if(text.equals("-")){
            text = "0";
        }else if(text.equals(".-") || text.equals("-.") || text.equals("-0.")){
            text = "0";
        } else if(text.equals("0.")){
            text = "0";
        } else if(text.substring(text.length() - 1, text.length()).equals(".")){
            text += "00";
        }else if(text.length()>2 && text.substring(text.length() - 2, text.length() - 1).equals(".")){
            text += "0";
        }
        if(text.indexOf(".") == -1 && isdecimal == 1){
            if(xsindex == 0){
            }else{
                text += ".00";
            }
        }
        return text;
    }

    /**
     * Closes at once with no animation, after hiding the soft keyboard of the focused text field.
     */
    @Override
    public void dismiss() {
        View v = getCurrentFocus();
        if (v instanceof TextView) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);// 隐藏软键盘
        }
        super.dismiss();
    }

    /**
     * Deletes the character before the caret. With the caret at 0, or with no caret, the whole
     * field is cleared; for example, the caret at 0 of '123' leaves ''.
     */
    private void back(Editable editable,int start){
        if (editable != null && editable.length() > 0) {
            if (start > 0) {
                editable.delete(start - 1, start);
            } else {
                editable.clear();
            }
        }
    }
}
