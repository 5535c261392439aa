/*
 * Stand-in for the app's business server (see StandInServer): what a new company has on the server, and the actions that change it,
 * worked out from the records the app posted.
 *
 * What a new company has is plain data in stubs/company.json (read from the class path first, then from stubs/ under the
 * working folder), filed into the store at start under the kinds the generic rules read, so that it is then read, saved and
 * listed like the rest. This part answers only the calls the generic rules can't tell: the default level and a client's
 * level name, an album's customer levels and products, the batch add and remove of an album's products and customers, a product's albums, a new role, a copied role and a user's role, a user's work time, the printer, font
 * and attribute choices, copying the system label templates and the type of a designed one, the data wipe and the
 * clearing of the documents before a date with its SMS code, the banner pictures, and the product sync with the second company of the data file.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Company implements Part {

    private final StandInServer server;
    private final JsonObject data;
    private final JsonObject partner;

    Company(StandInServer server) {
        this.server = server;
        this.data = read();
        this.partner = data.getAsJsonObject("partner");
        seed();
    }

    /** stubs/company.json. */
    private static JsonObject read() {
        try (InputStreamReader r = new InputStreamReader(open("company.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: company.json not found", e);
        }
    }

    /** A file of stubs/, from the class path (/name) or from stubs/ under the working folder. */
    private static InputStream open(String name) throws IOException {
        InputStream in = Company.class.getResourceAsStream("/" + name);
        if (in != null) {
            return in;
        }
        File f = new File("stubs/" + name);
        if (!f.exists()) {
            f = new File(System.getProperty("user.dir"), "stubs/" + name);
        }
        return new FileInputStream(f);
    }

    /**
     * Files the new company's records: those under "saved" as the app's save call of that name files them (the company
     * itself gets its name and registered mobile from server.properties), those under "kinds" under the kind named, and
     * the partner's products apart from ours.
     */
    private void seed() {
        for (Map.Entry<String, JsonElement> call : data.getAsJsonObject("saved").entrySet()) {
            for (JsonElement body : call.getValue().getAsJsonArray()) {
                JsonElement posted = body.deepCopy();
                if (call.getKey().equals("CompanySave")) {
                    posted.getAsJsonObject().addProperty("name", server.setting("cname"));
                    posted.getAsJsonObject().addProperty("mobile", server.setting("mobile"));
                }
                server.generic(call.getKey(), posted);
            }
        }
        for (Map.Entry<String, JsonElement> kind : data.getAsJsonObject("kinds").entrySet()) {
            for (JsonElement rec : kind.getValue().getAsJsonArray()) {
                file(kind.getKey(), rec.getAsJsonObject().deepCopy());
            }
        }
        for (JsonElement product : partner.getAsJsonArray("products")) {
            file("partnerproduct", product.getAsJsonObject().deepCopy());
        }
        if (partner.has("application")) {
            server.store.put("syncpro", "id", application(1, partner.get("application").toString()));
        }
    }

    /** Files a record under the kind, keyed by its guid, else by its id (a new one where it has none). */
    private void file(String kind, JsonObject rec) {
        String key = rec.has("guid") ? "guid" : "id";
        if (!rec.has(key)) {
            rec.addProperty(key, server.store.nextId());
        }
        server.store.put(kind, key, rec);
    }

    @Override
    public JsonObject answer(String call, JsonElement params, JsonObject fields) {
        switch (call) {
            case "GetDefaultLevel":
                return defaultLevel(fields);
            case "ClientInfo":
                return withLevelName(server.generic(call, params));
            case "GroupLevelList":
                return groupLevels(fields);
            case "GroupProList":
                return albumProducts(fields);
            case "GroupCustomerList":
                return albumCustomers(fields);
            case "ProGroupSave":
                return proGroups(fields);
            case "ProGroupList":
                return memberships(server.generic(call, params), fields.get("guid"));
            case "RoleGroupInfo":
                return StandInServer.number(fields.get("id")) == 0 ? newRole() : null;
            case "RoleGroupCopy":
                return copyRole(fields);
            case "BannerList":
                return banners(server.generic(call, params));
            case "ChangeMobile":
                return changeMobile(fields);
            case "GetCompanySmsCode":
                return StandInServer.envelope(0, "", company().get("mobile"), 0);
            case "DataInit":
                return dataInit(fields);
            case "DataOrderClear":
                return dataOrderClear(fields);
            case "PrinterSelect":
                return printerSelect(fields);
            case "TemplateFontList":
                return values("templatefont", "name", null, null);
            case "ProAttrValue":
                return proAttrValue(fields);
            case "TemplateInit":
                return templateInit(fields);
            case "TemplateSave_V1":
                return templateSave(fields);
            case "SetWorkTime":
                return workTime(params, fields);
            case "UserRoleInfo":
                return userRole(params, fields);
            case "pstypeinfo":
                return pstypeInfo(fields);
            case "InfoMobile":
                return infoMobile(fields);
            case "SyncProApply":
                return syncProApply(fields);
            case "SyncProEdit":
            case "SyncProSet":
                return syncProSettings(fields);
            case "SyncProPass":
                return syncProPass(fields);
            case "SyncProRefuse":
                return syncProRefuse(fields);
            default:
                return null;
        }
    }

    /** The company record (the latest the company save filed). */
    private JsonObject company() {
        return server.generic("CompanyInfo", new JsonObject()).getAsJsonObject("data");
    }

    /** Client/GetDefaultLevel: the default level of the client type (id: 1 customers, 2 suppliers). */
    private JsonObject defaultLevel(JsonObject fields) {
        for (Store.Entry e : server.store.live("level")) {
            if (StandInServer.number(e.record.get("clienttype")) == StandInServer.number(fields.get("id"))
                    && StandInServer.text(e.record, "isdefault").equalsIgnoreCase("true")) {
                return StandInServer.envelope(0, "", e.record.deepCopy(), 0);
            }
        }
        return StandInServer.envelope(0, "", null, 0);
    }

    /** A client's record with the name of its level (lname), which the client save posts only as lguid. */
    private JsonObject withLevelName(JsonObject reply) {
        JsonElement client = reply.get("data");
        if (client != null && client.isJsonObject() && StandInServer.text(client.getAsJsonObject(), "lname").isEmpty()) {
            for (Store.Entry e : server.store.live("level")) {
                if (e.key.equals(StandInServer.text(client.getAsJsonObject(), "lguid"))) {
                    client.getAsJsonObject().add("lname", e.record.get("name"));
                }
            }
        }
        return reply;
    }

    /**
     * photo/GroupLevelList: the customer levels an album allows, as its screen says (not the supplier levels): those linked to the
     * album (GroupLevelSave: groupguid, guid) when check is 1, the others when not.
     */
    private JsonObject groupLevels(JsonObject fields) {
        Set<String> linked = new LinkedHashSet<>();
        for (Store.Entry e : server.store.live("grouplevel")) {
            if (StandInServer.text(e.record, "groupguid").equals(StandInServer.text(fields, "groupguid"))) {
                linked.add(StandInServer.text(e.record, "guid"));
            }
        }
        boolean in = StandInServer.number(fields.get("check")) == 1;
        JsonArray out = new JsonArray();
        for (Store.Entry e : server.store.live("level")) {
            if (StandInServer.number(e.record.get("clienttype")) == 1 && linked.contains(e.key) == in) {
                JsonObject row = new JsonObject();
                row.addProperty("guid", e.key);
                row.add("name", e.record.get("name"));
                row.addProperty("isselect", in);
                out.add(row);
            }
        }
        return StandInServer.envelope(0, "", out, out.size());
    }

    /**
     * photo/GroupProList: an album's products (or the others), those the generic list finds by the key that the goods list
     * answers for the posted filters, one page of them; one without a picture has an empty picurl. The batch (querytype 2)
     * moves them all.
     */
    private JsonObject albumProducts(JsonObject fields) {
        JsonObject filters = unpaged(fields);
        filters.remove("key"); // the key stays with the generic list, which finds a product by more of its texts
        Stock.withQuantity(filters, fields);
        Set<String> fitting = new HashSet<>();
        for (JsonElement product : server.stock.goods(filters, false).getAsJsonObject("data").getAsJsonArray("products")) {
            fitting.add(StandInServer.text(product.getAsJsonObject(), "pguid"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement product : server.generic("GroupProList", unpaged(fields)).getAsJsonArray("data")) {
            if (StandInServer.text(product.getAsJsonObject(), "picurl").isEmpty()) {
                product.getAsJsonObject().addProperty("picurl", "");
            }
            if (fitting.contains(StandInServer.text(product.getAsJsonObject(), "guid"))) {
                rows.add(product.getAsJsonObject());
            }
        }
        return batch("GroupProSave", "pguids", fields, rows);
    }

    /**
     * photo/GroupCustomerList: an album's customers of the posted roletype (or the others), as the generic list has them, of the
     * posted levels and areacodes (as the customer search filters them); the batch (querytype 2) moves them all. Customers only
     * (clienttype 1): no supplier is offered.
     */
    private JsonObject albumCustomers(JsonObject fields) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement customer : server.generic("GroupCustomerList", unpaged(fields)).getAsJsonArray("data")) {
            if (StandInServer.number(customer.getAsJsonObject().get("clienttype")) == 1 && Money.listed(customer.getAsJsonObject(), fields)) {
                rows.add(customer.getAsJsonObject());
            }
        }
        return batch("GroupCustomerSave", "clientguids", fields, rows);
    }

    /** The post without its page (pageindex, pagesize), for all the rows it lists. */
    static JsonObject unpaged(JsonObject fields) {
        JsonObject all = fields.deepCopy();
        all.remove("pageindex");
        all.remove("pagesize");
        return all;
    }

    /**
     * One page of an album's list (all its rows given). For the batch (querytype 2: 批量添加 on 未选/未添加, 批量移除 on
     * 已选/已添加) every row first joins the album's list (isselect false) or leaves it (isselect true), saved as the single add
     * or remove saves one (the save call and its list of keys; roletype, where posted, names which of the customer lists).
     */
    private JsonObject batch(String save, String members, JsonObject fields, List<JsonObject> rows) {
        if (StandInServer.number(fields.get("querytype")) == 2) {
            JsonObject moved = new JsonObject();
            moved.add("groupguid", fields.get("groupguid"));
            moved.add("isselect", fields.get("isselect"));
            if (fields.has("roletype")) {
                moved.add("roletype", fields.get("roletype"));
            }
            moved.add(members, new JsonArray());
            for (JsonObject row : rows) {
                moved.getAsJsonArray(members).add(row.get("guid"));
            }
            server.generic(save, moved);
        }
        return StandInServer.envelope(0, "", Money.page(rows, fields), rows.size());
    }

    /** photo/ProGroupSave {pguid, groupguids}: the product is a member (as GroupProSave keeps them) of exactly the albums named. */
    private JsonObject proGroups(JsonObject fields) {
        JsonArray named = fields.get("groupguids") != null && fields.get("groupguids").isJsonArray() ? fields.getAsJsonArray("groupguids") : new JsonArray();
        for (Store.Entry album : server.store.live("group")) {
            JsonObject members = new JsonObject();
            members.addProperty("groupguid", album.key);
            members.addProperty("isselect", !named.contains(new JsonPrimitive(album.key))); // false adds, true takes out
            members.add("pguids", new JsonArray());
            members.getAsJsonArray("pguids").add(fields.get("pguid"));
            server.generic("GroupProSave", members);
        }
        return StandInServer.envelope(0, "", null, 0);
    }

    /** photo/ProGroupList {guid, type 2}: every album, isselect where the product is a member of it (as GroupProSave keeps them). */
    private JsonObject memberships(JsonObject reply, JsonElement pguid) {
        for (JsonElement album : reply.getAsJsonArray("data")) {
            album.getAsJsonObject().addProperty("isselect", false);
            for (Store.Entry e : server.store.live("grouppro")) {
                if (e.key.equals(StandInServer.text(album.getAsJsonObject(), "groupguid")) && e.record.getAsJsonArray("pguids").contains(pguid)) {
                    album.getAsJsonObject().addProperty("isselect", true);
                }
            }
        }
        return reply;
    }

    /** company/RoleGroupInfo of id 0, a new role: the rights of the first system role, none granted. */
    private JsonObject newRole() {
        for (Store.Entry e : server.store.live("rolegroup")) {
            JsonObject role = e.record.deepCopy();
            role.addProperty("id", 0);
            role.addProperty("name", "");
            role.addProperty("issys", false);
            for (JsonElement group : role.getAsJsonArray("groups")) {
                group.getAsJsonObject().addProperty("check", 0);
                for (JsonElement right : group.getAsJsonObject().getAsJsonArray("rights")) {
                    right.getAsJsonObject().addProperty("right", false);
                }
            }
            return StandInServer.envelope(0, "", role, 0);
        }
        return null;
    }

    /** company/RoleGroupCopy {sourceid, destname}: a new role named destname with the source role's rights, filed and answered as its save does. */
    private JsonObject copyRole(JsonObject fields) {
        for (Store.Entry e : server.store.live("rolegroup")) {
            if (e.key.equals(StandInServer.text(fields, "sourceid"))) {
                JsonObject role = e.record.deepCopy();
                role.addProperty("id", 0);
                role.add("name", fields.get("destname"));
                role.addProperty("issys", false);
                return server.generic("RoleGroupSaveRole", role);
            }
        }
        return null;
    }

    /**
     * company/UserRoleInfo: the user's role with its rights, as saved for the user (UserRoleSave), else a new role's (none
     * granted) under the user's name and mobile.
     */
    private JsonObject userRole(JsonElement params, JsonObject fields) {
        JsonObject reply = server.generic("UserRoleInfo", params);
        JsonObject role = reply.get("data").isJsonNull() ? newRole() : null;
        if (role == null) {
            return reply;
        }
        for (Store.Entry e : server.store.live("user")) {
            if (e.key.equals(StandInServer.text(fields, "mobile"))) {
                role.getAsJsonObject("data").add("name", e.record.get("name"));
            }
        }
        role.getAsJsonObject("data").add("mobile", fields.get("mobile"));
        return role;
    }

    /** shop/SetWorkTime: the work time becomes that of each user named (mobiles), and is filed as the save call files it. */
    private JsonObject workTime(JsonElement params, JsonObject fields) {
        Set<String> mobiles = new LinkedHashSet<>();
        for (JsonElement m : fields.has("mobiles") ? fields.getAsJsonArray("mobiles") : new JsonArray()) {
            mobiles.add(StandInServer.str(m));
        }
        for (Store.Entry e : server.store.live("user")) {
            if (mobiles.contains(e.key)) {
                e.record.add("worktime", fields.get("worktime"));
                if (e.record.has("user") && e.record.get("user").isJsonObject()) {
                    e.record.getAsJsonObject("user").add("worktime", fields.get("worktime"));
                }
                server.store.touch(e);
            }
        }
        return server.generic("SetWorkTime", params);
    }

    /** LoginService/BannerList: the banners, their pictures (files of stubs/) at this server's address. */
    private JsonObject banners(JsonObject reply) {
        for (JsonElement banner : reply.getAsJsonArray("data")) {
            banner.getAsJsonObject().addProperty("picurl", server.url() + StandInServer.text(banner.getAsJsonObject(), "picurl"));
        }
        return reply;
    }

    /** The picture of a banner (its picurl, a file of stubs/ read like company.json), or null for any other path. */
    byte[] picture(String path) {
        for (Store.Entry e : server.store.live("banner")) {
            if (StandInServer.text(e.record, "picurl").equals(path)) {
                try (InputStream in = open(path)) {
                    return in.readAllBytes();
                } catch (IOException x) {
                    throw new IllegalStateException("stand-in server: " + path, x);
                }
            }
        }
        return null;
    }

    /** company/ChangeMobile: the company's registered mobile becomes the chosen user's. */
    private JsonObject changeMobile(JsonObject fields) {
        JsonObject rec = company();
        for (Store.Entry e : server.store.live("company")) {
            server.store.delete(e);
        }
        rec.addProperty("mobile", StandInServer.text(fields, "mobile"));
        server.generic("CompanySave", rec);
        return StandInServer.envelope(0, "", null, 0);
    }

    /** company/DataInit: after the SMS code (server.properties identitycode) is checked, deletes the records each chosen wipe names. */
    private JsonObject dataInit(JsonObject fields) {
        if (!server.setting("identitycode").equals(StandInServer.text(fields, "code"))) {
            return StandInServer.envelope(1, "验证码错误", null, 0);
        }
        for (Map.Entry<String, JsonElement> wipe : data.getAsJsonObject("wipes").entrySet()) {
            if (!StandInServer.text(fields, wipe.getKey()).equalsIgnoreCase("true")) {
                continue;
            }
            for (JsonElement w : wipe.getValue().getAsJsonArray()) {
                JsonObject what = w.getAsJsonObject();
                for (Store.Entry e : server.store.live(StandInServer.text(what, "kind"))) {
                    if (has(e.record, what)) {
                        server.store.delete(e);
                    }
                }
            }
        }
        return StandInServer.envelope(0, "", null, 0);
    }

    /**
     * company/DataOrderClear: after the SMS code (posted as remark) is checked as DataInit's, deletes the documents (kind "order", of
     * every type, cancelled ones too) dated before bdate; stock, balances and reports, worked out from the stored documents, follow.
     */
    private JsonObject dataOrderClear(JsonObject fields) {
        if (!server.setting("identitycode").equals(StandInServer.text(fields, "remark"))) {
            return StandInServer.envelope(1, "验证码错误", null, 0);
        }
        String before = StandInServer.text(fields, "bdate");
        for (Store.Entry e : server.store.live("order")) {
            String day = Stock.doc(e).date;
            if (day.substring(0, Math.min(10, day.length())).compareTo(before) < 0) {
                server.store.delete(e);
            }
        }
        return StandInServer.envelope(0, "", null, 0);
    }

    /** Whether the record has each field of the filter but its kind. */
    private static boolean has(JsonObject rec, JsonObject filter) {
        for (Map.Entry<String, JsonElement> f : filter.entrySet()) {
            if (!f.getKey().equals("kind") && !StandInServer.str(f.getValue()).equalsIgnoreCase(StandInServer.text(rec, f.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Print_V4/PrinterSelect: the papers and printer commands of the printer models that fit the posted choice (-1: any),
     * and for big font and cloud 1 where chosen, -1 where some fitting model has it, 0 (the row hidden) where none does.
     */
    private JsonObject printerSelect(JsonObject fields) {
        Set<Long> papers = new LinkedHashSet<>();
        Set<Long> cmds = new LinkedHashSet<>();
        boolean bigfont = false;
        boolean cloud = false;
        for (Store.Entry e : server.store.live("printerselect")) {
            boolean fits = true;
            for (String f : new String[]{"printpaper", "printercmd", "isbigfont", "iscloud"}) {
                long want = StandInServer.number(fields.get(f));
                fits &= want == -1 || !fields.has(f) || want == StandInServer.number(e.record.get(f));
            }
            if (fits) {
                papers.add(StandInServer.number(e.record.get("printpaper")));
                cmds.add(StandInServer.number(e.record.get("printercmd")));
                bigfont |= StandInServer.number(e.record.get("isbigfont")) == 1;
                cloud |= StandInServer.number(e.record.get("iscloud")) == 1;
            }
        }
        JsonObject back = new JsonObject();
        back.add("papers", array(papers));
        back.add("cmds", array(cmds));
        back.addProperty("isbigfont", StandInServer.number(fields.get("isbigfont")) == 1 ? 1 : bigfont ? -1 : 0);
        back.addProperty("iscloud", StandInServer.number(fields.get("iscloud")) == 1 ? 1 : cloud ? -1 : 0);
        return StandInServer.envelope(0, "", back, 0);
    }

    private static JsonArray array(Set<?> values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            a.add(v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return a;
    }

    /** The distinct non-empty values of a field of the kind's records (those whose match field equals the value, if given). */
    private JsonObject values(String kind, String field, String match, String value) {
        Set<String> out = new LinkedHashSet<>();
        for (Store.Entry e : server.store.live(kind)) {
            String v = StandInServer.text(e.record, field);
            if (!v.isEmpty() && (match == null || value.equals(StandInServer.text(e.record, match)))) {
                out.add(v);
            }
        }
        return StandInServer.envelope(0, "", array(out), out.size());
    }

    /** LBTemplate/ProAttrValue: the values to pick for a product attribute: the usual ones, then those saved on products. */
    private JsonObject proAttrValue(JsonObject fields) {
        String attr = StandInServer.text(fields, "attr");
        JsonArray out = values("proattrvalue", "value", "attr", attr).getAsJsonArray("data");
        for (JsonElement saved : values("proattr", attr, null, null).getAsJsonArray("data")) {
            if (!out.contains(saved)) {
                out.add(saved);
            }
        }
        return StandInServer.envelope(0, "", out, out.size());
    }

    /**
     * LBLabel/TemplateInit: copies each system label template into the category, as a template of its own id (the
     * generic save keys a template by its cateid, so that one category would keep one template).
     */
    private JsonObject templateInit(JsonObject fields) {
        for (Store.Entry e : server.store.live("systemtemplate")) {
            JsonObject copy = e.record.deepCopy();
            copy.addProperty("id", server.store.nextId());
            copy.addProperty("cateid", StandInServer.text(fields, "cateid"));
            server.store.put("template", "id", copy);
        }
        return StandInServer.envelope(0, "", null, 0);
    }

    /**
     * LBLabel/TemplateSave_V1: a template saved without a type (the designer's 新增 gives it none) is of the type the template
     * list shows, 1 (吊牌), so that it is listed and can be chosen for printing.
     */
    private JsonObject templateSave(JsonObject fields) {
        JsonObject template = fields.deepCopy();
        if (StandInServer.number(template.get("typeid")) == 0) {
            template.addProperty("typeid", 1);
        }
        return server.generic("TemplateSave_V1", template);
    }

    /** pay/pstypeinfo: the price of the paid service. */
    private JsonObject pstypeInfo(JsonObject fields) {
        for (Store.Entry e : server.store.live("proservice")) {
            if (StandInServer.number(e.record.get("pstype")) == StandInServer.number(fields.get("pstype"))) {
                JsonObject info = new JsonObject();
                info.add("price", e.record.get("price"));
                info.add("pstype", e.record.get("pstype"));
                return StandInServer.envelope(0, "", info, 0);
            }
        }
        return StandInServer.envelope(1, "没有该服务", null, 0);
    }

    /** company/InfoMobile: the company registered with the mobile (the partner of the data file), or none. */
    private JsonObject infoMobile(JsonObject fields) {
        if (!StandInServer.text(partner, "mobile").equals(StandInServer.text(fields, "mobile"))) {
            return StandInServer.envelope(0, "", null, 0);
        }
        JsonObject info = new JsonObject();
        info.add("cguid", partner.get("cguid"));
        info.add("cname", partner.get("cname"));
        info.add("mobile", partner.get("mobile"));
        info.addProperty("apihost", server.url());
        return StandInServer.envelope(0, "", info, 0);
    }

    /**
     * company/syncProApply: files our application to sync the upstream company's products (synctype 2), with the posted
     * price settings as its extendinfo; a partner that passes applications passes it at once and its products are copied.
     */
    private JsonObject syncProApply(JsonObject fields) {
        if (!StandInServer.text(partner, "cguid").equals(StandInServer.text(fields, "otherguid"))) {
            return StandInServer.envelope(1, "请输入正确手机号", null, 0);
        }
        JsonObject rec = application(2, fields.toString());
        if (StandInServer.text(partner, "passes").equals("true")) {
            rec.addProperty("applystate", 3);
            copyFromPartner(fields);
        }
        server.store.put("syncpro", "id", rec);
        return StandInServer.envelope(0, "", null, 0);
    }

    /** An application between us and the partner (synctype 1: the partner applies to us, 2: we apply to it), applying. */
    private JsonObject application(int synctype, String extendinfo) {
        String now = StandInServer.stamp(server.store.nextStamp());
        JsonObject rec = new JsonObject();
        rec.addProperty("id", server.store.nextId());
        rec.add("cguid", partner.get("cguid"));
        rec.add("otherguid", partner.get("cguid"));
        rec.add("othername", partner.get("cname"));
        rec.add("othermobile", partner.get("mobile"));
        rec.addProperty("synctype", synctype);
        rec.addProperty("applystate", 1);
        rec.addProperty("createtime", now);
        rec.addProperty("updatetime", now);
        rec.addProperty("synctime", now);
        rec.addProperty("deleteflag", false);
        rec.addProperty("extendinfo", extendinfo);
        return rec;
    }

    /** company/SyncProEdit, SyncProSet: the posted settings become the application's extendinfo. */
    private JsonObject syncProSettings(JsonObject fields) {
        Store.Entry e = named(fields);
        if (e != null) {
            e.record.addProperty("extendinfo", fields.toString());
            e.record.addProperty("updatetime", StandInServer.stamp(server.store.nextStamp()));
            server.store.touch(e);
        }
        return StandInServer.envelope(0, "", null, 0);
    }

    /** company/SyncProPass: passes a downstream company's application (synctype 1) and copies our products to it (kept apart from its own). */
    private JsonObject syncProPass(JsonObject fields) {
        syncProSettings(fields);
        Store.Entry e = named(fields);
        if (e == null) {
            return StandInServer.envelope(1, "没有该申请", null, 0);
        }
        e.record.addProperty("applystate", 3);
        e.record.addProperty("synctime", StandInServer.stamp(server.store.nextStamp()));
        for (Store.Entry p : server.store.live("product")) {
            server.store.put("partnercopy", "guid", p.record.deepCopy());
        }
        return StandInServer.envelope(0, "", null, 0);
    }

    /** company/SyncProRefuse: refuses the downstream company's application. */
    private JsonObject syncProRefuse(JsonObject fields) {
        for (Store.Entry e : server.store.live("syncpro")) {
            if (StandInServer.text(e.record, "otherguid").equals(StandInServer.text(fields, "otherguid"))
                    && StandInServer.number(e.record.get("synctype")) == 1) {
                e.record.addProperty("applystate", 2);
                server.store.touch(e);
            }
        }
        return StandInServer.envelope(0, "", null, 0);
    }

    /**
     * The partner's products, saved into ours as the app saves a product (their guids kept, so a copy again replaces), priced
     * by the posted settings (money in thousandths): cpricetype 3 (零成本) costs 0; tpricetype 3 (按进价比例) sells at
     * tpricevalue % of the partner's cost, 4 (按加价) at its cost plus tpricevalue; 1 (不变) and 2 (改变, posted with no
     * value) keep the partner's prices. A product copied the first time is created then (its createtime, 按日期); a copy
     * again keeps the one it has.
     */
    private void copyFromPartner(JsonObject fields) {
        long tpricetype = StandInServer.number(fields.get("tpricetype"));
        long value = StandInServer.number(fields.get("tpricevalue"));
        boolean zeroCost = StandInServer.number(fields.get("cpricetype")) == 3;
        for (Store.Entry p : server.store.live("partnerproduct")) {
            JsonObject copy = p.record.deepCopy();
            long cost = StandInServer.number(copy.get("cprice"));
            if (tpricetype == 3 || tpricetype == 4) {
                copy.addProperty("tprice", tpricetype == 3 ? cost * value / 100 : cost + value);
            }
            if (zeroCost) {
                copy.addProperty("cprice", 0);
            }
            if (server.stock.saved(p.key) == null) {
                copy.addProperty("createtime", StandInServer.stamp(server.store.nextStamp()));
            }
            server.generic("ProductSave", copy);
        }
    }

    /** The application the posted id names. */
    private Store.Entry named(JsonObject fields) {
        for (Store.Entry e : server.store.live("syncpro")) {
            if (StandInServer.number(e.record.get("id")) == StandInServer.number(fields.get("id"))) {
                return e;
            }
        }
        return null;
    }
}
