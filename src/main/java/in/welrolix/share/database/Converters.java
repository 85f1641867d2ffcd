/*
 * Room type converters that store a MetaModel as Gson JSON text and rebuild it from that text.
 */
package in.welrolix.share.database;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import in.welrolix.share.model.MetaModel;

import kotlin.jvm.internal.Intrinsics;

public class Converters {
    @TypeConverter
    public final String metaToString(MetaModel metaModel) {
        Gson gson = new Gson();
        return gson.toJson(metaModel, new TypeToken<MetaModel>() {
        }.getType());
    }

    @TypeConverter
    public final MetaModel fromStringToMeta(String value) {
        // A null string is never handed to Gson; the method throws instead of returning null, so
        // it expects a non-null column.
        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "value");
            throw null;
        } else {
            TypeToken<MetaModel> type = new TypeToken<MetaModel>() {
            };
            return new Gson().fromJson(value, type.getType());
        }
    }
}
