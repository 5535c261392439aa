/*
 * Gives a LinearLayoutManager, vertical by default, that catches an IndexOutOfBoundsException
 * thrown during layout, logs it and ends that layout pass, and that turns off predictive item
 * animations.
 */
package www.zhouyan.project.widget.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 竖直方向的LinearLayoutManager。列表数据在刷新过程中被替换时，RecyclerView布局可能抛出
 * IndexOutOfBoundsException（Inconsistency detected），这里捕获后跳过这一次布局。
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // When the exception is caught, this pass stops early; the log entry is its only
            // trace.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("MyLinearLayoutManager", "onLayoutChildren: " + e.getMessage());
        }
    }

    /**
     * Predictive animations replay the old positions, which is where the inconsistency shows up.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
