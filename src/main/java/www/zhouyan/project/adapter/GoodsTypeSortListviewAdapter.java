/*
 * ListView adapter that draws each PicDictSave record as a name cell. The cell is highlighted when
 * the record's flag is set, and the unselected "+" item shows an icon instead of text. Views are
 * recycled through a ViewHolder kept in the view tag, and each bind attaches a fresh click handler
 * that reports the row index to OnClickListener. updateListView swaps in a new list, turning null
 * into empty, and redraws; setmList swaps the list without redrawing.
 */
package www.zhouyan.project.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.PicDictSave;

public class GoodsTypeSortListviewAdapter extends android.widget.BaseAdapter{
    private ArrayList<PicDictSave> mList;
    private Context mContext;
    /**
     * Left null by the Activity constructor, in which case PicDictSaveOnClickListener ignores
     * taps.
     */
    private OnClickListener mOnClickListener;

    /**
     * A null list becomes an empty one so getCount returns 0 rather than reading a null list.
     */
    public GoodsTypeSortListviewAdapter(Context context,ArrayList<PicDictSave> list,OnClickListener onClickListener){
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            mList = list;
        }
        this.mContext = context;
        this.mOnClickListener= onClickListener;

    }

    /**
     * Sets no click listener, so rows render but taps report nothing.
     */
    public GoodsTypeSortListviewAdapter(Activity context,ArrayList<PicDictSave> list) {
        this.mContext = context;
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            mList = list;
        }

    }
    public void updateListView(ArrayList<PicDictSave> list) {
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            mList = list;
        }
        notifyDataSetChanged();
    }
    public ArrayList<PicDictSave> getmList() {
        return mList;
    }
    /**
     * Unlike updateListView, this neither redraws nor replaces null; callers must pass a non-null
     * list and refresh the view themselves.
     */
    public void setmList(ArrayList<PicDictSave> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsTypeSortListviewAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating against the parent with attach set to false gives the row the parent's
            // layout params without adding it, as ListView expects.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_type_listview, parent,false);
            viewHolder = new GoodsTypeSortListviewAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoodsTypeSortListviewAdapter.ViewHolder) convertView.getTag();
        }


        // The handler is replaced on every bind so a recycled view reports its current position,
        // not the one it was first built for.
        viewHolder.view.setOnClickListener(new GoodsTypeSortListviewAdapter.PicDictSaveOnClickListener(position));
        // A null entry leaves the text and colours the recycled view last showed.
        if (mList.get(position) != null) {
            viewHolder.tv_name.setText(mList.get(position).getName());
            // Flagged rows show white text on blue and hide the icon, even for the "+" item.
            if (mList.get(position).flag) {
                viewHolder.view.setBackgroundColor(mContext.getResources().getColor(R.color.blue_1670b8));
                viewHolder.tv_name.setTextColor(Color.WHITE);
                viewHolder.tv_name.setVisibility(View.VISIBLE);
                viewHolder.iv_show.setVisibility(View.GONE);
            } else {
                viewHolder.view.setBackgroundColor(Color.parseColor("#f3f3f3"));
                if (mList.get(position).getName().equals("+")){
                    viewHolder.iv_show.setVisibility(View.VISIBLE);
                    viewHolder.tv_name.setVisibility(View.GONE);
                }else{
                    viewHolder.tv_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_name.setTextColor(Color.parseColor("#6e6e6e"));
                    viewHolder.iv_show.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }
    private class ViewHolder {
        View view;
        TextView tv_name;
        ImageView iv_show;
        public ViewHolder(View convertView) {
            this.view=convertView;
            this.iv_show= (ImageView) convertView.findViewById(R.id.iv_show);
            this.tv_name= (TextView) convertView.findViewById(R.id.tv_name);
        }
    }
    public interface OnClickListener {
        void onTypeClick(View view, int position);
    }
    /**
     * Captures the position at bind time; the receiver gets an index into mList, not the record
     * itself.
     */
    private class PicDictSaveOnClickListener implements View.OnClickListener {
        int mGroupPosition;

        public PicDictSaveOnClickListener(int groupPosition) {
            mGroupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                mOnClickListener.onTypeClick(v, mGroupPosition);
            }
        }
    }
}
