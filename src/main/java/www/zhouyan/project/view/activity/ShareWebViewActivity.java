/*
 * Shows a client statement as a PDF and lets the user share it. initView reads a SearchBean from
 * the intent and sets the heading. doBusiness turns that bean into a ClientFeeList request and
 * posts it. On a zero response code, the Base64 payload is decoded and written to a file on a
 * pooled thread, which then posts message 3 to the main-thread handler that loads the file into
 * pdfView. The shared filename field links the write, the viewer, sharing and back(), which
 * deletes the file before finishing. getClientFeeList needs searchBean, which only initView sets.
 */
package www.zhouyan.project.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ConstantManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.ClientFeeList;
import www.zhouyan.project.view.modle.SearchBean;

public class ShareWebViewActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right_share)
    ImageView tvRightShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pdfview_share)
    PDFView pdfView;
    @BindView(R.id.text_show)
    TextView text_show;

    /**
     * Stays null until initView runs. The intent must carry a SearchBean under the key "bean", or
     * the call on it in initView throws.
     */
    SearchBean searchBean = null;
    /**
     * Created once and reused, but getClientFeeList overwrites every field on each call, so the
     * request always reflects the current searchBean.
     */
    private ClientFeeList clientFeeInfoList = null;

    @Override
    public int bindLayout() {
        return R.layout.activity_share_webview;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The toolbar title is a single space; the visible heading is written into tvCenter on the
        // next lines.
        ToolBarManager.setToolBarCenterTitle(toolbar, " ");
        searchBean = (SearchBean) getIntent().getSerializableExtra("bean");
        tvCenter.setText(ToolString.getInstance().setSourceBean(searchBean.getClientguids())+"的对账单");
    }
    /**
     * Copies the bean's dates, flags and type straight across. The client, shop and fee lists go
     * through getArrayString first. The page index is fixed at 1, and a fixed output format is
     * added.
     */
    private ClientFeeList getClientFeeList(){
        if (clientFeeInfoList==null){
            clientFeeInfoList=new ClientFeeList();
        }
        clientFeeInfoList.setBdate(searchBean.getBdate());
        clientFeeInfoList.setClientguids(ToolString.getInstance().getArrayString(searchBean.getClientguids()));
        clientFeeInfoList.setClienttype(searchBean.getOrdertype());
        clientFeeInfoList.setShowcancel(searchBean.isShowcancel());
        clientFeeInfoList.setEdate(searchBean.getEdate());
        clientFeeInfoList.setShopguids(ToolString.getInstance().getArrayString(searchBean.getShops()));
        clientFeeInfoList.setFeeguids(ToolString.getInstance().getArrayString(searchBean.getFeeguids()));
        clientFeeInfoList.setShowover(searchBean.getShowover());
        clientFeeInfoList.setPageindex(1);
        clientFeeInfoList.setOutformat(3);
        // The lookup key is built from the value stored under sp_user_name with the suffix cguid
        // appended, so the value read depends on the current user.
        String cguid=ToolFile.getString(ToolFile.getString("sp_user_name")+"cguid");
        clientFeeInfoList.setCguid(cguid);
        return clientFeeInfoList;
    }

    @Override
    public void doBusiness() {
        clientFeeInfoList=getClientFeeList();
        RetrofitManager.getInstance()
                .toSubscribe(RetrofitManager.getInstance()
                                .getApiService(api2)
                                .ClientFeeInfoList_detail(clientFeeInfoList)
                                .map(new HttpResultFuncAll<>()),
                        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                            @Override
                            public void onNext(GlobalResponse<String> response) {
                                // Only code 0 counts as success. Any other code shows a dialog
                                // that carries the server's message, its code and the endpoint
                                // path.
                                if (response.code == 0) {
                                    String data = response.data;
                                    // The response data is a Base64 string. The decoded bytes are
                                    // wrapped in a stream so saveFile can copy them without
                                    // touching the network again.
                                    byte[] bytes = Base64.decode(data.getBytes(), Base64.DEFAULT);
                                    InputStream inputStream = new ByteArrayInputStream(bytes);
                                    saveFile(inputStream);
                                } else {
                                    String mess = api2 + "client/ClientFeeInfoList_detail_V3 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(ShareWebViewActivity.this, response.code, response.message, mess, 79831);
                                }
                            }
                        }, ShareWebViewActivity.this, true,api2+"client/ClientFeeInfoList_detail_V3")
                );
    }

    private void saveFile(final InputStream inputStream){
        // The copy runs on cachedThreadPool, so the write does not block the UI thread. The
        // handler is told when it is done.
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fileOut=null;
                try {
                    String root = ConstantManager.path + "/ls";
                    File folder = new File(root);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    // The name comes from the client name plus a fixed suffix, so loading the same
                    // client again overwrites the earlier file. It is assigned on the worker
                    // thread and read later by the handler, the share action and back().
                    filename=folder.getAbsoluteFile()+"/"+ ToolString.getInstance().setSourceBean(searchBean.getClientguids()).trim()+"的对账单.pdf";
                    fileOut =new FileOutputStream(filename);
                    byte [] buf = new byte[1024];
                    long all=0;
                    // available() is only logged here; it does not limit the copy.
                    long available=inputStream.available();
                    int len;
                    // Copies in 1024-byte chunks until read returns -1. A 2500-byte payload is
                    // written as 1024, 1024 and 452 bytes, and all ends at 2500.
                    while ((len = inputStream.read(buf)) != -1) {
                        all+=len;
                        fileOut.write(buf, 0, len);
                        Log.e("-----------文件"+available,buf.length+"====="+"下载了==="+all);
                    }
                    Log.e("-------","文件下载成功");
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    try {
                        if (inputStream!=null){
                            inputStream.close();
                        }
                        if (fileOut!=null){
                            fileOut.close();
                        }
                        handler.sendEmptyMessage(3);
                    }catch (Exception e){
                    }
                }
            }
        });

    }
    /**
     * The handler is created while the activity is constructed on the main thread, so it uses the
     * main looper. handleMessage therefore runs where pdfView can be touched.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                // Message 3 is only sent after saveFile has finished writing filename.
                case 3:
                    File file = new File(filename);
                    pdfView.fromFile(file)
                            .enableSwipe(true) // allows to block changing pages using swipe
                            .swipeHorizontal(false)
                            .enableDoubletap(true)
                            .defaultPage(0)
                            .onPageScroll(new OnPageScrollListener() {
                                @Override
                                public void onPageScrolled(int page, float positionOffset) {
                                    // Pages are zero-based, so being on page 0 of a 5-page file
                                    // shows "1/5".
                                    text_show.setText((page+1)+"/"+pdfView.getPageCount());
                                }
                            })
                            .onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable t) {
                                    Toast.makeText(ShareWebViewActivity.this, "error", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                            .password(null)
                            .scrollHandle(null)
                            .load();
                    break;
            }
            // Returning true marks the message as handled for every what value, not only 3.
            return true;
        }
    });

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public void resume() {

    }

    /**
     * Back triggers cleanup and finish() only on the key-down action, so one press does not
     * trigger it twice; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * The back key and the ll_back view both end here. The downloaded statement is removed before
     * the activity closes.
     */
    private void back(){
        if (filename!=null){
            File file=new File(filename);
            if (file.exists()){
                file.delete();
            }
        }
        finish();
    }
    /**
     * Null until saveFile sets it. The share branch checks for null, and back() skips the delete
     * while it is null.
     */
    String filename=null;
    @OnClick({R.id.ll_back, R.id.tv_right_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                back();
                break;
            case R.id.tv_right_share:
                // Sharing goes ahead only if the fixed package id is found among the installed
                // apps; otherwise the user is told to install it.
                if (isInstallApp(this,"com.tencent.mm")){
                    // Tapped before saveFile has set filename: nothing to share yet.
                    if (filename == null) {
                        Toast.makeText(this, "对账单尚未加载完成", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Log.e("-------",filename);
                File file=new File(filename);
                Intent intent = new Intent();
                // Setting both the package and an explicit component sends the intent to that one
                // activity of the target app.
                intent.setPackage("com.tencent.mm");
                ComponentName comp = new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.tools.ShareImgUI");
                intent.setComponent(comp);
                // These flags let the receiving app open the content URI without holding storage
                // permission itself.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setAction(Intent.ACTION_SEND);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                    Uri uri;
                // From API 23 the file is exposed as a content URI through FileProvider. Older
                // versions pass a plain file URI.
                if (Build.VERSION.SDK_INT >= 23) {
                    uri = FileProvider.getUriForFile(this, "www.zhouyan.project.fileprovider", file);    //这里第二个参数要和manifest里面定义的要一致。
                } else {
                    uri = Uri.fromFile(file);
                }
                Log.e("-------对账单",uri==null?"":uri.toString());
                intent.putExtra(Intent.EXTRA_STREAM,uri);
                // The MIME type is set to PDF so the receiver handles the stream as a document.
                intent.setType("application/pdf");
                try {
                    // Any failure to start the share is caught and logged, so the activity stays
                    // open.
                    startActivity(Intent.createChooser(intent, file.getName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }}else {
                    Toast.makeText(this, "您需要安装微信客户端", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    /**
     * Scans the installed packages in order and returns true at the first exact name match. A null
     * list or no match returns false.
     */
    private boolean isInstallApp(Context context, String app_package) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String pn = pInfo.get(i).packageName;
                if (app_package.equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }
}
