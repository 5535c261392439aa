/*
 * Binds DeliverReportColorSizeBack rows into a RecyclerView through BaseQuickAdapter. Each row
 * shows color and size, sold and unsent quantities, and the order number, with rows striped by
 * layout position. No click listener is attached.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.DeliverReportColorSizeBack;

public class DeliverReportColorsizeAdapter extends
        BaseQuickAdapter<DeliverReportColorSizeBack, BaseViewHolder> {

    public DeliverReportColorsizeAdapter(int layoutResId,
                                         @Nullable List<DeliverReportColorSizeBack> data) {
        super(layoutResId, data);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeliverReportColorSizeBack report) {
        if (report != null && helper != null) {
            // Storing the layout position lets the stripe check read it: even rows are tinted, odd
            // rows white.
            report.setPosition(helper.getLayoutPosition());
            TextView tv_no = (TextView) helper.getView(R.id.tv_no);
            // A null color or size name appears as the word null, because string concatenation
            // turns null into that text.
            tv_no.setText("颜色/尺码： " + report.getColorname() + "/" + report.getSizename());

            helper.setText(R.id.tv_quantity, "销售数量: " + report.getQuantity());
            helper.setText(R.id.tv_unfinihshquantity, "未发数量: " + report.getUnfinishquantity());

            final View rl_item = helper.getView(R.id.rl_item);
            if (report.getPosition() % 2 == 0) {
                rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
            } else {
                rl_item.setBackgroundColor(Color.WHITE);
            }
            helper.setText(R.id.tv_orderno, "销售单号: " + report.getOrderno());
        }
    }

}
