/*
 * Shows a product's pictures full screen in a swipeable pager, with one indicator dot per picture
 * and the current picture's name as the title. initView seeds the list with the picture passed in
 * the intent. It then either asks the server for more pictures of the product or goes straight to
 * adpter, which builds one ImageView and one dot per entry and installs MyAdapter. Page changes
 * move the enabled dot, tracked in mNum. A long press remembers the pressed view and its URL and
 * checks the storage-write permission. Once that permission is granted, it offers a menu whose
 * first item loads the image into that view through NetCacheUtils.
 */
package www.zhouyan.project.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.image.NetCacheUtils;
import www.zhouyan.project.view.modle.ImagePic;
import www.zhouyan.project.view.modle.PicMode;
import www.zhouyan.project.widget.popmenu.DialogList;

/**
 * 高清图片展示
 */

public class GoodsPicMaxActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_pguid = "pguid";
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_viewpager)
    ViewPager main_viewpager;
    @BindView(R.id.main_linear)
    LinearLayout main_linear;
    /**
     * picModes and mImageList stay index-aligned: entry i of picModes is the picture shown by view
     * i of mImageList.
     */
    private ArrayList<PicMode> picModes;
    private List<ImageView> mImageList = null;
    private NetCacheUtils netCacheUtils = null;
    /**
     * url and image are set on a long press and read later by dialogshow, possibly only after the
     * permission round trip.
     */
    private String url;
    private View image;//长按ImageView
    private ArrayList<String> mlist;

    /**
     * Opens the viewer with the default picture URL and the product id, using the forward slide;
     * onViewClicked and onKeyDown play the reverse slide.
     */
    public static void start(Activity context, String url, String pguid) {
        Intent intent = new Intent(context, GoodsPicMaxActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_pguid, pguid);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the list is nulled, MyAdapter's null checks report zero pages and skip view
        // removal.
        netCacheUtils = null;
        picModes = null;
        mImageList = null;
        mlist = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_goods_pic_max;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        netCacheUtils = new NetCacheUtils();
        mImageList = new ArrayList<>();
        String url = getIntent().getStringExtra(EXTRA_URL);//默认图片
        String pguid = getIntent().getStringExtra(EXTRA_pguid);//pid编号
        // The toolbar save button is hidden, so saving is reached only by long-pressing a picture.
        tvSave.setVisibility(View.GONE);
        picModes = new ArrayList<PicMode>();
        // The intent's URL always becomes page 0, with the default-picture name, before any server
        // results are added.
        PicMode picMode = new PicMode();
        picMode.setUrl(url);
        picMode.setName("默认图片");
        picModes.add(picMode);
        Log.e("------", url);
        // With no product id, or one equal to the fixed string compared here, the pager shows only
        // the seeded picture.
        if (pguid != null && !pguid.equals("00000000-0000-0000-0000-000000000000")) {
            network(pguid);
        } else {
            adpter();
        }
    }

    //取得其他的图片
    private void network(String pguid) {
        // The response reaches onNext below; adpter is called only from there or from initView, so
        // the pager is built once.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).GetProductImage_V1(pguid).map(new HttpResultFuncAll<>()), new ProgressSubscriber<GlobalResponse<ArrayList<ImagePic>>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<ImagePic>>>() {
            @Override
            public void onNext(GlobalResponse<ArrayList<ImagePic>> globalResponse) {
                // Code 0 is success. Each non-blank picurl is appended after the default picture
                // with an empty name. For example, server URLs a, blank, b give picModes [default,
                // a, b], which makes three pages.
                if (globalResponse.code == 0) {
                    ArrayList<ImagePic> imagePics = globalResponse.data;
                    int size = imagePics.size();
                    for (int i = 0; i < size; i++) {
                        ImagePic imagePic = imagePics.get(i);
                        String picurl = imagePic.getPicurl();
                        if (picurl != null && !picurl.trim().equals("")) {
                            PicMode picMode = new PicMode();
                            picMode.setUrl(picurl);
                            picMode.setName("");
                            picModes.add(picMode);
                        }
                    }
                    adpter();
                } else {
                    String mess = api2 + "Lshare/GetProductImage_V1 返回错误信息 ：" + globalResponse.message + "(" + globalResponse.code + ")";
                    ToolDialog.dialogShow(GoodsPicMaxActivity.this, globalResponse.code, globalResponse.message, mess, 79831);
                }
            }


        }, this, true, api2 + "share/GetProductImage_V1"));
    }

    //适配器
    private void adpter() {
        //加载ViewPager要显示的数据，几条
        int size = picModes.size();
        // Example with three entries: dot 0 gets no left margin and starts enabled, and the title
        // is set for page 0. Dots 1 and 2 get a 30-pixel left margin and start disabled.
        for (int i = 0; i < size; i++) {
            final PicMode pic = picModes.get(i);
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mImageList.add(imageView);
            //长按
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The pressed view is stored because dialogshow and the later download need it
                    // after the menu choice.
                    image = v;
                    writepic(pic.getUrl());
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            View view = new View(this);
            view.setBackgroundResource(R.drawable.icon_background);
            // Dots start disabled; onPageSelected toggles the enabled flag so that only the
            // current page's dot is enabled.
            view.setEnabled(false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 30);
            if (i != 0) {
                layoutParams.leftMargin = 30;
            } else {
                tvCenter.setText("默认图片");
                view.setEnabled(true);
            }
            //添加到线性布局容器上
            main_linear.addView(view, layoutParams);
        }

        MyAdapter adapter = new MyAdapter();
        main_viewpager.setAdapter(adapter);
        // Registered after the adapter is set, so page changes drive the title and dot updates.
        main_viewpager.addOnPageChangeListener(this);
    }

    private void writepic(String url) {
        // The URL is saved in a field so onRequestPermissionsResult can reuse it once the user
        // answers the permission prompt.
        this.url = url;
        boolean bWrite = PermissionMUtil.checkMPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (bWrite) {
            dialogshow(url);
        } else {
            PermissionMUtil.requestMPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    //请求返回
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Responses with any other request code are ignored.
        switch (requestCode) {
            case 0x7b:
                int num = -1;
                // Finds the first permission that was not granted; num stays -1 only when every
                // one was granted. For example, a single denied storage permission gives num 0 and
                // a dialog naming it, instead of the save menu.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        num = i;
                        break;
                    }
                }
                if (num != -1) {
                    String permission = permissions[num];
                    ToolDialog.dialogShow(this, "' " + PermissionMUtil.permisstionName(permission) + " ' " + "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                } else {
                    dialogshow(url);
                }
                break;
        }
    }

    //生成弹窗
    private void dialogshow(final String url) {
        // The menu entries are built once and reused on later long presses.
        if (mlist == null) {
            mlist = new ArrayList<String>();
            mlist.add("保存至相册");
            mlist.add("取消");
        }
        // Without a pressed view or a URL there is nothing to save, so no menu appears.
        if (image == null || url == null) {
            return;
        }
        DialogList ppMenuView = new DialogList(this);
        ppMenuView.setCanceledOnTouchOutside(true);
        ppMenuView.setShow(new DialogList.OnDialogListClickListener() {
            @Override
            public void onItemClick(String str) {
                // The first item loads the image from the URL into the pressed ImageView through
                // NetCacheUtils; the second item does nothing.
                if (str.trim().equals("保存至相册")) {
                    netCacheUtils.getBitmapFromNet((ImageView) image, url);
                } else if (str.trim().equals("取消")) {
                }
            }
        }, this, mlist);
        ppMenuView.show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Index of the page whose dot is currently enabled; it starts at 0 because adpter enables dot
     * 0.
     */
    int mNum = 0;

    @Override
    public void onPageSelected(int position) {
        // Example: moving from page 0 to page 2 disables dot 0, enables dot 2 and sets mNum to 2.
        // Server pictures have empty names, so the title goes blank.
        tvCenter.setText(picModes.get(position).getName());
        //1.去掉上一个页面对应的圆点  上一个页面对应的标号  mNum
        main_linear.getChildAt(mNum).setEnabled(false);
        //2.当前页面对应的圆点高亮   当前页面对应的标号  position
        main_linear.getChildAt(position).setEnabled(true);
        //3.把当前page对应的标号赋值给mNum,记录当前页面的索引
        mNum = position;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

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
        boolean ret = false;

        // Only the back key's down event is handled here: it closes the screen with the reverse
        // slide and reports the event consumed. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            GoodsPicMaxActivity.this.finish();
            overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        GoodsPicMaxActivity.this.finish();
        overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    //适配器
    private class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Reports zero pages once onDestroy has nulled the list.
            return mImageList == null ? 0 : mImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the ImageViews themselves, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (mImageList == null) {
                return null;
            } else {
                // Views are prebuilt in adpter and reused: each time a page is created, the same
                // ImageView is added again and its image reloaded.
                ImageView imageView = mImageList.get(position);
                // Both lists have the same length after adpter, so this bound holds for every
                // position the adapter is asked for.
                if (position < picModes.size()) {//有数据的才去调用
                    // Requests the picture with a width query appended to its URL.
                    GlideManager.getInstance().setNormalImageCircle(picModes.get(position).getUrl() + "?width=1000", imageView);
                }
                //容器的添加
                container.addView(imageView);
                return imageView;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (mImageList != null) {
                // Removes the same prebuilt view, which stays in mImageList for reuse.
                container.removeView(mImageList.get(position));
            }
        }


    }
}
