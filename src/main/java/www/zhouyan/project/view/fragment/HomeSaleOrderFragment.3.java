package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.util.Log;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.utils.BeanCloneUtil;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.OrderRemark;
import www.zhouyan.project.view.modle.ScanCodeOrder;
import www.zhouyan.project.widget.popmenu.MyToast;

public class HomeSaleOrderFragment extends BaseFragmentV4 implements
        TextView.OnEditorActionListener,
        HomeExpandableAdapter.OnViewClickListener,
        ExpandableListView.OnGroupExpandListener ,
        GoodsSelectGridViewAdapter.OnViewGoodsClickListener,
        CustomerSelectAdapter.OnClickListener{

    public HomeExpandableAdapter adapter;

    private String clientguid;

    private InventoryDate inventoryDate;

    private int getId = 2,ordertype2 = 1;


    private int rebate = 100,size = 0 ;

    private String saleorderfile = null;

    private int scan = 0;

    private ScanCodeOrder scanCodeOrder = null;

    private String type = null;

    private int position = 0;

    private boolean ishistoryprice = false;

    private InventoryDateDetail inventoryDateDetail = null;

    private ArrayList<InventoryItemData> inventoryItemDatas2all = null;

    private long price = 0;

    private String  specialinfo = null;

    private int  packagecount = 0;

    private Toast toast = null;

    private void sourceScan(){
        type = scanCodeOrder.getPguid();
        if (type != null){
            position = getPosition();
            // The global print-price setting is the default. A detail already in the order keeps
            // its own history-price flag.
            ishistoryprice = ToolString.getInstance().printPrice() == 1;
            // -1 means the scanned product is not in the order yet, so a fresh detail and an empty
            // colour and size list are used.
            if (position != -1)
                ishistoryprice = inventoryDate.getDetails().get(position).ishistoryprice();
            if (position == -1){
                inventoryDateDetail = new InventoryDateDetail();
                inventoryItemDatas2all = new ArrayList<InventoryItemData>();

            }else {
                inventoryDateDetail = inventoryDate.getDetails().get(position);
                inventoryItemDatas2all = inventoryDate.getDetails().get(position).getColorsizes();
            }
            soucreChange();
        }
    }
    private void soucreChange(){
        if (scanCodeOrder != null) {
            InventoryItemData inventoryItemData = new InventoryItemData();
            inventoryItemData.setCguid(inventoryDate.getCguid());
            inventoryItemData.setSguid(inventoryDate.getSguid());
            inventoryItemData.setOguid(inventoryDate.getOrderid());
            inventoryItemData.setPicurl(scanCodeOrder.getPicurl());
            inventoryItemData.setPguid(scanCodeOrder.getPguid());// 商品的id
            inventoryItemData.setPackagecount(scanCodeOrder.getPackagecount());
            inventoryItemData.setSizename(scanCodeOrder.getSizename());
            inventoryItemData.setSizeguid(scanCodeOrder.getSizeguid());
            inventoryItemData.setColorguid(scanCodeOrder.getColorguid());
            inventoryItemData.setColorname(scanCodeOrder.getColorname());
            inventoryItemData.setOriginstore(scanCodeOrder.getQuantity());
            inventoryItemData.setClientprice(scanCodeOrder.getClientprice());
            inventoryItemData.setBaseprice(scanCodeOrder.getTprice());
            inventoryItemData.setSkuprice(scanCodeOrder.getSkutprice());
            inventoryItemData.setCprice(scanCodeOrder.getCprice() + scanCodeOrder.getSkucprice());
            price = inventoryItemData.getBaseprice()
                    + inventoryItemData.getClientprice()
                    + inventoryItemData.getSkuprice();
            // 折扣
            if (scanCodeOrder.getProductrate() == 0)
                scanCodeOrder.setProductrate(100);
            // Productrate is a percentage, and 0 was changed to 100 just above, so an unset rate
            // means full price. For example, base 1000 + client 200 + sku 0 gives 1200; at rate 80
            // that is 960.0, which formatYuan rounds before the cast to long.
            double priceAll = price * scanCodeOrder.getProductrate() / 100.0;
            double price2 = ToolString.getInstance().formatYuan(priceAll).doubleValue();
            inventoryItemData.setPrice((long) price2);

            if (rebate != 100) {
                // The rebate applies to the unrounded priceAll, not to the rounded rate price.
                // Continuing the example, rebate 90 turns 960.0 into 864.0, and this replaces the
                // price set just above.
                double pricerebate = rebate * priceAll / 100;
                double price3 = ToolString.getInstance().formatYuan(pricerebate).doubleValue();
                inventoryItemData.setPrice((long)price3);
            }
            // A nonzero history price wins over both the rate and the rebate, but only when
            // history pricing is on for this product.
            if (scanCodeOrder.getHistoryprice() != 0 && ishistoryprice)
                inventoryItemData.setPrice(scanCodeOrder.getHistoryprice());
            // The item was just built from scanCodeOrder, so this test passes whenever both guids
            // are non-null and the scanned code is copied onto the item.
            if (inventoryItemData.getColorguid().equals(scanCodeOrder.getColorguid())
                    && inventoryItemData.getSizeguid().equals(
                    scanCodeOrder.getSizeguid()))
                inventoryItemData.setCode(scanCodeOrder.getCode());
            // A new colour and size line starts with zero counts. addItmenumPie adds the first
            // unit afterwards.
            inventoryItemData.setAmount(0);
            inventoryItemData.setQuantity(0);
            inventoryItemData.setGroupcount(0);
            inventoryItemData.setPiececount(0);
            inventoryItemData.setId(0);
            packagecount = scanCodeOrder.getPackagecount();
            // An existing product detail gains at most one new colour and size line. An unknown
            // product gets a new detail filled from the order header and the scan data.
            if (position != -1) {
                inventoryDateDetail = inventoryDate.getDetails().get(position);
                inventoryItemDatas2all = inventoryDate.getDetails().get(position)
                        .getColorsizes();
                int size = inventoryItemDatas2all.size();
                int groupPosition = -1;
                for (int i = 0; i < size; i++) {
                    InventoryItemData inventoryItemDataitem = inventoryItemDatas2all
                            .get(i);
                    if (inventoryItemDataitem.getColorguid().equals(
                            scanCodeOrder.getColorguid())
                            && inventoryItemDataitem.getSizeguid().equals(
                            scanCodeOrder.getSizeguid())) {
                        groupPosition = i;
                    }
                    // The loop stops at the first colour and size match. A new item is appended
                    // only when no match exists, so each colour and size pair appears once per
                    // product.
                    if (groupPosition != -1)
                        break;
                }
                if (groupPosition == -1)
                    inventoryItemDatas2all.add(inventoryItemData);
                inventoryDateDetail.setColorsizes(inventoryItemDatas2all);
            } else {
                inventoryDateDetail.setPackagecount(packagecount);
                inventoryDateDetail.setCguid(inventoryDate.getCguid());
                inventoryDateDetail.setSguid(inventoryDate.getSguid());
                inventoryDateDetail.setOguid(inventoryDate.getOrderid());
                inventoryDateDetail.setLguid(inventoryDate.getLguid());
                inventoryDateDetail.setPguid(scanCodeOrder.getPguid());
                inventoryDateDetail.setClientguid(inventoryDate.getClientguid());
                inventoryDateDetail.setItemno(scanCodeOrder.getItemno());
                inventoryDateDetail.setName(scanCodeOrder.getName());
                inventoryDateDetail.setPackagecount(scanCodeOrder.getPackagecount());
                inventoryDateDetail.setSunit(scanCodeOrder.getSunit());
                inventoryDateDetail.setBunit(scanCodeOrder.getBunit());
                inventoryDateDetail.setQuantity(0);
                inventoryDateDetail.setAmount(0);
                inventoryDateDetail.setGroupcount(0);
                inventoryDateDetail.setPiececount(0);
                inventoryDateDetail.setId(0);
                inventoryDateDetail.setPicurl(scanCodeOrder.getPicurl());
                inventoryDateDetail.setRebate(rebate);
                inventoryDateDetail.setPrice(scanCodeOrder.getTprice());
                ArrayList<InventoryItemData> colorSizes = new ArrayList<InventoryItemData>();
                colorSizes.add(inventoryItemData);
                inventoryDateDetail.setColorsizes(colorSizes);
            }
            inventoryDateDetail.setPrice(scanCodeOrder.getTprice());
            // The placeholder text is stored as an empty special info.
            if (specialinfo.equals("空"))
                specialinfo = "";
            inventoryDateDetail.setSpecialinfo(specialinfo);
            inventoryItemDatas2all = inventoryDateDetail.getColorsizes();
            showsource();
        }
    }

    private String addItmenumPie(int num) {
        String str = "";
        int size = inventoryItemDatas2all.size();
        int groupPosition = -1;
        InventoryItemData inventoryItemData;
        // The first entry whose colour and size both match the scanned code is used. soucreChange
        // appends such an entry beforehand, so a match is expected here.
        for (int i = 0; i < size; i++) {
            inventoryItemData = inventoryItemDatas2all.get(i);
            if (inventoryItemData.getColorguid().equals(scanCodeOrder.getColorguid())
                    && inventoryItemData.getSizeguid().equals(scanCodeOrder.getSizeguid())) {
                groupPosition = i;
            }
            if (groupPosition != -1)
                break;
        }
        if (inventoryItemDatas2all != null) {
            // With a pack size other than 1, each scan adds one group; with a pack size of 1 it
            // adds one loose piece.
            if (packagecount != 1) {
                int quan = inventoryItemDatas2all.get(groupPosition).getGroupcount() + 1;
                inventoryItemDatas2all.get(groupPosition).setGroupcount(quan);
            } else {
                long quan = inventoryItemDatas2all.get(groupPosition).getPiececount() + 1L;
                inventoryItemDatas2all.get(groupPosition).setPiececount(quan);
            }
            // Quantity is whole groups times the pack size plus loose pieces. For example,
            // groupcount 3, packagecount 12 and piececount 2 give 38.
            inventoryItemDatas2all.get(groupPosition).setQuantity(
                    inventoryItemDatas2all.get(groupPosition).getGroupcount() * packagecount
                            + inventoryItemDatas2all.get(groupPosition).getPiececount());
            str = inventoryDateDetail.getName() + "/" + inventoryDateDetail.getItemno() + "/"
                    + inventoryItemDatas2all.get(groupPosition).getColorname() + "/"
                    + inventoryItemDatas2all.get(groupPosition).getSizename() + "/"
                    + inventoryItemDatas2all.get(groupPosition).getQuantity();
        }
        return str;
    }
    private void showsource() {
        if (toast != null)
            toast.cancel();
        String str = addItmenumPie(1);
        toast = MyToast.makeTextAnim(getActivity(), str, 200, R.style.anim_view);
        toast.show();
        inventoryDateDetail.setColorsizes(inventoryItemDatas2all);
        inventoryDateDetail.setIshistoryprice(ishistoryprice);
        // The position is looked up again because soucreChange may have built a new detail. Any
        // old entry for this product is removed and the updated one goes to the front, so a
        // product appears once, newest first.
        position = getPosition();
        if (position != -1)
            inventoryDate.getDetails().remove(position);
        if (inventoryDate.getDetails() == null) {
            ArrayList<InventoryDateDetail> details = new ArrayList<InventoryDateDetail>();
            details.add(inventoryDateDetail);
            inventoryDate.setDetails(details);
        } else {
            inventoryDate.getDetails().add(0, inventoryDateDetail);
        }
        allNum();
        // The whole order is saved under the phone-scoped "order" key after every scan, so the
        // current draft is kept outside the fragment.
        ToolFile.putString(phone + "order", ToolGson.getInstance()
                .toJson(inventoryDate));
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        Log.e("-------------", inventoryDate.toString());
        adapter.clear();
        adapter.updateListView(details);
    }

    /**
     * Matches details by product guid against type, which holds the scanned pguid. Returns -1 when
     * there are no details or no match, and the first match otherwise.
     */
    private int getPosition() {
        if (inventoryDate.getDetails() != null && inventoryDate.getDetails().size() != 0) {
            for (int i = 0; i < inventoryDate.getDetails().size(); i++) {
                if (inventoryDate.getDetails().get(i).getPguid() != null && type != null &&
                        inventoryDate.getDetails().get(i).getPguid()
                                .equals(type))
                    return i;
            }
        } else {
            return -1;
        }
        return -1;
    }

    private void initoff(){
        ToolString.getInstance().init();
        Log.e("-------initoff",saleorderfile);
        // A blank saved file starts a new order. Otherwise the saved JSON is restored, and a
        // reserve guid switches the adapter to mode 1 before the data is shown.
        if(saleorderfile.trim().equals("")) {
            initsource();
        }else{
            inventoryDate = ToolGson.getInstance().jsonToBean(saleorderfile, InventoryDate.class);
            String reserveguid = inventoryDate.getReserveguid();
            if (!ToolString.getInstance().isEmpty(reserveguid))
                if (adapter != null)
                    adapter.setGetId(1);
            source();

        }
        // Scanning is set up after the order data is in place, on both branches.
        scan();
    }
    private void upInfo(int orderid, Intent data) {
        // The order handed over through the phone-scoped "order" key is read once and then
        // cleared, so a later load does not pick it up again.
        inventoryDate = ToolGson.getInstance().jsonToBean(
                ToolFile.getString(phone + "order"),
                InventoryDate.class);
        ToolFile.putString(phone + "order", "");
        if (inventoryDate != null) {
            if(inventoryDate != null){
                check();
                source();
            }
        }
    }
    private void check(){
        String reserveguid = inventoryDate.getReserveguid();
        if (!ToolString.getInstance().isEmpty(reserveguid)) {
            adapter.setGetId(1);
            // A linked reserve order switches the adapter to mode 1 and loads the reserve data in
            // mode 1.
            ReserveInfoGet(reserveguid, 1);
        }
    }

    /**
     * 预订单
     */
    private void ReserveInfo(int orderid) {
        // DataGet
        inventoryDate = ToolGson.getInstance().jsonToBean(
                ToolFile.getString(phone + "order"),
                InventoryDate.class);
        ToolFile.putString(phone + "order", "");
        // An untouched copy of the reserve order is stored under "reserinfo" before the fields
        // below are cleared for the new sale order.
        InventoryDate inventoryDateReserveInfo = (InventoryDate) BeanCloneUtil
                .getInstance().cloneTo(inventoryDate);
        ToolFile.putString(phone + "reserinfo", ToolGson.getInstance().toJson(
                inventoryDateReserveInfo));
        if (inventoryDate != null) {
            // 信息修改
            inventoryDate.setExpress(null);
            inventoryDate.setRemark("");
            String remark = "";
            ArrayList<OrderRemark> remarks = inventoryDate.getRemarks();
            if (remarks != null) {
                for (OrderRemark orderRemark : remarks) {
                    // Every remark is joined into the single remark field, each followed by four
                    // spaces.
                    remark += orderRemark.getRemark() + "    ";
                }
            }
            inventoryDate.setRemark(remark);
            // The new order points back to the reserve order by its id; then the id and number are
            // cleared, so saving creates a new order.
            inventoryDate.setReserveguid(inventoryDate.getOrderid());
            inventoryDate.setOrderdate(null);
            inventoryDate.setOrderno(null);
            inventoryDate.setOrderid(null);
            inventoryDate.setId(0);
            inventoryDate.setOwing(0);
            inventoryDate.setPayamount(0);
            inventoryDate.setPays(null);
            inventoryDate.setSmallamount(0);
            inventoryDate.setSalesname(null);
            inventoryDate.setSalemobile(null);
            inventoryDate.setRemarks(null);
            inventoryDate.setOrdertype(1);
            inventoryDate.setActamount(0);
            inventoryDate.setTotalamount(0);
            inventoryDate.setTotalquantity(0);
            // Every count and amount is zeroed on each detail and each colour and size line.
            // Prices and the product lines are kept.
            int size = inventoryDate.getDetails().size();
            for(int i = 0 ;i<size;i++){
                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                InventoryDateDetail inventoryDateDetail = details.get(i);
                inventoryDateDetail.setQuantity(0);
                inventoryDateDetail.setAmount(0);
                inventoryDateDetail.setPiececount(0);
                inventoryDateDetail.setGroupcount(0);
                ArrayList<InventoryItemData> colorsizes = details.get(i).getColorsizes();
                int size2 = 0;
                // A null or empty colour and size list is skipped.
                if(colorsizes != null && colorsizes.size() != 0)
                    size2 = colorsizes.size();
                for(int j = 0;j<size2;j++){
                    InventoryItemData inventoryItemData = colorsizes.get(j);
                    inventoryItemData.setQuantity(0);
                    inventoryItemData.setPiececount(0);
                    inventoryItemData.setGroupcount(0);
                    inventoryItemData.setAmount(0);
                }
            }
            source();
        }
    }
    /**
     * 订单
     */
    private void orderInfo(int orderid) {
        // DataGet
        inventoryDate = ToolGson.getInstance().jsonToBean(
                ToolFile.getString(phone + "order"),
                InventoryDate.class);
        ToolFile.putString(phone + "order", "");
        if (inventoryDate != null) {
            // 信息修改
            inventoryDate.setExpress(null);
            // getId 8 copies an order as a new one, 15 edits an existing order, and any other
            // value takes the default path. These choose which header fields are kept.
            if (getId == 8) {
                inventoryDate.setReserveguid(null);
                inventoryDate.setChecktype(0);
                ordertype2 = inventoryDate.getOrdertype();
                // Order types are compared modulo 5. For example, 6 gives 1 and is stored as 1,
                // while 7 gives 2 and stays 2 in ordertype2 only.
                if (ordertype2 % 5 == 1) {
                    inventoryDate.setOrdertype(1);
                    ordertype2 = 1;
                } else if (ordertype2 % 5 == 2) {
                    ordertype2 = 2;
                }
                inventoryDate.setEditlguid(null);
                inventoryDate.setRemark("");
                inventoryDate.setOrderdate(null);
            } else if (getId == 15) {
                inventoryDate.setOrdertype(1);
                inventoryDate.setRemark("");
                // When editing, the original order id goes to editlguid, and the owing, paid
                // amount, client and points are saved in the Change fields before the shared reset
                // below clears them.
                inventoryDate.setEditlguid(inventoryDate.getOrderid());
                inventoryDate.setOwingChange(inventoryDate.getOwing());
                inventoryDate.setActamountChange(inventoryDate.getActamount());
                inventoryDate.setClientguidChange(inventoryDate.getClientguid());
                inventoryDate.setConsumptionintegralChange(inventoryDate.getConsumptionintegral());
            } else {
                inventoryDate.setReserveguid(null);
                inventoryDate.setOrderdate(null);
                inventoryDate.setChecktype(0);
            }
            inventoryDate.setConsumptionamount(0);
            inventoryDate.setConsumptionintegral(0);
            inventoryDate.setUpid(0);
            inventoryDate.setDepositinfo(null);
            inventoryDate.setRemarks(null);

            inventoryDate.setDelivers(null);
            inventoryDate.setOrderno(null);
            inventoryDate.setOrderid(null);
            inventoryDate.setId(0);
            inventoryDate.setOwing(0);
            inventoryDate.setActamount(0);
            inventoryDate.setPayamount(0);
            inventoryDate.setPays(null);
            inventoryDate.setSmallamount(0);
            inventoryDate.setSalesname(null);
            inventoryDate.setSalemobile(null);
            // Every path ends as order type 1.
            inventoryDate.setOrdertype(1);
            if(getId == 8){// 清空客户信息
                // An all-zero guid replaces the client, and the rebates go back to 100, so the
                // copied order has no customer.
                inventoryDate.setClientguid("00000000-0000-0000-0000-000000000000");
                inventoryDate.setClientrebate(100);
                inventoryDate.setRebate(100);
                clientguid = null;
                inventoryDate.setClientname("");
                // actamount is set from the copied total before type 2 orders zero the total.
                inventoryDate.setActamount(inventoryDate.getTotalamount());
                // For type 2, every amount and colour and size price is zeroed, and each detail
                // gets the empty client and lguid guids.
                if (ordertype2 == 2) {
                    inventoryDate.setTotalamount(0);
                    // 需要修改多处数据
                    int size = inventoryDate.getDetails().size();
                    for (int i = 0; i < size; i++) {
                        inventoryDate.getDetails().get(i).setAmount(0);
                        inventoryDate.getDetails().get(i).setRebate(100);
                        inventoryDate.getDetails().get(i).setClientguid("00000000-0000-0000-0000-000000000000");
                        inventoryDate.getDetails().get(i).setLguid("00000000-0000-0000-0000-000000000000");
                        int size2 = inventoryDate.getDetails().get(i).getColorsizes().size();
                        for (int j = 0; j < size2; j++) {
                            inventoryDate.getDetails().get(i).getColorsizes().get(j).setPrice(0);
                            inventoryDate.getDetails().get(i).getColorsizes().get(j).setAmount(0);
                        }
                    }
                }
                int size = inventoryDate.getDetails().size();
                for (int i = 0; i < size; i++) {
                    // Special info is cleared on every detail of a copied order.
                    inventoryDate.getDetails().get(i).setSpecialinfo("");
                }
                source();
            }else if(getId == 15){
                String reserveguid = inventoryDate.getReserveguid();
                if (!ToolString.getInstance().isEmpty(reserveguid)) {
                    adapter.setGetId(1);
                    // An edited order linked to a reserve order reloads that reserve data in mode
                    // 0 before the order is shown.
                    ReserveInfoGet(reserveguid, 0);
                }
                source();
            }

        }
    }

}
