package com.ralsavex.base.abtest;

/**
 * Called at most once per listener if it registers after loading. Earlier listeners are called
 * when loading finishes.
 */
public interface IOnABTestRemoteDataLoadListener {
    /**
     * remote data has been loaded
     *
     * @param isSuccess whether load succeeded
     */
    void onRemoteDataLoaded(final boolean isSuccess);
}
