/*
 * Shows a dialog for editing a code's content, width and height, plus two tappable labels, one of
 * which shows the code type. The constructors load fade animations and tie the fade-out's end to
 * the real close, as InputDialog does. onCreate binds the views. onStart fills them each time the
 * dialog is shown, either from a PrintModelModel or from fixed defaults chosen by codetype.
 * Callers read the entered values through the EditText getters. The confirm button and the two
 * labels each call their own listener, or fade the dialog out when none is set.
 */
package www.zhouyan.project.widget.popmenu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.OptAnimationLoader;
import www.zhouyan.project.view.modle.PrintModelModel;

public class InputDialogQrcode extends Dialog implements View.OnClickListener {
    public static final int NORMAL_TYPE = 0;
    /**
     * Window content view that is faded out. It is null until onCreate, so the dialog must have
     * been shown before cancel() or dismissWithAnimation() is called.
     */
    private View mDialogView;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private boolean mCloseFromCancel;
    private Button btn_dialog_sure;
    private EditText et_dialog_width;
    private EditText et_dialog_height;
    private EditText et_dialog_content;
    private TextView tv_qrcodetype;
    private TextView tv_db;
    //点击事件
    private OnCustomDialogClickListener mOkClickListener;
    private OnCustomDialogClickListener mQRCodeClickListener;
    private OnCustomDialogClickListener mDBClickListener;

    /**
     * Leaves codetype at its initializer value of 1, so a dialog with no model opens with the 200
     * by 100 default size.
     */
    public InputDialogQrcode(Context context) {
        this(context, InputDialogQrcode.NORMAL_TYPE);
        this.context = context;
    }

    public InputDialogQrcode(Context context, int alertType) {
        super(context, R.style.custom_dialog);
        // 设置点击屏幕Dialog不消失
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mModalInAnim = (AnimationSet) OptAnimationLoader.getInstance()
                .loadAnimation(getContext(), R.anim.dialogfade_in_center);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.getInstance()
                .loadAnimation(getContext(), R.anim.dialogfade_out_center);
        // Hides the content and posts the real close. Calling the superclass cancel or dismiss
        // keeps the overridden cancel() from starting the fade again; onStart restores visibility
        // for a later show.
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDialogView.setVisibility(View.GONE);
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCloseFromCancel) {
                            InputDialogQrcode.super.cancel();
                        } else {
                            InputDialogQrcode.super.dismiss();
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
     * Assigned after the delegated constructor, so these values replace the field initializers. A
     * non-null model takes priority over codetype in onStart.
     */
    public InputDialogQrcode(Context context, PrintModelModel printModelModel, int codetype) {
        this(context, InputDialogQrcode.NORMAL_TYPE);
        this.context = context;
        this.codetype = codetype;
        this.printModelModel = printModelModel;
    }

    public PrintModelModel getPrintModelModel() {
        return printModelModel;
    }

    public void setPrintModelModel(PrintModelModel printModelModel) {
        this.printModelModel = printModelModel;
    }

    /**
     * When set, onStart copies its values into the views each time the dialog is shown. When null,
     * onStart falls back to the defaults chosen by codetype.
     */
    PrintModelModel printModelModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_qrcode);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        btn_dialog_sure = (Button) findViewById(R.id.btn_dialog_sure);
        et_dialog_width = (EditText) findViewById(R.id.et_dialog_width);
        et_dialog_height = (EditText) findViewById(R.id.et_dialog_height);
        et_dialog_content = (EditText) findViewById(R.id.et_dialog_content);

        tv_db = (TextView) findViewById(R.id.tv_db);
        tv_qrcodetype = (TextView) findViewById(R.id.tv_qrcodetype);
        btn_dialog_sure.setOnClickListener(this);
        tv_db.setOnClickListener(this);
        tv_qrcodetype.setOnClickListener(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        mDialogView.setVisibility(View.VISIBLE);
        // Runs on every show, after onCreate, so it overwrites anything typed or set through
        // setContentValue during an earlier showing.
        if (printModelModel != null) {
            et_dialog_content.setText(printModelModel.getContentvalue());
            // Appending "" turns the numeric width and height into strings for setText.
            et_dialog_width.setText(printModelModel.getWidth() + "");
            et_dialog_height.setText(printModelModel.getHeight() + "");
            // A barcode type of 0 shows "CODE128" and any other value shows "EN13". The label
            // appears only when the model's codetype is 1.
            tv_qrcodetype.setText(printModelModel.getBarcodetype() == 0 ? "CODE128" : "EN13");
            if (printModelModel.getCodetype() == 1) {
                tv_qrcodetype.setVisibility(View.VISIBLE);

            } else {
                tv_qrcodetype.setVisibility(View.GONE);
            }
        } else {
            // Without a model, codetype 1 gives width 200 and height 100, and any other value
            // gives 100 by 100. The label's visibility keeps the layout default here.
            tv_qrcodetype.setText("CODE128");
            if (codetype == 1) {
                et_dialog_width.setText("200");
                et_dialog_height.setText("100");
            } else {
                et_dialog_width.setText("100");
                et_dialog_height.setText("100");
            }
        }
    }

    /**
     * Only has an effect once onCreate has bound the views, so it is called on a showing dialog.
     * The next onStart with a model replaces the value.
     */
    public void setContentValue(String value) {
        if (et_dialog_content != null) {
            et_dialog_content.setText(value);
        }
    }

    /**
     * Same timing rule as setContentValue, and a later onStart resets the label too.
     */
    public void setContentQrcodeValue(String value) {
        if (tv_qrcodetype != null) {
            tv_qrcodetype.setText(value);
        }
    }

    public EditText getEt_dialog_width() {
        return et_dialog_width;
    }

    /**
     * Replaces only the field. The view in the layout is left alone, and onStart and the getter
     * then use the given EditText; onCreate rebinds this field to the layout's view.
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

    public EditText getEt_dialog_content() {
        return et_dialog_content;
    }

    public void setEt_dialog_content(EditText et_dialog_content) {
        this.et_dialog_content = et_dialog_content;
    }


    public TextView getTv_qrcodetype() {
        return tv_qrcodetype;
    }

    public void setTv_qrcodetype(TextView tv_qrcodetype) {
        this.tv_qrcodetype = tv_qrcodetype;
    }

    public InputDialogQrcode setOkClickListener(OnCustomDialogClickListener listener) {
        this.mOkClickListener = listener;
        return this;
    }

    public InputDialogQrcode setQRCodeClickListener(OnCustomDialogClickListener listener) {
        this.mQRCodeClickListener = listener;
        return this;
    }

    public InputDialogQrcode setDBClickListener(OnCustomDialogClickListener listener) {
        this.mDBClickListener = listener;
        return this;
    }

    @Override
    public void cancel() {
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
        if (this.getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Records which superclass close to use, then starts the fade; the close itself happens when
     * the fade ends.
     */
    private void dismissWithAnimation(boolean fromCancel) {
        mCloseFromCancel = fromCancel;
        mDialogView.startAnimation(mModalOutAnim);
    }

    @Override
    public void onClick(View v) {
        // A listener, when set, decides what the tap does and must close the dialog itself.
        // Without one, the confirm button and both labels just fade the dialog out as a dismiss.
        switch (v.getId()) {
            case R.id.btn_dialog_sure:
                if (mOkClickListener != null) {
                    mOkClickListener.onClick(InputDialogQrcode.this);
                } else {
                    dismissWithAnimation();
                }

                break;
            case R.id.tv_qrcodetype:
                if (mQRCodeClickListener != null) {
                    mQRCodeClickListener.onClick(InputDialogQrcode.this);
                } else {
                    dismissWithAnimation();
                }
                break;
            case R.id.tv_db:
                if (mDBClickListener != null) {
                    mDBClickListener.onClick(InputDialogQrcode.this);
                } else {
                    dismissWithAnimation();
                }
                break;

        }
    }

    /**
     * Defaults to 1, which picks the 200 by 100 size when no model is given; only the
     * three-argument constructor changes it.
     */
    int codetype = 1;
    Context context;

    @Override
    public void dismiss() {

        View view = InputDialogQrcode.this.getCurrentFocus();

        // Hides the keyboard for a focused text view before closing. The deferred close after the
        // fade calls the superclass dismiss directly and does not pass through here.
        if (view instanceof TextView) {

            InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }

        super.dismiss();

    }

    public interface OnCustomDialogClickListener {
        void onClick(InputDialogQrcode dialog);
    }
}
