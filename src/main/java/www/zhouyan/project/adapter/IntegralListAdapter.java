/*
 * Binds each points-record entry to a list row: its creation time formatted by ToolString.geTime2,
 * its remark, and the points increase behind the label "积分：" (points). Rows alternate between a
 * fixed hex tint and white by layout position.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.IntegralList;

public class IntegralListAdapter extends BaseQuickAdapter<IntegralList.LongegralsBean, BaseViewHolder> {

    public IntegralListAdapter(int layoutResId, @Nullable List<IntegralList.LongegralsBean> data) {
        super(layoutResId, data);

    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes when rows are inserted or removed above it.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralList.LongegralsBean item) {

        if (item == null || helper == null) {
            return;
        }

        helper.setText(R.id.tv_time, ToolString.getInstance().geTime2(item.getCreatetime()) + "");
        helper.setText(R.id.tv_orderno, item.getRemark() == null ? "" : item.getRemark());
        helper.setText(R.id.tv_add, "积分：" + item.getIncreasingintegral());


        // Even positions (0, 2, 4…) get the tint and odd ones white; both branches set a colour so
        // a recycled row never keeps a stale one.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.setBackgroundColor(R.id.rl_item, Color.parseColor("#E7F1F5"));
        } else {
            helper.setBackgroundColor(R.id.rl_item, Color.WHITE);
        }
    }


}
