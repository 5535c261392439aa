/*
 * Stand-in for the app's business server (see StandInServer): the print data of receipts and labels, and the statement PDF,
 * worked out from the records the app posted.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Printing implements Part {

    private final StandInServer server;

    Printing(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonObject answer(String call, JsonElement params, JsonObject fields) {
        return null;
    }
}
