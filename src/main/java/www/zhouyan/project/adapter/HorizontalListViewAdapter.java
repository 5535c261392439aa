/*
 * Binds a list of SkuEntity items to the item_header layout for a horizontal list, showing each
 * item's name and quantity. The quantity is hidden when it is 0, and an item whose flag is set is
 * drawn with a blue background and white text. Taps are forwarded with the item's position to the
 * OnClickListener passed in.
 */
package www.zhouyan.project.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.SkuEntity;

public class HorizontalListViewAdapter extends BaseAdapter<SkuEntity> {
	private OnClickListener onClickListener;
	private Context context ;

	public HorizontalListViewAdapter(ArrayList<SkuEntity> arrayList, Context context, OnClickListener onClickListener) {
		super(arrayList);
		this.onClickListener=onClickListener;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with the parent but not attached, so the parent's layout params apply; the
			// holder caches the two text views for reuse.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_header, parent,false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SkuEntity entitySource = T.get(position);

		// A new listener per bind keeps the position correct when a view is recycled.
		holder.view.setOnClickListener(new ItemOnClickListener(position));
			if (entitySource != null) {
			holder.text_view.setText(entitySource.getName());
			holder.tv_num.setText(entitySource.getQuantity()+"");
			// Visibility is set in both branches so a recycled view never keeps the wrong state.
			if(entitySource.getQuantity()==0){
				holder.tv_num.setVisibility(View.GONE);
			}else{
				holder.tv_num.setVisibility(View.VISIBLE);
			}
			// The selected look sets both text colour and background, so recycled views switch
			// cleanly between states.
			if (entitySource.isFlag()) {
				holder.text_view.setTextColor(Color.WHITE);
				holder.view.setBackgroundResource(R.drawable.shap_6e_blue);
			} else {
				holder.text_view.setTextColor(Color.BLACK);
				holder.view.setBackgroundResource(R.drawable.shap_6e_white);

			}

		}

		return convertView;
	}

	public interface OnClickListener{
		public void onClickHorizontalListView(int position);
	}

	private class ItemOnClickListener implements View.OnClickListener {
		int mGroupPosition = 0;

		public ItemOnClickListener(int groupPosition) {
			mGroupPosition = groupPosition;

		}

		@Override
		public void onClick(View v) {
			onClickListener.onClickHorizontalListView(mGroupPosition);
		}
	}

	/**
	 * Holds the views found once per inflated row, so each later bind skips findViewById.
	 */
	private class ViewHolder {
		View view;

		TextView text_view,tv_num;

		public ViewHolder(View convertView) {
			view = convertView;
			text_view = (TextView) convertView.findViewById(R.id.tv_action);
			tv_num = (TextView) convertView.findViewById(R.id.tv_num);
		}
	}
}
