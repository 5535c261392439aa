/*
 * Stand-in for the app's business server (see StandInServer): stock per shop, product, colour and size, and the open quantities of orders,
 * worked out from the records the app posted.
 *
 * The app's documents are the InventoryDate records its OrderSave (and OrderSave_Pic) posts, filed under the kind "order" keyed by
 * orderid: ordertype 1 sale, 2 purchase, 3 stocktake (checktype 1 whole, 2 partial; checkzero: 补零), 4 transfer (sguid sends,
 * clientguid receives), 6 sales order, 7 purchase order; a cancelled (撤销) document has its ordertype raised by 10 (11, 12, ...).
 * Each has details (one per product: pguid, itemno, name, price) holding colorsizes (colorguid/colorname, sizeguid/sizename, quantity,
 * price), quantities in pieces, returns as negative quantities, money in thousandths. Held documents (挂单) are kind "orderup".
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Stock implements Part {

    /** A stored document as the other parts read it. */
    static final class Doc {
        JsonObject record;
        String orderid;
        int ordertype;
        String sguid;
        String clientguid;
        /** orderdate or ordertime as posted, else when it was stored (StandInServer.stamp). */
        String date;
        List<Line> lines = new ArrayList<>();
    }

    /** One colour × size cell of a document line. */
    static final class Line {
        JsonObject record;
        String pguid;
        String itemno;
        String name;
        String colorguid;
        String colorname;
        String sizeguid;
        String sizename;
        long quantity;
        long price;
    }

    /** The live, not cancelled documents (kind "order"), in the order they were first saved; all types, orders (6/7) included. */
    static List<Doc> documents(StandInServer server) {
        List<Doc> out = new ArrayList<>();
        for (Store.Entry e : server.store.live("order")) {
            Doc d = doc(e);
            if (d.ordertype < 10) {
                out.add(d);
            }
        }
        return out;
    }

    /** The document a stored record holds, with its colour × size cells. */
    static Doc doc(Store.Entry e) {
        JsonObject r = e.record;
        Doc d = new Doc();
        d.record = r;
        d.orderid = StandInServer.text(r, "orderid");
        d.ordertype = (int) StandInServer.number(r.get("ordertype"));
        d.sguid = StandInServer.text(r, "sguid");
        d.clientguid = StandInServer.text(r, "clientguid");
        d.date = StandInServer.text(r, "orderdate", "ordertime");
        if (d.date.isEmpty()) {
            d.date = StandInServer.stamp(e.stamp);
        }
        for (JsonObject detail : objects(r.get("details"))) {
            for (JsonObject cell : objects(detail.get("colorsizes"))) {
                Line l = new Line();
                l.record = cell;
                l.pguid = StandInServer.text(detail, "pguid");
                l.itemno = StandInServer.text(detail, "itemno");
                l.name = StandInServer.text(detail, "name");
                l.colorguid = StandInServer.text(cell, "colorguid");
                l.colorname = StandInServer.text(cell, "colorname");
                l.sizeguid = StandInServer.text(cell, "sizeguid");
                l.sizename = StandInServer.text(cell, "sizename");
                l.quantity = StandInServer.number(cell.get("quantity"));
                l.price = StandInServer.number(cell.get("price"));
                d.lines.add(l);
            }
        }
        return d;
    }

    private static List<JsonObject> objects(JsonElement list) {
        List<JsonObject> out = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement x : list.getAsJsonArray()) {
                if (x.isJsonObject()) {
                    out.add(x.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private final StandInServer server;

    Stock(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonObject answer(String call, JsonElement params, JsonObject fields) {
        switch (call) {
            case "OrderCancel":
            case "AllocationInCancel":
                cancel(StandInServer.text(fields, "orderid"));
                return null;
            case "ProductStoreList":
                return goods(fields, false);
            case "ProStore_Advance_V5":
                return goods(fields, true);
            case "ProStore_AdvanceDetail_V5":
                return detail(fields);
            case "ProStoreInfo_v2":
                return grid(fields);
            case "ProStoreAutoCheck":
                return zero(StandInServer.text(fields, "guid"));
            case "AllocationList_OnWay":
                return onWay();
            case "AllocationOnWayInfo":
                return onWayInfo(StandInServer.text(fields, "orderid"));
            case "ReserveChangeState":
                return changeState(fields);
            case "ReserveList":
                return reserveList(call, params, fields);
            case "ReserveInfo":
            case "orderCguid":
                return withProgress(server.generic(call, params));
            default:
                return null;
        }
    }

    /** 撤销: the document's ordertype goes up by 10 (11 cancelled sale, ...), so it no longer counts; the call is left to the generic answer. */
    private void cancel(String orderid) {
        for (Store.Entry e : server.store.live("order")) {
            long type = StandInServer.number(e.record.get("ordertype"));
            if (orderid.equals(StandInServer.text(e.record, "orderid")) && type < 10) {
                e.record.addProperty("ordertype", type + 10);
                server.store.touch(e);
            }
        }
    }

    // ------------------------------------------------------------------ stock

    private static String cell(String sguid, String pguid, String colorguid, String sizeguid) {
        return sguid + "|" + pguid + "|" + colorguid + "|" + sizeguid;
    }

    /**
     * Stock per shop|product|colour|size, from the documents in the order they were saved: purchases add, sales take away
     * (returns are negative lines), a stocktake sets the cells it counted (with checkzero, 补零, every other cell of the shop is 0),
     * a transfer leaves its sending shop at once and reaches the receiving one when received (a type 5 document from it).
     */
    private Map<String, Long> stock() {
        Map<String, Long> stock = new LinkedHashMap<>();
        for (Doc d : documents(server)) {
            if (d.ordertype == 3 && d.record.has("checkzero") && d.record.get("checkzero").getAsBoolean()) {
                for (Map.Entry<String, Long> c : stock.entrySet()) {
                    if (c.getKey().startsWith(d.sguid + "|")) {
                        c.setValue(0L);
                    }
                }
            }
            for (Line l : d.lines) {
                String key = cell(d.sguid, l.pguid, l.colorguid, l.sizeguid);
                long had = stock.getOrDefault(key, 0L);
                switch (d.ordertype) {
                    case 1:
                    case 4:
                        stock.put(key, had - l.quantity);
                        break;
                    case 2:
                    case 5:
                        stock.put(key, had + l.quantity);
                        break;
                    case 3:
                        stock.put(key, l.quantity);
                        break;
                    default:
                }
            }
        }
        return stock;
    }

    /** The shops' names by guid. */
    private Map<String, String> shops() {
        Map<String, String> out = new LinkedHashMap<>();
        for (Store.Entry e : server.store.live("shop")) {
            out.put(e.key, StandInServer.text(e.record, "name"));
        }
        return out;
    }

    /** The strings of a posted list field (shops, colors, sizes, supplierguids), or an empty set for none. */
    private static Set<String> set(JsonObject fields, String name) {
        Set<String> out = new HashSet<>();
        JsonElement list = fields.get(name);
        if (list != null && list.isJsonArray()) {
            for (JsonElement x : list.getAsJsonArray()) {
                out.add(x.isJsonObject() ? StandInServer.text(x.getAsJsonObject(), "guid") : StandInServer.str(x));
            }
        }
        return out;
    }

    /** The guids of a product's colours, sizes or properties (its PicDictSave lists: guid or dguid). */
    private static Set<String> guids(JsonObject product, String list) {
        Set<String> out = new HashSet<>();
        for (JsonObject d : objects(product.get(list))) {
            out.add(StandInServer.text(d, "guid"));
            out.add(StandInServer.text(d, "dguid"));
        }
        return out;
    }

    /**
     * ProductStoreList (the goods list, products) and ProStore_Advance_V5 (the stock query, stores): the saved products that fit the
     * key and the GoodSearch filters, each with its stock in the chosen shops and its stock value (cost camount, retail tamount),
     * sorted by orderfield/sort, one page of them, and the totals of all (summary: 数量, 库存额).
     */
    private JsonObject goods(JsonObject f, boolean stores) {
        Map<String, Long> stock = stock();
        Set<String> shops = set(f, "shops");
        Set<String> colors = set(f, "colors");
        Set<String> sizes = set(f, "sizes");
        Set<String> suppliers = set(f, "supplierguids");
        String key = StandInServer.text(f, "key").trim().toLowerCase(Locale.ROOT);
        String pguid = StandInServer.text(f, "pguid");
        String price = StandInServer.number(f.get("pricetype")) == 0 && f.has("pricetype") ? "cprice" : "tprice";
        String min = StandInServer.text(f, "minprice");
        String max = StandInServer.text(f, "maxprice");
        long stopstate = StandInServer.number(f.get("stopstate"));
        List<JsonObject> found = new ArrayList<>();
        for (Store.Entry e : server.store.live("product")) {
            JsonObject p = e.record.deepCopy();
            long own = StandInServer.number(p.get(price));
            boolean stopped = "true".equalsIgnoreCase(StandInServer.text(p, "isstop"));
            if (!key.isEmpty() && !(StandInServer.text(p, "itemno") + " " + StandInServer.text(p, "name") + " "
                    + StandInServer.text(p, "shortspell")).toLowerCase(Locale.ROOT).contains(key)
                    || !pguid.isEmpty() && !pguid.equals(e.key)
                    || !min.isEmpty() && own < StandInServer.number(f.get("minprice"))
                    || !max.isEmpty() && own > StandInServer.number(f.get("maxprice"))
                    || !suppliers.isEmpty() && !suppliers.contains(StandInServer.text(p, "supplierguid"))
                    || !colors.isEmpty() && Collections.disjoint(colors, guids(p, "colors"))
                    || !sizes.isEmpty() && Collections.disjoint(sizes, guids(p, "sizes"))
                    || !properties(f, p)
                    || stopstate == 1 && stopped || stopstate == 2 && !stopped) {
                continue;
            }
            long quantity = 0;
            for (Map.Entry<String, Long> c : stock.entrySet()) {
                String[] k = c.getKey().split("\\|", -1);
                if (k[1].equals(e.key) && (shops.isEmpty() || shops.contains(k[0]))
                        && (colors.isEmpty() || colors.contains(k[2])) && (sizes.isEmpty() || sizes.contains(k[3]))) {
                    quantity += c.getValue();
                }
            }
            if (!compares(f, quantity)) {
                continue;
            }
            p.addProperty("pguid", e.key);
            p.addProperty("quantity", quantity);
            p.addProperty("camount", quantity * StandInServer.number(p.get("cprice")));
            p.addProperty("tamount", quantity * StandInServer.number(p.get("tprice")));
            p.addProperty("amount", quantity * StandInServer.number(p.get("tprice")));
            found.add(p);
        }
        String field = StandInServer.text(f, "orderfield");
        if (!field.isEmpty()) {
            Comparator<JsonObject> by = field.equals("quantity")
                    ? Comparator.comparingLong(p -> StandInServer.number(p.get("quantity")))
                    : Comparator.comparing(p -> StandInServer.text(p, field));
            found.sort("desc".equalsIgnoreCase(StandInServer.text(f, "sort")) ? by.reversed() : by);
        }
        JsonObject summary = new JsonObject();
        long quantity = 0;
        long camount = 0;
        long tamount = 0;
        for (JsonObject p : found) {
            quantity += StandInServer.number(p.get("quantity"));
            camount += StandInServer.number(p.get("camount"));
            tamount += StandInServer.number(p.get("tamount"));
        }
        summary.addProperty("quantity", quantity);
        summary.addProperty("camount", camount);
        summary.addProperty("tamount", tamount);
        summary.addProperty("amount", found.size());
        summary.addProperty("totalcount", found.size());
        int size = (int) StandInServer.number(f.get("pagesize"));
        int page = Math.max(1, (int) StandInServer.number(f.get("pageindex")));
        JsonArray rows = new JsonArray();
        for (int i = size > 0 ? (page - 1) * size : 0; i < found.size() && (size <= 0 || i < page * size); i++) {
            rows.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add(stores ? "stores" : "products", rows);
        data.add(stores ? "products" : "stores", new JsonArray());
        data.add("summary", summary);
        return StandInServer.envelope(0, "", data, found.size());
    }

    /** The GoodSearch property filter (category, season, ...): per property group (pguid), the product has one of the chosen. */
    private static boolean properties(JsonObject f, JsonObject product) {
        Map<String, Set<String>> groups = new HashMap<>();
        for (JsonObject item : objects(f.get("propertys"))) {
            groups.computeIfAbsent(StandInServer.text(item, "pguid"), x -> new HashSet<>()).add(StandInServer.text(item, "guid"));
        }
        Set<String> own = guids(product, "propertys");
        for (Set<String> chosen : groups.values()) {
            if (Collections.disjoint(chosen, own)) {
                return false;
            }
        }
        return true;
    }

    /** The GoodSearch stock filter: quantity compared (comparesymbol >, <, =, >=, <=) with the posted quantity, when withquantity is set. */
    private static boolean compares(JsonObject f, long quantity) {
        String symbol = StandInServer.text(f, "comparesymbol").trim();
        if (!"true".equalsIgnoreCase(StandInServer.text(f, "withquantity")) || symbol.isEmpty()) {
            return true;
        }
        long q = StandInServer.number(f.get("quantity"));
        switch (symbol) {
            case ">":
                return quantity > q;
            case "<":
                return quantity < q;
            case ">=":
                return quantity >= q;
            case "<=":
                return quantity <= q;
            default:
                return quantity == q;
        }
    }

    /** ProStore_AdvanceDetail_V5: a product's stock per shop × colour × size (StockDetailBean / DetailBean rows). */
    private JsonObject detail(JsonObject f) {
        String pguid = StandInServer.text(f, "pguid");
        Set<String> shops = set(f, "shops");
        Map<String, String> names = shops();
        JsonObject product = product(pguid);
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Long> c : stock().entrySet()) {
            String[] k = c.getKey().split("\\|", -1);
            if (!k[1].equals(pguid) || !shops.isEmpty() && !shops.contains(k[0])) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("sguid", k[0]);
            row.addProperty("sname", names.getOrDefault(k[0], ""));
            row.addProperty("colorguid", k[2]);
            row.addProperty("colorname", dictName(product, "colors", k[2]));
            row.addProperty("sizeguid", k[3]);
            row.addProperty("sizename", dictName(product, "sizes", k[3]));
            row.addProperty("quantity", c.getValue());
            row.addProperty("amount", c.getValue() * StandInServer.number(product.get("cprice")));
            row.addProperty("tamount", c.getValue() * StandInServer.number(product.get("tprice")));
            rows.add(row);
        }
        return StandInServer.envelope(0, "", rows, rows.size());
    }

    /**
     * ProStoreInfo_v2: the stock of each colour × size of a product in the shop (stores), and the prices of the client's
     * earlier documents of that type for it (prices: the latest per cell).
     */
    private JsonObject grid(JsonObject f) {
        String pguid = StandInServer.text(f, "pguid");
        String sguid = StandInServer.text(f, "sguid");
        JsonArray stores = new JsonArray();
        for (Map.Entry<String, Long> c : stock().entrySet()) {
            String[] k = c.getKey().split("\\|", -1);
            if (k[1].equals(pguid) && (sguid.isEmpty() || k[0].equals(sguid))) {
                JsonObject row = new JsonObject();
                row.addProperty("colorguid", k[2]);
                row.addProperty("sizeguid", k[3]);
                row.addProperty("quantity", c.getValue());
                stores.add(row);
            }
        }
        Map<String, JsonObject> prices = new LinkedHashMap<>();
        String client = StandInServer.text(f, "clientguid");
        for (Doc d : documents(server)) {
            if (!client.isEmpty() && client.equals(d.clientguid) && d.ordertype == StandInServer.number(f.get("ordertype"))) {
                for (Line l : d.lines) {
                    if (l.pguid.equals(pguid)) {
                        JsonObject p = new JsonObject();
                        p.addProperty("colorguid", l.colorguid);
                        p.addProperty("sizeguid", l.sizeguid);
                        p.addProperty("price", l.price);
                        p.addProperty("quantity", l.quantity);
                        p.addProperty("opttime", d.date);
                        prices.put(l.colorguid + "|" + l.sizeguid, p);
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("stores", stores);
        JsonArray p = new JsonArray();
        prices.values().forEach(p::add);
        data.add("prices", p);
        return StandInServer.envelope(0, "", data, 0);
    }

    /** ProStoreAutoCheck (库存清零): a stocktake per shop holding stock of the product, counting each of its cells 0. */
    private JsonObject zero(String pguid) {
        JsonObject product = product(pguid);
        Map<String, JsonObject> byShop = new LinkedHashMap<>();
        for (Map.Entry<String, Long> c : stock().entrySet()) {
            String[] k = c.getKey().split("\\|", -1);
            if (!k[1].equals(pguid) || c.getValue() == 0) {
                continue;
            }
            JsonObject doc = byShop.computeIfAbsent(k[0], s -> {
                JsonObject o = new JsonObject();
                o.addProperty("orderid", StandInServer.newGuid());
                o.addProperty("id", server.store.nextId());
                o.addProperty("ordertype", 3);
                o.addProperty("checktype", 2);
                o.addProperty("clientname", "部分盘点");
                o.addProperty("sguid", s);
                o.addProperty("sname", shops().getOrDefault(s, ""));
                o.addProperty("totalquantity", 0);
                JsonObject line = new JsonObject();
                line.addProperty("pguid", pguid);
                line.addProperty("itemno", StandInServer.text(product, "itemno"));
                line.addProperty("name", StandInServer.text(product, "name"));
                line.addProperty("quantity", 0);
                line.add("colorsizes", new JsonArray());
                JsonArray details = new JsonArray();
                details.add(line);
                o.add("details", details);
                return o;
            });
            JsonObject cell = new JsonObject();
            cell.addProperty("pguid", pguid);
            cell.addProperty("colorguid", k[2]);
            cell.addProperty("colorname", dictName(product, "colors", k[2]));
            cell.addProperty("sizeguid", k[3]);
            cell.addProperty("sizename", dictName(product, "sizes", k[3]));
            cell.addProperty("quantity", 0);
            doc.getAsJsonArray("details").get(0).getAsJsonObject().getAsJsonArray("colorsizes").add(cell);
        }
        for (JsonObject doc : byShop.values()) {
            server.store.put("order", "orderid", doc);
        }
        return StandInServer.envelope(0, "", new JsonPrimitive(""), 0);
    }

    private JsonObject product(String pguid) {
        for (Store.Entry e : server.store.live("product")) {
            if (e.key.equals(pguid)) {
                return e.record;
            }
        }
        return new JsonObject();
    }

    /** The name of a product's colour or size (its PicDictSave entry by guid or dguid). */
    private static String dictName(JsonObject product, String list, String guid) {
        for (JsonObject d : objects(product.get(list))) {
            if (guid.equals(StandInServer.text(d, "guid")) || guid.equals(StandInServer.text(d, "dguid"))) {
                return StandInServer.text(d, "name");
            }
        }
        return "";
    }

    // ------------------------------------------------------------------ transfers

    /** The transfers (type 4) not yet received: no type 5 document names one as its fromguid. */
    private List<Doc> onWayTransfers() {
        List<Doc> docs = documents(server);
        Set<String> received = new HashSet<>();
        for (Doc d : docs) {
            if (d.ordertype == 5) {
                received.add(StandInServer.text(d.record, "fromguid"));
            }
        }
        List<Doc> out = new ArrayList<>();
        for (Doc d : docs) {
            if (d.ordertype == 4 && !received.contains(d.orderid)) {
                out.add(d);
            }
        }
        return out;
    }

    /** AllocationList_OnWay: the transfers on the way (AllocationList: allocationinfos, onwayinfo.onwaycount). */
    private JsonObject onWay() {
        Map<String, String> names = shops();
        JsonArray rows = new JsonArray();
        for (Doc d : onWayTransfers()) {
            JsonObject row = new JsonObject();
            row.add("id", d.record.get("id"));
            row.addProperty("orderid", d.orderid);
            row.addProperty("orderno", StandInServer.text(d.record, "orderno"));
            row.addProperty("orderdate", d.date);
            row.addProperty("ordertype", 4);
            row.addProperty("fromname", names.getOrDefault(d.sguid, ""));
            row.addProperty("toname", names.getOrDefault(d.clientguid, ""));
            row.addProperty("totalquantity", StandInServer.number(d.record.get("totalquantity")));
            rows.add(row);
        }
        JsonObject count = new JsonObject();
        count.addProperty("onwaycount", rows.size());
        JsonObject data = new JsonObject();
        data.add("allocationinfos", rows);
        data.add("onwayinfo", count);
        return StandInServer.envelope(0, "", data, rows.size());
    }

    /** AllocationOnWayInfo (by id): the transfer on the way as the receiving shop's document (type 5, its sguid the receiver). */
    private JsonObject onWayInfo(String id) {
        Map<String, String> names = shops();
        for (Doc d : onWayTransfers()) {
            if (id.equals(StandInServer.text(d.record, "id")) || id.equals(d.orderid)) {
                JsonObject r = d.record.deepCopy();
                r.addProperty("ordertype", 5);
                r.addProperty("sguid", d.clientguid);
                r.addProperty("sname", names.getOrDefault(d.clientguid, ""));
                r.addProperty("clientguid", d.sguid);
                r.addProperty("clientname", names.getOrDefault(d.sguid, ""));
                r.addProperty("fromguid", d.orderid);
                return StandInServer.envelope(0, "", r, 0);
            }
        }
        return StandInServer.envelope(0, "", null, 0);
    }

    // ------------------------------------------------------------------ orders

    /**
     * The quantity of each cell of an order (type 6/7) finished by the sales (for 6) or purchases (for 7) made from it
     * (reserveguid: the order's orderid), by pguid|colorguid|sizeguid.
     */
    private Map<String, Long> finished(String orderid, long ordertype) {
        Map<String, Long> done = new HashMap<>();
        for (Doc d : documents(server)) {
            if (d.ordertype == ordertype - 5 && orderid.equals(StandInServer.text(d.record, "reserveguid"))) {
                for (Line l : d.lines) {
                    done.merge(l.pguid + "|" + l.colorguid + "|" + l.sizeguid, l.quantity, Long::sum);
                }
            }
        }
        return done;
    }

    /** An order's record with finishquantity/unfinishquantity on each cell, line and the whole; state 1 (完成) once nothing is left. */
    private JsonObject progress(JsonObject order) {
        long type = StandInServer.number(order.get("ordertype"));
        if (type != 6 && type != 7) {
            return order;
        }
        Map<String, Long> done = finished(StandInServer.text(order, "orderid"), type);
        long finish = 0;
        long unfinish = 0;
        for (JsonObject detail : objects(order.get("details"))) {
            long lineFinish = 0;
            long lineUnfinish = 0;
            for (JsonObject c : objects(detail.get("colorsizes"))) {
                long q = StandInServer.number(c.get("quantity"));
                long f = Math.min(q, done.getOrDefault(StandInServer.text(detail, "pguid") + "|"
                        + StandInServer.text(c, "colorguid") + "|" + StandInServer.text(c, "sizeguid"), 0L));
                c.addProperty("finishquantity", f);
                c.addProperty("unfinishquantity", q - f);
                lineFinish += f;
                lineUnfinish += q - f;
            }
            detail.addProperty("finishquantity", lineFinish);
            detail.addProperty("unfinishquantity", lineUnfinish);
            finish += lineFinish;
            unfinish += lineUnfinish;
        }
        order.addProperty("finishquantity", finish);
        order.addProperty("unfinishquantity", unfinish);
        if (unfinish == 0 && finish > 0 && StandInServer.number(order.get("state")) != 4) {
            order.addProperty("state", 1);
        }
        return order;
    }

    /** ReserveInfo, orderCguid: the generic answer (the stored document), an order with its progress. */
    private JsonObject withProgress(JsonObject reply) {
        JsonElement data = reply.get("data");
        if (data != null && data.isJsonObject()) {
            progress(data.getAsJsonObject());
        }
        return reply;
    }

    /** ReserveChangeState (id, state): the order's state as chosen (4 中止, back to 0). */
    private JsonObject changeState(JsonObject f) {
        for (Store.Entry e : server.store.live("order")) {
            if (StandInServer.text(f, "id").equals(StandInServer.text(e.record, "id"))) {
                e.record.add("state", StandInServer.number(StandInServer.text(f, "state")));
                server.store.touch(e);
            }
        }
        return StandInServer.envelope(0, "", null, 0);
    }

    /** ReserveList: the orders of the type, each row with its finished/unfinished quantity, those of the state chosen (0 all, 1 done, 3 open, 4 stopped). */
    private JsonObject reserveList(String call, JsonElement params, JsonObject f) {
        JsonObject all = f.deepCopy();
        long state = StandInServer.number(f.get("state"));
        all.remove("state");
        all.addProperty("pageindex", 1);
        all.addProperty("pagesize", 0);
        JsonObject reply = server.generic(call, all);
        JsonArray rows = reply.getAsJsonArray("data");
        JsonArray kept = new JsonArray();
        for (JsonElement row : rows == null ? new JsonArray() : rows) {
            JsonObject o = progress(row.getAsJsonObject());
            long s = StandInServer.number(o.get("state"));
            boolean done = s == 1;
            if (state == 0 || state == 1 && done || state == 4 && s == 4 || state == 3 && !done && s != 4) {
                kept.add(o);
            }
        }
        int size = (int) StandInServer.number(f.get("pagesize"));
        int page = Math.max(1, (int) StandInServer.number(f.get("pageindex")));
        JsonArray out = new JsonArray();
        for (int i = size > 0 ? (page - 1) * size : 0; i < kept.size() && (size <= 0 || i < page * size); i++) {
            out.add(kept.get(i));
        }
        return StandInServer.envelope(0, "", out, kept.size());
    }
}
