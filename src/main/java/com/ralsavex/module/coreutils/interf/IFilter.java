package com.ralsavex.module.coreutils.interf;

/**
 * Decides whether an item is kept.
 *
 * @param <T> the item type
 */
public interface IFilter<T> {
    boolean filter(T item);
}
