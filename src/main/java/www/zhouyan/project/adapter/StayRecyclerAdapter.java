/*
 * Binds OrderUpList rows that show the customer, the total quantity, an amount, the upload time
 * and, for auto rows, a day countdown. The amount is blanked or formatted through ToolString,
 * depending on getId and product_costprice. Each row saves its layout position into its model, and
 * that position picks the stripe colour. Row taps and delete taps are passed to
 * IOnItemClickListener together with the order.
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
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.OrderUpList;

public class StayRecyclerAdapter extends BaseQuickAdapter<OrderUpList,BaseViewHolder> {

    private IOnItemClickListener listener;

    /**
     * Passed with getId to ToolString, which decides what form of the amount is shown.
     */
    private boolean product_costprice;
    public boolean isProduct_costprice() {
        return product_costprice;
    }

    public void setProduct_costprice(boolean product_costprice) {
        this.product_costprice = product_costprice;
    }

    public StayRecyclerAdapter(int layoutResId, @Nullable List<OrderUpList> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    /**
     * A value of 4 blanks the amount column; any other value goes to ToolString with the amount.
     */
    private int getId;

    public int getGetId() {
        return getId;
    }

    public void setGetId(int getId) {
        this.getId = getId;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow position rather than the order.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderUpList order) {
        if (order != null && helper != null) {
            // Stores the current layout position in the model so the stripe colour below follows
            // the row's place in the list.
            order.setPosition(helper.getLayoutPosition());
            TextView tv_clientname = (TextView)helper.getView(R.id.tv_clientname);
            tv_clientname.setText(order.getCustomername());
            helper.setText(R.id.tv_quantity, "合计: " + order.getTotalquantity());
            tv_clientname.setTextSize(15);
            if(getId == 4){
                helper.setText(R.id.tv_actamount,  "" );
            }else {
                //权限
                String str = "" + ToolString.getInstance().getCPriceFromPermosstion2Show(getId, product_costprice, order.getActamount()/1000.00);
                helper.setText(R.id.tv_actamount, "" + ToolString.getInstance().insertComma("" + str, 3));
            }
            boolean isauto = order.isIsauto();

            helper.setText(R.id.tv_time, "" + ToolString.getInstance().geTime2(order.getUptime()));
            if(isauto){//自动删除
                // If day gives 2 for the upload time, the row shows "[5]", which is 7 minus 2.
                int day = ToolDateTime.getInstance().day(ToolString.getInstance().geTime3(order.getUptime()));
                helper.setText(R.id.tv_isauto, "[" + (7 - day) + "]");
            }else{
                helper.setText(R.id.tv_isauto, " ");
            }
            helper.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelClick(v, order);
                }
            });
            View rl_item = helper.getView(R.id.rl_item);
            // Even positions get the tinted background and odd positions get white, giving
            // alternating stripes.
            if(order.getPosition() % 2 == 0){
                rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
            }else{
                rl_item.setBackgroundColor(Color.WHITE);//置成白色
            }
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, order);
                }
            });
        }
    }

    public interface IOnItemClickListener {
        void onItemClick(View v, OrderUpList order);
        void onDelClick(View v, OrderUpList order);
    }
}
