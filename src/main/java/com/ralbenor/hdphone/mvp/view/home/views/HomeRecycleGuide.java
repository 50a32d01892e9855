package com.ralbenor.hdphone.mvp.view.home.views;

/**
 * The guide shown over the sell-back tab of the bottom menu; its click listener is set after it
 * is created.
 */
public class HomeRecycleGuide extends HomeGuideView {

    public HomeRecycleGuide() {
        super(null);
    }
}
