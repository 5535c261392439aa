/*
 * Binds each fee detail to a row showing its type name with its name and its amount, alternating
 * the background by row position and reporting row clicks to the listener. The detail is kept as
 * the row's tag and read back in the click handler, so a click reports the detail most recently
 * bound to that view.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.FeeListSumBack;

public class FeeListItemAdapter extends BaseQuickAdapter<FeeListSumBack.ListDate.Detail, BaseViewHolder> {
    private IOnItemClickListener listener;

    public FeeListItemAdapter(int layoutResId, @Nullable List<FeeListSumBack.ListDate.Detail> data, IOnItemClickListener itemClickListener) {
        super(layoutResId, data);
        this.listener = itemClickListener;
    }

    public interface IOnItemClickListener {
        void onNewsItemClick(View v, FeeListSumBack.ListDate.Detail item);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FeeListSumBack.ListDate.Detail detail) {
        if (detail != null && helper != null) {
            // getTypeName2 turns feetype into display text, followed by the detail's name.
            helper.setText(R.id.tv_name, ToolString.getInstance().getTypeName2(detail.getFeetype()) + ": " + detail.getFname());
            // Amount is divided by 1000.0 before formatting and passed with 3 to insertComma.
            helper.setText(R.id.tv_amount, "金额: " + ToolString.getInstance().insertComma(ToolString.getInstance().format(detail.getAmount() / 1000.0).toString(), 3));
            LinearLayout ll_show = (LinearLayout) helper.itemView.findViewById(R.id.ll_show);
            // Parity uses the layout position inside this inner list, so its first row is tinted
            // and the second white.
            if (helper.getLayoutPosition() % 2 == 0) {
                ll_show.setBackgroundColor(Color.parseColor("#E7F1F5"));
            } else {
                ll_show.setBackgroundColor(Color.WHITE);
            }
            // The tag is reset on every bind because a recycled row view would otherwise keep a
            // previous detail.
            ll_show.setTag(detail);
            ll_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeeListSumBack.ListDate.Detail tag = (FeeListSumBack.ListDate.Detail) view.getTag();
                    // The listener may be null, in which case the click is dropped.
                    if (listener != null) {
                        listener.onNewsItemClick(view, tag);
                    }
                }
            });
        }
    }


}
