/*
 * Renders each group record as a row with a name header, an optional add icon, an "all" toggle and
 * a nested three-column grid of the group's children drawn by GoodsColorAdapter. convert writes
 * the row's layout position into the record with setPos. That stored position is compared with
 * currentppos to pick the name colour, and it is passed back to the listener with every child
 * click. setCurrentppos replaces the highlight position and the shared typesSelect list together,
 * then rebinds all rows, so every nested grid built afterwards gets the new list.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.widget.listview.LinearLayoutInScrollView;
import www.zhouyan.project.widget.recycler.RecycleInScrollView;

public class GoodsTypeRightAdapter extends BaseQuickAdapter<PicDictSave, BaseViewHolder> {
    private IOnItemClickListener listener;
    /**
     * Only 0 shows the add icon, and then only for records whose GUID differs from the fixed
     * constant; any other value hides it on every row.
     */
    private int isshow;
    /**
     * Layout position of the highlighted row; it starts at 0, so the first row is highlighted
     * until setCurrentppos is called.
     */
    private int currentppos=0;
    public int getCurrentppos() {
        return currentppos;
    }

    /**
     * Replaces both the highlight and the selection list, then rebinds every row so each nested
     * grid is rebuilt with the new list.
     */
    public void setCurrentppos(int currentppos,ArrayList<PicDictSave> typesSelect) {
        this.currentppos = currentppos;
        this.typesSelect=typesSelect;
        notifyDataSetChanged();
    }

    /**
     * Selection list handed to every nested GoodsColorAdapter; the constructor and setCurrentppos
     * store the caller's list reference in place of this initial empty list.
     */
    private ArrayList<PicDictSave> typesSelect=new ArrayList<>();
    @Override
    public long getItemId(int position) {
        return position;
    }
    public GoodsTypeRightAdapter(int layoutResId, @Nullable List<PicDictSave> data, IOnItemClickListener listener
    , ArrayList<PicDictSave> typesSelect,int isshow) {
        super(layoutResId, data);
        this.listener = listener;
        this.isshow=isshow;
        this.typesSelect=typesSelect;
    }
    @Override
    protected void convert(final BaseViewHolder helper, final PicDictSave picDictSave) {
        if (picDictSave == null||helper==null) {
            return;
        }
        // Stored on the record before the highlight check and the child callbacks below, which
        // both read it back through getPos.
        picDictSave.setPos(helper.getLayoutPosition());
        Log.e("----",picDictSave.toString());
        TextView tv_name = helper.itemView.findViewById(R.id.tv_name);
        LinearLayoutInScrollView ll_item = helper.itemView.findViewById(R.id.ll_item);
        LinearLayout ll_all = helper.itemView.findViewById(R.id.ll_all);
        ImageView iv_add =  helper.itemView.findViewById(R.id.iv_add);
        // Visibility is set in both branches because row views are recycled; dropping either
        // branch would let a previous record's icon state show through.
        if (isshow==0&&!picDictSave.getGuid().equals("00000000-0000-0000-0000-000000000000")){
            iv_add.setVisibility(View.VISIBLE);
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null) {
                        listener.onAddClick(v, picDictSave);
                    }
                }
            });
        }else {
            iv_add.setVisibility(View.GONE);
        }
        // The all toggle is hidden for records whose issys text is "True" and for the two built-in
        // names compared here.
        ll_all.setVisibility((picDictSave.issys().equals("True")||picDictSave.getName().equals("品牌")||picDictSave.getName().equals("类别"))?View.GONE:View.VISIBLE);
        ImageView tgbtn_all =  helper.itemView.findViewById(R.id.tgbtn_all);
        // The record's flag picks the checked icon or the grey unchecked icon.
        tgbtn_all.setImageResource(picDictSave.flag? R.drawable.icon_checked: R.drawable.icon_uncheck_gray);
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    listener.onAllClick(v,picDictSave);
                }
            }
        });
        //GUID为 00000000-0000-0000-0000-000000000000 则选中为加号
        if (picDictSave.getName().equals("00000000-0000-0000-0000-000000000000")||picDictSave.getName().equals("+")){
            ll_item.setVisibility(View.GONE);
        }else {
        ll_item.setVisibility(View.VISIBLE);
        tv_name.setText(picDictSave.getName());
        // Example: with currentppos at 2, only the row bound at layout position 2 gets blue text;
        // every other row gets dark grey.
        if (currentppos == picDictSave.getPos()) {
            tv_name.setTextColor(Color.parseColor("#1E82D2"));
        } else {
            tv_name.setTextColor(Color.parseColor("#383838"));
        }

        final ArrayList<PicDictSave> childs=picDictSave.getChilds();
        final RecycleInScrollView rl_show = (RecycleInScrollView) helper.itemView.findViewById(R.id.rl_show);
        // A null child list hides the grid; an empty, non-null list still shows it with no cells.
        if (childs!=null){
            rl_show.setVisibility(View.VISIBLE);
            // A new adapter is built on every bind; child callbacks add the parent row's stored
            // position so the listener can tell which group the child belongs to.
            final GoodsColorAdapter adapterIsNotStop = new GoodsColorAdapter(R.layout.item_goods_notstop_colors, childs, typesSelect, new GoodsColorAdapter.IOnItemClickListener() {
                @Override
                public void onTypeNotStopClick(View v, PicDictSave item) {
                    Log.e("-----",v+"0001=="+item.toString());
                    if (listener!=null) {
                        listener.onTypeNotStopClick(v, item,picDictSave.getPos());
                    }
                }

                @Override
                public void onLongTypeNotStopClick(View v, PicDictSave item) {
                                    Log.e("-----",v+"0002=="+item.toString());
                    if (listener!=null) {
                        listener.onLongTypeNotStopClick(v, item,picDictSave.getPos());
                    }
                }
            });
            GridLayoutManager gridLayoutManager;
            // Three columns; auto-measure and disabled nested scrolling let the grid size to its
            // content inside the scrolling parent instead of scrolling by itself.
            gridLayoutManager = new GridLayoutManager(rl_show.getContext(), 3);
            gridLayoutManager.setAutoMeasureEnabled(true);
            rl_show.setLayoutManager(gridLayoutManager);
            rl_show.setHasFixedSize(true);
            rl_show.setNestedScrollingEnabled(false);
            rl_show.setAdapter(adapterIsNotStop);
        }else{
            rl_show.setVisibility(View.GONE);
        }
        }


    }

    /**
     * The child callbacks carry the parent row position; the all and add callbacks carry only the
     * group record.
     */
    public interface IOnItemClickListener {

        void onTypeNotStopClick(View view, PicDictSave item,int pos);
        void onLongTypeNotStopClick(View view, PicDictSave item,int pos);
        void onAllClick(View view, PicDictSave item);
        void onAddClick(View view, PicDictSave item);
    }
}
