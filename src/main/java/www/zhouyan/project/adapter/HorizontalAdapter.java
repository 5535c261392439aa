/*
 * Builds each chip of a horizontal strip of chosen entries. getView reuses a row view through the
 * ViewHolder kept in its tag, then shows the entry's name in white on a blue rounded background
 * and hides the count view.
 */
package www.zhouyan.project.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.SearchItemBean;

/**
 * 已选条目的横向标签条：每个标签显示名称；点击由 LinearListView 的 OnItemClickListener 处理
 */
public class HorizontalAdapter extends BaseAdapter<SearchItemBean> {
    private Context context;

    public HorizontalAdapter(Context context, ArrayList<SearchItemBean> arrayList) {
        super(arrayList);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row is inflated with parent but attach set to false, so it gets the parent's layout
        // params while the caller adding it to the strip.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_header, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchItemBean item = T.get(position);
        // For a null entry binding is skipped, and the view is returned as inflated or as it was
        // last bound.
        if (item != null) {
            holder.text_view.setText(item.getName());
            holder.text_view.setTextColor(Color.WHITE);
            holder.view.setBackgroundResource(R.drawable.shap_6e_blue);
            // Chips in this strip show only the name, so the count view the shared item_header
            // layout carries stays hidden.
            holder.tv_num.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the three views of one row. view is the row root, which takes the background.
     */
    private class ViewHolder {
        View view;
        TextView text_view, tv_num;

        public ViewHolder(View convertView) {
            view = convertView;
            text_view = (TextView) convertView.findViewById(R.id.tv_action);
            tv_num = (TextView) convertView.findViewById(R.id.tv_num);
        }
    }
}
