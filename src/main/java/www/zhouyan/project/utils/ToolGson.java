package www.zhouyan.project.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * JSON conversion of beans and lists (drafts in the settings store, printer configs, price levels...).
 */
public class ToolGson {

    private static final ToolGson INSTANCE = new ToolGson();

    private final Gson gson = new Gson();

    public static ToolGson getInstance() {
        return INSTANCE;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * The bean the text describes; null for null/empty text or text that is not such JSON.
     */
    public <T> T jsonToBean(String json, Class<T> clazz) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The list of beans a JSON array describes; an empty list for null/empty text or text that is
     * not a JSON array.
     */
    public <T> ArrayList<T> jsonToList(String json, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        if (json == null || json.trim().length() == 0) {
            return list;
        }
        try {
            JsonElement element = new JsonParser().parse(json);
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                for (JsonElement item : array) {
                    list.add(gson.fromJson(item, clazz));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
