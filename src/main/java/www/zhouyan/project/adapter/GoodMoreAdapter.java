/*
 * Shows the pictures of a goods record. Each ImagePic is either a real picture with a delete
 * button, or the special add entry whose picname is "添加图片". Row and delete taps are forwarded with
 * the tapped ImagePic through IOnItemClickListener.
 */
package www.zhouyan.project.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.view.modle.ImagePic;

public class GoodMoreAdapter extends BaseQuickAdapter<ImagePic, BaseViewHolder> {

    private IOnItemClickListener listener;

    public GoodMoreAdapter(int layoutResId, @Nullable List<ImagePic> data, IOnItemClickListener listener){
        super(layoutResId, data);
        this.listener=listener;
    }

    /**
     * The id is the row position, so an item's id changes when items move.
     */
    public long getItemId(int position) {
        return position;
    }
    @Override
    protected void convert(BaseViewHolder helper, final ImagePic imagePic) {

        // A null item or holder is skipped without binding.
        if(imagePic==null||helper==null){
            return;
        }

        helper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing.
                if (listener != null) {
                    listener.onItemClick(v,imagePic);
                }
            }
        });

        ImageView iv_del=helper.itemView.findViewById(R.id.iv_del);
        ImageView ivSelectIcon=helper.itemView.findViewById(R.id.iv_show);
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemDelClick(v,imagePic);
                }
            }
        });
        Log.e("---------",imagePic.toString());
        // The add entry hides the delete button and shows the add icon instead of a picture.
        if("添加图片".equals(imagePic.getPicname())){
            iv_del.setVisibility(View.GONE);
            GlideManager.getInstance().setNormalImage(R.drawable.btn_shopremark_add, ivSelectIcon);
        }else {
            iv_del.setVisibility(View.VISIBLE);
            String picurl = imagePic.getPicurl();
            // A null or blank URL shows the default image. Otherwise the URL is loaded with a
            // width=200 query through the circle loader.
            if(picurl  == null||picurl.trim().equals("")){
                GlideManager.getInstance().setNormalImage(R.drawable.img_default,ivSelectIcon);
            }else {
                GlideManager.getInstance().setNormalImageCircle(picurl + "?width=200", ivSelectIcon);
            }
        }
    }

    public interface IOnItemClickListener {
        void onItemClick(View v,ImagePic imagePic);
        void onItemDelClick(View v,ImagePic imagePic);
    }
}
