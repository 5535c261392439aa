/*
 * Runs one shared Bluetooth print session for the app. regist stores the activity, the target
 * address and the printer command. print stores either a Base64 string or a list of byte chunks,
 * and connects to the paired device with that address when no session is open. Connection and
 * print events arrive on handler: it schedules printWhenConnected, which waits until the service
 * is connected, prints on a pool thread, and then polls with message 70 for completion and message
 * 100 for a dropped link. The caller's handler gets what 1 three seconds after completion, or what
 * 60 with a text on failure; stop and unregistActivity then clear every pending message so the
 * next print reconnects.
 */
package www.zhouyan.project.view.socketprint.bluetoothUtils;

import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;

public class BluePrint {
    //蓝牙服务
    private BluetoothService btService = null;

    /**
     * Rebuilt by each processLogic run; it holds at most the one paired device whose address
     * matched.
     */
    private List<BluetoothDevice> bluetoothDevices;
    /**
     * Kept so a MESSAGE_CONNECT_FAILED retry reconnects to the same device without searching the
     * paired set again.
     */
    private BluetoothDevice deviceConnet;
    /**
     * Replaced, trimmed, by regist; processLogic compares it exactly against each paired device's
     * address.
     */
    private String deviceAddress = "DC:1D:30:2D:C3:A4";
    private int printercmd;
    private BaseActivity thirdActivity;
    /**
     * Set false by regist and true by every finish or abort path, so callers can poll it to see
     * whether the session has ended.
     */
    public boolean isComplete = false;
    /**
     * Start of the 15 s window checked on MESSAGE_STATE_CHANGE; set when a device is selected and
     * reset when that window has elapsed.
     */
    private long curent;
    /**
     * Starts true, so the first print after creation, stop or unregistActivity connects before
     * sending instead of writing to an existing service.
     */
    boolean isstop = true;

    /**
     * Handler(Callback) binds to the looper of the thread that first builds the singleton, so each
     * case and printWhenConnected run there.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.e("------handler " , "" + msg.what);
            switch (msg.what) {
                case BluetoothService.MESSAGE_STATE_CHANGE:
                    // A state change more than 15 s after curent aborts the job: for example, with
                    // curent at t, a change at t+16 s stops and reports, while a change at t+5 s
                    // is ignored.
                    if (System.currentTimeMillis() - curent > 15 * 1000) {
                        curent = System.currentTimeMillis();
                        if (handler != null) {
                            if (printWhenConnected != null) {
                                handler.removeCallbacks(printWhenConnected);
                            }
                            // Clearing every callback and message here also drops any queued 70 or
                            // 100 poll, so no later check reports a second time.
                            handler.removeCallbacksAndMessages(null);
                        }
                        stop();
                        isComplete = true;
                        Message message = new Message();
                        message.obj = "请检查蓝牙打印机";
                        message.what = 60;
                        mMyHandler.sendMessage(message);
                    }
                    break;
                case BluetoothService.MESSAGE_CONNECTED:
                    thirdActivity.initProgressDialog("连接成功,打印中");
                    if (handler != null) {
                        // Removing before posting keeps a single pending printWhenConnected, so repeated
                        // connect messages do not start parallel polling loops.
                        handler.removeCallbacks(printWhenConnected);
                        handler.postDelayed(printWhenConnected,1000);
                    }
                    break;
                case BluetoothService.MESSAGE_CONNECT_FAILED:
                    if (handler != null) {
                        handler.postDelayed(printWhenConnected,1000);
                    }
                    if (btService != null) {
                        // Retries the connection to the same device while printWhenConnected keeps
                        // watching the state.
                        btService.connect(deviceConnet);
                    }
                    break;
                case BluetoothService.MESSAGE_PRINT_END:
                    Log.e("------REQUESTCODE10" , "结束蓝牙");
                    // Cancels both polls so neither the completion check nor the link check fires
                    // after the service has reported the end.
                    handler.removeMessages(70);
                    handler.removeMessages(100);
                    isComplete = true;
                    if (mMyHandler != null) {
                        // Completion reaches the caller as what 1 after 3 s; stop() follows at
                        // once, so the caller is told after the link is already closed.
                        mMyHandler.sendEmptyMessageDelayed(1, 3 * 1000);
                    }
                    stop();
                    break;
                case BluetoothService.MESSAGE_ERROR:
                    // The service supplies the error text in obj; it is forwarded unchanged to the
                    // caller as what 60 after 3 s.
                    String aa = (String) msg.obj;
                    handler.removeMessages(70);
                    handler.removeMessages(100);
                    if (mMyHandler != null) {
                        Message message = new Message();
                        message.obj = aa;
                        message.what = 60;
                        mMyHandler.sendMessageDelayed(message, 3 * 1000);
                    }
                    stop();
                    break;
                case 70:
                    if (btService != null) {
                        Log.e("----------REQUESTCODE70" , "" + btService.getIscomplete());
                        int iscomplete = btService.getIscomplete();
                        // A value of 1 from getIscomplete is taken as the end of the job; any
                        // other value schedules another check.
                        if (iscomplete == 1) {
                            Log.e("-----------" , "无法检测蓝牙结束蓝牙");
                            stop();
                            isComplete = true;
                            if (mMyHandler != null) {
                                mMyHandler.sendEmptyMessageDelayed(1, 3 * 1000);
                            }
                            // Removing 100 keeps a late link check from reporting a failure after
                            // the job has already finished.
                            handler.removeMessages(100);
                        } else {
                            // Polls again at the same spacing: with time 2000 this re-checks every
                            // 4000 ms until the service reports 1.
                            handler.sendEmptyMessageDelayed(70, 2000 + time);
                        }
                    }
                    break;
                case 100:
                    if (btService != null) {
                        int state = btService.getState();
                        Log.e("--------100" , state + "" + "  " + System.currentTimeMillis());
                        // Only LISTEN or NONE counts as lost; any other state, such as a connect
                        // still in progress, leaves printWhenConnected polling.
                        if (state == BluetoothService.STATE_LISTEN || state == BluetoothService.STATE_NONE) {
                            if (handler != null) {
                                if (printWhenConnected != null) {
                                    handler.removeCallbacks(printWhenConnected);
                                }
                                handler.removeCallbacksAndMessages(null);
                            }
                            stop();
                            isComplete = true;
                            Message message = new Message();
                            message.obj = "请检查蓝牙打印机";
                            message.what = 60;
                            mMyHandler.sendMessage(message);
                        }

                    }
                    break;

            }
            // Returning false lets Handler's own handleMessage run too; here that is the default
            // one.
            return false;
        }
    });


    /**
     * The holder class defers creating the single instance until getInstance is first called, and
     * the JVM's class initialization makes that creation happen once.
     */
    private static class SingletonHolder{
        private static final BluePrint INSTANCE=new BluePrint();
    }
    private BluePrint(){}
    public static BluePrint getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * Must run before print: processLogic uses thirdActivity, printercmd and deviceAddress set
     * here, and the cast throws ClassCastException unless the activity is a BaseActivity.
     */
    public void regist(Activity thirdActivity, String deviceAddress, int printercmd) {
        Log.e("----------开始时间" , "" + System.currentTimeMillis());
        isComplete = false;
        this.printercmd = printercmd;
        this.deviceAddress = deviceAddress.trim();
        this.thirdActivity = (BaseActivity) thirdActivity;
        Log.e("----------------------" , deviceAddress + "=====" + printercmd);

    }

    /**
     * Builds a filter for A2DP connection changes, pairing requests, adapter state changes and ACL
     * connect or disconnect broadcasts.
     */
    private IntentFilter makeFilters() {
        IntentFilter intentFilter = new IntentFilter();
        // 连接A2DP(Advanced Audio Distribution Profile高端音频分配模式)状态改变Action
        intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        // 配对请求Action
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        // 状态改变
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // 与设备连接Action
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        // 与设备断开连接Action
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // 蓝牙已关闭状态
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        // 蓝牙已打开状态
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        return intentFilter;
    }

    public void initBlueTooth() {
        processLogic();
    }

    /**
     * Besides closing the service, drops both pending payloads, so a job not yet sent is
     * discarded; isstop makes the next print reconnect.
     */
    public void stop() {
        isstop = true;
        if (btService != null) {
            btService.stop();
            btService = null;
        }
        printString = null;
        printSource = null;
        if (handler != null) {
            handler.removeMessages(100);
            handler.removeCallbacks(printWhenConnected);
            handler.removeCallbacksAndMessages(null);
        }
        Log.e("----------" , "断开连接");
    }


    /**
     * Replaces any existing service, registers handler for its state messages, then connects to
     * the paired device whose address equals deviceAddress.
     */
    public void processLogic() {

        if (btService != null) {
            btService.stop();
            btService = null;
        }
        // The service gets handler, so all of its state and print messages come back through the
        // switch above.
        btService = BluetoothService.getInstance();
        btService.setmHandler(handler, printercmd);
        bluetoothDevices = new ArrayList<>();

        boolean isselect = false;
        String mess = "请配对蓝牙打印机";
        try {
            if (!btService.isAvailable()) {
                Toast.makeText(thirdActivity, "蓝牙不可用", Toast.LENGTH_LONG).show();
                thirdActivity.finish();
            }
            // 打开蓝牙
            if (!btService.isBTopen()) {
                // Asks the user to enable Bluetooth with request code 101; the code does not wait
                // for the answer and continues straight to the paired-device lookup.
                Intent enableIntent = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                thirdActivity.startActivityForResult(enableIntent,
                        101);
            }
            Set<BluetoothDevice> pairedDev = btService.getPairedDev();
            Log.e("---------" , pairedDev.toString());
            if (pairedDev.size() > 0) {// 如果存在已经配对过的蓝牙设备
                for (Iterator<BluetoothDevice> iterator = pairedDev.iterator(); iterator.hasNext(); ) {
                    BluetoothDevice device = iterator.next();
                    Log.e("---------" + device.getAddress() + "========" + deviceAddress
                            , (device != null && device.getAddress().equals(deviceAddress)) + "");
                    if (device != null && device.getAddress().equals(deviceAddress)) {
                        deviceConnet = device;
                        bluetoothDevices.add(device);

                        btService.connect(deviceConnet);
                        isselect = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("---------", "processLogic", e);
            // In the catch, a still-available adapter means the setup itself failed, so the
            // exception text is shown; otherwise the adapter is reported unavailable.
            mess = btService.isAvailable() ? "蓝牙连接失败：" + e.getMessage() : "蓝牙不可用";
        }
        // No paired device matched the address, so the caller is told to pair the printer after 3
        // s; a failure during the setup is reported with its cause instead.
        if (!isselect) {
            if (mMyHandler != null) {
                Message message = new Message();
                message.obj = mess;
                message.what = 60;
                mMyHandler.sendMessageDelayed(message, 3 * 1000);
            }
        } else {
            // Starts the 15 s window used by MESSAGE_STATE_CHANGE only when a connect was actually
            // started.
            curent = System.currentTimeMillis();
        }


    }

    /**
     * Polls every 500 ms until the service is connected, then sends the pending job once; each
     * unconnected pass also queues another 100 link check.
     */
    private Runnable printWhenConnected = new Runnable() {
        @Override
        public void run() {
            if (btService != null) {
                int mState = btService.getState();
                Log.e("------------mState" , "" + mState);
                // 3 表示已连接
                if (mState == BluetoothService.STATE_CONNECTED) {
                    // Printing blocks on the socket, so it runs on the pool thread rather than the
                    // main looper; the follow-up check is posted back to handler. The job and the
                    // service are taken here, so a stop() meanwhile can't null them under the pool
                    // thread or make it reconnect.
                    final BluetoothService svc = btService;
                    final int jobType = type;
                    final String src = printSource;
                    final ArrayList<byte[]> bytesJob = printString;
                    MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Cancels any queued re-poll so the same job is not sent a second time
                            // from a later pass.
                            if (printWhenConnected != null && handler != null) {
                                handler.removeCallbacks(printWhenConnected);
                            }

                            BtPrintUtil btPrintUtil = BtPrintUtil.getInstance();
                            btPrintUtil.setBtService(svc);
                            if (jobType == 1) {
                                btPrintUtil.print(src);
                            } else {
                                btPrintUtil.print(bytesJob);
                            }
                            Log.e("------当前线程40-" , "" + Thread.currentThread());
                            // Posts the first completion check 2000 + time ms after print returns;
                            // with a 5000-byte job time is 2000, so the check fires after 4000 ms.
                            handler.sendEmptyMessageDelayed(70, 2000 + time);

                        }
                    });

                } else {
                    handler.postDelayed(printWhenConnected,500);
                    // The link check waits 5000 + time ms; longer jobs get more time before a
                    // LISTEN or NONE state is treated as failure.
                    handler.sendEmptyMessageDelayed(100, 5000 + time);
                }
            }
        }
    };
    private String printSource = null;
    /**
     * Selects which pending payload printWhenConnected sends: printSource when 1, printString otherwise.
     */
    private int type = 1;   //1代表字符串数据,2代表字节数组数据
    /**
     * Extra delay in ms scaled to the job size by print, added to the 70 and 100 poll delays.
     */
    private long time = 1000;

    /**
     * Stores the caller's handler for the what 1 and what 60 reports; each call replaces the one
     * from the previous job.
     */
    public void print(String ss, Handler mHandler) {
        mMyHandler = mHandler;
        type = 1;
        printSource = ss;
        Log.e("-------------打印长度--" , "" + ss.length());
        // Integer division adds 1000 ms per full 2000 characters: a length of 4500 gives 4500 /
        // 2000 = 2, so time is 2000; under 2000 characters gives 0.
        time = ss.length() / 2000 * 1000;
        try {
            // The decoded text is only logged; any decoding exception is ignored, and the original
            // string is what gets printed.
            byte[] s = Base64.decode(ss.getBytes(), Base64.DEFAULT);
            Log.e("------------" , new String(s, "GB2312"));
        } catch (Exception e){}
        // The first print after stop() connects first; the job is printed later by printWhenConnected
        // once the service reports state 3. Later prints reuse the open connection and send at
        // once.
        if (isstop) {
            initBlueTooth();
            isstop = false;
        } else {
            if (btService != null) {
                BtPrintUtil btPrintUtil = BtPrintUtil.getInstance();
                btPrintUtil.setBtService(btService);
                Log.e("-----------" , "发送打印\n" + printercmd);
                btPrintUtil.print(printSource);
            }
        }

    }

    /**
     * Caller's handler for results; written by each print call and read by handler, and null only
     * until the first print.
     */
    private Handler mMyHandler;
    private ArrayList<byte[]> printString = null;

    /**
     * Same flow as the string version, but the job is the byte chunks, with type 2 selecting them
     * in printWhenConnected.
     */
    public void print(ArrayList<byte[]> ss, Handler mHandler) {
        mMyHandler = mHandler;
        printString = ss;
        type = 2;
        time = 2000;
        long len = 0;
        for (byte[] bytes : ss) {
            len += bytes.length;
        }
        Log.e("------------打印长度-" , len + "" + System.currentTimeMillis());
        // Uses the total byte count: chunks of 3000 and 1500 bytes give 4500 / 2000 * 1000 = 2000
        // ms.
        time = len / 2000 * 1000;
        if (isstop) {
            initBlueTooth();
            isstop = false;
        } else {
            if (btService != null) {
                BtPrintUtil btPrintUtil = BtPrintUtil.getInstance();
                btPrintUtil.setBtService(btService);
                btPrintUtil.print(printString);
            }
        }
    }


    /**
     * Like stop() but leaves the pending payloads untouched.
     */
    public void unregistActivity() {
        // Setting isstop and nulling btService means the next print goes through processLogic,
        // which builds a new service and connects again.
        isstop = true;
        if (handler != null) {
            handler.removeMessages(100);
            handler.removeCallbacks(printWhenConnected);
            handler.removeCallbacksAndMessages(null);
        }
        if (btService != null) {
            btService.stop();
        }
        btService = null;
        Log.e("-------结束时间" , System.currentTimeMillis() + "");
    }

}
