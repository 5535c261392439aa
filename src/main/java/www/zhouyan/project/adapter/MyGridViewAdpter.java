/*
 * Fills one page of a paged icon menu from a list shared by all pages. getCount works out how many
 * entries fall on this page. getItem, getItemId and getView each turn the page position into a
 * list index. getView binds name and icon through a reused ViewHolder. The icon's resource id
 * comes from ReflectionGetImageId, given the entry's getImg() value.
 */
package www.zhouyan.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ReflectionGetImageId;
import www.zhouyan.project.view.modle.GvDate;

/**
 * 分页菜单中一页的网格：第 mIndex 页显示 mPageSize 个 GvDate（图标 + 名称）
 * Position p on this page is entry mIndex * mPageSize + p of the whole list.
 */
public class MyGridViewAdpter extends android.widget.BaseAdapter {
    private Context context;
    private List<GvDate> lists;
    private int mIndex;
    private int mPageSize;

    public MyGridViewAdpter(Context context, List<GvDate> lists, int mIndex, int mPageSize) {
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPageSize = mPageSize;
    }

    /**
     * A full page holds mPageSize entries; the last page holds what is left.
     */
    @Override
    public int getCount() {
        // Example with 10 entries and mPageSize 4: page 0 gives 4, page 1 gives 4 since 10 > 8,
        // and page 2 gives 10 - 8 = 2. With exactly 8 entries, page 1 gives 8 - 4 = 4. mIndex must
        // name a page that holds at least one entry, or the count drops to zero or below.
        return lists.size() > (mIndex + 1) * mPageSize ? mPageSize : (lists.size() - mIndex * mPageSize);
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position + mIndex * mPageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index in the whole list, so ids stay distinct across pages.
        return position + mIndex * mPageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_fragment_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Uses the same page-to-list mapping as getItem, so the row shows the entry getItem
        // returns for that position.
        GvDate gvDate = lists.get(position + mIndex * mPageSize);
        holder.tv_show.setText(gvDate.getName());
        // The icon is set as the view's background, so it is stretched to the ImageView's bounds.
        holder.iv_show.setBackgroundResource(ReflectionGetImageId.getInstance().getImage(gvDate.getImg()));
        return convertView;
    }

    private class ViewHolder {
        ImageView iv_show;
        TextView tv_show;

        public ViewHolder(View convertView) {
            iv_show = (ImageView) convertView.findViewById(R.id.iv_show);
            tv_show = (TextView) convertView.findViewById(R.id.tv_show);
        }
    }
}
