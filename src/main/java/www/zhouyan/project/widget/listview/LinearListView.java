/*
 * Lays out every item of a ListAdapter as a direct child of this LinearLayout, making each row
 * fresh with no recycling. setAdapter registers a DataSetObserver, so any change or invalidation
 * rebuilds all rows through setupChildren. setOnItemClickListener also rebuilds, so that click
 * handlers attach to the current rows.
 */
package www.zhouyan.project.widget.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 用LinearLayout排出适配器的全部条目（不回收），适合放在HorizontalScrollView/ScrollView里的短列表。
 * 数据变化时重新排出；点击条目回调 OnItemClickListener。
 */
public class LinearListView extends LinearLayout {

    private ListAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupChildren();
        }

        @Override
        public void onInvalidated() {
            setupChildren();
        }
    };

    public LinearListView(Context context) {
        super(context);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Unregistering the old adapter stops its later changes from rebuilding this view.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        setupChildren();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        setupChildren();
    }

    private void setupChildren() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // convertView is null, so every rebuild creates every row again, and the cost grows
            // with the item count.
            View child = mAdapter.getView(i, null, this);
            // Rows the adapter marks disabled get no click handler, and no row gets one while the
            // listener is null.
            if (mOnItemClickListener != null && mAdapter.isEnabled(i)) {
                final int position = i;
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is read at click time, from whichever adapter is set then.
                        mOnItemClickListener.onItemClick(LinearListView.this, v, position,
                                mAdapter.getItemId(position));
                    }
                });
            }
            // With preventRequestLayout true, adding a row does not request a layout; the single
            // requestLayout after the loop covers all rows. Row params are converted to
            // LinearLayout params, or defaults are used when a row has none.
            addViewInLayout(child, -1, child.getLayoutParams() != null
                    ? generateLayoutParams(child.getLayoutParams()) : generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    public interface OnItemClickListener {
        void onItemClick(LinearListView parent, View view, int position, long id);
    }
}
