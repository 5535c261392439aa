/*
 * Plain GridView subclass with no added behaviour: each constructor only passes its arguments to
 * GridView.
 */
package www.zhouyan.project.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 开单界面底部的商品/客户格子列表：滚动到底部时由调用方的滚动监听加载下一页。
 */
public class FooterGridView extends GridView {

    public FooterGridView(Context context) {
        super(context);
    }

    public FooterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FooterGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
