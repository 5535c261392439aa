/*
 * Shows InventoryDateDetail pictures as recycler items. Each item loads its picurl through
 * GlideManager, and taps on the picture or on the delete label go to the listener given at
 * construction. getT returns the adapter's backing list cast to ArrayList.
 */
package www.zhouyan.project.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.view.modle.InventoryDateDetail;

public class CameraOrderAdapter extends BaseQuickAdapter<InventoryDateDetail, BaseViewHolder> {
    private IOnItemClickListener listener;

    public CameraOrderAdapter(@LayoutRes int layoutResId, @Nullable List<InventoryDateDetail> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    public ArrayList<InventoryDateDetail> getT() {
        // The cast holds only when the list handed to the adapter is an ArrayList; any other List
        // type throws ClassCastException here.
        return (ArrayList<InventoryDateDetail>) getData();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InventoryDateDetail item) {
        if (item != null && helper != null) {
            String imgUrl = item.getPicurl();
            ImageView iv_oval = (ImageView) helper.itemView.findViewById(R.id.iv_pic);
            // The picture is requested with width=200 added as a query to its URL.
            GlideManager.getInstance().setNormalImage(imgUrl + "?width=200", iv_oval);
            iv_oval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both tap handlers check the listener for null, so the adapter works without
                    // one and taps then do nothing.
                    if (listener != null)
                        listener.onViewPicClick(view, item);
                }
            });
            TextView tv_del = (TextView) helper.itemView.findViewById(R.id.tv_del);
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onViewDelClick(view, item);
                }
            });
        }
    }

    public interface IOnItemClickListener {
        void onViewPicClick(View view, InventoryDateDetail item);

        /**
         * Called for the delete label; the adapter itself removes nothing from its data.
         */
        void onViewDelClick(View view, InventoryDateDetail item);
    }
}
