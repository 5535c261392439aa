/*
 * Shows settlement totals per date as striped rows with income and expense amounts, each converted
 * from stored thousandths and comma-grouped. Tapping a row hands its DateSettleListBack to the
 * listener.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.DateSettleListBack;

public class BalanceListRecycleAdapter extends BaseQuickAdapter<DateSettleListBack, BaseViewHolder> {


    private IOnItemClickListener listener;


    public BalanceListRecycleAdapter(int layoutResId, @Nullable List<DateSettleListBack> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify the slot, not the record.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DateSettleListBack item) {
        if (item != null && helper != null) {
            // The layout position stored on the item drives the stripe colour at the end of this
            // method.
            item.setPosition(helper.getLayoutPosition());
            TextView tv_date = helper.getView(R.id.tv_date);
            TextView tv_inamount = helper.getView(R.id.tv_inamount);
            TextView tv_outamount = helper.getView(R.id.tv_outamount);

            View rl_item = helper.getView(R.id.rl_item);
            tv_date.setText(ToolString.getInstance().geTime3(item.getSdate()));
            // Amounts are divided by 1000, so a stored 500 becomes 0.5, then passed through format
            // and insertComma with a group size of 3.
            tv_inamount.setText("收入: " + ToolString.getInstance().insertComma("" + ToolString.getInstance().format(item.getInamount() / 1000.000), 3));
            tv_outamount.setText("支出: " + ToolString.getInstance().insertComma("" + ToolString.getInstance().format(item.getOutamount() / 1000.000), 3));
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNewsItemClick(v, item);
                }
            });
            // Even positions are tinted and odd ones white; both branches run so a reused view
            // never keeps a stale colour.
            if (item.getPosition() % 2 == 0) rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
            else rl_item.setBackgroundColor(Color.WHITE);
        }
    }


    /**
     * 响应事件
     */
    public interface IOnItemClickListener {
        void onNewsItemClick(View view, DateSettleListBack newsItem);
    }
}
