package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The tab navigator that the home's indicators (HomeMagicIndicator) and the search result's
 * model-light tabs hold.
 */
public class HomeNavigator extends CommonNavigator {

    public HomeNavigator(Context context) {
        super(context);
    }
}
