package com.ralbenor.hdphone.mvp.common.home;

/**
 * The key that a list's items are grouped by.
 */
public interface GroupBy<T> {
    T getKey(Object object);
}
