/*
 * Shows one of two bundled HTML agreement pages in a WebView and lets the user follow only a fixed
 * set of outside policy links from them. initView draws a light status bar, picks the asset page
 * from the "type" extra and loads it: 1 selects protocol.html, any other value selects
 * protoco2.html. webViewClient intercepts every link, and urlindex records the last allowed one,
 * so the back button returns to the asset page before closing. destroy tears the WebView down.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.utils.StatusBarUtil;

public class ProtocolActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    ImageView tv_back;
    @BindView(R.id.webview)
    WebView webview;
    private String url = "";

    /**
     * This overload puts type 2, which selects protoco2.html. The overload below puts 1, which
     * selects protocol.html.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, ProtocolActivity.class);
        intent.putExtra("type", 2);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ProtocolActivity.class);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_protocol;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Adds a status-bar-sized view to the decor view and lays the content out under the status
        // bar with dark icons. On KitKat and later, StatusBarUtil picks a light mode and applies
        // it; on older versions the bar is made transparent.
        View statusView = BaseActivity.createStatusView(this, -1);
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        decorView.addView(statusView);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int type = StatusBarUtil.getInstance().StatusBarLightMode(this);
            StatusBarUtil.getInstance().StatusBarLightMode(this, type);
        } else {
            StatusBarUtil.getInstance().transparencyBar(this);
        }
        // A missing extra defaults to 1, which selects the first page.
        int type = getIntent().getIntExtra("type", 1);
        url = (type == 1 ? "file:///android_asset/protocol.html" : "file:///android_asset/protoco2.html");
        webview.loadUrl(url);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.setWebViewClient(webViewClient);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    // Only the listed third-party policy pages may be opened inside the web view
    private WebViewClient webViewClient = new WebViewClient() {

        // Returning true for every URL stops the WebView from navigating by itself. Allowed URLs
        // are loaded explicitly and recorded in urlindex, and all other URLs are ignored.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.equals("https://www.mob.com/about/policy") ||
                    url.equals("https://www.getui.com/privacy") ||
                    url.equals("https://pay.weixin.qq.com/index.php/public/apply_sign/protocol_v2") ||
                    url.equals("http://bugly.qq.com/v2/contract")) {
                urlindex = url;
                webview.loadUrl(urlindex);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    };
    /**
     * Stays empty until an allowed link is opened. onViewClicked compares it with url.
     */
    private String urlindex = "";

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Errors from the teardown calls are caught and dropped, so destroy always reaches the
        // line that sets the field to null.
        if (webview != null) {
            webview.removeAllViews();
            try {
                webview.stopLoading();
                webview.getSettings().setJavaScriptEnabled(false);
                webview.clearHistory();
                webview.clearView();
                webview.removeAllViews();
                webview.destroy();
            } catch (Throwable ex) {
            }
            webview = null;
        }
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        // Trace: on protocol.html, tapping an allowed policy link sets urlindex to that link. The
        // first back press goes back in history and resets urlindex to url, so the second press
        // finishes the screen. If no link was opened, urlindex is empty and the first press
        // finishes at once.
        if (!urlindex.equals("") && !urlindex.equals(url)) {
            urlindex = url;
            webview.goBack();
        } else {
            finish();
        }
    }
}
