package www.zhouyan.project.widget.popmenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import www.zhouyan.project.R;

/**
 * 选择上级分类的弹框：标题“选择分类”和分类名称列表。点击一项后关闭弹框，并把它在列表中的位置交给监听。
 */
public class DialogGoodsType extends Dialog {

    private OnCustomDialogClickListener mListener;
    private ArrayList<String> mlist;

    public DialogGoodsType(Context context) {
        super(context, R.style.custom_dialog);
        setCancelable(true);
    }

    /**
     * 设置分类名称和点击监听，在 show 之前调用
     */
    public DialogGoodsType setShow(OnCustomDialogClickListener listener, Context context, ArrayList<String> mlist) {
        this.mListener = listener;
        this.mlist = mlist;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        final float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setText("选择分类");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.parseColor("#383838"));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(Color.parseColor("#e1e1e1")));
        listView.setDividerHeight(1);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                mlist == null ? new ArrayList<String>() : mlist) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setTextColor(Color.parseColor("#383838"));
                return tv;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        int rows = mlist == null ? 0 : mlist.size();
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.min(maxHeight, (int) (rows * 49 * density))));

        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public interface OnCustomDialogClickListener {
        void onItemClick(int position);
    }
}
