package www.zhouyan.project.retrofit;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import rx.Subscriber;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.dialog.CircleDialog;
import www.zhouyan.project.utils.ToolDialog;

/**
 * Subscriber for one backend call: shows the loading dialog while the call runs (when asked and
 * the context is a BaseActivity), hands the reply to the listener, stops the pull-to-refresh
 * spinner it was given, and turns a network failure into the app's error dialog.
 * Cancelling the loading dialog (back key) or calling onCancelProgress() cancels the call.
 */
public class ProgressSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "ProgressSubscriber";

    private final SubscriberOnNextListener mSubscriberOnNextListener;
    private final Context context;
    private final boolean showDialog;
    private final SwipeRefreshLayout swipeRefreshLayout;
    /** Host + "Controller/Action" of the call, written to the log when it fails. */
    private final String url;

    private CircleDialog dialog;

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context, boolean showDialog, String url) {
        this(mSubscriberOnNextListener, context, showDialog, null, url);
    }

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context, boolean showDialog,
                              SwipeRefreshLayout swipeRefreshLayout, String url) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        this.showDialog = showDialog;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.url = url;
    }

    private void showProgressDialog() {
        if (!showDialog || !(context instanceof BaseActivity)) {
            return;
        }
        final BaseActivity activity = (BaseActivity) context;
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new CircleDialog(activity);
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    onCancelProgress();
                }
            });
        }
        dialog.show();
    }

    private void dismissProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Runs on the thread that subscribes; the dialog is built on the main thread.
     */
    @Override
    public void onStart() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showProgressDialog();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!isUnsubscribed()) {
                        showProgressDialog();
                    }
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
        stopRefreshing();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        stopRefreshing();
        Log.e(TAG, url + " failed", e);

        String msg;
        if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            msg = "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            msg = "服务器错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException) {
            msg = "服务器返回数据解析错误";
        } else if (e instanceof IOException) {
            msg = "网络异常，请稍后重试";
        } else {
            msg = "请求失败：" + e.getMessage();
        }

        if (context instanceof BaseActivity) {
            ToolDialog.dialogShow((BaseActivity) context, msg);
        } else if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancels the call: no reply reaches the listener afterwards.
     */
    public void onCancelProgress() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        dismissProgressDialog();
        stopRefreshing();
    }
}
