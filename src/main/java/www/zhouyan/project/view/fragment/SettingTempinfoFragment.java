/*
 * Shows four text buttons and reports each tap to an IClickListener supplied from outside, passing
 * the fixed position value and a string naming the tapped button; the fragment does no work of its
 * own and loads nothing on startup.
 */
package www.zhouyan.project.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.view.IClickListener;

public class SettingTempinfoFragment extends BaseFragmentV4 {
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Set to 2 and never changed here, so every callback receives 2 as its position.
     */
    private int pos=2;
    public IClickListener getiClickListener() {
        return iClickListener;
    }

    /**
     * The listener may be replaced or set to null at any time; while it is null, taps are ignored.
     */
    public void setiClickListener(IClickListener iClickListener) {
        this.iClickListener = iClickListener;
    }

    private IClickListener iClickListener;
    @Override
    public int bindLayout() {
        return R.layout.fragment_settingtempinfo;
    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }

    @Override
    public void destory() {

    }
    public static SettingTempinfoFragment newInstance ( ) {
        SettingTempinfoFragment fragment = new SettingTempinfoFragment();
        return fragment;
    }

    @OnClick({R.id.tv_copy, R.id.tv_del, R.id.tv_save, R.id.tv_setting})
    public void onViewClicked(View view) {
        // An id outside the four bound buttons matches no case and does nothing. For example,
        // tapping tv_del calls onClick(2, "tv_del").
        switch (view.getId()) {
            case R.id.tv_copy:
                if (iClickListener != null){
                    iClickListener.onClick(pos,"tv_copy");
                }
                break;
            case R.id.tv_del:
                if (iClickListener != null){
                    iClickListener.onClick(pos,"tv_del");
                }
                break;
            case R.id.tv_save:
                if (iClickListener != null){
                    iClickListener.onClick(pos,"tv_save");
                }
                break;
            case R.id.tv_setting:
                if (iClickListener != null){
                    iClickListener.onClick(pos,"tv_setting");
                }
                break;
        }
    }
}
