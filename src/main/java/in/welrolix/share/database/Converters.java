package in.welrolix.share.database;

import androidx.room.TypeConverter;

import h.d.d.d0.a;
import h.d.d.j_2;

import in.welrolix.share.model.MetaModel;

import n.s.c.g_2;

public class Converters {
    @TypeConverter
    public final String metaToString(MetaModel metaModel) {
        j_2 gson = new j_2();
        return gson.a(metaModel, new a<MetaModel>() {
        }.getType());
    }

    @TypeConverter
    public final MetaModel fromStringToMeta(String str) {
        // A null column value never yields a model; this branch ends in an exception, at the
        // latest the NullPointerException from throw null.
        if (str == null) {
            g_2.a("value");
            throw null;
        } else {
            a<MetaModel> type = new a<MetaModel>() {
            };
            return (MetaModel) new j_2().a(str, type.getType());
        }
    }
}
