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

import java.util.ArrayList;
import java.util.List;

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
                cancel(StandInServer.text(fields, "orderid"));
                return null;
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
}
