/*
 * Binds each ImportProListBack into a striped RecyclerView row showing the product name and item
 * number, and passes a row tap with its item to the listener given in the constructor.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.ImportProListBack;

public class GoodsRecyclerIncludeAdapter extends BaseQuickAdapter<ImportProListBack, BaseViewHolder> {

    private IOnItemClickListener listener;

    public GoodsRecyclerIncludeAdapter(int layoutResId, @Nullable List<ImportProListBack> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;

    }

    /**
     * The position itself serves as the id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ImportProListBack importProListBack) {
        if (importProListBack == null || helper == null) return;
                helper.setText(R.id.tv_name, importProListBack.getProductname()+" / "+importProListBack.getItemno());
        int layoutPosition = helper.getLayoutPosition();

        final View rl_item = helper.getView(R.id.rl_item);
        int color = Color.parseColor("#E7F1F5");

        // The layout position is used only for coloring and is not stored in the item; even rows
        // get the tinted color, odd rows white.
        if(layoutPosition % 2 == 0){
            rl_item.setBackgroundColor(color);
        }else{
            rl_item.setBackgroundColor(Color.WHITE);
        }
        // A fresh listener on each bind ties the tap to the item currently in this recycled row.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, importProListBack);
            }
        });
    }

    public interface IOnItemClickListener {
        void onItemClick(View v, ImportProListBack importProListBack);

    }

}
