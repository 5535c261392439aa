/*
 * Lets the user draw a signature and returns its uploaded URL to the launching fragment. The clear
 * action wipes the drawing. The save action writes the drawing as a PNG to qm under the cache path
 * and uploads that file through ToolUpPic. In the upload callback, the activity finishes with
 * RESULT_OK and the first returned file URL as the "url" extra. Back finishes without setting a
 * result.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ConstantManager;
import www.zhouyan.project.utils.ToolUpPic;
import www.zhouyan.project.view.modle.PicturePostBack;
import www.zhouyan.project.widget.Canvas.LinePathView;

/**
 * CancelAdapt opts this screen out of the autosize library's screen adaptation.
 */
public class LinePathViewActivity extends BaseActivity implements CancelAdapt {


    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lineview)
    LinePathView lineview;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_saveline)
    TextView tvSaveline;
    @BindView(R.id.rl_canvase)
    RelativeLayout rl_canvase;
    /**
     * The file name is fixed, so each save overwrites the previous signature image at the same
     * path.
     */
    private String qm = ConstantManager.cachePath + "qm.png";

    /**
     * The caller chooses requestCode, and the result is delivered to that fragment under it.
     */
    public static void start(Fragment fragment, int requestCode) {
        Activity mContext = fragment.getActivity();
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, LinePathViewActivity.class);
        // The transition is set on the host activity right after the launch, using the "next"
        // animations.
        fragment.startActivityForResult(mIntent, requestCode);
        mContext.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_linepathview;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvCenter.setText("签名");
        tvSave.setVisibility(View.GONE);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }


    @OnClick({R.id.ll_back, R.id.tv_clear, R.id.tv_saveline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_clear:
                lineview.clear();
                break;
            case R.id.tv_saveline:
                try {
                    // When save returns false, nothing is uploaded and the screen stays open.
                    boolean save = lineview.save(qm);
                    if (save) {
                        ToolUpPic.getInstance().savePic(qm, this, new ToolUpPic.PicUpBack() {
                            @Override
                            public void picBack(ArrayList<PicturePostBack> picturePostBacks) {
                                // Only the first upload result is used, so the callback needs at
                                // least one entry.
                                String filepath = picturePostBacks.get(0).getFileurl();
                                Intent data = new Intent();
                                data.putExtra("url",filepath);
                                setResult(RESULT_OK, data);
                                finish();
                            }
                        });
                    }

                } catch (Exception e) {
                    // Exceptions thrown while saving or starting the upload are only logged; the
                    // activity stays open with no result set.
                    e.printStackTrace();
                }
                break;
        }
    }
}
