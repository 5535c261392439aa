/*
 * Renders category tiles that call back to an IOnItemClickListener on tap and long press of the
 * root layout. A tile whose flag is set is drawn highlighted with white, visible text; an
 * unflagged tile is greyed, and the special name "+" shows the iv_show image instead of text.
 * Listeners are reattached on every bind so they always carry the item now shown in that row.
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
import www.zhouyan.project.view.modle.LBCateList;

public class LBCateListAdapter extends BaseQuickAdapter<LBCateList, BaseViewHolder> {

    /**
     * Receives tap and long-press events; it is called without a null check, so it must be
     * non-null.
     */
    private IOnItemClickListener listener;


    public LBCateListAdapter(int layoutResId, @Nullable List<LBCateList> data, IOnItemClickListener
            listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LBCateList picDictSave) {

        if (picDictSave == null || helper == null) {
            return;
        }


        final RelativeLayout ll_root = (RelativeLayout) helper.itemView.findViewById(R.id.ll_root);
        ImageView iv_show = (ImageView) helper.itemView.findViewById(R.id.iv_show);
        TextView tv_name = (TextView) helper.itemView.findViewById(R.id.tv_name);


        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTypeClick(v, picDictSave);
            }
        });

        tv_name.setText(picDictSave.getName());


        ll_root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongTypeClick(v, picDictSave);
                // Returning false leaves the long press unconsumed, so after a long press the tap
                // listener can also fire.
                return false;
            }
        });


        // Every visibility and colour is set in each branch, because recycled views keep whatever
        // the previous item left.
        if (picDictSave.flag) {
            ll_root.setBackgroundColor(mContext.getResources().getColor(R.color.blue_1670b8));
            tv_name.setTextColor(Color.WHITE);
            tv_name.setVisibility(View.VISIBLE);
            iv_show.setVisibility(View.GONE);
        } else {

            ll_root.setBackgroundColor(Color.parseColor("#f3f3f3"));


            String name = picDictSave.getName();

            // The name must be non-null here; a "+" tile hides the text and shows the image.
            if (name.equals("+")) {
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
        void onTypeClick(View v, LBCateList item);

        void onLongTypeClick(View v, LBCateList item);

    }
}
