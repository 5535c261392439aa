/*
 * Binds a list of InventoryItemData rows into R.layout.item_addgoods. Each row shows quantities,
 * unit labels, price and stock, and every button or field tap goes to the OnClickListener with the
 * row position. What a row shows depends on shared fields: ispackagecount picks which counts and
 * unit labels appear, and configValue decides whether a size or colour label is shown. orderType
 * and guid, set together through setSource, decide whether price and stock are tappable and what
 * the stock field says. setShowstorenumber, setIspackagecount, setConfigValue and updateListView
 * redraw at once. setProduct_costprice, setSource and set do not, so their changes appear only on
 * the next refresh.
 */
package www.zhouyan.project.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.InventoryItemData;

public class AddGoodsItemAllAdapter extends BaseAdapter {

    private ArrayList<InventoryItemData> list;
    /**
     * Read only for orderType 2 rows whose shownum is 0: true makes them show the stock number,
     * false the availability literal.
     */
    private boolean showstorenumber;
    private Activity mContext;
    private OnClickListener mOnClickListener;
    /**
     * -1 is the unset marker. For unit labels, 2 shows both count rows labelled with product and
     * package units, 1 shows one row labelled with the product unit, and any other value one row
     * labelled with the package unit. For counts, -1 fills quantity and piece count, 0 shows piece
     * count twice, and any other value group count and piece count.
     */
    private int ispackagecount = -1;
    private String packageUnit;
    private String productUnit;
    /**
     * Defaults to 1 and changes only through setSource. 3 blocks the price tap and can blank zero
     * quantities. 2 switches tv_invent to the availability display. 6 and 7 make tv_invent show
     * the quantity still to finish.
     */
    private int orderType = 1;
    /**
     * Passed to the price formatter on every bind. It also enables the price tap for order types
     * other than 1, 3 and 6: 1 and 6 allow it regardless, and 3 never does.
     */
    private boolean product_costprice;
    /**
     * Null until setSource. When non-null, tv_invent is tappable outside orderType 2, and outside
     * orderTypes 6 and 7 it shows stock together with a remaining count.
     */
    private String guid = null;

    /**
     * Unit labels are copied from the ToolString singleton once here; later changes there reach
     * this adapter only through set. showstorenumber stays false with this constructor.
     */
    public AddGoodsItemAllAdapter(Activity context, ArrayList<InventoryItemData> list, OnClickListener onClickListener) {
        this.list = list;
        this.mContext = context;
        this.mOnClickListener = onClickListener;
        packageUnit = ToolString.getInstance().getPackageUnit();
        productUnit = ToolString.getInstance().getProductUnit();
    }

    /**
     * Same as the three-argument constructor, but also sets showstorenumber, which matters only
     * for orderType 2 rows.
     */
    public AddGoodsItemAllAdapter(Activity context, ArrayList<InventoryItemData> list, OnClickListener onClickListener, boolean showstorenumber) {
        this.list = list;
        this.mContext = context;
        this.mOnClickListener = onClickListener;
        this.showstorenumber = showstorenumber;
        packageUnit = ToolString.getInstance().getPackageUnit();
        productUnit = ToolString.getInstance().getProductUnit();
    }

    public void setShowstorenumber(boolean showstorenumber) {
        this.showstorenumber = showstorenumber;
        notifyDataSetChanged();
    }

    /**
     * Reports the unset marker -1 as 0, so callers cannot tell the two apart here, while getView
     * still fills counts differently for -1 and 0.
     */
    public int ispackagecount() {
        return ispackagecount == -1 ? 0 : ispackagecount;
    }

    public void setIspackagecount(int ispackagecount) {
        this.ispackagecount = ispackagecount;
        notifyDataSetChanged();
    }

    public void setProduct_costprice(boolean product_costprice) {
        this.product_costprice = product_costprice;
    }

    /**
     * Stores both values without redrawing; visible rows pick up the new orderType and guid on the
     * next notifying call.
     */
    public void setSource(int source, String guid) {
        this.orderType = source;
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }

    /**
     * Compared after trim in getView: "尺码级" shows the size name, "货号级" hides the label, and any
     * other value shows the colour name and makes it tappable.
     */
    private String configValue = "货号级";

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
        notifyDataSetChanged();
    }

    // null units fall back to the global units, then to fixed defaults
    public void set(String key, String value) {
        // value becomes productUnit and key becomes packageUnit. For example, set(null, "x") gives
        // productUnit "x" and packageUnit from ToolString, or "手" when ToolString has none.
        if (value == null) {
            if (ToolString.getInstance().getProductUnit() == null) {
                value = "件";
            } else {
                value = ToolString.getInstance().getProductUnit();
            }
        }
        if (key == null) {
            if (ToolString.getInstance().getPackageUnit() == null) {
                key = "手";
            } else {
                key = ToolString.getInstance().getPackageUnit();
            }
        }
        // No notifyDataSetChanged follows, so rows already drawn keep the old unit labels until
        // the next refresh.
        this.packageUnit = key;
        this.productUnit = value;
    }


    /**
     * Returns the adapter's own list reference, so caller edits change the data the adapter draws.
     * A new empty list is returned only when list is null, and it is not stored.
     */
    public ArrayList<InventoryItemData> getT() {
        return list == null ? new ArrayList<InventoryItemData>() : list;
    }

    /**
     * A null argument is replaced by an empty list, so getCount reports 0 and getView is never
     * asked for a row.
     */
    public void updateListView(ArrayList<InventoryItemData> list) {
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
        // Ids are plain positions, so a row's id changes when rows before it are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // getCount returns 0 for a null list, so this is only reached with a list present.
        // Recycled rows reuse their ViewHolder from the view tag.
        final InventoryItemData item = list.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addgoods, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Stripes rows by position parity: position 0 gets the tinted colour, position 1 white,
        // position 2 tinted again.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#E7F1F5"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // Listeners are attached again on every bind so each captures the position currently
        // drawn, not the one the recycled view first held.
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
        viewHolder.tv_add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClickAdd2(position);
            }
        });
        viewHolder.tv_recede2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.OnRecedeOnClickListener2(position);
            }
        });
        viewHolder.tv_quantity2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClickNum2(position);
            }
        });
        // For example, orderType 2 with product_costprice false attaches no price listener here,
        // while orderType 6 attaches one whatever product_costprice is.
        if (orderType != 3 && (product_costprice || orderType == 1 || orderType == 6)) {
            viewHolder.tv_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickListener.onClickChange(position);
                }
            });
        }
        if (item != null) {
            // Unit labels follow ispackagecount; only value 2 shows ll_size2 and its second label.
            if (ispackagecount == 2) {
                viewHolder.ll_size2.setVisibility(View.VISIBLE);
                viewHolder.tv_page.setVisibility(View.VISIBLE);
                viewHolder.tv_page.setText(productUnit);
                viewHolder.tv_page2.setText(packageUnit);
            } else {
                if (ispackagecount == 1) {
                    viewHolder.ll_size2.setVisibility(View.GONE);
                    viewHolder.tv_page.setVisibility(View.VISIBLE);
                    viewHolder.tv_page.setText(productUnit);
                } else {
                    viewHolder.ll_size2.setVisibility(View.GONE);
                    viewHolder.tv_page.setVisibility(View.VISIBLE);
                    viewHolder.tv_page.setText(packageUnit);
                }
            }
            // trim lets a configValue with surrounding spaces still match the two fixed literals.
            if (configValue.trim().equals("尺码级")) {
                viewHolder.tv_size.setVisibility(View.VISIBLE);
                viewHolder.tv_size.setText(item.getSizename());
            } else if (configValue.trim().equals("货号级")) {
                viewHolder.tv_size.setVisibility(View.GONE);
            } else {
                viewHolder.tv_size.setText(item.getColorname());
                viewHolder.tv_size.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickListener.onClickPicChange(position);
                    }
                });
                viewHolder.tv_size.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_all.setText("总数：" + item.getQuantity());
            // The stored price is divided by 1000.0 before formatting, so a stored 12500 is passed
            // as 12.5.
            viewHolder.tv_price.setText(ToolString.getInstance().getCPriceFromPermosstion2Show(orderType, product_costprice, item.getPrice() / 1000.0));
            // Counts follow ispackagecount: -1 shows quantity and piece count, 0 shows piece count
            // in both fields, any other value group count and piece count.
            if (ispackagecount == -1) {
                viewHolder.tv_quantity.setText(item.getQuantity() + "");
                viewHolder.tv_quantity2.setText(item.getPiececount() + "");
            } else {
                if (ispackagecount == 0) {
                    viewHolder.tv_quantity.setText(item.getPiececount() + "");
                    viewHolder.tv_quantity2.setText(item.getPiececount() + "");
                } else {
                    viewHolder.tv_quantity.setText(item.getGroupcount() + "");
                    viewHolder.tv_quantity2.setText(item.getPiececount() + "");
                }
            }
            // The background is keyed on the total quantity even when the fields show piece or
            // group counts.
            if (item.getQuantity() == 0) {
                viewHolder.tv_quantity.setBackgroundColor(Color.parseColor("#f3f3f3"));
                viewHolder.tv_quantity2.setBackgroundColor(Color.parseColor("#f3f3f3"));
            } else {
                viewHolder.tv_quantity.setBackgroundColor(Color.parseColor("#FA8072"));
                viewHolder.tv_quantity2.setBackgroundColor(Color.parseColor("#FA8072"));
            }

            // With ispackagecount -1 the negative-quantity colour goes on tv_quantity; otherwise
            // it goes on the tv_all total line.
            if (ispackagecount == -1) {
                if (item.getQuantity() < 0) {
                    viewHolder.tv_quantity.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    viewHolder.tv_quantity.setTextColor(Color.parseColor("#1E82D2"));
                }
            } else {
                if (item.getQuantity() < 0) {
                    viewHolder.tv_all.setTextColor(Color.parseColor("#FF0000"));

                } else {
                    viewHolder.tv_all.setTextColor(Color.parseColor("#1E82D2"));
                }
            }
            // For orderType 3, a zero quantity shows an empty field unless the item's iszero flag
            // is set. This must stay after the count assignment above, which it overrides.
            if (orderType == 3) {
                if (item.getQuantity() == 0 && !item.iszero()) {
                    viewHolder.tv_quantity.setText("");
                }
            }
            long stroe = item.getOriginstore();
            long quantity = item.getQuantity();
            // For orderType 2, a shownum of 0 falls back to showstorenumber: 2 when true, 1 when
            // false. diff is the stock after adding quantity. For example, stock 5 and quantity -5
            // give 0, which counts as out of stock and turns red. Shownum 2 then prints the stock
            // 5; any other value prints the availability literal.
            if (orderType == 2) {
                int shownum = item.getShownum();
                if (shownum == 0) {
                    if (showstorenumber) {
                        shownum = 2;
                    } else {
                        shownum = 1;
                    }
                }
                long diff = stroe + quantity;
                if (diff <= 0) {
                    if (shownum == 2) {
                        viewHolder.tv_invent.setText("" + stroe);
                    } else {
                        viewHolder.tv_invent.setText("没货");
                    }
                    viewHolder.tv_invent.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    viewHolder.tv_invent.setTextColor(Color.parseColor("#383838"));
                    if (shownum == 2) {
                        viewHolder.tv_invent.setText("" + stroe);
                    } else {
                        viewHolder.tv_invent.setText("有货");
                    }
                }
                // In orderType 2 the stock field is always tappable, with or without a guid.
                viewHolder.tv_invent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickListener.onClickStockChange(position, (TextView) v);
                    }
                });
            } else {
                viewHolder.tv_invent.setTextColor(Color.parseColor("#383838"));
                viewHolder.tv_invent.setText("" + stroe);
                if (guid != null) {
                    viewHolder.tv_invent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnClickListener.onClickStockChange(position, (TextView) v);
                        }
                    });
                }
            }
            // Runs after the branch above and overwrites its text but keeps its colour. For
            // orderType 6 or 7, quantity 10 with 4 finished shows 6. Otherwise, with a guid, stock
            // 8, unfinished 5, cash 2 and quantity 3 show "8/4".
            if (orderType == 6 || orderType == 7) {
                viewHolder.tv_invent.setText("" + (quantity - item.getFinishquantity()));

            } else {
                if (guid != null) {
                    viewHolder.tv_invent.setText(stroe + "/" + (item.getUnfinishquantity() + item.getQuantitycash() - quantity));

                }
            }
        }
        return convertView;
    }

    /**
     * Looks up the row's views once per inflated row so rebinding skips findViewById.
     */
    private class ViewHolder {

        public ViewHolder(View view) {
            tv_size = ((TextView) view.findViewById(R.id.tv_size));
            tv_invent = ((TextView) view.findViewById(R.id.tv_invent));
            tv_price = ((TextView) view.findViewById(R.id.tv_price));
            tv_quantity = ((TextView) view.findViewById(R.id.tv_quantity));
            tv_add = ((ImageView) view.findViewById(R.id.tv_add));
            tv_recede = ((ImageView) view.findViewById(R.id.tv_recede));
            ll_size2 = (LinearLayout) view.findViewById(R.id.ll_size2);
            tv_page = view.findViewById(R.id.tv_page);
            tv_page2 = view.findViewById(R.id.tv_page2);
            tv_all = view.findViewById(R.id.tv_all);
            tv_quantity2 = view.findViewById(R.id.tv_quantity2);
            tv_add2 = view.findViewById(R.id.tv_add2);
            tv_recede2 = view.findViewById(R.id.tv_recede2);
        }

        private TextView tv_size;
        private TextView tv_invent;
        private TextView tv_price;
        private TextView tv_quantity;
        private ImageView tv_add;
        private ImageView tv_recede;
        private LinearLayout ll_size2;
        private TextView tv_page;
        private TextView tv_page2;
        private TextView tv_quantity2;
        private TextView tv_all;
        private ImageView tv_add2;
        private ImageView tv_recede2;
    }

    /**
     * Each callback gets the adapter position of the tapped row. The first three serve the first
     * count row and the three ending in 2 serve ll_size2's row. onClickChange serves the price and
     * onClickPicChange the colour label. onClickStockChange also receives the tapped tv_invent.
     */
    public interface OnClickListener {
        void onClickAdd(int i);

        void onClickRecede(int i);

        void onClick3(int i);

        void onClickChange(int i);

        void onClickPicChange(int i);

        void onClickAdd2(int i);

        void OnRecedeOnClickListener2(int i);

        void onClickNum2(int i);

        void onClickStockChange(int i, TextView textView);
    }
}
