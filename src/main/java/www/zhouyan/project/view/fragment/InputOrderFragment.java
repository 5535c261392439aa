/*
 * Imports an order from another business's shared link or scanned code. On start it loads the list
 * of source businesses, then the last-used import settings, which fill the source, product-mode
 * and picture toggle views. The import button works out an address from the text field, the
 * browsed page or the scan, and posts it with the settings to ImportGetURL. It then fetches the
 * returned address on a pool thread and posts the page text to ImportGetPic. If pictures are
 * wanted, each one is downloaded and uploaded in turn, driven by pos and size, before
 * ImportGetOrder submits everything and the activity finishes with the new id.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.utils.ToolUpPic;
import www.zhouyan.project.view.activity.GoodsAddSufaceViewActivity;
import www.zhouyan.project.view.modle.ImportFriendBusiness;
import www.zhouyan.project.view.modle.ImportGetPic;
import www.zhouyan.project.view.modle.ImportGetPicBack;
import www.zhouyan.project.view.modle.ImportGetURL;
import www.zhouyan.project.view.modle.ImportGetURLBack;
import www.zhouyan.project.view.modle.ImportOrderSet;
import www.zhouyan.project.view.modle.PicturePostBack;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogList;

/**
 * Screen logic rides on the BaseFragmentV4 hooks overridden below: bindLayout, initView,
 * doBusiness and isActionBusiness.
 */
public class InputOrderFragment extends BaseFragmentV4 {
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tgbtn_pic)
    ToggleButton tgbtnPic;
    @BindView(R.id.tv_modle)
    TextView tvModle;
    @BindView(R.id.met_input_order)
    ClearEditText metinputcode;
    @BindView(R.id.tv_no_er)
    ImageView tvNoEr;
    @BindView(R.id.tv_save_ivientoty)
    TextView tvSaveIvientoty;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Address to import. The web view client, the scan result and the import button write it; an
     * empty value means the typed text is used. It is reset to empty whenever ImportGetURL
     * answers.
     */
    private String url = "";
    /**
     * Source names for the source dialog. It is built once on first open, with the "not found"
     * entry first.
     */
    private ArrayList<String> mlist;
    /**
     * Product-mode labels for the mode dialog, built once; each label maps to productmode 1, 2 or
     * 3.
     */
    private ArrayList<String> mlistmodel;
    /**
     * Source businesses from ImportFriendBusiness, with names and ids. Used to show the saved
     * source's name and to turn a picked name back into an id.
     */
    private ArrayList<ImportFriendBusiness> importFriendBusinessArrayList = null;
    /**
     * Current import settings; every request built on the button path reads its productmode,
     * friendbusiness and importimg.
     */
    private ImportOrderSet importOrderSet = null;
    /**
     * Set on import press and cleared on any reported failure or on final success, so repeated
     * presses cannot start a second chain.
     */
    private boolean isinput = false;
    /**
     * Reply to ImportGetURL: the address HttpURLConnection fetches and the guid and business
     * passed on to ImportGetPic.
     */
    private ImportGetURLBack importGetURLBack = null;
    /**
     * Pictures listed by ImportGetPic; downpic fills in local paths and uploaded addresses entry
     * by entry.
     */
    private ArrayList<ImportGetPicBack.PicEntity> pics;
    /**
     * Count of pics, fixed when the list arrives; downpic stops when pos reaches it.
     */
    private int size = 0;
    /**
     * Index of the picture being handled. save() advances it, and progress text shows it plus one.
     */
    private int pos = 0;
    /**
     * Parsed order returned by ImportGetPic; this object is what ImportGetOrder sends.
     */
    private ImportGetPicBack importGetPicBack;
    /**
     * Set to 2 by a scan result and reset to 1 once ImportGetURL answers, so only the import right
     * after a scan is marked as scanned.
     */
    private int importtype = 1;//导入类型 1表示链接导入  2表示扫单号导入

    @Override
    public int bindLayout() {
        return R.layout.fragment_inputorder;
    }

    public static InputOrderFragment newInstance() {
        InputOrderFragment fragment = new InputOrderFragment();
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Base setup must run first so the bound views exist before they are used here.
        super.initView(view);
        tvCenter.setText("单据导入");
        tvSave.setVisibility(View.GONE);
        initwebview();
    }

    //初始化webview
    private void initwebview() {
        /** 得到设置属性类对象 **/
        WebSettings webSettings = webview.getSettings();
        // true表示启用支持Javascript
        webSettings.setSupportZoom(true);
        // Scripts and script-opened windows are allowed so shared order pages can render and
        // navigate inside this view.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        /** 设置为尽可能大的页面，图片和文字均缩放，网页内容全部显示 **/
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        /** 单列布局显示 **/
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // setMixedContentMode exists only from API 21; compatibility mode lets secure pages load
        // some insecure resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Keeps every link inside this WebView instead of handing it to another app; returning
        // true means the load was handled here.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This older overload reloads the link but does not update url, so there the
                // import button falls back to the typed or scanned value.
                view.loadUrl(url);
                return true;
            }

            //这里的request它代表着请求的一些信息对象，里面会有请求的地址和其它数据
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                String msg = request.getUrl().toString();
                // Remembers the last page navigated to, so pressing import after browsing uses
                // this address rather than the typed one.
                url = msg;
                Log.e("----------msg", url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {// 证书错误时由默认实现取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });
    }


    @Override
    public void doBusiness() {
        super.doBusiness();
        // Starts the two-step load. ImportOrderSet is only called from the success branch of
        // ImportFriendBusiness, because it looks names up in that list.
        ImportFriendBusiness();
    }


    /**
     * 获取第三方信息接口
     */
    private void ImportFriendBusiness() {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager
                        .getInstance()
                        .getApiService(api2)
                        .ImportFriendBusiness()
                        .map(new HttpResultFuncAll<GlobalResponse<ArrayList<ImportFriendBusiness>>>())
                , new ProgressSubscriber<GlobalResponse<ArrayList<ImportFriendBusiness>>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<ImportFriendBusiness>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<ImportFriendBusiness>> responses) {
                        // Code 0 is success; any other code shows the server message with the
                        // endpoint in an error dialog and stops the chain.
                        if (responses.code == 0) {
                            importFriendBusinessArrayList = responses.data;
                            ImportOrderSet();
                        } else {
                            String mess = api2 + "order/ImportFriendBusiness" + " 返回错误信息 ：" + responses.message + "(" + responses.code + ")";
                            ToolDialog.dialogShow((BaseActivity) getActivity(), responses.code, responses.message, mess, 79831);
                        }
                    }
                }, null, true, api2 + "order/ImportFriendBusiness"));
    }

    /**
     * 获取上次信息接口
     */
    private void ImportOrderSet() {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager
                        .getInstance()
                        .getApiService(api2)
                        .ImportOrderSet()
                        .map(new HttpResultFuncAll<GlobalResponse<ImportOrderSet>>())
                , new ProgressSubscriber<GlobalResponse<ImportOrderSet>>(new SubscriberOnNextListener<GlobalResponse<ImportOrderSet>>() {
                    @Override
                    public void onNext(GlobalResponse<ImportOrderSet> responses) {
                        if (responses.code == 0) {
                            importOrderSet = responses.data;
                            if (importOrderSet != null) {
                                // Finds the business whose id equals the saved one and shows its
                                // name; if none matches, the source view keeps its current text.
                                int size = importFriendBusinessArrayList.size();
                                for (int i = 0; i < size; i++) {
                                    if (importFriendBusinessArrayList.get(i).getFriendbusiness() == importOrderSet.getFriendbusiness()) {
                                        tvFrom.setText(importFriendBusinessArrayList.get(i).getName());
                                        break;
                                    }
                                }
                                int productmode = importOrderSet.getProductmode();
                                // Mode 1 and 2 get their own labels; any other value, including 3,
                                // shows the colour-and-size label.
                                if (productmode == 1) {
                                    tvModle.setText("不分色、不分码");
                                } else if (productmode == 2) {
                                    tvModle.setText("分色、不分码");
                                } else {
                                    tvModle.setText("分色、分码");
                                }
                                tgbtnPic.setChecked(importOrderSet.isImportimg());
                            } else {
                                // With no saved settings, defaults are built: pictures on, mode 1,
                                // business 3. This keeps importOrderSet non-null for the dialogs
                                // and import button.
                                importOrderSet = new ImportOrderSet();
                                importOrderSet.setImportimg(true);
                                importOrderSet.setProductmode(1);
                                importOrderSet.setFriendbusiness(3);
                                tgbtnPic.setChecked(true);
                            }
                        } else {
                            String mess = api2 + "order/importOrderSet" + " 返回错误信息 ：" + responses.message + "(" + responses.code + ")";
                            ToolDialog.dialogShow((BaseActivity) getActivity(), responses.code, responses.message, mess, 79831);
                        }
                    }
                }, null, true, api2 + "order/importOrderSet"));
    }


    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public void destory() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result for request code 123 calls camera() again, which re-checks the permission and
        // either opens the scanner or asks once more.
        switch (requestCode) {
            case 123:
                camera();
                break;
        }
    }

    private void camera() {
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bCamera) {
            // Request code 2 is the one onActivityResult reads the scanned "no" extra for.
            GoodsAddSufaceViewActivity.start(InputOrderFragment.this, 2);
        } else {
            PermissionMUtil.requestMPermission(getActivity(),
                    new String[]{Manifest.permission.CAMERA});
        }
    }

    /**
     * Click ids here must match those wired in the view binder; only these five views call this
     * method.
     */
    @OnClick({R.id.ll_back, R.id.tv_from, R.id.tv_modle,R.id.tv_no_er, R.id.tv_save_ivientoty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                getActivity().finish();
                break;
            case R.id.tv_from:
                // The name list is built once and reused, so later changes to
                // importFriendBusinessArrayList do not reach the dialog.
                if (mlist == null) {
                    mlist = new ArrayList<>();
                    mlist.add("找不到，通知增加类型");
                    int size = importFriendBusinessArrayList.size();
                    for (int i = 0; i < size; i++) {
                        mlist.add(importFriendBusinessArrayList.get(i).getName());
                    }
                }
                DialogList ppMenuView = new DialogList(activity);
                //添加点击窗口外边消失(这里的区域是活动布局)
                ppMenuView.setCanceledOnTouchOutside(true);
                ppMenuView.setShow(new DialogList.OnDialogListClickListener() {
                    @Override
                    public void onItemClick(String str) {
                        // The "not found" entry is ignored. Any other name picks the first
                        // business with that exact trimmed name, e.g. picking the second entry
                        // selects the list's first business and stores its id.
                        if (!str.trim().equals("找不到，通知增加类型")) {
                            int size = importFriendBusinessArrayList.size();
                            for (int i = 0; i < size; i++) {
                                if (importFriendBusinessArrayList.get(i).getName().equals(str.trim())) {
                                    importOrderSet.setFriendbusiness(importFriendBusinessArrayList.get(i).getFriendbusiness());
                                    tvFrom.setText(str);
                                    break;
                                }
                            }
                        }
                    }
                }, activity, mlist);
                ppMenuView.show();
                break;
            case R.id.tv_modle:
                if (mlistmodel == null) {
                    mlistmodel = new ArrayList<>();
                    // These labels lack the separator used by the labels ImportOrderSet shows for
                    // modes 1 and 2, but both sets map to the same mode numbers.
                    mlistmodel.add("不分色不分码");
                    mlistmodel.add("分色不分码");
                    mlistmodel.add("分色、分码");
                }
                DialogList ppMenuViewModle = new DialogList(activity);
                //添加点击窗口外边消失(这里的区域是活动布局)
                ppMenuViewModle.setCanceledOnTouchOutside(true);
                ppMenuViewModle.setShow(new DialogList.OnDialogListClickListener() {
                    @Override
                    public void onItemClick(String str) {
                        // An unmatched label would change only the text, leaving productmode as it
                        // was.
                        tvModle.setText(str.trim());
                        if (str.trim().equals("不分色不分码")) {
                            importOrderSet.setProductmode(1);
                        } else if (str.trim().equals("分色不分码")) {
                            importOrderSet.setProductmode(2);
                        } else if (str.trim().equals("分色、分码")) {
                            importOrderSet.setProductmode(3);
                        }
                    }
                }, activity, mlistmodel);
                ppMenuViewModle.show();
                break;
            case R.id.tv_no_er:
                //打开扫单页面
                camera();
                break;
            case R.id.tv_save_ivientoty:
                // Empty input does nothing, and so does a press while an import is already
                // running.
                String trim = metinputcode.getText().toString().trim();
                if (ToolString.getInstance().isEmpty(trim)) {
                    return;
                }
                if (isinput) {
                    return;
                }
                ((BaseActivity) getActivity()).initProgressDialog("数据加载中");
                // With no browsed or scanned address, the typed text becomes the address.
                if (url.equals("")) {
                    url = trim;
                }
                isinput = true;
                Log.e("-------1", url);
                String strstate;
                // Only business 4 gets address rewriting; other businesses send the address as is.
                if (importOrderSet.getFriendbusiness() == 4) {
                    // Looks for the first "&"-separated piece containing "state="; if none is
                    // found, strstate stays empty and the billid branch is tried instead.
                    String[] split = url.split("&");
                    int len = split.length;
                    strstate = "";
                    for (int i = 0; i < len; i++) {
                        Log.e("-------" + i, split[i]);
                        if (split[i].indexOf("state=") != -1) {
                            strstate = split[i];
                            break;
                        }
                    }
                    Log.e("-------", strstate + "======");
                    // state 的值按 sn_epid_pk_type 拆开，拼成新的单据地址
                    if (!strstate.equals("")) {
                        Log.e("------", strstate);
                        strstate = strstate.substring(5);
                        Log.e("------", strstate);
                        String[] split1 = strstate.split("_");
                        // A state value with other than exactly four parts leaves url unchanged.
                        if (split1.length == 4) {
                            strstate = "https://bao.hzecool.com/web/pages/eTicketDetail/landscapeModel?pk=" + split1[2] + "&sn=" + split1[0] + "&epid=" + split1[1] + "&type=" + split1[3];
                            url = strstate;
                        }
                    } else if (url.indexOf("billid=") != -1) {
                        if (url.indexOf("shareDetail") != -1) {
                            url = url.replace("https://bao.hzecool.com/slb/ticket/shareDetail.do?t=", "https://bao.hzecool.com/web/pages/eTicketDetail/landscapeModel?type=");
                        } else {
                            url = url.replace("https://webdoc.hzecool.com/wechat-shopDiary/dist/index.html#/home?t=", "https://bao.hzecool.com/web/pages/eTicketDetail/landscapeModel?type=");
                        }
                        url = url.replace("billid=", "pk=");
                    }
                }
                Log.e("-------2", url);
                importOrderSet.setImportimg(tgbtnPic.isChecked());
                ImportGetURL importGetURL = new ImportGetURL();
                importGetURL.setImportimg(importOrderSet.isImportimg());
                importGetURL.setFriendbusiness(importOrderSet.getFriendbusiness());
                importGetURL.setProductmode(importOrderSet.getProductmode());
                importGetURL.setImporttype(importtype);
                // A non-empty url that differs from the typed text wins. For example, typing a
                // code and then browsing to a page imports the page address.
                if (!trim.equals(url) && (!url.trim().equals(""))) {
                    trim = url;
                }
                importGetURL.setImporturl(trim);
                RetrofitManager.getInstance().toSubscribe(
                        RetrofitManager
                                .getInstance()
                                .getApiService(api2)
                                .ImportGetURL(importGetURL)
                                .map(new HttpResultFuncAll<GlobalResponse<ImportGetURLBack>>())
                        , new ProgressSubscriber<GlobalResponse<ImportGetURLBack>>(new SubscriberOnNextListener<GlobalResponse<ImportGetURLBack>>() {
                            @Override
                            public void onNext(GlobalResponse<ImportGetURLBack> responses) {
                                // Both branches reset importtype and url so the next import starts
                                // from the text field. On success isinput stays set until the
                                // picture and order steps finish.
                                if (responses.code == 0) {
                                    importtype = 1;
                                    url = "";
                                    importGetURLBack = responses.data;
                                    HttpURLConnection();
                                } else {
                                    importtype = 1;
                                    isinput = false;
                                    url = "";
                                    ((BaseActivity) getActivity()).dismissProgressDialog();
                                    String mess = api2 + "order/ImportGetURL" + " 返回错误信息 ：" + responses.message + "(" + responses.code + ")";
                                    ToolDialog.dialogShow((BaseActivity) getActivity(), responses.code, responses.message, mess, 79831);
                                }
                            }
                        }, null, true, api2 + "order/ImportGetURL"));
                break;
            default:

                break;
        }
    }

    /**
     * Filled on the pool thread and read by the UI-thread runnable after reading completes.
     */
    private StringBuilder response;

    //请求他人数据
    private void HttpURLConnection() {
        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    URL url = new URL(importGetURLBack.getUrl());
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(in));
                        response = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // readLine drops line breaks, so the page reaches the server as one
                            // joined string.
                            response.append(line);
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //请求成功后的回调
                                showResponse(response.toString());
                            }
                        });
                    } else {
                        //请求失败后的处理
                        isinput = false;
                        ((BaseActivity) getActivity()).dismissProgressDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isinput = false;
                    final BaseActivity act = (BaseActivity) getActivity();
                    if (act != null) {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                act.dismissProgressDialog();
                            }
                        });
                    }
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    //提交获取到的单据内容，取得图片信息
    private void showResponse(String reponses) {
        ((BaseActivity) getActivity()).initProgressDialog("数据加载中");
        ImportGetPic importGetPic = new ImportGetPic();
        importGetPic.setImportguid(importGetURLBack.getImportguid());
        importGetPic.setFriendbusiness(importGetURLBack.getFriendbusiness());
        importGetPic.setOrderstring(reponses);
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager
                        .getInstance()
                        .getApiService(api2)
                        .ImportGetPic(importGetPic)
                        .map(new HttpResultFuncAll<GlobalResponse<ImportGetPicBack>>())
                , new ProgressSubscriber<GlobalResponse<ImportGetPicBack>>(new SubscriberOnNextListener<GlobalResponse<ImportGetPicBack>>() {
                    @Override
                    public void onNext(GlobalResponse<ImportGetPicBack> responses) {
                        if (responses.code == 0) {
                            importGetPicBack = responses.data;
                            pics = importGetPicBack.getPics();
                            // A null list is replaced by an empty one so size is 0 and the order
                            // is sent without pictures.
                            if (pics == null) {
                                pics = new ArrayList<>();
                            }
                            size = pics.size();
                            // Pictures are skipped when there are none or the saved settings turn
                            // picture import off.
                            if (size == 0 || !importOrderSet.isImportimg()) {
                                //上传解析到的信息
                                ImportGetOrder();
                            } else {//需要下载图片
                                pos = 0;
                                downpic();
                            }
                        } else {//请求失败
                            isinput = false;
                            ((BaseActivity) getActivity()).dismissProgressDialog();
                            String mess = api2 + "order/ImportGetPic" + " 返回错误信息 ：" + responses.message + "(" + responses.code + ")";
                            ToolDialog.dialogShow((BaseActivity) getActivity(), responses.code, responses.message, mess, 79831);
                        }
                    }
                }, null, true, api2 + "order/ImportGetPic"));
    }

    /**
     * Handles picture pos on the pool thread, then calls itself through save(), so pictures go
     * strictly one after another. For size 3, pos runs 0, 1, 2, and at pos 3 ImportGetOrder runs
     * on the UI thread.
     */
    private void downpic() {
        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (pos < size) {
                    // An entry that already has an uploaded address is skipped without
                    // downloading.
                    if (!pics.get(pos).getImportpicurl().equals("")) {
                        save();
                    } else {
                        Bitmap bitmap = ToolUpPic.getInstance().downloadBitmap(pics.get(pos).getPicurl());
                        // On a failed download both the local path and uploaded address are
                        // cleared, and the loop moves on.
                        if (bitmap == null) {
                            pics.get(pos).setBenpic(null);
                            pics.get(pos).setImportpicurl(null);
                            save();
                        } else {
                            String path = ToolUpPic.getInstance().setBitmap2Local(pics.get(pos).getPicurl(), bitmap);
                            Log.e("--------setBitmap2Local", path);
                            pics.get(pos).setBenpic(path);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((BaseActivity) getActivity()).initProgressDialog("图片上传第" + (pos + 1) + "张，总计" + size + "张");
                                }
                            });
                            String benpic = pics.get(pos).getBenpic();
                            if (benpic == null) {
                                save();
                            } else {
                                // The upload is posted through llBack to the UI thread with a 300
                                // ms delay, after the progress text for this picture is queued.
                                llBack.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        savePic(pics.get(pos).getBenpic());
                                    }
                                }, 300);
                            }
                        }
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //上传解析到的信息
                            ImportGetOrder();
                        }
                    });
                }
            }
        });
    }

    /**
     * Advances the cursor and schedules the next picture; it is the only place pos grows.
     */
    private void save() {
        pos++;
        downpic();
    }

    /**
     * Uploads one local file. A null result stores an empty address; otherwise the first returned
     * file's address is stored. Both paths then continue the loop.
     */
    private void savePic(String imageFilePath) {
        ToolUpPic.getInstance().savePicFile(false, imageFilePath, null, new ToolUpPic.PicUpBack() {
            @Override
            public void picBack(ArrayList<PicturePostBack> picturePostBack) {
                if (picturePostBack == null) {
                    pics.get(pos).setImportpicurl("");
                    save();
                } else {
                    String url = picturePostBack.get(0).getFileurl();
                    pics.get(pos).setImportpicurl(url);
                    save();
                }
            }
        });
    }

    //上传解析到的信息
    private void ImportGetOrder() {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager
                        .getInstance()
                        .getApiService(api2)
                        .ImportGetOrder(importGetPicBack)
                        .map(new HttpResultFuncAll<GlobalResponse<Integer>>())
                , new ProgressSubscriber<GlobalResponse<Integer>>(new SubscriberOnNextListener<GlobalResponse<Integer>>() {
                    @Override
                    public void onNext(GlobalResponse<Integer> responses) {
                        if (responses.code == 0) {
                            ((BaseActivity) getActivity()).initProgressDialog("单据导入成功");
                            isinput = false;
                            ((BaseActivity) getActivity()).dismissProgressDialog();
                            Intent mIntent = new Intent();
                            mIntent.putExtra("orderinputid", responses.data.intValue());
                            activity.setResult(Activity.RESULT_OK, mIntent);
                            //被启动的Activity结束时的动画
                            activity.finish();
                            activity.overridePendingTransition(R.anim.layout_pre_in,
                                    R.anim.layout_pre_out);
                        } else {
                            isinput = false;
                            ((BaseActivity) getActivity()).dismissProgressDialog();
                            String mess = api2 + "order/ImportGetOrder" + " 返回错误信息 ：" + responses.message + "(" + responses.code + ")";
                            ToolDialog.dialogShow((BaseActivity) getActivity(), responses.code, responses.message, mess, 79831);
                        }
                    }
                }, null, true, api2 + "order/ImportGetOrder"));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled or empty results.
        if (data == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Code 2 is the scanner started by camera(). The scanned value fills the field and url
            // and marks the next import as scanned; an http value is also opened so navigation
            // inside the page can update url.
            case 2:
                String no = data.getStringExtra("no");
                metinputcode.setText(no);
                url = no;
                importtype = 2;
                if (no.indexOf("http") != -1) {
                    webview.loadUrl(no);
                }
                break;
        }
    }
}
