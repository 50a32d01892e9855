/*
 * Gson TypeAdapter for String that reads mismatched tokens leniently. Null, objects, names and
 * arrays are consumed and read as "", booleans become "true" or "false", and strings and numbers
 * keep their text. write passes the string straight to the writer.
 */
package com.welbelix.network.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public final class StringTypeAdapter extends TypeAdapter<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private constructor; only code in this package builds the adapter.
     */
    StringTypeAdapter() {}

    @Override
    public String read(JsonReader reader) throws IOException {
        if (PatchProxy.isSupport(new Object[]{reader},this,changeQuickRedirect,false,37969,new Class[]{JsonReader.class},Object.class)){
            return (String) PatchProxy.accessDispatch(new Object[]{reader},this,changeQuickRedirect,false,37969,new Class[]{JsonReader.class},Object.class);
        }else {
            return readString(reader);
        }

    }

    @Override
    public void write(JsonWriter writer, String s) throws IOException {
        if (PatchProxy.isSupport(new Object[]{writer,s},this,changeQuickRedirect,false,37968,new Class[]{JsonWriter.class,String.class},Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{writer,s},this,changeQuickRedirect,false,37968,new Class[]{JsonWriter.class,String.class},Void.TYPE);
            return;
        }
        // Unlike StringNullAdapter, this writes a null string as a JSON null, not "".
        writer.value(s);
    }

    public String readString(JsonReader reader) throws IOException {
        if (PatchProxy.isSupport(new Object[]{reader},this,changeQuickRedirect,false,37967,new Class[]{JsonReader.class},String.class)){
            return (String)PatchProxy.accessDispatch(new Object[]{reader},this,changeQuickRedirect,false,37967,new Class[]{JsonReader.class},String.class);
        }else {
            JsonToken peek = reader.peek();
            if (peek == JsonToken.NULL) {
                reader.nextNull();
                return "";
            } else if (peek == JsonToken.BOOLEAN) {
                // Boolean.toString keeps the JSON spelling, so false reads as "false".
                return Boolean.toString(reader.nextBoolean());
            } else if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                JsonParseTools.readObject(reader);
                return "";
            } else if (reader.peek() == JsonToken.NAME) {
                reader.nextName();
                return "";
            } else if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                JsonParseTools.readArray(reader);
                return "";
            }
            // STRING and NUMBER tokens end here. For a number, nextString gives its literal text,
            // so 3.50 reads as "3.50" and keeps its trailing zero.
            return reader.nextString();
        }

    }
}
