/*
 * Adds the same fixed pixel padding around every RecyclerView item.
 */
package www.zhouyan.project.widget.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距：每个条目左右各留 leftRight/2，上下各留 topBottom/2（像素）。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRight;
    private int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adjacent items each add half, so the gap between two items is the full value, while the
        // outer edges get only half. Odd values round down: 15 gives 7 on each side.
        outRect.left = leftRight / 2;
        outRect.right = leftRight / 2;
        outRect.top = topBottom / 2;
        outRect.bottom = topBottom / 2;
    }
}
