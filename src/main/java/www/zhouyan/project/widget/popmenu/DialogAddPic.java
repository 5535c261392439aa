package www.zhouyan.project.widget.popmenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import www.zhouyan.project.R;

/**
 * 选择图片来源的底部弹框：拍照、从相册选择、（isMore 时）多选、取消。
 * 选项有监听时交给监听处理（由监听决定是否关闭），没有监听时直接关闭。关闭时从底部滑出。
 */
public class DialogAddPic extends Dialog implements View.OnClickListener {

    private View mDialogView;
    private Animation mModalInAnim;
    private Animation mModalOutAnim;
    private boolean isMore;

    private TextView tv_title;
    private TextView tv_take_pic;
    private TextView tv_choose_album;
    private TextView tv_choose_more;
    private TextView tv_cancle;
    //标题文本
    private String mTitleText;

    //点击事件
    private OnCustomDialogClickListener mTakePicClickListener;
    private OnCustomDialogClickListener mChooseAlbumClickListener;
    private OnCustomDialogClickListener mChooseMoreClickListener;

    public DialogAddPic(Context context) {
        this(context, false);
    }

    /**
     * @param isMore 是否显示“多选”
     */
    public DialogAddPic(Context context, boolean isMore) {
        super(context, R.style.custom_dialog);
        this.isMore = isMore;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mModalInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.dialogslide_in_bottom);
        mModalOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.dialogslide_out_bottom);
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDialogView.setVisibility(View.GONE);
                // Posted so the window is not torn down inside the animation callback.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogAddPic.super.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#f3f3f3"));

        tv_title = item(context, density, Color.parseColor("#6e6e6e"), 14);
        root.addView(tv_title, itemParams(density, 0));
        tv_take_pic = item(context, density, Color.parseColor("#383838"), 16);
        tv_take_pic.setText("拍照");
        root.addView(tv_take_pic, itemParams(density, 1));
        tv_choose_album = item(context, density, Color.parseColor("#383838"), 16);
        tv_choose_album.setText("从相册选择");
        root.addView(tv_choose_album, itemParams(density, 1));
        tv_choose_more = item(context, density, Color.parseColor("#383838"), 16);
        tv_choose_more.setText("多选");
        root.addView(tv_choose_more, itemParams(density, 1));
        tv_choose_more.setVisibility(isMore ? View.VISIBLE : View.GONE);
        tv_cancle = item(context, density, Color.parseColor("#1670b8"), 16);
        tv_cancle.setText("取消");
        root.addView(tv_cancle, itemParams(density, 8));

        tv_take_pic.setOnClickListener(this);
        tv_choose_album.setOnClickListener(this);
        tv_choose_more.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);

        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogView = window.getDecorView().findViewById(android.R.id.content);
        setTitleText(mTitleText);
    }

    private TextView item(Context context, float density, int color, int sp) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return tv;
    }

    private LinearLayout.LayoutParams itemParams(float density, int topMarginDp) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        lp.topMargin = (int) (topMarginDp * density);
        return lp;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDialogView.setVisibility(View.VISIBLE);
        mDialogView.startAnimation(mModalInAnim);
    }

    public DialogAddPic setTitleText(String text) {
        mTitleText = text;
        if (tv_title != null && mTitleText != null) {
            tv_title.setText(mTitleText);
        }
        return this;
    }

    public DialogAddPic setTakePicClickListener(OnCustomDialogClickListener listener) {
        mTakePicClickListener = listener;
        return this;
    }

    public DialogAddPic setChooseAlbumClickListener(OnCustomDialogClickListener listener) {
        mChooseAlbumClickListener = listener;
        return this;
    }

    public DialogAddPic setChooseMoreClickListener(OnCustomDialogClickListener listener) {
        mChooseMoreClickListener = listener;
        return this;
    }

    /**
     * Back press and touches outside also slide the dialog out.
     */
    @Override
    public void cancel() {
        dismissWithAnimation();
    }

    /**
     * 带动画关闭；弹框显示过一次之后才能调用
     */
    public void dismissWithAnimation() {
        if (mDialogView == null) {
            super.dismiss();
            return;
        }
        mDialogView.startAnimation(mModalOutAnim);
    }

    @Override
    public void onClick(View v) {
        OnCustomDialogClickListener listener = null;
        if (v == tv_take_pic) {
            listener = mTakePicClickListener;
        } else if (v == tv_choose_album) {
            listener = mChooseAlbumClickListener;
        } else if (v == tv_choose_more) {
            listener = mChooseMoreClickListener;
        }
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismissWithAnimation();
        }
    }

    public interface OnCustomDialogClickListener {
        void onClick(DialogAddPic customDialog);
    }
}
