/*
 * Gson TypeAdapter for Number whose boxed result type is chosen by numberType, reading mismatched
 * JSON as zero instead of failing. readNumber first consumes any null, object, name, boolean or
 * array and returns a zero of the chosen type. Otherwise it parses the bare or quoted number as
 * that type, and any NumberFormatException is rethrown as JsonSyntaxException. write emits every
 * non-null number as a JSON string.
 */
package com.welbelix.network.utils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public final class NumberTypeAdapter extends TypeAdapter<Number> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Selects the result type: 0 is Integer, 1 Short, 2 Long, 3 Double and 4 Float. Any other
     * value reads as Long but falls back to Integer 0. Left unset, the field is 0.
     */
    int numberType;

    @Override
    public Number read(JsonReader reader) throws IOException {
        if (PatchProxy.isSupport(new Object[]{reader},this,changeQuickRedirect,false,37961,new Class[]{JsonReader.class},Object.class)){
            return (Number)PatchProxy.accessDispatch(new Object[]{reader},this,changeQuickRedirect,false,37961,new Class[]{JsonReader.class},Object.class);
        }else {
             return readNumber(reader);
        }

    }

    @Override
    public void write(JsonWriter writer, Number number) throws IOException {
        if (PatchProxy.isSupport(new Object[]{writer,number},this,changeQuickRedirect,false,37960,new Class[]{JsonWriter.class,Number.class},Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{writer,number},this,changeQuickRedirect,false,37960,new Class[]{JsonWriter.class,Number.class},Void.TYPE);
            return;
        }
        if (number == null) {
            writer.nullValue();
            return;
        }
        // value(String) quotes the text, so 5 is written as "5" rather than 5.
        writer.value(number.toString());
    }
    public Number readNumber(JsonReader reader) throws IOException {
        if (PatchProxy.isSupport(new Object[]{reader},this,changeQuickRedirect,false,37959,new Class[]{JsonReader.class},Number.class)){
            return (Number)PatchProxy.accessDispatch(new Object[]{reader},this,changeQuickRedirect,false,37959,new Class[]{JsonReader.class},Number.class);
        }else {
            // hasError marks a token that cannot hold a number. Each branch still reads that token
            // fully, so the reader stays aligned on the next value.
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
            if (hasError) {
                switch (numberType) {
                    // Case 0 returns Integer 0 because the literal autoboxes to Integer; case 2
                    // returns Long 0.
                    case 0:
                        return 0;
                    case 1:
                        return Short.valueOf("0");
                    case 2:
                        return 0L;
                    case 3:
                        return Double.valueOf(0);
                    case 4:
                        return  Float.valueOf(0);
                    default:
                        return 0;
                }
            }
            // Quoted numbers go through StringUtils with 0 as the fallback. Bare numbers use the
            // reader's own conversion, whose NumberFormatException, for example for 1.5 read as an
            // int, is rethrown below as JsonSyntaxException.
            try {
                switch (numberType) {
                    case 0:
                        if (reader.peek() == JsonToken.STRING) {
                            return StringUtils.toInt(reader.nextString(), 0);
                        }
                        return reader.nextInt();
                    case 1:
                        if (reader.peek() == JsonToken.STRING) {
                            // In the short case a quoted value is parsed by toInt and then
                            // narrowed to a Short, like an unquoted value.
                            return Integer.valueOf(StringUtils.toInt(reader.nextString(), 0)).shortValue();
                        }
                        // The int is narrowed with no range check, so 70000 becomes 4464, which is
                        // 70000 minus 65536.
                        return Integer.valueOf(reader.nextInt()).shortValue();
                    case 2:
                        if (reader.peek() == JsonToken.STRING) {
                            return StringUtils.toLong(reader.nextString(), 0L);
                        }
                        return Long.valueOf(reader.nextLong());
                    case 3:
                        if (reader.peek() == JsonToken.STRING) {
                            return StringUtils.toDouble(reader.nextString(), 0);
                        }
                        return reader.nextDouble();
                    case 4:
                        if (reader.peek() == JsonToken.STRING) {
                            return StringUtils.toFloat(reader.nextString(), 0);
                        }
                        // Read as a double first, then narrowed to float, which can lose
                        // precision.
                        return Double.valueOf(reader.nextDouble()).floatValue();
                    default:
                        return reader.nextLong();
                }
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

    }
}
