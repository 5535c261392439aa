/*
 * Binds AllocationList.AllocationinfosBean rows for a BaseQuickAdapter list. The ordertype and
 * typeId pair decides which text goes into each of the row's views. Row taps and delete taps go to
 * IOnItemClickListener with the item. Both fields are read on every bind, but their setters do not
 * refresh the list, so callers must notify the adapter after changing them. Each bind writes the
 * row's layout position into its item, and that stored position drives the background striping.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.AllocationList;

public class AllocationRecyclerAdapter extends BaseQuickAdapter<AllocationList.AllocationinfosBean, BaseViewHolder> {
    /**
     * Both default to 1. Binding sets texts for ordertype 1 (typeId 2 or any other) and ordertype
     * 2 (typeId 1, 2 or 3); for any other combination convert sets no row texts.
     */
    private int ordertype = 1;
    private int typeId = 1;

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    private IOnItemClickListener listener;

    /**
     * The layout passed to BaseQuickAdapter must contain every view id looked up in convert.
     */
    public AllocationRecyclerAdapter(int layoutResId, @Nullable List<AllocationList.AllocationinfosBean> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when rows before them are inserted or removed.
        return position;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AllocationList.AllocationinfosBean item) {
        // Returns before touching views or listeners when either argument is null.
        if (item == null || helper == null) {
            return;
        }
        // The item keeps the position it was last drawn at, and the striping below reads it back
        // from the item.
        item.setPosition(helper.getLayoutPosition());
        View rl_item = helper.getView(R.id.rl_item);
        ImageView iv_del = helper.getView(R.id.iv_del);
        TextView tv_sname = helper.getView(R.id.tv_sname);
        TextView tv_clientname = helper.getView(R.id.tv_clientname);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_quantity = helper.getView(R.id.tv_quantity);
        TextView tv_actamount = helper.getView(R.id.tv_actamount);
        // The whole row is tappable in every ordertype and typeId combination.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewBuyClick(v, item);
            }
        });
        // The delete tap is wired only for ordertype 1 with typeId 2, the only case that makes
        // iv_del visible.
        if (ordertype == 1) {
            if (typeId == 2) {
                iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onViewDelClick(v, item);
                    }
                });
            }

        }

        // Even stored positions get the tinted background and odd ones white.
        if (item.getPosition() % 2 == 0) {
            rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
        } else {
            rl_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // Ordertype 1 always shows the red total. typeId 2 puts the date in tv_sname and the
        // destination in tv_clientname, hides tv_time and shows delete. Any other typeId shows the
        // order number with destination and source names.
        if (ordertype == 1) {
            tv_quantity.setText("合计: " + item.getTotalquantity());
            tv_quantity.setVisibility(View.VISIBLE);
            tv_quantity.setTextColor(Color.parseColor("#FF0000"));
            tv_actamount.setText("");
            if (typeId == 2) {
                tv_sname.setText(ToolString.getInstance().geTime2(item.getOrderdate()));
                tv_clientname.setText("调入： " + item.getToname());
                tv_actamount.setText("");
                iv_del.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.GONE);
            } else {
                tv_time.setText("" + item.getOrderno());
                tv_sname.setText("调入：" + item.getToname());
                tv_clientname.setText("调出：" + item.getFromname());
                tv_time.setVisibility(View.VISIBLE);
                iv_del.setVisibility(View.GONE);
            }
        }
        else if(ordertype == 2) {
            // typeId 1 matches the ordertype 1 non-delete layout.
            if(typeId == 1){
                tv_quantity.setText("合计: " + item.getTotalquantity());
                tv_quantity.setVisibility(View.VISIBLE);
                tv_quantity.setTextColor(Color.parseColor("#FF0000"));
                tv_actamount.setText("");
                tv_time.setText("" + item.getOrderno());
                tv_sname.setText("调入：" + item.getToname());
                tv_clientname.setText("调出：" + item.getFromname());
                tv_time.setVisibility(View.VISIBLE);
                iv_del.setVisibility(View.GONE);
            }
            else if(typeId == 2){
                // typeId 2 blanks the total but leaves tv_quantity visible, keeping the row's
                // layout the same height.
                tv_quantity.setText("");
                tv_quantity.setVisibility(View.VISIBLE);
                tv_actamount.setText("");
                tv_time.setText("" + item.getOrderno());
                tv_sname.setText("调入：" + item.getToname());
                tv_clientname.setText("调出：" + item.getFromname());
                tv_time.setVisibility(View.VISIBLE);
                iv_del.setVisibility(View.GONE);
            }else if(typeId == 3){
                // typeId 3 reuses tv_quantity for the destination name in dark text. tv_actamount
                // shows one of two literals, chosen by whether the item's own ordertype is 151.
                tv_time.setText("" + item.getOrderno());
                tv_sname.setText("" + ToolString.getInstance().geTime3(item.getOrderdate()));
                tv_quantity.setText("调入：" + item.getToname());
                tv_quantity.setVisibility(View.VISIBLE);
                tv_quantity.setTextColor(Color.parseColor("#383838"));
                tv_clientname.setText("调出：" + item.getFromname());
                if(item.getOrdertype() == 151){
                    tv_actamount.setText("直接撤销");
                }else{
                    tv_actamount.setText("确定撤销");
                }

            }

        }

    }

    /**
     * Both callbacks receive the tapped view and the bound item, whose stored position is the one
     * set during its last bind.
     */
    public interface IOnItemClickListener {
        void onViewBuyClick(View v, AllocationList.AllocationinfosBean item);

        void onViewDelClick(View v, AllocationList.AllocationinfosBean item);
    }


}
