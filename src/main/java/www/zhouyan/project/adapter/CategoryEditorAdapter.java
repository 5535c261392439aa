/*
 * Backs a ListView of Level entries on an editing screen. Each row shows the entry's name and
 * whether it is the default. Its delete icon, check area and name each report the row position to
 * a single OnClickListenerDel callback. The list can be replaced by updateListView, setmList or
 * clear, and of these only setmList does not refresh the view. A null list becomes an empty one
 * both in the constructor and in updateListView. Callbacks get positions, not items, so the
 * receiver looks the entry up through getmList.
 */
package www.zhouyan.project.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.Level;

public class CategoryEditorAdapter extends android.widget.BaseAdapter {
    private ArrayList<Level> mList;
    private Context mContext;
    /**
     * Called with no null check on every delete, check and rename tap, so the constructor needs a
     * non-null callback.
     */
    private OnClickListenerDel onClickListenerDel;

    public CategoryEditorAdapter(Activity mContext, ArrayList<Level> list, OnClickListenerDel onClickListenerDel) {
        this.onClickListenerDel = onClickListenerDel;
        this.mContext = mContext;
        if (list == null) {
            mList = new ArrayList<Level>();
        } else {
            mList = list;
        }
    }

    /**
     * Calls notifyDataSetChanged, so the list view drops the old rows at once.
     */
    public void clear() {
        mList = new ArrayList<Level>();
        notifyDataSetChanged();
    }

    public ArrayList<Level> getmList() {
        return mList;
    }

    public void setmList(ArrayList<Level> mList) {
        // Replaces the list without notifyDataSetChanged; the caller must notify before the rows
        // reflect the new data.
        this.mList = mList;
    }

    public void updateListView(ArrayList<Level> list) {
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            mList = list;
        }
        notifyDataSetChanged();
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
        // A fresh row is inflated on each call and convertView is ignored, so no row can carry
        // listeners or images bound for another position.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_customercategory_editor, null);
        TextView cet_item_edit = (TextView) view.findViewById(R.id.cet_item_edit);
        LinearLayout ll_check = (LinearLayout) view.findViewById(R.id.ll_check);
        TextView tv_default = (TextView) view.findViewById(R.id.tv_default);
        ImageView iv_del = (ImageView) view.findViewById(R.id.iv_del);
        ImageView iv_check = (ImageView) view.findViewById(R.id.iv_check);
        ImageView iv_move = (ImageView) view.findViewById(R.id.iv_move);
        Level item = mList.get(position);
        // Each listener captures this row's position, so callbacks report the index into mList as
        // it was at bind time.
        iv_del.setOnClickListener(new DelOnClickListener(position));
        ll_check.setOnClickListener(new ChechOnClickListener(position));
        cet_item_edit.setOnClickListener(new ChangeOnClickListener(position));
        // The icon and label are reset first, so a null item leaves both blank.
        iv_check.setImageResource(0);
        tv_default.setText("");
        if (item != null) {
            // Both branches show the same "默认" label; only the check icon and the label colour
            // separate the default entry from the others.
            if (item.isIsdefault()) {
                iv_check.setImageResource(R.drawable.icon_checked);
                tv_default.setText("默认");
                tv_default.setTextColor(Color.parseColor("#1E82D2"));
            } else {
                iv_check.setImageResource(R.drawable.icon_check_notyet);
                tv_default.setText("默认");
                tv_default.setTextColor(Color.parseColor("#b3b3b3"));
            }
            cet_item_edit.setText(item.getName());
        }
        return view;
    }

    private class DelOnClickListener implements View.OnClickListener {
        int mGroupPosition;

        public DelOnClickListener(int groupPosition) {
            this.mGroupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {
            onClickListenerDel.onClickDel(v, mGroupPosition);
        }
    }

    private class ChechOnClickListener implements View.OnClickListener {
        int mGroupPosition;

        public ChechOnClickListener(int groupPosition) {
            this.mGroupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {
            onClickListenerDel.onClickCheck(v, mGroupPosition);
        }
    }

    private class ChangeOnClickListener implements View.OnClickListener {
        int mGroupPosition;

        public ChangeOnClickListener(int groupPosition) {
            this.mGroupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {
            onClickListenerDel.onClickChange(v, mGroupPosition);
        }
    }

    public interface OnClickListenerDel {

        void onClickDel(View v, int position);

        void onClickCheck(View v, int position);

        void onClickChange(View v, int position);
    }
}
