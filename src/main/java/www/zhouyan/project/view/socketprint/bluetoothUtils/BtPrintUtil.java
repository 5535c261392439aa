/*
 * Decodes a print job and writes it to the Bluetooth service set through setBtService, then asks
 * the printer for its status once every write has succeeded. One instance is shared, and it does
 * nothing until a service has been set.
 */
package www.zhouyan.project.view.socketprint.bluetoothUtils;

import android.util.Base64;

import java.util.ArrayList;

/**
 * Sends a print job over the connected BluetoothService, then asks the printer for its status.
 */
public class BtPrintUtil {
    /**
     * Null until setBtService is called; both print methods return at once while it is null.
     */
    private BluetoothService btService;

    private BtPrintUtil() {
    }

    private static class SingletonHolder {
        private static final BtPrintUtil INSTANCE = new BtPrintUtil();
    }

    public static BtPrintUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setBtService(BluetoothService btService) {
        this.btService = btService;
    }

    /**
     * 打印 Base64 编码的打印指令
     */
    public void print(String data) {
        if (btService == null) return;
        byte[] bytes = Base64.decode(data.getBytes(), Base64.DEFAULT);
        // The status check is sent only if the write reports success.
        if (btService.write(bytes)) {
            btService.checkStatus();
        }
    }

    /**
     * 依次打印多段指令
     */
    public void print(ArrayList<byte[]> datas) {
        if (btService == null) return;
        for (byte[] bytes : datas) {
            // The first failed chunk ends the job, so the chunks after it and the status check are
            // skipped.
            if (!btService.write(bytes)) return;
        }
        btService.checkStatus();
    }
}
