/*
 * Asks for one line of text under a settable title, with sure and cancel labels, and raises the
 * soft keyboard on every show. A title given before show is stored and applied in onCreate, and
 * getText returns the trimmed input. Each label passes the dialog to its caller listener when one
 * is set, and otherwise starts the same fade-out as cancel(). When the fade-out ends, the keyboard
 * is hidden and the base Dialog cancel or dismiss runs, chosen by the flag the close call left
 * behind.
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
import android.widget.EditText;
import android.widget.TextView;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.OptAnimationLoader;

public class InputiCodeDialog extends Dialog implements android.view.View.OnClickListener {

	private EditText et_dialog;
	/**
	 * Set by setCancleClickListener and run when tv_cancle is tapped.
	 */
	private OnCustomDialogClickListener mDBClickListener;
	private OnCustomDialogClickListener mOkClickListener;
	private boolean mCloseFromCancel;
	private TextView tv_cancle,tv_sure;
	private TextView tv_title;
	public static final int NORMAL_TYPE = 0;
	private View mDialogView;
	public InputiCodeDialog(Context context) {
		this(context, InputiCodeDialog.NORMAL_TYPE);
		this.context = context;
	}
	private Context context;
	private AnimationSet mModalInAnim;
	private AnimationSet mModalOutAnim;
	private String text;
	/**
	 * Stores the title so onCreate can apply it when this is called before show; once the view
	 * exists it is updated directly, a null title included.
	 */
	public InputiCodeDialog setTitleText(String text) {
		this.text = text;
		if (tv_title != null) {
			tv_title.setText(text);
		}
		return this;
	}
	/**
	 * Outside touches do not close this dialog, but the back key still reaches the overridden
	 * cancel() because it stays cancelable.
	 */
	public InputiCodeDialog(Context context, int alertType) {
		super(context, R.style.custom_dialog);
		this.context = context;
		setCancelable(true);
		setCanceledOnTouchOutside(false);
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
				// The content view's token is used while the view is still attached, before the
				// real close removes the window.
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mDialogView.getWindowToken(), 0);
				mDialogView.setVisibility(View.GONE);
				// Posting runs the real close after the animation callback returns; the super
				// calls bypass the overrides, so the fade is not restarted.
				mDialogView.post(new Runnable() {
					@Override
					public void run() {
						if (mCloseFromCancel) {
							InputiCodeDialog.super.cancel();
						} else {
							InputiCodeDialog.super.dismiss();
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

		setContentView(R.layout.dialog_icode);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
		et_dialog = (EditText) findViewById(R.id.et_dialog);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_cancle =(TextView) findViewById(R.id.tv_cancle);
		tv_sure=(TextView) findViewById(R.id.tv_sure);
		tv_cancle.setOnClickListener(this);
		tv_sure.setOnClickListener(this);
		setTitleText(text);
		
	}
	
	/**
	 * Valid only after onCreate has found the field; for example, "  ab " comes back as "ab".
	 */
	public String getText(){
		return et_dialog.getText().toString().trim();
	}
	
	/**
	 * 触摸对话框时隐藏软键盘
	 * */
    @Override   
    public boolean onTouchEvent(MotionEvent event) {     
          // Only touches not consumed by a child view arrive here; the keyboard is hidden without
          // closing the dialog.
          if(getCurrentFocus()!=null){
	    	  InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	    	  mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	      }
		  return super.onTouchEvent(event);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Unlike a one-time setup in onCreate, this runs on every show, so the content view is
		// made visible again and the keyboard is requested each time.
		mDialogView.setVisibility(View.VISIBLE);
		InputMethodManager imm = (InputMethodManager)  context.getSystemService(Context.INPUT_METHOD_SERVICE);   
		imm.toggleSoftInput(0,  InputMethodManager.HIDE_NOT_ALWAYS);  
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);   
		
	}

	public InputiCodeDialog setOkClickListener(OnCustomDialogClickListener listener) {
		this.mOkClickListener = listener;
		return this;
	}
	public InputiCodeDialog setCancleClickListener(OnCustomDialogClickListener listener) {
		this.mDBClickListener = listener;
		return this;
	}

	public interface OnCustomDialogClickListener {
		public void onClick(InputiCodeDialog sweetAlertDialog);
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
	 * mDialogView exists only after onCreate, so the animated close needs the dialog to have been
	 * shown.
	 */
	private void dismissWithAnimation(boolean fromCancel) {
		mCloseFromCancel = fromCancel;
		mDialogView.startAnimation(mModalOutAnim);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// With a listener set, neither label closes the dialog; the listener must do so, for
		// example by calling dismissWithAnimation().
		if (id == R.id.tv_sure) {
			if (mOkClickListener != null) {
				mOkClickListener.onClick(InputiCodeDialog.this);
			} else {
				dismissWithAnimation();
			}
		} else if (id == R.id.tv_cancle) {
			if (mDBClickListener != null) {
				mDBClickListener.onClick(InputiCodeDialog.this);
			} else {
				dismissWithAnimation();
			}
		}
	}
	
	@Override
	public void dismiss() {
		View v = getCurrentFocus();
		// The keyboard is hidden only if the focused view is a TextView, which includes the
		// EditText.
		if(v instanceof TextView){
			InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		super.dismiss();
	}
}
