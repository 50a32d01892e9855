/*
 * Builds lenient Gson type adapters for booleans, numbers, shorts and strings that turn mismatched
 * JSON tokens into defaults instead of failing, plus helpers that consume a whole nested array or
 * object. Each read peeks at the next token and consumes unusable ones completely through
 * skipObject, skipArray or the matching next call, so the reader stays aligned for the following
 * field, then returns a zero, an empty string or MGson.defaultBoolean. skipArray and skipObject
 * call skipValues, which recurses back into them for nested containers. Every method first
 * consults PatchProxy and returns its result when the call is reported as supported.
 */
package com.ralbenor.platformsdk.logic.core.http.gson;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public class GsonTools {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a new adapter on each call. Every read logs the peeked token through Logger2, and
     * any token that is neither a JSON boolean nor a convertible string yields
     * MGson.defaultBoolean.
     */
    public static TypeAdapter<Boolean> booleanTypeAdapter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31075, new Class[0], TypeAdapter.class);
        if (proxy.isSupported) {
            return (TypeAdapter) proxy.result;
        }
        return new TypeAdapter<Boolean>() {

            // Each anonymous adapter has its own redirect field, separate from the outer class's,
            // and its read and write methods consult that field.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void write(JsonWriter out, Boolean value) throws IOException {
                if (PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 31090, new Class[]{JsonWriter.class, Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                out.value(value);
            }

            @Override
            public Boolean read(JsonReader in) throws IOException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 31089, new Class[]{JsonReader.class}, Boolean.class);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
                JsonToken peek = in.peek();
                Logger2.log("booleanTypeAdapter", peek.toString());
                // A null is consumed with nextNull rather than only peeked; leaving the token in
                // place would make the next read see it again.
                if (peek == JsonToken.NULL) {
                    in.nextNull();
                    return MGson.defaultBoolean;
                }
                // Strings go through parseBooleanOrDefault, so text it cannot convert yields the
                // default rather than an error.
                if (peek == JsonToken.STRING) {
                    return StringUtils.parseBooleanOrDefault(in.nextString(), MGson.defaultBoolean);
                }
                if (in.peek() == JsonToken.BEGIN_OBJECT) {//如果是对象
                    skipObject(in);
                    return MGson.defaultBoolean;
                }
                if (in.peek() == JsonToken.NAME) {
                    in.nextName();
                    return MGson.defaultBoolean;
                }
                // Numbers are consumed and discarded, so 1 and 0 do not become true and false;
                // nextDouble only advances the reader here.
                if (in.peek() == JsonToken.NUMBER) {//如果是数字
                    in.nextDouble();
                    return MGson.defaultBoolean;
                }

                if (in.peek() == JsonToken.BEGIN_ARRAY) {
                    skipArray(in);
                    return MGson.defaultBoolean;
                }

                // Only tokens not matched above reach nextBoolean. A BOOLEAN token returns its
                // value, and an IOException is printed before the default is returned.
                try {
                    return in.nextBoolean();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return MGson.defaultBoolean;
            }
        };
    }

    /**
     * type: 0 int, 1 short, 2 long, 3 double, 4 float, otherwise long
     */
    public static TypeAdapter<Number> numberTypeAdapter(int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 31072, new Class[]{Integer.TYPE}, TypeAdapter.class);
        if (proxy.isSupported) {
            return (TypeAdapter) proxy.result;
        }
        // The type argument is captured by the anonymous adapter, so each instance is fixed to one
        // numeric kind for both its skip defaults and its parsing.
        return new TypeAdapter<Number>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void write(JsonWriter out, Number value) throws IOException {
                if (PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 31078, new Class[]{JsonWriter.class, Number.class}, Void.TYPE).isSupported) {
                    return;
                }
                // write emits the number's toString as a JSON string, so 5 is written as "5", and
                // a null value is written as a JSON null.
                if (value == null) {
                    out.nullValue();
                    return;
                }
                out.value(value.toString());
            }

            @Override
            public Number read(JsonReader reader) throws IOException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 31077, new Class[]{JsonReader.class}, Number.class);
                if (proxy.isSupported) {
                    return (Number) proxy.result;
                }
                // isSkip marks tokens that cannot carry a number. Each is consumed whole so the
                // enclosing object or array stays in step, then the zero of the requested kind is
                // returned. For example, type 3 given {"a":1} returns 0.0.
                boolean isSkip = false;
                if (reader.peek() == JsonToken.NULL) {//如果是null
                    isSkip = true;
                    reader.nextNull();
                } else if (reader.peek() == JsonToken.BEGIN_OBJECT) {//如果是对象
                    isSkip = true;
                    skipObject(reader);
                } else if (reader.peek() == JsonToken.NAME) {
                    isSkip = true;
                    reader.nextName();
                } else if (reader.peek() == JsonToken.BOOLEAN) {
                    isSkip = true;
                    reader.nextBoolean();
                } else if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                    isSkip = true;
                    skipArray(reader);
                }
                if (isSkip) {
                    switch (type) {
                        case 0:
                            // Autoboxing gives Integer 0 here and also for the default, not
                            // Long, because the literal is an int.
                            return 0;
                        case 1:
                            return (short) 0;
                        case 2:
                            return 0L;
                        case 3:
                            return 0d;
                        case 4:
                            return 0f;
                        default:
                            return 0;
                    }
                }
                // Only STRING, NUMBER and closing tokens get this far. Strings use StringUtils
                // converters with a zero default, so "abc" for type 2 gives 0L. Bare numbers use
                // the reader's own parsers.
                try {
                    switch (type) {
                        case 0:
                            if (reader.peek() == JsonToken.STRING) {
                                return StringUtils.toIntOrDefault(reader.nextString(), 0);
                            } else {
                                // nextInt rejects a fractional number such as 3.7 with
                                // NumberFormatException, which the catch below rewraps as
                                // JsonSyntaxException.
                                return reader.nextInt();
                            }
                        case 1:
                            if (reader.peek() == JsonToken.STRING) {
                                // Type 1 narrows string input to short, as the non-string path
                                // does.
                                return (short) StringUtils.toIntOrDefault(reader.nextString(), 0);
                            } else {
                                // The cast keeps only the low 16 bits, so 70000 becomes 4464.
                                return (short) reader.nextInt();
                            }
                        case 2:
                            if (reader.peek() == JsonToken.STRING) {
                                return StringUtils.toLongOrDefault(reader.nextString(), 0L);
                            } else {
                                return reader.nextLong();
                            }
                        case 3:
                            if (reader.peek() == JsonToken.STRING) {
                                return StringUtils.toDoubleOrDefault(reader.nextString(), 0d);
                            } else {
                                return reader.nextDouble();
                            }
                        case 4:
                            if (reader.peek() == JsonToken.STRING) {
                                return StringUtils.toFloatOrDefault(reader.nextString(), 0f);
                            } else {
                                // The value is read as a double and then narrowed, so precision
                                // beyond float is dropped.
                                return (float) reader.nextDouble();
                            }
                        default:
                            // Types outside 0 to 4, negatives included, parse as long here.
                            return reader.nextLong();
                    }
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
            }
        };
    }

    /**
     * 忽略数据
     */
    public static void skipArray(JsonReader reader) throws IOException {
        if (PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 31069, new Class[]{JsonReader.class}, Void.TYPE).isSupported) {
            return;
        }
        // The next token must be BEGIN_ARRAY, otherwise beginArray throws. Afterwards the reader
        // sits just past the matching END_ARRAY.
        reader.beginArray();
        skipValues(reader);
        reader.endArray();
    }

    /**
     * 忽略多层Json内容
     */
    private static void skipValues(JsonReader reader) throws IOException {
        if (PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 31071, new Class[]{JsonReader.class}, Void.TYPE).isSupported) {
            return;
        }
        // Consumes tokens until the current array or object has no more elements; inside an
        // object, a name is taken on one pass and its value on the next. Nested containers recurse
        // through skipArray and skipObject, so stack depth grows with nesting. For example,
        // [1,[true,{"k":null}]] goes skipArray, skipValues, skipArray, skipValues, skipObject.
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                skipArray(reader);
            } else if (reader.peek() == JsonToken.NUMBER) {
                reader.nextDouble();
            } else if (reader.peek() == JsonToken.STRING) {
                reader.nextString();
            } else if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
            } else if (reader.peek() == JsonToken.NAME) {
                reader.nextName();
            } else if (reader.peek() == JsonToken.BOOLEAN) {
                reader.nextBoolean();
            } else if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                skipObject(reader);
            }
        }
    }

    public static void skipObject(JsonReader reader) throws IOException {
        if (PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 31070, new Class[]{JsonReader.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same contract as skipArray: the next token must be BEGIN_OBJECT, and the reader ends
        // just past its END_OBJECT.
        reader.beginObject();
        skipValues(reader);
        reader.endObject();
    }

    /**
     * Unlike numberTypeAdapter with type 1, this adapter reads every non-skipped token as text and
     * converts it with toShortOrDefault instead of using the reader's numeric parsers.
     */
    public static TypeAdapter<Short> shortTypeAdapter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31073, new Class[0], TypeAdapter.class);
        if (proxy.isSupported) {
            return (TypeAdapter) proxy.result;
        }
        return new TypeAdapter<Short>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void write(JsonWriter out, Short value) throws IOException {
                if (PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 31082, new Class[]{JsonWriter.class, Short.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // Values are written as JSON strings, so 7 becomes "7".
                out.value(value.toString());
            }

            @Override
            public Short read(JsonReader reader) throws IOException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 31081, new Class[]{JsonReader.class}, Short.class);
                if (proxy.isSupported) {
                    return (Short) proxy.result;
                }
                boolean isSkip = false;
                if (reader.peek() == JsonToken.NULL) {//如果是null
                    isSkip = true;
                    reader.nextNull();
                } else if (reader.peek() == JsonToken.BEGIN_OBJECT) {//如果是对象
                    isSkip = true;
                    skipObject(reader);
                } else if (reader.peek() == JsonToken.NAME) {
                    isSkip = true;
                    reader.nextName();
                } else if (reader.peek() == JsonToken.BOOLEAN) {
                    isSkip = true;
                    reader.nextBoolean();
                } else if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                    isSkip = true;
                    skipArray(reader);
                }
                // nextString also accepts NUMBER tokens, so both 12 and "12" give 12, and text
                // that toShortOrDefault cannot convert gives 0.
                return isSkip ? (short) 0 : StringUtils.toShortOrDefault(reader.nextString(), (short) 0);

            }
        };
    }

    public static TypeAdapter<String> stringTypeAdapter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31074, new Class[0], TypeAdapter.class);
        if (proxy.isSupported) {
            return (TypeAdapter) proxy.result;
        }
        // Each read maps null, objects, arrays and names to an empty string and booleans to their
        // text.
        return new TypeAdapter<String>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void write(JsonWriter out, String value) throws IOException {
                if (PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 31086, new Class[]{JsonWriter.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                out.value(value);
            }

            @Override
            public String read(JsonReader in) throws IOException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 31085, new Class[]{JsonReader.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                JsonToken peek = in.peek();
                // A null token yields "" rather than null, so fields read through this adapter are
                // never set to null by it.
                if (peek == JsonToken.NULL) {
                    in.nextNull();
                    return "";
                }
                // A boolean is returned as its text, so true becomes "true".
                if (peek == JsonToken.BOOLEAN) {
                    return Boolean.toString(in.nextBoolean());
                }

                if (in.peek() == JsonToken.BEGIN_OBJECT) {//如果是对象
                    skipObject(in);
                    return "";
                }
                if (in.peek() == JsonToken.NAME) {
                    in.nextName();
                    return "";
                }
                if (in.peek() == JsonToken.BEGIN_ARRAY) {
                    skipArray(in);
                    return "";
                }
                // STRING and NUMBER tokens remain here, and nextString returns a number's text, so
                // 12 becomes "12".
                return in.nextString();
            }
        };
    }
}
