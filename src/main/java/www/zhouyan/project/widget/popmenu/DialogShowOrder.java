/*
 * Shows an order picture loaded with Glide, a checkbox for each printer in the stored print
 * configuration, and a bottom bar of print, share and close views from DialogButtons. The
 * constructor loads the printers for the current user and clears every selection. Each checkbox
 * writes its state straight into its PrintersBean, and getPrinter later collects the checked ones.
 * The image address and button texts may be set before show; they are applied at the end of
 * onCreate. Print and share call their own listeners, any other clicked view calls the image
 * listener, and a click with no listener dismisses.
 */
package www.zhouyan.project.widget.popmenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.PrintersBean;

/**
 * 单据保存后的弹框：显示单据图片（setTitleText1 的地址），下面列出打印配置里的打印机供勾选，
 * 打印、分享两个按钮，右上角关闭图标。getPrinter 返回勾选的打印机，没有勾选时返回 null
 * （调用方据此改用打印配置里的全部打印机）。
 */
public class DialogShowOrder extends Dialog implements View.OnClickListener {

    private ImageView iv_order;
    private LinearLayout ll_printers;
    private TextView btn_sure;
    private TextView btn_cancle;
    private ImageView iv_cancer;

    private String mImageUrl;
    private String mConfirmText = "打印";
    private String mCancelText = "分享";
    /**
     * The same bean objects back both the checkboxes and getPrinter, so each bean's isselect flag
     * is the selection state.
     */
    private List<PrintersBean> printers = new ArrayList<>();

    private OnCustomDialogClickListener mConfirmClickListener;
    private OnCustomDialogClickListener mCancerClickListener;
    /**
     * Called for any clicked view other than print and share.
     */
    private OnCustomDialogClickListener mCancerImageClickListener;

    public DialogShowOrder(Context context) {
        super(context, R.style.custom_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // The stored user name prefixes the preference key that holds the print configuration
        // JSON, so each user has their own printer list. A missing or unparsed configuration, or
        // one with no printers, leaves the list empty: no checkboxes are shown and getPrinter
        // returns null.
        String phone = ToolFile.getString("sp_user_name");
        PrintConfigList printConfigList = ToolGson.getInstance()
                .jsonToBean(ToolFile.getString(phone + "PrintConfigList", ""), PrintConfigList.class);
        if (printConfigList != null && printConfigList.getPrinters() != null) {
            printers.addAll(printConfigList.getPrinters());
        }
        // Clears any stored selection so every dialog opens with nothing checked.
        for (PrintersBean printersBean : printers) {
            printersBean.setIsselect(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        FrameLayout root = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The top padding is two 16dp steps, and the sides get none because the picture adds its
        // own side margins below.
        content.setPadding(0, pad * 2, 0, 0);
        root.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        iv_order = new ImageView(context);
        // FIT_CENTER with adjusted view bounds keeps the picture's aspect ratio while its height
        // is capped at half the screen, e.g. 960 px on a 1920-pixel-high screen.
        iv_order.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv_order.setAdjustViewBounds(true);
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        iv_order.setMaxHeight(maxHeight);
        LinearLayout.LayoutParams ivLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivLp.leftMargin = pad;
        ivLp.rightMargin = pad;
        content.addView(iv_order, ivLp);

        ll_printers = new LinearLayout(context);
        ll_printers.setOrientation(LinearLayout.VERTICAL);
        ll_printers.setPadding(pad, pad / 2, pad, pad / 2);
        content.addView(ll_printers);
        // Each anonymous listener captures its own final bean, so toggling a box updates only that
        // printer.
        for (final PrintersBean printersBean : printers) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(printersBean.getPrintername());
            checkBox.setTextColor(Color.parseColor("#383838"));
            // This is false for every box here, since the constructor cleared every flag.
            checkBox.setChecked(printersBean.isIsselect());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    printersBean.setIsselect(isChecked);
                }
            });
            ll_printers.addView(checkBox);
        }

        // Print, share and close views come from DialogButtons; onClick compares the clicked view
        // with the references kept from it.
        DialogButtons bottom = new DialogButtons(context, root, content, Color.parseColor("#1670b8"), this);
        btn_sure = bottom.sure;
        btn_cancle = bottom.cancel;
        iv_cancer = bottom.close;

        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Applies the image address and button texts set before show. Until this point iv_order is
        // null, so setTitleText1 only stores them.
        setTitleText1(mImageUrl, mConfirmText, mCancelText);
    }


    /**
     * @param imageUrl    单据图片地址
     * @param confirmText 确定（打印）按钮文字
     * @param cancelText  取消（分享）按钮文字
     */
    public DialogShowOrder setTitleText1(String imageUrl, String confirmText, String cancelText) {
        mImageUrl = imageUrl;
        mConfirmText = confirmText;
        mCancelText = cancelText;
        // A null or empty address skips the load and leaves the picture blank; otherwise the
        // placeholder shows while Glide loads.
        if (iv_order != null) {
            if (mImageUrl != null && mImageUrl.length() != 0) {
                Glide.with(getContext()).load(mImageUrl).placeholder(R.drawable.img_default).into(iv_order);
            }
            btn_sure.setText(mConfirmText);
            btn_cancle.setText(mCancelText);
        }
        return this;
    }

    /**
     * 勾选的打印机；一台都没勾选时为 null
     */
    public List<PrintersBean> getPrinter() {
        // Builds a new list on each call. For example, three printers with only the second checked
        // give a one-item list holding that bean.
        List<PrintersBean> selected = new ArrayList<>();
        for (PrintersBean printersBean : printers) {
            if (printersBean.isIsselect()) {
                selected.add(printersBean);
            }
        }
        return selected.size() == 0 ? null : selected;
    }

    public DialogShowOrder setConfirmClickListener(OnCustomDialogClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public DialogShowOrder setCancerClickListener(OnCustomDialogClickListener listener) {
        mCancerClickListener = listener;
        return this;
    }

    public DialogShowOrder setmCancerImageClickListener(OnCustomDialogClickListener listener) {
        mCancerImageClickListener = listener;
        return this;
    }

    /**
     * Print and share go to their own listeners, and every other view that reaches here uses
     * mCancerImageClickListener. A set listener takes over closing; with none set, the click
     * dismisses.
     */
    @Override
    public void onClick(View v) {
        OnCustomDialogClickListener listener;
        if (v == btn_sure) {
            listener = mConfirmClickListener;
        } else if (v == btn_cancle) {
            listener = mCancerClickListener;
        } else {
            listener = mCancerImageClickListener;
        }
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    public interface OnCustomDialogClickListener {
        void onClick(DialogShowOrder customDialog);
    }
}
