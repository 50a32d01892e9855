package com.ralbenor.hdphone.mvp.common.home;

/**
 * Empty marker interface with no methods, so it places no constraint on T.
 */
public interface GroupBy<T> {
}
