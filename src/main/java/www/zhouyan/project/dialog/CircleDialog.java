/*
 * A non-cancelable loading dialog showing a spinner and a message from the dialog_progress_circle
 * layout, tied to a BaseActivity. The message is kept in content and written to the label when
 * show() runs. show() does nothing if the dialog is already up or the activity is finishing.
 */
package www.zhouyan.project.dialog;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;

/**
 * 加载进度弹框
 */
public class CircleDialog extends Dialog {
    String content = "数据加载中...";
    private BaseActivity context;
    private TextView tv_loadmore_data;
    private ProgressBar pb;

    public CircleDialog(BaseActivity context) {
        super(context, R.style.custom_dialog);
        this.context = context;
        this.setCancelable(false);
        View contentView = View.inflate(context, R.layout.dialog_progress_circle,
                null);
        tv_loadmore_data = (TextView) contentView
                .findViewById(R.id.tv_loadmore_data);
        pb = (ProgressBar) contentView
                .findViewById(R.id.pb);
        this.setContentView(contentView);
    }

    /**
     * Only stores the text; it reaches the label at the next show(), whereas setText updates the
     * label at once.
     */
    public void setconnt(String con) {
        this.content = con;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touches unhandled, so the default touch handling never runs.
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void show() {
        if (tv_loadmore_data != null && content != null) {
            tv_loadmore_data.setText(content);
        }
        if (!isShowing() && context != null && context.isFinishing() == false) {
            super.show();
        }
    }

    public void setText(String str) {
        content = str;
        if (tv_loadmore_data != null && str != null)
            tv_loadmore_data.setText(str);
    }

    public void dismiss() {
        // A dialog that is not showing is left alone.
        if (isShowing()) {
            super.dismiss();
        }
    }

    public void cancel() {
        super.cancel();
    }

    public void cleanDrawable() {
        // Removing the spinner's drawable stops the spinner from drawing anything.
        pb.setIndeterminateDrawable(null);
        pb.destroyDrawingCache();
    }
}
