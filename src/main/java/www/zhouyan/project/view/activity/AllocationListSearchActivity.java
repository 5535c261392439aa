/*
 * Edits an allocation search filter (a SearchBean carrying a begin date, an end date, and lists of
 * source and destination shops) and hands it back to the calling fragment. start passes the bean
 * in the intent, initView reads it, and dosource copies it into the fields. Shop fields open
 * UserShopActivity with request code 21 (source) or 14 (destination). onActivityResult turns the
 * chosen shops into SearchItemBean lists stored on the bean. Save copies the date text into the
 * bean and returns it with RESULT_OK. A layout listener collapses the bottom bar while the soft
 * keyboard is shown.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * @desription 调拨搜索
 */
public class AllocationListSearchActivity extends BaseActivity implements View.OnLayoutChangeListener {


    @BindView(R.id.ll_back)
    TextView llBack;

    @BindView(R.id.tv_center)
    TextView tvCenter;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_start_date)
    ClearEditText tvBdate;
    @BindView(R.id.tv_end_date)
    ClearEditText tvEdate;

    @BindView(R.id.tv_shop_in)
    ClearEditText tv_shop_in;

    @BindView(R.id.tv_shop_out)
    ClearEditText tv_shop_out;

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * Holds the bottom bar's original size, which is restored when the keyboard closes. The width
     * and height may be layout constants such as MATCH_PARENT, and they are reused unchanged.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int width;
    private int height;

    /**
     * The same key is used for the incoming extra and, written as the literal "bean", for the
     * returned result.
     */
    public static final String EXTRA_BEAN = "bean";


    private SearchBean searchBean;

    /**
     * Launches from the fragment so the result is delivered to that fragment's onActivityResult
     * under the given request code.
     */
    public static void start(Fragment from, SearchBean bean, int requestcode) {
        Activity activity = from.getActivity();
        Intent intent = new Intent(activity, AllocationListSearchActivity.class);
        intent.putExtra(EXTRA_BEAN, bean);
        from.startActivityForResult(intent, requestcode);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search_all;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "搜索");
        tvSave.setVisibility(View.GONE);
        // The caller must pass a non-null bean, because dosource and the click handlers use it
        // without checks.
        searchBean = (SearchBean) getIntent().getSerializableExtra(EXTRA_BEAN);


        ToolEditText.getInstance().styleBlueSelectgray(tv_shop_in);
        ToolEditText.getInstance().styleBlueSelectgray(tv_shop_out);
        ToolEditText.getInstance().styleBlueSelectgray(tvBdate);
        ToolEditText.getInstance().styleBlueSelectgray(tvEdate);

        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();//屏幕高度
        // For example, a 1920-pixel screen gives a threshold of 640, so only a layout shrink or
        // growth of more than 640 counts as the keyboard opening or closing.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3

        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;

        // Listening on the root lets the keyboard's resize of the window show up as a change in
        // the root's bottom edge.
        ll_root.addOnLayoutChangeListener(this);//添加layout大小发生改变监听器
        dosource();
    }

    /**
     * Fills the date fields from the bean and hands its destination and source shop lists to
     * ToolString for display. It runs at startup and again after a reset.
     */
    private void dosource() {
        tvBdate.setText(searchBean.getBdate());
        tvEdate.setText(searchBean.getEdate());
        ToolString.getInstance().setSource(tv_shop_in, searchBean.getTosguids());
        ToolString.getInstance().setSource(tv_shop_out, searchBean.getFromsguids());
    }

    @Override
    public void doBusiness() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bean once the screen is gone. Clicks and results are not expected after
        // destruction.
        searchBean = null;
    }


    /**
     * 布局发生改变时  调起软键盘的时候走该方法   软键盘弹下的时候也走该方法
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero values are skipped so the first layout pass, whose old bounds are 0, is ignored.
        // For example, oldBottom 1800 and bottom 1000 give a shrink of 800, which is above 640, so
        // the bar is set to height 0.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {//直接隐藏
            //弹起
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(params);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            //落下
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(params);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishing here without setResult means the caller receives RESULT_CANCELED and keeps its
        // previous filter.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_back, R.id.tv_end_date, R.id.tv_start_date, R.id.ll_saveadd, R.id.tv_shop_out, R.id.tv_shop_in, R.id.ll_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_shop_out:
                // The current selection is sent as UsersBean items, with each item's guid copied
                // into both guid and sguid so the picker can mark them as chosen.
                ArrayList<UsersBean> outShops = new ArrayList<>();
                if (searchBean.getFromsguids() != null) {
                    for (SearchItemBean s : searchBean.getFromsguids()) {
                        UsersBean su = new UsersBean();
                        su.setGuid(s.getGuid());
                        su.setSguid(s.getGuid());
                        outShops.add(su);
                    }
                }
                // Request code 21 must match the source-shop branch in onActivityResult.
                UserShopActivity.start(this, -1, "选择调出门店", outShops, -1, null, -1, 21);
                break;
            case R.id.tv_shop_in:
                ArrayList<UsersBean> inShops = new ArrayList<>();
                if (searchBean.getTosguids() != null) {
                    for (SearchItemBean s : searchBean.getTosguids()) {
                        UsersBean su = new UsersBean();
                        su.setGuid(s.getGuid());
                        su.setSguid(s.getGuid());
                        inShops.add(su);
                    }
                }
                // Request code 14 must match the destination-shop branch in onActivityResult.
                UserShopActivity.start(this, -1, "选择调入门店", inShops, -1, null, -1, 14);
                break;

            case R.id.tv_start_date:
                // The picker writes only into the field. The bean receives the date when save is
                // pressed.
                TimePickerHelp.showDatePicker(this, tvBdate);
                break;
            case R.id.tv_end_date:
                TimePickerHelp.showDatePicker(this, tvEdate);
                break;

            case R.id.ll_saveadd:
                // Reset replaces the whole bean, so earlier shop selections are lost. Only type
                // and the two dates are set, the begin date coming from ToolDateTime with argument
                // -6, and dosource then shows this fresh state.
                searchBean = new SearchBean();
                searchBean.type = 5;
                searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));
                searchBean.setEdate(ToolDateTime.getInstance().getdate());
                dosource();
                break;

            case R.id.ll_save:
                // Only the dates are read back from the fields, because shop lists are written to
                // the bean directly when a selection returns.
                String bdate = tvBdate.getText().toString();
                String edate = tvEdate.getText().toString();
                searchBean.setBdate(bdate);
                searchBean.setEdate(edate);
                Intent back = new Intent();
                back.putExtra("bean", searchBean);
                setResult(RESULT_OK, back);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection leaves the bean and fields unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 14://选择调入门店
                    // The picker returns its choice under "shops". Each UsersBean's sguid becomes
                    // the item guid, which matches the guid/sguid copy made when the picker was
                    // opened.
                    ArrayList<UsersBean> inShops = (ArrayList<UsersBean>) data.getSerializableExtra("shops");
                    ArrayList<SearchItemBean> inItems = new ArrayList<>();
                    for (UsersBean s : inShops) {
                        SearchItemBean s2 = new SearchItemBean();
                        s2.setName(s.getName());
                        s2.setGuid(s.getSguid());
                        inItems.add(s2);
                    }
                    ToolString.getInstance().setSource(tv_shop_in, inItems);
                    // The new list replaces the old destination list completely; it is not merged
                    // with it.
                    searchBean.setTosguids(inItems);
                    break;

                case 21://选择调出门店
                    // Same conversion as the destination branch, but the result is stored as the
                    // source shops.
                    ArrayList<UsersBean> outShops = (ArrayList<UsersBean>) data.getSerializableExtra("shops");
                    ArrayList<SearchItemBean> outItems = new ArrayList<>();
                    for (UsersBean s : outShops) {
                        SearchItemBean s2 = new SearchItemBean();
                        s2.setName(s.getName());
                        s2.setGuid(s.getSguid());
                        outItems.add(s2);
                    }
                    ToolString.getInstance().setSource(tv_shop_out, outItems);
                    searchBean.setFromsguids(outItems);
                    break;



            }
        }
    }
}
