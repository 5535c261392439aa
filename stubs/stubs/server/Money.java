/*
 * Stand-in for the app's business server (see StandInServer): client balances and ledgers, settlement accounts and the daily shop settlement,
 * worked out from the records the app posted.
 *
 * Every money movement is worked out again on each call from what is stored (a Move): a sale or purchase (Stock's documents, kind
 * "order": ordertype 1/2; cancelled ones 11/12 count for nothing) owes its client actamount − payamount and moves each of its pays
 * through its account; a receipt or supplier payment (Finance/ClientFee_V1) and a prepayment (Finance/Deposit), kept here under
 * "clientfee", lower the balance and move money into (out of, for a supplier) their account; a client's opening balance per shop
 * (the shops a new client is saved with, then ClientInitAmountSet, kind "clientinitamount") and an account's (AccountInit) replace the one before; a transfer (AccountMutu),
 * an income or expense (记一笔, AccountFee) and an order deposit turned into a receipt (order/DepositToReceive) move money too.
 * A write-off (client/statementSave, kind "statement") closes the open items it lists; DoSettle files the shop's day (kind
 * "datesettle"): everything stored after the shop's previous settlement. An order's deposits (order/DepositSave) are filed on the
 * order (depositinfo) whenever they change. Money is in thousandths, as the app sends it.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubs.server.StandInServer.envelope;
import static stubs.server.StandInServer.number;
import static stubs.server.StandInServer.str;
import static stubs.server.StandInServer.text;

final class Money implements Part {

    /** One money movement: a client's balance change and the accounts it moves. */
    private static final class Move {
        long id;
        String detail;
        String kind;
        long stamp;
        String date;
        String opttime;
        String sguid;
        String sname;
        String client = "";
        int clienttype;
        String clientname;
        String fname;
        String orderno = "";
        String remark;
        long orderamount;
        long payamount;
        long amount;
        long delta;
        boolean cancelled;
        JsonObject record;
        List<Leg> legs = new ArrayList<>();
        /** The legs a cancelled movement had: they move no account's money, and only 显示撤销 lists them (AccountFlow_V1). */
        List<Leg> cancelledLegs = new ArrayList<>();

        /** A sale or purchase (its orderamount and payamount), not a fee entry (its amount). */
        boolean document() {
            return kind.equals("sale") || kind.equals("buy");
        }
    }

    /** Money into (amount > 0) or out of one account. */
    private static final class Leg {
        String aguid;
        String aname;
        long amount;
        Move move;
    }

    private final StandInServer server;
    /** The open (not yet settled) day of each shop: its guid, until DoSettle files it. */
    private final Map<String, String> openDays = new HashMap<>();

    Money(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonObject answer(String call, JsonElement params, JsonObject fields) {
        switch (call) {
            case "ClientFee":
            case "Deposit":
                return keep("clientfee", call, fields);
            case "ClientInitAmountSet":
                return keep("clientinitamount", call, fields);
            case "AccountInit":
            case "AccountMutu":
            case "AccountFee":
                return keep(call.toLowerCase(Locale.ROOT), call, fields);
            case "DepositToReceive": {
                JsonObject reply = keep("deposittoreceive", call, fields);
                fileDeposits();
                return reply;
            }
            case "ClientFeeDictSelect":
                return envelope(0, "", feeKinds((int) number(fields.get("clienttype"))), 0);
            case "ClientFeeCancel":
                return cancelFee(text(fields, "id"));
            case "StatementDetailCancel":
                return reopen(text(fields, "guid"));
            case "CustomerMerge":
                return merge(text(fields, "dest"), text(fields, "source"), call);
            case "DoSettle":
                return settle(fields, call);
            case "ClientInfo": {
                JsonObject client = server.company.answer(call, params, fields); // the record as Company gives it (its level's name)
                return clientInfo(client != null ? client : server.generic(call, params));
            }
            case "ClientList_Advance_V1":
                return clientList(server.generic(call, Company.unpaged(fields)), fields);
            case "BlackAdd":
            case "BlackRemove":
                return push(strings(params), call.equals("BlackAdd"));
            case "ClientShopList":
                return envelope(0, "", shops(moves(), text(fields, "guid")), 0);
            case "ClientShopInfo_V1":
                return envelope(0, "", shopInfo(text(fields, "clientguid"), text(fields, "sguid")), 0);
            case "ClientFeeInfoList":
                return ledger(fields);
            case "ClientFeeInfo":
                return feeInfo(text(fields, "id"));
            case "duelist":
                return duelist(fields);
            case "debtinfo":
                return debtInfo();
            case "shopbalance":
                return shopBalance(text(fields, "guid"));
            case "UnCloseQuery":
                return envelope(0, "", openItems(text(fields, "clientguid"), (int) number(fields.get("clienttype")),
                        text(fields, "bdate"), text(fields, "edate"), strings(fields.get("sguids"))), 0);
            case "StatementList":
                return statements(fields);
            case "StatementDetail":
                return statementDetail(text(fields, "guid"));
            case "AccountInfo":
                return accountInfo(server.generic(call, params));
            case "AccountFlow_V1":
                return flows(fields);
            case "FeeInfo":
                return flowInfo(text(fields, "id"));
            case "FeeListSum":
                return feeList(fields);
            case "DateSettleInfo":
                return envelope(0, "", summary(openDay(text(fields, "sguid"))), 0);
            case "DateSummaryInfo":
                return envelope(0, "", summary(day(text(fields, "guid"))), 0);
            case "DateSettleList":
                return settledDays(fields);
            case "DateOrderList_V1":
            case "DateClientOwing":
                return dayOrders(fields, call.equals("DateClientOwing"));
            case "DateClientFeeList":
            case "DateFeeList":
                return dayFees(fields, call.equals("DateFeeList"));
            case "AccountFeeList":
                return dayAccount(text(fields, "aguid"), text(fields, "dguid"));
            case "BirthdayPerson":
                return birthdays(text(fields, "bdate"), text(fields, "edate"));
            case "DepositSave":
            case "DepositDelete": {
                JsonObject reply = server.generic(call, params);
                fileDeposits();
                return reply;
            }
            case "DepositList_V1": {
                JsonObject info = depositInfo(text(fields, "orderid"));
                return envelope(0, "", info, info.getAsJsonArray("deposits").size());
            }
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ what the app posts

    /** Files a posted money record under the kind with a new id and the time it was made; answers as the generic rules do, with the id where a number is expected. */
    private JsonObject keep(String kind, String call, JsonObject fields) {
        JsonObject rec = fields.deepCopy();
        if (rec.has("id")) {
            rec.add("postedid", rec.get("id")); // AccountInit's account
        }
        long id = server.store.nextId();
        rec.addProperty("id", id);
        rec.addProperty("opttime", StandInServer.stamp(System.currentTimeMillis()));
        server.store.put(kind, "id", rec);
        JsonObject reply = server.generic(call, new JsonObject());
        if (reply.get("data").isJsonPrimitive() && reply.get("data").getAsJsonPrimitive().isNumber()) {
            reply.addProperty("data", id);
        }
        return reply;
    }

    /** Finance/ClientFeeCancel: the receipt or payment counts for nothing from now on (no rounding or gift entries are kept apart). */
    private JsonObject cancelFee(String id) {
        for (Store.Entry e : server.store.live("clientfee")) {
            if (e.key.equals(id)) {
                e.record.addProperty("iscancel", true);
                server.store.touch(e);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("existssmall", false);
        return envelope(0, "", data, 0);
    }

    /** client/StatementDetailCancel: the item (an entry of a write-off, or a document by its orderid) leaves the write-off that closed it. */
    private JsonObject reopen(String detail) {
        for (Store.Entry e : server.store.live("statement")) {
            JsonArray kept = new JsonArray();
            JsonArray details = e.record.has("details") ? e.record.getAsJsonArray("details") : new JsonArray();
            for (JsonElement d : details) {
                if (!detail.equals(text(d.getAsJsonObject(), "detailguid"))) {
                    kept.add(d);
                }
            }
            if (kept.size() != details.size()) {
                e.record.add("details", kept);
                server.store.touch(e);
            }
        }
        return envelope(0, "", null, 0);
    }

    /**
     * Client/CustomerMerge: the source's documents, money records, points and birthdays go to the destination, changed in place
     * (their stamps date them for the daily settlement); the source's opening balances stay its own (initof) and add to the
     * destination's; the source is removed.
     */
    private JsonObject merge(String dest, String source, String call) {
        JsonObject target = client(dest);
        for (String kind : new String[]{"order", "clientfee", "clientinitamount", "statement", "integral", "birthday"}) {
            for (Store.Entry e : server.store.live(kind)) {
                if (source.equals(text(e.record, "clientguid"))) {
                    if (kind.equals("clientinitamount") && !e.record.has("initof")) {
                        e.record.addProperty("initof", source);
                    }
                    e.record.addProperty("clientguid", dest);
                    if (e.record.has("clientname") && target != null) {
                        e.record.add("clientname", target.get("name"));
                    }
                }
            }
        }
        for (Store.Entry e : server.store.live("client")) {
            if (e.key.equals(source)) {
                if (e.record.has("shops")) { // the opening balances it was saved with
                    JsonObject init = new JsonObject();
                    init.add("id", e.record.get("id"));
                    init.addProperty("clientguid", dest);
                    init.addProperty("initof", source);
                    init.add("clienttype", e.record.get("clienttype"));
                    init.add("shops", e.record.get("shops"));
                    server.store.put("clientinitamount", "id", init);
                }
                server.store.delete(e);
            }
        }
        return server.generic(call, new JsonObject());
    }

    /** DateSettle/DoSettle: files the shop's open day with what was posted (remark, difference, petty cash); a new day opens. */
    private JsonObject settle(JsonObject fields, String call) {
        String guid = text(fields, "guid");
        for (Map.Entry<String, String> open : openDays.entrySet()) {
            if (open.getValue().equals(guid)) {
                JsonObject rec = fields.deepCopy();
                JsonObject day = summary(openDay(open.getKey()));
                rec.addProperty("sguid", open.getKey());
                rec.addProperty("sname", shopName(open.getKey()));
                rec.addProperty("sdate", StandInServer.stamp(System.currentTimeMillis()));
                rec.addProperty("from", lastSettled(open.getKey()));
                rec.addProperty("to", server.store.lastStamp());
                rec.add("inamount", day.get("inamount"));
                rec.add("outamount", day.get("outamount"));
                server.store.put("datesettle", "guid", rec);
                openDays.remove(open.getKey());
                break;
            }
        }
        return server.generic(call, new JsonObject());
    }

    // ------------------------------------------------------------------ the movements

    /** Every money movement worked out from the stored records, in the order they were stored. */
    private List<Move> moves() {
        List<Move> out = new ArrayList<>();
        for (Store.Entry e : server.store.live("order")) {
            Stock.Doc d = Stock.doc(e);
            int type = d.ordertype % 10;
            if (type != 1 && type != 2 || d.ordertype > 12) {
                continue;
            }
            Move m = move(e, d.ordertype == 1 ? "sale" : "buy", d.date);
            m.detail = d.orderid;
            m.client = d.clientguid;
            m.clienttype = type;
            m.fname = type == 1 ? "销售出库" : "采购入库";
            m.orderno = text(e.record, "orderno");
            m.orderamount = number(e.record.get("actamount"));
            m.payamount = number(e.record.get("payamount"));
            m.cancelled = d.ordertype > 10;
            m.delta = m.orderamount - m.payamount;
            for (JsonElement p : list(e.record.get("pays"))) {
                leg(m, text(p.getAsJsonObject(), "aguid", "guid"), text(p.getAsJsonObject(), "accountname", "name"),
                        (type == 1 ? 1 : -1) * number(p.getAsJsonObject().get("amount")));
            }
            out.add(m);
        }
        Map<String, Long> inits = new HashMap<>();
        List<Store.Entry> all = new ArrayList<>();
        for (String kind : new String[]{"client", "clientfee", "clientinitamount", "accountinit", "accountmutu", "accountfee", "deposittoreceive"}) {
            all.addAll(server.store.live(kind));
        }
        all.sort((a, b) -> Long.compare(number(a.record.get("id")), number(b.record.get("id"))));
        for (Store.Entry e : all) {
            JsonObject r = e.record;
            switch (e.kind) {
                case "clientfee": {
                    boolean deposit = r.has("deposittype");
                    int ctype = deposit ? 1 : (int) number(r.get("clienttype"));
                    Move m = move(e, ctype == 2 ? "payment" : "receipt", text(r, "feedate"));
                    m.client = text(r, "clientguid");
                    m.clienttype = ctype;
                    m.fname = deposit ? "预存款" : ctype == 2 ? "供应商打款" : "客户回款";
                    m.amount = number(r.get("amount"));
                    long gift = deposit && number(r.get("deposittype")) == 1 ? number(r.get("gift")) : number(r.get("smallamount"));
                    m.cancelled = r.has("iscancel");
                    m.delta = -(m.amount + gift);
                    leg(m, text(r, "aguid"), text(r, "aname"), (ctype == 2 ? -1 : 1) * m.amount);
                    out.add(m);
                    break;
                }
                case "client": // a new client's opening balances come with it (CustomerAdd)
                case "clientinitamount":
                    for (JsonElement s : list(r.get("shops"))) {
                        String sguid = text(s.getAsJsonObject(), "sguid");
                        String client = e.kind.equals("client") ? e.key : text(r, "clientguid");
                        String key = (r.has("initof") ? text(r, "initof") : client) + "/" + sguid;
                        long init = number(s.getAsJsonObject().get("initamount"));
                        Move m = move(e, "clientinit", text(r, "feedate"));
                        m.sguid = sguid;
                        m.sname = shopName(sguid);
                        m.client = client;
                        m.clienttype = (int) number(r.get("clienttype"));
                        m.fname = "期初设置";
                        m.amount = init - inits.getOrDefault(key, 0L);
                        m.delta = m.amount;
                        inits.put(key, init);
                        if (m.amount != 0) {
                            out.add(m);
                        }
                    }
                    break;
                case "accountinit": {
                    JsonObject account = account(text(r, "postedid"));
                    String aguid = account == null ? "" : text(account, "guid");
                    long init = number(r.get("initamount"));
                    Move m = move(e, "init", "");
                    m.fname = "期初调整";
                    m.sguid = account == null ? "" : text(account, "sguid");
                    leg(m, aguid, account == null ? "" : text(account, "name"), init - inits.getOrDefault(aguid, 0L));
                    inits.put(aguid, init);
                    out.add(m);
                    break;
                }
                case "accountmutu": {
                    Move m = move(e, "transfer", text(r, "feedate"));
                    m.fname = "账户互转";
                    JsonObject from = account(text(r, "fromguid"));
                    m.sguid = from == null ? m.sguid : text(from, "sguid");
                    leg(m, text(r, "fromguid"), text(r, "fromname"), -number(r.get("amount")));
                    leg(m, text(r, "toguid"), text(r, "toname"), number(r.get("amount")));
                    out.add(m);
                    break;
                }
                case "accountfee": {
                    boolean in = number(r.get("feetype")) == 2;
                    Move m = move(e, in ? "income" : "expense", text(r, "feedate"));
                    if (m.sguid.isEmpty()) { // its fee type has no shop (记一笔): the shop of the user who made it
                        m.sguid = server.setting("sguid");
                        m.sname = shopName(m.sguid);
                    }
                    m.fname = text(r, "fname");
                    m.amount = number(r.get("amount"));
                    leg(m, text(r, "aguid"), text(r, "aname"), in ? m.amount : -m.amount);
                    out.add(m);
                    break;
                }
                default: {
                    // an order's deposit turned into a receipt from its customer (sales order, 6) or a payment to its supplier (7)
                    JsonObject deposit = deposit(text(r, "depositid"));
                    JsonObject order = deposit == null ? null : order(text(deposit, "oguid"));
                    boolean supplier = order != null && number(order.get("ordertype")) % 10 == 7;
                    Move m = move(e, supplier ? "payment" : "receipt", text(r, "feedate"));
                    m.fname = supplier ? "定金转打款" : "定金转收款";
                    m.clienttype = supplier ? 2 : 1;
                    if (order != null) {
                        m.client = text(order, "clientguid");
                        m.sguid = text(order, "sguid");
                        m.sname = shopName(m.sguid);
                    }
                    for (JsonElement p : list(r.get("fees"))) {
                        long a = number(p.getAsJsonObject().get("amount"));
                        m.amount += a;
                        leg(m, text(p.getAsJsonObject(), "aguid", "guid"), text(p.getAsJsonObject(), "accountname", "name"), supplier ? -a : a);
                    }
                    m.delta = -m.amount;
                    out.add(m);
                }
            }
        }
        out.sort((a, b) -> Long.compare(a.id, b.id)); // in the order they were first stored
        for (Move m : out) {
            if (m.cancelled) {
                m.delta = 0;
            }
            if (!m.client.isEmpty()) {
                JsonObject c = client(m.client);
                m.clientname = c == null ? text(m.record, "clientname") : text(c, "name");
            }
        }
        return out;
    }

    private Move move(Store.Entry e, String kind, String date) {
        Move m = new Move();
        m.record = e.record;
        m.id = number(e.record.get("id"));
        m.detail = String.valueOf(m.id);
        m.kind = kind;
        m.stamp = e.stamp;
        m.opttime = text(e.record, "opttime").isEmpty() ? StandInServer.stamp(e.stamp) : text(e.record, "opttime");
        m.date = date.isEmpty() ? m.opttime : date;
        m.sguid = text(e.record, "sguid");
        m.sname = text(e.record, "sname").isEmpty() ? shopName(m.sguid) : text(e.record, "sname");
        m.remark = text(e.record, "remark");
        return m;
    }

    private void leg(Move m, String aguid, String aname, long amount) {
        if (aguid.isEmpty() || amount == 0) {
            return;
        }
        Leg l = new Leg();
        l.aguid = aguid;
        JsonObject a = account(aguid);
        l.aname = a == null ? aname : text(a, "name");
        l.amount = amount;
        l.move = m;
        (m.cancelled ? m.cancelledLegs : m.legs).add(l);
    }

    /** The client's balance (in one shop, or in all with an empty sguid), from the movements up to the stamp. */
    private static long balance(List<Move> moves, String client, String sguid) {
        long b = 0;
        for (Move m : moves) {
            if (m.client.equals(client) && (sguid.isEmpty() || sguid.equals(m.sguid))) {
                b += m.delta;
            }
        }
        return b;
    }

    /** The client's latest opening balance in the shop (all shops with an empty sguid). */
    private static long initAmount(List<Move> moves, String client, String sguid) {
        long b = 0;
        for (Move m : moves) {
            if (m.kind.equals("clientinit") && m.client.equals(client) && (sguid.isEmpty() || sguid.equals(m.sguid))) {
                b += m.amount;
            }
        }
        return b;
    }

    // ------------------------------------------------------------------ clients

    /** Client/ClientInfo: the stored client with its balance, opening balance and points, in all and per shop. */
    private JsonObject clientInfo(JsonObject reply) {
        JsonElement data = reply.get("data");
        if (data != null && data.isJsonObject() && !text(data.getAsJsonObject(), "guid").isEmpty()) {
            JsonObject c = data.getAsJsonObject();
            String guid = text(c, "guid");
            List<Move> moves = moves();
            c.addProperty("balance", balance(moves, guid, ""));
            c.addProperty("initamount", initAmount(moves, guid, ""));
            c.addProperty("integral", points(guid));
            c.add("shops", shops(moves, guid));
        }
        return reply;
    }

    /**
     * Client/ClientList_Advance_V1 (the customer and supplier tabs, all their rows given): the clients of the posted filters (see
     * listed), one page of them in the flat list and by letter, each with its balance, and their sum.
     */
    private JsonObject clientList(JsonObject reply, JsonObject fields) {
        JsonElement data = reply.get("data");
        if (data == null || !data.isJsonObject()) {
            return reply;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement c : list(data.getAsJsonObject().get("details"))) {
            if (listed(c.getAsJsonObject(), fields)) {
                found.add(c.getAsJsonObject());
            }
        }
        JsonArray shown = page(found, fields);
        data.getAsJsonObject().add("details", shown);
        JsonArray letters = new JsonArray();
        for (JsonElement letter : list(data.getAsJsonObject().get("letters"))) {
            JsonArray letterClients = new JsonArray();
            for (JsonElement c : list(letter.getAsJsonObject().get("details"))) {
                if (shown.contains(c)) {
                    letterClients.add(c);
                }
            }
            if (letterClients.size() > 0) {
                letter.getAsJsonObject().add("details", letterClients);
                letters.add(letter);
            }
        }
        data.getAsJsonObject().add("letters", letters);
        reply.addProperty("totalcount", found.size());
        List<Move> moves = moves();
        List<JsonElement> clients = list(shown);
        for (JsonElement letter : list(letters)) {
            clients.addAll(list(letter.getAsJsonObject().get("details")));
        }
        long total = 0;
        for (JsonElement c : clients) {
            long b = balance(moves, text(c.getAsJsonObject(), "guid"), "");
            c.getAsJsonObject().addProperty("balance", b);
            total += b;
        }
        JsonElement summary = data.getAsJsonObject().get("summary");
        if (summary != null && summary.isJsonObject()) {
            summary.getAsJsonObject().addProperty("balanceamount", total);
            summary.getAsJsonObject().addProperty("totalcount", found.size());
        }
        return reply;
    }

    /**
     * Whether a client fits the customer search's filters, where posted: state (0 启用: not stopped, 1 停用: stopped, 2 全部),
     * levels (its level among them), areacodes (registered in one of the regions: a province's or city's code, its trailing
     * 00s left out, covers its districts) and ispush (1 推送: pushed, 2 不推送: not). Also an album's customer list's.
     */
    static boolean listed(JsonObject client, JsonObject fields) {
        if (!stateFits(client, fields, "state")) {
            return false;
        }
        List<String> levels = strings(fields.get("levels"));
        if (!levels.isEmpty() && !levels.contains(text(client, "lguid"))) {
            return false;
        }
        boolean inArea = false;
        for (String area : strings(fields.get("areacodes"))) {
            inArea |= text(client, "areacode").startsWith(area.replaceAll("(00)+$", ""));
        }
        if (!inArea && !strings(fields.get("areacodes")).isEmpty()) {
            return false;
        }
        long push = number(fields.get("ispush"));
        boolean pushed = "true".equalsIgnoreCase(text(client, "ispush"));
        return push != 1 && push != 2 || (push == 1) == pushed;
    }

    /** Whether a client or product (its isstop) fits the posted 状态 field, where posted: 0 启用, 1 停用, 2 全部. */
    static boolean stateFits(JsonObject record, JsonObject fields, String field) {
        boolean stopped = "true".equalsIgnoreCase(text(record, "isstop"));
        long state = number(fields.get(field));
        return !fields.has(field) || !(state == 0 && stopped || state == 1 && !stopped);
    }

    /** client/BlackAdd and BlackRemove (推送 / 不推送): set or clear the posted customers' push flag (ispush). */
    private JsonObject push(List<String> guids, boolean on) {
        for (Store.Entry e : server.store.live("client")) {
            if (guids.contains(e.key)) {
                e.record.addProperty("ispush", on);
                server.store.touch(e);
            }
        }
        return envelope(0, "", null, 0);
    }

    /** client/ClientShopList and the shops of ClientInfo: the client's money in each shop. */
    private JsonArray shops(List<Move> moves, String client) {
        JsonArray shops = new JsonArray();
        for (Store.Entry s : server.store.live("shop")) {
            shops.add(shopInfo(moves, client, s.key));
        }
        return shops;
    }

    private JsonObject shopInfo(String client, String sguid) {
        return shopInfo(moves(), client, sguid);
    }

    /** The client's money in one shop (ClientShopList): balance in all shops, shopbalance in this one. */
    private JsonObject shopInfo(List<Move> moves, String client, String sguid) {
        JsonObject s = new JsonObject();
        s.addProperty("sguid", sguid);
        s.addProperty("sname", shopName(sguid));
        s.addProperty("balance", balance(moves, client, ""));
        s.addProperty("shopbalance", balance(moves, client, sguid));
        s.addProperty("initamount", initAmount(moves, client, sguid));
        s.addProperty("integral", points(client));
        return s;
    }

    /** The client's points: every IntegralSave and points gift of a prepayment. */
    private long points(String client) {
        long p = 0;
        for (Store.Entry e : server.store.live("integral")) {
            if (client.equals(text(e.record, "clientguid"))) {
                p += number(e.record.get("increasingintegral"));
            }
        }
        for (Store.Entry e : server.store.live("clientfee")) {
            if (client.equals(text(e.record, "clientguid")) && number(e.record.get("deposittype")) == 2 && !e.record.has("iscancel")) {
                p += number(e.record.get("gift"));
            }
        }
        return p;
    }

    /**
     * client/ClientFeeInfoList_V5: the ledger of the posted clients (and shops) between bdate and edate: one row per
     * movement (showover 0: those no write-off closed, 1: those closed, 2: all), and the summary: opening (balance before bdate), the period's documents and payments, the balance at
     * edate (calcbalanceamount) and now. With feeguids (账目类型: the keys of feeKinds) only the movements of those kinds count.
     */
    private JsonObject ledger(JsonObject post) {
        List<String> clients = strings(post.get("clientguids"));
        List<String> shops = strings(post.get("shopguids"));
        List<String> kinds = strings(post.get("feeguids"));
        int clienttype = (int) number(post.get("clienttype"));
        boolean cancelled = post.has("showcancel") && post.get("showcancel").getAsBoolean();
        Set<String> closed = closedItems();
        List<Move> moves = moves();
        List<JsonObject> rows = new ArrayList<>();
        long before = 0;
        long now = 0;
        long ordered = 0;
        long paid = 0;
        long period = 0;
        for (Move m : moves) {
            if (m.client.isEmpty() || clienttype != 0 && m.clienttype != clienttype
                    || !clients.isEmpty() && !clients.contains(m.client) || !shops.isEmpty() && !shops.contains(m.sguid)
                    || !kinds.isEmpty() && !kinds.contains(m.fname)) {
                continue;
            }
            now += m.delta;
            int when = within(m.date, text(post, "bdate"), text(post, "edate"));
            if (when < 0) {
                before += m.delta;
            } else if (when == 0 && (!m.cancelled || cancelled)) {
                if (!m.cancelled && !m.kind.equals("clientinit")) {
                    ordered += m.orderamount;
                    paid += m.document() ? m.payamount : m.amount;
                }
                period += m.delta;
                long over = number(post.get("showover"));
                if (over == 2 || closed.contains(m.detail) == (over == 1)) {
                    JsonObject row = row(m);
                    row.addProperty("isover", closed.contains(m.detail));
                    rows.add(row);
                }
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("initamount", before);
        summary.addProperty("orderamount", ordered);
        summary.addProperty("amount", paid);
        summary.addProperty("calcbalanceamount", before + period);
        summary.addProperty("balanceamount", now);
        summary.addProperty("totalcount", rows.size());
        JsonObject data = new JsonObject();
        data.add("details", page(rows, post));
        data.add("summary", summary);
        return envelope(0, "", data, rows.size());
    }

    /**
     * client/ClientFeeDictSelect (客户对账's 账目类型): the kinds of rows the ledger of the client type has, by the names its
     * movements are given (销售出库, 客户回款, 期初设置, ...), each keyed (guid) by its name, which the ledger reads back in feeguids.
     */
    private JsonArray feeKinds(int clienttype) {
        List<String> names = new ArrayList<>();
        for (Move m : moves()) {
            if (!m.client.isEmpty() && (clienttype == 0 || m.clienttype == clienttype) && !names.contains(m.fname)) {
                names.add(m.fname);
            }
        }
        JsonArray kinds = new JsonArray();
        for (String name : names) {
            JsonObject kind = new JsonObject();
            kind.addProperty("guid", name);
            kind.addProperty("name", name);
            kinds.add(kind);
        }
        return kinds;
    }

    /** A movement as a ledger or flow row (FeesBean). */
    private static JsonObject row(Move m) {
        JsonObject row = new JsonObject();
        row.addProperty("id", m.id);
        row.addProperty("oguid", m.detail); // a document's orderid, a fee's own id (ClientFeeInfo_V1)
        row.addProperty("orderno", m.orderno);
        row.addProperty("fname", m.fname);
        row.addProperty("clientname", m.clientname);
        row.addProperty("sname", m.sname);
        row.addProperty("feedate", m.date);
        row.addProperty("opttime", m.opttime);
        row.addProperty("orderamount", m.orderamount);
        row.addProperty("payamount", m.payamount);
        row.addProperty("amount", m.document() ? m.orderamount : m.amount);
        row.addProperty("iscancelorder", m.cancelled);
        return row;
    }

    /** client/ClientFeeInfo_V1: one receipt, payment or opening entry, with the client's balance before (curr...) and after it, in its shop and in all. */
    private JsonObject feeInfo(String id) {
        List<Move> moves = moves();
        for (int i = 0; i < moves.size(); i++) {
            Move m = moves.get(i);
            if (m.detail.equals(id) && !m.client.isEmpty()) {
                List<Move> before = moves.subList(0, i);
                JsonObject c = client(m.client);
                JsonObject info = new JsonObject();
                info.addProperty("id", m.id);
                info.addProperty("fname", m.fname);
                info.addProperty("clientname", m.clientname);
                info.addProperty("mobile", c == null ? "" : text(c, "mobile"));
                info.addProperty("sname", m.sname);
                info.addProperty("feedate", m.date);
                info.addProperty("remark", m.remark);
                info.addProperty("uname", server.setting("uname"));
                info.addProperty("amount", m.amount);
                info.addProperty("curramount", balance(before, m.client, ""));
                info.addProperty("currshopamount", balance(before, m.client, m.sguid));
                info.addProperty("balanceamount", balance(before, m.client, "") + m.delta);
                info.addProperty("balanceshopamount", balance(before, m.client, m.sguid) + m.delta);
                return envelope(0, "", info, 0);
            }
        }
        return envelope(0, "", null, 0);
    }

    /** client/duelist: the customers (clienttype 1) or suppliers (2) whose balance is above the posted one, the largest first. */
    private JsonObject duelist(JsonObject fields) {
        int clienttype = (int) number(fields.get("clienttype"));
        long min = number(fields.get("balance"));
        String key = text(fields, "key").trim();
        List<Move> moves = moves();
        List<JsonObject> rows = new ArrayList<>();
        long total = 0;
        for (Store.Entry e : server.store.live("client")) {
            long b = balance(moves, e.key, "");
            if (number(e.record.get("clienttype")) == clienttype && b > min && b != 0
                    && (key.isEmpty() || text(e.record, "name").contains(key) || text(e.record, "mobile").contains(key))) {
                JsonObject c = e.record.deepCopy();
                c.addProperty("balance", b);
                rows.add(c);
                total += b;
            }
        }
        rows.sort((a, b) -> Long.compare(number(b.get("balance")), number(a.get("balance"))));
        JsonObject summary = new JsonObject();
        summary.addProperty("amount", total);
        summary.addProperty("totalcount", rows.size());
        JsonObject data = new JsonObject();
        data.add("details", page(rows, fields));
        data.add("summary", summary);
        return envelope(0, "", data, rows.size());
    }

    /** company/DebtInfo_V1 (the workbench): what customers owe and what is owed to suppliers. */
    private JsonObject debtInfo() {
        List<Move> moves = moves();
        long[] owed = new long[3];
        for (Store.Entry e : server.store.live("client")) {
            long b = balance(moves, e.key, "");
            int type = (int) number(e.record.get("clienttype"));
            if (b > 0 && type >= 1 && type <= 2) {
                owed[type] += b;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("clientamount", owed[1]);
        data.addProperty("supplieramount", owed[2]);
        return envelope(0, "", data, 0);
    }

    /** client/shopbalance: the clients with a balance in the shop. */
    private JsonObject shopBalance(String sguid) {
        List<Move> moves = moves();
        JsonArray out = new JsonArray();
        for (Store.Entry e : server.store.live("client")) {
            long b = balance(moves, e.key, sguid);
            if (b != 0) {
                JsonObject s = new JsonObject();
                s.addProperty("clientguid", e.key);
                s.addProperty("name", text(e.record, "name"));
                s.add("clienttype", e.record.get("clienttype"));
                s.addProperty("balance", b);
                out.add(s);
            }
        }
        return envelope(0, "", out, out.size());
    }

    // ------------------------------------------------------------------ write-offs

    /** The items (detail guids) that a live write-off closes. */
    Set<String> closedItems() {
        Set<String> closed = new HashSet<>();
        for (Store.Entry e : server.store.live("statement")) {
            for (JsonElement d : list(e.record.get("details"))) {
                closed.add(text(d.getAsJsonObject(), "detailguid"));
            }
        }
        return closed;
    }

    /** The client's movements (UnCloseQuerryBack) in the shops and dates that no write-off closes yet, or those of one write-off. */
    private JsonArray openItems(String client, int clienttype, String bdate, String edate, List<String> shops) {
        Set<String> closed = closedItems();
        JsonArray out = new JsonArray();
        for (Move m : moves()) {
            if (m.client.equals(client) && m.clienttype == clienttype && !m.cancelled && !closed.contains(m.detail)
                    && (shops.isEmpty() || shops.contains(m.sguid)) && within(m.date, bdate, edate) == 0) {
                out.add(item(m));
            }
        }
        return out;
    }

    private static JsonObject item(Move m) {
        JsonObject i = new JsonObject();
        i.addProperty("detailguid", m.detail);
        i.addProperty("source", 1);
        i.addProperty("fname", m.fname);
        i.addProperty("orderno", m.orderno);
        i.addProperty("feedate", m.date);
        i.addProperty("sname", m.sname);
        i.addProperty("orderamount", m.orderamount);
        i.addProperty("payamount", m.document() ? m.payamount : m.amount);
        i.addProperty("initamount", 0);
        return i;
    }

    /** client/StatementList: the client's write-offs, with the counts and sums of the items each closed. */
    private JsonObject statements(JsonObject fields) {
        Map<String, Move> byDetail = new HashMap<>();
        for (Move m : moves()) {
            byDetail.put(m.detail, m);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Entry e : server.store.live("statement")) {
            if (!text(fields, "clientguid").equals(text(e.record, "clientguid"))) {
                continue;
            }
            long[] sums = new long[3];
            int[] counts = new int[3];
            for (JsonElement d : list(e.record.get("details"))) {
                Move m = byDetail.get(text(d.getAsJsonObject(), "detailguid"));
                if (m == null) {
                    continue;
                }
                int k = m.kind.equals("clientinit") ? 0 : m.document() ? 1 : 2;
                counts[k]++;
                sums[k] += k == 1 ? m.orderamount : m.amount;
                if (k == 1 && m.payamount != 0) {
                    counts[2]++;
                    sums[2] += m.payamount;
                }
            }
            JsonObject s = new JsonObject();
            s.addProperty("guid", e.key);
            s.addProperty("orderno", text(e.record, "name"));
            s.addProperty("remark", text(e.record, "remark"));
            s.addProperty("stime", StandInServer.stamp(e.stamp));
            s.addProperty("initamount", sums[0]);
            s.addProperty("initcount", counts[0]);
            s.addProperty("orderamount", sums[1]);
            s.addProperty("ordercount", counts[1]);
            s.addProperty("payamount", sums[2]);
            s.addProperty("paycount", counts[2]);
            s.addProperty("balanceamount", sums[0] + sums[1] - sums[2]);
            s.addProperty("isover", sums[0] + sums[1] - sums[2] == 0);
            rows.add(s);
        }
        return envelope(0, "", page(rows, fields), rows.size());
    }

    /** client/StatementDetail: the items one write-off closed. */
    private JsonObject statementDetail(String guid) {
        Map<String, Move> byDetail = new HashMap<>();
        for (Move m : moves()) {
            byDetail.put(m.detail, m);
        }
        JsonArray items = new JsonArray();
        JsonObject summary = new JsonObject();
        for (Store.Entry e : server.store.live("statement")) {
            if (e.key.equals(guid)) {
                for (JsonElement d : list(e.record.get("details"))) {
                    Move m = byDetail.get(text(d.getAsJsonObject(), "detailguid"));
                    if (m != null) {
                        items.add(item(m));
                    }
                }
                summary.add("clienttype", e.record.get("clienttype"));
                summary.addProperty("remark", text(e.record, "remark"));
            }
        }
        summary.addProperty("totalcount", items.size());
        JsonObject data = new JsonObject();
        data.add("summary", summary);
        data.add("details", items);
        return envelope(0, "", data, items.size());
    }

    // ------------------------------------------------------------------ accounts

    /** Finance/AccountList's accounts get their balances (StandInServer.accountGroups). */
    JsonObject withBalance(JsonObject account) {
        JsonObject a = account.deepCopy();
        long[] b = accountBalance(moves(), text(account, "guid"));
        a.addProperty("initamount", b[0]);
        a.addProperty("balanceamount", b[1]);
        return a;
    }

    /** An account's opening balance and its balance now. */
    private static long[] accountBalance(List<Move> moves, String aguid) {
        long[] b = new long[2];
        for (Move m : moves) {
            for (Leg l : m.legs) {
                if (l.aguid.equals(aguid)) {
                    b[1] += l.amount;
                    if (m.kind.equals("init")) {
                        b[0] += l.amount;
                    }
                }
            }
        }
        return b;
    }

    /** Finance/AccountInfo: the stored account with its balances. */
    private JsonObject accountInfo(JsonObject reply) {
        JsonElement data = reply.get("data");
        if (data != null && data.isJsonObject() && !text(data.getAsJsonObject(), "guid").isEmpty()) {
            reply.add("data", withBalance(data.getAsJsonObject()));
        }
        return reply;
    }

    /**
     * Finance/AccountFlow_V1: the posted accounts' movements between bdate and edate (in: feetype 2, out: 1), with the
     * cancelled ones too on showcancel (marked as the ledger marks them, counting for nothing), and the balance before.
     */
    private JsonObject flows(JsonObject post) {
        List<String> aguids = strings(post.get("aguids"));
        List<String> fguids = strings(post.get("fguids"));
        boolean cancelled = post.has("showcancel") && post.get("showcancel").getAsBoolean();
        List<JsonObject> rows = new ArrayList<>();
        long before = 0;
        long in = 0;
        long out = 0;
        for (Move m : moves()) {
            for (Leg l : m.cancelled ? m.cancelledLegs : m.legs) {
                if (!aguids.isEmpty() && !aguids.contains(l.aguid)
                        || !fguids.isEmpty() && !fguids.contains(text(m.record, "fguid"))) {
                    continue;
                }
                int when = within(m.date, text(post, "bdate"), text(post, "edate"));
                if (m.cancelled) {
                    if (when == 0 && cancelled) {
                        rows.add(flowRow(l));
                    }
                } else if (when < 0) {
                    before += l.amount;
                } else if (when == 0) {
                    in += Math.max(l.amount, 0);
                    out += Math.max(-l.amount, 0);
                    rows.add(flowRow(l));
                }
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("initamount", before);
        summary.addProperty("inamount", in);
        summary.addProperty("outamount", out);
        summary.addProperty("totalcount", rows.size());
        JsonObject data = new JsonObject();
        data.add("fees", page(rows, post));
        data.add("summary", summary);
        return envelope(0, "", data, rows.size());
    }

    private static JsonObject flowRow(Leg l) {
        JsonObject row = row(l.move);
        row.addProperty("feetype", l.amount > 0 ? 2 : 1);
        row.addProperty("amount", Math.abs(l.amount));
        row.addProperty("aguid", l.aguid);
        row.addProperty("aname", l.aname);
        return row;
    }

    /** Finance/FeeInfo: one account movement, with the account's balance before (curramount) and after it. */
    private JsonObject flowInfo(String id) {
        List<Move> moves = moves();
        for (int i = 0; i < moves.size(); i++) {
            Move m = moves.get(i);
            if (String.valueOf(m.id).equals(id) && !m.legs.isEmpty()) {
                Leg l = m.legs.get(m.legs.size() - 1);
                long before = accountBalance(moves.subList(0, i), l.aguid)[1];
                JsonObject f = flowRow(l);
                f.addProperty("remark", m.remark);
                f.addProperty("uname", server.setting("uname"));
                f.addProperty("fguid", text(m.record, "fguid"));
                f.addProperty("curramount", before);
                f.addProperty("balanceamount", before + l.amount);
                f.addProperty("sguid", m.sguid);
                return envelope(0, "", f, 0);
            }
        }
        return envelope(0, "", null, 0);
    }

    /** Finance/FeeList (记一笔列表): the income and expense entries of the posted accounts and fee types, by day. */
    private JsonObject feeList(JsonObject post) {
        List<String> aguids = strings(post.get("aguids"));
        List<String> fguids = strings(post.get("fguids"));
        Map<String, JsonObject> days = new LinkedHashMap<>();
        long in = 0;
        long out = 0;
        for (Move m : moves()) {
            if (!m.kind.equals("income") && !m.kind.equals("expense") || m.legs.isEmpty()
                    || !aguids.isEmpty() && !aguids.contains(m.legs.get(0).aguid)
                    || !fguids.isEmpty() && !fguids.contains(text(m.record, "fguid"))
                    || within(m.date, text(post, "bdate"), text(post, "edate")) != 0) {
                continue;
            }
            JsonObject day = days.computeIfAbsent(m.date.substring(0, Math.min(10, m.date.length())), d -> {
                JsonObject o = new JsonObject();
                o.addProperty("feedate", d);
                o.addProperty("inamount", 0L);
                o.addProperty("outamount", 0L);
                o.add("details", new JsonArray());
                return o;
            });
            boolean income = m.kind.equals("income");
            String sum = income ? "inamount" : "outamount";
            day.addProperty(sum, number(day.get(sum)) + m.amount);
            in += income ? m.amount : 0;
            out += income ? 0 : m.amount;
            JsonObject d = new JsonObject();
            d.addProperty("id", m.id);
            d.addProperty("feetype", income ? 2 : 1);
            d.addProperty("feedate", m.date);
            d.addProperty("fname", m.fname);
            d.addProperty("aname", m.legs.get(0).aname);
            d.addProperty("amount", m.amount);
            day.getAsJsonArray("details").add(d);
        }
        JsonArray listdate = new JsonArray();
        days.values().forEach(listdate::add);
        JsonObject data = new JsonObject();
        data.addProperty("inamount", in);
        data.addProperty("outamount", out);
        data.add("listdate", listdate);
        return envelope(0, "", data, listdate.size());
    }

    // ------------------------------------------------------------------ the daily settlement

    /** A shop's day: the shop, and the store stamps after which and up to which its movements count. */
    private static final class Day {
        String guid;
        String sguid;
        long from;
        long to = Long.MAX_VALUE;
        JsonObject settled;
    }

    private long lastSettled(String sguid) {
        long last = 0;
        for (Store.Entry e : server.store.live("datesettle")) {
            if (sguid.equals(text(e.record, "sguid"))) {
                last = Math.max(last, number(e.record.get("to")));
            }
        }
        return last;
    }

    /** The shop's open day: what was stored since its last settlement. */
    private Day openDay(String sguid) {
        Day d = new Day();
        d.sguid = sguid;
        d.guid = openDays.computeIfAbsent(sguid, s -> StandInServer.newGuid());
        d.from = lastSettled(sguid);
        return d;
    }

    /** The day a guid names: a settled one, or a shop's open day. */
    private Day day(String guid) {
        for (Store.Entry e : server.store.live("datesettle")) {
            if (e.key.equals(guid)) {
                Day d = new Day();
                d.guid = guid;
                d.sguid = text(e.record, "sguid");
                d.from = number(e.record.get("from"));
                d.to = number(e.record.get("to"));
                d.settled = e.record;
                return d;
            }
        }
        for (Map.Entry<String, String> open : openDays.entrySet()) {
            if (open.getValue().equals(guid)) {
                return openDay(open.getKey());
            }
        }
        return null;
    }

    private static boolean in(Day d, Move m) {
        return m.stamp > d.from && m.stamp <= d.to;
    }

    /** DateSettle/DateSettleInfo and DateSummaryInfo: the day's sales, receipts, payments, other income and expense, and each account's in and out. */
    private JsonObject summary(Day d) {
        if (d == null) {
            return null;
        }
        JsonObject s = new JsonObject();
        long[] sums = new long[6];
        Map<String, JsonObject> accounts = new LinkedHashMap<>();
        long in = 0;
        long out = 0;
        for (Move m : moves()) {
            if (!in(d, m) || m.cancelled) {
                continue;
            }
            if (d.sguid.equals(m.sguid)) {
                switch (m.kind) {
                    case "sale":
                        sums[0] += m.orderamount;
                        sums[1] += m.delta;
                        break;
                    case "receipt":
                        sums[2] += m.amount;
                        break;
                    case "payment":
                        sums[3] += m.amount;
                        break;
                    case "income":
                        sums[4] += m.amount;
                        break;
                    case "expense":
                        sums[5] += m.amount;
                        break;
                    default:
                }
            }
            for (Leg l : m.legs) {
                JsonObject a = account(l.aguid);
                if (m.kind.equals("init") || !d.sguid.equals(a == null ? m.sguid : text(a, "sguid"))) {
                    continue;
                }
                JsonObject row = accounts.computeIfAbsent(l.aguid, g -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("aguid", g);
                    o.addProperty("aname", l.aname);
                    o.addProperty("inamount", 0L);
                    o.addProperty("outamount", 0L);
                    return o;
                });
                String k = l.amount > 0 ? "inamount" : "outamount";
                row.addProperty(k, number(row.get(k)) + Math.abs(l.amount));
                in += Math.max(l.amount, 0);
                out += Math.max(-l.amount, 0);
            }
        }
        s.addProperty("guid", d.guid);
        s.addProperty("sname", shopName(d.sguid));
        s.addProperty("sellamount", sums[0]);
        s.addProperty("customerowing", sums[1]);
        s.addProperty("customerrepay", sums[2]);
        s.addProperty("supplierpay", sums[3]);
        s.addProperty("otherincome", sums[4]);
        s.addProperty("otherpay", sums[5]);
        s.addProperty("inamount", in);
        s.addProperty("outamount", out);
        JsonArray details = new JsonArray();
        accounts.values().forEach(details::add);
        s.add("details", details);
        s.add("detailsyss", new JsonArray());
        if (d.settled != null) {
            s.add("remark", d.settled.get("remark"));
            s.add("diffamount", d.settled.get("diffamount"));
            s.add("pettyamount", d.settled.get("pettyamount"));
        }
        return s;
    }

    /** DateSettle/DateSettleList: the shop's settled days between bdate and edate, the latest first. */
    private JsonObject settledDays(JsonObject fields) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Entry e : server.store.live("datesettle")) {
            String sguid = text(fields, "sguid");
            if ((sguid.isEmpty() || sguid.equals(text(e.record, "sguid")))
                    && within(text(e.record, "sdate"), text(fields, "bdate"), text(fields, "edate")) == 0) {
                JsonObject r = new JsonObject();
                r.addProperty("guid", e.key);
                r.add("sdate", e.record.get("sdate"));
                r.add("inamount", e.record.get("inamount"));
                r.add("outamount", e.record.get("outamount"));
                rows.add(0, r);
            }
        }
        return envelope(0, "", page(rows, fields), rows.size());
    }

    /**
     * DateSettle/DateOrderList_V1 (ordertype 1 sales, 2 purchases, +10 those returning pieces) and DateClientOwing (those owing): the day's documents,
     * dated and with their shop; the summary's owing is what the documents owe (returnamount, 单据欠款) less what was paid over them (dueamount, 付款超出).
     */
    private JsonObject dayOrders(JsonObject fields, boolean owing) {
        Day d = day(text(fields, "guid"));
        int type = (int) number(fields.get("ordertype"));
        List<JsonObject> rows = new ArrayList<>();
        long[] sums = new long[5];
        for (Move m : d == null ? new ArrayList<Move>() : moves()) {
            if (!in(d, m) || !d.sguid.equals(m.sguid) || !m.document() || m.clienttype != type % 10
                    || m.cancelled || type > 10 && !returns(m) || owing && m.orderamount == m.payamount) {
                continue;
            }
            JsonObject r = new JsonObject();
            for (String f : new String[]{"id", "orderid", "orderno", "orderdate", "ordertime", "ordertype", "clientname", "sname",
                    "totalamount", "totalquantity", "actamount", "payamount"}) {
                if (m.record.has(f)) {
                    r.add(f, m.record.get(f));
                }
            }
            r.addProperty("oguid", m.detail);
            r.addProperty("orderdate", m.date);
            r.addProperty("clientname", m.clientname);
            r.addProperty("sname", m.sname);
            r.addProperty("owing", m.orderamount - m.payamount);
            rows.add(r);
            sums[0] += m.orderamount;
            sums[1] += Math.max(m.payamount - m.orderamount, 0);
            sums[2] += m.orderamount - m.payamount;
            sums[3] += number(m.record.get("totalamount"));
            sums[4] += Math.max(m.orderamount - m.payamount, 0);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("count", rows.size());
        summary.addProperty("actamount", sums[0]);
        summary.addProperty("dueamount", sums[1]);
        summary.addProperty("owing", sums[2]);
        summary.addProperty("totalamount", sums[3]);
        summary.addProperty("returnamount", sums[4]);
        JsonObject data = new JsonObject();
        data.add("orderlists", page(rows, fields));
        data.add("summaryinfo", summary);
        return envelope(0, "", data, rows.size());
    }

    /** A document that returns pieces (a line of negative quantity), as the app saves a return. */
    private static boolean returns(Move m) {
        for (JsonElement d : list(m.record.get("details"))) {
            for (JsonElement c : list(d.getAsJsonObject().get("colorsizes"))) {
                if (number(c.getAsJsonObject().get("quantity")) < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** DateSettle/DateClientFeeList (ordertype 2 receipts, 1 supplier payments) and DateFeeList (2 income, 1 expense of 记一笔): the day's entries. */
    private JsonObject dayFees(JsonObject fields, boolean fees) {
        Day d = day(text(fields, "guid"));
        int type = (int) number(fields.get("ordertype"));
        String kind = fees ? (type == 2 ? "income" : "expense") : (type == 2 ? "receipt" : "payment");
        List<JsonObject> rows = new ArrayList<>();
        for (Move m : d == null ? new ArrayList<Move>() : moves()) {
            if (in(d, m) && d.sguid.equals(m.sguid) && m.kind.equals(kind) && !m.cancelled) {
                JsonObject r = new JsonObject();
                r.addProperty("id", m.id);
                r.addProperty("fname", fees ? m.fname : m.clientname);
                r.addProperty("aname", m.legs.isEmpty() ? "" : m.legs.get(0).aname);
                r.addProperty("feedate", m.date);
                r.addProperty("amount", m.amount);
                rows.add(r);
            }
        }
        return envelope(0, "", page(rows, fields), rows.size());
    }

    /** DateSettle/AccountFeeList: one account's movements in a day. */
    private JsonObject dayAccount(String aguid, String dguid) {
        Day d = day(dguid);
        JsonArray rows = new JsonArray();
        for (Move m : d == null ? new ArrayList<Move>() : moves()) {
            for (Leg l : m.legs) {
                if (in(d, m) && l.aguid.equals(aguid) && !m.kind.equals("init")) {
                    rows.add(flowRow(l));
                }
            }
        }
        return envelope(0, "", rows, rows.size());
    }

    // ------------------------------------------------------------------ birthdays, deposits

    /** client/BirthdayPerson: the saved birthdays whose month and day (MM-dd) fall between bdate and edate, the window wrapping at the year's end. */
    private JsonObject birthdays(String bdate, String edate) {
        String from = bdate.length() > 5 ? bdate.substring(bdate.length() - 5) : bdate;
        String to = edate.length() > 5 ? edate.substring(edate.length() - 5) : edate;
        JsonArray out = new JsonArray();
        for (Store.Entry e : server.store.live("birthday")) {
            String b = text(e.record, "birthday");
            String day = b.length() >= 10 ? b.substring(5, 10) : "";
            boolean in = from.compareTo(to) <= 0 ? day.compareTo(from) >= 0 && day.compareTo(to) <= 0
                    : day.compareTo(from) >= 0 || day.compareTo(to) <= 0;
            if (!day.isEmpty() && in) {
                JsonObject p = new JsonObject();
                JsonObject c = client(text(e.record, "clientguid"));
                p.addProperty("birthday", b);
                p.addProperty("name", text(e.record, "name"));
                p.addProperty("clientname", c == null ? "" : text(c, "name"));
                out.add(p);
            }
        }
        return envelope(0, "", out, out.size());
    }

    /** order/DepositList_V1: the order's deposits (order/DepositSave), each with the order's shop and what was turned into receipts. */
    private JsonObject depositInfo(String orderid) {
        JsonObject order = order(orderid);
        JsonObject info = new JsonObject();
        JsonArray deposits = new JsonArray();
        long total = 0;
        long received = 0;
        for (Store.Entry e : server.store.live("deposit")) {
            if (orderid.isEmpty() || !orderid.equals(text(e.record, "oguid"))) {
                continue;
            }
            JsonObject dep = e.record.deepCopy();
            long got = 0;
            for (Store.Entry r : server.store.live("deposittoreceive")) {
                if (e.key.equals(text(r.record, "depositid"))) {
                    for (JsonElement p : list(r.record.get("fees"))) {
                        got += number(p.getAsJsonObject().get("amount"));
                    }
                }
            }
            dep.addProperty("receiveamount", got);
            if (text(dep, "sguid").isEmpty() && order != null) {
                dep.addProperty("sguid", text(order, "sguid"));
            }
            deposits.add(dep);
            total += number(dep.get("depositamount"));
            received += got;
        }
        info.addProperty("totaldeposit", total);
        info.addProperty("totalreceive", received);
        info.add("deposits", deposits);
        return info;
    }

    /** Files each order's deposits on the order (depositinfo), so that whichever call reads the order (LSOrder/orderCguid, order/ReserveInfo) gives them. */
    private void fileDeposits() {
        for (Store.Entry e : server.store.live("order")) {
            JsonObject info = depositInfo(text(e.record, "orderid"));
            JsonElement old = e.record.get("depositinfo");
            boolean any = info.getAsJsonArray("deposits").size() > 0
                    || old != null && old.isJsonObject() && !list(old.getAsJsonObject().get("deposits")).isEmpty();
            if (any && !info.equals(old)) {
                e.record.add("depositinfo", info);
                server.store.touch(e);
            }
        }
    }

    // ------------------------------------------------------------------ small helpers

    private JsonObject record(String kind, String field, String value) {
        if (value.isEmpty()) {
            return null;
        }
        for (Store.Entry e : server.store.live(kind)) {
            if (value.equals(text(e.record, field))) {
                return e.record;
            }
        }
        return null;
    }

    private JsonObject client(String guid) {
        return record("client", "guid", guid);
    }

    private JsonObject order(String orderid) {
        return record("order", "orderid", orderid);
    }

    private JsonObject deposit(String id) {
        return record("deposit", "id", id);
    }

    /** An account by its guid or its number id. */
    private JsonObject account(String key) {
        JsonObject a = record("account", "guid", key);
        return a != null ? a : record("account", "id", key);
    }

    private String shopName(String sguid) {
        JsonObject s = record("shop", "guid", sguid);
        return s == null ? "" : text(s, "name");
    }

    private static List<JsonElement> list(JsonElement e) {
        List<JsonElement> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonObject()) {
                    out.add(x);
                }
            }
        }
        return out;
    }

    /** A posted list of strings (a JSON array, or one form value). */
    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!str(x).isEmpty()) {
                    out.add(str(x));
                }
            }
        } else if (e != null && !str(e).isEmpty()) {
            out.add(str(e));
        }
        return out;
    }

    /** Whether the date is before (-1), within (0) or after (1) the days bdate..edate (either may be empty). */
    static int within(String date, String bdate, String edate) {
        String d = date.length() > 10 ? date.substring(0, 10) : date;
        if (!bdate.isEmpty() && d.compareTo(bdate.length() > 10 ? bdate.substring(0, 10) : bdate) < 0) {
            return -1;
        }
        if (!edate.isEmpty() && d.compareTo(edate.length() > 10 ? edate.substring(0, 10) : edate) > 0) {
            return 1;
        }
        return 0;
    }

    /** One page of rows (pageindex or pagenumber, pagesize), as a JSON array. */
    static JsonArray page(List<JsonObject> rows, JsonObject fields) {
        long size = number(fields.get("pagesize"));
        long index = Math.max(1, number(fields.has("pageindex") ? fields.get("pageindex") : fields.get("pagenumber")));
        JsonArray out = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            if (size <= 0 || i >= (index - 1) * size && i < index * size) {
                out.add(rows.get(i));
            }
        }
        return out;
    }
}
