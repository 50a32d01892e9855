/*
 * Wraps typed reads from Android Bundles and Intent extras so that a null container or an
 * exception during the read never reaches the caller. Every method takes the same three steps.
 * First, it returns a fallback when the Bundle or Intent is null: null for objects and arrays, or
 * the caller's default for primitives. Next, it calls the matching platform getter inside a try
 * block. If that getter throws, it prints the stack trace and returns the same fallback. The class
 * holds no state and no method calls another, so calls can come in any order.
 */
package com.ralsavex.module.coreutils.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.ralsavex.module.coreutils.interf.IntentUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：The implementation of IntentUtil
 */
public final class IntentUtilImpl implements IntentUtil {
    /**
     * Package-private, so instances can only be created from within this package.
     */
    IntentUtilImpl() {
    }

    /**
     * Returns false both for a null bundle and when the lookup throws, so false only means the key
     * could not be confirmed.
     */
    @Override
    public boolean containsKey(Bundle bundle, String key) {
        // A null bundle returns before the try block, so no stack trace is printed for it.
        if (bundle == null) {
            return false;
        }
        boolean containsKey;
        try {
            // Presence is checked whatever the stored type; a key mapped to null still counts as
            // contained.
            containsKey = bundle.containsKey(key);
        } catch (Exception e) {
            // Any exception from the lookup is printed and swallowed, and callers only see false.
            containsKey = false;
            e.printStackTrace();
        }
        return containsKey;
    }

    /**
     * Untyped lookup that returns the stored object as is. Null covers a null bundle, an absent
     * key, a key mapped to null and a failed read, and the caller must cast the result.
     */
    @Override
    public Object get(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        Object get;
        try {
            get = bundle.get(key);
        } catch (Exception e) {
            get = null;
            e.printStackTrace();
        }
        return get;
    }

    /**
     * Returns defaultValue for a null bundle or an exception. The platform getter also returns it
     * when the key is missing or holds a non-boolean, so getBoolean(null, "flag", true) and a
     * missing "flag" both give true.
     */
    @Override
    public boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        boolean aBoolean;
        try {
            // Passing defaultValue through makes the missing-key result match the null-bundle and
            // exception results.
            aBoolean = bundle.getBoolean(key, defaultValue);
        } catch (Exception e) {
            aBoolean = defaultValue;
            e.printStackTrace();
        }
        return aBoolean;
    }

    /**
     * Array getters take no default. Null covers a null bundle, a missing key, a value of another
     * type and a failed read, so callers must null-check before indexing.
     */
    @Override
    public boolean[] getBooleanArray(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        boolean[] booleanArray;
        try {
            // A boolean stored under the key is not wrapped into an array; the type mismatch gives
            // null.
            booleanArray = bundle.getBooleanArray(key);
        } catch (Exception e) {
            booleanArray = null;
            e.printStackTrace();
        }
        return booleanArray;
    }

    /**
     * Intent counterpart of getBooleanArray; an intent with no extras yields null, just like a
     * null intent.
     */
    @Override
    public boolean[] getBooleanArrayExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        boolean[] booleanArrayExtra;
        try {
            booleanArrayExtra = intent.getBooleanArrayExtra(key);
        } catch (Exception e) {
            booleanArrayExtra = null;
            e.printStackTrace();
        }
        return booleanArrayExtra;
    }

    /**
     * Falls back to defaultValue for a null intent, a missing extra or an exception; for example,
     * getBooleanExtra(intent, "k", false) on an intent with no extras returns false.
     */
    @Override
    public boolean getBooleanExtra(Intent intent, String key, boolean defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        boolean booleanExtra;
        try {
            booleanExtra = intent.getBooleanExtra(key, defaultValue);
        } catch (Exception e) {
            booleanExtra = defaultValue;
            e.printStackTrace();
        }
        return booleanExtra;
    }

    /**
     * Returns the nested Bundle stored as an extra, or null. The result can be passed straight to
     * the Bundle getters here, which accept null.
     */
    @Override
    public Bundle getBundleExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        Bundle bundleExtra;
        try {
            bundleExtra = intent.getBundleExtra(key);
        } catch (Exception e) {
            bundleExtra = null;
            e.printStackTrace();
        }
        return bundleExtra;
    }

    /**
     * Same default rule as getBoolean. The default needs a cast at the call site, such as (byte)
     * 0, because an int literal does not narrow to byte in a method argument.
     */
    @Override
    public byte getByte(Bundle bundle, String key, byte defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        byte aByte;
        try {
            aByte = bundle.getByte(key, defaultValue);
        } catch (Exception e) {
            aByte = defaultValue;
            e.printStackTrace();
        }
        return aByte;
    }

    /**
     * Null covers a null bundle, an absent key, a mismatched type and a failed read alike.
     */
    @Override
    public byte[] getByteArray(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        byte[] byteArray;
        try {
            byteArray = bundle.getByteArray(key);
        } catch (Exception e) {
            byteArray = null;
            e.printStackTrace();
        }
        return byteArray;
    }

    /**
     * Reads a byte array extra. As with the other array extras, a null result has no single
     * meaning, so callers who need to tell the cases apart must check the intent first.
     */
    @Override
    public byte[] getByteArrayExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        byte[] byteArrayExtra;
        try {
            byteArrayExtra = intent.getByteArrayExtra(key);
        } catch (Exception e) {
            byteArrayExtra = null;
            e.printStackTrace();
        }
        return byteArrayExtra;
    }

    /**
     * Returns the byte extra or defaultValue; the default comes back unchanged on every fallback
     * path, including an exception in the platform call.
     */
    @Override
    public byte getByteExtra(Intent intent, String key, byte defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        byte byteExtra;
        try {
            byteExtra = intent.getByteExtra(key, defaultValue);
        } catch (Exception e) {
            byteExtra = defaultValue;
            e.printStackTrace();
        }
        return byteExtra;
    }

    /**
     * For example, a bundle holding 'x' under "c" gives 'x', while a null bundle or a missing key
     * gives defaultValue.
     */
    @Override
    public char getChar(Bundle bundle, String key, char defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        char aChar;
        try {
            aChar = bundle.getChar(key, defaultValue);
        } catch (Exception e) {
            aChar = defaultValue;
            e.printStackTrace();
        }
        return aChar;
    }

    /**
     * Returns the stored char array or null. A String stored under the key is a different type and
     * is not split into chars.
     */
    @Override
    public char[] getCharArray(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        char[] charArray;
        try {
            charArray = bundle.getCharArray(key);
        } catch (Exception e) {
            charArray = null;
            e.printStackTrace();
        }
        return charArray;
    }

    /**
     * Intent counterpart of getCharArray, with the same null fallback.
     */
    @Override
    public char[] getCharArrayExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        char[] charArrayExtra;
        try {
            charArrayExtra = intent.getCharArrayExtra(key);
        } catch (Exception e) {
            charArrayExtra = null;
            e.printStackTrace();
        }
        return charArrayExtra;
    }

    /**
     * Returns the char extra, or defaultValue for a null intent, a missing extra or a failed read.
     */
    @Override
    public char getCharExtra(Intent intent, String key, char defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        char charExtra;
        try {
            charExtra = intent.getCharExtra(key, defaultValue);
        } catch (Exception e) {
            charExtra = defaultValue;
            e.printStackTrace();
        }
        return charExtra;
    }

    /**
     * Accepts any CharSequence value, including a String, so it also reads values that getString
     * would reject as another type.
     */
    @Override
    public CharSequence getCharSequence(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        CharSequence charSequence;
        try {
            charSequence = bundle.getCharSequence(key);
        } catch (Exception e) {
            charSequence = null;
            e.printStackTrace();
        }
        return charSequence;
    }

    /**
     * Returns the stored CharSequence array or null; a String[] stored under the key is also a
     * CharSequence[] and is returned.
     */
    @Override
    public CharSequence[] getCharSequenceArray(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        CharSequence[] charSequenceArray;
        try {
            charSequenceArray = bundle.getCharSequenceArray(key);
        } catch (Exception e) {
            charSequenceArray = null;
            e.printStackTrace();
        }
        return charSequenceArray;
    }

    /**
     * Intent counterpart of getCharSequenceArray, returning null on every fallback path.
     */
    @Override
    public CharSequence[] getCharSequenceArrayExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        CharSequence[] charSequenceArrayExtra;
        try {
            charSequenceArrayExtra = intent.getCharSequenceArrayExtra(key);
        } catch (Exception e) {
            charSequenceArrayExtra = null;
            e.printStackTrace();
        }
        return charSequenceArrayExtra;
    }

    /**
     * Returns a list, not an array. A CharSequence[] stored under the same key is a type mismatch
     * and gives null.
     */
    @Override
    public ArrayList<CharSequence> getCharSequenceArrayList(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        ArrayList<CharSequence> charSequenceArrayList;
        try {
            charSequenceArrayList = bundle.getCharSequenceArrayList(key);
        } catch (Exception e) {
            charSequenceArrayList = null;
            e.printStackTrace();
        }
        return charSequenceArrayList;
    }

    /**
     * Intent counterpart of getCharSequenceArrayList; a null intent or an intent with no extras
     * gives null.
     */
    @Override
    public ArrayList<CharSequence> getCharSequenceArrayListExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        ArrayList<CharSequence> charSequenceArrayListExtra;
        try {
            charSequenceArrayListExtra = intent.getCharSequenceArrayListExtra(key);
        } catch (Exception e) {
            charSequenceArrayListExtra = null;
            e.printStackTrace();
        }
        return charSequenceArrayListExtra;
    }

    /**
     * Reads a CharSequence extra and keeps any styling of the stored value, since it is not
     * converted to String.
     */
    @Override
    public CharSequence getCharSequenceExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        CharSequence charSequenceExtra;
        try {
            charSequenceExtra = intent.getCharSequenceExtra(key);
        } catch (Exception e) {
            charSequenceExtra = null;
            e.printStackTrace();
        }
        return charSequenceExtra;
    }

    /**
     * Numbers are not widened. After putInt("k", 3), getDouble(b, "k", 0.0) gives 0.0, because the
     * platform getter treats the type mismatch like a missing key.
     */
    @Override
    public double getDouble(Bundle bundle, String key, double defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        double aDouble;
        try {
            aDouble = bundle.getDouble(key, defaultValue);
        } catch (Exception e) {
            aDouble = defaultValue;
            e.printStackTrace();
        }
        return aDouble;
    }

    /**
     * Returns the stored double array or null; a float[] or int[] under the key counts as a
     * mismatch and gives null.
     */
    @Override
    public double[] getDoubleArray(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        double[] doubleArray;
        try {
            doubleArray = bundle.getDoubleArray(key);
        } catch (Exception e) {
            doubleArray = null;
            e.printStackTrace();
        }
        return doubleArray;
    }

    /**
     * Intent counterpart of getDoubleArray, returning null on every fallback path.
     */
    @Override
    public double[] getDoubleArrayExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        double[] doubleArrayExtra;
        try {
            doubleArrayExtra = intent.getDoubleArrayExtra(key);
        } catch (Exception e) {
            doubleArrayExtra = null;
            e.printStackTrace();
        }
        return doubleArrayExtra;
    }

    /**
     * Returns the double extra or defaultValue; as in getDouble, an int or float extra is not
     * converted and yields defaultValue.
     */
    @Override
    public double getDoubleExtra(Intent intent, String key, double defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        double doubleExtra;
        try {
            doubleExtra = intent.getDoubleExtra(key, defaultValue);
        } catch (Exception e) {
            doubleExtra = defaultValue;
            e.printStackTrace();
        }
        return doubleExtra;
    }

    /**
     * Returns the intent's extras Bundle, or null for a null intent or one with no extras. The
     * result can be fed to the Bundle getters above, which return their fallbacks for null.
     */
    @Override
    public Bundle getExtras(Intent intent) {
        if (intent == null) {
            return null;
        }
        Bundle extras;
        try {
            extras = intent.getExtras();
        } catch (Exception e) {
            extras = null;
            e.printStackTrace();
        }
        return extras;
    }

    /**
     * Same type rule as getDouble: a double stored under the key is not narrowed, so the result is
     * defaultValue.
     */
    @Override
    public float getFloat(Bundle bundle, String key, float defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        float aFloat;
        try {
            aFloat = bundle.getFloat(key, defaultValue);
        } catch (Exception e) {
            aFloat = defaultValue;
            e.printStackTrace();
        }
        return aFloat;
    }

    /**
     * Returns the stored float array or null when no float[] is stored under the key.
     */
    @Override
    public float[] getFloatArray(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        float[] floatArray;
        try {
            floatArray = bundle.getFloatArray(key);
        } catch (Exception e) {
            floatArray = null;
            e.printStackTrace();
        }
        return floatArray;
    }

    /**
     * Intent counterpart of getFloatArray, returning null on every fallback path.
     */
    @Override
    public float[] getFloatArrayExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        float[] floatArrayExtra;
        try {
            floatArrayExtra = intent.getFloatArrayExtra(key);
        } catch (Exception e) {
            floatArrayExtra = null;
            e.printStackTrace();
        }
        return floatArrayExtra;
    }

    /**
     * Returns the float extra, or defaultValue for a null intent, a missing or mismatched extra,
     * or an exception.
     */
    @Override
    public float getFloatExtra(Intent intent, String key, float defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        float floatExtra;
        try {
            floatExtra = intent.getFloatExtra(key, defaultValue);
        } catch (Exception e) {
            floatExtra = defaultValue;
            e.printStackTrace();
        }
        return floatExtra;
    }

    /**
     * For example, with the key absent, getInt(bundle, "count", -1) returns -1, the same as for a
     * null bundle, so -1 cannot tell the two cases apart.
     */
    @Override
    public int getInt(Bundle bundle, String key, int defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        int anInt;
        try {
            anInt = bundle.getInt(key, defaultValue);
        } catch (Exception e) {
            anInt = defaultValue;
            e.printStackTrace();
        }
        return anInt;
    }

    /**
     * Returns the stored int array or null; an ArrayList<Integer> under the key is a different
     * type and gives null.
     */
    @Override
    public int[] getIntArray(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        int[] intArray;
        try {
            intArray = bundle.getIntArray(key);
        } catch (Exception e) {
            intArray = null;
            e.printStackTrace();
        }
        return intArray;
    }

    /**
     * Intent counterpart of getIntArray; getIntegerArrayListExtra reads a list-typed extra
     * instead.
     */
    @Override
    public int[] getIntArrayExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        int[] intArrayExtra;
        try {
            intArrayExtra = intent.getIntArrayExtra(key);
        } catch (Exception e) {
            intArrayExtra = null;
            e.printStackTrace();
        }
        return intArrayExtra;
    }

    /**
     * Returns the int extra or defaultValue; a long or short extra is not converted and yields
     * defaultValue.
     */
    @Override
    public int getIntExtra(Intent intent, String key, int defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        int intExtra;
        try {
            intExtra = intent.getIntExtra(key, defaultValue);
        } catch (Exception e) {
            intExtra = defaultValue;
            e.printStackTrace();
        }
        return intExtra;
    }

    /**
     * Returns an ArrayList<Integer>, not an int[]; an int array stored under the same key is a
     * mismatch and gives null.
     */
    @Override
    public ArrayList<Integer> getIntegerArrayList(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        ArrayList<Integer> integerArrayList;
        try {
            integerArrayList = bundle.getIntegerArrayList(key);
        } catch (Exception e) {
            integerArrayList = null;
            e.printStackTrace();
        }
        return integerArrayList;
    }

    /**
     * Intent counterpart of getIntegerArrayList, returning null on every fallback path.
     */
    @Override
    public ArrayList<Integer> getIntegerArrayListExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        ArrayList<Integer> integerArrayListExtra;
        try {
            integerArrayListExtra = intent.getIntegerArrayListExtra(key);
        } catch (Exception e) {
            integerArrayListExtra = null;
            e.printStackTrace();
        }
        return integerArrayListExtra;
    }

    /**
     * An int stored under the key is not widened to long, so the result is defaultValue.
     */
    @Override
    public long getLong(Bundle bundle, String key, long defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        long aLong;
        try {
            aLong = bundle.getLong(key, defaultValue);
        } catch (Exception e) {
            aLong = defaultValue;
            e.printStackTrace();
        }
        return aLong;
    }

    /**
     * Returns the stored long array or null when no long[] is stored under the key.
     */
    @Override
    public long[] getLongArray(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        long[] longArray;
        try {
            longArray = bundle.getLongArray(key);
        } catch (Exception e) {
            longArray = null;
            e.printStackTrace();
        }
        return longArray;
    }

    /**
     * Intent counterpart of getLongArray, returning null on every fallback path.
     */
    @Override
    public long[] getLongArrayExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        long[] longArrayExtra;
        try {
            longArrayExtra = intent.getLongArrayExtra(key);
        } catch (Exception e) {
            longArrayExtra = null;
            e.printStackTrace();
        }
        return longArrayExtra;
    }

    /**
     * Returns the long extra or defaultValue; an int extra yields defaultValue rather than being
     * widened.
     */
    @Override
    public long getLongExtra(Intent intent, String key, long defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        long longExtra;
        try {
            longExtra = intent.getLongExtra(key, defaultValue);
        } catch (Exception e) {
            longExtra = defaultValue;
            e.printStackTrace();
        }
        return longExtra;
    }

    /**
     * The generic return type lets callers assign without a cast, as in Foo f = getParcelable(b,
     * "k").
     */
    @Override
    public <T extends Parcelable> T getParcelable(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        Parcelable parcelable;
        try {
            parcelable = bundle.getParcelable(key);
        } catch (Exception e) {
            parcelable = null;
            e.printStackTrace();
        }
        // The cast to T is unchecked because of erasure. A stored Parcelable of another class
        // passes through here, and any ClassCastException arises at the caller's assignment,
        // outside this try block.
        return (T) parcelable;
    }

    /**
     * Returns the stored Parcelable array typed as Parcelable[]; callers must cast its elements
     * themselves.
     */
    @Override
    public Parcelable[] getParcelableArray(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        Parcelable[] parcelableArray;
        try {
            parcelableArray = bundle.getParcelableArray(key);
        } catch (Exception e) {
            parcelableArray = null;
            e.printStackTrace();
        }
        return parcelableArray;
    }

    /**
     * Intent counterpart of getParcelableArray, returning null on every fallback path.
     */
    @Override
    public Parcelable[] getParcelableArrayExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        Parcelable[] parcelableArrayExtra;
        try {
            parcelableArrayExtra = intent.getParcelableArrayExtra(key);
        } catch (Exception e) {
            parcelableArrayExtra = null;
            e.printStackTrace();
        }
        return parcelableArrayExtra;
    }

    /**
     * Returns the stored list typed to the caller's T; element types are not checked here.
     */
    @Override
    public <T extends Parcelable> ArrayList<T> getParcelableArrayList(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        // The raw ArrayList lets the platform's list be returned as ArrayList<T> by unchecked
        // conversion.
        ArrayList parcelableArrayList;
        try {
            parcelableArrayList = bundle.getParcelableArrayList(key);
        } catch (Exception e) {
            parcelableArrayList = null;
            e.printStackTrace();
        }
        return parcelableArrayList;
    }

    /**
     * Intent counterpart of getParcelableArrayList, with the same unchecked element typing.
     */
    @Override
    public <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        ArrayList parcelableArrayListExtra;
        try {
            parcelableArrayListExtra = intent.getParcelableArrayListExtra(key);
        } catch (Exception e) {
            parcelableArrayListExtra = null;
            e.printStackTrace();
        }
        return parcelableArrayListExtra;
    }

    /**
     * Generic like getParcelable; the cast below has the same erasure rule, so a type mismatch
     * surfaces only at the caller.
     */
    @Override
    public <T extends Parcelable> T getParcelableExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        Parcelable parcelableExtra;
        try {
            parcelableExtra = intent.getParcelableExtra(key);
        } catch (Exception e) {
            parcelableExtra = null;
            e.printStackTrace();
        }
        return (T) parcelableExtra;
    }

    /**
     * Returns the stored object as Serializable; the caller's cast to the concrete type happens
     * outside this method's exception handling.
     */
    @Override
    public Serializable getSerializable(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        Serializable serializable;
        try {
            serializable = bundle.getSerializable(key);
        } catch (Exception e) {
            serializable = null;
            e.printStackTrace();
        }
        return serializable;
    }

    /**
     * Intent counterpart of getSerializable; null covers a null intent, a missing extra and a
     * failed read.
     */
    @Override
    public Serializable getSerializableExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        Serializable serializableExtra;
        try {
            serializableExtra = intent.getSerializableExtra(key);
        } catch (Exception e) {
            serializableExtra = null;
            e.printStackTrace();
        }
        return serializableExtra;
    }

    /**
     * Same default rule as getByte; a short default also needs a cast, such as (short) 0, at the
     * call site.
     */
    @Override
    public short getShort(Bundle bundle, String key, short defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        short aShort;
        try {
            aShort = bundle.getShort(key, defaultValue);
        } catch (Exception e) {
            aShort = defaultValue;
            e.printStackTrace();
        }
        return aShort;
    }

    /**
     * Returns the stored short array or null when no short[] is stored under the key.
     */
    @Override
    public short[] getShortArray(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        short[] shortArray;
        try {
            shortArray = bundle.getShortArray(key);
        } catch (Exception e) {
            shortArray = null;
            e.printStackTrace();
        }
        return shortArray;
    }

    /**
     * Intent counterpart of getShortArray, returning null on every fallback path.
     */
    @Override
    public short[] getShortArrayExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        short[] shortArrayExtra;
        try {
            shortArrayExtra = intent.getShortArrayExtra(key);
        } catch (Exception e) {
            shortArrayExtra = null;
            e.printStackTrace();
        }
        return shortArrayExtra;
    }

    /**
     * Returns the short extra, or defaultValue for a null intent, a missing or mismatched extra,
     * or an exception.
     */
    @Override
    public short getShortExtra(Intent intent, String key, short defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        short shortExtra;
        try {
            shortExtra = intent.getShortExtra(key, defaultValue);
        } catch (Exception e) {
            shortExtra = defaultValue;
            e.printStackTrace();
        }
        return shortExtra;
    }

    /**
     * A value stored as a CharSequence that is not a String is not converted; the platform getter
     * returns null, so such values need getCharSequence.
     */
    @Override
    public String getString(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        String string;
        try {
            string = bundle.getString(key);
        } catch (Exception e) {
            string = null;
            e.printStackTrace();
        }
        return string;
    }

    /**
     * Returns the stored String array or null; a CharSequence[] that is not a String[] gives null.
     */
    @Override
    public String[] getStringArray(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        String[] stringArray;
        try {
            stringArray = bundle.getStringArray(key);
        } catch (Exception e) {
            stringArray = null;
            e.printStackTrace();
        }
        return stringArray;
    }

    /**
     * Intent counterpart of getStringArray, returning null on every fallback path.
     */
    @Override
    public String[] getStringArrayExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        String[] stringArrayExtra;
        try {
            stringArrayExtra = intent.getStringArrayExtra(key);
        } catch (Exception e) {
            stringArrayExtra = null;
            e.printStackTrace();
        }
        return stringArrayExtra;
    }

    /**
     * Returns the stored list of strings, or null when the key is absent, the bundle is null or
     * the read fails.
     */
    @Override
    public ArrayList<String> getStringArrayList(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        ArrayList<String> stringArrayList;
        try {
            stringArrayList = bundle.getStringArrayList(key);
        } catch (Exception e) {
            stringArrayList = null;
            e.printStackTrace();
        }
        return stringArrayList;
    }

    /**
     * Intent counterpart of getStringArrayList; a String[] extra under the same key is a different
     * type and gives null.
     */
    @Override
    public ArrayList<String> getStringArrayListExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        ArrayList<String> stringArrayListExtra;
        try {
            stringArrayListExtra = intent.getStringArrayListExtra(key);
        } catch (Exception e) {
            stringArrayListExtra = null;
            e.printStackTrace();
        }
        return stringArrayListExtra;
    }

    /**
     * Returns the String extra, or null for a null intent, a missing extra, a non-String value or
     * a failed read.
     */
    @Override
    public String getStringExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        String stringExtra;
        try {
            stringExtra = intent.getStringExtra(key);
        } catch (Exception e) {
            stringExtra = null;
            e.printStackTrace();
        }
        return stringExtra;
    }
}
