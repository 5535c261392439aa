/*
 * Search filter screen. A fragment starts it for a result with a SearchBean; initView fills the
 * date fields, the time-type label, the two list fields and the toggle from that bean, and each
 * later choice writes straight back into the same bean. Picker screens are opened through
 * UserShopActivity and their answers arrive in onActivityResult. ll_save copies the two date texts
 * into the bean and returns it as RESULT_OK; ll_back and the back key close without a result. A
 * layout listener collapses ll_bottom while the root has shrunk sharply.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class AccountFlowSearchActivity extends BaseActivity implements View.OnLayoutChangeListener {
    public static final String EXTRA_BEAN = "bean";

    /**
     * screenHeight and keyHeight drive onLayoutChange; width and height remember ll_bottom's
     * original layout size so it can be restored after being collapsed.
     */
    private int screenHeight = 0;
    private int keyHeight = 0;
    private int width;
    private int height;
    private LinearLayout.LayoutParams layoutParams;

    /**
     * The result comes back to the fragment's onActivityResult under requestcode, because the
     * fragment, not its activity, starts the activity.
     */
    public static void start(Fragment fragment, SearchBean searchBean, int requestcode) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, AccountFlowSearchActivity.class);
        intent.putExtra(EXTRA_BEAN, searchBean);
        fragment.startActivityForResult(intent, requestcode);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A drop in bottom larger than keyHeight collapses ll_bottom to height 0; a rise of the
        // same size restores the saved size. Example: keyHeight 640, bottom going from 1920 to
        // 1100 drops 820, so the panel hides; going back to 1920 restores it. A zero on either
        // side skips both branches, and smaller changes leave the panel alone.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams;
            layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams;
            // width and height may be the MATCH_PARENT or WRAP_CONTENT constants read from the
            // inflated params; passing them back restores that sizing rule rather than a pixel
            // size.
            layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }

    }

    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_selelct_aguid)
    ClearEditText tv_selelct_aguid;
    @BindView(R.id.tv_selelct_ftype2)
    ClearEditText tv_selelct_ftype2;
    @BindView(R.id.tv_select_suname)
    ClearEditText tv_select_suname;
    @BindView(R.id.tv_start_date)
    ClearEditText tvBdate;
    @BindView(R.id.tv_end_date)
    ClearEditText tvEdate;
    @BindView(R.id.tgbtn_cancle)
    ToggleButton tgbtn_cancle;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    private SearchBean searchBean;
    private ArrayList<UsersBean> aguids;
    private ArrayList<UsersBean> fguids;

    @Override
    public int bindLayout() {
        return R.layout.activity_search_flow;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "搜索");
        tvSave.setVisibility(View.GONE);
        searchBean = (SearchBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        tooedittext();
        dosource();
        // With a 2400-pixel display, keyHeight becomes 800. The listener is added only after width
        // and height are captured, so any later restore has the original size.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();//获取当前控件的布局对象
        width = layoutParams.width;//获取宽度
        height = layoutParams.height;//获取高度
        ll_root.addOnLayoutChangeListener(this);//添加layout大小发生改变监听器
    }

    @Override
    public void doBusiness() {

    }

    /**
     * Copies the bean into the widgets and into the aguids and fguids fields; also called after a
     * reset so the screen matches the bean again. A timetype of 1 shows one label and any other
     * value shows the other.
     */
    private void dosource() {
        tvBdate.setText(searchBean.getBdate());
        tvEdate.setText(searchBean.getEdate());
        tv_select_suname.setText(searchBean.getTimetype() == 1 ? "业务日期" : "操作日期");
        aguids = searchBean.getAguids();
        fguids = searchBean.getFguids();
        tv_selelct_aguid.setText(ToolString.getInstance().setSourceBeanUsersBean(searchBean.getAguids()));
        tv_selelct_ftype2.setText(ToolString.getInstance().setSourceBeanUsersBean(searchBean.getFguids()));
        // On the first call no listener exists yet; on later calls the old listener fires if the
        // state changes, writes the same value back, and is then replaced.
        tgbtn_cancle.setChecked(searchBean.isShowcancel());
        tgbtn_cancle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                searchBean.setShowcancel(isChecked);
            }
        });
    }

    @Override
    public void resume() {
    }


    @Override
    public void destroy() {
        super.destroy();
        searchBean = null;
        screenHeight = 0;
        keyHeight = 0;
        width = 0;
        height = 0;
        layoutParams = null;
    }

    private void tooedittext() {
        ToolEditText.getInstance().styleBlueSelectgray(tvBdate);
        ToolEditText.getInstance().styleBlueSelectgray(tvEdate);
        ToolEditText.getInstance().styleBlueSelectgray(tv_selelct_aguid);
        ToolEditText.getInstance().styleBlueSelectgray(tv_selelct_ftype2);
        ToolEditText.getInstance().styleBlueSelectgray(tv_select_suname);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 按了返回键了
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_back, R.id.tv_selelct_aguid, R.id.tv_selelct_ftype2, R.id.tv_select_suname, R.id.tv_start_date, R.id.tv_end_date, R.id.ll_saveadd, R.id.ll_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Only the dates are read from the screen here; aguids, fguids, timetype and
            // showcancel were already stored in searchBean as each was picked.
            case R.id.ll_save:
                String bdate = tvBdate.getText().toString();
                String edate = tvEdate.getText().toString();
                searchBean.setBdate(bdate);
                searchBean.setEdate(edate);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_BEAN, searchBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            // Resets the bean's filters and redisplays it through dosource; the dates come from
            // ToolDateTime, and timetype is left as it was.
            case R.id.ll_saveadd:
                searchBean.setShowcancel(false);
                searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth2());
                searchBean.setEdate(ToolDateTime.getInstance().getdate());
                searchBean.setAguids(null);
                searchBean.setFguids(null);
                dosource();
                break;
            case R.id.tv_end_date:
                TimePickerHelp.showDatePicker(this, tvEdate);
                break;
            case R.id.tv_select_suname:
                // The trailing 19, 1 and 2 in these three calls match the cases handled in
                // onActivityResult.
                UserShopActivity.start(this, 21, "选择时间类型", null, searchBean.getTimetype(), null, -1, 19);
                break;
            case R.id.tv_selelct_aguid:
                // An empty list is passed instead of null, which is the state after a reset.
                UserShopActivity.start(this, 40, "选择账户", aguids == null ? new ArrayList<UsersBean>() : aguids, -1, null, -1, 1);
                break;
            case R.id.tv_selelct_ftype2:
                UserShopActivity.start(this, 41, "选择账目类型", fguids == null ? new ArrayList<UsersBean>() : fguids, -1, null, 0, 2);
                break;
            case R.id.tv_start_date:
                TimePickerHelp.showDatePicker(this, tvBdate);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled picker, leaves the bean and the fields
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The chosen list arrives under the key shops and replaces both the field and
                    // the bean's list before the text is redrawn.
                    aguids = (ArrayList<UsersBean>) data.getSerializableExtra("shops");
                    Log.e("-----aguids", ToolGson.getInstance().toJson(aguids));
                    searchBean.setAguids(aguids);
                    tv_selelct_aguid.setText(ToolString.getInstance().setSourceBeanUsersBean(searchBean.getAguids()));
                    break;
                case 2:
                    fguids = (ArrayList<UsersBean>) data.getSerializableExtra("shops");
                    Log.e("-----fguids", ToolGson.getInstance().toJson(fguids));
                    searchBean.setFguids(fguids);
                    tv_selelct_ftype2.setText(ToolString.getInstance().setSourceBeanUsersBean(searchBean.getFguids()));
                    break;
                case 19:
                    // Defaults to 1 when the id extra is missing.
                    int timetype = data.getIntExtra("id", 1);
                    searchBean.setTimetype(timetype);
                    tv_select_suname.setText(searchBean.getTimetype() == 1 ? "业务日期" : "操作日期");
                    break;
            }
        }
    }

}
