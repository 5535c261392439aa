/*
 * Turns a list of DetailHistory orders into an expandable list where each group row shows an order
 * summary and each child row shows one colour/size line of that order, and supplies the pinned
 * header state to PinnedHeaderExpandableListView. All callbacks read the shared sources list.
 * updateListView replaces it and redraws, while clear replaces it without redrawing. Group and
 * child rows both pick their background from the group index, so a group's children match it.
 * configureHeader fills the pinned header through the same source() routine as getGroupView, so
 * the header mirrors the group row, and each order's click status lives in its own flag field.
 */
package www.zhouyan.project.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.DetailHistory;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;

/**
 * 组数据适配器
 */
public class DetailHistoryAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter {

    /**
     * Holds the caller's list itself, as passed to the constructor or updateListView, so later
     * changes to that list show up here.
     */
    private ArrayList<DetailHistory> sources;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Used only by getHeaderState, to ask whether a group is expanded.
     */
    private PinnedHeaderExpandableListView listView;

    /**
     * No notifyDataSetChanged is called, so the view keeps its old rows until something later
     * notifies it.
     */
    public void clear() {
        sources = new ArrayList<>();
    }

    public void updateListView(ArrayList<DetailHistory> clientList) {
        // A null list is swapped for an empty one so the size() calls in the other callbacks have
        // a list to read.
        if (clientList == null) {
            sources = new ArrayList<>();
        } else {
            sources = clientList;
        }
        notifyDataSetChanged();
    }

    public ArrayList<DetailHistory> getT() {
        // Hands out the live list, not a copy.
        return this.sources;
    }

    public DetailHistoryAdapter(ArrayList<DetailHistory> users, Context mContext, PinnedHeaderExpandableListView listView) {
        super();
        this.sources = users;
        this.mContext = mContext;
        this.listView = listView;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Yields null when the list is empty, when either index is -1, or when the group has null
        // or empty data; otherwise the child at that index, e.g. group 0 with three items and
        // childPosition 2 gives the third item.
        return sources.size() == 0 ? null : (groupPosition == -1 || childPosition == -1 ? null : (sources.get(groupPosition).getData() == null || sources.get(groupPosition).getData().size() == 0 ? null : sources.get(groupPosition).getData().get(childPosition)));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child id is 0.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        View view = null;
        if (convertView != null) {
            view = convertView;
        } else {
            view = createChildrenView();
        }
        // Parity comes from groupPosition, not childPosition, so every child of group 0 gets the
        // tinted colour and every child of group 1 gets white, the same as their group rows in
        // source().
        if (groupPosition % 2 == 0) {
            view.setBackgroundColor(Color.parseColor("#E7F1F5"));
        } else {
            view.setBackgroundColor(Color.WHITE);
        }
        DetailHistory.EntityData detailBean = sources
                .get(groupPosition).getData().get(childPosition);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_quantity = (TextView) view.findViewById(R.id.tv_quantity);
        TextView tv_amount = (TextView) view.findViewById(R.id.tv_amount);
        tvName.setText(detailBean.getColorname() + "/" + detailBean.getSizename());
        // Price is divided by 1000.0 before formatting, so quantity 3 and price 12500 show as "3*"
        // followed by formatString(12.5).
        tv_quantity.setText(detailBean.getQuantity() + "*" + ToolString.getInstance().formatString(detailBean.getPrice() / 1000.0));
        tv_amount.setText(ToolString.getInstance().formatString(detailBean.getAmount() / 1000.0));
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns -1, not 0, for an empty list or a -1 group; getHeaderState relies on this count.
        // A group with null data has 0 children.
        return sources.size() == 0 ? -1 : (groupPosition == -1 ? -1 : (sources.get(groupPosition).getData() == null ? 0 : sources.get(groupPosition).getData().size()));
    }

    @Override
    public Object getGroup(int groupPosition) {
        // An empty list yields null instead of reading index 0.
        return sources.size() == 0 ? null : sources.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return sources.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView != null) {
            view = convertView;
        } else {
            view = createGroupView();
        }

        final ImageView iv = (ImageView) view.findViewById(R.id.iv_down);
        // The arrow is set on every bind because a recycled view may carry the other state.
        if (!isExpanded) {
            iv.setImageResource(R.drawable.btn_down);
        } else {
            iv.setImageResource(R.drawable.btn_up);
        }

        source(view, groupPosition);

        return view;
    }

    /**
     * Fills a group row or the pinned header from sources at groupPosition, which must be a valid
     * index since nothing here checks bounds; a null entry leaves the text fields untouched.
     */
    private void source(View view, int groupPosition) {

        if (groupPosition % 2 == 0) {
            view.setBackgroundColor(Color.parseColor("#E7F1F5"));
        } else {
            view.setBackgroundColor(Color.WHITE);
        }


        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_content);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        TextView tv_amount = (TextView) view.findViewById(R.id.tv_amount);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        DetailHistory history = sources.get(groupPosition);
        if (history != null) {
            tv_no.setText(history.getOrderno());
            tv_num.setText("数量:  " + history.getQuantity());
            // Amount is divided by 1000.0 before formatString, so 250000 is formatted from 250.0.
            tv_amount.setText("金额:" + ToolString.getInstance().formatString(history.getAmount() / 1000.0));
            tv_date.setText(ToolString.getInstance().geTime3(history.getOrderdate()));
        }

    }

    /**
     * Every id is 0, so stable ids are not declared.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View createChildrenView() {

        // Inflated with no parent; the list view attaches the row itself.
        return inflater.inflate(R.layout.item_activity_detail_item, null);
    }

    private View createGroupView() {

        return inflater.inflate(R.layout.item_activity_detail, null);
    }

    @Override
    public int getHeaderState(int groupPosition, int childPosition) {

        // Gets -1 for an empty list or group -1, 0 for a group with null data, else the item
        // count.
        final int childCount = getChildrenCount(groupPosition);
        if (groupPosition != -1) {
            // On the last child of a group the header is PUSHED_UP; e.g. a group with 4 children
            // at childPosition 3 matches 3 == 4 - 1.
            if (childPosition != -1 && childPosition == childCount - 1) {
                return PinnedHeaderExpandableListView.PINNED_HEADER_PUSHED_UP;
            } else if ((childPosition == -1)
                    && !listView.isGroupExpanded(groupPosition)) {
                return PinnedHeaderExpandableListView.PINNED_HEADER_GONE;
            } else {
                return PinnedHeaderExpandableListView.PINNED_HEADER_VISIBLE;
            }
        }
        // Group -1 has no header.
        return PinnedHeaderExpandableListView.PINNED_HEADER_GONE;
    }

    @Override
    public void configureHeader(View header, int groupPosition,
                                int childPosition, int alpha) {

        final ImageView iv = (ImageView) header.findViewById(R.id.iv_down);
        // Always the up arrow: a header state other than GONE only arises for a child row or an
        // expanded group row, so the group is open.
        iv.setImageResource(R.drawable.btn_up);
        source(header, groupPosition);
    }

    @Override
    public void setGroupClickStatus(int groupPosition, int status) {

        // Status 1 sets the flag and any other value clears it.
        sources.get(groupPosition).flag = status == 1 ? true : false;
    }

    @Override
    public int getGroupClickStatus(int groupPosition) {

        // Maps the flag back, so only 0 and 1 survive a set and get round trip.
        return sources.get(groupPosition).flag == true ? 1 : 0;
    }

}
