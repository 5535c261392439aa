/*
 * Keeps a per-user local SQLite database in step with the server. Both sql(...) entry points check
 * whether the synctime table has a row. If it does, handler message 2 reads lasttime, dbversion
 * and cguid and asks the server for incremental SQL statements, which then run in one transaction.
 * If it does not, or when the server answers 1002, down fetches a whole Base64-encoded database,
 * saveFile writes it on a pool thread, and message 3 reinitialises state and posts an RxList
 * event. When statement execution fails, the current database file is uploaded and a full download
 * follows. The shared isComplete flag is false while a path runs and true when it finishes.
 */
package www.zhouyan.project.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.view.modle.LogSave;

/**
 * sql
 */

public class ToolSql {
    /**
     * Singleton, so the handler, db and isComplete state are shared by every caller.
     */
    private static ToolSql mInstance;
    private MyApplication instance;
    private String phone;
    private BaseActivity activity;
    private String api2;
    private String lastsynctime;
    private String dbversion;
    /**
     * Filled from the synctime row; when empty, it falls back to the ToolFile value stored under
     * phone + "cguid".
     */
    private String cguid = "";
    /**
     * Starts true; down(int, BaseActivity, Exception) proceeds only while it is true.
     */
    private boolean isComplete = true;
    private int flag = 0, tag = 0;
    /**
     * Set when a statement batch contains exactly "delete from companyconfigs"; it triggers a
     * permissions reload after the batch commits.
     */
    private boolean iscongfig;
    /**
     * The same file saveFile writes; for phone "abc" it ends in "/ls/abcsykj2.db" under the app
     * files directory.
     */
    private String databasepath2;
    /**
     * Reopened through MyApplication.getDb2 whenever it is null or closed.
     */
    private SQLiteDatabase db;

    private ToolSql() {
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public static ToolSql getInstance() {
        if (mInstance == null) {
            mInstance = new ToolSql();
        }
        return mInstance;
    }

    /**
     * 下载更新
     *
     * @param activity
     */
    public void sql(int flag, BaseActivity activity, String message) {
        setActivity(activity);
        this.flag = flag;
        Log.e("------------sql", isDBExist() + "");
        if (isDBExist()) {
            this.isComplete = false;
            handler.sendEmptyMessage(2);
        } else {
            down(0, activity, message == null ? null : new Exception(message));
        }
    }

    /**
     * Recomputes api2, phone and the database path on every call, and drops the db reference so
     * the next use reopens it through getDb2. It must run before anything that reads phone or
     * api2.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
        instance = MyApplication.getInstance();
        api2 = instance.getAPI2();
        phone = ToolFile.getString("sp_user_name");
        databasepath2 = instance.getFilesDir().getAbsolutePath() + "/ls/" + phone + "sykj2.db";//原大数据库
        db = null;
    }

    /**
     * 同步更新
     *
     * @param activity
     */
    public void sql(int flag, BaseActivity activity) {
        Log.e("---------sql===========" + mInstance.toString(), isComplete + "");
        setActivity(activity);
        this.flag = flag;
        if (isDBExist()) {
            handler.sendEmptyMessage(2);
        } else {
            down(0, activity);
        }
    }

    /**
     * Built without an explicit Looper, so it runs on the Looper of the thread that first calls
     * getInstance; message 2 starts an incremental sync and message 3 finishes a full download.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:

                    isComplete = false;
                    if (db == null || !db.isOpen()) {
                        db = MyApplication.getInstance().getDb2();
                    }

                    // Reads the sync state the server needs to decide which statements to send.
                    Cursor cursor = db.rawQuery("select lasttime,dbversion,cguid from synctime", null);
                    Log.e("------------------", "开始更新了");

                    if (cursor != null && cursor.getCount() != 0) {
                        // moveToFirst together with the break reads only the first row, once.
                        while (cursor.moveToFirst()) {
                            int lasttime1 = cursor.getColumnIndex("lasttime");
                            // A missing column falls back: lasttime to the current date from
                            // ToolDateTime, dbversion to "1.0", and cguid to "".
                            if (lasttime1 != -1) {
                                lastsynctime = cursor.getString(lasttime1);
                            } else {
                                lastsynctime = ToolDateTime.getInstance().getdate();
                            }
                            int dbversion1 = cursor.getColumnIndex("dbversion");
                            if (dbversion1 != -1) {
                                dbversion = cursor.getString(dbversion1);
                            } else {
                                dbversion = "1.0";
                            }
                            int cguid1 = cursor.getColumnIndex("cguid");
                            if (cguid1 != -1) {
                                cguid = cursor.getString(cguid1);
                            } else {
                                cguid = "";
                            }
                            break;
                        }
                        cursor.close();
                    } else {
                        // An empty or null result uses the same defaults as missing columns.
                        lastsynctime = ToolDateTime.getInstance().getdate();
                        Log.e("----------当前时间默认", lastsynctime + "");
                        dbversion = "1.0";
                        cguid = "";
                        if (cursor != null)
                            cursor.close();
                    }
                    Log.e("----------------", cguid);
                    // An empty cguid from the table is replaced by the value stored in ToolFile
                    // for this phone.
                    if (cguid.equals("")) {
                        cguid = ToolFile.getString(phone + "cguid");
                    }
                    Log.e("----------当前时间库中", lastsynctime + "");
                    ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<String>>>> progressSubscriberSql = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<String>>>() {
                        @Override
                        public void onNext(GlobalResponse<ArrayList<String>> arrayListGlobalResponse) {
                            // Code 0 runs the returned statements; 1002 switches to a full
                            // download with getId 1; any other code ends the work and shows a
                            // dialog.
                            if (arrayListGlobalResponse.code == 0) {
                                ArrayList<String> data = arrayListGlobalResponse.data;
                                sql(data);
                            } else if (arrayListGlobalResponse.code == 1002) {
                                down(1, activity);
                            } else {
                                isComplete = true;
                                String mess = api2 + "LSSet/SyncDataSQL 返回错误：" + arrayListGlobalResponse.message + "(" + arrayListGlobalResponse.code + ")";
                                ToolDialog.dialogShow(activity, arrayListGlobalResponse.code, arrayListGlobalResponse.message, mess, 79831);

                            }
                        }
                    }, activity, false, api2 + "LSSet/SyncDataSQL");
                    // The server receives the last sync time, the schema version and cguid, and
                    // returns the statements to apply.
                    RetrofitManager.getInstance().toSubscribe(
                            RetrofitManager.getInstance().getApiService(api2).SyncDataSQL(lastsynctime, dbversion, cguid)
                                    .map(new HttpResultFuncAll<>()), progressSubscriberSql);
                    break;

                // Reached after saveFile has written the downloaded file; it shows the success
                // text, and two seconds later dismisses the dialog, reloads permissions and
                // ToolString, sets isComplete and posts RxList(true, 5).
                case 3:
                    if (activity != null) {
                        activity.initProgressDialogDB("数据库下载成功");
                    }
                    if (handler != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (activity != null) {
                                    activity.dismissProgressDialog();
                                }
                                MyApplication.getInstance().setPermisstionsUtils();
                                ToolString.getInstance().init();
                                isComplete = true;
                                EventBus.getDefault().post(new RxList(true, 5));
                            }
                        }, 2000);
                    }
                    // The phone-keyed synctimenet value is copied into synctime immediately,
                    // before the delayed block runs.
                    String synctimenet = ToolFile.getString(phone + "synctimenet");
                    ToolFile.putString(phone + "synctime", synctimenet);
                    break;
                default:
            }
            return true;
        }
    });


    /**
     * 判断数据库是否存在
     *
     * @return
     */
    public boolean isDBExist() {
        Log.e("----------isDBExist--", toString() + "=============" + isComplete);
        boolean isExists = false;
        try {
            if (db == null || !db.isOpen()) {
                db = MyApplication.getInstance().getDb2();
            }
            if (db != null) {
                Cursor cursor = db.rawQuery("select * from synctime limit 1", null);
                if (cursor != null && cursor.getCount() != 0) {
                    isExists = true;
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            isExists = false;
        }
        return isExists;
    }

    /**
     * 更新数据库
     *
     * @param data sql集合
     */
    private void sql(ArrayList<String> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        int size = data.size();
        if (size == 0) {
            isComplete = true;
            String synctimenet = ToolFile.getString(phone + "synctimenet");
            ToolFile.putString(phone + "synctime", synctimenet);
            return;
        }
        // ToolString is reinitialised before any statement runs.
        ToolString.getInstance().init();
        try {
            size = data.size();
            if (db == null || !db.isOpen()) {
                db = MyApplication.getInstance().getDb2();
            }
            db.beginTransaction();
            for (int i = 0; i < size; i++) {
                String sql = data.get(i);
                db.execSQL(sql);
                // Only this exact text sets the flag; other statements touching companyconfigs do
                // not.
                if (sql.equals("delete from companyconfigs")) {
                    iscongfig = true;
                }
                // Any statement that mentions roleinfo clears the cached roleString for this
                // phone.
                if (sql.indexOf("roleinfo") != -1) {
                    ToolFile.putString(phone + "roleString", null);
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            isComplete = true;
            Log.e("--------------", "执行成功");
            String synctimenet1 = ToolFile.getString(phone + "synctimenet");
            ToolFile.putString(phone + "synctime", synctimenet1);
            if (iscongfig) {
                MyApplication.getInstance().setPermisstionsUtils();
            }
        } catch (Exception e) {
            Log.e("------------------", "发生错误更新了");
            ThrowableExtension.printStackTrace(e);
            upLoadSQLiteDB(data);
            if (db != null && db.isOpen() && db.inTransaction()) {
                db.endTransaction();
            }
            isComplete = false;
            CrashReport.postCatchedException(e);
            Log.e("------------------", "发生错误更新了");
        } finally {
            Log.e("------------------", "结束更新了");

        }
    }


    /**
     * Sends the failed statements as JSON, tagged with the phone as username; the response is only
     * logged, and no activity is passed to the subscriber.
     */
    private void logsave(ArrayList<String> data) {
        LogSave logSave = new LogSave();
        logSave.username = phone;
        logSave.text = "sql更新错误" + ToolGson.getInstance().toJson(data);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).log(logSave).map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                    @Override
                    public void onNext(GlobalResponse<String> stringGlobalResponse) {
                        Log.e("-----------", api2 + "manage/PushQYWX");
                    }
                }, null, false, api2 + "manage/PushQYWX"));
    }


    /**
     * 上传数据库
     */
    public void upLoadSQLiteDB(ArrayList<String> data) {
        this.isComplete = false;
        File file = new File(databasepath2);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        String descriptionString = "";
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).UpLoadSQLiteDB(description, body).map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse upLoadDB) {
                        // Success triggers a full download with getId 0, then logs the statement
                        // list when it is non-empty, including the "表查找失败" marker added by down.
                        if (upLoadDB.code == 0) {
                            down(0, activity);
                            if (data != null && data.size() != 0) {
                                logsave(data);
                            }
                        } else {
                            // Failure ends the work by marking it complete and shows the endpoint,
                            // message and code in a dialog.
                            isComplete = true;
                            String mess = api2 + "LSSet/UpLoadSQLiteDB 返回错误：" + upLoadDB.message + "(" + upLoadDB.code + ")";
                            ToolDialog.dialogShow(activity, upLoadDB.code, upLoadDB.message, mess, 79831);

                        }
                    }
                }, activity, false, api2 + "LSSet/UpLoadSQLiteDB"));

    }


    /**
     * Does nothing while isComplete is false, so a running sync is not restarted. A non-null e
     * leads to an upload with a marker entry; a null e leads to a plain download.
     */
    public void down(int getId, BaseActivity activity, Exception e) {
        if (isComplete) {
            if (e != null) {
                ThrowableExtension.printStackTrace(e);
                Log.e("-----------------", activity.toString());
                ArrayList<String> data = new ArrayList<>();
                data.add("表查找失败");
                upLoadSQLiteDB(data);
            } else {
                down(getId, activity);
            }
        }
    }

    /**
     * A null activity keeps the one set earlier; the progress dialog is shown on whichever
     * activity is current.
     */
    public void down(int getId, BaseActivity activity) {
        isComplete = false;
        if (activity != null) {
            setActivity(activity);
        }
        if (this.activity != null) {
            this.activity.initProgressDialogDB("数据库下载中...");
        }
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).SyncDataDB(phone).map(new HttpResultFuncAll<>())
                , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
            @Override
            public void onNext(GlobalResponse<String> globalResponse) {
                if (globalResponse.code == 0) {
                    String data = globalResponse.data;
                    // The server sends the whole database as a Base64 string, which is decoded
                    // into bytes here.
                    byte[] aa = Base64.decode(data.getBytes(), Base64.DEFAULT);
                    // The GreenDao writable database is closed and the manager cleared before the
                    // file is rewritten.
                    if (MyApplication.getInstance().getGreenDaoManager() != null) {
                        if (MyApplication.getInstance().getGreenDaoManager().getWritableDatabase() != null) {
                            MyApplication.getInstance().getGreenDaoManager().getWritableDatabase().close();
                        }
                        MyApplication.getInstance().setGreenDaoManager(null);
                    }
                    Log.e("-------------", aa.length + "============");

                    saveFile(new ByteArrayInputStream(aa), aa.length);
                } else {
                    if (ToolSql.this.activity != null) {
                        ToolSql.this.activity.dismissProgressDialog();
                    }
                    ToolSql.this.isComplete = true;
                    String mess = api2 + "LSSet/SyncDataDB 返回错误：" + globalResponse.message + "(" + globalResponse.code + ")";
                    ToolDialog.dialogShow(ToolSql.this.activity, globalResponse.code, globalResponse.message, mess, 79831);

                }

            }
        }, this.activity, false, api2 + "LSSet/SyncDataDB "));

    }

    //是文件流写入本地
    private void saveFile(final InputStream inputBuffer, final long lenth) {
        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String save = instance.getFilesDir().getAbsolutePath() + "/ls";
                long length = 0;
                boolean saved = false;
                FileOutputStream fos = null;
                try {
                    File f = new File(save);
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    fos = new FileOutputStream(f.getAbsoluteFile() + "/" + phone + "sykj2.db");
                    byte[] bs = new byte[1024];
                    int len = 0;
                    while ((len = inputBuffer.read(bs)) != -1) {
                        length += len;
                        fos.write(bs, 0, len);
                    }
                    // Set only after the whole stream has been written, so a partial write counts
                    // as a failure.
                    saved = true;

                } catch (Exception e) {

                    ThrowableExtension.printStackTrace(e);

                } finally {
                    try {
                        if (inputBuffer != null) {
                            inputBuffer.close();
                        }

                        if (fos != null) {
                            fos.close();
                        }

                        // Results go back through the handler: success sends message 3, and
                        // failure dismisses the dialog and marks the work complete. Exceptions
                        // while closing the streams are swallowed.
                        if (saved) {
                            handler.sendEmptyMessage(3);
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (activity != null) {
                                        activity.dismissProgressDialog();
                                    }
                                    isComplete = true;
                                }
                            });
                        }

                    } catch (Exception ee) {
                    }

                }
            }
        });
    }
}
