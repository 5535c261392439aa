/*
 * Displays a list of InventoryDateDetail groups, each holding InventoryItemData children from
 * getColorsizes(), in a PinnedHeaderExpandableListView. orderType picks both the row layouts and
 * the binding: type 3 gets its own layouts showing counted, original and profit/loss quantities,
 * while the other types show price and amount, masked as "***" for types 2 and 7 unless
 * product_costprice is set. orderType 6 or 7, or getId 1, adds a second remaining-quantity figure
 * to each row. Clicks on group, child and delete views report fixed positions to an
 * OnViewClickListener, and the header methods let the list view pin and restyle the current
 * group's row.
 */
package www.zhouyan.project.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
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
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;

/**
 *
 * ExpandableListView的列表显示逻辑控制适配器
 *
 *
 */
public class HomeExpandableAdapter extends BaseExpandableListAdapter implements
        PinnedHeaderExpandableListView.HeaderAdapter {
    /**
     * Type 3 selects the stocktake layouts and fields; types 2 and 7 hide prices unless
     * product_costprice; types 6 and 7 show quantity minus finished quantity.
     */
    private int orderType;

    /**
     * Used only by getHeaderState to ask whether a group is expanded.
     */
    private PinnedHeaderExpandableListView listView;

    /**
     * Never null: the constructor and both update methods replace a null argument with an empty
     * list.
     */
    private ArrayList<InventoryDateDetail> sources;
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * When true, prices and amounts are shown even for order types 2 and 7; the setter does not
     * refresh, so it takes effect on the next bind.
     */
    private boolean product_costprice = false;
    /**
     * When 1 and orderType is not 6 or 7, rows show unfinished quantity minus quantity.
     */
    private int getId = 0;
    /**
     * Group position drawn with the grey highlight; -1 matches no row because positions start at
     * 0.
     */
    private int currentposition = -1;

    public  int getCurrentposition() {
        return currentposition;
    }

    /**
     * Refreshes so the old highlighted row and the new one are both redrawn.
     */
    public void setCurrentposition(int currentposition) {
        this.currentposition = currentposition;
        notifyDataSetChanged();
    }

    /**
     * May be null; every click listener below checks it before forwarding.
     */
    private OnViewClickListener onViewClick;

    public void setProduct_costprice(boolean product_costprice) {
        this.product_costprice = product_costprice;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it appear after the next
     * notifyDataSetChanged.
     */
    public HomeExpandableAdapter(Activity context, ArrayList<InventoryDateDetail> sources, OnViewClickListener onViewClick,
                                 PinnedHeaderExpandableListView listView, int orderType,int getId) {
        this.orderType = orderType;
        this.listView = listView;
        this.getId = getId;
        if (sources == null) {
            this.sources = new ArrayList<>();
        } else {
            this.sources = sources;
        }
        this.mContext = context;
        this.onViewClick = onViewClick;
        inflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Changing orderType here switches the layout that new rows are inflated with as well as how
     * rows are bound.
     */
    public void setGetId(int getId, int orderType) {
        this.getId = getId;
        this.orderType = orderType;
        notifyDataSetChanged();
    }

    public void setGetId(int getId) {
        this.getId = getId;
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Swaps in a new empty list and notifies the list view, so rows on screen go at once.
        this.sources = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * 更新列表
     */
    public void updateListView(ArrayList<InventoryDateDetail> sources) {
        if (sources == null) {
            this.sources = new ArrayList<>();
        } else {
            this.sources = sources;

        }
        notifyDataSetChanged();
    }

    /**
     * 设置列表(不刷新界面)
     */
    public void updateListView2(ArrayList<InventoryDateDetail> sources) {
        if (sources == null) {
            this.sources = new ArrayList<>();
        } else {
            this.sources = sources;

        }

    }

    /**
     * 获取列表
     */
    public ArrayList<InventoryDateDetail> getT() {
        // Returns the live list, so changes to it must be followed by a refresh.
        return sources;
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        // Returns null for empty data, for a -1 position, or for a group whose colours list is
        // null or empty; otherwise it returns the child at that index.
        if (sources.size() == 0) {
            return null;
        }
        if (groupPosition == -1 || childPosition == -1) {
            return null;
        }
        if (sources.get(groupPosition).getColorsizes() != null && sources.get(groupPosition).getColorsizes().size() != 0) {
            return sources.get(groupPosition).getColorsizes().get(childPosition);
        }

        return null;

    }

    /**
     * Every child gets id 0, which is consistent with hasStableIds returning false.
     */
    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // Every child gets id 0, so hasStableIds reports false.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        View view = null;
        if (convertView != null) {
            view = convertView;
        } else {
            // The layout follows orderType at inflate time.
            view = createChildrenView();
        }
        // No null check on the colours list: the list view only asks for children below
        // getChildrenCount, which is 0 for a null list.
        InventoryItemData inventoryDateDetail = sources.get(groupPosition).getColorsizes().get(childPosition);

        //  ----------- 如果是 盘点 货单--------------------
        if (orderType == 3) {
            // Stocktake child: colour/size, counted quantity, original stock and profit/loss
            // count, with no price column.
            TextView tv_color, tv_num, tv_sockt, tv_breakty;
            LinearLayout layout;
            tv_color = (TextView) view.findViewById(R.id.tv_color);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_sockt = (TextView) view.findViewById(R.id.tv_sockt);
            tv_breakty = (TextView) view.findViewById(R.id.tv_breakty);
            layout = (LinearLayout) view.findViewById(R.id.ll_item);
            ImageView iv_del = (ImageView) view.findViewById(R.id.iv_del);
            // A new listener is attached on every bind, so a recycled view reports the group and
            // child positions it is currently showing.
            iv_del.setOnClickListener(new ViewChidenOnClickListener(groupPosition, childPosition));
            String colornameshow = inventoryDateDetail.getColorname();
            String sizenameshow = inventoryDateDetail.getSizename();

            tv_color.setText(colornameshow + "/" + sizenameshow);

            tv_num.setText("实盘数：" + inventoryDateDetail.getQuantity());
            tv_sockt.setText("原库存：" + inventoryDateDetail
                    .getOriginstore());
            tv_breakty.setText("盈亏数：" + inventoryDateDetail
                    .getBreakqty());
        } else {
            // Non-stocktake child: colour/size, price times quantity, amount and an optional
            // remaining-quantity column.
            TextView tv_num, tv_color,tv_amount,tv_nofish;
            LinearLayout layout;
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_color = (TextView) view.findViewById(R.id.tv_color);
            tv_amount = (TextView) view.findViewById(R.id.tv_amount);
            layout = (LinearLayout) view.findViewById(R.id.ll_item);
            tv_nofish = (TextView) view.findViewById(R.id.tv_nofish);
            ImageView iv_del = (ImageView) view.findViewById(R.id.iv_del);
            iv_del.setOnClickListener(new ViewChidenOnClickListener(groupPosition, childPosition));
            String colornameshow = inventoryDateDetail.getColorname();
            String sizenameshow = inventoryDateDetail.getSizename();

            tv_color.setText(colornameshow + "/" + sizenameshow);
            // Order types 6 and 7 show quantity minus finished quantity; otherwise, when getId is
            // 1, they show unfinished minus quantity. For example, unfinished 10 and quantity 4
            // shows 6.
            if (orderType == 6 || orderType == 7 || getId == 1) {

                // Both visibility branches are set because a recycled view may still carry the
                // state from its previous row.
                tv_nofish.setVisibility(View.VISIBLE);
                if (orderType == 6 || orderType == 7) {
                    tv_nofish.setText((inventoryDateDetail.getQuantity()
                            - inventoryDateDetail.getFinishquantity()) + "");
                } else if (getId == 1) {
                    long unn = inventoryDateDetail
                            .getUnfinishquantity() -
                            inventoryDateDetail.getQuantity();
                    tv_nofish.setText(unn + "");
                }
            } else {
                tv_nofish.setVisibility(View.GONE);
            }
            //负的piece需要在规格后面带上负号
            if (inventoryDateDetail.getPackagecount() != 1 &&
                    inventoryDateDetail.getGroupcount() != 0) {
                // A packed quantity is shown as groups x pack size plus or minus loose pieces, for
                // example group 3, pack 12 and pieces 2 give "3 x 12+2", and pieces -2 give "3 x
                // 12-2".
                String groupText = inventoryDateDetail
                        .getGroupcount() + " x " +
                        inventoryDateDetail.getPackagecount();

                if (inventoryDateDetail.getPiececount() < 0 &&
                        inventoryDateDetail.getPackagecount() != 1) {
                    groupText += "-" + (0 - inventoryDateDetail.getPiececount());
                } else if (inventoryDateDetail.getPiececount() > 0) {
                    groupText += "+" +
                            inventoryDateDetail.getPiececount();
                }
                // Prices are stored scaled by 1000, so a price of 12500 is formatted from 12.5.
                if ((orderType != 2 && orderType != 7) || product_costprice) {
                    tv_num
                            .setText(ToolString.getInstance().format(inventoryDateDetail.getPrice() / 1000.0) +
                                    " x (" + groupText + ")");
                } else {
                    tv_num
                            .setText("*** x  (" + groupText + ")");
                }
                // Both colours are set explicitly so a recycled view never keeps red from a
                // previous negative row.
                if (inventoryDateDetail.getQuantity() < 0) {
                    tv_num
                            .setTextColor(Color.parseColor("#FF0000"));
                } else {
                    tv_num
                            .setTextColor(Color.parseColor("#383838"));

                }
            } else {
                // Without packing the text is simply price x quantity, for example 12.5 x 4 from a
                // stored price of 12500.
                if ((orderType != 2 && orderType != 7) || product_costprice) {
                    tv_num
                            .setText(ToolString.getInstance().format(inventoryDateDetail.getPrice() / 1000.0) + " x " +
                                    inventoryDateDetail.getQuantity());
                } else {
                    tv_num
                            .setText("*** x " + inventoryDateDetail.getQuantity());
                }
                if (inventoryDateDetail.getQuantity() < 0) {
                    tv_num
                            .setTextColor(Color.parseColor("#FF0000"));
                } else {
                    tv_num
                            .setTextColor(Color.parseColor("#383838"));
                }
            }
            // The amount uses the same scaling by 1000 and the same masking rule as the price.
            if ((orderType != 2 && orderType != 7) || product_costprice) {
                tv_amount.setText(ToolString.getInstance().insertComma("" +
                        ToolString.getInstance().format(inventoryDateDetail
                                .getAmount() / 1000.0), 3));
            } else {
                tv_amount.setText("***");
            }
            // A negative amount turns red; otherwise it is reset to dark grey for recycled views.
            if (inventoryDateDetail.getAmount() < 0) {
                tv_amount.setTextColor(Color.parseColor("#FF0000"));
            } else {
                tv_amount.setTextColor(Color.parseColor("#383838"));
            }
        }


        return view;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // Returns -1, not 0, when there is no data or the position is -1; a null colours list
        // gives 0. getHeaderState relies on this value.
        if (sources.size() == 0) {
            return -1;
        }
        if (groupPosition == -1) {
            return -1;
        }
        if (sources.get(groupPosition).getColorsizes() == null) {
            return 0;
        }
        return sources.get(groupPosition).getColorsizes().size();
    }

    @Override
    public Object getGroup(final int groupPosition) {
        // Returns null on empty data; otherwise it indexes directly without a range check.
        return sources.size() == 0 ? null
                : sources.get(groupPosition);

    }

    @Override
    public int getGroupCount() {
        return sources.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All groups share id 0.
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View view = null;
        if (convertView != null) {
            view = convertView;
        } else {
            view = createGroupView();
        }
        // The list view asks only for positions below getGroupCount, so this index stays in range.
        InventoryDateDetail inventoryDateDetail = sources.get(groupPosition);

// -------- 如果是 盘点 货单--------------------

        if (orderType == 3) {

            ImageView iv_down = (ImageView) view.findViewById(R.id.iv_down);

            // The arrow points up when the group's flag is set and down otherwise;
            // setGroupClickStatus keeps the flag current.
            if (!inventoryDateDetail.isFlag()) {
                iv_down.setImageResource(R.drawable.btn_down);
            } else {
                iv_down.setImageResource(R.drawable.btn_up);
            }
            // Stocktake groups are bound by sourceType and all other types by source;
            // configureHeader reuses both methods for the pinned header.
            sourceType(view, groupPosition, inventoryDateDetail);
        } else {

            ImageView iv_down = (ImageView) view.findViewById(R.id.iv_down);
            if (!inventoryDateDetail.isFlag()) {
                iv_down.setImageResource(R.drawable.btn_down);
            } else {
                iv_down.setImageResource(R.drawable.btn_up);
            }

            source(view, groupPosition, inventoryDateDetail);
        }

        return view;
    }

    /**
     * 盘点单适配
     */
    private void sourceType(View view, int groupPosition, InventoryDateDetail
            inventoryDateDetail){
        //当前选中项高亮, 其余隔行变色
        View rl_item = view.findViewById(R.id.rl_item);

        // With currentposition 2, row 2 is grey, row 0 is light blue and rows 1 and 3 are white.
        if (groupPosition == currentposition) {
            rl_item.setBackgroundColor(Color.parseColor("#8e8e8e"));
        } else if (groupPosition % 2 == 0) {
            rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
        } else {
            rl_item.setBackgroundColor(Color.WHITE);
        }
        TextView tv_name, tv_name2;
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name2 = (TextView) view.findViewById(R.id.tv_name2);
        ImageView iv_oval = (ImageView) view.findViewById(R.id.iv_oval);
        ImageView iv_del = (ImageView) view.findViewById(R.id.iv_del);
        LinearLayout ll_return = (LinearLayout) view.findViewById(R.id.ll_return);
        // Listeners and texts are set only for a non-null item, so a recycled view would keep its
        // previous listeners.
        if (inventoryDateDetail != null) {
            // A non-empty picture URL is loaded with "?width=200" appended; otherwise the default
            // drawable is shown.
            if (inventoryDateDetail.getPicurl() != null && !inventoryDateDetail.getPicurl().equals("") && inventoryDateDetail.getPicurl().length() != 0) {
                GlideManager.getInstance().setNormalImage(inventoryDateDetail.getPicurl()+"?width=200", iv_oval);
            } else {
                GlideManager.getInstance().setNormalImage(R.drawable.img_default, iv_oval);
            }

            // Tapping the row area calls onViewClick and tapping the delete icon calls onDelClick,
            // both with this group's position.
            ll_return.setOnClickListener(new ViewOnClickListener(groupPosition));
            iv_del.setOnClickListener(new DelOnClickListener(groupPosition));

            tv_name.setText(inventoryDateDetail.getName() + "/" + inventoryDateDetail.getItemno());
            tv_name2.setText("实盘数：" + inventoryDateDetail
                    .getQuantity());
        }
    }

    /**
     * Binds a non-stocktake group row: item number with optional special info, name, a quantity
     * line and a subtotal line, using the same highlight and alternating colours as sourceType.
     */
    private void source(View view, int groupPosition, InventoryDateDetail
    inventoryDateDetail) {

        View rl_item = view.findViewById(R.id.rl_item);

        if (groupPosition == currentposition) {
            rl_item.setBackgroundColor(Color.parseColor("#8e8e8e"));
        } else if (groupPosition % 2 == 0) {
            rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
        } else {
            rl_item.setBackgroundColor(Color.WHITE);
        }

        TextView tv_name, tv_num, tv_name2, tv_num2;
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_num = (TextView) view.findViewById(R.id.tv_num);
        tv_name2 = (TextView) view.findViewById(R.id.tv_name2);
        tv_num2 = (TextView) view.findViewById(R.id.tv_num2);
        ImageView iv_del = (ImageView) view.findViewById(R.id.iv_del);
        ImageView iv_oval = (ImageView) view.findViewById(R.id.iv_oval);
        LinearLayout ll_return = (LinearLayout) view.findViewById(R.id.ll_return);

        // Unlike sourceType, the listeners are attached before the null check, so they are set
        // even when the item is null.
        ll_return.setOnClickListener(new ViewOnClickListener(groupPosition));
        iv_del.setOnClickListener(new DelOnClickListener(groupPosition));
        if (inventoryDateDetail != null) {
            if (inventoryDateDetail.getPicurl() != null && !inventoryDateDetail.getPicurl().equals("") && inventoryDateDetail.getPicurl().length() != 0) {
                GlideManager.getInstance().setNormalImage(inventoryDateDetail.getPicurl()+"?width=200", iv_oval);
            } else {
                GlideManager.getInstance().setNormalImage(R.drawable.img_default, iv_oval);
            }
            // Always made visible here, since a recycled view may have come from a row where it
            // was hidden.
            iv_del.setVisibility(View.VISIBLE);

            // Special info is shown in parentheses before the item number unless it is blank or
            // the literal "空", for example "(X)A100".
            if (inventoryDateDetail.getSpecialinfo() != null &&
                    !inventoryDateDetail.getSpecialinfo().trim().equals("") &&
                    !inventoryDateDetail.getSpecialinfo().trim().equals("空")) {
                tv_name.setText("(" + inventoryDateDetail.getSpecialinfo() + ")"
                        + inventoryDateDetail.getItemno());
            } else {
                tv_name.setText(inventoryDateDetail.getItemno());
            }
            tv_name2.setText(inventoryDateDetail.getName());
            // unn is unfinished minus quantity and unf is quantity minus finished; for example
            // quantity 4 with 1 finished gives unf 3, shown as "3/4".
            long unn = inventoryDateDetail
                    .getUnfinishquantity() -
                    inventoryDateDetail.getQuantity();
            long unf = inventoryDateDetail.getQuantity() - inventoryDateDetail.getFinishquantity();
            // A negative quantity is coloured inside HTML font markup; the non-negative branch
            // sets the text colour on the view instead.
            if (inventoryDateDetail.getQuantity() < 0) {
                String html = "数量 <font color=#ff0000>" + inventoryDateDetail
                        .getQuantity() + "</font>";
                if (orderType == 6 || orderType == 7) {
                    html = "未/订 <font color=#ff0000>" + unf + "/" + inventoryDateDetail
                            .getQuantity() + "</font>";
                } else if (getId == 1) {
                    html = "未/数 <font color=#ff0000>" + unn + "/" + inventoryDateDetail
                            .getQuantity() + "</font>";
                }
                tv_num.setText(Html.fromHtml(html));
            } else {
                // The plain text is overwritten by a remaining/quantity pair for types 6 and 7, or
                // when getId is 1.
                tv_num.setText("数量 " + inventoryDateDetail
                        .getQuantity());
                if (orderType == 6 || orderType == 7) {
                    tv_num.setText("数量 " + unf + "/" + inventoryDateDetail
                            .getQuantity());
                } else	if (getId == 1) {
                    tv_num.setText("数量 " + unn + "/" + inventoryDateDetail
                            .getQuantity());
                }
                tv_num
                        .setTextColor(Color.parseColor("#383838"));
            }
            // The subtotal is masked under the same rule that hides child prices and amounts.
            if ((orderType == 2 || orderType == 7) && !product_costprice) {
                tv_num2.setText("小计 ***");
            } else {
                // For example, a stored amount of -2500 is formatted from -2.5 and shown in red.
                if (inventoryDateDetail.getAmount() < 0) {
                    String html = "小计 <font color=#ff0000>" + ToolString.getInstance()
                            .insertComma(ToolString.getInstance().format(inventoryDateDetail
                                    .getAmount() / 1000.0).toString(), 3) + "</font>";
                    tv_num2.setText(Html.fromHtml(html));
                } else {
                    tv_num2.setText("小计 " + ToolString.getInstance()
                            .insertComma(ToolString.getInstance().format(inventoryDateDetail
                                    .getAmount() / 1000.0).toString(), 3));
                    tv_num2
                            .setTextColor(Color.parseColor("#383838"));
                }
            }
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 扩展项样式
     */
    private View createChildrenView() {
        // Stocktake children use a different layout whose views match the fields read in
        // getChildView.
        return orderType == 3 ?
                inflater.inflate(R.layout.item_activty_in_vent_item2, null):
                inflater.inflate(R.layout.item_activty_in_vent_item, null);
    }

    /**
     * 群组项样式
     */
    private View createGroupView() {
        // The group layout is chosen the same way, so a view's layout matches the binding method
        // that fills it.
        return orderType == 3 ? inflater.inflate(
                R.layout.item_activty_in_inventsockt, null) :
                inflater.inflate(R.layout.item_activty_in_vent2, null);
    }

    // 0: 隐藏, 1: 显示, 2: 上推
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // No valid group position means no pinned header.
        if (groupPosition == -1) {
            return PinnedHeaderExpandableListView.PINNED_HEADER_GONE;
        }
        // A group row (childPosition -1) is never a last child, also when the group has none.
        final int childCount = getChildrenCount(groupPosition);
        // The last child of a group pushes the header up, for example child 2 of a group with 3
        // children; with empty data the count is -1, so no child ever matches.
        if (childPosition != -1 && childPosition == childCount - 1) {
            return PinnedHeaderExpandableListView.PINNED_HEADER_PUSHED_UP;
        } else if (childPosition == -1
                && !listView.isGroupExpanded(groupPosition)) {
            return PinnedHeaderExpandableListView.PINNED_HEADER_GONE;
        } else {
            return PinnedHeaderExpandableListView.PINNED_HEADER_VISIBLE;
        }
    }

    @Override
    public void setGroupClickStatus(int groupPosition, int status) {
        // Status 1 sets the flag; any other value clears it.
        sources.get(groupPosition).flag = status == 1 ? true : false;
    }

    @Override
    public int getGroupClickStatus(int groupPosition) {
        // Reports the flag as 1 or 0, the same encoding setGroupClickStatus reads.
        return sources.get(groupPosition).flag ? 1 : 0;
    }

    @Override
    public void configureHeader(View header, int groupPosition,
                                int childPosition, int alpha) {
        // Rebinds the pinned header view with the same method used for the group row, so it shows
        // the same texts, highlight and click targets.
        InventoryDateDetail inventoryDateDetail = sources
                .get(groupPosition);
        //盘点单适配
        if (orderType == 3) {

            ImageView iv_down = (ImageView) header
                    .findViewById(R.id.iv_down);

            // The arrow is forced up because the header is shown only while its group is expanded
            // or one of its children is on screen.
            iv_down.setImageResource(R.drawable.btn_up);


            sourceType(header, groupPosition, inventoryDateDetail);

        }else{
            ImageView iv_down = (ImageView) header
                    .findViewById(R.id.iv_down);

            source(header, groupPosition, inventoryDateDetail);
            iv_down.setImageResource(R.drawable.btn_up);
        }


    }

    /**
     * Stores the group position when bound, logs it at error level on each click, then forwards it
     * to onViewClick.
     */
    public class ViewOnClickListener implements View.OnClickListener {
        int mGroupPosition = 0;

        public ViewOnClickListener(int groupPosition) {
            mGroupPosition = groupPosition;

        }

        @Override
        public void onClick(View v) {
            Log.e("------ll_return", mGroupPosition +
                    "======");
            if (onViewClick != null) {
                onViewClick.onViewClick(mGroupPosition);
            }
        }
    }

    /**
     * Carries both positions so the listener can tell which colour/size entry of which group was
     * tapped.
     */
    public class ViewChidenOnClickListener implements View.OnClickListener {
        int mGroupPosition = 0;
        int chidenPostion;

        public ViewChidenOnClickListener(int groupPosition, int chidenPostion) {
            mGroupPosition = groupPosition;
            this.chidenPostion = chidenPostion;

        }

        @Override
        public void onClick(View v) {
            if (onViewClick != null) {
                onViewClick.onViewChidenClick(mGroupPosition, chidenPostion);
            }
        }
    }

    /**
     * Receives row taps, child delete taps and group delete taps, all as positions into the
     * adapter's current list.
     */
    public interface OnViewClickListener {
        void onViewClick(int position);

        void onViewChidenClick(int position, int colorsizepPosition);

        void onDelClick(int position);
    }

    /**
     * Forwards a tap on a group's delete icon as that group's position.
     */
    public class DelOnClickListener implements View.OnClickListener {
        int mGroupPosition = 0;

        public DelOnClickListener(int groupPosition) {
            mGroupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {
            if (onViewClick != null) {
                onViewClick.onDelClick(mGroupPosition);
            }
        }
    }

}
