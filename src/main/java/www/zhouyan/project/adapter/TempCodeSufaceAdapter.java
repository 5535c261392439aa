/*
 * Binds ScanCodeOrder rows that show name/item number, colour/size and the scanned count. Rows
 * alternate colours by the layout position each row saves into its model. The row and its delete
 * icon share a single listener class. A tap flag sends a tap to onViewItemClick or to
 * onDelItemClick with that saved position.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.ScanCodeOrder;

public class TempCodeSufaceAdapter extends BaseQuickAdapter<ScanCodeOrder,BaseViewHolder> {

    private IOnItemClickListener listener;



    public TempCodeSufaceAdapter(int layoutResId, @Nullable List<ScanCodeOrder> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanCodeOrder scanCodeOrder) {
        if (scanCodeOrder != null && helper != null) {
            // The saved position drives the stripe colour and is the index given to both click
            // handlers.
            scanCodeOrder.setPosition(helper.getLayoutPosition());
            View rl_item = helper.getView(R.id.rl_item);
            if(scanCodeOrder.getPosition() % 2 == 0){
                rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
            }else{
                rl_item.setBackgroundColor(Color.WHITE);//置成白色
            }
            // The same rl_item view, cast to LinearLayout; a tap anywhere on the row counts as a
            // view tap.
            LinearLayout ll_show = (LinearLayout) helper.getView(R.id.rl_item);
            // The position is captured at bind time, so the handlers report where the row was when
            // last bound.
            ll_show.setOnClickListener(new delOnClickListener(scanCodeOrder.getPosition(),1));
            ImageView iv_del = (ImageView) helper.itemView.findViewById(R.id.iv_del);
            iv_del.setOnClickListener(new delOnClickListener(scanCodeOrder.getPosition(),0));

            helper.setText(R.id.tv_name, scanCodeOrder.getName() + "/" + scanCodeOrder.getItemno());
            helper.setText(R.id.tv_colorsize, scanCodeOrder.getColorname() + "/" + scanCodeOrder.getSizename());
            helper.setText(R.id.tv_num, "" + scanCodeOrder.getScannum());
    }
    }
    /**
     * A tap value of 0 means delete, and any other value means view. This lets one class serve
     * both the row and the icon.
     */
    private class delOnClickListener implements View.OnClickListener {
        int mGroupPosition = 0;
        int tap = 0;
        public delOnClickListener(int groupPosition,int tap) {
            this.mGroupPosition = groupPosition;
            this.tap = tap;
        }

        @Override
        public void onClick(View v) {
            if(tap == 0){
                listener.onDelItemClick(v, mGroupPosition);
            }else{
                listener.onViewItemClick(v, mGroupPosition);
            }
        }
    }
    /**
     * The index is the layout position captured when the row was bound.
     */
    public interface IOnItemClickListener {
        void onDelItemClick(View view, int index);
        void onViewItemClick(View view, int index);
    }
}
