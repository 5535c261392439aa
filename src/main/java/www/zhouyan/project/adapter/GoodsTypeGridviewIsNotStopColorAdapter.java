/*
 * Binds PicDictSave entries as chips in one of two modes, chosen by the flag shared across the
 * adapter. With flag off, entries show their name and a delete icon. With it on, entries other
 * than '+' also show ll_show with a color picture loaded into iv_color. A '+' entry shows only
 * iv_show in both modes. Taps on iv_show, iv_del and, in picture mode, iv_color each go to their
 * own IOnItemClickListener method with the bound item.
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
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.view.modle.PicDictSave;

/**
 * <p>
 * 型号/规格列表，flag 为 true 时显示颜色图片
 */
public class GoodsTypeGridviewIsNotStopColorAdapter extends BaseQuickAdapter<PicDictSave, BaseViewHolder> {

    private IOnItemClickListener listener;
    /**
     * Shared by all rows; a row picks up a change only when it is rebound.
     */
    private boolean flag = false;

    public boolean isFlag() {
        return flag;
    }

    /**
     * Changes the mode without redrawing; the caller must refresh the adapter, for instance with
     * notifyDataSetChanged, for visible rows to switch.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public GoodsTypeGridviewIsNotStopColorAdapter(int layoutResId, @Nullable List<PicDictSave> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
        flag = false;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PicDictSave picDictSave) {
        if (picDictSave == null || helper == null) return;
        View ll_root = helper.itemView.findViewById(R.id.ll_root);
        View ll_show =  helper.itemView.findViewById(R.id.ll_show);
        final ImageView iv_del = (ImageView) helper.itemView.findViewById(R.id.iv_del);
        ImageView iv_show = (ImageView) helper.itemView.findViewById(R.id.iv_show);
        final TextView tv_name = (TextView) helper.itemView.findViewById(R.id.tv_name);
        final ImageView iv_color = (ImageView) helper.itemView.findViewById(R.id.iv_color);

        // Both listeners are set for every entry, but iv_show is visible only on '+' and iv_del
        // only on other entries, so each fires only where it is shown.
        iv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTypeColorNotStopClick(v, picDictSave);
            }
        });
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTypeColorDelClick(v, picDictSave);
            }
        });

        // Name-only mode: ll_show is hidden at the start so no color picture appears.
        if(!flag){
            ll_show.setVisibility(View.GONE);
            if(picDictSave != null){
                tv_name.setText(picDictSave.getName());

                // '+' is the add entry: white root, iv_show visible, name and delete hidden.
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
                }
            }
        }else {

            // iv_color gets its handler only in picture mode; in name-only mode ll_show is hidden,
            // so iv_color cannot be tapped.
            iv_color.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPicColorNotStopClick(v, picDictSave);
                }
            });

            if(picDictSave != null){
                tv_name.setText(picDictSave.getName());
                // In picture mode the add entry hides ll_show too, so no picture slot appears next
                // to it.
                if(picDictSave.getName().equals("+")){
                    ll_root.setBackgroundColor(Color.WHITE);
                    iv_show.setVisibility(View.VISIBLE);
                    iv_del.setVisibility(View.GONE);
                    tv_name.setVisibility(View.GONE);
                    ll_show.setVisibility(View.GONE);
                }else{
                    tv_name.setBackgroundResource(R.drawable.shape_stop_show_f3);
                    tv_name.setTextColor(Color.parseColor("#6e6e6e"));
                    tv_name.setVisibility(View.VISIBLE);
                    iv_show.setVisibility(View.GONE);
                    iv_del.setVisibility(View.VISIBLE);
                    ll_show.setVisibility(View.VISIBLE);

                    // A null or empty picture URL shows the add_search2 drawable; otherwise the
                    // URL is loaded with width=200 appended.
                    if(picDictSave.getPicurl() == null || picDictSave.getPicurl().equals("") || picDictSave.getPicurl().length() == 0){
                        GlideManager.getInstance().setNormalImage(R.drawable.add_search2, iv_color);
                    }else{
                        GlideManager.getInstance().setNormalImage(picDictSave.getPicurl()+"?width=200", iv_color);
                    }
                }

            }
        }


    }

    /**
     * onPicColorNotStopClick comes from iv_color, onTypeColorNotStopClick from iv_show and
     * onTypeColorDelClick from iv_del.
     */
    public interface IOnItemClickListener {
        void onPicColorNotStopClick(View v, PicDictSave value);

        void onTypeColorNotStopClick(View v, PicDictSave value);

        void onTypeColorDelClick(View v, PicDictSave value);
    }

}
