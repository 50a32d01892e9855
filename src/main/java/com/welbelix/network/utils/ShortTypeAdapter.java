/*
 * Gson TypeAdapter for Short that reads mismatched JSON as 0. Null, objects, names, booleans and
 * arrays are consumed and give 0. Any other value is taken as text and converted by
 * StringUtils.toShort, with 0 as the fallback. write emits the value as a quoted string.
 */
package com.welbelix.network.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public final class ShortTypeAdapter extends TypeAdapter<Short> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private constructor, so only this package can create the adapter.
     */
    ShortTypeAdapter() {}

    @Override
    public Short read(JsonReader reader) throws IOException {
        if (PatchProxy.isSupport(new Object[]{reader},this,changeQuickRedirect,false,37963,new Class[]{JsonReader.class},Short.class)){
            return (Short)PatchProxy.accessDispatch(new Object[]{reader},this,changeQuickRedirect,false,37963,new Class[]{JsonReader.class},Short.class);
        }
        boolean hasError = false;
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            hasError = true;
        } else if (reader.peek() == JsonToken.BEGIN_OBJECT) {
            JsonParseTools.readObject(reader);
            hasError = true;
        } else if (reader.peek() == JsonToken.NAME) {
            reader.nextName();
            hasError = true;
        } else if (reader.peek() == JsonToken.BOOLEAN) {
            reader.nextBoolean();
            hasError = true;
        } else if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            JsonParseTools.readArray(reader);
            hasError = true;
        }
        // nextString returns the literal text of a bare number as well as of a quoted one, so 12
        // and "12" both reach toShort as "12".
        return hasError ? 0 : StringUtils.toShort(reader.nextString(), (short) 0);
    }

    @Override
    public void write(JsonWriter writer, Short value) throws IOException {
        if (PatchProxy.isSupport(new Object[]{writer,value},this,changeQuickRedirect,false,37964,new Class[]{JsonWriter.class,Short.class},Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{writer,value},this,changeQuickRedirect,false,37964,new Class[]{JsonWriter.class,Short.class},Void.TYPE);
            return;
        }
        if (value == null) {
            writer.nullValue();
            return;
        }
        // Written through value(String), so 7 appears as "7" in the output.
        writer.value(value.toString());
    }
}
