package com.ralbenor.hdphone.mvp.view.home.views.framework;

import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract;

/**
 * The home page's content list: tells its listeners whether it is scrolled to the top.
 */
public interface IHomeContentView {

    void addOnHomeScrollerListener(HomeOperationContract.OnHomeScrollerListener scrollerListener);
}
