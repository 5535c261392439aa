/*
 * Feeds a PinnedHeaderExpandableListView with stock-check results. Each DetailsBean is a group row
 * showing product name, item number, gain or loss and its totals. Each entry in its colorsizes
 * list is a child row with colour, size, original stock, counted quantity and differences. As a
 * HeaderAdapter it tells the list view when the floating group header is visible, pushed up or
 * gone. It fills that header through the same source method as group rows and keeps each group's
 * click status in the bean's flag field. Child taps reach the OnViewClickListener as group and
 * child positions.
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
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.CheckReport;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;

public class CheckReportExpandableAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference, so getT returns the same list the caller passed in, and
     * setGroupClickStatus writes into the caller's beans.
     */
    private ArrayList<CheckReport.DetailsBean> sources;
    private Context mContext;
    private boolean product_costprice;
    private OnViewClickListener onViewClick;

    private PinnedHeaderExpandableListView listView;

    public void clear() {
        sources = new ArrayList<CheckReport.DetailsBean>();
        notifyDataSetChanged();
    }

    public void updateListView(ArrayList<CheckReport.DetailsBean> list) {
        if (list == null) {
            sources = new ArrayList<CheckReport.DetailsBean>();
        } else {
            sources = list;
        }
        notifyDataSetChanged();
    }

    public ArrayList<CheckReport.DetailsBean> getT() {
        return sources;
    }

    public CheckReportExpandableAdapter(Activity context, ArrayList<CheckReport.DetailsBean> sources, boolean product_costprice,PinnedHeaderExpandableListView listView, OnViewClickListener onViewClick) {
        this.product_costprice=product_costprice;
        mContext = context;
        this.listView = listView;
        this.sources = sources;
        this.onViewClick = onViewClick;
        inflater = LayoutInflater.from(mContext);
    }


    /**
     * 重写方法
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (sources.size() == 0) {
            return null;
        }
        // A position of -1 means no group or child, so no lookup is attempted.
        if (groupPosition == -1 || childPosition == -1) {
            return null;
        }
        // A group whose colorsizes list is null or empty has no children, so null is returned for
        // it.
        if (sources.get(groupPosition).getColorsizes() != null && sources.get(groupPosition).getColorsizes().size() != 0) {
            return sources.get(groupPosition).getColorsizes().get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v;
        if (convertView != null) {
            v = convertView;
        } else {
            // convertView is reused when given, so every field below is reassigned on each bind.
            v = createChildrenView();
        }
        CheckReport.DetailsBean.ColorsizesBean colorsizesBean = sources.get(groupPosition).getColorsizes().get(childPosition);
        TextView tv_orderno = (TextView) v.findViewById(R.id.tv_orderno);
        TextView tv_colorsize = (TextView) v.findViewById(R.id.tv_colorsize);
        TextView tv_originstore = (TextView) v.findViewById(R.id.tv_originstore);
        TextView tv_quantity = (TextView) v.findViewById(R.id.tv_quantity);
        TextView tv_breakqty = (TextView) v.findViewById(R.id.tv_breakqty);
        TextView tv_checkamount = (TextView) v.findViewById(R.id.tv_checkamount);
        // Children are striped by their group position, not their own, so all children of a group
        // share the colour of its group row.
        if (groupPosition % 2 == 0) {
            v.setBackgroundColor(Color.parseColor("#E7F1F5"));
        } else {
            v.setBackgroundColor(Color.WHITE);
        }

       // A new listener holding this bind's positions replaces whatever the reused view carried
       // before.
       v.setOnClickListener(new ViewChidenOnClickListener(groupPosition,childPosition));
        tv_orderno.setText("" + colorsizesBean.getColorname());
        tv_colorsize.setText("" + colorsizesBean.getSizename());
        tv_originstore.setText("原库存：" + colorsizesBean.getOriginstore());
        tv_quantity.setText("实盘数：" +colorsizesBean.getQuantity());
        tv_breakqty.setText("盈亏数：" + colorsizesBean.getBreakqty());
        tv_checkamount.setText("盈亏金额：" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionStock(product_costprice,colorsizesBean.getBreakamount() / 1000d).toString(), 3));

        return v;
    }

    /**
     * 返回子项数量，无数据时返回 -1
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (sources.size() == 0) {
            return -1;
        }
        if (groupPosition == -1) {
            return -1;
        }
        // A null colorsizes list counts as zero children; an empty list also gives 0 through
        // size().
        if (sources.get(groupPosition).getColorsizes() == null) {
            return 0;
        } else {
            return sources.get(groupPosition).getColorsizes().size();
        }


    }

    @Override
    public Object getGroup(int groupPosition) {
        if (sources.size() == 0) {
            return null;
        }
        return sources.get(groupPosition);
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
        View v;
        if (convertView != null) {
            v = convertView;
        } else {
            v = createGroupView();
        }

        CheckReport.DetailsBean detailsBean = sources.get(groupPosition);
        ImageView iv_right = (ImageView) v.findViewById(R.id.iv_down);
        // The arrow points down while the group is collapsed and up while it is expanded.
        if (!isExpanded) {
            iv_right.setImageResource(R.drawable.btn_down);
        } else {
            iv_right.setImageResource(R.drawable.btn_up);
        }
        //修改数据
        source(v, detailsBean, groupPosition);
        return v;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are always 0, so stable ids are not declared.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 返回子 view
     */
    private View createChildrenView() {
        return inflater.inflate(R.layout.item_checkreport_item, null);
    }

    /**
     * 返回父 view
     */
    private View createGroupView() {
        return inflater.inflate(R.layout.item_checkreport_header, null);
    }
    /**         以下
     * HeaderAdapter
     *
     */

    /**
     * 1.设置悬浮头部   根据childPosition判断是否为空来决定是否显示头部和进行设置
     */
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // With no children, childCount - 1 is negative, so the pushed-up state can only come from a real
        // last child.
        final int childCount = getChildrenCount(groupPosition);
        // Worked case: for a group with 3 children, childPosition 2 gives PUSHED_UP, while 0 or 1
        // gives VISIBLE.
        if (childPosition == -1 || groupPosition == -1) {
            return PinnedHeaderExpandableListView.PINNED_HEADER_GONE;
        } else if (childPosition == childCount - 1) {
            return PinnedHeaderExpandableListView.PINNED_HEADER_PUSHED_UP;
        } else {
            return PinnedHeaderExpandableListView.PINNED_HEADER_VISIBLE;
        }
    }

    /**
     * 2.配置悬浮头部的内容
     */
    @Override
    public void configureHeader(View header, int groupPosition, int childPosition, int alpha) {
        CheckReport.DetailsBean detailsBean = sources.get(groupPosition);
        ImageView iv_right = (ImageView) header.findViewById(R.id.iv_down);
        // The header always shows the up arrow, whereas group rows follow isExpanded.
        source(header, detailsBean, groupPosition);
        iv_right.setImageResource(R.drawable.btn_up);
    }

    /**
     * 子控件的所有逻辑全部在变量传值中完成
     */
    private void source(View v, CheckReport.DetailsBean detailsBean, int groupPosition) {
        TextView tv_no = (TextView) v.findViewById(R.id.tv_no);
        TextView tv_checkname = (TextView) v.findViewById(R.id.tv_checkname);
        TextView tv_checkamount = (TextView) v.findViewById(R.id.tv_checkamount);
        TextView tv_checknum = (TextView) v.findViewById(R.id.tv_checknum);

        if (groupPosition % 2 == 0) {
            v.setBackgroundColor(Color.parseColor("#E7F1F5"));
        } else {
            v.setBackgroundColor(Color.WHITE);
        }
        if (detailsBean != null) {
            tv_no.setText(detailsBean.getPname() + "/" + detailsBean.getItemno());
            // Only a breakqty above zero counts as a gain; zero and negatives both show "盘亏" in
            // red.
            boolean status = detailsBean.getBreakqty() > 0 ? true : false;
            tv_checkname.setText(status ? "盘盈" : "盘亏");
            tv_checkname.setTextColor(status ? Color.parseColor("#1E82D2") : Color.parseColor("#FF0000"));
            tv_checknum.setText("盈亏数：" + detailsBean.getBreakqty());
            // Unlike the child rows, the group amount is shown without comma insertion.
            tv_checkamount.setText("盈亏金额：" + ToolString.getInstance().getCPriceFromPermosstionStock(product_costprice,detailsBean.getBreakamount() / 1000d));
        }
    }

    @Override
    public void setGroupClickStatus(int groupPosition, int status) {
        // Status 1 sets the flag and any other value clears it; because it lives on the bean, it
        // lasts as long as that list does.
        sources.get(groupPosition).flag = (status == 1);
    }

    @Override
    public int getGroupClickStatus(int groupPosition) {
        if (sources.get(groupPosition).flag) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Positions are captured at bind time and are not updated if the list changes before the tap.
     */
    public class ViewChidenOnClickListener implements View.OnClickListener {
        int mGroupPosition;
        int chidenPostion;

        public ViewChidenOnClickListener(int groupPosition, int chidenPostion) {
            this.mGroupPosition = groupPosition;
            this.chidenPostion = chidenPostion;

        }

        @Override
        public void onClick(View v) {
            // With no listener, child taps do nothing.
            if (onViewClick != null)
                onViewClick.onViewChidenClick(mGroupPosition, chidenPostion);
        }
    }

    public interface OnViewClickListener {

        void onViewChidenClick(int groupPosition, int chidenPostion);

    }
}
