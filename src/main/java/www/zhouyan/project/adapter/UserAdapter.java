/*
 * Binds User rows that show the name, mobile number and default shop. A stopped user's name is
 * drawn in red. Each row saves its layout position into the model, and that position picks the
 * alternating background. A tap on the row calls onUserClick with that user.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.User;

public class UserAdapter extends BaseQuickAdapter<User,BaseViewHolder> {

    private IOnItemClickListener listener;

    public UserAdapter(int layoutResId, @Nullable List<User> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow position rather than the user.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final User user) {
        if (user != null && helper != null) {
            // Stores the layout position in the model, which the stripe choice below reads.
            user.setPos(helper.getLayoutPosition());
            helper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onUserClick(v, user);
                }
            });

            // As an ARGB int, -1 is opaque white, but the stripe code below sets this background
            // again.
            helper.setBackgroundColor(R.id.rl_item, -1);//置成白色
            helper.setText(R.id.tv_name, user.getName());
            helper.setText(R.id.tv_phone, "" + user.getMobile());
            helper.setText(R.id.tv_shop, "默认门店: " + user.getSname());
            // A stopped user's name is red; anyone else's uses the default dark grey.
            helper.setTextColor(R.id.tv_name,  user.isstop() ? Color.RED : Color.parseColor("#383838"));
            View rl_item = helper.getView(R.id.rl_item);
            // Even positions get the tint and odd positions get white.
            if(user.getPos() % 2 == 0){
                rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
            }else{
                rl_item.setBackgroundColor(Color.WHITE);//置成白色
            }

        }
    }

    public interface IOnItemClickListener {
        void onUserClick(View v, User item);
    }
}
