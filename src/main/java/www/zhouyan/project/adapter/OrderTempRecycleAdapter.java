/*
 * Shows inventory detail items with a check mark, a thumbnail, the name and the quantity,
 * forwarding taps to an optional listener. The picture goes to onViewPicClick, while both the
 * return area and the check mark go to onNewsItemClick, so the receiver tells them apart by the
 * view passed in. Each bind also stores the row's layout position on the item.
 */
package www.zhouyan.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.view.modle.InventoryDateDetail;

public class OrderTempRecycleAdapter extends BaseQuickAdapter<InventoryDateDetail, BaseViewHolder> {

    private IOnItemClickListener listener;

    public OrderTempRecycleAdapter(int layoutResId, @Nullable List<InventoryDateDetail> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InventoryDateDetail item) {

        if (item == null || helper == null) {
            return;
        }

        // The item keeps the position it was last bound at.
        item.setPosition(helper.getLayoutPosition());

        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_num = (TextView) helper.getView(R.id.tv_num);

        View ll_return = helper.getView(R.id.ll_return);

        ImageView iv_check = (ImageView) helper.getView(R.id.iv_check);
        ImageView iv_oval = (ImageView) helper.getView(R.id.iv_oval);

        // The icon follows ischeck on each bind; tapping does not toggle it here, so the listener
        // has to update the item and refresh the row.
        if (item.isIscheck()) {
            iv_check.setImageResource(R.drawable.icon_checked);
        } else {
            iv_check.setImageResource(R.drawable.icon_check_notyet);
        }


        //ImgUrl

        if (item.getPicurl() == null || item.getPicurl().equals("") || item.getPicurl().length() == 0) {
            // With no picture URL the default drawable is loaded, which also keeps a recycled view
            // from showing the previous item's picture.
            GlideManager.getInstance().setNormalImage(R.drawable.img_default, iv_oval);
        } else {
            // The suffix is appended as is, e.g. a URL ending ".../p.jpg" becomes
            // ".../p.jpg?width=200".
            GlideManager
                    .getInstance()
                    .setNormalImage(item.getPicurl() + "?width=200", iv_oval);
        }


        iv_oval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every listener call is guarded, so passing null makes the rows display-only.
                if (listener != null) {
                    listener.onViewPicClick(v, item);
                }
            }
        });


        tv_name.setText(item.getName());
        tv_num.setText("数量: " + item.getQuantity());

        ll_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNewsItemClick(v, item);
                }
            }
        });

        iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNewsItemClick(v, item);
                }
            }
        });

    }


    public interface IOnItemClickListener {
        void onViewPicClick(View view, InventoryDateDetail item);

        void onNewsItemClick(View view, InventoryDateDetail item);

    }

}
