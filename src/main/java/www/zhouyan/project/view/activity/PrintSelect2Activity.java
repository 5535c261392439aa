/*
 * Screen where the user picks a printer command type, filtered by big-font and cloud toggles, and
 * hands the choice back to the caller. initView builds one shared PrinterSelect request and sends
 * it at once, and each toggle change rewrites a flag in it and sends it again. Each successful
 * response sets the toggles and row visibility, then lists the entries of ConstantManager.CMDS
 * whose index the server returned. Tapping an entry returns the paper type, the chosen index and
 * all three toggle states with RESULT_OK, then finishes.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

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

public class PrintSelect2Activity extends BaseActivity {

    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    @BindView(R.id.tgbtn_isbigfont)
    ToggleButton tgbtnIsbigfont;
    @BindView(R.id.ll_isbigfont)
    LinearLayout llIsbigfont;
    @BindView(R.id.tgbtn_iscloud)
    ToggleButton tgbtnIscloud;
    @BindView(R.id.ll_iscloud)
    LinearLayout llIscloud;
    @BindView(R.id.tgbtn_isdszcloud)
    ToggleButton tgbtnIsdszcloud;
    @BindView(R.id.ll_isdszcloud)
    LinearLayout ll_isdszcloud;


    private PrintSelectAdapter adapter;
    /**
     * Paper type taken from the launching Intent. It is sent as printpaper and returned unchanged
     * in the result.
     */
    private int type = 0;
    private int printconfigtype = 2;
    /**
     * Command names whose array index is the command id the server returns and this screen hands
     * back.
     */
    private String[] list;
    /**
     * One request object shared by the first request and both toggle listeners. Each change
     * mutates it in place before it is sent again.
     */
    private PrinterSelect printerSelect = null;
    private int typeselect=-1;

    /**
     * code is the request code, so the choice arrives in the caller's onActivityResult.
     */
    public static void start(Activity activity, int type, int printconfigtype, int code) {
        Intent starter = new Intent(activity, PrintSelect2Activity.class);
        starter.putExtra("type", type);
        starter.putExtra("printconfigtype", printconfigtype);
        activity.startActivityForResult(starter, code);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_printselect;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ll_isdszcloud.setVisibility(View.VISIBLE);
        tvCenter.setText("选择打印机类型");

        Intent intent = getIntent();
        // Both extras default to 0 when the caller did not supply them.
        type = intent.getIntExtra("type", 0);
        printconfigtype = intent.getIntExtra("printconfigtype", 0);


        List<SeletctPrintData> listdata = new ArrayList<>();

        // The adapter starts empty and is filled only after the first response arrives.
        adapter = new PrintSelectAdapter(R.layout.recycler_item_printselect, listdata);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rlList.setLayoutManager(linearLayoutManager);


        rlList.setHasFixedSize(true);
        rlList.setNestedScrollingEnabled(false);
        rlList.setAdapter(adapter);

        // Both flags start at -1, the value an unchecked toggle sends, and printpaper carries the
        // paper type from the caller.
        printerSelect = new PrinterSelect();
        printerSelect.setIsbigfont(-1);
        printerSelect.setIscloud(-1);
        printerSelect.setPrintpaper(type);
        printerSelect.setPrintercmd(-1);
        printselect();

        // The response handler calls setChecked, which fires these listeners when the state
        // changes. A server value of 1 against a sent -1 therefore flips the flag and sends one
        // more request, which then settles.
        tgbtnIsbigfont.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                printerSelect.setIsbigfont(isChecked ? 1 : -1);
                printselect();
            }
        });
        tgbtnIscloud.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                printerSelect.setIscloud(isChecked ? 1 : -1);
                printselect();
            }
        });
    }
    private void printselect() {
        // On code 0 the data goes to sourcedata. On any other code an error dialog is shown and
        // the current list is left as it was.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).PrinterSelect(printerSelect).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrinterSelectBack>>() {
            @Override
            public void onNext(GlobalResponse<PrinterSelectBack> resust) {
                if (resust.code != 0) {
                    String str = api2+ "Print_V4/" +"PrinterSelect "+ "：" +resust.message  +"("+resust.code+")" ;
                    ToolDialog.dialogShow(PrintSelect2Activity.this,resust.code,resust.message, str, 79831);
                }else {
                sourcedata(resust.data);
                }
            }
        }, this, true, api2 + "Print_V4/" + "PrinterSelect"));
    }

    private void sourcedata(PrinterSelectBack data) {

        int bigfonts=data.getIsbigfont();
        int clouds=data.getIscloud();
        // Only 1 checks a toggle. For example, 0 unchecks it and also hides its row below, while
        // -1 leaves it unchecked but visible.
        tgbtnIsbigfont.setChecked(bigfonts==1);
        tgbtnIscloud.setChecked(clouds==1);
        llIsbigfont.setVisibility(bigfonts==0?View.GONE:View.VISIBLE);
        llIscloud.setVisibility(clouds==0?View.GONE:View.VISIBLE);

        list = ConstantManager.CMDS;
        List<Integer> paper = data.getCmds();
        // Passing a null cmds list here would make source fail when it reads its size.
        source(paper);

    }

    /**
     * Keeps each CMDS index that appears in paper, ordered by CMDS rather than by the server. For
     * example, four names and paper [2, 0] give entries for indices 0 and 2. Indices outside CMDS
     * add nothing, and a repeated index adds a duplicate entry.
     */
    private void source(List<Integer> paper) {

        listsource = new ArrayList<>();
        int size = list.length;
        int size2 = paper.size();
        for (int i = 0; i < size; i++) {
            String ss = list[i];
            for (int j = 0; j < size2; j++) {
                int ssss = paper.get(j);
                if (i==(ssss)){
                    SeletctPrintData data = new SeletctPrintData();
                    data.setId(i);
                    data.setName(ss);
                    listsource.add(data);
                    }
            }
        }

        // Replaces the whole list, so rows from an earlier filter do not remain.
        adapter.setNewData(listsource);

    }

    /**
     * Rebuilt as a new list on every response.
     */
    private List<SeletctPrintData> listsource;

    @Override
    public void doBusiness() {
    }

    @Override
    public void resume() {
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen without setting a result, so the caller receives a cancelled
        // result.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }


    private class PrintSelectAdapter extends BaseQuickAdapter<SeletctPrintData, BaseViewHolder> {

        public PrintSelectAdapter(int layoutResId, @Nullable List<SeletctPrintData> data) {
            super(layoutResId, data);
        }


        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever setNewData reorders or replaces the rows.
            return position;
        }

        @Override
        protected void convert(BaseViewHolder helper, SeletctPrintData seletctPrintData) {
            if (seletctPrintData != null && helper != null) {
                TextView tv_name = (TextView) helper.itemView.findViewById(R.id.tv_name);
                tv_name.setText(seletctPrintData.getName());
                // The tag carries the CMDS index, which the click handler reads back as
                // printercmd.
                tv_name.setTag(seletctPrintData.getId());

                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int v_tag = (int) v.getTag();
                        Intent intent = new Intent();
                        intent.putExtra("printpaper",type);
                        intent.putExtra("printercmd",v_tag);
                        // isdszcloud is sent as 1 or 0, while bigfonts and clouds use 1 or -1, the
                        // same values placed in the request.
                        intent.putExtra("isdszcloud",tgbtnIsdszcloud.isChecked()?1 : 0);
                        intent.putExtra("bigfonts",tgbtnIsbigfont.isChecked() ? 1 : -1);
                        intent.putExtra("clouds",tgbtnIscloud.isChecked() ? 1 : -1);
                        PrintSelect2Activity.this.setResult(RESULT_OK,  intent);
                        finish();
                    }
                });
            }
        }

    }
}
