package in.welrolix.share.database;

import androidx.room.TypeConverter;

import h.d.d.d0.a;
import h.d.d.j_2;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The empty anonymous subclass keeps ArrayList<String> in its class signature, which erasure would
 * drop from a plain generic instance.
 */
public class Converter {
    @TypeConverter
    public final String fromArrayList(ArrayList<String> str) {
        j_2 gson = new j_2();
        return gson.a(str);
    }

    @TypeConverter
    public ArrayList<String> fromString(String str) {
        a<ArrayList<String>> listType = new a<ArrayList<String>>() {
        };
        Type type = listType.getType();
        return (ArrayList) new j_2().a(str, type);
    }
}
