/*
 * Binds FeesBean records into a flow list showing time, type and name, and amount. Cancelled
 * records are drawn fully in red, and others keep the default colours with only the amount
 * coloured through an HTML font tag. Each bean records its layout position, which then picks the
 * row background. The shop, order number and client type views are hidden on every row.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.FeesBean;

public class FinancesAccountFlowAdapter extends BaseQuickAdapter<FeesBean, BaseViewHolder> {
    private IOnItemClickListener listener;

    public FinancesAccountFlowAdapter(int layoutResId, @Nullable List<FeesBean> data, IOnItemClickListener itemClickListener) {
        super(layoutResId, data);
        this.listener = itemClickListener;
    }

    public interface IOnItemClickListener {
        void onNewsItemClick(View v, FeesBean item);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FeesBean feesBean) {
        if (feesBean != null && helper != null) {
            // The position stored here is read back below to choose the background colour.
            feesBean.setPosition(helper.getLayoutPosition());
            // The click hands over the bean captured at this bind; the listener is called without
            // a null check.
            helper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNewsItemClick(v, feesBean);
                }
            });
            helper.setText(R.id.tv_time, "" + ToolString.getInstance().geTime3(feesBean.getFeedate()));
            boolean iscancelorder = feesBean.iscancelorder();
            // tv_time ends up showing opttime through geTime2, since this call replaces the
            // feedate text set just above.
            helper.setText(R.id.tv_time, "" + ToolString.getInstance().geTime2(feesBean.getOpttime()));
            // Colours are reset to the default on every bind so a recycled row that was red from a
            // cancelled record does not stay red.
            helper.setTextColor(R.id.tv_amountowing, Color.parseColor("#383838"));
            helper.setTextColor(R.id.tv_clientname, Color.parseColor("#383838"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#383838"));
            // setGone with false hides these views.
            helper.setGone(R.id.ll_shop, false);
            helper.setGone(R.id.ll_orderno, false);
            helper.setGone(R.id.tv_clienttype, false);
            helper.setText(R.id.tv_clientname, ToolString.getInstance().getTypeName2(feesBean.getFeetype()) + ": " + feesBean.getFname());
            // A cancelled record gets plain amount text and red amount, name and time.
            if (iscancelorder) {
                helper.setText(R.id.tv_amountowing, "金额: " + ToolString.getInstance().insertComma(ToolString.getInstance().format(feesBean.getAmount() / 1000.0).toString(), 3));
                helper.setTextColor(R.id.tv_amountowing, Color.parseColor("#FF0000"));
                helper.setTextColor(R.id.tv_clientname, Color.parseColor("#FF0000"));
                helper.setTextColor(R.id.tv_time, Color.parseColor("#FF0000"));
            } else {
                // Other records keep the default colours and only the amount number is coloured
                // through Html.fromHtml.
                helper.setText(R.id.tv_amountowing, Html.fromHtml("金额: "
                        + "<font color=#ff734a>"
                        + ToolString.getInstance().insertComma(ToolString.getInstance().format(feesBean.getAmount() / 1000.0).toString(), 3) + "</font>"));

            }
            // Even positions get the tinted colour and odd positions get white.
            if (feesBean.getPosition() % 2 == 0) {
                helper.setBackgroundColor(R.id.rl_item, Color.parseColor("#E7F1F5"));
            } else {
                helper.setBackgroundColor(R.id.rl_item, Color.WHITE);
            }

        }
    }

}
