/*
 * Binds DeliverReport rows into a RecyclerView through BaseQuickAdapter. Each row shows sold and
 * unsent quantities under a heading chosen by grouptype, and rows are striped by layout position.
 * tag is fixed at construction and decides whether the down icon shows; grouptype can be changed
 * later through its setter. convert reads both on every bind.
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
import www.zhouyan.project.view.modle.DeliverReport;

public class DeliverReportAdapter extends
        BaseQuickAdapter<DeliverReport, BaseViewHolder> {

    private IOnItemClickListener listener;

    /**
     * A tag of 0 shows iv_down on every row; any other value hides it.
     */
    private int tag;

    public DeliverReportAdapter(int layoutResId,
                                @Nullable List<DeliverReport> data, IOnItemClickListener listener, int tag) {
        super(layoutResId, data);
        this.tag = tag;
        this.listener = listener;
    }


    public int getGrouptype() {
        return grouptype;
    }

    public void setGrouptype(int grouptype) {
        this.grouptype = grouptype;
    }

    /**
     * The default 1 labels rows by client name. Any other value labels them by product name and
     * item number joined by a slash, for example Shirt and A01 give Shirt/A01 after the label.
     */
    private int grouptype = 1;


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeliverReport report) {
        if (report != null && helper != null) {
            report.setPosition(helper.getLayoutPosition());


            TextView tv_no = (TextView) helper.getView(R.id.tv_no);
            tv_no.setText(grouptype == 1 ? "客户：" + report.getClientname() : "品名/货号：" + report.getProductname() + "/" + report.getItemno());
            helper.setText(R.id.tv_quantity, "销售数量: " + report.getQuantity());
            helper.setText(R.id.tv_unfinihshquantity, "未发数量: " + report.getUnfinishquantity());
            final View rl_item = helper.getView(R.id.rl_item);
            if (report.getPosition() % 2 == 0) {
                rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
            } else {
                rl_item.setBackgroundColor(Color.WHITE);
            }

            // In this library setVisible(false) makes the view invisible rather than gone, so the
            // icon's space is kept.
            helper.setVisible(R.id.iv_down, tag == 0);
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Taps are ignored when no listener was given, so null may be passed to the
                    // constructor.
                    if (listener != null) {
                        listener.onItemClick(view, report);
                    }
                }
            });


        }
    }

    public interface IOnItemClickListener {
        void onItemClick(View view, DeliverReport report);
    }
}
