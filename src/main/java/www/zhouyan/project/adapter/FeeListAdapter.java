/*
 * Binds each day's summary to a row whose title shows the date with its income and expense totals,
 * and builds inside it a nested list of that day's fee details through FeeListItemAdapter. A click
 * on a detail row goes to the inner adapter's listener, which hands it on to this adapter's
 * listener when one was given.
 */
package www.zhouyan.project.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.FeeListSumBack;
import www.zhouyan.project.widget.recycler.RecycleInScrollView;

public class FeeListAdapter extends BaseQuickAdapter<FeeListSumBack.ListDate, BaseViewHolder> {
    /**
     * May be null; the forwarding callback checks before calling it.
     */
    private IOnItemClickListener listener;

    public FeeListAdapter(int layoutResId, @Nullable List<FeeListSumBack.ListDate> data, IOnItemClickListener itemClickListener) {
        super(layoutResId, data);
        this.listener = itemClickListener;
    }

    public interface IOnItemClickListener {
        void onNewsItemClick(View v, FeeListSumBack.ListDate.Detail item);
    }

    @Override
    public long getItemId(int position) {
        // Item id is just the position.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FeeListSumBack.ListDate item) {
        if (item != null && helper != null) {
            // Both totals are divided by 1000.0, formatted, then passed with 3 to insertComma, so
            // an income of 250000 starts out as 250.0.
            helper.setText(R.id.tv_date_title, ToolString.getInstance().geTime3(item.getFeedate()) + "   " +
                    "收入：" + ToolString.getInstance().insertComma(ToolString.getInstance().format(item.getInamount() / 1000.0).toString(), 3)
                    + "    支出：" + ToolString.getInstance().insertComma(ToolString.getInstance().format(item.getOutamount() / 1000.0).toString(), 3));
            List<FeeListSumBack.ListDate.Detail> details = item.getDetails();
            // Null details become an empty list so setNewData always gets a list.
            if (details == null) {
                details = new ArrayList<>();
            }
            RecycleInScrollView rl_list = helper.getView(R.id.rl_list);
            // Each bind makes a fresh empty list and a fresh inner adapter, and the real details
            // arrive afterwards through setNewData.
            List<FeeListSumBack.ListDate.Detail> accountsBeen = new ArrayList<>();
            FeeListItemAdapter adapter = new FeeListItemAdapter(R.layout.item_feelist_item, accountsBeen, new FeeListItemAdapter.IOnItemClickListener() {
                @Override
                public void onNewsItemClick(View v, FeeListSumBack.ListDate.Detail detail) {
                    if (listener != null) {
                        listener.onNewsItemClick(v, detail);
                    }
                }
            });
            // The layout manager takes its context from the nested list view.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rl_list.getContext());
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            rl_list.setLayoutManager(linearLayoutManager);
            rl_list.setHasFixedSize(true);
            // Turning nested scrolling off stops the inner list from scrolling on its own inside
            // the outer list.
            rl_list.setNestedScrollingEnabled(false);
            rl_list.setAdapter(adapter);
            adapter.setNewData(details);
        }
    }
}
