/*
 * Shows ImagePic thumbnails and highlights the row whose layout position equals pos with the
 * bg_rl_item drawable; every other row gets a white background. The constructor sets the starting
 * index. setPos stores a new one and calls notifyDataSetChanged, so the highlight moves at once.
 * While a row binds, a pos past the end is pulled back to the last index.
 */
package www.zhouyan.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.view.modle.ImagePic;

public class PicShowBlueAdapter extends BaseQuickAdapter<ImagePic,BaseViewHolder> {

    /**
     * Highlighted row index, compared with each holder's layout position.
     */
    private int pos=0;
    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
        // Rebinds every row, so the old highlight is cleared and the new one is drawn in the same
        // pass.
        notifyDataSetChanged();
    }
    public PicShowBlueAdapter(int layout , @Nullable List<ImagePic> data , int pod) {
        super(layout, data);
        pos=pod;
    }

    @Override
    public long getItemId(int position) {
        return position ;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImagePic item) {
        if (item==null||helper==null)return;
        ImageView iv_show = (ImageView) helper.itemView.findViewById(R.id.iv_show);
        LinearLayout ll_root= (LinearLayout) helper.itemView.findViewById(R.id.ll_root);
        int offset=helper.getLayoutPosition();
        // Clamps a selection that is past the end, e.g. pos 7 with 5 items becomes 4, so the last
        // row is highlighted.
        if (pos>=getItemCount()){
            pos=getItemCount()-1;
        }
        if (offset==pos){
            ll_root.setBackgroundResource(R.drawable.bg_rl_item);
        }else {
            ll_root.setBackgroundResource(R.color.white);
        }
        // Every row requests the width=200 version, whatever its highlight state.
        GlideManager.getInstance().setNormalImageCircle(item.getPicurl()+"?width=200",iv_show);
    }

    public interface IOnItemClickListener {
        void onPicClick(View view, ImagePic item);
    }
}
