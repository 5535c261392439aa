/*
 * Stand-in for the app's business server (see StandInServer): stock per shop, product, colour and size, and the open quantities of orders,
 * worked out from the records the app posted.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Stock implements Part {

    private final StandInServer server;

    Stock(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonObject answer(String call, JsonElement params, JsonObject fields) {
        return null;
    }
}
