/*
 * A fragment with ten image buttons and a select/cancel text toggle, whose clicks are all reported
 * to one IClickListener as a position plus an action string. Butter Knife fills the view fields
 * and routes each click to onViewClicked, which picks the action string by view id. When no
 * listener is set, clicks have no effect at all.
 */
package www.zhouyan.project.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.view.IClickListener;

public class CaozuoFragment extends BaseFragmentV4 {


    @BindView(R.id.iv_label_top)
    ImageView ivLabelTop;
    @BindView(R.id.iv_label_down)
    ImageView ivLabelDown;
    @BindView(R.id.iv_label_left)
    ImageView ivLabelLeft;
    @BindView(R.id.iv_label_right)
    ImageView ivLabelRight;
    @BindView(R.id.iv_top_aligent)
    ImageView ivTopAligent;
    @BindView(R.id.iv_left_aligent)
    ImageView ivLeftAligent;
    @BindView(R.id.iv_bottom_aligent)
    ImageView ivBottomAligent;
    @BindView(R.id.iv_right_aligent)
    ImageView ivRightAligent;
    @BindView(R.id.iv_label_h)
    ImageView ivLabelH;
    @BindView(R.id.iv_label_v)
    ImageView ivLabelV;
    @BindView(R.id.tv_select)
    TextView tv_select;
    /**
     * The receiver for every click. It may stay null, in which case every click is dropped.
     */
    private IClickListener iClickListener;
    /**
     * Sent as the position argument with each click. Nothing here changes it from its starting
     * value of 1.
     */
    private int pos=1;
    /**
     * Toggle state for tv_select. It is flipped on each tv_select click, but only while a listener
     * is set.
     */
    private boolean select=false;

    public IClickListener getiClickListener() {
        return iClickListener;
    }

    public void setiClickListener(IClickListener iClickListener) {
        this.iClickListener = iClickListener;
    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }

    @Override
    public void destory() {

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_caozuo;
    }

    /**
     * Takes no arguments and sets no state, so every field starts at its declared default.
     */
    public static CaozuoFragment newInstance(){
        CaozuoFragment fragment = new CaozuoFragment();
        return fragment;
    }

    /**
     * CaozuoFragment$$ViewBinder attaches click listeners to these same eleven ids. Each id maps
     * to one case below, which sends the id's name as the action.
     */
    @OnClick({R.id.iv_label_top, R.id.iv_label_down, R.id.iv_label_left, R.id.iv_label_right, R.id.iv_top_aligent, R.id.iv_bottom_aligent,R.id.tv_select, R.id.iv_left_aligent, R.id.iv_right_aligent, R.id.iv_label_h, R.id.iv_label_v})
    public void onViewClicked(View view) {
        // An id outside the annotation list matches no case and is ignored.
        switch (view.getId()) {
            case R.id.iv_label_top:
                if (iClickListener!=null){
                    iClickListener.onClick(pos,"iv_label_top");
                }
                break;
            case R.id.iv_label_down:
                if (iClickListener!=null){
                    iClickListener.onClick(pos,"iv_label_down");
                }
                break;
            case R.id.iv_label_left:
                if (iClickListener!=null){
                    iClickListener.onClick(pos,"iv_label_left");
                }
                break;
            case R.id.iv_label_right:
                if (iClickListener!=null){
                    iClickListener.onClick(pos,"iv_label_right");
                }
                break;
            case R.id.iv_top_aligent:
                if (iClickListener!=null){
                    iClickListener.onClick(pos,"iv_top_aligent");
                }
                break;
            case R.id.iv_left_aligent:
                if (iClickListener!=null){
                    iClickListener.onClick(pos,"iv_left_aligent");
                }
                break;
            case R.id.iv_right_aligent:
                if (iClickListener!=null){
                    iClickListener.onClick(pos,"iv_right_aligent");
                }
                break;
            case R.id.iv_label_h:
                if (iClickListener!=null){
                    iClickListener.onClick(pos,"iv_label_h");
                }
                break;
            case R.id.iv_label_v:
                if (iClickListener!=null){
                    iClickListener.onClick(pos,"iv_label_v");
                }
                break;
            // The toggle, the label change and the callback all happen only when a listener is
            // set, so without one the label never changes. Example: the first click sets select to
            // true, shows "取消" and sends (1, "tv_selecttrue"); the next click shows "选择" and sends
            // (1, "tv_selectfalse").
            case R.id.tv_select:
                if (iClickListener!=null){
                    select=!select;
                    tv_select.setText(select?"取消":"选择");
                    iClickListener.onClick(pos,"tv_select"+select);
                }
                break;
            case R.id.iv_bottom_aligent:
                if (iClickListener!=null){
                    iClickListener.onClick(pos,"iv_bottom_aligent");
                }
                break;
        }
    }
}
