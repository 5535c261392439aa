/*
 * Binds OrderList records into recycler rows of an order report, striping rows by position and
 * giving a grey tint to the row whose identifier equals the selected orderno. The ordertype given
 * at construction picks one of two forms of the same row. Types 6 and 7 show finished quantity and
 * the order state. Other types show the amount and an "over" marker, with gross profit for type 1.
 * setOrderno stores the selection and refreshes the whole list, so convert reads it on every bind;
 * taps on a row go straight to the listener.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.OrderList;

public class BuyReportDetailRecyclerAdapter extends BaseQuickAdapter<OrderList, BaseViewHolder> {
    private boolean product_costprice;
    private int ordertype;
    private IOnItemClickListener listener;
    /**
     * Compared with getOrderid() for types 6 and 7 and with getOguid() for the rest; while it is
     * null no row gets the selection tint, since equals(null) is false.
     */
    private String orderno = null;//当前选中单据

    public BuyReportDetailRecyclerAdapter(@LayoutRes int layoutResId, @Nullable List<OrderList> data, boolean product_costprice, int ordertype, BuyReportDetailRecyclerAdapter.IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
        this.product_costprice = product_costprice;
        this.ordertype = ordertype;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
        // Rebinding every row lets the old selection lose its grey tint and the new one gain it in
        // one pass.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderList orderList) {

        if (orderList != null && helper != null) {
            // The layout position is stored on the record so the stripe test below can read it,
            // and the listener gets a record that knows its row.
            orderList.setPosition(helper.getLayoutPosition());
            View rl_item = helper.getView(R.id.rl_item);
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNewsItemClick(v, orderList);
                }
            });
            // Even positions get the tinted stripe and odd ones white, so position 0 is tinted and
            // 1 is white; the selection tint set further down overrides either colour.
            if (orderList.getPosition() % 2 == 0) {
                rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
            } else {
                rl_item.setBackgroundColor(Color.WHITE);
            }
            if (orderList != null) {

                helper.setText(R.id.tv_time, "" + ToolString.getInstance().geTime3(orderList.getOrderdate()));
                helper.setText(R.id.tv_num, "数量 " + orderList.getTotalquantity());
                helper.setText(R.id.tv_orderid, orderList.getOrderno());
                // Types 6 and 7 match the selection by order id and show completion; any other
                // type matches by oguid and shows money instead.
                if (ordertype == 6 | ordertype == 7) {
                    if (orderList.getOrderid().equals(orderno)) {
                        rl_item.setBackgroundColor(Color.parseColor("#e9e9e9"));
                    }
                    // tv_gain is blanked because these types show no profit figure.
                    helper.setText(R.id.tv_amount, "完工数量: " + orderList.getFinishquantity());
                    helper.setText(R.id.tv_gain, "");
                    // Overwrites the plain order number bound above with the number followed by
                    // its state label in parentheses.
                    helper.setText(R.id.tv_orderid, orderList.getOrderno() + "(" + ToolString.getInstance().getState(orderList.getState()) + ")");
                } else {
                    ImageView tv_over = (ImageView) helper.itemView.findViewById(R.id.tv_over);
                    boolean is_over = orderList.isIsover();
                    // GONE rather than INVISIBLE, so the marker takes no space on rows that are
                    // not over.
                    tv_over.setVisibility(is_over ? View.VISIBLE : View.GONE);
                    if (orderList.getOguid().equals(orderno)) {
                        rl_item.setBackgroundColor(Color.parseColor("#e9e9e9"));
                    }
                    // actamount is held in thousandths, so 12500 becomes 12.5 before the order
                    // type and cost-price flag decide how it is shown, and commas are then
                    // inserted.
                    helper.setText(R.id.tv_amount, "金额 " + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(ordertype, product_costprice, orderList.getActamount() / 1000d).toString(), 3));
                    // Only type 1 shows gross profit, scaled by 1000 the same way; type 2 blanks
                    // the field and other types leave tv_gain untouched.
                    if (ordertype == 1) {
                        helper.setText(R.id.tv_gain, "毛利 " + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionStock(product_costprice, orderList.getGainamount() / 1000d).toString(), 3));
                    } else if (ordertype == 2) {
                        helper.setText(R.id.tv_gain, "");
                    }
                }
            }
        }
    }

    /**
     * Receives the tapped row view together with the record bound to it.
     */
    public interface IOnItemClickListener {
        void onNewsItemClick(View v, OrderList mOrderList);

    }

}
