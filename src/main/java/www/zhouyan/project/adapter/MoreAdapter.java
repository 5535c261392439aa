/*
 * Lists workbench groups, each with a title and a nested four-column grid of its functions driven
 * by a MoreItemAdapter. A new inner adapter is created on every bind and given the shared type
 * value, so calling setType rebinds all rows and carries the mode into every grid. Taps in a grid
 * reach this adapter's listener with just the function.
 */
package www.zhouyan.project.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.WorkBench;
import www.zhouyan.project.widget.recycler.RecycleInScrollView;

public class MoreAdapter extends BaseQuickAdapter<WorkBench, BaseViewHolder> {

    private Context context;
    private IOnItemClickListener listener;

    /**
     * Display mode handed to each inner grid; MoreItemAdapter shows its add/delete marks when this
     * is 1.
     */
    private int type = 0;

    public MoreAdapter(Context context, int layoutResId, @Nullable List<WorkBench> data, IOnItemClickListener
            listener) {
        super(layoutResId, data);
        this.listener = listener;
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        // A full refresh is needed because the type is only read when rows are bound.
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WorkBench item) {

        if (item == null || helper == null) {
            return;
        }


        helper.setText(R.id.tv_name, item.getName());

        final RecycleInScrollView rl_list_item = helper.getView(R.id.rl_list_item);

        List<WorkBench.Function> list = new ArrayList<>();

        MoreItemAdapter gvAdapter = new MoreItemAdapter(R.layout.gv_morefragment_item, list, new MoreItemAdapter.IOnItemClickListener() {
            @Override
            public void onNewsItemClick(View v, WorkBench.Function item) {
                listener.onNewsItemClick(item);
            }
        }, type);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_list_item.setLayoutManager(gridLayoutManager);
        rl_list_item.setHasFixedSize(true);
        // Turning off nested scrolling and focus keeps the inner grid from scrolling on its own or
        // taking focus inside the outer list.
        rl_list_item.setNestedScrollingEnabled(false);
        rl_list_item.setFocusable(false);

        rl_list_item.setAdapter(gvAdapter);

        gvAdapter.setNewData(item.getFunctions());

    }


    public interface IOnItemClickListener {
        void onNewsItemClick(WorkBench.Function item);

    }
}
