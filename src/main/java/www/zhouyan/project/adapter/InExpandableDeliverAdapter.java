/*
 * Shows delivery detail lines in a PinnedHeaderExpandableListView. Each InventoryDateDetail is a
 * group row with item number, name, quantity and picture, and each entry of its getColorsizes()
 * list is a child row with colour/size and quantity. getGroupView and configureHeader both bind
 * through the source helper, so the pinned header repeats the group row it stands for. Picture
 * taps go to the optional OnViewClickListener with the group position, and the header's click
 * state is kept in each group's flag field.
 */
package www.zhouyan.project.adapter;

import android.app.Activity;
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
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;

public class InExpandableDeliverAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter {
    private ArrayList<InventoryDateDetail> sources;
    private Context mContext;
    private LayoutInflater inflater;
    private PinnedHeaderExpandableListView listView;
    /**
     * May be null; the picture click handler checks it before calling.
     */
    private OnViewClickListener onViewClick;


    public interface OnViewClickListener {
        public void onViewPicClick(ImageView view, int groupPosition);
    }

    /**
     * Assigns a new empty list rather than emptying the old one, so a list the caller still holds
     * keeps its items.
     */
    public void clear() {
        sources = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * 更新列表数据
     */
    public void updateListView(ArrayList<InventoryDateDetail> catalogs) {
        // A null argument becomes an empty list. Otherwise the caller's list is kept by reference,
        // so its later changes appear at the next refresh.
        if (catalogs == null)
            sources = new ArrayList<>();
        else
            sources = catalogs;
        // 通知listView刷新数据
        notifyDataSetChanged();
    }


    /**
     * Returns the live backing list, not a copy.
     */
    public ArrayList<InventoryDateDetail> getT() {

        return sources;

    }

    public InExpandableDeliverAdapter(ArrayList<InventoryDateDetail> sources, Activity context, PinnedHeaderExpandableListView listView, OnViewClickListener onViewClick) {
        this.sources = sources;
        this.mContext = context;
        this.listView = listView;
        this.onViewClick = onViewClick;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for an empty list, a -1 group or child, or a null or empty colour/size
        // list; otherwise it indexes directly.
        return sources.size() == 0 ? null : (groupPosition == -1 ? null : (childPosition == -1 ? null : ((sources.get(groupPosition).getColorsizes() == null) ? null : ((sources.get(groupPosition).getColorsizes().size() == 0 ? null : sources.get(groupPosition).getColorsizes().get(childPosition))))));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        // There is a single child layout, so any recycled view fits.
        view = convertView != null ? convertView : createChildrenView();
        // Unlike getChild, this reads the child with no null or range guards.
        InventoryItemData colorsizesBean = sources.get(groupPosition).getColorsizes().get(childPosition);
        // The parity shading matches the one source applies to the group row.
        if (groupPosition % 2 == 0) {
            view.setBackgroundColor(Color.parseColor("#E7F1F5"));
        } else {
            view.setBackgroundColor(Color.WHITE);
        }
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        TextView tv_color = (TextView) view.findViewById(R.id.tv_color);
        String colornameshow = colorsizesBean.getColorname();
        String sizenameshow = colorsizesBean.getSizename();
        tv_color.setText(colornameshow +
                "/" + sizenameshow);
        // The quantity is shown bare, with no label or colour change.
        tv_num.setText("" + colorsizesBean.getQuantity());

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when there is no child data. getHeaderState compares against
        // childCount - 1 using this value.
        return sources.size() == 0 ? 0 : groupPosition == -1 ? 0 : (sources.get(groupPosition).getColorsizes() == null ? 0 : sources.get(groupPosition).getColorsizes().size());
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Null only when the list is empty.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        view = convertView != null ? convertView : createGroupView();
        InventoryDateDetail group = sources.get(groupPosition);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_down);
        // The arrow shows btn_down for a collapsed group and btn_up for an expanded one.
        if (!isExpanded) {
            iv.setImageResource(R.drawable.btn_down);
        } else {
            iv.setImageResource(R.drawable.btn_up);
        }
        // source also sets the parity background and the picture click listener.
        if (group != null) {
            source(view, group, groupPosition);
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    private View createChildrenView() {

        // Inflated with no parent view; the layout must carry the tv_num and tv_color ids that
        // getChildView reads.
        return inflater.inflate(R.layout.item_activty_delivierdetail_item, null);
    }

    private View createGroupView() {

        return inflater.inflate(R.layout.item_activty_delivierdetail, null);
    }

    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // Unlike InExpandableAdapter, a -1 childPosition is not returned early. With an expanded
        // group it falls through to visible, otherwise to gone.
        if (groupPosition == -1) {
            return PinnedHeaderExpandableListView.PINNED_HEADER_GONE;
        }
        final int childCount = getChildrenCount(groupPosition);
        // Pushed up while the last child of the group is on screen; a group row is never a last child
        if (childPosition != -1 && childPosition == childCount - 1) {
            // For example, with 5 children, child 4 pushes the header up.
            return PinnedHeaderExpandableListView.PINNED_HEADER_PUSHED_UP;
        } else if (childPosition == -1
                && !listView.isGroupExpanded(groupPosition)) {
            return PinnedHeaderExpandableListView.PINNED_HEADER_GONE;
        } else {
            return PinnedHeaderExpandableListView.PINNED_HEADER_VISIBLE;
        }
    }

    @Override
    public void configureHeader(View header, final int groupPosition, final int childPosition, int alpha) {
        // Binds the header like a group row, with the arrow fixed to the expanded btn_up icon.
        InventoryDateDetail group = sources.get(groupPosition);
        ImageView iv_down = (ImageView) header.findViewById(R.id.iv_down);
        iv_down.setImageResource(R.drawable.btn_up);
        if (group != null) {
            source(header, group, groupPosition);
        }
    }


    /**
     * 其他类型的信息
     */
    private void source(View header, final InventoryDateDetail group, int groupPosition) {

        if (groupPosition % 2 == 0) {
            header.setBackgroundColor(Color.parseColor("#E7F1F5"));
        } else {
            header.setBackgroundColor(Color.WHITE);
        }
        LinearLayout ll_return = (LinearLayout) header.findViewById(R.id.ll_return);
        TextView tv_name = (TextView) header.findViewById(R.id.tv_name);
        TextView tv_num = (TextView) header.findViewById(R.id.tv_num);
        TextView tv_name2 = (TextView) header.findViewById(R.id.tv_name2);
        TextView tv_amount = (TextView) header.findViewById(R.id.tv_num2);
        ImageView iv_oval = (ImageView) header.findViewById(R.id.iv_oval);
        // A new listener on every bind makes a reused row or header report the group position it
        // currently shows.
        iv_oval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onViewClick != null)
                    onViewClick.onViewPicClick((ImageView) view, groupPosition);
            }
        });
        // Only the item number, name and quantity are filled; no price or subtotal is shown.
        tv_name.setText(group.getItemno());
        tv_name2.setText(group.getName());
        tv_num.setText("数量 " + group.getQuantity());
        // A non-empty URL is loaded with a width=200 query appended; a null or empty one uses the
        // default drawable.
        if (group.getPicurl() != null && !group.getPicurl().equals("") && group.getPicurl().length() != 0) {
            GlideManager.getInstance().setNormalImage(group.getPicurl() + "?width=200", iv_oval);
        } else {
            GlideManager.getInstance().setNormalImage(R.drawable.img_default, iv_oval);
        }

    }

    @Override
    public void setGroupClickStatus(int groupPosition, int status) {
        // Stores the click status on the group object: 1 sets flag true, any other value false.
        InventoryDateDetail group = sources.get(groupPosition);
        group.flag = (status == 1);
    }

    @Override
    public int getGroupClickStatus(int groupPosition) {
        // Maps flag back to 1 or 0 for the list view.
        if (sources.get(groupPosition).flag) {
            return 1;
        } else {
            return 0;
        }

    }
}
