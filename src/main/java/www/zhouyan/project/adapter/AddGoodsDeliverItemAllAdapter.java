/*
 * Renders InventoryItemData rows, each with two count editors, add and recede buttons, unit labels
 * and a size or color label, and hands every tap to an OnClickListener as a row position. Two
 * settings shape every row: ispackagecount (-1, 0, 1 or 2) picks which unit labels and which
 * counts appear, and configValue picks whether a size name, a color name or nothing is shown. Both
 * setters and updateListView call notifyDataSetChanged, so visible rows rebind at once. The list
 * is held by reference, so changes the caller makes to it show after the next refresh.
 */
package www.zhouyan.project.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.InventoryItemData;

public class AddGoodsDeliverItemAllAdapter extends android.widget.BaseAdapter {
    private Activity mContext;
    private ArrayList<InventoryItemData> list;
    private OnClickListener mOnClickListener;
    /**
     * -1 is the unset default; getView treats -1 differently from 0 (it shows quantity rather than
     * piececount), while ispackagecount() reports both as 0.
     */
    private int ispackagecount=-1;
    private String packageUnit;
    private String productUnit;
    /**
     * Compared after trim against "货号级" and "尺码级"; any other value selects color mode. The default
     * hides the size label.
     */
    private String configValue="货号级";
    public AddGoodsDeliverItemAllAdapter(Activity mContext, ArrayList<InventoryItemData> list, OnClickListener vListener) {
        this.list = list;
        this.mContext = mContext;
        this.mOnClickListener=vListener;
        // Unit labels are read once and stored, so this adapter keeps the values it saw at
        // construction.
        packageUnit =ToolString.getInstance().getPackageUnit();
        productUnit =ToolString.getInstance().getProductUnit();

    }

    /**
     * Maps the unset value -1 to 0 so callers never see -1; 0, 1 and 2 pass through unchanged.
     */
    public int ispackagecount() {
       return ispackagecount==-1?0:ispackagecount;
    }
    public void setIspackagecount(int ispackagecount) {
        // The mode changes labels and counts on every row, so a full rebind follows.
        this.ispackagecount = ispackagecount;
        notifyDataSetChanged();
    }

    public String getConfigValue() {
        return configValue;
    }
    /**
     * 级别 货号级 尺码级 颜色级
     * */
    public void setConfigValue(String configValue) {
        this.configValue = configValue;
        notifyDataSetChanged();
    }

    public ArrayList<InventoryItemData> getT() {
        // Never returns null; when list is null, the empty list returned is not stored, so items
        // added to it are not shown.
        return list==null?new ArrayList<InventoryItemData>():list;
    }

    public void updateListView(ArrayList<InventoryItemData> list) {
        // Null becomes an empty list; a non-null list is kept by reference, not copied.
        if (list == null) {
            this.list = new ArrayList<InventoryItemData>();
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        // With a non-null list, an out-of-range position throws from ArrayList.get.
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // getCount returns 0 for a null list, so this line only runs with a list in place.
        final InventoryItemData mString = list.get(position);
        ViewHolder holder = null;
        // A recycled row reuses its holder and skips findViewById, but it keeps the visibility,
        // colors and listeners of its last bind, so each branch below sets them again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addgoods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        //隔行变色
        if(position%2==0){
            convertView.setBackgroundColor(Color.parseColor("#E7F1F5"));
        }else {
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // Listeners are attached on every bind so a recycled row reports its current position, not
        // the one it had when first built.
        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClickListener.onClickAdd(position);
            }
        });
        holder.tv_recede.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClickRecede(position);
            }
        });
        holder.tv_quantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick3(position);
            }
        });
        holder.tv_add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClickListener.onClickAdd2(position);
            }
        });
        holder.tv_recede2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.OnRecedeOnClickListener2(position);
            }
        });
        holder.tv_quantity2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClickNum2(position);
            }
        });

        // A null item leaves the recycled row showing its earlier contents.
        if (mString != null) {
            // Mode 2 shows both editor rows, package unit on the first and product unit on the
            // second; mode 1 shows only the package unit; 0 and -1 show only the product unit.
            if (ispackagecount==2){
                holder.ll_size2.setVisibility(View.VISIBLE);
                holder.tv_page.setVisibility(View.VISIBLE);
                holder.tv_page.setText(packageUnit);
                holder.tv_page2.setText(productUnit);

            }else if (ispackagecount==1){
                holder.ll_size2.setVisibility(View.GONE);
                holder.tv_page.setVisibility(View.VISIBLE);
                holder.tv_page.setText(packageUnit);
            } else {
                holder.ll_size2.setVisibility(View.GONE);
                holder.tv_page.setVisibility(View.VISIBLE);
                holder.tv_page.setText(productUnit);
            }
           // Any value other than the two level names, including an empty one, takes the color
           // branch, which shows the color name and makes the label tappable.
           if (configValue.trim().equals("尺码级")){
               holder.tv_size.setVisibility(View.VISIBLE);
               holder.tv_size.setText(mString.getSizename());
           }else if (configValue.trim().equals("货号级")){
               holder.tv_size.setVisibility(View.GONE);
           }else {
               holder.tv_size.setText(mString.getColorname());
               holder.tv_size.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       mOnClickListener.onClickPicChange(position);
                   }
               });
               holder.tv_size.setVisibility(View.VISIBLE);

           }
            holder.tv_all.setText("总数："+mString.getQuantity());
            // tv_price displays getUnfinishquantity, not a price.
            holder.tv_price.setText(""+mString.getUnfinishquantity());
            // The first field shows quantity in mode -1, piececount in mode 0, and groupcount in
            // modes 1 and 2; the second always shows piececount. For example, mode 2 with
            // groupcount 3 and piececount 36 shows "3" and "36".
            if (ispackagecount==-1){
                holder.tv_quantity.setText(""+mString.getQuantity());
                holder.tv_quantity2.setText(""+mString.getPiececount());
            }else  if (ispackagecount==0){
                holder.tv_quantity.setText(""+mString.getPiececount());
                holder.tv_quantity2.setText(""+mString.getPiececount());
            }
            else{
                holder.tv_quantity.setText(""+mString.getGroupcount());
                holder.tv_quantity2.setText(""+mString.getPiececount());
            }
            // Zero quantity greys both count fields; any nonzero value, negative included, colors
            // them salmon.
            if (mString.getQuantity()==0){
                holder.tv_quantity.setBackgroundColor(Color.parseColor("#f3f3f3"));
                holder.tv_quantity2.setBackgroundColor(Color.parseColor("#f3f3f3"));

            }else {
                holder.tv_quantity.setBackgroundColor(Color.parseColor("#FA8072"));
                holder.tv_quantity2.setBackgroundColor(Color.parseColor("#FA8072"));

            }

            // A negative quantity is flagged red on tv_all when a mode is set, otherwise on
            // tv_quantity, because in mode -1 that field shows quantity itself.
            if (ispackagecount!=-1)
            {
                holder.tv_quantity.setTextColor(Color.parseColor("#1E82D2"));
                if (mString.getQuantity()<0){
                    holder.tv_all.setTextColor(Color.parseColor("#FF0000"));
                }else {
                    holder.tv_all.setTextColor(Color.parseColor("#1E82D2"));
                }
            }else{
                if (mString.getQuantity()<0){
                    holder.tv_quantity.setTextColor(Color.parseColor("#FF0000"));
                }else {
                    holder.tv_quantity.setTextColor(Color.parseColor("#1E82D2"));
                }

            }
            long originstore = mString.getOriginstore();
            long quantity = mString.getQuantity();
            // The stock text color is reset on every bind because recycled rows may carry another
            // color.
            holder.tv_invent.setTextColor(Color.parseColor("#383838"));
            holder.tv_invent.setText(originstore+"");
        }
        return convertView;
    }

    /**
     * Caches the row's child views, looked up once when item_addgoods is inflated.
     */
    private class ViewHolder  {

        private TextView tv_size;
        private TextView tv_invent;
        private TextView tv_price;
        private TextView tv_quantity;
        private ImageView tv_add;
        private ImageView tv_recede;
        private LinearLayout ll_size2;
        private TextView tv_page;
        private TextView tv_page2;
        private TextView tv_all;
        private TextView tv_quantity2;
        private ImageView tv_add2;
        private ImageView tv_recede2;
        public ViewHolder(View view) {
            tv_size = (TextView) view.findViewById(R.id.tv_size);
            tv_invent = (TextView) view.findViewById(R.id.tv_invent);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_quantity = (TextView) view.findViewById(R.id.tv_quantity);
            tv_add = (ImageView) view.findViewById(R.id.tv_add);
            tv_recede = (ImageView) view.findViewById(R.id.tv_recede);
            ll_size2 = (LinearLayout) view.findViewById(R.id.ll_size2);
            tv_page = (TextView) view.findViewById(R.id.tv_page);
            tv_page2 = (TextView) view.findViewById(R.id.tv_page2);
            tv_all = (TextView) view.findViewById(R.id.tv_all);
            tv_quantity2 = (TextView) view.findViewById(R.id.tv_quantity2);
            tv_add2 = (ImageView) view.findViewById(R.id.tv_add2);
            tv_recede2 = (ImageView) view.findViewById(R.id.tv_recede2);

        }

    }

    /**
     * Every callback gets only the row position; the implementer maps it back to an item, for
     * example through getT().get(position).
     */
    public interface OnClickListener {
        void onClickAdd(int position);
        void OnRecedeOnClickListener2(int position);
        void onClick3(int position);
        void onClickAdd2(int position);
        void onClickRecede(int position);
        void onClickNum2(int position);
        void onClickPicChange(int position);

    }

}
