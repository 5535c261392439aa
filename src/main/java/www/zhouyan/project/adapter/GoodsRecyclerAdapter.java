/*
 * Binds each Goodsinfo into a RecyclerView row through BaseQuickAdapter's convert callback: name
 * with item number, stock, price, text colors, picture and a striped background. convert writes
 * the row's layout position into the Goodsinfo and then reads it back for the stripe, so the item
 * keeps the index it was last drawn at. Taps on the picture and on the row are passed, with the
 * bound item, to the IOnItemClickListener given to the constructor.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.Goodsinfo;

/**
 * 商品列表
 */

public class GoodsRecyclerAdapter extends BaseQuickAdapter<Goodsinfo, BaseViewHolder> {

    private IOnItemClickListener listener;
    /**
     * When true, every row shows the default drawable instead of loading the item's picture URL.
     */
    private boolean office = false;
    public GoodsRecyclerAdapter(int layoutResId, @Nullable List<Goodsinfo> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    private int priceType = 0;

    /**
     * Uses the adapter position as the id, so an id belongs to the slot, not to the goods item in
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Goodsinfo goodsinfo) {
        if (goodsinfo == null || helper == null) return;
        helper.setText(R.id.tv_no, goodsinfo.getName()+" / "+goodsinfo.getItemno());
        helper.setText(R.id.tv_num, "库存:  "+goodsinfo.getQuantity());
        goodsinfo.setPosition(helper.getLayoutPosition());
        // The stored price is divided by 1000 before formatting; for example a tprice of 12500 is
        // passed to format as 12.5.
        helper.setText(R.id.tv_amount, "价格：" + ToolString.getInstance().format(goodsinfo.getTprice()/1000.0));
        // Stopped goods turn all four text fields red. Otherwise the text is dark gray, except a
        // negative stock, which stays red: quantity -3 shows tv_num in red. Both branches set
        // every color so a recycled row does not keep the previous item's colors.
        if (goodsinfo.isIsstop()) {
            helper.setTextColor(R.id.tv_no, Color.parseColor("#FF0000"));
            helper.setTextColor(R.id.tv_amount, Color.parseColor("#FF0000"));
            helper.setTextColor(R.id.tv_num, Color.parseColor("#FF0000"));
            helper.setTextColor(R.id.tv_supplier, Color.parseColor("#FF0000"));
        } else {
            if( goodsinfo.getQuantity() < 0){
                helper.setTextColor(R.id.tv_num, Color.parseColor("#FF0000"));
            }else{
                helper.setTextColor(R.id.tv_num, Color.parseColor("#383838"));
            }
            helper.setTextColor(R.id.tv_no, Color.parseColor("#383838"));
            helper.setTextColor(R.id.tv_amount, Color.parseColor("#383838"));
            helper.setTextColor(R.id.tv_supplier, Color.parseColor("#383838"));
        }
        ImageView iv_goods_pic = helper.itemView.findViewById(R.id.iv_goods_pic);
        if(office){
            GlideManager.getInstance().setNormalImage(R.drawable.img_default, iv_goods_pic);
        }else{
            // A null or empty URL falls back to the default drawable; otherwise the URL is loaded
            // with a width=200 query appended.
            if(goodsinfo.getPicurl() == null || goodsinfo.getPicurl().equals("") || goodsinfo.getPicurl().length() == 0) {
                GlideManager.getInstance().setNormalImage(R.drawable.img_default, iv_goods_pic);
            }else{
                GlideManager.getInstance().setNormalImage(goodsinfo.getPicurl() + "?width=200", iv_goods_pic);
            }
        }

        final View rl_item = helper.getView(R.id.rl_item);
        int color = Color.parseColor("#E7F1F5");

        // Even positions get the tinted background and odd ones white, giving alternating stripes;
        // position 0 is tinted.
        if(goodsinfo.getPosition() % 2 == 0){
            rl_item.setBackgroundColor(color);
        }else{
            rl_item.setBackgroundColor(Color.WHITE);
        }

        // Listeners are replaced on every bind so each one captures the item now in this row, not
        // one from an earlier bind of a recycled view.
        helper.setOnClickListener(R.id.iv_goods_pic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPicItemClick((ImageView) v, goodsinfo);
            }
        });
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, goodsinfo);
            }
        });
    }

    /**
     * Callback for the two tap targets; both receive the Goodsinfo bound to the row at tap time.
     */
    public interface IOnItemClickListener {

        void onPicItemClick(ImageView imageView, Goodsinfo goodsinfo);

        void onItemClick(View v, Goodsinfo goodsinfo);
    }

}
