/*
 * Shows a swipeable preview of label images with a row of page dots, in one of two modes chosen by
 * the type extra. Mode 1 decodes Base64 strings read as JSON from ToolFile under "pics" and allows
 * rotating, long-press save and share; any other mode loads image files from paths passed in the
 * intent. initView fills bitmaps, then adapter() builds one ImageView and one dot per entry, and
 * MyAdapter serves those prebuilt views to the ViewPager. A long press stores the pressed view in
 * image, checks storage permission and opens a menu whose choice makes save write the decoded
 * bytes on a pool thread, then either scan the file into the gallery or send it to the share
 * target.
 */
package www.zhouyan.project.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.widget.popmenu.DialogList;

public class GoodsTempPicActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_viewpager)
    ViewPager main_viewpager;
    @BindView(R.id.main_linear)
    LinearLayout main_linear;
    private MyAdapter adapter;
    /**
     * The ImageView last long-pressed; the menu handlers read its tag to pick which Base64 entry
     * to save or share.
     */
    private ImageView image;
    /**
     * Rotation step from 0 to 3, mapped by onViewClicked to 0, 90, 180 or 270 degrees on every
     * image.
     */
    private int typeconvert = 0;
    /**
     * Display mode from the intent: 1 means Base64 strings from stored JSON, and any other value
     * means file paths.
     */
    private int type = 1;
    private List<ImageView> mImageList = null;
    /**
     * Holds Base64 image strings in mode 1 and file paths otherwise; index i matches page i and
     * dot i.
     */
    private ArrayList<String> bitmaps = null;
    /**
     * Index of the page whose dot is enabled; adapter() enables dot mNum (0 at start) and
     * onPageSelected moves it.
     */
    int mNum = 0;

    /**
     * Both extras are always written, but initView reads the bitmaps extra only when type is not
     * 1; in mode 1 the list comes from ToolFile instead.
     */
    public static void start(Activity activity, ArrayList<String> bitmaps, int type) {

        Intent intent = new Intent(activity, GoodsTempPicActivity.class);
        intent.putExtra("bitmaps", bitmaps);
        intent.putExtra("type", type);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_goods_pic_max;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // The default of 1 means a launch without this extra takes the Base64 path.
        type = getIntent().getIntExtra("type", 1);
        tvCenter.setText("标签预览");
        if (type == 1) {
            tvSave.setVisibility(View.VISIBLE);
            tvSave.setText("旋转");
            bitmaps = ToolGson.getInstance().jsonToList(ToolFile.getString("pics"), String.class);
        } else {
            tvSave.setVisibility(View.GONE);
            bitmaps = (ArrayList<String>) getIntent().getSerializableExtra("bitmaps");
        }

        // adapter() must run before setAdapter, because MyAdapter.getCount reads mImageList, which
        // adapter() creates.
        adapter();
        adapter = new MyAdapter();
        main_viewpager.setAdapter(adapter);
        main_viewpager.addOnPageChangeListener(this);
        // Keeping as many off-screen pages as there are images keeps every page attached once it
        // is created, so the pager does not keep removing and re-adding the shared ImageViews.
        main_viewpager.setOffscreenPageLimit(bitmaps.size());

    }

    @Override
    public void doBusiness() {

    }

    /**
     * Builds one ImageView and one 30x30 dot view per entry of bitmaps, in the same order, so page
     * i and dot i always share index i.
     */
    private void adapter() {
        mImageList = new ArrayList<>();
        if (type == 1) {
            int size = bitmaps.size();
            for (int i = 0; i < size; i++) {
                // decodeByteArray returns null for bytes it cannot decode, which leaves that page
                // without a bitmap.
                byte[] put = Base64.decode(bitmaps.get(i), Base64.DEFAULT);
                Bitmap b = BitmapFactory.decodeByteArray(put, 0, put.length);
                final ImageView imagegoods = new ImageView(this);
                imagegoods.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imagegoods.setPadding(30, 30, 30, 30);
                imagegoods.setImageBitmap(b);
                // The tag records the index back into bitmaps; the menu handlers cast it to int to
                // find which string to decode.
                imagegoods.setTag(i);
                // Only mode 1 images get a long-press listener, so save and share are reachable
                // only for Base64 images; returning false leaves the long press unconsumed.
                imagegoods.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        image = (ImageView) v;
                        writepic();
                        return false;
                    }
                });
                mImageList.add(imagegoods);

                View icon = new View(GoodsTempPicActivity.this);
                icon.setBackgroundResource(R.drawable.icon_background);
                icon.setEnabled(false);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 30);
                // The selected dot gets no left margin. With three images and mNum 0, dot 0 is
                // enabled and flush, and dots 1 and 2 are disabled with a 30 pixel left margin.
                if (i != mNum) {
                    layoutParams.leftMargin = 30;
                } else {
                    icon.setEnabled(true);
                }

                main_linear.addView(icon, layoutParams);
            }
        } else {
            int size = bitmaps.size();
            for (int i = 0; i < size; i++) {
                String path = bitmaps.get(i);
                File picfile = new File(path);
                // uriFor yields a FileProvider URI on API 24 and above and a file URI before that;
                // setImageURI then loads the file through it.
                Uri uri = uriFor(picfile);


                final ImageView imagegoods = new ImageView(this);
                imagegoods.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imagegoods.setPadding(30, 30, 30, 30);
                imagegoods.setImageURI(uri);
                mImageList.add(imagegoods);

                View icon = new View(GoodsTempPicActivity.this);
                icon.setBackgroundResource(R.drawable.icon_background);
                icon.setEnabled(false);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 30);
                if (i != mNum) {
                    layoutParams.leftMargin = 30;
                } else {
                    icon.setEnabled(true);
                }

                main_linear.addView(icon, layoutParams);
            }
        }

    }


    /**
     * Shows the menu at once when write permission is already held; otherwise it requests the
     * permission, and onRequestPermissionsResult opens the menu after a grant.
     */
    private void writepic() {
        boolean bWrite = PermissionMUtil.checkMPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (bWrite) {
            dialogshow();
        } else {
            PermissionMUtil.requestMPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    private ArrayList<String> mlist;

    private void dialogshow() {
        // The three menu labels (save to album, share, cancel) are built once and reused on later
        // long presses.
        if (mlist == null) {
            mlist = new ArrayList<>();
            mlist.add("保存至相册");
            mlist.add("分享");
            mlist.add("取消");
        }

        // Without a long-pressed image there is no tag to index into bitmaps, so no menu is shown.
        if (image == null) return;
        final DialogList ppMenuView = new DialogList(GoodsTempPicActivity.this);
        ppMenuView.setCanceledOnTouchOutside(true);
        ppMenuView.setShow(new DialogList.OnDialogListClickListener() {
            @Override
            public void onItemClick(String name) {
                if (name.trim().equals("保存至相册")) {
                    int i = (int) image.getTag();                                     //获取点击的页标
                    String bmpbase64 = bitmaps.get(i);                                //获取图片字符串对象
                    final byte[] put = Base64.decode(bmpbase64, Base64.DEFAULT);      //将字符串转ByteAarray
                    // Decoding runs on the UI thread, but the file write runs on the shared cached
                    // thread pool; tag 0 selects the gallery path in save.
                    MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            save(put, 0);
                        }
                    });
                } else if (name.trim().equals("取消")) {

                } else if (name.trim().equals("分享")) {

                    // Share first checks that the target package is installed; if it is not, only
                    // a long toast is shown and nothing is written.
                    if (isInstallApp(GoodsTempPicActivity.this, "com.tencent.mm")) {
                        int i = (int) image.getTag();                     //获取点击的页标
                        String bmpbase64 = bitmaps.get(i);                //获取图片字符串对象
                        final byte[] put = Base64.decode(bmpbase64, Base64.DEFAULT);      //将字符串转ByteAarray
                        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Tag 1 makes save build the share intent instead of notifying the
                                // media scanner.
                                save(put, 1);
                            }
                        });
                    } else {
                        Toast.makeText(GoodsTempPicActivity.this, "您需要安装微信客户端", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }, this, mlist);

        ppMenuView.show();

    }

    /**
     * Writes array to a new PNG file, named by the current millisecond count, in the sykj folder
     * under DCIM. Tag 0 announces the file to the media scanner and shows a success toast; any
     * other tag sends it to the share target through a chooser. Because save runs on a pool
     * thread, toasts are posted through llBack to the UI thread, and they are skipped once
     * unbinding has set llBack to null.
     */
    public void save(byte[] array, int tag) {

        String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/sykj";

        String fileName = System.currentTimeMillis() + "";
        File file = new File(path, fileName + ".png");
        File fileParent = file.getParentFile();
        // The mkdirs result is not checked; if the folder still does not exist, opening the stream
        // below throws and the failure toast is shown.
        if (!fileParent.exists()) {
            fileParent.mkdirs();
        }

        try {
            FileOutputStream f = new FileOutputStream(file);
            // The inner finally closes the stream even when the write fails, and the IOException
            // then reaches the outer catch.
            try {
                f.write(array, 0, array.length);
                f.flush();
            } finally {
                f.close();
            }

            // The URI starts as a plain file URI for the media scanner. On API 24 and above the
            // share path switches to a FileProvider URI before handing it to another app.
            Uri uri = Uri.fromFile(file);
            if (tag == 0) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(uri);
                MyApplication.getInstance().sendBroadcast(intent);             //通知系统扫描指定文件，添加至相册
                if (llBack != null) {
                    llBack.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MyApplication.getInstance(), "图片保存成功。", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } else {
                // Only the share branch switches to uriFor; the read and write grant flags let the
                // receiving app open a FileProvider URI.
                uri = uriFor(file);
                Intent shareIntent = new Intent();                                          //微信分享图片需要的代码
                shareIntent.setPackage("com.tencent.mm");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                shareIntent.setComponent(comp);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
                shareIntent.setType("image/*");
                startActivity(Intent.createChooser(shareIntent, "分享到"));

            }
        } catch (IOException e) {
            // Any IOException from opening, writing or closing the file ends here.
            e.printStackTrace();
            if (llBack != null) {
                llBack.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MyApplication.getInstance(), "图片保存失败。", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    /**
     * Scans every installed package returned for flags 0 and returns true at the first package
     * name equal to app_package. It returns false when the list is null, empty or has no match.
     */
    private boolean isInstallApp(Context context, String app_package) {
        boolean result = false;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pInfo = pm.getInstalledPackages(0);    // 获取所有已安装程序的包信息
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String pn = pInfo.get(i).packageName;
                if (app_package.equals(pn)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for the request made through PermissionMUtil in writepic are handled; other
        // request codes are ignored.
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            // num stays -1 when every permission was granted. With grantResults [granted, denied],
            // num becomes 1 and the dialog names permissions[1].
            int num = -1;
            for (int i = 0; i < permissions.length; i++) {
                // A grant result other than PERMISSION_GRANTED means the permission was
                // denied. Only the first denied permission is reported.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {                                          //代表未允许
                    num = i;
                    break;
                }
            }

            if (num != -1) {                                                        //拒绝了权限的情况
                String permission = permissions[num];
                ToolDialog.dialogShow(this, "' " + PermissionMUtil.permisstionName(permission) + " ' 权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
            } else {
                // After a grant, the menu opens for the image stored by the earlier long press.
                dialogshow();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Disables the old dot and enables the new one. Moving from page 0 to page 2 turns off
        // child 0, turns on child 2 and sets mNum to 2, which relies on main_linear holding
        // exactly one dot per page.
        main_linear.getChildAt(mNum).setEnabled(false);
        main_linear.getChildAt(position).setEnabled(true);
        mNum = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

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

    /**
     * In file mode, the image files at the passed paths are deleted when the screen is left, so
     * callers cannot reuse those paths afterwards; mode 1 data is left untouched.
     */
    private void back() {
        if (type != 1) {
            int size = bitmaps.size();
            for (int i = 0; i < size; i++) {
                String path = bitmaps.get(i);
                File file = new File(path);
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean bHandler = false;
        // Only the key-down of back is handled, so the cleanup and finish run once per press, and
        // the event is reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            finish();
            bHandler = true;
        } else {
            bHandler = super.onKeyDown(keyCode, event);
        }
        return bHandler;

    }

    /**
     * The back view cleans up and closes the screen; tv_save, shown only in mode 1 with the rotate
     * label, advances the rotation step.
     */
    @OnClick({R.id.ll_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                back();
                finish();
                break;
            case R.id.tv_save:

                typeconvert++;
                // Cycles from 0 to 3: from step 3 the counter becomes 4 and wraps to 0, which
                // restores the unrotated state.
                typeconvert %= 4;
                int size = mImageList.size();
                for (int i = 0; i < size; i++) {
                    ImageView imageView = mImageList.get(i);
                    switch (typeconvert) {
                        case 0:
                            // The pivot is set to the view's current centre before each rotation,
                            // so every image turns in place.
                            imageView.setPivotX(imageView.getWidth() / 2);
                            imageView.setPivotY(imageView.getHeight() / 2);
                            imageView.setRotation(0);
                            break;
                        case 1:
                            imageView.setPivotX(imageView.getWidth() / 2);
                            imageView.setPivotY(imageView.getHeight() / 2);
                            imageView.setRotation(90);
                            break;
                        case 2:
                            imageView.setPivotX(imageView.getWidth() / 2);
                            imageView.setPivotY(imageView.getHeight() / 2);
                            imageView.setRotation(180);
                            break;
                        case 3:
                            imageView.setPivotX(imageView.getWidth() / 2);
                            imageView.setPivotY(imageView.getHeight() / 2);
                            imageView.setRotation(270);
                            break;
                    }
                }

                break;
        }
    }

    /**
     * Serves the prebuilt ImageViews from mImageList rather than creating new views, so the same
     * instance is added and removed for a given position.
     */
    private class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = mImageList.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so it destroys and re-instantiates all of them.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mImageList.get(position));
        }
    }

    /**
     * From API 24, file URIs cannot cross app boundaries, so a FileProvider with the
     * "<package>.fileprovider" authority (declared in the manifest) is used; before that, a file URI.
     */
    private Uri uriFor(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
