/*
 * Reads and writes home-page cache entries through MMKVUtil, keyed by string, so other home models
 * can share stored values through the model center.
 */
package com.ralbenor.hdphone.mvp.model.home.modelImpl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.model.home.model.HomeFunctionWrapperBaseModel;
import com.ralbenor.platformsdk.util.MMKVUtil;

/**
 * 首页缓存存取Model
 */
public class HomeCacheModel extends HomeFunctionWrapperBaseModel implements HomeFragmentV2Contract.IHomeCacheModel {

    public HomeCacheModel(@Nullable HomeFragmentV2Contract.IModelCenterApi api, @Nullable Context context) {
        super(api, context);

    }

    @Override
    public String getStringValue(@NonNull String key) {
        return MMKVUtil.getString(key);
    }

    @Override
    public <M> void putCacheValue(@NonNull String key, @NonNull M value) {
        // Only String values are stored and any other type is dropped without effect, so callers
        // serialize to a String first, as HomeDialogModel does with JSON.
        if (value instanceof String) {
            MMKVUtil.putString(key, (String) value);
        }
    }
}
