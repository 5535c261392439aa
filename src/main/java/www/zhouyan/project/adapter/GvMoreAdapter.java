/*
 * Shows GvDate items as cells with an icon, a label and a check mark. ReflectionGetImageId turns
 * the item's img value into a drawable id. Tapping a cell hands the item to IOnItemClickListener,
 * and the check mark follows isState on each bind.
 */
package www.zhouyan.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ReflectionGetImageId;
import www.zhouyan.project.view.modle.GvDate;

public class GvMoreAdapter extends BaseQuickAdapter<GvDate, BaseViewHolder> {

    private IOnItemClickListener listener;
    @Override
    public long getItemId(int position) {
        return position;
    }


    public GvMoreAdapter(int layoutResId, @Nullable List<GvDate> data , IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener=listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GvDate item) {
        if (item == null||helper==null) {
            return;
        }
        View rl_item= helper.getView(R.id.rl_item);
        // The handler is replaced on every bind so a recycled cell reports the item now bound to
        // it.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNewsItemClick(v, item);
            }
        });
        ImageView base_img = (ImageView) helper.getView(R.id.iv_show);
        ImageView iv_check = (ImageView) helper.getView(R.id.iv_check);
        helper.setText(R.id.tv_show,item.getName());
        // The img value is resolved to a drawable id on every bind and applied as the view
        // background, not as its image source.
        base_img.setBackgroundResource(ReflectionGetImageId.getInstance().getImage(item.getImg()));
        // Both branches set the icon, so a recycled cell never keeps the previous item's check
        // state.
        if (item.isState()){
            iv_check.setImageResource(R.drawable.icon_checked);
        }else{
            iv_check.setImageResource(R.drawable.icon_check_notyet);
        }
    }
    public interface IOnItemClickListener {
        void onNewsItemClick(View view, GvDate item);
    }
}
