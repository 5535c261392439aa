/*
 * Binds fee dictionary entries to rows showing name and remark, with stopped entries named in red,
 * and reports row clicks through onViewClick.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.FeeDictList;

public class FinancesListAdapter extends BaseQuickAdapter<FeeDictList, BaseViewHolder> {
    private IOnItemClickListener listener;

    public FinancesListAdapter(int layoutResId, @Nullable List<FeeDictList> data, IOnItemClickListener itemClickListener) {
        super(layoutResId, data);
        this.listener = itemClickListener;
    }

    public interface IOnItemClickListener {
        void onViewClick(View v, FeeDictList item);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FeeDictList feeDict) {
        if (feeDict != null && helper != null) {
            helper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check.
                    listener.onViewClick(v, feeDict);
                }
            });
            // String concatenation turns a null remark into the text "null".
            helper.setText(R.id.tv_remark, "备注 :" + feeDict.getRemark());
            helper.setText(R.id.tv_name, feeDict.getName() + "");
            // Both branches set a colour so a recycled row does not keep red from a stopped entry.
            helper.setTextColor(R.id.tv_name, feeDict.isIsstop() ? Color.RED : Color.parseColor("#383838"));

        }
    }

}
