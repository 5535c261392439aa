/*
 * Overlays a pinned copy of the header of the group at the top of a hosted RecyclerView. Adding
 * the single RecyclerView child also hooks a scroll listener and places a FrameLayout above it;
 * each scroll and layout then runs updateStickyView. That method finds the group of the top row
 * and builds one header holder from the adapter. It rebinds the holder only when the group or the
 * adapter's data changes, and shifts it upward as the next group's header approaches. Pinning
 * works only while the adapter is a GroupedRecyclerViewAdapter and sticking is on.
 */
package www.zhouyan.project.widget.recycler.groupedadapter.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import www.zhouyan.project.widget.recycler.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import www.zhouyan.project.widget.recycler.groupedadapter.holder.BaseViewHolder;

/**
 * 包着RecyclerView的布局，使用GroupedRecyclerViewAdapter时把当前组的组头吸在列表顶部，
 * 下一组的组头到来时把它推上去。点击吸顶的组头与点击列表里的组头效果相同。
 */
public class StickyHeaderLayout extends FrameLayout {

    private Context mContext;
    private RecyclerView mRecyclerView;
    //吸顶布局
    private FrameLayout mStickyLayout;
    private BaseViewHolder mStickyHolder;
    /**
     * -1 means nothing is bound, which forces the next update to bind the header.
     */
    private int mCurrentStickyGroup = -1;
    private boolean isSticky = true;
    private GroupedRecyclerViewAdapter mObservedAdapter;

    public StickyHeaderLayout(Context context) {
        super(context);
        mContext = context;
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // 第一个子View必须是RecyclerView，吸顶布局加在它上面
        if (getChildCount() > 0 || !(child instanceof RecyclerView)) {
            // All public addView overloads, including those used by XML inflation, reach this
            // method, so every added child is checked.
            throw new IllegalArgumentException("StickyHeaderLayout can host only one direct child, a RecyclerView");
        }
        super.addView(child, index, params);
        mRecyclerView = (RecyclerView) child;
        addOnScrollListener();
        addStickyLayout();
    }

    private void addOnScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateStickyView();
            }
        });
    }

    private void addStickyLayout() {
        mStickyLayout = new FrameLayout(mContext);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // super.addView skips the one-child check; index 1 puts the overlay after the
        // RecyclerView, so FrameLayout draws it on top.
        super.addView(mStickyLayout, 1, lp);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after every layout as well as on scroll, so the header also follows data changes
        // that relayout without scrolling.
        updateStickyView();
    }

    /**
     * 更新吸顶布局
     */
    private void updateStickyView() {
        if (mRecyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // An empty list or a different adapter type leaves nothing to pin.
        if (!isSticky || !(adapter instanceof GroupedRecyclerViewAdapter) || mRecyclerView.getChildCount() == 0) {
            mStickyLayout.setVisibility(GONE);
            return;
        }
        final GroupedRecyclerViewAdapter gAdapter = (GroupedRecyclerViewAdapter) adapter;
        // A newly set adapter drops the holder made from the old one and gets its own observer.
        if (gAdapter != mObservedAdapter) {
            mObservedAdapter = gAdapter;
            mCurrentStickyGroup = -1;
            mStickyLayout.removeAllViews();
            mStickyHolder = null;
            // Data changes make the sticky header bind again, so it never shows stale content.
            gAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    mCurrentStickyGroup = -1;
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    mCurrentStickyGroup = -1;
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    mCurrentStickyGroup = -1;
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    mCurrentStickyGroup = -1;
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    mCurrentStickyGroup = -1;
                }
            });
        }
        // The first attached child is taken as the top row.
        int firstPosition = mRecyclerView.getChildAdapterPosition(mRecyclerView.getChildAt(0));
        final int groupPosition = firstPosition == RecyclerView.NO_POSITION ? -1
                : gAdapter.getGroupPositionForPosition(firstPosition);
        // A top row whose group has no header hides the overlay and clears the bound group.
        if (groupPosition < 0 || !gAdapter.hasHeader(groupPosition)) {
            mStickyLayout.setVisibility(GONE);
            mCurrentStickyGroup = -1;
            return;
        }
        if (mStickyHolder == null) {
            // Inflated once into the overlay and reused for every group by rebinding.
            mStickyHolder = gAdapter.onCreateViewHolder(mStickyLayout, GroupedRecyclerViewAdapter.TYPE_HEADER);
            mStickyLayout.addView(mStickyHolder.itemView);
        }
        if (groupPosition != mCurrentStickyGroup) {
            gAdapter.onBindHeaderViewHolder(mStickyHolder, groupPosition);
            // groupPosition is captured, so clicks report the group bound here; the listener is
            // replaced whenever another group is bound.
            mStickyHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gAdapter.getOnHeaderClickListener() != null) {
                        gAdapter.getOnHeaderClickListener().onHeaderClick(gAdapter, mStickyHolder, groupPosition);
                    }
                }
            });
            mCurrentStickyGroup = groupPosition;
        }
        mStickyLayout.setVisibility(VISIBLE);

        // 下一组的组头到达吸顶布局的底部时，把吸顶布局推上去
        int offset = 0;
        int stickyHeight = mStickyLayout.getHeight();
        // For the last group this is the total row count, which no child has, so no push-up
        // happens.
        int nextHeader = gAdapter.getPositionForGroupHeader(groupPosition + 1);
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            if (mRecyclerView.getChildAdapterPosition(child) == nextHeader) {
                // Example: a 60px overlay with the next header's top at 40px gives an offset of
                // -20, moving the overlay up by 20px; at 60px or lower the offset stays 0.
                if (child.getTop() < stickyHeight) {
                    offset = child.getTop() - stickyHeight;
                }
                break;
            }
        }
        // The offset starts at 0 on every pass, so the overlay returns to place once no header is
        // pushing it.
        mStickyLayout.setTranslationY(offset);
    }

    /**
     * 是否吸顶
     */
    public void setSticky(boolean sticky) {
        if (isSticky != sticky) {
            isSticky = sticky;
            // Before a RecyclerView child is added there is no overlay, so the flag is only
            // stored.
            if (mStickyLayout != null) {
                if (isSticky) {
                    updateStickyView();
                } else {
                    mStickyLayout.setVisibility(GONE);
                }
            }
        }
    }
}
