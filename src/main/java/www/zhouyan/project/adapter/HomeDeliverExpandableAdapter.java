/*
 * Shows a list of delivery items as an expandable list with a pinned header. Each group row shows
 * one InventoryDateDetail with its picture, item number, name, unfinished quantity and current
 * quantity, and its children are that item's colour/size lines. Group rows and the pinned header
 * are both filled by source(), which picks the row background and sends taps to
 * OnViewClickListener: taps on ll_return go to onViewItemClick and taps on iv_del go to
 * oncheckClick. Each group's flag field stores its expanded state, set through
 * setGroupClickStatus, and picks the arrow icon. Only updateListView and setCurrentposition redraw
 * the list; the other setters replace data silently.
 */
package www.zhouyan.project.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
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
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;

public class HomeDeliverExpandableAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter {

    /**
     * Group data; null input is replaced by an empty list. The list passed in is held by
     * reference, so changes the caller makes later show up here.
     */
    private ArrayList<InventoryDateDetail> sources;
    private Activity mContext;
    private OnViewClickListener onViewClick;
    /**
     * Group position drawn with the grey highlight by source(); the default -1 matches no group,
     * so no row is highlighted.
     */
    private int currentposition=-1;
    private PinnedHeaderExpandableListView listView;

    private LayoutInflater inflater;

    /**
     * listView is kept only so getHeaderState can ask whether a group is expanded.
     */
    public HomeDeliverExpandableAdapter(Activity cx, ArrayList<InventoryDateDetail> sources,
                                   OnViewClickListener onViewClick, PinnedHeaderExpandableListView listView) {
        super();
        this.listView = listView;
        if (sources == null) {
            this.sources = new ArrayList<InventoryDateDetail>();
        } else {
            this.sources = sources;
        }
        this.mContext = cx;
        this.onViewClick = onViewClick;

        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Empties the data without notifyDataSetChanged, so rows on screen keep showing old data until
     * the adapter is refreshed.
     */
    public void clear()
    {
        sources=new ArrayList<InventoryDateDetail>();
    }
    public void updateListView(ArrayList<InventoryDateDetail> sources) {

        if (sources == null) {
            this.sources = new ArrayList<InventoryDateDetail>();
        } else {
            this.sources = sources;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Same swap as updateListView but without notifying; the caller must trigger a redraw.
     */
    public void updateListView2(ArrayList<InventoryDateDetail> sources) {

        if (sources == null) {
            this.sources = new ArrayList<InventoryDateDetail>();
        } else {
            this.sources = sources;
        }

    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<InventoryDateDetail> getT() {
        return this.sources;
    }

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
        // Returns -1 rather than 0 when there are no groups or the position is -1; callers
        // comparing against a child position must allow for that. A group with no colour/size
        // list has 0 children.
        return sources.size() == 0 ? -1
                : (groupPosition == -1 ? -1
                : (sources.get(groupPosition).getColorsizes() == null ? 0
                : sources.get(groupPosition).getColorsizes().size()));
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

        // Gives null for an empty list, a -1 position, or a group whose colour/size list is null
        // or empty; otherwise the item at childPosition.
        return sources.size() == 0 ? null
                : (groupPosition == -1 || childPosition == -1 ? null
                : (sources.get(groupPosition).getColorsizes() == null || sources
                .get(groupPosition).getColorsizes().size() == 0 ? null
                : sources.get(groupPosition).getColorsizes()
                .get(childPosition)));
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View v;
		// Any recycled view is reused as is, since this adapter has only one child layout.
		if (convertView != null) {
			v = convertView;
		} else {
			v = createChildrenView();
		}
		// Reads the list directly, without getChild's null checks; it is reached only for existing
		// children, because a null colour/size list gives 0 children.
		InventoryItemData inventoryDateDetail = sources.get(groupPosition).getColorsizes()
                .get(childPosition);
        TextView tv_num, tv_color,tv_unquantity;
		LinearLayout layout;
		tv_num = (TextView) v.findViewById(R.id.tv_num);
        tv_color = (TextView) v.findViewById(R.id.tv_color);
		tv_unquantity = (TextView) v.findViewById(R.id.tv_unquantity);
		layout=(LinearLayout)v.findViewById(R.id.ll_item);
		String colornameshow=inventoryDateDetail.getColorname();
		String sizenameshow=inventoryDateDetail.getSizename();
        // A line with colour "Red" and size "XL" shows as "Red/XL".
        tv_color.setText(colornameshow +"/" + sizenameshow+"");
        tv_num.setText(inventoryDateDetail.getQuantity() + "");
		tv_unquantity.setText(inventoryDateDetail.getUnfinishquantity()+"");
		return v;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// An empty list gives null here, but an out-of-range position on a non-empty list throws
		// from ArrayList.get.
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
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View v;
		if (convertView != null) {
			v = convertView;
		} else {
			v = createGroupView();
		}
        InventoryDateDetail inventoryDateDetail = sources.get(groupPosition);
		ImageView iv_down=(ImageView)v.findViewById(R.id.iv_down);
		// flag false (collapsed) shows the down arrow and flag true shows the up arrow.
		if(!inventoryDateDetail.isFlag()) {
			iv_down.setImageResource(R.drawable.btn_down);
		}
		else{
			iv_down.setImageResource(R.drawable.btn_up);
		}
        // Same fill code as the pinned header, so the header looks like the row it stands for.
        source(v, groupPosition, inventoryDateDetail);
		return v;
	}
	public interface OnViewClickListener {

		void onViewItemClick(int groupPosition);

		void oncheckClick(int groupPosition);

	}

	/**
	 * Holds the group position from bind time; source() sets a fresh listener on each bind, so a
	 * recycled view reports its current position.
	 */
	public class ViewOnClickListener implements View.OnClickListener {

		int mGroupPosition;

		public ViewOnClickListener(int groupPosition) {
			super();
			this.mGroupPosition = groupPosition;
		}

		@Override
		public void onClick(View v) {
			if (onViewClick != null) {
				onViewClick.onViewItemClick(mGroupPosition);
			}

		}

	}


	public class CheckOnClickListener implements View.OnClickListener {

		int mGroupPosition;

		public CheckOnClickListener(int groupPosition) {
			super();
			this.mGroupPosition = groupPosition;
		}

		@Override
		public void onClick(View v) {
			if (onViewClick != null) {
				onViewClick.oncheckClick(mGroupPosition);
			}

		}

	}

	private View createChildrenView() {
		return inflater.inflate(R.layout.item_activty_deliver_item, null);
	}

	private View createGroupView() {
		return inflater.inflate(R.layout.item_activty_deliver, null);
	}

	/**
	 * For a group with 3 children: child 2 gives PUSHED_UP, child 0 gives VISIBLE, and the row of
	 * a collapsed group gives GONE.
	 */
	@Override
	public int getHeaderState(int groupPosition, int childPosition) {
		// Called before the -1 check, which is harmless because getChildrenCount itself returns -1
		// for position -1.
		final int childCount = getChildrenCount(groupPosition);
		if (groupPosition == -1) {
			return PinnedHeaderExpandableListView.PINNED_HEADER_GONE;
		}
		// The last child of a group pushes the pinned header up so the next group's header can
		// take its place. A group row (childPosition -1) is never a last child, also when the
		// group has none.
		if(childPosition != -1 && childPosition == childCount - 1){
			return PinnedHeaderExpandableListView.PINNED_HEADER_PUSHED_UP;
		}
		if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) {
			return PinnedHeaderExpandableListView.PINNED_HEADER_GONE;
		} else {
			return PinnedHeaderExpandableListView.PINNED_HEADER_VISIBLE;
		}
	}

	@Override
	public void configureHeader(View header, int groupPosition,
			int childPosition, int alpha) {
        // The header is only visible while its group is open or one of its children is on top, so
        // the arrow is always set to up after source() runs.
        InventoryDateDetail groupData = sources.get(groupPosition);
		ImageView iv_down=(ImageView)header.findViewById(R.id.iv_down);
		source(header, groupPosition, groupData);
		iv_down.setImageResource(R.drawable.btn_up);
	}

	@Override
	public void setGroupClickStatus(int groupPosition, int status) {
		// Status 1 means expanded (flag true); any other value clears the flag.
		sources.get(groupPosition).flag=status==1?true:false;
	}

	@Override
	public int getGroupClickStatus(int groupPosition) {
		return sources.get(groupPosition).flag?1:0;
	}
	public int getCurrentposition() {
		return currentposition;
	}

	/**
	 * Redraws so that both the old and the new highlighted rows repaint.
	 */
	public void setCurrentposition(int currentposition) {
		this.currentposition = currentposition;
		notifyDataSetChanged();
	}

    private void source(View view, int groupPosition, InventoryDateDetail inventoryDateDetail) {
        View rl_item = view.findViewById(R.id.rl_item);
        // With currentposition 3, group 3 is grey, group 2 is light blue (even position), and
        // group 1 is white.
        if (groupPosition == currentposition) {
            rl_item.setBackgroundColor(Color.parseColor("#8e8e8e"));

        } else {
            if (groupPosition % 2 == 0) {
                rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
            } else {
                rl_item.setBackgroundColor(Color.WHITE);
            }
        }

        TextView tv_name, tv_num,tv_name2,tv_num2;
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_num = (TextView) view.findViewById(R.id.tv_num);
		tv_name2 = (TextView) view.findViewById(R.id.tv_name2);
		tv_num2 = (TextView) view.findViewById(R.id.tv_num2);
        final ImageView iv_del;
        final ImageView iv_oval;
        iv_del = (ImageView) view.findViewById(R.id.iv_del);
        iv_oval = (ImageView) view.findViewById(R.id.iv_oval);
        LinearLayout ll_return;
        ll_return = (LinearLayout) view.findViewById(R.id.ll_return);
        // New listeners on every bind tie these taps to the group being drawn now, not to the one
        // the recycled view last showed.
        ll_return.setOnClickListener(new ViewOnClickListener(groupPosition));
        iv_del.setOnClickListener(new CheckOnClickListener(groupPosition));
        // With null data, the row keeps the text and images from its earlier use and only the
        // background and listeners are refreshed.
        if (inventoryDateDetail != null) {
            Log.e("-------" + groupPosition, ToolGson.getInstance().toJson(inventoryDateDetail.getPguid()));
            // A null or empty picture URL loads the default drawable; otherwise a width parameter
            // is appended to request a smaller image.
            if (inventoryDateDetail.getPicurl() == null || inventoryDateDetail.getPicurl().equals("") || inventoryDateDetail.getPicurl().length() == 0) {
                GlideManager.getInstance().setNormalImage(R.drawable.img_default, iv_oval);
            } else {
                GlideManager.getInstance().setNormalImage(inventoryDateDetail.getPicurl() + "?width=200", iv_oval);
            }
            iv_del.setVisibility(View.VISIBLE);
            // iv_del acts as the row's check box, showing the item's ischeck state.
            if (inventoryDateDetail.isIscheck())
                iv_del.setImageResource(R.drawable.icon_checked);
            else
                iv_del.setImageResource(R.drawable.icon_check_notyet);
            tv_name.setText(inventoryDateDetail.getItemno());
			tv_name2.setText(inventoryDateDetail.getName());
            // Labels the unfinished quantity here and the current quantity below, matching the
            // child rows' tv_unquantity and tv_num.
            tv_num.setText("未发货：" + inventoryDateDetail.getUnfinishquantity());
			tv_num2.setText("本次发货：" + inventoryDateDetail.getQuantity());
        }
    }
}
