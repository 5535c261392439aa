/*
 * Feeds a grid of Goodsinfo cells through the classic getView path, reusing inflated views through
 * a ViewHolder kept in the view's tag. updateListView swaps in a new list together with the string
 * redText and notifies. getView then either passes the item number and the name or price through
 * ToolString.StringInterceptionChangeRed with that string, or shows them plain. Items marked
 * no-source show the alternate ll_show2 layout instead of the normal cell. Cell taps report only
 * the position to OnViewGoodsClickListener.
 */
package www.zhouyan.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.Goodsinfo;

/**
 * <p>
 * 选择商品的列表
 */

public class GoodsSelectGridViewAdapter extends BaseAdapter<Goodsinfo> {

    private OnViewGoodsClickListener onClickListener;
    private Context context;
    boolean offline = false;// 为 true 时只显示默认图片

    public GoodsSelectGridViewAdapter(ArrayList<Goodsinfo> atpList, Context context, OnViewGoodsClickListener onClickListener) {
        super(atpList);
        this.onClickListener = onClickListener;
        this.context = context;
    }

    /**
     * Resets T to a new empty list and drops redText, so later binds show unmarked text; it does
     * not call notifyDataSetChanged itself.
     */
    @Override
    public void clear() {
        T = new ArrayList<>();
        redText = null;
    }


    private String redText = null;

    /**
     * A null list becomes an empty one so getView never reads null. The list passed in is kept by
     * reference, so later changes the caller makes to it appear on the next refresh.
     */
    public void updateListView(ArrayList<Goodsinfo> atpList, String redText) {
        this.redText = redText;
        if (atpList == null) {
            T = new ArrayList<>();
        } else {
            T = atpList;
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflates only when no recycled view is offered, and stores the ViewHolder as the view's
        // tag so later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_goodselect_gridview, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every call because a recycled view may now stand for a different position.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickView(position);
            }
        });

        // Odd positions hide view_left and even ones show it, so position 3 hides it; a no-source
        // item below shows it regardless of position.
        if (position % 2 == 1) {
            holder.view_left.setVisibility(View.GONE);
        } else {
            holder.view_left.setVisibility(View.VISIBLE);
        }

        Goodsinfo entitySource = T.get(position);
        if(entitySource != null){
            // No-source items hide the normal content (rl_show) and show ll_show2 instead; text
            // and picture are not bound for them.
            if( entitySource .isIsnosource()){
                holder.rl_show.setVisibility(View.GONE);
                holder.ll_show2.setVisibility(View.VISIBLE);
                holder.view_left.setVisibility(View.VISIBLE);
            }else {
                holder.rl_show.setVisibility(View.VISIBLE);
                holder.ll_show2.setVisibility(View.GONE);
                // A non-blank redText sends both texts through StringInterceptionChangeRed.
                // cet_add_money then shows the price (tprice / 1000) when getNo3() is 1, and the
                // name otherwise. Without redText the name is shown whatever no3 is.
                if(redText != null && !redText.trim().equals("")){
                    holder.tv_add_money.setText(ToolString.getInstance().StringInterceptionChangeRed(entitySource.getItemno(),redText));
                    holder.cet_add_money.setText(ToolString.getInstance().StringInterceptionChangeRed(entitySource.getNo3() == 1 ? ""+ToolString.getInstance().format(entitySource.getTprice()/1000.0) : entitySource.getName()  ,redText));
                }else{
                    holder.tv_add_money.setText(entitySource.getItemno());
                    holder.cet_add_money.setText(entitySource.getName());
                }
                // offline forces the default drawable. Otherwise a null or empty URL also gets the
                // default, and a real URL is loaded with width=200 appended.
                if(offline){
                    GlideManager.getInstance().setNormalImage(R.drawable.img_default, holder.iv_goods_pic);
                }else{
                    if(entitySource.getPicurl() == null || entitySource.getPicurl().equals("") || entitySource.getPicurl().length() == 0) {
                        GlideManager.getInstance().setNormalImage(R.drawable.img_default, holder.iv_goods_pic);
                    }else{
                        GlideManager.getInstance().setNormalImage(entitySource.getPicurl() + "?width=200", holder.iv_goods_pic);
                    }
                }
            }
        }
        return convertView;
    }

    public interface OnViewGoodsClickListener {
        void onClickView(int position);
    }

    /**
     * Holds the child views of one inflated cell so they are looked up once per inflation.
     */
    private class ViewHolder {

        View view, view_left;
        LinearLayout ll_show;
        ImageView  iv_goods_pic;
        TextView tv_add_money,  cet_add_money;
        LinearLayout ll_show2;
        RelativeLayout rl_show;

        public ViewHolder(View view) {
            this.view = view;
            ll_show = (LinearLayout) view.findViewById(R.id.ll_show);

            view_left = view.findViewById(R.id.view_left);
            iv_goods_pic = (ImageView) view.findViewById(R.id.iv_goods_pic);
            tv_add_money = (TextView) view.findViewById(R.id.tv_add_money);
            cet_add_money = (TextView) view.findViewById(R.id.cet_add_money);
            ll_show2 = (LinearLayout) view.findViewById(R.id.ll_show2);
            rl_show = (RelativeLayout) view.findViewById(R.id.rl_show);
        }

    }

}
