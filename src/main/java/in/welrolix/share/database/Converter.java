/*
 * Converts a string list to Gson JSON text and back, so Room can store a tags list in one text
 * column.
 */
package in.welrolix.share.database;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Converter {
    @TypeConverter
    public final String fromArrayList(ArrayList<String> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    @TypeConverter
    public ArrayList<String> fromString(String json) {
        // The anonymous subclass keeps the ArrayList<String> type that erasure drops, so Gson
        // builds a typed list.
        TypeToken<ArrayList<String>> listType = new TypeToken<ArrayList<String>>() {
        };
        Type type = listType.getType();
        return new Gson().fromJson(json, type);
    }
}
