package www.zhouyan.project.app;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

import java.lang.ref.WeakReference;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import www.zhouyan.project.R;
import www.zhouyan.project.datebase.GreenDaoContext;
import www.zhouyan.project.datebase.GreenDaoManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolPermisstionsUtils;
import www.zhouyan.project.view.modle.dao.DaoSession2;
import www.zhouyan.project.view.modle.daoarea.DaoMaster;
import www.zhouyan.project.view.modle.daoarea.DaoSession;

/**
 * The application: holds the open databases (the bundled area-code database and the company
 * database of the logged-in user), the stack of open activities, the shared thread pool and a few
 * session values (offline mode, the text for ToastActivity, the user name).
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * 线程池: background work of every screen (file copies, database writes, uploads).
     */
    public ExecutorService cachedThreadPool;

    /**
     * Open activities, oldest first. BaseActivity pushes itself in onCreate and removes itself in
     * onDestroy.
     */
    private Stack<WeakReference<Activity>> activitys = new Stack<>();

    private ToolPermisstionsUtils permisstionsUtils;

    /**
     * Area-code database: files/ls/sykj.db, the copy of assets/sykj.db made by HomeActivity.
     */
    private DaoSession daoSession;

    /**
     * Company database of the logged-in user: files/ls/<user>sykj2.db.
     */
    private GreenDaoManager greenDaoManager;

    /**
     * 离线模式: set when the user enters offline mode from the "mine" page, cleared when leaving it.
     */
    private boolean offline = false;

    /**
     * Text that ToastActivity shows once.
     */
    private String toastName;

    /**
     * Mobile number of the user that logged in last.
     */
    private String name;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        cachedThreadPool = Executors.newCachedThreadPool();
        permisstionsUtils = ToolPermisstionsUtils.getInstance();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static MyApplication getMyApplication() {
        return instance;
    }

    public static Resources getResource() {
        return instance.getResources();
    }

    /**
     * 登录服务器地址: the login host, a setting shipped with the app (string login_host).
     */
    public String getApi() {
        return getString(R.string.login_host);
    }

    /**
     * 公司服务器地址: the API host the login reply gave for the company of the saved user.
     */
    public String getAPI2() {
        String phone = ToolFile.getString("sp_user_name");
        return ToolFile.getString(phone + "api");
    }

    public ToolPermisstionsUtils getPermisstionsUtils() {
        return permisstionsUtils;
    }

    /**
     * Takes the permission helper afresh, after the role data changed (login, database download,
     * synced role settings).
     */
    public void setPermisstionsUtils() {
        permisstionsUtils = ToolPermisstionsUtils.getInstance();
    }

    /**
     * 地区数据库
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(new GreenDaoContext(), "ls/sykj.db") {
                @Override
                public void onCreate(Database db) {
                    // The copied file already holds the table; create it only when it is missing.
                    DaoMaster.createAllTables(db, true);
                }

                @Override
                public void onUpgrade(Database db, int oldVersion, int newVersion) {
                    DaoMaster.createAllTables(db, true);
                }
            };
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    public GreenDaoManager getGreenDaoManager() {
        return greenDaoManager;
    }

    public void setGreenDaoManager(GreenDaoManager greenDaoManager) {
        this.greenDaoManager = greenDaoManager;
    }

    /**
     * Opens the company database of the saved user when it is not open.
     */
    private GreenDaoManager openGreenDaoManager() {
        if (greenDaoManager == null || greenDaoManager.getWritableDatabase() == null) {
            greenDaoManager = new GreenDaoManager();
        }
        return greenDaoManager;
    }

    /**
     * 公司数据库 session; null when no user is saved or the file can't be opened.
     */
    public DaoSession2 getDaoSession2() {
        return openGreenDaoManager().getSession();
    }

    /**
     * 公司数据库; null when no user is saved or the file can't be opened.
     */
    public SQLiteDatabase getDb2() {
        return openGreenDaoManager().getWritableDatabase();
    }

    /**
     * Closes the company database; the next getDaoSession2()/getDb2() opens the file of the user
     * saved then.
     */
    public void deldatebase() {
        if (greenDaoManager != null) {
            SQLiteDatabase db = greenDaoManager.getWritableDatabase();
            if (db != null && db.isOpen()) {
                db.close();
            }
            greenDaoManager = null;
        }
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public String getToastName() {
        return toastName;
    }

    public void setToastName(String toastName) {
        this.toastName = toastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 添加Activity到栈
     */
    public void pushTask(WeakReference<Activity> task) {
        activitys.push(task);
    }

    /**
     * 从栈中移除Activity
     */
    public void removeTask(WeakReference<Activity> task) {
        activitys.remove(task);
    }

    /**
     * 打开的Activity数
     */
    public int size() {
        return activitys.size();
    }

    /**
     * 栈顶Activity
     */
    public Activity activityTop() {
        if (activitys.isEmpty()) {
            return null;
        }
        return activitys.peek().get();
    }

    /**
     * The activity just below the top one.
     */
    public Activity getActivityTop2() {
        int size = activitys.size();
        if (size < 2) {
            return null;
        }
        return activitys.get(size - 2).get();
    }

    /**
     * 关闭除栈顶以外的所有Activity
     */
    public void removeToTop() {
        int end = activitys.size() - 1;
        for (int i = end - 1; i >= 0; i--) {
            Activity activity = activitys.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            activitys.remove(i);
        }
    }

    /**
     * 关闭所有Activity
     */
    public void removeAll() {
        for (WeakReference<Activity> task : activitys) {
            Activity activity = task.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activitys.clear();
    }
}
