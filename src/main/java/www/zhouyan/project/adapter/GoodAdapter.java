/*
 * Binds a list of goods to a grouped RecyclerView, where each Goodsinfo is a group and each entry
 * of its getDetails() list is a child row. The header row shows name and item number, stock, sale
 * price and stock amount, and colours stopped goods and negative stock in red. Each child row
 * builds a colour-by-size quantity table from two list views: colour names on the left, quantities
 * on the right, under a size title row. Clicks on a header's picture or its ll_return area are
 * forwarded to IOnItemClickListener with the group position.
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
import www.zhouyan.project.widget.recycler.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import www.zhouyan.project.widget.recycler.groupedadapter.holder.BaseViewHolder;

public class GoodAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Group list held by reference, so the caller and this adapter see the same list object; each
     * element's getDetails() supplies that group's children.
     */
    protected ArrayList<Goodsinfo> mGroups;
    /**
     * May be null; both click handlers check it before forwarding.
     */
    private IOnItemClickListener listener;

    public GoodAdapter(Context context, ArrayList<Goodsinfo> groups, IOnItemClickListener listener) {
        super(context);
        mGroups = groups;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose detail list is null is reported as having zero children rather than
        // failing.
        ArrayList<StockDetailStock> children = mGroups.get(groupPosition).getDetails();
        return children == null ? 0 : children.size();
    }

    public ArrayList<Goodsinfo> getmGroups() {
        return mGroups;
    }

    /**
     * Empties the shared list in place, so the list the caller passed in is emptied too, then
     * refreshes the view.
     */
    public void clear() {
        mGroups.clear();
        notifyDataChanged();
    }

    /**
     * Replaces the held reference without copying, so later changes to the caller's list show up
     * after the next notify.
     */
    public void setGroups(ArrayList<Goodsinfo> groups) {
        mGroups = groups;
        notifyDataChanged();

    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    /**
     * Every group shows a header row with the goods summary, and none has a footer.
     */
    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_activity_stock;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_stock_detail;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        Goodsinfo goodsInfo = mGroups.get(groupPosition);
        ImageView iv = (ImageView) holder.itemView.findViewById(R.id.iv_down);
        // Alternates group backgrounds: even positions get the tinted colour and odd positions get
        // white.
        if (groupPosition % 2 == 0) {
            holder.itemView.setBackgroundColor(Color.parseColor("#E7F1F5"));
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE);
        }
        TextView tv_price = (TextView) holder.itemView.findViewById(R.id.tv_price);
        TextView tv_num = (TextView) holder.itemView.findViewById(R.id.tv_num);
        TextView tv_amount = (TextView) holder.itemView.findViewById(R.id.tv_amount);
        ImageView iv_goods_pic = (ImageView) holder.itemView.findViewById(R.id.iv_goods_pic);
        TextView tv_no = (TextView) holder.itemView.findViewById(R.id.tv_no);
        LinearLayout ll_return = (LinearLayout) holder.itemView.findViewById(R.id.ll_return);
        if (goodsInfo != null) {
            tv_no.setText(goodsInfo.getName() + " / " + goodsInfo.getItemno());

            if (goodsInfo.isIsstop()) {
                tv_no.setTextColor(Color.parseColor("#FF0000"));
            } else {
                tv_no.setTextColor(Color.parseColor("#383838"));
            }
            tv_num.setText("库存：" + goodsInfo.getQuantity());
            // Negative stock is drawn in red; zero or positive stock uses the normal text colour.
            if (goodsInfo.getQuantity() < 0) {
                tv_num.setTextColor(Color.parseColor("#FF0000"));
            } else {
                tv_num.setTextColor(Color.parseColor("#383838"));
            }
            // Prices are held scaled by 1000, so a tprice of 12500 is shown as 12.5 before
            // ToolString formats it with owing and insertComma.
            String texttprice = "销售价：" + ToolString.getInstance().insertComma(ToolString.getInstance().owing((double) goodsInfo.getTprice() / 1000).toString(), 3);
            tv_price.setText(texttprice);
            // The amount is price times stock, rescaled by 1000.0. For example, tprice 12500 and
            // quantity 4 give 50000 / 1000.0 = 50.0.
            String texttamount = ToolString.getInstance().insertComma(ToolString.getInstance().owing(goodsInfo.getTprice() * goodsInfo.getQuantity() / 1000.0).toString(), 3);
            tv_amount.setText("金额：" + texttamount);
            String picurl = goodsInfo.getPicurl();
            // A null URL is turned into an empty string so the equals calls below cannot fail.
            if (picurl == null) {
                picurl = "";
            }
            // The holder's tag remembers the URL last loaded into it, so rebinding a recycled row
            // with the same picture skips reloading. The tag is also set for an empty URL, so the
            // default image is not reloaded each time either.
            String tag = (String) holder.itemView.getTag();
            if (tag == null || !tag.equals(picurl)) {
                if (!picurl.equals("") && picurl.length() != 0) {
                    // Non-empty URLs are requested with a width=200 query; otherwise the default
                    // drawable is shown.
                    GlideManager.getInstance().setNormalImage(picurl + "?width=200", iv_goods_pic);
                } else {
                    GlideManager.getInstance().setNormalImage(R.drawable.img_default, iv_goods_pic);
                }
                holder.itemView.setTag(picurl);
            }
            // New listeners are made on every bind so each one carries the group position this row
            // is currently bound to.
            iv_goods_pic.setOnClickListener(new ViewPicClickListener(groupPosition));
            ll_return.setOnClickListener(new ViewOnClickListener(groupPosition));
            // The group's flag picks which arrow icon the header shows, btn_down or btn_up.
            if (goodsInfo.flag) {
                iv.setImageResource(R.drawable.btn_down);
            } else {
                iv.setImageResource(R.drawable.btn_up);
            }

        }
    }

    /**
     * Footers only get an empty tv_footer text; all group data lives in the header.
     */
    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
        Goodsinfo goodsinfo = mGroups.get(groupPosition);
        holder.setText(R.id.tv_footer, "");
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {

        StockDetailStock item = (StockDetailStock) mGroups.get(groupPosition).getDetails().get(childPosition);
        TextView tv_sname = (TextView) holder.itemView.findViewById(R.id.tv_sname);
        LinearLayout right_title_container = (LinearLayout) holder.itemView.findViewById(R.id.right_title_container);
        SyncHorizontalScrollView titleHorsv = (SyncHorizontalScrollView) holder.itemView.findViewById(R.id.title_horsv);

        ListViewInScrollView leftListView = (ListViewInScrollView) holder.itemView.findViewById(R.id.left_container_listview);
        ListViewInScrollView rightListView = (ListViewInScrollView) holder.itemView.findViewById(R.id.right_container_listview);
        SyncHorizontalScrollView contentHorsv = (SyncHorizontalScrollView) holder.itemView.findViewById(R.id.content_horsv);
        // Only type 0 details show the sname label; other types hide it, so the row keeps no stale
        // text from a recycled holder.
        int type = item.getType();
        if (type == 0) {
            tv_sname.setVisibility(View.VISIBLE);
            tv_sname.setText(item.getSname().getName());
        } else {
            tv_sname.setVisibility(View.GONE);
        }
        // Recycled holders still contain the title cells from their last bind; without clearing,
        // columns would pile up.
        right_title_container.removeAllViews();
        ArrayList<SearchItemBean> sizes = item.getSizes();
        // Pad one or two size columns up to three
        SearchItemBean s = new SearchItemBean();
        // The padding adds to the model's own list, so it persists. After the first bind the list
        // has three entries and is not padded again. An empty size list is left empty.
        if (sizes.size() == 1) {
            sizes.add(s);
            sizes.add(s);
        } else if (sizes.size() == 2) {
            sizes.add(s);
        }
        int ss = sizes.size();
        // Inflates one title cell per size, including padding entries, without a parent.
        for (int i = 0; i < ss; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_include_report, null);
            TextView tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
            tv_table_title_0.setText(sizes.get(i).getName());
            right_title_container.addView(view);
        }

        // Left column: one row per colour showing only its colour name at size 15, with the name
        // field hidden and backgrounds alternating by row position.
        AbsCommonAdapter<StockDetailStock.ColorItemData> mLeftAdapter = new AbsCommonAdapter<StockDetailStock.ColorItemData>(mContext, R.layout.table_left_item) {
            @Override
            public void convert(AbsViewHolder helper, StockDetailStock.ColorItemData item, int pos) {
                LinearLayout ll_item = (LinearLayout) helper.getView(R.id.ll_item);
                if (pos % 2 == 0) {
                    ll_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
                } else {
                    ll_item.setBackgroundColor(Color.WHITE);
                }
                TextView tv_table_no = (TextView) helper.getView(R.id.tv_table_no);
                TextView tv_table_name = (TextView) helper.getView(R.id.tv_table_name);
                tv_table_no.setTextSize(15);
                tv_table_name.setVisibility(View.GONE);
                tv_table_no.setText(item.getColorname() + "");
            }
        };
        leftListView.setAdapter(mLeftAdapter);
        mLeftAdapter.addData(item.getColorItemDatas(), false);

        // Right column: for each colour row, one quantity cell per size, lined up under the title
        // cells above.
        AbsCommonAdapter<StockDetailStock.ColorItemData> mRightAdapter = new AbsCommonAdapter<StockDetailStock.ColorItemData>(mContext, R.layout.table_right_item) {
            @Override
            public void convert(AbsViewHolder helper, StockDetailStock.ColorItemData item, int pos) {
                LinearLayout ll_item = (LinearLayout) helper.getView(R.id.ll_item);
                if (pos % 2 == 0) {
                    ll_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
                } else {
                    ll_item.setBackgroundColor(Color.WHITE);
                }
                // The row view may be reused, so its old quantity cells are dropped before new
                // ones are added.
                ll_item.removeAllViews();
                ArrayList<StockDetailStock.ColorItemData.SizeItemData> sizeItemDatas = item.getSizeItemDatas();
                int s = sizeItemDatas.size();
                // An empty sizename marks a padding cell. With one real size, the cells become
                // [quantity, blank, blank], matching the three title columns.
                StockDetailStock.ColorItemData.SizeItemData sizeItemData = new StockDetailStock.ColorItemData.SizeItemData();
                sizeItemData.setSizename("");
                if (s == 1) {
                    sizeItemDatas.add(sizeItemData);
                    sizeItemDatas.add(sizeItemData);
                } else if (s == 2) {
                    sizeItemDatas.add(sizeItemData);
                }
                int ss = sizeItemDatas.size();
                for (int i = 0; i < ss; i++) {
                    View view_quantity = LayoutInflater.from(mContext).inflate(R.layout.item_include_report, null);
                    TextView tv_table_title_0 = (TextView) view_quantity.findViewById(R.id.tv_table_title_0);
                    long quantity = sizeItemDatas.get(i).getQuantity();
                    // Padding cells stay blank, a real size with zero stock shows "/", and any
                    // other quantity shows its number, e.g. 7 shows "7".
                    if (sizeItemDatas.get(i).getSizename().equals("")) {
                        tv_table_title_0.setText("");
                    } else {
                        tv_table_title_0.setText(quantity == 0 ? "/" : quantity + "");
                    }
                    ll_item.addView(view_quantity);

                }


            }
        };
        rightListView.setAdapter(mRightAdapter);
        mRightAdapter.addData(item.getColorItemDatas(), false);

        // Links the title and content scroll views both ways, so horizontal scrolling in either
        // one moves the other and size titles stay over their quantities.
        titleHorsv.setScrollView(contentHorsv);
        contentHorsv.setScrollView(titleHorsv);

    }

    /**
     * Receives header clicks: onPicClick gets the clicked view and group position, and onViewClick
     * gets only the group position.
     */
    public interface IOnItemClickListener {
        void onPicClick(View view, int groupPosition);

        void onViewClick(int position);
    }

    /**
     * Holds the group position from the bind that created it, logs the click, and passes it to the
     * adapter's listener if one is set.
     */
    public class ViewPicClickListener implements View.OnClickListener {

        int mGroupPosition;

        public ViewPicClickListener(int groupPosition) {
            this.mGroupPosition = groupPosition;
        }

        public void onClick(View v) {
            Log.e("------pic", mGroupPosition + "======");
            if (listener != null) {
                listener.onPicClick(v, mGroupPosition);
            }
        }
    }

    /**
     * Handles clicks on a header's ll_return area, passing the captured group position to
     * onViewClick when a listener is set.
     */
    public class ViewOnClickListener implements View.OnClickListener {

        int mGroupPosition;

        public ViewOnClickListener(int groupPosition) {
            this.mGroupPosition = groupPosition;
        }

        public void onClick(View v) {
            Log.e("------ll_return", mGroupPosition + "======");
            if (listener != null) {
                listener.onViewClick(mGroupPosition);
            }
        }
    }
}
