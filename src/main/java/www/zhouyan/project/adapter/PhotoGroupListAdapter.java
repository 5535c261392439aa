/*
 * Lists photo groups with a name and a check icon, in one of two modes fixed at construction. In
 * mode 0 the icon shows the default group and its tap reports onItemCheckClick; in any other mode
 * it shows the item's isselect state and gets no listener of its own. Whole-row taps report
 * onViewClick, and the layout position is stored on the item each bind.
 */
package www.zhouyan.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.PhotoGroupInfo;

public class PhotoGroupListAdapter extends BaseQuickAdapter<PhotoGroupInfo, BaseViewHolder> {

    private IOnItemClickListener listener;

    private int type = 0; // 0 显示默认状态 1 显示状态 选择分组

    public PhotoGroupListAdapter(int layoutResId, @Nullable List<PhotoGroupInfo> data, IOnItemClickListener listener,
                                 int type) {
        super(layoutResId, data);
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PhotoGroupInfo item) {

        ImageView iv_check = (ImageView) helper.itemView.findViewById(R.id.iv_check);
        if (type == 0) {
            iv_check.setImageResource(
                    item.isIsdefault() ? R.drawable.icon_checked : R.drawable.icon_check_notyet);
            iv_check.setOnClickListener(new ViewCheckClickListener(item, 0));
        } else {
            iv_check.setImageResource(item.isIsselect() ? R.drawable.icon_checked : R.drawable.icon_check_notyet);
        }


        helper.setText(R.id.tv_name, item.getGroupname());

        item.setPos(helper.getLayoutPosition());

        // The code 2 only has to differ from 0, since ViewCheckClickListener sends every non-zero
        // code to onViewClick.
        helper.setOnClickListener(R.id.rl_item, new ViewCheckClickListener(item, 2));

    }


    public interface IOnItemClickListener {
        void onItemCheckClick(View view, PhotoGroupInfo data);

        void onViewClick(View view, PhotoGroupInfo data);

    }


    public class ViewCheckClickListener implements View.OnClickListener {

        PhotoGroupInfo item;
        /**
         * Shadows the adapter's mode field; here it is the click kind, 0 for the check icon and
         * anything else for the row.
         */
        int type;

        public ViewCheckClickListener(PhotoGroupInfo item, int type) {
            this.item = item;
            this.type = type;
        }

        @Override
        public void onClick(View v) {

            if (listener != null) {

                if (type == 0) {
                    listener.onItemCheckClick(v, item);
                } else {
                    listener.onViewClick(v, item);
                }

            }
        }
    }
}
