/*
 * The "视频教学" (video tutorial) page that AboutFragment opens from its toolbar: a WebView that
 * loads the tutorial page and keeps links inside itself. Back (the arrow or the key) steps back
 * through the pages opened here before it closes the screen. destroy tears the WebView down the way
 * ProtocolActivity does.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    /**
     * Address of the tutorial page. The first commit does not name it (the page's address is not in
     * the code), so this is a placeholder in the form of the other scrubbed hosts.
     */
    public static final String URL_VIDEO = "https://help.example/video/";

    @BindView(R.id.tv_back)
    ImageView tv_back;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.webview)
    WebView webview;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.screens_act_webview;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvCenter.setText("视频教学");
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        // Links open in this WebView instead of handing off to a browser.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.loadUrl(URL_VIDEO);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        back();
    }

    private void back() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
            overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (webview != null) {
            try {
                webview.stopLoading();
                webview.getSettings().setJavaScriptEnabled(false);
                webview.clearHistory();
                webview.removeAllViews();
                webview.destroy();
            } catch (Throwable ex) {
            }
            webview = null;
        }
    }
}
