/*
 * Stand-in for the app's business server (see StandInServer): the reports, worked out from the
 * documents the app posted (order/OrderSave_V2 files sales, purchases, stocktakes, transfers and
 * reserve orders under "order", told apart by ordertype; order/deliversave files deliveries under
 * "deliver", each naming its sale in originguid). Each report totals the lines (a document's
 * product, colour and size with its quantity) that fit the posted filters, groups them as the
 * post asks and answers one page with the summary the screen shows.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class Reports implements Part {

    private static final int SALE = 1, PURCHASE = 2, STOCKTAKE = 3, TRANSFER = 4, RECEIVED = 5;
    private static final String[] DOCUMENT = {"", "销售单", "采购单", "盘点单", "调出单", "调入单", "销售订单", "采购订单"};

    /** One line of a document: a product's colour and size with its quantity and price. */
    private static final class Line {
        JsonObject doc;
        JsonObject item;
        JsonObject cs;
        String date;
        long quantity;
        long amount;
        long cost;
        long cprice;
        long unfinished;
        long gain;

        String get(String name) {
            String v = StandInServer.text(cs, name);
            return v.isEmpty() ? StandInServer.text(item, name) : v;
        }

        String of(String name) {
            return StandInServer.text(doc, name);
        }
    }

    /** Lines grouped under one key, with the first line's names. */
    private static final class Group {
        final Line first;
        final List<Line> lines = new ArrayList<>();

        Group(Line first) {
            this.first = first;
        }

        long sum(Function<Line, Long> f) {
            long s = 0;
            for (Line l : lines) {
                s += f.apply(l);
            }
            return s;
        }
    }

    private final StandInServer server;

    Reports(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonObject answer(String call, JsonElement params, JsonObject fields) {
        switch (call) {
            case "OrderReport":
            case "ReserveReport":
                return orderReport(fields);
            case "OrderList":
                return orderList(fields);
            case "CheckReport":
                return checkReport(fields);
            case "InvoicingReport_v1":
                return invoicing(fields);
            case "InvoicingDetail_v1":
                return invoicingDetail(fields);
            case "InvoicingDetailDate_v1":
                return invoicingByDate(fields);
            case "DeliverReport":
            case "DeliverReportDetail":
            case "DeliverReportColorSize":
                return deliverReport(call, fields);
            case "AllocationReport":
                return allocationReport(fields);
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ the reports

    /** 销售/采购报表 and 订单报表: the lines of the post's ordertype grouped by its grouptype. */
    private JsonObject orderReport(JsonObject f) {
        int type = (int) StandInServer.number(f.get("ordertype"));
        List<Line> lines = lines(f, type);
        List<Group> groups = group(lines, (int) StandInServer.number(f.get("grouptype")));
        sort(groups, f);
        JsonArray rows = new JsonArray();
        for (Group g : page(groups, f)) {
            JsonObject row = names(g.first, (int) StandInServer.number(f.get("grouptype")));
            long q = g.sum(l -> l.quantity);
            long amount = g.sum(l -> l.amount);
            long cost = g.sum(l -> l.cost);
            row.addProperty("quantity", q);
            row.addProperty("finishqty", q - g.sum(l -> l.unfinished));
            row.addProperty("price", q == 0 ? 0 : amount / q);
            row.addProperty("amount", amount);
            row.addProperty("camount", cost);
            row.addProperty("gainamount", amount - cost);
            row.addProperty("gainscale", amount == 0 ? 0 : (double) (amount - cost) / amount); // a share: the screen shows it ×100 as %
            rows.add(row);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("totalproduct", products(lines));
        summary.addProperty("totalquantity", lines.stream().mapToLong(l -> l.quantity).sum());
        summary.addProperty("totalfinishqty", lines.stream().mapToLong(l -> l.quantity - l.unfinished).sum());
        summary.addProperty("totalamount", lines.stream().mapToLong(l -> l.amount).sum());
        summary.addProperty("camount", lines.stream().mapToLong(l -> l.cost).sum());
        summary.addProperty("gainamount", lines.stream().mapToLong(l -> l.amount - l.cost).sum());
        summary.addProperty("totalcount", groups.size());
        JsonObject data = new JsonObject();
        data.add("details", rows);
        data.add("summary", summary);
        data.add("next", next(f, type == PURCHASE || type == 7
                ? new Object[]{1, "商品", 2, "日期", 3, "供应商", 4, "门店", 5, "开单员"}
                : new Object[]{1, "商品", 2, "日期", 3, "客户", 4, "门店", 5, "开单员", 6, "业务员"}));
        return StandInServer.envelope(0, "", data, groups.size());
    }

    /** A report's document list (and the document lists of BuyActivity): the documents with a line that fits, newest first. */
    private JsonObject orderList(JsonObject f) {
        Map<JsonObject, Group> docs = new LinkedHashMap<>();
        for (Line l : lines(f, (int) StandInServer.number(f.get("ordertype")))) {
            docs.computeIfAbsent(l.doc, d -> new Group(l)).lines.add(l);
        }
        List<Group> found = new ArrayList<>(docs.values());
        java.util.Collections.reverse(found);
        JsonArray rows = new JsonArray();
        for (Group g : page(found, f)) {
            Line l = g.first;
            JsonObject row = new JsonObject();
            for (Map.Entry<String, JsonElement> e : l.doc.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    row.add(e.getKey(), e.getValue());
                }
            }
            row.addProperty("oguid", l.of("orderid"));
            row.addProperty("orderno", orderno(l));
            row.addProperty("orderdate", l.date);
            row.addProperty("gainamount", g.sum(x -> x.amount - x.cost));
            if (!row.has("ordertime")) {
                row.addProperty("ordertime", l.date);
            }
            rows.add(row);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("totalcount", found.size());
        JsonObject data = new JsonObject();
        data.add("details", rows);
        data.add("summary", summary);
        return StandInServer.envelope(0, "", data, found.size());
    }

    /** 盘点报表: the stocktakes' gains and losses per product, per colour and size, and per stocktake. */
    private JsonObject checkReport(JsonObject f) {
        List<Line> lines = gains(lines(f, STOCKTAKE));
        List<Group> products = group(lines, 1);
        String field = StandInServer.text(f, "orderfield");
        if (!field.isEmpty()) {
            Comparator<Group> by = Comparator.comparingLong(g -> g.sum(field.equals("breakamount") ? Reports::breakAmount : Reports::breakQty));
            products.sort("asc".equals(StandInServer.text(f, "sort")) ? by : by.reversed());
        }
        JsonArray rows = new JsonArray();
        for (Group p : page(products, f)) {
            JsonObject row = new JsonObject();
            row.addProperty("itemno", p.first.get("itemno"));
            row.addProperty("pname", p.first.get("name"));
            row.addProperty("breakqty", p.sum(Reports::breakQty));
            row.addProperty("breakamount", p.sum(Reports::breakAmount));
            JsonArray sizes = new JsonArray();
            for (Group cs : group(p.lines, 13)) {
                JsonObject s = check(cs);
                s.addProperty("colorname", cs.first.get("colorname"));
                s.addProperty("sizename", cs.first.get("sizename"));
                JsonArray orders = new JsonArray();
                for (Line l : cs.lines) {
                    Group one = new Group(l);
                    one.lines.add(l);
                    JsonObject o = check(one);
                    o.addProperty("orderno", orderno(l));
                    orders.add(o);
                }
                s.add("orders", orders);
                sizes.add(s);
            }
            row.add("colorsizes", sizes);
            rows.add(row);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("totalcount", products.size());
        summary.addProperty("totalquantity", lines.stream().mapToLong(Reports::breakQty).sum());
        summary.addProperty("totalamount", lines.stream().mapToLong(Reports::breakAmount).sum());
        JsonObject data = new JsonObject();
        data.add("details", rows);
        data.add("summary", summary);
        return StandInServer.envelope(0, "", data, products.size());
    }

    /** The counted quantities of stocktake lines: stock before, counted, gain or loss and its cost. */
    private static JsonObject check(Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("originstore", g.sum(l -> l.quantity - l.gain));
        o.addProperty("quantity", g.sum(l -> l.quantity));
        o.addProperty("breakqty", g.sum(Reports::breakQty));
        o.addProperty("breakamount", g.sum(Reports::breakAmount));
        return o;
    }

    /** 进销存: per product, what came in and went out over the dates, and the stock at the end. */
    private JsonObject invoicing(JsonObject f) {
        List<Group> products = group(stockLines(f, true), 1);
        List<JsonObject> rows = new ArrayList<>();
        for (Group p : products) {
            JsonObject row = flows(p.lines, StandInServer.text(f, "bdate"));
            row.addProperty("pguid", p.first.get("pguid"));
            row.addProperty("itemno", p.first.get("itemno"));
            row.addProperty("name", p.first.get("name"));
            rows.add(row);
        }
        String field = StandInServer.text(f, "orderfield");
        if (!field.isEmpty()) {
            Comparator<JsonObject> by = Comparator.comparingLong(r -> StandInServer.number(r.get(field)));
            rows.sort("asc".equals(StandInServer.text(f, "sort")) ? by : by.reversed());
        }
        JsonArray out = new JsonArray();
        page(rows, f).forEach(out::add);
        return StandInServer.envelope(0, "", out, rows.size());
    }

    /** 进销存 detail: the product's documents over the dates, each with the stock it moved. */
    private JsonObject invoicingDetail(JsonObject f) {
        List<Line> moved = new ArrayList<>();
        for (Line l : stockLines(f, false)) {
            if (within(l.date, f)) {
                moved.add(l);
            }
        }
        JsonArray rows = new JsonArray();
        for (Line l : page(moved, f)) {
            JsonObject row = new JsonObject();
            row.addProperty("orderdate", l.date);
            int type = (int) StandInServer.number(l.doc.get("ordertype"));
            row.addProperty("ordername", type < DOCUMENT.length ? DOCUMENT[type] : "");
            row.addProperty("sname", l.of("sname"));
            row.addProperty("colorname", l.get("colorname"));
            row.addProperty("sizename", l.get("sizename"));
            row.addProperty("quantity", l.unfinished);
            rows.add(row);
        }
        return StandInServer.envelope(0, "", rows, moved.size());
    }

    /** 进销存 by date: the product's flows of each day over the dates and its stock at the day's end. */
    private JsonObject invoicingByDate(JsonObject f) {
        List<Line> lines = stockLines(f, false);
        Set<String> days = new LinkedHashSet<>();
        lines.stream().map(l -> l.date).filter(d -> within(d, f)).sorted().forEach(days::add);
        List<JsonObject> rows = new ArrayList<>();
        for (String day : days) {
            List<Line> upTo = new ArrayList<>();
            for (Line l : lines) {
                if (l.date.compareTo(day) <= 0) {
                    upTo.add(l);
                }
            }
            JsonObject row = flows(upTo, day);
            row.addProperty("orderdate", day);
            rows.add(row);
        }
        JsonArray out = new JsonArray();
        page(rows, f).forEach(out::add);
        return StandInServer.envelope(0, "", out, rows.size());
    }

    /**
     * Sums stock lines (quantity in l.unfinished, signed: + in, - out) into the 进销存 columns: xs sold,
     * cg bought, pd stocktake gain or loss, dr/dc transferred in/out from the date on; kc the stock at the end.
     */
    private static JsonObject flows(List<Line> lines, String from) {
        long[] sums = new long[5];
        long stock = 0;
        for (Line l : lines) {
            stock += l.unfinished;
            if (l.date.compareTo(from) < 0) {
                continue;
            }
            int type = (int) StandInServer.number(l.doc.get("ordertype"));
            sums[type == TRANSFER ? 4 : type == RECEIVED ? 3 : type - 1] += type == SALE || type == TRANSFER ? -l.unfinished : l.unfinished;
        }
        JsonObject row = new JsonObject();
        String[] names = {"xs", "cg", "pd", "dr", "dc"};
        for (int i = 0; i < names.length; i++) {
            row.addProperty(names[i], sums[i]);
        }
        row.addProperty("ty", 0);
        row.addProperty("kc", stock);
        return row;
    }

    /**
     * The lines that move stock up to the post's end date (from the start, for the stock at the
     * end), in the posted shops, each with its signed quantity in l.unfinished: sales out,
     * purchases in, stocktakes by their gain or loss, a transfer (4) out of its shop, a received
     * transfer (5) into its shop; with pguid posted and not all, that product's only.
     */
    private List<Line> stockLines(JsonObject f, boolean all) {
        JsonObject upTo = f.deepCopy();
        upTo.remove("bdate");
        upTo.remove("shops");
        if (all) {
            upTo.remove("pguid");
        }
        List<String> shops = list(f, "shops");
        List<Line> out = new ArrayList<>();
        for (Line l : gains(lines(upTo, SALE, PURCHASE, STOCKTAKE, TRANSFER, RECEIVED))) {
            int type = (int) StandInServer.number(l.doc.get("ordertype"));
            if (shops.isEmpty() || shops.contains(l.of("sguid"))) {
                out.add(moved(l, type == SALE || type == TRANSFER ? -l.quantity : type == STOCKTAKE ? breakQty(l) : l.quantity));
            }
        }
        out.sort(Comparator.comparing(l -> l.date));
        return out;
    }

    private static Line moved(Line l, long quantity) {
        Line m = new Line();
        m.doc = l.doc;
        m.item = l.item;
        m.cs = l.cs;
        m.date = l.date;
        m.quantity = l.quantity;
        m.unfinished = quantity;
        m.gain = l.gain;
        m.cprice = l.cprice;
        return m;
    }

    /**
     * Gives the stocktake lines among the lines their gain or loss: the counted quantity less the
     * stock the documents saved before left of the product, colour and size in the shop (where a
     * stocktake with checkzero (补零) set the shop's other cells to 0).
     */
    private List<Line> gains(List<Line> lines) {
        Map<String, Long> stock = new HashMap<>();
        Map<String, Long> gains = new HashMap<>();
        for (Line l : lines(new JsonObject(), SALE, PURCHASE, STOCKTAKE, TRANSFER, RECEIVED)) {
            String sku = "/" + l.get("pguid") + "/" + l.get("colorguid") + "/" + l.get("sizeguid");
            String here = l.of("sguid") + sku;
            int type = (int) StandInServer.number(l.doc.get("ordertype"));
            if (type == STOCKTAKE && l.doc.has("checkzero") && l.doc.get("checkzero").getAsBoolean() && !gains.containsKey(l.of("orderid"))) {
                stock.replaceAll((cell, q) -> cell.startsWith(l.of("sguid") + "/") ? 0L : q); // 补零: the uncounted cells are 0
                gains.put(l.of("orderid"), 0L);
            }
            if (type == STOCKTAKE) {
                gains.put(l.of("orderid") + sku, l.quantity - stock.getOrDefault(here, 0L));
                stock.put(here, l.quantity);
            } else {
                stock.merge(here, type == PURCHASE || type == RECEIVED ? l.quantity : -l.quantity, Long::sum);
            }
        }
        for (Line l : lines) {
            l.gain = gains.getOrDefault(l.of("orderid") + "/" + l.get("pguid") + "/" + l.get("colorguid") + "/" + l.get("sizeguid"), 0L);
        }
        return lines;
    }

    /**
     * 发货报表: sold and not yet delivered quantities of the sales, by client (grouptype 1) or by
     * product; its detail (a client's or product's) by the other; the colour/size list by sale.
     */
    private JsonObject deliverReport(String call, JsonObject f) {
        List<Line> lines = new ArrayList<>();
        JsonObject post = f.deepCopy();
        post.remove("deliverstate"); // each line's state here, not its sale's
        for (Line l : lines(post, SALE)) {
            if (states(f, l.doc, Collections.singletonList(l))) {
                lines.add(l);
            }
        }
        int grouptype = (int) StandInServer.number(f.get("grouptype"));
        boolean byClient = call.equals("DeliverReport") ? grouptype == 1 : grouptype != 1;
        List<Group> groups = call.equals("DeliverReportColorSize") ? group(lines, 14) : group(lines, byClient ? 3 : 1);
        JsonArray rows = new JsonArray();
        for (Group g : page(groups, f)) {
            JsonObject row = new JsonObject();
            row.addProperty("clientguid", g.first.of("clientguid"));
            row.addProperty("clientname", g.first.of("clientname"));
            row.addProperty("pguid", g.first.get("pguid"));
            row.addProperty("itemno", g.first.get("itemno"));
            row.addProperty("productname", g.first.get("name"));
            row.addProperty("colorname", g.first.get("colorname"));
            row.addProperty("sizename", g.first.get("sizename"));
            row.addProperty("orderno", orderno(g.first));
            row.addProperty("quantity", g.sum(l -> l.quantity));
            row.addProperty("unfinishquantity", g.sum(l -> l.unfinished));
            rows.add(row);
        }
        return StandInServer.envelope(0, "", rows, groups.size());
    }

    /** The quantity the deliveries of a sale (their originguid) gave of the line's product, colour and size. */
    private long delivered(Line sale) {
        long q = 0;
        for (Store.Entry e : server.store.live("deliver")) {
            if (!StandInServer.text(e.record, "originguid").equals(sale.of("orderid"))) {
                continue;
            }
            for (Line l : docLines(e, e.record)) {
                if (l.get("pguid").equals(sale.get("pguid")) && l.get("colorguid").equals(sale.get("colorguid"))
                        && l.get("sizeguid").equals(sale.get("sizeguid"))) {
                    q += l.quantity;
                }
            }
        }
        return q;
    }

    /** The quantity the documents made from a reserve order (their reserveguid) took of the line's product, colour and size. */
    private long taken(Line reserve) {
        long q = 0;
        for (Store.Entry e : server.store.live("order")) {
            if (StandInServer.text(e.record, "reserveguid").equals(reserve.of("orderid"))) {
                for (Line l : docLines(e, e.record)) {
                    if (l.get("pguid").equals(reserve.get("pguid")) && l.get("colorguid").equals(reserve.get("colorguid"))
                            && l.get("sizeguid").equals(reserve.get("sizeguid"))) {
                        q += l.quantity;
                    }
                }
            }
        }
        return q;
    }

    /**
     * 调拨报表: the transfers out (ordertype 4: sguid sends, clientguid receives) or received (5: sguid
     * receives, clientguid sent), or the cancelled ones (14 out; 152 received, stored as 15), by product, date, shop
     * out (3) or shop in (4).
     */
    private JsonObject allocationReport(JsonObject f) {
        int posted = (int) StandInServer.number(f.get("ordertype"));
        int type = posted == 152 ? RECEIVED + 10 : posted == RECEIVED || posted == TRANSFER + 10 ? posted : TRANSFER;
        boolean in = type % 10 == RECEIVED;
        JsonObject post = f.deepCopy();
        if (in) {
            post.add("fromsguids", array(f, "tosguids"));
            post.add("tosguids", array(f, "fromsguids"));
        }
        List<Line> lines = lines(post, type);
        int grouptype = (int) StandInServer.number(f.get("grouptype"));
        String from = in ? "clientguid" : "sguid";
        String to = in ? "sguid" : "clientguid";
        List<Group> groups = group(lines, grouptype == 3 ? (in ? 15 : 4) : grouptype == 4 ? (in ? 4 : 15) : grouptype);
        sort(groups, f);
        JsonArray rows = new JsonArray();
        for (Group g : page(groups, f)) {
            JsonObject row = new JsonObject();
            Line l = g.first;
            String fromname = l.of(in ? "clientname" : "sname");
            String toname = l.of(in ? "sname" : "clientname");
            row.addProperty("pguid", l.get("pguid"));
            row.addProperty("itemno", l.get("itemno"));
            row.addProperty("productname", l.get("name"));
            row.addProperty("orderdate", l.date);
            row.addProperty("fromsguid", l.of(from));
            row.addProperty("fromname", fromname);
            row.addProperty("tosguid", l.of(to));
            row.addProperty("toname", toname);
            row.addProperty("name", grouptype == 3 ? fromname : grouptype == 4 ? toname : grouptype == 2 ? l.date : l.get("name"));
            row.addProperty("quantity", g.sum(x -> x.quantity));
            row.addProperty("amount", g.sum(x -> x.amount));
            row.addProperty("camount", g.sum(x -> x.cost));
            rows.add(row);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("totalproduct", products(lines));
        summary.addProperty("totalquantity", lines.stream().mapToLong(l -> l.quantity).sum());
        summary.addProperty("totalamount", lines.stream().mapToLong(l -> l.amount).sum());
        summary.addProperty("totalcamount", lines.stream().mapToLong(l -> l.cost).sum());
        summary.addProperty("totalcount", groups.size());
        JsonObject data = new JsonObject();
        data.add("details", rows);
        data.add("summary", summary);
        data.add("next", next(f, new Object[]{1, "商品", 2, "日期", 3, "调出门店", 4, "调入门店"}));
        return StandInServer.envelope(0, "", data, groups.size());
    }

    // ------------------------------------------------------------------ documents and their lines

    /**
     * The lines of the stored documents of the types (all for none or 0) that fit the post: dates (bdate, edate), shops,
     * shops out and in (fromsguids, tosguids), clients (clientguids, clients, clientguid), its maker (mobiles: the mobile
     * it was saved under) and 业务员 (salemobiles), order number, state (1 finished, 3 not, 4 stopped), products (pguids, pguid),
     * their suppliers (supplierguids) and properties (propertys), colours and sizes.
     */
    private List<Line> lines(JsonObject f, int... types) {
        List<Line> out = new ArrayList<>();
        for (Store.Entry e : server.store.live("order")) {
            JsonObject doc = e.record;
            int type = (int) StandInServer.number(doc.get("ordertype"));
            boolean wanted = types.length == 0 || types[0] == 0;
            for (int t : types) {
                wanted |= t == type;
            }
            if (!wanted || !in(f, "shops", doc, "sguid") || !in(f, "fromsguids", doc, "sguid")
                    || !in(f, "tosguids", doc, "clientguid") || !in(f, "clientguids", doc, "clientguid")
                    || !in(f, "clients", doc, "clientguid") || !in(f, "mobiles", doc, "mobile")
                    || !in(f, "salemobiles", doc, "salemobile")
                    || !StandInServer.text(doc, "clientguid").equals(StandInServer.text(f, "clientguid"))
                    && !StandInServer.text(f, "clientguid").isEmpty()
                    || !orderno(doc, date(e)).contains(StandInServer.text(f, "orderno").trim())
                    || !states(f, doc, docLines(e, doc))) {
                continue;
            }
            List<Line> doclines = docLines(e, doc);
            if (type == 6 || type == 7) {
                doclines.forEach(l -> l.unfinished = Math.max(0, l.quantity - taken(l)));
            }
            long open = doclines.stream().mapToLong(l -> l.unfinished).sum();
            int state = (int) StandInServer.number(f.get("state"));
            if (!within(date(e), f)
                    || state == 1 && open > 0 || state == 3 && open == 0
                    || state == 4 && StandInServer.number(doc.get("state")) != 4) {
                continue;
            }
            for (Line l : doclines) {
                JsonObject product = product(l.get("pguid"));
                if (in(f, "pguids", l.item, "pguid") && in(f, "colors", l.cs, "colorguid") && in(f, "sizes", l.cs, "sizeguid")
                        && in(f, "supplierguids", product, "supplierguid") && Stock.properties(f, product)
                        && (StandInServer.text(f, "pguid").isEmpty() || StandInServer.text(f, "pguid").equals(l.get("pguid")))) {
                    l.cprice = StandInServer.number(product.get("cprice"));
                    l.cost = l.quantity * l.cprice;
                    out.add(l);
                }
            }
        }
        return out;
    }

    /**
     * Whether the document's lines fit the post's states (0 or none: all; 结账类型 2 or none): 单据状态 (paystate: 3 paid in full,
     * 1 unpaid, 4 paid over, 2 partly, of its actamount), 结账类型 (overstate 1: closed by a write-off, as the ledger reads it,
     * or cancelled, bar a stocktake (13); 0: not), 退货状态 (returnstate 1: with returned lines, negative quantities; 2:
     * without), 发货状态 (deliverstate 1: delivered in part, 2: in full, 3: not at all; each line's unfinished set) and 打印状态
     * (printstate 1: printed through Print_V4, 2: not).
     */
    private boolean states(JsonObject f, JsonObject doc, List<Line> lines) {
        long act = StandInServer.number(doc.get("actamount"));
        long paid = StandInServer.number(doc.get("payamount"));
        int pay = (int) StandInServer.number(f.get("paystate"));
        long over = f.has("overstate") ? StandInServer.number(f.get("overstate")) : 2;
        long type = StandInServer.number(doc.get("ordertype"));
        boolean closed = server.money.closedItems().contains(StandInServer.text(doc, "orderid"))
                || type > 10 && type != STOCKTAKE + 10;
        long returned = StandInServer.number(f.get("returnstate"));
        long printed = StandInServer.number(f.get("printstate"));
        int state = (int) StandInServer.number(f.get("deliverstate"));
        long delivered = 0;
        for (Line l : lines) {
            long given = delivered(l);
            l.unfinished = Math.max(0, l.quantity - given);
            delivered += given;
        }
        long unfinished = lines.stream().mapToLong(l -> l.unfinished).sum();
        return (pay == 0 || pay == 1 && paid == 0 || pay == 2 && paid > 0 && paid < act || pay == 3 && paid == act || pay == 4 && paid > act)
                && (over == 2 || closed == (over == 1))
                && (returned == 0 || lines.stream().anyMatch(l -> l.quantity < 0) == (returned == 1))
                && (printed == 0 || server.printing.prints(StandInServer.text(doc, "orderid")) > 0 == (printed == 1))
                && (state == 0 || state == 1 && delivered > 0 && unfinished > 0 || state == 2 && unfinished == 0
                || state == 3 && delivered == 0 && unfinished > 0);
    }

    /** A document's lines: each colour and size of each product (the product itself where it has none). */
    private List<Line> docLines(Store.Entry e, JsonObject doc) {
        List<Line> out = new ArrayList<>();
        String date = date(e);
        for (JsonElement d : array(doc, "details")) {
            JsonObject item = d.getAsJsonObject();
            JsonArray sizes = array(item, "colorsizes");
            if (sizes.isEmpty()) {
                sizes.add(item);
            }
            for (JsonElement s : sizes) {
                Line l = new Line();
                l.doc = doc;
                l.item = item;
                l.cs = s.getAsJsonObject();
                l.date = date;
                l.quantity = StandInServer.number(l.cs.get("quantity"));
                long price = StandInServer.number(l.cs.get("price"));
                l.amount = l.quantity * (price != 0 ? price : StandInServer.number(item.get("price")));
                l.unfinished = StandInServer.number(l.cs.get("unfinishquantity"));
                out.add(l);
            }
        }
        return out;
    }

    /** The day of a document: its orderdate, else the day it was stored. */
    private static String date(Store.Entry e) {
        String d = StandInServer.text(e.record, "orderdate", "ordertime");
        return (d.length() >= 10 ? d : StandInServer.stamp(e.stamp)).substring(0, 10);
    }

    /** Whether the day is within the post's bdate and edate (each may be left out). */
    private static boolean within(String day, JsonObject f) {
        String b = StandInServer.text(f, "bdate");
        String e = StandInServer.text(f, "edate");
        return (b.length() < 10 || day.compareTo(b.substring(0, 10)) >= 0) && (e.length() < 10 || day.compareTo(e.substring(0, 10)) <= 0);
    }

    /** Whether the record's field is one of the post's list (an empty or missing list lets all through). */
    private static boolean in(JsonObject f, String list, JsonObject rec, String field) {
        List<String> values = list(f, list);
        return values.isEmpty() || values.contains(StandInServer.text(rec, field));
    }

    private static List<String> list(JsonObject f, String name) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array(f, name)) {
            if (e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static JsonArray array(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** The stored product (its cost price and supplier), or an empty one. */
    private JsonObject product(String guid) {
        for (Store.Entry e : server.store.live("product")) {
            if (e.key.equals(guid)) {
                return e.record;
            }
        }
        return new JsonObject();
    }

    /** A document's number: the one it has, else its day and id (as the real server numbers them). */
    private static String orderno(Line l) {
        return orderno(l.doc, l.date);
    }

    private static String orderno(JsonObject doc, String date) {
        String no = StandInServer.text(doc, "orderno");
        return no.isEmpty() ? date.replace("-", "") + String.format("%04d", StandInServer.number(doc.get("id"))) : no;
    }

    private static long breakQty(Line l) {
        return l.gain;
    }

    private static long breakAmount(Line l) {
        return breakQty(l) * l.cprice;
    }

    private static int products(List<Line> lines) {
        Set<String> p = new LinkedHashSet<>();
        lines.forEach(l -> p.add(l.get("pguid")));
        return p.size();
    }

    // ------------------------------------------------------------------ grouping and paging

    /**
     * Lines grouped as the report's grouptype asks: 1 product, 2 day, 3 client, 4 shop, 5 and 6 staff,
     * 7 product by day, shop and client, 9 the product's supplier, 10 as 7 by colour and size too,
     * 11 colour, 12 size, 13 colour and size; here also 14 sale, colour and size, 15 the other shop (clientguid).
     */
    private List<Group> group(List<Line> lines, int grouptype) {
        Map<String, Group> groups = new LinkedHashMap<>();
        for (Line l : lines) {
            String product = l.get("pguid");
            String cs = l.get("colorguid") + "/" + l.get("sizeguid");
            String sale = l.of("orderid");
            String key;
            switch (grouptype) {
                case 2: key = l.date; break;
                case 3: key = l.of("clientguid"); break;
                case 4: key = l.of("sguid"); break;
                case 5: case 6: key = l.of("salemobile"); break;
                case 7: key = product + l.date + l.of("sguid") + l.of("clientguid"); break;
                case 9: key = StandInServer.text(product(product), "supplierguid"); break;
                case 10: key = product + l.date + l.of("sguid") + l.of("clientguid") + cs; break;
                case 11: key = l.get("colorguid"); break;
                case 12: key = l.get("sizeguid"); break;
                case 13: key = cs; break;
                case 14: key = sale + cs; break;
                case 15: key = l.of("clientguid"); break;
                default: key = product;
            }
            groups.computeIfAbsent(key, k -> new Group(l)).lines.add(l);
        }
        List<Group> out = new ArrayList<>(groups.values());
        if (grouptype == 2) {
            out.sort(Comparator.comparing((Group g) -> g.first.date).reversed());
        }
        return out;
    }

    /** The names of an OrderReport row of the grouptype (guid, name, itemno, date, shop, client, colour, size). */
    private JsonObject names(Line l, int grouptype) {
        JsonObject row = new JsonObject();
        String name;
        String guid;
        switch (grouptype) {
            case 2: guid = l.date; name = l.date; break;
            case 3: guid = l.of("clientguid"); name = l.of("clientname"); break;
            case 4: guid = l.of("sguid"); name = l.of("sname"); break;
            case 5: case 6: guid = l.of("salemobile"); name = l.of("salesname").isEmpty() ? l.of("salemobile") : l.of("salesname"); break;
            case 9:
                JsonObject p = product(l.get("pguid"));
                guid = StandInServer.text(p, "supplierguid");
                name = StandInServer.text(p, "suppliername");
                break;
            case 11: guid = l.get("colorguid"); name = l.get("colorname"); break;
            case 12: guid = l.get("sizeguid"); name = l.get("sizename"); break;
            case 13: guid = l.get("colorguid"); name = l.get("colorname") + "/" + l.get("sizename"); break;
            default: guid = l.get("pguid"); name = l.get("name");
        }
        row.addProperty("guid", guid);
        row.addProperty("name", name);
        row.addProperty("mobile", l.of("salemobile"));
        row.addProperty("itemno", l.get("itemno"));
        row.addProperty("orderdate", l.date);
        row.addProperty("sname", l.of("sname"));
        row.addProperty("clientname", l.of("clientname"));
        row.addProperty("colorguid", l.get("colorguid"));
        row.addProperty("colorname", l.get("colorname"));
        row.addProperty("sizeguid", l.get("sizeguid"));
        row.addProperty("sizename", l.get("sizename"));
        row.addProperty("suppliername", StandInServer.text(product(l.get("pguid")), "suppliername"));
        return row;
    }

    /** Sorts groups by the post's orderfield (quantity, amount, camount, gainamount) and sort (asc, else desc). */
    private static void sort(List<Group> groups, JsonObject f) {
        String field = StandInServer.text(f, "orderfield").trim();
        Function<Line, Long> value;
        switch (field) {
            case "quantity": value = l -> l.quantity; break;
            case "amount": value = l -> l.amount; break;
            case "camount": value = l -> l.cost; break;
            case "gainamount": value = l -> l.amount - l.cost; break;
            default: return;
        }
        Comparator<Group> by = Comparator.comparingLong(g -> g.sum(value));
        groups.sort("asc".equals(StandInServer.text(f, "sort").trim()) ? by : by.reversed());
    }

    /** The other groupings a row opens (NextBean): those given less the post's own. */
    private static JsonObject next(JsonObject f, Object[] choices) {
        JsonArray groups = new JsonArray();
        for (int i = 0; i < choices.length; i += 2) {
            if ((int) choices[i] != StandInServer.number(f.get("grouptype"))) {
                JsonObject g = new JsonObject();
                g.addProperty("grouptype", (int) choices[i]);
                g.addProperty("groupname", (String) choices[i + 1]);
                groups.add(g);
            }
        }
        JsonObject next = new JsonObject();
        next.add("groups", groups);
        return next;
    }

    /** The post's page (pageindex from 1, pagesize; all where it gives no size). */
    private static <T> List<T> page(List<T> all, JsonObject f) {
        int size = (int) StandInServer.number(f.get("pagesize"));
        int index = Math.max(1, (int) StandInServer.number(f.get("pageindex")));
        if (size <= 0) {
            return all;
        }
        return all.subList(Math.min(all.size(), (index - 1) * size), Math.min(all.size(), index * size));
    }
}
