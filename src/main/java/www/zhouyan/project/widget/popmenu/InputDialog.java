/*
 * Shows a single-line text entry dialog with a title, a confirm button, a second button and a
 * close icon, and brings up the soft keyboard when it opens. The constructors load fade animations
 * and hook the fade-out's end to the real close. onCreate binds the views and applies any title or
 * starting text stored before the layout existed. Each button calls its registered listener, or
 * plays the fade-out when no listener is set. cancel() and dismissWithAnimation() only start that
 * fade; the window closes once it finishes.
 */
package www.zhouyan.project.widget.popmenu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.OptAnimationLoader;

public class InputDialog extends Dialog implements View.OnClickListener{
	public static final int NORMAL_TYPE = 0;
	/**
	 * Content view of the dialog window, used as the target of the fade-out. It is null until
	 * onCreate runs, so cancel() and dismissWithAnimation() need the dialog to have been shown
	 * first.
	 */
	private View mDialogView;
	private AnimationSet mModalInAnim;
	private AnimationSet mModalOutAnim;
	/**
	 * Written by dismissWithAnimation(boolean) and read when the fade-out ends, to choose between
	 * the superclass cancel and dismiss.
	 */
	private boolean mCloseFromCancel;
	//标题文本
	private String mTitleText;
	//内部确定取消按钮
	private Button btn_remark_dialog_sure;
	private Button btn_remark;
	private ImageView iv_remark_dialog_cancer;
	private TextView tv_remark_dialog_title;
	private EditText et_dialog_remark;


	//点击事件
	private OnCustomDialogClickListener mOkClickListener;
	private OnCustomDialogClickListener mOkClickRemarkListener;
	private OnCustomDialogClickListener mCancerClickListener;

	public InputDialog(Context context, int alertType) {
		super(context, R.style.custom_dialog);
		// 设置点击屏幕Dialog不消失
        setCancelable(true);
		setCanceledOnTouchOutside(false);
        mModalInAnim = (AnimationSet) OptAnimationLoader.getInstance()
                .loadAnimation(getContext(), R.anim.dialogfade_in_center);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.getInstance()
                .loadAnimation(getContext(), R.anim.dialogfade_out_center);
        // The fade-out is what actually closes the dialog: cancel() and dismissWithAnimation()
        // only start it.
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden here and stays hidden until onStart makes it visible for a
                // later show. The close is posted so it runs after this animation callback
                // returns. It calls the superclass methods directly, so the overridden cancel() is
                // not re-entered and the fade does not restart.
                mDialogView.setVisibility(View.GONE);
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCloseFromCancel) {
                            InputDialog.super.cancel();
                        } else {
                            InputDialog.super.dismiss();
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
     * The delegated constructor has already run the field initializers, so these assignments
     * replace the defaults. With the two-argument constructor, str stays "" and onCreate fills the
     * field with empty text.
     */
    public InputDialog(Context context, int codetype, String str) {
        this(context, InputDialog.NORMAL_TYPE);
		this.codetype=codetype;
		this.context=context;
        this.str=str;
    }


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_input);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
		btn_remark_dialog_sure= (Button) findViewById(R.id.btn_remark_dialog_sure);
        btn_remark= (Button) findViewById(R.id.btn_remark);
		iv_remark_dialog_cancer= (ImageView) findViewById(R.id.iv_remark_dialog_cancer);
		et_dialog_remark= (EditText) findViewById(R.id.et_dialog_remark);
		tv_remark_dialog_title= (TextView) findViewById(R.id.tv_remark_dialog_title);
		btn_remark_dialog_sure.setOnClickListener(this);
		iv_remark_dialog_cancer.setOnClickListener(this);
        btn_remark.setOnClickListener(this);
		// Applies a title or text passed before the views existed; setTitleText and setEdit skip
		// the view while it is still null.
		setTitleText(mTitleText);
        setEdit(str);
        // Re-setting the text and selecting it all means a tap on the field highlights the whole
        // entry, ready to be typed over.
        et_dialog_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_dialog_remark.setText(et_dialog_remark.getText().toString());
                et_dialog_remark.selectAll();
            }
        });

		// 切换软键盘显示状态
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flips the keyboard's current shown or hidden state, so the keyboard comes up as the
		// dialog opens.
		imm.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);


        // Asks for the keyboard to be visible when the window gains focus, and to pan the window
        // instead of resizing it, so the field stays on screen above the keyboard.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Undoes the GONE set at the end of a previous fade-out, so the same instance can be shown
		// again.
		mDialogView.setVisibility(View.VISIBLE);
	}
    /**
     * Moves the cursor to the end of the text: for "abc" the selection is set to 3. A null str
     * keeps the layout's own text, and a call before onCreate does nothing.
     */
    private void setEdit(String str) {
        if (et_dialog_remark != null) {
            et_dialog_remark.setInputType(InputType.TYPE_CLASS_TEXT);
            if (str != null) {
                et_dialog_remark.setText(str);
                et_dialog_remark.setSelection(et_dialog_remark.getText().toString().length());
            }
        }

    }

	public EditText getEt_dialog_remark() {
		return et_dialog_remark;
	}

	/**
	 * Can be chained before show(). The value is kept and applied in onCreate, and a null title
	 * leaves the layout's text in place.
	 */
	public InputDialog setTitleText(String text){
		mTitleText = text;
		if (tv_remark_dialog_title != null && mTitleText != null) {//标题
			tv_remark_dialog_title.setText(mTitleText);
		}
		return this;
	}

	public InputDialog setOkClickListener(OnCustomDialogClickListener listener) {
		this.mOkClickListener = listener;
		return this;
	}
	public InputDialog setCancerClickListener(OnCustomDialogClickListener listener) {
		this.mCancerClickListener = listener;
		return this;
	}
  public InputDialog setOkClickRemarkListener(OnCustomDialogClickListener listener) {
		this.mOkClickRemarkListener = listener;
		return this;
	}

    /**
     * Back-press cancellation goes through the fade-out first, and ends in the superclass cancel.
     */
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
		// Hides the keyboard for whichever view has focus when a touch reaches the dialog itself
		// rather than one of its views.
		if (this.getCurrentFocus()!= null){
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
		// A registered listener takes over completely and must close the dialog itself. Without
		// one, every button, including the close icon, fades the dialog out as a dismiss, not a
		// cancel.
		switch (v.getId()) {
			case R.id.btn_remark_dialog_sure:
				if (mOkClickListener != null) {
					mOkClickListener.onClick(InputDialog.this);
				} else {
					dismissWithAnimation();
				}
				break;
			case R.id.iv_remark_dialog_cancer:
				if (mCancerClickListener != null) {
					mCancerClickListener.onClick(InputDialog.this);
				} else {
					dismissWithAnimation();
				}
				break;
            case R.id.btn_remark:
                if (mOkClickRemarkListener != null) {
                    mOkClickRemarkListener.onClick(InputDialog.this);
                } else {
                    dismissWithAnimation();
                }
                break;
		}
	}
    /**
     * Starting text for the input field, applied in onCreate; codetype and context are only stored
     * here.
     */
    String str="";
    int codetype=0;
    Context context;
	@Override
	public void dismiss() {
		View view = InputDialog.this.getCurrentFocus();

		// Hides the keyboard when focus is on a text view (EditText included) before the window
		// goes away. The deferred close after the fade calls the superclass dismiss and skips this
		// step.
		if (view instanceof TextView) {

			InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

			mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

		}

		super.dismiss();

	}

	public interface OnCustomDialogClickListener {
		void onClick(InputDialog dialog);
	}
}
