/*
 * Shows a panel of nine image buttons and reports which one was tapped to a listener set from
 * outside, as a fixed string tag such as "iv_barcode" together with a position. The listener must
 * be attached through setiClickListener before taps have any effect; until then they are ignored.
 */
package www.zhouyan.project.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.view.IClickListener;

//增加
public class InsertFragment extends BaseFragmentV4 {
    @BindView(R.id.iv_text)
    ImageView ivText;
    @BindView(R.id.iv_barcode)
    ImageView ivBarcode;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.iv_rectangular)
    ImageView ivRectangular;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.iv_round)
    ImageView ivRound;
    @BindView(R.id.iv_flag)
    ImageView ivFlag;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    /**
     * Private and assigned only here, so every callback from this class receives 0 as the
     * position.
     */
    private int pos=0;

    /**
     * Optional receiver of tap events; while it is null, taps are dropped silently.
     */
    private IClickListener iClickListener;

    public IClickListener getiClickListener() {
        return iClickListener;
    }

    public void setiClickListener(IClickListener iClickListener) {
        this.iClickListener = iClickListener;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_insert;
    }

    /**
     * 加载碎片业务
     */
    @Override
    public boolean isActionBusiness() {
        return false;
    }

    /**
     * 销毁碎片
     */
    @Override
    public void destory() {

    }

    /**
     * Takes no arguments and sets no bundle, so the caller has to attach the listener on the
     * returned instance.
     */
    public static InsertFragment newInstance() {
        InsertFragment fragment = new InsertFragment();
        return fragment;
    }

    /**
     * Each id listed here must also be present in the layout, since binding requires all of them;
     * an id outside the switch would do nothing.
     */
    @OnClick({R.id.iv_barcode, R.id.iv_img, R.id.iv_flag, R.id.iv_line, R.id.iv_qrcode, R.id.iv_rectangular, R.id.iv_round, R.id.iv_scan, R.id.iv_text})
    public void onViewClicked(View view) {
        // Every case passes the id's resource name as the tag, so a listener compares strings: for
        // example, a tap on iv_qrcode calls onClick(0, "iv_qrcode").
        switch (view.getId()) {
            case R.id.iv_barcode:
                if(iClickListener!=null){
                    iClickListener.onClick(pos,"iv_barcode");
                }
                break;
            case R.id.iv_flag:
                if(iClickListener!=null){
                    iClickListener.onClick(pos,"iv_flag");
                }
                break;
            case R.id.iv_img:
                if(iClickListener!=null){
                    iClickListener.onClick(pos,"iv_img");
                }
                break;
            case R.id.iv_line:
                if(iClickListener!=null){
                    iClickListener.onClick(pos,"iv_line");
                }
                break;
            case R.id.iv_qrcode:
                if(iClickListener!=null){
                    iClickListener.onClick(pos,"iv_qrcode");
                }
                break;
            case R.id.iv_rectangular:
                if(iClickListener!=null){
                    iClickListener.onClick(pos,"iv_rectangular");
                }
                break;
            case R.id.iv_round:
                if(iClickListener!=null){
                    iClickListener.onClick(pos,"iv_round");
                }
                break;
            case R.id.iv_scan:
                if(iClickListener!=null){
                    iClickListener.onClick(pos,"iv_scan");
                }
                break;
            case R.id.iv_text:
                if(iClickListener!=null){
                    iClickListener.onClick(pos,"iv_text");
                }
                break;
        }
    }
}
