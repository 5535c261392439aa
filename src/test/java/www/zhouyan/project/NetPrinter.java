package www.zhouyan.project;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.UserPrintImmeSet;

/**
 * For tests: a network printer, a TCP listener on 127.0.0.1 keeping the bytes it receives, set as the default
 * printer in the settings the app keeps (<phone>PrintConfigList as ToolPrintIp stores it; <phone>netport, the
 * port Pos connects to).
 */
public final class NetPrinter implements AutoCloseable {

    private final ServerSocket socket;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    /** printercmd: the printer's command type; custfee: print customer receipts at once (1) or not (0). */
    public NetPrinter(int printercmd, int custfee) throws IOException {
        socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        socket.setSoTimeout(10000);
        PrintConfigList config = new PrintConfigList();
        DefaultprinterBean byDefault = new DefaultprinterBean();
        PrintconnectBean connect = new PrintconnectBean();
        connect.setConnecttype(1);
        connect.setIpaddress("127.0.0.1");
        byDefault.setPrintconnect(connect);
        Printconfigstring set = new Printconfigstring();
        set.setPrintercmd(printercmd);
        byDefault.setPrinterset(set);
        config.setDefaultprinter(byDefault);
        UserPrintImmeSet imme = new UserPrintImmeSet();
        imme.setCustfee(custfee);
        config.setImmeconfig(imme);
        ToolFile.putString(SignedIn.PHONE + "PrintConfigList", ToolGson.getInstance().toJson(config));
        ToolFile.putString(SignedIn.PHONE + "netport", "" + socket.getLocalPort());
        Thread device = new Thread(() -> {
            try (Socket s = socket.accept(); InputStream in = s.getInputStream()) {
                s.setSoTimeout(5000);
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    synchronized (received) {
                        received.write(buf, 0, n);
                    }
                }
            } catch (IOException ignored) {
                // nothing (more) came
            }
        });
        device.setDaemon(true);
        device.start();
    }

    /** Waits (idling the main looper) until at least n bytes came, and returns what came. */
    public byte[] await(int n) throws InterruptedException {
        SignedIn.until(() -> received().length >= n);
        return received();
    }

    public byte[] received() {
        synchronized (received) {
            return received.toByteArray();
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
