/*
 * Binds area-code rows into a list, each showing the area name, a tick icon that reflects the
 * item's check flag and a name colour that reflects its other flag. Taps on the name, and on the
 * tick icon when the tap mode is 1, go to the caller's IOnItemClickListener with the bound item.
 * Selection state is kept in the AreaCode objects, so the caller changes it and the next bind
 * draws it.
 */
package www.zhouyan.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.daoarea.AreaCode;

public class AreaCodeRecyclerAdapter extends BaseQuickAdapter<AreaCode, BaseViewHolder> {
    private IOnItemClickListener listener;
    /**
     * Only the value 1 enables the tick icon and its click handler; any other value hides the
     * icon.
     */
    int tap = 0;// 1: show the selection check icon
    private String orderno = null;

    public AreaCodeRecyclerAdapter(int layoutResId, @Nullable List<AreaCode> data, IOnItemClickListener listener, int tap) {
        super(layoutResId, data);
        this.tap = tap;
        this.listener = listener;
    }

    public String getOrderno() {
        return orderno;
    }

    /**
     * Setting the order number redraws every visible row.
     */
    public void setOrderno(String orderno) {
        this.orderno = orderno;
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id follows the slot rather than the item if the list
        // is reordered.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AreaCode item) {
        helper.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, item);
            }
        });

        // In other modes the icon gets no listener, and it is also hidden below, so no check
        // clicks reach the caller.
        if (tap == 1) {
            helper.setOnClickListener(R.id.iv_selelct, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onViewCheckClick(v, item);
                }
            });
        }

        if (item != null && helper != null) {
            // The holder's current layout position is written into the item on each bind, so the
            // stored value follows scrolling and rebinds.
            item.setPosition(helper.getLayoutPosition());
            ImageView iv_selelct = helper.getView(R.id.iv_selelct);
            if (item.ischeck()) {
                iv_selelct.setImageResource(R.drawable.icon_checked);
            } else {
                iv_selelct.setImageResource(R.drawable.icon_check_notyet);
            }
            // setGone shows the view for true and sets it to GONE for false, so the icon appears
            // only in tap mode 1.
            helper.setGone(R.id.iv_selelct, tap == 1 ? true : false);
            if (item.isflag()) {
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.blue_color));
            } else {
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.black_383838));
            }
            helper.setText(R.id.tv_name, item.getAreaName());
        }
    }


    /**
     * 响应事件
     */
    public interface IOnItemClickListener {
        void onItemClick(View view, AreaCode newsItem);

        void onViewCheckClick(View view, AreaCode item);
    }
}
