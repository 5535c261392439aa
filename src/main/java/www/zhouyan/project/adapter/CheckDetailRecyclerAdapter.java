/*
 * Binds the per-order lines of one stock-check colour/size entry into recycler rows, striping
 * alternate rows. Each row shows the order number, original stock, counted quantity, difference
 * and difference amount. The cost-price flag given at construction goes to the price formatter for
 * the amount. Rows have no click handling.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.CheckReport;

public class CheckDetailRecyclerAdapter extends BaseQuickAdapter<CheckReport.DetailsBean.ColorsizesBean.OrderBean, BaseViewHolder> {
    /**
     * Passed to the formatter along with each amount, which uses it to decide how the figure is
     * shown.
     */
    boolean product_costprice;
    public CheckDetailRecyclerAdapter(@LayoutRes int layoutResId, boolean product_costprice, @Nullable List<CheckReport.DetailsBean.ColorsizesBean.OrderBean> data) {
        super(layoutResId, data);
        this.product_costprice=product_costprice;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CheckReport.DetailsBean.ColorsizesBean.OrderBean orderBean) {

        if (orderBean != null && helper != null) {
            // Used only for striping: even positions are tinted and odd ones white.
            int groupPosition = helper.getLayoutPosition();

            LinearLayout ll_show = (LinearLayout) helper.itemView.findViewById(R.id.ll_show);
            TextView tv_orderno = (TextView) helper.itemView.findViewById(R.id.tv_orderno);
            TextView tv_colorsize = (TextView) helper.itemView.findViewById(R.id.tv_colorsize);
            TextView tv_originstore = (TextView) helper.itemView.findViewById(R.id.tv_originstore);
            TextView tv_quantity = (TextView) helper.itemView.findViewById(R.id.tv_quantity);
            TextView tv_breakqty = (TextView) helper.itemView.findViewById(R.id.tv_breakqty);
            TextView tv_checkamount = (TextView) helper.itemView.findViewById(R.id.tv_checkamount);

            if (groupPosition % 2 == 0) {
                ll_show.setBackgroundColor(Color.parseColor("#E7F1F5"));
            } else {
                ll_show.setBackgroundColor(Color.WHITE);
            }
            tv_orderno.setText("" + orderBean.getOrderno());
            // The colour/size cell is left blank in this per-order view.
            tv_colorsize.setText("");
            tv_originstore.setText("原库存：" + orderBean.getOriginstore());
            tv_quantity.setText("实盘数：" + orderBean.getQuantity());
            tv_breakqty.setText("盈亏数：" + orderBean.getBreakqty());
            // breakamount is held in thousandths, so -2500 becomes -2.5 before formatting and
            // comma insertion.
            tv_checkamount.setText("盈亏金额：" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionStock(product_costprice,orderBean.getBreakamount() / 1000d).toString(), 3));
        }
    }

}
