/*
 * Gson helpers for the network layer. fromJson2 and fromElement turn a JSON string, or an already
 * parsed JsonElement, into an object of a given class or Type, and toJson3 serializes an object.
 * Each builds a fresh default Gson, so none of the custom adapters in this package take part. Each
 * also catches every exception, prints it, and returns null or an empty string. The nested
 * StringNullAdapter maps null strings to "" in both directions, and ParameterizedTypeImpl
 * describes a List type for Gson.
 */
package com.welbelix.network.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/*
    json解析工具
 */
public class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static <T> T fromJson2(String jsonString, Class<T> clazz) {
        if (PatchProxy.isSupport(new Object[]{jsonString,clazz},null,changeQuickRedirect,true,37979,new Class[]{String.class,Class.class},Object.class)){
            return (T) PatchProxy.accessDispatch(new Object[]{jsonString,clazz},null,changeQuickRedirect,true,37979,new Class[]{String.class,Class.class},Object.class);
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(jsonString, clazz);
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    /**
     * Accepts any Type, not only a Class, so a generic target such as the one resolved from a
     * callback's superclass can be passed.
     */
    public static <T> T fromElement(JsonElement element, Type clazz) {
        if (PatchProxy.isSupport(new Object[]{element,clazz},null,changeQuickRedirect,true,37981,new Class[]{JsonElement.class,Type.class},Object.class)){
            return (T) PatchProxy.accessDispatch(new Object[]{element,clazz},null,changeQuickRedirect,true,37981,new Class[]{JsonElement.class,Type.class},Object.class);
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(element, clazz);
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    public static String toJson3(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj},null,changeQuickRedirect,true,37976,new Class[]{Object.class},String.class)){
            return (String) PatchProxy.accessDispatch(new Object[]{obj},null,changeQuickRedirect,true,37976,new Class[]{Object.class},String.class);
        }
        Gson gson = new Gson();
        try {
            return gson.toJson(obj);
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return "";
        }
    }

    /**
     * Treats null and "" as the same for String values: a JSON null reads as "", and a null string
     * is written as "". Output produced through this adapter therefore carries "" where the field
     * was null.
     */
    public static class StringNullAdapter extends TypeAdapter<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String read(JsonReader reader) throws IOException {
            if (PatchProxy.isSupport(new Object[]{reader},this, changeQuickRedirect,false,37986,new Class[]{JsonReader.class},Object.class)){
                return (String) PatchProxy.accessDispatch(new Object[]{reader},this, changeQuickRedirect,false,37986,new Class[]{JsonReader.class},Object.class);
            }else {
                return readString(reader);
            }

        }

        @Override
        public void write(JsonWriter writer, String s) throws IOException {
            if (PatchProxy.isSupport(new Object[]{writer,s},this,changeQuickRedirect,false,37984,new Class[]{JsonWriter.class,String.class},Void.TYPE)){
                PatchProxy.accessDispatchVoid(new Object[]{writer,s},this,changeQuickRedirect,false,37984,new Class[]{JsonWriter.class,String.class},Void.TYPE);
                return;
            }
            if(s==null){
                writer.value("");
                return;
            }
            writer.value(s);
        }

        public String readString(JsonReader reader) throws IOException {
            if (PatchProxy.isSupport(new Object[]{reader},this,changeQuickRedirect,false,37985,new Class[]{JsonReader.class},String.class)){
                return (String) PatchProxy.accessDispatch(new Object[]{reader},this,changeQuickRedirect,false,37985,new Class[]{JsonReader.class},String.class);
            }else {
                JsonToken peek = reader.peek();
                if (peek == JsonToken.NULL) {
                    reader.nextNull();
                    return "";
                }
                // Any other token goes to nextString. In Gson this also returns the literal text
                // of a number, so 12.0 reads as "12.0", and it throws for booleans, objects and
                // arrays.
                return reader.nextString();
            }

        }
    }

    /**
     * Describes List<argumentClass> with no owner type, a form Gson accepts as a target Type when
     * parsing a JSON array into a typed list.
     */
    public static class ParameterizedTypeImpl implements ParameterizedType {
		public static ChangeQuickRedirect changeQuickRedirect;
		private Class argumentClass;

		@Override
		@NonNull
		public Type[] getActualTypeArguments() {
			return new Type[] {argumentClass};
		}

		@Override
		@NonNull
		public Type getRawType() {
			return List.class;
		}

		@Override
		public Type getOwnerType() {
			return null;
		}
	}
}
