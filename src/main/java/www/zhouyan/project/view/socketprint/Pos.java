/*
 * Sends print jobs to a network printer over a plain TCP socket and waits for the printer's status
 * reply before reporting back. A connection is opened first, by Open on a pool thread or by the
 * public constructor, and IFOpen records whether it worked. Each print method then checks IFOpen,
 * and on a pool thread wraps the socket streams with initdate, writes the job bytes, sends a
 * status query through search and parses the reply in read or read2, retrying until the reply is
 * accepted, rejected or the read times out. The result goes to the caller's Handler as what 1 for
 * success or what 60 for error. The socket is closed before either message is sent, so Open has to
 * run again before the next job.
 */
package www.zhouyan.project.view.socketprint;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;

import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.fragment.PrintShopShowFragment;

/**
 * One socket and one set of streams are kept in fields and shared by every job and by the connect
 * task, so whichever thread writes them last decides what the next job uses.
 */
public class Pos {
    private Socket socket = null;
    /**
     * socketOut, writer and inputStream are set only by initdate and closed by closeIOAndSocket;
     * they are not set back to null after closing.
     */
    private OutputStream socketOut = null;
    private OutputStreamWriter writer = null;
    private InputStream inputStream = null;
    private static String encoding = null;
    /**
     * Read timeout in milliseconds, applied after each connect. A printer that stays silent makes
     * inputStream.read throw SocketTimeoutException after 5 s, which ends the retry loop in read
     * and read2 through their catch blocks.
     */
    private int Net_ReceiveTimeout = 5000;
    /**
     * Set on the connect thread and again through handler; every print method refuses to start and
     * reports an error while it is false.
     */
    public boolean IFOpen = false;

    /**
     * Only the holder below calls this, which gives the shared instance returned by newInstance.
     */
    private Pos() {
    }

    /**
     * Holder-class singleton: INSTANCE is built the first time newInstance touches this class, and
     * class initialization makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static final Pos INSTANCE = new Pos();
    }

    /**
     * Connects on the calling thread and blocks until connect returns; it does not set IFOpen, so
     * the print methods on an instance made here refuse work until Open is called. The encoding
     * argument is not stored.
     */
    public Pos(String ip, int port, String encoding) throws IOException {
        try {
            SocketAddress ipe = new InetSocketAddress(ip, port);
            socket = new Socket();
            socket.connect(ipe);
            socket.setSoTimeout(Net_ReceiveTimeout);
        } catch (Exception e) {
            e.printStackTrace();
            // A host-unreachable failure is only logged, which leaves socket created but
            // unconnected.
            if (e.getMessage() != null && e.getMessage().equals("EHOSTUNREACH")) {

            } else if (e.getMessage() != null && e.getMessage().equals("ETIMEDOUT")) {//  java.net.SocketException: recvfrom failed: ETIMEDOUT (Connection timed out)
                // A timed-out connect is tried once more with a fresh Socket; a second failure is
                // only logged.
                try {
                    socket.close();
                    SocketAddress ipe = new InetSocketAddress(ip, port);
                    socket = new Socket();
                    socket.connect(ipe);
                    socket.setSoTimeout(Net_ReceiveTimeout);
                } catch (Exception e1) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the same Pos every time; the IP/port constructor makes separate instances that do
     * not share this one's socket.
     */
    public static Pos newInstance() {
        return SingletonHolder.INSTANCE;
    }

    private String ipaddress;
    int netport;

    /**
     * Only ipaddress is taken from the arguments; netport is overwritten from settings before use.
     * The saved value is parsed with Integer.parseInt, so a value that is not a number throws
     * NumberFormatException to the caller.
     */
    public boolean Open(String ipaddress, int netport) {
        // The port comes from the user's saved settings, not from the argument
        String name = ToolFile.getString("sp_user_name");
        // The key is the saved user name followed by "netport", so user "a" reads key "anetport";
        // a missing value falls back to "9100".
        String defaultPort = ToolFile.getString(name + "netport", "9100");
        // A saved but blank port also becomes 9100, so both missing and empty settings end as port
        // 9100.
        if (defaultPort.equals("")) {
            defaultPort = "9100";
        }
        netport = Integer.parseInt(defaultPort);
        Log.e("---------", netport + "");
        Log.e("-----------------", ipaddress + "========" + netport);
        this.ipaddress = ipaddress;
        this.netport = netport;
        // The result is always true because it comes back as soon as the task is queued; callers
        // must watch IFOpen, not this value, to learn whether the connect worked.
        return openInBackground();
    }

    /**
     * Runs the blocking connect on the application's cached thread pool so the caller's thread is
     * not held up during connect.
     */
    private boolean openInBackground() {
        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                // Cleared first so that a print method called while the connect is still running
                // is refused instead of writing to a half-made socket.
                IFOpen = false;
                // Both branches build a new Socket to the same address with the same timeout; the
                // test only picks which branch runs.
                if (socket == null || socket.isClosed()) {
                    try {
                        SocketAddress ipe = new InetSocketAddress(ipaddress, netport);
                        socket = new Socket();
                        socket.connect(ipe);
                        socket.setSoTimeout(Net_ReceiveTimeout);
                        IFOpen = true;
                        // Besides the direct write above, the result is posted to handler, which
                        // writes IFOpen again on the thread that owns handler's looper.
                        Message message = new Message();
                        message.obj = IFOpen;
                        message.what = 2;
                        handler.sendMessage(message);

                    } catch (Exception e) {
                        e.printStackTrace();
                        IFOpen = false;
                        Message message = new Message();
                        message.obj = IFOpen;
                        message.what = 2;
                        handler.sendMessage(message);

                    }

                } else {

                    try {
                        SocketAddress ipe = new InetSocketAddress(ipaddress, netport);
                        socket = new Socket();
                        socket.connect(ipe);
                        socket.setSoTimeout(Net_ReceiveTimeout);
                        IFOpen = true;
                        Message message = new Message();
                        message.obj = IFOpen;
                        message.what = 2;
                        handler.sendMessage(message);

                    } catch (Exception e) {
                        e.printStackTrace();
                        IFOpen = false;
                        Message message = new Message();
                        message.obj = IFOpen;
                        message.what = 2;
                        handler.sendMessage(message);

                    }

                }
            }

        });
        return true;

    }

    /**
     * Built with the looper of the thread that creates this Pos. Message what 2 carries a Boolean
     * that becomes IFOpen; other codes are ignored and still count as handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    IFOpen = (boolean) msg.obj;
                    break;

                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Must run after a connect and before any write: it wraps the current socket's streams, so a
     * job started on a closed socket fails here or at the first write and ends in the error path.
     */
    public void initdate(String encoding) {
        try {
            // The output stream is kept as an OutputStream field, so all job bytes and status
            // queries are written straight through it and the writer is not used by the print
            // methods.
            socketOut = new DataOutputStream(socket.getOutputStream());
            inputStream = new DataInputStream(socket.getInputStream()); // 从网络接收
            writer = new OutputStreamWriter(socketOut, encoding);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes input, writer, output and then the socket, in that order; if one close throws, the
     * later ones are skipped and the exception goes to the caller.
     */
    public void closeIOAndSocket() throws Exception {
        if (inputStream != null) {
            inputStream.close();
        }
        if (writer != null) {
            writer.close();
        }
        if (socketOut != null) {
            socketOut.close();
        }
        if (socket != null) {
            socket.close();
        }
    }

    /**
     * Prints a list of Base64 strings as one job. When data is null the task does nothing and no
     * message reaches mMyHandler.
     */
    public void showPrintArray(final int printercmd, final ArrayList<String> data, final BaseActivity activity, final Handler mMyHandler) {
        // The progress dialog is shown before the IFOpen check, so it is up even when the job is
        // refused right away.
        activity.initProgressDialog("连接成功,打印中");
        // When not connected the streams are closed and error is sent; if closing throws, the
        // catch sends error instead, so exactly one what 60 goes out either way.
        if (!IFOpen) {
            try {
                closeIOAndSocket();
                error(mMyHandler, "");
                return;
            } catch (Exception e1) {
                error(mMyHandler, "");
            }
        } else {
            MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {

                @Override
                public void run() {
                    if (data != null) {
                        try {
                            initdate("");
                            if (socketOut != null) {
                                int size = data.size();
                                for (int i = 0; i < size; i++) {
                                    // Each list item is decoded and written on its own, with a
                                    // flush after every item, so the printer gets items in list
                                    // order.
                                    byte[] aa = Base64.decode(data.get(i).getBytes(), Base64.DEFAULT);
                                    Log.e("------------", new String(aa));
                                    socketOut.write(aa, 0, aa.length);
                                    socketOut.flush();
                                }
                                // One status query and one reply check follow the whole list, not
                                // each item.
                                search(printercmd);
                                read(mMyHandler, printercmd);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                closeIOAndSocket();
                                // The return sits inside try, so the finally block still sends
                                // error before the task ends.
                                return;
                            } catch (Exception e1) {
                            } finally {
                                error(mMyHandler, "");
                            }
                        }
                    }
                }
            });
        }
    }

    // Reads the printer status reply; re-queries until a final answer arrives (the printer hanging up is an error)
    private void read(Handler mMyHandler, int printercmd) {
        try {
            // Command set 6 expects no reply: the socket is closed and success is sent without
            // reading.
            if (printercmd == 6) {
                closeIOAndSocket();
                if (mMyHandler != null) {
                    mMyHandler.sendEmptyMessage(1);
                }
            } else {
                int sign = 0;
                // A fresh zero-filled buffer is used on every call, so bytes the printer did not
                // send read as 0. For example, a one-byte reply under set 4 leaves aa[2] at 0;
                // that fails size >= 3 and is not 0x30, so the query is sent again.
                byte[] aa = new byte[10];
                int size = inputStream.read(aa);
                // read returns -1 only at end of stream, so the printer closing its side goes to
                // the catch and is reported as an error.
                if (size == -1) {
                    throw new IOException("the printer closed the connection");
                }
                Log.e("", size + "=========" + ToolGson.getInstance().toJson(aa) + "=====" + printercmd);
                // Sets 2, 3 and 5 need a reply of exactly one byte that matches an accepted value;
                // sets 4 and 7 look at the third byte. A match closes the socket and sends what 1,
                // a listed failure value sends what 60, and anything else sets sign to -1 to query
                // again.
                switch (printercmd) {
                    case 2:
                        if (size == 1) {

                            if (aa[0] == 0x00) {
                                closeIOAndSocket();
                                if (mMyHandler != null) {
                                    mMyHandler.sendEmptyMessage(1);
                                }
                            } else {
                                sign = -1;
                            }
                        } else {
                            sign = -1;
                        }
                        break;
                    case 3:
                        if (size == 1) {
                            if (aa[0] == 0x20 || aa[0] == 0x00) {
                                closeIOAndSocket();
                                if (mMyHandler != null) {
                                    mMyHandler.sendEmptyMessage(1);
                                }
                            } else {
                                sign = -1;
                            }
                        } else {
                            sign = -1;
                        }
                        break;
                    case 4:
                        // For set 4, a three-byte reply whose third byte is 0x20, 0x00 or 0x28 is
                        // success, and 0x30 there is an error.
                        if (size >= 3 && (aa[2] == 0x20 || aa[2] == 0x00 || aa[2] == 0x28)) {
                            closeIOAndSocket();
                            if (mMyHandler != null) {
                                mMyHandler.sendEmptyMessage(1);
                            }
                        } else if (aa[2] == 0x30) {
                            closeIOAndSocket();
                            error(mMyHandler, "");
                        } else {
                            sign = -1;
                        }
                        break;
                    case 5:
                        if (size == 1) {
                            if (aa[0] == 0x16 || aa[0] == 0x12) {
                                closeIOAndSocket();
                                if (mMyHandler != null) {
                                    mMyHandler.sendEmptyMessage(1);
                                }
                            } else {
                                sign = -1;
                            }
                        } else {
                            sign = -1;
                        }
                        break;
                    case 7:
                        // For set 7, a reply starting 0x02 0x00 0x00 is success. When the reply is
                        // shorter than three bytes, aa[1] and aa[2] stay 0, so it neither matches
                        // the error test nor succeeds and is queried again.
                        if (size >= 3 && aa[0] == 0x02 && aa[1] == 0x00 && aa[2] == 0x00) {
                            closeIOAndSocket();
                            if (mMyHandler != null) {
                                mMyHandler.sendEmptyMessage(1);
                            }
                        } else if (aa[1] == 0x01 || aa[2] == 0x01) {
                            closeIOAndSocket();
                            error(mMyHandler, "");
                        } else {
                            sign = -1;
                        }
                        break;

                    // Any set not listed reads one reply and then stops, leaving the socket open
                    // and sending no message to mMyHandler.
                    default:
                        break;
                }
                // Each retry is a recursive call that adds a stack frame; the loop only ends on a
                // decided reply, an exception, or the read timeout.
                if (sign == -1) {
                    search(printercmd);
                    read(mMyHandler, printercmd);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                closeIOAndSocket();
            } catch (Exception e1) {
            } finally {
                error(mMyHandler, "");
            }
        }
    }

    /**
     * Same flow as showPrintArray for a single Base64 string: decode, write, flush, query, read. A
     * null data again does nothing and sends no message.
     */
    public  void showPrint2(final int printercmd, final String data, final BaseActivity activity, final Handler mMyHandler) {
        activity.initProgressDialog("连接成功,打印中");
        if (!IFOpen) {
            try {
                closeIOAndSocket();
                error(mMyHandler, "");
                return;
            } catch (Exception e1) {
                error(mMyHandler, "");
            }
        } else {
            MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {

                @Override
                public void run() {
                    if (data != null) {
                        try {
                            initdate("");
                            if (socketOut != null) {
                                byte[] aa = Base64.decode(data.getBytes(), Base64.DEFAULT);
                                Log.e("------------", new String(aa));
                                socketOut.write(aa, 0, aa.length);
                                socketOut.flush();
                                search(printercmd);
                                read(mMyHandler, printercmd);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                closeIOAndSocket();
                            } catch (Exception e1) {
                            } finally {
                                error(mMyHandler, "");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends one Base64 job without showing a progress dialog and without checking socketOut. Any
     * exception from initdate through the reply check is caught below and reported as what 60.
     */
    public  void WriteNVImage(final int printercmd, final String data, final BaseActivity activity, final Handler mMyHandler) {
        if (!IFOpen) {
            try {
                closeIOAndSocket();
                error(mMyHandler, "");
                return;
            } catch (Exception e1) {
                error(mMyHandler, "");
            }
        } else {
            MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {

                @Override
                public void run() {
                    if (data != null) {
                        try {
                            initdate("");
                            byte[] aa = Base64.decode(data.getBytes(), Base64.DEFAULT);
                            socketOut.write(aa, 0, aa.length);
                            socketOut.flush();
                            Log.e("------------", new String(aa));
                            search(printercmd);
                            read(mMyHandler, 1, printercmd);
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                closeIOAndSocket();
                            } catch (Exception e1) {
                            } finally {
                                error(mMyHandler, "");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Same reply rules as read above, but with no case for set 6: that set reads one reply and
     * then, like any unlisted set, stops with no message. The tap value is only passed on to the
     * recursive call.
     */
    private void read(Handler mMyHandler, int tap, int printercmd) {
        try {
            int sign = 0;
            byte[] aa = new byte[10];
            int size = inputStream.read(aa);
            if (size == -1) {
                throw new IOException("the printer closed the connection");
            }
            Log.e("", size + "=========" + ToolGson.getInstance().toJson(aa) + "=====" + printercmd);
            switch (printercmd) {
                case 2:
                    if (size == 1) {
                        if (aa[0] == 0x00) {
                            closeIOAndSocket();
                            if (mMyHandler != null) {
                                mMyHandler.sendEmptyMessage(1);
                            }
                        } else {
                            sign = -1;
                        }
                    } else {
                        sign = -1;
                    }
                    break;
                case 3:
                    if (size == 1) {
                        if (aa[0] == 0x20 || aa[0] == 0x00) {
                            closeIOAndSocket();
                            if (mMyHandler != null) {
                                mMyHandler.sendEmptyMessage(1);
                            }
                        } else {
                            sign = -1;
                        }
                    } else {
                        sign = -1;
                    }
                    break;
                case 4:
                    if (size >= 3 && (aa[2] == 0x20 || aa[2] == 0x00 || aa[2] == 0x28)) {
                        closeIOAndSocket();
                        if (mMyHandler != null) {
                            mMyHandler.sendEmptyMessage(1);
                        }
                    } else if (aa[2] == 0x30) {
                        closeIOAndSocket();
                        error(mMyHandler, "");
                    } else {
                        sign = -1;
                    }
                    break;
                case 5:
                    if (size == 1) {
                        if (aa[0] == 0x16 || aa[0] == 0x12) {
                            closeIOAndSocket();
                            if (mMyHandler != null) {
                                mMyHandler.sendEmptyMessage(1);
                            }
                        } else {
                            sign = -1;
                        }
                    } else {
                        sign = -1;
                    }
                    break;
                case 7:
                    if (size >= 3 && aa[0] == 0x02 && aa[1] == 0x00 && aa[2] == 0x00) {
                        closeIOAndSocket();
                        if (mMyHandler != null) {
                            mMyHandler.sendEmptyMessage(1);
                        }
                    } else if (aa[1] == 0x01 || aa[2] == 0x01) {
                        closeIOAndSocket();
                        error(mMyHandler, "");
                    } else {
                        sign = -1;
                    }
                    break;

                default:
                    break;
            }
            if (sign == -1) {
                search(printercmd);
                read(mMyHandler, tap, printercmd);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                closeIOAndSocket();
            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
                error(mMyHandler, "");
            }
        }
    }

    /**
     * Writes already-built byte arrays with no Base64 decoding, one write and flush per array in
     * list order, then checks the reply with read2.
     */
    public  void showPrintTemp(final int printercmd, final ArrayList<byte[]> data, final BaseActivity activity, final Handler mMyHandler) {
        if (!IFOpen) {
            try {
                closeIOAndSocket();
                error(mMyHandler, "");
                return;
            } catch (Exception e1) {
                error(mMyHandler, "");
            }
        } else {
            MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {

                @Override
                public void run() {
                    if (data != null) {
                        try {
                            initdate("");
                            if (socketOut != null) {
                                for (byte[] aa : data) {
                                    socketOut.write(aa, 0, aa.length);
                                    socketOut.flush();
                                    Log.e("------------", new String(aa));
                                }
                                search(printercmd);
                                read2(mMyHandler, printercmd);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                closeIOAndSocket();
                            } catch (Exception e1) {
                            } finally {
                                error(mMyHandler, "");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Works like read except it has no case for set 2, so a set 2 job sent through showPrintTemp
     * reads one reply and stops without any message.
     */
    private void read2(Handler mMyHandler, int printercmd) {
        try {
            if (printercmd == 6) {
                closeIOAndSocket();
                if (mMyHandler != null) {
                    mMyHandler.sendEmptyMessage(1);
                }
            } else {
                int sign = 0;
                byte[] aa = new byte[10];
                int size = inputStream.read(aa);
                if (size == -1) {
                    throw new IOException("the printer closed the connection");
                }
                Log.e("", size + "=========" + ToolGson.getInstance().toJson(aa) + "=====" + printercmd);
                switch (printercmd) {
                    case 3:
                        if (size == 1) {
                            if (aa[0] == 0x20 || aa[0] == 0x00) {
                                closeIOAndSocket();
                                if (mMyHandler != null) {
                                    mMyHandler.sendEmptyMessage(1);
                                }
                            } else {
                                sign = -1;
                            }
                        } else {
                            sign = -1;
                        }
                        break;
                    case 4:
                        if (size >= 3 && (aa[2] == 0x20 || aa[2] == 0x00 || aa[2] == 0x28)) {
                            closeIOAndSocket();
                            if (mMyHandler != null) {
                                mMyHandler.sendEmptyMessage(1);
                            }
                        } else if (aa[2] == 0x30) {
                            closeIOAndSocket();
                            error(mMyHandler, "");
                        } else {
                            sign = -1;
                        }
                        break;
                    case 5:
                        if (size == 1) {
                            if (aa[0] == 0x16 || aa[0] == 0x12) {
                                closeIOAndSocket();
                                if (mMyHandler != null) {
                                    mMyHandler.sendEmptyMessage(1);
                                }
                            } else {
                                sign = -1;
                            }
                        } else {
                            sign = -1;
                        }
                        break;
                    case 7:
                        if (size >= 3 && aa[0] == 0x02 && aa[1] == 0x00 && aa[2] == 0x00) {
                            closeIOAndSocket();
                            if (mMyHandler != null) {
                                mMyHandler.sendEmptyMessage(1);
                            }
                        } else if (aa[1] == 0x01 || aa[2] == 0x01) {
                            closeIOAndSocket();
                            error(mMyHandler, "");
                        } else {
                            sign = -1;
                        }
                        break;

                    default:
                        break;
                }
                if (sign == -1) {
                    search(printercmd);
                    read2(mMyHandler, printercmd);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                closeIOAndSocket();
            } catch (Exception e1) {
            } finally {
                error(mMyHandler, "");
            }
        }
    }

    // Sends the status query for the given printer command set
    private void search(int printercmd) throws Exception {
        // Only set 4 writes bytes. Sets 2, 3, 5 and 7 write a zero-length array, which sends
        // nothing, so for them the next read waits for a further reply from the printer or for the
        // timeout.
        switch (printercmd) {
            case 2:
                byte[] bb = {};
                socketOut.write(bb);
                socketOut.flush();
                break;
            case 3:
                byte[] cc = {};
                socketOut.write(cc);
                socketOut.flush();
                break;
            case 4:
                byte[] dd = {0x1d, (byte) 0x99};
                socketOut.write(dd[0]);
                socketOut.write(dd[1]);
                socketOut.flush();
                break;
            case 5:
                byte[] ee = {};
                socketOut.write(ee);
                socketOut.flush();
                break;
            case 7:
                byte[] gg = {};
                socketOut.write(gg);
                socketOut.flush();
                break;

            default:
                break;
        }
    }

    /**
     * Posts what 60 with msg as obj; a null handler means the error is dropped without notice.
     */
    private void error(Handler mMyHandler, String msg) {
        Message message = new Message();
        message.obj = msg;
        message.what = 60;
        if (mMyHandler != null) {
            mMyHandler.sendMessage(message);
        }
    }

    /**
     * Same flow as WriteNVImage; the fragment's MyHandler is passed where a Handler is expected,
     * so both success and error go to that fragment handler.
     */
    public  void PrintNVImage(final int printercmd, final String data, final BaseActivity activity, final PrintShopShowFragment.MyHandler mMyHandler) {
        if (!IFOpen) {
            try {
                closeIOAndSocket();
                error(mMyHandler, "");
                return;
            } catch (Exception e1) {
                error(mMyHandler, "");
            }
        } else {
            MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {

                @Override
                public void run() {
                    if (data != null) {
                        try {
                            initdate("");
                            byte[] aa = Base64.decode(data.getBytes(), Base64.DEFAULT);
                            socketOut.write(aa, 0, aa.length);
                            socketOut.flush();
                            Log.e("------------", new String(aa));
                            search(printercmd);
                            read(mMyHandler, 2, printercmd);
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                closeIOAndSocket();
                            } catch (Exception e1) {
                            } finally {
                                error(mMyHandler, "");
                            }
                        }
                    }
                }
            });
        }
    }
}
