/*
 * Fixes the api type of HomeBaseModel to HomeFragmentV2Contract.IModelCenterApi, so home models
 * share one constructor for the api and a Context.
 */
package com.ralbenor.hdphone.mvp.model.home.model;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;

public class HomeFunctionWrapperBaseModel extends HomeBaseModel<HomeFragmentV2Contract.IModelCenterApi> {
    public HomeFunctionWrapperBaseModel(@Nullable HomeFragmentV2Contract.IModelCenterApi api, @Nullable Context context) {
        super(api, context);
    }
}
