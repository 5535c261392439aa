/*
 * Edits per-colour, per-size price adjustments in two modes: sale (typeId 1, tprice against price)
 * and cost (typeId 2, cprice against price2), with amounts stored as integers in thousandths of a
 * currency unit. initView reads the arguments and builds the adapter, and doBusiness fills a
 * colour-by-size grid and overlays the incoming skus. The plus, minus and keypad callbacks from
 * SkuExpAdapter copy the adapter's list, change the active mode's field and push the list back
 * with updateListView. back turns the grid into a flat Sku list returned to the calling activity,
 * and onLayoutChange hides the bottom bar while the soft keyboard is up.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.SkuExpAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.Sku;
import www.zhouyan.project.view.modle.SkuEntity;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;
import www.zhouyan.project.widget.popmenu.KeyboardViewDialog;

/**
 * Acts as the adapter's listener for plus, minus and keypad taps, and as the root layout's
 * listener for keyboard detection.
 */
public class GoodsSkuExpFragment extends BaseFragmentV4 implements
        SkuExpAdapter.OnAddClickListener, View.OnLayoutChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tgbtn_sku)
    ToggleButton tgbtn_sku;
    /**
     * colors and sizes come from the arguments and define the grid's groups and children; skus are
     * previously saved cells that doBusiness overlays onto that grid.
     */
    private ArrayList<PicDictSave> colors;
    private ArrayList<PicDictSave> sizes;
    private ArrayList<Sku> skus;
    private SkuExpAdapter skuAdapter;

    @BindView(R.id.lv_list)
    PinnedHeaderExpandableListView lvColor;

    @BindView(R.id.ll_purchase_order)
    LinearLayout llPurchaseOrder;
    @BindView(R.id.tv_purchase_order)
    TextView tvPurchaseOrder;
    @BindView(R.id.v_purchase_order)
    View vPurchaseOrder;

    @BindView(R.id.ll_purchase_distribution)
    LinearLayout llPurchaseDistribution;
    @BindView(R.id.tv_purchase_distribution)
    TextView tvPurchaseDistribution;
    @BindView(R.id.v_purchase_distribution)
    View vPurchaseDistribution;


    /**
     * Saved in initView from ll_bottom's original layout params so onLayoutChange can restore the
     * bar after hiding it.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int width;
    private int height;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    /**
     * Base sale price and base cost price as text; they are parsed with Double.parseDouble
     * wherever a floor or the adapter source is computed, so they must hold numbers.
     */
    private String price = "0";
    private String price2 = "0";
    /**
     * Active mode: 1 edits tprice against price, and 2 edits cprice against price2. Only these two
     * values are ever assigned.
     */
    private int typeId=1;
    private MediaPlayer mediaPlayerRecede = null;
    private MediaPlayer mediaPlayerplus = null;
    /**
     * When true, plus and minus taps play the matching sound.
     */
    private boolean isplay = false;


    /**
     * Empties the adapter and drops the data lists. It also releases both MediaPlayer instances,
     * which frees their native resources, and nulls the fields so the release is not repeated.
     */
    @Override
    public void destory() {
        if (skuAdapter != null)
            skuAdapter.updateListView(null);
        skuAdapter = null;
        colors = null;
        sizes = null;
        skus = null;
        if (mediaPlayerRecede != null) {
            mediaPlayerRecede.release();
            mediaPlayerRecede = null;
        }
        if (mediaPlayerplus != null) {
            mediaPlayerplus.release();
            mediaPlayerplus = null;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_goods_sku_exp;
    }

    @Override
    public void doBusiness() {
        ArrayList<SkuEntity> skuEntities = new ArrayList<>();
        //颜色和尺码的控制
        if (colors == null || sizes == null || colors.size() == 0
                || sizes.size() == 0)
            return;
        int sizecolor = colors.size();
        int sizesize = sizes.size();
        if (sizecolor == 0 || sizesize == 0)
            return;
        //颜色对应型号的数据源
        for (int i = 0; i < sizecolor; i++) {
            // Builds one group per colour, in colour order, and gives each a Sku child for every
            // size, with both adjustments starting at 0. For example, 3 colours and 4 sizes give 3
            // groups of 4 cells.
            SkuEntity skuEntity = new SkuEntity();
            skuEntity.setName(colors.get(i).getName());
            ArrayList<Sku> skuSizeEntitys = new ArrayList<>();
            for (int j = 0; j < sizesize; j++) {
                // Matching below compares each cell's getColorguid and getSizeguid with the
                // incoming skus, so these guids decide which saved prices land in which cell.
                Sku skuSizeEntity = new Sku(sizes.get(j).getPguid(), colors
                        .get(i).getDguid(), sizes.get(j).getDguid(),
                        0,
                        0);
                skuSizeEntity.setName(sizes.get(j).getName());
                skuSizeEntitys.add(skuSizeEntity);
            }
            skuEntity.setSizes(skuSizeEntitys);
            skuEntities.add(skuEntity);
        }
        // With nothing saved, the fresh grid with zero adjustments is shown as is.
        if (skus == null || skus.size() == 0) {
            skuAdapter.updateListView(skuEntities);
            return;
        }
        int size = skus.size();
        //解析从上级传过来的数据
        for (int i = 0; i < size; i++) {
            int siz = skuEntities.size();
            boolean isBreak = false;
            for (int j = 0; j < siz; j++) {
                int sizz = skuEntities.get(j).getSizes().size();
                for (int k = 0; k < sizz; k++) {
                    if ((skuEntities.get(j)).getSizes().get(k).getColorguid()
                            .equals(skus.get(i).getColorguid())
                            && (skuEntities.get(j)).getSizes().get(k)
                            .getSizeguid()
                            .equals(skus.get(i).getSizeguid())) {
                        (skuEntities.get(j)).getSizes().get(k)
                                .setCprice(skus.get(i).getCprice());
                        (skuEntities.get(j)).getSizes().get(k)
                                .setTprice(skus.get(i).getTprice());
                        (skuEntities.get(j)).getSizes().get(k)
                                .setId(skus.get(i).getId());
                        isBreak = true;
                        break;
                    }
                }
                if (isBreak)
                    break;
            }
        }
        // skuAdapter must already exist here, since it is created in initView.
        skuAdapter.updateListView(skuEntities);
    }

    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "SKU设置");
        tvSave.setText("");
        mHandler = null;
        // The arguments must include a Bundle. price and price2 fall back to ToolString's default
        // when missing.
        Bundle bundle = getArguments();
        price = bundle.getString("price");
        price2 = bundle.getString("price2");
        if (price == null)
            price = ToolString.getInstance().doudefalt();
        if (price2 == null)
            price2 = ToolString.getInstance().doudefalt();

        // The label starts in sale mode, matching typeId 1.
        tvPrice.setText("销售价\n " + price);
        // color, size and skus are read as serializable lists; doBusiness returns early if either
        // of the first two is null or empty.
        colors = (ArrayList<PicDictSave>) bundle.getSerializable("color");
        sizes = (ArrayList<PicDictSave>) bundle.getSerializable("size");
        skus = (ArrayList<Sku>) bundle.getSerializable("skus");


        //获取屏幕高度
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        // Each relayout of the root reaches onLayoutChange, which compares the old and new bottoms
        // against keyHeight.
        ll_root.addOnLayoutChangeListener(this);


        // Scrolling keeps the pinned group header in step with the first visible row.
        lvColor.setOnScrollListener(OnScrollListenerOne);

        ArrayList<SkuEntity> skuEntities = new ArrayList<>();
        //添加header必须在listview设置adapter之前添加。不然会出错
        lvColor.setHeaderView(activity.getLayoutInflater().inflate(R.layout.item_good_sku,
                lvColor, false));

        // The adapter starts empty with the sale base price, and doBusiness later fills it through
        // updateListView.
        skuAdapter = new SkuExpAdapter(Double.parseDouble(price), activity, skuEntities, this, lvColor);

        lvColor.setAdapter(skuAdapter);
        // No default expand arrow is drawn on group rows.
        lvColor.setGroupIndicator(null);

        // Sounds are enabled only when ToolString's printAddRecede setting returns 1.
        isplay = 1 == ToolString.getInstance().printAddRecede();
        mediaPlayerRecede = MediaPlayer.create(activity, R.raw.recede);
        mediaPlayerplus = MediaPlayer.create(activity, R.raw.plus);
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }


    @OnCheckedChanged(R.id.tgbtn_sku)
    void tgbtn_sku(CompoundButton buttonView, boolean isChecked) {
        // Sets each group's flag to the toggle state and expands or collapses each group to match.
        // addAll copies only references, so the same SkuEntity objects are edited and then handed
        // back to the adapter.
        ArrayList<SkuEntity> arrayList = new ArrayList<>();
        arrayList.addAll(skuAdapter.getT());
       int size = arrayList.size();
        for (int i = 0; i<size;i++){
            arrayList.get(i).setFlag(isChecked);
            if (isChecked)
                lvColor.expandGroup(i);
            else
                lvColor.collapseGroup(i);
        }

        skuAdapter.updateListView(arrayList);
    }

    @OnClick({R.id.ll_back, R.id.ll_save, R.id.ll_purchase_order, R.id.ll_purchase_distribution})
    public void onViewClicked(View view) {
        // Back and save both end in back(), so leaving by either one returns the edited grid.
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.ll_save:
                back();
                break;
            case R.id.ll_purchase_distribution:
                // Switches to cost mode: the label shows price2, the adapter is given the cost
                // base, and the tab text and underline colours swap to mark this tab.
                typeId = 2;
                tvPrice.setText("成本价\n " + price2);
                skuAdapter.setSource(typeId, Double.parseDouble(price2));
                skuAdapter.notifyDataSetChanged();

                tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.blue_color));
                tvPurchaseOrder.setTextColor(getResources().getColor(R.color.black_383838));
                vPurchaseDistribution.setBackgroundResource(R.color.blue_color);
                vPurchaseOrder.setBackgroundResource(R.color.gray_e1e1e1);
                break;
            case R.id.ll_purchase_order:
                // Switches back to sale mode with price as the base, mirroring the cost case.
                typeId = 1;
                tvPrice.setText("销售价\n " + price);
                skuAdapter.setSource(typeId, Double.parseDouble(price));

                skuAdapter.notifyDataSetChanged();
                tvPurchaseOrder.setTextColor(getResources().getColor(R.color.blue_color));
                tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.black_383838));
                vPurchaseOrder.setBackgroundResource(R.color.blue_color);
                vPurchaseDistribution.setBackgroundResource(R.color.gray_e1e1e1);
              break;
        }
    }

    private void back() {
        // Flattens the grid colour by colour, with sizes in order, into one Sku list, so every
        // cell is returned, including cells whose adjustments are still 0.
        ArrayList<SkuEntity> skuEntities = skuAdapter.getT();
        //颜色对应型号的数据源
        ArrayList<Sku> skus = new ArrayList<>();
        int size = skuEntities.size();
        for (int i = 0; i < size; i++) {
            int siz = skuEntities.get(i).getSizes().size();
            for (int j = 0; j < siz; j++) {
                // Rounded back to an int, so a value like 1.229999 × 1000 becomes 1230.
                skuEntities.get(i).getSizes().get(j).setCprice((int) Math.round(ToolString.getInstance().format(skuEntities.get(i).getSizes().get(j).getCprice()/1000.00).doubleValue() *1000));
                skuEntities.get(i).getSizes().get(j).setTprice((int) Math.round(ToolString.getInstance().format(skuEntities.get(i).getSizes().get(j).getTprice()/1000.00).doubleValue() *1000));
                skus.add(skuEntities.get(i).getSizes().get(j));
            }
        }
        Intent intent = new Intent();
        // The list goes back under the extra name skus with RESULT_OK, and then the host activity
        // finishes.
        intent.putExtra("skus", skus);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Consumes back only. Back also returns the edited grid instead of only closing the screen.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back() runs only on the down event, while the return value is true for every back event,
        // whether down or up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;

    }


    @Override
    public void onskuSizeClick(View v, int position, int parentposition) {
        // Ignores taps whose group or child index is past the end of the adapter's current data.
        if (skuAdapter == null ||
                parentposition >= skuAdapter.getGroupCount()
                || position >= skuAdapter.getT().get(parentposition).getSizes().size())
            return;
        final ArrayList<SkuEntity> arrayList = new ArrayList<>();
        arrayList.addAll(skuAdapter.getT());
        // Records the tapped cell in the fields; the dialog callbacks below use the captured
        // parameters and the local list.
        this.position = position;
        this.parentposition = parentposition;
        this.arrayList = arrayList;
        // The keypad opens with the cell's current adjustment for the active mode in currency
        // units. For example, a tprice of 1500 in sale mode is passed to format as 1.5.
        customDialogShowDouble = new KeyboardViewDialog(
                activity, ToolString.getInstance().format(typeId==1?arrayList.get(parentposition).getSizes().get(position).getTprice()/1000.00:arrayList.get(parentposition).getSizes().get(position).getCprice()/1000.00)
                + "",
                "输入调整金额");
        customDialogShowDouble.setCanceledOnTouchOutside(true);

        customDialogShowDouble
                .setOkClickListener(
                        new KeyboardViewDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(KeyboardViewDialog customDialog) {
                                customDialog.dismiss();
                                String etRemark = customDialog.getText();
                                // OK hands the typed text to the four-argument
                                // sourceChangeColorPrice for this one cell.
                                sourceChangeColorPrice(etRemark, parentposition, position, arrayList);
                                customDialogShowDouble = null;
                            }
                        })
                .setCancerClickListener(
                        new KeyboardViewDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(KeyboardViewDialog customDialog) {
                                customDialog.dismiss();
                                customDialogShowDouble = null;
                            }
                        }).setTop(false, false, 1, false);

        customDialogShowDouble.show();

    }

    /**
     * Sets one cell's active-mode field to the typed amount. The amount is raised to minus the
     * adapter's getPrice value when their sum would be below zero, then multiplied by 1000 and
     * rounded. For example, getPrice 50 with input -60 stores -50000, and input 2.345 stores 2345.
     */
    private void sourceChangeColorPrice(String text, int parentposition, int position, ArrayList<SkuEntity> arrayList) {
        if (arrayList == null
                || parentposition >= arrayList.size()
                || position >= arrayList.get(parentposition).getSizes().size())
            return;
        if (!TextUtils.isEmpty(text)) {
            boolean isrealNumer = ToolPhoneEmail.getInstance()
                    .isrealNumber(text);
            if (isrealNumer) {
                double price1 = skuAdapter.getPrice();
                double num = ToolPhoneEmail.getInstance().number(
                        text);
                if ((num + price1) < 0) {
                    num = -price1;
                }
                int price = (int) Math.round(num * 1000);
                if (typeId==1)
                    arrayList.get(parentposition).getSizes().get(position).setTprice(price);
                else if(typeId==2)
                    arrayList.get(parentposition).getSizes().get(position).setCprice(price);

            } else {
                ToolDialog.dialogShow(activity, "输入的金额错误");
            }
            skuAdapter.updateListView(arrayList);
        } else {
            // Empty text shows a message naming the colour and size.
            ToolDialog.dialogShow(
                    activity,
                    "输入 " + arrayList.get(parentposition)
                            .getName() + arrayList.get(parentposition).getSizes().get(position).getName() + " SKU价格不能为空");
        }
    }

    @Override
    public void onAddSizeClick(View v, int position, int parentposition) {
        if (skuAdapter == null ||
                parentposition >= skuAdapter.getGroupCount() || position >= skuAdapter.getT().get(parentposition).getSizes().size())
            return;
        // Plus adds 1000, one currency unit, to the tapped cell's active field with no upper
        // bound; the sound plays before the change.
        if (isplay)
            mediaPlayerplus.start();
        ArrayList<SkuEntity> arrayList = new ArrayList<>();
        arrayList.addAll(skuAdapter.getT());
        if (typeId==1)
            arrayList.get(parentposition).getSizes().get(position)
                    .setTprice(arrayList.get(parentposition).getSizes()
                            .get(position).getTprice() + 1000);
        else if (typeId==2)
            arrayList.get(parentposition).getSizes().get(position)
                    .setCprice(arrayList.get(parentposition).getSizes()
                            .get(position).getCprice() + 1000);


        skuAdapter.updateListView(arrayList);
    }

    @Override
    public void onRecedeSizeClick(View v, int position, int parentposition) {
        if (skuAdapter == null ||
                parentposition >= skuAdapter.getGroupCount() || position >= skuAdapter.getT().get(parentposition).getSizes().size())
            return;
        ArrayList<SkuEntity> arrayList = new ArrayList<>();
        arrayList.addAll(skuAdapter.getT());
        // Minus in sale mode is refused when the sale price plus the new adjustment would fall
        // below price2. With price 10 and price2 8, a tprice of -2000 would become -3000, and 10 -
        // 3 = 7 is below 8, so the cell stays at -2000.
        if (typeId==1){
            int tprice = arrayList.get(parentposition).getSizes()
                    .get(position).getTprice() - 1000;
            if (!(tprice / 1000.00 + Double.parseDouble(price) < Double.parseDouble(price2))) {
                // The sound plays only when the step is accepted.
                if (isplay)
                    mediaPlayerRecede.start();
                arrayList.get(parentposition)
                        .getSizes().get(position)
                        .setTprice(tprice);
            }
        }else  if (typeId==2){
            // In cost mode the floor is zero: price2 plus the new cprice in units must stay
            // non-negative.
            int cprice =  arrayList.get(parentposition).getSizes()
                    .get(position).getCprice() - 1000;
            Log.e("---------onRecedeSizeClick",cprice+"'====='"+price2);
            if (!(cprice / 1000.00 + Double.parseDouble(price2) < 0)) {
                if (isplay)
                    mediaPlayerRecede.start();
                arrayList.get(parentposition)
                        .getSizes().get(position)
                        .setCprice(cprice);
            }
        }


        skuAdapter.updateListView(arrayList);
    }

    @Override
    public void onAddClick(View v, int position) {
        if (skuAdapter == null ||
                position >= skuAdapter.getGroupCount())
            return;
        if (isplay)
            mediaPlayerplus.start();
        ArrayList<SkuEntity> arrayList = new ArrayList<>();
        arrayList.addAll(skuAdapter.getT());
        int size = arrayList.get(position).getSizes().size();

        // Plus on a whole colour adds 1000 to the mode's group counter (num for sale, num2
        // otherwise) and to the active field of every size in the group.
        if (typeId==1){
            arrayList.get(position).setNum(arrayList.get(position)
                    .getNum() + 1000);
        }else {

            arrayList.get(position).setNum2(arrayList.get(position)
                    .getNum2() + 1000);
        }

        for (int i = 0; i < size; i++) {
            if (typeId==1){
                arrayList.get(position).getSizes().get(i).setTprice(
                        arrayList.get(position).getSizes()
                                .get(i).getTprice() + 1000);
            }else  if (typeId==2){
                arrayList.get(position).getSizes().get(i).setCprice(
                        arrayList.get(position).getSizes()
                                .get(i).getCprice() + 1000);
            }
        }
        skuAdapter.updateListView(arrayList);
    }

    /**
     * Minus on a whole colour always moves the group counter down 1.00. Any size that would break
     * the floor keeps its value, so the counter and the cells can drift apart.
     */
    @Override
    public void onRecedeClick(View v, int position) {
        if (skuAdapter == null ||
                position >= skuAdapter.getGroupCount())
            return;
        // The sound plays before any floor check, even when no cell can move.
        if (isplay)
            mediaPlayerRecede.start();
        ArrayList<SkuEntity> arrayList = new ArrayList<>();
        arrayList.addAll(skuAdapter.getT());
        int size = arrayList.get(position).getSizes().size();
        int tprice = 0;
        if (typeId==1){
            arrayList.get(position)
                    .setNum(arrayList.get(position).getNum() - 1000);
        }else {
            arrayList.get(position)
                    .setNum2(arrayList.get(position).getNum2() - 1000);
        }

        // Uses the same floors as onRecedeSizeClick. For example, in cost mode with price2 5, a
        // cprice of -4500 would go to -5500, giving -0.5, so it is put back to -4500.
        for (int i = 0; i < size; i++) {
            if (typeId==1){
                tprice = arrayList.get(position).getSizes()
                        .get(i).getTprice() - 1000;

                if (tprice / 1000.00 + Double.parseDouble(price) < Double.parseDouble(price2)) {
                    tprice += 1000;
                }
                arrayList.get(position).getSizes()
                        .get(i).setTprice(tprice);
            }else if (typeId==2){
                tprice = arrayList.get(position).getSizes()
                        .get(i).getCprice() - 1000;

                if (tprice / 1000.00 + Double.parseDouble(price2) < 0) {
                    tprice += 1000;
                }
                arrayList.get(position).getSizes()
                        .get(i).setCprice(tprice);
            }

        }

        skuAdapter.updateListView(arrayList);
    }

    /**
     * The packed position yields a child of -1 when the first visible row is a group header, and
     * configureHeaderView takes that group and child pair.
     */
    private AbsListView.OnScrollListener OnScrollListenerOne = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


            //通过这个方法用来获取到当前的位置
            //这个是用来判断分组标题头什么时候结束，什么时候又可见
            long flatPos = lvColor.getExpandableListPosition(firstVisibleItem);
            int groupPosition = ExpandableListView.getPackedPositionGroup(flatPos);
            int childPosition = ExpandableListView.getPackedPositionChild(flatPos);
            //刷新固定在顶部的分组标题头
            lvColor.configureHeaderView(groupPosition, childPosition);


        }
    };

    /**
     * Holds the current keypad dialog; it is set when a dialog opens and cleared when OK or cancel
     * is pressed.
     */
    private KeyboardViewDialog customDialogShowDouble = null;
    /**
     * Target of the most recently opened keypad; -1 until the first tap.
     */
    int position = -1;
    int parentposition = -1;
    ArrayList<SkuEntity> arrayList = new ArrayList<>();

    /**
     * Keypad for a whole colour. It opens with the group's counter for the active mode, in
     * currency units.
     */
    @Override
    public void OnSkuAddNumClickListener(View v, int position) {
        // Ignores a group index past the end of the adapter's data.
        if (skuAdapter == null ||
                position >= skuAdapter.getGroupCount())
            return;
        final ArrayList<SkuEntity> arrayList = new ArrayList<>();
        arrayList.addAll(skuAdapter.getT());
        this.position = position;
        this.arrayList = arrayList;

        // num or num2 is divided by 1000 before formatting, so a counter of 3000 is passed to
        // format as 3.0.
        customDialogShowDouble = new KeyboardViewDialog(
                activity, ToolString.getInstance().format(typeId==1?arrayList.get(position).getNum()/1000.00:arrayList.get(position).getNum2()/1000.00) + "",
                "输入调整金额");
        customDialogShowDouble.setCanceledOnTouchOutside(true);

        customDialogShowDouble
                .setOkClickListener(
                        new KeyboardViewDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(KeyboardViewDialog customDialog) {
                                customDialog.dismiss();
                                String etRemark = customDialog.getText();
                                // OK goes to the three-argument sourceChangeColorPrice, which
                                // rewrites every size in this colour.
                                sourceChangeColorPrice(etRemark, position, arrayList);
                                customDialogShowDouble = null;

                            }
                        })
                .setCancerClickListener(
                        new KeyboardViewDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(KeyboardViewDialog customDialog) {
                                customDialog.dismiss();
                                customDialogShowDouble = null;
                            }
                        }).setTop(false, false, 1, false);

        customDialogShowDouble.show();

    }

    /**
     * Gives every size of one colour the same typed amount for the active mode. It uses the same
     * clamp against getPrice and the same times-1000 rounding as the single-cell version; the
     * group's num and num2 are not changed.
     */
    private void sourceChangeColorPrice(String text, int position, ArrayList<SkuEntity> arrayList) {
        if (arrayList == null
                || position >= arrayList.size())
            return;
        if (!TextUtils.isEmpty(text)) {
            boolean isrealNumer = ToolPhoneEmail.getInstance()
                    .isrealNumber(text);
            if (isrealNumer) {
                double num = ToolPhoneEmail.getInstance().number(text);
                double price1 = skuAdapter.getPrice();
                if ((num + price1) < 0) {
                    num = -price1;
                }
                int price = (int) Math.round(num * 1000);
                int size1 = arrayList.get(position).getSizes().size();
                for (int i = 0; i < size1; i++)
                    if (typeId==1)
                        arrayList.get(position).getSizes().get(i).setTprice(price);
                    else if (typeId==2)
                        arrayList.get(position).getSizes().get(i).setCprice(price);

            } else {
                // Invalid text shows an error and pushes the unchanged list back.
                ToolDialog.dialogShow(activity, "输入的金额错误");
            }
            skuAdapter.updateListView(arrayList);
        } else {
            ToolDialog.dialogShow(
                    activity,
                    "输入的金额不能为空");
        }
    }

    /**
     * Create a new instance of this fragment.
     *
     * @return A new instance of fragment GoodsSkuExpFragment.
     */
    public static GoodsSkuExpFragment newInstance() {
        // Returns a fragment without arguments. initView reads price, price2, color, size and skus
        // from getArguments, so the caller sets them before the fragment is shown.
        GoodsSkuExpFragment fragment = new GoodsSkuExpFragment();
        return fragment;
    }

    /**
     * The root layout is watched for size changes, and ll_bottom is the bottom bar it hides and
     * restores.
     */
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A drop of the root's bottom by more than keyHeight counts as the soft keyboard opening,
        // and a rise by more than keyHeight as it closing; zero bottoms, as on the first layout,
        // are ignored. With a 1920-pixel screen the threshold is 640, so a bottom moving from 1800
        // to 1000 hides the bar.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            //软键盘弹起，隐藏底部栏
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            //软键盘关闭，恢复底部栏
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }

    }
}
