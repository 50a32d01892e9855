/*
 * An append-only pair of parallel key and value arrays, where each entry sits at the same index in
 * both arrays and size counts the filled slots.
 */
package com.ralsavex.storagelibrary.tmp.utils;

/**
 * {@link android.util.SparseArray}的map非线程安全的实现
 * 临时版本
 */
public class SparseArrayMap<K, V> {
    private Object[] keys;
    private Object[] values;

    public SparseArrayMap() {
        this.keys = new Object[3];
        this.values = new Object[3];
    }

    /**
     * Number of filled slots, which is also the index the next put writes to.
     */
    private int size;

    /**
     * Never checks for an existing key, so putting a duplicate key adds a second entry. Example:
     * at capacity 3 with size 3, both arrays are copied to length 4 and the new pair lands at
     * index 3.
     */
    public void put(K key, V value) {
        Object[] tempKeys = this.keys;
        Object[] tempValues = this.values;
        // 容量已满时每次扩容一个位置
        if (size == tempKeys.length) {
            tempKeys = new Object[size + 1];
            System.arraycopy(this.keys, 0, tempKeys, 0, size);
            tempValues = new Object[size + 1];
            System.arraycopy(this.values, 0, tempValues, 0, size);
            this.keys = tempKeys;
            this.values = tempValues;
        }
        tempKeys[size] = key;
        tempValues[size] = value;
        size++;
    }

    public int size() {
        return size;
    }
}
