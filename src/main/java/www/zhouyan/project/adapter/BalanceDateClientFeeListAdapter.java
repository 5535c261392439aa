/*
 * Shows dated client fee entries as striped rows with a coloured amount, a date and two names, and
 * a tap hands the entry to the listener. Amounts are stored scaled by 1000 and are divided back
 * before formatting and comma grouping.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.DateClientFeeList;

/**
 * DESC: 按日期结算（回款）   收款的一些单据
 */
public class BalanceDateClientFeeListAdapter extends BaseQuickAdapter<DateClientFeeList, BaseViewHolder> {
    private IOnItemClickListener listener;

    public BalanceDateClientFeeListAdapter(int layoutResId, @Nullable List<DateClientFeeList> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DateClientFeeList item) {
        if (item != null && helper != null) {
            // Stores the layout position on the item; the striping below reads it back.
            item.setPosition(helper.getLayoutPosition());
            // The amount is divided by 1000, so a stored 1234500 becomes 1234.5 before
            // formatString and insertComma; the colour comes from an HTML font tag passed through
            // Html.fromHtml.
            helper.setText(R.id.tv_amount, Html.fromHtml("金额: <font color=#ff734a>" +
                    ToolString.getInstance().insertComma(ToolString.getInstance().formatString(item.getAmount() / 1000.000).toString(), 3) + "</font>"));
            helper.setText(R.id.tv_time, "" + ToolString.getInstance().geTime3(item.getFeedate()));
            helper.setText(R.id.tv_fname, "" + item.getFname());
            helper.setVisible(R.id.tv_sname, true);
            helper.setText(R.id.tv_sname, "" + item.getAname());
            helper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNewsItemClick(v, item);
                }
            });
            // Even positions (0, 2, 4) get the light blue tint and odd ones white; both branches
            // set a colour because a reused row view would otherwise keep its previous one.
            if (item.getPosition() % 2 == 0) helper.setBackgroundColor(R.id.rl_item, Color.parseColor("#E7F1F5"));
            else helper.setBackgroundColor(R.id.rl_item, Color.WHITE);

        }
    }

    /**
     * 响应事件
     */
    public interface IOnItemClickListener {
        void onNewsItemClick(View view, DateClientFeeList newsItem);
    }
}
