/*
 * Lists customers in a group editor, each row showing mobile and name plus one action button. One
 * adapter-wide flag decides whether every button reads "移除" (remove) on red or "加入" (add) in a
 * fixed hex colour; button taps go through ViewClickListener to the optional listener with the
 * row's item.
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
import www.zhouyan.project.view.modle.GroupCustomerList;

public class PhotoGroupCustomerListAdapter extends BaseQuickAdapter<GroupCustomerList, BaseViewHolder> {

    private IOnItemClickListener listener;

    /**
     * Starts true; setIsselect only stores the value, so rows change only when they are rebound,
     * e.g. after notifyDataSetChanged.
     */
    private boolean isselect = true;


    public PhotoGroupCustomerListAdapter(int layoutResId, @Nullable List<GroupCustomerList> data, IOnItemClickListener
            listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupCustomerList item) {

        TextView tv_name = (TextView) helper.itemView.findViewById(R.id.tv_name);
        TextView tv_itemno = (TextView) helper.itemView.findViewById(R.id.tv_itemno);

        TextView tv_show = (TextView) helper.itemView.findViewById(R.id.tv_show);

        tv_show.setOnClickListener(new ViewClickListener(item));

        // tv_itemno gets the name and tv_name the mobile number.
        tv_itemno.setText(item.getName());
        tv_name.setText(item.getMobile());


        if (isselect) {
            tv_show.setText("移除");
            tv_show.setBackgroundColor(Color.RED);
        } else {
            tv_show.setText("加入");
            tv_show.setBackgroundColor(Color.parseColor("#1E82D2"));
        }

    }


    public interface IOnItemClickListener {

        void onViewClick(View view, GroupCustomerList data);

    }


    /**
     * Holds the bound item so the click reports that item; as an inner class it reads the outer
     * listener at click time.
     */
    public class ViewClickListener implements View.OnClickListener {

        GroupCustomerList item;

        public ViewClickListener(GroupCustomerList item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {

            if (listener != null) {
                listener.onViewClick(v, item);
            }
        }
    }
}
