/*
 * Stand-in for com.tencent.wxop.stat.StatService of Tencent MTA (mobile analytics), which no
 * registry serves and whose servers are not reachable here. The app reports feature use with
 * trackCustomEvent; this stand-in sends nothing and only writes the event to the log.
 */
package com.tencent.wxop.stat;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class StatService {

    private static final String TAG = "StatService";

    /**
     * Records a custom event.
     *
     * @param ctx     context of the caller
     * @param eventId the event's id as set up in the analytics console
     * @param args    the event's values
     */
    public static void trackCustomEvent(Context ctx, String eventId, String... args) {
        Log.d(TAG, "trackCustomEvent " + eventId + " " + Arrays.toString(args));
    }
}
