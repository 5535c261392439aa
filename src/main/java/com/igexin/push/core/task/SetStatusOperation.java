/*
 * Database operation that stores one of two status codes for a single key, with the code chosen by
 * a boolean.
 */
package com.igexin.push.core.task;

import com.igexin.push.db.DatabaseOperation;

public final class SetStatusOperation extends DatabaseOperation {
    final DataManager outer;
    final boolean flag;
    final String key;
    public SetStatusOperation(DataManager outer, boolean flag, String key) {
        this.outer = outer;
        this.flag = flag;
        this.key = key;
    }
    @Override public final void execute() throws Exception {
        DataManager.getInstance();
        // A true flag writes 50 and a false flag writes 49, with the key first converted by
        // DataManager.
        DataManager.updateStatus(database, flag ? 50 : 49, DataManager.convert(key));
    }
}
