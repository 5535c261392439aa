/*
 * Stand-in for a network receipt/label printer (a device that can't be had here). It listens on
 * 127.0.0.1: print jobs come over TCP as the app's Pos sends them (the raw port, 9100 on a shop's
 * network; any free port in tests, which the app's netport setting then names), and the find/set-up
 * exchange of the printer search (PrintSetFragment.searchNet) comes over UDP on the search port.
 * Each job is kept as a file (job-N.bin) in the jobs folder, and its readable text is printed.
 * After each burst of data it answers the status byte its command set gives (ESC/POS 0x12, TSPL
 * 0x00), as a printer with automatic status back does.
 *
 * The search: the app sends "XP0001FIND" to the search address; the printer answers 34 bytes
 * ("XP0001FIND", 0, MAC, version, IP, netmask, gateway, port, 0, DHCP); the app sends "XP0001SAVE",
 * the MAC and the address settings (33 bytes); the printer keeps them and answers them back. The
 * app binds the search port on every address of this machine, so the printer answers at the
 * sender's port on another loopback address (127.0.0.2), which reaches the app's socket and not
 * its own (bound to 127.0.0.1), as a broadcast answer does on a shop's network.
 */
package stubs.printer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StandInPrinter {

    private static final byte[] MAC = {0x02, 0x00, 0x00, 0x00, (byte) 0x91, 0x00};
    private static final Charset GBK = Charset.forName("GBK");

    private final File folder;
    private final ServerSocket tcp;
    private final DatagramSocket udp;
    private final List<File> jobs = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private byte[] settings;
    private volatile boolean running = true;

    private StandInPrinter(File folder, int port, int searchPort) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        tcp = new ServerSocket(port, 5, loopback);
        udp = new DatagramSocket(null);
        udp.setReuseAddress(true);
        udp.bind(new InetSocketAddress(loopback, searchPort));
        daemon("stand-in printer jobs", this::takeJobs);
        daemon("stand-in printer search", this::answerSearch);
    }

    /** Starts the printer on 127.0.0.1: jobs on the TCP port (0: any free port), the search on the UDP port; jobs land in the folder. */
    public static StandInPrinter start(int port, int searchPort, File folder) {
        try {
            return new StandInPrinter(folder, port, searchPort);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in printer: port " + port + "/" + searchPort, e);
        }
    }

    /** The TCP port it takes jobs on. */
    public int port() {
        return tcp.getLocalPort();
    }

    /** The readable text of each job taken so far, in order. */
    public synchronized List<String> texts() {
        return new ArrayList<>(texts);
    }

    /** The files of the jobs taken so far, in order. */
    public synchronized List<File> jobs() {
        return new ArrayList<>(jobs);
    }

    /** The address settings the search set it to ("XP0001SAVE" and what follows), or null. */
    public synchronized byte[] settings() {
        return settings;
    }

    public void stop() {
        running = false;
        udp.close();
        try {
            tcp.close();
        } catch (IOException ignored) {
            // closed
        }
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void takeJobs() {
        while (running) {
            try {
                Socket s = tcp.accept();
                daemon("stand-in printer job", () -> job(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads one connection's job; answers the status after each pause; keeps the job when the app closes or goes quiet. */
    private void job(Socket s) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (Socket socket = s; InputStream in = socket.getInputStream()) {
            socket.setSoTimeout(200);
            byte[] buf = new byte[8192];
            int quiet = 0;
            boolean answered = true;
            while (quiet < 25) {
                try {
                    int n = in.read(buf);
                    if (n < 0) {
                        break;
                    }
                    data.write(buf, 0, n);
                    quiet = 0;
                    answered = false;
                } catch (SocketTimeoutException e) {
                    quiet++;
                    if (!answered && data.size() > 0) {
                        byte[] all = data.toByteArray();
                        socket.getOutputStream().write(all[0] == 0x1b ? 0x12 : 0x00);
                        socket.getOutputStream().flush();
                        answered = true;
                    }
                }
            }
        } catch (IOException ignored) {
            // the app closed the connection
        }
        if (data.size() > 0) {
            keep(data.toByteArray());
        }
    }

    private synchronized void keep(byte[] job) {
        File f = new File(folder, "job-" + (jobs.size() + 1) + ".bin");
        try {
            Files.write(f.toPath(), job);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in printer: " + f, e);
        }
        String text = readable(job);
        jobs.add(f);
        texts.add(text);
        System.out.println("stand-in printer: job " + jobs.size() + " (" + job.length + " bytes) in " + f + "\n" + text);
    }

    /** The printable text of a job: ESC/POS and TSPL commands dropped or kept as their text, GBK decoded. */
    static String readable(byte[] job) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < job.length; i++) {
            int b = job[i] & 0xff;
            if (b == 0x1b) {
                i += job.length > i + 1 && (job[i + 1] == '@' || job[i + 1] == '2') ? 1 : 2;
            } else if (b == 0x1d && i + 4 < job.length && job[i + 1] == '(' && job[i + 2] == 'k') {
                i += 4 + (job[i + 3] & 0xff) + ((job[i + 4] & 0xff) << 8);
            } else if (b == 0x1d) {
                i += job.length > i + 1 && job[i + 1] == 'V' ? 3 : 2;
            } else if (b == 0x1c) {
                i += 1;
            } else if (b == '\n' || b >= 0x20) {
                out.write(b);
            }
        }
        return new String(out.toByteArray(), GBK);
    }

    private void answerSearch() {
        byte[] buf = new byte[64];
        while (running) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                udp.receive(p);
            } catch (IOException e) {
                return;
            }
            byte[] got = Arrays.copyOf(p.getData(), p.getLength());
            String head = new String(got, 0, Math.min(10, got.length), GBK);
            byte[] answer = null;
            if (head.equals("XP0001FIND") && got.length == 10) {
                answer = find();
            } else if (head.equals("XP0001SAVE") && got.length == 33 && Arrays.equals(Arrays.copyOfRange(got, 10, 16), MAC)) {
                synchronized (this) {
                    settings = got;
                }
                System.out.println("stand-in printer: set to ip " + ip(got, 18) + " netmask " + ip(got, 22) + " gateway " + ip(got, 26));
                answer = got;
            }
            if (answer != null) {
                try {
                    udp.send(new DatagramPacket(answer, answer.length, InetAddress.getByName("127.0.0.2"), p.getPort()));
                } catch (IOException e) {
                    return;
                }
            }
        }
    }

    /** The 34-byte answer to a find: its MAC, address 127.0.0.1/255.0.0.0, the low byte of its port, DHCP off. */
    private byte[] find() {
        ByteArrayOutputStream a = new ByteArrayOutputStream();
        a.write("XP0001FIND".getBytes(GBK), 0, 10);
        a.write(0);
        a.write(MAC, 0, 6);
        a.write(new byte[]{0x22, 0x00}, 0, 2);
        a.write(new byte[]{127, 0, 0, 1}, 0, 4);
        a.write(new byte[]{(byte) 255, 0, 0, 0}, 0, 4);
        a.write(new byte[]{127, 0, 0, 1}, 0, 4);
        a.write(port() & 0xff);
        a.write(0);
        a.write(0);
        return a.toByteArray();
    }

    private static String ip(byte[] b, int at) {
        return (b[at] & 0xff) + "." + (b[at + 1] & 0xff) + "." + (b[at + 2] & 0xff) + "." + (b[at + 3] & 0xff);
    }
}
