/*
 * Builds Gson adapters for Collection types only, and makes a mismatched JSON value decode as null
 * instead of throwing. create returns null for the listed built-in value types, for arrays and for
 * any non-Collection type, so Gson moves on to its other factories. For a collection it resolves
 * the element type, asks the same Gson for that element's adapter and gets a constructor for the
 * declared collection type, then passes all three to Adapter. Adapter fills a new collection only
 * from a JSON array. Any other token is consumed and yields null. Writing emits a JSON array, or
 * JSON null for a null collection.
 */
package com.ralbenor.platformsdk.logic.core.http.gson.factory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ralbenor.platformsdk.logic.core.http.gson.GsonTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Collection;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Patch hook shared by every method here: when PatchProxy reports a call as supported, the
     * method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson's constructor source, used in create to get an ObjectConstructor that makes an empty
     * instance of the requested collection type.
     */
    private final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Same patch check as above; the number and class arrays identify this method to the
        // proxy.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gson, typeToken}, this, changeQuickRedirect,
                        false, 31096, new Class[]{Gson.class, TypeToken.class}, TypeAdapter.class);
        if (proxy.isSupported) {
            return (TypeAdapter<T>) proxy.result;
        }
        Type type = typeToken.getType();

        Class<? super T> rawType = typeToken.getRawType();

        // The list is rebuilt on each create call. contains compares with equals, so only an exact
        // class match is declined here. A subclass of a listed type passes on to the checks below.
        List<Class> base = new ArrayList<Class>();
        base.add(String.class);
        base.add(Integer.class);
        base.add(Boolean.class);
        base.add(Byte.class);
        base.add(Short.class);
        base.add(Long.class);
        base.add(Double.class);
        base.add(Float.class);
        base.add(Number.class);
        base.add(AtomicInteger.class);
        base.add(AtomicBoolean.class);
        base.add(AtomicLong.class);
        base.add(AtomicLongArray.class);
        base.add(AtomicIntegerArray.class);
        base.add(Character.class);
        base.add(StringBuilder.class);
        base.add(StringBuffer.class);
        base.add(BigDecimal.class);
        base.add(BigInteger.class);
        base.add(URL.class);
        base.add(URI.class);
        base.add(UUID.class);
        base.add(Currency.class);
        base.add(Locale.class);
        base.add(InetAddress.class);
        base.add(BitSet.class);
        base.add(Date.class);
        base.add(GregorianCalendar.class);
        base.add(Calendar.class);
        base.add(Time.class);
        base.add(java.sql.Date.class);
        base.add(Timestamp.class);
        base.add(Class.class);

        // For example, a rawType of Integer.class matches an entry, so this factory declines and
        // Gson's own adapter for Integer is used.
        if(base.contains(rawType)) return null;

        // Declines both generic arrays such as List<String>[] and plain array classes such as
        // String[], so Gson's array handling stays in charge.
        if(typeToken.getType() instanceof GenericArrayType
                || typeToken.getType() instanceof Class
                && ((Class) typeToken.getType()).isArray()) return null;

        //只处理 集合 类型
        if(!Collection.class.isAssignableFrom(rawType))
            return null;

        // Resolves the element type from the declared generics. For List<User> this is User, and
        // for a raw List it resolves to Object.
        Type elementType = $Gson$Types.getCollectionElementType(type, rawType);
        //构造 适配器
        TypeAdapter<?> elementTypeAdapter = gson.getAdapter(TypeToken.get(elementType));

        // The constructor is obtained once here and reused by the adapter on every read, so each
        // readCollection call gets a fresh empty collection.
        ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);

        // Raw construction of Adapter. Its element type is tied to T only by the unchecked cast.
        @SuppressWarnings({"unchecked", "rawtypes"})
                TypeAdapter<T> result = new Adapter(gson, elementType, elementTypeAdapter, constructor);
        return result;
    }

    /**
     * Adapter for Collection
     *
     * @param <E> 集合元素类型
     */
    public static final class Adapter<E> extends TypeAdapter {
        /**
         * Patch hook for the nested adapter, checked the same way as in the outer class.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Element adapter wrapped together with the declared element type. Every element read or
         * written goes through this wrapper, never through the raw adapter passed in.
         */
        private final TypeAdapter<E> elementTypeAdapter;
        private final ObjectConstructor<? extends Collection<E>> collectionConstructor;

        public Adapter(Gson context, Type elementType,
                       TypeAdapter<E> elementTypeAdapter,
                       ObjectConstructor<? extends Collection<E>> collectionConstructor) {
            //只是 包装了 elementTypeAdapter
            this.elementTypeAdapter =
                    new TypeAdapterRuntimeTypeWrapper<>(context, elementTypeAdapter, elementType);
            this.collectionConstructor = collectionConstructor;
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            // After the patch check, reading is delegated entirely to readCollection.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false,
                            31099, new Class[]{JsonReader.class}, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
            return readCollection(in);
        }

        @Override
        public void write(JsonWriter out, Object collection) throws IOException {
            if (PatchProxy.proxy(new Object[]{out, collection}, this,
                    changeQuickRedirect, false, 31100,
                    new Class[]{JsonWriter.class, Object.class}, void.class).isSupported) {
                return;
            }
            // The cast selects the typed write(JsonWriter, Collection) overload rather than
            // recursing into this method. A value that is not a Collection throws
            // ClassCastException here.
            write(out, (Collection) collection);
        }
        public Collection<E> readCollection(JsonReader in) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 31097, new Class[]{JsonReader.class}, Collection.class);
            if (proxy.isSupported) {
                return (Collection<E>) proxy.result;
            }

            // Each branch below consumes the current token before returning null, so the reader
            // stays positioned for the next field. For example, "tags": "a" gives tags = null and
            // parsing continues.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return nullCollection();
            }

            if (in.peek() == JsonToken.BEGIN_OBJECT) {
                // A JSON object where an array was expected is skipped whole by
                // GsonTools.skipObject, including any nested values.
                GsonTools.skipObject(in);
                return nullCollection();
            }
            if (in.peek() == JsonToken.NUMBER) {
                // A number is read as a double only to consume it; the value is discarded.
                in.nextDouble();
                return nullCollection();
            }
            if (in.peek() == JsonToken.STRING) {
                in.nextString();
                return nullCollection();
            }
            if (in.peek() == JsonToken.NAME) {
                in.nextName();
                return nullCollection();
            }
            if (in.peek() == JsonToken.BOOLEAN) {
                in.nextBoolean();
                return nullCollection();
            }

            // Only a BEGIN_ARRAY token is expected to reach this point. Any other remaining token,
            // such as END_ARRAY, makes beginArray throw.
            Collection<E> collection = collectionConstructor.construct();
            in.beginArray();
            while (in.hasNext()) {
                // Elements are added in array order. A JSON null element is added as whatever the
                // element adapter returns for it.
                E instance = elementTypeAdapter.read(in);
                collection.add(instance);
            }
            in.endArray();
            return collection;
        }

        public void write(JsonWriter out, Collection<E> collection) throws IOException {
            if (PatchProxy.proxy(new Object[]{out, collection}, this, changeQuickRedirect,
                    false, 31098, new Class[]{JsonWriter.class, Collection.class}, void.class).isSupported) {
                return;
            }
            // A null collection is written as JSON null rather than as an empty array.
            if (collection == null) {
                out.nullValue();
                return;
            }

            out.beginArray();
            for (E element : collection) {
                elementTypeAdapter.write(out, element);
            }
            out.endArray();
        }

        /**
         * The single null result used by every non-array branch of readCollection.
         */
        private Collection<E> nullCollection() {
            return null;
        }

    }
}
