package www.zhouyan.project.manager;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import www.zhouyan.project.R;

/**
 * Title bar helper: every screen's toolbar holds a centred TextView tv_center for the title.
 */
public class ToolBarManager {

    /**
     * Writes the title into the toolbar's centre text (tv_center); the toolbar's own title stays
     * empty so it doesn't show twice.
     */
    public static void setToolBarCenterTitle(Toolbar toolbar, String title) {
        if (toolbar == null) {
            return;
        }
        toolbar.setTitle("");
        TextView tvCenter = (TextView) toolbar.findViewById(R.id.tv_center);
        if (tvCenter != null) {
            tvCenter.setText(title);
        } else {
            toolbar.setTitle(title);
        }
    }
}
