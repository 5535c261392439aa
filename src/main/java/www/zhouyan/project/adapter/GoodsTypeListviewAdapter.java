/*
 * Binds PicDictSave entries as rows on a RelativeLayout root, with a gray or blue background set
 * by the item's flag. A tap on the root reports onTypeClick. A long press on any row except the
 * '+' add entry reports onLongTypeClick. Both callbacks receive the bound item. like equal to 1
 * shows the tv_islike marker.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.PicDictSave;

/**
 * <p>
 * 商品类型列表
 */

public class GoodsTypeListviewAdapter extends BaseQuickAdapter<PicDictSave, BaseViewHolder> {

    private IOnItemClickListener listener;

    public GoodsTypeListviewAdapter(int layoutResId, @Nullable List<PicDictSave> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;

    }

    /**
     * The position doubles as the id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PicDictSave picDictSave) {
        if (picDictSave == null || helper == null) return;

        RelativeLayout ll_root = helper.itemView.findViewById(R.id.ll_root);
        TextView tv_islike = (TextView) helper.itemView.findViewById(R.id.tv_islike);
        ImageView iv_show = (ImageView) helper.itemView.findViewById(R.id.iv_show);
        final TextView tv_name = (TextView) helper.itemView.findViewById(R.id.tv_name);

        // Replaced on every bind so the captured item matches what the recycled row now shows.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTypeClick(v, picDictSave);

            }
        });

        tv_name.setText(picDictSave.getName());
        // Long-press is skipped for "+", and any handler left on a recycled row is cleared.
        if (!picDictSave.getName().equals("+")) {
            ll_root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongTypeClick(v, picDictSave);
                    // Returning true consumes the long press so no normal click follows.
                    return true;
                }
            });
        } else {
            ll_root.setOnLongClickListener(null);
        }

        // Only the value 1 shows the marker; 0 or any other value hides it.
        if (picDictSave.like == 1) {
            tv_islike.setVisibility(View.VISIBLE);
        } else {
            tv_islike.setVisibility(View.GONE);
        }
        // flag 为 true 的项以蓝底白字突出显示
        if (picDictSave.flag) {
            // The blue comes from the app's color resource through BaseQuickAdapter's mContext.
            // This branch shows the name even for a '+' entry.
            ll_root.setBackgroundColor(mContext.getResources().getColor(R.color.blue_1670b8));
            tv_name.setTextColor(Color.WHITE);
            tv_name.setVisibility(View.VISIBLE);
            iv_show.setVisibility(View.GONE);
        } else {
            // Every unflagged row is reset to the f3 gray, so a recycled row that was blue does
            // not keep that color.
            ll_root.setBackgroundColor(Color.parseColor("#f3f3f3"));
            // The add entry swaps the name for the iv_show image.
            if (picDictSave.getName().equals("+")) {
                iv_show.setVisibility(View.VISIBLE);
                tv_name.setVisibility(View.GONE);
            } else {
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setTextColor(Color.parseColor("#6e6e6e"));
                iv_show.setVisibility(View.GONE);
            }
        }
    }

    public interface IOnItemClickListener {
        void onTypeClick(View v, PicDictSave value);

        void onLongTypeClick(View v, PicDictSave value);
    }

}
