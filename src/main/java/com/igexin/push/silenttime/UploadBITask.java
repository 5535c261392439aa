/*
 * Background task that reads pending BI type10 data and, when there is any, sends its bytes to the
 * BI upload service URL through an HttpTask on the shared task executor.
 */
package com.igexin.push.silenttime;

import android.text.TextUtils;

import com.igexin.base.core.log.Logger;
import com.igexin.base.core.task.TaskExecutor;
import com.igexin.push.config.SDKUrlConfig;
import com.igexin.push.core.http.UploadRequest;
import com.igexin.push.silenttime.http.HttpTask;
import com.igexin.push.util.BIDataUtils;

final class UploadBITask extends BaseTask {
    final BIUploadScheduler outer;

    UploadBITask(BIUploadScheduler outer) {
        this.outer = outer;
    }

    @Override
    protected final void uploadBIData() {
        try {
            String bIType10Data = BIDataUtils.getType10Data();
            // Null or empty data is skipped, so no request is submitted when nothing is pending.
            if (!TextUtils.isEmpty(bIType10Data)) {
                Logger.log("UploadBITask|upload type10 data = " + bIType10Data, new Object[0]);
                UploadRequest request = new UploadRequest(SDKUrlConfig.getBiUploadServiceUrl(), bIType10Data.getBytes());
                TaskExecutor.getInstance().submit(new HttpTask(request), false, true);
            }
        } catch (Throwable th) {
            // Any failure, including one while reading the data, is only logged, so the task never
            // throws.
            Logger.log("UploadBITask|" + th.toString(), new Object[0]);
        }
    }
}
