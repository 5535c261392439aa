/*
 * Stand-in for the app's business server (see StandInServer): the records it keeps, in memory only.
 * Records are the JSON objects the app posted, filed under a kind (client, product, shop, ...) and
 * keyed by one of their fields. Every change gets a stamp, so the local-database sync can send what
 * changed since a stamp; deleted records stay as tombstones for that reason.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    static final class Entry {
        final String kind;
        final String keyField;
        final String key;
        JsonObject record;
        long stamp;
        boolean deleted;

        Entry(String kind, String keyField, String key) {
            this.kind = kind;
            this.keyField = keyField;
            this.key = key;
        }
    }

    private final Map<String, List<Entry>> kinds = new LinkedHashMap<>();
    private long lastStamp;
    private long lastId;

    /** A stamp later than every stamp given before (milliseconds of the clock, or one more). */
    synchronized long nextStamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return lastStamp;
    }

    synchronized long lastStamp() {
        return lastStamp;
    }

    /** A new number id, for records keyed by a number. */
    synchronized long nextId() {
        return ++lastId;
    }

    /** Adds the record, or replaces the one of the same kind with the same key. */
    synchronized Entry put(String kind, String keyField, JsonObject record) {
        JsonElement k = record.get(keyField);
        String key = k == null || k.isJsonNull() ? "" : k.getAsString();
        List<Entry> list = kinds.computeIfAbsent(kind, x -> new ArrayList<>());
        Entry entry = null;
        for (Entry e : list) {
            if (e.keyField.equals(keyField) && e.key.equals(key)) {
                entry = e;
                break;
            }
        }
        if (entry == null) {
            entry = new Entry(kind, keyField, key);
            list.add(entry);
        } else if (!entry.deleted) {
            // A record posted again keeps the fields it had that the new post leaves out.
            for (Map.Entry<String, JsonElement> f : entry.record.entrySet()) {
                if (!record.has(f.getKey())) {
                    record.add(f.getKey(), f.getValue());
                }
            }
        }
        entry.record = record;
        entry.deleted = false;
        entry.stamp = nextStamp();
        return entry;
    }

    synchronized void delete(Entry entry) {
        entry.deleted = true;
        entry.stamp = nextStamp();
    }

    /** Marks a record changed in place (e.g. stopped or started). */
    synchronized void touch(Entry entry) {
        entry.stamp = nextStamp();
    }

    /** The live records of a kind, in the order they were first saved. */
    synchronized List<Entry> live(String kind) {
        List<Entry> out = new ArrayList<>();
        for (Entry e : kinds.getOrDefault(kind, new ArrayList<>())) {
            if (!e.deleted) {
                out.add(e);
            }
        }
        return out;
    }

    /** Records of a kind, deleted ones included, changed after the stamp. */
    synchronized List<Entry> changedSince(String kind, long since) {
        List<Entry> out = new ArrayList<>();
        for (Entry e : kinds.getOrDefault(kind, new ArrayList<>())) {
            if (e.stamp > since) {
                out.add(e);
            }
        }
        return out;
    }

    synchronized List<String> kinds() {
        return new ArrayList<>(kinds.keySet());
    }
}
