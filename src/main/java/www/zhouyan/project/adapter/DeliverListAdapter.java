/*
 * Binds DeliverList records into a RecyclerView through BaseQuickAdapter. Each row shows a summary
 * of style count, quantity and amount, plus the sales name and the order time. Rows are striped by
 * layout position, and taps go to the listener.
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
import www.zhouyan.project.view.modle.DeliverList;

public class DeliverListAdapter extends
		BaseQuickAdapter<DeliverList, BaseViewHolder> {

	private IOnItemClickListener listener;

	public DeliverListAdapter(int layoutResId,
			@Nullable List<DeliverList> data, IOnItemClickListener listener) {
		super(layoutResId, data);
		this.listener = listener;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	protected void convert(BaseViewHolder helper, final DeliverList deliverList) {
		if (deliverList != null && helper != null) {
			deliverList.setPosition(helper.getLayoutPosition());

			final View rl_item = helper.getView(R.id.rl_item);

			// The stripe is recomputed on every bind because rows are recycled: even layout
			// positions are tinted, odd ones white.
			if (deliverList.getPosition() % 2 == 0) {
				rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
			} else {
				rl_item.setBackgroundColor(Color.WHITE);
			}

			rl_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The listener is used without a null check, so one must be passed to the
					// constructor.
					listener.onItemClick(view, deliverList);
				}
			});

			// A zero total skips formatting and shows a fixed 0. Otherwise the total, kept in
			// thousandths, is divided by 1000 (1234500 gives 1234.5) and passed through owing and
			// insertComma.
			if (deliverList.getTotalamount() == 0L) {
				helper.setText(R.id.tv_show, "共 " + deliverList.getTotalcount()
						+ " 款  " + deliverList.getTotalquantity() + "件  ¥: 0");

			} else {
				helper.setText(R.id.tv_show, "共 " + deliverList.getTotalcount()
						+ " 款  " + deliverList.getTotalquantity()
						+ "件  ¥: "
						+ ToolString.getInstance().insertComma(
								ToolString.getInstance().owing(
										deliverList.getTotalamount() / 1000.0),
								3));
			}

			helper.setText(R.id.tv_creater, "发货人: " + deliverList.getSalesname());
			helper.setText(R.id.tv_time,
					"时间: " + ToolString.getInstance().geTime3(deliverList.getOrdertime()));
		}
	}

	public interface IOnItemClickListener {
		void onItemClick(View view, DeliverList deliverList);
	}
}
