/*
 * Declares how a list item for model type T gives its layout, binds and sets up views, and
 * receives data for a position.
 */
package www.zhouyan.project.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;

public interface AdapterItem<T> {
    @LayoutRes
    int getLayoutResId();

    void bindViews(View root);

    void setViews();

    void handleData(T model, int position);
}
