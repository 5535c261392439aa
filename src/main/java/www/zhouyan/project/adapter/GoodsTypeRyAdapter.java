/*
 * Shows a selectable list of type records, with one row highlighted by matching each record's
 * stored layout position against currentposition. convert writes the position into the record and
 * wires click and long press to IOnItemClickListener. It shows a like marker when like is 1 and
 * swaps the name for an icon on the unselected "+" item. setCurrentposition changes the highlight
 * and redraws all rows.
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

public class GoodsTypeRyAdapter extends BaseQuickAdapter<PicDictSave, BaseViewHolder> {
    private IOnItemClickListener listener;
    /**
     * Defaults to 0, so the first row is highlighted until setCurrentposition is called.
     */
    private int currentposition;

    public int getCurrentposition() {
        return currentposition;
    }

    public void setCurrentposition(int currentposition) {
        this.currentposition = currentposition;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public GoodsTypeRyAdapter(int layoutResId, @Nullable List<PicDictSave> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PicDictSave picDictSave) {
        if (picDictSave == null||helper==null) {
            return;
        }
        // Stored on the record so the highlight comparison below reads the position this row was
        // bound at.
        picDictSave.setPos(helper.getLayoutPosition());
        RelativeLayout ll_root = (RelativeLayout) helper.itemView.findViewById(R.id.ll_root);
        TextView tv_islike = (TextView) helper.itemView.findViewById(R.id.tv_islike);
        ImageView iv_show = (ImageView) helper.itemView.findViewById(R.id.iv_show);

        TextView tv_name= (TextView) helper.itemView.findViewById(R.id.tv_name);
        // A tap on the "+" item also reaches onTypeClick; only the long press is withheld from it.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTypeClick(v, picDictSave);
            }
        });
        tv_name.setText(picDictSave.getName());
        //加号项不响应长按
        if (!picDictSave.getName().equals("+")){
            ll_root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongTypeClick(v, picDictSave);
                    // Returning true consumes the long press so no normal click follows.
                    return true;
                }
            });
        } else {
            // Cleared explicitly because the row view may be recycled from an item that had a
            // long-click handler.
            ll_root.setOnLongClickListener(null);
        }
        // Only the value 1 shows the marker; any other value hides it.
        if (picDictSave.like==1){
            tv_islike.setVisibility(View.VISIBLE);
        }else {
            tv_islike.setVisibility(View.GONE);
        }
        // The selected row always shows the name in white, even for "+"; the icon appears only
        // when "+" is not the selected row.
        if (currentposition == picDictSave.getPos()) {
            ll_root.setBackgroundColor(mContext.getResources().getColor(R.color.blue_1670b8));
            tv_name.setTextColor(Color.WHITE);
            tv_name.setVisibility(View.VISIBLE);
            iv_show.setVisibility(View.GONE);
        } else {
            ll_root.setBackgroundColor(Color.parseColor("#f3f3f3"));
            if (picDictSave.getName().equals("+")){
                iv_show.setVisibility(View.VISIBLE);
                tv_name.setVisibility(View.GONE);
            }else{
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setTextColor(Color.parseColor("#6e6e6e"));
                iv_show.setVisibility(View.GONE);
            }
        }
    }

    public interface IOnItemClickListener {
        void onTypeClick(View view, PicDictSave item);
        void onLongTypeClick(View view, PicDictSave item);
    }
}
