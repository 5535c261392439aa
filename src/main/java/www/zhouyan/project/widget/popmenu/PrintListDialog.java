/*
 * Dialog for editing one printer's connection settings held in a UserPrinterGet. Two check boxes
 * switch between network and Bluetooth mode: network mode shows the text field with the IP
 * address, and Bluetooth mode shows a label with the printer name. The model must be passed before
 * the dialog is shown, because onCreate reads its connection type to pick the starting mode.
 * Search, test and save clicks go to caller-set listeners that get the dialog itself, and a button
 * with no listener just closes the dialog. Cancel and dismiss both run a fade-out animation first
 * and close the window only when it ends.
 */
package www.zhouyan.project.widget.popmenu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.OptAnimationLoader;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.UserPrinterGet;

public class PrintListDialog extends Dialog implements View.OnClickListener {
    private TextView tv_bluetooth, tv_search, tv_save_test, tv_save;
    Context context;
    private OnPrintListDialogClickListener mSaveClickRemarkListener, mSearchClickRemarkListener,
            mTestClickRemarkListener;
    private EditText et_dialog_remark;
    private LinearLayout ll_bluetooth;
    private CheckBox ll_netprint, ll_blprint;
    public static final int NORMAL_TYPE = 0;
    /**
     * The model being edited. Mode clicks write the connection type into it, and getUserPrinterGet
     * copies the text field into its IP address, so callers see the changes on this same object.
     */
    UserPrinterGet userPrinterGet = null;

    /**
     * Each setter returns this so the three listeners can be chained when building the dialog.
     */
    public PrintListDialog setSaveClickRemarkListener(OnPrintListDialogClickListener listener) {
        mSaveClickRemarkListener = listener;
        return this;
    }

    public PrintListDialog setSearchClickRemarkListener(OnPrintListDialogClickListener listener) {
        mSearchClickRemarkListener = listener;
        return this;
    }

    public PrintListDialog setTestClickRemarkListener(OnPrintListDialogClickListener listener) {
        mTestClickRemarkListener = listener;
        return this;
    }

    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private View mDialogView;
    /**
     * Records whether the pending fade-out came from cancel(), so the end of the animation closes
     * through the matching superclass method.
     */
    private boolean mCloseFromCancel;

    /**
     * Back press can cancel the dialog, but a touch outside it cannot. Both fade animations are
     * loaded here, and the fade-out listener does the real close.
     */
    public PrintListDialog(Context context, int alertType) {
        super(context, R.style.custom_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mModalInAnim = (AnimationSet) OptAnimationLoader
                .getInstance().loadAnimation(getContext(), R.anim.dialogfade_in_center);
        mModalOutAnim = (AnimationSet) OptAnimationLoader
                .getInstance().loadAnimation(getContext(), R.anim.dialogfade_out_center);
        mModalOutAnim
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hiding the content keeps it from showing again once the finished
                        // animation stops applying.
                        mDialogView.setVisibility(View.GONE);
                        // The close is posted so it runs after this animation callback has
                        // returned, not inside it.
                        mDialogView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mCloseFromCancel) {
                                    // super.cancel() skips this class's cancel override, which
                                    // would start the fade-out again instead of closing.
                                    PrintListDialog.super.cancel();
                                } else {
                                    PrintListDialog.super.dismiss();
                                }
                            }
                        });
                    }
                });
    }

    public PrintListDialog(Context context, UserPrinterGet printConfigList) {
        this(context, 0);
        this.userPrinterGet = printConfigList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_print);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // This content container is the view the fade animations run on, and the one hidden when
        // the fade-out ends.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        ll_bluetooth = (LinearLayout) findViewById(R.id.ll_bluetooth);
        ll_netprint = (CheckBox) findViewById(R.id.ll_netprint);
        ll_blprint = (CheckBox) findViewById(R.id.ll_blprint);
        et_dialog_remark = (EditText) findViewById(R.id.et_dialog_remark);
        tv_bluetooth = (TextView) findViewById(R.id.tv_bluetooth);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_save_test = (TextView) findViewById(R.id.tv_save_test);
        tv_save = (TextView) findViewById(R.id.tv_save);

        tv_save.setOnClickListener(this);
        tv_save_test.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        ll_blprint.setOnClickListener(this);
        ll_netprint.setOnClickListener(this);
        // setEdit runs only after the views are bound, so the IP field and Bluetooth label exist
        // to be filled.
        setEdit();
        int type = userPrinterGet.getDszconnecttype();
        // Any connection type other than 0 opens in Bluetooth mode.
        showView(type == 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Makes the content visible again, because the last fade-out left it GONE; this lets the
        // same instance be shown again.
        mDialogView.setVisibility(View.VISIBLE);
    }

    /**
     * Every view is null-checked, so this can run from setUserPrinterGet before onCreate; in that
     * case it fills nothing until onCreate calls it again.
     */
    private void setEdit() {
        if (userPrinterGet != null) {
            if (et_dialog_remark != null) {
                et_dialog_remark.setInputType(InputType.TYPE_CLASS_TEXT);
                if (userPrinterGet.getIpaddress() != null) {
                    // An address equal to exactly "192.168." counts as unset. It is replaced by
                    // the value stored under the saved user name plus "ip", with "192.168." passed
                    // as the default, and that value is written back into the model.
                    if (userPrinterGet.getIpaddress().equals("192.168."))
                    {
                      String mobile = ToolFile.getString("sp_user_name");
                      String ip= ToolFile.getString(mobile+"ip","192.168.");
                      userPrinterGet.setIpaddress(ip);
                    }
                    et_dialog_remark.setText(userPrinterGet.getIpaddress());
                    // Puts the cursor after the last character so typing adds to the address.
                    et_dialog_remark.setSelection(et_dialog_remark.getText().toString().length());
                }
            }
            if (tv_bluetooth != null) {
                // The label changes only when the model has a device id; otherwise it keeps its
                // layout text.
                if (userPrinterGet.getDeviceid() != null)
                    tv_bluetooth.setText("名称" + userPrinterGet.getPrintername());
            }
        }
    }

    public EditText getEt_dialog_remark() {
        return et_dialog_remark;
    }

    /**
     * Copies the text field into the model before returning it, so call it only after onCreate has
     * bound the field. The text is copied even in Bluetooth mode, where the field is hidden.
     */
    public UserPrinterGet getUserPrinterGet() {
        userPrinterGet.setIpaddress(getEt_dialog_remark().getText().toString());
        return userPrinterGet;
    }

    /**
     * Refills the views but does not call showView, so the network/Bluetooth selection on screen
     * stays as it was.
     */
    public void setUserPrinterGet(UserPrinterGet printConfig) {
        this.userPrinterGet = printConfig;
        setEdit();
    }

    @Override
    public void cancel() {
        // Back presses and other cancel() calls go through the fade-out and then end in
        // super.cancel().
        dismissWithAnimation(true);
    }

    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    /**
     * Only sets the flag and starts the animation; the dialog closes later, in the fade-out
     * listener. This needs onCreate to have set mDialogView.
     */
    private void dismissWithAnimation(boolean fromCancel) {
        mCloseFromCancel = fromCancel;
        mDialogView.startAnimation(mModalOutAnim);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no view consumes hides the soft keyboard when some view has focus.
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * true selects network mode. Both check boxes are set explicitly so exactly one is checked,
     * which undoes the toggle a CheckBox makes on its own when tapped.
     */
    private void showView(boolean isblprint) {
        et_dialog_remark.setVisibility(isblprint ? View.VISIBLE : View.GONE);
        ll_bluetooth.setVisibility(!isblprint ? View.VISIBLE : View.GONE);
        ll_blprint.setChecked(isblprint ? false : true);
        ll_netprint.setChecked(isblprint ? true : false);
    }

    @Override
    public void onClick(View v) {
        // Mode clicks update the model at once. The three buttons hand the dialog to their
        // listener, which decides whether to close it.
        int id = v.getId();
        if (id == R.id.ll_netprint) {
            userPrinterGet.setDszconnecttype(0);
            showView(true);

        } else if (id == R.id.ll_blprint) {//连接类型0：网络,1：蓝牙

            userPrinterGet.setDszconnecttype(1);
            showView(false);


        } else if (id == R.id.tv_search) {
            if (mSearchClickRemarkListener != null) {
                mSearchClickRemarkListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        } else if (id == R.id.tv_save_test) {
            if (mTestClickRemarkListener != null) {
                mTestClickRemarkListener.onClick(this);
            } else {
                dismissWithAnimation();
            }

        } else if (id == R.id.tv_save) {
            if (mSaveClickRemarkListener != null) {
                mSaveClickRemarkListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        }

    }

    public interface OnPrintListDialogClickListener {
        void onClick(PrintListDialog dialog);
    }
}
