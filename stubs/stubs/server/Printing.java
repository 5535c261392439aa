/*
 * Stand-in for the app's business server (see StandInServer): the print data of receipts and labels, and the statement PDF,
 * worked out from the records the app posted. Receipts are ESC/POS text (GBK, the code page of Chinese receipt printers)
 * as wide as the printer's paper, labels are TSPL text commands as widget/Canvas/LabelCommand writes them; each comes
 * base64 in PrintBack.printdata. The printers, the chosen default and the user's print options saved in print settings
 * come back in company/PrintConfigList; a shop's receipt texts (per order type) in shop/ShopPrintConfigInfo. The statement
 * and ledger (对账详情) PDFs are small hand-written PDFs.
 */
package stubs.server;

import static stubs.server.StandInServer.envelope;
import static stubs.server.StandInServer.number;
import static stubs.server.StandInServer.str;
import static stubs.server.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Printing implements Part {

    private static final Charset GBK = Charset.forName("GBK");
    private static final String[] TITLES = {"", "销售单", "采购单", "盘点单", "调拨单", "", "销售订单", "采购订单"};

    private final StandInServer server;

    Printing(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonObject answer(String call, JsonElement params, JsonObject fields) {
        switch (call) {
            case "PrintConfigList":
                return envelope(0, "", printConfigList(), 0);
            case "ShopPrintConfigInfo":
                return envelope(0, "", shopConfig(text(fields, "sguid"), text(fields, "ordertype")), 0);
            case "PrintConfigSave_v3":
                JsonObject shop = fields.deepCopy();
                // one record per shop and order type
                shop.addProperty("guid", text(fields, "sguid") + "-" + text(fields, "ordertype"));
                server.store.put("shopprintconfig", "guid", shop);
                return envelope(0, "", null, 0);
            case "OrderPrint":
            case "OrderTemp":
            case "ReservePrint":
                return order(fields, fields.has("orderinfo") && fields.get("orderinfo").isJsonObject()
                        ? fields.getAsJsonObject("orderinfo") : record(text(fields, "oguid")), null);
            case "DeliverPrint":
                return order(fields, record(text(fields, "oguid")), "发货单");
            case "ClientFee":
                return envelope(0, "", feeSaved(fields), 0);
            case "ClientFeePrint":
                return fee(fields);
            case "ClientFeeListPrint":
            case "ClientFeeDetail": // 对账详情's 打印: the same rows as its PDF
                return ledger(fields);
            case "DateSummaryInfoPrint":
                return day(fields);
            case "Test":
                return testPage(fields);
            case "QRCodeWrite":
            case "QRCodePrint":
                return qrCodes(fields);
            case "Template_1_ColorSize":
                return envelope(0, "", colorSize(record(text(fields, "pguid"))), 0);
            case "LBPrint1":
                return printed(labels(fields));
            case "LBPrint3":
                return envelope(0, "", new JsonPrimitive(preview(fields).toString()), 0);
            case "StatementPDF":
                return envelope(0, "", new JsonPrimitive(statement(fields)), 0);
            case "ClientFeeInfoList_detail":
                return envelope(0, "", new JsonPrimitive(ledgerPdf(fields)), 0);
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ print settings

    /**
     * company/PrintConfigList: the printers saved (id, name), the chosen default printer (an empty one while none is saved) with the
     * user's print mode, and the user's print-at-once options.
     */
    private JsonObject printConfigList() {
        JsonObject out = new JsonObject();
        JsonArray printers = new JsonArray();
        for (Store.Entry e : server.store.live("printconfig")) {
            JsonObject p = new JsonObject();
            p.add("id", e.record.get("id"));
            p.addProperty("printername", text(object(e.record, "printerinfo"), "printername"));
            p.add("printconfigtype", e.record.get("printconfigtype"));
            printers.add(p);
        }
        out.add("printers", printers);
        JsonObject chosen = defaultPrinter();
        // none saved yet: an empty one, whose printer info, settings and connection the app reads as its defaults (printercmd 1: none)
        chosen = chosen == null ? JsonParser.parseString("{\"printerinfo\":{},\"printerset\":{},\"printconnect\":{}}").getAsJsonObject() : chosen.deepCopy();
        JsonObject mode = latest("userprintmode");
        if (mode != null && !mode.has("ordertype") && chosen.has("printerinfo")) {
            chosen.getAsJsonObject("printerinfo").add("printmode", number(text(mode, "printmode")));
        }
        out.add("defaultprinter", chosen);
        JsonObject imme = latest("immeprint");
        out.add("immeconfig", imme == null ? new JsonObject() : imme);
        return out;
    }

    /** The user's default printer: the one chosen in the printer list (company/UserPrintSet_V1), else the printer saved last. */
    private JsonObject defaultPrinter() {
        JsonObject chosen = latest("userprint");
        Store.Entry last = null;
        for (Store.Entry e : server.store.live("printconfig")) {
            if (chosen != null && text(chosen, "printername").equals(text(object(e.record, "printerinfo"), "printername"))) {
                return e.record;
            }
            last = last == null || e.stamp > last.stamp ? e : last;
        }
        return last == null ? null : last.record;
    }

    /** A shop's receipt texts and options for an order type: as saved (PrintConfigSave_v3), else a new one of that shop and type (one copy, mode 1). */
    private JsonObject shopConfig(String sguid, String ordertype) {
        for (Store.Entry e : server.store.live("shopprintconfig")) {
            if (text(e.record, "sguid").equals(sguid) && text(e.record, "ordertype").equals(ordertype)) {
                return e.record;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("sguid", sguid);
        d.add("ordertype", number(ordertype));
        d.addProperty("printcount", 1);
        d.addProperty("printmode", 1);
        return d;
    }

    /** The first of the posted printers (ids) that was saved, or null. */
    private JsonObject printer(JsonObject fields) {
        for (JsonElement id : array(fields, "printers")) {
            for (Store.Entry e : server.store.live("printconfig")) {
                if (e.key.equals(str(id))) {
                    return e.record;
                }
            }
        }
        return null;
    }

    /** Characters a receipt line holds: the paper of the posted printer, else of the default printer (58mm 32, 80mm 48, wider 64). */
    private int width(JsonObject fields) {
        JsonObject printer = printer(fields) != null ? printer(fields) : defaultPrinter();
        long paper = printer == null ? 2 : number(object(printer, "printerset").get("printpaper"));
        return paper == 1 ? 32 : paper == 2 ? 48 : 64;
    }

    // ------------------------------------------------------------------ receipts

    /** A sale, purchase, order or delivery note (InventoryDate) with its lines, totals and the shop's receipt text; the print of a saved one is logged for order/orderprintlist. */
    private JsonObject order(JsonObject fields, JsonObject doc, String title) {
        if (doc == null) {
            return envelope(1, "单据不存在", null, 0);
        }
        int type = (int) number(doc.get("ordertype"));
        JsonObject shop = shopConfig(text(doc, "sguid"), String.valueOf(type));
        Receipt r = new Receipt(width(fields));
        r.title(text(doc, "sname").isEmpty() ? server.setting("sname") : text(doc, "sname"));
        r.center(title != null ? title : type > 0 && type < TITLES.length ? TITLES[type] : "单据");
        r.line("单号：" + (text(doc, "orderno").isEmpty() ? text(doc, "orderid") : text(doc, "orderno")));
        r.line("日期：" + date(doc));
        if (!clientName(doc).isEmpty()) {
            r.line((type == 2 || type == 7 ? "供应商：" : "客户：") + clientName(doc));
        }
        r.rule();
        for (JsonElement d : array(doc, "details")) {
            JsonObject detail = d.getAsJsonObject();
            r.line(text(detail, "itemno") + " " + text(detail, "name"));
            for (JsonElement c : array(detail, "colorsizes")) {
                JsonObject cs = c.getAsJsonObject();
                if (number(cs.get("quantity")) != 0) {
                    r.pair("  " + text(cs, "colorname") + "/" + text(cs, "sizename") + " " + number(cs.get("quantity"))
                            + " x " + money(cs.get("price")), money(cs.get("amount")));
                }
            }
        }
        r.rule();
        r.pair("合计数量：" + number(doc.get("totalquantity")), "金额：" + money(doc.get("totalamount")));
        if (title == null && doc.has("actamount")) {
            r.pair("应收：" + money(doc.get("actamount")), "实收：" + money(doc.get("payamount")));
            r.pair("", "欠款：" + money(new JsonPrimitive(number(doc.get("actamount")) - number(doc.get("payamount")))));
        }
        for (JsonElement p : array(doc, "pays")) {
            r.pair("  " + text(p.getAsJsonObject(), "name", "aname"), money(p.getAsJsonObject().get("amount")));
        }
        if (!text(doc, "remark").isEmpty()) {
            r.line("备注：" + text(doc, "remark"));
        }
        if (!text(shop, "shopremark").isEmpty()) {
            r.rule();
            r.line(text(shop, "shopremark"));
        }
        if (!text(fields, "oguid").isEmpty()) {
            JsonObject log = new JsonObject();
            log.addProperty("guid", StandInServer.newGuid());
            log.addProperty("oguid", text(doc, "orderid"));
            log.addProperty("mobile", server.setting("mobile"));
            log.addProperty("name", server.setting("uname"));
            log.addProperty("pos", prints(text(doc, "orderid")) + 1);
            log.addProperty("printtime", StandInServer.stamp(System.currentTimeMillis()).substring(0, 19));
            server.store.put("orderprint", "guid", log);
        }
        return printed(r.done());
    }

    int prints(String oguid) {
        int n = 0;
        for (Store.Entry e : server.store.live("orderprint")) {
            n += text(e.record, "oguid").equals(oguid) ? 1 : 0;
        }
        return n;
    }

    /** Finance/ClientFee_V1 (the generic rules don't file it): the receipt or payment is filed with a new number id, so it can be printed; answers the id. */
    private JsonPrimitive feeSaved(JsonObject fields) {
        JsonObject fee = fields.deepCopy();
        fee.addProperty("id", server.store.nextId());
        server.store.put("clientfee", "id", fee);
        return fee.getAsJsonPrimitive("id");
    }

    /** A receipt or payment (Finance/ClientFee): the record of the posted id. */
    private JsonObject fee(JsonObject fields) {
        JsonObject fee = null;
        for (Store.Entry e : server.store.live("clientfee")) {
            if (str(e.record.get("id")).equals(text(fields, "id"))) {
                fee = e.record;
            }
        }
        if (fee == null) {
            return envelope(1, "单据不存在", null, 0);
        }
        boolean supplier = number(fee.get("clienttype")) == 2;
        Receipt r = new Receipt(width(fields));
        r.title(text(fee, "sname").isEmpty() ? server.setting("sname") : text(fee, "sname"));
        r.center(supplier ? "付款单" : "收款单");
        r.line("日期：" + text(fee, "feedate"));
        r.line((supplier ? "供应商：" : "客户：") + clientName(fee));
        r.rule();
        r.pair("账户：" + text(fee, "aname"), "金额：" + money(fee.get("amount")));
        if (number(fee.get("smallamount")) != 0) {
            r.pair("抹零", money(fee.get("smallamount")));
        }
        if (!text(fee, "remark").isEmpty()) {
            r.line("备注：" + text(fee, "remark"));
        }
        return printed(r.done());
    }

    /** A customer's or supplier's ledger (also its 对账详情): the rows and summary client/ClientFeeInfoList_V5 answers for the same filter (ClientFeeInfoList). */
    private JsonObject ledger(JsonObject fields) {
        JsonElement data = data("ClientFeeInfoList", fields);
        JsonObject list = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        Receipt r = new Receipt(width(fields));
        r.title(server.setting("sname"));
        r.center(number(fields.get("clienttype")) == 2 ? "供应商对账单" : "客户对账单");
        r.line("日期：" + text(fields, "bdate") + " - " + text(fields, "edate"));
        r.rule();
        for (JsonElement row : array(list, "details")) {
            JsonObject o = row.getAsJsonObject();
            r.pair(text(o, "feedate") + " " + text(o, "fname") + " " + text(o, "orderno"), money(o.get("amount")));
        }
        r.rule();
        JsonObject summary = object(list, "summary");
        String[][] rows = {{"initamount", "期初"}, {"orderamount", "单据金额"}, {"amount", "收付金额"}, {"balanceamount", "余额"}};
        for (String[] row : rows) {
            r.pair(row[1], money(summary.get(row[0])));
        }
        return printed(r.done());
    }

    /** The day's settlement of a shop: DateSettle/DateSummaryInfo's answer for the posted guid (a settled day's with what was posted at 结算). */
    private JsonObject day(JsonObject fields) {
        JsonObject ask = new JsonObject();
        ask.addProperty("guid", text(fields, "dguid"));
        JsonElement data = data("DateSummaryInfo", ask);
        JsonObject day = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        Receipt r = new Receipt(width(fields));
        r.title(text(day, "sname").isEmpty() ? server.setting("sname") : text(day, "sname"));
        r.center("门店结算");
        r.rule();
        String[][] rows = {{"sellamount", "销售金额"}, {"customerrepay", "客户回款"}, {"customerowing", "客户欠款"},
            {"supplierpay", "供应商付款"}, {"otherincome", "其他收入"}, {"otherpay", "其他支出"}, {"pettyamount", "备用金"},
            {"inamount", "收入合计"}, {"outamount", "支出合计"}, {"diffamount", "差额"}};
        for (String[] row : rows) {
            r.pair(row[1], money(day.get(row[0])));
        }
        for (JsonElement a : array(day, "details")) {
            JsonObject o = a.getAsJsonObject();
            r.pair("  " + text(o, "aname"), money(o.get("inamount")) + " / " + money(o.get("outamount")));
        }
        if (!text(day, "remark").isEmpty()) {
            r.line("备注：" + text(day, "remark"));
        }
        return printed(r.done());
    }

    /** The test page of a saved printer: its name, connection, paper and command set. */
    private JsonObject testPage(JsonObject fields) {
        int width = width(fields);
        JsonObject printer = printer(fields);
        if (printer == null) {
            return envelope(1, "打印机不存在", null, 0);
        }
        JsonObject connect = object(printer, "printconnect");
        Receipt r = new Receipt(width);
        r.title("打印测试");
        r.line("打印机：" + text(object(printer, "printerinfo"), "printername"));
        r.line("地址：" + text(connect, "ipaddress", "deviceaddress", "deviceid"));
        r.line("纸张：" + width + "字/行 指令：" + number(object(printer, "printerset").get("printercmd")));
        r.rule();
        r.line("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        r.line(server.setting("cname") + " " + server.setting("sname"));
        return printed(r.done());
    }

    /** The shop's receipt QR pictures (shop/QRCodeConfigSave: name, code), as ESC/POS QR codes. */
    private JsonObject qrCodes(JsonObject fields) {
        String sguid = text(fields, "sguid");
        JsonObject saved = null;
        for (Store.Entry e : server.store.live("qrcodeconfig")) {
            if (sguid.isEmpty() || text(e.record, "sguid").equals(sguid)) {
                saved = e.record;
            }
        }
        Receipt r = new Receipt(width(fields));
        for (JsonElement img : saved == null ? new JsonArray() : array(saved, "images")) {
            JsonObject o = img.getAsJsonObject();
            r.center(text(o, "imgname"));
            r.qr(text(o, "qrcode", "url"));
        }
        return printed(r.done());
    }

    // ------------------------------------------------------------------ labels

    /** LBLabel/Template_1_ColorSize: the product's colour and size names, comma separated. */
    private JsonObject colorSize(JsonObject product) {
        JsonObject out = new JsonObject();
        out.addProperty("colors", names(product, "colors"));
        out.addProperty("sizes", names(product, "sizes"));
        return out;
    }

    private static String names(JsonObject product, String list) {
        StringBuilder s = new StringBuilder();
        for (JsonElement e : product == null ? new JsonArray() : array(product, list)) {
            s.append(s.length() == 0 ? "" : ",").append(text(e.getAsJsonObject(), "name"));
        }
        return s.toString();
    }

    /** The label template chosen for the type (LBLabel/UserDefaultSet), else the first saved of the type, else 40x30 mm. */
    private JsonObject template(int typeid) {
        JsonObject chosen = latest("userdefault");
        JsonObject first = null;
        for (Store.Entry e : server.store.live("template")) {
            if (number(e.record.get("typeid")) == typeid || !e.record.has("typeid")) {
                if (chosen != null && str(chosen.get("id")).equals(str(e.record.get("id")))) {
                    return e.record;
                }
                first = first == null ? e.record : first;
            }
        }
        if (first != null && number(first.get("width")) > 0) {
            return first;
        }
        JsonObject t = new JsonObject();
        t.addProperty("width", 40);
        t.addProperty("height", 30);
        t.addProperty("space", 2);
        return t;
    }

    /**
     * Print_V3/LBPrint: TSPL labels of the product, one label form per colour and size, printed count times: the elements
     * of the template as designed (contentjsonModel), else name, item number, colour and size, price and bars.
     */
    private String labels(JsonObject fields) {
        JsonObject product = record(text(fields, "pguid"));
        JsonObject t = template((int) number(fields.get("typeid")));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (JsonElement c : array(fields, "colorsizes")) {
            JsonObject cs = c.getAsJsonObject();
            if (number(cs.get("count")) <= 0 || product == null) {
                continue;
            }
            StringBuilder s = new StringBuilder();
            s.append("SIZE ").append(number(t.get("width"))).append(" mm,").append(number(t.get("height"))).append(" mm\r\n");
            s.append("GAP ").append(number(t.get("space"))).append(" mm,0 mm\r\n");
            s.append("DIRECTION ").append(text(t, "direction").equals("true") ? 1 : 0).append("\r\n");
            s.append("CLS\r\n");
            if (array(t, "contentjsonModel").size() == 0) {
                s.append("TEXT 16,16,\"TSS24.BF2\",0,1,1,\"").append(text(product, "name")).append("\"\r\n");
                s.append("TEXT 16,56,\"TSS24.BF2\",0,1,1,\"货号:").append(text(product, "itemno")).append("\"\r\n");
                s.append("TEXT 16,96,\"TSS24.BF2\",0,1,1,\"").append(text(cs, "colorname")).append(" ").append(text(cs, "sizename")).append("\"\r\n");
                s.append("TEXT 16,136,\"TSS24.BF2\",0,1,1,\"售价:").append(money(product.get("tprice"))).append("\"\r\n");
                s.append("BARCODE 16,176,\"128\",48,1,0,2,2,\"").append(text(product, "itemno")).append("\"\r\n");
            }
            write(out, s.toString());
            for (JsonElement e : array(t, "contentjsonModel")) {
                element(out, e.getAsJsonObject(), product, cs);
            }
            write(out, "PRINT 1," + number(cs.get("count")) + "\r\n");
        }
        return out.size() == 0 ? null : Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /**
     * An element of a designed label where the designer put it (left, top: dots of its canvas, 8 a mm): text (type 1) in
     * the 24-dot font enlarged to its size, a code (type 2; codetype 2 a QR code, else bars, barcodetype 0 CODE128,
     * else EAN13), a line, shape or picture (type 3) as its bitmap; turned half round when angle is 1.
     */
    private void element(ByteArrayOutputStream out, JsonObject e, JsonObject product, JsonObject cs) {
        String at = number(e.get("left")) + "," + number(e.get("top")) + ",";
        long turn = number(e.get("angle")) % 2 * 180;
        String value = "\"" + fill(text(e, "contentvalue"), product, cs) + "\"\r\n";
        long type = number(e.get("type"));
        if (type == 1) {
            long times = Math.max(1, Math.round(number(e.get("fontsize")) / 24.0));
            write(out, "TEXT " + at + "\"TSS24.BF2\"," + turn + "," + times + "," + times + "," + value);
        } else if (type == 2 && number(e.get("codetype")) == 2) {
            write(out, "QRCODE " + at + "M," + Math.max(1, number(e.get("width")) / 25) + ",A," + turn + "," + value);
        } else if (type == 2) {
            write(out, "BARCODE " + at + (number(e.get("barcodetype")) == 0 ? "\"128\"," : "\"EAN13\",")
                    + number(e.get("height")) + ",1," + turn + ",2,2," + value);
        } else if (type == 3 && !text(e, "imgDataBase").isEmpty()) {
            bitmap(out, at, e);
        }
    }

    /** BITMAP of a type 3 element: its picture (imgDataBase, base64 PNG) stretched to the element's size, a bit a dot, 0 printed (as LabelCommand.addBitmap). */
    private static void bitmap(ByteArrayOutputStream out, String at, JsonObject e) {
        java.awt.image.BufferedImage img;
        try {
            img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(Base64.getMimeDecoder().decode(text(e, "imgDataBase"))));
        } catch (java.io.IOException | IllegalArgumentException x) {
            return;
        }
        if (img == null) {
            return;
        }
        int w = (int) (number(e.get("width")) > 0 ? number(e.get("width")) : img.getWidth());
        int h = (int) (number(e.get("height")) > 0 ? number(e.get("height")) : img.getHeight());
        write(out, "BITMAP " + at + (w + 7) / 8 + "," + h + ",0,");
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < (w + 7) / 8 * 8; x += 8) {
                int dots = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int rgb = x + bit < w ? img.getRGB((x + bit) * img.getWidth() / w, y * img.getHeight() / h) : -1;
                    boolean black = (rgb >>> 24) >= 128 && ((rgb >> 16 & 0xff) * 299 + (rgb >> 8 & 0xff) * 587 + (rgb & 0xff) * 114) / 1000 < 128;
                    dots |= black ? 0 : 0x80 >> bit;
                }
                out.write(dots);
            }
        }
        write(out, "\r\n");
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(GBK);
        out.write(b, 0, b.length);
    }

    /**
     * A template text with its {fields} (the label type's, LoginService/LBTemplateInfo) filled: the product's, the colour
     * and size printed, the attributes saved for the product (LBTemplate/ProAttrSave); a field it has none of is left out.
     */
    private String fill(String s, JsonObject product, JsonObject cs) {
        JsonObject attrs = new JsonObject();
        for (Store.Entry a : server.store.live("proattr")) {
            attrs = text(a.record, "pguid").equals(text(product, "guid")) ? a.record : attrs;
        }
        String[][] values = {{"货号", text(product, "itemno")}, {"商品名称", text(product, "name")}, {"颜色", text(cs, "colorname")},
            {"规格", text(cs, "sizename")}, {"吊牌价", money(product.get("rprice"))}, {"备注", text(product, "remark")},
            {"码段", text(attrs, "sizecode")}, {"面料成分", text(attrs, "fabric")}, {"里料成分", text(attrs, "inside")},
            {"填充物成份", text(attrs, "filler")}, {"执行标准", text(attrs, "execstandard")}, {"安全技术规范", text(attrs, "safecode")},
            {"安全类别", text(attrs, "safecategory")}, {"质量等级", text(attrs, "qualitygrade")}};
        for (String[] v : values) {
            s = s.replace("{" + v[0] + "}", v[1]);
        }
        return s.replaceAll("\\{[^}]*}", "");
    }

    /**
     * Print_V3/LBPrint3 (the preview): one picture per colour and size with its count (LBPrintBack), a PNG of the label with
     * the bars of each element's filled text where the template has it, else of the item number, colour and size.
     */
    private JsonObject preview(JsonObject fields) {
        JsonObject product = record(text(fields, "pguid"));
        JsonObject t = template((int) number(fields.get("typeid")));
        int w = (int) number(t.get("width")) * 8;
        int h = (int) number(t.get("height")) * 8;
        JsonObject out = new JsonObject();
        out.add("width", t.get("width"));
        out.add("height", t.get("height"));
        out.addProperty("companyname", server.setting("cname"));
        JsonArray infos = new JsonArray();
        for (JsonElement c : array(fields, "colorsizes")) {
            JsonObject cs = c.getAsJsonObject();
            JsonArray boxes = new JsonArray();
            for (JsonElement e : array(t, "contentjsonModel")) {
                JsonObject box = e.getAsJsonObject().deepCopy();
                box.addProperty("contentvalue", product == null ? "" : fill(text(box, "contentvalue"), product, cs));
                boxes.add(box);
            }
            if (boxes.size() == 0) {
                JsonObject box = new JsonObject();
                box.addProperty("left", 16);
                box.addProperty("top", h / 4 + 1);
                box.addProperty("width", w - 32);
                box.addProperty("height", h / 2 - 1);
                box.addProperty("contentvalue", (product == null ? "" : text(product, "itemno")) + text(cs, "colorname") + text(cs, "sizename"));
                boxes.add(box);
            }
            JsonObject info = new JsonObject();
            info.addProperty("bmpbase64", png(w, h, boxes));
            info.add("count", cs.get("count"));
            infos.add(info);
        }
        out.add("printinfos", infos);
        return out;
    }

    /** A grey PNG of the size (8 dots a mm) with black bars in each box (left, top, width, height) drawn from its text's bytes. */
    private static String png(int w, int h, JsonArray boxes) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int bit = 0;
                for (JsonElement b : boxes) {
                    JsonObject box = b.getAsJsonObject();
                    int left = (int) number(box.get("left"));
                    byte[] bars = text(box, "contentvalue").getBytes(StandardCharsets.UTF_8);
                    boolean in = x >= left && x < left + number(box.get("width")) && y >= number(box.get("top"))
                            && y < number(box.get("top")) + number(box.get("height"));
                    bit |= !in || bars.length == 0 ? 0 : (bars[(x - left) / 8 % bars.length] >> ((x - left) & 7)) & 1;
                }
                raw.write(bit == 1 ? 0 : 255);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(png, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
            (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 0, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c}, 0, 4);
    }

    // ------------------------------------------------------------------ statement PDF

    /** client/StatementPDF: a one-page PDF of the statement's rows (the saved documents and fees it names, details.detailguid), base64, as the app writes it to a file. */
    private String statement(JsonObject fields) {
        StringBuilder lines = new StringBuilder();
        lines.append(hexLine(text(fields, "name").isEmpty() ? "对账单" : text(fields, "name")));
        lines.append(hexLine((number(fields.get("clienttype")) == 2 ? "供应商：" : "客户：") + clientName(fields)));
        long total = 0;
        for (JsonElement d : array(fields, "details")) {
            JsonObject row = record(text(d.getAsJsonObject(), "detailguid"));
            if (row != null) {
                int type = (int) number(row.get("ordertype"));
                long amount = number(row.has("totalamount") ? row.get("totalamount") : row.get("amount"));
                total += type > 0 ? amount - number(row.get("payamount")) : -amount; // the balance: what a receipt or payment pays lowers it
                lines.append(hexLine((row.has("feedate") ? text(row, "feedate") : date(row)) + "  "
                        + (type > 0 && type < TITLES.length ? TITLES[type] : number(row.get("clienttype")) == 2 ? "付款" : "收款")
                        + "  " + money(new JsonPrimitive(amount))));
            }
        }
        lines.append(hexLine("合计：" + money(new JsonPrimitive(total))));
        if (!text(fields, "remark").isEmpty()) {
            lines.append(hexLine(text(fields, "remark")));
        }
        return Base64.getEncoder().encodeToString(pdfOf(lines.toString()));
    }

    /** client/ClientFeeInfoList_detail_V3 (对账详情): a PDF of the rows and summary client/ClientFeeInfoList_V5 answers for the same filter, base64. */
    private String ledgerPdf(JsonObject fields) {
        JsonElement data = data("ClientFeeInfoList", fields);
        JsonObject list = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        StringBuilder lines = new StringBuilder();
        lines.append(hexLine(number(fields.get("clienttype")) == 2 ? "供应商对账单" : "客户对账单"));
        lines.append(hexLine("日期：" + text(fields, "bdate") + " - " + text(fields, "edate")));
        for (JsonElement row : array(list, "details")) {
            JsonObject o = row.getAsJsonObject();
            lines.append(hexLine(text(o, "feedate").split(" ")[0] + "  " + text(o, "clientname") + "  " + text(o, "fname") + "  "
                    + text(o, "orderno") + "  " + money(o.get("amount"))));
        }
        JsonObject summary = object(list, "summary");
        String[][] rows = {{"initamount", "期初"}, {"orderamount", "单据金额"}, {"amount", "收付金额"}, {"balanceamount", "余额"}};
        for (String[] row : rows) {
            lines.append(hexLine(row[1] + "：" + money(summary.get(row[0]))));
        }
        return Base64.getEncoder().encodeToString(pdfOf(lines.toString()));
    }

    /** A text line of the page's content stream, in UCS-2 for the CJK font. */
    private static String hexLine(String s) {
        StringBuilder hex = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_16BE)) {
            hex.append(String.format("%02X", b & 0xff));
        }
        return "<" + hex + "> Tj T*\n";
    }

    /** A minimal PDF: one A4 page showing the lines in the standard Chinese font (STSong-Light, not embedded), its Latin letters and digits (CIDs 1-95) half as wide as the Chinese. */
    private static byte[] pdfOf(String lines) {
        String content = "BT /F1 12 Tf 16 TL 50 790 Td\n" + lines + "ET\n";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [6 0 R] >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream",
            "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 7 0 R /W [1 95 500] >>",
            "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            at[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) {
            pdf.append(String.format("%010d 00000 n \n", a));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ------------------------------------------------------------------ helpers

    /** PrintBack with the print data (base64), or none. */
    private static JsonObject printed(String base64) {
        JsonObject back = new JsonObject();
        JsonArray data = new JsonArray();
        if (base64 != null) {
            data.add(base64);
        }
        back.add("printdata", data);
        return envelope(0, "", back, 0);
    }

    /** The live record of any kind filed under the key (orderid, guid, id), or null. */
    private JsonObject record(String key) {
        Store.Entry e = entry(key);
        return e == null ? null : e.record;
    }

    private Store.Entry entry(String key) {
        if (key.isEmpty()) {
            return null;
        }
        for (String kind : server.store.kinds()) {
            for (Store.Entry e : server.store.live(kind)) {
                if (e.key.equalsIgnoreCase(key)) {
                    return e;
                }
            }
        }
        return null;
    }

    /** A document's date: as posted (ordertime, orderdate), else when it was saved, else now. */
    private String date(JsonObject doc) {
        String posted = text(doc, "ordertime", "orderdate");
        Store.Entry e = entry(text(doc, "orderid"));
        return !posted.isEmpty() ? posted : StandInServer.stamp(e == null ? System.currentTimeMillis() : e.stamp).substring(0, 19);
    }

    /** The customer's or supplier's name a record carries, else the name of the saved client it names (clientguid). */
    private String clientName(JsonObject rec) {
        JsonObject client = text(rec, "clientname").isEmpty() ? record(text(rec, "clientguid")) : null;
        return client == null ? text(rec, "clientname") : text(client, "name");
    }

    /** The latest record of a kind, or null. */
    private JsonObject latest(String kind) {
        Store.Entry last = null;
        for (Store.Entry e : server.store.live(kind)) {
            last = last == null || e.stamp > last.stamp ? e : last;
        }
        return last == null ? null : last.record;
    }

    /** What the stand-in answers to the call (its parts, then the generic rules), for print data worked out from another answer. */
    private JsonElement data(String call, JsonObject fields) {
        for (Part p : Arrays.asList(server.stock, server.money, server.reports, server.company)) {
            JsonObject reply = p.answer(call, fields, fields);
            if (reply != null) {
                return reply.get("data");
            }
        }
        return server.generic(call, fields).get("data");
    }

    private static JsonObject object(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray array(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** An amount of the app (thousandths) as yuan with two decimals. */
    private static String money(JsonElement v) {
        return String.format(java.util.Locale.ROOT, "%.2f", number(v) / 1000.0);
    }

    /** An ESC/POS receipt being written: GBK text lines as wide as the paper. */
    private static final class Receipt {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private final int width;

        Receipt(int width) {
            this.width = width;
            bytes(0x1b, '@', 0x1c, '&');
        }

        void title(String s) {
            bytes(0x1b, 'a', 1, 0x1d, '!', 0x11);
            text(s + "\n");
            bytes(0x1d, '!', 0, 0x1b, 'a', 0);
        }

        void center(String s) {
            bytes(0x1b, 'a', 1);
            text(s + "\n");
            bytes(0x1b, 'a', 0);
        }

        void line(String s) {
            text(s + "\n");
        }

        /** Left text and right text on one line, the right one flush with the paper's edge. */
        void pair(String left, String right) {
            int gap = width - columns(left) - columns(right);
            StringBuilder s = new StringBuilder(left);
            for (int i = 0; i < Math.max(1, gap); i++) {
                s.append(' ');
            }
            line(s + right);
        }

        void rule() {
            char[] dashes = new char[width];
            Arrays.fill(dashes, '-');
            line(new String(dashes));
        }

        /** A QR code of the text (GS ( k: model 2, size 6, store, print). */
        void qr(String s) {
            byte[] d = s.getBytes(GBK);
            bytes(0x1b, 'a', 1, 0x1d, '(', 'k', 4, 0, 0x31, 0x41, 0x32, 0, 0x1d, '(', 'k', 3, 0, 0x31, 0x43, 6);
            bytes(0x1d, '(', 'k', (d.length + 3) & 0xff, (d.length + 3) >> 8, 0x31, 0x50, 0x30);
            out.write(d, 0, d.length);
            bytes(0x1d, '(', 'k', 3, 0, 0x31, 0x51, 0x30, 0x1b, 'a', 0);
            line("");
        }

        /** The receipt, fed and cut, base64. */
        String done() {
            bytes(0x1b, 'd', 3, 0x1d, 'V', 66, 0);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        }

        private static int columns(String s) {
            int n = 0;
            for (char c : s.toCharArray()) {
                n += c > 0x7f ? 2 : 1;
            }
            return n;
        }

        private void text(String s) {
            byte[] b = s.getBytes(GBK);
            out.write(b, 0, b.length);
        }

        private void bytes(int... b) {
            for (int x : b) {
                out.write(x);
            }
        }
    }
}
