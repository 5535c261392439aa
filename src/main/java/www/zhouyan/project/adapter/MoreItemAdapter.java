/*
 * Binds workbench functions as grid cells showing a name and an icon whose drawable id is looked
 * up from the item's img value through ReflectionGetImageId. In mode 1 each cell also shows a mark
 * reflecting the item's state; in other modes the mark is hidden. Cell taps go to the listener
 * with the view and item.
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

public class MoreItemAdapter extends BaseQuickAdapter<WorkBench.Function, BaseViewHolder> {

    private IOnItemClickListener listener;
    /**
     * Fixed at construction; MoreAdapter changes modes by building new instances on rebind.
     */
    private int type = 0;


    public MoreItemAdapter(int layoutResId, @Nullable List<WorkBench.Function> data, IOnItemClickListener
            listener, int type) {
        super(layoutResId, data);
        this.listener = listener;
        this.type = type;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WorkBench.Function item) {

        if (item == null || helper == null) {
            return;
        }

        View rl_item = helper.getView(R.id.rl_item);
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNewsItemClick(v, item);
            }
        });

        ImageView base_img = (ImageView) helper.getView(R.id.iv_show);
        ImageView iv_check = (ImageView) helper.getView(R.id.iv_check);

        helper.setText(R.id.tv_show, item.getName());

        // The looked-up id is used as a background resource, not as the image source.
        base_img.setBackgroundResource(ReflectionGetImageId.getInstance().getImage(item.getImg()));


        /**
         * 显示checkBox
         */
        if (type == 1) {
            iv_check.setVisibility(View.VISIBLE);

            // State true shows the delete icon, false the add icon.
            if (item.isState()) {
                iv_check.setImageResource(R.drawable.btn_del);
            } else {
                iv_check.setImageResource(R.drawable.icon_btn_add);
            }

        } else {
            // Hidden outside mode 1 so a recycled cell does not keep a mark from an earlier bind.
            iv_check.setVisibility(View.GONE);
        }


    }


    public interface IOnItemClickListener {
        void onNewsItemClick(View view, WorkBench.Function item);
    }
}
