/*
 * An Activity that only inflates the act_text layout when created; it keeps no state and handles
 * no input.
 */
package www.zhouyan.project;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class Text extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_text);
    }
}
