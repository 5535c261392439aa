/*
 * Shows a client statement as a PDF and lets the user share it. start launches the screen with
 * type 1 and a StatementList, or type 2 and a draft StatementSave; initView reads that extra and
 * sets the title, and doBusiness asks the matching endpoint for the PDF as Base64 text. write
 * decodes it, saveFile writes it to a cache folder on a pool thread, and the handler then loads it
 * into the PDFView on the main thread and records filename. Until that happens filename stays
 * null, so the share click and back() leave the file alone; back() deletes the saved file before
 * finishing.
 */
package www.zhouyan.project.view.activity.client;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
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

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ConstantManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.modle.StatementList;
import www.zhouyan.project.view.modle.StatementSave;

public class PDFStatementDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right_share)
    ImageView tvRightShare;
    @BindView(R.id.pdfview_share)
    PDFView pdfView;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    public static final String EXTRA_NAME = "statementList"; // 对账单数据
    public static final String TYPE = "type";   // 1、区分数据来源  1账单数据  2草稿数据

    public static final String EXTRA_NAME2 = "statementSave"; // 草稿对账单数据

    StatementList statementList;
    StatementSave statementSave;
    /**
     * 1 or 2, set by the start overloads; it chooses both which extra initView reads and which
     * endpoint doBusiness calls.
     */
    int type;
    private BaseActivity activity;
    /**
     * Client name or draft name; used in the title and as the stem of the saved PDF's file name.
     */
    private String name;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.text_show)
    TextView text_show;
    @BindView(R.id.tv_print)
    TextView tv_print;


    /**
     * 账单数据获取
     */
    public static void start(Activity activity, StatementList statementList) {
        Intent intent = new Intent(activity, PDFStatementDetailActivity.class);
        intent.putExtra(TYPE, 1);
        intent.putExtra(EXTRA_NAME, statementList);
        // Request code 1 lets the caller pick up the result in onActivityResult.
        // overridePendingTransition is called after startActivityForResult.
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * 草稿内获取
     */
    public static void start(Activity activity, StatementSave statementSave) {
        Intent intent = new Intent(activity, PDFStatementDetailActivity.class);
        intent.putExtra(TYPE, 2);
        intent.putExtra(EXTRA_NAME2, statementSave);
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_share_webview;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The print button and the right share icon are hidden, which leaves the back view and
        // tv_share as the only controls here.
        tv_print.setVisibility(View.GONE);
        tvRightShare.setVisibility(View.GONE);
        activity = this;
        Intent intent = getIntent();
        // Defaults to 1 when the extra is missing, so the screen then reads the StatementList
        // extra.
        type = intent.getIntExtra(TYPE, 1);
        if (type == 2) {
            //草稿
            statementSave = (StatementSave) intent.getSerializableExtra(EXTRA_NAME2);
            name = statementSave.getName();
        } else {
            // 账单
            statementList = (StatementList) intent.getSerializableExtra(EXTRA_NAME);
            name = statementList.getClientname();
        }
        tvCenter.setText(name + "  分享");
    }


    @Override
    public void doBusiness() {
        if (type == 1) {
            initdata();
        } else {
            initdata2();
        }
    }

    /**
     * Draft path: posts the StatementSave to the client/StatementPDF endpoint and passes the
     * returned Base64 text to write.
     */
    private void initdata2() {
        // Output format 3 is set on the request body before it is sent, the same value the
        // statement path uses.
        statementSave.setOutformat(3);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).StatementPDF(statementSave).map(
                new HttpResultFuncAll<>()
        ), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
            @Override
            public void onNext(GlobalResponse<String> data) {
                // Code 0 means data.data holds the Base64 PDF; any other code opens an error
                // dialog and leaves filename null.
                if (data.code == 0) {
                    write(data.data);
                } else {
                    // The detail text joins the endpoint, the server message and the code, for
                    // example "…client/StatementPDF 返回错误：msg(5)".
                    String mess = api2 + "client/StatementPDF" + " 返回错误：" + data.message + "(" + data.code + ")";
                    ToolDialog.dialogShow(activity, data.code, data.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "client/StatementPDF"));

    }

    /**
     * Statement path: the same flow as initdata2, but it sends the StatementList to
     * StatementDetail2, and its error text names client/StatementDetail.
     */
    private void initdata() {
        statementList.setOutformat(3);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).StatementDetail2(statementList).map(
                new HttpResultFuncAll<>()
        ), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
            @Override
            public void onNext(GlobalResponse<String> data) {
                if (data.code == 0) {
                    write(data.data);
                } else {
                    String mess = api2 + "client/StatementDetail" + " 返回错误：" + data.message + "(" + data.code + ")";
                    ToolDialog.dialogShow(activity, data.code, data.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "client/StatementDetail"));
    }

    /**
     * Set only on the main thread by message 3, and read there by back() and the share click.
     */
    String filename = null;

    private void write(String data) {
        // The server returns the PDF as Base64 text. A malformed string makes decode throw here,
        // on the callback thread, before any file is written.
        byte[] pdfBytes = Base64.decode(data.getBytes(), Base64.DEFAULT);
        InputStream is = new ByteArrayInputStream(pdfBytes);
        saveFile(is);
    }

    /**
     * Built with no Looper argument while the activity is constructed, so it is bound to the main
     * thread; the pool thread in saveFile uses it to get back to the UI.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // 文件保存完成后加载PDF
                    filename = (String) msg.obj;
                    if (filename != null) {
                        File file = new File(filename);
                        // Opens at page 0 with vertical swiping and double-tap zoom. The page
                        // counter turns the 0-based page into 1-based text: on page index 2 of a
                        // 5-page file it shows "3/5".
                        pdfView.fromFile(file)
                                .enableSwipe(true) // 是否允许翻页，默认是允许翻
                                .swipeHorizontal(false)//是否采用水平滑动
                                .enableDoubletap(true)//是否支持双击增大缩小，默认true
                                .defaultPage(0)
                                .onPageScroll(new OnPageScrollListener() {
                                    @Override
                                    public void onPageScrolled(int page, float positionOffset) {
                                        text_show.setText((page + 1) + "/" + pdfView.getPageCount());//滑动时改变页码
                                    }
                                })
                                .onError(new OnErrorListener() {
                                    @Override
                                    public void onError(Throwable t) {
                                        // A failed load only shows a short toast; filename stays
                                        // set, so share and back still work with the file.
                                        Toast.makeText(PDFStatementDetailActivity.this, "error", Toast.LENGTH_SHORT).show();

                                    }
                                })
                                .enableAnnotationRendering(false)
                                .password(null)
                                .scrollHandle(null)
                                .load();
                    }
                    break;
            }
            return true;
        }
    });

    private void saveFile(final InputStream is) {
        // Runs on a pool thread so file I/O stays off the UI thread. The written path is passed to
        // the main thread through the handler, which sets filename, later read by back() and share.
        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The folder is ConstantManager.path plus "/ls", and mkdirs creates any missing
                // parent folders as well.
                String filename2 = ConstantManager.path + "/ls";
                FileOutputStream fos = null;
                String path = null;
                String saved = null;

                try {
                    File file = new File(filename2);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Slashes are removed from the name so it cannot add folders: "A/B" becomes
                    // "AB的对账单.pdf". Opening the same name again overwrites the earlier file.
                    path = file.getAbsoluteFile() + "/" + name.replace("/", "") + "的对账单.pdf";
                    fos = new FileOutputStream(path);
                    int len = 0;
                    long all = 0;
                    // available is used only in the log line; the loop below runs until read
                    // returns -1.
                    long available = is.available();
                    byte[] buf = new byte[1024];
                    // Copies in 1024-byte chunks; a 2500-byte PDF is read as 1024, 1024 and 452
                    // bytes, and all ends at 2500.
                    while ((len = is.read(buf)) != -1) {
                        all += len;

                        fos.write(buf, 0, len);
                        Log.e("-----------文件" + available, buf.length + "=====下载了===" + all);
                    }
                    Log.e("-------", "文件下载成功");
                    saved = path;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Both streams are closed before any message is posted, so the file is
                    // complete by the time PDFView opens it.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();

                        // The page-load message is sent only when the write succeeded. On failure
                        // the partial file is removed and the user is told.
                        if (saved != null) {
                            handler.obtainMessage(3, saved).sendToTarget();
                        } else {
                            if (path != null) {
                                // With path set but saved still null, the write failed partway, so
                                // the partial file is deleted and no page load is attempted.
                                new File(path).delete();
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PDFStatementDetailActivity.this, "文件保存失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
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
        // The back key goes through back() on ACTION_DOWN, so the saved PDF is deleted just as
        // with the toolbar back view.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        // Only back is consumed; other keys reach the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * If the save has not finished yet, filename is null and nothing is deleted; the file that is
     * written afterwards stays in the cache folder.
     */
    private void back() {
        if (filename != null) {
            File outputFiledel = new File(filename);
            if (outputFiledel.exists()) {
                outputFiledel.delete();
            }
        }
        finish();
    }

    @OnClick({R.id.ll_back, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                back();
                break;
            case R.id.tv_share:
                // The click does nothing until the PDF has been saved and filename is set.
                if (filename != null) {
                    Log.e("-------", filename);
                    File file = new File(filename);
                    Intent intent = new Intent();
                    // The intent names one fixed external package and share activity directly, and
                    // sends the PDF as EXTRA_STREAM.
                    intent.setPackage("com.tencent.mm");
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                    intent.setComponent(comp);
                    // The grant flags let the receiving app open the content URI built below.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setAction("android.intent.action.SEND");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    Uri uri = null;
                    // From API 23 on, a FileProvider content URI is used; its authority string has
                    // to match a provider declared for this app. Older versions get a plain file
                    // URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        uri = FileProvider.getUriForFile(this, "www.zhouyan.project.fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    Log.e("-------pdf", uri == null ? "" : uri.toString());
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("application/pdf");
                    try {
                        // The chooser is titled with the file name. Any exception from starting it
                        // is caught and printed, and the screen stays open.
                        startActivity(Intent.createChooser(intent, file.getName()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }
}
