/*
 * Lists OrderUpList records as selectable recycler rows. Each row shows the customer, total
 * quantity, formatted amount, upload time, and a checked or unchecked icon taken from isCheck.
 * Taps on a row go to the listener. The adapter never changes isCheck itself, so the icon changes
 * only after the flag is set elsewhere and the row is bound again.
 */
package www.zhouyan.project.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.OrderUpList;

public class CheckMergeAdapter extends BaseQuickAdapter<OrderUpList, BaseViewHolder> {
    private IOnItemClickListener listener;
    private boolean product_costprice;
    public CheckMergeAdapter(@LayoutRes int layoutResId, @Nullable List<OrderUpList> data,IOnItemClickListener listener,boolean product_costprice) {
        super(layoutResId, data);
        this.product_costprice=product_costprice;
        this.listener=listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderUpList orderUpList) {

        if (orderUpList != null && helper != null){
            // Records the layout position on the item, so the listener can tell which row a tap
            // came from.
            orderUpList.setPosition(helper.getLayoutPosition());
            helper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onViewClick(v,orderUpList);
                }
            });
            helper.setText(R.id.tv_clientname, ""+orderUpList.getCustomername());
            helper.setText(R.id.tv_quantity, "合计: " + orderUpList.getTotalquantity());
            // The amount in thousandths is divided by 1000, then formatted with the fixed type 3
            // and the cost-price flag.
            helper.setText(R.id.tv_actamount,""+ToolString.getInstance().getCPriceFromPermosstion2Show(3,product_costprice,orderUpList.getActamount()/1000d));
            helper.setImageResource(R.id.iv_del,orderUpList.isCheck()? R.drawable.icon_checked: R.drawable.icon_check_notyet);
            helper.setText(R.id.tv_time, ""+ToolString.getInstance().geTime2(orderUpList.getUptime()));
        }
    }

    public interface IOnItemClickListener {
        void onViewClick(View view, OrderUpList orderUpList);
    }

}
