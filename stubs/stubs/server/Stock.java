/*
 * Stand-in for the app's business server (see StandInServer): stock per shop, product, colour and size, and the open quantities of orders,
 * worked out from the records the app posted.
 *
 * The app's documents are the InventoryDate records its OrderSave (and OrderSave_Pic) posts, filed under the kind "order" keyed by
 * orderid: ordertype 1 sale, 2 purchase, 3 stocktake (checktype 2 部分盘点; checkzero: 补零), 4 transfer (sguid sends,
 * clientguid receives), 5 its receipt (fromguid: the transfer), 6 sales order, 7 purchase order; a document made from an order
 * names it in reserveguid; a cancelled (撤销) document has its ordertype raised by 10 (11, 12, ...).
 * Each has details (one per product: pguid, itemno, name, price) holding colorsizes (colorguid/colorname, sizeguid/sizename, quantity,
 * price), quantities in pieces, returns as negative quantities, money in thousandths. Held documents (挂单) are kind "orderup",
 * deliveries of a sale (deliversave) kind "deliver" with originguid naming the sale.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.function.Predicate;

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
            case "ProductStoreListState":
                return batchState(fields);
            case "ProStore_AdvanceDetail_V5":
                return detail(fields);
            case "ProStoreInfo_v2":
                return grid(fields);
            case "ProStoreAutoCheck": // 库存清零 of a product: its cells in every shop
                return zero(k -> k[1].equals(StandInServer.text(fields, "guid")));
            case "Stocktaking": // 开盘点单's 库存清零 (清空库存): every cell of the count's shop
                return zero(k -> k[0].equals(StandInServer.text(fields, "sguid")));
            case "AllocationList_OnWay":
                return onWay();
            case "AllocationList_Up":
                return held();
            case "AllocationList":
                return transfers(fields);
            case "AllocationOnWayInfo":
                return onWayInfo(StandInServer.text(fields, "orderid"));
            case "ReserveChangeState":
                return changeState(fields);
            case "ReserveList":
                return reserveList(call, fields);
            case "ReserveInfo":
            case "orderCguid":
                return withProgress(server.generic(call, params));
            case "OrderSave": // the app posts no maker (mobile): the document is made by who signed in
                fields.addProperty("mobile", server.signedInMobile);
                keepVersion(fields);
                sold(StandInServer.text(fields, "upid"));
                stampRemarks(fields);
                return null;
            case "Save": // OrderUp/save_v1: a held document keeps the time it was held (uptime), which OrderUp/List shows and filters by
                fields.addProperty("uptime", now());
                return null;
            case "List": // OrderUp/List
                return heldWithin(call, fields);
            case "Info": // OrderUp/Info (LBTemplateInfo, of the same name, names no held row)
                reopened(StandInServer.text(fields, "id"));
                return null;
            case "RemarkSave": // a remark is stamped with who posted it and when, then filed by the generic rules
                stamp(fields);
                return null;
            case "ExpressInfo":
                return waybill(server.generic(call, params), StandInServer.text(fields, "oguid"));
            case "ReserveHistoryList":
                return versions(StandInServer.text(fields, "oguid"));
            case "ReserveHistoryInfo":
                return version(StandInServer.text(fields, "orderid"));
            case "ReserveOrderFromList":
                return fromOrder(StandInServer.text(fields, "oguid"));
            case "ReserveOrderDetailFromList":
                return fromOrderDetail(StandInServer.text(fields, "oguid"), StandInServer.text(fields, "pguid"));
            case "DetailHistory":
                return pickUps(StandInServer.text(fields, "pguid"), StandInServer.text(fields, "clientguid"));
            case "ColorSizeHistory":
                return cells(StandInServer.text(fields, "oguid"), StandInServer.text(fields, "pguid"));
            case "deliverlist":
                return deliveries(server.generic(call, params), StandInServer.text(fields, "guid"));
            case "delivercancel":
                return cancelDelivery(StandInServer.text(fields, "guid"));
            case "checkMerge":
                return merge(fields);
            case "CreateImport_V2":
                return createImport(fields);
            case "OrderImport_V2":
                return importOrder(fields);
            case "LastImportSet_V2":
                List<Store.Entry> sets = server.store.live("importset");
                return StandInServer.envelope(0, "", sets.isEmpty() ? null : sets.get(sets.size() - 1).record, 0);
            case "ImportProList":
                return importedProducts(fields);
            case "promodifyinfo":
                return documentProducts(StandInServer.text(fields, "guid"));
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

    /**
     * A product saved (ProductSave) with the stores its editor's grid (添加库存) handed back (colorguid, sizeguid, quantity):
     * a stock-in (ordertype 2) of them into the signed-in user's shop, filed as OrderSave files one: each colour/size row and the line
     * with what the app's purchase carries (colorname, sizename, price at the product's cost, piececount, quantity, amount), its totals,
     * the shop's name and its day (orderdate, as the app dates a purchase); none for no stores.
     */
    void stockIn(String pguid, JsonElement stores) {
        if (objects(stores).isEmpty()) {
            return;
        }
        JsonObject product = product(pguid);
        long cprice = StandInServer.number(product.get("cprice"));
        long pieces = 0;
        for (JsonObject store : objects(stores)) {
            long quantity = StandInServer.number(store.get("quantity"));
            pieces += quantity;
            store.addProperty("colorname", dictName(product, "colors", StandInServer.text(store, "colorguid")));
            store.addProperty("sizename", dictName(product, "sizes", StandInServer.text(store, "sizeguid")));
            store.addProperty("price", cprice);
            store.addProperty("piececount", quantity);
            store.addProperty("amount", quantity * cprice);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("pguid", pguid);
        detail.add("itemno", product.get("itemno"));
        detail.add("name", product.get("name"));
        detail.addProperty("price", cprice);
        detail.addProperty("quantity", pieces);
        detail.addProperty("amount", pieces * cprice);
        detail.add("colorsizes", stores);
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject doc = new JsonObject();
        doc.addProperty("ordertype", 2);
        doc.addProperty("sguid", server.signedInShop);
        doc.addProperty("sname", shops().getOrDefault(server.signedInShop, ""));
        doc.addProperty("orderdate", now().substring(0, 10));
        doc.addProperty("totalquantity", pieces);
        doc.add("totalamount", detail.get("amount"));
        doc.add("actamount", doc.get("totalamount"));
        doc.add("details", details);
        server.generic("OrderSave", doc);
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

    /** The supplier a product is linked to (Client/SupplierProAdd, kind "supplierpro": pguid, clientguid), or "". */
    private String supplier(String pguid) {
        String out = "";
        for (Store.Entry e : server.store.live("supplierpro")) {
            if (StandInServer.text(e.record, "pguid").equals(pguid)) {
                out = StandInServer.text(e.record, "clientguid");
            }
        }
        return out;
    }

    /**
     * ProductStoreList (the goods list, products) and ProStore_Advance_V5 (the stock query, stores): the saved products that fit the
     * key and the GoodSearch filters, each with its stock in the chosen shops and its stock value (cost camount, retail tamount),
     * sorted by orderfield/sort, one page of them, and the totals of all (summary: 数量, 库存额).
     */
    JsonObject goods(JsonObject f, boolean stores) {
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
        List<JsonObject> found = new ArrayList<>();
        for (Store.Entry e : server.store.live("product")) {
            JsonObject p = e.record.deepCopy();
            long own = StandInServer.number(p.get(price));
            if (!key.isEmpty() && !(StandInServer.text(p, "itemno") + " " + StandInServer.text(p, "name") + " "
                    + StandInServer.text(p, "shortspell")).toLowerCase(Locale.ROOT).contains(key)
                    || !pguid.isEmpty() && !pguid.equals(e.key)
                    || !min.isEmpty() && own < StandInServer.number(f.get("minprice"))
                    || !max.isEmpty() && own > StandInServer.number(f.get("maxprice"))
                    || !suppliers.isEmpty() && !suppliers.contains(supplier(e.key))
                    || !colors.isEmpty() && Collections.disjoint(colors, guids(p, "colors"))
                    || !sizes.isEmpty() && Collections.disjoint(sizes, guids(p, "sizes"))
                    || !properties(f, p)
                    || !Money.stateFits(p, f, "stopstate")
                    // 按日期 (1) and the batch (2), posted with the dates only while 按日期 is on: created within bdate..edate
                    || StandInServer.number(f.get("querytype")) != 0
                    && Money.within(StandInServer.text(p, "createtime"), StandInServer.text(f, "bdate"), StandInServer.text(f, "edate")) != 0
                    || "true".equalsIgnoreCase(StandInServer.text(f, "withoutpic")) && !StandInServer.text(p, "picurl").isEmpty()) {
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
        JsonArray rows = page(found, f);
        JsonObject data = new JsonObject();
        data.add(stores ? "stores" : "products", rows);
        data.add(stores ? "products" : "stores", new JsonArray());
        data.add("summary", summary);
        return StandInServer.envelope(0, "", data, found.size());
    }

    /** The page of rows the posted pageindex and pagesize ask for (all when no pagesize). */
    private static JsonArray page(List<JsonObject> rows, JsonObject f) {
        int size = (int) StandInServer.number(f.get("pagesize"));
        int page = Math.max(1, (int) StandInServer.number(f.get("pageindex")));
        JsonArray out = new JsonArray();
        for (int i = size > 0 ? (page - 1) * size : 0; i < rows.size() && (size <= 0 || i < page * size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The GoodSearch property filter (category, season, ...): per property group (pguid), the product has one of the chosen. */
    static boolean properties(JsonObject f, JsonObject product) {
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

    /** 按库存数 where the app posts it as its symbol alone (the search clears the symbol when it is off): sets withquantity. */
    static void withQuantity(JsonObject filters, JsonObject posted) {
        filters.addProperty("withquantity", !StandInServer.text(posted, "comparesymbol").isEmpty());
    }

    /** The GoodSearch stock filter: quantity compared (comparesymbol >, <, =, >=, <=, <>) with the posted quantity, when withquantity is set. */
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
            case "<>":
                return quantity != q;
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
     * ProductStoreListState (批量停用 / 批量启用 of the goods list's menu): every product the goods list answers for the posted filters,
     * all pages, stopped (stopstate 0) or started (stopstate 1) as Product/ProductStop and ProductStart stop or start one.
     */
    private JsonObject batchState(JsonObject f) {
        JsonObject list = Company.unpaged(f);
        withQuantity(list, f);
        String call = StandInServer.number(f.get("stopstate")) == 0 ? "ProductStop" : "ProductStart";
        for (JsonElement p : goods(list, false).getAsJsonObject("data").getAsJsonArray("products")) {
            JsonObject one = new JsonObject();
            one.add("guid", p.getAsJsonObject().get("pguid"));
            server.generic(call, one);
        }
        return StandInServer.envelope(0, "", new JsonPrimitive(""), 0);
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

    /**
     * ProStoreAutoCheck and Stocktaking (库存清零): a stocktake per shop holding stock of the cells the filter takes (the stock's key
     * split: shop, product, colour, size), counting each 0 on its product's line, with what the shop held (originstore) and its 盈亏数.
     */
    private JsonObject zero(Predicate<String[]> zeroed) {
        Map<String, JsonObject> byShop = new LinkedHashMap<>();
        Map<String, JsonObject> lines = new LinkedHashMap<>();
        for (Map.Entry<String, Long> c : stock().entrySet()) {
            String[] k = c.getKey().split("\\|", -1);
            if (!zeroed.test(k) || c.getValue() == 0) {
                continue;
            }
            JsonObject product = product(k[1]);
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
                o.add("details", new JsonArray());
                return o;
            });
            JsonObject line = lines.computeIfAbsent(k[0] + "|" + k[1], p -> {
                JsonObject l = new JsonObject();
                l.addProperty("pguid", k[1]);
                l.addProperty("itemno", StandInServer.text(product, "itemno"));
                l.addProperty("name", StandInServer.text(product, "name"));
                l.addProperty("quantity", 0);
                l.add("colorsizes", new JsonArray());
                doc.getAsJsonArray("details").add(l);
                return l;
            });
            JsonObject cell = new JsonObject();
            cell.addProperty("pguid", k[1]);
            cell.addProperty("colorguid", k[2]);
            cell.addProperty("colorname", dictName(product, "colors", k[2]));
            cell.addProperty("sizeguid", k[3]);
            cell.addProperty("sizename", dictName(product, "sizes", k[3]));
            cell.addProperty("quantity", 0);
            cell.addProperty("originstore", c.getValue());
            cell.addProperty("breakqty", -c.getValue());
            line.getAsJsonArray("colorsizes").add(cell);
        }
        for (JsonObject doc : byShop.values()) {
            server.file("order", "orderid", doc);
        }
        return StandInServer.envelope(0, "", new JsonPrimitive(""), 0);
    }

    private JsonObject product(String pguid) {
        Store.Entry e = saved(pguid);
        return e == null ? new JsonObject() : e.record;
    }

    /** The saved product of the guid, or null. */
    Store.Entry saved(String pguid) {
        for (Store.Entry e : server.store.live("product")) {
            if (e.key.equals(pguid)) {
                return e;
            }
        }
        return null;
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

    /**
     * report_v1/AllocationList: the transfers of the posted ordertypes (4 sent, 14 sent and cancelled, 5 received, 152 received
     * and cancelled) between the dates, from and to the shops chosen, the latest first, one page of them.
     */
    private JsonObject transfers(JsonObject f) {
        Set<String> types = set(f, "ordertypes");
        Set<String> from = set(f, "fromsguids");
        Set<String> to = set(f, "tosguids");
        String bdate = StandInServer.text(f, "bdate");
        String edate = StandInServer.text(f, "edate");
        Map<String, String> names = shops();
        List<JsonObject> found = new ArrayList<>();
        for (Doc d : allDocuments()) {
            boolean received = d.ordertype % 10 == 5;
            String sender = received ? d.clientguid : d.sguid;
            String receiver = received ? d.sguid : d.clientguid;
            String day = d.date.length() >= 10 ? d.date.substring(0, 10) : d.date;
            if (!types.contains(String.valueOf(d.ordertype)) && !(d.ordertype == 15 && types.contains("152"))
                    || !from.isEmpty() && !from.contains(sender) || !to.isEmpty() && !to.contains(receiver)
                    || !bdate.isEmpty() && day.compareTo(bdate) < 0 || !edate.isEmpty() && day.compareTo(edate) > 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("id", d.record.get("id"));
            row.addProperty("orderid", d.orderid);
            row.addProperty("orderno", StandInServer.text(d.record, "orderno"));
            row.addProperty("orderdate", d.date);
            row.addProperty("ordertype", d.ordertype);
            row.addProperty("fromname", names.getOrDefault(sender, ""));
            row.addProperty("toname", names.getOrDefault(receiver, ""));
            row.addProperty("totalquantity", StandInServer.number(d.record.get("totalquantity")));
            found.add(0, row);
        }
        JsonArray rows = page(found, f);
        JsonObject count = new JsonObject();
        count.addProperty("onwaycount", onWayTransfers().size());
        JsonObject data = new JsonObject();
        data.add("allocationinfos", rows);
        data.add("onwayinfo", count);
        return StandInServer.envelope(0, "", data, found.size());
    }

    /** AllocationList_Up: the held (挂单) transfers, kind "orderup" of type 4, as AllocationList rows, with the count on the way. */
    private JsonObject held() {
        Map<String, String> names = shops();
        JsonArray rows = new JsonArray();
        for (Store.Entry e : server.store.live("orderup")) {
            Doc d = doc(e);
            if (d.ordertype == 4) {
                JsonObject row = new JsonObject();
                row.add("id", d.record.get("id"));
                row.addProperty("orderid", d.orderid);
                row.addProperty("orderdate", d.date);
                row.addProperty("ordertype", 4);
                row.addProperty("fromname", names.getOrDefault(d.sguid, ""));
                row.addProperty("toname", names.getOrDefault(d.clientguid, ""));
                row.addProperty("totalquantity", StandInServer.number(d.record.get("totalquantity")));
                rows.add(row);
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("onwaycount", onWayTransfers().size());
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

    /** An order's record with finishquantity/unfinishquantity on each cell, line and the whole; state 1 (完成) once nothing is left, else 3 (未完成) unless set to 1 or 4 (中止). */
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
        long state = StandInServer.number(order.get("state"));
        if (state != 4) {
            order.addProperty("state", unfinish == 0 && finish > 0 || state == 1 ? 1 : 3);
        }
        return order;
    }

    /** ReserveInfo, orderCguid: the generic answer (the stored document), an order with its progress. */
    private JsonObject withProgress(JsonObject reply) {
        JsonElement data = reply.get("data");
        if (data != null && data.isJsonObject()) {
            delivered(progress(data.getAsJsonObject()));
        }
        return reply;
    }

    /** ReserveChangeState (id, state): the order's state as chosen (1 已完成, 3 未完成, 4 中止). */
    private JsonObject changeState(JsonObject f) {
        for (Store.Entry e : server.store.live("order")) {
            if (StandInServer.text(f, "id").equals(StandInServer.text(e.record, "id"))) {
                e.record.add("state", StandInServer.number(StandInServer.text(f, "state")));
                server.store.touch(e);
            }
        }
        return StandInServer.envelope(0, "", null, 0);
    }

    /** ReserveList: the orders of the type that fit the search, each row with its finished/unfinished quantity, those of the state chosen (0 all, 1 done, 3 open, 4 stopped). */
    private JsonObject reserveList(String call, JsonObject f) {
        JsonObject all = f.deepCopy();
        long state = StandInServer.number(f.get("state"));
        all.remove("state");
        all.addProperty("pageindex", 1);
        all.addProperty("pagesize", 0);
        JsonObject reply = server.generic(call, all);
        JsonArray rows = reply.getAsJsonArray("data");
        Set<String> fitting = new HashSet<>(); // the orders the search's dates, shops, clients, staff and goods leave, as a report's document list has them
        for (JsonElement doc : server.reports.answer("OrderList", all, all).getAsJsonObject("data").getAsJsonArray("details")) {
            fitting.add(StandInServer.text(doc.getAsJsonObject(), "oguid"));
        }
        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement row : rows == null ? new JsonArray() : rows) {
            JsonObject o = progress(row.getAsJsonObject());
            o.remove("oguid"); // rows name their order by orderid and id, as BuyReportDetailFragment opens types 6/7
            if (!fitting.contains(StandInServer.text(o, "orderid"))) {
                continue;
            }
            long s = StandInServer.number(o.get("state"));
            boolean done = s == 1;
            if (state == 0 || state == 1 && done || state == 4 && s == 4 || state == 3 && !done && s != 4) {
                kept.add(o);
            }
        }
        return StandInServer.envelope(0, "", page(kept, f), kept.size());
    }

    /** Every stored document of kind "order", cancelled ones included (their ordertype 11, 12, ...). */
    private List<Doc> allDocuments() {
        List<Doc> out = new ArrayList<>();
        for (Store.Entry e : server.store.live("order")) {
            out.add(doc(e));
        }
        return out;
    }

    /** OrderSave of an order (6/7) already stored: the version it replaces, as it was answered then (its progress and state), is kept for its edit history (kind "reserveversion"). */
    private void keepVersion(JsonObject posted) {
        for (Store.Entry e : server.store.live("order")) {
            long type = StandInServer.number(e.record.get("ordertype"));
            if ((type == 6 || type == 7) && e.key.equals(StandInServer.text(posted, "orderid"))) {
                JsonObject old = progress(e.record.deepCopy());
                old.addProperty("versionid", String.valueOf(server.store.nextId()));
                old.addProperty("name", server.setting("uname"));
                old.addProperty("ordertime", StandInServer.stamp(server.store.nextStamp()));
                server.store.put("reserveversion", "versionid", old);
            }
        }
    }

    /** OrderSave: the remarks the document is saved with are stamped, as RemarkSave stamps one. */
    private void stampRemarks(JsonObject posted) {
        for (JsonObject remark : objects(posted.get("remarks"))) {
            stamp(remark);
        }
    }

    /** A remark without its writer or time gets the signed-in user's name and the time now. */
    private void stamp(JsonObject remark) {
        if (StandInServer.text(remark, "name").isEmpty()) {
            remark.addProperty("name", server.setting("uname"));
        }
        if (StandInServer.text(remark, "time").isEmpty()) {
            remark.addProperty("time", now());
        }
    }

    /** The time now, as a remark or a held document carries it (yyyy-MM-dd HH:mm:ss). */
    private String now() {
        return StandInServer.stamp(server.store.nextStamp()).substring(0, 19);
    }

    /**
     * OrderUp/List: the held documents (as the generic rules list them) whose uptime falls within bdate..edate (either may be left out), one page of them.
     * The 挂单 tab's paged list keeps those its 自动挂单 switch (isauto) names: on, the ones held automatically on leaving the screen; off, the ones
     * held by hand. The unpaged lists (挂单列表, 合并盘点) post isauto true and list them all.
     */
    private JsonObject heldWithin(String call, JsonObject fields) {
        JsonObject all = fields.deepCopy();
        all.remove("pagenumber");
        all.remove("pagesize");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.generic(call, all).getAsJsonArray("data")) {
            if (Money.within(StandInServer.text(row.getAsJsonObject(), "uptime"), StandInServer.text(fields, "bdate"), StandInServer.text(fields, "edate")) == 0
                    && (!fields.has("pagenumber") || StandInServer.text(row.getAsJsonObject(), "isauto").equalsIgnoreCase(StandInServer.text(fields, "isauto")))) {
                rows.add(row.getAsJsonObject());
            }
        }
        return StandInServer.envelope(0, "", Money.page(rows, fields), rows.size());
    }

    /** OrderUp/Info (id) of a held document (挂单, kind "orderup"): it carries its upid, the held row's id, which the app hands back. */
    private void reopened(String id) {
        for (Store.Entry e : server.store.live("orderup")) {
            if (id.equals(StandInServer.text(e.record, "id"))) {
                e.record.addProperty("upid", StandInServer.number(e.record.get("id")));
            }
        }
    }

    /** OrderSave of a document reopened from the held ones (upid): that held one is used up; OrderUP/Cancel keeps it held. */
    private void sold(String upid) {
        for (Store.Entry e : server.store.live("orderup")) {
            if (upid.equals(StandInServer.text(e.record, "id"))) {
                server.store.delete(e);
            }
        }
    }

    /** order/expressInfo (oguid): the waybill saved for the order, else the one the order was saved with (entered on the sale screen). */
    private JsonObject waybill(JsonObject reply, String oguid) {
        if (!reply.get("data").isJsonNull()) {
            return reply;
        }
        for (Store.Entry e : server.store.live("order")) {
            JsonElement express = e.record.get("express");
            if (e.key.equals(oguid) && express != null && express.isJsonObject()) {
                JsonObject x = express.getAsJsonObject().deepCopy();
                x.addProperty("oguid", oguid);
                return StandInServer.envelope(0, "", x, 0);
            }
        }
        return reply;
    }

    /** ReserveHistoryList: the order's earlier versions, as edited (id, name: who, ordertime: when). */
    private JsonObject versions(String oguid) {
        JsonArray rows = new JsonArray();
        for (Store.Entry e : server.store.live("reserveversion")) {
            if (oguid.equals(StandInServer.text(e.record, "orderid"))) {
                JsonObject row = new JsonObject();
                row.add("id", StandInServer.number(e.key));
                row.add("name", e.record.get("name"));
                row.add("ordertime", e.record.get("ordertime"));
                rows.add(row);
            }
        }
        return StandInServer.envelope(0, "", rows, rows.size());
    }

    /** ReserveHistoryInfo: an earlier version of an order, by the id its history row gave. */
    private JsonObject version(String id) {
        for (Store.Entry e : server.store.live("reserveversion")) {
            if (e.key.equals(id)) {
                return StandInServer.envelope(0, "", e.record, 0);
            }
        }
        return StandInServer.envelope(0, "", null, 0);
    }

    /** The documents made from an order (reserveguid), cancelled ones too, in the order they were saved. */
    private List<Doc> madeFrom(String oguid) {
        List<Doc> out = new ArrayList<>();
        for (Doc d : allDocuments()) {
            if (oguid.equals(StandInServer.text(d.record, "reserveguid"))) {
                out.add(d);
            }
        }
        return out;
    }

    /** ReserveOrderFromList: the sales (or purchases) made from the order, its 送货/到货记录, each with who made it (salesname). */
    private JsonObject fromOrder(String oguid) {
        JsonArray rows = new JsonArray();
        for (Doc d : madeFrom(oguid)) {
            JsonObject row = new JsonObject();
            row.addProperty("orderid", d.orderid);
            row.addProperty("orderno", StandInServer.text(d.record, "orderno"));
            row.addProperty("orderdate", d.date);
            row.addProperty("ordertype", d.ordertype);
            String salesname = StandInServer.text(d.record, "salesname"); // a sale from an order posts none: the one signed in made it
            row.addProperty("salesname", salesname.isEmpty() ? server.setting("uname") : salesname);
            row.addProperty("totalamount", StandInServer.number(d.record.get("totalamount")));
            row.addProperty("totalquantity", StandInServer.number(d.record.get("totalquantity")));
            rows.add(row);
        }
        return StandInServer.envelope(0, "", rows, rows.size());
    }

    /** ReserveOrderDetailFromList: for one product of the order, each document made from it: ordered, finished so far and its own quantity. */
    private JsonObject fromOrderDetail(String oguid, String pguid) {
        long ordered = 0;
        for (Store.Entry e : server.store.live("order")) {
            if (e.key.equals(oguid)) {
                for (Line l : doc(e).lines) {
                    ordered += l.pguid.equals(pguid) ? l.quantity : 0;
                }
            }
        }
        JsonArray rows = new JsonArray();
        long finished = 0;
        for (Doc d : madeFrom(oguid)) {
            long quantity = 0;
            for (Line l : d.lines) {
                quantity += l.pguid.equals(pguid) ? l.quantity : 0;
            }
            if (d.ordertype < 10) {
                finished += quantity;
            }
            JsonObject row = new JsonObject();
            row.addProperty("oguid", d.orderid);
            row.addProperty("reserveguid", oguid);
            row.addProperty("pguid", pguid);
            row.addProperty("reservequantity", ordered);
            row.addProperty("finishquantity", finished);
            row.addProperty("quantity", quantity);
            row.addProperty("orderdate", d.date);
            row.add("id", d.record.get("id"));
            row.addProperty("isover", finished >= ordered);
            rows.add(row);
        }
        return StandInServer.envelope(0, "", rows, rows.size());
    }

    /** The colour × size cells of one product in a document (DetailHistory.EntityData). */
    private static JsonArray entities(Doc d, String pguid) {
        JsonArray cells = new JsonArray();
        for (Line l : d.lines) {
            if (l.pguid.equals(pguid)) {
                JsonObject c = new JsonObject();
                c.addProperty("colorname", l.colorname);
                c.addProperty("sizename", l.sizename);
                c.addProperty("quantity", l.quantity);
                c.addProperty("price", l.price);
                c.addProperty("amount", l.quantity * l.price);
                cells.add(c);
            }
        }
        return cells;
    }

    /** DetailHistory: the customer's sales of the product (拿货记录), the latest first, each with its quantity, amount and cells. */
    private JsonObject pickUps(String pguid, String clientguid) {
        List<Doc> docs = documents(server);
        Collections.reverse(docs);
        JsonArray rows = new JsonArray();
        for (Doc d : docs) {
            JsonArray cells = entities(d, pguid);
            if (d.ordertype != 1 || !clientguid.equals(d.clientguid) || cells.size() == 0) {
                continue;
            }
            long quantity = 0;
            long amount = 0;
            for (JsonElement c : cells) {
                quantity += StandInServer.number(c.getAsJsonObject().get("quantity"));
                amount += StandInServer.number(c.getAsJsonObject().get("amount"));
            }
            JsonObject row = new JsonObject();
            row.addProperty("oguid", d.orderid);
            row.addProperty("orderno", StandInServer.text(d.record, "orderno"));
            row.addProperty("orderdate", d.date);
            row.addProperty("quantity", quantity);
            row.addProperty("amount", amount);
            row.add("data", cells);
            rows.add(row);
        }
        return StandInServer.envelope(0, "", rows, rows.size());
    }

    /** ColorSizeHistory: the cells of the product in one document. */
    private JsonObject cells(String oguid, String pguid) {
        for (Doc d : allDocuments()) {
            if (d.orderid.equals(oguid)) {
                JsonArray cells = entities(d, pguid);
                return StandInServer.envelope(0, "", cells, cells.size());
            }
        }
        return StandInServer.envelope(0, "", new JsonArray(), 0);
    }

    // ------------------------------------------------------------------ deliveries of sales

    /** The deliveries (kind "deliver", posted by deliversave) of a sale: originguid names it. */
    private List<Doc> deliveriesOf(String orderid) {
        List<Doc> out = new ArrayList<>();
        for (Store.Entry e : server.store.live("deliver")) {
            if (orderid.equals(StandInServer.text(e.record, "originguid"))) {
                out.add(doc(e));
            }
        }
        return out;
    }

    /**
     * A sale (type 1) with what its deliveries shipped: each cell's unfinishquantity (sold less delivered), the deliveries as
     * delivers (remark {totalquantity}), checktype 3 (部分发货) or 4 (全部发货) once something was delivered.
     */
    private void delivered(JsonObject sale) {
        if (StandInServer.number(sale.get("ordertype")) != 1) {
            return;
        }
        Map<String, Long> shipped = new HashMap<>();
        JsonArray delivers = new JsonArray();
        long total = 0;
        for (Doc d : deliveriesOf(StandInServer.text(sale, "orderid"))) {
            long quantity = 0;
            for (Line l : d.lines) {
                shipped.merge(l.pguid + "|" + l.colorguid + "|" + l.sizeguid, l.quantity, Long::sum);
                quantity += l.quantity;
            }
            JsonObject remark = new JsonObject();
            remark.addProperty("totalquantity", quantity);
            JsonObject deliver = new JsonObject();
            deliver.addProperty("oguid", d.orderid);
            deliver.addProperty("name", StandInServer.text(d.record, "salesname"));
            deliver.addProperty("time", d.date);
            deliver.addProperty("remark", remark.toString());
            delivers.add(deliver);
            total += quantity;
        }
        long unfinish = 0;
        for (JsonObject detail : objects(sale.get("details"))) {
            long line = 0;
            for (JsonObject c : objects(detail.get("colorsizes"))) {
                long left = StandInServer.number(c.get("quantity")) - shipped.getOrDefault(StandInServer.text(detail, "pguid") + "|"
                        + StandInServer.text(c, "colorguid") + "|" + StandInServer.text(c, "sizeguid"), 0L);
                c.addProperty("unfinishquantity", left);
                line += left;
            }
            detail.addProperty("unfinishquantity", line);
            unfinish += line;
        }
        sale.addProperty("unfinishquantity", unfinish);
        sale.add("delivers", delivers);
        if (total > 0) {
            sale.addProperty("checktype", unfinish > 0 ? 3 : 4);
        }
    }

    /** deliverlist (guid of a sale): the generic list of deliveries, those of that sale, with their style count (totalcount) and time. */
    private JsonObject deliveries(JsonObject reply, String guid) {
        JsonElement data = reply.get("data");
        if (data == null || !data.isJsonArray()) {
            return reply;
        }
        Map<String, Doc> ids = new HashMap<>();
        for (Doc d : deliveriesOf(guid)) {
            ids.put(d.orderid, d);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement row : data.getAsJsonArray()) {
            Doc d = ids.get(StandInServer.text(row.getAsJsonObject(), "orderid"));
            if (d != null) {
                row.getAsJsonObject().addProperty("totalcount", d.lines.stream().filter(l -> l.quantity != 0).map(l -> l.pguid).distinct().count());
                row.getAsJsonObject().addProperty("ordertime", d.date);
                rows.add(row);
            }
        }
        return StandInServer.envelope(0, "", rows, rows.size());
    }

    /** delivercancel (撤销 of a delivery): the delivery no longer counts. */
    private JsonObject cancelDelivery(String guid) {
        for (Store.Entry e : server.store.live("deliver")) {
            if (e.key.equals(guid)) {
                server.store.delete(e);
            }
        }
        return StandInServer.envelope(0, "", null, 0);
    }

    // ------------------------------------------------------------------ merging stocktakes

    /**
     * checkMerge (ids of held stocktakes, checktype): one stocktake document of the first one's shop counting, per cell, what
     * the held ones counted together (quantity, packs and pieces), each cell, line and the document with the amount of what it now holds
     * at the cell's price, each cell with what the shop holds of it (originstore) and its 盈亏数 (breakqty) from that, as a single
     * count's; with checktype 2 it is a 部分盘点, as the app names every such count; the held ones are gone.
     */
    private JsonObject merge(JsonObject f) {
        Set<String> ids = set(f, "ids");
        Map<String, Long> stock = stock();
        JsonObject merged = null;
        Map<String, JsonObject> cells = new LinkedHashMap<>();
        Map<String, JsonObject> lines = new LinkedHashMap<>();
        for (Store.Entry e : server.store.live("orderup")) {
            if (!ids.contains(StandInServer.text(e.record, "id"))) {
                continue;
            }
            if (merged == null) {
                merged = e.record.deepCopy();
            }
            for (JsonObject detail : objects(e.record.get("details"))) {
                JsonObject line = lines.computeIfAbsent(StandInServer.text(detail, "pguid"), k -> {
                    JsonObject copy = detail.deepCopy();
                    copy.add("colorsizes", new JsonArray());
                    copy.addProperty("quantity", 0);
                    copy.addProperty("amount", 0);
                    copy.addProperty("piececount", 0);
                    copy.addProperty("groupcount", 0);
                    return copy;
                });
                sum(line, detail, "piececount", "groupcount");
                for (JsonObject c : objects(detail.get("colorsizes"))) {
                    String key = StandInServer.text(detail, "pguid") + "|" + StandInServer.text(c, "colorguid") + "|" + StandInServer.text(c, "sizeguid");
                    JsonObject cell = cells.get(key);
                    if (cell == null) {
                        cell = c.deepCopy();
                        cell.addProperty("quantity", 0);
                        cell.addProperty("piececount", 0);
                        cell.addProperty("groupcount", 0);
                        cell.addProperty("originstore", stock.getOrDefault(cell(StandInServer.text(merged, "sguid"),
                                StandInServer.text(detail, "pguid"), StandInServer.text(c, "colorguid"), StandInServer.text(c, "sizeguid")), 0L));
                        cells.put(key, cell);
                        line.getAsJsonArray("colorsizes").add(cell);
                    }
                    sum(cell, c, "quantity", "piececount", "groupcount");
                    cell.addProperty("amount", StandInServer.number(cell.get("quantity")) * StandInServer.number(cell.get("price")));
                    cell.addProperty("breakqty", StandInServer.number(cell.get("quantity")) - StandInServer.number(cell.get("originstore")));
                    sum(line, c, "quantity");
                    line.addProperty("amount", StandInServer.number(line.get("amount"))
                            + StandInServer.number(c.get("quantity")) * StandInServer.number(cell.get("price")));
                }
            }
            server.store.delete(e);
        }
        if (merged == null) {
            return StandInServer.envelope(1, "合并盘点需要选择单据", null, 0);
        }
        JsonArray details = new JsonArray();
        long total = 0;
        long amount = 0;
        for (JsonObject line : lines.values()) {
            details.add(line);
            total += StandInServer.number(line.get("quantity"));
            amount += StandInServer.number(line.get("amount"));
        }
        merged.add("details", details);
        merged.addProperty("totalquantity", total);
        merged.addProperty("totalamount", amount);
        merged.addProperty("actamount", amount);
        merged.addProperty("ordertype", 3);
        merged.addProperty("checktype", StandInServer.number(f.get("checktype")));
        if (StandInServer.number(f.get("checktype")) == 2) {
            merged.addProperty("clientname", "部分盘点");
        }
        merged.addProperty("isauto", false);
        merged.addProperty("orderid", StandInServer.newGuid());
        merged.addProperty("id", server.store.nextId());
        server.file("order", "orderid", merged);
        return StandInServer.envelope(0, "", null, 0);
    }

    /** Adds each of the fields of one record to the same field of another (a merged count's cell or line). */
    private static void sum(JsonObject into, JsonObject from, String... fields) {
        for (String field : fields) {
            into.addProperty(field, StandInServer.number(into.get(field)) + StandInServer.number(from.get(field)));
        }
    }

    // ------------------------------------------------------------------ importing an order from a share link

    /**
     * CreateImport_V2 (url: a share link this server gave, …shareguid=…): the settings are kept for LastImportSet_V2, and the
     * answer tells the app to fetch the shared document (orderCguid, posted as a form) and send it back with a new importguid.
     */
    private JsonObject createImport(JsonObject f) {
        server.store.put("importset", "guid", f.deepCopy());
        String link = StandInServer.text(f, "url");
        String shareguid = link.replaceAll("^.*shareguid=", "").replaceAll("[&#].*$", "");
        for (Store.Entry e : server.store.live("share")) {
            if (e.key.equals(shareguid)) {
                JsonObject param = JsonParser.parseString(StandInServer.text(e.record, "shareparam")).getAsJsonObject();
                JsonObject back = new JsonObject();
                back.addProperty("url", server.url() + "LSOrder/orderCguid");
                back.addProperty("importguid", StandInServer.newGuid());
                back.addProperty("paramstring", "guid=" + StandInServer.text(param, "orderid") + "&isdetail=true");
                back.addProperty("bodytype", "Form");
                back.addProperty("postmode", "x-www-form-urlencoded");
                back.addProperty("requestmode", "POST");
                back.addProperty("friendbusiness", StandInServer.number(f.get("friendbusiness")));
                return StandInServer.envelope(0, "", back, 0);
            }
        }
        return StandInServer.envelope(1, "小票二维码无效", null, 0);
    }

    /** OrderImport_V2 (orderdata: what the share link answered): the shared sale becomes a purchase into the account's shop; answers 1 (documents made). */
    private JsonObject importOrder(JsonObject f) {
        JsonObject reply = JsonParser.parseString(StandInServer.text(f, "orderdata")).getAsJsonObject();
        JsonElement data = reply.get("data");
        if (data == null || !data.isJsonObject()) {
            return StandInServer.envelope(1, "单据不存在", null, 0);
        }
        JsonObject purchase = data.getAsJsonObject().deepCopy();
        purchase.addProperty("clientname", StandInServer.text(purchase, "sname"));
        purchase.remove("clientguid");
        purchase.remove("reserveguid");
        purchase.remove("orderno"); // filed, it gets a number of its own
        purchase.addProperty("ordertype", 2);
        purchase.addProperty("orderid", StandInServer.newGuid());
        purchase.addProperty("id", server.store.nextId());
        purchase.addProperty("importguid", StandInServer.text(f, "importguid"));
        purchase.addProperty("sguid", server.setting("sguid"));
        purchase.addProperty("sname", server.setting("sname"));
        server.file("order", "orderid", purchase);
        return StandInServer.envelope(0, "", new JsonPrimitive(1), 0);
    }

    /**
     * ImportProList (材料归集): the products of the imported purchases (documents with an importguid), one row per document and
     * product, checked (ischeck) once the product was saved after the import; key (item number, name), checkstate (0 unchecked,
     * 1 checked, else all) and supplier (clientguid) narrow them, one page of them, totalcount all.
     */
    private JsonObject importedProducts(JsonObject f) {
        String key = StandInServer.text(f, "key").trim().toLowerCase(Locale.ROOT);
        String supplier = StandInServer.text(f, "clientguid");
        long checkstate = StandInServer.number(f.get("checkstate"));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Entry e : server.store.live("order")) {
            Doc d = doc(e);
            String importguid = StandInServer.text(d.record, "importguid");
            Set<String> seen = new HashSet<>();
            for (JsonObject detail : importguid.isEmpty() || d.ordertype >= 10 ? new ArrayList<JsonObject>() : objects(d.record.get("details"))) {
                String pguid = StandInServer.text(detail, "pguid");
                Store.Entry product = saved(pguid);
                JsonObject p = product == null ? detail : product.record;
                boolean checked = product != null && product.stamp > e.stamp;
                if (!seen.add(pguid) || !supplier.isEmpty() && !supplier.equals(d.clientguid)
                        || !key.isEmpty() && !(StandInServer.text(p, "itemno") + " " + StandInServer.text(p, "name") + " "
                        + StandInServer.text(p, "shortspell")).toLowerCase(Locale.ROOT).contains(key)
                        || checkstate == 0 && checked || checkstate == 1 && !checked) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("pguid", pguid);
                row.addProperty("itemno", StandInServer.text(p, "itemno"));
                row.addProperty("productname", StandInServer.text(p, "name"));
                row.addProperty("shortspell", StandInServer.text(p, "shortspell"));
                row.addProperty("supplierguid", d.clientguid);
                row.addProperty("suppliername", StandInServer.text(d.record, "clientname"));
                row.addProperty("importguid", importguid);
                row.addProperty("ischeck", checked);
                row.addProperty("cguid", server.setting("cguid"));
                rows.add(row);
            }
        }
        return StandInServer.envelope(0, "", page(rows, f), rows.size());
    }

    /**
     * promodifyinfo (进入商品): the products of the document (guid: its orderid), each with its item number and name as on the
     * document (orderitemno, ordername) and as the product is now (proitemno, proname), when it last changed, whether it is stopped,
     * and ismodify where the two differ.
     */
    private JsonObject documentProducts(String orderid) {
        JsonArray rows = new JsonArray();
        for (Doc d : documents(server)) {
            Set<String> seen = new HashSet<>();
            for (JsonObject detail : orderid.equals(d.orderid) ? objects(d.record.get("details")) : new ArrayList<JsonObject>()) {
                String pguid = StandInServer.text(detail, "pguid");
                Store.Entry product = saved(pguid);
                if (product == null || !seen.add(pguid)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("pguid", pguid);
                row.addProperty("orderitemno", StandInServer.text(detail, "itemno"));
                row.addProperty("ordername", StandInServer.text(detail, "name"));
                row.addProperty("proitemno", StandInServer.text(product.record, "itemno"));
                row.addProperty("proname", StandInServer.text(product.record, "name"));
                row.addProperty("updatetime", StandInServer.stamp(product.stamp));
                row.addProperty("isstop", "true".equalsIgnoreCase(StandInServer.text(product.record, "isstop")));
                row.addProperty("ismodify", !(row.get("orderitemno").equals(row.get("proitemno")) && row.get("ordername").equals(row.get("proname"))));
                rows.add(row);
            }
        }
        return StandInServer.envelope(0, "", rows, rows.size());
    }
}
