/*
 * Shows a single message with a close button that finishes the screen. The text is the
 * application's stored toast name when one is set, otherwise the "content" extra. The stored name
 * is cleared right after, so it applies to one display only.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;

public class ToastActivity extends Activity {
    private TextView tvClose;
    private TextView tvName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toast);
        tvClose = (TextView) findViewById(R.id.tv_close);
        tvName = (TextView) findViewById(R.id.tv_name);

        String content = getIntent().getStringExtra("content");
        // Logs the raw extra at error level, including when it is null.
        Log.e("---------------", content + "=======");
        tvName.setText(MyApplication.getInstance().getToastName() != null ? MyApplication.getInstance().getToastName() : content);
        MyApplication.getInstance().setToastName(null);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
