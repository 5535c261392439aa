/*
 * Turns policy entries from the configuration loader into settings on DimManager. The singleton's
 * constructor registers a callback with ConfigLoader.load and then applies the map that load
 * returns. Whenever the callback's onConfigLoaded runs, its policy map is applied the same way.
 * applyConfig handles six keys, each in its own try block, so a malformed value stops only that
 * key's remaining items. resolveDimIds expands short names into the dimension ids used as targets.
 */
package com.getui.gtc.util.policy;

import com.getui.gtc.config.ConfigCallback;
import com.getui.gtc.config.ConfigLoader;
import com.getui.gtc.dim.DimManager;
import com.getui.gtc.util.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DimPolicy {

    /**
     * The holder defers construction until getInstance first initializes this class, and class
     * initialization runs the constructor exactly once even with concurrent callers.
     */
    public static final class InstanceHolder {
        private static final DimPolicy instance = new DimPolicy();

        public static DimPolicy getInstance() {
            return instance;
        }
    }

    private DimPolicy() {
        Map<String, String> config = ConfigLoader.load(new ConfigCallback() {
            @Override
            public void onError(String err) {
            }

            @Override
            public void onConfigLoaded(Map<String, String> mapMeta, Map<String, String> mapPolicy) {
                applyConfig(mapPolicy);
            }
        });
        // A null or empty map is accepted, because applyConfig returns at once for either.
        applyConfig(config);
    }

    static void applyConfig(Map<String, String> config) {
        if (config == null || config.size() <= 0) {
            return;
        }
        String key, value;
        //【维度内存有效期】
        try {
            key = "sdk.gtc.dim.ram.valid.time";
            if (config.containsKey(key)) {
                value = config.get(key);
                // The value is comma-separated items, each "name:number" or a bare number, with no
                // trimming, so "imei: 60" throws. For "imei:60,300", imei expands to three ids
                // that each get "60000" under "dim-2-2-1-1". The bare "300" sets "300000" for the
                // group id itself.
                String[] items = value.split(",");
                for (String item : items) {
                    if (item.contains(":")) {
                        String[] strings = item.split(":");
                        // An unknown name resolves to an empty list, so its item is skipped
                        // silently.
                        List<String> ids = resolveDimIds(strings[0]);
                        // "imei:" splits to one element and throws ArrayIndexOutOfBoundsException.
                        // Items already applied stay set, and the rest of this key is skipped. Any
                        // parts after a second colon are ignored.
                        long t = Long.parseLong(strings[1]);
                        for (String id : ids) {
                            // The product t * 1000 is not range-checked, so a huge number
                            // overflows silently.
                            DimManager.getInstance().set("dim-2-2-1-1", id, String.valueOf(t * 1000));
                        }
                    } else {
                        long t = Long.parseLong(item);
                        DimManager.getInstance().set("dim-2-2-1-1", "dim-2-2-1-1", String.valueOf(t * 1000));
                    }
                }
            }
        } catch (Throwable t) {
            Logger.error(t);
        }
        //【维度存储有效期】
        try {
            // This key uses the same item format and scaling as the one above, but writes under
            // group "dim-2-2-2-1".
            key = "sdk.gtc.dim.storage.valid.time";
            if (config.containsKey(key)) {
                value = config.get(key);
                String[] items = value.split(",");
                for (String item : items) {
                    if (item.contains(":")) {
                        String[] strings = item.split(":");
                        List<String> ids = resolveDimIds(strings[0]);
                        long t = Long.parseLong(strings[1]);
                        for (String id : ids) {
                            DimManager.getInstance().set("dim-2-2-2-1", id, String.valueOf(t * 1000));
                        }
                    } else {
                        long t = Long.parseLong(item);
                        DimManager.getInstance().set("dim-2-2-2-1", "dim-2-2-2-1", String.valueOf(t * 1000));
                    }
                }
            }
        } catch (Throwable t) {
            Logger.error(t);
        }
        //【控制系统能力调用维度】
        try {
            // The item format matches the keys above, but the number is an int stored unscaled.
            // For example, "mac:0" sets "0" for dim-2-1-3-1 and dim-2-1-3-2. Parsing normalizes
            // "01" to "1".
            key = "sdk.gtc.dim.sys.call.enable";
            if (config.containsKey(key)) {
                value = config.get(key);
                String[] items = value.split(",");
                for (String item : items) {
                    if (item.contains(":")) {
                        String[] strings = item.split(":");
                        List<String> ids = resolveDimIds(strings[0]);
                        int t = Integer.parseInt(strings[1]);
                        for (String id : ids) {
                            DimManager.getInstance().set("dim-2-2-3-1", id, String.valueOf(t));
                        }
                    } else {
                        int t = Integer.parseInt(item);
                        DimManager.getInstance().set("dim-2-2-3-1", "dim-2-2-3-1", String.valueOf(t));
                    }
                }
            }
        } catch (Throwable t) {
            Logger.error(t);
        }
        //【上报 rom 包含拓展字段所需维度】
        try {
            key = "sdk.gtc.dim.rom.map.extension";
            if (config.containsKey(key)) {
                value = config.get(key);
                // The value is stored exactly as given, with no parsing, under the group's own id.
                DimManager.getInstance().set("dim-2-2-4-1", "dim-2-2-4-1", value);
            }
        } catch (Throwable t) {
            Logger.error(t);
        }
        //【应用列表扫描策略】
        try {
            key = "sdk.gtc.dim.al.tech_policy";
            if (config.containsKey(key)) {
                value = config.get(key);
                // This value is also stored raw, so its format is checked only by whatever reads
                // this id.
                DimManager.getInstance().set("dim-2-2-5-1", "dim-2-2-5-1", value);
            }
        } catch (Throwable t) {
            Logger.error(t);
        }
        //【端侧复杂逻辑策略】
        try {
            key = "sdk.gtc.dim.complex.policy";
            if (config.containsKey(key)) {
                value = config.get(key);
                // Each comma-separated item is "targets#sources", with sources joined by colons.
                // For "oaid#imei:mac", dim-2-1-5-1 receives
                // "dim-2-1-1-1,dim-2-1-1-3,dim-2-1-1-4,dim-2-1-3-1,dim-2-1-3-2,". An item without
                // "#" throws at s[1] and ends this key.
                String[] items = value.split(",");
                for (String item : items) {
                    String[] s = item.split("#");
                    String s1 = s[0];
                    List<String> ids1 = resolveDimIds(s1);
                    String s2 = s[1];
                    String[] split = s2.split(":");
                    // Every id is followed by a comma, so the stored list ends with one. If all
                    // sources are unknown, an empty string is stored.
                    StringBuilder str = new StringBuilder("");
                    for (String s3 : split) {
                        List<String> strings2 = resolveDimIds(s3);
                        for (String s4 : strings2) {
                            str.append(s4).append(",");
                        }
                    }
                    // Every target id gets the same source list.
                    for (String d : ids1) {
                        DimManager.getInstance().set("dim-2-2-6-1", d, str.toString());
                    }
                }
            }
        } catch (Throwable t) {
            Logger.error(t);
        }
    }

    /**
     * Maps a policy name to dimension ids. Group names such as "imei", "imsi", "iccid", "mac",
     * "ip" and "cell" expand to several ids, while the "_main" and numbered variants map to one id
     * each. A new mutable list is returned on every call.
     */
    private static List<String> resolveDimIds(String key) {
        List<String> result = new ArrayList<>();
        switch (key) {
            case "imsi":
                result.add("dim-2-1-2-1");
                result.add("dim-2-1-2-3");
                result.add("dim-2-1-2-4");
                break;
            case "imsi_main":
                result.add("dim-2-1-2-1");
                break;
            case "imsi1":
                result.add("dim-2-1-2-3");
                break;
            case "imsi2":
                result.add("dim-2-1-2-4");
                break;
            case "imei":
                result.add("dim-2-1-1-1");
                result.add("dim-2-1-1-3");
                result.add("dim-2-1-1-4");
                break;
            case "imei_main":
                result.add("dim-2-1-1-1");
                break;
            case "imei1":
                result.add("dim-2-1-1-3");
                break;
            case "imei2":
                result.add("dim-2-1-1-4");
                break;
            case "iccid":
                result.add("dim-2-1-6-1");
                result.add("dim-2-1-6-3");
                result.add("dim-2-1-6-4");
                break;
            case "iccid_main":
                result.add("dim-2-1-6-1");
                break;
            case "iccid1":
                result.add("dim-2-1-6-3");
                break;
            case "iccid2":
                result.add("dim-2-1-6-4");
                break;
            case "mac":
                result.add("dim-2-1-3-1");
                result.add("dim-2-1-3-2");
                break;
            case "mac_wlan0":
                result.add("dim-2-1-3-1");
                break;
            case "mac_all":
                result.add("dim-2-1-3-2");
                break;
            case "serial_number":
                result.add("dim-2-1-4-1");
                break;
            case "oaid":
                result.add("dim-2-1-5-1");
                break;
            case "android_id":
                result.add("dim-2-1-7-1");
                break;
            case "advertising_id":
                result.add("dim-2-1-8-1");
                break;
            case "brand":
                result.add("dim-2-1-9-1");
                break;
            case "model":
                result.add("dim-2-1-10-1");
                break;
            case "rom":
                result.add("dim-2-1-11-1");
                break;
            case "manufacturer":
                result.add("dim-2-1-12-1");
                break;
            case "sys":
                result.add("dim-2-1-13-1");
                break;
            case "carrier":
                result.add("dim-2-1-14-1");
                break;
            case "network":
                result.add("dim-2-1-15-1");
                break;
            case "ip":
                result.add("dim-2-1-16-1");
                result.add("dim-2-1-16-2");
                break;
            case "ipv4":
                result.add("dim-2-1-16-1");
                break;
            case "ipv6":
                result.add("dim-2-1-16-2");
                break;
            case "location_gps":
                result.add("dim-2-1-17-1");
                break;
            case "location_network":
                result.add("dim-2-1-17-2");
                break;
            case "wifi_info":
                result.add("dim-2-1-18-1");
                break;
            case "wifi_scan_list":
                result.add("dim-2-1-18-2");
                break;
            case "wifi_mac":
                result.add("dim-2-1-18-3");
                break;
            case "cell":
                result.add("dim-2-1-19-1");
                result.add("dim-2-1-19-2");
                break;
            case "cell_info":
                result.add("dim-2-1-19-1");
                break;
            case "cell_info_new":
                result.add("dim-2-1-19-2");
                break;
            case "app_list_by_query_intent":
                result.add("dim-2-1-21-1");
                break;
            case "app_list_by_installed_package":
                result.add("dim-2-1-21-2");
                break;
            case "app_list_by_local_dirs":
                result.add("dim-2-1-21-3");
                break;
            case "app_list_by_complex_policy":
                result.add("dim-2-1-21-4");
                break;
            // Unknown names, including case variants such as "IMEI", fall through to an empty
            // list, so callers apply nothing for them.
            default:
        }
        return result;
    }
}
