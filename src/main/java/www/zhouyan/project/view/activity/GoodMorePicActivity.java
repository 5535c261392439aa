/*
 * Lets the user manage a gallery of up to nine product pictures or short videos, received and
 * returned as a JSON list of ImagePic, and uploads newly picked media before showing it. The
 * adapter list keeps one invariant: it ends with a placeholder tile named "添加图片" unless it already
 * holds nine real items. Picking runs through pic() for the permission check, then uppic() for the
 * picker, then onActivityResult, which starts a chain of savePic() and save() calls that upload
 * the files one at a time. That chain shares the fields isvideo, pathList2, size, pos and
 * databack. Save strips the placeholder and returns the remaining list as JSON.
 */
package www.zhouyan.project.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.MediaFileUtil;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.GoodMoreAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.GlideLoader;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolUpPic;
import www.zhouyan.project.view.modle.ImagePic;
import www.zhouyan.project.view.modle.PicturePostBack;

public class GoodMorePicActivity extends BaseActivity implements GoodMoreAdapter.IOnItemClickListener {
    /**
     * JSON passed in by the caller under the "imagestring" extra; it seeds the grid in initView.
     */
    private String imagestring = "";

    /**
     * Shared placeholder instance that is appended or re-appended whenever the list has room for
     * another item.
     */
    private ImagePic imagePicempty = null;

    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right_btn)
    ImageView tv_right_btn;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.ll_save)
    TextView llSave;
    private GoodMoreAdapter adapter;
    /**
     * Request code passed to ImagePicker; onActivityResult handles results for this code only.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;

    @Override
    public int bindLayout() {
        return R.layout.activity_good_morepic;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "高清图/小视频");
        tvSave.setVisibility(View.GONE);
        tv_right_btn.setVisibility(View.GONE);
        imagestring = getIntent().getStringExtra("imagestring");

        ArrayList<ImagePic> goodsinfos = new ArrayList<>();
        adapter = new GoodMoreAdapter(R.layout.item_goodmore, goodsinfos, this);
        // Three columns, so the nine-item maximum fills three rows.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);

        List<ImagePic> goodsinfosshow = ToolGson.getInstance().jsonToList(imagestring, ImagePic.class);
        // the "add" placeholder is needed later even when the list starts full
        imagePicempty = new ImagePic();
        imagePicempty.setPicname("添加图片");
        // Example: 9 saved items give no placeholder, while 4 give 4 items plus the placeholder, 5
        // tiles in all.
        if (goodsinfosshow.size() < 9) {
            goodsinfosshow.add(imagePicempty);
        }
        adapter.setNewData(goodsinfosshow);
    }

    @Override
    public void doBusiness() {

    }

    /**
     * Sends the current JSON list and starts this screen from the fragment, so the JSON result
     * returned under "imagestring" reaches that fragment with the given code.
     */
    public static void start(Fragment fragment, String imagestring, int code) {
        Activity mContext = fragment.getActivity();
        Intent intent = new Intent(mContext, GoodMorePicActivity.class);
        intent.putExtra("imagestring", imagestring);
        fragment.startActivityForResult(intent, code);
        mContext.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 123 is handled here. The loop stops at the first denied permission.
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            int num = -1;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {//没有授予的权限
                    num = i;
                    break;
                }
            }
            // One denied permission shows a settings dialog naming it. If none is denied,
            // including an empty result, pic() runs again and re-checks all three permissions.
            if (num != -1) {
                final String permission = permissions[num];
                ToolDialog.dialogShowSet(this, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
            } else {
                pic();//权限同意了，你可以去干些什么事了
            }
        }
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @OnClick({R.id.ll_back, R.id.ll_save, R.id.tv_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_save:
                // The size checks rely on the placeholder invariant. Size 1 is the placeholder
                // alone, so the result is an empty list. Size 9 keeps all nine items unless the
                // ninth is the placeholder. Any other size drops the last entry, which is the
                // placeholder.
                List<ImagePic> data = adapter.getData();
                int size = data.size();
                if (size == 1) {
                    data = new ArrayList<>();
                } else if (size == 9) {
                    ImagePic imagePic = data.get(8);
                    if (imagePic.getPicname().equals("添加图片")) {
                        data = data.subList(0, 8);
                    }
                } else {
                    data = data.subList(0, size - 1);
                }
                Log.e("------", ToolGson.getInstance().toJson(data));
                Intent intent = new Intent();
                intent.putExtra("imagestring", ToolGson.getInstance().toJson(data));
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_right_btn:
                pic();
                break;
        }
    }

    /**
     * Storage, phone-state and camera permissions must all be granted before the picker opens.
     * Otherwise they are requested together, and onRequestPermissionsResult handles the answer.
     */
    private void pic() {
        boolean bWrite = PermissionMUtil.checkMPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(this, Manifest.permission.READ_PHONE_STATE);
        boolean bCamera = PermissionMUtil.checkMPermission(this, Manifest.permission.CAMERA);
        if (bWrite && bPhone && bCamera) {
            uppic();
        } else {
            PermissionMUtil.requestMPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA});
        }
    }


    /**
     * Works out how many real items are in the list, then lets the picker select only as many as
     * still fit under nine. Example: 5 pictures plus placeholder gives size1 6, sizelist 5 and a
     * maximum of 4. Eight pictures plus placeholder gives 1. Nine real items give 0, which shows
     * the limit dialog instead.
     */
    private void uppic() {
        List<ImagePic> data = adapter.getData();
        int size1 = data.size();
        int sizelist;
        if (size1 == 9) {
            ImagePic imagePic = data.get(8);
            if (imagePic.getPicname().equals("添加图片")) {
                sizelist = 8;
            } else {
                sizelist = 9;
            }
        } else {
            sizelist = size1 - 1;
        }
        // This local size shadows the upload-count field of the same name.
        int size = 9 - sizelist;
        if (size > 0) {
            ImagePicker
                    .getInstance()
                    .setTitle("选择图片")
                    .showCamera(true)
                    .showImage(true)
                    .showVideo(true)
                    .setMaxCount(size)
                    .setSingleType(true)
                    .setImageLoader(new GlideLoader())
                    .start(this, REQUEST_SELECT_IMAGES_CODE);
        } else {
            ToolDialog.dialig(this, "最多只能添加9个");
        }
    }

    @Override
    public void onItemClick(View v, ImagePic item) {
        String picname = item.getPicname();
        if ("添加图片".equals(picname)) {
            pic();
        } else {
            if (!item.getPictype().equals("video/mp4")) {
                GoodsPicMaxActivity.start(this, item.getPicurl(), null);
            } else {
                GoodsPicVideoActivity.start(this, item.getMediaurl());
            }

        }
    }

    @Override
    public void onItemDelClick(View v, ImagePic item) {
        List<ImagePic> data = adapter.getData();
        data.remove(item);
        if (!data.get(data.size() - 1).getPicname().equals("添加图片")) {
            data.add(imagePicempty);
        }
        adapter.setNewData(data);
    }

    /**
     * Upload-chain state set in onActivityResult: isvideo comes from the first path, pathList2 and
     * size hold the picked paths, pos is the index now uploading, and databack collects the final
     * list.
     */
    private boolean isvideo = false;
    private List<String> pathList2;
    private int size = 0;
    private List<ImagePic> databack = null;
    private int pos = 0;

    //保存文件方法
    private void savePic(String imageFilePath) {
        // Uploads one file. On success it appends an ImagePic and calls save() to continue. On a
        // null result it shows a toast and closes the progress dialog, which ends the chain
        // without updating the adapter.
        ToolUpPic.getInstance().savePicFile(isvideo, imageFilePath, null, new ToolUpPic.PicUpBack() {
            @Override
            public void picBack(ArrayList<PicturePostBack> picturePostBack) {
                if (picturePostBack == null) {
                    Toast.makeText(GoodMorePicActivity.this, isvideo ? "视频过大，请压缩处理" : "图片上传失败", Toast.LENGTH_SHORT).show();
                    llBack.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    }, 300);
                } else {
                    //上传结果
                    ImagePic imagePic = new ImagePic(isvideo ? "" : picturePostBack.get(0).getFileurl(), isvideo ? "视频" : "图片",
                            isvideo ? "video/mp4" : "image/jpg", isvideo ? picturePostBack.get(0).getFileurl() : "");
                    databack.add(imagePic);
                    save();
                }
            }
        });
    }

    private void save() {
        // Advances the chain. Each next upload is posted 300 ms later, so files go up strictly one
        // after another.
        pos++;
        if (pos < size) {
            llBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    savePic(pathList2.get(pos));
                }
            }, 300);
        } else {
            // All uploads are done. The placeholder is appended unless databack reached nine
            // items, keeping the list invariant before the adapter is refreshed.
            initProgressDialog("上传成功");
            if (databack.size() != 9) {
                databack.add(imagePicempty);
            }
            adapter.setNewData(databack);
            llBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            }, 300);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == Activity.RESULT_OK) {//选择相册或者视频
            if (data != null) {
                List<String> pathList = data.getStringArrayListExtra("selectItems");
                if (pathList == null) {
                    pathList = new ArrayList<String>();
                }
                // Cancelling or choosing nothing leaves the list unchanged.
                if (pathList.size() != 0) {
                    // databack starts as the current items without the trailing placeholder. A
                    // lone placeholder becomes a new empty list. New uploads are appended after
                    // the existing items.
                    databack = adapter.getData();
                    if (databack.size() == 1) {
                        databack = new ArrayList<>();
                    } else {
                        databack = new ArrayList<>(databack.subList(0, databack.size() - 1));
                    }
                    pathList2 = pathList;
                    size = pathList.size();
                    pos = 0;
                    initProgressDialog("数据上传中");
                    // The picker was set to a single media type, so the first path decides image
                    // or video for the whole batch.
                    isvideo = MediaFileUtil.isVideoFileType(pathList.get(0));
                    savePic(pathList2.get(pos));
                }
            }
        }
    }
}
