/*
 * Edits one text element of a print template held in a PrintModelModel, using fields for content
 * and font size, an inverse toggle, and spinners for style and font name. The model comes from a
 * constructor and is shared with the caller. onCreate fills the spinners from it, and onStart
 * copies content, size and inverse into the views on every show. Spinner selections write straight
 * back into the model, and getMo copies the remaining views into the same object and returns it.
 * Closing uses a fade-out that ends with the base Dialog's cancel or dismiss, as chosen by
 * mCloseFromCancel.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.OptAnimationLoader;
import www.zhouyan.project.view.modle.PrintModelModel;

public class InputTempTextDialog extends Dialog implements android.view.View.OnClickListener {

	private EditText et_dialog_text,et_dialog_size;
	private ToggleButton tg_isInverse;
	private Spinner spinner_style,spinner_type;
	private Button btn_remark_dialog_sure;
	private TextView tv_db;
	private OnCustomDialogClickListener mDBClickListener;
	private OnCustomDialogClickListener mOkClickListener;
	private boolean mCloseFromCancel;
	public static final int NORMAL_TYPE = 0;
	private View mDialogView;
	/**
	 * Labels for the style spinner; position 0 stands for font style 1 and position 1 for style 2.
	 */
	ArrayList<String> styles = null;
	/**
	 * This form starts with an empty font list, so the font spinner has no entries and the model's
	 * font type is not changed by it.
	 */
	public InputTempTextDialog(Context context, PrintModelModel mo) {
		this(context, InputTempTextDialog.NORMAL_TYPE);
		this.mo = mo;
		this.context = context;
		templateFontList = new ArrayList<String>();
	}
	/**
	 * The list is used by reference and indexed by spinner position, so its order must stay the
	 * same while the dialog is open.
	 */
	public InputTempTextDialog(Context context, PrintModelModel mo,ArrayList<String> templateFontList) {
		this(context, InputTempTextDialog.NORMAL_TYPE);
		this.mo = mo;
		this.templateFontList=templateFontList;
		this.context = context;
	}
	private AnimationSet mModalInAnim;
	private AnimationSet mModalOutAnim;
	private PrintModelModel mo;
	private Context context;
	private ArrayList<String> templateFontList;
	/**
	 * Loads both fade animations and the fade-out listener that finishes the close. It sets
	 * neither context nor mo, which spinner() and onStart need, so the dialog works only when
	 * built through the other two constructors.
	 */
	public InputTempTextDialog(Context context, int alertType) {
		super(context, R.style.custom_dialog);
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
				mDialogView.setVisibility(View.GONE);
				mDialogView.post(new Runnable() {
					@Override
					public void run() {
						if (mCloseFromCancel) {
							InputTempTextDialog.super.cancel();
						} else {
							InputTempTextDialog.super.dismiss();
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
	 * Needs onCreate to have run, since it reads the views. An empty size falls back to 17, and
	 * other text goes through Integer.parseInt, which throws NumberFormatException for text such
	 * as "12a" or "1.5".
	 */
	public PrintModelModel getMo(){
		mo.setContentvalue(et_dialog_text.getText().toString().trim());
		String size = et_dialog_size.getText().toString().trim();
		if(size.equals("")){
			mo.setFontsize(17);
		}else{
			mo.setFontsize(Integer.parseInt(size));
		}
		mo.setInverse(tg_isInverse.isChecked());
		// The first style entry gives 1 and anything else gives 2, the same mapping onItemSelected
		// uses.
		mo.setFontstyle(spinner_style.getSelectedItem().toString().equals("正常")?1:2);
		return mo;
	}
	/**
	 * Before onCreate only the model changes; onStart later copies the content into the field.
	 */
	public void setText(String text){
		mo.setContentvalue(text);
		if(et_dialog_text!=null){
			et_dialog_text.setText(text);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_input_text);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
		btn_remark_dialog_sure = (Button) findViewById(R.id.btn_remark_dialog_sure);
		et_dialog_size = (EditText) findViewById(R.id.et_dialog_size);
		et_dialog_text = (EditText) findViewById(R.id.et_dialog_text);
		tv_db = (TextView) findViewById(R.id.tv_db);
		tg_isInverse =  (ToggleButton) findViewById(R.id.tg_isInverse); 
		spinner_style =  (Spinner) findViewById(R.id.spinner_style);
		spinner_type =  (Spinner) findViewById(R.id.spinner_type);
		// spinner() needs context, mo and templateFontList, so a constructor must have set them
		// first.
		spinner();
		btn_remark_dialog_sure.setOnClickListener(this);
		tv_db.setOnClickListener(this);
		
	}

	private void spinner() {
		styles = new ArrayList<String>();
		styles.add("正常");
		styles.add("加粗");
		ArrayAdapter<String> adapterStyle = new ArrayAdapter<String>(context, R.layout.item_spinner, styles);  
        //设置下拉列表的风格   
		spinner_style.setAdapter(adapterStyle);   
		adapterStyle.setDropDownViewResource(R.layout.item_spinner);
		spinner_style.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The stored style is 1-based: picking position 1 stores style 2.
				mo.setFontstyle(position+1);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg) {
			}
		});
		// This is the reverse mapping, so a stored style of 2 selects position 1; the model's
		// style is expected to be 1 or 2 here.
		spinner_style.setSelection(mo.getFontstyle()-1, true); 
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_spinner, templateFontList);  
        //设置下拉列表的风格   
		spinner_type.setAdapter(adapter);   
		adapter.setDropDownViewResource(R.layout.item_spinner);
		spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The font type is stored as the name at the chosen position of templateFontList.
				mo.setFonttype(templateFontList.get(position));
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg) {
			}
		});
		spinner_type.setSelection(gettype()); 
	}

	/**
	 * 触摸对话框时隐藏软键盘
	 * */
    @Override   
    public boolean onTouchEvent(MotionEvent event) {     
          // Only touches that no child view consumed reach here; the keyboard is hidden, and
          // Dialog then applies its outside-touch cancel.
          if(getCurrentFocus()!=null){
	    	  InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	    	  mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	      }
		  return super.onTouchEvent(event);
	}
	/**
	 * Because this runs on every show, changes made to the model between shows reach the views. A
	 * null content leaves the field unchanged, and a size of 17 is shown as "17".
	 */
	@Override
	protected void onStart() {
		super.onStart();
		mDialogView.setVisibility(View.VISIBLE);
		if(mo.getContentvalue()!=null){
			et_dialog_text.setText(mo.getContentvalue());
		}
		et_dialog_size.setText(""+mo.getFontsize());
		tg_isInverse.setChecked(mo.isInverse());
	}
	/**
	 * Linear search for the model's font type; with the list ["A","B"] and type "B" it returns 1,
	 * while a missing name or an empty list gives 0.
	 */
	private int gettype() {
		int p = 0;
		int size = templateFontList.size();
		for (int i = 0; i < size; i++) {
			if (templateFontList.get(i).equals(mo.getFonttype())) {
				p =i;
				break;
			}
		}
		return p;
	}

	public InputTempTextDialog setOkClickListener(OnCustomDialogClickListener listener) {
		this.mOkClickListener = listener;
		return this;
	}
	public InputTempTextDialog setDBClickListener(OnCustomDialogClickListener listener) {
		this.mDBClickListener = listener;
		return this;
	}

	public interface OnCustomDialogClickListener {
		public void onClick(InputTempTextDialog sweetAlertDialog);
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

	private void dismissWithAnimation(boolean fromCancel) {
		mCloseFromCancel = fromCancel;
		mDialogView.startAnimation(mModalOutAnim);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Each control hands the dialog to its listener if one is set, and the listener then
		// decides whether to close; without a listener the control fades the dialog out.
		if (id == R.id.btn_remark_dialog_sure) {
			if (mOkClickListener != null) {
				mOkClickListener.onClick(InputTempTextDialog.this);
			} else {
				dismissWithAnimation();
			}
		} else if (id == R.id.tv_db) {
			if (mDBClickListener != null) {
				mDBClickListener.onClick(InputTempTextDialog.this);
			} else {
				dismissWithAnimation();
			}
		}
	}
	
	@Override
	public void dismiss() {
		// The keyboard is hidden only when focus is on a TextView, which includes both EditText
		// fields, before the base dismiss removes the window.
		View v = getCurrentFocus();
		if(v instanceof TextView){
			InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		super.dismiss();
	}
}
