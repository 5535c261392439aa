/*
 * Renders order rows for purchase and sale lists, with the layout chosen by getId. Modes 6 and 7
 * show remaining against total quantity and a state-coloured client name. Other modes show a
 * finished icon, a sold and returned split and colours based on payment. Prices go through
 * getCPriceFromPermosstion2Show with the cost-price permission flag. A row whose oguid matches the
 * selected one is painted grey, mode 1 swaps the trailing arrow for shipping-status icons, and
 * taps pass the OrderList to onViewBuyClick.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.OrderList;

/**
 * DESC:进价 销售
 */
public class BuyRecyclerAdapter extends BaseQuickAdapter<OrderList, BaseViewHolder> {
    private IOnItemClickListener listener;
    /**
     * The selected order's oguid; setOguid redraws all rows so the old highlight is cleared and
     * the new one drawn.
     */
    private String oguid = null;
    /**
     * List mode: 6 or 7 selects the remaining-quantity layout, and 1 enables the shipping-status
     * icons; it is also passed to the price helper.
     */
    private int getId;
    private boolean showShop = false;
    private boolean product_costprice;//商品报价权限

    public BuyRecyclerAdapter(int layoutResId, @Nullable List<OrderList> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }


    public String getOguid() {
        return oguid;
    }

    public void setOguid(String oguid) {
        this.oguid = oguid;
        notifyDataSetChanged();
    }

    public boolean isProduct_costprice() {
        return product_costprice;
    }

    public void setProduct_costprice(boolean product_costprice) {
        this.product_costprice = product_costprice;
    }

    public int getGetId() {
        return getId;
    }

    /**
     * Neither this, setShowShop nor setProduct_costprice redraws, so call them before rows bind or
     * refresh afterwards.
     */
    public void setGetId(int getId, boolean showShop) {
        this.getId = getId;
        this.showShop = showShop;
    }

    public void setShowShop(boolean showShop) {
        this.showShop = showShop;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderList item) {
        if (item != null && helper != null) {
            item.setPosition(helper.getLayoutPosition());
            View rl_item = helper.getView(R.id.rl_item);
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onViewBuyClick(v, item);
                }
            });
            // The selection grey overrides the stripe; item.getOguid() is read only when a
            // selection is set.
            if (oguid != null && item.getOguid().equals(oguid))
                rl_item.setBackgroundColor(Color.parseColor("#e9e9e9"));
            else if (item.getPosition() % 2 == 0) rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
            else rl_item.setBackgroundColor(Color.WHITE);

            TextView tv_clientname = helper.getView(R.id.tv_clientname);//客户名称
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_quantity = helper.getView(R.id.tv_quantity);//合计
            TextView tv_actamount = helper.getView(R.id.tv_actamount);//总计
            TextView tv_sname = helper.getView(R.id.tv_sname);
            // Red is set first so modes 6 and 7 keep it; the other branch overwrites it with a
            // payment colour below.
            tv_actamount.setTextColor(Color.parseColor("#FF0000"));

            ImageView iv_next = helper.itemView.findViewById(R.id.iv_next);
            if (getId == 6 || getId == 7) {
                // Shows what is left and the total: a total of 10 with 4 finished gives "合计: 6 /
                // 10".
                tv_quantity.setText("合计: " + (item.getTotalquantity() - item.getFinishquantity()) + " / " + item.getTotalquantity());
                tv_actamount.setText("" + ToolString.getInstance().insertComma(("" + ToolString.getInstance().getCPriceFromPermosstion2Show(getId, product_costprice, item.getTotalamount() / 1000.000)), 3));
                int state = item.getState();
                // This plain text is replaced by the HTML version after the switch.
                tv_clientname.setText(item.getClientname() + "(" + ToolString.getInstance().getState(state) + ")");
                String html = "";
                // State 1 colours the state label orange, state 3 blue and any other state red.
                switch (state) {
                    case 1:
                        html = item.getClientname() + "<font color=#FFA500 >(" + ToolString.getInstance().getState(state) + ")</font> ";
                        break;
                    case 3:
                        html = item.getClientname() + "<font color=#1E82D2 >(" + ToolString.getInstance().getState(state) + ")</font> ";
                        break;
                    default:
                        html = item.getClientname() + "<font color=#FF0000 >(" + ToolString.getInstance().getState(state) + ")</font> ";
                        break;
                }
                tv_clientname.setText(Html.fromHtml(html));
            } else {
                ImageView tv_over = helper.itemView.findViewById(R.id.tv_over);//是否完结
                boolean isover = item.isIsover();
                // Setting GONE explicitly clears the icon on reused rows whose order is not
                // finished.
                tv_over.setVisibility(isover ? View.VISIBLE : View.GONE);
                tv_clientname.setText(item.getClientname());
                tv_quantity.setText("合计: " + item.getTotalquantity());
                // The stored amount is divided by 1000 and then passed through the price helper
                // with the cost-price permission, which decides what figure is shown.
                tv_actamount.setText("" + ToolString.getInstance().insertComma(("" + ToolString.getInstance().getCPriceFromPermosstion2Show(getId, product_costprice, item.getActamount() / 1000.000)), 3));

                boolean existsreturn = item.isExistsreturn();//是否存在退货
                long returnquantity = item.getReturnquantity();
                // Sold quantity is total minus returns: a total of 10 with 3 returned reads "销: 7
                // 退：-3" when returns exist.
                long xiaoshou = (item.getTotalquantity() - returnquantity);
                if (existsreturn) {
                    tv_quantity.setText("销: " + xiaoshou + " 退：" + (0 - returnquantity));
                }

                long actamount = item.getActamount();
                long payamount = item.getPayamount();
                // The colour reflects payment: fully paid is dark grey, unpaid is red, partly paid
                // is orange, and a finished order that is not fully paid is dark grey too.
                if (actamount == payamount) {
                    tv_quantity.setTextColor(Color.parseColor("#383838"));
                    tv_actamount.setTextColor(Color.parseColor("#383838"));
                }
                else if (payamount == 0) {
                    if (isover) {
                        tv_quantity.setTextColor(Color.parseColor("#383838"));//数量
                        tv_actamount.setTextColor(Color.parseColor("#383838"));
                    } else {
                        tv_quantity.setTextColor(Color.parseColor("#FF0000"));
                        tv_actamount.setTextColor(Color.parseColor("#FF0000"));
                    }
                } else {
                    if (isover) {
                        tv_quantity.setTextColor(Color.parseColor("#383838"));//数量
                        tv_actamount.setTextColor(Color.parseColor("#383838"));
                    } else {
                        tv_quantity.setTextColor(Color.parseColor("#FFA500"));
                        tv_actamount.setTextColor(Color.parseColor("#FFA500"));
                    }
                }
            }
            // Only mode 1 reads checktype: 4 and 3 get their shipping icons, while any other value
            // and every other mode get the plain arrow. The icon is set on every bind, so a reused
            // row never keeps an old one.
            if (getId == 1) {
                int checktype = item.getChecktype();
                if (checktype == 4) {
                    GlideManager.getInstance().setNormalImage(R.drawable.icon_sale_all2, iv_next);//全部出货
                } else if (checktype == 3) {
                    GlideManager.getInstance().setNormalImage(R.drawable.icon_sale_part2, iv_next);//部分出货
                } else {
                    GlideManager.getInstance().setNormalImage(R.drawable.arr_02, iv_next);
                }
            } else {
                GlideManager.getInstance().setNormalImage(R.drawable.arr_02, iv_next);
            }
            //日期
            if (item.getOrderdate() != null && !item.getOrderdate().equals("")) {
                String orderdate = ToolString.getInstance().geTime3(item.getOrderdate());
                if (item.getOrdertime() != null && !item.getOrdertime().equals("")) {
                    String time = ToolString.getInstance().geTime3(item.getOrdertime());
                    if (item.getOrderdate() != null && !orderdate.equals(time)) tv_time.setText(orderdate);
                    else tv_time.setText(ToolString.getInstance().geTime2(item.getOrdertime()));
                } else tv_time.setText(orderdate);
            } else {
                tv_time.setText(ToolString.getInstance().geTime2(item.getOrdertime()));
            }
            // The shop name is blanked when showShop is true; with a null name the text is cleared
            // so a reused row shows nothing.
            if (item.getSname() != null)
                tv_sname.setText(!showShop ? item.getSname() + "" : "");
            else tv_sname.setText("");

        }

    }

    /**
     * 响应事件
     */
    public interface IOnItemClickListener {
        void onViewBuyClick(View view, OrderList newsItem);
    }
}
