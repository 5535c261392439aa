/*
 * Abstract base screen that inflates the subclass layout and, on KitKat and later, lays a coloured
 * bar behind a translucent status bar. It registers itself in the application's task list through
 * a weak reference. It then runs the IBaseActivity hooks in a fixed order: bindLayout, initView,
 * setMenuResId and doBusiness in onCreate, resume on each onResume, and destroy at the start of
 * onDestroy. It also holds two loading dialogs, an APK download helper, QR-scan hooks whose
 * defaults do nothing, and a touch filter that drops a press arriving within 400 ms of the last
 * accepted one.
 */
package www.zhouyan.project.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.google.zxing.Result;
import com.zxing.view.ViewfinderView;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.dialog.CircleDialog;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.utils.AutoUtils;
import www.zhouyan.project.utils.ToolDownApk;
import www.zhouyan.project.view.activity.TemplateInfoActivity;
import www.zhouyan.project.widget.popmenu.MyToast;

public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity {

    /**
     * Root view inflated from bindLayout(); onDestroy also uses it to unbind ButterKnife.
     */
    private View mContextView = null;
    private MyApplication mApplication = null;
    /**
     * Weak reference that is pushed to and removed from the application's task list, so that list
     * does not keep a finished screen alive; getContext reads it.
     */
    private WeakReference<Activity> context = null;

    private int menuResId = 0;
    private LayoutInflater mInflater;
    private ProgressDialog progressDialog;
    private CircleDialog dialog;

    /**
     * Copied from the application in onCreate, so it is null before that.
     */
    public String api2;

    public FragmentManager fm;

    /**
     * Reset to 0 by destroy().
     */
    public int totalcount;

    private ToolDownApk toolDownApk;

    /**
     * Shared pool taken from the application, not created for each screen.
     */
    public ExecutorService cachedThreadPool;

    /**
     * 创建假的状态view
     */
    public static View createStatusView(Activity activity, int color) {
        // 获得状态栏高度
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Height comes from the platform's status_bar_height dimension, so the fake bar matches
        // the real one on each device.
        int statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        // 绘制一个和状态栏一样高的矩形
        View statusView = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        statusView.setLayoutParams(layoutParams);
        statusView.setBackgroundColor(color);
        return statusView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent; setContentView then attaches it to the window.
        mContextView = LayoutInflater.from(this).inflate(bindLayout(), null);
        // super is called directly, so any setContentView override in a subclass is bypassed here.
        super.setContentView(mContextView);

        mApplication = MyApplication.getInstance();
        api2 = mApplication.getAPI2();
        cachedThreadPool = mApplication.cachedThreadPool;
        // With the translucent flag the window draws under the status bar. The coloured view added
        // to the decor fills that strip, and fitsSystemWindows pads the content so it starts below
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View statusBarView = createStatusView(this, Color.parseColor("#1E82D2"));
            ViewGroup contentView = (ViewGroup) getWindow().getDecorView();
            contentView.addView(statusBarView);
            mContextView.setFitsSystemWindows(true);
        }

        // TemplateInfoActivity screens are exempt from the double-press filter in
        // dispatchTouchEvent.
        flag = this instanceof TemplateInfoActivity;

        context = new WeakReference<>(this);
        mApplication.pushTask(context);
        // Binding follows setContentView so the annotated views exist in the inflated layout, and
        // precedes initView so subclasses receive bound fields.
        ButterKnife.bind(this);
        fm = getSupportFragmentManager();
        initView(mContextView, savedInstanceState);
        menuResId = setMenuResId();
        doBusiness();
        // A non-blank "msg" extra from the launching intent is shown once as an animated toast; a
        // missing or blank value is ignored.
        Intent intent = getIntent();
        if (intent != null) {
            String msg = intent.getStringExtra("msg");
            if (msg != null && msg.trim().length() != 0) {
                MyToast.makeTextAnim(this, msg, 10000, R.style.anim_view).show();
            }
        }
        //告诉AutoUtils,这个页面的设计图高和宽
        AutoUtils.setDefault(this);
        AutoUtils.resetAppOrientation(this);
    }


    /**
     * Creates an indeterminate, non-cancelable ProgressDialog on first use. If the dialog exists
     * and is showing, its title and message are updated. If it exists but is hidden, it is shown
     * again with its old text, because the new arguments are applied only while it is showing.
     */
    public void showProgressDialog(String title, String message) {
        if (this.progressDialog == null) {
            progressDialog = ProgressDialog.show(this, title, message, true, false);
        } else if (progressDialog.isShowing()) {
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    /**
     * Only dismisses; the instance is kept so showProgressDialog can reuse it.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * The first call builds a cancelable CircleDialog, sets its text with setconnt and shows it.
     * Later calls reuse that dialog, change the text with setText and show it again, but only
     * while the referenced activity is not destroyed. A null content falls back to the default
     * loading text.
     */
    public void initProgressDialog(String content) {
        if (dialog == null) {
            dialog = new CircleDialog(this);
            dialog.setCancelable(true);
            if (content != null) {
                dialog.setconnt(content);
            } else {
                dialog.setconnt("数据加载中...");
            }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    } else {
            if (context != null && !context.get().isDestroyed()) {
                if (content != null) {
                    dialog.setText(content);
                } else {
                    dialog.setText("数据加载中...");
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    /**
     * Same flow as initProgressDialog(String), except a newly built dialog is not cancelable. Both
     * methods share the dialog field, so the one that built it decides cancelability until
     * dismissProgressDialog clears it.
     */
    public void initProgressDialogDB(String content) {
        if (dialog == null) {
            dialog = new CircleDialog(this);
            dialog.setCancelable(false);
            if (content != null) {
                dialog.setconnt(content);
            } else {
                dialog.setconnt("数据加载中...");
            }
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } else {
            if (context != null && !context.get().isDestroyed()) {
                if (content != null) {
                    dialog.setText(content);
                } else {
                    dialog.setText("数据加载中...");
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }


    public void initProgressDialog() {
        initProgressDialog(null);
    }

    /**
     * Unlike hideProgressDialog, this drops the instance, so the next init call builds a fresh
     * dialog through the setconnt path.
     */
    public void dismissProgressDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled on its down event by finishing and returning true, so the event
        // is not passed to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public Handler getHandler() {
        return null;
    }

    /**
     * drawViewfinder: (drawViewfinder(绘制一个寻景框/遮罩层)).
     */
    public void drawViewfinder() {
        // Guards against the null that getViewfinderView returns in this class, so nothing is
        // drawn unless a subclass supplies a view.
        if (getViewfinderView() != null) {
            getViewfinderView().drawViewfinder();
        }
    }

    /**
     * handleDecode: (handleDecode(处理解码信息)).
     *
     * @param rawResult
     * @param barcode
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
    }

    /**
     * Description: 获取到寻景框.
     */
    public ViewfinderView getViewfinderView() {
        return null;
    }

    /**
     * Description: 处理二维码扫描得到的信息.
     *
     * @param dataString
     */
    public void handleQrCode(String dataString) {

    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // resume() runs on every resume, including the first one after onCreate; memory is logged
        // afterwards.
        super.onResume();
        resume();
        getAvailMemory();

    }

    /**
     * 获取android当前可用内存大小并输出到日志
     */
    public void getAvailMemory() {
        // Reads system-wide available memory through the application context and logs it at error
        // level with this activity's toString, so each entry can be matched to a screen.
        ActivityManager am = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // mi.availMem; 当前系统的可用内存
        Log.e("---------MEMO", Formatter.formatFileSize(MyApplication.getInstance(), mi.availMem) + "=======" + toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // destroy() runs first while the fields are still set. ButterKnife is then bound to the
        // root view again only to obtain an unbinder and release it. The weak reference leaves the
        // task list before super.onDestroy.
        destroy();
        ButterKnife.bind(this, mContextView).unbind();
        if (mApplication != null) {
            mApplication.removeTask(context);
            mApplication = null;
        }
        super.onDestroy();
        getAvailMemory();
    }

    /**
     * Null if onCreate has not run or the referent has been collected.
     */
    protected Activity getContext() {
        return context != null ? context.get() : null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Keeps the ToolDownApk singleton so destroy() can release it; a null baseActivity falls back
     * to this screen.
     */
    public void Down(BaseActivity baseActivity, String url, final int animStyle) {
        toolDownApk = ToolDownApk.getInstance();
        toolDownApk.Down(baseActivity != null ? baseActivity : this, url, animStyle);
    }

    @Override
    public void destroy() {
        // Clears the download helper, the Glide memory cache, both dialog references and
        // totalcount. A subclass that overrides this replaces the cleanup unless it calls super.
        if (toolDownApk != null) {
            toolDownApk.destory();
            toolDownApk = null;
        }
        GlideManager.getInstance().clearMemory(this);
        progressDialog = null;
        dialog = null;
        totalcount = 0;
    }


    /**
     * Time of the last accepted ACTION_DOWN, taken from System.currentTimeMillis.
     */
    private long lastClickTime = 0;

    /**
     * Set in onCreate and true only for TemplateInfoActivity; it turns off the press filter.
     */
    private boolean flag = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 两次按下间隔不超过400毫秒时拦截本次事件
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is checked; returning true consumes the press without dispatching
            // it to any view.
            if (!flag) {
                if (isFastDoubleClick()) {
                    return true;
                }
            }
        }

        return super.dispatchTouchEvent(ev);// 所有的事件 都传给 父类
    }

    /**
     * Rejected presses do not update lastClickTime, so the 400 ms window counts from the last
     * accepted press. With an accepted press at 1000, a press at 1300 (difference 300) is blocked,
     * and one at 1500 (difference 500) is accepted and becomes the new reference. A negative
     * difference, such as after the clock moves back, is accepted.
     */
    public boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;

        if (0 <= timeD && timeD <= 400) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

}
