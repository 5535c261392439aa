/*
 * Binds a grouped RecyclerView of stock records. Each group is a StoresBean rendered as an
 * always-present header showing name/item number, stock quantity, a cost or sale price and amount,
 * and a thumbnail. When the bean's expand flag is set, its StockDetailStock details appear as
 * child rows, each a color-by-size quantity grid. Expand state lives on the beans themselves:
 * getChildrenCount reads it, and expandGroup/collapseGroup flip it before notifying the base
 * adapter. The priceType and product_costprice fields, set from outside, decide which money
 * figures the header shows and whether the long-press toast appears.
 */
package www.zhouyan.project.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.ProStoreAll;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.StockDetailStock;
import www.zhouyan.project.widget.SyncHorizontalScrollView;
import www.zhouyan.project.widget.listview.ListViewInScrollView;
import www.zhouyan.project.widget.popmenu.MyToast;
import www.zhouyan.project.widget.recycler.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import www.zhouyan.project.widget.recycler.groupedadapter.holder.BaseViewHolder;

/**
 * Footers are switched off, so each group is one header plus zero or more detail children.
 */
public class StockAdapter extends GroupedRecyclerViewAdapter {

    /**
     * The adapter keeps the caller's list reference rather than a copy, so clear() empties the
     * caller's list too.
     */
    private ArrayList<ProStoreAll.StoresBean> mGroups;
    private IOnItemClickListener listener;
    /**
     * Passed along with every cost figure to the price helper, and also required for the
     * cost-amount long-press toast.
     */
    private boolean product_costprice;
    /**
     * 0 selects the cost price and cost amount; any other value selects the sale price and sale
     * amount.
     */
    private int priceType = 0;//显示价格类型（成本价：销售价）
    public StockAdapter(Context context,ArrayList<ProStoreAll.StoresBean> mGroups,IOnItemClickListener listener) {
        super(context);
        this.listener=listener;
        this.mGroups = mGroups;

    }
    public boolean isProduct_costprice() {
        return product_costprice;
    }

    public void setProduct_costprice(boolean product_costprice) {
        this.product_costprice = product_costprice;
    }
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
    /**
     * Empties the shared list in place and then refreshes the whole adapter.
     */
    public void clear() {
        mGroups.clear();
        notifyDataChanged();
    }
    /**
     * Swaps in a new list reference; a null list is allowed and counts as zero groups.
     */
    public void setGroups(ArrayList<ProStoreAll.StoresBean> mGroups) {
        this.mGroups = mGroups;
        notifyDataChanged();
    }
    public ArrayList<ProStoreAll.StoresBean> getmGroups() {
        return mGroups;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups instead of failing.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        // Collapsed groups report zero children even when details exist; expanded groups with null
        // details also report zero.
        if (isExpand(groupPosition)) {
            ArrayList<StockDetailStock> children = mGroups.get(groupPosition).getDetails();
            return children == null ? 0 : children.size();
        }
        return count;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_activity_stock;
    }

    /**
     * Never consulted in practice, since hasFooter is false for every group.
     */
    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_stock_detail;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int groupPosition) {
        // Runs for every group header, whatever its expand state.
        final ProStoreAll.StoresBean storesBean = mGroups.get(groupPosition);
        ImageView ivState = (ImageView) holder.get(R.id.iv_down);
        // Alternates the background by position, so the tint depends on the group's index and not
        // on its data.
        if(groupPosition%2==0){
            holder.itemView.setBackgroundColor(Color.parseColor("#E7F1F5"));
        }else{
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        TextView tv_price= (TextView) holder.itemView.findViewById(R.id.tv_price);
        TextView tv_num= (TextView) holder.itemView.findViewById(R.id.tv_num);
        TextView tv_amount= (TextView) holder.itemView.findViewById(R.id.tv_amount);
        final ImageView iv_goods_pic= (ImageView) holder.itemView.findViewById(R.id.iv_goods_pic);
        TextView tv_no= (TextView) holder.itemView.findViewById(R.id.tv_no);
        LinearLayout ll_return= (LinearLayout) holder.itemView.findViewById(R.id.ll_return);
        // The return section is hidden on every bind because recycled views may carry an earlier
        // visibility.
        ll_return.setVisibility(View.GONE);
        if (storesBean != null) {
            //判断是否已经打开
            if (storesBean.isExpand) {
                ivState.setImageResource(R.drawable.btn_down);
            } else {
                ivState.setImageResource(R.drawable.btn_up);
            }
            tv_no.setText(storesBean.getName()+" / "+storesBean.getItemno());
            tv_num.setText("库存："+storesBean.getQuantity());
            // Negative stock is drawn in red, and everything else in the normal text color, which
            // has to be reset because holders are reused.
            if(storesBean.getQuantity()<0){
                tv_num.setTextColor(Color.parseColor("#FF0000"));
            }else{
                tv_num.setTextColor(Color.parseColor("#383838"));
            }
            // Prices are stored as integers in thousandths and divided by 1000.00, so a stored
            // 12500 becomes 12.5 before insertComma formats it.
            String costText = "成本价：" +  ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionStock(product_costprice, storesBean.getCprice()/1000.00).toString(),3);
            String texttprice ="销售价："+ ToolString.getInstance().insertComma(ToolString.getInstance().owing(storesBean.getTprice()/1000.00).toString(),3);
            // The amount line below follows the same priceType choice, so price and amount always
            // describe the same kind of figure.
            tv_price.setText(priceType == 0 ? costText : texttprice);
            String costAmountText =ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionStock(product_costprice, storesBean.getAmount()/1000.00).toString(),3);
            String texttamount = ToolString.getInstance().insertComma(ToolString.getInstance().owing(storesBean.getTamount()/1000.00).toString(),3);
            tv_amount.setText("金额："+((priceType == 0) ? costAmountText : texttamount));
            String picurl=storesBean.getPicurl();
            // Null is turned into an empty string so that the following equals check cannot throw.
            if(picurl==null){
                picurl="";
            }
            String tag = (String) holder.itemView.getTag();
            if(picurl.equals("")||picurl.length()==0){
                GlideManager.getInstance().setNormalImage(R.drawable.img_default,iv_goods_pic);
                }else {
                    // The width query parameter is added only for real URLs; empty ones fall back
                    // to the bundled default image.
                    GlideManager.getInstance().setNormalImage(picurl + "?width=200",iv_goods_pic);
                }
            // Each bind creates a new listener that captures this group position, so a tap reports
            // the position from the last bind.
            iv_goods_pic.setOnClickListener(new ViewPicClickListener(groupPosition));
            tv_amount.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(priceType==0){
                        // getAmount() / 1000.00 is floating-point division, so the fraction is
                        // kept: 1234567 becomes 1234.567.
                        double amount=storesBean.getAmount()/1000.00;
                        // The toast only fires when the amount in units is beyond ±100000 and
                        // cost prices may be shown; e.g. 150000 gives 1.5 and shows, 99999 does
                        // not.
                        if((amount/100000.00<-1||amount/100000.00>1)&&(product_costprice==true)){
                            MyToast.makeTextAnim(mContext,""+ToolString.getInstance().format(amount), 10000, R.style.anim_view).show();
                        }
                    }else{
                        // Same floating-point division as the cost branch; the sale amount has no
                        // permission check before the toast.
                        double amount=storesBean.getTamount()/1000.00;
                        if(amount/100000.00<-1||amount/100000.00>1){
                            MyToast.makeTextAnim(mContext,""+ToolString.getInstance().format(amount), 10000, R.style.anim_view).show();
                        }
                    }
                    // Returning false leaves the long-press unconsumed.
                    return false;
                }
            });
        }
    }
    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

     }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Expects the details list to exist, which holds because children are only bound for
        // counts taken from that same list.
        final StockDetailStock item = mGroups.get(groupPosition).getDetails().get(childPosition);
        TextView tv_sname= (TextView) holder.itemView.findViewById(R.id.tv_sname);
        //右侧内容自定义表格标题
        LinearLayout right_title_container = (LinearLayout) holder.itemView.findViewById(R.id.right_title_container);
        //横向滚动的标题父控件
        SyncHorizontalScrollView titleHorsv = (SyncHorizontalScrollView) holder.itemView.findViewById(R.id.title_horsv);
        //左侧自定义表格内容
        ListViewInScrollView leftListView = (ListViewInScrollView) holder.itemView.findViewById(R.id.left_container_listview);
        //右侧自定义表格内容
        ListViewInScrollView rightListView = (ListViewInScrollView) holder.itemView.findViewById(R.id.right_container_listview);
        //横向滚动的内容父控件
        SyncHorizontalScrollView contentHorsv = (SyncHorizontalScrollView) holder.itemView.findViewById(R.id.content_horsv);
        int type = item.getType();
        // Only type 0 details show the store name above the grid; other types hide the label so a
        // recycled row does not keep an old one.
        if (type == 0) {
            tv_sname.setVisibility(View.VISIBLE);
            tv_sname.setText(item.getSname().getName());
        } else {
            tv_sname.setVisibility(View.GONE);
        }
        //----------------------------------标题+右侧内容--------------------------------------------
        right_title_container.removeAllViews();
        // The title row is rebuilt from scratch on each bind, after removeAllViews clears the
        // previous cells.
        ArrayList<String> sizes = SearchItemBean.names(item.getSizes());
        // 不足三列时补空列
        if (sizes.size() == 1) {
            sizes.add("");
            sizes.add("");
        } else if (sizes.size() == 2) {
            sizes.add("");
        }
        int ss = sizes.size();
        for (int i = 0; i < ss; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_include_report, null);
            TextView tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
            tv_table_title_0.setText(sizes.get(i));
            right_title_container.addView(view);
        }
        // Supplies the fixed left column: one cell per color, showing only the color name at 15sp,
        // with the second text view hidden.
        AbsCommonAdapter<StockDetailStock.ColorItemData> mLeftAdapter = new AbsCommonAdapter<StockDetailStock.ColorItemData>(mContext, R.layout.table_left_item) {
            @Override
            public void convert(AbsViewHolder helper, StockDetailStock.ColorItemData item, final int pos) {
                LinearLayout view=helper.getView(R.id.ll_item);
                TextView tv_table_no = helper.getView(R.id.tv_table_no);
                TextView tv_table_name = helper.getView(R.id.tv_table_name);
                tv_table_no.setTextSize(15);
                tv_table_name.setVisibility(View.GONE);
                tv_table_no.setText(""+item.getColorname());
            }
        };
        leftListView.setAdapter(mLeftAdapter);
        mLeftAdapter.addData(item.getColorItemDatas(),false);

        // Supplies the right grid: one row per color, with one cell per size quantity, aligned
        // with the padded title columns above.
        AbsCommonAdapter<StockDetailStock.ColorItemData> mRightAdapter = new AbsCommonAdapter<StockDetailStock.ColorItemData>(mContext, R.layout.table_right_item) {
            @Override
            public void convert(AbsViewHolder helper, final StockDetailStock.ColorItemData item, final int pos) {

                LinearLayout ll_item=(LinearLayout)helper.getView(R.id.ll_item);
                ll_item.removeAllViews();
                ArrayList<StockDetailStock.ColorItemData.SizeItemData> sizeItemDatas =item.getSizeItemDatas();
                int s = sizeItemDatas.size();
                // A single blank-named SizeItemData fills every padding slot, the same
                // three-column rule as the titles, so rows and headers line up.
                StockDetailStock.ColorItemData.SizeItemData sizeItemData=new StockDetailStock.ColorItemData.SizeItemData();
                sizeItemData.setSizename("");
                if (s == 1) {
                    sizeItemDatas.add(sizeItemData);
                    sizeItemDatas.add(sizeItemData);
                } else if (s == 2) {
                    sizeItemDatas.add(sizeItemData);
                }
                int ss = sizeItemDatas.size();
                for (int i = 0; i < ss; i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_include_report, null);
                    TextView tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                    long quantity = sizeItemDatas.get(i).getQuantity();
                    // Padding cells stay blank, while a real size with zero quantity shows "/", so
                    // an empty slot and an out-of-stock size look different.
                    if(sizeItemDatas.get(i).getSizename().equals("")){
                        tv_table_title_0.setText("");
                    }else{
                        tv_table_title_0.setText(quantity == 0 ?  "/" : (quantity + ""));
                    }
                    ll_item.addView(view);
                }
            }
        };
        rightListView.setAdapter(mRightAdapter);
        mRightAdapter.addData(item.getColorItemDatas(),false);
        // Each scroll view is given the other one, pairing the title strip with the content grid
        // in both directions.
        titleHorsv.setScrollView(contentHorsv);
        contentHorsv.setScrollView(titleHorsv);
    }

    public boolean isExpand(int groupPosition) {
        // Expects a valid index into a non-null list, since it is called from getChildrenCount for
        // every group.
        ProStoreAll.StoresBean entity = mGroups.get(groupPosition);
        return entity.isExpand();
    }

    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, true);
    }

    public void expandGroup(int groupPosition, boolean animate) {
        ProStoreAll.StoresBean entity = mGroups.get(groupPosition);
        // The flag is set before notifying because getChildrenCount reads it to decide how many
        // children now exist.
        entity.setExpand(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }
    // 折叠
    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, true);
    }

    public void collapseGroup(int groupPosition, boolean animate) {
        ProStoreAll.StoresBean entity = mGroups.get(groupPosition);
        // Clearing the flag makes getChildrenCount return zero for this group from now on.
        entity.setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }
    /**
     * Turns a thumbnail tap into a call on the adapter's listener, passing the group position
     * captured at bind time.
     */
    public class ViewPicClickListener implements View.OnClickListener {
        int mGroupPosition;
        public ViewPicClickListener(int groupPosition){
            this.mGroupPosition=groupPosition;
        }
        @Override public void onClick(View v) {
         Log.e("------ll_return",mGroupPosition+"======");
            // The listener may be null, in which case the tap is only logged.
            if (listener != null) {

                listener.onPicClick(v, mGroupPosition);
            }
        }
    }
    /**
     * Implemented by the host, which receives the tapped image view and its group index.
     */
    public interface IOnItemClickListener {
        void onPicClick(View view, int mGroupPosition);
    }
}
