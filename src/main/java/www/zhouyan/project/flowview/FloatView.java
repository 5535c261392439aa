/*
 * Keeps one shared floating scan button, a 50 dp icon inside two nested frames, bound to the
 * current activity and driven by a timed chain of handler messages. spread() hides the host
 * screen's content for three order activities, opens a keypad dialog and posts OPEN_LOGO_MSG,
 * which two seconds later posts CLOSE_MSG and so calls close(). close() hides the frame, then
 * CLOSE_LOGO_MSG shows it again with a fade-in, and ALPHA_MSG later restores full opacity.
 * spreadTime and closeTime stop a close within 50 ms of a spread, and a spread within 50 ms of a
 * close. Text confirmed in the dialog goes to the registered ScanInter.
 */
package www.zhouyan.project.flowview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;

import www.zhouyan.project.R;
import www.zhouyan.project.view.activity.InInventoryActivity;
import www.zhouyan.project.view.activity.ReserveOrderActivity;
import www.zhouyan.project.view.activity.SaleOrderActivity;
import www.zhouyan.project.widget.popmenu.KeyboardViewDialog2;

/**
 * Implements OnClickListener so a click on the floating frame switches between the spread and
 * closed states.
 */
public class FloatView implements OnClickListener {
    /**
     * Message codes for mHandler; HIDE_MSG is accepted but does nothing, which ends the fade
     * chain.
     */
    private final static int HIDE_MSG = 0;
    private final static int CLOSE_MSG = 2;
    public final static int ALPHA_MSG = 1;
    private static final int CLOSE_LOGO_MSG = 3;
    private static final int OPEN_LOGO_MSG = 4;
    private static final int RED_POINT = 5;
    /**
     * Delay in ms between steps of the message chain, e.g. OPEN_LOGO_MSG, then CLOSE_MSG 2000 ms
     * later.
     */
    public static final int DELAY_TIME = 2000;
    /**
     * Minimum gap in ms between a spread and a close, checked against spreadTime and closeTime.
     */
    private static final int CLOSING = 50;
    private static final int ROTATE_TIME = 1000;// 转动时间
    private AlphaAnimation animator;
    /**
     * Flipped on every startRotateAnimation call, so it records only whether the number of calls
     * is odd, whatever angles were passed.
     */
    private boolean isRotate = false;// 记录当前搜索框角度
    private boolean showRight = true;// false为左，ture为右(默认)
    private FrameLayout mViewFloat;
    private ImageView mViewImage;
    private FrameLayout mViewLogo;
    /**
     * Shared instance, created by getInstance and reset to null in onDestroy.
     */
    private static FloatView instance = null;
    private int imageWidth, imageHeight;
    /**
     * Times in ms from System.currentTimeMillis of the last close and the last spread, used for
     * the CLOSING check.
     */
    private long closeTime, spreadTime;
    /**
     * Built without a Looper argument, so it runs on the looper of the thread that builds the
     * FloatView; every case touches views.
     */
    public Handler mHandler = new Handler() {

        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE_MSG:
                    break;
                // Arrives 2000 ms after OPEN_LOGO_MSG and collapses the button after a spread.
                case CLOSE_MSG:
                    FloatView.this.close();
                    break;
                // Last visible step after a close: restore full opacity, then queue HIDE_MSG,
                // which does nothing.
                case ALPHA_MSG:
                    mViewImage.setAlpha(1.0f);
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(HIDE_MSG, DELAY_TIME);
                    }
                    break;
                // Posted 50 ms after close(): shows the frame again and fades the icon from 0.3 to
                // full alpha.
                case CLOSE_LOGO_MSG:
                    mViewFloat.setVisibility(View.VISIBLE);
                    setAnim(mViewImage, new DecelerateInterpolator());
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(ALPHA_MSG, DELAY_TIME);
                    }
                    break;
                case OPEN_LOGO_MSG:
                    mViewImage.setAlpha(1f);

                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(CLOSE_MSG, DELAY_TIME);
                    }
                    break;
            }
        }
    };
    private float density;
    private Activity mActivity;
    private boolean isShowing = false;
    private KeyboardViewDialog2 customDialogShowNumber;
    private ScanInter scanInter = null;

    /**
     * Private, so instances come only from getInstance; density is read before initUI because
     * initUI sizes views with dp2px.
     */
    private FloatView(Activity activity) {
        this.mActivity = activity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        density = metrics.density;
        initUI();
    }

    /**
     * The animation is built once and reused, so only the interpolator passed on the first call
     * takes effect.
     */
    private void setAnim(View mTvVoice,
                         Interpolator interpolator) {
        if (animator == null) {
            animator = new AlphaAnimation(0.3f, 1.0F);// 0.3-1
            animator.setDuration(300L);
            animator.setFillAfter(true);// 结束后保持状态
            animator.setInterpolator(interpolator);
        }
        mTvVoice.startAnimation(animator);
    }

    /**
     * 开启搜索框翻转动画
     */
    public void startRotateAnimation(int startAngle, int endAngle,
                                     int orientation) {
        // Pivots at the icon's centre, half of its own width and height, and with fillAfter the
        // end angle stays after the 1000 ms turn.
        RotateAnimation rotateAnimation = new RotateAnimation(startAngle,
                endAngle, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(ROTATE_TIME);// 动画时间
        rotateAnimation.setFillAfter(true);
        mViewImage.startAnimation(rotateAnimation);
        isRotate = !isRotate;

    }

    public boolean isRotate() {
        return isRotate;
    }

    /**
     * Returns null before getInstance is first called and after onDestroy.
     */
    public static FloatView getFloatView() {
        return instance;
    }

    /**
     * Later calls return the existing instance, now working for the given activity, until
     * onDestroy() sets it to null.
     */
    protected static FloatView getInstance(Activity activity) {
        if (instance == null) {
            instance = new FloatView(activity);
        }
        // Rebinding makes spread() and dialog() act on the newest activity, while the views stay
        // built with the activity that first created them.
        instance.mActivity = activity;
        return instance;
    }

    /**
     * Removes all six pending message types so no delayed step touches views after teardown, then
     * clears the singleton so the next getInstance builds new views.
     */
    public void onDestroy() {
        if (mHandler != null) {
            removeMessages();
            mHandler.removeMessages(CLOSE_LOGO_MSG);
            mHandler.removeMessages(OPEN_LOGO_MSG);
            mHandler.removeMessages(RED_POINT);

        }
        animator = null;
        mActivity = null;
        instance = null;
        if (customDialogShowNumber != null && customDialogShowNumber.isShowing()) {
            customDialogShowNumber.dismiss();
            customDialogShowNumber = null;
        }
        scanInter = null;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public boolean isShowRight() {
        return showRight;
    }

    public void setShowRight(boolean showRight) {
        this.showRight = showRight;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public View getViewFloat() {
        return mViewFloat;
    }

    public View getViewImage() {
        return mViewImage;
    }

    /**
     * Nests the icon in mViewLogo inside mViewFloat so the logo's gravity can place it within the
     * outer frame; width and height are fixed at 50 dp through dp2px.
     */
    private void initUI() {
        mViewFloat = new FrameLayout(mActivity);
        mViewFloat.setFocusable(true);
        mViewFloat.setClickable(true);
        mViewFloat.setEnabled(true);
        LayoutParams scanParams = new LayoutParams(dp2px(50),
                dp2px(50));
        mViewLogo = new FrameLayout(mActivity);
        mViewImage = new ImageView(mActivity);
        mViewImage.setBackgroundResource(R.drawable.icon_scan);
        mViewImage.setLayoutParams(scanParams);
        mViewLogo.addView(mViewImage);
        mViewFloat.addView(mViewLogo);
        showRight();
        mViewImage.measure(0, 0);
        imageWidth = dp2px(50);
        imageHeight = dp2px(50);
    }

    /**
     * Marks the right side and anchors the logo frame to the start edge; showLeft does the same
     * with the end edge.
     */
    public void showRight() {
        showRight = true;
        LayoutParams imageParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.START;
        mViewLogo.setLayoutParams(imageParams);
        if (mHandler != null) {
            mHandler.sendEmptyMessage(RED_POINT);
        }
    }

    public void showLeft() {
        showRight = false;
        LayoutParams imageParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.END;
        mViewLogo.setLayoutParams(imageParams);
        if (mHandler != null) {
            mHandler.sendEmptyMessage(RED_POINT);
        }
    }


    public void spread() {
        // Ignored until more than 50 ms after the last close().
        if (System.currentTimeMillis() - closeTime > CLOSING) {
            // Drops pending collapse and fade steps so an earlier chain cannot close this spread.
            this.removeMessages();
            // Each of the three order screens hides its own content through gone(); other
            // activities are left as they are.
            if (mActivity instanceof SaleOrderActivity) {
                SaleOrderActivity saleOrderActivity = (SaleOrderActivity) mActivity;
                saleOrderActivity.gone();
            } else if (mActivity instanceof InInventoryActivity) {
                InInventoryActivity inInventoryActivity = (InInventoryActivity) mActivity;
                inInventoryActivity.gone();

            } else if (mActivity instanceof ReserveOrderActivity) {
                ReserveOrderActivity reserveOrderActivity = (ReserveOrderActivity) mActivity;
                reserveOrderActivity.gone();
            }
            dialog();
            mViewImage.setAlpha(1.0f);
            // Starts the chain: after 100 ms OPEN_LOGO_MSG keeps full alpha and queues CLOSE_MSG
            // 2000 ms on, so the button closes itself about 2.1 s after spreading.
            mHandler.sendEmptyMessageDelayed(OPEN_LOGO_MSG, 100);
            isShowing = true;
            spreadTime = System.currentTimeMillis();
        }
    }

    /**
     * Registering the callback also opens a new keypad dialog right away.
     */
    public void setScanInter(ScanInter scanInter) {
        this.scanInter = scanInter;
        dialog();
    }

    public void clear() {
        // Acts only while the keypad dialog exists and is showing.
        if (customDialogShowNumber != null && customDialogShowNumber.isShowing()) {
            customDialogShowNumber.setSource();
        }
    }

    /**
     * Each call builds and shows a new dialog and replaces the stored reference; once onDestroy
     * has cleared mActivity it does nothing.
     */
    private void dialog() {
        if (mActivity != null) {
            customDialogShowNumber = new KeyboardViewDialog2(mActivity, 0);
            customDialogShowNumber.setCheck(false);
            customDialogShowNumber.setCanceledOnTouchOutside(true);
            customDialogShowNumber.setOkClickListener(new KeyboardViewDialog2.OnCustomDialogClickListener() {

                @Override
                public void onClick(KeyboardViewDialog2 customDialog) {
                    // scanInter is read at click time, so a later setScanInter call redirects the
                    // confirmed text.
                    String etRemark = customDialog.getText();
                    if (scanInter != null) {
                        scanInter.scanback(etRemark);
                    }
                }
            }).setCancerClickListener(new KeyboardViewDialog2.OnCustomDialogClickListener() {

                @Override
                public void onClick(KeyboardViewDialog2 customDialog) {
                    // Cancelling dismisses and forgets the dialog, so clear() and onDestroy skip
                    // it.
                    customDialog.dismiss();
                    customDialogShowNumber = null;
                }
            });
            customDialogShowNumber.show();
        }
    }

    public void close() {
        // Ignored until more than 50 ms after the last spread(); e.g. a close 30 ms after
        // spreading does nothing.
        if (System.currentTimeMillis() - spreadTime > CLOSING) {
            this.removeMessages();
            mViewFloat.setVisibility(View.GONE);
            mViewLogo.setVisibility(View.VISIBLE);
            // The frame stays gone for 50 ms, then CLOSE_LOGO_MSG shows it again with the fade-in.
            mHandler.sendEmptyMessageDelayed(CLOSE_LOGO_MSG, 50);
            isShowing = false;
            closeTime = System.currentTimeMillis();
        }
    }


    public void removeMessages() {
        if (mHandler != null) {
            mHandler.removeMessages(CLOSE_MSG);
            mHandler.removeMessages(HIDE_MSG);
            mHandler.removeMessages(ALPHA_MSG);

        }
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - spreadTime >= CLOSING) {
            // Reacts only to clicks on mViewFloat: closes when showing, otherwise spreads.
            if (isShowing && v == mViewFloat) {
                this.close();
            } else if (v == mViewFloat) {
                this.spread();
            }
        }
    }

    private int dp2px(int value) {
        // Truncates toward zero; e.g. density 2.75 turns 50 dp into 137.5 and returns 137 px.
        return (int) (density * value);
    }

}
