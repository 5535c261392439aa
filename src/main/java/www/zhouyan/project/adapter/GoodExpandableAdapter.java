/*
 * Shows a stock list in which each goods record is a group with one header row and, when expanded,
 * one child row per stock detail entry. The Goodsinfo list is held in mGroups and read by the
 * count, bind and expand methods. The expand flag lives on each Goodsinfo, so getChildrenCount and
 * the expand and collapse calls all depend on it. Header rows show name, item number, quantity,
 * and either cost or sales price and amount chosen by priceType; product_costprice and
 * report_store decide what is visible. Child rows build a small colour-by-size table whose title
 * and body scroll views are tied together. Picture and row clicks are passed back by group
 * position through IOnItemClickListener.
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
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.StockDetailStock;
import www.zhouyan.project.widget.SyncHorizontalScrollView;
import www.zhouyan.project.widget.listview.ListViewInScrollView;
import www.zhouyan.project.widget.popmenu.MyToast;
import www.zhouyan.project.widget.recycler.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import www.zhouyan.project.widget.recycler.groupedadapter.holder.BaseViewHolder;

/**
 * 商品
 */
public class GoodExpandableAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Receives picture and row clicks. It may be null, in which case those clicks are ignored.
     */
    private IOnItemClickListener listener;

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    /**
     * Selects which figures the header shows. The price and amount lines use cost for 0 and sales
     * for any other value, while the long-press figure switches to the sales amount only at
     * exactly 1. Changing it does not refresh rows by itself.
     */
    private int priceType=0;

    public boolean isProduct_costprice() {
        return product_costprice;
    }

    public void setProduct_costprice(boolean product_costprice) {
        this.product_costprice = product_costprice;
    }

    /**
     * Passed with the cost price and cost amount to getCPriceFromPermosstionStock. When false in
     * cost mode, the long-press total shows no toast.
     */
    private boolean product_costprice;

    public void setReport_store(boolean report_store) {
        this.report_store = report_store;
    }

    /**
     * When false, the quantity and amount texts are made INVISIBLE, which keeps their space so the
     * other columns do not shift.
     */
    private boolean report_store;

    /**
     * Empties the list in place, so any other holder of the same list, such as the one passed to
     * the constructor, sees it emptied too.
     */
    public void clear() {
        if (mGroups != null) {
            mGroups.clear();
        }
        notifyDataChanged();
    }
    /**
     * A null argument becomes a new empty list so later size and get calls have a list to work on.
     * A non-null list is kept by reference, not copied.
     */
    public void setGroups(ArrayList<Goodsinfo> list) {
        mGroups = list == null ? new ArrayList<>() : list;
        notifyDataChanged();
    }
    /**
     * Appends after the current groups and refreshes the whole list, so the rows of expanded
     * groups stay in line with the new groups.
     */
    public void addData(ArrayList<Goodsinfo> groups) {
        if (mGroups == null) {
            mGroups = new ArrayList<>();
        }
        mGroups.addAll(groups);
        notifyDataChanged();
    }

    /**
     * Returns the live list, so changes made through it must be followed by a notify call to reach
     * the screen.
     */
    public ArrayList<Goodsinfo> getmGroups() {
        return mGroups;
    }

    private ArrayList<Goodsinfo> mGroups;

    public interface IOnItemClickListener {
        void onViewClick(int groupPosition);
        void onPicClick(View v,int groupPosition);
    }

    /**
     * The given list is kept by reference and may be null; getGroupCount treats null as zero
     * groups.
     */
    public GoodExpandableAdapter(Context context, ArrayList<Goodsinfo> groups, IOnItemClickListener listener) {
        super(context);
        this.listener=listener;
        mGroups=groups;

    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child rows exist only while the group's Goodsinfo is flagged expanded. Each
        // StockDetailStock becomes one child row, and a collapsed group or a null details list
        // gives zero.
        int count = 0;
        if (isExpand(groupPosition)) {
            ArrayList<StockDetailStock>  sx=mGroups.get(groupPosition).getDetails();
            count = sx == null ? 0 : sx.size();
        }
        return count;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group has exactly one header row carrying the goods summary, and no group has a
        // footer.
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

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_stock_detail;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // The bounds check lets a holder be bound after the list shrank without throwing.
        if(mGroups!=null&&groupPosition<mGroups.size()){
            final Goodsinfo goodsInfo = mGroups.get(groupPosition);
            ImageView ivState = holder.get(R.id.iv_down);
            // Even and odd groups get different background colours so neighbouring goods are easy
            // to tell apart.
            if(groupPosition%2==0){
                holder.itemView.setBackgroundColor(Color.parseColor("#E7F1F5"));
            }else {
                holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            TextView tv_price=holder.itemView.findViewById(R.id.tv_price);
            TextView tv_num=holder.itemView.findViewById(R.id.tv_num);
            TextView tv_amount=holder.itemView.findViewById(R.id.tv_amount);
            ImageView iv_goods_pic=holder.itemView.findViewById(R.id.iv_goods_pic);
            TextView tv_no=holder.itemView.findViewById(R.id.tv_no);
            LinearLayout ll_return=holder.itemView.findViewById(R.id.ll_return);
            View v_long=holder.itemView.findViewById(R.id.v_long);
            if(goodsInfo!=null){
                tv_no.setText(goodsInfo.getName()+" / "+ goodsInfo.getItemno());
                // The arrow image follows the Goodsinfo expand flag, which expandGroup and
                // collapseGroup set, so a rebind after toggling updates it.
                if (goodsInfo.isExpand()) {
                    ivState.setImageResource(R.drawable.btn_down);
                } else {
                    ivState.setImageResource(R.drawable.btn_up);
                }
                // Stopped goods show their name in red.
                if(goodsInfo.isIsstop()){
                    tv_no.setTextColor(Color.parseColor("#FF0000"));
                }else {

                    tv_no.setTextColor(Color.parseColor("#383838"));
                }
                tv_num.setText("库存："+goodsInfo.getQuantity());
                // Negative stock is shown in red.
                if(goodsInfo.getQuantity()<0){
                    tv_num.setTextColor(Color.parseColor("#FF0000"));
                }else {
                    tv_num.setTextColor(Color.parseColor("#383838"));
                }

                // Stored prices are divided by 1000 before insertComma is applied, so a stored
                // 12500 becomes 12.5. The cost text also goes through
                // getCPriceFromPermosstionStock with product_costprice.
                String  text1 = "成本价："+ ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionStock(product_costprice,goodsInfo.getCprice()/1000d).toString(),3);
                String text2 ="销售价："+ ToolString.getInstance().insertComma( ToolString.getInstance().owing(goodsInfo.getTprice()/1000d).toString(),3);
                tv_price.setText(priceType==0?text1:text2);

                String  text3 =  ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionStock(product_costprice,goodsInfo.getCamount()/1000d).toString(),3);
                String text4 =ToolString.getInstance().insertComma(ToolString.getInstance().owing(goodsInfo.getTamount()/1000d).toString(),3);
                tv_amount.setText("金额："+(priceType==0?text3:text4));
                if(!report_store){
                    tv_amount.setVisibility(View.INVISIBLE);
                }else {
                    tv_amount.setVisibility(View.VISIBLE);
                }
                tv_num.setVisibility(report_store?View.VISIBLE:View.INVISIBLE);
                // A null picture URL is treated as empty and shows the default image; otherwise
                // the URL is loaded with a width=200 query added.
                String picurl = goodsInfo.getPicurl();
                picurl = picurl == null ? "" : picurl;
                if (picurl.equals("")||picurl.length()==0) {
                    GlideManager.getInstance().setNormalImage(R.drawable.img_default, iv_goods_pic);
                } else {
                    GlideManager.getInstance().setNormalImage(picurl+"?width=200", iv_goods_pic);
                }
               // Each listener captures the group position at bind time, so the position passed
               // back is the one from this holder's latest bind.
               iv_goods_pic.setOnClickListener(new ViewPicClickListener(groupPosition));
                ll_return.setOnClickListener(new ViewOnClickListener(groupPosition));
                // The long-press figure is taken from the cost amount unless priceType is exactly
                // 1, and is divided by the long 1000L.
                double amount1=goodsInfo.getCamount()/1000L;
                if(priceType==1){
                    amount1=goodsInfo.getTamount()/1000L;
                }

                // Copied into a final local so the anonymous long-click listener below can read
                // it.
                final double amount=amount1;


            v_long.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Log.e("_-------","长按事件");
                    if(priceType==0) {
                        // The toast appears only when the figure's magnitude exceeds 100000:
                        // 250000 gives 2.5 and shows, while 50000 gives 0.5 and does not. In cost
                        // mode it also needs product_costprice to be true.
                        if (amount / 100000 < -1 || amount / 100000 > 1) {
                            if(product_costprice){
                                MyToast.makeTextAnim(mContext, "" + ToolString.getInstance().format(amount), 10000, R.style.anim_view).show();
                            }
                        }

                    }else {
                        if (amount / 100000 < -1 || amount / 100000 > 1) {
                            MyToast.makeTextAnim(mContext, "" + ToolString.getInstance().format( amount), 10000, R.style.anim_view).show();
                        }
                    }

                    // Returns true so the long press counts as handled.
                    return true;
                }
            });
            }
        }


    }
    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Assumes the group is expanded and has details, since getChildrenCount reports children
        // only in that case.
        StockDetailStock item = mGroups.get(groupPosition).getDetails().get(childPosition);
        TextView tv_sname=(TextView)holder.itemView.findViewById(R.id.tv_sname);
        LinearLayout right_title_container=holder.itemView.findViewById(R.id.right_title_container);
        SyncHorizontalScrollView titleHorsv=holder.itemView.findViewById(R.id.title_horsv);
        ListViewInScrollView   leftListView=holder.itemView.findViewById(R.id.left_container_listview);
        ListViewInScrollView   rightListView=holder.itemView.findViewById(R.id.right_container_listview);
        SyncHorizontalScrollView contentHorsv=holder.itemView.findViewById(R.id.content_horsv);
        int type=item.getType();
        // Only details of type 0 show the store name. Other types hide it with GONE, which also
        // removes its space.
        if(type==0){
            tv_sname.setVisibility(View.VISIBLE);
            tv_sname.setText(item.getSname().getName());
        }else {
            tv_sname.setVisibility(View.GONE);
        }


        // Header cells are removed first because a recycled holder still holds the views from its
        // previous bind.
        right_title_container.removeAllViews();
        ArrayList<SearchItemBean>sizes=item.getSizes();
        SearchItemBean s=new SearchItemBean();
        // Pads the size header to at least three columns with blank SearchItemBean entries: one
        // size becomes three, two become three, and an empty list stays empty. The entries are
        // added to the model's own list, so once it reaches three a rebind adds nothing more.
        if(sizes.size()==1){
            sizes.add(s);
            sizes.add(s);
        }else if(sizes.size()==2){
            sizes.add(s);
        }
        int ss =sizes.size();

        for(int i=0;i<ss;i++){
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_include_report,null);
            TextView tv_table_title_0=view.findViewById(R.id.tv_table_title_0);
            tv_table_title_0.setText(sizes.get(i).getName());
            right_title_container.addView(view);
        }

        // The left list shows one colour name per ColorItemData, beside the size columns.
        final AbsCommonAdapter<StockDetailStock.ColorItemData> mLeftAdapter = new AbsCommonAdapter<StockDetailStock.ColorItemData>(mContext, R.layout.table_left_item) {
            @Override
            public void convert(AbsViewHolder helper, StockDetailStock.ColorItemData item, int pos) {
                LinearLayout view = (LinearLayout) helper.getView(R.id.ll_item);
                TextView tv_table_no = (TextView) helper.getView(R.id.tv_table_no);
                TextView tv_table_name = (TextView) helper.getView(R.id.tv_table_name);
                tv_table_no.setTextSize(15f);
                tv_table_name.setVisibility(View.GONE);
                tv_table_no.setText(""+item.getColorname());
            }
        };
        leftListView.setAdapter(mLeftAdapter);
        mLeftAdapter.addData(item.getColorItemDatas(), false);
        // The right list shows one row per colour with one cell per size, fed the same list as the
        // left side so the rows line up.
        final AbsCommonAdapter<StockDetailStock.ColorItemData> mRightAdapter = new AbsCommonAdapter<StockDetailStock.ColorItemData>(mContext, R.layout.table_right_item) {
            @Override
            public void convert(AbsViewHolder helper, StockDetailStock.ColorItemData item, int pos) {
                LinearLayout ll_item = (LinearLayout) helper.getView(R.id.ll_item);
                // Cells from a previous use of the recycled row are cleared before new ones are
                // added.
                ll_item.removeAllViews();
                ArrayList<StockDetailStock.ColorItemData.SizeItemData>sizeItemDatas=item.getSizeItemDatas();
                int s =sizeItemDatas.size();
                StockDetailStock.ColorItemData.SizeItemData sizeItemData=new  StockDetailStock.ColorItemData.SizeItemData();
                sizeItemData.setSizename("");
                // Pads each colour's sizes the same way as the header, using entries with an empty
                // size name. Body rows then get as many cells as the header when both start with
                // the same count.
                if(s==1){
                    sizeItemDatas.add(sizeItemData);
                    sizeItemDatas.add(sizeItemData);
                }else if(s==2){
                    sizeItemDatas.add(sizeItemData);
                }
                int ss =sizeItemDatas.size();

                for(int i=0;i<ss;i++){
                    View view= LayoutInflater.from(mContext).inflate(R.layout.item_include_report,null);
                    TextView tv_table_title_0=view.findViewById(R.id.tv_table_title_0);
                    long count = sizeItemDatas.get(i).getQuantity();
                    // Padding cells stay blank, while real sizes show their quantity with zero
                    // shown as "/": 0 gives "/" and 7 gives "7".
                    if(sizeItemDatas.get(i).getSizename().equals("")){
                        tv_table_title_0.setText("");
                    }else {
                        tv_table_title_0.setText(count==0?"/":""+(count));
                    }

                    ll_item.addView(view);
                }
            }
        };
        rightListView.setAdapter(mRightAdapter);
        //设置数据
        mRightAdapter.addData(item.getColorItemDatas(), false);
        //设置联动
        titleHorsv.setScrollView(contentHorsv);
        // The link is set in both directions, so each scroll view holds a reference to the other.
        contentHorsv.setScrollView(titleHorsv);
    }

    /**
     * Reads the flag straight from the Goodsinfo, so the list must hold an entry at this position.
     */
    public boolean isExpand(int groupPosition) {
        Goodsinfo entity = mGroups.get(groupPosition);
        return entity.isExpand();
    }
    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, true);
    }
    public void expandGroup(int groupPosition, boolean animate) {
        Goodsinfo entity = mGroups.get(groupPosition);
        // The flag is set before notifying so getChildrenCount already reports the new children.
        // With animate, only this group's children are announced as inserted; otherwise everything
        // is refreshed.
        entity.setExpand(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, true);
    }
    public void collapseGroup(int groupPosition, boolean animate) {
        Goodsinfo entity = mGroups.get(groupPosition);
        // Cleared before notifying so getChildrenCount already returns zero for this group. With
        // animate, this group's children are announced as removed; otherwise everything is
        // refreshed.
        entity.setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }


    /**
     * Holds the group position of the header it was attached to and forwards picture clicks
     * together with the clicked view.
     */
    public class ViewPicClickListener implements View.OnClickListener {
        int mGroupPosition;
        public ViewPicClickListener(int groupPosition) {
            mGroupPosition = groupPosition;
        }
        @Override
        public void onClick(View v) {
            Log.e("------pic",mGroupPosition+"======");
            if (listener != null) {
                listener.onPicClick(v,mGroupPosition);
            }
        }
    }

    /**
     * Forwards clicks on the header's row area by group position only.
     */
    public class ViewOnClickListener implements View.OnClickListener {
        int mGroupPosition;
        public ViewOnClickListener(int groupPosition) {
            mGroupPosition = groupPosition;
        }
        @Override
        public void onClick(View v) {
            Log.e("------ll_return",mGroupPosition+"======");
            if (listener != null) {
               listener.onViewClick(mGroupPosition);
            }
        }
    }

}
