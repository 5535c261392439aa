/*
 * Fills in cost prices (cprice), and any missing item number or name, on each detail of an
 * InventoryDate from the local goods database, changing the object in place and returning it. For
 * each detail, the Goodsinfo row with the same pguid supplies the base cprice and the fallback
 * item number and name. The ProSKUs rows of that product supply per-colour-and-size amounts added
 * on top. Details whose product is not in the local Goodsinfo table keep their values.
 */
package www.zhouyan.project.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.GoodsinfoDao;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.Sku;
import www.zhouyan.project.view.modle.dao.DaoSession2;

public class ToolCprice {

    /**
     * Lazily created by getInstance; the class keeps no other state.
     */
    private static ToolCprice mInstance;

    private ToolCprice() {
    }

    public static ToolCprice getInstance() {
        if (mInstance == null) {
            mInstance = new ToolCprice();
        }
        return mInstance;
    }


    /**
     * Runs one Goodsinfo query and one raw ProSKUs query per detail on the calling thread. It
     * expects the details list, each colorsizes list and getDb2() to be non-null.
     */
    public InventoryDate cprice(InventoryDate inventoryDateGetExec) {

        ArrayList<InventoryDateDetail> details = inventoryDateGetExec.getDetails();

        int size = details.size();
        MyApplication mApplication = MyApplication.getInstance();


        for (int i = 0; i < size; i++) {
            InventoryDateDetail inventoryDateDetail = details.get(i);
            String pguid=inventoryDateDetail.getPguid();

            DaoSession2 daoSession2 = mApplication.getDaoSession2();
            QueryBuilder<Goodsinfo> goodsinfoQueryBuilder = daoSession2.getGoodsinfoDao().queryBuilder();
            List<Goodsinfo> goodsinfos = goodsinfoQueryBuilder.where(GoodsinfoDao.Properties.guid.eq(pguid)).distinct().list();
            // No local product means no base price, so this detail is left as it is.
            if(goodsinfos.size()== 0){
                continue;
            }
            Goodsinfo goodsinfoSouce = goodsinfos.get(0);
            long cprice = goodsinfoSouce.getCprice();

            //单价重新赋值
            SQLiteDatabase db = mApplication.getDb2();
            String sql = "select ProSKUs.colorguid,ProSKUs.sizeguid,ProSKUs.cprice,ProSKUs.tprice from ProSKUs where ProSKUs.pguid = ?";
            // pguid is bound as a query argument rather than joined into the SQL text.
            Cursor cursor = db.rawQuery(sql, new String[]{pguid});
            ArrayList<Sku> skuList=new ArrayList<>();
            if (cursor != null) {

                // On an empty result moveToFirst fails and isAfterLast is already true, so the
                // loop never runs and skuList stays empty.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Sku proColor =new Sku();
                    String colorguid = cursor.getString(cursor.getColumnIndex("colorguid"));
                    String sizeguid = cursor.getString(cursor.getColumnIndex("sizeguid"));
                    // The SKU cprice is read as an int and kept as an amount to add to the product
                    // price, not as a full price.
                    int skuCprice=cursor.getInt(cursor.getColumnIndex("cprice"));
                    proColor.setColorguid(colorguid);
                    proColor.setSizeguid(sizeguid);
                    proColor.setCprice(skuCprice);
                    skuList.add(proColor);
                    cursor.moveToNext();
                }
                cursor.close();
            }



            ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();

            if (goodsinfoSouce!=null) {
                // Both fields are replaced when either one is empty, so a detail that has a name
                // but no item number also takes the product's name.
                if(goodsinfoSouce.getGuid().equals(inventoryDateDetail.getPguid())
                        &&(TextUtils.isEmpty(inventoryDateDetail.getItemno())|| TextUtils.isEmpty(inventoryDateDetail.getName()))){
                        inventoryDateDetail.setItemno(goodsinfoSouce.getItemno());
                        inventoryDateDetail.setName(goodsinfoSouce.getName());

                }
            }
            int sizecolors = colorsizes.size();
            for(int j=0;j<sizecolors;j++){
                InventoryItemData inventoryItemData = colorsizes.get(j);
                // The base price is set first, so lines with no matching SKU, and products with no
                // SKU rows, still end up with the product cprice.
                inventoryItemData.setCprice(cprice);
                int skuListsize=skuList.size();
                if(skuListsize!=0){

                    for(int k=0;k<skuListsize;k++){

                        Sku sku = skuList.get(k);
                        if(inventoryItemData.getColorguid().equals(sku.getColorguid())&&inventoryItemData.getSizeguid().equals(sku.getSizeguid())){
                            inventoryItemData.setCprice(sku.getCprice()+cprice);
                        }
                    }
                }
            }
        }
        return inventoryDateGetExec;
    }
}
