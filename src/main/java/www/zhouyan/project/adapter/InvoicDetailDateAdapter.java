/*
 * Shows one row per date in an invoicing report, with the date formatted by ToolString.geTime3 and
 * six labelled counts taken from the cg, xs, pd, dc, dr and ty values. The bound layout position
 * is written onto the model and then read back to choose the striped background.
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
import www.zhouyan.project.view.modle.InvoicingReportDetailData;

public class InvoicDetailDateAdapter extends BaseQuickAdapter<InvoicingReportDetailData, BaseViewHolder> {

    public InvoicDetailDateAdapter(int layoutResId, @Nullable List<InvoicingReportDetailData> data) {
        super(layoutResId, data);

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoicingReportDetailData item) {

        if (item == null || helper == null) {
            return;
        }


        item.setPosition(helper.getLayoutPosition());

        int position = item.getPosition();

        View view = helper.getView(R.id.rl_item);


        // Position 0 gets the tint, 1 white, 2 the tint again; setting both cases keeps recycled
        // rows from carrying the wrong colour.
        if (position % 2 == 0) {
            view.setBackgroundColor(Color.parseColor("#E7F1F5"));
        } else {
            view.setBackgroundColor(Color.WHITE);
        }


        helper.setText(R.id.tv_itemo, ToolString.getInstance().geTime3(item.getOrderdate()));


        // The labels are fixed text; only the number after each one changes per item.
        helper.setText(R.id.tv_cg, "采购数量：" + item.getCg());
        helper.setText(R.id.tv_xs, "销售数量：" + item.getXs());
        helper.setText(R.id.tv_pd, "盘点盈亏：" + item.getPd());
        helper.setText(R.id.tv_dc, "调出：" + item.getDc());
        helper.setText(R.id.tv_dr, "调入：" + item.getDr());
        helper.setText(R.id.tv_ty, "停用数量：" + item.getTy());


    }


}
