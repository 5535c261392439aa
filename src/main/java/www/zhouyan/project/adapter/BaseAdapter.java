/*
 * Holds the item list for ListView-style adapters and gives them shared helpers that edit or swap
 * the backing list and then notify the view; subclasses supply only getView. The constructor and
 * updateListView turn a null list into an empty one.
 */
package www.zhouyan.project.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 为所有的ArrayList 适配器列表提供 一些公用方法
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    public ArrayList<T> T;

    public BaseAdapter(ArrayList<T> t) {
        if (t == null) {
            T = new ArrayList<>();
        } else {
            T = t;
        }
    }

    /**
     * Copies every element except the last: a list of 0 or 1 items gives an empty result, and 3
     * items give the first 2.
     */
    public ArrayList<T> getListWithoutLast() {
        ArrayList<T> result = new ArrayList<>();
        if (T != null) {
            for (int i = 0; i < T.size() - 1; i++) {
                result.add(T.get(i));
            }
        }
        return result;
    }

    public void remove(T elem) {
        T.remove(elem);
        this.notifyDataSetChanged();
    }

    public void remove(int index) {
        T.remove(index);
        this.notifyDataSetChanged();
    }

    public void replaceAll(List<T> elem) {
        // Copies the given elements into a new list, so later edits to the argument do not change
        // what the adapter holds.
        T = new ArrayList<>(elem);
        this.notifyDataSetChanged();
    }

    public ArrayList<T> getT() {
        return T;
    }

    /**
     * Unlike the other setters this does not call notifyDataSetChanged, so the view refreshes only
     * on a later notify.
     */
    public void setT(ArrayList<T> t) {
        T = t;
    }

    public void clear() {
        // notifyDataSetChanged follows, so the view drops its old rows at once.
        T = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    /**
     * 更新listview
     */
    public void updateListView(ArrayList<T> list) {
        if (list == null) {
            T = new ArrayList<>();
        } else {
            // The caller's list is kept by reference, so later changes the caller makes to it show
            // up on the next refresh.
            T = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return T.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the element; callers that need the item read T
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

}
