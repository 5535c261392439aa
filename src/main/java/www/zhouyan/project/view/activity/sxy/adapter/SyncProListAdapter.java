/*
 * Shows each SyncProList record as one list row: the other party's name and mobile, the formatted
 * sync time and a bracketed apply-state label. The base adapter calls convert once for each row it
 * binds.
 */
package www.zhouyan.project.view.activity.sxy.adapter;

import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.sxy.modle.SyncProList;

public class SyncProListAdapter extends BaseQuickAdapter<SyncProList, BaseViewHolder> {

    public SyncProListAdapter(int layoutResId, @Nullable List<SyncProList>
            data) {
        super(layoutResId, data);
    }

    @Override
    public long getItemId(int position) {
        // The id is the plain adapter position, so it follows the slot rather than the record and
        // changes when items move.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SyncProList item) {
        if (null == item || null == helper) {
            return;
        }
        // The row's current layout position is written back onto the item so later code can tell
        // which row the record sits in.
        item.setPosition(helper.getLayoutPosition());
        helper.setText(R.id.tv_name, item.getOthername());
        helper.setText(R.id.tv_phone, "手机号:" + item.getOthermobile());
        helper.setText(R.id.tv_time, "" + ToolString.getInstance().geTime(item.getSynctime()));
        int applystate = item.getApplystate();// 申请状态     1:申请中    2：已拒绝     3:已同步

        // Only 1 and 2 have their own labels; any other value, including 3 or an unset 0, shows
        // the passed label.
        helper.setText(R.id.tv_state, applystate == 1 ? "(申请中)" : applystate == 2 ? "(已拒绝)" : "(已通过)");
        RelativeLayout view = helper.getView(R.id.rl_item);

    }
}
