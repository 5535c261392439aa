/*
 * Keeps one process-wide Bluetooth serial link to a printer and reports its progress to a Handler
 * supplied by the caller. connect() cancels any earlier link and starts a ConnectThread, whose
 * blocking connect ends in connected() or connectionFailed(); both ignore a thread that is no
 * longer mConnectThread. Once connected, write() sends print data, and checkStatus() then polls
 * the input stream for the printer's reply, decoded according to the printercmd passed to
 * setmHandler. mState, the streams and mConnectThread are guarded by this object's monitor, while
 * the blocking I/O in write() and checkStatus() runs on stream references copied outside it.
 */
package www.zhouyan.project.view.socketprint.bluetoothUtils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

/**
 * 蓝牙打印机连接服务（SPP 串口）
 * States: 0 none, 1 failed/lost, 2 connecting, 3 connected. Messages sent to the handler given by
 * setmHandler: 1 on every state change (arg1 = state), 4 when connected, 6 when a connect attempt
 * failed, 10 when the printer answered that the job is done, 60 (obj = text) on an error. When the
 * printer's status can't be read, getIscomplete() turns 1 once the job has been sent.
 */
public class BluetoothService {
    private static final String TAG = "BluetoothService";
    // 串口服务 (SPP) 的标准 UUID
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int STATE_NONE = 0;
    /**
     * Used both for a failed connect and for a lost link.
     */
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_CONNECTED = 4;
    public static final int MESSAGE_CONNECT_FAILED = 6;
    public static final int MESSAGE_PRINT_END = 10;
    public static final int MESSAGE_ERROR = 60;

    /**
     * How long the printer's status reply is waited for, in ms.
     */
    private static final int STATUS_TIMEOUT = 5000;

    private final BluetoothAdapter mAdapter;
    /**
     * Replaced by each setmHandler call; send() copies it to a local before the null check.
     */
    private Handler mHandler;
    /**
     * Printer model code that selects the status query and reply decoding used by checkStatus();
     * only 2, 3, 4, 5 and 7 are queried.
     */
    private int printercmd;
    private int mState = STATE_NONE;
    /**
     * Reset to 0 by connect() and set to 1 only through setIscomplete(); a reply that decides the
     * outcome does not change it.
     */
    private int iscomplete = 0;
    private ConnectThread mConnectThread;
    private BluetoothSocket mSocket;
    private InputStream mInStream;
    private OutputStream mOutStream;

    private BluetoothService() {
        mAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * The holder class is initialized on the first getInstance() call, so the adapter lookup runs
     * once, lazily, under the JVM's class-initialization lock.
     */
    private static class SingletonHolder {
        private static final BluetoothService INSTANCE = new BluetoothService();
    }

    public static BluetoothService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Call this before connect(): messages sent earlier have no handler and are dropped, and
     * checkStatus() relies on printercmd.
     */
    public void setmHandler(Handler handler, int printercmd) {
        this.mHandler = handler;
        this.printercmd = printercmd;
    }

    /**
     * 设备是否有蓝牙
     */
    public boolean isAvailable() {
        return mAdapter != null;
    }

    /**
     * 蓝牙是否已打开
     */
    public boolean isBTopen() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    /**
     * 已配对的设备
     */
    public Set<BluetoothDevice> getPairedDev() {
        // Dereferences mAdapter directly, so call it only when isAvailable() is true.
        return mAdapter.getBondedDevices();
    }

    public synchronized int getState() {
        return mState;
    }

    public synchronized int getIscomplete() {
        return iscomplete;
    }

    /**
     * Every state change is also posted as MESSAGE_STATE_CHANGE with the new state in arg1. For
     * example, a failed connect posts arg1 = 1 and then MESSAGE_CONNECT_FAILED.
     */
    private synchronized void setState(int state) {
        Log.e(TAG, "setState " + mState + " -> " + state);
        mState = state;
        send(MESSAGE_STATE_CHANGE, state, null);
    }

    /**
     * Posts asynchronously; if no handler is set, the event is dropped without notice.
     */
    private void send(int what, int arg1, Object obj) {
        Handler handler = mHandler;
        if (handler != null) {
            Message message = handler.obtainMessage(what, arg1, 0, obj);
            handler.sendMessage(message);
        }
    }

    /**
     * 连接设备：关闭已有连接，在后台线程建立串口连接
     */
    public synchronized void connect(BluetoothDevice device) {
        // closeAll() cancels a pending ConnectThread and closes any open socket, so at most one
        // attempt and one link exist at a time.
        closeAll();
        iscomplete = 0;
        // The thread starts before the state changes, but its callbacks synchronize on this object
        // too and cannot run until connect() returns. Listeners therefore always see state 2
        // before the connected or failure messages.
        mConnectThread = new ConnectThread(device);
        mConnectThread.start();
        setState(STATE_CONNECTING);
    }

    private synchronized void connected(ConnectThread thread, BluetoothSocket socket) {
        // A thread cancelled by closeAll() may still finish connecting; its socket is closed here
        // instead of replacing the current link.
        if (thread != mConnectThread) {
            // Superseded by a later connect() or stop().
            closeSocket(socket);
            return;
        }
        // Cleared so that a later closeAll() won't cancel this thread, whose socket is now held in
        // mSocket.
        mConnectThread = null;
        try {
            mSocket = socket;
            mInStream = socket.getInputStream();
            mOutStream = socket.getOutputStream();
        } catch (IOException e) {
            Log.e(TAG, "streams not created", e);
            closeAll();
            setState(STATE_LISTEN);
            send(MESSAGE_CONNECT_FAILED, 0, null);
            return;
        }
        setState(STATE_CONNECTED);
        send(MESSAGE_CONNECTED, 0, null);
    }

    private synchronized void connectionFailed(ConnectThread thread) {
        if (thread != mConnectThread) return;
        mConnectThread = null;
        setState(STATE_LISTEN);
        send(MESSAGE_CONNECT_FAILED, 0, null);
    }

    /**
     * 写数据到打印机；写失败时连接视为断开
     */
    public boolean write(byte[] data) {
        // The stream is copied under the lock and written outside it, so a slow or blocked write
        // doesn't hold up getState() or stop().
        OutputStream out;
        synchronized (this) {
            if (mState != STATE_CONNECTED) return false;
            out = mOutStream;
        }
        try {
            out.write(data, 0, data.length);
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "write failed", e);
            // Any IOException on write tears down the link, sets state 1 and posts MESSAGE_ERROR;
            // the caller only sees false.
            connectionLost();
            return false;
        }
    }

    private synchronized void connectionLost() {
        closeAll();
        setState(STATE_LISTEN);
        send(MESSAGE_ERROR, 0, "请检查蓝牙打印机");
    }

    /**
     * 打印数据发完后查询打印机状态（与网络打印 Pos 的查询相同）：
     * 打印完成发 10，打印机报错发 60；查不到状态的机型或超时后 iscomplete 置 1
     */
    public void checkStatus() {
        if (getState() != STATE_CONNECTED) return;
        // Models other than 2, 3, 4, 5 and 7 have no reply this code decodes, so the job counts as
        // complete at once.
        if (printercmd != 2 && printercmd != 3 && printercmd != 4 && printercmd != 5 && printercmd != 7) {
            setIscomplete();
            return;
        }
        InputStream in;
        synchronized (this) {
            in = mInStream;
        }
        // Polls every 100 ms for up to STATUS_TIMEOUT, which is about 50 checks. A timeout and any
        // exception both fall through to setIscomplete().
        long end = System.currentTimeMillis() + STATUS_TIMEOUT;
        try {
            // Only model 4 sends an explicit query; for the other models search() writes nothing,
            // and the loop waits for bytes the printer sends on its own.
            search();
            while (System.currentTimeMillis() < end) {
                if (in.available() <= 0) {
                    Thread.sleep(100);
                    continue;
                }
                // Reads at most 10 bytes; size may be smaller, and it is -1 at the end of the
                // stream.
                byte[] aa = new byte[10];
                int size = in.read(aa);
                int sign = status(aa, size);
                if (sign == 1) {
                    send(MESSAGE_PRINT_END, 0, null);
                    return;
                } else if (sign == 2) {
                    send(MESSAGE_ERROR, 0, "");
                    return;
                }
                // A reply that decides nothing triggers a fresh query before the next wait.
                search();
            }
        } catch (Exception e) {
            Log.e(TAG, "status read failed", e);
        }
        // Reached on timeout or after a failed read or query; a message 10 or 60 returns earlier
        // and leaves iscomplete at 0.
        setIscomplete();
    }

    private synchronized void setIscomplete() {
        iscomplete = 1;
    }

    // 状态查询指令
    private void search() throws IOException {
        if (printercmd == 4) {
            OutputStream out;
            synchronized (this) {
                out = mOutStream;
            }
            byte[] dd = {0x1d, (byte) 0x99};
            out.write(dd);
            out.flush();
        }
    }

    /**
     * 1 = printed, 2 = printer error, 0 = no final answer yet.
     */
    private int status(byte[] aa, int size) {
        // Each model is matched on its own reply bytes. For example, with model 3 a single byte
        // 0x20 gives 1, while a two-byte reply gives 0 and polling continues.
        switch (printercmd) {
            case 2:
                return size == 1 && aa[0] == 0x00 ? 1 : 0;
            case 3:
                return size == 1 && (aa[0] == 0x20 || aa[0] == 0x00) ? 1 : 0;
            case 4:
                if (size >= 3 && (aa[2] == 0x20 || aa[2] == 0x00 || aa[2] == 0x28)) return 1;
                if (aa[2] == 0x30) return 2;
                return 0;
            case 5:
                return size == 1 && (aa[0] == 0x16 || aa[0] == 0x12) ? 1 : 0;
            case 7:
                // Model 7 needs the three bytes 0x02 0x00 0x00 to report success. A reply of 0x02
                // 0x01 0x00 fails that test and returns 2 through the next check.
                if (size >= 3 && aa[0] == 0x02 && aa[1] == 0x00 && aa[2] == 0x00) return 1;
                if (aa[1] == 0x01 || aa[2] == 0x01) return 2;
                return 0;
            default:
                return 0;
        }
    }

    /**
     * 断开连接
     */
    public synchronized void stop() {
        closeAll();
        setState(STATE_NONE);
    }

    /**
     * Called only from synchronized methods, which keeps mConnectThread and the stream fields
     * consistent. Nulling mConnectThread makes an attempt that is still running fail the identity
     * checks in connected() and connectionFailed().
     */
    private void closeAll() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        closeSocket(mSocket);
        mSocket = null;
        mInStream = null;
        mOutStream = null;
    }

    private static void closeSocket(BluetoothSocket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.e(TAG, "close failed", e);
            }
        }
    }

    /**
     * 建立连接的线程（connect 会阻塞到成功或失败）
     */
    private class ConnectThread extends Thread {
        private final BluetoothDevice mmDevice;
        private BluetoothSocket mmSocket;

        ConnectThread(BluetoothDevice device) {
            mmDevice = device;
        }

        public void run() {
            try {
                // Any exception here, including one caused by a close from cancel(), is handled as
                // a failed attempt.
                mmSocket = mmDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                if (mAdapter != null) {
                    // Discovery is stopped first, because an ongoing device scan slows down RFCOMM
                    // connects.
                    mAdapter.cancelDiscovery();
                }
                mmSocket.connect();
            } catch (Exception e) {
                Log.e(TAG, "connect failed", e);
                closeSocket(mmSocket);
                // Reports only if this thread is still current; after cancel(), the check in
                // connectionFailed() discards the report.
                connectionFailed(this);
                return;
            }
            connected(this, mmSocket);
        }

        /**
         * Closing the socket from another thread makes the blocking connect() in run() throw,
         * which ends the thread.
         */
        void cancel() {
            closeSocket(mmSocket);
        }
    }
}
