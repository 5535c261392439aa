/*
 * Shows unit records as cells, with the name drawn on a selected or unselected background chosen
 * by the record's flag. The unflagged "+" item shows an icon instead of text, and the "+" item
 * takes no long press. Tap and long press are forwarded with the bound record to
 * IOnItemClickListener.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.PicDictSave;

public class GoodsUnitAdapter extends BaseQuickAdapter<PicDictSave, BaseViewHolder> {
    private IOnItemClickListener listener;
    @Override
    public long getItemId(int position) {
        return position;
    }


    public GoodsUnitAdapter(int layoutResId, @Nullable List<PicDictSave> data,IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener=listener;
    }
    @Override
    protected void convert(final BaseViewHolder helper, final PicDictSave picDictSave) {
        if (picDictSave == null||helper==null) {
            return;
        }

        // The root is looked up as a plain View, so any layout type carrying that id works.
        View view_stop_colors_item= helper.itemView.findViewById(R.id.ll_root);
        ImageView iv_show = (ImageView) helper.itemView.findViewById(R.id.iv_show);
        TextView tv_name= (TextView) helper.itemView.findViewById(R.id.tv_name);
        // The tap reaches the listener for every item, "+" included.
        view_stop_colors_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTypeNotStopClick(v, picDictSave);
            }
        });
        tv_name.setText(picDictSave.getName());
        //加号项不响应长按
        if (!picDictSave.getName().equals("+")){
            view_stop_colors_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongTypeNotStopClick(v, picDictSave);
                    // Returning true consumes the long press so no normal click follows.
                    return true;
                }
            });
        } else {
            // Cleared so a recycled cell that showed another item does not keep its long-click
            // handler.
            view_stop_colors_item.setOnLongClickListener(null);
        }
        tv_name.setText(picDictSave.getName());
            // Flagged items always show white text on the filled shape, even for "+".
            if (picDictSave.flag) {
                tv_name.setTextColor(Color.WHITE);
                tv_name.setBackgroundResource(R.drawable.bg_login_shape);
                iv_show.setVisibility(View.GONE);
                tv_name.setVisibility(View.VISIBLE);
            } else {
                if (picDictSave.getName().equals("+")){
                    // Only this branch sets the root's background; the other branches style the
                    // name view's background instead.
                    view_stop_colors_item.setBackgroundColor(Color.WHITE);
                    iv_show.setVisibility(View.VISIBLE);
                    tv_name.setVisibility(View.GONE);
                }else {
                tv_name.setTextColor(Color.parseColor("#6e6e6e"));
                tv_name.setBackgroundResource(R.drawable.shape_stop_show_f3);
                iv_show.setVisibility(View.GONE);
                tv_name.setVisibility(View.VISIBLE);
                }
            }

    }
    public interface IOnItemClickListener {
        void onTypeNotStopClick(View view, PicDictSave item);
        void onLongTypeNotStopClick(View view, PicDictSave item);
    }
}
