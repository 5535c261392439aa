/*
 * Static helpers that hide the soft keyboard through InputMethodManager, given an EditText, the
 * activity's currently focused view, or a raw window token.
 */
package www.zhouyan.project.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 用来操作手机的一些app端
 */

public class AppUtil {

	/**
	 * 关闭虚拟键盘
	 * @param editText
	 */
	public static void closeKeyBoard(Context ctx, EditText editText) {
		// Any exception from the service lookup or from hiding the keyboard is caught and printed,
		// so callers never see it.
		try {
			InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);// hide
																												// virtual
																												// keyboard
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 隐藏键盘
	 */
	public static void hideSoftKeyboard(Activity act) {
		InputMethodManager imm = (InputMethodManager) act
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = act.getCurrentFocus();
		// When nothing has focus, a null token is passed; HIDE_NOT_ALWAYS is used here, while the
		// other two helpers pass flag 0.
		imm.hideSoftInputFromWindow(focus == null ? null : focus
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}


	/**
	 * 关闭键盘事件
	 */
	public static void hideSoftKeyboard(IBinder wtoken, Context context) {
		InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(wtoken,0);
	}
}
