/*
 * Dialog for choosing how the default printer connects; it edits the connection object that the
 * DefaultprinterBean returns from getPrintconnect(). setEdit copies the connection type into
 * printconfigtype and fills the text field or Bluetooth label for that type. showView then shows
 * either the network/Bluetooth switcher (types 1 and 2) or a single IP-search button (any other
 * type). Mode clicks write the chosen type into the bean at once, and save copies the text field
 * into the bean's IP address or device address before calling the save listener. Closing runs a
 * fade-out animation, then the real cancel or dismiss.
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
import www.zhouyan.project.view.modle.DefaultprinterBean;

public class PrintListNewDialog extends Dialog implements View.OnClickListener {
    private TextView tv_bluetooth, tv_search, tv_searchip, tv_save;
    Context context;
    private OnPrintListDialogClickListener mSaveClickRemarkListener, mSearchClickRemarkListener, mIPListener;
    private EditText et_dialog_remark;
    private LinearLayout ll_bluetooth, ll_all, ll_net;
    private CheckBox ll_netprint, ll_blprint;
    public static final int NORMAL_TYPE = 0;
    /**
     * May be null. The click handler checks it before each write, and setEdit skips all filling
     * when it is null.
     */
    DefaultprinterBean defaultprinterBean = null;

    /**
     * Listener for the IP-search button, which replaces the mode switcher for connection types
     * other than 1 and 2.
     */
    public PrintListNewDialog setmIPListener(OnPrintListDialogClickListener mIPListener) {
        this.mIPListener = mIPListener;
        return this;
    }

    public PrintListNewDialog setSaveClickRemarkListener(OnPrintListDialogClickListener listener) {
        mSaveClickRemarkListener = listener;
        return this;
    }

    public PrintListNewDialog setSearchClickRemarkListener(OnPrintListDialogClickListener listener) {
        mSearchClickRemarkListener = listener;
        return this;
    }


    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private View mDialogView;
    private boolean mCloseFromCancel;

    /**
     * Back press cancels through the animated cancel() below, while touches outside the dialog are
     * ignored.
     */
    public PrintListNewDialog(Context context, int alertType) {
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
                        // Hides the faded content before the posted close so it does not show
                        // again; posting moves the close out of the animation callback.
                        mDialogView.setVisibility(View.GONE);
                        mDialogView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mCloseFromCancel) {
                                    // super.cancel() skips this class's cancel override, which
                                    // would otherwise restart the fade-out.
                                    PrintListNewDialog.super.cancel();
                                } else {
                                    PrintListNewDialog.super.dismiss();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Keeps the reference it is given, so the dialog edits the caller's bean in place.
     */
    public PrintListNewDialog(Context context, DefaultprinterBean defaultprinterBean) {
        this(context, 0);
        this.defaultprinterBean = defaultprinterBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_print_new);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The content container that the fade animations run on.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        ll_net = (LinearLayout) findViewById(R.id.ll_net);
        ll_bluetooth = (LinearLayout) findViewById(R.id.ll_bluetooth);
        ll_netprint = (CheckBox) findViewById(R.id.ll_netprint);
        ll_blprint = (CheckBox) findViewById(R.id.ll_blprint);
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        et_dialog_remark = (EditText) findViewById(R.id.et_dialog_remark);
        tv_bluetooth = (TextView) findViewById(R.id.tv_bluetooth);
        tv_search = (TextView) findViewById(R.id.tv_search);

        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_searchip = (TextView) findViewById(R.id.tv_searchip);
        tv_searchip.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        ll_blprint.setOnClickListener(this);
        ll_netprint.setOnClickListener(this);
        // setEdit must run before showView because it sets printconfigtype from the bean; with no
        // bean, the field's starting value of 1 selects network mode.
        setEdit();
        showView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shows the content again after an earlier fade-out left it GONE.
        mDialogView.setVisibility(View.VISIBLE);
    }

    /**
     * Each type sets up the one text field differently: 1 and 4 show the IP address and 3 and 5
     * the device address, each with its own hint, while 2 fills the Bluetooth label. Any other
     * type only updates printconfigtype.
     */
    private void setEdit() {
        if (defaultprinterBean != null) {
            // Requires the bean's connection object to be non-null.
            printconfigtype = defaultprinterBean.getPrintconnect().getConnecttype();
            if (printconfigtype == 1) {//网络打印
                if (et_dialog_remark != null) {
                    et_dialog_remark.setHint("请输入ip地址");
                    et_dialog_remark.setInputType(InputType.TYPE_CLASS_TEXT);
                    et_dialog_remark.setText(defaultprinterBean.getPrintconnect().getIpaddress());
                    et_dialog_remark.setSelection(et_dialog_remark.getText().toString().length());
                }
            } else if (printconfigtype == 2) {//蓝牙连接
                if (tv_bluetooth != null) {
                    // The label keeps its layout text unless both the Android printer name and the
                    // device id are non-empty.
                    if (defaultprinterBean.getPrintconnect().getAndroidprintername() == null || defaultprinterBean.getPrintconnect().getAndroidprintername().length() == 0)
                        return;

                    if (defaultprinterBean.getPrintconnect().getDeviceid() == null || defaultprinterBean.getPrintconnect().getDeviceid().length() == 0)
                        return;

                    tv_bluetooth.setText("名称" + defaultprinterBean.getPrintconnect().getAndroidprintername());
                }
            } else if (printconfigtype == 3 && et_dialog_remark != null) {
                et_dialog_remark.setHint("请扫打印机底部二维码");
                et_dialog_remark.setInputType(InputType.TYPE_CLASS_TEXT);
                // A null device address shows as an empty field.
                et_dialog_remark.setText(defaultprinterBean.getPrintconnect().getDeviceaddress() == null ? "" : defaultprinterBean.getPrintconnect().getDeviceaddress());
                et_dialog_remark.setSelection(et_dialog_remark.getText().toString().length());
            } else if (printconfigtype == 4 && et_dialog_remark != null) {//远程打印
                et_dialog_remark.setHint("请输入远程打印地址");
                et_dialog_remark.setInputType(InputType.TYPE_CLASS_TEXT);
                et_dialog_remark.setText(defaultprinterBean.getPrintconnect().getIpaddress() == null ? "" : defaultprinterBean.getPrintconnect().getIpaddress());
                et_dialog_remark.setSelection(et_dialog_remark.getText().toString().length());
            } else if (printconfigtype == 5 && et_dialog_remark != null) { //盒子打印
                et_dialog_remark.setHint("请扫盒子二维码");
                et_dialog_remark.setInputType(InputType.TYPE_CLASS_TEXT);
                et_dialog_remark.setText(defaultprinterBean.getPrintconnect().getDeviceaddress() == null ? "" : defaultprinterBean.getPrintconnect().getDeviceaddress());
                et_dialog_remark.setSelection(et_dialog_remark.getText().toString().length());

            }
        }
    }

    public EditText getEt_dialog_remark() {
        return et_dialog_remark;
    }


    /**
     * Returns the bean as it stands. The text field is copied into it only on save, so before that
     * it holds the earlier address, not the typed text.
     */
    public DefaultprinterBean getDefaultprinterBean() {
        return defaultprinterBean;
    }

    /**
     * Can be called before onCreate: the type is still updated, and field filling is skipped while
     * the views are null.
     */
    public void setDefaultprinterBean(DefaultprinterBean defaultprinterBean) {
        this.defaultprinterBean = defaultprinterBean;
        setEdit();
    }

    @Override
    public void cancel() {
        dismissWithAnimation(true);
    }

    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    /**
     * Only records the flag and starts the fade-out; the window closes when the animation ends.
     * This needs onCreate to have set mDialogView.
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


    // 1: network, 2: bluetooth
    private int printconfigtype = 1;

    /**
     * Types 1 and 2 show the switcher with the matching row, and both check boxes are reset so
     * only the current mode is checked, undoing the tap's own toggle. For example, type 2 hides
     * ll_net, shows ll_bluetooth, checks ll_blprint and unchecks ll_netprint. Any other type, such
     * as 3, hides the switcher and shows only the IP-search button.
     */
    private void showView() {

        switch (printconfigtype) {
            case 1:
            case 2:
                tv_searchip.setVisibility(View.GONE);
                ll_all.setVisibility(View.VISIBLE);
                boolean blprint = printconfigtype == 1 ? true : false;
                ll_net.setVisibility(blprint ? View.VISIBLE : View.GONE);
                ll_bluetooth.setVisibility(!blprint ? View.VISIBLE : View.GONE);
                ll_blprint.setChecked(blprint ? false : true);
                ll_netprint.setChecked(blprint ? true : false);
                break;
            default:
                ll_all.setVisibility(View.GONE);
                tv_searchip.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_netprint) {
            // Switching mode does not refill the text field or label, so they keep what they
            // showed for the earlier type.
            printconfigtype = 1;
            if (defaultprinterBean != null)
                defaultprinterBean.getPrintconnect().setConnecttype(printconfigtype);
            showView();

        } else if (id == R.id.ll_blprint) {
            printconfigtype = 2;
            if (defaultprinterBean != null)
                defaultprinterBean.getPrintconnect().setConnecttype(printconfigtype);
            showView();

        } else if (id == R.id.tv_search) {
            if (mSearchClickRemarkListener != null) {
                mSearchClickRemarkListener.onClick(this);
            } else {
                dismissWithAnimation();
            }

        } else if (id == R.id.tv_save) {
            // The bean is updated only when a save listener is set; with none, the dialog closes
            // without touching the bean.
            if (mSaveClickRemarkListener != null) {
                if (defaultprinterBean != null) {
                    // The bean's type, not printconfigtype, picks the target. Types 1 and 4 store
                    // the text as the IP address, and every other type, including 2, stores it as
                    // the device address.
                    int connecttype = defaultprinterBean.getPrintconnect().getConnecttype();
                    if (connecttype == 1 || connecttype == 4) {
                        defaultprinterBean.getPrintconnect().setIpaddress(getEt_dialog_remark().getText().toString());
                    } else {
                        defaultprinterBean.getPrintconnect().setDeviceaddress(getEt_dialog_remark().getText().toString());
                    }
                }
                mSaveClickRemarkListener.onClick(this);
            } else {
                dismissWithAnimation();
            }

        } else if (id == R.id.tv_searchip) {
            // The IP-search button hands the dialog to mIPListener, or closes it when no listener
            // is set.
            if (mIPListener != null) {
                mIPListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        }

    }

    /**
     * One callback type serves all three buttons. It gets the dialog so the handler can read the
     * bean or text field and decide when to dismiss.
     */
    public interface OnPrintListDialogClickListener {
        void onClick(PrintListNewDialog dialog);
    }
}
