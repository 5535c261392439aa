/*
 * Binds SearchItemBean rows into a RecyclerView through BaseQuickAdapter. Each row shows a name
 * and a phone, rows are striped by layout position, and row taps go to the listener given at
 * construction.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.SearchItemBean;

public class CspRecyclerListAdapter extends
		BaseQuickAdapter<SearchItemBean, BaseViewHolder> {

	IOnItemClickListener listener;


	public CspRecyclerListAdapter(int layoutResId,
			@Nullable List<SearchItemBean> data, IOnItemClickListener listener) {
		super(layoutResId, data);
		this.listener = listener;
	}

	@Override
	public long getItemId(int position) {
		// Ids are adapter positions, so a row's id changes when items are inserted or removed
		// above it.
		return position;
	}

	@Override
	protected void convert(BaseViewHolder helper, final SearchItemBean item) {
		if (item != null && helper != null) {
			// The item stores its own layout position so the stripe check below can read it: even
			// positions get the tinted background, odd ones white.
			item.setPosition(helper.getLayoutPosition());
			helper.setText(R.id.tv_add_money, item.getName());
			helper.setText(R.id.cet_add_money, item.getPhone() + "");
			final View rl_item = helper.getView(R.id.rl_item);

			rl_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The listener is used without a null check, so the adapter must be built with
					// one before rows can be tapped.
					listener.onNewsItemClick(view, item);
				}
			});
			if (item.getPosition() % 2 == 0) {
				rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
			} else {
				rl_item.setBackgroundColor(Color.WHITE);
			}
		}
	}

	public interface IOnItemClickListener {
		void onNewsItemClick(View view, SearchItemBean item);
	}
}
