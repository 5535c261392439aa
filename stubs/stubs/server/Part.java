/*
 * Stand-in for the app's business server (see StandInServer): one part of what the real server works
 * out from the records the app posted (stock, money, reports, print data, a new company's data).
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

interface Part {

    /**
     * The answer (the whole envelope) to the call, named by its ApiService method, or null where this
     * part leaves the call to the stand-in's generic rules.
     */
    JsonObject answer(String call, JsonElement params, JsonObject fields);
}
