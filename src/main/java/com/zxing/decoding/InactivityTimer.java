/*
 * Finishes the activity after five minutes with no call to onActivity. A single Runnable is posted
 * on the main looper; each onActivity removes it and posts it again, so only the latest call
 * counts, and shutdown removes it without reposting.
 */
package com.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码页无操作计时：5 分钟内没有扫到码就关闭页面，省电。
 * onActivity() starts the count again; shutdown() stops it.
 */
public final class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    /**
     * Main looper, so finish() runs on the UI thread whichever thread built the timer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public void onActivity() {
        handler.removeCallbacks(finishRunnable);
        handler.postDelayed(finishRunnable, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        handler.removeCallbacks(finishRunnable);
    }
}
