/*
 * Right-hand list of the rights inside a permission group. Each row shows the right's name and a
 * check icon that reflects isRight(), and the arrow icon is hidden. A tap anywhere on the row
 * container calls OnViewCheckRightClick with that right. The adapter itself changes no state, so
 * any toggling and refresh is up to the listener. It looks up the same view ids as
 * RoleInfoLeftAdapter.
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
import www.zhouyan.project.view.modle.RoleGroupInfoSave;

public class RoleInfoRightAdapter extends BaseQuickAdapter<RoleGroupInfoSave.GroupsBean.RightsBean, BaseViewHolder> {

    private IOnItemClickListener listener;

    public RoleInfoRightAdapter(int layoutResId, @Nullable List<RoleGroupInfoSave.GroupsBean.RightsBean> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RoleGroupInfoSave.GroupsBean.RightsBean item) {
        if (item == null || helper == null) return;
        ImageView iv_check = (ImageView) helper.getView(R.id.iv_check);
        ImageView iv_selelct = (ImageView) helper.getView(R.id.iv_selelct);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        View rl_view = helper.getView(R.id.rl_view);
        // Unlike the group list, the whole row acts as the checkbox; the check icon has no
        // listener of its own.
        rl_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so a listener must be given to the constructor.
                listener.OnViewCheckRightClick(v, item);
            }
        });

        if (item.isRight()) iv_check.setImageResource(R.drawable.icon_checked);
        else iv_check.setImageResource(R.drawable.icon_check_notyet);
        // Rights have no drill-down arrow, so the view is hidden on every row.
        iv_selelct.setVisibility(View.GONE);
        tv_name.setText(item.getName());
    }

    public interface IOnItemClickListener {
        void OnViewCheckRightClick(View view, RoleGroupInfoSave.GroupsBean.RightsBean item);
    }
}
