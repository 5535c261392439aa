/*
 * Lists express companies in a ListView with the platform's simple_list_item_1 row, one name per
 * row. The list given to the constructor or updateListView is kept by reference, not copied, and
 * null becomes an empty list. Each bound row gets a new click listener that reports that row's
 * position to OnClickExpressListener.
 */
package www.zhouyan.project.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.view.modle.Express;

/**
 * 快递公司联想列表：每行显示快递公司名称，点击交给 OnClickExpressListener
 */
public class ExpressAdapter extends android.widget.BaseAdapter {
    private ArrayList<Express> mList;
    private Activity mContext;
    private OnClickExpressListener mOnClickListener;

    public ExpressAdapter(Activity context, ArrayList<Express> list, OnClickExpressListener onClickListener) {
        this.mContext = context;
        // Null becomes an empty list so getCount and getView always have a list to read.
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            mList = list;
        }
        this.mOnClickListener = onClickListener;
    }

    public void updateListView(ArrayList<Express> list) {
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            mList = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying; the caller refreshes the view.
     */
    public void clear() {
        // Replaces the list instead of clearing it, so a list passed in earlier or returned by
        // getmList keeps its items.
        mList = new ArrayList<>();
    }

    public ArrayList<Express> getmList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row view is inflated only when none is recycled; text and listener are set on
            // every bind.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView tv_name = (TextView) convertView.findViewById(android.R.id.text1);
        tv_name.setText(mList.get(position).getName());
        // A new listener per bind, so a recycled row reports its current position.
        convertView.setOnClickListener(new ExpressOnClickListener(position));
        return convertView;
    }

    public interface OnClickExpressListener {
        void onExpressClick(View v, int groupPosition);
    }

    private class ExpressOnClickListener implements View.OnClickListener {
        int mGroupPosition;

        public ExpressOnClickListener(int groupPosition) {
            mGroupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {
            // Clicks do nothing when no listener was given.
            if (mOnClickListener != null) {
                mOnClickListener.onExpressClick(v, mGroupPosition);
            }
        }
    }
}
