/*
 * Binds PicDictSave entries as chips in a grid. A '+' entry shows only the iv_show image, and
 * every other entry shows its name in gray with a delete icon. Taps on the chip and on the delete
 * icon go to IOnItemClickListener with the bound item. An adapter built with a null listener is
 * display only: no click handlers are attached and the delete icon is hidden.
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

/**
 * <p>
 * 型号/规格列表
 */
public class GoodsTypeGridviewIsNotStop2Adapter extends BaseQuickAdapter<PicDictSave, BaseViewHolder> {

    private IOnItemClickListener listener;

    public GoodsTypeGridviewIsNotStop2Adapter(int layoutResId, @Nullable List<PicDictSave> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PicDictSave picDictSave) {
        if (picDictSave == null || helper == null) return;
        View ll_root = helper.itemView.findViewById(R.id.ll_root);
        final ImageView iv_del = (ImageView) helper.itemView.findViewById(R.id.iv_del);
        ImageView iv_show = (ImageView) helper.itemView.findViewById(R.id.iv_show);
        TextView tv_name = (TextView) helper.itemView.findViewById(R.id.tv_name);

        // Handlers are attached only when a listener exists, so taps never reach a null listener.
        if (listener != null) {
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTypeNotStopClick(v, picDictSave);
                }
            });
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTypeColorDelClick(v, picDictSave);
                }
            });
        }
        tv_name.setText(picDictSave.getName());

        // The name '+' marks the add entry, shown with a white background, the icon only and no
        // delete. The match is exact, so ' +' counts as a normal entry.
        if(picDictSave.getName().equals("+")){
            ll_root.setBackgroundColor(Color.WHITE);
            iv_show.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.GONE);
            iv_del.setVisibility(View.GONE);
        }else{
            tv_name.setBackgroundResource(R.drawable.shape_stop_show_f3);
            tv_name.setTextColor(Color.parseColor("#6e6e6e"));
            iv_show.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
            iv_del.setVisibility(View.VISIBLE);
            // With no listener a delete tap would have no receiver, so the icon is hidden even on
            // normal entries.
            if(listener == null){
                iv_del.setVisibility(View.GONE);
            }

        }

    }

    /**
     * onTypeNotStopClick fires for the whole chip, onTypeColorDelClick only for the delete icon.
     */
    public interface IOnItemClickListener {
        void onTypeNotStopClick(View v, PicDictSave value);
        void onTypeColorDelClick(View v, PicDictSave value);
    }

}
