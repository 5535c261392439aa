package www.zhouyan.project.flowview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 悬浮扫码按钮的管理者（单例）
 * Puts the FloatView of the activity over the activity's content at the given place. The button
 * can be dragged; on release it sticks to the nearer side (showLeft/showRight), and a tap without
 * a drag goes to FloatView.onClick. The text entered in its keyboard dialog goes to the ScanInter.
 */
public class FloatService {
    /**
     * Moves shorter than this (px) count as a tap, not a drag.
     */
    private static final int TOUCH_SLOP = 10;
    private static FloatService instance = null;
    private Activity mActivity;
    private FloatView floatView;
    private FrameLayout.LayoutParams params;
    private float downX, downY;
    private int startLeft, startTop;
    private boolean moved;

    private FloatService(Activity activity) {
        this.mActivity = activity;
    }

    public static FloatService getInstance(Activity activity) {
        if (instance == null) {
            instance = new FloatService(activity);
        }
        instance.mActivity = activity;
        return instance;
    }

    /**
     * Shows the floating button with its top-left corner at (x, y) in px of the content area.
     */
    public void initLocation(int x, int y, ScanInter scanInter) {
        floatView = FloatView.getInstance(mActivity);
        final View viewFloat = floatView.getViewFloat();
        ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        if (viewFloat.getParent() != null) {
            ((ViewGroup) viewFloat.getParent()).removeView(viewFloat);
        }
        params = new FrameLayout.LayoutParams(floatView.getImageWidth(), floatView.getImageHeight());
        params.leftMargin = x;
        params.topMargin = y;
        content.addView(viewFloat, params);
        viewFloat.setOnClickListener(floatView);
        viewFloat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onFloatTouch(v, event);
            }
        });
        floatView.setScanInter(scanInter);
    }

    private boolean onFloatTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startLeft = params.leftMargin;
                startTop = params.topMargin;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                if (Math.abs(dx) > TOUCH_SLOP || Math.abs(dy) > TOUCH_SLOP) {
                    moved = true;
                }
                if (moved) {
                    View parent = (View) v.getParent();
                    params.leftMargin = clamp(startLeft + dx, parent.getWidth() - v.getWidth());
                    params.topMargin = clamp(startTop + dy, parent.getHeight() - v.getHeight());
                    v.setLayoutParams(params);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    // Sticks to the nearer side of the screen.
                    View parent = (View) v.getParent();
                    if (params.leftMargin + v.getWidth() / 2 < parent.getWidth() / 2) {
                        params.leftMargin = 0;
                        floatView.showLeft();
                    } else {
                        params.leftMargin = Math.max(0, parent.getWidth() - v.getWidth());
                        floatView.showRight();
                    }
                    v.setLayoutParams(params);
                } else {
                    floatView.onClick(v);
                }
                return true;
            default:
                return false;
        }
    }

    private int clamp(int value, int max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }

    /**
     * Clears the text of the open keyboard dialog, ready for the next code.
     */
    public void clear() {
        if (floatView != null) {
            floatView.clear();
        }
    }

    /**
     * Takes the button off the screen and drops the activity; the next getInstance starts anew.
     */
    public void onDestroy() {
        if (floatView != null) {
            View viewFloat = floatView.getViewFloat();
            if (viewFloat.getParent() != null) {
                ((ViewGroup) viewFloat.getParent()).removeView(viewFloat);
            }
            floatView.onDestroy();
            floatView = null;
        }
        mActivity = null;
        params = null;
        instance = null;
    }
}
