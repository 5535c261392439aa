/*
 * Binds each account to a row with its name, red when isIsstop is true and dark grey otherwise,
 * and a blank amount field, and reports clicks on rl_show to the listener.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.AccountList;

public class FinancesAccountListItemAdapter extends BaseQuickAdapter<AccountList.AccountsBean, BaseViewHolder> {
    private IOnItemClickListener listener;

    public FinancesAccountListItemAdapter(int layoutResId, @Nullable List<AccountList.AccountsBean> data, IOnItemClickListener itemClickListener) {
        super(layoutResId, data);
        this.listener = itemClickListener;
    }

    public interface IOnItemClickListener {
        void onItemClick(View v, AccountList.AccountsBean item);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AccountList.AccountsBean accountsBean) {
        // The click handler is attached before the null check below, so a row bound to a null bean
        // reports null.
        helper.setOnClickListener(R.id.rl_show, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, accountsBean);
            }
        });
        if (accountsBean != null && helper != null) {
            // Both branches set a colour so a recycled row does not keep red from a stopped
            // account.
            if (accountsBean.isIsstop()) {
                helper.setTextColor(R.id.tv_name, Color.RED);
            } else {
                helper.setTextColor(R.id.tv_name, Color.parseColor("#383838"));
            }
            helper.setText(R.id.tv_name, accountsBean.getName());
            // The amount field is cleared on every bind.
            helper.setText(R.id.tv_amount,"");
        }
    }


}
