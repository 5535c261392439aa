/*
 * Lets the user pick a paper type or a printer command and sends the choice back to the calling
 * fragment as the activity result. initView reads the mode from the intent, sets up an empty list,
 * fills a PrinterSelect query and calls printselect to post it. sourcedata then either fills the
 * list from the reply or, in the second paper-mode stage, returns at once or hands off to
 * PrintSelect2Activity. In paper mode a row click stores the paper and queries again. Answers from
 * PrintSelect2Activity under request code 20 are relayed straight back to the caller.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ConstantManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.modle.PrinterSelect;
import www.zhouyan.project.view.modle.PrinterSelectBack;
import www.zhouyan.project.view.modle.SeletctPrintData;

public class PrintSelectActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rlList;


    /**
     * Mode from the intent: -1 means pick a paper type. Any other value is taken as the chosen
     * paper, and the screen then picks a printer command for it.
     */
    private int type = 0;//选择的类型

    /**
     * @param type     传入选择类型
     */
    public static void start(Fragment fragment, int type,int printconfigtype,int requestCode) {
        Activity fragmentActivity = fragment.getActivity();
        Intent starter = new Intent(fragmentActivity, PrintSelectActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("printconfigtype", printconfigtype);
        fragment.startActivityForResult(starter, requestCode);
    }

    private PrintSelectAdapter adapter;
    /**
     * Display names indexed by id, set to ConstantManager.PAPERS or CMDS in sourcedata before
     * source runs.
     */
    private String[] list;
    private List<SeletctPrintData> listsource;
    private int printconfigtype = 2;
    /**
     * Query posted by printselect. initView creates it, and a paper-row click updates its
     * printpaper before the second request.
     */
    private PrinterSelect printerSelect = null;
    /**
     * Stays -1 until a paper row is clicked in paper mode. Any other value sends sourcedata into
     * its second-stage branch.
     */
    private int typeselect = -1;//第一次的类型(纸张类型)
    @Override
    public int bindLayout() {
        return R.layout.activity_printselect;
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent_getImgList = getIntent();
        type = intent_getImgList.getIntExtra("type", 0);
        // A missing extra gives 0 here, replacing the field's initial 2.
        printconfigtype = intent_getImgList.getIntExtra("printconfigtype", 0);
        //初始化标题
        tvCenter.setText(type == -1 ? "选择纸张类型" : "选择打印机类型");
        //初始化数据
        List<SeletctPrintData> listdata = new ArrayList<>();
        adapter = new PrintSelectAdapter(R.layout.recycler_item_printselect, listdata);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rlList.setLayoutManager(linearLayoutManager);
        rlList.setHasFixedSize(true);
        rlList.setNestedScrollingEnabled(false);
        rlList.setAdapter(adapter);


        //初始化完成
        //先获取选择的类型
        typeselect = -1;
        // Both cases set big font, cloud and command to -1. They differ only in printpaper, which
        // is -1 when asking for papers and the given type when asking for commands.
        switch (type) {
            case -1://纸张
                printerSelect = new PrinterSelect();
                printerSelect.setIsbigfont(-1);
                printerSelect.setIscloud(-1);
                printerSelect.setPrintpaper(-1);
                printerSelect.setPrintercmd(-1);
                printselect();
                break;
            default:
                printerSelect = new PrinterSelect();
                printerSelect.setIsbigfont(-1);
                printerSelect.setIscloud(-1);
                printerSelect.setPrintpaper(type);
                printerSelect.setPrintercmd(-1);
                printselect();
                break;
        }
    }

    private void printselect() {

        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).PrinterSelect(printerSelect)
                .map(new HttpResultFuncAll<PrinterSelectBack>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrinterSelectBack>>() {
            @Override
            public void onNext(GlobalResponse<PrinterSelectBack> printerSelectBackGlobalResponse) {
                // Code 0 is the success case. Any other code shows an error dialog with the server
                // message and code, tagged with the endpoint path, and leaves the list unchanged.
                if (printerSelectBackGlobalResponse.code == 0) {
                    //请求成功
                    sourcedata(printerSelectBackGlobalResponse.data);
                } else {
                    String mess = api2 + "Print_V4/PrinterSelect ：" + printerSelectBackGlobalResponse.message + "(" + printerSelectBackGlobalResponse.code + ")";
                    ToolDialog.dialogShow(PrintSelectActivity.this, printerSelectBackGlobalResponse.code, printerSelectBackGlobalResponse.message, mess, 79831);
                }
            }
        }, this, true, api2 + "Print_V4/PrinterSelect"));

    }

    /**
     * 根据返回数据进行操作
     */
    private void sourcedata(PrinterSelectBack printerSelectBack) {
        List<Integer> printsList = null;
        //先判断是已选过纸张 还是 首次选择
        if (typeselect != -1) {//已选过纸张，判断是否只有一项，如果是就直接返回上一个界面
            printsList = printerSelectBack.getCmds();
            // Returns at once only when the reply lists exactly one command and the chosen paper
            // id is 0. For example, cmds [3] with paper 0 returns printpaper 0 and printercmd 3.
            // Every other case, including an empty command list, goes on to PrintSelect2Activity.
            if (printsList.size() == 1 && typeselect == 0) {
                Intent intent = new Intent();
                intent.putExtra("printpaper", typeselect);
                intent.putExtra("printercmd", printsList.get(0));
                PrintSelectActivity.this.setResult(RESULT_OK, intent);
                PrintSelectActivity.this.finish();
            } else {//否则进入另一个页面进行选择
                // Request code 20 must match the check in onActivityResult, which relays that
                // screen's answer.
                PrintSelect2Activity.start(PrintSelectActivity.this, printerSelect.getPrintpaper(),printconfigtype,20);
            }
        } else {//自己进行选择
            switch (type) {
                case -1://纸张
                    list = ConstantManager.PAPERS;
                    printsList = printerSelectBack.getPapers();
                    break;
                default:
                    list = ConstantManager.CMDS;
                    printsList = printerSelectBack.getCmds();
                    break;
            }

            source(printsList);
        }
    }

    /**
     * 设置数据源
     */
    private void source(List<Integer> s) {
        // Builds a row for each index of list that appears in s, in list order rather than s
        // order. With s = [2, 0] the rows are index 0 and then index 2. Numbers outside 0 to
        // list.length - 1 are dropped, a repeated number gives a repeated row, and an empty s
        // gives an empty list. s must be non-null.
        listsource = new ArrayList<>();
        int listcount = list.length;
        int scount = s.size();
        for (int i = 0; i < listcount; i++) {
            String ss = list[i];
            for (int j = 0; j < scount; j++) {
                int sss = s.get(j);
                if (i == sss) {
                    SeletctPrintData data = new SeletctPrintData();
                    // The id is the index into list, which a click reads back from the row's tag.
                    data.setId(i);
                    data.setName(ss);
                    listsource.add(data);
                }
            }
        }
        // Replaces the adapter's current rows rather than appending to them.
        adapter.setNewData(listsource);
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked() {
        finish();
    }


    @Override
    public void resume() {

    }

    @Override
    public void doBusiness() {

    }

    //进行适配器的操作
    private class PrintSelectAdapter extends BaseQuickAdapter<SeletctPrintData, BaseViewHolder> {


        public PrintSelectAdapter(int layoutResId, @Nullable List<SeletctPrintData> data) {
            super(layoutResId, data);
        }


        @Override
        public long getItemId(int position) {
            // Item ids equal positions, so an item's id changes whenever the row order does.
            return position;
        }

        @Override
        protected void convert(BaseViewHolder helper, SeletctPrintData seletctPrintData) {
            // Skips binding when either the row data or the holder is missing.
            if (seletctPrintData == null || helper == null) {
                return;
            }
            TextView tv_name = helper.itemView.findViewById(R.id.tv_name);
            tv_name.setText(seletctPrintData.getName());
            // The id rides on the view's tag so the click listener can read it back. It is boxed
            // as an Integer here and unboxed in onClick.
            tv_name.setTag(seletctPrintData.getId());
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    // Paper mode: the click starts the second stage instead of finishing.
                    // typeselect is set before printselect so that the next reply takes the
                    // second-stage branch in sourcedata.
                    if (PrintSelectActivity.this.type == -1) {
                        //进行打印机类型的选择
                        PrintSelectActivity.this.typeselect = tag;
                        PrintSelectActivity.this.printerSelect.setPrintpaper(tag);
                        printselect();
                    } else {
                        // Command mode: returns the paper passed in as type together with the
                        // chosen command id.
                        Intent intent = new Intent();
                        intent.putExtra("printpaper", PrintSelectActivity.this.type);
                        intent.putExtra("printercmd", tag);
                        PrintSelectActivity.this.setResult(RESULT_OK, intent);
                        PrintSelectActivity.this.finish();
                    }
                }
            });
        }
    }

    /*按键事件监听*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Finishes on back key-down but still passes the event on to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&event.getAction()==KeyEvent.ACTION_DOWN) {//点击返回
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful answer to request code 20 is relayed. Any other result, or a null data
        // intent, leaves this screen open.
        if (data != null ) {
            if (resultCode == RESULT_OK && requestCode == 20) {
                // Each extra is copied under the same key, and a missing one becomes 0.
                int printpaper = data.getIntExtra("printpaper", 0);
                int printercmd = data.getIntExtra("printercmd", 0);
                int bigfonts = data.getIntExtra("bigfonts", 0);
                int clouds = data.getIntExtra("clouds", 0);
                int isdszcloud = data.getIntExtra("isdszcloud", 0);
                Intent intent = new Intent();
                intent.putExtra("printpaper", printpaper);
                intent.putExtra("printercmd", printercmd);
                intent.putExtra("bigfonts", bigfonts);
                intent.putExtra("clouds", clouds);
                intent.putExtra("isdszcloud", isdszcloud);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
