/*
 * Stand-in for the app's business server (see StandInServer): the reports,
 * worked out from the records the app posted.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Reports implements Part {

    private final StandInServer server;

    Reports(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonObject answer(String call, JsonElement params, JsonObject fields) {
        return null;
    }
}
