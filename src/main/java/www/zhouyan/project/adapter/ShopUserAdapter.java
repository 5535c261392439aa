/*
 * Lists users, each row with a check icon, an optional account-type icon and a tap forwarded to
 * onItemClick. The check icon shows checked when isFlag() returns non-null. Otherwise it shows
 * unchecked only when the getId passed to the four-argument constructor is -1, 20, 5, 40 or 41,
 * and it is hidden for any other value. The flag field switches extra display: 1 shows an account
 * icon chosen from the numeric string in getSguid, and 2 hides the v_line divider. Like
 * ShopAdapter, each bind stores the layout position in the item.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.UsersBean;

public class ShopUserAdapter extends BaseQuickAdapter<UsersBean, BaseViewHolder> {
    private IOnItemClickListener listener;
    /**
     * Set only by the four-argument constructor; the default 0 is not in the list of values that
     * show the unchecked icon.
     */
    private int getId = 0;

    /**
     * 0 shows plain rows, 1 adds the account-type icon, 2 hides the divider; it is read while
     * binding, and setFlag does not refresh rows.
     */
    private int flag = 0;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public ShopUserAdapter(int layoutResId, @Nullable List<UsersBean> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    public ShopUserAdapter(int layoutResId, @Nullable List<UsersBean> data, IOnItemClickListener listener, int getid) {
        super(layoutResId, data);
        this.listener = listener;
        getId = getid;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UsersBean item) {
        if (item == null || helper == null) return;
        // The row's layout position is stored in the item, so the click callback can read which
        // row was tapped.
        item.setPos(helper.getLayoutPosition());
        helper.setText(R.id.tv_show, "" + item.getName());
        helper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, item);
            }
        });
        helper.setBackgroundColor(R.id.rl_item, Color.WHITE);
        ImageView iv_check = (ImageView) helper.itemView.findViewById(R.id.iv_check);
        // Any non-null value returned by isFlag() counts as checked, whatever it holds.
        if (item.isFlag() != null) {
            iv_check.setImageResource(R.drawable.icon_checked);
            iv_check.setVisibility(View.VISIBLE);
        } else {
            // For example, getId 20 shows the unchecked icon, while getId 0 hides the icon
            // entirely.
            if (getId == -1 || getId == 20 || getId == 5 || getId == 40 || getId == 41) {
                iv_check.setImageResource(R.drawable.icon_check_notyet);
                iv_check.setVisibility(View.VISIBLE);
            } else iv_check.setVisibility(View.GONE);
        }
        // Hidden first so a recycled row does not keep the icon from an earlier bind; only flag 1
        // shows it again.
        helper.setGone(R.id.iv_icon, false);
        if (flag == 1) {
            helper.setGone(R.id.iv_icon, true);
            // getSguid must hold an integer string here; 1 maps to account_crashpay, 2 to
            // account_cardpay, 3 to account_alipay, 4 to acount_wechatpay, and any other number to
            // account_other, e.g. "3" gives account_alipay.
            int accounttype = Integer.parseInt(item.getSguid());
            helper.setBackgroundRes(R.id.iv_icon, accounttype == 1 ? R.drawable.account_crashpay : accounttype == 2 ? R.drawable.account_cardpay : accounttype == 3 ? R.drawable.account_alipay : accounttype == 4 ? R.drawable.acount_wechatpay : R.drawable.account_other);
        } else if (flag == 2) {
            helper.setGone(R.id.v_line, false);
        }
    }

    public interface IOnItemClickListener {
        void onItemClick(View view, UsersBean item);
    }
}
