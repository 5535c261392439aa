/*
 * Lets the user edit a product's colour and size attribute lists, shown as two four-column grids
 * of entries that are not stopped, each grid ending with a "+" tile. The "color" and "size"
 * arguments seed colorTypes and sizeTypes, which are the full lists and keep stopped entries,
 * while each grid holds a filtered copy that shares the same PicDictSave objects. Tapping "+"
 * opens GoodsTypeActivity and its result replaces the full list. Deleting a tile either removes
 * the entry or marks it stopped. A colour picture goes through a permission check, a camera or
 * album pick and an upload, and the returned url is written into both lists. back() hands both
 * full lists back to the caller as RESULT_OK extras.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.GoodsTypeGridviewIsNotStop2Adapter;
import www.zhouyan.project.adapter.GoodsTypeGridviewIsNotStopColorAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.ImgUtil;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolUpPic;
import www.zhouyan.project.view.activity.GoodsTypeActivity;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.PicturePostBack;
import www.zhouyan.project.widget.popmenu.DialogAddPic;
import www.zhouyan.project.widget.recycler.RecycleInScrollView;

/**
 * 描述：规格属性（颜色、尺码）选择界面
 */

public class GoodsTypeSelectFragment extends BaseFragmentV4 {
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tgbtn_select)
    ToggleButton toggleButton;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.gv_colors)
    RecycleInScrollView gv_colors;
    @BindView(R.id.gv_sizes)
    RecycleInScrollView gv_sizes;
    @BindView(R.id.ll_size)
    LinearLayout ll_size;

    private GoodsTypeGridviewIsNotStopColorAdapter colorsAdapter;
    private GoodsTypeGridviewIsNotStop2Adapter sizeAdapter;

    /**
     * Holds the camera output path or the resolved album path; onActivityResult reads it for
     * request codes 44 and 144.
     */
    private String imageFilePath;// 图片路径
    /**
     * Grid index of the colour whose picture is being replaced; it is set from the tapped item's
     * pos before pic() runs and stays -1 until then.
     */
    private int positionColor = -1;
    /**
     * Persisted toggle state, stored under the key phone + "checkpic" and restored in initView.
     */
    boolean checkPic = false;
    String imageFilePath1 = "";

    @Override
    public void destory() {
        if (colorsAdapter != null) {
            colorsAdapter.setNewData(null);
        }
        colorsAdapter = null;
        if (sizeAdapter != null) {
            sizeAdapter.setNewData(null);
        }
        sizeAdapter = null;

        typeColors = null;
        typeSizes = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_type_select;
    }

    /**
     * Returns a new list of the entries whose isstop is neither "true" nor "True", then renumbers
     * pos on those shared objects to 0..n-1. The delete and picture handlers rely on pos equalling
     * the index in the grid list. Example: isstop values [false, true, false] give two entries
     * with pos 0 and 1.
     */
    private ArrayList<PicDictSave> getNoStop(ArrayList<PicDictSave> ss) {
        ArrayList<PicDictSave> aa = new ArrayList<>();
        int size = ss.size();
        PicDictSave e;
        for (int i = 0; i < size; i++) {
            e = ss.get(i);
            if (!e.getIsstop().equals("true")&&!e.getIsstop().equals("True")) {
                aa.add(e);
            }
        }
        int sizeaa = aa.size();
        for (int i = 0; i < sizeaa; i++) {
            e = aa.get(i);
            e.setPos(i);
        }
        return aa;
    }


    // 回调后执行
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For request code 123 the scan stops at the first denied permission and shows its name in
        // a settings dialog. If every permission is granted, or the arrays are empty, pic() runs
        // again.
        switch (requestCode) {
            case PermissionMUtil.REQUEST_CODE:
                int num = -1;
                boolean denied = false;
                for (int i = 0, len = permissions.length; i < len; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {// 已授权

                    } else {// 未授权
                        denied = true;
                        num = i;
                        break;
                    }
                }
                if (!denied) {
                    pic();
                } else {// 提示前往系统开启权限
                    String permission = permissions[num];
                    ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
                }
                break;
            default:
                break;

        }
    }

    /**
     * The picker opens only when storage, phone-state and camera permissions are all held;
     * otherwise all three are requested together, and the result comes back through
     * onRequestPermissionsResult.
     */
    private void pic() {
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bWrite && bPhone && bCamera) {
            uppic();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA
            });
        }
    }

    public GoodsTypeSelectFragment() {
        // Required empty public constructor
    }

    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "规格属性");
        tvSave.setVisibility(View.GONE);
        mHandler = null;
        // The bundle read below must exist, because getArguments() is dereferenced without a null
        // check.
        checkPic = ToolFile.getBoolean(phone + "checkpic", false);

        // 获取外部传进来的颜色的集合
        Bundle bundle = getArguments();
        typeColors = (ArrayList<PicDictSave>) bundle.getSerializable("color");
        if (typeColors == null) {
            typeColors = new ArrayList<>();
        }

        // getTypeSource2 runs before getNoStop so guid and dguid are synced first; the delete and
        // upload handlers match entries by guid.
        colorTypes = getTypeSource2(typeColors);
        ArrayList<PicDictSave> noStop = getNoStop(colorTypes);
        // The "+" tile is appended after numbering, so getNoStop never gives it a pos.
        noStop.add(new PicDictSave("+"));

        // 获取外部传进来的大小的集合
        typeSizes = (ArrayList<PicDictSave>) bundle.getSerializable("size");
        if (typeSizes == null) {
            typeSizes = new ArrayList<>();
        }
        sizeTypes = getTypeSource2(typeSizes);
        ArrayList<PicDictSave> noStop1 = getNoStop(sizeTypes);
        noStop1.add(new PicDictSave("+"));

        colorsAdapter = new GoodsTypeGridviewIsNotStopColorAdapter(R.layout.item_goods_notstop_colors_color,
                noStop, new GoodsTypeGridviewIsNotStopColorAdapter.IOnItemClickListener() {
            @Override
            public void onPicColorNotStopClick(View v, PicDictSave item) {
                // positionColor must be set before pic() because the upload callback writes the
                // url at this index.
                positionColor = item.getPos();
                pic();
            }

            @Override
            public void onTypeColorNotStopClick(View v, PicDictSave picDictSave) {
                if (picDictSave.getName().equals("+")) {
                    // The guid/dguid sync is redone and the list is copied before it is passed to
                    // GoodsTypeActivity with request code 1, which onActivityResult handles.
                    colorTypes = getTypeSource2(colorTypes);
                    GoodsTypeActivity.start(GoodsTypeSelectFragment.this, 1, colorTypes, 1);
                }
            }

            @Override
            public void onTypeColorDelClick(View v, PicDictSave type) {
                ArrayList<PicDictSave> picDictSaves = (ArrayList<PicDictSave>) colorsAdapter.getData();
                int position = type.getPos();
                if (!type.getName().equals("+")) {
                    int refcount = type.getRefcount();// 获取被引用的次数
                    String guid = type.getGuid();
                    // The entry is removed by its pos, so every remaining tile is then renumbered
                    // to match its new index. Example: removing pos 1 from [A0, B1, C2, +] leaves
                    // [A0, C1, +2].
                    picDictSaves.remove(position);
                    int sizes = picDictSaves.size();
                    for (int i = 0; i < sizes; i++) {
                        PicDictSave size = picDictSaves.get(i);
                        size.setPos(i);
                    }
                    colorsAdapter.setNewData(picDictSaves);
                    int size = colorTypes.size();
                    for (int i = 0; i < size; i++) {
                        if (colorTypes.get(i).getGuid().equals(guid)) {
                            // A refcount of -1 or 0 removes the entry from the full list, and the
                            // size-- and i-- keep the loop on the element that shifted into slot
                            // i. Any other value sets isstop to "true", so the entry is still
                            // returned but getNoStop hides it.
                            if (refcount == -1 || refcount == 0) {
                                colorTypes.remove(i);
                                size--;
                                i--;
                            } else {
                                colorTypes.get(i).setIsstop("true");
                            }
                        }
                    }
                }
            }
        });

        // Four columns with auto-measure and nested scrolling turned off, so the grid takes its
        // full height and scrolls inside the ScrollView instead of on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gv_colors.setLayoutManager(gridLayoutManager);
        gv_colors.setHasFixedSize(true);
        gv_colors.setNestedScrollingEnabled(false);
        gv_colors.setAdapter(colorsAdapter);


        sizeAdapter = new GoodsTypeGridviewIsNotStop2Adapter(R.layout.item_goods_notstop_colors,
                noStop1, new GoodsTypeGridviewIsNotStop2Adapter.IOnItemClickListener() {

            @Override
            public void onTypeNotStopClick(View v, PicDictSave item) {
                if (item.getName().equals("+")) {
                    // Works like the colour "+" tile but uses type 2 and request code 2.
                    sizeTypes = getTypeSource2(sizeTypes);
                    GoodsTypeActivity.start(GoodsTypeSelectFragment.this, 2, sizeTypes, 2);
                }
            }

            @Override
            public void onTypeColorDelClick(View v, PicDictSave type) {
                ArrayList<PicDictSave> picDictSaves = (ArrayList<PicDictSave>) sizeAdapter.getData();
                int position = type.getPos();
                if (!type.getName().equals("+")) {
                    int refcount = type.getRefcount();// 获取被引用的次数
                    String guid = type.getGuid();
                    picDictSaves.remove(position);

                    int sizes = picDictSaves.size();
                    for (int i = 0; i < sizes; i++) {
                        PicDictSave size = picDictSaves.get(i);
                        size.setPos(i);
                    }
                    sizeAdapter.setNewData(picDictSaves);
                    int size = sizeTypes.size();
                    for (int i = 0; i < size; i++) {
                        // Matches the colour delete: unreferenced sizes are removed and referenced
                        // ones are marked stopped.
                        if (sizeTypes.get(i).getGuid().equals(guid)) {
                            if (refcount == -1 || refcount == 0) {
                                sizeTypes.remove(i);
                                size--;
                                i--;
                            } else {
                                sizeTypes.get(i).setIsstop("true");
                            }
                        }
                    }
                }
            }
        });

        GridLayoutManager gridLayoutManagerColoe = new GridLayoutManager(activity, 4);
        gridLayoutManagerColoe.setAutoMeasureEnabled(true);
        gv_sizes.setLayoutManager(gridLayoutManagerColoe);
        gv_sizes.setHasFixedSize(true);
        gv_sizes.setNestedScrollingEnabled(false);
        gv_sizes.setAdapter(sizeAdapter);

        // Restoring the saved state after colorsAdapter exists lets the change listener push the
        // flag into it; CompoundButton fires no callback if the state is unchanged.
        toggleButton.setChecked(checkPic);
    }

    /****
     * 选择相册或拍照上传图片
     *******/
    private void uppic() {
        // Album picks return with request code 144 and camera shots with 44; both are handled in
        // onActivityResult.
        DialogAddPic mDialogAddPic = new DialogAddPic(activity);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic.setTitleText("选择要上传的照片")
                .setChooseAlbumClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        // 打开系统相册
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 144);
                        customDialog.dismissWithAnimation();
                    }
                }).setTakePicClickListener(new DialogAddPic.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogAddPic customDialog) {
                customDialog.dismissWithAnimation();
                // 调用照相机
                imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/filename.jpg";
                File temp = new File(imageFilePath);
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 按系统版本选择 FileProvider 或 file:// URI
                Uri imageFileUri;
                // From API 23 the camera gets a content URI from FileProvider under the package
                // name plus ".fileprovider", and it needs a provider declared with that authority.
                // Older versions pass a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String authority = activity.getPackageName() + ".fileprovider";
                    imageFileUri = FileProvider.getUriForFile(activity, authority, temp);
                    openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    imageFileUri = Uri.fromFile(temp);
                }
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                startActivityForResult(openCameraIntent, 44);
            }
        }).show();
    }

    @OnCheckedChanged(R.id.tgbtn_select)
    void tgbtn_goods_update_stopOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (colorsAdapter != null) {
                colorsAdapter.setFlag(true);
                colorsAdapter.notifyDataSetChanged();
            }
            ToolFile.putBoolean(phone + "checkpic", true);
        } else {
            if (colorsAdapter != null) {
                colorsAdapter.setFlag(false);
                colorsAdapter.notifyDataSetChanged();
            }
            ToolFile.putBoolean(phone + "checkpic", false);
        }
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }


    @OnClick({R.id.ll_back, R.id.ll_saomiao})
    public void onViewClicked(View view) {
        // Both the back and ll_saomiao views end in back(), which returns the edited lists.
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.ll_saomiao:
                back();
                break;
            default:
                break;
        }
    }

    public void back() {
        // Both full lists are returned, stopped entries included, so the caller sees stops as well
        // as removals.
        Intent intent = new Intent();
        intent.putExtra("color", colorTypes);
        intent.putExtra("size", sizeTypes);
        activity.setResult(Activity.RESULT_OK, intent);// 返回选中的属性
        activity.finish();
        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    /**
     * On a back-key press this finishes without calling setResult, unlike back(). Only back is
     * reported as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //注意，这里捕获的是两次，按下和松开，所以一定要对其判断。不然，你会发现你的页面弹出又立刻消失了
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    // 颜色集合
    private ArrayList<PicDictSave> colorTypes;

    // 尺码集合
    private ArrayList<PicDictSave> sizeTypes;

    /**
     * These are the argument lists as received; they only feed getTypeSource2, which builds
     * colorTypes and sizeTypes from them.
     */
    private ArrayList<PicDictSave> typeColors;
    private ArrayList<PicDictSave> typeSizes;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so a dismissed picker or type editor leaves everything
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<PicDictSave> noStop;
            switch (requestCode) {
                case 1: // 颜色类型接口返回触发
                    // The returned "type" list replaces the full list, and the grid is rebuilt
                    // with fresh positions and a trailing "+".
                    colorTypes = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    noStop = getNoStop(colorTypes);
                    noStop.add(new PicDictSave("+"));
                    colorsAdapter.setNewData(noStop);
                    break;
                case 2: // 尺码类型接口返回触发
                    sizeTypes = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                    noStop = getNoStop(sizeTypes);
                    noStop.add(new PicDictSave("+"));
                    sizeAdapter.setNewData(noStop);
                    break;
                case 44: // 系统拍照触发
                    ArrayList<String> imageFileurl = new ArrayList<>();
                    // The camera wrote to the fixed path chosen in uppic(), so that path is uploaded;
                    // it is set again in case the fragment was recreated meanwhile.
                    imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/filename.jpg";
                    imageFileurl.add(imageFilePath);
                    savePic(imageFileurl);
                    break;
                case 144:// 系统相册触发
                    ArrayList<String> imageFileurl2;
                    // From API 19 the album URI is resolved to a file path by handleImageOnKitKat,
                    // otherwise by handleImageBeforeKitKat.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 对于版本大于等于4.4的使用此方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(activity, data);
                    } else {
                        // 对于版本小于4.4的使用此方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(activity, data);
                    }
                    imageFileurl2 = new ArrayList<>();
                    imageFileurl2.add(imageFilePath);
                    savePic(imageFileurl2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A null list is skipped. The upload runs through ToolUpPic, and its callback dismisses the
     * progress dialog after 300 ms; that happens only while tvCenter is still bound.
     */
    private void savePic(List<String> imageFilePath) {
        if (imageFilePath != null) {
            ToolUpPic.getInstance().savePic(imageFilePath, (BaseActivity) getActivity(), new ToolUpPic.PicUpBack() {
                @Override
                public void picBack(ArrayList<PicturePostBack> picturePostBack) {
                    if (tvCenter != null) {
                        tvCenter.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((BaseActivity) getActivity()).dismissProgressDialog();
                            }
                        }, 300);
                    }
                    // A null result means the upload failed; the user gets a toast and no entry
                    // changes.
                    if (picturePostBack == null) {
                        Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only the first returned url is used, since one picture is uploaded at a
                        // time.
                        String url = picturePostBack.get(0).getFileurl();
                        ArrayList<PicDictSave> typeColors2 = (ArrayList<PicDictSave>) colorsAdapter.getData();
                        if (typeColors2 == null) {
                            typeColors2 = new ArrayList<>();
                        }
                        // The index must still be below the grid size, because a delete may have
                        // shrunk the grid while the upload ran.
                        if (positionColor < typeColors2.size()) {
                            typeColors2.get(positionColor).setPicurl(url);
                            String guid = typeColors2.get(positionColor).getGuid();
                            int size = colorTypes.size();
                            for (int i = 0; i < size; i++) {
                                // The url is copied to every full-list entry with the same guid,
                                // so the returned colour list carries the picture.
                                if (colorTypes.get(i).getGuid().equals(guid)) {
                                    colorTypes.get(i).setPicurl(url);
                                }
                            }
                            colorsAdapter.setNewData(typeColors2);
                        }
                    }
                }
            });
        }
    }

    /**
     * Each entry is changed in place: a non-null dguid overwrites guid, otherwise a non-null guid
     * is copied into dguid. The returned list is new but shares the same elements. Example: dguid
     * "a" with guid "b" leaves both as "a".
     */
    private ArrayList<PicDictSave> getTypeSource2(ArrayList<PicDictSave> sizes) {
        ArrayList<PicDictSave> types = new ArrayList<>();
        int size = sizes.size();
        for (int i = 0; i < size; i++) {
            if (sizes.get(i).getDguid() != null) {
                sizes.get(i).setGuid(sizes.get(i).getDguid());
            } else if (sizes.get(i).getGuid() != null) {
                sizes.get(i).setDguid(sizes.get(i).getGuid());
            }
            types.add(sizes.get(i));
        }
        return types;
    }

    /**
     * No arguments are set here, yet initView reads the "color" and "size" bundle, so callers must
     * attach a Bundle before the view is created.
     */
    public static GoodsTypeSelectFragment newInstance() {
        GoodsTypeSelectFragment fragment = new GoodsTypeSelectFragment();
        return fragment;
    }


}
