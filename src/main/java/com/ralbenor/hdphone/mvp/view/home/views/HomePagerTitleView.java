package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title of the home's filter bar: its colour goes from the normal to the selected one as its
 * page comes in.
 */
public class HomePagerTitleView extends ColorTransitionPagerTitleView {

    public HomePagerTitleView(Context context) {
        super(context);
    }
}
