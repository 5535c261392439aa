/*
 * Shows SKU groups (SkuEntity) as expandable rows and each group's sizes (Sku) as child rows,
 * inside a list whose header stays pinned. Group rows show a name, a quantity stored in
 * thousandths and an expand arrow. Child rows show a per-size price plus that price added to the
 * adapter's base price. The typeId field chooses which quantity and price fields are read. Every
 * add, recede, quantity and price tap is handed to OnAddClickListener with the bound positions,
 * and the adapter changes no counts itself. The pinned header is filled like a group row, and each
 * group's expanded state is kept in its SkuEntity flag.
 */
package www.zhouyan.project.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.Sku;
import www.zhouyan.project.view.modle.SkuEntity;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;

public class SkuExpAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter{


    /**
     * Read only by getHeaderState, to ask whether a group is expanded.
     */
    private PinnedHeaderExpandableListView listView;
    /**
     * Backing list of groups; updateListView and the constructor store the caller's list object
     * itself, not a copy.
     */
    private ArrayList<SkuEntity> sources;
    private Activity mContext;

    private LayoutInflater inflater;

    private OnAddClickListener mOnAddClickListener;

    /**
     * Base price added to each size's price for the tv_price_show text in child rows.
     */
    private double price = 0.0;
    /**
     * Selects the field pair: 2 means num2 and cprice, and any other value means num and tprice.
     */
    private int typeId = 1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type = 1;

    /**
     * Swaps in a new empty list but, unlike updateListView, leaves calling notifyDataSetChanged to
     * the caller.
     */
    public void clear(){
        sources = new ArrayList<>();
    }

    /**
     * A null list becomes an empty one, so the size() checks in the other methods can run, and the
     * list is then redrawn.
     */
    public void updateListView(ArrayList<SkuEntity> mOrderList){
        if(mOrderList == null ){
            sources = new ArrayList<>();
        } else{
            sources = mOrderList;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so a caller that edits counts in it sees the change after the
     * list is redrawn.
     */
    public ArrayList<SkuEntity> getT(){
        return sources;
    }

    /**
     * GPosition is the group index and CPosition the child index, both captured when the row was
     * bound. Group-row and header taps carry only the group index.
     */
    public interface OnAddClickListener{
        void onAddClick(View v,int GPosition);
        void onAddSizeClick(View v,int CPosition,int GPosition);
        void onRecedeClick(View v,int GPosition);
        void onRecedeSizeClick(View v,int CPosition,int GPosition);
        void onskuSizeClick(View v,int CPosition,int GPosition);
        void OnSkuAddNumClickListener(View v,int GPosition);
    }

    /**
     * The inflater comes from the activity and is reused for every row; mList is stored as passed.
     */
    public SkuExpAdapter(double price,Activity mContext,ArrayList<SkuEntity> mList,OnAddClickListener mOnAddClickListener,PinnedHeaderExpandableListView listView) {
        this.listView = listView;
        this.sources = mList;
        this.price = price;
        this.mContext = mContext;
        inflater = LayoutInflater.from(this.mContext);
        this.mOnAddClickListener = mOnAddClickListener;
    }


    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Changes the mode and the base price together without redrawing, so visible rows update only
     * on the next bind.
     */
    public void setSource(int typeId,double price){
        this.typeId = typeId;
        this.price = price;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Gives null for an empty list, a -1 position or a group whose sizes are null or empty.
        // Otherwise it indexes sizes directly with childPosition.
        return sources.size() == 0 ? null : (groupPosition == -1 || childPosition == -1) ? null :
                (sources.get(groupPosition).getSizes() == null || sources.get(groupPosition).getSizes().size() == 0) ? null:sources.get(groupPosition).getSizes().get(childPosition) ;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id is 0, so hasStableIds() returns false.
        return 0;
    }

    /**
     * A recycled convertView is rebound in place. Otherwise a size row is inflated. Listeners are
     * set again on each bind so a reused view reports its current positions.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        View tempView;
        if (convertView != null) {
            tempView = convertView;
        } else {
            tempView = createChildrenView();
        }
        // Only an index past the end of the list is guarded; the sizes entry is then cast to Sku.
        if(sources.size() > groupPosition){
            Sku colorsizesBean = (Sku) sources.get(groupPosition).getSizes().get(childPosition);

            TextView tv_price_show = (TextView)tempView.findViewById(R.id.tv_price_show);
            TextView cet_price = (TextView)tempView.findViewById(R.id.cet_price);

            TextView tv_name = (TextView)tempView.findViewById(R.id.tv_name);
            ImageView tv_add = (ImageView)tempView.findViewById(R.id.tv_add);
            ImageView tv_recede = (ImageView)tempView.findViewById(R.id.tv_recede);
            // Each tap forwards the positions captured at this bind; the listener applies the
            // change and triggers the redraw.
            tv_recede.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddClickListener.onRecedeSizeClick(v,childPosition,groupPosition);
                }
            });
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddClickListener.onAddSizeClick(v,childPosition,groupPosition);
                }
            });
            cet_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddClickListener.onskuSizeClick(v,childPosition,groupPosition);
                }
            });

            if(colorsizesBean != null){
                tv_name.setText(colorsizesBean.getName());

                // Prices are stored as thousandths: 12345 becomes 12.345, is rounded by format,
                // then written back as an int. The product is rounded, so a rounded value of 12.35
                // comes back as 12350 despite double error.
                double tprice = ToolString.getInstance().format(colorsizesBean.getTprice()/1000.0).doubleValue();
                colorsizesBean.setTprice((int)Math.round(tprice*1000));

                // With typeId 2, cprice is rounded and written back and then shown. Otherwise
                // tprice goes through the same rounding once more. For example, price 10.0 and
                // cprice 5500 give 5.5 and a total of 15.5 before formatting.
                if(typeId == 2){
                    tprice = ToolString.getInstance().format(colorsizesBean.getCprice()/1000.0).doubleValue();
                    colorsizesBean.setCprice((int)Math.round(tprice*1000));
                }else{
                    tprice = ToolString.getInstance().format(colorsizesBean.getTprice()/1000.0).doubleValue();
                    colorsizesBean.setTprice((int)Math.round(tprice*1000));
                }
                // Shows the base price plus the per-size price, while cet_price shows the per-size
                // price alone.
                tv_price_show.setText("" + ToolString.getInstance().format(price + tprice));
                cet_price.setText("" + ToolString.getInstance().format(tprice));
            }
        }
        return tempView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns -1, not 0, for an empty source or a -1 group; getHeaderState depends on this
        // sentinel. A group with null sizes has 0 children.
        return sources.size() == 0 ? -1 : groupPosition == -1 ? -1 : sources.get(groupPosition).getSizes() == null ? 0 : sources.get(groupPosition).getSizes().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // An empty list gives null; any other index goes straight to the list.
        return sources.size() == 0 ? null :sources.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return sources.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Groups use id 0 as well, which matches hasStableIds returning false.
        return 0;
    }

    /**
     * Binds group rows the same way getChildView binds size rows. The same views and listeners are
     * set again in configureHeader for the pinned header.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        View tempView;
        if (convertView != null) {
            tempView = convertView;
        } else {
            tempView = createGroupView();
        }
        TextView tv_num_color = (TextView)tempView.findViewById(R.id.tv_num_color);
        ImageView iv_down = (ImageView)tempView.findViewById(R.id.iv_down);
        TextView tv_price_show = (TextView)tempView.findViewById(R.id.tv_price_show);
        TextView tv_name = (TextView)tempView.findViewById(R.id.tv_name);
        ImageView tv_add = (ImageView)tempView.findViewById(R.id.tv_add);
        ImageView tv_recede = (ImageView)tempView.findViewById(R.id.tv_recede);
        tv_recede.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAddClickListener.onRecedeClick(v,groupPosition);
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAddClickListener.onAddClick(v,groupPosition);
            }
        });
        tv_num_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAddClickListener.OnSkuAddNumClickListener(v,groupPosition);
            }
        });
        // For typeId 2 the quantity shows num2 over 1000, and otherwise num over 1000, so 2500
        // appears as 2.5.
        SkuEntity skuEntity = sources.get(groupPosition);
        if(skuEntity != null){
            tv_name.setText( skuEntity.getName());
            //华数
            if(typeId == 2){
                tv_num_color.setText("" + skuEntity.getNum2()/1000.0);
            }else{//件数
                tv_num_color.setText("" + skuEntity.getNum()/1000.0);
            }

            // The arrow follows the flag that setGroupClickStatus stores: true shows the up arrow.
            if(skuEntity.isFlag()){
                iv_down.setImageResource(R.drawable.btn_up);
            }else{
                iv_down.setImageResource(R.drawable.btn_down);
            }
        }
        return tempView;
    }

    @Override
    public boolean hasStableIds() {
        // getGroupId and getChildId always return 0, so stable ids are not declared.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every size row is selectable, so child clicks reach the list's child-click handling.
        return true;
    }

    /**
     * Inflated with no parent; getChildView calls this only when there is no view to reuse.
     */
    private View createChildrenView() {
        return inflater.inflate(R.layout.item_good_sku_size, null);
    }

    private View createGroupView() {
        return inflater.inflate(R.layout.item_good_sku, null);
    }


    // header states: 0 gone, 1 visible, 2 pushed up
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // A -1 in either position hides the header, which also stops the -1 child from matching a
        // group with no sizes below.
        if (groupPosition == -1 || childPosition == -1) {
            return PinnedHeaderExpandableListView.PINNED_HEADER_GONE;
        }
        // Uses the same sizes count as getChildrenCount, so a group with null sizes counts 0.
        int childCount = getChildrenCount(groupPosition);
        // On the last child of a group the header is pushed up by the next group. If the group has
        // no sizes, the count is 0, and childPosition -1 would match but is handled above.
        if (childPosition == childCount - 1) {
            return PinnedHeaderExpandableListView.PINNED_HEADER_PUSHED_UP;
        } else if (childPosition != -1
                || listView.isGroupExpanded(groupPosition)) {
            // For a group with three sizes, children 0 and 1 reach this branch; child 2 took the
            // pushed-up branch.
            return PinnedHeaderExpandableListView.PINNED_HEADER_VISIBLE;
        } else {
            return PinnedHeaderExpandableListView.PINNED_HEADER_GONE;
        }
    }

    @Override
    public void configureHeader(View header, final int groupPosition, int childPosition, int alpha) {
        TextView tv_num_color = (TextView)header.findViewById(R.id.tv_num_color);
        ImageView iv_down = (ImageView)header.findViewById(R.id.iv_down);
        TextView tv_price_show = (TextView)header.findViewById(R.id.tv_price_show);
        TextView tv_name = (TextView)header.findViewById(R.id.tv_name);
        ImageView tv_add = (ImageView)header.findViewById(R.id.tv_add);
        ImageView tv_recede = (ImageView)header.findViewById(R.id.tv_recede);
        tv_recede.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAddClickListener.onRecedeClick(v,groupPosition);
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAddClickListener.onAddClick(v,groupPosition);
            }
        });
        tv_num_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAddClickListener.OnSkuAddNumClickListener(v,groupPosition);
            }
        });
        SkuEntity skuEntity = sources.get(groupPosition);
        if(skuEntity != null){
            tv_name.setText( skuEntity.getName());
            //华数
            if(typeId == 2){
                tv_num_color.setText("" + skuEntity.getNum2()/1000.0);
            }else{//件数
                tv_num_color.setText("" + skuEntity.getNum()/1000.0);
            }

            // The header always shows the up arrow, whatever the group's flag holds.
            iv_down.setImageResource(R.drawable.btn_up);
        }

    }

    @Override
    public void setGroupClickStatus(int groupPosition, int status) {
        // Status 1 sets the flag and any other value clears it. getGroupView reads this flag for
        // the arrow.
        sources.get(groupPosition).setFlag(status == 1 );
    }

    @Override
    public int getGroupClickStatus(int groupPosition) {
        // Turns the flag back into 1 or 0, the same encoding setGroupClickStatus takes.
        return sources.get(groupPosition).isFlag() ? 1 : 0;
    }
}
