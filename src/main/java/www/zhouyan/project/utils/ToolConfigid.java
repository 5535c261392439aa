/*
 * Reads company configuration and sync state from the app's second local database, using both the
 * raw SQLiteDatabase from MyApplication.getDb2() and the greenDAO session from getDaoSession2().
 * isInt, rolestring and ShowShop first require a row in the synctime table and treat an empty
 * table like a missing database, while the other readers look up CompanyConfigs rows by configid
 * directly. Every reader first asks ToolSql whether the database exists. Any exception goes to
 * ToolSql.down with the top activity cast to BaseActivity, and the method then falls through to
 * its default result. The class is a lazily created singleton that holds no other state.
 */
package www.zhouyan.project.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.modle.CompanyConfigs;
import www.zhouyan.project.view.modle.CompanyConfigsDao;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.CustomerDao;
import www.zhouyan.project.view.modle.CustomerDefaultSave;
import www.zhouyan.project.view.modle.GoodDefaultSave;
import www.zhouyan.project.view.modle.Shop;
import www.zhouyan.project.view.modle.ShopDao;
import www.zhouyan.project.view.modle.dao.DaoSession2;

/**
 * Description:从本地数据库读取公司配置
 */

public class ToolConfigid {

    /**
     * Lazily created by getInstance; since the class has no fields besides this one, every
     * instance would behave the same.
     */
    private static ToolConfigid mInstance;

    private ToolConfigid() {
    }

    public static ToolConfigid getInstance() {
        if (mInstance == null) {
            mInstance = new ToolConfigid();
        }
        return mInstance;
    }

    /**
     * Returns the value of the first CompanyConfigs row whose configid equals type, parsed as an
     * int. It returns 0 when the database is missing, getDb2() is null, synctime has no row, no
     * config matches or the value is blank. A non-numeric value makes parseInt throw, which is
     * reported through ToolSql.down and also yields 0: a value of "3" returns 3, while "yes"
     * returns 0.
     */
    public int isInt(String type) {
        Log.e("---------------开始执行了", "===" + type);
        int isInt = 0;
        try {
            boolean isDBExist = ToolSql.getInstance().isDBExist();
            if (isDBExist) {
                MyApplication mApplication = MyApplication.getInstance();
                SQLiteDatabase db2 = mApplication.getDb2();
                if (db2 == null) {
                    return 0;
                }
                // Only the row count matters here, so the cursor is closed right after counting,
                // before any of the later returns.
                Cursor cursor = db2.rawQuery("select * from synctime limit 1", null);
                if (cursor != null) {
                    boolean isEmpty = cursor.getCount() == 0;
                    cursor.close();
                    if (isEmpty) {//没有数据
                        return 0;
                    } else {

                        // If several rows share a configid, distinct() plus taking element 0 means
                        // whichever row the query lists first wins.
                        List<CompanyConfigs> companyConfigs = mApplication.getDaoSession2().getCompanyConfigsDao().queryBuilder().where(CompanyConfigsDao.Properties.configid.eq(type)).distinct().list();


                        Log.e("------",ToolGson.getInstance().toJson(companyConfigs));

                        if (companyConfigs != null && companyConfigs.size() != 0) {
                            String value = companyConfigs.get(0).getValue();
                            if (value != null && value.length() != 0 && !value.trim().equals("")) {
                                // The cursor has already been closed before this return.
                                return Integer.parseInt(value);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures are passed to ToolSql.down with 0 and the exception, and control then falls
            // to the final return of 0.
            ToolSql.getInstance().down(0, (BaseActivity) MyApplication.getInstance().activityTop(), e);
        }
        return isInt;
    }

    /**
     * Returns the roleinfo column of the first synctime row and also stores it through ToolFile,
     * so it can be read again without the database. It returns the default "1" when the database
     * is absent, synctime is empty or the column is missing. It returns null when getDb2() is null
     * or an exception is caught.
     */
    public String rolestring() {

        String roleinfo = "1";

        try {
            boolean isDBExist = ToolSql.getInstance().isDBExist();
            if (isDBExist) {
                SQLiteDatabase mApplication = MyApplication.getInstance().getDb2();
                if (mApplication == null) {
                    return null;
                }
                Cursor synctime = mApplication.rawQuery("select * from synctime limit 1", null);
                if (synctime != null) {
                    if (synctime.getCount() != 0) {//有数据的话》
                        if (synctime.moveToFirst()) {
                            // getColumnIndex gives -1 when synctime has no roleinfo column; in
                            // that case the cursor is closed below and "1" is returned.
                            int roleinfoindex = synctime.getColumnIndex("roleinfo");
                            if (roleinfoindex != -1) {
                                roleinfo = synctime.getString(roleinfoindex);
                                // The key is the saved login name followed by "roleString", so
                                // user "abc" writes "abcroleString" and each account on the device
                                // keeps its own role string.
                                String phone = ToolFile.getString("sp_user_name");
                                ToolFile.putString(phone + "roleString", roleinfo);
                                // Closed here because this branch returns before the close further
                                // down.
                                synctime.close();

                                return roleinfo;
                            }
                        }
                    }
                    synctime.close();
                }
            }
            return roleinfo;
        } catch (Exception e) {

            ToolSql.getInstance().down(0, (BaseActivity) MyApplication.getInstance().activityTop(), e);

        }
        return null;
    }


    /**
     * Returns the number of Shop rows as a decimal string, for example "3" for three shops. It
     * returns null when the database is missing or unsynced, getDb2() or the DAO session is null,
     * or a query fails. A synced database with no shops gives "0", so callers can tell an empty
     * shop table from an unsynced one.
     */
    public String ShowShop() {

        try {
            boolean isDBExist = ToolSql.getInstance().isDBExist();
            if (isDBExist) {
                SQLiteDatabase mApplication = MyApplication.getInstance().getDb2();
                if (mApplication == null) {
                    return null;
                }
                Cursor synctime = mApplication.rawQuery("select * from synctime limit 1", null);
                if (synctime != null) {
                    boolean hasRow = synctime.getCount() != 0;
                    synctime.close();
                    if (hasRow) {//有数据的话》
                        DaoSession2 daoSession2 = MyApplication.getInstance().getDaoSession2();
                        if (daoSession2 != null) {
                            ShopDao shopDao = daoSession2.getShopDao();

                            // The raw cast relies on greenDAO's list() result being an ArrayList;
                            // only its size is used.
                            ArrayList<Shop> list = (ArrayList) shopDao.queryBuilder().list();
                            return list.size() + "";
                        }
                    }
                }
            }
        } catch (Exception e) {

            ToolSql.getInstance().down(0, (BaseActivity) MyApplication.getInstance().activityTop(), e);

        }
        return null;
    }


    /**
     * Looks up the config whose configid is the decimal text of type, so 16 becomes "16". Unlike
     * isInt, there is no synctime check and no blank filtering, so an empty string is returned as
     * it is. null means no row, a null value, no database or a caught exception.
     */
    public String isconfigValue(int type) {
        try {
            MyApplication mApplication = MyApplication.getInstance();

            boolean isDBExist = ToolSql.getInstance().isDBExist();
            if (isDBExist) {

                List<CompanyConfigs> companyConfigs = mApplication.getDaoSession2().getCompanyConfigsDao().queryBuilder().where(CompanyConfigsDao.Properties.configid.eq(type + "")).distinct().list();
                if (companyConfigs != null && companyConfigs.size() != 0) {
                    String value = companyConfigs.get(0).getValue();
                    if (value != null) {
                        return value;
                    }
                }
            }
        } catch (Exception e) {
            ToolSql.getInstance().down(0, (BaseActivity) MyApplication.getInstance().activityTop(), e);
        }
        return null;
    }


    //货品默认保存
    public GoodDefaultSave getGoodDefaultSave() {
        // Parses the JSON value of config "16" into a GoodDefaultSave. Blank values and the
        // literal 清空 are skipped, and a parsed object with a null pguid is discarded. A pguid
        // equal to the fixed all-zero guid string is also turned into null, so callers receive
        // either an object with a non-null pguid or null.
        try {
            MyApplication mApplication = MyApplication.getInstance();

            boolean isDBExist = ToolSql.getInstance().isDBExist();
            if (isDBExist) {

                List<CompanyConfigs> companyConfigs = mApplication.getDaoSession2().getCompanyConfigsDao().queryBuilder().where(CompanyConfigsDao.Properties.configid.eq("16")).distinct().list();
                if (companyConfigs != null && companyConfigs.size() != 0) {
                    String value = companyConfigs.get(0).getValue();
                    if (value != null && value.length() != 0 && !value.trim().equals("") && !value.trim().equals("清空")) {
                        // Any exception thrown while parsing lands in the catch block, and the
                        // method returns null.
                        GoodDefaultSave goodDefaultSave = ToolGson.getInstance().jsonToBean(value, GoodDefaultSave.class);
                        if (goodDefaultSave != null && goodDefaultSave.getPguid() != null) {
                            if (goodDefaultSave.getPguid().equals("00000000-0000-0000-0000-000000000000")) {
                                goodDefaultSave = null;
                            }
                            return goodDefaultSave;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ToolSql.getInstance().down(0, (BaseActivity) MyApplication.getInstance().activityTop(), e);
        }
        return null;
    }

    //客户默认保存
    public Customer getDefaultCustomer(String configid) {
        // Reads the config named by configid as CustomerDefaultSave JSON, then loads the local
        // Customer whose guid equals its clientguid. It returns null for blank or 清空 values, for a
        // missing or all-zero clientguid, and when no local customer has that guid. A saved
        // default whose customer is not in CustomerDao therefore gives null.
        try {
            MyApplication mApplication = MyApplication.getInstance();
            boolean isDBExist = ToolSql.getInstance().isDBExist();
            if (isDBExist) {
                List<CompanyConfigs> companyConfigs = mApplication.getDaoSession2().getCompanyConfigsDao().queryBuilder().where(CompanyConfigsDao.Properties.configid.eq(configid)).distinct().list();
                if (companyConfigs != null && companyConfigs.size() != 0) {
                    String value = companyConfigs.get(0).getValue();
                    if (value != null && value.length() != 0 && !value.trim().equals("") && !value.trim().equals("清空")) {
                        CustomerDefaultSave customer = ToolGson.getInstance().jsonToBean(value, CustomerDefaultSave.class);

                        if (customer != null && customer.getClientguid() != null) {
                            if (customer.getClientguid().equals("00000000-0000-0000-0000-000000000000")) {
                                return null;
                            }
                            List<Customer> customer1 = mApplication.getDaoSession2().getCustomerDao().queryBuilder().where(CustomerDao.Properties.guid.eq(customer.getClientguid())).distinct().list();
                            if (customer1 != null && customer1.size() != 0) {
                                return customer1.get(0);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            ToolSql.getInstance().down(0, (BaseActivity) MyApplication.getInstance().activityTop(), e);
        }
        return null;
    }

    /**
     * Returns the raw value of the config named by configid, with a null value turned into "".
     * When the database is absent the result is also "". A missing config row or a caught
     * exception gives null, so callers must handle both "" and null.
     */
    public String getTime(String configid) {
        try {
            MyApplication mApplication = MyApplication.getInstance();
            boolean isDBExist = ToolSql.getInstance().isDBExist();
            if (isDBExist) {
                List<CompanyConfigs> companyConfigs = mApplication.getDaoSession2().getCompanyConfigsDao().queryBuilder().where(CompanyConfigsDao.Properties.configid.eq(configid)).distinct().list();
                if (companyConfigs != null && companyConfigs.size() != 0) {
                    String value = companyConfigs.get(0).getValue();
                    if (value == null) {
                        value = "";
                    }
                    return value;
                }
            } else {
                return "";
            }
        } catch (Exception e) {
            ToolSql.getInstance().down(0, (BaseActivity) MyApplication.getInstance().activityTop(), e);
        }
        return null;
    }


}
