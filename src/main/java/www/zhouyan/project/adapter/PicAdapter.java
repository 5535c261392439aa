/*
 * Binds picture urls into a BaseQuickAdapter list, loading each one through GlideManager into the
 * row's R.id.image view. getItemId returns the position, so an id follows the slot, not the url.
 */
package www.zhouyan.project.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.glide.GlideManager;

/**
 * Shows one picture per url (the server's 200-wide version).
 */
public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * layout must contain an ImageView with id image, which convert looks up in every row.
     */
    public PicAdapter(int layout, @Nullable List<String> data) {
        super(layout, data);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null url or holder leaves the row as it is.
        if (item == null || helper == null) return;
        ImageView img = (ImageView) helper.itemView.findViewById(R.id.image);
        GlideManager.getInstance().setNormalImage(item + "?width=200", img);
    }
}
