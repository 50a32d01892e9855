package com.ralbenor.hdphone.mvp.view.home.views.models;

import android.content.Context;
import android.view.View;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.NewHomeBlockAreaV5;

/**
 * @Function: 新首页中间内容模块【四宫格模块】
 */
public class NewHomeUIBlockModel extends HomeUIBlockModel {
    public NewHomeUIBlockModel(Context context, HomeFragmentV2Contract.IModelCenterApi api) {
        super(context, api);
    }

    @Override
    public View createView(Context context) {
        // Overrides the parent's block view so this page uses NewHomeBlockAreaV5; blockArea must be
        // assigned here because the returned view is that same area's getView().
        blockArea = new NewHomeBlockAreaV5(context);
        return blockArea.getView();
    }
}
