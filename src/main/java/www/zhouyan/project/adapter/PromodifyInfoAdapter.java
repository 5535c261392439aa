/*
 * Lists PromodifyInfo records, comparing an original item number and name with the current ones
 * and showing a formatted last-update time. Rows whose isIsmodify() is true show the tv_ismody
 * marker. Taps on the row container go to the IOnItemClickListener given at construction. Each
 * text is built by placing a fixed caption before the value.
 */
package www.zhouyan.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.PromodifyInfo;

public class PromodifyInfoAdapter extends BaseQuickAdapter<PromodifyInfo, BaseViewHolder> {
    private IOnItemClickListener listener;

    public PromodifyInfoAdapter(int layoutResId, @Nullable List<PromodifyInfo> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PromodifyInfo item) {
        if (item == null || helper == null) return;
        View rl_item = helper.getView(R.id.rl_item);
        // The listener is invoked without a null check, so the constructor needs a non-null one.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, item);
            }
        });
        // Captions mark original item number, current item number, original name and current name,
        // in that order.
        helper.setText(R.id.tv_orderitemno, "原货号：" + item.getOrderitemno());
        helper.setText(R.id.tv_proitemno, "现货号：" + item.getProitemno());
        helper.setText(R.id.tv_ordername, "原名称：" + item.getOrdername());
        helper.setText(R.id.tv_proname, "现名称：" + item.getProname());
        // updatetime is formatted by ToolString.geTime2, which decides the text layout of the
        // time.
        helper.setText(R.id.tv_time, "最后更新时间：" + ToolString.getInstance().geTime2(item.getUpdatetime()));
        // setVisible switches between visible and invisible, so the marker keeps its layout space
        // when hidden.
        helper.setVisible(R.id.tv_ismody, item.isIsmodify());
    }

    public interface IOnItemClickListener {
        void onItemClick(View view, PromodifyInfo item);
    }
}
