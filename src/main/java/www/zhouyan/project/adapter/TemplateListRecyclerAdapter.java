/*
 * Binds TemplateList rows, each with a name, a preview image loaded through GlideManager and a
 * default-check icon. Each row saves its layout position in the model for the alternating
 * backgrounds. A tap on the row goes to onNewsItemClick and a tap on the check icon goes to
 * onDefClick. Both callbacks receive the template object.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.view.modle.TemplateList;

public class TemplateListRecyclerAdapter extends BaseQuickAdapter<TemplateList,BaseViewHolder> {

    private IOnItemClickListener listener;


    public TemplateListRecyclerAdapter(int layoutResId, @Nullable List<TemplateList> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;

    }


    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow position rather than the template.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TemplateList template) {
        if (template != null && helper != null) {
            // Saves the layout position into the model so the stripe colour follows the row's
            // current place.
            template.setPosition(helper.getLayoutPosition());
            View rl_item = helper.getView(R.id.rl_item);
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNewsItemClick(v,template);
                }
            });

            // Even positions get the tint and odd positions get white.
            if(template.getPosition() % 2 == 0){
                rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
            }else{
                rl_item.setBackgroundColor(Color.WHITE);//置成白色
            }

            helper.setText(R.id.tv_name, template.getName());

            // Declared final so the click listener below can capture it; the listener passes only
            // the template.
            final ImageView iv_select = (ImageView) helper.itemView.findViewById(R.id.iv_select);
            ImageView iv_pic = (ImageView) helper.itemView.findViewById(R.id.iv_pic);

            iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDefClick(v,template);
                }
            });

            // A width query parameter of 200 is appended to the template's image URL before
            // loading.
            GlideManager.getInstance().setNormalImage(template.getImgurl() + "?width=200",iv_pic);

            // Drawable resources go through GlideManager too; isdefault chooses the checked or
            // unchecked icon.
            if(template.isIsdefault()){
                GlideManager.getInstance().setNormalImage(R.drawable.icon_checked,iv_select);
            }else{
                GlideManager.getInstance().setNormalImage(R.drawable.icon_check_notyet,iv_select);
            }
        }
    }

    public interface IOnItemClickListener {
        void onNewsItemClick(View view, TemplateList template);
        void onDefClick(View view, TemplateList template);
    }

}
