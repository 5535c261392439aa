/*
 * Shows one product's code strings as a color-by-size grid and lets the user edit, scan and save
 * them. doBusiness reads the product's colors and sizes from the local database and builds
 * `source`, which holds one entry per color/size pair. initdate then fetches the saved codes from
 * the server, and source() merges them in and fills the color strip. getdata and creatll draw one
 * editable row per size for the selected color. Typing, camera scans and color switches all write
 * into `source`, and the save button posts it whole, while onLayoutChange hides the bottom bar
 * when the soft keyboard is up.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.HorizontalListViewAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.view.activity.GoodsAddSufaceViewActivity;
import www.zhouyan.project.view.activity.GoodsPicMaxActivity;
import www.zhouyan.project.view.modle.CodeSave;
import www.zhouyan.project.view.modle.CodeinfoList;
import www.zhouyan.project.view.modle.ProColors;
import www.zhouyan.project.view.modle.ProSizes;
import www.zhouyan.project.view.modle.SkuEntity;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.gridview.GridViewInListView;

public class CodeInfoListFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener, HorizontalListViewAdapter.OnClickListener {
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.gv_pro)
    GridViewInListView gv_pro;
    @BindView(R.id.ll_source)
    LinearLayout ll_source;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.iv_oval)
    ImageView ivOval;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String name;
    private String guid;
    private String picurl = "";
    //软件盘弹起后所占高度阀值
    private int keyHeight = 0;
    private int screenHeight = 0;
    private HorizontalListViewAdapter horizontalAdapter;
    /**
     * Full color-by-size list in color-major order; each on-screen row refers back into it through
     * its pos index.
     */
    private ArrayList<CodeinfoList> source = new ArrayList<>();
    /**
     * Index into the adapter's color list of the selected color; getdata filters `source` by the
     * guid at this index.
     */
    private int colorSelector = 0;

    private ArrayList<ProColors> proColorses;
    private ArrayList<ProSizes> proSizes;
    /**
     * Entries of `source` for the selected color. These are the same objects, not copies made
     * here, so setting a code on one also changes `source`.
     */
    private ArrayList<CodeinfoList> datasorce = new ArrayList<>();

    /**
     * Bottom bar size read once in initView, so onLayoutChange can restore it when the keyboard
     * closes.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int width;
    private int height;
    /**
     * Row in datasorce whose scan icon was tapped last; onActivityResult writes the scanned code
     * into that row.
     */
    private int currentPosition=0;//current

    @Override
    public void destory() {
        // Empties the adapter before dropping the references to it, the filtered list and the
        // handler.
        if (horizontalAdapter != null) horizontalAdapter.updateListView(null);
        horizontalAdapter = null;
        datasorce=null;
        mHandler=null;
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        ToolBarManager.setToolBarCenterTitle(toolbar,"设定标签");
        tvSave.setVisibility(View.GONE);
        // Arguments must be set by the caller, because newInstance attaches none; guid, name and
        // optional picurl are read from them.
        Bundle bundle = getArguments();
        guid = bundle.getString("guid");
        name = bundle.getString("name");
        picurl = bundle.getString("picurl", "");
        tvName.setText(name);
        if(picurl!=null&&!picurl.trim().equals("")){
            // The image is requested with a width=200 query appended to the URL and shown as a
            // circle.
            GlideManager.getInstance().setNormalImageCircle(picurl + "?width=200", ivOval);
        }
        ArrayList<SkuEntity> colorss = new ArrayList<>();
        horizontalAdapter = new HorizontalListViewAdapter(colorss, activity,this);
        gv_pro.setAdapter(horizontalAdapter);
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // For example, a screen height of 1920 gives a threshold of 640 pixels of layout shrink
        // before the keyboard counts as open.
        keyHeight = screenHeight / 3;
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;

        // Registered only after width and height are captured, so the restore branch in
        // onLayoutChange has real values.
        ll_root.addOnLayoutChangeListener(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_codeinfolist;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        // Starts from an empty list so that running this again does not stack duplicate pairs.
        source = new ArrayList<>();
        try {
            // With no database or no guid, nothing is loaded and no server request is made, so the
            // screen stays empty.
            if(instance.getDb2()!=null&&guid!=null) {
                // The left join orders colors by ProDicts.orderno and still keeps colors that have
                // no dictionary row.
                Cursor cursor = instance.getDb2().rawQuery("select ProColors.dguid," +
                        "ProColors.name," +
                        "ProColors.picurl from ProColors" +
                        " left outer join ProDicts" +
                        "  on ProColors.dguid = ProDicts.guid where ProColors.pguid = ? order by ProDicts.orderno", new String[]{guid});
                proColorses = new ArrayList<>();
                if(cursor!=null) {
                    // On an empty cursor moveToFirst leaves it after the last row, so the loop
                    // body never runs.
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
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
                cursor = instance.getDb2().rawQuery("select ProSizes.dguid," +
                        "ProSizes.name from ProSizes left outer join ProDicts" +
                        "  on ProSizes.dguid = ProDicts.guid " +
                        "where ProSizes.pguid = ? order by ProDicts.orderno", new String[]{guid});
                proSizes = new ArrayList<>();
                if(cursor!=null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        ProSizes proColor = new ProSizes();
                        String dguid = cursor.getString(cursor.getColumnIndex("dguid"));
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        proColor.setDguid(dguid);
                        proColor.setName(name);
                        proSizes.add(proColor);
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
                // Builds every color/size pair with an empty code, in color-major order: 3 colors
                // and 4 sizes give 12 entries, and color i with size j sits at index i*4+j.
                int sizecolors = proColorses.size();
                int sizesize = proSizes.size();
                for (int i = 0; i < sizecolors; i++) {
                    ProColors colorPic = proColorses.get(i);
                    for (int j = 0; j < sizesize; j++) {
                        ProSizes sizePic = proSizes.get(j);
                        CodeinfoList codeinfoList = new CodeinfoList();
                        codeinfoList.setColorguid(colorPic.getDguid());
                        codeinfoList.setSizeguid(sizePic.getDguid());
                        codeinfoList.setSizegname(sizePic.getName());
                        codeinfoList.setColorname(colorPic.getName());
                        codeinfoList.setCode("");
                        source.add(codeinfoList);
                    }
                }
                // Called only after proColorses and source exist, because source() reads both when
                // the response arrives.
                initdate();
            }
        } catch (Exception e) {
            // Any exception from the queries or the pairing loop is handed to ToolSql together
            // with the host activity.
            ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
        }
    }
    private  void  initdate(){
        //code info
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                .getApiService(api2).CodeInfoList(guid)
                .map(new HttpResultFuncAll<ArrayList<CodeinfoList>>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<CodeinfoList>>>() {
            @Override
            public void onNext(GlobalResponse<ArrayList<CodeinfoList>> responseItems) {
                // Code 0 is success; any other code opens a dialog with the server message and a
                // detail line that names the endpoint.
                if (responseItems.code == 0) {
                    source(responseItems.data);
                } else {
                    String mess = api2 + "LBLabel/CodeinfoList 返回错误信息 ：" + responseItems.message + "(" + responseItems.code + ")";
                    ToolDialog.dialogShow(activity, responseItems.code, responseItems.message, mess, 79831);
                }
            }
        }, activity, true,api2+"LBLabel/CodeinfoList"));
    }

    /**
     * Builds the color strip with the first color flagged as selected. It then copies each server
     * code onto the local pair with the same color and size guids. Server pairs with no local
     * match are ignored, and only the first match gets the code.
     */
    private void source(ArrayList<CodeinfoList> data) {
        ArrayList<SkuEntity> colorSku = new ArrayList<>();
        int colorNum = proColorses.size();
        for (int i = 0; i < colorNum; i++) {
            ProColors colorPic = proColorses.get(i);
            SkuEntity skuEntity = new SkuEntity();
            skuEntity.setColorguid(colorPic.getDguid());
            skuEntity.setName(colorPic.getName());
            skuEntity.setQuantity(0);
            colorSku.add(skuEntity);
        }
        // With no colors the adapter keeps its empty list, and getdata would then have no color to
        // filter by.
        if (colorSku.size() != 0) {
            colorSku.get(0).setFlag(true);
            horizontalAdapter.updateListView(colorSku);
        }
        int size = data.size();
        int sizesoure = source.size();
        if(size!=0) {
            for (int i = 0; i < size; i++) {
                CodeinfoList code = data.get(i);
                for (int j = 0; j < sizesoure; j++) {
                    if (code.getColorguid().equals(source.get(j).getColorguid()) && code.getSizeguid().equals(source.get(j).getSizeguid())) {
                        source.get(j).setCode(code.getCode());
                        break;
                    }
                }
            }
        }
        // colorSelector is still 0 at this point, so the first color's rows are shown.
        datasorce = getdata();//先从horizontalAdapter的数据源里面获取第一个颜色的数据
        creatll();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Finds the first permission that was not granted and explains it in a dialog; when every
        // permission is granted, the camera step is tried again.
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            int i;
            int num = -1;
            for (i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    num = i;
                    break;
                }
            }
            if (num != -1) {
                String permission = permissions[num];
                ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
            } else {
                Camera();
            }
        }
    }
    /**
     * Opens the scan screen with request code 2, which onActivityResult handles, or asks for the
     * camera permission if it is missing.
     */
    private  void Camera(){
        boolean bcamera = PermissionMUtil.checkMPermission(getActivity(),Manifest.permission.CAMERA);
        if(bcamera){
            GoodsAddSufaceViewActivity.start(this,2);
        }else {
            //request paermission
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.CAMERA});
        }
    }

    /**
     * Rebuilds all rows from datasorce, so any text typed into the old rows must already have been
     * copied into `source`.
     */
    private void creatll() {
        ll_source.removeAllViews();
        int size = datasorce.size();
        for (int i = 0; i < size; i++) {
            View baseLl = LayoutInflater.from(activity).inflate(R.layout.item_codeinfo, null);
            TextView tv_sizename = (TextView) baseLl.findViewById(R.id.tv_sizename);
            final ImageView tv_no_er = (ImageView) baseLl.findViewById(R.id.tv_no_er);
            final ClearEditText met_product_no = (ClearEditText) baseLl.findViewById(R.id.met_product_no);
            final CodeinfoList codeinfoList = datasorce.get(i);
            // Final copy of the loop index, so each icon's listener remembers its own row.
            final int finai = i;
            tv_no_er.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPosition=finai;
                    Camera();
                }
            });
            // Index of the entry in the full `source`, stamped by getdata, so an edit lands on the
            // right color/size pair and not on the filtered position.
            int pareid=codeinfoList.getPos();
            final ClearEditText mefinal = met_product_no;
            met_product_no.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Also fires for the setText below, because the watcher is attached first, so
                    // the loaded code is written back trimmed.
                    source.get(pareid).setCode(mefinal.getText().toString().trim());
                }
            });
            if (codeinfoList != null) {
                tv_sizename.setText(codeinfoList.getSizegname());
                met_product_no.setText(codeinfoList.getCode());
            }
            ll_source.addView(baseLl);
        }
    }
    /**
     * Keeps the `source` entries whose color matches the selected color and records each one's
     * index. With 4 sizes and colorSelector 1, the entries at indexes 4 to 7 are returned with pos
     * 4 to 7.
     */
    public ArrayList<CodeinfoList> getdata() {
        ArrayList<CodeinfoList> inventoryItemDatas2 = new ArrayList<>();
        ArrayList<SkuEntity> colors = horizontalAdapter.getT();
        if (source != null) {
            for (int i = 0; i < source.size(); i++) {
                // Needs at least one color in the adapter, otherwise the get at colorSelector
                // fails.
                if (source.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid())) {
                    CodeinfoList codeinfoList = source.get(i);
                    codeinfoList.setPos(i);
                    inventoryItemDatas2.add(codeinfoList);
                }
            }
        }
        return inventoryItemDatas2;
    }

    public static CodeInfoListFragment newInstance() {
        CodeInfoListFragment fragment = new CodeInfoListFragment();
        return fragment;
    }

    /**
     * The back key closes the host activity; only back is reported as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.finish();
            return true;
        }
        return false;
    }

    @OnClick({R.id.iv_oval, R.id.ll_back, R.id.tv_requst_blue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_oval:
                if(picurl!=null&&!picurl.trim().equals("")) {
                    GoodsPicMaxActivity.start(activity, picurl, null);
                }
                break;
            case R.id.ll_back:
                activity.finish();
                break;
            case R.id.tv_requst_blue:
                // Sends the codes for every color, not only the visible one, together with the
                // product guid; on success the screen closes.
                CodeSave codeSave=new CodeSave();
                codeSave.setPguid(guid);
                codeSave.setCodes(source);
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                        .getApiService(api2).CodeSave(codeSave)
                        .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse responseItems) {
                        if (responseItems.code == 0) {
                            activity.finish();
                        } else {
                            String mess = api2 + "LBLabel/CodeSave 返回错误信息 ：" + responseItems.message + "(" + responseItems.code + ")";
                            ToolDialog.dialogShow(activity, responseItems.code, responseItems.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "LBLabel/CodeSave"));
                break;
        }
    }


    @Override
    public void onClickHorizontalListView(int groupPosition) {
        // Positions outside the adapter's range are ignored.
        if(groupPosition<horizontalAdapter.getCount()) {
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
            SkuEntity entitySource = colors.get(groupPosition);
            // Flags are swapped only when the tapped color was not already selected, so exactly
            // one color stays flagged.
            if (entitySource.isFlag() == false) {
                colors.get(colorSelector).setFlag(false);
                colors.get(groupPosition).setFlag(true);
            }
            colorSelector = groupPosition;
            datasorce = getdata();
            horizontalAdapter.updateListView(colors);
            creatll();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results returned with RESULT_OK are used; request code 2 comes from the scan
        // screen, and its "no" extra becomes the tapped row's code.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    String no = data.getStringExtra("no");
                    if(datasorce!=null&&currentPosition!=-1){
                        datasorce.get(currentPosition).setCode(no);
                        // Rows are redrawn so the edit text shows the scanned code; the row object
                        // is shared with `source`, so the save includes it.
                        creatll();
                    }
                    break;
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    width, 0);
            ll_bottom.setLayoutParams(layoutParams1);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    width, height);
            ll_bottom.setLayoutParams(layoutParams1);
        }
    }
}
