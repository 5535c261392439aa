/*
 * Base class for one database job run on the kernel task scheduler. Subclasses put their SQL work
 * in execute and may use the values, batchValues, data or columns fields set by a constructor.
 * process gets the shared writable database, runs execute and then, if a DbSyncTask callback is
 * set, queues and dispatches it, so follow-up work starts only after the operation has finished.
 * cleanUp closes any cursor a subclass left open in the cursor field.
 */
package com.igexin.push.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.igexin.kernel.runtime.scheduler.TaskScheduler;
import com.igexin.kernel.runtime.task.BaseTask;
import com.igexin.push.core.CoreContext;

public abstract class DatabaseOperation extends BaseTask
{
  /**
   * This matches the value getTaskType returns.
   */
  public static final int taskType = -2147483640;
  public DbSyncTask callback;
  protected Cursor cursor;
  protected SQLiteDatabase database;
  protected ContentValues[] batchValues;
  protected Object data;
  protected ContentValues values;
  protected String[] columns;
  Context context;
  private final String className = getClass().getName();
  
  public DatabaseOperation()
  {
    super(1);
  }
  
  private DatabaseOperation(Context paramContext)
  {
    super(1);
    this.context = paramContext;
  }
  
  private DatabaseOperation(Context paramContext, ContentValues paramContentValues)
  {
    super(1);
    this.context = paramContext;
    this.values = paramContentValues;
  }
  
  private DatabaseOperation(Context paramContext, DbSyncTask paramDbSyncTask)
  {
    super(1);
    this.context = paramContext;
    this.callback = paramDbSyncTask;
  }
  
  private DatabaseOperation(Context paramContext, Object paramObject)
  {
    super(1);
    this.context = paramContext;
    this.data = paramObject;
  }
  
  private DatabaseOperation(Context paramContext, ContentValues[] paramArrayOfContentValues)
  {
    super(1);
    this.context = paramContext;
    this.batchValues = paramArrayOfContentValues;
  }
  
  private DatabaseOperation(Context paramContext, String[] paramArrayOfString)
  {
    super(1);
    this.context = paramContext;
    this.columns = paramArrayOfString;
  }
  
  public DatabaseOperation(ContentValues paramContentValues)
  {
    super(1);
    this.values = paramContentValues;
  }
  
  private void setCallback(DbSyncTask paramDbSyncTask)
  {
    this.callback = paramDbSyncTask;
  }
  
  public abstract void execute()
    throws Exception;
  
  @Override
  public final void process()
    throws Exception
  {
    super.process();
    // The database is assigned before execute, so subclasses can use it inside execute. It comes
    // from the core context's single database helper.
    this.database = CoreContext.Holder.getInstance().databaseHelper.getWritableDatabase();
    execute();
    // If execute throws, this point is not reached and the callback is not queued.
    if (this.callback != null)
    {
      TaskScheduler.getInstance().addTask(this.callback);
      TaskScheduler.getInstance().dispatchTasks();
    }
  }
  
  @Override
  public final int getTaskType()
  {
    return -2147483640;
  }
  
  @Override
  public final void dispose()
  {
    this.disposed = true;
    this.completed = true;
  }
  
  @Override
  public final void cleanUp()
  {
    super.cleanUp();
    // An already closed cursor is skipped, and any exception from close is swallowed so cleanup
    // does not fail on it.
    if ((this.cursor != null) && (!this.cursor.isClosed())) {
      try
      {
        this.cursor.close();
        return;
      }
      catch (Exception localException) {}
    }
  }
  
  @Override
  public final void onStart() {}
  
  @Override
  public final void onStop() {}
}
