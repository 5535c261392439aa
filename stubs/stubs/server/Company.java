/*
 * Stand-in for the app's business server (see StandInServer): what a new company has on the server, and the actions that change it,
 * worked out from the records the app posted.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Company implements Part {

    private final StandInServer server;

    Company(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonObject answer(String call, JsonElement params, JsonObject fields) {
        return null;
    }
}
