package www.zhouyan.project;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * For tests: a company api host that answers the calls the stand-in server answers empty (reports, print
 * data) with given replies; every other call gets code 0 and no data. Keeps the paths and bodies asked.
 */
public final class CannedServer {

    private final HttpServer http;
    private final Map<String, String> replies = new HashMap<>();
    public final List<String> asked = new CopyOnWriteArrayList<>();

    public CannedServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT);
            String request = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            asked.add(path + " " + request);
            String data = replies.containsKey(path) ? replies.get(path) : "null";
            byte[] body = ("{\"code\":0,\"message\":\"\",\"totalcount\":1,\"data\":" + data + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
    }

    /** Answers the path (e.g. "report_v1/orderreport_v1", any case) with this JSON as data. */
    public CannedServer answer(String path, String dataJson) {
        replies.put("/" + path.toLowerCase(Locale.ROOT), dataJson);
        return this;
    }

    /** Whether a call to the path was made, its body containing the text. */
    public boolean wasAsked(String path, String text) {
        String p = "/" + path.toLowerCase(Locale.ROOT) + " ";
        return asked.stream().anyMatch(a -> a.startsWith(p) && a.contains(text));
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private static byte[] readAll(java.io.InputStream in) throws IOException {
        java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            all.write(buf, 0, n);
        }
        return all.toByteArray();
    }
}
