/*
 * Lists orders for date-based settlement as striped rows showing client name, two figures, a date
 * and the shop name with the order number, and a row tap is passed to the listener. The show flag
 * picks between an amount and owing pair and a quantity total and amount pair. The date cell
 * chooses between the order date and the order time depending on whether they give the same
 * geTime3 value.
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
import www.zhouyan.project.view.modle.OrderList;

/**
 * DESC: 按日期结算（回款）
 */
public class BalanceDateOrderAdapter extends BaseQuickAdapter<OrderList, BaseViewHolder> {
    private IOnItemClickListener listener;
    /**
     * Read only while binding; setShow does not redraw, so it must be set before rows bind or be
     * followed by a refresh.
     */
    private boolean show;

    public BalanceDateOrderAdapter(int layoutResId, @Nullable List<OrderList> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }


    public void setShow(boolean show) {
        this.show = show;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderList item) {
        if (item != null && helper != null) {
            item.setPosition(helper.getLayoutPosition());
            helper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNewsItemClick(v, item);
                }
            });
            if (item.getPosition() % 2 == 0) helper.setBackgroundColor(R.id.rl_item, Color.parseColor("#E7F1F5"));
            else helper.setBackgroundColor(R.id.rl_item, Color.WHITE);

            // The client name view is shown when the name is non-null and set to GONE otherwise.
            helper.setGone(R.id.tv_clientname, item.getClientname() != null ? true : false);//客户名称
            helper.setText(R.id.tv_clientname, item.getClientname());
            if (show) {
                // Money values are stored times 1000; an actamount of 2500000 shows as 2500 before
                // insertComma groups the digits by 3.
                helper.setText(R.id.tv_quantity, "金额:" + ToolString.getInstance().insertComma("" + ToolString.getInstance().formatString(item.getActamount() / 1000.000), 3));
                helper.setText(R.id.tv_actamount, "欠款:" + ToolString.getInstance().insertComma("" + ToolString.getInstance().formatString(item.getOwing() / 1000.000), 3));
            } else {
                helper.setText(R.id.tv_quantity, "合计: " + item.getTotalquantity());
                helper.setText(R.id.tv_actamount, "" + ToolString.getInstance().insertComma(("" + ToolString.getInstance().formatString(item.getActamount() / 1000.000)), 3));
            }
            //日期
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_sname = helper.getView(R.id.tv_sname);
            String orderdate = ToolString.getInstance().geTime3(item.getOrderdate());
            // With an order time present, the geTime3 forms of date and time are compared: if they
            // differ the order date is shown, otherwise the geTime2 form of the order time. With
            // no order time, the order date alone is used.
            if (item.getOrdertime() != null && !item.getOrdertime().equals("")) {
                String time = ToolString.getInstance().geTime3(item.getOrdertime());
                if (item.getOrderdate() != null && !orderdate.equals(time)) {
                    tv_time.setText(orderdate);
                } else {
                    tv_time.setText(ToolString.getInstance().geTime2(item.getOrdertime()));
                }
            } else {
                tv_time.setText(orderdate);
            }
            // Without a shop name only the order number is shown; otherwise the shop name is
            // followed by the order number in parentheses.
            if (item.getSname() != null)
                tv_sname.setText(item.getSname() + "(" + item.getOrderno() + ")");
            else
                tv_sname.setText(item.getOrderno());
        }
    }

    /**
     * 响应事件
     */
    public interface IOnItemClickListener {
        void onNewsItemClick(View view, OrderList newsItem);
    }
}
