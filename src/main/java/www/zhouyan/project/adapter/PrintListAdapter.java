/*
 * Lists UserPrintIPGet printer entries, each with an icon, a type name and a size text, and
 * forwards taps on the row container to the IOnItemClickListener given at construction. The icon
 * is found by building the name "print_" plus the printer type and passing it to
 * ReflectionGetImageId. The id it returns becomes the icon's background. The selection tick is
 * hidden on every row.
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
import www.zhouyan.project.view.modle.UserPrintIPGet;

public class PrintListAdapter extends BaseQuickAdapter<UserPrintIPGet, BaseViewHolder> {
    private IOnItemClickListener listener;

    /**
     * The listener is stored as given and called without a null check, so it must be non-null.
     */
    public PrintListAdapter(int layoutResId, @Nullable List<UserPrintIPGet> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserPrintIPGet item) {
        if (item == null || helper == null) return;
        ImageView iv_select = (ImageView) helper.getView(R.id.iv_select);
        ImageView iv_show = (ImageView) helper.getView(R.id.iv_show);
        // For example, printer type 3 gives the lookup name "print_3".
        String imageName = "print_" + item.getPrintertype();
        iv_show.setBackgroundResource(ReflectionGetImageId.getInstance().getImage(imageName));

        // Hidden on every row, so rows here show no selected state.
        iv_select.setVisibility(View.GONE);
        helper.setText(R.id.tv_name, item.getPrintertypename());
        helper.setText(R.id.tv_size, item.getSize());
        View rl_item = helper.getView(R.id.rl_item);
        // The whole row container is the tap target and passes the bound item to onNewsItemClick.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNewsItemClick(v, item);
            }
        });
    }

    public interface IOnItemClickListener {
        void onNewsItemClick(View view, UserPrintIPGet item);
    }
}
