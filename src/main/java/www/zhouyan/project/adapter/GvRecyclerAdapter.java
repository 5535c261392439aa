/*
 * Shows WorkBench.Function entries as cells with an icon and a label. The icon's drawable id is
 * resolved from the entry's img value through ReflectionGetImageId. A tapped entry is passed to
 * IOnItemClickListener.
 */
package www.zhouyan.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ReflectionGetImageId;
import www.zhouyan.project.view.modle.WorkBench;

public class GvRecyclerAdapter extends BaseQuickAdapter<WorkBench.Function, BaseViewHolder> {

    private IOnItemClickListener listener;
    @Override
    public long getItemId(int position) {
        return position;
    }


    public GvRecyclerAdapter(int layoutResId, @Nullable List<WorkBench.Function> data , IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener=listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WorkBench.Function item) {
        if (item == null||helper==null) {
            return;
        }
        View rl_item= helper.getView(R.id.rl_item);
        // The handler is replaced on every bind so a recycled cell reports the entry now bound to
        // it.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNewsItemClick(v, item);
            }
        });
        ImageView base_img = (ImageView) helper.getView(R.id.iv_show);
        helper.setText(R.id.tv_show,item.getName());
        // Applied as the background, so the drawable is stretched to the view bounds rather than
        // scaled as image content.
        base_img.setBackgroundResource(ReflectionGetImageId.getInstance().getImage(item.getImg()));
    }
    /**
     * A single callback that receives the bound entry, not its position.
     */
    public interface IOnItemClickListener {
        void onNewsItemClick(View view, WorkBench.Function item);
    }
}
