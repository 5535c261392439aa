/*
 * Shows ImagePic pictures through GlideManager's circle loader, choosing the requested width from
 * the max field. A max of 1 asks for width 1000 and any other value asks for 200. max is read
 * while a row binds and setMax does not refresh the list, so rows already bound keep their old
 * width until they are bound again.
 */
package www.zhouyan.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.view.modle.ImagePic;

public class PicShowAdapter extends BaseQuickAdapter<ImagePic,BaseViewHolder> {
    /**
     * 1 selects the width=1000 request; the default 0 and every other value give width=200.
     */
    private int max=0;
    public PicShowAdapter(int layout , @Nullable List<ImagePic> data) {
        super(layout, data);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public long getItemId(int position) {
        return position ;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImagePic item) {
        if (item==null||helper==null)return;
        ImageView iv_show= (ImageView) helper.itemView.findViewById(R.id.iv_show);
        // For example, picurl "p" with max 1 becomes "p?width=1000", and with max 0 it becomes
        // "p?width=200".
        if(max==1)GlideManager.getInstance().setNormalImageCircle(item.getPicurl()+"?width=1000",iv_show);
        else  GlideManager.getInstance().setNormalImageCircle(item.getPicurl()+"?width=200",iv_show);
    }

    public interface IOnItemClickListener {
        void onPicClick(View view, ImagePic item);
    }
}
