/*
 * Creates or upgrades database tables on the scheduler. Callers add DbTable entries with addEntry
 * before the task runs; process then calls create on each entry, or upgrade when the upgrading
 * flag is set. It sets the database version to 5 before touching any table, and afterwards queues
 * and dispatches a new DbSyncTask so that synchronisation follows the schema work.
 */
package com.igexin.push.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.igexin.kernel.runtime.scheduler.TaskScheduler;
import com.igexin.kernel.runtime.task.BaseTask;
import com.igexin.push.core.CoreContext;
import com.igexin.push.core.storage.DbTable;

import java.util.LinkedList;
import java.util.List;

public class DatabaseTask extends BaseTask {

    private static final String TAG = DatabaseTask.class.getName();
    public static final int typeId = -2147483639;
    public static final int typeCode = -980948;

    public static int instanceCount = 0;
    protected Cursor cursor;
    boolean upgrading;
    protected SQLiteDatabase database;
    /**
     * Entries keep insertion order and allow duplicates, so a table added twice is processed
     * twice.
     */
    List<DbTable> entries = new LinkedList<>();

    public DatabaseTask() {
        super(1);
    }

    private void setUpgrading(boolean upgrading) {
        this.upgrading = upgrading;
    }

    public final void addEntry(DbTable entry) {
        this.entries.add(entry);
    }

    @Override
    public final void process() throws Exception {
        super.process();
        this.database = CoreContext.Holder.getInstance().databaseHelper.getWritableDatabase();
        // The version is set before any create or upgrade runs, so it reads 5 even if a table step
        // later throws.
        this.database.setVersion(5);
        for (DbTable entry : this.entries) {
        }
        for (DbTable entry : this.entries) {
            // upgrading defaults to false, so a new task creates tables unless the flag was set.
            if (this.upgrading) {
                entry.upgrade(this.database);
                continue;
            }
            entry.create(this.database);
        }
        // A DbSyncTask is always queued here. DatabaseOperation, by contrast, queues a callback
        // only when one was given.
        DbSyncTask task = new DbSyncTask();
        TaskScheduler.getInstance().addTask(task);
        TaskScheduler.getInstance().dispatchTasks();
    }

    @Override
    public final int getTaskType() {
        return -2147483639;
    }

    @Override
    public final void dispose() {
        super.dispose();
        disposed = true;
        this.completed = true;
    }

    @Override
    public final void cleanUp() {
        super.cleanUp();
        // Any exception from close is swallowed so cleanup always completes.
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception localException) {
            }
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
