package com.ralsavex.module.coreutils.interf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The members of IntentUtil that the code calls.
 */
public interface IntentUtil {
    boolean containsKey(Bundle bundle, String key);
    Object get(Bundle bundle, String key);
    boolean getBoolean(Bundle bundle, String key, boolean defaultValue);
    boolean[] getBooleanArray(Bundle bundle, String key);
    boolean[] getBooleanArrayExtra(Intent intent, String key);
    boolean getBooleanExtra(Intent intent, String key, boolean defaultValue);
    Bundle getBundleExtra(Intent intent, String key);
    byte getByte(Bundle bundle, String key, byte defaultValue);
    byte[] getByteArray(Bundle bundle, String key);
    byte[] getByteArrayExtra(Intent intent, String key);
    byte getByteExtra(Intent intent, String key, byte defaultValue);
    char getChar(Bundle bundle, String key, char defaultValue);
    char[] getCharArray(Bundle bundle, String key);
    char[] getCharArrayExtra(Intent intent, String key);
    char getCharExtra(Intent intent, String key, char defaultValue);
    CharSequence getCharSequence(Bundle bundle, String key);
    CharSequence[] getCharSequenceArray(Bundle bundle, String key);
    CharSequence[] getCharSequenceArrayExtra(Intent intent, String key);
    ArrayList<CharSequence> getCharSequenceArrayList(Bundle bundle, String key);
    ArrayList<CharSequence> getCharSequenceArrayListExtra(Intent intent, String key);
    CharSequence getCharSequenceExtra(Intent intent, String key);
    double getDouble(Bundle bundle, String key, double defaultValue);
    double[] getDoubleArray(Bundle bundle, String key);
    double[] getDoubleArrayExtra(Intent intent, String key);
    double getDoubleExtra(Intent intent, String key, double defaultValue);
    Bundle getExtras(Intent intent);
    float getFloat(Bundle bundle, String key, float defaultValue);
    float[] getFloatArray(Bundle bundle, String key);
    float[] getFloatArrayExtra(Intent intent, String key);
    float getFloatExtra(Intent intent, String key, float defaultValue);
    int getInt(Bundle bundle, String key, int defaultValue);
    int[] getIntArray(Bundle bundle, String key);
    int[] getIntArrayExtra(Intent intent, String key);
    int getIntExtra(Intent intent, String key, int defaultValue);
    ArrayList<Integer> getIntegerArrayList(Bundle bundle, String key);
    ArrayList<Integer> getIntegerArrayListExtra(Intent intent, String key);
    long getLong(Bundle bundle, String key, long defaultValue);
    long[] getLongArray(Bundle bundle, String key);
    long[] getLongArrayExtra(Intent intent, String key);
    long getLongExtra(Intent intent, String key, long defaultValue);
    <T extends Parcelable> T getParcelable(Bundle bundle, String key);
    Parcelable[] getParcelableArray(Bundle bundle, String key);
    Parcelable[] getParcelableArrayExtra(Intent intent, String key);
    <T extends Parcelable> ArrayList<T> getParcelableArrayList(Bundle bundle, String key);
    <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(Intent intent, String key);
    <T extends Parcelable> T getParcelableExtra(Intent intent, String key);
    Serializable getSerializable(Bundle bundle, String key);
    Serializable getSerializableExtra(Intent intent, String key);
    short getShort(Bundle bundle, String key, short defaultValue);
    short[] getShortArray(Bundle bundle, String key);
    short[] getShortArrayExtra(Intent intent, String key);
    short getShortExtra(Intent intent, String key, short defaultValue);
    String getString(Bundle bundle, String key);
    String[] getStringArray(Bundle bundle, String key);
    String[] getStringArrayExtra(Intent intent, String key);
    ArrayList<String> getStringArrayList(Bundle bundle, String key);
    ArrayList<String> getStringArrayListExtra(Intent intent, String key);
    String getStringExtra(Intent intent, String key);
}
