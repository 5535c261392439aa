/*
 * Lists finished reservation entries with reservation number, order number, quantity and formatted
 * order date. Row backgrounds are striped by the position value stored in each item, not by the
 * adapter position. Row taps reach the listener only when one was supplied. tv_show is hidden on
 * every row.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.ReserveFinishList;

public class ReserveDetailFinishAdapter extends BaseQuickAdapter<ReserveFinishList, BaseViewHolder> {
    private IOnItemClickListener listener;

    public ReserveDetailFinishAdapter(int layoutResId, @Nullable List<ReserveFinishList> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReserveFinishList item) {
        if (item == null || helper == null) return;
        // The same rl_item view that gets the click listener; kept to paint the stripe below.
        View view = helper.getView(R.id.rl_item);
        helper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the tap a no-op.
                if (listener != null) listener.onItemClick(v, item);
            }
        });
        // Even getPosition values get "#E7F1F5" and odd ones white, e.g. stored positions 0, 1, 2
        // give "#E7F1F5", white, "#E7F1F5"; the stripe depends on what the caller stored in the
        // item.
        if (item.getPosition() % 2 == 0) view.setBackgroundColor(Color.parseColor("#E7F1F5"));
        else view.setBackgroundColor(Color.WHITE);
        // Passing false removes tv_show from the layout on every row.
        helper.setGone(R.id.tv_show, false);
        helper.setText(R.id.tv_reserveno, item.getReserveno());
        helper.setText(R.id.tv_orderno, item.getOrderno());
        helper.setText(R.id.tv_quantity, "数量：" + item.getQuantity());
        // The empty-string prefix turns the geTime3 result into text for the date view.
        helper.setText(R.id.tv_orderdate, "" + ToolString.getInstance().geTime3(item.getOrderdate()));
    }

    public interface IOnItemClickListener {
        void onItemClick(View view, ReserveFinishList item);
    }
}
