/*
 * Lists bulk-import contacts with name, mobile, a check marker and a first-letter header that
 * appears only above the first row of each letter group. Section lookup works on character codes.
 * getSectionForPosition reads the first letter of a row's entry, and getPositionForSection scans
 * from the top for the first entry whose upper-cased first letter has that code. A row shows the
 * header when the two agree. Row taps go to the listener, which handles checking.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.BulkImport;

/**
 * DESC: 批量导入
 */
public class BulkImportRecyclerAdapter extends BaseQuickAdapter<BulkImport, BaseViewHolder> {
    private IOnItemClickListener listener;

    public BulkImportRecyclerAdapter(int layoutResId, @Nullable List<BulkImport> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BulkImport item) {
        if (item != null && helper != null) {
            View rl_item = helper.getView(R.id.rl_item);
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNewsItemClick(v, item);
                }
            });

            helper.setText(R.id.tv_name, item.getClientname());
            helper.setText(R.id.tv_mobile, item.getMobile());
            // setVisible hides with INVISIBLE rather than GONE, so the icon keeps its space and
            // the row layout does not shift.
            helper.setVisible(R.id.iv_check, item.isCheck());
            helper.setText(R.id.tv_fileter, item.getFirstletter());
            // The position comes from the value stored in the item, not from the holder; this
            // adapter does not set it during binding.
            int position = item.getPosition();
            //首字母显示处理逻辑
            int section = getSectionForPosition(position);
            if (section != -1) {
                // The letter header is toggled only for the first row of its section; when the
                // section is -1 it is hidden.
                if (position == getPositionForSection(section)) {
                    helper.setGone(R.id.tv_fileter, true);
                } else helper.setGone(R.id.tv_fileter, false);
            } else helper.setGone(R.id.tv_fileter, false);

            if (item.getPosition() % 2 == 0) rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
            else rl_item.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Returns the character code of the first letter of the entry at that position, e.g. 66 for
     * "B". It returns -1 when the position is past the end or the letter is null or empty.
     */
    public int getSectionForPosition(int position) {
        int sortInt = -1;
        int i = position;
        if (i < getCount()) {
            List<BulkImport> list = getData();
            if (list != null) {
                if (list.get(i) != null) {
                    if (list.get(i).getFirstletter() != null && list.get(i).getFirstletter().length() != 0) {
                        sortInt = list.get(i).getFirstletter().charAt(0);
                    }
                }
            }
        }
        return sortInt;
    }

    public int getCount() {
        List<BulkImport> dates = getData();
        return dates.size();
    }

    /**
     * A linear scan from the top that returns the index of the first match, or -1. For entries
     * lettered A, B, B and section 66 the result is 1, so only row 1 of the two B rows shows the
     * header.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            List<BulkImport> list = getData();
            if (list != null) {
                if (list.get(i) != null) {
                    if (list.get(i).getFirstletter() != null && list.get(i).getFirstletter().length() != 0) {
                        String sortStr = list.get(i).getFirstletter();
                        char firstChar = sortStr.toUpperCase().charAt(0);
                        if (firstChar == section) {
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 响应事件
     */
    public interface IOnItemClickListener {
        void onNewsItemClick(View view, BulkImport newsItem);
    }
}
