/*
 * Lists shops with striped backgrounds and red names for stopped shops, and forwards row taps to
 * onShopClick. Each bind writes the holder's layout position into the item with setPos. The stripe
 * is then chosen from that stored value, so the item keeps the index it was last shown at. A
 * non-null type passed to the four-argument constructor shows the iv_show icon on every row; the
 * three-argument form passes null, which hides it.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.Shop;

public class ShopAdapter extends BaseQuickAdapter<Shop, BaseViewHolder> {
    private IOnItemClickListener listener;
    /**
     * Only its null-ness is used, to show or hide iv_show.
     */
    private String select = null;

    public ShopAdapter(int layoutResId, @Nullable List<Shop> data, IOnItemClickListener listener, String type) {
        super(layoutResId, data);
        select = type;
        this.listener = listener;
    }

    public ShopAdapter(int layoutResId, @Nullable List<Shop> data, IOnItemClickListener listener) {
        // Delegates with a null type, so the shorter form hides iv_show.
        this(layoutResId, data, listener, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Shop item) {
        if (item == null || helper == null) return;
        // Must come before the stripe check below, which reads the value back from the item.
        item.setPos(helper.getLayoutPosition());
        helper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShopClick(v, item);
            }
        });
        helper.setBackgroundColor(R.id.rl_item, Color.WHITE);
        helper.setText(R.id.tv_name, "" + item.getName());
        // isstop() true gives red text, otherwise "#383838".
        helper.setTextColor(R.id.tv_name, item.isstop() ? Color.RED : Color.parseColor("#383838"));
        View rl_item = helper.getView(R.id.rl_item);
        // For example, layout position 4 gives "#E7F1F5" and position 5 gives white.
        if (item.getPos() % 2 == 0)
            rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
        else
            rl_item.setBackgroundColor(Color.WHITE);
        // setGone(true) shows the view.
        helper.setGone(R.id.iv_show, select != null);
    }

    public interface IOnItemClickListener {
        void onShopClick(View view, Shop item);
    }
}
