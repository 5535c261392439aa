/*
 * Fills a grid with PicDictSave entries using item_goods_notstop_colors, showing only the name;
 * the delete and show icons are hidden in every filled cell. A name whose isstop is "true" in any
 * letter case is red, any other grey. The list is held by reference and replaced by
 * updateListView, with null becoming an empty list.
 */
package www.zhouyan.project.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.PicDictSave;

/**
 * 排序页的子项网格（可拖动排序）：每格显示名称，已停用的名称为红色
 */
public class GoodsTypeSortGridviewAdapter extends android.widget.BaseAdapter {
    private ArrayList<PicDictSave> mList;
    private Activity mContext;

    public GoodsTypeSortGridviewAdapter(Activity context, ArrayList<PicDictSave> list) {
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_notstop_colors, parent, false);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored as the tag so a recycled cell skips findViewById.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PicDictSave picDictSave = mList.get(position);
        if (picDictSave != null) {
            viewHolder.tv_name.setText(picDictSave.getName());
            // Called on the literal, so a null isstop counts as not stopped and "TRUE" counts as
            // stopped.
            if ("true".equalsIgnoreCase(picDictSave.getIsstop())) {
                viewHolder.tv_name.setTextColor(Color.parseColor("#FF0000"));
            } else {
                viewHolder.tv_name.setTextColor(Color.parseColor("#6e6e6e"));
            }
            // Background, color and visibility are set on every bind because recycled cells keep
            // their last values.
            viewHolder.tv_name.setBackgroundResource(R.drawable.shape_stop_show_f3);
            viewHolder.tv_name.setVisibility(View.VISIBLE);
            viewHolder.iv_del.setVisibility(View.GONE);
            viewHolder.iv_show.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the three child views found once when a cell is inflated.
     */
    private class ViewHolder {
        TextView tv_name;
        ImageView iv_del;
        ImageView iv_show;

        public ViewHolder(View convertView) {
            this.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            this.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
            this.iv_show = (ImageView) convertView.findViewById(R.id.iv_show);
        }
    }
}
