/*
 * Shows a grid of name chips for PicDictSave entries and styles each chip by its flag, like,
 * isstop and isstop2 fields. An entry named "+" acts as an add button and shows an icon instead of
 * text when not flagged. Taps and long presses are forwarded with the entry through
 * IOnItemClickListener, which must be non-null because it is called directly.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.PicDictSave;

public class GoodsColorAdapter extends BaseQuickAdapter<PicDictSave, BaseViewHolder> {
    ArrayList<PicDictSave> typesSelect;
    private boolean flag=false;
    private IOnItemClickListener listener;

    public GoodsColorAdapter(int layoutResId, @Nullable List<PicDictSave> data,ArrayList<PicDictSave> typesSelect,IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener=listener;
        this.typesSelect=typesSelect;
    }

    /**
     * The id is the row position, so it shifts when items are inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }
    @Override
    protected void convert(BaseViewHolder helper, final PicDictSave picDictSave) {

        if(picDictSave==null||helper==null){
            return;
        }
        // Each bind writes the current layout position into the entry, so its pos reflects the
        // latest bind.
        picDictSave.setPos(helper.getLayoutPosition());
        View view=helper.itemView.findViewById(R.id.ll_root);
        TextView tv_islike=helper.itemView.findViewById(R.id.tv_islike);
        ImageView iv_show=helper.itemView.findViewById(R.id.iv_show);
        TextView tv_name=helper.itemView.findViewById(R.id.tv_name);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTypeNotStopClick(v,picDictSave);
            }
        });
        tv_name.setText(picDictSave.getName());
        if(!"+".equals(picDictSave.getName())){
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongTypeNotStopClick(v,picDictSave);
                    // Returning true consumes the long press so no normal click follows.
                    return true;
                }
            });
        }else {
            view.setOnLongClickListener(null);
        }
        tv_name.setText(picDictSave.getName());
        // The like marker shows only when like is exactly 1.
        if(picDictSave.like==1){
            tv_islike.setVisibility(View.VISIBLE);
        }else {
            tv_islike.setVisibility(View.GONE);
        }

        // For flagged entries, isstop turns the text red and isstop2 picks the red stop
        // background. Both are compared after lowercasing, so "True" also counts, and neither
        // getter may return null here.
        if(picDictSave.flag){//是选择的项目
            if(picDictSave.getIsstop().toLowerCase().equals("true")){
                tv_name.setTextColor(Color.parseColor("#FF0000"));
            }else {
                tv_name.setTextColor(Color.parseColor("#FFFFFF"));
            }
            if(picDictSave.getIsstop2().toLowerCase().equals("true")){
                tv_name.setBackgroundResource(R.drawable.bg_stop_red);
            }else {
                tv_name.setBackgroundResource( R.drawable.bg_login_shape);
            }
            iv_show.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);

        }else {//是没有选择的项目
            // The "+" entry hides the text and shows the icon on a white background.
            if(picDictSave.getName().equals("+")){
                view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                iv_show.setVisibility(View.VISIBLE);
                tv_name.setVisibility(View.GONE);
            }else {
                // All unflagged entries share one background, and only stopped ones get red text.
                if(picDictSave.getIsstop().toLowerCase().equals("true")){
                    tv_name.setTextColor(Color.parseColor("#FF0000"));
                }else {
                    tv_name.setTextColor(Color.parseColor("#6e6e6e"));
                }
                tv_name.setBackgroundResource(R.drawable.shape_stop_show_f3);
                iv_show.setVisibility(View.GONE);
                tv_name.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean getFlag(String guid){
        int size=typesSelect.size();
        if(guid!=null){
            for(int i=0;i<size;i++){
                Log.e("-------"+i,"======"+guid+String.valueOf(typesSelect.get(i)));
                if(typesSelect.get(i).getGuid()==null){
                    return false;
                }
                if(typesSelect.get(i).getGuid().equals(guid)){
                    return true;
                }
            }
            return false;
        }else {
            return false;
        }
    }



    public interface IOnItemClickListener {
        void onTypeNotStopClick(View view,PicDictSave picDictSave);
        void onLongTypeNotStopClick(View view,PicDictSave picDictSave);
    }

}
