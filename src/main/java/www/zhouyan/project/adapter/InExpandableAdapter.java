/*
 * Binds a two-level list of inventory lines to a PinnedHeaderExpandableListView: each
 * InventoryDateDetail is a group row, and each entry of its getColorsizes() list is a colour/size
 * child row. The getId mode, set in the constructor, picks the inflated layouts and the figures
 * shown: mode 3 uses the stocktaking layouts, and modes 16 and 17 show ordered-minus-finished
 * counts. getGroupView and configureHeader bind through the same helpers, so the pinned header
 * repeats the group row it stands for. updateListView and clear swap the backing list and refresh,
 * setShowUnfinsh toggles the unfinished-quantity figures, and the header's click state lives in
 * each group's flag field.
 */
package www.zhouyan.project.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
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

public class InExpandableAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter {
    private ArrayList<InventoryDateDetail> sources;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Display mode given by the caller and set only in the constructor. The code tests it for 3,
     * for 16 and 17, and for 16 or more, and also passes it to ToolString whenever a price is
     * formatted.
     */
    private int getId;
    /**
     * Consulted by getHeaderState for a group's expanded state.
     */
    private PinnedHeaderExpandableListView listView;
    /**
     * May be null; every click handler checks it before calling.
     */
    private OnViewClickListener onViewClick;
    /**
     * Passed with getId to ToolString.getCPriceFromPermosstion2Show for every price and amount.
     */
    private boolean product_costprice;
    /**
     * Starts false. When true, children outside modes 16 and 17 show their unfinished quantity,
     * and groups below mode 16 show an unfinished/quantity pair.
     */
    private boolean showUnfinsh=false;


    /**
     * Callbacks raised from group rows and the pinned header; onViewClick is wired only in modes
     * 16 and 17.
     */
    public interface OnViewClickListener {
        public void onViewPicClick(ImageView view, int groupPosition);

        public void onViewClick(int groupPosition);
    }

    /**
     * Assigns a new empty list rather than emptying the old one, so a list the caller still holds
     * keeps its items.
     */
    public void clear() {
        sources = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * 更新列表数据
     */
    public void updateListView(ArrayList<InventoryDateDetail> catalogs) {
        // A null argument becomes an empty list so the size-based methods keep working. Otherwise
        // the caller's list is kept by reference, so later changes to it appear at the next
        // refresh.
        if (catalogs == null)
            sources = new ArrayList<>();
        else
            sources = catalogs;
        // 通知listView刷新数据
        notifyDataSetChanged();
    }


    /**
     * Returns the live backing list, the same object every getter reads.
     */
    public ArrayList<InventoryDateDetail> getT() {

        return sources;

    }

    public InExpandableAdapter( ArrayList<InventoryDateDetail> sources, Activity context, PinnedHeaderExpandableListView listView, int getId,boolean product_costprice, OnViewClickListener onViewClick) {
        this.sources = sources;
        this.mContext = context;
        this.listView = listView;
        this.getId = getId;
        this.product_costprice=product_costprice;
        this.onViewClick = onViewClick;
        inflater = LayoutInflater.from(mContext);
    }
    /**
     * Refreshes every row so the unfinished figures appear or hide at once.
     */
    public void setShowUnfinsh(boolean showUnfinsh){
        this.showUnfinsh=showUnfinsh;
        notifyDataSetChanged();
    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for an empty list, a -1 group or child, or a null or empty colour/size
        // list; otherwise it indexes straight into the group's list.
        return sources.size() == 0 ? null : (groupPosition == -1 ? null : (childPosition == -1 ? null : ((sources.get(groupPosition).getColorsizes() == null) ? null : ((sources.get(groupPosition).getColorsizes().size() == 0 ? null : sources.get(groupPosition).getColorsizes().get(childPosition))))));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        // A recycled row always fits, because getId never changes after construction and the
        // layout depends only on it.
        view = convertView != null ? convertView : createChildrenView();
        // Unlike getChild, this reads the child with no null or range guards.
        InventoryItemData inventoryDateDetail = sources.get(groupPosition).getColorsizes().get(childPosition);
        // The parity shading matches the one the group helpers apply, so a group's children share
        // its background.
        if (groupPosition % 2 == 0) {
            view.setBackgroundColor(Color.parseColor("#E7F1F5"));
        } else {
            view.setBackgroundColor(Color.WHITE);
        }
        // getId 3: stocktaking rows (counted, original stock, difference)
        if (getId == 3) {
            TextView tv_color = (TextView) view.findViewById(R.id.tv_color);
            TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
            TextView tv_breakty = (TextView) view.findViewById(R.id.tv_breakty);
            TextView tv_sockt = (TextView) view.findViewById(R.id.tv_sockt);
            String colornameshow = inventoryDateDetail.getColorname();
            String sizenameshow = inventoryDateDetail.getSizename();
            tv_color.setText(colornameshow +
                    "/" + sizenameshow);
            tv_num.setText("实盘数：" + inventoryDateDetail.getQuantity());
            tv_sockt.setText("原库存：" + inventoryDateDetail.getOriginstore());
            tv_breakty.setText("盈亏数：" + inventoryDateDetail.getBreakqty());
        } else {
            TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
            TextView tv_color = (TextView) view.findViewById(R.id.tv_color);
            TextView tv_amount = (TextView) view.findViewById(R.id.tv_amount);
            TextView tv_nofish = (TextView) view.findViewById(R.id.tv_nofish);
            String colornameshow = inventoryDateDetail.getColorname();
            String sizenameshow = inventoryDateDetail.getSizename();
            tv_color.setText(colornameshow +
                    "/" + sizenameshow);
            // Modes 16 and 17 derive the outstanding count here instead of reading an unfinished
            // field.
            if (getId == 16 || getId == 17) {
                //订货数量减去发货的数量
                long count = inventoryDateDetail.getQuantity() - inventoryDateDetail.getFinishquantity();
                tv_nofish.setText(count + "");
                tv_nofish.setVisibility(View.VISIBLE);
                tv_nofish.setTextColor(mContext.getResources().getColor((count != 0) ? R.color.red : R.color.black));
            } else {
                //未交数量
                if(showUnfinsh){
                    // Read directly from the item, not derived as in modes 16 and 17.
                    long count =inventoryDateDetail.getUnfinishquantity();
                    tv_nofish.setText(count+"");
                    tv_nofish.setTextColor(mContext.getResources().getColor((count!=0)?R.color.red : R.color.black));
                    tv_nofish.setVisibility(View.VISIBLE);
                }else {
                    // Hidden explicitly because a recycled row may still show it from an earlier
                    // bind.
                    tv_nofish.setVisibility(View.GONE);
                }
            }

            // A package count of 1 or a group count of 0 shows "price x piececount". For example,
            // a price of 12500 is divided by 1000.0 to 12.5 before formatting.
            if (inventoryDateDetail.getPackagecount() == 1 || inventoryDateDetail.getGroupcount() == 0) {
                tv_num.setText(ToolString.getInstance().getCPriceFromPermosstion2Show(getId,product_costprice,inventoryDateDetail.getPrice() / 1000.0) + " x " + inventoryDateDetail.getPiececount());
                // The colour is set in both branches so a recycled row does not keep the red from
                // an earlier negative quantity.
                if (inventoryDateDetail.getQuantity() < 0)
                    tv_num.setTextColor(Color.parseColor("#FF0000"));
                else
                    tv_num.setTextColor(Color.parseColor("#383838"));
            } else {
                String description = "";
                // Builds "groupcount x packagecount", e.g. 3 groups of 6 give "3 x 6".
                description = inventoryDateDetail.getGroupcount() + " x " + inventoryDateDetail.getPackagecount();
                // A negative piece count is written with its own minus sign, so -2 gives "3 x 6-2"
                // and 2 gives "3 x 6+2"; zero adds nothing.
                if (inventoryDateDetail.getPiececount() < 0 && inventoryDateDetail.getPackagecount() != 1) {
                    description += ("-" + (0 - inventoryDateDetail.getPiececount()));
                } else if (inventoryDateDetail.getPiececount() > 0) {
                    description += ("+" + inventoryDateDetail.getPiececount());
                }
                tv_num.setText(ToolString.getInstance().getCPriceFromPermosstion2Show(getId,product_costprice,inventoryDateDetail.getPrice() / 1000.0) + " x " + "(" + description + ")");
                if (inventoryDateDetail.getQuantity() < 0)
                    tv_num.setTextColor(Color.parseColor("#FF0000"));
                else
                    tv_num.setTextColor(Color.parseColor("#383838"));
            }
            // Negative amounts are red; the dark colour is set again otherwise for recycled rows.
            if (inventoryDateDetail.getAmount() < 0)
                tv_amount.setTextColor(Color.parseColor("#FF0000"));
            else
                tv_amount.setTextColor(Color.parseColor("#383838"));
            // The amount is divided by 1000.0, formatted for this mode and cost-price flag, then
            // passed to insertComma with 3.
            tv_amount.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstion2Show(getId,product_costprice,inventoryDateDetail.getAmount() / 1000.0), 3));
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for an empty list, a -1 group or a null colour/size list.
        // getHeaderState returns 0 for a -1 child before comparing it with this count.
        return sources.size() == 0 ? 0 : groupPosition == -1 ? 0 : (sources.get(groupPosition).getColorsizes() == null ? 0 : sources.get(groupPosition).getColorsizes().size());
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Null only when the list is empty; otherwise it indexes directly.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        // Recycled group views fit for the same reason as the child views: the layout depends only
        // on getId.
        view = convertView != null ? convertView : createGroupView();
        InventoryDateDetail group = sources.get(groupPosition);
        if (getId == 3) {
            ImageView iv_down = (ImageView) view.findViewById(R.id.iv_down);
            // The arrow shows btn_down for a collapsed group and btn_up for an expanded one.
            if (!isExpanded) {
                iv_down.setImageResource(R.drawable.btn_down);
            } else {
                iv_down.setImageResource(R.drawable.btn_up);
            }
            // Both helpers also set the parity background, so the group row matches its children.
            if (group != null)
                sourcetype(view, group, groupPosition);
        } else {
            ImageView iv = (ImageView) view.findViewById(R.id.iv_down);
            if (!isExpanded) {
                iv.setImageResource(R.drawable.btn_down);
            } else {
                iv.setImageResource(R.drawable.btn_up);
            }
            if (group != null)
                source(view, group, groupPosition);
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are always 0, so stable ids are not declared.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Child rows are selectable in every mode.
        return true;
    }

    private View createChildrenView() {
        // Mode 3 inflates the stocktaking layout whose ids the mode 3 branch of getChildView
        // reads; inflation uses no parent view.
        if (getId == 3) {
            return inflater.inflate(R.layout.item_activty_in_vent_item_pay2, null);
        } else {
            return inflater.inflate(R.layout.item_activty_in_vent_item_pay, null);
        }
    }

    private View createGroupView() {
        // Each layout must carry the ids that sourcetype (mode 3) or source (other modes) looks
        // up.
        if (getId == 3) {
            return inflater.inflate(R.layout.item_activty_in_vent_pay2, null);
        } else {
            return inflater.inflate(R.layout.item_activty_in_vent_pay, null);
        }
    }

    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // Either -1 position yields gone, so only real positions reach the pushed-up or visible
        // states.
        if (groupPosition == -1 || childPosition == -1) {
            return PinnedHeaderExpandableListView.PINNED_HEADER_GONE;
        }
        final int childCount = getChildrenCount(groupPosition);
        // Pushed up while the last child of the group is on screen
        if (childPosition == childCount - 1) {
            // For example, with 4 children, child 3 pushes the header up and children 0 to 2 keep
            // it visible.
            return PinnedHeaderExpandableListView.PINNED_HEADER_PUSHED_UP;
        } else if (childPosition == -1
                && !listView.isGroupExpanded(groupPosition)) {
            return PinnedHeaderExpandableListView.PINNED_HEADER_GONE;
        } else {
            return PinnedHeaderExpandableListView.PINNED_HEADER_VISIBLE;
        }
    }

    @Override
    public void configureHeader(View header, final int groupPosition, final int childPosition, int alpha) {
        // Rebinds the header with the same helper as getGroupView. The arrow is fixed to btn_up,
        // the icon getGroupView uses for an expanded group.
        InventoryDateDetail group = sources.get(groupPosition);
        if (getId == 3) {
            ImageView iv_down = (ImageView) header.findViewById(R.id.iv_down);
            iv_down.setImageResource(R.drawable.btn_up);
            if (group != null)
                sourcetype(header, group, groupPosition);
        } else {
            ImageView iv_down = (ImageView) header.findViewById(R.id.iv_down);
            iv_down.setImageResource(R.drawable.btn_up);
            if (group != null)
                source(header, group, groupPosition);
        }

    }

    /**
     * Binds a mode 3 group or header: name/item number, counted quantity, parity background and
     * picture. Unlike source, it sets no click listeners.
     */
    private void sourcetype(View header, InventoryDateDetail group, int groupPosition) {

        TextView tv_name = (TextView) header.findViewById(R.id.tv_name);
        TextView tv_name2 = (TextView) header.findViewById(R.id.tv_name2);
        ImageView iv_oval = (ImageView) header.findViewById(R.id.iv_oval);
        tv_name.setText(group.getName() + "/" + group.getItemno());
        tv_name2.setText("实盘数：" + group.getQuantity());
        if (groupPosition % 2 == 0) {
            header.setBackgroundColor(Color.parseColor("#E7F1F5"));
        } else {
            header.setBackgroundColor(Color.WHITE);
        }
        // A non-empty URL is loaded with a width=200 query appended; a null or empty one falls
        // back to the default drawable.
        if (group.getPicurl() != null && !group.getPicurl().equals("") && group.getPicurl().length() != 0) {
            GlideManager.getInstance().setNormalImage(group.getPicurl() + "?width=200", iv_oval);
        } else {
            GlideManager.getInstance().setNormalImage(R.drawable.img_default, iv_oval);
        }
    }

    /**
     * 其他类型的信息
     */
    private void source(View header, final InventoryDateDetail group, int groupPosition) {

        if (groupPosition % 2 == 0) {
            header.setBackgroundColor(Color.parseColor("#E7F1F5"));
        } else {
            header.setBackgroundColor(Color.WHITE);
        }
        LinearLayout ll_return = (LinearLayout) header.findViewById(R.id.ll_return);
        TextView tv_name = (TextView) header.findViewById(R.id.tv_name);
        TextView tv_num = (TextView) header.findViewById(R.id.tv_num);
        TextView tv_name2 = (TextView) header.findViewById(R.id.tv_name2);
        TextView tv_amount = (TextView) header.findViewById(R.id.tv_num2);
        ImageView iv_oval = (ImageView) header.findViewById(R.id.iv_oval);
        // A new listener is set on every bind, so a reused row or header reports the group
        // position it currently shows.
        iv_oval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onViewClick != null)
                    onViewClick.onViewPicClick((ImageView) view, groupPosition);
            }
        });
        // Only modes 16 and 17 make ll_return clickable; it forwards the group position through
        // onViewClick.
        if (getId == 16 || getId == 17) {
            ll_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClick != null)
                        onViewClick.onViewClick(groupPosition);
                }
            });
        }
        // Special info is shown in parentheses before the item number unless it is null, blank or
        // the literal 空.
        if (group.getSpecialinfo() != null && !group.getSpecialinfo().trim().equals("") && !group.getSpecialinfo().trim().equals("空")) {
            tv_name.setText("(" + group.getSpecialinfo() + ")" + group.getItemno());
        } else {

            tv_name.setText(group.getItemno());
        }
        tv_name2.setText(group.getName());
        long quantity = group.getQuantity();
        //未交数量
        if (getId >= 16) {
            // For example, 3 unfinished of 10 ordered shows "未/订 3/10" with the 3 in red.
            String html = "未/订 <font color=" + "#ff0000 >  " + group.getUnfinishquantity() + "</font>/" + quantity + "<br/> ";
            // A zero unfinished count is shown as plain text such as "0/10", without HTML.
            tv_num.setText(group.getUnfinishquantity() == 0 ? group.getUnfinishquantity() + "/" + quantity : Html.fromHtml(html));
        } else if(showUnfinsh){
            // With a negative quantity the whole unfinished/quantity pair is red, e.g. "2/-5".
            if(quantity<0){
                String html = "未/数 <font color=" + "#ff0000 >  " + group.getUnfinishquantity() + "/"+quantity + "</font><br/> ";
                tv_num.setText(Html.fromHtml(html));
            }else {
                //未交数量大于0 红色，=0黑色
                String html = "未/数 <font color=" + "#ff0000 >  " + group.getUnfinishquantity() + "</font>/"+quantity +"<br/> ";
                tv_num.setText(group.getUnfinishquantity() == 0 ? group.getUnfinishquantity() + "/" + quantity : Html.fromHtml(html));
            }

        }else {
            // A positive quantity is plain, with the dark colour set again; zero or a negative
            // quantity goes through HTML with the number in red.
            if (quantity > 0) {
                tv_num.setText("数量 " + quantity);
                tv_num.setTextColor(Color.parseColor("#383838"));
            } else {
                String html = "数量 <font color=" + "#ff0000 > " + quantity + "</font><br/> ";
                tv_num.setText(Html.fromHtml(html));
            }
        }
        // A negative subtotal is wrapped in red HTML; the else branch resets the dark colour for
        // reused views.
        if (group.getAmount() < 0) {
            String html = "小计 <font color=" + "#ff0000 >" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstion2Show(getId, product_costprice, group.getAmount() / 1000.0).toString(), 3) + "</font><br/> ";
            tv_amount.setText(Html.fromHtml(html));

        } else {
            tv_amount.setText("小计 " + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstion2Show(getId, product_costprice, group.getAmount() / 1000.0).toString(), 3));
            tv_amount.setTextColor(Color.parseColor("#383838"));
        }

        if (group.getPicurl() != null && !group.getPicurl().equals("") && group.getPicurl().length() != 0) {
            GlideManager.getInstance().setNormalImage(group.getPicurl() + "?width=200", iv_oval);
        } else {
            GlideManager.getInstance().setNormalImage(R.drawable.img_default, iv_oval);
        }

    }

    @Override
    public void setGroupClickStatus(int groupPosition, int status) {
        // Stores the header's click status on the group object itself: 1 sets flag true, any other
        // value false. Because the state lives in the data, a list passed to updateListView brings
        // its own flags.
        InventoryDateDetail group = sources.get(groupPosition);
        group.flag = (status == 1);
    }

    @Override
    public int getGroupClickStatus(int groupPosition) {
        // Maps flag back to 1 or 0 for the list view.
        if (sources.get(groupPosition).flag) {
            return 1;
        } else {
            return 0;
        }

    }
}
