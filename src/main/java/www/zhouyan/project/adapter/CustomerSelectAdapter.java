/*
 * Binds Customer rows into a list adapter built on BaseAdapter and reuses row views through a
 * ViewHolder kept in the view's tag. updateListView swaps in a new list and a search keyword, and
 * getView then highlights that keyword in names and mobiles; clear drops both. Rows flagged as
 * having no source show a not-found message instead of the normal fields, with the wording chosen
 * by type. Taps are reported as positions to the OnClickListener.
 */
package www.zhouyan.project.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.Customer;

public class CustomerSelectAdapter extends BaseAdapter<Customer> {

	private OnClickListener mOnClickListener;
	private Activity mContext;
	private String redText = null;
	/**
	 * A type of 1 selects the customer not-found wording; the default 0 and any other value select
	 * the supplier wording.
	 */
	private int type = 0;

	public CustomerSelectAdapter(Activity mContext,
			ArrayList<Customer> customers, OnClickListener listener) {
		super(customers);
		this.mOnClickListener = listener;
		this.mContext = mContext;
	}

	public CustomerSelectAdapter(Activity mContext,
			ArrayList<Customer> customers, OnClickListener listener, int type) {
		super(customers);
		this.mOnClickListener = listener;
		this.type = type;
		this.mContext = mContext;
	}

	@Override
	public void clear() {
		T = new ArrayList<Customer>();
		// Clearing also resets the keyword so later rows are not highlighted.
		redText = null;
		notifyDataSetChanged();
	}

	public void updateListView(ArrayList<Customer> customers, String keyword) {
		redText = keyword;

		// A null list is replaced by an empty one, so the adapter never holds null here.
		if (customers == null) {
			T = new ArrayList<Customer>();
		} else {
			T = customers;
		}

		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		final Customer customer = T.get(position);

		// A new row view is inflated only when no recycled view is offered; otherwise the holder
		// is taken back from the tag set here.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext)
					.inflate(R.layout.item_activtiy_customer, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The listener is set on every bind, not once per view, so a reused view reports its
		// current position rather than the one it was built for.
		viewHolder.view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnClickListener.onClickCustomer(v, position);
			}
		});

		if (customer != null) {


			// view_left shows on even positions and hides on odd ones; a not-found row forces it
			// visible below.
			if (position % 2 == 1) {
				viewHolder.view_left.setVisibility(View.GONE);
			} else {
				viewHolder.view_left.setVisibility(View.VISIBLE);
			}

			if (customer.isIsnosource()) {
                viewHolder.tv_name2.setText(type==1?"客户没有找到":"供应商没有找到");
				viewHolder.ll_show.setVisibility(View.GONE);
				viewHolder.ll_show2.setVisibility(View.VISIBLE);
				viewHolder.view_left.setVisibility(View.VISIBLE);

			} else {
				viewHolder.ll_show2.setVisibility(View.GONE);
				viewHolder.ll_show.setVisibility(View.VISIBLE);

				if (customer.getMobile() == null) {
					viewHolder.tv_mobile.setText("");
				} else {
					// Highlighting applies only when the keyword has non-blank text; otherwise the
					// plain value is shown.
					if (redText != null && !redText.trim().equals("")) {

						viewHolder.tv_mobile.setText(ToolString.getInstance()
								.StringInterceptionChangeRed(
										customer.getMobile(), redText));
					} else {
						viewHolder.tv_mobile.setText(customer.getMobile());
					}
				}

				if (redText != null && !redText.trim().equals("")) {

					viewHolder.tv_name.setText(ToolString.getInstance()
							.StringInterceptionChangeRed(customer.getName(),
									redText));
				} else {
					viewHolder.tv_name.setText(customer.getName());
				}
			}
		}
		return convertView;
	}

	/**
	 * Holds the row's child views, found once at inflation, so binds do not search the layout
	 * again.
	 */
	private class ViewHolder {
		private TextView tv_name, tv_name2, tv_mobile;
		private LinearLayout ll_show, ll_show2;
		private View view, view_left;

		public ViewHolder(View view) {
			this.view = view;
			this.view_left = view.findViewById(R.id.view_left);
			tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
			tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_name2 = (TextView) view.findViewById(R.id.tv_name2);
			ll_show2 = (LinearLayout) view.findViewById(R.id.ll_show2);
			ll_show = (LinearLayout) view.findViewById(R.id.ll_show);

		}
	}


	public interface OnClickListener {
		void onClickCustomer(View view, int position);
	}
}
