/*
 * Stand-in for the app's business server (the login host, the company api host, the order host and
 * the snapshot host of RetrofitManager), which can't be had. A plain HTTP server on 127.0.0.1, in
 * memory, with the one account of stubs/server.properties.
 *
 * Every call is POST {base}{Controller}/{Action} as written in the app's ApiService, with a JSON body,
 * form fields or multipart parts. The answer is the envelope GlobalResponse reads:
 * {"code":0,"message":"","data":...,"totalcount":N}. Calls are told apart by reading ApiService:
 * its @POST path, the name of the action (Save/Add/Set/Update store the posted record under its kind,
 * List/Info/Get read them back, Delete/Remove, Stop and Start change them) and the type of data the
 * caller expects, so that any other call answers code 0 with empty data of that type.
 * Login (app/login_V4) checks the account; its reply sends every host back to this server and leaves
 * the account unpaid (ispay false, remainday 0): only test code may call setPaid(true).
 * The company database the app keeps (LSSet/SyncDataDB, LSSet/SyncDataSQL) is built from the stored
 * records of the kinds that have a local table (customers, goods, shops, dictionaries, configs).
 * It also stands in for the outside number-location service the app asks on the login host
 * (Mobile/GetMobileAddress, a plain MobileAddress reply): holding no number table, it answers that it
 * knows no area for the number (a resultcode other than "200", no result).
 */
package stubs.server;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.http.Body;
import retrofit2.http.POST;
import www.zhouyan.project.utils.FirstLetterUtil;

public class StandInServer {

    private static final String API = "www.zhouyan.project.retrofit.ApiService";
    private static final String ENVELOPE = "www.zhouyan.project.retrofit.GlobalResponse";
    private static final String MODELS = "www.zhouyan.project.";
    private static final String SESSION = "www.zhouyan.project.view.modle.dao.DaoSession2";
    private static final String MASTER = "www.zhouyan.project.view.modle.dao.DaoMaster2";

    private static final String STAMP = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final List<String> VERBS = Arrays.asList(
            "save", "add", "set", "update", "load", "list", "info", "get", "delete", "remove", "stop", "start");
    private static final List<String> PAGE = Arrays.asList("pageindex", "pagenumber", "pagesize");
    private static final List<String> SEARCH = Arrays.asList("key", "keyword", "keywork", "searchkey");

    enum Op { SAVE, LIST, INFO, DELETE, STOP, START, OTHER }

    /** One endpoint of ApiService. */
    private static final class Route {
        Method method;
        String controller;
        String action;
        String kind;
        Op op = Op.OTHER;
        Type data;
        boolean envelope;
        Class<?> body;
    }

    /** A table of the app's company database, filled from the records of one kind. */
    private static final class Table {
        String name;
        Class<?> entity;
        List<Property> columns = new ArrayList<>();
        String kind;
        Table parent;
        String parentList;

        boolean has(String column) {
            for (Property p : columns) {
                if (p.columnName.equals(column)) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Properties settings;
    final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Table> tables = new ArrayList<>();
    private final Map<String, Class<?>> savedClass = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final String started;
    final Stock stock;
    final Money money;
    final Reports reports;
    final Printing printing;
    final Company company;
    private final List<Part> parts;
    private HttpServer http;
    private ExecutorService pool;
    private String password;
    private boolean paid;
    /** The shop of the user who signed in last (the sguid of the login reply). */
    String signedInShop;
    /** The mobile of the user who signed in last, the maker of the documents saved since. */
    String signedInMobile;
    private boolean closed;

    private StandInServer(Properties settings) {
        this.settings = settings;
        this.password = settings.getProperty("password", "");
        this.started = stamp(store.nextStamp());
        readApi();
        readTables();
        // The account's own shop (sguid/sname of the login reply) is the company's first shop,
        // filed as the shop's save call files one.
        JsonObject shop = new JsonObject();
        shop.addProperty("guid", setting("sguid"));
        shop.addProperty("name", setting("sname"));
        shop.addProperty("mobile", setting("mobile"));
        shop.addProperty("isstop", false);
        shop.addProperty("cguid", setting("cguid"));
        Route save = null;
        for (Route r : routes.values()) {
            if (r.op == Op.SAVE && r.kind.equals("shop") && r.body != null) {
                save = r;
            }
        }
        if (save == null) {
            store.put("shop", "guid", shop);
        } else {
            JsonObject rec = shop;
            if (wrapped(save.body) != null) {
                rec = new JsonObject();
                rec.add(name(wrapped(save.body)), shop);
            }
            put(save, rec);
        }
        stock = new Stock(this);
        money = new Money(this);
        reports = new Reports(this);
        printing = new Printing(this);
        company = new Company(this);
        parts = Arrays.asList(stock, money, reports, printing, company);
    }

    /** Starts the server on 127.0.0.1 at the port (0: any free port). */
    public static StandInServer start(int port) {
        StandInServer server = new StandInServer(readSettings());
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: port " + port, e);
        }
        server.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.pool);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    /** The base url of every host, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** For tests only: marks the account paid (ispay true and remainday from the settings) or unpaid. */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    // ------------------------------------------------------------------ settings

    private static Properties readSettings() {
        Properties p = new Properties();
        try {
            InputStream in = StandInServer.class.getResourceAsStream("/server.properties");
            if (in == null) {
                File f = new File("stubs/server.properties");
                if (!f.exists()) {
                    f = new File(System.getProperty("user.dir"), "stubs/server.properties");
                }
                in = new FileInputStream(f);
            }
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                p.load(r);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: server.properties not found", e);
        }
        return p;
    }

    String setting(String name) {
        return settings.getProperty(name, "").trim();
    }

    // ------------------------------------------------------------------ reading the app's interface and tables

    private void readApi() {
        Class<?> api;
        try {
            api = Class.forName(API);
        } catch (ClassNotFoundException e) {
            return;
        }
        Method[] methods = api.getMethods();
        Arrays.sort(methods, Comparator.comparing(Method::toGenericString));
        for (Method m : methods) {
            POST post = m.getAnnotation(POST.class);
            if (post == null) {
                continue;
            }
            String path = post.value().replaceAll("^/+", "");
            Route r = new Route();
            r.method = m;
            int slash = path.lastIndexOf('/');
            r.controller = path.substring(path.lastIndexOf('/', slash - 1) + 1, Math.max(slash, 0));
            r.action = path.substring(slash + 1);
            Type inner = typeArgument(m.getGenericReturnType());
            if (inner != null && raw(inner).getName().equals(ENVELOPE)) {
                r.envelope = true;
                r.data = typeArgument(inner);
            } else {
                r.data = inner;
            }
            Type[] params = m.getGenericParameterTypes();
            for (int i = 0; i < params.length; i++) {
                for (java.lang.annotation.Annotation a : m.getParameterAnnotations()[i]) {
                    if (a instanceof Body) {
                        Class<?> b = isList(params[i]) ? raw(typeArgument(params[i])) : raw(params[i]);
                        r.body = isModel(b) ? b : null;
                    }
                }
            }
            classify(r);
            routes.putIfAbsent(path.toLowerCase(Locale.ROOT), r);
        }
    }

    /** Works out the kind and the operation of a call from its action name (e.g. ClientList_Advance_V2: list of client). */
    private void classify(Route r) {
        String a = r.action.replaceAll("(?i)_v\\d+$", "").replaceAll("(?i)update", "Update");
        List<String> words = new ArrayList<>();
        for (String part : a.split("_")) {
            for (String w : part.split("(?<=[a-z0-9])(?=[A-Z])")) {
                if (!w.isEmpty()) {
                    words.add(w);
                }
            }
        }
        String verb = null;
        String kind = a;
        for (int i = 0; i < words.size() && verb == null; i++) {
            if (VERBS.contains(words.get(i).toLowerCase(Locale.ROOT))) {
                verb = words.get(i).toLowerCase(Locale.ROOT);
                kind = String.join("", words.subList(0, i));
                if (kind.isEmpty()) {
                    kind = String.join("", words.subList(i + 1, words.size()));
                }
            }
        }
        if (verb == null) {
            String low = a.toLowerCase(Locale.ROOT);
            for (String v : VERBS) {
                if (low.length() > v.length() && low.endsWith(v)) {
                    verb = v;
                    kind = a.substring(0, a.length() - v.length());
                    break;
                }
                if (low.length() > v.length() && low.startsWith(v)) {
                    verb = v;
                    kind = a.substring(v.length());
                    break;
                }
            }
        }
        kind = kind.replace("_", "").toLowerCase(Locale.ROOT).replaceAll("(info|list)$", "");
        r.kind = kind.isEmpty() ? r.controller.toLowerCase(Locale.ROOT) : kind;
        if (verb == null) {
            r.op = Op.OTHER;
        } else if (verb.equals("list") || words.stream().anyMatch(w -> w.equalsIgnoreCase("list"))) {
            r.op = Op.LIST;
        } else if (verb.equals("info") || verb.equals("get")) {
            r.op = Op.INFO;
        } else if (verb.equals("delete") || verb.equals("remove")) {
            r.op = Op.DELETE;
        } else if (verb.equals("stop")) {
            r.op = Op.STOP;
        } else if (verb.equals("start")) {
            r.op = Op.START;
        } else {
            r.op = Op.SAVE;
        }
        if (r.op == Op.INFO && isList(r.data)) {
            r.op = Op.LIST;
        }
    }

    /** The greenDAO tables of the company database (DaoSession2's DAOs) and the kind that fills each. */
    private void readTables() {
        Class<?> session;
        try {
            session = Class.forName(SESSION);
        } catch (ClassNotFoundException e) {
            return;
        }
        for (Field f : session.getDeclaredFields()) {
            if (!AbstractDao.class.isAssignableFrom(f.getType())) {
                continue;
            }
            try {
                Class<?> dao = f.getType();
                Table t = new Table();
                t.name = (String) dao.getField("TABLENAME").get(null);
                t.entity = raw(((ParameterizedType) dao.getGenericSuperclass()).getActualTypeArguments()[0]);
                for (Field pf : Class.forName(dao.getName() + "$Properties").getFields()) {
                    if (pf.getType() == Property.class) {
                        t.columns.add((Property) pf.get(null));
                    }
                }
                t.columns.sort(Comparator.comparingInt(p -> p.ordinal));
                tables.add(t);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        List<Route> sorted = new ArrayList<>(routes.values());
        sorted.sort(Comparator.comparing(x -> x.method.toGenericString()));
        // A table is filled by the kind whose save posts its entity, or whose list or info call answers it.
        for (Route r : sorted) {
            if (r.op != Op.SAVE || r.body == null) {
                continue;
            }
            for (Table t : tables) {
                if (t.kind == null && t.entity == r.body) {
                    t.kind = r.kind;
                }
            }
        }
        for (Route r : sorted) {
            if ((r.op == Op.LIST || r.op == Op.INFO) && r.data != null && savesModel(r.kind)) {
                Class<?> c = isList(r.data) ? raw(typeArgument(r.data)) : raw(r.data);
                for (Table t : tables) {
                    if (t.kind == null && t.entity == c && !kindHasTable(r.kind)) {
                        t.kind = r.kind;
                    }
                }
            }
        }
        // A table of guid rows that no call posts or answers (Accounts, of Pay rows): filled by the kind
        // whose saved class has every one of its columns (AccountInfo).
        for (Route r : sorted) {
            for (Table t : tables) {
                if (t.kind == null && t.has("guid") && r.op == Op.SAVE && r.body != null && !kindHasTable(r.kind)
                        && t.columns.stream().allMatch(p -> p.primaryKey || field(r.body, p.name) != null)) {
                    t.kind = r.kind;
                }
            }
        }
        // Tables of the parts of a record (a product's colors, sizes and skus): filled from the list
        // field of the parent's entity whose name ends the table name.
        for (Table t : tables) {
            if (t.kind != null || !t.has("pguid")) {
                continue;
            }
            for (Table p : tables) {
                if (p.kind == null) {
                    continue;
                }
                for (Field f : fields(p.entity)) {
                    if (isList(f.getGenericType()) && t.name.toLowerCase(Locale.ROOT).endsWith(f.getName().toLowerCase(Locale.ROOT))) {
                        t.parent = p;
                        t.parentList = name(f);
                    }
                }
            }
        }
    }

    private boolean savesModel(String kind) {
        for (Route r : routes.values()) {
            if (r.op == Op.SAVE && r.body != null && r.kind.equals(kind)) {
                return true;
            }
        }
        return false;
    }

    private boolean kindHasTable(String kind) {
        for (Table t : tables) {
            if (kind.equals(t.kind)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            byte[] picture = ex.getRequestMethod().equals("GET") ? company.picture(path) : null;
            if (picture != null) {
                // a banner picture (Company)
                ex.getResponseHeaders().set("Content-Type", java.net.URLConnection.guessContentTypeFromName(path));
                ex.sendResponseHeaders(200, picture.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(picture);
                }
                return;
            }
            JsonElement params = read(ex);
            JsonElement answer;
            synchronized (this) {
                answer = answer(path, params);
            }
            byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    /** The posted arguments: a JSON body as it is, form fields and multipart fields as a JSON object of strings. */
    private JsonElement read(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        byte[] body = buf.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        JsonObject fields = new JsonObject();
        form(ex.getRequestURI().getRawQuery(), fields);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            multipart(body, type, fields);
        } else if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
            if (!text.isEmpty()) {
                JsonElement json = JsonParser.parseString(text);
                if (!json.isJsonObject()) {
                    return json;
                }
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    fields.add(e.getKey(), e.getValue());
                }
            }
        } else {
            form(text, fields);
        }
        return fields;
    }

    private static void form(String text, JsonObject fields) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!k.isEmpty()) {
                fields.addProperty(k, v);
            }
        }
    }

    /** Text parts become fields; a file part becomes a field holding its file name. */
    /** The names of the file parts of a multipart request, in order. */
    private static final String FILES = "__files";

    private static void multipart(byte[] body, String type, JsonObject fields) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            if (name == null) {
                continue;
            }
            String file = attribute(headers, "filename");
            if (file != null) {
                if (!fields.has(FILES)) {
                    fields.add(FILES, new JsonArray());
                }
                fields.getAsJsonArray(FILES).add(file);
            }
            fields.addProperty(name, file != null ? file
                    : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static JsonObject envelope(int code, String message, JsonElement data, int totalcount) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        o.addProperty("totalcount", totalcount);
        return o;
    }

    // ------------------------------------------------------------------ answers

    private JsonElement answer(String path, JsonElement params) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith("file/uploadfile") && params.isJsonObject() && params.getAsJsonObject().has(FILES)) {
            // ToolUpPic's upload: one {fileurl, minetype} per file part, in order
            JsonArray stored = new JsonArray();
            for (JsonElement name : params.getAsJsonObject().getAsJsonArray(FILES)) {
                JsonObject f = new JsonObject();
                f.addProperty("fileurl", url() + "file/" + name.getAsString());
                f.addProperty("minetype", java.net.URLConnection.guessContentTypeFromName(name.getAsString()));
                stored.add(f);
            }
            return envelope(0, "", stored, stored.size());
        }
        Route r = routes.get(p);
        while (r == null && p.indexOf('/') >= 0 && p.indexOf('/') != p.lastIndexOf('/')) {
            p = p.substring(p.indexOf('/') + 1);
            r = routes.get(p);
        }
        if (r == null) {
            return envelope(0, "", null, 0);
        }
        JsonObject fields = params.isJsonObject() ? params.getAsJsonObject() : new JsonObject();
        switch (r.method.getName()) {
            case "login_v5":
                return login(fields);
            case "ForgetPwd":
                return forgetPwd(fields);
            case "PwdChange":
                return pwdChange(fields);
            case "UserChangeName": // 个人资料: the account's name, as the next sign-in gives it
                settings.setProperty("uname", text(fields, "name"));
                return envelope(0, "", null, 0);
            case "UserCancel": // 注销账号: with the SMS code (remark) that DataInit takes, the account signs in no more
                if (!setting("identitycode").equals(text(fields, "remark"))) {
                    return envelope(1, "验证码错误", null, 0);
                }
                closed = true;
                return envelope(0, "", null, 0);
            case "ProductSave": {
                // The stores the grid (添加库存) handed back come in once, as stock; the product keeps none.
                // A product's albums are its memberships (photo/ProGroupList), not groupinfos of its own.
                JsonElement stores = fields.remove("stores");
                fields.remove("groupinfos");
                if (empty(fields.get("guid"))) { // a new product: its first save is its createtime (按日期), which later saves keep
                    fields.addProperty("createtime", stamp(store.nextStamp()));
                }
                JsonObject saved = generic("ProductSave", withCover(withShared(fields)));
                stock.stockIn(str(saved.get("data")), stores);
                return saved;
            }
            case "SetProImage":
                return setProImage(fields);
            case "AppURL":
                return envelope(0, "", versioninfo(), 0);
            case "SyncDataDB":
                return envelope(0, "", new JsonPrimitive(database()), 0);
            case "SyncDataSQL":
                return envelope(0, "", syncSql(fields), 0);
            case "ProDictCommon":
                return envelope(0, "", proDictCommon(fields), 0);
            case "dictunitadd":
                return generic("ProDictSave", unit(fields));
            case "DictUnitDelete":
                return generic("ProDictDelete", params);
            case "ProDictDelete":
                return proDictDelete(params, text(fields, "guid"));
            case "ProDictOrderSave":
                return proDictOrder(params);
            case "AccountList":
                return envelope(0, "", accountGroups(), 0);
            case "GetMobileAddress": { // the number-location service: no number table, so no area for any number
                JsonObject unknown = new JsonObject();
                unknown.addProperty("resultcode", "202");
                return unknown;
            }
            default:
        }
        for (Part part : parts) {
            JsonObject reply = part.answer(r.method.getName(), params, fields);
            if (reply != null) {
                return r.envelope ? reply : reply.get("data");
            }
        }
        JsonObject reply = generic(r, params, fields);
        return r.envelope ? reply : reply.get("data");
    }

    /** The answer of the generic rules to the call (an ApiService method's name), as if no part took it. */
    JsonObject generic(String call, JsonElement params) {
        for (Route r : routes.values()) {
            if (r.method.getName().equals(call)) {
                return generic(r, params, params.isJsonObject() ? params.getAsJsonObject() : new JsonObject());
            }
        }
        return envelope(0, "", null, 0);
    }

    private JsonObject login(JsonObject p) {
        String user = text(p, "username", "mobile");
        String pwd = text(p, "pwd", "password");
        // The account of the settings, or a user the company added (app/adduser) with its password.
        JsonObject added = null;
        for (Store.Entry e : store.live("user")) {
            if (user.equals(text(e.record, "mobile"))) {
                added = e.record;
            }
        }
        boolean owner = !closed && setting("mobile").equals(user);
        if (!owner && added == null) {
            return envelope(1, "账号不存在", null, 0);
        }
        if (!(owner ? password : text(added, "pwd")).equals(pwd)) {
            return envelope(7, "密码错误", null, 0);
        }
        JsonObject d = new JsonObject();
        d.addProperty("mobile", user);
        d.addProperty("uname", owner ? setting("uname") : text(added, "name"));
        d.addProperty("cname", setting("cname"));
        d.add("cid", number(setting("cid")));
        d.addProperty("cguid", setting("cguid"));
        d.addProperty("sguid", owner || text(added, "sguid").isEmpty() ? setting("sguid") : text(added, "sguid"));
        d.addProperty("sname", owner || text(added, "sguid").isEmpty() ? setting("sname") : text(added, "sname"));
        d.add("keyboardtype", number(setting("keyboardtype")));
        d.addProperty("showstorenumber", Boolean.parseBoolean(setting("showstorenumber")));
        d.addProperty("apihost", url());
        d.addProperty("orderhost", url());
        d.addProperty("snaphost", url());
        d.addProperty("mac", newGuid());
        d.addProperty("bannertime", started);
        d.addProperty("synctime", stamp(store.lastStamp()));
        d.addProperty("ispay", paid);
        d.add("remainday", paid ? number(setting("paidremainday")) : new JsonPrimitive(0));
        d.add("services", new JsonArray());
        d.add("versioninfo", versioninfo());
        signedInShop = text(d, "sguid");
        signedInMobile = user;
        return envelope(0, "", d, 0);
    }

    /** A product posted with its gallery (imagestring, a JSON list of ImagePic) has its first picture as its own (picurl), which the editor posts empty. */
    private static JsonObject withCover(JsonObject product) {
        String gallery = text(product, "imagestring");
        for (JsonElement pic : gallery.startsWith("[") ? JsonParser.parseString(gallery).getAsJsonArray() : new JsonArray()) {
            if (pic.isJsonObject() && !text(pic.getAsJsonObject(), "picurl").isEmpty()) {
                product.add("picurl", pic.getAsJsonObject().get("picurl"));
                break;
            }
        }
        return product;
    }

    /**
     * A product posted with no colours (sizes) has the shared one, the all-zero guid named as company setting 25 (26)
     * names it (均色, 均码), and a SKU of it with each of its sizes (colours), as the goods entry counts such a product.
     */
    private JsonObject withShared(JsonObject product) {
        String[] lists = {"colors", "sizes"};
        boolean shared = false;
        for (int i = 0; i < 2; i++) {
            JsonElement posted = product.get(lists[i]);
            if (posted == null || !posted.isJsonArray() || posted.getAsJsonArray().size() == 0) {
                String name = "";
                for (Store.Entry e : store.live("companyconfig")) {
                    name = number(e.record.get("configid")) == 25 + i ? text(e.record, "value") : name;
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("guid", "00000000-0000-0000-0000-000000000000");
                entry.addProperty("dguid", "00000000-0000-0000-0000-000000000000");
                entry.addProperty("name", name);
                JsonArray one = new JsonArray();
                one.add(entry);
                product.add(lists[i], one);
                shared = true;
            }
        }
        if (!shared) {
            return product;
        }
        JsonArray skus = product.get("skus") != null && product.get("skus").isJsonArray() ? product.getAsJsonArray("skus") : new JsonArray();
        for (JsonElement c : product.getAsJsonArray("colors")) {
            for (JsonElement s : product.getAsJsonArray("sizes")) {
                JsonObject sku = new JsonObject();
                sku.addProperty("colorguid", text(c.getAsJsonObject(), "dguid", "guid"));
                sku.addProperty("sizeguid", text(s.getAsJsonObject(), "dguid", "guid"));
                sku.addProperty("cprice", 0);
                sku.addProperty("tprice", 0);
                skus.add(sku);
            }
        }
        product.add("skus", skus);
        return product;
    }

    /** product/SetProImage {guid, proimages}: the product's gallery (imagestring) takes the posted order, so its first picture stays its own at the next save. */
    private JsonObject setProImage(JsonObject p) {
        for (Store.Entry e : store.live("product")) {
            if (e.key.equals(text(p, "guid")) && p.get("proimages") != null && p.get("proimages").isJsonArray()) {
                e.record.addProperty("imagestring", p.get("proimages").toString());
            }
        }
        return generic("SetProImage", p);
    }

    /** The saved accounts with their balances (Money), grouped by the shop they belong to (AccountList: {guid, name, accounts}). */
    private JsonArray accountGroups() {
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (Store.Entry e : store.live("account")) {
            String sguid = e.record.has("sguid") && !e.record.get("sguid").isJsonNull() ? e.record.get("sguid").getAsString() : "";
            JsonObject g = groups.get(sguid);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("guid", sguid);
                g.add("name", e.record.has("sname") ? e.record.get("sname") : JsonNull.INSTANCE);
                g.add("accounts", new JsonArray());
                groups.put(sguid, g);
            }
            g.getAsJsonArray("accounts").add(money.withBalance(e.record));
        }
        JsonArray out = new JsonArray();
        groups.values().forEach(out::add);
        return out;
    }

    /**
     * The "常用" (common) group of a dictionary type (id: 1 colors, 2 sizes), which the type screens
     * show as their first parent. The stand-in keeps no use counts, so the group has no entries of
     * its own; the app adds its default color or size name to it.
     */
    private JsonObject proDictCommon(JsonObject p) {
        JsonObject g = new JsonObject();
        // One fixed guid per type, not the all-zero root guid that parents carry as pguid.
        g.addProperty("guid", String.format(Locale.ROOT, "00000000-0000-0000-0000-%012d", number(p.get("id"))));
        g.addProperty("name", "常用");
        g.addProperty("pguid", "00000000-0000-0000-0000-000000000000");
        g.add("dtype", new JsonPrimitive(number(p.get("id"))));
        g.addProperty("orderno", 0);
        g.addProperty("isstop", "False");
        g.addProperty("issys", "True");
        g.addProperty("refcount", 0);
        g.add("childs", new JsonArray());
        return g;
    }

    /** A unit (Product/dictunitadd: name) is a dictionary entry of dtype 4, the units GoodsUnitFragment lists. */
    private static JsonObject unit(JsonObject p) {
        JsonObject u = new JsonObject();
        u.add("name", p.get("name"));
        u.addProperty("dtype", 4);
        u.addProperty("pguid", "00000000-0000-0000-0000-000000000000");
        u.addProperty("isstop", "False");
        u.addProperty("issys", "False");
        return u;
    }

    /**
     * ProDictDelete: an entry that a stored record (a product's colour, size or property) still names is
     * stopped and answered; an unused one is deleted, answered with no data.
     */
    private JsonObject proDictDelete(JsonElement params, String guid) {
        boolean used = false;
        for (String kind : store.kinds()) {
            for (Store.Entry e : store.live(kind)) {
                used |= !kind.equals("prodict") && names(e.record, guid);
            }
        }
        for (Store.Entry d : store.live("prodict")) {
            if (used && d.key.equals(guid)) {
                d.record.addProperty("isstop", "True");
                store.touch(d);
                return envelope(0, "", d.record, 0);
            }
        }
        generic("ProDictDelete", params);
        return envelope(0, "", null, 0);
    }

    /**
     * ProDictOrderSave ([{guidgroup, dictguid}]): each group, and each entry within its group, takes its
     * place in the posted order as its orderno.
     */
    private JsonObject proDictOrder(JsonElement params) {
        Map<String, Integer> order = new HashMap<>();
        int i = 0;
        for (JsonElement g : params.getAsJsonArray()) {
            order.put(text(g.getAsJsonObject(), "guidgroup"), i++);
            JsonElement entries = g.getAsJsonObject().get("dictguid");
            int j = 0;
            for (JsonElement d : entries != null && entries.isJsonArray() ? entries.getAsJsonArray() : new JsonArray()) {
                order.put(str(d), j++);
            }
        }
        for (Store.Entry e : store.live("prodict")) {
            if (order.containsKey(e.key)) {
                e.record.addProperty("orderno", order.get(e.key));
                store.touch(e);
            }
        }
        return envelope(0, "", null, 0);
    }

    /** Whether the value is somewhere in the JSON. */
    private static boolean names(JsonElement e, String value) {
        if (e.isJsonPrimitive()) {
            return e.getAsString().equals(value);
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (names(x, value)) {
                    return true;
                }
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (names(f.getValue(), value)) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject versioninfo() {
        JsonObject v = new JsonObject();
        v.addProperty("lastver", setting("lastver"));
        v.add("lsversion", number(setting("lsversion")));
        v.add("type", number(setting("versiontype")));
        v.addProperty("url", setting("versionurl"));
        return v;
    }

    private JsonObject forgetPwd(JsonObject p) {
        if (!setting("mobile").equals(text(p, "mobile")) || !setting("identitycode").equals(text(p, "code"))) {
            return envelope(1, "验证码错误", null, 0);
        }
        password = text(p, "pwd");
        return envelope(0, "", new JsonObject(), 0);
    }

    private JsonObject pwdChange(JsonObject p) {
        String old = "";
        String newPassword = "";
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            String k = e.getKey().toLowerCase(Locale.ROOT);
            if (k.contains("old")) {
                old = str(e.getValue());
            } else if (k.contains("new")) {
                newPassword = str(e.getValue());
            }
        }
        if (!password.equals(old)) {
            return envelope(1, "原密码错误", null, 0);
        }
        password = newPassword;
        return envelope(0, "", new JsonObject(), 0);
    }

    private JsonObject generic(Route r, JsonElement params, JsonObject fields) {
        switch (r.op) {
            case SAVE:
                return save(r, params);
            case DELETE:
            case STOP:
            case START:
                return change(r, params, fields);
            default:
        }
        String kind = r.kind;
        Op op = r.op;
        if (!typed(r, kind)) {
            // A call may answer the records of another kind by its type: ProStore_Advance_V5 answers
            // ProStoreAll, whose products are the saved goods; orderCguid answers a saved order.
            for (String k : store.kinds()) {
                if (typed(r, k)) {
                    kind = k;
                    op = raw(r.data) == savedClass.get(k) ? (op == Op.OTHER ? Op.INFO : op) : Op.LIST;
                    break;
                }
            }
        }
        if (op == Op.LIST && keyed(fields)) {
            // The parts of a record (a product's barcodes or pictures): the list of them in the latest
            // record of a kind holding such lists that the post names.
            Class<?> row = raw(typeArgument(r.data));
            for (String k : store.kinds()) {
                Field parts = savedClass.get(k) == null || savedClass.get(k) == row ? null : listFieldOf(savedClass.get(k), row);
                List<Store.Entry> live = store.live(k);
                for (int i = live.size() - 1; parts != null && i >= 0; i--) {
                    JsonElement list = live.get(i).record.get(name(parts));
                    if (namedBy(live.get(i), fields) && list != null && list.isJsonArray()) {
                        List<JsonObject> rows = new ArrayList<>();
                        list.getAsJsonArray().forEach(x -> rows.add(x.getAsJsonObject().deepCopy()));
                        return envelope(0, "", shape(r.data, rows, rows.size(), true, new HashSet<>()), rows.size());
                    }
                }
            }
        }
        if (op == Op.LIST && kind.equals(r.kind) && store.live(kind).isEmpty()) {
            // A list of rows another kind's list call also answers (report_v1/reservelist gives the
            // OrderList rows of report_v1/OrderList): that kind's records.
            Class<?> row = isList(r.data) ? raw(typeArgument(r.data)) : null;
            for (Route other : routes.values()) {
                if (row != null && other.op == Op.LIST && other != r && other.data != null
                        && !store.live(other.kind).isEmpty() && !isList(other.data)
                        && listFieldOf(raw(other.data), row) != null) {
                    kind = other.kind;
                    break;
                }
            }
        }
        Set<String> members = op == Op.LIST ? members(r, fields) : null;
        if (members != null) {
            // A list of a group's members (GroupProList): the records of the kind its rows are (of the kinds
            // the app saves, not the partner's products; the most row fields; of as many, the kind the row class is named after),
            // in the group when isselect (or check 1), the others when not.
            String memberKind = null;
            int best = 0;
            Class<?> row = raw(typeArgument(r.data));
            for (String k : store.kinds()) {
                List<Store.Entry> live = store.live(k);
                int score = k.equals(r.kind) || live.isEmpty() || savedClass.get(k) == null ? 0 : 2 * overlap(row, Collections.singletonList(live.get(0).record))
                        + (row.getSimpleName().toLowerCase(Locale.ROOT).replace("customer", "client").contains(k) ? 1 : 0);
                if (score > best) {
                    best = score;
                    memberKind = k;
                }
            }
            if (memberKind != null) {
                return list(r, memberKind, fields, members, text(fields, "isselect").equalsIgnoreCase("true") || text(fields, "check").equals("1"));
            }
        }
        if (op == Op.LIST) {
            return list(r, kind, fields, null, false);
        }
        if (op == Op.INFO) {
            Store.Entry e = find(kind, fields);
            if (e == null && keyed(fields) && link(raw(r.data))) {
                // A link (a product's supplier): the latest record of any kind that the post names and
                // that has the link's keys (SupplierProAdd's {clientguid, pguid}).
                for (String k : store.kinds()) {
                    for (Store.Entry x : store.live(k)) {
                        if (namedBy(x, fields) && fields(raw(r.data)).stream().allMatch(
                                f -> !"key".equals(meaning(name(f))[1]) || x.record.has(name(f)))) {
                            e = x;
                        }
                    }
                }
            }
            if (e != null) {
                JsonElement rec = overlay(shape(r.data, null, 0, true, new HashSet<>()), sameMeaning(raw(r.data), e.record.deepCopy()));
                if (isList(r.data)) {
                    JsonArray a = new JsonArray();
                    a.add(rec);
                    return envelope(0, "", a, 1);
                }
                return envelope(0, "", rec, 0);
            }
            if (named(fields) && (saves(raw(r.data)) || link(raw(r.data)))) {
                // A record of a class the app saves, named but not stored: none.
                return envelope(0, "", null, 0);
            }
        }
        return envelope(0, "", shape(r.data, null, 0, true, new HashSet<>()), 0);
    }

    /** Whether the kind has records of the class the call answers (itself, a list of it, or an object with a list of it). */
    private boolean typed(Route r, String kind) {
        Class<?> c = savedClass.get(kind);
        if (c == null || r.data == null || store.live(kind).isEmpty()) {
            return false;
        }
        return raw(r.data) == c || (isList(r.data) ? raw(typeArgument(r.data)) == c : listFieldOf(raw(r.data), c) != null);
    }

    /**
     * Files a record the stand-in makes itself (a merged stocktake, 库存清零, an imported purchase) under the kind, of the class
     * the kind's save call posts, so that calls answering that class find it as they find a saved one; a document gets its number.
     */
    Store.Entry file(String kind, String keyField, JsonObject rec) {
        for (Route r : routes.values()) {
            if (r.op == Op.SAVE && r.kind.equals(kind) && r.body != null) {
                savedClass.putIfAbsent(kind, r.body);
            }
        }
        orderno(savedClass.get(kind), rec);
        return store.put(kind, keyField, rec);
    }

    /** A new document of the class gets its number (orderno), the day and a running number, as it gets its key. */
    private void orderno(Class<?> c, JsonObject rec) {
        Field no = field(c, "orderno");
        if (no != null && no.getType() == String.class && empty(rec.get("orderno"))) {
            String day = stamp(store.nextStamp()).substring(0, 10).replace("-", "");
            rec.addProperty("orderno", String.format(Locale.ROOT, "%s%04d", day, store.nextId()));
        }
    }

    private JsonObject save(Route r, JsonElement params) {
        List<JsonObject> saved = new ArrayList<>();
        if (params.isJsonArray()) {
            for (JsonElement e : params.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    saved.add(put(r, e.getAsJsonObject().deepCopy()));
                }
            }
        } else if (params.isJsonObject() && params.getAsJsonObject().size() > 0) {
            saved.add(put(r, params.getAsJsonObject().deepCopy()));
        }
        JsonObject last = saved.isEmpty() ? null : saved.get(saved.size() - 1);
        Class<?> c = r.data == null ? Object.class : raw(r.data);
        JsonElement data;
        if (last == null) {
            data = shape(r.data, null, 0, true, new HashSet<>());
        } else if (c == String.class) {
            data = last.get(keyField(r.body, last));
        } else if (isNumber(c)) {
            JsonElement id = last.get("id");
            data = id != null && id.isJsonPrimitive() && id.getAsJsonPrimitive().isNumber() ? id : new JsonPrimitive(0);
        } else if (c == Boolean.class || c == boolean.class) {
            data = new JsonPrimitive(true);
        } else if (isList(r.data)) {
            JsonArray a = new JsonArray();
            saved.forEach(a::add);
            data = a;
        } else {
            data = overlay(shape(r.data, null, 0, true, new HashSet<>()), last);
        }
        return envelope(0, "", data, 0);
    }

    /** Files a record under the route's kind, giving it a new key (guid or number) where it has none. */
    private JsonObject put(Route r, JsonObject rec) {
        Class<?> c = r.body;
        JsonObject main = null;
        Field inner = wrapped(c);
        if (inner != null && rec.get(name(inner)) != null && rec.get(name(inner)).isJsonObject()) {
            // A body that wraps the record (ShopInfo {shop, users}, UserInfo {user, shops}): the
            // wrapped record's fields are filed at the top too, so lists of it and its table read them.
            main = rec.getAsJsonObject(name(inner));
            c = inner.getType();
            for (Map.Entry<String, JsonElement> e : main.entrySet()) {
                if (e.getValue().isJsonPrimitive() && !rec.has(e.getKey())) {
                    rec.add(e.getKey(), e.getValue());
                }
            }
        }
        String key = keyField(c, rec);
        if (empty(rec.get(key))) {
            Field f = field(c, key);
            JsonPrimitive v = (f != null ? isNumber(f.getType()) : key.equals("id"))
                    ? new JsonPrimitive(store.nextId()) : new JsonPrimitive(newGuid());
            rec.add(key, v);
            if (main != null) {
                main.add(key, v);
            }
        }
        Field id = field(c, "id");
        if (!key.equals("id") && id != null && isNumber(id.getType()) && empty(rec.get("id"))) {
            JsonPrimitive v = new JsonPrimitive(store.nextId());
            rec.add("id", v);
            if (main != null) {
                main.add("id", v);
            }
        }
        // A body that names which of the key's member lists it posts (GroupCustomerSave.roletype: an album's
        // allowed clients, 3, or its disallowed, 4) is filed apart for each list, under the key and those fields.
        String list = rec.has("isselect") ? listOf(c, rec) : "";
        if (!list.isEmpty()) {
            rec.addProperty("list", str(rec.get(key)) + list);
            key = "list";
        }
        // Members posted with isselect (GroupProSave.pguids, from the tab they are on): false adds them
        // to the record's list, true takes them out.
        for (Field f : fields(c)) {
            JsonElement posted = rec.get(name(f));
            if (name(f).endsWith("guids") && rec.has("isselect") && posted != null && posted.isJsonArray()) {
                Set<String> keys = new LinkedHashSet<>();
                for (Store.Entry e : store.live(r.kind)) {
                    if (e.key.equals(str(rec.get(key))) && e.record.get(name(f)) != null && e.record.get(name(f)).isJsonArray()) {
                        e.record.getAsJsonArray(name(f)).forEach(x -> keys.add(str(x)));
                    }
                }
                boolean out = text(rec, "isselect").equalsIgnoreCase("true");
                posted.getAsJsonArray().forEach(x -> {
                    if (out) {
                        keys.remove(str(x));
                    } else {
                        keys.add(str(x));
                    }
                });
                JsonArray all = new JsonArray();
                keys.forEach(all::add);
                rec.add(name(f), all);
            }
        }
        // An edit names the record it edits (editlguid): that one goes, and the edit keeps what it leaves out (its number).
        for (Map.Entry<String, JsonElement> f : new ArrayList<>(rec.entrySet())) {
            if (f.getKey().startsWith("edit") && f.getKey().endsWith("guid") && !empty(f.getValue())) {
                for (Store.Entry e : store.live(r.kind)) {
                    if (e.key.equals(str(f.getValue())) && !e.key.equals(str(rec.get(key)))) {
                        e.record.entrySet().forEach(x -> {
                            if (!rec.has(x.getKey())) {
                                rec.add(x.getKey(), x.getValue());
                            }
                        });
                        store.delete(e);
                    }
                }
            }
        }
        // Pinyin initials (shortspell), which the app's searches match and never post: the upper-case initials of the name.
        if (field(c, "shortspell") != null && !text(rec, "name").isEmpty()) {
            StringBuilder initials = new StringBuilder();
            for (char ch : text(rec, "name").toCharArray()) {
                initials.append(FirstLetterUtil.getFirstLetter(String.valueOf(ch)).toUpperCase(Locale.ROOT));
            }
            rec.addProperty("shortspell", initials.toString());
        }
        // A new document gets its number (orderno), as it gets its key.
        orderno(c, rec);
        store.put(r.kind, key, rec);
        if (r.body != null) {
            savedClass.putIfAbsent(r.kind, r.body);
        }
        attach(r.kind, c, rec, key);
        return rec;
    }

    /**
     * A record that belongs to a record of another kind is kept on that one too: named by one of its
     * guids (a remark or a waybill by its oguid), in the owner's list of its class (of two such lists
     * the one the kind is named after: InventoryDate.remarks) or in its field of that class
     * (InventoryDate.express); the parts of a record posted under its key (a product's pictures) give
     * the owner the fields their first entry carries (Goodsinfo.picurl).
     */
    private void attach(String kind, Class<?> c, JsonObject rec, String key) {
        if (!isModel(c)) {
            return;
        }
        for (String k : store.kinds()) {
            Class<?> owner = savedClass.get(k);
            for (Store.Entry e : k.equals(kind) || owner == null ? new ArrayList<Store.Entry>() : store.live(k)) {
                // a number key names a record of its own kind only (company setting 13 is no role 13); a guid names one anywhere
                boolean own = e.key.equals(str(rec.get(key))) && !e.key.matches("\\d+");
                Field list = listFieldOf(owner, c);
                Field one = null;
                for (Field f : fields(owner)) {
                    one = f.getType() == c ? f : one;
                    // of two lists of the class, the one the kind is named after (remarks for RemarkSave)
                    list = list != null && f.getGenericType().equals(list.getGenericType())
                            && kind.startsWith(name(f).replaceAll("s$", "")) ? f : list;
                }
                if (!own && !names(rec, Collections.singleton(e.key))) {
                    continue;
                } else if (list != null) {
                    if (!e.record.has(name(list)) || !e.record.get(name(list)).isJsonArray()) {
                        e.record.add(name(list), new JsonArray());
                    }
                    e.record.getAsJsonArray(name(list)).add(rec.deepCopy());
                } else if (one != null) {
                    e.record.add(name(one), rec.deepCopy());
                } else if (own) {
                    for (Field f : fields(c)) {
                        JsonElement parts = rec.get(name(f));
                        if (isList(f.getGenericType()) && parts != null && parts.isJsonArray() && parts.getAsJsonArray().size() > 0
                                && parts.getAsJsonArray().get(0).isJsonObject()) {
                            for (Map.Entry<String, JsonElement> x : parts.getAsJsonArray().get(0).getAsJsonObject().entrySet()) {
                                if (field(owner, x.getKey()) != null && x.getValue().isJsonPrimitive()) {
                                    e.record.add(x.getKey(), x.getValue());
                                }
                            }
                        }
                    }
                } else {
                    continue;
                }
                store.touch(e);
            }
        }
    }

    /** Whether one of the record's guids (not the company's or shop's) is one of the keys. */
    private static boolean names(JsonObject rec, Collection<String> keys) {
        for (Map.Entry<String, JsonElement> f : rec.entrySet()) {
            String n = f.getKey().toLowerCase(Locale.ROOT);
            if (n.endsWith("guid") && !n.equals("cguid") && !n.equals("sguid") && f.getValue().isJsonPrimitive()
                    && !empty(f.getValue()) && keys.contains(str(f.getValue()))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the post names the record: one of its key values is the record's key or one of its guids. */
    private static boolean namedBy(Store.Entry e, JsonObject fields) {
        Set<String> keys = new HashSet<>();
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            String n = f.getKey().toLowerCase(Locale.ROOT);
            if (keyLike(n) && !n.equals("cguid") && !n.equals("sguid") && effective(f.getValue())) {
                keys.add(str(f.getValue()));
            }
        }
        return keys.contains(e.key) || names(e.record, keys);
    }

    /** A class of just keys and names ({clientguid, clientname}): a link from one record to another. */
    private static boolean link(Class<?> c) {
        return isModel(c) && !fields(c).isEmpty() && fields(c).stream().allMatch(f -> meaning(name(f)) != null);
    }

    /** The one record field of a body that has no key of its own (ShopInfo.shop, UserInfo.user), or null. */
    private static Field wrapped(Class<?> c) {
        if (c == null || !keyField(c, new JsonObject()).equals("guid") || field(c, "guid") != null) {
            return null;
        }
        Field found = null;
        for (Field f : fields(c)) {
            if (!isList(f.getGenericType()) && isModel(f.getType())) {
                if (found != null) {
                    return null;
                }
                found = f;
            }
        }
        return found;
    }

    /**
     * The field that keys records of a class: guid; else a text field ending in id (orderid of
     * InventoryDate); else a number id or a guid named after the class (configid of CompanyConfigs,
     * groupguid of PhotoGroupInfo); else id; else mobile (User); else a guid is added.
     */
    private static String keyField(Class<?> c, JsonObject posted) {
        if (c == null) {
            // a form post of keys only links records (GroupLevelSave: groupguid, guid): each link gets an id
            long keys = posted.keySet().stream().filter(StandInServer::keyLike).count();
            return keys > 1 && keys == posted.size() ? "id" : posted.has("guid") || !posted.has("id") ? "guid" : "id";
        }
        List<Field> fs = fields(c);
        for (Field f : fs) {
            if (name(f).equals("guid")) {
                return "guid";
            }
        }
        for (Field f : fs) {
            String n = name(f).toLowerCase(Locale.ROOT);
            if (f.getType() == String.class && n.endsWith("id") && !n.endsWith("guid") && n.length() > 2) {
                return name(f);
            }
        }
        String cls = c.getSimpleName().toLowerCase(Locale.ROOT);
        for (Field f : fs) {
            String n = name(f);
            if (n.endsWith("id") && n.length() > 2 && isNumber(f.getType()) && cls.contains(n.substring(0, n.length() - 2))
                    || n.endsWith("guid") && n.length() > 6 && f.getType() == String.class && cls.contains(n.substring(0, n.length() - 4))) {
                return n;
            }
        }
        for (String n : new String[]{"id", "mobile"}) {
            for (Field f : fs) {
                if (name(f).equals(n)) {
                    return n;
                }
            }
        }
        return "guid";
    }

    private JsonObject change(Route r, JsonElement params, JsonObject fields) {
        Set<String> ids = new HashSet<>();
        collectIds(params, ids, 0);
        String kind = store.live(r.kind).isEmpty() ? r.controller.toLowerCase(Locale.ROOT) : r.kind;
        for (Store.Entry e : store.live(kind)) {
            if (!ids.contains(e.key) && !matches(e, fields) && !names(e.record, ids)) {
                continue;
            }
            if (r.op == Op.DELETE) {
                store.delete(e);
            } else {
                boolean stop = r.op == Op.STOP;
                JsonElement old = e.record.get("isstop");
                Class<?> c = savedClass.get(kind);
                Field f = c == null ? null : field(c, "isstop");
                JsonPrimitive v = f != null && f.getType() == String.class
                        || old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isString()
                        ? new JsonPrimitive(stop ? "True" : "False") : new JsonPrimitive(stop);
                e.record.add("isstop", v);
                for (Map.Entry<String, JsonElement> w : e.record.entrySet()) {
                    JsonElement k = w.getValue().isJsonObject() ? w.getValue().getAsJsonObject().get(e.keyField) : null;
                    if (k != null && str(k).equals(e.key)) {
                        w.getValue().getAsJsonObject().add("isstop", v);
                    }
                }
                store.touch(e);
            }
        }
        return envelope(0, "", shape(r.data, null, 0, true, new HashSet<>()), 0);
    }

    /** Ids posted as a list (a body list of strings, or a list field such as BatchDelete.clients). */
    private static void collectIds(JsonElement e, Set<String> ids, int depth) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive()) {
                    ids.add(x.getAsString());
                }
            }
        } else if (e.isJsonObject() && depth == 0) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                collectIds(f.getValue(), ids, 1);
            }
        }
    }

    private static boolean keyLike(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith("id") || n.equals("mobile");
    }

    /**
     * Whether the posted key fields (guid, id, ...guid, ...id, mobile) name this record: each one the
     * record has must be equal; one it lacks (orderid for an order's guid) is compared with its key,
     * except the company and shop guids that every call may carry.
     */
    private static boolean matches(Store.Entry e, JsonObject fields) {
        boolean any = false;
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            String n = f.getKey();
            if (!keyLike(n) || !f.getValue().isJsonPrimitive() || !effective(f.getValue())) {
                continue;
            }
            String v = str(f.getValue());
            JsonElement own = e.record.get(n);
            if (own != null && own.isJsonPrimitive()) {
                if (!str(own).equalsIgnoreCase(v)) {
                    return false;
                }
                any = true;
            } else if (!n.equalsIgnoreCase("cguid") && !n.equalsIgnoreCase("sguid")) {
                if (!e.key.equals(v)) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    /**
     * The members of the group a list post names (GroupProList: the pguids that GroupProSave kept for
     * its groupguid; GroupCustomerList: the clientguids GroupCustomerSave kept for its groupguid and
     * roletype; GroupLevelList: the keys GroupLevelSave linked to its groupguid), where the call's
     * kind is saved with a list of member keys or as links and the post says isselect or check; null
     * for other lists.
     */
    private Set<String> members(Route r, JsonObject fields) {
        for (Route save : routes.values()) {
            if (save.op == Op.SAVE && save.kind.equals(r.kind) && save.body == null && (fields.has("isselect") || fields.has("check"))) {
                Set<String> keys = new HashSet<>();
                for (Store.Entry e : store.live(r.kind)) {
                    for (Map.Entry<String, JsonElement> f : namedBy(e, fields) ? e.record.entrySet() : new HashSet<Map.Entry<String, JsonElement>>()) {
                        if (f.getKey().endsWith("guid") && !fields.has(f.getKey())) {
                            keys.add(str(f.getValue())); // the other end of the link
                        }
                    }
                }
                return keys;
            }
            for (Field f : save.op == Op.SAVE && save.kind.equals(r.kind) && save.body != null && fields.has("isselect")
                    ? fields(save.body) : new ArrayList<Field>()) {
                if (name(f).endsWith("guids") && isList(f.getGenericType())) {
                    Set<String> keys = new HashSet<>();
                    for (Store.Entry e : store.live(r.kind)) {
                        if (namedBy(e, fields) && listOf(save.body, e.record).equals(listOf(save.body, fields))
                                && e.record.get(name(f)) != null && e.record.get(name(f)).isJsonArray()) {
                            e.record.getAsJsonArray(name(f)).forEach(x -> keys.add(str(x)));
                        }
                    }
                    return keys;
                }
            }
        }
        return null;
    }

    /**
     * The fields of a body of member lists (...guids) besides its keys, its lists and isselect, as posted
     * (GroupCustomerSave's roletype): they name which of the key's lists a save or a list post is about;
     * "" for a body of one list (GroupProSave) and for other bodies.
     */
    private static String listOf(Class<?> c, JsonObject posted) {
        StringBuilder named = new StringBuilder();
        boolean members = false;
        for (Field f : fields(c)) {
            members |= name(f).endsWith("guids") && isList(f.getGenericType());
            if (!keyLike(name(f)) && !isList(f.getGenericType()) && !name(f).equals("isselect") && posted.has(name(f))) {
                named.append(' ').append(name(f)).append(' ').append(str(posted.get(name(f))));
            }
        }
        return members ? named.toString() : "";
    }

    /** Whether the post names a record by a key field (guid, id, ...guid, ...id, mobile). */
    private static boolean keyed(JsonObject fields) {
        boolean keyed = false;
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            keyed |= keyLike(f.getKey()) && effective(f.getValue());
        }
        return keyed;
    }

    /** Whether an info call names its record: by a key, or by a mobile even when posted empty (UserRoleInfo of a new user). */
    private static boolean named(JsonObject fields) {
        return keyed(fields) || fields.has("mobile");
    }

    /** Whether a save call of the app posts records of the class. */
    private boolean saves(Class<?> c) {
        for (Route r : routes.values()) {
            if (r.op == Op.SAVE && r.body == c) {
                return true;
            }
        }
        return false;
    }

    /** The record an info call names (the latest that fits); when it names none, the latest record (CompanyInfo, GetPDFConfig). */
    private Store.Entry find(String kind, JsonObject fields) {
        List<Store.Entry> live = store.live(kind);
        if (!named(fields)) {
            return live.isEmpty() ? null : live.get(live.size() - 1);
        }
        for (int i = live.size() - 1; i >= 0; i--) {
            if (matches(live.get(i), fields)) {
                return live.get(i);
            }
        }
        return null;
    }

    /**
     * Stored records of the kind that fit the posted filters (the posted ...guid, ...id and ...type
     * fields the records have, and the search key; with members, those whose key is or isn't one of
     * them, marked isselect so), one page of them, in the shape the caller reads.
     */
    private JsonObject list(Route r, String kind, JsonObject fields, Set<String> members, boolean in) {
        String search = "";
        int page = 1;
        int size = 0;
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            String n = f.getKey().toLowerCase(Locale.ROOT);
            if (!f.getValue().isJsonPrimitive()) {
                continue;
            }
            if (SEARCH.contains(n)) {
                search = str(f.getValue()).trim().toLowerCase(Locale.ROOT);
            } else if (n.equals("pagesize")) {
                size = (int) number(f.getValue());
            } else if (n.equals("pageindex") || n.equals("pagenumber")) {
                page = Math.max(1, (int) number(f.getValue()));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (Store.Entry e : store.live(kind)) {
            if (fits(e.record, fields, search) && (members == null || members.contains(e.key) == in)) {
                found.add(e.record);
            }
        }
        int total = found.size();
        List<JsonObject> pageRecords = new ArrayList<>();
        int from = size > 0 ? (page - 1) * size : 0;
        int to = size > 0 ? Math.min(total, from + size) : total;
        for (int i = from; i < to; i++) {
            pageRecords.add(found.get(i).deepCopy());
            if (members != null) {
                pageRecords.get(pageRecords.size() - 1).addProperty("isselect", in);
            }
        }
        return envelope(0, "", shape(r.data, pageRecords, total, true, new HashSet<>()), total);
    }

    private static boolean fits(JsonObject rec, JsonObject fields, String search) {
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            String n = f.getKey();
            String low = n.toLowerCase(Locale.ROOT);
            boolean names = low.endsWith("guid") || low.endsWith("id") || low.endsWith("type");
            if (!names || PAGE.contains(low) || !f.getValue().isJsonPrimitive() || !effective(f.getValue())) {
                continue;
            }
            JsonElement own = rec.get(n);
            if (own != null && own.isJsonPrimitive() && !str(own).equalsIgnoreCase(str(f.getValue()))) {
                return false;
            }
        }
        if (search.isEmpty()) {
            return true;
        }
        for (Map.Entry<String, JsonElement> f : rec.entrySet()) {
            if (!f.getValue().isJsonPrimitive()) {
                continue;
            }
            // yes/no flags (true/false, "True"/"False"), guids (...guid fields, and ...id fields such as
            // orderid that hold one), figures (numbers: rebates, prices, quantities, amounts) and the addresses
            // of pictures and files (...url fields, and texts holding one, such as a product's imagestring)
            // are no text to search
            String low = f.getKey().toLowerCase(Locale.ROOT);
            String text = str(f.getValue()).toLowerCase(Locale.ROOT);
            if (low.endsWith("guid") || low.endsWith("id") && text.replace("-", "").matches("[0-9a-f]{32}")) {
                continue;
            }
            if (f.getValue().getAsJsonPrimitive().isNumber() || low.endsWith("url") || text.contains("://")) {
                continue;
            }
            if (!text.equals("true") && !text.equals("false") && text.contains(search)) {
                return true;
            }
        }
        return false;
    }

    /** A value that filters: not empty, not 0 or -1, not false. */
    private static boolean effective(JsonElement v) {
        if (v == null || !v.isJsonPrimitive()) {
            return false;
        }
        String s = str(v).trim();
        return !(s.isEmpty() || s.equals("0") || s.equals("-1") || s.equalsIgnoreCase("false") || s.equals("null"));
    }

    // ------------------------------------------------------------------ shapes

    /**
     * Data of the type the caller reads: records where it holds a list of them (directly, in its list
     * field of their kind, or grouped in letter groups), totalcount where it has one, empty lists and
     * objects elsewhere. At the top, "" for a String, 0 for a number, false for a Boolean, {} for an object.
     */
    private JsonElement shape(Type type, List<JsonObject> records, int total, boolean top, Set<Class<?>> seen) {
        if (type == null) {
            return top ? new JsonObject() : null;
        }
        Class<?> c = raw(type);
        if (isList(type) || c.isArray()) {
            JsonArray a = new JsonArray();
            if (records != null) {
                Class<?> row = isList(type) ? raw(typeArgument(type)) : c.getComponentType();
                records.forEach(rec -> a.add(sameMeaning(row, rec)));
            }
            return a;
        }
        if (c == String.class) {
            return top ? new JsonPrimitive("") : null;
        }
        if (isNumber(c)) {
            return top ? new JsonPrimitive(0) : null;
        }
        if (c == Boolean.class || c == boolean.class) {
            return top ? new JsonPrimitive(false) : null;
        }
        if (!isModel(c) || !seen.add(c)) {
            return top ? new JsonObject() : null;
        }
        JsonObject o = new JsonObject();
        Field best = null;
        int bestScore = 1;
        if (records != null && !records.isEmpty()) {
            for (Field f : fields(c)) {
                if (isList(f.getGenericType())) {
                    int s = overlap(raw(typeArgument(f.getGenericType())), records);
                    if (s > bestScore) {
                        best = f;
                        bestScore = s;
                    }
                }
            }
        }
        for (Field f : fields(c)) {
            Type t = f.getGenericType();
            String n = name(f);
            if (isList(t)) {
                if (f.equals(best)) {
                    o.add(n, shape(t, records, total, false, seen));
                } else if (best != null && groups(raw(typeArgument(t)), records) != null) {
                    o.add(n, groups(raw(typeArgument(t)), records));
                } else {
                    o.add(n, new JsonArray());
                }
            } else if (n.equals("totalcount") && isNumber(f.getType())) {
                o.addProperty(n, total);
            } else if (isModel(raw(t))) {
                JsonElement inner = shape(t, null, total, false, seen);
                if (inner != null) {
                    o.add(n, inner);
                }
            }
        }
        seen.remove(c);
        return o;
    }

    /**
     * The record with the key and name fields of the row class it lacks filled from its fields of the
     * same meaning: oguid from orderid, customername from clientname; else a name from the record its
     * key names (clientname: the name of the client its clientguid is the key of).
     */
    private JsonObject sameMeaning(Class<?> row, JsonObject rec) {
        if (!isModel(row)) {
            return rec;
        }
        for (Field f : fields(row)) {
            String[] want = meaning(name(f));
            if (rec.has(name(f)) || f.getType() != String.class || want == null) {
                continue;
            }
            for (Map.Entry<String, JsonElement> e : new ArrayList<>(rec.entrySet())) {
                String[] have = meaning(e.getKey());
                if (have == null || !e.getValue().isJsonPrimitive() || !(have[0].startsWith(want[0]) || want[0].startsWith(have[0]))) {
                    continue;
                }
                if (have[1].equals(want[1])) {
                    rec.add(name(f), e.getValue());
                    break;
                }
                for (String kind : want[1].equals("name") && !empty(e.getValue()) ? store.kinds() : new ArrayList<String>()) {
                    for (Store.Entry named : store.live(kind)) {
                        if (named.key.equals(str(e.getValue())) && named.record.has("name")) {
                            rec.add(name(f), named.record.get("name"));
                        }
                    }
                }
            }
        }
        return rec;
    }

    /**
     * What a field names: {order, key} for orderid and oguid, {client, name} for clientname and
     * customername; null for other fields and for the company and shop guids every record may carry.
     */
    private static String[] meaning(String field) {
        String n = field.toLowerCase(Locale.ROOT).replace("customer", "client");
        for (String end : new String[]{"guid", "id", "name"}) {
            if (n.endsWith(end) && n.length() > end.length()) {
                String stem = n.substring(0, n.length() - end.length());
                return stem.equals("c") || stem.equals("s") ? null : new String[]{stem, end.equals("name") ? "name" : "key"};
            }
        }
        return null;
    }

    /** The record laid over an empty shape, so that lists and objects it lacks are there, empty. */
    private static JsonElement overlay(JsonElement shape, JsonObject rec) {
        if (shape == null || !shape.isJsonObject()) {
            return rec.deepCopy();
        }
        JsonObject out = shape.getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
            JsonElement under = out.get(e.getKey());
            out.add(e.getKey(), under != null && under.isJsonObject() && e.getValue().isJsonObject()
                    ? overlay(under, e.getValue().getAsJsonObject()) : e.getValue().deepCopy());
        }
        return out;
    }

    /** How many fields of the class the records have. */
    private static int overlap(Class<?> c, List<JsonObject> records) {
        if (!isModel(c)) {
            return 0;
        }
        int n = 0;
        for (Field f : fields(c)) {
            if (records.get(0).has(name(f))) {
                n++;
            }
        }
        return n;
    }

    /**
     * Records grouped for a list of groups such as CustomerListSource.Clientletters {letter, details},
     * a class of just two fields: a text field naming the group (filled from the record field ending in its name, e.g. firstletter;
     * "#" when empty) and a list field holding the records.
     */
    private JsonArray groups(Class<?> g, List<JsonObject> records) {
        if (!isModel(g) || records == null || records.isEmpty()) {
            return null;
        }
        Field label = null;
        Field list = null;
        if (fields(g).size() != 2) {
            return null;
        }
        for (Field f : fields(g)) {
            if (f.getType() == String.class && label == null) {
                label = f;
            } else if (isList(f.getGenericType()) && overlap(raw(typeArgument(f.getGenericType())), records) > 1) {
                list = f;
            }
        }
        if (label == null || list == null) {
            return null;
        }
        Map<String, JsonArray> byLabel = new TreeMap<>((a, b) -> a.equals("#") ? (b.equals("#") ? 0 : 1) : b.equals("#") ? -1 : a.compareTo(b));
        for (JsonObject rec : records) {
            String value = "";
            for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
                if (e.getKey().toLowerCase(Locale.ROOT).endsWith(name(label).toLowerCase(Locale.ROOT)) && e.getValue().isJsonPrimitive()) {
                    value = str(e.getValue()).trim().toUpperCase(Locale.ROOT);
                }
            }
            byLabel.computeIfAbsent(value.isEmpty() ? "#" : value, x -> new JsonArray()).add(rec);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byLabel.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty(name(label), e.getKey());
            group.add(name(list), e.getValue());
            out.add(group);
        }
        return out;
    }

    private static Field listFieldOf(Class<?> c, Class<?> element) {
        if (!isModel(c)) {
            return null;
        }
        for (Field f : fields(c)) {
            if (isList(f.getGenericType()) && raw(typeArgument(f.getGenericType())) == element) {
                return f;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ the company database

    /** The synctime row the app reads: when it was synced, the role's rights and the shop hours. */
    private String[] synctime(long stamp) {
        List<String> rights = new ArrayList<>();
        for (String s : setting("roleinfo").split(",")) {
            if (!s.trim().isEmpty()) {
                rights.add(s.trim());
            }
        }
        String worktime = "";
        List<Store.Entry> work = store.live("worktime");
        if (!work.isEmpty()) {
            worktime = work.get(work.size() - 1).record.toString();
        }
        return new String[]{stamp(stamp), setting("dbversion"), setting("cguid"), worktime, gson.toJson(rights)};
    }

    /** LSSet/SyncDataSQL: the statements that bring a database synced at lastsynctime up to now. */
    private JsonArray syncSql(JsonObject fields) {
        long since = parseStamp(text(fields, "lastsynctime"));
        List<String> sql = changes(since);
        JsonArray out = new JsonArray();
        if (!sql.isEmpty()) {
            String[] row = synctime(store.lastStamp());
            sql.add("UPDATE synctime SET lasttime = " + literal(row[0]) + ", dbversion = " + literal(row[1])
                    + ", cguid = " + literal(row[2]) + ", worktime = " + literal(row[3]) + ", roleinfo = " + literal(row[4]));
        }
        sql.forEach(out::add);
        return out;
    }

    /** LSSet/SyncDataDB: the whole company database, base64: the app's own tables, synctime and every stored row. */
    private String database() {
        try {
            File file = File.createTempFile("standin", ".db");
            file.delete();
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
            try {
                Class<?> master = Class.forName(MASTER);
                master.getMethod("createAllTables", Database.class, boolean.class).invoke(null, new StandardDatabase(db), false);
                db.execSQL("CREATE TABLE synctime (lasttime TEXT, dbversion TEXT, cguid TEXT, worktime TEXT, roleinfo TEXT)");
                db.execSQL("INSERT INTO synctime (lasttime, dbversion, cguid, worktime, roleinfo) VALUES (?, ?, ?, ?, ?)",
                        synctime(store.lastStamp()));
                for (String s : changes(0)) {
                    db.execSQL(s);
                }
                db.setVersion(master.getField("SCHEMA_VERSION").getInt(null));
            } finally {
                db.close();
            }
            byte[] bytes = Files.readAllBytes(file.toPath());
            file.delete();
            new File(file.getPath() + "-journal").delete();
            return Base64.getEncoder().encodeToString(bytes);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("stand-in server: company database", e);
        }
    }

    /** Delete and insert statements for the records of table kinds changed after the stamp. */
    private List<String> changes(long since) {
        List<String> sql = new ArrayList<>();
        for (Table t : tables) {
            if (t.kind == null) {
                continue;
            }
            for (Store.Entry e : store.changedSince(t.kind, since)) {
                if (t.has(e.keyField)) {
                    sql.add("DELETE FROM \"" + t.name + "\" WHERE \"" + e.keyField + "\" = " + literal(e.key));
                }
                for (Table child : tables) {
                    if (child.parent == t) {
                        sql.add("DELETE FROM \"" + child.name + "\" WHERE \"pguid\" = " + literal(e.key));
                    }
                }
                if (e.deleted) {
                    continue;
                }
                sql.add(insert(t, e.record, null));
                for (Table child : tables) {
                    JsonElement parts = child.parent == t ? e.record.get(child.parentList) : null;
                    if (parts != null && parts.isJsonArray()) {
                        for (JsonElement part : parts.getAsJsonArray()) {
                            if (part.isJsonObject()) {
                                sql.add(insert(child, part.getAsJsonObject(), e.key));
                            }
                        }
                    }
                }
            }
        }
        return sql;
    }

    /** An insert of the record's fields into the table's columns (all but the local row id). */
    private static String insert(Table t, JsonObject rec, String parentKey) {
        StringBuilder cols = new StringBuilder();
        StringBuilder vals = new StringBuilder();
        for (Property p : t.columns) {
            if (p.primaryKey) {
                continue;
            }
            JsonElement v = rec.get(p.name);
            if (parentKey != null && p.columnName.equals("pguid")) {
                v = new JsonPrimitive(parentKey);
            } else if (parentKey != null && empty(v) && p.columnName.equals("dguid")) {
                v = rec.get("guid");
            }
            cols.append(cols.length() == 0 ? "" : ", ").append('"').append(p.columnName).append('"');
            vals.append(vals.length() == 0 ? "" : ", ").append(value(p.type, v));
        }
        return "INSERT INTO \"" + t.name + "\" (" + cols + ") VALUES (" + vals + ")";
    }

    /** A SQL literal of a JSON value for a column of the type: text quoted, numbers checked, booleans 1/0. */
    private static String value(Class<?> type, JsonElement v) {
        boolean missing = v == null || v.isJsonNull();
        if (type == boolean.class || type == Boolean.class) {
            if (missing) {
                return type.isPrimitive() ? "0" : "NULL";
            }
            String s = str(v);
            return s.equalsIgnoreCase("true") || s.equals("1") ? "1" : "0";
        }
        if (isNumber(type)) {
            if (missing) {
                return type.isPrimitive() ? "0" : "NULL";
            }
            try {
                return type == double.class || type == Double.class || type == float.class || type == Float.class
                        ? String.valueOf(Double.parseDouble(str(v))) : String.valueOf(new java.math.BigDecimal(str(v)).longValue());
            } catch (NumberFormatException e) {
                return "0";
            }
        }
        if (missing) {
            return "NULL";
        }
        return literal(v.isJsonPrimitive() ? str(v) : v.toString());
    }

    private static String literal(String s) {
        return s == null ? "NULL" : "'" + s.replace("'", "''") + "'";
    }

    static String stamp(long ms) {
        return new SimpleDateFormat(STAMP, Locale.ROOT).format(new Date(ms));
    }

    /** A stamp the server gave; anything else (a date the app made up) counts as never synced. */
    static long parseStamp(String s) {
        try {
            return new SimpleDateFormat(STAMP, Locale.ROOT).parse(s).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ small helpers

    static String newGuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String text(JsonObject o, String... names) {
        for (String n : names) {
            if (o.has(n) && !o.get(n).isJsonNull()) {
                return str(o.get(n));
            }
        }
        return "";
    }

    /** No value: null, "", 0 or the all-zero guid (00000000-0000-0000-0000-000000000000) a new record carries. */
    static boolean empty(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return true;
        }
        return str(e).matches("[0-]*");
    }

    static long number(JsonElement e) {
        try {
            return new java.math.BigDecimal(str(e).trim()).longValue();
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    static JsonPrimitive number(String s) {
        return new JsonPrimitive(number(new JsonPrimitive(s)));
    }

    private static boolean isModel(Class<?> c) {
        return c != null && c.getName().startsWith(MODELS);
    }

    private static boolean isNumber(Class<?> c) {
        return c == int.class || c == long.class || c == short.class || c == byte.class || c == double.class || c == float.class
                || Number.class.isAssignableFrom(c);
    }

    private static boolean isList(Type t) {
        return t != null && Collection.class.isAssignableFrom(raw(t));
    }

    private static Class<?> raw(Type t) {
        if (t instanceof Class) {
            return (Class<?>) t;
        }
        if (t instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) t).getRawType();
        }
        return Object.class;
    }

    private static Type typeArgument(Type t) {
        return t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : Object.class;
    }

    /** The instance fields of a class and its superclasses, as Gson sees them. */
    private static List<Field> fields(Class<?> c) {
        Map<String, Field> out = new LinkedHashMap<>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                    out.putIfAbsent(name(f), f);
                }
            }
        }
        return new ArrayList<>(out.values());
    }

    private static Field field(Class<?> c, String name) {
        if (c == null) {
            return null;
        }
        for (Field f : fields(c)) {
            if (name(f).equals(name)) {
                return f;
            }
        }
        return null;
    }

    private static String name(Field f) {
        SerializedName s = f.getAnnotation(SerializedName.class);
        return s != null ? s.value() : f.getName();
    }
}
