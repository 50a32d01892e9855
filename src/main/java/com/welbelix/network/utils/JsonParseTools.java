/*
 * Skips whole JSON arrays and objects on a Gson JsonReader, so the type adapters can discard
 * values of an unexpected shape and leave the reader just past them. readArray and readObject open
 * the container and hand over to skipValue, which consumes every element or name/value pair,
 * recursing into nested containers. They then close the container.
 */
package com.welbelix.network.utils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

/*
    json解析工具
 */
public class JsonParseTools {
    /**
     * Shared null fallback that the adapters in this package return for a value they cannot read
     * as a Boolean.
     */
    static final Boolean nullBoolean = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void readArray(JsonReader reader) throws IOException {
        if (PatchProxy.isSupport(new Object[]{reader},null,changeQuickRedirect,true,37951,new Class[]{JsonReader.class},Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{reader},null,changeQuickRedirect,true,37951,new Class[]{JsonReader.class},Void.TYPE);
        }else {
            reader.beginArray();
            skipValue(reader);
            reader.endArray();
        }
    }

    private static void skipValue(JsonReader jsonReader) throws IOException {
        if (PatchProxy.isSupport(new Object[]{jsonReader},null,changeQuickRedirect,true,37953,new Class[]{JsonReader.class}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{jsonReader},null,changeQuickRedirect,true,37953,new Class[]{JsonReader.class}, Void.TYPE);
            return;
        }
        // Loops until the current container reports no more entries, so the caller's endArray or
        // endObject then meets the closing token. Nested containers recurse; for example,
        // [1,[true,"a"],{"k":null}] is consumed by one readArray call.
        while (jsonReader.hasNext()) {
            if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
                readArray(jsonReader);
            } else if (jsonReader.peek() == JsonToken.NUMBER) {
                jsonReader.nextDouble();
            } else if (jsonReader.peek() == JsonToken.STRING) {
                jsonReader.nextString();
            } else if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
            } else if (jsonReader.peek() == JsonToken.NAME) {
                // Names appear only inside objects; taking the name here lets its value be skipped
                // on the next pass of the loop.
                jsonReader.nextName();
            } else if (jsonReader.peek() == JsonToken.BOOLEAN) {
                jsonReader.nextBoolean();
            } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                readObject(jsonReader);
            }
        }
    }


    public static void readObject(JsonReader reader) throws IOException {
        if (PatchProxy.isSupport(new Object[]{reader},null,changeQuickRedirect,true,37952,new Class[]{JsonReader.class},Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{reader},null,changeQuickRedirect,true,37952,new Class[]{JsonReader.class},Void.TYPE);
        }else {
            reader.beginObject();
            skipValue(reader);
            reader.endObject();
        }

    }
}
