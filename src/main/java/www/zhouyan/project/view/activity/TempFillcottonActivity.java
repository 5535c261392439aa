/*
 * Lets the user edit the Fillcotton value of each ProSizeInfo passed in, one row per item, and
 * returns the edited list to the launching fragment. initView reads the list and records the
 * bottom bar's declared size. doBusiness builds the rows and attaches watchers that write each
 * edit straight into its item, so the list already holds every change when save puts it into the
 * result. A layout listener on the root collapses the bottom bar while the soft keyboard is up and
 * restores it once the keyboard goes down.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.view.modle.ProSizeInfo;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class TempFillcottonActivity extends BaseActivity  implements View.OnLayoutChangeListener {
    @BindView(R.id.ll_back)
    TextView    llBack;
    @BindView(R.id.tv_center)
    TextView    tvCenter;
    @BindView(R.id.tv_save)
    TextView   tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    ArrayList< ProSizeInfo> proSizeInfos;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.ll_bottom)
    LinearLayout    ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout    ll_root;

    /**
     * Width and height of ll_bottom as declared in the layout, captured once in initView so
     * onLayoutChange can restore the bar.
     */
    private int height;
    private int width;
    private  int screenHeight = 0;//屏幕高度
    private  int keyHeight = 0; //判断键盘弹起或收起的高度变化阈值
    private LinearLayout.LayoutParams layoutParams;
    /**
     * The list travels as a Serializable extra; the fragment receives the edited list in
     * onActivityResult under the same "proSizeInfos" key.
     */
    public static void start(Fragment fragment, ArrayList<ProSizeInfo> proSizeInfos, int code) {
        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent();
        mIntent.setClass(activity, TempFillcottonActivity.class);
        mIntent.putExtra("proSizeInfos", proSizeInfos);
        fragment.startActivityForResult(mIntent,code);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_tempfill;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar,"标签打印设置") ;
        tvSave.setVisibility(View.GONE);
        proSizeInfos=(ArrayList<ProSizeInfo>) getIntent().getSerializableExtra("proSizeInfos");

        // keyHeight is a third of the screen height, so 1920 px gives 640. Only a change in the
        // root's bottom edge larger than that counts as the keyboard opening or closing.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight/3;

        //动态监听键盘的事件
        layoutParams=(LinearLayout.LayoutParams)  ll_bottom.getLayoutParams();
        width=layoutParams.width;
        height=layoutParams.height;
        ll_root.addOnLayoutChangeListener(this);

    }

    @Override
    public void doBusiness() {
        // A null list is treated as empty, so no rows are built.
        int count=proSizeInfos==null?0:proSizeInfos.size();
        for (int i=0;i<count;i++){
            final ProSizeInfo proSizeInfo=proSizeInfos.get(i);
            String size=proSizeInfo.getSize();
            // A blank or whitespace-only size is overwritten with the name. The change stays in
            // the item, so it also appears in the list returned on save.
            if (size==null|| size.trim().equals("")){
                proSizeInfo.setSize(proSizeInfo.getName());//没有尺码时显示名称
            }
            View view= LayoutInflater.from(this).inflate(R.layout.item_tempfill, null);
            TextView tv_name=(TextView)view.findViewById(R.id.tv_name);
            final ClearEditText cet_name=(ClearEditText) view.findViewById(R.id.cet_name);

            tv_name.setText(proSizeInfo.getSize());
            cet_name.setText(proSizeInfo.getFillcotton());
            // selectAll runs after the cursor is placed and selects the whole existing value, so
            // typing replaces it.
            cet_name.setSelection(cet_name.getText().toString().length());
            cet_name.selectAll();
            ToolEditText.getInstance().styleBlue(cet_name);
            cet_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the trimmed text, so an entry of " 12 " is saved as "12". The final
                    // proSizeInfo captured here ties each row's watcher to its own item.
                    String name = cet_name.getText().toString().trim();
                    proSizeInfo.setFillcotton(name);
                }
            });
            ll_show.addView(view);
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @OnClick({R.id.ll_back, R.id.ll_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back finishes without setResult, so the caller receives no edited list.
            case R.id.ll_back:
                finish();
                break;

            // Returns the same list the watchers have been editing, then plays the reverse
            // transition.
            case R.id.ll_save:
                    Intent intent = new Intent();
                    intent.putExtra("proSizeInfos", proSizeInfos);
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            default:
                break;
        }
    }
    /**
     * Compares the root's old and new bottom edges, ignoring passes where either is 0. With
     * keyHeight 640, a drop from 1920 to 1100 (820) hides the bar by giving it zero height.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //说明是键盘弹起或者关闭的过程
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            LinearLayout.LayoutParams   layoutParams1 = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams1);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            // A rise larger than keyHeight restores the width and height saved in initView.
            LinearLayout.LayoutParams   layoutParams1 = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams1);
        }

    }
}
