/*
 * Binds PicDictSave entries as chips whose look depends on the item's flag, isstop and isstop2
 * fields, and stores each item's layout position into it with setPos. A tap anywhere on the chip
 * reports onTypeNotStopClick. A long press on any entry except '+' reports onLongTypeNotStopClick.
 * Flagged entries get a filled background chosen by isstop2, unflagged ones the gray f3 shape, and
 * in both cases an isstop of 'true' turns the name red.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.PicDictSave;

/**
 * <p>
 * 型号/规格列表
 */
public class GoodsTypeGridviewIsNotStopAdapter extends BaseQuickAdapter<PicDictSave, BaseViewHolder> {

    private IOnItemClickListener listener;

    public GoodsTypeGridviewIsNotStopAdapter(int layoutResId, @Nullable List<PicDictSave> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PicDictSave picDictSave) {
        if (picDictSave == null || helper == null) return;
        // Writes the current layout position into the item, so the item carries the slot it was
        // last bound to.
        picDictSave.setPos(helper.getLayoutPosition());

        View ll_root = helper.itemView.findViewById(R.id.ll_root);
        TextView tv_islike = (TextView) helper.itemView.findViewById(R.id.tv_islike);
        ImageView iv_show = (ImageView) helper.itemView.findViewById(R.id.iv_show);
        final TextView tv_name = (TextView) helper.itemView.findViewById(R.id.tv_name);

        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTypeNotStopClick(v, picDictSave);

            }
        });

        tv_name.setText(picDictSave.getName());
        // The "+" add entry gets no long-press. A recycled view has any listener from an
        // earlier bind cleared.
        if (!"+".equals(picDictSave.getName())) {
            ll_root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongTypeNotStopClick(v, picDictSave);
                    // Returning true consumes the long press so no normal click follows.
                    return true;
                }
            });
        } else {
            ll_root.setOnLongClickListener(null);
        }

        tv_name.setText(picDictSave.getName());
        // like equal to 1 shows the tv_islike marker; any other value hides it.
        if (picDictSave.like == 1) {
            tv_islike.setVisibility(View.VISIBLE);
        } else {
            tv_islike.setVisibility(View.GONE);
        }
        // With flag set the '+' check is skipped, so even a '+' entry shows its text chip.
        if (picDictSave.flag) {
            // isstop is a string compared to 'true' after lowercasing, so 'TRUE' also counts; a
            // true value gives red text, anything else white.
            if (picDictSave.getIsstop().toLowerCase().equals("true")) {
                tv_name.setTextColor(Color.parseColor("#FF0000"));
            } else {
                tv_name.setTextColor(Color.WHITE);
            }

            // isstop2 picks the chip background: bg_stop_red for 'true' in any letter case,
            // otherwise bg_login_shape.
            if (picDictSave.getIsstop2().toLowerCase().equals("true"))
            {
                tv_name.setBackgroundResource(R.drawable.bg_stop_red);
            } else {
                tv_name.setBackgroundResource(R.drawable.bg_login_shape);
            }
            iv_show.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
        } else {
            // The add entry hides the name and shows iv_show on a white root background.
            if (picDictSave.getName().equals("+")) {
                ll_root.setBackgroundColor(Color.WHITE);
                iv_show.setVisibility(View.VISIBLE);
                tv_name.setVisibility(View.GONE);
            } else {
                // Unflagged entries use the gray f3 shape; the text is red when isstop is 'true'
                // and gray otherwise.
                if (picDictSave.getIsstop().toLowerCase().equals("true")) {
                    tv_name.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    tv_name.setTextColor(Color.parseColor("#6e6e6e"));
                }
                tv_name.setBackgroundResource(R.drawable.shape_stop_show_f3);
                iv_show.setVisibility(View.GONE);
                tv_name.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Tap and long-press callbacks, both given the item bound to the chip at that time.
     */
    public interface IOnItemClickListener {
        void onTypeNotStopClick(View v, PicDictSave value);

        void onLongTypeNotStopClick(View v, PicDictSave value);
    }

}
