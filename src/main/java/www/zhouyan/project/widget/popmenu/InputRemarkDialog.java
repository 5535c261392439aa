/*
 * Shows a one-field text entry dialog that opens with a preset string, raises the soft keyboard,
 * and fades out before it really closes. Each of the four String-taking constructors delegates to
 * the (Context, int) constructor, which loads the fade animations. Each then records the preset
 * text and, depending on the form, the numeric-input flag, the select-all flag or the delete-mode
 * flag. onCreate reads those fields to set up the views, so they must be set before the dialog is
 * first shown. cancel() and dismissWithAnimation() only start the fade-out; its listener later
 * hides the keyboard and runs the base Dialog's cancel or dismiss, chosen by mCloseFromCancel.
 */
package www.zhouyan.project.widget.popmenu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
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

public class InputRemarkDialog extends Dialog implements android.view.View.OnClickListener {

	private EditText et_dialog_remark;
	private Button btn_remark_dialog_sure;
	private ImageView iv_remark_dialog_cancer;
	private Button btn_remark_dialog_cancle;
	private OnCustomDialogClickListener mCancerClickListener;
	private OnCustomDialogClickListener mOkClickListener;
	private TextView tv_remark_dialog_title;
	private String mTitleText;
	/**
	 * Written by dismissWithAnimation and read when the fade-out ends: true leads to the base
	 * cancel, false to the base dismiss.
	 */
	private boolean mCloseFromCancel;
	public static final int NORMAL_TYPE = 0;
	/**
	 * When true (the default), onCreate adds a tap handler that selects the whole field on every
	 * tap; only the (Context, String, boolean) constructor can turn it off.
	 */
	private boolean isselectall = true;
	private View mDialogView;
	/**
	 * Preset text written into the field by onCreate; null leaves the field as the layout defines
	 * it.
	 */
	String str = "";
	/**
	 * Any non-zero value makes setEdit switch the field to numeric input, while 0 keeps plain
	 * text.
	 */
	int type = 0;
	/**
	 * When 1, the second button is relabelled "删除" and its click is routed to
	 * mCancerClickListener; any other value makes that button just fade the dialog out.
	 */
	int del = 0;
	public InputRemarkDialog(Context context, String str) {
		this(context, InputRemarkDialog.NORMAL_TYPE);
		this.context = context;
		this.str = str;
	}
	public InputRemarkDialog(Context context, String str, boolean selectall) {
		this(context, InputRemarkDialog.NORMAL_TYPE);
		this.isselectall = selectall;
		this.context = context;
		this.str = str;
	}
	public InputRemarkDialog(Context context, String str, int type) {
		this(context, InputRemarkDialog.NORMAL_TYPE);
		this.context = context;
		this.str = str;
		this.type = type;
	}
	public InputRemarkDialog(Context context,String str,int type,int del){
		this(context, InputRemarkDialog.NORMAL_TYPE);
		this.context = context;
		this.str = str;
		this.type = type;
		this.del = del;
	}
	private AnimationSet mModalInAnim;
	private AnimationSet mModalOutAnim;
	Context context;

	/**
	 * Holds the setup every constructor shares. The dialog can be cancelled by the back key or an
	 * outside touch, and both go through the overridden cancel(), so they animate too.
	 */
	public InputRemarkDialog(Context context, int alertType) {
		super(context, R.style.custom_dialog);
		this.context = context;
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		mModalInAnim = (AnimationSet) OptAnimationLoader.getInstance().loadAnimation(getContext(),
				R.anim.dialogfade_in_center);
		mModalOutAnim = (AnimationSet) OptAnimationLoader.getInstance().loadAnimation(getContext(),
				R.anim.dialogfade_out_center);

		mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The keyboard is hidden here, while the field still has a window token; after the
				// real dismissal closeinput would find none and do nothing.
				InputRemarkDialog.this.closeinput();
				mDialogView.setVisibility(View.GONE);
				// Posting runs the real close after this animation callback has returned. Calling
				// the super versions skips this class's overrides, so cancel() does not restart
				// the fade.
				mDialogView.post(new Runnable() {
					@Override
					public void run() {
						if (mCloseFromCancel) {
							InputRemarkDialog.super.cancel();
						} else {
							InputRemarkDialog.super.dismiss();
						}
					}
				});
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_input_remark);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// The fade animations run on the window's content view, and it is hidden and shown again
		// around them.
		mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
		btn_remark_dialog_sure = (Button) findViewById(R.id.btn_remark_dialog_sure);
		iv_remark_dialog_cancer = (ImageView) findViewById(R.id.iv_remark_dialog_cancer);
		btn_remark_dialog_cancle = (Button) findViewById(R.id.btn_remark_dialog_cancle);
		et_dialog_remark = (EditText) findViewById(R.id.et_dialog_remark);
		tv_remark_dialog_title = (TextView) findViewById(R.id.tv_remark_dialog_title);
		btn_remark_dialog_sure.setOnClickListener(this);
		iv_remark_dialog_cancer.setOnClickListener(this);
		btn_remark_dialog_cancle.setOnClickListener(this);
		if(del==1){
			btn_remark_dialog_cancle.setText("删除");
		}
		// Applies a title that setTitleText stored before the views existed.
		setTitleText(mTitleText);
		setEdit(str);
		if(isselectall){
			et_dialog_remark.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					et_dialog_remark.setText(et_dialog_remark.getText().toString());
					et_dialog_remark.selectAll();
				}
			});
		}
		// toggleSoftInput flips the keyboard's current state. STATE_VISIBLE asks for the keyboard
		// when the window gains focus, and ADJUST_PAN shifts the window so the focused field stays
		// in view.
		InputMethodManager imm = (InputMethodManager)  context.getSystemService(Context.INPUT_METHOD_SERVICE);   
		imm.toggleSoftInput(0,  InputMethodManager.HIDE_NOT_ALWAYS);  
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);   
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The fade-out leaves the content view GONE, so it is made visible again on each show.
		mDialogView.setVisibility(View.VISIBLE);
	}

	private void setEdit(String str) {
		if (str != null) {
			if (et_dialog_remark != null) {
				// For example, preset "12.5" with type 1 gives a number field holding "12.5" with
				// the cursor placed after its fourth character.
				if(type!=0){
					et_dialog_remark.setInputType(InputType.TYPE_CLASS_NUMBER);
				}else{
					et_dialog_remark.setInputType(InputType.TYPE_CLASS_TEXT);
				}
				et_dialog_remark.setText(str);
				et_dialog_remark.setSelection(et_dialog_remark.getText().toString().length());
			}
		}

	}

	public EditText getEt_dialog_remark() {
		return et_dialog_remark;
	}

	public TextView getTv_remark_dialog_title() {
		return tv_remark_dialog_title;
	}

	/**
	 * Can be called before or after show: the text is always stored but reaches the view only once
	 * onCreate has found it, and null leaves the current title.
	 */
	public InputRemarkDialog setTitleText(String text) {
		mTitleText = text;
		if (tv_remark_dialog_title != null && mTitleText != null) {
			tv_remark_dialog_title.setText(mTitleText);
		}
		return this;
	}

	public InputRemarkDialog setOkClickListener(OnCustomDialogClickListener listener) {
		this.mOkClickListener = listener;
		return this;
	}
	public InputRemarkDialog setCancerClickListener(OnCustomDialogClickListener listener) {
		this.mCancerClickListener = listener;
		return this;
	}

	public interface OnCustomDialogClickListener {
		public void onClick(InputRemarkDialog sweetAlertDialog);
	}

	/**
	 * The system calls this to indicate that the dialog should be canceled.
	 *
	 * @see #setCancelable(boolean)
	 * @see #setOnCancelListener(DialogInterface.OnCancelListener)
	 */
	@Override
	public void cancel() {
		dismissWithAnimation(true);
	}

	public void dismissWithAnimation() {
		dismissWithAnimation(false);
	}

	/**
	 * mDialogView is assigned in onCreate, so the animated close works only after the dialog has
	 * been shown.
	 */
	private void dismissWithAnimation(boolean fromCancel) {
		mCloseFromCancel = fromCancel;
		mDialogView.startAnimation(mModalOutAnim);
	}

	@Override
	public void onClick(View v) {
		// With a listener set, OK does not close the dialog itself; the listener reads the field
		// through getEt_dialog_remark and must close it.
		if (v.getId() == R.id.btn_remark_dialog_sure) {
			if (mOkClickListener != null) {
				mOkClickListener.onClick(InputRemarkDialog.this);
			} else {
				dismissWithAnimation();
			}
		} else if (v.getId() == R.id.iv_remark_dialog_cancer) {
			dismiss();
		} else if (v.getId() == R.id.btn_remark_dialog_cancle) {
			// Unless del is 1, a registered cancel listener is not called and the button only
			// fades the dialog out.
			if (mCancerClickListener != null&&del==1) {
				mCancerClickListener.onClick(InputRemarkDialog.this);
			} else {
				dismissWithAnimation();
			}		}
	}
	
	@Override
	public void dismiss() {
		// The keyboard is hidden before the base dismiss takes the window away.
		closeinput();
		super.dismiss();
	}

	private void closeinput() {
		// Nothing happens before onCreate or once the field is detached, since there is then no
		// field or no window token.
		if (et_dialog_remark != null && context!=null) {
			InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if(et_dialog_remark.getWindowToken()!=null){
				mInputMethodManager.hideSoftInputFromWindow(et_dialog_remark.getWindowToken(), 0);
			}	
		}
	}
}
