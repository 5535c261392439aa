/*
 * Tracks whether push delivery is inside a daily silent window and works out when that state
 * should next be checked. recalculate reads the start hour and duration from PushConfig and
 * updates the silent flag. It tells the controller to enter or exit silent time only when the flag
 * changes, then stores in interval the milliseconds until the next window boundary. isExpired
 * compares the time elapsed since the caller-set lastTime against that interval, and refresh
 * simply reruns recalculate.
 */
package com.igexin.push.silenttime;

import com.igexin.push.config.PushConfig;
import com.igexin.push.core.PushCore;
import com.igexin.push.silenttime.timer.TimeTask;
import com.igexin.push.util.TimeUtils;

import java.util.Calendar;

public final class SilentTimeTask implements TimeTask {
    private static final String TAG = "SilentTimeTimerTask";
    private static SilentTimeTask instance;
    /**
     * Reference time in milliseconds, set by the caller through setLastTime, from which isExpired
     * measures elapsed time.
     */
    private long lastTime = 0;
    private long interval = 0;
    /**
     * Mirrors the last state sent to the controller, so enterSilentTime and exitSilentTime fire
     * once per transition.
     */
    private boolean silent = false;

    private SilentTimeTask() {
    }

    public static SilentTimeTask getInstance() {
        if (instance == null) {
            instance = new SilentTimeTask();
        }
        return instance;
    }

    @Override
    public final void refresh() {
        recalculate();
    }

    @Override
    public final void setLastTime(long j) {
        this.lastTime = j;
    }

    @Override
    public final boolean isExpired() {
        // Until recalculate first runs, interval is 0, so any time after lastTime counts as
        // expired.
        return System.currentTimeMillis() - this.lastTime > this.interval;
    }

    /**
     * Updates the silent state and computes the delay until the next silent-time boundary.
     */
    public final void recalculate() {
        // One-hour default delay, which stays when the duration is 0 and no later silentEndTime
        // applies.
        this.interval = 3600000;
        long currentTimeMillis = System.currentTimeMillis();
        if (PushConfig.silentTimeDurationHours != 0) {
            Calendar instance = Calendar.getInstance();
            if (TimeUtils.isInSilentTime(currentTimeMillis)) {
                if (!this.silent) {
                    this.silent = true;
                    PushCore.InstanceHolder.getInstance().silentTimeController.enterSilentTime();
                }
                // next boundary is the end of the silent period, wrapping past midnight
                if (PushConfig.silentTimeStartHour + PushConfig.silentTimeDurationHours > 24) {
                    // Field 11 is HOUR_OF_DAY; for example, start 22 and duration 8 give 30, so
                    // the window ends at hour 6.
                    instance.set(11, (PushConfig.silentTimeStartHour + PushConfig.silentTimeDurationHours) - 24);
                } else {
                    instance.set(11, PushConfig.silentTimeStartHour + PushConfig.silentTimeDurationHours);
                }
                instance.set(12, 0);
                instance.set(13, 0);
                // A boundary already passed today moves to the same hour tomorrow (field 5 is
                // DAY_OF_MONTH).
                if (instance.getTimeInMillis() < currentTimeMillis) {
                    instance.add(5, 1);
                }
            } else {
                if (this.silent) {
                    this.silent = false;
                    PushCore.InstanceHolder.getInstance().silentTimeController.exitSilentTime();
                }
                // next boundary is the start of the silent period
                instance.set(11, PushConfig.silentTimeStartHour);
                instance.set(12, 0);
                instance.set(13, 0);
                if (instance.getTimeInMillis() < currentTimeMillis) {
                    instance.add(5, 1);
                }
            }
            // Delay in milliseconds from now to the chosen boundary, at minute 0 and second 0.
            this.interval = instance.getTimeInMillis() - currentTimeMillis;
        } else if (this.silent) {
            this.silent = false;
            PushCore.InstanceHolder.getInstance().silentTimeController.exitSilentTime();
        }
        // a configured silent end time later than the next boundary keeps the task silent until then
        if (PushConfig.silentEndTime > this.interval + currentTimeMillis) {
            // The wait stretches to silentEndTime, and silence is forced on even outside the daily
            // window.
            this.interval = PushConfig.silentEndTime - currentTimeMillis;
            if (!this.silent) {
                this.silent = true;
                PushCore.InstanceHolder.getInstance().silentTimeController.enterSilentTime();
            }
        }
    }
}
