/*
 * Shows a text entry dialog with a title, an input field and confirm and cancel controls, and
 * usually closes it with a fade-out. Each constructor first runs the int constructor, which loads
 * the fade animations and arranges for the end of the fade-out to hide the keyboard, hide the
 * content and then post the real Dialog dismiss or cancel. A title and listeners may be set before
 * show. onCreate binds the views, applies the stored title and initial text, and opens the
 * keyboard. Confirm goes to its listener when one is set, and cancel goes to its listener only
 * when del is 1; otherwise each fades the dialog out, while the close icon dismisses at once.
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

/**
 * 作用: 文本输入对话框
 */
public class EditTextDialog extends Dialog implements
		android.view.View.OnClickListener {
	private EditText et_dialog_remark;
	private Button btn_remark_dialog_sure;
	private ImageView iv_remark_dialog_cancer;
	private Button btn_remark_dialog_cancle;
	private TextView tv_remark_dialog_title;
	private String mTitleText;
	private boolean isselectall = true;
	private OnCustomDialogClickListener mOkClickListener, mCancerClickListener;
	String str = "";
	Context context;
	/**
	 * Any value other than NORMAL_TYPE makes setEdit switch the field to numeric input.
	 */
	int type = NORMAL_TYPE;
	public static final int NORMAL_TYPE = 0;
	/**
	 * When 1, the cancel button is labelled 删除 and its clicks go to the cancel listener.
	 */
	int del = 0;
	private View mDialogView;
	private AnimationSet mModalInAnim;
	private AnimationSet mModalOutAnim;

	/**
	 * Set when the fade-out starts and read when it ends, to choose between Dialog's cancel and
	 * dismiss.
	 */
	private boolean mCloseFromCancel;

	public EditTextDialog(Context context, int alertType) {
		super(context, R.style.custom_dialogedit);
		this.context = context;
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		mModalInAnim = (AnimationSet) OptAnimationLoader.getInstance()
				.loadAnimation(getContext(), R.anim.dialogfade_in_center);

		mModalOutAnim = (AnimationSet) OptAnimationLoader.getInstance()
				.loadAnimation(getContext(), R.anim.dialogfade_out_center);
		mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				closeinput();
				mDialogView.setVisibility(View.GONE);
				// Posting runs the close after the animation callback has returned.
				mDialogView.post(new Runnable() {
					@Override
					public void run() {
						if (mCloseFromCancel) {
							// Calling super skips this class's cancel override, which would start
							// the fade-out again instead of closing.
							EditTextDialog.super.cancel();
						} else {
							EditTextDialog.super.dismiss();
						}
					}
				});
			}
		});
	}

	public EditTextDialog(Context context, String str) {
		this(context, NORMAL_TYPE);
		// context is also set by the int-only constructor, which every constructor here calls
		// first.
		this.context = context;
		this.str = str;
	}

	public EditTextDialog(Context context, String str, boolean isselectall) {
		this(context, NORMAL_TYPE);
		this.isselectall = isselectall;
		this.context = context;
		this.str = str;
	}

	public EditTextDialog(Context context, String str, int type) {
		this(context, NORMAL_TYPE);
		this.context = context;
		this.str = str;
		this.type = type;
	}

	public EditTextDialog(Context context, String str, int type, int del) {
		this(context, NORMAL_TYPE);
		this.context = context;
		this.str = str;
		this.type = type;
		this.del = del;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_input_editetext);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

		// 事件绑定
		btn_remark_dialog_sure = (Button) findViewById(R.id.btn_remark_dialog_sure);
		iv_remark_dialog_cancer = (ImageView) findViewById(R.id.iv_remark_dialog_cancer);
		btn_remark_dialog_cancle = (Button) findViewById(R.id.btn_remark_dialog_cancle);
		et_dialog_remark = (EditText) findViewById(R.id.et_dialog_remark);
		// setEdit replaces this input type whenever the initial text is non-null, and str starts
		// as an empty string.
		et_dialog_remark.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		et_dialog_remark.setHorizontallyScrolling(false);
		et_dialog_remark.setMaxLines(4);
		tv_remark_dialog_title = (TextView) findViewById(R.id.tv_remark_dialog_title);
		btn_remark_dialog_sure.setOnClickListener(this);
		iv_remark_dialog_cancer.setOnClickListener(this);
		btn_remark_dialog_cancle.setOnClickListener(this);
		if(del==1){
			btn_remark_dialog_cancle.setText("删除");
		}
		// 数据设置
		setTitleText(mTitleText);
		setEdit(str);
		if (isselectall) {
			et_dialog_remark.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each tap writes the field's own content back and then selects all of it.
					et_dialog_remark.setText(et_dialog_remark.getText()
							.toString());
					et_dialog_remark.selectAll();
				}
			});
		}
		// 弹出输入键盘
		InputMethodManager mInputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is toggled open here, and the soft input mode pans the window so the field
		// stays visible above it.
		mInputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The end of the fade-out sets the content to GONE, so showing the same instance again
		// needs it visible.
		mDialogView.setVisibility(View.VISIBLE);
	}

	private void setEdit(String _str) {
		if (_str != null && et_dialog_remark != null) {
			if (type != NORMAL_TYPE) {
				et_dialog_remark.setInputType(InputType.TYPE_CLASS_NUMBER);
			} else {
				et_dialog_remark.setInputType(InputType.TYPE_CLASS_TEXT);
			}
			et_dialog_remark.setText(_str);
			// Puts the cursor after the last character: for the text abc the caret lands at index
			// 3.
			et_dialog_remark.setSelection(et_dialog_remark.getText()
					.toString().length());
		}
	}

	/**
	 * 返回输入框
	 * 
	 * @return
	 */
	public EditText getEt_dialog_remark() {
		return et_dialog_remark;
	}

	/**
	 * 返回标题信息
	 * 
	 * @return
	 */
	public TextView getTv_remark_dialog_title() {
		return tv_remark_dialog_title;
	}

	/**
	 * 设置标题显示信息
	 * 
	 * @param i
	 *            标题显示信息
	 * @return EditTextDialog本身
	 */
	public EditTextDialog setTitleText(String i) {
		mTitleText = i;
		if (tv_remark_dialog_title != null && mTitleText != null) {
			tv_remark_dialog_title.setText(mTitleText);
		}
		return this;
	}

	/**
	 * 触发确定事件
	 * 
	 * @param i
	 *            定义的接口类
	 * @return EditTextDialog本身
	 */
	public EditTextDialog setOkClickListener(OnCustomDialogClickListener i) {
		mOkClickListener = i;
		return this;
	}

	/**
	 * 触发取消事件
	 * 
	 * @param i
	 *            定义的接口类
	 * @return EditTextDialog本身
	 */
	public EditTextDialog setCancerClickListener(OnCustomDialogClickListener i) {
		mCancerClickListener = i;
		return this;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_remark_dialog_sure) {
			if (mOkClickListener != null) {
				mOkClickListener.onClick(this);
			} else {
				dismissWithAnimation();
			}
		} else if (v.getId() == R.id.iv_remark_dialog_cancer) {
			// The close icon skips the animation, and the overridden dismiss hides the keyboard
			// and closes at once.
			dismiss();
		} else if (v.getId() == R.id.btn_remark_dialog_cancle) {
			// With a listener set but del not 1, the cancel button still only fades the dialog
			// out.
			if (mCancerClickListener != null&& del==1) {
				mCancerClickListener.onClick(this);
			} else {
				dismissWithAnimation();
			}
		}
	}

	public void dismissWithAnimation() {
		dismissWithAnimation(false);
	}

	@Override
	public void dismiss() {
		closeinput();
		super.dismiss();
	}

	@Override
	public void cancel() {
		// Cancel, which a back press or an outside touch also triggers, goes through the fade-out
		// and ends in Dialog's cancel.
		dismissWithAnimation(true);
	}

	/**
	 * 收起输入键盘
	 */
	private void closeinput() {
		if (et_dialog_remark != null && context != null) {
			InputMethodManager mInputMethodManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// A null token means the field is not attached to a window, so there is no keyboard to
			// hide.
			if (et_dialog_remark.getWindowToken() != null) {
				mInputMethodManager.hideSoftInputFromWindow(
						et_dialog_remark.getWindowToken(), 0);
			}
		}
	}

	/**
	 * 用于触发确定和取消的接口形式（OnClickListener），可以理解为用于响应某种事件触发 通过调用接口内的方法来响应确定或者取消点击事件
	 */
	public interface OnCustomDialogClickListener {
		void onClick(EditTextDialog dialog);
	}

	/**
	 * Needs onCreate to have run first, since mDialogView is assigned there.
	 */
	private void dismissWithAnimation(boolean fromCancel) {
		mCloseFromCancel = fromCancel;
		mDialogView.startAnimation(mModalOutAnim);
	}
}
