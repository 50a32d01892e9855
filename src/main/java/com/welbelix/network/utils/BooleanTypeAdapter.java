/*
 * Gson TypeAdapter for Boolean that tolerates mismatched JSON. read goes through readBoolean,
 * which consumes whatever token comes next. Anything that is not a real boolean or a convertible
 * string becomes null, so one odd field does not stop the rest of the object from parsing.
 */
package com.welbelix.network.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public final class BooleanTypeAdapter extends TypeAdapter<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private constructor, so instances are made only from this package.
     */
    BooleanTypeAdapter() {}

    @Override
    public Boolean read(JsonReader reader) throws IOException {
        if (PatchProxy.isSupport(new Object[]{reader},this,changeQuickRedirect,false,37973,new Class[]{JsonReader.class},Object.class)){
            return  (Boolean) PatchProxy.accessDispatch(new Object[]{reader},this,changeQuickRedirect,false,37973,new Class[]{JsonReader.class},Object.class);
        }else {
            return readBoolean(reader);
        }

    }

    @Override
    public void write(JsonWriter writer, Boolean aBoolean) throws IOException {
        if (PatchProxy.isSupport(new Object[]{writer,aBoolean},this,changeQuickRedirect,false,37972,new Class[]{JsonWriter.class,Boolean.class},Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{writer,aBoolean},this,changeQuickRedirect,false,37972,new Class[]{JsonWriter.class,Boolean.class},Void.TYPE);
            return;
        }
        // JsonWriter.value(Boolean) writes a JSON null when the value is null.
        writer.value(aBoolean);
    }

    public Boolean readBoolean(JsonReader reader) throws IOException {
        if (PatchProxy.isSupport(new Object[]{reader},this,changeQuickRedirect,false,37971,new Class[]{JsonReader.class},Boolean.class)){
            return  (Boolean) PatchProxy.accessDispatch(new Object[]{reader},this,changeQuickRedirect,false,37971,new Class[]{JsonReader.class},Boolean.class);
        }else {
            JsonToken peek = reader.peek();
            if (peek == JsonToken.NULL) {
                reader.nextNull();
                return JsonParseTools.nullBoolean;
            } else if (peek == JsonToken.STRING) {
                return StringUtils.toBoolean(reader.nextString(), JsonParseTools.nullBoolean);
            } else if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                JsonParseTools.readObject(reader);
                return JsonParseTools.nullBoolean;
            } else if (reader.peek() == JsonToken.NAME) {
                reader.nextName();
                return JsonParseTools.nullBoolean;
            } else if (reader.peek() == JsonToken.NUMBER) {
                reader.nextDouble();
                return JsonParseTools.nullBoolean;
            } else if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                JsonParseTools.readArray(reader);
                return JsonParseTools.nullBoolean;
            }
            // Only a BOOLEAN token or a closing token gets this far. An IOException from
            // nextBoolean is printed and mapped to null.
            try {
                return reader.nextBoolean();
            } catch (IOException e) {
                e.printStackTrace();
                return JsonParseTools.nullBoolean;
            }
        }

    }
}
