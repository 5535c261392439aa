/*
 * Binds GroupProList rows, each showing a name, an item number, a thumbnail and an action button.
 * The button's label and colour follow the adapter-wide isselect flag. Taps on the button and on
 * the thumbnail are wrapped in ViewClickListener objects that carry the row's item and a type
 * code, then forwarded to the IOnItemClickListener given to the constructor. The flag is read only
 * while a row binds, and setIsselect does not refresh the list, so only rows bound afterwards show
 * a changed label.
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
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.view.modle.GroupProList;

public class PhotoGroupProListAdapter extends BaseQuickAdapter<GroupProList, BaseViewHolder> {
    private IOnItemClickListener listener;
    /**
     * Shared by every row: true gives the red "移除" button, false the "加入" button coloured
     * "#1E82D2".
     */
    private boolean isselect = true;

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public PhotoGroupProListAdapter(int layoutResId, @Nullable List<GroupProList> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupProList item) {
        TextView tv_name = (TextView) helper.itemView.findViewById(R.id.tv_name);
        TextView tv_itemno = (TextView) helper.itemView.findViewById(R.id.tv_itemno);
        TextView tv_show = (TextView) helper.itemView.findViewById(R.id.tv_show);
        ImageView iv_show = (ImageView) helper.itemView.findViewById(R.id.iv_show);

       // Type code 0 sends taps on the action button to onViewClick.
       tv_show.setOnClickListener(new ViewClickListener(item,0));  //点击触发事件
        tv_name.setText(item.getName());
        tv_itemno.setText(item.getItemno());

        // A non-empty URL gets a width query appended, for example "p.jpg" becomes
        // "p.jpg?width=200"; an empty one passes resource 0 to GlideManager instead.
        String picurl = item.getPicurl();
        if (!picurl.equals("") && picurl.length() != 0) {
            GlideManager.getInstance().setNormalImage(picurl + "?width=200", iv_show);
        } else {
            GlideManager.getInstance().setNormalImage(0, iv_show);
        }
        // Type code 1 sends thumbnail taps to onPicClick.
        iv_show.setOnClickListener(new ViewClickListener(item,1));  //点击触发事件
        if (isselect) {
            tv_show.setText("移除");
            tv_show.setBackgroundColor(Color.RED);
        } else {
            tv_show.setText("加入");
            tv_show.setBackgroundColor(Color.parseColor("#1E82D2"));
        }
    }

    /**
     * 点击事件
     */
    public class ViewClickListener implements View.OnClickListener {
        GroupProList item;
        int type=0;

        public ViewClickListener(GroupProList item, int type) {
            this.item = item;
            this.type = type;
        }

        /**
         * Does nothing when no listener was supplied; type 0 goes to onViewClick and any other
         * value to onPicClick.
         */
        @Override
        public void onClick(final View v) {
            if (listener != null) {
                if (type == 0) {
                    listener.onViewClick(v, item);
                } else {
                    listener.onPicClick(v, item);
                }
            }
        }
    }

    /**
     * Both callbacks receive the tapped view and the row's item.
     */
    public interface IOnItemClickListener {
        void onViewClick(View view, GroupProList item);

        void onPicClick(View view, GroupProList item);
    }
}
