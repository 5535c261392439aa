/*
 * Shows ImagePiece bitmaps one per ImageView, with no click handling, and uses list positions as
 * item ids.
 */
package www.zhouyan.project.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.image.ImagePiece;

public class PicImageAdapter extends BaseQuickAdapter<ImagePiece,BaseViewHolder> {
    public PicImageAdapter(int layout , @Nullable List<ImagePiece> data) {
        super(layout, data);
    }

    /**
     * The id is just the position, so ids follow positions rather than items when the list
     * changes.
     */
    @Override
    public long getItemId(int position) {
        return position ;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImagePiece item) {
        if (item==null||helper==null)return;
        ImageView img= (ImageView) helper.itemView.findViewById(R.id.image);
        // Uses the bitmap already held in the piece, so nothing is loaded from a URL.
        img.setImageBitmap(item.bitmap);
    }
}
