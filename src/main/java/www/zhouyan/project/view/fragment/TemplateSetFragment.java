/*
 * Lets the user edit a label Template's name, size, thickness, column count, spacing, direction
 * and category, then hands the edited Template back to the calling activity. initView copies the
 * Template from the arguments into the text fields and looks up the category name in a cached
 * list. onViewClicked handles back, save and the category picker, and onActivityResult applies the
 * picked category. All three work on the one template field, changing it in place, and only a
 * successful save sets RESULT_OK with it under the key "template".
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.activity.UserShopActivity;
import www.zhouyan.project.view.modle.LBCateList;
import www.zhouyan.project.view.modle.Template;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class TemplateSetFragment extends BaseFragmentV4 {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_save)
    TextView llSave;
    @BindView(R.id.tv_cateid)
    TextView tv_cateid;
    @BindView(R.id.met_temp_name)
    ClearEditText metTempName;
    @BindView(R.id.met_temp_thickness)
    ClearEditText metTempThickness;
    @BindView(R.id.met_temp_colcount)
    ClearEditText metTempColcount;
    @BindView(R.id.met_temp_width)
    ClearEditText metTempWidth;
    @BindView(R.id.met_temp_height)
    ClearEditText metTempHeight;
    @BindView(R.id.met_temp_space)
    ClearEditText metTempSpace;
    @BindView(R.id.met_temp_direction)
    ClearEditText metTempDirection;
    /**
     * The Template under edit; initView must set it before any click or result handler runs, since
     * they all call it directly.
     */
    Template template;

    @Override
    public int bindLayout() {
        return R.layout.fragment_templateset;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tvSave.setVisibility(View.GONE);
        ToolBarManager.setToolBarCenterTitle(toolbar, "设置");
        // The argument must be present: a missing Template leaves this null, and the next line
        // throws.
        template = (Template) getArguments().getSerializable("template");
        metTempName.setText(template.getName());
        metTempColcount.setText(template.getColcount() + "");
        metTempWidth.setText(template.getWidth() + "");
        metTempHeight.setText(template.getHeight() + "");
        metTempThickness.setText(template.getThickness() + "");
        metTempSpace.setText(template.getSpace() + "");
        // Direction is shown as "1" for true and "0" for false.
        metTempDirection.setText(template.isDirection() ? "1" : "0");
        // The category list is JSON cached per user under phone plus a fixed suffix. The first
        // entry whose cateid equals the template's gives the label; with no match, the label keeps
        // its layout text.
        String lbCateListArrayList = ToolFile.getString(phone + "lbCateListArrayList");
        ArrayList<LBCateList> arrayList = ToolGson.getInstance().jsonToList(lbCateListArrayList, LBCateList.class);
        for (int i = 0, size = arrayList.size(); i < size; i++) {
            LBCateList lbCateList = arrayList.get(i);
            if (lbCateList.getCateid().equals(template.getCateid())) {
                tv_cateid.setText(lbCateList.getName());
                break;
            }
        }
    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }

    public static TemplateSetFragment newInstance() {
        TemplateSetFragment fragment = new TemplateSetFragment();
        return fragment;
    }

    @OnClick({R.id.ll_back, R.id.ll_save, R.id.tv_cateid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Leaving by back never calls setResult, so the caller gets the default canceled
                // result and the edits are not returned.
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.ll_save:
                String name, width, height, thick, col, space;
                // Only exactly "0" after trimming means false; any other text, blank included,
                // saves true. The direction is written before the name check, so it stays on the
                // template object even when the save is refused.
                if (metTempDirection.getText().toString().trim().equals("0")) {
                    template.setDirection(false);

                } else {
                    template.setDirection(true);
                }
                name = metTempName.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    template.setName(name);
                    // Each numeric field saves blank as 0; non-numeric or out-of-int-range text
                    // is refused with a message and the screen stays open.
                    try {
                        // The fields are parsed in the order width, height, thickness, column
                        // count, space. A failure partway leaves the earlier values already
                        // written to the template, and the next save writes them all again.
                        width = metTempWidth.getText().toString().trim();
                        if (width.equals("")) {
                            template.setWidth(0);
                        } else {
                            template.setWidth(Integer.parseInt(width));
                        }
                        height = metTempHeight.getText().toString().trim();
                        if (height.equals("")) {
                            template.setHeight(0);
                        } else {
                            template.setHeight(Integer.parseInt(height));
                        }
                        thick = metTempThickness.getText().toString().trim();
                        if (thick.equals("")) {
                            template.setThickness(0);
                        } else {
                            template.setThickness(Integer.parseInt(thick));

                        }
                        col = metTempColcount.getText().toString().trim();
                        if (col.equals("")) {
                            template.setColcount(0);
                        } else {
                            template.setColcount(Integer.parseInt(col));
                        }
                        space = metTempSpace.getText().toString().trim();
                        if (space.equals("")) {
                            template.setSpace(0);
                        } else {
                            template.setSpace(Integer.parseInt(space));
                        }
                        // The intent carries the whole template under the same key that initView
                        // reads.
                        Intent intent = new Intent();
                        intent.putExtra("template", template);
                        activity.setResult(BaseActivity.RESULT_OK, intent);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                    } catch (NumberFormatException e) {
                        ToolDialog.dialogShow(activity, "请输入正确的整数");
                    }
                } else {
                    ToolDialog.dialogShow(activity, "请填写名称");
                }

                break;
            case R.id.tv_cateid:
                // Request code 10 is the case onActivityResult matches; the template id is passed
                // to the picker.
                UserShopActivity.start(this, 46, "选择模版类型", null, template.getId(), null, -1, 10);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the category unchanged.
        if (resultCode == BaseActivity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    String name = data.getStringExtra("name");
                    // A missing id falls back to 1, which is then matched like any other id.
                    int id = data.getIntExtra("id", 1);
                    // The label takes the returned name at once, but the template's cateid changes
                    // only if the cached list has an entry with this numeric id; otherwise the old
                    // cateid stays.
                    tv_cateid.setText(name);
                    String lbCateListArrayList = ToolFile.getString(phone + "lbCateListArrayList");
                    ArrayList<LBCateList> arrayList = ToolGson.getInstance().jsonToList(lbCateListArrayList, LBCateList.class);
                    for (int i = 0, size = arrayList.size(); i < size; i++) {
                        LBCateList lbCateList = arrayList.get(i);
                        if (lbCateList.getId() == id) {
                            template.setCateid(lbCateList.getCateid());
                            break;
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Only ACTION_DOWN of the back key finishes the activity, without a result, as with the back
     * row. The back key is reported as consumed for any action, and other keys never are.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void destory() {

    }


}
