/*
 * Fills rows of an invoicing report detail list with the order date via ToolString.geTime3, the
 * sname value, a colour/size pair, the order name and the quantity. Each bind records the row's
 * layout position on the model and uses it to alternate background colours.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.InvoicingReportDetail;

public class InvoicDetailAdapter extends BaseQuickAdapter<InvoicingReportDetail, BaseViewHolder> {

    public InvoicDetailAdapter(int layoutResId, @Nullable List<InvoicingReportDetail> data) {
        super(layoutResId, data);

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoicingReportDetail item) {

        if (item == null || helper == null) {
            return;
        }


        // The model keeps the position it was last bound at; the striping below reads it back from
        // the model rather than from the holder.
        item.setPosition(helper.getLayoutPosition());

        int position = item.getPosition();

        View view = helper.getView(R.id.rl_item);


        if (position % 2 == 0) {
            view.setBackgroundColor(Color.parseColor("#E7F1F5"));
        } else {
            view.setBackgroundColor(Color.WHITE);
        }


        helper.setText(R.id.tv_itemo, ToolString.getInstance().geTime3(item.getOrderdate()));

        helper.setText(R.id.tv_date, item.getSname());
        // Colour and size are joined by a slash, e.g. "Red" and "M" give "Red/M".
        helper.setText(R.id.tv_in, item.getColorname() + "/" + item.getSizename());
        helper.setText(R.id.tv_out, item.getOrdername());
        helper.setText(R.id.tv_quantity, "数量：" + item.getQuantity());


    }


}
