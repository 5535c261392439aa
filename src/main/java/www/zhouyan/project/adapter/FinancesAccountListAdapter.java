/*
 * Binds each AccountList group to a row with its name and a nested list of its accounts drawn by
 * FinancesAccountListItemAdapter. A click on an inner account is passed to this adapter's listener
 * together with the group it belongs to.
 */
package www.zhouyan.project.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.AccountList;
import www.zhouyan.project.widget.recycler.RecycleInScrollView;

public class FinancesAccountListAdapter extends BaseQuickAdapter<AccountList, BaseViewHolder> {
    /**
     * Used only to build the inner layout manager.
     */
    private Context context;
    private IOnItemClickListener listener;

    public FinancesAccountListAdapter(Context context, int layoutResId, @Nullable List<AccountList> data, IOnItemClickListener itemClickListener) {
        super(layoutResId, data);
        this.context = context;
        this.listener = itemClickListener;
    }

    public interface IOnItemClickListener {
        void onItemClick(View v, AccountList accountListBean, AccountList.AccountsBean accountsBean);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AccountList accountList) {
        if (accountList != null && helper != null) {
            helper.setText(R.id.tv_name, accountList.getName());
            RecycleInScrollView rl_list = helper.getView(R.id.rl_list);
            List<AccountList.AccountsBean> accountsBeen = new ArrayList<>();
            // A fresh inner adapter is made on every bind, starting from an empty list.
            FinancesAccountListItemAdapter adapter = new FinancesAccountListItemAdapter(R.layout.item_fianacesaccount_item, accountsBeen, new FinancesAccountListItemAdapter.IOnItemClickListener() {
                @Override
                public void onItemClick(View v, AccountList.AccountsBean accountsBean) {
                    // Adds the enclosing group to the click; the listener is called without a null
                    // check.
                    listener.onItemClick(v, accountList, accountsBean);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            rl_list.setLayoutManager(linearLayoutManager);
            rl_list.setHasFixedSize(true);
            rl_list.setNestedScrollingEnabled(false);
            rl_list.setAdapter(adapter);
            // The group's accounts are given to the inner adapter after it is attached.
            adapter.setNewData(accountList.getAccounts());
        }
    }

}
