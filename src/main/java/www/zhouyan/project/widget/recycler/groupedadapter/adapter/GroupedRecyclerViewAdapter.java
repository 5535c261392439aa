/*
 * Turns a list of groups, each with an optional header, some children and an optional footer, into
 * the flat row positions a RecyclerView works with. Subclasses answer the per-group questions. The
 * adapter caches each group's shape in mStructures and rebuilds that cache lazily whenever
 * isDataChanged is set, which its own data observer does on every notification. Position lookups
 * walk the cache from the top, so a row's group, its child index and a group's first row are all
 * running sums. The group-level notify methods compare the cached shape with a fresh one to send
 * narrow updates, and fall back to a full refresh when they cannot.
 */
package www.zhouyan.project.widget.recycler.groupedadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import www.zhouyan.project.widget.recycler.groupedadapter.holder.BaseViewHolder;

/**
 * 可以显示分组列表的RecyclerView.Adapter：每组由组头、子项和组尾组成，子类给出组数、每组子项数、
 * 是否有组头组尾、各自的布局和绑定。列表行号与（组，子项）之间的换算在这里完成。
 * 数据变化后调用 notifyDataChanged 或按组的 notify 方法。
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The only three view types getItemViewType returns; onCreateViewHolder passes them on
     * unchanged to the layout getters.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;

    private OnHeaderClickListener mOnHeaderClickListener;

    /**
     * Per group: {hasHeader ? 1 : 0, childrenCount, hasFooter ? 1 : 0}, as last reported to the
     * RecyclerView.
     */
    private ArrayList<int[]> mStructures = new ArrayList<>();
    /**
     * Starts true so the first count or lookup reads the structure from the subclass; only
     * structureChanged clears it.
     */
    private boolean isDataChanged = true;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
        // The observer fires synchronously inside each notify call, so isDataChanged is already
        // true when RecyclerView comes back to ask for counts.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Any change, also one a subclass reports with the plain RecyclerView notify methods,
            // makes the structure be read again from the subclass on next use.
            @Override
            public void onChanged() {
                isDataChanged = true;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                isDataChanged = true;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                isDataChanged = true;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                isDataChanged = true;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                isDataChanged = true;
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        if (viewType == TYPE_HEADER) {
            layoutId = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layoutId = getFooterLayout(viewType);
        } else {
            layoutId = getChildLayout(viewType);
        }
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // getItemViewType refreshes a stale cache, so the lookups below see the current structure,
        // including getChildPositionForPosition, which reads mStructures without refreshing.
        int type = getItemViewType(position);
        int groupPosition = getGroupPositionForPosition(position);
        if (type == TYPE_HEADER) {
            // A new listener replaces the old one on every header bind; footers and children get
            // none here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHeaderClickListener != null) {
                        // The group is looked up at click time, since rows may have moved since binding.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            mOnHeaderClickListener.onHeaderClick(GroupedRecyclerViewAdapter.this, holder,
                                    getGroupPositionForPosition(adapterPosition));
                        }
                    }
                }
            });
            onBindHeaderViewHolder(holder, groupPosition);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, groupPosition);
        } else {
            // Example: with groups shaped {1,2,1} and {1,3,0}, row 6 is in group 1, whose header
            // sits at row 4, so its child index is 6 - 4 - 1 = 1.
            int childPosition = getChildPositionForPosition(groupPosition, position);
            onBindChildViewHolder(holder, groupPosition, childPosition);
        }
    }

    @Override
    public int getItemCount() {
        // Example: groups {1,2,1} and {0,3,0} give 4 + 3 = 7 rows.
        if (isDataChanged) {
            structureChanged();
        }
        int count = 0;
        for (int[] s : mStructures) {
            count += s[0] + s[1] + s[2];
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isDataChanged) {
            structureChanged();
        }
        // index is the first row of the part being tested. Over {1,2,1},{0,3,0}, row 3 passes the
        // header (index 1) and both children (index 3) and matches the footer; row 4 is below 3 +
        // 3 in the second group, so it is a child.
        int index = 0;
        for (int[] s : mStructures) {
            if (s[0] == 1) {
                if (position == index) {
                    return TYPE_HEADER;
                }
                index++;
            }
            if (position < index + s[1]) {
                return TYPE_CHILD;
            }
            index += s[1];
            if (s[2] == 1) {
                if (position == index) {
                    return TYPE_FOOTER;
                }
                index++;
            }
        }
        // Rows beyond the last group fall back to the child type.
        return TYPE_CHILD;
    }

    /**
     * 重新计算每组的结构
     */
    private void structureChanged() {
        // The whole cache is rebuilt from the subclass; a group count of zero leaves it empty and
        // gives zero rows.
        mStructures.clear();
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            mStructures.add(structure(i));
        }
        isDataChanged = false;
    }

    private int[] structure(int groupPosition) {
        return new int[]{hasHeader(groupPosition) ? 1 : 0, getChildrenCount(groupPosition),
                hasFooter(groupPosition) ? 1 : 0};
    }

    /**
     * 根据列表行号得到所在的组
     */
    public int getGroupPositionForPosition(int position) {
        if (isDataChanged) {
            structureChanged();
        }
        // Returns the first group whose running row total passes position, or -1 when position is
        // at or past the total row count.
        int count = 0;
        for (int i = 0; i < mStructures.size(); i++) {
            int[] s = mStructures.get(i);
            count += s[0] + s[1] + s[2];
            if (position < count) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 组的第一行（有组头时即组头）的列表行号
     */
    public int getPositionForGroupHeader(int groupPosition) {
        if (isDataChanged) {
            structureChanged();
        }
        int count = 0;
        // The size bound means a group index past the end yields the total row count, which no row
        // has; StickyHeaderLayout asks for the group after the last one and so gets a position no
        // child matches.
        for (int i = 0; i < groupPosition && i < mStructures.size(); i++) {
            int[] s = mStructures.get(i);
            count += s[0] + s[1] + s[2];
        }
        return count;
    }

    private int getChildPositionForPosition(int groupPosition, int position) {
        // Reads the cache without refreshing it, so callers must refresh it first, as
        // onBindViewHolder does through getItemViewType.
        int[] s = mStructures.get(groupPosition);
        return position - getPositionForGroupHeader(groupPosition) - s[0];
    }

    /**
     * 通知数据列表刷新
     */
    public void notifyDataChanged() {
        isDataChanged = true;
        notifyDataSetChanged();
    }

    /**
     * 通知一组数据刷新，包括组头,组尾和子项
     */
    public void notifyGroupChanged(int groupPosition) {
        // A stale cache or an index outside it means old positions can't be trusted, so the whole
        // list is refreshed instead.
        if (isDataChanged || groupPosition < 0 || groupPosition >= mStructures.size()) {
            notifyDataChanged();
            return;
        }
        int[] old = mStructures.get(groupPosition);
        int[] now = structure(groupPosition);
        // If the group gained or lost a header, footer or child, later rows have shifted and a
        // range change would mislabel them, so it falls back to a full refresh.
        if (old[0] != now[0] || old[1] != now[1] || old[2] != now[2]) {
            notifyDataChanged();
            return;
        }
        // With the same shape, every row of the group from header through footer is rebound in
        // place.
        notifyItemRangeChanged(getPositionForGroupHeader(groupPosition), now[0] + now[1] + now[2]);
    }

    /**
     * 通知一组里的所有子项插入（如展开一组）
     */
    public void notifyChildrenInserted(int groupPosition) {
        if (isDataChanged || groupPosition < 0 || groupPosition >= mStructures.size()) {
            notifyDataChanged();
            return;
        }
        int[] old = mStructures.get(groupPosition);
        int[] now = structure(groupPosition);
        // New children go after the old last child: a group at row 5 with a header, growing from 0
        // to 3 children, inserts rows 6 to 8.
        int start = getPositionForGroupHeader(groupPosition) + old[0] + old[1];
        // The cache is updated before notifying, so counts read during the notification already
        // include the new rows; the observer then marks it stale anyway.
        mStructures.set(groupPosition, now);
        if (now[1] > old[1]) {
            notifyItemRangeInserted(start, now[1] - old[1]);
        }
        // The header row is rebound as well, since its group's content changed.
        if (now[0] == 1) {
            // By now the observer has set isDataChanged, so this lookup rebuilds the cache from
            // the subclass first.
            notifyItemChanged(getPositionForGroupHeader(groupPosition));
        }
    }

    /**
     * 通知一组里的所有子项删除（如收起一组）
     */
    public void notifyChildrenRemoved(int groupPosition) {
        if (isDataChanged || groupPosition < 0 || groupPosition >= mStructures.size()) {
            notifyDataChanged();
            return;
        }
        int[] old = mStructures.get(groupPosition);
        int[] now = structure(groupPosition);
        // Removed rows are taken from the tail of the old children: shrinking from 3 to 0 under a
        // header at row 5 removes rows 6 to 8.
        int start = getPositionForGroupHeader(groupPosition) + old[0] + now[1];
        mStructures.set(groupPosition, now);
        if (old[1] > now[1]) {
            notifyItemRangeRemoved(start, old[1] - now[1]);
        }
        if (now[0] == 1) {
            notifyItemChanged(getPositionForGroupHeader(groupPosition));
        }
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public OnHeaderClickListener getOnHeaderClickListener() {
        return mOnHeaderClickListener;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    /**
     * Also called for the pinned header in StickyHeaderLayout, where groupPosition is the one
     * captured when that header was bound.
     */
    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }
}
