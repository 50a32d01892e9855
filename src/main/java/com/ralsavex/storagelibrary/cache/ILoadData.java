package com.ralsavex.storagelibrary.cache;

/**
 * Told by LoadDate when its data has been loaded.
 */
public interface ILoadData {

    void loadComplete();
}
