package www.zhouyan.project.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Row holder for AbsCommonAdapter: keeps the inflated row and the child views already looked up
 * by id, so each id is searched once per row.
 */
public class AbsViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public AbsViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }
}
