/*
 * Left-hand list of role permission groups; each row shows the group name, an arrow and a check
 * icon. The whole row and the check icon have separate click paths, onViewSelctClick and
 * onViewCheckClick, so the host can select a group and change its check state independently. A
 * selected group is drawn with the text_requir background, white text and a left arrow; the others
 * are white with "black_383838" text and a right arrow. Rows change appearance only when they are
 * bound again after the item's fields change.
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
import www.zhouyan.project.view.modle.RoleGroupInfoSave;

public class RoleInfoLeftAdapter extends BaseQuickAdapter<RoleGroupInfoSave.GroupsBean, BaseViewHolder> {

    private IOnItemClickListener listener;

    public RoleInfoLeftAdapter(int layoutResId, @Nullable List<RoleGroupInfoSave.GroupsBean> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RoleGroupInfoSave.GroupsBean item) {
        if (item == null || helper == null) return;
        ImageView iv_check = (ImageView) helper.getView(R.id.iv_check);
        ImageView iv_selelct = (ImageView) helper.getView(R.id.iv_selelct);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        View rl_view = helper.getView(R.id.rl_view);
        // Neither click path checks the listener for null, so one must be supplied.
        rl_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewSelctClick(v, item);
            }
        });
        iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewCheckClick(v, item);
            }
        });
        // Colours are reset in both branches, so a recycled row never keeps the previous item's
        // selection look.
        if (item.isSelect()) {
            rl_view.setBackgroundColor(mContext.getResources().getColor(R.color.text_requir));
            tv_name.setTextColor(Color.WHITE);
            iv_selelct.setImageResource(R.drawable.ic_arrow_left_pressed);
        } else {
            rl_view.setBackgroundColor(Color.WHITE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.black_383838));
            iv_selelct.setImageResource(R.drawable.ic_arrow_right_disabled);
        }
        // Only a check value of 2 shows the checked icon; for example, 0 or 1 show the unchecked
        // one.
        if (item.getCheck() == 2) iv_check.setImageResource(R.drawable.icon_checked);
        else iv_check.setImageResource(R.drawable.icon_check_notyet);
        tv_name.setText(item.getName());
    }

    public interface IOnItemClickListener {
        void onViewCheckClick(View view, RoleGroupInfoSave.GroupsBean item);

        void onViewSelctClick(View view, RoleGroupInfoSave.GroupsBean item);
    }
}
