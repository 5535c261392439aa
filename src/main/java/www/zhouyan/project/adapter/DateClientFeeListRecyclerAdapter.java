/*
 * Binds FeesBean rows into a RecyclerView through BaseQuickAdapter. Each row shows the fee's
 * sname, amount, date and fname, rows are striped by layout position, and taps go to the listener.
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

public class DateClientFeeListRecyclerAdapter extends
		BaseQuickAdapter<FeesBean, BaseViewHolder> {

	private IOnItemClickListener listener;

	public DateClientFeeListRecyclerAdapter(int layoutResId,
			@Nullable List<FeesBean> data, IOnItemClickListener listener) {
		super(layoutResId, data);
		this.listener = listener;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	protected void convert(BaseViewHolder helper, final FeesBean fee) {
		if (fee != null && helper != null) {
			// The stored layout position drives the stripe check below: even rows are tinted, odd
			// rows white.
			fee.setPosition(helper.getLayoutPosition());

			final View rl_item = helper.getView(R.id.rl_item);
			helper.setText(R.id.tv_sname, fee.getSname());
			// The amount is in thousandths, so 250000 shows as 250 before formatting. The Html
			// font tag colors only the number and leaves the label plain.
			helper.setText(
					R.id.tv_amount,
					Html.fromHtml("金额: <font color=#ff734a>"
							+ ToolString.getInstance().insertComma(
									ToolString.getInstance().formatString(
											fee.getAmount() / 1000.0D), 3)
							+ "</font>"));
			helper.setText(R.id.tv_time,
					"" + ToolString.getInstance().geTime3(fee.getFeedate()));
			helper.setText(R.id.tv_fname, "" + fee.getFname());

			// tv_sname is made visible on every bind, so a recycled row shows it whatever its
			// earlier state.
			helper.setVisible(R.id.tv_sname, true);

			rl_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The listener is used without a null check, so the adapter needs one before
					// rows are tapped.
					listener.onNewsItemClick(view, fee);
				}
			});

			if (fee.getPosition() % 2 == 0) {
				rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
			} else {
				rl_item.setBackgroundColor(Color.WHITE);
			}
		}
	}

	public interface IOnItemClickListener {
		void onNewsItemClick(View view, FeesBean fee);
	}
}
