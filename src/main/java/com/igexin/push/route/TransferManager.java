/*
 * Chooses between the primary and secondary transfer handlers and drives route checks, detection
 * and resets on whichever is in use. getCurrentHandler picks a handler from
 * RouteUtils.usePrimaryHandler on every call and records its type in the static currentType. When
 * that type changes, it deactivates the other handler. checkXfr and getDelegate go through
 * getCurrentHandler, and reset takes one of two paths depending on whether SDKUrlConfig reports
 * more than one xfr address.
 */
package com.igexin.push.route;

import com.igexin.kernel.runtime.log.Logger;
import com.igexin.push.config.SDKUrlConfig;
import com.igexin.push.util.RouteUtils;

import java.util.List;

public class TransferManager
{
  private static final String TAG = "DT_" + TransferManager.class.getName();

  private static TransferManager instance;

  /**
   * This is static and first set by the constructor, so the first getCurrentHandler call compares
   * against the handler chosen when the instance was created.
   */
  private static int currentType;

  private TransferManager()
  {
    if (RouteUtils.usePrimaryHandler())
      currentType = RouteConstants.HandlerType.PRIMARY;
    else
      currentType = RouteConstants.HandlerType.SECONDARY;
  }

  /**
   * Lazy creation is synchronized, so concurrent first calls share one instance.
   */
  public static synchronized TransferManager getInstance()
  {
    if (instance == null)
      instance = new TransferManager();
    return instance;
  }

  public static void detect()
  {
    // With a single xfr address there is nothing to choose between, so detection is only logged as
    // off.
    if (!SDKUrlConfig.hasMultipleXfr())
    {
      Logger.log(TAG + "|xfr len = 1, detect = false", new Object[0]);
    }
    else
      com.igexin.kernel.runtime.scheduler.TaskScheduler.getInstance().scheduleTask(DetectTask.getInstance(), false, true);
  }

  public final void checkXfr()
  {
    // Route checking is skipped for a single address. Any error from it is logged, not thrown.
    if (SDKUrlConfig.hasMultipleXfr())
      try
      {
        getCurrentHandler().checkRoute();
      }
      catch (Throwable localThrowable)
      {
        Logger.log(TAG + "|" + localThrowable.toString(), new Object[0]);
      }
  }

  public final TransferState getDelegate()
  {
    return getCurrentHandler().state;
  }

  public final void reset()
  {

	if (!SDKUrlConfig.hasMultipleXfr()){
	      // The detect executor is shut down and its field nulled only when exactly one address is
	      // configured and an executor exists. Errors from the shutdown are ignored.
	      if (SDKUrlConfig.getXfrAddress().length == 1 && DetectWorker.executor != null)
	      {
	        try
	        {
	          DetectWorker.executor.shutdownNow();
	          DetectWorker.executor = null;
	        }
	        catch (Throwable localThrowable)
	        {
	        }
	      }

        DetectTask.getInstance().stopDetect();

        try{
        	// Rules on both handlers are cleared before the handlers themselves. An error stops
        	// the rest of this block and is only logged.
        	SecondaryTransferHandler.getInstance().state.setRules((List) null);
        	PrimaryTransferHandler.getInstance().state.setRules((List) null);
    	    PrimaryTransferHandler.getInstance().clear();
        	SecondaryTransferHandler.getInstance().clear();
            PrimaryTransferHandler.getInstance();
          PrimaryTransferHandler.clearState();
        }catch (Throwable localThrowable1)
        {
            Logger.log(TAG + "|" + localThrowable1.toString(), new Object[0]);
        }
 
	}else{
        try
        {
        	PrimaryTransferHandler.getInstance();
        	PrimaryTransferHandler.clearState();

            // Both handlers are reset, but only the current one is restarted. Fetching it through
            // getCurrentHandler may also deactivate the other handler.
            PrimaryTransferHandler.getInstance().reset();
            SecondaryTransferHandler.getInstance().reset();

            TransferHandler localTransferHandler = getCurrentHandler();
            if (localTransferHandler != null){
            	localTransferHandler.restart();
            }
        }
        catch (Throwable localThrowable)
        {
            Logger.log(TAG + "|" + localThrowable.toString(), new Object[0]);
        }
 
	}
  }

  public final synchronized TransferHandler getCurrentHandler()
  {
    TransferHandler localTransferHandler;
    int i;
    if (RouteUtils.usePrimaryHandler())
      localTransferHandler = PrimaryTransferHandler.getInstance();
    else
      localTransferHandler = SecondaryTransferHandler.getInstance();
    
    // Example: after a switch from primary to secondary, the type is SECONDARY, so the primary
    // handler is deactivated. A type equal to currentType deactivates nothing.
    i = localTransferHandler.getType();
    
    // when the handler type changed, deactivate the handler that is no longer in use
    if (i != currentType)
      if (i != RouteConstants.HandlerType.PRIMARY)
      {
        if (i == RouteConstants.HandlerType.SECONDARY)
          PrimaryTransferHandler.getInstance().deactivate();
      }
      else
        SecondaryTransferHandler.getInstance().deactivate();

    // currentType is updated even when no switch happened, so it always equals the type of the
    // handler just returned.
    currentType = i;
    
    return localTransferHandler;
  }
}
