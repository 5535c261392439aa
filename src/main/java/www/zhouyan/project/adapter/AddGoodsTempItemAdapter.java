/*
 * Binds InventoryItemDataTemp rows into R.layout.item_addgoodstempsize, showing an optional size
 * or colour label and the quantity. Add, recede and quantity taps go to OnClickRecedeListener with
 * the row position. configValue, changed through setConfigValue which redraws, decides the label:
 * "尺码级" shows the size name, "货号级" hides it, and anything else shows the colour name.
 * updateListView swaps the backing list and redraws, turning null into an empty list.
 */
package www.zhouyan.project.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.InventoryItemDataTemp;

public class AddGoodsTempItemAdapter extends BaseAdapter {

    private ArrayList<InventoryItemDataTemp> list;
    private Activity mContext;
    private OnClickRecedeListener mOnClickListener;


    public AddGoodsTempItemAdapter(Activity context, ArrayList<InventoryItemDataTemp> list, OnClickRecedeListener onClickListener) {
        this.list = list;
        this.mContext = context;
        this.mOnClickListener = onClickListener;
    }

    /**
     * Defaults to the literal that hides the label, so rows show no size or colour until
     * setConfigValue is called with another value.
     */
    private String configValue = "货号级";

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
        notifyDataSetChanged();
    }

    /**
     * Hands out the adapter's own list reference; only a null list yields a fresh empty list,
     * which is not stored.
     */
    public ArrayList<InventoryItemDataTemp> getT() {
        return list == null ? new ArrayList<InventoryItemDataTemp>() : list;
    }

    /**
     * Null becomes an empty list so getCount reports 0 rather than the adapter holding null.
     */
    public void updateListView(ArrayList<InventoryItemDataTemp> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list != null ? list.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // getCount returns 0 for a null list, so getView only runs with a list present.
        final InventoryItemDataTemp item = list.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addgoodstempsize, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Even positions get the tinted background and odd ones white.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#E7F1F5"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // Listeners are reattached on each bind so a recycled row reports its current position.
        viewHolder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClickAdd(position);

            }
        });
        viewHolder.tv_recede.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClickRecede(position);

            }
        });
        viewHolder.tv_quantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick3(position);
            }
        });
        if (item != null) {
            if (configValue.trim().equals("尺码级")) {
                viewHolder.tv_size.setVisibility(View.VISIBLE);
                // Concatenating with "" turns a null size name into the text "null" instead of
                // passing null to setText.
                viewHolder.tv_size.setText("" + item.getSizename());

            } else if (configValue.trim().equals("货号级")) {
                viewHolder.tv_size.setVisibility(View.GONE);

            } else {
                viewHolder.tv_size.setText(item.getColorname());
                viewHolder.tv_size.setVisibility(View.VISIBLE);

            }
            // The quantity is always redrawn, so a recycled row never keeps the previous item's
            // count.
            viewHolder.tv_quantity.setText(item.getQuantity() + "");
        }
        return convertView;
    }

    private class ViewHolder {

        public ViewHolder(View view) {
            tv_size = ((TextView) view.findViewById(R.id.tv_size));
            // The tv_quantity field is bound to the view with id R.id.tv_add_num.
            tv_quantity = ((TextView) view.findViewById(R.id.tv_add_num));
            tv_add = ((ImageView) view.findViewById(R.id.tv_add));
            tv_recede = ((ImageView) view.findViewById(R.id.tv_recede));
        }

        private TextView tv_size;
        private TextView tv_quantity;
        private ImageView tv_add;
        private ImageView tv_recede;

    }

    /**
     * All three callbacks receive the adapter position of the tapped row.
     */
    public interface OnClickRecedeListener {
        void onClickAdd(int i);

        void onClickRecede(int i);

        void onClick3(int i);
    }
}
