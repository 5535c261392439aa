/*
 * Shows one value-added service item that the caller passes in, with its name, description, price
 * and an auto-playing image banner, and starts a payment for it when the pay view is tapped. start
 * writes the item as a Serializable extra, and initView reads it back into the field that the pay
 * handler later uses. While the activity is alive it is registered with EventBus and reacts to
 * RxList events with values 4 and 5 by completing a payment through PayUtils. It does so only when
 * the matching payment helper currently points at an instance of this class.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.WebBannerAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.utils.AiPayUtils;
import www.zhouyan.project.utils.PayUtils;
import www.zhouyan.project.utils.WXpayUtils;
import www.zhouyan.project.view.modle.ProServiceList;
import www.zhouyan.project.widget.recycler.BannerLayout;

public class ProServiceActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_pic)
    BannerLayout recyclerBanner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_ms)
    TextView tvMs;


    private ProServiceList proServiceList;
    private List<String> imglist = null;


    /**
     * Starts the screen for a result using the given request code, and the extra key must match
     * the one read in initView.
     */
    public static void start(Activity activty, ProServiceList proServiceList, int code) {
        Intent intent = new Intent(activty, ProServiceActivity.class);
        intent.putExtra("proServiceList",proServiceList);
        activty.startActivityForResult(intent,code);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_proservice_info;
    }


    /**
     * Gives this activity to the PayUtils singleton, then passes it the item's pstype as a string,
     * so a pstype of 3 is sent as "3".
     */
    public void onViewTvPayClicked() {
        PayUtils.getInstance().setActivty(this);
        PayUtils.getInstance().pstypeinfo(proServiceList.getPstype()+"");
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvSave.setVisibility(View.GONE);
        // Precondition: the intent must carry the item under the key that start uses, because the
        // lines below dereference it directly.
        proServiceList = (ProServiceList) getIntent().getSerializableExtra("proServiceList");
        tvCenter.setText(proServiceList.getName());
        tvName.setText(proServiceList.getName());
        // A null description shows empty text; otherwise three spaces are added in front as an
        // indent.
        tvMs.setText(proServiceList.getDescription()==null?"":"   "+proServiceList.getDescription());
        // Price is stored in hundredths, so a price of 1500 with unit "year" divides to 15.0 and
        // displays "15.0/year".
        tvPrice.setText(((double) proServiceList.getPrice()/100.00) + "/" + proServiceList.getUnit());
        imglist = proServiceList.getImglist();
        // The banner adapter always gets a non-null list, which is empty when the item has no
        // images.
        if (imglist == null) {
            imglist = new ArrayList<>();
        }
        //广告
        showbinner();
    }

    /**
     * Sets up the banner over imglist with no gap between pages, an unscaled center page, autoplay
     * every 5000 ms and a visible indicator.
     */
    private void showbinner() {
        WebBannerAdapter oneRecyclerAdapter = new WebBannerAdapter(ProServiceActivity.this, imglist);
        oneRecyclerAdapter.setLayoutId(R.layout.recycler_item_pic);
        recyclerBanner.setAdapter(oneRecyclerAdapter);
        recyclerBanner.setPlayingTest(true);
        recyclerBanner.setItemSpace(0);
        recyclerBanner.setMoveSpeed(1.0f);
        recyclerBanner.setCenterScale(1.0f);
        recyclerBanner.setAutoPlayDuration(5000);
        recyclerBanner.setRefreshIndicator();
        recyclerBanner.setShowIndicator(true);
    }

    /**
     * Runs on the main thread because it touches views and dialogs.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RxList event) {
        if (event.isRefresh()) {
            int value = event.getValue();
            if (value == 4) {
                // Acts only if the WXpayUtils helper's current activity is a ProServiceActivity,
                // so a payment started from another screen is not handled here.
                if (WXpayUtils.getActivty() != null && WXpayUtils.getActivty() instanceof ProServiceActivity) {
                    // An errCode of 2 only clears the helper's activity and skips the success
                    // path.
                    if (event.errCode == 2) {
                        WXpayUtils.setActivty(null);
                    } else {
                        initProgressDialog("微信支付中...");
                        if (tvMs != null) {
                            // PayUtils.paySuccess runs 5000 ms after the progress dialog appears,
                            // and the call is skipped if tvMs has already been unbound.
                            tvMs.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PayUtils.getInstance().paySuccess();
                                }
                            }, 5000);
                        }
                    }
                }
            } else if (value == 5) {
                // Makes the same check for the AiPayUtils helper, but here success is reported at
                // once, with no dialog or delay.
                if (AiPayUtils.getInstance().getActivty() != null && AiPayUtils.getInstance().getActivty() instanceof ProServiceActivity) {
                    if (event.errCode == 2) {
                        AiPayUtils.getInstance().setActivty(null);
                    } else {
                        PayUtils.getInstance().payAliSuccess();
                    }
                }
            }

        }

    }


    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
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
        // Finishes the screen on back key-down and still passes the key to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    @OnClick({R.id.ll_back, R.id.tv_pay})
    public void onViewClicked(View view) {
        // Both bound ids share this handler: the back view closes the screen and the pay view
        // starts a payment.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_pay:
                onViewTvPayClicked();
                break;
        }
    }
}
