/*
 * Lists customer levels for one goods item. Each row shows the level's own price, the total after
 * adding a base price, and that total scaled by the level's rate. The base price is held by the
 * adapter and applied on every bind. Taps on five row controls are forwarded with the row's
 * CustomerPrice, so the listener must be non-null.
 */
package www.zhouyan.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.CustomerPrice;

/**
 * 关联客户客户等级适配器
 */
public class GoodsLevelAdapter extends BaseQuickAdapter<CustomerPrice, BaseViewHolder> {
   /**
    * Base price added to each level's price in the shown total. setPrice does not refresh rows, so
    * callers must notify for a change to appear.
    */
   private double price=0d;
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    private IOnItemClickListener listener;

    public GoodsLevelAdapter(double price,int layoutResId, @Nullable List<CustomerPrice> data,IOnItemClickListener listener){
        super(layoutResId, data);
        this.price=price;
        this.listener=listener;
    }

    /**
     * The id is the row position rather than anything stored in CustomerPrice.
     */
    public long getItemId(int position) {
        return position;
    }
    @Override
    protected void convert(BaseViewHolder helper, final  CustomerPrice customerPrice) {

        // A null item or holder is skipped without binding.
        if(customerPrice==null||helper==null){
            return;
        }

        helper.setOnClickListener(R.id.tv_recede, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRecedeClick(v,customerPrice);

            }
        });
        helper.setOnClickListener(R.id.tv_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddClick(v,customerPrice);
            }
        });

        helper.setOnClickListener(R.id.cet_price, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onlevleClick(v,customerPrice);
            }
        });

        helper.setOnClickListener(R.id.tv_rabete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onlevleRateClick(v,customerPrice);
            }
        });
        helper.setOnClickListener(R.id.tv_price_show, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPriceClick(v,customerPrice);
            }
        });
        helper.setText(R.id.tv_name,customerPrice.getName());
        helper.setText(R.id.tv_rabete,""+customerPrice.getRate());
        // The stored tprice is divided by 1000 for display, so 5000 shows as 5.
        helper.setText(R.id.cet_price, ToolString.getInstance().formatString( customerPrice.getTprice()/1000d));
        // Total = level price + base price. For example, tprice 5000 with base 20 gives 5 + 20 =
        // 25.
        double allpe=customerPrice.getTprice()/1000d+price;
        helper.setText(R.id.tv_price_show, ToolString.getInstance().formatString(allpe));
        // The rate is applied as a percentage of the total: rate 90 on 25 gives 22.5.
        double allpe2= customerPrice.getRate()*allpe/100d;
        helper.setText(R.id.tv_rabete_price, ToolString.getInstance().formatString(allpe2));
    }

    public interface IOnItemClickListener {

        void onRecedeClick(View view,CustomerPrice customerPrice);
        void onAddClick(View view,CustomerPrice customerPrice);

        void onlevleClick(View view,CustomerPrice customerPrice);
        void onlevleRateClick(View view,CustomerPrice customerPrice);
        void onPriceClick(View view,CustomerPrice customerPrice);
    }

}
