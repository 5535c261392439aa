/*
 * Lists customer levels with a name and an add/remove button whose label and colour come from each
 * level's own isselect flag. Each bind writes the layout position onto the item and attaches a
 * ViewClickListener that forwards button taps with that item.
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
import www.zhouyan.project.view.modle.GroupLevelList;

public class PhotoGroupLevelListAdapter extends BaseQuickAdapter<GroupLevelList, BaseViewHolder> {


    private IOnItemClickListener listener;


    public PhotoGroupLevelListAdapter(int layoutResId, @Nullable List<GroupLevelList> data, IOnItemClickListener
            listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupLevelList item) {


        // Stored on the item, since the click callback passes the item and not a position.
        item.setPos(helper.getLayoutPosition());

        TextView tv_name = (TextView) helper.itemView.findViewById(R.id.tv_name);

        TextView tv_show = (TextView) helper.itemView.findViewById(R.id.tv_show);

        tv_show.setOnClickListener(new ViewClickListener(item));

        tv_name.setText(item.getName());


        boolean isselect = item.isIsselect();

        // Selected levels show "移除" on red, others "加入"; both branches set text and colour so
        // recycled views are overwritten.
        if (isselect) {
            tv_show.setText("移除");
            tv_show.setBackgroundColor(Color.RED);
        } else {
            tv_show.setText("加入");
            tv_show.setBackgroundColor(Color.parseColor("#1E82D2"));
        }


    }


    public interface IOnItemClickListener {

        void onViewClick(View view, GroupLevelList data);

    }


    public class ViewClickListener implements View.OnClickListener {

        GroupLevelList item;

        public ViewClickListener(GroupLevelList item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {

            // A null listener makes the button do nothing.
            if (listener != null) {
                listener.onViewClick(v, item);
            }
        }
    }
}
