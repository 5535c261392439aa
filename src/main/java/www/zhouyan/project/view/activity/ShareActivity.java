/*
 * Shows a goods item's name, item number, colours and sizes with its pictures, and shares the
 * pictures to the chat client's moments feed. initView reads the guid and share type from the
 * intent, and initDate fills the text box from the local database and picks the picture layout.
 * Type 2 shows the main picture and the colour pictures in a three-column grid, type 3 splits the
 * main picture into pieces, and any other type shows one image. A share press saves one picture
 * through saveBitmap, which posts a message whose what is the share type to handler. For types 2
 * and 3 the handler then saves the next picture until the list runs out, and then opens the
 * client. index and filename are shared by onViewClicked, pic, saveBitmap and the handler, and
 * each step advances them.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.PicAdapter;
import www.zhouyan.project.adapter.PicImageAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.image.ImagePiece;
import www.zhouyan.project.image.ImageSplitter;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolShare;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.GoodsinfoDao;
import www.zhouyan.project.view.modle.ProColors;
import www.zhouyan.project.view.modle.ProSizes;
import www.zhouyan.project.view.modle.dao.DaoSession2;
import www.zhouyan.project.wxapi.Constants;

/**
 * 使用Intent向系统发送分享，但是要注意，如果系统已经没有微信，那么报错。
 */

public class ShareActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.et_show)
    EditText etShow;
    @BindView(R.id.rl_view)
    RecyclerView rl_view;
    @BindView(R.id.ll_share)
    TextView llShare;
    //分享单个商品图片到朋友圈
    @BindView(R.id.iv_show)
    ImageView iv_show;
    /**
     * pic loads into this view's target only to receive the bitmap; the overridden setResource
     * saves it instead of showing it.
     */
    @BindView(R.id.iv_show2)
    ImageView iv_show2;

    /**
     * Caller passes the goods guid and the share type; the transition is applied on the host
     * activity right after starting.
     */
    public static void start(Fragment fragment, String guid, int type) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("guid", guid);
        // type chooses the layout in initDate and the save path on share: 2 is the picture grid, 3
        // the split main picture, and any other value a single picture.
        intent.putExtra("type", type);
        fragment.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    private int type;
    /**
     * Filled by initDate in ProDicts order; type 2 takes the colour picture urls from it.
     */
    private ArrayList<ProColors> proColorses = new ArrayList<>();
    private ArrayList<ProSizes> proSizes = new ArrayList<>();
    private String guid;
    /**
     * Stays null when no guid was passed; otherwise holds the matching rows, of which only the
     * first is read.
     */
    private List<Goodsinfo> goodsinfos = null;
    //更换款式分享照片
    private PicAdapter adapter = null;
    private PicImageAdapter imageAdapter;
    /**
     * Today's date with dashes removed; it is the date part of every saved file name.
     */
    private String getdate;
    /**
     * Folder where shared pictures are written; the back handlers delete every file saved from
     * this screen.
     */
    private String picpath = ""; //分享完成后删除图片。
    /**
     * Absolute path of each file saveBitmap opened; the back handlers delete them all.
     */
    private List<String> savedFiles = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_share;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();//获取传过来的intent对象
        // Defaults to 1, the single-picture share, when the caller passed no type.
        type = intent.getIntExtra("type", 1);
        guid = intent.getStringExtra("guid");
        getdate = ToolDateTime.getInstance().getdate().replace("-", "");
        // Saved pictures are written under the camera folder of external storage; saveBitmap
        // creates the folder when it is missing.
        picpath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera";
        // Loads what onViewClicked later reads: goodsinfos and, depending on type, adapter or
        // imageAdapter.
        initDate();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    /**
     * Any exception from the queries or the view setup is passed to ToolSql.down instead of
     * leaving initView.
     */
    private void initDate() {
        MyApplication instance = MyApplication.getInstance();
        try {
            DaoSession2 daoSession2 = instance.getDaoSession2();
            if (guid != null) {
                // distinct() drops duplicate rows; only the first match's name, item number and
                // picture url are used.
                goodsinfos = daoSession2
                        .getGoodsinfoDao()
                        .queryBuilder()
                        .where(GoodsinfoDao.Properties.guid.eq(guid))
                        .distinct()
                        .list();
                if (goodsinfos.size() != 0) {
                    // Each colour name is appended with a trailing slash, so colours red and blue
                    // give 颜色：red/blue/.
                    String colorname = "颜色：";
                    // The left outer join keeps colours with no ProDicts row; their orderno is
                    // null, which SQLite sorts first.
                    Cursor cursor = instance.getDb2().rawQuery("select ProColors.dguid,ProColors.name,ProColors.picurl" +
                            " from ProColors left outer join ProDicts " +
                            " on ProColors.dguid = ProDicts.guid where ProColors.pguid = ? order by ProDicts.orderno", new String[]{guid});
                    if (cursor != null) {
                        // On an empty result moveToFirst fails and isAfterLast is already true, so
                        // the loop body never runs.
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            ProColors proColor = new ProColors();
                            String dguid = cursor.getString(cursor.getColumnIndex("dguid"));
                            String name = cursor.getString(cursor.getColumnIndex("name"));
                            String picurl = cursor.getString(cursor.getColumnIndex("picurl"));
                            proColor.setPicurl(picurl);
                            proColor.setDguid(dguid);
                            proColor.setName(name);
                            proColorses.add(proColor);
                            colorname += (name + "/");
                            cursor.moveToNext();
                        }
                        cursor.close();
                    }
                    // The size query mirrors the colour query and reuses the cursor variable after
                    // the first cursor was closed.
                    cursor = instance.getDb2().rawQuery("select ProSizes.dguid,ProSizes.name" +
                            " from ProSizes left outer join ProDicts " +
                            " on ProSizes.dguid = ProDicts.guid where ProSizes.pguid = ? order by ProDicts.orderno", new String[]{guid});
                    String sizename = "尺码：";
                    if (cursor != null) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            ProSizes proColor = new ProSizes();
                            String dguid = cursor.getString(cursor.getColumnIndex("dguid"));
                            String name = cursor.getString(cursor.getColumnIndex("name"));
                            proColor.setDguid(dguid);
                            proColor.setName(name);
                            proSizes.add(proColor);
                            sizename += (name + "/");
                            cursor.moveToNext();
                        }
                        cursor.close();
                    }
                    // Fields are joined with <br/> and rendered through Html.fromHtml so each
                    // appears on its own line in the edit box.
                    String html = "商品名称：" + goodsinfos.get(0).getName() + "<br/>" + "货号：" + goodsinfos.get(0).getItemno() + "<br/>"
                            + colorname + "<br/>" + sizename + "<br/>";
                    etShow.setText(Html.fromHtml(html));
                }
                String picurl = goodsinfos.get(0).getPicurl();
                if (type == 2) {
                    rl_view.setVisibility(View.VISIBLE);
                    iv_show.setVisibility(View.GONE);
                    // The main picture always comes first, then each colour picture with a
                    // non-empty url in colour order; colours with urls a, empty and b give three
                    // cells.
                    ArrayList<String> aa = new ArrayList<>();
                    aa.add(picurl);
                    int size = proColorses.size();
                    for (int i = 0; i < size; i++) {
                        if (proColorses.get(i).getPicurl() != null && proColorses.get(i).getPicurl().length() != 0) {
                            aa.add(proColorses.get(i).getPicurl());
                        }
                    }
                    adapter = new PicAdapter(R.layout.recycler_item_share, aa);
                    rl_view.setLayoutManager(new GridLayoutManager(this, 3));
                    rl_view.setHasFixedSize(true);
                    rl_view.setNestedScrollingEnabled(false);
                    rl_view.setAdapter(adapter);

                } else if (type == 3) {
                    rl_view.setVisibility(View.VISIBLE);
                    iv_show.setVisibility(View.GONE);
                    // The main picture is loaded as a bitmap and split only when it arrives, so
                    // imageAdapter stays null until the load finishes.
                    Glide
                            .with(this)
                            .load(picurl)
                            .asBitmap().into(new BitmapImageViewTarget(iv_show) {
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            // The pieces returned by ImageSplitter.split with 3 and 3 fill the
                            // three-column grid.
                            List<ImagePiece> aa = ImageSplitter.split(bitmap, 3, 3);
                            imageAdapter = new PicImageAdapter(R.layout.recycler_item_share, aa);
                            rl_view.setLayoutManager(new GridLayoutManager(ShareActivity.this, 3));
                            rl_view.setHasFixedSize(true);
                            rl_view.setNestedScrollingEnabled(false);
                            rl_view.setAdapter(imageAdapter);
                        }
                    });
                } else {
                    // The single picture is requested with a width=200 query added to its url.
                    rl_view.setVisibility(View.GONE);
                    iv_show.setVisibility(View.VISIBLE);
                    GlideManager.getInstance()
                            .setNormalImage(picurl + "?width=200", iv_show);
                }
            }
        } catch (Exception e) {
            ToolSql.getInstance().down(0, this, e);
        }
    }

    /**
     * data, dataPic and index carry a multi-picture share across handler messages; index is the
     * position of the picture being saved.
     */
    private List<String> data;
    private List<ImagePiece> dataPic;
    private int index = 0;
    /**
     * saveBitmap posts the share type after each save, and cases 2 and 3 post 4 when the list is
     * done; the Handler runs on the looper of the thread that built the activity.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Type 2 advances to the next url. With three urls, the saves at index 0, 1 and 2
                // each post a 2, and the third post raises index to 3 and ends the run with 4.
                case 2:
                    int all = data.size();
                    index++;
                    if (index >= all) {
                        handler.sendEmptyMessage(4);
                        return false;
                    }
                    pic(data.get(index));
                    break;
                case 3:
                    int all2 = dataPic.size();
                    index++;
                    if (index >= all2) {
                        handler.sendEmptyMessage(4);
                        return false;
                    }
                    // Same pattern as the first piece, with the advanced index appended; a
                    // millisecond remainder of 457 at index 2 gives IMG_<date>_4572.
                    filename = "IMG_" + getdate + "_" + System.currentTimeMillis() % 1000 + index;
                    saveBitmap(dataPic.get(index).bitmap);
                    break;
                // Type 1 saved a single picture, so that file is shared, its path rebuilt from
                // picpath and the filename that pic set.
                case 1:
                    try {
                        File picFile = new File(picpath + "/" + filename + ".png");
                        ToolShare.getInstance().shareWechatMoment(ShareActivity.this, picFile);
                    } catch (Exception e) {
                        // 分享失败时不做处理
                    }
                    break;
                // End of a multi-picture run: the client's launcher is opened with a SEND action
                // and no extras, after the pictures were saved to the camera folder.
                case 4:
                    // 朋友圈
                    Intent intentw = new Intent();
                    ComponentName comp = new ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.LauncherUI");
                    intentw.setComponent(comp);
                    intentw.setAction("android.intent.action.SEND");
                    intentw.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentw);
                    break;
            }
            return false;
        }
    });

    @Override
    public int setMenuResId() {
        return 0;
    }

    /**
     * Both views arrive here through the binder's debouncing listeners.
     */
    @OnClick({R.id.ll_back, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Saved pictures are deleted before leaving, as the hardware back key does in
                // onKeyDown.
                deleteSaved();
                finish();
                break;
            case R.id.ll_share:
                // The check comes first, so nothing is saved when the client is not installed.
                if (!Constants.wx_api.isWXAppInstalled()) {
                    ToolAlert.showShortToast("您还未安装微信客户端。");
                } else {
                    if (type == 1) {
                        String url = goodsinfos.get(0).getPicurl();
                        // index is reset so file names and the handler's count start from zero on
                        // each press.
                        index = 0;
                        pic(url);
                    } else if (type == 2) {
                        index = 0;
                        // The adapter's list has the main picture first, as initDate built it.
                        data = adapter.getData();
                            pic(data.get(index));
                    } else if (type == 3) {
                        index = 0;
                        // Type 3 saves bitmaps directly without pic, so filename has to be set
                        // here.
                        filename = "IMG_" + getdate + "_" + System.currentTimeMillis() % 1000 + index;
                        dataPic = imageAdapter.getData();
                        saveBitmap(dataPic.get(index).bitmap);
                    }
                }
                break;
        }
    }

    private String filename;

    /**
     * The name joins the url's last path segment, the millisecond remainder and index; …/a.jpg
     * with remainder 57 at index 0 gives IMG_<date>_a.jpg570, saved later with .png added.
     */
    private void pic(String url) {
        String[] split = url.split("/");
        filename = "IMG_" + getdate + "_" + split[split.length - 1] + System.currentTimeMillis() % 1000 + index;
        // The bitmap arrives asynchronously, and saveBitmap, not this method, posts the handler's
        // next step.
        Glide
                .with(this)
                .load(url)
                .asBitmap().into(new BitmapImageViewTarget(iv_show2) {
            @Override
            protected void setResource(Bitmap bitmap) {
                saveBitmap(bitmap);
            }
        });
    }

    /**
     * 将截图保存到指定的目录下
     */
    public void saveBitmap(Bitmap bm) {
        // Writes the bitmap as filename plus .png in picpath, records its path, registers it with
        // MediaStore, then posts the share type to handler 10 ms later.
        File file = new File(picpath);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(
                    file.getAbsoluteFile() + "/" + filename + ".png");
            File picFile = new File(picpath + "/" + filename + ".png");
            // Recorded as soon as the stream opens, so the back handlers delete the file even if
            // compressing fails.
            savedFiles.add(picFile.getAbsolutePath());
            try {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            // The MediaStore insert and the scan broadcast let the gallery list the new file.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, picFile.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picpath)));
            // An exception above skips this post, so a multi-picture run stops at the picture that
            // failed.
            handler.sendEmptyMessageDelayed(type, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Deletes every picture written from this screen, including earlier ones of a multi-picture share. */
    private void deleteSaved() {
        // delete returns false for a file already gone, and that result is ignored.
        for (String path : savedFiles) {
            new File(path).delete();
        }
    }

    /**
     * 监听返回键，删除已保存的图片并退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is consumed; the up event and other keys reach the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            deleteSaved();
            this.finish();
            return true;
        }
        // Other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }
}
