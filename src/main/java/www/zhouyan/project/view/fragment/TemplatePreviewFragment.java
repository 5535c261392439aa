package www.zhouyan.project.view.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.CanvasBitmap;
import www.zhouyan.project.view.modle.Template;

/**
 * Full-screen preview of one label template, drawn from the Template passed in the arguments under
 * the key "Template", or without one from the encoded image bytes under "result" and the label's
 * "width" and "height".
 */
public class TemplatePreviewFragment extends BaseFragmentV4 {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageview)
    ImageView imageview;
    Template template = null;

    @Override
    public int bindLayout() {
        return R.layout.fragment_preview;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tvSave.setVisibility(View.GONE);
        ToolBarManager.setToolBarCenterTitle(toolbar, "标签预览");
        // The argument key is "Template" with a capital T, unlike the "template" key the settings
        // screen reads; it is null when the preview was started with image bytes.
        template = (Template) getArguments().getSerializable("Template");
        int width=getArguments().getInt("width");
        int height=getArguments().getInt("height");
        Bitmap bmp;
        if (template != null) {
            width=template.getWidth();
            height=template.getHeight();
            // The bitmap is drawn at the template's own width and height, so on-screen size is set
            // only by the scale factors below.
            bmp= CanvasBitmap.getInstance().drawCancle(template.getContentjsonModel(),width,height,getActivity());
        } else {
            byte[] result = getArguments().getByteArray("result");
            bmp= BitmapFactory.decodeByteArray(result, 0, result.length);
        }
        imageview.setImageBitmap(bmp);
        // Smaller labels are shown enlarged, larger ones shrunk
        if (width<=40&&height<=60){
            imageview.setScaleX(3);
            imageview.setScaleY(3);
        }else if(width<=60&&height<=90){
            imageview.setScaleX(2);
            imageview.setScaleY(2);
        }else if (width<=120&&height<=180){
            imageview.setScaleX(1);
            imageview.setScaleY(1);
        }else {
            // Anything wider than 120 or taller than 180 is shown at half size.
            imageview.setScaleX((float) 0.5);
            imageview.setScaleY((float) 0.5);
        }

    }

    @Override
    public void destory() {

    }


    @Override
    public boolean isActionBusiness() {
        return false;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
        }
    }

    public  static TemplatePreviewFragment newInstance(){
        TemplatePreviewFragment fragment = new TemplatePreviewFragment();
        return fragment;
     }

    /**
     * Only the back key is reported as consumed, and only ACTION_DOWN of the back key finishes the
     * activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       if (keyCode== KeyEvent.KEYCODE_BACK&&event.getAction()== KeyEvent.ACTION_DOWN){
           activity.finish();
       }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
