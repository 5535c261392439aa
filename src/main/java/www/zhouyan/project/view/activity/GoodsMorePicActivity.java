/*
 * Shows a product's images and videos in two horizontal lists, a large snapping pager (gvShowMax)
 * and a thumbnail strip (gvShow), and lets the user step through, delete, reorder and add items.
 * Both adapters are built over the same parsed list, and each edit passes the resulting list to
 * both. pos is the selected index, kept in step by thumbnail taps, pager scrolls and the arrow
 * buttons. New files are uploaded through ToolUpPic. Reorders and additions are pushed to
 * product/SetProImage unless guid equals the all-zero constant, and leaving returns the list as
 * JSON with the group ids through setResult.
 */
package www.zhouyan.project.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.MediaFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.PicShowAdapter;
import www.zhouyan.project.adapter.PicShowBlueAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.GlideLoader;
import www.zhouyan.project.utils.ImgUtil;
import www.zhouyan.project.utils.PayUtils;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolUpPic;
import www.zhouyan.project.view.modle.ImagePic;
import www.zhouyan.project.view.modle.LoginResponse;
import www.zhouyan.project.view.modle.PicUpLoad;
import www.zhouyan.project.view.modle.PicturePostBack;
import www.zhouyan.project.view.modle.ProGroupSave;
import www.zhouyan.project.widget.popmenu.DialogAddPic;

public class GoodsMorePicActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gv_show_max)
    RecyclerView gvShowMax;
    @BindView(R.id.gv_show)
    RecyclerView gvShow;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_addpic)
    TextView tv_addpic;
    @BindView(R.id.tv_more)
    TextView tv_more;
    /**
     * Adapter for the large pager; it and picShowAdapter start from the same list object, and
     * every edit calls setNewData on both so they keep showing the same items.
     */
    private PicShowAdapter picShowAdapterMax;
    /**
     * Thumbnail strip adapter, given the starting pos and told of every later selection change
     * through setPos; back() serializes its data as the result.
     */
    private PicShowBlueAdapter picShowAdapter;
    /**
     * Parsed once in initView from the imagestring extra; both adapters start from it.
     */
    private ArrayList<ImagePic> list;
    /**
     * Selected index shared by the pager listener, thumbnail taps, the arrows, delete and
     * move-to-front; it starts from the "pos" extra.
     */
    int pos = 0;
    /**
     * Starts at -1 and is set in add() only when a stored service has pstype 103, to the value
     * stringTime2Long gives for its expiry date; it is never reset, so a value found once stays
     * for later calls.
     */
    long ispic = -1;
    /**
     * Cap on how many more items the multi-picker may return; add() computes it before calling
     * pic(), and uppic() passes it to setMaxCount.
     */
    int pic2 = 0;
    private int perimissiontype = 0;
    /**
     * Sent with both server requests; when it equals the all-zero constant, tv_more is hidden and
     * neither request is made.
     */
    private String guid;
    /**
     * Group ids from the launch intent, replaced by the request code 5 result, sent with
     * ProGroupSave and returned by back().
     */
    private ArrayList<String> groupinfos;
    /**
     * User name read in add(); it prefixes the key under which the services JSON is stored.
     */
    String phone;

    /**
     * Launches from a fragment, so the result reaches that fragment under code; imagestring must
     * be JSON for an ImagePic list, because initView parses it with jsonToList.
     */
    public static void start(Fragment fragment, String imagestring, String guid, ArrayList<String> groupinfos, int pos, int code) {
        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent();
        mIntent.setClass(activity, GoodsMorePicActivity.class);
        mIntent.putExtra("pos", pos);
        mIntent.putExtra("guid", guid);
        mIntent.putExtra("imagestring", imagestring);
        mIntent.putExtra("groupinfos", groupinfos);
        fragment.startActivityForResult(mIntent, code);
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_goodsmore;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        String imagestring = intent.getStringExtra("imagestring");
        pos = intent.getIntExtra("pos", 0);
        guid = intent.getStringExtra("guid");
        groupinfos = intent.getStringArrayListExtra("groupinfos");
        // The cast assumes jsonToList yields an ArrayList; this one list object is handed to both
        // adapters below.
        list = (ArrayList<ImagePic>) ToolGson.getInstance().jsonToList(imagestring, ImagePic.class);

        picShowAdapterMax = new PicShowAdapter(R.layout.item_gv_show_max, list);
        picShowAdapterMax.setMax(1);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        gvShowMax.setLayoutManager(mLayoutManager);
        gvShowMax.setHasFixedSize(true);
        gvShowMax.setNestedScrollingEnabled(false);
        gvShowMax.setAdapter(picShowAdapterMax);
        // guid is dereferenced without a null check, so every launch must supply it.
        if (guid.equals("00000000-0000-0000-0000-000000000000")) {
            tv_more.setVisibility(View.GONE);
        } else {
            tv_more.setVisibility(View.VISIBLE);
        }

        // The snap helper makes the pager settle on a single item, so the first visible position
        // read in onScrollStateChanged is the item being shown.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(gvShowMax);


        picShowAdapter = new PicShowBlueAdapter(R.layout.item_gv_show, list, pos);
        gvShow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gvShow.setHasFixedSize(true);
        gvShow.setNestedScrollingEnabled(false);
        gvShow.setAdapter(picShowAdapter);
        picShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A thumbnail tap moves the strip's selection, jumps the pager to that item and
                // records it in pos.
                picShowAdapter.setPos(position);
                gvShowMax.scrollToPosition(position);
                pos = position;
            }
        });

        gvShowMax.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager l = (LinearLayoutManager) recyclerView.getLayoutManager();
                int adapterNowPos = l.findFirstVisibleItemPosition();
                if (adapterNowPos != -1) {
                    picShowAdapter.setPos(adapterNowPos);
                    pos = adapterNowPos;
                }
            }
        });
        // Shows the item the caller asked for once the adapter is attached.
        gvShowMax.scrollToPosition(pos);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the strip's current data as JSON under imagestring, plus groupinfos, as RESULT_OK;
     * this covers deletions, reordering and additions made while open.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("imagestring", ToolGson.getInstance().toJson(picShowAdapter.getData()));
        intent.putExtra("groupinfos", groupinfos);
        setResult(RESULT_OK, intent);
        finish();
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


    @OnClick({R.id.ll_back, R.id.tv_save, R.id.tv_del, R.id.iv_left, R.id.iv_right, R.id.tv_addpic, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left: {
                // The left arrow stops at index 0 with a toast; otherwise pos steps back and the
                // pager and strip are scrolled and told to match.
                if (pos <= 0) {
                    Toast.makeText(this, "已经是第一张图片了", Toast.LENGTH_LONG).show();
                } else {
                    pos--;
                    gvShowMax.scrollToPosition(pos);
                    picShowAdapter.setPos(pos);
                    gvShow.scrollToPosition(pos);
                }
                break;
            }
            case R.id.iv_right: {

                // Compared against the strip's current data: with five items, pos 4 shows the
                // toast and pos 3 moves to 4.
                if (pos == picShowAdapter.getData().size() - 1) {
                    Toast.makeText(this, "已经是最后一张图片了", Toast.LENGTH_LONG).show();
                } else {
                    pos++;
                    gvShowMax.scrollToPosition(pos);
                    picShowAdapter.setPos(pos);
                    gvShow.scrollToPosition(pos);
                }

                break;
            }
            case R.id.ll_back:
                back();
                break;
            case R.id.tv_addpic: {
                add();
                break;
            }
            case R.id.tv_del: {
                // Removes the item from the pager adapter's data, then clamps pos: with three
                // items and pos 2, the removal leaves two items and pos becomes 1. Removing the
                // only item sets pos to -1, which this case and move-to-front both check for.
                List<ImagePic> data = picShowAdapterMax.getData();
                if (data.size() > 0&&pos!=-1) {
                    data.remove(pos);
                    if (pos >= data.size()) {
                        pos = data.size()-1;
                    }
                    picShowAdapter.setNewData(data);
                    picShowAdapterMax.setNewData(data);
                    // The pager is scrolled only when pos is above 0.
                    if (pos > 0) {
                        gvShowMax.scrollToPosition(pos);
                    }
                }
                break;
            }
            case R.id.tv_more:{
                // move the selected image to the front
                List<ImagePic> data = picShowAdapter.getData();
                // The selected item is placed first and the rest keep their order, e.g. A,B,C with
                // pos 2 become C,A,B; both adapters get the new list and it is sent with
                // SetProImage.
                int size = data.size();
                if(pos!=-1){
                    ImagePic imagePic = data.get(pos);
                    List<ImagePic> dataset=new ArrayList<>();
                    dataset.add(imagePic);
                    for (int i = 0; i < size; i++) {
                        if(i!=pos){
                            dataset.add(data.get(i));
                        }
                    }
                    picShowAdapter.setNewData(dataset);
                    picShowAdapterMax.setNewData(dataset);
                    SetProImage(dataset);
                }
            break;}
            case R.id.tv_save: {

                // Opens the group selection screen with the current group ids and guid.
                PhotoGroupListSelectActivity.start(this, groupinfos,guid);

                break;
            }
        }
    }


    /**
     * Works out how many more items may be picked, or opens the PayUtils flow for "103" instead.
     * If ispic is above 7, the cap is min(9, 99 - size): 95 items give 4, 3 items give 9, and 99
     * or more open nothing. Otherwise up to 9 items are allowed in total: 4 items give 5 more,
     * while 9 or more open PayUtils.
     */
    private void add() {

        phone = ToolFile.getString("sp_user_name");
        String s = ToolFile.getString(phone + "services");
        List<LoginResponse.ServiceBean> services = ToolGson.getInstance().jsonToList(s, LoginResponse.ServiceBean.class);
        Log.e("------", ToolGson.getInstance().toJson(services));
        int pstype = 103;
        // If several services have pstype 103, the last one in the list sets ispic.
        for (LoginResponse.ServiceBean ser : services) {
            int pstype1 = ser.getPstype();
            if (pstype1 == pstype) {
                ispic = ToolDateTime.getInstance().stringTime2Long(ser.getExpiredate());
                Log.e("-----", ser.getExpiredate() + "=====" + ispic);
            }
        }

        Log.e("-----", ispic + "========");
        List<ImagePic> data = picShowAdapter.getData();
        int size = data.size();
        if (ispic > 7) {
            pic2 = 99 - size > 9 ? 9 : 99 - size;
            if (pic2 > 0) {
                pic();
            }
        } else {
            if (size > 9) {
                PayUtils.getInstance().setActivty(this);
                PayUtils.getInstance().pstypeinfo("103");
            } else {
                pic2 = 9 - size;
                if (pic2 > 0) {
                    pic();
                } else {
                    PayUtils.getInstance().setActivty(this);
                    PayUtils.getInstance().pstypeinfo("103");
                }
            }
        }
    }

    /**
     * Opens the source dialog only when both storage write and camera permissions are held;
     * otherwise it requests both, and the permission result calls pic() again once all are
     * granted.
     */
    private void pic() {
        boolean bWrite = PermissionMUtil.checkMPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bCamera = PermissionMUtil.checkMPermission(this, Manifest.permission.CAMERA);
        if (bWrite && bCamera) {
            uppic();
        } else {
            PermissionMUtil.requestMPermission(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            });
        }
    }


    /**
     * Picture to upload for request codes 44 and 144: set before the camera starts, or resolved
     * from the gallery result.
     */
    private String imageFilePath;

    /**
     * Offers three sources, each read back in onActivityResult under its own request code: 144 for
     * a single gallery pick, 44 for a camera capture into imageFilePath, and 244 for a
     * multi-select capped at pic2.
     */
    private void uppic() {
        DialogAddPic mDialogAddPic = new DialogAddPic(this, true);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic.setTitleText("选择要上传的照片")
                .setChooseAlbumClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        Intent intent = new Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 144);
                        customDialog.dismissWithAnimation();
                    }
                }).
                setTakePicClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        customDialog.dismissWithAnimation();
                        // The camera writes to this fixed path on external storage, so each
                        // capture replaces the file from the previous one.
                        imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/filename.jpg";
                        File temp = new File(imageFilePath);
                        Intent openCameraIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);

                        Uri imageFileUri = null;
                        // From API 23 the file is shared as a content Uri from this package's
                        // FileProvider authority, with read permission granted; older versions
                        // pass a file Uri.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String authority = getPackageName() + ".fileprovider";
                            imageFileUri = FileProvider.getUriForFile(GoodsMorePicActivity.this, authority, temp);
                            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            imageFileUri = Uri.fromFile(temp);
                        }

                        Log.e("---------------", imageFileUri + "============" + imageFilePath);
                        openCameraIntent
                                .putExtra(
                                        MediaStore.EXTRA_OUTPUT,
                                        imageFileUri
                                );
                        startActivityForResult(openCameraIntent, 44);
                    }
                }).
                setChooseMoreClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        customDialog.dismissWithAnimation();
                        // Images and videos may both be chosen here, but savePic checks only the
                        // first returned path to decide whether the whole batch is video.
                        ImagePicker.getInstance().setTitle("选择图片").showCamera(true)
                                .showImage(true).showVideo(true).setMaxCount(pic2)
                                .setSingleType(true)
                                .setImageLoader(new GlideLoader()).start(GoodsMorePicActivity.this, 244);
                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            int num = -1;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    num = i;
                    break;
                }
            }
            if (num == -1) {
                pic();
            } else {
                String permission = permissions[num];
                ToolDialog.dialogShowSet(this, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
            }
        }
    }

    /**
     * Sends guid and groupinfos to photo/ProGroupSave; a nonzero response code shows an error
     * dialog with the endpoint, message and code, and success shows nothing.
     */
    private void savegroupsinfos() {
        ProGroupSave proGroupSave = new ProGroupSave();
        proGroupSave.setPguid(guid);
        proGroupSave.setGroupguids(groupinfos);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProGroupSave(proGroupSave).map(new HttpResultFuncAll<>())
                , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code != 0) {
                            String mess = api2 + "photo/ProGroupSave 返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(GoodsMorePicActivity.this, response.code, response.message, mess, 79831);
                        }
                    }
                }, this, true, api2 + "photo/ProGroupSave"));
    }

    /**
     * Set from the first path of each savePic batch and read when the upload callback builds
     * ImagePic entries, so a whole batch is treated as images or as videos.
     */
    boolean isvideo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick or capture leaves everything unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 44: {
                    // The camera writes to the fixed file chosen before it opened; the path is set
                    // again in case the activity was recreated meanwhile.
                    imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/filename.jpg";
                    ArrayList<String> pic = new ArrayList<String>();
                    pic.add(imageFilePath);
                    savePic(pic);
                    break;
                }
                case 244: {
                    // A missing selectItems extra is treated as an empty list, and nothing is
                    // uploaded.
                    List<String> pathList = data.getStringArrayListExtra("selectItems");
                    if (pathList == null) {
                        pathList = new ArrayList<>();
                    }
                    if (pathList.size() != 0) {
                        savePic(pathList);
                    }

                    break;
                }
                case 144: {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // 4.4及以上系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(this, data);
                    } else {
                        // 4.4以下系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(this, data);
                    }
                    ArrayList<String> pic = new ArrayList<String>();
                    pic.add(imageFilePath);
                    savePic(pic);
                    break;
                }
                // The updated group ids are always kept for back(), but they are sent to the
                // server only when guid differs from the all-zero constant.
                case 5: {
                    groupinfos = data.getStringArrayListExtra("groupinfos");
                    if (!guid.equals("00000000-0000-0000-0000-000000000000")) {
                        savegroupsinfos();
                    }
                    break;
                }
                default:
                    break;
            }

        }
    }

    /**
     * Uploads the paths through ToolUpPic. On success it appends one ImagePic per returned file to
     * the shared list, refreshes both adapters and pushes the whole list with SetProImage.
     * pathList must be non-empty, because its first element decides isvideo.
     */
    private void savePic(List<String> pathList) {
        isvideo = MediaFileUtil.isVideoFileType(pathList.get(0));

        ToolUpPic.getInstance().savePic(pathList, this, new ToolUpPic.PicUpBack() {
            @Override
            public void picBack(ArrayList<PicturePostBack> picturePostBack) {
            // The progress dialog is dismissed 300 ms later, and only while tvCenter is still
            // bound; unbinding sets it to null.
            if (tvCenter != null) {
                    tvCenter.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    }, 300);
                }
                // A null result means the upload failed; the toast message depends on whether the
                // batch was video.
                if (picturePostBack == null) {
                    Toast.makeText(GoodsMorePicActivity.this,isvideo?"视频过大，请压缩处理":"图片上传失败", Toast.LENGTH_SHORT).show();
                } else {
                    List<ImagePic> proimages = new ArrayList<>();
                    for (PicturePostBack p : picturePostBack) {
                        // Images put the returned URL in the first constructor argument and videos
                        // in the fourth, leaving the other empty; the label and MIME string also
                        // follow isvideo.
                        ImagePic imagePic = new ImagePic(isvideo ? "" : p.getFileurl(), isvideo ? "视频" : "图片", isvideo ? "video/mp4" : "image/jpg", isvideo ? p.getFileurl() : "");
                        proimages.add(imagePic);
                    }
                    List<ImagePic> data = picShowAdapter.getData();
                    data.addAll(proimages);
                    picShowAdapter.setNewData(data);
                    picShowAdapterMax.setNewData(data);
                    SetProImage(data);

                }
            }

        });

    }

    /**
     * Sends the full current list with guid to product/SetProImage, so the server gets the order
     * shown on screen; nothing is sent when guid equals the all-zero constant. A nonzero code
     * shows the same kind of error dialog as savegroupsinfos.
     */
    private void SetProImage(List<ImagePic> proimages) {
        if (!guid.equals("00000000-0000-0000-0000-000000000000")) {
            PicUpLoad picUpLoad = new PicUpLoad();
            picUpLoad.setProimages(proimages);
            picUpLoad.setGuid(guid);
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).SetProImage(picUpLoad).map(new HttpResultFuncAll<>())
                    , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                        @Override
                        public void onNext(GlobalResponse response) {
                            if (response.code != 0) {
                                String mess = api2 + "product/SetProImage 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(GoodsMorePicActivity.this, response.code, response.message, mess, 79831);
                            }
                        }
                    }, this, true, api2 + "product/SetProImage"));
        }
    }


}
