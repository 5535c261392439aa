/*
 * Stand-in for the app's business server (see StandInServer): client balances and ledgers, settlement accounts and the daily shop settlement,
 * worked out from the records the app posted.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Money implements Part {

    private final StandInServer server;

    Money(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonObject answer(String call, JsonElement params, JsonObject fields) {
        return null;
    }
}
