/*
 * Abstract base for tasks that run on a shared static scheduler with an optional timeout, and that
 * track their lifecycle in volatile flags. await passes the task to scheduler.queue.schedule and,
 * when that returns -1, stores an absolute deadline that getRemaining and updateFlags read back.
 * runTask records the running thread, and onTimeout, tryComplete, updateState and cleanupIfDone
 * move the pending, running, aborted and timedOut flags. One byte packs a restart counter with a
 * state value, and copyFrom carries over the state value but not the counter. scheduler must be
 * non-null before await is called with a positive time or before setStatus changes the status.
 */
package com.igexin.timertask;

import android.os.PowerManager;

import com.igexin.timertask.api.ExecutableTask;
import com.igexin.timertask.api.ScheduledTask;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public abstract class TimedTask extends BaseTask implements ExecutableTask, ScheduledTask {
    public com.igexin.timertask.api.TimeoutCallback callback;
    public Object result;
    public int timeoutSeconds;
    protected volatile boolean aborted;
    protected volatile boolean blocked;
    protected com.igexin.timertask.api.TaskHandler handler;
    protected volatile boolean delayed;
    protected volatile boolean done;
    public Exception error;
    volatile int index;
    protected volatile boolean pending;
    /**
     * Low 4 bits count restarts, high 4 bits hold the value set by setState.
     */
    private byte stateBits;
    protected volatile boolean running;
    /**
     * Absolute wall-clock time in milliseconds; reset and restart set it to 0, so getRemaining
     * then returns a negative value.
     */
    protected volatile long deadline;
    protected volatile boolean cancelled;
    protected volatile boolean suspended;
    protected volatile boolean expired;
    protected volatile boolean completed;
    PowerManager.WakeLock wakeLock;
    protected final ReentrantLock lock;
    protected final Condition condition;
    protected Thread thread;
    protected static TaskScheduler scheduler;
    public long startTime;
    public int type;
    protected volatile boolean timedOut;
    public int status;
    public int priority;
    int flags;

    public TimedTask(int type) {
        this(type, (byte) 0);
    }

    private TimedTask(int type, byte stateBits) {
        this.type = type;
        this.handler = null;
        this.lock = new ReentrantLock();
        this.condition = lock.newCondition();
    }

    private int getCount() {
        return this.stateBits & 0xf;
    }

    private boolean isOverLimit() {
        // True when the state nibble exceeds the restart count, e.g. state 3 with 2 restarts gives
        // 3 > 2. Because stateBits is a signed byte, state values 8 to 15 shift to negative
        // numbers and never compare greater.
        return (this.stateBits >> 4) > (this.stateBits & 0xf);
    }

    private Thread getThread() {
        return this.thread;
    }

    private static void init() throws Exception {

    }

    private void markAborted() {
        aborted = true;
    }

    private Object getResult() {
        return this.result;
    }

    private com.igexin.timertask.api.TaskHandler getHandler() {
        return this.handler;
    }

    private void restart(int timeout, TimeUnit unit) {
        this.expired = false;
        this.error = null;
        this.deadline = 0L;
        // Increment the restart count, capped at 15
        this.stateBits = (byte) ((((stateBits & 0xf) < 15) ? 1 : 0)
                + stateBits);
        this.pending = false;
        this.running = false;
        timedOut = false;
        // Same clearing as reset, then reschedules with the given timeout.
        await((long) timeout, unit);
    }

    private void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    private void setWakeLock(PowerManager.WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    private boolean tryComplete(Object result) {
        // Succeeds only while pending, and clears pending, so a second call returns false until
        // markPending or updateState sets pending again.
        if (!pending) return false;
        running = false;
        aborted = false;
        pending = false;
        this.result = result;
        return true;
    }

    private void setStatus(int status) {
        // The queue is told only on a real change, so setting the same status twice calls
        // onStatusChanged once.
        if (status != this.status) {
            this.status = status;
            scheduler.queue.onStatusChanged(this);
        }
    }

    private void setResult(Object result) {
        this.result = result;
    }

    private ReentrantLock getLock() {
        if (lock == null) {
            throw new NullPointerException();
        }
        return lock;
    }

    private PowerManager.WakeLock getWakeLock() {
        return this.wakeLock;
    }

    private void recordStartTime() {
        this.startTime = System.currentTimeMillis();
    }

    private boolean isExpired() {
        return this.expired;
    }

    private int updateFlags() {
        // Sets bit 27 while the deadline lies ahead. Otherwise the mask keeps bit 30 and bits 1 to
        // 23, clearing bit 0, bits 24 to 29 (including bit 27) and bit 31.
        if(getRemaining(TimeUnit.MILLISECONDS) > 0L) {
            flags |= 1 << 27;
        } else {
            flags &= 0x40FFFFFE;
        }
        return flags;
    }

    private void bumpFlags() {
        // Increment and then the same mask, e.g. flags 5 becomes 6 and stays 6, while flags 6
        // becomes 7 and is masked back to 6.
        ++flags;
        flags &= 0x40FFFFFE;
    }

    /**
     * Milliseconds left until the deadline.
     */
    private long getRemainingTime() {
        return deadline - System.currentTimeMillis();
    }

    private boolean isRunning() {
        return this.running;
    }

    private boolean isCompleted() {
        return completed;
    }

    private boolean isPending() {
        return this.pending;
    }

    private boolean isSuspended() {
        return this.suspended;
    }

    private boolean isTimedOut() {
        return timedOut;
    }

    private void reset() {
        this.expired = false;
        this.error = null;
        this.deadline = 0L;
        // Adding 1 below 15 never carries into the high nibble: count 3 becomes 4, and count 15
        // stays 15.
        this.stateBits = (byte) ((((stateBits & 0xf) < 15) ? 1 : 0) + stateBits);
        this.pending = false;
        this.running = false;
        timedOut = false;
    }

    public final int await(long time, TimeUnit unit) {
        int ret = 0;
        // A zero or negative time skips scheduling and returns 0. Result -1 stores the deadline,
        // e.g. 5 SECONDS at time T gives T + 5000. Results 1 and -2 are passed through, and any
        // other code returns 0 and leaves the deadline unchanged.
        if(time > 0L) {
            switch(scheduler.queue.schedule(this, time, unit)) {
                case -1:
                    deadline = System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(time, unit);
                    ret = -1;
                    break;
                case 1:
                    ret = 1;
                    break;
                case -2:
                    ret = -2;
                    break;
                default:
                    break;
            }
        }
        this.getClass().getSimpleName();
        this.hashCode();
        long currentDeadline = this.deadline;
        TimeUnit.SECONDS.convert(time, unit);
        return ret;
    }

    public final long getRemaining(TimeUnit unit) {
        // Conversion truncates, so 2500 ms remaining reads as 2 in SECONDS.
        return unit.convert(this.getRemainingTime(), TimeUnit.MILLISECONDS);
    }

    @Override
    public void clear() {
        result = null;
        this.error = null;
        this.thread = null;
    }

    public final void setState(int state) {
        // Keeps the restart count and stores only the low four bits of state, so 0x13 is stored as
        // 3.
        stateBits &= 0xf;
        stateBits |= (state & 0xf) << 4;
    }

    public final void setTimeout(int second, com.igexin.timertask.api.TimeoutCallback callback) {
        // Zero is accepted; only negative values throw.
        if (second < 0) {
            throw new IllegalArgumentException("second must > 0");
        }
        timeoutSeconds = second;
        this.callback = callback;
    }

    public final void setHandler(com.igexin.timertask.api.TaskHandler handler) {
        this.handler = handler;
    }

    protected final void copyFrom(TimedTask src) {
        this.type = src.type;
        // Only the state nibble is copied, so the copy's restart count starts at 0. Result, error,
        // deadline and flags are not copied.
        this.stateBits = (byte) (src.stateBits & 0xF0);
        this.priority = src.priority;
        this.status = src.status;
        this.handler = src.handler;
        this.timeoutSeconds = src.timeoutSeconds;
        this.callback = src.callback;
    }

    public abstract void doWork();

    protected abstract void release();

    public final boolean isDone() {
        return done;
    }

    public final boolean isAborted() {
        return aborted;
    }

    public final void markPending() {
        pending = true;
    }

    protected final void updateState() {
        // With none of delayed, blocked or suspended set, the task becomes pending and stops
        // running. Otherwise running is cleared only if it is blocked and not pending, or delayed,
        // not done and not pending; suspended alone changes nothing.
        if (delayed || blocked || suspended) {
            if (blocked && !pending) {
                running = false;
            } else if (delayed && !done && !pending) {
                running = false;
            }
        } else {
            pending = true;
            running = false;
        }
    }

    protected final void checkHandler() {
        if (handler != null)
            switch (handler) {
                default:
                    break;
            }
    }

    @Override
    public void runTask() throws Exception {
        // The stored thread is dropped again by clear.
        thread = Thread.currentThread();
        running = true;
        getClass().getName();
        hashCode();
        this.thread.getName();
    }

    @Override
    public void onTimeout() {
        // Only sets the flag; reset and restart clear it.
        timedOut = true;
    }

    @Override
    public void cleanupIfDone() {
        // tryComplete clears pending, so a task completed through it keeps its result unless it
        // was also aborted.
        if (pending || aborted) {
            clear();
        }
    }
}
