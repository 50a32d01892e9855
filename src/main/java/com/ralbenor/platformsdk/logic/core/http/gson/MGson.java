package com.ralbenor.platformsdk.logic.core.http.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.ConstructorConstructor;
import com.ralbenor.platformsdk.logic.core.http.gson.factory.CollectionTypeAdapterFactory;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * The app's shared Gson: the lenient adapters of {@link GsonTools} for numbers, booleans and
 * strings, and {@link CollectionTypeAdapterFactory} for lists, so a field of the wrong JSON type
 * gets its default instead of failing the whole response.
 */
public final class MGson {

    /** What a boolean field gets when its JSON value is missing or not a boolean. */
    public static boolean defaultBoolean = false;

    private static volatile Gson gson;

    private MGson() {
    }

    public static Gson getGson() {
        if (gson == null) {
            synchronized (MGson.class) {
                if (gson == null) {
                    gson = new GsonBuilder()
                            .registerTypeAdapter(String.class, GsonTools.stringTypeAdapter())
                            .registerTypeAdapter(boolean.class, GsonTools.booleanTypeAdapter())
                            .registerTypeAdapter(Boolean.class, GsonTools.booleanTypeAdapter())
                            .registerTypeAdapter(short.class, GsonTools.shortTypeAdapter())
                            .registerTypeAdapter(Short.class, GsonTools.shortTypeAdapter())
                            .registerTypeAdapter(int.class, GsonTools.numberTypeAdapter(0))
                            .registerTypeAdapter(Integer.class, GsonTools.numberTypeAdapter(0))
                            .registerTypeAdapter(long.class, GsonTools.numberTypeAdapter(2))
                            .registerTypeAdapter(Long.class, GsonTools.numberTypeAdapter(2))
                            .registerTypeAdapter(double.class, GsonTools.numberTypeAdapter(3))
                            .registerTypeAdapter(Double.class, GsonTools.numberTypeAdapter(3))
                            .registerTypeAdapter(float.class, GsonTools.numberTypeAdapter(4))
                            .registerTypeAdapter(Float.class, GsonTools.numberTypeAdapter(4))
                            .registerTypeAdapterFactory(new CollectionTypeAdapterFactory(
                                    new ConstructorConstructor(new HashMap<Type, InstanceCreator<?>>())))
                            .create();
                }
            }
        }
        return gson;
    }
}
